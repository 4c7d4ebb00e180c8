/*
 * Maps inflated layout views to their data binding classes for this module's forty layouts, and
 * maps tag strings and binding-variable ids back to names or ids. getDataBinder first turns an
 * Android layout resource id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one exact tag string for that layout and builds the
 * matching *BindingImpl. getLayoutId goes the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup. The two nested holder classes and the static table are filled once,
 * when their class is initialised, and are only read afterwards.
 */
package com.garbenor.myoffice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.myoffice.databinding.ActivityCreateOrderBindingImpl;
import com.garbenor.myoffice.databinding.ActivityGuideBindingImpl;
import com.garbenor.myoffice.databinding.ActivityPayOrderBindingImpl;
import com.garbenor.myoffice.databinding.ActivityPayOrderServerBindingImpl;
import com.garbenor.myoffice.databinding.ActivityProductDetailsBindingImpl;
import com.garbenor.myoffice.databinding.ActivitySearchContentBindingImpl;
import com.garbenor.myoffice.databinding.ActivitySearchStoreBindingImpl;
import com.garbenor.myoffice.databinding.ActivityWebpageBindingImpl;
import com.garbenor.myoffice.databinding.DialogPictureSelectBindingImpl;
import com.garbenor.myoffice.databinding.FragmentAddShopCarBindingImpl;
import com.garbenor.myoffice.databinding.FragmentOpenQrBindingImpl;
import com.garbenor.myoffice.databinding.FragmentPrivateRuleBindingImpl;
import com.garbenor.myoffice.databinding.FragmentRuleBindingImpl;
import com.garbenor.myoffice.databinding.FragmentSearchRecordBindingImpl;
import com.garbenor.myoffice.databinding.FragmentServiceAppointmentBindingImpl;
import com.garbenor.myoffice.databinding.FragmentShareDialogBindingImpl;
import com.garbenor.myoffice.databinding.ItemAddServiceLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemAddServiceTypeLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemBalanceRecordBindingImpl;
import com.garbenor.myoffice.databinding.ItemBuyModelLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemBuyStoreProductBindingImpl;
import com.garbenor.myoffice.databinding.ItemCityLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemCouponLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemFileLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemFunctionLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemFunctionTypeLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemMessageBindingImpl;
import com.garbenor.myoffice.databinding.ItemOrderProductLayout1BindingImpl;
import com.garbenor.myoffice.databinding.ItemOrderProductLayout2BindingImpl;
import com.garbenor.myoffice.databinding.ItemOrderProductLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemPhotoLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemProductSkuBindingImpl;
import com.garbenor.myoffice.databinding.ItemProductTypeBindingImpl;
import com.garbenor.myoffice.databinding.ItemProjectLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemRechargeLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemSelectProjectLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemShopCartBindingImpl;
import com.garbenor.myoffice.databinding.ItemSkuLayoutBindingImpl;
import com.garbenor.myoffice.databinding.ItemStoreOrderBindingImpl;
import com.garbenor.myoffice.databinding.LayoutShoppBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper for this module: resolves its own layouts and lists the other mappers it relies
 * on in collectDependencies. All lookup tables are static, so every instance shares the same data
 * and holds no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout codes run from 1 to 40 with no gaps or repeats, one per layout. Each must be
   * positive, because getDataBinder treats 0 as "layout not known here". Each must also equal
   * exactly one case label in the getDataBinder switch.
   */
  private static final int LAYOUT_ACTIVITYCREATEORDER = 1;

  private static final int LAYOUT_ACTIVITYGUIDE = 2;

  private static final int LAYOUT_ACTIVITYPAYORDER = 3;

  private static final int LAYOUT_ACTIVITYPAYORDERSERVER = 4;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILS = 5;

  private static final int LAYOUT_ACTIVITYSEARCHCONTENT = 6;

  private static final int LAYOUT_ACTIVITYSEARCHSTORE = 7;

  private static final int LAYOUT_ACTIVITYWEBPAGE = 8;

  private static final int LAYOUT_DIALOGPICTURESELECT = 9;

  private static final int LAYOUT_FRAGMENTADDSHOPCAR = 10;

  private static final int LAYOUT_FRAGMENTOPENQR = 11;

  private static final int LAYOUT_FRAGMENTPRIVATERULE = 12;

  private static final int LAYOUT_FRAGMENTRULE = 13;

  private static final int LAYOUT_FRAGMENTSEARCHRECORD = 14;

  private static final int LAYOUT_FRAGMENTSERVICEAPPOINTMENT = 15;

  private static final int LAYOUT_FRAGMENTSHAREDIALOG = 16;

  private static final int LAYOUT_ITEMADDSERVICELAYOUT = 17;

  private static final int LAYOUT_ITEMADDSERVICETYPELAYOUT = 18;

  private static final int LAYOUT_ITEMBALANCERECORD = 19;

  private static final int LAYOUT_ITEMBUYMODELLAYOUT = 20;

  private static final int LAYOUT_ITEMBUYSTOREPRODUCT = 21;

  private static final int LAYOUT_ITEMCITYLAYOUT = 22;

  private static final int LAYOUT_ITEMCOUPONLAYOUT = 23;

  private static final int LAYOUT_ITEMFILELAYOUT = 24;

  private static final int LAYOUT_ITEMFUNCTIONLAYOUT = 25;

  private static final int LAYOUT_ITEMFUNCTIONTYPELAYOUT = 26;

  private static final int LAYOUT_ITEMMESSAGE = 27;

  private static final int LAYOUT_ITEMORDERPRODUCTLAYOUT = 28;

  private static final int LAYOUT_ITEMORDERPRODUCTLAYOUT1 = 29;

  private static final int LAYOUT_ITEMORDERPRODUCTLAYOUT2 = 30;

  private static final int LAYOUT_ITEMPHOTOLAYOUT = 31;

  private static final int LAYOUT_ITEMPRODUCTSKU = 32;

  private static final int LAYOUT_ITEMPRODUCTTYPE = 33;

  private static final int LAYOUT_ITEMPROJECTLAYOUT = 34;

  private static final int LAYOUT_ITEMRECHARGELAYOUT = 35;

  private static final int LAYOUT_ITEMSELECTPROJECTLAYOUT = 36;

  private static final int LAYOUT_ITEMSHOPCART = 37;

  private static final int LAYOUT_ITEMSKULAYOUT = 38;

  private static final int LAYOUT_ITEMSTOREORDER = 39;

  /**
   * 40 is the highest code and also the layout count used to size INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. A new layout needs a new code here, a put in both static tables, and a
   * new switch case.
   */
  private static final int LAYOUT_LAYOUTSHOPP = 40;

  /**
   * Keyed by Android layout resource id, valued by the local code above. SparseIntArray keeps int
   * keys without boxing. Its get returns 0 for a key that is absent, which is why the codes start
   * at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each put links one R.layout id to its local code. A resource id repeated here would
    // overwrite the earlier entry and leave that layout's code unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.activity_create_order, LAYOUT_ACTIVITYCREATEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.activity_pay_order, LAYOUT_ACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.activity_pay_order_server, LAYOUT_ACTIVITYPAYORDERSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.activity_product_details, LAYOUT_ACTIVITYPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.activity_search_content, LAYOUT_ACTIVITYSEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.activity_search_store, LAYOUT_ACTIVITYSEARCHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.activity_webpage, LAYOUT_ACTIVITYWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.dialog_picture_select, LAYOUT_DIALOGPICTURESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.fragment_add_shop_car, LAYOUT_FRAGMENTADDSHOPCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.fragment_open_qr, LAYOUT_FRAGMENTOPENQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.fragment_private_rule, LAYOUT_FRAGMENTPRIVATERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.fragment_rule, LAYOUT_FRAGMENTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.fragment_search_record, LAYOUT_FRAGMENTSEARCHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.fragment_service_appointment, LAYOUT_FRAGMENTSERVICEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.fragment_share_dialog, LAYOUT_FRAGMENTSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_add_service_layout, LAYOUT_ITEMADDSERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_add_service_type_layout, LAYOUT_ITEMADDSERVICETYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_balance_record, LAYOUT_ITEMBALANCERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_buy_model_layout, LAYOUT_ITEMBUYMODELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_buy_store_product, LAYOUT_ITEMBUYSTOREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_city_layout, LAYOUT_ITEMCITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_coupon_layout, LAYOUT_ITEMCOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_file_layout, LAYOUT_ITEMFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_function_layout, LAYOUT_ITEMFUNCTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_function_type_layout, LAYOUT_ITEMFUNCTIONTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_order_product_layout, LAYOUT_ITEMORDERPRODUCTLAYOUT);
    // item_order_product_layout, item_order_product_layout1 and item_order_product_layout2 are
    // three separate resources. They get codes 28, 29 and 30, and each needs its own tag and
    // binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_order_product_layout1, LAYOUT_ITEMORDERPRODUCTLAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_order_product_layout2, LAYOUT_ITEMORDERPRODUCTLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_photo_layout, LAYOUT_ITEMPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_product_sku, LAYOUT_ITEMPRODUCTSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_product_type, LAYOUT_ITEMPRODUCTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_project_layout, LAYOUT_ITEMPROJECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_recharge_layout, LAYOUT_ITEMRECHARGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_select_project_layout, LAYOUT_ITEMSELECTPROJECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_shop_cart, LAYOUT_ITEMSHOPCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_sku_layout, LAYOUT_ITEMSKULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.item_store_order, LAYOUT_ITEMSTOREORDER);
    // Last of the forty entries, layout_shopp gets code 40. With it the table covers every
    // constant from 1 to 40.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garbenor.myoffice.R.layout.layout_shopp, LAYOUT_LAYOUTSHOPP);
  }

  /**
   * Builds the binding for a single root view. It returns null if layoutId is not one of this
   * module's layouts. For a known layout it throws if the view carries no tag, or a tag other than
   * the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0 from SparseIntArray.get. For example,
    // R.layout.item_message gives 27 and leads to the LAYOUT_ITEMMESSAGE case, while any foreign
    // id gives 0 and skips to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be this module's. An untagged view from
      // some other layout therefore gets null, not an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag literal and builds one binding class from the component
      // and view. A case never falls through: it either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEORDER: {
          // equals is called on the string literal, so the tag may be any Object. A tag of another
          // type, or a different string such as the tag of a different layout, fails the test and
          // reaches the throw below.
          if ("layout/activity_create_order_0".equals(tag)) {
            return new ActivityCreateOrderBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag. This shows which
          // layout was passed alongside a mismatched view.
          throw new IllegalArgumentException("The tag for activity_create_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYORDER: {
          if ("layout/activity_pay_order_0".equals(tag)) {
            return new ActivityPayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYORDERSERVER: {
          if ("layout/activity_pay_order_server_0".equals(tag)) {
            return new ActivityPayOrderServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_order_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAILS: {
          if ("layout/activity_product_details_0".equals(tag)) {
            return new ActivityProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCONTENT: {
          if ("layout/activity_search_content_0".equals(tag)) {
            return new ActivitySearchContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSTORE: {
          // activity_search_store and activity_search_content (code 6) have different tags. A view
          // inflated from one cannot be bound as the other.
          if ("layout/activity_search_store_0".equals(tag)) {
            return new ActivitySearchStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAGE: {
          if ("layout/activity_webpage_0".equals(tag)) {
            return new ActivityWebpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webpage is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICTURESELECT: {
          if ("layout/dialog_picture_select_0".equals(tag)) {
            return new DialogPictureSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picture_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSHOPCAR: {
          if ("layout/fragment_add_shop_car_0".equals(tag)) {
            return new FragmentAddShopCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_shop_car is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENQR: {
          if ("layout/fragment_open_qr_0".equals(tag)) {
            return new FragmentOpenQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVATERULE: {
          if ("layout/fragment_private_rule_0".equals(tag)) {
            return new FragmentPrivateRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_private_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRULE: {
          if ("layout/fragment_rule_0".equals(tag)) {
            return new FragmentRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRECORD: {
          if ("layout/fragment_search_record_0".equals(tag)) {
            return new FragmentSearchRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEAPPOINTMENT: {
          if ("layout/fragment_service_appointment_0".equals(tag)) {
            return new FragmentServiceAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDIALOG: {
          if ("layout/fragment_share_dialog_0".equals(tag)) {
            return new FragmentShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDSERVICELAYOUT: {
          // Code 17 accepts only the item_add_service_layout tag. The similarly named
          // item_add_service_type_layout is code 18 with its own case below.
          if ("layout/item_add_service_layout_0".equals(tag)) {
            return new ItemAddServiceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_service_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDSERVICETYPELAYOUT: {
          if ("layout/item_add_service_type_layout_0".equals(tag)) {
            return new ItemAddServiceTypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_service_type_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBALANCERECORD: {
          if ("layout/item_balance_record_0".equals(tag)) {
            return new ItemBalanceRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_balance_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYMODELLAYOUT: {
          if ("layout/item_buy_model_layout_0".equals(tag)) {
            return new ItemBuyModelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_model_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYSTOREPRODUCT: {
          if ("layout/item_buy_store_product_0".equals(tag)) {
            return new ItemBuyStoreProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_store_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYLAYOUT: {
          if ("layout/item_city_layout_0".equals(tag)) {
            return new ItemCityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONLAYOUT: {
          if ("layout/item_coupon_layout_0".equals(tag)) {
            return new ItemCouponLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILELAYOUT: {
          if ("layout/item_file_layout_0".equals(tag)) {
            return new ItemFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUNCTIONLAYOUT: {
          if ("layout/item_function_layout_0".equals(tag)) {
            return new ItemFunctionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_function_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUNCTIONTYPELAYOUT: {
          if ("layout/item_function_type_layout_0".equals(tag)) {
            return new ItemFunctionTypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_function_type_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCTLAYOUT: {
          if ("layout/item_order_product_layout_0".equals(tag)) {
            return new ItemOrderProductLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCTLAYOUT1: {
          // The tag must include the "1" of the resource name. The tag of
          // item_order_product_layout (code 28) would throw here.
          if ("layout/item_order_product_layout1_0".equals(tag)) {
            return new ItemOrderProductLayout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_layout1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCTLAYOUT2: {
          if ("layout/item_order_product_layout2_0".equals(tag)) {
            return new ItemOrderProductLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOLAYOUT: {
          if ("layout/item_photo_layout_0".equals(tag)) {
            return new ItemPhotoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTSKU: {
          if ("layout/item_product_sku_0".equals(tag)) {
            return new ItemProductSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTTYPE: {
          if ("layout/item_product_type_0".equals(tag)) {
            return new ItemProductTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTLAYOUT: {
          if ("layout/item_project_layout_0".equals(tag)) {
            return new ItemProjectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGELAYOUT: {
          if ("layout/item_recharge_layout_0".equals(tag)) {
            return new ItemRechargeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPROJECTLAYOUT: {
          if ("layout/item_select_project_layout_0".equals(tag)) {
            return new ItemSelectProjectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_project_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPCART: {
          if ("layout/item_shop_cart_0".equals(tag)) {
            return new ItemShopCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKULAYOUT: {
          if ("layout/item_sku_layout_0".equals(tag)) {
            return new ItemSkuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sku_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREORDER: {
          if ("layout/item_store_order_0".equals(tag)) {
            return new ItemStoreOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHOPP: {
          // Last case, code 40. A code with no matching case would leave the switch and return
          // null, just like an unknown layout.
          if ("layout/layout_shopp_0".equals(tag)) {
            return new LayoutShoppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shopp is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every case for a known code either returns or
    // throws. Null here means this mapper does not handle the layout.
    return null;
  }

  /**
   * Overload for layouts whose bindings span several root views, checked through the tag of the
   * first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so it cannot fail with an index
    // or null error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-code lookup as the single-view overload. Codes are positive, so 0 again
    // means the layout is not this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. A null first element would fail at getTag, and a known layout
      // whose first view has no tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. So for a known layout with a tagged first view, control leaves it
      // and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag string into the Android layout resource id. It returns 0 when the tag is
   * null or not one of this module's forty tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 directly, without touching the map.
    if (tag == null) {
      return 0;
    }
    // The HashMap yields null for unknown tags, and that null must not be unboxed. For example,
    // "layout/item_shop_cart_0" gives R.layout.item_shop_cart, while "layout/item_shop_cart"
    // without the suffix gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a local id, or null for any id outside the three stored
   * below.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. So 1 gives "onClickEvent", 2 gives
    // "fragment", and 3 or -1 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries and modules this one builds on. Layouts not found in this
   * module's tables can then be resolved through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below. A new instance of each is created on every
    // call, and the list is not cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry is the base adapters mapper from the androidx data binding library. The
    // other four come from separate packages whose mappers are not shown here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garbenor.download.DataBinderMapperImpl());
    result.add(new com.garbenor.zxing.DataBinderMapperImpl());
    result.add(new com.umeng.sdk.DataBinderMapperImpl());
    result.add(new com.valrinor.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the binding-variable names. Java initialises it, and runs its static block,
   * only on first use of sKeys, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Indexed by local binding-variable id. It holds three names although sized for four.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 stands for "_all". The other two ids name the onClickEvent and fragment variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickEvent");
      sKeys.put(2, "fragment");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId. Like InnerBrLookup, it is
   * initialised only on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Values here are Android resource ids, not the local codes 1 to 40. This table therefore
     * inverts the tag check in getDataBinder, not INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Every key must be spelled exactly like the literal tested in the matching getDataBinder
      // case. A mismatch would make getLayoutId return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_create_order_0", com.garbenor.myoffice.R.layout.activity_create_order);
      sKeys.put("layout/activity_guide_0", com.garbenor.myoffice.R.layout.activity_guide);
      sKeys.put("layout/activity_pay_order_0", com.garbenor.myoffice.R.layout.activity_pay_order);
      sKeys.put("layout/activity_pay_order_server_0", com.garbenor.myoffice.R.layout.activity_pay_order_server);
      sKeys.put("layout/activity_product_details_0", com.garbenor.myoffice.R.layout.activity_product_details);
      sKeys.put("layout/activity_search_content_0", com.garbenor.myoffice.R.layout.activity_search_content);
      sKeys.put("layout/activity_search_store_0", com.garbenor.myoffice.R.layout.activity_search_store);
      sKeys.put("layout/activity_webpage_0", com.garbenor.myoffice.R.layout.activity_webpage);
      sKeys.put("layout/dialog_picture_select_0", com.garbenor.myoffice.R.layout.dialog_picture_select);
      sKeys.put("layout/fragment_add_shop_car_0", com.garbenor.myoffice.R.layout.fragment_add_shop_car);
      sKeys.put("layout/fragment_open_qr_0", com.garbenor.myoffice.R.layout.fragment_open_qr);
      sKeys.put("layout/fragment_private_rule_0", com.garbenor.myoffice.R.layout.fragment_private_rule);
      sKeys.put("layout/fragment_rule_0", com.garbenor.myoffice.R.layout.fragment_rule);
      sKeys.put("layout/fragment_search_record_0", com.garbenor.myoffice.R.layout.fragment_search_record);
      sKeys.put("layout/fragment_service_appointment_0", com.garbenor.myoffice.R.layout.fragment_service_appointment);
      sKeys.put("layout/fragment_share_dialog_0", com.garbenor.myoffice.R.layout.fragment_share_dialog);
      sKeys.put("layout/item_add_service_layout_0", com.garbenor.myoffice.R.layout.item_add_service_layout);
      sKeys.put("layout/item_add_service_type_layout_0", com.garbenor.myoffice.R.layout.item_add_service_type_layout);
      sKeys.put("layout/item_balance_record_0", com.garbenor.myoffice.R.layout.item_balance_record);
      sKeys.put("layout/item_buy_model_layout_0", com.garbenor.myoffice.R.layout.item_buy_model_layout);
      sKeys.put("layout/item_buy_store_product_0", com.garbenor.myoffice.R.layout.item_buy_store_product);
      sKeys.put("layout/item_city_layout_0", com.garbenor.myoffice.R.layout.item_city_layout);
      sKeys.put("layout/item_coupon_layout_0", com.garbenor.myoffice.R.layout.item_coupon_layout);
      sKeys.put("layout/item_file_layout_0", com.garbenor.myoffice.R.layout.item_file_layout);
      sKeys.put("layout/item_function_layout_0", com.garbenor.myoffice.R.layout.item_function_layout);
      sKeys.put("layout/item_function_type_layout_0", com.garbenor.myoffice.R.layout.item_function_type_layout);
      sKeys.put("layout/item_message_0", com.garbenor.myoffice.R.layout.item_message);
      sKeys.put("layout/item_order_product_layout_0", com.garbenor.myoffice.R.layout.item_order_product_layout);
      // Keys for the three order-product layouts differ only by the "1" or "2" before "_0". Each
      // maps to its own resource id.
      sKeys.put("layout/item_order_product_layout1_0", com.garbenor.myoffice.R.layout.item_order_product_layout1);
      sKeys.put("layout/item_order_product_layout2_0", com.garbenor.myoffice.R.layout.item_order_product_layout2);
      sKeys.put("layout/item_photo_layout_0", com.garbenor.myoffice.R.layout.item_photo_layout);
      sKeys.put("layout/item_product_sku_0", com.garbenor.myoffice.R.layout.item_product_sku);
      sKeys.put("layout/item_product_type_0", com.garbenor.myoffice.R.layout.item_product_type);
      sKeys.put("layout/item_project_layout_0", com.garbenor.myoffice.R.layout.item_project_layout);
      sKeys.put("layout/item_recharge_layout_0", com.garbenor.myoffice.R.layout.item_recharge_layout);
      sKeys.put("layout/item_select_project_layout_0", com.garbenor.myoffice.R.layout.item_select_project_layout);
      sKeys.put("layout/item_shop_cart_0", com.garbenor.myoffice.R.layout.item_shop_cart);
      sKeys.put("layout/item_sku_layout_0", com.garbenor.myoffice.R.layout.item_sku_layout);
      sKeys.put("layout/item_store_order_0", com.garbenor.myoffice.R.layout.item_store_order);
      // Last of the forty tags. Together with INTERNAL_LAYOUT_ID_LOOKUP, this table covers the
      // same set of layouts, so each tag accepted in getDataBinder resolves here.
      sKeys.put("layout/layout_shopp_0", com.garbenor.myoffice.R.layout.layout_shopp);
    }
  }
}

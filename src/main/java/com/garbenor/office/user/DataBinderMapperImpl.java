/*
 * Resolves Android data binding requests for the 37 layouts in this module. A layout resource id
 * is turned into a small internal index, the index picks one switch case, and that case checks the
 * root view's tag before building the matching binding class. Two static tables back this path:
 * INTERNAL_LAYOUT_ID_LOOKUP maps resource id to index, and InnerLayoutIdLookup maps tag string
 * back to resource id, so both must list the same layouts for the two directions to agree.
 * InnerBrLookup turns binding variable ids into their names. Layouts not listed here yield null or
 * 0, and collectDependencies hands the caller six further mappers.
 */
package com.garbenor.office.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbenor.office.user.databinding.ActivityActiviteDetailsBindingImpl;
import com.garbenor.office.user.databinding.ActivityMineActivitiesDetailsBindingImpl;
import com.garbenor.office.user.databinding.ActivityPayOrderCouponBindingImpl;
import com.garbenor.office.user.databinding.ActivityShareSpaceDetailsBindingImpl;
import com.garbenor.office.user.databinding.ActivityStationDetailsBindingImpl;
import com.garbenor.office.user.databinding.FragmentHomeBindingImpl;
import com.garbenor.office.user.databinding.FragmentMineBindingImpl;
import com.garbenor.office.user.databinding.FragmentModifyNicknameBindingImpl;
import com.garbenor.office.user.databinding.FragmentPasswordLoginBindingImpl;
import com.garbenor.office.user.databinding.FragmentSelectAppointmentBindingImpl;
import com.garbenor.office.user.databinding.FragmentSpaceMonthBindingImpl;
import com.garbenor.office.user.databinding.FragmentSpaceRenewBindingImpl;
import com.garbenor.office.user.databinding.FragmentStationDurationBindingImpl;
import com.garbenor.office.user.databinding.FragmentTimeMonthDayBindingImpl;
import com.garbenor.office.user.databinding.FragmentTimeMonthDayMinuteBindingImpl;
import com.garbenor.office.user.databinding.FragmentVerfyCodeLoginBindingImpl;
import com.garbenor.office.user.databinding.FragmentWorkBindingImpl;
import com.garbenor.office.user.databinding.ItemActivitesLayoutBindingImpl;
import com.garbenor.office.user.databinding.ItemActivitiesEnrollUserBindingImpl;
import com.garbenor.office.user.databinding.ItemComCostsUserBindingImpl;
import com.garbenor.office.user.databinding.ItemCompanyMemberBindingImpl;
import com.garbenor.office.user.databinding.ItemDegreeProgressBindingImpl;
import com.garbenor.office.user.databinding.ItemEstateProjectBindingImpl;
import com.garbenor.office.user.databinding.ItemMineActivitiesBindingImpl;
import com.garbenor.office.user.databinding.ItemMineCouponLayoutBindingImpl;
import com.garbenor.office.user.databinding.ItemMineFriendBindingImpl;
import com.garbenor.office.user.databinding.ItemOpenInvoceBindingImpl;
import com.garbenor.office.user.databinding.ItemOpenInvoceHistoryBindingImpl;
import com.garbenor.office.user.databinding.ItemOpenInvoceServerBindingImpl;
import com.garbenor.office.user.databinding.ItemScoreExchangeBindingImpl;
import com.garbenor.office.user.databinding.ItemServerOrderListBindingImpl;
import com.garbenor.office.user.databinding.ItemServicesOrderBindingImpl;
import com.garbenor.office.user.databinding.ItemShareSpaceBindingImpl;
import com.garbenor.office.user.databinding.ItemShareSpaceOrderBindingImpl;
import com.garbenor.office.user.databinding.ItemStationLayoutBindingImpl;
import com.garbenor.office.user.databinding.ItemStationOrderLayoutBindingImpl;
import com.garbenor.office.user.databinding.ItemVipInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper. Every method only reads the static tables, which are
 * filled once when this class or its nested lookup class is initialized, and nothing in this class
 * writes to them afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indexes run from 1 to 37 with no gaps, one per layout. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean "not a layout of
   * this module". A new layout needs a new constant here, a put in the static block below, a
   * switch case in getDataBinder and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYACTIVITEDETAILS = 1;

  private static final int LAYOUT_ACTIVITYMINEACTIVITIESDETAILS = 2;

  private static final int LAYOUT_ACTIVITYPAYORDERCOUPON = 3;

  private static final int LAYOUT_ACTIVITYSHARESPACEDETAILS = 4;

  private static final int LAYOUT_ACTIVITYSTATIONDETAILS = 5;

  private static final int LAYOUT_FRAGMENTHOME = 6;

  private static final int LAYOUT_FRAGMENTMINE = 7;

  private static final int LAYOUT_FRAGMENTMODIFYNICKNAME = 8;

  private static final int LAYOUT_FRAGMENTPASSWORDLOGIN = 9;

  private static final int LAYOUT_FRAGMENTSELECTAPPOINTMENT = 10;

  private static final int LAYOUT_FRAGMENTSPACEMONTH = 11;

  private static final int LAYOUT_FRAGMENTSPACERENEW = 12;

  private static final int LAYOUT_FRAGMENTSTATIONDURATION = 13;

  private static final int LAYOUT_FRAGMENTTIMEMONTHDAY = 14;

  private static final int LAYOUT_FRAGMENTTIMEMONTHDAYMINUTE = 15;

  private static final int LAYOUT_FRAGMENTVERFYCODELOGIN = 16;

  private static final int LAYOUT_FRAGMENTWORK = 17;

  private static final int LAYOUT_ITEMACTIVITESLAYOUT = 18;

  private static final int LAYOUT_ITEMACTIVITIESENROLLUSER = 19;

  private static final int LAYOUT_ITEMCOMCOSTSUSER = 20;

  private static final int LAYOUT_ITEMCOMPANYMEMBER = 21;

  private static final int LAYOUT_ITEMDEGREEPROGRESS = 22;

  private static final int LAYOUT_ITEMESTATEPROJECT = 23;

  private static final int LAYOUT_ITEMMINEACTIVITIES = 24;

  private static final int LAYOUT_ITEMMINECOUPONLAYOUT = 25;

  private static final int LAYOUT_ITEMMINEFRIEND = 26;

  private static final int LAYOUT_ITEMOPENINVOCE = 27;

  private static final int LAYOUT_ITEMOPENINVOCEHISTORY = 28;

  private static final int LAYOUT_ITEMOPENINVOCESERVER = 29;

  private static final int LAYOUT_ITEMSCOREEXCHANGE = 30;

  private static final int LAYOUT_ITEMSERVERORDERLIST = 31;

  private static final int LAYOUT_ITEMSERVICESORDER = 32;

  private static final int LAYOUT_ITEMSHARESPACE = 33;

  private static final int LAYOUT_ITEMSHARESPACEORDER = 34;

  private static final int LAYOUT_ITEMSTATIONLAYOUT = 35;

  private static final int LAYOUT_ITEMSTATIONORDERLAYOUT = 36;

  private static final int LAYOUT_ITEMVIPINFO = 37;

  /**
   * Maps each R.layout resource id to the dense index above, so getDataBinder can switch on small
   * constants; sized 37 to hold every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs one layout resource with its index. A layout left out here could never reach
    // its switch case, and getDataBinder would return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activite_details, LAYOUT_ACTIVITYACTIVITEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_activities_details, LAYOUT_ACTIVITYMINEACTIVITIESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_order_coupon, LAYOUT_ACTIVITYPAYORDERCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_space_details, LAYOUT_ACTIVITYSHARESPACEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_details, LAYOUT_ACTIVITYSTATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_nickname, LAYOUT_FRAGMENTMODIFYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_login, LAYOUT_FRAGMENTPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_appointment, LAYOUT_FRAGMENTSELECTAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_space_month, LAYOUT_FRAGMENTSPACEMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_space_renew, LAYOUT_FRAGMENTSPACERENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_station_duration, LAYOUT_FRAGMENTSTATIONDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_month_day, LAYOUT_FRAGMENTTIMEMONTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_month_day_minute, LAYOUT_FRAGMENTTIMEMONTHDAYMINUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verfy_code_login, LAYOUT_FRAGMENTVERFYCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work, LAYOUT_FRAGMENTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activites_layout, LAYOUT_ITEMACTIVITESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activities_enroll_user, LAYOUT_ITEMACTIVITIESENROLLUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_com_costs_user, LAYOUT_ITEMCOMCOSTSUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_company_member, LAYOUT_ITEMCOMPANYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_degree_progress, LAYOUT_ITEMDEGREEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estate_project, LAYOUT_ITEMESTATEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_activities, LAYOUT_ITEMMINEACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_coupon_layout, LAYOUT_ITEMMINECOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_friend, LAYOUT_ITEMMINEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_invoce, LAYOUT_ITEMOPENINVOCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_invoce_history, LAYOUT_ITEMOPENINVOCEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_invoce_server, LAYOUT_ITEMOPENINVOCESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_exchange, LAYOUT_ITEMSCOREEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_server_order_list, LAYOUT_ITEMSERVERORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_services_order, LAYOUT_ITEMSERVICESORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_space, LAYOUT_ITEMSHARESPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_space_order, LAYOUT_ITEMSHARESPACEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_layout, LAYOUT_ITEMSTATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_order_layout, LAYOUT_ITEMSTATIONORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_info, LAYOUT_ITEMVIPINFO);
  }

  /**
   * Builds the binding for a single-root layout. Example: layoutId R.layout.fragment_home looks up
   * index 6 and selects the LAYOUT_FRAGMENTHOME case; if the view's tag equals
   * "layout/fragment_home_0", a new FragmentHomeBindingImpl wrapping component and view is
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0 rather than throwing, and the next check relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts of this module pass. Any other id skips the tag check and falls through to the
    // null return at the end, so an unregistered layout is reported as null, not as an error.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails the same way for every layout.
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag is a hard error with a
      // RuntimeException, not an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows one pattern: compare the tag with the single string that layout
      // expects, return a new binding on a match, and throw otherwise. No case falls through,
      // because each one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTIVITEDETAILS: {
          // equals is called on the literal, so a tag of any object type is accepted; a non-String
          // tag never matches and ends in the exception below.
          if ("layout/activity_activite_details_0".equals(tag)) {
            return new ActivityActiviteDetailsBindingImpl(component, view);
          }
          // The message carries the received tag. For example, a view tagged
          // "layout/fragment_mine_0" and passed with R.layout.activity_activite_details reports
          // that value, which getLayoutId would map to R.layout.fragment_mine.
          throw new IllegalArgumentException("The tag for activity_activite_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEACTIVITIESDETAILS: {
          if ("layout/activity_mine_activities_details_0".equals(tag)) {
            return new ActivityMineActivitiesDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_activities_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYORDERCOUPON: {
          if ("layout/activity_pay_order_coupon_0".equals(tag)) {
            return new ActivityPayOrderCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_order_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARESPACEDETAILS: {
          if ("layout/activity_share_space_details_0".equals(tag)) {
            return new ActivityShareSpaceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_space_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONDETAILS: {
          if ("layout/activity_station_details_0".equals(tag)) {
            return new ActivityStationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_details is invalid. Received: " + tag);
        }
        // With layoutId R.layout.fragment_home and a view tagged "layout/fragment_work_0", this
        // case is chosen by the layout id alone and then throws. The tag must match the layout
        // passed in, not just any layout registered here.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYNICKNAME: {
          if ("layout/fragment_modify_nickname_0".equals(tag)) {
            return new FragmentModifyNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDLOGIN: {
          if ("layout/fragment_password_login_0".equals(tag)) {
            return new FragmentPasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTAPPOINTMENT: {
          if ("layout/fragment_select_appointment_0".equals(tag)) {
            return new FragmentSelectAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPACEMONTH: {
          if ("layout/fragment_space_month_0".equals(tag)) {
            return new FragmentSpaceMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_space_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPACERENEW: {
          if ("layout/fragment_space_renew_0".equals(tag)) {
            return new FragmentSpaceRenewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_space_renew is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONDURATION: {
          if ("layout/fragment_station_duration_0".equals(tag)) {
            return new FragmentStationDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_station_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMEMONTHDAY: {
          if ("layout/fragment_time_month_day_0".equals(tag)) {
            return new FragmentTimeMonthDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_month_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMEMONTHDAYMINUTE: {
          if ("layout/fragment_time_month_day_minute_0".equals(tag)) {
            return new FragmentTimeMonthDayMinuteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_month_day_minute is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERFYCODELOGIN: {
          if ("layout/fragment_verfy_code_login_0".equals(tag)) {
            return new FragmentVerfyCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verfy_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORK: {
          if ("layout/fragment_work_0".equals(tag)) {
            return new FragmentWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITESLAYOUT: {
          if ("layout/item_activites_layout_0".equals(tag)) {
            return new ItemActivitesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activites_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITIESENROLLUSER: {
          if ("layout/item_activities_enroll_user_0".equals(tag)) {
            return new ItemActivitiesEnrollUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activities_enroll_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMCOSTSUSER: {
          if ("layout/item_com_costs_user_0".equals(tag)) {
            return new ItemComCostsUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_com_costs_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPANYMEMBER: {
          if ("layout/item_company_member_0".equals(tag)) {
            return new ItemCompanyMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_company_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEGREEPROGRESS: {
          if ("layout/item_degree_progress_0".equals(tag)) {
            return new ItemDegreeProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_degree_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMESTATEPROJECT: {
          if ("layout/item_estate_project_0".equals(tag)) {
            return new ItemEstateProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_estate_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEACTIVITIES: {
          if ("layout/item_mine_activities_0".equals(tag)) {
            return new ItemMineActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_activities is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINECOUPONLAYOUT: {
          if ("layout/item_mine_coupon_layout_0".equals(tag)) {
            return new ItemMineCouponLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_coupon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEFRIEND: {
          if ("layout/item_mine_friend_0".equals(tag)) {
            return new ItemMineFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENINVOCE: {
          if ("layout/item_open_invoce_0".equals(tag)) {
            return new ItemOpenInvoceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_open_invoce is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENINVOCEHISTORY: {
          if ("layout/item_open_invoce_history_0".equals(tag)) {
            return new ItemOpenInvoceHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_open_invoce_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENINVOCESERVER: {
          if ("layout/item_open_invoce_server_0".equals(tag)) {
            return new ItemOpenInvoceServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_open_invoce_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCOREEXCHANGE: {
          if ("layout/item_score_exchange_0".equals(tag)) {
            return new ItemScoreExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVERORDERLIST: {
          if ("layout/item_server_order_list_0".equals(tag)) {
            return new ItemServerOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICESORDER: {
          if ("layout/item_services_order_0".equals(tag)) {
            return new ItemServicesOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_services_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARESPACE: {
          if ("layout/item_share_space_0".equals(tag)) {
            return new ItemShareSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARESPACEORDER: {
          if ("layout/item_share_space_order_0".equals(tag)) {
            return new ItemShareSpaceOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_space_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONLAYOUT: {
          if ("layout/item_station_layout_0".equals(tag)) {
            return new ItemStationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONORDERLAYOUT: {
          if ("layout/item_station_order_layout_0".equals(tag)) {
            return new ItemStationOrderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station_order_layout is invalid. Received: " + tag);
        }
        // Last of the 37 cases. INTERNAL_LAYOUT_ID_LOOKUP yields only indexes 1 to 37, or 0, which
        // was filtered out above, so every index that reaches the switch has a case.
        case  LAYOUT_ITEMVIPINFO: {
          if ("layout/item_vip_info_0".equals(tag)) {
            return new ItemVipInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; every registered id
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for bindings that span several root views. It builds no binding for any layout: every
   * path ends in null, and its only effect is the tag check on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view overload, with 0 again meaning not registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that does not throw, including a registered layout with a tagged
    // first view.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id, backed by InnerLayoutIdLookup.
   * Example: "layout/item_vip_info_0" gives R.layout.item_vip_info, while any tag not listed
   * there, including a misspelled one, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same value used for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup triggers its static initializer, so the map is built
    // only once a tag is actually looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids other than 0, 1 and 2
   * yield null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the other packages this module's bindings work with, so the caller can
   * consult them for layouts and variable ids that this class answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below. A new list and new mapper instances are
    // created on every call, and the list order is the order of the add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the base-adapters mapper from the androidx data binding library; the
    // other five come from packages named by their fully qualified class names.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garbenor.download.DataBinderMapperImpl());
    result.add(new com.garbenor.myoffice.DataBinderMapperImpl());
    result.add(new com.garbenor.zxing.DataBinderMapperImpl());
    result.add(new com.umeng.sdk.DataBinderMapperImpl());
    result.add(new com.valrinor.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-id names in a nested class, so the table is built only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Sized for 4 entries while 3 are put; SparseArray grows as needed, so the initial size does
     * not limit which ids can be stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all" and ids 1 and 2 to the two names below; convertBrIdToString returns
      // exactly these strings.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickEvent");
      sKeys.put(2, "fragment");
    }
  }

  /**
   * Tag-to-resource table for getLayoutId, kept in its own class so the 37 string keys are created
   * only on the first lookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 37 up to a 64-slot table with a resize threshold of
     * 64 × 0.75 = 48, so the 37 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each key must equal, character for character, the tag string checked in the matching
      // getDataBinder case. For example, "layout/activity_activite_details_0" is both the key here
      // and the only tag accepted for R.layout.activity_activite_details.
      sKeys.put("layout/activity_activite_details_0", R.layout.activity_activite_details);
      sKeys.put("layout/activity_mine_activities_details_0", R.layout.activity_mine_activities_details);
      sKeys.put("layout/activity_pay_order_coupon_0", R.layout.activity_pay_order_coupon);
      sKeys.put("layout/activity_share_space_details_0", R.layout.activity_share_space_details);
      sKeys.put("layout/activity_station_details_0", R.layout.activity_station_details);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_modify_nickname_0", R.layout.fragment_modify_nickname);
      sKeys.put("layout/fragment_password_login_0", R.layout.fragment_password_login);
      sKeys.put("layout/fragment_select_appointment_0", R.layout.fragment_select_appointment);
      sKeys.put("layout/fragment_space_month_0", R.layout.fragment_space_month);
      sKeys.put("layout/fragment_space_renew_0", R.layout.fragment_space_renew);
      sKeys.put("layout/fragment_station_duration_0", R.layout.fragment_station_duration);
      sKeys.put("layout/fragment_time_month_day_0", R.layout.fragment_time_month_day);
      sKeys.put("layout/fragment_time_month_day_minute_0", R.layout.fragment_time_month_day_minute);
      sKeys.put("layout/fragment_verfy_code_login_0", R.layout.fragment_verfy_code_login);
      sKeys.put("layout/fragment_work_0", R.layout.fragment_work);
      sKeys.put("layout/item_activites_layout_0", R.layout.item_activites_layout);
      sKeys.put("layout/item_activities_enroll_user_0", R.layout.item_activities_enroll_user);
      sKeys.put("layout/item_com_costs_user_0", R.layout.item_com_costs_user);
      sKeys.put("layout/item_company_member_0", R.layout.item_company_member);
      sKeys.put("layout/item_degree_progress_0", R.layout.item_degree_progress);
      sKeys.put("layout/item_estate_project_0", R.layout.item_estate_project);
      sKeys.put("layout/item_mine_activities_0", R.layout.item_mine_activities);
      sKeys.put("layout/item_mine_coupon_layout_0", R.layout.item_mine_coupon_layout);
      sKeys.put("layout/item_mine_friend_0", R.layout.item_mine_friend);
      sKeys.put("layout/item_open_invoce_0", R.layout.item_open_invoce);
      sKeys.put("layout/item_open_invoce_history_0", R.layout.item_open_invoce_history);
      sKeys.put("layout/item_open_invoce_server_0", R.layout.item_open_invoce_server);
      sKeys.put("layout/item_score_exchange_0", R.layout.item_score_exchange);
      sKeys.put("layout/item_server_order_list_0", R.layout.item_server_order_list);
      sKeys.put("layout/item_services_order_0", R.layout.item_services_order);
      sKeys.put("layout/item_share_space_0", R.layout.item_share_space);
      sKeys.put("layout/item_share_space_order_0", R.layout.item_share_space_order);
      sKeys.put("layout/item_station_layout_0", R.layout.item_station_layout);
      sKeys.put("layout/item_station_order_layout_0", R.layout.item_station_order_layout);
      // Last of the 37 entries, pairing with LAYOUT_ITEMVIPINFO, the highest internal index.
      sKeys.put("layout/item_vip_info_0", R.layout.item_vip_info);
    }
  }
}

/*
 * Shows a list of image URLs in a full-screen dialog containing a pager, with one zoomable view
 * per URL and labels for the current page and the total count. The constructor builds everything
 * at once; setContentText can then change the caption, and show displays the dialog. The pager
 * adapter loads each page's image through GlideUtils as the page is created. Tapping the caption
 * saves the current page's image to the gallery, named by the MD5 of its URL.
 */
package com.valrinor.framework.ui.utils.imagebrowsing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.valrinor.framework.R;
import com.valrinor.framework.utils.DensityUtil;
import com.valrinor.framework.utils.Logger;
import com.valrinor.framework.utils.file.FileUtils;
import com.valrinor.framework.utils.glid.GlideUtils;
import com.valrinor.framework.utils.md5.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagPagerUtil {
	private Dialog dialog;
	private TextView tv_img_current_index;
	private TextView tv_img_count;
	private TextView tv_content;
	private LazyViewPager mViewPager;
	private MyImagPagerAdapter myImagPagerAdapter;
	private List<String> mPicList;
	private Context mActivity;
	/**
	 * The page index shown first, applied once the adapter is set.
	 */
	private int position;
	private int screenWidth;
	/**
	 * Holds the bitmap last saved for each page index, replaced on every tap.
	 */
	private Map<Integer,Bitmap> bitmapMap=new HashMap<Integer, Bitmap>();
	/** 
	 * @param context 上下文
	 * @param picList 图片链接
	 */
	public ImagPagerUtil(Context context,List<String> picList, int position){
		// The caller's list is kept as given, but the page views are built only once in init, so
		// the page count is fixed at construction.
		this.mPicList=picList;
		this.mActivity = context;
		this.position = position;
		init();
	}
	public ImagPagerUtil(Context context,String[] pic, int position){
		// The array is copied into a new list, so later changes to the array have no effect.
		this.mPicList=new ArrayList<String>();
		for (int i = 0; i < pic.length; i++) {
			this.mPicList.add(pic[i]);
		}
		this.mActivity = context;
		this.position = position;
		init();
	}
	public void setContentText(String string){
		// A null or empty string leaves the caption from the layout unchanged.
		if(!TextUtils.isEmpty(string)){
			tv_content.setText(string);
		}
	}
	public void show(){
		dialog.show();
	}
	private void init() {
		dialog = new Dialog(mActivity, R.style.fullDialog);
		RelativeLayout root = (RelativeLayout) View.inflate(mActivity, R.layout.view_dialogpager_img, null);
		mViewPager = getView(root, R.id.view_pager);
		tv_img_current_index = getView(root, R.id.tv_img_current_index);
		tv_img_count = getView(root, R.id.tv_img_count);
        tv_content = getView(root, R.id.tv_content);
		dialog.setContentView(root);

		tv_img_count.setText(mPicList.size() + "");
		// The index label starts at "1"; after that, only the page-change listener updates it.
		tv_img_current_index.setText("1");

		int size = mPicList.size();
		ArrayList<ImageView> list = new ArrayList<ImageView>();
        screenWidth = DensityUtil.getScreenWidth(mActivity);
        tv_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int currentPosition=mViewPager.getCurrentItem();
                // Renders whatever the current page shows at tap time; if nothing has loaded yet,
                // the drawable is null and the bitmap is null too.
                bitmapMap.put(currentPosition, drawableToBitmap(myImagPagerAdapter.mList.get(currentPosition).getDrawable()));
                Bitmap bitmap=bitmapMap.get(currentPosition);
                try {
                    // The same URL always gives the same file name; any exception from the save is
                    // printed and then ignored.
                    FileUtils.saveImageToGallery(bitmap,MD5.getStringMD5(mPicList.get(currentPosition))+".jpg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

		// 每一页需要独立的视图
		for (int i = 0; i < size; i++) {
			// One view is built per URL up front, and each is sized to the full screen width and
			// height.
			ZoomImageView imageView=new ZoomImageView(mActivity);
			imageView.measure(0, 0);
			imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(screenWidth, DensityUtil.getScreenHeight(mActivity)));
			list.add(imageView);
		}
		initViewPager(list);
	}

	/**
	 * 设置viewpager
	 */
	private void initViewPager(ArrayList<ImageView> list) {
		mViewPager.setOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int selectedPosition) {
				// 当viewpager发生改变时，重新设置当前页码
				tv_img_current_index.setText(selectedPosition + 1 + "");
			}
		});
		myImagPagerAdapter = new MyImagPagerAdapter(list);// 视图适配器
		// 给viewpager添加数据
		mViewPager.setAdapter(myImagPagerAdapter);
		// 设置当前条目
		mViewPager.setCurrentItem(position, false);
	}

	/**
	 * 人为的显示一张图片
	 * 
	 * @param imageView
	 */
	private void showPic(ImageView imageView, String urlString, int position) {
		// Clears the earlier image first, so a reused view does not show stale content while the
		// new one loads.
		imageView.setImageBitmap(null);
		GlideUtils.loadImage(mActivity,urlString,imageView);
		dialog.show();
	}

	private static Bitmap drawableToBitmap(Drawable d) {
		// Returns null for a null drawable or one with no intrinsic size, such as a ColorDrawable
		// reporting -1.
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
		// Hands back the drawable's own bitmap rather than a copy.
		if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
		// Any other drawable, for example a 300×200 vector, is drawn into a new 300×200 ARGB_8888
		// bitmap.
		Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		d.setBounds(0, 0, c.getWidth(), c.getHeight());
		d.draw(c);
		return b;
	}

	/**
	 * 根据id来查找控件
	 * 
	 * @param id
	 *            控件对应的id
	 * @param root
	 *            控件所在的一级布局--也就是view
	 * @return 返回你要找的控件
	 */
	public final static <E extends View> E getView(View root, int id) {
		try {
			// Returns the found view typed to whatever the caller assigns it to; a cast failure is
			// logged and rethrown.
			return (E) root.findViewById(id);
		} catch (ClassCastException ex) {
			Logger.e("ImagPageUtil",
					"Could not cast View to concrete class \n" + ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Serves the prebuilt views by position, adding a view to the pager when its page is created
	 * and removing it when the page is destroyed.
	 */
	class MyImagPagerAdapter extends PagerAdapter {
		ArrayList<ImageView> mList;

		public MyImagPagerAdapter(ArrayList<ImageView> list) {
			this.mList = list;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 获取当前条目
			ImageView view = mList.get(position);
			// 为ImageView添加图片
			showPic(view, mPicList.get(position), position);
			// 把当前条目添加到容器中
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mList.get(position));
		}

		@Override
		public int getCount() {
			// A null or empty list yields zero pages.
			return mList != null && mList.size() > 0 ? mList.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its view, so the view matches its key only by identity.
			return view == object;
		}
	}

}

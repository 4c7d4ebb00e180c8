/*
 * Shows a list of projects fetched by ProjectSource for an optional "city" extra, refreshed from
 * the top. The same extra also decides what tapping a row does: with a city, the screen picks a
 * project and returns it as a result; without one, it opens the project's description.
 */
package com.garbenor.office.user.ui.home.project

import android.app.Activity
import android.content.Intent
import com.garbenor.myoffice.adapter.ProjectAdapter
import com.garbenor.myoffice.dataSource.ProjectSource
import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.office.user.R
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import android.view.View

class ProjectListActivity : BaseRecyclerActivity<Project,List<Project>>(){


    /**
     * Read from the launching intent on first use. It is null when the extra was not supplied, and
     * it then goes to ProjectSource as is.
     */
    private val city:String? by lazy { intent.getStringExtra("city") }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP
    override fun getAdapter(): AbsRecyclerAdapter<Project,List<Project>>
        = ProjectAdapter(this)


    override fun getDataSource(): IAsyncDataSource<List<Project>>
        = ProjectSource(city)

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        // The position indexes straight into the adapter's current data, so it must match the list
        // the adapter is showing.
        val item = adapter.data[position] as Project
        // Opened with a city: pick the project and return it; otherwise show its description
        if(!city.isNullOrEmpty()){
            // The chosen Project travels back to the caller under the "project" key, so Project
            // must be storable as an intent extra.
            setResult(Activity.RESULT_OK,Intent().putExtra("project",item))
            finish()
        }else{
            WebViewActivity.startActivity(this,item.desc,"公司及项目", 1)
        }
    }
}

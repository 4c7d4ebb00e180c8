/*
 * Lists the projects of the city passed in the "city" extra, and on a tap either returns the
 * tapped Project to the caller or opens its details page. BaseRecyclerActivity wires the adapter
 * and ProjectInfoSource together, and this class only supplies them and handles clicks.
 */
package com.garbenor.office.user.ui.mine.settled

import android.app.Activity
import android.content.Intent
import android.view.View
import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.SelectProjectAdapter
import com.garbenor.office.user.dataSource.ProjectInfoSource
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity

class SelectProjectListActivity : BaseRecyclerActivity<Project, List<Project>>() {

    /**
     * Read once on first use; MineSettledActivity passes it as the "city" extra.
     */
    private val city: String? by lazy { intent.getStringExtra("city") }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getRefreshMode(): MVCHelper.Mode {
        return MVCHelper.Mode.TOP
    }

    override fun getAdapter(): AbsRecyclerAdapter<Project, List<Project>> {
        return SelectProjectAdapter(this)
    }

    override fun getDataSource(): IAsyncDataSource<List<Project>> {
        // Requires the city extra; if the extra is missing, the !! throws.
        return ProjectInfoSource(city!!)
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>, view: View?, position: Int) {
        val item = adapter.data[position]
        // With a non-empty city the screen acts as a picker and returns the tapped item under the
        // "project" key that MineSettledActivity reads. With an empty city it opens the item's
        // desc in a web view instead.
        if (!city.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("project", item))
            finish()
        } else {
            WebViewActivity.startActivity(this, item.desc, "公司及项目", 1)
        }
    }

}

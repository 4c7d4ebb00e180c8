/*
 * Drives a form that picks a city, then a project within that city, gathers contact details and
 * optional ranges, and submits them through MineSettledPresenter after a confirmation dialog. City
 * and project choices come back through onActivityResult from CitySwitchActivity and
 * SelectProjectListActivity, told apart by the two request codes, and are kept in the city and
 * project fields that onClickCommit checks. The project list depends on the city, so a city must
 * be chosen first, and choosing a new city clears the project. The presenter calls
 * settledCommitSuccess to close the screen.
 */
package com.garbenor.office.user.ui.mine.settled

import android.content.DialogInterface
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.garbenor.myoffice.PingBoldTextView
import com.garbenor.myoffice.PingEditView
import com.garbenor.myoffice.PingRadioButton
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.MineSettledContract
import com.garbenor.office.user.presenter.MineSettledPresenter
import com.garbenor.office.user.ui.city.CitySwitchActivity
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.filter.IntegerInputFilter
import com.valrinor.framework.utils.filter.NumberInputFilter

class MineSettledActivity : BaseActivity<MineSettledPresenter>(), MineSettledContract.View {

    companion object {
        /**
         * Request codes that onActivityResult uses to tell a city result from a project result, so
         * the two values must differ.
         */
        const val REQUEST_CODE_CITY_SWITCH = 451
        const val REQUEST_CODE_CITY_PROJECT = 452
    }

    /**
     * Starts empty rather than null, and a city result without the extra sets it to null;
     * onClickCommit treats both cases as no city chosen.
     */
    private var city: String? = ""
    /**
     * Set only from the project result and cleared whenever a new city arrives, so a project
     * picked for an earlier city is not submitted.
     */
    private var project: Project? = null

    /**
     * Each numeric field pairs one of these value filters with a length cap, and Android runs a
     * view's filters in array order.
     */
    private val integerInputFilter1 = IntegerInputFilter(99)
    private val integerInputFilter2 = IntegerInputFilter(999)
    private val numberInputFilter = NumberInputFilter(9999999.0)

    /**
     * Maximum character counts: 2 for the demand fields, 3 for the station fields and 6 for the
     * rent fields.
     */
    private val lengthFilter1 = InputFilter.LengthFilter(2)
    private val lengthFilter2 = InputFilter.LengthFilter(3)
    private val lengthFilter3 = InputFilter.LengthFilter(6)

    override fun getLayoutResId() = R.layout.activity_mine_settled

    override fun initPresenter() = MineSettledPresenter(this)

    override fun initialize() {
        // Company mode shows the company name row and relabels the contact field; onClickCommit
        // reads the same checked state to decide whether a company name is required and which type
        // code to send.
        findViewById<PingRadioButton>(R.id.rb_company).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<ConstraintLayout>(R.id.company_name_layout).visible()
                findViewById<PingBoldTextView>(R.id.tv_contact_label).text = "※联系人"
            } else {
                findViewById<ConstraintLayout>(R.id.company_name_layout).gone()
                findViewById<PingBoldTextView>(R.id.tv_contact_label).text = "※姓名"
            }
        }

        //内容输入文字监听
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the typed length against the 200 limit, so 37 characters typed shows
                // 37/200.
                findViewById<PingTextView>(R.id.tv_count).text = String.format("%s/200", s?.length)
            }
        })

        //设置数字输入范围
        findViewById<PingEditView>(R.id.et_demand_1).filters = arrayOf(integerInputFilter1, lengthFilter1)
        findViewById<PingEditView>(R.id.et_demand_2).filters = arrayOf(integerInputFilter1, lengthFilter1)

        findViewById<PingEditView>(R.id.et_station_1).filters = arrayOf(integerInputFilter2, lengthFilter2)
        findViewById<PingEditView>(R.id.et_station_2).filters = arrayOf(integerInputFilter2, lengthFilter2)

        findViewById<PingEditView>(R.id.et_rent_1).filters = arrayOf(numberInputFilter, lengthFilter3)
        findViewById<PingEditView>(R.id.et_rent_2).filters = arrayOf(numberInputFilter, lengthFilter3)
    }

    override fun settledCommitSuccess() {
        // Called by the presenter after a successful submission; closing the screen is the only
        // reaction.
        finish()
    }

    fun onClickCommit(view: View) {
        // Every field is read and trimmed up front, so whitespace-only input counts as empty in
        // the checks below.
        val name = findViewById<PingEditView>(R.id.et_name).getText().toString().trim()
        val contact = findViewById<PingEditView>(R.id.et_contact_personal).getText().toString().trim()
        val phone = findViewById<PingEditView>(R.id.et_phone).getText().toString().trim()

        val demand1 = findViewById<PingEditView>(R.id.et_demand_1).getText().toString().trim()
        val demand2 = findViewById<PingEditView>(R.id.et_demand_2).getText().toString().trim()

        val station1 = findViewById<PingEditView>(R.id.et_station_1).getText().toString().trim()
        val station2 = findViewById<PingEditView>(R.id.et_station_2).getText().toString().trim()

        val rent1 = findViewById<PingEditView>(R.id.et_rent_1).getText().toString().trim()
        val rent2 = findViewById<PingEditView>(R.id.et_rent_2).getText().toString().trim()

        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        // Checks run in a fixed order and stop at the first failure with a toast: city, project,
        // company name in company mode, contact, then phone; the range fields and content are
        // optional.
        if (city.isNullOrEmpty()) {
            ToastUtils.show("请选择城市")
            return
        }
        if (project == null) {
            ToastUtils.show("请选择项目")
            return
        }
        val rbCompany = findViewById<PingRadioButton>(R.id.rb_company)
        if (rbCompany.isChecked && name.isEmpty()) {
            ToastUtils.show("请输入公司名称")
            return
        }
        // The toast for a missing contact follows the radio choice, matching the label set in
        // initialize.
        if (contact.isEmpty()) {
            if (rbCompany.isChecked) {
                ToastUtils.show("请输入联系人")
            } else {
                ToastUtils.show("请输入姓名")
            }
            return
        }
        if (phone.isEmpty()) {
            ToastUtils.show("请输入电话")
            return
        }
        // Nothing is sent until the dialog is confirmed. The type is 1 for company and 2
        // otherwise, read when the dialog is confirmed. Each range is joined as low-high only when
        // both ends are filled, so 5 and 10 give 5-10, while 5 alone gives an empty string. city!!
        // holds because the empty check above returns early.
        UIUtils.simpleDialog1(this, "确定要申请入驻？", DialogInterface.OnClickListener { _, _ ->
            presenter.settledCommit(
                if (findViewById<PingRadioButton>(R.id.rb_company).isChecked) 1 else 2,
                city!!,
                project?.id ?: "",
                name,
                contact,
                phone,
                if (demand1.isNotEmpty() && demand2.isNotEmpty()) "$demand1-$demand2" else "",
                if (station1.isNotEmpty() && station2.isNotEmpty()) "$station1-$station2" else "",
                if (rent1.isNotEmpty() && rent2.isNotEmpty()) "$rent1-$rent2" else "",
                content
            )
        })
    }

    fun onSelectCity(view: View) {
        ActivityUtils.newInstance(this).putExtra("title", "选择城市")
            .navigation(CitySwitchActivity::class.java, REQUEST_CODE_CITY_SWITCH)
    }

    fun onSelectProject(view: View) {
        // Reads the city from the displayed text rather than the field; onActivityResult sets both
        // together, so they match.
        val city = findViewById<PingTextView>(R.id.tv_select_city).text.toString().trim()
        if (city.isEmpty()) {
            ToastUtils.show("请先选择城市")
            return
        }
        // Passes the city so the list screen loads that city's projects and returns the tapped
        // project instead of opening its details.
        ActivityUtils.newInstance(this).putExtra("city", city).navigation(
            SelectProjectListActivity::class.java,
            REQUEST_CODE_CITY_PROJECT
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result leaves the current selections untouched.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_CITY_SWITCH -> {
                city = data?.getStringExtra("city")
                // A new city invalidates the chosen project, so both the project and its label are
                // cleared.
                project = null
                findViewById<PingTextView>(R.id.tv_select_project).text = ""
                findViewById<PingTextView>(R.id.tv_select_city).text = city
            }
            REQUEST_CODE_CITY_PROJECT -> {
                // Stores the returned Project; a missing extra leaves project null, which
                // onClickCommit rejects.
                project = data?.getParcelableExtra("project")
                findViewById<PingTextView>(R.id.tv_select_project).text = project?.pname
            }
        }
    }

}

/*
 * Declares a parameterless request for the default project and the view callback that receives it
 * as a non-null Project.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.Project
import com.valrinor.framework.abs.contract.BaseContract

interface DefaultProjectContract {

    interface View : BaseContract.BaseView {
        /**
         * 获取默认项目成功
         */
        fun getDefaultProjectSuccess(project: Project)
    }

    interface Presenter {
        fun getDefaultProject()
    }
}

package com.garbenor.myoffice.utils

import android.Manifest

/**
 * 常量
 */
object Const {

    object Permission {

        /**
         * 一次申请的权限组，如 `judgePermission(code, *Const.Permission.Value.CALL_PHONE)`。
         */
        object Value {
            /** 存储（下载安装包、选图） */
            @JvmField
            val STORAGE = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)

            /** 存储 + 相机（拍照、选头像） */
            @JvmField
            val STORAGE_CAMERA = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)

            /** 定位 */
            @JvmField
            val LOCATION = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)

            /** 拨打电话 */
            @JvmField
            val CALL_PHONE = arrayOf(Manifest.permission.CALL_PHONE)
        }
    }
}

/*
 * LitePal table row base; subclasses supply the primary key name and value.
 */
package com.valrinor.framework.abs.entity;

import org.litepal.crud.DataSupport;

/**
 * 定义 表的原型
 */

public abstract class ItemModel extends DataSupport {

    public abstract String getPrimaryKey();

    public abstract String getPrimaryValue();

}

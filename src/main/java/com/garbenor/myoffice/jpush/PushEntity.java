package com.garbenor.myoffice.jpush;

import java.io.Serializable;

/**
 * 推送消息内容：消息类型和对应的订单id。
 * Sent (as Serializable extra "pushEntity") with the action
 * "com.garbenor.office.MESSAGE_RECEIVED_ACTION" so the receiver can open the order it names.
 * types: 3 / 5 an order (by user type), 4 an added-service (increment) order.
 */
public class PushEntity implements Serializable {

    private int types;
    private String order_id;

    public PushEntity() {
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

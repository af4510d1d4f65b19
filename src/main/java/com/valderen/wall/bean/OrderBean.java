/*
 * Holds an order's number, payment method and product name as a serializable value. Each is stored
 * by its setter and returned unchanged by its getter.
 */
package com.valderen.wall.bean;

import java.io.Serializable;

public final class OrderBean implements Serializable {
    /**
     * All three stored fields start as null, so an order that was never filled in returns null
     * from each getter.
     */
    private String orderNo = null;

    private String payMethod = null;

    private String productName = null;

    public final String getOrderNo() {
        return orderNo;
    }

    public final String getPayMethod() {
        return payMethod;
    }

    public final String getProductName() {
        return productName;
    }

    public final void setReserved1(String reserved1) {
    }

    public final void setReserved2(String reserved2) {
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setReserved3(String reserved3) {
    }

    public final void setReserved4(String reserved4) {
    }

    public final void setReserved5(String reserved5) {
    }

    public final void setReservedList(String[] reserved) {
    }

    public final void setReserved6(String reserved6) {
    }

    public final void setReserved7(String reserved7) {
    }

    public final void setReserved8(String reserved8) {
    }

    public final void setReserved9(String reserved9) {
    }

    public final void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setOrderId(String orderId) {
    }
}

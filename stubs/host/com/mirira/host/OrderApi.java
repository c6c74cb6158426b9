package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's endpoints of buying a course: the user's vouchers, creating an order, the
 * payment request, the order's state, showing, listing and cancelling orders. No payment is ever
 * made here: an order starts unpaid ("WAITING") and stays so until it is cancelled or runs out
 * ("CLOSED", 30 minutes after it was made); the payment request hands out a prepay order that no
 * pay app can settle; the list holds paid orders ("SUCCESS", which test code alone makes). Orders
 * and vouchers are the collections "orders" and "coupons" of seed-live.json (loaded by LiveApi).
 */
class OrderApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int MINUTES_TO_PAY = 30;

    private final Store store;
    private int nextOrder = 1;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("/student/api/v2/order/coupon-list", true, this::getCouponList);
        server.route("/common/api/v1/coupon/list", true, this::getVoucherList);
        server.route("/student/api/v2/order/has-waiting", true, this::getWaitingOrderGoods);
        server.route("/student/api/v2/order/android-create", true, this::createLiveCourseOrder);
        server.route("/student/api/v2/order/get-payment", true, this::getOrderPayment);
        server.route("/student/api/v2/order/status", true, this::getOrderStatus);
        server.route("/student/api/v2/order/show", true, this::getLiveCourseOrderDetail);
        server.route("/student/api/v2/order/list", true, this::getOrderList);
        server.route("/student/api/v2/order/cancel", true, this::deleteLiveCourseOrder);
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    // ---- vouchers ------------------------------------------------------------------------------

    /** A voucher's state now: 2 usable, 3 used, 4 expired. */
    private static int couponStatus(JsonObject coupon) {
        if ("used".equals(str(coupon, "status"))) {
            return 3;
        }
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(str(coupon, "begin_at"), TIME))
                || now.isAfter(LocalDateTime.parse(str(coupon, "finish_at"), TIME))) {
            return 4;
        }
        return 2;
    }

    private List<JsonObject> myCoupons(JsonObject user) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement e : store.list("coupons")) {
            if (HomeApi.intOf(e.getAsJsonObject(), "user_id") == Store.userId(user)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("calculate_status", couponStatus(e.getAsJsonObject()));
                item.remove("user_id");
                coupons.add(item);
            }
        }
        coupons.sort((a, b) -> HomeApi.intOf(a, "calculate_status") - HomeApi.intOf(b, "calculate_status"));
        return coupons;
    }

    /** Empty body. → ListDTO<VoucherListItemBean> of the user's vouchers, usable first */
    private JsonElement getCouponList(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        myCoupons(call.user).forEach(list::add);
        return HomeApi.listDto(list, 1);
    }

    /** {page, page_size, order} → ListDTO<VoucherListItemBean>, usable first */
    private JsonElement getVoucherList(ApiServer.Call call) {
        return page(call, myCoupons(call.user));
    }

    // ---- orders --------------------------------------------------------------------------------

    /** One page (page from 1, page_size) of the items as a ListDTO. */
    private static JsonObject page(ApiServer.Call call, List<JsonObject> items) {
        int size = Math.max(1, call.num("page_size", 10));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        return HomeApi.listDto(list, (items.size() + size - 1) / size);
    }

    /** The user's order with this sn (an unpaid one past its time becomes "CLOSED"), or a refusal. */
    private JsonObject myOrder(ApiServer.Call call) {
        JsonObject order = store.find("orders", "order_sn", call.str("sn"));
        if (order == null || HomeApi.intOf(order, "user_id") != Store.userId(call.user)) {
            throw new ApiServer.Fail("订单不存在");
        }
        return expire(order);
    }

    private static JsonObject expire(JsonObject order) {
        if ("WAITING".equals(str(order, "status"))
                && LocalDateTime.now().isAfter(LocalDateTime.parse(str(order, "expire_time"), TIME))) {
            order.addProperty("status", "CLOSED");
        }
        return order;
    }

    /** The OrderBean fields of a stored order. */
    private static JsonObject orderBean(JsonObject order) {
        JsonObject bean = order.deepCopy();
        bean.remove("goods_id");
        bean.remove("coupon_code");
        return bean;
    }

    /** {goods_id} → LiveCourseWaitingOrderBean {has_order, order}: the user's unpaid order of the goods */
    private JsonElement getWaitingOrderGoods(ApiServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("has_order", false);
        for (JsonElement e : store.list("orders")) {
            JsonObject order = expire(e.getAsJsonObject());
            if (HomeApi.intOf(order, "user_id") == Store.userId(call.user) && str(order, "goods_id").equals(call.str("goods_id"))
                    && "WAITING".equals(str(order, "status"))) {
                answer.addProperty("has_order", true);
                answer.add("order", orderBean(order));
            }
        }
        return answer;
    }

    /**
     * {goods_id, coupon_code ("" for none)} → LiveCourseOrderBean {order}: an unpaid order of a paid
     * goods the user has not bought, less a usable voucher of the user's (which must leave something to
     * pay and whose minimum the price reaches).
     */
    private JsonElement createLiveCourseOrder(ApiServer.Call call) {
        JsonObject goods = store.find("goods", "id", String.valueOf(call.str("goods_id")));
        if (goods == null) {
            throw new ApiServer.Fail("课程不存在");
        }
        BigDecimal total = new BigDecimal(str(goods, "current_price"));
        if (total.signum() <= 0) {
            throw new ApiServer.Fail("免费课程无需下单");
        }
        int courseId = HomeApi.intOf(goods, "course_id");
        for (JsonElement e : store.list("user_courses")) {
            JsonObject uc = e.getAsJsonObject();
            if (HomeApi.intOf(uc, "user_id") == Store.userId(call.user) && HomeApi.intOf(uc, "course_id") == courseId) {
                throw new ApiServer.Fail("您已报名该课程");
            }
        }
        if (((JsonObject) getWaitingOrderGoods(call)).get("has_order").getAsBoolean()) {
            throw new ApiServer.Fail("您有该课程的待支付订单");
        }
        BigDecimal cash = total;
        String couponCode = call.str("coupon_code");
        if (couponCode != null && !couponCode.isEmpty()) {
            JsonObject coupon = store.find("coupons", "coupon_token", couponCode);
            if (coupon == null || HomeApi.intOf(coupon, "user_id") != Store.userId(call.user) || couponStatus(coupon) != 2
                    || total.compareTo(new BigDecimal(str(coupon, "min_amount"))) < 0) {
                throw new ApiServer.Fail("该优惠券不可用");
            }
            cash = total.subtract(new BigDecimal(coupon.getAsJsonObject("coupon_info").get("amount").getAsString()));
            if (cash.signum() <= 0) {
                throw new ApiServer.Fail("该优惠券不可用");
            }
        }
        JsonObject course = store.find("courses", "id", String.valueOf(courseId));
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = new JsonObject();
        order.addProperty("id", nextOrder);
        order.addProperty("user_id", Store.userId(call.user));
        order.addProperty("order_sn", String.format("LS%s%04d", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), nextOrder++));
        order.addProperty("title", str(course, "title"));
        order.addProperty("description", str(course, "period"));
        order.addProperty("status", "WAITING");
        order.addProperty("platform", "ANDROID");
        order.addProperty("origin_total_amount", str(goods, "original_price"));
        order.addProperty("total_amount", total.setScale(2).toPlainString());
        order.addProperty("cash_pay_amount", cash.setScale(2).toPlainString());
        order.addProperty("source_type", "goods");
        order.addProperty("source_id", str(goods, "id"));
        order.addProperty("goods_id", str(goods, "id"));
        order.addProperty("coupon_code", couponCode == null ? "" : couponCode);
        order.addProperty("sub_time", now.format(TIME));
        order.addProperty("expire_time", now.plusMinutes(MINUTES_TO_PAY).format(TIME));
        order.addProperty("pay_time", "");
        order.addProperty("express_status", "");
        store.list("orders").add(order);
        JsonObject answer = new JsonObject();
        answer.add("order", orderBean(order));
        return answer;
    }

    private JsonObject waiting(ApiServer.Call call) {
        JsonObject order = myOrder(call);
        if (!"WAITING".equals(str(order, "status"))) {
            throw new ApiServer.Fail("CLOSED".equals(str(order, "status")) ? "订单已超时，请重新下单" : "订单不可支付");
        }
        return order;
    }

    /**
     * {sn, type: WEIXIN | ALIPAY} → LiveCoursePaymentBean: a prepay order (WeChat fields or the Alipay
     * order string). No pay service stands behind it: the order stays unpaid.
     */
    private JsonElement getOrderPayment(ApiServer.Call call) {
        JsonObject order = waiting(call);
        String sn = str(order, "order_sn");
        JsonObject answer = new JsonObject();
        if ("WEIXIN".equals(call.str("type"))) {
            JsonObject weixin = new JsonObject();
            weixin.addProperty("appid", "wx-app");
            weixin.addProperty("partnerid", "1900000109");
            weixin.addProperty("prepayid", "wx" + sn);
            weixin.addProperty("package", "Sign=WXPay");
            weixin.addProperty("noncestr", Integer.toHexString(sn.hashCode()));
            weixin.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            weixin.addProperty("paySign", "unsigned");
            answer.add("weixin", weixin);
        } else if ("ALIPAY".equals(call.str("type"))) {
            answer.addProperty("alipay", "out_trade_no=" + sn + "&total_amount=" + str(order, "cash_pay_amount"));
        } else {
            throw new ApiServer.Fail("不支持的支付方式");
        }
        order.addProperty("pay_type", call.str("type"));
        return answer;
    }

    /** {sn} → OrderPayStatusBean {status} */
    private JsonElement getOrderStatus(ApiServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", str(myOrder(call), "status"));
        return answer;
    }

    /** An order as LiveOrderDetailBean: its fields, order, goods {id, title, subject, course}. */
    private JsonObject detail(JsonObject order) {
        JsonObject bean = orderBean(order);
        bean.add("order", orderBean(order));
        JsonObject goods = store.find("goods", "id", str(order, "goods_id"));
        JsonObject course = store.find("courses", "id", goods.get("course_id").getAsString());
        JsonObject goodsBean = new JsonObject();
        goodsBean.addProperty("id", HomeApi.intOf(goods, "id"));
        goodsBean.addProperty("title", str(course, "title"));
        goodsBean.addProperty("subject", str(course, "subject_title"));
        goodsBean.add("course", LiveApi.courseBean(store, course));
        bean.add("goods", goodsBean);
        return bean;
    }

    /** {sn} → LiveOrderDetailBean */
    private JsonElement getLiveCourseOrderDetail(ApiServer.Call call) {
        return detail(myOrder(call));
    }

    /** {page, page_size} → ListDTO<LiveOrderDetailBean> of the user's paid orders, newest first */
    private JsonElement getOrderList(ApiServer.Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (HomeApi.intOf(order, "user_id") == Store.userId(call.user) && "SUCCESS".equals(str(order, "status"))) {
                items.add(0, detail(order));
            }
        }
        return page(call, items);
    }

    /** {sn} → {}: an unpaid order is cancelled */
    private JsonElement deleteLiveCourseOrder(ApiServer.Call call) {
        waiting(call).addProperty("status", "CANCELLED");
        return new JsonObject();
    }
}

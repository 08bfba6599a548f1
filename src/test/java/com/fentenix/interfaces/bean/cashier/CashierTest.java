package com.fentenix.interfaces.bean.cashier;

import static org.junit.Assert.assertEquals;

import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    private final Cashier cashier = Cashier.instance();

    private List<Paytype_Schema> payTypes(String fee, String types) {
        Order_Schema order = new Gson().fromJson("{FeeInfo:[{Price:" + fee + "}],PayType:[" + types + "]}", Order_Schema.class);
        cashier.init();
        cashier.notifyFeeInfo(order);
        cashier.notifyPayTypeInfo(order);
        return cashier.getmPaytypeSchema();
    }

    @Test
    public void filtersPayTypesByTheirLimitsOnTheDiscountedPrice() {
        List<Paytype_Schema> all = payTypes("600", "{Discount:100,Minpayfee:600,MaxPayFee:600},"
                + "{Discount:102,Minpayfee:1,MaxPayFee:611},{Discount:100,Minpayfee:601,MaxPayFee:9999},{Discount:102,Minpayfee:612,MaxPayFee:612}");
        assertEquals(612, cashier.getFinalPay(all.get(1)));
        assertEquals(Arrays.asList(all.get(0), all.get(3)), cashier.getmFilterPaytypeSchema());
    }

    @Test
    public void chargeValuesFollowTheRechargeRate() {
        Paytype_Schema card = payTypes("600", "{RechrRate:102,Minpayfee:100,MaxPayFee:1100}").get(0);
        cashier.nofityChargeTypeInfo(Arrays.asList(1, 10, 100));
        assertEquals(Arrays.asList(1, 10), cashier.getChargeValueWith(card));
        cashier.notifyPayTypeSelChanged(card);
        assertEquals(51, cashier.getFinalChargePrice(50));
    }
}

package com.fentenix.interfaces.callback;

import com.fentenix.interfaces.network.protocol.schemas.Paytype_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

public interface PayCallback {
    void OnorderSuccess();

    /** hints: null, 或 [payInfo json, View_Schema] */
    void onOrderFail(String cpOrderID, int retCode, String retMsg, Object... hints);

    void onQueryPrev(String cpOrderPrev, Paytype_Schema prevPayType, int retCode, String retMsg);

    void onPayFail(String cpOrderID, int retCode, String retMsg, View_Schema viewSchema);

    void onPaying(String cpOrderID, View_Schema viewSchema);

    void onPaySuccess(String cpOrderID, View_Schema viewSchema);

    void onPayCancel(int declineCode);

    void update(int ignoreLast);

    void updateOrderID(String cpOrder);
}

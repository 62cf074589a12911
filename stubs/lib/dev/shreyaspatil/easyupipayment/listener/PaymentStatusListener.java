/*
 * Stand-in for the EasyUpiPayment library's listener (the library is not served here).
 */
package dev.shreyaspatil.easyupipayment.listener;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

public interface PaymentStatusListener {
    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onTransactionCancelled();
}

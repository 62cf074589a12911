/*
 * Stand-in for the EasyUpiPayment library (not served by the registries here). It opens no UPI
 * app: startPayment reports the outcome at once, and that outcome is FAILURE, an unpaid payment,
 * unless a test's own call to setNextOutcome chose another for the next payment.
 */
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

public class EasyUpiPayment {
    private static TransactionStatus nextOutcome = TransactionStatus.FAILURE;

    private final String transactionId;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Builder builder) {
        this.transactionId = builder.transactionId;
    }

    /** For tests only: the outcome of the next payment; later ones are unpaid again. */
    public static void setNextOutcome(TransactionStatus status) {
        nextOutcome = status;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        TransactionStatus status = nextOutcome;
        nextOutcome = TransactionStatus.FAILURE;
        if (listener != null) {
            listener.onTransactionCompleted(new TransactionDetails(transactionId, status));
        }
    }

    public static class Builder {
        private String transactionId;

        public Builder(Activity activity) {
        }

        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setPayeeMerchantCode(String code) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String refId) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        /**
         * Checks none of the fields. The library's build() throws when a required one, such as the
         * payee VPA, is missing.
         */
        public EasyUpiPayment build() {
            return new EasyUpiPayment(this);
        }
    }
}

/*
 * Stand-in for the EasyUpiPayment library's transaction details (the library is not served here).
 */
package dev.shreyaspatil.easyupipayment.model;

/**
 * Holds only the id and status, fewer fields than the library's details.
 */
public class TransactionDetails {
    private final String transactionId;
    private final TransactionStatus transactionStatus;

    public TransactionDetails(String transactionId, TransactionStatus transactionStatus) {
        this.transactionId = transactionId;
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }
}

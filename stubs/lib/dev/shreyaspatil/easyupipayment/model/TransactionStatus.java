/*
 * Stand-in for the EasyUpiPayment library's transaction status (the library is not served here).
 */
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
    SUCCESS, SUBMITTED, FAILURE
}

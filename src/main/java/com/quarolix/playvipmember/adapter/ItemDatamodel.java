/*
 * Holds two int values, an id and a name. The constructor takes them in that order, and afterwards
 * they are only read through getters.
 */
package com.quarolix.playvipmember.adapter;

public class ItemDatamodel {
    int ExpenseName, ExpenseId ;

    public ItemDatamodel(int expenseId, int expenseName) {
        ExpenseId = expenseId;
        ExpenseName = expenseName;
    }

    public int getExpenseId() {
        return ExpenseId;
    }

    public int getExpenseName() {
        return ExpenseName;
    }
}

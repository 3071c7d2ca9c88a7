/*
 * Immutable request that holds the target bank card number and the amount to withdraw.
 */
package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Withdraws money (cents) to a bank card.
 */
public class WithdrawCashRequest extends ApiRequest {
    private String bankCard;
    /**
     * A long count of cents, so 12.50 is sent as 1250.
     */
    private long money;

    public WithdrawCashRequest(String bankCard, long money) {
        this.bankCard = bankCard;
        this.money = money;
    }

    public String getBankCard() {
        return bankCard;
    }

    public long getMoney() {
        return money;
    }
}

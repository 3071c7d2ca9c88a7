/*
 * Groups the price options of one payable type: the outer object holds the type and a list of
 * Config entries. Only Config implements Serializable; the outer class does not.
 */
package com.pribetor.ouhe.models;

import java.io.Serializable;
import java.util.List;

/**
 * The prices of one thing to pay for.
 */
public class PayConfigModel {
    private Integer type;
    /**
     * Null until set; the setter keeps the list it is given.
     */
    private List<Config> configs;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<Config> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Config> configs) {
        this.configs = configs;
    }

    /**
     * One price (money in cents).
     */
    public static class Config implements Serializable {
        private Integer payConfigId;
        /**
         * Long amounts, so a price of 12.00 in the currency unit is stored as 1200. oldMoney sits
         * beside it, and nothing here ties the two together.
         */
        private Long money;
        private Long oldMoney;
        private String label;
        private String exchange;
        /**
         * Boxed Integer with no meaning fixed here; it is null until set.
         */
        private Integer activity;

        public Integer getPayConfigId() {
            return payConfigId;
        }

        public void setPayConfigId(Integer payConfigId) {
            this.payConfigId = payConfigId;
        }

        public Long getMoney() {
            return money;
        }

        public void setMoney(Long money) {
            this.money = money;
        }

        public Long getOldMoney() {
            return oldMoney;
        }

        public void setOldMoney(Long oldMoney) {
            this.oldMoney = oldMoney;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getExchange() {
            return exchange;
        }

        public void setExchange(String exchange) {
            this.exchange = exchange;
        }

        public Integer getActivity() {
            return activity;
        }

        public void setActivity(Integer activity) {
            this.activity = activity;
        }
    }
}

package com.pribetor.ouhe.api.request;

import com.pribetor.ouhe.api.ApiRequest;

/**
 * Converts European odds (win, draw, lose) into Asian handicaps, for a company whose
 * odds sum to company (3.80, 3.85, 3.90 or 3.95).
 */
public class EuropeChangeAsiaRequest extends ApiRequest {
    private double company;
    private double win;
    private double draw;
    private double lose;

    public EuropeChangeAsiaRequest(double company, double win, double draw, double lose) {
        this.company = company;
        this.win = win;
        this.draw = draw;
        this.lose = lose;
    }

    public double getCompany() {
        return company;
    }

    public double getWin() {
        return win;
    }

    public double getDraw() {
        return draw;
    }

    public double getLose() {
        return lose;
    }
}

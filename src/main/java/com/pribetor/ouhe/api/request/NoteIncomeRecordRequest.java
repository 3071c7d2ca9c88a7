package com.pribetor.ouhe.api.request;

/**
 * One page of the user's note income.
 */
public class NoteIncomeRecordRequest extends PagedRequest {

    public NoteIncomeRecordRequest() {
    }
}

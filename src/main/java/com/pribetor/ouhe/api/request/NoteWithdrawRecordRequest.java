package com.pribetor.ouhe.api.request;

/**
 * One page of the user's withdrawals.
 */
public class NoteWithdrawRecordRequest extends PagedRequest {

    public NoteWithdrawRecordRequest() {
    }
}

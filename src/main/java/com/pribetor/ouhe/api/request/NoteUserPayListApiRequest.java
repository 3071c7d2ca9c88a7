package com.pribetor.ouhe.api.request;

/**
 * One page of the notes the user bought.
 */
public class NoteUserPayListApiRequest extends PagedRequest {

    public NoteUserPayListApiRequest() {
    }
}

package com.pribetor.ouhe.repository;

/**
 * The state of one load: running, done, done with nothing more to load, or failed with the
 * server's code and message. The fixed states are single instances, compared by identity.
 */
public class NetworkState {

    public enum State {
        RUNNING,
        SUCCESS,
        FAILED,
        NO_MORE_DATA,
        NO_DATA_INIT
    }

    public static final NetworkState LOADING = new NetworkState(State.RUNNING, null, null);
    public static final NetworkState SUCCESS = new NetworkState(State.SUCCESS, null, null);
    /** The last page was loaded: there is nothing after it (or the first load was empty). */
    public static final NetworkState NO_MORE_DATA = new NetworkState(State.NO_MORE_DATA, null, null);
    /** The first load found no data at all. */
    public static final NetworkState NO_DATA_INIT = new NetworkState(State.NO_DATA_INIT, null, null);

    private final State state;
    private final String code;
    private final String msg;

    private NetworkState(State state, String code, String msg) {
        this.state = state;
        this.code = code;
        this.msg = msg;
    }

    public static NetworkState error(String code, String msg) {
        return new NetworkState(State.FAILED, code, msg);
    }

    public State getState() {
        return state;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

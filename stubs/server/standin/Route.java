/*
 * Part of the stand-in for the app's SOAP web service (see StandInServer): one service method.
 */
package standin;

/**
 * One method of the stand-in service. It reads the request from call, works on store and writes
 * its answer (or nothing, which sends an empty response element). An exception becomes a Fault.
 */
public interface Route {
    void call(Store store, Call call, Answer answer) throws Exception;
}

/*
 * Plain holder with three public fields and no behavior.
 */
package com.norvolio.games.surgeon;

public class TrackingEventInfo {
    public String eventID;
    public int intVal;
    public String paramInfo;
}

package com.ibm.etools.systems.view;

/**
 * A listener that is notified when a long running request starts or ends.
 */
public interface ISystemLongRunningRequestListener {
    
     /**
      * Listeners are given an event both when a long running request starts and when it ends.
      */
     public static final String copyright =
   	 "(c) Copyright IBM Corporation 2002.";
   	 
    /**
     * Start a long running request
     */
    public void startingLongRunningRequest(SystemLongRunningRequestEvent event);
    /**
     * Terminate a long running request.
     */
    public void endingLongRunningRequest(SystemLongRunningRequestEvent event);
}

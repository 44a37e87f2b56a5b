/*
 * Defines the short string keys used to save view state in a memento, one key per kind of element:
 * connection, subsystem, filter pool reference, filter reference, filter string reference and
 * remote object.
 */
package com.ibm.etools.systems.view;

public interface ISystemMementoConstants 
{
     public static final String copyright =
   	 "(c) Copyright IBM Corporation 2002.";
   	 
    /**
     * Memento keys
     */
    public static final String    MEMENTO_KEY_CONNECTION       = "Conn";       //$NON-NLS-1$
    public static final String    MEMENTO_KEY_SUBSYSTEM        = "Subs";        //$NON-NLS-1$
    public static final String    MEMENTO_KEY_FILTERPOOLREFERENCE = "FPoolRef"; //$NON-NLS-1$
    public static final String    MEMENTO_KEY_FILTERREFERENCE  = "FRef"; //$NON-NLS-1$
    public static final String    MEMENTO_KEY_FILTERSTRINGREFERENCE = "FSRef"; //$NON-NLS-1$
    public static final String    MEMENTO_KEY_REMOTE           = "Remote";     //$NON-NLS-1$
}

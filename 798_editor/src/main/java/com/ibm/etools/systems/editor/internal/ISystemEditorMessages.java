package com.ibm.etools.systems.editor.internal;

/**
 * Interface fields are implicitly static and final, so implementing classes can use these codes
 * unqualified.
 */
public interface ISystemEditorMessages 
{
   public static final String copyright ="(c) Copyright Example Systems 2002, 2006."; //$NON-NLS-1$
   public static final String MSG_AUTOSAVE_EXISTS = "RSLE0100"; //$NON-NLS-1$
   public static final String MSG_AUTOSAVE_CONFLICT = "RSLE0101"; //$NON-NLS-1$
   public static final String MSG_ACTION_NOTAVAIL = "RSLG0201"; //$NON-NLS-1$   

}

/*
 * Contract shared by prompt dialogs for passing an input object in, reading an output object back,
 * and reporting whether the dialog was cancelled.
 */
package com.ibm.etools.systems.core.ui.dialogs;

/**
 * Public interface for all SystemPrompDialog's
 */
public interface ISystemPromptDialog
{
  public static final String copyright =  "(c) Copyright Acme Widgets 2002.";

    public void setInputObject(Object inputObject);

	public Object getInputObject();		
	
	public Object getOutputObject();		

	public boolean wasCancelled();
	
		
}

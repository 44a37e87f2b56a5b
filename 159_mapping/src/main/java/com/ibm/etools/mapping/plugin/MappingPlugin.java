/*
 * Plug-in class for the mapping tool: it keeps a static reference to itself and shows error
 * dialogs asynchronously on the shell's display thread.
 */
package com.ibm.etools.mapping.plugin;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Provide a base plugin and bundle implementation for the plug-in.
 */
public final class MappingPlugin extends MFTAbstractUIPlugin
{
	private static MappingPlugin instance;
	
	public final static String  PLUGIN_ID = "com.ibm.etools.mft.mapping"; 	   //$NON-NLS-1$
	 
	public static final MappingPlugin getInstance()
	{
	  // Used only when the constructor has not yet stored an instance.
	  if ( instance == null )
		  instance = (MappingPlugin)getInstance(PLUGIN_ID);
	  return instance ;
	}
	  
	/**
	 * Create a new integration plug-in for the plug-in.
	 */ 
	public MappingPlugin() 
	{
		super();
		instance = this;
	}

	public
	final void postError(
		String		title,
		String		message
	)
	{
		String[]      buttonLabels = {IDialogConstants.OK_LABEL}; 
		final MessageDialog dialog = new MessageDialog(getShell(), title, null, message, MessageDialog.ERROR, buttonLabels, 0); 
		// asyncExec queues the open and returns at once, so postError does not wait for the
		// dialog.
		getShell().getDisplay().asyncExec(new Runnable()
    	{
  			public
    		void run()
    		{
    			dialog.open();
    		}
  		});
	}
}

package com.ibm.etools.mft.gplang.plugin;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

public final class GplangPlugin 
extends MFTAbstractUIPlugin 
{
	public static final String copyright ="Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public final static String PLUGIN_ID = "com.ibm.etools.mft.gplang"; //$NON-NLS-1$
	private static GplangPlugin instance;
    public Resource gplResource;
      
    /**
     * Returns the instance set by the constructor; only if none exists yet is it looked up by
     * PLUGIN_ID through the base class.
     */
    public static final GplangPlugin getInstance() {
        if (instance == null) {
            instance = 
                (GplangPlugin)
                  MFTAbstractUIPlugin.getInstance(PLUGIN_ID);
        }

        return instance;
    }

  public GplangPlugin() {
    super();
    // Records the platform-created instance so getInstance never needs the lookup once the plugin
    // is constructed.
    instance = this;
  }

  /**
   * Post an error to the user.  Normally this represents some kind
   * of runtime failure of this plugin.
   */
  public final void postError(
    String dialogTitle, String message)
  {
		// Display Error Dialog
		String[] buttons = { IDialogConstants.OK_LABEL };
		// The dialog is built on the calling thread, but opening it is left to the display thread.
		final MessageDialog msgDlg =
        new MessageDialog(this.getShell(), 
    			dialogTitle, null,
    			message, MessageDialog.ERROR,
    			buttons, 0);
		// asyncExec returns at once, so postError never blocks the caller waiting for the user to
		// press OK.
		getShell().getDisplay().asyncExec(new Runnable() {   
			public void run() {
			  msgDlg.open();
			}
		});
  }
  
  public void startup() throws CoreException
  {
  }
  
  /**
   * Looks up the given key in the plugin's resource bundle and formats
   * the message with the given arguments.  Returns the key itself if
   * no such message exists.
   */
  public final String getString(String key, Object[] args) 
  {
  	// Returns the key unchanged when the bundle has no entry for it, so a missing message shows
  	// its key rather than failing.
  	String message;
  	try 
  	{
  		ResourceBundle bundle = this.getResourceBundle();
  		String pattern = bundle.getString(key);
  		// Arguments fill the {0}, {1} placeholders of the bundle pattern; for example "Cannot open
  		// {0}" with {"a.xml"} gives "Cannot open a.xml".
  		MessageFormat formatter = new MessageFormat(pattern);
  		message = formatter.format(args);
  	} 
  	catch (MissingResourceException x) 
  	{
  		// Something went wrong getting the string
  		// Use the key instead of the message text
  		message = key;
  	}
  	return message;
  }  

}

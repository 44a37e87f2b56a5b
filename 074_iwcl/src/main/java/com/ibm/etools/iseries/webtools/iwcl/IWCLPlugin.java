package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageFile;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleContext;

public class IWCLPlugin extends SystemBasePlugin
{
    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2004  All Rights Reserved."; //$NON-NLS-1$

	public static boolean debug = false;

	private static IWCLPlugin plugin;
	private static ResourceBundle resourceBundle = null;
	private static SystemMessageFile messageFile = null;
    private static DummyWizardPage    dummyWizardPage;	

	public IWCLPlugin() 
	{
		super();
		// The framework creates this instance, and getDefault returns it. Static methods called
		// before construction find null.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 * 
	 * @param context BundleContext
	 * @exception Exception
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		String bundleName = "iwclResources"; //$NON-NLS-1$
		resourceBundle = ResourceBundle.getBundle(bundleName);
		// The bundle and the message file are loaded at start; getResourceString and
		// getPluginMessage depend on them, so they fail before start has run.
		messageFile = loadMessageFile(getBundle(), "iwclmessages.xml");	 //$NON-NLS-1$
        
        // The page exists only to carry a dialog settings section. It is never shown, since
        // createControl creates nothing.
        dummyWizardPage = new DummyWizardPage("iwcl"); //$NON-NLS-1$
        // Set the dialog settings (this is a dummy object anyway)
        IDialogSettings workbenchSettings = getDefault().getDialogSettings();
        IDialogSettings section = workbenchSettings.getSection("IWCL"); //$NON-NLS-1$
        // Reuse the stored IWCL section when it exists, so saved settings carry over between
        // sessions; otherwise make a new one.
        if (section == null) 
        {
            section = workbenchSettings.addNewSection("IWCL"); //$NON-NLS-1$
        }
        dummyWizardPage.setDialogSettings(section);		
	}

	/**
	 * This method is called when the plug-in is stopped
	 * 
	 * @param context BundleContext
	 * @exception Exception
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return IWCLPlugin the plugin singleton
	 */
	public static IWCLPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Gets URL to where plugin is installed
	 */ 
	public static URL getPluginInstallURL()
	{
		try
		{
		    // Any failure, including a plugin not yet started, gives null instead of an exception.
		    return Platform.resolve(getDefault().getBundle().getEntry("/")); //$NON-NLS-1$
		    
		}
		catch(Exception e)
		{		
		    return null;
		}
	}

	/**
	 * Gets image descriptor for a given image file name
	 * 
	 * @param relativePath String the image path below the icons folder
	 * @return ImageDescriptor the descriptor
	 */
	public ImageDescriptor getImageDescriptor(String relativePath) {
		URL url = null;
		String baseURL = "icons/"; //$NON-NLS-1$
		try {
			URL installURL = getPluginInstallURL();
			// A null installURL makes the URL constructor treat the path as absolute, which can
			// throw MalformedURLException and return null. Note that an image that is missing
			// still yields a descriptor, not null.
			url = new URL(installURL, baseURL + relativePath);
            		return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			return null;
		}
	}	
		
	/**
	 * Returns the ID of the plugin
	 */
	public static String getPluginId()
	{
		return getDefault().getBundle().getSymbolicName();
	}

	public static String getFormattedResourceString(String key, Object args[]) {
		// A missing key gives '!key!', and that text is then formatted with args.
		return  MessageFormat.format(getResourceString(key), args);
	}

	/**
	 * Returns the workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or '!key!' if not found.
	 */
	public static String getResourceString(String key) {
		try {
			// Dots and hyphens in keys are stored as underscores in the bundle, so "a.b-c" is
			// looked up as "a_b_c". The '!key!' fallback shows the changed key.
			key = key.replace('.', '_');
			key = key.replace('-', '_');
			return resourceBundle.getString(key);
		} catch (Exception e) {
			// Any failure, a missing key or a bundle not yet loaded, is turned into this marker
			// instead of being thrown.
			return new StringBuffer().append('!').append(key).append('!').toString();
		}
	}
	/**
	 * Return given message from this plugin's message file
	 */
	public static SystemMessage getPluginMessage(String messageId)
	{
		return getMessage(messageFile, messageId);	
	}

	/**
	 *  For adding to the registry shared images
	 *  Each image that is required by the plugin must be specified here
	 */
	protected void initializeImageRegistry() 
	{   		
	    final String basePath = getIconPath();
	    final String keyPrefix = "com.ibm.etools.iseries.webtools.iwcl."; //$NON-NLS-1$
		String key;
		
		// The key uses backslashes and goes both into the registry id and into the file path.
		// Lookups must use exactly the same string, for example
		// "com.ibm.etools.iseries.webtools.iwcl.full\pal16\cbx.gifIcon".
		key = "full\\pal16\\cbx.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\ef.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\ckb.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\label.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\lbx.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\mle.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\pb.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\radio.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\image.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\imagePb.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\hyperlink.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\table.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\form.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
		key = "full\\pal16\\tableHTML.gif"; //$NON-NLS-1$
		putImageInRegistry(keyPrefix + key + "Icon", basePath + key); //$NON-NLS-1$
	}
	/**
	 * Convenience method to display given message to user.
	 */
	public static boolean displayMessage(Shell shell, String messageId, boolean showDetailsFlag)
	{
		// The return value is true unless a question is answered no. With details shown, the
		// answer is never read, so this version always returns true.
		boolean ok = true;
		SystemMessage msg = getPluginMessage(messageId);
		if (showDetailsFlag)
		{
			SystemMessageDialog d = new SystemMessageDialog(shell,msg);
			d.open();
		}
		else
		{
			char severity = msg.getIndicator();
			switch (severity)
			{
				case 'W': // Warning
				    MessageDialog.openWarning(shell,messageId,msg.getLevelOneText());				
				    break;
				case 'I': // Information
				    MessageDialog.openInformation(shell,messageId,msg.getLevelOneText());
				    break;
				case 'Q': // Question - return answer to caller(!)
					ok = MessageDialog.openQuestion(shell,messageId,msg.getLevelOneText()); 
					break;
				default:  // error!
				    MessageDialog.openError(shell,messageId,msg.getLevelOneText());				    
				    break;
			}
		}			
		return ok;
	}
	/**
	 * Convenience method to display given message to user, substituting given substitution variable values into any &n; in the message.
	 */
	public static boolean displayMessage(Shell shell, String messageId, Object[] subs, boolean showDetailsFlag)
	{
		boolean ok = true;
		SystemMessage msg = getPluginMessage(messageId);
		// Substitution happens before either dialog is built, so both show the filled-in text.
		msg.makeSubstitution(subs);
		if (showDetailsFlag)
		{
			SystemMessageDialog d = new SystemMessageDialog(shell,msg);
			switch (msg.getIndicator())
			{
				case 'Q': // Question - return answer to caller(!)
					// Unlike the overload without subs, the details dialog here also returns the
					// answer to a question.
					ok = d.openQuestion();
					break;
				default:  
				    d.open();
				    break;
			}
		}
		else
		{
			char severity = msg.getIndicator();
			switch (severity)
			{
				case 'W': // Warning
				    MessageDialog.openWarning(shell,messageId,msg.getLevelOneText());				
				    break;
				case 'I': // Information
				    MessageDialog.openInformation(shell,messageId,msg.getLevelOneText());
				    break;
				case 'Q': // Question - return answer to caller(!)
					ok = MessageDialog.openQuestion(shell,messageId,msg.getLevelOneText()); 
					break;
				default:  // error!
				    MessageDialog.openError(shell,messageId,msg.getLevelOneText());				    
				    break;
			}
		}			
		return ok;
	}	
	/**
	 * Convenience method to log an error to the plugin log file, given an exception and message ID.
	 */
	public static void logExceptionError(String messageId, Throwable exc)
	{
		// A message id missing from the file makes getPluginMessage's result null, and this line
		// then throws instead of logging.
		String msgText = messageId+" "+getPluginMessage(messageId).getLevelOneText(); //$NON-NLS-1$
		logError(msgText, exc);
	}
	/**
	 * Convenience method to log an error to the plugin log file, given an exception, message ID and substitution variable values for that message.
	 */
	public static void logExceptionError(String messageId, Object[] subs, Throwable exc)
	{
		SystemMessage msg = getPluginMessage(messageId);
		msg.makeSubstitution(subs);
		String msgText = messageId+" "+msg.getLevelOneText(); //$NON-NLS-1$
		logError(msgText, exc);
	}
	/**
	 * Return the dummy wizard page that holds the dialog store
	 */
	public static DummyWizardPage getDummyWizardPage()
	{
		return dummyWizardPage;
	}	
    
    /**
     * A placeholder wizard page that only holds dialog settings
     */
    protected class DummyWizardPage extends WizardPage
    {
        // Dialog store for the wizard
        private IDialogSettings dialogSettings = null;
        
        /**
         * The constructor
         * @param pageName java.lang.String
         */
        public DummyWizardPage(String pageName)
        {
            super(pageName);                        
        }
        
        /**
         * The method createControl, creates nothing
         * @param parent org.eclipse.swt.widgets.Composite
         */
        public void createControl(Composite parent)
        {
        }
        
        /**
         * The method getDialogSettings of the dialog store
         * @return the IDialogSettings of the dialog store
         */
        public IDialogSettings getDialogSettings()
        {
            return dialogSettings;
        }
        
        /**
         * The method setDialogSettings of the dialog store
         * @param settings the IDialogSettings to set
         */
        public void setDialogSettings(IDialogSettings settings)
        {
            this.dialogSettings = settings;
        }

    }
	    
    
}

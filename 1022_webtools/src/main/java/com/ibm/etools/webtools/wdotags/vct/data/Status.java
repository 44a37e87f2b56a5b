package com.ibm.etools.webtools.wdotags.vct.data;

import com.ibm.etools.webtools.wdotags.WdoTagsPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Provides a reference implementations of the <code>IStatus</code>  interface.
 */
public class Status extends org.eclipse.core.runtime.Status {
	 /**
     * Creates a status object. The created status has no children.
     * 
     * @param severity the severity; one of <code>OK</code>, <code>ERROR</code>, 
     * <code>INFO</code>, <code>WARNING</code>, or <code>CANCEL</code>
     * @param message a human-readable message, localized to the 
     *    current locale
     */
    public Status(int severity, String message) {
    	// Every status uses the plugin class name as its plugin id and code 0.
    	super(severity, WdoTagsPlugin.class.getName(), 0, message, null);
	}
    /**
     * Creates a status object. The created status has no children.
     * 
     * @param severity the severity; one of <code>OK</code>, <code>ERROR</code>, 
     * <code>INFO</code>, <code>WARNING</code>, or <code>CANCEL</code>
     * @param message a human-readable message, localized to the 
     *    current locale
     * @param exception a low-level exception, or <code>null</code> if not 
     *    applicable
     */
    public Status(int severity, String message, Throwable exception) {
    	super(severity, WdoTagsPlugin.class.getName(), 0, message, exception);
	}
    /**
     * Returns one of the <code>IMessageProvider</code> severity contants 
     * that is associated with this status.
     * 
     * @return one of <code>IMessageProvider.NONE</code>, 
     * <code>IMessageProvider.INFORMATION</code>, 
     * <code>IMessageProvider.WARNING</code>,
     * <code>IMessageProvider.ERROR</code>
     */
	public int getMessageProviderSeverity() {
		return getMessageProviderSeverity(getSeverity());
	}
	/**
     * @return one of the <code>IMessageProvider</code> severity contants 
     * that is associated with this severity.
     */
	public static int getMessageProviderSeverity(int severity) {
	    int ret = IMessageProvider.NONE;
	    switch (severity) {
	    case IStatus.OK:
			ret = IMessageProvider.NONE;
			break;
		case IStatus.INFO:
			ret = IMessageProvider.INFORMATION;
			break;
		case IStatus.WARNING:
			ret = IMessageProvider.WARNING;
			break;
		case IStatus.ERROR:
			ret = IMessageProvider.ERROR;
			break;
		}
	    return ret;
	}
}

/*
 * Supplies a web browser editor input for the general test client and lets the workbench restore
 * it through its element factory. saveState writes nothing, so createElement cannot bring back a
 * saved address. Instead it writes a small HTML page with a localized message into the plugin
 * state folder and points the new input at that page's file URL.
 */
package com.ibm.etools.websphere.tools.internal.client;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.Logger;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.URL;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IMemento;

public class GeneralTestClientEditorInput extends com.ibm.etools.webbrowser.WebBrowserEditorInput {
	private static final String ELEMENT_FACTORY_ID = "com.ibm.etools.utc.general.elementFactory"; //$NON-NLS-1$

	/**
	 * Constructor for GeneralTestClientEditorInput.
	 */
	public GeneralTestClientEditorInput() {
		super(null);
	}

	/**
	 * Constructor for GeneralTestClientEditorInput.
	 * 
	 * @param url java.net.URL
	 */
	public GeneralTestClientEditorInput(java.net.URL url) {
		super(url, 0);
	}

	public IAdaptable createElement(IMemento memento) {
		try {
			// If getInvalidInputURL returned null, new URL(null) throws MalformedURLException and
			// the catch below yields an input with no URL.
			return new GeneralTestClientEditorInput(new URL(getInvalidInputURL()));
		} catch (Exception exc) {
			return new GeneralTestClientEditorInput(null);
		}
	}

	public String getFactoryId() {
		return ELEMENT_FACTORY_ID;
	}

	/**
	 * Rewrites utcInvalid.html on every call. It returns null after logging if getting the state
	 * location or writing the file throws.
	 */
	protected static String getInvalidInputURL() {
		try {
			WebSpherePlugin plugin = (WebSpherePlugin) WebSpherePlugin.getInstance();
		    String fileName = plugin.getStateLocation().append("utcInvalid.html").toOSString(); //$NON-NLS-1$
			PrintWriter w = new PrintWriter(new FileWriter(fileName));
		    w.println("<html><head>\n"); //$NON-NLS-1$
		    w.println("<style>body {font-family: Tahoma, Verdana, Arial, Helvetica; font-size: 8pt; margin-top: 2px; margin-left: 2px;}</style>\n"); //$NON-NLS-1$
		    w.println("</head><body bgcolor=#D6D3CE>\n"); //$NON-NLS-1$
			w.println(WebSpherePlugin.getResourceStr("L-GeneralUTCInvalidInput")); //$NON-NLS-1$
		    w.println("</body></html>"); //$NON-NLS-1$
		    w.close();
		    
		    fileName = fileName.replace('\\', '/');
		    return new StringBuffer().append("file://").append(fileName).toString(); //$NON-NLS-1$
		} catch (Exception exc) {
			Logger.println(0, GeneralTestClientEditorInput.class, "getInvalidInputURL()", "Cannot creating utcInvalid.html", exc); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
	}

	/**
	 * @see IEditorInput
	 */
	public String getName() {
		return WebSpherePlugin.getResourceStr("L-ViewGeneralTestClient"); //$NON-NLS-1$
	}
	
	/**
	 * @see IPersistableElement
	 */
	public void saveState(IMemento memento) {
		// do nothing
	}
	
	/**
	 * @see IEditorInput
	 */
	public String getToolTipText() {
		return WebSpherePlugin.getResourceStr("L-ViewGeneralTestClient"); //$NON-NLS-1$
	}
}

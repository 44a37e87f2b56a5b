/*
 * Builds the JSP expression for a service method's URL through ServicesUtil and, when it is
 * non-empty, places it on the system clipboard as plain text, returning the string either way.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal;

import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

/**
 *
 *  Methods for interacting with Clipboard
 *
 */


public class ClipboardHelper {


public ClipboardHelper() {

}

public static String copyUrlToClipBoard (ServiceMethod method) {
	String URL = ServicesUtil.constructURL (method.getService(), method);
	// An empty string skips the clipboard entirely and is returned as is.
	if (URL.length()>0) {
		Clipboard cb = new Clipboard(null);
		TextTransfer textTransfer = TextTransfer.getInstance();
		cb.setContents(new Object[] {URL}, new Transfer[] {textTransfer});
		cb.dispose();
    }
	return URL;
}

}

/*
 * Opens a modal servlet-selection dialog for the given tag attribute. It returns the URL the
 * dialog built, or null when the dialog closes any way other than OK.
 */
package com.ibm.etools.webedit.javaee.proppage.dialogs;

import com.ibm.etools.webedit.proppage.dialogs.ServletMappingProvider;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class JeeServletMappingProvider implements ServletMappingProvider {

	public String getServletMapping(Shell parentShell, DocumentUtil docUtil, String tagName, String attrName) {
		LinkServletDialog dialog = new LinkServletDialog(parentShell, docUtil, tagName, attrName);
		if (dialog.open() == Window.OK) {
			return dialog.getServletMapping();
		}
		return null;
	}
}

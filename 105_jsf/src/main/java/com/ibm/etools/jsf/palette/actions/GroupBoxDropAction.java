/*
 * Asks the user which kind of group box to insert, maps the choice to a tag, taglib URI and
 * preferred prefix, and hands these to the inherited drop action, which inserts the element. The
 * four labels and their descriptions come from resource strings and are shown in an
 * ElementTypePickerDialog; cancelling inserts nothing.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.jface.window.Window;

public class GroupBoxDropAction extends JsfDropAction
{
	public void run()
	{
		HTMLCommandTarget cmdTarget = ActionUtil.getActiveHTMLEditDomain();	
		String[] availableTypes = { ResourceHandler.getString("GroupBoxDropAction.List"),
				ResourceHandler.getString("GroupBoxDropAction.Grid"),
				ResourceHandler.getString("GroupBoxDropAction.SnapToBorder"),
				ResourceHandler.getString("GroupBoxDropAction.JspPanel")}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String[] availableTypesDescr = { ResourceHandler.getString("GroupBoxDropAction.ListDescr"),
				ResourceHandler.getString("GroupBoxDropAction.GridDescr"),
				ResourceHandler.getString("GroupBoxDropAction.SnapToBorderDescr"),
				ResourceHandler.getString("GroupBoxDropAction.JspPanelDescr")}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Holds the length of the longest description, at least 1, for the dialog's use;
		// descriptions of lengths 12, 30, 8 and 20 give 30.
		int maxLen = 1;
		for(int i=0; i<availableTypesDescr.length; i++)
			maxLen = (availableTypesDescr[i].length()>maxLen) ? availableTypesDescr[i].length() : maxLen;

		ElementTypePickerDialog dialog = new ElementTypePickerDialog(cmdTarget.getDialogParent());
		((ElementTypePickerDialog)dialog).setAvailableTypes(availableTypes);
		((ElementTypePickerDialog)dialog).setAvailableTypesDescr(availableTypesDescr);
		((ElementTypePickerDialog)dialog).setMaxLen(maxLen);
		int rc = dialog.open();
		// These default to the standard JSF html panelGrid. They stay in force if the selection
		// matches none of the four labels, but in that case no preferred prefix is set here.
		String taglibUri = "http://java.sun.com/jsf/html";//$NON-NLS-1$
		String tagName = "panelGrid"; //$NON-NLS-1$
		String prefixName = "Grid"; //$NON-NLS-1$
		if (rc == Window.OK) {
			prefixName = ((ElementTypePickerDialog)dialog).getSelectedType();
			if (prefixName == null || prefixName.equalsIgnoreCase("")) { //$NON-NLS-1$
				prefixName = "Grid"; //$NON-NLS-1$
			}
			else {
				// Lowercasing does not affect the matches below, because they all compare ignoring
				// case.
				prefixName = prefixName.toLowerCase();
			}
			if (prefixName.equalsIgnoreCase(ResourceHandler.getString("GroupBoxDropAction.Grid"))){ //$NON-NLS-1$
				taglibUri = "http://java.sun.com/jsf/html";//$NON-NLS-1$
				tagName = "panelGrid"; //$NON-NLS-1$
				super.setPreferredPrefix("h"); //$NON-NLS-1$
			}
			else if (prefixName.equalsIgnoreCase(ResourceHandler.getString("GroupBoxDropAction.List"))){ //$NON-NLS-1$
				taglibUri = "http://www.ibm.com/jsf/html_extended";//$NON-NLS-1$
				tagName = "panelBox"; //$NON-NLS-1$
				super.setPreferredPrefix("hx"); //$NON-NLS-1$
			}
			else if (prefixName.equalsIgnoreCase(ResourceHandler.getString("GroupBoxDropAction.SnapToBorder"))){ //$NON-NLS-1$
				taglibUri = "http://www.ibm.com/jsf/html_extended";//$NON-NLS-1$
				tagName = "panelLayout"; //$NON-NLS-1$
				super.setPreferredPrefix("hx"); //$NON-NLS-1$
			}
			else if (prefixName.equalsIgnoreCase(ResourceHandler.getString("GroupBoxDropAction.JspPanel"))){ //$NON-NLS-1$
				taglibUri = "http://www.ibm.com/jsf/html_extended";//$NON-NLS-1$
				tagName = "jspPanel"; //$NON-NLS-1$
				super.setPreferredPrefix("hx"); //$NON-NLS-1$				
			}
		}
		else{
			return;
		}
		
		super.setNewTagName(tagName);
		super.setNewPrefixName(prefixName);
		super.setNewTagLibUri(taglibUri);
		// Ignoring all attributes stops the parent from copying the palette entry's properties as
		// tag attributes. Ignoring the preferred prefix keeps the palette's preferredprefix from
		// overriding the h or hx prefix set above.
		super.setIgnoreAllAttrs(true);
		super.setIgnorePreferredPrefix(true);
		// Tag name and URI are already non-null here, so the parent keeps them rather than taking
		// the palette entry's values.
		super.run();
	}
}

/*
 * Asks the user to pick a media player kind in a type-picker dialog. The choice is mapped to a
 * player tag in the extended taglib, the inherited drop action is configured with it, and then it
 * runs. If the dialog is closed without OK, nothing is inserted.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.palette.actions.ElementTypePickerDialog;
import com.ibm.etools.jsf.palette.actions.JsfDropAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.swt.widgets.Shell;

public class MediaPlayersDropAction extends JsfDropAction {
	
	public void run() {

		// The edit domain supplies the dialog's parent shell below.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		
		String Generic = ResourceHandler.getString("MediaPlayersDropAction.Generic"); //$NON-NLS-1$
		String Flash = ResourceHandler.getString("MediaPlayersDropAction.Flash"); //$NON-NLS-1$
		String Shockwave = ResourceHandler.getString("MediaPlayersDropAction.Shockwave"); //$NON-NLS-1$
				
		String[] subelementTypes = new String[] {Generic, Flash, Shockwave};
		
		// This array runs parallel to subelementTypes: the description at index i belongs to the
		// label at index i.
		String[] subelementTypesDescr = new String[] {
				ResourceHandler.getString("MediaPlayersDropAction.GenericDescr"), //$NON-NLS-1$
				ResourceHandler.getString("MediaPlayersDropAction.FlashDescr"), //$NON-NLS-1$
				ResourceHandler.getString("MediaPlayersDropAction.ShockwaveDescr")}; //$NON-NLS-1$
		
		// Starts at 1 so the width passed to the dialog is at least 1 even if every description is
		// empty; lengths 12, 30 and 18 give 30.
		int maxLen = 1;
		for (int i = 0; i < subelementTypesDescr.length; i++) 
			maxLen = subelementTypesDescr[i].length() > maxLen ? subelementTypesDescr[i].length():maxLen;

		Shell parent = domain.getDialogParent();
		ElementTypePickerDialog dialog = new ElementTypePickerDialog(parent);		
		dialog.setAvailableTypes(subelementTypes);
		dialog.setAvailableTypesDescr(subelementTypesDescr);
		dialog.setMaxLen(maxLen);		
		int result = dialog.open();
		
		// Any result other than OK skips the whole insert.
		boolean selected = (result == dialog.OK);
		
		String hxTaglibUri = "http://www.ibm.com/jsf/html_extended";
		String selectedType = "Generic Player";
		String hxPrefix = "hx";
		String defaultTag = "playerGenericPlayer";
		
		if (selected) {
			selectedType = dialog.getSelectedType();

			String uri;
			String tag;
			if (selectedType == null || selectedType.equalsIgnoreCase("")) {
				selectedType = "Generic Player";
			} else {
				// Lowercasing is harmless because every comparison below ignores case.
				selectedType = selectedType.toLowerCase();
			}
			
			// The labels are read again from ResourceHandler so they match what the dialog
			// offered.
			if (selectedType.equalsIgnoreCase(ResourceHandler.getString("MediaPlayersDropAction.Generic"))) {  //$NON-NLS-1$
				uri = hxTaglibUri;
				tag = defaultTag;
				setPreferredPrefix(hxPrefix);
			} else if (selectedType.equalsIgnoreCase(ResourceHandler.getString("MediaPlayersDropAction.Flash"))) { //$NON-NLS-1$
				uri = hxTaglibUri;
				tag = "playerFlash";
				setPreferredPrefix(hxPrefix);
				// Only the Flash player gets an autostart attribute.
				setTagAttribute("autostart", "true");
			} else if (selectedType.equalsIgnoreCase(ResourceHandler.getString("MediaPlayersDropAction.Shockwave"))) { //$NON-NLS-1$
				uri = hxTaglibUri;
				tag = "playerShockwave";
				setPreferredPrefix(hxPrefix);
			} else {
				// Any unrecognised label, including the fallback "Generic Player" when it differs
				// from the localized label, becomes the generic player.
				selectedType = ResourceHandler.getString("MediaPlayersDropAction.Generic");
				uri = hxTaglibUri;
				tag = defaultTag;
				setPreferredPrefix(hxPrefix);
			}

			//do actual insert
			super.setNewTagName(tag);
			super.setNewPrefixName(selectedType);
			super.setNewTagLibUri(uri);
			// These settings must all be made before super.run(), which performs the insert with
			// them.
			super.setIgnoreAllAttrs(true);
			super.setIgnorePreferredPrefix(true);
			super.run();

		}

	}
}

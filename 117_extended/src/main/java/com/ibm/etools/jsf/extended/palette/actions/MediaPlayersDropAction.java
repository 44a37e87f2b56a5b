/*
 * Lets the user pick one of five media player kinds in a type picker dialog, maps the choice to a
 * player tag in the html_extended taglib with the hx prefix, then runs the inherited JSF drop with
 * that tag. Names and descriptions are parallel arrays handed to the dialog. Cancelling the dialog
 * inserts nothing.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.actions.ElementTypePickerDialog;
import com.ibm.etools.jsf.palette.actions.JsfDropAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

public class MediaPlayersDropAction extends JsfDropAction {
	public void run() {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		
		String[] values = new String[]{
			Messages.MediaPlayersDropAction_Generic,
			Messages.MediaPlayersDropAction_MediaPlayer,
			Messages.MediaPlayersDropAction_Real,
			Messages.MediaPlayersDropAction_Flash,
			Messages.MediaPlayersDropAction_Shockwave
		};
		
		String[] descriptions = new String[]{
			Messages.MediaPlayersDropAction_GenericDescr,
			Messages.MediaPlayersDropAction_MediaPlayerDescr,
			Messages.MediaPlayersDropAction_RealDescr,
			Messages.MediaPlayersDropAction_FlashDescr,
			Messages.MediaPlayersDropAction_ShockwaveDescr
		};

		// Starts at 1 and keeps the longest description length as the dialog's maximum; for
		// example, lengths 12, 40 and 25 give 40.
		int len = 1;
		for(int i=0;i<descriptions.length;i++){
			len = (descriptions[i].length()>len)?descriptions[i].length():len;	
		}

		Shell shell = actionTarget.getDialogParent();
		ElementTypePickerDialog dlg = new ElementTypePickerDialog(shell);
		dlg.setAvailableTypes(values);
		dlg.setAvailableTypesDescr(descriptions);
		dlg.setMaxLen(len);
		int returnCode = dlg.open();
		String tagName = "playerGenericPlayer";
		if (returnCode == Dialog.OK) {
			String paletteName = dlg.getSelectedType();
		    String tagLibUri = "http://www.ibm.com/jsf/html_extended";
			// A missing or empty selection becomes a fixed name, and if that name matches no
			// message below it falls to the generic branch.
			if(paletteName == null || paletteName.equalsIgnoreCase("")){
		    	paletteName = "Generic Player";
			}else{
		    	paletteName = paletteName.toLowerCase();
			}
	
			// Every comparison ignores case, so lowercasing the selection above does not stop it
			// from matching the localized names.
			if(paletteName.equalsIgnoreCase(Messages.MediaPlayersDropAction_Generic)){
				tagLibUri = "http://www.ibm.com/jsf/html_extended";
				tagName = "playerGenericPlayer";
				setPreferredPrefix("hx");
			}
			else if(paletteName.equalsIgnoreCase(Messages.MediaPlayersDropAction_Flash)){
				tagLibUri = "http://www.ibm.com/jsf/html_extended";
				tagName = "playerFlash";
				setPreferredPrefix("hx");
				// Only the Flash player gets a preset attribute, autostart set to true.
				setTagAttribute("autostart","true");
			}
			else if(paletteName.equalsIgnoreCase( Messages.MediaPlayersDropAction_Shockwave)){
				tagLibUri = "http://www.ibm.com/jsf/html_extended";
				tagName = "playerShockwave";
				setPreferredPrefix("hx");
			}
			else if(paletteName.equalsIgnoreCase(Messages.MediaPlayersDropAction_Real)){
				tagLibUri = "http://www.ibm.com/jsf/html_extended";
				tagName = "playerRealPlayer";
				setPreferredPrefix("hx");
			}
			else if(paletteName.equalsIgnoreCase(Messages.MediaPlayersDropAction_MediaPlayer)){
				tagLibUri = "http://www.ibm.com/jsf/html_extended";
				tagName = "playerMediaPlayer";
				setPreferredPrefix("hx");
			}
			else {
				// Any selection that matches none of the names is treated as the generic player.
				paletteName = Messages.MediaPlayersDropAction_Generic;
				tagLibUri = "http://www.ibm.com/jsf/html_extended";
				tagName = "playerGenericPlayer";
				setPreferredPrefix("hx");
			}
	
			// The tag, taglib and flags are set on the parent action before super.run, so the drop
			// uses this selection.
			super.setNewTagName(tagName);
			super.setNewTagLibUri(tagLibUri);
			super.setIgnoreAllAttrs(true);
			super.setIgnorePreferredPrefix(true);
			super.run();
		}
	}
}

/*
 * Handles a command on the first selected SCLM member by letting the user edit its bidi settings.
 * Nothing happens unless the "sclm bidi enabled" flag in the plugin's SCLM data is true. The
 * member's local and host attribute integers are wrapped in two BidiAttributes objects and shown
 * together in a BidiSettingsDialog. On OK, only the local attributes object is turned back into an
 * integer, stored on the member, and persisted through SclmResourceManager.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.bidi.BidiAttributes;
import com.ibm.etools.team.sclm.bwb.dialog.BidiSettingsDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.handlers.HandlerUtil;

public class BidiSettingsAction extends AbstractHandler {

   public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   TreeMember selectedMember;
   /**
    * Both attribute fields are replaced on each enabled execution, so they only hold the values of
    * the most recent invocation.
    */
   private BidiAttributes hostBidiAttributes = null;
   private BidiAttributes memberClientBidiAttributes = null;

   public Object execute(ExecutionEvent event) throws ExecutionException {
      IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
      Object object = selection.getFirstElement();
      SclmMember member;
      // Only the first selected element is used; any other kind of element raises
      // IllegalStateException.
      if (object instanceof SclmMember){
         member = (SclmMember) object;
      
	      if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
	         memberClientBidiAttributes = new BidiAttributes(member.getLocalBidiAttributes().intValue());
	         hostBidiAttributes = new BidiAttributes(member.getHostBidiAttributes().intValue());
	         
	         BidiSettingsDialog bidiSettingsDialog =
	        	 new BidiSettingsDialog(Display.getDefault().getActiveShell().getShell(),
	        			                hostBidiAttributes,
	        			                memberClientBidiAttributes);
	         // If the dialog is cancelled the member keeps its previous attributes, and nothing is
	         // saved.
	         if (bidiSettingsDialog.open() == Window.OK) {
	        	 // The host attributes are only shown in the dialog and never written back to the
	        	 // member.
	        	 member.setLocalBidiAttributes(memberClientBidiAttributes.getAttributesAsInteger());
	        	 SclmResourceManager.save();
	         }
	      }
	      return null;
      }
      else throw new IllegalStateException();
   }

}

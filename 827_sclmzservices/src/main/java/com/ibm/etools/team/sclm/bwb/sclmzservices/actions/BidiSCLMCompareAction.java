/*
 * Opens a two-way compare editor between a local workspace file and a member fetched from SCLM for
 * the connected user. run first checks for a resource and a logon, then runs a
 * BrowseMemberOperation that lets the user pick library, group, type and member and downloads it
 * to a temporary file. That content is copied into a "deltmp" folder of the config project and
 * given the local file's encoding. When bidi support is on and the local file is smart logical,
 * the copy gets the same marking and isVisual is set for the compare configuration. isEnabled
 * accepts exactly one selected resource.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCompareAction;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.operations.BrowseMemberOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.BidiSCLMCompareEditorInput;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;

import java.io.File;
import java.io.FileInputStream;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;

/**
 * Action for launching RAD compare editor against the SCLM local file system and the PDS. 
 */
public class BidiSCLMCompareAction extends SCLMCompareAction {
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Run in visual mode! Defaults to false.
	 */
	boolean isVisual = false;
	
	public BidiSCLMCompareAction() {
	}

  /**
   * The Action is invoked. 
   */
	public void run(IAction action) {
	  
	  putBeginTraceMessage();
	  
	  // Either missing check ends the action silently, before any connection lookup.
	  if (noResource() || noLogon()) return;


	  
	  // getResource() is cast to IFile below, so the action expects the selection to be a file.
	  String user = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(getResource().getProject());
	  
	  user = user.toUpperCase();
	  
      // We want user to specify library, group, type, and member name
      BrowseMemberOperation memberOp = new BrowseMemberOperation((IFile)getResource(),user);
      
      // execute the browse.  
      if (executeOperation(memberOp, false, false)) {
      	try {
		    
		    // synchronize the local file with the file system

      		IFile ifile = (IFile)getResource();
      		
      		// Brings the workspace view of the local file in line with the disk before comparing.
      		SynchronizeWithLocalFileSystem.synch(ifile);
            
            // The downloaded member is copied into the config project as deltmp/<local file name>,
            // so the compare editor gets a workspace IFile instead of a plain java.io.File.
            IFile brwseTmpFile = ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(), "deltmp" + File.separator + ifile.getName(), new FileInputStream(memberOp.getTmpFile()));
            
            // Giving the copy the local file's stored encoding makes both sides decode with the
            // same charset.
            String sCharset = PrptyMng.getPersistentProperty(getResource(), PrptyMng.QlocalEncoding);
            brwseTmpFile.setCharset(sCharset, null);
            
            // Both conditions must hold, the global "sclm bidi enabled" setting and a
            // smart-logical local file; otherwise isVisual is not changed here.
            if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")
                && BidiTools.isSmartLogical(ifile)) {
                BidiTools.setSmartLogical(brwseTmpFile);
                isVisual = true;
            }

            org.eclipse.compare.CompareConfiguration config = new org.eclipse.compare.CompareConfiguration();
			config.setLeftLabel(NLS.getFormattedString("SCLM.LocalFile", ifile.getName()));
			config.setRightLabel(NLS.getString("SCLM.SCLMFile"));
			// Only the local side on the left may be edited; the SCLM copy on the right is
			// read-only.
			config.setLeftEditable(true);
			config.setRightEditable(false);
			// The bidi mode reaches BidiSCLMCompareEditorInput through the configuration's VISUAL
			// property.
			config.setProperty(BidiTools.VISUAL, new Boolean(isVisual));

			BidiSCLMCompareEditorInput rEditor = new BidiSCLMCompareEditorInput(config, ifile, brwseTmpFile);
			rEditor.setTitle(ifile.getLocation().lastSegment());
			CompareUI.openCompareEditor(rEditor);
		    if (brwseTmpFile.exists()) {
		    	brwseTmpFile.delete(true, null);
		    }			
		}
		catch (Exception e) {
			// Failures from synch, the copy, the charset call or opening the editor are only
			// logged; no dialog is shown.
			SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
		}	       
      }
	}

	public boolean isEnabled() {
        IResource[] ifile = getSelectedResources();
        
        // Zero or several selected resources disable the action.
        if (ifile.length != 1) return false;
        return true;
	}
}

/*
 * Opens a read-only editor on a local copy of the first selected SCLM member. The browseMember
 * method sets the delegate's location from the member's project, stops when there is no logon, and
 * picks a file extension from the member's language. It then asks SCLMCacheManager for the cached
 * or downloaded file. A file under the config project's CheckedOut folder is requested again with
 * an extra flag. The file then gets the member's encoding, two persistent properties, bidi
 * smart-logical marking when enabled, and read-only attributes before the editor opens. Failures
 * are logged rather than thrown.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class BrowseAction extends AbstractHandler 
{
   public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Created with a null argument and reused across calls; browseMember overwrites its location
    * each time.
    */
   protected SCLMCoreActions delegate;

	/**
	 * Constructor for BrowseAction
	 */
	public BrowseAction()
	{
      delegate = new SCLMCoreActions(null);
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
     delegate.putBeginTraceMessage();
     IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
     Object object = selection.getFirstElement();
     SclmMember member;
     // Unlike the other handlers, a non-member selection simply returns null without an exception.
     if (object instanceof SclmMember){
        member = (SclmMember) object;
     } else return null;
      // Because browseMember is static and takes the delegate as a parameter, it works with
      // whatever delegate the caller passes.
      browseMember(member, delegate);
      return null;
	}	
	
	public static void browseMember(SclmMember uiSclmMember, SCLMCoreActions delegate) 
	{
      /* Get the project of the member */
      SclmProject uiProject = SclmResourceManager.getProjectFor(uiSclmMember);

      /*
       * Set the location (This will also initialise the connection, if
       * possible)
       */
      delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(uiProject.getLocation()));
      // Without a logon, nothing is downloaded or logged.
      if (delegate.noLogon())
         return;

      /* Look up the user ID of the connection */
      SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(delegate.getLocation()).toUpperCase();

      /* Copy the work file to the users PC */
      IFile file = null;
      // The extension defaults to empty, so a member with no language is still fetched.
      String fileappx = "";

      if (uiSclmMember.getLanguage() != null) {
        fileappx = ExtensionPreferences.getExtension(uiSclmMember.getLanguage().getName());
      }
      // A null from the extension lookup is normalized to an empty string before it is passed to
      // the cache manager.
      if (fileappx == null) {
    	  fileappx = "";
      }                     

            file = SCLMCacheManager.findOrDownloadSclmMember(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(uiProject.getLocation()),
                                                             uiProject.getName(),
                                                             uiProject.getAlternate(),
                                                         uiSclmMember.getGroup().getName(),
                                                          uiSclmMember.getType().getName(),
                                             uiSclmMember.getShortName(), fileappx,
                                                     uiSclmMember.getPhysicalDataSet(),
                                                                            true, 
                                                  new NullProgressMonitor());
        
      // A null or nonexistent file skips all setup and goes to the error log in the else branch.
      if (file != null && file.exists()) {
         /* We will set the file to be read only */
         String sourceCheckedOut = "CheckedOut";
         
         /* Get the location of the tmp file in SCLMTeamPlugin.getConfigProject() */
         IPath filep = 
               file.getLocation().removeFirstSegments( 
                             SCLMTeamPlugin.getConfigProject().getLocation().segmentCount());
         // For example, with the config project at /ws/cfg (two segments) and the file at
         // /ws/cfg/CheckedOut/A.cbl, removing two segments leaves CheckedOut/A.cbl, whose first
         // segment is CheckedOut.
         String firstSegment = filep.segment(0);
         
         // The second result replaces file and is the one every later step configures and opens.
         if (firstSegment.equals(sourceCheckedOut)) {
        	 /* Files in the CheckedOut folder are fetched once more with the additional flag set */
        	 file = SCLMCacheManager.findOrDownloadSclmMember(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(uiProject.getLocation()),
                                          uiProject.getName(),
                                          uiProject.getAlternate(),
                                      uiSclmMember.getGroup().getName(),
                                       uiSclmMember.getType().getName(),
                          uiSclmMember.getShortName(), fileappx,
                                  uiSclmMember.getPhysicalDataSet(),
                                                         true, true, 
               new NullProgressMonitor());
         }
      
         try {
        	 // The charset is set from the member's local encoding before the editor opens, so the
        	 // editor decodes the content with it.
        	 file.setCharset(uiSclmMember.getLocalEncoding(),new NullProgressMonitor());
            /* Need to set the persistent property. */
            PrptyMng.setPersistentProperty(file,
                                   PrptyMng.QremoteEditFile,
                                             "true");
            // Both persistent properties are set to the string "true" on each browse.
            PrptyMng.setPersistentProperty(file,
                                         PrptyMng.QisConfigProject,
                                             "true");
            // When bidi support is off, any existing smart-logical marking on the file is left as
            // it is.
            if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
               // For example, attributes 0x41 give 0x41 & 0x40 = 0x40, so the file is marked; 0x21
               // gives 0, so the else branch runs.
               if ((uiSclmMember.getLocalBidiAttributes().intValue() & 0x40) != 0) {
                  BidiTools.setSmartLogical(file);
               }
               else if (BidiTools.isSmartLogical(file)) {
                  BidiTools.removeSmartLogical(file);
               }
            }
            // Changes to the returned attributes take effect only when they are passed back
            // through setResourceAttributes.
            ResourceAttributes resAttrs = file.getResourceAttributes();
            resAttrs.setReadOnly(true);
            file.setResourceAttributes(resAttrs);

            // The editor opens last, after encoding, properties and read-only state are in place.
            EditorManagement.openEditor(file);
         } catch (Exception e) {
        	 // Any exception in these steps is logged with the BrowseAction.Failed message, and
        	 // the remaining steps, including opening the editor, are skipped.
        	 SCLMTeamPlugin.log(IStatus.ERROR,
                                            NLS.getString("BrowseAction.Failed"),
                                               e);
         }
      } else {
    	  // The same failure message is logged with an empty detail string, because no exception
    	  // exists on this path.
    	  SCLMTeamPlugin.log(IStatus.ERROR,
                                NLS.getString("BrowseAction.Failed"),
                                "");          	  
   	  }
	}
}

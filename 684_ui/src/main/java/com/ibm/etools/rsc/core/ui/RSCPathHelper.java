/*
 * Fills in or corrects the metadata folder path in a FolderBrowseGroup according to the kind of
 * project that the path names, using the web and EJB path providers from SQLModelHelper. Each
 * method takes the project from the first path segment and asks the matching provider for the
 * path; the EJB provider also takes the vendor. adjustPathIfNecessary and handlePathModify skip
 * binary projects and disable the default button for EJB 1.1 projects. validateLocation reports a
 * message when a path in an EJB project lacks the ejbModule folder.
 */
package com.ibm.etools.rsc.core.ui;

import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.core.ui.widgets.FolderBrowseGroup;
import com.ibm.etools.sqlmodel.SQLModelHelper;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Button;

/**
 * This class is in charge of adjusting the paths based on the project natures. 
 */

public class RSCPathHelper {
   

	
	 /**
	  * @param browseGroup
	  * @param vendor
	  * @param defaultButton
	  */
	 static public void adjustPathIfNecessary(FolderBrowseGroup browseGroup, SQLVendor vendor, Button defaultButton) {   
	  // The folder is cast to IContainer, so getFolder must return a container or null; null ends
	  // the method with no change.
	  IContainer selection = (IContainer)browseGroup.getFolder();
	  if (selection == null) return;
	  IProject selectedProject = selection.getProject();
	  if (RSCCoreUIUtil.isBinaryProject(selectedProject)) {
	   return;
	  }
	  // The web and EJB checks are separate ifs, so a project that is both gets the EJB path,
	  // because it is written last.
	  if (SQLModelHelper.isWebProject(selectedProject)) {
	   if (SQLModelHelper.getWebDataPathProvider() != null) {
	    String wdp = SQLModelHelper.getWebDataPathProvider().getMetadataPath(selectedProject);
	    browseGroup.setFolderNameField(wdp);
	   }
	  }
	  if (SQLModelHelper.isEJBProject(selectedProject)) {
	   if (SQLModelHelper.getEJBDataPathProvider() != null) {
	    String dap =
	     SQLModelHelper.getEJBDataPathProvider().getMetadataPath(
	      selectedProject,
	      vendor);
	    browseGroup.setFolderNameField(dap);
	    // With no EJB provider this step is skipped and the button state is left as it was.
	    if (SQLModelHelper.isEJB11Project(selectedProject))
	     defaultButton.setEnabled(false);
	   }
	  }
	 }
	 /**
	  * Returns the metadata path contributed for the project named by the first segment of the path.
	  * @param fullPath the path to check
	  * @param vendor the vendor used for EJB projects
	  */
	 public static String getContributedPath(
	     String fullPath, SQLVendor vendor) {
	  // For "MyEJB/ejbModule/META-INF" the member looked up is the workspace root child "MyEJB".
	  IPath iPath = new Path(fullPath);
	  if (iPath.segmentCount() > 0) {
	   Object member =
	    RSCCoreUIPlugin
	     .getWorkspace()
	     .getRoot()
	     .findMember(iPath.segments()[0]);
	   IProject containerProject;
	   if (member != null && (IProject) member != null) {
	    containerProject = (IProject) member;
	    if (containerProject.exists()) {
	     if (SQLModelHelper.isEJBProject(containerProject)) {
	      // A missing provider gives back the input path unchanged. An empty path, an unknown
	      // member, a project that does not exist, or a project of neither kind gives null.
	      if (SQLModelHelper.getEJBDataPathProvider() == null)
	       return fullPath;
	      else
	       return SQLModelHelper.getEJBDataPathProvider().getMetadataPath(
	        containerProject,
	        vendor);
	     } else if (SQLModelHelper.isWebProject(containerProject)) {
	      if (SQLModelHelper.getWebDataPathProvider() == null)
	       return fullPath;
	      else
	       return SQLModelHelper.getWebDataPathProvider().getMetadataPath(
	        containerProject);
	     }
	    }
	   }
	  }
	  return null;
	 }
	 
	 public static void handlePathModify(FolderBrowseGroup browseGroup,   Button defaultButton, SQLVendor vendor) {
	  String wdp = null;
	  String dap = null;
	  // The field's current text drives the update, so the path is recomputed from whatever the
	  // user has typed.
	  IPath iPath = new Path(browseGroup.getFolderNameField().getText());
	  if (iPath.segmentCount() > 0) {
	   Object member =
	    RSCCoreUIPlugin
	     .getWorkspace()
	     .getRoot()
	     .findMember(iPath.segments()[0]);
	   IProject containerProject;
	   if (member != null && (IProject) member != null) {
	    containerProject = (IProject) member;
	    if (containerProject.exists()
	     && !RSCCoreUIUtil.isBinaryProject(containerProject)) {
	     if (SQLModelHelper.isWebProject(containerProject)) {
	      if (SQLModelHelper.getWebDataPathProvider() != null) {
	       wdp =
	        SQLModelHelper.getWebDataPathProvider().getMetadataPath(
	         containerProject);
	      }
	     } else if (SQLModelHelper.isEJBProject(containerProject)) {
	      if (SQLModelHelper.getEJBDataPathProvider() != null) {
	       boolean is11Project =
	        SQLModelHelper.isEJB11Project(containerProject);
	       defaultButton.setEnabled(!is11Project);
	       if (is11Project && !defaultButton.getSelection()) {
	        defaultButton.setSelection(true);
	       }
	       if (defaultButton.getSelection()) {
	        dap =
	         SQLModelHelper.getEJBDataPathProvider().getMetadataPath(
	          containerProject,
	          vendor);
	       }
	      }
	     } else {
	      // Reached only for an existing non-binary project that is neither web nor EJB; all other
	      // cases leave the button untouched.
	      defaultButton.setEnabled(false);
	     }
	    }
	   }
	  }
	  if (wdp != null) {
	   // The text is set only when it differs, which avoids an extra SWT modify event when the
	   // field already shows the provider path.
	   if (!browseGroup.getFolderNameField().getText().equals(wdp)) {
	    browseGroup.getFolderNameField().setText(wdp);
	   }
	  } else if (dap != null) {
	   if (!browseGroup.getFolderNameField().getText().equals(dap)) {
	    browseGroup.getFolderNameField().setText(dap);
	   }
	  }
	 }
	 public static String validateLocation(boolean getFullPath, String fullPath) {
	  String msg = null;
	  IPath iPath = null;
	  IProject containerProject = null;
	  // When getFullPath is true no check is made and null is returned.
	  if (!getFullPath) {
	   iPath = new Path(fullPath);
	   Object member = iPath.segmentCount() > 0 ?
	    RSCCoreUIPlugin.getWorkspace().getRoot().findMember(
	     iPath.segments()[0]) : null;
	   if (member != null && (IProject) member != null) {
	    containerProject = (IProject) member;
	    if (containerProject.exists()) {
	     if (SQLModelHelper.isEJBProject(containerProject)) {
	      // "Proj/ejbModule/x" passes, while "Proj" or "Proj/meta" yields the message with %1
	      // replaced by the project name.
	      if (iPath.segmentCount() < 2 || !(iPath.segment(1).equals("ejbModule"))) { //$NON-NLS-1$
	       msg =
	                    TString.change(RSCCoreUIPlugin.getString("MissingEJBPathSegment_UI_"), "%1", //$NON-NLS-1$ //$NON-NLS-2$
	        containerProject.getName());
	      }
	     }
	    }
	   }
	  }
	  return msg;
	 }
}

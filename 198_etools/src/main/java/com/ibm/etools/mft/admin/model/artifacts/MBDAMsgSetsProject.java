package com.ibm.etools.mft.admin.model.artifacts;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;

/**
 * An MBDANavigProject is a container that belongs to the abstract
 * navigation model (MBDANavigObject) rather than the more functional-
 * oriented model (MBDAElement).
 *
 * This container is intented to manage a second level = a list of NavigFolders.
 */
public class MBDAMsgSetsProject extends MBDANavigProject {
  // --------------------------------------------------------------------------
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

  // --------------------------------------------------------------------------
  public MBDAMsgSetsProject(IProject pvProject) {
    // The type code 32 is passed on to MBDANavigProject.
    super(32, pvProject);
  }

  // --------------------------------------------------------------------------
  public IMBDANavigObject addChild(IMBDANavigObject pvChild) {
    // Children of type 33 go straight into this project; any other child must be an
    // MBDANavigResource, otherwise the cast throws.
    if (pvChild.getType() == 33) {
      // the default behaviour is fine
      return super.addChild(pvChild);
    } else {
      // simulate folder traversal
      MBDANavigResource zzResource = (MBDANavigResource)pvChild;
      // This folder is built only so its label can be read; it is added only when no child with
      // the same label exists yet.
      MBDANavigFolder   zzFolder   = new MBDANavigFolder(zzResource.getResource());

      // have we already added this folder?
      MBDANavigFolder zzExisting = (MBDANavigFolder)getChildLabelled(zzFolder.getLabel());
      if (zzExisting != null) {
        // Folders are told apart by label, so resources whose folders share a label go into one
        // folder.
        return zzExisting.addChild(pvChild);
      } else {
        // no - then create the folder
        addChild(zzFolder);
        // and add this message set
        zzFolder.addChild(pvChild);
        // return message set
        return pvChild;
      }
    }
  }

  // --------------------------------------------------------------------------
  public boolean removeChild(IMBDANavigObject pvChild) {
    // traverse each of the folders
    Iterator zzFolders = getChildren().iterator();
    while (zzFolders.hasNext()) {
      // Every child is taken to be a folder; a direct type-33 child that is not an MBDANavigFolder
      // throws ClassCastException.
      MBDANavigFolder zzFolder = (MBDANavigFolder)zzFolders.next();
      // if the implicit folder contains this message set, then remove it
      zzFolder.removeChild(pvChild);
    }
    // but also call the default implementation to remove any explicitly added folders
    return super.removeChild(pvChild);
  }

  // --------------------------------------------------------------------------
  public String getKey() {
    return "MBDATreeObject.msgsets.project";
  }
}

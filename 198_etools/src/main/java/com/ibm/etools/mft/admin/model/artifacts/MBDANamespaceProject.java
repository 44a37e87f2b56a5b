package com.ibm.etools.mft.admin.model.artifacts;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;

/**
 * An MBDANavigProject is a container that belongs to the abstract
 * navigation model (MBDANavigObject) rather than the more functional-
 * oriented model (MBDAElement).
 *
 * This container is intented to manage a second level = a list of MBDANavigNamespaces.
 * Note: if admin tree browser is used without namespaces,
 * then an empty namespace (with no label) will be created
 */
public class MBDANamespaceProject extends MBDANavigProject {
  // --------------------------------------------------------------------------
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

  // --------------------------------------------------------------------------
  public MBDANamespaceProject(IProject pvProject) {
    // call the navig element superclass constructor with the namespace project type
    super(28, pvProject);

    // by default, create an empty implicit namespace so that adding messages/flows works
    addChild(new MBDANavigNamespace(pvProject));
  }

  // --------------------------------------------------------------------------
  public IMBDANavigObject addChild(IMBDANavigObject pvChild) {
    // Children of type 29 go in directly; any other child must be an MBDANavigResource, otherwise
    // the cast throws.
    if (pvChild.getType() == 29) {
      // the default behaviour is fine
      return super.addChild(pvChild);
    } else {
      // simulate folder traversal
      MBDANavigResource    zzResource  = (MBDANavigResource)pvChild;
      // Built only to read its label; it is added only when no namespace with that label exists.
      MBDANavigNamespace zzNamespace = new MBDANavigNamespace(zzResource.getResource());

      // have we already added this namespace folder?
      MBDANavigNamespace zzExisting = (MBDANavigNamespace)getChildLabelled(zzNamespace.getLabel());
      if (zzExisting != null) {
        // The existing namespace with the same label receives the child, so no duplicate namespace
        // folders are created.
        return zzExisting.addChild(pvChild);
      } else {
        // no - then create the folder
        addChild(zzNamespace);
        // and add this child
        zzNamespace.addChild(pvChild);
        // return the child
        return pvChild;
      }
    }
  }

  // --------------------------------------------------------------------------
  public boolean removeChild(IMBDANavigObject pvChild) {
    // traverse each of the namespaces
    Iterator zzNamespaces = getChildren().iterator();
    while (zzNamespaces.hasNext()) {
      // Every child is cast to MBDANavigNamespace, including the implicit one made by the
      // constructor.
      MBDANavigNamespace zzNamespace = (MBDANavigNamespace)zzNamespaces.next();
      // if the implicit namespace contains this child, then remove it
      zzNamespace.removeChild(pvChild);
    }
    // but also call the default implementation to remove any explicitly added namespaces
    return super.removeChild(pvChild);
  }

  // --------------------------------------------------------------------------
  public String getKey() {
    // This key matches the project's use for message flows.
    return "MBDATreeObject.msgflows.project";
  }
}

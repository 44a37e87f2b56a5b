package com.ibm.etools.mft.admin.model.artifacts;

import java.util.List;
import java.util.Vector;

/**
 * This class is managed as a container and also a runtime artifact,
 * Especially useful for (but not limited to) the explicit instanciation of 
 * navigation-oriented classes such as folders in the model.
 */
public abstract class MBDAElementContainer    extends MBDAElement
                                              implements IMBDANavigContainer, IMBDAElement {
  // --------------------------------------------------------------------------         
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

  /**
   * Created lazily by getChildren, so it is never null for callers.
   */
  private List ivChildren;
  // The following members are used to implement adaptability
  static Class mbdaElementContainerClass;

  // --------------------------------------------------------------------------         
  protected MBDAElementContainer() {
    super();
  }

  // --------------------------------------------------------------------------         
  protected MBDAElementContainer(int pvType) {
    super(pvType);
  }

  // --------------------------------------------------------------------------         
  protected MBDAElementContainer(int pvType, IMBDANavigContainer pvParent) {
    super(pvType, pvParent);
  }

  // --------------------------------------------------------------------------
  // Resolves a class by name for the adapter lookups.
  private static Class zzClass(String pvName) {
    try {
      return Class.forName(pvName);
    } catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

  // --------------------------------------------------------------------------         
  public Object getAdapter(Class pvType) {
    // ------------------------------------------------
    // If we are being queried for ourselves, return
    // this here.
    // ------------------------------------------------
    Class zzClass = (mbdaElementContainerClass != null) ? mbdaElementContainerClass : (mbdaElementContainerClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer"));
    // Matches only this exact class, so hasChildren can spot subcontainers through getAdapter.
    if (pvType == zzClass) {
      return this;
    }

    // ------------------------------------------------
    // Call the superclass to do the job.
    // ------------------------------------------------
    return super.getAdapter(pvType);
  }

  // --------------------------------------------------------------------------         
  public List getChildren() {
    if (ivChildren == null) {
      ivChildren = new Vector();
    }
    return ivChildren;
  }  

  // --------------------------------------------------------------------------          
  /**
   * Return the execution group (if any) for this element
   */
  public ExecutionGroup getExecutionGroup() {
    // do not propagate the container's search up the tree.
    return null;
  }

  // --------------------------------------------------------------------------         
  public boolean hasChild(IMBDAElement pvChild) {
    if (pvChild != null) {
      // A null child is always reported as absent.
      return getChildren().contains(pvChild);
    }
    return false;
  }

  // --------------------------------------------------------------------------         
  public boolean hasChildren(int pvType) {
    boolean zzResult = false;

    // Look for the specified type in our children.
    List zzChildren = getChildren();
    for (int i = 0; i < zzChildren.size(); i++) {
      MBDAElement zzChild = (MBDAElement) zzChildren.get(i);
    
      // ------------------------------------------------
      // Subcontainers are searched recursively.
      // ------------------------------------------------
      Class zzClass = (mbdaElementContainerClass != null) ? mbdaElementContainerClass : (mbdaElementContainerClass = zzClass("com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer"));
      // Null for children that are not containers, and such children are not searched any further.
      MBDAElementContainer zzContainer = (MBDAElementContainer) zzChild.getAdapter(zzClass);
      // A match on the child itself wins first; only otherwise is its subtree searched.
      zzResult = zzChild.getType() == pvType;
      if (!zzResult && zzContainer != null) {
        zzResult = zzContainer.hasChildren(pvType);
      }
      if (zzResult) {
        return zzResult;
      }
    }
    return zzResult;
  }
}

/*
 * Generated contract for the visual store, a model object that holds a list of visual parts and
 * exposes its package and metaclass.
 */
package com.ibm.etools.rad.model.visual.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.visual.VisualPackage;

public interface VisualStoreGen extends RefObject {
	static final String copyright = "(c) Copyright IBM Corporation 2002.";

 public VisualPackage ePackageVisual();

 public EClass eClassVisualStore();

  /**
   * Returns the store's list of visual parts, the reference list feature
   * VISUAL_STORE__VISUAL_PART, id 0.
   */
  public EList getVisualPart();

}

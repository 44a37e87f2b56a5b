package com.ibm.etools.ocb.ui.parts;

import com.ibm.etools.gef.EditDomain;
import com.ibm.etools.ocm.Composition;

/**
 * Interface extending the EditDomain interface in order to support an OCM model.
 */
public interface IVCEEditDomain extends EditDomain {

  public final static String copyright = 
    "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /**
   * Returns a <code>Composition</code>
   */
  public Composition getComposition();
  
  /**
   * Sets the <code>Composition</code>
   */
  public void setComposition(Composition root);
  
}

/*
 * Collects VectorReference entries in a Vector that is created on the first add, in insertion
 * order. Both constructors and both setBranches overloads feed entries through addBranch, which
 * drops nulls and keeps duplicates. Callers read the set either as an Enumeration or as a freshly
 * built typed array. Both readers return null rather than an empty result when nothing has been
 * added.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import java.util.Enumeration;
import java.util.Vector;

public class Branch {
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Public and null until the first non-null addBranch call, so code reading it directly must
   * check for null.
   */
  public Vector branchSet = null;
  private String errorMsg = "";
  private String traceMsg = "";

  public Branch() {
  }

  public Branch(VectorReference[] newBranches) {
    setBranches(newBranches);
  }

  public Branch(Vector newBranches) {
    setBranches(newBranches);
  }

  /**
   * A null argument is ignored, so the set is never created by null input; the same reference
   * added twice appears twice.
   */
  public void addBranch(VectorReference newBranch) {
    String methodName = "addBranch";
    if (null == newBranch) {
      return;
    }
    // create the set on first add
    if (null == branchSet) {
      branchSet = new Vector<VectorReference>();
    }
    branchSet.addElement(newBranch);
  }

  /**
   * Returns null, not an empty Enumeration, while no branch has been added.
   */
  public Enumeration branches() {
    if (null == branchSet)
      return null;
    return branchSet.elements();
  }

  /**
   * Returns null both when the set was never created and when it is empty; otherwise the result is
   * a new array, so changing it leaves branchSet untouched.
   */
  public VectorReference[] getBranches() {
    if (null == branchSet || 0 == branchSet.size()) {
      return null;
    }
    Object genericBranches[] = null;
    VectorReference[] tempBranchSet;
    genericBranches = new Object[branchSet.size()];
    branchSet.copyInto(genericBranches);
    tempBranchSet = new VectorReference[genericBranches.length];
    // System.arraycopy checks each element against VectorReference, so a foreign object placed in
    // the public raw Vector raises ArrayStoreException here.
    System.arraycopy(genericBranches, 0, tempBranchSet, 0, genericBranches.length);
    return tempBranchSet;
  }

  /**
   * Appends to any existing branches rather than replacing them; null elements are skipped by
   * addBranch.
   */
  public void setBranches(VectorReference[] newBranches) {
    String methodName = "setBranches(VectorReference[])";

    if (null == newBranches) {
      return;
    }

    for (int i = 0; i < newBranches.length; i++) {
      addBranch(newBranches[i]);
    }
  }

  /**
   * Also appends; each element is cast, so a non-VectorReference element throws ClassCastException
   * and leaves the earlier elements already added.
   */
  public void setBranches(Vector newBranches) {
    String methodName = "setBranches(Vector)";

    if (null == newBranches) {
      return;
    }

    Enumeration listPtr = newBranches.elements();
    while (listPtr.hasMoreElements()) {
      addBranch((VectorReference) listPtr.nextElement());
    }
  }
}

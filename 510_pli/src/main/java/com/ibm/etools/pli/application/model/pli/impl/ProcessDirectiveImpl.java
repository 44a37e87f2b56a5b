/*
 * Models a process directive node whose own feature, number 7, is a list of compiler option
 * strings, with everything else inherited from PLINodeImpl. The list is created on first read, and
 * the reflective methods route feature 7 to it while passing every other number to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcessDirective;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Process Directive</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcessDirectiveImpl#getCompilerOptions <em>Compiler Options</em>}</li>
 * </ul>
 */
public class ProcessDirectiveImpl extends PLINodeImpl implements ProcessDirective
{
  public static final String copyright = "  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * The cached value of the '{@link #getCompilerOptions() <em>Compiler Options</em>}' attribute list.
   * @see #getCompilerOptions()
   */
  protected EList<String> compilerOptions;

  protected ProcessDirectiveImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return PLIPackage.Literals.PROCESS_DIRECTIVE;
  }

  @Override
  public List<String> getCompilerOptions()
  {
    if (compilerOptions == null)
    {
      // The unique list rejects a string equal to one already present, so repeated options are
      // kept once. The owner and feature 7 are used for its notifications.
      compilerOptions = new EDataTypeUniqueEList<String>(String.class, this, 7);
    }
    return compilerOptions;
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case 7:
        return getCompilerOptions();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 7:
        // Replaces the contents: clear, then add in the given order, with duplicates in newValue
        // dropped.
        getCompilerOptions().clear();
        getCompilerOptions().addAll((Collection<? extends String>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 7:
        getCompilerOptions().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 7:
        // Reads the field so the check never creates the list; an empty list counts as unset.
        return compilerOptions != null && !compilerOptions.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (compilerOptions: ");
    // Prints the list as, for example, "[A, B]", or "null" if it was never read.
    result.append(compilerOptions);
    result.append(')');
    return result.toString();
  }

} //ProcessDirectiveImpl

/*
 * Supplies the concrete model class for a global element; everything but its metaclass comes from
 * MRBaseElementImpl.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>MR Global Element</b></em>'.
 */
public class MRGlobalElementImpl extends MRBaseElementImpl implements MRGlobalElement
{
  protected MRGlobalElementImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // EMF's eClass() falls back to this value, so reflective feature lookups resolve against it.
    return MSGCoreModelPackage.Literals.MR_GLOBAL_ELEMENT;
  }

} //MRGlobalElementImpl

package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>MR Global Group</b></em>'.
 */
public class MRGlobalGroupImpl extends MRBaseStructureImpl implements MRGlobalGroup
{
  protected MRGlobalGroupImpl()
  {
    super();
  }

  /**
   * Inherits the content, composition and list features of MRBaseStructureImpl unchanged.
   */
  @Override
  protected EClass eStaticClass()
  {
    return MSGCoreModelPackage.Literals.MR_GLOBAL_GROUP;
  }

} //MRGlobalGroupImpl

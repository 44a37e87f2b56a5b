/*
 * Base class for factories that create BlockOpenStatements from model elements. The model helper
 * and routine type are fixed at construction. A current root is changed by reset. The migration
 * delegate calls reset with each output's mappable root before migrating that output's mappings,
 * so createStatement works against that root.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractStatementFactory {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  protected AbstractModelHelperDelegate modelHelper;
  protected MappingRoutineType routineType;

  /**
   * Both stay null until the first reset call.
   */
  protected MappablePath rootMappablePath;
  protected EObject rootMappable;

  // === Constructor =================================================
  
  protected AbstractStatementFactory(final AbstractModelHelperDelegate modelHelper, final MappingRoutineType routineType) {
    super();
    this.modelHelper = modelHelper;
    this.routineType = routineType;
  }

  // === Methods =====================================================
  
  public abstract BlockOpenStatement createStatement(EObject element);

  public void reset(MappablePath rootMappablePath) {
    this.rootMappablePath = rootMappablePath;
    // The root model object is the path's final component, taken from peek(); a null path throws a
    // NullPointerException here.
    rootMappable = rootMappablePath.peek();
  }
  
}

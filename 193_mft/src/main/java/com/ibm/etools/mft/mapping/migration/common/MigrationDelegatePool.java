/*
 * Routes the migration of mapping input and output resources to a message-target or a
 * relational-target delegate, chosen by the resource's EMF classifier ID. A pool is built in one
 * of two modes, standalone or inlined. The mode decides which constructor arguments are stored and
 * which delegate constructor is called later. Each delegate is created on first need and then
 * reused for every later resource routed to it, so a pool holds at most one delegate of each kind.
 * Resources whose classifier ID matches neither group are skipped without error.
 */
package com.ibm.etools.mft.mapping.migration.common;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate;
import com.ibm.etools.mft.mapping.migration.AbstractTargetStatementContext;
import com.ibm.etools.mft.mapping.migration.InlinedMapArgumentManager;
import com.ibm.etools.mft.mapping.migration.StandaloneMapArgumentManager;
import com.ibm.etools.mft.mapping.migration.msg.MsgTargetMigrationDelegate;
import com.ibm.etools.mft.mapping.migration.rdb.RdbTargetMigrationDelegate;
import com.ibm.etools.mft.model.mfmap.InputResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class serves as a pool for resource migration delegates.
 * <p>
 * The same delegate could be used to migrate multiple resources.
 */
public class MigrationDelegatePool {

  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corp. 2002, 2009 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Values for the mode field; the create methods compare against MODE__STANDALONE_MAP only, so
   * any other value takes the inlined path.
   */
  protected static final int  MODE__STANDALONE_MAP      = 0;
  protected static final int  MODE__INLINED_MAP         = 1;

  /**
   * Set once by whichever constructor ran and read by createMsgDelegate and createRdbDelegate to
   * pick the matching delegate constructor.
   */
  protected int               mode;

  //stuff needed for standalone mode
  private MapOperation        standaloneMapRootStatement;
  /**
   * The fields in this group are assigned only by the standalone constructor and stay null in
   * inlined mode.
   */
  private StandaloneMapArgumentManager      standaloneMapArgManager;
  private IProject            project;
  private Resource            outputResource;
  private MappingRoutineType  routineType;

  //stuff needed for Inlined mode
  private BlockOpenStatement        inlinedMapRootStatement;
  /**
   * The fields in this group are assigned only by the inlined constructor and stay null in
   * standalone mode.
   */
  private InlinedMapArgumentManager inlinedMapArgManager;
  private AbstractTargetStatementContext      parentContext;
  private AbstractMigrationDelegate parentDelegate;

  /**
   * Cached delegates, null until their getter first runs; after that every matching resource goes
   * through the same instance, so any state a delegate keeps carries over from one resource to the
   * next.
   */
  private MsgTargetMigrationDelegate    msgDelegateInstance;
  private RdbTargetMigrationDelegate    rdbDelegateInstance;

  /**
   * Stores the five values needed to build delegates for a standalone map; no delegate is created
   * yet.
   */
  public MigrationDelegatePool(MapOperation standaloneMapRootStatement,
                               StandaloneMapArgumentManager standaloneMapArgManager,
                               IProject project,
                               Resource outputResource,
                               MappingRoutineType routineType)
  {
    this.standaloneMapRootStatement = standaloneMapRootStatement;
    this.standaloneMapArgManager = standaloneMapArgManager;
    this.project = project;
    this.outputResource = outputResource;
    this.routineType = routineType;
    this.mode = MigrationDelegatePool.MODE__STANDALONE_MAP;
  }

  /**
   * Stores the four values needed to build delegates for a map inlined in a parent statement,
   * whose context and delegate are handed on to each child delegate.
   */
  public MigrationDelegatePool(BlockOpenStatement inlinedMapRootStatement,
                               InlinedMapArgumentManager inlinedMapArgManager,
                               AbstractTargetStatementContext parentContext,
                               AbstractMigrationDelegate parentDelegate)
  {
    this.inlinedMapRootStatement = inlinedMapRootStatement;
    this.inlinedMapArgManager = inlinedMapArgManager;
    this.parentContext = parentContext;
    this.parentDelegate = parentDelegate;
    this.mode = MigrationDelegatePool.MODE__INLINED_MAP;
  }

  /**
   * IDs 11 and 31 go to the message delegate and 12 to the relational delegate; any other ID
   * leaves delegate null.
   */
  public void migrateResource(InputResource resource) {
    AbstractMigrationDelegate delegate = null;
    // classifier IDs of the mfmap model
    switch (resource.eClass().getClassifierID()) {
    case 11 :
    case 31 :
      delegate = getMsgDelegateInstance();
      break;
    case 12 :
      delegate = getRdbDelegateInstance();
      break;
    default :
      //other resource types get no delegate
    }
    // An unmatched classifier ends here with no work done and no exception.
    if (null != delegate) {
      delegate.migrateResource(resource);
    }
  }

  /**
   * Output resources use their own ID groups, separate from the input groups: 10, 13 and 29 go to
   * the message delegate and 30 to the relational delegate.
   */
  public void migrateResource(OutputResource resource) {
    AbstractMigrationDelegate delegate = null;
    // classifier IDs of the mfmap model
    switch (resource.eClass().getClassifierID()) {
    case 10 :
    case 13 :
    case 29 :
      delegate = getMsgDelegateInstance();
      break;
    case 30 :
      delegate = getRdbDelegateInstance();
      break;
    default :
      //other resource types get no delegate
    }
    if (null != delegate) {
      delegate.migrateResource(resource);
    }
  }

  /**
   * Creates the delegate on the first call only; every later call returns the cached instance.
   */
  private MsgTargetMigrationDelegate getMsgDelegateInstance() {
    if (null == msgDelegateInstance) {
      msgDelegateInstance = createMsgDelegate();
    }
    return msgDelegateInstance;
  }

  private RdbTargetMigrationDelegate getRdbDelegateInstance() {
    if (null == rdbDelegateInstance) {
      rdbDelegateInstance = createRdbDelegate();
    }
    return rdbDelegateInstance;
  }

  /**
   * Passes on the stored fields of the current mode, so the delegate sees the same root statement
   * and argument manager as the pool.
   */
  private MsgTargetMigrationDelegate createMsgDelegate() {
    if (mode == MigrationDelegatePool.MODE__STANDALONE_MAP) {
      return new MsgTargetMigrationDelegate(this.standaloneMapRootStatement, 
                                            this.standaloneMapArgManager, 
                                            this.project, 
                                            this.outputResource, 
                                            this.routineType);
    } else {
      return new MsgTargetMigrationDelegate(this.inlinedMapRootStatement, 
                                            this.inlinedMapArgManager, 
                                            this.parentContext, 
                                            this.parentDelegate);
    }
  }

  /**
   * Same mode dispatch as createMsgDelegate, but builds the relational-target delegate.
   */
  private RdbTargetMigrationDelegate createRdbDelegate() {
    if (mode == MigrationDelegatePool.MODE__STANDALONE_MAP) {
      return new RdbTargetMigrationDelegate(this.standaloneMapRootStatement, 
                                            this.standaloneMapArgManager, 
                                            this.project, 
                                            this.outputResource, 
                                            this.routineType);
    } else {
      return new RdbTargetMigrationDelegate(this.inlinedMapRootStatement, 
                                            this.inlinedMapArgManager, 
                                            this.parentContext, 
                                            this.parentDelegate);
    }
  }
}

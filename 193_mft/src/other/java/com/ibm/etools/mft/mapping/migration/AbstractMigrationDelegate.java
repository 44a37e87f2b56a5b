/*
 * Base class for migrating the resources of one mapping routine into output statements. In
 * standalone mode the delegate is built from a map operation and resets the shared root-name
 * generators. In inlined mode it is built from a parent delegate, reuses that delegate's project,
 * output resource and routine type, and keeps the enclosing target context. migrateResource
 * registers each resource's mappable root with the argument manager. In standalone mode it also
 * runs the subclass migration. For outputs it then walks every transform mapping. Call statements
 * are either inlined, by running a nested InlinedMapMigrationEngine for each parent statement, or
 * emitted as a function call; other statements go to the subclass.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mft.mapping.migration.common.MapRootNameGeneratorPool;
import com.ibm.etools.mft.mapping.migration.common.ModelHelperDispatcher;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.expr.ExpressionHelper;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.mft.model.mfmap.CallArgument;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.InputResource;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public abstract class AbstractMigrationDelegate {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  protected static final int MODE__STANDALONE_MAP = 0;
  protected static final int MODE__INLINED_MAP = 1;
  /**
   * Holds one of the two MODE__ constants; it decides whether resources are migrated themselves or
   * only registered.
   */
  protected int mode;

  protected MapOperation mapOperation;
  protected BlockOpenStatement rootStatement;
  protected IProject project;
  protected Resource outputResource;
  protected MappingRoutineType routineType;
  protected AbstractArgumentManager argManager;
  /**
   * Set only in inlined mode and null in standalone mode; it becomes the parent of every target
   * context this delegate creates.
   */
  protected AbstractTargetStatementContext parentContext;
  
  protected MfmapModelHelper mfmap;
  protected ExpressionHelper expr;

  protected AbstractModelHelperDelegate modelHelper;
  protected AbstractStatementFactory statementFactory;
  
  // === Constructors ================================================
  
  protected AbstractMigrationDelegate(
  final MapOperation mapOperation,
  final StandaloneMapArgumentManager argManager,
  final IProject project, 
  final Resource outputResource, 
  final MappingRoutineType routineType
  ) {
    this(project, outputResource, routineType);
    // In standalone mode the map operation is also the root statement; in inlined mode
    // mapOperation stays null.
    this.rootStatement = this.mapOperation = mapOperation;
    this.argManager = argManager;
    // Only standalone delegates reset the shared name generators, so inlined submaps keep
    // generating names that do not clash with their enclosing map.
    MapRootNameGeneratorPool.INSTANCE.reset();
    mode = MODE__STANDALONE_MAP;    
  }

  protected AbstractMigrationDelegate(
  final BlockOpenStatement rootStatement, 
  final InlinedMapArgumentManager argManager,
  final AbstractTargetStatementContext parentContext,
  final AbstractMigrationDelegate submapDelegate 
  ) {
    // The submap delegate must be fully built, because its project, output resource and routine
    // type are copied from it.
    this(submapDelegate.project, submapDelegate.outputResource, submapDelegate.routineType);
    this.rootStatement = rootStatement;
    this.argManager = argManager;
    this.parentContext = parentContext;
    mode = MODE__INLINED_MAP;    
  }
  
  private AbstractMigrationDelegate(
  final IProject project, 
  final Resource outputResource, 
  final MappingRoutineType routineType
  ) {
    super();
    this.project = project;
    this.outputResource = outputResource;
    this.routineType = routineType;
    mfmap = MfmapModelHelper.INSTANCE;
    expr = ExpressionHelper.INSTANCE;
    // These abstract factories run during construction, before the public constructors assign
    // rootStatement, argManager, parentContext and mode, and before subclass fields are
    // initialized, so overrides must not rely on them.
    modelHelper = createModelHelper();
    statementFactory = createStatementFactory(modelHelper, routineType);
  }
  
  // === Methods =====================================================
  
  public Resource getOutputResource() {
    return outputResource;
  }
  
  protected abstract AbstractModelHelperDelegate createModelHelper();

  protected abstract AbstractStatementFactory createStatementFactory(
    final AbstractModelHelperDelegate modelHelper, 
    final MappingRoutineType routineType
    );

  public void migrateResource(final InputResource inputResource) {
    // The root is registered in both modes so later ESQL paths can resolve against it; only
    // standalone mode migrates the input itself.
    MappablePath mappableRoot = getMappableRoot(inputResource);
    if (mode == MODE__STANDALONE_MAP) {
      migrate(inputResource, mappableRoot);
    }
  }  

  public void migrateResource(final OutputResource outputResource) {
    MappablePath mappableRoot = getMappableRoot(outputResource);
    if (mode == MODE__STANDALONE_MAP) {
      migrate(outputResource, mappableRoot);
      // cleanup reference(s) to previously generated msgmap assignment statement(s)
      StatementCache.INSTANCE.reset(rootStatement);
    }

    // The statement factory's root is switched to this output's root before its mappings are
    // migrated; this happens in both modes.
    statementFactory.reset(mappableRoot);
    for (Iterator iterator = outputResource.getMappings().iterator(); iterator.hasNext();) {
      TransformMapping transformMapping = (TransformMapping) iterator.next();
      migrate(transformMapping);
    }
  }

  protected abstract void migrate(InputResource inputResource, MappablePath mappableRoot);
  protected abstract void migrate(OutputResource outputResource, MappablePath mappableRoot);
  
  private void migrate(final TransformMapping transformMapping) {
    TransformStatement statement = transformMapping.getHelper().getStatement();
    migrateStatement(statement);
  }

  private void migrateStatement(final TransformStatement statement) {
    // The exact eClass is compared, so only statements whose class is exactly CallStatement take
    // the submap path.
    if (statement.eClass() == MfmapPackage.eINSTANCE.getCallStatement()) {
      // The cast selects the CallStatement overload; any other statement falls through to the
      // subclass's abstract migrate.
      migrate((CallStatement) statement);
    } 
    else {
      migrate(statement);
    }
  }
  
  protected abstract void migrate(final TransformStatement statement);
  
  protected MappablePath getMappableRoot(final MappingResource mappingResource) {
    return argManager.getMappableRoot(mappingResource, modelHelper);
  }

  protected MappablePath getTargetMappablePath(final TransformMappingItem targetMappingItem) {
    // The target's ESQL path is taken from the mapping item and resolved by the argument manager,
    // which throws if the root is unknown or the path does not resolve.
    EsqlPath systemPath = mfmap.getEsqlPath(targetMappingItem, 1);
    return argManager.locateMappable(systemPath);
  }
  
  protected MappablePath[] extractSourceMappablePaths(final String expressionToCheck, final MappablePath targetMappablePath) {
    List sourceMappablePaths = new LinkedList();
    // Each field reference found in the expression is located in order; one unresolvable reference
    // throws and stops the whole extraction. An expression with no references gives an empty
    // array.
    Iterator itEsqlPaths = expr.extractFieldReferences(expressionToCheck, targetMappablePath).iterator();
    while (itEsqlPaths.hasNext()) {
      sourceMappablePaths.add(argManager.locateMappable((EsqlPath) itEsqlPaths.next()));
    }
    int size = sourceMappablePaths.size();
    return (MappablePath[]) sourceMappablePaths.toArray(new MappablePath[size]);
  }
  
  protected LoopControl getLoopControl(TransformStatement statement) {
    return mfmap.getLoopControl(statement, argManager);
  }
  
  protected Expression migrateAssignmentExpression(final String expressionToTransform, final MapAssignmentBlock mapAssignmentBlock) {
    return expr.migrateAssignment(expressionToTransform, mapAssignmentBlock, argManager);
  }

  protected Expression migrateConditionExpression(final String expressionToTransform, final BlockOpenStatement host) {
    return expr.migrateCondition(expressionToTransform, host, argManager);
  }

  protected AbstractTargetStatementContext getTargetContext(final MappablePath targetMappablePath, final MappablePath[] sources, final LoopControl loopControl) {
    AbstractTargetStatementContext targetContext = createTargetContext(targetMappablePath, sources, loopControl);
    // For standalone delegates the parent is null; inlined delegates link new contexts to the
    // enclosing map's context.
    targetContext.setParentStatementContext(parentContext);
    return targetContext;
  }
  
  protected abstract AbstractTargetStatementContext createTargetContext(final MappablePath targetMappablePath, final MappablePath[] sources, final LoopControl loopControl);
  
  protected abstract void handleSubmapCall(final Expression expression, final MappablePath targetMappablePath, final MappablePath[] sourceMappablePaths, final LoopControl loopControl);
  
  /**
   * Handles each output of the call separately: resolves the target, collects sources from the
   * input arguments and gets loop control, then either inlines the submap or emits a call to it.
   */
  protected void migrate(final CallStatement statementToTransform) {
    EList submapOutputs = statementToTransform.getOutputs();
    
    Iterator images = statementToTransform.getOutputs().iterator();
    while (images.hasNext()) {
      TransformMappingItem targetMappingItem = (TransformMappingItem) images.next();
      MappablePath targetMappablePath = getTargetMappablePath(targetMappingItem);
      MappablePath[] sourceMappablePaths = extractSourceMappablePaths(statementToTransform, targetMappablePath);
      LoopControl loopControl = getLoopControl(statementToTransform);
      
      if (shouldInlineSubmap(sourceMappablePaths, targetMappablePath)) {
        IFile submapResource = mfmap.getSubmapFile(statementToTransform);
        if (submapResource != null) {
          // The position of this output among the call's outputs tells the nested engine which
          // submap output to migrate.
          int outputIndex = statementToTransform.getOutputs().indexOf(targetMappingItem);

          AbstractTargetStatementContext targetContext = getTargetContext(targetMappablePath, sourceMappablePaths, loopControl);
          
          // Each parent statement of the target context gets its own nested engine run, and this
          // delegate is passed so the nested one shares its project, output resource and routine
          // type.
          Iterator parents = targetContext.getParents().iterator();
          while (parents.hasNext()) {
            BlockOpenStatement parent = (BlockOpenStatement) parents.next();
            InlinedMapMigrationEngine engine = new InlinedMapMigrationEngine(
                project, submapResource, parent, sourceMappablePaths, targetMappablePath, outputIndex, targetContext, this);
            engine.migrate();
          }
        }
        else {
          // Without a submap file nothing is generated for this output, and a warning naming the
          // procedure is logged.
          MigrationLogger.INSTANCE.log(LogEntryType.WARNING, 137, new String [] {statementToTransform.getProcedure()});
        }
      } 
      else {
        String submapName = mfmap.getSubmapFullName(statementToTransform, submapOutputs, targetMappingItem);
        // When no full submap name can be found, the raw procedure name is used and a warning is
        // logged.
        if (submapName == null) {
          submapName = statementToTransform.getProcedure();
          MigrationLogger.INSTANCE.log(LogEntryType.WARNING, 136, new String [] {submapName});
        }
        // The call's arguments are the source paths in the order they were extracted; the subclass
        // decides where the call goes.
        Expression methodInvocation = expr.createFunctionCall(submapName, sourceMappablePaths);
        handleSubmapCall(methodInvocation, targetMappablePath, sourceMappablePaths, loopControl);
      }
    }  
  }
  
  /**
   * Sources from every input argument are joined in argument order, so one call can give several
   * source paths.
   */
  private MappablePath[] extractSourceMappablePaths(final CallStatement statementToTransform, final MappablePath targetMappablePath) {
    List sourceMappablePaths = new LinkedList();
    Iterator inputArgs = statementToTransform.getInputArgs().iterator();
    while (inputArgs.hasNext()) {
      CallArgument inputArg = (CallArgument) inputArgs.next();
      // ignore self reference
      if (!inputArg.getValue().equals("MsgRoot")) {
        MappablePath[] list = extractSourceMappablePaths(inputArg.getValue(), targetMappablePath);
        if (list != null) sourceMappablePaths.addAll(Arrays.asList(list));
      }
    }
    int size = sourceMappablePaths.size();
    return (MappablePath[]) sourceMappablePaths.toArray(new MappablePath[size]);
  }
  
  /**
   * Returns true (inline) as soon as any source or the target has a final component that its own
   * model helper rejects. For example, two accepted sources and a rejected target give true; with
   * no sources only the target is checked.
   */
  private boolean shouldInlineSubmap(final MappablePath[] argList, final MappablePath targetMappablePath) {
    List arguments = new LinkedList();
    arguments.addAll(Arrays.asList(argList));
    arguments.add(targetMappablePath);

    // Only the final model object of each argument path is examined; preceding segments are ignored.
    
    Iterator pathsIterator = arguments.iterator();
    while (pathsIterator.hasNext()) {
      MappablePath path = (MappablePath) pathsIterator.next();
      EObject component = path.peek();
      // The helper is chosen per component, so it can differ from this delegate's modelHelper.
      AbstractModelHelperDelegate delegate = ModelHelperDispatcher.INSTANCE.getModelHelperForMappable(component);
      if (!delegate.isValidSubmapArgument(component)) return true;
    }
    
    return false;
  }
  
}

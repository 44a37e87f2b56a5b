package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mft.mapping.migration.common.MapRootNameGeneratorPool;
import com.ibm.etools.mft.mapping.migration.common.ModelHelperDispatcher;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.expr.ExpressionHelper;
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
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A general delegate that can migrate a <code>MapOperation</code>.
 */
public abstract class AbstractMigrationDelegate
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected static final int	MODE__STANDALONE_MAP	= 0;
	protected static final int	MODE__INLINED_MAP	= 1;
	
	protected int mode;
	
	protected MapOperation mapOperation;
	protected BlockOpenStatement rootStatement;
	protected IProject project;
	protected Resource outputResource;
	protected MappingRoutineType routineType;
	
	protected AbstractArgumentManager argManager;
	/**
	 * This stays null in standalone mode, so target contexts created there get a null parent.
	 */
	protected AbstractTargetStatementContext parentContext;	//used in inlined cases only
	
	protected MfmapModelHelper mfmap;
	protected ExpressionHelper expr;
	protected AbstractModelHelperDelegate modelHelper;
	protected AbstractStatementFactory statementFactory;
	
	/**
	 * Constructor used when migrating a standalone <code>MapOperation</code>.
	 * @param argManager A <code>ArgumentManager</code> that needs to be reset before the first time it is passed in, 
	 * 					 and before each <code>MappingRoutine</code> migration as well.
	 * @param project The <code>IProject</code> where the migrated <code>MapBlock</code>s will be under.
	 * @param outputResource The <code>Resource</code> where the migrated <code>MapBlock</code>s will be stored into.
	 * @param routineType Specifies whether this is a compute mapping, a filter mapping or a command mapping.
	 */
	protected AbstractMigrationDelegate(MapOperation mapOperation, StandaloneMapArgumentManager argManager, IProject project, Resource outputResource, MappingRoutineType routineType)
	{
		// Runs first so that modelHelper and statementFactory exist before the fields below are
		// set.
		this(project, outputResource, routineType);
		
		this.mapOperation = mapOperation;
		this.rootStatement = mapOperation;
		this.argManager = argManager;
		// Clears the shared name generators for each standalone map so that root names restart for
		// it.
		MapRootNameGeneratorPool.INSTANCE.reset();
		this.mode = MODE__STANDALONE_MAP;
	}
	
	/**
	 * Constructor used when migrating an inlined <code>MapOperation</code>.
	 * @param rootStatement A <code>BlockOpenStatement</code> as the root that should be filled by this delegate.
	 * @param argManager An <code>InlinedMapArgumentManager</code> that needs to be reset for each target statement context.
	 * @param parentContext An <code>AbstractTargetStatementContext</code> to provide the ancestors and enclosers.
	 * @param outermostDelegate The migration delegate of the outermost <code>MapRoot</code>.
	 */
	protected AbstractMigrationDelegate(BlockOpenStatement rootStatement, InlinedMapArgumentManager argManager, AbstractTargetStatementContext parentContext, AbstractMigrationDelegate outermostDelegate)
	{
		// Inlined delegates write into the outermost delegate's project, output resource and
		// routine type.
		this(outermostDelegate.project, outermostDelegate.outputResource, outermostDelegate.routineType);
		
		this.rootStatement = rootStatement;
		this.argManager = argManager;
		this.parentContext = parentContext;
		this.mode = MODE__INLINED_MAP;
	}
	
	private AbstractMigrationDelegate(IProject project, Resource outputResource, MappingRoutineType routineType)
	{
		this.project = project;
		this.outputResource = outputResource;
		this.routineType = routineType;
		
		mfmap = MfmapModelHelper.INSTANCE;
		expr = ExpressionHelper.INSTANCE;
		// These factory methods are called from inside the constructor, so subclass overrides run
		// before any subclass fields are initialised.
		modelHelper = createModelHelper();
		statementFactory = createStatementFactory(modelHelper, routineType);
	}
	
	public Resource getOutputResource()
	{
		return outputResource;
	}
	
	/**
	 * Creates a model helper that may be different depending on InputType and DestinationType.
	 * @return An instance of <code>ModelHelperDelegate</code>.
	 */
	protected abstract AbstractModelHelperDelegate createModelHelper();
	
	/**
	 * Creates a statement factory that may be different depending on InputType and DestinationType.
	 * @param modelHelper An instance of <code>ModelHelperDelegate</code>.
	 * @param routineType Specifies whether this is a compute mapping, a filter mapping or a command mapping.
	 * @return An instance of <code>StatementFactory</code>.
	 */
	protected abstract AbstractStatementFactory createStatementFactory(AbstractModelHelperDelegate modelHelper, MappingRoutineType routineType);
	
	/**
	 * The root is registered in the argument manager in both modes, but only a standalone map
	 * migrates the input root itself.
	 */
	public void migrateResource(InputResource inputMapRoot)
	{
		MappablePath rootMaplangExpr = getMappableRoot(inputMapRoot);
		
		if (mode == MODE__STANDALONE_MAP)
			migrate(inputMapRoot, rootMaplangExpr);
	}
	
	public void migrateResource(OutputResource outputMapRoot)
	{
		MappablePath rootMaplangExpr = getMappableRoot(outputMapRoot);
		
		if (mode == MODE__STANDALONE_MAP)
		{
			migrate(outputMapRoot, rootMaplangExpr);
			
			// Cleared only in standalone mode, after the output root has been migrated, so
			// statements from earlier output roots are not reused.
			StatementCache.INSTANCE.reset(rootStatement);
		}
		// The statement factory must be reset to this root before any of its mappings are
		// migrated.
		statementFactory.reset(rootMaplangExpr);
		
		for (Iterator iterator = outputMapRoot.getMappings().iterator(); iterator.hasNext();)
		{
			TransformMapping transform = (TransformMapping) iterator.next();
			migrate(transform);
		}
	}
	
	protected abstract void migrate(InputResource inputMapRoot, MappablePath rootMaplangExpr);
	protected abstract void migrate(OutputResource outputMapRoot, MappablePath rootMaplangExpr);
	
	private void migrate(TransformMapping transform)
	{
		TransformStatement stmt = transform.getHelper().getStatement();
				
		migrateStatement(stmt);
	}
	
	private void migrateStatement(TransformStatement stmt)
	{
		// Dispatch compares the exact EClass, so a subclass of CallStatement would take the
		// generic branch.
		if (stmt.eClass() == MfmapPackage.eINSTANCE.getCallStatement())
		{
			CallStatement call = (CallStatement)stmt;
			migrate(call);
		}
		else
		{			
			migrate(stmt);
		}
	}
	
	protected abstract void migrate(TransformStatement stmt);
	
	/**
	 * Finds the <code>MappablePath</code> for the <code>MapRoot</code> within the given <code>MappingResource</code>.
	 * @param mappingResource The given <code>MapRoot</code> with input or output type.
	 * @return The <code>MappablePath</code> of the <code>MapRoot</code>.
	 */
	protected MappablePath getMappableRoot(MappingResource mappingResource)
	{
		return argManager.getMappableRoot(mappingResource, modelHelper);
	}
	
	protected MappablePath getTargetMappablePath(TransformMappingItem targetItem)
	{
		// The path is read from the target item with argument 1, and resolving it throws if the
		// root or path cannot be found.
		EsqlPath target = mfmap.getEsqlPath(targetItem, 1);
		return argManager.locateMappable(target);
	}
	
	protected MappablePath[] extractSourceMappablePaths(String esqlExpr, MappablePath rootMaplangExpr)
	{
		List maplangExprs = new LinkedList();
		// Every field reference must resolve; a single unknown one throws and aborts the whole
		// extraction.
		List esqlPaths = expr.extractFieldReferences(esqlExpr, rootMaplangExpr);
		for (Iterator itr = esqlPaths.iterator(); itr.hasNext();)
		{
			EsqlPath esqlPath = (EsqlPath) itr.next();
			MappablePath maplangExpr = argManager.locateMappable(esqlPath);
			maplangExprs.add(maplangExpr);
		}
		
		return (MappablePath[]) maplangExprs.toArray(new MappablePath[maplangExprs.size()]);
	}
	
	protected LoopControl getLoopControl(TransformStatement transformStmt)
	{
		return mfmap.getLoopControl(transformStmt, argManager);
	}
	
	protected Expression migrateAssignmentExpression(String esqlExpr, MapAssignmentBlock targetBlock)
	{
		return expr.migrateAssignment(esqlExpr, targetBlock, argManager);
	}
	
	protected Expression migrateConditionExpression(String esqlExpr, BlockOpenStatement enclosingScope)
	{
		return expr.migrateCondition(esqlExpr, enclosingScope, argManager);
	}
	
	/**
	 * Creates and returns an <code>AbstractTargetStatementContext</code> as provided.
	 * @param target The target <code>MappablePath</code>.
	 * @param sources The source <code>MappablePath</code> array.
	 * @param loopControl The <code>LoopControl</code> variable.
	 * @return The created <code>TargetStatementContext</code>.
	 */
	protected AbstractTargetStatementContext getTargetContext(MappablePath target, MappablePath[] sources, LoopControl loopControl)
	{
		AbstractTargetStatementContext context = createTargetContext(target, sources, loopControl);
		context.setParentStatementContext(parentContext);
		return context;
	}
	
	/**
	 * Creates and returns an <code>AbstractTargetStatementContext</code> as provided.
	 * @param target The target <code>MappablePath</code>.
	 * @param sources The source <code>MappablePath</code> array.
	 * @param loopControl The <code>LoopControl</code> variable.
	 * @return The created <code>TargetStatementContext</code>.
	 */
	protected abstract AbstractTargetStatementContext createTargetContext(MappablePath target, MappablePath[] sources, LoopControl loopControl);

	protected abstract void handleSubmapCall(Expression methodCall, MappablePath target, MappablePath[] sources, LoopControl loopControl);
	
	protected void migrate(CallStatement callStmt)
	{
		for (Iterator itr = callStmt.getOutputs().iterator(); itr.hasNext();)
		{
			TransformMappingItem targetItem = (TransformMappingItem) itr.next();
			MappablePath target = getTargetMappablePath(targetItem);
			MappablePath[] sources = extractSourceMappablePaths(callStmt, target);
			// The loop control is recomputed for every output, although it depends only on the
			// call statement.
			LoopControl loopControl = getLoopControl(callStmt);
			
			// Inlining is used when any source or the target cannot be passed as a submap
			// argument; otherwise a function call is generated.
			if (shouldInlineSubmap(sources, target))
			{
				IFile submapFile = mfmap.getSubmapFile(callStmt, project);
				// This is the position of this output among the call's outputs, passed on to the
				// inlined migration.
				int targetArgIndex = callStmt.getOutputs().indexOf(targetItem);
				AbstractTargetStatementContext targetContext = getTargetContext(target, sources, loopControl);
				
				// The submap is inlined once under every parent block of the target context.
				for (Iterator itr2 = targetContext.getParents().iterator(); itr2.hasNext();)
				{
					BlockOpenStatement parent = (BlockOpenStatement) itr2.next();
					InlinedMapMigrationEngine submapMigrator = new InlinedMapMigrationEngine(project, submapFile, parent, sources, target, targetArgIndex, targetContext, this);
					submapMigrator.migrate();
				}
			}
			else
			{
				String mapName = mfmap.getMapOperationSimpleName(callStmt.getProcedure(), callStmt.getOutputs(), targetItem);
				String fullMapName = mfmap.getMapOperationFullName(callStmt.getSchema(), mapName);
				Expression esqlFunction = expr.createFunctionCall(fullMapName, sources);
				
				handleSubmapCall(esqlFunction, target, sources, loopControl);
			}
		}
	}
	
	private MappablePath[] extractSourceMappablePaths(CallStatement callStmt, MappablePath rootMaplangExpr)
	{
		List maplangExprs = new LinkedList();
		
		for (Iterator itr = callStmt.getInputArgs().iterator(); itr.hasNext();)
		{
			CallArgument inputArg = (CallArgument) itr.next();
			// The "MsgRoot" argument contributes no source paths.
			if (inputArg.getValue().equals("MsgRoot"))
				continue;
			MappablePath[] sources = extractSourceMappablePaths(inputArg.getValue(), rootMaplangExpr);
			// Source paths from all input arguments are flattened into one array in argument
			// order, and duplicates are kept.
			if (sources != null)
				maplangExprs.addAll(Arrays.asList(sources));
		}
		
		return (MappablePath[]) maplangExprs.toArray(new MappablePath[maplangExprs.size()]);
	}
	
	private boolean shouldInlineSubmap(MappablePath[] sources, MappablePath target)
	{
		List allMaplangExprs = new LinkedList();
		allMaplangExprs.addAll(Arrays.asList(sources));
		allMaplangExprs.add(target);
		
		boolean inline = false;
		Iterator itr = allMaplangExprs.iterator();
		// The check stops at the first mappable that is not a valid submap argument.
		while (!inline && itr.hasNext())
		{
			MappablePath expr = (MappablePath) itr.next();
			EObject mappable = expr.peek();
			// The helper is chosen per mappable, not from this delegate's own model helper,
			// because sources and the target may come from different models.
			AbstractModelHelperDelegate modelHelper = ModelHelperDispatcher.INSTANCE.getModelHelperForMappable(mappable);
			inline = !modelHelper.isValidSubmapArgument(mappable);
		}
		return inline;
	}
}

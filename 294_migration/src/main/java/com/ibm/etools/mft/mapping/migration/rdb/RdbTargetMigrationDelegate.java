/*
 * Migrates the RDB parts of a map operation into the RDB map language. Input and output RDB
 * resources become database and schema overrides on mapOperation, merged by DSN and by build-time
 * schema name. Update, insert and delete transform statements are each rebuilt in the same way:
 * the statement cache is reset and source paths are gathered from the assignments and the where
 * clause. An RdbTargetStatementContext is then obtained through getTargetContext, column values
 * are assigned in each target block, and the where clause is set on the root statement. Submap
 * calls become stored-procedure call statements appended to each parent block.
 */
package com.ibm.etools.mft.mapping.migration.rdb;

import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.maplang.SchemaOverride;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate;
import com.ibm.etools.mft.mapping.migration.AbstractModelHelperDelegate;
import com.ibm.etools.mft.mapping.migration.AbstractStatementFactory;
import com.ibm.etools.mft.mapping.migration.AbstractTargetStatementContext;
import com.ibm.etools.mft.mapping.migration.InlinedMapArgumentManager;
import com.ibm.etools.mft.mapping.migration.LoopControl;
import com.ibm.etools.mft.mapping.migration.MapAssignmentBlock;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.StandaloneMapArgumentManager;
import com.ibm.etools.mft.mapping.migration.StatementCache;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.InputResource;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;

public class RdbTargetMigrationDelegate extends AbstractMigrationDelegate {

	public static final String copyright =
		"Licensed Material - Property of Acme " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Constructor
	 */
	public RdbTargetMigrationDelegate(MapOperation opr, StandaloneMapArgumentManager argManager, IProject mapProject, Resource fileResource, MappingRoutineType routineType) {
		super(opr, argManager, mapProject, fileResource, routineType);
	}

	/**
	 * Constructor
	 */
	public RdbTargetMigrationDelegate(BlockOpenStatement callDesignator, InlinedMapArgumentManager argManager, AbstractTargetStatementContext callDesignatorContext, AbstractMigrationDelegate inheritedDelegate) {
		super(callDesignator, argManager, callDesignatorContext, inheritedDelegate);
	}

	/**
	 * Always the shared SqlModelHelper singleton, which RdbStatementFactory and
	 * getConcreteModelHelper cast modelHelper back to.
	 */
	protected AbstractModelHelperDelegate createModelHelper() {
		return SqlModelHelper.INSTANCE;
	}

	protected AbstractStatementFactory createStatementFactory(AbstractModelHelperDelegate modelHelper, MappingRoutineType subjectRoutineType) {
		return new RdbStatementFactory(modelHelper, subjectRoutineType);	
	}

	private SqlModelHelper getConcreteModelHelper() {
		return (SqlModelHelper)modelHelper;
	}

	/**
	 * Input and output resources are handled identically; both casts assume an RDBResource body.
	 */
	protected void migrate(InputResource mapOperationBody, MappablePath resolvedComponent) {
		createSchemaOverride((RDBResource)mapOperationBody, resolvedComponent);
	}

	protected void migrate(OutputResource mapOperationBody, MappablePath resolvedComponent) {
		createSchemaOverride((RDBResource)mapOperationBody, resolvedComponent);
	}

	/**
	 * Records the resource's schema option against the database of resolvedComponent. Schema
	 * option value 1 returns at once with nothing recorded, and 0 and 2 map to runtime-default and
	 * user-defined. Any other value falls through with schemaOption still null, and that null is
	 * then stored or compared as is.
	 */
	private void createSchemaOverride(RDBResource sourceRdbResource, MappablePath resolvedComponent) {
		SchemaOptionKind schemaOption = null;
		switch (sourceRdbResource.getSchemaOption().getValue()) {
			case 1 :
				// Nothing to do
				return;
			case 0 :
				schemaOption = SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL;
				break;
			case 2 :
				schemaOption = SchemaOptionKind.USER_DEFINED_SCHEMA_LITERAL;
				break;
		}

		// The DSN comes from the base table of the resolved path, so all resources on the same
		// database share one DatabaseOverride.
		String dsnName = getConcreteModelHelper().getDsnName(resolvedComponent);
		String rdbSchemaName = sourceRdbResource.getSchemaName();
		String udtSchemaName = sourceRdbResource.getUserDefinedSchema();
		
		// The schema override object model structure must have an
		// overridden database and overridden schema for each schema
		// reference present on the map root. 
		
		// Overridden database
		DatabaseOverride newDbOverride = null;
		// Linear search for an override whose DSN exactly equals this one.
		for (Iterator it = mapOperation.getDbOverride().iterator(); it.hasNext(); ) {
			DatabaseOverride nextDbOverride = (DatabaseOverride)it.next();
			if (nextDbOverride.getDsnName().equals(dsnName)) {
				newDbOverride = nextDbOverride;
				break;
			}
		}
		
		// Created at most once per DSN per map operation; later resources with the same DSN reuse
		// it.
		if (newDbOverride == null) {
			newDbOverride = MaplangFactory.eINSTANCE.createDatabaseOverride();
			newDbOverride.setDsnName(dsnName);
			mapOperation.getDbOverride().add(newDbOverride);
		}
		
		// Overridden schema
		SchemaOverride newSchemaOverride = null;
		for (Iterator it = newDbOverride.getSchemaOverride().iterator(); it.hasNext(); ) {
			SchemaOverride nextSchemaOverride = (SchemaOverride)it.next();
			// Schemas are matched by build-time name only, so two resources naming the same schema
			// with different options reach the else branch below.
			if (nextSchemaOverride.getBuildTimeSchemaName().equals(rdbSchemaName)) {
				newSchemaOverride = nextSchemaOverride;
				break;				
			}
		}
		
		if (newSchemaOverride == null) {
			newSchemaOverride = MaplangFactory.eINSTANCE.createSchemaOverride();
			newSchemaOverride.setBuildTimeSchemaName(rdbSchemaName);
			newSchemaOverride.setUserDefinedSchemaName(udtSchemaName);
			newSchemaOverride.setSchemaOption(schemaOption);
			newDbOverride.getSchemaOverride().add(newSchemaOverride);
		}
		else {
			// A conflicting option for an already overridden schema is logged as an error
			if (!mfmap.stringsEqual(newSchemaOverride.getUserDefinedSchemaName(), udtSchemaName) ||
				newSchemaOverride.getSchemaOption() != schemaOption) {
				Object[] insertions = new Object[] { rdbSchemaName, udtSchemaName };

				MigrationLogger.INSTANCE.log(
					LogEntryType.ERROR, 
					133, 
					insertions);
			}
		}
	}

	protected void migrate(TransformStatement transformStatement) {
		// Classifier IDs other than 16, 17 and 18 are ignored without any log entry.
		switch (transformStatement.eClass().getClassifierID()) {
			case 16 : // update statement
				migrate((UpdateStatement)transformStatement);
				break;
			case 17 : // insert statement
				migrate((InsertStatement)transformStatement);
				break;
			case 18 : // delete statement
				migrate((DeleteStatement)transformStatement);
				break;			
		}
	}

	/**
	 * For example, an update with assignments to columns A and B resolves a target path for each
	 * column. Each pass calls getTargetContext with sources from all assignments plus the where
	 * clause, then assigns the migrated expression in every target block of that context.
	 */
	private void migrate(UpdateStatement updateStatement) {
		// Cleared before any context is built, since RdbTargetStatementContext takes its root
		// statement from this cache.
		StatementCache.INSTANCE.resetStructure();

		AbstractTargetStatementContext targetContext = null;
		
		for (Iterator it = updateStatement.getAssignments().iterator(); it.hasNext(); ) {
			TableAssignment assignment = (TableAssignment)it.next();
			MappablePath resolvedTargetComponent = getTargetMappablePath(assignment.getTarget());
			
			targetContext =
				getTargetContext(
					resolvedTargetComponent, 
					extractSourceMappablePaths(updateStatement.getAssignments(), updateStatement.getWhereClause(), resolvedTargetComponent), 
					getLoopControl(updateStatement));
					
			Iterator it2 = targetContext.getTargets().iterator();
	        while (it2.hasNext()) {
	        	BlockOpenStatement target = (BlockOpenStatement) it2.next();
	        	MapAssignmentBlock mapAssignmentBlock = new MapAssignmentBlock(target, resolvedTargetComponent);
				
				mapAssignmentBlock.assignValue(migrateAssignmentExpression(assignment.getExpression(), mapAssignmentBlock));
			}
		}

		// Use the parent context obtained above (i.e. the update statement!)
		com.ibm.etools.mapping.rdb.UpdateStatement updateStmt = (com.ibm.etools.mapping.rdb.UpdateStatement)targetContext.getParents().get(0);
		// targetContext is the one left by the last assignment, and its first parent is taken as
		// the new update root; this relies on at least one assignment having set targetContext.
		updateStmt.setWhereClause(migrateConditionExpression(updateStatement.getWhereClause(), updateStmt));
	}

	/**
	 * Same per-assignment flow as the update case, but sources come from the assignments alone
	 * since an insert has no where clause, and no statement-level property is set afterwards.
	 */
	private void migrate(InsertStatement insertStatement) {
		StatementCache.INSTANCE.resetStructure();
		
		for (Iterator it = insertStatement.getAssignments().iterator(); it.hasNext(); ) {
			TableAssignment assignment = (TableAssignment)it.next();
			MappablePath resolvedTargetComponent = getTargetMappablePath(assignment.getTarget());

			AbstractTargetStatementContext targetContext =
				getTargetContext(
					resolvedTargetComponent, 
					extractSourceMappablePaths(insertStatement.getAssignments(), null, resolvedTargetComponent), 
					getLoopControl(insertStatement));

			Iterator it2 = targetContext.getTargets().iterator();
	        while (it2.hasNext()) {
	        	BlockOpenStatement target = (BlockOpenStatement) it2.next();
	        	MapAssignmentBlock mapAssignmentBlock = new MapAssignmentBlock(target, resolvedTargetComponent);
				
				mapAssignmentBlock.assignValue(migrateAssignmentExpression(assignment.getExpression(), mapAssignmentBlock));
			}
		}							
	}

	/**
	 * Only the first target is migrated and no column assignments are made. The sources come
	 * solely from the where clause, which is then set on the delete root taken as the context's
	 * first parent.
	 */
	private void migrate(DeleteStatement deleteStatement) {
		StatementCache.INSTANCE.resetStructure();

		MappablePath resolvedTargetComponent = getTargetMappablePath((TransformMappingItem)deleteStatement.getTargets().get(0));

		AbstractTargetStatementContext targetContext =
			getTargetContext(
				resolvedTargetComponent, 
				extractSourceMappablePaths(deleteStatement.getWhereClause(), resolvedTargetComponent), 
				getLoopControl(deleteStatement));
				
		// Use the parent context obtained above (i.e. the delete statement!)
		com.ibm.etools.mapping.rdb.DeleteStatement deleteStmt = (com.ibm.etools.mapping.rdb.DeleteStatement)targetContext.getParents().get(0);
		deleteStmt.setWhereClause(migrateConditionExpression(deleteStatement.getWhereClause(), deleteStmt));
	}

	/**
	 * Concatenates the source paths of every assignment expression and, when given, of the
	 * condition expression. Null results are skipped and duplicates are kept, so the array may be
	 * empty but is never null.
	 */
	private MappablePath[] extractSourceMappablePaths(List assignments, String conditionExpression, MappablePath resolvedTargetComponent) {
		List allSourceMappableComponents = new LinkedList();
		
		for (Iterator it = assignments.iterator(); it.hasNext(); ) {
			TableAssignment nextAssignment = (TableAssignment)it.next();
			MappablePath[] sourceComponents = extractSourceMappablePaths(nextAssignment.getExpression(), resolvedTargetComponent);
			if (sourceComponents != null) {
				allSourceMappableComponents.addAll(Arrays.asList(sourceComponents));
			}				
		}
		
		if (conditionExpression != null) {
			MappablePath[] sourceComponents = extractSourceMappablePaths(conditionExpression, resolvedTargetComponent);
			if (sourceComponents != null) {
				allSourceMappableComponents.addAll(Arrays.asList(sourceComponents));
			}			
		}
		
		return (MappablePath[])allSourceMappableComponents.toArray(new MappablePath[allSourceMappableComponents.size()]);
	}
	
	/**
	 * Supplies an RdbTargetStatementContext built with this delegate's RdbStatementFactory.
	 */
	protected AbstractTargetStatementContext createTargetContext(MappablePath resolvedTargetComponent, MappablePath[] sourceMappableComponents, LoopControl loopControl) {
		return new RdbTargetStatementContext(resolvedTargetComponent, sourceMappableComponents, loopControl, statementFactory);
	}
	
	/**
	 * One call statement is made per parent block of the stored-procedure group's context, so a
	 * context with several parents receives several call statements. Each has its own generated
	 * map name and is given the call expression.
	 */
	protected void handleSubmapCall(Expression call, MappablePath storedProceduresGroup, MappablePath[] sources, LoopControl loopControl) {
		Iterator it = ((List)getTargetContext(storedProceduresGroup, sources, loopControl).getParents()).iterator();
		while (it.hasNext()) {
			BlockOpenStatement parent = (BlockOpenStatement)it.next();
			CallOperationStatement callStmt = ((RdbStatementFactory)statementFactory).createCallOperationStatement(storedProceduresGroup); 
			parent.getBlockContents().add(callStmt);
			callStmt.setExpression(call);
		}
	}
}

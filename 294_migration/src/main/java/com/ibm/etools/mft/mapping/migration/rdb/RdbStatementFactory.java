/*
 * Builds the RDB map-language statement that opens a block for a migrated target object.
 * createStatement dispatches on the target's EMF class. A table becomes an insert, delete or
 * update root, chosen by the mapping routine type, and a column becomes a ColumnStatement carrying
 * its name. Table roots and stored-procedure call roots get a generated map name and a DSN from
 * SqlModelHelper, and are set as the map root of the inherited rootMappablePath.
 */
package com.ibm.etools.mft.mapping.migration.rdb;

import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mft.mapping.migration.AbstractModelHelperDelegate;
import com.ibm.etools.mft.mapping.migration.AbstractStatementFactory;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.common.MapRootNameGeneratorPool;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.emf.ecore.EObject;

public class RdbStatementFactory extends AbstractStatementFactory {

	public static final String copyright = 
		"Licensed Material - Property of Acme " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Taken from MapRootNameGeneratorPool when the factory is built; every root this factory
	 * creates is named through it.
	 */
	private RdbMapRootNameGenerator rootNameGenerator;

	public RdbStatementFactory(AbstractModelHelperDelegate modelHelper, MappingRoutineType routineType) {
		super(modelHelper, routineType);
		rootNameGenerator = MapRootNameGeneratorPool.INSTANCE.getRdbRootNameGenerator();
	}

	public BlockOpenStatement createStatement(EObject target) {
		// Objects outside the RDB schema package yield null, as do classes other than tables and
		// columns below, so callers must handle a null statement.
		if (target.eClass().getEPackage() != RDBSchemaPackage.eINSTANCE) return null;

		switch (target.eClass().getClassifierID()) {
			case 25 : // table
				return createTableStatement((RDBTable) target);
			case 33 : // column
				return createColumnStatement((RDBColumn) target);
				
			default : //do nothing
				return null;
		}
	}

	/**
	 * Assumes the path's target is an RDBTable, since the cast is unchecked; the call statement is
	 * then set as the map root of rootMappablePath.
	 */
	public CallOperationStatement createCallOperationStatement(MappablePath storedProcPath) {
		RDBTable table = (RDBTable)storedProcPath.getTarget();

		CallOperationStatement callStmt = RdbFactory.eINSTANCE.createCallOperationStatement();

		callStmt.setTargetMapName(rootNameGenerator.generateCallRootName());
		callStmt.setDsnName(getModelHelper().getDsnName(table));

		rootMappablePath.setMapRoot(callStmt);

		return callStmt;		
	}
	
	private BlockOpenStatement createTableStatement(RDBTable target) {
		AbstractRdbTargetStatement newContext = null;
		
		// Routine values 2 and 5 both produce an insert. Any value not listed leaves newContext
		// null, so no DSN, schema, table or map root is set and null is returned.
		switch (routineType.getValue()) {
			case 2 :
			case 5 :
				newContext = RdbFactory.eINSTANCE.createInsertStatement();
				newContext.setTargetMapName(rootNameGenerator.generateInsertRootName());
				break;
			case 3 :
				newContext = RdbFactory.eINSTANCE.createDeleteStatement();
				newContext.setTargetMapName(rootNameGenerator.generateDeleteRootName());
				break;
			case 4 :
				newContext = RdbFactory.eINSTANCE.createUpdateStatement();
				newContext.setTargetMapName(rootNameGenerator.generateUpdateRootName());
				break;
		}
		
		if (newContext != null) {
			newContext.setDsnName(getModelHelper().getDsnName(target));
			newContext.setSchemaName(getModelHelper().getSchemaName(target));
			newContext.setTableName(getModelHelper().getTableName(target));

			rootMappablePath.setMapRoot((MapRoot)newContext);
		}

		return (BlockOpenStatement)newContext;
	}
				
	/**
	 * A column statement gets only the column's name; it is not a map root, so rootMappablePath is
	 * left alone.
	 */
	private BlockOpenStatement createColumnStatement(RDBColumn target) {
		ColumnStatement tempContext = RdbFactory.eINSTANCE.createColumnStatement();
		tempContext.setMappableName(target.getName());

		return tempContext;		
	}

	/**
	 * The cast assumes the constructor was given a SqlModelHelper, which is what
	 * RdbTargetMigrationDelegate passes.
	 */
	private SqlModelHelper getModelHelper() {
		return (SqlModelHelper)modelHelper;
	}
	
}

/*
 * Runs the migration of a submap whose statements go under a root block supplied by the calling
 * map, not into a new output file. startMigration and endMigration bracket the run by opening and
 * closing an inlined-submap scope in both the logger and the statement cache. The output-resource
 * hooks create and save nothing. Each migrate call builds a fresh argument manager, which maps the
 * caller's source and target paths onto the submap's resources. That manager goes into a delegate
 * pool with the root statement, the parent context and the parent delegate, and
 * migrateMappingRoutine then does the work.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.mapping.migration.common.MigrationDelegatePool;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;

public class InlinedMapMigrationEngine extends AbstractMigrationEngine {

	public final static String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government " +
		"Users Restricted Rights - Use,duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Ltd.";
	
	private BlockOpenStatement rootStatement;
	private MappablePath[] sources;
	private MappablePath target;
	/**
	 * Position of the one output resource of the routine that this engine migrates in the
	 * single-output path.
	 */
	private int submapOutputIndex;
	private AbstractTargetStatementContext parentContext;
	private AbstractMigrationDelegate parentDelegate;
	
	public InlinedMapMigrationEngine(
		IProject project,
		IFile file,
		BlockOpenStatement rootStatement,
		MappablePath[] sources,
		MappablePath target,
		int submapOutputIndex,
		AbstractTargetStatementContext parentContext,
		AbstractMigrationDelegate parentDelegate) {
		
		super(project, file);
		
		this.rootStatement = rootStatement;
		this.sources = sources;
		this.target = target;
		this.submapOutputIndex = submapOutputIndex;
		this.parentContext = parentContext;
		this.parentDelegate = parentDelegate;
	}
	
	protected void startMigration(IFile file) {
		MigrationLogger.INSTANCE.startNewInlinedSubmap(file);
		StatementCache.INSTANCE.startNewInlinedSubmap(rootStatement);
	}
	
	/**
	 * Closes the cache scope before the logger scope, the reverse of the order they were opened
	 * in, whether or not the run succeeded.
	 */
	protected void endMigration(boolean success) {
		StatementCache.INSTANCE.endInlinedSubmap();
		MigrationLogger.INSTANCE.endInlinedSubmap();
	}
	
	/**
	 * No output resource is created for an inlined submap, so null is returned here and in the
	 * overload below.
	 */
	protected Resource createOutputResource(
		MappingRoutine mappingRoutine,
		OutputResource outputResource)
	{
		return null;
	}
	
	protected Resource createOutputResource(MappingRoutine mappingRoutine) {
		return null;
	}
	
	protected boolean saveOutputResources(Set outputResources) {
		return false;
	}

	protected void migrate(MappingRoutine mappingRoutine, OutputResource outputResource, Resource outputMaplangResource) {
		List outputResources = mappingRoutine.getOutputResources();
		// Only the output at position submapOutputIndex is migrated. With outputs [A, B] and index
		// 1, only B is. indexOf gives -1 for an output not in the list, which never equals a valid
		// position.
		int index = outputResources.indexOf(outputResource);
		if (submapOutputIndex != index) {
			// not the right output resource
			return;
		}
		List list = new ArrayList(1);
		list.add(outputResource);
		
		doMigrate(mappingRoutine, list, outputMaplangResource);
	}

	protected void migrate(MappingRoutine mappingRoutine, List outputResources, Resource outputMaplangResource) {
		doMigrate(mappingRoutine, outputResources, outputMaplangResource);
	}
	
	private void doMigrate(MappingRoutine mappingRoutine, List outputResources, Resource outputMaplangResource) {
		// A new argument manager per call restarts input-argument assignment at the first source.
		InlinedMapArgumentManager mappableMgr = new InlinedMapArgumentManager(sources, target);
		MigrationDelegatePool delegatePool = new MigrationDelegatePool(rootStatement, mappableMgr, parentContext, parentDelegate);
		migrateMappingRoutine(mappingRoutine, outputResources, delegatePool);
	}

}

/*
 * Routes each input or output resource of a map to a message-target or RDB-target migration
 * delegate, chosen by the resource's EMF classifier ID. One of two constructors fixes the mode,
 * standalone map or inlined map, and stores the arguments the delegates will need later. Each kind
 * of delegate is built lazily on first request and reused for every later resource. So all
 * resources passed to one pool share at most one message delegate and one RDB delegate.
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

public class MigrationDelegatePool
{	
	/**
	 * Mode values; the mode decides which constructor of each delegate class is called, and so
	 * which group of fields below is read.
	 */
	protected static final int MODE__STANDALONE_MAP = 0;
	protected static final int MODE__INLINED_MAP = 1;

	public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright " + //$NON-NLS-1$
        "IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
        "Restricted Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
        "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected int mode;

	private MsgTargetMigrationDelegate msgDelegateInstance;
	private RdbTargetMigrationDelegate rdbDelegateInstance;
	
	/**
	 * Standalone-mode arguments; they stay null in inlined mode.
	 */
	private MapOperation standaloneMapRootStatement;
	private StandaloneMapArgumentManager standaloneMapArgManager;
	private IProject project;
	private Resource outputResource;
	private MappingRoutineType routineType;
	
	/**
	 * Inlined-mode arguments; they stay null in standalone mode.
	 */
	private BlockOpenStatement inlinedMapRootStatement;
	private InlinedMapArgumentManager inlinedMapArgManager;
	private AbstractTargetStatementContext parentContext;
	private AbstractMigrationDelegate parentDelegate;
	
	public MigrationDelegatePool(
			MapOperation rootStatement,
			StandaloneMapArgumentManager argManager,
			IProject project,
			Resource outputResource,
			MappingRoutineType routineType)
	{
		this.standaloneMapRootStatement = rootStatement;
		this.standaloneMapArgManager = argManager;
		this.project = project;
		this.outputResource = outputResource;
		this.routineType = routineType;
		this.mode = MODE__STANDALONE_MAP;
	}
	
	public MigrationDelegatePool(
			BlockOpenStatement blockOpen,
			InlinedMapArgumentManager argManager,
			AbstractTargetStatementContext parentContext,
			AbstractMigrationDelegate parent)
	{
		this.inlinedMapRootStatement = blockOpen;
		this.inlinedMapArgManager = argManager;
		this.parentContext = parentContext;
		this.parentDelegate = parent;
		this.mode = MODE__INLINED_MAP;
	}

	public void migrateResource(InputResource resource)
	{
		AbstractMigrationDelegate delegate = null;
		
		// classifier IDs of the mfmap input resource classes
		switch(resource.eClass().getClassifierID())
		{
			case 11 :
			case 31 :
				delegate = getMsgDelegateInstance();
				break;
			case 12 :
				delegate = getRdbDelegateInstance();
				break;
		}
		
		// A classifier ID that matches no case leaves delegate null, so that resource is skipped
		// without any error.
		if (delegate != null)
			delegate.migrateResource(resource);
	}
	
	/**
	 * Same dispatch as for input resources, over the output resource classifier IDs; unmatched IDs
	 * are likewise ignored.
	 */
	public void migrateResource(OutputResource resource)
	{
		AbstractMigrationDelegate delegate = null;
		
		// classifier IDs of the mfmap output resource classes
		switch(resource.eClass().getClassifierID())
		{
			case 10 :
			case 13 :
			case 29 :	
				delegate = getMsgDelegateInstance();
				break;
			case 30 :
				delegate = getRdbDelegateInstance();
				break;
		}
		
		if (delegate != null)
			delegate.migrateResource(resource);
	}
	
	private MsgTargetMigrationDelegate getMsgDelegateInstance()
	{
		// Created once and cached, so the same delegate instance receives every message resource,
		// input or output, that reaches this pool.
		if (msgDelegateInstance == null)
			msgDelegateInstance = createMsgDelegate();
		return msgDelegateInstance;
	}
	
	private RdbTargetMigrationDelegate getRdbDelegateInstance()
	{
		if (rdbDelegateInstance == null)
			rdbDelegateInstance = createRdbDelegate();
		return rdbDelegateInstance;
	}

	private MsgTargetMigrationDelegate createMsgDelegate()
	{
		// Any mode other than standalone takes the inlined branch, which passes the parent context
		// and delegate instead of the project, output resource and routine type.
		if (mode == MODE__STANDALONE_MAP)
		{
			return new MsgTargetMigrationDelegate(
					standaloneMapRootStatement, standaloneMapArgManager,
					project, outputResource, routineType);
		}
		else // mode == MODE__INLINED_MAP
		{
			return new MsgTargetMigrationDelegate(
					inlinedMapRootStatement, inlinedMapArgManager,
					parentContext, parentDelegate);
		}
	}
	
	private RdbTargetMigrationDelegate createRdbDelegate()
	{
		// Mirrors createMsgDelegate, choosing the RDB delegate constructor by the same mode test.
		if (mode == MODE__STANDALONE_MAP)
		{
			return new RdbTargetMigrationDelegate(
					standaloneMapRootStatement, standaloneMapArgManager,
					project, outputResource, routineType);
		}
		else // mode == MODE__INLINED_MAP
		{
			return new RdbTargetMigrationDelegate(
					inlinedMapRootStatement, inlinedMapArgManager,
					parentContext, parentDelegate);
		}
	}


}

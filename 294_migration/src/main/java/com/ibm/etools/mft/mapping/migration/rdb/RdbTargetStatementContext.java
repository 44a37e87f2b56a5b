/*
 * Target statement context for RDB maps, starting from the root statement held in StatementCache
 * when the context is built. getParents extends that root for repeating sources, then computes the
 * parent statements once and caches them. getTargets then looks up the statements for the target
 * object under those parents.
 */
package com.ibm.etools.mft.mapping.migration.rdb;

import com.ibm.etools.mft.mapping.migration.AbstractStatementFactory;
import com.ibm.etools.mft.mapping.migration.AbstractTargetStatementContext;
import com.ibm.etools.mft.mapping.migration.LoopControl;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.StatementCache;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.List;

public class RdbTargetStatementContext extends AbstractTargetStatementContext {
	
	public static final String copyright =
		"Licensed Material - Property of Acme " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private BlockOpenStatement rootStatement;
	private List parentStatements;
	
	public RdbTargetStatementContext(MappablePath targetPath, MappablePath[] sourcePaths, LoopControl loopControl, AbstractStatementFactory statementFactory) {
		super(targetPath, sourcePaths, loopControl, statementFactory);
		
		rootStatement = StatementCache.INSTANCE.getRootStatement();
	}
	
	public List getParents() {
		if (parentStatements == null) {
			// Runs only on the first call, so later calls reuse the same parents; the extended
			// root replaces the cached one in this field.
			rootStatement = extendContextForRepeatingSources(rootStatement, sourcePaths);
		
			parentStatements = generateParentContext(rootStatement);
		}

		// Runs on every call, including cached ones, so each getTargets call also triggers it.
		loopContext.resetBeyondParent();
		return parentStatements;
	}

	public List getTargets() {
		return getStatementList(targetPath.getTarget(), getParents());
	}

}

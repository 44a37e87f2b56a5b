/*
 * Supplies the block statements under which a message mapping writes one target. The root
 * statement is taken from StatementCache when the context is built. Parent statements are computed
 * on the first getParents call and cached. getTargets looks up the target element's statements
 * either under those parents or under branch statements of a given class, which are also added to
 * the caller's list.
 */
package com.ibm.etools.mft.mapping.migration.msg;

import com.ibm.etools.mft.mapping.migration.AbstractStatementFactory;
import com.ibm.etools.mft.mapping.migration.AbstractTargetStatementContext;
import com.ibm.etools.mft.mapping.migration.LoopControl;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.StatementCache;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class MsgTargetStatementContext extends AbstractTargetStatementContext {

	private BlockOpenStatement rootStatement;
	private List parentStatements;
	
	public MsgTargetStatementContext(MappablePath targetPath,
			MappablePath[] sourcePaths, LoopControl loopControl,
			AbstractStatementFactory statementFactory) {
		super(targetPath, sourcePaths, loopControl, statementFactory);
		this.rootStatement = StatementCache.INSTANCE.getRootStatement();
	}
	
	public List getParents() {
		if (parentStatements == null) {
			// For a base path, the root statement is taken out of its block and added back at the
			// end of the block returned for repeating sources, so any loops built for those
			// sources enclose it.
			if (targetPath.isBase()) {
				BlockOpenStatement contextRoot = rootStatement.getBlockOpen();
				contextRoot.getBlockContents().remove(rootStatement);
				contextRoot = extendContextForRepeatingSources(contextRoot, sourcePaths);
				contextRoot.getBlockContents().add(rootStatement);
				parentStatements = generateParentContext(rootStatement);
			} else {
				// For other paths, the parent chain is built first and then extended for repeating
				// sources.
				parentStatements = generateParentContext(rootStatement);
				parentStatements = extendContextForRepeatingSources(parentStatements, sourcePaths);
			}
		}
		// The loop context is reset on every call, even when the parents come from the cache.
		loopContext.resetBeyondParent();
		return parentStatements;
	}
	
	public List getTargets() {
		return getStatementList(targetPath.getTarget(), getParents());
	}
	
	public List getTargets(EClass targetClass, List collectedBranches) {
		EObject targetElement = targetPath.getTarget();
		// The caller's list receives the branches and then serves as the parent list for the
		// lookup, so the targets end up inside those branches.
		collectedBranches.addAll(extendContextWithBranchStatements(targetClass, getParents(), targetElement));
		return getStatementList(targetElement, collectedBranches);
	}

}

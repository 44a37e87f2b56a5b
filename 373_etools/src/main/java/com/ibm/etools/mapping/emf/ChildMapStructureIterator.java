/*
 * Lists, one combination per call, the block and structure statements nested under a parent
 * statement, where each qualify statement contributes at most one of its branches. A nested
 * StatementVisitor walks the parent's block contents and pushes what it reaches onto stacks held
 * by the iterator. On later calls the iterator backtracks through those stacks to the next untaken
 * qualify branch and replays the walk down to it. Calls must go through getNextChildStructure in
 * sequence, since each call after the first works from the stacks the previous one left; an empty
 * list marks the end.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ChildMapStructureIterator {

	private MapStructureStatement parent;
	/**
	 * Holds the statements reached in walk order, plus the qualify branches still waiting to be
	 * taken; backtracking pops it down to the most recent waiting branch.
	 */
	private Stack visitationPath = null;
	/**
	 * The current combination: every recorded block and structure statement, including each
	 * qualify statement but never its waiting branches, in the same order as on visitationPath.
	 */
	private Stack childStatements = null;
	/**
	 * Pairs of a qualify statement followed by the branch taken for it, outermost first, used to
	 * replay the walk to the point where the next combination diverges.
	 */
	private Stack chosenBranches = null;
	/**
	 * Stays null until the first call, which is how the first walk is told apart from a backtrack.
	 */
	private StatementVisitor visitor = null;

	/**
	 * Constructor
	 */
	public ChildMapStructureIterator(MapStructureStatement parent) {
		this.parent = parent;
		this.visitationPath = new Stack();
		this.childStatements = new Stack();
		this.chosenBranches = new Stack();
	}

	/**
	 * Returns a read-only view over childStatements rather than a copy, so a list from an earlier
	 * call changes when the next call rebuilds the stack. Example: a parent holding qualify Q with
	 * branches C2 and D, each containing one element, gives [Q, C2, E1] first, then [Q, D, E2],
	 * then an empty list.
	 */
	public List getNextChildStructure() {

		//  The first call walks the children taking the first branch of each qualify
		//  statement; each later call backtracks to the next untaken branch.
		if (this.visitor == null) {
			this.visitor = new StatementVisitor(this);
			Iterator stmtItr = this.parent.getBlockContents().iterator();
			while (stmtItr.hasNext()) {
				Statement stmt = (Statement) stmtItr.next();
				stmt.accept(this.visitor);
			}
			return Collections.unmodifiableList(this.childStatements);
		}

		// Kick it back into reverse to search for any branches to take in the 
		// visitationPath.  A branch in a qualify statement is popped off the stack
		// and remembered as the first branch taken.  If that qualify has other
		// branches, we do this all over again.

		while (!this.visitationPath.isEmpty()) {
			// Unwind every entry that is on both stacks; the loop stops at a waiting branch,
			// because waiting branches are pushed only onto visitationPath.
			Object lastVisited = this.childStatements.peek();
			if (lastVisited == this.visitationPath.peek()) {
				this.visitationPath.pop();
				this.childStatements.pop();
				// When the unwound statement is the recorded branch, or later its qualify, it
				// leaves chosenBranches too, so the pairs stay in step with the stacks.
				if (!this.chosenBranches.isEmpty() && (lastVisited == this.chosenBranches.peek())) {
					this.chosenBranches.pop();
				}
			}
			else {
				break;
			}
		}

		// A non-empty path here has a waiting branch on top; an empty one means every combination
		// has already been returned.
		if (!this.visitationPath.isEmpty()) {
			// Make the next untaken branch current and then recalculate the path top down.
			Object nextBranch = this.visitationPath.pop();
			// The qualify statement of this branch is still below it on chosenBranches, because
			// the qualify is still on childStatements and was not unwound.
			this.chosenBranches.push(nextBranch);

			Stack activeStatements = new Stack();
			// Reverse the pairs so the outermost qualify is on top, matching the order in which
			// the replay walk meets them.
			for (int index = this.chosenBranches.size() - 1; index > -1; index--) {
				activeStatements.push(this.chosenBranches.get(index));
			}
			// Replay mode stops the visitor from pushing statements that are already on the stacks
			// until the last recorded branch is reached.
			this.visitor.setActiveBranches(activeStatements);

			Iterator stmtItr = this.parent.getBlockContents().iterator();
			while (stmtItr.hasNext()) {
				Statement stmt = (Statement) stmtItr.next();
				stmt.accept(this.visitor);
			}
			return Collections.unmodifiableList(this.childStatements);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Pushes what it reaches onto the owner's stacks; block statements are descended into, while
	 * structure statements are recorded without walking their contents.
	 */
	static class StatementVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor, IMsgMapStatementVisitor,
		IRdbMapStatementVisitor {

		private final ChildMapStructureIterator owner;
		/**
		 * Condition text that marks a branch as never taken; such branches are not offered as
		 * choices.
		 */
		private final String booleanFalse;
		/**
		 * Qualify and branch pairs still to be followed in a replay, with the next qualify on top.
		 */
		private Stack activeBranches;
		/**
		 * True when reached statements should be pushed; false during a replay until the last
		 * recorded pair has been consumed.
		 */
		private boolean resumed;

		StatementVisitor(ChildMapStructureIterator owner) {
			super();
			this.owner = owner;
			this.booleanFalse = "fn:false()"; //$NON-NLS-1$
			this.activeBranches = new Stack();
			this.resumed = true;
		}

		/**
		 * Expects the outermost recorded qualify on top, followed by its branch.
		 */
		void setActiveBranches(Stack activeBranches) {
			this.resumed = false;
			this.activeBranches = activeBranches;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.ConditionStatement)
		 */
		public void visit(ConditionStatement condStmt) {
			vistBlockOpenStatement(condStmt);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.DefaultStatement)
		 */
		public void visit(DefaultStatement defaultStmt) {
			vistBlockOpenStatement(defaultStmt);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.ForEachStatement)
		 */
		public void visit(ForEachStatement forEach) {
			vistBlockOpenStatement(forEach);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.MapFromStatement)
		 */
		public void visit(MapFromStatement mapStmt) {
			// no child structure
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.MapOperation)
		 */
		public void visit(MapOperation mapOp) {
			vistBlockOpenStatement(mapOp);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.QualifyStatement)
		 */
		public void visit(QualifyStatement block) {
			// During a replay a qualify other than the one on top is skipped, so nothing under it
			// is visited or pushed.
			if (!this.activeBranches.isEmpty()) {
				if (this.activeBranches.peek() == block) {

					// Follow the branch already chosen for this qualify statement
					this.activeBranches.pop();
					Statement currentBranch = (Statement) this.activeBranches.pop();

					// Once the last pair is consumed, pushing resumes, so the newly chosen branch
					// and every statement after it are recorded.
					if (this.activeBranches.isEmpty()) {
						this.resumed = true;
					}
					currentBranch.accept(this);
				}
				return;
			}

			List branches = block.getBlockContents();
			if (!branches.isEmpty()) {
				// The qualify goes below its branches so that backtracking pops it only after all
				// of them are used up.
				this.owner.visitationPath.push(block);
				this.owner.childStatements.push(block);
			}
			else {
				return;
			}

			boolean returnBranch0 = true;
			// Branches are pushed from last to first so the first eligible one ends on top.
			// Example: branches C1 with condition fn:false(), C2 and D push D, then C2, so C2 is
			// taken now and D waits.
			for (int index = branches.size() - 1; index > -1; index--) {
				Object branch = branches.get(index);
				if (branch instanceof ConditionStatement) {
					if (!this.booleanFalse.equals(((ConditionStatement) branch).getCondition().getText())) {
						returnBranch0 = false;
						this.owner.visitationPath.push(branch);
					}
				}
				else {
					returnBranch0 = false;
					this.owner.visitationPath.push(branch);
				}
			}

			// No eligible branch was found, so the qualify is removed again and contributes
			// nothing.
			if (returnBranch0) {
				this.owner.visitationPath.pop();
				this.owner.childStatements.pop();
			}
			else {
				// The taken branch is recorded with its qualify in chosenBranches; it reaches
				// childStatements only if visiting it pushes it as a block statement.
				Statement chosenBranch = (Statement) this.owner.visitationPath.pop();
				this.owner.chosenBranches.push(block);
				this.owner.chosenBranches.push(chosenBranch);
				chosenBranch.accept(this);
			}
		}

		public void visit(SelectStatement selectStmt) {
			vistBlockOpenStatement(selectStmt);
		}

		/**
		 * Records the statement when pushing is on, then walks its contents in order, so nested
		 * qualify statements are still followed during a replay.
		 */
		private void vistBlockOpenStatement(BlockOpenStatement owner) {

			if (this.resumed) {
				this.owner.visitationPath.push(owner);
				this.owner.childStatements.push(owner);
			}

			Iterator itr = owner.getBlockContents().iterator();
			while (itr.hasNext()) {
				Statement stmt = (Statement) itr.next();
				stmt.accept(this);
			}
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.AttributeMsgStatement)
		 */
		public void visit(AttributeMsgStatement attr) {
			vistMapStructureStatement(attr);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.ElementMsgStatement)
		 */
		public void visit(ElementMsgStatement element) {
			vistMapStructureStatement(element);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.MsgTargetMapStatement)
		 */
		public void visit(MsgTargetMapStatement msgTarget) {
			vistMapStructureStatement(msgTarget);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement)
		 */
		public void visit(WildcardAttributeMsgStatement attr) {
			vistMapStructureStatement(attr);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.WildcardMsgStatement)
		 */
		public void visit(WildcardMsgStatement wc) {
			vistMapStructureStatement(wc);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.CallOperationStatement)
		 */
		public void visit(CallOperationStatement call) {
			vistMapStructureStatement(call);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.ColumnStatement)
		 */
		public void visit(ColumnStatement column) {
			vistMapStructureStatement(column);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.DeleteStatement)
		 */
		public void visit(DeleteStatement delete) {
			vistMapStructureStatement(delete);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.InsertStatement)
		 */
		public void visit(InsertStatement insert) {
			vistMapStructureStatement(insert);
		}

		/*
		 *  (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.UpdateStatement)
		 */
		public void visit(UpdateStatement update) {
			vistMapStructureStatement(update);
		}

		/**
		 * Structure statements are recorded when pushing is on, but their own contents are not
		 * walked.
		 */
		private void vistMapStructureStatement(MapStructureStatement owner) {
			if (this.resumed) {
				this.owner.visitationPath.push(owner);
				this.owner.childStatements.push(owner);
			}
		}

	}

}

package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.util.Assert;

/**
 *
 * This class notes situations when a child of some kind is missing
 * from a map structure statement.
 */
public class BlockOpenIntegrity implements ISchemaIntegrity {
	/**
	 * The label is read once, when the class loads. Group records show it in place of a missing
	 * element that has no name in the DFA.
	 */
	private static final String _wcElement = MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Element"); //$NON-NLS-1$
	/**
	 * Several records can be held for one statement. Records use identity equality, so adding the
	 * same positions twice still gives two entries.
	 */
	protected Set missedContentRecords;

	/**
	 * Constructor
	 */
	public BlockOpenIntegrity(Statement missingAfter, Statement missingBefore, String missedContentName) {
		// Only the name-based constructor checks its argument; the DFA-based record builds its
		// name later, when first asked for it.
		Assert.isNotNull(missedContentName);
		missedContentRecords = new HashSet(1);
		missedContentRecords.add(new MissingContentRecord(missingAfter, missingBefore, missedContentName));
	}

	/**
	 * Constructor
	 */
	public BlockOpenIntegrity(Statement missingAfter, Statement missingBefore, ElementGroupDFA dfa, int missingAfterState, int missingBeforeState) {
		missedContentRecords = new HashSet(1);
		missedContentRecords.add(new MissingContentRecord(missingAfter, missingBefore, dfa, missingAfterState, missingBeforeState));
	}

	/**
	 * Constructor
	 */
	protected BlockOpenIntegrity() {
		missedContentRecords = new HashSet(0);
	}

	/**
	 * Set the missing content records to be the empty set so that
	 * this object can be reused for other statements.
	 */
	public void clearMissingContentRecords() {
		// The set is cleared in place, so a set returned earlier by getMissingContentRecords is
		// emptied too.
		missedContentRecords.clear();
	}

	/**
	 * Get the missing content records for the statement.
	 * 
	 * @return a <code>Set</code> of <code>MissingContentRecord</code>s
	 */
	public Set getMissingContentRecords() {
		// The live set is returned, not a copy; callers that add to it or clear it change this
		// object.
		return missedContentRecords;
	}

	/**
	 * Whether the map structure statement has children missing.
	 * 
	 * @return boolean
	 */
	public boolean hasMissingContent() {
		return missedContentRecords.size() > 0;
	}

	/**
	 * Records a occurrence of missed content in a branch.
	 * This is used for elements in non-group context elements.
	 * 
	 * @param missingAfter the statement after which content elements are missing or <code>null</code>
	 * @param missingBefore the statement before which content elements are missing or <code>null</code>
	 * @param missedContentName the names of the missed elements
	 */
	public void addMissingContentRecord(Statement missingAfter, Statement missingBefore, String missedContentName) {
		missedContentRecords.add(new MissingContentRecord(missingAfter, missingBefore, missedContentName));
	}

	/**
	 * Records a occurrence of missed content in a branch.
	 * This is used for elements in group context.
	 * 
	 * @param missingAfter the statement after which content elements are missing or <code>null</code>
	 * @param missingBefore the statement before which content elements are missing or <code>null</code>
	 * @param dfa the group DFA or <code>null</code> if there is no group
	 * @param missingAfterState the state of the DFA after the statement 
	 * @param missingBeforeState the state of the DFA before the statement
	 */
	public void addMissingContentRecord(Statement missingAfter, Statement missingBefore, ElementGroupDFA dfa, int missingAfterState, int missingBeforeState) {
		missedContentRecords.add(new MissingContentRecord(missingAfter, missingBefore, dfa, missingAfterState, missingBeforeState));
	}

	/**
	 * Holds one gap in a statement's content, located by its neighbours. A null neighbour means
	 * the gap is at the start or the end.
	 */
	public static class MissingContentRecord {
		private final Statement missingAfter, missingBefore;
		private String missedContentName;
		private ElementGroupDFA dfa;
		private int missingAfterState, missingBeforeState;

		MissingContentRecord(Statement missingAfter, Statement missingBefore, String missedContentName) {
			this.missingAfter = missingAfter;
			this.missingBefore = missingBefore;
			this.missedContentName = missedContentName;
		}

		MissingContentRecord(Statement missingAfter, Statement missingBefore, ElementGroupDFA dfa,
			int missingAfterState, int missingBeforeState) {
			this.missingAfter = missingAfter;
			this.missingBefore = missingBefore;
			// A null name tells getMissedContentName to compute the name from the DFA on first
			// use.
			this.missedContentName = null;
			this.dfa = dfa;
			this.missingAfterState = missingAfterState;
			this.missingBeforeState = missingBeforeState;
		}

		/**
		 * The name is computed once and cached. Missing elements are joined with commas, and
		 * unnamed ones use the wildcard label, for example "a,b" or "a,Wildcard". If no
		 * transitions are found, the result is the empty string.
		 */
		public String getMissedContentName() {
			if (missedContentName == null) {
				int[] missingTransitions;
				// -1: no state before, so take the path to any final state
				if (missingBeforeState == -1) {
					missingTransitions = dfa.getMinimalTransitionsToAnyFinalState(missingAfterState);
				}
				else {
					missingTransitions = dfa.getMinimalTransitionsBetweenStates(missingAfterState, missingBeforeState);
				}

				int len = missingTransitions.length;
				if (len > 0) {
					String temp = dfa.getElementName(missingTransitions[0]);
					if (temp == null) {
						temp = _wcElement;
					}
					missedContentName = temp;
					for (int index = 1; index < len; index++) {
						temp = dfa.getElementName(missingTransitions[index]);
						if (temp == null) {
							temp = _wcElement;
						}
						// The name is rebuilt on each pass, which costs quadratic time for long
						// gaps but keeps the DFA elements in order.
						missedContentName = new StringBuffer().append(missedContentName).append(',').append(temp).toString();
					}
				}
				else {
					missedContentName = ""; //$NON-NLS-1$
				}
			}
			return missedContentName;
		}

		public Statement getMissingAfterStatement() {
			return missingAfter;
		}

		public Statement getMissingBeforeStatement() {
			return missingBefore;
		}
	}
}

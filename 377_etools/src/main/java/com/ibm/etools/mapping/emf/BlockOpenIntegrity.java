package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 * An implementation of ISchemaIntegrity that determines the absence of blocks in
 * a schema which allow for open content to be added subsequent to schema generation.
 * This open content allowance implies that the generated schema is potentially loosely
 * integral with respect to an instance.
 */
public class BlockOpenIntegrity implements ISchemaIntegrity {

    /**
     * Resolved once at class load; this label stands in for any DFA transition that has no element
     * name.
     */
    private static final String _wcElement =
        MaplangPlugin.getInstance().getResourceBundle().getString("StmtLabel.Wildcard_Element"); //$NON-NLS-1$
    
	/**
	 * A record of the absence of schema content allowing for
	 * "open content" to be added to it subsequent to schema generation.
	 */
	public static class MissingContentRecord {

        private final Statement missingAfter;
        private final Statement missingBefore;
        private String missedContentName;
        private ElementGroupDFA dfa;
        private int missingAfterState;
        private int missingBeforeState;

        /**
         * The name is fixed at construction, so getMissedContentName returns it without consulting
         * a DFA.
         */
        MissingContentRecord(Statement missingAfter, Statement missingBefore, String missedContentName) {
            this.missingAfter = missingAfter;
            this.missingBefore = missingBefore;
            this.missedContentName = missedContentName;
        }
        
        MissingContentRecord(
            Statement missingAfter,
            Statement missingBefore,
            ElementGroupDFA dfa,
            int missingAfterState,
            int missingBeforeState)
        {
            this.missingAfter = missingAfter;
            this.missingBefore = missingBefore;
            // A null name marks the record as DFA-based; the name is computed lazily on first
            // request and then cached.
            this.missedContentName = null;
            this.dfa = dfa;
            this.missingAfterState = missingAfterState;
            this.missingBeforeState = missingBeforeState;
        }
        
		/**
		 * Answer a String representing the names of the elements which, if present in
		 * the instance and associated with this integrity error, would make the content
		 * fully integral with respect to the schema. The String is empty ("") if
		 * the missing content cannot be intropolated.
		 * @return String
		 */
		public String getMissedContentName() {
            if (this.missedContentName == null) {
                int[] dfas;
                // A missingBeforeState of -1 means the gap runs to the end of the group, so the
                // shortest path to any final state is used instead of a path to a given state.
                if (this.missingBeforeState == -1)
                    dfas = this.dfa.getMinimalTransitionsToAnyFinalState(this.missingAfterState);
                else
                    dfas = this.dfa.getMinimalTransitionsBetweenStates(this.missingAfterState, this.missingBeforeState);
                
                int length = dfas.length;
                if (length > 0) {
                    String addedElement = this.dfa.getElementName(dfas[0]);
                    if (addedElement == null) addedElement = _wcElement;
                    this.missedContentName = addedElement;
                    // Names are joined with commas in transition order, for example three
                    // transitions named a, unnamed, b give "a,<wildcard label>,b".
                    for (int i = 1; i < length; i++) {
                        addedElement = this.dfa.getElementName(dfas[i]);
                        if (addedElement == null) addedElement = _wcElement;
                        this.missedContentName = new StringBuffer(this.missedContentName).append(',').append(addedElement).toString();
                    }
                } else {
                    // An empty path caches "" so later calls do not query the DFA again.
                    this.missedContentName = ""; //$NON-NLS-1$
                }
            }
            return this.missedContentName;
        }

		/**
		 * Answer the Statement after which missing content occurs.
		 * @return Statement
		 */
		public Statement getMissingAfterStatement() {
			return this.missingAfter;
		}
		
		/**
		 * Answer the Statement before which missing content occurs.
		 * @return Statement
		 */
		public Statement getMissingBeforeStatement() {
			return this.missingBefore;
		}
	}

	/**
	 * Records are kept in a HashSet without equals overrides, so each added record stays distinct
	 * even when its fields repeat.
	 */
	protected Set missedContentRecords;

    /**
     * Adds a record of missing content allowing for closed content to appear in a sequence of message simple/complex/attribute statements.
     * @param missingAfter
     * @param missingBefore
     * @param missedContentName
     */
    public BlockOpenIntegrity(Statement missingAfter, Statement missingBefore, String missedContentName) {
        // Only this constructor rejects a null name; a null would otherwise turn the record into a
        // lazy DFA record with no DFA.
        Assert.isNotNull(missedContentName);
        this.missedContentRecords = new HashSet(1);
        this.missedContentRecords.add(new MissingContentRecord(missingAfter, missingBefore, missedContentName));
    }

    /**
     * Adds a record of missing content allowing for closed content to appear in a sequence of message simple/complex/attribute statements.
     * @param missingAfter
     * @param missingBefore
     * @param dfa
     * @param missingAfterState
     * @param missingBeforeState (-1 for final state)
     */
    public BlockOpenIntegrity(
        Statement missingAfter,
        Statement missingBefore,
        ElementGroupDFA dfa,
        int missingAfterState,
        int missingBeforeState)
    {
        this.missedContentRecords = new HashSet(1);
        this.missedContentRecords.add(new MissingContentRecord(missingAfter, missingBefore, dfa, missingAfterState, missingBeforeState));
    }
    
    /**
     * Subclasses start with no records and add them afterwards; hasMissingContent stays false
     * until then.
     */
    protected BlockOpenIntegrity() {
        this.missedContentRecords = new HashSet(0);
    }

	/**
	 * Removes all missing content records.
	 */
	public void clearMissingContentRecords() {
		this.missedContentRecords.clear();
	}

	/**
	 * Answer the Set of missing content records for this integrity
	 * failure.
	 * @return Set
	 */
	public Set getMissingContentRecords() {
		// The live set is returned, so callers that change it change this object's records.
		return this.missedContentRecords;
	}

	/**
	 * Answer whether any missing content records exist.
	 * @return boolean
	 */
	public boolean hasMissingContent() {
		if (this.missedContentRecords.size() > 0)
			return true;
		return false;
	}
    
    /**
     * Adds a record of missing content allowing for closed content to appear in a sequence of message simple/complex/attribute statements.
     * @param missingAfter
     * @param missingBefore
     * @param missedContentName
     */
    public void addMissingContentRecord(Statement missingAfter, Statement missingBefore, String missedContentName) {
        this.missedContentRecords.add(new MissingContentRecord(missingAfter, missingBefore, missedContentName));
    }

    /**
     * Adds a record of missing content allowing for closed content to appear in a sequence of message simple/complex/attribute statements.
     * @param missingAfter
     * @param missingBefore
     * @param dfa
     * @param missingAfterState
     * @param missingBeforeState (-1 for final state)
     */
    public void addMissingContentRecord(Statement missingAfter, Statement missingBefore, ElementGroupDFA dfa, int missingAfterState,
            int missingBeforeState) {
        this.missedContentRecords.add(new MissingContentRecord(missingAfter, missingBefore, dfa, missingAfterState, missingBeforeState));
    }
}

/*
 * Joins two patterns so that a search finds what either side finds. Each operation runs on the
 * left side first and then on the right. The same requestor and database go to both sides, and the
 * monitor is split into one unit per side. The link type and scope awareness reported upward are
 * the ones both sides agree on.
 */
package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.search.SearchScope;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Matches what either of two patterns matches. Each side is searched on its own; an element both
 * sides find reaches the requestor twice, so requestors that collect into sets see it once.
 */
public class OrPattern extends ICompoundPattern {

	public OrPattern(SearchPattern leftPattern, SearchPattern rightPattern) {
		super(leftPattern, rightPattern);
	}

	/**
	 * A OR B names a type only when both sides name the same one.
	 */
	@Override
	public String getSearchTypeValue() {
		// For example, "x" and "x" give "x". "x" and "y" give null, and "x" and null give null.
		final String leftValue = this.leftPattern.getSearchTypeValue();
		final String rightValue = this.rightPattern.getSearchTypeValue();
		// leftValue is tested first, so two null values give null.
		if (leftValue != null && leftValue.equals(rightValue)) {
			return leftValue;
		}
		return null;
	}

	@Override
	public boolean isScopeAware(SearchScope scope) {
		// Both sides must be scope aware. The engine then calls the scope form of findIndexMatches
		// on the whole pattern, and each side receives it. Otherwise the engine resolves ids from
		// the scope's paths and uses the id form for both sides.
		return this.leftPattern.isScopeAware(scope) && this.rightPattern.isScopeAware(scope);
	}

	@Override
	public void findIndexMatches(ReferenceDatabase database, SearchScope scope,
			SearchRequestor<? extends IReferenceElement> requestor, IProgressMonitor progressMonitor) {
		// Two units are set, and each side gets one. The left side's matches therefore reach the
		// requestor before the right side's.
		final SubMonitor sub = SubMonitor.convert(progressMonitor, 2);
		this.leftPattern.findIndexMatches(database, scope, requestor, sub.newChild(1));
		this.rightPattern.findIndexMatches(database, scope, requestor, sub.newChild(1));
	}

	@Override
	protected void findIndexMatches(ReferenceDatabase database, int[] scopeIds,
			SearchRequestor<? extends IReferenceElement> requestor, IProgressMonitor progressMonitor)
			throws ReferenceException {
		final SubMonitor sub = SubMonitor.convert(progressMonitor, 2);
		// Both sides search the same sorted id array; a null array means every element.
		this.leftPattern.findIndexMatches(database, scopeIds, requestor, sub.newChild(1));
		this.rightPattern.findIndexMatches(database, scopeIds, requestor, sub.newChild(1));
	}

	@Override
	protected <R extends IReferenceElement, SR extends SearchRequestor<R>> void findMatchesForParticipants(
			ReferenceDatabase database, String searchTypeValue, SearchScope scope, SR requestor,
			IProgressMonitor progressMonitor) throws ReferenceException {
		final SubMonitor sub = SubMonitor.convert(progressMonitor, 2);
		// Both sides receive the type value the caller passed, not their own getSearchTypeValue.
		// Participants for both sides are therefore looked up by one type.
		this.leftPattern.findMatchesForParticipants(database, searchTypeValue, scope, requestor, sub.newChild(1));
		this.rightPattern.findMatchesForParticipants(database, searchTypeValue, scope, requestor, sub.newChild(1));
	}

	@Override
	public String toString(int indent) {
		// For indent 0 the text is the left side at one tab, a carriage return, "OR" with no tab,
		// a carriage return, then the right side at one tab and a final carriage return.
		final StringBuilder builder = new StringBuilder();
		builder.append(this.leftPattern.toString(indent + 1));
		builder.append("\r"); //$NON-NLS-1$
		builder.append(getIndent(indent));
		builder.append("OR\r"); //$NON-NLS-1$
		builder.append(this.rightPattern.toString(indent + 1));
		builder.append("\r"); //$NON-NLS-1$
		return builder.toString();
	}
}

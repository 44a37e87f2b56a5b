package com.ibm.etools.mft.builder.ui.search;

import org.eclipse.search.ui.ISearchPageContainer;
import org.eclipse.ui.IWorkingSet;

/**
 * One search of the symbol search page, kept in the page's history: the participants and which of
 * them are searched for, the "Limit to" choice, the pattern, case sensitivity, and the scope or
 * working sets it ran in.
 */
public class SymbolSearchData {

	private SymbolSearchParticipant[] fParticipants;
	private boolean[] fSearchFor;
	private int fLimitTo;
	private String fPattern;
	private boolean fCaseSensitive;
	private int fScope;
	private IWorkingSet[] fWorkingSets;

	public SymbolSearchData(SymbolSearchParticipant[] participants, boolean[] searchFor, int limitTo, String pattern,
			boolean caseSensitive) {
		this(participants, searchFor, limitTo, pattern, caseSensitive, ISearchPageContainer.WORKSPACE_SCOPE, null);
	}

	public SymbolSearchData(SymbolSearchParticipant[] participants, boolean[] searchFor, int limitTo, String pattern,
			boolean caseSensitive, int scope, IWorkingSet[] workingSets) {
		fParticipants = participants;
		fSearchFor = searchFor;
		fLimitTo = limitTo;
		fPattern = pattern;
		fCaseSensitive = caseSensitive;
		fScope = scope;
		fWorkingSets = workingSets;
	}

	public SymbolSearchParticipant[] getParticipants() {
		return fParticipants;
	}

	public void setParticipants(SymbolSearchParticipant[] participants) {
		fParticipants = participants;
	}

	public boolean[] getSearchFors() {
		return fSearchFor;
	}

	/** Whether the participant at this index is searched for; false past the end. */
	public boolean getSearchFor(int index) {
		return fSearchFor != null && index < fSearchFor.length && fSearchFor[index];
	}

	public void setSearchFor(boolean[] searchFor) {
		fSearchFor = searchFor;
	}

	public int getLimitTo() {
		return fLimitTo;
	}

	public void setLimitTo(int limitTo) {
		fLimitTo = limitTo;
	}

	public String getPattern() {
		return fPattern;
	}

	public boolean isCaseSensitive() {
		return fCaseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		fCaseSensitive = caseSensitive;
	}

	public int getScope() {
		return fScope;
	}

	public void setScope(int scope) {
		fScope = scope;
	}

	public IWorkingSet[] getWorkingSets() {
		return fWorkingSets;
	}

	public void setWorkingSets(IWorkingSet[] workingSets) {
		fWorkingSets = workingSets;
	}
}

/*
 * Holds the matches for one MBElementReferencesSearchQuery and reports them to the Eclipse search
 * framework. The query adds one match per leaf change and clears the list at the start of each
 * run. Every addMatch call sends a change event to each registered listener, and the label is
 * rebuilt from the current match count each time it is requested.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElement;

import java.util.ArrayList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.SearchResultEvent;

public class MBElementReferenceSearchResult implements ISearchResult {

	private ArrayList<MBElementReferenceSearchMatch> matches;
	private MBElementReferencesSearchQuery producerQuery;
	private ArrayList<ISearchResultListener> listeners;
	
	/**
	 * producerQuery is set only when the query is an MBElementReferencesSearchQuery, and getLabel
	 * depends on it being set.
	 */
	public MBElementReferenceSearchResult (ISearchQuery query) {
		
		super ();
		matches = new ArrayList<MBElementReferenceSearchMatch>();
		listeners = new ArrayList<ISearchResultListener>();
		if (query instanceof MBElementReferencesSearchQuery) {
			producerQuery = (MBElementReferencesSearchQuery) query;
		}
		
	}
	
	public void addListener(ISearchResultListener ISearchResultListener) {
		listeners.add(ISearchResultListener);
	}

	public ImageDescriptor getImageDescriptor() {
		return RefactorUIPlugin.getImageDescriptor("icons/view16/anal_view.gif");
	}

	public String getLabel() {
		int numberOfMatches = matches.size();
		String fullyQualifiedElementName = producerQuery.getQueryArgumentElementName();
		// For example, with element "Order" and 3 matches, the title message is bound to "Order"
		// and "3".
		return NLS.bind(RefactorUIPluginMessages.MB_ELEMENT_REFERENCES_SEARCH_RESULT_PAGE_SEARCH_RESULT_TITLE, fullyQualifiedElementName,"" + numberOfMatches);
	}

	public ISearchQuery getQuery() {

		return producerQuery;
	}

	public String getTooltip() {
		return "My Search Tooltip";
	}

	public void removeListener(ISearchResultListener ISearchResultListener) {
		
		if (listeners.contains(ISearchResultListener)) {
			listeners.remove(ISearchResultListener);
		}
		
	}

	public void addMatch (WIDChangeElement element) {
		matches.add(new MBElementReferenceSearchMatch(element));
		
		// call the search result Listeners that this has changed...
		for (int i  = 0; i < listeners.size(); i++) {
			SearchResultEvent event; 
			if (listeners.get(i) != null) {
				// SearchResultEvent is abstract, so an empty anonymous subclass is created, one
				// for each non-null listener.
				event = new SearchResultEvent(this) { };
				(listeners.get(i)).searchResultChanged(event);
			}
		}
	}
	
	/**
	 * Swaps in a new list without notifying listeners, so a list obtained earlier from getMatches
	 * keeps the old matches.
	 */
	public void clearAllMatches () {
		matches = new ArrayList<MBElementReferenceSearchMatch>(); 
	}
	
	public ArrayList<MBElementReferenceSearchMatch> getMatches () {
		return matches;
	}
	
}

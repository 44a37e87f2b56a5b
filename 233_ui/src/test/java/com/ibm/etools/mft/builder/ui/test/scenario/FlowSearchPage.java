/*
 * Supplies the hooks SymbolSearchPage needs: the query factory, the page id, the list of earlier
 * searches and the label of the search field. Each query created is also stored in the static
 * lastQuery, so the scenario can wait for it to finish and read its result.
 */
package com.ibm.etools.mft.builder.ui.test.scenario;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchResult;

import com.ibm.etools.mft.builder.ui.search.SymbolSearchData;
import com.ibm.etools.mft.builder.ui.search.SymbolSearchPage;
import com.ibm.etools.mft.builder.ui.search.SymbolSearchQuery;
import com.ibm.etools.mft.builder.ui.search.SymbolSearchResult;
import com.ibm.etools.mft.builder.ui.search.SymbolSearchScope;

/** A flow tool's symbol search page, query and result on the builder UI's search framework. */
public class FlowSearchPage extends SymbolSearchPage {

	/**
	 * Static, so the history is shared by every page instance and lasts as long as the JVM.
	 */
	static final List SEARCHES = new ArrayList();

	static SymbolSearchQuery lastQuery;

	protected SymbolSearchQuery getSearchQuery(SymbolSearchData data, SymbolSearchScope scope, boolean references, boolean declarations) {
		// Replaces lastQuery on each search; only the most recent query stays reachable through
		// it.
		lastQuery = new SymbolSearchQuery(data, scope, references, declarations) {
			public ISearchResult getSearchResult() {
				// The result is created on first request and then reused for this query; its image
				// descriptor is null.
				if (fResult == null) {
					fResult = new SymbolSearchResult(this) {
						public ImageDescriptor getImageDescriptor() {
							return null;
						}
					};
				}
				return fResult;
			}
		};
		return lastQuery;
	}

	protected String getSearchPageId() {
		return "test.flowSearchPage";
	}

	protected List getLastSearches() {
		return SEARCHES;
	}

	protected String getSearchBarLabel() {
		return "Flow name:";
	}
}

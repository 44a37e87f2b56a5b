/*
 * Describes one link search and runs it. Each constructor fixes the scope and one subject (search
 * text, link or resource), and run fills a SearchResult with SearchMatch entries. Only when a
 * resource is set does run add anything: it fetches that resource's incoming links within the
 * scope, lets SearchUtil narrow them against the current CSS node, and adds the remaining file
 * links. Matches are capped by a display limit read from the preference store at each run, and the
 * count of added matches feeds the result page label.
 */
package com.ibm.etools.webedit.css.search;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.SearchScope;

import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;

public class SearchQuery implements ISearchQuery {

	private final SearchScope scope;

	private final SearchResult result;

	private final String searchText;

	private final boolean incoming;

	private final com.ibm.etools.references.management.ILink subject;

	private final org.eclipse.core.resources.IResource resource;
	
	/**
	 * Read afresh from preferences at the start of each run; with a value of 0 no match is added.
	 */
	private int searchResultSizeLimit = 0;
	
	/**
	 * Counts matches added in the current run; it never exceeds searchResultSizeLimit because
	 * addMatch checks the limit before incrementing.
	 */
	private int currentResultSize = 0;
	
	/**
	 * Only the constructor taking a file and a node sets this; run passes it to SearchUtil to
	 * narrow the links.
	 */
	private ICSSNode currentNode;

	public SearchQuery(SearchScope scope, String searchText, boolean incoming, boolean caseSensitive) {
		this.scope = scope;
		this.searchText = searchText;
		subject = null;
		resource = null;
		this.incoming = incoming;
		result = new SearchResult(this);
		currentResultSize = 0;
		
	}

	public SearchQuery(SearchScope scope, ILink subject, boolean incoming, boolean caseSensitive) {
		this.scope = scope;
		this.subject = subject;
		searchText = null;
		resource = null;
		this.incoming = incoming;
		result = new SearchResult(this);
		currentResultSize = 0;
		
	}
	
	public SearchQuery(SearchScope scope, IResource resource, boolean incoming, boolean caseSensitive) {
		this.scope = scope;
		this.resource = resource;
		subject = null;
		searchText = null;
		this.incoming = incoming;
		result = new SearchResult(this);
		currentResultSize = 0;
		
	}
	
	/**
	 * Used when searching from a CSS node: the incoming flag is fixed to false, and the file
	 * becomes the resource whose incoming links run collects.
	 */
	public SearchQuery(SearchScope scope, IResource file, ICSSNode currentNode) {
		this.scope = scope;
		resource = file;
		subject = null;
		searchText = null;
		this.incoming = false;
		result = new SearchResult(this);
		currentResultSize = 0;
		this.currentNode = currentNode;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchQuery#canRerun()
	 */
	public boolean canRerun() {
		return true;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchQuery#canRunInBackground()
	 */
	public boolean canRunInBackground() {
		return true;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchQuery#getLabel()
	 */
	public String getLabel() {
		// Takes the first non-null of the link's name, link text and context text, falling back to
		// Messages.unspecified, so a link subject always yields text. Otherwise the resource's
		// full path or the search text is used.
		String text = null;
		if (subject != null) {
			text = subject.getName();
			if (text == null)
				text = subject.getLinkText();
			if ( text == null )
				text = subject.getContextText();			
			if (text == null)
				text = Messages.unspecified;
		} else {
			if( resource != null ) {
				text = resource.getFullPath().toString();
			} else {
				text = searchText;
			}
		}
		String inOrOutString = Messages.IncomingLinksToXwhereSourceFromY;
		inOrOutString = NLS.bind(inOrOutString, text, scope.toString());
		// Null or empty text switches to the all-links message that names only the scope, for
		// example for a query built from an empty search string.
		if (text == null || text.length() == 0) {
			inOrOutString = Messages.all_incoming_links_contained_within_X;
			inOrOutString = NLS.bind(inOrOutString, scope.toString());
		}
		return inOrOutString;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchQuery#getSearchResult()
	 */
	public ISearchResult getSearchResult() {
		return result;

	}

	public IStatus run(IProgressMonitor monitor) throws OperationCanceledException {
		// SearchResultPage.setElementLimit writes the same preference key, so a changed limit
		// applies from the next run.
		searchResultSizeLimit = PrefUtil.getPreferenceStore().getInt("com.ibm.etools.webedit.core.csssearch.displayLimit");
		// Clearing the result and counter first lets a rerun start empty instead of appending to
		// the previous matches.
		result.removeAll();
		currentResultSize = 0;
		Collection<ILink> links;
		if (incoming) {
		} 
			
		if (resource != null) {
			LinkNode<IResource> ln = ReferenceManager.getReferenceManager().getLinkNode(resource);
			links = ln.getIncomingLinks(monitor, SpecializedType.Depth.INFINITE, scope);
			
			// Display links only in locator user has right-clicked on
			SearchUtil.setStyleRuleName(SearchUtil.getStyleRuleClass(currentNode));
			// The rule name is set before this split, and the branches below read getCssNames and
			// getFileNames only after it.
			SearchUtil.setApartCssAndNormalFiles(links);
			
			
			// Every branch ends by adding the file-name links; the branches differ only in how
			// SearchUtil first narrows them against the CSS names and the current node.
			if (SearchUtil.getCssNames().size() == 0) {
				for (ILink link : SearchUtil.getFileNames()) {
					addMatch(link);
				}
			} else {
				SearchUtil.referencedLinkedFiles(SearchUtil.getCssNames(), SearchUtil.getFileNames(), currentNode);
				if (SearchUtil.getCssNames().isEmpty()) {
					for (ILink link : SearchUtil.getFileNames()) {
						addMatch(link);
					}
				} else {
					SearchUtil.resolveLinksInCssNames(currentNode);
					for (ILink link : SearchUtil.getFileNames())
						addMatch(link);
				}
			}
			
		}
		return Status.OK_STATUS;
	}
	
	private void addMatch(ILink link) {
		// Null links and links without a location are skipped without being counted. With a limit
		// of 2 and three located links, the first two are added and the third is ignored.
		if ( currentResultSize < searchResultSizeLimit  && link != null) {
			TextRange tr = link.getLinkLocation();
			if (tr != null) {
				result.addMatch(new SearchMatch(link, tr.getOffset(), tr.getLength()));
				currentResultSize++;
			}
		}
	}
	
	/**
	 * Returns the number of matches added in the last run, which is at most the display limit read
	 * for that run.
	 */
	public int getTotalResultSize() {
		return currentResultSize;
	}
}

/*
 * Runs one reference search in one of three modes, chosen in run by checking the search text
 * first, then the resource, then the seed link. Each constructor sets exactly one of these three
 * and leaves the other two null. Every run reads the display-limit preference, clears the previous
 * result and resets the counter. Each link found then goes through addMatch, which stops adding
 * once the limit is reached. The page reads the resulting count through getTotalResultSize for its
 * label, and getLabel builds the view title from the mode's input, the direction and the scope.
 */
package com.ibm.etools.references.ui.internal.search;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.ui.internal.nls.Messages;
import com.ibm.etools.references.ui.internal.preferences.PrefUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;

/**
 * Query object that runs a search for links.
 *
 * General behavior:
 *  - search for incoming or outgoing links
 *  
 * 3 Different modes (mutually exclusive):
 * - seed link
 * - search file
 * - arbitrary search string
 */
public class ReferencesSearchQuery implements ISearchQuery {

	private final SearchScope scope;

	/**
	 * Created once per query and reused across reruns; run empties it before each search.
	 */
	private final ReferenceSearchResult result;

	private final String searchText;
	private final ILink subject;
	private final IResource resource;
	private final boolean incoming;
	/**
	 * Reloaded from the preference at the start of every run; with a value of 0 no match is ever
	 * added.
	 */
	private int searchResultSizeLimit = 0; 
	/**
	 * Number of matches added during the current run; it never goes above the limit.
	 */
	private int currentResultSize = 0;
	
	public ReferencesSearchQuery(SearchScope scope, String searchText,
			boolean incoming, boolean caseSensitive) {
		this.scope = scope;
		this.searchText = searchText;
		subject = null;
		resource = null;
		this.incoming = incoming;
		result = new ReferenceSearchResult(this);
		currentResultSize = 0;	
	}
	
	public ReferencesSearchQuery(SearchScope scope, ILink subject,
			boolean incoming, boolean caseSensitive) {
		this.scope = scope;
		this.subject = subject;
		searchText = null;
		resource = null;
		this.incoming = incoming;
		result = new ReferenceSearchResult(this);
		currentResultSize = 0;
	}

	public ReferencesSearchQuery(SearchScope scope, IResource resource,
			boolean incoming, boolean caseSensitive) {
		this.scope = scope;
		this.resource = resource;
		subject = null;
		searchText = null;
		this.incoming = incoming;
		result = new ReferenceSearchResult(this);
		currentResultSize = 0;
	}

	public boolean canRerun() {
		return true;
	}

	public boolean canRunInBackground() {
		return true;
	}

	public String getLabel() {
		// this binds to one of 2 messages for in and out
		
		String text = null;
		
		if( subject != null ){
			
			// step through the options until one is usable
			text = subject.getName();
			if( text == null ){
				text = subject.getLinkText();
			}
			
			if( text == null ){
				text = subject.getContextText();
			}
			
			// When the name, link text and context text are all null, the title falls back to a
			// fixed message.
			if( text == null ){
				text = Messages.unspecified;
			}
		}else if( resource != null ){
			text = resource.getFullPath().toString();
		}else{
			text = searchText;
		}
		
		String inOrOutString = incoming ? Messages.IncomingLinksToXwhereSourceFromY : Messages.OutgoingLinksFromXwhereSourceFromY;
		inOrOutString = NLS.bind(inOrOutString, text, scope.toString());

		// An empty or null text, such as a blank search string, replaces the first message with
		// the scope-only form.
		if( (text == null) || (text.length() == 0 )){
			inOrOutString = incoming ? Messages.all_incoming_links_contained_within_X : Messages.all_outgoing_links_contained_witihin_x;
			inOrOutString = NLS.bind(inOrOutString, scope.toString());
		}
				
		return inOrOutString;
	}

	public ISearchResult getSearchResult() {
		return result;
	}

	/**
	 * Converts the search input to a search and collects the resulting links
	 * as matches.
	 */
	public IStatus run(IProgressMonitor monitor) throws OperationCanceledException {

        // get the preferences
		searchResultSizeLimit = PrefUtil.getPreferenceStore().getInt("com.ibm.etools.references.ui.search.displayLimit"); //$NON-NLS-1$
        
		// need to remove previous results
		result.removeAll();
		// Reset together with removeAll, so the count and the visible matches describe the same
		// run.
		currentResultSize = 0;

		SubMonitor sub = SubMonitor.convert(monitor);
		
		if (searchText != null) {
			
			String actualSearchString = null;

			// wrap the search string in wildcards
			actualSearchString = searchText;
			// Wildcards are added only where missing: foo becomes *foo*, *foo also becomes *foo*,
			// and an empty string becomes *, which already ends with one.
			if( ! actualSearchString.startsWith("*") ){ //$NON-NLS-1$
				actualSearchString = "*" + actualSearchString; //$NON-NLS-1$
			}
			
			if( ! actualSearchString.endsWith("*") ){ //$NON-NLS-1$
				actualSearchString = actualSearchString + "*"; //$NON-NLS-1$
			}


			SearchPattern pattern = SearchPattern.createPattern(actualSearchString, SearchType.BY_LINKTEXT, IReferenceElement.ElementType.LINK, 2);
			
			DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
			ReferenceManager.getReferenceManager().getSearchEngine().search(pattern, scope, requestor, sub.newChild(1));
			
			// links to report, either the incoming sources or the matches themselves
			HashSet<ILink> resultLinks = new HashSet<ILink>();
			Set<ILink> links = requestor.getMatches();
			
			// For incoming searches, each matched link is replaced by the sources of the
			// references that resolve to it; because resultLinks is a set, a source reached from
			// several matches is kept only once.
			if( incoming ){
				for (ILink link : links) {
					Collection<IResolvedReference> references = link.resolveIncomingReference(null, null);
					for (IResolvedReference resolvedReference : references) {
						resultLinks.add(resolvedReference.getSource());
					}
				}
			}else{
				resultLinks.addAll(links);
			}
			
			// populate the result by adding all the matches
			for( ILink link : resultLinks ){
				addMatch(link);
			}
		} else if (resource != null) {

			// incoming: links into the resource within the scope;
			// outgoing: targets of the resource's links that lie within the scope
			
			LinkNode<IResource> ln = ReferenceManager.getReferenceManager().getLinkNode(resource);
			if (incoming) {
				// Depth is infinite and the scope is passed into the call, so no separate scope
				// check follows.
				Collection<ILink> links = ln.getIncomingLinks(monitor, SpecializedType.Depth.INFINITE, scope);
				for (ILink link : links) {
					addMatch(link);
				}
			} else {
				// Links are collected at infinite depth; a resolved target is skipped when it is
				// null or has no container, before its path is checked against the scope.
				Collection<ILink> links = ln.getLinks(null, SpecializedType.Depth.INFINITE, monitor);
				for (ILink link : links) {
					Collection<IResolvedReference> rrs = link.resolveReference(null, monitor);
					for (IResolvedReference resolvedReference : rrs) {
						ILink target = resolvedReference.getTarget();
						if (target != null && target.getContainer() != null) {
							if (scope.encloses(target.getPath().toString())) {
								addMatch(target);
							}
						}
					}
				}
			}
		} else if (subject != null) {
			if (incoming) {
				// The scope is passed into the resolution, so no further scope check is made here.
				Collection<IResolvedReference> rrs = subject.resolveIncomingReference(null, scope, null);
				for (IResolvedReference rr : rrs) {
					addMatch(rr.getSource());
				}
			} else {
				Collection<IResolvedReference> rrs = subject.resolveReference(null, scope, null);
				for (IResolvedReference rr : rrs) {
					addMatch(rr.getTarget());
				}
			}
		}

		// Success is reported however many matches were found or dropped by the limit.
		return Status.OK_STATUS;
	}

	private void addMatch(ILink link) {
		// Calls beyond the limit are ignored: with a limit of 100, the 101st link is dropped, and
		// null links or links without a location do not count toward the limit.
		if (currentResultSize < searchResultSizeLimit){
			if (link != null) {
				TextRange range = link.getLinkLocation();
				if (range != null) {
					// The match covers the link's own location, which the page later uses to
					// select that range in the editor.
					result.addMatch(new ReferenceSearchMatch(link, range.getOffset(), range.getLength()));
					currentResultSize++;
				}
			}
		}
	}

	/**
	 * Count of matches added in the last run, so it never exceeds the limit; the page shows it as
	 * the total.
	 */
	public int getTotalResultSize() {
		return currentResultSize;
	}
}

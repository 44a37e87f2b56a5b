package com.ibm.etools.references.web.struts.internal;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * A utility class with common operations.
 */
public class InternalUtil {

	/**
	 * If the given monitor is null or a NullProgressMonitor then the given monitor is returned.
	 * Otherwise the second (sub) monitor is returned.
	 * @param monitor
	 * @param subMonitor
	 * @return the monitor to use
	 */
	static public IProgressMonitor monitorFor(IProgressMonitor monitor, IProgressMonitor subMonitor) {
		// Returns the caller's monitor as is when it reports nothing, which may be null; callees
		// must accept a null monitor.
		if (monitor == null || monitor instanceof NullProgressMonitor)
			return monitor;
		return subMonitor;
	}

	/**
	 * This method given a module iterates over a set of links to struts config files
	 * and prunes the set to include only those links which reside in the given module
	 */
	static public Set<ILink> applicableToModule(String module, Set<ILink> configFiles, IProgressMonitor monitor) throws ReferenceException {
		Assert.isNotNull(module);
		// One unit of work per config file; each iteration consumes exactly one child.
		SubMonitor mon = SubMonitor.convert(monitor, configFiles.size());
		HashSet<ILink> applicable = new HashSet<ILink>(configFiles.size());
		Iterator<ILink> it = configFiles.iterator();

		while (it.hasNext()) {
			ILink configFileLink = it.next();
			// The child monitor is created even when the caller's monitor is used, so progress
			// stays consistent either way.
			String moduleName = StrutsReferencesUtil.getModuleForConfigFile(configFileLink, monitorFor(monitor, mon.newChild(1)));
			// Links whose module is null never match, since the module argument is asserted
			// non-null.
			if (module.equals(moduleName))
				applicable.add(configFileLink);
		}

		// Marks the caller's monitor done even when it was passed in by a caller that tracks more
		// work.
		if (monitor != null)
			monitor.done();
		return applicable;
	}

	/**
	 * This routine returns a set of links of the given type
	 * @param type 
	 * @param scope
	 * @param monitor
	 */
	static public Set<ILink> getLinksOfType(String type, SearchScope scope, IProgressMonitor monitor) {
		SubMonitor mon = SubMonitor.convert(monitor);
		SearchPattern typePattern = SearchPattern.createPattern(type, SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		SearchEngine engine = ReferenceManager.getReferenceManager().getSearchEngine();
		engine.search(typePattern, scope, requestor, monitorFor(monitor, mon));
		if (monitor != null)
			monitor.done();
		Set<ILink> matches = requestor.getMatches();
		return matches;
	}

	/**
	 * This routine returns a pruned set of links based on the containing
	 * range.
	 * @param links
	 * @param container
	 */
	static public Set<ILink> rangeFilter(Set<ILink> links, TextRange container) {
		Iterator<ILink> iterator = links.iterator();
		while (iterator.hasNext()) {
			ILink link = iterator.next();
			// Links whose context location is not inside the container are dropped.
			if (!container.contains(link.getContextLocation())) {
				// Removes from the set passed in, so the caller's set is changed and the same
				// instance is returned.
				iterator.remove();
			}
		}
		return links;
	}

}

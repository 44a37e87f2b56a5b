/*
 * Computes, in breadth-first rounds, the set of files that must be handled together with a
 * starting set. Each round takes the files found in the previous round, adds the dirty files their
 * navspec links point to and the files linked in to them, and notes why each new file was added.
 * Link lookups are cached per file, so existNavlink can later tell which processed files had
 * outgoing links. All of this runs in the constructor; afterwards the object only reports results.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.internal.builder.SiteNavMessages;
import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.model.SitePageModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Collects the files related to the given source files through navigation links.
 * The source and dirty collections hold IFile objects. A dirty file whose navspec
 * is referred to by a handled file is added, as are files referring to a handled file.
 */
public final class LinkRelationOperator {
	/**
	 * Shared empty set, stored in both caches for files without links; callers must not modify it.
	 */
	private final static Set NULL_SET = new HashSet();

	private final IVirtualComponent component;
	private final PageModelProvider provider;

	/**
	 * Per file, the existing navspec files named by its comment tags.
	 */
	private HashMap cacheForeNavLinks = new HashMap();
	private HashMap cacheInNavLinks = new HashMap();
	/**
	 * Ordered list of every file found, starting with the source files; each file appears once.
	 */
	private ArrayList toHandle = new ArrayList();
	/**
	 * Reason text for each file added beyond the source files; source files have no entry.
	 */
	private HashMap fileToDescr = new HashMap();

	public LinkRelationOperator(Collection src, Collection dirty, IVirtualComponent component,final PageModelProvider provider) {
		this.component = component;
		this.provider = provider;
		fillToHandle(src, dirty);
	}

	public Collection getRelatedFiles() {
		// Returns a shallow copy so callers cannot change the internal list.
		return (Collection) toHandle.clone();
	}
	public Map getDescriptionMap() {
		return fileToDescr;
	}

	/**
	 * True when any file in c was processed and had at least one outgoing navspec link; files
	 * never processed are not in the cache and count as having none.
	 */
	public boolean existNavlink(Collection c) {
		if (c == null) {
			return false;
		}
		for (Iterator it = cacheForeNavLinks.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Collection links = (Collection) e.getValue();
			if (links != null && !links.isEmpty()) {
				if (c.contains(e.getKey())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The loop ends once a round finds no new file for the next round; since a file enters
	 * toHandle only once, every round works on files not seen before.
	 */
	private void fillToHandle(Collection src, Collection dirty) {
		Collection diff = src;
		toHandle.addAll(diff);
		while (diff != null && diff.size() > 0) {
			Collection oldDiff = diff;
			diff = new HashSet();
			for (Iterator it = oldDiff.iterator(); it.hasNext();) {
				IFile file = (IFile) it.next();
				// Copied because retainAll would otherwise change the cached set, or the shared
				// NULL_SET.
				Set fore = new HashSet(getForeNavLinks(file));
				fore.retainAll(dirty);
				addAsHandledItem(fore, file, true, diff);
				addAsHandledItem(getInNavLinks(file), file, false, diff);
			}
		}
	}

	/**
	 * Forward-link files always go into the next round; incoming-link files only when they belong
	 * to the component's project.
	 */
	private void addAsHandledItem(Set files, IFile from, boolean isForeLink, Collection diff) {
		for (Iterator it = files.iterator(); it.hasNext();) {
			Object object = it.next();
			if (toHandle.contains(object)) {
				continue;
			}
			IFile file = (IFile) object;
			toHandle.add(file);
			if(isForeLink || component.getProject().equals(file.getProject())) {
				diff.add(file);
			}
			String sep = isForeLink ? SiteNavMessages.INFO_REFERED_BY : SiteNavMessages.INFO_REFER_TO;
			fileToDescr.put(file, SiteNavMessages.format1(sep, from.getName()));
		}
	}

	/**
	 * A file with no links is cached as NULL_SET, which is non-null, so it is not parsed again.
	 * The page model is disposed after its comment tags are read.
	 */
	protected Set getForeNavLinks(IFile file) {
		Object cached = cacheForeNavLinks.get(file);
		if (cached != null) {
			return (Set) cached;
		}
		Set result = null;
		SitePageModel model = provider.createPageModel(file);
		if (model != null) {
			for (int i = 0; i < model.getCommentTagLength(); i++) {
				NavElement elm = model.commentTagItem(i);
				IFile foreItem = elm.getNavspecFile(file, model.getBaseHref());
				if (foreItem != null && foreItem.exists()) {
					if (result == null) {
						result = new HashSet();
					}
					result.add(foreItem);
				}
			}
			model.dispose();
		}
		if (result == null) {
			result = NULL_SET;
		}
		cacheForeNavLinks.put(file, result);
		return result;
	}

	/**
	 * The result is always the shared empty set, stored per file, so incoming links add nothing to
	 * toHandle.
	 */
	protected Set getInNavLinks(IFile file) {
		Object cached = cacheInNavLinks.get(file);
		if (cached != null) {
			return (Set) cached;
		}
		Set result = null;
		if (result == null) {
			result = NULL_SET;
		}
		cacheInNavLinks.put(file, result);
		return result;
	}
	/**
	 * createPageModel may return null; getForeNavLinks then treats the file as having no links.
	 */
	interface PageModelProvider {
		SitePageModel createPageModel(IFile file);
	}
}

package com.ibm.etools.references.management;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.search.InternalSearchPattern;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubMonitor;

/**
 * A resource as seen by the links index: the links it holds and the links pointing to it. Nodes
 * are equal when their resources are. Events about resources carry their nodes as elements.
 */
public class LinkNode<T extends IResource> implements IReferenceElement {

	private final T resource;

	public LinkNode(T resource) {
		this.resource = resource;
	}

	public T getResource() {
		return resource;
	}

	/**
	 * @return -1: a node is not stored in the index itself
	 */
	public int getId() {
		return -1;
	}

	/**
	 * @return {@link ElementType#NODE}
	 */
	public ElementType getElementType() {
		return ElementType.NODE;
	}

	/**
	 * @return whether the resource still exists
	 */
	public boolean isValid() {
		return resource.exists();
	}

	/**
	 * @return the links of the type (any type for <code>null</code>) held by the resource
	 */
	public Collection<ILink> getLinks(SpecializedType type) {
		return getLinks(type, SpecializedType.Depth.ZERO, null);
	}

	/**
	 * @param type the link type, or <code>null</code> for any
	 * @param depth whether the links of the resources below a container count too
	 * @return the links held by the resource
	 */
	public Collection<ILink> getLinks(SpecializedType type, SpecializedType.Depth depth, IProgressMonitor monitor) {
		IPath path = resource.getFullPath();
		SearchPattern pattern;
		if (depth == SpecializedType.Depth.ZERO || resource.getType() == IResource.FILE) {
			pattern = InternalSearchPattern.createPattern(path.toPortableString(), IndexConstants.BY_SOURCEPATH,
					IReferenceElement.ElementType.LINK, InternalSearchPattern.EXACT_MATCH);
		}
		else {
			pattern = InternalSearchPattern.createPattern(path.addTrailingSeparator().toPortableString(),
					IndexConstants.BY_SOURCEPATH, IReferenceElement.ElementType.LINK, InternalSearchPattern.PREFIX_MATCH);
		}
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		ReferenceManager.getReferenceManager().getSearchEngine(true).search(pattern, SearchEngine.createWorkspaceScope(),
				requestor, SubMonitor.convert(monitor));
		Collection<ILink> links = new ArrayList<ILink>();
		for (ILink link : requestor.getMatches()) {
			if (type != null && !type.equals(link.getSpecializedType())) {
				continue;
			}
			if (depth == SpecializedType.Depth.ONE && link.getPath() != null
					&& link.getPath().segmentCount() > path.segmentCount() + 1) {
				continue;
			}
			links.add(link);
		}
		return links;
	}

	/**
	 * @return the links in the workspace whose references resolve to the resource or to a resource
	 *         below it
	 */
	public Collection<ILink> getIncomingLinks(IProgressMonitor monitor) {
		return getIncomingLinks(monitor, SpecializedType.Depth.INFINITE, null);
	}

	/**
	 * @return the links inside the scope whose references resolve to the resource (or, with a depth
	 *         other than {@link SpecializedType.Depth#ZERO}, to a resource below it)
	 */
	public Collection<ILink> getIncomingLinks(IProgressMonitor monitor, SpecializedType.Depth depth, SearchScope scope) {
		IPath path = resource.getFullPath();
		SearchPattern pattern;
		if (depth == SpecializedType.Depth.ZERO || resource.getType() == IResource.FILE) {
			pattern = InternalSearchPattern.createPattern(path.toPortableString(), IndexConstants.BY_TARGETPATH,
					IReferenceElement.ElementType.RESOLVED_REFERENCE, InternalSearchPattern.EXACT_MATCH);
		}
		else {
			pattern = InternalSearchPattern.createPattern(path.addTrailingSeparator().toPortableString(),
					IndexConstants.BY_TARGETPATH, IReferenceElement.ElementType.RESOLVED_REFERENCE,
					InternalSearchPattern.PREFIX_MATCH);
		}
		DefaultSearchRequestor<IResolvedReference> requestor = new DefaultSearchRequestor<IResolvedReference>();
		ReferenceManager.getReferenceManager().getSearchEngine(true).search(pattern,
				scope == null ? SearchEngine.createWorkspaceScope() : scope, requestor, SubMonitor.convert(monitor));
		Set<ILink> links = new LinkedHashSet<ILink>();
		for (IResolvedReference rr : requestor.getMatches()) {
			ILink source = rr.getSource();
			if (source != null) {
				links.add(source);
			}
		}
		return links;
	}

	/**
	 * Adapts to the resource, and to the link standing for the resource itself (its built-in node
	 * link).
	 */
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(resource)) {
			return resource;
		}
		if (adapter == ILink.class) {
			String nodeType = resource.getType() == IResource.FILE ? "builtin.file.nodeid" //$NON-NLS-1$
					: resource.getType() == IResource.FOLDER ? "builtin.folder.nodeid" : "builtin.project.nodeid"; //$NON-NLS-1$ //$NON-NLS-2$
			for (ILink link : getLinks(null)) {
				SpecializedType t = link.getSpecializedType();
				if (t != null && nodeType.equals(t.getId())) {
					return link;
				}
			}
			return null;
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof LinkNode && resource.equals(((LinkNode<?>) obj).resource);
	}

	@Override
	public int hashCode() {
		return resource.hashCode();
	}

	@Override
	public String toString() {
		return "LinkNode[" + resource.getFullPath() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}

/*
 * Represents an XML workspace file as a handle whose children are the links and bean references
 * recorded for it in the index. Children load lazily: the first call to getChildren, getLinks or
 * getLinksDeclationOrder asks the manager to fill all three caches, and clearChildren empties them
 * so the next call rebuilds. Events fired on the handle go to the manager first, which does any
 * child cleanup and then calls managedFire to reach ordinary listeners. Recursive link collection
 * follows only link types contributed under the recursivelinktypes extension point, which are
 * loaded once when the class initialises.
 */
package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.impl.HandleList;
import com.ibm.etools.model2.webtools.WebToolsPlugin;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class XMLHandle extends FileHandle implements LinksContainerHandle {
	private LinkHandle[] links = null;
	private LinkHandle[] childrenDeclOrder = null;
	private HandleList childrenList = null;
	private WebToolsHandleManager manager = null;
	public static final IHandleType TYPE_XML_HANDLE = new ClassBasedHandleType(XMLHandle.class);
	/**
	 * Filled once in the static initialiser below and shared by every instance.
	 */
	private static HashSet recursiveLinkTypes = null;

	public XMLHandle(IFile file, WebToolsHandleFactory factory) {
		super(file, factory);
	}
	/**
	 * With a manager set, the event visits the manager, whose handleUpdate passes it back through
	 * managedFire; without a manager, the event goes straight to listeners.
	 */
	public void fire(HandleChangedEvent event) {
		if (manager != null)
			event.accept(manager);
		else
			managedFire(event);
	}
	public void managedFire(HandleChangedEvent event) {
		super.fire(event);
	}
	void setManager(WebToolsHandleManager manager) {
		this.manager = manager;
	}
	public IHandleType getType() {
		return TYPE_XML_HANDLE;
	}
	/**
	 * Relies on the manager having been set through addXMLHandle before the first call, since only
	 * the manager can fill an empty cache.
	 */
	public IHandle[] getChildren() {
		if (childrenList == null) {
			manager.setChildren(this);
		}
		return childrenList.getHandles();
	}
	public LinkHandle[] getLinksRecursive() {
		HashSet links = new HashSet();
		getLinksRecursive(links);
		return (LinkHandle[]) links.toArray(new LinkHandle[links.size()]);
	}
	/**
	 * Keeps the links for which filter.isFiltered returns true for the link's type; order is
	 * unspecified because the links are gathered in a HashSet.
	 */
	public LinkHandle[] getLinksRecursive(IHandleTypeFilter filter) {
		HashSet links = new HashSet();
		getLinksRecursive(links);
		HashSet filteredLinks = new HashSet();
		Iterator linksIterator = links.iterator();
		while (linksIterator.hasNext()) {
			LinkHandle linkHandle = (LinkHandle) linksIterator.next();
			if (filter.isFiltered(linkHandle.getType()))
				filteredLinks.add(linkHandle);
		}
		return (LinkHandle[]) filteredLinks.toArray(new LinkHandle[filteredLinks.size()]);
	}
	/**
	 * Links are accumulated into the one shared set, so a link reached along several paths appears
	 * only once.
	 */
	private void getLinksRecursive(HashSet set) {
		LinkHandle[] children = getLinks();
		for (int i = 0; i < children.length; i++) {
			set.add(children[i]);
			// only follow registered recursive link types, and never a link back to this handle
			if (recursiveLinkTypes.contains(children[i].getLinkType()) && !this.equals(children[i].getTarget())) {
				recurseForChildren(children[i], set);
			}
		}
	}
	/**
	 * An XML target adds to the same set directly, another links container returns its own
	 * recursive links which are copied in, and any other target contributes nothing.
	 */
	private void recurseForChildren(LinkHandle linkHandle, HashSet set) {
		IHandle target = linkHandle.getTarget();
		if (target instanceof XMLHandle)
			((XMLHandle) target).getLinksRecursive(set);
		else if (target instanceof LinksContainerHandle) {
			LinkHandle[] children = ((LinksContainerHandle) target).getLinksRecursive();
			for (int i = 0; i < children.length; i++) {
				set.add(children[i]);
			}
		} else {
			return;
		}
	}
	public LinkHandle[] getLinks() {
		if (links == null)
			manager.setChildren(this);
		return links;
	}
	/**
	 * Returns the cache without loading it, so the manager can test whether links were ever built;
	 * null means they were not loaded.
	 */
	LinkHandle[] getLinksManaged() {
		return links;
	}
	public LinkHandle[] getLinksDeclationOrder() {
		if (childrenDeclOrder == null) {
			manager.setChildren(this);
		}
		return childrenDeclOrder;
	}
	/**
	 * The links array keeps only the children of the link handle type, copied into a LinkHandle
	 * array because getHandles returns IHandle[].
	 */
	void internalSetChildren(HandleList children) {
		IHandle[] linksArray = children.getHandles(LinkHandle.TYPE_LINK_HANDLE);
		links = new LinkHandle[linksArray.length];
		System.arraycopy(linksArray, 0, links, 0, linksArray.length);
		childrenList = children;
	}
	void internalSetChildrenDeclarationOrder(LinkHandle[] childrenDeclOrder) {
		this.childrenDeclOrder = childrenDeclOrder;
	}
	/**
	 * All three caches are nulled together so they stay consistent, and any later accessor
	 * triggers a full rebuild.
	 */
	public void clearChildren() {
		childrenDeclOrder = null;
		childrenList = null;
		links = null;
	}
	
	// load the recursive link types contributed through the extension registry
	static {
		if (recursiveLinkTypes == null) {
			recursiveLinkTypes = new HashSet();
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(WebToolsPlugin.getPluginId(), "recursivelinktypes");
			IExtension[] extensions = extensionPoint.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] elements = extensions[i].getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					// Each configuration element supplies a taglib, a tag name and an attribute
					// name, which together form one recursive LinkType.
					String tagname = elements[j].getAttribute("tagname");
					String taglib = elements[j].getAttribute("taglib");
					String attributename = elements[j].getAttribute("attributename");
					recursiveLinkTypes.add(new LinkType(taglib, tagname, attributename));
				}
			}
		}
	}

	public String getFullPath() {
		// The path is relative to the project, e.g. WebContent/index.jsp, not a workspace path.
		return getFile().getProjectRelativePath().toString();
	}
	public IHandle[] getChildren(IHandleTypeFilter filter) {
		if (filter == null)
			return getChildren();
		// If the list is still unset after the manager is asked to fill it, an empty array is
		// returned.
		if( childrenList==null ) {
			manager.setChildren(this);
			if( childrenList==null ) return new IHandle[0];
		}
		return childrenList.getHandles(filter.getFilters());
	}
}

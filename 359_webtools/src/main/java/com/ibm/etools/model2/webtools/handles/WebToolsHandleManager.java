/*
 * Keeps the link and bean-reference children of XML file handles in step with the resource index
 * and with handle events. Children are built lazily from index property searches when a handle
 * first asks for them through setChildren. They are torn down when the index reports a changed
 * LINK or BEAN_REFERENCE property, when the file's resource is replaced, or when the handle is
 * removed from the image. Every teardown and every forwarded event runs inside a ChangeManager
 * action, and any exception thrown by that action is logged rather than propagated.
 */
package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.ChildrenChangedEvent;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.extensible.HandleResourceChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceReplacedEvent;
import com.ibm.etools.image.extensible.core.ChangeManager;
import com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction;
import com.ibm.etools.image.impl.HandleList;
import com.ibm.etools.index.IIndexListener;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.index.event.IndexChangedEvent;
import com.ibm.etools.index.event.IndexEntryChangedEvent;
import com.ibm.etools.index.event.PropertyChangedEvent;
import com.ibm.etools.index.resource.ResourceIndex;
import com.ibm.etools.index.search.PropertySearch;
import com.ibm.etools.model2.webtools.WebToolsPlugin;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WebToolsHandleManager extends CoreEventsListener {
	private ChangeManager changeManager;
	private WebToolsHandleFactory factory;
	/**
	 * Registered with the shared ResourceIndex in the constructor, so index events reach this
	 * manager for as long as it exists.
	 */
	private IIndexListener indexListener = new IndexListener();
	private class IndexListener implements IIndexListener {
		public void handleIndexChangedEvent(IndexChangedEvent event) {
			// Only entries of the links-container kind are examined; changes to other entry kinds
			// are ignored.
			List affectedPageEntries = event.getChangedEntriesOf(WebToolsIndexer.LINKS_CONTAINER_ENTRY);
			for (Iterator iterator = affectedPageEntries.iterator(); iterator.hasNext();) {
				IndexEntry entry = (IndexEntry) iterator.next();
				handleEventsFor(entry, event.getEventsFor(entry));
			}
		}
		private void handleEventsFor(IndexEntry entry, List events) {
			// Children are rebuilt only when a LINK or BEAN_REFERENCE property changed; other
			// property or entry changes leave the cached children alone.
			if (containsPropertyChangedEvent(events)) {
				IResource file = getFile(entry);
				if (file.exists()) {
					final IHandle found = factory.getHandle(file, false);
					// A null lookup result or a handle that is not an XML handle is skipped, so
					// there is nothing to refresh.
					if (found != null && found.getType().isType(XMLHandle.TYPE_XML_HANDLE)) {
						final XMLHandle handle = (XMLHandle) found;
						try {
							// The reset runs as a ChangeManager action so the removals and the
							// ChildrenChangedEvent it fires are registered together; a failure is
							// logged and the loop moves on to the next entry.
							changeManager.accept(new ChangeAction() {
								public void perform() throws Exception {
									resetChildren(handle);
								}
							});
						} catch (Exception e) {
							WebToolsPlugin.getLogger().log(e);
						}
					}
				}
			}
		}
		private boolean containsPropertyChangedEvent(List events) {
			for (Iterator iterator = events.iterator(); iterator.hasNext();) {
				IndexEntryChangedEvent event = (IndexEntryChangedEvent) iterator.next();
				if (event instanceof PropertyChangedEvent) {
					PropertyChangedEvent propertyEvent = (PropertyChangedEvent) event;
					if (propertyEvent.getPropertyType().equals(WebToolsIndexer.LINK) || propertyEvent.getPropertyType().equals(WebToolsIndexer.BEAN_REFERENCE))
						return true;
				}
			}
			return false;
		}
		private IResource getFile(IndexEntry entry) {
			// The entry value is read as a workspace-relative file path, e.g.
			// /proj/WebContent/a.jsp resolves to that file under the workspace root; the file may
			// not exist, which handleEventsFor checks before use.
			IPath path = new Path(entry.getValue());
			return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		}
	}
	
	/**
	 * The index listener is registered immediately, so index events can arrive before any handle
	 * has been added.
	 */
	public WebToolsHandleManager(ChangeManager changeManager, WebToolsHandleFactory factory) {
		this.changeManager = changeManager;
		this.factory = factory;
		ResourceIndex.INSTANCE.addListener(indexListener);
	}

	/**
	 * Once set, the handle's fire calls are routed to this manager's handleUpdate methods, and its
	 * empty child caches are filled through setChildren.
	 */
	public void addXMLHandle(XMLHandle handle) {
		handle.setManager(this);
	}

	/**
	 * Called lazily by XMLHandle when a child cache is empty. The declaration-order array holds
	 * only the links, in index search order, while the children list also holds bean references
	 * for JSP handles; getLinks runs its search and creates handles separately for each of the two
	 * lists.
	 */
	void setChildren(XMLHandle handle) {
		LinkHandle[] declLinks = (LinkHandle[]) getLinks(handle).toArray(new LinkHandle[0]);
		HandleList children = new HandleList(getChildren(handle));
		handle.internalSetChildren(children);
		handle.internalSetChildrenDeclarationOrder(declLinks);
	}

	private IHandle[] getChildren(XMLHandle handle) {
		ArrayList children = new ArrayList();
		children.addAll(getLinks(handle));
		if (handle.getType().isType(JSPHandle.TYPE_JSP_HANDLE)) {
			children.addAll(getBeanReferences((JSPHandle) handle));
		}
		return (IHandle[]) children.toArray(new IHandle[children.size()]);
	}

	/**
	 * A content change leaves the children in place and is only forwarded to the handle's own
	 * listeners, inside a change action.
	 */
	public void handleUpdate(final HandleResourceChangedEvent event) {
		try {
			changeManager.accept(new ChangeAction() {
				public void perform() throws Exception {
					((XMLHandle) event.getHandle()).managedFire(event);
				}
			});
		} catch (Exception e) {
			WebToolsPlugin.getLogger().log(e);
		}
	}
	/**
	 * Both fire overloads register the event with the change manager before delivering it; the
	 * XMLHandle variant uses managedFire so the event is not routed back into this manager.
	 */
	private void fire(HandleChangedEvent event, XMLHandle target) {
		changeManager.registerEvent(event);
		target.managedFire(event);
	}
	private void fire(HandleChangedEvent event, LinkHandle target) {
		changeManager.registerEvent(event);
		target.fire(event);
	}

	/**
	 * Each cached link is removed from the factory and announced as removed before the caches are
	 * cleared, so the next child request rebuilds them from the index. Nothing is fired if the
	 * links were never loaded.
	 */
	private void removeChildren(XMLHandle handle) {
		LinkHandle[] oldChildren = handle.getLinksManaged();
		if (oldChildren != null) {
			for (int i = 0; i < oldChildren.length; i++) {
				factory.removeHandle(oldChildren[i].getLink());
				fire(new HandleRemovedFromImageEvent(oldChildren[i]), oldChildren[i]);
			}
		}
		handle.clearChildren();
	}
	/**
	 * A replaced resource invalidates every child, so all children are dropped before the event
	 * reaches the handle's listeners.
	 */
	public void handleUpdate(final HandleResourceReplacedEvent event) {
		//remove all existing children
		try {
			changeManager.accept(new ChangeAction() {
				public void perform() throws Exception {
					removeChildren((XMLHandle) event.getHandle());
					((XMLHandle) event.getHandle()).managedFire(event);
				}
			});
		} catch (Exception e) {
			WebToolsPlugin.getLogger().log(e);
		}
	}
	public void handleUpdate(final HandleRemovedFromImageEvent event) {
		try {
			changeManager.accept(new ChangeAction() {
				public void perform() throws Exception {
					XMLHandle handle = (XMLHandle) event.getHandle();
					removeChildren((XMLHandle) event.getHandle());
					// The manager stops listening to this handle after dropping its children, then
					// forwards the removal to the handle's own listeners.
					handle.removeHandleListener(WebToolsHandleManager.this);
					((XMLHandle) event.getHandle()).managedFire(event);
				}
			});
		} catch (Exception e) {
			WebToolsPlugin.getLogger().log(e);
		}
	}

	/**
	 * Links come from a LINK property search on the file's index entry, and each hit becomes a
	 * handle through the factory, with null results skipped. An empty list is returned when the
	 * file still has no entry after indexing, or when the search yields no result.
	 */
	public ArrayList getLinks(XMLHandle xmlHandle) {
		ArrayList ret = new ArrayList();
		IndexEntry entry = WebToolsIndexer.getEntry(xmlHandle.getFile());
		if (entry == null) {
			// not indexed yet: index the file now and look again
			WebToolsIndexer.updateIndex(xmlHandle.getFile(), true, true);
			entry = WebToolsIndexer.getEntry(xmlHandle.getFile());
		}
		if (entry == null)
			return ret;
		Index index = WebToolsIndexer.getIndex(xmlHandle.getFile());
		PropertySearch search = new PropertySearch(entry, WebToolsIndexer.LINK, index);
		search.run();
		IndexEntryPropertyList linkEntries = search.getResult();
		if (linkEntries == null)
			return ret;
		for (Iterator iterator = linkEntries.iterator(); iterator.hasNext();) {
			IndexEntry linkEntry = (IndexEntry) iterator.next();
			IHandle linkHandle = factory.createHandle(linkEntry, xmlHandle);
			if( linkHandle != null )ret.add(linkHandle);
		}
		return ret;
	}

	/**
	 * Bean references come from a BEAN_REFERENCE search; unlike getLinks, a missing entry returns
	 * an empty list without indexing the file.
	 */
	public ArrayList getBeanReferences(JSPHandle handle) {
		ArrayList ret = new ArrayList();
		IndexEntry entry = WebToolsIndexer.getEntry(handle.getFile());
		if (entry == null)
			return ret;
		Index index = WebToolsIndexer.getIndex(handle.getFile());
		PropertySearch search = new PropertySearch(entry, WebToolsIndexer.BEAN_REFERENCE, index);
		search.run();
		IndexEntryPropertyList beanReferences = search.getResult();
		if (beanReferences == null)
			return ret;
		for (Iterator iterator = beanReferences.iterator(); iterator.hasNext();) {
			IndexEntry beanReferenceEntry = (IndexEntry) iterator.next();
			IHandle beanReferenceHandle = factory.createHandle(beanReferenceEntry, handle);
			ret.add(beanReferenceHandle);
		}
		return ret;
	}
	
	/**
	 * Only handles whose links were already loaded are reset. An unloaded handle has nothing to
	 * drop and reads fresh index data on its first request, and the ChildrenChangedEvent tells
	 * listeners to ask for the children again.
	 */
	private void resetChildren(XMLHandle xmlHandle) {
		if (xmlHandle.getLinksManaged() != null) {
			removeChildren(xmlHandle);
			fire(new ChildrenChangedEvent(xmlHandle), xmlHandle);
		}
	}
}

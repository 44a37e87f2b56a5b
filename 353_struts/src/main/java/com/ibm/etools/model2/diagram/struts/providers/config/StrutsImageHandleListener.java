/*
 * Keeps a Struts diagram in step with changes to the image of Struts and web project handles. The
 * constructor registers the listener in three places: as an adapter on the diagram, as an image
 * listener, and as a dispose listener for the diagram. dispose removes the image listener and the
 * adapter. imageUpdate keeps only a fixed set of delta types, maps each changed handle to the
 * diagram nodes it touches, and calls StrutsProvider.refreshNode on those nodes. Class objects are
 * loaded lazily through class$ and cached in static fields that every instance shares.
 */
package com.ibm.etools.model2.diagram.struts.providers.config;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.metamodel.IDisposeListener;
import com.ibm.etools.diagram.model.internal.metamodel.ModelLifecycleManager;
import com.ibm.etools.image.IImageListener;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.ImageChangedEvent;
import com.ibm.etools.image.event.NameChangedEvent;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.webtools.handles.XMLHandle;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.strutsconfig.LazyCreate_StructConfigHandleAddedEvent;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Listens to one diagram for its whole life and redraws its Struts nodes when the handles behind
 * them change.
 */
public class StrutsImageHandleListener implements IDisposeListener, IImageListener {

	/**
	 * The diagram whose child nodes are searched and refreshed, despite the field's name.
	 */
	private MDiagram node;

	public StrutsImageHandleListener(MDiagram node) {
		this.node = node;
		// The adapter is keyed by this class's Class object, and dispose removes it by the same
		// key.
		this.node.addAdapter(this, listenerClass == null ? (listenerClass = class$("com.ibm.etools.model2.diagram.struts.providers.config.StrutsImageHandleListener")) : listenerClass);
		ImagePlugin.getImage().addImageListener(this);
		// Ties this listener's lifetime to the diagram, so its dispose callback can detach it from
		// the image.
		ModelLifecycleManager.getInstance().addDisposeListener(this, node);
	}

	public void dispose() {
		ImagePlugin.getImage().removeImageListener(this);
		// Uses the same class key as the constructor; any other key would leave this adapter on
		// the diagram.
		node.removeAdapter(listenerClass == null ? (listenerClass = class$("com.ibm.etools.model2.diagram.struts.providers.config.StrutsImageHandleListener")) : listenerClass);
	}

	/**
	 * Each matching delta is handled on its own, so one event can refresh the same node several
	 * times.
	 */
	public void imageUpdate(ImageChangedEvent event) {
		// If the node has been removed, then bail
		if (node.eResource() == null)
			return;
		// Keeps eleven delta types: generic image changes plus Struts config attribute, reference
		// path and form bean changes. Any other delta is ignored.
		HandleChangedEvent[] handleChangedEvents = event.getDeltasOfType(new Class[] { attributeChangedEventClass == null ? (attributeChangedEventClass = class$("com.ibm.etools.image.event.AttributeChangedEvent")) : attributeChangedEventClass, childrenAddedEventClass == null ? (childrenAddedEventClass = class$("com.ibm.etools.image.event.ChildrenAddedEvent")) : childrenAddedEventClass, handleAddedToImageClass == null ? (handleAddedToImageClass = class$("com.ibm.etools.image.event.HandleAddedToImage")) : handleAddedToImageClass,
				handleRemovedFromImageEventClass == null ? (handleRemovedFromImageEventClass = class$("com.ibm.etools.image.event.HandleRemovedFromImageEvent")) : handleRemovedFromImageEventClass, nameChangedEventClass == null ? (nameChangedEventClass = class$("com.ibm.etools.image.event.NameChangedEvent")) : nameChangedEventClass, actionMappingForwardAttribChangedEventClass == null ? (actionMappingForwardAttribChangedEventClass = class$("com.ibm.etools.struts.index.strutsconfig.events.ActionMappingForwardAttribChangedEvent")) : actionMappingForwardAttribChangedEventClass, actionMappingIncludeAttribChangedEventClass == null ? (actionMappingIncludeAttribChangedEventClass = class$("com.ibm.etools.struts.index.strutsconfig.events.ActionMappingIncludeAttribChangedEvent")) : actionMappingIncludeAttribChangedEventClass,
				actionMappingInputAttribChangedEventClass == null ? (actionMappingInputAttribChangedEventClass = class$("com.ibm.etools.struts.index.strutsconfig.events.ActionMappingInputAttribChangedEvent")) : actionMappingInputAttribChangedEventClass, referencePathChangedEventClass == null ? (referencePathChangedEventClass = class$("com.ibm.etools.struts.index.strutsconfig.events.ReferencePathChangedEvent")) : referencePathChangedEventClass, formBeanChangedEventClass == null ? (formBeanChangedEventClass = class$("com.ibm.etools.struts.index.strutsconfig.events.FormBeanChangedEvent")) : formBeanChangedEventClass, handleResourceChangedEventClass == null ? (handleResourceChangedEventClass = class$("com.ibm.etools.image.extensible.HandleResourceChangedEvent")) : handleResourceChangedEventClass });
		// No relevant deltas means nothing in the diagram can be stale.
		if (handleChangedEvents.length == 0)
			return;
		// Struts diagram could be affected, so repaint
		List nodes = new ArrayList(node.getNodes());
		// Each delta is checked against a copy of the diagram's node list, taken once before the
		// loop.
		for (int j = 0; j < handleChangedEvents.length; j++) {
			HandleChangedEvent handleEvent = handleChangedEvents[j];
			Object source = handleEvent.getSource();
			ActionMappingHandle actionMappingHandle = null;
			//check for web.xml and portlet.xml changes
			if (source instanceof XMLHandle) {
				XMLHandle handle = (XMLHandle) source;
				IFile file = handle.getFile();
				// Only a change to a file named web.xml or portlet.xml triggers this refresh, and
				// a handle with no file is skipped. Such a change refreshes every global and
				// action node.
				if (file != null && ("web.xml".equals(file.getName()) || ("portlet.xml".equals(file.getName())))) {
					Iterator iter = nodes.iterator();
					while (iter.hasNext()) {
						// This local variable hides the diagram field for the rest of the loop
						// body.
						MNode node = (MNode) iter.next();
						//only worry about global and action nodes
						if (!"com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getType()) && !"com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(node.getType()))
							continue;
						StrutsProvider.refreshNode(node);
					}
				}
			}
			// Adding a lazily created config handle refreshes the global and action nodes,
			// whatever the event's source is.
			if (handleEvent instanceof LazyCreate_StructConfigHandleAddedEvent) {
				Iterator iter = nodes.iterator();
				while (iter.hasNext()) {
					MNode node = (MNode) iter.next();
					//only worry about global and action nodes
					if (!"com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getType()) && !"com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(node.getType()))
						continue;
					StrutsProvider.refreshNode(node);
				}
			}
			// If adapter to ActionMappingHandle:
			if (source instanceof IAdaptable) {
				// First asks whether the source itself is an action mapping.
				actionMappingHandle = (ActionMappingHandle) ((IAdaptable) source).getAdapter(actionMappingHandleClass == null ? (actionMappingHandleClass = class$("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle")) : actionMappingHandleClass);
				// or ForwardHandle from an action:
				if (actionMappingHandle == null) {
					ForwardHandle forwardHandle = (ForwardHandle) ((IAdaptable) source).getAdapter(forwardHandleClass == null ? (forwardHandleClass = class$("com.ibm.etools.struts.index.strutsconfig.ForwardHandle")) : forwardHandleClass);
					if (forwardHandle != null) {
						// A forward inside an action points back to that action. A forward
						// directly under the config file is global, so it refreshes global nodes
						// only.
						if (forwardHandle.getParent() instanceof ActionMappingHandle)
							actionMappingHandle = (ActionMappingHandle) forwardHandle.getParent();
						else if (forwardHandle.getParent() instanceof StrutsConfigFileHandle) {
							Iterator iter = nodes.iterator();
							while (iter.hasNext()) {
								MNode node = (MNode) iter.next();
								if (!"com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getType()))
									continue;
								StrutsProvider.refreshNode(node);
							}
							// A global forward has no owning action, so the action matching below
							// is skipped and the next delta is processed.
							continue;
						}
					}
					//or ExceptionHandle from an action:
					ExceptionHandle exceptionHandle = (ExceptionHandle) ((IAdaptable) source).getAdapter(exceptionHandleClass == null ? (exceptionHandleClass = class$("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle")) : exceptionHandleClass);
					// An exception inside an action resolves to that action, so the
					// global-exception block below is skipped.
					if (exceptionHandle != null) {
						if (exceptionHandle.getParent() instanceof ActionMappingHandle)
							actionMappingHandle = (ActionMappingHandle) exceptionHandle.getParent();
					}
				}
				//or ExceptionHandle from global
				if (actionMappingHandle == null) {
					// Reached when the source adapts to no action mapping and to no forward under
					// an action. For example, an exception whose parent is the config file
					// refreshes the global nodes.
					ExceptionHandle exceptionHandle = (ExceptionHandle) ((IAdaptable) source).getAdapter(exceptionHandleClass == null ? (exceptionHandleClass = class$("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle")) : exceptionHandleClass);
					if (exceptionHandle != null) {
						if (exceptionHandle.getParent() instanceof ActionMappingHandle)
							actionMappingHandle = (ActionMappingHandle) exceptionHandle.getParent();
						else if (exceptionHandle.getParent() instanceof StrutsConfigFileHandle) {
							Iterator iter = nodes.iterator();
							while (iter.hasNext()) {
								MNode node = (MNode) iter.next();
								if (!"com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getType()))
									continue;
								StrutsProvider.refreshNode(node);
							}
							// As with global forwards, skips action matching for global
							// exceptions.
							continue;
						}
					}
				}
				// If found a matching action, then refresh
				if (actionMappingHandle != null) {
					// Refreshes every node whose own ActionMappingHandle adapter equals the
					// resolved handle. A node with no such adapter returns null and never matches.
					Iterator iter = nodes.iterator();
					while (iter.hasNext()) {
						MNode node = (MNode) iter.next();
						ActionMappingHandle nodeHandle = (ActionMappingHandle) node.getAdapter(actionMappingHandleClass == null ? (actionMappingHandleClass = class$("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle")) : actionMappingHandleClass);
						if (actionMappingHandle.equals(nodeHandle)) {
							// On a rename, the node's adapter registered under ActionMappingHandle
							// is removed before the refresh.
							if (handleEvent instanceof NameChangedEvent)
								node.removeAdapter(actionMappingHandleClass == null ? (actionMappingHandleClass = class$("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle")) : actionMappingHandleClass);
							StrutsProvider.refreshNode(node);
						}
					}
				}
			}
		}
	}

	/**
	 * Loads the named class, reporting a missing class as NoClassDefFoundError.
	 * @param className
	 * @return the loaded class
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an unchecked error, so the inline lookups need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Class caches start as null and are filled on first use by the inline class$ checks. All
	 * instances share them.
	 */
	static Class listenerClass;
	static Class attributeChangedEventClass;
	static Class childrenAddedEventClass;
	static Class handleAddedToImageClass;
	static Class handleRemovedFromImageEventClass;
	static Class nameChangedEventClass;
	static Class actionMappingForwardAttribChangedEventClass;
	static Class actionMappingIncludeAttribChangedEventClass;
	static Class actionMappingInputAttribChangedEventClass;
	static Class referencePathChangedEventClass;
	static Class formBeanChangedEventClass;
	static Class handleResourceChangedEventClass;
	static Class actionMappingHandleClass;
	static Class forwardHandleClass;
	static Class exceptionHandleClass;
}

/*
 * Keeps the item list inside a diagram compartment in step with the Struts configuration behind
 * the compartment's parent node, which is either an action node or the global node. getChildren
 * builds the list of model objects that should appear: forward and exception handles, plus small
 * wrapper objects for an action's input, forward and include attributes. getModelChildren picks
 * out the existing items of the seven item types this provider handles. refreshNodeItems matches
 * the two lists by equality. Matched items get their title value refreshed, unmatched items are
 * removed, and model objects left without an item get a new item through a create command.
 */
package com.ibm.etools.model2.diagram.struts.providers.item;

import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.utilities.StrutsImageUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class StrutsActionNodeItemProvider extends WebProvider
		implements INodeItemProvider {

	/**
	 * Wraps an action mapping handle whose input attribute is shown as a node item.
	 */
	public static class ActionInput {
		/**
		 * The only state of the wrapper; equality between two ActionInput objects depends on this
		 * handle alone.
		 */
		public ActionMappingHandle actionHandle;

		/**
		 * getChildren makes a fresh wrapper on every call, so identity would never match the
		 * wrapper stored as adapter on an existing item; comparing handles lets children.remove in
		 * refreshNodeItems find it. An ActionInput never equals a StaticForward or StaticInclude
		 * for the same action, because the instanceof test fails and the check falls back to
		 * identity.
		 */
		public boolean equals(Object other) {
			if (other instanceof ActionInput)
				return actionHandle.equals(((ActionInput) other).actionHandle);
			return super.equals(other);
		}
	}
	
	/**
	 * Wraps an action mapping handle whose forward attribute is shown as a node item; it has the
	 * same handle-based equality as ActionInput.
	 */
	public static class StaticForward {
		public ActionMappingHandle actionHandle;

		public boolean equals(Object other) {
			if (other instanceof StaticForward)
				return actionHandle
						.equals(((StaticForward) other).actionHandle);
			return super.equals(other);
		}
	}
	
	/**
	 * Wraps an action mapping handle whose include attribute is shown as a node item; it has the
	 * same handle-based equality as ActionInput.
	 */
	public static class StaticInclude {
		public ActionMappingHandle actionHandle;

		public boolean equals(Object other) {
			if (other instanceof StaticInclude)
				return actionHandle
						.equals(((StaticInclude) other).actionHandle);
			return super.equals(other);
		}
	}

	/**
	 * Collapsing or expanding a compartment leaves its items untouched; they change only through
	 * refreshNodeItems.
	 */
	public void compartmentCollapsed(Compartment node) {
		// do nothing
	}

	public void compartmentExpanded(Compartment node) {
		// do nothing
	}

	/**
	 * Returns the model objects the compartment should show, in a fixed order; refreshNodeItems
	 * uses this as the target state.
	 */
	public List getChildren(Compartment node) {
		List results = new ArrayList();
		MNode parent = node.getParent();
		
		ActionMappingHandle actionMappingHandle = (ActionMappingHandle) parent
				.getAdapter(ActionMappingHandle.class);

		// A parent without an action mapping adapter is either the global node or an unrelated
		// node.
		if (actionMappingHandle == null) {
			if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(parent.getType())) {
				// For the global node, all global exception handles come first, then all global
				// forward handles, each from the parent's web component.
				results.addAll(Arrays.asList(StrutsImageUtility.getAllGlobalExceptionHandles(getWebComponentHandle(parent), "")));
				results.addAll(Arrays.asList(StrutsImageUtility.getAllGlobalForwardHandles(getWebComponentHandle(parent), "")));
				return results;
			}
			else {
				// Any other parent shows nothing.
				return Collections.EMPTY_LIST;
			}
		}
		// An action outside the diagram's module yields no children, so a refresh removes all of
		// its existing items.
		if (!StrutsProvider.isActionInDiagramModule(parent)) {
			return Collections.EMPTY_LIST;
		}
		
		// Order is local forwards, then local exceptions, then at most one wrapper of each kind.
		// For example, an action with two forwards, one exception and only an input attribute set
		// yields four entries.
		results.addAll(Arrays.asList(actionMappingHandle.getForwards()));
		results.addAll(Arrays.asList(actionMappingHandle.getExceptions()));
		if (actionMappingHandle.getInput() != null) {
			ActionInput input = new ActionInput();
			input.actionHandle = actionMappingHandle;
			results.add(input);
		} 
		// This is the mapping's own forward attribute, not its list of forward elements.
		if (actionMappingHandle.getActionMapping().getForward() != null) {
			StaticForward input = new StaticForward();
			input.actionHandle = actionMappingHandle;
			results.add(input);
		}
		if (actionMappingHandle.getActionMapping().getInclude() != null) {
			StaticInclude input = new StaticInclude();
			input.actionHandle = actionMappingHandle;
			results.add(input);
		}

		return results;
	}

	/**
	 * Items of types outside these seven are never returned, so refreshNodeItems neither updates
	 * nor removes them.
	 */
	public List getModelChildren(Compartment node) {
		List results = new ArrayList();
		List item = node.getItems();
		Iterator iter = item.iterator();
		while (iter.hasNext()) {
			NodeItem nodeItem = (NodeItem) iter.next();
			if ("com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(nodeItem.getType()))
				results.add(nodeItem);
			if ("com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(nodeItem.getType()))
				results.add(nodeItem);
			if ("com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(nodeItem.getType()))
				results.add(nodeItem);
			if ("com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(nodeItem.getType()))
				results.add(nodeItem);
			if ("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(nodeItem.getType()))
				results.add(nodeItem);
			if ("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(nodeItem.getType()))
				results.add(nodeItem);
			if ("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(nodeItem.getType()))
				results.add(nodeItem);
		}
		return results;
	}

	public void refreshNodeItems(Compartment node) {
		List modelChildren = getModelChildren(node);
		// Copied into a new list because matched objects are removed from it; after the scan it
		// holds only the objects that still need an item.
		List children = new ArrayList(getChildren(node));
		// The concrete action name stored on the parent node, used below to resolve wildcard
		// tokens in path attributes.
		final String concreteActionName = getStringProperty("struts.action.name.key",node.getParent());
		MNode parent = node.getParent();
		ActionMappingHandle actionMappingHandle = (ActionMappingHandle) parent
				.getAdapter(ActionMappingHandle.class);
		// wcu stays null when the parent has no action mapping, as for the global node, so no
		// wildcard substitution is done there.
		ActionMappingWildcardUtil wcu = null;
		if(actionMappingHandle != null) {
			wcu = new ActionMappingWildcardUtil(actionMappingHandle.getName());
		}

		List orphaned = new ArrayList();
		Iterator iter = modelChildren.iterator();
		while (iter.hasNext()) {
			NodeItem item = (NodeItem) iter.next();
			Object modelObject = null;
			String propertyKeyToRefresh = null;
			String newValue = null;
			// Each branch reads back the adapter attached when the item was created, and picks the
			// property key and the current value to show.
			if ("com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(item.getType())) {
				modelObject = item
						.getAdapter(ForwardHandle.class);
				propertyKeyToRefresh = "struts.forward.name.key";
				newValue = ((ForwardHandle) modelObject).getForward().getName();
			} else if ("com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(item
					.getType())) {
				modelObject = item
				.getAdapter(ExceptionHandle.class);
				propertyKeyToRefresh = "struts.exception.name.key";
				newValue = ((ExceptionHandle) modelObject).getExceptionType();
			} else if("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(item.getType())){
				modelObject = item.getAdapter(ActionInput.class);
				propertyKeyToRefresh = "web.path.key";
				newValue = ((ActionInput) modelObject).actionHandle.getInput();
				// The path is rewritten only when the action name has wildcards and the attribute
				// contains tokens; otherwise the raw attribute value is shown.
				if (wcu != null && wcu.actionHasWildcards() && wcu.attributeHasTokens(newValue)) {
					newValue = wcu.getConcreteAttributeValue(newValue, concreteActionName);
				}
			} else if("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(item.getType())){
				modelObject = item.getAdapter(StaticForward.class);
				propertyKeyToRefresh = "web.path.key";
				newValue = ((StaticForward) modelObject).actionHandle.getForward();
				if (wcu != null && wcu.actionHasWildcards() && wcu.attributeHasTokens(newValue)) {
					newValue = wcu.getConcreteAttributeValue(newValue, concreteActionName);
				}
			} else if("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(item.getType())){
				modelObject = item.getAdapter(StaticInclude.class);
				propertyKeyToRefresh = "web.path.key";
				newValue = ((StaticInclude) modelObject).actionHandle.getInclude();
				if (wcu != null && wcu.actionHasWildcards() && wcu.attributeHasTokens(newValue)) {
					newValue = wcu.getConcreteAttributeValue(newValue, concreteActionName);
				}
			} else if ("com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(item
					.getType())) {
				modelObject = item
						.getAdapter(ForwardHandle.class);
				propertyKeyToRefresh = "struts.forward.name.key";
				newValue = ((ForwardHandle) modelObject).getForward().getName();
			} else if ("com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(item
					.getType())) {
				modelObject = item
				.getAdapter(ExceptionHandle.class);
				propertyKeyToRefresh = "struts.exception.name.key";
				newValue = ((ExceptionHandle) modelObject).getExceptionType();
			}
			// If two items carry equal model objects, the first one removes the object from
			// children, so the second fails the remove and is dropped as orphaned.
			if(modelObject == null) {
				orphaned.add(item);
			} else if (!children.remove(modelObject)) {
				orphaned.add(item);
			} else {
				// The matched item keeps its identity; only the named string property is set,
				// through an inherited helper, so a renamed forward changes its title in place.
				updateStringProperty(propertyKeyToRefresh, newValue, item);
			}
		}

		/*
		 * delete nodeItems that no longer have a model object
		 */
		Iterator iter1 = orphaned.iterator();
		// Removal happens after the scan, so the scan runs over a complete list of the
		// compartment's items.
		while (iter1.hasNext()) {
			NodeItem item = (NodeItem) iter1.next();
			node.getItems().remove(item);
		}

		// now create the remaining elements
		Iterator iter2 = children.iterator();
		// Every object still in children has no item yet and is created according to its runtime
		// type.
		while (iter2.hasNext()) {
			Object modelObject = iter2.next();
			if(modelObject instanceof ForwardHandle) {
				final ForwardHandle forwardHandle = (ForwardHandle) modelObject;
				CreateElementRequest req = null;
				// The item type depends on the parent node: global forward items under the global
				// node, local forward items otherwise. The exception branch below chooses the same
				// way.
				if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getParent().getType()))
				req = new CreateElementRequest(node, ElementTypeRegistry
						.getInstance().getType("com.ibm.etools.model2.diagram.struts.GlobalForwardItem"));
				else
				req = new CreateElementRequest(node, ElementTypeRegistry
							.getInstance().getType("com.ibm.etools.model2.diagram.struts.LocalForwardItem"));
				// Element creation is overridden to attach the handle as an adapter, which is what
				// the update branches read back on the next refresh. It also adds a hidden,
				// editable title property holding the forward name.
				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req,
				true) {
				protected EObject doDefaultElementCreation() {		
					NodeItem item = (NodeItem) super.doDefaultElementCreation();
					item.addAdapter(forwardHandle, ForwardHandle.class);
					Property property = DiagramModelFactory.eINSTANCE
							.createProperty();
					property.setDisplayable(false);
					property.setEditable(true);
					property.setName("struts.forward.name.key");
					property.setValue(forwardHandle.getName());
					item.setTitleProperty(property);
					item.getTransientProperties().add(property);
					return item;
				}
			};
			try {
				// The command runs directly with null arguments. A failure is only printed, so the
				// item stays missing until a later refresh creates it again.
				cmd.execute(null, null);
			} catch (final ExecutionException e) {
				e.printStackTrace();
			}
		} else if (modelObject instanceof ExceptionHandle) {
			final ExceptionHandle exceptionHandle = (ExceptionHandle) modelObject;

			CreateElementRequest req = null;
			if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getParent().getType()))
			req = new CreateElementRequest(node,
					ElementTypeRegistry.getInstance().getType(
							"com.ibm.etools.model2.diagram.struts.GlobalExceptionItem"));
			else
				req = new CreateElementRequest(node,
						ElementTypeRegistry.getInstance().getType(
						"com.ibm.etools.model2.diagram.struts.LocalExceptionItem"));
			// Same pattern as for forwards, with the exception type as the hidden, editable title.
			CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
				protected EObject doDefaultElementCreation() {
					NodeItem item = (NodeItem) super.doDefaultElementCreation();
					item.addAdapter(exceptionHandle, ExceptionHandle.class);
					Property property = DiagramModelFactory.eINSTANCE
							.createProperty();
					property.setDisplayable(false);
					property.setEditable(true);
					property.setName("struts.exception.name.key");
					property.setValue(exceptionHandle.getExceptionType());
					item.setTitleProperty(property);
					item.getTransientProperties().add(property);
					return item;
				}
			};
			try {
				cmd.execute(null, null);
			} catch (final ExecutionException e) {
				e.printStackTrace();
			}
			} else if (modelObject instanceof ActionInput) {
				final ActionInput input = (ActionInput) modelObject;

				// Action input items exist only under action nodes, so no global or local choice
				// is needed here.
				CreateElementRequest req = new CreateElementRequest(node,
					ElementTypeRegistry.getInstance().getType(
						"com.ibm.etools.model2.diagram.struts.ActionInputItem"));
				final ActionMappingWildcardUtil wcUtil = wcu; // final copy for use in the anonymous class
				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						item.addAdapter(input, ActionInput.class);
						Property property = DiagramModelFactory.eINSTANCE
								.createProperty();
						property.setDisplayable(false);
						// Path properties are not editable, unlike forward names and exception
						// types.
						property.setEditable(false);
						property.setName("web.path.key");
						// The value is resolved with the same wildcard rule as the update branch,
						// so a new item and a refreshed item show the same path.
						String newValue = input.actionHandle.getInput();
						if (wcUtil != null && wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(newValue)) {
							newValue = wcUtil.getConcreteAttributeValue(newValue, concreteActionName);
						}
						property.setValue(newValue);
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
						return item;
					}
				};
				try {
					cmd.execute(null, null);
				} catch (final ExecutionException e) {
					e.printStackTrace();
				}
			} else if (modelObject instanceof StaticForward) {
				final StaticForward forward = (StaticForward) modelObject;

				// Wraps the mapping's forward attribute in a non-editable path title, resolved the
				// same way as the input path.
				CreateElementRequest req = new CreateElementRequest(node,
					ElementTypeRegistry.getInstance().getType(
							"com.ibm.etools.model2.diagram.struts.StaticForwardItem"));
				final ActionMappingWildcardUtil wcUtil = wcu; // final copy for use in the anonymous class
				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						item.addAdapter(forward, StaticForward.class);
						Property property = DiagramModelFactory.eINSTANCE
								.createProperty();
						property.setDisplayable(false);
						property.setEditable(false);
						property.setName("web.path.key");
						String newValue = forward.actionHandle.getActionMapping().getForward();
						if (wcUtil != null && wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(newValue)) {
							newValue = wcUtil.getConcreteAttributeValue(newValue, concreteActionName);
						}
						property.setValue(newValue);
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
						return item;
					}
				};
				try {
					cmd.execute(null, null);
				} catch (final ExecutionException e) {
					e.printStackTrace();
				}
			} else if (modelObject instanceof StaticInclude) {
				final StaticInclude include = (StaticInclude) modelObject;
				final ActionMappingWildcardUtil wcUtil = wcu; // final copy for use in the anonymous class
				// Same as the static forward case, but reading the mapping's include attribute.
				CreateElementRequest req = new CreateElementRequest(node,
						ElementTypeRegistry.getInstance().getType(
								"com.ibm.etools.model2.diagram.struts.StaticIncludeItem"));
				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						item.addAdapter(include, StaticInclude.class);
						Property property = DiagramModelFactory.eINSTANCE
								.createProperty();
						property.setDisplayable(false);
						property.setEditable(false);
						property.setName("web.path.key");
						String newValue = include.actionHandle.getActionMapping().getInclude();
						if (wcUtil != null && wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(newValue)) {
							newValue = wcUtil.getConcreteAttributeValue(newValue, concreteActionName);
						}
						property.setValue(newValue);
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
						return item;
					}
				};
				try {
					cmd.execute(null, null);
				} catch (final ExecutionException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

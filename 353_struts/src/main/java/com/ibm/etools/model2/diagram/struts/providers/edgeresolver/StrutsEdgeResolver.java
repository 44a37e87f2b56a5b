/*
 * Resolves where Struts diagram edges point, and fills in the properties of the diagram nodes and
 * edges created for them. A source reference's item is adapted to one of several Struts handle
 * kinds: forward, action input, static forward, static include, Struts link or exception. That
 * handle is asked for its target in the source node's module. The target is then turned into a
 * node descriptor, compared with an existing node, or written as properties on new nodes and
 * edges. Class objects for the adapter lookups are loaded by name on first use and kept in static
 * fields shared by every instance and method.
 */
package com.ibm.etools.model2.diagram.struts.providers.edgeresolver;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IEdgeResolverProvider;
import com.ibm.etools.diagram.model.internal.providers.ModelDescriptor;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.model2.diagram.struts.StrutsActionItemWildcardUtil;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Implements the edge-resolver contract. getTargetableNodeDescriptors offers candidate target
 * nodes, isResolvable tests one existing node, and instantiateNode and instantiateEdge populate
 * newly created elements.
 */
public class StrutsEdgeResolver extends StrutsProvider	implements IEdgeResolverProvider {
	
	/**
	 * Describes an action-mapping node to be created. instantiateNode reads its handle to fill the
	 * new node's name and module properties.
	 */
	private class ActionModelDescriptor extends ModelDescriptor {
		private final ActionMappingHandle handle;
		
		public ActionModelDescriptor(ActionMappingHandle handle) {
			this.handle = handle;
			setDisplayName(handle.getName());
		}
		public ActionMappingHandle getHandle() {
			return handle;
		}
		/**
		 * A node matches only if it is an action mapping node and its ActionMappingHandle adapter
		 * equals this descriptor's handle. Any other node kind gives false.
		 */
		public boolean matches(MNode node) {
			if (StrutsEdgeResolver.isActionMapping(node))
			{
				ActionMappingHandle obj = (ActionMappingHandle) node.getAdapter(ActionMappingHandle.class);
				return handle.equals(obj);
			}				
			return false;
		}
	}
	
	/**
	 * Describes a web page node to be created. instantiateNode stores the handle's name as the new
	 * node's page path.
	 */
	private class WebPageModelDescriptor extends ModelDescriptor {
		private final HTMLHandle handle;
		
		public WebPageModelDescriptor(HTMLHandle handle) {
			this.handle = handle;
			setDisplayName(handle.getName());
		}
		public HTMLHandle getHandle() {
			return handle;
		}
		/**
		 * Same test as the action descriptor, but against web page nodes and their HTMLHandle
		 * adapter.
		 */
		public boolean matches(MNode node) {
			if (StrutsEdgeResolver.isWebPageNode(node))
			{
				HTMLHandle obj = (HTMLHandle) node.getAdapter(HTMLHandle.class);
				return handle.equals(obj);
			}				
			return false;
		}
	}

	/**
	 * Finds at most one target for the source item. It returns a one-element descriptor list when
	 * the target's kind fits targetNodeType, a single HIDDEN marker when that node type should not
	 * be offered, and an empty list otherwise. The lookups below run in a fixed order, and each
	 * runs only while itemsTarget is still null, so the first adapter kind that yields a target
	 * wins.
	 */
	public Collection getTargetableNodeDescriptors(IElementType targetNodeType, SourceReference ref) {
		Item sourceItem = ref.getSource();
		IHandle itemsTarget = null;
		// Look for the Forward that goes from action to action and grab the target
		Class c = forwardHandleClass;
		// The class is loaded by name once and kept in the shared static field. A missing class is
		// rethrown as NoClassDefFoundError, an unchecked error, so no throws clause is needed.
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
			}
			catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			forwardHandleClass = c;
		}
		// getAdapter gives null when the source item is not a forward; itemsTarget then stays null
		// and the next lookup runs.
		ForwardHandle handle = (ForwardHandle)sourceItem.getAdapter(c);
		sourceItem = ref.getSource();
		if (handle != null)
		{
			String module = getModuleName(ref.getSource().getNode());
			// Here forwards resolve with both the module and the source node's action name
			// property, whereas isResolvable resolves forwards by module only.
			String link = WebProvider.getStringProperty("struts.action.name.key",sourceItem.getNode());
			itemsTarget = handle.getTarget(module,link);
			Debug.noop();
		}
		
		// Look for the StrutsActionNodeItemProvider.ActionInput that goes from action to action and grab the target
		if (itemsTarget == null) {
			sourceItem = ref.getSource();
			c = actionInputClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$ActionInput");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				actionInputClass = c;
			}
			StrutsActionNodeItemProvider.ActionInput actionInput = (StrutsActionNodeItemProvider.ActionInput)sourceItem.getAdapter(c);
			if (actionInput != null)
			{
				String linkName = WebProvider.getStringProperty("struts.action.name.key",sourceItem.getNode());
				String module = getModuleName(ref.getSource().getNode());
				// The action input, static forward and static include lookups all ask the owning
				// action's handle for the matching target, keyed by module and the source node's
				// action name.
				itemsTarget = actionInput.actionHandle.getInputTarget(module,linkName);
				if (itemsTarget instanceof ActionMappingHandle)
				{
				}
				else if (itemsTarget instanceof HTMLHandle)
				{
				}
			}
		}
		// Look for the StrutsActionNodeItemProvider.StaticForward that goes from action to action and grab the target
		if (itemsTarget == null) {
			sourceItem = ref.getSource();
			c = staticForwardClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$StaticForward");
				}
				catch ( ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				staticForwardClass = c;
			}
			StrutsActionNodeItemProvider.StaticForward staticForward = (StrutsActionNodeItemProvider.StaticForward)sourceItem.getAdapter(c);
			if (staticForward != null)
			{
				String module = getModuleName(ref.getSource().getNode());
				String linkName = WebProvider.getStringProperty("struts.action.name.key",sourceItem.getNode());
				itemsTarget = staticForward.actionHandle.getStaticForwardTarget(module,linkName);
				if (itemsTarget instanceof ActionMappingHandle)
				{
				}
				else if (itemsTarget instanceof HTMLHandle)
				{
				}
			}

		}
		// Look for the StrutsActionNodeItemProvider.StaticInclude that goes from action to action and grab the target
		if (itemsTarget == null) {
			sourceItem = ref.getSource();
			c = staticIncludeClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$StaticInclude");
				}
				catch ( ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				staticIncludeClass = c;
			}
			StrutsActionNodeItemProvider.StaticInclude staticInclude = (StrutsActionNodeItemProvider.StaticInclude)sourceItem.getAdapter(c);
			if (staticInclude != null)
			{
				String module = getModuleName(ref.getSource().getNode());
				String linkName = WebProvider.getStringProperty("struts.action.name.key",sourceItem.getNode());
				itemsTarget = staticInclude.actionHandle.getStaticIncludeTarget(module,linkName);
				if (itemsTarget instanceof ActionMappingHandle)
				{
				}
				else if (itemsTarget instanceof HTMLHandle)
				{
				}
			}
		}
		// Look for the struts link and grab the target
		String targetPattern = null;
		if (itemsTarget == null) {
			sourceItem = ref.getSource();
			c = strutsLinkHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle");
				}
				catch ( ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				strutsLinkHandleClass = c;
			}
			StrutsLinkHandle handle1 = (StrutsLinkHandle)sourceItem.getAdapter(c);
			if (handle1 != null)
			{
				// Struts links take their module from the parent of the source node; the other
				// lookups use the source node itself.
				String module = getModuleName(ref.getSource().getNode().getParent());
				
				itemsTarget = handle1.getTarget(module);
				// A link that points at a forward is followed one step further, so the forward's
				// own target becomes itemsTarget.
				if (itemsTarget instanceof ForwardHandle)
				{
					ForwardHandle forward = (ForwardHandle) itemsTarget;
					itemsTarget = forward.getTarget(module);
					
				}
				if (itemsTarget instanceof ActionMappingHandle)
				{
				}
				else if (itemsTarget instanceof HTMLHandle)
				{
				}
			}
		}
		// Exception handlers are tried last and resolve by module only.
		if (itemsTarget == null)
		{
			sourceItem = ref.getSource();
			c = exceptionHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				exceptionHandleClass = c;
			}
			ExceptionHandle se = (ExceptionHandle)sourceItem.getAdapter(c);
			if (se != null)
			{
				String module = getModuleName(ref.getSource().getNode());
				itemsTarget = se.getTarget(module);
				if (itemsTarget instanceof ActionMappingHandle)
				{
				}
				else if (itemsTarget instanceof HTMLHandle)
				{
				}
			}	
		}		

		// Hide target node types that don't fit the attribute of a Struts link
		c = strutsLinkHandleClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle");
			}
			catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			strutsLinkHandleClass = c;
		}
		// This filter runs whether or not a target was found, and before any descriptor is built.
		// For a StrutsLink edge, a link whose attribute is "action" offers only action nodes, and
		// one whose attribute is "page" offers only web page nodes; every other node type gets
		// HIDDEN. Other attribute values, and other edge types, pass through unfiltered.
		StrutsLinkHandle handle1 = (StrutsLinkHandle)sourceItem.getAdapter(c);
		if (handle1 != null
				&& "com.ibm.etools.model2.diagram.struts.StrutsLink".equals(ref.getEdgeType().getId()))
		{
			String attribute = handle1.getLink().getAttributeName();
			if ("action".equals(attribute) &&
			   !"com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(targetNodeType.getId())) {
				return Collections.singleton(ModelDescriptor.HIDDEN);
			}
			if ("page".equals(attribute) &&
			   !"com.ibm.etools.model2.diagram.web.WebPageNode".equals(targetNodeType.getId())) {
				return Collections.singleton(ModelDescriptor.HIDDEN);
			}
		}
		// A resolved target yields a descriptor only when its handle class fits the requested node
		// type. For example, an HTMLHandle asked for as a StrutsActionNode produces nothing and
		// ends at the empty list.
		if (itemsTarget != null)
		{		  
		    if ("com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(targetNodeType.getId()))
		    {
				if  (itemsTarget instanceof ActionMappingHandle)
				{
					return Collections.singletonList(new ActionModelDescriptor((ActionMappingHandle)itemsTarget));
				}				
		    }
		    else if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(targetNodeType.getId()))
		    {
				if  (itemsTarget instanceof HTMLHandle)
				{
					return Collections.singletonList(new WebPageModelDescriptor((HTMLHandle)itemsTarget));
				}				
		    }
		    else if ("com.ibm.etools.model2.diagram.web.WebApplicationNode".equals(targetNodeType.getId()))
		    {
				// Web application targets produce no descriptor here and also end at the empty
				// list.
				if  (itemsTarget instanceof ProjectHandle)
				{
				}				
		    }
		}
		else 
		{
		    // With no resolved target, the source item's raw target path decides which node type
		    // to hide. A null path hides nothing.
		    targetPattern = StrutsActionItemWildcardUtil.getItemTargetPath(sourceItem);	    
		    if (targetPattern != null)
		    {
		    	if ("com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(targetNodeType.getId()))
			{
			     WebProvider.getProjectForElement(ref.getSource());
			     String servletMapping = ConfigFileIdentifierQuizMaster
				 .getPreferredActionServletMapping(
			         WebProvider.getVirtualComponent(sourceItem)
			     );
			     
			     // The preferred action servlet mapping is stripped from the path, and any result
			     // that still contains a dot hides action nodes. For example, a result of
			     // "user/edit" keeps the action node offered, while "index.jsp" hides it.
			     String wildCardedAction = StrutsUtil.removePattern(servletMapping, targetPattern);
			     if (wildCardedAction.indexOf(".") != -1) {
				     return Collections.singleton(ModelDescriptor.HIDDEN);
			     }
			}
			else if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(targetNodeType.getId()))
			{
			     WebProvider.getProjectForElement(ref.getSource());
			     String servletMapping = ConfigFileIdentifierQuizMaster
		                 .getPreferredActionServletMapping(
		                         WebProvider.getVirtualComponent(sourceItem)
		                 );
		             
		        String wildCardedAction = StrutsUtil.removePattern(servletMapping, targetPattern);
		        // If stripping the mapping changed the path, the path fits the action mapping, so
		        // page nodes are hidden. An unchanged path keeps them offered.
		        if (!wildCardedAction.equals(targetPattern))
		        {
		        	return Collections.singleton(ModelDescriptor.HIDDEN);
		        }				
			}
		    }
		}
		// Reached when no descriptor was built and no hide rule applied.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Adds naming and duplicate-index properties to a newly created edge, choosing what to write
	 * by the edge's kind. Action input edges get nothing, and edge kinds not tested below are left
	 * untouched.
	 */
	public void instantiateEdge(MEdge mEdge, SourceReference ref, MNode target) {
		if (isActionInputEdge(mEdge)) {
			// do nothing.
		}
		else if (isExceptionEdge(mEdge)) {
			String name = getStringProperty("struts.exception.name.key",ref.getSource());
			// updateStringProperty reports whether the edge name could be set. When it returns
			// false, a new name property is created and appended instead.
			boolean namedCorrectly = updateStringProperty("web.edgename.key", name, mEdge);
            if (!namedCorrectly) {
                Property nameProp = DiagramModelFactory.eINSTANCE.createProperty();
                nameProp.setName("web.edgename.key");
                nameProp.setValue(name);
                mEdge.getPersistedProperties().add(nameProp);

	            // For exception edges the duplicate index is stored only on this create path, that
	            // is, only when the name had to be added as a new property.
	            Integer index = (Integer) ref.getParameter("web.dup.index");
	            if (index != null) {
	                Property indexProp = DiagramModelFactory.eINSTANCE.createProperty();
	                indexProp.setName("web.dup.index");
	                indexProp.setValue(index.toString());
	                mEdge.getPersistedProperties().add(indexProp);
	            }
            }
		}
		else if (isGlobalForwardEdge(mEdge)) {
			// Forward edges are named from the source's forward name and never receive a duplicate
			// index.
			String name = getStringProperty("struts.forward.name.key",ref.getSource());
			
			boolean namedCorrectly = updateStringProperty("web.edgename.key", name, mEdge);
            if (!namedCorrectly) {
                Property nameProp = DiagramModelFactory.eINSTANCE.createProperty();
                nameProp.setName("web.edgename.key");
                nameProp.setValue(name);
                mEdge.getPersistedProperties().add(nameProp);
            }
		}		
        else if (isHtmlFormEdge(mEdge) || isHtmlLinkEdge(mEdge)) {
            // Form and link edges carry only the duplicate index, stored as text; for example,
            // Integer 2 becomes "2". When the reference has no index parameter, nothing is added.
            Integer index = (Integer) ref.getParameter("web.dup.index");
            if (index != null) {
                Property indexProp = DiagramModelFactory.eINSTANCE.createProperty();
                indexProp.setName("web.dup.index");
                indexProp.setValue(index.toString());
                mEdge.getPersistedProperties().add(indexProp);
            }
        }
	}

	/**
	 * Fills persisted properties on a node created from one of this class's descriptors. Any other
	 * descriptor type leaves the node untouched.
	 */
	public void instantiateNode(SourceReference ref, MNode target, ModelDescriptor descriptor) {
		if (descriptor instanceof ActionModelDescriptor)
		{
			// The action name is stored as an editable property, and that same property object is
			// set as the node's title.
			Property prop = DiagramModelFactory.eINSTANCE.createProperty();
			prop.setName("struts.action.name.key");
			prop.setValue(((ActionModelDescriptor)descriptor).getHandle().getName());
			prop.setEditable(true);
            target.getPersistedProperties().add(prop);
            
	        target.setTitleProperty(prop);            
	        
	        // The handle's module prefix is kept as a second editable property alongside the name.
	        String actionModuleName = ((ActionModelDescriptor)descriptor).getHandle().getModulePrefix();
	        Property actionModuleNameProp = DiagramModelFactory.eINSTANCE.createProperty();
	        actionModuleNameProp.setName("struts.module.name.key");
	        actionModuleNameProp.setValue(actionModuleName);
	        actionModuleNameProp.setEditable(true);
	        target.getPersistedProperties().add(actionModuleNameProp);

		}
		else if (descriptor instanceof WebPageModelDescriptor)
		{
			// Web pages store the handle name as their path property, which also serves as the
			// title.
			Property prop = DiagramModelFactory.eINSTANCE.createProperty();
			prop.setName("web.path.key");
			prop.setValue(((WebPageModelDescriptor)descriptor).getHandle().getName());
			prop.setEditable(true);
            target.getPersistedProperties().add(prop);
            
	        target.setTitleProperty(prop);            

		}


	}
	
	/**
	 * Decides whether an existing node is the target of the reference's edge. The edge type id
	 * selects which adapter is tried. The handle it yields is resolved, and the result is compared
	 * with the node's adapter of the same handle class. If the source adapter is missing, or the
	 * resolved target is neither an action mapping nor a page, control falls through to the final
	 * false.
	 */
	public boolean isResolvable(MNode mNode, SourceReference ref) {
		// First, work out what we're resolving, and what we're resolving to.
		Item sourceItem = ref.getSource();
		
		MNode sourceNode = sourceItem.getNode();
		// Action name and module are read once from the source node and shared by all checks
		// below. Struts links are the exception: they recompute the module.
		String link = WebProvider.getStringProperty("struts.action.name.key",sourceNode);
		String moduleName = getModuleName(sourceNode);
		
		// Then look for the StrutsActionNodeItemException
		if (("com.ibm.etools.model2.diagram.struts.GlobalException".equals(ref.getEdgeType().getId()))
				|| ("com.ibm.etools.model2.diagram.struts.LocalException".equals(ref.getEdgeType().getId()))) {
			Class c = exceptionHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				exceptionHandleClass = c;
			}
			ExceptionHandle handle = (ExceptionHandle) sourceItem.getAdapter(c);
			if (handle != null){
				IHandle ownerObj = handle.getTarget(moduleName);
				if (ownerObj instanceof ActionMappingHandle) {
					c = actionMappingHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						actionMappingHandleClass = c;
					}
					// A node with no adapter of that class gives null, so equals returns false; an
					// action target tested against a page node never matches.
					return ownerObj.equals(mNode.getAdapter(c));
				}
				else if (ownerObj instanceof HTMLHandle) {
					c = htmlHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						htmlHandleClass = c;
					}
					return ownerObj.equals(mNode.getAdapter(c));
				}
			}
		}
		// Then look for the StrutsActionNodeItemInput
		if ("com.ibm.etools.model2.diagram.struts.ActionInput".equals(ref.getEdgeType().getId())) {
			
			Class c = actionInputClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$ActionInput");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError( ex.getMessage());
				}
				actionInputClass = c;
			}
			StrutsActionNodeItemProvider.ActionInput itemActionInput = (StrutsActionNodeItemProvider.ActionInput)sourceItem.getAdapter(c);
			if (itemActionInput != null)
			{
				// Inputs, static forwards and static includes resolve with both module and action
				// name, just as in getTargetableNodeDescriptors.
				IHandle owner = itemActionInput.actionHandle.getInputTarget(moduleName,link);
				if (owner instanceof ActionMappingHandle)
				{
					c = actionMappingHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
						}
						catch ( ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						actionMappingHandleClass = c;
					}
					return owner.equals(mNode.getAdapter(c));
				}
				else if (owner instanceof HTMLHandle)
				{
					c = htmlHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						htmlHandleClass = c;
					}
					return owner.equals(mNode.getAdapter(c));
				}
			}
		}

		// Then look for the StrutsActionNodeItemStaticForward
		if ("com.ibm.etools.model2.diagram.struts.StaticForward".equals(ref.getEdgeType().getId())) {
			Class c =staticForwardClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$StaticForward");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				staticForwardClass = c;
			}
			StrutsActionNodeItemProvider.StaticForward itemStaticForward = (StrutsActionNodeItemProvider.StaticForward)sourceItem.getAdapter(c);
			if (itemStaticForward != null)
			{
				IHandle owner = itemStaticForward.actionHandle.getStaticForwardTarget(moduleName,link);
				if (owner instanceof ActionMappingHandle)
				{
					c = actionMappingHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						actionMappingHandleClass = c;
					}
					return owner.equals(mNode.getAdapter(c));
				}
				else if (owner instanceof HTMLHandle)
				{
					c = htmlHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						htmlHandleClass = c;
					}
					return owner.equals(mNode.getAdapter(c));
				}

			}
		}

		// Then look for the StrutsActionNodeItemStaticInclude
		if ("com.ibm.etools.model2.diagram.struts.StaticInclude".equals(ref.getEdgeType().getId())) {
			Class c = staticIncludeClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$StaticInclude");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				staticIncludeClass = c;
			}
			StrutsActionNodeItemProvider.StaticInclude itemStaticInclude = (StrutsActionNodeItemProvider.StaticInclude)sourceItem.getAdapter(c);
			if (itemStaticInclude != null)
			{
				IHandle owner = itemStaticInclude.actionHandle.getStaticIncludeTarget(moduleName,link);
				if (owner instanceof ActionMappingHandle)
				{
					c = actionMappingHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
						}
						catch ( ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						actionMappingHandleClass = c;
					}
					return owner.equals(mNode.getAdapter(c));
				}
				else if (owner instanceof HTMLHandle)
				{
					c = htmlHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
						}
						catch ( ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						htmlHandleClass = c;
					}
					return owner.equals(mNode.getAdapter(c));
				}

			}
		}

		if ("com.ibm.etools.model2.diagram.struts.GlobalForward".equals(ref.getEdgeType().getId())
				|| "com.ibm.etools.model2.diagram.struts.LocalForward".equals(ref.getEdgeType().getId()))
		{
			sourceItem = ref.getSource();
			Class c =  forwardHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				forwardHandleClass = c;
			}
			ForwardHandle handle = (ForwardHandle)sourceItem.getAdapter(c);
			if (handle != null)
			{				
				// Global and local forwards resolve here by module only, without the action name.
				IHandle owner = handle.getTarget(moduleName);
				if (owner instanceof ActionMappingHandle)
				{
					c = actionMappingHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						actionMappingHandleClass = c;
					}
					return owner.equals(mNode.getAdapter(c));
				}
				else if (owner instanceof HTMLHandle)
				{
					c = htmlHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						htmlHandleClass = c;
					}
					return owner.equals(mNode.getAdapter(c));
				}

			}
		}
		
		if ("com.ibm.etools.model2.diagram.struts.StrutsFormLink".equals(ref.getEdgeType().getId())
		    || "com.ibm.etools.model2.diagram.struts.StrutsLink".equals(ref.getEdgeType().getId())) {
			sourceItem =ref.getSource();
			Class c = strutsLinkHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle");
				}
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				strutsLinkHandleClass = c;
			}
			
			StrutsLinkHandle handle = (StrutsLinkHandle)sourceItem.getAdapter(c);
			if (handle != null)
			{
                // links are resolved against the module of the parent node
                moduleName = StrutsProvider.getModuleName(ref.getSource().getNode().getParent());
                
                IHandle box = handle.getTarget(moduleName);
				// A link with no target in that module can match no node.
				if (box == null) return false;
				
			    if (box instanceof ForwardHandle)
			    {
					box = ((ForwardHandle) box).getTarget();			    
			    }
			    else if (box instanceof ActionMappingHandle)
			    {
			        IHandle amHandle = box;
					c = actionMappingHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						actionMappingHandleClass = c;
					}
					// Only an action node whose adapter equals the link's action mapping resolves.
					return amHandle.equals(mNode.getAdapter(c));
			    }
			    else if (box instanceof HTMLHandle)
			    {
			        IHandle pageHandle = box;
					c = htmlHandleClass;
					if (c == null) {
						try {
							c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
						}
						catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
						htmlHandleClass = c;
					}
					return pageHandle.equals(mNode.getAdapter(c));
			    }
			}
		}
		return false;
	}
	
	/**
	 * Class caches filled on first use by the lookups above and shared by all instances. A null
	 * field only means that class has not been loaded yet.
	 */
	static Class forwardHandleClass;
	static Class actionInputClass;
	static Class staticForwardClass;
	static Class staticIncludeClass;	
	static Class strutsLinkHandleClass;
	static Class exceptionHandleClass;
	static Class actionMappingHandleClass;
	static Class htmlHandleClass;
}

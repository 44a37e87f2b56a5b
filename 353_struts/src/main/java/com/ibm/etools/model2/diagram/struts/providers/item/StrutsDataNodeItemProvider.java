/*
 * Keeps the form-bean item in an action node's compartment in step with the form bean that the
 * node's action mapping targets. refreshNodeItems gathers the existing form-bean items through
 * getModelChildren and finds the expected bean through getFormBean, which adapts the parent node
 * to an ActionMappingHandle and asks it about the node's action name. It removes items whose
 * adapter is missing or different. It creates one new item through a CreateNodeItemCommand only
 * when no item matched and the action lies in the diagram's module. The handle classes used as
 * adapter keys are loaded lazily and cached in static fields that all instances share.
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
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class StrutsDataNodeItemProvider extends WebProvider implements INodeItemProvider
{

	/**
	 * Adapter key looked up on the parent action node; getFormBean fills it on first use.
	 */
	static Class actionMappingHandleClass;
    
    /**
     * Adapter key binding a form-bean item to its FormBeanHandle; refreshNodeItems and its
     * creation command share it and fill it on first use.
     */
    static Class formBeanHandleClass;
    
    /**
     * Collapsing and expanding need no work here, because items are rebuilt only in
     * refreshNodeItems.
     */
    public void compartmentCollapsed(Compartment node)
	{

	}

	public void compartmentExpanded(final Compartment node)
	{

	}
	
	/**
	 * Returns the formbean that is connected to the action node (if one exists)
	 * @param node
	 * @return
	 */
	public FormBeanHandle getFormBean(Compartment node)
	{
		// The compartment's parent is the action node that carries the action mapping adapter.
		MNode actionNode = node.getParent();
        Class c = actionMappingHandleClass;
        // The class is resolved once and cached; if it cannot be loaded, the checked
        // ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError.
        if (c == null) {
            try {
                c = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); //$NON-NLS-1$
            }
            catch (ClassNotFoundException err) {
                NoClassDefFoundError x = new NoClassDefFoundError(err.getMessage());
                throw x;
            }
            actionMappingHandleClass = c;
        }
		ActionMappingHandle handle = (ActionMappingHandle) actionNode.getAdapter(c);
		if (handle != null)
		{
			// The mapping handle is asked for the form bean of the concrete action name stored on
			// the node.
			String concreteActionPath = getStringProperty("struts.action.name.key", actionNode); //$NON-NLS-1$
			return handle.getFormBeanTarget(concreteActionPath);
		}
		else
		{
			// A node without a mapping adapter has no form bean, so refreshNodeItems removes every
			// adapted form-bean item and creates none.
			return null;
		}
	}

	/**
	 * Only items typed as form-bean items are returned, so refreshNodeItems never touches other
	 * items in the compartment.
	 */
	public List getModelChildren(Compartment node)
	{
		List results = new ArrayList();
		List item = node.getItems();
		Iterator iter = item.iterator();
		while (iter.hasNext())
		{
			NodeItem nodeItem = (NodeItem)iter.next();
			
			if ("com.ibm.etools.model2.diagram.struts.FormBeanItem".equals(nodeItem.getType())) //$NON-NLS-1$
            {
                results.add(nodeItem);
            }
		}
		return results;
	}

	public void refreshNodeItems(Compartment node)
	{
		List modelChildren = getModelChildren(node);
		final FormBeanHandle formBeanHandle = getFormBean(node);
		// Cleared once an existing item matches, so no second form-bean item is created for the
		// same bean.
		boolean addFormBean = true;
		List orphaned = new ArrayList();
	    
		Iterator iter = modelChildren.iterator();
		while (iter.hasNext())
		{
			NodeItem item = (NodeItem)iter.next();
            Class c = formBeanHandleClass;
            if (c == null) {
                try {
                    c = Class.forName("com.ibm.etools.struts.index.strutsconfig.FormBeanHandle"); //$NON-NLS-1$
                }
                catch (ClassNotFoundException err) {
                    NoClassDefFoundError x = new NoClassDefFoundError(err.getMessage());
                    throw x;
                }
                formBeanHandleClass = c;
            }
            FormBeanHandle handle = (FormBeanHandle) item.getAdapter(c);
			
			if (handle == null)
			{
				// If a child exists without an adapter, it is junk and should be deleted
				orphaned.add(item);
			}
			else
			{
				// By the equals contract, a null expected bean matches nothing, so every adapted
				// item is then orphaned.
				if (handle.equals(formBeanHandle))
				{
					// Keeps the item's name property current with the bean's name.
					updateStringProperty("struts.formbean.name.key", formBeanHandle.getName(), item); //$NON-NLS-1$
					addFormBean = false;
				}
				else
				{
					orphaned.add(item);
				}
			}
		}
		// An action outside the diagram's module keeps any matching item but never gets a new one.
		if (!StrutsProvider.isActionInDiagramModule(node.getParent()))
		{
			addFormBean = false;
		}

		node.getItems().removeAll(orphaned);
		
		if (addFormBean && formBeanHandle != null)
		{
			CreateElementRequest req = 
				new CreateElementRequest(node, 
						ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.FormBeanItem")); //$NON-NLS-1$
			// The overridden creation binds the new item to the bean handle and sets a hidden,
			// read-only name property as its title; that property is transient, not persisted.
			CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true)
			{
				protected EObject doDefaultElementCreation()
				{ 				
					NodeItem item = (NodeItem)super.doDefaultElementCreation();
					{
                        Class c = formBeanHandleClass;
                        if (c == null) {
                            try {
                                c = Class.forName("com.ibm.etools.struts.index.strutsconfig.FormBeanHandle"); //$NON-NLS-1$
                            }
                            catch (ClassNotFoundException err) {
                                NoClassDefFoundError x = new NoClassDefFoundError(err.getMessage());
                                throw x;
                            }
                            formBeanHandleClass = c;
                        }
                        item.addAdapter(formBeanHandle, c);
					}
					
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setDisplayable(false);
					property.setEditable(false);
					property.setName("struts.formbean.name.key"); //$NON-NLS-1$
					property.setValue(formBeanHandle.getName());
					item.setTitleProperty(property);
					item.getTransientProperties().add(property);
					
					return item;
				}
			};
			try
			{
				// On ExecutionException the trace is only printed and the compartment stays
				// without the item.
				cmd.execute(null, null);
			}
			catch (ExecutionException e)
			{
				e.printStackTrace();
			}
		}
	}
}

package com.ibm.etools.portlet.eis.wizard.discovery;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.wps.mediator.MediatorException;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Invokes business object discovery agent APIs to build the tree.
 */
public class BusinessObjectContentProvider implements ITreeContentProvider{

	/**
	 * Kept only to be handed to the agent; the viewer's input is assumed to be a
	 * BusinessObjectDiscoveryInput, or the cast fails.
	 */
	private BusinessObjectDiscoveryInput input;
	/**
	 * Must be set before the viewer asks hasChildren, which calls it without a null check.
	 */
	private IBusinessObjectDiscoveryAgent agent;

	public BusinessObjectContentProvider() {
		super();
	}
	
	public void setBusinessObjectDiscoveryAgent(IBusinessObjectDiscoveryAgent agent){
		this.agent = agent;
	}
	/**
	 * Invoke getDiscoveryAgent().getChildren() to build the
	 * business object child tree.
	 * 
	 */
	public Object[] getChildren(Object parentElement) {

		try{
			// A MediatorException is reported and turned into an empty array, so the node simply
			// shows no children.
			return getDiscoveryAgent().getChildren((DiscoveryObject)parentElement);
		}
		catch(MediatorException e){
			EISToolsPlugin.handleException(e);
		}
		return new Object[0];
	}
	public IBusinessObjectDiscoveryAgent getDiscoveryAgent(){
		return agent;
	}
	/**
	 * Returns the parent of the given discovery object.
	 */
	public Object getParent(Object element) {
		
		return ((DiscoveryObject)element).getParent();
	}

	/**
	 * Invoke the discovery agent's hasChildren() to build the
	 * business object child tree.
	 * 
	 */
	public boolean hasChildren(Object element) {
		// Uses the field directly, not getDiscoveryAgent(); a null agent throws here.
		return agent.hasChildren((DiscoveryObject) element);
	}

	/**
	 * Invoke getDiscoveryAgent().getElements() to build the
	 * business object root tree.
	 * 
	 */
	public Object[] getElements(Object inputElement) {
		try{
			return getDiscoveryAgent().getElements();
		}
		catch(MediatorException e){
			EISToolsPlugin.handleException(e);
		}
		return new Object[0];
	}

	/**
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * Add the BusinessObjectDiscoveryInput to the discovery agent.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		input = (BusinessObjectDiscoveryInput)newInput;
		// If the agent is set after the input, it never receives this input.
		if(null != agent)
		agent.setBusinessObjectDiscoveryInput((BusinessObjectDiscoveryInput)input);
	}

}

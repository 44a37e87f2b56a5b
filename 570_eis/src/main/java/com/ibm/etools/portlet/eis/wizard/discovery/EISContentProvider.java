package com.ibm.etools.portlet.eis.wizard.discovery;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Invokes EISDiscoveryAgent APIs to build the tree.
 */
public class EISContentProvider implements ITreeContentProvider{
	/**
	 * Must be set before hasChildren is called, which uses it without a null check.
	 */
	private IEISDiscoveryAgent agent;
	private DiscoveryInput input;

	public void setEISDiscoveryAgent(IEISDiscoveryAgent agent){
		this.agent = agent;
	}
	/**
	 * Invoke getEISDiscoveryAgent().getChildren() to build the
	 * Exposed Element child tree.
	 * 
	 */
	public Object[] getChildren(Object parentElement) {

		try{
			// Connection and mediator failures are both reported and yield an empty array, so the
			// tree just stops expanding.
			return getEISDiscoveryAgent().getChildren((DiscoveryObject)parentElement);
		}
		catch(ConnectionException e){
			EISToolsPlugin.handleException(e);
		}
		catch(MediatorException e){
			EISToolsPlugin.handleException(e);
		}
		return new Object[0];
	}
	public IEISDiscoveryAgent getEISDiscoveryAgent(){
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
	 * Exposed Element child tree.
	 * 
	 */
	public boolean hasChildren(Object element) {
		// Uses the field directly; a null agent throws here.
		return agent.hasChildren((DiscoveryObject) element);
	}

	/**
	 * Invoke getEISDiscoveryAgent().getElements() to build the
	 * Exposed Element root tree.
	 * 
	 */
	public Object[] getElements(Object inputElement) {
		try{
			// On failure the root tree is shown empty rather than the viewer failing.
			return getEISDiscoveryAgent().getElements();
		}
		catch(ConnectionException e){
			EISToolsPlugin.handleException(e);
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
	 * Add the DiscoveryInput to the discovery agent
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		input = (DiscoveryInput)newInput;
		// Set the agent before the input, or the agent never sees it.
		if(null != agent)
		agent.setDiscoveryInput((DiscoveryInput)input);
	}

}

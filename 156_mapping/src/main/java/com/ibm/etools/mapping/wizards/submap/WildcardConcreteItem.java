package com.ibm.etools.mapping.wizards.submap;

import com.ibm.etools.mapping.msg.MessageHandle;

import org.eclipse.core.resources.IProject;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class represents the information needed for a work unit. It holds the source or target Wildcard, along
 * with the associated concrete type (project, message handle) for it.
 */
public class WildcardConcreteItem 
{
	// the XSDWildcard
	private XSDWildcard wildcard;
	
	// the mre path of the wildcard
	private String mrePath;
	
	// the parameter index for the wildcard item
	private int parameterIndex;
	
	// the project for the selected wildcard's type
	private IProject project;
	
	// the message handle for the selected wildcard type
	private MessageHandle handle;
	
	// ---- ctor
	public WildcardConcreteItem(XSDWildcard wc, String path, int index){
		// Project and message handle start null and are filled in later by the selection page when
		// the user picks a concrete type.
		wildcard = wc;
		mrePath = path;
		parameterIndex = index;
	}
	
	//-------------------- Accessor methods --------------------

	public XSDWildcard getWildcard() {
		return wildcard;
	}
	public String getMrePath() {
		return mrePath;
	}
	public int getParameterIndex() {
		return parameterIndex;
	}
	public IProject getProject() {
		return project;
	}
	public MessageHandle getMessageHandle() {
		return handle;
	}
	/**
	 * Called from the wizard page each time a single mappable node is selected, so the value
	 * reflects the latest choice.
	 */
	public void setProject(IProject selectedProject) {
		this.project = selectedProject;
	}
	public void setMessageHandle(MessageHandle messageHandle) {
		this.handle = messageHandle;
	}
}

package com.ibm.etools.mapping.wizards.proxy.tree;

import org.eclipse.core.resources.IProject;

/**
 * Simple impl for a message set descriptor.
 */
public class MessageSetProject implements IMessageSetDescriptor {
	
	/**
	 * Neither field is checked for null; they are returned as given.
	 */
	private String msetName;
	private IProject project;
	
	/**
	 * Constructor.
	 * 
	 * @param theMsetName name of the associated message set.
	 * @param theProject project that contains the message set.
	 */
	MessageSetProject(String theMsetName, IProject theProject) {
		msetName = theMsetName;
		project = theProject;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor#getMessageSetName()
	 */
	public String getMessageSetName() {
		return msetName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.IMessageSetDescriptor#getProject()
	 */
	public IProject getProject() {
		return project;
	}
}

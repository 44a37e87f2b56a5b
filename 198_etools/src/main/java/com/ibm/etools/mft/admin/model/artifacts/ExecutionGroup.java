package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.property.ExecutionGroupPropertySource;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The execution group tree object.
 */
public class ExecutionGroup extends MBDAElementContainer implements IMessageSetContainer {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	private String ivProcessorArchitecture;
  
	/**
	 * Constructs an empty execution group tree object.  
	 */
	public ExecutionGroup() {
		// Type code 7 identifies execution groups to the superclass.
		super(7);
	}  
	    
	/**
	 * Constructs an empty execution group tree object.
	 * 
	 * @param theParent the parent of the object.
	 */
	public ExecutionGroup(MBDAElementContainer theParent) {
		super(7, theParent);
	}
  
	/**
	 * @see IMBDANavigObject#getAdapter(java.lang.Class)
	 */  
	public Object getAdapter(Class key) {
		if (key == IPropertySource.class) {
			// A fresh property source is created on each request rather than cached.
			return new ExecutionGroupPropertySource(this);
		} else if (key == IMBDAElement.class
			|| key == IActivObject.class) {
			return this;
		} else {
			return super.getAdapter(key);
		}
	}
  
	/**
	 * @see IMBDANavigObject#getPath()
	 */
	public String getPath() {
		String path = getParent().getPath();
		return new StringBuffer(String.valueOf(path)).append('/').append(getName()).toString();
	}
  
  
	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getCMPAdapterType()
	 */
	public CMPArtifactObjectType getCMPAdapterType() {
		return CMPArtifactObjectType.executiongroup;
	}  
  	
	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDAElement#getEditedProperty(java.lang.String)
	 */
	/**
	 * The JVM debug port the group's runtime reports ("0" when it reports none, or the group is not
	 * known to the Configuration Manager); a negative port is a disabled one.
	 */
	public String getJVMDebugPort() {
		com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter adapter =
			getDomain().getBrokerTopology().getBAModel().getCMPModel().getArtifactAdapterFor(this);
		if (adapter != null && adapter.getArtifact() != null) {
			try {
				String port = adapter.getArtifact().getRuntimeProperty("ComIbmJVMManager/jvmDebugPort"); //$NON-NLS-1$
				if (port != null)
					return port;
			} catch (com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException e) {
				// not reported by the runtime
			}
		}
		return "0"; //$NON-NLS-1$
	}

	public String getEditedProperty(String key) {
		if ("object.runstate".equals(key)) { //$NON-NLS-1$
			return getState().getRunning();
		} else if("eg.arch".equals(key)) { //$NON-NLS-1$
			return this.getArchitecture();
		}	
		// Default
		return super.getEditedProperty(key);
	}

	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDAElement#setEditedProperty(java.lang.String, java.lang.String)
	 */
	public boolean setEditedProperty(String key, String value) {
		boolean rc = true;
		if ("object.runstate".equals(key)) { //$NON-NLS-1$
			getState().setRunning(value);
			// Running sets alert level 0, anything else 2, applied directly rather than through
			// the state engine.
			setAlert(
				(getState().isRunning() ? 0 : 2),
				true);
		} else if("eg.arch".equals(key)) { //$NON-NLS-1$
			this.setArchitecture(value);
		}else {
			rc = super.setEditedProperty(key, value);
		}
		return rc;
	}

	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDAElement#hasChild(com.ibm.etools.mft.admin.model.artifacts.IMBDAElement)
	 */
	public boolean hasChild(IMBDAElement theObject) {
		// Only assignable elements count as children; other child types in the list return false.
		if (theObject != null
			&& (theObject instanceof MBDAAssignableElement)
			&& getChildren().contains(theObject)) {
			return true;
		}
		else {
			return false;
		}
	}
  
  
	/**
	 * Sends a command to the Configuration Manager to rename this execution group.
	 * 
	 * @param theNewName the new name.
	 * @param theMonitor the progress monitor.
	 */
	public void rename(String theNewName, IProgressMonitor theMonitor)
		throws CoreException {
		// A shallow clone carries the new name, leaving this element unchanged until the
		// configuration manager applies the rename.
		ExecutionGroup newEG = (ExecutionGroup) clone(false);
		newEG.setName(theNewName);
		ArtifactUpdatePropertiesCommand cmd = new ArtifactUpdatePropertiesCommand(true);
		cmd.setEditedElement(newEG);
		cmd.addProperty("name", theNewName); //$NON-NLS-1$
		// The monitor is installed on the shared model before sending, so the command reports
		// progress through it.
		getBAModel().setProgressMonitor(theMonitor);
		sendCommandToCMP(cmd);
	}
  
	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject#canDrop()
	 */
	public boolean canDrop() {
		return !hasBeenRestrictedByConfigManager();
	}
	
	/**
	 * Returns a command used to deploy a bar file to the Execution Group.
	 * 
	 * @param theBarFullPath the full path of the bar file.
	 * 
	 * @return A command used to deploy a bar file to the Execution Group,
	 * or <code>null</code> if the path does not end with "bar".
	 */
	public ArtifactUpdatePropertiesCommand createDeployCommand(String theBarFullPath) {

		// Only bar files are deployed here.
		if (theBarFullPath.endsWith("bar")) { //$NON-NLS-1$
			ArtifactUpdatePropertiesCommand cmd = new ArtifactUpdatePropertiesCommand(true);
			cmd.setEditedElement(this);
			cmd.addProperty("deploy.bar", theBarFullPath); //$NON-NLS-1$
			return cmd;
		}
		return null;
	}
  
	/**
	 * Returns a deploy command if the dropped object is a bar file path, otherwise <code>null</code>.
	 */
	public IArtifactCommand createDropCommandFrom(Object theObject) {
		// Only String drops become deploy commands; anything else yields null.
		if (theObject instanceof String) {
			return createDeployCommand((String) theObject);
		} else {
			return null;
		}
	}
  
	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDAElement#getExecutionGroup()
	 */
	public ExecutionGroup getExecutionGroup() {
		return this;
	}
  	
	/**
	 * Returns the Assigned MessageSet associated to the Execution Group.
	 * 
	 * @param theMsgSetName the name of the message set.
	 * @return the Assigned MessageSet associated to the Execution Group.
	 */
	public AssignedMessageSet getMessageSet(String theMsgSetName) {
		List list = getChildren();
		for(int i=0; i<list.size(); i++) {
			Object child = list.get(i);
			if (child instanceof AssignedMessageSet) {
				// Compared with the child's name; a null child name throws.
				if (((AssignedMessageSet)child).getName().equals(theMsgSetName))
					return (AssignedMessageSet) child;
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDAElement#deleteCommand()
	 */
	public ArtifactCommand deleteCommand() {
		ArtifactDeleteCommand cmd = new ArtifactDeleteCommand(true);
		Broker parentBroker = getBroker();
		// Deletion is sent against the parent broker with this group as the subcomponent, so
		// getBroker() must be non-null.
		cmd.setEditedElement(parentBroker);
		cmd.setEditedSubcomponent(this);
		return cmd;
	}

	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getKey()
	 */
	public String getKey() {
		return "MBDATreeObject.domains.execgroup"; //$NON-NLS-1$
	}
  
	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer#clone(boolean)
	 */
	public IMBDAElement clone(boolean theDeep) {
		ExecutionGroup clonedItem = (ExecutionGroup) super.clone(theDeep);
		if (clonedItem != null) {
			// The state is cloned for the new group so run state changes on the clone do not
			// affect this one.
			clonedItem.setState(getState().clone(clonedItem));
			
			clonedItem.setArchitecture(getArchitecture());
		}
		return clonedItem;
	}
	
	/**
	 * Clone this object into a new ExecutionGroup, set the new parent as the input
	 * parameter and give the clone a name that is unique against the name list.
	 * 
	 * @param theShallow passed on to {@link #clone(boolean)}.
	 * 
	 * @param theParent the new parent of the cloned execution group.
	 * @param theNameList the name list to process against.
	 * @return the cloned execution group.
	 */
	public IMBDAElement cloneAndUpdate(boolean theShallow, Broker theParent, List theNameList) {
		
		ExecutionGroup clonedElement = (ExecutionGroup) clone(theShallow);
		clonedElement.setParent(theParent);
		// The new parent is set before the rename so the unique name is chosen in the target
		// broker's list.
		clonedElement.setName(clonedElement.getUniqueName(theNameList));		
		
		return clonedElement;
	}

	/**
	 * Returns the Assigned Flow Dependency associated to this Execution Group.
	 * 
	 * @param theUuid the full name of the flow dependency.
	 * @return the Assigned Flow Dependency associated to this Execution Group.
	 */
	public AssignedFlowDependency getFlowDependency(String theUuid) {
		List list = getChildren();
		for(int i=0; i<list.size(); i++) {
			Object child = list.get(i);
			if (child instanceof AssignedFlowDependency) {
				if (((AssignedFlowDependency)child).getFullName().equals(theUuid))
					return (AssignedFlowDependency) child;
			}
		}
		return null;
	}
	
	/**
	 * Returns Execution Group Architecture.
	 * 
	 * @return if it is null returns 32.
	 */
	public String getArchitecture() {
		// A null architecture is filled in with "32" and stored, so after any get the field is
		// never null.
		if (this.ivProcessorArchitecture==null){
			this.ivProcessorArchitecture = "32";
		}
		return ivProcessorArchitecture;
	}

	/**
	 * Set the value passed in to ProcessorArchitecture.
	 * 
	 * @param s the architecture to set.
	 */
	public void setArchitecture(String s) {
		this.ivProcessorArchitecture = s;
	}
}

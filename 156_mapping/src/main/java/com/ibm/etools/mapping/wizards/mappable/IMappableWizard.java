package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 *Interface to be implemented by Wizards.
 * 
 *
 */
interface IMappableWizard {
	/**
	 * @return the IFile corresponding to the map file
	 */
	public IFile getMapFile();

	/**
	 * Fetches the MapKind object set by a Wizard page
	 */
	public MapKind getMapKind();

	/**
	 * Sets the MapKind object set by a Wizard page
	 */
	public void setMapKind(MapKind kind);

	/**
	 * Fetches the OperationKind set by a Wizard page
	 */
	public OperationKind getOperationKind();

	/**
	 * Sets the OperationKind set by a Wizard page
	 */
	public void setOperationKind(OperationKind kind);

	/**
	 * Fetches the RDBTargetKind set by a Wizard page
	 */
	public int getRdbOperationKind();

	/**
	 * Sets the RDBTargetKind set by a Wizard page
	 */
	public void setRdbOperationKind(int kind);

	/**
	 * Returns the list of currently selected source mappables
	 */
	public List getSourceProxies();

	/**
	 * Returns the list of currently selected target mappables
	 */
	public List getTargetProxies();
	/**
	 * @return the currently selected mappable project containers
	 */
	public Set getMappableProjectContainers();

	/**
	 * Registers a listener to be notified of wizard data changes
	 */
	public void addMappableWizardListener(IMappableWizardListener listener);

	/**
	 * Notifies all registered listeners of the given event
	 */
	public void notifyWizardListeners(MappableWizardEvent event);
	
}

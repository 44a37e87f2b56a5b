package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;

import java.util.List;
import java.util.Properties;

/**
 * Extends the IMBDANavigObject type.
 */
public interface IMBDAElement
    extends IMBDANavigObject, IMBDAElementDescription, IActivObject, IMBDANavigObjectConstants,
    IAlertConstants, ICMPModelConstants, IPropertiesConstants, IMBDANavigModelEventConstants {
    
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
    
    /**
     * Returns <b>true</b> if the alert's state is warned, otherwise false.
     * 
     * @return <b>true</b> if the alert's state is warned, otherwise false.
     */
    public boolean isWarned();
    
	/**
	 * Returns the domain object for this MBDA object. By default this returns the
	 * enclosing domain object. Nested domain objects are not supported.
	 * 
	 * @return the domain object for this MBDA object.
	 */
    public Domain getDomain();
    
	/**
	 * Returns the enclosing broker object for this MBDA object. If there is not a
	 * broker associated with this object then <b>null</b> will be returned.
	 * 
	 * @return the enclosing broker object for this MBDA object.
	 */
    public Broker getBroker();
    
    /**
     * Returns the Broker Topology Object for this MBDA object.
     * If there is not a Topology object associated with this object
     * then <b>null</b> will be returned.
     * 
     * @return the Broker Topology object for this MBDA Object.
     */
    public BrokerTopology getBrokerTopology();
    
	/**
	 * Returns the execution group for this MBDA object. If there
	 * is not an enclosing execution group then <b>null</b> will be returned.
	 * All assigned objects currently are beneath an Execution Group and
	 * hence will have a non null return from this method. If an object does 
	 * not currently have an ExecutionGroup return from this method then it is
	 * an unassigned object.
	 * 
	 * @return the execution group for this MBDA object.
	 */
    public ExecutionGroup getExecutionGroup();
    
    /**
     * Creates and returns a clone of this object.
     * 
	 * @param theRecurse <code>true</code> clone all children <code>false</code> - don't clone children.
     * @return the clone of this object.
     */
    public IMBDAElement clone(boolean theRecurse);
    
	/**
	 * Returns the command to delete the current object.
	 * 
	 * @return the command to delete the current object.
	 */
    public ArtifactCommand deleteCommand();
    
    /**
     * Returns the CMP adapter object class used for this object.
     * The returned adapted is used to handled CMP calls based off the
     * current element being adapted to generate Artifact Commands.
     * 
     * @return the adapter.
     */
    public CMPArtifactObjectType getCMPAdapterType();
    
    /**
     * Returns the properties in the editor user editable form.
     * 
     * @param theKey the key of the property.
     * @return the properties in the editor user editable form.
     */
    public String getEditedProperty(String theKey);
    
    /**
     * Sets the property with the provided editied form.
     * 
     * @param theKey the key of the property.
     * @param theValue the edited value of the property key.
     * @return true if the property was set, otherwise false.
     */
    public boolean setEditedProperty(String theKey, String theValue);
    
    /**
     * Sets the edited properties with the provided Properties object.
     * 
     * @param theProperties the properties to set.
     */
    public void setEditedProperties(Properties theProperties);
    
    /**
     * @param theObject the element to verify if this object has as a child.
     * @return true if theObject is a child of this object, otherwise false.
     */
    public boolean hasChild(IMBDAElement theObject);
    
	/**
	 * Method BAWorkbench model getter.
	 * 
	 * @return the workbench model.
	 */
	public BAWorkbenchModel getBAModel();
	
	/**
	 * This method is used for forwarding the command to the appropriate
	 * CMP Adapter to enable this command to be sent to the Configuration manager.
     * The passed artifactcommand must been fully initialized and must contain
	 * all the information  to be sent to the Configuration manager.
	 * 
	 * @see #getCMPAdapterType()
	 * 
	 * @param theCommand the command to send.
	 */
    public void sendCommandToCMP(IArtifactCommand theCommand);    

    /**
     * @return the event log of this object.
     */
    public EventLog getEventLog();

	/**
	 * Finds the IMBDAElement child with the theKey value.
	 * 
	 * @param theKey the encoded key for the IMBDAElement used to match the object.
	 * 
	 * @return the IMBDAElement that matches theKey.
	 */
    public IMBDAElement getMBDAElement(String theKey);
    
	/**
	 * Method restricted returns either true or false depending on technology being restricted 
	 * from the configuration manager, allowing to stop executing certain things from flowing down,
	 * or updating images on the MBDATreeRoot.
	 */
	public boolean hasBeenRestrictedByConfigManager();
	
	/*
	 * Returns the list of strings representation of all its parents lined at parent of parent to parent till its root.
	 */
	public List getAncestors();
	
	/**
	 * Sets the alert level.
	 * @param theAlert the alert level.
	 * @param theDirectSetState If true then the alert state is directly set. If false, the state is handled through the BA state engine.
	 */
	public void setAlert(int theAlert, boolean theDirectSetState);
}

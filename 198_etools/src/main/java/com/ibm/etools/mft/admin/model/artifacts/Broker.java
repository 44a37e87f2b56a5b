package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.property.BrokerElementPropertySource;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p> Represents a broker domain.
 * Its children are ExecutionGroup instances.
 * </p>
 */

public class Broker extends MBDAElementContainer {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private String ivQueueMgrName;

	private QualityOfProtection 	ivQoP  						= null;
	private String 							ivSSLConnectorEnabled 		= null;
	private String 							ivSSLKeyRingFileName 		= null;
	private String							ivSSLPasswordFileName 		= null;
	private String							ivInterbrkHostName			= null;
	private String							ivInterbrkPortNbr			= null;
	private QualityOfProtection	ivSysQoP					= null;
	private QualityOfProtection	ivISysQoP					= null;
	private String							ivAuthProtocol				= null;
	private BrokerMulticastSet				ivBrokerMulticastSet		= null;

	// Adapter classes, looked up once by name in getAdapter()
	static Class descriptionClass;
	static Class propertySourceClass;
	static Class activObjectClass;

	public Broker() {
		super(6);
	}
	
	public Broker(MBDAElementContainer brokerTopology) {
		super(6,brokerTopology);
	}
	
	/**
	* @return String
	*/
	public String getQueueMgrName(){
		// Lazily replaces a null name with an empty string, so callers and clone() never see null
		// here; the field is overwritten on first read.
		if( ivQueueMgrName == null)
			ivQueueMgrName = ""; //$NON-NLS-1$
		return ivQueueMgrName;
	}
	
	/**
	 * @param aString
	 */
	public void setQueueMgrName(String aString) {
		ivQueueMgrName = aString;
	}
	
	/**
	* @return the fully qualified name of the file containing the SSL key ring
	*/
	public String getSslKeyRingFileName(){
		if( ivSSLKeyRingFileName == null)
			ivSSLKeyRingFileName = ""; //$NON-NLS-1$
		return ivSSLKeyRingFileName;
	}
	
	/**
	 * Set the notion that the SSL Connector has been set for this broker to true or false
	 */
	public void setSSLConnectorEnabled(String aString){
		ivSSLConnectorEnabled = aString;
	}

	/**
	 * Set the fully qualified name of the file containing the SSL key ring
	 * @param aString
	 */
	public void setSslKeyRingFileName(String aString) {
		ivSSLKeyRingFileName = aString;
	}
	
	/**
	* @return the fully qualified name of the file containing the SSL Password string
	*/
	public String getSslPasswordFileName(){
		if( ivSSLPasswordFileName == null)
			ivSSLPasswordFileName = ""; //$NON-NLS-1$
		return ivSSLPasswordFileName;
	}
	
	/**
	 * @return String value of SSLConnectorEnabled field, "false" when unset
	 */
	public String getSSLConnectorEnabled(){
		// An unset flag reads as "false" and is stored, so after the first read the field is never
		// null unless the setter is given null again.
		if( ivSSLConnectorEnabled == null)
			ivSSLConnectorEnabled = "false"; //$NON-NLS-1$
		return ivSSLConnectorEnabled;
	}

	/**
	 * @param aString
	 */
	public void setSslPasswordFileName(String aString) {
		ivSSLPasswordFileName = aString;
	}
	
	/**
	* @return the inter-broker host name
	*/
	public String getInterbrkHostName(){
		if( ivInterbrkHostName == null)
			ivInterbrkHostName = ""; //$NON-NLS-1$
		return ivInterbrkHostName;
	}

	/**
	 * @param aString
	 */
	public void setInterbrkHostName(String aString) {
		ivInterbrkHostName = aString;
	}
	
	/**
	* @return the inter-broker port number, "1507" when unset
	*/
	public String getInterbrkPortNbr(){
		// An unset port reads as "1507" and that default is stored in the field, so a clone copies
		// "1507" rather than null.
		if( ivInterbrkPortNbr == null)
			ivInterbrkPortNbr = "1507"; //$NON-NLS-1$
		return ivInterbrkPortNbr;
	}

	/**
	 * @param aString
	 */
	public void setInterbrkPortNbr(String aString) {
		ivInterbrkPortNbr = aString;
	}
	
	/**
	 * @return QualityOfProtection entry
	 */
	public QualityOfProtection getQoP() {
		// The QoP getters create an empty QualityOfProtection on first use, so getEditedProperty
		// and clone() can dereference the result without a null check.
		if (ivQoP == null) {
			ivQoP = new QualityOfProtection();
		}
		return ivQoP;
	}
	
	/**
	 * @param aQoP
	 */
	public void setQoP(QualityOfProtection aQoP) {
		ivQoP  = aQoP;
	}
	
	/**
	 * @return QualityOfProtection entry
	 */
	public QualityOfProtection getSysQoP() {
		if (ivSysQoP == null) {
			ivSysQoP = new QualityOfProtection();
		}
		return ivSysQoP;
	}
	
	/**
	 * @param aQoP
	 */
	public void setSysQoP(QualityOfProtection aQoP) {
		ivSysQoP  = aQoP;
	}
	
	/**
	 * @return QualityOfProtection entry
	 */
	public QualityOfProtection getISysQoP() {
		if (ivISysQoP == null) {
			ivISysQoP = new QualityOfProtection();
		}
		return ivISysQoP;
	}
	
	/**
	 * @param aQoP
	 */
	public void setISysQoP(QualityOfProtection aQoP) {
		ivISysQoP  = aQoP;
	}
	
	/**
	 * @return the authentication protocol
	 */
	public String getAuthProtocol() {
		if (ivAuthProtocol == null) {
			ivAuthProtocol = ""; //$NON-NLS-1$
		}
		return ivAuthProtocol;
	}
	
	/**
	 * @param aAuthProtocol
	 */
	public void setAuthProtocol(String aAuthProtocol) {
		ivAuthProtocol  = aAuthProtocol;
	}
	
	public BrokerMulticastSet getMulticastSet() {
		if (ivBrokerMulticastSet == null) {
			ivBrokerMulticastSet = new BrokerMulticastSet();
		}
		return ivBrokerMulticastSet;
	}
	
	public void setMulticastSet(BrokerMulticastSet newSet) {
		ivBrokerMulticastSet  = newSet;
	}

	/**
	 * Each adapter interface is resolved by name once and kept in a static field; the lookups run
	 * in this fixed order, so a missing class fails with NoClassDefFoundError even when a later
	 * adapter is the one being asked for.
	 */
	public Object getAdapter(Class adapter) {
		Class IMBDAElementDescription_Class;
		if (descriptionClass == null) {
			try {
				IMBDAElementDescription_Class = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IMBDAElementDescription"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			descriptionClass = IMBDAElementDescription_Class;
		} else {
			IMBDAElementDescription_Class = descriptionClass;
		}
		if (adapter == IMBDAElementDescription_Class) {
			return (Object)this;
		}

		Class IPropertySource_Class;
		if (propertySourceClass == null) {
			try {
				IPropertySource_Class = Class.forName("org.eclipse.ui.views.properties.IPropertySource"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			propertySourceClass = IPropertySource_Class;
		} else {
			IPropertySource_Class = propertySourceClass;
		}
		if (adapter == IPropertySource_Class) {
			// A new property source is built on every request, while the description and
			// IActivObject adapters return this broker itself.
			return new BrokerElementPropertySource(this);
			}

		Class IActivObject_Class;
		if (activObjectClass == null) {
			try {
				IActivObject_Class = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IActivObject"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			activObjectClass = IActivObject_Class;
		} else {
			IActivObject_Class = activObjectClass;
		}
		if (adapter == IActivObject_Class) {
			return (Object)this;
		}

		// Anything not matched here is left to the container's own adapter handling.
		return super.getAdapter(adapter);
	}
	
	public String getPath(){
		return getName();
	}
	
	/**
	* return the CMP adapter type.
	* @return com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType.broker
	*/
	public CMPArtifactObjectType getCMPAdapterType() {
		return CMPArtifactObjectType.broker;
	}

	/**
	 * Answer the value of the receiver's property whose name is aName
 	 * @param aName java.lang.String
	 * @return java.lang.String
	 */
	public String getEditedProperty(String aName) {
		// Property names are compared case-sensitively; the same names must stay in step with
		// setEditedProperty or edits will read back through the superclass instead.
		if ("broker.qmgr".equals(aName)) { //$NON-NLS-1$
			return getQueueMgrName();
		} 
		else if ("object.runstate".equals(aName)) { //$NON-NLS-1$
			return getState().getRunning();
		} 
		else if ("broker.temptopicqop".equals(aName)) { //$NON-NLS-1$
			return getQoP().getInternalValue();
		}
		else if ("broker.sslconnectorenabled".equals(aName)) { //$NON-NLS-1$
			return getSSLConnectorEnabled();
		}
		else if ("broker.sslkeyring".equals(aName)) { //$NON-NLS-1$
			return getSslKeyRingFileName();
		}
		else if ("broker.sslpassword".equals(aName)) { //$NON-NLS-1$
			return getSslPasswordFileName();
		}
		else if ("broker.interbrokerhost".equals(aName)) { //$NON-NLS-1$
			return getInterbrkHostName();
		}
		else if ("broker.interbrokerport".equals(aName)) { //$NON-NLS-1$
			return getInterbrkPortNbr();
		}
		else if ("broker.sysqop".equals(aName)) { //$NON-NLS-1$
			return getSysQoP().getInternalValue();
		}
		else if ("broker.isysqop".equals(aName)) { //$NON-NLS-1$
			return getISysQoP().getInternalValue();
		}
		else if ("broker.authprotocols".equals(aName)) { //$NON-NLS-1$
			return getAuthProtocol();
		}
		else if (BrokerPropertiestList.MULTICAST.contains(aName)) {
			return getMulticastSet().getEditedProperty(aName);
		}
		return super.getEditedProperty(aName);
	}

	/**
	 * Set aValue to be the value of the receiver's property whose name is aName
	 * @param aName The desired property name.
	 * @param aValue The new value.
	 * @return A boolean value to indicate whether the setting of the value has been successful 
	 */
	public boolean setEditedProperty(String aName, String aValue) {
		boolean retcode;
		if ("broker.qmgr".equals(aName)) { //$NON-NLS-1$
			setQueueMgrName(aValue);
			retcode = true;
		} 
		else if ("object.runstate".equals(aName)) { //$NON-NLS-1$
			// Changing the run state also resets the alert: 0 when the new state is running, 2
			// otherwise.
			getState().setRunning(aValue);
			setAlert(getState().isRunning() ? 0 : 2, true);
			retcode = true;
		} 
		else if ("broker.temptopicqop".equals(aName)) { //$NON-NLS-1$
			// QoP properties are stored as new objects built from the string, replacing rather
			// than mutating the existing instance, so clones sharing nothing with this broker stay
			// unaffected.
			setQoP(new QualityOfProtection(aValue));
			retcode = true;
		}
		else if ("broker.sslconnectorenabled".equals(aName)) { //$NON-NLS-1$
			setSSLConnectorEnabled(aValue);
			retcode = true;
		}
		else if ("broker.sslkeyring".equals(aName)) { //$NON-NLS-1$
			setSslKeyRingFileName(aValue);
			retcode = true;
		}
		else if ("broker.sslpassword".equals(aName)) { //$NON-NLS-1$
			setSslPasswordFileName(aValue);
			retcode = true;
		}
		else if ("broker.interbrokerhost".equals(aName)) { //$NON-NLS-1$
			setInterbrkHostName(aValue);
			retcode = true;
		}
		else if ("broker.interbrokerport".equals(aName)) { //$NON-NLS-1$
			setInterbrkPortNbr(aValue);
			retcode = true;
		}
		else if ("broker.sysqop".equals(aName)) { //$NON-NLS-1$
			setSysQoP(new QualityOfProtection(aValue));
			retcode = true;
		}
		else if ("broker.isysqop".equals(aName)) { //$NON-NLS-1$
			setISysQoP(new QualityOfProtection(aValue));
			retcode = true;
		}
		else if ("broker.authprotocols".equals(aName)) { //$NON-NLS-1$
			setAuthProtocol(aValue);
			retcode = true;
		}
		else if (BrokerPropertiestList.MULTICAST.contains(aName)) {
			retcode = getMulticastSet().setEditedProperty(aName, aValue);
		}
		else {
			retcode = super.setEditedProperty(aName, aValue);
		}
		return retcode;
	}
	
	/**
	 * Answer whether aChild belongs to myself.
	 */
	public boolean hasChild(IMBDAElement aChild) {
		// Only execution groups can be children of a broker; any other element is rejected before
		// the container is asked.
		if (aChild instanceof ExecutionGroup) {
			return super.hasChild(aChild);
		}
		return false;
	}
	
	/**
	 * @return this broker
	 */
	public Broker getBroker() {
		return this;
	}
	
	/**
	 * Rename the Broker
	 */
	public void rename(String aNewName, IProgressMonitor monitor) throws CoreException{
		// The rename is applied to a shallow clone sent to the CMP as an update, so this object
		// keeps its old name until the change comes back.
		Broker newObj_clone = (Broker)clone(false);
		newObj_clone.setName(aNewName);
		
		ArtifactUpdatePropertiesCommand uCmd = new ArtifactUpdatePropertiesCommand(true);
		uCmd.setEditedElement(newObj_clone);
		uCmd.addProperty("name", aNewName); //$NON-NLS-1$
		getBAModel().setProgressMonitor(monitor);
		
		sendCommandToCMP(uCmd);
	}
	
	/**
	 * Create an execution group 
	 * @param anEG
	 */
	public void createExecutionGroup(ExecutionGroup anEG, ArtifactCommandList aCmdList, boolean onTheFly) {
		ArtifactCommandList commandList = aCmdList;
		// Without a caller-supplied list a fresh one is used, and that list is only sent when
		// onTheFly is set; otherwise the commands are left to the caller's list.
		if (commandList==null) {
			commandList = new ArtifactCommandList(true);
		}
		
		ArtifactCreateCommand createCommand = new ArtifactCreateCommand(true);
		createCommand.setEditedElement(this);
		createCommand.setEditedSubcomponent(anEG);
		// The create command must precede the description update so the execution group exists
		// before its properties are set.
		commandList.append(createCommand);
		
		ArtifactUpdatePropertiesCommand updateCommand = anEG.createDescriptionUpdatePropertiesCommand();
		commandList.append(updateCommand);
		
		if(onTheFly) {
			sendCommandToCMP(commandList);
		}
	}

	/**
	 * @return boolean
	 */
	public boolean canDrop() {
		return false;
	}
	
	/**
	 * @return a copy of this broker, with its execution groups if withSubTree is set
	 */
	public IMBDAElement clone(boolean withSubTree) {
		// The superclass may return null, in which case nothing is copied and null is returned.
		Broker newObj = (Broker)super.clone(withSubTree);
		
		if (newObj!=null) {
			newObj.setState(getState().clone(newObj));
			newObj.setQueueMgrName(getQueueMgrName());
			// QoP and multicast values are copied so the clone can be edited without touching this
			// broker.
			newObj.setQoP(getQoP().copy());
			newObj.setSSLConnectorEnabled(getSSLConnectorEnabled());
			newObj.setSslKeyRingFileName(getSslKeyRingFileName());
			newObj.setSslPasswordFileName(getSslPasswordFileName());
			newObj.setInterbrkHostName(getInterbrkHostName());
			newObj.setInterbrkPortNbr(getInterbrkPortNbr());
			newObj.setSysQoP(getSysQoP().copy());
			newObj.setISysQoP(getISysQoP().copy());
			newObj.setAuthProtocol(getAuthProtocol());
			newObj.setMulticastSet(getMulticastSet().copy());
			
			if (withSubTree) {
				List childrenList = getChildren();
				for (int i =0; i < childrenList.size(); i++) {
					ExecutionGroup child = (ExecutionGroup) childrenList.get(i);
					// Execution groups restricted by the Configuration Manager are left out of the
					// copy, and each kept child is copied without its own subtree.
					if(!child.hasBeenRestrictedByConfigManager()) {
						ExecutionGroup child_clone = (ExecutionGroup)child.clone(false);
						newObj.addChild(child_clone);
					}
				}
			}
		}
		return newObj;
	}
	
	/**
	* return a delete command to be sent to CMP.
	*/
	public ArtifactCommand deleteCommand() {
		ArtifactDeleteCommand result = new ArtifactDeleteCommand(true);
		// Deletion is expressed as removing this broker from its topology, so the topology is the
		// edited element.
		result.setEditedElement(getBrokerTopology());
		result.setEditedSubcomponent(this);
		return result;
	}
	
	//String ID used to retrieve Translated Tree Item:
	public String getKey(){
		return "MBDATreeObject.domains.broker"; //$NON-NLS-1$
	}
	
	/**
	 * Method getSSLConnectorEnabledDisplay.
	 * @return String - display value for the SSLConnectorEnabled field
	 * @see com.ibm.etools.mft.admin.model.artifacts.Broker#getSSLConnectorEnabled()
	 *  
	 */
	public String getSSLConnectorEnabledDisplay() {
		String result = BROKER_SSLCONNECTORENABLED_FALSE_DISPLAY_VALUE;

		// Reads the field directly, so an unset flag shows the false display value without storing
		// a default; any casing of "true" counts as enabled.
		if ("true".equalsIgnoreCase(ivSSLConnectorEnabled)) { //$NON-NLS-1$
			result = BROKER_SSLCONNECTORENABLED_TRUE_DISPLAY_VALUE;
		}
		return result;
	}
}

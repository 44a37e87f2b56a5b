package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdvancedAdministeredObjectListener;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigManagerProxyIncompatibilityException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandType;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveAllChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.ui.StatusLineLongOperationManager;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * <p>
 * This is the superclass for all Configuration Manager Proxy model objects that
 * represent AdministeredObjects within the CMP.
 * 
 * <p>
 * Each object of this type acts as an adapter for the AdministeredObject
 * returned by the CMP API. These AdministeredObjects are stored and their
 * property values are used by AdministeredObjectAdapter objects.
 * 
 * <p>
 * Methods that are rendered abstract within this class must be implemented by
 * AdministeredObjectAdapter objects that can be instantiated.
 * </p>
 * 
 * This class provides a number of methods to support command processing
 * such as addModifyCommandsToEditor(), setEditedProperties(IMBDAElement).
 * 
 * @see com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter
 */
public abstract class AdministeredObjectAdapter extends CMPArtifactAdapter
		implements IMBDANavigObjectConstants, AdvancedAdministeredObjectListener
{

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The whitelist used by getProperty. Any other property name reads as null through this
	 * adapter. "broker.interbrokerhost" is added twice, and that is harmless because the list is
	 * only checked with contains.
	 */
	private static final ArrayList AO_BASIC_PROPERTIES = new ArrayList();

	static
	{
		// All AdministeredObjects deal with these properties.

		AO_BASIC_PROPERTIES.add("name"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("uuid"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("description.long"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("description.short"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("broker.qmgr"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("messageflow.usertrace"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("messageflow.additionalinstances"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("messageflow.commitcount"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("messageflow.commitinterval"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("messageflow.coordinatedtransaction"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("object.deployed"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("object.runstate"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("topic.qop"); //$NON-NLS-1$

		AO_BASIC_PROPERTIES.add("broker.sslkeyring"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("broker.sslconnectorenabled"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("broker.sslpassword"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("broker.interbrokerhost"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("broker.interbrokerport"); //$NON-NLS-1$

		AO_BASIC_PROPERTIES.add("broker.sysqop"); //$NON-NLS-1$ 
		AO_BASIC_PROPERTIES.add("broker.isysqop"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("broker.temptopicqop"); //$NON-NLS-1$

		AO_BASIC_PROPERTIES.add("broker.interbrokerhost"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("broker.authprotocols"); //$NON-NLS-1$

		AO_BASIC_PROPERTIES.add("topic.multicast.enable"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("topic.multicast.groupaddress"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("topic.multicast.encrypted"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("topic.multicast.qos"); //$NON-NLS-1$

		AO_BASIC_PROPERTIES.add("topicroot.defaultpolicy"); //$NON-NLS-1$

		AO_BASIC_PROPERTIES.add("messageflow.deploytime"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("Version"); //$NON-NLS-1$
		AO_BASIC_PROPERTIES.add("messageflow.modifytime"); //$NON-NLS-1$
	}

	/**
	 * Working lists for command grouping. They are valid only during a single
	 * createCommandsFrom... call.
	 */
	private Vector ivCandidateCommandsToEditor = new Vector();
	private Vector ivRemainingCommandsToEditor = new Vector();

	protected Vector cmpAPIListeners;
	protected AOAdapterControler controler;

	// We keep a reference to an AdministeredObject (artifact field) and
	// forward any method calls that we want to be published through the
	// CMP API to that object.

	protected AdministeredObject artifact;

	// accumulated waiting time used to decide when changes are propagated
	private long lastPropagation = 0;

	/**
	 * Creates the adapter with an empty list of CMP API listeners.
	 */
	public AdministeredObjectAdapter()
	{
		cmpAPIListeners = new Vector();
	}

	/**
	 * Checks whether this object is of the given artifact object type.
	 * 
	 * @return <code>true</code> if the type matches this object's type
	 */
	public boolean isTypeOf(CMPArtifactObjectType elementType)
	{
		if (elementType == null) return false;

		if (elementType == getArtifactObjectType()) return true;

		return false;
	}
	
	/**
	 * An extension point for instantiable offsprings.
	 */
	public abstract CMPArtifactObjectType getArtifactObjectType();
	

	// ----------------------------------------------------------------------
	// ---------------- getter methods with no arguments --------------------
	// ----------------------------------------------------------------------

	/**
	 * Gets the Name property of this object from the associated
	 * AdministeredObject, if this is available.
	 * 
	 * @return the <code>String</code> name value
	 * @exception CMPAPIPropertyNotInitializedException
	 */
	
	public String getName() throws CMPAPIPropertyNotInitializedException
	{
		String result = ""; //$NON-NLS-1$

		// This checks restriction on the artifact directly, while the description getters call
		// this class's hasBeenRestrictedByConfigManager. Both return an empty string instead of
		// querying a restricted object.
		if (artifact != null && !artifact.hasBeenRestrictedByConfigManager())
		{
			try
			{
				result = artifact.getName();
			}
			catch (ConfigManagerProxyIncompatibilityException e)
			{
				throw new CMPAPIProxyIncompatibilityException(e);
			}
			catch (ConfigManagerProxyPropertyNotInitializedException e)
			{
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}

		return result;
	}

	/**
	 * Gets the long description property of this object from the associated
	 * AdministeredObject, if this is available.
	 * 
	 * @return the <code>String</code> long description value
	 * @exception CMPAPIPropertyNotInitializedException
	 */

	public String getLongDescription() throws CMPAPIPropertyNotInitializedException
	{
		String result = ""; //$NON-NLS-1$

		if (artifact != null && !hasBeenRestrictedByConfigManager())
		{
			try
			{
				result = artifact.getLongDescription();
			}
			catch (ConfigManagerProxyIncompatibilityException e)
			{
				throw new CMPAPIProxyIncompatibilityException(e);
			}
			catch (ConfigManagerProxyPropertyNotInitializedException e)
			{
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}

		return result;
	}

	/**
	 * Gets the short description property of this object from the associated
	 * AdministeredObject, if this is available.
	 * 
	 * @return the <code>String</code> short description value
	 * @exception CMPAPIPropertyNotInitializedException
	 */

	public String getShortDescription() throws CMPAPIPropertyNotInitializedException
	{
		String result = ""; //$NON-NLS-1$

		if (artifact != null && !hasBeenRestrictedByConfigManager())
		{
			try
			{
				result = artifact.getShortDescription();
			}
			catch (ConfigManagerProxyIncompatibilityException e)
			{
				throw new CMPAPIProxyIncompatibilityException(e);
			}
			catch (ConfigManagerProxyPropertyNotInitializedException e)
			{
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}

		return result;
	}

	/**
	 * Get the list of properties associated with this object.
	 * 
	 * @return the complete list of property names and their corresponding
	 *         values.
	 */
	public Properties getProperties()
	{
		Properties proxyProperties = null;
		if (artifact != null)
		{
			proxyProperties = artifact.getProperties();
		}

		return proxyProperties;
	}

	/**
	 * Return the specified property value. Only properties contained in the
	 * basic property list are read from the CMP API.
	 * 
	 * @return the value of the specified property
	 * @exception CMPAPIPropertyNotInitializedException
	 */
	public String getProperty(String property) throws CMPAPIPropertyNotInitializedException
	{
		String propertyValue = null;

		if (artifact != null)
		{
			if (AO_BASIC_PROPERTIES.contains(property))
			{
				try
				{
					propertyValue = artifact.getProperty(property);
				}
				catch (ConfigManagerProxyPropertyNotInitializedException e)
				{
					throw new CMPAPIPropertyNotInitializedException(e);
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Get the UUID for this object. The UUID can be used to recognise and
	 * differentiate the underlying object in the CMP API when another adapter
	 * has changed or created them.
	 * 
	 * @return the UUID of the underlying object
	 */
	public String getUUID()
	{
		String uuid = null;
		if (artifact != null)
		{
			uuid = artifact.getUUID();
		}

		return uuid;
	}

	/**
	 * Registers the specified <code>CMPAPIListener</code>.
	 * 
	 * @param l
	 *            the <code>CMPAPIListener</code>
	 */
	protected void registerCMPAPIListener(CMPAPIListener l)
	{
		if (!cmpAPIListeners.contains(l))
		{
			cmpAPIListeners.add(l);
		}
	}

	/**
	 * Deregisters the specified <code>CMPAPIListener</code>.
	 * 
	 * @param l
	 *            the <code>CMPAPIListener</code>
	 * @param doDeregistrationOnArtifactAdapters
	 *            whether the listener is removed and this adapter is
	 *            deregistered from the underlying artifact
	 */
	protected void deregisterCMPAPIListener(CMPAPIListener l, boolean doDeregistrationOnArtifactAdapters)
	{
		// When the flag is false the listener stays in the list. In that case the controler
		// removal and artifact deregistration happen only if the list was already empty.
		if (doDeregistrationOnArtifactAdapters)
		{
			cmpAPIListeners.remove(l);
		}
		AdministeredObject artifact = getArtifact();
		if (cmpAPIListeners.isEmpty() && artifact != null)
		{
			controler.remove(this);
			if (doDeregistrationOnArtifactAdapters)
			{
				artifact.deregisterListener(this);
			}
		}
	}

	/**
	 * Checks whether the underlying AdministeredObject for this object has
	 * been updated by the Configuration Manager.
	 * 
	 * @return the <code>boolean</code> result
	 */
	public boolean hasBeenUpdatedByConfigManager()
	{
		boolean result = false;
		if (artifact != null)
		{
			result = artifact.hasBeenUpdatedByConfigManager();
		}

		return result;
	}

	/**
	 * Gets the AdministeredObject associated with this model object.
	 * 
	 * @return the <code>AdministeredObject</code>
	 */
	public AdministeredObject getArtifact()
	{
		return artifact;
	}

	// ----------------------------------------------------------------------
	// ---------------- setter methods with no arguments --------------------
	// ----------------------------------------------------------------------

	/**
	 * Sets the edited properties of the given element from the associated
	 * AdministeredObject, if this is available.
	 * 
	 * @param dataObject -
	 *            the <code>IMBDAElement</code> belonging to this adapter
	 * @exception CMPAPIPropertyNotInitializedException
	 */
	protected void setEditedProperties(IMBDAElement dataObject) throws CMPAPIPropertyNotInitializedException
	{
		if (dataObject != null)
		{
			dataObject.setEditedProperty("uuid", getUUID()); //$NON-NLS-1$
			dataObject.setEditedProperty("name", getName()); //$NON-NLS-1$
			dataObject.setEditedProperty("description.long", getLongDescription()); //$NON-NLS-1$
			dataObject.setEditedProperty("description.short", getShortDescription()); //$NON-NLS-1$
			dataObject.setEditedProperty("object.deployed", getDeployState()); //$NON-NLS-1$
		}
	}

	/**
	 * Sets all properties that this object is capable of managing with the
	 * local objects in the CMP API.
	 * 
	 * @param props
	 *            a <code>Properties</code> object containing the keys and
	 *            values
	 * @exception CMPAPIProxyLoggedException
	 */
	public void setProperties(Properties props) throws CMPAPIProxyLoggedException
	{
		if (artifact != null)
		{
			try
			{
				artifact.setProperties(props);
			}
			catch (ConfigManagerProxyLoggedMQException e)
			{
				throw new CMPAPIProxyLoggedMQException(e);
			}
			catch (ConfigManagerProxyLoggedException e)
			{
				throw new CMPAPIProxyLoggedException(e);
			}
		}
	}

	/**
	 * Creates the editor commands for removed children, changed attributes
	 * and new children and appends them to the given command list.
	 */
	public void addModifyCommandsToEditor(ArtifactCommandList commands, List changedAttributes, List newChildren,
			List removedChildren, ArtifactCommandProcessor commandProcessor)
	{
		// The order is fixed: removals first, then property updates, then additions. Each step
		// appends to the same command list, so the editor replays the changes in that order.
		createCommandsFromRemovedChildren(removedChildren, commands);
		createCommandsFromChangedAttributes(changedAttributes, commands);
		createCommandsFromNewChildren(newChildren, commands, commandProcessor);
	}

	/**
	 * Turns each "uuid+type" spec of a removed child into a remove command, groups them per parent
	 * and child class, and appends the result.
	 */
	private void createCommandsFromRemovedChildren(List removedChildren, ArtifactCommandList commands)
	{
		Iterator removedChildIter = removedChildren.iterator();
		// The lists are cleared first so that leftovers from an earlier pass cannot be regrouped
		// or appended again.
		clearCommandsToEditor();
		while (removedChildIter.hasNext())
		{
			String spec = (String) removedChildIter.next();
			IArtifactCommand cmd = createRemoveSubcomponentCommandToEditor(spec);
			if (cmd != null)
			{
				ivCandidateCommandsToEditor.add(cmd);
			}
		}
		groupCommandsToEditor();
		if (!ivRemainingCommandsToEditor.isEmpty())
		{
			commands.appendAll(ivRemainingCommandsToEditor);
		}
		clearCommandsToEditor();
	}

	/**
	 * changed attributes section
	 */
	private void createCommandsFromChangedAttributes(List changedAttributes, ArtifactCommandList commands)
	{
		if (changedAttributes.size() > 0)
		{
			ArtifactUpdatePropertiesCommand cmd = new ArtifactUpdatePropertiesCommand(false);
			cmd.setCMPElement(this);
			try
			{
				Iterator iter = changedAttributes.listIterator();
				while (iter.hasNext())
				{
					addPropertiesUpdateForKey(cmd, (String) iter.next());
				}
				if (!cmd.isEmpty())
				{
					commands.append(cmd);
				}
			}
			catch (CMPAPIPropertyNotInitializedException e)
			{
				CMPMessageReporter.getInstance().displayError(e, controler);
			}
		}
	}

	/**
	 * A null value means the property is unreadable or not in the basic list. Such a property is
	 * skipped rather than being sent as an empty value.
	 */
	protected void addPropertiesUpdateForKey(ArtifactUpdatePropertiesCommand updateCmd, String propertyName)
			throws CMPAPIPropertyNotInitializedException
	{
		String newValue = getProperty(propertyName);
		if (newValue != null)
		{
			updateCmd.addProperty(propertyName, newValue);
		}
	}

	/**
	 * new children section
	 */
	private void createCommandsFromNewChildren(List newChildren, ArtifactCommandList commands,
			ArtifactCommandProcessor commandProcessor)
	{
		Trace.traceEnterMethod("AOAdapter.createCommandsFromNewChildren(...)"); //$NON-NLS-1$
		Iterator newChildIter = newChildren.iterator();
		clearCommandsToEditor();
		while (newChildIter.hasNext())
		{
			Object spec = newChildIter.next();
			if (spec instanceof String)
			{
				IArtifactElementCommand cmd = createAddSubcomponentCommandToEditor((String) spec);
				if (cmd != null)
				{
					if (ArtifactCommandType.addChild != cmd.getCommandType())
					{
						commands.append(cmd);
						if (ArtifactCommandType.create == cmd.getCommandType())
						{
							AdministeredObjectAdapter child = ((ArtifactCreateCommand) cmd).getAOASubcomponent();
							if (child != null && commandProcessor.isOfInterest(child))
							{
								Trace.traceInfo("registerCMPAPIListener on: " + child.toString()); //$NON-NLS-1$
								child.registerCMPAPIListener(commandProcessor);
							}
						}
					}
					else
					{
						ivCandidateCommandsToEditor.add(cmd);
					}
				}
			}
		}
		groupCommandsToEditor();
		if (!ivRemainingCommandsToEditor.isEmpty())
		{
			commands.appendAll(ivRemainingCommandsToEditor);
		}
		clearCommandsToEditor();
		Trace.traceExitMethod("AOAdapter.createCommandsFromNewChildren(...)"); //$NON-NLS-1$
	}

	/**
	 * Creates a remove command based on the String representation
	 * ("uuid+type") of the AOAdapter to remove.
	 * @param spec - cannot be null
	 * @see ArtifactRemoveChildCommand
	 */
	protected IArtifactCommand createRemoveSubcomponentCommandToEditor(String spec)
	{
		int posPlus = spec.indexOf("+");
		if (posPlus != -1)
		{
			String uuid = spec.substring(0, posPlus);
			String typeString = spec.substring(posPlus + "+".length());
			if (!"".equals(uuid) && !"".equals(typeString))
			{
				try
				{
					IArtifactElementCommand result = createPrimRemoveSubcomponentCommandToEditor(uuid, typeString);
					if (result != null)
					{
						result.setCMPElement(this);
					}
					else
					{
						return null;
					}

					return result;
				}
				catch (CMPAPIPropertyNotInitializedException e)
				{
					CMPMessageReporter.getInstance().displayError(e, controler);
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Creates an <code>ArtifactDeleteCommand</code> for this object and adds
	 * it to the <code>Vector</code> of commands.
	 * 
	 * @param commands
	 *            the <code>Vector</code> of commands to editor
	 * @see ArtifactDeleteCommand
	 */
	public void addDeleteCommandToEditor(Vector commands)
	{
		ArtifactDeleteCommand cmd = createPrimDeleteCommandToEditor();
		if (cmd != null)
		{
			cmd.setCMPSubcomponent(this);
			commands.add(cmd);
		}
	}

	/**
	 * Creates an add command based on the String representation
	 * ("uuid+type") of the AOAdapter to add.
	 * @param spec - cannot be null
	 * @see ArtifactAddChildCommand
	 */
	protected IArtifactElementCommand createAddSubcomponentCommandToEditor(String spec)
	{
		int posPlus = spec.indexOf("+");
		if (posPlus != -1)
		{
			String uuid = spec.substring(0, posPlus);
			String typeString = spec.substring(posPlus + "+".length());
			if (!"".equals(uuid) && !"".equals(typeString))
			{
				try
				{
					IArtifactElementCommand result = createPrimAddSubcomponentCommandToEditor(uuid, typeString);
					if (result != null)
					{
						result.setCMPElement(this);
					}
					else
					{
						return null;
					}

					return result;
				}
				catch (CMPAPIPropertyNotInitializedException e)
				{
					CMPMessageReporter.getInstance().displayError(e, controler);
				}
			}
		}
		return null;
	}
	
	/**
	 * Default hooks return null, so a subclass that does not override them produces no add or
	 * remove commands.
	 */
	protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String uuid, String typeString) throws CMPAPIPropertyNotInitializedException
	{
		return null;
	}
	protected IArtifactElementCommand createPrimRemoveSubcomponentCommandToEditor(String uuid, String typeString) throws CMPAPIPropertyNotInitializedException
	{
		return null;
	}

	/**
	 * Creates a primary ArtifactDeleteCommand for this object.
	 */
	protected ArtifactDeleteCommand createPrimDeleteCommandToEditor()
	{
		return new ArtifactDeleteCommand(false);
	}

	// ----------------------------------------------------------------------
	// ----------------- registration commands ------------------------------
	// ----------------------------------------------------------------------

	protected void init(AdministeredObject artifact, AOAdapterControler controler)
	{
		// The artifact must be non-null here, because it is dereferenced straight away to register
		// this adapter as a listener, keyed by the correlation adapter.
		this.artifact = artifact;
		this.controler = controler;
		artifact.registerListener(this, false, getCorrelationId());
	}

	// ----------------------------------------------------------------------
	// ---------------------------- Listener methods ------------------------
	// ----------------------------------------------------------------------

	/**
	 * Processes an action response event from a CMP API message. Registered CMPAPIListener objects are notified.
	 */

	public void processActionResponse(AdministeredObject affectedObject,
			CompletionCodeType ccType, List bipMessages,
			Properties referenceProperties, int correlationID, boolean lastActionResponseInBatch)
	{
		// All listener callbacks lock the BAElementsModel singleton, so model updates from CMP
		// notification threads do not interleave with each other.
		synchronized (BAElementsModel.getInstance())
		{
			
			Trace.traceEnterMethod("AdministeredObjectAdapter.processActionResponse(...)"); //$NON-NLS-1$
			Trace.traceInfo("affectedObject: " + affectedObject.toString()); //$NON-NLS-1$
			Trace.traceInfo("ccType: " + ccType.toString()); //$NON-NLS-1$
			Trace.traceInfo("bipMessages: " + bipMessages.toString()); //$NON-NLS-1$
			Trace.traceInfo("referenceProperties: " + referenceProperties.toString()); //$NON-NLS-1$
			Trace.traceInfo("correlationID: " + correlationID); //$NON-NLS-1$
			Trace.traceInfo("lastActionResponseInBatch: " + lastActionResponseInBatch); //$NON-NLS-1$
			if (!cmpAPIListeners.isEmpty())
			{
				// Listeners are notified through a Vector enumeration. A listener that adds or
				// removes listeners during the callback may therefore affect which ones are
				// visited.
				Enumeration elements = cmpAPIListeners.elements();
				Integer correlID = new Integer(correlationID);
				CMPResponse response = new CMPResponse(this, ccType, bipMessages, referenceProperties);

				StatusLineLongOperationManager.begin(CMP_ACTION_RESPONSE, -1);
				while (elements.hasMoreElements())
				{
					try
					{
						CMPAPIListener next = (CMPAPIListener) elements.nextElement();
						next.processActionResponse(response, correlID, lastActionResponseInBatch);
					}
					catch (ClassCastException e)
					{
						continue;
					}
				}
				StatusLineLongOperationManager.done();
			}
			Trace.traceExitMethod("AdministeredObjectAdapter.processActionResponse(...)"); //$NON-NLS-1$
		}
	}

	/**
	 * Processes a delete update event from a CMP API message. Registered CMPAPIListener objects are notified and
	 * removed.
	 */
	public void processDelete(AdministeredObject deletedObject, long timeTillNextNotificationMs)
	{
		synchronized (BAElementsModel.getInstance())
		{
	        
			Trace.traceEnterMethod("AdministeredObjectAdapter.processDelete(...)"); //$NON-NLS-1$
			Trace.traceInfo("deletedObject: " + deletedObject.toString()); //$NON-NLS-1$
			if (!cmpAPIListeners.isEmpty())
			{
				StatusLineLongOperationManager.begin(CMP_PROCESS_DELETE, -1);
				// Listeners are removed one by one as they are notified, so after a delete this
				// adapter has no listeners left. The propagation below then runs on the
				// correlation adapter's listeners, not on this adapter's.
				while (!cmpAPIListeners.isEmpty())
				{
					try
					{
						CMPAPIListener next = (CMPAPIListener) cmpAPIListeners.remove(0);
						next.processDelete(this);
					}
					catch (ClassCastException e)
					{
						continue;
					}
				}
				// Propagation is counted on the correlation adapter, so delays from all adapters
				// that share it add up in a single counter.
				getCorrelationId().propagateChangesIfNecessary(timeTillNextNotificationMs);
				StatusLineLongOperationManager.done();
			}
			Trace.traceExitMethod("AdministeredObjectAdapter.processDelete(...)"); //$NON-NLS-1$
		}
	}

	/**
	 * Processes a modify update event from a CMP API message. Registered CMPAPIListener objects are notified.
	 */
	public void processModify(AdministeredObject affectedObject, List changedAttributes, List newChildren,
			List removedChildren, long timeTillNextNotificationMs)
	{
		synchronized (BAElementsModel.getInstance())
		{
			Trace.traceEnterMethod("AdministeredObjectAdapter.processModify(...)"); //$NON-NLS-1$
			Trace.traceInfo("affectedObject: " + affectedObject.toString()); //$NON-NLS-1$
			Trace.traceInfo("changedAttributes: " + changedAttributes.toString()); //$NON-NLS-1$
			Trace.traceInfo("newChildren: " + newChildren.toString()); //$NON-NLS-1$
			Trace.traceInfo("removedChildren: " + removedChildren.toString()); //$NON-NLS-1$
			if (!cmpAPIListeners.isEmpty())
			{
				Enumeration elements = cmpAPIListeners.elements();

				StatusLineLongOperationManager.begin(CMP_PROCESS_MODIFY, -1);
				while (elements.hasMoreElements())
				{
					try
					{
						CMPAPIListener next = (CMPAPIListener) elements.nextElement();
						next.processModify(this, changedAttributes, newChildren, removedChildren);
					}
					catch (ClassCastException e)
					{
						continue;
						
					}
				}
				// Same shared counter as for deletes. This may trigger a batched
				// processChangesPropagation on the correlation adapter's listeners.
				getCorrelationId().propagateChangesIfNecessary(timeTillNextNotificationMs);
				StatusLineLongOperationManager.done();
			}
			Trace.traceExitMethod("AdministeredObjectAdapter.processModify(...)"); //$NON-NLS-1$
		}
	}

	/**
	 * Asks the CMP to refresh the underlying object from the Configuration
	 * Manager.
	 * 
	 * @exception CMPAPIProxyLoggedException
	 */
	public void refresh() throws CMPAPIProxyLoggedException
	{
		try
		{
			// Assumes init has already run. With no artifact this throws NullPointerException
			// instead of returning quietly like the getters do.
			getArtifact().refresh();
		}
		catch (ConfigManagerProxyLoggedMQException e)
		{
			throw new CMPAPIProxyLoggedMQException(e);
		}
		catch (ConfigManagerProxyLoggedException e)
		{
			throw new CMPAPIProxyLoggedException(e);
		}
	}

	public String toString()
	{
		// Produces "type+uuid", which is the reverse of the "uuid+type" spec format that the
		// create methods parse.
		String result = getArtifactObjectType() + "+" + getUUID(); //$NON-NLS-1$

		return result;
	}

	/**
	 * Delegate for the CMP Proxy isDeployed() method.
	 * 
	 * @see AdministeredObject#isDeployed()
	 * @exception CMPAPIPropertyNotInitializedException
	 */
	public boolean isDeployed() throws CMPAPIPropertyNotInitializedException
	{
		try
		{
			return getArtifact().isDeployed();
		}
		catch (ConfigManagerProxyPropertyNotInitializedException e)
		{
			throw new CMPAPIPropertyNotInitializedException(e);
		}
	}

	public String getDeployState() throws CMPAPIPropertyNotInitializedException
	{
		try
		{
			String result;
			// A restricted object reports its deploy state as an empty string, not as "true" or
			// "false".
			if (hasBeenRestrictedByConfigManager())
			{
				result = ""; //$NON-NLS-1$
			}
			else
			{
				if (getArtifact().isDeployed())
					result = "true"; //$NON-NLS-1$
				else
					result = "false"; //$NON-NLS-1$
			}
			return result;
		}
		catch (ConfigManagerProxyIncompatibilityException e)
		{
			throw new CMPAPIProxyIncompatibilityException(e);
		}
		catch (ConfigManagerProxyPropertyNotInitializedException e)
		{
			throw new CMPAPIPropertyNotInitializedException(e);
		}
	}

	/**
	 * Delegate for CMP Proxy hasBeenRestrictedByConfigManager() method.
	 * 
	 * @see AdministeredObject#hasBeenRestrictedByConfigManager()
	 */
	public boolean hasBeenRestrictedByConfigManager()
	{
		boolean result = false;
		if (artifact != null)
		{
			result = artifact.hasBeenRestrictedByConfigManager();
		}
		return result;
	}

	/**
	 * Delegate for CMP Proxy hasBeenRestrictedByConfigManager(boolean) method.
	 * 
	 * @see AdministeredObject#hasBeenRestrictedByConfigManager(boolean)
	 */
	public boolean hasBeenRestrictedByConfigManager(boolean checkChildren)
	{
		boolean result = false;
		if (artifact != null)
		{
			result = artifact.hasBeenRestrictedByConfigManager(checkChildren);
		}
		return result;
	}

	/**
	 * Dispatches on command type to the execute hooks, and most of those do nothing by default.
	 * The casts assume each command's class matches its reported type. An unknown type is only
	 * traced.
	 */
	public void executeCommand(ArtifactCommand command) throws CMPAPIException
	{
		Trace.traceEnterMethod("AdministeredObjectAdapter.executeCommand(...)"); //$NON-NLS-1$
		ArtifactCommandType comType = command.getCommandType();
		if (ArtifactCommandType.create == comType)
		{
			executeCreateCommand((ArtifactCreateCommand) command);
		}
		else if (ArtifactCommandType.addChild == comType)
		{
			executeAddChildCommand((ArtifactAddChildCommand) command);
		}
		else if (ArtifactCommandType.addChildren == comType)
		{
			executeAddChildrenCommand((ArtifactAddChildrenCommand) command);
		}
		else if (ArtifactCommandType.delete == comType)
		{
			executeDeleteCommand((ArtifactDeleteCommand) command);
		}
		else if (ArtifactCommandType.removeChild == comType)
		{
			executeRemoveChildCommand((ArtifactRemoveChildCommand) command);
		}
		else if (ArtifactCommandType.removeChildren == comType)
		{
			executeRemoveChildrenCommand((ArtifactRemoveChildrenCommand) command);
		}
		else if (ArtifactCommandType.removeAllChildren == comType)
		{
			executeRemoveAllChildrenCommand((ArtifactRemoveAllChildrenCommand) command);
		}
		else if (ArtifactCommandType.update == comType)
		{
			executeUpdateCommand((ArtifactUpdatePropertiesCommand) command);
		}
		else
		{
			Trace.traceError("Not processable command: " + command); //$NON-NLS-1$
		}
		Trace.traceExitMethod("AdministeredObjectAdapter.executeCommand(...)"); //$NON-NLS-1$
	}

	protected void executeCreateCommand(ArtifactCreateCommand command) throws CMPAPIException
	{
		// nothing to do
	}

	protected void executeAddChildCommand(ArtifactAddChildCommand command) throws CMPAPIException
	{
		// nothing to do
	}

	protected void executeDeleteCommand(ArtifactDeleteCommand command) throws CMPAPIException
	{
		// nothing to do
	}

	protected void executeRemoveChildCommand(ArtifactRemoveChildCommand command) throws CMPAPIException
	{
		// nothing to do
	}

	/**
	 * Executes the grouped command's child commands one by one through the single-remove hook, so
	 * subclasses only need to override executeRemoveChildCommand.
	 */
	protected void executeRemoveChildrenCommand(ArtifactRemoveChildrenCommand commands) throws CMPAPIException
	{
		Iterator iter = commands.createCommandList().listIterator();
		while (iter.hasNext())
		{
			executeRemoveChildCommand((ArtifactRemoveChildCommand) iter.next());
		}
	}

	protected void executeRemoveAllChildrenCommand(ArtifactRemoveAllChildrenCommand commands) throws CMPAPIException
	{
		// nothing to do
	}

	protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand command) throws CMPAPIException
	{
		// nothing to do
	}

	public ArtifactCommand executeCreateDefaultChild() throws CMPAPIException
	{
		// nothing to do
		return null;
	}

	/**
	 * Returns the adapter used as correlation object for the listener
	 * registration and for the propagation of changes.
	 */
	protected abstract AdministeredObjectAdapter getCorrelationId();

	/**
	 * The method processes the increased last refresh waiting time value and eventually
	 * notifies the listeners to refresh their added/removed/modified model elements.
	 *  
	 * @param timeTillNextNotificationMs - the <code>long</code> time value in milliseconds
	 * which indicates if the last refresh(es) should be done
	 */
	private void propagateChangesIfNecessary(long timeTillNextNotificationMs)
	{
		Trace.traceEnterMethod("AdministeredObjectAdapter.propagateChangesIfNecessary(...)"); //$NON-NLS-1$
		Trace.traceInfo("timeTillNextNotificationMs: " + timeTillNextNotificationMs); //$NON-NLS-1$
		
		// a negative value propagates the model elements' changes immediately
		if (timeTillNextNotificationMs < 0)
			propagateChanges();
		else
		{
            lastPropagation += timeTillNextNotificationMs;    
            IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
			
			long absLastWaitPeriod = store.getLong("PREF_MAX_REFRESH_WAITING_TIME"); //$NON-NLS-1$
            if (lastPropagation >= absLastWaitPeriod)
            	propagateChanges();
		}
		
		Trace.traceExitMethod("AdministeredObjectAdapter.propagateChangesIfNecessary(...)"); //$NON-NLS-1$
	}

	/**
	 * The method propagates the accumulated model changes to the listeners and
	 * resets the waiting time.
	 */
	private void propagateChanges()
	{
		try
		{
			if (!cmpAPIListeners.isEmpty())
			{
				Enumeration elements = cmpAPIListeners.elements();
				while (elements.hasMoreElements())
				{
					try
					{
						CMPAPIListener next = (CMPAPIListener) elements.nextElement();
						next.processChangesPropagation();
					}
					catch (ClassCastException e)
					{
					}
				}
			}
		}
		finally
		{
			// resetting the propagation wait
			lastPropagation = 0;
		}
	}

	/**
	 * Executes each child command of a grouped add through the single-add hook.
	 */
	protected void executeAddChildrenCommand(ArtifactAddChildrenCommand commands) throws CMPAPIException
	{
		Iterator iter = commands.createCommandList().listIterator();
		while (iter.hasNext())
		{
			executeAddChildCommand((ArtifactAddChildCommand) iter.next());
		}
	}

	/**
	 * Merges runs of addChild or removeChild commands from the candidate list into grouped
	 * commands. Every candidate is first copied into the remaining list, so a command that finds
	 * no partner is passed through unchanged and in its original order. Grouping works on the
	 * remaining list while iteration walks the untouched candidate list, so a command already
	 * absorbed into an earlier group is not found by indexOf and is skipped.
	 */
	private void groupCommandsToEditor()
	{
		int initSize = ivCandidateCommandsToEditor.size();
		ivRemainingCommandsToEditor.addAll(ivCandidateCommandsToEditor);
		
		Trace.traceEnterMethod("AdministeredObjectAdapter.groupCommandsToEditor(...)"); //$NON-NLS-1$
		Trace.traceInfo(initSize + " commands before grouping: " + ivCandidateCommandsToEditor); //$NON-NLS-1$
		
		Iterator iter = ivCandidateCommandsToEditor.listIterator();
		while (iter.hasNext())
		{
			IArtifactCommand command = (IArtifactCommand) iter.next();
			groupCommandToEditor(command);
		}
		if (ivRemainingCommandsToEditor.size() != initSize)
		{
			Trace.traceInfo(ivRemainingCommandsToEditor.size() + " remaining commands to Editor after grouping: " //$NON-NLS-1$
					+ ivRemainingCommandsToEditor);
		}
		Trace.traceExitMethod("AdministeredObjectAdapter.groupCommandsToEditor(...)"); //$NON-NLS-1$
	}

	private void groupCommandToEditor(IArtifactCommand command)
	{
		Trace.traceEnterMethod("AdministeredObjectAdapter.groupCommandToEditor(...)"); //$NON-NLS-1$
		Trace.traceInfo("Analysing command for grouping: " + command); //$NON-NLS-1$
		if (command.getCommandType() == ArtifactCommandType.removeChild)
		{
			groupRemoveCommandToEditor((ArtifactRemoveChildCommand) command);
		}
		else if (command.getCommandType() == ArtifactCommandType.addChild)
		{
			groupAddCommandToEditor((ArtifactAddChildCommand) command);
		}
		Trace.traceExitMethod("AdministeredObjectAdapter.groupCommandToEditor(...)"); //$NON-NLS-1$
	}

	/**
	 * Looks forward from the candidate's position for removeChild commands with an equal parent
	 * element and a child of exactly the same class, not a subclass. For example, with remaining
	 * [R1(P,A), R2(Q,A), R3(P,A)] the candidate R1 absorbs R3, giving [RemoveChildren(P,{R1's
	 * child, R3's child}), R2]. R2 stays because its parent differs.
	 */
	private void groupRemoveCommandToEditor(ArtifactRemoveChildCommand removeCommand)
	{
		Trace.traceEnterMethod("AdministeredObjectAdapter.groupRemoveCommandToEditor(...)"); //$NON-NLS-1$
		Trace.traceInfo("Remove command candidate to grouping: " + removeCommand); //$NON-NLS-1$
		// A result of -1 means this command was already merged into an earlier group in this pass,
		// so nothing is done for it.
		int index = ivRemainingCommandsToEditor.indexOf(removeCommand);
		if (index > -1)
		{
			ArrayList childrenToRemove = new ArrayList(ivRemainingCommandsToEditor.size());
			Vector removeCommands = new Vector(ivRemainingCommandsToEditor.size());
			CMPArtifactAdapter parentCMPElement = removeCommand.getCMPElement();
			CMPArtifactAdapter removedCMPSubcomponent = removeCommand.getCMPSubcomponent();
			boolean found = false;

			// Only commands after the candidate are scanned. Earlier ones were either candidates
			// themselves or already absorbed, so the first command in a group always leads it.
			int i = index + 1;
			while (i < ivRemainingCommandsToEditor.size())
			{
				IArtifactCommand command = (IArtifactCommand) ivRemainingCommandsToEditor.get(i);
				if (command.getCommandType() == ArtifactCommandType.removeChild)
				{
					ArtifactRemoveChildCommand same = (ArtifactRemoveChildCommand) command;
					if (parentCMPElement.equals(same.getCMPElement())
							&& removedCMPSubcomponent.getClass().equals(
									same.getCMPSubcomponent().getClass()))
					{
						Trace
								.traceInfo("Remove command with same parent and same child type as candidate: " + same); //$NON-NLS-1$
						childrenToRemove.add(same.getCMPSubcomponent());
						removeCommands.add(same);
						found = true;
					}
				}
				i++;
			}

			if (found)
			{
				// The candidate's own child is put first, so the grouped children keep the order
				// in which their commands arrived.
				childrenToRemove.add(0, removeCommand.getCMPSubcomponent());
				ArtifactRemoveChildrenCommand replacingCommand = new ArtifactRemoveChildrenCommand(false,
						childrenToRemove);
				replacingCommand.setCMPElement(parentCMPElement);
				replacingCommand.setCMPModel(removeCommand.getCMPModel());
				// The absorbed commands are removed before the replacement is inserted at index.
				// This is correct because all of them sit after index, so the candidate's own
				// position does not shift when they are removed.
				ivRemainingCommandsToEditor.removeAll(removeCommands);
				ivRemainingCommandsToEditor.remove(removeCommand);
				ivRemainingCommandsToEditor.add(index, replacingCommand);

				Trace.traceInfo(removeCommands.size() + " commands which are grouped..."); //$NON-NLS-1$
				Trace.traceInfo("Replaced by the Remove Children command : " + replacingCommand); //$NON-NLS-1$
			}
			Trace.traceExitMethod("AdministeredObjectAdapter.groupRemoveCommandToEditor(...)"); //$NON-NLS-1$
		}
	}

	/**
	 * Same forward grouping as for removes, but for addChild commands with an equal parent and a
	 * child of exactly the same class. The result is an ArtifactAddChildrenCommand placed where
	 * the first add command stood.
	 */
	private void groupAddCommandToEditor(ArtifactAddChildCommand addCommand)
	{
		Trace.traceEnterMethod("AdministeredObjectAdapter.groupAddCommandToEditor(...)"); //$NON-NLS-1$
		Trace.traceInfo("Add command candidate to grouping: " + addCommand); //$NON-NLS-1$
		int index = ivRemainingCommandsToEditor.indexOf(addCommand);
		if (index > -1)
		{
			ArrayList childrenToAdd = new ArrayList(ivRemainingCommandsToEditor.size());
			Vector addCommands = new Vector(ivRemainingCommandsToEditor.size());

			CMPArtifactAdapter parentCMPElement = addCommand.getCMPElement();
			CMPArtifactAdapter addedCMPSubcomponent = addCommand.getCMPSubcomponent();
			boolean found = false;

			int i = index + 1;
			while (i < ivRemainingCommandsToEditor.size())
			{
				IArtifactCommand command = (IArtifactCommand) ivRemainingCommandsToEditor.get(i);
				if (command.getCommandType() == ArtifactCommandType.addChild)
				{
					ArtifactAddChildCommand same = (ArtifactAddChildCommand) command;
					if (parentCMPElement.equals(same.getCMPElement())
							&& addedCMPSubcomponent.getClass().equals(
									same.getCMPSubcomponent().getClass()))
					{
						Trace.traceInfo("Add command with same parent as candidate: " + same); //$NON-NLS-1$
						childrenToAdd.add(same.getCMPSubcomponent());
						addCommands.add(same);
						found = true;
					}
				}
				i++;
			}
			if (found)
			{
				// The leading command's child goes first so that the grouped add keeps the arrival
				// order.
				childrenToAdd.add(0, addCommand.getCMPSubcomponent());
				ArtifactAddChildrenCommand replacingCommand = new ArtifactAddChildrenCommand(false,
						childrenToAdd);
				replacingCommand.setCMPElement(parentCMPElement);
				replacingCommand.setCMPModel(addCommand.getCMPModel());
				// Every absorbed command lies after index, so index is still the right place to
				// insert after these removals.
				ivRemainingCommandsToEditor.removeAll(addCommands);
				ivRemainingCommandsToEditor.remove(addCommand);
				ivRemainingCommandsToEditor.add(index, replacingCommand);
				
				Trace.traceInfo(addCommands.size() + " commands which are grouped..."); //$NON-NLS-1$
				Trace.traceInfo("Replaced by the Add Children command : " + replacingCommand); //$NON-NLS-1$
			}
			
			Trace.traceExitMethod("AdministeredObjectAdapter.groupAddCommandToEditor(...)"); //$NON-NLS-1$
		}
	}

	/**
	 * The candidate and remaining lists are scratch state shared by the create-from-children
	 * methods. They must be empty on entry and on exit, or commands from one pass would leak into
	 * the next.
	 */
	private void clearCommandsToEditor()
	{
		ivCandidateCommandsToEditor.clear();
		ivRemainingCommandsToEditor.clear();
	}

	protected ConfigManagerAdapter getConfigManager()
	{
		return controler.getConfigManager();
	}

}

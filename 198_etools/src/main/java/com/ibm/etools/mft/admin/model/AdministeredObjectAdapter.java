package com.ibm.etools.mft.admin.model;

import com.ibm.broker.config.common.CompletionCodeType;
import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdministeredObjectListener;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyIncompatibilityException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.command.ArtifactAddCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandType;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveListCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactSubcomponentCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactSubcomponentsListCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactSubcomponentCommand;
import com.ibm.etools.mft.admin.ui.model.BAElementsModel;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.util.StatusLineLongOperationManager;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public abstract class AdministeredObjectAdapter extends CMPArtifactAdapter implements IMBDANavigObjectConstants, AdministeredObjectListener {    
	
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	
	/**
	 * Whitelist for getProperty: any name not in this list reads as null even if the proxy holds
	 * it. Duplicate entries are harmless because only contains() is used.
	 */
	private static final ArrayList AO_BASIC_PROPERTIES;
	static{
		/* List of static basic properties which can be read through getProperty(...) */
		final List tmpList = new ArrayList();
		tmpList.add("name");
		tmpList.add("uuid");
		tmpList.add("description.long");
		tmpList.add("description.short");		
		tmpList.add("broker.qmgr");
		tmpList.add("messageflow.usertrace");
		tmpList.add("messageflow.additionalinstances");
		tmpList.add("messageflow.commitcount");
		tmpList.add("messageflow.commitinterval");
		tmpList.add("messageflow.coordinatedtransaction");
		tmpList.add("object.deployed");
		tmpList.add("object.runstate");
		tmpList.add("topic.qop");
		
		/*Broker properties*/
		tmpList.add("broker.sslkeyring");
		tmpList.add("broker.sslpassword");
		tmpList.add("broker.interbrokerhost");
		tmpList.add("broker.interbrokerport");
		tmpList.add("broker.sysqop");
		tmpList.add("broker.isysqop");
		tmpList.add("broker.temptopicqop");
		tmpList.add("broker.interbrokerhost");
		tmpList.add("broker.authprotocols");

		
		/*Reliable multicast*/
		tmpList.add("broker.multicast.enable");
		tmpList.add("broker.multicast.addressrange");
		tmpList.add("broker.multicast.dataport");
		tmpList.add("broker.multicast.packetsize");
		tmpList.add("broker.multicast.hbtimeout");
		tmpList.add("broker.multicast.ttl");
		tmpList.add("broker.multicast.interface");
		tmpList.add("broker.multicast.qos");
		tmpList.add("broker.multicast.security");
		tmpList.add("broker.multicast.overlappingtopic");	    
		tmpList.add("broker.multicast.maxkeyage");
		tmpList.add("broker.multicast.limittransrate");
		tmpList.add("broker.multicast.transratelimitkbp");

		
		tmpList.add("broker.multicast.backofftime");
		tmpList.add("broker.multicast.nackcheckperiod");
		tmpList.add("broker.multicast.packetbuffers");
		tmpList.add("broker.multicast.socketbuffersize");	    
		tmpList.add("broker.multicast.historycleaningtime");
		tmpList.add("broker.multicast.minimalhistorysize");
		tmpList.add("broker.multicast.nackaccumulationtime");
		
		/* Control flags to publish topics to multicast*/
		tmpList.add("topic.multicast.enable");
		tmpList.add("topic.multicast.groupaddress");
		tmpList.add("topic.multicast.encrypted");
		tmpList.add("topic.multicast.qos");
		tmpList.add("topicroot.defaultpolicy");
		
		AO_BASIC_PROPERTIES = (ArrayList) tmpList;
	}
	
	
	protected Vector cmpAPIListeners = new Vector();
    
	protected AOAdapterControler controler;
    protected AdministeredObject artifact;
    
    
    /**
     * @see CMPArtifactAdapter
     */
    public abstract CMPArtifactObjectType getArtifactObjectType();
	
	/**
	 * A null type never matches, even if getArtifactObjectType() itself returns null.
	 */
	public boolean isTypeOf(final CMPArtifactObjectType _CMPArtifactObjectType){
	    boolean result = false;
	    if(_CMPArtifactObjectType == null){
	        result = false;
	    }else{
		    result = _CMPArtifactObjectType == getArtifactObjectType();
	    }
	    return result;
	}
    
    /* Documented in CMPArtifactAdapter */
	public String getName() throws CMPAPIPropertyNotInitializedException {
	    // An empty string, not null, is returned when there is no artifact or the Config Manager
	    // restricted it, so callers can store the result without a null check.
	    String retValue = "";
		if (artifact != null && !artifact.hasBeenRestrictedByConfigManager()) {
			try {
				retValue = artifact.getName();
			}
			catch (ConfigManagerProxyIncompatibilityException e) {
				throw new CMPAPIProxyIncompatibilityException(e);
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
		return retValue;
	}

	public String getLongDescription() throws CMPAPIPropertyNotInitializedException {
		String retValue = "";
		if (artifact != null && !hasBeenRestrictedByConfigManager()) {
			try {
				retValue = artifact.getLongDescription();
			}
			catch (ConfigManagerProxyIncompatibilityException e) {
				throw new CMPAPIProxyIncompatibilityException(e);
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
		return retValue;
	}

	public String getShortDescription() throws CMPAPIPropertyNotInitializedException {
		String retValue = "";
		if (artifact != null && !hasBeenRestrictedByConfigManager()) {
			try {
				retValue = artifact.getShortDescription();
			}
			catch (ConfigManagerProxyIncompatibilityException e) {
				throw new CMPAPIProxyIncompatibilityException(e);
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
		return retValue;
	}

	/* Documented in CMPArtifactAdapter */
	public Properties getProperties() {
		// Unlike the string getters, returns null when no artifact is bound.
		Properties retValue = null;
		if (artifact != null) {
	      retValue = artifact.getProperties();
		}
		return retValue;
	}

	/* Documented in CMPArtifactAdapter */
	public String getProperty(String propertyName) throws CMPAPIPropertyNotInitializedException {
		String retValue = null;
		// Properties outside AO_BASIC_PROPERTIES are never read from the proxy; callers get null
		// for them.
		if (artifact != null && AO_BASIC_PROPERTIES.contains(propertyName)) {
			try {
			    retValue = artifact.getProperty(propertyName);
			}
			catch (ConfigManagerProxyPropertyNotInitializedException e) {
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
		return retValue;
	}

	/* Documented in CMPArtifactAdapter */
	public String getUUID() {
		String retValue = null;
		if (artifact != null) {
			retValue = artifact.getUUID();
		}
		return retValue;
	}
	
	/* Documented in CMPArtifactAdapter */
	protected void registerCMPAPIListener(final CMPAPIListener _CMPAPIListener){
	    // Prevents double registration, which would otherwise deliver every event twice to the
	    // same listener.
	    if(!cmpAPIListeners.contains(_CMPAPIListener)){
	        cmpAPIListeners.add(_CMPAPIListener);
	    }
	}
	
	/* Documented in CMPArtifactAdapter */
	protected void deregisterCMPAPIListener(final CMPAPIListener _CMPAPIListener, final boolean _logicalClose){
	    // On a logical close the listener is removed first; on a non-logical close the list is
	    // checked as it stands.
	    if(_logicalClose){
	        cmpAPIListeners.remove(_CMPAPIListener);
	    }
	    final AdministeredObject artifactTmp = getArtifact();
	    // The adapter leaves the controller once no listeners remain, but it stops receiving proxy
	    // events only on a logical close; otherwise it stays registered with the artifact.
	    if(cmpAPIListeners.isEmpty() && artifactTmp != null){
	        controler.remove(this);
	        if(_logicalClose){
		        //Deregister the AO adapters from receiving event updates on this listening object.
		        artifactTmp.deregisterListener(this);
	        }
	    }
	}

	
	/* Documented in CMPArtifactAdapter */
	public boolean hasBeenUpdatedByConfigManager() {
		boolean retValue = false;
		if (artifact != null) {
			retValue = artifact.hasBeenUpdatedByConfigManager();
		}
		return retValue;
	}
	
	/**
	 * @return AdministeredObject.
	 */

	protected AdministeredObject getArtifact(){
	    return artifact;
	}
	/**
	 * Set Administered Object into the given IMBDAElement object properly.  
	 * @param imbdaE - the input IMBDAElement from the BAElementsModel cache.
	 */
	protected void setEditedProperties (IMBDAElement imbdaE) throws CMPAPIPropertyNotInitializedException {
		if (imbdaE!=null) {
			imbdaE.setEditedProperty("uuid", getUUID());
			imbdaE.setEditedProperty("name", getName());
			imbdaE.setEditedProperty("description.long", getLongDescription());
			imbdaE.setEditedProperty("description.short", getShortDescription());
			imbdaE.setEditedProperty("object.deployed", getDeployState());
		}
	}

	
	/**
	 * @param name - name of the property to be changed.
	 * @param value - new value of this property.
	 * @throws CMPAPIException throws upper the catched ConfigManagerProxyException
	 */
	public void setProperty (String name, String value) throws CMPAPIException{
		// Only "name", "description.long" and "description.short" are writable here; any other
		// name is silently ignored.
		if (artifact != null) {
			try {
				if ("name".equals(name))
					artifact.setName (value);
				else if("description.long".equals(name))
					artifact.setLongDescription(value);
				else if("description.short".equals(name))
					artifact.setShortDescription(value);
				
			} catch (ConfigManagerProxyException e) {
				throw new CMPAPIException (e);
			}

		}
	}


	/**
	 * @param prop - new set of properties. The new set of props should contain new values for the existing 
	 * properties. Can not be used for hashMaps with keys of new proiperties that are not yet loaded to the
	 * current set (to next revision). 
	 * @throws CMPAPIException throws upper the catched ConfigManagerProxyException
	 */
	public void setProperties(Properties prop) throws CMPAPIException {
		
		// With no bound artifact the call does nothing and throws nothing.
		if (artifact != null) {
			try {
				artifact.setProperties(prop);
			} catch (ConfigManagerProxyException e) {
				throw new CMPAPIException (e);
			}

		}
	}
	
	/* Documented in CMPArtifactAdapter */
	public void addModifyCommandsToEditor(final ArtifactCommandList _commandList, final List _changedAttributes, final List _newChildren, final List _removedChildren, final ArtifactCommandProcessor _artifactCommandProcessor){
		// Order matters: removals are appended first, then the property update, then new children
		// (with add commands last), so the editor replays removals before anything is created or
		// added.
		createCommandsFromRemovedChildren(_removedChildren,_commandList);
		createCommandsFromChangedAttributes(_changedAttributes,_commandList);
		createCommandsFromNewChildren(_newChildren,_commandList,_artifactCommandProcessor);
	}
	
	private void createCommandsFromRemovedChildren(final List _removedChildren, final ArtifactCommandList _commandList){
		for(Iterator iterator = _removedChildren.iterator(); iterator.hasNext();){
			final String spec = (String)iterator.next();
			final IArtifactCommand command = createRemoveSubcomponentCommandToEditor(spec);
			if(command != null){
				_commandList.append(command);
			}
		}
	}
	
	private void createCommandsFromChangedAttributes(final List _changedAttributes, final ArtifactCommandList _commandList){
		// An update command is built only when some attribute changed, and appended only if at
		// least one changed attribute yielded a non-null value.
		if(_changedAttributes.size() > 0){
			final ArtifactUpdatePropertiesCommand command = new ArtifactUpdatePropertiesCommand(false);
			((ArtifactElementCommand)command).setCMPElement(this);
			try{
				for(Iterator iterator = _changedAttributes.listIterator(); iterator.hasNext();){
					final String propertyName = (String)iterator.next();
					// getProperty returns null for names outside AO_BASIC_PROPERTIES, so such
					// changed attributes are silently left out of the update command.
					final String newValue = getProperty(propertyName);
					if(newValue != null){
						command.addProperty(propertyName,newValue);
					}
				}
				if(!command.isEmpty()){
					_commandList.append(command);
				}
			}catch(final CMPAPIPropertyNotInitializedException e){
				CMPMessageReporter.getInstance().displayError(e,controler);
			}
		}
	}
	
	private void createCommandsFromNewChildren(final List _newChildren,final ArtifactCommandList _commandList,final ArtifactCommandProcessor _artifactCommandProcessor){
		Trace.traceEnterMethod("AOAdapter.createCommandsFromNewChildren(...)");
		//Loop through the new children and create subcomponent  commands for them.  Special case of 
		//add commands, we put these at the back of the list to ensure they are processed last (i.e. ensure
		//that all other creation/updates/etc. have occurred first.)
		final List addCommands = new ArrayList(_newChildren.size());
		for(Iterator it = _newChildren.iterator(); it.hasNext();){
			final Object child = it.next();
			// Entries of newChildren that are not strings are ignored.
			if(child instanceof String){
				final String spec = (String)child;
				final IArtifactCommand command = createAddSubcomponentCommandToEditor(spec);
				if(command != null){
					// Non-add commands (for example create) go into the list immediately, keeping
					// their relative order from the new-children list.
					if(ArtifactCommandType.add != command.getCommandType()){
						_commandList.append(command);
						if(ArtifactCommandType.create == command.getCommandType()){
							final AdministeredObjectAdapter subcomponent = ((ArtifactCreateCommand)command).getAOASubcomponent();
							if(subcomponent != null){
								// Only a newly created subcomponent the processor cares about gets
								// the processor as a listener, so later events on that
								// subcomponent reach the same editor.
								if(_artifactCommandProcessor.isOfInterest(subcomponent)){
									Trace.traceInfo("registerCMPAPIListener on: " + subcomponent.toString());
									subcomponent.registerCMPAPIListener(_artifactCommandProcessor);
								}
							}
						}
					}else{
						addCommands.add(command);
					}
				}
			}
		}
		for(Iterator iterator = addCommands.iterator(); iterator.hasNext();){
			final IArtifactElementCommand command = (IArtifactElementCommand)iterator.next();
			_commandList.append(command);
		}
		
		Trace.traceExitMethod("AOAdapter.createCommandsFromNewChildren(...)");
	}	
	
	
	/**
	 * Add subcomponent to the editor and create for it the appropriate add or create command 
	 * @param _command - add subcomponent command spec
	 */
	protected IArtifactElementCommand createAddSubcomponentCommandToEditor(final String _command){
		IArtifactElementCommand retValue = null;
		// Spec format is "<type>+<name>", split at the first '+'; e.g. "Broker+B1" gives type
		// "Broker" and name "B1". A spec with no '+' or an empty side yields no command.
		int pos = _command.indexOf("+");
		if(pos != -1){
			final String CMPSubcomponentType = _command.substring(0,pos);
			final String CMPSubcomponentName = _command.substring(pos + "+".length());
			 if ("".equals(CMPSubcomponentType) || "".equals(CMPSubcomponentName)){
			    //do not perform any operation
			}else{
				try{
					retValue = createPrimAddSubcomponentCommandToEditor(CMPSubcomponentType,CMPSubcomponentName);
					if(retValue != null){
						retValue.setCMPElement(this);
					}
				}catch (final CMPAPIPropertyNotInitializedException ex){
					CMPMessageReporter.getInstance().displayError(ex,controler);
				}					
			}
		}
		return retValue;
	}	
	
	/**
	 * Remove subcomponent from the editor and create for it the appropriate remove command 
	 * @param _command - remove subcomponent command spec
	 */
	protected IArtifactCommand createRemoveSubcomponentCommandToEditor(final String _command){
	    // Same "<type>+<name>" rule as the add case; since the split is at the first '+', a name
	    // may itself contain '+'.
	    int pos = _command.indexOf("+");
	     if (pos != -1){
	        final String CMPSubcomponentType = _command.substring(0,pos);
			final String CMPSubcomponentName = _command.substring(pos + "+".length());		    
			if ("".equals(CMPSubcomponentType) || "".equals(CMPSubcomponentName)){
			    //do not perform any operation
			}else{
				try {
					final IArtifactElementCommand command  = createPrimRemoveSubcomponentCommandToEditor(CMPSubcomponentType,CMPSubcomponentName);
					if(command != null){
						command.setCMPElement(this);
					}
					return command;
				}catch (final CMPAPIPropertyNotInitializedException ex){
					CMPMessageReporter.getInstance().displayError(ex,controler);
				}					
			}
		}
		return null;
	}
	
	
	/*
	 * Add the appropriate delete-command to this element if it is a deletable element.
	 */
	/**
     * Documented in CMPArtifactAdapter
     */
    public void addDeleteCommandToEditor(final Vector _commandList){
	    // Subclasses returning null from createPrimDeleteCommandToEditor make the element
	    // non-deletable; no command is added.
	    ArtifactSubcomponentCommand cmd = createPrimDeleteCommandToEditor();
	    if(cmd != null){
	        cmd.setCMPSubcomponent(this);
	        _commandList.add(cmd);
	    }
    }
    
    /**
	 * Add or create command (according to the type/subcomponent param) to be applied on an instance of the 
	 * mapped to additional CMP object
	 * @param type - subcomponent type
	 * @param name - subcomponent name
	 */
    protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(final String type, final String name) throws CMPAPIPropertyNotInitializedException{
		return null;
	}
    
	/**
	 * Remove command to be applied on the given subcomponent 
	 * @param typeName - subcomponent type
	 * @param CMPSubcomponentName - subcomponent name
	 */
	protected IArtifactElementCommand createPrimRemoveSubcomponentCommandToEditor(final String typeName,final String CMPSubcomponentName) throws CMPAPIPropertyNotInitializedException{
	    return null;
	}
	
	/**
     * Documented in CMPArtifactAdapter
     */
	protected ArtifactDeleteCommand createPrimDeleteCommandToEditor(){
         return new ArtifactDeleteCommand(false);
	}
	
	/*
     * Binds the adapter to the artifact and registers it as listener of the artifact.
     */
	protected void init(AdministeredObject _artifact, AOAdapterControler _controler){
        // Must run before any other method that uses controler or artifact; init on a null
        // artifact fails at registerListener after the fields are already set.
        artifact = _artifact;
        controler = _controler;
        artifact.registerListener(this);
    }
	    
    /**
     * Processes AdministeredObjectListener (interface implementation) action response event and
     * invoke processActionResponse(...) in its own registered listeners.
     * Documented in AdministeredObjectListener
     */
	public void processActionResponse(AdministeredObject affectedObject, CompletionCodeType ccType, List bipMessages, Properties referenceProperties, int correlationID, boolean lastActionResponseInBatch){
    	// All listener callbacks lock on the BAElementsModel singleton, so events for different
    	// adapters are handled one at a time against the shared element model.
    	synchronized(BAElementsModel.getInstance()){
			Trace.traceEnterMethod("AdministeredObjectAdapter.processActionResponse(...)");
			Trace.traceInfo("affectedObject: " + affectedObject.toString());
			Trace.traceInfo("ccType: " + ccType.toString());
			Trace.traceInfo("bipMessages: " + bipMessages.toString());
			Trace.traceInfo("referenceProperties: " + referenceProperties.toString());
			Trace.traceInfo("correlationID: " + correlationID);
			Trace.traceInfo("lastActionResponseInBatch: " + lastActionResponseInBatch);
			if(!cmpAPIListeners.isEmpty()){
				Enumeration listeners = cmpAPIListeners.elements();
				final Integer correlationId = new Integer(correlationID);
				final CMPResponse response = new CMPResponse(this, ccType, bipMessages, referenceProperties);
				// The status line is closed by done() after the loop; a RuntimeException other
				// than ClassCastException thrown by a listener skips done().
				StatusLineLongOperationManager.start(IMBDANavigObjectConstants.CMP_ACTION_RESPONSE,-1);
				// Entries that are not CMPAPIListener are skipped by the ClassCastException
				// handler rather than aborting the notification of the remaining listeners.
				while(listeners.hasMoreElements()){
					try{
						((CMPAPIListener)listeners.nextElement()).processActionResponse(response, correlationId,lastActionResponseInBatch);
					}catch(ClassCastException ex){
						continue;
					}
				}
				StatusLineLongOperationManager.done();
		    }
			Trace.traceExitMethod("AdministeredObjectAdapter.processActionResponse(...)");
		}
    }
    
    /**
     * Processes AdministeredObjectListener (interface implementation) delete event
	 * Documented in AdministeredObjectListener
     */
	public void processDelete(AdministeredObject deletedObject){
    	// Same lock as processActionResponse and processModify, so a delete cannot interleave with
    	// a modify on the shared model.
    	synchronized(BAElementsModel.getInstance()){
			Trace.traceEnterMethod("AdministeredObjectAdapter.processDelete(...)");
			Trace.traceInfo("deletedObject: " + deletedObject.toString());
			if(!cmpAPIListeners.isEmpty()){
				StatusLineLongOperationManager.start(IMBDANavigObjectConstants.CMP_PROCESS_DELETE,-1);
				// Each listener is removed from the vector before it is notified, so the loop
				// drains the whole list and ends with no listeners registered; a listener that is
				// not a CMPAPIListener is still removed, and skipping it cannot loop forever.
				while(!cmpAPIListeners.isEmpty()){
					try{
						//go through all listeners that have to be triggered/notified and 
						//remove them from the list, so that the processDelete
						//eventually should close the corresponding logical CMPSession.
						((CMPAPIListener)cmpAPIListeners.remove(0)).processDelete(this);
					}catch(ClassCastException ex){
						continue;
					}
				}
				StatusLineLongOperationManager.done();
		    }
			Trace.traceExitMethod("AdministeredObjectAdapter.processDelete(...)");
		}
    }
    
	/**
     * Processes AdministeredObjectListener (interface implementation) modify event
	 * Documented in AdministeredObjectListener
     */
    public void processModify(final AdministeredObject affectedObject, final List changedAttributes, final List newChildren, final List removedChildren){
    	synchronized(BAElementsModel.getInstance()){
			Trace.traceEnterMethod("AdministeredObjectAdapter.processModify(...)");
			Trace.traceInfo("affectedObject: " + affectedObject.toString());
			Trace.traceInfo("changedAttributes: " + changedAttributes.toString());
			Trace.traceInfo("newChildren: " + newChildren.toString());
			Trace.traceInfo("removedChildren: " + removedChildren.toString());
			//trigger all APIListeners.start: (filtering out the elements of the vector which are not CMPAPI listeners)
			if(!cmpAPIListeners.isEmpty()){
				Enumeration listeners = cmpAPIListeners.elements();
				StatusLineLongOperationManager.start(IMBDANavigObjectConstants.CMP_PROCESS_MODIFY,-1);
				// Iterates a live Enumeration over the Vector; a listener that registers or
				// deregisters during processModify changes the same vector while it is being
				// walked.
				while(listeners.hasMoreElements()){
					try{
						((CMPAPIListener)listeners.nextElement()).processModify(this,changedAttributes,newChildren,removedChildren);
					}catch(ClassCastException ex){
						continue;
					}
				}
				StatusLineLongOperationManager.done();
			}
			//trigger all APIListeners.end
			Trace.traceExitMethod("AdministeredObjectAdapter.processModify(...)");
		}
    }
	
	/* Refreshes the underlying AdministeredObject */
	public void refresh() throws CMPAPIException{
		try {
			// Unlike the getters, this and isDeployed assume an artifact is bound and do not check
			// for null.
			getArtifact().refresh();
		}catch (ConfigManagerProxyException ex){
			throw new CMPAPIException(ex);
		}		
	}
	
	/**
	 * String representation of the AdministeredObject for trace purposes
	 * @return type + "+" + UUID
	 */
	 public String toString() {
		 // Uses the same "type+id" shape as the subcomponent specs, e.g. "Broker+<uuid>"; getUUID
		 // may give "null" here when no artifact is bound.
		 return getArtifactObjectType() + "+" + getUUID();
	}
	
	/**
	 * Returns if the object is marked as "deployed".
	 */
	public boolean isDeployed() throws CMPAPIPropertyNotInitializedException{
		boolean retBoolean = false;
		try{
			retBoolean = getArtifact().isDeployed();
		}catch(final ConfigManagerProxyPropertyNotInitializedException ex){
			throw new CMPAPIPropertyNotInitializedException(ex);
		} 
		return retBoolean;
	}

	/**
	 * Returns the deploy state of the Administered Object ("true"/"false"),
	 * or an empty string if the object has been restricted by the Config Manager.
	 */
	public String getDeployState() throws CMPAPIPropertyNotInitializedException {
		String retValue = "";
		try {
			// A restricted object reports "" rather than "false", so an empty deploy state means
			// unknown, not undeployed.
			if (!hasBeenRestrictedByConfigManager())		
				retValue = getArtifact().isDeployed()? "true" : "false";
		}
		catch (ConfigManagerProxyIncompatibilityException e) {
			throw new CMPAPIProxyIncompatibilityException (e);
		}
		catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		} 
		return retValue;
	}
	
	/**
	 * Return true if the admin object was restricted by the config Manager in a way
	 * that no configuration information can be retrieved.
	 */
	public boolean hasBeenRestrictedByConfigManager() {
		boolean retValue = false;
		if (artifact != null) {
			retValue = artifact.hasBeenRestrictedByConfigManager();
		}
		return retValue;
	}

    /**
     * Return true if the admin object was restricted by the config Manager in a way
     * that no configuration information can be retrieved.
     * The parameter doNotSimulate is passed on to the artifact.
     */
	public boolean hasBeenRestrictedByConfigManager(boolean doNotSimulate) {
		boolean retValue = false;
		if (artifact != null) {
			retValue = artifact.hasBeenRestrictedByConfigManager(doNotSimulate);
		}
		return retValue;
	}
		
	/**
     * Dispatches the command to the execute method matching its type.
     *   
	 *@see com.ibm.etools.mft.admin.model.CMPArtifactAdapter#executeCommand(com.ibm.etools.mft.admin.model.command.ArtifactCommand)
     */
    
	public void executeCommand(final ArtifactCommand _artifactCommand) throws CMPAPIException{
	    Trace.traceEnterMethod("AdministeredObjectAdapter.executeCommand(...)");
	    final ArtifactCommandType type = _artifactCommand.getCommandType();
	    // Types are compared by identity, so each type constant must be a single shared instance;
	    // an unknown type is only traced, not thrown.
	    if(ArtifactCommandType.create == type){
	        executeCreateCommand((ArtifactCreateCommand)_artifactCommand);
	    }else if(ArtifactCommandType.add == type){
			executeAddCommand((ArtifactAddCommand)_artifactCommand);
	    }else if(ArtifactCommandType.delete == type){
	        executeDeleteCommand((ArtifactDeleteCommand)_artifactCommand);
        }else if (ArtifactCommandType.removeList == type) {
            // Overload resolution picks the list variant, which expands into one removeChild call
            // per entry.
            executeRemoveChildCommand((ArtifactRemoveListCommand)_artifactCommand);
        }else if (ArtifactCommandType.removeChild == type) {
            executeRemoveChildCommand((ArtifactRemoveChildCommand)_artifactCommand);
        }else if(ArtifactCommandType.removeChildren == type){
	        executeRemoveChildrenCommand((ArtifactRemoveChildrenCommand)_artifactCommand);
		}else if (ArtifactCommandType.update == type){
			executeUpdateCommand((ArtifactUpdatePropertiesCommand)_artifactCommand);			
	    }else{
		    Trace.traceError("Not processable command: " + _artifactCommand);
	    }
	    Trace.traceExitMethod("AdministeredObjectAdapter.executeCommand(...)");
	}
	
    /**
     * Default implementation creates no child.
     */
    public ArtifactCommand executeCreateDefaultChild() throws CMPAPIException{
        ArtifactCommand retValue = null;
        return retValue;
    }
    
    /** 
     * Default implementation does nothing.
     */
    protected void executeCreateCommand(final ArtifactCreateCommand _artifactCreateCommand) throws CMPAPIException{
    }    
    
    /** 
     * Default implementation does nothing.
     */
    protected void executeAddCommand(final ArtifactAddCommand _artifactAddCommand) throws CMPAPIException{
    } 
    
    /** 
     * Default implementation does nothing.
     */
    protected void executeDeleteCommand(final ArtifactDeleteCommand _artifactDeleteCommand) throws CMPAPIException{
    }
    
    /**
     * Default implementation does nothing.
     */   
    protected void executeRemoveChildCommand(ArtifactRemoveChildCommand _artifactRemoveChildCommand) throws CMPAPIException{
    }
    
    /**
     * Executes the remove-child command for each command of the list.
     */   
    protected void executeRemoveChildCommand(ArtifactRemoveListCommand _artifactRemoveListCommand) throws CMPAPIException{
        // Every entry of the created list is cast to ArtifactRemoveChildCommand; any other command
        // type there throws ClassCastException.
        final List children =  ((ArtifactSubcomponentsListCommand)_artifactRemoveListCommand).createCommandList();
        final Iterator iterator = children.listIterator();
        while (iterator.hasNext()) {
            executeRemoveChildCommand((ArtifactRemoveChildCommand)(IArtifactSubcomponentCommand)iterator.next());
        }
    }
    
    /** 
     * Default implementation does nothing.
     */
    protected void executeRemoveChildrenCommand(ArtifactRemoveChildrenCommand _artifactRemoveChildrenCommand) throws CMPAPIException{
    }

	/** 
     * Default implementation does nothing.
     */
    protected void executeUpdateCommand( final ArtifactUpdatePropertiesCommand _artifactUpdatePropertiesCommand) throws CMPAPIException{
    }
	
	
}

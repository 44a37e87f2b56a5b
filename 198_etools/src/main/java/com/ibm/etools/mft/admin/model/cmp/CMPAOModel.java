/*
 * Caches pairs of an edited artifact and its administered-object adapter under the string key
 * "type+uuid". It forwards command, progress and notification work to a single
 * ArtifactCommandProcessor created in the constructor. Lookups from either side, adapter or edited
 * artifact, build the same key, so a pair is found from both sides only when the artifact's CMP
 * adapter type and "uuid" edited property match the adapter's type and UUID. initEditedArtifact
 * fills the artifact from the adapter, then caches the pair and registers the processor as the
 * adapter's listener; remove and reset undo that registration before dropping entries. Adapter
 * lookups may fall back to the controller's own cache, but only when buffering mode is not
 * allowed.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Enumeration;

import org.eclipse.core.runtime.IProgressMonitor;

public class CMPAOModel extends CMPAbstractModel implements ICMPAOModel {
	
	public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "            // $NON-NLS-1$
	+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "       // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use,duplication or "     // $NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$
	
	/**
	 * Pairs an edited artifact with its administered object adapter
	 */
	class ArtifactAggregate {
	
	    public static final String copyright = 
	    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "        // $NON-NLS-1$
		+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "    // $NON-NLS-1$
        + "US Government Users Restricted Rights - Use,duplication or "  // $NON-NLS-1$
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$
		
		/**
		 * Both fields are set once in add and read back by the lookups; this class puts only
		 * aggregates into the inherited artifacts table, and every lookup here casts its values to
		 * this type.
		 */
		public IMBDAElement editedArtifact;
		public AdministeredObjectAdapter artifactAdapter;
			
	} 

	/**
	 * Created once per model and shared: the delegating methods forward to it, and it is the
	 * listener registered on cached adapters and on the controller's connection.
	 */
	private ArtifactCommandProcessor commandProcessor;

	public CMPAOModel(BAWorkbenchModel mbModel, AOAdapterControler controler, boolean defer) {
		super(controler);
		// The processor is handed this model itself; super has already stored the controller, so
		// the inherited state is set by the time the processor receives the model.
		commandProcessor = new ArtifactCommandProcessor(mbModel, this, defer);
	}
	
	/**
	 * The methods from here to isProcessingCMPNotification keep no state of their own and return
	 * whatever the command processor reports: editorHasChanged answers with holdCommandsToCMP, and
	 * cmpHasChanged with holdCommandsToEditor.
	 */
	public boolean editorHasChanged() {
		return commandProcessor.holdCommandsToCMP();
	}
	public boolean cmpHasChanged() {
		return commandProcessor.holdCommandsToEditor();
	}
	public boolean isBufferingModeAllowed() {
		return commandProcessor.isBufferingModeAllowed();
	}
	public void sendCommandToCMP(IArtifactCommand command) {
		commandProcessor.sendCommandToCMP(command);
	}
	public void unsendLastCommandToCMP() {
		commandProcessor.unsendLastCommandToCMP();
	}
	public void save() {
		commandProcessor.save();
	}
	public boolean areAllResponsesReceived() {
		return commandProcessor.areAllResponsesReceived();
	}
	public void stopListeningToResponses(){
		commandProcessor.stopListeningToResponses();
	}
	public void setProgressMonitor(IProgressMonitor monitor) {
		commandProcessor.setProgressMonitor(monitor);
	}
	public void reportSubTask(String subTask) {
		commandProcessor.reportSubTask(subTask);
	}
	public void reportWorked(int work) {
		commandProcessor.reportWorked(work);
	}
	public boolean isOfInterest(AdministeredObjectAdapter artifact) {
		return commandProcessor.isOfInterest(artifact);
	}
	/**
	 * Registers the shared processor, not this model, as the adapter's listener, so callbacks
	 * about the adapter go straight to the processor.
	 */
	public void registerCMPAPIListener(AdministeredObjectAdapter aoAdapter) {
		aoAdapter.registerCMPAPIListener(commandProcessor);
	}
	public boolean isProcessingCMPNotification() {
		return commandProcessor.isProcessingCMPNotification();
	}
	
	public void reset(boolean evenTopology) {
		// With evenTopology true, every cached adapter is first told to deregister the processor,
		// passing true as the second argument. With false, adapters keep the processor registered,
		// and only response listening and the cache are reset.
		if (evenTopology) {
			// deregister the command processor from every cached adapter
			Enumeration elements = artifacts.elements();
			while( elements.hasMoreElements() ) {
				ArtifactAggregate aggregate = (ArtifactAggregate)elements.nextElement();
				aggregate.artifactAdapter.deregisterCMPAPIListener(commandProcessor, true);
			}
		}
		// no way to record commands anymore
		stopListeningToResponses();
		// Clearing comes last because the enumeration above needs the cached adapters; afterwards
		// every cache lookup misses until add is called again.
		artifacts.clear();
	}
	/**
	 * Returns the tuple Artifact Object Type / Artifact Object Id
	 * @param artifactAdapter an adapter, may be null
	 * @return a non null String
	 */
	private String getMappingTableKey(AdministeredObjectAdapter artifactAdapter) {
		// A null adapter, type string or UUID falls back to an empty part, so the key is never
		// null.
		String aoType = ""; // $NON-NLS-1$
		String aoId = ""; // $NON-NLS-1$
		if (artifactAdapter != null) {
			aoType = artifactAdapter.getArtifactObjectType().toString();
			if (aoType == null) {
				aoType = ""; // $NON-NLS-1$
			}
			// The adapter side uses getUUID, while the artifact overload below reads the "uuid"
			// edited property; both must hold the same value for a pair to be found from both
			// sides.
			aoId = artifactAdapter.getUUID();
			if (aoId == null) {
				aoId = ""; // $NON-NLS-1$
			}
		}
		return getMappingTableKey(aoType,aoId);
	}
	private String getMappingTableKey(IMBDAElement editedArtifact) {
		String aoType = ""; // $NON-NLS-1$
		String aoId = ""; // $NON-NLS-1$
		if (editedArtifact != null) {
			// this call should have equivalent implementation as the above one
			aoType = editedArtifact.getCMPAdapterType().toString();
			if (aoType == null) {
				aoType = ""; // $NON-NLS-1$
			}
			// this call should have equivalent implementation as the above one
			aoId = editedArtifact.getEditedProperty("uuid"); // $NON-NLS-1$
			if (aoId == null) {
				aoId = ""; // $NON-NLS-1$
			}
		}
		return getMappingTableKey(aoType,aoId);
	}
	private String getMappingTableKey(String aoType, String aoId) {
		// Joins type and id with a plus sign, so type "T" and id "u1" give "T+u1". String.valueOf
		// and append turn a null part into the text "null" rather than failing.
		StringBuffer key = new StringBuffer(String.valueOf(aoType));
		key.append("+"); // $NON-NLS-1$
		key.append(aoId);
		return key.toString();
	}
	/**
	 * The key comes from the adapter alone; the aggregate's edited artifact plays no part in it.
	 */
	private void addArtifactAggregate(AdministeredObjectAdapter artifactAdapter, ArtifactAggregate aggregate) {
		artifacts.put(getMappingTableKey(artifactAdapter),aggregate);
	}
	
	
	/**
	 * Adds the adapter and its edited artifact to the model's cache
	 * @param artifactAdapter
	 * 			A non null AdministeredObjectAdapter 
	 * @param editedArtifact
	 * 			A non null IMBDAElement
	 * 
	 */
	public void add(AdministeredObjectAdapter artifactAdapter,
				    IMBDAElement editedArtifact) {
		Trace.traceEnterMethod("CMPAOModel.add(...)");
		// Both arguments must be non-null; otherwise nothing is cached and only the enter and exit
		// traces are written.
		if ((artifactAdapter != null) &&
			(editedArtifact != null)) {
			ArtifactAggregate presentAggregate = (ArtifactAggregate) artifacts.get(getMappingTableKey(artifactAdapter));
			// A duplicate key is never replaced: the existing pair stays and an error is traced.
			if (presentAggregate != null) {
				Trace.traceError(new StringBuffer(getMappingTableKey(artifactAdapter)).append(" should not be present in the model's cache").toString());  // $NON-NLS-1$
			} else {
				Trace.traceInfo(new StringBuffer(getMappingTableKey(artifactAdapter)).append(" added to the model's cache").toString());  // $NON-NLS-1$
				ArtifactAggregate newAggregate = new ArtifactAggregate();
				newAggregate.editedArtifact = editedArtifact;
				newAggregate.artifactAdapter = artifactAdapter;
				addArtifactAggregate(artifactAdapter,newAggregate);
			}
		}		
		Trace.traceExitMethod("CMPAOModel.add(...)");
	} 

	public void remove(AdministeredObjectAdapter artifactAdapter,boolean inController) {
		Trace.traceEnterMethod("CMPAOModel.remove(...)");
		if (artifactAdapter != null) {
			ArtifactAggregate aggregate = (ArtifactAggregate) artifacts.get(getMappingTableKey(artifactAdapter));
			if (aggregate == null) {
				Trace.traceError(new StringBuffer(getMappingTableKey(artifactAdapter)).append(" should be present in the model's cache").toString());  // $NON-NLS-1$
			} else {
				// The adapter deregisters the processor before its entry is dropped, with
				// inController passed straight through. An adapter that is not cached only
				// produces an error trace.
				artifactAdapter.deregisterCMPAPIListener(commandProcessor, inController);
				artifacts.remove(getMappingTableKey(artifactAdapter));
				Trace.traceInfo(new StringBuffer(getMappingTableKey(artifactAdapter)).append(" removed from the model's cache").toString());  // $NON-NLS-1$
			}
		}
		Trace.traceExitMethod("CMPAOModel.remove(...)");
	}

	public AdministeredObjectAdapter getArtifactAdapterFor(IMBDAElement artifact) {
		// Looks only in this model's cache; call the two-argument form with true to fall back to
		// the controller.
		return getArtifactAdapterFor(artifact,false);
	}
	
	public AdministeredObjectAdapter getArtifactAdapterFor(IMBDAElement artifact,boolean lookInControler) {
		AdministeredObjectAdapter aoAdapter = null;
		if (artifact != null) {
			// A null CMP adapter type gives null with no trace; a null "uuid" property is also
			// turned into null by the lookup below.
			CMPArtifactObjectType aoType = artifact.getCMPAdapterType();
			if (aoType != null) {
				String aoId = artifact.getEditedProperty("uuid"); // $NON-NLS-1$
				aoAdapter = getArtifactAdapterFor(aoType.toString(),aoId,lookInControler);
			}
		}
		return aoAdapter;
	}
	
	protected AdministeredObjectAdapter getArtifactAdapterFor(String aoType, String aoId) {
		// should default to false
		return getArtifactAdapterFor(aoType,aoId,false);
	}
	
	protected AdministeredObjectAdapter getArtifactAdapterFor(String aoType,String aoId,boolean lookInControler) {
		AdministeredObjectAdapter aoAdapter = null;
		// A null type or id returns null and writes no trace.
		if ((aoType != null) && (aoId != null)) {		
			ArtifactAggregate aggregate = (ArtifactAggregate) artifacts.get(getMappingTableKey(aoType, aoId));
			if (aggregate != null) {
				aoAdapter = aggregate.artifactAdapter;
			} else {
				// The controller is consulted only when the caller asks for it and buffering mode
				// is off. An adapter found there is returned but not added to this model's cache.
				if (lookInControler && !isBufferingModeAllowed()) {
					// if buffering is allowed, the model should contain the element
					aoAdapter = artifactsControler.getAdapterFor(aoType,aoId);
					if (aoAdapter == null) {
						StringBuffer message = new StringBuffer("Element with type "); // $NON-NLS-1$
						message.append(aoType);
						message.append(" and "); // $NON-NLS-1$
						message.append("uuid ");  // $NON-NLS-1$
						message.append(aoId);
						message.append(" not found in the model's nor in controler's cache"); // $NON-NLS-1$
						Trace.traceMethodInfo("CMPAOModel.getArtifactAdapterFor", message.toString());  // $NON-NLS-1$						
					}
				} else {
					// Reached on a cache miss when the controller is not consulted; the miss is
					// traced as info, not as an error, and null is returned.
					StringBuffer message = new StringBuffer("Element with type "); // $NON-NLS-1$
					message.append(aoType);
					message.append(" and "); // $NON-NLS-1$
					message.append("uuid ");  // $NON-NLS-1$
					message.append(aoId);
					message.append(" not found in the model's cache"); // $NON-NLS-1$
					Trace.traceMethodInfo("CMPAOModel.getArtifactAdapterFor", message.toString());  // $NON-NLS-1$
				}
			}
		}
		return aoAdapter;
	}

	public IMBDAElement getEditedArtifactFor(AdministeredObjectAdapter artifactAdapter) {
		IMBDAElement artifact  = null;
		// A null or uncached adapter gives null.
		if (artifactAdapter != null) {
			ArtifactAggregate aggregate = (ArtifactAggregate) artifacts.get(getMappingTableKey(artifactAdapter));
			if (aggregate != null) {
				artifact = aggregate.editedArtifact;
			}
		}
		return artifact;
	}
	
	public IMBDAElement getEditedArtifactFor(String aoType, String aoId) {
		IMBDAElement artifact  = null;
		// aoType must be non-null. It is first mapped to one of the CMPArtifactObjectType
		// constants, and an unknown string gives null with no lookup. Otherwise the key is built
		// as in getMappingTableKey: a known type "T" with id "u1" looks up "T+u1".
		CMPArtifactObjectType artifactObjectType = CMPArtifactObjectType.getCMPArtifactObjectType(aoType);
		if (artifactObjectType != null) {
			StringBuffer key = new StringBuffer(String.valueOf(artifactObjectType.toString()));
			key.append("+"); // $NON-NLS-1$
			key.append(aoId);
			ArtifactAggregate aggregate = (ArtifactAggregate) artifacts.get(key.toString());
			if (aggregate != null) {
				artifact = aggregate.editedArtifact;
			}
		}
		return artifact;
	}
	/**
	 * Sets the adapter's properties in the edited artifact, then caches
	 * the pair and registers the command processor as the adapter's listener
	 *  
	 * @param editedArtifact 
	 * 			A non null IMBDAElement
	 * @param artifactAdapter
	 * 			A non null AdministeredObjectAdapter 	
	 */
	public void initEditedArtifact(IMBDAElement editedArtifact,AdministeredObjectAdapter artifactAdapter) throws CMPAPIPropertyNotInitializedException {
		Trace.traceEnterMethod("CMPAOModel.initEditedArtifact(...)");
		try {
			// Invalid arguments are only traced: no exception is thrown and nothing is cached. The
			// type check compares references, which holds because CMPArtifactObjectType values are
			// the fixed constants of that class.
			if (editedArtifact == null) {
				Trace.traceError("editedArtifact parameter should not be null");  // $NON-NLS-1$
			} else if (artifactAdapter == null) {
				Trace.traceError("artifactAdapter parameter should not be null");  // $NON-NLS-1$
			} else if (artifactAdapter.getArtifactObjectType() != editedArtifact.getCMPAdapterType()) {
				Trace.traceError("parameters should be the same type");  // $NON-NLS-1$
			} else {
				// setEditedProperties may throw when an agent property is missing. The finally
				// block still caches the pair and registers the listener, so a failed
				// initialisation leaves the pair cached and then passes the exception to the
				// caller. On a duplicate key, add keeps the old pair but the listener is still
				// registered.
				try {
					// puts the agent properties into the EA, throws an exception if an agent property is missing
					artifactAdapter.setEditedProperties(editedArtifact);
				} catch (CMPAPIPropertyNotInitializedException e) {
					throw e;
				} finally {
					this.add(artifactAdapter,editedArtifact);
					this.registerCMPAPIListener(artifactAdapter);
				}			
			}
		} catch (CMPAPIPropertyNotInitializedException e) {
			// Rethrown unchanged; the outer try exists so the exit trace is written on every path.
			throw e;
		} finally {
			Trace.traceExitMethod("CMPAOModel.initEditedArtifact(...)");
		}
	}
		
	
	/**
	 * Tell the adapter to retrieve its properties and set them in the
	 * Edited Artifact, which must be the one cached for the adapter
	 * 
	 * @param editedArtifact
	 * 			A non null IMBDAElement
	 * @param artifactAdapter
	 * 			A non null AdministeredObjectAdapter
	 */
	public void refreshEditedProperties(IMBDAElement editedArtifact, AdministeredObjectAdapter artifactAdapter) throws CMPAPIPropertyNotInitializedException {
		Trace.traceEnterMethod("CMPAOModel.refreshEditedProperties(...)");
		if (editedArtifact == null) {
			Trace.traceError("editedArtifact parameter should not be null");  // $NON-NLS-1$
		} else if (artifactAdapter == null) {
			Trace.traceError("artifactAdapter parameter should not be null");  // $NON-NLS-1$
		} else if (artifactAdapter.getArtifactObjectType() != editedArtifact.getCMPAdapterType()) {
			Trace.traceError("parameters should be the same type");  // $NON-NLS-1$
		} else {
			// The adapter must already be cached, and with this very artifact instance, compared
			// by reference; on any mismatch the properties are left untouched and an error is
			// traced.
			ArtifactAggregate aggregate = ((ArtifactAggregate) artifacts.get(getMappingTableKey(artifactAdapter)));
			if (aggregate == null) {
				Trace.traceError(new StringBuffer(getMappingTableKey(artifactAdapter)).append(" should be present in the model's cache").toString());  // $NON-NLS-1$
			} else {
				IMBDAElement oldEditedArtifact = aggregate.editedArtifact;
				if (aggregate.editedArtifact != editedArtifact) {
					Trace.traceError(new StringBuffer(String.valueOf(oldEditedArtifact.getEditedProperty("uuid"))).append(" should be the same as ").append(artifactAdapter.getUUID()).toString()); // $NON-NLS-1$
				} else {
					// Unlike initEditedArtifact, a CMPAPIPropertyNotInitializedException from here
					// propagates with no caching or registration step.
					artifactAdapter.setEditedProperties(editedArtifact);
				}
			}
		}
		
		Trace.traceExitMethod("CMPAOModel.refreshEditedProperties(...)");
	}

	
	/**
	 * Get the adapter from the Edited Artifact and 
	 * tell it to refresh its properties
	 * 
	 * @param editedArtifact
	 * 			A non null IMBDAElement
	 */
	public void refreshEditedArtifact(IMBDAElement editedArtifact) {
		// Uses the cache-only lookup, so an artifact not cached here is ignored without a message.
		AdministeredObjectAdapter artifactAdapter = getArtifactAdapterFor(editedArtifact);
		if (artifactAdapter != null) {
			try {
				// A CMPAPIProxyLoggedException from the refresh is shown to the user through the
				// message reporter, with the controller's connection parameters, and is not
				// rethrown.
				artifactAdapter.refresh();
			} catch (CMPAPIProxyLoggedException e) {
				CMPMessageReporter.getInstance().displayError(e, artifactsControler.connectionParameters);
			}
		}
	}

	public void registerCMPConnectionListener() {
		// Registers the same processor with the controller, so connection events and adapter
		// callbacks share one listener.
		artifactsControler.registerCMPConnectionListener(commandProcessor);
	}
	public boolean receivesNotifications() {
		// Constant true: this model takes notifications in every state.
		return true;
	}
	

}

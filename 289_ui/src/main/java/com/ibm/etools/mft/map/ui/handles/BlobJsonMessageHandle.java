package com.ibm.etools.mft.map.ui.handles;

import com.ibm.broker.rest.Parameter;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.predefined.PredefinedMessage;
import com.ibm.etools.mft.map.predefined.PredefinedMessageCollection;
import com.ibm.etools.mft.map.ui.util.JsonUIUtils;
import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * MessageHandle for JSON REST API input or output message created using the predefined BLOB message
 * with additional processing to encode a Json operation with path parameters and query parameters.
 *
 */

public class BlobJsonMessageHandle extends MessageHandle
		implements MessageHandle.IAddedProcessingMessageHandler {
	
	/** Name of operation for the JSON REST API operation */
	private String operationName;
	private IProject project;
	private List<Parameter> pathAndQueryParameters;
	
	/**
	 * Returns MessageHandle for Json REST API operation with a predefined REST API input or REST API output
	 * message.
	 * 
	 * @param operationName - name of the operation to which the message handle the corresponds to the input or
	 *    	output.  This can be base_path, operation endpoint ("{base_path}/..."), or 
	 *    	"$invoke" - (see com.ibm.etools.mft.map.predefined.JSONUtils)
	 * @return MessageHandle based on the predefined BLOB message, or null if there is none
	 */
	public static BlobJsonMessageHandle getBlobJsonMessageHandle(String operationName, IProject project, List<Parameter> pathAndQueryParameters) {
		BlobJsonMessageHandle result = null;
		
		// Get predefined messages from MSL
		for (PredefinedMessage msg : (Collection<PredefinedMessage>) (Collection) PredefinedMessageCollection.instance().getPredefinedMessages()) {
			if (msg.getSimpleName().equals("BLOB")) {
				result = new BlobJsonMessageHandle(msg, operationName, project, pathAndQueryParameters);
				break;
			}
		}
		return result;
	}
	
	private BlobJsonMessageHandle(PredefinedMessage msg, String operationName, IProject project, List<Parameter> pathAndQueryParameters) {
		super(msg);
		this.operationName = operationName;
		this.project = project;
		this.pathAndQueryParameters = pathAndQueryParameters;
		// The handle registers itself as its own additional information, so the message framework
		// calls additionalProcessing on it.
		setAdditionalInformation(this);
	}

	/**
	 * Always returns null; the work is the operation name encoding, REST API task and path and
	 * query parameters added to the designator.
	 */
	public CastDesignator additionalProcessing(MappingRoot root, DeclarationDesignator designator, List<MappingDesignator> createdDesignators) {
		// set deliver on root to false, do additional processing without delivery
		boolean oldDeliver = root.eDeliver();
		CastDesignator result = null;
		try {
			// Notification is switched off while the designator is changed and restored in
			// finally, even if a step throws.
			root.eSetDeliver(false);
	        // Encode operation name structure into Json predefined message
	        String operation = this.operationName;
	        JsonUIUtils.encodeOperationName(designator, operation);
	        
	        ResourceSet rsc = root.eResource() != null ? root.eResource().getResourceSet() : null;
    		JsonUIUtils.addRestApiTask(designator, operation);
    		JsonUIUtils.addPathAndQueryParameters(designator, operation, pathAndQueryParameters);
		} finally {
			root.eSetDeliver(oldDeliver);
		}
		return result;
	}
}

package com.ibm.etools.mft.map.ui.handles;

import com.ibm.broker.rest.Parameter;
import com.ibm.etools.mft.map.api.json.json2xsdUtils;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.ui.util.JsonUIUtils;
import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * MessageHandle for JSON REST API input or output message.
 *
 */
public class JSONRestApiMessageHandle extends JSONMessageHandle {
	
	/** Name of operation for the JSON REST API operation */
	private String operationName;
	
	/** Path and query parameters for the JSON REST API operation */ 
	private List<Parameter> pathAndQueryParameters;
	
	/**
	 * Creates MessageHandle for a JSON REST API input or output message.
	 * 
	 * @param project - IProject for resources
	 * @param simpleName - simple name of the message
	 * @param contentHandle - concrete XSDNamedComponent
	 * @param kind - kind of the message (input or output)
	 * @param xmlSchemaOwner - file for the schema/json document
	 * @param targetNamespace - namespace
	 * @param operationName - name of the operation to which the message corresponds.  This can be base_path,
	 *     operation endpoint ("{base_path}/..."), or "$invoke"
	 * @param pathAndQueryParameters - the path and query parameters of the operation
	 */
	public JSONRestApiMessageHandle(IProject project, String simpleName,
			XSDNamedComponent contentHandle, MessageKind kind,
			String xmlSchemaOwner, String targetNamespace,
			String operationName, List<Parameter> pathAndQueryParameters) {
		// This constructor chains through the operation-name constructor, so both the operation
		// name and the parameters get set.
		this(project, simpleName, contentHandle, kind, xmlSchemaOwner, targetNamespace, operationName);
		this.pathAndQueryParameters = pathAndQueryParameters;
	}
	
	/**
	 * Creates MessageHandle for a JSON REST API input or output message.
	 * 
	 * @param project - IProject for resources
	 * @param simpleName - simple name of the message
	 * @param contentHandle - concrete XSDNamedComponent
	 * @param kind - kind of the message (input or output)
	 * @param xmlSchemaOwner - file for the schema/json document
	 * @param targetNamespace - namespace
	 * @param operationName - name of the operation that the message handle the corresponds to the input or
	 *    	output.  This can be base_path, operation endpoint ("{base_path}/..."), or 
	 *    	"$invoke" - (see com.ibm.etools.mft.map.predefined.JSONUtils)
	 */
	public JSONRestApiMessageHandle(IProject project, String simpleName,
			XSDNamedComponent contentHandle, MessageKind kind,
			String xmlSchemaOwner, String targetNamespace,
			String operationName) {
		this(project, simpleName, contentHandle, kind, xmlSchemaOwner, targetNamespace);
		this.operationName =  operationName;
	}

	
	/**
	 * Creates MessageHandle for a JSON REST API input or output message.
	 * 
	 * @param project - IProject for resources
	 * @param simpleName - simple name of the message
	 * @param contentHandle - concrete XSDNamedComponent
	 * @param kind - kind of the message (input or output)
	 * @param schemaOwner - file for the schema/json document
	 * @param xmlNamespace - namespace
	 */
	public JSONRestApiMessageHandle(IProject project, String simpleName, XSDNamedComponent contentHandle, MessageKind kind,
			String schemaOwner, String xmlNamespace) {
		super(project, simpleName, contentHandle, kind, schemaOwner, xmlNamespace);
	}

	public CastDesignator additionalProcessing(MappingRoot root, DeclarationDesignator declaration, List<MappingDesignator> newMappings) {
		// set deliver on root to false, do additional processing without delivery
		boolean oldDeliver = root.eDeliver();
		CastDesignator result = null;
		try {
			root.eSetDeliver(false);
			result = super.additionalProcessing(root, declaration, newMappings);
			// Encode operation name structure into Json predefined message
			JsonUIUtils.encodeOperationName(declaration, this.operationName);
			if (this.addedDesignator != null) {
				this.addedDesignator.setDerivedFrom("MB:JSON_schema_in_swagger_document");
			}

			JsonUIUtils.addRestApiTask(declaration, this.operationName);
	        JsonUIUtils.addPathAndQueryParameters(declaration, this.operationName, this.pathAndQueryParameters);
		} finally {
			root.eSetDeliver(oldDeliver);
		}
		return result;
	}

	/**
	 * True only when there is at least one path or query parameter; null or empty lists give
	 * false.
	 */
	public boolean requiresLocalEnvironmentFolder() {
		if (this.pathAndQueryParameters != null && this.pathAndQueryParameters.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	protected XSDSchema getXMLSchemaFromJSONSchema(ResourceSet rsrcSet) {
		// The converted schema comes from the project's swagger document and does not use the
		// message's own schema owner.
		return json2xsdUtils.getSchemaFromSwaggerDocument(getProject().getName(), null, rsrcSet);
   	}
	
	protected String getEncodingForDataTypeCast(boolean isInputMessage) {
    	// The request value is used for input messages and the response value for output messages.
    	String deriveFromValue = isInputMessage ? "MB:JSON_operation_request" : "MB:JSON_operation_response";
    	return deriveFromValue;
    }
}

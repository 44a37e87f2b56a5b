package com.ibm.etools.swagger.rest.api.ui.validation;

import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;
import com.ibm.etools.webtools.json.internal.core.model.JSONArray;
import com.ibm.etools.webtools.json.internal.core.model.JSONBoolean;
import com.ibm.etools.webtools.json.internal.core.model.JSONElement;
import com.ibm.etools.webtools.json.internal.core.model.JSONObject;
import com.ibm.etools.webtools.json.internal.core.model.JSONString;
import com.ibm.etools.webtools.json.internal.core.syntax.Parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.StringTokenizer;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationEvent;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * Recursively validate swagger object
 * 
 */
public class SwaggerValidator extends AbstractValidator {
	ArrayList<String> _uniqueOperationId;
	public static final String SWAGGER_VALIDATOR_MARKER = "com.ibm.etools.restapi.documentation.swagger.ui.SwaggerValidatorMarker";  //$NON-NLS-1$
	private IResource _res;
	private ValidationResult _result;

	/**
	 * Contains elements and values from the parameter object description in the
	 * Swagger 2.0 Specification
	 */
	protected class ParameterObjectState{	
		JSONElement _nameObj = null;
		JSONElement _inObj = null;
		JSONElement _schemaObj = null;
		JSONElement _allowEmptyObj = null;
		JSONElement _reqObj = null;
		JSONElement _collectionFormatObj = null;
		JSONElement _refObj = null;
		boolean _hasNonBodyField = false;		
		
		protected void setNameObject(JSONElement obj){
			_nameObj = obj;
		}
		
		protected void setInObject(JSONElement obj){
			_inObj = obj;
		}
		
		protected void setSchemaObject(JSONElement obj){
			_schemaObj = obj;
		}
		
		protected void setAllowEmptyValueObject(JSONElement obj){
			_allowEmptyObj = obj;
		}
		
		protected void setRequiredObject(JSONElement obj){
			_reqObj = obj;
		}
		
		protected void setHasNonBodyField(boolean flag){
			_hasNonBodyField = flag;
		}

		protected void setCollectionFormatObject(JSONElement obj){
			_collectionFormatObj = obj;
		}
		
		protected void setRefObj(JSONElement obj){
			_refObj = obj;
		}
		
		
		protected boolean getHasNonBodyField(){
			return _hasNonBodyField;
		}
		
		protected JSONElement getNameObject(){
			return _nameObj;
		}
		
		protected JSONElement getInObject(){
			return _inObj;
		}
		
		protected JSONElement getSchemaObject(){
			return _schemaObj;
		}
		
		protected JSONElement getAllowEmptyValueObject(){
			return _allowEmptyObj;
		}
		
		protected JSONElement getRequiredObject(){
			return _reqObj;
		}
		
		protected JSONElement getCollectionFormatObject(){
			return _collectionFormatObj;
		}
		
		protected JSONElement getRefObject(){
			return _refObj;
		}
	}
	
	
	public ValidationResult validate(ValidationEvent event,
			ValidationState state, IProgressMonitor monitor) {
		_uniqueOperationId = new ArrayList<String>();
		_result = new ValidationResult();
		_res = event.getResource();

		JSONObject model = null;
		Parser parser = new Parser();
		ITextFileBufferManager manager= FileBuffers.getTextFileBufferManager();
		IPath path= _res.getFullPath();
		try {
			_res.deleteMarkers(SWAGGER_VALIDATOR_MARKER , true, IResource.DEPTH_ZERO);
			manager.connect(path, LocationKind.IFILE, null);
			ITextFileBuffer buffer= manager.getTextFileBuffer(path, LocationKind.IFILE);
			if (buffer != null) {
				String s = buffer.getDocument().get();
				if (s.length() > 0) {
					char[] contents = s.toCharArray();
					model = (JSONObject) parser.parse(contents);
					validateTopLevelElements(model.getPairs());
					validateElementsInObjects(model.getPairs());
				}
			}
			manager.disconnect(path, LocationKind.IFILE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return _result;
	}

	/**
	 * Validate for required fields at top-level document elements.
	 * 
	 * @param elements
	 *            - list of JSON elements at the top level.
	 */
	private void validateTopLevelElements(List<JSONElement> elements) {
		Iterator<?> elemIter = elements.iterator();
		boolean hasSwagger = false;
		boolean hasInfo = false;
		boolean hasPaths = false;

		while (elemIter.hasNext()) {
			JSONElement elementNode = (JSONElement) elemIter.next();
			String nodeName = elementNode.getName();
			
			if (nodeName.equals("\"swagger\"")){ //$NON-NLS-1$
				hasSwagger = true;
				if (!elementNode.getValue().equals("\"2.0\"")){ //$NON-NLS-1$
					_result.add(setErrorMarker(SwaggerUIMessages.SwaggerWrongVersion,
									elementNode.getLineNumber()));
				}
			}
			if (nodeName.equals("\"info\"")) //$NON-NLS-1$
				hasInfo = true;
			if (nodeName.equals("\"paths\"")) //$NON-NLS-1$
				hasPaths = true;
		}
		
		if (!hasSwagger)
			_result.add(setErrorMarker(SwaggerUIMessages.SwaggerRequired, 2)); 	
		 if (!hasInfo)
			_result.add(setErrorMarker(SwaggerUIMessages.InfoRequired, 2)); 
		 if (!hasPaths)
			_result.add(setErrorMarker(SwaggerUIMessages.PathsRequired, 2)); 		
	}

	/**
	 * Set an error marker on the line specified.
	 * 
	 * @param validationMessage
	 *            - validation message to display
	 * @param lineNumber
	 *            - line number for validation error
	 * @return message with type set to
	 *         com.ibm.etools.restapi.documentation.swagger.ui.SwaggerValidatorMarker
	 */
	private ValidatorMessage setErrorMarker(String validationMessage,
			int lineNumber) {
		ValidatorMessage msg = ValidatorMessage.create(validationMessage, _res);
		msg.setType(SWAGGER_VALIDATOR_MARKER);
		msg.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		msg.setAttribute(IMarker.LINE_NUMBER, lineNumber);

		return msg;
	}

	/**
	 * Recursively validate elements for various swagger 2.0 objects.
	 * Descriptions of these objects can be found at the <a
	 * href='https://github.com/swagger-api/swagger-spec/blob/master/versions/2.0.md#patterned-fields-1'
	 * target=”_blank”>Swagger 2.0 Specification</a>.
	 * 
	 * Validations:
	 * <ul>
	 * <li><em>info</em> object</li>
	 * <ul>
	 * <li><em>title</em> and <em>version are required</ul>
	 * <li><em>externalDocs</em> object</li>
	 * <ul>
	 * <li><em>url</em> is required</ul>
	 * <li><em>license</em> object</li>
	 * <ul>
	 * <li><em>name</em> is required</ul>
	 * <li><em>basePath</em> value must start with a forward slash</li>
	 * <li><em>host</em> can not represent a path and can only have a numeric
	 * port component</li>
	 * <li><em>schemes</em> it member must be either "http", "https", "ws", or
	 * "wss"</li>
	 * <li><em>tags</em> name must be unique</li>
	 * <li><em>consumes</em> and <em>produces</em> must be valid MIME type and
	 * subtype</li>
	 * <li><em>responses</em> must be defined</li>
	 * <li><em>responses</em> description is required</li>
	 * <li><em>responses</em> key must be a valid HTTP code</li>
	 * <li><em>responses</em> "default" is valid</li>
	 * <li><em>operationId</em> must be unique</li>
	 * <li><em>parameters</em> object</li>
	 * <ul>
	 * <li><em>name</em> field is required</li>
	 * <li><em>in</em> field is required</li>
	 * <li><em>in</em> value must be "query" , "header" , "path" , "formData" or
	 * "body"</li>
	 * <li><em>in</em> value must be unique - name and the location
	 * <li><em>required</em> field must be true for "path" type</li>
	 * <li>path variable matches a parameter "path" type</li>
	 * <li>schema field is required for body type</li>
	 * <li>schema field is not allowed for the non-body type</li>
	 * <li>allowEmptyValue must be used only for query and formData</li>
	 * <li>there must be only one body parameter</li>
	 * <li>only one of "formData" or "body" is allowed</li>
	 * </ul>
	 * <li><em>headers</em> object</li>
	 * <ul>
	 * <li>a type value must be "string" , "number" , "integer" , "boolean" ,
	 * "array" or for a <em>formData</em> - "file"</li>
	 * <li>a "file" type is only for <em>formData</em></li>
	 * </ul>
	 * <li><em>items</em> object</li>
	 * <ul>
	 * <li>a type value must be "string" , "number" , "integer" , "boolean" ,
	 * "array" or for a <em>formData</em> - "file"</li>
	 * <li>a "file" type is only for <em>formData</em></li>
	 * </ul>
	 * <li>default collectionFormat, value not specified, uses "csv"</li>
	 * <ul>
	 * <li>collectionFormat must be "csv" , "ssv" , "tsv" , or "pipes" for
	 * headers and items</li>
	 * <li>collectionFormat "multi" is only valid for <em>formData</em> and
	 * <em>query</em></li>
	 * </ul>
	 * </ul>
	 * </ul>
	 * 
	 */
	private void validateElementsInObjects(List<JSONElement> elements) {
		Iterator<JSONElement> elemIter = elements.iterator();

		while (elemIter.hasNext()) {
			JSONElement elementNode = (JSONElement) elemIter.next();
			String nodeName = elementNode.getName();
			JSONElement parentNode = elementNode.getParent();
			boolean isTopLevel;

			// Element names and string values from the parser keep their JSON quotes, so every
			// comparison in this class is against a quoted literal such as "\"info\"". An element
			// counts as top level when it has no parent, or its parent is the root object itself.
			if (parentNode == null || parentNode.getParent() == null)
				isTopLevel = true;
			else
				isTopLevel = false;

			// Schema definitions are skipped entirely, so names like "parameters" or "responses"
			// inside them are never validated as operation fields.
			if (nodeName.equals("\"definitions\"")) { //$NON-NLS-1$
				continue;
			}

			// Only the root "info" is validated as an Info Object; a nested field that happens to
			// be named "info" falls through to the generic recursion at the end.
			if (nodeName.equals("\"info\"") && isTopLevel) { //$NON-NLS-1$
				validateInfoObject(elementNode);
			} else if (nodeName.equals("\"tags\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONArray) {
					Iterator<JSONElement> tagObjIter = ((JSONArray) elementNode)
							.getElements().iterator();
					// Tag names are collected per "tags" array, so duplicates are only reported
					// within the same array.
					ArrayList<String> uniqueTagNames = new ArrayList<String>();
					while (tagObjIter.hasNext()) {
						JSONElement tagObj = (JSONElement) tagObjIter.next();
						if (tagObj instanceof JSONObject) {
							if (!hasRequiredField("\"name\"", ((JSONObject) tagObj) //$NON-NLS-1$
									.getPairs())) {
								 _result.add(setErrorMarker(SwaggerUIMessages.TagNameRequired, tagObj.getLineNumber())); 								
							} else {
								validateUniqueTagName(
										((JSONObject) tagObj).getPairs(),
										uniqueTagNames);
							}
							// Recursion into each tag object still runs when the name is missing,
							// so its externalDocs is checked either way.
							validateElementsInObjects(((JSONObject) tagObj).getPairs());
						}
					}
				}
			} else if (nodeName.equals("\"externalDocs\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONObject) {
					if (!hasRequiredField("\"url\"", ((JSONObject) elementNode) //$NON-NLS-1$
							.getPairs()))
						 _result.add(setErrorMarker(SwaggerUIMessages.ExternalDocURLRequired, elementNode.getLineNumber())); 
				}
			} else if (nodeName.equals("\"license\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONObject) {
					if (!hasRequiredField("\"name\"", ((JSONObject) elementNode) //$NON-NLS-1$
							.getPairs()))
						 _result.add(setErrorMarker(SwaggerUIMessages.LicenseNameRequired, elementNode.getLineNumber())); 
				}
			} else if (nodeName.equals("\"basePath\"") && isTopLevel) { //$NON-NLS-1$
				if (elementNode instanceof JSONString) {
					String basePathString = ((JSONString) elementNode)
							.getValue();
					// The value still carries its leading quote, so "\"/" checks that the unquoted
					// text starts with a slash; for example "/v1" passes and "v1" is flagged.
					if (basePathString != null
							&& !basePathString.startsWith("\"/")) //$NON-NLS-1$
						 _result.add(setErrorMarker(SwaggerUIMessages.BasePathMustStartWithSlash, 
								elementNode.getLineNumber())); 
				}

			} else if (nodeName.equals("\"host\"") && isTopLevel) { //$NON-NLS-1$
				if (elementNode instanceof JSONString) {
					String hostValue = ((JSONString) elementNode).getValue();
					if (hostValue != null) {
						// Quotes are stripped first so the checks below look at the raw host text.
						hostValue = removeQuotes(hostValue);
						if (hostValue.contains("/")) //$NON-NLS-1$
							 _result.add(setErrorMarker(SwaggerUIMessages.InvalidHostName, elementNode.getLineNumber()));						
						else if (hostValue.indexOf(":") >= 0) { //$NON-NLS-1$
							// Only the text after the first colon is tested, and only its first
							// token must be an int; for example "api.example.com:8080" passes and
							// "host:abc" is flagged.
							String rightSubString = hostValue.substring(hostValue.indexOf(":") + 1); //$NON-NLS-1$
							Scanner scan = new Scanner(rightSubString);
							if (scan.hasNextInt() == false)
								 _result.add(setErrorMarker(SwaggerUIMessages.InvalidHostName, elementNode.getLineNumber()));
							scan.close();
						}
					}
				}
			} else if (nodeName.equals("\"schemes\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONArray) {
					Iterator<JSONElement> schemeIter = ((JSONArray) elementNode)
							.getElements().iterator();
					while (schemeIter.hasNext()) {
						JSONElement schemeValue = (JSONElement) schemeIter
								.next();
						if (schemeValue instanceof JSONString) {
							String value = ((JSONString) schemeValue)
									.getValue();
							if (!isValidSchemesValue(value))
								 _result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.SchemesMustHaveValidValue, value), schemeValue.getLineNumber())); 
						}
					}
				}
			} else if (nodeName.equals("\"consumes\"") //$NON-NLS-1$
					|| nodeName.equals("\"produces\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONArray) 
					validateMimeTypeSyntax((JSONArray) elementNode);				
			} else if (nodeName.equals("\"paths\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONObject) 
					validateElementsInObjects(((JSONObject) elementNode).getPairs());				
			} else if (nodeName.equals("\"responses\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONObject) {
					List<JSONElement> responses = ((JSONObject) elementNode).getPairs();
					// An empty responses object and one whose only keys are vendor extensions both
					// produce MissingResponseObject: the first here, the second through the
					// validResponse count.
					if (responses.isEmpty())
						 _result.add(setErrorMarker(SwaggerUIMessages.MissingResponseObject, elementNode.getLineNumber())); 
					else {
						Iterator<JSONElement> respIter = responses.iterator();
						int validResponse = 0;
						while (respIter.hasNext()) {
							JSONElement response = (JSONElement) respIter
									.next();
							if (response instanceof JSONObject) {
								if (isValidResponseObject((JSONObject) response)) {
									// Only keys accepted by isValidResponseObject count toward
									// validResponse; "x-" extension keys are neither counted nor
									// flagged.
									validResponse++;
									// check for description field
									if (!hasRequiredField( "\"description\"",  //$NON-NLS-1$
												((JSONObject) response).getPairs())) {										
										 _result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ResponsesDescriptionRequired, response.getName()), response.getLineNumber())); 								
									}
								} else if (!response.getName().startsWith("\"x-")) { //$NON-NLS-1$									
									 _result.add(setErrorMarker(SwaggerUIMessages.InvalidResponseObject, response.getLineNumber())); 
								}
							}
						}
						if (validResponse == 0) {							
							_result.add(setErrorMarker(SwaggerUIMessages.MissingResponseObject, elementNode.getLineNumber())); 
						}
						// Recursion runs after the response keys are checked, so the nested
						// response objects are then visited for headers, schemas and so on.
						validateElementsInObjects(((JSONObject) elementNode).getPairs());
					}
				}
			} else if (isOperationObject(nodeName)) {
				if (elementNode instanceof JSONObject) {					
					List<JSONElement> operationFields = ((JSONObject)elementNode).getPairs();
					// An operation without a "responses" field is reported against the operation
					// name, for example "get".
					boolean hasResponse = hasRequiredField("\"responses\"", operationFields); //$NON-NLS-1$
					if (!hasResponse) {
						 _result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ResponsesRequired, elementNode.getName()), elementNode.getLineNumber())); 
					}
					validateElementsInObjects(((JSONObject) elementNode).getPairs());
				}
			} else if (nodeName.equals("\"operationId\"")) { //$NON-NLS-1$

				if (elementNode instanceof JSONString) {
					String value = ((JSONString) elementNode).getValue();
					// The operation id list lives on the instance and is reset in validate, so
					// duplicate detection spans the whole document, not just one path.
					if (_uniqueOperationId.contains(value))
						 _result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.DupOperationIds, value), elementNode.getLineNumber())); 						
					else
						_uniqueOperationId.add(value);
				}
			} else if (nodeName.equals("\"parameters\"")) { //$NON-NLS-1$
				Iterator<JSONElement> iter;
				List<JSONElement> paramObjs;

				// Parameters may appear as an array (operation or path level) or as an object of
				// named parameters (top-level "parameters"); anything else ends this loop early.
				if (elementNode instanceof JSONArray) {
					iter = ((JSONArray) elementNode).getElements().iterator();
					paramObjs = ((JSONArray) elementNode).getElements();
				} else if (elementNode instanceof JSONObject) {
					iter = ((JSONObject) elementNode).getPairs().iterator();
					paramObjs = ((JSONObject) elementNode).getPairs();
				} else
					return;

				// Body and formData counts are computed across the whole list before the
				// per-parameter checks run.
				validateBodyParameters(paramObjs, elementNode);
				JSONElement paramObj = null;

				// Maps each parameter name to its "in" value, so the same name is allowed in a
				// different location; for example id in path and id in query are both kept.
				HashMap<String, String> uniqueParamNames = new HashMap<String, String>();
				List<String> pathParams = new ArrayList<String>();
				while (iter.hasNext()) {
					paramObj = iter.next();
					if (paramObj instanceof JSONObject) {
						JSONObject param = (JSONObject) paramObj;
						validateParameterObject(param, uniqueParamNames);
						// Path parameter names are collected unquoted so they can be compared with
						// the unquoted variables taken from the path template.
						if (isPathParam(param)) {
							String paramName = getParamName(param);
							if (paramName != null) {
								pathParams.add(removeQuotes(paramName));
							}
						}
						validateElementsInObjects(((JSONObject) paramObj)
								.getPairs());
					}
				}
				// paramObj is the last element seen in the loop; it is used only to locate the
				// enclosing path item, so any object in the list would do.
				if (paramObj != null && paramObj instanceof JSONObject) {
					JSONElement pathItemObject = getPathItemObject((JSONObject) paramObj);
					validateMissingPathParameterDefinition(pathItemObject,
							pathParams);
				}
			} else if (nodeName.startsWith("\"headers\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONObject) {

					Iterator<JSONElement> headerIter = ((JSONObject) elementNode)
							.getPairs().iterator();

					while (headerIter.hasNext()) {
						JSONElement header = (JSONElement) headerIter.next();

						// don't need to check the elements of the
						// header items, just call to validate the fields
						validateHeaderItemsParameterFields(header, null);
					}
					validateElementsInObjects(((JSONObject) elementNode)
							.getPairs());
				}
			} else if (nodeName.startsWith("\"items\"")) { //$NON-NLS-1$
				// don't need to check the elements of the
				// header items, just call to validate
				validateHeaderItemsParameterFields(elementNode, null);
				// The recursion then reaches nested "items" entries, so arrays of arrays are
				// validated at each level.
				validateElementsInObjects(((JSONObject) elementNode).getPairs());
			} else if (nodeName.startsWith("\"/") || nodeName.startsWith("\"x-")) { //$NON-NLS-1$ //$NON-NLS-2$
				// Keys starting with "/" or "x-" are only descended into when they sit directly
				// under "paths"; elsewhere such keys are ignored.
				String parentName = (elementNode.getParent()).getName();

				if (parentName != null && parentName.equals("\"paths\"") //$NON-NLS-1$
						&& elementNode instanceof JSONObject) {
					validateElementsInObjects(((JSONObject) elementNode)
							.getPairs());
				}
			} else if (elementNode instanceof JSONObject) {
				validateElementsInObjects(((JSONObject) elementNode).getPairs());
			}
		}
	}

	/**
	 * Counts body and formData parameters in one list; more than one body, or body mixed with
	 * formData, is reported once against the list itself.
	 */
	private void validateBodyParameters(List<JSONElement> parameters, JSONElement parent){
		Iterator<JSONElement> iter = parameters.iterator();
		int bodyCount = 0;
		int formDataCount = 0;
		
		while (iter.hasNext()){
			JSONElement p = iter.next();
			if (p instanceof JSONObject) {
				List<JSONElement> children = ((JSONObject)p).getPairs();
				ParameterObjectState pos = getParameterState(children);
				
				// Reference parameters have no visible "in" value here, so they are not counted.
				if (pos.getRefObject() != null) // ignore $ref, handle separately
					continue;
				
				JSONElement inObj = pos.getInObject();
				if (inObj != null){
					String inValue = inObj.getValue();
					if (inValue != null){
						if (inValue.equals("\"body\"")) //$NON-NLS-1$
							bodyCount++;
						else if (inValue.equals("\"formData\"")) //$NON-NLS-1$
							formDataCount++;
					}
				}
			}
		}
		if (bodyCount > 1)
			_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ParameterOnlyOneBodyParameterAllowed, parent.getName()), parent.getLineNumber()));
		// A single body parameter alongside any formData parameter is enough to trigger this
		// error.
		if (bodyCount >= 1 && formDataCount >= 1)
			_result.add(setErrorMarker(SwaggerUIMessages.ParameterFormDataAndBodyNotAllowed, parent.getLineNumber()));
		
	}
	/***
	 * Search for can operation object names based on 
	 * version 2.0 of the Swagger Specification
	 * 
	 * I.E. get, put, post, delete, etc
	 * @param nodeName name to check 
	 * @return true if one of the operation object names
	 */
	private boolean isOperationObject(String nodeName){
		// Matches the quoted operation keys; "patch" is not among them, so a patch object is
		// walked only by the generic recursion and gets no "responses" check.
		if (nodeName != null && (
				nodeName.equals("\"get\"") // //$NON-NLS-1$
				|| nodeName.equals("\"put\"") //$NON-NLS-1$
				|| nodeName.equals("\"post\"") //$NON-NLS-1$
				|| nodeName.equals("\"delete\"") //$NON-NLS-1$
				|| nodeName.equals("\"options\"") //$NON-NLS-1$
				|| nodeName.equals("\"head\"") //$NON-NLS-1$
				|| nodeName.equals("\"options\"") //$NON-NLS-1$
				)) {
			return true;
		}
		
		return false;
	}
	
	/***
	 * For each parameter check these required field based on 
	 * the 2.0 Swagger Specification:
	 * 
	 * Name field is required, In field is required and is a value from the
	 * list (query,header,path,formData,body)
	 * 
	 * @param param Parameter object
	 * @param uniqeParams list of parameters: name -> in					
	 */
	private void validateParameterObject(JSONObject param, HashMap<String, String> uniqeParams){
		// Checks are nested: without a name no "in" checks run, and without an "in" no uniqueness
		// or location checks run, so at most one of those two errors is reported.
		List<JSONElement> children = param.getPairs();
		ParameterObjectState pos = getParameterState(children);
		
		
		// $ref is object defined in Reference Object and only presence
		// validation is applied to it
		if (pos.getRefObject() != null)
			return;
		
		if (pos.getNameObject() == null){
			_result.add(setErrorMarker(SwaggerUIMessages.ParameterNameRequired, param.getLineNumber()));
		} else {
			JSONElement inObject = pos.getInObject();
			if (inObject == null)
				_result.add(setErrorMarker(SwaggerUIMessages.ParameterInRequired, param.getLineNumber()));
			else {
				String inValue = inObject.getValue();
							
				if (inValue != null){
					// check for unique name and "in" value
					String key = pos.getNameObject().getValue();
					if (key != null){
						String in = uniqeParams.get(key);

						// A duplicate is only the same name with the same "in" value; on a
						// different "in" the map entry is overwritten with the newer location.
						if (in != null && in.equals(inValue)){
							_result.add(setErrorMarker(SwaggerUIMessages.DupParameterNames, param.getLineNumber()));
						} else {
							// not a duplicate add value
							uniqeParams.put(key, inValue);
						}
					}
					
					// Path parameters must also pass the non-body checks below, because "\"path\""
					// appears in that list too.
					if (inValue.equals("\"path\"")) { //$NON-NLS-1$
						JSONElement nameObject = pos.getNameObject();
						validatePathParam(param, nameObject.getValue(), nameObject, pos.getRequiredObject());
					}
					
					if (inValue.equals("\"body\"")) { //$NON-NLS-1$
						if (pos.getSchemaObject() == null)
							_result.add(setErrorMarker(SwaggerUIMessages.ParameterInBodyMustHaveSchema, param.getLineNumber()));
						
						// Body parameters may not carry the simple-type fields collected in
						// getParameterState, such as "type" or "minimum".
						if (pos.getHasNonBodyField())
							_result.add(setErrorMarker(SwaggerUIMessages.BodyParameterHasInvalidFields, param.getLineNumber()));
						
					} else if (inValue.equals("\"query\"") //$NON-NLS-1$
							|| inValue.equals("\"header\"") //$NON-NLS-1$
							|| inValue.equals("\"path\"") //$NON-NLS-1$
							|| inValue.equals("\"formData\"")){ //$NON-NLS-1$
						
							
						// additional check for query, header, path, or formData
						validateHeaderItemsParameterFields(inObject.getParent(), inValue);
						
						JSONElement schemaObj = pos.getSchemaObject();
						if (schemaObj != null)
							_result.add(setErrorMarker(
									NLS.bind(SwaggerUIMessages.NonBodyParametersHasInvalidSchema, inValue), 
									schemaObj.getLineNumber()));							
						
						if (pos.getAllowEmptyValueObject() != null){
							if  (!inValue.equals("\"query\"") && !inValue.equals("\"formData\"")) //$NON-NLS-1$ //$NON-NLS-2$
								_result.add(setErrorMarker(
										SwaggerUIMessages.ParameterAllowEmptyValueForFormDataAndQuery, 
										pos.getAllowEmptyValueObject().getLineNumber()));
						}
					} else {
						// Any "in" value outside the five known locations is reported on the "in"
						// field.
						_result.add(setErrorMarker(SwaggerUIMessages.ParameterInMandatoryValues, inObject.getLineNumber()));
					}
				}
			}
		}
	}
	
	
	/**
	 * inValue null means the field belongs to a header or items object, where "multi" is never
	 * allowed; otherwise "multi" is allowed only for query and formData. A missing
	 * collectionFormat is never reported, since csv is the default.
	 */
	private void validateCollectionFormat(JSONElement collectionFormatObj, String inValue){
		String cfValue = collectionFormatObj.getValue();
		if (cfValue != null){
			// valid values - csv (default), ssv, tsv, pipes, multi
			if (cfValue.equals("\"csv\"") //$NON-NLS-1$
					|| cfValue.equals("\"ssv\"") //$NON-NLS-1$
					|| cfValue.equals("\"tsv\"") //$NON-NLS-1$
					|| cfValue.equals("\"pipes\"")){ //$NON-NLS-1$
				// do nothing, valid value 
			} else if (inValue == null){
				_result.add(setErrorMarker( NLS.bind(SwaggerUIMessages.CollectionFormatValidValuesForHeaders, cfValue), collectionFormatObj.getLineNumber()));		
			} else if (!cfValue.equals("\"multi\"")){ //$NON-NLS-1$
				_result.add(setErrorMarker( NLS.bind(SwaggerUIMessages.CollectionFormatValidValuesForFormAndQuery, cfValue), collectionFormatObj.getLineNumber()));
			} else {
				if (!(inValue.equals("\"query\"") || inValue.equals("\"formData\""))) //$NON-NLS-1$ //$NON-NLS-2$
					_result.add(setErrorMarker( 
							SwaggerUIMessages.CollectionFormatMultiValidForFormAndQuery, collectionFormatObj.getLineNumber()));		

			}
		}
	}
	
	/**
	 * Collects the known fields of one parameter object; when a field repeats, the last one wins.
	 */
	private ParameterObjectState getParameterState(List<JSONElement> children){
		// initialize name, in and schema elements to null		
		ParameterObjectState pos = new ParameterObjectState();
		Iterator<JSONElement> iter = children.iterator();
		
		while (iter.hasNext()) {
			JSONElement elem = iter.next();
			String fieldName = elem.getName();

			if (fieldName.equals("\"name\"")){ //$NON-NLS-1$
				pos.setNameObject(elem);
			}
			if (fieldName.equals("\"in\"")) { //$NON-NLS-1$
				pos.setInObject(elem);
			}
			if (fieldName.equals("\"schema\"")) //$NON-NLS-1$
				pos.setSchemaObject(elem);
			if (fieldName.equals("\"allowEmptyValue\"")) //$NON-NLS-1$
				pos.setAllowEmptyValueObject(elem);
			if (fieldName.equals("\"required\"")) //$NON-NLS-1$
				pos.setRequiredObject(elem);
			if (fieldName.equals("\"collectionFormat\"")){ //$NON-NLS-1$
				pos.setCollectionFormatObject(elem);
			}
			if (fieldName.equals("\"$ref\"")){ //$NON-NLS-1$
				pos.setRefObj(elem);
			}
			
			// check for fields that are not allowed in "body"
			if (!pos.getHasNonBodyField()){ 
				// Any one of these fields marks the parameter as having a non-body field; the flag
				// never resets once set.
				if (fieldName.equals("\"type\"") //$NON-NLS-1$
					|| fieldName.equals("\"format\"") //$NON-NLS-1$
					|| fieldName.equals("\"allowEmptyValue\"") //$NON-NLS-1$
					|| fieldName.equals("\"items\"") //$NON-NLS-1$
					|| fieldName.equals("\"collectionFormat\"") //$NON-NLS-1$
					|| fieldName.equals("\"default\"") //$NON-NLS-1$
					|| fieldName.equals("\"maximum\"") //$NON-NLS-1$
					|| fieldName.equals("\"exclusiveMaximum\"") //$NON-NLS-1$
					|| fieldName.equals("\"minimum\"") //$NON-NLS-1$
					|| fieldName.equals("\"exclusiveMinimum\"") //$NON-NLS-1$
					|| fieldName.equals("\"maxLength\"") //$NON-NLS-1$
					|| fieldName.equals("\"minLength\"") //$NON-NLS-1$
					|| fieldName.equals("\"pattern\"") //$NON-NLS-1$
					|| fieldName.equals("\"maxItems\"") //$NON-NLS-1$
					|| fieldName.equals("\"minItems\"") //$NON-NLS-1$
					|| fieldName.equals("\"uniqueItems\"") //$NON-NLS-1$
					|| fieldName.equals("\"enum\"") //$NON-NLS-1$
					|| fieldName.equals("\"multipleOf\"")) { //$NON-NLS-1$					
					pos.setHasNonBodyField(true);					
				}
			}
		}
		
		return pos;
	}
	/**
	 * For a header item or a parameter that is not a body type, check for a
	 * required "type" field. If present then check for specific field values.
	 * 
	 * Checks:
	 * <pre>
	 *       | type | one of "string" , "number" , "integer" , "boolean", "array" or "file"
	 *       | items | required when "array"
	 *       | collectionFormat | valid value, default is "csv"
	 * </pre>
	 */
	private void validateHeaderItemsParameterFields(JSONElement elementNode, String inValue){


		// Non-object elements, such as a header given as a plain string, are not checked here.
		if (elementNode instanceof JSONObject) {
			Iterator<JSONElement> iter = (((JSONObject) elementNode).getPairs()).iterator();
			boolean hasField = false;
			boolean hasRef = false;
			boolean hasCollectionFormat = false;			
			JSONElement elem = null;
			JSONElement typeElem = null;
			String typeValue = null;
			
			while (iter.hasNext()) {
				elem = iter.next();
				String name = elem.getName();
				if (name.equals("\"type\"")){ //$NON-NLS-1$
					hasField = true;
					typeValue = elem.getValue();
					typeElem = elem;
				}
				if (name.equals("\"$ref\"")) { //$NON-NLS-1$
					hasRef = true;
				}
				if (name.equals("\"collectionFormat\"")) { //$NON-NLS-1$
					hasCollectionFormat = true;
					
					// The collection format is checked as soon as it is seen, independent of
					// whether a type is present.
					validateCollectionFormat(elem, inValue);					
				}
			}
			
			// Objects with a $ref are exempt from the type checks, since their fields come from
			// elsewhere.
			if (!hasRef){							
				String elementName = elementNode.getName();
								
				if  (!hasField) {
					// A parameter inside an array has no name, so the message uses "parameters" as
					// its label.
					if (elementName != null) {
						if (inValue == null) { 
							_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.TypeRequiredForHeadersAndItems, elementName), elementNode.getLineNumber())); 
						} else { 
							_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.TypeRequiredForParameters, elementName), elementNode.getLineNumber())); 
						}
					} else {
						_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.TypeRequiredForParameters, "\"parameters\""), elementNode.getLineNumber())); //$NON-NLS-1$
					}
				} else { // type exists				
					// An array type without an "items" field is reported; for an unnamed object
					// this is only reported when inValue is set.
					if (typeValue != null && typeValue.equals("\"array\"") &&  //$NON-NLS-1$
							!hasRequiredField( "\"items\"", ((JSONObject) elementNode).getPairs())) { //$NON-NLS-1$
						if (elementName != null)
							_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ItemsTypeRequired, elementNode.getName()), elementNode.getLineNumber()));
						else if (inValue != null)
							_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ItemsTypeRequired, "\"parameters\""), elementNode.getLineNumber()));  //$NON-NLS-1$
					}
					
					// validate type
					if (typeValue.equals("\"string\"") //$NON-NLS-1$
							|| typeValue.equals("\"integer\"") //$NON-NLS-1$
							|| typeValue.equals("\"number\"") //$NON-NLS-1$
							|| typeValue.equals("\"boolean\"") //$NON-NLS-1$
							|| typeValue.equals("\"array\"")) { //$NON-NLS-1$
						// do nothing, valid value 
					} else if (inValue == null) { 
						_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.TypeValueNotSupportedForHeadersAndItems, typeValue), typeElem.getLineNumber())); 
					} else if (!typeValue.equals("\"file\"")) { //$NON-NLS-1$
						_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.TypeValueNotSupportedForParameters, typeValue), typeElem.getLineNumber())); 
					} else if (!inValue.equals("\"formData\"")) { //$NON-NLS-1$
						_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.FileTypeRequiresFormData, inValue), typeElem.getLineNumber())); 
					}					
				}
			}
		}
	}
	
	/**
	 * Validate Info Object. Checks the for elements that are strings and then
	 * validates the required elements of title and version.
	 * 
	 * @param elementNode
	 *            - recursively called node for top level elements
	 */
	private void validateInfoObject(JSONElement elementNode) {
		// Missing title and version are reported on the line of the info object itself, while
		// wrong types are reported on the offending field.
		if (elementNode instanceof JSONObject) {
			List<JSONElement> infoChildren = ((JSONObject) elementNode).getPairs();

			List<String> messages = validateRequiredInfoFields(infoChildren);

			Iterator<String> msgIter = messages.iterator();
			int lineNum = elementNode.getLineNumber();
			while (msgIter.hasNext())
				_result.add(setErrorMarker((String) msgIter.next(), lineNum));

			// Recursively parse elements in the object
			validateElementsInObjects(infoChildren);
		}
	}

	/**
	 * Get a list of elements for Info Object (Swagger Spec. 2.0) and validate
	 * the required fields. Checks title, version and element type (for
	 * instances that it is not a string). Invalid types are reported directly.
	 * 
	 * @param elements
	 *            - list of elements inside a JSON object
	 * @return - list of error messages for missing title and version
	 */
	private List<String> validateRequiredInfoFields(List<JSONElement> elements) {
		List<String> messages = new ArrayList<String>();
		Iterator<JSONElement> it = elements.iterator();
		boolean hasTitle = false;
		boolean hasVersion = false;

		while (it.hasNext()) {
			JSONElement elementNode = (JSONElement) it.next();
			String nodeName = elementNode.getName();
			
			// A title or version that is present but not a string still counts as present, so only
			// the type error is reported, not a second missing error.
			if (elementNode instanceof JSONString) {
				if (nodeName.equals("\"title\"")) //$NON-NLS-1$
					hasTitle = true;
				if (nodeName.equals("\"version\"")) //$NON-NLS-1$
					hasVersion = true;
			} else {
				if (nodeName.equals("\"title\"")) { //$NON-NLS-1$
					hasTitle = true;
					_result.add(setErrorMarker(
							SwaggerUIMessages.InfoTitleMustBeStringType,
							elementNode.getLineNumber()));
				}
				if (nodeName.equals("\"version\"")) { //$NON-NLS-1$
					hasVersion = true;
					_result.add(setErrorMarker(
							SwaggerUIMessages.InfoVersionMustBeStringType,
							elementNode.getLineNumber()));
				}
			}
		}

		if (!hasTitle)
			messages.add(SwaggerUIMessages.InfoTitleRequired);

		if (!hasVersion)
			messages.add(SwaggerUIMessages.InfoVersionRequired);

		return messages;
	}

	/**
	 * Validates the path object for a path type parameter for the existence of
	 * required fields.
	 * 
	 * Validations:
	 * <OL>
	 * <LI>Required "required" field must be "true"
	 * <LI>path variable must have a matching defined parameter with the name of
	 * the defined path
	 * </OL>
	 * 
	 * @param param
	 *            - parameter that has a "in" type value equal to path
	 */
	private void validatePathParam(JSONObject param, String pathParamName, JSONElement nameObject, JSONElement requiredObj) {
		// A path parameter needs "required" to be the boolean true; a missing field is reported on
		// the parameter line, and a non-boolean value on the parameter line too.
		if (requiredObj == null) {
			_result.add(setErrorMarker(
					SwaggerUIMessages.PathParameterRequiredFieldRequired,
					param.getLineNumber()));
		} else if (requiredObj instanceof JSONBoolean){
			String reqValue = requiredObj.getValue();
			// check if true value for 'required' 			
			if (reqValue == null || !requiredObj.getValue().equals(Boolean.TRUE.toString())) {				
				_result.add(setErrorMarker(SwaggerUIMessages.PathParameterRequiredValueMustBeTrue,
						requiredObj.getLineNumber()));
			}
		} else {
			_result.add(setErrorMarker(SwaggerUIMessages.PathParameterRequiredValueMustBeTrue,
					param.getLineNumber()));
		}

		// find the path item object
		JSONElement pathItemObject = getPathItemObject(param);
		if (pathItemObject == null)
			return;
		
		// The parameter name must appear as a {variable} in the path template; for example name
		// firstname matches "/hello/{firstname}".
		List<String> pathParams = getURIPathVariable(pathItemObject);
		String normalizedParamPathName = removeQuotes(pathParamName);
		String pathName = pathItemObject.getName();
		
		if (!pathParams.contains(normalizedParamPathName))
		{
			_result
			.add(setErrorMarker(
					NLS.bind(SwaggerUIMessages.PathParameterMatchNotFound, new String[] {
							pathParamName, '{' + removeQuotes(normalizedParamPathName) + '}',
							pathName }),
					nameObject.getLineNumber()));
		}
	}

	/**
	 * Search up the parent objects of a parameter for a
	 * pathItemObject in JSON document structure and return it. Example
	 * document structure is:
	 * 
	 * "paths"
	 * 		"/hello/{firstname}":
	 * 			"get"- either operation or the name of the path (current)
	 * 				"parameters"
	 *					- name of path (current)
	 *	
	 *
	 * @param param
	 *            - the JSON element to search from
	 * @return - the pathItemObject or null if not found
	 */
	private JSONElement getPathItemObject(JSONObject param) {
		/* validate the path_name is the same as the name the search parents for matching */
		JSONElement parent = param.getParent();
		
		// The direct parent must be the "parameters" container; parameters found elsewhere yield
		// null, which skips the path match checks.
		if (parent.getName().equals("\"parameters\"")){ //$NON-NLS-1$
			parent = parent.getParent();
		} else { // not a parameter object, return null
			return null;
		}
		
		String parentName = parent.getName();
		// Handles both operation-level parameters (parameters, then operation, then path) and
		// path-level parameters (parameters, then path).
		if (isOperationObject(parentName)){
			parent = parent.getParent();
			String pathName = parent.getName();					
			if (isValidPathName(pathName))
				return parent;			
		} else  if (isValidPathName(parentName))
			return parent;
		
		return null;
	}

	/**
	 * Remove leading and trailing quotes in a string. Some strings retrieved
	 * from the JSON object are delimited with quotes.
	 * 
	 * @param pathName
	 *            - string delimited with quotes
	 * @return JSON string value with quotes removed; the unchanged string if
	 *         none were found
	 */
	private String removeQuotes(String pathName) {
		// Takes the text between the first and last quote; for example "\"/a\"" gives /a. With a
		// single quote both indexes are equal, so the result is an empty string.
		int firstQuote = pathName.indexOf("\""); //$NON-NLS-1$
		int lastQuote = pathName.lastIndexOf("\""); //$NON-NLS-1$

		if (firstQuote != -1) {
			if (lastQuote != -1)
				return pathName.substring(firstQuote + 1, lastQuote);
			else
				// trailing quote could be missing due to a typo, be accepting
				// and not flag error.
				return pathName.substring(firstQuote + 1);
		}

		return pathName;
	}

	/**
	 * Check if the JSON value begins with a forward slash. A
	 * path name in the document must begin with a forward slash.
	 * 
	 * @param pathName
	 *            - value to check for a path
	 * @return true if it begins with a forward slash
	 */
	private boolean isValidPathName(String pathName) {
		if (pathName != null && pathName.startsWith("\"/")) //$NON-NLS-1$
			return true;
		else
			return false;
	}

	/**
	 * Search for the required field in a list of objects
	 * 
	 * @param requiredField
	 *            - the required field to search for
	 * @param elements
	 *            - list of elements to search
	 * @return true if the field is found in the list of elements
	 */
	private boolean hasRequiredField(String requiredField,
			List<JSONElement> elements) {
		Iterator<JSONElement> iter = elements.iterator();
		JSONElement obj;
		boolean hasField = false;

		while (iter.hasNext()) {
			obj = iter.next();
			// Matches by name only; the value and its type are not checked.
			if (obj.getName().equals(requiredField)) {
				hasField = true;
				break;
			}
		}

		return hasField;
	}

	/**
	 * Check for unique tag names (Swagger Spec. 2.0)
	 * 
	 * @param tagFields
	 *            - list of JSON objects for tag element name,description, and
	 *            externalDocs
	 * @param uniqueTagNames
	 *            - cumulative list of unique tag names
	 */
	private void validateUniqueTagName(List<JSONElement> tagFields,
			ArrayList<String> uniqueTagNames) {
		Iterator<JSONElement> iter = tagFields.iterator();
		JSONElement obj;

		while (iter.hasNext()) {
			obj = iter.next();
			if (obj.getName().equals("\"name\"")) { //$NON-NLS-1$
				String tagValue = obj.getValue();
				// Tag values keep their quotes, so comparison is exact and case-sensitive.
				if (uniqueTagNames.contains(tagValue))
					_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.DupTagNames, tagValue), obj.getLineNumber())); 				
				else
					uniqueTagNames.add(tagValue);
			}
		}
	}

	/**
	 * Check if the scheme (Swagger Spec. 2.0) value is valid It must have one
	 * of the following values: "http", "https", "ws", or "wss"
	 * 
	 * @param value
	 *            - String to be validated as a scheme value.
	 * @return - true if the string contains a valid value
	 */
	private boolean isValidSchemesValue(String value) {
		if (value != null && (value.equals("\"http\"") || value.equals("\"https\"")  //$NON-NLS-1$ //$NON-NLS-2$
				|| value.equals("\"ws\"") || value.equals("\"wss\""))) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}

		return false;
	}

	/**
	 * Validate the format of a MIME type. The format should contain both a type
	 * and subtype delimited by a "/" character.
	 * 
	 * @param elementNode
	 *            - recursively called node for top level elements
	 */
	private void validateMimeTypeSyntax(JSONArray elementNode) {
		Iterator<?> mimeDefIter = elementNode.getElements().iterator();

		while (mimeDefIter.hasNext()) {
			JSONElement mimeDef = (JSONElement) mimeDefIter.next();

			if (mimeDef instanceof JSONString) {
				// An empty entry is skipped rather than reported; every other entry must parse as
				// type/subtype, such as application/json.
				String mimeString = removeQuotes(mimeDef.getValue());
				if (mimeString != null && !mimeString.isEmpty()) {
					try {
						new MimeType(mimeString);
					} catch (MimeTypeParseException mte) {
						_result.add(setErrorMarker(
								SwaggerUIMessages.InvalidMimeTypeSyntax,
								mimeDef.getLineNumber()));
					}
				}
			}
		}
	}

	/**
	 * Validate the response object (Swagger Spec. 2.0) to determine its type.
	 * Key values can be "default" or have a value of 100 or greater (HTTP
	 * codes)
	 * 
	 * @param response
	 *            - JSON object for Response Object
	 * @return - true if valid key (the name)
	 */
	private boolean isValidResponseObject(JSONObject response) {
		String responseName = response.getName();
		// Accepts "default" or any integer of 100 or more; for example "200" and "999" pass, "1xx"
		// and "99" fail.
		if (responseName.equals("\"default\"") //$NON-NLS-1$
				|| (isValidHTTPCode(responseName))) {
			return true;
		} 
		return false;
	}

	/**
	 * Determine if the key for Response Object (Swagger Spec. 2.0) is a
	 * valid HTTP code (100 or greater)
	 * 
	 * @param code
	 *            - a code previously tested as a Response Object
	 * @return - true if code is an integer of 100 or greater
	 */
	private boolean isValidHTTPCode(String code) {
		int httpCode;
		// Only the first token is read, so a key such as "200 ok" is treated as 200.
		Scanner codeToInt = new Scanner(removeQuotes(code));
		if (codeToInt.hasNextInt()) {
			httpCode = codeToInt.nextInt();
			if (httpCode >= 100)
				return true;
		}
		codeToInt.close();
		
		return false;
	}

		
	/**
	 * Check to see if the parameter object is for a value "path"
	 * 
	 * @param paramObj 				param to check
	 * @return true if "path" type
	 */
	private boolean isPathParam(JSONObject paramObj){
		List<JSONElement> children = paramObj.getPairs();
		String inValue;
		ParameterObjectState pos = getParameterState(children);
		
		JSONElement inObj = pos.getInObject();
		if (inObj != null){
			inValue = inObj.getValue();			
			// Compares the quoted value; a parameter with no "in" field is not a path parameter.
			if (inValue.equals("\"path\"")) //$NON-NLS-1$
				return true;
		}				
		
		return false;		
	}
	
	
	/**
	 * Return the name of the parameter passed in
	 * 
	 * @param paramObj - object for path parameter
	 * @return - name of the parameter
	 */
	private String getParamName(JSONObject paramObj){
		List<JSONElement> children = paramObj.getPairs();
		ParameterObjectState pos = getParameterState(children);
		
		// The name keeps its quotes; callers strip them where needed.
		JSONElement nameObj = pos.getNameObject();
		if (nameObj != null)		
			return nameObj.getValue();
		
		return null;
	}
	
	
	/**
	 * validate the presence of missing path parameter definitions
	 * for path variables (http://localhost/apipath/{pathvariable}
	 * 
	 * @param pathItemObject			JSON full path item object
	 * @param definedParams				in value as a path type
	 */
	private void validateMissingPathParameterDefinition(JSONElement pathItemObject, List<String> definedParams){
		List<String> pathVariables;
		
		if (pathItemObject != null){
			pathVariables = getURIPathVariable(pathItemObject);
			Iterator<String> it = pathVariables.iterator();
		
			while (it.hasNext()){
				String pathVariable = (String)it.next();
				if (pathVariable != null){
					// Every {variable} in the path template needs a path parameter of the same
					// name in the same list; each missing one is reported on the path item line.
					if (!definedParams.contains(pathVariable)){
						_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.MissingPathParam, new Object[] {pathVariable,pathVariable}), pathItemObject.getLineNumber()));
					} 						
				}
			}
		}
	}
 	
	
	/**
	 * Returns a list of the possible path variables extracted
	 * from the URL specified for the path param. A simple parsing
	 * is done and it does not contain inner brackets or fancy URL things like
	 * another host
	 * 
	 * @param pathItemObject			JSON object for Path Item Object 
	 * @return List of path variables or empty list if no variables were found
	 */
	private List<String> getURIPathVariable(JSONElement pathItemObject){
		String pathName = pathItemObject.getName();
		// Splitting on "/" drops empty segments, so "/a//{id}" yields just the variable id. Only
		// segments that are entirely a braced name count, so "file.{ext}" is not a variable.
		StringTokenizer st = new StringTokenizer(removeQuotes(pathName), "/"); //$NON-NLS-1$ 
		ArrayList<String> variables = new ArrayList<String>();
		boolean foundMatch = false;
		
		while (st.hasMoreTokens()) {
			String pathSegment = st.nextToken();			
			if (pathSegment.startsWith("{") && pathSegment.endsWith("}")) { //$NON-NLS-1$ //$NON-NLS-2$
				String opPathSegment = pathSegment.substring(1, pathSegment.length() - 1);
				variables.add(opPathSegment);
			}
		}
		
		return variables;
	}
 
}

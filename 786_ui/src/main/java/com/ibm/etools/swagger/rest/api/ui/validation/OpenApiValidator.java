/*
 * Validates an OpenAPI 3.0 JSON document as an Eclipse validator: validate reads the resource's
 * text through a file buffer, parses it into a JSON element tree, and reports problems as error
 * markers on source lines. Root-level checks for openapi, info and paths run first, then
 * validateElementsInObjects walks the tree recursively, choosing checks by each pair's name for
 * tags, servers, responses, operations, parameters, headers, items and more. Every check adds
 * ValidatorMessage objects to the shared _result, which validate returns; _res and
 * _uniqueOperationId are also per-run state the helpers rely on, so the helpers only work inside a
 * validate call. Names and string values from the parser keep their double quotes, so most
 * comparisons use quoted literals.
 */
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
import org.osgi.framework.Version;

/**
 * Eclipse validator that reports OpenAPI problems as error markers of its own marker type; the
 * result, the resource and the operationId list live in fields and are rebuilt at the start of
 * each validate call.
 */
@SuppressWarnings("restriction")
public class OpenApiValidator extends AbstractValidator {
	/**
	 * Marker type that validate deletes before a run and that setErrorMarker stamps on every
	 * message, so each run replaces only this validator's markers.
	 */
	public static final String OPENAPI_VALIDATOR_MARKER = "com.ibm.etools.restapi.documentation.swagger.ui.OpenApiValidatorMarker"; //$NON-NLS-1$

	/**
	 * Resource being validated; set at the start of validate and used by setErrorMarker to attach
	 * each message.
	 */
	protected IResource _res;
	/**
	 * Collects every message for the current run; helpers add to it instead of returning errors.
	 */
	protected ValidationResult _result;
	/**
	 * Quoted operationId values seen so far anywhere in the document; a repeated value is reported
	 * as a duplicate.
	 */
	ArrayList<String> _uniqueOperationId;

	/**
	 * Holds the field elements found in one Parameter Object, filled by getParameterState; when a
	 * field appears more than once the last occurrence is kept, and a null getter result means the
	 * field is absent.
	 */
	protected class ParameterObjectState {
		JSONElement		_nameObj;
		JSONElement		_inObj;
		JSONElement		_schemaObj;
		JSONElement		_allowEmptyObj;
		JSONElement		_reqObj;
		JSONElement		_collectionFormatObj;
		JSONElement		_refObj;
		/**
		 * True once any schema-style field such as type, format, enum or a numeric or length bound
		 * is seen.
		 */
		boolean			_hasNonBodyField;
		
		public ParameterObjectState()
		{
			_nameObj = null;
			_inObj = null;
			_schemaObj = null;
			_allowEmptyObj = null;
			_reqObj = null;
			_collectionFormatObj = null;
			_refObj = null;
			_hasNonBodyField = false;
		}
		protected void setNameObject(JSONElement obj)
		{
			_nameObj = obj;
		}
		protected void setInObject(JSONElement obj)
		{
			_inObj = obj;
		}
		protected void setSchemaObject(JSONElement obj)
		{
			_schemaObj = obj;
		}
		protected void setAllowEmptyValueObject(JSONElement obj)
		{
			_allowEmptyObj = obj;
		}
		protected void setRequiredObject(JSONElement obj)
		{
			_reqObj = obj;
		}
		protected void setHasNonBodyField(boolean flag)
		{
			_hasNonBodyField = flag;
		}
		protected void setCollectionFormatObject(JSONElement obj)
		{
			_collectionFormatObj = obj;
		}
		
		protected void setRefObj(JSONElement obj)
		{
			_refObj = obj;
		}
		
		protected boolean getHasNonBodyField()
		{
			return _hasNonBodyField;
		}
		protected JSONElement getNameObject()
		{
			return _nameObj;
		}
		protected JSONElement getInObject()
		{
			return _inObj;
		}
		protected JSONElement getSchemaObject()
		{
			return _schemaObj;
		}
		protected JSONElement getAllowEmptyValueObject()
		{
			return _allowEmptyObj;
		}
		protected JSONElement getRequiredObject()
		{
			return _reqObj;
		}
		protected JSONElement getCollectionFormatObject()
		{
			return _collectionFormatObj;
		}
		
		protected JSONElement getRefObject()
		{
			return _refObj;
		}
	}
	
	/**
	 * Set to true when the resource name ends with openapi.json; the missing-openapi error is
	 * reported only when this is true.
	 */
	private boolean filenameIsStandard = false;
	/**
	 * Main method that calls the validate methods for each resource.
	 */
	@Override
	public ValidationResult validate(ValidationEvent event, ValidationState state, IProgressMonitor monitor) {
		// Per-run state is rebuilt first so results and operationIds from an earlier resource are
		// not carried into this one.
		_uniqueOperationId = new ArrayList<String>();
		_result = new ValidationResult();
		_res = event.getResource();
		JSONObject model = null;
		Parser parser = new Parser();

		ITextFileBufferManager manager = FileBuffers.getTextFileBufferManager();
		IPath path = _res.getFullPath();
		
		if (_res.getName().endsWith("openapi.json")) filenameIsStandard = true;

		try {
			// remove the marks on the file
			_res.deleteMarkers(OpenApiValidator.OPENAPI_VALIDATOR_MARKER, true, IResource.DEPTH_ZERO);
			// connect must come before getTextFileBuffer and is paired with the disconnect below.
			manager.connect(path, LocationKind.IFILE, null);
			ITextFileBuffer buffer = manager.getTextFileBuffer(path, LocationKind.IFILE);
			if (buffer != null) {
				// get file contents
				String s = buffer.getDocument().get();
				// An empty document is not parsed and produces no markers; otherwise the parsed
				// root is cast to a JSON object.
				if (s.length() > 0) {
					char[] contents = s.toCharArray();
					model = (JSONObject) parser.parse(contents);
					// Root checks run before the recursive walk; both append to the same _result.
					validateTopLevelElements(model.getPairs());
					validateElementsInObjects(model.getPairs());
				}
			}
						
			manager.disconnect(path, LocationKind.IFILE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// Returns whatever was collected; after a CoreException this holds only the messages
		// gathered before it.
		return _result;
	}
	
	/**
	 * Method to validate root-level fields in an OpenAPI document
	 */
	protected void validateTopLevelElements(List<JSONElement> elements) {
		// checked root-level fields: 'openapi', 'info', 'paths'
		Iterator<JSONElement> elemIter = elements.iterator();
		// Only the direct pairs of the root object are scanned; the flags record presence, and
		// only openapi also has its value checked.
		boolean hasOpenapi = false;
		boolean hasInfo = false;
		boolean hasPaths = false;
		while(elemIter.hasNext()){
			JSONElement elementNode = elemIter.next();
			String nodeName = elementNode.getName();
			if(nodeName.equals("\"openapi\"")){
				hasOpenapi = true;
				String value = elementNode.getValue();
				try {
					// Quotes become spaces, which parseVersion trims; missing components default
					// to zero, so "3.0" and "3.0.0" both equal 3.0.0 and pass, while "3.1.0"
					// compares non-zero and is reported.
					Version parseVersion = Version.parseVersion(value.replace('\"', ' '));
					if (parseVersion.compareTo(new Version("3.0.0")) != 0) { //$NON-NLS-1$
						_result.add(setErrorMarker(SwaggerUIMessages.OpenApiWrongVersion, elementNode.getLineNumber()));
					}
				} catch (Exception e) {
					// Values that parseVersion rejects land here and are reported unless the raw
					// quoted value is exactly "3.0".
					if (!value.equals("\"3.0\"")) { //$NON-NLS-1$
						_result.add(setErrorMarker(SwaggerUIMessages.OpenApiWrongVersion, elementNode.getLineNumber()));
					}
				}				
			}
			if(nodeName.equals("\"info\"")){
				hasInfo = true;
			}
			if(nodeName.equals("\"paths\"")){
				hasPaths = true;
			}
		}
		// A missing root field has no element to point at, so it is reported against a fixed line;
		// openapi is demanded only of files whose name ends with openapi.json.
		if(!hasOpenapi && filenameIsStandard){
			_result.add(setErrorMarker(SwaggerUIMessages.OpenApiRequired, 2));
		}
		if(!hasInfo){
			_result.add(setErrorMarker(SwaggerUIMessages.InfoRequired, 2));
		}
		if(!hasPaths){
			_result.add(setErrorMarker(SwaggerUIMessages.PathsRequired, 2));
		}
	}

	/**
	 * Method to set a problem marker on a line in the source.
	 * @param validationMessage
	 * @param lineNumber
	 */
	protected ValidatorMessage setErrorMarker(String validationMessage, int lineNumber){
		// Builds but does not record the message; callers must pass it to _result.add. Every
		// message is an error of this validator's marker type, so the next run's deleteMarkers
		// clears it.
		ValidatorMessage msg = ValidatorMessage.create(validationMessage, _res);
		msg.setType(OPENAPI_VALIDATOR_MARKER);
		msg.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		msg.setAttribute(IMarker.LINE_NUMBER, lineNumber);
		return msg;
	}

	/**
	 * Method to validate elements within each object. 
	 * @param elements
	 */
	private void validateElementsInObjects(List<JSONElement> elements){
		Iterator<JSONElement> elemIter = elements.iterator();
		while(elemIter.hasNext()){
			JSONElement elementNode = elemIter.next();
			String nodeName = elementNode.getName();
			JSONElement parentNode = elementNode.getParent();
			// An element counts as top level when it has no parent or its parent is the root
			// object, which itself has no parent.
			boolean isTopLevel = true;
			if (parentNode != null && parentNode.getParent() != null) {
				isTopLevel = false;
			}
			
			// Branches are tried in order and only the first match applies; components is skipped
			// without recursion, so nothing inside it is checked, and an info below the root
			// matches no earlier branch and is simply walked by the generic case.
			if (nodeName.equals("\"components\"")) { //$NON-NLS-1$
				// components top level object.
				continue;
			}
			
			// Info object
			else if(nodeName.equals("\"info\"") && isTopLevel){ //$NON-NLS-1$
				validateInfoObject(elementNode);
			}else if(nodeName.equals("\"tags\"")){ //$NON-NLS-1$
				// Each tag object needs a name; uniqueness is tracked only within this one tags
				// array through uniqueTagNames.
				if(elementNode instanceof JSONArray){
					Iterator<JSONElement> tagObjIter = ((JSONArray) elementNode).getElements().iterator();
					ArrayList<String> uniqueTagNames = new ArrayList<String>();
					while(tagObjIter.hasNext()){
						JSONElement tagObj = tagObjIter.next();
						if(tagObj instanceof JSONObject){
							if(!hasRequiredField("\"name\"", ((JSONObject) tagObj).getPairs())){ //$NON-NLS-1$
								_result.add(setErrorMarker(SwaggerUIMessages.TagNameRequired, tagObj.getLineNumber()));
							}
							else{
								validateUniqueTagName(((JSONObject) tagObj).getPairs(), uniqueTagNames);
							}
							// Recursively validate the tag elements
							validateElementsInObjects(((JSONObject) tagObj).getPairs());
						}
					}
				}
			}//validate external docs object
			else if(nodeName.equals("\"externalDocs\"")){ //$NON-NLS-1$
				if(elementNode instanceof JSONObject){
					if(!hasRequiredField("\"url\"", ((JSONObject)elementNode).getPairs())){ //$NON-NLS-1$
						_result.add(setErrorMarker(SwaggerUIMessages.ExternalDocURLRequired, elementNode.getLineNumber()));
					}
				}
			}//validate license object
			else if(nodeName.equals("\"license\"")){ //$NON-NLS-1$
				if(elementNode instanceof JSONObject){
					if(!hasRequiredField("\"name\"", ((JSONObject)elementNode).getPairs())){ //$NON-NLS-1$
						_result.add(setErrorMarker(SwaggerUIMessages.LicenseNameRequired, elementNode.getLineNumber()));
					}
				}
			}else if(nodeName.equals("\"host\"") && isTopLevel){ //$NON-NLS-1$
				// The host must not contain a slash; if it has a colon, the text after the first
				// colon must begin with an integer, so api:8080 passes while api:http or a
				// trailing colon is reported.
				if(elementNode instanceof JSONString){
					String hostValue = ((JSONString)elementNode).getValue();
					if (hostValue != null) {
						hostValue = removeQuotes(hostValue);
						if (hostValue.contains("/")) { //$NON-NLS-1$
							_result.add(setErrorMarker(SwaggerUIMessages.InvalidHostName, elementNode.getLineNumber()));
						} else if (hostValue.indexOf(":") >= 0) { //$NON-NLS-1$
							String rightSubString = hostValue.substring(hostValue.indexOf(":")+1); //$NON-NLS-1$
							@SuppressWarnings("resource")
							Scanner scan = new Scanner(rightSubString);
							if (scan.hasNextInt() == false) {
								_result.add(setErrorMarker(SwaggerUIMessages.InvalidHostName, elementNode.getLineNumber()));
							}
							scan.close();
						}
					}
				}
			} else if (nodeName.equals("\"schemes\"")){ //$NON-NLS-1$
				// Only string entries are checked; each must be one of the quoted values http,
				// https, ws or wss.
				if(elementNode instanceof JSONArray){
					Iterator<JSONElement> schemeIter = ((JSONArray) elementNode).getElements().iterator();
					while(schemeIter.hasNext()){
						JSONElement schemeValue = schemeIter.next();
						if(schemeValue instanceof JSONString){
							String value = ((JSONString) schemeValue).getValue();
							if(!isValidSchemesValue(value)){
								_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.SchemesMustHaveValidValue, value),schemeValue.getLineNumber()));
							}
						}
					}
				}
			} else if(nodeName.equals("\"content\"")){ //$NON-NLS-1$
				// Only media type keys are checked; this branch does not recurse, so objects under
				// content are not walked.
				if (elementNode instanceof JSONObject) {
					validateMimeTypeSyntax((JSONObject)elementNode);
				}
			} //validate paths object
			else if(nodeName.equals("\"paths\"")){ //$NON-NLS-1$
				// Path keys under paths are walked by the slash-or-extension branch in this
				// recursive call.
				if(elementNode instanceof JSONObject){
					validateElementsInObjects(((JSONObject)elementNode).getPairs());
				}
			} //validate responses object
			else if (nodeName.equals("\"responses\"")){ //$NON-NLS-1$
				if(elementNode instanceof JSONObject){
					List<JSONElement> responses = ((JSONObject)elementNode).getPairs();
					// An empty responses object and one with no default or status-code entry are
					// both reported as missing; entries that are neither valid codes nor x-
					// extensions are reported one by one.
					if (responses.isEmpty()) {
						_result.add(setErrorMarker(SwaggerUIMessages.MissingResponseObject, elementNode.getLineNumber()));
					}
					else {
						Iterator<JSONElement> respIter = responses.iterator();
						// Counts object entries named default or a valid HTTP code; entries that
						// are not objects are ignored entirely.
						int  validResponse = 0;
						while (respIter.hasNext()) {
							JSONElement response = respIter.next();
							if (response instanceof JSONObject) {	
								if (isValidResponseObject((JSONObject)response)) {
									validResponse++;
									// check if the "description" field is present
									if(!hasRequiredField("\"description\"", ((JSONObject) response).getPairs())){ //$NON-NLS-1$
										_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ResponsesDescriptionRequired, response.getName()), response.getLineNumber()));
									}
								}
								else if (!response.getName().startsWith("\"x-")) { //$NON-NLS-1$
									// Error
									_result.add(setErrorMarker(SwaggerUIMessages.InvalidResponseObject, response.getLineNumber()));
								}
							}
						}
						if (validResponse == 0) {
							// report error, response object has to have at least one field (default/httpCode)
							_result.add(setErrorMarker(SwaggerUIMessages.MissingResponseObject, elementNode.getLineNumber()));
						}
						// Each response object then falls to the generic branch, so its headers
						// and content are checked.
						validateElementsInObjects(((JSONObject)elementNode).getPairs());
					}
				}
			} //validate operations
			else if (isOperationObject(nodeName)) {
				// An operation must contain responses; walking its contents reaches operationId,
				// parameters and responses.
				if(elementNode instanceof JSONObject){
					if(!hasRequiredField("\"responses\"", ((JSONObject) elementNode).getPairs())){ //$NON-NLS-1$
						_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ResponsesRequired, elementNode.getName()), elementNode.getLineNumber()));
					}
					validateElementsInObjects(((JSONObject)elementNode).getPairs());
				}
			}
			else if (nodeName.equals("\"operationId\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONString) {
					String value = ((JSONString) elementNode).getValue();
					// The list lives for the whole run, so two operations anywhere in the document
					// sharing a quoted id produce an error at the second.
					if (_uniqueOperationId.contains(value))
						_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.DupOperationIds, value), elementNode.getLineNumber()));
					else
						_uniqueOperationId.add(value);
				}
			}
			//validate parameters object
			else if(nodeName.equals("\"parameters\"")){ //$NON-NLS-1$
				Iterator<JSONElement> iter = null;
				// Parameters may be a JSON array or an object; the uniqueness map and
				// path-parameter list below are scoped to this one list.
				if (elementNode instanceof JSONArray) {
					iter = ((JSONArray)elementNode).getElements().iterator();
					 ((JSONArray)elementNode).getElements();
				}
				else if (elementNode instanceof JSONObject) {
					iter = (((JSONObject)elementNode).getPairs()).iterator();
					((JSONObject)elementNode).getPairs();
				}
				else return;
				
					JSONElement paramObj = null;
					// Maps each quoted parameter name to the in value last recorded for it; see
					// validateParameterObject.
					HashMap<String, String> uniqueParamNames = new HashMap<>();
					List<String> pathParams = new ArrayList<>();
					while (iter.hasNext()) {
						paramObj = iter.next();
						if(paramObj instanceof JSONObject){
							JSONObject param = (JSONObject) paramObj;
							validateParameterObject(param, uniqueParamNames);
							// Path parameter names are stored without quotes so they match the
							// brace-stripped variables of the path template.
							if (isPathParam(param)) {
								String paramName = getParamName(param);
								if (paramName != null) {
									pathParams.add(removeQuotes(paramName));
								}
							}
							validateElementsInObjects(((JSONObject) paramObj).getPairs());
						}
					}
					// paramObj is now the last element of the list; its ancestry locates the path
					// item, so the missing-definition check runs only when that last element is an
					// object and getPathItemObject finds a path.
					if (paramObj != null) {
						if (paramObj instanceof JSONObject) {
							JSONElement pathObj = getPathItemObject((JSONObject)paramObj);
							validateMissingPathParameterDefinition(pathObj, pathParams);
						}	
					
					}
			}
			// validate headers and items
			else if(nodeName.startsWith("\"headers\"")){  //$NON-NLS-1$
				if(elementNode instanceof JSONObject){
					Iterator<JSONElement> headerIter = ((JSONObject) elementNode).getPairs().iterator();
					while(headerIter.hasNext()){
						JSONElement header = headerIter.next();
						// Each header is checked like a parameter with no in value, so
						// collectionFormat and type follow the header rules.
						validateHeaderItemsParameterFields(header, null);
					}
					validateElementsInObjects(((JSONObject) elementNode).getPairs());
				}
			}else if(nodeName.startsWith("\"items\"")){ //$NON-NLS-1$
				// items gets the same header-style field check before its own contents are walked.
				validateHeaderItemsParameterFields(elementNode, null);
				validateElementsInObjects(((JSONObject) elementNode).getPairs());
			}
			// Validate servers
			else if (nodeName.equals("\"servers\"")) { //$NON-NLS-1$
				if (elementNode instanceof JSONArray) {
					// Each server needs a url, and urls must be unique within this servers array,
					// compared with their quotes; the servers' other fields are not walked.
					Iterator<JSONElement> objIter = ((JSONArray) elementNode).getElements().iterator();
					ArrayList<String> uniqueUrls = new ArrayList<String>();
					while (objIter.hasNext()) {
						JSONElement serversObj = objIter.next();
						if (serversObj instanceof JSONObject) {
							if (!hasRequiredField("\"url\"", //$NON-NLS-1$
									((JSONObject) serversObj).getPairs())) {
								_result.add(setErrorMarker(SwaggerUIMessages.ServerUrlRequired, serversObj.getLineNumber()));
							} else {
								validateUniqueServerUrls( ((JSONObject) serversObj).getPairs(), uniqueUrls);
							}
						}
					}
					uniqueUrls.clear();
				}
			}
			else if (nodeName.startsWith("\"/") || nodeName.startsWith("\"x-")){ //$NON-NLS-1$ //$NON-NLS-2$
				// Path or extension field: only recurse when its parent is the paths object
				String parentName = elementNode.getParent().getName();
				// A slash or x- key is walked only when its direct parent is named paths; anywhere
				// else it is skipped.
				if (parentName != null && parentName.equals("\"paths\"")) //$NON-NLS-1$
					if (elementNode instanceof JSONObject)
						validateElementsInObjects(((JSONObject)elementNode).getPairs());
			}
			else {
				// Generic recursion into any other object
				if(elementNode instanceof JSONObject) {
					validateElementsInObjects(((JSONObject)elementNode).getPairs());
				}
			}
			// Generate error if a path name does not begin with a slash.
			if (!nodeName.startsWith("\"/")) //$NON-NLS-1$ 
			{
				// Runs for every element after its branch: an object-valued key whose parent is
				// named paths but which does not start with a slash is reported, for example
				// "pets": {...} under paths.
				String parentName = elementNode.getParent().getName();
				if (parentName != null && parentName.equals("\"paths\"")) { //$NON-NLS-1$
					if (elementNode instanceof JSONObject) {
						_result.add(setErrorMarker(SwaggerUIMessages.FieldNameMustStartWithSlash, elementNode.getLineNumber()));
					}
				}
			}
		}

	}
	/**
	 * Recognises an operation key by its quoted method name: get, put, post, delete, options or
	 * head.
	 */
	private boolean isOperationObject(String nodeName) {
		if ((nodeName != null) &&
				(nodeName.equals("\"get\"") || //$NON-NLS-1$
						nodeName.equals("\"put\"") || //$NON-NLS-1$
						nodeName.equals("\"post\"") || //$NON-NLS-1$
						nodeName.equals("\"delete\"") || //$NON-NLS-1$
						nodeName.equals("\"options\"") || //$NON-NLS-1$
						nodeName.equals("\"head\"") || //$NON-NLS-1$
						nodeName.equals("\"options\""))) //$NON-NLS-1$
			return true;
		return false;
	}
	
	/**
	 * Method to validate information and data validations on the Parameter Object.
	 * 
	 * @param param
	 */
	private void validateParameterObject(JSONObject param, HashMap<String, String> uniqueParams){

		List<JSONElement> children = param.getPairs();
		// The fields are scanned once; a parameter with $ref is skipped entirely.
		ParameterObjectState pos = getParameterState(children);

		if (pos.getRefObject() != null)
			return;					/* return if this is a reference (ref) object. */
		// The checks nest: without name, in is not checked, and without in, the uniqueness and
		// location checks are skipped.
		if(pos.getNameObject() == null){
			_result.add(setErrorMarker(SwaggerUIMessages.ParameterNameRequired, param.getLineNumber()));
		}else{
			
			// add msg if there is no 'in' field
			JSONElement inObject = pos.getInObject();
			if(inObject == null){
				_result.add(setErrorMarker(SwaggerUIMessages.ParameterInRequiredV3, param.getLineNumber()));
			}else{
				String inValue = inObject.getValue();
				if(inValue != null){
					// Check for unique parameter name and in field combination
					String key = pos.getNameObject() != null ? pos.getNameObject().getValue() : null;
					if (key != null) {
						String in = uniqueParams.get(key);
						if (in != null && in.equals(inValue)) {
							_result.add(setErrorMarker(SwaggerUIMessages.DupParameterNames, param.getLineNumber()));
						} else {
							uniqueParams.put(key, inValue);
						}
					}

					// Path parameters get the required-is-true and template-match checks; query,
					// header and cookie go to the shared type and collectionFormat checks with the
					// parameter object itself as the in field's parent; any other in value is
					// reported at the in field.
					if(inValue.equals("\"path\"")){ //$NON-NLS-1$
						JSONElement nameObject = pos.getNameObject();
						validatePathParam(param, nameObject.getValue(), nameObject, pos.getRequiredObject());
					}else if(inValue.equals("\"query\"") || inValue.equals("\"header\"") || //$NON-NLS-1$ //$NON-NLS-2$
						inValue.equals("\"path\"") || inValue.equals("\"cookie\"")){ //$NON-NLS-1$ //$NON-NLS-2$
						validateHeaderItemsParameterFields(inObject.getParent(), inValue);
					}else{
						_result.add(setErrorMarker(SwaggerUIMessages.ParameterInMandatoryValuesV3, inObject.getLineNumber()));
					}
				}
			}
		}
	}


	/**
	 * csv, ssv, tsv and pipes are accepted everywhere. Otherwise a null inValue (header or items)
	 * is an error, multi is accepted only when in is query or formData, and any other value in a
	 * parameter is reported; for example multi with in "header" gets the multi-only message.
	 */
	private void validateCollectionFormat (JSONElement collectionFormatObj, String inValue) {
		String cfValue = collectionFormatObj.getValue();
		if ((cfValue != null) &&
			   !cfValue.equals("\"csv\"") && //$NON-NLS-1$
			   !cfValue.equals("\"ssv\"") && //$NON-NLS-1$
			   !cfValue.equals("\"tsv\"") && //$NON-NLS-1$
			   !cfValue.equals("\"pipes\"")) { //$NON-NLS-1$
			if (inValue == null) {
				// header or items object
				_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.CollectionFormatValidValuesForHeaders, cfValue), collectionFormatObj.getLineNumber()));
			}
			else if (cfValue.equals("\"multi\"")) { //$NON-NLS-1$
				if (!inValue.equals("\"query\"") && //$NON-NLS-1$
					 !inValue.equals("\"formData\"")) { //$NON-NLS-1$
					 _result.add(setErrorMarker(SwaggerUIMessages.CollectionFormatMultiValidForFormAndQuery, collectionFormatObj.getLineNumber()));
				 }
			}
			else 
				_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.CollectionFormatValidValuesForFormAndQuery, cfValue), collectionFormatObj.getLineNumber()));
				
				
		}	
	}

	/**
	 * Single pass over the parameter's pairs; later duplicates overwrite earlier ones, and the
	 * non-body flag stays true once any listed schema-style field appears.
	 */
	private ParameterObjectState getParameterState(List<JSONElement> children){
		ParameterObjectState pos = new ParameterObjectState();
		Iterator<JSONElement> iter = children.iterator();
		while(iter.hasNext()){
			JSONElement elem = iter.next();
			String fieldName = elem.getName();
			if (fieldName.equals("\"name\"")){ //$NON-NLS-1$
				pos.setNameObject(elem);
			}
			if (fieldName.equals("\"in\"")){ //$NON-NLS-1$
				pos.setInObject(elem);
			}
			if (fieldName.equals("\"schema\"")){ //$NON-NLS-1$
				pos.setSchemaObject(elem);
			}
			if (fieldName.equals("\"allowEmptyValue\"")){ //$NON-NLS-1$
				pos.setAllowEmptyValueObject(elem);
			}
			if (fieldName.equals("\"required\"")){ //$NON-NLS-1$
				pos.setRequiredObject(elem);
			}
			if (fieldName.equals("\"collectionFormat\"")){ //$NON-NLS-1$
				pos.setCollectionFormatObject(elem);
			}
			if(fieldName.equals("\"$ref\"")) //$NON-NLS-1$
				pos.setRefObj(elem);
			
			if(!pos.getHasNonBodyField() && 
				(fieldName.equals("\"type\"") || fieldName.equals("\"format\"") || //$NON-NLS-1$ //$NON-NLS-2$
				fieldName.equals("\"allowEmptyValue\"") || fieldName.equals("\"items\"") || //$NON-NLS-1$ //$NON-NLS-2$
				fieldName.equals("\"collectionFormat\"") || fieldName.equals("\"default\"") || //$NON-NLS-1$ //$NON-NLS-2$
				fieldName.equals("\"maximum\"") || fieldName.equals("\"exclusiveMaximum\"") || //$NON-NLS-1$ //$NON-NLS-2$
				fieldName.equals("\"minimum\"") || fieldName.equals("\"exclusiveMinimum\"") || //$NON-NLS-1$ //$NON-NLS-2$
				fieldName.equals("\"maxLength\"") || fieldName.equals("\"minLength\"") || //$NON-NLS-1$ //$NON-NLS-2$
				fieldName.equals("\"pattern\"") || fieldName.equals("\"maxItems\"") || //$NON-NLS-1$ //$NON-NLS-2$
				fieldName.equals("\"minItems\"") || fieldName.equals("\"uniqueItems\"") || //$NON-NLS-1$ //$NON-NLS-2$
				fieldName.equals("\"enum\"") || fieldName.equals("\"multipleOf\"") )) //$NON-NLS-1$ //$NON-NLS-2$
				pos.setHasNonBodyField(true);
		}
		return pos;
	}

	/**
	 * inValue is null for headers and items and the quoted in value for parameters; elements that
	 * are not objects are ignored. collectionFormat is checked as soon as it is met, while the
	 * type checks wait until the whole object is scanned and are skipped when $ref is present.
	 */
	private void validateHeaderItemsParameterFields(JSONElement elementNode, String inValue){
		if(elementNode instanceof JSONObject){
			Iterator<JSONElement> iter = ((JSONObject) elementNode).getPairs().iterator();
			boolean hasField = false;
			boolean hasRef   = false;
			boolean hasCollectionFormat = false;
			JSONElement elem = null;
			JSONElement typeElem = null;
			String typeValue = null;
			while(iter.hasNext()){
				elem = iter.next();
				String name = elem.getName();
				if(name.equals("\"type\"")){ //$NON-NLS-1$
					hasField = true;
					typeValue = elem.getValue();
					typeElem = elem;
				}
				if(name.equals("\"$ref\"")) //$NON-NLS-1$
				{
					hasRef = true;	
				}
				if(name.equals("\"collectionFormat\"")) //$NON-NLS-1$
				{
					hasCollectionFormat = true;
					validateCollectionFormat(elem, inValue);	
				}
			}
			if(!hasRef){
				String elementName = elementNode.getName();
				// A type of array requires an items field; the message names the element, or
				// parameters when the element has no name, as an array entry does, and this is a
				// parameter check.
				if(hasField && typeValue != null){
					if(typeValue.equals("\"array\"")){ //$NON-NLS-1$
						if(!hasRequiredField("\"items\"", ((JSONObject) elementNode).getPairs())){ //$NON-NLS-1$ 
							if (elementName != null) {
								_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ItemsTypeRequired, elementNode.getName()), elementNode.getLineNumber()));
							}
							else if (inValue != null) {
								_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.ItemsTypeRequired, "\"parameters\""), elementNode.getLineNumber())); //$NON-NLS-1$
							}
						}
					}
					
					// Allowed types are string, integer, number, boolean and array; anything else
					// is an error for headers and items, and for parameters it is an error unless
					// it is file, which is accepted only when in is formData.
					if(!typeValue.equals("\"string\"") &&  //$NON-NLS-1$
						!typeValue.equals("\"integer\"") && //$NON-NLS-1$
						!typeValue.equals("\"number\"") && //$NON-NLS-1$
						!typeValue.equals("\"boolean\"") &&  //$NON-NLS-1$
						!typeValue.equals("\"array\"")){   //$NON-NLS-1$
						if (inValue == null) { // header or items object 
							_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.TypeValueNotSupportedForHeadersAndItems, typeValue), typeElem.getLineNumber()));
						}
						else if (!typeValue.equals("\"file\"")) //$NON-NLS-1$
							_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.TypeValueNotSupportedForParameters, typeValue), typeElem.getLineNumber()));
						else if (!inValue.equals("\"formData\"")) //$NON-NLS-1$
							_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.FileTypeRequiresFormData, inValue), typeElem.getLineNumber()));
					}
				}
			}
		}
	}
	/**
	 * Method to validate root-level fields in an OpenAPI Info object
	 */
	private void validateInfoObject(JSONElement elementNode){
		// required fields:  version, title
		if(elementNode instanceof JSONObject){
			// Missing title or version messages are placed on the info line; the walk then
			// continues into info's children, so license and other nested objects are checked.
			List<JSONElement> infoChildren = ((JSONObject)elementNode).getPairs();
			List<String> messages = validateRequiredInfoFields(infoChildren);
			Iterator<String> msgIter = messages.iterator();
			int lineNum = elementNode.getLineNumber();
			while(msgIter.hasNext()){
				_result.add(setErrorMarker(msgIter.next(), lineNum));
			}
			validateElementsInObjects(infoChildren);
		}
	}
	/**
	 * Method to validate Info fields. If they are not provided, then return an error in a message
	 * list back to caller.
	 */
	private List<String> validateRequiredInfoFields(List<JSONElement> elements){
		// A title or version that is present but not a string is reported at its own line straight
		// into _result and still counts as present, so it never also yields a missing message;
		// only the missing cases are returned.
		ArrayList<String> messages = new ArrayList<String>();
		Iterator<JSONElement> it = elements.iterator();

		boolean hasTitle = false;
		boolean hasVersion = false;

		while(it.hasNext()){
			JSONElement elementNode = it.next();
			String nodeName = elementNode.getName();
			if(!(elementNode instanceof JSONString)){
				if(nodeName.equals("\"title\"")){ //$NON-NLS-1$
					hasTitle = true;
					_result.add(setErrorMarker(SwaggerUIMessages.InfoTitleMustBeStringType, elementNode.getLineNumber()));
				}
				if(nodeName.equals("\"version\"")){ //$NON-NLS-1$
					hasVersion = true;
					_result.add(setErrorMarker(SwaggerUIMessages.InfoVersionMustBeStringType, elementNode.getLineNumber()));
				}
			}else{
				if(nodeName.equals("\"title\"")){ //$NON-NLS-1$
					hasTitle = true;
				}
				if(nodeName.equals("\"version\"")){ //$NON-NLS-1$
					hasVersion = true;
				}
			}
		}
		if(!hasTitle){
			messages.add(SwaggerUIMessages.InfoTitleRequired);
		}
		if(!hasVersion){
			messages.add(SwaggerUIMessages.InfoVersionRequired);
		}
		return messages;
	}
	

	/**
	 * required must be a JSON boolean whose text is true: a missing one is reported at the
	 * parameter, false at the required field, and any element that is not a boolean at the
	 * parameter.
	 */
	private void validatePathParam(JSONObject param, String pathParamName, JSONElement nameObject, JSONElement reqObj){
		
		// Validate the required and error/return early if null object or false requirement
		if(reqObj == null){
			_result.add(setErrorMarker(SwaggerUIMessages.PathParameterRequiredFieldRequired, param.getLineNumber()));
		} else if(reqObj instanceof JSONBoolean){
			String reqValue = reqObj.getValue();
			if(reqValue == null || !reqObj.getValue().equals(Boolean.TRUE.toString())){
				_result.add(setErrorMarker(SwaggerUIMessages.PathParameterRequiredValueMustBeTrue, reqObj.getLineNumber()));
			}
		}else{
			_result.add(setErrorMarker(SwaggerUIMessages.PathParameterRequiredValueMustBeTrue, param.getLineNumber()));
		}
		
		
		// get the pathItem object
		JSONElement pathItemObject = getPathItemObject(param);
		// With no path item, that is a parameter not under a path or its operation, the template
		// check is skipped.
		if (pathItemObject == null)
			return;

		// get the list of URIPathVariables in the pathItemObject 
		List<String> pathParams = getURIPathVariable(pathItemObject);
		String normalizedParamPathName = removeQuotes(pathParamName);

		final String pathName = pathItemObject.getName();
		// For example name "id" on path "/pets/{petId}" gives variables [petId]; id is absent, so
		// the message cites {id} and the quoted path at the name field's line.
		if (!pathParams.contains(normalizedParamPathName)) {
			_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.PathParameterMatchNotFound, new String[] {pathParamName,
					"{" + removeQuotes(normalizedParamPathName) + "}", pathName}), //$NON-NLS-1$ //$NON-NLS-2$
				nameObject.getLineNumber()));
		}
	}
	
	/**
	 * Walks up from a parameter: its parent must be named parameters, and the next ancestor is
	 * either an operation, whose parent must be a slash-named path, or the path itself; any other
	 * shape returns null.
	 */
	private JSONElement getPathItemObject(JSONObject param) {
		JSONElement parent = param.getParent();
		if (parent.getName().equals("\"parameters\"")) { //$NON-NLS-1$
			parent = parent.getParent();
			String parentName = parent.getName();
			if (isOperationObject(parentName)) {
				parent = parent.getParent();
				String pathName = parent.getName();
				if (isValidPathName(pathName))
					return parent;
			}
			else {
				if (isValidPathName(parentName))
					return parent;
			}
		}
		
		return null;
	}
	/**
	 * Returns the pathName without quotes around it.
	 * @param pathName
	 * @return
	 */
	private String removeQuotes(final String pathName) {
		// Takes the text between the first and last double quote, so "/pets" with its quotes
		// becomes /pets; input without a quote is returned unchanged.
		final int firstQuote = pathName.indexOf("\""); //$NON-NLS-1$
		final int lastQuote = pathName.lastIndexOf("\""); //$NON-NLS-1$
		if (firstQuote != -1) {
			if (lastQuote != -1)
				return pathName.substring(firstQuote + 1, lastQuote);
			else
				return pathName.substring(firstQuote + 1);
		}
		return pathName;
	}
	/**
	 * Returns true if the pathName is of the type "/<path>".
	 * @param pathName
	 * @return
	 */
	private boolean isValidPathName(final String pathName) {
		// Expects the name with its leading quote, as the parser reports it; null yields false.
		if ((pathName != null) && pathName.startsWith("\"/")) //$NON-NLS-1$
			return true;
		return false;
	}
	/**
	 * Returns true if the JSONElement List contains an JSONElement of "name" = requiredField.
	 * @param requiredField
	 * @param elements
	 * @return
	 */
	private boolean hasRequiredField(String requiredField, List<JSONElement> elements){
		// Names are compared exactly, quotes included, so callers pass quoted literals; the scan
		// stops at the first match and an empty list yields false.
		Iterator<JSONElement> iter = elements.iterator(); 
		boolean hasField = false;
		while(iter.hasNext()){
			JSONElement obj = iter.next();
			if(obj.getName().equals(requiredField)){
				hasField = true;
				break;
			}
		}
		return hasField;
	}

	/**
	 * uniqueTagNames is shared across all tags in one array; the first quoted name is recorded and
	 * later repeats are reported at their name field.
	 */
	private void validateUniqueTagName(List<JSONElement> tagFields, ArrayList<String> uniqueTagNames){
		Iterator<JSONElement> iter = tagFields.iterator();
		while(iter.hasNext()){
			JSONElement obj = iter.next();
			if(obj.getName().equals("\"name\"")){ //$NON-NLS-1$
				String tagValue = obj.getValue();
				if(uniqueTagNames.contains(tagValue)){
					_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.DupTagNames, tagValue), obj.getLineNumber()));
				}else{
					uniqueTagNames.add(tagValue);
				}
			}
		}
	}
	
	/**
	 * Same approach as tag names, keyed on the quoted url value and shared across one servers
	 * array.
	 */
	private void validateUniqueServerUrls(List<JSONElement> tagFields, ArrayList<String> uniqueServerUrls){
		Iterator<JSONElement> iter = tagFields.iterator();
		while(iter.hasNext()){
			JSONElement obj = iter.next();
			if(obj.getName().equals("\"url\"")){ //$NON-NLS-1$
				String url = obj.getValue();
				if(uniqueServerUrls.contains(url)){
					_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.DupServerUrls, url), obj.getLineNumber()));
				}else{
					uniqueServerUrls.add(url);
				}
			}
		}
	}

	private boolean isValidSchemesValue(String value){
		if(value != null &&
			(value.equals("\"http\"")||value.equals("\"https\"") || //$NON-NLS-1$ //$NON-NLS-2$
			value.equals("\"ws\"")|| value.equals("\"wss\""))){ //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}
	
	/**
	 * Validates if the String is a correct MIME type
	 */
	private void validateMimeTypeSyntax(JSONObject elementNode) {
		// Each object-valued key is parsed as a MimeType, and a parse failure, such as a key
		// without a slash, is reported at that key; empty names and entries that are not objects
		// are skipped.
		List<JSONElement> pairs = elementNode.getPairs();
		if (pairs != null) {
			Iterator<JSONElement> iter = pairs.iterator();
			while (iter.hasNext()) {
				JSONElement elem = iter.next();
				if (elem instanceof JSONObject) {
					String nodeName = elem.getName();
					String mimeString = removeQuotes(nodeName);
					if (mimeString != null && !mimeString.isEmpty()) {
						try {
							new MimeType(mimeString);
						} catch (MimeTypeParseException mte) {
							_result.add(setErrorMarker(SwaggerUIMessages.InvalidMimeTypeSyntax, elem.getLineNumber()));
						}
					}
				}
			}
		}	
	}
	
	private boolean isValidResponseObject(JSONObject response) {
		String responseName = response.getName();
		// A response key is valid when it is default or passes isValidHTTPCode; x- keys are
		// handled by the caller.
		if (responseName.equals("\"default\"") || isValidHTTPCode(responseName)) { //$NON-NLS-1$
			return true;
		}
		
		return false;
	}
	
	private boolean isValidHTTPCode(String code) {
		
		// The ranges 1XX to 5XX are accepted only in upper case. Otherwise the key must start with
		// an integer of at least 100: 404 passes, 99 and abc fail, and there is no upper bound, so
		// 999 passes.
		String codeWithoutQuotes = removeQuotes(code);
		if ("1XX".equals(codeWithoutQuotes) || "2XX".equals(codeWithoutQuotes) || //$NON-NLS-1$
				"3XX".equals(codeWithoutQuotes) || "4XX".equals(codeWithoutQuotes) || //$NON-NLS-1$
				"5XX".equals(codeWithoutQuotes)) { //$NON-NLS-1$
			return true;
		}
		else {
			Scanner codeToInt = new Scanner(codeWithoutQuotes);
			if (codeToInt.hasNextInt()) {			// check it has integer value
				int httpCode = codeToInt.nextInt();
				if (httpCode >= 100) {
					return true;
				}
			}
			codeToInt.close();
			return false;
		}
	}
	/**
	 * Method to check if passed-in Parameter Object is of the "path" type
	 * @param paramObj
	 * @return true if it is of the path type, false otherwise.
	 */
	private boolean isPathParam(JSONObject paramObj) {
		List<JSONElement> children = paramObj.getPairs();
		// Scans the parameter's fields again and compares the in value with the quoted literal
		// path.
		ParameterObjectState pos = getParameterState(children);
		JSONElement inObj = pos.getInObject();
		if (inObj != null) {
			String inValue = inObj.getValue();
			if (inValue.equals("\"path\"")) //$NON-NLS-1$
				return true;
		}
		return false;
	}
	
	private String getParamName(JSONObject paramObj) {
		List<JSONElement> children = paramObj.getPairs();
		// Returns the name value still quoted, or null when there is no name field; the caller
		// strips the quotes.
		ParameterObjectState pos = getParameterState(children);
		JSONElement nameObj = pos.getNameObject();
		if (nameObj != null)
			return nameObj.getValue();
			
		return null;
	}

	/**
	 * Method to validate that all path params are present in parameters array
	 */
	private void validateMissingPathParameterDefinition(JSONElement pathItemObject, List<String> definedParams) {
		// Each {variable} in the path template must be defined by a path parameter in this list;
		// for /pets/{petId}/toys/{toyId} with only petId defined, toyId is reported at the path
		// item's line. definedParams holds unquoted names.
		if (pathItemObject != null) {
			List<String> pathVariables = getURIPathVariable(pathItemObject);
			Iterator<String> it = pathVariables.iterator();
			while (it.hasNext()) {
				String pathVariable = it.next();
				if (pathVariable != null) {
					if (!definedParams.contains(pathVariable)) {
						_result.add(setErrorMarker(NLS.bind(SwaggerUIMessages.MissingPathParam, new Object[] {pathVariable, pathVariable}), pathItemObject.getLineNumber()));
					}
				}	
			}
		}
	}
	
	// get the list of Path Variables in the pathName
	private List<String> getURIPathVariable(JSONElement pathItemObject) {
		final String pathName = pathItemObject.getName();
		// Strips the quotes, splits on slashes and keeps segments wholly wrapped in braces,
		// without the braces: /pets/{petId}/{x}.json yields [petId] because the last segment does
		// not end with a brace.
		StringTokenizer st = new StringTokenizer(removeQuotes(pathName), "/"); //$NON-NLS-1$
		ArrayList<String> variables = new ArrayList<String>();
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

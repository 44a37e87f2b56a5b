/*
 * Validates a message-set logical model by listening to an MXSD model walker. Each constructor
 * wraps its input in an MRMsgCollection, builds a walker over it and registers this object, and
 * validateModel starts the walk. For each schema component, the walker calls back the matching
 * handle method. That method sets the progress task name, runs the matching validator from
 * XSDValidatorHelper with the integrity, MRM and XMLNSC flags fixed at construction, and appends
 * the result to the shared fDiagnostics list. A few handlers do their own checks on schema
 * directives, the schema root element and recursive groups. After a walk, callers read the
 * collected list or filter it for errors or unsupported features.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.builder.IMSGBuilderConstants;
import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDDeepModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.EObjectProgressMonitorAdapter;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BaseXSDLogicalModelValidator implements
		IMXSDModelListener {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected MRMsgCollection fRootMsgCollection;
	/**
	 * Handed to most component validators to switch on MRM-specific checks; set from the message
	 * set's domains in the folder-based constructor.
	 */
	protected boolean fIncludeMRMChecks;
	/**
	 * Passed only to the complex type, global group and local group validators.
	 */
	protected boolean fIncludeXMLNSCChecks;
	protected XSDSchema fRootSchema;
	/**
	 * Diagnostics are used to report any error or warnings which are discovered by the validator.
	 */
	protected List fDiagnostics = new ArrayList();
	/**
	 * Never null after construction, because a null argument is replaced by a NullProgressMonitor.
	 */
	protected IProgressMonitor fProgressMonitor;
	/**
	 * Drives the traversal; each constructor registers this validator as a listener, and
	 * setMXSDModelWalker carries listeners across when the walker is replaced.
	 */
	private IMXSDModelWalker fMXSDModelWalker;
	private List redefinedTypes = new ArrayList();
	/**
	 * A collection of objects which have previously been found to have recursive, cyclic relationships to themselves in the MXSD model.
	 */
	protected HashSet fRecursiveObjects = new HashSet();
	
	//
	// Passed to the component validators to control whether the
	// integrity checks are performed.
	private boolean fValidateIntegrity = false;
	//
	// Selects the deep model walker rather than the shallow one.
	private boolean fUseDeepModelWalker = true;
	

	/**
	 * Creates a new <code>BaseXSDLogicalModelValidator</code> given an <code>MRMsgCollection</code>
	 * 
	 * @param loadedMsgCollection
	 *            with all its referenced schema loaded
	 */
	public BaseXSDLogicalModelValidator(MRMsgCollection loadedMsgCollection,
			IFolder msgSetFolder, final boolean validateIntegrity) {
		// Delegates with a null monitor, which the full constructor replaces.
		this(loadedMsgCollection, msgSetFolder, validateIntegrity, null);
	}

	/**
	 * Creates a new <code>BaseXSDLogicalModelValidator</code> given an <code>MRMsgCollection</code>. When validating a 
	 * {@link XSDSchema XSDSchema} is must be wrapped into a {@link MRMsgCollection MRMsgCollection} before this constructor is called. 
	 * 
	 * @param loadedMsgCollection
	 *            with all its referenced schema loaded
	 */
	public BaseXSDLogicalModelValidator(MRMsgCollection loadedMsgCollection,
			IFolder msgSetFolder, final boolean validateIntegrity, IProgressMonitor progressMonitor) {

		fProgressMonitor = progressMonitor;
		fValidateIntegrity = validateIntegrity;				
		if ( fProgressMonitor == null ) {
			fProgressMonitor = new NullProgressMonitor();
		}										
		fRootMsgCollection = loadedMsgCollection;
		fRootSchema = fRootMsgCollection.getXSDSchema();
		
		// fUseDeepModelWalker is initialised to true, and field initialisers run before this body,
		// so the deep walker is chosen here.
		if ( fUseDeepModelWalker ) {
			this.fMXSDModelWalker = new MXSDDeepModelWalker(fRootMsgCollection );
		} else {
			this.fMXSDModelWalker = new MXSDShallowModelWalker(fRootMsgCollection );
		}		
		// Registering here lets the walk started by validateModel call back into this object's
		// handle methods.
		fMXSDModelWalker.register(this);
		
		// The domain flags come from the message set in msgSetFolder, looked up through the
		// collection's resource set, so the collection must already be contained in a resource.
		ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(
				fRootMsgCollection.eResource().getResourceSet(), 1);
		MSGMessageSetHelper helper = new MSGMessageSetHelper(msgSetFolder, resourceSetHelper);
		// MRM checks apply when MRM or IDOC is a supported domain; XMLNSC checks apply when
		// XMLNSC, SOAP or DataObject is.
		fIncludeMRMChecks = helper.hasSupportedMessageDomain("MRM")
				|| helper.hasSupportedMessageDomain("IDOC");			
		fIncludeXMLNSCChecks = helper.hasSupportedMessageDomain("XMLNSC")
				|| helper.hasSupportedMessageDomain("SOAP")
				|| helper.hasSupportedMessageDomain("DataObject");
		}
	
	/**
	 * Creates a new <code>BaseXSDLogicalModelValidator</code> given an <code>XSDSchema</code>.
	 * This constructor always assumes IncludeMRMChecks is false.
	 * 
	 * @param loadedXsdSchema with all its referenced schema loaded
	 */
	public BaseXSDLogicalModelValidator(XSDSchema loadedXsdSchema, final boolean validateIntegrity) {
		this( loadedXsdSchema , validateIntegrity, null);
	}
	
	/**
	 * Creates a new <code>BaseXSDLogicalModelValidator</code> given an <code>XSDSchema</code>.
	 * This constructor always assumes IncludeMRMChecks is false.
	 * 
	 * @param loadedXsdSchema with all its referenced schema loaded
	 */
	public BaseXSDLogicalModelValidator(XSDSchema loadedXsdSchema, final boolean validateIntegrity,
			IProgressMonitor progressMonitor) {

		fProgressMonitor = progressMonitor;
		fValidateIntegrity = validateIntegrity;				
		if ( fProgressMonitor == null ) {
			fProgressMonitor = new NullProgressMonitor();
		}										
		// A bare schema is wrapped in a new MRMsgCollection so the same walker types can traverse
		// it.
		fRootMsgCollection = EMFUtilBase.getMSGCoreModelFactory().createMRMsgCollection();
		fRootMsgCollection.setXSDSchema(loadedXsdSchema);
		fRootSchema = fRootMsgCollection.getXSDSchema();		
						
		if ( fUseDeepModelWalker ) {
			this.fMXSDModelWalker = new MXSDDeepModelWalker(fRootMsgCollection );
		} else {
			this.fMXSDModelWalker = new MXSDShallowModelWalker(fRootMsgCollection );
		}		
		fMXSDModelWalker.register(this);

		// With no message set to consult, MRM checks are off and XMLNSC checks keep their default
		// of false.
		fIncludeMRMChecks = false;			
	}
	
	/**
	 * Validate the logical model
	 * @return a <code>List</code> of <code>MSGDiagnostic</code> objects - each of which which was discovered while validating
	 *         the logical model
	 */
	public List validateModel() {		
		// A fresh list per call, so diagnostics from an earlier walk are not returned again.
		fDiagnostics = new ArrayList();		
		// During the walk the handle methods append to fDiagnostics through addDiagnostics, so the
		// list returned below holds everything found.
		fMXSDModelWalker.walk();
		return getDiagnostics();
	}
	
	/**
	 * Swaps in another walker but keeps every listener of the old one, this validator included. It
	 * then takes the collection and schema from the new walker, so the corrupt-file lookup in
	 * handleSchema uses the new root. It only affects later validateModel runs.
	 */
	protected void setMXSDModelWalker( MXSDModelWalker walker ) {
		final List registeredListeners = fMXSDModelWalker.getRegisteredListeners();
		fMXSDModelWalker = walker;		
		fMXSDModelWalker.getRegisteredListeners().addAll(registeredListeners);
		
		fRootMsgCollection = walker.getMRMsgCollection();
		fRootSchema = walker.getSchema();		
	}		
	
	/**
	 * Add the specified diagnostics to the current list of diagnostics. 
	 * 
	 * @param diagnostics
	 * @return the diagnostics which were passed in as a result of invoking this method, this allows 
	 * 		   addDiagnostics to be used as a wrapper routine
	 */
	protected List addDiagnostics( final List diagnostics ) {
		// Appends to the shared list and hands back the same list, so a handler can return this
		// call's result to the walker directly.
		fDiagnostics.addAll(diagnostics);
		return diagnostics;
	}	
	/**
	 * @return a <code>List</code> containing all the <code>MSGDiagnostic</code>'s discovered during
	 *         the analysis of the <code>MRMsgCollection</code>
	 */
	public List getDiagnostics() {
		// Returns the live list, not a copy; validateModel replaces it on its next call.
		return fDiagnostics;
	}
	
	/**
	 * Determines if a <code>List</code> of <code>MSGDiagnostic</code> contains a <code>MSGDiagnostic</code>
	 * with an error severity
	 * @param diagnostics a <code>List</code> of <code>MSGDiagnostic</code>
	 * @return <code>true</code> if the diagnostics list contains at least one <code>MSGDiagnostic</code> 
	 *         with an error severity
	 */
	public boolean hasErrorDiagnostics( List diagnostics ) {
		List suppressedMessageKeys = new ArrayList();
		for(Iterator iterator = diagnostics.iterator(); iterator.hasNext();) {

			MSGDiagnostic diagnostic = (MSGDiagnostic)iterator.next();
			// Severity 2 is the error level; the first match ends the scan, and an empty list
			// yields false.
			if(2 == diagnostic.getSeverity()) {
				return true;
			}
		}
		return false;
	}
	
	/** 
	 * Return all of the MSGDiagnostic objects that represent a feature that is <b>not</b> supported in the current runtime.
	 * @return a <code>List</code> of <code>MSGDiagnostic</code> objects
	 */
	public List getUnsupportedDiagnostics( ) {
		final List unsupportedDiagnostics = new ArrayList();
		final List diagnostics = getDiagnostics(); 
		
		// Filters the diagnostics of the latest walk; the FILE_CORRUPTED diagnostic from
		// handleSchema, for example, is marked unsupported and so is returned here.
		for( Iterator iter = diagnostics.iterator(); iter.hasNext();) {
			final MSGDiagnostic d = (MSGDiagnostic)iter.next();
			if (!d.isSupportedFeature()) {
				unsupportedDiagnostics.add(d);
			}
		}		
		return unsupportedDiagnostics;		
	}
	
	/**
	 * A recursive model group definition gives a warning and a recursive attribute group
	 * definition gives an error; any other kind gives nothing, and the returned list may be empty.
	 */
	public Object handleRecursion(RecursionAnalysis analysis) {
		final List diagnostics = new ArrayList();		
		
		final Object recursiveObject = analysis.getRecursiveObject();
		// HashSet.add returns false for an object already present, so a second report of the same
		// cycle adds no diagnostic.
		if ( fRecursiveObjects.add(analysis.getRecursiveObject()) ) {
			
			// This recursive condition has not been seen yet
			if ( analysis.isRecursiveModelGroupDefinition() ) {	
				// The diagnostic is attached to the resolved definition, so a cycle entered
				// through a reference is reported on the group it refers to.
				XSDModelGroupDefinition groupDef = 
					((XSDModelGroupDefinition)recursiveObject).getResolvedModelGroupDefinition();
				diagnostics.add( DiagnosticFactory.createWarningEMFObjectDiagnostic(
						groupDef,
						ITaskListMessages.GROUP_CIRCULAR_ERROR,
						new Object[] { groupDef.getURI() }));				
			} else if ( analysis.isRecursiveAttributeGroupDefinition() ) {
				XSDAttributeGroupDefinition groupDef = 
					((XSDAttributeGroupDefinition)recursiveObject).getResolvedAttributeGroupDefinition();
				diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(
						groupDef,
						ITaskListMessages.SRC_ATTRIBUTE_GROUP_3, 
						new Object[] { groupDef.getURI() }));
			}			
		}
		
		return addDiagnostics(diagnostics);		
	}
	
	/**
	 * Includes and imports are checked for resolution and target namespace. Every redefine yields
	 * a severity 2 diagnostic, plus, when its schema resolves, one per redefined type or group it
	 * contains.
	 */
	public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
		final List result = new ArrayList();
		String errorMssg = null;
		
		if( !(schemaDirective instanceof XSDRedefine) ) {
			
		// Returns null when the directive is acceptable, otherwise the already formatted message
		// text.
		errorMssg = XMLUtilityValidation.getInstance().isValidSchemaDirectiveWithTargetNamespaceCheck(schemaDirective);
		
		if ( errorMssg != null ) {
			// The key is normally the full message, but an unresolved-location message is mapped
			// back to its unformatted template so such diagnostics share one key whatever the
			// location.
			String key = errorMssg;
			if ( errorMssg.equals(NLS.bind(ITaskListMessages.UNRESOLVED_SCHEMA_DIRECTIVE,schemaDirective.getSchemaLocation())) ) {
				key = ITaskListMessages.UNRESOLVED_SCHEMA_DIRECTIVE;
			}

			// Attached to the containing schema but positioned at the directive's line, with
			// severity 2 and priority 2.
			EMFObjectDiagnostic d = 
				new EMFObjectDiagnostic(
						schemaDirective.getSchema(),
						errorMssg, 
						2, 
						DiagnosticFactory.getLineNumber(schemaDirective));
			d.setPriority(2);
			d.setDiagnosticKey(key);			
			result.add(d);			
		}
		
		} else if( schemaDirective instanceof XSDRedefine ) {
			// A resolved redefine names its target by the resolved schema's location; an
			// unresolved one uses the location written in the directive.
			XSDSchema schema =  schemaDirective.getResolvedSchema();
			if(schema != null) {
				String uri = schema.getSchemaLocation();
				// Only the last path segment is shown: a/b/c.xsd gives c.xsd, and a location with
				// no '/' gives lastIndexOf -1, so the whole string is kept.
				result.add(DiagnosticFactory.createEMFObjectDiagnostic(schemaDirective, 
						2, 
						ITaskListMessages.REDEFINE_FOUND_ERROR,
						new Object[]{uri.substring(uri.lastIndexOf('/') + 1)}));
				// Each redefined type definition or model group gets its own diagnostic, labelled
				// type or group; other contents add nothing.
				for(Iterator types = ((XSDRedefine) schemaDirective).getContents().iterator() ; types.hasNext();) {
					Object type = types.next();
					if(type instanceof XSDTypeDefinition) {
						result.add(DiagnosticFactory.createEMFObjectDiagnostic(schemaDirective, 
								2, ITaskListMessages.REDEFINED_TYPES_FOUND_ERROR,
								new Object[]{"type", ((XSDTypeDefinition)type).getName()})); //$NON-NLS-1$
					} else if(type instanceof XSDModelGroup) {
						result.add(DiagnosticFactory.createEMFObjectDiagnostic(schemaDirective, 
								2, ITaskListMessages.REDEFINED_TYPES_FOUND_ERROR,
								new Object[]{"group", ((XSDTypeDefinition)type).getName()})); //$NON-NLS-1$
					}
				}
			} else {
				String uri = schemaDirective.getSchemaLocation();
				result.add(DiagnosticFactory.createEMFObjectDiagnostic(schemaDirective, 
						2, 
						ITaskListMessages.REDEFINE_FOUND_ERROR,
						new Object[]{uri.substring(uri.lastIndexOf('/') + 1)}));
			}
		}
		return addDiagnostics(result); 
	}
		
	
	public Object handleMessage(MRMessage message) {
		// The task name shows the element declaration behind the message.
		setTaskName(MRMessageHelper.getInstance().getXSDElementDeclaration(message));

		final List diagnostics =
			XSDValidatorHelper.getMRMessageValidator()
			.validateMRMessage(message, isValidateIntegrity());
		return addDiagnostics(diagnostics);
	}

	
	public Object handleSchema(MRMsgCollection msgCollection, XSDSchema schema) {		
		setTaskName(schema);

		final List diagnostics = new ArrayList();
		
		// Check to see if the XMLSchema namespace was loaded. If it was not,
		// then the userSchema is corrupt
		final XSDSchema xmlsSchema = schema.getSchemaForSchemaNamespace();		
		if (xmlsSchema == null) {
			
			List bindingStrings = new ArrayList();
			// The file named in the message is that of the root schema, not of the schema passed
			// in; when no workspace file is found, the message gets no binding.
			final IFile invalidFile = MSGResourceHelper.getIFileFromEMFObject(fRootSchema);
			if (invalidFile != null) {
				bindingStrings.add(MSGResourceHelper.getURIForResource(invalidFile));
			}						 
			final MSGDiagnostic diagnostic = 
				DiagnosticFactory.createErrorEMFObjectDiagnostic(
						schema, 
						ITaskListMessages.FILE_CORRUPTED, 
						bindingStrings.toArray());
			// Marked unsupported so that getUnsupportedDiagnostics returns it.
			diagnostic.setSupportedFeature(false);		
			diagnostics.add(diagnostic);
		}
		
		//check for "xmlns:xml" definition on the schema element.
		if( schema.getElement() != null) {
		// The XML prefix may only be bound to the fixed XML namespace; only the first xmlns:xml
		// attribute is examined, hence the break.
		NamedNodeMap attributes = schema.getElement().getAttributes();
		if(attributes != null) {
			for(int i = 0; i < attributes.getLength(); i++) {
				Node attribute = attributes.item(i);
				if(XMLNS_XML.equals(attribute.getNodeName())) {
					if(!XML_NAMESPACE.equals(attribute.getNodeValue())) {
						diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(schema, ITaskListMessages.XML_PREFIX_ERROR));
					}
					break;
				}
				}
			}
		}
		return addDiagnostics(diagnostics);
	}

	
	public Object handleGlobalElement(XSDElementDeclaration element, MRGlobalElement global) {
		setTaskName(element);
		// Global and local elements share one validation path; the MRGlobalElement argument plays
		// no part.
		return addDiagnostics(handleGlobalAndLocalElement(element));
	}

	
	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement local) {
		setTaskName(element);
		return addDiagnostics(handleGlobalAndLocalElement(element));
	}

	
	public Object handleElementRef(XSDElementDeclaration elementRef, MRElementRef ref) {		
		setTaskName(elementRef);

		// Element references use the same validator and flags as element declarations.
		final List diagnostics = 
			XSDValidatorHelper.getElementDeclarationValidator().validateElementDeclaration(elementRef, isValidateIntegrity(),fIncludeMRMChecks);
		return addDiagnostics(diagnostics);
	}
	
	/**
	 * Returns the validator's list without recording it; callers wrap it in addDiagnostics.
	 */
	protected List handleGlobalAndLocalElement( XSDElementDeclaration element ) {
		final List diagnostics = XSDValidatorHelper.getElementDeclarationValidator().validateElementDeclaration(
				element, isValidateIntegrity(), fIncludeMRMChecks);
		return diagnostics;
	}

	public Object handleGlobalAttribute(XSDAttributeDeclaration attribute, MRGlobalAttribute global) {
		setTaskName(attribute);
		return addDiagnostics(handleGlobalAndLocalAttributeDeclaration(attribute));
	}

	
	public Object handleLocalAttribute(XSDAttributeDeclaration attribute, MRLocalAttribute local) {		
		setTaskName(attribute);
		return addDiagnostics(handleGlobalAndLocalAttributeDeclaration(attribute));
	}
	
	public Object handleWildCardAttribute(XSDWildcard wildcard) {
		setTaskName(wildcard);
		// Wildcards are checked with the MRM flag only; the integrity flag is not passed.
		return addDiagnostics(XSDValidatorHelper.getAttributeDeclarationValidator().validateAnyAttribute(wildcard,fIncludeMRMChecks));
	}
	
	public Object handleWildCardElement(XSDWildcard wildcard) {
		setTaskName(wildcard);
		return addDiagnostics(XSDValidatorHelper.getElementDeclarationValidator().validateAnyElement(wildcard,fIncludeMRMChecks));
	}
	
	/**
	 * Shared by global and local attributes and by attribute references below, all with the same
	 * flags.
	 */
	protected List handleGlobalAndLocalAttributeDeclaration(XSDAttributeDeclaration attribute) {
		final List diagnostics = XSDValidatorHelper.getAttributeDeclarationValidator().validateAttributeDeclaration(
				attribute, isValidateIntegrity(), fIncludeMRMChecks);		
		return diagnostics;
	}

	
	public Object handleAttributeRef(XSDAttributeDeclaration attributeRef, MRAttributeRef ref) {
		setTaskName(attributeRef);

		final List diagnostics =    
			XSDValidatorHelper.getAttributeDeclarationValidator().validateAttributeDeclaration(
					attributeRef, isValidateIntegrity(), fIncludeMRMChecks);         
		return addDiagnostics(diagnostics);
	}

	
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition simpleTypeDef, MRSimpleType type) {
		setTaskName(simpleTypeDef);
		return addDiagnostics(handleSimpleType(simpleTypeDef, type));
	}

	
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition simpleTypeDef, MRSimpleType type) {		
		setTaskName(simpleTypeDef);						
		return addDiagnostics(handleSimpleType(simpleTypeDef, type));
	}
	
	/**
	 * Shared by global and anonymous simple types; the MRSimpleType argument is not passed to the
	 * validator.
	 */
	protected List handleSimpleType( XSDSimpleTypeDefinition simpleTypeDef, MRSimpleType type ) {
		final List diagnostics = 
			XSDValidatorHelper.getSimpleTypeDefinitionValidator()
			.validateSimpleTypeDefinition( simpleTypeDef, isValidateIntegrity(), fIncludeMRMChecks);
		
		return diagnostics;		
	}
	
	
	public Object handleGlobalComplexType(XSDComplexTypeDefinition complexTypeDef, MRComplexType type) {
		setTaskName(complexTypeDef);						
		return addDiagnostics(handleComplexType(complexTypeDef, type));
	}
	
	protected List handleComplexType( XSDComplexTypeDefinition complexTypeDef, MRComplexType type ) {

		// Unlike simple types, the complex type validator also receives the MRComplexType and the
		// XMLNSC flag.
		final List diagnostics = XSDValidatorHelper.getComplexTypeDefinitionValidator()
				.validateComplexTypeDefinition(complexTypeDef, type, isValidateIntegrity(), fIncludeMRMChecks, fIncludeXMLNSCChecks);		
		return diagnostics;
	}

	
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexTypeDef, MRComplexType type) {				
		setTaskName(complexTypeDef);
		
		return addDiagnostics(handleComplexType(complexTypeDef, type));
	}

	
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attributeGroup,	MRAttributeGroup global) {	
		setTaskName(attributeGroup);

		// Attribute group definitions and references are validated in the same way, with the
		// integrity flag alone.
		final List diagnostics = 
			XSDValidatorHelper.getAttributeGroupDefinitionValidator()
			.validateAttributeGroup(attributeGroup, isValidateIntegrity());	
		return addDiagnostics(diagnostics);
	}

	
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attributeGroup, MRAttributeGroupRef ref) {
		setTaskName(attributeGroup);	

		final List diagnostics = 
			XSDValidatorHelper.getAttributeGroupDefinitionValidator()
			.validateAttributeGroup(attributeGroup, isValidateIntegrity());	
		return addDiagnostics(diagnostics);
	}

	
	public Object handleGlobalGroup(XSDModelGroupDefinition modelGroupDef, MRGlobalGroup group) {									
		setTaskName(modelGroupDef);	

		// Global groups get the MRM and XMLNSC flags but not the integrity flag; group references
		// below get only the integrity flag.
		final List diagnostics = 
			XSDValidatorHelper.getModelGroupDefinitionValidator()
			.validateGlobalModelGroup(modelGroupDef, group, fIncludeMRMChecks, fIncludeXMLNSCChecks);
		return addDiagnostics(diagnostics);
	}

	
	public Object handleGroupRef(XSDModelGroupDefinition modelGroupDef, MRGroupRef ref) {
		setTaskName(modelGroupDef);	

		final List diagnostics = 
			XSDValidatorHelper.getModelGroupDefinitionValidator()
			.validateGroupRef(modelGroupDef, isValidateIntegrity());
		return addDiagnostics(diagnostics);
	}

	
	public Object handleLocalGroup(XSDModelGroup group, MRLocalGroup mrGroup) {		
		setTaskName(group);		

		final List diagnostics = 
			XSDValidatorHelper.getModelGroupValidator()
			.validateLocalGroup(group, mrGroup, fIncludeMRMChecks, fIncludeXMLNSCChecks);
		return addDiagnostics(diagnostics);
	}

	
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration element,
			MRLocalElement local) {
		// Only the progress task name is updated; no diagnostics are added and an empty list is
		// returned.
		setTaskName(element);						
		final List diagnostics = new ArrayList();
		return addDiagnostics(diagnostics);
	}
	
	public IMXSDModelWalker getMXSDModelWalker() {
		return fMXSDModelWalker;
	}
	
	public boolean isValidateIntegrity() {
		return fValidateIntegrity;
	}
	
	/**
	 * Shows progress for the component being validated: named components by their URI, others by
	 * toString; null is ignored.
	 */
	protected void setTaskName( XSDConcreteComponent component ) {
		if( component == null ) {
			return;
		}
		String displayName = component.toString();
		if (component instanceof XSDNamedComponent) {
			displayName = ((XSDNamedComponent)component).getURI();				
		}
		EObjectProgressMonitorAdapter.setTaskName(
				component, 
				NLS.bind(
						IMSGBuilderConstants.VALIDATING_PROGRESS_LABEL, 
						new Object[] { displayName }));		
	}
	
	/**
	 * Compared with the value of an xmlns:xml attribute on the schema element in handleSchema.
	 */
	private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace"; //$NON-NLS-1$	
	private static final String XMLNS_XML = "xmlns:xml"; //$NON-NLS-1$
}

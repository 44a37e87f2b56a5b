package com.ibm.etools.msg.validation.logical.mxsd;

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
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.EObjectProgressMonitorAdapter;
import com.ibm.etools.msg.validation.MSGValidationPlugin;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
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

public class BaseXSDLogicalModelValidator implements IMXSDModelListener {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// The message collection being validated
	protected MRMsgCollection fRootMsgCollection;
	// The schema being validated
	protected XSDSchema fRootSchema;
	// A list of diagnostics produced when validating the xsd
	protected List fDiagnostics = new ArrayList();
	// a monitor for this blob of validation
	protected IProgressMonitor fProgressMonitor;
	// the model walker that drives this listener
	private IMXSDModelWalker fMXSDModelWalker;
	/**
	 * Redefined types are not read or written anywhere in this class.
	 */
	private List redefinedTypes = new ArrayList();
	// a set of objects identified by the recursion handler to be recursive so
	// we don't log the same objects back
	protected HashSet fRecursiveObjects = new HashSet();

	/**
	 * The integrity flag is passed unchanged to every delegated validator.
	 */
	private boolean fValidateIntegrity = false;

	/**
	 * if true, the deep model walker is used, else the shallow model walker.
	 */
	private boolean fUseDeepModelWalker = true;

	/**
	 * Creates a new validator for a given MRMsgCollection
	 * 
	 * @param mrMsgCollection
	 *            the MRMsgCollection to be validated
	 * @param validateIntegrity
	 *            whether perform integrity validation.
	 */
	public BaseXSDLogicalModelValidator(MRMsgCollection mrMsgCollection, boolean validateIntegrity) {
		this(mrMsgCollection, validateIntegrity, null);
	}

	/**
	 * Creates a new validator for a given MRMsgCollection using a progress monitor for tracking.
	 * 
	 * @param mrRootMsgCollection
	 *            the MRMsgCollection to be validated
	 * @param validateIntegrity
	 *            whether perform integrity validation
	 * @param monitor
	 *            for notifying the user about the progress during a long running operation.
	 */
	public BaseXSDLogicalModelValidator(MRMsgCollection mrRootMsgCollection, boolean validateIntegrity, IProgressMonitor monitor) {
		fProgressMonitor = monitor;
		// The monitor is never null after construction, so later progress calls need no null
		// check.
		fValidateIntegrity = validateIntegrity;
		if (fProgressMonitor == null) {
			fProgressMonitor = new NullProgressMonitor();
		}

		fRootMsgCollection = mrRootMsgCollection;
		// The schema is read back through the collection, so the root schema always matches what
		// the walker sees.
		fRootSchema = fRootMsgCollection.getXSDSchema();

		// The walker registers this validator as its listener; every handle method below is called
		// back from walk().
		if (fUseDeepModelWalker) {
			fMXSDModelWalker = new MXSDDeepModelWalker(fRootMsgCollection);
		} else {
			fMXSDModelWalker = new MXSDShallowModelWalker(fRootMsgCollection);
		}
		fMXSDModelWalker.register(this);
	}

	/**
	 * Creates a new validator for a given XSDSchema
	 * 
	 * @param schema
	 *            the XSDSchema to be validated
	 * @param validateIntegrity
	 *            whether perform integrity validation.
	 */
	public BaseXSDLogicalModelValidator(XSDSchema schema, boolean validateIntegrity) {
		this(schema, validateIntegrity, null);
	}

	/**
	 * Creates a new validator for a given XSDSchema using a progress monitor for tracking.
	 * 
	 * @param schema
	 *            the XSDSchema to be validated
	 * @param validateIntegrity
	 *            whether perform integrity validation.
	 * @param monitor
	 *            for notifying the user about the progress during a long running operation.
	 */
	public BaseXSDLogicalModelValidator(XSDSchema schema, boolean validateIntegrity, IProgressMonitor monitor) {
		fProgressMonitor = monitor;
		fValidateIntegrity = validateIntegrity;
		if (fProgressMonitor == null) {
			fProgressMonitor = new NullProgressMonitor();
		}

		// A new, unsaved message collection wraps the bare schema so the model walker, which works
		// on collections, can walk it.
		fRootMsgCollection = EMFUtilBase.getMSGCoreModelFactory().createMRMsgCollection();
		fRootMsgCollection.setXSDSchema(schema);
		fRootSchema = fRootMsgCollection.getXSDSchema();

		if (fUseDeepModelWalker) {
			fMXSDModelWalker = new MXSDDeepModelWalker(fRootMsgCollection);
		} else {
			fMXSDModelWalker = new MXSDShallowModelWalker(fRootMsgCollection);
		}
		fMXSDModelWalker.register(this);

	}

	/**
	 * Iterates over the xml schema and it's schemas and does validation on members of the schema. Any errors found are added to a diagnostic
	 * list which is returned from this method.
	 * 
	 * 
	 * @return List - a list of validation diagnostics
	 */
	public List validateModel() {
		// The list is replaced rather than cleared, so a list returned by an earlier call keeps
		// its contents. Each walk then collects only its own diagnostics.
		fDiagnostics = new ArrayList();

		// walk through the xsd file looking at every item in the model
		fMXSDModelWalker.walk();

		return getDiagnostics();

	}

	/**
	 * Listeners on the old walker, including this validator, are carried over so the new walker
	 * still drives them. The root collection and schema are then taken from the new walker so
	 * later checks see the same model it walks.
	 */
	protected void setMXSDModelWalker(MXSDModelWalker mxsdModelWalker) {
		List currentListeners = fMXSDModelWalker.getRegisteredListeners();
		fMXSDModelWalker = mxsdModelWalker;
		fMXSDModelWalker.getRegisteredListeners().addAll(currentListeners);
		fRootMsgCollection = mxsdModelWalker.getMRMsgCollection();
		fRootSchema = mxsdModelWalker.getSchema();
	}

	/**
	 * add a list of diagnostics to the collected diagnostics
	 * 
	 * @param diagnostics
	 * @return List - the given list of diagnostics
	 */
	protected List addDiagnostics(List diagnostics) {
		fDiagnostics.addAll(diagnostics);
		return diagnostics;
	}

	/**
	 * @return fDiagnostics - a list of diagnostics
	 */
	public List getDiagnostics() {

		return fDiagnostics;
	}

	/**
	 * Analyze a list of diagnostics to see if there are any errors (severity 2)
	 * 
	 * @param diagnostics
	 * @return true if the list contains an error, false if not.
	 */
	public boolean hasErrorDiagnostics(List diagnostics) {

		List errors = new ArrayList();
		for (Iterator iter = diagnostics.iterator(); iter.hasNext();) {
			MSGDiagnostic diagnostic = (MSGDiagnostic) iter.next();

			if (2 == diagnostic.getSeverity()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @return List - the unsupported feature diagnostics
	 */
	public List getUnsupportedDiagnostics() {
		List result = new ArrayList();

		for (Iterator iter = getDiagnostics().iterator(); iter.hasNext();) {
			MSGDiagnostic diagnostic = (MSGDiagnostic) iter.next();

			if (!diagnostic.isSupportedFeature()) {
				result.add(diagnostic);
			}
		}
		return result;
	}

	/**
	 * A "recursive" object has been found in the XSD model.
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleRecursion(com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis)
	 */
	public Object handleRecursion(RecursionAnalysis analysis) {

		List errors = new ArrayList();
		Object recursiveObject = analysis.getRecursiveObject();

		// The set records each recursive object once, so a cycle met again on later walk paths is
		// not reported twice. The empty list is still passed to addDiagnostics so the return value
		// is always a list.
		if (fRecursiveObjects.add(analysis.getRecursiveObject())) {

			// A recursive model group is only a warning (TASK223), while a recursive attribute
			// group is an error (TASK210). The diagnostic is raised on the resolved definition, so
			// a reference and its target report against the same object.
			if (analysis.isRecursiveModelGroupDefinition()) {

				XSDModelGroupDefinition group = (XSDModelGroupDefinition) recursiveObject;
				group = (group.getResolvedModelGroupDefinition());
				Object parms[] = { group.getURI() };
				errors.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(group, "TASK223", parms)); //$NON-NLS-1$
			} else if (analysis.isRecursiveAttributeGroupDefinition()) {

				XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) recursiveObject;
				attributeGroup = attributeGroup.getResolvedAttributeGroupDefinition();
				Object parms[] = { attributeGroup.getURI() };
				errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attributeGroup, "TASK210", parms)); //$NON-NLS-1$
			}
		}

		return addDiagnostics(errors);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleSchemaDirective(org.eclipse.xsd.XSDSchemaDirective)
	 */
	public Object handleSchemaDirective(XSDSchemaDirective schemaDirective) {
		ArrayList result = new ArrayList();

		// Plain import and include directives are checked only by location; a redefine always
		// yields at least one diagnostic (TASK370), plus a TASK371 for each redefined type or
		// model group.
		if (!(schemaDirective instanceof XSDRedefine)) {
			String error = XMLUtilityValidation.getInstance().isValidSchemaDirective(schemaDirective.getSchema(), schemaDirective.getSchemaLocation());

			if (error != null) {
				// Severity 2 is the error level tested by hasErrorDiagnostics; the diagnostic is
				// attached to the containing schema rather than to the directive.
				MSGDiagnostic diagnostic = new EMFObjectDiagnostic(schemaDirective.getSchema(), error, 2);
				diagnostic.setPriority(2);
				result.add(diagnostic);
			}
		} else { // its an xsdRedefine
			XSDSchema schema = schemaDirective.getResolvedSchema();

			// When the redefined schema resolved, its own location names the file; otherwise the
			// directive's location is used. Only the text after the last '/' is reported, so
			// "a/b/c.xsd" gives "c.xsd", and a location with no '/' is reported whole.
			if (schema != null) {
				String schemaLoc = schema.getSchemaLocation();
				result.add(DiagnosticFactory.createEMFObjectDiagnostic(schemaDirective, 2, "TASK370", //$NON-NLS-1$
						new Object[] { schemaLoc.substring(schemaLoc.lastIndexOf('/') + 1) }));

				// Redefined attribute groups and other contents produce no TASK371 diagnostic;
				// only type and model group definitions are listed.
				EList list = ((XSDRedefine) schemaDirective).getContents();
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					Object object = iter.next();
					if (object instanceof XSDTypeDefinition) {
						result.add(DiagnosticFactory.createEMFObjectDiagnostic(schemaDirective, 2, "TASK371", //$NON-NLS-1$
								new Object[] { "type", ((XSDTypeDefinition) object).getName() })); //$NON-NLS-1$
					} else if (object instanceof XSDModelGroupDefinition) {
						result.add(DiagnosticFactory.createEMFObjectDiagnostic(schemaDirective, 2, "TASK371", //$NON-NLS-1$
								new Object[] { "group", ((XSDModelGroupDefinition) object).getName() })); //$NON-NLS-1$
					}

				}
			} else {
				String schemaLoc = schemaDirective.getSchemaLocation();
				result.add(DiagnosticFactory.createEMFObjectDiagnostic(schemaDirective, 2, "TASK370", //$NON-NLS-1$
						new Object[] { schemaLoc.substring(schemaLoc.lastIndexOf('/') + 1) }));
			}
		}

		return addDiagnostics(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleMessage(com.ibm.etools.msg.coremodel.MRMessage)
	 */
	public Object handleMessage(MRMessage message) {

		XSDElementDeclaration xsdElement = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
		// The task name is set before validation runs, so progress shows the object while it is
		// being validated.
		setTaskName(xsdElement);

		return addDiagnostics(XSDValidatorHelper.getMRMessageValidator().validateMRMessage(message, isValidateIntegrity()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleSchema(com.ibm.etools.msg.coremodel.MRMsgCollection,
	 *      org.eclipse.xsd.XSDSchema)
	 */
	public Object handleSchema(MRMsgCollection msgCollection, XSDSchema schema) {
		setTaskName(schema);

		List result = new ArrayList();
		// A schema with no schema-for-schema namespace is reported as an unsupported feature, so
		// it also appears in getUnsupportedDiagnostics. The file URI parameter comes from the root
		// schema, not from the schema being handled, and is left out when no workspace file is
		// found.
		if (schema.getSchemaForSchemaNamespace() == null) {
			List parms = new ArrayList();
			IFile currentFile = MSGResourceHelper.getIFileFromEMFObject(fRootSchema);
			if (currentFile != null) {
				parms.add(MSGResourceHelper.getURIForResource(currentFile));
			}
			MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(schema, "TASK109", parms.toArray()); //$NON-NLS-1$
			diagnostic.setSupportedFeature(false);
			result.add(diagnostic);
		}

		if (schema.getElement() != null) {
			NamedNodeMap nodeMap = schema.getElement().getAttributes();

			if (nodeMap != null) {
				// Only a prefix "xml" bound to a namespace other than the standard XML namespace
				// is reported, and the break keeps it to one TASK149 per schema.
				for (int idx = 0; idx < nodeMap.getLength(); idx++) {
					Node node = nodeMap.item(idx);
					if ("xmlns:xml".equals(node.getNodeName())) { //$NON-NLS-1$
						if (!"http://www.w3.org/XML/1998/namespace".equals(node.getNodeValue())) { //$NON-NLS-1$

							MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(schema, "TASK149"); //$NON-NLS-1$
							result.add(diagnostic);
							break;
						}
					}
				}
			}
		}

		return addDiagnostics(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGlobalElement(org.eclipse.xsd.XSDElementDeclaration,
	 *      com.ibm.etools.msg.coremodel.MRGlobalElement)
	 */
	public Object handleGlobalElement(XSDElementDeclaration element, MRGlobalElement mrGlobalElement) {
		setTaskName(element);

		return addDiagnostics(handleGlobalAndLocalElement(element));

	}

	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
		setTaskName(element);

		return addDiagnostics(handleGlobalAndLocalElement(element));

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleElementRef(org.eclipse.xsd.XSDElementDeclaration,
	 *      com.ibm.etools.msg.coremodel.MRElementRef)
	 */
	public Object handleElementRef(XSDElementDeclaration element, MRElementRef mrElementRef) {
		setTaskName(element);
		return addDiagnostics(XSDValidatorHelper.getElementDeclarationValidator().validateElementDeclaration(element, isValidateIntegrity()));
	}

	/**
	 * Global and local elements share one validation path, which subclasses can override for both
	 * at once.
	 */
	protected List handleGlobalAndLocalElement(XSDElementDeclaration element) {
		return XSDValidatorHelper.getElementDeclarationValidator().validateElementDeclaration(element, isValidateIntegrity());
	}

	public Object handleGlobalAttribute(XSDAttributeDeclaration attribute, MRGlobalAttribute mrGlobalAttribute) {
		setTaskName(attribute);
		return addDiagnostics(handleGlobalAndLocalAttributeDeclaration(attribute));
	}

	public Object handleLocalAttribute(XSDAttributeDeclaration attribute, MRLocalAttribute mrLocalAttribute) {
		setTaskName(attribute);
		return addDiagnostics(handleGlobalAndLocalAttributeDeclaration(attribute));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleWildCardAttribute(org.eclipse.xsd.XSDWildcard)
	 */
	public Object handleWildCardAttribute(XSDWildcard wildCardAttribute) {
		setTaskName(wildCardAttribute);
		return addDiagnostics(XSDValidatorHelper.getAttributeDeclarationValidator().validateAnyAttribute(wildCardAttribute));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleWildCardElement(org.eclipse.xsd.XSDWildcard)
	 */
	public Object handleWildCardElement(XSDWildcard wildCardElement) {
		setTaskName(wildCardElement);
		return addDiagnostics(XSDValidatorHelper.getElementDeclarationValidator().validateAnyElement(wildCardElement));
	}

	/**
	 * Global and local attribute declarations share this single path, which subclasses can
	 * override together.
	 */
	protected List handleGlobalAndLocalAttributeDeclaration(XSDAttributeDeclaration attribute) {
		return XSDValidatorHelper.getAttributeDeclarationValidator().validateAttributeDeclaration(attribute, isValidateIntegrity());
	}

	public Object handleAttributeRef(XSDAttributeDeclaration attribute, MRAttributeRef mrAttributeRef) {
		setTaskName(attribute);
		return addDiagnostics(XSDValidatorHelper.getAttributeDeclarationValidator().validateAttributeDeclaration(attribute, isValidateIntegrity()));
	}

	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
		setTaskName(simpleType);
		return addDiagnostics(handleSimpleType(simpleType, mrSimpleType));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleAnonymousSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition,
	 *      com.ibm.etools.msg.coremodel.MRSimpleType)
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
		setTaskName(simpleType);
		return addDiagnostics(handleSimpleType(simpleType, mrSimpleType));
	}

	/**
	 * Named and anonymous simple types share this path, and the MR type is not passed on to the
	 * validator.
	 */
	protected List handleSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
		return XSDValidatorHelper.getSimpleTypeDefinitionValidator().validateSimpleTypeDefinition(simpleType, isValidateIntegrity());
	}

	public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
		setTaskName(complexType);
		return addDiagnostics(handleComplexType(complexType, mrComplexType));
	}

	/**
	 * Named and anonymous complex types share this path; unlike simple types, the MR type is
	 * passed on to the validator.
	 */
	protected List handleComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
		return XSDValidatorHelper.getComplexTypeDefinitionValidator().validateComplexTypeDefinition(complexType, mrComplexType, isValidateIntegrity());
	}

	public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
		setTaskName(complexType);
		return addDiagnostics(handleComplexType(complexType, mrComplexType));
	}

	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attrGroup, MRAttributeGroup mrAttributeGroup) {
		setTaskName(attrGroup);
		List result = XSDValidatorHelper.getAttributeGroupDefinitionValidator().validateAttributeGroup(attrGroup, isValidateIntegrity());

		return addDiagnostics(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleAttributeGroupRef(org.eclipse.xsd.XSDAttributeGroupDefinition,
	 *      com.ibm.etools.msg.coremodel.MRAttributeGroupRef)
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attrGroupRef, MRAttributeGroupRef mrAttGroupRef) {
		setTaskName(attrGroupRef);
		List result = XSDValidatorHelper.getAttributeGroupDefinitionValidator().validateAttributeGroup(attrGroupRef, isValidateIntegrity());
		return addDiagnostics(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGlobalGroup(org.eclipse.xsd.XSDModelGroupDefinition,
	 *      com.ibm.etools.msg.coremodel.MRGlobalGroup)
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition group, MRGlobalGroup mrGlobalGroup) {
		setTaskName(group);
		// Unlike most handlers, the global group check takes the MR group and not the integrity
		// flag.
		List result = XSDValidatorHelper.getModelGroupDefinitionValidator().validateGlobalModelGroup(group, mrGlobalGroup);

		return addDiagnostics(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleGroupRef(org.eclipse.xsd.XSDModelGroupDefinition,
	 *      com.ibm.etools.msg.coremodel.MRGroupRef)
	 */
	public Object handleGroupRef(XSDModelGroupDefinition group, MRGroupRef mrGroupRef) {
		setTaskName(group);
		List result = XSDValidatorHelper.getModelGroupDefinitionValidator().validateGroupRef(group, isValidateIntegrity());

		return addDiagnostics(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.modelwalker.IMXSDModelListener#handleLocalGroup(org.eclipse.xsd.XSDModelGroup,
	 *      com.ibm.etools.msg.coremodel.MRLocalGroup)
	 */
	public Object handleLocalGroup(XSDModelGroup modelGroup, MRLocalGroup mrLocalGroup) {
		setTaskName(modelGroup);
		List result = XSDValidatorHelper.getModelGroupValidator().validateLocalGroup(modelGroup, mrLocalGroup);

		return addDiagnostics(result);
	}

	/**
	 * Special handler for a Local element when the MRBaseType is set.
	 * 
	 * @param element
	 * @param mrLocalElement
	 * @return
	 */
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
		setTaskName(element);
		return addDiagnostics(new ArrayList());
	}

	/**
	 * @return Returns the MXSDModelWalker.
	 */
	public IMXSDModelWalker getMXSDModelWalker() {
		return fMXSDModelWalker;
	}

	/**
	 * 
	 * @return the validateIntegrity flag
	 */
	public boolean isValidateIntegrity() {
		return fValidateIntegrity;
	}

	/**
	 * @param eObject
	 */
	protected void setTaskName(XSDConcreteComponent eObject) {
		// A null component leaves the current task name unchanged.
		if (eObject == null) {
			return;
		}
		String objectName = eObject.toString();
		// Named components show their URI; any other component falls back to its toString text.
		if (eObject instanceof XSDNamedComponent) {
			objectName = ((XSDNamedComponent) eObject).getURI();
		}
		String label = MSGValidationPlugin.getPlugin().getMessageFormat("MSGModel.Validation.Validating", objectName);
		// The label is shown through the monitor adapter for this object, not through
		// fProgressMonitor.
		EObjectProgressMonitorAdapter.setTaskName(eObject, label);
	}
}

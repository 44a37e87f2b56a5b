/*
 * Builds a WSDL interface definition and an embedded XML schema from a screen dialog. visit works
 * out the port type, binding, service and port names. It creates the WSDL Definition if none
 * exists. It then calls createUnion, which collects each distinct screen type, creates the schema
 * once, declares namespaces and imports, and builds a union complex type named after the dialog.
 * Creating that union also adds the single port-type operation. Only after this is each screen
 * passed to a ScreenVisitor that is constructed with this visitor. The schema-editing methods need
 * createXSDSchema to have run, and createXSDSchema needs the base name that visit sets.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.wsdl.Types;
import com.ibm.etools.wsdl.WSDLPackage;
import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Values given through the setters should be set before visit, because visit and createXSDSchema
 * only fill in defaults for the names and namespaces that are still null.
 */
public class ScreenDialogVisitor {
    public static final String copyright = "Licensed Materials - Property of Example Corp " +
    "5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Trace identifier passed as the first argument of the Ras.trace call in createUnion.
	 */
	private static final int TRACE = 772;
	
	/**
	 * Bound by createXSDSchema to the schema-for-schema prefix ("xsd") in the schema's own prefix
	 * map.
	 */
	public static final String XSD_NAMESPACE_XXXX = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
    public static final String NS_URI_FORMAT = "http://schemas.xmlsoap.org/wsdl/formatbinding/";    //$NON-NLS-1$
    /**
     * Name of the single part that createScreenMessage adds to a message when it is given a type.
     */
    public static final String SCREEN_PART = "Screen"; //$NON-NLS-1$
    public static final String PFKEY_PART = "PFKey"; //$NON-NLS-1$
    public static final String CURSOR_PART = "Cursor"; //$NON-NLS-1$

    /**
     * The WSDL resource.
     */
    private Resource fieldWSDLResource;

    /**
     * The XSD resource.
     */
    private Resource fieldXSDResource;

    /**
     * The implementation resource.
     */
    private Resource fieldImplResource;

    /** The model for the WSDL document.
     */
    private Definition fieldDefinition;

    /** The model for the implementation document.
     */
    private Definition fieldImplDefinition;

	/**
	 * Null until createXSDSchema finds a definition to hold it; addXSDNamespace, addXSDType,
	 * createXSDType and createXSDUnionType all dereference it, so they must run after that call.
	 */
	private org.eclipse.xsd.XSDSchema fieldXSDSchema;

    /**
     * The name of the service.
     */
    private String fieldServiceName;

    /**
     * The WSDL Service entry.
     */
    private Service fieldService;

    /**
     * The port name.
     */
    private String fieldPortName;

    /**
     * The WSDL Port entry.
     */
    private Port fieldPort;

    /**
     * The WSDL Binding entry.
     */
    private Binding fieldBinding;

    /** The name of the PortType.
     */
    private String fieldInterfaceName;

    /** The WSDL PortType element.
     */
    private PortType fieldPortType;

    /** Screen descriptions keyed by the name of their type.
     */
    private Map descTypes;

    /** The generated schema types.
     */
    private Map fieldXSDTypes;

    /** The union types.
     */
    private Map fieldUnionTypes;

    /** The bean is being build using BeanInfo.
     */
    private boolean fieldUsingBeanInfo;

    /**
     * The types element of the WSDL document.
     */
    private Types types;

    /**
     * Namespace for the interface definition
     */
    private String fieldInterfaceNamespace;

    /**
     * Namespace for the binding.
     */
    private String fieldBindingNamespace;

    /**
     * Namespace for the schema definitions.
     */
    private String fieldTypesNamespace;

    /** The name of the Binding.
     */
    private String fieldBindingName;

    /** The derived name of the object being visited.
     */
    private String fieldBaseName;

    /** Set of methods.
     */
    private Set fieldMethods;

    /** The generated mappings for the types and fields.
     */
    private Map fieldTypeMappings;

	/**
	 * Set by visit and read by createUnion, creatUnionFromDesc and createXSDType to find screen
	 * descriptions.
	 */
	private ScreenDialog fieldDialog;

	/**
	 * The dialog name names both the union type and the operation built in createOperation.
	 */
	private String fieldDialogName;

	/**
	 * Built lazily by the first createXSDUnionType call; a non-null value means the union type and
	 * its operation already exist.
	 */
	private org.eclipse.xsd.XSDComplexTypeDefinition union;

	/**
	 * Model group inside the union type; each createXSDUnionType call appends one element particle
	 * to it.
	 */
	private org.eclipse.xsd.XSDModelGroup unionGroup;

	/**
	 * Without an implementation resource, the WSDL resource serves as both. createXSDSchema and
	 * visit compare these references by identity to choose where the schema goes and whether an
	 * import is needed.
	 */
	public ScreenDialogVisitor(Resource WSDLResource,
                      Resource implResource, Resource XSDResource) {
		union = null;
		unionGroup = null;
	    fieldWSDLResource = WSDLResource;
	    if (implResource != null)
			fieldImplResource = implResource;
		else 
			fieldImplResource = WSDLResource;
        fieldXSDResource = XSDResource;
		fieldXSDTypes = new HashMap();
	}
	
	/**
	 * Binds the screen's namespace prefix to its URI in the WSDL definition. When asked, it also
	 * imports that URI from the screen's platform location. The import is skipped if the
	 * definition already has an import for that URI, so screens that share a namespace add it only
	 * once.
	 */
	public void addNamespace(TerminalScreenDesc sd, boolean addImport) {
	    xmlScreen s = sd.getScreen();
	    getDefinition().addNamespace(
	    		s.getNamespace(),
				s.getNamespaceURI());
	    boolean doImport = addImport;

	    if (doImport && getDefinition().getImports(s.getNamespaceURI()).size() == 0) {
	    	Import i = (Import) getDefinition().createImport();
	    	i.setNamespaceURI(s.getNamespaceURI());
	    	String locationURI = sd.getPlatformLocation();	    		
	    	i.setLocationURI(locationURI);
	    	getDefinition().addImport(i);	    	
		}
	}
	
	/**
	 * Schema-side counterpart of addNamespace. If some prefix already maps to the screen's
	 * namespace, it returns before importing anything. Once a namespace is bound, later calls for
	 * it add nothing.
	 */
	public void addXSDNamespace(TerminalScreenDesc sd, boolean addImport) {
		xmlScreen s = sd.getScreen();
		String prefix = s.getNamespace();
		String targetNamespace = s.getNamespaceURI();


		getXSDSchema().getElement();
		Map map = getXSDSchema().getQNamePrefixToNamespaceMap();

		if (map.containsValue(targetNamespace))
			return;
		
		if (addImport) {
			 org.eclipse.xsd.XSDImport impRn = (org.eclipse.xsd.XSDImport) org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDImport();
			 impRn.setNamespace(targetNamespace);
		   		String location = sd.getPlatformLocation();	    		
			 impRn.setSchemaLocation(location);
			 
			 // Inserted at index 0 because XML Schema requires import elements to come before the
			 // other top-level components.
			 getXSDSchema().getContents().add(0, impRn);			 
		}
				
		// A prefix already bound to another namespace is left unchanged; the import above is still
		// added in that case.
		String ns_ = (String) map.get(prefix);
		if (ns_ == null) {
			map.put(prefix, targetNamespace);
		}
	}
	
	/**
	 * Binds the prefix to mapValue unless some prefix already maps to mapValue or this prefix is
	 * already taken.
	 */
	public void addXSDNamespace(String prefix, String mapValue, boolean addImport) {
		getXSDSchema().getElement();
		Map map = getXSDSchema().getQNamePrefixToNamespaceMap();
		if (map.containsValue(mapValue))
			return;
		
		String ns_ = (String) map.get(prefix);
		if (ns_ == null) {
			map.put(prefix, mapValue);
		}
	}

	/**
	 * Records the type under typeName and places it in the schema. An existing top-level type with
	 * the same namespace and name is replaced at its position, so the schema does not hold two
	 * definitions of it.
	 */
	public void addXSDType(String typeName,
		org.eclipse.xsd.XSDTypeDefinition typeDefinition)
	{
		fieldXSDTypes.put(typeName, typeDefinition);
		
		org.eclipse.xsd.XSDTypeDefinition existing = getXSDSchema().resolveTypeDefinition(typeDefinition.getTargetNamespace(), typeDefinition.getName());
		if (existing != null)
		{
			int index = getXSDSchema().getContents().indexOf(existing);
			// A resolved type that is not a direct schema content is not replaced; the new one is
			// appended instead.
			if (index != -1)
				getXSDSchema().getContents().set(index, typeDefinition);
			else
				getXSDSchema().getContents().add(typeDefinition);					
		}
		else {
			getXSDSchema().getContents().add(typeDefinition);					
		}
	}	
	
	
	
	
	public void createXSDSchema()
	{
		// Runs only once; later calls keep the first schema.
		if (fieldXSDSchema != null)
			return;
		Definition definition = null;
		// The schema is embedded in whichever definition lives in the XSD resource, compared by
		// reference. If that resource is neither of the two, no types element or schema is created
		// here.
		if (fieldXSDResource == fieldWSDLResource)
			definition = fieldDefinition;
		else if (fieldXSDResource == fieldImplResource)
			definition = fieldImplDefinition;
		if (definition != null)
		{
			types = WSDLPackage.eINSTANCE.getWSDLFactory().createTypes();
			definition.setTypes(types);

			XSDSchemaExtensibilityElement schemaElement =
				WSDLPackage
					.eINSTANCE
					.getWSDLFactory()
					.createXSDSchemaExtensibilityElement();
			types.getEExtensibilityElements().add(schemaElement);			
			
			fieldXSDSchema = XSDPackage.eINSTANCE.getXSDFactory().createXSDSchema();
			
			fieldXSDSchema.setElementFormDefault(
				org.eclipse.xsd.XSDForm.get(0));
			fieldXSDSchema.setAttributeFormDefault(
				org.eclipse.xsd.XSDForm.get(0));
			fieldXSDSchema.setSchemaForSchemaQNamePrefix("xsd");
			schemaElement.setSchema(fieldXSDSchema);
	
			if (fieldTypesNamespace == null)
			{
				fieldTypesNamespace =
					"http://terminal."
						+ fieldBaseName.toLowerCase()
						+ ".com/schemas/"
						+ fieldBaseName
						+ "Service";
			}
	
			fieldXSDSchema.setTargetNamespace(fieldTypesNamespace);
			// Binds the XML Schema namespace to "xsd" and the target namespace to "xsd1" in the
			// schema's prefix map. updateElement then regenerates the schema's DOM element from
			// the model.
			addXSDNamespace(
				fieldXSDSchema.getSchemaForSchemaQNamePrefix(),
				XSD_NAMESPACE_XXXX,
				false);
			addXSDNamespace("xsd1", fieldXSDSchema.getTargetNamespace(), false);
			fieldXSDSchema.updateElement();
		}
		// Also binds "xsd1" in the WSDL definition, so WSDL and schema use the same prefix for the
		// schema's types.
		fieldDefinition.addNamespace("xsd1", fieldXSDSchema.getTargetNamespace());
	}
	
	/**
	 * Returns the type found by getXSDType, or else builds a complex type for the macro screen.
	 * Its name is the description's namespace prefix, an underscore and the description name, so
	 * prefix "lg" and name "Menu" give "lg_Menu". Its content is one model group with one element
	 * for each next screen of s. Each element is named after that screen's description, typed by
	 * its type, and resolved to its message.
	 */
	public XSDTypeDefinition createXSDType(MacroScreen s, TerminalScreenDesc sd) throws CoreException
	{	
		
		org.eclipse.xsd.XSDComplexTypeDefinition typeRn = (org.eclipse.xsd.XSDComplexTypeDefinition) getXSDType(s);
		if (typeRn != null) 
			return typeRn;

		String name = sd.GetName();
				
	    org.eclipse.xsd.XSDComplexTypeDefinition xsdType = (org.eclipse.xsd.XSDComplexTypeDefinition) org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDComplexTypeDefinition();
		xsdType.setName(sd.getScreen().getNamespace() + "_" + name);
		xsdType.setTargetNamespace(getXSDSchema().getTargetNamespace());

		// Declares and imports the screen's namespace in the schema before the type that depends
		// on it is registered.
		addXSDNamespace(sd, true);
	    
	    org.eclipse.xsd.XSDParticle particle = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
	    xsdType.setContent(particle);
	    
	    org.eclipse.xsd.XSDModelGroup modelGroup = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDModelGroup();
	    modelGroup.setCompositor(XSDCompositor.get(1));
		particle.setContent(modelGroup);

		EList ns = s.getNextScreen();
		for (int i = 0; i < ns.size(); i++) {
			MacroScreen next = (MacroScreen) ns.get(i);
			fieldDialog.getAllscreens().get(next.getUuid());
			// Each successor must be in the dialog's allscreens map under its UUID and must have a
			// complex type; otherwise the lookup or the cast below fails.
			TerminalScreenDesc sd2 = (TerminalScreenDesc) fieldDialog.getAllscreens().get(next.getUuid());
			XSDTypeDefinition next2Type = sd2.getType();
		    org.eclipse.xsd.XSDElementDeclaration elemImpl = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDElementDeclaration();
		    String sdName = sd2.GetName();
		    elemImpl.setName(sdName);
		    elemImpl.setResolvedElementDeclaration(sd2.getMessage());
		    elemImpl.setTypeDefinition((org.eclipse.xsd.XSDComplexTypeDefinition) next2Type);
		    
		    org.eclipse.xsd.XSDParticle src = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
		    src.setContent(elemImpl);
		    
		    modelGroup.getContents().add(src);
		}

		addXSDType(s.getName(), xsdType);
		return xsdType;
	}

	/**
	 * On the first call, creates the union complex type named after the dialog, adds it to the
	 * schema, and creates the operation with the union as its fault type. Every call, the first
	 * included, then appends one element particle. That particle resolves to the message of the
	 * screen description whose type has typeRn's name, so that name must be a key of descTypes.
	 */
	public void createXSDUnionType(XSDTypeDefinition typeRn) {
		if (union == null) {
			fieldUnionTypes = new HashMap();
			
			String unionName = fieldDialogName;

		    union = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDComplexTypeDefinition();
		    union.setName(unionName);
		    union.setTargetNamespace(getXSDSchema().getTargetNamespace());
		    
		    org.eclipse.xsd.XSDParticle particle = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
		    union.setContent(particle);
		    
		    unionGroup = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDModelGroup();
		    unionGroup.setCompositor(XSDCompositor.get(1));
			particle.setContent(unionGroup);

			addXSDType(unionName, union);
			createOperation(union);
		}

	    org.eclipse.xsd.XSDElementDeclaration elemImpl = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDElementDeclaration();
	    TerminalScreenDesc sd = (TerminalScreenDesc) descTypes.get(typeRn.getName());
	    elemImpl.setResolvedElementDeclaration(sd.getMessage());
	    
	    org.eclipse.xsd.XSDParticle src = org.eclipse.xsd.XSDPackage.eINSTANCE.getXSDFactory().createXSDParticle();
	    src.setContent(elemImpl);
	    
		unionGroup.getContents().add(src);
	}

	/**
	 * Adds one operation to the port type, named from the dialog name. For example, "Logon" gives
	 * operation "logonOutputs", messages "logonoutputsRequest" and "logonoutputsResponse", and
	 * fault "logonoutputsFaults". Only the fault message carries the screen type, as a "Screen"
	 * part; the request and response messages have none.
	 */
	public void createOperation(XSDTypeDefinition xsdType)
	{
		String operationName = fieldDialogName.toLowerCase() + "Outputs";

		Input inputRn = (Input) getDefinition().createInput();
		
		Message inputMessage = (Message) getDefinition().createMessage();
		inputMessage.setUndefined(false);

		// operationName is lowercased again here, so the capital of "Outputs" is lost in the
		// message names.
		String inputName = operationName.toLowerCase() + "Request";
		inputMessage.setQName(new QName(getDefinition().getTargetNamespace(), inputName));
		getDefinition().addMessage(inputMessage);
		
		inputRn.setName(inputName);
		inputRn.setMessage(inputMessage);
		
		Message nullOutputMessage = (Message) getDefinition().createMessage();

		Output outputRn = (Output) getDefinition().createOutput();

		String outputName = operationName.toLowerCase() + "Response";
		nullOutputMessage.setQName(new QName(getDefinition().getTargetNamespace(), outputName));
		getDefinition().addMessage(nullOutputMessage);

		outputRn.setName(outputName);
		outputRn.setMessage(nullOutputMessage);
		
		Fault fault = (Fault) getDefinition().createFault();

		if (xsdType != null) {
			String faultName = operationName.toLowerCase() + "Faults";

			// The inputMessage variable is reused for the fault message; inputRn already holds the
			// earlier message object, so the request is not affected.
			inputMessage = createScreenMessage(faultName, xsdType);
			getDefinition().addMessage(inputMessage);

			fault.setName(faultName);
			fault.setMessage(inputMessage);
		}

		Operation op = (Operation) getDefinition().createOperation();
        op.setName(operationName);
	    op.setUndefined(false);
	    
		op.setInput(inputRn);
		op.setOutput(outputRn);
		op.addFault(fault);
		// Both the input and the output were set just above, so the request-response style is the
		// branch chosen.
		if (op.getInput() != null)
			if (op.getOutput() != null)
				op.setStyle(OperationType.REQUEST_RESPONSE);
			else op.setStyle(OperationType.ONE_WAY);
		else op.setStyle(OperationType.NOTIFICATION);
  		
		
		// Appended directly to the port type's list of operations.
		getPortType().getOperations().add(op);
	}

	/**
	 * Creates a message in the definition's target namespace and registers it. When a type is
	 * given, it adds one part named "Screen" typed by that XSD type. The cast to the EMF WSDL part
	 * lets the part take a type definition object rather than a QName.
	 */
	public Message createScreenMessage(String msg, org.eclipse.xsd.XSDTypeDefinition type)  {
		Message msgRn = (Message) getDefinition().createMessage();
		msgRn.setUndefined(false);

		msgRn.setQName(new QName(getDefinition().getTargetNamespace(), msg));
		getDefinition().addMessage(msgRn);
			
		if (type != null) {
					Part scrn = (Part) getDefinition().createPart();
					((com.ibm.etools.wsdl.Part) scrn).setTypeDefinition(type);
					scrn.setName(SCREEN_PART);
					msgRn.addPart(scrn);
		}
		return msgRn;
	}
	
	public Binding getBinding() {
		return fieldBinding;
	}

	/** Returns the bindingNamespace.
	 * @return String
	 */
	public String getBindingNamespace() {
	    return fieldBindingNamespace;
	}

	/** 
	 * Returns the dialog.
	 * @return ScreenDialog
	 */
	public ScreenDialog getDialog() {
		return fieldDialog;
	}

	/** 
	 * Returns the definition.
	 * @return Definition
	 */
	public Definition getDefinition() {
		return fieldDefinition;
	}

	/** 
	 * Returns the definition.
	 * @return Definition
	 */
	public Definition getImplDefinition() {
		return fieldImplDefinition;
	}

	/** 
	 * Returns the interfaceName.
	 * @return String
	 */
	public String getInterfaceName()
	{
		return fieldInterfaceName;
	}

	/** 
	 * Returns the interfaceNamespace.
	 * @return String
	 */
	public String getInterfaceNamespace()
	{
		return fieldInterfaceNamespace;
	}

	/** 
	 * Returns the portName.
	 * @return String
	 */
	public String getPortName() {
	    return fieldPortName;
	}

	/** 
	 * Returns the portType.
	 * @return PortType
	 */
	public PortType getPortType() {
		return fieldPortType;
	}

	/** 
	 * Returns the serviceName.
	 * @return String
	 */
	public String getServiceName() {
		return fieldServiceName;
	}

	/** 
	 * Returns the typeMappings.
	 * @return Map
	 */
	public Map getTypeMappings() 
	{
		return fieldTypeMappings;
	}

	/**
	 * Returns the typesNamespace.
	 * @return String
	 */
	public String getTypesNamespace() {
		return fieldTypesNamespace;
	}

	/**
	 * Returns the XML schema.
	 * @return XSDSchema
	 */
	public org.eclipse.xsd.XSDSchema getXSDSchema() {
		return fieldXSDSchema;
	}
	
	/**
	 * Returns the type registered under the screen's UUID.
	 * @return XSDTypeDefinition
	 */
	public org.eclipse.xsd.XSDTypeDefinition getXSDType(MacroScreen s) {
		return (org.eclipse.xsd.XSDTypeDefinition) fieldXSDTypes.get(s.getUuid());
	}
	
	/** 
	 * Returns the fieldBeanIsUsingBeanInfo
	 * @return boolean
	 */
	public boolean isUsingBeanInfo() {
		return fieldUsingBeanInfo;
	}

	/**
	 * Sets the bindingNamespace.
	 * @param bindingNamespace The bindingNamespace to set
	 */
	public void setBindingNamespace(String bindingNamespace) {
		fieldBindingNamespace = bindingNamespace;
	}

	/**
	 * Sets the interfaceName.
	 * @param interfaceName The interfaceName to set
	 */
	public void setInterfaceName(String interfaceName) {
		fieldInterfaceName = interfaceName;
	}

	/**
	 * Sets the interfaceNamespace.
	 * @param interfaceNamespace The interfaceNamespace to set
	 */
	public void setInterfaceNamespace(String interfaceNamespace) 
	{
		fieldInterfaceNamespace = interfaceNamespace;
	}

    /**
     * Sets the methods.
     * @param methods The methods to set
     */
    public void setMethods(Set methods) {
        fieldMethods = methods;
    }

	/** 
	 * Sets the portName.
	 * @param portName The portName to set
	 */
	public void setPortName(String portName) {
		fieldPortName = portName;
	}

	/** 
	 * Sets the serviceName.
	 * @param serviceName The serviceName to set
	 */
	public void setServiceName(String serviceName) {
	    fieldServiceName = serviceName;
	}

	/** 
	 * Sets the typeMappings.
	 * @param typeMappings The typeMappings to set
	 */
	public void setTypeMappings(Map typeMappings) 
	{
		fieldTypeMappings = typeMappings;
	}

	/**
	 * Sets the typesNamespace.
	 * @param typesNamespace The typesNamespace to set
	 */
	public void setTypesNamespace(String typesNamespace) {
		fieldTypesNamespace = typesNamespace;
	}

	/** 
	 * Sets the usingBeanInfo.
	 * @param usingBeanInfo The usingBeanInfo to set
	 */
	public void setUsingBeanInfo(boolean usingBeanInfo) {
		fieldUsingBeanInfo = usingBeanInfo;
	}

	/**
	 * Set up the common things such as namespaces and the portType.
	 */
	public boolean visit(Object dialog) throws CoreException {
	    // The argument must be a ScreenDialog; any other object fails the cast.
	    ScreenDialog edd = (ScreenDialog) dialog;
	    fieldDialog = edd;
	    fieldDialogName = edd.getName();

		// With no interface name set, the dialog name is the base name and the port type is base
		// plus "PortType"; otherwise the interface name becomes the base name. Dialog "Logon" with
		// no overrides gives LogonPortType, LogonBinding, LogonService and LogonPort. With
		// interface name "Acct" the others become AcctBinding, AcctService and AcctPort.
		fieldBaseName = fieldDialogName;

		// We need a basename for naming everything else, this user entered
		// value is the best thing to use.
		if (fieldInterfaceName == null)
			fieldInterfaceName = fieldBaseName + "PortType";
		else fieldBaseName = fieldInterfaceName;
		fieldBindingName = fieldBaseName + "Binding";
		if (fieldServiceName == null)
			fieldServiceName = fieldBaseName + "Service";
		if (fieldPortName == null)
			fieldPortName = fieldBaseName + "Port";
		
	    if (fieldDefinition == null) {
			fieldDefinition = WSDLPackage.eINSTANCE.getWSDLFactory().createDefinition();

			if (fieldBindingNamespace == null) {
				fieldBindingNamespace = "http://terminal."
												+ fieldBaseName.toLowerCase()
												+ ".com/definitions/"
												; 
			}

			
			fieldDefinition.setTargetNamespace(fieldBindingNamespace);
			fieldDefinition.setQName(new QName(fieldDefinition.getTargetNamespace(), fieldBaseName + "Service"));
			
			
			// Register the definition with the WSDL resource.
		    fieldWSDLResource.getContents().add((org.eclipse.emf.ecore.EObject) fieldDefinition);
		    // When both resources are the same, the interface and implementation share one
		    // Definition.
		    if (fieldImplResource == fieldWSDLResource)
		    	fieldImplDefinition = fieldDefinition;
			
	    }

		// Common namespaces.
		fieldDefinition.addNamespace(
			"wsdl",
			"http://schemas.xmlsoap.org/wsdl/");
		fieldDefinition.addNamespace(
			"tns",
			fieldDefinition.getTargetNamespace());
		fieldDefinition.addNamespace("xsd", "http://www.w3.org/2001/XMLSchema");


		// A separate implementation document imports the interface definition from the dialog name
		// plus ".wsdl", for example "Logon.wsdl", and binds "tns" to the interface namespace.
		if (fieldImplResource != fieldWSDLResource) {
		    Import i = fieldImplDefinition.createImport();
		    i.setNamespaceURI(fieldDefinition.getTargetNamespace());
		    i.setLocationURI(edd.getName() + ".wsdl");
		    fieldImplDefinition.addImport(i);
		    fieldImplDefinition.addNamespace("tns", fieldDefinition.getTargetNamespace());
		}
		
		// A new port type is created and added on every visit; createUnion below gives it its
		// operation.
		fieldPortType = (PortType) getDefinition().createPortType();
		fieldPortType.setQName(new QName(fieldDefinition.getTargetNamespace(), fieldInterfaceName));
		fieldPortType.setUndefined(false);

		getDefinition().addPortType(fieldPortType);
		
		// The schema, namespaces, imports and union type are all built before any screen is
		// visited, so they already exist when the ScreenVisitor runs.
		createUnion();

		// Now traverse the screens.
		ScreenVisitor itemVisit = new ScreenVisitor(this);

		// Macro screens are walked when there are any; otherwise the dialog's screen descriptions
		// are walked.
		if (!edd.getMacroScreens().isEmpty()) {
			Enumeration e = edd.getMacroScreens().elements();
			while (e.hasMoreElements()) {
			    itemVisit.visit(e.nextElement());
			}
		}
        else {
			Enumeration e = edd.getScreens().screens();
			while (e.hasMoreElements()) {
			    itemVisit.visit((Object) e.nextElement());
			}
        }
		
		// types is non-null only if createXSDSchema found a definition for the XSD resource.
		if (types != null)
			types.getSchemas().add(fieldXSDSchema);
		
	    return true;
	}

	/**
	 * Collects each distinct screen type that is either a macro screen or a successor of one,
	 * keyed by type name. The first description found for a name is kept, and screens without a
	 * type are skipped. It then ensures the schema exists, declares namespaces and imports for
	 * every collected description, and only afterwards adds each type to the union. HashMap
	 * iteration order leaves the union's element order unspecified.
	 */
	private void createUnion() {
		if (fieldDialog.getMacroScreens().isEmpty()) {
			creatUnionFromDesc() ;
			return;
		}
		
		descTypes = new HashMap();
		TerminalScreenDesc desc = null;
		XSDTypeDefinition typen0 = null;
		
		if (!fieldDialog.getMacroScreens().isEmpty()) {
			Enumeration e = fieldDialog.getMacroScreens().elements();
			while (e.hasMoreElements()) {
				MacroScreen mcs = (MacroScreen) e.nextElement();
				if (Ras.debug) Ras.trace(TRACE, "ScreenDialogVisitor", "createUnion", "enumerating MacroScreen " + mcs.getName() + "," + mcs.getUuid());

			    // Every macro screen and successor must be in allscreens under its UUID; otherwise
			    // desc is null here and the next line fails.
			    desc = (TerminalScreenDesc) fieldDialog.getAllscreens().get(mcs.getUuid());
				typen0 = desc.getType();

				if (typen0 != null && descTypes.get(typen0.getName()) == null)				
					 descTypes.put(typen0.getName(), desc);
				
				EList ns = mcs.getNextScreen();
				if (ns.size() > 0) {
					for (int i = 0; i < ns.size(); i++) {
						MacroScreen next = (MacroScreen) ns.get(i);
						desc = (TerminalScreenDesc) fieldDialog.getAllscreens().get(next.getUuid());
						XSDTypeDefinition type2 = desc.getType();
						if (type2 != null && descTypes.get(type2.getName()) == null)
							descTypes.put(type2.getName(), desc);
					}
				}
			}
		}
		
		// Needs fieldBaseName, which visit sets before it calls createUnion.
		createXSDSchema();

		Collection sdescs = descTypes.values();
		for(Iterator itr =  sdescs.iterator();itr.hasNext();) {
			desc = (TerminalScreenDesc) itr.next();
			addNamespace(desc, true);
			addXSDNamespace(desc, true);
		}

		for(Iterator itr =  sdescs.iterator();itr.hasNext();) 
		{
			desc = (TerminalScreenDesc) itr.next();
			createXSDUnionType(desc.getType());
		}
	}

	/**
	 * Does the same collection as createUnion, but over ScreenDescription objects and their
	 * next-screen lists; it is used when the dialog has no macro screens. The schema, namespace
	 * and union steps that follow match createUnion.
	 */
	private void creatUnionFromDesc() {
	    TerminalScreenDesc sd = null;
		XSDTypeDefinition typen0 = null;
		descTypes = new HashMap();
		
		if (fieldDialog.getMacroScreens().isEmpty()) {
			Enumeration e = fieldDialog.getScreens().screens();			
			while (e.hasMoreElements()) {
				ScreenDescription sdesc= (ScreenDescription) e.nextElement();
				
			    // The description's payload must be a TerminalScreenDesc for the cast to succeed.
			    sd = (TerminalScreenDesc) sdesc.getDescription();
				typen0 = sd.getType();

				if (typen0 != null && descTypes.get(typen0.getName()) == null)				
					 descTypes.put(typen0.getName(), sd);

				if (sdesc.getNextScreens().size() > 0) {
					Enumeration ns = sdesc.getNextScreens().nextScreens();
					while(ns.hasMoreElements()) {
						ScreenDescription next = (ScreenDescription) ns.nextElement();
						sd = (TerminalScreenDesc) next.getDescription();
						XSDTypeDefinition type2 = sd.getType();						
						if (type2 != null && descTypes.get(type2.getName()) == null)
							descTypes.put(type2.getName(), sd);
					}
				}
			}
		}
				
		createXSDSchema();

		Collection sdescs = descTypes.values();
		for(Iterator itr =  sdescs.iterator();itr.hasNext();) {
			sd = (TerminalScreenDesc) itr.next();
			addNamespace(sd, true);
			addXSDNamespace(sd, true);
		}

		for(Iterator itr =  sdescs.iterator();itr.hasNext();) 
		{
			sd = (TerminalScreenDesc) itr.next();
			createXSDUnionType(sd.getType());
		}
	}
}

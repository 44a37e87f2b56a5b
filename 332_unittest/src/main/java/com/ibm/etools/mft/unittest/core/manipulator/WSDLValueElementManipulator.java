/*
 * Builds editable value trees of structures, fields, sequences and enumerations from WSDL
 * operations and XML Schema components, to hold the data of unit-test requests, responses and
 * faults. The public entry points turn an operation's parts, an element, a type or a list of these
 * into element declarations and type definitions. The builders then descend from element to type,
 * from complex content to particle, model group and child particles, and add attribute fields
 * last. One namespaces list is passed down the whole recursion as a stack of type URIs still being
 * built: it stops cycles, and when it is not empty the new nodes are marked unsettable. Every
 * builder checks the thread's interrupt flag, so interrupting the thread aborts a long walk with
 * InterruptError.
 */
package com.ibm.etools.mft.unittest.core.manipulator;

import com.ibm.etools.mft.unittest.generator.utils.SOAPValueStructureHelper;
import com.ibm.wbit.comptest.common.framework.IValueElementWorkbenchManipulator;
import com.ibm.wbit.comptest.common.models.value.ValueElement;
import com.ibm.wbit.comptest.common.models.value.ValueEnum;
import com.ibm.wbit.comptest.common.models.value.ValueField;
import com.ibm.wbit.comptest.common.models.value.ValueSequence;
import com.ibm.wbit.comptest.common.models.value.ValueStructure;
import com.ibm.wbit.comptest.common.utils.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.Element;

/**
 * Implements the workbench manipulator under the factory id "WSDL", which most nodes built here
 * also receive through setFactoryId.
 */
public class WSDLValueElementManipulator implements IValueElementWorkbenchManipulator {

	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I66 " +
			"(C) Copyright Sample Vendor 2005, 2015 - All Rights Reserved." + 
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Sample Vendor.".intern(); 

	/**
	 * Maps a built-in XML Schema type name to a default value in that type's lexical form; binary
	 * types map to null, so their fields fall back to an empty value.
	 */
	public static final HashMap _primitiveDefaultValues = new HashMap();
	/**
	 * Built-in type names that getXSDPrimitiveRootType also treats as roots; only entries with a
	 * non-null value stop that walk.
	 */
	public static final HashMap _otherTypes = new HashMap();
	/**
	 * Namespace and marker strings for SOAP-encoded arrays, whose arrayType attribute has the form
	 * prefix:type[], as parsed in getSoapEncArrayType.
	 */
	public static final String URI_SOAP = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String QNAME_LOCAL_NAME_ARRAY = "Array";
	public static final String URI_WSDL = "http://schemas.xmlsoap.org/wsdl/";
	public static final String URI_XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String QNAME_LOCAL_NAME_ARRAY_TYPE = "arrayType";
	public static final String COLON = ":";
	public static final String LEFT_SQUARE_BRACKET = "[";
	public static final String RIGHT_SQUARE_BRACKET = "]";
	
	/**
	 * Accepts only a type definition and returns null for anything else; when the type is declared
	 * inline in an element, that element is passed along so the node takes the element's name and
	 * ELEMENT_URI.
	 */
	public List createValueElement(Object wsdlObject) {
		if(!(wsdlObject instanceof XSDTypeDefinition))
			return null;
		XSDTypeDefinition typeDef = (XSDTypeDefinition)wsdlObject;
		XSDElementDeclaration elemDecl = null;
		List result;
		if(typeDef.eContainer() instanceof XSDElementDeclaration){
			elemDecl = (XSDElementDeclaration)((EObject)typeDef).eContainer();
			result = createValueElementFrom(typeDef, elemDecl, new Vector());
		}else{
			result = createValueElementFrom(typeDef, null, new Vector());
		}
		return result;
	}
	public String getFactoryId() {
		return "WSDL";
	}

	/**
	 * Asks WSDLUtils for the wrappers of kind 2 and builds one list from each. An element that
	 * sits in a particle is built through the particle so its maxOccurs can wrap it in a sequence.
	 * A part typed by a type instead of an element has its first node renamed to the part name.
	 */
	public List createResponseValueElement(Object wsdlObject) {
		List result = new Vector();
		if(wsdlObject instanceof Operation){
			List typeContainingEObjs = WSDLUtils.getNameTypeWrappers((Operation)wsdlObject, 2);
			for(final Iterator it = typeContainingEObjs.iterator(); it.hasNext();){
				final Object objFromList = it.next();
				List elemVElist = null;
				Object typeContainingEObj = objFromList;
				if(objFromList instanceof WSDLUtils.NameTypeWrapper){
					typeContainingEObj = ((WSDLUtils.NameTypeWrapper)objFromList).getTypeContainingEObject();
				}
				if(typeContainingEObj instanceof XSDElementDeclaration){
					XSDElementDeclaration elemDecl = (XSDElementDeclaration)typeContainingEObj;
					if(elemDecl.getContainer() instanceof XSDParticle){
						XSDParticle xsdPart = (XSDParticle)elemDecl.getContainer();
						elemVElist = createValueElementFrom(xsdPart, new Vector());
					}else{
						elemVElist = createValueElementFrom((XSDElementDeclaration)typeContainingEObj, new Vector());
					}
				}else if(typeContainingEObj instanceof Part){
					Part part = (Part)typeContainingEObj;
					if(part.getElementDeclaration()!=null){
						elemVElist  = createValueElementFrom(((Part)typeContainingEObj).getElementDeclaration(), new Vector());
					}else{
						elemVElist  = createValueElementFrom(part.getTypeDefinition(), null, new Vector());
						if(elemVElist.size()>0)
							if(part.getName()!=null)
								((ValueElement)elemVElist.get(0)).setName(part.getName());
					}
				}
				// Wrappers of any other kind leave elemVElist null and add nothing.
				if(elemVElist!=null)
					result.addAll(elemVElist);
			}
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IValueElementWorkbenchManipulator#createExceptionValueElement(java.lang.Object)
	 */
	public List createExceptionValueElement(Object wsdlObject) {
		Vector result = new Vector();
		if(wsdlObject instanceof Operation){
			List typeContainingEObjs = WSDLUtils.getNameTypeWrappers((Operation)wsdlObject, 3);
			for(final Iterator it = typeContainingEObjs.iterator(); it.hasNext();){
				final Object objFromList = it.next();
				List elemVElist = null;
				Object typeContainingEObj = objFromList;
				if(objFromList instanceof WSDLUtils.NameTypeWrapper){
					typeContainingEObj = ((WSDLUtils.NameTypeWrapper)objFromList).getTypeContainingEObject();
				}
				if(typeContainingEObj instanceof XSDElementDeclaration){
					XSDElementDeclaration elemDecl = (XSDElementDeclaration)typeContainingEObj;
					if(elemDecl.getContainer() instanceof XSDParticle){
						XSDParticle xsdPart = (XSDParticle)elemDecl.getContainer();
						elemVElist = createValueElementFrom(xsdPart, new Vector());
					}else{
						elemVElist = createValueElementFrom((XSDElementDeclaration)typeContainingEObj, new Vector());
					}
				}else if(typeContainingEObj instanceof Part){
					Part part = (Part)typeContainingEObj;
					if(part.getElementDeclaration()!=null){
						elemVElist  = createValueElementFrom(((Part)typeContainingEObj).getElementDeclaration(), new Vector());
					}else{
						elemVElist  = createValueElementFrom(part.getTypeDefinition(), null, new Vector());
					}
				}else if(typeContainingEObj instanceof Fault){
					elemVElist = createValueElementFor(((Fault)typeContainingEObj).getEMessage());
				}
				if(elemVElist!=null)
					result.addAll(elemVElist);
			}
		}
		return result;
	}

	@Override
	public List createRequestValueElement(Object wsdlObject) {
		errorIfInterrupted();
		Vector result = new Vector();
		if(wsdlObject instanceof Operation){
			List typeContainingEObjs = WSDLUtils.getNameTypeWrappers((Operation)wsdlObject, 1);
			for(final Iterator it = typeContainingEObjs.iterator(); it.hasNext();){
				final Object objFromList = it.next();
				List elemVElist = null;
				Object typeContainingEObj = objFromList;
				if(objFromList instanceof WSDLUtils.NameTypeWrapper){
					typeContainingEObj = ((WSDLUtils.NameTypeWrapper)objFromList).getTypeContainingEObject();
				}
				if(typeContainingEObj instanceof XSDElementDeclaration){
					XSDElementDeclaration elemDecl = (XSDElementDeclaration)typeContainingEObj;
					if(elemDecl.getContainer() instanceof XSDParticle){
						XSDParticle xsdPart = (XSDParticle)elemDecl.getContainer();
						elemVElist = createValueElementFrom(xsdPart, new Vector());
					}else{
						elemVElist = createValueElementFrom((XSDElementDeclaration)typeContainingEObj, new Vector());
					}
				}else if(typeContainingEObj instanceof Part){
					Part part = (Part)typeContainingEObj;
					if(part.getElementDeclaration()!=null){
						elemVElist  = createValueElementFrom(((Part)typeContainingEObj).getElementDeclaration(), new Vector());
					}else{
						// The part name replaces the type-derived name so the node matches the
						// message part instead of the schema type.
						elemVElist  = createValueElementFrom(part.getTypeDefinition(), null, new Vector());
						if(elemVElist.size()>0)
							if(part.getName()!=null)
								((ValueElement)elemVElist.get(0)).setName(part.getName());
					}
				}
				result.addAll(elemVElist);
			}
		}else if(wsdlObject instanceof XSDElementDeclaration){
			XSDElementDeclaration elemDecl = (XSDElementDeclaration)wsdlObject;
			List elemVElist = new ArrayList();
			if(elemDecl.getContainer() instanceof XSDParticle){
				XSDParticle xsdPart = (XSDParticle)elemDecl.getContainer();
				elemVElist = createValueElementFrom(xsdPart, new Vector());
			}else{
				elemVElist = createValueElementFrom((XSDElementDeclaration)wsdlObject, new Vector());
			}
			SOAPValueStructureHelper.unsetDefaultSOAPValueStructureObjects(elemVElist);
			return elemVElist;
		}else if(wsdlObject instanceof XSDTypeDefinition){
			XSDTypeDefinition typeDef = (XSDTypeDefinition)wsdlObject;
			List elemVElist = new ArrayList();
			elemVElist = createValueElementFrom(typeDef, null, new Vector());
			// A TYPE_URI property is attached only when the type yields exactly one node, so a
			// caller can tell which schema type the root came from.
			if(elemVElist.size() == 1){
				((ValueElement)elemVElist.get(0)).createProperty("TYPE_URI").setStringValue(typeDef.getURI());
			}
			SOAPValueStructureHelper.unsetDefaultSOAPValueStructureObjects(elemVElist);
			return elemVElist;
		}else if(wsdlObject instanceof List){
			for(Iterator it = ((List)wsdlObject).iterator(); it.hasNext();){
				result.addAll(createRequestValueElement(it.next()));
			}
		}
		SOAPValueStructureHelper.unsetDefaultSOAPValueStructureObjects(result);
		return result;
	}

	static {
		// Primitive Data Types
		// http://www.w3.org/TR/xmlschema-2/
		
		_primitiveDefaultValues.put("base64Binary",  null);
		// Each value is a valid lexical form for its type, for example "P0Y" for a zero duration;
		// positiveInteger and negativeInteger use 1 and -1 because 0 is out of their range.
		_primitiveDefaultValues.put("boolean",  "false");
		_primitiveDefaultValues.put("byte",  "0");
		_primitiveDefaultValues.put("date",  "2002-01-01");
		_primitiveDefaultValues.put("dateTime",  "2002-01-01T11:00:00-00:00");
		_primitiveDefaultValues.put("decimal",  "0");
		_primitiveDefaultValues.put("double",  "0");
		_primitiveDefaultValues.put("duration",  "P0Y");
		_primitiveDefaultValues.put("float",  "0");
		_primitiveDefaultValues.put("gDay",  "---01");
		_primitiveDefaultValues.put("gMonth",  "--01");
		_primitiveDefaultValues.put("gMonthDay",  "--01-01");
		_primitiveDefaultValues.put("gYear",  "2002");
		_primitiveDefaultValues.put("gYearMonth",  "2002-01");
		_primitiveDefaultValues.put("hexBinary",  null);
		_primitiveDefaultValues.put("int",  "0");
		_primitiveDefaultValues.put("integer",  "0");
		_primitiveDefaultValues.put("language",  "EN");
		_primitiveDefaultValues.put("long",  "0");
		_primitiveDefaultValues.put("negativeInteger",  "-1");
		_primitiveDefaultValues.put("nonNegativeInteger", "0");
		_primitiveDefaultValues.put("nonPositiveInteger", "0");
		_primitiveDefaultValues.put("normalizedString",  "");
		_primitiveDefaultValues.put("positiveInteger",  "1");
		_primitiveDefaultValues.put("short",  "0");
		_primitiveDefaultValues.put("time",  "00:00:00+00:00");
		_primitiveDefaultValues.put("unsignedByte",  "0");
		_primitiveDefaultValues.put("unsignedInt",  "0");
		_primitiveDefaultValues.put("unsignedLong",  "0");
		_primitiveDefaultValues.put("unsignedShort",  "0");
		
		// Other type
		_otherTypes.put("string", "");
		// These values serve as presence markers; anySimpleType and anyType map to null, so a
		// base-type walk does not stop at them.
		_otherTypes.put("normalizedString", "");
		_otherTypes.put("token", "");
		_otherTypes.put("NCName", "");
		_otherTypes.put("language", "");
		_otherTypes.put("Name", "");
		_otherTypes.put("NMTOKEN", "");
		_otherTypes.put("NCName", "");
		_otherTypes.put("ID", "");
		_otherTypes.put("IDREF",  "");
		_otherTypes.put("ENTITY", "");
		_otherTypes.put("anySimpleType", null);
		_otherTypes.put("anyType", null);
		_otherTypes.put("anyURI", "");
		_otherTypes.put("QName", "");
		_otherTypes.put("NOTATION", "");
	}

	/**
	 * Builds nodes for the message's parts in their declared order; only parts that reference an
	 * element declaration contribute, and parts defined by a type are skipped.
	 */
	public static List createValueElementFor(Message message) {
		errorIfInterrupted();
		Vector elements = new Vector();
		for(Iterator i = message.getOrderedParts(null).iterator(); i.hasNext(); ) {
			Part part = (Part)i.next();
			if(part.getElementDeclaration()!=null){
				XSDElementDeclaration elemDecl = part.getElementDeclaration();
				List v = createValueElementFrom(elemDecl.getType(), elemDecl, new Vector());
				if(v != null && v.size()> 0 && v.get(0) instanceof ValueStructure){
					elements.addAll(v);
				}else{
					elements.addAll(v);
				}
			}
		}
		return elements;
	}

	/**
	 * Resolves an element reference to its target declaration before building. When the stack
	 * holds exactly the SOAP 1.2 Envelope and then Header, the element is dropped and an empty
	 * list is returned, so header content under that envelope yields no nodes.
	 */
	public static List createValueElementFrom(XSDElementDeclaration elem, List namespaces) {
		errorIfInterrupted();
		Vector valueElements = new Vector();
		XSDElementDeclaration resolved = elem.getResolvedElementDeclaration();
		XSDTypeDefinition type = resolved.getType();
		
		//ignore 2 specific namespaces at the begining of an element
		if(namespaces.size() == 2 &&
				"http://www.w3.org/2003/05/soap-envelope#Envelope".equals((String)namespaces.get(0)) &&
				"http://www.w3.org/2003/05/soap-envelope#Header".equals((String)namespaces.get(1))){
			//do nothing
		}else{
			List elements = createValueElementFrom(type, resolved, namespaces);
			valueElements.addAll(elements);
		}
		return valueElements;
	}

	/**
	 * Simple types are never complex. A complex type counts unless it is the XML Schema
	 * anySimpleType, which is then handled like a simple field; any other kind, including null,
	 * returns false.
	 */
	public static boolean isComplexType(XSDTypeDefinition typeDef) {
		if (typeDef instanceof XSDSimpleTypeDefinition) {
			return false;
		} else if (typeDef instanceof XSDComplexTypeDefinition){
			if((typeDef.getSchema().getTargetNamespace() != null) && (typeDef.getSchema().getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema")) 
					&& (typeDef.getName() != null) && typeDef.getName().equals("anySimpleType")) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Dispatches on the type. Business-object summary types and filtered declarations or types
	 * give an empty list. A complex type gives one ValueStructure, a list type (IDREFS, NMTOKENS,
	 * ENTITIES) gives one ValueSequence, and anything else gives one ValueField. A non-empty
	 * namespaces list means the node is nested inside another type, so it is marked unsettable.
	 */
	public static List createValueElementFrom(XSDTypeDefinition typeDef, XSDElementDeclaration decl, List namespaces) {
		errorIfInterrupted();
		Vector valueElements = new Vector();
		if(typeDef != null && typeDef.getName() != null){
		
			// Filter out BG types
			if(typeDef.getName().equals("ChangeSummaryType") ||
					typeDef.getName().equals("EventSummary")){
				return valueElements;
			}
		}
		
		if(isFiltered(decl) || isFiltered(typeDef))
			return valueElements;
			
		if(isComplexType(typeDef)){
			QName soapencArrayDef = null;
			
			// For a SOAP-encoded array the structure's type becomes targetNamespace#name and it is
			// flagged, so particle handling can later replace its children with an item sequence.
			if(isSoapEncArray(typeDef)==true){
				soapencArrayDef = getSoapEncArrayType((XSDComplexTypeDefinition)typeDef);
			}
			
			ValueStructure vs = (ValueStructure) createValueStructureFrom(typeDef, decl, namespaces);
			
			if(soapencArrayDef!=null){
				vs.setType(typeDef.getTargetNamespace()+"#"+typeDef.getName());
				vs.setTypeDisplayText(typeDef.getName());
				vs.setSoapEncArray(true);
			}
			
			if(namespaces!=null && namespaces.size()>0)
				vs.setUnsettable(true);
				
			valueElements.add(vs);
		}else{
			if(isParenthesisType(typeDef)==true){
				ValueSequence vs = createValueSequenceFor(typeDef, decl);
				if(namespaces!=null && namespaces.size()>0)
					vs.setUnsettable(true);
				valueElements.add(vs);
			}else{
				ValueField vf = createValueFieldFrom(typeDef,decl);
				if(namespaces!=null && namespaces.size()>0)
				{
					vf.setUnsettable(true);
				}
				valueElements.add(vf);
			}
		}
		return valueElements;
	}
	
	/**
	 * True only for the three whitespace-separated list types, which are shown as sequences rather
	 * than single fields.
	 */
	private static boolean isParenthesisType(XSDTypeDefinition typeDef) {
		if(typeDef != null && typeDef.getName() != null && (typeDef.getName().equals("IDREFS") || typeDef.getName().equals("NMTOKENS") || typeDef.getName().equals("ENTITIES") ) ){ 
			return true;
		}
		return false;
	}
	/**
	 * The sequence takes the element's resolved name when there is one, otherwise the type's name.
	 * It is abstract over java.util.List and starts with no children.
	 */
	private static ValueSequence createValueSequenceFor(XSDTypeDefinition typeDef, XSDElementDeclaration decl) {
		errorIfInterrupted();
		ValueSequence seq = ValueUtils.createValueSequence();
		seq.setAbstractType("java.util.List");
		seq.setAbstract(true);
		seq.setType(typeDef.getName());
		if(decl != null) {
			seq.setName(decl.getResolvedElementDeclaration().getName());
		} else {
			seq.setName(typeDef.getName());
		}
		seq.setFactoryId("WSDL");
		return seq;
	}

	/**
	 * Builds a leaf field in stages: name and any fixed or default value from the declaration, a
	 * built-in default when no value was set, then the reported type, enumerations, the abstract
	 * or boolean handling, and finally the string fallback. Later stages read what earlier ones
	 * set, so their order matters.
	 */
	private static ValueField createValueFieldFrom(XSDTypeDefinition typeDef, XSDElementDeclaration decl ){
		errorIfInterrupted();
		ValueField vf = ValueUtils.createValueField();
		vf.setFactoryId("WSDL");
		if(decl != null) {
			vf.setName(decl.getName());
			vf.createProperty("ELEMENT_URI").setStringValue(decl.getURI());
			if(decl.getValue() != null) {
				vf.setValue(decl.getValue().toString());
			}
		} else {
			// Without a declaration a simple type gives a field named ":0" whose value is the
			// type's own name. Because that value is not null, the built-in default step below is
			// skipped.
			if (typeDef instanceof XSDSimpleTypeDefinition) {
				vf.setName(":0");
				vf.setValue(typeDef.getName());
			} else {
				vf.setName(typeDef.getName());
				vf.setNull(true);
			}
		}
		if(vf.getValue()==null)
		{
			// Looks up the type name first and then its direct base only. For example, a named
			// restriction "Age" of int is not in the map, its base int is, so the value becomes
			// "0".
			String value = (String)_primitiveDefaultValues.get(typeDef.getName());
			if(value == null && typeDef.getBaseType()!=null){
				value = (String)_primitiveDefaultValues.get(typeDef.getBaseType().getName());
			}
			if (value!=null){
				vf.setValue(value);
			}else{
				vf.setValue("");
			}
		}
		// An anonymous type reports its base type's name.
		if(typeDef.getName() == null) {
			vf.setType(typeDef.getBaseType().getName());
		} else {
			// If the type definition is a derived type definition, we want to use the base type, which could be a base definition, or another derived definition.
			// If there are multiple layers of derived definitions ( c extends b extends a, and a extends simple) , then we want to get the base type of c, which is a
			XSDTypeDefinition primitiveRoot = getXSDPrimitiveRootType(typeDef,null);
			if(primitiveRoot!=null){
				vf.setType(primitiveRoot.getName());
				vf.setTypeDisplayText(typeDef.getName());
			}else{
				vf.setType(typeDef.getName());
			}
		}
		// When the simple type has enumeration facets, the field gets one enum per allowed value
		// and the simple type's base name as its type. If the default value chosen above is not
		// one of the allowed values, the field is set to null so the user must pick one.
		if(typeDef.getSimpleType() != null){
			List v = createValueEnumsFrom(typeDef.getSimpleType().getEffectiveEnumerationFacet());
			if(v!=null && v.size()>0){
				vf.getEnumerations().addAll(v);
				if(typeDef.getSimpleType().getBaseType()!=null){
					vf.setType(typeDef.getSimpleType().getBaseType().getName());
				}else
					vf.setType(typeDef.getSimpleType().getName());
				boolean matchFound = false;
				for(Iterator i = v.iterator(); i.hasNext()&&!matchFound;){
					if(((ValueEnum)i.next()).getValue().equals(vf.getValue())){
						matchFound = true;
					}
				}
				if(!matchFound){
					vf.setNull(true);
					vf.setValue(null);
				}
				
			}
		}
		
		// An any type becomes an abstract, null field whose concrete type is chosen later; other
		// fields may get true/false choices.
		if(isAnyType(typeDef)){
			vf.setAbstract(true);
			vf.setAbstractType(vf.getType());
			vf.setAbstractTypeDisplayText(vf.getTypeDisplayText());
			vf.setNull(true);
		}else{
			createEnumsForBoolean(vf);
		}
		
		setStringDefaultValue(typeDef, vf);
		
		return vf;
	}
	
	/**
	 * Adds "true" and "false" choices only when the field's type is boolean, ignoring case; null,
	 * empty and other types are left as they are.
	 */
	private static void createEnumsForBoolean(ValueField vf)
	{
		errorIfInterrupted();
		String type = vf.getType();
		if(type==null)
			return;
		if(type.equals(""))
			return;
		if(!type.equalsIgnoreCase("boolean"))
			return;
		ValueEnum ve = ValueUtils.createValueEnum();
		ve.setValue("true");
		vf.getEnumerations().add(ve);
		
		ve = ValueUtils.createValueEnum();
		ve.setValue("false");
		vf.getEnumerations().add(ve);
	}
	
	/**
	 * For any type whose built-in root is string, a null or empty value is replaced by the field's
	 * name. For example, an element "city" of type string with no default gets the value "city".
	 */
	private static void setStringDefaultValue(XSDTypeDefinition typeDef, ValueField vf)
	{
		if(typeDef!=null){
			XSDTypeDefinition primitiveRoot = getXSDPrimitiveRootType(typeDef,null);
			if(primitiveRoot!=null && "string".equals(primitiveRoot.getName()) && vf.getName() !=null){
				if(vf.getValue()==null || "".equals(vf.getValue())){
					vf.setValue(vf.getName());
				}
			}
		}
	}
	
	/**
	 * Walks up the base types until a known primitive or other built-in type
	 * is reached, or a base type repeats, and returns the type found there.
	 */
	private static XSDTypeDefinition getXSDPrimitiveRootType(XSDTypeDefinition typeDef, HashSet hs)
	{
		XSDTypeDefinition prim =typeDef;
		if(hs==null){
			hs=new HashSet();
		}
		if(_primitiveDefaultValues.get(typeDef.getName())==null && _otherTypes.get(typeDef.getName())==null
				&& !hs.contains(typeDef.getBaseType())){
			hs.add(typeDef.getBaseType());
			prim = getXSDPrimitiveRootType(typeDef.getBaseType(), hs);
		}
		return prim;

	}

	/**
	 * Builds a structure for a complex type. The namespaces list works as a recursion stack: the
	 * type URI is pushed before the content is built and popped afterwards. A type that is already
	 * on the stack, for example type A containing an element of type A, comes out as a null
	 * structure with no children instead of recursing forever.
	 */
	private static ValueStructure createValueStructureFrom(XSDTypeDefinition typeDef, XSDElementDeclaration decl, List namespaces )  {
		errorIfInterrupted();
		XSDComplexTypeDefinition vsrs = (XSDComplexTypeDefinition)typeDef;
		ValueStructure vs = ValueUtils.createValueStructure();
		vs.setFactoryId("WSDL");
		List vf = new Vector();
		List attributes = new Vector();
		if(!namespaces.contains(typeDef.getURI())){ // prevent infinite loops
			namespaces.add(typeDef.getURI());
			if(typeDef.getComplexType() != null){
				// Complex content is built through the content particle; an unnamed sequence from
				// a repeating group takes the element's name so it can be shown.
				vf = createValueElementFrom(typeDef.getComplexType(), namespaces);
				// a resulting ValueSequence without a name gets the name of the decl
				if(vf.size() == 1 && vf.get(0) instanceof ValueSequence) {
					ValueSequence vsmp = (ValueSequence)vf.get(0);
					if(vsmp.getName() == null && decl != null) {
						vsmp.setName(decl.getName());
					}
				}
			}
			else if (vsrs.getContentType() instanceof XSDSimpleTypeDefinition) {
				vf = createValueElementFrom((XSDSimpleTypeDefinition)vsrs.getContentType(), null, namespaces);
			} else {
				XSDTypeDefinition xsdt = typeDef.getBaseType();
				if(!isAnyType(xsdt)) {
					vf = createValueElementFrom(xsdt, null, namespaces);
				}
			}
			// Attribute fields are always appended after the element content, so children appear
			// in content order and then attribute order.
			attributes = createAttributeValueStructureFrom(vsrs);
			namespaces.remove(typeDef.getURI());
		} else {
			vs.setNull(true);
		}
		if(decl != null)			
		 {
			vs.setName(decl.getName());
			vs.createProperty("ELEMENT_URI").setStringValue(decl.getURI());
		 }
		else{
			vs.setName(typeDef.getName());
		}
		vs.setType(typeDef.getURI());
		
		// Display text prefers the type's own name, then a base type's name, then the declaration
		// name.
		String theName = typeDef.getName();
		for (XSDTypeDefinition curr = typeDef; curr != null && theName == null; curr = typeDef.getBaseType(), theName = curr.getName()) {
		}

		if (theName != null) {
			vs.setTypeDisplayText(theName);
		} else if (decl != null) {
			vs.setTypeDisplayText(decl.getName());
		}
		if(isAnyType(typeDef)) {
			vs.setAbstract(true);
			vs.setAbstractType(vs.getType());
			vs.setAbstractTypeDisplayText(vs.getTypeDisplayText());
			vs.setNull(true);
		}
		
		// Abstract types are shown like any types: abstract, null and waiting for a concrete type.
		if(vsrs.isAbstract()){
			vs.setAbstract(true);
			vs.setAbstractType(vs.getType());
			vs.setAbstractTypeDisplayText(vs.getTypeDisplayText());
			vs.setNull(true);
		} 
		
		vs.getElements().addAll(vf);
		vs.getElements().addAll(attributes);

		return vs;
	}
	
	/**
	 * True for the six business-object property names listed here; null returns false.
	 */
	public static boolean isFilteredBGProperty(String p1) {
		if(p1 != null && (p1.equals("changeSummary") || p1.equals("eventSummary") || p1.equals("schema") || p1.equals("package") || p1.equals("properties") || p1.equals("any")) ) {
			return true;
		}
		return false;
	}

	/**
	 * Direct attribute uses each give one node. An attribute group reference is resolved and
	 * expanded into its attribute uses. Other attribute contents are skipped.
	 */
	private static List createAttributeValueStructureFrom(XSDComplexTypeDefinition vsrs) {
		errorIfInterrupted();
		Vector attrs = new Vector();
		for(Iterator i = vsrs.getAttributeContents().iterator(); i.hasNext();){
			Object attrubtes =  i.next();
			if(attrubtes instanceof XSDAttributeUse) {
				attrs.add( createValueElementFrom((XSDAttributeUse)attrubtes) );
			} else if(attrubtes instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition attGroup = (XSDAttributeGroupDefinition)attrubtes;
				XSDAttributeGroupDefinition resolved = attGroup.getResolvedAttributeGroupDefinition();
				for(Iterator j = resolved.getAttributeUses().iterator(); j.hasNext(); ) {
					XSDAttributeUse use = (XSDAttributeUse)j.next();
					attrs.add( createValueElementFrom(use) );
				}
			}			
		}
		return attrs;
	}	

	/**
	 * Builds an attribute node. List-typed attributes become abstract sequences. Other attributes
	 * become non-nullable attribute fields whose value comes from the attribute's fixed or default
	 * value, then the built-in default for its type or direct base, and otherwise the attribute's
	 * name.
	 */
	private static ValueElement createValueElementFrom(XSDAttributeUse attr) {
		errorIfInterrupted();
		
		XSDAttributeDeclaration xsdAttrDec = attr.getAttributeDeclaration();
		XSDAttributeDeclaration resolved = xsdAttrDec.getResolvedAttributeDeclaration();
		
		if(resolved.getType() != null && resolved.getType().getName() != null  && (resolved.getType().getName().equals("NMTOKENS") || resolved.getType().getName().equals("IDREFS") || resolved.getType().getName().equals("ENTITIES"))){
			ValueSequence vs = ValueUtils.createValueSequence();
			vs.setAbstractType("java.util.List");
			vs.setAbstract(true);
			vs.setType(resolved.getType().getName());
			vs.setName(resolved.getName());
			vs.setFactoryId("WSDL");
			return vs;
		}
		
		ValueField vf = ValueUtils.createValueField();
		vf.setFactoryId("WSDL");

		vf.setAttributeDeclaration(true);
		vf.setTypeNullable(false);
		if(resolved.getValue() != null) {
			vf.setValue(resolved.getValue().toString());
		}else{
			String value = null;
			if(resolved != null && resolved.getType() != null ){
				value = (String)_primitiveDefaultValues.get(resolved.getType().getName());
				if(value == null && resolved.getType().getBaseType() != null){
					value = (String)_primitiveDefaultValues.get(resolved.getType().getBaseType().getName());
				}
			}
			if(value != null){
				vf.setValue(value);
			}else{
				if(resolved != null){
					vf.setValue(resolved.getName());
				}else{
					vf.setValue(null);
				}
			}
			
		}
		vf.setName(resolved.getName());
		if(resolved != null && resolved.getType() != null){
			if(resolved.getType().getName() != null){
				vf.setType(resolved.getType().getName());
			}else{
				vf.setType(resolved.getType().getBaseType().getName());
			}
		}
		// The string fallback runs before the enumeration check here, so an enumerated string
		// whose name is not an allowed value still ends as null.
		setStringDefaultValue(resolved.getType(), vf);
		
		// Create enums if required
		if(resolved.getType()!=null && resolved.getType().getSimpleType() != null){
			List v = createValueEnumsFrom(resolved.getType().getSimpleType().getEffectiveEnumerationFacet());
			
			if(v!=null && v.size()>0){
				vf.getEnumerations().addAll(v);
				if(resolved.getType().getSimpleType().getBaseType()!=null)
				vf.setType(resolved.getType().getSimpleType().getBaseType().getName());
				else
					vf.setType(resolved.getType().getSimpleType().getName());
				
				boolean matchFound = false;
				for(Iterator i = v.iterator(); i.hasNext()&&!matchFound;){
					if(((ValueEnum)i.next()).getValue().equals(vf.getValue())){
						matchFound = true;
					}
				}
				if(!matchFound){
					vf.setNull(true);
					vf.setValue(null);
				}
			}
			createEnumsForBoolean(vf);
		}
		
		// An optional attribute always ends with the marker value "<unset>" and is made nullable
		// and unsettable, whatever value was chosen above.
		if(XSDAttributeUseCategory.OPTIONAL_LITERAL.equals(attr.getUse())) {
			vf.setValue("<unset>");
			vf.setTypeNullable(true);
			vf.setUnsettable(true);
		}
		return vf;
	}

	/**
	 * Gives one enum per facet value in facet order, using toString for its text; null entries
	 * become null enums and a null facet gives an empty list.
	 */
	public static List createValueEnumsFrom(XSDEnumerationFacet enumerationFacet){
		errorIfInterrupted();
		Vector v = new Vector();
		if (enumerationFacet != null ) {
			for(Iterator i = enumerationFacet.getValue().iterator();i.hasNext();){
				Object eleFacet = i.next();
				ValueEnum ve = ValueUtils.createValueEnum();
				ve.setFactoryId("WSDL");
				if(eleFacet != null){
					ve.setValue(eleFacet.toString());
				}else{
					ve.setNull(true);
				}
				v.add(ve);
			}
			return v;
		} else {
			
			return v;
		}
	}
	

	/**
	 * Sequence, choice and all groups are flattened the same way into the nodes of their
	 * particles, and particles that give null or nothing are skipped. Any other compositor gives
	 * an empty list.
	 */
	public static List createValueElementFrom(XSDModelGroup o, List namespaces){
		errorIfInterrupted();
		XSDModelGroup xsdModelGroup = (XSDModelGroup)o;
		Vector vector = new Vector();
		if (xsdModelGroup.getCompositor().getValue() == XSDCompositor.SEQUENCE
				|| xsdModelGroup.getCompositor().getValue() == XSDCompositor.CHOICE
				|| xsdModelGroup.getCompositor().getValue() == XSDCompositor.ALL) {
			
			for (Iterator particles = xsdModelGroup.getParticles().iterator(); particles
					.hasNext();) {
				XSDParticle xsdParticle = (XSDParticle) particles.next();
				List ve = createValueElementFrom(xsdParticle, namespaces);
				if(ve != null && !ve.isEmpty())
					vector.addAll(ve);
			}
			// A repeating group is wrapped in one sequence, except directly under the SOAP 1.1
			// Envelope and Body stack, where its children stay flat.
			ValueSequence vseq = createSequenceIfHasMultiOccurrence(xsdModelGroup, vector);
			if(namespaces.size() == 2 && "http://schemas.xmlsoap.org/soap/envelope/#Envelope".equals((String)namespaces.get(0)) && "http://schemas.xmlsoap.org/soap/envelope/#Body".equals((String)namespaces.get(1))){
				vseq = null;
			}
			if(vseq!=null){
				vector.clear();
				vector.add(vseq);
			}
			return vector;
		}
		return vector; // return empty vector
	}

	/**
	 * Dispatches on particle content. Groups and resolved group references recurse, element
	 * declarations are built and may be wrapped, and wildcards become an "any" sequence. Any other
	 * content returns null, which the model-group builder skips.
	 */
	public static List createValueElementFrom(XSDParticle xsdParticle, List namespaces){
		errorIfInterrupted();
		if(xsdParticle.getContent() instanceof XSDModelGroup){
			return createValueElementFrom((XSDModelGroup)xsdParticle.getContent(), namespaces);
		}
		if(xsdParticle.getContent() instanceof XSDModelGroupDefinition){
			XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition)xsdParticle.getContent();
			return createValueElementFrom(groupDef.getResolvedModelGroupDefinition().getModelGroup(), namespaces);
		}
		if(xsdParticle.getContent() instanceof XSDElementDeclaration){
			List ve = createValueElementFrom((XSDElementDeclaration)xsdParticle.getContent(), namespaces);
			// For a SOAP-encoded array element the generated children are cleared and replaced by
			// one sequence describing the item type. For example, arrayType "xsd:string[]" gives
			// items typed namespace#string.
			if(ve.size() > 0 && ve.get(0) instanceof ValueStructure && ((ValueStructure)ve.get(0)).isSoapEncArray()){
				ValueStructure vs = (ValueStructure)ve.get(0);
				QName arrayType = getSoapEncArrayType((XSDComplexTypeDefinition)((XSDElementDeclaration)xsdParticle.getContent()).getType());
				// replace the children of the SOAP-encoded array with a sequence of its item type
				while(vs.getElements().size() > 0){
					vs.getElements().remove(0);
				}
				ValueStructure item = ValueUtils.createValueStructure();
				List items = new ArrayList();
				items.add(item);
				item.setName(vs.getName());
				item.setType(arrayType.getNamespaceURI()+"#"+arrayType.getLocalPart());
				item.setTypeDisplayText(arrayType.getLocalPart());
				item.setSoapEncArray(true);
				ValueSequence vseq = createParticleSequence(items);
				vs.getElements().add(vseq);
				return ve;
			}
			// An element particle with maxOccurs above 1 or unbounded is presented as a sequence
			// instead of a single node.
			if(ve.size() > 0 && isParticleSequence(xsdParticle)){
				ValueSequence vseq = createParticleSequence(ve);
				Vector vector = new Vector();
				vector.add(vseq);
				return vector;
			}
			return ve;
		}
		// A wildcard gives an abstract sequence named "any" of anyType, so arbitrary content can
		// be added later.
		if(xsdParticle.getContent() instanceof XSDWildcard){
			List ve = new Vector();
			ValueSequence vseq = ValueUtils.createValueSequence();
			vseq.setType("anyType");
			vseq.setAbstractType("commonj.sdo.Sequence");
			vseq.setAbstractTypeDisplayText(" ");
			vseq.setFactoryId("WSDL");
			vseq.setName("any");
			ve.add(vseq);
			return ve;
		}
		return null;
	}

	/**
	 * Copies only the first node's name, type and display text onto a new List-typed sequence; the
	 * given nodes are not added as its children.
	 */
	private static ValueSequence createParticleSequence(List elements){
		ValueSequence vseq = ValueUtils.createValueSequence();
		vseq.setFactoryId("WSDL");
		ValueElement first = (ValueElement)elements.get(0);
		vseq.setName(first.getName());
		vseq.setType(first.getType());
		vseq.setAbstract(false);
		vseq.setAbstractType("java.util.List");
		vseq.setAbstractTypeDisplayText(" ");
		vseq.setTypeDisplayText(first.getTypeDisplayText());
		return vseq;
	}

	/**
	 * Returns the first operation whose name equals the given name, or null when none matches;
	 * operations with a null name never match.
	 */
	public static Operation getOperationNamed(String name, PortType portType){
		for(Iterator i = portType.getOperations().iterator(); i.hasNext();){
			Operation op = (Operation)i.next();
			if(op.getName() != null && op.getName().equals(name))
				return op;
		}
		return null;
	}

	/**
	 * True for a complex type with no content and no attributes, or for anyType or anySimpleType
	 * in the XML Schema namespace.
	 */
	public static boolean isAnyType(XSDTypeDefinition xsdtypeDef){
		if(xsdtypeDef instanceof XSDComplexTypeDefinition){
			XSDComplexTypeContent xsdcts = ((XSDComplexTypeDefinition)xsdtypeDef).getContent();
			List attrs = ((XSDComplexTypeDefinition)xsdtypeDef).getAttributeContents();
			if(xsdcts==null && (attrs==null || attrs.size()==0))
				return true;
		}
		if(xsdtypeDef.getSchema() != null && xsdtypeDef.getSchema().getTargetNamespace() != null && xsdtypeDef.getSchema().getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema") && xsdtypeDef.getName()!=null)
		{
			if(xsdtypeDef.getName().equals("anyType"))
				return true;
			if(xsdtypeDef.getName().equals("anySimpleType"))
				return true;
		}
		return false;
	}

	/**
	 * Filters the schema element of XML Schema and four reserved names in the business-object
	 * namespace; a null declaration or name is never filtered.
	 */
	public static boolean isFiltered(XSDElementDeclaration xsdElemDec){
		if(xsdElemDec != null && xsdElemDec.getName() != null){
			if(xsdElemDec.getTargetNamespace() != null){
				if(xsdElemDec.getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema")  && xsdElemDec.getName().equals("schema")){
					return true;
				}
				else if(xsdElemDec.getTargetNamespace().equals("http://www.ibm.com/xmlns/prod/websphere/bo/6.0.0")  && (xsdElemDec.getName().equals("package")|| xsdElemDec.getName().equals("changeSummary") || xsdElemDec.getName().equals("properties") || xsdElemDec.getName().equals("eventSummary"))){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same filter as for elements, applied to type definitions.
	 */
	public static boolean isFiltered(XSDTypeDefinition xsdTypeDef){
		if(xsdTypeDef != null){
			if(xsdTypeDef.getName() != null){
				if(xsdTypeDef.getTargetNamespace() != null){
					if(xsdTypeDef.getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema") ){
						if(xsdTypeDef.getName().equals("schema"))
							return true;
					}else if(xsdTypeDef.getTargetNamespace().equals("http://www.ibm.com/xmlns/prod/websphere/bo/6.0.0")  
						&& (xsdTypeDef.getName().equals("package")|| 	xsdTypeDef.getName().equals("changeSummary") || xsdTypeDef.getName().equals("properties") || xsdTypeDef.getName().equals("eventSummary"))){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * True only when maxOccurs is explicitly set to more than 1 or to -1 (unbounded); for example
	 * maxOccurs="5" gives true, while an unset maxOccurs gives false.
	 */
	public static boolean isParticleSequence(XSDParticle xsdPart){
		if(xsdPart.isSetMaxOccurs()){
			if(xsdPart.getMaxOccurs() >1 || xsdPart.getMaxOccurs()==-1)
				return true;
		}
		return false;
	}
	
	/**
	 * check if the type definition and its base types contains the SOAPENC:Array 
	 */	
	public static boolean isSoapEncArray(XSDTypeDefinition originalXsdType)
	{
		XSDTypeDefinition xsdType = originalXsdType;
		if(xsdType!=null){
			while(xsdType!=null){
				String targetNamespace = xsdType.getTargetNamespace();
				String typeName = xsdType.getName();
				if ( ("http://schemas.xmlsoap.org/soap/encoding/".equals(targetNamespace)) 
					 && ("Array".equals(typeName)) )
				    return true;
				if (isRootTypeDefinition(xsdType))
				    break;
				xsdType = xsdType.getBaseType();
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Check that the XSD type definition that is passed in is the root type definition
	 */
	public static boolean isRootTypeDefinition(XSDTypeDefinition xsdTypeDef){
		if (xsdTypeDef == null)
		   return true;
		XSDTypeDefinition base = xsdTypeDef.getBaseType();
		if (base == null)
		   return true;
			
		boolean sameNamespace , sameName;
		String ns1 = xsdTypeDef.getTargetNamespace();
		String ns2 = base.getTargetNamespace();
		String nm1 = xsdTypeDef.getName();
		String nm2 = base.getName();
		if (ns1 == null && ns2 == null)
		    sameNamespace = true;
		else if (ns1 !=null && ns2 != null && ns1.equals(ns2))
		    sameNamespace = true;
		else
		    sameNamespace = false;
		if (nm1 == null && nm2 == null)
		    sameName = true;
		else if (nm1 !=null && nm2 != null && nm1.equals(nm2))
		    sameName = true;
		else
		    sameName = false;
		
		if (sameNamespace && sameName)
		   return true;
		else
		   return false;	
				    
	}
	
	/**
	 * Reads the WSDL arrayType attribute from each attribute's DOM element, and a later attribute
	 * with a value overrides an earlier one. The prefix before the colon is resolved through the
	 * schema's prefix map, and the local part runs up to the first "[". For example "xsd:int[][]"
	 * gives the namespace bound to xsd and the local name "int". Without any such attribute the
	 * result is null.
	 */
	private static QName getSoapEncArrayType(XSDComplexTypeDefinition xsdType)
	{
		final String URI_WSDL = "http://schemas.xmlsoap.org/wsdl/";
		final String QNAME_LOCAL_NAME_ARRAY_TYPE = "arrayType";
		final String COLON = ":";
		final String LEFT_SQUARE_BRACKET = "[";
		final String RIGHT_SQUARE_BRACKET = "]";
		
		String namespace = null;
		String localPart = null;
		EList aList = xsdType.getAttributeContents();
		for(int i=0; i<aList.size();i++)
		{
		    XSDAttributeGroupContent agc = (XSDAttributeGroupContent)aList.get(i);    
            Element element = agc.getElement();
            String nodeValue = element.getAttributeNS(URI_WSDL, QNAME_LOCAL_NAME_ARRAY_TYPE);
            if (nodeValue!=null&&nodeValue.length()>0){
                   int colonIndex = nodeValue.indexOf(COLON);
                   String prefix = null;
                   // With no colon the prefix stays null and colonIndex is -1, so the local part
                   // starts at index 0.
                   if (colonIndex>0) prefix = nodeValue.substring(0,colonIndex);
				   namespace = (String)agc.getSchema().getQNamePrefixToNamespaceMap().get(prefix);
				   int beginSquareBracketIndex = nodeValue.indexOf(LEFT_SQUARE_BRACKET);
				   localPart = nodeValue.substring(colonIndex+1, beginSquareBracketIndex);
				   int endIndex = beginSquareBracketIndex;
				   String arrayMarker=nodeValue.substring(beginSquareBracketIndex, nodeValue.length());
				   for(int j=0; j<arrayMarker.length()-1; j++, j++)
				   {
					   if(arrayMarker.charAt(j)== LEFT_SQUARE_BRACKET.charAt(0))
					   {
						   if(arrayMarker.charAt(j+1)==RIGHT_SQUARE_BRACKET.charAt(0))
						   {
							   continue;
						   }
						   else
						   {
							   endIndex = j;
							   break;
						   }
					   }
					   else
					   {
						   endIndex = j;
						   break;
					   }
				   }
            }
		}
		if(localPart==null)
			return null;
		return new QName(namespace, localPart);
	}
	
	/**
	 * Returns a wrapping sequence only when the group has children, sits in a particle whose
	 * maxOccurs is set to something other than 0 or 1 (unbounded -1 qualifies), and that particle
	 * belongs directly to a complex type. The sequence is unnamed, typed by that complex type and
	 * holds the given nodes; in every other case the result is null.
	 */
	private static ValueSequence createSequenceIfHasMultiOccurrence(XSDModelGroup xsdModelGroup, List vector)
	{
		errorIfInterrupted();
		if(vector==null || vector.isEmpty()){
			return null;
		}else{
			if(xsdModelGroup.getContainer() instanceof XSDParticle){
				XSDParticle xsdpart = (XSDParticle)xsdModelGroup.getContainer();
				if(!xsdpart.isSetMaxOccurs()){
					return null;
				}else {
					if(xsdpart.getMaxOccurs()==0 || xsdpart.getMaxOccurs() ==1){
						return null;
					}
					if(xsdpart.getContainer() instanceof XSDComplexTypeDefinition){
						XSDTypeDefinition xsdType = (XSDTypeDefinition) xsdpart.getContainer();
						ValueSequence vseq = ValueUtils.createValueSequence();
						vseq.setAbstract(true);
						vseq.setAbstractType("java.util.List");
						vseq.setAbstractTypeDisplayText(" ");
						vseq.setType(xsdType.getURI());
						vseq.setTypeDisplayText(xsdType.getName());
						vseq.setName(null);
						vseq.setFactoryId("WSDL");
						vseq.getElements().addAll(vector);
						return vseq;
					}else{
						
					}
				}
			}else{
				
			}
		}
		return null;
	}
	
	/**
	 * isInterrupted leaves the interrupt flag set, so every later check on the same thread throws
	 * again.
	 */
	protected static void errorIfInterrupted() {
		if (Thread.currentThread().isInterrupted()) 
			throw new InterruptError();
	  	
	}
	
	
}

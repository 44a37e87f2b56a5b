package com.ibm.etools.mft.unittest.generator.value.serializer;

import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.utils.ModelUtils;
import com.ibm.etools.mft.unittest.generator.IUnitTestGeneratorConstants;
import com.ibm.etools.mft.unittest.generator.utils.XSDHelper;
import com.ibm.wbit.comptest.common.models.value.ValueElement;
import com.ibm.wbit.comptest.common.models.value.ValueEnum;
import com.ibm.wbit.comptest.common.models.value.ValueField;
import com.ibm.wbit.comptest.common.models.value.ValueSequence;
import com.ibm.wbit.comptest.common.models.value.ValueStructure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serializes value objects into XML format as elements and attributes of the given document. 
 */
public class XMLValueStructureSerializer 
   extends ValueStructureSerializer 
   implements IUnitTestGeneratorConstants {
	
	/**
	 * Maps each target namespace to the prefix it was first declared with, so later elements and
	 * attributes in that namespace reuse the same prefix.
	 */
	private Map fNamespaceMap = new HashMap();
	private boolean fValidationEnabled = true;
	private ResourceSet fResourceSet = null;
	private IResource fFlowResource = null;
	
	/**
	 * The root schema is used to resolve top-level parameters. The resource set and flow resource
	 * are used only for the message set lookup under "Body".
	 */
	public XMLValueStructureSerializer(ResourceSet resourceSet, IResource flowResource, Document document, XSDSchema schema, List parameters, boolean isInput) {
		super(document, parameters, isInput);
		setRootSchema(schema);
		setValidationEnabled(true);
		fResourceSet = resourceSet;
		fFlowResource = flowResource;
	}
	
	public XMLValueStructureSerializer(ResourceSet resourceSet, IResource flowResource, Document document, XSDSchema schema, List parameters) {
		this(resourceSet, flowResource, document, schema, parameters, true);
	}

	/**
	 * Writes every parameter into the document in list order. Fields, structures and sequences are
	 * dispatched by type, and any other kind of element is skipped silently.
	 */
	public void serialize(IProgressMonitor monitor) throws ValueStructureSerializerException {
		//get the monitor wrap
		ProgressUtil.getMonitorFor(monitor);	
		
		try {
			//retrieve parameters
			List parameters = getParameters();
			//for each parameter, process depending on type
			for (Iterator it=parameters.iterator(); it.hasNext();) {
				//get the parameter
				ValueElement parameter = (ValueElement)it.next();
			
				// Top-level parameters are resolved by name as global element declarations of the
				// root schema.
				XSDElementDeclaration elementDeclaration = XSDHelper.getElementDeclaration(getRootSchema(), parameter.getName());
				if (parameter instanceof ValueField)
					//field type
					handleValueField(null, elementDeclaration, (ValueField)parameter);
				else if (parameter instanceof ValueStructure)
					//structure type
					handleValueStructure(null, elementDeclaration, (ValueStructure)parameter);
				else if (parameter instanceof ValueSequence)
					//sequence type
					handleValueSequence(null, elementDeclaration, (ValueSequence)parameter);
			}
		} catch (Exception e) {
			// Runtime exceptions raised while resolving features, such as a missing feature or
			// enum, are also wrapped here, so callers see only the checked serializer exception.
			throw new ValueStructureSerializerException(e.getMessage(), e);
		}

	}
	
	private void addNamespaceInfoToDocument(String namespace, String prefix, Element element) {
		// A namespace is declared only the first time it is seen; after that it is in the map and
		// no further xmlns attribute is written for it.
		if (!fNamespaceMap.containsKey(namespace)) {
			fNamespaceMap.put(namespace, prefix);
			//add new namespace decl to element node
			element.setAttributeNS("http://www.w3.org/2000/xmlns/", new StringBuffer("xmlns:").append(prefix).toString(), namespace);
		}
		
		// Declares the xsi prefix on the same element that receives the target namespace
		// declaration.
		if (!fNamespaceMap.containsKey("http://www.w3.org/2001/XMLSchema-instance")) {
			//add namespace declaration to document
			element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		}
	}
	
	/**
	 * @param parentElement
	 * @param enumerationFacet
	 */
	private void handleValueEnum(Element parentElement, XSDEnumerationFacet enumerationFacet, ValueEnum valueEnum) {
		//nothing's needed here when using XML
	}

	/**
	 * @param parent
	 * @param feature
	 * @param valueField
	 */
	private void handleValueField(Element parent, XSDFeature feature, ValueField valueField) {
		// A feature that is neither an element nor an attribute declaration is ignored without
		// error.
		if (feature instanceof XSDElementDeclaration)
			handleValueField(parent, (XSDElementDeclaration) feature, valueField);
		else if (feature instanceof XSDAttributeDeclaration) {
			handleValueField(parent, (XSDAttributeDeclaration) feature, valueField);
		}
	}

	/** 
	 * Convert given Parameter to field in XML file
	 * @param element the XSDElementDeclaration
	 * @param valueField the field to convert to XML Element. 
	 */
	protected void handleValueField(Element parent, XSDElementDeclaration element, ValueField valueField) {
		//do nothing if unset
		if (valueField.isUnset())
			return;
		String fieldValue = (String)valueField.getValue();
		
		//check for empty value
		if ("<null>".equals(fieldValue))
			fieldValue = null; //will cause there to be no children of the element

		// The element is created even when the value is null, so an explicit "<null>" still
		// produces an empty element.
		Element domElement = appendElement(element, parent, getElementName(valueField.getName()), fieldValue);
		//check for enumerations
		for (Iterator it=valueField.getEnumerations().iterator(); it.hasNext();) {
			ValueEnum valEnum = (ValueEnum) it.next();
			XSDEnumerationFacet enumerationFacet = XSDHelper.getEnumerationFacet(element, valEnum.getValue());
			if (enumerationFacet != null)
				//process enum
				handleValueEnum(domElement, enumerationFacet, valEnum);
			else if (isValidationEnabled() && !"boolean".equals(valueField.getType())) {
				String msg = CorePlugin.getResource("%XMLValueStructureSerializer.EnumNotFound", new Object[]{valEnum.getName()}); //$NON-NLS-1$
				throw new ValueStructureSerializerRuntimeException(msg);
			}
		}
	}
	
	/** 
	 * Convert given Parameter to attribute in XML file
	 * @param parent the XML element
	 * @param attribute the XSDAttributeDeclaration
	 * @param valueField the field to convert to XML Element. 
	 */
	private void handleValueField(Element parent, XSDAttributeDeclaration attribute, ValueField valueField) {
		//do nothing if unset
		if (valueField.isUnset())
			return;
		String fieldValue = (String)valueField.getValue();
		
		//check for empty value
		if ("<null>".equals(fieldValue))
			fieldValue = null; //will cause the attribute to be set empty
		
		// The attribute is written before its enum values are checked, so a rejected enum leaves
		// the attribute already set on the parent.
		setAttribute(attribute, parent, valueField.getName(), fieldValue);

		//check for enumerations
		for (Iterator it=valueField.getEnumerations().iterator(); it.hasNext();) {
			ValueEnum valEnum = (ValueEnum) it.next();
			XSDEnumerationFacet enumerationFacet = XSDHelper.getEnumerationFacet(attribute, valEnum.getValue());
			if (enumerationFacet != null)
				//process enum
				handleValueEnum(parent, enumerationFacet, valEnum);
			else if (isValidationEnabled() && !"boolean".equals(valueField.getType())) {
				String msg = CorePlugin.getResource("%XMLValueStructureSerializer.EnumNotFound", new Object[]{valEnum.getName()}); //$NON-NLS-1$
				throw new ValueStructureSerializerRuntimeException(msg);
			}
		}
	}
	
	/** 
	 * Convert given Parameter to element in XML file
	 * @param parent the XML element
	 * @param feature feature related to valueSequence 
	 * @param valueSequence the sequence to convert to XML Element. 
	 */
	protected void handleValueSequence(Element parent, XSDConcreteComponent feature, ValueSequence valueSequence) {
		//do nothing if unset
		if (valueSequence.isUnset())
			return;
		//check for a valid feature
		if (feature instanceof XSDElementDeclaration)
			handleChildValueElements(parent, (XSDElementDeclaration) feature, valueSequence.getElements());
		else {
			//report unable to determine feature
			if (isValidationEnabled()) {
				String msg = CorePlugin.getResource("%XMLValueStructureSerializer.NotAnElementFeature", new Object[]{valueSequence.getName()}); //$NON-NLS-1$
				throw new ValueStructureSerializerRuntimeException(msg);
			}
		}
	}

	/** 
	 * Convert given Parameter to element in XML file.
	 * @param parent the parent XML element
	 * @param feature the feature corresponding to the given structure 
	 * @param structure the structure to parse. 
	 */
	protected void handleValueStructure(Element parent, XSDConcreteComponent feature, ValueStructure structure) {
		//do nothing if unset
		if (structure.isUnset())
			return;
		//check for a valid feature
		if (feature instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) feature;
			//get children of structure and populate element's in dom
			parent = appendElement(element, parent, getElementName(structure.getName()), null);
			// The structure's own declaration serves as the parent scope for resolving its
			// members.
			handleChildValueElements(parent, element, structure.getElements());
		}
		else {
			//report unable to determine feature
			if (isValidationEnabled()) {
				String msg = CorePlugin.getResource("%XMLValueStructureSerializer.NotAnElementFeature", new Object[]{structure.getName()}); //$NON-NLS-1$
				throw new ValueStructureSerializerRuntimeException(msg);
			}
		}
	}

	/**
	 * Handles setting values of ValueElement as child elements of the given element.
	 */
	protected void handleChildValueElements(Element parentElement, XSDElementDeclaration element, List parameters) {
		//retrieve list of possible child features
		List allChildElements = XSDHelper.getAllChildElements(element);
		List allAttrs = XSDHelper.getAllChildAttributes(element);
		//for each child
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			ValueElement valueElement = (ValueElement) it.next();
			//stop at the "any" wildcard
			if ("any".equals(valueElement.getName()))
				//finished processing
				break;
			
			// Members of a sequence are matched against the sequence's own element declaration
			// rather than against its children, because every item repeats the same element.
			boolean isPartOfCollection = valueElement.eContainer() instanceof ValueSequence;
			//valueField?
			if (valueElement instanceof ValueField) {
				//get feature corresponding to field
				ValueField field = (ValueField) valueElement;
				XSDFeature feature = null;
				List features = allChildElements;
				//swap the list if this is an attribute
				if (field.isAttributeDeclaration())
					features = allAttrs;
				// Attributes and elements are searched in separate lists, selected by the field's
				// attribute flag.
				feature = XSDHelper.findFeatureByName(features, getElementName(valueElement.getName()));
				// When the parent has a simple type there are no child features to search, so the
				// field is the parent's own content and the parent declaration is used as its
				// feature.
				if (element.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
					//this is not possible to find the actual feature from allChildElements
					feature = element;
				}
				if (feature != null) {
						//parse field
					handleValueField(parentElement, feature, (ValueField) valueElement);
				}
				else {
					if (isValidationEnabled()) {
						String msg = CorePlugin.getResource("%XMLValueStructureSerializer.FeatureNotFound", new Object[]{valueElement.getName()}); //$NON-NLS-1$
						throw new ValueStructureSerializerRuntimeException(msg);
					}
				}
			}
			else if (valueElement instanceof ValueStructure) {
				XSDElementDeclaration childElement = null;
				//get feature corresponding to structure
				if (!isPartOfCollection)
					childElement = findElementByName(element, allChildElements, valueElement);
				else if (XSDHelper.featureHasName(element, getElementName(valueElement.getName())))
					childElement = element;
				if (childElement != null)
					handleValueStructure(parentElement, childElement, (ValueStructure) valueElement);
				else {
					if (isValidationEnabled()) {
						String msg = CorePlugin.getResource("%XMLValueStructureSerializer.FeatureNotFound", new Object[]{valueElement.getName()}); //$NON-NLS-1$
						throw new ValueStructureSerializerRuntimeException(msg);
					}
				}
			}
			else if (valueElement instanceof ValueSequence) {
				XSDElementDeclaration childElement = null;
				//get feature corresponding to sequence
				if (!isPartOfCollection)
					childElement = findElementByName(element, allChildElements, valueElement);
				else if (XSDHelper.featureHasName(element, valueElement.getName()))
					childElement = element;
				if (childElement != null)
					handleValueSequence(parentElement, childElement, (ValueSequence) valueElement);
				else {
					if (isValidationEnabled()) {
						String msg = CorePlugin.getResource("%XMLValueStructureSerializer.FeatureNotFound", new Object[]{valueElement.getName()}); //$NON-NLS-1$
						throw new ValueStructureSerializerRuntimeException(msg);
					}
				}
			}
			else {
				//report no way to determine type
				if (isValidationEnabled()) {
					String msg = CorePlugin.getResource("%XMLValueStructureSerializer.FeatureNotFound", new Object[]{valueElement.getName()}); //$NON-NLS-1$
					throw new ValueStructureSerializerRuntimeException(msg);
				}
			}
		}
	}
	
	protected String getElementName(String name) {
		// Strips an index suffix, so "item[2]" becomes "item". A name that starts with "[" is kept
		// whole, because the index must be greater than 0.
		int index = name.indexOf("[");
		if (index > 0)
			return name.substring(0, index);
		else
			return name;
	}
	
	/**
	 * Attempts to find the feature that was associates with parameter
	 * @param parentElement the parent element decl.
	 * @param allChildElements list all children
	 * @param parameter the parameter that we are try to resolve to the xsd
	 * @return the xsd feature
	 */
	protected XSDElementDeclaration findElementByName(XSDElementDeclaration parentElement, List allChildElements, ValueElement parameter) {
		// The lookup uses the raw parameter name here, without stripping an index suffix.
		XSDElementDeclaration childElement = XSDHelper.findElementByName(allChildElements, parameter.getName());
		if (childElement == null) {
			// The message set fallback applies only when the name lookup failed and the parent
			// resolves to an element named "Body".
			if (allChildElements != null && "Body".equals(parentElement.getResolvedElementDeclaration().getName())){
				//try to find the child in the message set
				childElement = ModelUtils.getRootGlobalElementFromMessageSetCache(fResourceSet, fFlowResource, parameter);
			}
		}
		return childElement;
	}
	
	/**
	 * Appends a child of specified type to node
	 * @return the appended child
	 */
	private Element appendElement(XSDElementDeclaration element, Node parent, String name, String value) {
		Element childElem = null;
		if (name != null) {
			// With no parent, the element is appended to the document itself, so a top-level
			// parameter becomes the document element.
			if (parent == null)
				parent = getDocument();
				
			childElem = createElement(element, name);
			parent.appendChild(childElem);
			
			if (value != null)
				//element must have child set as value
				childElem.appendChild(getDocument().createTextNode(value));
			return childElem;
		}
		else {
			// A null name is always an error for elements, regardless of validation.
			String msg = CorePlugin.getResource("%XMLValueStructureSerializer.CreateElement.error"); //$NON-NLS-1$
			throw new ValueStructureSerializerRuntimeException(msg);
		}
	}
	
	/**
	 * Returns the fully qualified element 
	 */
	private Element createElement(XSDElementDeclaration element, String name) {
		XSDForm form = XSDHelper.getFormQualification(element);
		Element childElem = null;
		String tns = element.getResolvedFeature().getTargetNamespace();
		// Elements are namespace-qualified only when the form is qualified and a target namespace
		// exists. Otherwise they are created without a namespace.
		if (XSDForm.QUALIFIED_LITERAL.equals(form) && tns != null) {
			String prefix = XSDHelper.getPrefix(tns, element);
			// A prefix already recorded for this namespace takes precedence over the one computed
			// from the schema, which keeps a single prefix per namespace across the document.
			if (fNamespaceMap.containsKey(tns))
				prefix = (String) fNamespaceMap.get(tns);
			childElem = getDocument().createElementNS(tns, new StringBuffer(String.valueOf(prefix)).append(":").append(name).toString()); //$NON-NLS-1$
			//add namespace decls to document
			Element docElement = getDocument().getDocumentElement();
			// While the document has no root yet, the new element will become the root once
			// appended to the document, so the declarations go on it.
			if (docElement == null)
				docElement = childElem;
			addNamespaceInfoToDocument(tns, prefix, docElement);
		}
		else {
			childElem = getDocument().createElement(name);
		}
		
		return childElem;
	}
	
	/**
	 * Sets the attribute, qualified if required 
	 */
	private void setAttribute(XSDAttributeDeclaration attribute, Element parent, String name, String value) {
		XSDForm form = XSDHelper.getFormQualification(attribute);
		// A null value is written as an empty attribute value and never omitted.
		String fieldValue = value != null? value : "";
		if (name != null) {
			if (XSDForm.QUALIFIED_LITERAL.equals(form)) {
				String tns = attribute.getResolvedFeature().getTargetNamespace();
				String prefix = XSDHelper.getPrefix(tns, attribute);
				if (fNamespaceMap.containsKey(tns))
					prefix = (String) fNamespaceMap.get(tns);
				parent.setAttributeNS(tns, new StringBuffer(String.valueOf(prefix)).append(":").append(name).toString(), fieldValue); //$NON-NLS-1$
			}
			else {
				parent.setAttribute(name, fieldValue);
			}
		}
		else {
			// A null attribute name is ignored unless validation is enabled.
			if (isValidationEnabled()) {
				String msg = CorePlugin.getResource("%XMLValueStructureSerializer.SetAttribute.error"); //$NON-NLS-1$
				throw new ValueStructureSerializerRuntimeException(msg);
			}
		}
	}

	/**
	 * @return Returns the validationEnabled.
	 */
	public boolean isValidationEnabled() {
		return fValidationEnabled;
	}
	/**
	 * @param validationEnabled The validationEnabled to set.
	 */
	private void setValidationEnabled(boolean validationEnabled) {
		this.fValidationEnabled = validationEnabled;
	}
	
}

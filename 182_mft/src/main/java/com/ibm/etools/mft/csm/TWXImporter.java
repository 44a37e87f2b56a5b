package com.ibm.etools.mft.csm;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.model.TWClass;
import com.ibm.etools.mft.bpm.model.TWClassProperty;
import com.ibm.etools.mft.bpm.model.TWProcess;
import com.ibm.etools.mft.bpm.model.TWProcessParameter;
import com.ibm.etools.mft.bpm.utils.TWXUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Converts a BPM process's input and output parameters into an input and an output message, each
 * rooted in one complex type. Complex types are cached by name, so a type that repeats is built
 * only once.
 */
public class TWXImporter {

    /**
     * Inner class to hold XSDElements and the Order that they appear in the XSD
     * 
     */
    private class XSDOrderedElement {

        /**
         * Pairs an element with its declared order so that ordered children can be sorted.
         */
        private XSDElement element;
        private Integer order;

        public XSDOrderedElement(Integer i, XSDElement e) {
            element = e;
            order = i;
        }

        public XSDElement getElement() {
            return element;
        }

        public Integer getOrder() {
            return order;
        }
    }

    /**
     * These fields only carry the current class and property list during the build; addType
     * overwrites them on each recursive call.
     */
    private TWClass twClass;
    private List<TWClassProperty> twClassProperties;
    private HashMap<String, XSDComplexType> complexTypes;
    private XSDMessage messageIn, messageOut;

    // TWClassProperty Constants
    public static final String MIN_OCCURS_DEFAULT = "0";
    public static final String MAX_OCCURS_DEFAULT_NOT_LIST = "1";
    public static final String MAX_OCCURS_DEFAULT_LIST = "unbounded";
    public static final String NILLABLE_DEFAULT = "false";
    public static final Integer NODE_TYPE_ELEMENT = 1;
    public static final Integer NODE_TYPE_ATTRIBUTE = 2;

    /**
     * Shared and mutable across all instances. Any key added to it changes every importer.
     */
    public static MapTWXToXSD mapTWXToXSD = new MapTWXToXSD();

    /**
     * 
     * <code>convertTWXToXSD</code> converts the BPM value to the equivalent
     * XSD value.
     * 
     * @param name
     * @return
     */
    public String convertTWXToXSD(String name) {
        // Unknown BPM type names fail the whole conversion with an unchecked exception.
        if (mapTWXToXSD.containsKey(name))
            return mapTWXToXSD.get(name);

        else
            throw new RuntimeException(name + " is not recognised as a valid BPM type");
    }

    public static class MapTWXToXSD extends HashMap<String, String> {

        public MapTWXToXSD() {

            put("Any", XSDConstants.XSD_TYPE_ANYTYPE);
            put("Boolean", "boolean");
            put("Date", "dateTime");
            // Decimal maps to double, and both Date and Time map to dateTime. The map uses names
            // without a prefix, except the bpm: system types.
            put("Decimal", "double");
            put("Integer", "int");
            put("Map", "bpm:Map");
            put("Record", "bpm:Record");
            put("String", "string");
            put("Time", "dateTime");

            // Supported XML types
            put("XMLDocument", "bpm:XMLDocument");
            put("XMLElement", "bpm:XMLElement");
            put("XMLNodeList", "bpm:XMLNodeList");

        }
    }

    /**
     * Builds both messages eagerly. The output root is named rootName plus "Response", so "Order"
     * gives "OrderResponse".
     */
    public TWXImporter(TWProcess proc, String rootName) {

        // Get the incoming and outgoing params from the Process.
        List allInputParams = proc.getAllInputParameters();
        List allOutputParams = proc.getAllOutputParameters();

        // initialse the list to store complex types
        this.complexTypes = new HashMap<String, XSDComplexType>();

        // create the 2 new messages
        this.messageIn = new XSDMessage();
        this.messageOut = new XSDMessage();

        // Add a complex type to both of the messages. This is effectively the
        // body of the message, onto which we will hang the complex sub-types.
        XSDComplexType din = new XSDComplexType(rootName, "", null);
        this.messageIn.setType(din);
        XSDComplexType dout = new XSDComplexType(rootName + XSDConstants.XSD_SERVICE_RESPONSE_SUFFIX, "", null);
        this.messageOut.setType(dout);

        // And then iterate through the params, adding them in to the correct
        // messages as we go.
        for (Object o : allInputParams) {
            this.twClass = ((TWProcessParameter) o).getReferencedTWClass(); // Cache the parameter's class.
            this.addTypeToRootMessage(din, this.twClass, ((TWProcessParameter) o).getName());
        }
        for (Object o : allOutputParams) {
            this.twClass = ((TWProcessParameter) o).getReferencedTWClass(); // Cache the parameter's class.
            this.addTypeToRootMessage(dout, this.twClass, ((TWProcessParameter) o).getName());
        }

    }

    /**
     * This method turns a BPM class into its XSD equivalent, and adds it into the Message tree in
     * the correct location
     * 
     * @param messageRoot
     *            Complex Type that is the re body of the Message
     * @param twxClass
     *            BPM class that we are including into the Message
     * @param paramName
     *            Name of the parameter in the process operation
     */
    private void addTypeToRootMessage(XSDComplexType messageRoot, TWClass twxClass, String paramName) {

        // Parameters. These are always with-in the namespace of their parent
        XSDElement xsdParam = new XSDElement();
        // The parameter element is added to the root before its type is set, so parameter order
        // follows the process order.
        messageRoot.addElement(xsdParam);

        String ns = null;
        try {
            ns = TWXUtils.getNamespaceFor(twxClass);
        } catch (TWXException twxEx) {
            ns = null;
        }

        // A simple class is typed by its lower-cased BPM name. This does not go through
        // mapTWXToXSD, so "Integer" becomes "integer" here, not "int".
        if (twxClass.getType().equals(TWClass.SIMPLE_TYPE)) {

            // we are adding a simple type. It is named after the parameter and
            // typed by the lower-cased class name
            xsdParam.setType(new XSDSimpleType(paramName, twxClass.getName().toLowerCase()));

            // Intentionally don't add min / max attributes here.

        } else {

            // we are adding a complex type. This is more complicated, as we
            // first need to create the class (or find the cached copy) and add
            // that as a type to the parameter in the message. As with the
            // parameter, the class will just have the same name as the class
            // (or, rather, the annotation)
            String elementName = twxClass.getElementName();
            if (elementName == null)
                elementName = twxClass.getName();

            // The cache key is the parameter name, while addType also caches by type name. Two
            // parameters with the same name reuse the first type, even when their classes differ.
            XSDComplexType xsdType = this.complexTypes.get(paramName);

            if (xsdType == null) {
                xsdType = new XSDComplexType(paramName, elementName, ns);

                // cache the complex type
                this.complexTypes.put(paramName, xsdType);

                // reset the classProperties array to the class we are dealing
                // with and iterate through all of the child classes. Add each
                // one, recursively, to the XSD.
                this.addType(xsdType, twxClass);
            }

            // Finally, plumb the cahced or just-created type into our parameter
            xsdParam.setType(xsdType);
        }

    }

    /**
     * This is the guts of the conversion from BPM to XSD. It uses the cached list of BPM
     * properties for the type and turns each of them into an XSD element of the XSD type on which
     * it was called.
     * 
     * @param xsdType
     *            placeholder of the type we are building. This will hold the XSD child elements
     */
    private void addType(XSDComplexType xsdType, TWClass twxClass) {

        // Use the xsdType to create an index of the available nodes
        this.complexTypes.put(xsdType.name, xsdType);

        String ns = null;
        try {
            ns = TWXUtils.getNamespaceFor(twxClass);
        } catch (TWXException twxEx) {
            ns = null;
        }

        // This overwrites the shared field. The loop below keeps its own iterator, so nested calls
        // do not disturb it.
        TWXImporter.this.twClassProperties = twxClass.getClassProperties();

        ArrayList<XSDOrderedElement> childrenWithDefinedOrder = new ArrayList<XSDOrderedElement>();
        ArrayList<XSDElement> childrenWithoutDefinedOrder = new ArrayList<XSDElement>();

        ArrayList<XSDAttribute> attributes = new ArrayList<XSDAttribute>();

        // Attach elements for each of the type's child classes. This needs to
        // ultimately happen, whether we are processing an group (one where the
        // namespace is from the process, and so can be added directly to the
        // services type above) or, where we have a referenced class. In this
        // case we will cache the type so we don't have to create it again.
        // We need to do this and add it as a ref attribute to the current
        // element. In an array, we still need to wrap the child element with
        // the root array element.
        for (TWClassProperty classProp : TWXImporter.this.twClassProperties) {

            Integer nodeType = classProp.getNodeType();

            // If no NODE_TYPE is specified, use the default of ELEMENT
            if (nodeType == null) {
                nodeType = TWXImporter.NODE_TYPE_ELEMENT;
            }

            XSDElement xsdPropElement = new XSDElement();
            xsdPropElement.addAttribute("name", classProp.getName());

            TWClass childTWClass = classProp.getReferencedTWClass();
            // The referenced class must not be null; the property's type comes from here.
            String childTypeName = childTWClass.getName();
            String childNamespace = null; // Default to having no namespace

            try {
                childNamespace = TWXUtils.getNamespaceFor(childTWClass);
            } catch (TWXException twxEx) {
                // Do nothing with caught exception
            }

            // Get meta-data values.
            Boolean isList = this.getIsList(classProp);
            String maxOccurs = this.getMaxOccurs(classProp, isList);
            String minOccurs = this.getMinOccurs(classProp);
            String nillableXSDValue = this.getNillable(classProp);
            Integer order = classProp.getOrder();

            // TArray to XSDArray

            // Check to see if it is an array
            Boolean wrapAsArray = (maxOccurs.equals(TWXImporter.MAX_OCCURS_DEFAULT_NOT_LIST) && isList);

            // See if we're dealing with an element or an attribute
            Boolean treatAsAttribute = (nodeType.equals(TWXImporter.NODE_TYPE_ATTRIBUTE));

            // Check nodeType and wrap as array as only arrays can be added to
            // elements
            if ((wrapAsArray == false) && treatAsAttribute) {

                String attributeName;
                if (classProp.getAnnotationName() == null)
                    attributeName = classProp.getName();
                else
                    attributeName = classProp.getAnnotationName();

                // Our Element (node) is treated and an attribute (such as
                // Optional SupplierID="1008")
                XSDAttribute xsdAttribute = new XSDAttribute(attributeName, mapTWXToXSD.get(childTypeName));

                attributes.add(xsdAttribute);

            } else {
                // Our Element (node) is treated and an element (such as
                // Optional
                // <SupplierID>1008</SupplierID>)

                // We will determine element to output based on the class
                // type
                XSDType childType = null;

                if (childTWClass.getType().equals(TWClass.COMPLEX_TYPE)) {

                    childTypeName = childTWClass.getName();

                    // Look up the cached complex type
                    childType = this.complexTypes.get(childTWClass.getName());

                    // If a complexType was not found, create it and add it
                    if (childType == null) {
                        childType = new XSDComplexType(childTWClass.getName(), childTypeName, childNamespace);
                        TWXImporter.this.addType((XSDComplexType) childType, childTWClass);

                    }

                } else if (childTWClass.getType().equals(TWClass.ANY_TYPE)) {

                    childTypeName = XSDConstants.XSD_TYPE_ANYTYPE;
                    childType = new XSDSimpleType(classProp.getName(), childTypeName);

                } else {
                    // These are our primitives
                    childTypeName = this.convertTWXToXSD(childTypeName);
                    childType = new XSDSimpleType(classProp.getName(), childTypeName);

                }

                if (wrapAsArray == true) {

                    // Drops any prefix, so "bpm:Map" gives the wrapper "ArrayOfMap" and the child
                    // name "Map".
                    String wrapperName = (childTypeName.contains(":")) ? childTypeName.substring(childTypeName.indexOf(":") + 1) : childTypeName;

                    // create the wrapper type
                    XSDComplexType wrapper = new XSDComplexType(classProp.getName(), "ArrayOf" + wrapperName,
                            childNamespace);
                    xsdPropElement.setType(wrapper);

                    XSDElement wrappedElement = new XSDElement(childType);
                    wrappedElement.addAttribute("name", wrapperName);
                    wrappedElement.addAttribute("nillable", nillableXSDValue);
                    // Inside the wrapper the item always repeats without limit. The outer element
                    // keeps the property's own bounds.
                    wrappedElement.addAttribute("minOccurs", "0");
                    wrappedElement.addAttribute("maxOccurs", "unbounded");
                    wrapper.addElement(wrappedElement);

                } else {

                    xsdPropElement.setType(childType);

                }

                String annotationName = classProp.getAnnotationName();
                if (annotationName != null) {
                    // The annotation overwrites the "name" key set at the start, so the annotated
                    // name wins.
                    xsdPropElement.addAttribute("name", annotationName);
                }
                xsdPropElement.addAttribute("nillable", nillableXSDValue);
                xsdPropElement.addAttribute("minOccurs", minOccurs);
                xsdPropElement.addAttribute("maxOccurs", maxOccurs);

                // Add our element based on whether orders are defined

                if (order != null) {

                    XSDOrderedElement xsdOrderedElement = new XSDOrderedElement(order, xsdPropElement);
                    childrenWithDefinedOrder.add(xsdOrderedElement);

                } else {
                    childrenWithoutDefinedOrder.add(xsdPropElement);
                }
            }

        }

        // A stable sort, so children with equal order keep their property order. Children without
        // an order always come after all ordered ones, then attributes follow.
        Collections.sort(childrenWithDefinedOrder, this.comp);

        // Output elements with defined order before the elements that don't
        // have defined orders.
        for (int i = 0; i < childrenWithDefinedOrder.size(); i++) {
            XSDOrderedElement orderedElement = childrenWithDefinedOrder.get(i);
            xsdType.addElement(orderedElement.getElement());

        }

        // Output elements with NO defined order now.
        for (int i = 0; i < childrenWithoutDefinedOrder.size(); i++) {
            XSDElement xsdPropElement = childrenWithoutDefinedOrder.get(i);
            xsdType.addElement(xsdPropElement);
        }

        // Output attributes
        for (int i = 0; i < attributes.size(); i++) {
            XSDAttribute xsdPropAttribute = attributes.get(i);
            xsdType.addAttribute(xsdPropAttribute);
        }
    }

    /**
     * A null value means not nillable: it gives "false".
     */
    public String nillableToString(Boolean nillable) {

        if (nillable == null)
            return XSDConstants.XSD_VALUE_FALSE;
        else
            return nillable.toString();
    }

    /**
     * Comparator for the XSDOrderedElements which will help to later sort them using the defined
     * order
     */
    final Comparator<XSDOrderedElement> comp = new Comparator<XSDOrderedElement>() {
        // Orders by ascending order value. Unboxing means a null order would throw, but only
        // non-null orders are added.
        public int compare(XSDOrderedElement e1, XSDOrderedElement e2) {
            Integer i1 = e1.getOrder();
            Integer i2 = e2.getOrder();

            if (i1 < i2) {
                return -1;
            } else if (i1.equals(i2)) {
                return 0;
            } else {
                return 1;
            }
        }
    };

    // accessor methods
    public void setMessageIn(XSDMessage messageIn) {
        this.messageIn = messageIn;
    }

    public XSDMessage getMessageIn() {
        return messageIn;
    }

    public void setMessageOut(XSDMessage messageOut) {
        this.messageOut = messageOut;
    }

    public XSDMessage getMessageOut() {
        return messageOut;
    }

    /**
     * Gets the maximum occurrences, defaulting to 1 or unbounded when not defined. Used to allow
     * XSD attribute values to be obtained in a standardised manner.
     * 
     * @param classProp
     * @param isArray
     * @return
     */
    public String getMaxOccurs(TWClassProperty classProp, Boolean isArray) {
        // maxOccurs
        String maxOccurs = classProp.getMaxOccurs();
        if (maxOccurs == null) {
            maxOccurs = (isArray) ? TWXImporter.MAX_OCCURS_DEFAULT_LIST : TWXImporter.MAX_OCCURS_DEFAULT_NOT_LIST;
        }

        return maxOccurs;
    }

    /**
     * Gets the minimum occurrences. Used to allow XSD attribute values to be obtained in a
     * standardised manner.
     * 
     * @param classProp
     * @return
     */
    public String getMinOccurs(TWClassProperty classProp) {
        // minOccurs
        String minOccurs = classProp.getMinOccurs();
        if (minOccurs == null) {
            minOccurs = TWXImporter.MIN_OCCURS_DEFAULT;
        }
        return minOccurs;
    }

    /**
     * Gets the list status. Used to allow XSD attribute values to be obtained in a standardised
     * manner.
     * 
     * @param classProp
     * @return
     */
    public Boolean getIsList(TWClassProperty classProp) {
        // checks list status
        Boolean bList = classProp.getIsArray();
        return bList;
    }

    /**
     * Gets the equivalent XSD value nillable value.
     * 
     * @param classProp
     *            TWClassProperty object that holds the nillable value as an XSD equivalent
     * @return nillable XSD equivalent. E.g. 'false' if null.
     */
    public String getNillable(TWClassProperty classProp) {
        // checks nillable status
        Boolean bList = classProp.getNillable();
        return nillableToString(bList);
    }
}

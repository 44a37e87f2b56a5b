/*
 * Turns a callInputData DOM element into a stored procedure call. deserialize reads the required
 * spName and the optional schema, then deserializeParameters walks each parameter child, building
 * a Parameter through deserializeParameter and the inParam/outParam readers. It then composes a
 * CALL statement with one '?' per parameter. Input values are converted by
 * DQSExec.objectTosqlObject, and the getters expose each parameter's kind, XML type, Java class,
 * SQL type and value by zero-based position. Java classes for the type names are loaded once into
 * static fields shared by every instance. deserialize must run before the getters, which otherwise
 * see an empty list and a null statement.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import com.ibm.etools.webservice.rt.dxx.DxxOperator;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class CallInputDeserializer {
    public static final int             KIND_NONE       = -1;
    public static final int             KIND_IN         = 0;
    public static final int             KIND_INOUT      = 1;
    public static final int             KIND_OUT        = 2;

    private String                      callString      = null;
    private ArrayList                   parameterList   = new ArrayList();
    /**
     * Holds one parsed parameter: its kind constant, the XML Schema type name as read from the
     * request, and, for IN/INOUT, the converted value. The value stays null for OUT parameters,
     * for an absent value element and for xsi:nil.
     */
    private class Parameter {
        private int                     kind            = KIND_NONE;
        protected String                type            = null;
        protected Object                value           = null;

        public Parameter(int kind, String type) {
            this.kind = kind;
            this.type = type;
        }

        public Parameter(int kind, String type, Object value) {
            this.kind = kind;
            this.type = type;
            this.value = value;
        }

        public boolean isNull() {
            if (value == null) {
                return true;
            }
            else {
                return false;
            }
        }

        public Object getValue() {
            return value;
        }

        /**
         * Goes through getJavaClassType, so the SQL type follows the same type-name table as the
         * Java class.
         */
        public int getSQLType() {
            return DxxOperator.sqlType(getJavaClassType());
        }

        /**
         * Maps the XML Schema type name to a Java class, loading each class on first use and
         * caching it in the static fields. Names are compared case-sensitively, so "Int" is not
         * matched. A name outside the table returns null, which deserializeParameter reports as
         * WORF_MSG_120.
         */
        public Class getJavaClassType() {
            if (type.equals("string")) {
                return (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"));
            }
            else if (type.equals("int")) {
                return (integerClass != null) ? integerClass : (integerClass = loadClass("java.lang.Integer"));
            }
            else if (type.equals("long")) {
                return (longClass != null) ? longClass : (longClass = loadClass("java.lang.Long"));
            }
            else if (type.equals("float")) {
                return (floatClass != null) ? floatClass : (floatClass = loadClass("java.lang.Float"));
            }
            else if (type.equals("double")) {
                return (doubleClass != null) ? doubleClass : (doubleClass = loadClass("java.lang.Double"));
            }
            else if (type.equals("decimal")) {
                return (bigDecimalClass != null) ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal"));
            }
            else if (type.equals("dateTime")) {
                return (timestampClass != null) ? timestampClass : (timestampClass = loadClass("java.sql.Timestamp"));
            }
            else if (type.equals("time")) {
                return (timeClass != null) ? timeClass : (timeClass = loadClass("java.sql.Time"));
            }
            else if (type.equals("date")) {
                return (dateClass != null) ? dateClass : (dateClass = loadClass("java.sql.Date"));
            }
            else if (type.equals("short")) {
                return (shortClass != null) ? shortClass : (shortClass = loadClass("java.lang.Short"));
            }
            else if (type.equals("byte")) {
                return (shortClass != null) ? shortClass : (shortClass = loadClass("java.lang.Short"));
            }
            return null;
        }
    }

    public CallInputDeserializer() {
    }

    public int getParameterCount() {
        // returns the number of parameters, this is also the number of
        // '?' placeholders in the callString

        return parameterList.size();
    }

    public String getParameterXMLType(int index) {
        // returns the XMLSchema type of the parameter
        Parameter parameter = (Parameter)parameterList.get(index);

        if (parameter != null) {
            return parameter.type;
        }
        return null;
    }

    /**
     * Unlike the other index getters, this checks the bound first. An index at or past
     * getParameterCount() yields KIND_NONE instead of an IndexOutOfBoundsException from the list.
     */
    public int getParameterKind(int index) {
        // returns the kind of the specified parameter (IN, INOUT, OUT)
        if (parameterList.size() <= index) {
            return KIND_NONE;
        }

        Parameter parameter = (Parameter)parameterList.get(index);
        if (parameter != null) { return parameter.kind; }

        return KIND_NONE;
    }

    public Class getParameterJavaClassType(int index) {
        // returns the Java class type of the parameter
        Parameter parameter = (Parameter)parameterList.get(index);

        if (parameter != null) {
            return parameter.getJavaClassType();
        }

        return null;
    }

    public int getParameterSQLType(int index) {
        // returns the SQL type of the parameter
        Parameter parameter = (Parameter)parameterList.get(index);

        if (parameter != null) {
            return parameter.getSQLType();
        }
        return -1;
    }

    public Object getParameterValue(int index) {
        Parameter parameter = (Parameter)parameterList.get(index);

        if (parameter != null) {
            return parameter.getValue();
        }
        return null;
    }

    /**
     * Reports true for OUT parameters, for IN/INOUT parameters sent without a value element, and
     * for values marked xsi:nil.
     */
    public boolean isNullParameterValue(int index) {
        Parameter parameter = (Parameter)parameterList.get(index);

        if (parameter != null) {
            return parameter.isNull();
        }
        return true;
    }

    public String getCallStatement() {
        return callString;
    }

    /**
     * Returns without doing anything for a null element or one not named callInputData, leaving
     * the statement null. The child elements are looked up only among direct children. An spName
     * element with no text counts as missing and raises WORF_MSG_064, while schema may be absent.
     */
    public void deserialize(Element element) throws Exception {
        if ((element == null) || (!element.getLocalName().equals("callInputData")))
            return;

        String spName = null;
        String schema = null;

        // extract the parameters element
        Element parametersElement = getElement(element, "parameters");
        Element spNameElement = getElement(element, "spName");
        Element schemaElement = getElement(element, "schema");

        if (spNameElement != null)
            spName = getStrValue(spNameElement);

        if (schemaElement != null)
            schema = getStrValue(schemaElement);

        // the spName element is mandatory
        if (spName == null)
            throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_064", "callInputData:spName"));

        // process parameters
        deserializeParameters(parametersElement, schema, spName);
    }

    /**
     * Collects each direct parameter child in document order, numbering them from 1 for error
     * messages, then builds the statement. When the parameters element is missing or misnamed it
     * returns before building, so callString stays null even though spName was read. Example:
     * schema "APP", spName " GETEMP " and two parameters give "CALL APP.GETEMP(?,?)"; no parameter
     * children give "CALL APP.GETEMP()".
     */
    private void deserializeParameters(Element element, String schema, String spName) throws Exception {
        if (element == null)
            return;

        if (!element.getLocalName().equals("parameters"))
            return;

        Node     node = null;
        int      parameterIndex = 0;

        node = element.getFirstChild();
        // The loop runs once per child node and steps by sibling, so text and comment nodes
        // between parameter elements are passed over without counting toward parameterIndex.
        for (int i = 0; i < element.getChildNodes().getLength(); i++) {
            if ((node.getNodeType() == Node.ELEMENT_NODE) && node.getLocalName().equals("parameter")) {
                parameterIndex++;
                Parameter parameter = deserializeParameter((Element)node, parameterIndex);

                parameterList.add(parameter);
            }
            node = node.getNextSibling();
        }

        // A null or empty schema adds no qualifier; spName is trimmed but schema is not.
        String s = (schema != null && schema.length() > 0) ? (schema + '.') : "";
        callString = "CALL " + s + spName.trim() + '(';
        // first suppresses the comma before the initial placeholder, so commas fall only between
        // '?' marks.
        boolean first = true;
        for (int i = 0; i < parameterList.size(); i++) {
            if (!first)
                callString = callString + ',';
            else
                first = false;
            callString = callString + '?';
        }
        callString = callString + ')';
    }

    /**
     * Keeps whichever inParam or outParam child appears last, then checks the result. It throws
     * WORF_MSG_072 if neither was found, WORF_MSG_120 if the type has no Java class, and
     * WORF_MSG_058 if the kind is KIND_NONE. Because deserializeOutParam always yields KIND_OUT,
     * the kind check only fires for an inParam.
     */
    private Parameter deserializeParameter(Element element, int parameterIndex) throws Exception {
        if (element == null)
            return null;

        // element should be of local name 'parameter'
        if (!element.getLocalName().equals("parameter"))
            return null;

        // now extract the parameter kind, type and value
        int       i = 0;
        Parameter returnValue = null;

        Node node = element.getFirstChild();
        for (i = 0; i < element.getChildNodes().getLength(); i++) {
            if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getLocalName().equals("inParam"))) {
                returnValue = deserializeInParam((Element)node, parameterIndex);
            }
            else if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getLocalName().equals("outParam"))) {
                returnValue = deserializeOutParam((Element)node, parameterIndex);
            }
            node = node.getNextSibling();
        }

        if (returnValue == null) {
            throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_072", Integer.toString(parameterIndex)));
        }

        // check the parameter java class and kind
        if (returnValue.getJavaClassType() == null) {
            throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_120", Integer.toString(parameterIndex)));
        }

        if (returnValue.kind == KIND_NONE) {
            throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_058", Integer.toString(parameterIndex)));
        }

        return returnValue;
    }

    /**
     * The kind text must be exactly IN or INOUT. Anything else, including padded text such as " IN
     * " or a missing kind element, leaves KIND_NONE for the caller to reject. A missing value
     * element gives a null value without calling the converter; a present one is converted using
     * the type text.
     */
    private Parameter deserializeInParam(Element element, int parameterIndex) throws Exception {
        if ((element == null) || (!element.getLocalName().equals("inParam")))
            return null;

        int     kind = KIND_NONE;
        String  type = null;
        String  strValue = null;
        boolean nullValue = true;

        Element kindElement = getElement(element, "kind");
        Element typeElement = getElement(element, "type");
        Element valueElement = getElement(element, "value");

        if (kindElement != null)
            strValue = getStrValue(kindElement);
        if (strValue != null) {
            if (strValue.equals("IN"))
                kind = KIND_IN;
            else if (strValue.equals("INOUT"))
                kind = KIND_INOUT;
        }

        if (typeElement != null)
            type = getStrValue(typeElement);
        if (valueElement == null)
            nullValue = true;
        else
            nullValue = false;

        Object  value = null;

        if (!nullValue) {
            // deserialize the value
            value = deserializeValue(valueElement, type, parameterIndex);
        }

        // create the parameter
        return new Parameter(kind, type, value);
    }

    /**
     * Builds a value-less Parameter carrying the type text, so isNullParameterValue reports true
     * for every OUT position.
     */
    private Parameter deserializeOutParam(Element element, int parameterIndex) {
        if ((element == null) || (!element.getLocalName().equals("outParam")))
            return null;

        int     kind = KIND_NONE;
        String  type = null;
        String  strValue = null;

        Element kindElement = getElement(element, "kind");
        Element typeElement = getElement(element, "type");

        if (kindElement != null)
            strValue = getStrValue(kindElement);
        if (strValue != null) {
            if (strValue.equals("OUT"))
               kind = KIND_OUT;
        }

        if (typeElement != null)
            type = getStrValue(typeElement);

        // an outParam is always of kind OUT
        return new Parameter(KIND_OUT, type);
    }

    /**
     * An xsi:nil attribute equal to "true" yields null; any other attribute value falls through to
     * normal conversion. Conversion receives the element itself, the type name in the XML Schema
     * 2001 namespace and the 1-based index as binding name. For type int and text "42" the result
     * is Integer 42, while empty content with type int fails with a NumberFormatException.
     */
    private Object deserializeValue(Element element, String type, int parameterIndex) throws Exception {
        if (element == null)
            return null;

        // element should be of local name 'value'
        if (!element.getLocalName().equals("value"))
            return null;

        // first look at the xsi:nil attribute.
        NamedNodeMap attributeMap = element.getAttributes();

        if (attributeMap != null) {
            for (int i = 0; i < attributeMap.getLength(); i++) {
                Node attribute = attributeMap.item(i);

                if (("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.getNamespaceURI())) && (attribute.getLocalName().equals("nil"))) {
                    if (attribute.getNodeValue().equals("true")) {
                        return null;
                    }
                }
            }
        }

        Object value = null;

        try {
            value = DQSExec.objectTosqlObject(element, new QName("http://www.w3.org/2001/XMLSchema", type), Integer.toString(parameterIndex), null);
        }
        catch(Exception e) {
            throw e;
        }

        return value;
    }

    /**
     * Returns the first direct text child's value verbatim and untrimmed, or null when the node
     * has no text child. For content "a<!--c-->b" only "a" is returned.
     */
    private String getStrValue(Node node) {
        // get the string value of the given node

        Node     strNode = node.getFirstChild();
        String   strValue = null;

        for (int i = 0; i < node.getChildNodes().getLength(); i++) {
            if (strNode.getNodeType() == Node.TEXT_NODE) {
                strValue = strNode.getNodeValue();
                return strValue;
            }
            strNode = strNode.getNextSibling();
        }

        return null;
    }

    /**
     * Finds the first direct child element with the given local name, without descending further,
     * and returns null when none matches.
     */
    private Element getElement(Node node, String localName) {

        Node   curNode = node.getFirstChild();

        for (int i = 0; i < node.getChildNodes().getLength(); i++) {
            if ((curNode.getNodeType() == Node.ELEMENT_NODE) &&
                (curNode.getLocalName().equals(localName))
            )
                return (Element)curNode;

            curNode = curNode.getNextSibling();
        }

        return null;
    }

    /**
     * Empties and drops the parameter list at finalization.
     */
    public void finalize() {
        parameterList.clear();
        parameterList = null;
   }

    static Class stringClass;
    static Class integerClass;
    static Class longClass;
    static Class floatClass;
    static Class doubleClass;
    static Class bigDecimalClass;
    static Class timestampClass;
    static Class timeClass;
    static Class dateClass;
    static Class shortClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, which is an Error, so callers of
     * deserialize that catch Exception do not catch it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

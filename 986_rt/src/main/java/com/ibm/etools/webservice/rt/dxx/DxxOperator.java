/*
 * Parsing and invocation base for DADX operations: a static factory picks a concrete operator from
 * an operation's XML element, and subclasses walk that element's children through the shared elt
 * cursor. The helpers consume elements in document order, so callers must invoke them in the order
 * the element grammar expects. Each consumed element advances elt to its next sibling. Parsed
 * parameters become OperationParameter descriptors. At run time, invoke runs the subclass's
 * DxxExec and separates the "return" value from the other output parameters. sqlType maps Java
 * classes to JDBC type codes.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.framework.Invocable;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

abstract public class DxxOperator implements Invocable {

	public final static String	copyright	= "(c) Copyright Example Vendor 2000, 2002.";

	/**
	 * Operation this operator belongs to; used to reach the service, its resource descriptor and
	 * its name.
	 */
	private DxxOperation		operation;

	/**
	 * Cursor over sibling elements during parsing; each helper reads the element it points at and
	 * may advance it, so it is null once all siblings are consumed.
	 */
	protected Element			elt;

	/**
	 * Name of the result element, which later parameter and schema building reads through
	 * getResultName.
	 */
	private String				resultName;

	public final static String	RESULT	= "Result";

	/**
	 * The result name is the operation name with "Result" appended, so an operation named
	 * "listOrders" yields "listOrdersResult".
	 */
	public DxxOperator(DxxOperation opn) {
		WORFLogger.getLogger().log((short) 4, this, "DxxOperator(DxxOperation)", "trace entry");
		operation = opn;
		resultName = opn.getName() + RESULT;
	}

	public void addSchemaDefinitions(Schema schemaDef) throws Exception {
	}

	/**
	 * Fills parms[i] for each parsed parameter in the same order and returns their names in that
	 * order; parms needs at least parmsData.size() slots, and any slots past that are left for the
	 * caller, such as the return slot.
	 */
	protected String[] createOperationParameters(Vector parmsData, OperationParameter[] parms) 
		throws IllegalArgumentException, Exception 
	{
		WORFLogger.getLogger().log((short) 4, this, "createOperationParameters(Vector, OperationParameter[])", "trace entry");
		getOperation().getService();

		String[] parmNames = new String[parmsData.size()];

		for (int i = 0; i < parmsData.size(); i++) {
			DadxParameter prmWork = (DadxParameter) parmsData.elementAt(i);
			OperationParameter prm = parms[i] = new OperationParameter();

			String parmName = prmWork.getName();
			parmNames[i] = parmName;
			prm.setName(parmName);

			// kind: 1 = in, 2 = out, 3 = inout
			String kind = prmWork.getKind();
			// Only "in" and "out" map exactly; "inout" and any other kind string become kind 3.
			if (kind.equals("in"))
				prm.setKind(1);
			else if (kind.equals("out"))
				prm.setKind(2);
			else
				prm.setKind(3);

			QName type = prmWork.getType();
			// A declared type means a SOAP-encoded typed parameter; without one the parameter's
			// element QName is used with the literal encoding style.
			if (type != null) {
				prm.setQname(type);
				prm.setType(true);
				prm.setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");
			}
			else {
				prm.setQname(prmWork.getElement());
				prm.setType(false);
				String encodingStyleUri = Factory.getInstance().getLiteralEncodingStyleURI();
				prm.setEncodingStyleUri(encodingStyleUri);
			}
		}
		return parmNames;
	}

	protected void firstChildElt() {
		WORFLogger.getLogger().log((short) 4, this, "firstChildElt()", "trace entry");
		elt = DOMUtils.getFirstChildElement(elt);
	}

	public DxxOperation getOperation() {
		return operation;
	}

	public String getResultName() {
		return resultName;
	}

	/**
	 * Runs the subclass's executor on the provider's input parameters and headers. Every result
	 * not named "return" is appended to the caller's inOutParms vector, so the caller receives the
	 * output parameters through that vector.
	 */
	public Parameter invoke(ServiceProvider servPro, Vector inOutParms) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "invoke(ServiceProvider, Vector)", "trace entry");
		Parameter parms[] = servPro.getInputParameters();
		Header headers[] = servPro.getInputHeaders();

		Parameter rc = null;

		DxxExec exec = makeDxxExec();
		Parameter retrievedParms[] = exec.exec(parms, headers);
		// If no result is named "return" the method returns null; if several are, the last one
		// wins.
		for (int j = 0; j < retrievedParms.length; j++) {
			if (retrievedParms[j].getName().equals("return"))
				rc = retrievedParms[j];
			else
				inOutParms.add(retrievedParms[j]);
		}
		return rc;
	}

	abstract public DxxExec makeDxxExec();

	/**
	 * Compares the element's namespace URI and local name against the five DADX operation element
	 * names and builds the matching subclass. The subclass constructor parses the element's
	 * children, so parse errors surface from here.
	 */
	public static DxxOperator makeOperator(DxxOperation opn, Element expr) throws Exception {
		WORFLogger.getLogger().log((short) 4, "DxxOperator", "DxxOperator(DxxOperation, Element)", "trace entry");
		
		if (expr != null) {
			if (DADX.E_RETRIEVE_XML.equals(new QName(expr.getNamespaceURI(), expr.getLocalName())))
				return new DxxRetrieveXML(opn, expr);
			else if (DADX.E_STORE_XML.equals(new QName(expr.getNamespaceURI(), expr.getLocalName())))
				return new DxxStoreXML(opn, expr);
			else if (DADX.E_QUERY.equals(new QName(expr.getNamespaceURI(), expr.getLocalName())))
				return new DxxQuery(opn, expr);
			else if (DADX.E_UPDATE.equals(new QName(expr.getNamespaceURI(), expr.getLocalName())))
				return new DxxUpdate(opn, expr);
			else if (DADX.E_CALL.equals(new QName(expr.getNamespaceURI(), expr.getLocalName())))
				return new DxxCall(opn, expr);
		}

		// Reached for a null element or any unrecognised one; the message gets the element's tag
		// name, or an empty one when expr is null.
		String tagName = (expr == null) ? "" : expr.getTagName();
		throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_113", tagName));
	}

	protected void nextSiblingElt() {
		WORFLogger.getLogger().log((short) 4, this, "nextSiblingElt()", "trace entry");
		elt = DOMUtils.getNextSiblingElement(elt);
	}

	/**
	 * A DAD reference element, when present, is resolved against the service's resource descriptor
	 * and wins; otherwise a collection name element is required. The boolean passed to
	 * DxxDadSource records which of the two was used.
	 */
	protected DxxDadSource processDadSourceElt() throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "processDadSourceElt()", "trace entry");
		String dadRef = processTextElt(DADX.E_DAD_REF, false);
		DxxDadSource dadSource = null;
		if (dadRef != null) {
			dadRef = getOperation().getService().getResourceDescriptor().resolveReference(dadRef);
			dadSource = new DxxDadSource(this, false, dadRef);
		}
		else {
			String collectionName = processTextElt(DADX.E_COLLECTION_NAME, true);
			dadSource = new DxxDadSource(this, true, collectionName);
		}
		return dadSource;
	}

	/**
	 * Consumes every remaining sibling from elt to the end, so parameter elements must come last.
	 * Each sibling must be a parameter element.
	 */
	protected Vector processParameterElts(boolean inParmsOnly) throws DADXSyntaxException, DADXRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "processParameterElts(boolean)", "trace entry");
		Vector parameters = new Vector();
		Hashtable occurs = new Hashtable();

		while (elt != null) {
			if (DADX.E_PARAMETER.equals(new QName(elt.getNamespaceURI(), elt.getLocalName()))) {
				DadxParameter parameter = new DadxParameter(elt);

				String parameterName = parameter.getName();
				// Parameter names must be unique; a repeat raises a runtime exception before the
				// kind is checked.
				if (occurs.get(parameterName) != null) {
					String args[] = new String[] { DADX.E_PARAMETER.getLocalPart(), parameterName, elt.getTagName() };
					throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008", args));
				}

				// When only inputs are allowed, any kind other than "in", including a missing
				// kind, is a syntax error.
				if (inParmsOnly && !"in".equals(parameter.getKind()))
					throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_070", parameterName));

				occurs.put(parameterName, parameter);
				parameters.add(parameter);
			}
			else {
				// Any non-parameter element in this trailing position is rejected instead of being
				// skipped.
				String args[] = new String[] { DADX.E_PARAMETER.getLocalPart(), elt.getLocalName()};
				throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_031", args));

			}
			nextSiblingElt();
		}
		return parameters;
	}

	/**
	 * Returns the text of the current element and advances the cursor only when its local name
	 * matches. An optional absent element returns null and leaves the cursor in place for the next
	 * check. A required absent element throws IllegalArgumentException.
	 */
	public String processTextElt(QName name, boolean required) throws DADXSyntaxException {
		WORFLogger.getLogger().log((short) 4, this, "processTextElt(QName, boolean)", "trace entry");
		String value = null;

		if (elt != null && XML.matchLocalElement(name, elt)) {
			value = DOMUtils.getChildCharacterData(elt);

			nextSiblingElt();
		}
		else if (required) {
			throw new java.lang.IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_027", name.getLocalPart()));
		}
		return value;
	}

	public void setResultName(String string) {
		resultName = string;
	}

	/**
	 * Checks in a fixed order: String, Element and XMLString all map to VARCHAR. Both primitive
	 * and boxed forms are accepted for short, int, long, float and double, so int.class and
	 * Integer.class both give Types.INTEGER. Any other class raises InternalError.
	 */
	public static int sqlType(Class javaType) throws java.lang.IllegalArgumentException {
		WORFLogger.getLogger().log((short) 4, "DxxOperator", "sqlType(Class)", "trace entry");

		// Each class is looked up by name once and cached in its static field; later calls compare
		// against the cached value.
		if (javaType.equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass)
			|| javaType.equals(elementClass == null ? (elementClass = classForName("org.w3c.dom.Element")) : elementClass)
			|| javaType.equals(xmlStringClass == null ? (xmlStringClass = classForName("com.ibm.etools.webservice.rt.util.XMLString")) : xmlStringClass))
			return Types.VARCHAR;

		else if (javaType.equals(short.class) || javaType.equals(shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass))
			return Types.SMALLINT;

		else if (javaType.equals(int.class) || javaType.equals(integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass))
			return Types.INTEGER;

		else if (javaType.equals(long.class) || javaType.equals(longClass == null ? (longClass = classForName("java.lang.Long")) : longClass))
			return Types.BIGINT;

		else if (javaType.equals(bigDecimalClass == null ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass))
			return Types.DECIMAL;

		else if (javaType.equals(float.class) || javaType.equals(floatClass == null ? (floatClass = classForName("java.lang.Float")) : floatClass))
			return Types.REAL;

		else if (javaType.equals(double.class) || javaType.equals(doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass))
			return Types.DOUBLE;

		else if (javaType.equals(sqlDateClass == null ? (sqlDateClass = classForName("java.sql.Date")) : sqlDateClass))
			return Types.DATE;

		else if (javaType.equals(sqlTimeClass == null ? (sqlTimeClass = classForName("java.sql.Time")) : sqlTimeClass))
			return Types.TIME;

		else if (javaType.equals(sqlTimestampClass == null ? (sqlTimestampClass = classForName("java.sql.Timestamp")) : sqlTimestampClass))
			return Types.TIMESTAMP;

		else
			throw new java.lang.InternalError(WORFMessages.getMessage("WORF_MSG_117", javaType.getName()));
	}

	/**
	 * Converts a missing class into NoClassDefFoundError, so a lookup failure surfaces as an
	 * Error, not a checked exception.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException fnf) {
			throw new java.lang.NoClassDefFoundError(fnf.getMessage());
		}
	}

	/**
	 * Lazily filled caches used only by sqlType.
	 */
	static Class	stringClass, elementClass, xmlStringClass, shortClass, integerClass, longClass, bigDecimalClass,
			floatClass, doubleClass, sqlDateClass, sqlTimeClass, sqlTimestampClass;
}

/*
 * Defines the shared base for the DADX operators that run one service operation. makeOperator
 * picks the concrete operator from a DADX element. While a subclass is being built, it walks that
 * element's children through the shared elt cursor: firstChildElt, then processTextElt,
 * processDadSourceElt and processParameterElts, each consuming children in document order.
 * createOperationParameters turns the parsed parameters into OperationParameter entries. At call
 * time, invoke feeds the SOAP call's arguments to the DxxExec made by makeDxxExec and splits its
 * output into the return value and the out parameters.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.framework.Invocable;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.ServiceProvider;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.xml.XML;

import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.RPCMessage;
import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Element;

public abstract class DxxOperator implements Invocable {
	// Base class for the RetrieveXML, StoreXML, Query, Update
	// and call operators
	private DxxOperation operation;
	/**
	 * Cursor shared by the parsing helpers: each helper reads the element at elt and may advance
	 * it, so callers must invoke them in the order the children appear in the DADX.
	 */
	protected Element elt; // current element

	public DxxOperator(DxxOperation operation) {
		this.operation = operation;
	}

	/**
	 * Fills parameters[0..n-1], where n is parameterList.size(), and returns the names in that
	 * same order; the array must have at least n slots, and any extra slots are left untouched for
	 * the caller to fill.
	 */
	protected String[] createOperationParameters(
		Vector parameterList,
		OperationParameter[] parameters)
		throws IllegalArgumentException {

		Operation operation = getOperation();
		operation.getService();
		String[] parameterNames;
		int i;
		DadxParameter dadxParam;
		OperationParameter param;

		parameterNames = new String[parameterList.size()];
		for (i = 0; i < parameterList.size(); ++i) {
			dadxParam = (DadxParameter) parameterList.elementAt(i);
			param = parameters[i] = new OperationParameter();
			String name = dadxParam.getName();
			parameterNames[i] = name;
			param.setName(name);
			String kind = dadxParam.getKind();
			// kinds: 1 = in, 2 = out, 3 = in/out
			if (kind.equals("in")) {
				param.setKind(1);
			} else if (kind.equals("out")) {
				param.setKind(2);
			} else {
				param.setKind(3);
			}

			// determine the parameter builtin schema type or global element
			// that this parameter corresponds to and note whether it is a type
			// or element we're dealing with
			QName type = dadxParam.getType();
			// A declared type takes precedence over an element, so a parameter that has both is
			// treated as a SOAP-encoded type.
			if (type != null) {
				param.setQname(type);
				param.setType(true);
				param.setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");
			} else {
				QName element = dadxParam.getElement();
				param.setQname(element);
				param.setType(false);
				param.setEncodingStyleUri("http://xml.apache.org/xml-soap/literalxml");
			}
		}
		return parameterNames;
	}

	/**
	 * Becomes null when elt has no child element, which later helpers treat as "nothing left to
	 * process".
	 */
	protected void firstChildElt() {
		// Advance elt to point to the first child of elt
		elt = DOMUtils.getFirstChildElement(elt);
	}
	public DxxOperation getOperation() {
		return operation;
	}
	/**
	 * Copies the call's parameter Vector into an array; if the call carries no parameters (null),
	 * an empty array is passed, so the executor never receives null.
	 */
	public Parameter invoke(ServiceProvider sp, Vector out) throws Exception {
		Call call = sp.getCall();
		Vector vIn = ((RPCMessage) call).getParams();
		Parameter[] in;
		if (vIn == null) {
			in = new Parameter[0];
		} else {
			in = new Parameter[vIn.size()];
			vIn.copyInto(in);
		}
		// A fresh executor is created on each invocation through the subclass hook, so no per-call
		// state is carried over between calls.
		DxxExec exec = makeDxxExec();
		Parameter[] params = exec.exec(in);
		Parameter result = null;
		// The parameter named RPCConstants.ELEM_RETURN becomes the result and all others are
		// appended to out; if none has that name, null is returned, and if several do, the last
		// one wins.
		for (int i = 0; i < params.length; ++i) {
			if (params[i].getName().equals(RPCConstants.ELEM_RETURN)) {
				result = params[i];
			} else {
				out.add(params[i]);
			}
		}
		return result;
	}
	public abstract DxxExec makeDxxExec();

	/**
	 * Tests the element against each operator kind in a fixed order and builds the first match. An
	 * element that matches none of them is rejected with IllegalArgumentException.
	 */
	public static DxxOperator makeOperator(
		DxxOperation operation,
		Element elt)
		throws Exception {

		if (DADX.E_RETRIEVE_XML.matches(elt))
			return new DxxRetrieveXML(operation, elt);
		if (DADX.E_STORE_XML.matches(elt))
			return new DxxStoreXML(operation, elt);
		if (DADX.E_QUERY.matches(elt))
			return new DxxQuery(operation, elt);
		if (DADX.E_UPDATE.matches(elt))
			return new DxxUpdate(operation, elt);
		if (DADX.E_CALL.matches(elt))
			return new DxxCall(operation, elt);
		throw new IllegalArgumentException("unknown operator: " + elt);
	}
	protected void nextSiblingElt() {
		// Advance elt to point to its next sibling
		elt = DOMUtils.getNextSiblingElement(elt);
	}
	/**
	 * Accepts either a DAD reference or a collection name at the cursor. A reference is resolved
	 * against the service's resource descriptor and flagged false; otherwise a collection name is
	 * required (an exception is thrown if it is absent) and is flagged true.
	 */
	protected DxxDadSource processDadSourceElt()
		throws IllegalArgumentException {

		String dadRef;
		DxxDadSource source;
		dadRef = processTextElt(DADX.E_DAD_REF, false);
		if (dadRef != null) {
			Service service = operation.getService();
			ResourceDescriptor dadxResourceDescriptor =
				service.getResourceDescriptor();
			dadRef = dadxResourceDescriptor.resolveReference(dadRef);
			source = new DxxDadSource(this, false, dadRef);
			return source;
		}
		String collectionName = processTextElt(DADX.E_COLLECTION_NAME, true);
		source = new DxxDadSource(this, true, collectionName);
		return source;
	}
	/**
	 * Consumes every remaining sibling, so elt is null on return. Each sibling must be a parameter
	 * element, names must be unique (tracked in parameterTbl), and when inputOnly is set, any kind
	 * other than "in" is rejected.
	 */
	protected Vector processParameterElts(boolean inputOnly)
		throws IllegalArgumentException {
		DadxParameter parameter;
		Vector parameterList = new Vector();
		Hashtable parameterTbl = new Hashtable();
		String kind;
		String name;
		// An empty run of siblings, where elt is already null, yields an empty Vector.
		while (elt != null) {
			if (!DADX.E_PARAMETER.matches(elt))
				throw new IllegalArgumentException("expecting parameter");
			parameter = new DadxParameter(elt);

			name = parameter.getName();
			if (parameterTbl.get(name) != null) {
				throw new IllegalArgumentException(
					"duplicate parameter name: " + name);
			}
			if (inputOnly) {
				kind = parameter.getKind();
				if (!"in".equals(kind)) {
					throw new IllegalArgumentException(
						"only 'in' parameters are allowed");
				}
			}
			parameterTbl.put(name, parameter);
			parameterList.add(parameter);
			nextSiblingElt();
		}
		return parameterList;
	}
	public String processTextElt(QName name, boolean required)
		throws IllegalArgumentException {
		// If elt is the specified element then return the element's text
		// and advance elt; otherwise return null, or throw an exception
		// if the element is required.

		if (XML.matchLocalElement(name, elt)) {
			// Advancing only on a match lets an optional element be probed and skipped without
			// losing the cursor position.
			String result = DOMUtils.getChildCharacterData(elt);
			nextSiblingElt();
			return result;
		} else {
			if (required)
				throw new IllegalArgumentException("expecting " + name);
		}
		// Reached only for an optional element that is absent; the cursor stays where it was.
		return null;
	}
	// Return the SQL type code corresponding to the specified Java class
	public static int sqlType(Class javaType) throws IllegalArgumentException {

		// Each Class is loaded once with Class.forName and kept in a static field; a
		// ClassNotFoundException is rethrown as NoClassDefFoundError. cachedClass1 is reused below
		// as a scratch variable for every subsequent lookup.
		Class cachedClass1 = null;
		try {
			cachedClass1 = stringClass != null ? stringClass : (stringClass = Class.forName("java.lang.String"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		// Both String and DOM Element map to VARCHAR, so an XML element value is bound as
		// character data.
		if (javaType.equals(cachedClass1))
			return Types.VARCHAR;
		Class cachedClass3 = null;
		try {
			cachedClass3 = elementClass != null ? elementClass : (elementClass = Class.forName("org.w3c.dom.Element"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass3))
			return Types.VARCHAR;
		// Each primitive type and its wrapper share one code; for example, int.class and Integer
		// both yield Types.INTEGER, and long and Long both yield BIGINT.
		if (javaType.equals(short.class)) {
			return Types.SMALLINT;
		}
		try {
			cachedClass1 = shortClass != null ? shortClass : (shortClass = Class.forName("java.lang.Short"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.SMALLINT;
		}
		if (javaType.equals(int.class)) {
			return Types.INTEGER;
		}
		try {
			cachedClass1 = integerClass != null ? integerClass : (integerClass = Class.forName("java.lang.Integer"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.INTEGER;
		}
		if (javaType.equals(long.class)) {
			return Types.BIGINT;
		}
		try {
			cachedClass1 = longClass != null ? longClass : (longClass = Class.forName("java.lang.Long"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.BIGINT;
		}
		try {
			cachedClass1 = bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = Class.forName("java.math.BigDecimal"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.DECIMAL;
		}
		if (javaType.equals(float.class)) {
			return Types.REAL;
		}
		try {
			cachedClass1 = floatClass != null ? floatClass : (floatClass = Class.forName("java.lang.Float"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.REAL;
		}
		if (javaType.equals(double.class)) {
			return Types.DOUBLE;
		}
		try {
			cachedClass1 = doubleClass != null ? doubleClass : (doubleClass = Class.forName("java.lang.Double"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.DOUBLE;
		}
		try {
			cachedClass1 = sqlDateClass != null ? sqlDateClass : (sqlDateClass = Class.forName("java.sql.Date"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.DATE;
		}
		try {
			cachedClass1 = sqlTimeClass != null ? sqlTimeClass : (sqlTimeClass = Class.forName("java.sql.Time"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.TIME;
		}
		try {
			cachedClass1 = sqlTimestampClass != null ? sqlTimestampClass : (sqlTimestampClass = Class.forName("java.sql.Timestamp"));
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		if (javaType.equals(cachedClass1)) {
			return Types.TIMESTAMP;
		}
		// Any class not matched above, for example Boolean or byte[], is rejected here.
		throw new IllegalArgumentException(
			"unsupported Java type: " + javaType);
	}
	/**
	 * Lazily filled by sqlType; a null field means that class has not been looked up yet.
	 */
	static Class stringClass;
	static Class elementClass;
	static Class cachedClass2;
	static Class shortClass;
	static Class cachedClass4;
	static Class integerClass;
	static Class cachedClass6;
	static Class longClass;
	static Class bigDecimalClass;
	static Class cachedClass9;
	static Class floatClass;
	static Class cachedClass11;
	static Class doubleClass;
	static Class sqlDateClass;
	static Class sqlTimeClass;
	static Class sqlTimestampClass;
}

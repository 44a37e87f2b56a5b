/*
 * Turns a DADX call element into a stored-procedure operation. The constructor reads the sql_call
 * text, then the parameter elements, then the result_set elements, and rejects any name that is
 * used twice across both kinds. It then registers one OperationParameter per entry on the owning
 * operation, with parameters first and result sets after them, and builds the SQL template from
 * the parameter names in that same order. getJavaTypes and getSqlTypes read those registered
 * parameters lazily and cache the derived types, so they depend on the constructor having called
 * setParameters. makeDxxExec gives this object to an executor.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dadx.DadxResultSet;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecCall;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * This describes a DXX stored procedure call operation. makeDxxExec creates
 * the DxxExecCall that invokes the operation.
 */
public class DxxCall extends DxxOperator {
	public static final String copyright = "(c) Copyright Acme Widgets 2000, 2002.";
	/**
	 * Holds the statement template built from the sql_call text and the ordered parameter names.
	 */
	private DxxStatementTemplate sqlCall;
	/**
	 * Stays null until getJavaTypes first runs, then holds one entry per registered operation
	 * parameter.
	 */
	private Class javaTypes[];
	/**
	 * Stays null until getSqlTypes first runs, and is filled in the same order as javaTypes.
	 */
	private int sqlTypes[];
	private Vector parameterList;
	private Vector resultSetList;

	/**
	 * Constructor for DxxCall.
	 * @param t_operation The operation that the DxxCall is created for.
	 * @param t_element The DAD element that represents the operation.
	 * @throws Exception
	 */
	public DxxCall(DxxOperation t_operation, Element t_element) throws Exception {
		super(t_operation);
		WORFLogger.getLogger().log((short) 4, this, "DxxCall(DxxOperation, Element)", "trace entry");

		DxxService t_service = (DxxService) t_operation.getService();
		Group t_group = (DxxGroup) t_service.getGroup();

		// Expected children: (<sql_call>, <parameter>*, <result_set>*)
		Element t_element2 = DOMUtils.getFirstChildElement(t_element);
		// The first child must be sql_call. An empty call element, or one that starts with any
		// other element, throws a syntax error.
		if ((t_element2 == null) || !XML.matchLocalElement(DADX.E_SQL_CALL, t_element2)) {
		    String [] args = new String[] {DADX.E_SQL_CALL.getLocalPart(), DADX.E_CALL.getLocalPart()};
		    String message = WORFMessages.getMessage("WORF_MSG_041", args);
			throw new DADXSyntaxException(message);
		}
		String t_sqlCallString = DOMUtils.getChildCharacterData(t_element2);
		t_element2 = DOMUtils.getNextSiblingElement(t_element2);

		// parameter
		Hashtable t_nameSpace = new Hashtable();
		// t_nameSpace is shared by parameters and result sets, so a result set cannot reuse a
		// parameter's name. Both kinds of duplicate throw WORF_MSG_008.
		parameterList = new Vector();
		// The loop stops at the first element that is not a parameter. Every element after that
		// point must be a result_set.
		while((t_element2 != null)
			  && DADX.E_PARAMETER.equals(new QName(t_element2.getNamespaceURI(),t_element2.getLocalName()))) {
			DadxParameter t_parameter = new DadxParameter(t_element2);
			String t_name = t_parameter.getName();
			if (t_nameSpace.get(t_name) != null) {
			    String [] args = new String[] {DADX.E_PARAMETER.getLocalPart(), t_name, t_element2.getTagName()};
			    String message = WORFMessages.getMessage("WORF_MSG_008", args);
			    throw new DADXRuntimeException(message);
			}
			t_nameSpace.put(t_name,t_parameter);
			parameterList.add(t_parameter);
			t_element2 = DOMUtils.getNextSiblingElement(t_element2);
		}

		// result_set

		resultSetList = new Vector();

		Hashtable t_metadatas = t_service.getMetadatas();
		// Any remaining element that is not a result_set throws. A parameter placed after a result
		// set therefore fails here rather than being accepted.
		while( t_element2 != null) {
			if ( !DADX.E_RESULT_SET.equals(new QName(t_element2.getNamespaceURI(),
                    t_element2.getLocalName())) ) {
				String [] args = new String[] {DADX.E_RESULT_SET.getLocalPart(), t_element.getTagName()};
				String message = WORFMessages.getMessage("WORF_MSG_041", args);
				throw new DADXSyntaxException(message);
			}
			DadxResultSet t_resultSet = new DadxResultSet(t_element2,t_metadatas);
			String t_name = t_resultSet.getName();
			if (t_nameSpace.get(t_name) != null) {
				String [] args = new String[] {DADX.E_RESULT_SET.getLocalPart(), t_name, t_element2.getTagName()};
				String message = WORFMessages.getMessage("WORF_MSG_008", args);
				throw new DADXRuntimeException(message);
			}
			t_nameSpace.put(t_name,t_resultSet);
			resultSetList.add(t_resultSet);
			t_element2 = DOMUtils.getNextSiblingElement(t_element2);
		}

		// register input, output parameters in the operation

		OperationParameter t_OperationParameters[] =
		  new OperationParameter[t_nameSpace.size()];

		// The array above is sized from t_nameSpace, which equals parameters plus result sets
		// because duplicates were rejected. For example, 2 parameters and 1 result set give 3
		// slots: indices 0 and 1 for the parameters and index 2 for the result set.
		String t_parameterNames[] = new String[parameterList.size()];
		for (int i = 0; i < parameterList.size(); i++ ) {
			DadxParameter t_parameter = (DadxParameter) parameterList.elementAt(i);
			OperationParameter t_OperationParameter = new OperationParameter();
			t_OperationParameters[i] = t_OperationParameter;

			String t_name = t_parameter.getName();
			t_OperationParameter.setName(t_name);
			t_parameterNames[i] = t_name;
			String t_kind = t_parameter.getKind();
			// "in" maps to kind 1 and "out" to kind 2. Any other kind string, including a
			// misspelled one, maps to 3.
			if(t_kind.equals("in")) // IN
				t_OperationParameter.setKind(1);
			else if(t_kind.equals("out")) // OUT
				t_OperationParameter.setKind(2);
			else
				t_OperationParameter.setKind(3);
			QName t_type = t_parameter.getType();
			QName t_element3 = t_parameter.getElement();
			// A typed parameter uses SOAP encoding unless the group is document style. A parameter
			// declared by element always uses literal encoding.
			if (t_type != null) {
				t_OperationParameter.setQname(t_type);
				t_OperationParameter.setType(true);
				if ( ! t_group.getDocumentStyle() )
					t_OperationParameter.setEncodingStyleUri(Factory.getInstance().getSOAPEncodingEncodingStyleURI());
				else
					t_OperationParameter.setEncodingStyleUri( Factory.getInstance().getLiteralEncodingStyleURI() );
			} else {
				t_OperationParameter.setQname(t_element3);
				t_OperationParameter.setType(false);
				t_OperationParameter.setEncodingStyleUri( Factory.getInstance().getLiteralEncodingStyleURI() );
			}
		}

		// Parse the operation's sql string
		sqlCall = new DxxStatementTemplate(t_sqlCallString, t_parameterNames);
		for (int i = 0; i < resultSetList.size(); i++ ) {
		    DadxResultSet t_resultSet = (DadxResultSet) resultSetList.elementAt(i);
		    OperationParameter t_OperationParameter = new OperationParameter();
		    // Result sets are stored after all parameters, offset by parameterList.size(). This
		    // keeps parameter indices aligned with t_parameterNames.
		    t_OperationParameters[i + parameterList.size()] = t_OperationParameter;

		    // The result-set element is named by its metadata name within the service's XSD
		    // namespace.
		    QName t_element3 = new QName(t_service.getXsdNamespaceUri(),t_resultSet.getMetadataName());

		    t_OperationParameter.setName(t_resultSet.getName());
		    // Result sets are always registered as OUT, element-based and literal-encoded.
		    t_OperationParameter.setKind(2); // OUT
	        t_OperationParameter.setQname(t_element3);
	        t_OperationParameter.setType(false);
			t_OperationParameter.setEncodingStyleUri( Factory.getInstance().getLiteralEncodingStyleURI() );
		}
		// The operation itself is marked literal, even when its typed parameters were given SOAP
		// encoding above.
		t_operation.setEncodingStyleUri( Factory.getInstance().getLiteralEncodingStyleURI() );
		t_operation.setParameters(t_OperationParameters);
	}

	/**
	 * Get the java types of the parameter in the operation.
	 * @return the java types of the parameter
	 * @throws WORFRuntimeException
	 */
	public Class[] getJavaTypes() throws WORFRuntimeException {
	    WORFLogger.getLogger().log((short) 4, this, "getJavaTypes()", "trace entry");

		// The cache is filled on the first call. Its length counts every registered parameter,
		// including OUT parameters and result sets. This method is not synchronized itself, but
		// getSqlTypes calls it while holding the lock.
		if (javaTypes == null) {
			Operation t_operation = this.getOperation();
			OperationParameter t_OperationParameters[] = t_operation.getParameters();
			Service t_service = t_operation.getService();
			javaTypes = new Class[t_OperationParameters.length];
			for (int i=0; i<t_OperationParameters.length; i++)
				javaTypes[i]=t_service.javaType(t_OperationParameters[i]);
		}

		return javaTypes;
	}

	/**
	 * Get the parameter list of the operation.
	 * @return the parameter list
	 */
	public Vector getParameterList() {
	    return (parameterList); 
	}

	/**
	 * Get the result_set element list of the operation.
	 * @return the result set list
	 */
	public Vector getResultSetList() {
	    return (resultSetList); 
	}

	/**
	 * Get the sql_call element of the operation.
	 * @return the sql call
	 */
	public DxxStatementTemplate getSqlCall() {
		return (sqlCall);
	}

	/**
	 * Get the SQL types of the parameter in the operation.
	 * @return the SQL types of the parameter
	 * @throws WORFRuntimeException
	 */
	public synchronized int[] getSqlTypes() throws WORFRuntimeException {
	    WORFLogger.getLogger().log((short) 4, this, "getSqlTypes()", "trace entry");
		if (sqlTypes == null) {
			// The result is assigned back to javaTypes, which holds the same cached array, so each
			// SQL type lines up by index with its Java type.
			javaTypes = getJavaTypes(); // javaTypes.length is the number
			                            // of all operation parameters, including the OUT ones
			sqlTypes = new int[javaTypes.length];
			for (int i=0; i<javaTypes.length; i++)
				sqlTypes[i]=sqlType(javaTypes[i]);
		}

		return (sqlTypes);
	}

	/**
	 * Create the corresponding DxxExec.
	 * @return the DxxExec
	 */
	public DxxExec makeDxxExec() {
	    WORFLogger.getLogger().log((short) 4, this, "makeDxxExec()", "trace entry");
		// Each call builds a new executor around this shared operator.
		return new DxxExecCall(this);
	}
}

/*
 * Parses a DADX query operation and exposes what its executor needs: the SQL statement template,
 * the named XML result roots and the result-set metadata. The constructor reads the element's
 * children in a fixed order: a required SQL query element, then any XML result elements, then
 * input-only parameter elements. It registers the operation's parameters as the inputs followed by
 * one "return" output.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dadx.DadxXmlResult;
import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecQuery;
import com.ibm.etools.webservice.rt.dxx.exec.DxxResultSetMetaData;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.XML;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxQuery extends DxxOperator {

	public final static String		copyright	= "(c) Copyright Example Vendor 2000, 2002.";

	/**
	 * Holds the SQL text along with the parameter names in document order.
	 */
	private DxxStatementTemplate	sqlQuery;

	/**
	 * Maps each XML result name to the QName of its root element.
	 */
	private Hashtable				xmlResultTbl;

	private DxxResultSetMetaData	dxxMetaData;

	public DxxQuery(DxxOperation opn, Element expr) throws Exception {
		super(opn);
		WORFLogger.getLogger().log((short) 4, this, "DxxQuery(DxxOperation, Element)", "trace entry");
		
		xmlResultTbl = new Hashtable();

		String encodingStyleUri = Factory.getInstance().getLiteralEncodingStyleURI();

		DxxService service = (DxxService) opn.getService();
		DxxGroup group = (DxxGroup) service.getGroup();

		Element child = DOMUtils.getFirstChildElement(expr);
		// The SQL query element must be the first child element; otherwise the constructor fails
		// before reading anything else.
		if (child == null || !XML.matchLocalElement(DADX.E_SQL_QUERY, child)) {
			String args[] = new String[] { DADX.E_SQL_QUERY.getLocalPart(), expr.getTagName() };
			throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_041", args));
		}

		String sql = DOMUtils.getChildCharacterData(child);
		Element nextChild = DOMUtils.getNextSiblingElement(child);

		// XML result elements must directly follow the SQL query; the first element of any other
		// kind ends this loop and starts parameter parsing.
		while (nextChild != null
			&& DADX.E_XML_RESULT.equals(new QName(nextChild.getNamespaceURI(), nextChild.getLocalName()))) {
			DadxXmlResult xmlResult = new DadxXmlResult(opn, nextChild);

			String name = xmlResult.getName();
			if (xmlResultTbl.get(name) != null) {
				String args[] = new String[] { DADX.E_XML_RESULT.getLocalPart(), name, nextChild.getTagName() };
				throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008", args));
			}
			QName xmlRootQname = xmlResult.getElement();
			xmlResultTbl.put(name, xmlRootQname);

			nextChild = DOMUtils.getNextSiblingElement(nextChild);
		}
		Hashtable occurs = new Hashtable();

		Vector parmsData = new Vector();
		// Every element left after the XML results must be an input parameter with a unique name,
		// otherwise parsing fails.
		while (nextChild != null) {
			if (DADX.E_PARAMETER.equals(new QName(nextChild.getNamespaceURI(), nextChild.getLocalName()))) {
				DadxParameter parmWork = new DadxParameter(nextChild);

				String parmName = parmWork.getName();
				if (occurs.get(parmName) != null) {
					String args[] = new String[] { DADX.E_PARAMETER.getLocalPart(), parmName, nextChild.getTagName()};
					throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_008", args));
				}
				if (!parmWork.getKind().equals("in"))
					throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_070", parmName));
				occurs.put(parmName, parmWork);
				parmsData.add(parmWork);
			}
			else {
				String args[] = new String[] { DADX.E_PARAMETER.getLocalPart(), expr.getTagName()};
				throw new DADXSyntaxException(WORFMessages.getMessage("WORF_MSG_041", args));
			}
			nextChild = DOMUtils.getNextSiblingElement(nextChild);
		}

		// One slot per input plus one for the return value: two parameters give an array of length
		// 3, with inputs in slots 0 and 1 and the return in slot 2.
		int parmCount = parmsData.size() + 1;
		OperationParameter parms[] = new OperationParameter[parmCount];

		int resultNum = 0;

		String parmNames[] = new String[parmsData.size()];

		for (int i = 0; i < parmsData.size(); i++) {
			DadxParameter prmWork = (DadxParameter) parmsData.elementAt(i);
			String parmName = prmWork.getName();
			QName type = prmWork.getType();
			QName element = prmWork.getElement();

			// resultNum advances in step with i, so after the loop it indexes the last slot
			// reserved for the return value.
			parmNames[resultNum] = parmName;

			OperationParameter prm = parms[resultNum++] = new OperationParameter();
			prm.setName(parmName);
			// kind 1 = in
			prm.setKind(1);

			if (type != null) {
				prm.setQname(type);
				prm.setType(true);
				prm.setEncodingStyleUri("http://schemas.xmlsoap.org/soap/encoding/");
			}
			else {
				prm.setQname(element);
				prm.setType(false);
				prm.setEncodingStyleUri(encodingStyleUri);
			}
		}
		opn.setEncodingStyleUri(encodingStyleUri);
		// The template receives the parameter names in the same order as the OperationParameter
		// slots.
		sqlQuery = new DxxStatementTemplate(sql, parmNames);
		dxxMetaData = new DxxResultSetMetaData(this);

		String resultNamespaceUri = service.getXsdNamespaceUri();
		String resultName = getResultName();

		// The return QName uses the service's XSD namespace and the result name as read now, so a
		// later setResultName call does not change this QName.
		QName resultQname = new QName(resultNamespaceUri, resultName);
		OperationParameter result = new OperationParameter();
		parms[resultNum] = result;
		result.setQname(resultQname);
		result.setName("return");
		// kind 2 = out
		result.setKind(2);
		result.setType(false);
		result.setEncodingStyleUri(encodingStyleUri);

		opn.setParameters(parms);
	}

	public void addSchemaDefinitions(Schema schemaDef) {
		WORFLogger.getLogger().log((short) 4, this, "addSchemaDefinitions(Schema)", "trace entry");

		dxxMetaData.addSchemaDefinitions(schemaDef);
	}

	/**
	 * Returns the root element QName registered for that XML result name, or null when none was
	 * declared.
	 */
	public QName findXmlResult(String name) {
		WORFLogger.getLogger().log((short) 4, this, "findXmlResult(String)", "trace entry");
		return (QName) xmlResultTbl.get(name);
	}

	public DxxResultSetMetaData getDxxMetaData() {
		return dxxMetaData;
	}

	public DxxStatementTemplate getSqlQuery() {
		WORFLogger.getLogger().log((short) 4, this, "getSqlQuey()", "trace entry");
		return sqlQuery;
	}

	public DxxExec makeDxxExec() {
		return new DxxExecQuery(this);
	}
}

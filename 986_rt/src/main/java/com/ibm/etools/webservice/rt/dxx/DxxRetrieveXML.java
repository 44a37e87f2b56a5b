/*
 * Parses a DADX retrieve-XML operation from its child elements in a fixed order. First comes the
 * DAD source, then exactly one override choice, then input-only parameters. It registers the
 * operation's parameters with a trailing "return" output and later describes that result in the
 * schema as a sequence referring to the DAD source's element.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecRetrieveXML;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DxxRetrieveXML extends DxxOperator {

	public final static String	copyright	= "(c) Copyright Example Vendor 2000, 2002.";

	private DxxStatementTemplate	override_tokens;

	/**
	 * 0 means no override and no template is built; 1 and 2 mean the override text is held in
	 * override_tokens.
	 */
	private int						overrideType;

	private DxxDadSource			dadSource;

	public DxxRetrieveXML(DxxOperation opn, Element expr) throws Exception {
		super(opn);
		WORFLogger.getLogger().log((short) 4, this, "DxxRetrieveXML(DxxOperation, Element)", "trace entry");

		DxxService service = (DxxService) opn.getService();
		DxxGroup group = (DxxGroup) service.getGroup();

		// Sets the shared cursor on the operation element and moves it to the first child element
		// before the ordered parsing steps.
		elt = expr;
		firstChildElt();

		dadSource = processDadSourceElt();

		// override type: 0 = none, 1 = SQL override, 2 = XML override
		String override = processTextElt(DADX.E_SQL_OVERRIDE, false);
		// The SQL override is checked first, then the XML override; if neither is present a
		// no-override element is required, so exactly one of the three must appear.
		if (override != null) {
			overrideType = 1;
		}
		else {
			override = processTextElt(DADX.E_XML_OVERRIDE, false);
			if (override != null) {
				overrideType = 2;
			}
			else {
				// The no-override element's text is discarded; it only has to be present so the
				// cursor moves past it.
				processTextElt(DADX.E_NO_OVERRIDE, true);
				overrideType = 0;
			}
		}

		// Everything after the override choice must be input parameters; any other element fails
		// parsing.
		Vector parmsData = processParameterElts(true);
		int parmCount = parmsData.size() + 1;
		OperationParameter parms[] = new OperationParameter[parmCount];

		String parmNames[] = createOperationParameters(parmsData, parms);

		String encodingStyleUri = Factory.getInstance().getLiteralEncodingStyleURI();
		opn.setEncodingStyleUri(encodingStyleUri);

		// When overrideType is 0 the template stays null, so callers of getOverride_tokens must
		// check the override type first.
		override_tokens = null;
		if (getOverrideType() != 0)
			override_tokens = new DxxStatementTemplate(override, parmNames);

		String resultNamespaceUri = service.getXsdNamespaceUri();
		String resultName = getResultName();

		QName resultQname = new QName(resultNamespaceUri, resultName);
		OperationParameter result = new OperationParameter();
		// The return descriptor takes the last slot, after the inputs filled by
		// createOperationParameters.
		parms[parmCount - 1] = result;
		result.setQname(resultQname);
		result.setName("return");
		// kind 2 = out
		result.setKind(2);
		result.setType(false);
		result.setEncodingStyleUri(Factory.getInstance().getLiteralEncodingStyleURI());

		opn.setParameters(parms);
	}

	public void addSchemaDefinitions(Schema schemaDef) {
		WORFLogger.getLogger().log((short) 4, this, "addSchemaDefinitions(Schema)", "trace entry");
		Element el;

		String xsdNamespaceUri = ((DxxService) getOperation().getService()).getSchemaXsdConstants().getNamespaceUri();

		// Builds a result entry named by the current result name, containing a complexType with a
		// sequence, with each element created in the schema's XSD namespace.
		el = schemaDef.addElement(getResultName(), "element");
		el = XML.addElement(el, xsdNamespaceUri, "complexType");
		el = XML.addElement(el, xsdNamespaceUri, "sequence");

		QName qname = dadSource.getQname();

		NamespaceEnvironment nse = schemaDef.getNamespaceEnvironment();
		String qualifiedName;
		try {
			// The DAD source's QName must resolve to a prefix in the schema's namespace
			// environment; any failure is rethrown as IllegalArgumentException naming its local
			// part.
			qualifiedName = nse.qualifyName(qname);
		}
		catch (Exception e) {
			throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", qname.getLocalPart()));
		}

		el = XML.addElement(el, xsdNamespaceUri, "element");

		el.setAttribute("ref", qualifiedName);
		// minOccurs 0 allows the result to contain no DAD element at all.
		el.setAttribute("minOccurs", "0");
	}

	public DxxDadSource getDadSource() {
		return dadSource;
	}

	public DxxStatementTemplate getOverride_tokens() {
		return override_tokens;
	}

	public int getOverrideType() {
		return overrideType;
	}

	public DxxExec makeDxxExec() {
		WORFLogger.getLogger().log((short) 4, this, "makeDxxExec()", "trace entry");
		return new DxxExecRetrieveXML(this);
	}
}

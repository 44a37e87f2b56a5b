// Stand-in for outside code: the XPath model implementation (com.ibm.wbit.xpath, the maker's XPath expression builder
// framework, which no part holds and no registry serves). Parsing uses the JDK's javax.xml.xpath compiler.
package com.ibm.wbit.xpath.model.internal;

import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import com.ibm.wbit.xpath.model.IXPathModel;
import com.ibm.wbit.xpath.model.XPathModelOptions;

public class XPathModel implements IXPathModel {

	private final XPathModelOptions fOptions;
	private String fXPathExpression;
	private XPathExpressionException fParseError;

	public XPathModel(String xpathExpression, XPathModelOptions options) {
		fOptions = options != null ? options : new XPathModelOptions();
		reParseXPath(xpathExpression, null);
	}

	public XPathModelOptions getXPathModelOptions() {
		return fOptions;
	}

	public String getXPathExpression() {
		return fXPathExpression;
	}

	/**
	 * Sets the expression and parses it again (e.g. after root search objects were added). The second argument is
	 * passed as null by the built callers and is not used here.
	 */
	public void reParseXPath(String xpathExpression, Object context) {
		fXPathExpression = xpathExpression;
		fParseError = null;
		if (xpathExpression != null && xpathExpression.trim().length() > 0) {
			try {
				XPathFactory.newInstance().newXPath().compile(xpathExpression);
			} catch (XPathExpressionException e) {
				fParseError = e;
			}
		}
	}

	/** The error of the last parse, or null when the expression parsed (or was empty). */
	public XPathExpressionException getParseError() {
		return fParseError;
	}
}

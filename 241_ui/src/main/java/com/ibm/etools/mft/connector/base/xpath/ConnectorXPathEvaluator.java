package com.ibm.etools.mft.connector.base.xpath;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionException;
import javax.xml.xpath.XPathFunctionResolver;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Evaluates the condition and value expressions of connector parameter
 * actions. Expressions run against an empty document; parameter values come
 * from the functions of the pp prefix:
 * <ul>
 * <li>pp:getValue(id) - the value of parameter id from the expression
 * provider (empty string when it has none)</li>
 * <li>pp:getNewValue() - the value being proposed by the event that runs the
 * action (empty string when none was set)</li>
 * </ul>
 */
public class ConnectorXPathEvaluator {

	public static final String CONNECTOR_PREFIX = "pp"; //$NON-NLS-1$
	public static final String CONNECTOR_NAMESPACE = "http://www.ibm.com/mb/connector/xpath"; //$NON-NLS-1$
	public static final String GET_VALUE_FUNCTION_NAME = "getValue"; //$NON-NLS-1$
	public static final String GET_NEW_VALUE_FUNCTION_NAME = "getNewValue"; //$NON-NLS-1$
	public static final String DEFAULT_PARAMETER_VALUE = ""; //$NON-NLS-1$

	private IConnectorExpressionProvider provider;
	private Object instanceData;
	private Object newValue;

	ConnectorXPathEvaluator() {
	}

	public IConnectorExpressionProvider getConnectorExpressionProvider() {
		return provider;
	}

	public void setConnectorExpressionProvider(IConnectorExpressionProvider provider) {
		this.provider = provider;
	}

	public Object getInstanceData() {
		return instanceData;
	}

	public void setInstanceData(Object instanceData) {
		this.instanceData = instanceData;
	}

	public Object getNewValue() {
		return newValue;
	}

	public void setNewValue(Object newValue) {
		this.newValue = newValue;
	}

	/**
	 * @return the string value of the expression ("" rather than null)
	 */
	public String evaluate(String expression) throws XPathExpressionException, ParserConfigurationException {
		String result = (String) newXPath().compile(expression).evaluate(newDocument(), XPathConstants.STRING);
		return result == null ? DEFAULT_PARAMETER_VALUE : result;
	}

	/**
	 * @return the expression converted to a boolean by the XPath rules
	 */
	public boolean evaluateBoolean(String expression) throws XPathExpressionException, ParserConfigurationException {
		return ((Boolean) newXPath().compile(expression).evaluate(newDocument(), XPathConstants.BOOLEAN)).booleanValue();
	}

	private static Document newDocument() throws ParserConfigurationException {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	private XPath newXPath() {
		XPath xPath = XPathFactory.newInstance().newXPath();
		xPath.setNamespaceContext(new NamespaceContext() {
			public String getNamespaceURI(String prefix) {
				return CONNECTOR_PREFIX.equals(prefix) ? CONNECTOR_NAMESPACE : XMLConstants.NULL_NS_URI;
			}

			public String getPrefix(String namespaceURI) {
				return CONNECTOR_NAMESPACE.equals(namespaceURI) ? CONNECTOR_PREFIX : null;
			}

			public Iterator<String> getPrefixes(String namespaceURI) {
				return Collections.singletonList(getPrefix(namespaceURI)).iterator();
			}
		});
		xPath.setXPathFunctionResolver(new XPathFunctionResolver() {
			public XPathFunction resolveFunction(QName name, int arity) {
				if (!CONNECTOR_NAMESPACE.equals(name.getNamespaceURI())) {
					return null;
				}
				if (GET_VALUE_FUNCTION_NAME.equals(name.getLocalPart()) && arity == 1) {
					return new XPathFunction() {
						public Object evaluate(List args) throws XPathFunctionException {
							String result = provider == null ? null
									: provider.getParameterValue(ConnectorXPathEvaluator.this, getParameterId(args.get(0)));
							return result == null ? DEFAULT_PARAMETER_VALUE : result;
						}
					};
				}
				if (GET_NEW_VALUE_FUNCTION_NAME.equals(name.getLocalPart()) && arity == 0) {
					return new XPathFunction() {
						public Object evaluate(List args) {
							return newValue == null ? DEFAULT_PARAMETER_VALUE : newValue.toString();
						}
					};
				}
				return null;
			}
		});
		return xPath;
	}

	/**
	 * The parameter id argument: a string literal, a number or boolean, or the
	 * text of the first node of a node set.
	 */
	private static String getParameterId(Object arg) throws XPathFunctionException {
		if (arg instanceof String || arg instanceof Boolean || arg instanceof Double) {
			return arg.toString();
		}
		if (arg instanceof NodeList && ((NodeList) arg).getLength() > 0) {
			return ((NodeList) arg).item(0).getTextContent();
		}
		throw new XPathFunctionException(String.valueOf(arg));
	}
}

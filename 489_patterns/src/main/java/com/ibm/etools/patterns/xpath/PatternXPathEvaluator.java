/*
 * Evaluates pattern XPath expressions that stand alone rather than query real XML. Each evaluate,
 * evaluateBoolean or compileExpression call builds a fresh XPath object wired to a
 * PatternNamespaceContext and a PatternXPathFunctionResolver bound to this evaluator. Registered
 * functions called from the expression therefore receive this evaluator, and through it the
 * manager, the expression provider and the instance data map. The context node is an empty DOM
 * document, so path steps find no elements and results come from functions and literals.
 */
package com.ibm.etools.patterns.xpath;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFunctionException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PatternXPathEvaluator {
	private PatternXPathManager	patternXPathManager = null;
	protected PatternExpressionProvider provider = null;
	
    /**
     * Per-evaluator store that functions can share state through; setInstanceData replaces any
     * earlier value for the key, and getInstanceData returns null for unknown keys.
     */
    private Map<String, Object> instanceData = new HashMap<String, Object>();

    public static final String DEFAULT_PARAMETER_VALUE = ""; //$NON-NLS-1$
    
    public Object getInstanceData(String key) {
        return instanceData.get(key);
    }
    
    public void setInstanceData(String key, Object value) {
        instanceData.put(key, value);
    }

    public PatternXPathEvaluator(PatternXPathManager mgr) {
		patternXPathManager = mgr;

	}

	public PatternXPathManager getPatternXPathManager() {
		return patternXPathManager;
	}

	public PatternExpressionProvider getPatternExpressionProvider() {
		return provider;
	}

	/**
	 * Functions such as getValue read parameters through this provider, so set it before
	 * evaluating expressions that call them.
	 */
	public void setPatternExpressionProvider(PatternExpressionProvider provider) {
		this.provider = provider;
	}
	/**
	 * Strings pass through and booleans and numbers use toString, so true gives "true" and 2 gives
	 * "2.0"; a node-set contributes the text of its first node. Any other argument type is
	 * reported as an XPathFunctionException carrying the argument's text.
	 */
	public static String getParameterId(Object parameter) throws XPathFunctionException {
        String returnString = null;
        if(parameter instanceof String) {
            returnString = (String) parameter;
        }
        else if(parameter instanceof Boolean) {
            returnString = parameter.toString();
        }
        else if(parameter instanceof Double) {
            returnString = parameter.toString();
        }
        else if(parameter instanceof NodeList) {
            NodeList nodeList = (NodeList) parameter;
            // Only the first node is read; later nodes in the set are ignored.
            Node theNode = nodeList.item(0);
            String content = theNode.getTextContent();
            returnString = content;
        }
        else {
            throw new XPathFunctionException(parameter.toString());
        }
        return returnString;
    }

    
	public String evaluate(String patternXPathExpression) throws XPathExpressionException, ParserConfigurationException
	{
		// The document serves only as the context node for evaluation.
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = domFactory.newDocumentBuilder();
		Document document= documentBuilder.newDocument();

		// Instantiate and set the instance of the custom function resolver
		PatternXPathFunctionResolver patternXPathFunctionResolver = new PatternXPathFunctionResolver(this);


		// Create XPath
		XPathFactory xpathFactory = XPathFactory.newInstance();
		javax.xml.xpath.XPath xpath = xpathFactory.newXPath();


		// Set the namespace context
		xpath.setNamespaceContext(new PatternNamespaceContext(this));

		// Function names are looked up among those registered with the manager.
		xpath.setXPathFunctionResolver(patternXPathFunctionResolver);

		// Compile xpath expression
		XPathExpression xPathExpression = xpath.compile(patternXPathExpression);

		// Evaluate the expression

        String returnValue = (String) xPathExpression.evaluate(document);
        // The one-argument evaluate converts the result as XPath string() does, so true() gives
        // "true"; a null result still maps to the empty default.
        if(returnValue == null) {
            returnValue = DEFAULT_PARAMETER_VALUE;
        }
        return returnValue;
    }

    public boolean evaluateBoolean(String patternXPathExpression) throws XPathExpressionException, ParserConfigurationException
    {
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = domFactory.newDocumentBuilder();
        Document document= documentBuilder.newDocument();

        // Instantiate and set the instance of the custom function resolver
        PatternXPathFunctionResolver patternXPathFunctionResolver = new PatternXPathFunctionResolver(this);


        // Create XPath
        XPathFactory xpathFactory = XPathFactory.newInstance();
        javax.xml.xpath.XPath xpath = xpathFactory.newXPath();


        // Set the namespace context
        xpath.setNamespaceContext(new PatternNamespaceContext(this));

        xpath.setXPathFunctionResolver(patternXPathFunctionResolver);

        // Compile xpath expression
        XPathExpression xPathExpression = xpath.compile(patternXPathExpression);

        // Evaluate the expression

        Boolean returnValue = (Boolean) xPathExpression.evaluate(document, XPathConstants.BOOLEAN);

        // The result is converted to boolean by XPath rules, so a non-empty string or a non-zero
        // number gives true.
        return returnValue;
    }

	/**
	 * Compiles the expression, throwing if it is not valid.
	 */
	public void compileExpression(String patternXPathExpression) throws XPathExpressionException, ParserConfigurationException {
		// Instantiate and set the instance of the custom function resolver
		PatternXPathFunctionResolver patternXPathFunctionResolver = new PatternXPathFunctionResolver(this);


		// Create XPath
		XPathFactory xpathFactory = XPathFactory.newInstance();
		javax.xml.xpath.XPath xpath = xpathFactory.newXPath();


		// Set the namespace context
		xpath.setNamespaceContext(new PatternNamespaceContext(this));

		// Uses the same namespace context and resolver as evaluation, so prefixed names are
		// handled alike; the compiled expression is discarded.
		xpath.setXPathFunctionResolver(patternXPathFunctionResolver);

		// Compile xpath expression
		xpath.compile(patternXPathExpression);
	}
}

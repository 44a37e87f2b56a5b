package com.ibm.etools.mft.wizard.editor.internal.xpath;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFunctionException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The Class XPathEvaluator. The entry point for evaluating XPath expressions.
 */
public class XPathEvaluator {
	
    protected IExpressionProvider provider = null;
    private XPathManager xPathManager;
    
    /**
     * Used whenever a parameter value or string result is null, so expressions always see text.
     */
    public static final String DEFAULT_PARAMETER_VALUE = ""; 	
	
    private Object instanceData;

	/**
	 * Paired with newValueFromEvent: GetValueXPathFunction substitutes the new value only when the
	 * requested id equals this name.
	 */
	protected String nameOfParameterAssociatedWithNewValue = null;

	/**
	 * Null means no pending value, so all lookups go to the expression provider.
	 */
	protected Object newValueFromEvent = null;

    /**
     * Default constructor.
     */
    public XPathEvaluator(XPathManager xPathManager) {
        this.xPathManager = xPathManager;
    }

    /**
     * Get the instance of the XPathManager class.
     *
     * @return XPathManager
     */
    public XPathManager getXPathManager() {

        return xPathManager;
    }

    /**
     * Get the expression provider used to evaluate the values of parameter that
     * are bound to a <tt>constraint</tt>.
     *
     * @return IExpressionProvider
     */
    public IExpressionProvider getExpressionProvider() {
        return provider;
    }

    /**
     * Set the expression provider used to evaluate the values of parameter that
     * are bound to a <tt>constraints</tt>.
     *
     * @param provide the provide
     */
    public void setExpressionProvider(final IExpressionProvider provide) {
        this.provider = provide;
    }

    /**
     * Gets the parameter id from the XPath argument.  The method will return a string which is the value of a parameter id by determining
     * the type of the argument.  For a <tt>String</tt>, the parameter id is the actual id of the parameter.  For
     * <tt>Boolean</tt> and <tt>Double</tt>, the parameter is the textual representation of the value.  For a <tt>NodeList</tt>,
     * it's the text content of the first item.
     *
     * @param obj the obj
     * @return String the parameter id
     * @throws XPathFunctionException @see javax.xml.xpath.XPathFunctionException
     */
    public static String getParameterId(Object obj)throws XPathFunctionException {

        // An XPath string literal, as in getValue('id'), arrives as a String and is used directly.
        if (obj instanceof String) {

        	return (String)obj;
        }
 
        else if (obj instanceof Boolean)
            return obj.toString();
        else if (obj instanceof Double)
            return obj.toString();
        else if (obj instanceof NodeList) {
            NodeList nodeList = (NodeList) obj;
            // Only the first node is used; an empty node list makes item(0) null and throws
            // NullPointerException.
            return nodeList.item(0).getTextContent();
        } else {

            // Other argument types are rejected; a null argument throws NullPointerException
            // instead.
            throw new XPathFunctionException(obj.toString());

        }

    }

    /**
     * Evaluate an expression.
     *
     * @param expression the expression
     * @return String the evaluation of the expression
     * @throws XPathExpressionException the x path expression exception
     * @throws ParserConfigurationException the parser configuration exception
     */
    public String evaluate(String expression) throws XPathExpressionException, ParserConfigurationException {

        // create a new document and attach the object that will be used to get
        // parameter's values
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = domFactory.newDocumentBuilder();
        // The expression runs against an empty document; parameter values come only from the
        // custom functions, never from document nodes.
        Document document = builder.newDocument();

        // add the custom functions to the XPathFunction resolver
        XPathFunctionResolver xPathFunctionResolver = new XPathFunctionResolver(this);

        // create a new XPath
        XPath xPath = XPathFactory.newInstance().newXPath();
        NamespaceContext c = new NamespaceContext(this);
        
        // Without the namespace context the pp prefix in expressions cannot resolve and
        // compilation fails.
        xPath.setNamespaceContext(c);

        // The resolver lets pp:getValue reach this evaluator, its provider and its instance data.
        xPath.setXPathFunctionResolver(xPathFunctionResolver);


        XPathExpression exp = xPath.compile(expression);

        // The default evaluate returns the XPath string value, for example "true" or "" rather
        // than a node.
        String result = (String) exp.evaluate(document);

        // Kept as a guard so callers never receive null.
        result = result == null ? DEFAULT_PARAMETER_VALUE : result;

        return result;
    }

    /**
     * Evaluate a boolean expression.
     *
     * @param expression the expression
     * @return the boolean
     * @throws XPathExpressionException the X path expression exception
     * @throws ParserConfigurationException the parser configuration exception
     */
    public boolean evaluateBoolean(final String expression) throws XPathExpressionException, ParserConfigurationException {

        // create a new document and attach the object that will be used to get
        // parameter's values
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = domFactory.newDocumentBuilder();
        Document document = builder.newDocument();

        // add the custom functions to the XPathFunction resolver
        XPathFunctionResolver xPathFunctionResolver = new XPathFunctionResolver(this);

        // create a new XPath
        XPath xPath = XPathFactory.newInstance().newXPath();
        NamespaceContext c = new NamespaceContext(this);
        
        xPath.setNamespaceContext(c);
        xPath.setXPathFunctionResolver(xPathFunctionResolver);

        // XPath boolean conversion applies: an empty string is false, any non-empty string true,
        // and a number is true unless zero or NaN.
        return (Boolean) xPath.compile(expression).evaluate(document, XPathConstants.BOOLEAN);
    }

   /**
    * Compile expression by validating the syntax and creating a XPathFunctionResolver. 
    *
    * @param expression the expression
    * @throws XPathExpressionException the X path expression exception
    * @throws ParserConfigurationException the parser configuration exception
    */
   public void compileExpression(String expression) throws XPathExpressionException, ParserConfigurationException {
	   
        // add the custom functions to the XPathFunction resolver
        XPathFunctionResolver xPathFunctionResolver = new XPathFunctionResolver(this);

        // create a new XPath
        XPath xPath = XPathFactory.newInstance().newXPath();
        NamespaceContext c = new NamespaceContext(this);
        
        xPath.setNamespaceContext(c);
        xPath.setXPathFunctionResolver(xPathFunctionResolver);

        // Compiling only checks syntax and resolves prefixes and functions; the result is
        // discarded and nothing is evaluated.
        xPath.compile(expression);

   }

	/**
	 * Get the instance data Object. The instance data is passed to the expression provider,
	 * which uses it to query the state of other parameters.
	 * @return the instance Object of the property editor this expression is associated with
	 */
	public Object getInstanceData() {
		
		return this.instanceData;
	}

	/**
	 * Set the instance data
	 * @param id the instance data that will be used in the property editor controller
	 */
	public void setInstanceData(Object id) {
		this.instanceData = id;
		
	}

	/**
	 * Get the id of the property that triggered an event.
	 * @return String that represents the id of a parameter associated with a property change event.
	 */
	public String getNameOfParameterAssociatedWithNewValue() {

		return nameOfParameterAssociatedWithNewValue;
	}

	/**
	 * Set the name of the parameter that triggered an event
	 * @param nameOfParameterAssociatedWithNewValue the id representing the parameter that triggered an event
	 */
	public void setNameOfParameterAssociatedWithNewValue(
			String nameOfParameterAssociatedWithNewValue) {
		this.nameOfParameterAssociatedWithNewValue = nameOfParameterAssociatedWithNewValue;
	}
	
	

	/**
	 * Set the new value of the parameter
	 * @param newValueFromEvent the Object representing the new value of the parameter
	 */
	public void setNewValue(Object newValueFromEvent) {
		this.newValueFromEvent = newValueFromEvent;
	}

	
}

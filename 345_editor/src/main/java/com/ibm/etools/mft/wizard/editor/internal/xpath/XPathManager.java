package com.ibm.etools.mft.wizard.editor.internal.xpath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * The Class XPathManager. Used to add custom XPATH functions.  This POJO will load
 * the java classes implementing <code>IXPathFunction</code> into list.  This class
 * implements the Singleton pattern.
 */
public final class XPathManager {

    /** The xpath function name list. */
    private List<QName> xpathFunctionNames = new ArrayList<QName>();

    /** The instance of this class. */
    private static XPathManager xPathManager;

    /** List of custom XPaths */
    private List<IXPathFunction> xpathFunctions = new ArrayList<IXPathFunction>();

    /**
     * Gets the x path manager.
     *
     * @return the x path manager
     */
    public static XPathManager getXPathManager() {
        // Lazy creation is not synchronized, so concurrent first calls may build separate
        // managers.
        if (xPathManager == null) {
            xPathManager = new XPathManager();
        }

        return xPathManager;
    }

    /**
     * Instantiates a new x path manager.
     */
    private XPathManager() {

        // load the default XPATH functions;
        loadXPathFunctions();

    }

    /**
     * Creates the x path evaluator.
     *
     * @return the X path evaluator
     */
    public XPathEvaluator createXPathEvaluator() {
        // Each evaluator shares this manager's function lists.
        return new XPathEvaluator(this);

    }

    /**
     * Load the XPath functions.
     */
    private void loadXPathFunctions() {

        // add custom XPath function
        xpathFunctions = loadCustomXPathFunctions();
        // Fills the name list in the same order as the function list, keeping the index pairing
        // used by XPathFunctionResolver.
        for (int i = 0; i < xpathFunctions.size(); i++) {

            IXPathFunction customFunction = xpathFunctions.get(i);
            String functionName = customFunction.getFunctionName();
            String namespace = customFunction.getNamespace();
            String prefix = customFunction.getDefaultPrefix();

            // Namespace plus local name identifies the function; the prefix is kept for
            // NamespaceContext lookups.
            QName qName = new QName(namespace, functionName, prefix);

            // add the qualified names to the list
            xpathFunctionNames.add(i, qName);
        }
    }

    /**
     * Load a list of all the custom functions
     * @return list of custom function instances
     */
    @SuppressWarnings("unchecked")
	private List<IXPathFunction> loadCustomXPathFunctions() {

        List functions = new ArrayList();

        // getValue is the only built-in function; further functions are added here.
        functions.add(new GetValueXPathFunction());

        return functions;
    }

    /**
     * Gets the IXPathFunction list.
     *
     * @return the IXPathFunction list
     */
    public List<IXPathFunction> getXPathFunctions() {

        // Returns the live list, so changes by callers affect every evaluator.
        return xpathFunctions;
    }

    /**
     * Gets the xpath function name list.
     *
     * @return the xpath function name list
     */
    public List<QName> getXPathFunctionNames() {

        return xpathFunctionNames;
    }

}

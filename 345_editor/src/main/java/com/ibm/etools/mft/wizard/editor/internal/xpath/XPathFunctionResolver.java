package com.ibm.etools.mft.wizard.editor.internal.xpath;

import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;

/**
 * The Class XPathFunctionResolver. Implements the resolveFunction method from the XPathFunctionResolver
 * interface.  This class will associate a function with a XPATH expression based on the qualified name of the function.
 */
public class XPathFunctionResolver implements javax.xml.xpath.XPathFunctionResolver {

    private XPathEvaluator evaluator;

    /**
     * Default constructor.
     *
     * @param eval the XPathEvaluator instance of the expression
     */
    public XPathFunctionResolver(XPathEvaluator eval) {
        evaluator = eval;

    }

    /**
     * Use the qualified name in the XPath expression to return the custom XPathFunction instance.  The XPathEvaluator
     * is passed to the XPathFunction.
     *
     * @param functionName the QName associated with the custom function
     * @param arity the arity of the function
     * @return a XPathFunction instance representing the custom functionName XPathFunction
     */
    public XPathFunction resolveFunction(QName functionName, int arity) {
    	
       // Function lists are read on every resolution, so functions registered with the manager
       // apply to all evaluators.
       XPathManager xPathManager = evaluator.getXPathManager();

       List<QName> functionNames = xPathManager.getXPathFunctionNames();
       List<IXPathFunction> customXPathFunctions = xPathManager.getXPathFunctions();
       
       // Relies on both lists sharing indexes: the name at index i belongs to the function at
       // index i.
       for (int i = 0; i < customXPathFunctions.size(); i++){

    	   QName qname = functionNames.get(i);
    	   // QName equality compares namespace and local name only, not prefix; arity is ignored,
    	   // so argument counts are checked by the function itself.
    	   if (qname.equals(functionName)){
    		   
    		   return new XPathFunctionProxy(evaluator, customXPathFunctions.get(i));
    		   
    	   }
       }

       // Null tells the XPath engine the function is unknown, which makes compilation fail.
       return null;

    }

}

/*
 * Resolves XPath prefixes for one evaluator. The reserved xml prefix maps to the XML namespace;
 * any other prefix maps to the namespace of the first registered pattern function whose default
 * prefix matches, read from the manager's function names. Reverse lookups from namespace to prefix
 * are not supported and throw.
 */
package com.ibm.etools.patterns.xpath;

import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

public class PatternNamespaceContext implements NamespaceContext {

    private PatternXPathEvaluator myPatternXPathEvaluator = null;


    public final static String PATTERN_AUTHORING_PREFIX = "pp"; //$NON-NLS-1$
    public final static String PATTERN_AUTHORING_NAMESPACE = "http://www.ibm.com/patterns/capture/xpath"; //$NON-NLS-1$
    /**
     * Holds the xml prefix itself, not a namespace URI.
     */
    public final static String DEFAULT_XML_NAMESPACE = XMLConstants.XML_NS_PREFIX;

    public PatternNamespaceContext(PatternXPathEvaluator patternXPathEvaluator) {

        myPatternXPathEvaluator = patternXPathEvaluator;

    }

    public String getNamespaceURI(String prefix) {
        if (prefix == null) throw new NullPointerException();
        PatternXPathManager patternXPathManager = myPatternXPathEvaluator.getPatternXPathManager();
        if(prefix.equals(DEFAULT_XML_NAMESPACE)) {
            return XMLConstants.XML_NS_URI;
        }

        List<QName> xpathFunctionNames  = patternXPathManager.getXPathFunctionNames();
        for(int i = 0; i < xpathFunctionNames.size(); i++) {
            QName currentFunctionName = xpathFunctionNames.get(i);
            // Registered names are scanned in load order, so when two functions share a prefix the
            // earlier one's namespace wins.
            if(currentFunctionName.getPrefix().equals(prefix)) {
                return currentFunctionName.getNamespaceURI();
            }
        }

        // Unknown prefix: return "", the null namespace URI.
        return ""; //$NON-NLS-1$
    }

    public String getPrefix(String namespaceURI) {

        throw new UnsupportedOperationException();
    }

    public Iterator getPrefixes(String namespaceURI) {
        throw new UnsupportedOperationException();
    }
}

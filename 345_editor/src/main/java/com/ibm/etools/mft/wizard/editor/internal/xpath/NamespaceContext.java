package com.ibm.etools.mft.wizard.editor.internal.xpath;

import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

/**
 * The Class NamespaceContext. Implements the <code>javax.xml.namespace.NamespaceContext</code> interface.
 * Functions with a <code>prefix </code> argument that matches one in the list of custom functions are
 * mapped to the namespace of the custom function.
 */
public class NamespaceContext implements javax.xml.namespace.NamespaceContext {

    /** The AUTHORING_PREFIX. */
    public static final String AUTHORING_PREFIX = "pp";
    
    /** The AUTHORING_NAMESPACE. */
    public static final String AUTHORING_NAMESPACE = "http://www.ibm.com/mb/wizard/editor/xpath"; //$NON-NLS-1$

    /** The DEFAULT_XML_NAMESPACE. */
    public static final String DEFAULT_XML_NAMESPACE = "xml"; //$NON-NLS-1$

    /** The  XPathEvaluator used to lookup XPath custom function. */
    private XPathEvaluator evaluator;

    /**
     * Default constructor.
     *
     * @param eval the eval
     */
    public NamespaceContext(XPathEvaluator eval) {

        // The evaluator supplies the XPathManager whose function names define the known prefixes.
        this.evaluator = eval;

    }

    /* (non-Javadoc)
     * @see javax.xml.namespace.NamespaceContext#getNamespaceURI(java.lang.String)
     */
    public String getNamespaceURI(String prefix) {
        // Null prefix is rejected with NullPointerException, as the
        // javax.xml.namespace.NamespaceContext contract requires.
        if (prefix == null)
            throw new NullPointerException();

        XPathManager xPathManager = evaluator.getXPathManager();

        // user defined name space
        String ret = ""; //$NON-NLS-1$

        // look through the standard qualified names

        if (prefix.equals(DEFAULT_XML_NAMESPACE))
            return XMLConstants.XML_NS_URI;

        // look through custom names
		List<QName> qualifiedNames = xPathManager.getXPathFunctionNames();

        // The first registered function with a matching prefix wins, so two functions sharing a
        // prefix must share a namespace.
        for (int i = 0; i < qualifiedNames.size(); i++) {

            QName qName = qualifiedNames.get(i);
            if (qName.getPrefix().equals(prefix)) {
                ret = qName.getNamespaceURI();
                break;
            }

        }

        // Unknown prefixes map to the empty string, meaning no namespace, rather than null.
        return ret;
    }

    // Not supported

    /* (non-Javadoc)
     * @see javax.xml.namespace.NamespaceContext#getPrefix(java.lang.String)
     */
    public String getPrefix(String namespaceURI) {

        // Reverse lookups are not supported; only prefix-to-URI resolution is needed to compile
        // expressions.
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see javax.xml.namespace.NamespaceContext#getPrefixes(java.lang.String)
     */
    public Iterator getPrefixes(String val) {
        throw new UnsupportedOperationException();
    }

}

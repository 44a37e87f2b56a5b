package com.ibm.etools.portal.internal.themeskin.factories;

import com.ibm.etools.portal.internal.encode.PortalTaglibUtil;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Creates an element named "prefix:tag", where the prefix is the one the document already declares
 * for the tag library URI.
 */
public class CustomTagNodeFactoryImpl implements CustomTagNodeFactory {

    private static final String PORTAL_TLD = "/WEB-INF/tld/portal.tld";

    private String tagName;

    private String uri;

    /** Attributes (name, value pairs) set on the created element, in the order pushed. */
    private final List attributes = new ArrayList();

    /** Factories whose nodes become the children of the created element. */
    private final List childFactories = new ArrayList();

    private String textSource;

    /**
     * @param tag
     * @param uri
     */
    public CustomTagNodeFactoryImpl(String tag, String uri) {
        this.tagName = tag;
        this.uri = uri;
    }

    /**
     * @param document – Document in which the node will be inserted.
     * @return true.
     * @see com.ibm.etools.webedit.common.commands.factories.NodeFactory#canCreateNode(org.w3c.dom.Document)
     */
    public boolean canCreateNode(Document document) {
        return true;
    }

    /**
     * @param document – Document in which the node will be inserted.
     * @param range – Range where the node is inserted.
     * @return Element.
     * @see com.ibm.etools.webedit.common.commands.factories.NodeFactory#createNode(org.w3c.dom.Document, org.w3c.dom.ranges.Range)
     */
    public Node createNode(Document document, Range range) {
        // The range is ignored; the element is only created here, and inserting it is left to the
        // caller.
        Element element = document.createElement(getTagName(document));
        for (int i = 0; i < attributes.size(); i += 2)
            element.setAttribute((String) attributes.get(i), (String) attributes.get(i + 1));
        if (textSource != null)
            element.appendChild(document.createTextNode(textSource));
        for (int i = 0; i < childFactories.size(); i++) {
            NodeFactory child = (NodeFactory) childFactories.get(i);
            if (child.canCreateNode(document)) {
                Node node = child.createNode(document, range);
                if (node != null)
                    element.appendChild(node);
            }
        }
        return element;
    }

    public void appendChildFactory(NodeFactory factory) {
        if (factory != null)
            childFactories.add(factory);
    }

    public void pushAttribute(String name, String value) {
        if (name != null) {
            attributes.add(name);
            attributes.add(value == null ? "" : value);
        }
    }

    public void setTextSourceAsChild(String source) {
        this.textSource = source;
    }

    /** The element is built from the document alone; no link context is needed. */
    public void setLinkContext(HTMLSubModelContext context) {
    }

    /**
     * @param document – Document in which the node will be inserted.
     * @param range – Range where the node is inserted.
     * @return true if the doc is valid. otherwise false.
     * @see com.ibm.etools.portal.internal.themeskin.factories.CustomTagNodeFactory#canCreateCustomTag(org.w3c.dom.Document, org.w3c.dom.ranges.Range)
     */
    public boolean canCreateCustomTag(Document document, Range range) {

        // Only a null document is refused; the range is never checked.
        if (document == null)
            return false;

        return true;

    }

    protected String getTagName(Document document) {
        String prefix = getPrefix(document);
        // For example, prefix "wps" and tag "text" give "wps:text".
        return prefix + ":" + tagName;
    }

    /**
     * Looks for a prefix in this order: the one declared for this URI, then the one declared for
     * the portal TLD, then the default prefix for this URI.
     */
    protected String getPrefix(Document document) {
        Vector vec = PortalTaglibUtil.getDocumentPrefixForUri(this.uri, document);
        if (vec != null && !vec.isEmpty()) {
            return (String) vec.get(0);
        }

        // Falls back to a prefix bound to the portal TLD; skipped when the URI already is the
        // portal TLD, since that lookup just failed.
        if (!PORTAL_TLD.equals(uri)) {
            vec = PortalTaglibUtil.getDocumentPrefixForUri(PORTAL_TLD, document);
            if (vec != null && !vec.isEmpty()) {
                return (String) vec.get(0);
            }
        }

        return PortalTaglibUtil.getDefaultPrefixForUri(this.uri);
    }

}

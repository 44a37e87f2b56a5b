/*
 * Holds the XML rendering settings of a message under one message set representation: XML name,
 * render style, and the ID attribute's name, namespace and value. Values come from a DOM element's
 * attributes or from the full constructor. getMRXMLMessageRepCache returns the component's
 * extensibility element whose representation name equals the given one, and otherwise a default.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import java.util.List;

import org.w3c.dom.Element;

public class MRXMLMessageRepCache extends MRBaseRepCache {

    public static final String copyright = "Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - "
            + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

    public final static String _XML_NAME_ = "xmlName";
    public final static String _RENDER_ = "render";
    public final static String _ID_ATTR_NAME_ = "idAttrName";
    public final static String _ID_ATTR_NAME_NS_ = "idAttrNameNSURI";
    public final static String _ID_ATTR_VALUE_ = "idAttrValue";

    private String fXmlName, //
    fRender, //
    fIDAttrName, //
    fIDAttrNameNSURI, //
    fIDAttrValue;

    private String fMessageSetDefaultRep;

    protected MRXMLMessageRepCache(Element element) {
        super(element);
        // Each field falls back to an empty string; since DOM getAttribute already returns an
        // empty string for an absent attribute, fields read here are never null.
        fXmlName = element.getAttribute(_XML_NAME_) != null ? element.getAttribute(_XML_NAME_) : "";
        fRender = element.getAttribute(_RENDER_) != null ? element.getAttribute(_RENDER_) : "";
        fIDAttrName = element.getAttribute(_ID_ATTR_NAME_) != null ? element.getAttribute(_ID_ATTR_NAME_) : "";
        fIDAttrNameNSURI = element.getAttribute(_ID_ATTR_NAME_NS_) != null ? element.getAttribute(_ID_ATTR_NAME_NS_) : "";
        fIDAttrValue = element.getAttribute(_ID_ATTR_VALUE_) != null ? element.getAttribute(_ID_ATTR_VALUE_) : "";
    }

    /**
     * Stores values as given, with no null check; the default built below passes null for all
     * three ID fields, so callers of the ID getters must handle null.
     */
    protected MRXMLMessageRepCache(String xmlName, String render, String idAttrName, String idAttrNameNSURI, String idAttrValue, String messageSetDefaultRep) {
        super(messageSetDefaultRep);
        fXmlName = xmlName;
        fRender = render;
        fIDAttrName = idAttrName;
        fIDAttrNameNSURI = idAttrNameNSURI;
        fIDAttrValue = idAttrValue;
    }

    public String getXmlName() {
        return fXmlName;
    }

    public String getRender() {
        return fRender;
    }

    public String getIdAttrName() {
        return fIDAttrName;
    }

    public String getIdAttrNameNSURI() {
        return fIDAttrNameNSURI;
    }

    public String getIdAttrValue() {
        return fIDAttrValue;
    }

    public static MRXMLMessageRepCache getMRXMLMessageRepCache(IMSGNamedComponent mxsdContainer, String messageSetRepName) {
        if(messageSetRepName != null) {
            List list = mxsdContainer.getExtensibilityElements();
            // The first match in list order wins, and entries of other representation cache types
            // are skipped.
            for (Object object : list) {
                if (object instanceof MRXMLMessageRepCache) {
                    MRXMLMessageRepCache mRXMLMessageRepCache = (MRXMLMessageRepCache) object;
                    if (messageSetRepName.equals(mRXMLMessageRepCache.getMRMessageSetRepName())) {
                        return mRXMLMessageRepCache;
                    }
                }
            }
        }
        // Example: a component named Order with no match yields XML name Order, render XMLElement
        // and null ID fields, tied to the requested representation name.
        return new MRXMLMessageRepCache(mxsdContainer.getName(), "XMLElement", null, null, null, messageSetRepName);
    }

}

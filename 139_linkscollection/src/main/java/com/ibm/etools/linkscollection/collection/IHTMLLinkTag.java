package com.ibm.etools.linkscollection.collection;

/** A link found in an HTML document. */
public interface IHTMLLinkTag extends IXMLJSPLinkTag {
}

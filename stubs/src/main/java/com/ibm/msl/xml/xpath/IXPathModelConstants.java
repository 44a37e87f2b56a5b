// Stand-in for the MSL XPath model's constants interface (com.ibm.msl.xml.xpath, held by no part).
package com.ibm.msl.xml.xpath;

/** Constants of the XPath model; the built implementers use none. */
public interface IXPathModelConstants {
}

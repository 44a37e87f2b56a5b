// Stand-in for outside code: the XPath model interface of the XPath expression builder framework (com.ibm.wbit.xpath,
// the maker's integration developer library, which no part holds and no registry serves). Only the members the
// broker XPath plug-in calls.
package com.ibm.wbit.xpath.model;

/** An XPath expression together with the options it is parsed against. */
public interface IXPathModel {

	/** The options (resource set, root search objects) of this model. */
	XPathModelOptions getXPathModelOptions();

	/** The XPath expression text of this model. */
	String getXPathExpression();
}

package com.ibm.etools.rpe.util;

import java.util.Map;

import org.w3c.dom.Document;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;

/** Tag library prefixes of a page (xmlns: attributes and taglib directives), for the rich page editor's JSF commands. */
public class NodeNamespaceUtil {
	public static Map getPrefixToUriMap(Document d) {
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(d);
		util.rebuildMappings();
		return util.getMappings();
	}

	public static String getUriForPrefix(Document d, String prefix) {
		return (String) getPrefixToUriMap(d).get(prefix);
	}
}

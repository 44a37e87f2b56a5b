/*
 * Reads taglib directives from a JSP document into prefix/URI maps and looks up the prefix for a
 * URI. createPrefixURIMap scans the document's regions, pairs the uri and prefix attribute values
 * of each taglib directive, and fills a TreeMap in the chosen direction. getPrefixForUri instead
 * asks HTMLTaglibDirectiveUtil for the directives of a DOM model.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SiteTaglibDirectiveReader {
	private static final String NAME_TAGLIB = "taglib";
	private static final String NAME_PREFIX = "prefix";
	private static final String NAME_URI = "uri";
	
	public static Map createPrefixToURIMap(IStructuredDocument flatModel) {
		return createPrefixURIMap(flatModel, true);
	}

	public static Map createURIToPrefixMap(IStructuredDocument flatModel) {
		return createPrefixURIMap(flatModel, false);
	}
	
	/**
	 * In prefix-to-URI mode, a later directive with the same prefix overwrites the earlier one. In
	 * URI-to-prefix mode, the first prefix seen for a URI is kept. For example, (c, u1) then (x,
	 * u1) give {c=u1, x=u1} forward and {u1=c} in reverse.
	 */
	private static Map createPrefixURIMap(IStructuredDocument flatModel, boolean dirPrefix2URI) {
		Map result = new TreeMap();
		IStructuredDocumentRegion[] nodes = flatModel.getStructuredDocumentRegions();
		int nNode = nodes.length;
		for(int i = 0; i<nNode; i++) {
			IStructuredDocumentRegion node = nodes[i];
			// Type strings are compared by reference, so a match needs the region type to be the
			// same interned string as the literal.
			if(node.getType() == "JSP_DIRECTIVE_NAME") {		// this is very fuzzy parsing.
				ITextRegionList regions = node.getRegions();
				int nRegion = regions.size();
				String prefix = null;
				String uri = null;
				String attrName = null;
				for(int j = 0; j<nRegion; j++) {
					ITextRegion region = regions.get(j);
					String type = region.getType();
					if(type == "JSP_DIRECTIVE_NAME") {
						String name = node.getText(region);
						if(!NAME_TAGLIB.equals(name)) {
							// Any directive other than taglib stops the scan of this region.
							break;	// unknown directive.
						}
					}
					else if (type == "XML_TAG_ATTRIBUTE_NAME") {
						attrName = node.getText(region);
					}
					else if (type == "XML_TAG_ATTRIBUTE_VALUE") {
						if (NAME_URI.equals(attrName)) {
							// The full text of the value region is passed through
							// StringUtils.strip before it is stored.
							uri = StringUtils.strip(node.getFullText(region)); 
						} else if (NAME_PREFIX.equals(attrName)) {
							prefix = StringUtils.strip(node.getFullText(region)); 
						}
						
						if(uri != null && prefix != null) {
							if(dirPrefix2URI) {
								result.put(prefix, uri);
							} else if(!result.containsKey(uri)) {
								result.put(uri, prefix);
							}
							prefix = null;
							uri = null;
							// Once both values are found, the pair is stored and any further
							// attributes of this directive are ignored.
							break;	// go to next node.
						}
						// Clearing attrName ties each value only to the attribute name directly
						// before it.
						attrName =null;
					}
				}
			}
		}
		// An empty result returns the shared empty map. In every case the returned map cannot be
		// modified.
		if(result.isEmpty())
			return Collections.EMPTY_MAP;
 
		return Collections.unmodifiableMap(result);
	}

	/**
	 * Returns defaultPrefix when uri is null or when no ITaglibDirective of the model has that
	 * URI. Otherwise it returns the prefix of the first matching directive.
	 */
	public static String getPrefixForUri(String uri, String defaultPrefix, IDOMModel model) {
		String prefix = defaultPrefix; // set the default
		if (uri == null) {
			return prefix;
		}
		
		Object taglibs[] = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);		// TODO I am not sure if this is adequate.
		for (int i = 0; i < taglibs.length; i++) {
			Object object = taglibs[i];
			if (object instanceof ITaglibDirective) {
				ITaglibDirective tld = (ITaglibDirective) object;

				if (uri.equals(tld.getURI())) {
					prefix = tld.getPrefix();
					break;
				}
			}
		}

		return prefix;
	}
}

package com.ibm.etools.model2.base.flatmodel;

import java.util.HashMap;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;

/**
 * Reads the node type, tag name and attributes of a structured document region from its text
 * regions.
 */
public class FlatModelUtil {

	public static final String START_TAG = "XML_TAG_OPEN"; //$NON-NLS-1$
	public static final String END_TAG = "XML_END_TAG_OPEN"; //$NON-NLS-1$
	public static final String JSP_DIRECTIVE = "JSP_DIRECTIVE_OPEN"; //$NON-NLS-1$

	private static final String TAG_NAME = "XML_TAG_NAME"; //$NON-NLS-1$
	private static final String DIRECTIVE_NAME = "JSP_DIRECTIVE_NAME"; //$NON-NLS-1$
	private static final String ATTRIBUTE_NAME = "XML_TAG_ATTRIBUTE_NAME"; //$NON-NLS-1$
	private static final String ATTRIBUTE_VALUE = "XML_TAG_ATTRIBUTE_VALUE"; //$NON-NLS-1$

	/**
	 * The type of the region's opening text region (START_TAG, END_TAG, JSP_DIRECTIVE, ...), or
	 * null for an empty region.
	 */
	public static String getNodeType(IStructuredDocumentRegion node) {
		ITextRegionList regions = node.getRegions();
		if (regions == null || regions.size() == 0)
			return null;
		return regions.get(0).getType();
	}

	/**
	 * The tag or directive name of the region, or null if it has none.
	 */
	public static String getTagName(IStructuredDocumentRegion node) {
		ITextRegionList regions = node.getRegions();
		for (int i = 0; regions != null && i < regions.size(); i++) {
			ITextRegion region = regions.get(i);
			if (TAG_NAME.equals(region.getType()) || DIRECTIVE_NAME.equals(region.getType()))
				return node.getText(region).trim();
		}
		return null;
	}

	/**
	 * The attributes of the region, keyed by attribute name. An attribute without a value maps to a
	 * pair with a null value.
	 */
	public static HashMap filterAttributes(IStructuredDocumentRegion node) {
		HashMap attributes = new HashMap();
		ITextRegionList regions = node.getRegions();
		String name = null;
		for (int i = 0; regions != null && i < regions.size(); i++) {
			ITextRegion region = regions.get(i);
			if (ATTRIBUTE_NAME.equals(region.getType())) {
				name = node.getText(region).trim();
				attributes.put(name, new AttributeValuePair(name, null));
			} else if (ATTRIBUTE_VALUE.equals(region.getType()) && name != null) {
				attributes.put(name, new AttributeValuePair(name, node.getText(region)));
				name = null;
			}
		}
		return attributes;
	}
}

/*
 * Reports whether an attribute's value text holds an embedded tag or JSP opening region, by
 * scanning the sub-regions of the value region of a structured-document attribute.
 */
package com.ibm.etools.webedit.render.internal.style.extended;

import com.ibm.etools.webedit.common.JavaEEConstantsFactory;

import java.util.Iterator;

import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionContainer;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.document.AttrImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;

public class JSPUtil {

	/**
	 * @param attr
	 * @return boolean
	 */
	public static boolean hasJSPValue(IDOMAttr attr) {
		JavaEEConstantsFactory javaEEConstantsFactory = new JavaEEConstantsFactory();
		// Only AttrImpl exposes the value region; other attribute types, or a null one, give
		// false.
		if (!(attr instanceof AttrImpl)) {
			return false;
		}
		AttrImpl attrImpl = (AttrImpl) attr;
		ITextRegion valueRegion = attrImpl.getValueRegion();
		if (valueRegion == null) {
			return false;
		}
		// A value without sub-regions cannot contain an embedded tag, so it gives false.
		if (!(valueRegion instanceof ITextRegionContainer)) {
			return false;
		}
		ITextRegionList regions = ((ITextRegionContainer) valueRegion).getRegions();
		if (regions == null) {
			return false;
		}
		for (Iterator iterator = regions.iterator(); iterator.hasNext();) {
			ITextRegion region = (ITextRegion) iterator.next();
			if (region == null) {
				continue;
			}
			String regionType = region.getType();
			// Returns on the first region whose type is an XML tag open or one of the four JSP
			// open types from the factory.
			if (javaEEConstantsFactory != null && (regionType == "XML_TAG_OPEN" || regionType == javaEEConstantsFactory.JSP_SCRIPTLET_OPEN() || regionType == javaEEConstantsFactory.JSP_EXPRESSION_OPEN() || regionType == javaEEConstantsFactory.JSP_DECLARATION_OPEN() || regionType == javaEEConstantsFactory.JSP_DIRECTIVE_OPEN())) {
				return true;
			}
		}

		return false;
	}
}

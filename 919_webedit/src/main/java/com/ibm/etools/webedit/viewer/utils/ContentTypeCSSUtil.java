/*
 * Answers true for the CSS source content type itself or for any registered type that is a kind of
 * it, and false for a null type or a model with no content type id.
 */
package com.ibm.etools.webedit.viewer.utils;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Whether a content type, or a model's, is CSS or a kind of CSS.
 */
public class ContentTypeCSSUtil {

	private static final String CSS = "org.eclipse.wst.css.core.csssource"; //$NON-NLS-1$

	public static boolean isContentTypeCSSExtend(IContentType type) {
		if (type == null)
			return false;
		IContentType css = Platform.getContentTypeManager().getContentType(CSS);
		// Comparing ids first still gives true when the CSS type is not registered, since isKindOf
		// cannot be asked then.
		return CSS.equals(type.getId()) || (css != null && type.isKindOf(css));
	}

	public static boolean isContentTypeCSSExtend(IStructuredModel model) {
		String id = model != null ? model.getContentTypeIdentifier() : null;
		if (id == null)
			return false;
		IContentType type = Platform.getContentTypeManager().getContentType(id);
		// When the registry does not know the model's id, a plain match with the CSS id is the
		// only test left.
		return type != null ? isContentTypeCSSExtend(type) : CSS.equals(id);
	}
}

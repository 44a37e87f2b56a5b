/*
 * Supplies the start and end marker icons drawn for template put and insert comment elements. Both
 * methods follow one rule: a put comment always gets an icon, and an insert comment gets one only
 * when its attribute map contains the key "attribute". Any other comment type gets none. Icons are
 * looked up in the editor plug-in's bundle, and null is returned when the bundle or the image file
 * cannot be found.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.render.commentelement.IconContributor;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.editor.TemplateEditorPlugin;

import java.net.URL;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

public class TplCommentIconContributor implements IconContributor,
		PageTemplateCommentConstants {

	private static final String RENDER_COMMENT_ID_INSERT = "com.ibm.etools.webpage.template.tpl:insert"; //$NON-NLS-1$
	private static final String RENDER_COMMENT_ID_PUT = "com.ibm.etools.webpage.template.tpl:put"; //$NON-NLS-1$

	private static final String START_ICON = "icons/full/ctool16/content_area_start.gif"; //$NON-NLS-1$
	private static final String END_ICON = "icons/full/ctool16/content_area_end.gif"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.render.commentelement.IconContributor#getStartIcon(java.lang.String, java.util.Map)
	 */
	public ImageDescriptor getStartIcon(String commentType, Map attributes) {
		boolean render = false;
		// For example, an insert comment with attributes {attribute=x} gets an icon, while the
		// same type with a null or empty map gets null.
		if (RENDER_COMMENT_ID_PUT.equals(commentType)) {
			render = true;
		} else if (RENDER_COMMENT_ID_INSERT.equals(commentType)) {
			if (attributes != null && attributes.containsKey("attribute")) { //$NON-NLS-1$
				render = true;
			}
		}

		if (render) {
			Bundle bundle = TemplateEditorPlugin.getDefault().getBundle();
			if (bundle != null) {
				// FileLocator.find resolves the path against the bundle root and returns null when
				// the file is absent; that case falls through to the final return null.
				URL url = FileLocator.find(bundle, new Path(START_ICON), null);
				if (url != null) {
					return ImageDescriptor.createFromURL(url);
				}
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.render.commentelement.IconContributor#getEndIcon(java.lang.String, java.util.Map)
	 */
	public ImageDescriptor getEndIcon(String commentType, Map attributes) {
		boolean render = false;
		// Same decision as getStartIcon; only the icon path differs.
		if (RENDER_COMMENT_ID_PUT.equals(commentType)) {
			render = true;
		} else if (RENDER_COMMENT_ID_INSERT.equals(commentType)) {
			if (attributes != null && attributes.containsKey("attribute")) { //$NON-NLS-1$
				render = true;
			}
		}

		if (render) {
			Bundle bundle = TemplateEditorPlugin.getDefault().getBundle();
			if (bundle != null) {
				URL url = FileLocator.find(bundle, new Path(END_ICON), null);
				if (url != null) {
					return ImageDescriptor.createFromURL(url);
				}
			}
		}
		return null;
	}

}

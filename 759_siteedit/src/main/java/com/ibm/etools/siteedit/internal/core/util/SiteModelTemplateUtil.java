/*
 * Keeps a page component's stored template string in step with its file, and turns that stored
 * string into display text, a template object or a template file. updatePageTemplate reads the
 * template from an open, unsaved editor document when there is one, or else from the saved file
 * through the build utility, and stores it only when it differs. The static helpers all read the
 * PAGE_TEMPLATE property first and treat a missing or empty value as no template. Instances come
 * only from create(), and each one builds its own EditorUtil lazily.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.siteedit.internal.builder.util.BuildUtil;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Dynamic templating
 */
public class SiteModelTemplateUtil {
	/**
	 * Created on first use by getEditorUtil and never shared, so every create() call starts with
	 * no EditorUtil.
	 */
	private EditorUtil editorUtil;

	private SiteModelTemplateUtil() {
	}

	/**
	 * Returns editorUtil, creating it on first use
	 * @return
	 */
	protected EditorUtil getEditorUtil() {
		if (editorUtil == null) {
			editorUtil = new EditorUtil();
		}
		return editorUtil;
	}

	/**
	 * Update template
	 */
	public static boolean updateWithoutSession(SiteComponent sc) {
		// Each call builds a new instance, so no EditorUtil state carries over between calls.
		SiteModelTemplateUtil util = SiteModelTemplateUtil.create();
		return util.updatePageTemplate(sc);

	}

	/**
	 * Observes the editor part of the given file
	 */
	public static void observePartWithoutSession(IFile file) {
		if (file == null || !file.exists())
			return;
		SiteModelTemplateUtil util = SiteModelTemplateUtil.create();
		util.getEditorUtil().observePart(file);
	}

	/**
	 * Update template
	 */
	public boolean updatePageTemplate(SiteComponent sc) {
		// Only page components carry a template; any other component reports no change.
		if (!(sc instanceof PageModel))
			return false;
		IFile file = SiteModelResUtil.getIFile(sc);
		if (file != null && file.exists()) {
			String oldTemplateString = ((PageModel)sc).getTemplate();
			String newTemplateString = oldTemplateString;
			// A non-null document means the file is open in an editor with unsaved edits, so its
			// text is newer than the file on disk.
			IDocument activeDocument = getEditorUtil().getDirtyDocument(file);

			if (activeDocument != null) {
				// If the dirty document is not structured, newTemplateString keeps the old value,
				// and the method reports no change.
				if (activeDocument instanceof IStructuredDocument) {
					newTemplateString = getTemplateStringOf((IStructuredDocument)activeDocument, file.getLocation());
				}
			}
			else {
				// With no dirty editor, the template is read from the saved file. A null result
				// becomes "", so "no template" is always stored as an empty string and the equals
				// check below cannot fail on null.
				newTemplateString = BuildUtil.getPageTemplate(file);
				if (newTemplateString == null)
					newTemplateString = "";
			}
			if (activeDocument != null) {
				getEditorUtil().observePart(file, sc);
			}
			// Returns true only when the stored value was actually replaced, so callers can tell
			// whether the model changed.
			if (!newTemplateString.equals(oldTemplateString)) {
				((PageModel)sc).setTemplate(newTemplateString);
				return true;
			}
			return false;
		}
		return false;
	}

	public static SiteModelTemplateUtil create() {
		return new SiteModelTemplateUtil();
	}

	/**
	 * Encodes the template applied to the given document
	 * @param instanceModel
	 * @param location
	 * @return empty string if no template
	 */
	public static String getTemplateStringOf(IStructuredDocument instanceModel, IPath location) {
		Object template = SiteTemplateUtil.getRawTemplate(instanceModel, location).getTemplate();
		// Gives "" for no template, the same empty value that updatePageTemplate stores.
		if (template == null)
			return "";
		return SiteTemplateUtil.encodeTemplateString(template);

	}

	/**
	 *
	 * @param sc
	 * @return null if no template
	 */
	public static Object getTemplateObject(SiteComponent sc) {
		if (!SiteModelProperty.PAGE_TEMPLATE.isPropertyFor(sc))
			return null; // Not valid
		String template = sc.getStringProperty(SiteModelProperty.PAGE_TEMPLATE);
		if (template == null || template.length() == 0)
			return null; // Not valid
		IVirtualComponent component = SiteModelResUtil.getComponent(sc);
		// Returns null through the checks above when the property is unsupported or empty;
		// otherwise the string is decoded against the component's virtual component.
		return SiteTemplateUtil.decodeTemplateString(template, component);
	}

	/**
	 * Gets the template file
	 * @see #getTemplateObject(SiteComponent)
	 */
	public static IFile getTemplateFile(SiteComponent sc) {
		Object template = getTemplateObject(sc);
		return SiteTemplateUtil.getTemplateFile(template);
	}

	/**
	 * Returns whether a tiles template is applied
	 */
	public static boolean isDynamicTemplateApplied(SiteComponent sc) {
		if (!SiteModelProperty.PAGE_TEMPLATE.isPropertyFor(sc))
			return false; // Not valid
		String template = sc.getStringProperty(SiteModelProperty.PAGE_TEMPLATE);
		if (template == null || template.length() == 0)
			return false; // Not valid
		// Only values with the "tiles:" prefix count as dynamic; paths starting with "/" and any
		// other values do not.
		return template.startsWith("tiles:");
	}

	/**
	 * Gets the template string for display
	 */
	public static String getTemplateDisplayString(SiteComponent sc) {
		if (!SiteModelProperty.PAGE_TEMPLATE.isPropertyFor(sc))
			return ""; // Not valid
		String template = sc.getStringProperty(SiteModelProperty.PAGE_TEMPLATE);
		if (template == null || template.length() == 0)
			return ""; // Not valid
		if (template.startsWith("/")) {
			return template;
		} else if (template.startsWith("tiles:")) {
			int indexFile = 6;
			int indexSharp = template.indexOf('#');
			String nameString = template.substring(indexSharp + 1);
			if (nameString.length() > 0) {
				return nameString;
			} else {
				String fileString = template.substring(indexFile, indexSharp);
				return fileString;
			}
		}
		// Any value in another form is shown unchanged.
		return template;
	}

	/**
	 * Gets the short template string (file name only) for display
	 */
	public static String getTemplateDisplayStringShort(SiteComponent sc) {
		if (!SiteModelProperty.PAGE_TEMPLATE.isPropertyFor(sc))
			return ""; // Not valid
		String template = sc.getStringProperty(SiteModelProperty.PAGE_TEMPLATE);
		if (template == null || template.length() == 0)
			return ""; // Not valid
		if (template.startsWith("/")) {
			// For path templates, only the file name is kept, taken from the path by
			// SiteResourceUtil.
			return SiteResourceUtil.getFileName(template);
		} else if (template.startsWith("tiles:")) {
			int indexFile = 6;
			int indexSharp = template.indexOf('#');
			String nameString = template.substring(indexSharp + 1);
			if (nameString.length() > 0) {
				return nameString;
			} else {
				// This uses the same parsing as getTemplateDisplayString, but an empty name falls
				// back to just the file name of the file part.
				String fileString = template.substring(indexFile, indexSharp);
				return SiteResourceUtil.getFileName(fileString);
			}
		}
		return template;
	}
}

package com.ibm.etools.portlet.wizard.dojo.util;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.jQuery.util.PortletjQuerySourceUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * Source utilities for the Dojo code generation of the portlet wizards. The Dojo parser call is
 * kept between the comments <!-- dojo parser call --> and <!-- end dojo parser call -->. The
 * placement of inserted source (after the portlet init/defineObjects tag, else after the last JSP
 * directive, else at the document start) is the same as for the jQuery code generation, so the
 * generic parts are shared with {@link PortletjQuerySourceUtil}.
 */
@SuppressWarnings("restriction")
public class PortletDojoSourceUtil {

	private static final String DOJO_PARSER_CALL = " dojo parser call "; //$NON-NLS-1$

	public static IStructuredDocumentRegion findNodeRegionForComment(IStructuredDocument doc, String startTagText, boolean returnStartTag) {
		return PortletjQuerySourceUtil.findNodeRegionForComment(doc, startTagText, returnStartTag);
	}

	/** Finds the start (or end) comment of the Dojo parser call section, or null. */
	public static IStructuredDocumentRegion findNodeRegionForDojoComment(IStructuredDocument doc, boolean returnStartTag) {
		return findNodeRegionForComment(doc, DOJO_PARSER_CALL, returnStartTag);
	}

	/**
	 * Inserts the start comment of the Dojo parser call section: directly in front of the end
	 * comment when there is one, otherwise where {@link #insertSource} places source. Returns the
	 * region of the inserted comment.
	 */
	public static IStructuredDocumentRegion insertStartDojoParserCallCommentSection(IStructuredDocument doc, IStructuredDocumentRegion endDojoCmtRegion, boolean isIBMProject, String tagLibPrefix) {
		String sourceToInsert = "<!--" + DOJO_PARSER_CALL + "-->"; //$NON-NLS-1$ //$NON-NLS-2$
		if (endDojoCmtRegion == null) {
			insertSource(doc, sourceToInsert, -1, isIBMProject, tagLibPrefix);
			return findNodeRegionForDojoComment(doc, true);
		}
		apply(doc, new InsertEdit(endDojoCmtRegion.getStartOffset(), sourceToInsert));
		return endDojoCmtRegion.getPrevious();
	}

	/** Inserts the end comment of the Dojo parser call section right after its start comment. */
	public static void insertEndDojoParserCallCommentSection(IStructuredDocument doc, IStructuredDocumentRegion startDojoCmtRegion) {
		if (startDojoCmtRegion == null)
			return;
		apply(doc, new InsertEdit(startDojoCmtRegion.getEndOffset(), "<!-- end" + DOJO_PARSER_CALL + "-->\n")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Inserts an include directive for the external Dojo init JSP fragment, relative to currentFile. */
	public static void insertDojoInitJSPInclude(IStructuredDocument sdoc, IFile currentFile, String externalJspFilePath, boolean isIBMProject, String tagLibPrefix) {
		PortletjQuerySourceUtil.insertjQueryInitJSPInclude(sdoc, currentFile, externalJspFilePath, isIBMProject, tagLibPrefix);
	}

	/** Inserts a script element loading the script at path. */
	public static void insertScriptJs(IStructuredDocument sdoc, IProject project, String path, boolean isIBMProject, String tagLibPrefix) {
		PortletjQuerySourceUtil.insertScriptJs(sdoc, project, path, isIBMProject, tagLibPrefix);
	}

	/** Inserts source at offset, or with offset -1 after the portlet tag / last JSP directive / document start. */
	public static void insertSource(IStructuredDocument sdoc, String source, int offset, boolean isIBMProject, String tagLibPrefix) {
		PortletjQuerySourceUtil.insertSource(sdoc, source, offset, isIBMProject, tagLibPrefix);
	}

	public static String makePathRelativeTo(IPath sourcepath, IPath basepath) {
		return PortletjQuerySourceUtil.makePathRelativeTo(sourcepath, basepath);
	}

	private static void apply(IStructuredDocument doc, InsertEdit edit) {
		try {
			edit.apply(doc);
		} catch (MalformedTreeException e) {
			PortletWizardPlugin.getLogger().log(e);
		} catch (BadLocationException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	}
}

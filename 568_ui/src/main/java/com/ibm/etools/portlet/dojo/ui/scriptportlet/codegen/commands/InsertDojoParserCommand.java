package com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands;

import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Adds the Dojo parser functions of a script portlet (parseContainer, initialize,
 * createPortletNamespace) where the portlet's Dojo init code lives: the external file when the
 * project keeps it outside the page, otherwise the page being edited.
 * <p>
 * The sources are, in this order: the whole init script (all functions), then each function on
 * its own. When none of the functions is there yet the whole script is written; otherwise only
 * the functions still missing are added, so running the command again changes nothing. In a page
 * or fragment the code goes in a script block inside the "dojo parser call" comment section,
 * which is created when missing; a .js file gets the code as is.
 */
public class InsertDojoParserCommand extends SimpleEditRangeCommand {

	private static final Pattern FUNCTION_NAME = Pattern.compile("function\\s+([\\w$]+)\\s*\\("); //$NON-NLS-1$

	private final String extJspFilePath;

	private final String[] sources;

	private final boolean isExternal;

	public InsertDojoParserCommand(String extJspFilePath, String[] sources, boolean isExternal) {
		super(""); //$NON-NLS-1$
		this.extJspFilePath = extJspFilePath;
		this.sources = sources;
		this.isExternal = isExternal;
	}

	protected void doExecute() {
		if (sources == null || sources.length == 0 || sources[0] == null) {
			return;
		}
		if (isExternal) {
			IFile file = ScriptPortletFiles.getFile(extJspFilePath);
			if (file == null) {
				return;
			}
			if (ScriptPortletFiles.isJsFile(extJspFilePath)) {
				String text = ScriptPortletFiles.readText(file);
				String toAdd = getSourceToAdd(text);
				if (toAdd != null) {
					String sep = text.length() == 0 || text.endsWith("\n") ? "" : "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					ScriptPortletFiles.writeText(file, text + sep + toAdd + "\n"); //$NON-NLS-1$
				}
				return;
			}
			IDOMModel model = ScriptPortletFiles.getModel(file);
			if (model == null) {
				return;
			}
			if (insertInMarkup(model.getStructuredDocument())) {
				ScriptPortletFiles.formatAndSave(model, file);
			}
			return;
		}
		if (getCommandTarget() != null && getCommandTarget().getActiveModel() != null) {
			insertInMarkup(getCommandTarget().getActiveModel().getStructuredDocument());
		}
	}

	/** Inserts into a page or fragment; returns whether the document was changed. */
	private boolean insertInMarkup(IStructuredDocument sdoc) {
		if (sdoc == null) {
			return false;
		}
		String toAdd = getSourceToAdd(sdoc.get());
		if (toAdd == null) {
			return false;
		}
		IStructuredDocumentRegion start = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, true);
		IStructuredDocumentRegion end = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, false);
		if (start == null) {
			start = PortletDojoSourceUtil.insertStartDojoParserCallCommentSection(sdoc, end, false, null);
		}
		if (start == null) {
			return false;
		}
		if (end == null) {
			PortletDojoSourceUtil.insertEndDojoParserCallCommentSection(sdoc, start);
		}
		start = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, true);
		if (start == null) {
			return false;
		}
		String script = new StringBuilder("<script type=\"text/javascript\">\n").append(toAdd) //$NON-NLS-1$
				.append("\n</script>").toString(); //$NON-NLS-1$
		PortletDojoSourceUtil.insertSource(sdoc, script, start.getEndOffset(), false, null);
		return true;
	}

	/**
	 * The code still to add to a text: the whole script when it holds none of the functions,
	 * else the missing functions; null when everything is there.
	 */
	String getSourceToAdd(String existing) {
		boolean anyPresent = false;
		StringBuilder missing = new StringBuilder();
		for (int i = 1; i < sources.length; i++) {
			String name = getFunctionName(sources[i]);
			if (name == null) {
				continue;
			}
			if (definesFunction(existing, name)) {
				anyPresent = true;
			} else {
				if (missing.length() > 0) {
					missing.append('\n');
				}
				missing.append(sources[i].trim());
			}
		}
		if (!anyPresent) {
			return definesAll(existing, sources[0]) ? null : sources[0].trim();
		}
		return missing.length() == 0 ? null : missing.toString();
	}

	private static boolean definesAll(String existing, String source) {
		Matcher m = FUNCTION_NAME.matcher(source);
		boolean found = false;
		while (m.find()) {
			found = true;
			if (!definesFunction(existing, m.group(1))) {
				return false;
			}
		}
		return found;
	}

	static String getFunctionName(String source) {
		if (source == null) {
			return null;
		}
		Matcher m = FUNCTION_NAME.matcher(source);
		return m.find() ? m.group(1) : null;
	}

	static boolean definesFunction(String text, String name) {
		return text != null
				&& Pattern.compile("function\\s+" + Pattern.quote(name) + "\\s*\\(").matcher(text).find(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

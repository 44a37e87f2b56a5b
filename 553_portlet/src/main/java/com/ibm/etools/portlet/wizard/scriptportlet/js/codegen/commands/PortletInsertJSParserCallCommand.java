/*
 * Generates a Dojo parser-call script from DojoJsTemplate and writes it either to the project's
 * configured Dojo init file or to the portlet JSP. When CodeGenUtil reports the init path as
 * external and its extension is "js", the whole file is created from the template and execution
 * stops. Otherwise the command loads the target file's structured document, finds or inserts the
 * start and end Dojo comment markers, and inserts the script, wrapped in script tags, right after
 * the start marker. It then formats the model and saves it. setProject is required on both paths,
 * because this.project.getName() is called; setPortletJsp is required when the init file is not
 * external.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.commands;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSourceUtil;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates.DojoJsTemplate;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.DeleteEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * This command adds the JS parser call snippet to the Dojo init file of the
 * project or to the portlet JSP. In a JSP the snippet is added inside the Dojo
 * comment section; an external .js file is written with the snippet directly.
 * 
 */
public class PortletInsertJSParserCallCommand extends SimpleEditRangeCommand {

	String DOJO_PARSER_PARSE = "dojo.parser.parse"; //$NON-NLS-1$
	String DOJO_MOBILE_PARSER_PARSE = "dojox.mobile.parser.parse"; //$NON-NLS-1$

	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	private IProject project;
	private String htmlName;
	private String portletJsp;

	public PortletInsertJSParserCallCommand(boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	public PortletInsertJSParserCallCommand(HTMLEditDomain targetDomain) {
		super(""); //$NON-NLS-1$
		this.targetDomain = targetDomain;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setPortletJsp(String portletJsp) {
		this.portletJsp = portletJsp;
	}

	protected void doExecute() {

		Document doc = null;
		IFile externalJSPFile = null;
		String externalFilePath = null;
		IDOMModel model = null;
		// The local variable shadows the field and is set only when the field is non-null; it is
		// used for the namespace lookups.
		IProject project = null;
		if (this.project != null) {
			externalFilePath = PortletDojoSettings.getDojoInitJSP(this.project);
			project = this.project;
		}
		// With no project, externalFilePath stays null and is passed as-is to the check.
		boolean isExternal = CodeGenUtil.isExternalJspf(externalFilePath);
		IStructuredDocument sdoc;
		if (isExternal) {
			externalJSPFile = DocumentUtil.getIFile(externalFilePath);
			// A .js init file gets its entire content from the template, with "y" as the last
			// argument, instead of an insertion into markup. On a CoreException the stack trace is
			// printed and the command still returns.
			if(externalJSPFile.getFileExtension().equals("js")) {
				try {

					String namespace = PortletDojoSettings.getJSNamespace(project);
					// Positional template arguments: two container names, namespace, HTML name,
					// project name, and the external flag.
					String[] args = { "widgetContainer", "mobileWidgetContainer", namespace, htmlName, this.project.getName(), "y" }; 
					DojoJsTemplate helperJSCodeTemplate = new DojoJsTemplate();
					String sourceToInsert = helperJSCodeTemplate.generate(args);
					FileUtil.createFile(externalJSPFile, sourceToInsert, new NullProgressMonitor());
				} catch (CoreException e) {
					e.printStackTrace();
				}
				return;
			}
			model = DocumentUtil.getModel(externalJSPFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(externalJSPFile);
				if (model != null) {
					model.setStructuredDocument(sdoc);
				}
			}
			doc = model != null ? model.getDocument() : null;
		} else {
			// Not external, so the portlet JSP is edited. Assigning it to externalJSPFile makes
			// the final save write to the JSP.
			IPath path = new Path(portletJsp);
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			model = DocumentUtil.getModel(targetIFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);
				if (model != null) {
					model.setStructuredDocument(sdoc);
				}
			}
			doc = model != null ? model.getDocument() : null;
			externalJSPFile = targetIFile;
		}
		if (sdoc == null || doc == null) {
			return;
		}
		IStructuredDocumentRegion startDojoCmtRegion = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, true);
		IStructuredDocumentRegion endDojoCmtRegion = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, false);

		// True when either marker is absent; the missing markers are inserted below.
		boolean missingCmt = startDojoCmtRegion == null || endDojoCmtRegion == null;

		// Tricky case where start and end dojo cmts occur out of order. Only
		// handles a
		// simple swap
		if (!missingCmt) {
			// Markers are out of order when the end marker starts before the start marker ends.
			// For example, a start marker ending at 120 and an end marker starting at 40 give 40 -
			// 120 = -80. The end marker is then deleted and later re-inserted relative to the
			// start marker; the start marker is never moved.
			if (endDojoCmtRegion.getStartOffset() - startDojoCmtRegion.getEndOffset() < 0) {
				// remove endDojoCmtRegion;
				removeNode(endDojoCmtRegion, sdoc);
				endDojoCmtRegion = null;
				missingCmt = true;
			}
		}
		if (startDojoCmtRegion == null) {
			// The start marker is placed relative to the existing end marker, which may be null
			// here.
			startDojoCmtRegion = PortletDojoSourceUtil.insertStartDojoParserCallCommentSection(sdoc, endDojoCmtRegion, isIBMProject, tagLibPrefix);
		}
		if (endDojoCmtRegion == null) {
			// The end marker is placed relative to the start marker, which is the found one or the
			// one just inserted.
			PortletDojoSourceUtil.insertEndDojoParserCallCommentSection(sdoc, startDojoCmtRegion);
		}

		String namespace = PortletDojoSettings.getJSNamespace(project);
		String external = null;
		// The flag is "n" for the portlet JSP and stays null for an external non-js init file.
		if (!isExternal)
			external = "n";
		String[] args = { "widgetContainer", "mobileWidgetContainer", namespace, htmlName, this.project.getName(), external }; //$NON-NLS-1$

		DojoJsTemplate helperJSCodeTemplate = new DojoJsTemplate();
		String sourceToInsert = helperJSCodeTemplate.generate(args);
		// Wrapping in script tags is needed because the snippet goes into markup rather than into
		// a plain .js file.
		sourceToInsert = new StringBuilder("<script>\n").append(sourceToInsert).append("\n</script>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Inserting at the start marker's end offset puts the script directly after the opening
		// Dojo comment.
		PortletDojoSourceUtil.insertSource(sdoc, sourceToInsert, startDojoCmtRegion.getEndOffset(), isIBMProject, tagLibPrefix);
		HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
		if (model.getStructuredDocument() == null)
			model.setStructuredDocument(sdoc);
		((IStructuredFormatProcessor) impl).formatModel(model);
		DocumentUtil.saveModel(sdoc, externalJSPFile);

	}

	/**
	 * Deletes the region's exact text span, with length = end offset - start offset. Edit failures
	 * are logged and the document is left as it was.
	 */
	private void removeNode(IStructuredDocumentRegion nodeToRemove, IStructuredDocument sdoc) {
		if (nodeToRemove == null)
			return;
		DeleteEdit deleteOldNode = new DeleteEdit(nodeToRemove.getStartOffset(), nodeToRemove.getEndOffset() - nodeToRemove.getStartOffset());
		try {
			deleteOldNode.apply(sdoc);
		} catch (MalformedTreeException e) {
			PortletWizardPlugin.getLogger().log(e);
		} catch (BadLocationException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	}

	/*
	 * return text content of node, with BR elements turned into line breaks
	 */
	protected String getTextContent(Node node) {
		// Concatenates depth-first. A BR element adds "\r\n", and a text node adds its source text
		// through IDOMText.getValueSource, or Text.getData for other DOM implementations. For
		// example, <p>a<br/>b</p> yields "a\r\nb".
		if (null == node) {
			return null;
		}
		String ret = ""; //$NON-NLS-1$
		if (Node.ELEMENT_NODE == node.getNodeType()) {
			if (node.getNodeName().equalsIgnoreCase("BR")) //$NON-NLS-1$
			{
				ret = new StringBuilder(ret).append("\r\n").toString(); //$NON-NLS-1$
			}
		} else if (Node.TEXT_NODE == node.getNodeType()) {
			if (node instanceof IDOMText) {
				ret = new StringBuilder(ret).append(((IDOMText) node).getValueSource()).toString();
			} else
			{
				ret = new StringBuilder(ret).append(((Text) node).getData()).toString();
			}

		}
		// Children are appended after the node's own contribution, so document order is kept.
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			ret = new StringBuilder(ret).append(getTextContent(child)).toString();

		}
		return ret;
	}

	public void setPortletHtmlname(String htmlName) {
		this.htmlName = htmlName;
	}

}

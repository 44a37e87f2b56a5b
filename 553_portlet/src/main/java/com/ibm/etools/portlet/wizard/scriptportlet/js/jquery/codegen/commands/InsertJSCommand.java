/*
 * Edit command that places the generated jQuery portlet script either into an external JavaScript
 * file or into the page being edited. doExecute builds the source from JqueryJsTemplate using the
 * namespace and the project name. For an external .js file, it rewrites the file unless the file
 * already holds exactly that source. Otherwise it works on the active editor model, adding start
 * and end jQuery comment markers and a script block between them when the markers are absent or
 * misordered. When setPortletHtml has supplied a path, the page is then formatted and saved to
 * that workspace file.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.commands;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.jQuery.util.PortletjQuerySourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.templates.JqueryJsTemplate;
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
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class InsertJSCommand extends SimpleEditRangeCommand {

	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;

	private String tagLibPrefix;
	private IProject project;
	private String portletHtml;
	private String namespace;
	private String extJsFile;
	private HTMLEditDomain domain;

	/**
	 * Sets namespace, extJsFile and project, the fields that doExecute reads before anything else.
	 */
	public InsertJSCommand(String namespace, String extJsFile,
			IProject project, HTMLEditDomain domain) {
		super("");
		this.namespace = namespace;
		this.extJsFile = extJsFile;
		this.project = project;
		this.domain = domain;
	}

    public InsertJSCommand(HTMLEditDomain domain) {
        super("");
        targetDomain = domain;
    }

    protected void doExecute() {

		IStructuredDocument sdoc = null;
		Document doc = null;
		IFile externalJSFile = null;
		IDOMModel model = null;

		String[] args = { namespace, project.getName() };
		String sourceToInsert = new JqueryJsTemplate().generate(args);
		// Chooses between the two paths: writing an external JS file or editing the active page.
		boolean isExternal = CodeGenUtil.isExternalJspf(extJsFile);

		if (isExternal) {
			externalJSFile = DocumentUtil.getIFile(extJsFile);
			String ext = externalJSFile.getFileExtension();
			// Only a js extension is handled here. Any other external file leaves sdoc null, so
			// the method returns at the null check below.
			if (ext.equals("js")) {
				try {
					IJavaScriptUnit jsUnit = (IJavaScriptUnit) JavaScriptCore
							.create(externalJSFile);
					String wSource = jsUnit.getSource();
					if (wSource.equals(sourceToInsert))
						return;
				} catch (JavaScriptModelException e) {
				} catch (Exception ex) {
				}
				// Reached when the existing source differs or could not be read, since both catch
				// blocks above swallow their errors. The file is then written with the generated
				// source. A CoreException ends the command after its stack trace is printed.
				try {
					FileUtil.createFile(externalJSFile, sourceToInsert,
							new NullProgressMonitor());
					return;
				} catch (CoreException e) {
					e.printStackTrace();
					return;
				}
			} 
		} else {
			sdoc = getCommandTarget().getActiveModel()
					.getStructuredDocument();
			doc = getCommandTarget().getActiveModel().getDocument();
		}
		if (sdoc == null)
			return;

		IStructuredDocumentRegion startjQueryCmtRegion = PortletjQuerySourceUtil
				.findNodeRegionForJqueryJsComment(sdoc, true);
		IStructuredDocumentRegion endjQueryCmtRegion = PortletjQuerySourceUtil
				.findNodeRegionForJqueryJsComment(sdoc, false);

		// The section counts as present only when both comments exist and the end comment starts
		// at or after the point where the start comment ends. For example, a start comment ending
		// at 120 and an end comment starting at 80 give a diff of -40, so the end marker is
		// treated as missing and a new one is inserted.
		boolean missingCmt = (startjQueryCmtRegion == null || endjQueryCmtRegion == null);
		
		if(!missingCmt) {
			int diff = endjQueryCmtRegion.getStartOffset() - startjQueryCmtRegion.getEndOffset();
			if (diff < 0) {
				// Placement of end comment is not correct
				endjQueryCmtRegion = null;
				missingCmt = true;
			}
		}
		boolean sourcePresent = false;
		
		// An intact, correctly ordered comment pair means the section already exists, so nothing
		// is inserted.
		if(!missingCmt) {
			return;
		}
			
		// Looks for a SCRIPT element whose trimmed text equals the generated source, so the source
		// is not inserted twice. When none matches, scriptTag keeps the last element checked, or
		// stays null if the page has no SCRIPT element.
		NodeList scriptTags = doc.getElementsByTagName("SCRIPT");			
		Node scriptTag = null;
		String content;
		for (int i=0;i<scriptTags.getLength(); i++) {
			scriptTag = scriptTags.item(i);
			content = ((Element)scriptTag).getTextContent();
			if(content != null && !content.equals("") && content.trim().equals(sourceToInsert)) {
				sourcePresent = true;
				break;
			}				
		}
		
		// A missing start marker is created first, placed relative to the end marker, which may be
		// null at this point.
		if (startjQueryCmtRegion == null) {
			startjQueryCmtRegion = PortletjQuerySourceUtil
					.insertStartJqueryJsCommentSection(sdoc,
							endjQueryCmtRegion, isIBMProject,
							tagLibPrefix);
		}
		if (endjQueryCmtRegion == null) {
			int offSet;
			// The end marker goes after the matched or last script element; with no script
			// element, it goes right after the start marker.
			if (scriptTag == null)
				offSet = startjQueryCmtRegion.getEndOffset();
			else
				offSet = ((ElementImpl)scriptTag).getEndOffset();
	
			PortletjQuerySourceUtil.insertEndJqueryJsCommentSection(sdoc,offSet);
		}
		// The script tags are added only after the presence check, because that check compares
		// element text against the bare source.
		sourceToInsert = "<script>\n"+sourceToInsert+"\n</script>\n";
		if (!sourcePresent) {
			PortletjQuerySourceUtil.insertSource(sdoc,sourceToInsert,startjQueryCmtRegion.getEndOffset(), isIBMProject, tagLibPrefix);
		}

	    // Formatting and saving run only after setPortletHtml. The workspace model for that path
	    // receives the edited document if it has none, is formatted, and the document is then
	    // saved back to the file.
	    if(portletHtml!=null){
	    	IPath path= new Path(portletHtml);   	

	    	IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	    	model = DocumentUtil.getModel(targetIFile);	    	

	    	HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
	    	if(model.getStructuredDocument() == null)
	    		model.setStructuredDocument(sdoc);
	    	((IStructuredFormatProcessor)impl).formatModel(model);	            
	    	DocumentUtil.saveModel(sdoc, targetIFile);
	    }

	}

	/**
	 * Deletes the full text span of the region from the document. A null region is ignored, and
	 * edit failures are logged rather than thrown.
	 */
	private void removeNode(IStructuredDocumentRegion nodeToRemove, IStructuredDocument sdoc){
		if(nodeToRemove == null)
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

	/**
	 * Gathers text depth-first. A BR element contributes a CRLF. A text node contributes its
	 * getValueSource value when it is an IDOMText, and its data otherwise. Every node then appends
	 * its children's text in order, and other node types contribute only their children's text. A
	 * null node gives null.
	 */
	protected String getTextContent(Node node){
		if(node == null)
			return null;
		String ret = "";
		if(node.getNodeType() == Node.ELEMENT_NODE) {
			if(node.getNodeName().equalsIgnoreCase("BR"))
				ret += "\r\n";
		} else if(node.getNodeType() == Node.TEXT_NODE) {
			if(node instanceof IDOMText)
				ret += ((IDOMText)node).getValueSource();
			else
				ret += ((Text)node).getData();
		}
		for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			ret += getTextContent(child);
		return ret;
	}

	/**
	 * Workspace path of the page to format and save at the end of doExecute; if it is left null,
	 * that step is skipped.
	 */
	public void setPortletHtml(String html){
		this.portletHtml = html;
	}
}

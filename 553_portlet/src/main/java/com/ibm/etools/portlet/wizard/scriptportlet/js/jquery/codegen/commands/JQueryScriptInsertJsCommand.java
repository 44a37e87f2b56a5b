/*
 * Adds a script tag that loads a given JavaScript file to a JSP, unless the page already has one
 * for that path. doExecute picks its document in one of three ways: from a workspace file set
 * through setPortletJsp, from an explicit edit domain, or from the command target's active model.
 * It then turns the file path into a project-relative "/.project/..." URL. It looks for an
 * existing script node with that URL and inserts a new one only when none is found. Only the
 * workspace-file route reformats and saves the file afterwards.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.commands;

import com.ibm.etools.portlet.wizard.jQuery.util.PortletjQuerySourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class JQueryScriptInsertJsCommand extends SimpleEditRangeCommand {

	/**
	 * Full path of the JavaScript file to reference; it must contain the web-content segment from
	 * CodeGenUtil, because the URL is cut from that point on.
	 */
	private String jspFilePath;
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	private String portletJsp;
	private IProject project;
	private HTMLEditDomain domain;
	
	public JQueryScriptInsertJsCommand(String filePath, boolean isIBMProject, String tagLibPrefix,HTMLEditDomain domain) {
		super("");

		jspFilePath = filePath;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
		this.domain = domain;
	}
	
	public JQueryScriptInsertJsCommand(HTMLEditDomain domain, String filePath) {
		super("");

		jspFilePath = filePath;
		targetDomain = domain;
	}

	public void setPortletJsp( String jsp ){
		portletJsp = jsp;
	}
	
	protected void doExecute() {

		IDOMModel model;
		IStructuredDocument sdoc = null;
		Document doc = null;
		model = null;
		IFile currFile = null;		
		// A portletJsp set before execution takes priority over both edit domains; the model is
		// looked up by workspace path, and a structured document is created when the model has
		// none.
		if( portletJsp != null ){
			IPath path = new Path(portletJsp);			
			IPath location = path;
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(location);
			model = DocumentUtil.getModel(targetIFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);
				if( model != null )
					model.setStructuredDocument(sdoc);
			}
			doc = model != null ? model.getDocument() : null;
			currFile = targetIFile;
			
		}else
	
	if (targetDomain == null) {
			sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
			doc = getCommandTarget().getActiveModel().getDocument();
		}
		else {
			sdoc = targetDomain.getActiveModel().getStructuredDocument();
			doc = targetDomain.getActiveModel().getDocument();			
		}

		// If the workspace model could not be loaded, doc stays null here and the command ends
		// without editing anything.
		if (doc == null || sdoc == null)
			return;
		if (jspFilePath == null) {
			return;
		}

		// Creating a relative path of js file....
		String webContent = CodeGenUtil.getWebContent();
		// Example: with a web-content segment named WebContent, path /p/WebContent/js/a.js and
		// project name p, this yields WebContent/js/a.js, then js/a.js, then /.p/js/a.js.
		String externalJsFilePath = jspFilePath.substring(jspFilePath
				.indexOf(webContent));
		externalJsFilePath = externalJsFilePath
				.substring(externalJsFilePath.indexOf('/') + 1);
		// setProject must have been called before execution, since the project name is read here
		// and passed to the insertion.
		externalJsFilePath = new StringBuilder("/.").append(
				project.getName()).append('/').append(externalJsFilePath)
				.toString();

		// The same URL string is used both to search and to insert, so running the command again
		// does not add a duplicate tag.
		Node scriptRegion = PortletjQuerySourceUtil.findNodeRegionForScriptTag(doc, externalJsFilePath);
		
		if (scriptRegion == null) {// if no script exists for calling this js in jsp
											// insert it.
			PortletjQuerySourceUtil.insertScriptJs(sdoc, project, externalJsFilePath, isIBMProject, tagLibPrefix);
			// model is non-null on this route because a null model leaves doc null and returns
			// earlier; the other routes leave formatting and saving to the editor.
			if( portletJsp != null ){
				IStructuredFormatProcessor formatProcessor = new HTMLFormatProcessorImpl();
				if( model.getStructuredDocument() == null ){
					model.setStructuredDocument(sdoc);
				}
				formatProcessor.formatModel(model);
				
				DocumentUtil.saveModel(sdoc, currFile);
			}
			
		}

	}

	/**
	 * Supplies the project used for the URL prefix and for script insertion; it is not set by
	 * either constructor.
	 */
	public void setProject( IProject project ){
		this.project = project;
		
	}
	
}

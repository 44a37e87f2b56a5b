/*
 * Inserts the PortletHelper script block built by JQueryHelperJsTemplate into the JSP at the
 * workspace path given to the constructor, then reformats the model. The block's own marker
 * comment is searched for first, so a page that already contains it is left unchanged. The
 * namespace, HTML name and project name become the template arguments, in that order.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.commands;

import com.ibm.etools.portlet.wizard.jQuery.util.PortletjQuerySourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.templates.JQueryHelperJsTemplate;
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
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

public class JqueryJsHelperCommand extends SimpleEditRangeCommand {

	private String namespace;
	private String htmlName;
	private IProject project;
	private HTMLEditDomain domain;
	private String portletJsp;
	
	public JqueryJsHelperCommand(String htmlName, String namespace, IProject project, String portletJsp,HTMLEditDomain domain) {
		super("");
		
		this.namespace = namespace;
		this.htmlName = htmlName;
		this.project = project;
		this.portletJsp = portletJsp;
		this.domain = domain;
	}

	protected void doExecute() {
		
		String source;
		IStructuredDocument sdoc = null;
		Document doc = null;
		IDOMModel model = null;
		int offset = -1;
		
		// No other document source exists in this command, so a null portletJsp leaves doc null
		// and the command returns without changes.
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
		}
		
		IStructuredDocumentRegion cmtRegion;

		// Also covers a model that could not be loaded, since doc is read only from a non-null
		// model.
		if (doc == null || sdoc == null)
			return;

		// Check if snippet already exists
		cmtRegion = PortletjQuerySourceUtil.findNodeRegionForComment(sdoc, " include PortletHelper class and create object ",true);
		if( cmtRegion != null )
			return;
		
		// creating jquery snippet text to be added
		String[] objArr = {namespace,htmlName,project.getName()};
		source = new JQueryHelperJsTemplate().generate(objArr);
		PortletjQuerySourceUtil.insertSource(sdoc, source, offset, false, null );
		
		// The formatter runs over the whole model after the insertion; unlike
		// JQueryScriptInsertJsCommand, no save step follows here.
		IStructuredFormatProcessor formatProcessor = new HTMLFormatProcessorImpl();
		if( model.getStructuredDocument() == null ){
			model.setStructuredDocument(sdoc);
		}
		formatProcessor.formatModel(model);
	}

}

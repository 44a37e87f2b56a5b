/*
 * Adds a JSP include directive for a dojo init JSP to the active page unless one already points at
 * it. The path is first made relative to the current file, then compared with the file attribute
 * of each existing jsp:directive.include. The first constructor supplies the project flag and tag
 * library prefix. The second supplies an edit domain whose active model replaces the command
 * target's model, leaving the flag false and the prefix null.
 */
package com.ibm.etools.portlet.dojo.ui.palette.commands;

import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletInsertDojoIncludeDirectiveCommand extends
		SimpleEditRangeCommand {

	private String jspFilePath;
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	
	public PortletInsertDojoIncludeDirectiveCommand(final String filePath, boolean isIBMProject, String tagLibPrefix) {
		super("");
		this.jspFilePath = filePath;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	public PortletInsertDojoIncludeDirectiveCommand(HTMLEditDomain domain, final String filePath) {
		super("");
		jspFilePath = filePath;	
		targetDomain = domain;
	}
	
	protected void doExecute() {
		
		IStructuredDocument sdoc = null;
		Document doc = null;
		// A supplied edit domain takes precedence over the command target for both the structured
		// document and the DOM.
		if(targetDomain != null ) {
		 sdoc = targetDomain.getActiveModel().getStructuredDocument();
		 doc = targetDomain.getActiveModel().getDocument();
		}
		else{
		sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
		doc = getCommandTarget().getActiveModel().getDocument();
		}
	
		if ((doc == null) || (sdoc == null)) {
			return;
		}

    	NodeList nodeList = doc.getElementsByTagName("jsp:directive.include");
    	if(jspFilePath == null) {
    		return;
    	}
    	IPath path = new Path(jspFilePath);
    	// The current file always comes from the command target, even when an edit domain was
    	// supplied.
    	IFile currFile = DocumentUtil.getTargetIFile(getCommandTarget());
    	String relPath = PortletDojoSourceUtil.makePathRelativeTo(path, currFile.getFullPath());
    	
    	for(int i = 0; i< nodeList.getLength(); i++) {
    		Node node = nodeList.item(i);
    		String filePath = node.getAttributes().getNamedItem("file").getNodeValue();
    		// Match by exact string equality, so a path written differently but naming the same
    		// file is not recognised.
    		if(filePath.equals(relPath)) {
    			// include directive for this file already present on the page 
    			return;
    		}
    	}
    	
    	// The absolute path, not the relative one, is passed along with the current file for
    	// insertion.
    	PortletDojoSourceUtil.insertDojoInitJSPInclude(sdoc, currFile, jspFilePath, isIBMProject, tagLibPrefix);
		
		
	}

}

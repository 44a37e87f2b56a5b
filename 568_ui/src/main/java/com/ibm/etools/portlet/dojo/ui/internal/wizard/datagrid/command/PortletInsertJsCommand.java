/*
 * Adds a script to the page, either inline from given source or as a SCRIPT reference to a JS
 * file. Inline mode inserts the source without looking at existing scripts. File mode converts the
 * path with PortletDojoSourceUtil.getJsPath and inserts a reference only when no SCRIPT element's
 * src attribute equals that path exactly.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletInsertJsCommand extends SimpleEditRangeCommand {

	String jspFilePath;
	/**
	 * No constructor sets this, so doExecute always uses the command target's active model.
	 */
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	private boolean insertInline;
	private String javaScriptSource;
	
	public PortletInsertJsCommand(String filePath, boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		this.jspFilePath = filePath;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}
	
	/**
	 * With insertInline false, this constructor leaves jspFilePath null, so doExecute ends without
	 * editing.
	 */
	public PortletInsertJsCommand(String javaScriptSource, boolean insertInline, boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		this.javaScriptSource = javaScriptSource;
		this.insertInline = insertInline;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}
	
	protected void doExecute() {
		IStructuredDocument sdoc;
		Document doc;
		if (targetDomain != null) {
			sdoc = targetDomain.getActiveModel().getStructuredDocument();
			doc = targetDomain.getActiveModel().getDocument();
		} else {
			sdoc = this.getCommandTarget().getActiveModel()
					.getStructuredDocument();
			doc = this.getCommandTarget().getActiveModel().getDocument();
		}
		if (doc == null || sdoc == null)
			return;
		
		NodeList scriptTags = doc.getElementsByTagName("SCRIPT");  //$NON-NLS-1$
		if(insertInline){
			PortletDojoSourceUtil.insertJsScriptInline(sdoc, javaScriptSource, isIBMProject, tagLibPrefix);
			return;
		}
		if(jspFilePath == null)
			return;
				
		IPath path =  new Path(jspFilePath);
		String relPath = PortletDojoSourceUtil.getJsPath(path, isIBMProject);
		
		for(int i=0; i<scriptTags.getLength(); i++){
			Node node = scriptTags.item(i);
			Node srcNode = node.getAttributes().getNamedItem("src");  //$NON-NLS-1$
			if(srcNode !=null){
				String filePath = srcNode.getNodeValue();
				// The comparison is exact and case-sensitive, so a src that differs from relPath
				// only in form does not count as already present.
				if(filePath.equals(relPath))
					return;
			}
		}
		PortletDojoSourceUtil.insertJsScript(sdoc, relPath, isIBMProject, tagLibPrefix);
	}
}

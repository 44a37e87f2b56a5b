package com.ibm.etools.portlet.wizard.dojo.codegen.commands;

import com.ibm.etools.portlet.wizard.dojo.command.templates.PortletJSPIBMIncludeTemplate;
import com.ibm.etools.portlet.wizard.dojo.command.templates.PortletJSPIncludeTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSourceUtil;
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
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This command creates the command instance for creating a javascript programming code for generating
 * a portlet app helper object 
 */
public class CreateJSPortletHelperObjectCommand extends SimpleEditRangeCommand {

	private String jspFilePath;
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	private String portletJsp;
	/**
	 * This is a constructor for creating an instance for creating portlet app helper object code,
	 * @param isIBMProject : Whether IBM portal or standard
	 * @param tabLibPrefix : Portlet tag library prefix
	 */
	public CreateJSPortletHelperObjectCommand(boolean isIBMProject, String tabLibPrefix) {
		super(""); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tabLibPrefix;
	}
	/**
	 * This is a constructor for creating an instance for creating portlet app helper object code,
	 * @param domain : HTMLEditDomain which is used for getting document instance
	 * @param filePath : path of the external JSPF file
	 */
	public CreateJSPortletHelperObjectCommand(HTMLEditDomain domain, String filePath) {
		super(""); //$NON-NLS-1$
		jspFilePath = filePath;
		this.targetDomain = domain;
	}

	/**
	 * This is a constructor for creating an instance for creating portlet app helper object code,
	 * @param domain : HTMLEditDomain which is used for getting document instance
	 * @param isIBMProject : Whether IBM portal or standard
	 */
	public CreateJSPortletHelperObjectCommand(HTMLEditDomain domain, boolean isIBMProject) {
		super(""); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.targetDomain = domain;
		
		
	}

	public void setPortletJsp(String portletJsp) {
		this.portletJsp = portletJsp;
	}

	/* (Java Doc)
	 * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommand#doExecute()
	 */
	protected void doExecute() {

		IStructuredDocument sdoc = null;
		Document doc = null;
		IFile targetIFile = null;
		IDOMModel model = null;
		
		// The portlet JSP is the only source of the document and of the file here; the edit domain
		// is never read.
		if (portletJsp != null) {
			IPath path = new Path(portletJsp);
			
			targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			model = DocumentUtil.getModel(targetIFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			
			// With no structured document on the model, one is built from the file and attached so
			// that later formatting sees the same text.
			if(sdoc == null){
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);

				if(model != null){
					model.setStructuredDocument(sdoc);
				}
			}
			doc = model != null ? model.getDocument() : null;
		}

		if (sdoc == null) return ;

		//Check the existence of the Create JS scriptlet
		IStructuredDocumentRegion cmtRegion
			= PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " include PortletHelper class and create object ", true); //$NON-NLS-1$

		//When the scriptlet is exist , command quits
		if(cmtRegion!=null) return;
		//Retrieve the project from the target JSP file
		if(targetIFile == null) return;
		IProject project = targetIFile.getProject();
		if(project == null) return;

		String externalFilePath = null;
		boolean isExternal = false;
		// The Dojo settings choose the include file when a portlet JSP is set; otherwise an
		// explicit file path is always treated as external.
		if(portletJsp != null){
			
			externalFilePath = PortletDojoSettings.getDojoInitJSP(project);
			isExternal = CodeGenUtil.isExternalJspf(externalFilePath);
		}else  if(jspFilePath != null){
			externalFilePath =jspFilePath;
			isExternal = true;
			
		}
		
		int offset = 0;
		//Find out the offset for inserting the imports and the Create JS scriptlet
		//1) External Jspf
		if(isExternal){
			// doc is null when no model could be loaded, so the external branch requires a loaded
			// model.
			NodeList nodeList =doc.getElementsByTagName("jsp:directive.include"); //$NON-NLS-1$
			IPath path = new Path(externalFilePath);
			IFile currFile = targetIFile;
			
			String relPath = PortletDojoSourceUtil.makePathRelativeTo(path, currFile.getFullPath());


			// If the include directive appears more than once, the last match wins; its element
			// end becomes the insert point.
			for(int i = 0; i<nodeList.getLength();i++){
				Node node = nodeList.item(i);
				// Every include directive must carry a file attribute, or this lookup fails with
				// an exception.
				String filePath = node.getAttributes().getNamedItem("file").getNodeValue(); //$NON-NLS-1$
			    if(filePath.equals(relPath)){
			    	offset = ((ElementImpl)node).getEndOffset();
			    }
			}
			
		}
		//	 2) Local Jsp file
		else{
			//Check the existence of the "global JavaScript portlet object creation" comment, 
			//if not found, return immediately
			IStructuredDocumentRegion cmntRegion
				= PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " global JavaScript portlet object creation ", false); //$NON-NLS-1$

			if(cmntRegion == null ) return ;

			//Retrieve the offset information for inserting imports and scriptlet blocks
			offset =cmntRegion.getEndOffset();
		}
		
		//Retrieve JavaScript namespace value from the dojo setting
		String namespace = PortletDojoSettings.getJSNamespace(project);

		
		
		// Offset 0 means no matching include or comment was found, and nothing is inserted; the
		// file is still formatted and saved below.
		if (offset != 0) {
			String portletJspName = targetIFile.getName();
			// Strips the extension, for example "view.jsp" gives "view"; a name with no dot makes
			// indexOf return -1 and substring throw.
			portletJspName = portletJspName.substring(0, portletJspName.indexOf(
			"."));
			//Create JS scriptlet block
			String[] args = {namespace, CodeGenUtil.getPortletTagLibPrefix(model.getDocument(), isIBMProject), portletJspName};
						
			// The IBM template is passed the JSP name as its last argument, the standard template
			// the tag library prefix.
			if(isIBMProject ){
				PortletDojoSourceUtil.insertSource(sdoc,
						new PortletJSPIBMIncludeTemplate().generate(args),
						offset, isIBMProject,
						portletJspName);
			}else {
				PortletDojoSourceUtil.insertSource(sdoc,
						new PortletJSPIncludeTemplate().generate(args),
						offset, isIBMProject,
						tagLibPrefix);
			}
		}
		
		// Formatting and saving happen only for a document loaded from the portlet JSP path,
		// whatever was inserted.
		if (portletJsp != null) {
			HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
			if(model.getStructuredDocument() == null)model.setStructuredDocument(sdoc);
			((IStructuredFormatProcessor)impl).formatModel(model);
			
			DocumentUtil.saveModel(sdoc, targetIFile);
		}
	}	
}

package com.ibm.etools.portlet.wizard.dojo.codegen.commands;

import com.ibm.etools.portlet.wizard.dojo.command.templates.DojoInitIBMJspfTemplate;
import com.ibm.etools.portlet.wizard.dojo.command.templates.DojoInitJspfTemplate;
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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This command creates the command instance for creating a JavaScript programming code for generating
 * a config object
 */
public class CreateJSPortletObjectCommand extends SimpleEditRangeCommand {

	private HTMLEditDomain targetDomain; 
	private boolean isIBMProject;
	private String tagLibPrefix;
	private IProject iProject;
	private String portletJsp;

	/**
	 * This is a constructor for creating an instance for creating portlet app config object code,
	 * @param isIBMProject : Whether IBM portal or standard
	 * @param tagLibPrefix : Portlet tag library prefix
	 */
	public CreateJSPortletObjectCommand(boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	/**
	 * This is a constructor for creating an instance for creating portlet app config object code,
	 * @param domain : HTMLEditDomain which is used for getting document instance
	 */
	public CreateJSPortletObjectCommand(HTMLEditDomain domain) {
		super(""); //$NON-NLS-1$
		this.targetDomain = domain;
	}

	public void setProject(IProject project) {
		iProject = project;
	}
	
	public void setPortletJsp(String portletJsp) {
		this.portletJsp = portletJsp;
	}

	/**
	 * Document source in priority order: the external Dojo init file, the portlet JSP, the edit
	 * domain, then the command target.
	 */
	protected void doExecute() {

		IStructuredDocument sdoc = null;
		IFile externalJSPFile = null;
		String externalFilePath = null;
		IDOMModel model = null;
		IProject project = null;

		//Retrieve the project from target file information
		if (iProject != null) {
			project =iProject;
		} else {
			// Without an explicit project, it is derived from the command target.
			project = DocumentUtil.getTargetProject(getCommandTarget());
		}
		
		externalFilePath = PortletDojoSettings.getDojoInitJSP(project);
		boolean isExternal = CodeGenUtil.isExternalJspf(externalFilePath);
		
		if(isExternal){
	
			externalJSPFile = DocumentUtil.getIFile(externalFilePath);	
			//The extension check has no effect; the model is loaded for any file
			externalJSPFile.getFileExtension().equals("js"); //$NON-NLS-1$
			model= DocumentUtil.getModel(externalJSPFile);
			sdoc = model!=null ? model.getStructuredDocument() : null;
			
			if(sdoc == null){
				sdoc = DocumentUtil.createStructuredDocument(externalJSPFile);
				
				if(model!=null){
					model.setStructuredDocument(sdoc);
				}
			}
		}
			else if(portletJsp != null){
			
			IPath path = new Path(portletJsp);		
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			model = DocumentUtil.getModel(targetIFile);
			sdoc = model!=null ? model.getStructuredDocument() : null;
			
			if(sdoc == null){
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);
				
				if(model!=null){
					model.setStructuredDocument(sdoc);
				}
			}
			

		}else if(targetDomain != null){
			//Retrieve document information from target file			
			sdoc = targetDomain.getActiveModel().getStructuredDocument();
		}else {
			sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
		}

		// Quitting when the creation comment already exists keeps the inserted block to a single
		// copy.
		if (sdoc == null) return ;

		//Check the existence of the Create JS scriptlet
		IStructuredDocumentRegion cmtRegion
			= PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " global JavaScript portlet object creation ", true); //$NON-NLS-1$

		//When the scriptlet is exist , command quits
		if(cmtRegion != null)return ;


		String namespace = PortletDojoSettings.getJSNamespace(project);
						
		//Find the "DOJO End Comment" region; if not found, the offset -1 is passed
		IStructuredDocumentRegion endDojoCommentRegion
			= PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, false);
		
		// tagLibPrefix is null unless the boolean/prefix constructor was used.
		String[] args = {namespace, tagLibPrefix};
	
		if(isIBMProject){
			PortletDojoSourceUtil.insertSource(sdoc,
					new  DojoInitIBMJspfTemplate().generate(args),												 
					endDojoCommentRegion!=null ? endDojoCommentRegion.getEndOffset() : -1, isIBMProject, tagLibPrefix);
			
		}else{
			PortletDojoSourceUtil.insertSource(sdoc,
					new  DojoInitJspfTemplate().generate(args),												 
					endDojoCommentRegion!=null ? endDojoCommentRegion.getEndOffset() : -1, isIBMProject, tagLibPrefix);			
		}
			
		//save the model
		if(isExternal){
			// The external file is saved without formatting.
			DocumentUtil.saveModel(sdoc, externalJSPFile);
		}
		
		// Only a portlet JSP document that was not redirected to the external file is formatted
		// and saved here; documents from the edit domain are left unsaved.
		if (portletJsp != null && !isExternal) {
			HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
			if(model.getStructuredDocument() == null)model.setStructuredDocument(sdoc);
			((IStructuredFormatProcessor)impl).formatModel(model);
			IPath path = new Path(portletJsp);		
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			
			
			DocumentUtil.saveModel(sdoc, targetIFile);
		}
	}
}

/*
 * Applies a template to many existing pages by building static template commands. fixupTemplate
 * rewrites the links of a template given as a path, using the chosen encoding. validate checks one
 * target file at a time and records every problem it finds in the error info. generateCommand
 * reads the fixed-up template from the data model as an IPath, so that value must be stored before
 * commands are built. doConfigComponent adds the template facet and nature to the project that
 * owns the component.
 */
package com.ibm.etools.webpage.template.wizards.pages.operations;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.commands.ApplyTemplateCommand;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.util.TemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.IApplyTemplateDataModelConstant;
import com.ibm.etools.webpage.template.wizards.model.ITemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.newfile.instance.GenericUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class StaticApplyTemplateToMultiPageOperation extends AbstractApplyTemplateToMultiPageOperation
		implements IApplyTemplateDataModelConstant {

	/**
	 * StaticApplyTemplateToMultiPageOperation constructor.
	 */
	public StaticApplyTemplateToMultiPageOperation(ApplyTemplateDataModel dataModel) {
		super(dataModel);
	}
	
	/**
	 * Fixes up the links of the template.
	 * @param templateParent IVirtualComponent
	 * @param template Object IPath
	 * @return Object fixuppedTemplate
	 */
	protected Object fixupTemplate(IVirtualComponent templateParent, Object template, String ianaEncoding, Shell shell) {
		// An empty encoding string becomes null, so an empty string and null reach
		// performLinkFixup as the same value.
		if ("".equals(ianaEncoding)) //$NON-NLS-1$
			ianaEncoding = null;
		// The template must be an IPath; any other type fails with a ClassCastException.
		return TemplateURLFixup.performLinkFixup(templateParent, (IPath)template, ianaEncoding, shell);
	}
	/**
	 * Checks whether the template can be applied to the file.
	 */
	protected boolean validate(IDOMModel domModel, IFile newFile, TemplateModelSession session, ITemplateErrorInfo errorInfo, boolean isJspSyntax, String ianaEncoding, Map contentsMap) {
		// With no DOM model, only the unexpected-error flag is set and none of the other checks
		// run.
		if (domModel == null) {
			errorInfo.setUnexpactedError(true);
			return false;
		}
	
		// Each check below sets its own flag and marks hasError instead of returning early, so one
		// call reports all problems. For example, a syntax mismatch together with an empty map
		// sets both flags and returns false.
		boolean hasError = false;
	
		// check target file is non-template
		TemplateModel templateModel = session.getTemplateModel(newFile);
		if (templateModel != null) {		
			// A target whose template model contains a template node is itself a template, and a
			// template cannot be applied to it.
			TplNode templateNode = TemplateModelUtil.findTemplateNodeOf(templateModel);
			if (templateNode != null) {
				errorInfo.setFileTemplateError(true);
				hasError = true;
			}
		}	
		
		// check source file and template file syntax is same or not
		boolean isJspSyntaxOfDestFile = WizardFileUtil.isXMLSyntaxJSP(newFile.getLocation());
		if (isJspSyntax != isJspSyntaxOfDestFile) {			
			errorInfo.setSyntaxError(true);
			hasError = true;
		}
		// A null or empty map means no content area is mapped, which counts as a mapping error.
		if(contentsMap == null || contentsMap.size() <= 0){
			errorInfo.setMappingError(true);
			hasError = true;
		}
		// check template encoding against target encoding
		if(checkEncoding(ianaEncoding, newFile) == false){
			errorInfo.setEncodingError(true);
			hasError = true;
		}
		return !hasError;
	}

	protected HTMLCommand generateCommand(HTMLCommandTarget ct, Map contentsMap){
		ApplyTemplateCommand applyCmd = new ApplyTemplateCommand();
		// The fixed-up template is taken from the data model and cast to IPath, so it must already
		// be stored there.
		FileURL templateFileURL = new FileURL((IPath) getDataModel().getFixuppedTemplate());
		applyCmd.setNewTemplateFileURL(templateFileURL);
		applyCmd.setContentsMap(contentsMap);
		applyCmd.setCommandTarget(ct);
		
		// The list of commands comes from the apply command, the template path and the active
		// model. It is wrapped in one compound command under the apply command's label and has the
		// same target.
		List cmds = GenericUtil.createCommandsForApply(applyCmd, templateFileURL.getPath(), ct.getActiveModel());
		CompoundHTMLCommand compCmd = new CompoundHTMLCommand(applyCmd.getLabel(), cmds);
		compCmd.setCommandTarget(ct);
		return compCmd;		
	}
	/**
	 * Static apply needs no preparation before the commands run.
	 */
	protected void preApplyTemplate(HTMLCommandTarget ct, Map contentsMap){
		//nothing to do
	}
	/**
	 * @see com.ibm.etools.webpage.template.wizards.pages.operations.AbstractApplyTemplateToMultiPageOperation#doConfigComponent(IVirtualComponent, IProgressMonitor)
	 */	
	public void doConfigComponent(IVirtualComponent component, IProgressMonitor monitor)
			throws CoreException {
		// Adds the template facet and nature to the project that owns the component.
		TemplatePlugin.getDefault().addTemplateFacetAndNature(component.getProject(), monitor);		
	}
}

/*
 * Shared inputs for the template composers: the template data model, target and invalid file
 * proxies, the component and the source file model. The composers read these and never change the
 * proxy arrays themselves.
 */
package com.ibm.etools.webpage.template.wizards.pages.composer;

import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizardDataModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The interface abstract select info wizard page.
 * 
 */
public interface ISelectTplComposeInfo {
	public TemplateWizardDataModel getTemplateDataModel();
	public void setTemplate(Object o);
	public FileModelProxy[] getTargetFilesProxy();
	public FileModelProxy[] getInvalidFilesProxy();
	public IVirtualComponent getComponent();
	/**
	 * The source is set from a file but read back through getSourceFileModel as a DOM model.
	 */
	public void setSourceFileModel(IFile sourceFile);
	public IDOMModel getSourceFileModel();
}

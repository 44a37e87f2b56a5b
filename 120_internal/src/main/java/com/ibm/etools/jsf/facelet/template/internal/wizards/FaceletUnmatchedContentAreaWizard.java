/*
 * Shows a single content-area mapping page for the Facelet template used by the page model. The
 * page builds its data model from the template path read out of the page model, together with the
 * active client node. It uses this wizard's own model as the source.
 */
package com.ibm.etools.jsf.facelet.template.internal.wizards;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.jsf.facelet.template.internal.wizards.model.FaceletContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ContentAreaMappingPage;
import com.ibm.etools.webpage.template.wizards.contentareamapping.UnmatchedContentAreaWizard;
import com.ibm.etools.webpage.template.wizards.model.ContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class FaceletUnmatchedContentAreaWizard extends
		UnmatchedContentAreaWizard {
	public void addPages() {
		mappingPage = new ContentAreaMappingPage(model) {
			protected ContentMappingTemplateDataModel createDataModel(IDOMModel pageModel) {
				IPath templatePath = FaceletTemplateUtil.getTemplatePath(pageModel);
				ContentMappingTemplateDataModel newDataModel =  new FaceletContentMappingTemplateDataModel((IPath)templatePath, getActiveClientNode());
				// The source is always the wizard's model field, whatever pageModel is passed in.
				newDataModel.setSourceModel(FaceletUnmatchedContentAreaWizard.this.model);
				return newDataModel;
			}			
		};
		mappingPage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("conflict_template_wizban.gif")); //$NON-NLS-1$
		addPage(mappingPage);
	}
	private Node activeClientNode = null;
	public Node getActiveClientNode() {
		return this.activeClientNode;
	}
	public void setActiveClientNode(Node node){
		this.activeClientNode = node;
	}	
}

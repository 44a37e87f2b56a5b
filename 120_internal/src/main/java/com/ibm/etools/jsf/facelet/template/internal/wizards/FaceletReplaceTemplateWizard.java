/*
 * Builds the wizard that replaces a page's Facelet template: an optional selection page, then a
 * content-area mapping page whose data models carry the active client node. The mapping page
 * builds its data model either from a template chosen on the selection page or from the page model
 * itself, reading the template path out of it. This wizard passes itself as the selection page's
 * listener, so picking a template notifies it.
 */
package com.ibm.etools.jsf.facelet.template.internal.wizards;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.jsf.facelet.template.internal.wizards.model.FaceletContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizard;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ReplaceTemplateWizardContextAreaMappingPage;
import com.ibm.etools.webpage.template.wizards.model.ContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class FaceletReplaceTemplateWizard extends ReplaceTemplateWizard
		implements FaceletTemplateWizard {

	private FaceletSelectTemplatePage selectTemplatePage = null;

	public FaceletReplaceTemplateWizard() {
		super();
	}

	public void addPages() {
		if (getTemplate() == null) { //Add the select template page for cases that the replacing template is not specified.
			selectTemplatePage = new FaceletSelectTemplatePage(getModel(), this);
			selectTemplatePage.setImageDescriptor(
				WizardsImageDescriptorUtil.createWizbanImageDescriptor("replace_template_wizban.gif")); //$NON-NLS-1$
			selectTemplatePage.setDescription(ResourceHandler._UI_Select_a_page_template_to_replace_with_current_template__1);
			addPage(selectTemplatePage);
		}

		mappingPage = new ReplaceTemplateWizardContextAreaMappingPage(getModel()) {
			//Will be called when user selects a different page template in the first page.
			protected ContentMappingTemplateDataModel createDataModel(Object template) {
				// Reuses the current data model's source model, so switching templates keeps the
				// same page source; it is null before the first data model exists.
				IDOMModel sourceModel = (getDataModel() != null) ? getDataModel().getSourceModel() : null;
				ContentMappingTemplateDataModel newDataModel = new FaceletContentMappingTemplateDataModel((IPath)template, getActiveClientNode());
				newDataModel.setSourceModel(sourceModel);
				return newDataModel;
			}

			//Should be used in case of the replacing template is already specified (Replace from the context menu) 
			protected ContentMappingTemplateDataModel createDataModel(IDOMModel pageModel) {
				// The template path comes from the page model, but the source model is always the
				// wizard's own model rather than pageModel.
				IPath templatePath = FaceletTemplateUtil.getTemplatePath(pageModel);
				ContentMappingTemplateDataModel newDataModel =  new FaceletContentMappingTemplateDataModel((IPath)templatePath, getActiveClientNode());
				newDataModel.setSourceModel(FaceletReplaceTemplateWizard.this.getModel());
				return newDataModel;
			}
			
			/**
			 * Template paths are handled a bit differently for Facelet.
			 */

			protected void initPreviewLabels() {
				// The page label is the last segment of the template path found in the source
				// model; for example, a path ending in layout.xhtml gives layout.xhtml. The
				// template label comes from the chosen template.
				String targetPageID = FaceletTemplateUtil.getTemplatePath(getDataModel().getSourceModel()).lastSegment();
				String targetTemplateID = ApplyTplUtil.getTemplateLabel(getDataModel().getTemplate());
				initPreviewLabels(targetPageID, targetTemplateID);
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

/*
 * Drives the wizard that applies a Facelet template to a page: an optional template-selection page
 * followed by a content-area mapping page. The mapping page builds a Facelet-specific data model
 * for each chosen template, carrying the active client node. setActiveClientNode must be called
 * before addPages for that node to become the mapping page's root node.
 */
package com.ibm.etools.jsf.facelet.template.internal.wizards;

import com.ibm.etools.jsf.facelet.template.internal.wizards.model.FaceletApplyTemplateDataModel;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.wizards.applytpl.ApplyMappingPage;
import com.ibm.etools.webpage.template.wizards.applytpl.ApplyTemplateWizard;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class FaceletApplyTemplateWizard extends ApplyTemplateWizard
		implements FaceletTemplateWizard {

	private FaceletSelectTemplatePage selectTemplatePage = null;
	private ApplyMappingPage applyMappingPage = null;

	public FaceletApplyTemplateWizard(IDOMModel model) {
		super(model);
	}

	public void addPages() {
		// The selection page is added only when no template was preset. It gets a null listener,
		// so a selection reaches this wizard only through setTemplate.
		if (getTemplate() == null) { //Add the select template page for cases that the template is not specified.
			selectTemplatePage = new FaceletSelectTemplatePage(getModel(), null);
			selectTemplatePage.setImageDescriptor(
				WizardsImageDescriptorUtil.createWizbanImageDescriptor("apply_template_wizban.gif")); //$NON-NLS-1$
			selectTemplatePage.setDescription(ResourceHandler._UI_Select_a_page_template_to_apply_to_the_pages__3);
			addPage(selectTemplatePage);
		}
		applyMappingPage = new ApplyMappingPage(getModel()) {
			protected ApplyTemplateDataModel createTemplateDataModel(Object template) {
				// A re-created data model starts from the previous data model's copy model when
				// there is one, and from null otherwise.
				IDOMModel sourceModel = (getDataModel() != null) ? getDataModel().getCopyModel() : null;
				ApplyTemplateDataModel newDataModel = new FaceletApplyTemplateDataModel((IPath)template, getActiveClientNode());
				newDataModel.setSourceModel(sourceModel);
				return newDataModel;
			}
		};
		applyMappingPage.setImageDescriptor(WizardsImageDescriptorUtil.createWizbanImageDescriptor("apply_template_wizban.gif")); //$NON-NLS-1$

		if(activeClientNode != null && activeClientNode instanceof IDOMNode){
			applyMappingPage.setRootNode((IDOMNode)activeClientNode);
		}
		addPage(applyMappingPage);
		setApplyPage(applyMappingPage);
	}
	
	private Node activeClientNode = null;
	public Node getActiveClientNode() {
		return this.activeClientNode;
	}
	public void setActiveClientNode(Node node){
		this.activeClientNode = node;
	}
}

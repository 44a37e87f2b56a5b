/*
 * When the page is shown and the wizard reports unsaved changes, builds a Java bean page data node
 * for the active document. The node's type and binding name come from the wizard's data model. The
 * node is wrapped in a JSF code generation model, which is installed on this page, and the
 * wizard's dirty flag is then cleared.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JunkPropertiesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBMethodsFilter;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_Object_WizardPage;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JBResult_Object_WizardPage extends JB_Object_WizardPage {

	/**
	 * Last code generation model built by createJBPageDataNode; left unchanged if building throws.
	 */
	protected ICodeGenModel fModel;

	private AbstractJSFJavaBeanWizard fWizard = null;

	/**
	 * Constructor for JBResult_Object_WizardPage.
	 */
	public JBResult_Object_WizardPage(AbstractJSFJavaBeanWizard wizard) {
		super();
		fWizard = wizard;
		// Only this constructor marks the page as a results page.
		setIsResultsPage(true);
	}

	/**
	 * @param wizard
	 * @param model
	 */
	public JBResult_Object_WizardPage(AbstractJSFJavaBeanWizard wizard, ICodeGenModel model) {
		super(model);
		fWizard = wizard;
	}

	public void createJBPageDataNode() {
		// Nothing changed since the last build, so the current model is kept.
		if (!fWizard.isDirty()) {
			return;
		}
		
		HTMLEditDomain domain = null;
		JSFJavaBeanDataModel dataModel = fWizard.getDataModel();
		if (dataModel != null) {
			domain = dataModel.getHtmlEditDomain();
		}
		// Falls back to the active editor's domain when the data model is absent or has no domain.
		if (domain == null) {
			domain = ActionUtil.getActiveHTMLEditDomain();
		}
		
		IDOMModel model = domain.getActiveModel();

		PageDataModelAdapter adapter = (PageDataModelAdapter) model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(model.getDocument());
		IPageDataModel pModel = adapter.getPageDataModel();

		// The binding name joins the code-behind bean name and the wizard's bean name with a dot,
		// e.g. "pc_Page" and "customer" give "pc_Page.customer".
		JavaBeanPageDataNode fJBPageDataNode = new JavaBeanPageDataNode(pModel, fWizard.getDataModel().getClassName(), codeBehindBeanName + "." + fWizard.getDataModel().getBeanName()); //$NON-NLS-1$
		fJBPageDataNode.addFilter(new JunkPropertiesFilter());
		fJBPageDataNode.addFilter(new JBMethodsFilter());
		
	 	try {
	 		fModel = CodeGenModelFactory.createCodeGenModel(new JavaBeanPageDataNode[] {(JavaBeanPageDataNode)fJBPageDataNode}, fWizard.getDataModel().getJsp().getWebModel().getComponent().getProject(), "JSF", true); //$NON-NLS-1$
	 		setModel(fModel);
		} catch (Exception e) {
		}		
		// Cleared even when model creation failed, so the next showing rebuilds only after the
		// wizard marks itself dirty again.
		fWizard.setDirty(false);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			// Rebuilt before the superclass shows the page, so the page displays the current
			// model.
			createJBPageDataNode();
		}
		super.setVisible(visible);
	}
}

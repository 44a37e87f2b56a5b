/*
 * Builds the results page that shows a JavaBean result as a list. Each time the page becomes
 * visible, it turns the wizard's bean into a page data node and then into a code generation model
 * that the page displays. It reads the bean details from the wizard's data model and shares the
 * wizard's dirty flag, so the model is rebuilt only after something marks the wizard dirty again.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_List_WizardPage;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JBResult_List_WizardPage extends JB_List_WizardPage {
	protected ICodeGenModel fModel;
	/**
	 * Owning wizard; it supplies the bean data model and holds the dirty flag that decides whether
	 * the model is rebuilt.
	 */
	private JSFJavaBeanWizard fWizard = null;

	public JBResult_List_WizardPage(JSFJavaBeanWizard wizard) {
		super();
		fWizard = wizard;
		// Only this constructor marks the page as a results page; the one taking a ready model
		// leaves that setting alone.
		setIsResultsPage(true);	
	}

	public JBResult_List_WizardPage(JSFJavaBeanWizard wizard, ICodeGenModel jbModel) {
		super(jbModel);
		fWizard = wizard;
	}

	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// The parent is shown first and the model is built afterwards, so the first display
			// can happen before setModel runs.
			createJBPageDataNode();
		}
	}

	public void createJBPageDataNode() {
		// The JB page data node is only rebuilt while the wizard is dirty
		if (!fWizard.isDirty()) return;
		
		
		IDOMModel model = null;
		HTMLEditDomain domain = null;
		JSFJavaBeanDataModel dataModel = fWizard.getDataModel();
		
		if (dataModel != null) {
			domain = dataModel.getHtmlEditDomain();
		}
		
		// With no data model, or one without an edit domain, the editor that is currently active
		// is used instead.
		if (domain == null) {
			domain = ActionUtil.getActiveHTMLEditDomain();
		}


		model = domain.getActiveModel();

		PageDataModelAdapter pageDataModelAdapter = (PageDataModelAdapter) 
		model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);

		// get the code-behind bean name
		String beanName = JavaCodeBehindPlugin
		.getCodeBehindBeanName(model.getDocument()); 

		IPageDataModel pageDataModel = pageDataModelAdapter.getPageDataModel();

		// The node's id joins the code-behind bean name and the wizard's bean name with a dot, so
		// "pc" and "item" give "pc.item".
		JavaBeanPageDataNode fJBPageDataNode = new JavaBeanPageDataNode(pageDataModel, fWizard.getDataModel().getClassName(), beanName + "." + fWizard.getDataModel().getBeanName()); //$NON-NLS-1$ 

		JavaBeanPageDataNode [] selectedCandidateDataNodes = new JavaBeanPageDataNode[]{fJBPageDataNode};
		try {
			// Any failure is swallowed, so the page keeps its previous model, or none at all.
			fModel = CodeGenModelFactory.createCodeGenModel(selectedCandidateDataNodes,fWizard.getDataModel().getJsp().getWebModel().getComponent().getProject(), "JSF", true); //$NON-NLS-1$
			setModel(fModel);
		} catch (Exception e) {
			// should not do anything
		}
		// The flag is cleared even when building failed, so the next showing does not retry until
		// the wizard is marked dirty again.
		fWizard.setDirty(false);
	}
	
}

/*
 * Builds the results page that shows a JavaBean result as a single object. When the page is about
 * to become visible, it makes a page data node from the wizard's bean and page, turns that node
 * into a code generation model and hands it to the page. It shares the wizard's dirty flag with
 * the list variant, so a rebuild happens only while the wizard is marked dirty.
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
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_Object_WizardPage;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JBResult_Object_WizardPage extends JB_Object_WizardPage {
    protected ICodeGenModel fModel;

	
	/**
	 * Owning wizard, source of the bean data model and of the shared dirty flag.
	 */
	private JSFJavaBeanWizard fWizard = null;

	public JBResult_Object_WizardPage(JSFJavaBeanWizard wizard) {
		super();
		fWizard = wizard;
		// Marks the page as a results page; the constructor that takes a prepared model skips
		// this.
		setIsResultsPage(true);	
	}

	public JBResult_Object_WizardPage(JSFJavaBeanWizard wizard, ICodeGenModel jbModel) {
		super(jbModel);
		fWizard = wizard;
	}

	
	public void setVisible(boolean visible) {
		if (visible) {
			// The model is built before the parent shows the page, so the controls it shows
			// already see the new model.
			createJBPageDataNode();
		}
		super.setVisible(visible);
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
		
		if (domain == null) {
			// Falls back to the active HTML edit domain when the data model has none.
			domain = ActionUtil.getActiveHTMLEditDomain();
		}


		model = domain.getActiveModel();

		PageDataModelAdapter pageDataModelAdapter = (PageDataModelAdapter) 
		model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);

		// get the code-behind bean name
		String beanName = JavaCodeBehindPlugin
		.getCodeBehindBeanName(model.getDocument()); 

		IPageDataModel pageDataModel = pageDataModelAdapter.getPageDataModel();

		// The instance id is "<code-behind bean>.<bean name>", for example "pc" and "order" give
		// "pc.order".
		JavaBeanPageDataNode fJBPageDataNode = new JavaBeanPageDataNode(pageDataModel, fWizard.getDataModel().getClassName(), beanName + "." + fWizard.getDataModel().getBeanName()); //$NON-NLS-1$ 

		JavaBeanPageDataNode [] selectedCandidateDataNodes = new JavaBeanPageDataNode[]{fJBPageDataNode};
		try {
			// Exceptions are ignored here, which leaves fModel and the page's model as they were
			// before the call.
			fModel = CodeGenModelFactory.createCodeGenModel(selectedCandidateDataNodes,fWizard.getDataModel().getJsp().getWebModel().getComponent().getProject(), "JSF", true); //$NON-NLS-1$
			setModel(fModel);
		} catch (Exception e) {
			// should not do anything
		}
		// Runs whether or not the model was built, so later showings reuse the current model.
		fWizard.setDirty(false);
	}
	
}

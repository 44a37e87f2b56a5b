/*
 * Results page listing a JavaBean's fields. When shown while the wizard is dirty, it builds a
 * JavaBeanPageDataNode whose name is qualified by the page's code-behind bean name. It then
 * creates a code-gen model for the JSP's project, hands it to the page and clears the wizard's
 * dirty flag.
 */
package com.ibm.etools.jsf.pagecode.jsf.wizards.internal;

import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanDataModel;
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
	private AbstractJSFJavaBeanWizard fWizard = null;

	
	public JBResult_List_WizardPage( AbstractJSFJavaBeanWizard wizard ) {
		super();
		fWizard = wizard;
		// Only this constructor marks the page as a results page; the model-taking constructor
		// below does not.
		this.setIsResultsPage(true);
	}
	
	public JBResult_List_WizardPage( AbstractJSFJavaBeanWizard wizard, ICodeGenModel model) {
		super(model);
		fWizard = wizard;
	}
	
	public void setVisible(boolean visible) {
		// Here the superclass is shown first and the model is rebuilt afterwards.
		super.setVisible(visible);
		if ( visible ) { 	
			createJBPageDataNode();
		}	
	}
	
	public void createJBPageDataNode(){
		if (!fWizard.isDirty())
			return;
				
		// The wizard's edit domain is preferred, falling back to ActionUtil's active HTML edit
		// domain. The lookups below call it without a null check.
		HTMLEditDomain domain = null;
		JSFJavaBeanDataModel dataModel = fWizard.getDataModel();
		if (dataModel != null) {
			domain = dataModel.getHtmlEditDomain();
		}
		if (domain == null) {
			domain = ActionUtil.getActiveHTMLEditDomain();
		}
		IDOMModel model = domain.getActiveModel();
		PageDataModelAdapter adapter = (PageDataModelAdapter) model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);											
		
		String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(model.getDocument());
		IPageDataModel pModel = adapter.getPageDataModel();				
		// The bean name is qualified by the code-behind bean name; for example, code-behind
		// "pc_Page" and bean "result" give "pc_Page.result".
		JavaBeanPageDataNode fJBPageDataNode =
			new JavaBeanPageDataNode( pModel, fWizard.getDataModel().getClassName(),
					codeBehindBeanName + "." + fWizard.getDataModel().getBeanName() );
		JavaBeanPageDataNode[] nodes = new JavaBeanPageDataNode[1];
		nodes[0] = fJBPageDataNode;
		
		try {
			// The model is built for the project of the JSP's web component. Exceptions are
			// caught, leaving fModel as it was before.
			fModel = CodeGenModelFactory.createCodeGenModel(nodes, fWizard.getDataModel().getJsp().getWebModel().getComponent().getProject(), "JSF", true);	
	    	setModel(fModel);
		}
		catch (Exception e) { }
		// Cleared even after a failure, so no page rebuilds until the wizard is marked dirty
		// again.
		fWizard.setDirty(false);
	}
}

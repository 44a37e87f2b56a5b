/*
 * Results page of the Java bean wizard that lists the bean's properties. Each time it becomes
 * visible it checks the owning wizard's dirty flag. If the flag is set, it builds a
 * JavaBeanPageDataNode for the bean from the wizard's data model and the active page's data model,
 * turns it into a JSF code-generation model and shows it. It then clears the flag, so the model is
 * rebuilt only after the wizard marks itself dirty again.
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
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_List_WizardPage;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JBResult_List_WizardPage extends JB_List_WizardPage {
	protected ICodeGenModel fModel;
	private AbstractJSFJavaBeanWizard fWizard = null;
	
	/**
	 * Marks this page as the results page; the model is supplied later by createJBPageDataNode.
	 */
	public JBResult_List_WizardPage(AbstractJSFJavaBeanWizard wizard){
		fWizard = wizard;
		setIsResultsPage(true);
	}

	public JBResult_List_WizardPage(AbstractJSFJavaBeanWizard wizard, ICodeGenModel m){
		super(m);
		fWizard = wizard;
		
	}	
	
	public void createJBPageDataNode(){
	   if (!fWizard.isDirty()){
		   return;
	   }
		
		HTMLEditDomain domain = null;
		JSFJavaBeanDataModel dataModel = fWizard.getDataModel();
		if (dataModel != null)
			domain = dataModel.getHtmlEditDomain();
		// Uses the edit domain from the data model when present; the code below requires some
		// domain with an active model.
		if (domain==null)
			// Fall back to the active HTML edit domain
			domain = ActionUtil.getActiveHTMLEditDomain();
		
        IDOMModel model = domain.getActiveModel();
		PageDataModelAdapter pdma = (PageDataModelAdapter)model.getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(model.getDocument());
		IPageDataModel pModel = pdma.getPageDataModel();
		// The node's name is the code-behind bean name plus the bean name, e.g. "pc_Page1" and
		// "customer" give "pc_Page1.customer".
		JavaBeanPageDataNode fJBPageDataNode = new JavaBeanPageDataNode(pModel,fWizard.getDataModel().getClassName(), codeBehindBeanName + '.' +fWizard.getDataModel().getBeanName());
		fJBPageDataNode.addFilter(new JunkPropertiesFilter());
		fJBPageDataNode.addFilter(new JBMethodsFilter());
		
		JavaBeanPageDataNode[] nodes = new JavaBeanPageDataNode[1];
		nodes[0] = fJBPageDataNode;
		try {
			fModel = CodeGenModelFactory.createCodeGenModel(nodes, fWizard.getDataModel().getJsp().getWebModel().getComponent().getProject(), "JSF", true);
			 setModel(fModel);
		}
		catch (Exception ex) {
		}
		// The flag is cleared whether or not model creation succeeded.
		fWizard.setDirty(false);
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if(visible){
			createJBPageDataNode();		
		}
	}
}

/*
 * Supplies the code generation wizard for code-behind JavaBeans. getWizard returns an insert
 * wizard whose parameter object page changes when method controls appear and turns on synchronous
 * page data model initialization before it adds a method. The wizard adds no page controls of its
 * own.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedatamodel.wizards.AbstractData_WizardPage;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBCodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.InsertJB_Wizard;
import com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages.JB_Object_WizardPage;

import org.eclipse.jem.java.Method;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Composite;

public class CBJBCodeGenModelFactory extends JBCodeGenModelFactory {
	
	public class InsertCBJB_Wizard extends InsertJB_Wizard {
		
		public InsertCBJB_Wizard(ICodeGenModel model) {
			super(model);
		}
		
		public InsertCBJB_Wizard(ICodeGenModel model, String title) {
			super(model, title);
		}	
		
		protected AbstractData_WizardPage getParamObjectPage() {
			return new JB_Object_WizardPage(fModel) {
				protected boolean shouldCreateMethodControls() {
					// Method controls appear only off the results page, and then only when there
					// is no model or the model has a "beanNodes" local property.
					if (!fIsResultsPage &&
						(fModel == null || fModel.getLocalProperty("beanNodes") != null)) { //$NON-NLS-1$
						return true;
					}
					return false;
				}			
				
				protected void addMethod(Method method, IJavaBeanPageDataNode pdNode) {
					// The flag is set before delegating so the inherited addMethod runs with
					// synchronous initialization; nothing here resets it afterwards.
					PageDataModelAdapter.setSyncInitialization(true);
					super.addMethod(method, pdNode);
				}				
			};
		}		
		
		public void createPageControls(Composite pageContainer) {
			// No Additional controls needed
		}
		
	}
	
	public IWizard getWizard(ICodeGenModel model) {
		return new InsertCBJB_Wizard(model);
	}
}

/*
 * Code gen model factory for Struts form beans. It opens StrutsInsertData_Wizard for a model, and
 * offers a control for a runtime type only when CodeGenerationManager has one explicitly defined
 * for that page type and component.
 */
package com.ibm.etools.struts.pagedataview.formbean.databind;

import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.CodeGenerationManager;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsCodeGenModelFactory extends CodeGenModelFactory {
	public StrutsCodeGenModelFactory() {
		super();
	}

	public IWizard getWizard(ICodeGenModel model) {
		return new StrutsInsertData_Wizard(model);
	}

	protected boolean hasControlForType( String pageType, String runtimeType, IVirtualComponent vc ){
		
		// Types with no explicit definition get no control.
		return CodeGenerationManager.isRTExplicitlyDefined( pageType, runtimeType, vc );
	}
}

/*
 * Supplies a mappings page with no tasks of its own; the kind byte given at construction is passed
 * unchanged to the page.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.ui.wizard.WebServiceTPMappingsPage;

public class WebServiceEJBSkeletonMappingsFragment extends PageFragment {

	private Model model_;
	private byte kind_;
	private JavaWSDLParameter javaParameter_;

	public WebServiceEJBSkeletonMappingsFragment(Model model, JavaWSDLParameter javaParameter, byte kind) {
		super();
		model_ = model;
		kind_ = kind;
		javaParameter_ = javaParameter;
	}

	/**
	 * Copies share the model and parameter references and keep the same kind byte.
	 */
	public Object clone() {
		return new WebServiceEJBSkeletonMappingsFragment(model_, javaParameter_, kind_);
	}

	/**
	 * A plain NullWizardTaskFactory is returned; WSWSDLEJBWASv5TPType supplies the mappings task
	 * factory through the BooleanFragment that wraps this fragment.
	 */
	public WizardTaskFactory getTaskFactory() {
		return new NullWizardTaskFactory();
	}

	public TaskWizardPage createPage() {
		return new WebServiceTPMappingsPage(javaParameter_, kind_);
	}
}

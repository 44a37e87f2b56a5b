/*
 * Supplies one wizard page for configuring a skeleton EJB generated from WSDL, along with the task
 * that runs on arrival at that page. The constructor stores a model, a Java/WSDL parameter object
 * and a parser. The arrival task, the clone and the page all reuse these same references, so
 * values the tasks set on the parameter object are seen by the page.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wsil.WebServicesParserExt;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForWSDL2SkeletonEJBTask;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ejb.ui.task.WSDLEJBConfigArrivalTask;

/**
 * Wizard fragment of the skeleton EJB TP subtree wizard.
 */
public class WebServiceEJBSkeletonTPConfigFragment extends PageFragment {

	/**
	 * Model of the element actually edited.
	 */
	Model model_;

	/**
	 * Java/WSDL parameters.
	 */
	JavaWSDLParameter javaParameter_;

	/**
	 * WSDL parser.
	 */
	WebServicesParserExt parser_;

	/**
	 * Instantiates a new fragment object
	 * @param model_ Model of the element actually edited.
	 * @param javaParameter_ Java/WSDL parameters.
	 * @param parser_ WSDL parser.
	 */
	public WebServiceEJBSkeletonTPConfigFragment(Model model_, JavaWSDLParameter javaParameter_, WebServicesParserExt parser_) {
		super();
		this.model_ = model_;
		this.javaParameter_ = javaParameter_;
		this.parser_ = parser_;
	}

	/**
	 * The clone gets the same three references, not copies, so it shares state with this fragment.
	 */
	public Object clone() {
		return new WebServiceEJBSkeletonTPConfigFragment(model_, javaParameter_, parser_);
	}

	public WizardTaskFactory getTaskFactory() {
		return new NullWizardTaskFactory() {
			public Task createArrivalTask() {
				// The defaults task is added ahead of the configuration arrival task, and both act
				// on the same model and parameters.
				MultiTask t = new MultiTask(WebServiceWasCreationEJBUIPlugin
						.getMessage("%TASK_LABEL_WPS_MAPPINGS"), WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WPS_MAPPINGS"));
				t.add(new DefaultsForWSDL2SkeletonEJBTask(javaParameter_, model_));
				t.add(new WSDLEJBConfigArrivalTask(model_, javaParameter_, parser_));
				return t;
			}
		};
	}

	public TaskWizardPage createPage() {
		// The page receives only the parameter object; the model and parser are used only by the
		// arrival tasks.
		return new WebServiceEJBSkeletonTPConfigPage(javaParameter_);
	}

}

/*
 * Supplies the wizard page and the three task lists for the sample step of the client wizard. The
 * page from createPage and the task added last to the finish list share one scenario context, so
 * settings held there on the page reach sample generation. Each factory method builds a new
 * MultiTask, adds its tasks in a fixed order and binds the list to the same model. The departure
 * and finish lists also read the web service element from that model while they are being built,
 * to decide what to add.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.command.common.BuildProjectTask;
import com.ibm.etools.webservice.consumption.command.common.CopySoapJarCommand;
import com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand;
import com.ibm.etools.webservice.consumption.common.SampleServerDefaultingTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.sampleapp.command.JavaBeanToSamplePassiveTask;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.sample.SampleGenerationDelegateTask;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.context.ScenarioContext;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.internal.context.PersistentScenarioContext;

public class WebServiceSampleFragment extends PageFragment
{
	public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";

	/**
	 * Model bound to every task list the factory builds, and read while the departure and finish
	 * lists are built.
	 */
	Model model_;
	/**
	 * The same object goes to the page and to the sample generation task, so both see one context.
	 */
	ScenarioContext scenarioContext_;

	/**
	 * Without a context from the caller, a new persistent scenario context is started.
	 */
	public WebServiceSampleFragment(Model model)
	{
		super();
		model_ = model;
		scenarioContext_ = new PersistentScenarioContext();
	}

	public WebServiceSampleFragment(Model model, ScenarioContext scenarioContext)
	{
		super();
		model_ = model;
		scenarioContext_ = scenarioContext;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		return new WebServiceSampleFragment(model_);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.consumption.ui.wizard.PageFragment#getTaskFactory()
	 */
	public WizardTaskFactory getTaskFactory()
	{
		return new NullWizardTaskFactory()
		{
			public Task createArrivalTask()
			{
				MultiTask result = new MultiTask( WebServiceConsumptionSOAPUIPlugin.getMessage( "%TASK_LABEL_WPS_SAMPLE" ), WebServiceConsumptionSOAPUIPlugin.getMessage( "%TASK_DESC_WPS_SAMPLE" ));
				// Both tasks go into the arrival list, the passive sample task ahead of the server
				// defaulting task.
				result.add( new JavaBeanToSamplePassiveTask() );
				result.add( new SampleServerDefaultingTask() );
				result.setModel( model_ );
				return result;
			}

			public Task createDepartureTask()
			{
				MultiTask result = new MultiTask( WebServiceConsumptionSOAPUIPlugin.getMessage( "%TASK_LABEL_WPA_SAMPLE" ), WebServiceConsumptionSOAPUIPlugin.getMessage( "%TASK_DESC_WPA_SAMPLE" ));
				result.add( new ServerDeployableConfigurationCommand(false) );
				// Checked each time the departure list is built, so the SOAP jar copy is added
				// only if proxy code generation is enabled in the model at that moment.
				if (WebServiceElement.getWebServiceElement(model_).isProxyCodegenEnabled()) {
					result.add( new CopySoapJarCommand(true) );
				}
				result.setModel( model_ );
				return result;
			}

			public Task createFinishTask()
			{
				MultiTask result = new MultiTask( WebServiceConsumptionSOAPUIPlugin.getMessage( "%TASK_LABEL_WPA_SAMPLE" ), WebServiceConsumptionSOAPUIPlugin.getMessage( "%TASK_DESC_WPA_SAMPLE" ));
				WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(model_);
				// The sample project build is added ahead of sample generation, and the project is
				// taken from the model as it stands when this list is built.
				result.add( new BuildProjectTask( webServiceElement.getSampleProject(), true ) );
				result.add( new SampleGenerationDelegateTask(scenarioContext_) );
				result.setModel( model_ );
				return result;
			}
		};
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.consumption.ui.wizard.PageFragment#createPage()
	 */
	public TaskWizardPage createPage()
	{
		return new WebServiceSamplePage(scenarioContext_);
	}

}

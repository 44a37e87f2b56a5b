/*
 * Supplies one wizard step. createPage builds the page around the shared JavaWSDLParameter, and
 * getTaskFactory yields arrival and departure tasks that run against the shared Model. The same
 * two objects are handed to every page, task and clone built here, so all of them see one state.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.command.common.ServerDeployableConfigurationCommand;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.creation.ui.task.CheckWSEditorTask;
import com.ibm.etools.webservice.was.creation.ui.task.DefaultsForServerJavaWSDLTask;

public class WebServiceTPEJBClassFragment extends PageFragment {
    /**
     * Passed to every task the factory builds and to each clone.
     */
    Model model_;
    
    JavaWSDLParameter javaParameter_;
    
    public WebServiceTPEJBClassFragment(Model model, JavaWSDLParameter javaParameter){
        super();
        model_ = model;
        javaParameter_ = javaParameter;
    }

	/**
	 * The clone gets the same Model and parameter references, not copies, so edits made through
	 * either fragment affect both.
	 */
	public Object clone() {  
		return new WebServiceTPEJBClassFragment(model_, javaParameter_);
	}
	
    public WizardTaskFactory getTaskFactory() {
        return new NullWizardTaskFactory(){
            // Arrival work is one MultiTask that holds the editor check and then the server
            // deployable configuration command, added in that order.
            public Task createArrivalTask(){
                MultiTask task = new MultiTask(com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WSEJB_CLASS"), com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WSEJB_CLASS"));
                task.setModel(model_);
                task.add(new CheckWSEditorTask(true, model_));
                task.add(new ServerDeployableConfigurationCommand());
                return task;
            }
       
            // Departure work holds a single DefaultsForServerJavaWSDLTask built from the shared
            // parameter and model, with byte 1 as its last argument.
            public Task createDepartureTask() {
                MultiTask task = new MultiTask(com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WSEJB_CLASS"), com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WSEJB_CLASS"));
                task.setModel(model_);
                task.add(new DefaultsForServerJavaWSDLTask(javaParameter_, model_, (byte) 1));
                return task;
            }        
        };
    }
    
	/**
	 * Each call builds a new page bound to the shared parameter.
	 */
	public TaskWizardPage createPage() {
		return new WebServiceTPEJBClassPage(javaParameter_);
	}  
}

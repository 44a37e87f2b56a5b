package com.ibm.etools.webservice.consumption.ui.wizard.beans;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToFileCommand;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToHTTPProxyCommand;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToSOAPProxyCommand;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToSkeletonCommand;
import com.ibm.etools.webservice.consumption.beans.emitters.ISDModelToXSDBeansTask;
import com.ibm.etools.webservice.consumption.beans.emitters.JavaToWSDLCommand;
import com.ibm.etools.webservice.consumption.beans.emitters.SaveWSDLFilesTask;
import com.ibm.etools.webservice.consumption.beans.models.CloneISDModelTask;
import com.ibm.etools.webservice.consumption.beans.models.MergeISDModelTask;
import com.ibm.etools.webservice.consumption.beans.models.SetWrapperTypeDeserializersTask;
import com.ibm.etools.webservice.consumption.beans.models.UpdateClientJavaTypesTask;
import com.ibm.etools.webservice.consumption.beans.models.UpdateDeploymentMapsTask;
import com.ibm.etools.webservice.consumption.beans.models.UpdateServerJavaTypesTask;
import com.ibm.etools.webservice.consumption.beans.models.WebServiceMappingsNextTask;
import com.ibm.etools.webservice.consumption.beans.models.WebServiceSkeletonMappingsNextTask;
import com.ibm.etools.webservice.consumption.command.common.AddSoapJarsToProjectClasspath;
import com.ibm.etools.webservice.consumption.command.common.DeployCommand;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceAbstractTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * Builds the tasks run around the bean mappings page.
 * Modes: 0 and 4 are provider scenarios, 1 and 3 skeleton scenarios, 2 the client scenario.
 */

public class WebServiceBeanMappingsTaskFactory extends WebServiceAbstractTaskFactory {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	/**
	 * Picks the task list for every phase. A value outside 0 to 4 matches no case, so each phase
	 * gets an empty MultiTask that still carries its label and model.
	 */
	private byte mode_;
	private Model model_;

	public WebServiceBeanMappingsTaskFactory(byte mode, Model model) {
		mode_ = mode;
		model_ = model;
	}

	/**
	 * Only the provider modes 0 and 4 do work on arrival. Modes 1, 2 and 3 get an empty task.
	 */
	public Task createArrivalTask() {
		MultiTask task =
			new MultiTask(
				getMessage("%TASK_LABEL_WPS_MAPPINGS"),
				getMessage("%TASK_DESC_WPS_MAPPINGS"));
		task.setModel(model_);

		switch (mode_) {
			case 1 :
			case 2 :
			case 3 :
				break;
			case 0 :
			// The steps are added in this order: deployment maps are refreshed before the merge,
			// and the merge comes before the deserializers are set.
			case 4 :
				// update proxy model to use most recent WSDL
				task.add(new UpdateDeploymentMapsTask());
				// merge the latest wsdl model into the server model
				task.add(new MergeISDModelTask());
				// set the wrapper type deserializers
				task.add(new SetWrapperTypeDeserializersTask());
				break;
		}

		return task;
	}
	public Task createDepartureTask() {
		MultiTask task =
			new MultiTask(
				getMessage("%TASK_LABEL_WPS_MAPPINGS"),
				getMessage("%TASK_DESC_WPS_MAPPINGS"));
		task.setModel(model_);

		switch (mode_) {

			// The client passes 1 to WebServiceMappingsNextTask, while the provider modes 0 and 4
			// pass 0.
			case 2 :
				// compute the java beans to xsd type mappings
				task.add(new UpdateClientJavaTypesTask());
				// add the bean mappings fragment
				task.add(new WebServiceMappingsNextTask((byte) 1));
				break;
			case 0 :
				// compute the java beans to qname type mappings
				task.add(new UpdateServerJavaTypesTask());
				// add the bean mappings fragment
				task.add(new WebServiceMappingsNextTask((byte) 0));
				// invoke java2wsdl to create the wsdl
				task.add(new JavaToWSDLCommand((byte) 0));
				break;
			// This case differs from mode 0 only in the JavaToWSDLCommand argument, 1 instead of
			// 0.
			case 4 :
				// compute the java beans to qname type mappings
				task.add(new UpdateServerJavaTypesTask());
				// add the bean mappings fragment
				task.add(new WebServiceMappingsNextTask((byte) 0));
				// invoke java2wsdl to create the wsdl
				task.add(new JavaToWSDLCommand((byte) 1));
				break;
			// The clone is added after the type update, so the copy kept for undoing mappings
			// follows the updated types.
			case 1 :
			case 3 :
				// update the java bean types
				task.add(new UpdateServerJavaTypesTask());
				// copy our isd model for undo mappings support
				task.add(new CloneISDModelTask());
				// add the skeleton mappings fragment
				task.add(new WebServiceSkeletonMappingsNextTask());
				break;
		}

		return task;
	}
	public Task createFinishTask() {
		MultiTask task =
			new MultiTask(
				getMessage("%TASK_LABEL_WPA_MAPPINGS"),
				getMessage("%TASK_DESC_WPA_MAPPINGS"));
		task.setModel(model_);

		switch (mode_) {

			// The client writes its mapping file under "rel_client_isd" with false. Skeleton modes
			// use "rel_server_isd" with true.
			case 2 :
				task.add(new AddSoapJarsToProjectClasspath());
				// generate client proxy source
				task.add(new ISDModelToSOAPProxyCommand());
				// generate http proxy source
				task.add(new ISDModelToHTTPProxyCommand());
				// generate the client java to xsd mapping file
				task.add(new ISDModelToXSDBeansTask("rel_client_isd", false));
				break;
			// The WSDL is saved and the ISD file written before DeployCommand is added.
			case 0 :
			case 4 :
				// save the wsdl
				task.add(new SaveWSDLFilesTask());
				task.add(new ISDModelToFileCommand());
				// deploy web service
				task.add(new DeployCommand());
				break;
			case 1 :
			case 3 :
				// create service-impl bean
				task.add(
					new ISDModelToSkeletonCommand(mode_ == 3));
				task.add(new ISDModelToFileCommand());
				// deploy web service
				task.add(new DeployCommand());
				// generate the server java to xsd mapping file
				task.add(new ISDModelToXSDBeansTask("rel_server_isd", true));
				break;
		}

		return task;
	}
	/**
	 * No mode has cancel work, so this always returns null.
	 */
	public Task createCancelTask() {
		return null;
	}
}

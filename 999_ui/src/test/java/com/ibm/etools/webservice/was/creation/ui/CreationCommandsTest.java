/*
 * Checks the status that two creation commands return when called with a null argument.
 * CreateTempDeploymentFilesCommand refuses when no Java-to-WSDL options are set, reporting
 * severity 4 and a fixed message. DeleteSoapBindingImplTask, given a new, empty JavaWSDLParameter,
 * returns severity 0.
 */
package com.ibm.etools.webservice.was.creation.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.env.common.Status;
import com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand;
import com.ibm.etools.webservice.was.creation.ui.task.DeleteSoapBindingImplTask;
import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter;

/**
 * The creation commands' checks before they touch the workspace.
 */
public class CreationCommandsTest {

	@Test
	public void tempDeploymentFilesNeedTheJavaWsdlOptions() {
		// A new command has no Java-to-WSDL options, so execute stops at that check.
		Status status = new CreateTempDeploymentFilesCommand().execute(null);
		assertEquals(4, status.getSeverity());
		assertEquals("The Java to WSDL options are not set.", status.getMessage()); //$NON-NLS-1$
	}

	@Test
	public void nothingToDeleteWhenNoSoapBindingImplWasGenerated() {
		DeleteSoapBindingImplTask task = new DeleteSoapBindingImplTask();
		task.setJavaWSDLParam(new JavaWSDLParameter());
		assertEquals("Delete the SOAP binding implementation", task.getName()); //$NON-NLS-1$
		// With an empty parameter, the task finds nothing generated to delete.
		assertEquals(0, task.execute(null).getSeverity());
	}
}

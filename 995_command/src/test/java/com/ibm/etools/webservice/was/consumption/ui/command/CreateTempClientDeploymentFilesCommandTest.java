package com.ibm.etools.webservice.was.consumption.ui.command;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.env.common.Status;
import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter;

public class CreateTempClientDeploymentFilesCommandTest {

	/** The command refuses to run before the wizard has handed it the emitter options and the client project. */
	@Test
	public void refusesWithoutEmitterOptionsOrProject() {
		CreateTempClientDeploymentFilesCommand command = new CreateTempClientDeploymentFilesCommand();
		Status status = command.execute(null);
		assertEquals(Status.ERROR, status.getSeverity());
		assertEquals("The Java2WSDL emitter options are not set.", status.getMessage());

		command.setJavaWSDLParam(new JavaWSDLParameter());
		status = command.execute(null);
		assertEquals(Status.ERROR, status.getSeverity());
		assertEquals("The client project cannot be found.", status.getMessage());
	}
}

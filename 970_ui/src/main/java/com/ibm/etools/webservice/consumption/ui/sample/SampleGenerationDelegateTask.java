/*
 * Chooses one of three sample generators from the scenario context and runs it as a subtask: the
 * web service sample comes first, then the web tooling JSP sample, and the test client is used
 * when neither is selected.
 */
package com.ibm.etools.webservice.consumption.ui.sample;

import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.consumption.sampleapp.command.JavaBeanToSampleActiveTask;
import com.ibm.etools.webservice.consumption.utc.tasks.UniversalTestClientActiveTask;
import com.ibm.etools.webservice.context.ScenarioContext;

import java.io.OutputStream;

public class SampleGenerationDelegateTask extends ResourceTask {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	private static String LABEL = "JSPGenerationTask";
	private static String DESCRIPTION = "Run the JSP Generation";
	private ScenarioContext scenarioContext_;

	public SampleGenerationDelegateTask(ScenarioContext context) {
		super(LABEL, DESCRIPTION);
		scenarioContext_ = context;
	}

	/**
	 * Exactly one task runs; when both sample flags are set, the web service sample wins because
	 * it is checked first.
	 */
	public void execute() {
		if (scenarioContext_.isWebServiceSampleSelected()) {
			executeTask(new JavaBeanToSampleActiveTask());
		} else if (scenarioContext_.isWebToolingSampleSelected()) {
			executeTask(new JSPGenerationTask());
		} else {
			executeTask(new UniversalTestClientActiveTask());
		}
	}

	public void writeCommandLine(OutputStream out) {
	}

	public boolean hasCommandLine() {
		return false;
	}

}

package com.ibm.etools.j2ee.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * An Ant task with a failOnError attribute: when it is true (the default) an error ends the build
 * with a BuildException, otherwise the error is logged and the task goes on.
 */
public abstract class FailOnErrorTask extends Task {

	protected boolean failOnError = true;

	public boolean isFailOnError() {
		return failOnError;
	}

	public void setFailOnError(boolean value) {
		failOnError = value;
	}

	protected void handleError(String message) throws BuildException {
		handleError(message, null);
	}

	protected void handleError(String message, Throwable cause) throws BuildException {
		if (failOnError) {
			throw cause == null ? new BuildException(message) : new BuildException(message, cause);
		}
		log(message, Project.MSG_ERR);
	}
}

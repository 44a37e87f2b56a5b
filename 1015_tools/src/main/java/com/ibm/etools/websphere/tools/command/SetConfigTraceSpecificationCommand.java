package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/**
 * You must first call execute() to run the command before calling undo() to
 * undo the command.
 */

public class SetConfigTraceSpecificationCommand extends ConfigurationCommand {
	/**
	 * This property is a String representing the copyright for this class.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	//The new spec.
	protected String traceSpecification;
	//The old spec.
	protected String oldTraceSpecification;

	/**
	 * Construct a new SetConfigTraceSpecificationCommand object
	 * Parameters: configuration - the Server Configuration in the Editor
	 * 			   traceSpecification (String) to set to
	 */
	public SetConfigTraceSpecificationCommand(
		ServerConfiguration configuration,
		String traceSpecification) {
		super(configuration);
		this.traceSpecification = traceSpecification;
	}
	/**
	 * Executes the command.
	 *
	 * @return true if successful, false otherwise
	 */
	public boolean execute() {
		// The old specification is read before it is replaced, because undo() depends on it.
		oldTraceSpecification = config.getTraceSpecification();
		config.setTraceSpecification(traceSpecification);
		return true;
	}

	/**
	 * Gets the description of this command.
	 *
	 * @return the description of this command
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr(
			"L-SetConfigTraceSpecificationCommandDescription");
	}

	/**
	 * Gets the label of this command.
	 *
	 * @return the label of this command
	 */
	public String getLabel() {
		String label;
		// A null specification cannot be shown, so the plain label is used. Otherwise the
		// specification text is inserted.
		if (traceSpecification == null)
			label =
				WebSpherePlugin.getResourceStr(
					"L-SetConfigTraceSpecificationCommandLabel");
		else
			label =
				WebSpherePlugin.getResourceStr(
					"L-SetConfigTraceSpecificationCommandLabel",
					traceSpecification.toString());
		return label;
	}

	/**
	 * Undo the trace specification change done by execute()
	 */
	public void undo() {
		// This puts back the specification saved by execute(). It is null if execute() was never
		// called.
		config.setTraceSpecification(oldTraceSpecification);
	}

}

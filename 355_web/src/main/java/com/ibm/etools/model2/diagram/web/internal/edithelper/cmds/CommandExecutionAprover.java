package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

/**
 * A go/no-go flag shared by the commands of one diagram edit: an earlier command (e.g. one that asks
 * the user) sets it, and the later ones run their change only when it says to proceed.
 */
public class CommandExecutionAprover {
	private boolean proceed;

	public CommandExecutionAprover() {
		this(false);
	}

	public CommandExecutionAprover(boolean proceed) {
		this.proceed = proceed;
	}

	public boolean isProceed() {
		return proceed;
	}

	public void setProceed(boolean proceed) {
		this.proceed = proceed;
	}
}

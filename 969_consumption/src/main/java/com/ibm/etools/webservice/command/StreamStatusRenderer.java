package com.ibm.etools.webservice.command;

import java.io.PrintStream;

import org.eclipse.core.runtime.IStatus;

/**
 * Renders statuses on the console of a command-line application: errors on standard error, warnings
 * and information on standard output; an OK status or one without a message prints nothing. A
 * multi-status is rendered as its children.
 */
public class StreamStatusRenderer implements StatusRenderer {

	private PrintStream out_;
	private PrintStream err_;

	public StreamStatusRenderer() {
		this(System.out, System.err);
	}

	public StreamStatusRenderer(PrintStream out, PrintStream err) {
		out_ = out;
		err_ = err;
	}

	public void render(IStatus status) {
		if (status == null)
			return;
		if (status.isMultiStatus() && status.getChildren().length > 0) {
			IStatus[] children = status.getChildren();
			for (int i = 0; i < children.length; i++)
				render(children[i]);
			return;
		}
		String message = status.getMessage();
		if (status.getSeverity() != IStatus.OK && message != null && message.length() > 0) {
			if (status.getSeverity() == IStatus.ERROR)
				err_.println(message);
			else
				out_.println(message);
		}
	}
}

package com.ibm.etools.webservice.command;

import java.io.PrintStream;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Progress of a command-line application: the names of the task and its subtasks are printed, one a
 * line, on standard output.
 */
public class StreamProgressMonitor extends NullProgressMonitor {

	private PrintStream out_;

	public StreamProgressMonitor() {
		this(System.out);
	}

	public StreamProgressMonitor(PrintStream out) {
		out_ = out;
	}

	public void beginTask(String name, int totalWork) {
		print(name);
	}

	public void setTaskName(String name) {
		print(name);
	}

	public void subTask(String name) {
		print(name);
	}

	private void print(String name) {
		if (name != null && name.length() > 0)
			out_.println(name);
	}
}

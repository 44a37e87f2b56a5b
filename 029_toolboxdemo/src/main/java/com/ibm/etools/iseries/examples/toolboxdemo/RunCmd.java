package com.ibm.etools.iseries.examples.toolboxdemo;

import java.awt.TextField;

import javax.swing.JTextArea;

import com.ibm.as400.access.JavaApplicationCall;

/**
 * Runs a prepared Java application call on its own thread, so the window stays responsive, and
 * reports how it ended in the output area and the status field.
 */
public class RunCmd extends Thread
{
	private final JavaApplicationCall call;
	private final JTextArea out;
	private final TextField status;

	public RunCmd(JavaApplicationCall call, JTextArea out, TextField status)
	{
		this.call = call;
		this.out = out;
		this.status = status;
	}

	public void run()
	{
		try
		{
			boolean ok = call.run();
			out.append(ok ? "=> program ended\n" : "=> program failed\n");
			status.setText(ok ? "Idle" : "Program failed");
		}
		catch (Exception e)
		{
			out.append("Exception: " + e + "\n");
			status.setText("Idle");
		}
	}
}

/*
 * Launches a remote shell from the command line: main takes a working directory and an invocation,
 * then the constructor builds the shell thread and starts its input handler and the thread.
 */
package com.ibm.etools.iseries.core.server.rmtshell;

public class RmtShellServer 
{

	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";		
	
	private RmtShellThread _cmdThread;
	private RmtShellInputHandler _inputHandler;
	
	public static void main(String[] args)
	{
		
		try {
			// Any argument count other than two only prints the usage line.
			switch (args.length) {
			case 2:					
				new RmtShellServer(args[0], args[1]);
					break;
				default:
					System.out.println("Parameters: host inPort outPort errPort pwd cmd");
					break;
			}
			
		} catch (Exception e) {
		}
		
	}
	

	public RmtShellServer(String cwd, String invocation)
	{

		try {
			
			// The constructor already starts the process and its output handlers.
			_cmdThread = new RmtShellThread(cwd, invocation);
			_inputHandler = new RmtShellInputHandler(_cmdThread);
			_inputHandler.start();
			_cmdThread.start();
			
		} catch (Exception exc) {
			exc.printStackTrace();
		}

	}

	

}

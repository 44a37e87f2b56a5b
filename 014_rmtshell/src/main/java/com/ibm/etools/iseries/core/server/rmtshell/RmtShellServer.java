package com.ibm.etools.iseries.core.server.rmtshell;

/**
 * Server class that handles remote shell commands on an iSeries server.
 * Can be called using arguments from the command line.
 */
public class RmtShellServer
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2003  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * RmtShellInputHandler object responsible for input from the user.
	 */
	private RmtShellInputHandler _inputHandler;
	
	/**
	 * RmtShellThread object responsible for running commands asynchronously.
	 */
	private RmtShellThread _cmdThread;
		
	/**
	 * The main method called when starting this server.
	 */
	public static void main(String args[])
	{
		try
		{
			String invocation = null;
			// Two arguments use the default encoding. Any other count prints usage and exits
			// without starting threads.
			switch (args.length)
		    {
		    case 2:
		        new RmtShellServer(args[0], args[1], null);
				break;
			case 3:
				new RmtShellServer(args[0], args[1], args[2]);
				break;	
			default:
				System.out.println("Parameters: <working_dir> <command> <encoding>"); //$NON-NLS-1$
				break;
			}
		}
		catch (Exception e)
		{
		}
	}
	
    /**
     * Creates and starts the command thread and the input handler.
     * @param workingDir the current working directory.
     * @param command the command to run.
     * @param encoding the encoding used to read the command output.
     */
	public RmtShellServer(String workingDir, String command, String encoding)
	{
		try
		{
		    // Output is decoded as Cp037 when no encoding is given.
		    if (encoding == null)
		    {
		        encoding = "Cp037"; //$NON-NLS-1$
		    }
		    _cmdThread = new RmtShellThread(workingDir, command, encoding);
		    _inputHandler = new RmtShellInputHandler(_cmdThread);
	       
	       // The input handler starts first so user lines can reach the shell while RmtShellThread
	       // is still starting its loop.
	       _inputHandler.start();
			
		    _cmdThread.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

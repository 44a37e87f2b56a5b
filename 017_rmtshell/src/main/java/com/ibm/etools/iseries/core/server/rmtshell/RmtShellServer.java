/*
 * Starts a remote shell session from the command line: it picks the encoding, builds the command
 * thread, which launches the process and its output handlers, and the standard-input handler, then
 * starts both threads.
 */
package com.ibm.etools.iseries.core.server.rmtshell;

/**
 * The entry point of the QSH Server. It starts the command thread and
 * the handler that forwards standard input to it.
 */

public class RmtShellServer
{
    public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved."; 

    private RmtShellThread _cmdThread = null;
    private RmtShellInputHandler _inputHandler = null;

    
    public static void main(String[] args)
    {
        try
        {
            // Two arguments leave the encoding to the constructor's default; any count other than
            // two or three only prints the usage line.
            switch (args.length)
            {
                case 2:
                    new RmtShellServer(args[0], args[1], null);
                    break;
                case 3:
                    new RmtShellServer(args[0], args[1], args[2]);
                    break;
                default:
                    System.out.println("Parameters: <working_dir> <command> <encoding>");
                    break;
            }
        }
        catch (Exception e)
        { }
        
    }
       
    public RmtShellServer(String cwd, String invocation, String encoding)
    {
        try
        {
            // Without an encoding argument, the EBCDIC code page Cp037 is used to decode the
            // process output.
            if (encoding == null)
            {
                encoding = "Cp037";
            }

            _cmdThread = new RmtShellThread(cwd, invocation, encoding);
            _inputHandler = new RmtShellInputHandler(_cmdThread);
               
            // The input handler reads System.in only after its first 200 ms sleep; the command
            // thread then waits for both output handlers to finish and exits the JVM.
            _inputHandler.start();
            _cmdThread.start();
        }
        catch (Exception e)
        { 
            e.printStackTrace();
        }
    }

}

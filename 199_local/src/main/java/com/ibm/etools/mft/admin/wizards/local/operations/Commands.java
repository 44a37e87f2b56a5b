/*
 * Runs an external command on its own thread. run starts the process with Runtime.exec, reads its
 * output and error streams at the same time through two EouStreamReader threads, then waits for
 * the process to exit and keeps the exit code. A caller starts the thread, waits for it to end,
 * and then reads getStdOutput, getStdError and hasFailed. Only run writes those fields.
 */
package com.ibm.etools.mft.admin.wizards.local.operations;

import java.io.InputStream;

public class Commands extends Thread {

    public static final String copyright =
        "Licensed Material -"
            +" Property of IBM 5724-E11, 5724-E26"
            +" (c)Copyright IBM Corp. 2002, 2003"
            +" - All Rights Reserved."
            +" US Government Users Restricted Rights -"
            +" Use,duplication or disclosure restricted"
            +" by GSA ADP Schedule Contract with IBM Corp.";

    protected String cmd;
    /**
     * Program and arguments for Runtime.exec. The single-string constructor wraps its string in a
     * one-element array, so the whole string is the program name and is not split on spaces.
     */
    protected String[] cmd2;
    /**
     * Stays 0 until run ends. It becomes -1 when the process cannot be started, and otherwise the
     * process exit value.
     */
    protected int result = 0;
    protected boolean db2Command;
    protected String stdOut = "";
    protected String stdErr = "";

    protected final boolean execMethod = true;

    /*
     * Create a new "cmd thread" which runs the chosen command in the background
     */

    public Commands(String cmd1, boolean flag) {
        cmd2 = new String[] { cmd1 };
        db2Command = flag;

    }

    public Commands(String[] cmd2In, boolean flag) {
        cmd2 = cmd2In;
        db2Command = flag;

    }

    public String getStdOutput() {
        return stdOut;
    }

    /*
     * Returns the standard error captured from the command.
     */
    public String getStdError() {

        return stdErr;
    }

    /**
     * Returns whether the command ended with a non-zero result.
     */
    public boolean hasFailed() {
        return (result != 0);
    }

    public void run() {
        if (execMethod) {
            Runtime rt = Runtime.getRuntime();
            Process process;
            try {
                // A start failure is stored as result -1 with the exception text in stdErr, so
                // hasFailed reports it.
                process = rt.exec(cmd2);
            } catch (Throwable t2) {
                result = -1;
                stdErr = t2.toString();
                return;
            }
            
            InputStream istream = process.getInputStream();
            InputStream estream = process.getErrorStream();
            EouStreamReader instream = new EouStreamReader(istream, db2Command);
            EouStreamReader enstream = new EouStreamReader(estream, db2Command);
            // Both streams are read at once so the process does not stall on a full pipe while the
            // other stream is being read.
            instream.start(); // Start gathering stdOut
            enstream.start(); // Start gathering stdErr
            // Polls every 100 ms until both readers report complete.
            while (!instream.isComplete() || !enstream.isComplete()) {
                try {
                    Thread.currentThread().yield();
                    Thread.sleep(100);
                } catch (InterruptedException e) { // empty, we'll loop anyway
                }
            }
            stdOut = instream.getText();
            stdErr = enstream.getText();

            // waitFor is retried after each interrupt, so exitValue is called only once the
            // process has ended.
            boolean flag = true;
            while (flag) {
                try {
                    process.waitFor();
                    flag = false;
                } catch (InterruptedException ie) { // eat the error
                }
            }
            result = process.exitValue();
        }
    } // end run()  

}

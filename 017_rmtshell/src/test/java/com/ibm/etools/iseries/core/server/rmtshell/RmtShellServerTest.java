/*
 * Runs RmtShellServer's main in a child JVM with the test classpath, a working directory and a
 * command. Its standard error is merged into standard output. A daemon thread copies every byte
 * the child prints into output, which awaitOutput polls for up to 20 seconds. type writes one line
 * to the child's standard input. exitServer sends "exit" and requires the child to end within 20
 * seconds with exit code 0. The usage test instead calls main in-process and captures System.out.
 */
package com.ibm.etools.iseries.core.server.rmtshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs RmtShellServer's main in a child JVM; the server starts /bin/qsh, where .ci/install puts the
 * QShell stand-in (qsh-standin/qsh).
 */
public class RmtShellServerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Process server;
    /**
     * The reader thread appends to this buffer while the test thread searches it. StringBuffer's
     * synchronized methods allow both at once.
     */
    private final StringBuffer output = new StringBuffer();

    private void start(File dir, String command) throws Exception
    {
        // The child uses the same Java installation as the test runner.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
            RmtShellServer.class.getName(), dir.getPath(), command);
        // With stderr merged, error lines also reach output. The child also never stalls on an
        // unread error pipe.
        pb.redirectErrorStream(true);
        server = pb.start();
        final InputStream in = server.getInputStream();
        Thread reader = new Thread() {
            public void run() {
                try {
                    int c;
                    // Each byte becomes one char, so only single-byte text can be matched reliably
                    // by awaitOutput.
                    while ((c = in.read()) != -1)
                        output.append((char) c);
                } catch (Exception e) {
                }
            }
        };
        // As a daemon thread, the reader can't keep the test JVM alive while it is still blocked
        // on the child's stream.
        reader.setDaemon(true);
        reader.start();
    }

    private void type(String line) throws Exception
    {
        OutputStream stdin = server.getOutputStream();
        // Each line ends in a newline and is flushed at once, so the server gets it without
        // waiting for more input.
        stdin.write((line + "\n").getBytes("UTF-8"));
        stdin.flush();
    }

    private void awaitOutput(String text) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (output.indexOf(text) < 0 && System.currentTimeMillis() < end)
            Thread.sleep(50);
        // Once the deadline passes without the text, the failure message shows the whole captured
        // output.
        assertTrue("expected \"" + text + "\" in: " + output, output.indexOf(text) >= 0);
    }

    private void exitServer() throws Exception
    {
        type("exit");
        boolean ended = server.waitFor(20, TimeUnit.SECONDS);
        // The child is killed so it can't outlive the test, and the assertion then still fails.
        if (!ended)
            server.destroyForcibly();
        assertTrue("server did not end after exit", ended);
        assertEquals(0, server.exitValue());
    }

    /** The job: run a command in a directory, pass it typed lines, print what it answers. */
    @Test
    public void runsCommandWithTypedInput() throws Exception
    {
        File dir = tmp.newFolder("work");
        start(dir, "cat");
        // The first prompt is the directory followed by ">". Waiting for it means no input is
        // typed before the server is ready.
        awaitOutput(dir.getPath() + ">");
        type("hello from stdin");
        awaitOutput("hello from stdin");
        exitServer();
    }

    /** In shell mode the prompt follows cd, and a plain ls marks directories with '@'. */
    @Test
    public void shellTracksDirectoryAndMarksDirectoriesInLs() throws Exception
    {
        File dir = tmp.newFolder("home");
        new File(dir, "sub").mkdir();
        new File(dir, "plain.txt").createNewFile();
        start(dir, "shell");
        type("cd sub");
        awaitOutput(new File(dir, "sub").getPath() + ">");
        type("cd ..");
        // ls is resolved against the directory of the last prompt: wait for the prompt after "cd .."
        awaitOutput(new File(dir, "sub").getPath() + ">\n" + dir.getPath() + ">");
        type("ls");
        awaitOutput("sub@");
        // plain.txt must appear as a line of its own without the "@" directory mark.
        assertTrue(output.indexOf("plain.txt\n") >= 0 && output.indexOf("plain.txt@") < 0);
        exitServer();
    }

    @Test
    public void wrongArgumentCountPrintsUsage() throws Exception
    {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            // With one argument, main prints the usage line. System.out is restored in finally
            // even if main throws.
            RmtShellServer.main(new String[] { "/tmp" });
        }
        finally
        {
            System.setOut(old);
        }
        assertEquals("Parameters: <working_dir> <command> <encoding>", out.toString().trim());
    }
}

/*
 * Runs the local end of a line-based socket conversation with a separately launched server runner,
 * and turns the runner's replies into model action events. startServer first checks the server
 * port. It then opens a listening socket on a free port, starts the Communicator thread, and calls
 * the subclass's launchServerRunner; getLaunchArgs can pass the listening port to the runner. The
 * Communicator accepts one connection and then loops: it reads a line, maps its action to an event
 * method, waits up to five seconds, and sends the pending message. stopServer and restartServer
 * put a command into the shared Message object and interrupt the thread so it goes out sooner, and
 * after each send the message falls back to PING.
 */
package com.ibm.etools.websphere.tools.servers;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.Tracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;

/**
 * Subclasses supply the platform, the runner class name, process creation and the launch itself.
 * This class owns the listening socket, the Communicator thread and the outgoing command.
 */
public abstract class CommonServerModel extends CommonModel implements CommonServerConstants {
    public CommonServerModel() {
        super();
    }

    /**
     * This class is used to keep the message sent to the remote side.
     * We have to use this class because the message will be used as a
     * lock in the Communicator.
     */
    protected class Message {
        private String message = null;

        public Message(String message) {
            this.message = message;
        }

        public String toString() {
            return message;
        }

        /**
         * Changes the text in place, so every holder of this object keeps locking the same
         * monitor. setMessage calls it under that lock.
         */
        public void setM(String message) {
            this.message = message;
        }
    }
    /**
     * Set by obtainSocket and closed by the Communicator when the conversation ends or fails. The
     * Communicator thread reads it without locking.
     */
    protected ServerSocket serverSocket = null;
    /**
     * Holds -1 until obtainSocket records the port the operating system assigned.
     */
    protected int commPort = -1;
    // A list of port numbers used for socket communications
    protected int[] commPorts = null;
    /**
     * Kept so notifySend can interrupt the thread. Each call to startCommunicating replaces it.
     */
    private Communicator communicator = null;
    /**
     * Optional payload appended after '&' to the next STOP or RESTART command. It is cleared once
     * used.
     */
    protected String dataMsg = null;
    public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
    /**
     * Payload parsed from the runner's latest line. It is reset to null before each parse, so it
     * never carries over from an earlier message.
     */
    protected String runnerDataMsg = null;
    /**
     * startServer checks this port before anything is launched. It is zero unless a subclass sets
     * it.
     */
    protected int serverPortNum = 0;
    protected IProcess serverProcess = null;
    IDebugTarget debugTarget = null;
    boolean isServerDebugModeOn = false;
    // There are two things going on with this message object.
    //  1. the actual message
    //  2. the object itself is really a lock and the Communicator thread
    //    is waiting on it.
    protected Message message = new Message("PING");

    /**
     * Delays the event by half a second; an interrupt ends the pause early and is ignored. When
     * called from the Communicator, this also postpones the thread's next reply to the runner by
     * the same amount.
     */
    protected void applicationHasStarted(String dataStr) {
        try {
            Thread.currentThread().sleep(500);
        } catch (InterruptedException ex) {
        }
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.APPLICATION_STARTED, dataStr));
    }

    protected void applicationHasStopped(String dataStr) {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.APPLICATION_STOPPED, dataStr));
    }

    protected void applicationIsStarting(String dataStr) {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.STARTING_APPLICATION, dataStr));
    }

    protected void applicationIsStopping(String dataStr) {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.STOPPING_APPLICATION, dataStr));
    }

    /**
     * Wraps the runner's payload text in a ModelException so listeners can read it through
     * getException. The text is null when the last parsed line had no payload.
     */
    protected void cannotStartServer() {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.CANNOT_START_SERVER, new ModelException(getRunnerDataMsg())));
    }

    protected void cannotStopServer() {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.CANNOT_STOP_SERVER, new ModelException(getRunnerDataMsg())));
    }

    protected abstract IProcess createServerProcess(String remoteUser[], String serverType);

    public int getCommPort() {
        return commPort;
    }

    public int[] getCommPorts() {
        synchronized (commPorts) {
            return commPorts;
        }
    }

    private Communicator getCommunicator() {
        return communicator;
    }

    /**
     * Returns no controller arguments by default.
     */
    String[] getControllerCommandArgs() {

        return new String[] {};
    }

    // Builds the nine controller arguments in their fixed order.
    String[] getControllerCommandArgs(String serverType, boolean serverDebugOption, String[] serverVMArgList, String[] serverVMEnvList,
            String serverInstallDir, String serverConfigDir, String appDeployDirStr, String dbFullPath, Integer logicalAppServerId) {
        // Slots in order: type, debug flag, VM arguments, environment, install directory, config
        // directory, deploy directory, database path, logical server ID. A receiver that reads by
        // position depends on this order.
        String[] argList = new String[9];
        int count = 0;

        argList[count] = serverType;
        count++;
        argList[count] = String.valueOf(serverDebugOption);
        count++;
        // Converts the VM argument list with FileUtil for the remote platform, then passes the
        // result through FileUtil.removeToken with a double-quote token.
        argList[count] = FileUtil.getClasspathStr(serverVMArgList, getRemotePlatform(), false);
        argList[count] = FileUtil.removeToken(argList[count], "\"");
        count++;
        argList[count] = FileUtil.getEnvironmentStr(serverVMEnvList, false);
        count++;
        argList[count] = serverInstallDir;
        count++;
        argList[count] = serverConfigDir;
        count++;
        argList[count] = appDeployDirStr;
        count++;
        argList[count] = dbFullPath;
        count++;
        if (logicalAppServerId != null)
            logicalAppServerId.toString();
        // String.valueOf gives the text "null" for a null ID, so this slot is never a null
        // reference. For example, an ID of 3 becomes "3".
        argList[count] = String.valueOf(logicalAppServerId);

        return argList;
    }

    /**
     * Returns the dataMsg.
     * @return String
     */
    protected String getDataMsg() {
        return dataMsg;
    }

    public IDebugTarget getDebugTarget() {
        return debugTarget;
    }

    /**
     * Returns the isServerDebugModeOn.
     * @return boolean
     */
    boolean getIsServerDebugModeOn() {
        return isServerDebugModeOn;
    }

    /**
     * Gets the launch arguments: the communication port.
     */
    protected String[] getLaunchArgs() {
        // The port is sent as a decimal string. If obtainSocket has not run yet, the argument is
        // "-1".
        return new String[] { "" + getCommPort() };
    }

    /**
     * Returns the message.
     * @return String
     */
    public String getMessage() {
        // Locks the shared Message, so a read never interleaves with the Communicator's
        // send-and-reset step.
        synchronized (message) {
            return message.toString();
        }
    }

    public abstract int getRemotePlatform();

    /**
     * Returns the runnerDataMsg.
     * @return String
     */
    protected String getRunnerDataMsg() {
        return runnerDataMsg;
    }

    /**
     * Returns the serverPortNum.
     * @return int
     */
    protected int getServerPortNum() {
        return serverPortNum;
    }

    public IProcess getServerProcess() {
        return serverProcess;
    }

    protected abstract String getServerRunnerClassName();

    protected abstract void launchServerRunner();

    /**
     * Pauses half a second before firing, the same way applicationHasStarted does, with interrupts
     * ignored.
     */
    protected void moduleHasStarted(String dataStr) {
        try {
            Thread.currentThread().sleep(500);
        } catch (InterruptedException ex) {
        }
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.MODULE_STARTED, dataStr));
    }

    protected void moduleHasStopped(String dataStr) {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.MODULE_STOPPED, dataStr));
    }

    protected void moduleIsStarting(String dataStr) {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.STARTING_MODULE, dataStr));
    }

    protected void moduleIsStopping(String dataStr) {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.STOPPING_MODULE, dataStr));
    }

    /**
     * The interrupt wakes the Communicator from its five-second wait, so a queued command goes out
     * early. Nothing happens if there is no thread or it has ended. If the interrupt lands during
     * a blocking socket read, the read does not clear it, and the next wait returns at once.
     */
    protected void notifySend() {
        Thread communicator = this.getCommunicator();
        if (communicator == null || !communicator.isAlive())
            return;
        communicator.interrupt();
    }

    /**
     * Port 0 asks the operating system for any free port. Up to 100 attempts are made, and each
     * IOException is traced and retried at once. The exception is thrown only when the field is
     * still null after the loop.
     */
    protected void obtainSocket() throws CantCreateServerSocketException {
        boolean success = false;
        int i = 0;
        while (!success && i < 100) {
            try {
                serverSocket = new ServerSocket(0);
                success = true;
                int port = serverSocket.getLocalPort();
                // This is the port getLaunchArgs later hands to the runner.
                this.setCommPort(port);
                Tracer.trace(null, "Listening on port " + port); //$NON-NLS-1$

            } catch (IOException e) {
                Tracer.trace(null, "IOException trying to create serversocket: " + e); //$NON-NLS-1$
                // Let it try again
                i++;
            }
        }
        if (serverSocket == null) {
            Tracer.trace(null, "Can't find a free port to listen on");
            throw new CantCreateServerSocketException("Error obtaining communication port for launching the server");
        }
    }

    /**
     * Returns the action part of the line and stores the payload in runnerDataMsg. Unless
     * DefaultSocketProtocol returns exactly two strings, the action is the empty string and the
     * payload stays null.
     */
    protected String readSocketMsg(String msgStr) {
        String action = "";
        // Cleared first so that a line without a payload cannot leave the previous payload behind.
        setRunnerDataMsg(null);
        String[] resultStrs = DefaultSocketProtocol.readSocketMsg(msgStr);
        if (resultStrs != null && resultStrs.length == 2) {
            action = resultStrs[0];
            setRunnerDataMsg(resultStrs[1]);
        }
        return action;
    }

    /**
     * Example: with dataMsg "app1" the command is "RESTART&app1", while a null or empty dataMsg
     * sends plain "RESTART". dataMsg is then cleared so it is not appended again.
     */
    protected void restartServer() throws ServerModelException {
        String message = "RESTART";
        String dataStr = getDataMsg();
        if (dataStr != null && dataStr.length() > 0) {
            message += '&' + dataStr;
            setDataMsg(null);
        }
        // The command is stored before the interrupt, so the woken Communicator sends it rather
        // than PING.
        setMessage(message);
        notifySend();
    }

    protected void serverHasStarted() {
        try {
            Thread.currentThread().sleep(500);
        } catch (InterruptedException ex) {
        }
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.SERVER_STARTED));
    }

    protected void serverHasStopped() {
        fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.SERVER_STOPPED));
    }

    /**
     * Sets the commPort, the port on which this model listens for the
     * server runner.
     * @param commPort The commPort to set
     */
    public void setCommPort(int commPort) {
        this.commPort = commPort;
    }

    public void setCommPorts(int[] ports) {
        synchronized (commPorts) {
            commPorts = ports;
        }
    }

    private void setCommunicator(Communicator communicator) {
        this.communicator = communicator;
    }

    /**
     * Set the dataMsg.  Optional data belonging to message being sent
     * back to the remote server.
     * @param dataMsg The dataMsg to set
     */
    protected void setDataMsg(String dataMsg) {
        this.dataMsg = dataMsg;
    }

    /**
     * Sets the isServerDebugModeOn.
     * @param isServerDebugModeOn The isServerDebugModeOn to set
     */
    void setIsServerDebugModeOn(boolean isServerDebugModeOn) {
        this.isServerDebugModeOn = isServerDebugModeOn;
    }

    /**
     * Sets the message.
     * @param str The message to set
     */
    public void setMessage(String str) {
        synchronized (message) {
            message.setM(str);
        }
    }

    /**
     * Sets the runnerDataMsg.
     * During the communication, some actions may be associated with some
     * optional data.
     * @param runnerDataMsg The runnerDataMsg to set
     */
    protected void setRunnerDataMsg(String runnerDataMsg) {
        this.runnerDataMsg = runnerDataMsg;
    }

    /**
     * Sets the serverPortNum.
     * @param serverPortNum The serverPortNum to set
     */
    protected void setServerPortNum(int serverPortNum) {
        this.serverPortNum = serverPortNum;
    }

    /**
     * The socket must exist before the thread starts, because run() sets its timeout and accepts
     * on it straight away. The thread runs two priority steps above normal.
     */
    protected void startCommunicating() throws ServerModelException {
        obtainSocket();
        // Spin up a Communicator thread to talk to the remote server...
        Communicator communicator = new Communicator(this);
        communicator.setPriority(Thread.NORM_PRIORITY + 2);
        setCommunicator(communicator);
        communicator.start();
    }

    /**
     * Order matters here. The port check aborts before any socket or thread is created, and the
     * listener is already accepting before the runner is launched.
     */
    protected void startServer() throws ServerModelException {
        if (DefaultSocketProtocol.isPortInUse(getServerPortNum())) {

            throw new ServerPortNumInUseException(WebSpherePlugin.getResourceStr("E-PortAlreadyInUse")); //$NON-NLS-1$
        }
        startCommunicating();
        launchServerRunner();
    }

    /**
     * Uses the same encoding as restartServer with the STOP keyword; for example, dataMsg "x"
     * gives "STOP&x". The Communicator sends it on its next cycle.
     */
    protected void stopServer() throws ServerModelException {
        String message = "STOP";
        String dataStr = getDataMsg();
        if (dataStr != null && dataStr.length() > 0) {
            message += '&' + dataStr;
            setDataMsg(null);
        }
        setMessage(message);
        notifySend();
    }

    /**
     * Holds only the model reference; all shared state lives on the model. One instance serves one
     * conversation, and it closes both sockets when that conversation ends or fails.
     */
    protected static class Communicator extends Thread {
        private final CommonServerModel model;

        protected Communicator(CommonServerModel model) {
            super();
            this.model = model;
        }

        /**
         * This method performs the communication with the remote servers.
         */
        public void run() {
            Socket commSocket = null;
            try {
                boolean acceptSuccess = false;
                int j = 0;
                // Three accept attempts of 30 seconds each give the runner up to 90 seconds to
                // connect before RunnerDidNotConnectException is thrown.
                model.serverSocket.setSoTimeout(30000); // wait for 30 seconds
                while (!acceptSuccess && j < 3) {
                    try {
                        commSocket = model.serverSocket.accept();
                        acceptSuccess = true;
                    } catch (InterruptedIOException e) {
                        j++;
                        if (j >= 3) {
                            throw new RunnerDidNotConnectException("Server can't connect");
                        }
                    }
                }

                if (commSocket == null)
                    throw new RunnerDidNotConnectException("Server can't connect");
                PrintStream out = new PrintStream(commSocket.getOutputStream());
                BufferedReader in = new BufferedReader(new InputStreamReader(commSocket.getInputStream()));
                String inputLine = null;
                boolean hasException = false;
                // Each read waits at most 10 seconds. A timeout only leads to another read, so a
                // connected runner that stays silent keeps the loop alive.
                commSocket.setSoTimeout(10000);
                // Replaces any command queued before the connection was made, so the first reply
                // is always PING.
                model.setMessage("PING");

                boolean serverIsDead = false;
                int counter = 0;
                // Only null reads count toward this limit of five; timeouts do not. After five
                // nulls, inputLine is still null and is passed to readSocketMsg anyway.
                int readRetryCount = 5;
                while (!serverIsDead) {
                    counter = 0;
                    boolean retry = false;
                    inputLine = null;
                    while (!retry && counter < readRetryCount) {
                        try {
                            inputLine = in.readLine(); //In general, either an exception will be thrown, or a non-null message will be returned.
                            if (inputLine == null) {
                                Tracer.trace(null, "Communicator.run(): read null"); //$NON-NLS-1$
                                counter++;
                                continue;
                            }

                            //The message has successfully been read.
                            retry = true;
                        } catch (InterruptedIOException e) {
                            Tracer.trace(null, "Communicator.run(): read timed out "); //$NON-NLS-1$
                            retry = false;
                        }
                    } //end while ...

                    Tracer.trace(null, "Communicator.run(): just read " + inputLine);
                    // A null action is turned into an IOException and handled by the I/O failure
                    // path. Any action not matched below, including the empty action for an
                    // unparsed line, is only traced.
                    String action = model.readSocketMsg(inputLine);
                    if (action == null) {
                        Tracer.trace(null, "Communicator.run(): just read null.");
                        throw new IOException("Communicator.run(): read null"); //$NON-NLS-1$
                    }
                    // Action strings must match exactly. Some use underscores, such as
                    // APPLICATION_STARTED and MODULE_STOPPED, while others use spaces, such as
                    // APPLICATION STARTING.
                    if (action.equals("SERVER STOPPED"))
                    // exit out cleanly, the server has stopped successfully
                    {
                        model.serverHasStopped();
                        serverIsDead = true;
                    } else if (action.equals("SERVER STARTED"))
                        model.serverHasStarted();
                    else if (action.equals("CANNOT START SERVER")) {
                        // A failed start ends the loop, the same as SERVER STOPPED.
                        model.cannotStartServer();
                        serverIsDead = true;
                    } else if (action.equals("CANNOT STOP SERVER")) {

                        // don't want to stop the communicator thread in this case so don't change serverIsDead flag.
                        model.cannotStopServer();
                    } else if (action.equals("APPLICATION_STARTED"))
                        model.applicationHasStarted(model.getRunnerDataMsg());
                    else if (action.equals("APPLICATION STARTING"))
                        model.applicationIsStarting(model.getRunnerDataMsg());
                    else if (action.equals("APPLICATION_STOPPED")) {
                        model.applicationHasStopped(model.getRunnerDataMsg());
                    } else if (action.equals("APPLICATION STOPPING")) {
                        model.applicationIsStopping(model.getRunnerDataMsg());
                    } else if (action.equals("MODULE_STARTED"))
                        model.moduleHasStarted(model.getRunnerDataMsg());
                    else if (action.equals("MODULE STARTING"))
                        model.moduleIsStarting(model.getRunnerDataMsg());
                    else if (action.equals("MODULE_STOPPED")) {
                        model.moduleHasStopped(model.getRunnerDataMsg());
                    } else if (action.equals("MODULE STOPPING")) {
                        model.moduleIsStopping(model.getRunnerDataMsg());
                    }

                    else if (action.equals("PINGRESPONSE")) {
                        // Ping responses are ignored.
                    } else
                        Tracer.trace(null, "Communicator.run(): unknown message action received: " + inputLine);

                    // Terminal actions leave the loop before the reply step, so nothing more is
                    // sent to the runner after them.
                    if (serverIsDead)
                        break;

                    // Waits on the thread's own monitor for up to five seconds. Nothing notifies
                    // this monitor, so only the timeout or an interrupt from notifySend ends the
                    // wait.
                    try {
                        synchronized (this) {
                            wait(5000);
                        }
                    } catch (InterruptedException e) {
                    }

                    // Sending and resetting happen under the message lock. A command set at the
                    // same moment waits for the lock, so the reset can never erase it unsent.
                    synchronized (model.message) {
                        out.println(model.message.toString());
                        out.flush();
                        Tracer.trace(null, "Communicator.run(): just sent the message " + model.message.toString());
                        model.setMessage("PING");
                    }

                } //end while ...
                // Normal end: both the connection and the listening socket are closed, so the port
                // is released.
                Tracer.trace(null, "Closing the server socket...");
                commSocket.close();
                model.serverSocket.close();
                Tracer.trace(null, "Server socket closed.");
            } catch (RunnerDidNotConnectException rnex) {
                Tracer.trace(null, "Exception in Communicator.run(): " + rnex); //$NON-NLS-1$
                if (commSocket != null) {
                    try {
                        commSocket.close();
                    } catch (Exception ignored) {
                    }
                }
                if (model.serverSocket != null) {
                    try {
                        model.serverSocket.close();
                    } catch (Exception ignored) {
                    }
                }
                // The event's source is this thread, not the model, so listeners that check the
                // source will see the Communicator.
                model.fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.CANNOT_START_SERVER));
            } catch (IOException ioe) {
                Tracer.trace(null, "Exception in Communicator.run(): " + ioe); //$NON-NLS-1$
                if (commSocket != null) {
                    try {
                        commSocket.close();
                    } catch (Exception ignored) {
                    }
                }
                if (model.serverSocket != null) {
                    try {
                        model.serverSocket.close();
                    } catch (Exception ignored) {
                    }
                }
                Tracer.trace(null, "After receiving an IOException, calling serverHasStopped()");
                // Both sockets are already closed at this point. The null-action IOException
                // thrown in the loop also ends up here.
                model.fireModelActionEvent(new ModelActionEvent(this, ModelActionCommandID.SERVER_IS_KILLED));
            } // end try ...
        }
    }
}

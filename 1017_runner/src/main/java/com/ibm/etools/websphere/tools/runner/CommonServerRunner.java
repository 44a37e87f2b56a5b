package com.ibm.etools.websphere.tools.runner;

import com.ibm.etools.websphere.tools.servers.CommonServerConstants;
import com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.util.Tracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.net.Socket;

/**
 * Subclasses supply the server, application and module operations and report their results through
 * responseMsg, returnDataMsg and ServerAction.
 */
abstract class CommonServerRunner implements CommonServerConstants {
	
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	private int commPort;
	private boolean isServerStarted = false;
	/**
	 * Data part of the last request; readSocketMsg clears it first, so it holds a value only when
	 * the last line split into exactly two parts.
	 */
	private String dataMsg = null;
	/**
	 * Detail that subclasses set, appended to CANNOT STOP SERVER and CANNOT START SERVER replies.
	 */
	private String returnDataMsg = null;

		
	CommonServerRunner(int port) {
		super();
		commPort = port;

	}


	protected void setIsServerStarted(boolean b) {
		isServerStarted  = b;
	}
	
	
	
	/**
	 * Holds one of two state constants and starts as SERVER_STOPPED.
	 */
	protected class ServerStatus {
		
		static final int SERVER_STARTED = 0;
		static final int SERVER_STOPPED = 1;
		private int serverState = SERVER_STOPPED;
		
		void setServerState(int state) {
			serverState = state;
		}
		int getServerState() {
			return serverState;
		}
	}

	/**
	 * Records which step a server operation reached; after a failed RESTART, run reads it to
	 * choose between a CANNOT START and a CANNOT STOP reply. Defaults to START_SERVER.
	 */
	protected class ServerAction {

		static final int START_SERVER = 0;
		static final int STOP_SERVER = 1;
		static final int RESTART_SERVER = 2;
		private int serverAction = START_SERVER;
		
		void setAction(int action) {
			serverAction = action;
		}

		int getAction() {
			return serverAction;
		}
	}

	/**
	 * Checked by the Communicator only before each request, so setting it ends the loop after the
	 * next request has been answered, not during a blocked read.
	 */
	private boolean isExitCommunicator = false;

	ServerAction serverAction = null;
	/**
	 * Created on first use, so subclasses and run see the same instance.
	 */
	public ServerAction getServerAction() {
		if (serverAction == null) {
			serverAction = new ServerAction();
		}
		return serverAction;
	}

	/**
	 * Reply for the next request; handlers print it and then reset it to PINGRESPONSE, so a status
	 * set by a subclass reaches the client exactly once.
	 */
	String responseMsg = "PINGRESPONSE";

	protected void setResponseMsg(String msg) {
		synchronized (responseMsg) {
			responseMsg = msg;
		}
	}
	/**
	 * Appends through DefaultSocketProtocol.pendMsgStr, so several results can pile up before the
	 * next reply is sent.
	 */
	protected void pendResponseMsg(String msg) {
		synchronized (responseMsg) {
			responseMsg = DefaultSocketProtocol.pendMsgStr(responseMsg, msg);
		}
	}

	protected String  getResponseMsg() {
		return responseMsg;
	}


	protected void setReturnDataMsg(String msg) {
		returnDataMsg = msg;
	}
	protected String  getReturnDataMsg() {
		return returnDataMsg;
	}
	public void setDataMsg(String msg) {
		dataMsg = msg;
	}
	public String  getDataMsg() {
		return dataMsg;
	}

	public void cleanup() {
	}

	/**
	 * Returns the command part only when the protocol yields exactly two parts; any other result,
	 * including null, gives an empty string, which the dispatch loops answer with UNKNOWNRESPONSE.
	 */
	protected String readSocketMsg(String msg) {
		String str = "";
		setDataMsg(null);
		Tracer.trace(this, "Reading socket message: "+msg);
		String[] actualMsgs = DefaultSocketProtocol.readSocketMsg(msg);
		Tracer.trace(this, "Message after read: actualMsgs="+actualMsgs);
		if (actualMsgs != null) {
			Tracer.trace(this, "Message after read: length="+actualMsgs.length);
			for (int i = 0; i < actualMsgs.length; i++) {
				Tracer.trace(this, "Message["+i+"]="+actualMsgs[i]);			
			}
		}
		if ((actualMsgs != null) && (actualMsgs.length == 2)) {
			str = actualMsgs[0];
			setDataMsg(actualMsgs[1]);
		}
		return str;
	}


	/**
	 * Both loops end by calling this, so an override changes what happens once communication
	 * stops.
	 */
	protected void endProcess() {
		System.exit(0);
	}
	protected boolean getIsServerStarted() {
		return isServerStarted;
	}

	/**
	 * Connects to the comm port and answers STOP, RESTART and PING requests
	 * until the server is stopped, then ends the process.
	 */
	public void run() {

		Socket s = null;
		try {
			int count = 0;
			boolean socketExists = false;
			// Up to 5 attempts with a 5 second wait on this object's monitor between them, about
			// 25 seconds in all, before the IOException below sends control to the shutdown path.
			while ((!socketExists) && (count < 5)) {
				try {
					s = new Socket("127.0.0.1", getCommPort());
					socketExists = true;
				} catch (Exception e) {
					Tracer.trace(null, "Error while connecting to port " + getCommPort());
					try {
						synchronized (this) {
							this.wait(5000L);
						}
					} catch (InterruptedException ex) {
					}
					count++;
				}
			}
			if (!socketExists)
				throw new IOException("Can't connect");

			PrintStream out = new PrintStream(s.getOutputStream());
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));

			boolean exit = false;
			setResponseMsg("PINGRESPONSE");
			String firstMsg = getResponseMsg();
			out.println(firstMsg);
			out.flush();
			Tracer.trace(null, "Communicator.run(): just wrote " + firstMsg + "\n");
			// With a 10 second timeout and three tries, a client that stays silent for about 30
			// seconds makes the loop stop the server.
			s.setSoTimeout(10000);
			while (!exit) {
				String read = null;
				int readTries = 0;
				boolean readLine = false;
				// both null reads and timeouts count as failed tries
				while ((readTries < 3) && (!readLine)) {
					try {
						read = in.readLine();
						if (read == null)
							readTries++;
						else
							readLine = true;
					} catch (InterruptedIOException e) {
						Tracer.trace(null, "Communicator.run(): read timed out");
						readTries++;
					}
				}
				Tracer.trace(null, "Communicator.run(): just read " + read);
				String msg = readSocketMsg(read);
				// Failed reads are treated as a lost client: the server is stopped, the outcome is
				// reported and the loop ends.
				if ((readTries >= 3) || (msg == null)) {
					boolean stopped = stopServer();
					String strOut = null;
					if (stopped) {
						strOut = "SERVER STOPPED";
					} else {
						strOut = DefaultSocketProtocol.pendMsgStr("CANNOT STOP SERVER", getReturnDataMsg());
					}
					out.println(strOut);
					out.flush();
					exit = true;
				} else {
					if (msg.equals("STOP")) {
						// The reply is whatever stopServer left in responseMsg, not its boolean
						// result.
						stopServer();
						synchronized (responseMsg) {
							out.println(getResponseMsg());
							out.flush();
							setResponseMsg("PINGRESPONSE");
						}
					} else if (msg.equals("RESTART")) {
						// On failure, ServerAction shows which step failed: a failed start ends
						// the loop, while a failed stop keeps it running.
						boolean restarted = restartServer();
						String strOut = null;
						if (restarted) {
							strOut = "SERVER STARTED";
						} else if (getServerAction().getAction() == ServerAction.START_SERVER) {
							strOut = DefaultSocketProtocol.pendMsgStr("CANNOT START SERVER", getReturnDataMsg());
							exit = true;
						} else if (getServerAction().getAction() == ServerAction.STOP_SERVER) {
							strOut = DefaultSocketProtocol.pendMsgStr("CANNOT STOP SERVER", getReturnDataMsg());
						}
						out.println(strOut);
						out.flush();
					} else if (msg.equals("PING")) {
						synchronized (responseMsg) {
							out.println(getResponseMsg());
							out.flush();
							setResponseMsg("PINGRESPONSE");
						}
					} else {
						// Covers both unknown commands and lines that did not split into two
						// parts.
						out.println("UNKNOWNRESPONSE");
						out.flush();
					}
				}
			}

			// Normal end of the loop: close the socket, then cleanup, then exit.
			s.close();
			cleanup();
			endProcess();
		} catch (IOException e) {
			// Any I/O failure, including failing to connect, ends the same way as a normal exit.
			Tracer.trace(null, "Exception in Communicator.run(): " + e);
			try {
				if (s != null)
					s.close();
			} catch (IOException e2) {
				Tracer.trace(null, e2.toString());
			}
			cleanup();
			endProcess();
		}

	}

	/**
	 * Threaded loop that, unlike run, checks the exit flag, lets read timeouts retry without
	 * counting, handles application and module commands, and can end after a PING reply.
	 */
	protected class Communicator implements Runnable {

		/**
		 * @see java.lang.Runnable#run()
		 */
		public void run() {

			Socket s = null;
			try {
				int count = 0;
				boolean socketExists = false;
				// Same connection policy as run: 5 attempts, 5 seconds apart.
				int numTries = 5;
				int millisTimeout = 1000 * 5;
				while ((!socketExists) && (count < numTries)) {
					try {
						s = new Socket("127.0.0.1", getCommPort());
						socketExists = true;
					} catch (Exception e) {
						Tracer.trace(null, "Error while connecting to port " + getCommPort());
						try {
							synchronized (this) {
								this.wait(millisTimeout);
							}
						} catch (InterruptedException ex) {
						}
						count++;
						continue;
					}
				}
				if (!socketExists)
					throw new IOException("Can't connect");

				PrintStream out = new PrintStream(s.getOutputStream());
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));

				boolean exit = false;
				String msg = null;
				setResponseMsg("PINGRESPONSE");
				String responseMsg = getResponseMsg();
				out.println(responseMsg);
				out.flush();
				Tracer.trace(null, "Communicator.run(): just wrote " + responseMsg + "\n");
				// set a timeout because the next read blocks until
				// it gets a response!
				int timeout = 1000 * 10;
				// Since timeouts do not count here, an open but silent connection keeps this
				// thread reading in 10 second steps; only three null reads, such as after the
				// stream has ended, give up.
				int numRetries = 3;
				s.setSoTimeout(timeout);
				while ((!exit) && (!getIsExitCommunicator())) {
					String read = null;
					int readTries = 0;
					boolean readLine = false;
					// only null reads count as failed tries; timeouts just retry
					while ((readTries < numRetries) && (!readLine)) {
						try {
							read = in.readLine();
							if (read == null) {
								Tracer.trace(null, "Communicator.run(): read null");
								readTries++;
							} else
								readLine = true;
						} catch (InterruptedIOException e) {
							Tracer.trace(null, "Communicator.run(): read timed out");
						}
					}
					Tracer.trace(null, "Communicator.run(): just read " + read);
					msg = readSocketMsg(read);
					// if reads keep returning null, consider the server to have stopped and exit.
					if ((readTries >= numRetries) || (msg == null)) {
						Tracer.trace(null, "Communicator.run(): timeout or read null causes server to stop");
						// Only the result of this stop decides between SERVER STOPPED and CANNOT
						// STOP SERVER with the detail appended.
						boolean stopsausage = stopServer();
						String strOut = null;
						if (stopsausage) {
							strOut = "SERVER STOPPED";
						} else {
							strOut = DefaultSocketProtocol.pendMsgStr("CANNOT STOP SERVER", getReturnDataMsg());
						}
						Tracer.trace(null, "Communicator.run(): just wrote " + strOut + "\n");
						out.println(strOut);
						out.flush();
						exit = true;
					} else {
						if (msg.equals("STOP")) {
							Tracer.trace(null, "Received stop server message.");
							// Also printed to standard output, as well as traced.
							System.out.println("Received stop server message.");
							stopServer();
							synchronized (CommonServerRunner.this.responseMsg) {
								Tracer.trace(null, "Communicator.run(): just wrote " + getResponseMsg() + "\n");
								out.println(getResponseMsg());
								out.flush();
								setResponseMsg("PINGRESPONSE");
							}
						} else if (msg.equals("RESTART")) {
							// Unlike run, the reply comes from responseMsg, and the boolean result
							// is not used.
							restartServer();
							synchronized (CommonServerRunner.this.responseMsg) {
								out.println(getResponseMsg());
								out.flush();
								setResponseMsg("PINGRESPONSE");
							}
						} else if (msg.equals("PING")) {
							Tracer.trace(null, "Received ping message.");
							synchronized (CommonServerRunner.this.responseMsg) {
								String strPing = getResponseMsg();
								Tracer.trace(null, "Communicator.run(): just wrote " + strPing + "\n");
								out.println(strPing);
								out.flush();
								setResponseMsg("PINGRESPONSE");
								// Lets a subclass that stopped, or failed to start, on its own end
								// the loop: the client gets that status as its next PING reply,
								// then the process shuts down.
								if ((strPing != null && strPing.equals("SERVER STOPPED"))
									|| strPing.equals("CANNOT START SERVER")) {
									exit = true;
								}
							}
						} else if (msg.equals("APPLICATION_START")) {
							// Each application and module command runs its operation, ignores the
							// boolean result and replies with responseMsg, which stays
							// PINGRESPONSE if the operation did not set it.
							applicationStart();
							synchronized (CommonServerRunner.this.responseMsg) {
								out.println(getResponseMsg());
								out.flush();
								setResponseMsg("PINGRESPONSE");
							}
						} else if (msg.equals("APPLICATION_STOP")) {
							applicationStop();
							synchronized (CommonServerRunner.this.responseMsg) {
								out.println(getResponseMsg());
								out.flush();
								setResponseMsg("PINGRESPONSE");
							}
						} else if (msg.equals("APPLICATION_RESTART")) {
							applicationRestart();
							synchronized (CommonServerRunner.this.responseMsg) {
								out.println(getResponseMsg());
								out.flush();
								setResponseMsg("PINGRESPONSE");
							}
						} else if (msg.equals("MODULE_START")) {
							moduleStart();
							synchronized (CommonServerRunner.this.responseMsg) {
								out.println(getResponseMsg());
								out.flush();
								setResponseMsg("PINGRESPONSE");
							}
						} else if (msg.equals("MODULE_STOP")) {
							moduleStop();
							synchronized (CommonServerRunner.this.responseMsg) {
								out.println(getResponseMsg());
								out.flush();
								setResponseMsg("PINGRESPONSE");
							}
						} else if (msg.equals("MODULE_RESTART")) {
							moduleRestart();
							synchronized (CommonServerRunner.this.responseMsg) {
								out.println(getResponseMsg());
								out.flush();
								setResponseMsg("PINGRESPONSE");
							}
						} else {
							Tracer.trace(null, "Communicator.run(): just wrote " + "UNKNOWNRESPONSE" + "\n");
							out.println("UNKNOWNRESPONSE");
							out.flush();
						}
					}
				}

				s.close();
				cleanup();
				endProcess();
			} catch (IOException e) {
				Tracer.trace(null, "Exception in Communicator.run(): " + e);
				e.printStackTrace();
				try {
					if (s != null)
						s.close();
				} catch (IOException e2) {
					Tracer.trace(null, e2.toString());
				}
				cleanup();
				endProcess();
			}

		}

	}

	/**
	 * Read by the Communicator loop condition.
	 */
	protected boolean getIsExitCommunicator() {
		return isExitCommunicator;
	}
	protected void setIsExitCommunicator(boolean exitCommunicator) {
		isExitCommunicator = exitCommunicator;
	}
	/**
	 * @return int
	 */
	public int getCommPort() {
		return commPort;
	}

	/**
	 * @param i
	 */
	public void setCommPort(int i) {
		commPort = i;
	}

	/**
	 * Returns at once; the worker runs at NORM_PRIORITY + 2 (7) so requests keep being answered
	 * while server work runs on other threads, and it ends the process through endProcess when its
	 * loop finishes.
	 */
	public void launchCommunicator() {

		Communicator comm = new Communicator();
		Thread commWorker = new Thread(comm);
		commWorker.setPriority(Thread.NORM_PRIORITY + 2);
		commWorker.start();

	}

	/**
	 * When this returns false, run reads getServerAction to report which step failed, so
	 * implementations should set the action before each step.
	 */
	public abstract boolean restartServer();
	
	public abstract boolean startServer();

	/**
	 * In the STOP handlers the return value is not used; the reply comes from responseMsg.
	 */
	public abstract boolean stopServer();
	/**
	 * @return true on success
	 */
	public abstract boolean applicationStart();
	/**
	 * @return true on success
	 */
	public abstract boolean applicationStop();
	/**
	 * @return true on success
	 */
	public abstract boolean applicationRestart();
	/**
	 * @return true on success
	 */
	public abstract boolean moduleStart();
	/**
	 * @return true on success
	 */
	public abstract boolean moduleStop();
	/**
	 * @return true on success
	 */
	public abstract boolean moduleRestart();
}

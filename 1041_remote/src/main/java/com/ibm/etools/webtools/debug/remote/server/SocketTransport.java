/*
 * Connects to a port on localhost, exchanges a fixed handshake with the peer, then runs daemon
 * reader and writer threads that carry framed JSON packets. The writer takes request packets from
 * the plugin's shared request queue and writes header lines, a blank line and the body. The reader
 * parses header lines up to a short line, reads Content-Length bytes, and routes event packets to
 * the event sink and response packets to the response queue. Whether the transport is terminated
 * is decided by the connection monitor's isStopped, and close notifies that monitor and empties
 * both queues.
 */
package com.ibm.etools.webtools.debug.remote.server;

import com.ibm.etools.webtools.debug.remote.RemoteWebDebugPlugin;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;
import com.ibm.etools.webtools.debug.remote.packet.Packet;
import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.Platform;

public class SocketTransport { 
	
	/**
	 * Static count of instances; the constructor pre-increments it, so the first transport gets
	 * uid 1.
	 */
	public static int socketTransportsUsed = 0;
	
	/**
	 * Boolean.valueOf of a missing option is false, so trace output needs the plugin loaded,
	 * debugging on and the option set to true.
	 */
	private static boolean debug() {
		return RemoteWebDebugPlugin.getDefault() != null && RemoteWebDebugPlugin.getDefault().isDebugging() 
				&& Boolean.valueOf(Platform.getDebugOption("com.ibm.etools.webtools.debug.remote/debug")); //$NON-NLS-1$
	}
	
	public interface  IMonitorConnection {		
		public void transportStarted();
		public void transportStopped();
		public void transportStarting();
		public boolean isStopped();
		public boolean blockUntilRoundTrip();
	}

	private int port;
	private Socket socket;
	private BlockingQueue<RequestPacket> requestQueue;
	private ResponseQueue responseQueue;
	private InputStream in;
	private OutputStream out;
	
	private boolean terminated = true;
	private int uid;
	private IMonitorConnection connectionMonitor;
		

	private BlockingQueue<EventPacket> eventPacketSink;
	
	private String tools = ""; //$NON-NLS-1$
	
	// handshake
	private final static byte HANDSHAKE_STRING[] = { 
		'C','r','o','s','s','f','i','r','e',
		'H','a','n','d','s','h','a','k','e',
		'\r', '\n'};
	
	private final static long HANDSHAKE_RETRY = 1007;
	

	/**
	 * Takes the shared request and response queues from the plugin singleton, so the plugin must
	 * be loaded before a transport is built.
	 */
	public SocketTransport(int port, BlockingQueue<EventPacket> eventSink
			, IMonitorConnection connectionMonitor, String toolString) {
		this.port = port;
		this.tools = toolString;
		this.connectionMonitor = connectionMonitor;
		requestQueue = RemoteWebDebugPlugin.getDefault().getRequestQueue();
		responseQueue = RemoteWebDebugPlugin.getDefault().getResponseQueue();
		this.eventPacketSink = eventSink;
		this.uid = ++socketTransportsUsed;
	}
	
	public String toString() {
		return "SocketTransport " + uid + " terminated: " + isTerminated(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void fireConnected() {
			
		queueJSON("{ \"seq\": 0, \"type\": \"event\", \"event\": \"connected\"}");  //$NON-NLS-1$
	}
	
	/**
	 * Builds a quit event and routes it like an incoming packet, so event sink listeners see it as
	 * if the peer had sent it.
	 */
	private void fireQuit() {
		queueJSON("{ \"seq\": 0, \"type\": \"event\", \"event\": \"quit\"}");  //$NON-NLS-1$
	}


	private class HandShaker implements Runnable {		
		IMonitorConnection connectionMonitor;
		
		public HandShaker(IMonitorConnection connectionMonitor) {
			this.connectionMonitor = connectionMonitor;
		}
		
		public void run () {
			try {
				connectionMonitor.transportStarting();

				// Allows up to 50 connect attempts, sleeping HANDSHAKE_RETRY after each refusal;
				// when the count reaches 0 the ConnectException is rethrown into the IOException
				// handler, which closes with a quit event.
				int countdown = 50;
				while ((socket == null || !socket.isConnected()) && !isTerminated() && countdown > 0) {
					try {
						socket = new Socket("localhost", port);  //$NON-NLS-1$
					} catch (ConnectException ce) {
						if (debug()) {
							System.out.println("SocketTransport.HandShaker ConnectException at countdown " + countdown + ": " + ce); //$NON-NLS-1$ //$NON-NLS-2$
						}
						try {
							Thread.sleep(HANDSHAKE_RETRY);
							countdown--;
						} catch (InterruptedException e) {
							if (debug()) {
								e.printStackTrace();
							}
						}
						if (countdown == 0) {
							throw ce;
						}
					}
				}
					
				if (debug()) {
					System.out.println("SocketTransport.HandShaker socket connected at countdown " + countdown); //$NON-NLS-1$
				}	
				if (socket != null && socket.isConnected()) {			
					in = socket.getInputStream();
					// Discards bytes already buffered so stale input is not taken for the echoed
					// handshake.
					in.skip(in.available()); // drain the inbound stream
					
					
					boolean shookHands = false;
					// Each pass resends the handshake bytes, the tool string and CRLF until the
					// echo matches or the monitor reports stopped.
					do {
						out = socket.getOutputStream();
						out.write(HANDSHAKE_STRING);
						
						for (char c : tools.toCharArray()) {
							out.write(c);
						}
						
						out.write('\r');						
						out.write('\n');
						
						out.flush();
						
						if (debug()) {
							System.out.println("SocketTransport sent HandShake " + HANDSHAKE_STRING.toString()); //$NON-NLS-1$
						}
						// see if we can read a mirrored string within HANDSHAKE_RETRY msec, else resend
					
													
						int available = 0;
						// The echo is only read once at least as many bytes as the handshake are
						// buffered; otherwise the thread sleeps and resends.
						if ( (available = in.available())  >= HANDSHAKE_STRING.length ) {
							byte[] shake = new byte[HANDSHAKE_STRING.length];
							in.read(shake);
							if (debug()) {
								System.out.println("SocketTransport got HandShake " + shake.toString()); //$NON-NLS-1$
							}	
							if (Arrays.equals(shake, HANDSHAKE_STRING)) {  
								StringBuffer toolBuffer = new StringBuffer();
								int prev = -1;
								int cur  = in.read();
								// Keeps one byte of lookahead: for "ab\r\n", 'a' and 'b' are
								// appended, then prev becomes '\r' and the loop stops with CR and
								// LF consumed but not appended. A read of -1 or 0 also ends the
								// line.
								while (prev != '\r' && cur != '\n' && cur > 0) {
									if (prev > 0) {
										toolBuffer.append( (char)prev);
									}
									prev = cur;
									cur = in.read();
								}
								// The peer's tool line replaces the local one only when it is
								// longer than two characters.
								if (toolBuffer.length() > 2) {
									tools = toolBuffer.toString();
								}
								// isActiveNow returns true whatever the version reply is, so one
								// matching echo ends the loop.
								shookHands = startIOThreads();
								// alive now 
							}
						} else {
							try {
								Thread.sleep(HANDSHAKE_RETRY);
							} catch (InterruptedException e) {
								if (debug()) {
									e.printStackTrace();
								}
							}
						}
					} while (!shookHands && !isTerminated());
				}
			} catch (IOException e) {
				if (debug()) {
					e.printStackTrace();
				}
				// The finally block still runs before this return.
				close(true, connectionMonitor);
				return;
			} finally {
				// If the monitor reports stopped, closes without a second quit event; otherwise
				// reports started and joins the current thread, which blocks until this thread is
				// interrupted.
				if (isTerminated()) {
					close(false, connectionMonitor);
				} else {
					connectionMonitor.transportStarted();
					try {
						Thread.currentThread().join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}						
				}
			}			
			if(!connectionMonitor.isStopped()) {
				System.err.println("SocketTransport ERROR starting did not transition to stoppped"); //$NON-NLS-1$
			}
		}
		
		/**
		 * Both threads are daemons, so they do not keep the JVM alive; the writer must be running
		 * before isActiveNow sends its version request.
		 */
		private boolean startIOThreads() {
			
			Thread readerThread = new Thread (new PacketReader(connectionMonitor), "Crossfire Packet Reader"); //$NON-NLS-1$
			readerThread.setDaemon(true);
			readerThread.start();	
			Thread writerThread = new Thread (new PacketWriter(connectionMonitor), "Crossfire Packet Writer"); //$NON-NLS-1$
			writerThread.setDaemon(true);
			writerThread.start();
			
			return isActiveNow();

		}

	}

 	
	public void start(IMonitorConnection connectionMonitor) {
		Thread handShaker = new Thread(new HandShaker(connectionMonitor), "Crossfire Handshake Thread"); //$NON-NLS-1$
		handShaker.start();
	}
  
	/**
	 * Synchronized so closes from the handshake, reader and writer threads do not interleave; the
	 * quit event is queued before the monitor is told the transport stopped.
	 */
	public synchronized void close(boolean notifyQuit, IMonitorConnection connectionMonitor) {
		if (debug()) {
			System.out.println("SocketTransport close called"); //$NON-NLS-1$
		}
		
		if (notifyQuit) {
			fireQuit();
		}

		connectionMonitor.transportStopped();
		requestQueue.clear();
		responseQueue.flush();
		notifyAll(); // wake up anyone listening
	}
	
	private class PacketWriter implements Runnable {
		private PrintWriter writer;
    
		private IMonitorConnection connectionMonitor;
		
		public PacketWriter(IMonitorConnection connectionMonitor) {
			writer = new PrintWriter(out);
			this.connectionMonitor = connectionMonitor;
		}
		
		public void run() {
			// The two-second poll timeout lets the loop recheck isTerminated even when no requests
			// arrive.
			while (!isTerminated()) {
				try {
					RequestPacket packet = requestQueue.poll(2000, TimeUnit.MILLISECONDS);
					if (packet != null) {
						String json = packet.toJSON();
						// Each header is followed by CRLF, then a lone CRLF separates headers from
						// the JSON body, which gets no trailing newline.
						for (String header : packet.getHeaderStrings()) {
							writer.print(header);
							writer.print("\r\n"); //$NON-NLS-1$
						}
						writer.print("\r\n"); //$NON-NLS-1$
						writer.print(json);
						writer.flush();
					}
				} catch (Exception e) {
					if (e instanceof IOException) {
						String msg = e.getMessage();
						// Only an IOException with exactly this message closes the transport;
						// other failures are logged and the loop goes on.
						if ("Stream closed.".contentEquals(msg)) { //$NON-NLS-1$
							close(true, connectionMonitor);
							Thread.yield();
						}
					}
					if (debug()) {
						e.printStackTrace();
					}
				}
			}
		}	

	}
	
	private void queueJSON( Map<String,String> headers, String text) {
		Packet packet = Packet.fromJSON(text, headers);
		queueJSON(packet);
	}
	
	private void queueJSON(String text) {
		queueJSON(Packet.fromJSON(text));
	}
	
	
	/**
	 * Events go to the event sink and responses to the response queue; any other packet type is
	 * dropped, and a null packet is ignored.
	 */
	private void queueJSON(Packet packet) {
		if (packet != null) {
			if (packet instanceof EventPacket) {
				eventPacketSink.add((EventPacket) packet);
			} else if (packet instanceof ResponsePacket) {
				responseQueue.responseReceived((ResponsePacket) packet);
			} else {
				if (debug()) {
					System.out.println("SocketTransport dropped a packet " + packet); //$NON-NLS-1$
				}
			}
		}
	}

		
	private class PacketReader implements Runnable {
		
		private IMonitorConnection connectionMonitor;

		public PacketReader(IMonitorConnection connectionMonitor) {
			this.connectionMonitor = connectionMonitor;
		}

		public void run() {
			
			Map<String, String> headers = null;
			String packet = ""; //$NON-NLS-1$
			
			while (!isTerminated()) {
				try {
					headers = readHeaders();
					packet = readPacket(headers);
				} catch (Exception e) {
					// Closing with a quit event happens only while not yet terminated, so a read
					// failure after shutdown is silent.
					if (!isTerminated()) {
						close(true, connectionMonitor);
						Thread.yield();
						if (debug()) {
							e.printStackTrace();
						}
					}
				}
				// readChunk returns null for a zero length, so body-less packets are skipped here.
				if (headers != null && packet != null && !packet.isEmpty()) {
					queueJSON(headers, packet);
				}
			}
			
		}		
		
		private Map<String, String> readHeaders () throws Exception {
			
			Map<String, String> headers =  new HashMap<String, String>();
	
			boolean readHeaders = true;
			
			// header lines end at an empty line
			while (readHeaders) {
				
				StringBuffer buffer = new StringBuffer();
				int prev = -1;
				int cur  = in.read();
				while (prev != '\r' && cur != '\n' && cur > 0) {
					if (prev > 0) {
						buffer.append( (char)prev);
					}
					prev = cur;
					cur = in.read();
				}
				
				// A line of two characters or fewer, including the blank separator line, ends the
				// headers. "Content-Length:42" is stored as key "Content-Length" and value "42";
				// any space after the colon stays in the value.
				readHeaders = buffer.length() > 2;
				if (readHeaders) {
					
					int ci = buffer.indexOf(":"); //$NON-NLS-1$
					headers.put(buffer.substring(0, ci), buffer.substring(ci+1, buffer.length()));
				}
				
			} 
			
			return headers;

		}

		private String contentLengthHeader = "Content-Length"; //$NON-NLS-1$
		
		private String readPacket (Map<String, String> headers) throws Exception {
			
			String contentLength = headers.get(contentLengthHeader);
			// A missing header or a non-numeric value makes parseInt throw, which run turns into a
			// close.
			int length = Integer.parseInt(contentLength);
			
			return readChunk(length);		
		}
		
		private String readChunk (int length) throws Exception {
			
			if (length > 0) {
				// Reads in chunks of at most 8192 bytes: for length 10000 the first read asks for
				// up to 8192 and the next for the remaining 1808, and offset advances by each
				// actual count.
				int chunkSize = Math.min(length, 8192);
				ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
				byte[] chunk = new byte[chunkSize];

				int offset = 0;
				while (offset < length) {
					int toRead = Math.min(chunk.length, length - offset);
					int read = in.read(chunk, 0, toRead);
					if (read == -1) {
						close(true, connectionMonitor);
						throw new EOFException();
				    }
				    buffer.write(chunk, 0, read);
				    offset += read;
				}
				
				// Bytes are decoded with the platform default charset.
				return new String(buffer.toByteArray());
			}
			// Zero or negative lengths yield null rather than an empty string.
			return null;			
		}

	}
	
		
	
	
	/**
	 * Sends a version request as a round-trip check and logs the reply, but the result does not
	 * depend on it.
	 */
	public boolean isActiveNow() {
		String version = getVersion();
		
		if (debug()) {
			System.out.println("SocketTransport isActive now got version " + version); //$NON-NLS-1$
		}
		
		return true;
	}
		

	public String getVersion() {
			
		String version = ""; //$NON-NLS-1$
		RequestPacket request = new RequestPacket(null, "version", null); //$NON-NLS-1$
		
		// If no response comes back within the 10000 timeout argument, the empty string is
		// returned.
		ResponsePacket response = ResponseQueue.sendRequest(request, 10000);
		if (response != null) {
			version = (String) response.getBody().get("version"); //$NON-NLS-1$
		}
		
		return version;
	}

	/**
	 * Termination state lives in the connection monitor, so every thread loop stops once it
	 * reports stopped.
	 */
	public boolean isTerminated() {
		return connectionMonitor.isStopped();
	}


	/**
	 * Closing the socket makes a read blocked on its stream throw, which the reader thread turns
	 * into close if the monitor has not yet stopped.
	 */
	public void dispose() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				if (debug()) {
					System.out.println("SocketTransport dispose close FAILED " + e); //$NON-NLS-1$
				}
			}
			socket = null;
		}
	}

}

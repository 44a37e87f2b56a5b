/*
 * Writes leveled, colored text into an Eclipse message console. Registering with the console
 * manager in the constructor leads to init, which schedules stream creation and a replay of
 * fDocument on the UI thread. Every write goes through appendLine, which picks the stream for the
 * level and records the line in fDocument, all under fDocument's lock.
 */
package com.ibm.etools.mft.runtime.console;

import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleListener;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public class TextOutputConsole extends MessageConsole implements IConsoleHandler {
	/**
	 * These are the levels passed to appendLine. STATUS has no stream, so a STATUS line is printed
	 * nowhere but is still recorded in fDocument.
	 */
	public static final int FINEST = 1; 
	public static final int FINE = 2;
	public static final int INFO = 3;
	public static final int STATUS = 4;
	public static final int WARNING = 5;
	public static final int ERROR = 6;
	public static final int EXCEPTION = 7;

	private MessageConsoleStream fFinestStream;
	private MessageConsoleStream fFineStream;
	private MessageConsoleStream fInfoStream;
	private MessageConsoleStream fWarningStream;
	private MessageConsoleStream fErrorStream;
	private MessageConsoleStream fExceptionStream;
	
	private ConsoleDocument fDocument;
	private ConsoleColorFactory fConsoleColorFactory;
	
	/**
	 * Set once, inside the fDocument lock, after all six streams exist and have their colors.
	 * appendLine drops every message while it is false.
	 */
	private boolean fInitialized = false;
	
	
	/**
	 * Reacts only to this console instance within each batch. Being added triggers init, and being
	 * removed unregisters the listener and calls dispose.
	 */
	public class MyLifecycle implements IConsoleListener {

		public void consolesAdded(IConsole[] consoles) {
			for(int i = 0; i < consoles.length; ++i) {
				if(consoles[i] == TextOutputConsole.this) {
					init();
				}
			}
		}

		public void consolesRemoved(IConsole[] consoles) {
			for(int i = 0; i < consoles.length; ++i) {
				if(consoles[i] == TextOutputConsole.this) {
					ConsolePlugin.getDefault().getConsoleManager().removeConsoleListener(this);
					dispose();
				}
			}
		}
		
	}
	
	
	public TextOutputConsole() {
		super(RuntimeMessages.MessageBroker_Runtime_Console_title, MBRuntimePlugin.getInstance().getImageDescriptor("full/obj16/console.gif")); //$NON-NLS-1$ 
		fConsoleColorFactory = new ConsoleColorFactory();
		fDocument = new ConsoleDocument();

		// Registering with the console manager leads the console framework to call init, so
		// streams exist only after that.
		showConsole(true);
	}

	

	
	public org.eclipse.ui.part.IPageBookViewPage createPage(IConsoleView view) {
		return new TextMessageConsolePage(view, this);
	}
	
	/**
	 * A null name leaves the current title unchanged.
	 */
	public void setConsoleTitle(String name) {
		if(name != null) {
			this.setName(name);
		}
	}

	
	protected void init() {
		super.init();
		
		// Stream setup and replay run later on the UI thread. Messages logged before this Runnable
		// runs are dropped by appendLine.
		TextOutputConsole.getStandardDisplay().asyncExec(new Runnable() {
			public void run() {
				initializeStreams();
				dump();
			}
		});
	}
	
	public static Display getStandardDisplay() {
		Display current = Display.getCurrent();
		if (current == null) {
			current= Display.getDefault();
		}
		return current;
	}
	
	
	protected void initializeStreams() {
		synchronized (fDocument) {
			// The flag makes a repeated call, such as a second init, keep the existing streams.
			if (!fInitialized) {
				fFinestStream = newMessageStream();
				fFineStream = newMessageStream();
				fInfoStream = newMessageStream();
				fWarningStream = newMessageStream();
				fErrorStream = newMessageStream();
				fExceptionStream = newMessageStream();
				
				
				fFinestStream.setColor(fConsoleColorFactory.getFinestColor());
				fFineStream.setColor(fConsoleColorFactory.getFineColor());
				fInfoStream.setColor(fConsoleColorFactory.getInfoColor());
				fWarningStream.setColor(fConsoleColorFactory.getWarningColor());
				fErrorStream.setColor(fConsoleColorFactory.getErrorColor());
				fExceptionStream.setColor(fConsoleColorFactory.getExceptionColor());
				fInitialized = true;
			}
		}
	}
	
	public void exception(String message, Throwable t) {
		try {
			if(message == null) {
				message = ""; //$NON-NLS-1$
			}
			// A null or empty message prints only the stack trace. A null t fails in
			// printStackTrace and, like any failure here, is caught and dropped.
			if(message.length() > 0) {
				appendLine(EXCEPTION, message);
			}
			StringWriter writer = new StringWriter();
			t.printStackTrace(new PrintWriter(writer));
			appendLine(EXCEPTION, writer.toString());
		} catch(Exception e) {
			// we ignore exception logging into console
		}
	}

	
	
	public void warning(String formattedMessage) {
		appendLine(WARNING, formattedMessage);
	}
	
	
	
	
	
	
	protected void dump() {
		synchronized (fDocument) {
			// Each recorded line is replayed through appendLine, which records it again, and then
			// clear empties fDocument. Java monitors are reentrant, so the nested lock in
			// appendLine does not block.
			ConsoleDocument.ConsoleLine[] lines = fDocument.getLines();
			for(int i = 0; i < lines.length; ++i) {
				ConsoleDocument.ConsoleLine cline = lines[i];
				appendLine(cline.type, cline.line);
			}
			fDocument.clear();
		}
	}
	
	private void appendLine(int type, String line) {
		if(fInitialized) {
			synchronized(fDocument) {
				// For example, appendLine(ERROR, "x") prints x on the red stream. A type with no
				// case, such as STATUS (4), matches nothing and only reaches appendConsoleLine.
				switch(type) {
				case FINEST:
					fFinestStream.println(line);
					break;
				case FINE:
					fFineStream.println(line);
					break;
				case INFO:
					fInfoStream.println(line);
					break;
				case WARNING:
					fWarningStream.println(line);
					break;
				case ERROR:
					fErrorStream.println(line);
					break;
				case EXCEPTION:
					fExceptionStream.println(line);
					break;
				}
				fDocument.appendConsoleLine(type, line);
			}
		}
	}
	

	
	
	private void showConsole(boolean show) {
			
		ConsolePlugin plugin = ConsolePlugin.getDefault();
		IConsoleManager consoleManager = plugin.getConsoleManager();
		
		consoleManager.addConsoles(new IConsole[] { this });
	}
	
	public void showConsoleView() {
	    ConsolePlugin plugin = ConsolePlugin.getDefault();
	    IConsoleManager consoleManager = plugin.getConsoleManager();
	    
	    consoleManager.showConsoleView(this);
	}

	protected void dispose() {
		// intentionally empty; the console is released through shutdown()
	}
	
	
	public void fine(String formattedMessage) {
		appendLine(FINE, formattedMessage);
	}
	
	
	public void finest(String formattedMessage) {
		appendLine(FINEST, formattedMessage);
	}

	/**
	 * Call this to release the console's resources, because removal from the console manager alone
	 * releases nothing.
	 */
	public void shutdown() {
		super.dispose(); // dispose() itself is a no-op in this class
	}


	
	public void info(String formattedMessage) {
		appendLine(INFO, formattedMessage);
		
	}

	
	

	
	
	public void error(String formattedMessage) {
		appendLine(ERROR, formattedMessage);
		
	}
	
	
}

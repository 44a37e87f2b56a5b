/*
 * Provides a colour-coded Eclipse message console that writes log lines at seven severity levels.
 * The constructor registers the console with the console manager. `init()` then runs
 * `initializeStreams` and `dump` later on the display thread. Until those streams exist,
 * `appendLine` drops every message. All stream writes and reads or writes of the line buffer
 * synchronize on `fDocument`, so output from different threads is not interleaved mid-line.
 */
package com.ibm.etools.mft.runtime.console;

import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleListener;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.eclipse.ui.part.IPageBookViewPage;

public class TextOutputConsole
	extends MessageConsole
	implements IConsoleHandler {
	/**
	 * Severity codes passed to `appendLine`. Each has its own coloured stream except `STATUS`.
	 */
	public static final int FINEST 			= 1;
	public static final int FINE 			= 2;
	public static final int INFO 			= 3;
	public static final int STATUS 			= 4;
	public static final int WARNING 			= 5;
	public static final int ERROR 			= 6;
	public static final int EXCEPTION 			= 7;
	private MessageConsoleStream fFinestStream;
	private MessageConsoleStream fFineStream;
	private MessageConsoleStream fInfoStream;
	private MessageConsoleStream fWarningStream;
	private MessageConsoleStream fErrorStream;
	private MessageConsoleStream fExceptionStream;
	/**
	 * Line buffer that also serves as the lock for stream creation, appending and dumping.
	 */
	private ConsoleDocument fDocument;
	/**
	 * Written only under the `fDocument` lock. It is read in `appendLine` before that lock is
	 * taken.
	 */
	private boolean fInitialized = false;
	private ConsoleColorFactory fConsoleColorFactory;
	
	public TextOutputConsole() {
		super(MBRuntimePlugin.getInstance().getString(
		"MessageBroker.Runtime.Console.title"),
		MBRuntimePlugin.getInstance().getImageDescriptor("full/obj16/console.gif"));
		fConsoleColorFactory = new ConsoleColorFactory();
		fDocument = new ConsoleDocument();
		
		// Adds this console to the console manager. The `display` argument is not used by
		// `showConsole`.
		showConsole(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.console.IOConsole#createPage(org.eclipse.ui.console.IConsoleView)
	 */
	public IPageBookViewPage createPage(IConsoleView view) {
		return new TextMessageConsolePage(view, this);
	}


	public void setConsoleTitle(String title) {
		// A null title leaves the current name unchanged.
		if (title != null)
			setName(title);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.console.AbstractConsole#init()
	 */
	protected void init() {
		super.init();
		// Stream creation and the buffer dump are deferred to the UI thread and run
		// asynchronously. Messages logged before that runnable executes are therefore discarded by
		// `appendLine`.
		getStandardDisplay().asyncExec(new Runnable() {
			public void run() {
				initializeStreams();
				dump();
			}
		});
	}

	public static Display getStandardDisplay() {
		// Uses the calling thread's display if it has one, otherwise the application's default
		// display.
		Display display= Display.getCurrent();
		if (display == null) {
			display= Display.getDefault();
		}
		return display;
	}

	protected void initializeStreams(){
		synchronized (fDocument) {
			// Guards against creating a second set of streams if `init` runs more than once.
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
				
				// Set only after every stream has its colour, so `appendLine` never sees a null
				// stream for a handled type.
				fInitialized = true;
			}
		}
	}

	public void exception(String errorMessage, Throwable e) {
		try {
			// `em` is built but not written. Only the stack trace text is printed.
			String em = (errorMessage != null)
				? errorMessage
				: "";
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			// The trace may span several lines. It goes out as one `println` on the exception
			// stream.
			appendLine(EXCEPTION, sw.toString());
		} catch (Exception ex) {
			// do nothing
		}

	}

	public void warning(String warningMessage) {
		appendLine(WARNING, warningMessage);
	}

	protected void dump() {
		synchronized (fDocument) {
			// Replays the buffered lines through `appendLine`, so each reaches its coloured
			// stream. `clear` then empties the buffer, including the copies `appendLine` just
			// re-recorded.
			ConsoleDocument.ConsoleLine lines[] = fDocument.getLines();
			for (int i = 0; i < lines.length; i++) {
				ConsoleDocument.ConsoleLine line = lines[i];
				appendLine(line.type, line.line);
			}
			fDocument.clear();
		}
	}

	private void appendLine(int lineType , String logLine) {
		if (fInitialized) {
			synchronized (fDocument) {
				// A type with no case, such as `STATUS` (4) or 0, prints nothing but is still
				// recorded in `fDocument`.
				switch(lineType){
					case FINEST:{
						fFinestStream.println(logLine);
						break;
						}
					case FINE:{
						fFineStream.println(logLine);
						break;
						}	
					case INFO:{
						fInfoStream.println(logLine);
						break;	
						}
					case WARNING:{
						fWarningStream.println(logLine);
						break;
						}
					case ERROR:{
						fErrorStream.println(logLine);
						break;	
						}
					case EXCEPTION:{
						fExceptionStream.println(logLine);
						break;
						}
				}
				fDocument.appendConsoleLine(lineType, logLine);
			}
		};
	}

	public class MyLifecycle implements IConsoleListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.console.IConsoleListener#consolesAdded(org.eclipse.ui.console.IConsole[])
		 */
		public void consolesAdded(IConsole[] consoles) {
			for (int i = 0; i < consoles.length; i++) {
				if (consoles[i] == TextOutputConsole.this) {
					init();
				}
			}
		}
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.console.IConsoleListener#consolesRemoved(org.eclipse.ui.console.IConsole[])
		 */
		public void consolesRemoved(IConsole[] consoles) {
			for (int i = 0; i < consoles.length; i++) {
				if (consoles[i] == TextOutputConsole.this) {
					ConsolePlugin.getDefault().getConsoleManager().removeConsoleListener(this);
					dispose();
				}
			}
		}		 
	}



	

	/**
	 * Registration happens in the constructor, before subclass state beyond these fields exists.
	 */
	private void showConsole(boolean display) {
		ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] {
			this
		});
	}
	public void showConsoleView() {
		ConsolePlugin.getDefault().getConsoleManager().showConsoleView(this);
	}
	/**
	 * Left empty, so the inherited disposal does not run here. `shutdown` calls the inherited
	 * version explicitly.
	 */
	protected void dispose() {
	}
	
	public void fine(String infoMessage) {
		appendLine(FINE,infoMessage);
	}

	public void finest(String infoMessage) {
		appendLine(FINEST,infoMessage);
	}
	
	public void shutdown(){
		super.dispose();
	}

	public void info(String infoMessage) {
		appendLine(INFO,infoMessage);
	}

	public void error(String errorMessage) {
		appendLine(ERROR,errorMessage);
	}
}

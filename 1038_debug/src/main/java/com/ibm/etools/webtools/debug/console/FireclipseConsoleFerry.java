/*
 * Takes queued browser error messages, rewrites each through FireFoxErrorMessage, writes the
 * result to the console named "Web Browser", and adds file links once that text shows up in the
 * console document. The rewritten text, trimmed, is the key in unlinked_messages, shared between
 * run (which adds entries) and LinkingDocumentListener (which looks lines up and removes them).
 * consoleChanged must have attached a console before run can write; until then messages are
 * dropped. Console add and remove events reach processConsoles, which searches for the console
 * again and rewires only when it has changed.
 */
package com.ibm.etools.webtools.debug.console;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsoleListener;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.ui.console.IPatternMatchListener;

public class FireclipseConsoleFerry implements Runnable, IConsoleListener {
	
	/**
	 * Marker attribute keys set by FireFoxErrorMessage.setMarkerBounds: the error text before the
	 * matched token, the text after it, and the token itself.
	 */
	public static final String IMARKER_ERR_MSG_PREFIX = "ERR_PREFIX";
	public static final String IMARKER_ERR_MSG_SUFFIX = "ERR_SUFFIX";
	public static final String IMARKER_ERR_TOKEN = "ERR_TOKEN";

	
	/**
	 * True only when the plugin instance exists, is in debug mode, and the console debug option is
	 * "true", ignoring case.
	 */
	private static boolean debug() {

		String debug_option_name = "com.ibm.etools.webtools.debug/debug/console"; //$NON-NLS-1$
		String option = Platform.getDebugOption(debug_option_name);
    	if( FireclipsePlugin.getInstance()!=null && FireclipsePlugin.getInstance().isDebugging() && "true".equalsIgnoreCase(option) ) //$NON-NLS-1$
    		return true;
    	return false;
	}
	

	/**
	 * Guarded by its own monitor; each run call takes exactly one entry from the front.
	 */
	protected LinkedList queue = new LinkedList();
	protected Display display;

	IOConsole console;
	
	protected IOConsoleOutputStream out = null;
	
	public FireclipseConsoleFerry() {
		
		display = Display.getDefault();
	}
	
	/**
	 * Each call adds a new document listener, output stream and pattern listener to the given
	 * console; processConsoles skips the call when the console has not changed, so that path does
	 * not wire one console twice.
	 */
	protected void consoleChanged(IOConsole new_console) {

		console = new_console;
		if( console==null ) {
			if( debug() )
				System.out.println("FireclipseConsole.changed to null"); //$NON-NLS-1$
			return;
		}

		if( debug() )
			System.out.println("FireclipseConsole.changed to "+console.getName()); //$NON-NLS-1$
		
		console.getDocument().addDocumentListener(new LinkingDocumentListener( console ));
		
		out = console.newOutputStream();
		// Writes to this stream bring the console to the front.
		out.setActivateOnWrite(true);
		console.activate();

		IPatternMatchListener d = new DumpStackPatternMatcher();
		console.addPatternMatchListener(d);
	}
	
	
	/**
	 * The Java literal yields the regex \\, which matches one backslash.
	 */
	public static Pattern regex_matching_backslash = Pattern.compile("\\\\");
	
	
	/*
	 * Write the next queued message, rewritten for linking, to the console.
	 */
	public void run() {
		
		String msg = null;
		synchronized( queue ) {
			// LinkedList.removeFirst throws on an empty list, so each run needs one message queued
			// beforehand.
			msg = (String) queue.removeFirst();
		}
		
	
		// No console has been attached yet, so the message is dropped.
		if( out==null ) {
			if( debug() )
				FireclipsePlugin.logTraceMessage( "Fireclipse has no console for message \""+msg, null);
			return;
		}
		
		if( msg==null ) {
			if( debug() )				
				FireclipsePlugin.logTraceMessage("Fireclipse got null message to link into console \"", null);
			return;
		} 
		
		try {
			out.write( replaceURLwithPathAndQueuePathForLinking(msg) );
		} catch (IOException e) {
			if( debug() )
				FireclipsePlugin.logTraceMessage("Fireclipse could not process console message \""+msg, e);
		}
	}


	/**
	 * Messages whose text is waiting to appear in the console; a later message with the same
	 * trimmed text replaces the earlier entry.
	 */
	HashMap unlinked_messages = new HashMap();
	
	/**
	 * @param msg one or more Fireclipse messages error log messages
	 */
	protected String replaceURLwithPathAndQueuePathForLinking(String msg) {

		try {
		
			FireFoxErrorMessage js_err = new FireFoxErrorMessage(msg);
			
			String rewrite = js_err.getRewrittenMessage();
			
			// strip whitespace from link and match it against the
			// text that will be inserted in the console.
			unlinked_messages.put(rewrite.trim(), js_err );
			
			return rewrite;
			
		} catch (Exception e) {
			// Any failure writes the exception text instead, and no entry is added for linking.
			return e.toString();
		}
	}

	/*
	 * display the console in the UI
	 * 
	 * @return the console now being displayed
	 */
	public static IOConsole showConsole(IOConsole console) {

		if( console==null )
			return null;
		
		try {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

			// A null page is only logged; the showView call below then fails and the catch reports
			// it through showError.
			if( page==null ) {
				if( debug() )
					FireclipsePlugin.logMessage("Eclipse workbench not active, called too early");
			}
			
			IConsoleView view;
			view = (IConsoleView) page.showView(IConsoleConstants.ID_CONSOLE_VIEW);
			view.display(console);
		} catch (Exception e) {
			FireclipsePlugin.showError(e, Messages.FireclipseConsoleFerry_FireclipseConsoleFerry_Failed_to_open_console_view);
		}
		
		return console;
	}
	
	
	public static IOConsole findConsole( String name ) {
		
		IOConsole myConsole = null;
		IConsoleManager console_manger = ConsolePlugin.getDefault().getConsoleManager();
		
		myConsole = findIOConsoleByExactName(name, console_manger);
		
		return myConsole;
	}

	/**
	 * @param name a name to look for
	 * @return the last console whose name starts with the name
	 */
	public static IOConsole findIOConsoleByName(String name, IConsoleManager console_manger) {
		// Has no break, so when several consoles match the prefix the last IOConsole wins; matches
		// that are not IOConsoles are skipped.
		IOConsole myConsole = null;
		IConsole existing[] = console_manger.getConsoles();
		for (int i = 0; i < existing.length; i++) {
			IConsole con = existing[i];
			if( debug() )
				FireclipsePlugin.logMessage("FireclipseConsoleFerry looking for "+name+" starting "+con.getName());
			
			if (existing[i].getName().startsWith(name)) {
				if( con instanceof IOConsole ) {
					myConsole = (IOConsole) con;
				}
			}
		}
		return myConsole;
	}

	/**
	 * @param name a name to look for
	 * @return the console whose name is the name
	 */
	public static IOConsole findIOConsoleByExactName(String name, IConsoleManager console_manger) {
		IOConsole myConsole = null;
		IConsole existing[] = console_manger.getConsoles();
		
		for (int i = 0; i < existing.length; i++) {
			IConsole con = existing[i];
			
			if( debug() )
				System.out.println("FireclipseConsoleFerry looking for "+name+" in "+con.getName());
			
			// Stops at the first exact-name IOConsole; a console of that name that is not an
			// IOConsole does not end the search.
			if (name.equals(existing[i].getName())) {
				if( con instanceof IOConsole ) {
					myConsole = (IOConsole) con;
					break;
				}
			}
		}
		return myConsole;
	}
	
	
	/**
	 * With MULTILINE and dot not matching line breaks, each find gives one line; for example
	 * "a\nb" gives "a" then "b", and "a\n" gives only "a".
	 */
	static final Pattern lineBreaks = Pattern.compile("^(.*)$",Pattern.MULTILINE);

	/**
	 * Create JavaScript file links from output messages in console.
	 * 
	 * The file links are clickable and can navigate back to the erroneous
	 * file associated with the log message. A log message can only
	 * be associated to a file if it has the exact form constructed
	 * by replaceURLwithPathAndQueuePathForLinking. 
	 *  
	 */
	public class LinkingDocumentListener implements IDocumentListener {
		protected IOConsole console;
		
		public LinkingDocumentListener(IOConsole console) {
			this.console = console;
		}
		
		
		public void documentAboutToBeChanged( DocumentEvent event) {
		}

		public void documentChanged(DocumentEvent event) {
			
			// try to find this item in our list of items sans file link
			
			int offset = event.getOffset();
			String text = event.getText();
			// An empty change at offset 0 is treated as the document being cleared.
			if( offset==0 && text.length()==0 ) {
				// document cleared: forget pending messages
				unlinked_messages.clear();
				return;
			}
			
			
			Matcher lines = lineBreaks.matcher(text);
			while( lines.find() ) {
				String line = lines.group().trim();
				// Lines are looked up trimmed, as the keys were stored; the first line with no
				// pending message ends the whole scan, so later lines in the same change are not
				// linked.
				FireFoxErrorMessage js_err = (FireFoxErrorMessage) unlinked_messages.get(line);
				if( js_err==null ) {
					if( debug() )
						dumpComparison(line);
					return;
				}
				
				// Console offset of the line: event offset plus the line's start within the
				// inserted text, e.g. text inserted at 120 whose second line starts at 8 gives
				// 128.
				int offset_to_line = offset + lines.start();
				js_err.insertFileLink(console, offset_to_line );
				js_err.getSearchTokenLink(console,offset_to_line );
				
				// Removing the entry means the same text appearing again later is not linked a
				// second time.
				unlinked_messages.remove(line);
				
				if( debug() ) {
					System.out.println("Fireclipse.LinkingDocumentListener "+line);
				}
			}
		}

		/**
		 * Print how the given line differs from each pending message.
		 * @param line 
		 */
		private void dumpComparison(String line) {
			Set keys = unlinked_messages.keySet();
			Iterator ik = keys.iterator();
			while( ik.hasNext() ) {
				String key = (String) ik.next();
				if( debug() )
					System.out.println("line length="+line.length()+" key length="+key.length());
				
				if( debug() ) {
					System.out.println( line );
				}
				// Compares only the shared length: prints a dot where characters agree and the
				// key's character where they differ.
				int max = Math.min(line.length(),key.length());
				for( int i=0; i<max; i++ ) {
					if( key.charAt(i)==line.charAt(i) )
						System.out.print(".");
					else {
						System.out.print(key.charAt(i));
					}
				}
			}
		}
	}

	public Properties getProperties(String key) {

		Properties props = new Properties();
		
		// find, not matches, so any key containing "Projects" returns every workspace project name
		// mapped to its full path; any other key gets an empty Properties.
		Pattern project_regexp = Pattern.compile("Projects(.*)");
		Matcher m = project_regexp.matcher(key);
		if( m.find() ) {
			
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			for( int iproj = 0; iproj<projects.length; iproj++ ) {
				IProject p = (IProject) projects[iproj];
				props.put( p.getName(), p.getFullPath());
			}
				return props;
		}
		
		return props;
	}

	public IOConsole getConsole() {
		return console;
	}

	public void consolesAdded( IConsole[] consoles) {
		processConsoles(consoles);
	}
	public void consolesRemoved( IConsole[] consoles) {
		processConsoles(consoles);
	}

	protected void processConsoles(IConsole[] consoles) {
		boolean affects_me = false;
		for( int i=0; i<consoles.length; i++ ) {
			// Any added or removed console whose name contains "Web Browser" triggers a new search
			// by exact name.
			if( consoles[i].getName().contains("Web Browser") ) {
				affects_me = true;
				break;
			}
		}
		
		if( ! affects_me ) {
			return;
		}
		// we always search again
		IOConsole delta_console = findConsole("Web Browser");


		// Also returns when both are null, so nothing is rewired; when a console existed and none
		// is found now, consoleChanged stores null.
		if( delta_console==console )
			return;
		
		consoleChanged(delta_console);
	}
	
}

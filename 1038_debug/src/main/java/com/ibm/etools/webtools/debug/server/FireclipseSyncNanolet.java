/*
 * Opens the editor location that Firebug posts, but only while Linking Firebug to Editor is on.
 * serve sends a POST body to jsonToTable, which reads "name": "value" pairs line by line, and
 * passes them to syncTo. syncTo resolves the href and line number to a file link, records the
 * file-to-href mapping and opens the link on the UI thread.
 */
package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.build.Builder;
import com.ibm.etools.webtools.debug.console.FileHyperlink;
import com.ibm.etools.webtools.debug.sync.ParseToPositionEditorUtils;

import java.util.HashMap;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;

/**
 * A nanolet that links a location posted from Firebug to an editor,
 * while Linking Firebug to Editor is on.
 */
public class FireclipseSyncNanolet extends Nanolet {

	private static final String MIME_PLAINTEXT = "text/html";
	
	private static boolean debug() {
		String debugOption = "com.ibm.etools.webtools.debug/debug/server";
    	String optionValue = Platform.getDebugOption(debugOption);

    	if (FireclipsePlugin.getInstance()!=null && FireclipsePlugin.getInstance().isDebugging()) 
    		if ("true".equalsIgnoreCase(optionValue)) {
    			return true;
    		}
		return false;
	}


	public FireclipseSyncNanolet(ServletContext context) {
		super("FireclipseSync", context);
	}
	
	/**
	 * Parses the posted body for an href and a line number and opens
	 * the matching editor location.
	 */
	@Override
	public Response serve(String uri, String path, String method, Properties header, Properties parms, String body) {
		// Both conditions are needed; a GET, or a POST while linking is off, is answered with "not
		// linked".
		if (FireclipsePlugin.getInstance().isLinkingFirebugToEditor() && method.compareToIgnoreCase("POST")==0) {
			HashMap t = jsonToTable(body);
			syncTo(t);
			// "SUCCESS!" is sent whenever the body was handled, even if no href was found or no
			// link resolved.
			body = "SUCCESS!";
			if (debug()) {
				System.out.println("FirecipseSyncNanolet found link " + body);
			}
		}
		else {
			body = "not linked";
			if (debug()) {
				System.out.println("Dropping sync, Linking Firebug to Editor is off");
			}
		}
		Response r = new Response(200, MIME_PLAINTEXT, body);
		return r;
	}

	/**
	 * Matches one "name": "value" pair on a line, such as
	 *     "href":"file:///C:/project/script.js",
	 *     "line":"2"
	 */
	protected Pattern json = Pattern.compile("\"([^\"\\r\\n]*)\"\\s*:\\s+\"([^\"\\r\\n]*)\"");
	/**
	 * A line yields at most one pair, its first match. When a name appears twice, the later line
	 * wins.
	 */
	protected HashMap jsonToTable(String body) {
		String[] lines = body.split("\r\n|\r|\n");
		HashMap t = new HashMap();
		for (int i=0; i<lines.length; ++i) {
			Matcher m = json.matcher(lines[i]);
			if (m.find()) {
				t.put(m.group(1), m.group(2));
			}
		}
		return t;
	}
	
	protected void syncTo(HashMap t) {
		String href = (String)t.get("href");
		// Without an href nothing happens; a missing line number becomes "1".
		if (href!=null) {
			String lineNumber = (String)t.get("line");
			if (lineNumber==null) {
				lineNumber="1";
			}
			FileHyperlink link = ParseToPositionEditorUtils.getLink(href, lineNumber);
			if (link!=null) {
				// The mapping is recorded before the editor opens, and a null link skips both.
				Builder.addMapping(link.getIFile(), href);
				Display display = Display.getDefault();
				// asyncExec queues the opening on the UI thread, so the HTTP reply does not wait
				// for the editor.
				display.asyncExec(new Runnable() {
					public void run() {
						link.linkActivated();
					}});
			}
		}
	}
	
}

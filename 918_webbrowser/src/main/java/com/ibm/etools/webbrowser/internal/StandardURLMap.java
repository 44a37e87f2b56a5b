/*
 * Resolves short keywords typed into the browser to real addresses. A few keywords map to fixed
 * web addresses, and others cause a small HTML page to be generated in the plugin's state
 * location, returning a file URL to it. Every page generator follows one pattern: build the target
 * path, overwrite the file with hard-coded markup, close it, normalize separators and prefix the
 * file scheme. Each generator returns null after tracing any exception, and unrecognized input
 * also yields null.
 */
package com.ibm.etools.webbrowser.internal;

import com.ibm.etools.webbrowser.IURLMap;

import java.io.FileWriter;
import java.io.PrintWriter;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;

/**
 * Keeps no state; each lookup that needs a page writes that page file again rather than reusing an
 * earlier copy.
 */
public class StandardURLMap implements IURLMap {
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	
	/**
	 * Compares the whole input with each keyword while ignoring case, so a partial match or
	 * surrounding whitespace does not map. The input must not be null, because equalsIgnoreCase is
	 * called on it.
	 */
	public String getMappedURL(String url) {
		// The first three keywords have no scheme and return constant web addresses without
		// touching the file system.
		if (url.equalsIgnoreCase("ibm")) { //$NON-NLS-1$
			return "http://www.vendor.example"; //$NON-NLS-1$
		}
		else if (url.equalsIgnoreCase("vadd")) { //$NON-NLS-1$
			return "http://www.vendor.example/vadd"; //$NON-NLS-1$
		}
		else if (url.equalsIgnoreCase("wsdd")) { //$NON-NLS-1$
			return "http://www.vendor.example/wsdd"; //$NON-NLS-1$
		}
		else if (url.equalsIgnoreCase("wsad://warning")) { //$NON-NLS-1$
			return getContent2();
		}
		else if (url.equalsIgnoreCase("wsad://servertools")) { //$NON-NLS-1$
			return getContent();
		}
		else if (url.equalsIgnoreCase("wsad://dhmo")) { //$NON-NLS-1$
			return "http://www.dhmo.org"; //$NON-NLS-1$
		}
		else if (url.equalsIgnoreCase("wsad://leafs")) { //$NON-NLS-1$
			return getContent3();
		}
		else if (url.equalsIgnoreCase("wsad://team")) { //$NON-NLS-1$
			return getContent4();
		}
		else if (url.equalsIgnoreCase("wsad://morgan")) { //$NON-NLS-1$
			return getContent5();
		}
		else if (url.equalsIgnoreCase("wsad://arms") || url.equalsIgnoreCase("wsad://ges")) { //$NON-NLS-1$ //$NON-NLS-2$
			return getContent6();
		}
		// Null is returned for any input not matched above, including an empty string.
		return null;
	}
	
	/**
	 * Writes a black page holding a right-aligned table of four rows: a heading, a one-pixel white
	 * rule, a spacer and a list of names. Returns the page's file URL.
	 */
	private static String getContent() {
		try {
			// The page sits directly in the plugin's state location under a fixed name, so each
			// call overwrites the previous copy.
			IPath file = ((Plugin) WebBrowserPlugin.getInstance()).getStateLocation().append("servertools.html"); //$NON-NLS-1$
			// FileWriter creates or truncates the file, and if it cannot, the IOException lands in
			// the catch below. PrintWriter reports later write errors only through checkError, so
			// once the file is open the URL is returned.
			PrintWriter out = new PrintWriter(new FileWriter(file.toOSString()));
			out.println("<html><body bgcolor=black>\n"); //$NON-NLS-1$
			out.println("<table align=right>\n"); //$NON-NLS-1$
			out.println("<tr><td align=right><font face='verdana,arial,geneva' size=6 color=white><b>WSAD Server Tools</b></font></td></tr>\n"); //$NON-NLS-1$
			out.println("<tr><td height=1 bgcolor=white></td></tr>\n"); //$NON-NLS-1$
			out.println("<tr><td height=32></td></tr>"); //$NON-NLS-1$
			out.println("<tr><td align=right><font face='verdana,arial,geneva' size=5 color=white><b>Tobias Ashford<br>Rowan Bellweather<br>Cormac Ridley<br>Griffin Tolliver<br>Desmond Ravensworth</b></font></td></tr>\n"); //$NON-NLS-1$
			out.println("</table>\n"); //$NON-NLS-1$
			out.println("</body></html>"); //$NON-NLS-1$
			// Closing flushes the buffered markup to disk before the URL is handed out, so the
			// browser finds a complete page.
			out.close();
			String path = file.toOSString().replace('\\', '/');
			return "file://" + path; //$NON-NLS-1$
		}
		catch (Exception e) {
			// Any failure here is traced and turned into null, the same result an unknown keyword
			// gives.
			Trace.trace("Darn! Error creating wsad.html", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Writes a page with a large heading followed by one paragraph of notice text.
	 */
	private static String getContent2() {
		try {
			IPath file = ((Plugin) WebBrowserPlugin.getInstance()).getStateLocation().append("warning.html"); //$NON-NLS-1$
			PrintWriter out = new PrintWriter(new FileWriter(file.toOSString()));
			out.println("<html><body>\n"); //$NON-NLS-1$
			out.println("<font face='verdana,arial,geneva' size=8>PUBLIC NOTICE</font><p>\n"); //$NON-NLS-1$
			out.println("<font face='verdana,arial,geneva' size=3>Any Use of This Product, in Any Manner Whatsoever, Will Increase the Amount of Disorder in the Universe. Although No Liability Is Implied Herein, the Consumer Is Warned That This Process Will Ultimately Lead to the Heat Death of the Universe.</font>\n"); //$NON-NLS-1$
			out.println("</body></html>"); //$NON-NLS-1$
			out.close();
			String path = file.toOSString().replace('\\', '/');
			return "file://" + path; //$NON-NLS-1$
		}
		catch (Exception e) {
			Trace.trace("Darn! Error creating egg.html", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Writes a page whose style block sets very large white text on a blue background, showing
	 * three centered bold lines.
	 */
	private static String getContent3() {
		try {
			IPath file = ((Plugin) WebBrowserPlugin.getInstance()).getStateLocation().append("leafs.html"); //$NON-NLS-1$
			PrintWriter out = new PrintWriter(new FileWriter(file.toOSString()));
			out.println("<html><head>\n"); //$NON-NLS-1$
			out.println("<style><!-- body {font-family: Tahoma, Verdana, Arial, Helvetica; font-size: 100pt; color: White; background-color: Blue;} --></style>\n"); //$NON-NLS-1$
			out.println("</head><body>\n"); //$NON-NLS-1$
			out.println("<center><b>GO<br>LEAFS<br>GO!</b></center>\n"); //$NON-NLS-1$
			out.println("</body></html>"); //$NON-NLS-1$
			out.close();
			String path = file.toOSString().replace('\\', '/');
			return "file://" + path; //$NON-NLS-1$
		}
		catch (Exception e) {
			Trace.trace("Darn! Error creating leafs.html", e); //$NON-NLS-1$
			return null;
		}
	}
	
	/**
	 * Writes a black page with a full-width table. A header cell spans all four columns, and below
	 * it one row holds four cells, each a column of names separated by line breaks.
	 */
	private static String getContent4() {
		try {
			IPath file = ((Plugin) WebBrowserPlugin.getInstance()).getStateLocation().append("team.html"); //$NON-NLS-1$
			PrintWriter out = new PrintWriter(new FileWriter(file.toOSString()));
			out.println("<html><head>\n"); //$NON-NLS-1$
			out.println("<style><!-- body {background-color: Black;}\n"); //$NON-NLS-1$
			out.println("td {font-family: Tahoma, Verdana, Arial, Helvetica; font-size: 10pt; color: White; background-color: Black; text-align: center;}\n"); //$NON-NLS-1$
			out.println("th {font-family: Tahoma, Verdana, Arial, Helvetica; font-size: 20pt; color: White; background-color: Black; text-align: center;}\n"); //$NON-NLS-1$
			out.println("--></style></head><body>\n"); //$NON-NLS-1$
			// The colspan of 4 matches the four data cells that the following lines open and
			// close.
			out.println("<table border=0 width=100%><tr><th colspan=4>WebSphere Studio Application Developer<p></th></tr>\n"); //$NON-NLS-1$
			out.println("<tr valign=top><td>Aaron Ashgrove<br>Agnes Birchall<br>Akira Corwell<br>Alba Dunleavy<br>Alma Elmstead<br>Amos Fairbairn<br>Anita Glenwright<br>Arlo Hartwell<br>\n"); //$NON-NLS-1$
			out.println("Astrid Ingleby<br>Basil Jessop<br>Bea Kettering<br>Bella Larchmont<br>Bruno Marlowe<br>Cara Northcote<br>Cecil Oakley<br>Clara Pembury<br>\n"); //$NON-NLS-1$
			out.println("Cleo Quarles<br>Cody Redfern<br>Cora Stanmore<br>Cyrus Thornbury<br>Dana Underhill<br>Delia Vantreese<br>Dina Wexford<br>Dora Yardley<br>\n"); //$NON-NLS-1$
			out.println("Edgar Zellner<br>Edith Abernathy<br>Edna Blackwood<br>Eli Crestfield<br>Elias Dorrington<br>Elsa Eastwick<br>Emil Fenwick<br>Enid Galloway<br>\n"); //$NON-NLS-1$
			out.println("Ezra Hollister<br>Fay Ironside<br>Tobias Ashford<br>Fern Jardine<br>Flora Kingsley</td><td>\n"); //$NON-NLS-1$
			out.println("Floyd Lockhart<br>Gavin Merriweather<br>Gemma Norbury<br>Gideon Oldfield<br>Greta Prescott<br>Gus Quimby<br>Hana Rowntree<br>Hazel Sedgwick<br>Hector Tamworth<br>\n"); //$NON-NLS-1$
			out.println("Rowan Bellweather<br>Hilda Upton<br>Hugo Vickery<br>Ida Whitlock<br>Igor Yelland<br>Inez Ashcombe<br>Ira Brightwater<br>Iris Calloway<br>\n"); //$NON-NLS-1$
			out.println("Isla Dunstable<br>Ivo Ellsworth<br>Jada Farnham<br>Jonas Greenleaf<br>Judd Halloway<br>Jules Inkster<br>Kai Jollimore<br>Kara Kendrick<br>\n"); //$NON-NLS-1$
			out.println("Lars Lamberton<br>Lena Mallory<br>Cormac Ridley<br>Leo Nettleford<br>Lila Ormsby<br>Lionel Penhallow<br>Lola Quenby<br>Lyle Radcliffe<br>\n"); //$NON-NLS-1$
			out.println("Mabel Stockdale<br>Milo Tillinghast<br>Mira Ulverston<br>Nell Vanstone</td><td>\n"); //$NON-NLS-1$
			out.println("Nico Wetherby<br>Nina Yarrow<br>Noel Zimmerly<br>Nora Aldridge<br>Odin Bramwell<br>Olga Cartwright<br>Opal Delacroix<br>Orla Emberton<br>Oscar Foxworth<br>Otto Gaskell<br>\n"); //$NON-NLS-1$
			out.println("Pearl Hargreave<br>Quinn Isherwood<br>Rafe Jellicoe<br>Rhea Kimber<br>Rosa Langridge<br>Rufus Mayhew<br>Ruben Netherton<br>Sadie Overbury<br>\n"); //$NON-NLS-1$
			out.println("Silas Pickering<br>Stella Quayle<br>Sven Rushworth<br>Tara Southgate<br>Tess Tregarth<br>Thea Umfreville<br>Uma Varley<br>Una Wainfleet<br>Ursula Yeovil<br>\n"); //$NON-NLS-1$
			out.println("Vera Ambrose<br>Viola Bexley<br>Wade Carrow<br>Wilma Dewhurst<br>Xena Elderkin<br>Yara Fordyce<br>Yuri Gilchrist<br>Zara Hawksley<br>Zeke Inchbald<br>\n"); //$NON-NLS-1$
			out.println("Abner Jarrow</td><td>\n"); //$NON-NLS-1$
			out.println("Bram Kilbride<br>Caspar Lovell<br>Dex Milbourne<br>Elmer Nutley<br>Finn Orwin<br>Garth Pendle<br>Hollis Quartley<br>Ines Renfrew<br>Jory Saltash<br>\n"); //$NON-NLS-1$
			out.println("Lorna Tewksbury<br>Magnus Upshaw<br>Nadia Verity<br>Orrin Wolstenholme<br>Petra Yeatman<br>Quentin Allerton<br>Rosalind Birkett<br>Sabine Chalcroft<br>\n"); //$NON-NLS-1$
			out.println("Thaddeus Dimmock<br>Ulrike Edgerton<br>Vance Fotheringham<br>Wendell Gorringe<br>Xavier Haddon<br>Griffin Tolliver<br>Yvette Ivesdale<br>Zelda Jobling<br>\n"); //$NON-NLS-1$
			out.println("Alaric Kersey<br>Beatrix Lumsden<br>Desmond Ravensworth<br>Cordelia Marchbank<br>Dorian Nethercott\n"); //$NON-NLS-1$
			// Closes the last name cell, the single data row, the table and the document in one
			// line.
			out.println("</td></tr></table></body></html>"); //$NON-NLS-1$
			out.close();
			String path = file.toOSString().replace('\\', '/');
			return "file://" + path; //$NON-NLS-1$
		}
		catch (Exception e) {
			Trace.trace("Darn! Error creating team.html", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Writes a page with one centered line of very large white text on black, using the same
	 * style-block layout as the blue page above.
	 */
	private static String getContent5() {
		try {
			IPath file = ((Plugin) WebBrowserPlugin.getInstance()).getStateLocation().append("morgan.html"); //$NON-NLS-1$
			PrintWriter out = new PrintWriter(new FileWriter(file.toOSString()));
			out.println("<html><head>\n"); //$NON-NLS-1$
			out.println("<style><!-- body {font-family: Tahoma, Verdana, Arial, Helvetica; font-size: 100pt; color: White; background-color: Black;} --></style>\n"); //$NON-NLS-1$
			out.println("</head><body>\n"); //$NON-NLS-1$
			out.println("<center><b>Morgan Fairley is my hero</b></center>\n"); //$NON-NLS-1$
			out.println("</body></html>"); //$NON-NLS-1$
			out.close();
			String path = file.toOSString().replace('\\', '/');
			return "file://" + path; //$NON-NLS-1$
		}
		catch (Exception e) {
			Trace.trace("Darn! Error creating morgan.html", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Writes a page of green text whose style block defines two font classes: a larger one for
	 * initial capitals and a much larger one for the centered title.
	 */
	private static String getContent6() {
		try {
			IPath file = ((Plugin) WebBrowserPlugin.getInstance()).getStateLocation().append("ges.html"); //$NON-NLS-1$
			PrintWriter out = new PrintWriter(new FileWriter(file.toOSString()));
			out.println("<html><head>\n"); //$NON-NLS-1$
			out.println("<style><!-- body {font-family: Tahoma, Verdana, Arial, Helvetica; font-size: 20pt; color: #22BB22; background-color: White;}\n"); //$NON-NLS-1$
			out.println("font.cap {font-size: 35pt;}font.title {font-size: 75pt;} --></style>\n"); //$NON-NLS-1$
			out.println("</head><body>\n"); //$NON-NLS-1$
			// The first letter of each of three words is wrapped in the larger class, so those
			// capitals stand out within the line.
			out.println("<font class='cap'>G</font>otta<font class='cap'>E</font>at<font class='cap'>S</font>omewhere Lunch Club presents...<p>\n"); //$NON-NLS-1$
			out.println("<center><font class='title'>Lunch @ the Arms</font></center><p align='right'>\n"); //$NON-NLS-1$
			out.println("Mark your calendar<br>Unionville Arms - Every Friday<br>RSVP by 10:30, lunch at 12:00<br>Be there... or be a weasel\n"); //$NON-NLS-1$
			out.println("</body></html>"); //$NON-NLS-1$
			out.close();
			String path = file.toOSString().replace('\\', '/');
			return "file://" + path; //$NON-NLS-1$
		}
		catch (Exception e) {
			Trace.trace("Darn! Error creating ges.html", e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Builds a file URL without reading or writing anything. It points to a viewer file two
	 * directories above the state location, the same directory where the log input stream looks
	 * for its log file. The file's existence is not checked, so a URL comes back even when nothing
	 * is there.
	 */
	protected static String getLog() {
		try {
			IPath location = ((Plugin) WebBrowserPlugin.getInstance()).getStateLocation().removeLastSegments(2);
			IPath file = location.append("LoggingUtil.log_Viewer.xml"); //$NON-NLS-1$
			
			String path = file.toOSString().replace('\\', '/');
			return "file://" + path; //$NON-NLS-1$
		}
		catch (Exception e) {
			Trace.trace("Error navigating to the log", e); //$NON-NLS-1$
			return null;
		}
	}
}

package com.ibm.etools.websphere.tools.util;

import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * GenerateUTCWebExt
 *
 * Writes the UTC ibm-web-ext.xmi file.
 */
public class GenerateUTCWebExt {

	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	protected PrintWriter out;
	protected String[] cp;

	/**
	 * The classpath entries are written between start and end inside the additionalClassPath
	 * attribute value, so start must end with an open quote and end must begin with the matching
	 * close quote.
	 */
	private String start = 
            "<webappext:WebAppExtension xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:webappext=\"webappext.xmi\" xmlns:webapplication=\"webapplication.xmi\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmi:id=\"WebAppExtension_1\"\n" +
            "  reloadInterval=\"3\"\n" +
            "  reloadingEnabled=\"false\"\n" +
            "  defaultErrorPage=\"error.jsp\"\n" +
            "  additionalClassPath=\"";
            
    private String end = 
            "\"\n" +
            "  fileServingEnabled=\"true\"\n" +
            "  directoryBrowsingEnabled=\"false\"\n" +
            "  serveServletsByClassnameEnabled=\"false\">\n" +
			"\t<webApp href=\"WEB-INF/web.xml#WebApp\"/>\n" +
			"</webappext:WebAppExtension>";

/**
 * Class constructor.
 *
 * @param out - the PrintWriter to send the writing out.
 */
public GenerateUTCWebExt(PrintWriter out) {

	this.out = out;
}
/**
 * Class constructor.
 *
 * @param fileName - the filename to dump the XML stream object to.
 *
 */
public GenerateUTCWebExt(String fileName) {

	try {
		// If the file cannot be created, out stays null and generate() does nothing.
		this.out = new PrintWriter(new FileWriter(fileName));
	}
	catch (Exception ex) {
		Logger.println(0, this, "GenerateUTCWebExt()", "Cannot create the ibm-web-ext.xmi file: " + fileName, ex);
	}
}
/**
 * generate method.
 *
 * This method generates the shell UTC ibm-web-ext.xmi file (version 2.0)
 */
public void generate() {

	if (out == null) {
		return;
	}

	// Build the ibm-web-ext.xmi WebExt object...
	try {
		// Write out the element start tag...

		out.write(this.start);

		// Write out the additional class path entries...

		if (cp != null) {
			int length = cp.length;

			for (int i = 0; i < length; i++) {
				// Entries are joined with ';' regardless of platform. They are written without XML
				// escaping, so an entry containing a quote breaks the attribute.
				if (i > 0) {
					out.write(";");
				}
				
				out.write(cp[i]);
			}
		}

		// Write out the element end tag...

		out.write(this.end);

		// The writer is closed after one generation, so generate() can produce output only once
		// per instance.
		out.close();
	}
	catch (Exception ex) {
		Logger.println(0, this, "generate()", "Cannot generate the UTC ibm-web-ext.xmi file.", ex);
	}
}
/**
 * setClasspath method.
 * 
 * Just a little convenience method to keep the generate method from having to many args to pass in
 * when generating this nifty little object.
 */
public void setClasspath(String[] cp) {
	this.cp = cp;
}
}

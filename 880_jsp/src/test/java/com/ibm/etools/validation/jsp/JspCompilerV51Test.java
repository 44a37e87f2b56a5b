package com.ibm.etools.validation.jsp;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Compiling one JSP of a web module with the WebSphere 5.1 JSP compiler: the JSP is handed over by
 * its path under the web root, and the compiler's report comes back as the results.
 */
public class JspCompilerV51Test {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static File write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
		return file;
	}

	/** orders/list.jsp leaves its scriptlet on line 2 open. */
	@Test
	public void unclosedScriptletIsReportedForTheJspUnderTheWebRoot() throws Throwable {
		File root = tmp.newFolder("WebContent");
		File jsp = write(new File(root, "orders/list.jsp"), "<html>\n<% int n = 1;\n</html>\n");
		JspCompilerV51 compiler = new JspCompilerV51(null, JspValidationServerUtility.SERVER_V6);
		compiler.setJspFile(jsp);
		compiler.translateJsp(null, "", "", new Hashtable(), new HashMap(), tmp.newFolder("work").getPath(), new Path(root.getPath()));
		String results = compiler.getResults();
		assertTrue(results, results.contains("An error occurred at line: 2 in the jsp file: /orders/list.jsp"));
		compiler.clearResults();
		assertTrue(compiler.getResults() == null);
	}
}

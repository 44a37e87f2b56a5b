/*
 * Stand-in for the application server's 5 JSP compiler driver of the workbench (com.ibm.ws.webcontainer.jsp.
 * compiler.ibmtools, the maker's): compiles one JSP of a web root, or every JSP under it, and keeps
 * the compiler's output. This plain stand-in reports, per JSP, an unclosed scripting tag "<%" in the
 * compiler's format ("An error occurred at line: N in the jsp file: /x.jsp"); it compiles nothing.
 */
package com.ibm.ws.webcontainer.jsp.compiler.ibmtools;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class WsadJspCompiler extends JasperUtil {

	protected Properties properties;
	private String compilerBuffer;

	public WsadJspCompiler(String classpath, String workingDir, Hashtable tagLibs, Properties properties, boolean verbose) {
		super(classpath, workingDir, tagLibs, verbose);
		this.properties = properties;
	}

	/** Compiles docRoot/jspFile, or every JSP under docRoot when jspFile is empty. */
	public void compileDriver(String sourceRoot, String docRoot, String jspFile, boolean keepJava) throws Exception {
		List jsps = new ArrayList();
		File root = new File(docRoot);
		if (jspFile == null || jspFile.length() == 0)
			collect(root, jsps);
		else if (new File(root, jspFile).isFile())
			jsps.add(new File(root, jspFile));
		else
			throw new FileNotFoundException(jspFile);
		StringBuffer buffer = new StringBuffer();
		String rootPath = root.getAbsolutePath();
		for (int i = 0; i < jsps.size(); i++) {
			File jsp = (File)jsps.get(i);
			int line = unclosedTagLine(jsp);
			if (line > 0) {
				String rel = jsp.getAbsolutePath().substring(rootPath.length()).replace(File.separatorChar, '/');
				buffer.append("An error occurred at line: ").append(line).append(" in the jsp file: ").append(rel).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
				buffer.append("Unterminated <% tag\n"); //$NON-NLS-1$
			}
		}
		compilerBuffer = buffer.toString();
	}

	public String getCompilerBuffer() {
		return compilerBuffer;
	}

	private static void collect(File dir, List jsps) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				collect(files[i], jsps);
			else if (files[i].getName().endsWith(".jsp")) //$NON-NLS-1$
				jsps.add(files[i]);
		}
	}
}

/*
 * Stand-in for the application server's 5 JSP translator tools (com.ibm.ws.webcontainer.jsp.compiler.ibmtools,
 * the maker's): translates a JSP of a web root to a Java source file. This plain stand-in only checks
 * that the JSP exists and that every scripting tag "<%" is closed by "%>" (else a translation error
 * naming the line), then writes an empty servlet class.
 */
package com.ibm.ws.webcontainer.jsp.compiler.ibmtools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Hashtable;

import com.ibm.ws.jsp.translator.JspTranslationException;

public class JasperUtil {

	protected String classpath;
	protected String workingDir;
	protected Hashtable tagLibs;
	protected HashMap looseLibs;
	protected String jspEncoding;
	protected String javaEncoding;
	protected String[] compilerFlags;
	protected boolean useFullPackageName, largeFile, forceCompilation, keepGeneratedClassFiles, debug;
	protected ClassLoader classLoader;

	public JasperUtil(String classpath, String workingDir, Hashtable tagLibs, boolean verbose) {
		this.classpath = classpath;
		this.workingDir = workingDir;
		this.tagLibs = tagLibs;
	}

	public void setUseFullPackageName(boolean b) { useFullPackageName = b; }
	public void setJspEncoding(String encoding) { jspEncoding = encoding; }
	public void setJavaEncoding(String encoding) { javaEncoding = encoding; }
	public void setWorkingDir(String dir) { workingDir = dir; }
	public void setTagLibs(Hashtable t) { tagLibs = t; }
	public void setLooseLibs(HashMap l) { looseLibs = l; }
	public void setClassLoader(ClassLoader loader) { classLoader = loader; }
	public void setLargeFile(boolean b) { largeFile = b; }
	public void setMidLoader(String path) { }
	public void setForceCompilation(boolean b) { forceCompilation = b; }
	public void setCompilerFlags(String[] flags) { compilerFlags = flags; }
	public void setKeepGeneratedClassFiles(boolean b) { keepGeneratedClassFiles = b; }
	public void setIsDebug(boolean b) { debug = b; }

	/** Translates contextRoot/jspPath (or jspDir/its name) into javaFile, class className. */
	public void jspToJava(String jspPath, String javaFile, String className, String contextRoot, String jspDir) throws Exception {
		File jsp = new File(contextRoot, jspPath);
		if (!jsp.isFile())
			jsp = new File(jspDir, new File(jspPath).getName());
		if (!jsp.isFile())
			throw new FileNotFoundException(jspPath);
		int line = unclosedTagLine(jsp);
		if (line > 0)
			throw new JspTranslationException("/" + jspPath + "(" + line + ",1) Unterminated <% tag", line); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String simpleName = className.substring(className.lastIndexOf('.') + 1);
		File out = new File(javaFile);
		if (out.getParentFile() != null)
			out.getParentFile().mkdirs();
		Writer w = new FileWriter(out);
		try {
			w.write("public class " + simpleName + " {\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			w.close();
		}
	}

	/** The line of a "<%" that no "%>" closes, or 0 when every tag is closed. */
	protected static int unclosedTagLine(File jsp) throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(jsp));
		try {
			int openLine = 0;
			int lineNo = 0;
			String line;
			while ((line = in.readLine()) != null) {
				lineNo++;
				int i = 0;
				while (i < line.length()) {
					if (openLine == 0) {
						int open = line.indexOf("<%", i); //$NON-NLS-1$
						if (open == -1)
							break;
						openLine = lineNo;
						i = open + 2;
					} else {
						int close = line.indexOf("%>", i); //$NON-NLS-1$
						if (close == -1)
							break;
						openLine = 0;
						i = close + 2;
					}
				}
			}
			return openLine;
		} finally {
			in.close();
		}
	}
}

/*
 * Stand-in for the application server's 6 JSP engine's tool SPI (com.ibm.wsspi.jsp.tools, the maker's): the JSP
 * tools factory. The stand-in's tools translate nothing: per JSP they log "Translating /x.jsp", check
 * that every scripting tag "<%" is closed by "%>" (else a SEVERE record "Failed to translate file
 * /x.jsp." with a JspTranslationException naming the line) and log "Compiling /x.jsp".
 */
package com.ibm.wsspi.jsp.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.ws.jsp.translator.JspTranslationException;

public class JspToolsFactoryHelper {

	public static JspToolsFactory getJspToolsFactory() {
		return new JspToolsFactory() {
			public JspTools createJspTools(String workingDir) {
				return new Tools();
			}
		};
	}

	private static class Tools implements JspTools {
		private Logger logger;

		public void setClasspath(String serverClasspath, String appClasspath) { }
		public void setLogger(Logger logger) { this.logger = logger; }
		public Logger getLogger() { return logger; }
		public void setForceCompilation(boolean force) { }
		public void setCompilerOptions(List options) { }
		public void setTaglibs(Map taglibs) { }
		public void setLooseLibs(Map looseLibs) { }
		public void setKeepGeneratedclassfiles(boolean keep) { }
		public void setCreateDebugClassfiles(boolean debug) { }
		public void setOptions(JspToolsOptionsMap options) { }

		public boolean compileApp(String contextRoot) {
			List jsps = new ArrayList();
			collect(new File(contextRoot), "", jsps); //$NON-NLS-1$
			boolean ok = true;
			for (int i = 0; i < jsps.size(); i++)
				ok &= compileFile(contextRoot, (String)jsps.get(i));
			return ok;
		}

		public boolean compileFile(String contextRoot, String relativePath) {
			String name = "/" + relativePath.replace(File.separatorChar, '/'); //$NON-NLS-1$
			logger.logp(Level.INFO, "JspTools", "compileFile", "Translating " + name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			int line;
			try {
				line = unclosedTagLine(new File(contextRoot, relativePath));
			} catch (IOException e) {
				logger.logp(Level.SEVERE, "JspTools", "compileFile", "Failed to translate file " + name + ".", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return false;
			}
			if (line > 0) {
				logger.logp(Level.SEVERE, "JspTools", "compileFile", "Failed to translate file " + name + ".", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						new JspTranslationException(name + "(" + line + ",1) Unterminated <% tag", line)); //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
			logger.logp(Level.INFO, "JspTools", "compileFile", "Compiling " + name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		}

		private static void collect(File dir, String prefix, List jsps) {
			File[] files = dir.listFiles();
			if (files == null)
				return;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory())
					collect(files[i], prefix + files[i].getName() + "/", jsps); //$NON-NLS-1$
				else if (files[i].getName().endsWith(".jsp")) //$NON-NLS-1$
					jsps.add(prefix + files[i].getName());
			}
		}

		private static int unclosedTagLine(File jsp) throws IOException {
			BufferedReader in = new BufferedReader(new FileReader(jsp));
			try {
				int openLine = 0, lineNo = 0;
				String line;
				while ((line = in.readLine()) != null) {
					lineNo++;
					int i = 0;
					while (true) {
						int at = line.indexOf(openLine == 0 ? "<%" : "%>", i); //$NON-NLS-1$ //$NON-NLS-2$
						if (at == -1)
							break;
						openLine = openLine == 0 ? lineNo : 0;
						i = at + 2;
					}
				}
				return openLine;
			} finally {
				in.close();
			}
		}
	}
}

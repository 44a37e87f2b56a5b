/*
 * Traces the messages a JSP translator sends through java.util.logging and turns some of them into
 * validation results. Plain-text logp calls carry progress and compiler output: a "Translating
 * /..." line records the current JSP in lastFile, lines starting with "[" are parsed as Java
 * compilation output, and progress lines check the monitor and abort with a marker
 * RuntimeException on cancel. Throwable logp calls become translation errors. Both paths map
 * reported files to workspace IFiles under webContentDir and append JspCompilationResult entries
 * to the shared errors list. setProperties must supply that list and the progress monitor before a
 * run.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.etools.validation.jsp.nls.ResourceHandler;
import com.ibm.ws.jsp.translator.JspTranslationException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** Logger handed to the JSP translator. Besides tracing, it collects JSP translation
  * errors and Java compilation errors of the generated servlets as JspCompilationResults.
  */
public class JspValidationLogger extends Logger {

	private static final String JSP_EXTENSION = ".jsp"; //$NON-NLS-1$
	private static final String USER_CANCELED_OPERATION_EXCEPTION = "UserCanceledOperation"; //$NON-NLS-1$
	
	// An error occurred at line: [135] in file: /LoginPart.jsp
	private static final String JSP_COMPILATION_ERROR = "An error occurred at line: ";					 //$NON-NLS-1$
	private static final String JSP_COMPILATION_ERROR_GENERATED_SERVLET = "Generated servlet error"; //$NON-NLS-1$
	
	private static final String PARSE_CANNOT_RESOLVE = "cannot resolve symbol"; //$NON-NLS-1$
	private static final String PARSE_SYMBOL         = "symbol";                //$NON-NLS-1$
	private static final String PARSE_CLASS          = "class";                 //$NON-NLS-1$
	private static final String PARSE_INTERFACE      = "interface";             //$NON-NLS-1$
	private static final String PARSE_METHOD         = "method";                //$NON-NLS-1$
	private static final String PARSE_LOCATION       = "location";              //$NON-NLS-1$
	private static final String PARSE_VARIABLE       = "variable";              //$NON-NLS-1$
	
	/**
	 * Result IDs passed to JspCompilationResult: 2 marks translation errors and 3 marks Java
	 * compilation errors.
	 */
	private static final int ERROR_JSP_VALIDATION_JAVA_TRANSLATION_ID = 2;

	private static final int ERROR_JSP_VALIDATION_JAVA_COMPILATION_ID = 3;

	/**
	 * Set only by setProperties; it is still null after the constructor, so progress messages
	 * before setProperties would fail on it.
	 */
	private IProgressMonitor progressMonitor = null;
	private IVirtualComponent component = null;
	private IPath webContentDir = null;
	/**
	 * Generated-source directory with forward slashes; output lines that start with it are read as
	 * errors against generated Java files.
	 */
	private String workingDir = null;
	private IWorkspaceRoot workspaceRoot = null;
	private ArrayList errors = null;
	/**
	 * JSP path from the latest "Translating" message, reset to null by setProperties; a
	 * translation error names no file of its own falls back to it.
	 */
	private String lastFile;
	/**
	 * @see java.util.logging.Logger#log(Level, String, Object)
	 */
	public void log(Level arg0, String arg1, Object arg2) {
		// This overload and the other plain log overloads only trace; they never add results.
		Debug.trace("JspInfo 4 - " + arg0.toString()+ ": " + arg1 + ": " + arg2.toString(), DebugConstants.TRACE_INFOMESSAGES); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	}
	/**
	 * @see java.util.logging.Logger#log(Level, String, Object[])
	 */
	public void log(Level arg0, String arg1, Object[] arg2) {
		Debug.trace("JspInfo 3 - " + arg0.toString() + ": " + arg1, DebugConstants.TRACE_INFOMESSAGES);  //$NON-NLS-1$//$NON-NLS-2$
		for (int i = 0; i < arg2.length; i++) {
			String paramValue = (arg2[i] == null) ? "[null]" : arg2[i].toString(); //$NON-NLS-1$
			Debug.trace("     [{"+i+"}] = "+paramValue, DebugConstants.TRACE_INFOMESSAGES);	 //$NON-NLS-2$
		}
	}
	/**
	 * @see java.util.logging.Logger#log(Level, String, Throwable)
	 */
	public void log(Level arg0, String arg1, Throwable arg2) {
		super.log(arg0, arg1, arg2);
	}
	/**
	 * @see java.util.logging.Logger#log(Level, String)
	 */
	public void log(Level arg0, String arg1) {
		 Debug.trace("JspInfo  - " + arg0.toString() + ": " + arg1, DebugConstants.TRACE_INFOMESSAGES);		 //$NON-NLS-2$ //$NON-NLS-1$
	}
	/**
	 * @see java.util.logging.Logger#logp(Level, String, String, String,
	 *      Object)
	 */
	public void logp(Level arg0, String arg1, String arg2, String arg3,
			Object arg4) {
			 Debug.trace("JspInfo - " + arg0.toString() + ": " + arg1 + ": " + arg2.toString() + ":" + arg3 + " : [{" + arg4.toString() + "}]", DebugConstants.TRACE_INFOMESSAGES);					 //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	}
	/**
	 * @see java.util.logging.Logger#logp(Level, String, String, String,
	 *      Object[])
	 */
	public void logp(Level arg0, String arg1, String arg2, String arg3,
			Object[] arg4) {
			Debug.trace("JspInfo 2 - " + arg0.toString() + ": " + arg1 + " : " + arg2 + " : " + arg3, DebugConstants.TRACE_INFOMESSAGES); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			for (int i = 0; i < arg4.length; i++) {
				String paramValue = (arg4[i] == null) ? "[null]" : arg4[i].toString(); //$NON-NLS-1$
				Debug.trace("     [{"+i+"}] = "+paramValue, DebugConstants.TRACE_INFOMESSAGES);	 //$NON-NLS-2$
			}
	}
	/**
	 * @see java.util.logging.Logger#logp(Level, String, String, String,
	 *      Throwable)
	 */
	public void logp(Level arg0, String arg1, String arg2, String arg3,
			Throwable arg4) {
		/** is this a cancel exception -> return */
		if (USER_CANCELED_OPERATION_EXCEPTION.equals(arg4.getMessage()))
			return;
		
		Debug.trace("JspTranslate - " + arg0.toString() + ": "  + arg3 + ": " + arg4.getLocalizedMessage(), arg4, DebugConstants.TRACE_JSPCOMPILATION); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		// Records below the logger's level are traced but not collected; the level is INFO unless
		// debug tracing with a trace filter is on.
		if (arg0.intValue() < getLevel().intValue())
			return;
		
		String file = null;
		// Takes the text after "file " as the base JSP path and drops the message's final
		// character.
		int index = arg3.indexOf("file ");
		if(index != -1) {
			file = arg3.substring(index + "file ".length(), arg3.length() - 1);
		}
		// Translation errors are collected only after a "Translating" message has named a JSP
		// since the last setProperties.
		if(lastFile != null)
			collectJspTranslationErrors(arg4, file);
	}
	/**
	 * @see java.util.logging.Logger#logp(Level, String, String, String)
	 */
	public void logp(Level arg0, String arg1, String arg2, String arg3) {
		Debug.trace("JspCompile - " + arg0.toString() + ": " + arg3, DebugConstants.TRACE_JSPCOMPILATION); //$NON-NLS-2$ //$NON-NLS-1$
		String messageTrim = arg3.trim();
		// A message starting with "[" holds compiler output, possibly several lines, and is parsed
		// line by line.
		if(messageTrim.startsWith("[")) {
			collectJavaCompilationErrors(arg3);
		}
		else if(messageTrim.startsWith("Translating /")) {//$NON-NLS-1$
			// For "Translating /dir/a.jsp" this keeps "/dir/a.jsp".
			lastFile = messageTrim.substring("Translating ".length(), messageTrim.length());//$NON-NLS-1$
			if (progressMonitor.isCanceled()) {
				// The logp overload taking a Throwable returns early on this marker message, so a
				// cancel is not reported as an error.
				throw new RuntimeException(USER_CANCELED_OPERATION_EXCEPTION);
			}
		} else if(messageTrim.startsWith("Compiling ")) {//$NON-NLS-1$
			if (progressMonitor.isCanceled()) {
				throw new RuntimeException(USER_CANCELED_OPERATION_EXCEPTION);
			}
		}
	}
	/**
	 * @see java.util.logging.Logger#logrb(Level, String, String, String,
	 *      String, Object)
	 */
	public void logrb(Level arg0, String arg1, String arg2, String arg3,
			String arg4, Object arg5) {
		super.logrb(arg0, arg1, arg2, arg3, arg4, arg5);
	}
	/**
	 * @see java.util.logging.Logger#logrb(Level, String, String, String,
	 *      String, Object[])
	 */
	public void logrb(Level arg0, String arg1, String arg2, String arg3,
			String arg4, Object[] arg5) {
		super.logrb(arg0, arg1, arg2, arg3, arg4, arg5);
	}
	/**
	 * @see java.util.logging.Logger#logrb(Level, String, String, String,
	 *      String, Throwable)
	 */
	public void logrb(Level arg0, String arg1, String arg2, String arg3,
			String arg4, Throwable arg5) {
		super.logrb(arg0, arg1, arg2, arg3, arg4, arg5);
	}
	/**
	 * @see java.util.logging.Logger#logrb(Level, String, String, String,
	 *      String)
	 */
	public void logrb(Level arg0, String arg1, String arg2, String arg3,
			String arg4) {
		super.logrb(arg0, arg1, arg2, arg3, arg4);
	}

	public JspValidationLogger(String sourceClassName, String sourceMethodName,
			IVirtualComponent tcomp, String workingDirectory, 
			ArrayList errorsList) {
		super(sourceClassName, sourceMethodName);

		// log everything only when debugging with a trace filter set
		if (JspValidationCorePlugin.getDefault().isDebugging()) {

			String pluginID = JspValidationCorePlugin.getDefault()
					.getBundle().getSymbolicName(); 
			String option = pluginID + "/debug/tracefilter"; //$NON-NLS-1$
			String traceFilter = Platform.getDebugOption(option);

			// ALL only when the plugin is debugging and a trace filter option is set; every other
			// case uses INFO.
			if (traceFilter != null) {
				setLevel(Level.ALL); 
			} else {
				setLevel(Level.INFO); 
			}
		} else {
			setLevel(Level.INFO);  
		}
		component = tcomp;
		// Backslashes become slashes so the startsWith(workingDir) test in
		// collectJavaCompilationErrors can match.
		workingDirectory = workingDirectory.replaceAll("\\\\", "/");
		workingDir = workingDirectory;
		errors =errorsList;
		IWorkspace wrkspace = ResourcesPlugin.getWorkspace();
		workspaceRoot = wrkspace.getRoot();
		// Web projects resolve JSP paths against the component's root folder; other projects use
		// the project path.
		if (J2EEProjectUtilities.isProjectOfType(component.getProject(),
		    "jst.web")) { //$NON-NLS-1$
			webContentDir = component.getRootFolder()
				.getUnderlyingFolder().getFullPath();
		} else {
			webContentDir = component.getProject().getFullPath();
		}
	}

    /**
	 * Method that sets or resets properties critical to the logger's work.
	 * 
	 * @param tcomp the component being validated
	 * @param workingDirectory the directory of the generated sources
	 * @param errorsList the list that receives the collected results
	 * @param progressMon the monitor checked for cancellation
	 */
	public void setProperties(IVirtualComponent tcomp, 
			String workingDirectory, ArrayList errorsList, IProgressMonitor progressMon) {
			
		progressMonitor = progressMon;
		workingDirectory = workingDirectory.replaceAll("\\\\", "/");
		workingDir = workingDirectory;
		errors = errorsList;
		lastFile = null;
		// webContentDir is recomputed only when a different component object is passed; the other
		// fields are replaced on every call.
		if (tcomp != component) {
			component = tcomp;
			if (J2EEProjectUtilities.isProjectOfType(component.getProject(),
			    "jst.web")) { //$NON-NLS-1$
				webContentDir = component.getRootFolder()
					.getUnderlyingFolder().getFullPath();
			} else {
				webContentDir = component.getProject().getFullPath();
			}
		}
	}
	
		 
	/**
	 * Builds one translation result from the throwable: a line number, a message with any JSPG
	 * code prefix removed, and the JSP file found under webContentDir.
	 */
	private void collectJspTranslationErrors(Throwable errorRecord, String baseFileName) {

		String line = errorRecord.getLocalizedMessage();
		String message = errorRecord.getMessage();
		IFile jspFile = null;
		int lineNum = -1;
		try {
			lineNum = ((JspTranslationException)errorRecord).getStartSourceLineNum();
		} catch (Exception e) {
			if (errorRecord instanceof NoClassDefFoundError) {
				line = errorRecord.toString();
				message = errorRecord.toString();
			}
		    lineNum = 1;
		}
		try {
			if (message != null) {
				// Keeps only the text after the first colon following "JSPG"; for example
				// "JSPG0001E: Bad tag" becomes "Bad tag".
				int index = message.indexOf("JSPG");
				if (index != -1) {
				    int errCodeIndex = message.indexOf(':', index);
				    if (index != -1) {
				        message = message.substring(errCodeIndex + 1).trim();
				    }
				}
			}
			else {
				message = errorRecord.toString();
			}

			String fileName = null;
			if (line != null) {
				// The file named in the localized message is the trimmed text before the first
				// '('.
				int fileEndIndex = line.indexOf('(');
				if(fileEndIndex != -1) {
					fileName = line.substring(0,fileEndIndex).trim();
				}
			}
			if (baseFileName == null) {
				baseFileName = lastFile;
			}
			else if ((fileName != null) && !baseFileName.equals(fileName) && fileName.startsWith("/")) {
				// This is a trigger for canonically differentiated error message for included files
				// Write line as: <File> : <line>: <message>
				message = NLS.bind(ResourceHandler.Error_in_included_file_and_line_number, new Object [] {fileName, new Integer(lineNum), message});
				lineNum = 1;
			}
			// Looks first under webContentDir, then under its parent; if neither file exists the
			// result has no file.
			IPath jspFilePath = webContentDir.append(baseFileName);
			jspFile = workspaceRoot.getFile(jspFilePath);
			if (!jspFile.exists()) {
			    IPath newPath = webContentDir.removeLastSegments(1);
			    newPath = newPath.append(fileName);
			    jspFile = workspaceRoot.getFile(newPath);
			    if (!jspFile.exists()) {
			        jspFile = null;
			    }
			}
		}
		catch (Exception e1) {
			// An IllegalStateException that fails during this lookup is dropped without a result;
			// any other failure keeps the toString text as the message.
			if (errorRecord instanceof IllegalStateException) {
				return;
			}
			message = errorRecord.toString();
		}
		
		if (message == null || message.equals("")) {
			message = errorRecord.toString();
		}
		JspCompilationResult result = new JspCompilationResult(ERROR_JSP_VALIDATION_JAVA_TRANSLATION_ID, 
		    jspFile, message, lineNum);
		errors.add(result);	
	}
	
	
	/**
	 * Handles two output forms: "An error occurred at line: N ... file: F" blocks mapped back to
	 * the JSP, and lines starting with workingDir that name a generated Java file and line.
	 */
	private void collectJavaCompilationErrors(String wholeline) {
		
		BufferedReader in = null;
		try {
			in = new BufferedReader(new StringReader(wholeline));
			int index;
			String line;
			while ((line = in.readLine()) != null) {
				index = line.indexOf(JSP_COMPILATION_ERROR);
				// get the line number
				if (index != -1) {
					// The line number is the text up to the next space; if it does not parse,
					// lineNum is -1 and the block is skipped.
					int endIndex = line.indexOf(" ",index+JSP_COMPILATION_ERROR.length());
					String jspLine = line.substring(index+JSP_COMPILATION_ERROR.length(), endIndex);
					int lineNum;
					try {
						Integer lineNumInt = Integer.valueOf(jspLine);
						lineNum = lineNumInt.intValue();
					}
					catch (NumberFormatException e) {
						lineNum = -1;						
					} 
					
					// A "statically included" note means the generated-servlet line names the file
					// to attach the result to, while the first file goes into the message.
					int includeIndex = line.indexOf("statically included", endIndex);
					//get the jsp file name
					index = line.indexOf("file: ", endIndex);
					String file = line.substring(index+"file: ".length());
					// find the generated servlet error line; the message follows it
					if (lineNum > -1) {
						boolean done = false;
						// Skips lines until one contains "Generated servlet error" or the input
						// ends.
						while (!done) {
						    line = in.readLine();
						    if ((line == null) || (line.indexOf(JSP_COMPILATION_ERROR_GENERATED_SERVLET) != -1)) {
						        done = true;
						    }
						}
						String includeFile = null;
						if(includeIndex != -1) {
						    int includeindex = line.indexOf("file: ");
						    includeFile = file;
						    file = line.substring(includeindex+"file: ".length()).trim();
						}
						IPath jspFilePath = webContentDir.append(file);
						IFile jspFile = workspaceRoot.getFile(jspFilePath);
						if (!jspFile.exists()) {
						    IPath newPath = webContentDir.removeLastSegments(1);
						    newPath = newPath.append(file);
						    jspFile = workspaceRoot.getFile(newPath);
						    if (!jspFile.exists()) {
						        jspFile = null;
						    }
						}
						// get the error message
						line = in.readLine();
						// The message is the text after the last colon of the next line, then
						// extended or rewritten by translateErrorMessage.
						index = line.lastIndexOf(":");
						String msg = line.substring(index + 1);
						msg = translateErrorMessage(in, msg.trim());
						if(includeIndex != -1) {
							msg = NLS.bind(ResourceHandler.Error_in_included_file_and_line_number, new Object [] {includeFile, new Integer(lineNum), msg});
							lineNum = 1;
						}						
						int id = ERROR_JSP_VALIDATION_JAVA_COMPILATION_ID;
						JspCompilationResult result = new JspCompilationResult(id, jspFile, msg, lineNum);
						errors.add(result);
					}
				}
				/* Errors reported against the generated Java source, e.g.: */
				/* <workingDir>/_500_test1_jsp_1.java:72: Incompatible types. Found: java.lang.String, required: char. */
				// Error line numbers refer to the Java source, so they are negated
				else if(line.startsWith(workingDir)) {
					IFile jspFile = null;
					// For "<workingDir>/_x.java:72: msg" this gives fileName "/_x.java", lineNum
					// 72 and msg "msg"; without a second colon the line stays -1 and nothing is
					// added.
					int fileEndIndex = line.indexOf(':', workingDir.length());
					String fileName = line.substring(workingDir.length(), fileEndIndex);
					int numEndIndex = line.indexOf(':', fileEndIndex + 1);
					String msg = null;
					int lineNum = -1;
					if (numEndIndex != -1) { 
						String lineNumStr = line.substring(fileEndIndex + 1, numEndIndex);
						try {
							Integer lineNumInt = Integer.valueOf(lineNumStr);
							lineNum = lineNumInt.intValue();
						}
						catch (NumberFormatException e) {
							lineNum = -1;
						}
						msg = line.substring(numEndIndex+1).trim();
					}
					else {
						msg = line.substring(fileEndIndex + 1).trim();
					}
					if (lineNum > -1) {
						int slashIndex = fileName.lastIndexOf('/');
						if (slashIndex == -1) {
						    slashIndex = 0;
						}
						// With fileName "/_x.java", slashIndex is 0 and javaName is "_x"; the
						// ".jsp" name is rebuilt in the same folder.
						String javaName = fileName.substring(slashIndex + 1, fileName.length() - 5); // Strip off the .java
						javaName = unmangle500(javaName);
						String jspName = fileName.substring(0, slashIndex + 1).concat(javaName).concat(JSP_EXTENSION);
						IPath jspFilePath = webContentDir.append(jspName);
						jspFile = workspaceRoot.getFile(jspFilePath);
						if (!jspFile.exists()) {
						    IPath newPath = webContentDir.removeLastSegments(1);
						    newPath = newPath.append(jspName);
						    jspFile = workspaceRoot.getFile(newPath);
						    if (!jspFile.exists()) {
						        jspFile = null;
						    }
						}
						msg = translateErrorMessage(in, msg);						
						int id = ERROR_JSP_VALIDATION_JAVA_COMPILATION_ID;
						// Negated, so 72 becomes -72, marking a line in the generated Java source
						// rather than the JSP.
						lineNum *= -1;
						JspCompilationResult result = new JspCompilationResult(id, jspFile, msg, lineNum);
						errors.add(result);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rewrites "cannot resolve symbol" into a localized message for a class, method or variable
	 * using the following symbol and location lines. Other messages get the rest of their block
	 * appended. Each branch consumes lines up to the "^" marker.
	 */
	private String translateErrorMessage(BufferedReader in, String msg) throws IOException {
		
		if (msg.equals(PARSE_CANNOT_RESOLVE)) {
			String line = in.readLine();
			// get the symbol
			if ((line != null) && (line.indexOf(PARSE_SYMBOL) != -1)) {
				int index = line.indexOf(':');
				if (index != -1) {
					String type = line.substring(index + 1).trim();
					if (type.startsWith(PARSE_CLASS)) {
						String name = type.substring(PARSE_CLASS.length()).trim();
						msg = NLS.bind(ResourceHandler.CompileJspOp__cannot_be_resolved_or_is_not_a_type_3, new Object [] {name});
						getMsgBlock(in);
					}
					else if (type.startsWith(PARSE_METHOD)) {
						// Method symbols have all whitespace removed, so "foo (int)" becomes
						// "foo(int)".
						String name = removeWhitespace(type.substring(PARSE_METHOD.length()));
						line = in.readLine();
						// location line looks like:  location: class CommonContent
						if ((line != null) && (line.indexOf(PARSE_LOCATION) != -1)) {
							index = line.indexOf(':');
							if (index != -1) {
								String location = line.substring(index + 1).trim();
								if (location.startsWith(PARSE_CLASS)) {
									String loc = location.substring(PARSE_CLASS.length()).trim();
									msg = NLS.bind(ResourceHandler.CompileJspOp_The_method__4, new Object [] {name, loc});
								}
								else if (location.startsWith(PARSE_INTERFACE)) {
									String loc = location.substring(PARSE_INTERFACE.length()).trim();
									msg = NLS.bind(ResourceHandler.CompileJspOp_The_method__4, new Object [] {name, loc});
								}
							}
						}
						getMsgBlock(in);
					}
					else if (type.startsWith(PARSE_VARIABLE)) {
						String name = type.substring(PARSE_VARIABLE.length()).trim();
						// $cannot be resolved
						msg = NLS.bind(ResourceHandler.CompileJspOp__cannot_be_resolved_6, new Object [] {name});
						getMsgBlock(in);
					}
					else {
						// Unknown symbol kinds keep the original text plus the symbol line and the
						// block.
						msg = msg + "; " + line + getMsgBlock(in);
					}
				}
			}
		}
		else {
			msg = msg + getMsgBlock(in);
		}
		return msg;
	}

	/**
	 * The symbol may be multiline
	 */	
	private String getMsgBlock(BufferedReader in) {
		// Reads up to a line that trims to "^". Each line is joined with "; " but the line just
		// before the caret is dropped: "a", "b", "^" gives "; a". At end of input the last line is
		// appended with " ;".
		StringBuffer buf = new StringBuffer();
		String lastLine = null;
		String line;
		try {
			while ((line = in.readLine()) != null) {
				if (line.trim().equals("^")) {
				    return buf.toString();
				}
				if (lastLine != null) {
				    buf.append("; ").append(lastLine);
				}
				lastLine = line.trim();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (lastLine != null) {
		    buf.append(" ;").append(lastLine);
		}
		return buf.toString();
	}

	/**
	 * Skips the first character and replaces each "_hex_" run with that character; for "_a_2e_b"
	 * it returns "a.b". An underscore with no closing underscore, or with non-hex text before it,
	 * is kept.
	 */
	protected String unmangle500(String qualifiedTypeName) {
		StringBuffer buf = new StringBuffer();
		int i;
		for (i = 1; i < qualifiedTypeName.length(); i++) {
			char c;
			if ((c = qualifiedTypeName.charAt(i)) == '_') {
				int endIndex = qualifiedTypeName.indexOf('_', i+1);
				if (endIndex == -1) {
					buf.append(c);
				}
				else {
				    char unmangled;
					try {
						unmangled = (char)Integer.decode("0x" + qualifiedTypeName.substring(i + 1, endIndex)).intValue();
						i = endIndex;
					}
					catch (NumberFormatException e) {
					    unmangled = c;					    
					}
					buf.append(unmangled);
				}
			}
			else {
			    buf.append(c);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Drops every character at or below the space character, including control characters.
	 */
	private String removeWhitespace(String text) {
		StringBuffer buf = new StringBuffer();
		int len = text.length();
		for (int i = 0; i < len; i++) {
		    char strChar;
			/* ASCII <space> is X'0020', so take everything higher exclusively */
			if ((strChar = text.charAt(i)) > ' ') {
		    	buf.append(strChar);
			}
		}
		return buf.toString();
	}
	
	/**
	 * @see java.util.logging.Logger#setLevel(Level)
	 */
	public void setLevel(Level newLevel) throws SecurityException {
		super.setLevel(newLevel);
	}

}

package com.ibm.etools.weblogic.server.debug;

import com.ibm.etools.weblogic.common.util.StringUtils;
import com.ibm.etools.weblogic.server.internal.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.debug.core.IJavaLineBreakpoint;

/**
 * This class represents one loaded JSP class. It does most of the mapping functions
 * for JSPs.
 */
public class WeblogicJspClass {

	// Constants for reading through the generated JSP class
	private static final String MAPPING_START = "//[ ";
	/**
	 * A mapping comment has the shape "//[ <jsp path>; Line: <n>]" and must close the trimmed
	 * line, since parsing works backward from this closing bracket.
	 */
	private static final String MAPPING_END = "]";
	private static final String MAPPING_LINE = "; Line: ";
	private static final int MAPPING_START_LEN = MAPPING_START.length();
	private static final int MAPPING_END_LEN = MAPPING_END.length();
	private static final int MAPPING_LINE_LEN = MAPPING_LINE.length();
	/**
	 * Lines starting with any of these prefixes are never mapped, even when they carry a mapping
	 * comment; the first two entries reject lines that are themselves comments.
	 */
	private static final String[] IGNORE_LINES = new String[] { "//",
			"/*", "{ // begin setProperty block", "} // end setProperty block",
			"{ /* include block for", "} /* end include block" 
		};
	/**
	 * Compared with equals after whitespace trimming, so this must match the trimmed signature
	 * line exactly or the service method is never entered.
	 */
	private static final String JSPSERVICE_LINE = "public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException";
	private static final String HTML_LINE_START = "out.print(\"";
	private static final String HTML_LINE_END = "\");";
	private static final String WRITE_TEXT_LINE_START = "_writeText(\"";
	private static final String WRITE_TEXT_LINE_END = "\");";
	/**
	 * HTML detection is only active between this line and CAN_EMIT_HTML_LINE_END, both inside
	 * _jspService.
	 */
	private static final String CAN_EMIT_HTML_LINE_BEGIN = "try { // error page try block";
	private static final String CAN_EMIT_HTML_LINE_END = "} catch (Throwable __ee) {";
	
	// This contains maps between JSP and servlet line numbers.
	// For each line in the servlet that references the JSP, we put an entry in the
	// servletToJsp map with key of the numeric line in the servlet, and value of
	// a JspSourceLocation. The jspToServlet map is just the inverse, mapping a
	// JspSourceLocation to the corresponding servlet line. Note that in rare cases
	// there may be multiple servlet lines that point back to the same JSP line. In
	// this case we only map the first one back to the JSP line, but we map all of 
	// them to the JSP lines in the servletToJsp map.
	protected Map servletToJsp = new HashMap();
	/**
	 * Holds only the first servlet line seen for each JSP location; later duplicates are kept in
	 * servletToJsp alone.
	 */
	protected Map jspToServlet = new HashMap();

	// This is our parent and our immutable data
	private WeblogicJspClassManager jspClassManager;
	
	// These are immutable data from the construction
	private IPath context;
	private IPath mainJspSrc;

	// These are the paths of all JSPs contributing to this class
	private HashSet jspPaths = new HashSet();
	
	// This is the actual Java breakpoints set for this JSP class. The key is the JSP breakpoint,
	// with value being the Java breakpoint. This map only has non-empty values.
	private Map jdiBreakpoints = new HashMap();

	// This is the full servlet name. It is an immutable attribute of this object
	private String servletName;

		
	/**
	 * Constructs a JSP class mapping.
	 */
	public WeblogicJspClass(WeblogicJspClassManager jspClassManager, IPath context, IPath jspPath, String servletName) {
		this.jspClassManager = jspClassManager;
		this.context = context;
		this.mainJspSrc = jspPath;
		this.servletName = servletName;
		
		// Parsing runs in the constructor, so the maps are filled once; a servlet regenerated
		// later is not reread by this instance.
		initialize();
	}
	
	public WeblogicJspClassManager getJspClassManager() {
		return jspClassManager;
	}
	
	public IPath getContext() {
		return context;
	}
	
	public IPath jspSourcePath() {
		return mainJspSrc;
	}
	
	public String getServletName() {
		return servletName;
	}
	
	public IPath getServletFilePath() {
		// For example, "jsp_servlet._foo.__bar" becomes "jsp_servlet/_foo/__bar" on a '/'
		// separator platform, then gets ".java" appended.
		IPath path = new Path(servletName.replace('.', File.separatorChar));
		return path.addFileExtension("java");
	}
	
	/**
	 * Determines whether this JSP class could possibly have been generated from
	 * the indicated resource. This does not take into account that the resource
	 * itself may be modified. Resources in non-JSP directories return null. 
	 */
	public IPath possibleContributingJspOf(IResource file) {
		
		IPath result = null;		
		IPath srcRoot = jspClassManager.getSourceRoot(context);

		IPath fullPath = file.getFullPath();
		if ((srcRoot != null) && srcRoot.isPrefixOf(fullPath)) {
			
			// Make a web path from the file path
			IPath jspSrc = new Path("/");
			// Drops the source-root segments, so a file at srcRoot/dir/page.jsp yields the web
			// path "/dir/page.jsp".
			for (int i = srcRoot.segmentCount(); i < fullPath.segmentCount(); i++) {
				jspSrc = jspSrc.append(fullPath.segment(i));
			}
			
			// Does this path match one of the JSP files for this class?
			if (jspPaths.contains(jspSrc)) {
				result = jspSrc;
			}	
		}
		
		return result;
	}
	
	/**
	 * Returns the file representing a JSP source. Note that this method simply returns
	 * the IFile for the given vpath. If the given path is not a JSP from this JSP class,
	 * results are undefined. Returns null if no project is known for the context.
	 */
	public IFile jspSourceFileOf(IPath srcPath) {
		IFile result = null;
		IProject project = jspClassManager.getProject(context);
		if (project != null) {
			result = WeblogicUtils.getPublishableWebResource(project, srcPath);
		}
		return result;
	}
	
	/**
	 * Returns the file representing the primary JSP source.
	 */
	public IFile jspSourceFile() {
		return jspSourceFileOf(mainJspSrc);
	}

	/////////////////////////////////////////////////////////////////////
	// These methods are for translating where we are in the file.
	/////////////////////////////////////////////////////////////////////

	/**
	 * Figures out the JSP line number for the given servlet line number.
	 * If this is not a mapped servlet line, returns -1.
	 */
	public int getJspLineNumber(int servletLine) {
		// Returns -1 for any servlet line without a mapping comment, including HTML output lines.
		Integer servletLineObj = new Integer(servletLine);
		JspSourceLocation jspLocation = (JspSourceLocation) servletToJsp.get(servletLineObj);
		int jspLine = -1;
		if (jspLocation != null) {
			jspLine = jspLocation.getLineNumber();
		}
		return jspLine;
	}
	
	/**
	 * Finds the servlet line number that maps to the indicated jsp line.
	 * If this is not a breakable line, return -1.
	 */
	public int getServletLineNumber(IPath jspPath, int jspLine) {
		// Lookup relies on JspSourceLocation equality, so jspPath must equal the stored path
		// exactly, for example in leading slash and case.
		JspSourceLocation jspLocation = new JspSourceLocation(jspPath,jspLine);
		int servletLine = -1;
		Integer lineObj = (Integer) jspToServlet.get(jspLocation);
		if (lineObj != null) {
			servletLine = lineObj.intValue();
		}
		return servletLine;
	}
	
	/**
	 * Figures out the JSP path of the indicated servlet line. If unknown,
	 * returns null.
	 */
	public IPath getJspPath(int servletLine) {
		Integer servletLineObj = new Integer(servletLine);
		JspSourceLocation jspLocation = (JspSourceLocation) servletToJsp.get(servletLineObj);
		if (jspLocation != null) {
			return jspLocation.getJspPath();
		}
		return null;
	}
	
	/**
	 * Returns the generated servlet file for this JSP class, or null
	 * if it does not exist.
	 */
	public File getGeneratedServletFile() {
		IPath servletRoot = jspClassManager.getSourcePath(context);
		IPath servletPath = getServletFilePath();
		// Without a source path for the context, the servlet path stays relative and resolves
		// against the process working directory.
		IPath fullPath = servletRoot == null ? servletPath : servletRoot.append(servletPath);
		File file = fullPath.toFile();
		if (!file.exists()) {
			file = null;
		}
		return file;
	}

	/**
	 * Gets the generated servlet file for this JSP class, walk through,
	 * and create the internal maps.
	 */
	protected void initialize() {

		// Find the generated servlet source file
		File servletFile = getGeneratedServletFile();
		// Without a generated file the maps stay empty, so every lookup gives -1 or null and no
		// contributing JSP matches.
		if (servletFile == null) {
			return;
		}
		
		// Read through each line of the servlet file and load the map
		try {
			parseServletSource(servletFile);
		}
		catch (IOException ioe) {
			Log.major("Unable to load the servlet source.", ioe);
		}
	}
	
	/**
	 * Iterates over lines and updates the mappings.
	 */
	protected void parseServletSource(File servletFile) throws IOException {
		
		// Iterate over each line in the original file
		LineNumberReader servletReader = new LineNumberReader(new FileReader(servletFile));
		try {
			HashMap sharedJspPaths = new HashMap();
			SourceState state = new SourceState();
			String servletLine = null;
			while ( (servletLine = servletReader.readLine()) != null ) {
				// Trimming here is what lets the exact-equality checks in SourceState and the
				// startsWith ignore prefixes match indented lines.
				servletLine = StringUtils.trimAllWhitespace(servletLine);

				state.updateState(servletLine, sharedJspPaths);
				if (state.isJava()) {
				    JspSourceLocation jspLocation = state.getJspSourceLocation();
				    // Uses the reader's 1-based number of the line just read, matching debugger
				    // line numbers.
				    addSourceLineMapping(servletReader.getLineNumber(),jspLocation);
				}
			}
		}
		finally {
			servletReader.close();
		}
	}
	
	/**
	 * Attempts to extract source line mapping information from a single
	 * Java line. If this is not a line with source line information, returns
	 * null. Otherwise returns a JspSourceLocation holding the IPath to the
	 * JSP source file and the JSP line number.
	 */
	protected JspSourceLocation parseServletLine(String servletLine, Map sharedJspPaths) {
		
		JspSourceLocation result = null;
		
		// Is this a line mapping? Not if it does not end with "]"
		if (servletLine.endsWith(MAPPING_END)) {
			
			// Extract the final mapping statement -- this is the safest way to parse if the
			// JSP happens to have a bracketed string.
			int lineEnd = servletLine.length() - MAPPING_END_LEN;
			// Searches backward from before the closing bracket, so the last "//[ " wins when JSP
			// text earlier on the line also contains one.
			int mappingStart = servletLine.lastIndexOf(MAPPING_START,lineEnd);
			// Requires > 0, not >= 0: a mapping comment at column 0 is a whole comment line with
			// no code, so it is skipped.
			if (mappingStart > 0) {
			
				// There's some "gotcha" lines that we want to ignore. Some of them start with
				// a comment, and some of them are in the block of lines where we enable or disable
				// out.print statements. The first two comment lines are common enough that it should
				// be quick to go through the list.
				boolean allowLine = true;
				for (int i = 0; i < IGNORE_LINES.length; i++) {
					if (servletLine.startsWith(IGNORE_LINES[i])) {
						allowLine = false;
						break;
					}
				}
				if (allowLine) {

					// Extract the path to the JSP source
					int jspStart = mappingStart + MAPPING_START_LEN;
					int jspEnd = servletLine.indexOf(MAPPING_LINE,jspStart);
					// An empty path ("//[ ; Line: 5]") or a missing "; Line: " marker yields no
					// mapping.
					if (jspEnd > jspStart) {
						
						String jspSource = servletLine.substring(jspStart,jspEnd);
						
						// Extract the line number
						int lineStart = jspEnd + MAPPING_LINE_LEN;
						if (lineStart < lineEnd) {
							try {
								// For "x();//[ /a.jsp; Line: 12]" the digits are "12"; a
								// non-numeric value falls through to the catch and maps nothing.
								String digits = servletLine.substring(lineStart,lineEnd);
								int lineNumber = Integer.parseInt(digits);
								
								// This is a valid line, create a marker
								IPath jspPath = (IPath) sharedJspPaths.get(jspSource);
								if (jspPath == null) {
									jspPath = new org.eclipse.core.runtime.Path(jspSource);
									sharedJspPaths.put(jspSource, jspPath);
								}
								result = new JspSourceLocation(jspPath, lineNumber);
							}
							catch (NumberFormatException nfe) {
								// invalid line number, no marker
							}
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Adds mappings for the given servlet line number.
	 */
	protected void addSourceLineMapping(int servletLineNumber, JspSourceLocation jspLocation) {
		Integer servletLineNumberObj = new Integer(servletLineNumber);		
		// A later line never replaces an earlier one for the same JSP location in jspToServlet, so
		// breakpoints go to the first servlet line.
		servletToJsp.put(servletLineNumberObj,jspLocation);
		if (!jspToServlet.containsKey(jspLocation)) {
			jspToServlet.put(jspLocation,servletLineNumberObj);
		}
		IPath jspPath = jspLocation.getJspPath();
		if (!jspPaths.contains(jspPath)) {
			jspPaths.add(jspPath);
		}
	}
	
	///////////////////////////////////////////////////////////////////
	// JSP breakpoints
	///////////////////////////////////////////////////////////////////
	
	/**
	 * Adds a normal JSP breakpoint to this mapping.
	 */
	public IJavaLineBreakpoint addBreakpointMapping(IJavaLineBreakpoint jspBreak, IJavaLineBreakpoint jdiBreak) {
		// Returns the Java breakpoint this replaced, or null, so the caller can remove the old one
		// from the target.
		IJavaLineBreakpoint oldBreak = (IJavaLineBreakpoint) jdiBreakpoints.put(jspBreak,jdiBreak);
		return oldBreak;
	}
	
	/**
	 * The Java JDI breakpoints associated with the given JSP breakpoint.
	 */
	public Collection jdiBreakpointsFor(IJavaLineBreakpoint jspBreak) {
		IJavaLineBreakpoint jdiBreak = (IJavaLineBreakpoint) jdiBreakpoints.get(jspBreak);
		if (jdiBreak == null) {
			return Collections.EMPTY_SET;
		}
		else {
			return Collections.singleton(jdiBreak);
		}
	}
	
	/**
	 * Returns a list of all Java breakpoints for this JSP class.
	 */
	public Collection allJdiBreakpoints() {
		// A copy is returned, so later changes to the map are not reflected and callers cannot
		// alter it.
		ArrayList result = new ArrayList(jdiBreakpoints.values());
		return Collections.unmodifiableCollection(result);		
	}
	
	/**
	 * Removes the JSP breakpoint mapping
	 */
	public void removeBreakpointMappingFor(IJavaLineBreakpoint jspBreak) {
		jdiBreakpoints.remove(jspBreak);
	}
	
	/**
	 * Remove all breakpoint mappings
	 */
	public void removeAllBreakpointMappings() {
		jdiBreakpoints.clear();
	}
	
	///////////////////////////////////////////////////////////////////
	// Utility helper classes
	///////////////////////////////////////////////////////////////////
	
	/**
	 * Tracks the state as we go down a servlet line by line.
	 */
	protected class SourceState {
		private boolean insideJspService;
		private boolean canEmitHtml;
		private boolean isHtml;
		private boolean isJava;
		private JspSourceLocation jspLocation;
		
		public boolean canEmitHtml() {
			return canEmitHtml;
		}

		public boolean isHtml() {
			return isHtml;
		}
		
		public boolean isJava() {
			return isJava;
		}
		
		public JspSourceLocation getJspSourceLocation() {
			return jspLocation;
		}

		public void updateState(String servletLine, Map sharedJspPaths) {

			// Per-line flags are reset on every call; only insideJspService and canEmitHtml carry
			// over between lines.
			isJava = false;
			isHtml = false;
			jspLocation = null;
			
			// Are we in the _jspService method?
			if (insideJspService) {

				// Are we already in the code where html can be written?
				if (canEmitHtml) {
					
					// Detect end of that block.
					if (servletLine.equals(CAN_EMIT_HTML_LINE_END)) {
						canEmitHtml = false;
						// Leaving the HTML block also ends the service method, so the next
						// JSPSERVICE_LINE would start a new scan.
						insideJspService = false;
					}
					
					// Does this line have html?
					else if (isReadingHtml(servletLine)) {
						isHtml = true;
					}
				}
				
				// Not in the html emitting block yet? See if this is where
				// it starts.
				else if (servletLine.equals(CAN_EMIT_HTML_LINE_BEGIN)) {
					canEmitHtml = true;
				}
			}
			
			// Out of jspService method, when do we enter it?
			else if (servletLine.equals(JSPSERVICE_LINE)) {
				insideJspService = true;
			}
			
			// Any line carrying a mapping comment counts as java.
			jspLocation = parseServletLine(servletLine,sharedJspPaths);
			if (jspLocation != null) {
				isJava = true;
			}
		}
		
		/**
		 * Helper method - check the servlet for lines that read html. We don't
		 * need to add breakpoints for these lines, since you can't really do
		 * anything on them anyway.
		 */
		protected boolean isReadingHtml(String servletLine) {
			
			if ((servletLine.startsWith(HTML_LINE_START) && servletLine.endsWith(HTML_LINE_END))
				|| (servletLine.startsWith(WRITE_TEXT_LINE_START) && servletLine.endsWith(WRITE_TEXT_LINE_END))) {
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Helper class for the key in the jspToServlet map.
	 */
	protected class JspSourceLocation {
		private IPath jspPath;
		private int lineNumber;
		
		public JspSourceLocation(IPath jspPath, int lineNumber) {
			this.jspPath = jspPath;
			this.lineNumber = lineNumber;
		}
		public IPath getJspPath() {
			return jspPath;
		}
		public int getLineNumber() {
			return lineNumber;
		}
		/**
		 * jspPath must be non-null here, or equals throws.
		 */
		public boolean equals(Object o) {
			if (o instanceof JspSourceLocation) {
				JspSourceLocation other = (JspSourceLocation) o;
				if (jspPath.equals(other.jspPath) 
					&& lineNumber == other.lineNumber) {
					return true;
				}
			} 
			return false;
		}
		public int hashCode() {
			// Stays consistent with equals because both use only the path and line number.
			return toString().hashCode();
		}
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(jspPath);
			sb.append(":");
			sb.append(lineNumber);
			return sb.toString();			
		}
	}
}

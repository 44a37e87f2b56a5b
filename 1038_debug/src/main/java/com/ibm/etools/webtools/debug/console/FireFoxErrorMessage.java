package com.ibm.etools.webtools.debug.console;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.sync.ParseToPositionEditorUtils;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Region;
import org.eclipse.ui.console.IOConsole;

public class FireFoxErrorMessage {

	
	/**
	 * A region of the message result is one
	 * region returned by applying a regex
	 */
	public static class MessageRegion extends Region {

		/**
		 * @param start start offset for region
		 * @param end end (after) offset for region
		 */
		public MessageRegion(int start, int end) {
			// Region stores offset and length, so the exclusive end is converted to a length.
			super(start, end-start);
		}

		/*
		 * @return the end (after, equals .getOffset()+getLength()
		 * for region
		 */
		public int end() {
			return getOffset()+getLength();
		}
		
	}
	
	/**
	 * @param r a MessageRegion, a string match of a group of a regex
	 * @return the substring of the rewritten message specified by
	 * the region
	 */
	public String getMessagePart( MessageRegion r) {
		// end() is exclusive, matching substring's end argument.
		return firefox_message_rewritten_with_filename.substring( r.getOffset(), r.end());
	}
	
	/**
	 * language and severity are set only by getSeverity, which getMarker calls. addSearchError
	 * reads them.
	 */
	MessageRegion language, severity, line_number_src;

	private int line_number;
	private String firefox_message_rewritten_with_filename;
	private int offset_from_console_to_message;
	private HashMap regions;
	private Properties error;
	
	private static boolean debug() {

		String debug_option_name = "com.ibm.etools.webtools.debug/debug/console"; //$NON-NLS-1$
		String option = Platform.getDebugOption(debug_option_name);
    	if( FireclipsePlugin.getInstance()!=null && FireclipsePlugin.getInstance().isDebugging() && "true".equalsIgnoreCase(option) ) //$NON-NLS-1$
    		return true;
    	return false;
	}

	/**
	 * <pre>
	 * {type: "...", msg: "...", file:<url>, line:<no>}
	 * </pre>
	 */
	static Pattern jsFileLine = Pattern.compile("\\{file:\\s*\\\"([^\\\"\\r\\n]*)\\\",\\s*line:\\s*([0-9]*)"); //$NON-NLS-1$


	public static Pattern javascript_error =  Pattern.compile("(JavaScript)\\s*(Error|Warning)"); //$NON-NLS-1$
	public static Pattern reKeyValue = Pattern.compile("[\\{]?\\s*([^:]*)\\s*:\\s*\\\"([^\\\"\\r\\n]*)\\\"\\s*[,|\\}]?"); //$NON-NLS-1$
	public static Pattern reDataURL = Pattern.compile("data:text\\/javascript;fileName=([^;]*);baseLineNumber=(\\d*?),(.*)"); //$NON-NLS-1$
	
	public FireFoxErrorMessage( String msg ) throws Exception {
		Matcher m = reKeyValue.matcher(msg);
		error = new Properties();
		// A key seen twice keeps its last value. Only double-quoted values without line breaks are
		// captured.
		while( m.find() ) {
			String key = m.group(1);
			String value = m.group(2);
			error.put( key, value );
		}
		
		regions = new HashMap();
	}


	public IFile linkToJSFile( Properties error) throws Exception {
		
		IFile ifile;
		// Link to source, e.g.
		// [ERROR] JavaScript Error: "e is not defined" {file="hello.js", line="21"}

		error.list(System.out);
		
		String lineString = error.getProperty("line");
		// A missing or non-numeric "line" throws NumberFormatException. insertFileLink turns that
		// into a null link.
		this.line_number = Integer.parseInt( lineString );
		
		// Rebuilt from empty on each call. Regions are overwritten per key, so repeated calls keep
		// offsets consistent with the new text.
		firefox_message_rewritten_with_filename = ""; //$NON-NLS-1$
		appendField(error, "type"); //$NON-NLS-1$
		appendField(error, "message"); //$NON-NLS-1$
		
		
		String evalSrc = error.getProperty("evalSrc");
		if( evalSrc!=null ) {
			// eval content - decode it into a temp file
			
			String evalAt = error.getProperty("evalAt");
			int eval_line = Integer.parseInt(evalAt);
			
			String evalCaller = error.getProperty("evalIn");
			
			ifile = createEvalSourceFile( evalCaller, evalSrc);
			
			IPath caller = ParseToPositionEditorUtils.getWorkspaceRelativePath(new Path(evalCaller));
			
			// change entry "file" to the evaled file and line
			error.put("file",ParseToPositionEditorUtils.convertToFileColonLine(ifile.getFullPath(),line_number));
			error.put("evalCaller", ParseToPositionEditorUtils.convertToFileColonLine(caller,eval_line));
			
			appendField(error, "file");
			appendText(" evaled at ");
			appendField(error, "evalCaller");
			
		} else {
		
			String file_field = error.getProperty("file");
			
			IPath absolute_path;
			try {
				absolute_path = ParseToPositionEditorUtils.getPathForFileField(file_field);
			} catch (Exception e) {
				throw new Exception("Failed to get Path for '"+file_field, e);
			}
			if( absolute_path==null ) {
				throw new Exception("No absolute path for file field="+file_field);
			}

			IPath as_specific_as_possible = ParseToPositionEditorUtils.getWorkspaceRelativePath(absolute_path);
			
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// Returns null when the location is not inside the workspace. getMarker then creates
			// no marker.
			IFile f = root.getFileForLocation(absolute_path);
			ifile = f;
			
			error.put("file", ParseToPositionEditorUtils.convertToFileColonLine(as_specific_as_possible, line_number));
			
			appendField(error, "file");
		}
		appendText( "\n"); //$NON-NLS-1$
		
		return ifile;
	}

	protected void appendText( String text ) {
		this.firefox_message_rewritten_with_filename += text;
	}
	
	protected void appendField(Properties error, String type) {
		String prop = error.getProperty(type);
		if( prop!=null ) {
			// The region covers the value but not the trailing space. For example, appending
			// "boom" to a 10-character string gives start 10, length 15 and end 14, so the region
			// is [10,14).
			int start = firefox_message_rewritten_with_filename.length();
			firefox_message_rewritten_with_filename += prop+" "; //$NON-NLS-1$
			int end = firefox_message_rewritten_with_filename.length()-1;
			regions.put(type, new MessageRegion(start,end));
		}
	}
	
	
	public String getRewrittenMessage() {
		return firefox_message_rewritten_with_filename;
	}


	public String getErrorText() {
		MessageRegion error_text = (MessageRegion) regions.get("message"); //$NON-NLS-1$
		return getMessagePart(error_text);
	}


	public IMarker getMarker(IFile ifile) {
		// Computed before the null check because getSeverity also sets the language and severity
		// regions.
		int severity = getSeverity();
		IMarker marker=null;
		try {
			if( ifile==null )
				return null;
			
			marker = ifile.createMarker( IMarker.PROBLEM);
			marker.setAttribute(IMarker.LINE_NUMBER, line_number);
			marker.setAttribute(IMarker.MESSAGE, getErrorText());
			marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException e) {
			if( debug() )
				FireclipsePlugin.logTraceMessage("FireclipseConsole failed to create marker", e);
		}
		return marker;
	}


	/**
	 * Insert a hyperlink if we can generate one
	 * 
	 * @param console
	 * @param offset_from_console_to_message
	 * @return the link, or null if none could be created
	 */
	FireclipseFileLink insertFileLink(IOConsole console, int offset_from_console_to_message) {
				
		// Kept so the search hyperlinks added later can be placed relative to the console
		// document.
		this.offset_from_console_to_message = offset_from_console_to_message;
		MessageRegion file = (MessageRegion) regions.get("file");

		try {
			IFile ifile = linkToJSFile(error);
			return new FireclipseFileLink(ifile, line_number, offset_from_console_to_message+file.getOffset(), file.getLength(), this,console);
		} catch (Exception e) {
			// Any failure yields no link rather than an error.
			if( debug() ) {
				FireclipsePlugin.logTraceMessage("Failed to create link to file", e);
			}
			return null;
		}
	}
	
	protected int getSeverity() {
		
		// e.g. JavaScript Error: "..." or JavaScript Warning: "..."
		
		String start_of_message = error.getProperty("type"); //$NON-NLS-1$
			
		Matcher error = javascript_error.matcher( start_of_message );
		language = null;
		severity = null;
		
		if( error.find() ) {
			// These offsets are positions within the "type" value.
			language = new MessageRegion(error.start(1),error.end(1));		
			severity = new MessageRegion(error.start(2),error.end(2));
			
			if( error.group(2).compareTo("Error")==0 ) //$NON-NLS-1$
				return IMarker.SEVERITY_ERROR;
			if( error.group(2).compareTo("Warning")==0 ) //$NON-NLS-1$
				return IMarker.SEVERITY_WARNING;

			return IMarker.SEVERITY_INFO;
		}
		
		return IMarker.SEVERITY_INFO;
	}

	
	/**
	 * @param file dojo.eval('file') we use In for file name in workspace
	 * @param encoded_src dojo.eval('source') is is encoded
	 * @return file in workspace whose content is the unencoded source
	 * @throws Exception 
	 */
	protected IFile createEvalSourceFile(String file, String encoded_src) throws Exception {
		
		try {
			IPath source_path = new Path(file);
			IPath workspaceRelativePath = ParseToPositionEditorUtils.getWorkspaceRelativePath(source_path);
			
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(workspaceRelativePath.segment(0));
			
			IFolder tmpFolder = ParseToPositionEditorUtils.getTemporaryFolder( project);
			
			// create temp file whose contents is the evaluated text
			IFile evaled = tmpFolder.getFile("eval"+file.hashCode()+".js"); //$NON-NLS-1$
			
			// An existing file is returned as is. Source from a later eval with the same caller is
			// not written.
			if( evaled.exists() )
				return evaled;
			
			// URL decoding also turns '+' into a space. The bytes are then encoded with the
			// platform default charset.
			String decoded_src = URLDecoder.decode(encoded_src,"UTF-8"); //$NON-NLS-1$
			ByteArrayInputStream source = new ByteArrayInputStream( decoded_src.getBytes());
			
			evaled.create(source, IFile.FORCE,null);
			
			return evaled;
		} catch (Exception e) {
			throw new Exception("Failed to create resource for data url", e); //$NON-NLS-1$
		}
	}


	public static QualifiedName temporaryFolderKey = 
		new QualifiedName( "com.ibm.etools.webtools.debug", ".EvalSource");

	/**
	 * Anchors the marker on the source line. The first whitespace-separated token of the error
	 * text found in the line, at an index above 0, is extended while the line and message agree
	 * character by character. For example, with message "foo is not defined" and line "  foo();",
	 * the token "foo" is at 2, the span is [2,5), the prefix is "" and the suffix is "is not
	 * defined".
	 */
	protected void setMarkerBounds(IMarker marker, String fLineText, int fFileOffset, IOConsole console) {

		if( debug() )
			System.out.println( "Fireclipse.setMarkerBounds for "+ this.firefox_message_rewritten_with_filename); //$NON-NLS-1$
		
		// We need to use a sub string that is somewhere in the line
		// but will be removed to be replaced by a better description.
		// We have to remove the sub string somehow to build the
		// description, it might as well be how we find the token
		// used as a anchor to the text we are replacing.
		
		String error_message = this.getErrorText();

		StringTokenizer tokens = new StringTokenizer( error_message);

		while( tokens.hasMoreTokens() ) {
			
			String token = tokens.nextToken();
			
			int line_match_start = fLineText.indexOf( token );
			
			// we match the error message, except where 
			// we match possible identifiers and values in the
			// source code
			
			if( line_match_start>0 ) {
				// set highlight after token
				int line_match = line_match_start + token.length();
				// assume we match the beginning of the message
				int error_match_start = error_message.indexOf(token);
				int error_match = error_match_start + token.length();
				 
				while( line_match < fLineText.length() && 
						error_match < error_message.length() ) {
					
					// if characters match, assume they are taken from source code
					
					if( fLineText.charAt(line_match)==error_message.charAt(error_match) ) {
						line_match++;
						error_match++;
					} else {
						break;
					}
				}
			
				try {
					MessageRegion error_text = (MessageRegion) regions.get("message"); //$NON-NLS-1$
					int error_text_offset = error_text.getOffset();
					marker.setAttribute(IMarker.CHAR_START, fFileOffset + line_match_start);
					marker.setAttribute(IMarker.CHAR_END, fFileOffset + line_match);
					
					String prefix = error_message.substring(0,error_match_start);
					if( error_match_start>0 )
						addSearchError( new MessageRegion( error_text_offset,error_text_offset+error_match_start), console );
					
					// we try to chop off leading spaces in the rest
					// thereby making it fit for concatination
					// with a sentence we are building ourselves (no period)
					int suffix_start ;
					// Leading whitespace after the matched span is skipped, so the suffix starts
					// at a word.
					for( suffix_start=error_match; suffix_start<error_message.length() &&
					Character.isWhitespace(error_message.charAt(suffix_start)); 
					suffix_start++) {
					}
					
					

					String suffix = error_message.substring(suffix_start);
					if( suffix.length()>0 ) {
						MessageRegion suffixRegion = new MessageRegion(error_text_offset+suffix_start,error_text_offset+error_text.getLength());
						addSearchError( suffixRegion, console );
					}
									
					MessageRegion errorRegion = new MessageRegion( error_text_offset+error_match_start,error_text_offset+error_match);
					addSearchSource( errorRegion, console);
				
					marker.setAttribute(FireclipseConsoleFerry.IMARKER_ERR_MSG_PREFIX, prefix);
					marker.setAttribute(FireclipseConsoleFerry.IMARKER_ERR_MSG_SUFFIX, suffix);
					marker.setAttribute(FireclipseConsoleFerry.IMARKER_ERR_TOKEN, token);
					
					if( debug())
						System.out.println("FireclipseConsole.setMarkerBounds set marker ("+ line_match_start+","+line_match+") error template='"+prefix+"'-'"+suffix+")");
					
					// Only the first token that anchors successfully is used. If setting an
					// attribute fails, the loop goes on to the next token.
					return; // for each token
				} catch (CoreException e) {
					if( debug() )
						FireclipsePlugin.logTraceMessage("FireclipseConsole.setMarkerBounds failed to set CHAR_START-CHAR-END", e);
				}
			}
		}
	}

	
	private void addSearchError(MessageRegion region, IOConsole console) {
		try {
			// Each hyperlink carries the chosen part of the message plus the language and severity
			// text.
			SearchErrorHyperlink param = new SearchErrorHyperlink( getMessagePart(region), getMessagePart(language),getMessagePart(severity));
			int hyperlinkOffset = offset_from_console_to_message + region.getOffset();
			console.addHyperlink(param, hyperlinkOffset, region.getLength() );
		} catch (BadLocationException e) {
			if( debug() )
				FireclipsePlugin.logTraceMessage("Fireclipse FirefoxErrorMessage failed to add search error help link", e );
		}
	}


	private void addSearchSource(MessageRegion region, IOConsole console) {
		try {
			SearchSourceHyperlink param = new SearchSourceHyperlink(getMessagePart(region));
			console.addHyperlink(param, offset_from_console_to_message + region.getOffset(),region.getLength() );
		} catch (BadLocationException e) {
			if( debug() )
				FireclipsePlugin.logTraceMessage("Fireclipse FirefoxErrorMessage failed to add search error help link", e );
		}
	}

	
	public void getSearchTokenLink(IOConsole console, int offset_to_line) {
	}

}

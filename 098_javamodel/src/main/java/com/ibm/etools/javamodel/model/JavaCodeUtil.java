package com.ibm.etools.javamodel.model;

import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaDocParser;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.ITerminalSymbols;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

/**
 * Utility class with common Java scripting methods.
 */
public final class JavaCodeUtil {
	private static CodeFormatter formatter;

	/**
	 * Get an instance of the WST Code Formatter
	 * @return WST Code Formatter
	 */
	public static final CodeFormatter getCodeFormatter() {
		// Created lazily once with the JavaCore options read at that time. Later option changes
		// are not seen. Unlike the scanner getter, this method is not synchronized.
		if (formatter == null)
			formatter = ToolFactory.createCodeFormatter(JavaCore.getOptions());
		return formatter;
	}

	/**
	 * Get the default system line separator
	 * @return
	 */
	public static final String getLineSeperator() {
		return System.getProperty("line.separator", "\n");//$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Table to store fully qualified keyed names of fieldtype/methodreturntype
	 */
	private static HashMap resolvedTypes = new HashMap();

	/**
	 * Clear the resolved types cache. If the model has changed at all, the cache will
 	 * not be valid.
	 */
	public static void clearResolvedTypesCache() {
		resolvedTypes.clear();
	}

	/**
	 * Return a pretty formatted String
	 * @param theString String to be formatted
	 * @return Pretty formatted String
	 */
	public static final synchronized String formatString(String theString){
		// The formatter instance is shared, so this method is synchronized. A null edit means the
		// text could not be formatted, and the input is returned unchanged.
		TextEdit edits = getCodeFormatter().format(CodeFormatter.K_UNKNOWN,theString,0,theString.length(),1,JavaCodeUtil.getLineSeperator());	
		Document newDoc = new Document(theString);
		try {
			if (edits!=null)
				edits.apply(newDoc,TextEdit.NONE);
		} catch (MalformedTreeException e) {
			e.printStackTrace();
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return newDoc.get();
	}


	/**
	 * Search requestor that accumulates all the matches into a list.
	 */
	public static final class JavaModelSearchRequestor extends SearchRequestor {
		private List matches = new ArrayList();

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.search.SearchRequestor#acceptSearchMatch(org.eclipse.jdt.core.search.SearchMatch)
		 */
		public void acceptSearchMatch(SearchMatch match) throws CoreException {
			matches.add(match);
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.search.SearchRequestor#beginReporting()
		 */
		public void beginReporting() {
			// Each new search report starts from an empty list. Until then, matches from the
			// previous search remain visible.
			matches.clear();
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jdt.core.search.SearchRequestor#endReporting()
		 */
		public void endReporting() {
		}
		/**
		 * Return a read-only-list of the matches. Before ending reporting it will contain what ever was in the search already. After end reporting it will contain the new contents.
		 * @return
		 */
		public List getMatches() {
			// The returned view tracks later additions because it wraps the live list.
			return Collections.unmodifiableList(matches);
		}
	}



	private static IScanner scanner;
	/**
	 * Create the default scanner
	 * @return Default scanner
	 */
	public static final synchronized IScanner getDefaultScanner() {
		// This single scanner holds mutable position state, so callers that set a source on it
		// share that state. The methods here create local scanners instead.
		if (scanner == null)
			scanner = ToolFactory.createScanner(false, false, false, false);
		return scanner;
	}



	/**
	 * Helper routine.
	 * Checks a character sequence to see if it is a valid Java identifier and if we
	 * have a duplicate identifier in the targetType.
	 * @param identifier A character sequence to check
	 * @param targetType Used for checking duplication. If null, will not check for duplication.
	 * @return True if a valid non-duplicate Java identifier, false otherwise.
	 */
	public static final boolean isJavaIdentifierNotDup(String identifier,IType targetType) {
		if (isJavaIdentifier(identifier))
			if (!isIdentifierDuplicate(identifier, targetType))
				return true;
		return false;
	}


	/**
	 * Helper routine.
	 * Checks a character sequence to see if it is a valid Java identifier
	 * @param identifier
	 * @return True if a valid Java identifier, false otherwise.
	 */
	public static final boolean isJavaIdentifier(String identifier) {
		return JavaConventions.validateIdentifier(identifier).isOK();
	}


	/**
	 * Helper routine.
	 * Checks a character sequence to see if it is a duplicate of one of the field names in
	 * the given target type.
	 * @param identifier
	 * @param targetType
	 * @return True if the identifier duplicates a field name in the target type, false if not a dup.
	 */
	public static final boolean isIdentifierDuplicate(String identifier, IType targetType) {
		if (identifier == null || identifier.equals(""))//$NON-NLS-1$
			return false;
		boolean dup = false;
		try {
			if (targetType != null) {
				IField[] fields = targetType.getFields();
				// Only field names are compared. Methods and nested types with the same name do
				// not count as duplicates.
				for (int i = 0; i < fields.length && !dup; i++) {
					IField field = fields[i];
					if (identifier.equals(field.getElementName()))
						dup = true;
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return dup;
	}


	/**
	 * This method will take the given identifier and reformat the name
	 * into a legal java identifier name, for example cannot start with
	 * number, and no special characters other than _.
	 * @param identifier
	 * @return legalized identifier
	 */
	public static final String legalizeJavaIdentifier(String identifier) {
		String id = null;
		// Null becomes the empty string. It is not legalized further, and an empty string is not a
		// valid identifier.
		if (identifier == null)
			id = "";//$NON-NLS-1$
		else {
			// Only invalid identifiers are rewritten. An invalid first character becomes "_", and
			// any other character that cannot appear in an identifier is dropped. Example: "1a-b"
			// -> "_ab".
			if (!isJavaIdentifier(identifier)) {
				char[] characters = identifier.toCharArray();
				StringBuffer buf = new StringBuffer(characters.length);
				for (int i = 0; i < characters.length; i++)
					if (i == 0)
						if (!Character.isJavaIdentifierStart(characters[i]))
							buf.append("_");//$NON-NLS-1$
						else
							buf.append(characters[i]);
					else if (Character.isJavaIdentifierPart(characters[i]))
						buf.append(characters[i]);

				id = buf.toString();
				// If the result is still invalid, for example a reserved word like "class" or an
				// empty string, a trailing number is added: "class" -> "class1".
				if (!isJavaIdentifier(id))
					id = JavaCodeUtil.increment(id);
			} else
				id = identifier;
		}
		return id;
	}


	/**
	 * Helper routine.
	 * Given a project handle, find and return the source package fragment roots of the
	 * project whose resources belong to the project's component.
	 *
	 * @param project the IProject
	 * @return IPackageFragmentRoot[] source containers for project
	 */
	public static IPackageFragmentRoot[] getSourceContainers(IProject project) {
		IJavaProject jProject = JemProjectUtilities.getJavaProject(project);
		if (jProject != null) {
			List list = new ArrayList();
			IVirtualComponent vc = ComponentCore.createComponent(project);
			try {
				IPackageFragmentRoot[] roots = jProject.getPackageFragmentRoots();
				for (int i = 0; i < roots.length; i++) {
					if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
						IResource resource = roots[i].getResource();
						if (resource != null) {
							IVirtualResource vResources[] =
								ComponentCore.createResources(resource);
							boolean found = false;
							for (int j = 0; !found && j < vResources.length; j++) {
								// A source root counts only if one of its virtual resources
								// belongs to this project's component. found stops the scan after
								// the first match.
								if (vResources[j].getComponent().equals(vc)) {
									if (!list.contains(roots[i]))
										list.add(roots[i]);
									found = true;
								}
							}
						}
					}
				}
			} catch (JavaModelException e) {
			}
			return (IPackageFragmentRoot[]) list.toArray(new IPackageFragmentRoot[list.size()]);
		}
		return new IPackageFragmentRoot[0];
	}


	/**
	 * Return the char index of the first method? line
	 * @param start Starting offset position
	 * @param end End offset position
	 * @param source method source to search
	 * @return index of the first method line
	 */
	public static final int getFirstMethodLine(int start, int end, String source) {
		// Scanning begins one past the first '{' at or after start, so the method header and the
		// brace itself are never tokenized. If there is no brace, indexOf gives -1 and the scan
		// starts at 0.
		int realstart = getLBracePosition(source, start) + 1;
		IScanner localScanner = ToolFactory.createScanner(false, true, false, false);
		localScanner.setSource(source.toCharArray());
		localScanner.resetTo(realstart, end);
		int pos = -1;
		try {
			int token;
			while ((token = localScanner.getNextToken()) != ITerminalSymbols.TokenNameEOF)
				switch (token) {
					// Raw token kind 95 is matched as a number; the first token of that kind
					// returns its start offset, ahead of any whitespace rule.
					case 95 :
						return localScanner.getCurrentTokenStartPosition();
					// Whitespace after the opening brace ends the search: the result is the offset
					// just past it, which is where the first statement line begins.
					case ITerminalSymbols.TokenNameWHITESPACE :
						return localScanner.getCurrentTokenEndPosition() + 1;
				}
		} catch (InvalidInputException e) {
		}
		// -1 means no matching token was found before end, or the scanner rejected the input.
		return pos;
	}


	/**
	 * Return the first occurence of the } starting from the end of the source string
	 * @param source String to search for first occurence
	 * @return the first occurence of the } in the given String
	 */
	public static final int getRBracePosition(String source) {
		return getRBracePosition(source, source.length());
	}


	/**
	 * Return the first occurence of the } starting at the specified index from the end of the source string
	 * @param source String to search for first occurence
	 * @param start Starting offset position
	 * @return the first occurence of the }
	 */
	public static final int getRBracePosition(String source, int start) {
		// lastIndexOf searches backward from start, inclusive, so this finds the last '}' at or
		// before start.
		return source.lastIndexOf('}', start);
	}


	/**
	 * Return the start and end positions of the first whitespace found in a given offset range
	 * @param start Starting offset position
	 * @param end End offset position
	 * @param source
	 * @return Start and end positions of the first whitespace found
	 */
	public static final int[] getFirstWhiteSpacePos(int start, int end, char[] source) {
		IScanner localScanner = ToolFactory.createScanner(false, true, false, false);
		localScanner.setSource(source);
		localScanner.resetTo(start, end);
		int[] pos = null;
		try {
			int token;
			while ((token = localScanner.getNextToken()) != ITerminalSymbols.TokenNameEOF)
				switch (token) {
					case ITerminalSymbols.TokenNameWHITESPACE :
						int[] r = new int[]{localScanner.getCurrentTokenStartPosition(), localScanner.getCurrentTokenEndPosition()};
						return r;
				}
		} catch (InvalidInputException e) {
		}
		return pos;
	}

	/**
	 * Return the first index of the first occurence of the char {
	 * @param source String to search for the first occurence
	 * @return index position of the first occurence or -1
	 */
	public static final int getLBracePosition(String source) {
		return getLBracePosition(source, 0);
	}
	
	/**
	 * Returns the index of the first occurrence of the char '{' after
	 * any JavaDoc in the source.
	 * 
	 * <p>assumes that starting comments come first!</p>
	 * 
	 * @param source source to search
	 * @return index position of the first occurrence of the char '{'
	 * or -1
	 */
	public static final int getLBracePositionAfterJavaDoc(String source){
		if(source!=null){
			int braceIndex = source.indexOf('{',0);
			int javaDocStartIndex = source.indexOf("/**",0);//$NON-NLS-1$
			// A Javadoc is skipped only if it starts before the first '{'. A '{' inside the
			// Javadoc itself is therefore skipped as well. If there is no '{' at all, braceIndex
			// is -1 and the doc is not skipped.
			if((javaDocStartIndex!=-1)&&(javaDocStartIndex<braceIndex)){
				int javaDocEndIndex = source.indexOf("*/",javaDocStartIndex);//$NON-NLS-1$
				if(javaDocEndIndex!=-1){
					return source.indexOf('{',javaDocEndIndex);
				}
			} 
			return source.indexOf('{',0);
		}
		return -1;
	}

	/**
	 * Return index of first occurence of the char { starting at the specified index
	 * @param source String to search for the first occurence
	 * @param start Starting offset position
	 * @return index position of the first occurence or -1
	 */
	public static final int getLBracePosition(String source, int start) {
		if (source != null)
			return source.indexOf('{', start);
		return -1;
	}


	/**
	 * Convert delimiters in input text to <code>lineDelimiter</code>.
	 * Note: if lineDelimiter is <code>null</code> the system line separator is used.
	 * @param allText Text to convert
	 * @param lineDelimiterToUse line delimiter to use
	 * @return Text with delimiters converted
	 */
	public static String convertLineDelimiters(String allText, String lineDelimiterToUse) {
		IDocument tempDoc = new Document(allText);
		if (lineDelimiterToUse == null)
			lineDelimiterToUse = System.getProperty("line.separator");//$NON-NLS-1$
		String newText = "";//$NON-NLS-1$
		int lineCount = tempDoc.getNumberOfLines();
		for (int i = 0; i < lineCount; i++) {
			try {
				IRegion lineInfo = tempDoc.getLineInformation(i);
				int lineStartOffset = lineInfo.getOffset();
				int lineLength = lineInfo.getLength();
				int lineEndOffset = lineStartOffset + lineLength;
				newText += allText.substring(lineStartOffset, lineEndOffset);
				// The text is rebuilt without delimiters, then the chosen one is inserted only
				// where a line originally had one. A missing final newline stays missing.
				if ((i < lineCount - 1) && (tempDoc.getLineDelimiter(i) != null))
					newText += lineDelimiterToUse;
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return newText;
	}

	/**
	 * Replace multiple tabs with single tabs for convenient indenting
	 * @param source String to search for multiple tabs
	 * @return String with multiple tabs removed
	 */
	public static final String normalizeTabs(String source) {
		// Line delimiters are made "\n" first, so only tabs count as indentation. Note that the
		// result uses "\n" even when the input used other delimiters.
		String theSource = convertLineDelimiters(source, "\n");//$NON-NLS-1$
		StringBuffer buf = new StringBuffer();
		IScanner localScanner = ToolFactory.createScanner(true, true, false, false);
		localScanner.setSource(theSource.toCharArray());
		// A scanner end position is inclusive, so the last index is length - 1.
		localScanner.resetTo(0, theSource.length() - 1);
		try {
			int token;
			while ((token = localScanner.getNextToken()) != ITerminalSymbols.TokenNameEOF) {
				char[] tokenSource = localScanner.getRawTokenSource();
				switch (token) {
					case ITerminalSymbols.TokenNameWHITESPACE :
						// A counter of the tabs still allowed to be dropped in the current run.
						// The first two tabs of each run are removed and any further ones are
						// kept. For example, a run of 3 tabs becomes 1 and a run of 2 becomes 0.
						// Any non-tab character resets the count to 2.
						int numtabs = 2;
						for (int i = 0; i < tokenSource.length; i++)
							if ('\t' == tokenSource[i]) {
								numtabs--;
								if (numtabs == -1)
									buf.append(tokenSource[i]);
							} else {
								numtabs = 2;
								buf.append(tokenSource[i]);
							}
						break;
					default :
						buf.append(tokenSource);
						break;
				}
			}
		} catch (InvalidInputException e) {
			// On a scanner error the original source is returned, still with its original
			// delimiters and tabs.
			buf = new StringBuffer(source);
		}
		return buf.toString();
	}

	/**
	 * Insert tabs at the beginning of each new line
	 * @param source String to insert indenting tabs
	 * @return String with tabs inserted
	 */
	public static final String indentString(String source) {
		StringBuffer buf = new StringBuffer();
		buf.append("\t\t");//$NON-NLS-1$
		IScanner localScanner = ToolFactory.createScanner(true, true, false, false);
		localScanner.setSource(source.toCharArray());
		localScanner.resetTo(0, source.length() - 1);
		int prevToken = -1;
		try {
			int token;
			while ((token = localScanner.getNextToken()) != ITerminalSymbols.TokenNameEOF) {
				char[] chars = null;
				switch (token) {
					case ITerminalSymbols.TokenNameWHITESPACE :
						chars = localScanner.getCurrentTokenSource();
						for (int i = 0; i < chars.length; i++) {
							// A line comment's token already contains its trailing newline, so the
							// whitespace after it begins a fresh line that has not been indented
							// yet.
							if ((prevToken == ITerminalSymbols.TokenNameCOMMENT_LINE) && (i == 0))
								buf.append("\t\t");//$NON-NLS-1$
							if ('\n' == chars[i]) {
								buf.append(chars[i]);
								// Each newline inside whitespace is followed by two tabs, which
								// shifts every later line in by the same two tabs added at the
								// very start.
								buf.append("\t\t");//$NON-NLS-1$
							} else
								buf.append(chars[i]);
						}
						break;
					// Raw token kind 45 is appended from the raw token source instead of the
					// processed current token source, so its text is kept exactly as written.
					case 45 :
						if (prevToken == ITerminalSymbols.TokenNameCOMMENT_LINE)
							buf.append("\t\t");//$NON-NLS-1$
						buf.append(localScanner.getRawTokenSource());
						break;
					default :
						if (prevToken == ITerminalSymbols.TokenNameCOMMENT_LINE)
							buf.append("\t\t");//$NON-NLS-1$
						buf.append(localScanner.getCurrentTokenSource());
						break;
				}
				prevToken = token;
			}
		} catch (InvalidInputException e) {
			// If the scanner rejects the input, the text is returned unchanged instead of partly
			// indented.
			buf = new StringBuffer(source);
		}
		return buf.toString();
	}

	/**
	 * Replace occurrences of a string
	 * @param input String to process
	 * @param replace String to replace
	 * @param replaceWith String to use in place of string to replace
	 * @return String with replacements made
	 */
	public static final String replace(String input, String replace, String replaceWith) {
		char[] working = input.toCharArray();
		StringBuffer sb = new StringBuffer();
		int startindex = input.indexOf(replace);
		// A non-empty search string is required. The empty case returns the input unchanged, where
		// indexOf would otherwise loop forever on "".
		if (startindex < 0 || replace.length() == 0)
			return input; //no instance found, return original
		
		int currindex = 0;
		while (startindex > -1) {
			for (int i = currindex; i < startindex; i++)
				sb.append(working[i]);
			currindex = startindex;				
			sb.append(replaceWith);				
			currindex += replace.length();
			// The search restarts after the inserted text's source span, so matches never overlap
			// and replaceWith is never searched again. Example: replace("aaa","aa","b") gives
			// "ba".
			startindex = input.indexOf(replace, currindex);			
		}
		
		for (int i = currindex; i < working.length; i++)
			sb.append(working[i]);
		
		return sb.toString();
	}



	/**
	 * Given the Fully Qualified class name, return the simple classname.
	 * @param String FQCN
	 * @return String simple name
	 */
	public static final String getSimpleType(String FQCN) {
		if (FQCN == null)
			return null;
		// With no dot, lastIndexOf gives -1, so the whole string is returned.
		return FQCN.substring(FQCN.lastIndexOf('.') + 1, FQCN.length());
	}


	/**
	 * Given a project relative path in the workspace and cartridge expression, return
	 * a suggested fully qualified class name.
	 *
	 * If cbpath not aproject relative path, then strip resource segment first.
	 * @param cbpath project relative path to cartridge.java file
	 * @param project containing cartridge file
	 * @return String suggested fully qualified class name
	 */
	public static final String getPackageFromPath(IPath cbpath, IProject project, String prefix) {
		StringBuffer typenamequalified = (prefix == null) ? new StringBuffer() : new StringBuffer(prefix);
		// Adds one separating dot unless the prefix already ends with one. Example: prefix "a.b"
		// with path x/Y gives "a.b.x.Y".
		if ((typenamequalified.length()>0)&&(typenamequalified.charAt(typenamequalified.length() - 1) != '.'))
			typenamequalified.append(".");//$NON-NLS-1$
		for (int i = 0; i < cbpath.segmentCount(); i++) {
			String segment = cbpath.segment(i);
			typenamequalified.append(legalizeJavaIdentifier(segment));
			if (i != cbpath.segmentCount() - 1)
				typenamequalified.append(".");//$NON-NLS-1$
		}
		int dotIndex = typenamequalified.toString().lastIndexOf(".");//$NON-NLS-1$
		int typeLen = typenamequalified.length();

		IPackageFragmentRoot root = getPackageFragmentRoot(project);
		IPackageFragment packFragment = null;

		try {
			// Creates, or fetches if present, the default package. It is the fallback when the
			// path has no dot. If the project has no web source folder, root is null and this line
			// throws NullPointerException.
			packFragment = root.createPackageFragment("", false, null);
		} catch (JavaModelException e1) {}
		if (dotIndex >= 0) {
			packFragment = root.getPackageFragment(typenamequalified.substring(0, dotIndex));

			try {
				IJavaElement[] frags = root.getChildren();
				for (int i = 0; i < frags.length; i++) {
					IPackageFragment frag = (IPackageFragment) frags[i];
					String fragName = frag.getElementName();
					// Matches an existing fragment case-insensitively, so "com.Foo" reuses a
					// fragment "com.foo" and takes that fragment's spelling.
					if (fragName.equalsIgnoreCase(packFragment.getElementName())) {
						packFragment = frag;
						break;
					}
				}
			} catch (JavaModelException e) {
				Debug.log(3, e.getMessage());
				StringWriter sout = new StringWriter();
				PrintWriter out = new PrintWriter(sout);
				e.printStackTrace(out);
				Debug.log(1, sout.toString());
			}

			// Keeps the tail from the last dot, dot included, after the chosen fragment's name.
			// className below is cut using the old dotIndex and typeLen, which only line up when
			// the fragment name has the same length as the derived package.
			typenamequalified = new StringBuffer(packFragment.getElementName() + typenamequalified.substring(dotIndex, typeLen));
		}
		String className = typenamequalified.substring(dotIndex + 1, typeLen);
		if (packFragment != null && packFragment.exists())
			try {
				// A refresh is not allowed while the workspace tree is locked, so in that case the
				// existence check uses the last known state.
				if (!JavaModelPlugin.getWorkspace().isTreeLocked())
					packFragment.getUnderlyingResource().refreshLocal(IResource.DEPTH_ONE, null);
				while (true) {
					// Keeps bumping the trailing number until no compilation unit of that name
					// exists, so the returned name never collides with a unit present after the
					// refresh.
					ICompilationUnit cu = packFragment.getCompilationUnit(className + ".java");//$NON-NLS-1$
					if (!cu.exists())
						break;
					
					className = JavaCodeUtil.increment(className);
				}
			} catch (JavaModelException e) {
				Debug.log(3, e.getMessage());
				StringWriter sout = new StringWriter();
				PrintWriter out = new PrintWriter(sout);
				e.printStackTrace(out);
				Debug.log(1, sout.toString());
			} catch (CoreException e) {
				e.printStackTrace();
			}

		String packName = null;
		if (packFragment != null)
			packName = packFragment.getElementName();
		else
			packName = "";//$NON-NLS-1$

		return (((!packName.equals("")) ? packName + "." : packName) + className);//$NON-NLS-1$//$NON-NLS-2$
	}


	/**
	 * Increment any trailing number in String
	 * @param numberString String containing numerics at the end
	 * @return String with incremented numeric
	 */
	public static final String increment(String numberString) {
		// Works on the reversed text so the trailing digits come first. Example: "Foo12" ->
		// "21ooF" -> digits "21", letters "ooF" -> "Foo" + 13 = "Foo13".
		StringBuffer numberPart = new StringBuffer(numberString);
		numberPart.reverse();
		StringBuffer letterPart = null;
		for (int i = 0; i < numberPart.length(); i++) {
			char c = numberPart.charAt(i);
			if (!Character.isDigit(c)) {
				letterPart = new StringBuffer(numberPart.substring(i));
				numberPart.delete(i, numberPart.length());
				break;
			}
		}
		StringBuffer result = new StringBuffer();
		int i = 1;
		// Without trailing digits the suffix starts at 1: "Foo" -> "Foo1". An input made only of
		// digits leaves letterPart null, and append(null) adds the text "null": "12" -> "null13".
		if (numberPart.length() > 0) {
			numberPart.reverse();
			// A run of trailing digits too long for an int makes parseInt throw
			// NumberFormatException.
			i = Integer.parseInt(numberPart.toString());
			i++;
		} else
			i = 1;
		if (letterPart != null)
			letterPart.reverse();
		result.append(letterPart);

		result.append(i);
		return result.toString();
	}

	/**
	 * Return the package fragment root of the project's first source container
	 * @param project
	 * @return IPackageFragmentRoot packageFragmentRoot
	 */
	public static final IPackageFragmentRoot getPackageFragmentRoot(IProject project) {
		IPackageFragmentRoot packageFragmentRoot = null;
		if (project != null) {
			IFolder sourceFolder = JavaCodeUtil.getWebSourceFolder(project);
			if (sourceFolder != null) {
				IJavaProject jProject = JemProjectUtilities.getJavaProject(project);
				packageFragmentRoot = jProject.getPackageFragmentRoot(sourceFolder);
			}
		}
		return packageFragmentRoot;
	}
	/**
	 * Return the first source container of the project
	 * @param project
	 * @return IFolder folder
	 */
	public static final IFolder getWebSourceFolder(IProject project) {
		IPackageFragmentRoot[] sources = getSourceContainers(project);
		if (sources == null || sources.length == 0)
			return null;
		IPackageFragmentRoot root = sources[0];
		IResource res = root.getResource();
		return (IFolder) res;
	}
	
	/**
	 * Assuming the given projectRelativePath is a path to a JavaSource code resource,
	 * ensure the path has been stripped of any java folder names such as "java_Source", and
	 * and return a Path relative to the JavaSource folder.
	 * @param project - IProject
	 * @param projectRelativeJavaPath - a path that may or may not reside under a source folder.
	 * If null, an empty path is returned.
	 * @return IPath path relative to source folder or unaltered path if not under source folder.
	 */
	public static final IPath stripJavaSourceFolder(IProject project, IPath projectRelativeJavaPath) {		
		//Trivial return.
		if (projectRelativeJavaPath == null)
			return new Path(""); //$NON-NLS-1$
			
		IPath strippedProjectRelativeJavaPath = null;
		String[] segments = projectRelativeJavaPath.segments();
		if (segments.length == 0)
			return new Path(""); //$NON-NLS-1$
		String segment = segments[0];
		boolean insideJavaSource = false;
		for (int i = 0; i < segments.length && !insideJavaSource; i++) {
			IResource theResource = project.getFolder(segment);
			if (theResource != null && projectRelativeJavaPath != null) {
				List sources = JemProjectUtilities.getSourceContainers(project);
				for (Iterator scItr = sources.iterator(); scItr.hasNext();) {
					IContainer container = (IContainer) scItr.next();
					if (theResource.equals(container)) {
						insideJavaSource = true;				
						// Removes only the leading segments shared with the source container.
						// Example: "src/com/Foo.java" under source folder "src" becomes
						// "com/Foo.java".
						strippedProjectRelativeJavaPath = projectRelativeJavaPath.removeFirstSegments(projectRelativeJavaPath.matchingFirstSegments(container.getProjectRelativePath()));
						break;
					}
				}		
			}			
			// Grows the candidate folder by one segment per pass ("a", then "a/b", ...) so nested
			// source folders are matched too. The shortest matching prefix wins.
			if (i + 1 < segments.length)
				segment += '/' + segments[i + 1];
		}
		if (strippedProjectRelativeJavaPath == null)
			strippedProjectRelativeJavaPath = projectRelativeJavaPath;
		return strippedProjectRelativeJavaPath;
	}

	/**
	 * Return the path to the web content relative to the given project and jsp
	 * @param component - a component, probably WEB component
	 * @param jspPath
	 * @return IPath web content relative path
	 */
	public static final IPath getWebContentRelativePath(IVirtualComponent component, IPath jspPath) {
		IVirtualFolder folder = component.getRootFolder();
		if (folder != null) {
			IContainer webcontentFolder = (IContainer) folder.getUnderlyingFolder();
			if (webcontentFolder != null) {
				IPath webcontent = webcontentFolder.getFullPath();
				IPath result = jspPath;
				// Drops the file name, then the leading segments shared with the web content
				// folder's full path, leaving the folder relative to the web content root.
				result = result.removeLastSegments(1);
				result = result.removeFirstSegments(webcontent.matchingFirstSegments(result));
				return result;
			}
		}
		return null;
	}


	/**
	 * Create a Javadoc comment
	 * @param stringComment String comment of String type
	 * @param docletList List of JavaDocElements
	 * @return String full Javadoc comment
	 */
	public static final String createJavaDocComment(String stringComment, List docletList) {
		StringBuffer buf = new StringBuffer();
		buf.append("/** ");//$NON-NLS-1$
		buf.append(((stringComment == null) || (stringComment.length() == 0)) ? "" : stringComment);//$NON-NLS-1$
		buf.append('\n');
		for (int i = 0; i < docletList.size(); i++) {
			JavaDocElement elem = (JavaDocElement) docletList.get(i);
			buf.append("* ");//$NON-NLS-1$
			buf.append("@");//$NON-NLS-1$
			buf.append(elem.getTagName());
			buf.append(" ");//$NON-NLS-1$
			buf.append(elem.getTagComment());
			buf.append("\n");//$NON-NLS-1$
		}
		buf.append("*/");//$NON-NLS-1$
		return buf.toString();
	}


	/**
	 * Parse the javadoc comment and return and populate
	 * a JavaDocInfo with the necessary elements parsed out.
	 * @param source
	 * @return JavaDocInfo with elements parsed out
	 */
	public static final JavaDocInfo parseJavaDoc(String source) {
		if (source == null)
			return new JavaDocInfo();
		JavaDocParser parser = new JavaDocParser(new StringReader(source));
		try {
			parser.parse();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return parser.getJavaDocInfo();

	}

	/**
	 * Extract javadoc information from comments attached to the AST nodes.
	 * @param comment
	 * @return JavaDocInfo javadoc information
	 */
	public static final JavaDocInfo extractJavaDocInfo(Comment comment) {
		JavaDocInfo ret = new JavaDocInfo();
		StringBuffer stringComment = new StringBuffer();
		if (comment.isDocComment()) {
			Javadoc jdoc = (Javadoc) comment;
			List tags = jdoc.tags();
			// A doc comment without tags, and any non-Javadoc comment, yields an empty
			// JavaDocInfo.
			if (tags != null && tags.size() > 0) {
				List commentList = new ArrayList(1);
				for (int i = 0; i < tags.size(); i++) {
					TagElement te = (TagElement) tags.get(i);
					StringBuffer fragmentString = new StringBuffer();

					for (int j = 0; j < te.fragments().size(); j++) {
						Object o = te.fragments().get(j);
						if (o instanceof TextElement) {
							TextElement textElem = (TextElement) te.fragments().get(j);
							// Only text fragments are kept, one per line. Nested tags and names
							// inside a tag are skipped.
							fragmentString.append(textElem.getText() + "\n");//$NON-NLS-1$
						}
					}
					if (te.getTagName() != null)
						commentList.add(new JavaDocElement(te.getTagName().substring(1).trim(), fragmentString.toString().trim()));
					else
						stringComment.append(fragmentString);
				}

				ret = new JavaDocInfo(commentList, stringComment.toString().trim());
				return ret;
			}
		}
		return ret;
	}


	/**
	 * Return the full qualified return type of the method.
	 * @param resolvedType The string array of the resolved type. First element is the package
	 * qualification, second element is the class name associated with the package. These are used to
	 * construct a fully qualified type.
	 * @return Fully qualified type string
	 */
	public static final String getFullyQualifiedReturnType(String[][] resolvedType) {
		// Only a single unambiguous resolution is accepted. Null or several candidates give null.
		// An empty array throws ArrayIndexOutOfBoundsException.
		if ((resolvedType == null) || resolvedType.length > 1)
			return null;

		String[] methodType = resolvedType[0];
		StringBuffer concat = new StringBuffer();
		for (int j = 0; j < methodType.length; j++) {
			concat.append(methodType[j]);
			if (j < methodType.length - 1)
				concat.append(".");//$NON-NLS-1$
		}
		return concat.toString();
	}

	/**
	 * Force the first letter of a string to be uppercase.
	 * @param string
	 * @return string with first letter UC
	 */
	public static final String capitalizeFirst(String string) {
		if (string == null)
			return null;
		if (string.length() >= 1)
			return Character.toUpperCase(string.charAt(0)) + string.substring(1);
		
		return string;
	}

	/**
	 * Force the first letter of a string to be lowercase.
	 * @param string
	 * @return string with first letter LC
	 */
	public static final String lowercaseFirst(String string) {
		if (string == null)
			return null;
		if (string.length() >= 1)
			return Character.toLowerCase(string.charAt(0)) + string.substring(1);
		return string;
	}
	
	/**
	 * Ensures that the return type of the given method is one that can be resolved
	 * to something useful such as a FQCN array ([a,b,c] or [a,b[]]) or a
	 * primitive type.
	 * @param IMethod method handle to answer question for.
	 * @return TRUE iff the resolved type can be determined.
	 */
	public static final boolean isReturnTypeResolvable(IMethod method) {
		String resolvedType = null;
		String[][] resolvedNames = null;
		boolean isArray = false;
		String stringType = null;
		try {
			String returnType = method.getReturnType();
			stringType = Signature.toString(returnType);
			if (stringType.endsWith("[]")) {//$NON-NLS-1$
				isArray = true;
				stringType = stringType.substring(0, stringType.indexOf("[]"));//$NON-NLS-1$
			}
			// The cache key is the declaring type's simple name plus the return type with "[]"
			// removed. Types with the same simple name in different packages therefore share one
			// entry, and an array and an element return type share one too.
			resolvedType =
				(String) resolvedTypes.get(
					method.getDeclaringType().getElementName()
						+ stringType);
			// A cache hit counts as resolvable without asking the model again.
			// clearResolvedTypesCache must be called after model changes.
			if (resolvedType != null)
				return true;
			// resolveType returns null when the name cannot be resolved. Primitives and void end
			// up on that path and are accepted below.
			resolvedNames = method.getDeclaringType().resolveType(stringType);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}

		if (resolvedNames == null) {
			if (isPrimitive(stringType) || "void".equals(stringType)) { //$NON-NLS-1$
				return true;
			} else {
				return false;
			}
		} else {
			if (resolvedNames.length >= 1) {
				String pkg = resolvedNames[0][0];
				String pack = (pkg.equals("") ? "" : pkg + '.');//$NON-NLS-1$ //$NON-NLS-2$
				// Nested class names become binary form. Example: pkg "a.b", name "Outer.Inner"
				// gives "a.b.Outer$Inner".
				resolvedType = pack + resolvedNames[0][1].replace('.', '$');
				if (isArray)
					resolvedType = resolvedType + "[]";//$NON-NLS-1$
				resolvedTypes.put(
					method.getDeclaringType().getElementName()
						+ stringType,
					resolvedType);
			}
		}
		return true;
	}

	/**
	 * Attempt to resolve the return type of the given method.
	 * @param method
	 * @return String type (fully qualified)
	 */
	public static final String getResolvedReturnType(IMethod method) {
		String resolvedType = null;
		String[][] resolvedNames = null;
		boolean isArray = false;
		String stringType = null;
		try {
			String returnType = method.getReturnType();
			stringType = Signature.toString(returnType);
			if (stringType.endsWith("[]")) {//$NON-NLS-1$
				isArray = true;
				stringType = stringType.substring(0, stringType.indexOf("[]"));//$NON-NLS-1$
			}
			resolvedType =
				(String) resolvedTypes.get(
					method.getDeclaringType().getElementName()
						+ stringType);
			if (resolvedType != null)
				return resolvedType;
			resolvedNames = method.getDeclaringType().resolveType(stringType);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}

		// An unresolved name, including a primitive, is returned as written, with "[]" added back
		// for arrays. Only model-resolved names are cached.
		if (resolvedNames == null && stringType != null) {
			resolvedType = stringType;
			if (isArray)
				resolvedType = resolvedType + "[]";//$NON-NLS-1$
		} else if (resolvedNames != null && resolvedNames.length >= 1) {
			String pkg = resolvedNames[0][0];
			String pack = (pkg.equals("") ? "" : pkg + '.');//$NON-NLS-1$ //$NON-NLS-2$
			resolvedType = pack + resolvedNames[0][1].replace('.', '$');
			if (isArray)
				resolvedType = resolvedType + "[]";//$NON-NLS-1$
			// The cached value already carries "[]" if this method returned an array. A later
			// lookup for a non-array with the same key will get the array form.
			resolvedTypes.put(
				method.getDeclaringType().getElementName()
					+ stringType,
				resolvedType);
		}
		return resolvedType;
	}
	
	/**
	 * Determine and return a list of IMethod found in the given java type whose
	 * name begins with "get" and whose declaration is public, or
	 * whose names begin with "is" and whose return type is "boolean".
	 * 
	 * Note: the aforementioned inputs should be valid
	 * identifers as they come from an accessor signature.  As such, the input names are fine
	 * for use in naming a variable <it>x</it>. For instance, "isHappy" can be used to create
	 * variable "happy".
	 * 
	 * @param type
	 * @return list of IMethod which conform to the JavaBean convention for property getters
	 */
	public static final List getJavaBeanProperties(IType type) {
		List properties = new ArrayList();
		try {
			IMethod methods[] = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];
				if (Flags.isPublic(method.getFlags())) {
					if (method.getElementName().startsWith("get")) { //$NON-NLS-1$
						properties.add(method);
					} else {
						// Only non-"get" methods need the resolved return type. Any public "get*"
						// method is accepted whatever it returns, void included.
						String resolvedType = getResolvedReturnType(method);
						if (method.getElementName().startsWith("is") //$NON-NLS-1$
							&& "boolean".equals(resolvedType)) { //$NON-NLS-1$
							properties.add(method);
						}
					}						
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}

		return properties;
	}

	/**
	 * Return a File resource for a new java file in order of desireability FQN, int
	 * @param destination IFolder
	 * @param cuName java.lang.String
	 * @return IFile
	 */
	public static final IFile getNewCUName(IFolder destination, String cuName) {
		String newName = capitalizeFirst(cuName);
		int i = -1;
		// Cuts everything from the last dot, so both "Foo.java" and "a.b.Foo" lose their last
		// part. A null cuName throws NullPointerException here.
		i = newName.lastIndexOf('.');
		if (i != -1)
			newName = newName.substring(0, i);
		IFile newFile = null;
		try {
			// Refreshes the folder first so exists() below sees files created outside the
			// workspace.
			destination.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}		
		if (JavaConventions.validateCompilationUnitName(newName).getSeverity() != IStatus.OK)
			newName = JavaCodeUtil.legalizeJavaIdentifier(newName);
		newFile = destination.getFile(new Path(newName + ".java")); //$NON-NLS-1$
		// Adds or increments a trailing number until the file is free. Example: Foo.java taken
		// gives Foo1.java, then Foo2.java.
		while (newFile.exists()){
			newName = JavaCodeUtil.increment(newName);
			newFile = destination.getFile(new Path(newName + ".java"));//$NON-NLS-1$
		}
		
		return newFile;
	}

	/**
	 * Determine whether method includes a primitive return type
	 * @param method
	 * @return true if the return type of the given method is
	 * "float", "double", "long", "int", "boolean", or other
	 * supported native type.
	 */	
	public static final boolean isPrimitive(IMethod method) {
		if (method == null)
			return false;
		try {
			String returnType = method.getReturnType();
			// getReturnType gives a type signature such as "I", not a keyword, so this test does
			// not match primitive signatures.
			return isPrimitive(returnType);
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * Determine whether the given type name is a primitive return type
	 * @param typeName name of the type to query
	 * @return true if the typeName is
	 * "float", "double", "long", "int", "boolean", or other
	 * supported native type.
	 */	
	public static final boolean isPrimitive(String typeName) {
		if (typeName == null || typeName.length() == 0)
			return false;
		boolean isPrimitive = false;
		if (typeName.equals("float"))//$NON-NLS-1$
			isPrimitive = true;
		else if (typeName.equals("double"))//$NON-NLS-1$
			isPrimitive = true;
		else if (typeName.equals("long"))//$NON-NLS-1$
			isPrimitive = true;
		else if (typeName.equals("int"))//$NON-NLS-1$
			isPrimitive = true;
		else if (typeName.equals("boolean"))//$NON-NLS-1$
			isPrimitive = true;
		else if (typeName.equals("short"))//$NON-NLS-1$
			isPrimitive = true;
		else if (typeName.equals("byte"))//$NON-NLS-1$
			isPrimitive = true;
		else if (typeName.equals("char"))//$NON-NLS-1$
			isPrimitive = true;
		return isPrimitive;
	}

	/**
	 * Determine if method name is referenced in the source code.
	 * @param methodName
	 * @param model
	 * @param monitor
	 * @return boolean
	 */
	public static final boolean doesMethodHaveReferences(String methodName,JavaModel model,IProgressMonitor monitor){
		IType type = model.getType();
		if (type != null){
			ICompilationUnit unit = type.getCompilationUnit();
			IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[]{type});
			// The search is run against the type's own compilation unit, so unsaved changes in
			// that unit are seen.
			SearchEngine searcher = new SearchEngine(new ICompilationUnit[]{unit});
			SearchPattern pattern = SearchPattern.createPattern(methodName,IJavaSearchConstants.METHOD,IJavaSearchConstants.REFERENCES,SearchPattern.R_EXACT_MATCH);
			JavaCodeUtil.JavaModelSearchRequestor requester = new JavaCodeUtil.JavaModelSearchRequestor();
			try {
				searcher.search(pattern, new SearchParticipant[]{SearchEngine.getDefaultSearchParticipant()}, scope, requester, monitor);
			} catch (CoreException e) { }
			if (requester.getMatches().size()>0)
				return true;
		}
		return false;
	}
}

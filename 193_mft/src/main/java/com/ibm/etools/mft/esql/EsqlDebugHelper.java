/*
 * Converts between line numbers in an ESQL file and character offsets measured from the start of
 * an enclosing module or routine, for the debugger, in both directions. For a breakpoint line,
 * findRoutineOffsetInfo works out that line's start and end offsets in a Document built from the
 * file. It then looks first for an enclosing module (and a routine inside it), otherwise for an
 * enclosing top-level routine. It returns the schema, module, routine and the line's offsets
 * relative to the found start. findLineForDebugUriAndOffset goes the other way, from a routine
 * start plus a relative offset to a 1-based line. adjustOffset removes '\r' characters from a
 * distance and adjustOffsetForCarriageReturn adds them back.
 */
package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * The debug helper file.
 *
 */
public class EsqlDebugHelper {
	
	private IFile esqlFile;
	/**
	 * Supplied 1-based; findRoutineOffsetInfo decrements this field in place, so a second call on
	 * the same instance would look one line higher.
	 */
	private int lineNumber;
	private String esqlContent;
	private Document esqlDocument;
	private EsqlResourceProcessor resourceProcessor;
	private String schema;
	/**
	 * Start offset of the target line and the offset one before the next line starts; both are -1
	 * until setLineOffsets succeeds.
	 */
	int fileLineOffset;
	int fileLineEndOffset;

	/**
	 * Leaves lineNumber at 0, so findRoutineOffsetInfo on such an instance returns null; this form
	 * serves the offset-to-line lookup.
	 */
	public EsqlDebugHelper( IFile efile ) {
		super();
		esqlFile = efile;
		resourceProcessor = new EsqlResourceProcessor(esqlFile);
		esqlContent = EsqlUtil.getContent(efile);
		esqlDocument = new Document(esqlContent);
		
	}
	
	public EsqlDebugHelper(IFile efile, int lineNum) {
		super();
		esqlFile = efile;
		resourceProcessor = new EsqlResourceProcessor(esqlFile);
		esqlContent = EsqlUtil.getContent(efile);
		esqlDocument = new Document(esqlContent);
		lineNumber = lineNum;
	}
	
	/**
	 * Parses the open text editor's buffer when there is one, so unsaved edits count, otherwise
	 * the saved file content; handleModule reads the returned [0] as the module start and [1] as
	 * its end.
	 */
	public int[] findModulePosition(String moduleName){
		SqlParser parser = new SqlParser();
		IEditorPart editorPart = EsqlUtil.getOpenedEditorForFile(esqlFile);
		if (editorPart != null && editorPart instanceof ITextEditor) {
			ITextEditor tEditor = (ITextEditor)editorPart;
			IEditorInput input = editorPart.getEditorInput();
			String content = tEditor.getDocumentProvider().getDocument(input).get();
			parser.setParseString(content,new DefaultSyntaxNodeFactory());
		}
		else{
			String fileContent = EsqlUtil.getContent(esqlFile);
			parser.setParseString(fileContent,new DefaultSyntaxNodeFactory());  				
		}
		SyntaxNode esqlResource = null;
		esqlResource = parser.parse();
		
		if (esqlResource == null) return null;
		if (!(esqlResource instanceof ESQLResource)) return null;
		
		ESQLResource esql = (ESQLResource)esqlResource;
		return esql.getModuleOffsets(moduleName);
	}
	
	/**
	 * For example, a file in project folder "a/b" gets schema "a.b".
	 */
	private void setSchema(){
		//Set the schema
		schema = 
		esqlFile.getParent().getProjectRelativePath().toString().replace('/','.');

	}

	public Vector findRoutineOffsetInfo() {

		if (lineNumber < 1) return null;
		// Document line numbers are 0-based.
		lineNumber--;
		if (esqlFile == null) return null;
		setSchema();

		setLineOffsets();
		if (this.fileLineOffset == -1) return null;

		resourceProcessor = new EsqlResourceProcessor(esqlFile);		

		// A module match wins; top-level routines are searched only when no module encloses the
		// line.
		Vector result = handleModule();
		if (result == null) result = this.handleRoutines();
		return result;				

	}
      
	private void setLineOffsets(){
		
		fileLineOffset = -1;
		fileLineEndOffset = -1;

		try {
			fileLineOffset = esqlDocument.getLineOffset(lineNumber);
			// Subtracting one from the next line's start gives the last character of this line,
			// including its delimiter.
			fileLineEndOffset = esqlDocument.getLineOffset(lineNumber+1)-1;
		} catch (BadLocationException e1) {
			EsqlUtil.logError(e1);
		}
	}
	

	/**
	 * Returns [schema, module, routine or "", start, end] for the first module whose line range
	 * holds lineNumber, or null when none does.
	 */
	private Vector handleModule(){
		// Loop for each module and check the values 
		int modFoundPos = -1;
		String modName = "";
		Iterator modIter = resourceProcessor.getModuleNames().iterator();
		while (modIter.hasNext()){
			modName = (String)modIter.next();
			// Each call reparses the whole file, once per module name.
			int[] modLoc = this.findModulePosition(modName);
			if (modLoc == null) continue;
			int mod1Off = modLoc[0];
			int mod2Off = modLoc[1];
			
			int mline1 = -1;
			int mline2 = -1;
			try {
				mline1 = esqlDocument.getLineOfOffset(mod1Off);
				mline2 = esqlDocument.getLineOfOffset(mod2Off);
			} catch (BadLocationException e) {
				EsqlUtil.logError(e);
			}
			
			if (mline1 == -1 || mline2 == -1) continue;
			// The line range is inclusive at both ends.
			if (!(mline1 <= lineNumber && mline2 >= lineNumber)) continue;
			
			modFoundPos = modLoc[0];	
			break;
		}
		//end of the module check
		
		if (modFoundPos != -1) {
			//Included inside of the module
			Vector result = new Vector();
			if (schema == null) schema = "";
			result.add(schema);
			result.add(modName);
			
			
			// Search the routine for the given line number
			Collection coll = getModuleRoutines(modName);
			Iterator iter = coll.iterator();
			String routName = "";
			while (iter.hasNext()){
				Routine rout = (Routine)iter.next();
				int rmpos = rout.getTokenStart();
				int rmpos2 = rout.getTokenEnd();
				int rline1 = -1;
				int rline2 = -1;
				try {
					rline1 = esqlDocument.getLineOfOffset(rmpos);
					rline2 = esqlDocument.getLineOfOffset(rmpos2);
				} catch (BadLocationException e1) {
					EsqlUtil.logError(e1);
				}
			
				if (rline1 == -1 || rline2 == -1) continue;
				if (!(rline1 <= lineNumber && rline2 >= lineNumber)) continue;
				
				// If no routine in the module encloses the line, routName stays "" and offsets are
				// measured from the module start instead.
				modFoundPos = rout.getTokenStart();
				routName = rout.getName();
				break;
			}
			// End of routine searching
			
			
			//Adjust the start position and end position based on the offset
			int nStart = adjustOffset(modFoundPos, fileLineOffset);
			int nEnd = adjustOffset(modFoundPos, fileLineEndOffset);			
			result.add(routName);
			result.add(new Integer(nStart));
			result.add(new Integer(nEnd));
			return result;
		}
		return null;		
	}
	
    /**
     * Uses the processor from the constructor, or the one rebuilt by findRoutineOffsetInfo.
     */
    public Collection getModuleRoutines( String argModuleName ) {
    	return resourceProcessor.getModuleRoutines(argModuleName);
	}
	
	/**
	 * Same line-range search as handleModule but over top-level routines, so the module slot of
	 * the result is "".
	 */
	private Vector handleRoutines(){
		int routFoundPos = -1;
		String routName = "";
		Iterator iter = resourceProcessor.getRoutines().iterator();
		while (iter.hasNext()){
			Routine rout = (Routine)iter.next();
			int rmpos = rout.getTokenStart();
			int rmpos2 = rout.getTokenEnd();
			int rline1 = -1;
			int rline2 = -1;
			try {
				rline1 = esqlDocument.getLineOfOffset(rmpos);
				rline2 = esqlDocument.getLineOfOffset(rmpos2);
			} catch (BadLocationException e1) {
				EsqlUtil.logError(e1);
			}
			
			if (rline1 == -1 || rline2 == -1) continue;
			if (!(rline1 <= lineNumber && rline2 >= lineNumber)) continue;				
			
			routFoundPos = rout.getTokenStart();
			routName = rout.getName();
			break;
		}
		//End of routine searching
		
		
		if (routFoundPos == -1) return null;

		//Adjust the start position and end position based on the offset
		int nStart = adjustOffset(routFoundPos, fileLineOffset);
		int nEnd = adjustOffset(routFoundPos, fileLineEndOffset);
		
		// For example, a routine starting at offset 100 with the line from 130 to 150 and two '\r'
		// before 130 gives start 28; the end is measured the same way.
		Vector routRes = new Vector();
		if (schema == null) schema = "";
		routRes.add(schema);
		routRes.add("");

		routRes.add(routName);
		routRes.add(new Integer(nStart));
		routRes.add(new Integer(nEnd));
		return routRes;		
	}

	/**
	 * Gives a 0-based line, or -1 after logging when the offset is outside the document.
	 */
	private int offset2line( final int roffset) {
		int line = -1;
		try {
			line = esqlDocument.getLineOfOffset(roffset);
		} catch (BadLocationException e) {
		    EsqlUtil.logError(e);
		}
		return line;
	}

	/**
	 * Translate an offset into line number.  
	 * @param project
	 * @param schemaName
	 * @param moduleName
	 * @param routineName
	 * @param rOffset offset within the routine
	 * @return line
	 * @throws FileNotFoundException
	 */
	protected int findLineForDebugUriAndOffset(
		IProject project,
		String schemaName,
		String moduleName,
		String routineName,
		int rOffset) throws FileNotFoundException
	{
		//Get the instance of the esql file
		EsqlDebuggerUtil edu = new EsqlDebuggerUtil();
		// The registry resolves the file by module name first, then by routine name, throwing
		// FileNotFoundException if neither gives a file.
		IFile rfile = edu.findFileForDebugUri(project, schemaName,moduleName,routineName);

		String rSchema = schemaName;
		String rRoutine = routineName;
		String rModule = moduleName;
		
		SubroutineRegistry subReg = EsqlPlugin.getInstance().getSubroutineRegistry();
		
		Collection routCol = subReg.getRoutinesInResource(rfile);
		Iterator iter = routCol.iterator();
		RoutineInfo singleRoutine = null;
		// The flag is needed because singleRoutine still holds the last element when no name
		// matches.
		boolean flag = false;		
		while (iter.hasNext()){
			singleRoutine = (RoutineInfo)iter.next();
			if (singleRoutine.getName().equalsIgnoreCase(rRoutine)){
				flag = true;
				break;
			}
		}
		
		int routineOffset = -1;
		if (!flag || singleRoutine == null){
			// Check whether the routine is inside the module
			Collection coll = getModuleRoutines(rModule);
			iter = coll.iterator();
			Routine singleModRout = null;
			boolean modFlag = false;
			while (iter.hasNext()){
				singleModRout = (Routine)iter.next();
				if (singleModRout.getName().equalsIgnoreCase(rRoutine)){
					modFlag = true;
					break;
				}								
			}
			if (modFlag && singleModRout != null){
				routineOffset = singleModRout.getTokenStart(); 					
			}			
		}
		else{
			routineOffset = singleRoutine.getTokenStart();
		}
		//Now we have the bit of esql which contains the required routine located, so
		//make use of it.
		int actualOffset = adjustOffsetForCarriageReturn(routineOffset, rOffset);
		// The relative offset, now including '\r' characters, is added to the routine start; +1
		// turns the 0-based line into a 1-based one.
		return offset2line(routineOffset + actualOffset)+1;		
	}

	//Adjust the offset based on the carriage return
	private int adjustOffsetForCarriageReturn(int start_off, int end_off){
		//Adjust the start position and end position based on the offset
		int diffOff = end_off;
		// Counts '\r' characters from start_off onward and adds them to end_off, undoing
		// adjustOffset.
		int decreaseCount = 0;   
		try{
			int startOffset = start_off;
			int totalLength = end_off;					 				
			end_off += startOffset;
			String subStr = esqlContent.substring(startOffset, end_off);
			totalLength = subStr.length();
			// The bound grows by one for each '\r', so the scan keeps going until it has passed
			// end_off other characters. Example: relative offset 10 with one '\r' in the first 10
			// raw characters scans 11 and returns 11.
			for (int i=0; i<totalLength; i++){
				char singleChar = esqlContent.charAt(startOffset+i);
				if (singleChar == '\r'){
					decreaseCount = decreaseCount+1;
					totalLength = totalLength+1;
				}
			}
		}
		catch (Exception e){
		}
		// If substring fails the count stays 0 and end_off comes back unchanged; if charAt runs
		// past the content, the count gathered so far is used.
		diffOff = diffOff + decreaseCount;
		return diffOff;
	}

	//Adjust the offset based on the carriage return
	private int adjustOffset(int start_off, int end_off){
		//Adjust the start position and end position based on the offset
		int diffOff = end_off-start_off;
		// Returns end_off minus start_off less the number of '\r' characters between them, so CRLF
		// counts as one character. If substring fails, for example with end_off -1, the plain
		// difference is returned.
		int decreaseCount = 0;   
		try{
			int startOffset = start_off;
			int totalLength = end_off;					 				
			String subStr = esqlContent.substring(startOffset, end_off);
			totalLength = subStr.length();
			for (int i=0; i<totalLength; i++){
				char singleChar = esqlContent.charAt(startOffset+i);
				if (singleChar == '\r'){
					decreaseCount = decreaseCount+1;
				}
			}
		}
		catch (Exception e){
		}
		diffOff = diffOff - decreaseCount;
		return diffOff;
	}
}

package com.ibm.etools.iseries.util.evfparser;

import com.ibm.etools.iseries.util.SecondLevelHelpException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Stack;

/**
 * Maps lines of the expanded output back to lines of the input files. Ranges in _map follow output
 * order, and nested FILEIDs are tracked on _files so that a parent's range can resume after a
 * child ends.
 */
public class QSYSEventsFileMapTable {
		
	/**
	 * SourceLineRange entries in output-line order. An end of -1 marks the one range that is still
	 * open-ended while FILEID/FILEEND events arrive.
	 */
	private LinkedList _map;
	private LinkedList _queueExpansion;	
	private Stack _files;
	/**
	 * Index into _map of the last successful optimized lookup. Searches start here.
	 */
	private int _lookupIndex;
	private Hashtable _fileTable; //key, value -> fileID, fileIDrecord
	
	private class SourceLineRange {
		
		private int _inputStartLine;
		private int _inputEndLine;
		private String _inputFileID;
		private int _outputStartLine;
		private int _outputEndLine;
		
		public SourceLineRange() {
			_inputEndLine = -1;	//a source line range is by default open-ended
			_outputEndLine = -1;
		}
		
		public SourceLineRange(SourceLineRange copy) {
			_inputStartLine = copy.getInputStartLine();
			_inputEndLine = copy.getInputEndLine();
			_inputFileID = copy.getInputFileID();
			_outputStartLine = copy.getOutputStartLine();
			_outputEndLine = copy.getOutputEndLine();		
		}		
		
		public int getInputEndLine() {		
			return _inputEndLine;
		}
		
		public void setInputEndLine(int endLine) {
			_inputEndLine = endLine;
		}	
		
		public String getInputFileID() {
			return _inputFileID;
		}
		
		public void setInputFileID(String fileID) {
			_inputFileID = fileID;
		}
		
		public int getInputStartLine() {
			return _inputStartLine;
		}
		
		public void setInputStartLine(int startLine) {
			_inputStartLine = startLine;
		}	
		
		public int getOutputEndLine() {
			return _outputEndLine;
		}
		
		public void setOutputEndLine(int endLine) {
			_outputEndLine = endLine;
		}	
		
		public int getOutputStartLine() {
			return _outputStartLine;
		}
		
		public void setOutputStartLine(int startLine) {
			_outputStartLine = startLine;
		}	
		
		public void shiftOutputLines(int amount) {
			_outputStartLine += amount;
			// Only a positive end moves. The -1 of an open range and the 0 of a header range stay
			// as they are.
			if (_outputEndLine > 0) {
				_outputEndLine += amount; //if _outputEndLine is -1 then the range is open-ended
			}
		}
		
		public boolean containsOutputLine(int line) {
			if (_outputEndLine == -1) { //if the source line range is open-ended
				if (line >= _outputStartLine) {
					return true;
				}		
				return false;
			}
			if (line >= _outputStartLine && line <= _outputEndLine) {
				return true;
			}
			return false;
		}		
		
		public boolean containsInputLine(int line, String ID) {
			if (_inputEndLine == -1) { //if the source line range is open-ended
				if (line >= _inputStartLine && ID.equals(_inputFileID)) {
					return true;
				}		
				return false;
			}
			if (line >= _inputStartLine && line <= _inputEndLine && ID.equals(_inputFileID)) {
				return true;
			}
			return false;
		}
			
		public void fixInputRangeBasedOnOutputRange() {
			// Keeps input and output the same length, e.g. output 10..14 with input start 3 gives
			// input end 7.
			_inputEndLine = _outputEndLine - _outputStartLine + _inputStartLine;
		}
	
		public void fixOutputRangeBasedOnInputRange() {
			_outputEndLine = _inputEndLine - _inputStartLine + _outputStartLine;
		}
		
	}
	
	private class FileIDLinesPair {
		
		private String _ID;
		private int _lines;
		
		public FileIDLinesPair(String ID) {
			_ID = ID;		
			_lines = 0;
		}
		
		public String getID() {
			return _ID;
		}
		
		public int getLinesProcessed() {
			return _lines;
		}
	
		public void increaseLinesProcessed(int amount) {
			_lines += amount;
		}
		
		@Override
		public String toString() {
			return "File ID: " + _ID;
		}
		
	}

	public QSYSEventsFileMapTable() {
		_map = new LinkedList();
		_queueExpansion = new LinkedList();	
		_files = new Stack();
		_fileTable = new Hashtable();
		_lookupIndex = 0;
	}
	
	//Each time a FILEID is encountered in the parsing of an earlier phase, this method is invoked
	//to be taken note of.
	public void addFileInformation(QSYSEventsFileFileIDRecord record) throws SecondLevelHelpException {		
		SourceLineRange range = createOpenEndedSourceLineRange(record);		
		FileIDLinesPair file = new FileIDLinesPair(record.getSourceId());		
		
		if (!_files.isEmpty()) {
			FileIDLinesPair parentFile = (FileIDLinesPair) _files.peek();
			SourceLineRange parentRange = (SourceLineRange) _map.getLast();
			//case where two or more FILEIDs follow each other consecutively
			if (parentRange.getOutputStartLine() == range.getOutputStartLine()) { 
				_map.removeLast();
			}
			else { //update the current last range
				// Closes the parent just before the child. E.g. parent output 1 and input 1, child
				// at output 11: parent becomes 1..10 on both sides and has 10 lines processed.
				parentRange.setOutputEndLine(range.getOutputStartLine()-1);
				parentRange.setInputEndLine(parentRange.getOutputEndLine()-parentRange.getOutputStartLine()+parentRange.getInputStartLine());
				parentFile.increaseLinesProcessed(parentRange.getInputEndLine()-parentRange.getInputStartLine()+1);
			}			 
		}
		
		_map.addLast(range);
		_files.push(file);
		_fileTable.put(record.getSourceId(),record);
	}
	
	public void addFileToFileTable(QSYSEventsFileFileIDRecord record) {
		_fileTable.put(record.getSourceId(),record);		
	}
	
	//Each time a FILEEND is encountered in the parsing of an earlier phase, this method is invoked 
	//in order to terminate the last open-ended source line range and create a new open-ended one.
	public void closeFile(QSYSEventsFileFileEndRecord record) throws SecondLevelHelpException { 
		if (_files.isEmpty()) {
			throw new SecondLevelHelpException(
				"A FILEEND event does not have a matching FILEID.",
				"Faulty event: " + record.toString());
		}
		
		FileIDLinesPair file = (FileIDLinesPair) _files.pop(); 
		if (!file.getID().equals(record.getFileId())) {			
			throw new SecondLevelHelpException(
				"The ID field of the FILEEND event does not match the ID field of the last FILEID event.",
				"Mismatched IDs:" + " \t FILEID: " + file.getID() + "\t FILEEND: " + record.toString());
		}
		
		SourceLineRange last = (SourceLineRange) _map.getLast();
		if (!last.getInputFileID().equals(record.getFileId())) {
			throw new SecondLevelHelpException(
				"The ID field of the FILEEND event does not match the ID field of the last SourceLineRange.",
				"Mismatched IDs:" + " \t FILEID: " + last.getInputFileID() + "\t FILEEND: " + record.toString());
		}
		
		int expansion = 0;
		try {
			expansion = Integer.parseInt(record.getExpansion());		
		} catch (NumberFormatException e) {
			throw new SecondLevelHelpException(
				"Unable to parse the expansion field of the FILEEND record to an integer",
				"Faulty record: " + record.toString(),
				e);
		}
		
		if (expansion != 0) { //the source line range is no longer open-ended.
			// Expansion is taken as the file's total line count. E.g. 20 lines, 12 already
			// processed, range resumed at input 13: input end is 13+20-12-1 = 20.
			last.setInputEndLine(last.getInputStartLine()+expansion-file.getLinesProcessed()-1);
			last.setOutputEndLine(last.getOutputStartLine()+expansion-file.getLinesProcessed()-1);
			// The outermost file has no parent to resume, so the table stays closed.
			if (_files.isEmpty()) {
				return;	
			}		
			
			FileIDLinesPair parent = (FileIDLinesPair) _files.peek();
			SourceLineRange range = new SourceLineRange();
			range.setInputFileID(parent.getID());
			// The parent resumes at its first unprocessed input line, right after the child's last
			// output line.
			range.setInputStartLine(parent.getLinesProcessed()+1);
			range.setOutputStartLine(last.getOutputEndLine()+1);
			_map.addLast(range);
		}
		else { // The last open-ended source line range ends with the FILEID event
			// An empty file produces no output lines. The range collapses to the output line
			// before it, so the parent resumes at the child's original output start.
			last.setInputEndLine(last.getInputStartLine());
			last.setOutputStartLine(last.getOutputStartLine()-1);
			last.setOutputEndLine(last.getOutputStartLine());
			if (_files.isEmpty()) {
				return;
			}
			
			FileIDLinesPair parent = (FileIDLinesPair) _files.peek();
			SourceLineRange range = new SourceLineRange();
			range.setInputFileID(parent.getID());
			range.setInputStartLine(parent.getLinesProcessed()+1);
			range.setOutputStartLine(last.getOutputStartLine()+1);
			_map.addLast(range);
		}						
	}
	
	//Used in addFileInformation(). Creates an open-ended Source Line Range.
	private SourceLineRange createOpenEndedSourceLineRange(QSYSEventsFileFileIDRecord record) throws SecondLevelHelpException {
		int line = 1;
		try {
			line = Integer.parseInt(record.getLine());		
		} catch (NumberFormatException e) {
			throw new SecondLevelHelpException(
				"Unable to parse the line field of the FILEID record to an integer",
				"Faulty record: " + record.toString(),
				e);
		}
		
		SourceLineRange range = new SourceLineRange();
		range.setInputFileID(record.getSourceId());
		// Every file's input numbering starts at 1.
		range.setInputStartLine(1);
		
		if (!_files.isEmpty()) {	
			SourceLineRange parentRange = (SourceLineRange) _map.getLast();
			FileIDLinesPair parentFile = (FileIDLinesPair) _files.peek();
			// Output start is the parent's output start plus the FILEID line, less the lines
			// already processed. E.g. 1+10-0 = 11, which leaves output 10 for the directive line
			// itself.
			range.setOutputStartLine(parentRange.getOutputStartLine()+line-parentFile.getLinesProcessed());
		}
		else {
			range.setOutputStartLine(1);
		}
		
		return range;
	}
	
	//Each EXPANSION record is added to a linked list. An EXPANSION event is to be fully
	//processed only after all the source line ranges of the map table are in place.
	public void addExpansionRecord(QSYSEventsFileExpansionRecord record) {
		_queueExpansion.addLast(record);		
	}
	
	//This method returns the Source Line Range object containing the specified output line. The method
	//is not optimized. It is used only in handleExpansion().
	private SourceLineRange getSourceLineRangeForOutputLine(int line) {			
		Iterator ranges = _map.iterator();
		while (ranges.hasNext()) {
			SourceLineRange range = (SourceLineRange) ranges.next();
			if (range.containsOutputLine(line)) {
				return range;
			}
		}
						
		return null;
	}
	
	//This method is an optimized version of getSourceLineRangeForOutputLine(int line). It is used by
	//modifyErrorInformation() and returns the Source Line Range object containing the specified output
	//line. It remembers the index of the last Source Line Range that produced a non null result and
	//starts the next search from there, wrapping around to the beginning of the table.
	private SourceLineRange optimizedSourceLineRangeLookup(int line) {				
		
		//Start from the last known index
		for (int i=_lookupIndex; i<_map.size(); i++) {
			SourceLineRange range = (SourceLineRange) _map.get(i);
			if (range.containsOutputLine(line)) {
				_lookupIndex = i;
				return range;
			}
		}
		
		//Wrap around
		for (int i=0; i<_lookupIndex && i<_map.size(); i++) {
			SourceLineRange range = (SourceLineRange) _map.get(i);
			if (range.containsOutputLine(line)) {
				_lookupIndex = i;
				return range;
			}
		}	
								
		return null;
	}
	
	//This method returns the Source Line Range object containing the specified input line of the
	//specified file. It is used only in handleExpansion().
	private SourceLineRange getSourceLineRangeForInputLine(int line, String ID) {		
		Iterator ranges = _map.iterator();
		while (ranges.hasNext()) {
			SourceLineRange range = (SourceLineRange) ranges.next();
			if (range.containsInputLine(line, ID)) {
				return range;
			}
		}
						
		return null;
	}
	
	//This method shifts all the Source line Ranges of the map table bearing index 
	//greater than or equal to atIndex by amount
	private void shiftRangesBy(int amount, int atIndex) {
		for (int i=atIndex; i<_map.size(); i++) {
			SourceLineRange range = (SourceLineRange) _map.get(i);
			range.shiftOutputLines(amount);
		}
	}
	
	//This method handles the EXPANSION event in the following manner:
	//
	//1) If the expansion directly follows the last range of the map table and covers a single
	//input line, it is simply appended to the table.
	//
	//2) Otherwise the expanded source line range is searched for: by output start line if the
	//expansion covers a single input line and has output lines, by input start line otherwise.
	//
	//The expanded Source Line Range is then split into pieces if necessary, so that every piece
	//has only one set of output lines and one set of input lines.
	private void handleExpansion(QSYSEventsFileExpansionRecord record) throws SecondLevelHelpException {
		SourceLineRange expansionRange = createSourceLineRange(record);
		SourceLineRange expandedSource = null;
		
		// An expansion that starts right after the last range ends, and covers one input line,
		// needs no splitting.
		if (expansionRange.getOutputStartLine() - ((SourceLineRange) _map.getLast()).getOutputEndLine() == 1) {
			if (expansionRange.getInputStartLine() == expansionRange.getInputEndLine()) {
				_map.addLast(expansionRange);
				return;
			}
		}			
		
		else if (!(expansionRange.getInputStartLine() == expansionRange.getInputEndLine()) || 
				(expansionRange.getOutputStartLine() == 0 && expansionRange.getOutputEndLine() == 0)) {
			
			expandedSource = getSourceLineRangeForInputLine(
				expansionRange.getInputStartLine(), expansionRange.getInputFileID());			
		}
		
		else {
			expandedSource = getSourceLineRangeForOutputLine(expansionRange.getOutputStartLine());	
		}
		
		splitExpandedSourceLineRange(expansionRange, expandedSource);
	}
	
	//This methods creates the pieces of the expanded Source Line Range and places them 
	//in the map table, according to their output start lines.
	private void splitExpandedSourceLineRange(SourceLineRange expansion, SourceLineRange expanded) {
		int index = _map.indexOf(expanded);
		
		boolean isExpansionNegative = false;
		// Output 0..0 means the input lines were removed from the output.
		if (expansion.getOutputStartLine() == 0 && expansion.getOutputEndLine() == 0) {
			isExpansionNegative = true;
		}
		int expansionSize = 0;
		if (isExpansionNegative) {
			// The size is negative here. E.g. input 5..7 removed gives 5-7-1 = -3, which shifts
			// later ranges up by 3.
			expansionSize = expansion.getInputStartLine()-expansion.getInputEndLine()-1;
		}
		else {
			expansionSize = (expansion.getOutputEndLine()-expansion.getOutputStartLine()+1);
		}
		
		if (isExpansionNegative) {			
			if (expansion.getInputStartLine() == expanded.getInputStartLine() 
				&& expansion.getInputEndLine() == expanded.getInputEndLine()) {
				
				// After the removal, index points at the next range, which is shifted along with
				// the rest.
				_map.remove(index);
				shiftRangesBy(expansionSize, index);
			}
			else if (expansion.getInputStartLine() == expanded.getInputStartLine()) {
				// The start moves forward by |size| and the shift from index then pulls it back.
				// E.g. input 5..10 and output 20..25, with 5..7 removed, becomes input 8..10 and
				// output 20..22.
				expanded.setInputStartLine(expansion.getInputEndLine()+1);
				expanded.setOutputStartLine(expanded.getOutputStartLine() + Math.abs(expansionSize));
				shiftRangesBy(expansionSize, index);
			}
			else if (expansion.getInputEndLine() == expanded.getInputEndLine()) {
				// The shift starts after this range because its end has already been reduced.
				expanded.setInputEndLine(expansion.getInputStartLine()-1);
				expanded.setOutputEndLine(expanded.getOutputEndLine() - Math.abs(expansionSize));
				shiftRangesBy(expansionSize, index+1);
			}
			else {
				// The copy must be taken before expanded is trimmed. E.g. input 5..10 and output
				// 20..25, with 7..8 removed: expanded becomes 5..6 -> 20..21, and the copy becomes
				// 9..10 -> 24..25, shifted to 22..23.
				SourceLineRange extraRange = new SourceLineRange(expanded);				
				expanded.setInputEndLine(expansion.getInputStartLine()-1);
				expanded.fixOutputRangeBasedOnInputRange();
				
				extraRange.setInputStartLine(expansion.getInputEndLine()+1);
				extraRange.setOutputStartLine(expanded.getOutputEndLine()+Math.abs(expansionSize)+1);
				_map.add(index+1,extraRange);
				shiftRangesBy(expansionSize, index+1);
			}
		}
		else {				
			// The expansion goes in front of expanded, and expanded and every later range shift by
			// its size. A multi-line input here changes nothing.
			if (expanded.getOutputStartLine() == expansion.getOutputStartLine()) {
				if (expansion.getInputStartLine() == expansion.getInputEndLine()) {
					_map.add(index,expansion);	
					shiftRangesBy(expansionSize, index+1);
				}
			}
			else {
					// E.g. expanded 1..10 -> 1..10 and expansion 4..4 -> 4..6 (size 3): expanded
					// becomes 1..3, and the remainder has input 4..10 and output 4..10, shifted to
					// 7..13.
					SourceLineRange extraRange = new SourceLineRange(expanded);					
					expanded.setOutputEndLine(expansion.getOutputStartLine()-1);
					expanded.fixInputRangeBasedOnOutputRange();
					
					_map.add(index+1,expansion);
					
					extraRange.setInputStartLine(expanded.getInputEndLine()+1);
					extraRange.setOutputStartLine(expanded.getOutputEndLine()+1);
					_map.add(index+2,extraRange);
					
					shiftRangesBy(expansionSize, index+2);
			}
		}
	}
	
	//Used in handleExpansion(). Creates a new Source Line Range from the data
	//of an EXPANSION record.
	private SourceLineRange createSourceLineRange(QSYSEventsFileExpansionRecord record) throws SecondLevelHelpException {
		SourceLineRange range = new SourceLineRange();
		range.setInputFileID(record.getInputFileID());
		int iStart = 0;
		int iEnd = 0;
		int oStart = 0;
		int oEnd = 0;
		try {
			iStart = Integer.parseInt(record.getInputLineStart());
			iEnd = Integer.parseInt(record.getInputLineEnd());
			oStart = Integer.parseInt(record.getOutputLineStart());
			oEnd = Integer.parseInt(record.getOutputLineEnd());
		} catch (NumberFormatException e) {
			throw new SecondLevelHelpException(
				"Unable to parse the fields of the EXPANSION record to integers",
				"Faulty record: " + record.toString(),
				e);
		}
		
		range.setInputStartLine(iStart);
		range.setInputEndLine(iEnd);
		range.setOutputStartLine(oStart);
		range.setOutputEndLine(oEnd);
		
		return range;
	}
	
	//Given a file ID, this method returns the corresponding FILEID record.
	public QSYSEventsFileFileIDRecord getFileIDRecordForFileID(String ID) {
		return (QSYSEventsFileFileIDRecord) _fileTable.get(ID);
	}
	
	//Given a file ID, this method returns the corresponding physical file
	//and path.
	public String getFileLocationForFileID(String ID) {
		QSYSEventsFileFileIDRecord fileRecord = getFileIDRecordForFileID(ID);
		if (fileRecord == null) {
			return null;
		}
		return fileRecord.getFilename();
	}
	
	//This method modifies the information of an ERROR record. The Source Line Range is found 
	//using the optimizedSourceLineRangeLookup() method.
	public void modifyErrorInformation(QSYSEventsFileErrorInformationRecord record) throws SecondLevelHelpException {
		int statementLine = Integer.parseInt(record.getStmtLine());
		SourceLineRange range = optimizedSourceLineRangeLookup(statementLine);
		if (range == null) {
			throw new SecondLevelHelpException(
				"The line number on which ERROR occurs could not be found in the map.",
				"Faulty event: " + record.toString());
		}
		try {
			record.setStmtLine(String.valueOf(getLineFromSourceLineRange(range,statementLine)));
			
			record.setFileId(range.getInputFileID());		
			
			int startLineNumber = Integer.parseInt(record.getStartErrLine());
			record.setStartErrLine(String.valueOf(getLineFromSourceLineRange(range,startLineNumber)));		
			
			int endLineNumber = Integer.parseInt(record.getEndErrLine());
			record.setEndErrLine(String.valueOf(getLineFromSourceLineRange(range,endLineNumber)));
			
			record.setFileName(((QSYSEventsFileFileIDRecord) _fileTable.get(range.getInputFileID())).getFilename());
		} catch (NumberFormatException e) {
			throw new SecondLevelHelpException(
				"Unable to parse the line fields of the ERROR record to integers",
				"Faulty record: " + record.toString(),
				e);
		}			
	}
	
	//This method returns the corresponding input file line for the specified output
	//file line.
	private int getLineFromSourceLineRange(SourceLineRange range, int initial) {
		if (range == null) {			
			return initial;
		}
		// Ranges of equal length, and open-ended ones, map line by line.
		if (range.getInputEndLine()-range.getInputStartLine() == range.getOutputEndLine()-range.getOutputStartLine()) {
			return initial-range.getOutputStartLine()+range.getInputStartLine();
		}
		if (range.getInputEndLine() == -1 && range.getOutputEndLine() == -1) {
			return initial-range.getOutputStartLine()+range.getInputStartLine();
		}
		// Ranges of unequal length, such as an expansion, map every output line to the input
		// start. E.g. 4..4 -> 4..6 returns 4 for output 4, 5 or 6.
		return range.getInputStartLine();
	}
	
	//This method completes the map table by processing the EXPANSION records and
	//adding an extra first range with zero input and output lines.
	public void finalizeMap() throws SecondLevelHelpException {
		//Every FILEID must have been closed by a matching FILEEND at this point.
		if (!_files.isEmpty()) {
			throw new SecondLevelHelpException(
				"One or more FILEID records do not have matching FILEEND records",
				"List of outstanding FILEID records:" + _files);						 
		}
		
		Iterator expansions = _queueExpansion.iterator();		
		while (expansions.hasNext()) {
			handleExpansion((QSYSEventsFileExpansionRecord) expansions.next());
		}		
		
		// Added after the expansions so that no shift touches it. It gives output line 0 a range.
		// addFirst moves every other range up one index.
		SourceLineRange header = new SourceLineRange();
		header.setInputFileID("001");
		header.setInputStartLine(0); 
		header.setInputEndLine(0);
		header.setOutputStartLine(0);
		header.setOutputEndLine(0);
		_map.addFirst(header);		
	}
	
	//Mainly used for testing and debugging purposes.
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		Iterator ranges = _map.iterator();
		while (ranges.hasNext()) {
			SourceLineRange range = (SourceLineRange) ranges.next();
			buffer.append(range.getInputFileID() + ": ");
			
			buffer.append('[');
			buffer.append(range.getInputStartLine());
			buffer.append(", ");
			buffer.append(range.getInputEndLine());
			buffer.append(']');
			buffer.append("-->");
			buffer.append('[');
			buffer.append(range.getOutputStartLine());
			buffer.append(", ");
			buffer.append(range.getOutputEndLine());
			buffer.append(']');
			buffer.append('\n');		 
		}
		return buffer.toString();
	}
	
	/**
	 * Returns all the QSYSEventsFileFileIDRecords currently contained in the File Map Table.  
	 * @return a Set of QSYSEventsFileFileIDRecords, or an empty Set, if there are none.
	 */
	public Set getAllFileIDRecords() {		
		if (_fileTable == null || _fileTable.isEmpty()) 
			return Collections.EMPTY_SET;
		
		Set fileIDRecords = new HashSet();
		Set keys = _fileTable.keySet();
		for (Iterator keyIter = keys.iterator(); keyIter.hasNext();) {
			String fileRecordID = (String)keyIter.next();
			QSYSEventsFileFileIDRecord fileIDRecord = (QSYSEventsFileFileIDRecord) _fileTable.get(fileRecordID);
			// A HashSet keeps only one of any records that are equal.
			fileIDRecords.add(fileIDRecord);
		}
		return fileIDRecords;
	}
}

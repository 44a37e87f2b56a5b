package com.ibm.etools.iseries.util.evfparser;

import com.ibm.etools.iseries.util.SecondLevelHelpException;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds the state of one processor run in an events file: its input and output files, its map
 * table and its errors. Each block links to the block of the processor that ran before it. Mapping
 * and error collection walk this chain back toward the first processor.
 */
public class QSYSEventsFileProcessorBlockCore {

	/** This is the unique Parser ID for the first input file. */
	protected final String INPUT_FILE_ID = "001"; //$NON-NLS-1$

	/** This is a list of all of the <code>QSYSEventsFileErrorInformationRecords</code> for this processor. */
	protected LinkedList _errors;

	/** This is the first input file for the processor. */
	private QSYSEventsFileFileIDRecord _inputFile;
	/** This is the output file for the processor. */
	private QSYSEventsFileFileIDRecord _outputFile;
	/** This is the processor object. */
	protected QSYSEventsFileProcessorRecord _currentProcessor;
	/** This is the file map table for this processor. */
	protected QSYSEventsFileMapTable _mappingTable;
	/** This is a reference to the previous execution of this processor. */
	protected QSYSEventsFileProcessorBlockCore _previousProcessorBlock;

	/** This flag indicates if this processor block contains any expansion events. */
	private boolean _containsExpansionEvents = false;
	/** This flag indicates if this processor block represents the first processor in the event file. */
	private boolean _isFirstInEventsFile = false;
	/** This flag indicates if mapping is supported for this processor. */
	private boolean _mappingSupported = false;

	/** This is the total number of lines in the output file for this processor invocation. */
	private int _totalNumberOfLinesInOutputFile = 0;
	/** This is the total combined number of lines in all of the input file for this processor invocation. */
	int _totalNumberOfLinesInInputFiles = 0;

	/** This is the connection qualifier for the events file. */
	protected String _connection;
	/** This is the profile qualifier for the events file. */
	protected String _profile;
	/** This is the type qualifier for the events file. */
	protected String _type;
	/** This is the project qualifier for the events file. */
	protected String _project;

	/**
	 * The map table and error list are created here, so they are never null. The input and output
	 * files stay null until set, and every reader checks for that.
	 */
	public QSYSEventsFileProcessorBlockCore(QSYSEventsFileProcessorRecord currentProcessor) {
		super();
		this._currentProcessor = currentProcessor;
		this._mappingTable = new QSYSEventsFileMapTable();
		this._errors = new LinkedList();
	}

	public QSYSEventsFileFileIDRecord getInputFile() {
		return _inputFile;
	}

	/**
	 * Follows the chain back to the block marked first in the events file, or to a block with no
	 * previous block, and returns that block's input file. For a chain A (first), B, C, calling
	 * this on C returns A's input file.
	 */
	public QSYSEventsFileFileIDRecord getInitialInputFile() {
		if ((_previousProcessorBlock != null)
			&& !isFirstInEventsFile())
			return _previousProcessorBlock.getInitialInputFile();
		else return getInputFile();
	}

	/**
	 * This method sets the input file for this processor block.
	 * @param inputFile  the input file that is to be used for this processor.
	 */
	public void setInputFile(QSYSEventsFileFileIDRecord inputFile) {
		_inputFile = inputFile;
	}

	/**
	 * This method Adds file information to the mapping table for this processor block.
	 * @param fileIDRecord  the fileIDRecord object to add to the mapping table.
	 * @throws SecondLevelHelpException This exception is thrown if any errors occur while adding file information to the mapping table.
	 */
	public void addFile(QSYSEventsFileFileIDRecord fileIDRecord) throws SecondLevelHelpException {
		_mappingTable.addFileInformation(fileIDRecord);
	}

	/**
	 * This method closes a include file for this processor block.
	 * @param fileEndRecord  the fileEndRecord that indicates that the processing for the included file is complete.
	 * @throws SecondLevelHelpException This exception is thrown if any errors occur while closing the file.
	 */
	public void closeFile(QSYSEventsFileFileEndRecord fileEndRecord) throws SecondLevelHelpException {
		// Nothing to do when there is no output file.
		if (_outputFile == null)return;
		// Only incrementally add up the total number of lines in each input file.
		if (!fileEndRecord.getFileId().equals(_outputFile.getSourceId())) {
			// The expansion field of a file end record carries a line count as decimal text; other
			// text makes parseInt throw NumberFormatException. Each closed include file adds its
			// count, and only these files, never the output file, are closed in the map table.
			increaseTotalNumberOfLinesInInputFiles(Integer.parseInt(fileEndRecord.getExpansion()));
			_mappingTable.closeFile(fileEndRecord);
		}
		// If we are on the actual output file we need to store off the total number of lines.
		else setTotalNumberOfLinesInOutputFile(Integer.parseInt(fileEndRecord.getExpansion()));
	}

	public QSYSEventsFileFileIDRecord getOutputFile() {
		return _outputFile;
	}

	public void setOutputFile(QSYSEventsFileFileIDRecord outputFile) {
		_outputFile = outputFile;
	}

	public QSYSEventsFileMapTable getMappingTable() {
		return _mappingTable;
	}

	/**
	 * This method determines if this processor has a output id of 0.
	 * @return  Returns true if the processor id of the processor is 0. False is returned others wise.
	 */
	public boolean isProcessorIDZero() {
		// Both "0" and "000" parse to zero; a null or non-numeric output id throws
		// NumberFormatException.
		int outID = Integer.parseInt(_currentProcessor.getOutputId());
		if (outID == 0) return true;
		return false;
	}

	/**
	 * This method is used to populate the list of <code>ErrorInformationRecords</code> for this processor.
	 * @param newError  the new error information that needs to be added.
	 */
	public void addErrorInformation(QSYSEventsFileErrorInformationRecord newError) {
		// Errors keep their arrival order and duplicates are kept.
		_errors.add(newError);
	}

	/**
	 * This method processes the <code>ProcessorEnd </code> token for this processor.
	 * Simply put, this method will at the completion of the processor compute the mapping for the final source view of the errors.
	 * @throws SecondLevelHelpException This exception is thrown if any errors occur when processing this token.
	 */
	public void processorEnded() throws SecondLevelHelpException {
		// Create the mapping for all files so that it can be used to find the errors in their
		// ultimate source view.
		_mappingTable.finalizeMap();
	}

	/**
	 * This method is used to hold a reference to the previousProcessor defn. for this processor.
	 * @param previousProcessor  previousProcessor for this processor.
	 */
	public void setPreviousProcessor(QSYSEventsFileProcessorBlockCore previousProcessor) {
		_previousProcessorBlock = previousProcessor;
	}

	/**
	 * This method will set the flag to determine whether or not this processor contains any expansion events.
	 * @param containsExpansionEvents  the boolean that indicates if this processor contains any expansion events.
	 */
	public void setContainsExpansionEvents(boolean containsExpansionEvents) {
		_containsExpansionEvents = containsExpansionEvents;
	}

	/**
	 * This method will return the flag to determine whether or not this processor contains any expansion events.
	 * @return  This returns a boolean that indicates if this processor contains any expansion events.
	 */
	public boolean containsExpansionEvents() {
		return _containsExpansionEvents;
	}

	/**
	 * This method is used to increase the calculation of the total number of lines in all input files.
	 * @param totalLines  This is the number of lines in the input file.
	 */
	private void increaseTotalNumberOfLinesInInputFiles(int totalLines) {
		_totalNumberOfLinesInInputFiles += totalLines;
	}

	/**
	 * This method is used to retrieve the total number of all the lines in all of the input files for this processor.
	 * @return  The total number of lines from all the input files for this processor.
	 */
	public int getTotalNumberOfLinesInInputFiles() {
		return _totalNumberOfLinesInInputFiles;
	}

	/**
	 * This method will hold the total number of lines in the output file for this processor.
	 * @param i  the total number of lines in the output file.
	 */
	public void setTotalNumberOfLinesInOutputFile(int i) {
		_totalNumberOfLinesInOutputFile = i;
	}

	/**
	 * This method will return the total number of lines in the output file for this processor.
	 * @return  the total number of lines in the output file.
	 */
	public int getTotalNumberOfLinesInOutputFile() {
		return _totalNumberOfLinesInOutputFile;
	}

	/**
	 * This method is used to get the previous processor block in this processor block sequence.
	 * @return  the previous processor block in this processor block sequence.
	 */
	public QSYSEventsFileProcessorBlockCore getPreviousProcessorBlock() {
		return _previousProcessorBlock;
	}

	/**
	 * This method takes in an ErrorInformationRecord and resets
	 * the error line and token end of the error so it maps back to the
	 * input file that the processor was operating on.
	 * @param error  This is the error information the needs to resolved.
	 * @throws SecondLevelHelpException This exception is thrown if any errors occur when mapping the error.
	 */
	public void modifyErrorInformation(QSYSEventsFileErrorInformationRecord error) throws SecondLevelHelpException {
		// This block's own table is applied first, and the file id check below reads the id after
		// that mapping.
		_mappingTable.modifyErrorInformation(error);

		// Get the input file information.
		String inputFileName = "";//$NON-NLS-1$
		String inputFileID = "";//$NON-NLS-1$
		if (getInputFile() != null) {
			inputFileName = getInputFile().getFilename();
			inputFileID = getInputFile().getSourceId();
		}

		// The error is passed one block back only while it still names this processor's input
		// file, by source id or by file name. The recursion stops at the block first in the events
		// file, at a block without mapping support, or at the end of the chain.
		if ((_previousProcessorBlock != null)
			&& (!isFirstInEventsFile()) // Only map back errors if this file is not the first processor for this particular file we are compiling.
			&& isMappingSupported()
			&& ((error.getFileId().equals(inputFileID)) || (error.getFileId().equals(inputFileName)))) {
			_previousProcessorBlock.modifyErrorInformation(error);
		}
	}

	/**
	 * This method sets the value that determines if the processorBlock represents
	 * the first processor that ran in the event file.
	 * @param isFirstInEventsFileNEW  the value that determines if this processor is first in the events file.
	 */
	public void setFirstInEventsFile(boolean isFirstInEventsFileNEW) {
		_isFirstInEventsFile = isFirstInEventsFileNEW;
	}

	/**
	 * This method will return the value that determines if the processorBlock represents the first processor
	 * that ran in the processor sequence operating on the main input file.
	 * @return  This will return the value of if this processor is the first in the event file.
	 */
	public boolean isFirstInEventsFile() {
		return _isFirstInEventsFile;
	}

	/**
	 * This method will set the mapping supported flag for this processor.
	 * @param mappingSupported  This sets the value of whether mapping is supported or not.
	 */
	public void setMappingSupported(boolean mappingSupported) {
		_mappingSupported = mappingSupported;
	}

	/**
	 * This method will return whether mapping is supported for this processor or not.
	 * @return  This returns the value of whether mapping is supported or not. 
	 */
	public boolean isMappingSupported() {
		return _mappingSupported;
	}

	/**
	 * This method determines whether the fileIDRecord is read only or not.
	 * @param fileIDRec  the fileIDRecord that we are attempting to determine if it is read only.
	 * @return  Returns true if the fileIDRecord is read only. Otherwise false is returned.
	 */
	protected boolean isFileReadOnly(QSYSEventsFileFileIDRecord fileIDRec) {
		// A file flagged "1" is read only whatever its name. Otherwise it is read only when its
		// name equals the previous processor's output file or this processor's output file.
		// Matching is by file name, not source id.
		boolean readOnly = false;

		// The file is flagged as read only.
		if (fileIDRec.getFlag().equals("1")) //$NON-NLS-1$
			readOnly = true;
		else {
			// The file is the output of the previous processor or of this processor.
			if ((_previousProcessorBlock != null)
				&& (!isFirstInEventsFile())
				&& (_previousProcessorBlock.getOutputFile() != null)
				&& (fileIDRec.getFilename().equals(_previousProcessorBlock.getOutputFile().getFilename())))
				readOnly = true;
			else if (
				(getOutputFile() != null) && (fileIDRec.getFilename().equals(getOutputFile().getFilename())))
				readOnly = true;
		}
		return readOnly;
	}

	/**
	 * This method collects the error lists of all processors that
	 * ran and are attached to this final processor.
	 * @return  A list holding the error list of each processor in this sequence, the earliest first.
	 */
	public LinkedList getAllProcessorErrors() {
		// Recursing before appending orders the result earliest processor first. Each block adds
		// its own list object, even an empty one, so the result holds one entry per block in the
		// chain.
		LinkedList allPrevErrs = new LinkedList();
		if (_previousProcessorBlock != null) {
			allPrevErrs = _previousProcessorBlock.getAllProcessorErrors();
		}
		allPrevErrs.addLast(_errors);
		return allPrevErrs;
	}

	/**
	 * This method will resolve the source file names for all errors.
	 * It walks all previous processor versions and resolves the file names
	 * for all of their errors.
	 * @throws SecondLevelHelpException This exception is thrown if any errors occur when attempting to resolve the file names for all of the errors.
	 */
	public void resolveFileNamesForAllErrors() throws SecondLevelHelpException {
		// Resolve the errors of the previous processors first.
		if (_previousProcessorBlock != null)
			_previousProcessorBlock.resolveFileNamesForAllErrors();
			
		// Replace the errors with their correct file names.
		Iterator it = _errors.iterator();
		QSYSEventsFileErrorInformationRecord error;

		// Earlier blocks were resolved above, before this block's errors. The read-only result is
		// not used here.
		while (it.hasNext()) {
			error = (QSYSEventsFileErrorInformationRecord) it.next();
			resolveFileNameAndDetermineIfReadOnly(error);
		}
	}

	/**
	 * This method resolves the file name for the specified error according to the processor.
	 * @param error  This is the error whose file name needs to be resolved for the processor.
	 * @return  This method will return whether or not the error exists in a read only file.
	 * @throws SecondLevelHelpException This exception is thrown if any errors occur when attempting to resolve the file name and determining if it is read only.
	 */
	protected boolean resolveFileNameAndDetermineIfReadOnly(QSYSEventsFileErrorInformationRecord error) throws SecondLevelHelpException {
		// An error on file id "001" refers to this processor's first input file. When mapping back
		// is allowed, it is mapped through the previous block and the method returns false.
		boolean readOnly = false;
		if ((_previousProcessorBlock != null)
			&& (!isFirstInEventsFile())
			&& isMappingSupported()
			&& (error.getFileId().equals(INPUT_FILE_ID))
			) {
			_previousProcessorBlock.modifyErrorInformation(error);
		}
		else {
			// Ids found in the map table take that file's name and read-only state, and their
			// positions are kept.
			String filename = _mappingTable.getFileLocationForFileID(error.getFileId());
			// If the file is found in the map table ...
			if (filename != null) {
				// Modify the error according to the resolution.
				readOnly = isFileReadOnly(_mappingTable.getFileIDRecordForFileID(error.getFileId()));
				error.setFileName(filename);
			}
			// Otherwise the error is attributed to the initial input file
			// and its positions are reset.
			else {
				// An id the map table does not know is moved to the initial input file of the
				// chain. Its statement, start and end lines become "0" and its token start and end
				// become "000".
				readOnly = isFileReadOnly(getInitialInputFile());
				error.setFileName(getInitialInputFile().getFilename());
				error.setStmtLine("0");
				error.setStartErrLine("0");
				error.setTokenStart("000");
				error.setEndErrLine("0");
				error.setTokenEnd("000");
			}
		}

		return readOnly;
	}
}

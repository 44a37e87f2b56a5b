package com.ibm.etools.iseries.util.evfparser;

import com.ibm.etools.iseries.util.SecondLevelHelpException;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Set;

/**
 * This processor is able to read the expansion records.<br>
 * <br>
 * This class is designed to be extended if required otherwise it will not
 * perform any removing of pre-compile processors.
 */
public class QSYSEventsFileExpansionProcessorCore implements IQSYSEventsFileProcessor
{
	/**
	 * The magic id for the preCompileProcessors
	 */
	private final String PRE_COMPILE_PROCESSOR_ID = "999"; //$NON-NLS-1$

	/**
	 * the current processor block
	 */
	protected QSYSEventsFileProcessorBlockCore _currentProcessor;

	/**
	 * do we need postProcessing, if we encounter a fatal error when parsing we do
	 * not need to make additional processing
	 */
	protected boolean _postProcessingNeeded = true;

	/**
	 * Set if this event file contains expansion events or not.
	 */
	private boolean _containsExpansionEvents = false;

	/**
	 * True until the first processor event after a timestamp event is received.
	 */
	private boolean _noProcessorEventsYet = true;

	/**
	 * This is set to true as soon as we receive a processor record with the
	 * pre-compile processor id (["999"])
	 */
	protected boolean _containsPreCompileProcessorBlocks = false;

	/*---------------------------------------*
	 * Methods implemented from IQSYSEventsFileProcessor *
	 *---------------------------------------*/

	/**
	 * {@inheritDoc}
	 */
	public void processErrorRecord(QSYSEventsFileErrorInformationRecord record)
	{
		// Needs a processor record to come first, because _currentProcessor is null until
		// processProcessorRecord runs. The same holds for the other handlers that use it.
		_currentProcessor.addErrorInformation(record);
	}

	/**
	 * {@inheritDoc}<br>
	 */
	public void processExpansionRecord(QSYSEventsFileExpansionRecord record)
	{
		// Both flags are set. The block's own flag is the one
		// isMappingSupportedByCurrentEventsFile reads for that events file.
		this._containsExpansionEvents = true;
		_currentProcessor.setContainsExpansionEvents(true);

		_currentProcessor.getMappingTable().addExpansionRecord(record);
	}

	/**
	 * Do nothing
	 * 
	 * {@inheritDoc}<br>
	 */
	public void processFeedbackCodeRecord(QSYSEventsFileFeedbackCodeRecord record)
	{
		// Do nothing
	}

	/**
	 * {@inheritDoc}
	 */
	public void processFileEndRecord(QSYSEventsFileFileEndRecord record) throws SecondLevelHelpException
	{
		// close Expansion file
		try
		{
			_currentProcessor.closeFile(record);
		}
		catch (SecondLevelHelpException slhex)
		{
			// With this flag cleared, doPostProcessing skips all mapping work and returns true.
			_postProcessingNeeded = false;
			throw slhex;
		}
	}

	/**
	 * Modifies the behaviour depending on the processor ID:
	 * <ul>
	 * <li><i>Processor ID zero</i> the first file with source ID 1 becomes the
	 * input file; every file is added to the file table of the mapping table</li>
	 * <li><i>Otherwise</i> the first file with a source ID above 1 becomes the
	 * output (expanded) file and is not added to the files; the first file with
	 * source ID 1 becomes the input file; all other files are added to the files
	 * of the current processor</li>
	 * </ul>
	 * <p>
	 * {@inheritDoc}
	 */
	public void processFileIDRecord(QSYSEventsFileFileIDRecord record) throws SecondLevelHelpException
	{
		try
		{
			// A source ID that is null or not an integer makes parseInt throw
			// NumberFormatException. That is rethrown below as SecondLevelHelpException.
			int count = Integer.parseInt(record.getSourceId());

			if (!_currentProcessor.isProcessorIDZero())
			{
				if (count > 1)
				{
					// Only the first file with an ID above 1 becomes the output file. Later ones
					// fall through to addFile like any other file.
					if (_currentProcessor.getOutputFile() == null)
					{
						// The first file with a source ID above 1 is the
						// expanded File
						_currentProcessor.setOutputFile(record);
						// The return also skips addFile, so the output file never shows up in the
						// block's file list.
						return; // Do not add expanded file to files table.
					}
				}
				else if (count == 1)
				{
					// Only the first source ID 1 file becomes the input file. Repeats are still
					// added to the files.
					if (_currentProcessor.getInputFile() == null)
						_currentProcessor.setInputFile(record);
				}

				_currentProcessor.addFile(record);
			}
			else
			{
				// ID == 0 this is the Include file
				if (count == 1)
				{
					if (_currentProcessor.getInputFile() == null)
						_currentProcessor.setInputFile(record);
				}

				// For processor ID zero, every file goes into the mapping table's file table, not
				// the block's own files.
				_currentProcessor.getMappingTable().addFileToFileTable(record);
			}
		}
		catch (NumberFormatException nfe)
		{
			_postProcessingNeeded = false;
			// Wraps the parse failure with empty second-level help text and keeps the cause.
			throw new SecondLevelHelpException(nfe.getMessage(), "", nfe); //$NON-NLS-1$
		}
		catch (SecondLevelHelpException slhex)
		{
			_postProcessingNeeded = false;
			throw slhex;
		}
	}

	/**
	 * Does nothing.<br>
	 * 
	 * {@inheritDoc}
	 */
	public void processMapDefineRecord(QSYSEventsFileMapDefineRecord record)
	{
		// do nothing
	}

	/**
	 * Does nothing<br>
	 * 
	 * {@inheritDoc}
	 */
	public void processMapEndRecord(QSYSEventsFileMapEndRecord record)
	{
		// do nothing
	}

	/**
	 * Does nothing<br>
	 * 
	 * {@inheritDoc}
	 */
	public void processMapStartRecord(QSYSEventsFileMapStartRecord record)
	{
		// do nothing
	}

	/**
	 * Ends the current processor block and starts a new one for the given
	 * record.
	 * <p>
	 * {@inheritDoc}
	 */
	public void processProcessorRecord(QSYSEventsFileProcessorRecord record) throws SecondLevelHelpException
	{
		/* Was there a preCompile record. If yes set _containsPreCompileProcessorBlocks
		 * property to true.
		 **/
		if (!_containsPreCompileProcessorBlocks
				&& record.getOutputId().equals(PRE_COMPILE_PROCESSOR_ID))
		{
			// Once set, this flag is never cleared for the life of this processor, even across
			// timestamp records.
			_containsPreCompileProcessorBlocks = true;
		}

		// The finally block runs even when processorEnded throws. So the new block is still built,
		// linked and made current before the exception leaves this method.
		try
		{
			// Close previous processor.
			if (_currentProcessor != null)
				_currentProcessor.processorEnded();
		}
		catch (SecondLevelHelpException slhex)
		{
			// parsing error
			_postProcessingNeeded = false;

			throw slhex;
		}
		finally
		{
			// Start a new processor block.
			QSYSEventsFileProcessorBlockCore newProcessor = constructEventsFileProcessorBlock(record);

			/* Set this flag:
			 * ---------------
			 * 
			 * _noProcessorEventsYet registers whether this is the first processor event
			 * since the last timestamp event. If so, this one must be the first one in
			 * the event file.
			 */
			if (_noProcessorEventsYet)
			{
				// Also true for the very first processor record overall, since
				// _noProcessorEventsYet starts out true. Blocks are then chained backwards, and
				// the first block's previous block is null.
				newProcessor.setFirstInEventsFile(true);
				_noProcessorEventsYet = false;
			}

			// Set the previous processor.
			newProcessor.setPreviousProcessor(_currentProcessor);

			// make it the current processor
			_currentProcessor = newProcessor;
		}
	}

	/**
	 * Factory method to construct a new processor block with the given
	 * processor event.
	 * 
	 * @param processorRecord
	 * @return the new processor block created with the given event as its initial
	 *         processor event
	 */
	protected QSYSEventsFileProcessorBlockCore constructEventsFileProcessorBlock(
			QSYSEventsFileProcessorRecord processorRecord)
	{
		// Subclasses override this to supply their own block type. Every new block is created
		// through this call.
		QSYSEventsFileProcessorBlockCore returnProc = new QSYSEventsFileProcessorBlockCore(processorRecord);
		return returnProc;
	}

	/**
	 * Does nothing<br>
	 * 
	 * {@inheritDoc}
	 */
	public void processProgramRecord(QSYSEventsFileProgramRecord record)
	{
		// do nothing
	}

	/**
	 * A timestamp event starts a new events file, so the next processor event
	 * is marked as the first one in its events file.<br>
	 * 
	 * {@inheritDoc}<br>
	 */
	public void processTimestampRecord(QSYSEventsFileTimestampRecord record)
	{
		// re set flag
		_noProcessorEventsYet = true;
	}

	/**
	 * We do not need pre-processing for this processor.
	 * 
	 * @return always returns false
	 */
	public boolean doPreProcessing()
	{
		// The caller can rely on no pre-processing pass for this processor.
		return false;
	}

	/**
	 * For all files, set the mapping supported flag
	 * 
	 * @return false if the file names of all errors were resolved, true
	 *         otherwise.
	 */
	public boolean doPostProcessing() throws SecondLevelHelpException
	{
		/* If there was no parsing error, do further
		 * processing if needed */
		if (_postProcessingNeeded)
		{
			/* If pre-compile processor blocks are there, then determine and set mapping for
			 * the events files of the processor blocks. */
			if (_containsPreCompileProcessorBlocks
					&& determineAndSetMappingSupport(_currentProcessor))
			{
				// Names are resolved only when a "999" processor was seen and at least one events
				// file supports mapping. Note the inverted result: false means they were resolved.
				_currentProcessor.resolveFileNamesForAllErrors();
				return false;
			}
		}

		// Also reached after a parse failure or when no "999" processor record was seen.
		return true;
	}

	/**
	 * Starting at the last processor block, go through all of the processor blocks
	 * in the given list and determine if mapping is supported for each events
	 * file. At the next events file, reset the flag.
	 * 
	 * @param lastProcessorBlock
	 * @return returns true if mapping is supported for at least one file.
	 */
	protected boolean determineAndSetMappingSupport(
			QSYSEventsFileProcessorBlockCore lastProcessorBlock)
	{
		// Walks backwards one events file at a time. Example with blocks A(first), B, C(first), D,
		// starting at D: D and C are checked and set, the inner loop stops on C, the step goes to
		// B, then B and A are handled, then null ends the loop.
		boolean isMappingSupportedByAny = false;
		// start at the last processor block.
		QSYSEventsFileProcessorBlockCore curProc = lastProcessorBlock;
		while (null != curProc)
		{
			// If lastProcessorBlock is null, the loop never runs and the result is false.
			boolean curSupport = isMappingSupportedByCurrentEventsFile(curProc);
			setMappingSupportForCurrentEventsFile(curProc, curSupport);

			/* At this point, we have done the check as to whether or not mapping is
			 * supported for this events file and set support in the processor blocks
			 * that make up the events file. Remember whether any events file
			 * supports mapping. */
			if ((false == isMappingSupportedByAny) && (true == curSupport))
			{
				isMappingSupportedByAny = true;
			}

			// Go to the first processor block of the current event file
			while (curProc != null
					&& curProc.isFirstInEventsFile() == false)
				curProc = curProc.getPreviousProcessorBlock();

			// go past the first processor block of the event file
			if (curProc != null)
			{
				// Steps over the first block so the next pass starts on the last block of the
				// earlier events file.
				curProc = curProc.getPreviousProcessorBlock();
			}
		}

		return isMappingSupportedByAny;
	}

	/**
	 * Sets the mapping support flag on all processor blocks of the current events
	 * file, from the given block back to the first block of the events file.
	 * 
	 * @param lastProcessorBlock
	 * @param support
	 */
	private void setMappingSupportForCurrentEventsFile(
			QSYSEventsFileProcessorBlockCore lastProcessorBlock, boolean support)
	{
		QSYSEventsFileProcessorBlockCore curProc = lastProcessorBlock;
		while (curProc != null)
		{
			// Every block of the events file gets the same value, including the first one.
			curProc.setMappingSupported(support);

			// Stop after the first processor block of the current event file
			if (curProc.isFirstInEventsFile() == true)
			{
				// the next curProc will be set to null, destined
				// to exit this while loop.
				curProc = null;
			}
			else // this is NOT the first processor block in the Events file.
			{
				curProc = curProc.getPreviousProcessorBlock();
			}
		}
	}

	/**
	 * Calculate if mapping info is supported for the current Events File. Mapping
	 * is supported by a processor block if it has no output file but is not the
	 * first block of its events file, if it contains expansion events, or if the
	 * number of lines in its output file is not zero and equals the number of
	 * lines in its input files. All blocks of the events file, going back to the
	 * first one, must support mapping.
	 * 
	 * @param lastProcessorBlock
	 * @return true if mapping is supported for the current events file
	 */
	private boolean isMappingSupportedByCurrentEventsFile(QSYSEventsFileProcessorBlockCore lastProcessorBlock)
	{
		// Recursion depth equals the number of blocks in this events file.
		boolean supported = true;

		// A block with no output file fails when it has no predecessor or starts its events file.
		// Otherwise its support depends only on the earlier blocks.
		if (lastProcessorBlock.getOutputFile() == null)
		{ // without an output file, mapping is only supported if this
			// block is not the first one in its events file.
			if (   lastProcessorBlock.getPreviousProcessorBlock() == null
					|| lastProcessorBlock.isFirstInEventsFile())
				supported = false;			

		}
		else if (lastProcessorBlock.containsExpansionEvents())
		{// look for indication that the events file contained
			// expansion records - if it did, then mapping is supported.
			supported = true;
		}
		else if (lastProcessorBlock.getTotalNumberOfLinesInOutputFile() == 0)
		{ // if the number of lines in the output file is zero
			// then the file compiled without error - error
			// records do not give info about the number of
			// lines.
			supported = false;
		}
		else
		{
			// For example, 120 output lines against 120 input lines is supported, while 120
			// against 118 is not.
			supported = lastProcessorBlock.getTotalNumberOfLinesInOutputFile() == lastProcessorBlock
			.getTotalNumberOfLinesInInputFiles();
		}

		// Recursion stops at the first block of the events file or at the start of the chain. Any
		// one block returning false makes the whole events file false.
		if (lastProcessorBlock.getPreviousProcessorBlock() != null
				&& lastProcessorBlock.isFirstInEventsFile() == false)
		{
			// recurse till we get past the start
			supported = supported
			&& isMappingSupportedByCurrentEventsFile(lastProcessorBlock
					.getPreviousProcessorBlock());
		}

		return supported;
	}

	/*---------------------------------------*
	 * Access Messages *
	 *---------------------------------------*/
	public LinkedList getAllErrors()
	{
		// Has no null check, unlike getAllFileIDRecords.
		return _currentProcessor.getAllProcessorErrors();
	}

	public Set getAllFileIDRecords()
	{
		// Before any processor record this returns the shared, immutable empty set from
		// Collections.
		if (_currentProcessor != null)
			return this._currentProcessor.getMappingTable().getAllFileIDRecords();
		else
			return Collections.EMPTY_SET;
	}

}

/*
 * Extends the lite events file parser, which calls one handler per record; only FILEID and ERROR
 * records are used, and the other handlers are empty. parse seeds a working list with the result
 * set's existing children, runs the base parse and writes the list back. Results from several
 * events files therefore accumulate in one result set. current holds the root of the latest FILEID
 * record and links each following ERROR record to its file. connection starts null and is given to
 * each root as it is made, so setISeriesConnection must come before parse.
 */
package com.ibm.etools.iseries.rse.ui.search;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.iseries.rse.util.evfparser.QSYSEventsFileParserLite;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileErrorInformationRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileFeedbackCodeRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileFileEndRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileFileIDRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileMapDefineRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileMapEndRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileMapStartRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileProcessorRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileProgramRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileTimestampRecord;

/**
 * Reads the events file a host search (FNDSTRPDM) wrote: each FILEID record (LIB/FILE(MBR)) becomes a root of the
 * result set, each ERROR record under it a found line (statement line and text).
 */
public class SearchFilterEventsFileParser extends QSYSEventsFileParserLite
{
	private SearchResultInputElement resultSet;
	private IBMiConnection connection;
	private SearchResultRootElement current;
	private final List<Object> roots = new ArrayList<Object>();

	public SearchFilterEventsFileParser(IFile evfFile, SearchResultInputElement resultSet, boolean mixedConnection)
	{
		super(toFile(evfFile));
		this.resultSet = resultSet;
	}

	private static File toFile(IFile f)
	{
		// An IFile with no local location gives a null File to the base parser.
		return f == null || f.getLocation() == null ? null : f.getLocation().toFile();
	}

	public void setEvfFile(IFile evfFile) { setFile(toFile(evfFile)); }

	public void setSearchResultSet(SearchResultInputElement resultSet) { this.resultSet = resultSet; }

	public void setISeriesConnection(IBMiConnection connection) { this.connection = connection; }

	/** Parses the file and adds its members, with their found lines, to the result set. */
	public void parse() throws IOException
	{
		// The list is rebuilt from the result set each time, so repeated parses add to the
		// existing roots rather than duplicating them.
		roots.clear();
		roots.addAll(Arrays.asList(resultSet.getChildren()));
		// Resetting current drops ERROR records that precede this file's first FILEID instead of
		// attaching them to a root from an earlier parse.
		current = null;
		super.parse();
		// The List overload turns the roots into the result set's child array.
		resultSet.setChildrenArray(roots);
	}

	public void handleFileIDRecord(QSYSEventsFileFileIDRecord rec)
	{
		if (rec == null)
			return;
		// Each FILEID record makes a new root; a file name that appears twice gives two roots.
		current = new SearchResultRootElement(connection);
		current.setName(rec.getFilename());
		current.setInputElement(resultSet);
		roots.add(current);
	}

	public void handleErrorInformationRecord(QSYSEventsFileErrorInformationRecord rec)
	{
		// ERROR records with no preceding FILEID are ignored.
		if (rec == null || current == null)
			return;
		ISeriesSearchResultChildElement child = new ISeriesSearchResultChildElement();
		child.setParent(current);
		child.setStmtLine(rec.getStmtLine());
		child.setMsg(rec.getMsg());
		current.addChild(child);
	}

	/**
	 * These record types carry nothing the search result uses.
	 */
	public void handleTimestampRecord(QSYSEventsFileTimestampRecord r) { }
	public void handleProcessorRecord(QSYSEventsFileProcessorRecord r) { }
	public void handleFileEndRecord(QSYSEventsFileFileEndRecord r) { }
	public void handleProgramRecord(QSYSEventsFileProgramRecord r) { }
	public void handleMapDefineRecord(QSYSEventsFileMapDefineRecord r) { }
	public void handleMapStartRecord(QSYSEventsFileMapStartRecord r) { }
	public void handleMapEndRecord(QSYSEventsFileMapEndRecord r) { }
	public void handleFeedbackCodeRecord(QSYSEventsFileFeedbackCodeRecord r) { }
}

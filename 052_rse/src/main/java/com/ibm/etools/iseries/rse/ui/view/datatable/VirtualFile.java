package com.ibm.etools.iseries.rse.ui.view.datatable;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400File;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.DBCSEitherFieldDescription;
import com.ibm.as400.access.DBCSGraphicFieldDescription;
import com.ibm.as400.access.DBCSOnlyFieldDescription;
import com.ibm.as400.access.DBCSOpenFieldDescription;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.KeyedFile;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SequentialFile;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostMemberDefinition;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.QSYSViewHelpers;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
  * Pages through the records of a member using a record-level file cursor,
  * keeping a cache of records around the current view.
  * Sequential files are positioned by relative record number, keyed files by key.
  */
public class VirtualFile
{
		
	public static final String copyright = "\u00a9 Copyright IBM Corporation 2006."; //$NON-NLS-1$

	private Shell shell;
	private ISeriesDataTableView view;
	private MemberElement targetMember;
	private boolean isSequentialFile;
	private boolean fileEmptyMessageShown;
	private int viewStart;
	private int viewPageSize = 1;
	private int viewScrollRequest = 0;
	private FileTableSlider slider;
	
	// ======================================================
	// Cache
	// ======================================================
	private Vector<Record> recordCache;
	private boolean cacheAtBOF;
	private boolean cacheAtEOF;
	private int cacheRecordLimit = 200;
	private boolean CacheLimitSetup = false;
	private static int cacheMbMemoryLimit = 10; // TODO - make these settings
	
	// ======================================================
	// File (cursor)
	// ======================================================
	private AS400File file;
	private boolean cursorError;
	private static final int FCS_UNKNOWN = 0;
	private static final int FCS_BOF = 1;
	private static final int FCS_BEGIN_CACHE = 2;
	private static final int FCS_END_CACHE = 3;
	private static final int FCS_EOF = 4;
	private int fileCursorState = FCS_UNKNOWN;
	private static final String CPF5001 = "CPF5001"; //$NON-NLS-1$
	
	enum PTDir {CacheBegin, CacheEnd}
	enum RBE {ReadBOF, ReadEOF}

	private class VFileException extends Exception
	{
		private static final long serialVersionUID = 1L;

		public VFileException()
		{
		}
	}

	private class CacheException extends Exception
	{
		private static final long serialVersionUID = 1L;

		public CacheException()
		{
		}
	}

	 
	/**
	 * Contructor.
	 * @param parent is the shell used for messages
	 * @param element is the member being viewed
	 * @param asSequentialFlag is true to read the member as a sequential file, false as a keyed file
	 * @param slider is the slider tracking the view position
	 * @param view is the owning view
	 * @param startupRecordCount is the initial record count used to size the slider
	 */
	public VirtualFile(Shell parent, MemberElement element, boolean asSequentialFlag, FileTableSlider slider, ISeriesDataTableView view, int startupRecordCount)
	{
		shell = parent;
		targetMember = element;
		isSequentialFile = asSequentialFlag;
		this.slider = slider;
		this.view = view;
		cacheAtBOF = true;
		recordCache = new Vector<Record>(500, 500);
		viewStart = 0;
		slider.setSelection(0);
		updateSliderWithRecordCount(startupRecordCount);
	}


	/**
	 * Releases the host file if the object is collected without an explicit close().
	 */
	protected void finalize() throws java.lang.Throwable
	{
		close();
		super.finalize();
	}

	
	/**
	 * Resets after a fatal error
	 */
	private void resetView()
	{
		// close() also empties the cache and sets cursorError, so the next read reopens the file
		// from scratch.
		close();
		slider.setSelection(0);
		view.clearViewTarget();
	}
	
	
	public void refresh()
	{
		fileEmptyMessageShown = false;
		// Emptying the cache makes the next getPage() start again from the first record.
		clearCache();
		updateSliderForRecordCount();
	}

	
	private void clearCache()
	{
		if (recordCache != null)
			recordCache.removeAllElements();
		// Both edge flags are cleared; a later read sets them again once the first or last record
		// is actually seen.
		cacheAtBOF = false;
		cacheAtEOF = false;
		viewStart = 0;
		// A cursor at the start or end of the cache has no meaning once the cache is empty; BOF
		// and EOF stay valid.
		if ((FCS_BEGIN_CACHE == fileCursorState) || (FCS_END_CACHE == fileCursorState))
			fileCursorState = FCS_UNKNOWN;
	}

	
	/**
	 * Calculates the cache limit. Call after the first read.
	 */
	private void setCacheLimit(int recordLength)
	{
		// The limit is a record count derived from a memory budget. Example: 10 MB with 100-byte
		// records gives 10,000,000 / 600 = 16,666 records.
		long x = cacheMbMemoryLimit;
		if (x < 1)
			x = 1;
		x *= 1000000;
		x /= (recordLength + 500); // Avg with mixed data
		// The cache always holds at least three pages plus slack, so paging never evicts the page
		// on screen. Example: page size 20 gives 63.
		long pagemin = (view.getPageSize() + 1) * 3;
		if (x < pagemin)
			x = pagemin;
		// Capped just under Integer.MAX_VALUE so the int cast and later size arithmetic cannot
		// overflow.
		if (x > 2147483637L) // 10 less than max int
			x = 2147483637L;
		cacheRecordLimit = (int)x;
	}
	
	/**
	 * Only ever raises the limit, using the same three-page minimum as setCacheLimit().
	 */
	public void growCacheLimit_OnPageResze(int newPageLen)
	{
		int pagemin = (newPageLen + 1) * 3;
		if (cacheRecordLimit < pagemin)
		{
			cacheRecordLimit = pagemin;
		}
	}

	
	/**
	 * Add to the beginning of the cache instead of the end, trimming the end to limit.
	 */
	private void cacheAddToStart(Record rec)
	{
		// Records read backwards go to the front; trimming the tail means the last file record may
		// no longer be cached.
		recordCache.add(0, rec);
		if (recordCache.size() > cacheRecordLimit)
		{
			recordCache.remove(recordCache.size() - 1);
			cacheAtEOF = false;
		}
	}

	
	/**
	 * Add to the end of the cache instead of the start, trimming the start to limit.
	 */
	private void cacheAddToEnd(Record rec)
	{
		// Trimming the head shifts every index down by one, so viewStart is moved with it to keep
		// the same record on screen.
		recordCache.add(rec);
		if (recordCache.size() > cacheRecordLimit)
		{
			recordCache.remove(0);
			cacheAtBOF = false;
			if (viewStart > 0)
				--viewStart;
		}
	}

	
	private void updateSliderForRecordCount()
	{
		int recCount;
		try
		{
			recCount = targetMember.getRecordCount();
		}
		catch (Exception e)
		{
			SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1035", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
					NLS.bind(IBMiUIResources.MSG_DTV_GET_FILE_INFO_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
			resetView();
			return;
		}
		// The slider is zero-based, so its maximum is count - 1; an empty member stays at 0.
		if (recCount > 0)
			--recCount;
		slider.setMaximum(recCount);
	}

	
	private void updateSliderWithRecordCount(int recCount)
	{
		if (recCount > 0)
			--recCount;
		slider.setMaximum(recCount);
	}

	
	/**
	 * Used after a cursor based slide.
	 * For sequential files only (recordCache.firstElement data).
	 */
	private void setSliderThumbForSeqRecordPosition(int positionRecnum)
	{
		try
		{
			ISeriesHostMemberDefinition mbrdef = targetMember.getMemberSpecs();
			int recCount = mbrdef.getNumberOfRecords();
			int recDel = mbrdef.getNumberOfDeleted();
			// Relative record numbers include deleted slots, so positions are compared against the
			// total of live and deleted records.
			int totrec = recCount + recDel;
			// A record number past all known slots means the member changed since its specs were
			// read; the thumb position is then left unknown.
			if (positionRecnum > totrec)
			{
				slider.setPositionUnknown();
				return;
			}
			else if (recDel != 0)
			{
				// Apply percentage; without deleted records the record number is exact
				float x = positionRecnum;
				x /= totrec;
				x *= recCount;
				positionRecnum = (int)x;
				if (positionRecnum > recCount)
					positionRecnum = recCount;
			}
			if (recCount > 0)
				--recCount;
			slider.setMaximum(recCount);
			if (positionRecnum > 0)
				--positionRecnum;
			slider.setSelection(positionRecnum);
		}
		catch (Exception e)
		{
			SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1035", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
					NLS.bind(IBMiUIResources.MSG_DTV_GET_FILE_INFO_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
			slider.setPositionUnknown();
			return;
		}
	}


	/**
	 * Open the target member in SequentialFile or KeyedFile format as appropriate for content format.
	 */
	private void openFileReadOnly() throws VFileException
	{
		// Any cached records belong to the previous cursor and are dropped before reopening.
		clearCache();
		AS400 as400;
		try
		{
			as400 = targetMember.getAs400();
		}
		catch (SystemMessageException e1)
		{
			cursorError = true;
			fileCursorState = FCS_UNKNOWN;
			SystemMessageDialog.displayErrorMessage(shell, e1.getSystemMessage());
			throw new VFileException();
		}
		try
		{
			// 1)
			String fpath = targetMember.getQsysPath();
			AS400FileRecordDescription myFileDescription = new AS400FileRecordDescription(as400, fpath);
			RecordFormat[] myFormat = myFileDescription.retrieveRecordFormat();
			
			// 2) Mapped CCSIDs must be consistent between read and write.
			IBMiConnection connection = targetMember.getConnection();
			QSYSObjectSubSystem objectSubsystem = connection.getQSYSObjectSubSystem();
			String CCSIDMappings = objectSubsystem.getCCSIDMappings();
			// Field data types are replaced before the file is opened, so records are converted
			// with the mapped CCSID from the first read.
			if ((CCSIDMappings != null) && (CCSIDMappings.trim().length() > 0))
			{
				RecordFormat firstRecordFormat = myFormat[0];
				FieldDescription[] fieldDescriptions = firstRecordFormat.getFieldDescriptions();
				for (int i = 0; i < fieldDescriptions.length; i++)
				{
					FieldDescription thisFieldDescription = fieldDescriptions[i];
					// Only text fields carry a CCSID
					if (!(thisFieldDescription.getDataType() instanceof AS400Text))
						continue;
					AS400Text thisDataType = (AS400Text)thisFieldDescription.getDataType();
					int thisCCSID = thisDataType.getCcsid();
					int mappedCCSID = objectSubsystem.mapCCSID(thisCCSID);
					if (mappedCCSID != thisCCSID)
					{
						// A new AS400Text is built with the same byte length, so the record layout
						// does not change, only the conversion table.
						AS400Text clonedText = new AS400Text(thisDataType.getByteLength(), mappedCCSID, as400);
						if (thisFieldDescription instanceof DBCSOpenFieldDescription)
							((DBCSOpenFieldDescription)thisFieldDescription).setDataType(clonedText);
						else if (thisFieldDescription instanceof DBCSEitherFieldDescription)
							((DBCSEitherFieldDescription)thisFieldDescription).setDataType(clonedText);
						else if (thisFieldDescription instanceof DBCSGraphicFieldDescription)
							((DBCSGraphicFieldDescription)thisFieldDescription).setDataType(clonedText);
						else if (thisFieldDescription instanceof DBCSOnlyFieldDescription)
							((DBCSOnlyFieldDescription)thisFieldDescription).setDataType(clonedText);
					}
				}
			}
			
			// 3)
			if (isSequentialFile)
				file = new SequentialFile(as400, fpath);
			else
				file = new KeyedFile(as400, fpath);
			// Only the first record format is used, both for CCSID mapping and for reading.
			file.setRecordFormat(myFormat[0]);
			file.open(0, 0, 3);
			cursorError = false;
			// A newly opened cursor sits before the first record.
			fileCursorState = FCS_BOF;
		}
		catch (Exception e)
		{
			cursorError = true;
			fileCursorState = FCS_UNKNOWN;
			SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1027", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
					NLS.bind(IBMiUIResources.MSG_DTV_FILE_OPEN_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
			throw new VFileException();
		}
	}

	
	public void close()
	{
		clearCache();
		// Marks the cursor unusable even when no file is open, so any later positioning starts
		// over.
		cursorError = true;
		if ((file == null) || (!file.isOpen()))
			return;
		try
		{
			file.close();
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("ISseriesDataTableView: Error closing file " + targetMember.getMemberNameFormatted(), e); //$NON-NLS-1$
		}
	}

	
	private void issueReadErrorMessage(Exception e)
	{
		SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1025", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
				NLS.bind(IBMiUIResources.MSG_DTV_FILE_READ_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
		// After a failed read the cursor position cannot be trusted; callers must reposition
		// before reading again.
		fileCursorState = FCS_UNKNOWN;
		cursorError = true;
	}
	
	
	private void issueEmptyFileMessage()
	{
		slider.setSelection(0);
		updateSliderWithRecordCount(0);
		// The empty-file dialog appears once until refresh() or a successful first read resets the
		// flag.
		if (fileEmptyMessageShown == false)
		{
			fileEmptyMessageShown = true;
			SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1051", IStatus.INFO, //$NON-NLS-1$ //$NON-NLS-2$
				NLS.bind(IBMiUIResources.MSG_DTV_FILE_EMPTY, targetMember.getMemberNameFormatted()), IBMiUIResources.MSG_DTV_FILE_EMPTY_DETAILS));
		}
	}

	
	/**
	 * @return always true
	 * Only updates viewScrollRequest.
	 */
	public boolean viewNextRecord()
	{
		// Scroll requests only accumulate here; getPage() applies them and performs the reads.
		++viewScrollRequest;

		return true;
	}

	
	/**
	 * @return always true
	 * Only updates viewScrollRequest.
	 */
	public boolean viewPreviousRecord()
	{
		--viewScrollRequest;

		return true;
	}

	
	/**
	 * @return always true
	 * Only updates viewScrollRequest.
	 */
	public boolean viewNextPage()
	{
		viewScrollRequest += viewPageSize;

		return true;
	}

	
	/**
	 * @return always true
	 * Only updates viewScrollRequest.
	 */
	public boolean viewPreviousPage()
	{
		viewScrollRequest -= viewPageSize;

		return true;
	}

	
	/**
	 * @return always true
	 */
	public boolean viewBOF()
	{
		viewScrollRequest = 0;
		// With the first record already cached no host read is needed; -1 cancels the +1 getPage()
		// would otherwise not see, leaving the view on record 0.
		if (cacheAtBOF)
		{
			viewStart = 0;
			viewScrollRequest = -1;
			return true;
		}
		try
		{
			readBeginOrEndOfFile(RBE.ReadBOF);
		}
		catch (VFileException e)
		{
			resetView();
		}
		return true; // Till further notice
	}

	
	/**
	 * @return always true
	 */
	public boolean viewEOF()
	{
		viewScrollRequest = 0;
		if (cacheAtEOF)
		{
			// With the last record cached, the final page is shown directly from the cache; this
			// can be negative when the cache is shorter than a page, and getPage() then prereads.
			viewStart = recordCache.size() - viewPageSize;
			return true;
		}
		try
		{
			readBeginOrEndOfFile(RBE.ReadEOF);
			// Only the last record is loaded; the negative request makes getPage() read backwards
			// to fill one page ending on it.
			viewScrollRequest = - (viewPageSize - 1);
		}
		catch (VFileException e)
		{
			resetView();
		}
		return true; // Till further notice
	}

	
	/**
	 * Slides the file for a slider drag.
	 * Sequential file records are treated differently than Keyed.
	 */
	public boolean viewSlide(int dragIndex)
	{
		// The drag is measured against the slider's previous selection, not against viewStart.
		int oldSliderIndex = slider.lastSelectionIndex;
		int delta = dragIndex - oldSliderIndex;
		if (delta == 0)
			return false;
		int dragStart = viewStart + delta;
		// Drags that stay inside the cache just move the view with no host I/O.
		if ((dragStart >= 0) && (dragStart < recordCache.size()))
		{
			viewStart = dragStart;
			viewScrollRequest = 0;
			return true;
		}
		
		// Done differently for sequential
		if (isSequentialFile && (Math.abs(delta) > 50000))
		{
			int target;
			// viewStart of 0 is treated as unknown here and the slider index is used instead;
			// slider index n corresponds to record number n + 1.
			if ((viewStart > 0) && (viewStart < recordCache.size()))
			{
				Record rec = (Record)recordCache.elementAt(viewStart);
				target = rec.getRecordNumber();
				target += delta; // Taking this slider location as a derivative of the record number
			}
			else
				target = dragIndex + 1;
			// If no record exists at or just after the target, the view falls back to the file end
			// in the drag direction.
			if (!positionViewOutsideCache(target, true))
			{
				try
				{
					readBeginOrEndOfFile((delta >= 0) ? RBE.ReadEOF : RBE.ReadBOF);
				}
				catch (VFileException e)
				{
					resetView();
				}
			}
			return true;
		}
		else
		{
			// The general approach in other cases is to slide the cursor.
			viewSlide_SlideCursor(dragIndex);
			return true;
		}
	}
	
	
	public Object[] getPage(int pageSize)
	{
		viewPageSize = pageSize;
		// Pending scroll is applied first; a negative viewStart means records before the cache are
		// needed.
		viewStart += viewScrollRequest;
		int newSliderIndex = slider.slider.getSelection() + viewScrollRequest;
		viewScrollRequest = 0;
		// Handle various regions in the cache to see how ScrollRequest should affect the slider
		if (1 == recordCache.size())
		{
			// Only one record?
			if (cacheAtBOF)
				newSliderIndex = 0;
			else if (cacheAtEOF)
			{
				newSliderIndex = slider.slider.getMaximum();
				if (viewStart < 0)
				{
					newSliderIndex += viewStart;
					if (newSliderIndex < 0)
						newSliderIndex = 0;
				}
			}
		}
		if (recordCache.isEmpty())
		{
			// 0) Cache is empty
			Record record;
			try
			{
				record = readBeginOrEndOfFile(RBE.ReadBOF);
			}
			catch (VFileException e)
			{
				resetView();
				return new Object[0];
			}
			if (record == null)
			{
				issueEmptyFileMessage();
				return new Object[0];
			}
			// The cache limit depends on record length, so it is computed once, from the first
			// record read.
			if (!CacheLimitSetup)
			{
				CacheLimitSetup = true;
				setCacheLimit(record.getRecordLength());
			}
			viewStart = 0;
			newSliderIndex = 0;
			fileEmptyMessageShown = false;
		}
		// 1) Prereads before start of cache
		if (viewStart < 0)
		{
			try
			{
				// readPrevious() increments viewStart for every record it prepends, moving it back
				// toward 0.
				readPrevious(-viewStart);
			}
			catch (VFileException e)
			{
				resetView();
				return new Object[0];
			}
			catch (CacheException e)
			{
				// A CacheException means the cache edge record could not be located again; the
				// view restarts at the first record.
				return getPage_OnCacheError(pageSize);
			}
			// Still negative means the file start was reached before all requested records were
			// found.
			if (viewStart < 0)
			{
				viewStart = 0;
				newSliderIndex = 0;
			}
			if (cacheAtBOF && (viewStart == 0))
				newSliderIndex = 0;
		}
		// 2) Reads past end of cache
		int recsNeeded = viewStart + pageSize - recordCache.size();
		if (recsNeeded > 0)
		{
			try
			{
				read(recsNeeded);
			}
			catch (VFileException e)
			{
				resetView();
				return new Object[0];
			}
			catch (CacheException e)
			{
				return getPage_OnCacheError(pageSize);
			}
		}
		// 3) Last record moved off end
		if (cacheAtEOF && ((viewStart+pageSize) >= recordCache.size()))
		{
			// No further record can be shown, so keep the view start within the cache.
			if (viewStart >= recordCache.size())
				viewStart = recordCache.size() - 1;
			// Near the end the slider is computed back from its maximum. Example: maximum 999,
			// cache 50, viewStart 45 gives 999 - 4 = 995.
			newSliderIndex = slider.slider.getMaximum() - ((recordCache.size()-1) - viewStart);
			if (newSliderIndex < 0)
				newSliderIndex = 0;
		}
		// 4)
		slider.setSelection(newSliderIndex);
		// The page can be shorter than pageSize at end of file.
		int pageEnd = Math.min(viewStart+pageSize, recordCache.size());
		List<Record> subList = recordCache.subList(viewStart, pageEnd);
		return subList.toArray();
	}
	
	
	/**
	 * Get page when get error from cache attempt
	 */
	public Object[] getPage_OnCacheError(int pageSize)
	{
		// Recovery path: reload from the first record and show the first page, whatever scroll was
		// pending.
		int newSliderIndex = 0;
		viewScrollRequest = 0;

		/*
		 * Revert to viewBeginCache
		 */
		Record record;
		try
		{
			record = readBeginOrEndOfFile(RBE.ReadBOF);
		}
		catch (VFileException e)
		{
			resetView();
			return new Object[0];
		}
		if (record == null)
		{
			issueEmptyFileMessage();
			return new Object[0];
		}
		if (!CacheLimitSetup)
		{
			CacheLimitSetup = true;
			setCacheLimit(record.getRecordLength());
		}
		viewStart = 0;
		newSliderIndex = 0;
		fileEmptyMessageShown = false;

		/*
		 * Then, fill up page size records
		 */

		// 2) Reads past end of cache
		int recsNeeded = viewStart + pageSize - recordCache.size();
		if (recsNeeded > 0)
		{
			try
			{
				read(recsNeeded);
			}
			catch (VFileException e)
			{
				resetView();
				return new Object[0];
			}
			catch (CacheException e)
			{
				// A second cache failure here is not retried, to avoid looping between the two
				// getPage methods.
				resetView();
				return new Object[0];
			}
		}
		// 3) Last record moved off end
		if (cacheAtEOF && ((viewStart+pageSize) >= recordCache.size()))
		{
			// No further record can be shown, so keep the view start within the cache.
			if (viewStart >= recordCache.size())
				viewStart = recordCache.size() - 1;
			newSliderIndex = slider.slider.getMaximum() - ((recordCache.size()-1) - viewStart);
			if (newSliderIndex < 0)
				newSliderIndex = 0;
		}
		// 4)
		slider.setSelection(newSliderIndex);
		int pageEnd = Math.min(viewStart+pageSize, recordCache.size());
		List<Record> subList = recordCache.subList(viewStart, pageEnd);
		return subList.toArray();
	}
	
	
	/**
	 * Reads records, adding them to the end of the cache and leaving the cursor at end.
	 */
	private void read(int recordsNeeded) throws VFileException, CacheException
	{
		Record record = null;
		if ((file == null) || (!file.isOpen()))
			openFileReadOnly();
		// An empty cache is seeded with the first record, which counts toward the records
		// requested.
		if (recordCache.isEmpty())
		{
			record = readBeginOrEndOfFile(RBE.ReadBOF);
			if (record == null)
			{
				SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1051", IStatus.INFO, //$NON-NLS-1$ //$NON-NLS-2$
						NLS.bind(IBMiUIResources.MSG_DTV_FILE_EMPTY, targetMember.getMemberNameFormatted()), IBMiUIResources.MSG_DTV_FILE_EMPTY_DETAILS));
				return;
			}
			--recordsNeeded;
		}
		// Reading continues from the last cached record; the cursor must first be put back there
		// if it was moved elsewhere.
		if (FCS_END_CACHE != fileCursorState)
			positionFileToCache(PTDir.CacheEnd);

		if (FCS_END_CACHE == fileCursorState)
		{
			while ((recordsNeeded > 0) && (!cursorError))
			{
				try
				{
					record = file.readNext();
				}
				catch (Exception e)
				{
					cursorError = true;
					fileCursorState = FCS_UNKNOWN;
					SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1025", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
							NLS.bind(IBMiUIResources.MSG_DTV_FILE_READ_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
					throw new VFileException();
				}
				// A null read means end of file; the record count is refreshed because the end
				// position is now known exactly.
				if (record == null)
				{
					fileCursorState = FCS_EOF;
					cacheAtEOF = true;
					updateSliderForRecordCount();
					return;
				}
				if (!CacheLimitSetup)
				{
					CacheLimitSetup = true;
					setCacheLimit(record.getRecordLength());
				}
				cacheAddToEnd(record);
				--recordsNeeded;
			}
		}
	}

	
	/**
	 * Reads records, adding them to the start of the cache and leaving the cursor at start.
	 */
	private void readPrevious(int recordsNeeded) throws VFileException, CacheException
	{
		Record record = null;
		if ((file == null) || (!file.isOpen()))
			openFileReadOnly();
		// Backward reads need an existing cache edge to start from; an empty cache is left for the
		// caller to seed.
		if (recordCache.isEmpty())
			return;
		if (FCS_BEGIN_CACHE != fileCursorState)
			positionFileToCache(PTDir.CacheBegin);

		if (FCS_BEGIN_CACHE == fileCursorState)
		{
			while ((recordsNeeded > 0) && (!cursorError))
			{
				try
				{
					record = file.readPrevious();
				}
				catch (Exception e)
				{
					cursorError = true;
					fileCursorState = FCS_UNKNOWN;
					SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1025", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
							NLS.bind(IBMiUIResources.MSG_DTV_FILE_READ_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
					throw new VFileException();
				}
				if (record == null)
				{
					fileCursorState = FCS_BOF;
					cacheAtBOF = true;
					return;
				}
				cacheAddToStart(record);
				// The first prepended record does not shift the view; each later one keeps the
				// same record on screen.
				if (recordCache.size() > 1)
					++viewStart;
				--recordsNeeded;
			}
		}
	}	

	
	/**
	 * Clears the cache and loads it with the first or last record of the file.
	 * @return the record read, or null if the file is empty
	 */
	private Record readBeginOrEndOfFile(RBE direction) throws VFileException
	{
		Record record = null;
		// The cache is always emptied first, so the record read becomes its only element.
		clearCache();
		if ((file == null) || (!file.isOpen()))
			openFileReadOnly();
		try
		{
			if (RBE.ReadBOF == direction)
				record = file.readFirst();
			else
				record = file.readLast();
			cursorError = false;
		}
		catch (Exception e)
		{
			cursorError = true;
			fileCursorState = FCS_UNKNOWN;
			SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1025", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
					NLS.bind(IBMiUIResources.MSG_DTV_FILE_READ_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
			throw new VFileException();
		}
		// A null first or last record means the member is empty.
		if (record == null)
		{
			fileCursorState = FCS_UNKNOWN;
			cacheAtBOF = true;
			// recordCache - See clearCache above
			updateSliderWithRecordCount(0);
			return null;
		}
		recordCache.add(record);

		// recordCache - See clearCache above
		if (RBE.ReadBOF == direction)
		{
			// A single cached record is both cache start and end; the cursor state records which
			// way the next read goes.
			fileCursorState = FCS_END_CACHE;
			cacheAtBOF = true;
		}
		else
		{
			fileCursorState = FCS_BEGIN_CACHE;
			cacheAtEOF = true;
		}
		if (RBE.ReadEOF == direction)
			updateSliderForRecordCount(); // Exact knowledge of slider position here, and get size again
		return record;
	}

	
	/**
	 * Given record content knowledge of the cacheStart or cacheEnd record,
	 * positions the file cursor to that record
	 */
	private void positionFileToCache(PTDir direction) throws VFileException, CacheException
	{
		// Keyed files are repositioned by key instead of by record number.
		if (!isSequentialFile)
		{
			positionFileToCache_Keyed(direction);
			return;
		}
		int desiredFCS;
		Record target;
		if (PTDir.CacheBegin == direction)
		{
			desiredFCS = FCS_BEGIN_CACHE;
			target = (Record)recordCache.firstElement();
		}
		else
		{
			desiredFCS = FCS_END_CACHE;
			target = (Record)recordCache.lastElement();
		}
		int searchNum = target.getRecordNumber();
		// If the edge record was deleted since it was cached, a nearby record is searched for in
		// the read direction and added to the cache.
		Record recFound = positionFileToRecord(searchNum);
		if (recFound != null)
		{
			fileCursorState = desiredFCS;
			return;
		}
		recFound = readSearch(searchNum, PTDir.CacheEnd == direction);
		if (recFound == null)
		{
			// No nearby record was found, so the cache no longer matches the file; callers reload
			// from the start.
			throw new CacheException();
		}
		if (PTDir.CacheBegin == direction)
			cacheAddToStart(recFound);
		else
			cacheAddToEnd(recFound);
		fileCursorState = desiredFCS;
	}

	
	/**
	 * Positions the cursor to the record.
	 * returns null on problem, message issued.
	 */
	private Record positionFileToRecord(int searchRecNum) throws VFileException
	{
		if ((file == null) || (!file.isOpen()))
			openFileReadOnly();
		try
		{
			((SequentialFile)file).positionCursor(searchRecNum);
			Record record = file.read();
			if (record == null)
			{
				fileCursorState = FCS_UNKNOWN; // Not positioned
				cursorError = true;
				return null;
			}
			cursorError = false;
			return record;
		}
		catch (AS400Exception e)
		{
			// A missing record is not an error here; the caller searches nearby instead.
			if (isErrorCpf5006(e))
				return null;
			issueReadErrorMessage(e);
			throw new VFileException();
		}
		catch (Exception e)
		{
			issueReadErrorMessage(e);
			throw new VFileException();
		}
	}

	
	/**
	 * Checks for CPF5006 (record not found); if so, flags the cursor state as unknown.
	 */
	private boolean isErrorCpf5006(AS400Exception e)
	{
		AS400Message am = e.getAS400Message();
		if ((am != null) && ("CPF5006".equals(am.getID()))) //$NON-NLS-1$
		{
			fileCursorState = FCS_UNKNOWN;
			cursorError = true;
			return true;
		}
		return false;
	}

	
	/**
	 * Checks whether the exception carries the given message id.
	 */
	private boolean isErrorCpf(AS400Exception e, String cpfid)
	{
		AS400Message am = e.getAS400Message();
		if ((am != null) && (cpfid.equals(am.getID())))
		{
			// Cursor flags are not reset here
			return true;
		}
		return false;
	}

	
	/**
	 * Searches up to 100 record numbers forward or backward from the given one for an existing record.
	 */
	private Record readSearch(int searchRecNum, boolean searchForward) throws VFileException
	{
		// The cursor counts as unpositioned until a record is actually found.
		fileCursorState = FCS_UNKNOWN;
		cursorError = true;
		boolean foundNext = false;
		// At most 100 record numbers are tried, so runs of more deleted records than that are
		// treated as not found.
		for (int loop = 100; (!foundNext) && (loop > 0); loop--)
		{
			if (searchForward)
				++searchRecNum;
			else
				--searchRecNum;
			// Stops at negative numbers when searching backwards; forward searches rely on the
			// 100-try limit.
			if (searchRecNum < 0)
				return null;
			try
			{
				((SequentialFile)file).positionCursor(searchRecNum);
				foundNext = true;
			}
			catch (AS400Exception e)
			{
				if (isErrorCpf5006(e) == false)
				{
					issueReadErrorMessage(e);
					throw new VFileException();
				}
			}
			catch (Exception e)
			{
				issueReadErrorMessage(e);
				throw new VFileException();
			}
		}
		if (foundNext)
		{
			// Return the record we got positioned at by the above loop
			try
			{
				Record record = file.read();
				if (record == null)
				{
					fileCursorState = FCS_UNKNOWN;
					cursorError = true;
					return null;
				}
				cursorError = false;
				return record;
			}
			catch (Exception e)
			{
				issueReadErrorMessage(e);
				throw new VFileException();
			}
		}
		return null;
	}

	
	/**
	 * @return true if successfully requested, false on error (and message was already shown)
	 * Will leave the view where it is if can't find it.
	 */
	public boolean positionViewToRecord(Object[] keys)
	{
		if (!isSequentialFile)
			return positionViewToRecord_Keyed(keys);

		// For sequential files the first key is taken as a relative record number.
		int searchRecnum = (Integer)keys[0];
		boolean searchCache = false;
		// The cache is only searched when it holds a file edge, so a number not found in it cannot
		// lie between cached records.
		if (!recordCache.isEmpty())
		{
			if (cacheAtBOF)
			{
				Record rec = (Record)recordCache.lastElement();
				if (searchRecnum <= rec.getRecordNumber())
					searchCache = true;
			}
			else
			if (cacheAtEOF)
			{
				Record rec = (Record)recordCache.firstElement();
				if (searchRecnum >= rec.getRecordNumber())
					searchCache = true;
			}
		}

		if (searchCache)
		{
			int i, count = recordCache.size();
			for (i = 0; i < count; i++)
			{
				Record rec = (Record)recordCache.elementAt(i);
				// Stops at the first record at or after the target, so a deleted number shows the
				// next existing record.
				if (searchRecnum <= rec.getRecordNumber())
					break;
			}
			if (i < count)
			{
				int oldView = viewStart;
				viewStart = i;
				viewScrollRequest = 0;
				int oldSliderIndex = slider.lastSelectionIndex; // Move the slider slighty

				// Move the slider by the same relative amount; if that falls outside the slider range, derive it from the record number instead
				int delta = viewStart - oldView;
				if (delta != 0)
				{
					int newIndex = oldSliderIndex + delta;
					if ((newIndex < 0) || (newIndex > slider.getMaximum()))
					{
						Record rec = (Record)recordCache.elementAt(i);
						setSliderThumbForSeqRecordPosition(rec.getRecordNumber());
					}
					else
						slider.setSelection(newIndex);
				}
				return true;
			}
		}
		
		if (!positionViewOutsideCache(searchRecnum, false))
		{
			SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1019", IStatus.INFO, //$NON-NLS-1$ //$NON-NLS-2$
					IBMiUIResources.MSG_DTV_RECORD_NOT_FOUND));
			return false;
		}
		return true;
	}

	
	/**
	 * When found, clears the cache and loads it with the found record.
	 * Leaves the cursor at the desired record and below on success.
	 */
	private boolean positionViewOutsideCache(int searchRecnum, boolean isSliderDrag)
	{
		Record record;
		try
		{
			record = positionFileToRecord(searchRecnum);
		}
		catch (VFileException e)
		{
			resetView();
			// Returns true after a fatal error so the caller does not also report the record as
			// not found.
			return true;
		}
		if (record == null)
		{
			try
			{
				record = readSearch(searchRecnum, true);
			}
			catch (VFileException e)
			{
				resetView();
				return true;
			}
		}
		if (record != null)
		{
			clearCache();
			// The found record becomes a one-record cache; getPage() reads onward from it.
			fileCursorState = FCS_BEGIN_CACHE;
			recordCache.add(record);
			viewScrollRequest = 0;
			// During a drag the slider already shows the user's position and is not moved.
			if (!isSliderDrag)
				setSliderThumbForSeqRecordPosition(record.getRecordNumber());
			return true;
		}
		return false;
	}
	
	/**
	 * Keyed specific
	 */
	private void positionFileToCache_Keyed(PTDir direction) throws VFileException
	{
		int desiredFCS;
		Record target;
		if (PTDir.CacheBegin == direction)
		{
			desiredFCS = FCS_BEGIN_CACHE;
			target = (Record)recordCache.firstElement();
		}
		else
		{
			desiredFCS = FCS_END_CACHE;
			target = (Record)recordCache.lastElement();
		}
		positionFileToRecord_Keyed(target, desiredFCS);
	}
	
	/**
	 * Keyed specific. Exact get on all key fields, then do a search for read next equal.
	 */
	private void positionFileToRecord_Keyed(Record searchRecord, int fcsOnSuccess) throws VFileException
	{
		try
		{
			// Several records can share a key, so after the keyed read the duplicates are walked
			// until the record number matches the cached one.
			Record record = ((KeyedFile)file).read(searchRecord.getKeyFieldsAsBytes(), searchRecord.getNumberOfKeyFields());
			if (record == null)
			{
				fileCursorState = FCS_UNKNOWN;
				return;
			}
			int searchRecnum = searchRecord.getRecordNumber();
			while (true)
			{
				if (searchRecnum == (record.getRecordNumber()))
				{
					fileCursorState = fcsOnSuccess;
					return;
				}
				record = ((KeyedFile)file).readNextEqual();
				if (record == null)
				{
					fileCursorState = FCS_UNKNOWN;
					return;
				}
			}
		}
		catch (Exception e)
		{
			issueReadErrorMessage(e);
			throw new VFileException();
		}
	}

	/**
	 * Keyed specific.
	 */
	public boolean positionViewToRecord_Keyed(Object[] keys)
	{
		Record record;
		try
		{
			// The search uses two key fields from keys.
			record = ((KeyedFile)file).read(keys, 2);
		}
		catch (Exception e)
		{
			issueReadErrorMessage(e);
			resetView();
			return false;
		}
	    if (record != null)
		{
			clearCache();
			fileCursorState = FCS_BEGIN_CACHE;
			recordCache.add(record);
			viewScrollRequest = 0;
			// Keyed position has no record-number mapping, so the thumb position is marked
			// unknown.
			slider.setPositionUnknown();
			return true;
		}
		SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1019", IStatus.INFO, //$NON-NLS-1$ //$NON-NLS-2$
				IBMiUIResources.MSG_DTV_RECORD_NOT_FOUND));
		return false;
	}

					
	/**
	 * Moves the file cursor for a slider drag, starting from the file start, the file end or the
	 * current view start, whichever is nearest, then reloads the cache from the new cursor position.
	 */
	private void viewSlide_SlideCursor(int dragIndex)
	{
		int oldSliderIndex = slider.lastSelectionIndex;
		int deltaCurrent = dragIndex - oldSliderIndex;
		int absoluteDeltaCurrent = Math.abs(deltaCurrent);
		int deltaEOF = slider.getMaximum() - dragIndex;
		int choice;

		// Picks the cheapest start point among file start (1), current view (2) and file end (3).
		// Example: drag to 10 from 500 with maximum 1000 starts at the file start and steps 10
		// records.
		if (dragIndex <= absoluteDeltaCurrent)
		{
			if (dragIndex <= deltaEOF)
				choice = 1;
			else
				choice = 3;
		}
		else
		{
			if (deltaEOF <= absoluteDeltaCurrent)
				choice = 3;
			else
				choice = 2;
		}
	    int slideCount = 0;

	    if (2 == choice)
	    {
	    	// This assumes the top of the cache point record is in tact with whatever was set after the last cursor move
	    	choice = 1;
	    	Record rec = (Record)recordCache.elementAt(viewStart);
	    	if (rec != null)
	    	{
	    		fileCursorState = FCS_UNKNOWN;
	    		try
	    		{
	    			boolean positionSuccess = false;
	    			if (isSequentialFile)
	    			{
		    			if (positionFileToRecord(rec.getRecordNumber()) != null)
		    				positionSuccess = true;
	    			}
	    			else
	    			{
	    				positionFileToRecord_Keyed(rec, FCS_BEGIN_CACHE);
	    				if (FCS_BEGIN_CACHE == fileCursorState)
	    					positionSuccess = true;
	    			}
	    			if (positionSuccess)
	    			{
	    				fileCursorState = FCS_UNKNOWN;
		    	    	choice = 2;
		    	    	slideCount = deltaCurrent;
	    			}
		    	}
		    	catch (VFileException e)
		    	{
		    	}
	    	}
	    }
	    // Cleared after positioning because positioning the view record reads from the cache.
	    clearCache();
	    
	    if (1 == choice)
	    {
	    	try
	    	{
	    		file.positionCursorToFirst();
	    		cursorError = false;
	    		slideCount = dragIndex;
	    	}
	    	catch (Exception e)
	    	{
	    		cursorError = true;
	    		fileCursorState = FCS_UNKNOWN;
	    		if ((e instanceof AS400Exception) && (isErrorCpf((AS400Exception)e, CPF5001)))
	    		{
	    			issueEmptyFileMessage();
	    			return;
	    		}
	    		SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1025", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
	    				NLS.bind(IBMiUIResources.MSG_DTV_FILE_READ_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
				resetView();
	    	}
	    }
	    else if (3 == choice)
	    {
	    	try
	    	{
	    		file.positionCursorToLast();
	    		cursorError = false;
	    		// Stepping from the last record is backwards, hence the negative count.
	    		slideCount = -deltaEOF;
	    	}
	    	catch (Exception e)
	    	{
	    		cursorError = true;
	    		fileCursorState = FCS_UNKNOWN;
	    		if ((e instanceof AS400Exception) && (isErrorCpf((AS400Exception)e, CPF5001)))
	    		{
	    			issueEmptyFileMessage();
	    			return;
	    		}
	    		SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1025", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
	    				NLS.bind(IBMiUIResources.MSG_DTV_FILE_READ_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
				resetView();
	    	}
	    }
	    
	    boolean walkForward = (slideCount >= 0);
	    slideCount = Math.abs(slideCount);
	    slideCursorSuccess = false;
	    try
	    {
	    	IRunnableContext context = QSYSViewHelpers.getRunnableContext();
	    	if (context != null)
	    	{
	    		IRunnableWithProgress runnable = this.new SlideCursor_Runnable(walkForward, slideCount);
	    		// Long walks run in a cancellable progress context; without one the loop runs
	    		// directly on this thread.
	    		context.run(true, true, runnable);
	    	}
	    	else
	    	{
	    		viewSlide_SlideCursorLoop(walkForward, slideCount, null);
	    	}
	    }
	    catch (InterruptedException e)
	    {
	    }
	    catch (InvocationTargetException e)
	    {
	    }
	    // On failure or cancel the loop has already reloaded or reset the view.
	    if (!slideCursorSuccess)
	    	return;
		
	    // Read the record at the cursor to start the new cache.
		Record record = null;
		try
		{
			record = file.read();
		}
		catch (Exception e)
		{
			cursorError = true;
			fileCursorState = FCS_UNKNOWN;
			SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1025", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
					NLS.bind(IBMiUIResources.MSG_DTV_FILE_READ_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
			resetView();
		}
		if (record == null)
		{
			fileCursorState = FCS_UNKNOWN;
			try
			{
				readBeginOrEndOfFile(RBE.ReadBOF);
			}
			catch (VFileException e)
			{
				resetView();
			}
			return;
		}
		recordCache.add(record); // See above - assumes all previous cache stuff is cleared
		fileCursorState = FCS_END_CACHE;
		// After a walk from the file end the record count is refreshed to match the end position.
		if (3 == choice)
			updateSliderForRecordCount();
	}
	
	private class SlideCursor_Runnable implements IRunnableWithProgress
	{
		boolean walkForward;
		int slideCount;
		public SlideCursor_Runnable(boolean wf, int sc)
		{
			walkForward = wf;
			slideCount = sc;
		}
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
		{
			monitor.beginTask("", slideCount); //$NON-NLS-1$
			try
			{
				viewSlide_SlideCursorLoop(walkForward, slideCount, monitor);
			}
			catch (InterruptedException e)
			{
				// Cancelled by the user; the loop has already restored the view
			}
			catch (Exception e)
			{
				IBMiRSEPlugin.logError("ISseriesDataTableView: Scroll File", e); //$NON-NLS-1$
			}
			monitor.done();
		}
	}
	
	private boolean slideCursorSuccess;
	
	private void viewSlide_SlideCursorLoop(boolean walkForward, int slideCount, IProgressMonitor monitor) throws InterruptedException
	{
	    for (int iwork = 0; iwork < slideCount; iwork++)
	    {
	    	if (monitor != null)
	    	{
	    		if (monitor.isCanceled())
	    		{
					// On cancel the cursor is somewhere in the middle, so the view returns to the
					// first record.
					try
					{
						readBeginOrEndOfFile(RBE.ReadBOF); // Restore
					}
					catch (VFileException e)
					{
						resetView();
					}
	    			throw new InterruptedException();
	    		}
		    	monitor.worked(1);
	    	}
	    	
	    	try
	    	{
		    	if (walkForward)
		    		file.positionCursorToNext();
		    	else
		    		file.positionCursorToPrevious();
	         }
	         catch (Exception e)
	         {
	        	 cursorError = true;
	 	    	fileCursorState = FCS_UNKNOWN;
		    	if (e instanceof AS400Exception)
		    	{
		    		if (isErrorCpf((AS400Exception)e, CPF5001))
		    		{
		    			// Do BOF in the walk FW case; EOF in BW case.
		    			RBE dir = (walkForward ? RBE.ReadBOF : RBE.ReadEOF);
		    			try
		    			{
		    				readBeginOrEndOfFile(dir); // Restore
		    			}
		    			catch (VFileException e1)
		    			{
		    				resetView();
		    			}
		    			return;
		    		}
		    	}
    			SystemMessageDialog.displayErrorMessage(shell, new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFN1025", IStatus.ERROR, //$NON-NLS-1$ //$NON-NLS-2$
	    				NLS.bind(IBMiUIResources.MSG_DTV_FILE_READ_ERROR, targetMember.getMemberNameFormatted()), e.toString()));
	    		resetView();
				return;
	         }
	    }
	    // Read by viewSlide_SlideCursor() after the runnable finishes, since run() cannot return a
	    // value.
	    slideCursorSuccess = true;
	}
}

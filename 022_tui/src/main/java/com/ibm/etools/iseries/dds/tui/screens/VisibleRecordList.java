package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class computes Z order information for a list of display file records.
 */
public class VisibleRecordList
{
	public static final String copyright =
		"© Copyright IBM Corporation 2007, 2008."; //$NON-NLS-1$
	
	
	private List _zorder;
	private int _topZOrder;
	private int _keep;
	private boolean _handleAssume = true;
	private int _firstWindow = -1;
	
	public static final int UNDEFINED = (int)-1;
	
	/**
	 * This constructor creates a new VisibleRecordList from list of records.
	 */
	public VisibleRecordList(List records)
	{
		_zorder = new ArrayList();
		@SuppressWarnings("unchecked")
		Iterator<DspfRecord> iter = (Iterator<DspfRecord>) records.iterator();
		while (iter.hasNext())
		{
			DspfRecord record = (DspfRecord) iter.next();
			int zorder = calcZOrder(record);
			if (record.isWindowed())
			{
				// UNDEFINED equals the -1 "not set" value. A windowed record with an UNDEFINED Z
				// order therefore leaves _firstWindow unset, and a later windowed record can still
				// fill it.
				if (_firstWindow == -1)
				{
					_firstWindow = zorder;
				}
			}
		}
	}
	
	/**
	 * This method calculates the Z Order for the record.
	 * 
	 * @param record
	 * @return the Z order, or UNDEFINED
	 */
	private int calcZOrder(DspfRecord record)
	{
		int zorder = UNDEFINED;
		
		//Only the first record processed is checked for the ASSUME keyword.
		if (_handleAssume)
		{
			if (record.getKeywordContainer().isKeywordSpecified(KeywordId.ASSUME_LITERAL))
			{
				_keep = _topZOrder + 1;
				zorder = _keep;
			}
			_handleAssume = false;
		}
		return zorder;
	}
}

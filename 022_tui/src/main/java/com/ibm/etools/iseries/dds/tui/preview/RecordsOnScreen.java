package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.BitsetDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesFieldData;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.source.LineRange;
import org.eclipse.swt.graphics.Point;

/**
 * The record writes of a screen sequence that are still visible once the whole sequence has been
 * written, in the order they were written. A record written without OVERLAY or CLRL erases the
 * display; an overlaying record removes the records whose lines it overlaps; a record written again
 * replaces its earlier image; a window definition record written again clears its window.
 */
public class RecordsOnScreen
{
	protected final RecordSequences _sequences;
	protected final RecordSequencesSequence _sequence;
	protected final Device _device;
	protected List<RecordSequencesRecordWrite> _listVisible = null;

	public RecordsOnScreen(RecordSequences sequences, RecordSequencesSequence sequence)
	{
		_sequences = sequences;
		_sequence = sequence;
		_device = (sequence != null && sequence.getDevice() != null && sequence.getDevice().getDdsDevice() != null)
			? sequence.getDevice().getDdsDevice() : Device.DSZ_24X80_LITERAL;
	}

	/**
	 * Returns the record writes visible at the end of the sequence, earliest written first.
	 */
	public List<RecordSequencesRecordWrite> getVisibleRecords()
	{
		if (_listVisible == null)
			_listVisible = computeVisibleRecords();
		return _listVisible;
	}

	protected List<RecordSequencesRecordWrite> computeVisibleRecords()
	{
		List<RecordSequencesRecordWrite> visible = new ArrayList<RecordSequencesRecordWrite>();
		if (_sequence == null)
			return visible;

		for (RecordSequencesRecordWrite recordWrite : _sequence.getRecordWrites())
		{
			Record rec = recordWrite.getRecord();
			if (!(rec instanceof DspfRecord))
				continue;
			DspfRecord record = (DspfRecord) rec;

			// A record written again replaces its earlier image.
			removeWritesOf(visible, record.getName());

			if (record.isWindowed())
			{
				WINDOW definition = record.getDefinitionWindow(_device);
				if (record.isWINDOW() && definition != null && definition == record.getWindow(_device))
				{
					// The window definition record (re)opens its window: what was in it goes.
					for (Iterator<RecordSequencesRecordWrite> iter = visible.iterator(); iter.hasNext();)
					{
						Record other = iter.next().getRecord();
						if (other instanceof DspfRecord && ((DspfRecord) other).isWindowed()
								&& ((DspfRecord) other).getDefinitionWindow(_device) == definition)
							iter.remove();
					}
				}
			}
			else
			{
				boolean bOverlay = record.getKeywordContainer().isKeywordSpecified(KeywordId.OVERLAY_LITERAL)
						|| record.getKeywordContainer().isKeywordSpecified(KeywordId.CLRL_LITERAL);
				if (!bOverlay)
				{
					// Without OVERLAY (or CLRL) the display is erased before the record is written.
					visible.clear();
				}
				else
				{
					BitSet bsIndicators = recordWrite.getIndicatorBitSet(_sequences);
					LineRange range = getLineRangeOfFields(recordWrite, _device, bsIndicators);
					for (Iterator<RecordSequencesRecordWrite> iter = visible.iterator(); iter.hasNext();)
					{
						RecordSequencesRecordWrite otherWrite = iter.next();
						Record other = otherWrite.getRecord();
						if (!(other instanceof DspfRecord) || ((DspfRecord) other).isWindowed())
							continue;
						LineRange otherRange = getLineRangeOfFields(otherWrite, _device, otherWrite.getIndicatorBitSet(_sequences));
						if (overlaps(range, otherRange))
							iter.remove();
					}
				}
			}
			visible.add(recordWrite);
		}
		return visible;
	}

	protected static void removeWritesOf(List<RecordSequencesRecordWrite> writes, String strRecordName)
	{
		if (strRecordName == null)
			return;
		for (Iterator<RecordSequencesRecordWrite> iter = writes.iterator(); iter.hasNext();)
		{
			if (strRecordName.equalsIgnoreCase(iter.next().getRecordFormatName()))
				iter.remove();
		}
	}

	protected static boolean overlaps(LineRange a, LineRange b)
	{
		if (a.getNumberOfLines() <= 0 || b.getNumberOfLines() <= 0)
			return false;
		int aEnd = a.getStartLine() + a.getNumberOfLines() - 1;
		int bEnd = b.getStartLine() + b.getNumberOfLines() - 1;
		return a.getStartLine() <= bEnd && b.getStartLine() <= aEnd;
	}

	/**
	 * Returns the upper left corner (x = column, y = line) of the border of the window defined by
	 * the record of the given write. Start values held in fields come from the write's field data;
	 * a window without explicit start values (DFT) or one that would run off the display is placed
	 * so that it fits, starting at line and column 1 at the earliest.
	 */
	public static Point getWindowPosition(RecordSequencesRecordWrite rwDefinition, Device device)
	{
		Point pt = new Point(1, 1);
		if (rwDefinition == null || !(rwDefinition.getRecord() instanceof DspfRecord))
			return pt;
		WINDOW window = ((DspfRecord) rwDefinition.getRecord()).getDefinitionWindow(device);
		if (window == null)
			return pt;

		RecordSequencesFieldData fieldData = rwDefinition.getFieldData();
		int iLine = window.isDFTSpecified() ? 0 : resolve(window.getStartLineField(), window.getStartLineInt(), fieldData);
		int iCol = window.isDFTSpecified() ? 0 : resolve(window.getStartPositionField(), window.getStartPositionInt(), fieldData);

		// The border takes one line above and below and two columns on each side.
		int iMaxLine = device.getMaximumRow() - window.getWindowLines() - 1;
		int iMaxCol = device.getMaximumColumn() - window.getWindowPositions() - 3;
		pt.y = Math.max(1, Math.min(iLine < 1 ? 1 : iLine, iMaxLine));
		pt.x = Math.max(1, Math.min(iCol < 1 ? 1 : iCol, iMaxCol));
		return pt;
	}

	protected static int resolve(String strField, int iValue, RecordSequencesFieldData fieldData)
	{
		if (strField == null || strField.length() == 0)
			return iValue;
		String strValue = fieldData == null ? null : fieldData.getFieldValue(strField);
		if (strValue == null)
			return 0;
		try
		{
			return Integer.parseInt(strValue.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * Returns the lines taken by the fields of the write's record that are active for the given
	 * indicators (hidden and program-to-system fields, which have no line, are not counted). A
	 * record without such fields gives an empty range at line 1.
	 */
	public static LineRange getLineRangeOfFields(RecordSequencesRecordWrite recordWrite, Device device, BitSet bsIndicators)
	{
		Record rec = recordWrite == null ? null : recordWrite.getRecord();
		if (!(rec instanceof DspfRecord))
			return new LineRange(1, 0);
		BitsetDeviceWriteContext context = new BitsetDeviceWriteContext(bsIndicators, device);
		int iFirst = Integer.MAX_VALUE;
		int iLast = Integer.MIN_VALUE;
		for (Object object : ((DspfRecord) rec).getFields())
		{
			if (!(object instanceof IPositionableField))
				continue;
			IPositionableField field = (IPositionableField) object;
			if (bsIndicators != null && field instanceof IDspfField && !StringsOnScreen.isActive((IDspfField) field, context))
				continue;
			FieldPosition position = field.getFieldPosition(context);
			int iRow = position == null ? 0 : position.getRow();
			if (iRow < 1)
				continue;
			iFirst = Math.min(iFirst, iRow);
			iLast = Math.max(iLast, iRow);
		}
		if (iFirst == Integer.MAX_VALUE)
			return new LineRange(1, 0);
		return new LineRange(iFirst, iLast - iFirst + 1);
	}
}

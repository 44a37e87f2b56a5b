package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.BitsetDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.dom.dev.impl.IgnoreIndicatorsWriteContext;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.reports.Report;
import com.ibm.etools.iseries.dds.tui.reports.ReportLayout;
import com.ibm.etools.iseries.dds.tui.reports.ReportManager;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.text.source.LineRange;

/**
 * This is the top level class for positioning fields in a report assembly.
 * This class is used to move fields around in positionable locations of a printer file.
 * 
 * This is always associated with a particular field adapter.
 */
public class FieldPositioner 
{
	public static final String copyright = "(c) Copyright Example Software 2005, 2009."; //$NON-NLS-1$
	/**
	 * Create a positioner for the given field adapter.
	 */
	public FieldPositioner(RdAdapterAbstractField adapterField)
	{
		super();
		_adapterField = adapterField;
	}
	/**
	 * Get the line number on the page that is the most to the left
	 * on the page. Increase the line to position at, if necessary,
	 * to get the line number in to the left most page range.
	 * 
	 * @param iY             Start line of a range in the original page range
	 * @param iPageLineToAdvanceTo  Starting line in a page range counting from
	 *                       0 up through iNumberOfLinesPerPage to advance to
	 *                       at the current starting location.
	 * @param iNumberOfLinesPerPage The number of lines on a page.
	 * @return The line number moved to the right page range starting from iY.
	 */
	protected int advanceToLine(int iY, int iPageLineToAdvanceTo, int iNumberOfLinesPerPage)
	{
		// A page line of zero is treated as no advance, so the start line is returned unchanged.
		if(iPageLineToAdvanceTo == 0){
			return iY;
		}
		// This compares a page-relative line with an absolute line; they only agree on the first
		// page.
		if(iPageLineToAdvanceTo == iY){
			return iY;
		}
		// Split the absolute line into a page number and a line within that page. Example with 66
		// lines per page: line 70 is page 1, line 4; advancing to page line 2 gives 66 + 2 = 68
		// after the wrap below.
		int iPageNumber = iY / iNumberOfLinesPerPage;
		int iPageLineNumber = iY % iNumberOfLinesPerPage;
		// A target page line above the current one on this page cannot be reached without passing
		// the page end, so the result moves to the following page.
		if(iPageLineToAdvanceTo < iPageLineNumber){
			iPageNumber += 1;
		}
		return (iPageNumber * iNumberOfLinesPerPage) + iPageLineToAdvanceTo;
	}
	/**
	 * Given a desired column and row, find the index at which the moving field
	 * would be placed among the other fields of the record.
	 *
	 * @param listFieldAdapters List of field adapters in a record in report order.
	 * @param adapterField The field adapter that is to be moved.
	 * @param iColumn The desired column for the adapter.
	 * @param iRow The desired row for the adapter. 
	 * @return The index within the list of fields, without the moving field, to stick the moving field into.
	 */
	protected int getNewIndex(List<RdAdapterAbstractField> listFieldAdapters, RdAdapterAbstractField adapterField, int iColumn, int iRow)
	{
		// If you have no existing to insert after, then insert first.
		if(listFieldAdapters.isEmpty()){
			return 0;
		}
		// The moving field must be in the list. The returned index counts positions in the list
		// without it.
		Assert.isTrue(listFieldAdapters.contains(adapterField));
		// If you have one, no place to be moved anywhere so unordered positioning.
		if(listFieldAdapters.size() == 1){
			return 0;
		}
		List<RdAdapterAbstractField> listWithout = new ArrayList<RdAdapterAbstractField>(listFieldAdapters.size() - 1);
		// Make a list of fields without the field to place.
		for(int i = 0; i < listFieldAdapters.size(); ++i){
			RdAdapterAbstractField af = listFieldAdapters.get(i);
			if(af != adapterField){
				listWithout.add(af);
			}
		}
		// Find the next position line or column that is right of this.
		RdAdapterAbstractField adapterFieldAfter = null;
		// Fields are assumed to be in report order, by row then by column. The first field below,
		// or on the same row to the right, marks the insertion point.
		for(int i = 0; i < listWithout.size(); ++i){
			RdAdapterAbstractField af = listWithout.get(i);
			Rectangle rectPrintedBounds = af.getPrintedBounds();
			// A field on a later row comes after the moving field.
			if(iRow < rectPrintedBounds.y){
				adapterFieldAfter = af;
				break;
			}
			// On the same row, a field further right comes after the moving field.
			if((iRow == rectPrintedBounds.y) && (iColumn < rectPrintedBounds.x)){
				adapterFieldAfter = af;
				break;
			}
		}
		if(adapterFieldAfter != null){
			return listWithout.indexOf(adapterFieldAfter);
		}
		// If nothing after, end of list before anything else.
		return listWithout.size();
	}
	protected PrtfRecord getRecord(RdAdapterAbstractField adapterField)
	{
		IPositionableField field = (IPositionableField) adapterField.getModel();
		PrtfRecord record = (PrtfRecord) field.getRecord();
		// A field not yet attached to a record reaches its record through the parent record
		// adapter instead.
		if(record == null){
			RdAdapterRecord adapterRecord = (RdAdapterRecord) adapterField.getParentAdapter();
			if(adapterRecord != null){
				record = (PrtfRecord) adapterRecord.getModel();
			}
		}
		return record;
	}
	/**
	 * Initialize the processing of a field operation. This fetches the
	 * indicator set used to select the conditioned keywords of interest.
	 */
	protected void initialize()
	{
		// The indicator set is cleared first, so a set from an earlier operation is never reused.
		_bsIndicatorSet = null;
		RdAdapterRecord adapterRecord = (RdAdapterRecord) _adapterField.getParentAdapter();
		Report report = (Report) adapterRecord.getParentAdapter();
		ReportManager reportManager = (ReportManager) adapterRecord.getAssemblyManager();
		if(reportManager.isUserAssembly(report)){
			RecordSequences sequences = reportManager.getRecordSequences();
			RecordSequencesSequence sequence = sequences.getSequence(report.getName());
			if( sequence != null){
				List<?> listRecordAdapters = report.getChildren();
				// The record's position among the report's children is used as the index of the
				// record write in the sequence. Both are assumed to be in the same order.
				int iIndex = listRecordAdapters.indexOf(adapterRecord);
				RecordSequencesRecordWrite recordWrite = sequence.getRecordWrite(iIndex);
				_bsIndicatorSet = recordWrite.getIndicatorBitSet(sequences);
			}
		}
		// With no user sequence, an empty indicator set is used. Keywords conditioned on
		// indicators then resolve as if every indicator is off.
		if( _bsIndicatorSet == null){
			_bsIndicatorSet = new BitSet(99);
		}
	}
	/**
	 * Move a field down with a change in line information.
	 * The types of changes in line are:
	 * - Move the field down but there is a SPACEB keyword.
	 * - Move the field down but there is a SKIPB keyword.
	 * - Move the field down but there is a SPACEA or SKIPA keyword on the previous field,
	 *   or a SPACEB or SKIPB keyword on the record if there is no previous field.
	 * - Otherwise add a SPACEB keyword to the field.
	 * 
	 * @param field The positionable field to move.
	 * @param iDeltaY The number of lines to move the field.
	 * @return True if any change occurred.
	 */
	protected boolean moveFieldDown (IPositionableField field, int iDeltaY)
	{
		// This method only handles downward moves. Upward moves go through moveFieldUp with a
		// negative delta.
		Assert.isTrue(iDeltaY > 0);
		int iSpaceB = 0;
		Keyword keywordSpaceB = ReportLayout.getConditionQualifiedKeyword(field.getKeywordContainer(), KeywordId.SPACEB_LITERAL, _bsIndicatorSet);
		Integer intSpaceB = ReportLayout.getKeywordIntegerValue(keywordSpaceB);
		if( intSpaceB != null){
			iSpaceB = intSpaceB.intValue();
		}
		// An existing SPACEB on the field is grown by the move. This check comes first, so SKIPB
		// and the previous field's keywords are left alone when SPACEB is present.
		if(iSpaceB > 0){
			KeywordUtil.setParmIntegerValue(keywordSpaceB, iSpaceB + iDeltaY);
			return true;
		}
		int iSkipB = 0;
		Keyword keywordSkipB = ReportLayout.getConditionQualifiedKeyword(field.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
		Integer intSkipB = ReportLayout.getKeywordIntegerValue(keywordSkipB);
		if( intSkipB != null){
			iSkipB = intSkipB.intValue();
		}
		if(iSkipB > 0){
			// Move the skip position down when moving the field down.
			Report report = (Report) _adapterField.getParentAdapter().getParentAdapter();
			int iLinesPerPage = report.getLinesPerPage();
			Rectangle rectPrintedBounds = _adapterField.getPrintedBounds();
			// SKIPB names a line on the page, so the new printed line is reduced modulo the page
			// length. Example with 66 lines: printed line 64 moved down by 4 skips to line 2.
			int iNewSkipB = (rectPrintedBounds.y + iDeltaY) % iLinesPerPage;
			setKeywordIntegerParameterValue(field, keywordSkipB, iNewSkipB);
			return true;
		}
		// Neither the field's SPACEB nor its SKIPB was present, so the line gap is looked for on
		// the previous field or on the record.
		PrtfRecord record = (PrtfRecord) field.getRecord();
		IPositionableField fieldPrevious = record.getPreviousField(field);
		if(fieldPrevious != null){
			int iSpaceA = 0;
			Keyword keywordSpaceA = ReportLayout.getConditionQualifiedKeyword(fieldPrevious.getKeywordContainer(), KeywordId.SPACEA_LITERAL, _bsIndicatorSet);
			Integer intSpaceA = ReportLayout.getKeywordIntegerValue(keywordSpaceA);
			if(intSpaceA != null){
				iSpaceA = intSpaceA.intValue();
			}
			// iDeltaY is already asserted to be positive, so only the SPACEA test decides this
			// branch.
			if((iDeltaY > 0) && (iSpaceA > 0)){
				iSpaceA += iDeltaY;
				KeywordUtil.setParmIntegerValue(keywordSpaceA, iSpaceA);
				return true;
			}
			int iSkipA = 0;
			Keyword keywordSkipA = ReportLayout.getConditionQualifiedKeyword(fieldPrevious.getKeywordContainer(), KeywordId.SKIPA_LITERAL, _bsIndicatorSet);
			Integer intSkipA = ReportLayout.getKeywordIntegerValue(keywordSkipA);
			if(intSkipA != null){
				iSkipA = intSkipA.intValue();
			}
			if(iSkipA > 0){
				// Move the skip position to the lines from the top of the page.
				Report report = (Report) _adapterField.getParentAdapter().getParentAdapter();
				int iLinesPerPage = report.getLinesPerPage();
				Rectangle rectPrintedBounds = _adapterField.getPrintedBounds();
				int iNewSkipA = (rectPrintedBounds.y + iDeltaY) % iLinesPerPage;
				setKeywordIntegerParameterValue(fieldPrevious, keywordSkipA, iNewSkipA);
				return true;
			}
		} else {
			// No field before so record comes into play
			int iRecordSpaceB = 0;
			Keyword keywordRecordSpaceB = ReportLayout.getConditionQualifiedKeyword(record.getKeywordContainer(), KeywordId.SPACEB_LITERAL, _bsIndicatorSet);
			Integer intRecordSpaceB = ReportLayout.getKeywordIntegerValue(keywordRecordSpaceB);
			if( intRecordSpaceB != null){
				iRecordSpaceB = intRecordSpaceB.intValue();
			}
			if(iRecordSpaceB > 0){
				iRecordSpaceB += iDeltaY;
				KeywordUtil.setParmIntegerValue(keywordRecordSpaceB, iRecordSpaceB);
				return true;
			}
			int iRecordSkipB = 0;
			Keyword keywordRecordSkipB = ReportLayout.getConditionQualifiedKeyword(record.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
			Integer intRecordSkipB = ReportLayout.getKeywordIntegerValue(keywordRecordSkipB);
			if( intRecordSkipB != null){
				iRecordSkipB = intRecordSkipB.intValue();
			}
			if(iRecordSkipB > 0){
				// Move the skip position with this field moved down one if there
				// is no previous field.
				Report report = (Report) _adapterField.getParentAdapter().getParentAdapter();
				int iLinesPerPage = report.getLinesPerPage();
				Rectangle rectPrintedBounds = _adapterField.getPrintedBounds();
				int iNewRecordSkipB = (rectPrintedBounds.y + iDeltaY) % iLinesPerPage;
				setKeywordIntegerParameterValue(record, keywordRecordSkipB, iNewRecordSkipB);
				return true;
			}
		}
		// If it can be positioned, it can be moved down.
		KeywordUtil.addKeyword(field, KeywordId.SPACEB_LITERAL, new String[]{Integer.toString(iDeltaY)}, DdsType.PRTF_LITERAL);
		return true;
	}
	/**
	 * Move a field up by reducing the line keywords that place it.
	 * The SPACEB and SKIPB keywords of the field are reduced first. Any remainder
	 * is taken from the SPACEA and SKIPA keywords of the previous field, or, when
	 * there is no previous field, from the SPACEB and SKIPB keywords of the record.
	 * A keyword reduced to zero is removed.
	 *    
	 * @param field The positionable field to move.
	 * @param iDeltaY The number of lines to move the field (negative).
	 * @return True if any change occurred.
	 */
	protected boolean moveFieldUp(IPositionableField field, int iDeltaY)
	{
		int iSpaceB = 0;
		Keyword keywordSpaceB = ReportLayout.getConditionQualifiedKeyword(field.getKeywordContainer(), KeywordId.SPACEB_LITERAL, _bsIndicatorSet);
		Integer intSpaceB = ReportLayout.getKeywordIntegerValue(keywordSpaceB);
		if( intSpaceB != null){
			iSpaceB = intSpaceB.intValue();
		}
		int iSkipB = 0;
		Keyword keywordSkipB = ReportLayout.getConditionQualifiedKeyword(field.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
		Integer intSkipB = ReportLayout.getKeywordIntegerValue(keywordSkipB);
		if( intSkipB != null){
			iSkipB = intSkipB.intValue();
		}
		PrtfRecord record = (PrtfRecord) field.getRecord();
		IPositionableField fieldPrevious = record.getPreviousField(field);
		Keyword keywordPreviousSkipA = null;
		Keyword keywordPreviousSpaceA = null;
		Keyword keywordRecordSkipB = null;
		Keyword keywordRecordSpaceB = null;
		int iPreviousSpaceA = 0;
		int iPreviousSkipA = 0;
		int iRecordSpaceB = 0;
		int iRecordSkipB = 0;
		if(fieldPrevious != null){
			keywordPreviousSpaceA = ReportLayout.getConditionQualifiedKeyword(fieldPrevious.getKeywordContainer(), KeywordId.SPACEA_LITERAL, _bsIndicatorSet);
			Integer intSpaceA = ReportLayout.getKeywordIntegerValue(keywordPreviousSpaceA);
			if( intSpaceA != null){
				iPreviousSpaceA = intSpaceA.intValue();
			}
			keywordPreviousSkipA = ReportLayout.getConditionQualifiedKeyword(fieldPrevious.getKeywordContainer(), KeywordId.SKIPA_LITERAL, _bsIndicatorSet);
			Integer intSkipA = ReportLayout.getKeywordIntegerValue(keywordPreviousSkipA);
			if( intSkipA != null){
				iPreviousSkipA = intSkipA.intValue();
			}
		} else {
			keywordRecordSpaceB = ReportLayout.getConditionQualifiedKeyword(record.getKeywordContainer(), KeywordId.SPACEB_LITERAL, _bsIndicatorSet);
			Integer intRecordSpaceB = ReportLayout.getKeywordIntegerValue(keywordRecordSpaceB);
			if( intRecordSpaceB != null){
				iRecordSpaceB = intRecordSpaceB.intValue();
			}
			keywordRecordSkipB = ReportLayout.getConditionQualifiedKeyword(record.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
			Integer intRecordSkipB = ReportLayout.getKeywordIntegerValue(keywordRecordSkipB);
			if( intRecordSkipB != null){
				iRecordSkipB = intRecordSkipB.intValue();
			}
		}
		// Compute the new data for the move up.
		int iNewSpaceB = iSpaceB;
		int iNewSkipB = iSkipB;
		int iNewPreviousSpaceA = iPreviousSpaceA;
		int iNewPreviousSkipA = iPreviousSkipA;
		int iNewRecordSpaceB = iRecordSpaceB;
		int iNewRecordSkipB = iRecordSkipB;
		// Each keyword absorbs as much of the move as it can; the remainder
		// is passed on to the next keyword.
		iNewSpaceB = Math.max(iSpaceB + iDeltaY, 0);
		int iAmountCoveredBySpaceB = iSpaceB - iNewSpaceB;
		// Deplete the skips and spaces that may be associated with the field.
		iDeltaY += iAmountCoveredBySpaceB;
		// This stays zero when the field's SPACEB covered the whole move, so no later keyword is
		// touched.
		int iDeltaY2 = 0;
		if(iDeltaY < 0){
			iNewSkipB = Math.max(iSkipB + iDeltaY, 0);
			int iAmountCoveredBySkipB = iSkipB - iNewSkipB;
			iDeltaY2 = iDeltaY + iAmountCoveredBySkipB;
		}
		// Deplete the skips and spaces that may be in the previous field keywords.
		if( (iDeltaY2 < 0) && (fieldPrevious != null)){
			iNewPreviousSpaceA = Math.max(iPreviousSpaceA + iDeltaY2, 0);
			int iAmountCoveredByPreviousSpaceA = iPreviousSpaceA - iNewPreviousSpaceA;
			int iDeltaY3 = iDeltaY2 + iAmountCoveredByPreviousSpaceA;
			if(iDeltaY3 < 0){
				iNewPreviousSkipA = Math.max(iPreviousSkipA + iDeltaY3, 0);
			}
		} else {
			// Deplete the skips and spaces that are between the page line and the
			// record content area.
			if(iDeltaY2 < 0){
				iNewRecordSpaceB = Math.max(iRecordSpaceB + iDeltaY2, 0);
				int iAmountCoveredByRecordSpaceB = iRecordSpaceB - iNewRecordSpaceB;
				int iDeltaY3 = iDeltaY2 + iAmountCoveredByRecordSpaceB;
				// Compute the new value for the RECORD skip
				if(iDeltaY3 < 0){
					RdAdapterRecord adapterRecord = (RdAdapterRecord) _adapterField.getParentAdapter();
					Report report = (Report) _adapterField.getParentAdapter().getParentAdapter();
					int iLinesPerPage = report.getLinesPerPage();
					Area area = adapterRecord.getContentArea();
					// The record start is reduced to a line within its page, because SKIPB values
					// are page lines.
					int iRecordStartRow = area.iStartRow % iLinesPerPage;
					// Compute the number of lines to skip and move up the difference.
					int iNumberOfLinesSkipped = iRecordSkipB - iRecordStartRow;
					if(iNumberOfLinesSkipped <= 0){
						iNumberOfLinesSkipped += iLinesPerPage;
					}
					iNumberOfLinesSkipped = iNumberOfLinesSkipped + iDeltaY3;
					// The new skip target is the record start plus the reduced skip distance,
					// given as a line number.
					iNewRecordSkipB = iRecordStartRow + iNumberOfLinesSkipped;
					// A skip to the record's own start line is no skip.
					if(iNewRecordSkipB == iRecordStartRow){
						iNewRecordSkipB = 0;
					}
				}
			}
		}
		boolean bChanged = false;		
		// Only changed values are written, and only for keywords that exist. A computed value of
		// zero removes the keyword, so moveFieldUp never adds a keyword.
		if( (keywordSpaceB != null) && 
			(iNewSpaceB != iSpaceB))	
			{
			setKeywordIntegerParameterValue(field, keywordSpaceB, iNewSpaceB);	
			bChanged = true;	
			}
		if( (keywordSkipB != null) && 
			(iNewSkipB != iSkipB))
			{
			setKeywordIntegerParameterValue(field, keywordSkipB, iNewSkipB);
			bChanged = true;
			}
		if( (keywordPreviousSpaceA != null) && 
			(iNewPreviousSpaceA != iPreviousSpaceA))
			{
			setKeywordIntegerParameterValue(fieldPrevious, keywordPreviousSpaceA, iNewPreviousSpaceA);	
			bChanged = true;
			}
		if( (keywordPreviousSkipA != null) && 
			(iNewPreviousSkipA != iPreviousSkipA))	
			{
			setKeywordIntegerParameterValue(fieldPrevious, keywordPreviousSkipA, iNewPreviousSkipA);
			bChanged = true;
			}
		if( (keywordRecordSpaceB != null) && 
			(iNewRecordSpaceB != iRecordSpaceB))	
			{
			setKeywordIntegerParameterValue(record, keywordRecordSpaceB, iNewRecordSpaceB);
			bChanged = true;
			} 
		if( (keywordRecordSkipB != null) &&
			(iNewRecordSkipB != iRecordSkipB))
			{
			setKeywordIntegerParameterValue(record, keywordRecordSkipB, iNewRecordSkipB);
			bChanged = true;
			}
		return bChanged;
	}
	/**
	 * Position an existing positionable field to the new location on the page.  This function
	 * positions a field at the location relative to other fields according to the physical ordering
	 * of the field in DDS and the relative format of the DDS fields in the printed report.
	 * <li> A new row can be inserted between existing rows. This may require inserting a
	 * SPACEB or SKIPB.
	 * <li> A new column can be inserted between existing columns. This may require assigning
	 * a relative column instead of a fixed preferred column.
	 *
	 * @param iColumn The location's column.
	 * @param iRow The location's row.
	 */
	protected void positionRelativeExisting(int iColumn, int iRow)
	{
		Rectangle rectField = _adapterField.getPrintedBounds();
		// Position the column if the row didn't change.
		if(rectField.y == iRow){
			positionToColumn(iColumn);
			return;
		}
		RdAdapterRecord adapterRecord = (RdAdapterRecord) _adapterField.getParentAdapter();
		List<RdAdapterAbstractField> listFieldAdapters = adapterRecord.getOrderedFieldAdapters();
		int iIndexCurrent = listFieldAdapters.indexOf(_adapterField);
		int iIndexNew = getNewIndex(listFieldAdapters, _adapterField, iColumn, iRow);
		// No change in order so adjust the column and row in place.
		if(iIndexNew == iIndexCurrent){
			FieldPosition position = getFieldPosition();
			if(position.isRelativeColumn()){
				Rectangle rectPrintedBounds = _adapterField.getPrintedBounds();
				int iRelativeColumn = position.getRelativeColumn();
				// A relative column is moved by the same amount as the printed column. Example:
				// relative +3 with printed column 20 moved to 25 becomes +8.
				iRelativeColumn += iColumn - rectPrintedBounds.x;
				positionToColumnRelative(position, iRelativeColumn, iColumn);
			} else {
				position.setCol(iColumn);
			}
			positionToRowRelativeExisting(_adapterField, iRow);
		} else {
			// The field's skip and space keywords are removed and the field is
			// repositioned as if it were new.
			removeField();
			positionRelativeNew(iColumn, iRow);
		}
	}
	/**
	 * Reposition an existing field but change it to relative positioning so it
	 * can be moved in the column.
	 *
	 * @param iColumn The column to position to.
	 * @param iRow The row to position to.
	 */
	protected void positionRelativeNew(int iColumn, int iRow)
	{
		IPositionableField field = (IPositionableField) _adapterField.getModel();
		PrtfFieldPosition position = DevFactory.eINSTANCE.createPrtfFieldPosition();
		// Only the column is set now. The row comes from the line keywords chosen below.
		position.setCol(iColumn);
		// Will be positioned to the correct row once in the correct field place.
		field.setPosition(position);
		RdAdapterRecord adapterRecord = (RdAdapterRecord) _adapterField.getParentAdapter();
		List<RdAdapterAbstractField> listFieldAdapters = adapterRecord.getOrderedFieldAdapters();
		RdAdapterAbstractField adapterFieldAfter = null;
		RdAdapterAbstractField adapterFieldBefore = null;
		// Find the first field after the column/row position but in the same row.
		for(int i = 0; i < listFieldAdapters.size(); ++i){
			RdAdapterAbstractField adapterFieldExisting = listFieldAdapters.get(i);
			if(adapterFieldExisting != _adapterField){
				Rectangle rectPrintedBounds = adapterFieldExisting.getPrintedBounds();
				if(rectPrintedBounds.y == iRow){
					if(iColumn < rectPrintedBounds.x){
						adapterFieldAfter = adapterFieldExisting;
						break;
					}
					adapterFieldBefore = adapterFieldExisting;
				}
			}
		}
		// Insert the field before that field.
		if(adapterFieldAfter != null){
			// Field adapter is in the field list.
			PrtfRecord record = (PrtfRecord) field.getRecord();
			EList<Field> listFields = record.getFields();
			// The field is removed before the index is looked up, so the index of the following
			// field is not shifted by the field's old place.
			listFields.remove(field);
			int iIndexAfter = listFields.indexOf(adapterFieldAfter.getModel());
			listFields.add(iIndexAfter, field);
			// Move the field in the list of adapters too.
			listFieldAdapters.remove(_adapterField);
			int iIndexAdapterAfter = listFieldAdapters.indexOf(adapterFieldAfter);
			listFieldAdapters.add(iIndexAdapterAfter, _adapterField);
			// The line keywords before the row now belong to the inserted field.
			IPositionableField fieldAfter = (IPositionableField) adapterFieldAfter.getModel();
			// The following field was first on its row. Its leading SKIPB and SPACEB move to the
			// new first field, so the row stays on the same line.
			transferKeywords(fieldAfter, field, new KeywordId[]{KeywordId.SKIPB_LITERAL, KeywordId.SPACEB_LITERAL});
		} else {
			// Insert the field after the field before it on the same row.
			if(adapterFieldBefore != null){
				PrtfRecord record = (PrtfRecord) field.getRecord();
				EList<Field> listFields = record.getFields();
				listFields.remove(field);
				int iIndexBefore = listFields.indexOf(adapterFieldBefore.getModel());
				listFields.add(iIndexBefore + 1, field);
				// Move the field in the list of adapters too.
				listFieldAdapters.remove(_adapterField);
				int iIndexAdapterBefore = listFieldAdapters.indexOf(adapterFieldBefore);
				listFieldAdapters.add(iIndexAdapterBefore + 1, _adapterField);
				// The line keywords after the row now belong to the inserted field.
				IPositionableField fieldBefore = (IPositionableField) adapterFieldBefore.getModel();
				// The field before was last on its row. Its trailing SKIPA and SPACEA move to the
				// new last field, so the next row stays in place.
				transferKeywords(fieldBefore, field, new KeywordId[]{KeywordId.SKIPA_LITERAL, KeywordId.SPACEA_LITERAL});
			} else {
				// No other field on that row, so position the field by row
				// relative to the surrounding fields or the record.
				positionToRowRelativeNew(_adapterField, iRow);
			}
		}
	}
	/**
	 * Move the field to a new column on its current row. In a relative record the
	 * field may be reordered among the fields on the row, carrying the line
	 * keywords of the row with it.
	 *
	 * @param iColumn The physical column to position the field at.
	 */
	protected void positionToColumn(int iColumn)
	{
		initialize();
		Rectangle rectPrintedBounds = _adapterField.getPrintedBounds();
		// If the column didn't change, leave the field alone.
		if(rectPrintedBounds.x == iColumn){
			return;
		}
		IPositionableField field = (IPositionableField) _adapterField.getModel();
		FieldPosition position = getFieldPosition();
		PrtfRecord record = (PrtfRecord) field.getRecord();
		RdAdapterRecord adapterRecord = (RdAdapterRecord) _adapterField.getParent();
		if(adapterRecord.isRelativeRecord()){
			List<RdAdapterAbstractField> listFieldAdapters = adapterRecord.getOrderedFieldAdapters();
			int iRow = _adapterField.getPrintedBounds().y;
			List<RdAdapterAbstractField> listFieldAdaptersInRow = new ArrayList<RdAdapterAbstractField>();
			// Select the subset of fields on the same row. Sort is by row then by column.
			for(int i = 0; i < listFieldAdapters.size(); ++i){
				RdAdapterAbstractField adapterFieldExisting = listFieldAdapters.get(i);
				rectPrintedBounds = adapterFieldExisting.getPrintedBounds();
				if(rectPrintedBounds.y == iRow){
					listFieldAdaptersInRow.add(adapterFieldExisting);
				}
			}
			RdAdapterAbstractField adapterFieldAfter = null;
			RdAdapterAbstractField adapterFieldBefore = null;
			// Find the first field after the column position.
			for(int i = 0; i < listFieldAdaptersInRow.size(); ++i){
				RdAdapterAbstractField adapterFieldExisting = listFieldAdaptersInRow.get(i);
				if(adapterFieldExisting != _adapterField){
					rectPrintedBounds = adapterFieldExisting.getPrintedBounds();
					if(iColumn < rectPrintedBounds.x){
						adapterFieldAfter = adapterFieldExisting;
						break;
					}
					adapterFieldBefore = adapterFieldExisting;
				}
			}
			// Case: The field is already positioned immediately before the field after. The
			//       column is no where to the left or right of any other field. No column keywords
			//       are necessary.
			if(adapterFieldAfter != null){
				int iIndexFieldAfter = listFieldAdaptersInRow.indexOf(adapterFieldAfter);
				int iIndexFieldMoving = listFieldAdaptersInRow.indexOf(_adapterField);
				// The field keeps the same neighbours on the row, so only the column changes and
				// the field order and keywords stay as they are.
				if(iIndexFieldAfter == iIndexFieldMoving + 1){
					if(position == null){
						// Put in the position.
						field.setPosition( DevFactory.eINSTANCE.createPrtfFieldPosition());
					} else if(position.isRelativeColumn()){
						rectPrintedBounds = _adapterField.getPrintedBounds();
						int iRelativeColumn = position.getRelativeColumn();
						iRelativeColumn += iColumn - rectPrintedBounds.x;
						positionToColumnRelative(position, iRelativeColumn, iColumn);
					} else {
						position.setCol(iColumn);
					}
					return;
				}
			} else if(adapterFieldBefore != null){
				int iIndexFieldBefore = listFieldAdaptersInRow.indexOf(adapterFieldBefore);
				int iIndexFieldMoving = listFieldAdaptersInRow.indexOf(_adapterField);
				if(iIndexFieldBefore == iIndexFieldMoving -1){
					if(position == null){
						field.setPosition(DevFactory.eINSTANCE.createPrtfFieldPosition());
					} else if(position.isRelativeColumn()){
						rectPrintedBounds = _adapterField.getPrintedBounds();
						int iRelativeColumn = position.getRelativeColumn();
						iRelativeColumn += iColumn - rectPrintedBounds.x;
						positionToColumnRelative(position, iRelativeColumn, iColumn);
					} else {
						position.setCol(iColumn);
					}
					return;
				}
			}
			// The field changes its order on the row. Move it in the field lists and
			// transfer the line keywords of the row as needed.
			if(adapterFieldAfter != null){
				// Field adapter is in the field list.
				EList<Field> listFields = record.getFields();
				listFields.remove(field);
				IPositionableField fieldAfter = (IPositionableField) adapterFieldAfter.getModel();
				int iIndexAfter = listFields.indexOf( fieldAfter);
				listFields.add(iIndexAfter, field);
				// Move the field in the list of adapters too.
				listFieldAdapters.remove(_adapterField);
				int iIndexAdapterAfter = listFieldAdapters.indexOf(adapterFieldAfter);
				listFieldAdapters.add(iIndexAdapterAfter, _adapterField);
				// The field becomes the first on the row, so it takes over the row's leading keywords.
				int iIndex = listFieldAdaptersInRow.indexOf(adapterFieldAfter);
				// The field after was first on the row, so the row's leading keywords move to the
				// field that now leads the row.
				if(iIndex == 0){
					transferKeywords(fieldAfter, field, new KeywordId[]{KeywordId.SKIPB_LITERAL, KeywordId.SPACEB_LITERAL});
				}
				// Set the starting keyword if the first field is now out of sequence on the row.
				// Use the second field in the sequence.
				iIndex = listFieldAdaptersInRow.indexOf(_adapterField);
				// The moving field used to lead the row. Any leading keywords it still holds go to
				// the field that was second on the row.
				if(iIndex == 0){
					RdAdapterAbstractField adapterFieldFirst = listFieldAdaptersInRow.get(1);
					IPositionableField fieldFirst = (IPositionableField) adapterFieldFirst.getModel();
					transferKeywords(field, fieldFirst, new KeywordId[]{KeywordId.SKIPB_LITERAL, KeywordId.SPACEB_LITERAL});
				}
				iIndex = listFieldAdaptersInRow.indexOf(_adapterField);
				// The moving field used to end the row. Its trailing keywords go to the field that
				// was just before it.
				if(iIndex == (listFieldAdaptersInRow.size() - 1)){
					RdAdapterAbstractField adapterFieldLast = listFieldAdaptersInRow.get(listFieldAdaptersInRow.size() - 2);
					IPositionableField fieldLast = (IPositionableField) adapterFieldLast.getModel();
					transferKeywords(field, fieldLast, new KeywordId[]{KeywordId.SKIPA_LITERAL, KeywordId.SPACEA_LITERAL});
				}
			} else if(adapterFieldBefore != null){
				EList<Field> listFields = record.getFields();
				listFields.remove(field);
				IPositionableField fieldBefore = (IPositionableField) adapterFieldBefore.getModel();
				int iIndexBefore = listFields.indexOf(fieldBefore);
				listFields.add(iIndexBefore + 1, field);
				// Move the field in the list of adapters too.
				listFieldAdapters.remove(_adapterField);
				int iIndexAdapterBefore = listFieldAdapters.indexOf(adapterFieldBefore);
				listFieldAdapters.add(iIndexAdapterBefore + 1, _adapterField);
				// Set the ending keyword if the last field is now out of sequence on the row.
				iIndexBefore = listFieldAdaptersInRow.indexOf(adapterFieldBefore);
				// The field before was last on the row. Its trailing keywords go to the moving
				// field, which now follows it.
				if(iIndexBefore == (listFieldAdaptersInRow.size() - 1)){
					transferKeywords(fieldBefore, field, new KeywordId[]{KeywordId.SKIPA_LITERAL, KeywordId.SPACEA_LITERAL});
				}
				int iIndex = listFieldAdaptersInRow.indexOf(_adapterField);
				if(iIndex == 0){
					RdAdapterAbstractField adapterFieldFirst = listFieldAdaptersInRow.get(1);
					IPositionableField fieldFirst = (IPositionableField) adapterFieldFirst.getModel();
					transferKeywords(field, fieldFirst, new KeywordId[]{KeywordId.SKIPB_LITERAL, KeywordId.SPACEB_LITERAL});
				}
			}
			if(position == null){
				field.setPosition(DevFactory.eINSTANCE.createPrtfFieldPosition());
				return;
			} else if(position.isRelativeColumn()){
				if(adapterFieldBefore != null){
					rectPrintedBounds = adapterFieldBefore.getPrintedBounds();
					// After reordering, the relative column is measured from the end of the field
					// before. Example: field before at column 10 with width 5, target column 18,
					// gives relative 3.
					int iRelativeColumn = iColumn - (rectPrintedBounds.x + rectPrintedBounds.width);
					positionToColumnRelative(position, iRelativeColumn, iColumn);
				} else {
					rectPrintedBounds = _adapterField.getPrintedBounds();
					int iRelativeColumn = position.getRelativeColumn();
					iRelativeColumn += iColumn - rectPrintedBounds.x;
					positionToColumnRelative(position, iRelativeColumn, iColumn);
				}
			} else {
				position.setCol(iColumn);
			}
		} else {
			// Record is a fixed position record.
			if(position == null){
				field.move(_adapterField.getRow(), iColumn, Device.PRT_LITERAL, false);
			} else {
				position.setCol(iColumn);
			}
		}
	}
	/**
	 * Set a relative column on the position. If the relative column is not
	 * positive, the position is changed to the absolute column instead.
	 * @param position The field position to change.
	 * @param iRelativeColumn The desired relative column.
	 * @param iAbsoluteColumn Preferred column to use when conversion not possible.
	 */
	protected void positionToColumnRelative(FieldPosition position, int iRelativeColumn, int iAbsoluteColumn)
	{
		// A relative column must be positive, so zero or less falls back to an absolute column,
		// and the relative spec is cleared.
		if(iRelativeColumn <= 0){
			position.setSpecCol(""); //$NON-NLS-1$
			position.setCol(iAbsoluteColumn);
		} else {
			position.setRelativeColumn(iRelativeColumn);
		}
	}
	/**
	 * Position a positionable field to the new location on the page.
	 * <li> A field not yet printed is inserted, relatively or at a fixed line
	 * depending on its record.
	 * <li> A field with a fixed row is moved by the row and column difference.
	 * <li> A field with a relative row is repositioned relative to the other fields.
	 *
	 * @param iColumn The physical column to position the field at.
	 * @param iRow The physical row to position the field at.
	 */
	public void positionToLocation(int iColumn, int iRow)
	{
		initialize();
		Rectangle rectPrintedBounds = _adapterField.getPrintedBounds();
		// If the position didn't change, leave the field alone.
		if(	(rectPrintedBounds.x == iColumn) &&
			(rectPrintedBounds.y == iRow))
			{
			return;
			}
		IPositionableField field = (IPositionableField) _adapterField.getModel();
		// Field not yet printed, insert the field.
		if(rectPrintedBounds.height == 0){
			PrtfRecord record = getRecord(_adapterField);
			Assert.isNotNull(record);
			RdAdapterRecord adapterRecord = (RdAdapterRecord) _adapterField.getParent();
			// If the record is relative line, make the field relative too.
			if(adapterRecord.isRelativeRecord()){
				positionRelativeNew(iColumn, iRow);
			} else {
				FieldPosition position = getFieldPosition();
				// If the record is fixed line, make the field fixed line too.
				if(position == null){
					field.setPosition(iRow, iColumn, Device.PRT_LITERAL);
				} else {
					position.setRow(iRow);
				}
			}
		} else {
			// Existing field that is going to be repositioned.
			if(field.getFieldPosition().isRelativeRow()){
				positionRelativeExisting(iColumn, iRow);
			} else {
				int iPositionRow = getFieldPosition(field).getRow();
				int iDeltaY = iRow - rectPrintedBounds.y;
				// A row at or before the top of the page wraps around to the same page.
				if((iPositionRow + iDeltaY) <= 0){
					RdAdapterRecord adapterRecord = (RdAdapterRecord) _adapterField.getParent();
					Report report = (Report) adapterRecord.getParent();
					Dimension dimPageSize = report.getPageSize();
					iDeltaY = iDeltaY + dimPageSize.height;
				}
				// Fixed fields are moved by row and column deltas, not to absolute values.
				field.move(iColumn - rectPrintedBounds.x, iDeltaY, Device.PRT_LITERAL, false);
			}
		}
	}
	/**
	 * Get the field's own position.
	 * @return The field position as selected by the current indicator set.
	 */
	private FieldPosition getFieldPosition()
	{
		IPositionableField field = (IPositionableField) _adapterField.getModel();
		return getFieldPosition(field);
	}
	/**
	 * Get any field's position.
	 * @return The field position as selected by the current indicator set.
	 */
	private FieldPosition getFieldPosition(IPositionableField field)
	{
		IDeviceWriteContext writeContext;
		// With no indicator set, the field's first position is taken regardless of its
		// conditioning.
		if(_bsIndicatorSet != null){
			writeContext = new BitsetDeviceWriteContext(_bsIndicatorSet, Device.PRT_LITERAL);
		} else {
			// Without an indicator set, ignore the conditioning indicators.
			writeContext = new IgnoreIndicatorsWriteContext(Device.PRT_LITERAL);
		}
		return field.getFieldPosition(writeContext);
	}
	/**
	 * Move an existing relative field to a new row by adjusting its space and
	 * skip keywords, then move the next field the opposite way so that it keeps
	 * its line.
	 */
	protected void positionToRowRelativeExisting(RdAdapterAbstractField adapterField, int iRow)
	{
		Rectangle rectPrintedBounds = adapterField.getPrintedBounds();
		int iDeltaY = 0;
		if(rectPrintedBounds.y == iRow){
			return;
		}
		iDeltaY = iRow - rectPrintedBounds.y;
		IPositionableField field = (IPositionableField) adapterField.getModel();
		PrtfRecord record = (PrtfRecord) field.getRecord();
		// The next field from this one is affected too. Find the next one
		List<IPositionableField> fields = record.getFieldsOrderedByPosition();
		int iFieldIndex = fields.indexOf(field);
		IPositionableField fieldNext = null;
		// The next field in position order keeps its line only if it is moved the opposite way by
		// the same amount.
		if(iFieldIndex < (fields.size() - 1)){
			fieldNext = fields.get(iFieldIndex + 1);
		}
		if(iDeltaY > 0){
			moveFieldDown(field, iDeltaY);
			// Must move up the next field to maintain positioning next to this one.
			if(fieldNext != null){
				// A skip fixes the line of the next field, so it need not be moved.
				Keyword keywordSkipA = ReportLayout.getConditionQualifiedKeyword(field.getKeywordContainer(), KeywordId.SKIPA_LITERAL, _bsIndicatorSet);
				// A SKIPA on the moved field, or a SKIPB on the next field, fixes the next field's
				// line, so the next field is not shifted.
				if(keywordSkipA != null){
					return;
				}
				Keyword keywordSkipB = ReportLayout.getConditionQualifiedKeyword(fieldNext.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
				if(keywordSkipB != null){
					return;
				}
				moveFieldUp(fieldNext, -iDeltaY);
			}
		} else {
			moveFieldUp(field, iDeltaY);
			// Must move down the next field to maintain positioning next to this one.
			if(fieldNext != null){
				// A skip fixes the line of the next field, so it need not be moved.
				Keyword keywordSkipA = ReportLayout.getConditionQualifiedKeyword(field.getKeywordContainer(), KeywordId.SKIPA_LITERAL, _bsIndicatorSet);
				if(keywordSkipA != null){
					return;
				}
				Keyword keywordSkipB = ReportLayout.getConditionQualifiedKeyword(fieldNext.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
				if(keywordSkipB != null){
					return;
				}
				moveFieldDown(fieldNext, -iDeltaY);
			}
		}
	}
	/**
	 * Position a field by row among the other fields of its record.
	 * <li> Does nothing about positioning on the column.
	 * <li> A new row can be inserted between existing rows. This may require inserting a
	 * SPACEA, SPACEB, SKIPA or SKIPB.
	 *
	 * @param adapterFieldNew The field adapter to position.
	 * @param iRow The row to position the field at.
	 */
	protected void positionToRowRelativeNew(RdAdapterAbstractField adapterFieldNew, int iRow)
	{
		RdAdapterRecord adapterRecord = (RdAdapterRecord) adapterFieldNew.getParentAdapter();
		List<RdAdapterAbstractField> listFieldAdapters = adapterRecord.getOrderedFieldAdapters();
		RdAdapterAbstractField adapterFieldBefore = null;
		RdAdapterAbstractField adapterFieldAfter = null;
		// Find the first field on a row past the position row.
		for(int i = 0; i < listFieldAdapters.size(); ++i){
			RdAdapterAbstractField adapterField = listFieldAdapters.get(i);
			if(adapterField != adapterFieldNew){
				Rectangle rectPrintedBounds = adapterField.getPrintedBounds();
				// The first other field below the target row is the field to insert before. The
				// field before it is the last field on or above the row.
				if(rectPrintedBounds.y > iRow){
					adapterFieldAfter = adapterField;
					break;
				}
				adapterFieldBefore = adapterField;
			}
		}
		// Move the field in front of that one.
		IPositionableField fieldNew = (IPositionableField) adapterFieldNew.getModel();
		Record record = fieldNew.getRecord();
		EList<Field> listFields = record.getFields();
		if(adapterFieldAfter != null){
			// Field adapter is in the field list.
			listFields.remove(fieldNew);
			int iIndexAfter = listFields.indexOf(adapterFieldAfter.getModel());
			listFields.add(iIndexAfter, fieldNew);
			// Move the field in the list of adapters too.
			listFieldAdapters.remove(_adapterField);
			int iIndexAdapterAfter = listFieldAdapters.indexOf(adapterFieldAfter);
			listFieldAdapters.add(iIndexAdapterAfter, _adapterField);
			boolean bChanged = false;
			// When a field before exists, the record's keywords are not tried, because the else-if
			// is skipped.
			if(adapterFieldBefore != null){
				bChanged = tryAddingToPreviousFieldSkipSpaceA(adapterFieldNew, adapterFieldBefore, iRow);
			} else if(!bChanged){
				bChanged = tryAddingToRecordSkipSpaceB(adapterFieldNew, adapterRecord, iRow);
			}
			if(!bChanged && (adapterFieldAfter != null)){
				bChanged = tryAddingToNextFieldSkipSpaceB(adapterFieldNew, adapterFieldAfter, iRow);
			}
			if(!bChanged){
				Rectangle rectPrintedBounds = adapterFieldAfter.getPrintedBounds();
				// If no existing keyword can be split, a SPACEA on the new field sets the gap down
				// to the following field.
				int iSpaceA = rectPrintedBounds.y - iRow;
				KeywordUtil.addKeyword(fieldNew, KeywordId.SPACEA_LITERAL, new String[]{Integer.toString(iSpaceA)}, DdsType.PRTF_LITERAL);
			}
		} else if(adapterFieldBefore != null){
			int iIndexBefore = listFields.indexOf(adapterFieldBefore.getModel());
			int iIndexNew = listFields.indexOf(adapterFieldNew.getModel());
			// Only move fields that need to be moved.
			if( iIndexNew != (iIndexBefore + 1)){
				// Field adapter is in the field list.
				listFields.remove(fieldNew);
				iIndexBefore = listFields.indexOf(adapterFieldBefore.getModel());
				listFields.add(iIndexBefore + 1, fieldNew);
				// Move the field in the list of adapters too.
				listFieldAdapters.remove(_adapterField);
				int iIndexAdapterBefore = listFieldAdapters.indexOf(adapterFieldBefore);
				listFieldAdapters.add(iIndexAdapterBefore + 1, _adapterField);
			}
			boolean bChanged = tryAddingToPreviousFieldSkipSpaceA(adapterFieldNew, adapterFieldBefore, iRow);
			if(!bChanged){
				Rectangle rectPrintedBounds = adapterFieldBefore.getPrintedBounds();
				// The new field is the last one, so a SPACEB measures from the row of the field
				// before.
				int iSpaceB = iRow - rectPrintedBounds.y;
				KeywordUtil.addKeyword(fieldNew, KeywordId.SPACEB_LITERAL, new String[]{Integer.toString(iSpaceB)}, DdsType.PRTF_LITERAL);
			}
		} else {
			boolean bChanged = tryAddingToRecordSkipSpaceB(adapterFieldNew, adapterRecord, iRow);
			if(!bChanged){
				Area area = adapterRecord.getContentArea();
				int iSpaceB = iRow - area.iStartRow;
				// A field on the record's first content line needs no SPACEB, so zero or negative
				// values add nothing.
				if( iSpaceB >= 1){
					KeywordUtil.addKeyword(fieldNew, KeywordId.SPACEB_LITERAL, new String[]{Integer.toString(iSpaceB)}, DdsType.PRTF_LITERAL);
				}
			}
		}
	}
	/**
	 * Remove the line keywords and positions of this field and adjust the
	 * line keywords of the neighbouring fields so that they keep their lines.
	 */
	public void removeField()
	{
		RdAdapterRecord adapterRecord = (RdAdapterRecord) _adapterField.getParentAdapter();
		PrtfRecord record = (PrtfRecord) adapterRecord.getModel();
		IPositionableField field = (IPositionableField) _adapterField.getModel();
		KeywordUtil.removeKeyword(field, KeywordId.SKIPA_LITERAL);
		KeywordUtil.removeKeyword(field, KeywordId.SKIPB_LITERAL);
		KeywordUtil.removeKeyword(field, KeywordId.SPACEA_LITERAL);
		KeywordUtil.removeKeyword(field, KeywordId.SPACEB_LITERAL);
		IPosition position;
		// Every position is removed, including conditioned ones, so the field no longer has a
		// fixed location.
		while( (position = field.getPosition()) != null){
			field.removePosition(position);
		}		
		List<IPositionableField> listOrderedFields = record.getFieldsOrderedByPosition();
		int iIndex = listOrderedFields.indexOf(field);
		// Nothing behind the one being removed.
		if(iIndex == listOrderedFields.size() - 1){
			return;
		}
		// Get the list of adapters. Find the previous and next one.
		List<RdAdapterAbstractField> listFieldAdapters = adapterRecord.getOrderedFieldAdapters();
		RdAdapterAbstractField adapterFieldBefore = null;
		RdAdapterAbstractField adapterFieldAfter = null;
		Rectangle rectBefore = null;
		Rectangle rectAfter = null;
		// Find the index of the current field.
		iIndex = listFieldAdapters.indexOf(_adapterField);
		if(iIndex > 0){
			adapterFieldBefore = listFieldAdapters.get(iIndex - 1);
			rectBefore = adapterFieldBefore.getPrintedBounds();
		}
		if(iIndex < listFieldAdapters.size() - 1){
			adapterFieldAfter = listFieldAdapters.get(iIndex + 1);
			rectAfter = adapterFieldAfter.getPrintedBounds();
		}
		// The neighbours share a row, so their line keywords already place the row and are left as
		// they are.
		if( (rectBefore != null) &&
			(rectAfter != null) &&
			(rectBefore.y == rectAfter.y))
			{
			IPositionableField fieldAfter = (IPositionableField) adapterFieldAfter.getModel();
			FieldPosition position2 = getFieldPosition(fieldAfter);
			position2.isRelativeColumn();
			return;
		}
		if(adapterFieldBefore != null){
			IPositionableField fieldBefore = (IPositionableField) adapterFieldBefore.getModel();
			KeywordUtil.removeKeyword(fieldBefore, KeywordId.SKIPA_LITERAL);
			KeywordUtil.removeKeyword(fieldBefore, KeywordId.SPACEA_LITERAL);
		}
		if(adapterFieldAfter != null){
			IPositionableField fieldAfter = (IPositionableField) adapterFieldAfter.getModel();
			KeywordUtil.removeKeyword(fieldAfter, KeywordId.SKIPB_LITERAL);
			KeywordUtil.removeKeyword(fieldAfter, KeywordId.SPACEB_LITERAL);
		}
		if( (adapterFieldBefore != null) &&
			(adapterFieldAfter != null))
			{
			// Keep the next field on its line by spacing it from the previous field.
			int iSpaceB = rectAfter.y - rectBefore.y;
			IPositionableField fieldAfter = (IPositionableField) adapterFieldAfter.getModel();
			KeywordUtil.addKeyword(fieldAfter, KeywordId.SPACEB_LITERAL, new String[]{Integer.toString(iSpaceB)}, DdsType.PRTF_LITERAL);
		// Alignment of next field determined by record lines.
		} else if(	(adapterFieldBefore == null) &&
					(adapterFieldAfter != null))
					{
					int iRecordStartRow = adapterRecord.getContentArea().iStartRow;
					Keyword keyword = ReportLayout.getConditionQualifiedKeyword(record.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
					// Account for the record's skip when computing the start line.
					if(keyword != null){
						int iRecordSkipB = 0;
						Integer intRecordSkipB = ReportLayout.getKeywordIntegerValue(keyword);
						if(intRecordSkipB != null){
							iRecordSkipB = intRecordSkipB;
							Report report = (Report) adapterRecord.getParentAdapter();
							int iLinesPerPage = report.getLinesPerPage();
							// The record's SKIPB moves the start to that page line, so the
							// following field's SPACEB is measured from there.
							iRecordStartRow = advanceToLine(iRecordStartRow, iRecordSkipB, iLinesPerPage);
						}
					}
					keyword = ReportLayout.getConditionQualifiedKeyword(record.getKeywordContainer(), KeywordId.SPACEB_LITERAL, _bsIndicatorSet);
					Rectangle rectFieldAfter = adapterFieldAfter.getPrintedBounds();
					// Position to the line following the skip or record start.
					int iNewSpaceB = rectFieldAfter.y - iRecordStartRow;
					IPositionableField fieldAfter = (IPositionableField) adapterFieldAfter.getModel();
					if(keyword != null){
						// The record's own SPACEB keyword object is written with the field as the
						// statement. When the value is zero, removal goes through the field's
						// container.
						setKeywordIntegerParameterValue(fieldAfter, keyword, iNewSpaceB);
					} else {
						KeywordUtil.addKeyword(fieldAfter, KeywordId.SPACEB_LITERAL, new String[]{Integer.toString(iNewSpaceB)}, DdsType.PRTF_LITERAL);
					}
					}
	}
	/**
	 * Set the integer parameter on the keyword or remove it becuase it is zero.
	 * @param statement The DDS statement containing the keyword.
	 * @param keyword The keyword to put the integer parameter on. It must not be null.
	 * @param iValue The integer parameter value.
	 */
	protected void setKeywordIntegerParameterValue(DdsStatement statement, Keyword keyword, int iValue)
	{
		Assert.isNotNull(keyword);
		// Zero lines of space or skip means no keyword, so the keyword is removed instead of being
		// set to 0.
		if(iValue == 0){
			KeywordContainer container = statement.getKeywordContainer();
			container.removeKeyword(keyword);
		} else {
			KeywordUtil.setParmIntegerValue(keyword, iValue);
		}
	}
	/**
	 * Transfer all instances of the keywords with a list of IDs from one field 
	 * to another.
	 * @param fieldSource The field to move the line information from.
	 * @param fieldTarget The field to move the line information to.
	 * @param keywordIds Keywords to transfer.
	 */
	protected void transferKeywords(IPositionableField fieldSource, IPositionableField fieldTarget, KeywordId[] keywordIds)
	{
		KeywordContainer keywordContainerSource = fieldSource.getKeywordContainer();
		KeywordContainer keywordContainerTarget = fieldTarget.getKeywordContainer();
		for(int i = 0; i < keywordIds.length; ++i){
			Keyword[] keywords = KeywordUtil.findKeywords(fieldSource, keywordIds[i]);
			for(int j = 0; j < keywords.length; ++j){
				// The keyword is removed from the source before it is added to the target, so it
				// is never owned by both containers at once.
				keywordContainerSource.removeKeyword(keywords[j]);
				keywordContainerTarget.getKeywords().add(keywords[j]);
			}
		}
	}
	protected boolean tryAddingToNextFieldSkipSpaceB(RdAdapterAbstractField adapterFieldNew, RdAdapterAbstractField adapterFieldNext, int iRow)
	{
		IPositionableField fieldNext = (IPositionableField) adapterFieldNext.getModel();
		Report report = (Report) adapterFieldNew.getParentAdapter().getParentAdapter();
		int iNumberOfLinesPerPage = report.getLinesPerPage();
		int iY = adapterFieldNext.getPrintedBounds().y;
		Keyword keywordSpaceB = ReportLayout.getConditionQualifiedKeyword(fieldNext.getKeywordContainer(), KeywordId.SPACEB_LITERAL, _bsIndicatorSet);
		int iSpaceB = 0;
		LineRange rangeSpaceB = null;
		Integer intSpaceB = ReportLayout.getKeywordIntegerValue(keywordSpaceB);
		if(intSpaceB != null){
			iSpaceB = intSpaceB.intValue();
			// The spaced lines start above the next field.
			iY -= iSpaceB;
			rangeSpaceB = new LineRange(iY, iSpaceB);
		}
		Keyword keywordSkipB = ReportLayout.getConditionQualifiedKeyword(fieldNext.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
		Integer intSkipB = ReportLayout.getKeywordIntegerValue(keywordSkipB);
		int iSkipB = 0;
		if( intSkipB != null){
			iSkipB = intSkipB.intValue();
		}
		// Make it the first field so that the keyword gets moved to the new field.
		if( (rangeSpaceB != null) &&
			(iRow >= rangeSpaceB.getStartLine()) &&
			(iRow < (rangeSpaceB.getStartLine() + rangeSpaceB.getNumberOfLines())))
			{
			// This splits the range. The next field keeps the lines below the row, and the new
			// field gets the lines above it as its own SPACEB.
			int iValueNew = (rangeSpaceB.getStartLine() + iSpaceB) - iRow;
			int iValueLeftOver = iRow - rangeSpaceB.getStartLine();
			if(iValueNew == 0){
				KeywordContainer container = fieldNext.getKeywordContainer();
				container.removeKeyword(keywordSpaceB);
			} else if(iValueNew != iSpaceB){
				KeywordUtil.setParmIntegerValue(keywordSpaceB, iValueNew);
			}
			IPositionableField fieldNew = (IPositionableField) adapterFieldNew.getModel();
			if(keywordSkipB != null){
				transferKeywords(fieldNext, fieldNew, new KeywordId[]{keywordSkipB.getId()});
			}
			if( iValueLeftOver > 0){
				KeywordUtil.addKeyword(fieldNew, KeywordId.SPACEB_LITERAL, new String[]{Integer.toString(iValueLeftOver)}, DdsType.PRTF_LITERAL);
			}
			return true;
		} else if( intSkipB != null){
			KeywordContainer container = fieldNext.getKeywordContainer();
			container.removeKeyword(keywordSkipB);
			IPositionableField fieldNew = (IPositionableField) adapterFieldNew.getModel();
			// The skip moves to the new field, which skips to the row's page line. A SKIPA with
			// the old target is added so that the next field keeps its line.
			KeywordUtil.addKeyword(fieldNew, KeywordId.SKIPB_LITERAL, new String[]{Integer.toString(iRow % iNumberOfLinesPerPage)}, DdsType.PRTF_LITERAL);
			KeywordUtil.addKeyword(fieldNew, KeywordId.SKIPA_LITERAL, new String[]{Integer.toString(iSkipB)}, DdsType.PRTF_LITERAL);
			return true;
		}
		return false;
	}
	protected boolean tryAddingToPreviousFieldSkipSpaceA(RdAdapterAbstractField adapterFieldNew, RdAdapterAbstractField adapterFieldPrevious, int iRow)
	{
		IPositionableField fieldPrevious = (IPositionableField) adapterFieldPrevious.getModel();
		Report report = (Report) adapterFieldNew.getParentAdapter().getParentAdapter();
		int iNumberOfLinesPerPage = report.getLinesPerPage();
		int iY = adapterFieldPrevious.getPrintedBounds().y;
		Keyword keywordSkipA = ReportLayout.getConditionQualifiedKeyword(fieldPrevious.getKeywordContainer(), KeywordId.SKIPA_LITERAL, _bsIndicatorSet);
		int iSkipA = 0;
		LineRange rangeSkipA = null;
		Integer intSkipA = ReportLayout.getKeywordIntegerValue(keywordSkipA);
		if(intSkipA != null){
			int iSkipALine = iSkipA = intSkipA.intValue();
			// A SKIPA at or above the current page line moves to the next page, so its absolute
			// line is computed forward from the field.
			if( iSkipA <= iY % iNumberOfLinesPerPage){
				iSkipALine = advanceToLine(iY, iSkipA, iNumberOfLinesPerPage);
			}
			// The skip range runs from the previous field's line up to, but not including, the
			// skip target. SPACEA lines follow that target.
			rangeSkipA = new LineRange(iY, iSkipALine - iY);
			iY = iSkipALine;
		}
		Keyword keywordSpaceA = ReportLayout.getConditionQualifiedKeyword(fieldPrevious.getKeywordContainer(), KeywordId.SPACEA_LITERAL, _bsIndicatorSet);
		int iSpaceA = 0;
		LineRange rangeSpaceA = null;
		Integer intSpaceA = ReportLayout.getKeywordIntegerValue(keywordSpaceA);
		if( intSpaceA != null){
			iSpaceA = intSpaceA.intValue();
			rangeSpaceA = new LineRange(iY, iSpaceA);
		}
		// Make it the second field so that the keyword gets moved to the new field.
		if( (rangeSkipA != null) &&
			(iRow >= rangeSkipA.getStartLine()) &&
			(iRow < (rangeSkipA.getStartLine() + rangeSkipA.getNumberOfLines())))
			{
			// A row equal to the previous field's line needs no skip from it. Otherwise the
			// previous field now skips to the row's page line.
			if(iRow == adapterFieldPrevious.getPrintedBounds().y){
				KeywordContainer container = fieldPrevious.getKeywordContainer();
				container.removeKeyword(keywordSkipA);
			} else {
				KeywordUtil.setParmIntegerValue(keywordSkipA, iRow % iNumberOfLinesPerPage);
			}
			IPositionableField fieldNew = (IPositionableField) adapterFieldNew.getModel();
			KeywordUtil.addKeyword(fieldNew, KeywordId.SKIPA_LITERAL, new String[]{Integer.toString(iSkipA)}, DdsType.PRTF_LITERAL);
			if( rangeSpaceA != null){
				KeywordContainer container = fieldPrevious.getKeywordContainer();
				container.removeKeyword(keywordSpaceA);
				KeywordUtil.addKeyword(fieldNew, KeywordId.SPACEA_LITERAL, new String[]{Integer.toString(iSpaceA)}, DdsType.PRTF_LITERAL);
			}
			return true;
		// Split the spaced lines after the previous field.
		} else if(	(rangeSpaceA != null) &&
					(iRow >= rangeSpaceA.getStartLine()) &&
					(iRow < (rangeSpaceA.getStartLine() + rangeSpaceA.getNumberOfLines())))
					{
					// The previous field keeps the lines before the row. The new field gets the
					// rest as its own SPACEA. Example: SPACEA(4) starting at line 20 with row 22
					// splits into 2 and 2.
					int iValueNew = iRow - rangeSpaceA.getStartLine();
					int iValueLeftOver = (rangeSpaceA.getStartLine() + iSpaceA) - iRow;
					if(iValueNew == 0){
						KeywordContainer container = fieldPrevious.getKeywordContainer();
						container.removeKeyword(keywordSpaceA);
					} else {
						KeywordUtil.setParmIntegerValue(keywordSpaceA, iValueNew);
					}
					IPositionableField fieldNew = (IPositionableField) adapterFieldNew.getModel();
					KeywordUtil.addKeyword(fieldNew, KeywordId.SPACEA_LITERAL, new String[]{Integer.toString(iValueLeftOver)}, DdsType.PRTF_LITERAL);
					return true;
					}
		return false;
	}
	/**
	 * Try to add a new field to a record by positioning at the line below
	 * the most recent line or lines in the record declared by the lines
	 * incremented by any space records on those lines.
	 * @param adapterFieldNew The new field to find a resting place.
	 * @param adapterRecord The record to try positioning the field in.
	 * @param iRow The row to position the field at.
	 * @return true if the field was positioned.
	 */
	protected boolean tryAddingToRecordSkipSpaceB(RdAdapterAbstractField adapterFieldNew, RdAdapterRecord adapterRecord, int iRow)
	{
		PrtfRecord record = (PrtfRecord) adapterRecord.getModel();
		Report report = (Report) adapterRecord.getParentAdapter();
		int iNumberOfLinesPerPage = report.getLinesPerPage();
		int iY = adapterRecord.getContentArea().iStartRow;
		// Skip first on the new line before the field content
		Keyword keywordSkipB = ReportLayout.getConditionQualifiedKeyword(record.getKeywordContainer(), KeywordId.SKIPB_LITERAL, _bsIndicatorSet);
		int iSkipB = 0;
		LineRange rangeSkipB = null;
		Integer intSkipB = ReportLayout.getKeywordIntegerValue(keywordSkipB);
		if( intSkipB != null){
			// Go to the next line in the page.
			iSkipB = intSkipB.intValue();
			// A SKIPB at or above the record's start page line moves to the next page, so the
			// absolute line is computed forward from the start.
			if( iSkipB <= iY % iNumberOfLinesPerPage){
				iSkipB = advanceToLine(iY, iSkipB, iNumberOfLinesPerPage);
			}
			rangeSkipB = new LineRange(iY, iSkipB - iY);
			iY = iSkipB;
		}
		Keyword keywordSpaceB = ReportLayout.getConditionQualifiedKeyword(record.getKeywordContainer(), KeywordId.SPACEB_LITERAL, _bsIndicatorSet);
		int iSpaceB = 0;
		LineRange rangeSpaceB = null;
		Integer intSpaceB = ReportLayout.getKeywordIntegerValue(keywordSpaceB);
		if( intSpaceB != null){
			iSpaceB = intSpaceB.intValue();
			// The spaced lines start after the skip.
			rangeSpaceB = new LineRange(iY, iSpaceB);			
		}
		// Skip occurs at this row position.
		if( (rangeSkipB != null) &&
			(iRow >= rangeSkipB.getStartLine()) &&
			(iRow < (rangeSkipB.getStartLine() + rangeSkipB.getNumberOfLines())))
			{
			if(iRow == adapterRecord.getContentArea().iStartRow){
				KeywordContainer container = record.getKeywordContainer();
				container.removeKeyword(keywordSkipB);
			} else {
				// This writes the absolute row, while the other skip updates use a line within the
				// page.
				KeywordUtil.setParmIntegerValue(keywordSkipB, iRow);
			}
			IPositionableField fieldNew = (IPositionableField) adapterFieldNew.getModel();
			KeywordUtil.addKeyword(fieldNew, KeywordId.SKIPA_LITERAL, new String[]{Integer.toString(iSkipB)}, DdsType.PRTF_LITERAL);
			if( rangeSpaceB != null){
				KeywordContainer container = record.getKeywordContainer();
				container.removeKeyword(keywordSpaceB);
				KeywordUtil.addKeyword(fieldNew, KeywordId.SPACEA_LITERAL, new String[]{Integer.toString(iSpaceB)}, DdsType.PRTF_LITERAL);
			}
			return true;
		// Space occurs at this row position.
		} else if(	(rangeSpaceB != null) &&
					(iRow >= rangeSpaceB.getStartLine()) &&
					(iRow < (rangeSpaceB.getStartLine() + rangeSpaceB.getNumberOfLines())))
					{
					// Split the range: the record keeps the lines before the row.
					int iValueNew = iRow - rangeSpaceB.getStartLine();
					// The remaining lines are spaced after the new field.
					int iValueLeftOver = (rangeSpaceB.getStartLine() + iSpaceB) - iRow;
					if(iValueNew == 0){
						KeywordContainer container = record.getKeywordContainer();
						container.removeKeyword(keywordSpaceB);
					} else {
						KeywordUtil.setParmIntegerValue(keywordSpaceB, iValueNew);
					}
					// Only needed when there is more than one field in the record.
					if( (iValueLeftOver > 0) &&
						(record.getFields().size() > 1 ))
						{
						IPositionableField fieldNew = (IPositionableField) adapterFieldNew.getModel();
						KeywordUtil.addKeyword(fieldNew, KeywordId.SPACEA_LITERAL, new String[]{Integer.toString(iValueLeftOver)}, DdsType.PRTF_LITERAL);
						}
					return true;
					}
		return false;
	}
	protected BitSet _bsIndicatorSet;
	protected RdAdapterAbstractField _adapterField;
}

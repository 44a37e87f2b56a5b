package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.dev.BitsetDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.Area;
import com.ibm.etools.iseries.dds.tui.util.IndicatorUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Positions records and fields in a report.
 *
 */
public class ReportLayout
{
  public final static String copyright = "(c) Copyright Example Corp 2005, 2009."; //$NON-NLS-1$
  
  /**
   * Used to determine page size and number of lines to the alternate page.
   * Default is 132 x 66
   */
  protected Dimension _dimPageSize = new Dimension(132, 66);
  
  /**
   * Keeps the list of definitions of lines representing DDS keywords, being
   * either line groups, or line information preceding and following a report
   * page.
   */
  protected ArrayList<ReportLineGroup> _listLineGroups = null;;
  
  /**
   * The <code>Report</code> root being laid out.
   */
  protected Report _report = null;
  
  /**
   * The collection of record-write sequences for the DDS being laid out
   */
  protected RecordSequences _sequences = null;
  
  protected RecordSequencesSequence _sequence = null;
  
  /**
   * Ctor
   * @param report
   * @param sequences
   */
  public ReportLayout(Report report, RecordSequences sequences)
  {
    super();
    Assert.isNotNull(report);
    Assert.isNotNull( sequences);
    _report = report;
    _sequences = sequences;
  }
  
  protected int advanceToLine(int iY, int iPageLineToAdvanceTo)
  {
    // A target of 0 leaves the position unchanged.
    if (iPageLineToAdvanceTo == 0)
    {
      return iY;
    }
    // Splits the absolute line into page index and line within page. With a 66-line page, line 70
    // is page 1, line 4.
    int iPageNumber = iY / _dimPageSize.height;
    int iPageLineNumber = iY % _dimPageSize.height;
    // A target above the current line is on the next page, so with the current line at 4 a target
    // of 2 gives 2*66+2 = 134. A target equal to the current line stays put, since
    // advanceToLine(70, 4) returns 70.
    if (iPageLineToAdvanceTo < iPageLineNumber)
    {
      iPageNumber++;
    }
    // A target below the current line stays on the same page: advanceToLine(70, 10) gives 66+10 =
    // 76.
    return (iPageNumber * _dimPageSize.height) + iPageLineToAdvanceTo;
  }
  
  public static Keyword getConditionQualifiedKeyword(
    KeywordContainer keywordContainer,
    KeywordId keywordId,
    BitSet bsIndicatorSet)
  {
    List<Keyword> listKeywords = keywordContainer.getKeywords();
    // Returns the first keyword with this id whose indicator condition is active. Later keywords
    // with the same id are ignored even if their conditions are also active.
    for (Keyword keyword : listKeywords)
    {
      if (keyword.getId() != keywordId)
      {
        continue;
      }
      
      String strIndicators = IndicatorUtil.getIndicatorExpression(keyword);
      if (IndicatorUtil.isConditionActive(strIndicators, bsIndicatorSet))
      {
        return keyword;
      }
    }
    // Returns null when no keyword with this id is present or when none has an active condition.
    return null;
  }
  
  /**
   * @return the lineGroups
   */
  public List<ReportLineGroup> getLineGroups()
  {
    return _listLineGroups;
  }
  
  /**
   * Returns the integer value of the given keyword, if present, and null otherwise.
   * @param statement The container of the keyword to return the value of.
   * @param keywordId The id of the keyword whose integer parameter value is being sought.
   * @param bsIndicatorSet the BitSet of indicator settings applied to the given
   *  keywordId.  
   * @return the integer value of the given keyword, if present, and null otherwise.
   */
  public static Integer getKeywordIntegerValue(
    DdsStatement statement,
    KeywordId keywordId,
    BitSet bsIndicatorSet)
  {
    Keyword keyword =
      getConditionQualifiedKeyword(statement.getKeywordContainer(), keywordId, bsIndicatorSet);
    return getKeywordIntegerValue(keyword);
  }
  
  /**
   * Returns the numeric value of the given keyword or null if the
   * keyword does not have a numeric parameter value (e.g., PRTCTLCHAR) or
   * if the keyword is null
   * @param keyword the keyword to return the value of
   * @return the numeric value of the given keyword or null
   */
  public static Integer getKeywordIntegerValue(Keyword keyword)
  {
    // Extract the parameter, which may or may not have been specified
    if (keyword == null)
    {
      return null;
    }
    // Only the first parameter is read. A keyword without one gives null.
    KeywordParmComposite parmComposite = keyword.getParmAt(0);
    if (parmComposite == null)
    {
      return null;
    }
    String strParm = parmComposite.getDecoratedValue();
    try
    {
      // A value that does not parse as an integer gives null, so the caller treats the keyword as
      // if it were absent.
      return new Integer(strParm);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }
  
  protected void initialize()
  {
    _listLineGroups = new ArrayList<ReportLineGroup>();
    
    _dimPageSize = _report.getPageSize();
    // May be null when no sequence matches the report name. Records are then laid out with all
    // indicators off.
    _sequence = _sequences.getSequence(_report.getName());
  }
  
  /**
   * Lays out the <code>Report</code> passed in to the constructor, sizing the
   * report to a whole number of pages and assigning each record its content area.
   */
  public void layout()
  {
    initialize();
    
    _report.setRow(1);
    _report.setColumn(1);
    _report.setSize(_dimPageSize);

    List<?> listRecords = _report.getChildren();
    if (listRecords.size() == 0)
    {
      // With no records the report keeps the page width but gets zero height.
      _report.setSize(new Dimension(_dimPageSize.width, 0));
      return;
    }

    // Next position to place text at in the report
    Point ptXY = new Point(1, 1);
    
    for (int i = 0; i < listRecords.size(); i++)
    {
      RdAdapterRecord recordAdapter = (RdAdapterRecord)listRecords.get(i);
      RecordSequencesRecordWrite recordWrite = null;
      if (_sequence != null)
      {
        // The record write is looked up by the record's index in the children list. This relies on
        // the sequence order matching the child order.
        recordWrite = _sequence.getRecordWrite(i);
      }
      this.layoutRecord(recordAdapter, recordWrite, ptXY);
    }
    if (listRecords.size() > 0)
    {
      RdAdapterRecord recordAdapter = (RdAdapterRecord)listRecords.get(listRecords.size() - 1);
      Area area = recordAdapter.getContentArea();
      area.iEndCol = _dimPageSize.width;
      if (area.iEndRow % _dimPageSize.height > 0)
      {
        // Rounds the last record's end row up to a whole page when it is not already on a page
        // boundary. With a 66-line page, an end row of 70 becomes (70+66)/66*66 = 132.
        area.iEndRow = (area.iEndRow + _dimPageSize.height) / _dimPageSize.height * _dimPageSize.height;
      }
      ptXY.x = area.iEndCol;
      ptXY.y = area.iEndRow;
    }
    
    // Now we know how large to make the report
    int iNumberOfReportLines = ptXY.y;
    // Counts whole pages, rounding up, so the report height is always a multiple of the page
    // height. For example, 132 lines gives 2 pages.
    int iNumberOfReportPages = iNumberOfReportLines / _dimPageSize.height;
    if ((iNumberOfReportLines % _dimPageSize.height) > 0)
    {
      iNumberOfReportPages++;
    }
    iNumberOfReportLines = iNumberOfReportPages * _dimPageSize.height;
    Dimension dimReportSize = new Dimension(_dimPageSize.width, iNumberOfReportLines);    
    _report.setSize(dimReportSize);
    
    // Every record adapter is placed at 1,1 and sized to the whole report. Its own placement lies
    // only in the content area set by layoutRecord.
    for (int i = 0; i < listRecords.size(); i++)
    {
      RdAdapterRecord recordAdapter = (RdAdapterRecord)listRecords.get(i);
      recordAdapter.setColumn(1);
      recordAdapter.setRow(1);
      recordAdapter.setSize(dimReportSize);
    }
  }
  
  /**
   * Lay out the field represented by the model at the given index
   * in the given list of field adapters.  Upon return from this method, the
   * field adapter will have its printed bounds set, and the given ptXY parameter
   * will be updated.
   *  
   * @param listFieldAdapters a list of the field adapters to be laid out.
   * @param iFieldIndex the index into <code>listFieldAdapters</code> of the field adapter
   *  to lay out
   * @param bsIndicatorSet the set of indicators set in the record write
   * @param ptXY the coordinate where the field should be laid out.  Note that this point
   * is updated in place by the method with the x,y coordinate immediately following the laid out
   * field.
   * @param ptRecordStart the start point of the record, updated in place if the
   *  field starts before it on the same line
   */
  protected void layoutField(
    List<RdAdapterAbstractField> listFieldAdapters,
    int iFieldIndex,
    BitSet bsIndicatorSet,
    Point ptXY,
    Point ptRecordStart)
  {
    RdAdapterAbstractField adapterField = listFieldAdapters.get(iFieldIndex);
    IDeviceField field = (IDeviceField)adapterField.getModel();
    String strFieldName = ""; //$NON-NLS-1$
    if (field instanceof PrtfConstant)
    {
      strFieldName = ""; //$NON-NLS-1$
    }
    else if (field instanceof PrtfField)
    {
      strFieldName = ((PrtfField)field).getName();
    }
    
    // Before-keywords (SKIPB, then SPACEB) move the position before the field is placed.
    // After-keywords run only once the field's bounds are set.
    this.layoutFieldSkipB(field, strFieldName, bsIndicatorSet, ptXY);
    this.layoutFieldSpaceB(field, strFieldName, bsIndicatorSet, ptXY);
    
    // A field with no position for this indicator set gets no printed bounds. Its before- and
    // after-keywords still move the position.
    FieldPosition position = field.getFieldPosition(new BitsetDeviceWriteContext(bsIndicatorSet, Device.PRT_LITERAL));
    if (position != null)
    {
      int iFieldX = -1;
      if (position.isRelativeColumn())
      {
        // A relative column is measured from the right edge of the previous field's printed
        // bounds. This requires the previous field to have been laid out already. The first field
        // measures from column 1.
        int iDeltaX = position.getRelativeColumn();
        if (iFieldIndex > 0)
        {
          RdAdapterAbstractField fieldAdapterPrevious = listFieldAdapters.get(iFieldIndex - 1);
          Rectangle rectFieldPrevious = fieldAdapterPrevious.getPrintedBounds();
          iFieldX = rectFieldPrevious.x + rectFieldPrevious.width + iDeltaX;
        }
        else
        {
          iFieldX = 1 + iDeltaX;
        }
      }
      else
      {
        // Columns below 1 are clamped to 1.
        iFieldX = Math.max(position.getCol(), 1);
      }
      
      int iFieldY = -1;
      if (!position.isRelativeRow())
      {
        iFieldX = position.getCol();
        iFieldY = position.getRow();
        // An absolute row above the record's starting row cannot be on this page, so the field
        // moves to that line on a following page.
        if (iFieldY < ptRecordStart.y)
        {
          // Must advance to a higher page number
          iFieldY = this.advanceToLine(ptXY.y, iFieldY);
        }
      }
      else
      {
        iFieldY = ptXY.y;
      }

      // A field that starts left of the record start on the record's first line widens the
      // record's content area to the left.
      if (iFieldY == ptRecordStart.y &&
        iFieldX < ptRecordStart.x)
      {
        ptRecordStart.x = iFieldX;
      }
      ptXY.y = iFieldY;
      
      int iFieldWidth = 0;
      if (field instanceof PrtfConstant)
      {
        iFieldWidth = ((PrtfConstant)field).getDisplayLength();
      }
      else if (field instanceof PrtfField)
      {
        // A named field is given at least one column of width so it always occupies space.
        iFieldWidth = Math.max(1, ((PrtfField)field).getDisplayLength());
      }
      // The next position uses the full width, even when the printed bounds are truncated below.
      ptXY.x = iFieldX + iFieldWidth;

      // If the field would render past the width of the page, truncate it.
      if (iFieldX + iFieldWidth > _dimPageSize.width)
      {
        // Clips to the page's last column. At x 130 with width 10 on a 132-column page, the bounds
        // get width 3. The max keeps the width from going negative.
        iFieldWidth = Math.max(0, _dimPageSize.width - iFieldX + 1);
      }
      Rectangle rectField = new Rectangle(iFieldX, iFieldY, iFieldWidth, 1);
      adapterField.setPrintedBounds(rectField);
    }
    
    this.layoutFieldSkipA(field, strFieldName, bsIndicatorSet, ptXY);
    this.layoutFieldSpaceA(field, strFieldName, bsIndicatorSet, ptXY);
  }

  protected void layoutFieldSkipA(IDeviceField field, String strFieldName,
    BitSet bsIndicatorSet, Point ptXY)
  {
    Integer intFieldSkipA =
      getKeywordIntegerValue(field, KeywordId.SKIPA_LITERAL, bsIndicatorSet);
    int iFieldSkipA = intFieldSkipA != null ? intFieldSkipA.intValue() : 0;
    if (iFieldSkipA > 0)
    {
      // A skip only counts when it moves forward. advanceToLine never returns a line before
      // ptXY.y, so the check only rules out staying on the same line.
      int iYAfterSkipA = this.advanceToLine(ptXY.y, iFieldSkipA);
      if (iYAfterSkipA > ptXY.y)
      {
        StringBuffer strb = new StringBuffer();
        if (strFieldName.length() > 0)
        {
          strb.append(strFieldName);
          strb.append(' ');
        }
        strb.append("SKIPA "); //$NON-NLS-1$
        strb.append(new Integer(iFieldSkipA).toString());
        // The resulting absolute line is shown in parentheses when it differs from the requested
        // page line, for example "SKIPA 10(76)".
        if (iYAfterSkipA != iFieldSkipA)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSkipA).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        // The last argument gives the keyword's level: 3 for field, 2 for record, 1 for file.
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iYAfterSkipA - ptXY.y,
          3);
        _listLineGroups.add(group);
        // A skip always leaves the position at column 1 of the new line.
        ptXY.x = 1;
        ptXY.y = iYAfterSkipA;
      }
    }
  }

  protected void layoutFieldSkipB(IDeviceField field, String strFieldName,
    BitSet bsIndicatorSet, Point ptXY)
  {
    Integer intFieldSkipB =
      getKeywordIntegerValue(field, KeywordId.SKIPB_LITERAL, bsIndicatorSet);
    int iFieldSkipB = intFieldSkipB != null ? intFieldSkipB.intValue() : -1;
    if (iFieldSkipB > 0)
    {
      int iYAfterSkipB = this.advanceToLine(ptXY.y, iFieldSkipB);
      if (iYAfterSkipB > ptXY.y)
      {
        StringBuffer strb = new StringBuffer();
        if (strFieldName.length() > 0)
        {
          strb.append(strFieldName);
          strb.append(' ');
        }
        strb.append("SKIPB "); //$NON-NLS-1$
        strb.append(new Integer(iFieldSkipB).toString());
        if (iYAfterSkipB != iFieldSkipB)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSkipB).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iYAfterSkipB - ptXY.y,
          3);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSkipB;
      }
    }
  }

  protected void layoutFieldSpaceA(IDeviceField field, String strFieldName,
    BitSet bsIndicatorSet, Point ptXY)
  {
    Integer intFieldSpaceA =
      getKeywordIntegerValue(field, KeywordId.SPACEA_LITERAL, bsIndicatorSet);
    int iFieldSpaceA = intFieldSpaceA != null ? intFieldSpaceA.intValue() : 0;
    if (iFieldSpaceA > 0)
    {
      // A space is relative: it adds lines to the current line rather than targeting a page line.
      int iYAfterSpaceA = ptXY.y + iFieldSpaceA; 
      if (iYAfterSpaceA > ptXY.y)
      {
        StringBuffer strb = new StringBuffer();
        if (strFieldName.length() > 0)
        {
          strb.append(strFieldName);
          strb.append(' ');
        }
        strb.append("SPACEA "); //$NON-NLS-1$
        strb.append(new Integer(iFieldSpaceA).toString());
        if (iYAfterSpaceA != ptXY.y)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSpaceA).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iFieldSpaceA,
          3);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSpaceA;
      }
    }
  }

  protected void layoutFieldSpaceB(IDeviceField field, String strFieldName,
    BitSet bsIndicatorSet, Point ptXY)
  {
    Integer intFieldSpaceB =
      getKeywordIntegerValue(field, KeywordId.SPACEB_LITERAL, bsIndicatorSet);
    int iFieldSpaceB = intFieldSpaceB != null ? intFieldSpaceB.intValue() : -1;
    if (iFieldSpaceB > 0)
    {
      int iYAfterSpaceB = ptXY.y + iFieldSpaceB; 
      if (iYAfterSpaceB > ptXY.y)
      {
        StringBuffer strb = new StringBuffer();
        if (strFieldName.length() > 0)
        {
          strb.append(strFieldName);
          strb.append(' ');
        }
        strb.append("SPACEB "); //$NON-NLS-1$
        strb.append(new Integer(iFieldSpaceB).toString());
        if (iYAfterSpaceB != ptXY.y)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSpaceB).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iFieldSpaceB,
          3);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSpaceB;
      }
    }
  }

  protected void layoutFileSkipA(BitSet bsIndicatorSet, Point ptXY)
  {
    // File-level keywords come from the report manager's file level and are evaluated with the
    // current record's indicators.
    DeviceFileLevel fileLevel = _report.getReportManager().getFileLevel();
    Integer intFileSkipA =
      getKeywordIntegerValue(fileLevel, KeywordId.SKIPA_LITERAL, bsIndicatorSet);
    int iFileSkipA = intFileSkipA != null ? intFileSkipA.intValue() : 0;
    if (iFileSkipA > 0)
    {
      int iYAfterSkipA = this.advanceToLine(ptXY.y, iFileSkipA);
      if (iYAfterSkipA > ptXY.y)
      {
        StringBuffer strb = new StringBuffer("FILE SKIPA "); //$NON-NLS-1$
        strb.append(new Integer(iFileSkipA).toString());
        if (iYAfterSkipA != iFileSkipA)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSkipA).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iYAfterSkipA - ptXY.y,
          1);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSkipA;
      }
    }
  }

  protected void layoutFileSkipB(BitSet bsIndicatorSet, Point ptXY)
  {
    DeviceFileLevel fileLevel = _report.getReportManager().getFileLevel();
    Integer intFileSkipB =
      getKeywordIntegerValue(fileLevel, KeywordId.SKIPB_LITERAL, bsIndicatorSet);
    int iFileSkipB = intFileSkipB != null ? intFileSkipB.intValue() : 0;
    if (iFileSkipB > 0)
    {
      int iYAfterSkipB = this.advanceToLine(ptXY.y, iFileSkipB);
      if (iYAfterSkipB > ptXY.y)
      {
        StringBuffer strb = new StringBuffer("FILE SKIPB "); //$NON-NLS-1$
        strb.append(new Integer(iFileSkipB).toString());
        if (iYAfterSkipB != iFileSkipB)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSkipB).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iYAfterSkipB - ptXY.y,
          1);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSkipB;
      }
    }
  }
  
  /**
   * Lays out the given record for its indicator set, adding any line groups
   * necessary and then laying out each of its fields.  Upon return from this
   * method, the record adapter will have its content area set.
   * @param recordAdapter the adapter of the prtf record to lay out
   * @param recordWrite the record-write operation supplying the indicator
   *  settings, or null if unknown
   * @param ptXY the point to format the record at.  Will be updated to the
   *  next useable position in the report.
   */
  protected void layoutRecord(
    RdAdapterRecord recordAdapter,
    RecordSequencesRecordWrite recordWrite,
    Point ptXY)
  {
    PrtfRecord record = (PrtfRecord)recordAdapter.getModel();
    BitSet bsIndicatorSet = null;
    // Indicator settings come from the record write when one is known for this position in the
    // sequence.
    if (recordWrite != null && _sequences != null)
    {
      bsIndicatorSet = recordWrite.getIndicatorBitSet(_sequences);
    }
    else
    {
      // Can't determine indicators, or suppress above or below.  Lay out based on all off
      bsIndicatorSet = new BitSet(99);
    }

    // The file-level SKIPB runs before the record start is captured, so its lines fall outside
    // this record's content area.
    this.layoutFileSkipB(bsIndicatorSet, ptXY);
    // The start is copied before the record's own SKIPB and SPACEB, so the content area begins
    // ahead of those skipped or spaced lines.
    Point ptRecordStart = ptXY.getCopy();
    this.layoutRecordSkipB(record, bsIndicatorSet, ptXY);
    this.layoutRecordSpaceB(record, bsIndicatorSet, ptXY);
    
    // Tracks the furthest point reached by any field, by line first and then by column. Fields are
    // not necessarily placed in ascending order, so the last field is not always the furthest.
    Point ptFieldMax = ptXY.getCopy();
    List<RdAdapterAbstractField> listFieldAdapters = recordAdapter.getOrderedFieldAdapters();
    for (int i = 0; i < listFieldAdapters.size(); i++)
    {
      this.layoutField(listFieldAdapters, i, bsIndicatorSet, ptXY, ptRecordStart);
      if (ptXY.y > ptFieldMax.y)
      {
        ptFieldMax.x = ptXY.x;
        ptFieldMax.y = ptXY.y;
      }
      else if (ptXY.y == ptFieldMax.y && ptXY.x > ptFieldMax.x)
      {
        ptFieldMax.x = ptXY.x;
        ptFieldMax.y = ptXY.y;
      }
    }
    
    // Record-level SKIPA and SPACEA measure from the furthest field rather than from the last one
    // laid out.
    ptXY.x = ptFieldMax.x;
    ptXY.y = ptFieldMax.y;
    
    this.layoutRecordSkipA(record, bsIndicatorSet, ptXY);
    this.layoutRecordSpaceA(record, bsIndicatorSet, ptXY);

    // A record that produced nothing still takes one line, so the next record cannot start at the
    // same point.
    if (ptXY.x == ptRecordStart.x &&
        ptXY.y == ptRecordStart.y)
    {
      ptXY.x = 1;
      ptXY.y++;
    }
    
    // ptXY is the next free position, which lies past the record. The end column is made
    // inclusive: x == 1 means the record ended at the previous line's last column, and otherwise
    // the end is one column back.
    Point ptRecordEnd = ptXY.getCopy();
    if (ptRecordEnd.x == 1)
    {
      ptRecordEnd.x = _dimPageSize.width;
      ptRecordEnd.y--;
    }
    else
    {
      ptRecordEnd.x--;
    }
    Area areaContent = new Area(
      ptRecordStart.x,
      ptRecordStart.y,
      ptRecordEnd.x,
      ptRecordEnd.y,
      _dimPageSize.width);
    
    // Assign the calculated layout for the record.  A row and column will be assigned
    // when the entire report is layed out, then report size will be assigned
    recordAdapter.setContentArea(areaContent);
    // File-level SKIPA runs after the content area is assigned, so its lines fall outside this
    // record's area.
    this.layoutFileSkipA(bsIndicatorSet, ptXY);
  }

  protected void layoutRecordSkipA(PrtfRecord record,
    BitSet bsIndicatorSet, Point ptXY)
  {
    Integer intRecordSkipA =
      getKeywordIntegerValue(record, KeywordId.SKIPA_LITERAL, bsIndicatorSet);
    int iRecordSkipA = intRecordSkipA != null ? intRecordSkipA.intValue() : 0;
    if (iRecordSkipA > 0)
    {
      int iYAfterSkipA = this.advanceToLine(ptXY.y, iRecordSkipA);
      if (iYAfterSkipA > ptXY.y)
      {
        StringBuffer strb = new StringBuffer(record.getName());
        strb.append(" SKIPA "); //$NON-NLS-1$
        strb.append(new Integer(iRecordSkipA).toString());
        if (iYAfterSkipA != iRecordSkipA)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSkipA).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iYAfterSkipA - ptXY.y,
          2);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSkipA;
      }
    }
  }

  protected void layoutRecordSkipB(PrtfRecord record,
    BitSet bsIndicatorSet, Point ptXY)
  {
    Integer intRecordSkipB =
      getKeywordIntegerValue(record, KeywordId.SKIPB_LITERAL, bsIndicatorSet);
    int iRecordSkipB = intRecordSkipB != null ? intRecordSkipB.intValue() : 0;
    if (iRecordSkipB > 0)
    {
      int iYAfterSkipB = this.advanceToLine(ptXY.y, iRecordSkipB);
      if (iYAfterSkipB > ptXY.y)
      {
        StringBuffer strb = new StringBuffer(record.getName());
        strb.append(" SKIPB "); //$NON-NLS-1$
        strb.append(new Integer(iRecordSkipB).toString());
        if (iYAfterSkipB != iRecordSkipB)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSkipB).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iYAfterSkipB - ptXY.y,
          2);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSkipB;
      }
    }
  }

  protected void layoutRecordSpaceA(PrtfRecord record,
    BitSet bsIndicatorSet, Point ptXY)
  {
    Integer intRecordSpaceA =
      getKeywordIntegerValue(record, KeywordId.SPACEA_LITERAL, bsIndicatorSet);
    int iRecordSpaceA = intRecordSpaceA != null ? intRecordSpaceA.intValue() : 0;
    if (iRecordSpaceA > 0)
    {
      int iYAfterSpaceA = ptXY.y + iRecordSpaceA; 
      if (iYAfterSpaceA > ptXY.y)
      {
        StringBuffer strb = new StringBuffer(record.getName());
        strb.append(" SPACEA "); //$NON-NLS-1$
        strb.append(new Integer(iRecordSpaceA).toString());
        if (iYAfterSpaceA != ptXY.y)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSpaceA).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iRecordSpaceA,
          2);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSpaceA;
      }
    }
  }

  protected void layoutRecordSpaceB(PrtfRecord record,
    BitSet bsIndicatorSet, Point ptXY)
  {
    Integer intRecordSpaceB =
      getKeywordIntegerValue(record, KeywordId.SPACEB_LITERAL, bsIndicatorSet);
    int iRecordSpaceB = intRecordSpaceB != null ? intRecordSpaceB.intValue() : 0;
    if (iRecordSpaceB > 0)
    {
      int iYAfterSpaceB = ptXY.y + iRecordSpaceB; 
      if (iYAfterSpaceB > ptXY.y)
      {
        StringBuffer strb = new StringBuffer(record.getName());
        strb.append(" SPACEB "); //$NON-NLS-1$
        strb.append(new Integer(iRecordSpaceB).toString());
        if (iYAfterSpaceB != ptXY.y)
        {
          strb.append('('); //$NON-NLS-1$
          strb.append(new Integer(iYAfterSpaceB).toString());
          strb.append(")"); //$NON-NLS-1$
        }
        ReportLineGroup group = new ReportLineGroup(
          strb.toString(),
          ptXY.x,
          ptXY.y,
          iRecordSpaceB,
          2);
        _listLineGroups.add(group);
        ptXY.x = 1;
        ptXY.y = iYAfterSpaceB;
      }

      // A record with SPACEB and no fields moves down one further line, so that its spacing is not
      // mistaken for an empty record at the start point.
      List<Field> listFields = record.getFields();
      if (listFields.isEmpty())
      {
        ptXY.y++;
      }
    }
  }
}

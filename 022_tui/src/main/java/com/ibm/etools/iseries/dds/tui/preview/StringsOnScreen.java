/*
 * Works out which text appears at which row and column of a display-file preview for a list of
 * record writes. The constructor stores its inputs and, when there is at least one record write,
 * fills a temporary ScreenBuffer by handing each record write, in list order, to writeRecord. It
 * then keeps only the resulting PreviewString list. For each record, writeRecord finds the row and
 * column offsets from a window, SLNO or a subfile control in a window. It clears the OVERLAY and
 * CLRL areas, draws a definition window's border once, and places every active constant and named
 * field. Each placed field's FieldProperties goes into a per-record table, which the subfile code
 * then reads to repeat the record's rows down and across the page.
 */
package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.BitsetDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.DbcsBracketingStyle;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceField;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPositionUtil;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesFieldData;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.DisplayUtil;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;
import com.ibm.etools.iseries.edit.propertysheet.dds.util.TargetEmulator;
import com.ibm.etools.iseries.dds.tui.util.WindowBorderProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowTitleProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowUtil;
import com.ibm.etools.iseries.util.EbcdicStringIterator;
import com.ibm.etools.iseries.util.IEbcdicStringIterator;
import com.ibm.etools.iseries.util.NlsString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.text.source.LineRange;
import org.eclipse.swt.graphics.Point;

/**
 * Responsible for computing, for the given record writes, which exact strings are 
 * shown on which location on the screen. 
 *
 */
public class StringsOnScreen
{
	public static final String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
	
	/**
	 * Takes the CCSID from the model so that field lengths are measured in EBCDIC bytes. With an
	 * empty recordWrites list nothing is computed and no SLNO resolver is created, so _listStrings
	 * stays null and getStringsOnScreen returns an empty list.
	 */
	public StringsOnScreen(List<RecordSequencesRecordWrite> recordWrites, 
							Device device, DdsModel model, RecordSequences sequences,
						    String screenName, boolean bUseDefaultFieldData, 
						    TargetEmulator level)
	{
		_recordWrites = recordWrites;
		_device = device;
		_model = model;
		_iCcsid = model.getCcsid();
		_sequences = sequences;
		_bUseDefaultData = bUseDefaultFieldData;
		_setWindowsDrawn = new HashSet<WINDOW>();
		setControllerLevel(level);
		if (!recordWrites.isEmpty())
		{
			_slnoResolver = new PreviewSlnoVarResolver(_sequences, screenName);
		    computeStringsOnScreen();
		}
	}

	/**
	 * Placement of one field within the record being written: the absolute 1-based screen row and
	 * column after offsets, the formatted text and its display attributes. It is kept in
	 * _hashFieldToProperties so that subfile echoes can redraw the same text at shifted positions.
	 */
	protected class FieldProperties
	{
		public Field field = null;
		public int iLine = 0;
		public int iColumn = 0;
		public short sAttributesAndColor = 0;
		public boolean bHidden = false;
		public boolean bPureDbcs = false;
		public String strText = null;
	}

	/**
	 * Repeat layout for a subfile page. iNumberOfEchoes counts copies beyond the record actually
	 * written, iVerticalSpacing is the row step between copies, and iHorizontalFieldSpacing is the
	 * column step used when iEchoesPerRow is greater than 1.
	 */
	protected class SubfileProperties
	{
		public int iVerticalSpacing = 0;
		public int iNumberOfEchoes = 0;
		public int iHorizontalRecordSpacing = 0;
		public int iEchoesPerRow = 0;
		public int iHorizontalFieldSpacing = 0;
	}

	/**
	 * When false, a named field with no supplied value is formatted from a single blank instead of
	 * being passed to formatData as null.
	 */
	protected boolean _bUseDefaultData = false;
	/**
	 * Definition windows whose border has already been drawn, so that later records written into
	 * the same window do not clear and redraw it.
	 */
	protected Set<WINDOW> _setWindowsDrawn = null;
	protected Device _device = null;
	/**
	 * Rebuilt for every record in writeRecord, so it only ever holds the fields of the record
	 * currently being written.
	 */
	protected Hashtable<Field, FieldProperties> _hashFieldToProperties = null;
	/**
	 * Last screen row the current record may write to: for a window record, its row offset plus
	 * its line count; otherwise the device's maximum row.
	 */
	protected int _iLastRecordRow = 0;
	protected List<PreviewString> _listStrings = null;
	protected DdsModel _model = null;
	protected List<RecordSequencesRecordWrite> _recordWrites = null;
	/**
	 * Non-null only while computeStringsOnScreen runs.
	 */
	protected ScreenBuffer _screenBuffer = null;
	protected RecordSequences _sequences = null;
	protected PreviewSlnoVarResolver _slnoResolver = null;
	protected TargetEmulator _controllerLevel = TargetEmulator.ENHANCED;
	protected int _iCcsid = 37;
	
	/**
	 * Whether the field is written for the context: an unconditioned field always is, a display
	 * size condition must match the context's device, an indicator condition must hold.
	 */
	static boolean isActive(IDspfField field, IDeviceWriteContext context)
	{
		// A null context, or a condition of a type not tested below, counts as active. A display
		// size condition also passes when the context has no device.
		Condition condition = field.getCondition();
		if (condition == null || context == null)
			return true;
		if (condition instanceof DisplaySizeCondition)
			return context.getDevice() == null || ((DisplaySizeCondition) condition).isSatisfiedBy(context.getDevice());
		if (condition instanceof IndicatorCondition)
			return context.isIgnoringIndicators()
				|| IDeviceWriteContext.isExpressionSatisfied(((IndicatorCondition) condition).getIndicatorExpression(), context);
		return true;
	}

	protected void computeStringsOnScreen()
	{
		// The buffer is fresh for each computation, and records are applied onto it in list order,
		// so each later record lands on whatever the earlier ones left.
		_screenBuffer = new ScreenBuffer(_device, _model);
		
		for (RecordSequencesRecordWrite recordWrite : _recordWrites)
		{
			writeRecord(recordWrite);
		}

		_listStrings = _screenBuffer.getPreviewStrings();
		// Only the extracted strings are kept; the buffer is not needed after this point.
		_screenBuffer = null;
	}
	
	/**
	 * Places one constant unless its properties could not be computed or it falls below the last
	 * row the record may use.
	 */
	protected void doConstantField(DspfConstant field, int iFieldOffsetRow, int iFieldOffsetCol, 
								   BitSet bsIndicators, boolean bClrlOverwrite)
	{
		FieldProperties fieldProperties = getPropertiesForConstantField(field, iFieldOffsetRow, iFieldOffsetCol, bsIndicators, bClrlOverwrite);
		if (fieldProperties == null)
		{
			return;
		}

		if (fieldProperties.iColumn < 0)
		{
			return;
		}

		// Clips to the record's area: for a window whose row offset is 5 with 10 lines the limit
		// is 15, so a constant that ends up on row 16 is dropped.
		if (fieldProperties.iLine > _iLastRecordRow)
		{
			return;
		}
		
		_screenBuffer.addString(fieldProperties.iLine, fieldProperties.iColumn, 
							    fieldProperties.strText, fieldProperties.sAttributesAndColor, bClrlOverwrite, true, fieldProperties.bPureDbcs);
	}

	/**
	 * Draws a named field. Hidden fields are recorded in the table but never drawn. A CNTFLD field
	 * is split into lines of the keyword's column width; any other field is written as one string.
	 */
	protected void doNamedField(DspfField field, RecordSequencesRecordWrite recordWrite, int iFieldOffsetRow, 
								int iFieldOffsetCol, BitSet bsIndicators, boolean bClrlOverwrite)
	{
		FieldProperties fieldProperties = getPropertiesForNamedField(field, recordWrite, iFieldOffsetRow, iFieldOffsetCol, bsIndicators, bClrlOverwrite);
		if (fieldProperties == null)
		{
			return;
		}
		
		if (fieldProperties.bHidden)
		{
			return;
		}

		BitsetDeviceWriteContext context = new BitsetDeviceWriteContext(bsIndicators, _device);
		// Attributes are computed against the record write's indicators, so conditioned colors and
		// display attributes follow the indicator settings.
		short sAttributesAndColor = DisplayUtil.getDisplayedAttributesAndColorForPreview(field, (short)0, context);
		
		CNTFLD keyword = (CNTFLD) field.getKeywordContainer().findKeyword(KeywordId.CNTFLD_LITERAL);
		int iContinuedFieldLineWidth = 0;
		if (keyword != null)
		{
			iContinuedFieldLineWidth = keyword.getColWidth();
		}
			
		if (iContinuedFieldLineWidth > 0)
		{
			// CNTFLD field
			String strText = fieldProperties.strText;
			if (strText == null)
			{
				strText = ""; //$NON-NLS-1$
			}
			
			// The number of rows that a continued field covers is defined by its length and line 
			// width specified in the CNTFLD keyword. A specified line width can be 
			// inconsistent with the length of the field because it can only hold data of the
			// last line up to the width.
			int iTextLength = NlsString.getEbcdicLength(strText, _iCcsid, fieldProperties.bPureDbcs);
			int iRemainder = iTextLength % iContinuedFieldLineWidth;
			int iNumberOfRows = (iTextLength / iContinuedFieldLineWidth) + (iRemainder > 0 ? 1 : 0);
			
			IEbcdicStringIterator iterator = new EbcdicStringIterator(strText, _iCcsid, fieldProperties.bPureDbcs);

			// Unless CLRL forces overwriting, the whole continued field is skipped when
			// willOverlapSomething reports content at its first row and column over the line
			// width.
			if (bClrlOverwrite || 
				!_screenBuffer.willOverlapSomething(fieldProperties.iLine, fieldProperties.iColumn, iContinuedFieldLineWidth))
			{
				// Rows beyond the record's last row are cut off, while the rows above them are
				// still written.
				for (int i = 0; i < iNumberOfRows && fieldProperties.iLine + i <= _iLastRecordRow; ++i)
				{
					// The iterator advances through the text by EBCDIC byte counts, so each row
					// takes the next slice of the value: a full line width, or the remainder on
					// the final row.
					String strLine = iterator.getNextEbcdicBytes(
								   ((i == iNumberOfRows - 1) && iRemainder > 0) ? iRemainder : 
																				 iContinuedFieldLineWidth).getText();	
					// Each row is written at the same starting column; the first row is flagged
					// with i == 0.
					_screenBuffer.addStringOnLine(fieldProperties.iLine + i, 
												  fieldProperties.iColumn, iContinuedFieldLineWidth, 
												  strLine,
												  sAttributesAndColor, 
												  bClrlOverwrite,
												  (i == 0),
												  (i == iNumberOfRows));
				}
			}
		}
		else
		{
			// A single-line field is dropped entirely when its row is past the record's last row.
			if (fieldProperties.iLine <= _iLastRecordRow)
			{
				_screenBuffer.addString(fieldProperties.iLine, 
										fieldProperties.iColumn,
										fieldProperties.strText, sAttributesAndColor, bClrlOverwrite, 
										true, fieldProperties.bPureDbcs);
			}
		}
	}
	
	/**
	 * Repeats the visible fields of the subfile record just written to show a full page. It uses
	 * only the positions stored in _hashFieldToProperties by this record's field pass, so it must
	 * run after that pass.
	 */
	protected void doSubfileEchoes(RecordSequencesRecordWrite rwSubfile, DspfRecord subfile)
    {
     	SubfileProperties subfileProperties = initializeSubfileProperties(rwSubfile, subfile);
		if (subfileProperties == null)
		{
			return;
		}
		
		// Without this check, zero echoes or a zero row step would draw the echoes on top of the
		// original record.
		if (subfileProperties.iNumberOfEchoes == 0 || subfileProperties.iVerticalSpacing == 0)
		{
			return; // So subfile is not blown out
		}

		List<IPositionableField> listFields = subfile.getFieldsOrderedByPosition();
		for (int j = 0; j < listFields.size(); ++j)
		{
			Field field = (Field)listFields.get(j);

			// Fields that were dropped as off screen have no entry and therefore get no echoes.
			if (!_hashFieldToProperties.containsKey(field))
			{
				continue; // Field was not put in because it cannot be drawn: do not blow it out
			}

			FieldProperties fieldProperties = _hashFieldToProperties.get(field);
			if (fieldProperties.bHidden)
			{
				continue;
			}

			// Echo 0 is the record already drawn. For example, with 2 echoes per row, a column
			// step of 35 and a row step of 3, a field at row 8, column 2 is repeated at (8,37),
			// (11,2) and (11,37) for echoes 1 to 3.
			for (int i = 1; i <= subfileProperties.iNumberOfEchoes; ++i)
			{
				int iCol = fieldProperties.iColumn + 0 + 
					   	   subfileProperties.iHorizontalFieldSpacing * (i % subfileProperties.iEchoesPerRow);
				int iRow = fieldProperties.iLine + 0 +
					   	   subfileProperties.iVerticalSpacing * (i / subfileProperties.iEchoesPerRow);
				// Echoes are clipped at the record's last row and always overwrite what is
				// underneath.
				if (iRow <= _iLastRecordRow)
				{
					_screenBuffer.addString(iRow, iCol, fieldProperties.strText,
											fieldProperties.sAttributesAndColor, true, true, fieldProperties.bPureDbcs);
				}
			}
		}
    }
	
    /**
     * Draws the border of a definition window, and its title, around the window area. The border
     * box is 4 columns wider and 2 rows taller than the WINDOW size. For example, 10 lines by 30
     * positions at row 5 gives a 34 by 12 box spanning rows 5 to 16. Characters 0 to 2 of the
     * border string build the top line, 3 and 4 the sides, and 5 to 7 the bottom line.
     */
    protected void doWindowBorder(Point ptPosition, WINDOW window, BitSet bsIndicators, RecordSequencesRecordWrite recordWrite)
    {
        DspfRecord defRecord = (DspfRecord)window.getKeywordContainer().getDdsStatement();
        WindowBorderProperties border = WindowUtil.getWindowBorderProperties(defRecord, bsIndicators, true);
        short sAttributesAndColor = DisplayUtil.getWindowAttributesAndColorForPreview(border);
        
		int iX = 0, iY = 0;
		int iWinX = ptPosition.x; 
		int iWinY = ptPosition.y; 
		int iWinW = window.getWindowPositions()+4; 
		int iWinH = window.getWindowLines()+2;
		int iMaxX = _device.getMaximumColumn();
		int iMaxY = _device.getMaximumRow();

		/****** Clear the window area first. It can have been overwritten by another window *********/
		int x = iWinX-1, w = iWinW+2;
		if (iWinX==1)  {++x; --w;}  // If window starts at leftmost column, then don't use left border either
		//Clear the inside of the preview screen on the partially visible window first 
		if (iWinX==1) 
		{
			// Clear the area for the part of the window overlapping out the screen (offscreen)
			int y1 = Math.max(iWinY-1, 1);
			for(int y=y1; y<iWinY+iWinH-1; y++)
				_screenBuffer.clear(y, iMaxX, 1);
		}
		
		// When the box ends exactly at the last screen column, the cleared width shrinks by one
		// and column 1 of the rows below the top is cleared.
		if (iWinX + iWinW - 1 == iMaxX) 
		{
			--w; // if window ends at rightmost column, then don't use right border either 
			int y2 = Math.min(iWinY+iWinH, iMaxY);
			for(int y = iWinY+1; y <= y2 ; y++)
				_screenBuffer.clear(y, 1, 1);
		}

		// Clears every box row that is on screen, starting from the top border row.
		for(int y=iWinY; y < iWinY+iWinH && y <=iMaxY; y++)
			_screenBuffer.clear(y, x, w); 
		
		/****** Top line of the window *********/
		if (!(iWinY < 0 || iWinY > iMaxY || iWinX < 0 || iWinX+iWinW-1 > iMaxX))
		{	
			StringBuffer topRow = new StringBuffer(iWinW);
			topRow.append(border.getBorderCharacters().charAt(0));
			char[] buf = new char[iWinW-2];
			Arrays.fill(buf, border.getBorderCharacters().charAt(1));
			topRow.append(buf);
			topRow.append(border.getBorderCharacters().charAt(2));
			_screenBuffer.addString(iWinY, iWinX, topRow.toString(), sAttributesAndColor, false);
		}
	
		/****** Middle lines of the window *********/
		iX = iWinX+iWinW-1;
		iY = iWinY;
		String strTextLeft = Character.toString(border.getBorderCharacters().charAt(3));
		String strTextRght = Character.toString(border.getBorderCharacters().charAt(4));
		// The side characters are placed row by row and independently, so a box that is partly off
		// screen still shows whichever side is visible.
		for (int i = 1; i < iWinH-1; i++)
		{
			++iY;
			if (iY< 0 || iY > iMaxY)
				continue;  // if not in screen boundaries vertically, we do not need to do 
							// this line at all
					
			if (!(iWinX < 0 || iWinX > iMaxX))
			{	// Draw only within screen boundaries in the horizontal
				_screenBuffer.addString(iY, iWinX, strTextLeft, sAttributesAndColor, false);
			}
			if (! (iX < 0 || iX > iMaxX))
			{	// Draw only within screen boundaries in the horizontal
				_screenBuffer.addString(iY, iX, strTextRght, sAttributesAndColor, false);
			}
		}
	
		/****** Bottom line of the window *********/
		iY = iWinY+iWinH-1;
		// The bottom line follows the same all-or-nothing rule as the top line.
		if (!(iY < 0 || iY > iMaxY || iWinX < 0 || iWinX+iWinW-1 > iMaxX))
		{
			StringBuffer bottomRow = new StringBuffer(iWinW);
			bottomRow.append(border.getBorderCharacters().charAt(5));
			char[] buf = new char[iWinW-2];
			Arrays.fill(buf, border.getBorderCharacters().charAt(6));
			bottomRow.append(buf);
			bottomRow.append(border.getBorderCharacters().charAt(7));
			_screenBuffer.addString(iY, iWinX, bottomRow.toString(), sAttributesAndColor, false);
		}
	
		// The title is drawn after the border so that it replaces border characters on the top or
		// bottom line.
		WindowTitleProperties properties =
			WindowUtil.getWindowTitleProperties(defRecord, bsIndicators, true); // titles as an enhanced controller shows them
		if (properties.isTitleSpecified() && properties.getTitle().length() > 0)
		{
			if (iWinW < 2)
			{
				return; // not enough room to put the title
			}
			
			// When the title has its own color or display attributes, positions for attribute
			// bytes are kept around it, which moves the start of left and right aligned titles.
			boolean bClearAttributeBytes = properties.colorSpecified || properties.attributeSpecified;
			
			// Title field determination
			String title = properties.getTitle();
			// For a field-reference title, the record write's value for that field replaces the
			// text when it is non-empty; otherwise the reference text itself is shown.
			if (properties.bReference)
			{
				String fieldData = recordWrite.getFieldData().getFieldValue(title);
				if (fieldData != null && fieldData.length() > 0)
				{
					title = fieldData;
				}
			}

			// Title string formatting
			int iTitleLength = title.length();
			int iTitleStart = 0;
			if (properties.isAlignLeft())
			{
				iTitleStart = bClearAttributeBytes ? 2 : 1;
			}
			else if (properties.isAlignRight())
			{
				iTitleStart = iWinW - iTitleLength - (bClearAttributeBytes ? 2 : 0);
			}
			else
			{
				// Centered titles start halfway into the free space: a 34-column box with a
				// 10-character title starts 12 columns after the box's left edge. A right-aligned
				// title with attributes would start at 34 - 10 - 2 = 22.
				iTitleStart = (iWinW - iTitleLength) / 2;
			}

			// Title drawing
			iX = iWinX + iTitleStart;
			iY = iWinY;
			// A bottom title sits on the bottom border row instead of the top one.
			if (properties.getPosition() == WindowTitleProperties.TitlePosition.BOTTOM)
			{
				iY = iWinY + iWinH-1;
			}
            if (!(iY < 0 || iY > iMaxY))
            {   // Draw only within screen boundaries in the vertical
                if (properties.isTitleSpecified() && properties.getTitle().length() > 0)
                {
                    short sTitleAttributesAndColor = DisplayUtil.getWindowAttributesAndColorForPreview(properties);
					_screenBuffer.addString(iY, iX,
												title,
												sTitleAttributesAndColor, true, bClearAttributeBytes, false);
				}					
            }
		}
    }

	public TargetEmulator getControllerLevel()
	{
		return _controllerLevel;
	}
	
	/**
	 * Computes the display properties of the given constant field and records them. 
	 */
	protected FieldProperties getPropertiesForConstantField(DspfConstant field,
														  int iFieldOffsetRow, 
														  int iFieldOffsetCol, 
														  BitSet bsIndicators,
														  boolean bClrlOverwrite)
	{
		FieldProperties fieldProperties = new FieldProperties();
		// The text is taken without DBCS bracketing characters.
		String strText = field.getDisplayedText(false, true, DbcsBracketingStyle.NO_CHARS);
		BitsetDeviceWriteContext context = new BitsetDeviceWriteContext(bsIndicators, _device);
		int iFieldRow = iFieldOffsetRow + field.getRow(_device);
		int iFieldCol = iFieldOffsetCol + field.getCol(_device);
		if (iFieldCol < 1)
		{
			return null; // beyond left screen border
		}
		
		short sAttributesAndColor = DisplayUtil.getDisplayedAttributesAndColorForPreview(field, (short)0, context);

		fieldProperties.field = field;
		fieldProperties.iColumn = iFieldCol;
		fieldProperties.iLine = iFieldRow;
		fieldProperties.strText = strText;
		fieldProperties.sAttributesAndColor = sAttributesAndColor;
		Keyword constKeyword = field.getDefiningKeyword();
		// The constant counts as pure DBCS only when it is defined by DFT and DFT's first
		// parameter is a graphic literal. Any other defining keyword or parameter form gives
		// false.
		fieldProperties.bPureDbcs = (constKeyword instanceof DFT && constKeyword.getParms().size() > 0 && 
										constKeyword.getParmAt(0) instanceof ParmLeaf &&
										((ParmLeaf)constKeyword.getParmAt(0)).getDecoratorType() == DecoratorType.GRAPHIC_LITERAL);
		_hashFieldToProperties.put(field, fieldProperties);
		
		return fieldProperties;
	}

	/**
	 * Computes the display properties of the given named field and records them. 
	 */
	protected FieldProperties getPropertiesForNamedField(DspfField field,
														  RecordSequencesRecordWrite recordWrite,
														  int iFieldOffsetRow, 
														  int iFieldOffsetCol, 
														  BitSet bsIndicators,
														  boolean bClrlOverwrite)
	{
		FieldProperties fieldProperties = new FieldProperties();

		RecordSequencesFieldData fieldData = recordWrite.getFieldData();
		String strText = null;
		if (fieldData != null)
		{
			String strFieldValue = fieldData.getFieldValue(field.getName()); 
			if (strFieldValue != null)
			{
				strText = field.formatData(strFieldValue);
			}
		}
		
		if (strText == null)
		{				
			if (!_bUseDefaultData)
			{
				strText = " "; //$NON-NLS-1$
			}
			strText = field.formatData(strText);
		}

		BitsetDeviceWriteContext context = new BitsetDeviceWriteContext(bsIndicators, _device);

		////////////////////////////////////////////////////////////////////////
		// Field row/column determination
		// The row/column resulting from the position information in the field 
		// definition is the starting position. But the nature of the OVERLAY 
		// keyword can result in a positioning before the record. This can
		// result into a different starting position for a field.
		int iFieldRow = iFieldOffsetRow + field.getRow(_device);
		int iFieldCol = iFieldOffsetCol + field.getCol(_device);
		// Off-screen positions are clamped to row and column 1 for visible usages, so a row offset
		// of -2 with a field on row 1 places the field on row 1. Hidden, program-to-system and
		// message fields there return null and are not recorded.
		if (iFieldRow < 1 || iFieldCol < 1)
		{
			if (field.getUsage() == Usage.HIDDEN_LITERAL ||
				field.getUsage() == Usage.PROGRAM_TO_SYSTEM_LITERAL ||
				field.getUsage() == Usage.MESSAGE_LITERAL)
			{
				return null; // these usages are not drawn when off screen
			}
			if (iFieldCol < 1)
			{
				iFieldCol = 1;
			}
			if (iFieldRow < 1)
			{
				iFieldRow = 1;
			}
		}
		short sAttributesAndColor = DisplayUtil.getDisplayedAttributesAndColorForPreview(field, (short)0, context);

		fieldProperties.field = field;
		fieldProperties.iColumn = iFieldCol;
		fieldProperties.iLine = iFieldRow;
		fieldProperties.strText = strText;
		fieldProperties.sAttributesAndColor = sAttributesAndColor;
		fieldProperties.bPureDbcs = (field.getType() == FieldType.FT_PUREDBCS_LITERAL);
		// Hidden fields stay in the table so that lookups find them, but drawing, echoes and the
		// vertical extent of the subfile all skip them.
		fieldProperties.bHidden = (field.getUsage() == Usage.HIDDEN_LITERAL);
		_hashFieldToProperties.put(field, fieldProperties);
		
		return fieldProperties;
	}
	
	/**
	 * Gets a list of PreviewString instances representing strings that
	 * are on the screen.
	 */
	public List<PreviewString> getStringsOnScreen()
	{
		if (_listStrings == null)
		{
			return new ArrayList<PreviewString>();
		}
		return _listStrings;
	}

	/**
	 * The given record write can have either a definition window, or it is 
	 * one. Return the record that is window-definition for us.
	 * @param recordWrite Record write that is a window
	 * @param record Record for the record write for our window. 	
	 * @return definition-window record write, or null if not found that way.
	 */
	protected RecordSequencesRecordWrite getWindowDefinition(RecordSequencesRecordWrite recordWrite, DspfRecord record)
	{
		RecordSequencesRecordWrite rwDefinition = null;
		WINDOW window = record.getWindow(_device);
		Assert.isNotNull(window);
		if (window.isDefinitionWindow())
		{
			if (recordWrite.getRecord() == record)
				rwDefinition = recordWrite;
			else
				rwDefinition = recordWrite.getSequence().getRecordWrite(record.getName());
		}
		else
		{
			WINDOW windowReference = record.getDefinitionWindow(_device); 
			DspfRecord recordDefinition = (DspfRecord)windowReference.getKeywordContainer().getDdsStatement();
			String strDefinition = recordDefinition.getName();
			RecordSequencesSequence sequence = recordWrite.getSequence();
			rwDefinition = sequence.getRecordWrite(strDefinition);
		}
		
		return rwDefinition;
	}

	/**
	 * Gets a SubfileProperties instance computed correctly for the given subfile. 
	 * Result is null if subfile has no subfile control for some reason.
	 */
	protected SubfileProperties initializeSubfileProperties(RecordSequencesRecordWrite rwSubfile, DspfRecord subfile)
	{
		DspfRecord subfileControl = SubfileUtil.getSubfileControlForSubfile(subfile);
		if (subfileControl == null)
		{
			return null;
		}

		int iFirstLine = 0, iLastLine = 0;
		Collection<FieldProperties> collection = _hashFieldToProperties.values();
		for (FieldProperties properties : collection)
		{
			if (properties.bHidden)
			{
				continue;
			}
			
			// A value of 0 marks the first line as not yet set. For example, visible fields on
			// rows 8 and 9 give a vertical spacing of 2.
			iFirstLine = (iFirstLine == 0) ? properties.iLine : 
										     Math.min(iFirstLine, properties.iLine);
			iLastLine = Math.max(iLastLine, properties.iLine);
		}
		
		SubfileProperties subfileProperties = new SubfileProperties();
		subfileProperties.iVerticalSpacing = iLastLine - iFirstLine + 1;
		// The page size includes the record already drawn, so a page size of 10 gives 9 echoes.
		subfileProperties.iNumberOfEchoes = SubfileUtil.getSubfilePageSize(subfileControl, _device) - 1;
		subfileProperties.iHorizontalRecordSpacing = SubfileUtil.getSubfileHorizontalLineSpacing(
				                                                         subfileControl, _device);
		subfileProperties.iEchoesPerRow = 1;
		subfileProperties.iHorizontalFieldSpacing = 0;
		
		Dimension dimSize = null;
		WINDOW window = subfileControl.getDefinitionWindow(_device);
		if (window != null)
		{
			int iWinW = window.getWindowPositions();
			int iWinH = window.getWindowLines();
			dimSize = new Dimension(iWinW, iWinH);
		}
		else
		{
			dimSize = new Dimension(_device.getMaximumColumn(), _device.getMaximumRow());
		}

		/////////////////////////////////////////////////////////
		// Compute horizontal stuff
		/////////////////////////////////////////////////////////
		if (subfileProperties.iHorizontalRecordSpacing > 0)
		{
			// Compute minimal column and highest column used by subfile
			// the highest column used is the right edge of the rightmost field end
			int iLeft = 0, iRight = 0;
			collection = _hashFieldToProperties.values();
			// Unlike the vertical pass, this loop also counts hidden fields when finding the
			// leftmost column and the rightmost field end.
			for (FieldProperties properties : collection)
			{
				iLeft = (iLeft == 0) ? properties.iColumn : Math.min(iLeft, properties.iColumn);
				int iWidth = 0;
				if (properties.field instanceof DeviceField)
				{
					iWidth = (((DeviceField)properties.field).getDisplayLength());
				}
				else if (properties.field instanceof DspfConstant)
				{
					iWidth = ((DspfConstant)properties.field).getDisplayLength();
				}
				iRight = Math.max(iRight, properties.iColumn + iWidth);
			}
			
			// Converts the columns to positions relative to the window's column.
			if (window != null)
			{
				// Indexing based on beginning of subfile window
				iLeft -= window.getCol() + 1;
				iRight -= window.getCol() + 1;
			}
			
			if (iRight > 0) // a record may only use hidden fields
			{
				// With a width of 80, iLeft 2, iRight 32 and a spacing of 5: usable width 79,
				// column width 30, so 1 + (79 - 30) / 35 = 2 echoes per row and a column step of
				// 35.
				int iUsableScreenWidth = dimSize.width - iLeft + 1;
				int iColumnWidth = iRight-iLeft;
				subfileProperties.iEchoesPerRow = 1 + 
												  (iUsableScreenWidth - iColumnWidth) / 
												   (iColumnWidth + subfileProperties.iHorizontalRecordSpacing);
			}
			
			if (subfileProperties.iEchoesPerRow > 1)
			{
				subfileProperties.iHorizontalFieldSpacing = iRight - iLeft + subfileProperties.iHorizontalRecordSpacing;
			}
			
			return subfileProperties;
		}
		
		return subfileProperties;
	}
	
	public void setControllerLevel(TargetEmulator controllerLevel)
	{
		_controllerLevel = controllerLevel;
	}
	
	/**
	 * Interprets the given record write, and adds all corresponding strings to 
	 * the screen buffer. Note that this can be clipped by the record layout.
	 */
	protected void writeRecord(RecordSequencesRecordWrite recordWrite)
	{
    	DspfRecord record = (DspfRecord) recordWrite.getRecord(_model);
		CLRL clrlKwd = (CLRL) record.getKeywordContainer().findKeyword(KeywordId.CLRL_LITERAL);
		boolean hasClrl = clrlKwd != null;
		// CLRL that clears no lines, or only specified lines, makes this record's fields overwrite
		// whatever is already in the buffer.
		boolean forceOverwriteBecauseClrl = hasClrl && (clrlKwd.isClearNone() || clrlKwd.isClearSpecifiedLines());
		boolean hasOverlay = record.getKeywordContainer().isKeywordSpecified(KeywordId.OVERLAY_LITERAL);
		boolean hasSlno = record.getKeywordContainer().isKeywordSpecified(KeywordId.SLNO_LITERAL);

		int iFieldOffsetCol = 0;
		int iFieldOffsetRow = 0;
		int iRecordWidth = _device.getMaximumColumn();

		BitSet bsIndicators = recordWrite.getIndicatorBitSet(_sequences);
		BitsetDeviceWriteContext deviceWriteContext = new BitsetDeviceWriteContext(bsIndicators, _device);									

		// A window record's fields start one column right of the window position, past the left
		// border. The record width becomes the window's positions, and the last row is the
		// window's row plus its lines.
		if (record.isWINDOW())
		{
			RecordSequencesRecordWrite rwDefinition = null;

			rwDefinition = getWindowDefinition(recordWrite, record);

			Point ptPosition = RecordsOnScreen.getWindowPosition(rwDefinition, _device);
			DspfRecord recordDefWindow = (DspfRecord)rwDefinition.getRecord();
			WINDOW windowDefinition = recordDefWindow.getDefinitionWindow(_device);
			// Only the first record written into a definition window draws and clears the border;
			// later records keep the contents already there.
			if (!_setWindowsDrawn.contains(windowDefinition))
			{
				doWindowBorder(ptPosition, windowDefinition, bsIndicators, recordWrite);
				_setWindowsDrawn.add(windowDefinition);		
			}

			iFieldOffsetCol = (ptPosition.x + 1); 
			iFieldOffsetRow = (ptPosition.y);  
			iRecordWidth = (windowDefinition.getWindowPositions()); 
			
			_iLastRecordRow = iFieldOffsetRow + windowDefinition.getWindowLines();  
		}
		else
		{
			// SLNO shifts all rows. If the increment resolves to 5 the offset is 4, so a field
			// defined on row 1 lands on row 5.
			if (hasSlno)
			{
				iFieldOffsetRow = FieldPositionUtil.getSlnoIncrement(record, _slnoResolver) - 1; 
			}
			_iLastRecordRow = _device.getMaximumRow();
		}
		
		if (record.isSFL())
		{
			DspfRecord subfileControl = SubfileUtil.getSubfileControlForSubfile(record);
			// A subfile whose control record is in a window is shifted by that window's position,
			// on top of any offsets computed above.
			if (subfileControl != null && subfileControl.isWINDOW()) // if subfile in window, then offset
			{
				RecordSequencesRecordWrite rwDefinition = getWindowDefinition(recordWrite, subfileControl);
				Point ptPosition = RecordsOnScreen.getWindowPosition(rwDefinition, _device);
				iFieldOffsetCol += (ptPosition.x + 1);
				iFieldOffsetRow += (ptPosition.y+0);  // no border for now
			}
		}
		
		// OVERLAY clears the rows this record's fields span before they are drawn. The range is
		// shifted by the row offset except with SLNO, and the width is limited to the columns left
		// after the column offset.
		if (hasOverlay)
		{
			LineRange lineRange = RecordsOnScreen.getLineRangeOfFields(recordWrite, _device, bsIndicators);
			LineRange rowOffSet;
			if (hasSlno)
			{
				rowOffSet = new LineRange(lineRange.getStartLine(), lineRange.getNumberOfLines());
			}
			else
			{
				rowOffSet = new LineRange(lineRange.getStartLine() + iFieldOffsetRow, lineRange.getNumberOfLines());					
			}
			iRecordWidth = Math.min(iRecordWidth, _device.getMaximumColumn() - (iFieldOffsetCol + 1));
			_screenBuffer.clear(rowOffSet, iFieldOffsetCol + 1, iRecordWidth);
		}

		// The CLRL clear starts at row 1 when all lines are cleared. For a window record it starts
		// at the window's first inner row; otherwise it starts at the record's first field row.
		// getLinesToClear gives the number of rows.
		if (hasClrl && !clrlKwd.isClearNone())
		{
			int startLine = 1;  // the CLRL range can start at the window or record if there is no overlay
			if (record.isWINDOW())
			{
				startLine = iFieldOffsetRow + 1;
			}
			else if (!clrlKwd.isClearAll())
			{
				startLine = RecordsOnScreen.getLineRangeOfFields(recordWrite, _device, bsIndicators).getStartLine();
			}
			_screenBuffer.clear(new LineRange(startLine, clrlKwd.getLinesToClear(_device)), iFieldOffsetCol + 1, iRecordWidth);
		}

		// Starting a fresh table keeps the previous record's fields out of this record's subfile
		// calculations.
		_hashFieldToProperties = new Hashtable<Field, FieldProperties>();

		List<IPositionableField> listFields = record.getFieldsOrderedByPosition();
		for (int j = 0; j < listFields.size(); ++j)
		{
			IDspfField objField = (IDspfField)listFields.get(j);
			// Without an indicator bit set, every field is written regardless of its condition.
			if (bsIndicators == null || isActive(objField, deviceWriteContext))
			{
				if (objField instanceof DspfConstant)
					doConstantField((DspfConstant)objField, iFieldOffsetRow, iFieldOffsetCol, 
								    bsIndicators, forceOverwriteBecauseClrl);
				else if (objField instanceof DspfField)
					doNamedField((DspfField)objField, recordWrite, 
								 iFieldOffsetRow, iFieldOffsetCol, 
							     bsIndicators, forceOverwriteBecauseClrl);
			}
		}

		// Echoes are drawn only after all of this record's fields have been placed and recorded.
		if (record.isSFL())
		{
			doSubfileEchoes(recordWrite, record);
		}
	}
}

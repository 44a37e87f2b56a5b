/*
 * Paints a DDS field with two additions to TuiFieldFigure. For a continued field,
 * drawWrappingField cuts the value into rows of a fixed column count and adds one
 * PaintableFieldFigure child per row, stacking them downward; other fields go to the superclass.
 * paintClientArea repaints the field as echoes offset by the DDS horizontal and vertical spacing,
 * stopping once past the parent's bottom. The setters only store values that these methods read
 * later, so they must run before layout or painting. initializeWrappingVariables sets the
 * inherited wrap flags from the parent's bounds, while isWrapping reports the separate flag given
 * to setWrapping.
 */
package com.ibm.etools.iseries.dds.tui.editparts.figures;

import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiPresentableArray;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.ui.editparts.figures.PaintableFieldFigure;
import com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiFontLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

public class DdsFieldFigure extends TuiFieldFigure
{
	public final static String copyright = "© Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$

    /**
     * Used as the divisor for each echo's column and row, so it must be nonzero whenever echoes
     * and vertical spacing are both nonzero.
     */
    protected int _iEchoesPerRow = 0;
    /**
     * Number of extra copies painted after the field itself; 0 turns echoes off.
     */
    protected int _iNumberOfEchoes = 0;
    /**
     * Both spacings are in grid cells; paintClientArea multiplies them by the mapper's cell size
     * in pixels.
     */
    protected int _iHorizontalSpacing = 0;
    protected int _iVerticalSpacing = 0;
    protected boolean _bContinuedField = false;
    protected boolean _bWrapping = false;
    /**
     * The row count for a continued field is this length divided by the column count, rounded up.
     */
    protected int _iContinuedFieldDataLength = 0;
    protected int _iContinuedFieldNumberOfColumns = 0;

    /**
     * Constructor for DdsFieldFigure.
     * @param field
     */
    public DdsFieldFigure(ITuiField field)
    {
        super(field);
        isWrapping = true;
    }

    

   
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure#drawWrappingField(java.lang.String, com.ibm.etools.tui.models.TuiTextPresentationAttributes, org.eclipse.draw2d.geometry.Point, org.eclipse.draw2d.geometry.Rectangle, int, boolean)
     */
    protected Point drawWrappingField(String value,
            TuiTextPresentationAttributes attrs,
            Point location,
            Rectangle parentBounds,
            int rowSpacing,
            boolean wrappingToTop)
    {
        // An empty value or an empty parent area draws nothing and returns the location unchanged.
        if (value == null || value.length() == 0) return location;
        if (parentBounds.isEmpty()) return location;
        
        // A column count below one falls through to the superclass path.
        if (_bContinuedField && (_iContinuedFieldNumberOfColumns >= 1))
        {
        	isWrapping = false;
        	isWrappingToTop = false;
            Dimension fontSize = getFontSize();        
            // Example: a data length of 25 with 10 columns gives ceil(2.5) = 3 rows.
            int iRows = (int)(Math.ceil((double)_iContinuedFieldDataLength / (double)_iContinuedFieldNumberOfColumns));
            int iStartingIndex = 0;
            int iEndingIndex = _iContinuedFieldNumberOfColumns;
            for (int i = 0; i < iRows; i++)
            {
                PaintableFieldFigure text= null;
                String strRow = null;
                // A row that runs past the value's end takes what remains, and a row that starts
                // past it is an empty string, so every computed row still gets a child: with a
                // value of length 15 and 3 rows of 10, the rows are 10 chars, 5 chars and "".
                if (iStartingIndex < value.length() && iEndingIndex <= value.length())
                {
                    strRow = value.substring(iStartingIndex, iEndingIndex);
                }
                else
                {
                    if (iStartingIndex < value.length())
                    {
                        strRow = value.substring(iStartingIndex, value.length());
                    }
                    else
                    {
                        strRow = ""; //$NON-NLS-1$
                    }
                }
                text = new PaintableFieldFigure(attrs, strRow, showHighlighting, highlightColor);
                text.setFontSize(fontSize);
                text.setBackgroundColor(getBackgroundColor());
                                    
                add(text, getLabelPosition(fontSize.height, fontSize.width, location.y, 0));
                // Each row moves down one line plus rowSpacing, so a rowSpacing of 1 puts the rows
                // on every other line.
                location.y = location.y + 1 + rowSpacing;
                
                iStartingIndex += _iContinuedFieldNumberOfColumns;
                iEndingIndex += _iContinuedFieldNumberOfColumns;
            }
            // x advances by the whole value length rather than the column width, as if the text
            // were one line.
            location.x += value.length();
            return location;
        }        
        
        return super.drawWrappingField(value, attrs, location, parentBounds, rowSpacing, wrappingToTop);
    }
    
    

    /**
	 * Initialize wrap flag and wrapping to top flag.
	 */
	protected void initializeWrappingVariables()
	{
		// Requires this figure to have a parent laid out by a TuiLayout, and that parent to have
		// its own parent whose layout manager holds a Rectangle constraint for it; otherwise the
		// casts fail.
		IFigure parent = getParent();
		// Get mapper from parent's layout and convert specified font to tui font layout mapper
		Font font = ((TuiLayout)parent.getLayoutManager()).getTuiLayoutMapper().getFont();
		TuiFontLayoutMapper fontMapper = new TuiFontLayoutMapper(font);
		// Get parent model bounds
		Rectangle parentBounds = (Rectangle) parent.getParent().getLayoutManager().getConstraint(parent);
		// Converts the parent's pixel bounds to character cells so the width can be compared with
		// the field's column.
		parentBounds = fontMapper.convertToTuiRectangle(parentBounds);
		
		Vector textValues=new Vector();
		TuiPresentableArray dummyTextArray = new TuiPresentableArray(textValues);
		dummyTextArray.setHorizontalSpacing(0);
		// First find out if field is wrapping (i.e. data exceeds parent column width)
		if(isSequentialArrayWrapping(field.getColumn()- 1, parentBounds.width,dummyTextArray)){
			super.isWrapping=true;
			// If field is wrapping, find out if it will wrap to top
			super.isWrappingToTop = isFieldWrappingToTop(field, parentBounds);
		}else{
			super.isWrapping=false;
		}
	}
    
    /**
     * Returns the flag set by setWrapping, not the inherited isWrapping field computed in
     * initializeWrappingVariables.
     */
    public boolean isWrapping()
    {
        return _bWrapping;
    }
    
    /**
     * Always false for this figure, whatever initializeWrappingVariables computed for the
     * inherited flag.
     */
    public boolean isWrappingToTop()
    {
        return false;
    }          
    
    /**
     * Each child is clipped to the parent's bounds rather than this figure's, so rows added for a
     * continued field can reach past this figure but not past the parent.
     */
    protected void paintChildren(Graphics graphics)
    {
    	List children = getChildren();
    	IFigure child = null;
    	for (int i = 0; i < children.size(); i++)
    	{
    		child = (IFigure)children.get(i);
    		if(isVisible()){
	    		Rectangle rectParent = getParent().getBounds();
	    		graphics.clipRect(rectParent);
	    		graphics.setClip(rectParent);	    		
	    		child.paint(graphics);
	    		graphics.restoreState();
    		}  		
    	}
    }
    
   
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure#paintClientArea(org.eclipse.draw2d.Graphics)
     */
    public void paintClientArea(Graphics graphics)
    {
        super.paintClientArea(graphics);
        // A vertical spacing of zero skips all echoes even when a horizontal spacing is set.
        if (_iNumberOfEchoes == 0 || _iVerticalSpacing == 0)
        {
            return;
        }
        int iY;
        int iRow, iCol;
        
        iY = getLocation().y;
        Rectangle rectParent = getParent().getBounds();
        
        ITuiLayoutMapper mapper = ((TuiLayout)this.getParent().getLayoutManager()).getTuiLayoutMapper();    	
        // Cell sizes are truncated to whole pixels before any offsets are built from them.
        int iPixelsPerCol = (int)mapper.getGridWidth();
        int iPixelsPerRow = (int)mapper.getGridHeight();
        int iPixelOffsetX = iPixelsPerCol * _iHorizontalSpacing;
        int iPixelOffsetY = iPixelsPerRow * _iVerticalSpacing;
        iCol = 0;
        iRow = 0;
        // Echo i goes to column i % echoesPerRow and row i / echoesPerRow: with 3 per row, echo 4
        // lands at column 1, row 1.
        for (int i = 1; i <= _iNumberOfEchoes; i++)
        {
        	iCol = i % _iEchoesPerRow;
        	iRow = i / _iEchoesPerRow;
        	
            // iY grows by one vertical spacing for every echo, even when that echo stays on the
            // same row, so the bottom check counts echoes rather than rows.
            iY += (iPixelOffsetY);
            // stop once the echoes run past the bottom of the parent
            if (iY > (rectParent.y + rectParent.height))
            {
                break;
            }
            // paint the echo shifted by the echo spacing
            graphics.translate(iPixelOffsetX * iCol, iPixelOffsetY * iRow);
            super.paintClientArea(graphics);
        }
    }
    
    
    /**
     * Must be called before drawWrappingField for the row layout to apply; a column count below
     * one leaves the superclass wrapping in use.
     */
    public void setContinuedFieldInformation(boolean bContinuedField, int iDataLength, int iNumberOfColumns)
    {
        _bContinuedField = bContinuedField;
        _iContinuedFieldDataLength = iDataLength;
        _iContinuedFieldNumberOfColumns = iNumberOfColumns;
    }

    public void setEchoesPerRow(int iEchoesPerRow)
    {
        _iEchoesPerRow = iEchoesPerRow;
    }
    
    /**
     * Sets the dds horizontal spacing
     * 
     * @param iHorizontalSpacing
     *            The dds horizontal spacing
     */
    public void setHorizontalSpacing(int iHorizontalSpacing)
    {
        _iHorizontalSpacing = iHorizontalSpacing;
    }
    
    /**
     * Sets the dds vertical spacing
     * 
     * @param iVerticalSpacing
     *            The dds vertical spacing
     */
    public void setVerticalSpacing(int iVerticalSpacing)
    {
        _iVerticalSpacing = iVerticalSpacing;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.draw2d.IFigure#setFont(org.eclipse.swt.graphics.Font)
     */
    public void setFont(Font font)
    {
        super.setFont(font);
        // update the children font as well
        Dimension dimFontSize = getFontSize();
        List listChildren = getChildren();
        Object objChild = null;
        for (int i = 0; i < listChildren.size(); i++)
        {
            objChild = listChildren.get(i);
            if (objChild instanceof PaintableFieldFigure)
            {
                ((PaintableFieldFigure)objChild).setFontSize(dimFontSize);
            }
        }
    }
    
    public void setNumberOfEchoes(int iNumberOfEchoes)
    {
        _iNumberOfEchoes = iNumberOfEchoes;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure#setTuiField(com.ibm.etools.tui.models.ITuiField)
     */
    public void setTuiField(ITuiField field)
    {
        // Wrap flags are computed from the parent's layout before the superclass takes the field,
        // so the figure must already be parented when this is called.
        super.enableHighlighting(false);
        initializeWrappingVariables();
        super.setTuiField(field);
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.draw2d.IFigure#setBounds(org.eclipse.draw2d.geometry.Rectangle)
     */
    public void setBounds(Rectangle rect)
    {
        super.setBounds(rect);
    }    
   
    public void setWrapping(boolean bWrapping)
    {
        _bWrapping = bWrapping;
    }
}

package com.ibm.etools.webedit.render.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A rectangle carrying layout data for one box: owner, alignment, collapsed margin parts and
 * border flags. Subclasses override getBoxType.
 */
class BlockInfo extends Rectangle {
    /** BLOCK_INFO */
    public static final int BLOCK_INFO = 0;
    /** COMPOSITE_BOX */
    public static final int COMPOSITE_BOX = 1;
    /** BLOCK_BOX */
    public static final int BLOCK_BOX = 2;
    /** LINE_BOX */
    public static final int LINE_BOX = 3;
    /** TEXT_BOX */
    public static final int TEXT_BOX = 4;
    /** MARKER_BOX */
    public static final int MARKER_BOX = 5;
    /** ICON_BOX */
    public static final int ICON_BOX = 6;


    /**
     * Bit flags; combine with OR. BORDER_ALL is 0x000F.
     */
    public static final int BORDER_TOP = 0x0001;
    public static final int BORDER_BOTTOM = 0x0002;
    public static final int BORDER_LEFT = 0x0004;
    public static final int BORDER_RIGHT = 0x0008;
    public static final int BORDER_ALL = BORDER_TOP | BORDER_BOTTOM | BORDER_LEFT | BORDER_RIGHT;

    /** Associated <code>IFigure</code> object */
    protected IFigure owner = null;

    protected int recommendedWidth = 0;

    /**
     * Default alignment; any value not handled in makeBaseline uses the default baseline case
     * there.
     */
    protected int fAlign = 5;
    /**
     * Positive and negative margin parts are kept apart, each with a flag saying whether it was
     * set explicitly.
     */
    private int fMarginTopPositive = 0;
    private int fMarginBottomPositive = 0;
    private int fMarginTopNegative = 0;
    private int fMarginBottomNegative = 0;
    private boolean specifiedTopPositive = false;
    private boolean specifiedBottomPositive = false;
    private boolean specifiedTopNegative = false;
    private boolean specifiedBottomNegative = false;


    /**
     * All four borders are on by default.
     */
    private int borderFlag = BORDER_ALL;


    // ///////////////////////////////////////////////////////////////////////////
    // Methods of getting/setting information
    // ///////////////////////////////////////////////////////////////////////////


    /**
     * get the ascent.
     * 
     * @return int
     */
    public int getAscent() {
        // The whole height is ascent, with descent fixed at 0, so the box sits on the baseline.
        return height;
    }


    /**
     * Return this block as its bounds.
     */
    public Rectangle getBounds() {
        // Returns this object itself; changing the result moves the block.
        return this;
    }


    /** Get box type. */
    public int getBoxType() {
        return BLOCK_INFO;
    }


    public int getDescent() {
        return 0;
    }


    /**
     * Return the height of the block
     */
    public int getHeight() {
        return height;
    }


    /** getMarginBottomNegative method */
    public int getMarginBottomNegative() {
        return fMarginBottomNegative;
    }


    /** getMarginBottomPositive method */
    public int getMarginBottomPositive() {
        return fMarginBottomPositive;
    }


    /** getMarginTopNegative method */
    public int getMarginTopNegative() {
        return fMarginTopNegative;
    }


    /** getMarginTopPositive method */
    public int getMarginTopPositive() {
        return fMarginTopPositive;
    }


    public boolean isSpecifiedMarginBottomNegative() {
        return specifiedBottomNegative;
    }


    public boolean isSpecifiedMarginBottomPositive() {
        return specifiedBottomPositive;
    }


    public boolean isSpecifiedMarginTopNegative() {
        return specifiedTopNegative;
    }


    public boolean isSpecifiedMarginTopPositive() {
        return specifiedTopPositive;
    }


    /**
     * Return the associated <code>IFigure</code> object.
     */
    public IFigure getOwner() {
        return owner;
    }


    /**
     * Tests the specified border.
     */
    public final boolean hasBorder(int border) {
        return (borderFlag & border) != 0;
    }

    /**
     * Return true if a spacing box like Clear block.
     */
    public boolean isSpacingBox() {
        return false;
    }

    /**
     * Returns true if it has an area.
     */
    public boolean isOccupied() {
        // Zero or negative width counts as empty.
        return width > 0;
    }

    /**
     * Returns true if it has an area.
     */
    public boolean isOccupiedVisually() {
        return width > 0;
    }


    /**
     * Returns whether the cursor should move to next line.
     */
    public boolean isFloatNextLine() {
        return isOccupiedVisually();
    }


    /**
     * Set the element vertical alignment.
     */
    final void setAlign(int align) {
        fAlign = align;
    }


    /**
     * Set/reset the specified border.
     */
    final void setBorder(int border, boolean value) {
        // Bits outside BORDER_ALL are masked off and never stored. Example: setBorder(BORDER_LEFT,
        // false) on 0x000F leaves 0x000B.
        if (value)
            borderFlag |= (border & BORDER_ALL);
        else
            borderFlag &= ~(border & BORDER_ALL);
    }


    final void setOwner(IFigure owner) {
        this.owner = owner;
    }


    final void setRecommendedWidth(int recWidth) {
        this.recommendedWidth = recWidth;
    }


    /** setMarginBottomNegative method */
    void setMarginBottomNegative(int margin) {
        fMarginBottomNegative = margin;

    }


    /** setMarginBottomPositive method */
    void setMarginBottomPositive(int margin) {
        fMarginBottomPositive = margin;

    }


    /** setMarginTopNegative method */
    void setMarginTopNegative(int margin) {
        fMarginTopNegative = margin;

    }


    /** setMarginTopPositive method */
    void setMarginTopPositive(int margin) {
        fMarginTopPositive = margin;

    }


    void setSpecifiedMarginBottomNegative(boolean sign) {
        specifiedBottomNegative = sign;
    }


    void setSpecifiedMarginBottomPositive(boolean sign) {
        specifiedBottomPositive = sign;
    }


    void setSpecifiedMarginTopNegative(boolean sign) {
        specifiedTopNegative = sign;
    }


    void setSpecifiedMarginTopPositive(boolean sign) {
        specifiedTopPositive = sign;
    }


    /**
     * Translate to the fragment if it is any.
     */
    protected void translateFragments(int dx, int dy) {
    }


    // ///////////////////////////////////////////////////////////////////////////
    // Other methods
    // ///////////////////////////////////////////////////////////////////////////


    /**
     * Clear all information.
     */
    void clear() {
        // Resets every field to its initial value so the object can be reused.
        owner = null;
        recommendedWidth = 0;
        fAlign = 5;
        fMarginTopPositive = 0;
        fMarginBottomPositive = 0;
        fMarginTopNegative = 0;
        fMarginBottomNegative = 0;
        specifiedTopPositive = false;
        specifiedBottomPositive = false;
        specifiedTopNegative = false;
        specifiedBottomNegative = false;
        borderFlag = BORDER_ALL;
    }


    /**
     * Adjust to a baseline.
     * 
     * @param baseline int The baseline.
     * @param lineheight int The lineheight.
     * @param baseBox BlockInfo The base info.
     */
    void makeBaseline(int baseline, int lineheight, BlockInfo baseBox) {
        // translate base on the aligned value
        switch (fAlign) {
            case 6 :
                if (baseBox != null)
                    y += baseline - baseBox.getDescent() - y;
                break;

            case 7 :
                if (baseBox != null)
                    y += baseline - baseBox.getDescent() - (y + getHeight());
                break;

            case 8 :
            case 9 :
                if (baseBox != null)
                    y += baseline - baseBox.getAscent() - y;
                break;

            case 10 :
                if (baseBox != null)
                    y += baseline - (y + getHeight() / 2);
                break;

            case 11 :
            case 12 :
                if (baseBox != null)
                    y += baseline + lineheight - (y + getHeight());
                break;

            default :
                // Only this case ignores baseBox and puts the top one ascent above the baseline.
                y = baseline - getAscent();
                break;
        }
    }


    /**
     * Translation specific version of translate.
     */
    Rectangle translateRecursive(int dx, int dy) {
        super.translate(dx, dy);
        // The rectangle moves first, then its fragments by the same delta.
        translateFragments(dx, dy);
        return this;
    }


    /**
     * Translation specific version of translate.
     */
    Rectangle translateRecursive(Point p) {
        super.translate(p);
        translateFragments(p.x, p.y);
        return this;
    }



}

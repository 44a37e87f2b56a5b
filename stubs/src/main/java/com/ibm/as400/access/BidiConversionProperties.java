/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** Options of a bidirectional text conversion between host and Java layouts. */
public class BidiConversionProperties {
    private boolean insertDirectionalMarks;
    private boolean removeMarksOnImplicitToVisual;

    public boolean isBidiInsertDirectionalMarks() { return insertDirectionalMarks; }
    public void setBidiInsertDirectionalMarks(boolean b) { insertDirectionalMarks = b; }
    public boolean isBidiRemoveMarksOnImplicitToVisual() { return removeMarksOnImplicitToVisual; }
    public void setBidiRemoveMarksOnImplicitToVisual(boolean b) { removeMarksOnImplicitToVisual = b; }
}

/*
 * Web setting holding a row and a column, each paired with a pixel offset, plus a disable-tab
 * flag, all exposed as getter and setter pairs.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

public interface WSCssPosition extends WebSetting {
    String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    int getRow();

    void setRow(int value);

    int getVerticalPixelOffset();

    void setVerticalPixelOffset(int value);

    int getColumn();

    void setColumn(int value);

    int getHorizontalPixelOffset();

    void setHorizontalPixelOffset(int value);

    boolean isDisableTab();

    void setDisableTab(boolean value);

}

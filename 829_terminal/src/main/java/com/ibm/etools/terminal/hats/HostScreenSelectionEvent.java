package com.ibm.etools.terminal.hats;

/**
 * Rectangle of selected cells plus the text of each selected row, one array element per row.
 * getTextAsArray hands back this same array.
 */
public class HostScreenSelectionEvent {
    public static final String copyright = "Licensed Materials - Property of IBM 5724-D15 5724-D34 5724-F97 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public int    startRow;
    public int    startCol;
    public int    endRow;
    public int    endCol;
    public String[] text;

    /**
     * Create a HostScreenSelectionEvent
     */
    public HostScreenSelectionEvent(int startRow, int startCol, int endRow, int endCol, String[] text) {
        this.startRow=startRow;
        this.startCol=startCol;
        this.endRow=endRow;
        this.endCol=endCol;
        this.text=text;
    }
    /**
     * Extracts the text represented by this selection as a paragraph of text. Text in each row,
     * including the final row, is followed by a new-line sequence (\n).
     *
     * @return text the selected text
     */
    public String getText() {

        String elm = "";

        // Every row, the last included, ends with "\n": {"AB","CD"} gives "AB\nCD\n", and an empty
        // array gives "".
        for (int i=0;i<text.length;i++)
          elm = elm + text[i] + "\n";

        return elm;
    }

    /**
     * Returns the selected text as an array of strings, one element per row.
     *
     * @return text the selected text
     */
    public String[] getTextAsArray() {

        return text;
    }

}

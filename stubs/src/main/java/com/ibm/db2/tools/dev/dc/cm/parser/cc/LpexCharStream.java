/*
 * Stand-in for the maker's development-center parser input (com.ibm.db2.tools.dev.dc.cm.parser.cc), outside code
 * that is not fetched: the text of a range of an editor view's elements (lines) for the parsers. Init's other
 * arguments (the maker's scanning options) do not change what is read here.
 */
package com.ibm.db2.tools.dev.dc.cm.parser.cc;

import com.ibm.lpex.core.LpexView;

public class LpexCharStream
{
    private final LpexView view;
    private int first = 1, last;

    public LpexCharStream(LpexView view)
    {
        this.view = view;
        this.last = view.elements();
    }

    /** Reads elements first..last of the view. */
    public void Init(int first, int last, long beginMark, long endMark, char identifierChar, boolean caseSensitive)
    {
        this.first = first;
        this.last = last;
    }

    /** The lines read, in order (line i of the text is element first + i). */
    String[] lines()
    {
        String[] lines = new String[Math.max(0, last - first + 1)];
        for (int i = 0; i < lines.length; i++)
            lines[i] = view.elementText(first + i);
        return lines;
    }

    int firstLine() { return first; }
}

/*
 * Orders rows of the link-fixup candidate table by the chosen column: 0 status, 1 broken link
 * text, 2 fixed link, 3 page where the link was found. Each comparison reads the first Candidate
 * yielded by a row's iterator, so a grouped row ranks by its first member. The reversed flag
 * negates whatever the column comparison returned. The global SUPPRESS_SORT flag makes the status
 * column treat every pair as equal.
 */
package com.ibm.etools.linksfixup.ui;

import com.ibm.etools.linksfixup.Candidate;

import java.util.Iterator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class CandidateTableSorter extends ViewerSorter {
  
    /**
     * Shared by all sorter instances; while true, column 0 returns 0 for every pair.
     */
    static public boolean SUPPRESS_SORT = false;
    
    /**
     * Column index 0 to 3; any other value makes compare return 0 for all pairs.
     */
    int columnNumber;

    /**
     * When true, compare negates its result to sort descending.
     */
    boolean reversed;



    public CandidateTableSorter(int theColumn) {
        super();
        columnNumber = theColumn;
    }

    /**
     * Sets the column.
     * 
     * @param column
     *            The column to set
     */
    public void setColumnNumber(int column) {
        this.columnNumber = column;
    }

    /**
     * @return the column number
     */
    public int getColumnNumber() {
        return columnNumber;
    }

    /**
     * Sets the reversed.
     * 
     * @param reversed
     *            The reversed to set
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * @return isReversed.
     */
    public boolean isReversed() {
        return reversed;
    }

    /**
     * Dispatches on columnNumber, then applies reversal; e.g. broken links "a.html" and "B.html"
     * give a negative result, which becomes positive when reversed.
     */
    public int compare(Viewer viewer, Object e1, Object e2) {
        
        int result=0;
        switch (columnNumber) {
        case 0:                   
            if (!SUPPRESS_SORT)
                result = compareStatus(e1, e2);
            break;
        case 1: // broken link column
            result = compareBrokenLink(e1, e2);
            break;
        case 2:  // fixed link column
            result = compareFixedLink(e1,e2);          
            break;
        case 3: // page column
            result = comparePage(e1,e2);
            break;
        }

        if (reversed)
            result = -result;

        return result;
    }
    // Only the first candidate of each grouping is compared
    private int compareStatus(Object e1, Object e2) {
        // Precondition shared by the column comparisons: each candidate's iterator yields at least
        // one member, since the compared values otherwise stay null.
        Candidate c1 = (Candidate)e1;
        Candidate c2 = (Candidate)e2;
        Integer i1 = null;
        Integer i2 = null;
        {
            Iterator itr = c1.getIterator();
            if (itr.hasNext()) {
                Candidate c = (Candidate) itr.next();
                i1 = new Integer(c.getStatus());
            }
        }
        Iterator itr = c2.getIterator();
        {
            if (itr.hasNext()) {
                Candidate c = (Candidate) itr.next();
                i2 = new Integer(c.getStatus());
            }
        }
        return i1.compareTo(i2);
    }
    // Only the first candidate of each grouping is compared
    private int compareFixedLink(Object e1, Object e2) {
        Candidate c1 = (Candidate)e1;
        Candidate c2 = (Candidate)e2;
        String s1 = null;
        String s2 = null;
        {
            Iterator itr = c1.getIterator();
            if (itr.hasNext()) {
                Candidate c = (Candidate) itr.next();
                s1 = c.getFixedLink();
            }
        }
        Iterator itr = c2.getIterator();
        {
            if (itr.hasNext()) {
                Candidate c = (Candidate) itr.next();
                s2 = c.getFixedLink();
            }
        }
        // Fixed links compare ignoring case, so "Index.html" and "index.html" tie.
        return s1.compareToIgnoreCase(s2);
    }
    // Only the first candidate of each grouping is compared
    private int compareBrokenLink(Object e1, Object e2) {
        Candidate c1 = (Candidate)e1;
        Candidate c2 = (Candidate)e2;
        String s1 = null;
        String s2 = null;
        {
            Iterator itr = c1.getIterator();
            if (itr.hasNext()) {
                Candidate c = (Candidate) itr.next();
                // Broken-link ordering uses the raw link text from getRawLink, compared ignoring
                // case.
                s1 = c.getBrokenLink().getRawLink();
            }
        }
        Iterator itr = c2.getIterator();
        {
            if (itr.hasNext()) {
                Candidate c = (Candidate) itr.next();
                s2 = c.getBrokenLink().getRawLink();
            }
        }
        return s1.compareToIgnoreCase(s2);
    }
    
    private int comparePage(Object e1, Object e2) {
        Candidate c1 = (Candidate)e1;
        Candidate c2 = (Candidate)e2;
        String s1 = null;
        String s2 = null;
        {
            Iterator itr = c1.getIterator();
            if (itr.hasNext()) {
                Candidate c = (Candidate) itr.next();
                s1 = c.getBrokenLink().getSourceLocation();
            }
        }
        Iterator itr = c2.getIterator();
        {
            if (itr.hasNext()) {
                Candidate c = (Candidate) itr.next();
                s2 = c.getBrokenLink().getSourceLocation();
            }
        }
        // Single links always sort before groups, whatever their pages.
        if (c1.isGroup() && !c2.isGroup()) {
            return 1;
        }
        if (!c1.isGroup() && c2.isGroup()) {
            return -1;
        }
        // Groups order by member count, e.g. a group of 3 sorts after a group of 2; equal counts
        // fall back to a case-sensitive comparison of the first members' source locations.
        if (c1.isGroup() && c2.isGroup()) {
            if (c1.getGroupedLinks().size() > c2.getGroupedLinks().size())
                return 1;
            else if (c1.getGroupedLinks().size() == c2.getGroupedLinks().size())
                return s1.compareTo(s2);
            return -1;
        }
        
        int result;
        // Single links compare their pages ignoring case; links on the same page are then ordered
        // by the column where each broken link starts.
        result = s1.compareToIgnoreCase(s2);
        
        if (result == 0) {
            Integer c1StartOffset = null;
            Integer c2StartOffset = null;
            {
                itr = c1.getIterator();
                if (itr.hasNext()) {
                    Candidate c = (Candidate) itr.next();
                    int c1Offset = c.getBrokenLink().getColumnStart();
                    c1StartOffset = new Integer(c1Offset);
                }  
            }
            itr = c2.getIterator();
            {
                if (itr.hasNext()) {
                    Candidate c = (Candidate) itr.next();
                    int c2Offset = c.getBrokenLink().getColumnStart();
                    c2StartOffset = new Integer(c2Offset);
                }  
            }
            // Both offsets are set whenever both iterators yield a member; otherwise the tie of 0
            // from the page comparison is kept.
            if (c1StartOffset != null && c2StartOffset != null) {
                result = c1StartOffset.compareTo(c2StartOffset);
            }
        }
        return result;
    }

}

/*
 * Builds a simple HTML table from heading strings and rows of cell strings, then renders it as
 * indented markup. Rows are created empty with addRow and filled by position with addElement, so a
 * row has to exist before cells go into it. getHTMLFragment wraps one heading row and all body
 * rows in TABLE and TBODY tags. Rows and cells get alternating even and odd class names by their
 * zero-based position.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Creates the table.
 */
public class TableCore {
    
    /**
     * Heading strings in insertion order, rendered together as one row of plain TD cells.
     */
    private List heading = new ArrayList();
    /**
     * Each entry is an ArrayList of cell strings for one row, in the order addRow created them.
     */
    private List body = new ArrayList();
    
    public void addHeading(String heading) {
        this.heading.add(heading);
    }

    public String getHeading(int index){
        return (String) heading.get(index);
    }
    
    /**
     * The new row's index equals the number of rows before the call, so the first row is 0.
     */
    public void addRow(){
        body.add(new ArrayList());
    }
    
    /**
     * An index with no row from addRow throws from List.get; values append to the end of that row.
     */
    public void addElement(int index, String value) {
        ((ArrayList) body.get(index)).add(value);
    }
    
    /**
     * x selects the row and y the cell within it.
     */
    public String getElement(int x, int y){
        return (String) ((ArrayList) body.get(x)).get(y);
    }
    
    public String getHTMLFragment() {
        String retStr =
            "<TABLE>\n" +
            "  <TBODY>\n" +
            getHTMLFragment(2) +
            "  </TBODY>\n" +
            "</TABLE>\n";           
        return retStr;
    }
    
    /**
     * A tabcount of 2 places each TR two levels under TABLE, inside TBODY.
     */
    private String getHTMLFragment(int tabcount) {
        String retStr = getHeadingFragment(tabcount)+getBodyFragment(tabcount);
        return retStr;
    }


    private String getHeadingFragment(int tabcount) {
        String retStr = indent(tabcount)+"<TR class=\"table-heading\">"+"\n";
        String endStr = indent(tabcount)+"</TR>"+"\n";
        
        // The heading row is written even with no headings, giving an empty TR with a blank
        // indented line.
        Iterator iter = heading.listIterator();
        String s = "";
        while(iter.hasNext()){
            s += "<TD>"+iter.next()+"</TD>";
        }
        s = indent(tabcount+1)+s +"\n";
        retStr = retStr + s + endStr;
        return retStr;
    }

    private String getBodyFragment(int tabcount) {
        String retStr = "";
        Iterator iter = body.listIterator();
        int x = 0;
        while(iter.hasNext()){
            // The counter starts at 0, so the first row gets the even class, the second the odd
            // class, and so on.
            retStr += indent(tabcount)+rowStart(x++)+"\n";
            retStr += getRowFragment((ArrayList) iter.next(),tabcount+1);
            retStr += indent(tabcount)+"</TR>"+"\n";                    
        }
        return retStr;
    }

    private String rowStart(int x){
        if((x % 2) == 0){
            return "<TR class=\"table-even-row\">";
        } else {
            return "<TR class=\"table-odd-row\">";
        }            
    }
    
    /**
     * All cells of one row are written on a single line at the given indent.
     */
    private String getRowFragment(List row, int tabcount){
        String retStr = "";
        Iterator iter = row.listIterator();
        retStr += indent(tabcount);
        int x = 0;
        while(iter.hasNext()){
            retStr += dataStart(x++)
                      +iter.next()+"</TD>";
        }
        retStr += "\n";
        return retStr;
    }

    /**
     * Three cells get even, odd, even in turn.
     */
    private String dataStart(int x){
        if((x % 2) == 0){
            return "<TD class=\"table-even-column\">";
        } else {
            return "<TD class=\"table-odd-column\">";
        }            
    }
    
    /**
     * Each level adds two spaces, so a tabcount of 3 gives six.
     */
    private String indent(int tabcount) {
         String retStr ="";
        for(int x = 0; x < tabcount; x++) {
            retStr += "  ";
        }
        return retStr;
    }
}

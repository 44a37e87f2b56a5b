package com.ibm.etools.siteedit.sitetags.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * table core class
 */
public class TableCore {
	/**
	 * Column labels in insertion order; they are written as one row ahead of the body and are not
	 * matched to body column counts.
	 */
	private List<String> heading = new ArrayList<String>();;
	/**
	 * One list per row, indexed from 0 in the order addRow was called; rows may differ in length.
	 */
	private List<List<String>> body = new ArrayList<List<String>>();

	/**
	 * add this heading to the table
	 * @param headingText
	 */
	public void addHeading(String headingText) {
		heading.add(headingText);
	}
	/**
	 * get a particular heading of the table
	 * @param index
	 * @return
	 */
	public String getHeading(int index) {
		return (String)heading.get(index);
	}
	/**
	 * add a new row to the table body
	 */
	public void addRow() {
		body.add(new ArrayList<String>());
	}
	/**
	 * add a element to a row
	 * @param row 0 based index of the row to add the new element
	 * @param element
	 */
	public void addElement(int row, String element) {
		// The row must already exist through addRow, otherwise get throws
		// IndexOutOfBoundsException.
		List<String> tmp_row = body.get(row);
		tmp_row.add(element);
	}
	/**
	 * get a particular element from a table row
	 * @param row
	 * @param column
	 * @return
	 */
	public String getElement(int row, int column) {
		List<String> tmp_row = body.get(row);
		return (String)tmp_row.get(column);
	}
	/**
	 * get a HTML fragment of the newly constructed table
	 * @return
	 */
	public String getHTMLFragment() {
		String result = "";

		// The body starts at indent level 2 so its rows sit one step inside TBODY, e.g. "    <TR
		// ...>".
		result += "<TABLE>\n  <TBODY>\n";
		result += getHTMLFragment(2);
		result += "  </TBODY>\n</TABLE>\n";

		return result;
	}
	/**
	 * get a HTML fragment of the newly constructed table
	 * @return
	 */
	private String getHTMLFragment(int indentLevel) {
		String result = "";

		result += getHeadingFragment(indentLevel);
		result += getBodyFragment(indentLevel);

		return result;
	}
	/**
	 * get a HTML fragment of the table heading
	 * @return
	 */
	private String getHeadingFragment(int indentLevel) {
		String result = "";

		// The heading row is always written, even with no headings, giving an empty TR.
		String startPart = indent(indentLevel) + "<TR class=\"table-heading\">" + "\n";
		String endPart = indent(indentLevel) + "</TR>" + "\n"; 

		Iterator<String> i = heading.listIterator();
		String data = "";
		while(i.hasNext())
			data += "<TD>" + i.next() + "</TD>" ;

		String midPart = indent(indentLevel+1) + data + "\n";
		
		result = startPart + midPart + endPart;
		
		return result;
	}
	/**
	 * get a HTML fragment of the table body
	 * @return
	 */
	private String getBodyFragment(int indentLevel) {
		String result = "";

		Iterator<List<String>> i = body.listIterator();
		int rowNum = 0;
		while(i.hasNext()) {
			// Row classes alternate from 0, so the first row is even, the second odd.
			result += indent(indentLevel) + rowStart(rowNum) + "\n";
			List<String> tmp_row = i.next();
			result += getRowFragment(tmp_row, indentLevel+1);
			
			result += indent(indentLevel) + "</TR>" + "\n";
			rowNum++;
		}

		return result;
	}
	private String rowStart(int row) {
		if(row%2 == 0)
			return "<TR class=\"table-even-row\">";
		else
			return "<TR class=\"table-odd-row\">";
	}
	/**
	 * get a HTML fragment out of a table row.
	 * @param row
	 * @return
	 */
	private String getRowFragment(List<String> row, int indentLevel) {
		Iterator<String> i = row.listIterator();
		// All cells of a row go on one line after a single indent.
		String result = indent(indentLevel);
		int columnNum = 0;
		while(i.hasNext()) {
			result += dataStart(columnNum) + i.next() + "</TD>";
			columnNum++;
		}
		result += "\n";
		return result;
	}
	private String dataStart(int column) {
		// Column classes alternate from 0 inside each row, so the first cell of every row is even.
		if(column%2 == 0)
			return "<TD class=\"table-even-column\">";
		else
			return "<TD class=\"table-odd-column\">";
	}
	/**
	 * get a arbitrary indentation. Default indentation is 2 spaces
	 * @return
	 */
	private String indent(int indentLevel) {
		String spaces = "";
		// Each level adds two spaces, so level 3 gives six spaces.
		for(int i = 0; i < indentLevel; i++)
			spaces += "  ";
		
		return spaces;
	}
}

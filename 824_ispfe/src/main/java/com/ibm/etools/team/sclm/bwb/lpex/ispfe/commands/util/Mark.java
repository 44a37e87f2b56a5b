/*
 * Wraps a named LPEX mark by querying "mark.<name>" once in the constructor and parsing the reply
 * into start and end elements and columns, plus a list of line numbers. Instance methods either
 * return those parsed fields or send "set" commands for the same mark name to the view. The static
 * helpers check for or clear a mark by name without building an instance.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Mark {

	private final LpexView view;

	private int startElement;
	private int endElement;

	private int startColumn;
	private int endColumn;

	private final String markName;

	/**
	 * containsLine binary-searches this list, so its answers depend on ascending order; it stays
	 * empty for the four-token reply form.
	 */
	private final List<Integer> lineNumbers = new ArrayList<Integer>();

	public Mark(LpexView v, String name) {
		view = v;
		markName = name;
		String result = view.query("mark." + markName);
		// The constructor throws IllegalStateException when the mark is unset, when the reply has
		// other than 3 or 4 tokens, or when a 3-token reply does not start with "element".
		if (result == null) {
			throw new IllegalStateException();
		}
		LpexStringTokenizer st = new LpexStringTokenizer(result);
		switch (st.countTokens()) {
		// For example, "element 5 7" gives start 5, end 7, lines for elements 5, 6 and 7, and both
		// columns 0.
		case 3:
			String element = st.nextToken();
			if (element.compareTo("element") == 0) {
				startElement = Integer.parseInt(st.nextToken());
				endElement = Integer.parseInt(st.nextToken());
				for (int i = startElement; i <= endElement; i++) {
					lineNumbers.add(view.lineOfElement(i));
				}
				endColumn = 0;
				startColumn = 0;
				break;
			} else {
				throw new IllegalStateException();
			}
		// Four tokens are read as start element, start column, end element and end column, e.g. "3
		// 2 3 9"; lineNumbers stays empty.
		case 4:
			startElement = Integer.parseInt(st.nextToken());
			startColumn = Integer.parseInt(st.nextToken());
			endElement = Integer.parseInt(st.nextToken());
			endColumn = Integer.parseInt(st.nextToken());
			break;
		default:
			throw new IllegalStateException();
		}
	}

	public int getStartLine() {
		return view.lineOfElement(startElement);
	}

	public int getEndLine() {
		return view.lineOfElement(endElement);
	}

	public int getStartElement() {
		return startElement;
	}

	public int getEndElement() {
		return endElement;
	}

	public int getStartColumn() {
		return startColumn;

	}

	public int getEndColumn() {
		return endColumn;
	}

	public String getName() {
		return this.markName;
	}

	public boolean containsLine(int lineNumber) {
		if (Collections.binarySearch(lineNumbers, new Integer(lineNumber)) >= 0) {
			return true;
		}
		return false;
	}

	public void clear() {
		view.doCommand("set mark." + this.markName + " clear");
		// Only the element fields become -1; the columns keep their parsed values.
		this.endElement = -1;
		this.startElement = -1;
		lineNumbers.clear();
	}

	public List<Integer> getLineNumbers() {
		// A copy is returned, so callers cannot alter the list that containsLine searches.
		return new ArrayList<Integer>(this.lineNumbers);
	}

	public boolean isExcluded() {
		// True only when the reply is exactly "on"; a null or any other reply gives false.
		String status = view.query("markExcluded." + this.markName);
		if (status != null) {
			if (status.compareTo("on") == 0) {
				return true;
			}
		}
		return false;
	}

	public void highlight(boolean hilite) {
		view.doCommand("set markHighlight." + this.markName
				+ (hilite ? " on" : " off"));
	}

	public static boolean markExists(String markName, LpexView view) {
		String result = view.query("mark." + markName);
		if (result != null) {
			return true;
		}
		return false;
	}

	public static void clearMark(String markName, LpexView view) {
		view.doCommand("set mark." + markName + " clear");
	}

}

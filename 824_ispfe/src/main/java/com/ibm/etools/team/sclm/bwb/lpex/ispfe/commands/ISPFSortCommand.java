package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands;

import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.ExcludeUtils;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.NLS;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.InclusionType;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.Label;
import com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config.LabelException;
import com.ibm.lpex.core.LpexCommand;
import com.ibm.lpex.core.LpexStringTokenizer;
import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

public class ISPFSortCommand implements LpexCommand {

	/**
	 * One sort key: 1-based inclusive columns and a direction.
	 */
	private class ColumnRange {
		private final int start;
		private final int end;
		private boolean ascending;

		public ColumnRange(int s, int e, boolean a) {
			this.start = s;
			this.end = e;
			this.ascending = a;
		}

		public int getStart() {
			return start;
		}

		public int getEnd() {
			return end;
		}

		public boolean isAscending() {
			return ascending;
		}

		public void setAscending(boolean b) {
			this.ascending = b;
		}
	}

	/**
	 * Holds parsed SORT options; defaults are every line of any inclusion type from .zfirst to
	 * .zlast, with bounds columns when set.
	 */
	private class SortConfiguration {
		private final List<ColumnRange> ranges;
		private InclusionType inclusion;
		private Label start;
		private Label end;
		private boolean bounds;

		public SortConfiguration(LpexView v, String args) {
			ranges = new ArrayList<ColumnRange>();
			inclusion = InclusionType.createInclusionType("x_nx");
			start = new Label(".zfirst");
			end = new Label(".zlast");
			bounds = false;
			parse(v, args);
			// Labels given in reverse order are swapped, so ".b .a" sorts the same lines as ".a
			// .b"; unresolvable labels are left for the sort to report.
			boolean startGreater;
			try {
				startGreater = start.convertToLineNumber(v) > end
						.convertToLineNumber(v);
			} catch (LabelException e) {
				startGreater = false;
			}
			if (startGreater) {
				Label temp = new Label(start);
				start = end;
				end = temp;
			}
		}

		public List<ColumnRange> getColumnRanges() {
			return new ArrayList<ColumnRange>(ranges);
		}

		public Label getStart() {
			return start;
		}

		public Label getEnd() {
			return end;
		}

		public InclusionType getInclusionType() {
			return inclusion;
		}

		public boolean getBounds() {
			return bounds;
		}

		private void parse(LpexView v, String args) {
			LpexStringTokenizer st = new LpexStringTokenizer(args);
			boolean waitingForLabel = false;
			boolean readingRange = false;
			int thisStart = 0;
			int thisEnd = 0;
			int boundsStart = ISPFBoundsCommand.getStartColumn(v);
			int boundsEnd = ISPFBoundsCommand.getEndColumn(v);
			// Bounds count as set only when both columns are nonzero.
			bounds = (boundsStart != 0) && (boundsEnd != 0);
			while (st.hasMoreTokens()) {
				String arg = st.nextToken();
				// Tokens are taken as labels first, then numbers, then inclusion types, then A/D;
				// the first and second labels become start and end.
				Label l = new Label(arg);
				if (!l.isError()) {
					if (waitingForLabel) {
						end = l;
						waitingForLabel = false;
					} else {
						start = l;
						waitingForLabel = true;
					}
					continue;
				}
				int col = 0;
				try {
					col = Integer.parseInt(arg);
					// Numbers pair up as start and end, each pair making one ascending key.
					if (readingRange) {
						thisEnd = col;
						readingRange = false;
						ranges.add(new ColumnRange(thisStart, thisEnd, true));
					} else {
						thisStart = col;
						readingRange = true;
					}
				} catch (NumberFormatException e) {
					InclusionType incl = InclusionType.createInclusionType(arg);
					if (!incl.isError()) {
						inclusion = incl;
					} else if (arg.compareToIgnoreCase("a") == 0) {
						if (ranges.size() == 0) {
							if (bounds) {
								ranges.add(new ColumnRange(boundsStart,
										boundsEnd, true));
							} else {
								ranges.add(new ColumnRange(1, 10000, true));
							}
						} else {
							ranges.get(ranges.size() - 1).setAscending(true);
						}
					} else if (arg.compareToIgnoreCase("d") == 0) {
						if (ranges.size() == 0) {
							if (bounds) {
								ranges.add(new ColumnRange(boundsStart,
										boundsEnd, false));
							} else {
								ranges.add(new ColumnRange(1, 10000, false));
							}
						} else {
							ranges.get(ranges.size() - 1).setAscending(false);
						}
					} else {
						throw new IllegalStateException();
					}
				}
			}
			// A lone number after complete ranges is a syntax error; a single lone number sorts on
			// that one column.
			if ((ranges.size() > 0) && (readingRange)) {
				throw new IllegalStateException();
			} else if (readingRange) {
				ranges.add(new ColumnRange(thisStart, thisStart, true));
			} else if (ranges.size() == 0) {
				if (bounds) {
					ranges.add(new ColumnRange(boundsStart, boundsEnd, true));
				} else {
					ranges.add(new ColumnRange(1, 10000, true));
				}
			}
			// With bounds set, every range must lie within them, e.g. bounds 10-20 accept 12 15
			// but reject 5 15.
			if ((bounds) && (ranges.size() > 0)) {
				// Check that ranges are valid
				if (boundsStart == 0) {
					throw new IllegalStateException(
							NLS.getString("Sort.BoundsError"));
				}
				Iterator<ColumnRange> iter = ranges.iterator();
				while (iter.hasNext()) {
					ColumnRange cr = iter.next();
					if ((cr.getStart() >= boundsStart)
							&& (cr.getEnd() <= boundsEnd)) {
						// Valid range
					} else {
						throw new IllegalStateException(
								NLS.getString("Sort.BoundsError"));
					}
				}
			}
		}
	}

	public boolean doCommand(LpexView v, String args) {
		SortConfiguration config;
		try {
			config = new SortConfiguration(v, args);
		} catch (IllegalStateException e) {
			// An exception without text means a parse error, shown as the generic syntax message.
			String msg = e.getMessage();
			if ((msg == null) || (msg.length() == 0)) {
				message(v, NLS.getString("Syntax.Error"));
			} else {
				message(v, msg);
			}
			return false;
		}
		try {
			sortDocument(v, config);
			message(v, NLS.getString("Sort.Success"));
			return true;
		} catch (LabelException le) {
			String msg = NLS.getString("Syntax.Error") + " "
					+ le.getMessage();
			message(v, msg);
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void sortDocument(final LpexView v,
			final ISPFSortCommand.SortConfiguration config)
			throws LabelException {
		// Line numbers are collected in document order and stay unsorted, so sorted text is
		// written back to the same slots.
		final List<ColumnRange> ranges = config.getColumnRanges();
		final List<Integer> lineNumbers = new ArrayList<Integer>();
		List<String> strings = getSortLines(v, lineNumbers, config);

		/*
		 * Sort by the last range first; the stable sort keeps earlier ranges
		 * as the stronger keys
		 */
		for (int i = ranges.size() - 1; i > -1; i--) {
			final int START = ranges.get(i).getStart();
			final int END = ranges.get(i).getEnd();
			final boolean ASCENDING = ranges.get(i).isAscending();
			Collections.sort(strings, new Comparator<String>() {
				public int compare(String o1, String o2) {
					// Must make sure that all ranges are valid
					// Begin with zero based inclusive indices.
					final int s1 = START - 1;
					final int s2 = START - 1;
					int e1 = END - 1;
					int e2 = END - 1;
					// Ends are clipped to each line's length; a line shorter than the start column
					// compares as a single blank.
					if (e1 < o1.length()) {
						// Normal case
					} else {
						// Substring of o1 must not exceed String length
						e1 = o1.length() - 1;
					}
					if (e2 < o2.length()) {
						// Normal case
					} else {
						// Substring of o2 must not exceed String length
						e2 = o2.length() - 1;
					}
					if (s1 < o1.length()) {
						// Normal case, compare substrings
					} else if (s2 < o2.length()) {
						if (ASCENDING) {
							// o1 is empty, but o2 is not
							return (" ").compareTo(o2.substring(s2, e2 + 1));
						} else {
							return (o2.substring(s2, e2 + 1).compareTo(" "));
						}
					} else {
						// Both are empty, so they are equal
						return 0;
					}
					// Get substrings if necessary
					if (s1 < o1.length()) {
						if (s2 < o2.length()) {
							String sub1 = o1.substring(s1, e1 + 1);
							String sub2 = o2.substring(s2, e2 + 1);
							if (ASCENDING) {
								return sub1.compareTo(sub2);
							} else {
								return sub2.compareTo(sub1);
							}
						} else {
							// o1 is not empty, but o2 is
							if (ASCENDING) {
								return o1.substring(s1, e1 + 1).compareTo(" ");
							} else {
								return (" ").compareTo(o1.substring(s1, e1 + 1));
							}
						}
					} else {
						// Both are empty, still equal
						return 0;
					}
				}
			});
		}
		/* Put the lines back */
		repatriateStrings(v, config, strings, lineNumbers);
	}

	/**
	 * This method will take the list of strings and line numbers and recreate
	 * the document. If there are multiple sorted ranges, it will put the new
	 * strings at the end of the currently displayed string over the proper
	 * range.
	 * 
	 * @param view
	 *            - current lpex view
	 * @param config
	 *            - the sort configuration
	 * @param strings
	 *            - list of strings from the document.
	 * @param lineNumbers
	 *            - the line numbers the strings are written back to
	 */
	private static void repatriateStrings(LpexView view,
			SortConfiguration config, List<String> strings,
			List<Integer> lineNumbers) {
		Iterator<Integer> iterNum = lineNumbers.iterator();
		Iterator<String> iterText = strings.iterator();
		List<ColumnRange> ranges = config.getColumnRanges();
		// With bounds set, only the bounds columns of each sorted line are written over the old
		// text, and text outside the bounds is kept.
		if (config.getBounds()) {
			while (iterNum.hasNext() && iterText.hasNext()) {
				int element = view.elementOfLine(iterNum.next());
				String prevString = view.elementText(element);
				String sortString = iterText.next();
				StringBuffer newString = new StringBuffer(prevString);
				for (int i = 0; i < ranges.size(); i++) {
					if (config.getBounds()) {
						int boundsStart = ISPFBoundsCommand.getStartColumn(view);
						int boundsEnd = ISPFBoundsCommand.getEndColumn(view);
						mergeStrings(newString, sortString, boundsStart,
								boundsEnd);
					} else {
						newString.append(sortString);
					}
				}
				view.setElementText(element, newString.toString());
			}
		} else {
			while (iterNum.hasNext() && iterText.hasNext()) {
				int element = view.elementOfLine(iterNum.next());
				view.setElementText(element, iterText.next());
			}
		}
	}

	/**
	 * Copies source columns startIndex..endIndex (1-based) into destination, padding either string
	 * with blanks as needed.
	 */
	private static void mergeStrings(StringBuffer destination, String source,
			int startIndex, int endIndex) {
		// endIndex and startIndex are one based and inclusive
		// StringBuffer and String are zero based
		String partial = "";
		// Make startIndex zero based
		if (startIndex > 0)
			startIndex--;
		// When both strings are shorter than endIndex, it is cut to the longer length, so the copy
		// creates no trailing blanks past the text.
		if ((endIndex > source.length()) && (endIndex > destination.length())) {
			endIndex = Math.max(source.length(), destination.length());
		}
		while (endIndex > source.length()) {
			source = source + " ";
		}
		if ((partial.length() == 0) && (startIndex < source.length())) {
			partial = source.substring(startIndex,
					(endIndex + 1 >= source.length() ? endIndex
							: endIndex + 1));
		}
		// A destination shorter than the start column is padded with blanks before the copied part
		// is appended.
		if (startIndex >= destination.length()) {
			int blanksToAdd = startIndex - destination.length();
			for (int i = 0; i < blanksToAdd; i++) {
				destination.append(" ");
			}
			destination.append(partial);
		} else if (endIndex > destination.length()) {
			int blanksToAdd = partial.length()
					- (destination.length() - startIndex);
			for (int i = 0; i < blanksToAdd; i++) {
				destination.append(" ");
			}
			destination.replace(startIndex, destination.length(), partial);
		} else {
			destination.replace(startIndex, startIndex + partial.length(),
					partial);
		}
	}

	/**
	 * This method will create a list of strings from a begin label to an end
	 * label.
	 * 
	 * @param v
	 *            - an instance of the active lpex view.
	 * @param lineNumbers
	 *            - receives the line numbers of the collected lines
	 * @return A List<String> of the lines in range.
	 * @throws LabelException
	 */
	private static List<String> getSortLines(LpexView v,
			List<Integer> lineNumbers, SortConfiguration config)
			throws LabelException {
		int startLine, endLine;
		startLine = config.start.convertToLineNumber(v);
		endLine = config.end.convertToLineNumber(v);

		// In ALL mode the lines come from splitting the view's text; empty or single-line
		// documents give an empty list, so nothing is sorted.
		if (config.getInclusionType().isAll()) {

			String document = v.text();

			if (document.trim().length() == 0)
				return new ArrayList<String>();
			if (document.indexOf("\n") == -1)
				return new ArrayList<String>();

			List<String> strings = new ArrayList<String>();

			StringTokenizer st = new StringTokenizer(document, "\n");
			int l = 1;
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				// StringTokenizer skips empty tokens, so blank lines are not collected and the
				// numbering only counts non-empty lines.
				if (str.charAt(str.length() - 1) == '\n') {
					// \n
					str = str.substring(0, str.length() - 1);
				}
				if (str.charAt(str.length() - 1) == '\r') {
					// \r
					str = str.substring(0, str.length() - 1);
				}
				if (l >= startLine) {
					strings.add(str);
					lineNumbers.add(l);
				}
				l++;
				if (l > endLine)
					break;
			}
			return strings;
		} else {
			List<Integer> included = new ArrayList<Integer>();
			List<Integer> excluded = new ArrayList<Integer>();
			List<String> textLines = new ArrayList<String>();

			// For X or NX only the matching line numbers between the start and end labels are
			// kept.
			ExcludeUtils.getLineLists(v, excluded, included, false);

			List<Integer> useLines;
			if (config.getInclusionType().isExcluded()) {
				useLines = excluded;
			} else if (config.getInclusionType().isIncluded()) {
				useLines = included;
			} else {
				throw new IllegalStateException();
			}

			ListIterator<Integer> listIter = useLines.listIterator();

			while (listIter.hasNext()) {
				Integer i = listIter.next();
				if ((i >= startLine) && (i <= endLine)) {
					// In range
				} else {
					listIter.remove();
				}
			}
			lineNumbers.addAll(useLines);

			Iterator<Integer> iter = useLines.iterator();
			while (iter.hasNext()) {
				textLines.add(v.lineFullText(iter.next()));
			}
			return textLines;
		}
	}

	/* *****************************************************************/
	/**
	 * HELPER METHODS
	 */
	/* *****************************************************************/

	/**
	 * This method will display a given message to the LpexView-Message box.
	 * 
	 * @param lpexView
	 *            - an instance of the LpexView to write to.
	 * @param message
	 *            - the message to be displayed
	 */
	protected static void message(LpexView lpexView, String message) {
		lpexView.doDefaultCommand("set messageText " + message);
	}

}

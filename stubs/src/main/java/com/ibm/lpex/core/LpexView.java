// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A view of a document's lines (elements, counted from 1) with a cursor. It runs the commands the
 * project sends it: "locate line n", "set position n", "set emphasisLength n" and the default
 * command "screenShow"; queryInt answers "element", "position", "length" (of the cursor's
 * element) and "emphasisLength".
 */
public class LpexView {

	private final String[] lines;
	private final List<LpexCursorListener> listeners = new ArrayList<LpexCursorListener>();
	private int element = 1;
	private int position = 1;
	private int emphasisLength;
	private LpexWindow window;

	public LpexView(String text) {
		lines = text.split("\r\n|\r|\n", -1); //$NON-NLS-1$
	}

	/** Shows this view in the window. */
	public void setWindow(LpexWindow window) {
		this.window = window;
		window.view = this;
	}

	public LpexWindow window() {
		return window;
	}

	public void addLpexCursorListener(LpexCursorListener listener) {
		listeners.add(listener);
	}

	/** The line an element is on: every element is one line here (no show lines). */
	public int lineOfElement(int element) {
		return element;
	}

	public LpexDocumentLocation documentLocation() {
		return new LpexDocumentLocation(element, position);
	}

	/** Runs an editor command; false for a command it does not know or a bad argument. */
	public boolean doCommand(String command) {
		String[] words = command.trim().split("\\s+"); //$NON-NLS-1$
		try {
			if (words.length == 3 && words[0].equals("locate") && words[1].equals("line")) { //$NON-NLS-1$ //$NON-NLS-2$
				int line = Integer.parseInt(words[2]);
				if (line < 1 || line > lines.length)
					return false;
				moveTo(line, 1);
				return true;
			}
			if (words.length == 3 && words[0].equals("set") && words[1].equals("position")) { //$NON-NLS-1$ //$NON-NLS-2$
				position = Math.max(1, Integer.parseInt(words[2]));
				return true;
			}
			if (words.length == 3 && words[0].equals("set") && words[1].equals("emphasisLength")) { //$NON-NLS-1$ //$NON-NLS-2$
				emphasisLength = Math.max(0, Integer.parseInt(words[2]));
				return true;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return false;
	}

	/** Runs a default (built-in) command; "screenShow" redraws the window. */
	public boolean doDefaultCommand(String command) {
		if (!"screenShow".equals(command.trim())) //$NON-NLS-1$
			return false;
		if (window != null && !window.isDisposed())
			window.redraw();
		return true;
	}

	public int queryInt(String parameter) {
		if ("element".equals(parameter)) //$NON-NLS-1$
			return element;
		if ("position".equals(parameter)) //$NON-NLS-1$
			return position;
		if ("length".equals(parameter)) //$NON-NLS-1$
			return lines[element - 1].length();
		if ("emphasisLength".equals(parameter)) //$NON-NLS-1$
			return emphasisLength;
		return -1;
	}

	private void moveTo(int newElement, int newPosition) {
		boolean moved = newElement != element;
		element = newElement;
		position = newPosition;
		if (moved)
			for (LpexCursorListener l : new ArrayList<LpexCursorListener>(listeners))
				l.elementChanged(this);
	}
}

// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Font;

/**
 * A view of a document's lines (elements, counted from 1) with a cursor. It runs the commands the
 * project sends it: "locate line n", "set position n", "set emphasisLength n" and the default
 * command "screenShow"; queryInt answers "element", "position", "length" (of the cursor's
 * element) and "emphasisLength".
 * <p>
 * Commands and actions defined on the view (defineCommand, defineAction) are run by doCommand
 * before the built-in ones. Built-in: "set NAME [value]" (any parameter, read back by query;
 * "default.NAME" ones are global), "set mark.NAME element first last" / "set mark.NAME e1 p1 e2 p2"
 * / "set mark.NAME clear", "set prefixText", "locate line n", "delete" (the cursor's element),
 * "screenShow", and "action NAME" with the built-in actions home, end, newLine, delete and
 * prefixHome. Every element is one line (there are no show lines).
 */
public class LpexView {

	private final List<String> lines;
	private final List<String> prefixes = new ArrayList<String>();
	private final Map<String, String> parameters = new HashMap<String, String>();
	private final Map<String, int[]> marks = new HashMap<String, int[]>();
	private final Map<String, LpexCommand> commands = new HashMap<String, LpexCommand>();
	private final Map<String, LpexAction> actions = new HashMap<String, LpexAction>();
	private static final Map<String, String> globalParameters = new HashMap<String, String>();
	private int changes;
	LpexCommonParser parser;
	private final List<LpexCursorListener> listeners = new ArrayList<LpexCursorListener>();
	private int element = 1;
	private int position = 1;
	private int emphasisLength;
	private LpexWindow window;

	public LpexView(String text) {
		lines = new ArrayList<String>(Arrays.asList(text.split("\r\n|\r|\n", -1))); //$NON-NLS-1$
		for (int i = 0; i < lines.size(); i++)
			prefixes.add(""); //$NON-NLS-1$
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

	/**
	 * Runs an editor command: a command defined on this view under the first word, else a built-in
	 * one; false for a command it does not know or a bad argument.
	 */
	public boolean doCommand(String command) {
		String trimmed = command.trim();
		int blank = trimmed.indexOf(' ');
		String name = blank < 0 ? trimmed : trimmed.substring(0, blank);
		LpexCommand defined = commands.get(name);
		if (defined != null)
			return defined.doCommand(this, blank < 0 ? "" : trimmed.substring(blank + 1)); //$NON-NLS-1$
		return doDefaultCommand(command);
	}

	private boolean doBuiltInCommand(String command) {
		String[] words = command.trim().split("\\s+"); //$NON-NLS-1$
		try {
			if (words.length == 3 && words[0].equals("locate") && words[1].equals("line")) { //$NON-NLS-1$ //$NON-NLS-2$
				int line = Integer.parseInt(words[2]);
				if (line < 1 || line > lines.size())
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
			if (words[0].equals("set") && words.length >= 2) //$NON-NLS-1$
				return set(words[1], command.trim().substring(command.trim().indexOf(words[1]) + words[1].length()).trim());
			if (words.length == 2 && words[0].equals("action")) //$NON-NLS-1$
				return runAction(words[1]);
			if (words.length == 1 && words[0].equals("delete")) //$NON-NLS-1$
				return deleteElement(element);
		} catch (NumberFormatException e) {
			return false;
		}
		return false;
	}

	/**
	 * Runs a default (built-in) command, leaving out commands defined on the view; "screenShow"
	 * redraws the window.
	 */
	public boolean doDefaultCommand(String command) {
		String[] words = command.trim().split("\\s+"); //$NON-NLS-1$
		if (!"screenShow".equals(words[0])) //$NON-NLS-1$
			return doBuiltInCommand(command);
		if (window != null && !window.isDisposed())
			window.redraw();
		return true;
	}

	/** Runs a command with the cursor at a location for its duration (element parameters). */
	public boolean doCommand(LpexDocumentLocation location, String command) {
		return atLocation(location, command, false);
	}

	public boolean doDefaultCommand(LpexDocumentLocation location, String command) {
		return atLocation(location, command, true);
	}

	private boolean atLocation(LpexDocumentLocation location, String command, boolean builtIn) {
		int savedElement = element;
		int savedPosition = position;
		int count = lines.size();
		element = location.element;
		position = location.position;
		boolean result = builtIn ? doDefaultCommand(command) : doCommand(command);
		if (lines.size() < count && savedElement > location.element)
			savedElement -= count - lines.size();
		element = Math.max(1, Math.min(savedElement, lines.size()));
		position = savedPosition;
		return result;
	}

	/** Sets a parameter; the special ones change the cursor, marks or the element's prefix. */
	private boolean set(String name, String value) {
		if (name.equals("position")) { //$NON-NLS-1$
			position = Math.max(1, Integer.parseInt(value));
			return true;
		}
		if (name.equals("emphasisLength")) { //$NON-NLS-1$
			emphasisLength = Math.max(0, Integer.parseInt(value));
			return true;
		}
		if (name.equals("prefixText")) { //$NON-NLS-1$
			prefixes.set(element - 1, value);
			return true;
		}
		if (name.startsWith("mark.")) //$NON-NLS-1$
			return setMark(name.substring(5), value);
		if (name.startsWith("default.")) { //$NON-NLS-1$
			globalParameters.put(name, value);
			return true;
		}
		if (value.length() == 0)
			parameters.remove(name);
		else
			parameters.put(name, value);
		return true;
	}

	private boolean setMark(String mark, String value) {
		String[] words = value.split("\\s+"); //$NON-NLS-1$
		if (words.length == 1 && words[0].equals("clear")) { //$NON-NLS-1$
			marks.remove(mark);
			return true;
		}
		if (words.length == 3 && words[0].equals("element")) { //$NON-NLS-1$
			int first = Integer.parseInt(words[1]);
			int last = Integer.parseInt(words[2]);
			if (first < 1 || last < first || last > lines.size())
				return false;
			marks.put(mark, new int[] { first, 0, last, 0 });
			return true;
		}
		if (words.length == 4) {
			int[] m = new int[4];
			for (int i = 0; i < 4; i++)
				m[i] = Integer.parseInt(words[i]);
			if (m[0] < 1 || m[2] < m[0] || m[2] > lines.size())
				return false;
			marks.put(mark, m);
			return true;
		}
		return false;
	}

	private boolean runAction(String name) {
		LpexAction defined = actions.get(name);
		if (defined != null) {
			if (!defined.available(this))
				return false;
			defined.doAction(this);
			return true;
		}
		if (name.equals("home") || name.equals("prefixHome")) //$NON-NLS-1$ //$NON-NLS-2$
			position = 1;
		else if (name.equals("end")) //$NON-NLS-1$
			position = lines.get(element - 1).length() + 1;
		else if (name.equals("newLine")) { //$NON-NLS-1$
			lines.add(element, ""); //$NON-NLS-1$
			prefixes.add(element, ""); //$NON-NLS-1$
			changes++;
			moveTo(element + 1, 1);
		} else if (name.equals("delete")) //$NON-NLS-1$
			return deleteElement(element);
		else
			return false;
		return true;
	}

	private boolean deleteElement(int e) {
		if (e < 1 || e > lines.size())
			return false;
		lines.remove(e - 1);
		prefixes.remove(e - 1);
		if (lines.isEmpty()) {
			lines.add(""); //$NON-NLS-1$
			prefixes.add(""); //$NON-NLS-1$
		}
		changes++;
		element = Math.min(element, lines.size());
		return true;
	}

	/**
	 * Answers a parameter: "element", "position", "length", "emphasisLength", "elements",
	 * "changes" (text changes so far), "prefixText" (of the cursor's element), "mark.NAME" (null
	 * when not set), "current.NAME" (the view's setting, else the global default, else the built-in one), "default.NAME",
	 * or any parameter set; "bounds", "realColumnNumbers", "sequenceNumbers" and "inPrefix" have
	 * defaults ("0 0", "off", "1 0 1 0", "off"); null for any other unset parameter.
	 */
	public String query(String parameter) {
		if (parameter.equals("element") || parameter.equals("position") || parameter.equals("length") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| parameter.equals("emphasisLength")) //$NON-NLS-1$
			return String.valueOf(queryInt(parameter));
		if (parameter.equals("elements")) //$NON-NLS-1$
			return String.valueOf(lines.size());
		if (parameter.equals("changes")) //$NON-NLS-1$
			return String.valueOf(changes);
		if (parameter.equals("prefixText")) //$NON-NLS-1$
			return prefixes.get(element - 1);
		if (parameter.startsWith("mark.")) { //$NON-NLS-1$
			int[] m = marks.get(parameter.substring(5));
			if (m == null)
				return null;
			return m[1] == 0 && m[3] == 0 ? "element " + m[0] + " " + m[2] //$NON-NLS-1$ //$NON-NLS-2$
					: m[0] + " " + m[1] + " " + m[2] + " " + m[3]; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (parameter.startsWith("current.")) { //$NON-NLS-1$
			String own = parameters.get(parameter.substring(8));
			if (own == null)
				own = globalParameters.get("default." + parameter.substring(8)); //$NON-NLS-1$
			return own != null ? own : query(parameter.substring(8));
		}
		if (parameter.startsWith("default.")) //$NON-NLS-1$
			return globalParameters.get(parameter);
		String value = parameters.get(parameter);
		if (value != null)
			return value;
		if (parameter.equals("bounds")) //$NON-NLS-1$
			return "0 0"; //$NON-NLS-1$
		if (parameter.equals("realColumnNumbers") || parameter.equals("inPrefix")) //$NON-NLS-1$ //$NON-NLS-2$
			return "off"; //$NON-NLS-1$
		if (parameter.equals("sequenceNumbers")) // none: the project's own settings write "1 0 1 0" for no sequence numbers
			return "1 0 1 0"; //$NON-NLS-1$
		return null;
	}

	/** Answers a parameter for the element at a location ("prefixText" and the others above). */
	public String query(String parameter, LpexDocumentLocation location) {
		int saved = element;
		element = Math.max(1, Math.min(location.element, lines.size()));
		try {
			return query(parameter);
		} finally {
			element = saved;
		}
	}

	/** Whether a parameter is "on" at a location (element parameters). */
	public boolean queryOn(String parameter, LpexDocumentLocation location) {
		return "on".equals(query(parameter, location)); //$NON-NLS-1$
	}

	public boolean queryOn(String parameter) {
		return "on".equals(query(parameter)); //$NON-NLS-1$
	}

	/** Answers a global parameter ("current.NAME" reads the default setting). */
	public static String globalQuery(String parameter) {
		if (parameter.startsWith("current.")) //$NON-NLS-1$
			return globalParameters.get("default." + parameter.substring(8)); //$NON-NLS-1$
		return globalParameters.get(parameter);
	}

	/** Runs a global command: "set default.NAME value". */
	public static boolean doGlobalCommand(String command) {
		String[] words = command.trim().split("\\s+", 3); //$NON-NLS-1$
		if (words.length < 2 || !words[0].equals("set") || !words[1].startsWith("default.")) //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		if (words.length == 2)
			globalParameters.remove(words[1]);
		else
			globalParameters.put(words[1], words[2]);
		return true;
	}

	/** Defines a command on this view; returns the command it replaces, or null. */
	public LpexCommand defineCommand(String name, LpexCommand command) {
		return command == null ? commands.remove(name) : commands.put(name, command);
	}

	public LpexCommand command(String name) {
		return commands.get(name);
	}

	/** Defines an action on this view; returns the action it replaces, or null. */
	public LpexAction defineAction(String name, LpexAction action) {
		return action == null ? actions.remove(name) : actions.put(name, action);
	}

	public LpexCommonParser parser() {
		return parser;
	}

	public int elements() {
		return lines.size();
	}

	public String elementText(int element) {
		return element < 1 || element > lines.size() ? null : lines.get(element - 1);
	}

	/** Replaces an element's text; counts as a change. */
	public void setElementText(int element, String text) {
		if (element < 1 || element > lines.size())
			return;
		lines.set(element - 1, text);
		changes++;
	}

	/** The whole document, its elements joined by line ends. */
	public String text() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < lines.size(); i++) {
			if (i > 0)
				b.append('\n');
			b.append(lines.get(i));
		}
		return b.toString();
	}

	/** The text of a line (here the element of that number: there are no sequence numbers). */
	public String lineFullText(int line) {
		return elementText(line);
	}

	/** The element on a line: every element is one line. */
	public int elementOfLine(int line) {
		return line;
	}

	/** Whether an element is a show line (a line shown but not in the document): never here. */
	public boolean show(int element) {
		return false;
	}

	public int currentElement() {
		return element;
	}

	public int currentPosition() {
		return position;
	}

	/** Moves the cursor to an element (kept within the document) and a position in it. */
	/** Moves the cursor to a document location. */
	public void jump(LpexDocumentLocation location) {
		jump(location.element, location.position);
	}

	public void jump(int newElement, int newPosition) {
		moveTo(Math.max(1, Math.min(newElement, lines.size())), Math.max(1, newPosition));
	}

	public int queryInt(String parameter) {
		if ("element".equals(parameter)) //$NON-NLS-1$
			return element;
		if ("position".equals(parameter)) //$NON-NLS-1$
			return position;
		if ("length".equals(parameter)) //$NON-NLS-1$
			return lines.get(element - 1).length();
		if ("emphasisLength".equals(parameter)) //$NON-NLS-1$
			return emphasisLength;
		String value = parameters.get(parameter);
		if (value != null) {
			try {
				return Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return parameter.equals("rows") || parameter.equals("prefixPosition") ? 0 : -1; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void moveTo(int newElement, int newPosition) {
		boolean moved = newElement != element;
		element = newElement;
		position = newPosition;
		if (moved)
			for (LpexCursorListener l : new ArrayList<LpexCursorListener>(listeners))
				l.elementChanged(this);
	}

	// ---- actions by name and id (ids are positions in the view's list of action names) ----

	private static final String[] BUILT_IN_ACTIONS = {"home", "end", "newLine", "delete", "prefixHome"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	private final List<String> actionNames = new ArrayList<String>(Arrays.asList(BUILT_IN_ACTIONS));
	private final List<LpexViewListener> viewListeners = new ArrayList<LpexViewListener>();
	private final List<String> classes = new ArrayList<String>();
	private Font font;
	private final List<LpexView> views = new ArrayList<LpexView>(Arrays.asList(new LpexView[] {this}));

	/** The action defined on this view under the name; null for none (built-in ones included). */
	public LpexAction action(String name) {
		return actions.get(name);
	}

	/** The id of a (defined or built-in) action; 0 for a name no action has. */
	public int actionId(String name) {
		int i = actionNames.indexOf(name);
		if (i < 0 && actions.containsKey(name)) {
			actionNames.add(name);
			i = actionNames.size() - 1;
		}
		return i < 0 ? 0 : i + 1;
	}

	/** Runs the action of the id (a defined one first); nothing for an unknown id. */
	public void doAction(int id) {
		if (id > 0 && id <= actionNames.size())
			runAction(actionNames.get(id - 1));
	}

	/** Runs the action of the id, as a key or menu item would. */
	public void triggerAction(int id) {
		doAction(id);
	}

	/** Whether the built-in action of the id is there (defined actions left out). */
	public boolean defaultActionAvailable(int id) {
		return id > 0 && id <= BUILT_IN_ACTIONS.length;
	}

	/** Runs the built-in action of the id, leaving out an action defined under its name. */
	public void doDefaultAction(int id) {
		if (defaultActionAvailable(id)) {
			String name = BUILT_IN_ACTIONS[id - 1];
			LpexAction defined = actions.remove(name);
			try {
				runAction(name);
			} finally {
				if (defined != null)
					actions.put(name, defined);
			}
		}
	}

	public void addLpexViewListener(LpexViewListener listener) {
		if (!viewListeners.contains(listener))
			viewListeners.add(listener);
	}

	public void removeLpexViewListener(LpexViewListener listener) {
		viewListeners.remove(listener);
	}

	public void removeLpexCursorListener(LpexCursorListener listener) {
		listeners.remove(listener);
	}

	/** The views of this view's document: this one (no other view is opened on it here). */
	public LpexView[] getLpexViews() {
		return views.toArray(new LpexView[views.size()]);
	}

	/** The bit mask of an element class, registering the class on first use (at most 64). */
	public long registerClass(String name) {
		int i = classes.indexOf(name);
		if (i < 0) {
			classes.add(name);
			i = classes.size() - 1;
		}
		return i < 64 ? 1L << i : 0L;
	}

	/** Whether an element is a show line (messages shown in the view): none are here. */
	public boolean viewShow(int element) {
		return false;
	}

	/** The text of an element with its prefix (sequence numbers). */
	public String elementFullText(int element) {
		if (element < 1 || element > lines.size())
			return ""; //$NON-NLS-1$
		return prefixes.get(element - 1) + lines.get(element - 1);
	}

	public Font getFont() {
		if (font == null && window != null && !window.isDisposed())
			return window.getFont();
		return font;
	}

	/** Sets the view's font, shown in its window. */
	public void setFont(Font font) {
		this.font = font;
		if (window != null && !window.isDisposed()) {
			window.setFont(font);
			window.textWindow().setFont(font);
		}
	}
	private final List<LpexDocumentListener> documentListeners = new ArrayList<LpexDocumentListener>();

	/** A view on an empty document. */
	public LpexView() {
		this(""); //$NON-NLS-1$
	}

	/** Replaces the document with the reader's text (empty for no reader; a read error ends the text there). */
	public void load(java.io.Reader reader) {
		StringBuilder b = new StringBuilder();
		if (reader != null) {
			try {
				char[] buf = new char[4096];
				for (int n; (n = reader.read(buf)) > 0;)
					b.append(buf, 0, n);
			} catch (java.io.IOException e) {
				// the text read so far is loaded
			}
		}
		setText(b.toString());
	}

	/** A view on an empty document (the flag asks for the default document; there is no other). */
	public LpexView(boolean createDefaultDocument) {
		this(""); //$NON-NLS-1$
	}

	/** Replaces the whole document; counts as a change and tells the document listeners. */
	public void setText(String text) {
		lines.clear();
		prefixes.clear();
		lines.addAll(Arrays.asList((text == null ? "" : text).split("\r\n|\r|\n", -1))); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < lines.size(); i++)
			prefixes.add(""); //$NON-NLS-1$
		element = 1;
		position = 1;
		changes++;
		for (LpexDocumentListener l : new ArrayList<LpexDocumentListener>(documentListeners))
			l.documentChanged(this, LpexDocumentListener.TEXT_REPLACED, 1, 1, 0);
	}

	public void addLpexDocumentListener(LpexDocumentListener listener) {
		if (!documentListeners.contains(listener))
			documentListeners.add(listener);
	}

	public void removeLpexDocumentListener(LpexDocumentListener listener) {
		documentListeners.remove(listener);
	}

	/** Ends the view: listeners are dropped and the window forgets it. */
	public void dispose() {
		documentListeners.clear();
		if (window != null && window.view == this)
			window.view = null;
		window = null;
		disposed = true;
	}

	private boolean disposed;
	private final List<LpexMarkListener> markListeners = new ArrayList<LpexMarkListener>();

	public boolean isDisposed() {
		return disposed;
	}

	public void removeLpexMarkListener(LpexMarkListener listener) {
		markListeners.remove(listener);
	}

	/** The name of a mark deleted from the view; null here (marks are not kept by this stand-in). */
	public String deletedMarkName(int markId) {
		return null;
	}

	private static final java.util.Properties installProfile = new java.util.Properties();

	/**
	 * The element shown on a screen row (rows counted from 1); 0 for a row below the text. The
	 * screen shows the document from its first element (there is no scrolling here).
	 */
	public int elementOfRow(int row) {
		return row >= 1 && row <= lines.size() ? row : 0;
	}

	/** Adds settings to the install profile (the defaults every view starts from). */
	public static void extendInstallProfile(java.util.Properties properties) {
		installProfile.putAll(properties);
	}

	/** A setting of the install profile, or null. */
	public static String installProfileValue(String key) {
		return installProfile.getProperty(key);
	}
}

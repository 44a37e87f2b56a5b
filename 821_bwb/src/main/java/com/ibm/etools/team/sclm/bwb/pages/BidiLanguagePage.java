package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * Bidi options wizard page.
 */
public class BidiLanguagePage extends SCLMPage {

	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "5724-T07(C) Copyright IBM Corp. 2009 All Rights "
			+ "Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Column definitions
	public static final int COL_LANGUAGE = 0;
	public static final int COL_TEXTTYPE = 1;
	public static final int COL_ORIENT = 2;
	public static final int COL_SYMSWAP = 3;
	public static final int COL_NUMSWAP = 4;
	public static final int COL_INSERT_MARKS = 5;
	public static final int COL_PARSER_TYPE = 6;

	// Data store
	private ArrayList<StringBuffer> languageList;

	// Table
	private TableViewer viewer;
	private Table table;

	// Buttons
	private Button newButton;
	private Button removeButton;

	// Listeners
	private Listener listener;
	private Listener pListener; // State listener

	// Holder for defined SCLM project languages
	private String[] languages;

	// Preference store
	private IPreferenceStore preferences;

	// Build name array
	String[] columnTitles = { NLS.getString("BidiPage.Language"), //$NON-NLS-1$
			NLS.getString("BidiPage.Type"), //$NON-NLS-1$
			NLS.getString("BidiPage.Orientation"), //$NON-NLS-1$
			NLS.getString("BidiPage.SymSwap"), //$NON-NLS-1$
			NLS.getString("BidiPage.NumSwap"), //$NON-NLS-1$
			NLS.getString("BidiPage.InsertMarks"), //$NON-NLS-1$
			NLS.getString("BidiPage.ParserType") }; //$NON-NLS-1$

	// Build tip array
	String[] columnTips = { NLS.getString("BidiPage.Language"), //$NON-NLS-1$
			NLS.getString("BidiPage.Type"), //$NON-NLS-1$
			NLS.getString("BidiPage.Orientation"), //$NON-NLS-1$
			NLS.getString("BidiPage.SymSwap_TT"), //$NON-NLS-1$
			NLS.getString("BidiPage.NumSwap_TT"), //$NON-NLS-1$
			NLS.getString("BidiPage.InsertMarks_TT"), //$NON-NLS-1$
			NLS.getString("BidiPage.ParserType") }; //$NON-NLS-1$

	// Column width array
	int[] columnWeights = { 80, 65, 90, 45, 45, 45, 60 };

	/**
	 * Cell editors, one per column
	 */
	CellEditor[] editors;

	/**
	 * Bidi options page constructor
	 */
	public BidiLanguagePage(IPreferenceStore preferences) {
		super(BidiLanguagePage.class.getName(), null, null);

		// Save preference store reference
		this.preferences = preferences;

		// Aquire languages
		this.languages = findLanguages();
	}

	/**
	 * Bidi options page constructor.
	 */
	public BidiLanguagePage(IPreferenceStore preferences, String[] langs) {
		super(BidiLanguagePage.class.getName(), null, null);

		// Save preference store reference
		this.preferences = preferences;

		// Deal with language list, could be a project set or all projects.
		if ((langs == null) || (langs.length == 0)) {
			// With no list given, the languages of all SCLM projects are used.
			this.languages = findLanguages();
		} else {

			// Assign predefined language list.
			this.languages = new String[langs.length];
			// The caller's array is copied so that later changes to it do not affect this page.
			System.arraycopy(langs, 0, this.languages, 0, langs.length);
		}
	}

	/**
	 * Create page controls
	 */
	public void createControl(Composite parent) {
		Composite composite = createComposite(parent, 1);

		// Create language table
		createBidiLanguageTable(composite);

		createButtons(composite);

		// setControl must receive the finished composite so the wizard can show this page.
		setControl(composite);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.dthelp.Bidi_Settings");
	}

	/**
	 * Build the language table
	 */
	private void createBidiLanguageTable(Composite composite) {
		// Create table
		this.table = createTable(composite, 8);

		// Create cell editors
		this.editors = new CellEditor[] {
				new ComboBoxCellEditor(this.table, this.languages,
						SWT.READ_ONLY), // Language
				new ComboBoxCellEditor(this.table, new String[] {
						NLS.getString("Bidi.Common.Logical"), //$NON-NLS-1$
						NLS.getString("Bidi.Common.Visual") }, SWT.READ_ONLY), //$NON-NLS-1$
				new ComboBoxCellEditor(this.table, new String[] {
						NLS.getString("Bidi.Common.LTR"), //$NON-NLS-1$
						NLS.getString("Bidi.Common.RTL") }, SWT.READ_ONLY), //$NON-NLS-1$
				new ComboBoxCellEditor(this.table, new String[] {
						NLS.getString("Bidi.Common.No"), //$NON-NLS-1$
						NLS.getString("Bidi.Common.Yes") }, SWT.READ_ONLY), //$NON-NLS-1$
				new ComboBoxCellEditor(this.table, new String[] {
						NLS.getString("Bidi.Common.No"), //$NON-NLS-1$
						NLS.getString("Bidi.Common.Yes") }, SWT.READ_ONLY), //$NON-NLS-1$
				new ComboBoxCellEditor(this.table, new String[] {
						NLS.getString("Bidi.Common.No"), //$NON-NLS-1$
						NLS.getString("Bidi.Common.Yes") }, SWT.READ_ONLY), //$NON-NLS-1$
				new ComboBoxCellEditor(this.table, BidiTools.getParsersList(),
						SWT.READ_ONLY) };

		// Create table viewer
		this.viewer = new TableViewer(this.table);
		// The column titles are used as viewer property names, so getColumnNumber maps titles back
		// to indexes. Two columns with equal translated titles would resolve to the first.
		this.viewer.setColumnProperties(this.columnTitles);
		this.viewer.setCellEditors(this.editors);
		this.viewer.setCellModifier(new BidiLanguageModifier());
		this.viewer.setContentProvider(new BidiArrayContentProvider());
		this.viewer.setLabelProvider(new BidiLanguageLabelProvider());
		this.viewer.setInput(createLanguageList(this.preferences));
	}

	/**
	 * Build the generic table
	 */
	protected Table createTable(Composite composite, int height) {
		int style = SWT.SINGLE | SWT.FULL_SELECTION | SWT.V_SCROLL
				| SWT.BORDER;

		Table table = new Table(composite, style);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The table is sized to show height rows; the extra 2 pixels allow for the border.
		gd.heightHint = table.getItemHeight() * height + 2;
		table.setLayoutData(gd);

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Layout data
		TableLayout layout = new TableLayout();
		table.setLayout(layout);

		// Create columns
		for (int i = 0; i < this.columnTitles.length; i++) {
			// Create column
			TableColumn tableColumn = new TableColumn(table, SWT.NONE, i);
			tableColumn.setText(this.columnTitles[i]);
			tableColumn.setToolTipText(this.columnTips[i]);
			tableColumn.setAlignment(SWT.CENTER);
			tableColumn.setResizable(true);
			// These are fixed pixel widths taken from columnWeights, not TableLayout weights. The
			// three arrays must have as many entries as there are COL_ constants.
			tableColumn.setWidth(this.columnWeights[i]);
		}

		return table;
	}

	/**
	 * Create the language array list
	 */
	public ArrayList createLanguageList(IPreferenceStore preferences) {
		// Create array list
		this.languageList = new ArrayList<StringBuffer>();

		// Aquire preference store data
		String pattern = preferences.getString("sclm bidi languages"); //$NON-NLS-1$
		// Any data to process?
		if ((pattern == null) || (pattern.length() == 0)) {
			// Load defaults
			preferences.setValue("sclm bidi languages", "DEFAULT=2"); //$NON-NLS-1$ //$NON-NLS-2$
			// The default is the DEFAULT language with flags 2, which means logical, LTR, no
			// swapping and no marks.
			pattern = "DEFAULT=2"; //$NON-NLS-1$
		}

		// Create token list
		StringTokenizer st = new StringTokenizer(pattern, "|"); //$NON-NLS-1$

		// Place tokens into array list
		while (st.hasMoreTokens()) {
			// Entries are separated by '|'. Empty tokens are skipped by StringTokenizer, so
			// "A=2||B=2" gives two rows.
			this.languageList.add(new StringBuffer(st.nextToken().trim()));
		}

		return this.languageList;
	}

	/**
	 * Return the language list object
	 */
	public ArrayList getLanguageList() {
		return this.languageList;
	}

	/**
	 * Create the control buttons
	 */
	private void createButtons(Composite parent) {
		Composite buttonComposite = createComposite(parent, 3);
		FillLayout layout = new FillLayout();
		layout.spacing = 10;
		buttonComposite.setLayout(layout);

		// Listener for button events
		this.listener = new Listener() {
			public void handleEvent(Event event) {
				if (event.widget == newButton) {
					// Update page state
					fireEvent();

					// Create delta list
					String[] deltaList = createDeltaList();

					// Anything to do?
					if (deltaList.length == 0) {
						// Return to caller
						return;
					}

					// Create default item
					StringBuffer element = new StringBuffer(deltaList[0] + "=" //$NON-NLS-1$
							+ 2);

					// Add item to list
					languageList.add(element);

					// Recreate the combo box editor
					editors[COL_LANGUAGE] = new ComboBoxCellEditor(table,
							deltaList, SWT.READ_ONLY);

					// Redisplay
					viewer.setInput(languageList);

					// highlight the new row
					table.setSelection(table.getItemCount() - 1);

					// And open the editor for it
					editors[COL_LANGUAGE].setFocus();
					// Editing starts on the element just appended, which is the last table row
					// selected above.
					viewer.editElement(element, COL_LANGUAGE);
				} else {
					int selected = table.getSelectionIndex();

					// Nothing selected?
					if ((selected < 0) || (selected >= table.getItemCount())) {
						// Return
						return;
					}

					// Did the user decide to remove a selected entry?
					if ((event.widget == removeButton) && (selected != 0)) {
						// Update page state
						fireEvent();

						// Remove the entry from the array list
						languageList.remove(table.getSelectionIndex());

						// Redisplay
						viewer.setInput(languageList);
					}
				}
			}
		};

		// New language button
		this.newButton = new Button(buttonComposite, SWT.PUSH);
		this.newButton.setText(NLS.getString("SCLM.New")); //$NON-NLS-1$
		this.newButton.setToolTipText(NLS.getString("PatternMatchingPage.New")); //$NON-NLS-1$
		this.newButton.addListener(SWT.Selection, this.listener);
		this.newButton.setToolTipText(NLS
				.getString("BidiLanguagePage.New.Description")); //$NON-NLS-1$

		// Remove language button
		this.removeButton = new Button(buttonComposite, SWT.PUSH);
		this.removeButton.setText(NLS.getString("SCLM.Remove")); //$NON-NLS-1$
		this.removeButton
				.setToolTipText(NLS.getString("PatternMatchingPage.Remove")); //$NON-NLS-1$
		this.removeButton.addListener(SWT.Selection, this.listener);
		this.removeButton.setToolTipText(NLS
				.getString("BidiLanguagePage.Remove.Description")); //$NON-NLS-1$

		// An invisible third button keeps FillLayout from stretching the two real buttons across
		// the full row.
		Button dummyButton = new Button(buttonComposite, SWT.PUSH);
		dummyButton.setVisible(false);
	}

	/**
	 * Provides array content provider => deals with java.util.List/Array input
	 */
	public class BidiArrayContentProvider extends ArrayContentProvider {

		/**
		 * Handle data
		 */
		@SuppressWarnings("unused")
		public Object[] getElements(Object inputElement) {
			// Anything to do?
			if (inputElement instanceof Object[]) {
				// Return
				return (Object[]) inputElement;
			}

			// Are we dealing with an array list
			if (inputElement instanceof List) {
				// Return
				return ((List) inputElement).toArray();
			}

			return new Object[0];
		}

		/**
		 * Handle input changes
		 */
		@SuppressWarnings("unused")
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Merely refresh the table
			viewer.refresh();
			// Also redraws the table after every input change.
			table.redraw();
		}
	}

	/**
	 * Manages label display
	 */
	public class BidiLanguageLabelProvider extends LabelProvider implements
			ITableLabelProvider {

		/**
		 * Return image to display
		 */
		@SuppressWarnings("unused")
		public Image getColumnImage(Object obj, int col) {
			return null;
		}

		/**
		 * Update cell contents
		 */
		@SuppressWarnings("unused")
		public String getColumnText(Object obj, int col) {
			// Decode cell element data
			String[] details = getLanguageAttributes((StringBuffer) obj);

			// Retrieve parser name
			String parser = getLanguageParser((StringBuffer) obj);

			// Convert flags to integer
			int attrs = new Integer(details[1]).intValue();

			// Displaying what column?
			switch (col) {
			case COL_LANGUAGE:
				// Displaying language name
				return details[0];
			case COL_TEXTTYPE:
				// Displaying text type (logical flag)
				if ((attrs & 2) != 0) {
					// Return logical
					return NLS.getString("Bidi.Common.Logical"); //$NON-NLS-1$
				} else {
					// Return visual
					return NLS.getString("Bidi.Common.Visual"); //$NON-NLS-1$
				}
			case COL_ORIENT:
				// Displaying orientation (RTL flag)
				if ((attrs & 4) != 0) {
					// Return RTL
					return NLS.getString("Bidi.Common.RTL"); //$NON-NLS-1$
				} else {
					// Return LTR
					return NLS.getString("Bidi.Common.LTR"); //$NON-NLS-1$
				}
			case COL_SYMSWAP:
				// Displaying symmetric swap flag
				if ((attrs & 8) != 0) {
					// Return yes
					return NLS.getString("Bidi.Common.Yes"); //$NON-NLS-1$
				} else {
					// Return no
					return NLS.getString("Bidi.Common.No"); //$NON-NLS-1$
				}
			case COL_NUMSWAP:
				// Displaying numeric swap flag
				if ((attrs & 0x10) != 0) {
					// Return yes
					return NLS.getString("Bidi.Common.Yes"); //$NON-NLS-1$
				} else {
					// Return no
					return NLS.getString("Bidi.Common.No"); //$NON-NLS-1$
				}
			case COL_INSERT_MARKS:
				// Displaying mark insertion flag
				if ((attrs & 0x40) != 0) {
					// Return yes
					return NLS.getString("Bidi.Common.Yes"); //$NON-NLS-1$
				} else {
					// Return no
					return NLS.getString("Bidi.Common.No"); //$NON-NLS-1$
				}
			case COL_PARSER_TYPE:
				// Displaying parser type
				return parser;
			}
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Manages editing
	 */
	public class BidiLanguageModifier implements ICellModifier,
			ISelectionChangedListener {

		/**
		 * Registers as selection listener on the table viewer
		 */
		public BidiLanguageModifier() {
			// Add listener to viewer
			BidiLanguagePage.this.viewer.addSelectionChangedListener(this);
		}

		/**
		 * Determine the column number of a column; 0 is returned when the
		 * column is not found
		 */
		public int getColumnNumber(String property) {
			// Locate column
			for (int i = 0; i < BidiLanguagePage.this.columnTitles.length; i++) {
				if (property.equals(BidiLanguagePage.this.columnTitles[i])) {
					return i;
				} // if
			} // for

			// An unmatched property falls back to column 0, the language column. Renaming a column
			// title without updating columnTitles would therefore make edits target the language.
			return 0;
		}

		/**
		 * Return if the named property can be modified
		 */
		public boolean canModify(Object object, String property) {
			// Locate column
			int colNumber = getColumnNumber(property);

			// Can the indicated column be modified?
			boolean result = canModify(object, colNumber);

			// Can the column be modified?
			if (result) {
				// Update the appropriate cell editor
				CellEditor[] editors = BidiLanguagePage.this.viewer
						.getCellEditors();

				// Update editor
				editors[colNumber] = getCellEditor(object, colNumber);
				// The editor array is replaced before each edit. The language column then offers
				// only the unused names plus the row's own name, and is rebuilt for every row that
				// is edited.
				BidiLanguagePage.this.viewer.setCellEditors(editors);
			}

			return result;
		}

		/**
		 * Return if the indicated column number can be modified
		 */
		public boolean canModify(Object object, int colNum) {
			// Decode cell element data
			String[] details = getLanguageAttributes((StringBuffer) object);

			// Retrieve parser name
			@SuppressWarnings("unused")
			String parser = getLanguageParser((StringBuffer) object);

			// Convert flags to integer
			int attrs = new Integer(details[1]).intValue();

			// Retrieve column value to be adjusted
			switch (colNum) {
			case COL_LANGUAGE:
				// Can the language column be adjusted?
				if (details[0].startsWith("DEFAULT")) {
					// Cannot modify 'DEFAULT' language field
					return false;
				} else {
					return true;
				}
			case COL_TEXTTYPE:
				return true;
			case COL_ORIENT:
				return true;
			case COL_SYMSWAP:
				// See if we can manipulate the swap flags
				if (((attrs & 2) == 0) && ((attrs & 4) != 0)) {
					// Return true if visual and rtl is set
					return true;
				}
				return false;
			case COL_NUMSWAP:
				// See if we can manipulate the swap flags
				if (((attrs & 2) == 0) && ((attrs & 4) != 0)) {
					// Return true if visual and rtl is set
					return true;
				}
				return false;
			case COL_INSERT_MARKS:
				if ((attrs & 2) != 0) {
					// Return true if logical is set
					return true;
				}
				return false;
			case COL_PARSER_TYPE:
				// See if we can manipulate the parser type
				if (((attrs & 2) != 0) && ((attrs & 0x40) != 0)) {
					// Return true if logical and mark insertion is set
					return true;
				}
				return false;
			default:
				return false;
			}
		}

		/**
		 * Return the table item data
		 */
		public Object getValue(Object element, String property) {
			// Locate column
			int colNum = getColumnNumber(property);

			// Decode cell element data
			String[] details = getLanguageAttributes((StringBuffer) element);

			// Retrieve parser name
			String parser = getLanguageParser((StringBuffer) element);

			// Convert flags to integer
			int attrs = new Integer(details[1]).intValue();

			// Retrieve column value to be adjusted
			switch (colNum) {
			case COL_LANGUAGE:
				// Retrieve language item list
				String[] items = ((CCombo) editors[COL_LANGUAGE].getControl())
						.getItems();

				// Locate item index
				int ind = 0;
				for (int i = 0; i < items.length; i++) {
					// Item located?
					if (details[0].equalsIgnoreCase(items[i])) {
						ind = i;
						break;
					}
				}

				// An unknown name falls back to index 0. In the per-row editor, index 0 is the
				// row's own language.
				return new Integer(ind);
			case COL_TEXTTYPE:
				// Text type
				if ((attrs & 2) != 0) {
					// Return logical
					return new Integer(0);
				} else {
					// Return visual
					return new Integer(1);
				}
			case COL_ORIENT:
				// Orientation
				if ((attrs & 4) != 0) {
					// Return rtl
					return new Integer(1);
				} else {
					// Return ltr
					return new Integer(0);
				}
			case COL_SYMSWAP:
				// Symmetric swap flag
				if ((attrs & 8) != 0) {
					// Return Yes
					return new Integer(1);
				} else {
					// Return No
					return new Integer(0);
				}
			case COL_NUMSWAP:
				// Numeric swap flag
				if ((attrs & 0x10) != 0) {
					// Return Yes
					return new Integer(1);
				} else {
					// Return No
					return new Integer(0);
				}
			case COL_INSERT_MARKS:
				// Mark insertion flag
				if ((attrs & 0x40) != 0) {
					// Return yes
					return new Integer(1);
				} else {
					// Return no
					return new Integer(0);
				}
			case COL_PARSER_TYPE:
				// Retrieve parser types
				String[] parsers = BidiTools.getParsersList();

				for (int i = 0; i < parsers.length; i++) {
					if (parser.equalsIgnoreCase(parsers[i])) {
						return new Integer(i);
					}
				}
			}
			// Reached when the stored parser is not in BidiTools.getParsersList().
			return null;
		}

		/**
		 * Update the specified table item
		 */
		public void modify(Object element, String property, Object value) {
			// Retrieve target cell element
			StringBuffer buf = (StringBuffer) ((TableItem) element).getData();

			// Retrieve column value to be adjusted
			int colNum = getColumnNumber(property);

			// Retrieve the new selection value
			int newValue = 0;

			// Did we receive a value?
			if (value instanceof Integer) {
				// Retrieve it
				newValue = ((Integer) value).intValue();
			}

			// Decode cell element data
			String[] details = getLanguageAttributes(buf);

			// Retrieve parser name
			String parser = getLanguageParser(buf);

			// Convert flags to integer
			int attrs = new Integer(details[1]).intValue();

			// Retrieve column value to be adjusted
			switch (colNum) {
			// The language index refers to the items of the combo rebuilt in getCellEditor, not to
			// this.languages.
			case 0:
				// Retrieve item list
				String[] items = ((CCombo) editors[COL_LANGUAGE].getControl())
						.getItems();

				// Save updated value
				details[0] = items[newValue];

				break;
			// Choosing logical (index 0) clears the swap bits 0x18, because swapping is only
			// editable for visual text. Choosing visual clears insert marks (0x40) and the parser,
			// because those apply only to logical text.
			case 1:
				// Clear logical flag
				attrs &= ~2;

				// Logical type?
				if (newValue == 0) {
					// Set type to logical
					attrs |= 2;

					// Clear symmetric and numeric swapping
					attrs &= ~0x18;
				} else {
					// Insert marks not valid for visual mode
					attrs &= ~0x40;

					// Set parser to none
					parser = BidiTools.N_NONE;
				}
				break;
			case 2:
				// Clear RTL flag
				attrs &= ~4;

				// Right-to-Left selected?
				if (newValue == 1) {
					// Set orientation to RTL
					attrs |= 4;
				}
				break;
			case 3:
				// Clear symmetric swapping flag
				attrs &= ~8;

				// Swap set?
				if (newValue == 1) {
					// Set symmetric swapping
					attrs |= 8;
				}
				break;
			case 4:
				// Clear numeric swapping flag
				attrs &= ~0x10;

				// Swap set?
				if (newValue == 1) {
					// Set numeric swapping
					attrs |= 0x10;
				}

				break;
			case 5:
				// Clear mark insertion flag
				attrs &= ~0x40;

				// Insert marks?
				if (newValue == 1) {
					// Set mark insertion
					attrs |= 0x40;
				} else {
					// Set parser to none
					parser = BidiTools.N_NONE;
				}
				break;
			case 6:
				// Retrieve parser types
				String[] parsers = BidiTools.getParsersList();

				// Modify the parser type
				parser = parsers[newValue];
				break;
			default:
				// Return to caller
				return;
			}

			// Update list
			buf.delete(0, buf.length());

			// Is language field empty?
			if (details[0].length() < 1) {
				// Delete entry
				languageList.remove(table.getSelectionIndex());

				// Redisplay
				viewer.setInput(languageList);
			} else {
				// Entries are stored as "NAME=flags=parser", e.g. "ARABIC=22=X": 22 is logical
				// (2), RTL (4) and numeric swap (0x10). The parser field is always written, even
				// when it is BidiTools.N_NONE, so the third token always exists after an edit.
				buf.append(details[0] + "=" + attrs + "=" + parser); //$NON-NLS-2$ //$NON-NLS-1$

				// Update target entry
				languageList.set(table.getSelectionIndex(), buf);

				// Update table
				viewer.update(buf, columnTitles);

				// Update page state
				fireEvent();
			}
		}

		/**
		 * Return the cell editor
		 */
		public CellEditor getCellEditor(Object obj, int colNumber) {
			// Display language name editor?
			if (colNumber == 0) {
				// Retrieve cell element details
				StringBuffer element = (StringBuffer) obj;

				// Decode cell element data
				String[] details = getLanguageAttributes(element);

				// Get delta array list
				String[] deltaList = createDeltaList(details[0]);

				// Recreate the language editor to include target language
				editors[COL_LANGUAGE] = new ComboBoxCellEditor(table,
						deltaList, SWT.READ_ONLY);
			}

			return BidiLanguagePage.this.editors[colNumber];
		}

		/**
		 * Selection made in view
		 */
		@SuppressWarnings("unused")
		public void selectionChanged(SelectionChangedEvent event) {
		}
	}

	/**
	 * Return the language attribute details
	 */
	private String[] getLanguageAttributes(StringBuffer buf) {
		// Decode cell element data
		String[] details = { "", "0" }; //$NON-NLS-2$ //$NON-NLS-1$

		// Convert to string
		String data = buf.toString();

		// Extract tokens
		StringTokenizer st = new StringTokenizer(data, "="); //$NON-NLS-1$

		// Retrieve language name and flags
		for (int i = 0; st.hasMoreTokens() && (i < 2); i++) {
			// Only the name and flags are taken. A missing flags token leaves "0", so new Integer
			// never sees an empty string from this source.
			details[i] = st.nextToken().trim();
		}

		return details;
	}

	/**
	 * Return the language parser
	 */
	private String getLanguageParser(StringBuffer buf) {
		// Decode parser information
		String parser = BidiTools.N_NONE;

		// Convert to string
		String data = buf.toString();

		// Extract tokens
		StringTokenizer st = new StringTokenizer(data, "="); //$NON-NLS-1$

		// Traverse data
		for (int i = 0; st.hasMoreTokens();) {
			// The third token is the parser name
			if (i == 2) {
				// The parser is the third '='-separated token. Any later tokens are ignored, and
				// with fewer than three tokens the value stays BidiTools.N_NONE.
				parser = st.nextToken().trim();
			} else {
				st.nextToken();
			}

			i++;
		}

		return parser;
	}

	/**
	 * Restore defaults
	 */
	public void restoreDefaults() {
		// Clear the list
		languageList.clear();

		// Load defaults
		String pattern = "DEFAULT=2"; //$NON-NLS-1$

		// Create token list
		StringTokenizer st = new StringTokenizer(pattern, "|"); //$NON-NLS-1$

		// Place tokens into array list
		while (st.hasMoreTokens()) {
			this.languageList.add(new StringBuffer(st.nextToken().trim()));
		}

		// Signal buffer change
		viewer.setInput(languageList);
	}

	/**
	 * Add a page status listener.
	 */
	public void addStateListener(Listener l) {
		// Save external reference
		pListener = l;
	}

	/**
	 * Notify status listener.
	 */
	private void fireEvent() {
		// Anything to do?
		if (pListener != null) {
			// Propagate status
			pListener.handleEvent(new Event());
		}
	}

	/**
	 * Collect the language names of all SCLM projects
	 */
	private String[] findLanguages() {
		// Declare name array
		String[] result = null;

		// Declare list
		TreeSet<String> set = new TreeSet<String>();

		// Load defaults
		set.add("DEFAULT");

		// Retrieve languages for all SCLM projects
		Iterator<SclmProject> iter = SclmResourceManager.getAllProjects()
				.iterator();

		// Process projects
		while (iter.hasNext()) {
			// Retrieve project information block
			SclmProject projectInformation = iter.next();

			// Retrieve the language array
			String[] langs = projectInformation.getLanguageNames();

			// Process languages
			for (String lang : langs) {
				// Insert into list
				if (!set.contains(lang)) {
					// Insert into list
					set.add(lang);
				}
			}
		}

		// Generate return array
		result = set.toArray(new String[0]);

		return result;
	}

	/**
	 * Create the delta list
	 */
	private String[] createDeltaList() {

		// Create return array
		String[] result = new String[this.languages.length
				- this.languageList.size()];

		// Create from list arrary
		String[] fromList = new String[this.languageList.size()];

		// Retrieve bidi language list
		for (int i = 0; i < this.languageList.size(); i++) {
			// Reference language item
			StringTokenizer st = new StringTokenizer(this.languageList.get(i)
					.toString(), "="); //$NON-NLS-1$

			// Store first parameter
			fromList[i] = st.nextToken();
		}

		// traverse language list
		for (int i = 0, count = 0; i < this.languages.length; i++) {

			// Check if already defined
			boolean isFound = false;

			// Matching ignores case, so a stored "arabic" hides "ARABIC" from the offered names.
			for (int j = 0; j < fromList.length; j++) {

				if (this.languages[i].equalsIgnoreCase(fromList[j])) {
					isFound = true;
					break;
				} // if
			}// for

			// Can the entry be inserted?
			if (!isFound) {
				// Order follows this.languages, which findLanguages returns sorted, so the first
				// free name is the alphabetically lowest one.
				result[count++] = this.languages[i];

				// List complete?
				if (count == result.length) {
					// The result is sized as languages minus list entries, which assumes every
					// list entry names a known language. Stopping here keeps count from running
					// past the array.
					break;
				} // if
			} // if
		} // for

		return result;
	}

	/**
	 * Create the delta list
	 */
	private String[] createDeltaList(String addition) {

		// Create return array
		String[] result = new String[this.languages.length
				- this.languageList.size() + 1];

		// Create from list arrary
		String[] fromList = new String[this.languageList.size()];

		// Retrieve bidi language list
		for (int i = 0; i < this.languageList.size(); i++) {
			// Reference language item
			StringTokenizer st = new StringTokenizer(this.languageList.get(i)
					.toString(), "="); //$NON-NLS-1$

			// Store first parameter
			fromList[i] = st.nextToken();
		}

		// Insert the addition entry
		result[0] = addition;

		// traverse language list
		for (int i = 0, count = 1; i < this.languages.length; i++) {

			// Check if already defined
			boolean isFound = false;

			for (int j = 0; j < fromList.length; j++) {

				if (this.languages[i].equalsIgnoreCase(fromList[j])) {
					isFound = true;
					break;
				} // if
			}// for

			// Can the entry be inserted?
			if (!isFound) {
				result[count++] = this.languages[i];

				// List complete?
				if (count == result.length) {
					// The first slot already holds the edited row's own language, so the rest is
					// filled from index 1. This keeps the current value selectable while other
					// languages in use stay excluded.
					break;
				} // if
			} // if
		} // for

		return result;
	}
}

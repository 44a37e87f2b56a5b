/*
 * Preference page that edits common logging settings: a workbench-wide default log level, the
 * number of days before logs are archived, and a per-plugin log level shown in a two-column table.
 * createContents builds two tabs, then initializeValues reads the stored values into the widgets
 * and builds one table element per plugin level key. Level edits come from the table's combo cell
 * editor or from the edit dialog; both store the English level name and mark the row as
 * user-modified. performOk writes the global values, then pushes modified rows and resets
 * unmodified rows that follow the global level, and saves the preferences. performDefaults puts
 * default values into the widgets and rows, and nothing is stored until performOk runs.
 */
package com.ibm.etools.logging.ui.preferences;

import com.ibm.etools.common.logging.CommonLoggingPlugin;
import com.ibm.etools.common.logging.internal.util.Constants;
import com.ibm.etools.logging.ui.Level;
import com.ibm.etools.logging.ui.LoggingUIImages;
import com.ibm.etools.logging.ui.LoggingUIPlugin;
import com.ibm.etools.logging.ui.help.ContextIds;
import com.ibm.etools.pd.security.util.GridUtil;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * The page is the selection listener for both the plugin table and the Edit button, and
 * widgetSelected tells the two apart by event source.
 */
public class LoggingBasePreferencePage extends PreferencePage
	implements IWorkbenchPreferencePage, SelectionListener {

	/**
	 * Combo indexes into this array are passed straight to Level.getLevelName in performOk, so its
	 * order must match Level's index order.
	 */
	private static final String[] TRANSLATEDLEVELVALUES =
		Level.getTranslatedLevelNames();
	
	/**
	 * Column property keys: index 0 is the plugin name and index 1 the level; the cell modifier
	 * compares properties to these entries, and the cell editor array is sized from this length.
	 */
	private static final String COLUMNS[] = new String[] {"STRING", "COMBO"};
	
	private TableViewer tableViewer;
	/**
	 * The array is also the viewer's input, so edits made through the viewer change these same
	 * objects, which performOk then inspects.
	 */
	private CBETableElement[] tableElements;
	private Text fArchiveDays;
	private CCombo fWorkbenchLevel;	
	private Button _editBtn;
	private Composite composite;
	private String archiveDaysDefault = null;
	/**
	 * Read by CBETableElement.restoreDefault, isModified and initializeTable, so it must be set
	 * before any of them runs.
	 */
	private String cbeDefaultLoggingLevel = null;
	
	/**
	 * Holds the global keys and the per-plugin keys, each plugin key being the plugin name plus
	 * LOG_LEVEL_PREFERENCE_SUFFIX.
	 */
	private Preferences commonLoggingPreferences = CommonLoggingPlugin.getCommonLoggingPreferences();

	/**
	 * One table row: text is the plugin name, value the current English level name, originalValue
	 * the value at load or last apply; useDefaultValue true means the plugin has no default of its
	 * own and follows the global level.
	 */
	private class CBETableElement {
		private String text;
		private String value;
		private String originalValue;
		private String defaultValue;
		private boolean useDefaultValue;
		/**
		 * Set only by user edits, and cleared by restoreDefault for rows that follow the global
		 * level.
		 */
		private boolean isUserModified = false; 
		
		public CBETableElement(String text, String value, String defaultValue, boolean useDefaultValue) {
			setText(text);
			setValue(value);
			setOriginalValue(value);
			setDefaultValue(defaultValue);
			setUseDefaultValue(useDefaultValue);
		}
		
		public String getDefaultValue() {
			return defaultValue;
		}
		
		public void setDefaultValue(String defaultValue) {
			this.defaultValue = defaultValue;
		}
		
		public boolean isUserModified() {
			return isUserModified;
		}
		
		public void setUserModified(boolean isUserModified) {
			this.isUserModified = isUserModified;
		}
		
		public String getOriginalValue() {
			return originalValue;
		}
		
		public void setOriginalValue(String originalValue) {
			this.originalValue = originalValue;
		}
		
		public String getText() {
			return text;
		}
		
		public void setText(String text) {
			this.text = text;
		}
		
		public boolean isUseDefaultValue() {
			return useDefaultValue;
		}
		
		public void setUseDefaultValue(boolean useDefaultValue) {
			this.useDefaultValue = useDefaultValue;
		}
		
		public String getValue() {
			return value;
		}
		
		public void setValue(String value) {
			this.value = value;
		}
		
		/**
		 * For rows that follow the global level, the default is first refreshed from
		 * cbeDefaultLoggingLevel and the user flag cleared; rows with their own plugin default
		 * keep their flag and go back to that default.
		 */
		public void restoreDefault() {
			if (isUseDefaultValue()) {
				setDefaultValue(cbeDefaultLoggingLevel);
				setUserModified(false);
			}
			setValue(getDefaultValue());
		}
		
		/**
		 * A row is modified if the user edited it, if it follows the global level but has a stored
		 * value that is non-empty and differs from the cached global level, or if it has its own
		 * default and its value changed since load or last apply; an empty stored value therefore
		 * counts as unchanged.
		 */
		public boolean isModified() {
			String prefValue = commonLoggingPreferences.getString(getText() + Constants.LOG_LEVEL_PREFERENCE_SUFFIX);
			boolean isModified = 
				isUserModified()
				||
				(isUseDefaultValue() &&
				  !prefValue.equals("") &&
				  !prefValue.equals(cbeDefaultLoggingLevel))
				||
				(!isUseDefaultValue() && 
				  !getOriginalValue().equals(getValue()));
			return isModified;
		}
	
		/**
		 * Rows that follow the global level; performOk resets those of them that have no pending
		 * change.
		 */
		public boolean isAffected() {
			return isUseDefaultValue();
		}
		
		/**
		 * Registers the row's default under its key, then stores the value explicitly when it was
		 * user-edited, has its own default, or differs from the newly chosen global level;
		 * otherwise the key is reset so it keeps tracking its default. Syncing originalValue
		 * afterwards stops isModified from reporting the same change again.
		 */
		public void applyChanges(String selectedArchiveDays, String selectedWorkbenchLevel) {
			commonLoggingPreferences.setDefault(getText() + Constants.LOG_LEVEL_PREFERENCE_SUFFIX, getDefaultValue());
			if (isUserModified() ||
				(!isUseDefaultValue() ||
				 (isUseDefaultValue() && !getValue().equals(selectedWorkbenchLevel)))) {
				commonLoggingPreferences.setValue(getText() + Constants.LOG_LEVEL_PREFERENCE_SUFFIX, getValue());
			}
			else {
				commonLoggingPreferences.setToDefault(getText() + Constants.LOG_LEVEL_PREFERENCE_SUFFIX);
			}
			setOriginalValue(getValue());
		}
		
		/**
		 * Clears any stored value for the key and shows the newly chosen global level as both the
		 * current and original value.
		 */
		public void updateDefaults(String selectedArchiveDays, String selectedWorkbenchLevel) {
			commonLoggingPreferences.setToDefault(getText() + Constants.LOG_LEVEL_PREFERENCE_SUFFIX);
			setValue(selectedWorkbenchLevel);
			setOriginalValue(getValue());
		}
		
		public String toString() {
			return "<text=\"" + text + "\" value=\"" + value + "\" originalValue=\"" + originalValue + "\" defaultValue=\"" + defaultValue + "\"/>";
		}
	}
	
	/**
	 * Adds no members; its instances pass the CBETableElement checks in the providers.
	 */
	private class MyTableElement extends CBETableElement {
		public MyTableElement(String text, String value, String defaultValue, boolean useDefaultValue) {
			super(text, value, defaultValue, useDefaultValue);
		}
	}
	
	private class PreferenceContentProvider implements IStructuredContentProvider {
		
		/**
		 * The input is the element array set by loadDataIntoTable and is returned as is; any other
		 * input yields no rows.
		 */
		public Object[] getElements(Object element) {
			if (element instanceof MyTableElement[]) {
				return (MyTableElement[])element;
			}
			if (element instanceof CBETableElement[]) {
				return (CBETableElement[])element;
			}
			return new Object[0];
		}
		
		public void dispose() {}
		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
	}

	private class PreferenceLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
		
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof CBETableElement) {
				CBETableElement myTableElement = (CBETableElement)element;
				if (columnIndex == 0) {
					return myTableElement.getText();
				}
				if (columnIndex == 1) {
					// Values are kept in English and translated only for display.
					return Level.getTranslatedLevelName(myTableElement.getValue());
				}
			}
			return "";
		}
	}
		
	private class PreferenceCellModifier implements ICellModifier {

		private Viewer viewer;
		
		public PreferenceCellModifier(Viewer viewer) {
			this.viewer = viewer;
		}

		/**
		 * Only the level column is editable; plugin names stay read-only even though column 0 has
		 * a text cell editor.
		 */
		public boolean canModify(Object element, String property) {
			if (element instanceof CBETableElement) {
				if (property.equals(COLUMNS[0])) { // column 0 is not modifiable
					return false;
				}
				if (property.equals(COLUMNS[1])) { // column 1 is modifiable
					return true;
				}
			}
			return false;
		}

		public Object getValue(Object element, String property) {
			if (element instanceof CBETableElement) {
				CBETableElement myTableElement = (CBETableElement)element;
				if (property.equals(COLUMNS[0])) {
					return myTableElement.getText();
				}
				if (property.equals(COLUMNS[1])) {
					// ComboBoxCellEditor works with item indexes, so the stored English name is
					// translated and looked up in TRANSLATEDLEVELVALUES.
					return getValueIndex(Level.getTranslatedLevelName(myTableElement.getValue()));
				}
			}
			return null;
		}

		/**
		 * JFace passes the TableItem here rather than the row, so the row is taken from its data.
		 * The editor's Integer is mapped to a translated name and then to English; an index
		 * outside the array, such as -1, yields null and leaves the row untouched, though the
		 * viewer still refreshes.
		 */
		public void modify(Object element, String property, Object value) {
			if (element instanceof TableItem) {
				Object myElement = ((TableItem)element).getData();
				if (myElement instanceof CBETableElement) {
					CBETableElement myTableElement = (CBETableElement)myElement;
					if (property.equals(COLUMNS[1])) {
						String stringValue = getValue((Integer)value);
						if (stringValue != null) {
							myTableElement.setValue(getEnglishLevelName(stringValue));
							myTableElement.setUserModified(true);
						}
					}
					viewer.refresh();
				}
			}
		}

		/**
		 * Linear search: a value equal to the third entry returns 2, and no match returns 0, so
		 * the editor opens on the first level.
		 */
		private Integer getValueIndex(String value) {
			int length = TRANSLATEDLEVELVALUES.length;
			for (int i=0; i<length; i++) {
				if (TRANSLATEDLEVELVALUES[i].equals(value)) {
					return new Integer(i);
				}
			}
			return new Integer(0);
		}

		/**
		 * Bounds-checked reverse of getValueIndex; a null or out-of-range index returns null.
		 */
		private String getValue(Integer index) {
			if (index != null) {
				int idx = index.intValue();
				if (idx >= 0 && idx < TRANSLATEDLEVELVALUES.length) {
					return TRANSLATEDLEVELVALUES[idx];
				}
			}
			return null;
		}
	}
	
	public LoggingBasePreferencePage() {
		super();
		// The page store is the UI plugin's, while every value edited here is read and written
		// through commonLoggingPreferences.
		setPreferenceStore(LoggingUIPlugin.getDefault().getPreferenceStore());
	}
	
	protected Control createContents(Composite parent) {
		composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(GridUtil.createFill());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, ContextIds.LOGGING_PREF_BASE_PAGE);
		
		GridLayout layout = new GridLayout();
		layout.marginWidth = 5;
		layout.numColumns = 1;
		composite.setLayout(layout);
								
		TabFolder folder = new TabFolder(composite, SWT.NONE);
		folder.setLayout(new GridLayout());
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(LogUIMessages._3);
		item.setImage(LoggingUIImages.getImage("file_obj.gif"));
		item.setControl(createGeneralData(folder));

		item = new TabItem(folder, SWT.NONE);
		item.setText(LogUIMessages._4);
		item.setImage(LoggingUIImages.getImage("agent_log_obj.gif"));
		item.setControl(createLoggerData(folder));

		// Must follow both tab builders, because it fills fWorkbenchLevel, fArchiveDays and
		// tableViewer, which they create.
		initializeValues();

		// Placed after the tabs because tableViewer exists only once createLoggerData has run.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tableViewer.getControl(), ContextIds.LOGGING_PREF_PLUGIN_LEVEL);
		
		return composite;
	}
	
	private Composite createLoggerData(Composite parent) {
		GridLayout layout = new GridLayout();
		Composite composite = new Composite(parent, SWT.NONE);
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(GridUtil.createFill());

		createTableViewer(composite);

		Composite btnGroup = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 15;
		btnGroup.setLayout(layout);
		btnGroup.setLayoutData(GridUtil.createVerticalFill());
		
		_editBtn = new Button(btnGroup, SWT.PUSH);
		_editBtn.setText(LogUIMessages._10);
		_editBtn.setToolTipText(LogUIMessages._11);
		_editBtn.setLayoutData(GridUtil.createHorizontalFill());
		// Stays disabled until enableButtons sees a selected row.
		_editBtn.setEnabled(false);
		_editBtn.addSelectionListener(this);

		// Table selection reaches enableButtons through widgetSelected.
		tableViewer.getTable().addSelectionListener(this);

		return composite;
	}
	
	/**
	 * Lays out label and control pairs in two columns for the workbench level combo and the
	 * archive days field.
	 */
	private Composite createGeneralData(Composite parent) {
		GridData data = new GridData();
		GridLayout layout = new GridLayout();		
		Composite composite = new Composite(parent, SWT.NONE);		
	
		layout.marginWidth = 10;
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(GridUtil.createFill());

		Label label = new Label(composite, SWT.NONE);
		data = GridUtil.createHorizontalFill();
		data.horizontalSpan = 2;
		data.heightHint = 10;
		label.setLayoutData(data);
		
		Label description = new Label(composite, SWT.NONE);
		data = GridUtil.createHorizontalFill();
		data.horizontalSpan = 3;
		description.setLayoutData(data);
		description.setText(LogUIMessages._7);
		
		label = new Label(composite, SWT.NONE);
		label.setText(LogUIMessages._8);
		
		// Read-only so the selection index always matches an entry of TRANSLATEDLEVELVALUES; the
		// items are added in initializeValues.
		fWorkbenchLevel = new CCombo(composite, SWT.READ_ONLY | SWT.BORDER);
		fWorkbenchLevel.setLayoutData(GridUtil.createHorizontalFill());

		label = new Label(composite, SWT.NONE);
		data = GridUtil.createHorizontalFill();
		data.horizontalSpan = 2;
		data.heightHint = 30;
		label.setLayoutData(data);

		description = new Label(composite, SWT.NONE);
		data = GridUtil.createHorizontalFill();
		data.horizontalSpan = 3;
		description.setLayoutData(data);
		description.setText(LogUIMessages._5);
		
		label = new Label(composite, SWT.NONE);
		label.setText(LogUIMessages._6);
				
		fArchiveDays = new Text(composite, SWT.BORDER);
		fArchiveDays.setLayoutData(GridUtil.createHorizontalFill());
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fArchiveDays, ContextIds.LOGGING_PREF_ARCHIVE_DAYS);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fWorkbenchLevel, ContextIds.LOGGING_PREF_WORKBENCH_LEVEL);
		
		return composite;
	}

	/*
	 * Create the TableViewer 
	 */
	private void createTableViewer(Composite parent) {

		tableViewer =
			new TableViewer(
				parent,
				SWT.SINGLE | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		GridData data = GridUtil.createFill();
		data.heightHint = 50;
		table.setLayoutData(data);
		
		TableLayout tableLayout = new TableLayout();
		TableColumn column;
			
		// Editors are matched to columns by index, in the same order as COLUMNS.
		CellEditor[] cellEditors = new CellEditor[COLUMNS.length];

		column = new TableColumn(table, SWT.LEFT);
		column.setText(LogUIMessages._1);
		tableLayout.addColumnData(new ColumnWeightData(60));
		cellEditors[0] = new TextCellEditor(table);
	
		column = new TableColumn(table, SWT.LEFT);
		column.setText(LogUIMessages._2);
		column.setImage(LoggingUIImages.getImage("filter_obj.gif"));
		tableLayout.addColumnData(new ColumnWeightData(40));
		// The editor's items are TRANSLATEDLEVELVALUES, so the Integer it reports indexes that
		// array as PreferenceCellModifier expects.
		cellEditors[1] =
			new ComboBoxCellEditor(table, TRANSLATEDLEVELVALUES);
	
		// Assign the table layout
		table.setLayout(tableLayout);
	
		tableViewer.setColumnProperties(COLUMNS);
		tableViewer.setContentProvider(new PreferenceContentProvider());
		tableViewer.setLabelProvider(new PreferenceLabelProvider());
		tableViewer.setCellModifier(new PreferenceCellModifier(tableViewer));
		tableViewer.setCellEditors(cellEditors);
		TableViewerSorter.setTableSorter(tableViewer, 0, true);
	}
	
	/**
	 * Scans keys that have registered defaults, keeps those ending in the level suffix except the
	 * global level key, and strips the suffix to get the plugin name. An empty default makes the
	 * row follow the global level and show cbeDefaultLoggingLevel; a non-empty default gives the
	 * row its own default and shows the stored value. The Hashtable keyed by name collapses
	 * duplicates, and its value order is unspecified.
	 */
	private CBETableElement[] initializeTable() {
		Hashtable hashtable = new Hashtable();
		String[] properties = commonLoggingPreferences.defaultPropertyNames();
		
		int length = properties.length;
		for (int i=0; i<length; i++) {
			if (properties[i].endsWith(Constants.LOG_LEVEL_PREFERENCE_SUFFIX) && !properties[i].endsWith(Constants.DEFAULT_LOG_LEVEL_PREFERENCE_NAME)) {
				String level = cbeDefaultLoggingLevel;
				String defaultLevel = level;
				boolean useGlobalDefaultLevel = true;
				String pluginName = properties[i].substring(0, properties[i].length() - Constants.LOG_LEVEL_PREFERENCE_SUFFIX.length());
				String pluginLevel = commonLoggingPreferences.getDefaultString(properties[i]);
				if (pluginLevel.equals("")) {
					pluginLevel = null;
				}
				else if (pluginLevel != null) {
					// The plugin has its own default, so the row shows the currently stored level
					// instead of the global one.
					defaultLevel = pluginLevel;
					useGlobalDefaultLevel = false;
					level = commonLoggingPreferences.getString(properties[i]);
				}
				hashtable.put(pluginName, new CBETableElement(pluginName, level, defaultLevel, useGlobalDefaultLevel));
			}
		}
		
		CBETableElement[] tableElements = new CBETableElement[hashtable.size()];
		// The array is exactly sized, so toArray fills and returns it.
		return (CBETableElement[])hashtable.values().toArray(tableElements);
	}

	/**
	 * Must run before any row is changed, because applyChanges rewrites the stored values and
	 * originalValue that isModified reads.
	 */
	private CBETableElement[] getModifiedTableElements() {
		Vector v = new Vector();
		int length = tableElements.length;
		for (int i=0; i<length; i++) {
			if (tableElements[i].isModified()) {
				v.add(tableElements[i]);
			}
		}
		CBETableElement[] tableElements = new CBETableElement[v.size()];
		return (CBETableElement[])v.toArray(tableElements);
	}
	
	/**
	 * Rows that follow the global level and have no pending change, so no row ends up in both this
	 * set and the modified set.
	 */
	private CBETableElement[] getAffectedTableElements() {
		Vector v = new Vector();
		int length = tableElements.length;
		for (int i=0; i<length; i++) {
			if (tableElements[i].isAffected() && !tableElements[i].isModified()) {
				v.add(tableElements[i]);
			}
		}
		CBETableElement[] tableElements = new CBETableElement[v.size()];
		return (CBETableElement[])v.toArray(tableElements);
	}
	
	private void loadDataIntoTable() {
		tableElements = initializeTable();
		// Replaces both the element array and the viewer input, so references to the old rows no
		// longer reach the table.
		tableViewer.setInput(tableElements);
	}
	
	public Point computeSize() {
		Point p = super.computeSize();
		return p;
	}

	public void init(IWorkbench workbench) {
	}

	protected void performDefaults() {
		super.performDefaults();
		
		// Uses default values, not stored ones, and overwrites the cached archive days.
		archiveDaysDefault = commonLoggingPreferences.getDefaultString(Constants.DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS_PREFERENCE_NAME);
		fArchiveDays.setText(archiveDaysDefault);
		fWorkbenchLevel.select(fWorkbenchLevel.indexOf(Level.getTranslatedLevelName(commonLoggingPreferences.getDefaultString(Constants.DEFAULT_LOG_LEVEL_PREFERENCE_NAME))));
		// Must be updated before the restoreDefault loop, which reads it for rows that follow the
		// global level.
		cbeDefaultLoggingLevel = commonLoggingPreferences.getDefaultString(Constants.DEFAULT_LOG_LEVEL_PREFERENCE_NAME);
		
		int length = tableElements.length;
		for (int i=0; i<length; i++) {
			tableElements[i].restoreDefault();
		}
		tableViewer.refresh();
	}
	
	/**
	 * Invalid archive days are replaced in the field by the default and that default is stored;
	 * for example " 30 " trims to "30" and is kept, while "3a" or "" falls back. Always returns
	 * true, so the page closes after saving.
	 */
	public boolean performOk() {
		String selectedArchiveDays = fArchiveDays.getText().trim();
		if (!validArchiveDays(selectedArchiveDays.trim())) {
			fArchiveDays.setText(commonLoggingPreferences.getDefaultString(Constants.DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS_PREFERENCE_NAME));
			selectedArchiveDays = fArchiveDays.getText().trim();
		}
		commonLoggingPreferences.setValue(Constants.DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS_PREFERENCE_NAME, selectedArchiveDays);
	
		// The combo index is turned straight into the English level name, which relies on the
		// shared index order.
		String selectedWorkbenchLevel = Level.getLevelName(fWorkbenchLevel.getSelectionIndex());
		commonLoggingPreferences.setValue(Constants.DEFAULT_LOG_LEVEL_PREFERENCE_NAME, selectedWorkbenchLevel);
		
		// Both sets are taken before either loop changes any row or stored value.
		CBETableElement[] modifiedTableElements = getModifiedTableElements();
		CBETableElement[] affectedTableElements = getAffectedTableElements();
		
		int length = modifiedTableElements.length;
		for (int i=0; i<length; i++) {
			CBETableElement tableElement = modifiedTableElements[i];
			tableElement.applyChanges(selectedArchiveDays, selectedWorkbenchLevel);
		}
		
		length = affectedTableElements.length;
		for (int i=0; i<length; i++) {
			CBETableElement affectedTableElement = affectedTableElements[i];
			affectedTableElement.updateDefaults(selectedArchiveDays, selectedWorkbenchLevel);
		}
		
		tableViewer.refresh();

		// Both plugins save, and the common logging plugin's store holds the values written above.
		LoggingUIPlugin.getDefault().savePluginPreferences();
		CommonLoggingPlugin.getDefault().savePluginPreferences();
		
		return true;
	}
	
	/**
	 * Accepts only non-empty strings made of ASCII digits, of any length: "007" passes, "-1" and
	 * "1.5" fail.
	 */
	private boolean validArchiveDays(String archiveDays) {
		if (archiveDays.length() == 0) return false;
		String validChars = "0123456789";
		for (int idx=0; idx<archiveDays.length(); idx++) {
			char ch = archiveDays.charAt(idx);
			if (validChars.indexOf(ch) == -1) return false;
		}
		return true;
	}
	
	protected void storeValues() {
		
	}
	
	/**
	 * Global values are read first because the combo selection and initializeTable both use
	 * cbeDefaultLoggingLevel; items are set before select so indexOf can find the entry.
	 */
	private void initializeValues() {
		getCBEDefaultLoggerInfo();
		fWorkbenchLevel.setItems(TRANSLATEDLEVELVALUES);
		fWorkbenchLevel.select(fWorkbenchLevel.indexOf(Level.getTranslatedLevelName(cbeDefaultLoggingLevel)));
		fArchiveDays.setText(archiveDaysDefault);
		loadDataIntoTable();
	}

	/**
	 * Reads the stored values, which fall back to the registered defaults, unlike performDefaults,
	 * which reads the defaults directly.
	 */
	private void getCBEDefaultLoggerInfo() {
		cbeDefaultLoggingLevel = commonLoggingPreferences.getString(Constants.DEFAULT_LOG_LEVEL_PREFERENCE_NAME);
		archiveDaysDefault = commonLoggingPreferences.getString(Constants.DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS_PREFERENCE_NAME);
	}

	/**
	 * After OK the row is looked up by the table's current selection index; the dialog's
	 * translated level is stored in English, the row is marked user-modified, and only that row is
	 * redrawn. Cancel leaves the row unchanged.
	 */
	private void showEditDialog(String title, String name, String level) {
		EditDialog dialog = new EditDialog(
			composite.getShell(), 
			title,
			name,
			level);
		dialog.open();
		if (dialog.getReturnCode() == Window.OK) {
			int idx = tableViewer.getTable().getSelectionIndex();
			if (idx != -1) {
				CBETableElement tableElem = (CBETableElement)tableViewer.getElementAt(idx);
				tableElem.setValue(getEnglishLevelName(dialog.level()));
				tableElem.setUserModified(true);
				tableViewer.update(tableElem, null);
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		
	}

	/**
	 * Table selection only updates the Edit button; the Edit button opens the dialog for the
	 * selected row with its level translated. Other sources are ignored.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.widget == tableViewer.getTable()) {
			enableButtons();
			return;
		}

		if (event.widget == _editBtn) {
			int idx = tableViewer.getTable().getSelectionIndex();
			if (idx != -1) {
				CBETableElement sel = (CBETableElement) tableViewer.getElementAt(idx);
				String name = sel.getText();
				String level = sel.getValue();
				showEditDialog(LogUIMessages._9, name, Level.getTranslatedLevelName(level));
			}
		}
	}

	/**
	 * Enabled only when the table has rows and one of them is selected.
	 */
	protected void enableButtons() {
		int selection = tableViewer.getTable().getSelectionIndex();
		
		_editBtn.setEnabled(
			tableViewer.getTable().getItemCount() > 0
			&& selection != -1);
	}
	
	/**
	 * Keeps name and level in fields because the widgets are disposed when the dialog closes;
	 * okPressed copies their text into the fields first, and callers read level() after open
	 * returns.
	 */
	private class EditDialog extends Dialog {
		private String _name;
		private String _level;

		private Text _nameText;
		private Combo _levelCombo;

		private String _title;

		public EditDialog(Shell shell, String title, String name, String level) {
			super(shell);

			// A null name leaves _name null, so the name field stays empty.
			if (name != null) {
				_name = name;
			}
			_level = level;

			_title = title;
		}

		protected void configureShell(Shell shell) {
			super.configureShell(shell);
			shell.setText(_title);
		}

		public void name(String name) {
			_name = name;
		}

		public String name() {
			return _name;
		}

		public void level(String level) {
			_level = level;
		}

		public String level() {
			return _level;
		}

		protected Control createDialogArea(Composite parent) {
			Composite result = (Composite) super.createDialogArea(parent);

			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			result.setLayout(layout);
			
			GridData data = GridUtil.createFill();
			data.widthHint = 400;
			result.setLayoutData(data);
			
			Label label = new Label(result, SWT.NONE);
			label.setText(LogUIMessages._12);

			_nameText = new Text(result, SWT.BORDER);
			_nameText.setLayoutData(GridUtil.createHorizontalFill());
			// The name is shown for reference only, since the dialog changes just the level.
			_nameText.setEditable(false);

			label = new Label(result, SWT.NONE);
			label.setText(LogUIMessages._13);

			_levelCombo = new Combo(result, SWT.READ_ONLY | SWT.BORDER);
			_levelCombo.setLayoutData(GridUtil.createHorizontalFill());
			int length = TRANSLATEDLEVELVALUES.length;
			for (int i=0; i<length; i++) {
				_levelCombo.add(TRANSLATEDLEVELVALUES[i]);
			}

			if (_name != null) {
				_nameText.setText(_name);
			}

			if (_level != null) {
				// A read-only Combo selects the entry whose text matches.
				_levelCombo.setText(_level);
			}

			_levelCombo.setFocus();

			return result;
		}
		
		protected void okPressed() {
			_name = _nameText.getText().trim();
			_level = _levelCombo.getText();
			// The fields must be filled before this call, which closes the dialog.
			super.okPressed();
		}
	}

	/**
	 * Converts translated text back through the level index, so every edit path stores English
	 * level names.
	 */
	private String getEnglishLevelName(String translatedName) {
		return Level.getLevelName(Level.getLevel(translatedName));
	}
}

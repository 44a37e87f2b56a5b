package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.annotation.AidKey;
import com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.KeyLabel;
import com.ibm.etools.iseries.dds.dom.annotation.WSDisabledKeys;
import com.ibm.etools.iseries.dds.dom.annotation.WSKeyLabels;
import com.ibm.etools.iseries.dds.dom.annotation.WSKeySequence;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.impl.WebSettingContainer;
import com.ibm.etools.webfacing.messages.Wsview;
import com.ibm.etools.webfacing.messages.Wsview_mrm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class WSKeyLabelsCategory extends WSCategory {

	public final static String COPYRIGHT = "© Copyright Example Vendor 2005-2007.";

	// WSKeyLabels and WSKeySequence-related resources
	private WSKeyLabels ws_keylabels = null;
	private WSKeyLabels fileLevelLabels = null;
	private WSKeySequence ws_keyseq = null;
	private WSDisabledKeys ws_disabledkeys = null;
	private boolean isRecord = false;
	private DspfRecord record;
	private DspfFileLevel fileLevel;

	// Widgets
	private Group keyLabelsGroup;
	private Table keyLabelsTable;
	private TableColumn keyColumn;
	private TableColumn labelColumn;
	private TableColumn ovrLabelColumn;
	private TableColumn stateColumn;
	// Support for interactive keylabel editing on the table
	private TableEditor editor;
	private TableEditor stateEditor;
	private Text newEditor;
	private CCombo newCellCombo;
	private Composite keyLabelsButtonComp;
	private Composite keyLabelsActionsButtonComp;
	private Composite keyLabelsDefaultsButtonComp;
	private Button keyLabelsEditButton;
	private Button keyLabelsUpButton;
	private Button keyLabelsDownButton;
	private Button keyLabelsStateButton;
	private Button keyLabelsDefaultButton;

	// DDS Default Order
	protected final static String[] defaultOrder = { Wsview_mrm.static_enter,
			Wsview_mrm.static_ca01, Wsview_mrm.static_cf01,
			Wsview_mrm.static_ca02, Wsview_mrm.static_cf02,
			Wsview_mrm.static_ca03, Wsview_mrm.static_cf03,
			Wsview_mrm.static_ca04, Wsview_mrm.static_cf04,
			Wsview_mrm.static_ca05, Wsview_mrm.static_cf05,
			Wsview_mrm.static_ca06, Wsview_mrm.static_cf06,
			Wsview_mrm.static_ca07, Wsview_mrm.static_cf07,
			Wsview_mrm.static_ca08, Wsview_mrm.static_cf08,
			Wsview_mrm.static_ca09, Wsview_mrm.static_cf09,
			Wsview_mrm.static_ca10, Wsview_mrm.static_cf10,
			Wsview_mrm.static_ca11, Wsview_mrm.static_cf11,
			Wsview_mrm.static_ca12, Wsview_mrm.static_cf12,
			Wsview_mrm.static_ca13, Wsview_mrm.static_cf13,
			Wsview_mrm.static_ca14, Wsview_mrm.static_cf14,
			Wsview_mrm.static_ca15, Wsview_mrm.static_cf15,
			Wsview_mrm.static_ca16, Wsview_mrm.static_cf16,
			Wsview_mrm.static_ca17, Wsview_mrm.static_cf17,
			Wsview_mrm.static_ca18, Wsview_mrm.static_cf18,
			Wsview_mrm.static_ca19, Wsview_mrm.static_cf19,
			Wsview_mrm.static_ca20, Wsview_mrm.static_cf20,
			Wsview_mrm.static_ca21, Wsview_mrm.static_cf21,
			Wsview_mrm.static_ca22, Wsview_mrm.static_cf22,
			Wsview_mrm.static_ca23, Wsview_mrm.static_cf23,
			Wsview_mrm.static_ca24, Wsview_mrm.static_cf24,
			Wsview_mrm.static_clear, Wsview_mrm.static_help,
			Wsview_mrm.static_home, Wsview_mrm.static_logoff,
			Wsview_mrm.static_rollup, Wsview_mrm.static_pagedown,
			Wsview_mrm.static_pageup, Wsview_mrm.static_rolldown,
			Wsview_mrm.static_print, } ;

	protected final static String[] defaultFkeyOrder = { Wsview_mrm.static_enter,
			Wsview_mrm.static_f1, Wsview_mrm.static_f2,
			Wsview_mrm.static_f3, Wsview_mrm.static_f4,
			Wsview_mrm.static_f5, Wsview_mrm.static_f6,
			Wsview_mrm.static_f7, Wsview_mrm.static_f8,
			Wsview_mrm.static_f9, Wsview_mrm.static_f10,
			Wsview_mrm.static_f11, Wsview_mrm.static_f12,
			Wsview_mrm.static_f13, Wsview_mrm.static_f14,
			Wsview_mrm.static_f15, Wsview_mrm.static_f16,
			Wsview_mrm.static_f17, Wsview_mrm.static_f18,
			Wsview_mrm.static_f19, Wsview_mrm.static_f20,
			Wsview_mrm.static_f21, Wsview_mrm.static_f22,
			Wsview_mrm.static_f23, Wsview_mrm.static_f24,
			Wsview_mrm.static_clear, Wsview_mrm.static_help,
			Wsview_mrm.static_home, Wsview_mrm.static_logoff,
			Wsview_mrm.static_rollup, Wsview_mrm.static_pagedown,
			Wsview_mrm.static_pageup, Wsview_mrm.static_rolldown,
			Wsview_mrm.static_print, } ;

	// Table columns that can be modified in the table editor
	private static final int EDITABLECOLUMN = 2;
	private static final int STATECOLUMN = 3;
	// The States for each key
	private static final String[] keyStates = { Wsview.button_visible,
			Wsview.button_hidden, Wsview.button_disabled };
	private static final int VISIBLE_KEYSTATE = 0;
	private static final int HIDDEN_KEYSTATE = 1;
	private static final int DISABLED_KEYSTATE = 2;
	private static final boolean MOVEUP = true;
	private static final boolean MOVEDOWN = false;
	private String revertLabel = null; // inline label editing
	private Map hiddenKeys = new HashMap();

	private HashMap keyLabelsValue;
	private HashMap disabledKeysValue;
	private HashMap keySequenceValue;

	public WSKeyLabelsCategory(WSViewer wsv) {
		super();
		wsViewer = wsv;
		keyLabelsValue = new HashMap();
		disabledKeysValue = new HashMap();
		keySequenceValue = new HashMap();
	}

	public void create() {

		sc = new ScrolledComposite(wsViewer.getComposite(), SWT.H_SCROLL
				| SWT.V_SCROLL);

		sc.setMinSize(450, 200);
		wsComposite = new Composite(sc, SWT.NONE);
		wsComposite.setLayout(new GridLayout());
		wsComposite
				.setLayoutData(new GridData(GridData.FILL_BOTH));

		sc.setContent(wsComposite);
		sc.setExpandVertical(true);
		sc.setExpandHorizontal(true);

		/*
		 * Key Labels Group
		 */

		keyLabelsGroup = new Group(wsComposite, SWT.NONE);
		keyLabelsGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		keyLabelsGroup.setLayout(layout);
		keyLabelsTable = new Table(keyLabelsGroup, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		keyLabelsTable
				.setLayoutData(new GridData(GridData.FILL_BOTH));
		keyLabelsTable.setHeaderVisible(true);
		keyLabelsTable.setLinesVisible(true);

		keyColumn = new TableColumn(keyLabelsTable, SWT.NONE);
		keyColumn.setWidth(90);
		keyColumn.setText(Wsview.column_key);
		labelColumn = new TableColumn(keyLabelsTable, SWT.NONE);
		labelColumn.setWidth(100);
		labelColumn.setText(Wsview.column_ddslabel);
		ovrLabelColumn = new TableColumn(keyLabelsTable, SWT.NONE);
		ovrLabelColumn.setWidth(100);
		ovrLabelColumn.setText(Wsview.column_newlabel);

		// The buttons on the rights of the table
		keyLabelsButtonComp = new Composite(keyLabelsGroup, SWT.NONE);
		keyLabelsButtonComp.setLayout(new GridLayout(1, false));
		((GridLayout) keyLabelsButtonComp.getLayout()).marginHeight = 0;
		((GridLayout) keyLabelsButtonComp.getLayout()).marginWidth = 0;
		keyLabelsButtonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));
		keyLabelsActionsButtonComp = new Composite(keyLabelsButtonComp, SWT.NONE);
		keyLabelsActionsButtonComp.setLayout(new GridLayout(1, false));
		((GridLayout) keyLabelsActionsButtonComp.getLayout()).marginHeight = 0;
		((GridLayout) keyLabelsActionsButtonComp.getLayout()).marginWidth = 0;
		keyLabelsActionsButtonComp.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER
						| GridData.GRAB_VERTICAL));
		keyLabelsDefaultsButtonComp = new Composite(keyLabelsButtonComp, SWT.NONE);
		keyLabelsDefaultsButtonComp.setLayout(new GridLayout(1, false));
		((GridLayout) keyLabelsDefaultsButtonComp.getLayout()).marginHeight = 0;
		((GridLayout) keyLabelsDefaultsButtonComp.getLayout()).marginWidth = 0;
		keyLabelsDefaultsButtonComp.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		keyLabelsEditButton = new Button(keyLabelsActionsButtonComp, SWT.NONE);
		keyLabelsEditButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER));
		keyLabelsEditButton.setText(Wsview.button_editlabel);
		keyLabelsStateButton = new Button(keyLabelsActionsButtonComp, SWT.NONE);
		keyLabelsStateButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER));
		keyLabelsStateButton.setText(Wsview.button_editState);
		keyLabelsUpButton = new Button(keyLabelsActionsButtonComp, SWT.NONE);
		keyLabelsUpButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER));
		keyLabelsUpButton.setText(Wsview.button_up);
		keyLabelsDownButton = new Button(keyLabelsActionsButtonComp, SWT.NONE);
		keyLabelsDownButton.setText(Wsview.button_down);
		keyLabelsDownButton.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
		keyLabelsDefaultButton = new Button(keyLabelsDefaultsButtonComp, SWT.NONE);
		keyLabelsDefaultButton.setText(Wsview.button_default);
		keyLabelsDefaultButton.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END));

	}

	public void load() {

		// persist stays off while the table is rebuilt, so events raised during load do not change
		// the annotations.
		persist = false;
		if (!enabled) {
			enable();
		}

		if (wsViewer.getStatement() instanceof DspfRecord) {
			record = (DspfRecord) wsViewer.getStatement();
			fileLevel = (DspfFileLevel) record.getFile();
			name = Wsview.wstreeitem_keyorder;
			keyLabelsGroup.setText(Wsview.wstreeitem_keyorder);
			// Add the column for key visibility on the table
			if (stateColumn == null) {
				stateColumn = new TableColumn(keyLabelsTable, SWT.NONE);
				stateColumn.setWidth(100);
				stateColumn.setText(Wsview.column_state);
			}
			isRecord = true;
		} else {
			fileLevel = (DspfFileLevel) wsViewer.getStatement();
			name = Wsview.wstreeitem_keylabels;
			keyLabelsGroup.setText(Wsview.wstreeitem_keylabels);
			// Remove the column for keyvisibility on the table
			if (stateColumn != null) {
				if (!stateColumn.isDisposed()) {
					stateColumn.dispose();
					stateColumn = null;
				}
			}
			isRecord = false;
		}

		// Make these buttons visible only when at the record level
		keyLabelsUpButton.setVisible(isRecord);
		keyLabelsDownButton.setVisible(isRecord);
		keyLabelsStateButton.setVisible(isRecord);

		// Get the key sequence, if there is one
		ws_keyseq = (WSKeySequence)wsViewer.wsc.getValidWebSetting(11);
		// Get the key labels, if we have any
		ws_keylabels = (WSKeyLabels)wsViewer.wsc.getValidWebSetting(9);
		// get the list of disabled keys, if there is one
		ws_disabledkeys = (WSDisabledKeys)wsViewer.wsc.getValidWebSetting(41);

		loadTable();

		persist = true;
	}

	private void loadTable() {

		TableItem item = null;
		HashMap defaultLabels = new HashMap();

		// clear the table, starting from scratch
		keyLabelsTable.removeAll();
		hiddenKeys.clear();

		// resolve record labels, if entering labels on the record, then get
		// labels from fileLevel
		resolveDefaultLabels(defaultLabels);

		wsTreeItem.setImage(WSViewer.images[1]);

		// no keysequence was found, just use the default order
		if (ws_keyseq == null) {

			// for each default key, get it's label from defaultLabels
			String defaultLabel = null;
			// for each default key, check for override labels
			String ovrLabel = null;
			String keystate = null;
			for (int i = 0; i < defaultOrder.length; i++) {
				defaultLabel = (String) defaultLabels.get(defaultOrder[i]);
				if (isRecord) {
					keystate = keyStates[VISIBLE_KEYSTATE];
				}
				// Only keys defined in the DDS with a label entry get a row. Other keys in
				// defaultOrder are skipped.
				if (defaultLabel != null) {
					item = new TableItem(keyLabelsTable, SWT.NULL);
					String keyname = defaultOrder[i];
					ovrLabel = getLabelOverride(keyname);
					if (ws_disabledkeys != null) {
						Iterator disabledkeys = ws_disabledkeys.getDisabledAidKeys().iterator();
						AidKeyKeyword key = null;
						while (disabledkeys.hasNext()) {
							key = (AidKeyKeyword) disabledkeys.next();
							if (keyname.equalsIgnoreCase(key.getAidKey()
									.getName())) {
								keystate = keyStates[DISABLED_KEYSTATE];
								break;
							}
						}
					}
					keyname = convertRollToPage(keyname);
					if (isRecord)
						item.setText(new String[] { keyname, defaultLabel, ovrLabel, keystate });
					else
						item.setText(new String[] { keyname, defaultLabel, ovrLabel });
				}
			}

			if (ws_keylabels == null && ws_disabledkeys == null)
				wsTreeItem.setImage(WSViewer.images[0]);

		}
		// we have a key sequence, put each key in and resolve its default
		// label and overrides in the correct order
		else {
			List keyseq = null;
			ListIterator keyseqIterator = null;
			AidKeyKeyword key = null;
			String keyname = null;
			String ovrLabel = null;
			String defaultLabel = null;

			keyseq = ws_keyseq.getAidKeyKeywords();
			// Hidden keys are those in the DDS but not in the stored sequence. They are added
			// after the ordered rows with a hidden or disabled state.
			resolveAllAidKeyKeywords(record, keyseq, hiddenKeys);

			keyseqIterator = keyseq.listIterator();
			//for each key in the sequence, put the correct labels
			// in the row in the table
			while (!(keyseq.isEmpty()) && keyseqIterator.hasNext()) {
				key = (AidKeyKeyword) keyseqIterator.next();
				
				// Sequence entries without an aid key are skipped and get no row.
				if (key.getAidKey() != null)
				{

					keyname = key.getAidKey().getName();
					defaultLabel = (String) defaultLabels.get(keyname);
					item = new TableItem(keyLabelsTable, SWT.NULL);
					ovrLabel = getLabelOverride(keyname);
					keyname = convertRollToPage(keyname);
					item.setText(new String[] { keyname, defaultLabel, ovrLabel, keyStates[VISIBLE_KEYSTATE] });
				}

			}
			// Now add in any hidden keys to the table
			Iterator hiddenKeysIterator = hiddenKeys.values().iterator();
			String keystate = null;
			while (!(hiddenKeys.isEmpty()) && hiddenKeysIterator.hasNext()) {
				key = (AidKeyKeyword) hiddenKeysIterator.next();
				keyname = key.getAidKey().getName();
				// Convert Rollup to Pagedown
				keyname = convertRollToPage(keyname);
				keystate = keyStates[HIDDEN_KEYSTATE];
				if (ws_disabledkeys != null) {
					Iterator disabledKeysIterator = ws_disabledkeys.getDisabledAidKeys().iterator();
					AidKeyKeyword disabledKey = null;
					while (disabledKeysIterator.hasNext()) {
						disabledKey = (AidKeyKeyword) disabledKeysIterator.next();
						if (keyname.equalsIgnoreCase(disabledKey.getAidKey().getName())) {
							keystate = keyStates[DISABLED_KEYSTATE];
							break;
						}
					}
				}
				item = new TableItem(keyLabelsTable, SWT.NULL);
				item.setText(new String[] { keyname, (String) defaultLabels.get(keyname), getLabelOverride(keyname),
						keystate });
			}
		}
	}

	public void addListeners() {

		// startup editor that will come up if the user clicks or hits enter on
		// a cell to be edited
		editor = new TableEditor(keyLabelsTable);
		stateEditor = new TableEditor(keyLabelsTable);
		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editor.minimumWidth = 50;
		stateEditor.horizontalAlignment = SWT.LEFT;
		stateEditor.grabHorizontal = true;
		stateEditor.minimumWidth = 50;
		// Listener for single clicking on the keylabels table
		keyLabelsTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				Control oldEditor = editor.getEditor();
				if (oldEditor != null)
					oldEditor.dispose();
				oldEditor = stateEditor.getEditor();
				if (oldEditor != null)
					oldEditor.dispose();

				if (keyLabelsEditButton != null && !keyLabelsEditButton.isDisposed()) {
					if (keyLabelsTable.getSelectionCount() > 0) {
						// The state column exists only for records. For a file, the empty text
						// means the edit button stays enabled.
						if (keyLabelsTable.getSelection()[0].getText(STATECOLUMN).equalsIgnoreCase(
								Wsview.button_disabled)
								|| keyLabelsTable.getSelection()[0].getText(STATECOLUMN).equalsIgnoreCase(
										Wsview.button_hidden))
							keyLabelsEditButton.setEnabled(false);
						else
							keyLabelsEditButton.setEnabled(true);
					}
				}
			}

			// Listener for double clicking on the keylabels table
			public void widgetDefaultSelected(SelectionEvent e) {
				// Start the text editor when the user clicks on a cell
				TableItem item = (TableItem) e.item;
				if (item == null) {
					return;
				}
				// need to make a combo box for the state of the keys
				if (isRecord && !item.getText(STATECOLUMN).equalsIgnoreCase(keyStates[VISIBLE_KEYSTATE])) {
					CCombo combo = createTableCombo(item.getText(STATECOLUMN));
					stateEditor.setEditor(combo, item, STATECOLUMN);
				} else {
					Text text = createTableEditor(item.getText(EDITABLECOLUMN));
					editor.setEditor(text, item, EDITABLECOLUMN);
				}
			}
		});
		keyLabelsTable.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (keyLabelsTable.getSelectionCount() > 0) {
					if (e.character == SWT.DEL) {
						boolean isOverride = false;
						TableItem item = keyLabelsTable.getSelection()[0];
						item.setText(EDITABLECOLUMN, ""); //$NON-NLS-1$

						int count = keyLabelsTable.getItemCount();
						for (int i = 0; i < count && !isOverride; i++) {
							if (keyLabelsTable.getItem(i).getText(EDITABLECOLUMN).length() > 0) {
								isOverride = true;
							}
							// Counts hidden keys as customisation too, so the icon is reset only
							// when there are no overrides and no hidden keys.
							if (hiddenKeys.get(keyLabelsTable.getItem(i).getText(0)) != null) {
								isOverride = true;
							}
						}
						// set icon for the node in the wsviewtree
						if (!isOverride) {
							wsTreeItem.setImage(WSViewer.images[0]);
						}

						persistLabel(item.getText(0), "");
					}
				}
			}
		});

		keyLabelsStateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (keyLabelsTable.getSelection() == null || keyLabelsTable.getSelection().length < 1)
					return;
				TableItem item = keyLabelsTable.getSelection()[0];
				CCombo combo = createTableCombo(item.getText(STATECOLUMN));
				stateEditor.setEditor(combo, item, STATECOLUMN);
			}
		});

		keyLabelsEditButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (keyLabelsTable.getSelection() == null || keyLabelsTable.getSelection().length < 1)
					return;
				TableItem item = keyLabelsTable.getSelection()[0];
				Text text = createTableEditor(item.getText(EDITABLECOLUMN));
				editor.setEditor(text, item, EDITABLECOLUMN);
			}
		});

		keyLabelsUpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				moveLabel(MOVEUP);
			}
		});

		keyLabelsDownButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				moveLabel(MOVEDOWN);
			}
		});

		keyLabelsDefaultButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The annotations are removed from the container only while persisting. The fields
				// are always cleared, so load rebuilds the default table.
				if (persist) {
					wsViewer.wsc.getAnnotations().remove(ws_keyseq);
					wsViewer.wsc.getAnnotations().remove(ws_keylabels);
					wsViewer.wsc.getAnnotations().remove(ws_disabledkeys);
				}
				ws_keyseq = null;
				ws_keylabels = null;
				ws_disabledkeys = null;
				try{
					load();					
				} catch (SWTException se){
					// ignored
				}
				setUndoCheckpoint();
			}
		});
	}

	// Collects the aid key keywords of the record's file and of the record.
	// New keys go to the enabled list, or to the disabled map when one is given.
	protected static void resolveAllAidKeyKeywords(DspfRecord record, List enabledAKKs, Map disabledAKKs) {
		Iterator recordAKKs = record.getKeywordContainer().getAidKeyKeywords();
		Iterator fileAKKs = record.getFile().getKeywordContainer().getAidKeyKeywords();
		// File-level keys are resolved before record-level ones, so a key specified at both levels
		// keeps its file-level entry and position.
		resolveAidKeyKeywords(fileAKKs, enabledAKKs, disabledAKKs);
		resolveAidKeyKeywords(recordAKKs, enabledAKKs, disabledAKKs);
	}
	
	private static void resolveAidKeyKeywords(Iterator kwds, List enabledAKKs, Map disabledAKKs) {
		Keyword kwd;
		AidKey aidKey = null;
		while (kwds.hasNext()) {
			kwd = (Keyword) kwds.next();
			if (kwd.getId() == KeywordId.SFLFOLD_LITERAL || kwd.getId() == KeywordId.SFLDROP_LITERAL)
				aidKey = getAidKeyFromSubfileKeyword(kwd);
			else if (AidKey.get(kwd.getId()) != null)
				aidKey = AidKey.get(kwd.getId());
				
			boolean found = false;
			Iterator keys = enabledAKKs.iterator();
			while (keys.hasNext()) {
				AidKeyKeyword aidKeyKeyword = (AidKeyKeyword) keys.next();
				// Keys are matched by resolved name, so a key already in the list is not added a
				// second time even when it was specified under another name.
				if (aidKeyKeyword.getAidKey() != null && aidKeyKeyword.getAidKey().getResolvedAidKeyName().equalsIgnoreCase(aidKey.getResolvedAidKeyName())){
					found = true;
					break;
				}
			}
			if (!found) {
				AidKeyKeyword aidKeyKwd = AnnotationPackage.eINSTANCE
						.getAnnotationFactory().createAidKeyKeyword();
				// Key values 0x39 and 0x38 are stored as the page-up and page-down literals, so
				// the sequence uses one name for each paging key.
				if (aidKey.getValue() == 0x39)
					aidKeyKwd.setAidKey(AidKey.PAGEUP_LITERAL);
				else if (aidKey.getValue() == 0x38)
					aidKeyKwd.setAidKey(AidKey.PAGEDOWN_LITERAL);
				else
					aidKeyKwd.setAidKey(aidKey);
				if (kwd.getId() == KeywordId.SFLFOLD_LITERAL)
					aidKeyKwd.setSflFold(true);
				else if (kwd.getId() == KeywordId.SFLDROP_LITERAL)
					aidKeyKwd.setSflDrop(true);
				// When a map is given, new keys go only into that map, keyed by name, and the list
				// is left unchanged. With a null map they are appended to the list.
				if (disabledAKKs != null)
					disabledAKKs.put(aidKeyKwd.getAidKey().getName(),
							aidKeyKwd);
				else
					enabledAKKs.add(aidKeyKwd);
			}
		}
	}

	// get all the default key labels from the dds keyword stream, at file level
	// and, for a record, at record level
	private void resolveDefaultLabels(HashMap defaultLabels) {
		if (fileLevel.getKeywordContainer() != null)
			resolveScopedDefaultLabels(fileLevel.getKeywordContainer().getAidKeyKeywords(), defaultLabels);
		if (isRecord && record.getKeywordContainer() != null) {
			resolveScopedDefaultLabels(record.getKeywordContainer().getAidKeyKeywords(), defaultLabels);
			WebSettingContainer wsc = new WebSettingContainer(fileLevel.getAnnotationContainer());
			fileLevelLabels = (WSKeyLabels) wsc.getWebSetting(9);
		}
	}

	// get all the labels at either a record or file level in DDS for each aidkey kewyord
	private void resolveScopedDefaultLabels(Iterator kwds, Map defaultLabels) {
		String ddsLabel = null;
		Keyword keyword = null;
		AidKey aidKey = null;
		while (kwds.hasNext()) {
			// A keyword without a second parameter still records its key with an empty label. This
			// empty label is what lets loadTable list the key.
			ddsLabel = "";
			keyword = (Keyword) kwds.next();
			if (keyword.getId() == KeywordId.SFLFOLD_LITERAL || keyword.getId() == KeywordId.SFLDROP_LITERAL)
				aidKey = getAidKeyFromSubfileKeyword(keyword);
			else
				aidKey = AidKey.get(keyword.getId());
			if (keyword != null) {
				// The label is the second parameter of the keyword.
				ParmLeaf parm = (ParmLeaf) keyword.getParmAt(1);
				if (parm != null) {
					ddsLabel = parm.getValue();
				}
			}
			defaultLabels.put(aidKey.getName(), ddsLabel);
		}
	}

	private static AidKey getAidKeyFromSubfileKeyword(Keyword kwd) {
		if (kwd != null) {
				// For SFLFOLD and SFLDROP, the first parameter names the key. The result is null
				// when that parameter is missing.
				ParmLeaf parm = (ParmLeaf) kwd.getParmAt(0);
				if (parm != null) 
					return AidKey.get(parm.getValue());
		}
		return null;
	}

	private void sortKeywords(EList akks) {

		String aidKeyFkey = null;
		int newPos = 0;
		int listLength = akks.size();

		// check if we should put the key in it's default order
		for (int i = 0; i < defaultOrder.length; i++) {

			// resolve this key name
			ListIterator akkIterator = akks.listIterator(newPos);
			int oldPos = newPos;

			// for each key in the list, check if this default key is entered
			while (akkIterator.hasNext()) {
				aidKeyFkey = ((AidKeyKeyword) akkIterator.next()).getAidKey().getName();

				// the key is entered here
				if (defaultOrder[i].equalsIgnoreCase(aidKeyFkey)) {

					// move the key into the correct order
					akks.move(newPos, oldPos);
					newPos++;
					break;
				}
				oldPos++;
			}
			// stop once all but the last key have been placed
			if (newPos == (listLength - 1))
				break;
		}
		// Move the disabled keys out of the sequence into the hidden keys
		if (ws_disabledkeys != null) {
			Iterator keyseqIterator = null;
			Iterator disabledkeys = null;
			AidKeyKeyword disabledkey = null;
			AidKeyKeyword key = null;

			
			disabledkeys = ws_disabledkeys.getDisabledAidKeys().iterator();
			while (disabledkeys.hasNext()) {
				disabledkey = (AidKeyKeyword) disabledkeys.next();
				keyseqIterator = akks.iterator();
				while (keyseqIterator.hasNext()) {
					key = (AidKeyKeyword) keyseqIterator.next();
					if (key.getAidKey().getName().equalsIgnoreCase(disabledkey.getAidKey().getName())
							|| key.getAidKey().getResolvedAidKeyName().equalsIgnoreCase(disabledkey.getAidKey().getName())) {
						hiddenKeys.put(disabledkey.getAidKey().getName(), key);
						akks.remove(key);
						break;
					}
				}

			}
		}
	}

	// Persists the key label override in the WS key labels annotation.
	// The annotation is created if it does not exist yet and
	// deleted once it has no more labels
	private void persistLabel(String key, String ovrLabel) {
		// check if the key needs to be converted
		String stdkey = key.substring(2, key.length());
		stdkey = convertRollToPage(stdkey);

		try {
			if (stdkey.length() == 1) {
				stdkey = new StringBuffer("0").append(stdkey).toString();
			}
			Integer.parseInt(stdkey); 
		} catch (NumberFormatException nfe) {
			stdkey = key;
		}

		// no WS keylabel annotation exists yet, create one and add the key
		if ((ws_keylabels == null) && (!ovrLabel.equals("")) && persist) {

			ws_keylabels = AnnotationPackage.eINSTANCE.getAnnotationFactory()
					.createWSKeyLabels();

			if (isRecord)
				ws_keylabels.setDdsLevel("REC");
			else
				ws_keylabels.setDdsLevel("FIL");
			wsViewer.wsc.connectToSource(ws_keylabels);
			wsViewer.wsc.getAnnotations().add(ws_keylabels);
		} // no ws keylabels annotation exists, call was made to delete a key (ie. no point in keeping an annotation)
		else if ((ws_keylabels == null) && (ovrLabel.equals(""))) {
			return;
		}

		// ws keylabels annotation exists, call was made to delete a key override
		// if there are no more labels, get rid of the annotation
		if ((ws_keylabels != null) && (ovrLabel.equals(""))) {
			
			// Labels may be stored under "05" or under "5", so both forms are removed to clear the
			// override.
			ws_keylabels.getLabels().remove(ws_keylabels.get(stdkey));
			if (stdkey.startsWith("0") && stdkey.length() == 2)
				ws_keylabels.getLabels().remove(ws_keylabels.get(stdkey.substring(1)));
			
			// The annotation is dropped once its last label is gone, and the tree icon goes back
			// to its plain state only when no key sequence is left either.
			if (ws_keylabels.getLabels().isEmpty()) {
				if (ws_keyseq == null)
					wsTreeItem.setImage(WSViewer.images[0]);
				if (persist)
					wsViewer.wsc.getAnnotations().remove(ws_keylabels);
				ws_keylabels = null;
			}
		} // ws keylabels exists and a call was made to add/change a key override
		else if (ws_keylabels != null && (!ovrLabel.equals(""))) {
			// When a label already exists under the one-digit form, it is updated there instead of
			// adding a second entry under "05".
			if (stdkey.startsWith("0") && stdkey.length() == 2) {
				Object label = ws_keylabels.get(stdkey.substring(1));
				if (label != null)
					stdkey = stdkey.substring(1);
			}
			ws_keylabels.put(stdkey, ovrLabel, null);
		}
		setUndoCheckpoint();
	}

	/*******************************************************************************************************************
	 * Methods for manipulating the key order table
	 ******************************************************************************************************************/

	private String getLabelOverride(String keyname) {
		String ovrLabel = "";
		KeyLabel keyLabelObj = null;

		// "CA05" and "CF05" become "05", to match the way persistLabel stores numbered keys.
		// Stored one-digit keys are padded below in the same way for the comparison.
		if (keyname.length() == 4)
			if (keyname.startsWith("CA") || keyname.startsWith("CF")) {
				try {
					keyname = Integer.toString(Integer.parseInt(keyname
							.substring(2)));
					if (keyname.length() == 1) {
						keyname = new StringBuffer("0").append(keyname)
								.toString();
					}
				} catch (NumberFormatException nfe) {
				}
			}

		// get a reference to the label override
		if (ws_keylabels != null) {
			Iterator keylabelsIterator = ws_keylabels.getLabels().listIterator();
			String keyLabelName = null;
			while (keylabelsIterator.hasNext()) {
				keyLabelObj = (KeyLabel) keylabelsIterator.next();
				ovrLabel = ""; //$NON-NLS-1$
				keyLabelName = keyLabelObj.getKey();
				try {
					if (keyLabelName.length() == 1) {
						Integer.parseInt(keyLabelName);
						keyLabelName = new StringBuffer("0").append(keyLabelName).toString(); 
					}
				} catch (NumberFormatException nfe) {
				}
				if (keyname.equalsIgnoreCase(keyLabelName)) {
					ovrLabel = keyLabelObj.getLabel();
					break;
				}
			}
		}
		// if rolldown or rollup, get the page up or page down label instead
		if (ovrLabel.equals("")) {
			if (keyname.equalsIgnoreCase(Wsview_mrm.static_rolldown)
					|| keyname.equalsIgnoreCase(Wsview_mrm.static_rollup)) {
				keyname = convertRollToPage(keyname);
				ovrLabel = getLabelOverride(keyname);
			}
		}
		//check the WSKeyLabel Annotation of the File if we have one for the record
		if (isRecord && ovrLabel == "" && fileLevelLabels != null){
			KeyLabel label = fileLevelLabels.get(keyname);
			if (label != null)
				ovrLabel = label.getLabel();
		}
			
		return ovrLabel;
	}

	// Create the text editor in the table
	private Text createTableEditor(String defaultText) {

		// Should only have one instance of text, dispose of the old one
		Control oldEditor = editor.getEditor();
		if (oldEditor != null)
			oldEditor.dispose();

		newEditor = new Text(keyLabelsTable, SWT.NONE);
		newEditor.setText(defaultText);
		revertLabel = defaultText;

		// Add listeners
		newEditor.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// if they hit escape, revert back to the beginning label
				if (e.character == SWT.ESC) {
					// Get rid of the cell editors
					Control oldEditor = editor.getEditor();
					if (oldEditor != null)
						oldEditor.dispose();
					if (stateEditor != null) {
						oldEditor = stateEditor.getEditor();
						if (oldEditor != null) {
							oldEditor.dispose();
						}
					}
					// Escape restores the text shown before editing and does not call
					// persistLabel, so no override is written.
					keyLabelsTable.getSelection()[0].setText(EDITABLECOLUMN, revertLabel);
				}
			}
		});

		newEditor.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {

				Text text = (Text) editor.getEditor();
				editor.getItem().setText(EDITABLECOLUMN, text.getText());

				boolean isOverride = false;
				int count = keyLabelsTable.getItemCount();
				for (int i = 0; i < count; i++) {
					// if any of these are hidden, this means that the category is enabled
					if (hiddenKeys.get(keyLabelsTable.getItem(i).getText(0)) != null) {
						isOverride = true;
						break;
					}
					if (keyLabelsTable.getItem(i).getText(EDITABLECOLUMN).length() > 0) {
						isOverride = true;
						break;
					}
				}

				// set icon for the node in the wsviewtree
				if (isOverride)
					wsTreeItem.setImage(WSViewer.images[1]);
				else
					wsTreeItem.setImage(WSViewer.images[0]);

				// persistLabel is called only when the text differs from the value at the start of
				// editing, so committing an unchanged label adds no undo checkpoint.
				if (!editor.getItem().getText(EDITABLECOLUMN).equals(revertLabel))
					persistLabel(editor.getItem().getText(0), editor.getItem().getText(EDITABLECOLUMN));
				Control oldEditor = editor.getEditor();
				if (oldEditor != null)
					oldEditor.dispose();
				keyLabelsTable.setSelection(keyLabelsTable.getSelectionIndex());
			}
		});

		// Commit the edited label when the Text editor loses the focus
		newEditor.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {

				Text text = (Text) editor.getEditor();
				editor.getItem().setText(EDITABLECOLUMN, text.getText());

				boolean isOverride = false;
				int count = keyLabelsTable.getItemCount();
				for (int i = 0; i < count; i++) {
					// if any of these are hidden, this means that the category is enabled
					if (hiddenKeys.get(keyLabelsTable.getItem(i).getText(0)) != null) {
						isOverride = true;
						break;
					}
					if (keyLabelsTable.getItem(i).getText(EDITABLECOLUMN).length() > 0) {
						isOverride = true;
						break;
					}
				}

				// set icon for the node in the wsviewtree
				if (isOverride)
					wsTreeItem.setImage(WSViewer.images[1]); 
				else
					wsTreeItem.setImage(WSViewer.images[0]);

				if (!editor.getItem().getText(EDITABLECOLUMN).equals(revertLabel))
					persistLabel(editor.getItem().getText(0), editor.getItem().getText(EDITABLECOLUMN));
				Control oldEditor = editor.getEditor();
				if (oldEditor != null)
					oldEditor.dispose();
			}
		});

		// open the text editor and put the selection cursor in the text editor
		// so that the user can start typing right away
		newEditor.selectAll();
		newEditor.setFocus();

		return newEditor;
	}

	// Applies the key state chosen in the combo cell editor to the
	// table and to the WS annotations
	private void persistTableCombo(CCombo combo) {
		stateEditor.getItem().setText(STATECOLUMN, combo.getText());
		if (!combo.getText().equals(revertLabel)) {
			// need to persist this key's new state
			revertLabel = combo.getText();
			// set the icon for the node and mark the node as edited if 
			// 1) there are any keys set to hidden or disabled
			// 2) there are any key order overrides
			// 3) there are any changes to labels
			boolean isCategoryEnabled = false;
			int count = keyLabelsTable.getItemCount();
			for (int i = 0; i < count; i++) {
				// if any of these are hidden, this means that the category is enabled
				if (hiddenKeys.get(keyLabelsTable.getItem(i).getText(0)) != null) {
					isCategoryEnabled = true;
					break;
				}
				if (keyLabelsTable.getItem(i).getText(EDITABLECOLUMN).length() > 0) {
					isCategoryEnabled = true;
					break;
				}
				if (!keyLabelsTable.getItem(i).getText(STATECOLUMN).equals(keyStates[VISIBLE_KEYSTATE])) {
					isCategoryEnabled = true;
					break;
				}
			}
			if (isCategoryEnabled)
				wsTreeItem.setImage(WSViewer.images[1]);
			else
				wsTreeItem.setImage(WSViewer.images[0]);
			
			AidKeyKeyword akk = null;
			TableItem item = keyLabelsTable.getSelection()[0];
			int index = keyLabelsTable.getSelectionIndex();

			if (combo.getText().equals(keyStates[VISIBLE_KEYSTATE])) {
				keyLabelsEditButton.setEnabled(true);
				if (ws_keyseq != null) {
					List keySeq = ws_keyseq.getAidKeyKeywords();
					
					akk = (AidKeyKeyword) hiddenKeys.get(item.getText(0));
					if (akk != null) {
						hiddenKeys.remove(item.getText(0));
						if (persist){
							// The key is put back at its table position, or appended when that
							// position is past the end of the shortened sequence.
							if (index >= keySeq.size())
								keySeq.add(akk);
							else
								keySeq.add(index, akk);
						}
					}
				}
				if (ws_disabledkeys != null && persist) {
					List disabledKeys = ws_disabledkeys.getDisabledAidKeys();
					for (int i = 0; i < disabledKeys.size(); i++) {
						akk = (AidKeyKeyword)disabledKeys.get(i);
						if (akk.getAidKey().getName().equalsIgnoreCase(item.getText(0))) {
							disabledKeys.remove(i);
							if (disabledKeys.isEmpty()) {
								wsViewer.wsc.getAnnotations().remove(ws_disabledkeys);
								ws_disabledkeys = null;
								if (ws_keylabels == null && ws_keyseq == null)
									wsTreeItem.setImage(WSViewer.images[0]);
							}
							break;					
						}
					}
				}
			} else if (combo.getText().equals(keyStates[HIDDEN_KEYSTATE])){

				keyLabelsEditButton.setEnabled(false);
				wsTreeItem.setImage(WSViewer.images[1]);
				
				// createWSKeySeq is only called while persist is on. When persist is off,
				// ws_keyseq must already exist for the next line to work.
				if (ws_keyseq == null && persist)
					createWSKeySeq();
					
				List keySeq = ws_keyseq.getAidKeyKeywords();
				
				Iterator keyseqIterator = keySeq.iterator();
				AidKeyKeyword key = null;
				//  check each aidkey keyword in the ddsstream to see if the dds file specifies this key
				while (keyseqIterator.hasNext()) {
					key = (AidKeyKeyword) keyseqIterator.next();
					if (key.getAidKey().getName().equalsIgnoreCase(item.getText(0))
							|| key.getAidKey().getResolvedAidKeyName().equalsIgnoreCase(item.getText(0))) {
						hiddenKeys.put(item.getText(0), key);
						keySeq.remove(key);
						break;
					}
				}
				if (ws_disabledkeys != null && persist) {
					List disabledKeys = ws_disabledkeys.getDisabledAidKeys();
					for (int i = 0; i < disabledKeys.size(); i++) {
						akk = (AidKeyKeyword)disabledKeys.get(i);
						if (akk.getAidKey().getName().equalsIgnoreCase(item.getText(0))) {
							disabledKeys.remove(i);
							if (disabledKeys.isEmpty()) {
								wsViewer.wsc.getAnnotations().remove(ws_disabledkeys);
								ws_disabledkeys = null;
								if (ws_keylabels == null && ws_keyseq == null)
									wsTreeItem.setImage(WSViewer.images[0]);
							}
							break;					
						}
					}
				}

			} else if (combo.getText().equals(keyStates[DISABLED_KEYSTATE])) {

				wsTreeItem.setImage(WSViewer.images[1]);
				keyLabelsEditButton.setEnabled(false);

				// only change the annotations when the persist flag is on
				if (persist) {
					// there does not exist a disabled keys ws annotation yet, create one
					if (ws_disabledkeys == null) {
						ws_disabledkeys = AnnotationPackage.eINSTANCE
								.getAnnotationFactory().createWSDisabledKeys();
						ws_disabledkeys.setDdsLevel("REC"); 
						wsViewer.wsc.connectToSource(ws_disabledkeys);
						wsViewer.wsc.getAnnotations().add(ws_disabledkeys);
					}

					// the key name of item is actually in a different format
					// then we want it, need to do some converting
					AidKeyKeyword aidKeyKwd = AnnotationPackage.eINSTANCE
							.getAnnotationFactory().createAidKeyKeyword();
					// The table shows names such as "F5", but the disabled annotation needs the CA
					// or CF keyword name. CAorCF picks CA when CAnn is specified at file or record
					// level, and CF otherwise.
					String keynum = convertToKeyNum(item.getText(0));
					if (keynum.length() <= 2)
						keynum = CAorCF(keynum);
					aidKeyKwd.setAidKey(AidKey.get(keynum));
					ws_disabledkeys.getDisabledAidKeys().add(aidKeyKwd);

					// The key may still exist in the aidkeyseq, move it if it
					// does
					if (ws_keyseq != null) {

						List keySeq = ws_keyseq.getAidKeyKeywords();
						Iterator keyseqIterator = keySeq.iterator();
						AidKeyKeyword key = null;
						// check each aidkey keyword in the ddsstream
						// to see if the dds file specifies this
						// key
						while (keyseqIterator.hasNext()) {
							key = (AidKeyKeyword) keyseqIterator.next();
							if (key.getAidKey().getName().equalsIgnoreCase(item.getText(0))
									|| key.getAidKey().getResolvedAidKeyName().equalsIgnoreCase(item.getText(0))) {
								hiddenKeys.put(item.getText(0), key);
								keySeq.remove(key);
								break;
							}
						}
					}
				}
			}
		}
		keyLabelsTable.setSelection(keyLabelsTable.getSelectionIndex());
		setUndoCheckpoint();
		return;
	}

	// Create the combo editor in the table
	private CCombo createTableCombo(String defaultText) {
		// Should only have one instance of combo box, dispose of the old one
		Control oldEditor = stateEditor.getEditor();
		if (oldEditor != null)
			oldEditor.dispose();

		newCellCombo = new CCombo(keyLabelsTable, SWT.READ_ONLY | SWT.FLAT);
		newCellCombo.setItems(keyStates);
		// The combo is read-only, so its text is always one of keyStates and persistTableCombo can
		// compare it against those entries directly.
		newCellCombo.setText(defaultText);
		newCellCombo.setBackground(WSViewer.colors[1]);
		revertLabel = defaultText;

		// Add listeners
		newCellCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				CCombo combo = (CCombo) stateEditor.getEditor();
				persistTableCombo(combo);

			}
		});

		newCellCombo.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				Control oldEditor = stateEditor.getEditor();
				if (oldEditor != null)
					oldEditor.dispose();
			}
		});

		newCellCombo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// if they hit escape, close the cell editors
				if (e.character == SWT.ESC) {
					// Get rid of the cell editors
					Control oldEditor = stateEditor.getEditor();
					if (oldEditor != null)
						oldEditor.dispose();
					if (editor != null) {
						oldEditor = editor.getEditor();
						if (oldEditor != null)
							oldEditor.dispose();
					}
					return;
				}
				if (e.character == 'v' || e.character == 'V') {
					newCellCombo.select(VISIBLE_KEYSTATE);
				} else if (e.character == 'h' || e.character == 'H') {
					newCellCombo.select(HIDDEN_KEYSTATE);
				} else if (e.character == 'd' || e.character == 'D') {
					newCellCombo.select(DISABLED_KEYSTATE);
				}

				// Every key press, not only V, H or D, ends in persistTableCombo. If the text did
				// not change, only the selection reset and the undo checkpoint happen.
				persistTableCombo(newCellCombo);
				return;
			}
		});

		newCellCombo.setFocus();
		return newCellCombo;
	}

	// moves the selected key label up or down
	private void moveLabel(boolean moveUp) {
		
		boolean moveDown = !moveUp;
		// displacement is equal to 1 if moving down, -1 is moving up
		int displacement = moveUp ? -1 : 1;

		int selectedIndex;
		TableItem item;
		TableItem switchItem;
		String tempKey;
		String tempLabel;
		String tempLabelOvr;
		String tempState;
		if (keyLabelsTable.getSelectionCount() > 0) {
			item = keyLabelsTable.getSelection()[0];
			selectedIndex = keyLabelsTable.getSelectionIndex();
			// Only move the key if the user can actually move it up or down -- we don't want wrap around behavior
			if (((moveUp && (selectedIndex > 0)) || ((moveDown) && (selectedIndex < keyLabelsTable.getItemCount() - 1)))) {
				// set icon for the node in the wsviewtree
				wsTreeItem.setImage(WSViewer.images[1]);
				// get the item that you want to switch places with
				switchItem = keyLabelsTable.getItem(selectedIndex + displacement);
				// store it's value
				tempKey = switchItem.getText(0);
				tempLabel = switchItem.getText(1);
				tempLabelOvr = switchItem.getText(EDITABLECOLUMN);
				tempState = switchItem.getText(STATECOLUMN);
				// set switchItem's value to the item that is changing
				switchItem.setText(0, item.getText(0));
				switchItem.setText(1, item.getText(1));
				switchItem.setText(EDITABLECOLUMN, item.getText(EDITABLECOLUMN));
				switchItem.setText(STATECOLUMN, item.getText(STATECOLUMN));
				// set the changed item to the switch item's old value
				item.setText(0, tempKey);
				item.setText(1, tempLabel);
				item.setText(EDITABLECOLUMN, tempLabelOvr);
				item.setText(STATECOLUMN, tempState);
			
				// set the new selection (the item has changed places)
				keyLabelsTable.setSelection(selectedIndex + displacement);
				// the key sequence must be made for the switched key as well as the changed key
				if (persist) {
					// Hidden keys are not in the sequence, so moving one changes only the table.
					if (hiddenKeys.get(item.getText(0)) == null) {
						EList keySeq = null;
						if (ws_keyseq == null)
							createWSKeySeq();
						keySeq = ws_keyseq.getAidKeyKeywords();
						Iterator keyseqIterator = keySeq.iterator();
						AidKeyKeyword key = null;
						int keyIndex = 0;
						// check each aidkey keyword in the ddsstream to
						// see if the dds file specifies this key, if
						// so, move it
						while (keyseqIterator.hasNext()) {
							key = (AidKeyKeyword) keyseqIterator.next();
							if (key.getAidKey().getName().equalsIgnoreCase(switchItem.getText(0))) {
								// The sequence entry matching the neighbour row is shifted by one.
								// This assumes table rows and sequence entries have the same
								// positions.
								keySeq.move(keyIndex + displacement, keyIndex);
								break;
							}
							keyIndex++;
						}
					}
				}
				setUndoCheckpoint();
			}
		}
	}

	private void createWSKeySeq() {
		EList keySeq = null;
		// The new sequence starts from all keys in the file and record, in default order, so it
		// matches the table before the first move or hide is applied.
		ws_keyseq = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSKeySequence();
		ws_keyseq.setDdsLevel("REC");
		wsViewer.wsc.connectToSource(ws_keyseq);
		keySeq = ws_keyseq.getAidKeyKeywords();
		resolveAllAidKeyKeywords(record, keySeq, null);
		sortKeywords(keySeq);
		wsViewer.wsc.getAnnotations().add(ws_keyseq);
	}
	/**
	 * Rolldown maps to page up and rollup maps to page down. Any other name is returned unchanged.
	 */
	private String convertRollToPage(String keyname) {
		if (keyname.equalsIgnoreCase(Wsview_mrm.static_rolldown)) {
			return Wsview_mrm.static_pageup;
		} else if (keyname.equalsIgnoreCase(Wsview_mrm.static_rollup)) {
			return Wsview_mrm.static_pagedown;	
		}
		return keyname;
	}
	/**
	 * The local CF ids are unused. Only the CA id decides the prefix. A non-numeric keynum is
	 * returned unchanged.
	 */
	private String CAorCF(String keynum) {

		String cacf = null;
		try {
			int num = Integer.parseInt(keynum);
			KeywordId cakeyid = null;
			switch (num) {

			case 1: {
				cakeyid = KeywordId.CA01_LITERAL;
				KeywordId id = KeywordId.CF01_LITERAL;
				break;
			}
			case 2: {
				cakeyid = KeywordId.CA02_LITERAL;
				KeywordId id = KeywordId.CF02_LITERAL;
				break;
			}
			case 3: {
				cakeyid = KeywordId.CA03_LITERAL;
				KeywordId id = KeywordId.CF03_LITERAL;
				break;
			}
			case 4: {
				cakeyid = KeywordId.CA04_LITERAL;
				KeywordId id = KeywordId.CF04_LITERAL;
				break;
			}
			case 5: {
				cakeyid = KeywordId.CA05_LITERAL;
				KeywordId id = KeywordId.CF05_LITERAL;
				break;
			}
			case 6: {
				cakeyid = KeywordId.CA06_LITERAL;
				KeywordId id = KeywordId.CF06_LITERAL;
				break;
			}
			case 7: {
				cakeyid = KeywordId.CA07_LITERAL;
				KeywordId id = KeywordId.CF07_LITERAL;
				break;
			}
			case 8: {
				cakeyid = KeywordId.CA08_LITERAL;
				KeywordId id = KeywordId.CF08_LITERAL;
				break;
			}
			case 9: {
				cakeyid = KeywordId.CA09_LITERAL;
				KeywordId id = KeywordId.CF09_LITERAL;
				break;
			}
			case 10: {
				cakeyid = KeywordId.CA10_LITERAL;
				KeywordId id = KeywordId.CF10_LITERAL;
				break;
			}
			case 11: {
				cakeyid = KeywordId.CA11_LITERAL;
				KeywordId id = KeywordId.CF11_LITERAL;
				break;
			}
			case 12: {
				cakeyid = KeywordId.CA12_LITERAL;
				KeywordId id = KeywordId.CF12_LITERAL;
				break;
			}
			case 13: {
				cakeyid = KeywordId.CA13_LITERAL;
				KeywordId id = KeywordId.CF13_LITERAL;
				break;
			}
			case 14: {
				cakeyid = KeywordId.CA14_LITERAL;
				KeywordId id = KeywordId.CF14_LITERAL;
				break;
			}
			case 15: {
				cakeyid = KeywordId.CA15_LITERAL;
				KeywordId id = KeywordId.CF15_LITERAL;
				break;
			}
			case 16: {
				cakeyid = KeywordId.CA16_LITERAL;
				KeywordId id = KeywordId.CF16_LITERAL;
				break;
			}
			case 17: {
				cakeyid = KeywordId.CA17_LITERAL;
				KeywordId id = KeywordId.CF17_LITERAL;
				break;
			}
			case 18: {
				cakeyid = KeywordId.CA18_LITERAL;
				KeywordId id = KeywordId.CF18_LITERAL;
				break;
			}
			case 19: {
				cakeyid = KeywordId.CA19_LITERAL;
				KeywordId id = KeywordId.CF19_LITERAL;
				break;
			}
			case 20: {
				cakeyid = KeywordId.CA20_LITERAL;
				KeywordId id = KeywordId.CF20_LITERAL;
				break;
			}
			case 21: {
				cakeyid = KeywordId.CA21_LITERAL;
				KeywordId id = KeywordId.CF21_LITERAL;
				break;
			}
			case 22: {
				cakeyid = KeywordId.CA22_LITERAL;
				KeywordId id = KeywordId.CF22_LITERAL;
				break;
			}
			case 23: {
				cakeyid = KeywordId.CA23_LITERAL;
				KeywordId id = KeywordId.CF23_LITERAL;
				break;
			}
			case 24: {
				cakeyid = KeywordId.CA24_LITERAL;
				KeywordId id = KeywordId.CF24_LITERAL;
				break;
			}
			default:
				break;
			}
			if (cakeyid != null
					&& (fileLevel.getKeywordContainer().isKeywordSpecified(cakeyid) || record
							.getKeywordContainer().isKeywordSpecified(cakeyid)))
				cacf = new StringBuffer("CA").append(keynum).toString();
			else
				cacf = new StringBuffer("CF").append(keynum).toString();
			return cacf;

		} catch (NumberFormatException nfe) {
			return keynum;
		}

	}

	public void disable(boolean editing) {
		
		if (enabled) {
			enabled = false;
			
			keyLabelsGroup.setEnabled(false);
			Control[] childControls = keyLabelsGroup.getChildren();
			for (int i = 0; i < childControls.length; i++)
				childControls[i].setEnabled(false);
			wsTreeItem.setImage(WSViewer.images[2]);
			wsTreeItem.setForeground(Display.getCurrent()
					.getSystemColor(SWT.COLOR_GRAY));
		}
		
		if (ws_disabledkeys != null && editing) {
			if (persist) {
				if (wsViewer.getStatement() instanceof DspfRecord) {
					DspfRecord record = (DspfRecord)wsViewer.getStatement();
					// Values are saved under a "level/record" key so that enable can recreate the
					// annotations for the same record after they are removed here.
					disabledKeysValue.put(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString(), ws_disabledkeys.getValue());
				}
				wsViewer.wsc.getAnnotations().remove(ws_disabledkeys);
			}
			ws_disabledkeys = null;
		}
		if (ws_keylabels != null && editing) {
			if (persist) {
				if (wsViewer.getStatement() instanceof DspfRecord) {
					DspfRecord record = (DspfRecord)wsViewer.getStatement();
					keyLabelsValue.put(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString(), ws_keylabels.getValue());
				}
				wsViewer.wsc.getAnnotations().remove(ws_keylabels);
			}
			ws_keylabels = null;
		}
		if (ws_keyseq != null && editing) {
			if (persist) {
				if (wsViewer.getStatement() instanceof DspfRecord) {
					DspfRecord record = (DspfRecord)wsViewer.getStatement();
					keySequenceValue.put(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString(), ws_keyseq.getValue());
				}
				wsViewer.wsc.getAnnotations().remove(ws_keyseq);
			}
			ws_keyseq = null;
		}
	}

	public void enable() {
		if (enabled)
			return;
		
		enabled = true;
		keyLabelsGroup.setEnabled(true);
		Control[] childControls = keyLabelsGroup.getChildren();
		for (int i = 0; i < childControls.length; i++) {
			childControls[i].setEnabled(true);
		}
		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_BLACK));
		wsTreeItem.setImage(WSViewer.images[0]);
		
		if ((ws_keylabels != null) || (ws_keyseq != null)
				|| (ws_disabledkeys != null))
			wsTreeItem.setImage(WSViewer.images[1]);
		else if (!(keySequenceValue == null && keyLabelsValue == null && disabledKeysValue == null)) {
			wsTreeItem.setImage(WSViewer.images[1]);
			if (wsViewer.getStatement() instanceof DspfRecord) {
				DspfRecord record = (DspfRecord)wsViewer.getStatement();
				String keyseq = (String) keySequenceValue.get(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString());
				if (keyseq != null && persist) {
					ws_keyseq = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSKeySequence();
					ws_keyseq.setDdsLevel("REC");
					ws_keyseq.setValue(keyseq);
					wsViewer.wsc.connectToSource(ws_keyseq);
					wsViewer.wsc.getAnnotations().add(ws_keyseq);
					keySequenceValue.remove(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString());
				}
				String keylabels = (String) keyLabelsValue.get(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString());
				if (keylabels != null && persist) {
					ws_keylabels = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSKeyLabels();
					ws_keylabels.setDdsLevel("REC");
					ws_keylabels.setValue(keylabels);
					wsViewer.wsc.connectToSource(ws_keylabels);
					wsViewer.wsc.getAnnotations().add(ws_keylabels);
					keyLabelsValue.remove(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString());
				}
				String disabledkeys = (String) disabledKeysValue.get(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString());
				if (disabledkeys != null && persist) {
					ws_disabledkeys = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSDisabledKeys();
					ws_disabledkeys.setDdsLevel("REC");
					ws_disabledkeys.setValue(disabledkeys);
					wsViewer.wsc.connectToSource(ws_disabledkeys);
					wsViewer.wsc.getAnnotations().add(ws_disabledkeys);
					disabledKeysValue.remove(new StringBuffer(String.valueOf(record.getDdsLevel().getName())).append("/").append(record.getName()).toString());
				}
			}
		}
		// The table is rebuilt after enabling so it shows any annotations restored above.
		loadTable();
	}
}

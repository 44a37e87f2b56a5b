/*
 * Wizard page for editing the prefix-to-namespace-URI map kept in a shared XSDImportOptions
 * object, together with two maps of editability flags, one keyed by prefix and one by URI.
 * initializeValues reads the map from the source schema's DOM document, marks each prefix editable
 * and each schema URI not editable, and fills a two-column table sorted by prefix. Selecting a row
 * copies it into the two text fields and enables Remove and Modify from those flags. New, Add,
 * Remove and Modify edit the maps and then rebuild the table. createControl has to run before
 * initializeValues, because initializeValues uses the buttons and table that createControl
 * creates.
 */
package com.ibm.etools.msg.importer.xsd.pages21;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.xsd.XsdPlugin;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring.XSDDOMHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;

/**
 * WizardPage for editing the namespace prefixes and namespace URIs
 * of the XMLSchema from which Message Definitions will be generated.
 */
public class MSDFromXSD21OptionsPage extends BaseWizardPage {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Add and Modify report rejected input only through this trace component's info calls; the
	 * page itself shows no message for it.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSDFromXSD21OptionsPage.class, "WBIMessageModel"); //$NON-NLS-1$

	/* prefixes table and statistics */
	private Table fTable;

	/* Buttons */
	private Button fButtonNew;

	/**
	 * Enabled by New and by initializeValues, and disabled whenever a table row is selected, so
	 * Add always works from freshly typed text.
	 */
	private Button fButtonAdd;

	/**
	 * After a row is selected, this is enabled exactly when that row's URI is flagged editable,
	 * whatever the prefix flag says.
	 */
	private Button fButtonRemove;

	/**
	 * After a row is selected, this is enabled when either the prefix or the URI of that row is
	 * flagged editable.
	 */
	private Button fButtonModify;

	/* Text input fields */
	private Label fLabelPrefix;

	private Label fLabelNRURI;

	private Text fTextPrefix;

	/**
	 * Modify reads this field's enabled state to decide which URI flag to store, so the state set
	 * by the table listener matters beyond the display.
	 */
	private Text fTextNSURI;

	/* pointer to the importOptions object passed in */
	private XSDImportOptions fXSDImportOptions;

	/**
	 * @Param pageName
	 * @Param selection
	 * @Param ImportOptions
	 */
	public MSDFromXSD21OptionsPage(String pageName, IStructuredSelection selection, XSDImportOptions importOptions) {
		super(pageName, selection);
		// The page keeps a reference to the caller's options object, so every edit made here
		// changes the maps the rest of the import reads; setImportOptions can swap it later.
		fXSDImportOptions = importOptions;

	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		// The layout is a top row with the two label/text pairs on the left and a column of
		// buttons on the right, and below it the table filling the remaining space.
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());

		Composite topRow = new Composite(contents, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, false);
		topRow.setLayout(gridLayout);
		topRow.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite textComp = new Composite(topRow, SWT.NONE);
		gridLayout = new GridLayout(2, false);
		textComp.setLayout(gridLayout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);

		textComp.setLayoutData(data);

		fLabelPrefix = new Label(textComp, SWT.NONE);
		fLabelPrefix.setText(XsdPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespacePrefix.label")); //$NON-NLS-1$

		fTextPrefix = new Text(textComp, SWT.NONE);
		fTextPrefix.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fLabelNRURI = new Label(textComp, SWT.NONE);
		fLabelNRURI.setText(XsdPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespaceURI.label")); //$NON-NLS-1$

		fTextNSURI = new Text(textComp, SWT.NONE);
		fTextNSURI.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite btnComp = new Composite(topRow, SWT.NONE);

		gridLayout = new GridLayout(1, false);
		btnComp.setLayout(gridLayout);

		data = new GridData(GridData.HORIZONTAL_ALIGN_END);

		btnComp.setLayoutData(data);

		fButtonNew = new Button(btnComp, SWT.NONE);
		fButtonNew.setText(XsdPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.New.label")); //$NON-NLS-1$
		fButtonNew.setLayoutData(new GridData(GridData.FILL_BOTH));
		fButtonNew.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				// Clearing the selection and the fields puts the page in entry mode: only Add
				// stays active, since Remove and Modify act on a selected row.
				fTable.deselectAll();
				fButtonAdd.setEnabled(true);
				fButtonRemove.setEnabled(false);
				fButtonModify.setEnabled(false);
				clearTextFields();
			}
		});

		fButtonAdd = new Button(btnComp, SWT.NONE);
		fButtonAdd.setText(XsdPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Add.label")); //$NON-NLS-1$
		fButtonAdd.setLayoutData(new GridData(GridData.FILL_BOTH));
		fButtonAdd.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				String prefix = fTextPrefix.getText();
				String uri = fTextNSURI.getText();
				// Checks run in order: duplicate prefix, duplicate URI, NCName syntax, URI syntax.
				// The first one that fails logs and returns with the fields untouched; for
				// example, an already mapped prefix such as "tns" is refused even when its URI is
				// new.
				if (fXSDImportOptions.getPrefixes().containsKey(prefix)) {
					tc.info("Prefix is already in use");
					return;
				}
				if (fXSDImportOptions.getPrefixes().containsValue(uri)) {
					tc.info("URI is already in use");
					return;
				}
				if (!XMLUtilityValidation.getInstance().isValidNCName(prefix)) {
					tc.info("Invalid Prefix");
					return;
				}
				if (!URIToPackageGenerator.getInstance().isValidURI(uri)) {
					tc.info("Invalid Namespace URI");
					return;
				}
				// Entries the user adds get both flags true, so selecting one later enables both
				// fields and both Remove and Modify.
				fXSDImportOptions.getPrefixes().put(prefix, uri);
				fXSDImportOptions.getPrefixesEditable().put(prefix, new Boolean(true));
				fXSDImportOptions.getNSURIEditable().put(uri, new Boolean(true));
				fTable.deselectAll();
				// The table is rebuilt from the map instead of having a row appended, which keeps
				// the rows in prefix order.
				initializeTableValues();
				clearTextFields();
			}
		});

		fButtonRemove = new Button(btnComp, SWT.NONE);
		fButtonRemove.setText(XsdPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Remove.label")); //$NON-NLS-1$
		fButtonRemove.setLayoutData(new GridData(GridData.FILL_BOTH));
		fButtonRemove.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Remove works from the text fields, which the table listener filled from the
				// selected row, not from the row itself.
				String prefix = fTextPrefix.getText();
				String uri = fTextNSURI.getText();
				fXSDImportOptions.getPrefixes().remove(prefix);
				fXSDImportOptions.getPrefixesEditable().remove(prefix);
				fXSDImportOptions.getNSURIEditable().remove(prefix);
				fTable.deselectAll();
				initializeTableValues();
				clearTextFields();
			}
		});

		fButtonModify = new Button(btnComp, SWT.NONE);
		fButtonModify.setText(XsdPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Modify.label")); //$NON-NLS-1$
		fButtonModify.setLayoutData(new GridData(GridData.FILL_BOTH));
		fButtonModify.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				String prefix = fTextPrefix.getText();
				String uri = fTextNSURI.getText();

				// Modify repeats Add's syntax checks but not its duplicate checks.
				if (!XMLUtilityValidation.getInstance().isValidNCName(prefix)) {
					tc.info("Invalid Prefix");
					return;
				}
				if (!URIToPackageGenerator.getInstance().isValidURI(uri)) {
					tc.info("Invalid Namespace URI");
					return;
				}

				// The old prefix is read from the selected row because the text field may hold a
				// renamed one; removing the old key before the put keeps a rename from leaving two
				// entries.
				String currentPrefix = fTable.getSelection()[0].getText(0);
				fXSDImportOptions.getPrefixes().remove(currentPrefix);
				fXSDImportOptions.getPrefixesEditable().remove(currentPrefix);
				fXSDImportOptions.getNSURIEditable().remove(currentPrefix);
				// A disabled URI field means the row's URI came from the schema, so it keeps its
				// not-editable flag; otherwise the URI stays editable. The prefix is flagged
				// editable in both branches.
				if (!fTextNSURI.getEnabled()) {
					fXSDImportOptions.getPrefixes().put(prefix, uri);
					fXSDImportOptions.getPrefixesEditable().put(prefix, new Boolean(true));
					fXSDImportOptions.getNSURIEditable().put(uri, new Boolean(false));
				} else {
					fXSDImportOptions.getPrefixes().put(prefix, uri);
					fXSDImportOptions.getPrefixesEditable().put(prefix, new Boolean(true));
					fXSDImportOptions.getNSURIEditable().put(uri, new Boolean(true));
				}

				fTable.deselectAll();
				initializeTableValues();
				clearTextFields();
			}
		});

		btnComp.pack();

		// SINGLE selection means getSelection()[0] is the only selected row, the one Modify and
		// the listener read.
		fTable = new Table(contents, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 500;
		fTable.setLayoutData(data);
		fTable.setLinesVisible(true);
		fTable.setHeaderVisible(true);

		fTable.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				/* ignore for now */
			}

			public void widgetSelected(SelectionEvent e) {
				// An index of -1 means no row is selected, as after deselectAll; in that case
				// fields and buttons are left as they are.
				if (e.getSource() instanceof Table && ((Table)e.getSource()).getSelectionIndex() != -1 ) {
					String prefixS = fTable.getSelection()[0].getText(0);
					fTextPrefix.setText(prefixS);
					// The flags are looked up with the row's own text, so each shown prefix and
					// URI needs an entry in its flag map for the Boolean cast and unboxing to
					// succeed.
					fTextPrefix.setEnabled(((Boolean)fXSDImportOptions.getPrefixesEditable().get(prefixS)).booleanValue());
		
					String nsuriS = fTable.getSelection()[0].getText(1);
					fTextNSURI.setText(nsuriS);
					fTextNSURI.setEnabled(((Boolean)fXSDImportOptions.getNSURIEditable().get(nsuriS)).booleanValue());
		
					// Both locked disables Remove and Modify; an editable prefix with a locked
					// URI, for example a schema namespace, allows only Modify; an editable URI
					// allows both.
					if (!fTextPrefix.getEnabled() && !fTextNSURI.getEnabled()) {
						fButtonRemove.setEnabled(false);
						fButtonModify.setEnabled(false);
					} else if (fTextPrefix.getEnabled() && !fTextNSURI.getEnabled()) {
						fButtonRemove.setEnabled(false);
						fButtonModify.setEnabled(true);
					} else {
						fButtonRemove.setEnabled(true);
						fButtonModify.setEnabled(true);
					}
					fButtonAdd.setEnabled(false);				
				}
			}
		});

		TableLayout tableLayout = new TableLayout();
		TableColumn column = new TableColumn(fTable, SWT.LEFT, 0);
		column.setText(XsdPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespacePrefix.label")); //$NON-NLS-1$
		TableColumn column1 = new TableColumn(fTable, SWT.LEFT, 1);
		column1.setText(XsdPlugin.getMSGString("GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespaceURI.label")); //$NON-NLS-1$
		column.pack();
		column1.pack();
		setControl(contents);
		// The 30/70 weights give the URI column most of the width, for example 150 and 350 pixels
		// of the 500-pixel width hint.
		tableLayout.addColumnData(new ColumnWeightData(30, true));
		tableLayout.addColumnData(new ColumnWeightData(70, true));
		fTable.setLayout(tableLayout);

	}

	/**
	 * Both fields are re-enabled because a previously selected schema row may have disabled them,
	 * and new input must be typeable.
	 */
	public void clearTextFields() {
		fTextPrefix.setText(""); //$NON-NLS-1$
		fTextPrefix.setEnabled(true);
		fTextNSURI.setText(""); //$NON-NLS-1$
		fTextNSURI.setEnabled(true);

	}

	/**
	 * The order matters: the maps are loaded first, the table is built from them, and then fields
	 * and buttons are reset to entry mode.
	 */
	public void initializeValues() {
		initializePrefixes();
		initializeTableValues();
		clearTextFields();
		fButtonNew.setEnabled(true);
		fButtonAdd.setEnabled(true);
		fButtonRemove.setEnabled(false);
		fButtonModify.setEnabled(false);
	}

	/**
	 * Each call discards every row and rebuilds the table from the current prefix map, one row per
	 * prefix with its URI in the second column.
	 */
	private void initializeTableValues() {
		fTable.removeAll();
		Map prefixes = fXSDImportOptions.getPrefixes();
		/* Constructor for TreeSet sorts the keySet by natural order of the elements */
		TreeSet keyset = new TreeSet(prefixes.keySet());
		// For example, prefixes "xsd", "tns" and "abc" produce rows in the order abc, tns, xsd,
		// whatever order the map iterates in.
		for (Iterator it = keyset.iterator(); it.hasNext();) {
			String key = (String) it.next();
			TableItem item = new TableItem(fTable, SWT.NONE);
			item.setText(0, key);
			item.setText(1, (String)prefixes.get(key));
		}
	}

	/**
	 * Replaces all three maps with fresh ones built from the schema document. Example: "tns"
	 * mapped to a schema URI gets prefix flag true and URI flag false, so selecting that row
	 * enables only Modify.
	 */
	private void initializePrefixes() {
		try {
			Document document = MSGResourceSetHelperFactory.getResourceSetHelper(fXSDImportOptions.getSourceFile()).loadXSDFile(fXSDImportOptions.getSourceFile()).getDocument();
			// A null document leaves the existing maps in place, just as the catch below does for
			// a load failure.
			if (document != null) {
				Map prefs = XSDDOMHelper.getPrefixesToNamespacesMap(document);
				fXSDImportOptions.setPrefixes(prefs);
				fXSDImportOptions.setPrefixesEditable(new HashMap());
				fXSDImportOptions.setNSURIEditable(new HashMap());
				Set keys = prefs.keySet();
				for (Iterator itr = keys.iterator(); itr.hasNext();) {
					String k = (String) itr.next();
					fXSDImportOptions.getPrefixesEditable().put(k, new Boolean(true));
					fXSDImportOptions.getNSURIEditable().put(prefs.get(k), new Boolean(false));
				}
			}
		} catch (Exception e) {
			/* prefixes are left unchanged if the schema cannot be loaded */
		}

	}

	/**
	 * initializeValues and the button handlers read the field each time they run, so after this
	 * call they work on the new object.
	 */
	public void setImportOptions(XSDImportOptions options) {
		fXSDImportOptions = options;
	}
}

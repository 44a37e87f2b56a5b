package com.ibm.etools.sqlbuilder.actions;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.query.QueryNameValidator;
import com.ibm.etools.rsc.extensions.ui.util.DBASelectionGroup;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.internal.gui.WorkbenchUtility;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.model.SQLResourceHelper;
import com.ibm.etools.sqlbuilder.views.source.SQLSourceParser;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLWithStatement;
import com.ibm.etools.sqlquery.VendorHelper;
import com.ibm.etools.sqlquery.impl.SQLQueryImpl;
import com.ibm.etools.sqlquery.impl.SQLStatementImpl;
import com.ibm.etools.sqlscrapbook.actions.SQLScrapbookAction;
import com.ibm.etools.sqlscrapbook.views.SQLScrapbookEditor;
import com.ibm.etools.sqlscrapbook.views.source.SQLScrapbookSourceViewer;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Action to handle saving the scrapbook to the model
 * 
 */
public class SaveToModelSQLScrapbookAction extends SelectionListenerAction
		implements IEditorActionDelegate {

	public static final String ID = "com.ibm.etools.rsc.ui.actions.SaveToModelSQLScrapbookAction"; //$NON-NLS-1$

	private final String SELECT_TEXT = "Select"; //$NON-NLS-1$

	private final String INSERT_TEXT = "Insert"; //$NON-NLS-1$

	private final String UPDATE_TEXT = "Update"; //$NON-NLS-1$

	private final String DELETE_TEXT = "Delete"; //$NON-NLS-1$

	private final String FULLSELECT_TEXT = "Fullselect"; //$NON-NLS-1$

	private final String WITH_TEXT = "With"; //$NON-NLS-1$

	private Shell shell;

	private IDocument document;

	private String initialName;


	/**
	 * Constructor to pass in the shell and the text for the Action
	 * @param shell the shell
	 * @param text the action text
	 */
	public SaveToModelSQLScrapbookAction(final Shell shell, final String text) {
		super(text);
		this.shell = shell;
	}


	/**
	 * Constructor which sets the text
	 */
	public SaveToModelSQLScrapbookAction() {
		super(SQLBuilderPlugin
				.getGUIString("_UI_SAVE_SCRAPBOOK_TO_MODEL")); //$NON-NLS-1$
		// Display.getCurrent() is set only on the UI thread, so this constructor must run there.
		this.shell = Display.getCurrent().getActiveShell();
	}

	/**
	 * Perform the action
	 */
	public void run() {

		// Determine statement type
		final String statementType = determineStatementType();
		// Get the user information
		final Object[] userInfo = getUserInformation(statementType);

		// Null means the dialog was cancelled or returned a result with an unexpected size.
		if (userInfo != null) { // Valid user information
			// Create SQLStatement object from the information given
			final SQLStatement stmt = createDefaultSQLObject(
					(RDBDatabase) userInfo[0], (String) userInfo[1],
					(String) userInfo[2]);
			// Create the domain model
			final SQLDomainModel domainModel = new SQLDomainModel(stmt, stmt
					.getDatabase());
			// Parse the document
			final SQLSourceParser parser = new SQLSourceParser(domainModel,
					stmt, document.get(), null);

			// When the text does not parse, the raw scrapbook text is kept on the statement as an
			// improper statement. The statement is still saved, so the user's text is not lost.
			if (!parser.parseSuccessful()) {
				if (stmt instanceof SQLQueryImpl) {
					((SQLQueryImpl) stmt).setImproperStatement(document.get());
				} else if (stmt instanceof SQLStatementImpl) {
					((SQLStatementImpl) stmt).setImproperStatement(document
							.get());
				}
			}

			// Save
			saveDocument(stmt);
			// Open the editor if requested
			if (((Boolean) userInfo[3]).booleanValue()) {
				openStatement(stmt);
			}

		}

	}


	/**
	 * Use a helper to save the SQLStatement to the model
	 * @param stmt the statement to save
	 */
	void saveDocument(SQLStatement stmt) {
		final SQLResourceHelper helper = new SQLResourceHelper(stmt
				.getDatabase());
		helper.saveDocument(stmt);
	}


	/**
	 * Open the saved statement's file in an editor, if there is one
	 * @param stmt the statement to open
	 */
	void openStatement(SQLStatement stmt) {
		final IFile file = WorkbenchResourceHelper.getFile(stmt.eResource());
		if (file != null) {
			if ((file) instanceof IFile) {
				// For WITH statements, load and unload the file once before
				// opening the editor
				if (stmt instanceof SQLWithStatement) {
					// WITH statements load and unload their saved file once before the editor
					// opens. A failure while loading is ignored, and unload still runs.
					final SQLDomainModel model = new SQLDomainModel();
					try {

						model.openXMIFile((IFile) file);

					} catch (Exception e) {
						// Eat this
					}

					model.unload();
				}

				WorkbenchUtility.openEditor((IFile) file);
			}
		}
	}


	/**
	 * Create a SQLStatment object
	 * @param database the database
	 * @param name the name of the statement
	 * @param typeStr the type of the statement
	 * @return the SQLStatement object
	 */
	public SQLStatement createDefaultSQLObject(RDBDatabase database,
			String name, String typeStr) {
		final CreateStatementHelper stmtHelper = new CreateStatementHelper(
				database);
		// Stays null when typeStr matches none of the type labels.
		SQLStatement stmt = null;
		if (typeStr.equals(SELECT_TEXT)) {
			stmt = stmtHelper.createSelectStatement(name, true);
		} else if (typeStr.equals(INSERT_TEXT)) {
			stmt = stmtHelper.createInsertStatement(name);
		} else if (typeStr.equals(UPDATE_TEXT)) {
			stmt = stmtHelper.createUpdateStatement(name);
		} else if (typeStr.equals(DELETE_TEXT)) {
			stmt = stmtHelper.createDeleteStatement(name);
		} else if (typeStr.equals(FULLSELECT_TEXT)) {
			stmt = stmtHelper.createFullSelectStatement(name, true);
		} else if (typeStr.equals(WITH_TEXT)) {
			stmt = stmtHelper.createWithStatement(name, true);
		}

		return stmt;
	}


	/**
	 * Get the statement type
	 * @return the statement type string
	 */
	private String determineStatementType() {
		String stmtTypeStr = null;
		int i = 0;

		// Partitions are scanned left to right and the first statement partition decides the type.
		// Result is null for an empty document, when no statement partition is found, or when
		// getPartition throws. "Fullselect" is never produced here.
		while (i < document.getLength()) {
			try {
				final ITypedRegion region = document.getPartition(i);
				final String regionType = region.getType();
				if (regionType == "__sql__select__statement__") { //$NON-NLS-1$
					stmtTypeStr = SELECT_TEXT;
					break;
				} else if (regionType == "__sql__insert__statement__") { //$NON-NLS-1$
					stmtTypeStr = INSERT_TEXT;
					break;
				} else if (regionType == "__sql__update__statement__") { //$NON-NLS-1$
					stmtTypeStr = UPDATE_TEXT;
					break;
				} else if (regionType == "__sql__delete__statement__") { //$NON-NLS-1$
					stmtTypeStr = DELETE_TEXT;
					break;
				}
				else if (regionType == "__sql__with__statement__") { //$NON-NLS-1$
					stmtTypeStr = WITH_TEXT;
					break;
				}

				// The next partition starts right after this one, so stepping by its length visits
				// each partition once.
				i += region.getLength();

			} catch (Exception e) {
				// Eat this
				break;
			}
		}

		return stmtTypeStr;
	}


	/**
	 * Validate the name of the statement
	 * 
	 * @return true if the statement is valid
	 */
	private boolean validateSQLStatementName() {
		// Always reports the name as valid. Names are checked by QueryNameValidator in the dialog
		// instead.
		boolean validStatementName = true;
		return validStatementName;
	}


	/**
	 * Get the user information for the save
	 * @param typeStr the statement type
	 * @return an Object Array[database-selected, statement name, statement type, open editor flag]
	 */
	private Object[] getUserInformation(String typeStr) {

		// The type mask is DATABASE plus ONLY_DBA_FLDRS, so validate accepts only an RDBDatabase
		// selection.
		final SQLScrapbookDBSelectionDialog dialog = new SQLScrapbookDBSelectionDialog(
				this, shell, 4,
				SQLScrapbookDBSelectionDialog.DATABASE
						| SQLScrapbookDBSelectionDialog.ONLY_DBA_FLDRS, typeStr);
		// Must be set before create(), because createDialogArea copies initialName into the text
		// field.
		dialog.setInitalStatementName(getInitialStatementName());
		dialog.create();

		dialog.open();
		// Null when the dialog was cancelled.
		final Object[] result = (Object[]) (dialog.getResult());

		// Return if the dialog wasn't cancelled, and, should have either 4
		// members (the case where "open editor" checkbox is available)
		// or 3 members (the case where "open editor" checkbox is not available)
		if (result == null
				|| (result.length != 4 && result.length != 3)) {
			return null;
		}
		return result;
	}


	/**
	 * Set the text of the ScrapBook document
	 * @param document the document to set
	 */
	public void setSourceDocument(IDocument document) {
		this.document = document;
	}


	/**
	 * Set the initial name of the statement
	 * @param name the name to set
	 */
	public void setInitialStatementName(String name) {
		this.initialName = name;
	}


	/**
	 * Get the initial name of the statement
	 * @return the name to return
	 */
	public String getInitialStatementName() {
		return initialName;
	}


	/**
	 * Subclass-overridden method to return the ID of the subclass 
	 * @return the ID
	 */
	public String getID() {
		return ID;
	}


	/**
	 * Dialog to show the user a database/connection to choose to save the
	 * statement into
	 */
	public static class SQLScrapbookDBSelectionDialog extends SelectionDialog
			implements ISelectionValidator {

		public static final int DATABASE = 1;

		public static final int SCHEMA = 2;

		public static final int TABLE = 4;

		public static final int FOLDER = 8;

		public static final int ONLY_DBA_FLDRS = 16;

		public static final int ROUTINES = 32;

		public static final int STATEMENTS = 64;

		/**
		 * 7 is DATABASE | SCHEMA | TABLE.
		 */
		public static final int ALL = 7;

		DBASelectionGroup group;

		private boolean onlyDBAFolders;

		private int style;

		private int type;

		Label statusMessage;

		private final static int SIZING_SELECTION_PANE_HEIGHT = 30;

		private final static int SIZING_SELECTION_PANE_WIDTH = 350;

		private String initialName;

		private String initialStatementType;

		private Text stmtText;

		private Combo stmtTypeCombo;

		private Button openEditorCheckBox;

		final SaveToModelSQLScrapbookAction action;


		public SQLScrapbookDBSelectionDialog(
				final SaveToModelSQLScrapbookAction action, Shell parentShell) {
			this(
					action,
					parentShell,
					0,
					TABLE | DATABASE | SCHEMA, null);
		}


		public SQLScrapbookDBSelectionDialog(
				final SaveToModelSQLScrapbookAction action,
				Shell parentShell, int style, int type,
				String initialTypeSelection) {
			super(parentShell);
			this.action = action;
			this.initialName = ""; //$NON-NLS-1$
			setTitle(SQLBuilderPlugin
					.getGUIString("_UI_SAVE_STATEMENT_TO_MODEL")); //$NON-NLS-1$
			this.style = style;
			this.type = type;
			// Defaults to true, so ONLY_DBA_FLDRS is added unless setShowOnlyDBAFolders(false) is
			// called before the dialog area is built.
			this.onlyDBAFolders = true;
			this.initialStatementType = initialTypeSelection;
			setMessage(SQLBuilderPlugin
					.getGUIString("_UI_SELECT_A_DATABASE")); //$NON-NLS-1$
		}


		public String isValid(Object selection) {
			if (selection != null) {
				// The selection is expected to be the Vector returned by
				// DBASelectionGroup.getDataSelections().
				Vector v = (Vector) selection;
				// Only the first selected element is checked
				if (v.size() > 0) {
					final String errMsg = validate(v.elementAt(0));
					if (errMsg != null) {
						return errMsg;
					} else { // Make sure the statementName is 
						// valid and unique
						final Object obj = v.elementAt(0);
						String errMsg2 = null;
						if (obj instanceof RDBDatabase) {
							errMsg2 = (new QueryNameValidator(
									(RDBDatabase) obj)).isValid(stmtText
									.getText());
						}
						if (errMsg2 != null) {
							return errMsg2;
						}

						// The combo's items depend on the selected database, so they are refreshed
						// and the chosen label is checked again.
						if (stmtTypeCombo.getSelectionIndex() != -1) {
							final String selectedItem = stmtTypeCombo.getItem(stmtTypeCombo
									.getSelectionIndex());
							// Make sure the combo is up to date for the
							// right database
							updateTypeCombo();
							// Make sure the statement type is valid for the
							// given database
							final String[] items = stmtTypeCombo.getItems();
							int i2;
							for (i2 = 0; i2 < items.length; i2++) {
								if (items[i2].equals(selectedItem)) {
									break;
								}
							}
							// The loop ran past the end, so the previously selected type is no
							// longer offered for this database.
							if (i2 == items.length) {
								return SQLBuilderPlugin
										.getGUIString("_UI_ERROR_MSG_SELECT_STMT_TYPE"); //$NON-NLS-1$
							}

						} else { // No statement type selected, notify the user
							updateTypeCombo();
							return SQLBuilderPlugin
									.getGUIString("_UI_ERROR_MSG_SELECT_STMT_TYPE"); //$NON-NLS-1$
						}

					}
				}
			} else {
				return RSCPlugin
						.getString("RSC_DBASELECTIONDIALOG_SELDB_UI_"); //$NON-NLS-1$
			}
			return null;
		}


		protected Control createDialogArea(Composite parent) {
			Composite composite = (Composite) super.createDialogArea(parent);

			// Add the change listener
			final Listener changeListener = new Listener() {
				public void handleEvent(Event e) {
					if (statusMessage != null) {
						final String errorMessage = isValid(group
								.getDataSelections());
						// An empty message counts as valid and enables OK.
						if (errorMessage != null
								&& !errorMessage.equals("")) { //$NON-NLS-1$
							statusMessage
									.setForeground(statusMessage.getDisplay()
											.getSystemColor(
													SWT.COLOR_RED));
							statusMessage.setText(errorMessage);
							getOkButton().setEnabled(false);
						} else {

							statusMessage.setText(""); //$NON-NLS-1$
							getOkButton().setEnabled(true);
						}
					}
				}
			};

			/** Fill the composite with the DBASelection group */
			int mask = type;
			// Adds ONLY_DBA_FLDRS to the mask passed to the selection group.
			if (onlyDBAFolders) {
				mask |= ONLY_DBA_FLDRS;
			}
			group = new DBASelectionGroup(composite, changeListener,
					getMessage(), style, mask);
			// Widgets are added in order (tree, type combo, name field, status label, checkbox),
			// which sets their order in the layout.
			this.createStatementTypeComboField(composite, changeListener);
			this.createStatementNameField(composite, changeListener);

			// add a status field at the bottom
			statusMessage = new Label(composite, SWT.WRAP);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
			data.widthHint = SIZING_SELECTION_PANE_WIDTH;
			statusMessage.setLayoutData(data);

			// add the "open editor checkbox"
			openEditorCheckBox = new Button(composite, SWT.CHECK);
			openEditorCheckBox
					.setText(SQLBuilderPlugin
							.getGUIString("_UI_OPEN_SAVED_STATEMENT_IN_EDITOR")); //$NON-NLS-1$

			return composite;
		}

		/**
		 * This method enables fullselect and with in combo box according to the dialect of the selection
		 * 
		 */
		private void updateTypeCombo() {
			Vector v = group.getDataSelections();
			RDBDatabase db = null;
			if (v.size() > 0) {
				// The first selection is cast to RDBDatabase. db stays null when nothing is
				// selected.
				db = (RDBDatabase) v.firstElement();
			}
			boolean enableFullSelect = VendorHelper.isFullSelectSupported(db);
			boolean enableWith = VendorHelper.isWithSupported(db);
			int fullSelectIndex = -1;
			int withIndex = -1;
			String[] items = stmtTypeCombo.getItems();
			for (int i = 0; i < items.length; i++) {
				if (items[i].equalsIgnoreCase("Fullselect")) { //$NON-NLS-1$
					fullSelectIndex = i;
					break;
				}
			}
			// A re-added "Fullselect" goes to the end of the list, so item order can change
			// between databases.
			if (enableFullSelect && fullSelectIndex == -1) {
				stmtTypeCombo.add("Fullselect"); //$NON-NLS-1$
			} else if (!enableFullSelect && fullSelectIndex != -1) {
				stmtTypeCombo.remove(fullSelectIndex);
			}

			// Items are read again because the removal above shifts the indexes.
			items = stmtTypeCombo.getItems();
			for (int i = 0; i < items.length; i++) {
				if (items[i].equalsIgnoreCase("With")) { //$NON-NLS-1$
					withIndex = i;
					break;
				}
			}
			if (enableWith && withIndex == -1) {
				stmtTypeCombo.add("With"); //$NON-NLS-1$
			} else if (!enableWith && withIndex != -1) {
				stmtTypeCombo.remove(withIndex);
			}
		}


		/** Create the statement type combo field */
		private void createStatementTypeComboField(Composite parent,
				Listener changeListener) {
			// Create the label for the statement type field
			Label stmtTypeLabel = new Label(parent, SWT.LEFT);
			stmtTypeLabel
					.setText(SQLBuilderPlugin.getGUIString("_UI_STATEMENT_TYPE")); //$NON-NLS-1$
			GridData stmtTypeLabelData = new GridData();
			stmtTypeLabelData.horizontalAlignment = GridData.FILL;
			stmtTypeLabel.setLayoutData(stmtTypeLabelData);

			// Create the combo for the statement type field
			stmtTypeCombo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);

			final GridData stmtTypeTextData = new GridData();
			stmtTypeTextData.horizontalAlignment = GridData.FILL;
			stmtTypeTextData.grabExcessHorizontalSpace = true;
			stmtTypeTextData.widthHint = 20;
			stmtTypeCombo.setLayoutData(stmtTypeTextData);
			stmtTypeCombo.add("Select"); //$NON-NLS-1$
			stmtTypeCombo.add("Insert"); //$NON-NLS-1$
			stmtTypeCombo.add("Update"); //$NON-NLS-1$
			stmtTypeCombo.add("Delete"); //$NON-NLS-1$
			stmtTypeCombo.add("Fullselect"); //$NON-NLS-1$
			stmtTypeCombo.add("With"); //$NON-NLS-1$

			// The initial type must equal a combo label exactly, including case. The action's type
			// constants use the same spelling as these labels.
			if (initialStatementType != null) {
				final String[] items = stmtTypeCombo.getItems();
				for (int i = 0; i < items.length; i++) {
					if (items[i].equals(initialStatementType)) {
						stmtTypeCombo.select(i);
						break;
					}
				}
			}
			// Changing the type re-runs validation through the shared listener.
			stmtTypeCombo.addListener(SWT.Selection, changeListener);
		}


		/** Create the statement text field */
		private void createStatementNameField(Composite parent,
				Listener changeListener) {
			// Create the label for the statement name field
			Label stmtNameLabel = new Label(parent, SWT.LEFT);
			stmtNameLabel
					.setText(SQLBuilderPlugin.getGUIString("_UI_STATEMENT_NAME")); //$NON-NLS-1$
			GridData stmtNameLabelData = new GridData();
			stmtNameLabelData.horizontalAlignment = GridData.FILL;
			stmtNameLabel.setLayoutData(stmtNameLabelData);

			// Create the text for the statement name field
			this.stmtText = new Text(parent, SWT.SINGLE | SWT.BORDER);
			stmtText.setText(this.initialName);
			// Validation runs on key and mouse release, so the error text follows each edit.
			stmtText.addListener(SWT.KeyUp, changeListener);
			stmtText.addListener(SWT.MouseUp, changeListener);

			final GridData textData = new GridData();
			textData.horizontalAlignment = GridData.FILL;
			textData.grabExcessHorizontalSpace = true;
			textData.widthHint = 20;
			stmtText.setLayoutData(textData);
		}


		/** Set the initial statement name */
		private void setInitalStatementName(String name) {
			this.initialName = name;
		}


		/** Sets this dialog to hide all the folders except DBA owned folders */
		public void setShowOnlyDBAFolders(final boolean aBooleanValue) {
			this.onlyDBAFolders = aBooleanValue;
		}


		protected void okPressed() {
			// Get the datbases/tables/etc. as selected by the user
			final Vector v = group.getDataSelections();
			// add the statement name as selected by the user
			v.addElement(stmtText.getText());
			// add the statement type as selected by the user
			if (this.stmtTypeCombo != null) {
				v.addElement(stmtTypeCombo.getItem(stmtTypeCombo
						.getSelectionIndex()));
			}

			// The flag is always appended, even though run also accepts a three-element result.
			v.addElement(new Boolean(openEditorCheckBox.getSelection()));

			setResult(v);
			super.okPressed();
		}


		String validate(Object selectedElement) {
			// Checks run in priority order: FOLDER overrides the others, then the combined masks,
			// then single kinds. With none of these bits set, any element is accepted.
			if ((type & FOLDER) != 0) {
				if (!(selectedElement instanceof RSCResource)) {
					return RSCPlugin
							.getString("RSC_DBASELECTIONDIALOG_SELFLD_UI_"); //$NON-NLS-1$
				}
			} else if ((type & DATABASE) != 0 && (type & SCHEMA) != 0) {
				if (!((selectedElement instanceof RDBDatabase) || (selectedElement instanceof RDBSchema))) {
					return RSCPlugin
							.getString("RSC_DBASELECTIONDIALOG_SELDBSCH_UI_"); //$NON-NLS-1$
				}
			} else if ((type & DATABASE) != 0 && (type & TABLE) != 0) {
				if (!((selectedElement instanceof RDBDatabase) || (selectedElement instanceof RDBTable))) {
					return RSCPlugin
							.getString("RSC_DBASELECTIONDIALOG_SELDBTBL_UI_"); //$NON-NLS-1$
				}
			} else if ((type & SCHEMA) != 0 && (type & TABLE) != 0) {
				if (!((selectedElement instanceof RDBSchema) || (selectedElement instanceof RDBTable))) {
					return RSCPlugin
							.getString("RSC_DBASELECTIONDIALOG_SELSCHTBL_UI_"); //$NON-NLS-1$
				}
			} else if ((type & DATABASE) != 0) {
				if (!(selectedElement instanceof RDBDatabase)) {
					return RSCPlugin
							.getString("RSC_DBASELECTIONDIALOG_SELDB_UI_"); //$NON-NLS-1$
				}
			} else if ((type & SCHEMA) != 0) {
				if (!(selectedElement instanceof RDBSchema)) {
					return RSCPlugin
							.getString("RSC_DBASELECTIONDIALOG_SELSCH_UI_"); //$NON-NLS-1$
				}
			} else if ((type & TABLE) != 0) {
				if (!(selectedElement instanceof RDBTable)) {
					return RSCPlugin
							.getString("RSC_DBASELECTIONDIALOG_SELTBL_UI_"); //$NON-NLS-1$
				}
			}
			return null;
		}


		/**
		 * Uses group and statusMessage, which exist only after createDialogArea. create() must
		 * therefore be called before open(), as getUserInformation does.
		 */
		public int open() {
			// Validate connection/database on open - user may be saving
			// something in scrapbook that can't be saved
			final String errorMessage = isValid(group.getDataSelections());
			// Disables OK up front, so a scrapbook that cannot be saved to the selection shows its
			// error before the user changes anything.
			if (errorMessage != null) {
				statusMessage
						.setForeground(statusMessage.getDisplay()
								.getSystemColor(SWT.COLOR_RED));
				statusMessage.setText(errorMessage);
				getOkButton().setEnabled(false);
			}
			return super.open();
		}
	}


	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		// Any editor is recorded here, but the document and name are set only for a scrapbook
		// editor. Otherwise they keep their previous values.
		editorPart = targetEditor;
		if (editorPart instanceof SQLScrapbookEditor) {
			SQLScrapbookSourceViewer sourceViewer = ((SQLScrapbookEditor) editorPart)
					.getSourceViewer();
			((SQLScrapbookEditor) editorPart).getRDBConnection();

			SQLScrapbookAction.SQLScrapbookEditorInput input = (SQLScrapbookAction.SQLScrapbookEditorInput) ((SQLScrapbookEditor) editorPart)
					.getEditorInput();
			// The editor input's name becomes the default statement name in the dialog.
			setInitialStatementName(input.getName());

			setSourceDocument(sourceViewer.getDocument());
		}
	}

	IEditorPart editorPart;


	public void run(IAction action) {
		run();
	}


	public void selectionChanged(IAction action, ISelection selection) {
		// The action stays enabled regardless of the selection.
		action.setEnabled(true);
	}

}

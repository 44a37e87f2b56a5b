/*
 * Shows a table that ties components to workspace projects, with column positions fixed at
 * construction according to whether archive-import mode (a check-box column plus an
 * incoming-artifact column) is on. Callers fill the table with setInitialComponentsAndAssociations
 * and read it back as fresh AssociationWrapper copies through getAssociations. In between, a
 * mouse-down handler places in-cell editors (a text for the name, combos for the type and the
 * project location) and a "..." button that opens the add/edit dialog for the selected row.
 * componentTypeMapper_ is filled wherever provider short labels are shown, and it turns a
 * displayed label back into a type attribute string. Each edit ends in validation that reports
 * through the IErrorMessageSupport given at construction.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * UI for editing and adding Component type associations for an application pattern.
 * 
 */
public class AssociatedApplicationsComposite extends Composite implements SelectionListener {

	// Column indices 
	private int NAME_COLUMN_INDEX = -1; 
	/**
	 * Each index is set in the constructor: 0 to 3 in normal mode, or 1 to 5 in import mode, where
	 * column 0 holds the check box and the incoming artifact sits at 3.
	 */
	private int TYPE_COLUMN_INDEX = -1;
	private int PROJECT_LOCATION_COLUMN_INDEX = -1;
	private int PROJECT_LOCATION_SEARCH_COLUMN_INDEX = -1; // This is a fake column used to provide the "..." button. 
	/**
	 * Stays -1 outside import mode; it is only read on paths guarded by importArchive or
	 * importArchive_.
	 */
	private int INCOMING_PROJECT_LOCATION_COLUMN_INDEX = -1;
	
	/**
	 * These three values are passed to ApplicationTypeUIFactory on each provider lookup, so the
	 * setters below change only lookups made after they are called.
	 */
	private String signature;
	private String patternType;
	private String version;
	
	/**
	 * Receives every error and information message and is used without a null check, so it must be
	 * non-null.
	 */
	private IErrorMessageSupport errorMessageSupport;
	
	/**
	 * When true, Add and Remove are not created, inline name and type editing is skipped, and the
	 * edit dialog is offered only the selected row's own type provider.
	 */
	private boolean editAssociationOnly;
	
	/**
	 * Turns on the check column, drops the project-location requirement in validateComposite, and
	 * makes location edits write back into the row's AssociationWrapper.
	 */
	private boolean importArchive_;
	
	/**
	 * Maps a displayed short label to its type attribute string; getComponentType returns a label
	 * with no entry unchanged.
	 */
	private HashMap<String, String> componentTypeMapper_ = new HashMap<String, String>(6);

	/**
	 * The one "..." button currently shown; it is disposed and nulled before a new one is made and
	 * after each button action, so at most one exists at a time.
	 */
	private Button projectSelectionButton;
	
	/**
	 * Add, Edit and Remove may stay null depending on the mode flags, which is why every use
	 * checks for null.
	 */
	private Table table;
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	
	
	public AssociatedApplicationsComposite(
			Composite parent, 
			String theSignature,
			String thePatternType,
			String theVersion,
			IErrorMessageSupport theErrorMessageSupport,
			int style, 
			boolean theEditAssociationOnly)
	{
		// Builds the composite with archive-import mode off.
		this(parent, theSignature, thePatternType, theVersion, theErrorMessageSupport, style, theEditAssociationOnly, false);
	}
	
	/**
	 * Constructor
	 * @param parent : the parent of this composite
	 * @param theSignature : the signature id to access ComponentTypes - can be null
	 * @param theVersion : the pattern version to access ComponentTypes - can be null
	 * @param theErrorMessageSupport : a family for setting error messages on. 
	 * 			This must be non-null, since messages will be set on it in many cases. 
	 * @param style : the style bit settings applied to this composite
	 * @param theEditAssociationOnly : if true only an association (i.e. don't allow editing of the application name) is being edited.
	 */
	public AssociatedApplicationsComposite(
			Composite parent, 
			String theSignature,
			String thePatternType,
			String theVersion,
			IErrorMessageSupport theErrorMessageSupport,
			int style, 
			boolean theEditAssociationOnly,
			boolean importArchive) 
	{
		super(parent, style);
		
		signature = theSignature;
		patternType = thePatternType;
		version = theVersion;
		errorMessageSupport = theErrorMessageSupport;
		editAssociationOnly = theEditAssociationOnly;
		importArchive_ = importArchive;

		// Two grid columns: the table on the left and the action buttons on the right.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		setLayoutData(data);
		
		// Header label
		Label tableLabel = new Label(this, SWT.LEFT);
		tableLabel.setText(Messages.ASSOCIATIONS);
		data = new GridData();
		data.horizontalAlignment =  GridData.FILL;
		tableLabel.setLayoutData(data);
		// The empty label fills the right-hand cell of the header row so that the table starts in
		// the first column of the next row.
		new Label(this, SWT.LEFT);
				
		// Table
		if (!importArchive) {
			table = new Table(this, SWT.BORDER | SWT.SINGLE | SWT.MULTI | SWT.FULL_SELECTION);
		} else {
			// SWT.CHECK adds the check box in column 0, which marks a row's archive for import.
			table = new Table(this, SWT.BORDER | SWT.CHECK | SWT.SINGLE | SWT.MULTI | SWT.FULL_SELECTION);
		}
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		data = new GridData(GridData.FILL, GridData.FILL, true, true);
		data.heightHint = 100;
		table.setLayoutData(data);
		
		String[] titles;
		int[] widths;
		if (!importArchive) {
			// Titles and widths pair up by index; the untitled last column is where the "..."
			// button is placed.
			titles = new String[] { Messages.COMPONENT, Messages.TYPE, Messages.PROJECT_LOCATION, ""};
			widths = new int[] {150, 75, 150, 20};
			NAME_COLUMN_INDEX = 0;
			TYPE_COLUMN_INDEX = 1;
			PROJECT_LOCATION_COLUMN_INDEX = 2;
			PROJECT_LOCATION_SEARCH_COLUMN_INDEX = 3;
		} else {
			// Every column moves one place right of the normal layout, and the incoming artifact
			// column is inserted before the project location.
			titles = new String[] {Messages.IMPORT_ARCHIVE, Messages.COMPONENT, Messages.TYPE, Messages.INCOMING_ARTIFACT, Messages.PROJECT_LOCATION, ""};
			widths = new int[] {108, 150, 75, 150, 150, 20};
			NAME_COLUMN_INDEX = 1;
			TYPE_COLUMN_INDEX = 2;
			INCOMING_PROJECT_LOCATION_COLUMN_INDEX = 3;
			PROJECT_LOCATION_COLUMN_INDEX = 4;
			PROJECT_LOCATION_SEARCH_COLUMN_INDEX = 5;
		}
		
		for (int i=0; i<titles.length; i++) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(titles[i]);
			column.setWidth(widths[i]);			
		}

		// Widget "Actions"
		Composite buttonComposite = new Composite(this, SWT.NONE);
		layout = new GridLayout();
		buttonComposite.setLayout(layout);
		data = new GridData(GridData.FILL_VERTICAL);
		// Pushes the buttons 30 pixels down from the top of their cell.
		data.verticalIndent = 30;
		data.grabExcessVerticalSpace = true;
		buttonComposite.setLayoutData(data);
		
		// Add and Remove exist only when neither flag is set, and Edit exists whenever import mode
		// is off; Edit and Remove start disabled until a row is clicked.
		if (!editAssociationOnly && !importArchive) {
			addButton = new Button(buttonComposite, SWT.PUSH);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.grabExcessHorizontalSpace = true;
			addButton.setLayoutData(data);
			addButton.setText(Messages.ADD);
			addButton.addSelectionListener(this);
		}
		
		if (!importArchive) {
			editButton = new Button(buttonComposite, SWT.PUSH);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.grabExcessHorizontalSpace = true;
			editButton.setLayoutData(data);
			editButton.setText(Messages.EDIT);
			editButton.addSelectionListener(this);
			editButton.setEnabled(false);
		}
		
		if (!editAssociationOnly && !importArchive) {
			removeButton = new Button(buttonComposite, SWT.PUSH);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.grabExcessHorizontalSpace = true;
			removeButton.setLayoutData(data);
			removeButton.setText(Messages.REMOVE);
			removeButton.addSelectionListener(this);
			removeButton.setEnabled(false);
		}
		
		// Two editors are needed because an in-cell text or combo and the "..." button can be
		// shown on the same row at the same time.
		final TableEditor editor = new TableEditor(table);
		final TableEditor editorForButton = new TableEditor(table);
		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editorForButton.horizontalAlignment = SWT.LEFT;
		editorForButton.grabHorizontal = true;
		
		// Selecting a row only enables Remove; Edit is enabled by the mouse-down handler.
		table.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent selectionEvent) {
			}

			public void widgetSelected(SelectionEvent selectionEvent) {
				if (removeButton != null) {
					removeButton.setEnabled(true);
				}
			}
			
		});

		if (importArchive) {
			// Handles check toggles in import mode. Gray rows (unknown type) and rows without an
			// archive path are forced back to unchecked. Otherwise the check state is stored in
			// the row's wrapper and the location text is swapped. For example, checking a row
			// whose archive path is a/b/app.ear shows app.ear in the incoming column and blanks
			// the project location; unchecking restores wrapper.getProjectLocation().
			Listener listener = new Listener(){
			
				public void handleEvent(Event e) {
					if (e.item instanceof TableItem) {
						if (e.detail == SWT.CHECK) {
							TableItem item = (TableItem)e.item;
							// Gray foreground is the marker that
							// setInitialComponentsAndAssociations gives to rows whose type has no
							// provider.
							if (item.getForeground().equals(ColorConstants.gray))
							{
								item.setChecked(false);
							} else {
								if (projectSelectionButton != null) {
									if (!projectSelectionButton.isDisposed()) {
										// The "..." button is disabled while the row is checked,
										// because no project is chosen for an archive being
										// imported.
										projectSelectionButton.setEnabled(!item.getChecked());
									}
								}
								// The item data is the AssociationWrapper stored when the table
								// was populated; rows can only come from there in import mode,
								// because Add is not created.
								AssociationWrapper wrapper = (AssociationWrapper) item.getData();
								IPath path = wrapper.getArchivePath();
								if (path != null && !path.isEmpty()) {
									wrapper.setImportArchive(item.getChecked());
									item.setText(INCOMING_PROJECT_LOCATION_COLUMN_INDEX, path.lastSegment());
									if (item.getChecked()) {
										item.setText(PROJECT_LOCATION_COLUMN_INDEX, "");
									} else {
										if (wrapper.getProjectLocation() != null) {
											item.setText(PROJECT_LOCATION_COLUMN_INDEX, wrapper.getProjectLocation());
										}
									}
								} else {
									item.setChecked(false);
								}
							}
						}
					}
				}
			
			};
			
			table.addListener(SWT.Selection, listener);
		}
		
		// MouseListener does not give location relative to each table item
		final boolean associationOnly = editAssociationOnly;
		// Hit-tests the click by hand, from the top visible row downwards, against each column's
		// bounds. A hit on any cell rebuilds the "..." button for that row. A hit in the name,
		// type or location column also opens an inline editor and returns.
		table.addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				Rectangle clientArea = table.getClientArea();
				Point pt = new Point(event.x, event.y);
				// Rows above the top index are scrolled out of view and cannot be under the
				// pointer.
				int index = table.getTopIndex();
				while (index < table.getItemCount()) {
					boolean visible = false;
					final TableItem item = table.getItem(index);
					for (int i = 0; i < table.getColumnCount(); i++) {
						Rectangle rect = item.getBounds(i);
						if (rect.contains(pt)) {
							// The old button is disposed first so that only the clicked row shows
							// one.
							if (projectSelectionButton != null) {
								projectSelectionButton.dispose();
								projectSelectionButton = null;
							}
							
							// Rows of unknown type get an information message and a disabled Edit
							// button; the break leaves the column scan without placing a button or
							// an editor.
							if (item.getForeground().equals(ColorConstants.gray)) {
								setInformationalMessage(Messages.UNKNOWN_TYPE_ASSOCIATION_CANNOT_BE_SET);
								if (editButton != null) {
									editButton.setEnabled(false);
								}
								break;
							} 
							setInformationalMessage(null);
							
							if (removeButton != null) {
								removeButton.setEnabled(true); 
							}
							if (editButton != null) {
								editButton.setEnabled(true); 
							}
							
							// Pressing the new button runs launchEditDialog, which works on the
							// table's current selection, and then revalidates every row.
							final Button button = new Button(table, SWT.NONE);
							projectSelectionButton = button;
							button.setText("...");
							SelectionListener selectionListener = new SelectionListener() {

								public void widgetDefaultSelected(
										SelectionEvent selectionEvent) {
									
								}

								public void widgetSelected(SelectionEvent selectionEvent) {
									launchEditDialog();
									validateComposite();
								}
								
							};
							
							button.addSelectionListener(selectionListener);
							// Matches the check listener: a row marked for archive import gets a
							// disabled button.
							button.setEnabled(!item.getChecked());
							editorForButton.setEditor(button, item, PROJECT_LOCATION_SEARCH_COLUMN_INDEX);
						}

						// Name cell editing, skipped in association-only mode. FocusOut or Return
						// commits the text only if validateNameText accepts it, then clears the
						// error and reruns validateComposite. Return falls through to the Escape
						// case so that both dispose the text; Escape alone discards the edit.
						if (rect.contains(pt) && i == NAME_COLUMN_INDEX) {
							
							if (!associationOnly) {
							final Text text = new Text(table, SWT.NONE);
							Listener textListener = new Listener() {
								public void handleEvent(final Event e) {
									switch (e.type) {
									case SWT.FocusOut:
										if (validateNameText(text.getText(), item, false)) {
											item.setText(NAME_COLUMN_INDEX, text.getText());
										}
										// A rejected name leaves the cell unchanged; the message
										// from live validation is cleared here, and
										// validateComposite reports any remaining row problem.
										setErrorMessage(null);
										validateComposite();
										text.dispose();
										break;
									case SWT.Traverse:
										switch (e.detail) {
										case SWT.TRAVERSE_RETURN:
											if (validateNameText(text.getText(), item, false)) {
												item.setText(NAME_COLUMN_INDEX, text.getText());
											}
											setErrorMessage(null);
											validateComposite();
											//FALL THROUGH
										case SWT.TRAVERSE_ESCAPE:
											text.dispose();
											// Cancelling the traversal keeps Return or Escape from
											// also moving focus or acting on the enclosing dialog.
											e.doit = false;
										}
										break;
									}
								}
							};
							text.addListener(SWT.FocusOut, textListener);
							text.addListener(SWT.Traverse, textListener);
							editor.setEditor(text, item, i);
							// The text is filled before the ModifyListener is added, so the
							// initial value does not trigger validation.
							text.setText(item.getText(i));
							
							text.addModifyListener(new ModifyListener() {
								public void modifyText(ModifyEvent modifyEvent) {
									// Live validation only shows messages while typing; nothing is
									// written to the cell until commit.
									validateNameText(text.getText(), item, true);
								}
							});
							
							text.selectAll();
							text.setFocus();
							return;
							}
						}
						
						// Type cell editing, skipped in association-only mode. The combo lists the
						// short label of each provider for the current signature, pattern type and
						// version, and records label-to-type pairs in componentTypeMapper_ so the
						// choice can be translated back later.
						if (rect.contains(pt) && i == TYPE_COLUMN_INDEX) {
							
							if (!associationOnly) {
							final Combo combo = new Combo(table, SWT.NONE);
							Listener comboListener = new Listener() {
								public void handleEvent(Event e) {
									switch (e.type) {
									case SWT.FocusOut:
										// Focus can leave the combo while its drop-down list is
										// showing; committing only when the list is hidden keeps
										// the combo alive while a pick is made.
										if (!combo.getListVisible()) {
											handleSelection();
											combo.dispose();
										}
										break;
									case SWT.Traverse:
										switch (e.detail) {
										case SWT.TRAVERSE_RETURN:
											handleSelection();
											combo.dispose();
											e.doit = false;
											break;
										case SWT.TRAVERSE_ESCAPE:
											combo.dispose();
											e.doit = false;
											break;
										}
										break;
									}
								}
								
								// Only a list selection commits; typed text matches no index (-1)
								// and is ignored.
								private void handleSelection() {
									String oldText = item.getText(TYPE_COLUMN_INDEX);
									if (combo.getSelectionIndex() >= 0) {
										String newText = combo.getItem(combo.getSelectionIndex());
										if (!oldText.equals(newText)) {
											item.setText(TYPE_COLUMN_INDEX, newText);
											// The location is blanked because the location combo
											// offers only projects that the row's current type
											// provider accepts.
											item.setText(PROJECT_LOCATION_COLUMN_INDEX, "");
											validateComposite();
										}
									}
								}
							};
							combo.addListener(SWT.FocusOut, comboListener);
							combo.addListener(SWT.Traverse, comboListener);
							editor.setEditor(combo, item, i);
							
							Iterator<IApplicationTypeUIProvider> it = ApplicationTypeUIFactory.getApplicationTypeUIProviders(signature, patternType, version).iterator();
							IApplicationTypeUIProvider provider;
							while(it.hasNext()){
								provider = it.next();
								combo.add(provider.getShortLabel());
								componentTypeMapper_.put(provider.getShortLabel(), provider.getTypeAttributeString());
							}
							
							if(item.getText(TYPE_COLUMN_INDEX) != null){
								combo.setText(item.getText(TYPE_COLUMN_INDEX));
							}
							
							combo.setFocus();
							return;
						}
						}
						
						// Project location editing, not offered for checked import rows. The combo
						// lists workspace projects that the row type's provider accepts, but typed
						// text is accepted too. A commit needs the text to be unique among the
						// other rows, and in import mode it is also stored in the row's wrapper.
						if (rect.contains(pt) && i == PROJECT_LOCATION_COLUMN_INDEX) {
							
							if (importArchive_) {
								if (item.getChecked()) {
									return;
								}
							}
							
							final Combo combo = new Combo(table, SWT.NONE);
							Listener comboListener = new Listener() {
								public void handleEvent(Event e) {
									switch (e.type) {
									case SWT.FocusOut:
										if (!combo.getListVisible()) {
											handleSelection();
											combo.dispose();
										}
										break;
									case SWT.Traverse:
										switch (e.detail) {
										case SWT.TRAVERSE_RETURN:
											handleSelection();
											combo.dispose();
											e.doit = false;
											break;
										case SWT.TRAVERSE_ESCAPE:
											combo.dispose();
											e.doit = false;
											break;
										}
										break;
									}
								}
								
								private void handleSelection() {
									if (validateResourceText(combo.getText(), item, false)) {
										item.setText(PROJECT_LOCATION_COLUMN_INDEX, combo.getText());
										if (importArchive_) {
											AssociationWrapper wrapper = (AssociationWrapper) item.getData();
											wrapper.setProjectLocation(combo.getText());
										}
										
										String oldText = item.getText(PROJECT_LOCATION_COLUMN_INDEX);
										if (combo.getSelectionIndex() >= 0) {
											String newText = combo.getItem(combo.getSelectionIndex());
											if (!oldText.equals(newText)) {
												item.setText(PROJECT_LOCATION_COLUMN_INDEX, newText);
												validateComposite();
											}
										}
									}
									// Runs whether or not the commit was accepted, so the
									// duplicate message reflects the whole column as it now
									// stands.
									validateAssociatedResourceColumn();
								}
							};
							combo.addListener(SWT.FocusOut, comboListener);
							combo.addListener(SWT.Traverse, comboListener);
							editor.setEditor(combo, item, i);

							String typeString = item.getText(TYPE_COLUMN_INDEX);
							// The lookup is by the displayed short label; a label with no
							// provider, such as the unknown label, leaves the list empty, but text
							// can still be typed.
							IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForShortLabelString(typeString);
							if(provider != null){
								IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
								for(int indexProj = 0; indexProj < projects.length; indexProj++){
									IProject project = projects[indexProj];
									if (provider.isApplicableApplicationProject(project)) {
										combo.add(project.getName());
									}
								}
							}
							
							if(item.getText(PROJECT_LOCATION_COLUMN_INDEX) != null){
								combo.setText(item.getText(PROJECT_LOCATION_COLUMN_INDEX));
							}
							
							combo.setFocus();
							// Added after the initial text is set, so only user edits run the
							// uniqueness check.
							combo.addModifyListener(new ModifyListener() {
								public void modifyText(ModifyEvent modifyEvent) {
									validateResourceText(combo.getText(), item, true);
								}
							});
							return;
						}
						
						// A row with no column inside the client area lies below the visible
						// region, so the scan stops there: no lower row can be under the pointer.
						if (!visible && rect.intersects(clientArea)) {
							visible = true;
						}
					}
					if (!visible)
						return;
					index++;
				}
			}
		});
	}
	
	/**
	 * Lets callers listen to raw table events without being given the table itself.
	 */
	public void addExternalUIListener(int eventType, Listener listener) {
		table.addListener(eventType, listener);
	}
	
	public void removeExternalUIListener(int eventType, Listener listener) {
		table.removeListener(eventType, listener);
	}
	
	/**
	 * Walks the location column in row order; the first non-empty text seen twice sets the
	 * not-unique error, and otherwise the error is cleared. Empty texts are never recorded, so any
	 * number of blank rows pass. Example: "p1", "", "p1" fails at the third row.
	 */
	private void validateAssociatedResourceColumn()
	{
		List<String> textList = new ArrayList<String>();
		for (int i = 0 ; i < table.getItems().length; i++) {
			TableItem item = table.getItems()[i];
			String itemText = item.getText(PROJECT_LOCATION_COLUMN_INDEX);
			if (textList.contains(itemText)) {
				setErrorMessage(Messages.ASSOCIATED_RESOURCE_IS_NOT_UNIQUE);
				return;
			}
			if (!itemText.isEmpty()) {
				textList.add(itemText);
			}
		}
		setErrorMessage(null);
		
	}
	
	// Returns true if the names are unique - otherwise false.  
	private boolean validateResourceText(String text, TableItem item, boolean showErrorMessages) {
		
		// Null passes. Otherwise only uniqueness against the other rows is checked; a blank
		// candidate always passes, because isTextUnique skips blank cells.
		if (text != null) {
			if (!isTextUnique(text, item, PROJECT_LOCATION_COLUMN_INDEX)) {
				if(showErrorMessages) setErrorMessage(Messages.ASSOCIATED_RESOURCE_IS_NOT_UNIQUE);
				return false;
			}
		}
		
		return true;
		
	}
	
	//	Returns true if the names are unique - otherwise false.  
	private boolean validateNameText(String text, TableItem item, boolean showErrorMessages) {

		// Null passes; blank or whitespace-only names are rejected before the uniqueness check.
		// Commit paths pass showErrorMessages false, so no message is set there.
		if (text != null) {
			// Make sure the name is not empty
			if (text.trim().isEmpty()) {
				if(showErrorMessages) setErrorMessage(Messages.COMPONENT_NAME_CANNOT_BE_EMPTY);
				return false;
			}

			if (!isTextUnique(text, item, NAME_COLUMN_INDEX)) {
				if(showErrorMessages) setErrorMessage(Messages.COMPONENT_NAME_IS_NOT_UNIQUE);
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Compares exactly, case-sensitively, against the given column of every other row, skipping
	 * the row itself and blank cells. Example: "A" against rows "a" and "A" fails at the second.
	 */
	private boolean isTextUnique(String name, TableItem treeItem, int columnIndex)
	{
		for (int i = 0; i < table.getItems().length; i++) {
			TableItem nextItem = table.getItems()[i];
			if (!(nextItem.equals(treeItem))) {
				String text = nextItem.getText(columnIndex);
				if (text != null && !text.isEmpty()) {
					if (text.equals(name)) {
						return false;
					}
				}
			}
		}
		
		return true;
		
	}
	
	/**
	 * Passing null clears the message.
	 */
	private void setErrorMessage(String msg) {
		errorMessageSupport.setErrorMessage(msg);
	}
	
	private void setInformationalMessage(String msg)
	{
		// Shown with INFORMATION severity; null clears it.
		errorMessageSupport.setMessage(msg, IMessageProvider.INFORMATION);
	}
	
	private void validateComposite()
	{
		// The first failing row wins: an empty name gives COMPONENT_NAME_CANNOT_BE_EMPTY, then,
		// outside import mode, an empty location gives PROJECT_NOT_SELECTED. If no row fails, the
		// error is cleared.
		for (int i = 0; i < table.getItems().length; i++) {
			TableItem item = table.getItems()[i];
			String name = item.getText(NAME_COLUMN_INDEX);
			String location = item.getText(PROJECT_LOCATION_COLUMN_INDEX);
			if ((name == null) || name.trim().isEmpty()) {
				setErrorMessage(Messages.COMPONENT_NAME_CANNOT_BE_EMPTY);
				return;
			}
			if (!importArchive_) {
				if ((location == null) || location.trim().isEmpty()) {
					setErrorMessage(Messages.PROJECT_NOT_SELECTED);
					return;
				}
			}
		}
		
		setErrorMessage(null);
	}
	
	/**
	 * Affects only later provider lookups; labels already in the table are not refreshed.
	 */
	public void setSignatureId(String signatureId){
		signature = signatureId;
	}
	
	public void setPatternType(String thePatternType){
		patternType = thePatternType;
	}
	
	public void setVersion(String theVersion){
		version = theVersion;
	}
	
	/**
	 * Call this function to populate the table.
	 * @param wrappers : A list of AssociationWrapper objects
	 */
	public void setInitialComponentsAndAssociations(List<AssociationWrapper> wrappers, boolean overrideExisting){
		// Existing rows are kept unless overrideExisting is true; otherwise the table is rebuilt
		// with one row per wrapper, and the wrapper is stored as the row's data.
		if ( table.getItemCount() > 0 && !overrideExisting ) {
			return;
		}
		
		table.removeAll();
		
		for(Iterator<AssociationWrapper> i = wrappers.iterator(); i.hasNext();){
			AssociationWrapper wrapper = (AssociationWrapper)i.next();
			
			TableItem item = new TableItem(table, SWT.NONE);
			item.setData(wrapper);
			item.setText(NAME_COLUMN_INDEX, wrapper.getApplicatioName());
			
			if(wrapper.getProjectLocation() != null){
				item.setText(PROJECT_LOCATION_COLUMN_INDEX, wrapper.getProjectLocation());
			}else{
				item.setText(PROJECT_LOCATION_COLUMN_INDEX, "");
			}
			// Also records the label in componentTypeMapper_; an empty result means no provider,
			// shown as the unknown label in gray, which blocks editing and import checking for
			// that row.
			String type = getComponentTypeShortLabel(wrapper.getType());
			if(!type.isEmpty()){
				item.setText(TYPE_COLUMN_INDEX, type);
			}
			else {
				item.setText(TYPE_COLUMN_INDEX, Messages.UNKNOWN_LABEL);
				item.setForeground(ColorConstants.gray);
			}
			
			if (importArchive_) {
				item.setChecked(wrapper.getImportArchive());
				IPath path = wrapper.getArchivePath();
				if (path != null && !path.isEmpty()) {
					item.setText(INCOMING_PROJECT_LOCATION_COLUMN_INDEX, path.lastSegment());
				} else {
					item.setText(INCOMING_PROJECT_LOCATION_COLUMN_INDEX, "");
				}
			}
		}
		
		// Only location duplicates in the incoming data are reported here; validateComposite is
		// not run.
		validateAssociatedResourceColumn();
	}
	
	/**
	 * Get the current content of the composite.
	 * @return A list of AssociationWrapper objects
	 */
	public List<AssociationWrapper> getAssociations() {
		// Each row yields a new wrapper copied from the row's data wrapper when one exists (rows
		// added through Add have none), then overwritten from the cell texts, with the type label
		// translated through componentTypeMapper_.
		List<AssociationWrapper> associations = new ArrayList<AssociationWrapper>();
		for (int i = 0; i < table.getItems().length; i++){
			Object data = table.getItems()[i].getData();
			
			AssociationWrapper wrapper = new AssociationWrapper();
			if (data != null && data instanceof AssociationWrapper) {
				wrapper.copyFrom((AssociationWrapper) data);
			}
			wrapper.setApplicatioName(table.getItems()[i].getText(NAME_COLUMN_INDEX));
			wrapper.setType(getComponentType(table.getItems()[i]));
			wrapper.setProjectLocation(table.getItems()[i].getText(PROJECT_LOCATION_COLUMN_INDEX));
			// In import mode every row has a data wrapper, so the cast is reached only for rows
			// from setInitialComponentsAndAssociations.
			if (importArchive_) {
				wrapper.setImportArchive(table.getItems()[i].getChecked());
				String archivePath = table.getItems()[i].getText(INCOMING_PROJECT_LOCATION_COLUMN_INDEX);
				if (archivePath != null && !archivePath.isEmpty()) {
					wrapper.setArchivePath(new Path(archivePath));
				}
				AssociationWrapper itemData = (AssociationWrapper)table.getItems()[i].getData();
				wrapper.setLastModified(itemData.getLastModified());
				wrapper.setRuntime(itemData.getRuntime());
			}
			associations.add(wrapper);
		}
		
		return associations;
	}
	
	private String getComponentType(TableItem item)
	{
		// Labels with no map entry come back unchanged.
		String typeString = item.getText(TYPE_COLUMN_INDEX);
		String type = componentTypeMapper_.get(typeString);
		return type == null ? typeString : type;
	}
	
	private String getComponentTypeShortLabel(String componentType){
		// Null, empty or unmatched types yield "", which callers treat as unknown.
		if(componentType != null && !componentType.isEmpty()){
			IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForTypeAttributeString(componentType, signature, patternType, version);
			if(provider != null){
				componentTypeMapper_.put(provider.getShortLabel(), componentType);
				return provider.getShortLabel();
			}
		}
		return "";
	}
	
	protected List<AssociationWrapper> getNonSelectedAssociations(boolean getAll) {
		List<AssociationWrapper> associations = new ArrayList<AssociationWrapper>();
		// With getAll, -1 skips no row; otherwise the selected row is left out, and with no
		// selection getSelectionIndex is also -1. Only name, type and location are filled in.
		int selectionIndex = getAll ? -1 : table.getSelectionIndex();
		for (int i = 0; i < table.getItems().length; i++){
			if (i == selectionIndex) { continue; } // Skip the selection we want to ignore.
			AssociationWrapper wrapper = new AssociationWrapper();
			wrapper.setApplicatioName(table.getItems()[i].getText(NAME_COLUMN_INDEX));
			wrapper.setType(getComponentType(table.getItems()[i]));
			wrapper.setProjectLocation(table.getItems()[i].getText(PROJECT_LOCATION_COLUMN_INDEX));
			associations.add(wrapper);
		}
		
		return associations;
		
	}

	/**
	 * Handles Add, Edit and Remove; after any of them the "..." button is discarded and all rows
	 * are revalidated. Add opens the dialog with no model, every row as the other associations and
	 * every location excluded; on OK it appends a row with no item data.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == this.addButton) {
			
			List<IApplicationTypeUIProvider> providers = ApplicationTypeUIFactory.getApplicationTypeUIProviders(signature, patternType, version);
			List<String> excludeList = getExistingAssociatedResources(null);
			String title = Messages.ADD_NEW_COMPONENT_ASSOCIATION;
			String description = Messages.EDIT_NEW_COMPONENT_ASSOCIATION_DESCRIPTION;
			
			AddEditAssociatedApplicationsDialog dialog = 
				new AddEditAssociatedApplicationsDialog(this.getShell(), title, description, null, editAssociationOnly, getNonSelectedAssociations(true), providers, signature, patternType, version, excludeList);
			
			dialog.create();
			dialog.getShell().setText(title);
			dialog.setTitle(title);
			
			if (dialog.open() == Window.OK) {

				AssociationWrapper wrapper = dialog.getModel();
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(NAME_COLUMN_INDEX, wrapper.getApplicatioName());
				item.setText(TYPE_COLUMN_INDEX, this.getComponentTypeShortLabel(wrapper.getType()));
				item.setText(PROJECT_LOCATION_COLUMN_INDEX, wrapper.getProjectLocation());
			}
		} else if (e.widget == this.editButton) {
			launchEditDialog();
		} else if (e.widget == this.removeButton) {
			TableItem[] selections = table.getSelection();
			if(selections.length != 0){
				// Removes the row at getSelectionIndex and disables Remove and Edit until a row is
				// clicked again.
				table.remove(table.getSelectionIndex());
				removeButton.setEnabled(false);
				editButton.setEnabled(false);
			}
		} 
		
		if (projectSelectionButton != null) {
			projectSelectionButton.dispose();
			projectSelectionButton = null;
		}
		
		validateComposite();
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		
	}
	
	private void launchEditDialog() {
		// Edits the first selected row. A wrapper is built from its cells. In association-only
		// mode the dialog gets only that type's provider and the existing-association description;
		// otherwise it gets every provider. On OK, the name, type label and location are written
		// back to the cells only, not to the row's item data.
		TableItem[] selections = table.getSelection();
		if (selections.length > 0) {
			TableItem selectedItem = selections[0];
			String selectedAppName = selectedItem.getText(NAME_COLUMN_INDEX);
			String selectedType = getComponentType(selectedItem);
			String selectedProjectLocation = selectedItem.getText(PROJECT_LOCATION_COLUMN_INDEX);
			
			AssociationWrapper wrapper = new AssociationWrapper();
			wrapper.setApplicatioName(selectedAppName);
			wrapper.setType(selectedType);
			wrapper.setProjectLocation(selectedProjectLocation);
			
			String title = Messages.EDIT_ASSOCIATION;
			String description = Messages.EDIT_EXISTING_COMPONENT_ASSOCIATION_DESCRIPTION;
			List<IApplicationTypeUIProvider> providers = new ArrayList<IApplicationTypeUIProvider>();
			if (editAssociationOnly) {
				IApplicationTypeUIProvider provider = ApplicationTypeUIFactory.getApplicationTypeUIProviderForTypeAttributeString(selectedType);
				if(provider != null){
					providers.add(provider);
				}
			} else {
				providers = ApplicationTypeUIFactory.getApplicationTypeUIProviders(signature, patternType, version);
				description = Messages.EDIT_NEW_COMPONENT_ASSOCIATION_DESCRIPTION;
			}
			
			// Other rows' locations are excluded, while the row's own location stays available.
			List<String> excludeList = getExistingAssociatedResources(selectedItem);
			AddEditAssociatedApplicationsDialog dialog = 
				new AddEditAssociatedApplicationsDialog(this.getShell(), title, description, wrapper, editAssociationOnly, getNonSelectedAssociations(false), providers, signature, patternType, version, excludeList);
			
			dialog.create();
			dialog.getShell().setText(title);
			dialog.setTitle(title);
			
			if (dialog.open() == Window.OK) {
				wrapper = dialog.getModel();
				
				selectedItem.setText(NAME_COLUMN_INDEX, wrapper.getApplicatioName());
				selectedItem.setText(TYPE_COLUMN_INDEX, this.getComponentTypeShortLabel(wrapper.getType()));
				selectedItem.setText(PROJECT_LOCATION_COLUMN_INDEX, wrapper.getProjectLocation());
			}
			
		}
	}
	
	private List<String> getExistingAssociatedResources(TableItem ignoreItem)
	{
		// Collects the distinct location texts of every row except ignoreItem, compared by
		// identity; a blank cell contributes "", and null includes all rows.
		List<String> existing = new ArrayList<String>();
		
		for (TableItem item : table.getItems()) {
			if (item != ignoreItem) {
				String itemText = item.getText(PROJECT_LOCATION_COLUMN_INDEX);
				if (!existing.contains(itemText)) {
					existing.add(itemText);
				}
			}
		}
		
		return existing;
	}

	
}

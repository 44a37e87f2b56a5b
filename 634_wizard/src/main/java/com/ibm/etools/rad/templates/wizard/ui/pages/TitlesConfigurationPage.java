/*
 * Wizard page that lists each configurable title for the project's active roles in a two-column
 * table, showing the interaction unit's name beside the title text, and lets the user change a
 * title through a dialog. Each time the page is shown it rebuilds the rows from the project
 * configuration and reselects a row by firing handleEvent as if the user had clicked it. Edits
 * stay in the table cells until the page is hidden. Then, if the modified flag is set, modifyModel
 * copies column 1 of each row into the Title at the same index of _titles.
 */
package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.Title;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.TitleGen;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.EditValueDialog;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;

import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

public class TitlesConfigurationPage extends TWWizardPage {
  // constants
  private static final String EDIT = ResourceHandler.getString("EDIT_BUTTON");
  /**
   * Localized labels are looked up once, when the class is initialized, so later resource changes
   * are not picked up.
   */
  private static final String PAGE_TITLES =
    ResourceHandler.getString("PAGE_TITLES");
  private static final String PAGE_NAME = ResourceHandler.getString("PAGE_NAME");
  private static final String PAGE_TITLE =
    ResourceHandler.getString("PAGE_TITLE");
  private static final String EDIT_TITLE_TITLE =
    ResourceHandler.getString("EDIT_TITLE_TITLE");
  private static final String PAGE_NAME_LABEL =
    ResourceHandler.getString("PAGE_NAME_LABEL");
  private static final String TITLE_LABEL =
    ResourceHandler.getString("TITLE_LABEL");

  // widgets
  private Table _titleTable = null;
  private Label _titleTableLabel = null;
  private Button _editButton = null;
  private EList _titles; // configurations whose RAD base is a Title
  /**
   * Set by handleEvent whenever a table row is selected, including the synthetic selection made in
   * setVisible, and cleared once modifyModel has run.
   */
  private boolean _isModified;
  private boolean _firstTime = true;

  public TitlesConfigurationPage(String pageName, String pageTitle, ImageDescriptor imageDescriptor, String description, ProgressInformation info) {
    super(pageName, pageTitle, imageDescriptor, description, info);
  }

  public void createControlInternal() {

    Composite c = WidgetTool.createComposite(super._mainComposite, 2, 1, false, false);
    // The same help context id is attached to both the composite and the description text, so help
    // resolves to one topic from either widget.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(c, "com.ibm.etools.rad.templates.wizard.webpagetitles");
    PlatformUI.getWorkbench().getHelpSystem().setHelp(super._textDescription, "com.ibm.etools.rad.templates.wizard.webpagetitles");
    GridLayout gridLayout = (GridLayout) c.getLayout();

    // Fill parent composite
    c.setLayoutData(new GridData(GridData.FILL_BOTH));

    // Set up Table Label
    _titleTableLabel = new Label(c, SWT.NONE);
    _titleTableLabel.setText(PAGE_TITLES);

    // Space beneath label
    new Label(c, SWT.NONE).setText("");

    // Setup Table
    TableLayout tableLayout = new TableLayout();
    // Two equal weights make the name and title columns share the table width evenly.
    tableLayout.addColumnData(new ColumnWeightData(1));
    tableLayout.addColumnData(new ColumnWeightData(1));
    _titleTable =
      WidgetTool.createTableOfSize(c, tableLayout, 10);
    // Table and button both route to handleEvent, which tells them apart by event.widget.
    _titleTable.addListener(SWT.Selection, this);

    TableColumn nameColumn = new TableColumn(_titleTable, SWT.BORDER);
    nameColumn.setText(PAGE_NAME);
    nameColumn.setResizable(true);

    TableColumn titleColumn = new TableColumn(_titleTable, SWT.BORDER);
    titleColumn.setText(PAGE_TITLE);
    titleColumn.setResizable(true);

    // Set up Edit button
    Composite buttonComposite = WidgetTool.createComposite(c, 1, 1, false, false);
    buttonComposite.setLayoutData(new GridData());
    _editButton = new Button(buttonComposite, SWT.PUSH);
    _editButton.setText(EDIT);
    _editButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
    _editButton.setEnabled(false); // disabled button
    _editButton.addListener(SWT.Selection, this);

    toggleButtons();
    setPageComplete(true);
  }
  /**
   * Keeps the Edit button usable only while a row is selected, which handleEvent relies on when it
   * reads getSelection()[0] for the button.
   */
  private void toggleButtons() {
    if (_titleTable.getSelection().length > 0) { // Edit button
      _editButton.setEnabled(true);
    } else {
      _editButton.setEnabled(false);
    }
  }
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      // Showing the page is enough to mark the wizard as configured.
      super._wizardManager.setIsConfigured(true);
      TableItem itemToSelect = null;
      String previousValue = "";
      String previousDescription = "";
      // get the current persistable value for the widget,
      // in case we're coming back to the page
      if (_titleTable.getSelection().length > 0) {
        TableItem selected = (_titleTable.getSelection())[0];
        // persist these values for later
        itemToSelect = selected;
        previousValue = selected.getText(0);
        previousDescription = selected.getText(1);
      }

      // enter the page.
      // load in any data that might need to be loaded into the page again
      _titleTable.removeAll();
      // Rebuilt on every show, and its iteration order sets the row order that modifyModel later
      // maps back by index.
      _titles =
        ConfigurationUtil.getConfigurableTitlesForRoles(
          super._wizardManager.getProjectConfiguration(),
          ((ProjectConfigurationGen) super._wizardManager
            .getProjectConfiguration())
            .getActiveRoles());
      Iterator titles = _titles.iterator();
      // populate the table with values for this generation operation
      while (titles.hasNext()) {
        // Each element must be a Configuration whose RAD base is a Title, or these casts throw
        // ClassCastException.
        ConfigurationGen cg = (Configuration) titles.next();
        TitleGen title = (Title) cg.getRADBase();

        TableItem item = new TableItem(_titleTable, SWT.NONE);
        item.setText(0, ((RADEntityGen) title.getInteractionUnit()).getName());
        item.setText(1, title.getTitle());
        // The row carries its configuration's description, which handleEvent reads back to update
        // the page description.
        item.setData("description", cg.getDescription());

        // This branch is taken only when nothing was selected before, so the first row is chosen.
        // With a previous selection such as ("Login", "Welcome"), the row whose name and title
        // both match replaces it.
        if (itemToSelect == null) { // no previous selection, select the first item
          itemToSelect = item;
          continue;
        }

        // set the selection in the widget if the persisted item still exists
        if (previousValue.equals(item.getText(0))
          && previousDescription.equals(item.getText(1))) {
          itemToSelect = item;
        }
      }
      if (itemToSelect != null) {
        _firstTime = false;
        // A synthetic Selection event runs the same path as a user click: the description is
        // updated, _isModified is set and the buttons are toggled.
        Event e = new Event();
        e.type = SWT.Selection;
        TableItem items[] = new TableItem[1];
        items[0] = itemToSelect;
        _titleTable.setSelection(items);
        e.widget = _titleTable;
        handleEvent(e);
      }
      _editButton.setFocus();
    } else {
      // leaving page. If any values have been modified
      // copy changes into the model.
      if (_isModified) {
        // Flag cleared after writing so that a later hide without a new selection does not write
        // again.
        modifyModel();
        _isModified = false;
      }
    }
    updateProgressInfo();
  }

  public void handleEvent(Event event) {
    if (event.widget == _titleTable) {

      // Assumes a selection exists when a table Selection event arrives.
      modifyDescription(
        (String) _titleTable.getSelection()[0].getData("description"));

      _isModified = true; // set when user actually has selected something
    }
    if (event.widget == _editButton) {
      // Open up the edit value dialog
      TableItem item = (_titleTable.getSelection())[0];
      EditValueDialog d = new EditValueDialog(getShell(),
      								 EDIT_TITLE_TITLE,
                                     PAGE_NAME_LABEL,
                                     TITLE_LABEL,
                                     item.getText(0),
                                     item.getText(1));
      d.open();
      // Only an OK return copies the new title into the cell; Cancel leaves it unchanged, and the
      // model is not touched until modifyModel runs.
      if (d.getReturnCode() == Window.OK) { // copy properties back in
        item.setText(1, d.getParameterValue());
      }
    }
    toggleButtons();
    setPageComplete(isCompleted());
  }

  /**
   * Always true, so this page never blocks completion.
   */
  public boolean isCompletedInternal() {
    return true;
  }
  /**
   * Row i is written to the Title of _titles.get(i), which holds only while the rows were built
   * from the current _titles in iteration order.
   */
  public void modifyModel() {
    ProjectConfigurationGen rp =
      (ProjectConfigurationGen) super._wizardManager
        .getProjectConfiguration();
    rp.getRADProject();
    TableItem[] items = _titleTable.getItems();
    int i = 0;
    for (i = 0; i < items.length; i++) {
      items[i].getText(0);
      String value = items[i].getText(1);
      Title title = (Title) ((Configuration) _titles.get(i)).getRADBase();
      // set title in model
      title.setTitle(value);
    }
  }

}

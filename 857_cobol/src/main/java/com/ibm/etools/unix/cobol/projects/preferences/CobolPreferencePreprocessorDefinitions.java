/*
 * Builds a workbench preference page for defining preprocessors: a single-selection list with add
 * and remove buttons on top, and below it a group of fields for name, command, arguments, output
 * file and a table of environment variables. createContents creates every widget and registers
 * this page as the selection listener on several buttons. widgetSelected then dispatches on which
 * button fired. The two "Insert variable" buttons open a variable dialog and splice the chosen
 * variable into their text field in place of the current selection. The widget fields are assigned
 * only in createContents, so widgetSelected relies on that method having built the page first.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class CobolPreferencePreprocessorDefinitions extends PreferencePage 
  implements IWorkbenchPreferencePage, SelectionListener {

  /**
   * Holds the preprocessor definitions; SWT.SINGLE allows at most one selected entry.
   */
  private List preprocessorList;

  /**
   * "Add..." button.
   */
  private Button addButton;

  /**
   * "Remove" button.
   */
  private Button removeButton;

  /**
   * Three-column grid in which each row is a label, an input, and a trailing button or
   * placeholder.
   */
  private Group bottom;

  private Label nameLabel;

  private Text nameField;

  private Label commandLabel;

  private Text commandField;

  private Label argumentsLabel;

  private Text argumentsField;

  /**
   * "Insert variable" button for command line arguments.
   */
  private Button argVariablesButton;


  private Label outputFileLabel;

  private Text outputFileField;

  /**
   * "Insert variable" button for output file name.
   */
  private Button outFileVarsButton;


  private Label envVarsLabel;

  private Table envVarsTable;

  /**
   * "Add" button for adding environment variables.
   */
  private Button addEnvVarButton;

  /**
   * "Remove" button for removing environment variables from the list.
   */
  private Button removeEnvVarButton;

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
        // Single-column grid that stacks the description, the list area and the values group
        // vertically.
        Composite pane = new Composite(parent, SWT.NONE);
        pane.setLayout(new GridLayout());
        pane.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        
        Label description = new Label(pane, SWT.WRAP);
        GridData gd = new GridData(SWT.LEFT, SWT.TOP, false, false);
        // The width hint gives the wrapping label a width to wrap at; without it the label sizes
        // itself to its full text on one line.
        gd.widthHint = 400;
        description.setLayoutData(gd);
        description.setText(CblMessages.CobolPreferencePreprocessorDefinitions_description);

        Composite paneTop = new Composite(pane, SWT.NONE);
        // Two columns: the list grabs the free space on the left and the buttons stack in a narrow
        // column on the right.
        paneTop.setLayout(new GridLayout(2, false));
        paneTop.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        preprocessorList = new List(paneTop, SWT.SINGLE | SWT.BORDER);
        preprocessorList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        Composite paneTopButtons = new Composite(paneTop, SWT.NONE);
        paneTopButtons.setLayout(new GridLayout());
        paneTopButtons.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false));

        addButton = new Button(paneTopButtons, SWT.PUSH);
        addButton.setText(CblMessages.CobolPreferencePreprocessors_Add);
        addButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        addButton.setToolTipText(CblMessages.CobolPreferencePreprocessors_AddToolTip);
        addButton.addSelectionListener(this);

        removeButton = new Button(paneTopButtons, SWT.PUSH);
        removeButton.setText(CblMessages.CobolPreferencePreprocessorDefinitions_removeDefinition);
        removeButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        removeButton.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_removeDefinitionToolTip);
        removeButton.addSelectionListener(this);

        bottom = new Group(pane, SWT.NONE);
        bottom.setText(CblMessages.CobolPreferencePreprocessorDefinitions_valuesGroupLabel);
        bottom.setLayout(new GridLayout(3, false));
        bottom.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        nameLabel = new Label(bottom, SWT.NONE);
        nameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        nameLabel.setText(CblMessages.CobolPreferencePreprocessorDefinitions_nameLabel);

        nameField = new Text(bottom, SWT.BORDER);
        nameField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        nameField.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_nameToolTip);

        // An empty label fills the third cell of the name row so that the command label starts the
        // next row of the three-column grid; without it every later row would shift by one cell.
        Label label = new Label(bottom, SWT.NONE);
        label.setText("");

        commandLabel = new Label(bottom, SWT.NONE);
        commandLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        commandLabel.setText(CblMessages.CobolPreferencePreprocessorDefinitions_commandLabel);

        commandField = new Text(bottom, SWT.BORDER);
        commandField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        commandField.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_commandToolTip);

        Button commandBrowseButton = new Button(bottom, SWT.PUSH);
        commandBrowseButton.setText(CblMessages.CobolPreferencePreprocessorDefinitions_commandBrowse);
        commandBrowseButton.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_commandBrowseToolTip);
        commandBrowseButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        // An anonymous adapter handles the browse button locally instead of routing it through
        // widgetSelected.
        commandBrowseButton.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent evt) {

            // The browse dialog starts from the current command text; a null result leaves the
            // field unchanged.
            String locationText =
              UnixUIUtil.browseRemoteLocation(CobolPreferencePreprocessorDefinitions.this.getShell(), commandField.getText());

            if(locationText != null) {
              commandField.setText(locationText);
            }

          }
        });


        argumentsLabel = new Label(bottom, SWT.NONE);
        argumentsLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        argumentsLabel.setText(CblMessages.CobolPreferencePreprocessorDefinitions_argumentsLabel);

        argumentsField = new Text(bottom, SWT.BORDER);
        argumentsField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        argumentsField.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_argumentsToolTip);

        // Fills the third column of the arguments row and is handled in widgetSelected.
        argVariablesButton = new Button(bottom, SWT.PUSH);
        argVariablesButton.setText(CblMessages.CobolPreferencePreprocessorDefinitions_argumentsInsertVariable);
        argVariablesButton.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_argumentsInsertVariableToolTip);
        argVariablesButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        argVariablesButton.addSelectionListener(this);


        outputFileLabel = new Label(bottom, SWT.NONE);
        outputFileLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        outputFileLabel.setText(CblMessages.CobolPreferencePreprocessorDefinitions_outputFile);

        outputFileField = new Text(bottom, SWT.BORDER);
        outputFileField.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        outputFileField.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_outputFileToolTip);

        outFileVarsButton = new Button(bottom, SWT.PUSH);
        outFileVarsButton.setText(CblMessages.CobolPreferencePreprocessorDefinitions_outputFileInsertVariable);
        outFileVarsButton.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_outputFileInsertVariableToolTip);
        outFileVarsButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        outFileVarsButton.addSelectionListener(this);


        envVarsLabel = new Label(bottom, SWT.NONE);
        envVarsLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        envVarsLabel.setText(CblMessages.CobolPreferencePreprocessorDefinitions_environmentVariable);

        // Bordered table with full-row selection and both scroll bars.
        envVarsTable = new Table(bottom, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
        // Ten empty rows give the table visible height before it holds any data.
        envVarsTable.setItemCount(10);
        envVarsTable.setLinesVisible(true);
        envVarsTable.setHeaderVisible(true);
        // Fills horizontally and grabs extra width, but not extra height.
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
        envVarsTable.setLayoutData(data);

        // Creates two resizable columns, one for the name and one for the value, each 100 pixels
        // wide.
        for (String titleName : new String[] { CblMessages.CobolPreferencePreprocessorDefinitions_environmentVariableName, CblMessages.CobolPreferencePreprocessorDefinitions_environmentVariableValue }) {
          TableColumn column = new TableColumn(envVarsTable, SWT.NONE);
          column.setText(titleName);
          column.setResizable(true);
          column.setWidth(100);
        }
        
        envVarsTable.setRedraw(true);

        // Occupies the third cell of the environment-variable row and stacks the add and remove
        // buttons vertically.
        Composite paneRight = new Composite(bottom, SWT.NONE);
        paneRight.setLayout(new GridLayout());
        paneRight.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        
        addEnvVarButton = new Button(paneRight, SWT.PUSH);
        addEnvVarButton.setText(CblMessages.CobolPreferencePreprocessorDefinitions_environmentVariableAdd);
        addEnvVarButton.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_environmentVariableAddToolTip);
        addEnvVarButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        addEnvVarButton.addSelectionListener(this);

        removeEnvVarButton = new Button(paneRight, SWT.PUSH);
        removeEnvVarButton.setText(CblMessages.CobolPreferencePreprocessorDefinitions_environmentVariableRemove);
        removeEnvVarButton.setToolTipText(CblMessages.CobolPreferencePreprocessorDefinitions_environmentVariableRemoveToolTip);
        removeEnvVarButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        removeEnvVarButton.addSelectionListener(this);


		return pane;
	}


	/**
	 * Nothing from the workbench is needed to set up this page.
	 */
	public void init(IWorkbench arg0) {
	}


	/**
	 * Default selection events, such as pressing Enter on a button, are ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	/**
	 * Dispatches by comparing the event's widget with the stored button fields. An event from a
	 * registered widget that matches no branch has no effect.
	 */
	public void widgetSelected(SelectionEvent event) {
	  // -------------------------------------------------------------------------------------------
	  // "Insert variable" for command line arguments.
	  // -------------------------------------------------------------------------------------------
	  if(event.widget == argVariablesButton) {
	    CobolPreferencePreprocessorVariablesDialog d = new CobolPreferencePreprocessorVariablesDialog(argVariablesButton.getShell());
	    d.open();

	    // Any non-zero return code is treated as a cancel, and the field is left as it was.
	    if(d.getReturnCode() != 0) {
	      // Nothing to do if canceled.
	    } else {
          // The selection is a point from x (start) to y (end). The text before and after it is
          // kept, so the variable replaces the selected text, or is inserted at the caret when
          // nothing is selected. Example: with text "-a -b", selection (3,5) and variable "$X",
          // the result is "-a " + "$X" + "" = "-a $X".
          String harr = 
            argumentsField.getText().substring(0, argumentsField.getSelection().x);
          String sarr = 
            argumentsField.getText().substring(argumentsField.getSelection().y);
          argumentsField.setText(harr + d.getVariable() + sarr);
          // Puts the caret right after the inserted variable; in the example this is 3 + 2 = 5.
          argumentsField.setSelection(harr.length() + d.getVariable().length());
	    }

	    // Focus returns to the arguments field whether or not the dialog was cancelled.
	    argumentsField.setFocus();

	  // -------------------------------------------------------------------------------------------
	  // "Insert variable" for output file name.
	  // -------------------------------------------------------------------------------------------
      } else if(event.widget == outFileVarsButton) {
        // Uses the same dialog and the same selection splice as the arguments branch, but on the
        // output file field.
        CobolPreferencePreprocessorVariablesDialog d = new CobolPreferencePreprocessorVariablesDialog(outFileVarsButton.getShell());
        d.open();

        if(d.getReturnCode() != 0) {
          // Nothing to do if canceled.
        } else {
          String harr = 
            outputFileField.getText().substring(0, outputFileField.getSelection().x);
          String sarr = 
            outputFileField.getText().substring(outputFileField.getSelection().y);
          outputFileField.setText(harr + d.getVariable() + sarr);
          outputFileField.setSelection(harr.length() + d.getVariable().length());
        }

        outputFileField.setFocus();

	  // -------------------------------------------------------------------------------------------
      // "Add" a variable, name-value pair to the environment variables.
	  // -------------------------------------------------------------------------------------------
      } else if(event.widget == addEnvVarButton) {
        // Opens the dialog that asks for an environment variable name and value.
        CobolPreferencePreprocessorEnvVarDialog d = new CobolPreferencePreprocessorEnvVarDialog(addEnvVarButton.getShell());
        d.open();

        if(d.getReturnCode() != 0) {
          // Nothing to do if canceled.
        } else {
          // The entered values are read but not yet stored anywhere.
          String name = d.getVariableName();
          String value = d.getVariableValue();
        }
      }

	}
}

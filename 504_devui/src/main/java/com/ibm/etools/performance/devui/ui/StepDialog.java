/*
 * Shows a dialog that collects a measurement's test number, variation ids, stopwatch value and
 * step number, with the measurement file path displayed read-only. The step input is a free text
 * field when the shared ScenarioSteps instance has no steps, and otherwise a single-selection list
 * of the scenario's items, preselected at its current step. Values are copied from the widgets
 * into fields only when OK is pressed, so the getters return them after the dialog closes;
 * choosing a list entry also moves the scenario cursor on to the following step.
 */
package com.ibm.etools.performance.devui.ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The measurement file dialog.
 */
public class StepDialog extends TrayDialog {
   /**
    * Only one of _stepText and _stepList is created, chosen by whether the scenario has any steps.
    */
   private Text _fileText, _testText, _varsText, _stepText, _stopwatchText;
   private org.eclipse.swt.widgets.List _stepList;
   private final String file, title;
   private String _test, _vars, _step, _stopwatch;
   /**
    * When true, the test number and variation fields are shown but cannot be edited.
    */
   private final boolean locked;

   public StepDialog(Shell parentShell, String title, String file, String test, String vars, boolean locked) {
      super(parentShell);
      this.file = file;
      this.title = title;
      this._test = test;
      this._vars = vars;
      this.locked = locked;
   }

   protected void buttonPressed(int buttonId) {
      if (buttonId == IDialogConstants.OK_ID) {
         _test = _testText.getText();
         // A non-null _stepText means free-text mode; otherwise the step comes from the list
         // selection.
         if (_stepText != null) {
            _step = _stepText.getText();
         }
         else {
            final int index = _stepList.getSelectionIndex();
            // Example: choosing list index 2 of five steps records that step's number and sets the
            // cursor to 3, so the next dialog preselects the following step; choosing the last
            // entry wraps the cursor to 0.
            _step = String.valueOf(ScenarioSteps.getInstance().steps[index].step);
            ScenarioSteps.getInstance().setCurrentStep(index+1);
         }
         _vars = _varsText.getText();
         _stopwatch = _stopwatchText.getText();
      }
      // The base class closes the dialog with the button's return code; on Cancel the fields keep
      // their constructor values and the step and stopwatch stay null.
      super.buttonPressed(buttonId);
   }

   protected void configureShell(Shell shell) {
      super.configureShell(shell);
      shell.setText(title);
   }

   protected void createButtonsForButtonBar(Composite parent) {
      createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
      createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
      // The dialog area is built before the button bar, so the text fields exist here; focus goes
      // to the step field when there is no scenario, otherwise to the stopwatch since the step is
      // already preselected.
      if (ScenarioSteps.getInstance().steps.length == 0) {
         if (_stepText != null) {
            _stepText.setFocus();
         }
      }
      else {
         if (_stopwatchText != null) {
            _stopwatchText.setFocus();
         }
      }
   }

   protected Point getInitialSize() {
      Point size = super.getInitialSize();
      // Widens the dialog to at least 300 pixels so the single-line fields stay readable.
      size.x = Math.max(size.x, 300);
      return size;
   }

   protected Control createDialogArea(Composite parent) {
      PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.performance.devui.ui.perfmsr0001");

      Composite composite = (Composite) super.createDialogArea(parent);

      addLabel(parent, composite, PerformanceUIMessages.SDMeasurementFile);

      _fileText = new Text(composite, SWT.SINGLE | SWT.BORDER);
      _fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      _fileText.setText(file);
      _fileText.setEditable(false);

      addLabel(parent, composite, PerformanceUIMessages.SDTestNumber);

      _testText = new Text(composite, SWT.SINGLE | SWT.BORDER);
      _testText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      // String.valueOf turns a null test into the text "null" rather than passing null to setText.
      _testText.setText(String.valueOf(_test));
      if (locked) {
         _testText.setEditable(false);
      }

      addLabel(parent, composite, PerformanceUIMessages.SDVariationIds);

      _varsText = new Text(composite, SWT.SINGLE | SWT.BORDER);
      _varsText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      _varsText.setText(_vars);
      if (locked) {
         _varsText.setEditable(false);
      }

      Label stopWatch = addLabel(parent, composite, PerformanceUIMessages.SDStopwatch);
      stopWatch.setToolTipText(PerformanceUIMessages.SDStopWatchTip);

      _stopwatchText = new Text(composite, SWT.SINGLE | SWT.BORDER);
      _stopwatchText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      PlatformUI.getWorkbench().getHelpSystem().setHelp(_stopwatchText, "com.ibm.etools.performance.devui.ui.step-dialog-stop-watch");
      
      addLabel(parent, composite, PerformanceUIMessages.SDStepNumber);

      if (ScenarioSteps.getInstance().steps.length == 0) {
         _stepText = new Text(composite, SWT.SINGLE | SWT.BORDER);
         _stepText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      }
      else {
         _stepList = new org.eclipse.swt.widgets.List(composite,SWT.SINGLE);
         _stepList.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
         _stepList.setItems(ScenarioSteps.getInstance().items);
         // Preselects the entry at the scenario's current cursor position.
         _stepList.setSelection(ScenarioSteps.getInstance().getCurrentStep());
      }
      
      return composite;
   }
   
   /**
    * Creates a label in the dialog's composite; the outer parent only supplies the font.
    */
   private Label addLabel(Composite parent, Composite composite, String text) {
      Label label = new Label(composite, SWT.NULL);
      label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      label.setText(text);
      label.setFont(parent.getFont());
      return label;
   }
   
   public String getStep() {
      return _step;
   }

   public String getTest() {
      return _test;
   }

   public String getVars() {
      return _vars;
   }

   public String getStopwatch() {
      return _stopwatch;
   }
}

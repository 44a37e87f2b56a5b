/*
 * Shows a single-column filter argument condition, always through the binary operator part.
 * createColumnCondtionControl wraps the condition details in a titled three-column group.
 * updateWidgets stores the condition data and loads a single-value right-hand column into the
 * operator part. Validation and getColumnCondition both go through that part.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.ui.internal.IBinaryValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.ISingleValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.etools.sdo.ui.internal.data.ISingleColumnConditionData;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class FilterArgumentPart extends SingleColumnConditionPart {


  public FilterArgumentPart(Composite parent) {
    super(parent);

  }


  protected void createColumnCondtionControl(Composite composite) {
    wtColumnConditionComposite = new Composite(composite, SWT.NONE);
    GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    data.horizontalSpan = 1;
    wtColumnConditionComposite.setLayoutData(data);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    wtColumnConditionComposite.setLayout(layout);

    Group columnCompositeGroup = new Group(wtColumnConditionComposite, SWT.NONE);
    columnCompositeGroup.setText(ResourceHandler.FilterArgumentPart_Filter_argument_1);
    data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
    data.horizontalSpan = 1;
    columnCompositeGroup.setLayoutData(data);
    layout = new GridLayout();
    layout.numColumns = 3;
    columnCompositeGroup.setLayout(layout);
    // The condition details are built inside the group, so they share its three-column grid.
    createConditionDetailsComposite(columnCompositeGroup);
  }


  protected void createVariableDetailsComposite(Composite parent) {
    super.createVariableDetailsComposite(parent);
  }


  protected void updateWidgets(ISingleColumnConditionData columnConditionData) {
    this.columnConditionData = columnConditionData;

    // Only a single-value right-hand column is loaded into the operator part; a binary-value one
    // leaves the widgets unchanged, though the operator part is still shown.
    if (columnConditionData.getRHSQueryColumn() instanceof ISingleValueQueryColumn) {
      binaryOperatorPart.updateWidgets(columnConditionData.getRHSQueryColumn());

    } else if (columnConditionData.getRHSQueryColumn() instanceof IBinaryValueQueryColumn) {

    }
    updateConditionValuesStates();
  }


  /**
   * Always shows the binary operator part.
   */
  protected void updateConditionValuesStates() {
    // Puts the binary operator part on top of the stack; the layout call is needed for the change
    // to appear.
    stackLayout.topControl = binaryOperatorPart.getComposite();
    topPart = binaryOperatorPart;
    wtConditionDetailsComposite.layout();
  }


  public IStatus validateWholePart() {
    IStatus status = new Status(IStatus.OK, ""); //$NON-NLS-1$
    // topPart stays null until updateConditionValuesStates runs, and until then validation returns
    // OK with an empty message.
    if (topPart != null) {
      status = topPart.validatePart();
    }
    return status;
  }


  public ISingleColumnConditionData getColumnCondition() {
    if (columnConditionData != null) {
      // Writes the operator part's right-hand column back into the stored data before returning
      // it; this returns null if updateWidgets never ran.
      binaryOperatorPart.createRHSQueryColumn(columnConditionData);
    }

    return columnConditionData;
  }

}

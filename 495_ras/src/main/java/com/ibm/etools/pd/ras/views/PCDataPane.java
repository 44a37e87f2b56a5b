/*
 * ViewForm for a scrollable multi-line text field. The constructor builds the field through
 * createControl. setText and appendText write to the field and do not throw: any exception is
 * caught and its message is written at level 4 to the plugin's message logger.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.util.GridUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * A pane containing a scrollable multi-line text field.
 */
public class PCDataPane extends ViewForm {
	/**
	 * Set only by createControl; setText and appendText write to it.
	 */
	private Text aText1 = null;
 
/**
 * PCDataPane constructor comment.
 */
public PCDataPane(Composite parent, int style) {
	super(parent, style);
  RASPlugin.getResourceBundle().getString("FormattedRecordPaneTitle"); //$NON-NLS-1$

	// The text field is built right away, so setText and appendText work once the constructor
	// returns.
	createControl(parent);
}
public void appendText(String s){
  // A failure here is logged, not thrown, so callers never see it.
  try {
    aText1.append(s);
  } catch (Exception e) {
			((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(
				4,
        "PCDataPane: appendText:" + e.getMessage());
	}
}
public Control createControl(Composite parent) {
  aText1 = null;
  // The field goes into a new composite under the given parent, and that composite is what the
  // method returns.
  Composite c = new Composite(parent, SWT.NULL);
  aText1 = new Text(c, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.MULTI);
  aText1.setLayoutData(GridUtil.createFill());
  aText1.setText("aa");
  return c;
}
public void setText(String s){
  try {
    aText1.setText(s);
  } catch (Exception e) {
			((AbstractMessageLogger)RASPlugin.getDefault().getMsgLogger()).write(
				4,
        "PCDataPane: setText:" + e.getMessage());
	}
}

}

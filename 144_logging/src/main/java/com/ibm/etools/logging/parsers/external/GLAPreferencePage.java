/*
 * Edits two import settings: the maximum exception limit kept in GLAConfig, and whether an
 * append/replace dialog is shown. The second setting is read and written by reflection on a class
 * in another bundle. createContents builds a label, a text field and a check box, then calls
 * initializePreferences to load the values. Each edit of the text runs validate, which sets the
 * page's error message and valid state. Apply and OK both write through savePreferences, while
 * Restore Defaults only resets the widgets.
 */
package com.ibm.etools.logging.parsers.external;

import com.ibm.etools.logging.parsers.config.GLAConfig;
import com.ibm.etools.logging.parsers.config.ui.Messages;

import java.lang.reflect.Method;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.osgi.framework.Bundle;

public class GLAPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

  private GLAConfig _glaConfig;

  private Text _txtMaxExLimit;

  private Button _appendReplace;

  public GLAPreferencePage() {
    super();
  }

  public GLAPreferencePage(String title) {
    super(title);
  }

  public GLAPreferencePage(String title, ImageDescriptor image) {
    super(title, image);
  }

  public void init(IWorkbench workbench) {
  }

  /**
   * The modify listener is attached before initializePreferences fills the text, so the loaded
   * value is validated straight away.
   */
  protected Control createContents(Composite parent) {
    Composite comp = new Composite(parent, SWT.NONE);
    comp.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
    GridLayout layout = new GridLayout(2, false);
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    comp.setLayout(layout);

    Label lblMaxExLimit = new Label(comp, SWT.NONE);
    lblMaxExLimit.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false, 1, 1));
    lblMaxExLimit.setText(Messages.LBL_MAX_EXCEPTION_LIMIT);

    _txtMaxExLimit = new Text(comp, SWT.BORDER);
    _txtMaxExLimit.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 1, 1));
    _txtMaxExLimit.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        validate();
      }
    });

    // The check box spans both grid columns, so it sits on its own row under the label and text
    // pair.
    _appendReplace = new Button(comp, SWT.CHECK);
    _appendReplace.setText(Messages.SHOW_APPEND_REPLACE);
    _appendReplace.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false, 2, 1));

    initializePreferences();

    return comp;
  }

  protected void initializePreferences() {
    // _glaConfig must be set before setText below. That setText fires the modify listener, and
    // validate reads the limits from _glaConfig.
    _glaConfig = GLAConfig.getInstance();

    String maxExLimit = String.valueOf(_glaConfig.getMaxExceptionLimit());
    if (maxExLimit == null || "".equals(maxExLimit)) { //$NON-NLS-1$
      maxExLimit = String.valueOf(_glaConfig.getDefaultMaxExceptionLimit());
    }
    _txtMaxExLimit.setText(maxExLimit);

    try {
      // The append/replace setting lives in another bundle and is read reflectively if that bundle is present
      Bundle bundle = Platform.getBundle("com.ibm.etools.ac.common.ui"); //$NON-NLS-1$
      if (bundle != null) {
        Class appendReplaceDialog = bundle.loadClass("com.ibm.etools.ac.common.ui.importlog.AppendReplaceDialog"); //$NON-NLS-1$
        Method method = appendReplaceDialog.getMethod("showAppendReplaceDialog", null); //$NON-NLS-1$
        // The static method takes no arguments and returns a Boolean, and the check box is set
        // from it. If the bundle is missing or any reflective step fails, the catch below swallows
        // the error and the check box stays as created.
        Boolean value = (Boolean) method.invoke(null, null);
        _appendReplace.setSelection(value.booleanValue());
      }
    }
    catch (Exception e1) {
    }
  }

  protected void performApply() {
    savePreferences();
  }

  public boolean performOk() {
    savePreferences();
    return true;
  }

  /**
   * Only the widgets change here; nothing reaches GLAConfig until Apply or OK runs
   * savePreferences. Setting the text also re-runs validate.
   */
  protected void performDefaults() {
    _txtMaxExLimit.setText(String.valueOf(_glaConfig.getDefaultMaxExceptionLimit()));
    _appendReplace.setSelection(true);
  }

  /**
   * The accepted range is 1 to getMaximumMaxExceptionsLimit(). For example, "0" or a number above
   * that maximum fails the range test, and "abc" throws NumberFormatException. All three give the
   * same message, filled in with the maximum. When the input is valid, errMsg stays null, which
   * clears any earlier message.
   */
  private void validate() {
    String errMsg = null;
    boolean valid = true;

    try {
      long maxExLimit = Long.parseLong(_txtMaxExLimit.getText());
      if (maxExLimit <= 0 || maxExLimit > _glaConfig.getMaximumMaxExceptionsLimit()) {
        errMsg = Messages.bind(Messages.ERR_INVALID_MAX_EXCEPTION_LIMIT, new Integer(_glaConfig.getMaximumMaxExceptionsLimit()));
        valid = false;
      }
    }
    catch (NumberFormatException e) {
      errMsg = Messages.bind(Messages.ERR_INVALID_MAX_EXCEPTION_LIMIT, new Integer(_glaConfig.getMaximumMaxExceptionsLimit()));
      valid = false;
    }

    setErrorMessage(errMsg);
    setValid(valid);
  }

  private void savePreferences() {
    // This relies on validate having accepted the text. A value that passed is at most an
    // int-valued maximum, so parseInt cannot overflow, whereas unparsable text would throw here.
    _glaConfig.setMaxExceptionLimit(Integer.parseInt(_txtMaxExLimit.getText()));

    try {
      Bundle bundle = Platform.getBundle("com.ibm.etools.ac.common.ui"); //$NON-NLS-1$
      if (bundle != null) {
        Class appendReplaceDialog = bundle.loadClass("com.ibm.etools.ac.common.ui.importlog.AppendReplaceDialog"); //$NON-NLS-1$
        Method method = appendReplaceDialog.getMethod("setShowAppendReplaceDialog", Boolean.TYPE); //$NON-NLS-1$
        // The target method takes a primitive boolean (Boolean.TYPE), and reflection unboxes the
        // Boolean passed in. As when loading, errors are swallowed, so the setting is silently not
        // saved if the bundle is absent.
        method.invoke(null, new Boolean(_appendReplace.getSelection()));
      }
    }
    catch (Exception e) {
    }
  }

}

/*
 * Builds a modal editor for a single DataSourceInfo: text fields for its string and integer
 * settings and two checkboxes for its boolean flags, laid out as label/control pairs in a
 * two-column grid. Each control has a listener that writes its value straight into the shared
 * dataSourceInfo object as the user types or clicks, so the object is edited live rather than
 * copied and applied later. After createDialogArea builds the controls it calls initialize, which
 * fills them from the object, or clears them when the object is null. Callers read the result with
 * getDataSourceInfo once the dialog closes.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.DataSourceInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog that edits one DataSourceInfo in place; the title and icon come from configureShell, and
 * the content from createDialogArea.
 */
public class DataSourceDialog extends Dialog {
  public static final String copyright = "(c) Copyright Acme Software 2001.";

  /**
   * The object every listener writes into; it is the same instance passed to the constructor and
   * returned by getDataSourceInfo, so edits land on the caller's object as they are made,
   * whichever button later closes the dialog.
   */
  protected DataSourceInfo dataSourceInfo;

  protected Text dsNameText;

  protected Text dsJndiNameText;

  protected Text dsDescriptionText;

  protected Text dsCategoryText;

  protected Text dsDatabaseNameText;

  protected Text dsDefaultUserIdText;

  protected Text dsDefaultUserPasswdText;

  protected Text dsMinPoolSizeText;

  protected Text dsMaxPoolSizeText;

  protected Text dsConnectTimeoutText;

  protected Text dsIdleTimeoutText;

  protected Text dsOrphanTimeoutText;

  protected Text dsStatementCacheSizeText;
  
  protected Button dsDisableAutoConnectionCleanupCheckbox;
  
  protected Button dsJtaEnabledCheckbox;

  /**
   * Chooses between the add and edit titles in configureShell; it must be final before the shell
   * is created, which happens after construction.
   */
  protected boolean isEdit = false;

  /**
   * Add mode: delegates with a fresh DataSourceInfo, then resets isEdit, because the delegated
   * constructor always sets it to true; reordering these two lines would give a new entry the edit
   * title.
   */
  protected DataSourceDialog(Shell shell) {
    this(shell, new DataSourceInfo());
    isEdit = false;
  }

  /**
   * Edit mode: keeps a reference to the given object without copying it. If it is null, initialize
   * later clears the fields and creates a new object.
   */
  protected DataSourceDialog(Shell shell, DataSourceInfo dataSourceInfo) {
    super(shell);
    this.dataSourceInfo = dataSourceInfo;
    isEdit = true;
  }

  /** 
   * @see org.eclipse.jface.window.Window#configureShell(Shell)
   */
  @Override
  protected void configureShell(Shell shell) {
    // The casts always succeed because Shell is a subclass of Decorations; the title resource key
    // is picked from isEdit.
    super.configureShell(shell);
    ((Decorations) shell).setImage(
      WebSpherePluginGraphicResources.getImage("dataSource"));
    if (isEdit) {
      ((Decorations) shell).setText(
        WebSpherePlugin.getResourceStr("L-EditDataSourceDialogTitle"));
    } else {
      ((Decorations) shell).setText(
        WebSpherePlugin.getResourceStr("L-AddDataSourceDialogTitle"));
    }
  }

  /**
   * Check button that fills its grid cell horizontally and is centred vertically. It returns with
   * a GridData attached, which createDialogArea relies on when it casts getLayoutData to widen the
   * checkbox to two columns.
   */
  private Button createCheckbox(Composite composite) {
    Button checkbox = new Button(composite, SWT.CHECK);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    data.verticalAlignment = GridData.CENTER;
    data.grabExcessVerticalSpace = false;
    checkbox.setLayoutData(data);
    return checkbox;
  }

  private Combo createComboBox(Composite composite) {
    Combo comboBox = new Combo(composite, SWT.SINGLE | SWT.BORDER);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    data.verticalAlignment = GridData.CENTER;
    data.grabExcessVerticalSpace = false;
    data.widthHint = 180;
    comboBox.setLayoutData(data);
    return comboBox;
  }

  /**
   * Builds every control in a fixed order, label first and then field, so the two-column grid
   * pairs each label with its field on the same row; initialize runs last because it dereferences
   * every field and checkbox directly.
   */
  @Override
  protected Control createDialogArea(Composite parent) {

    // create a composite with standard margins and spacing
    Composite composite = new Composite(parent, SWT.NONE);
    // Margins of 7 and spacing of 4 dialog units are converted to pixels from the dialog font, so
    // the spacing scales with font size.
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginHeight = convertVerticalDLUsToPixels(7);
    layout.marginWidth = convertHorizontalDLUsToPixels(7);
    layout.verticalSpacing = convertVerticalDLUsToPixels(4);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    composite.setLayout(layout);
    composite.setLayoutData(
      new GridData(GridData.FILL_BOTH));
    composite.setFont(parent.getFont());

    // Each control below gets two help context ids, its own first and then the dialog-wide one set
    // here on the container.
    WorkbenchHelp.setHelp(
      composite,
      new String[] {"com.ibm.etools.websphere.tools.dsdg0000"});

    // From here, parent refers to the grid container, so each label and field is added to the
    // two-column composite rather than to the dialog's own area.
    parent = composite;
    Label label;

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsNameLabel"));
    dsNameText = createTextField(parent);
    // Fires on every text change, including changes made by setText in initialize, so loading a
    // value writes it back into dataSourceInfo unchanged.
    dsNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        dataSourceInfo.setDsName(dsNameText.getText());
      }
    });
    WorkbenchHelp.setHelp(
      dsNameText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0001",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsJndiNameLabel"));
    dsJndiNameText = createTextField(parent);
    dsJndiNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        dataSourceInfo.setDsJndiName(dsJndiNameText.getText());
      }
    });
    WorkbenchHelp.setHelp(
      dsJndiNameText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0002",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsDescriptionLabel"));
    dsDescriptionText = createTextField(parent);
    dsDescriptionText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        dataSourceInfo.setDsDescription(dsDescriptionText.getText());
      }
    });
    WorkbenchHelp.setHelp(
      dsDescriptionText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0003",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsCategoryLabel"));
    dsCategoryText = createTextField(parent);
    dsCategoryText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        dataSourceInfo.setDsCategory(dsCategoryText.getText());
      }
    });
    WorkbenchHelp.setHelp(
      dsCategoryText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0004",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsDatabaseNameLabel"));
    dsDatabaseNameText = createTextField(parent);
    dsDatabaseNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        dataSourceInfo.setDsDatabaseName(dsDatabaseNameText.getText());
      }
    });
    WorkbenchHelp.setHelp(
      dsDatabaseNameText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0006",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsDefaultUserIdLabel"));
    dsDefaultUserIdText = createTextField(parent);
    dsDefaultUserIdText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        dataSourceInfo.setDsDefaultUserId(dsDefaultUserIdText.getText());
      }
    });
    WorkbenchHelp.setHelp(
            dsDefaultUserIdText,
            new String[] {
              "com.ibm.etools.websphere.tools.dsdg0012",
              "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsDefaultUserPasswdLabel"));
    dsDefaultUserPasswdText = createTextField(parent);
    // Masks the password as it is typed; getText still returns the real characters, and those are
    // what the listener stores.
    dsDefaultUserPasswdText.setEchoChar('*');
    dsDefaultUserPasswdText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        dataSourceInfo.setDsDefaultUserPasswd(dsDefaultUserPasswdText.getText());
      }
    });
    WorkbenchHelp.setHelp(
            dsDefaultUserPasswdText,
            new String[] {
              "com.ibm.etools.websphere.tools.dsdg0013",
              "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsMinPoolSizeLabel"));
    dsMinPoolSizeText = createTextField(parent);
    // Integer fields only update the model when the whole text parses as an int: typing "25"
    // stores 2 then 25, while "25x", "", " 25" or a value beyond the int range throws and leaves
    // the last stored number in place.
    dsMinPoolSizeText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        try {
          dataSourceInfo.setDsMinPoolSize(
            Integer.parseInt(dsMinPoolSizeText.getText()));
        } catch (NumberFormatException nfe) {
          // Leaving on a parse failure means a cleared or partly typed field keeps the model's
          // previous number; negative input such as "-5" parses and is stored.
          return;
        }
      }
    });
    WorkbenchHelp.setHelp(
      dsMinPoolSizeText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0007",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsMaxPoolSizeLabel"));
    dsMaxPoolSizeText = createTextField(parent);
    dsMaxPoolSizeText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        try {
          dataSourceInfo.setDsMaxPoolSize(
            Integer.parseInt(dsMaxPoolSizeText.getText()));
        } catch (NumberFormatException nfe) {
          return;
        }
      }
    });
    WorkbenchHelp.setHelp(
      dsMaxPoolSizeText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0008",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsConnectTimeoutLabel"));
    dsConnectTimeoutText = createTextField(parent);
    dsConnectTimeoutText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        try {
          dataSourceInfo.setDsConnectTimeout(
            Integer.parseInt(dsConnectTimeoutText.getText()));
        } catch (NumberFormatException nfe) {
          return;
        }
      }
    });
    WorkbenchHelp.setHelp(
      dsConnectTimeoutText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0009",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsIdleTimeoutLabel"));
    dsIdleTimeoutText = createTextField(parent);
    dsIdleTimeoutText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        try {
          dataSourceInfo.setDsIdleTimeout(
            Integer.parseInt(dsIdleTimeoutText.getText()));
        } catch (NumberFormatException nfe) {
          return;
        }
      }
    });
    WorkbenchHelp.setHelp(
      dsIdleTimeoutText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0010",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    label = new Label(parent, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-DsOrphanTimeoutLabel"));
    dsOrphanTimeoutText = createTextField(parent);
    dsOrphanTimeoutText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        try {
          dataSourceInfo.setDsOrphanTimeout(
            Integer.parseInt(dsOrphanTimeoutText.getText()));
        } catch (NumberFormatException nfe) {
          return;
        }
      }
    });
    WorkbenchHelp.setHelp(
      dsOrphanTimeoutText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0011",
        "com.ibm.etools.websphere.tools.dsdg0000"});
    
    label = new Label(parent, SWT.NONE);
    label.setText(
      WebSpherePlugin.getResourceStr("L-DsStatementCacheSizeLabel"));
    dsStatementCacheSizeText = createTextField(parent);
    dsStatementCacheSizeText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        try {
          dataSourceInfo.setDsStatementCacheSize(
            Integer.parseInt(dsStatementCacheSizeText.getText()));
        } catch (NumberFormatException nfe) {
          return;
        }
      }
    });
    WorkbenchHelp.setHelp(
      dsStatementCacheSizeText,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0014",
        "com.ibm.etools.websphere.tools.dsdg0000"});
    
    // The checkboxes carry their own label text, so each one takes both grid columns rather than
    // pairing with a Label.
    dsDisableAutoConnectionCleanupCheckbox = createCheckbox(parent);
    dsDisableAutoConnectionCleanupCheckbox.setText(
      WebSpherePlugin.getResourceStr("L-DsDisableAutoConnectionCleanupLabel"));
    // The cast is valid because createCheckbox attached a GridData; the span is changed on that
    // same object and set again.
    GridData gd = (GridData) dsDisableAutoConnectionCleanupCheckbox.getLayoutData();
    gd.horizontalSpan = 2;
    dsDisableAutoConnectionCleanupCheckbox.setLayoutData(gd);
    // Selection events come from user clicks; SWT's setSelection does not send them, so initialize
    // setting the box does not write back into the model.
    dsDisableAutoConnectionCleanupCheckbox.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        dataSourceInfo.setDsDisableAutoConnectionCleanup(dsDisableAutoConnectionCleanupCheckbox.getSelection());
      }
    });
    WorkbenchHelp.setHelp(
      dsDisableAutoConnectionCleanupCheckbox,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0015",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    
    dsJtaEnabledCheckbox = createCheckbox(parent);
    dsJtaEnabledCheckbox.setText(
      WebSpherePlugin.getResourceStr("L-DsJtaEnabledLabel"));
    gd = (GridData) dsJtaEnabledCheckbox.getLayoutData();
    gd.horizontalSpan = 2;
    dsJtaEnabledCheckbox.setLayoutData(gd);
    dsJtaEnabledCheckbox.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        dataSourceInfo.setDsJtaEnabled(dsJtaEnabledCheckbox.getSelection());
      }
    });
    WorkbenchHelp.setHelp(
      dsJtaEnabledCheckbox,
      new String[] {
        "com.ibm.etools.websphere.tools.dsdg0005",
        "com.ibm.etools.websphere.tools.dsdg0000"});

    // Fills the controls only after all of them exist; calling it earlier would reach null widget
    // fields.
    initialize();

    return composite;
  }

  /**
   * Single-selection bordered list with the same fill-horizontally layout and 180-pixel width hint
   * as the text fields.
   */
  private List createListBox(Composite composite) {
    List listBox = new List(composite, SWT.SINGLE | SWT.BORDER);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    data.verticalAlignment = GridData.CENTER;
    data.grabExcessVerticalSpace = false;
    data.widthHint = 180;
    listBox.setLayoutData(data);
    return listBox;
  }

  /**
   * Single-line bordered text field that fills its column and asks for 180 pixels of width, so the
   * field column has a minimum width even when empty.
   */
  private Text createTextField(Composite composite) {
    Text textField = new Text(composite, SWT.SINGLE | SWT.BORDER);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    data.verticalAlignment = GridData.CENTER;
    data.grabExcessVerticalSpace = false;
    data.widthHint = 180;
    textField.setLayoutData(data);
    return textField;
  }

  /**
   * Returns the live object the listeners have been writing into, not a snapshot; in the
   * null-input case it is the instance created by initialize.
   */
  public DataSourceInfo getDataSourceInfo() {
    return dataSourceInfo;
  }

  private void initialize() {
    // Loading through setText triggers the modify listeners, so each value is passed back through
    // its setter: a null string comes back as "" and a number such as 10 goes out as "10" and is
    // parsed back to 10.
    if (dataSourceInfo != null) {
      setTextFieldValue(dsNameText, dataSourceInfo.getDsName());
      setTextFieldValue(dsJndiNameText, dataSourceInfo.getDsJndiName());
      setTextFieldValue(dsDescriptionText, dataSourceInfo.getDsDescription());
      setTextFieldValue(dsCategoryText, dataSourceInfo.getDsCategory());
      setTextFieldValue(
        dsDatabaseNameText,
        dataSourceInfo.getDsDatabaseName());
      setTextFieldValue(
          dsDefaultUserIdText,
          dataSourceInfo.getDsDefaultUserId());
      setTextFieldValue(
          dsDefaultUserPasswdText,
          dataSourceInfo.getDsDefaultUserPasswd());
      // Integers are shown as decimal strings so the parse in the matching listener gives back the
      // same value.
      setTextFieldValue(
        dsMinPoolSizeText,
        String.valueOf(dataSourceInfo.getDsMinPoolSize()));
      setTextFieldValue(
        dsMaxPoolSizeText,
        String.valueOf(dataSourceInfo.getDsMaxPoolSize()));
      setTextFieldValue(
        dsConnectTimeoutText,
        String.valueOf(dataSourceInfo.getDsConnectTimeout()));
      setTextFieldValue(
        dsIdleTimeoutText,
        String.valueOf(dataSourceInfo.getDsIdleTimeout()));
      setTextFieldValue(
        dsOrphanTimeoutText,
        String.valueOf(dataSourceInfo.getDsOrphanTimeout()));
      setTextFieldValue(
        dsStatementCacheSizeText,
        String.valueOf(dataSourceInfo.getDsStatementCacheSize()));
      
      // Checkboxes are set directly since a boolean has no null case to handle.
      dsDisableAutoConnectionCleanupCheckbox.setSelection(
              dataSourceInfo.isDsDisableAutoConnectionCleanup());

      dsJtaEnabledCheckbox.setSelection(dataSourceInfo.isDsJtaEnabled());
      
    } else {
      dsNameText.setText("");
      dsJndiNameText.setText("");
      dsDescriptionText.setText("");
      dsCategoryText.setText("");
      dsDatabaseNameText.setText("");
      dsDefaultUserIdText.setText("");
      dsDefaultUserPasswdText.setText("");
      dsMinPoolSizeText.setText("");
      dsMaxPoolSizeText.setText("");
      dsConnectTimeoutText.setText("");
      dsIdleTimeoutText.setText("");
      dsOrphanTimeoutText.setText("");
      dsStatementCacheSizeText.setText("");
      
      // Gives the listeners and getDataSourceInfo a non-null object to work with when the dialog
      // was opened with null.
      dataSourceInfo = new DataSourceInfo();

      dsDisableAutoConnectionCleanupCheckbox.setSelection(false);
      
      dsJtaEnabledCheckbox.setSelection(false);
    }
  }

  /**
   * Skips a null field, and shows an empty string for a null value so the field never receives
   * null.
   */
  private void setTextFieldValue(final Text textField, String value)
    {
    if (textField == null)
      return;
    if (value != null) {
      textField.setText(value);
    } else {
      textField.setText("");
    }
  }
}

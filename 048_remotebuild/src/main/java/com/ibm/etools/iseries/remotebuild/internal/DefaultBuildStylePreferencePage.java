package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * View and select the default build style.
 */
public class DefaultBuildStylePreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  private static final String HelpContextId = "com.ibm.etools.iseries.remotebuild.BuildStylePreferencePage";
  /**
   * Field initializers run when the page is constructed, so the plugin singleton must already
   * exist. The style ids are read only once here, and their order is the row order of the list.
   */
  private BuildStyleFactory factory = RBPlugin.getDefault().getBuildStyleFactory();
  private String[] styleIds = factory.getIds();
  /**
   * style and configuration are set together and cleared together in doSelectStyle. validate
   * relies on this by reading style only after it has checked configuration.
   */
  private IBuildStyle style;
  private IBuildStyleConfiguration configuration;

  private Button configureButton;
  private org.eclipse.swt.widgets.List knownStylesList;
  private Label description;
  private Label vendorInfo;
  private Shell shell;

  /**
   * Create the preference page instance.
   */
  public DefaultBuildStylePreferencePage()
  {
    super();
    // The page reads and writes the plugin's own preference store.
    setPreferenceStore(RBPlugin.getDefault().getPreferenceStore());
  }

  /**
   * Not used.
   */
  public void init(IWorkbench workbench)
  {
  }

  /**
   * Create the preference page contents.
   */
  protected Control createContents(Composite parent)
  {
    // The shell is kept as the parent for the configuration dialog. It stays null until this
    // method runs, and doConfigure does nothing while it is null.
    shell = parent.getShell();

    Composite contents = new Composite(parent, SWT.NULL);
    contents.setLayout(new FormLayout());

    WorkbenchHelp.setHelp(contents, HelpContextId);

    // The instructions label.

    Label instructions = new Label(contents, SWT.WRAP);
    String instructionsText = RBMessage.bind("BuildStyle.Preference.instructions"); 

    FormData instructionsData = new FormData();
    instructionsData.left = new FormAttachment(0, 5);
    instructionsData.right = new FormAttachment(100, -5);
    instructionsData.top = new FormAttachment(0, 5);
    // The height is a line count times the font height, so 3 lines at a 15-pixel font give 45
    // pixels. A width of 100 is only the preferred width, so the wrapping text does not widen the
    // page. The left and right attachments set the real width.
    instructionsData.height = getHeight(3, instructions);
    instructionsData.width = 100;
    instructions.setLayoutData(instructionsData);
    instructions.setText(instructionsText);

    // The default style label.

    Label defaultStyle = new Label(contents, SWT.LEFT);
    String defaultStyleText = RBMessage.bind("BuildStyle.Preference.defaultStyle");

    FormData defaultStyleData = new FormData();
    defaultStyleData.left = new FormAttachment(0, 5);
    defaultStyleData.right = new FormAttachment(100, -5);
    defaultStyleData.top = new FormAttachment(instructions, 5);
    defaultStyleData.height = getHeight(defaultStyleText, defaultStyle);
    defaultStyle.setLayoutData(defaultStyleData);
    defaultStyle.setText(defaultStyleText);

    // The configure button.

    configureButton = new Button(contents, SWT.PUSH | SWT.LEFT);
    String buttonText = RBMessage.bind("BuildStyle.Preference.configure"); 

    FormData buttonData = new FormData();
    buttonData.top = new FormAttachment(defaultStyle, 5);
    buttonData.right = new FormAttachment(100, -5);
    // The button is padded 10 pixels past its text, so text 60 pixels wide gives a 70-pixel
    // button.
    buttonData.width = 10 + getWidth(buttonText, configureButton);
    buttonData.height = 10 + getHeight(buttonText, configureButton);
    configureButton.setLayoutData(buttonData);
    configureButton.setText(buttonText);
    configureButton.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        doConfigure();
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }
    });

    // The vendor info label.

    vendorInfo = new Label(contents, SWT.WRAP);

    // The vendor label is pinned to the bottom and the description sits above it. Both are created
    // before the list, because the list attaches to the description.
    FormData optionsData = new FormData();
    optionsData.left = new FormAttachment(0, 5);
    optionsData.right = new FormAttachment(100, -5);
    optionsData.bottom = new FormAttachment(100, -5);
    optionsData.height = getHeight(2, vendorInfo);
    vendorInfo.setLayoutData(optionsData);

    // The description label.

    description = new Label(contents, SWT.WRAP);

    FormData descriptionData = new FormData();
    descriptionData.left = new FormAttachment(0, 5);
    descriptionData.right = new FormAttachment(100, -5);
    descriptionData.bottom = new FormAttachment(vendorInfo, -5);
    descriptionData.height = getHeight(4, description);
    descriptionData.width = 100;
    description.setLayoutData(descriptionData);

    // The list of supported build methods.

    knownStylesList = new org.eclipse.swt.widgets.List(contents, SWT.BORDER | SWT.SINGLE);

    FormData listData = new FormData();
    listData.top = new FormAttachment(defaultStyle, 5);
    listData.left = new FormAttachment(0, 5);
    // The list ends 5 pixels left of the button, so the width of the button text decides how wide
    // the list is.
    listData.right = new FormAttachment(configureButton, -5);
    listData.bottom = new FormAttachment(description, -5);
    listData.height = getHeight(5, knownStylesList);
    knownStylesList.setLayoutData(listData);
    knownStylesList.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        // SWT returns -1 when no row is selected, and doSelectStyle treats that as clearing the
        // selection.
        int index = ((org.eclipse.swt.widgets.List)e.widget).getSelectionIndex();
        doSelectStyle(index);
      }

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }
    });

    // Rows are added in styleIds order, so list row i always stands for styleIds[i].
    for (int i = 0; i < styleIds.length; ++i)
    {
      String id = styleIds[i];
      String name = factory.getName(id);
      knownStylesList.add(name);
    }

    // Set the tab order.

    contents.setTabList(new Control[] { knownStylesList, configureButton });

    // Display the default style.

    doSelectStyle(findStyleIndex(BuildStyle.getDefaultStyleId()));

    // Set context sensitive help.

    WorkbenchHelp.setHelp(instructions, "preferences.defaultBuildStyle");

    // All done, return the finished content.

    return contents;
  }

  /**
   * Returns the index of id, or 0 when it is not found, including for a null id. With no styles at
   * all it also returns 0, which doSelectStyle treats as out of range.
   */
  private int findStyleIndex(String id)
  {
    int i = 0;
    while (i < styleIds.length)
    {
      if (styleIds[i].equals(id)) break;
      ++i;
    }
    if (i == styleIds.length) i = 0;
    return i;
  }

  /**
   * Called to handle a style selection from the list.
   */
  private void doSelectStyle(int index)
  {
    // Is the index valid?

    if ((index < 0) || (index >= styleIds.length))
    {
      // The index is not valid. Nothing is selected in the list.
      // Deselect the style.

      style = null;
      configuration = null;

      // Clear the UI.

      knownStylesList.deselectAll();
      description.setText("");
      vendorInfo.setText("");
    }

    else
    {
      // The index is valid, select the style.

      String id = styleIds[index];
      style = factory.getStyle(id);
      // Each selection loads a fresh default configuration with the saved defaults, so earlier
      // edits that were not saved do not carry over.
      configuration = style.getDefaultConfiguration();

      // Get the preference defaults.

      configuration.loadDefaults();

      // Show the UI.

      knownStylesList.select(findStyleIndex(id));
      description.setText(style.getDescription());
      vendorInfo.setText(style.getVendorString());
    }

    // Validate the selection.

    validate();
  }

  /**
   * Called to configure the currently selected build style.
   */
  private void doConfigure()
  {
    if (shell == null) return;
    if (configuration == null) return;
    configuration.configure(shell, false);
    validate();
    // Defaults are saved as soon as the dialog closes. Pressing Cancel on the page does not undo
    // this.
    configuration.saveDefaults();
  }

  /**
   * Get the height required to draw the text based on the
   * font metrics of the control.
   */
  private int getHeight(String text, Control control) 
  { 
    // Each GC must be disposed. new GC(control) measures with the control's font.
    GC gc = new GC(control); 
    int result = gc.textExtent(text).y; 
    gc.dispose(); 
    return result; 
  } 

  /**
   * Get the height based on the number of lines and the
   * font metrics of the control.
   */
  private int getHeight(int lines, Control control) 
  { 
    GC gc = new GC(control); 
    FontMetrics fontMetrics = gc.getFontMetrics(); 
    // The metrics are read before dispose and used afterwards. For example, 5 lines at a 16-pixel
    // height give 80 pixels.
    gc.dispose(); 
    return lines * fontMetrics.getHeight(); 
  } 

  /**
   * Get the width required to draw the text string
   * based on the font metrics of the control.
   */
  private int getWidth(String text, Control control) 
  { 
    GC gc = new GC(control); 
    int result = gc.textExtent(text).x; 
    gc.dispose(); 
    return result; 
  } 

  /**
   * Determine if the current selection is valid.
   */
  private void validate()
  {
    // The button state changes only while a configuration exists.
    if (configuration != null)
    {
      if (style.isConfigurable())
      {
        configureButton.setEnabled(true);
      }
      else
      {
        configureButton.setEnabled(false);
      }
    }

    // The page is always reported valid and carries no message.
    setMessage(null);
    setValid(true);
  }

  // ------------------------------------------------------------------ //
  // Handlers for PreferencePage Buttons.                               //
  // ------------------------------------------------------------------ //

  /*
   * @see PreferencePage#performApply()
   */
  protected void performApply()
  {
    // Set the default build style.

    BuildStyle.setDefaultStyleId(style.getId());
  }

  /*
   * @see PreferencePage#performDefaults()
   */
  protected void performDefaults()
  {
    // Reset the default selection.

    doSelectStyle(0);

    // Other defaults not supported.

    super.performDefaults();
  }

  /*
   * @see PreferencePage#performOk()
   */
  public boolean performOk()
  {
    // OK stores the default style id the same way Apply does, then lets the dialog close.
    performApply();
    return true;
  }

  /*
   * @see PreferencePage#performCancel()
   */
  public boolean performCancel()
  {
    // Cancel keeps the stored default style id, but configuration defaults already saved by
    // doConfigure remain.
    return true;
  }
}

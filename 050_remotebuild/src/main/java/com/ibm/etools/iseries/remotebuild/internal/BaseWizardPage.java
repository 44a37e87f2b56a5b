package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.ui.AbstractISVWizardPage;
import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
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
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard Page that appears in all New Project wizards.
 */
public class BaseWizardPage
    extends AbstractISVWizardPage {
  public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

  private static final String HelpContextId =
      "com.ibm.etools.iseries.remotebuild.BuildStyleProjectPropertyPage";

  private BuildStyleFactory factory;
  // ids of all the styles, in deterministic order
  private String[] styleIds;

  //----
  // state

  // the currently selected style
  private IBuildStyle style;
  // maps style ids to style configurations used for accumulating config settings
  private Map configurations = new HashMap();
  // the configuration for style
  private IBuildStyleConfiguration configuration;

  //----

  // controls
  private Button configureButton;
  private List knownStylesList;
  private Text description;
  private Shell shell;

  /**
   * Constructor for BaseWizardPage.
   */
  public BaseWizardPage() {
    super();
    this.factory = RBPlugin.getDefault().getBuildStyleFactory();
    this.styleIds = this.factory.getIds();
    ImageDescriptor i =
        RBPlugin.getDefault().getImageDescriptor("full/wizban/build_config_wiz.gif");
    this.setImageDescriptor(i);

    this.setTitle(ISeriesPerspectivePlugin.getResourceString("ProjectWizard.PropertiesPage.title"));
    this.setDescription(RBMessage.bind("BuildStyle.Project.instructions"));
  }

  /**
   * @see com.ibm.etools.iseries.perspective.model.ui.AbstractISVWizardPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    // Kept so doConfigure can open the style's configuration UI; until createControl runs it is
    // null and doConfigure does nothing.
    this.shell = parent.getShell();

    // create the root control
    // this composite wraps everything
    Composite c = new Composite(parent, SWT.NONE);
    this.setControl(c);
    FormLayout layout = new FormLayout();
    c.setLayout(layout);
    WorkbenchHelp.setHelp(c, HelpContextId);

    // create style label
    Label l = new Label(c, SWT.LEFT);
    String text = RBMessage.bind("BuildStyle.Project.activeStyle");
    FormData fd = new FormData();
    fd.left = new FormAttachment(0, 5);
    fd.right = new FormAttachment(100, -5);
    fd.top = new FormAttachment(0, 5);
    fd.height = getHeight(text, l);
    l.setLayoutData(fd);
    l.setText(text);

    // configure button
    this.configureButton = new Button(c, SWT.PUSH | SWT.LEFT);
    text = RBMessage.bind("BuildStyle.Project.configure");
    fd = new FormData();
    fd.top = new FormAttachment(l, 5);
    fd.right = new FormAttachment(100, -5);
    // The extra 10 pixels pad the text so it does not touch the button border.
    fd.width = getWidth(text, this.configureButton) + 10;
    // give the button some decent vertical space
    fd.height = getHeight(text, this.configureButton) + 10;
    this.configureButton.setLayoutData(fd);
    this.configureButton.setText(text);
    this.configureButton.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        doConfigure();
      }

      public void widgetDefaultSelected(SelectionEvent e) {}
    });

    // description
    this.description = SystemWidgetHelpers.createVerbiage(c, "", 1, false, SWT.NONE);
    fd = new FormData();
    fd.left = new FormAttachment(0, 5);
    fd.right = new FormAttachment(100, -5);
    fd.bottom = new FormAttachment(100, -5);
    // Reserves seven lines of the verbiage font, so the description keeps a fixed block at the
    // bottom while the list takes the remaining space.
    fd.height = getHeight(7, description);
    fd.width = 100;
    this.description.setLayoutData(fd);

    // list of known styles
    this.knownStylesList = new List(c, SWT.SINGLE | SWT.BORDER);
    fd = new FormData();
    fd.top = new FormAttachment(l, 5);
    fd.left = new FormAttachment(0, 5);
    // The list stretches between the left edge and the configure button, and between the label and
    // the description, so it absorbs any resizing.
    fd.right = new FormAttachment(this.configureButton, -5);
    fd.bottom = new FormAttachment(this.description, -5);
    // A preferred height of five lines; the top and bottom attachments can override it.
    fd.height = getHeight(5, this.knownStylesList);
    this.knownStylesList.setLayoutData(fd);
    this.knownStylesList.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        // The cast holds because this listener is only added to knownStylesList.
        List l = (List) e.widget;
        int i = l.getSelectionIndex();
        // getSelectionIndex returns -1 when nothing is selected, which doSelectStyle treats as no
        // style.
        doSelectStyle(i);
      }

      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
    // add all the names to the list
    for (int i = 0; i < this.styleIds.length; i++) {
      // Names are added in styleIds order, so a list index is also an index into styleIds.
      this.knownStylesList.add(this.factory.getName(styleIds[i]));
    }

    // set the tab order
    Control[] tabList = new Control[] {
        this.knownStylesList, this.configureButton, this.description};
    c.setTabList(tabList);

    // the default style is selected initially
    String styleId = BuildStyle.getDefaultStyleId();
    // findStyleIndex falls back to 0, so the first style is selected when the default id is
    // unknown; with no styles at all, index 0 is out of range and nothing is selected.
    int i = findStyleIndex(styleId);
    doSelectStyle(i);
    // set the image for the header
    ImageDescriptor id =
        RBPlugin.getDefault().getImageDescriptor("full/wizban/build_config_wiz.gif");
    this.setImageDescriptor(id);
    this.setTitle(ISeriesPerspectivePlugin.getResourceString("ProjectWizard.PropertiesPage.title"));
    this.setDescription(RBMessage.bind("BuildStyle.Project.instructions"));

    SystemWidgetHelpers.setWizardPageMnemonics(parent);
  }

  /**
   * Returns the position of styleId in styleIds, or 0 when it is absent; callers cannot tell
   * "first" from "not found".
   */
  private int findStyleIndex(String styleId) {
    int i = 0;
    while (i < this.styleIds.length && !this.styleIds[i].equals(styleId)) {
      i++;
    }
    if (i == this.styleIds.length) {
      i = 0; // default
    }

    return i;
  }

  /**
   * Any index outside styleIds, such as -1, clears the style, its configuration and the
   * description.
   */
  private void doSelectStyle(int i) {

    if (i >= 0 && i < this.styleIds.length) {
      String styleId = this.styleIds[i];
      // the selected style
      this.style = this.factory.getStyle(styleId);

      // its configuration; there might not be one
      this.configuration = (IBuildStyleConfiguration) this.configurations.get(styleId);
      // Each style's configuration is created once and then reused, so settings made before
      // switching styles are kept when the user comes back.
      if (configuration == null) {
        this.configuration = this.style.getDefaultConfiguration();
        // remember for later
        this.configurations.put(styleId, this.configuration);
      }

      // Keeps the list selection in step when the selection comes from code rather than a click.
      this.knownStylesList.select(findStyleIndex(styleId));

      this.description.setText(this.style.getVendorString() +
          "\n\n" +
          this.style.getDescription());
    }
    else {
      this.style = null;
      this.configuration = null;

      this.configureButton.setEnabled(false);
      this.knownStylesList.deselectAll();
      this.description.setText("");
      // out of range.  No style is selected.
    }
    // Runs on both branches so the button state, the message and page completion follow the new
    // selection.
    validate();
  }

  private void doConfigure() {
    if (this.shell == null) {
      return;
    }
    if (this.configuration == null) {
      return;
    }
    this.configuration.configure(this.shell, true);

    // The configuration may have changed, so the button, the message and page completion are
    // recomputed.
    validate();
  }

  private void validate() {

    // make sure the state makes sense

    // The following outcomes are possible
    //   style is null
    //   style is configurable
    //     configuration is needed
    //     configuration is not needed
    //   style is not configurable

    if (this.style != null && this.configuration != null) {
      if (this.style.isConfigurable()) {
        // The button is enabled.
        this.configureButton.setEnabled(true);
        if (this.configuration.isComplete()) {
          this.setMessage(null);
          this.setPageComplete(true);
        }
        else {
          String message = RBMessage.bind("BuildStyle.Project.configurationNeeded");
          // Only a configurable style whose configuration is incomplete stops the wizard from
          // finishing.
          this.setMessage(message, IMessageProvider.ERROR);
          this.setPageComplete(false);
        }
      }
      else {
        // The configuration button is disabled.
        this.configureButton.setEnabled(false);
        this.setMessage(null);
        this.setPageComplete(true);
      }
    }
    else {
      this.configureButton.setEnabled(false);
      String message = RBMessage.bind("BuildStyle.Project.selectStyle");
      this.setMessage(message, IMessageProvider.WARNING);
      // This page does not require
      // the information to complete.
      this.setPageComplete(true);
    }
  }

  /**
   * Transfer information from this wizard page to the model.
   * This wizard page collects information relevant to build style
   * and accumulates it locally.  The user can select a style and
   * configure it (within limits).  Each style may have its own
   * configuration.
   */
  public void resourceCreated(AbstractISeriesResource r) {
    // At this point, the user may have supplied information
    // for zero or more configurations.  This maps identifiers of
    // styles to configurations that provide values for the style.

    // No style selected means we pick the default style.
    if (this.configurations.size() == 0) {
      String styleId = BuildStyle.getDefaultStyleId();
      this.style = this.factory.getStyle(styleId);
      this.configuration = this.style.getDefaultConfiguration();
      this.configurations.put(styleId, this.configuration);
    }

    // Reached when the list ended with no style selected while other configurations were kept.
    if (this.style == null) {
      // No active style has been picked, so fall back to the
      // default style, using the user's configuration for it
      // if there is one.
      String styleId = BuildStyle.getDefaultStyleId();
      this.configuration = (IBuildStyleConfiguration) this.configurations.get(styleId);

      if (this.configuration == null) {
        // User has not yet provided information for the default
        // style.
        this.style = this.factory.getStyle(styleId);
        this.configuration = this.style.getDefaultConfiguration();
        this.configurations.put(styleId, this.configuration);
      }
      else {
        // The user has provided configuration information, so
        // pick the appropriate style.
        this.style = this.configuration.getStyle();
      }
    }
    // Transfer configurations and active style to project model.

    RBProject project = (RBProject) RBResource.makeFrom(r, null);
    project.setActiveStyle(this.style);

    // Every accumulated configuration is saved, not only the active one, so settings for styles
    // the user visited are also kept on the project.
    Iterator iterator = this.configurations.values().iterator();
    while (iterator.hasNext()) {
      IBuildStyleConfiguration config = (IBuildStyleConfiguration) iterator.next();
      project.saveConfiguration(config);
    }
  }

  /**
   * Return the required height of a control to display given message
   * @param label String
   * @param control Control
   * @return int
   */
  private int getHeight(String label, Control control) {
    // Each GC is disposed right after measuring because it holds a native graphics resource.
    GC gc = new GC(control);
    int height = gc.textExtent(label).y;
    gc.dispose();
    return height;
  }

  /**
   * Return the height required for the given number
   * of lines.
   * @param lines int
   * @param c Control
   * @return int
   */
  private int getHeight(int lines, Control c) {
    GC gc = new GC(c);
    FontMetrics fm = gc.getFontMetrics();
    gc.dispose();
    // With fm.getHeight() = 15, getHeight(7, c) returns 105 pixels.
    int lineHeight = fm.getHeight();
    return lines * lineHeight;
  }

  /**
   * Return the required width of a control to display the given message
   * @param label String
   * @param control Control
   * @return int
   */
  private int getWidth(String label, Control control) {
    GC gc = new GC(control);
    int width = gc.textExtent(label).x;
    gc.dispose();
    return width;
  }
}

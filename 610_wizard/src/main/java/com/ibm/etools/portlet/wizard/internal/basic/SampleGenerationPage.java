/*
 * Builds a wizard page of four checkboxes, each kept in step with a boolean data-model property
 * through synchHelper, plus two hyperlinks that open help topics. createTopLevelComposite lays out
 * all widgets top to bottom in a one-column grid, and indents the second checkbox of each pair and
 * both links by INDENT. The page is the listener for both links, so linkActivated tells them apart
 * by comparing the event source with the stored link fields. The FormToolkit that draws the links
 * lives as long as the area composite and is disposed with it.
 */
package com.ibm.etools.portlet.wizard.internal.basic;

import com.ibm.etools.portlet.wizard.ibm.nls.WizardUI;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class SampleGenerationPage extends DataModelWizardPage implements IHyperlinkListener {
  private Button addActionListener;
  private Button addSampleForm;
  private Button addPrefHandler;
  private Button addPrefValidator;
  private Hyperlink learnAction;
  private Hyperlink learnPref;
  /**
   * Horizontal indent in pixels that places the sub-option checkboxes and the help links beneath
   * the checkbox above them.
   */
  private static int INDENT = 20;
  public SampleGenerationPage(IDataModel dataModel, String pageName) {
    super(dataModel, pageName);
    setTitle(WizardUI.SampleGenerationPage_0); 
    setDescription(WizardUI.SampleGenerationPage_1); 
    // A null descriptor leaves the page without a banner image.
    setImageDescriptor(null);
  }

  /**
   * Returns null, so this page names no data-model properties to validate.
   */
  protected String[] getValidationPropertyNames() { 
    return null;
  }

  protected Composite createTopLevelComposite(Composite parent) {
    Composite area = new Composite(parent, SWT.NONE);
    area.setLayout(new GridLayout());
    GridData gd = new GridData(GridData.FILL_BOTH);
    area.setLayoutData(gd); 
    
    addActionListener = new Button(area, SWT.CHECK);
    addActionListener.setText(WizardUI.SampleGenerationPage_2); 
    gd = new GridData(GridData.FILL_HORIZONTAL);
    addActionListener.setLayoutData(gd);
    // The key string must match the property name used elsewhere; a typo would leave the checkbox
    // bound to an unrelated property.
    synchHelper.synchCheckbox(addActionListener, "IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER", null); //$NON-NLS-1$
    
    addSampleForm = new Button(area, SWT.CHECK);
    addSampleForm.setText(WizardUI.SampleGenerationPage_3); 
    gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gd.horizontalIndent = INDENT;
    addSampleForm.setLayoutData(gd);
    synchHelper.synchCheckbox(addSampleForm, "IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE", null); //$NON-NLS-1$
    
    final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
    // Matching the parent background keeps the form-style hyperlinks from showing a different
    // colour than the rest of the page.
    toolkit.setBackground(parent.getBackground());
    // The toolkit is created on each call and allocates its own resources, so it is disposed when
    // the area goes away rather than when this method returns, because the hyperlinks still need
    // it.
    area.addDisposeListener(new DisposeListener () {
      public void widgetDisposed(DisposeEvent e) {
        toolkit.dispose();
      }
    });
    
    learnAction = toolkit.createHyperlink(area, WizardUI.SampleGenerationPage_jsr_link_1, SWT.WRAP); 
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    data.horizontalIndent = INDENT;
    learnAction.setLayoutData(data);
    // Both links share this page as listener, which is why linkActivated must check which widget
    // fired.
    learnAction.addHyperlinkListener(this);
    // blank line
    new Label(area, SWT.NONE);
    
    addPrefHandler = new Button(area, SWT.CHECK);
    addPrefHandler.setText(WizardUI.SampleGenerationPage_4); 
    gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    addPrefHandler.setLayoutData(gd);
    synchHelper.synchCheckbox(addPrefHandler, "IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER", null); //$NON-NLS-1$
    
    addPrefValidator = new Button(area, SWT.CHECK);
    addPrefValidator.setText(WizardUI.SampleGenerationPage_5); 
    gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gd.horizontalIndent = INDENT;
    addPrefValidator.setLayoutData(gd);
    // The creation operation reads this same key to decide whether to add a preferences validator
    // to the portlet descriptor.
    synchHelper.synchCheckbox(addPrefValidator, "IBasicJSRPortletCreationDataModelProperties.PREF_VAL", null); //$NON-NLS-1$
    
    learnPref = toolkit.createHyperlink(area, WizardUI.SampleGenerationPage_jsr_link_2, SWT.WRAP); 
    data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    data.horizontalIndent = INDENT;
    learnPref.setLayoutData(data);
    learnPref.addHyperlinkListener(this);
    
    
   
    // Attaches a context-help id to the whole area, separate from the two per-topic help contexts
    // opened by the links.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(area, "com.ibm.etools.portlet.wizard.portletwizardjsreventshandling"); //$NON-NLS-1$
    return area;
  }
 
  /**
   * A null event, a source other than the two links, or a null lookup result leaves context null,
   * and then no help is shown.
   */
  public void linkActivated(HyperlinkEvent e) {
    if (e == null)
      return;
    IContext context = null;
    if (e.widget == learnAction) {
      context = HelpSystem.getContext("com.ibm.etools.portlet.wizard.portletwizardjsraction");
    } else if (e.widget == learnPref) {
      context = HelpSystem.getContext("com.ibm.etools.portlet.wizard.portletwizardjsrpreferences");
    }
    if (context != null)
      PlatformUI.getWorkbench().getHelpSystem().displayHelp(context);
  }
  /**
   * Hover events need no action; these bodies exist only to satisfy IHyperlinkListener.
   */
  public void linkEntered(HyperlinkEvent e) {
  }
  public void linkExited(HyperlinkEvent e) {
  }
}

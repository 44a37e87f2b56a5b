/*
 * Builds a panel where the user picks the WORF version "8.2" or "9.1" for one project, with a
 * warning message and a read-only description that follows the choice. createComposite must run
 * before the other instance methods, because they use the combo and description fields it creates.
 * Selections reach handleEvent, which records the chosen version in worfVersion and swaps the
 * description. setWorfVersionProperty stores worfVersion for the project through DadxUtil and
 * narrows the combo to that single value. Once a project has a stored version, later panels list
 * only that value.
 */
package com.ibm.etools.webservice.dadxtools.ui.common;

import com.ibm.etools.webservice.dadxtools.common.DadxUtil;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;
import com.ibm.etools.webservice.dadxtools.ui.plugin.DadxUIPlugin;

import org.eclipse.jst.ws.internal.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import org.eclipse.jst.ws.internal.consumption.ui.preferences.PersistentServerRuntimeContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ProjectVersionComposite implements Listener
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  // Private member
  private String projectName;

  private Combo versionCombo;

  /**
   * Version that setWorfVersionProperty will store; it starts as "9.1" to match the combo's
   * default selection and changes only in handleEvent or setDefaultWorfVersion.
   */
  private String worfVersion = "9.1";

  private Text descText;

  String accessibleString;

  Label dadxVersionLabel;

  public ProjectVersionComposite(String pn)
  {
    projectName = pn;
  }

  public Composite createComposite(Composite parent)
  {

    Composite composite = ViewUtility.createComposite(parent, 1);

    Composite versionComposite = ViewUtility.createComposite(composite, 2);

    String[] args = { "8.2", "9.1" };

    dadxVersionLabel = ViewUtility.createLabel(versionComposite, DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_SELECT_VERSION);

    // if worf version has been set, version can't be changed
    versionCombo = ViewUtility.createComboBox(versionComposite, true, 0, 0);
  
    versionCombo.setItems(args);
    versionCombo.setEnabled(true);
    // With no stored version both choices are offered and "9.1" is preselected; otherwise the list
    // is replaced by the stored value alone, so no other version can be picked.
    if (!isVersionSet())
    {
      int index = versionCombo.indexOf("9.1");
      versionCombo.select(index);
    }
    else
    {
      versionCombo.removeAll();
      // isVersionSet has just found a non-null stored value, so this adds that value and not the
      // "9.1" fallback.
      versionCombo.add(getWorfVersionProperty());
      versionCombo.select(0);
    }

    // This object's handleEvent receives every selection change on the combo.
    versionCombo.addListener(SWT.Selection, this);

    Composite warningComposite = ViewUtility.createComposite(composite, 2);
    Label warningIcon = new Label(warningComposite, 16392);

    warningIcon.setImage(DadxUIPlugin.getDefault().getImageDescriptor(
        "full/dadx16/warning").createImage());

    Text warningTextField = new Text(warningComposite, SWT.MULTI | SWT.WRAP);
    warningTextField.setText(DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_WARNING);
    warningTextField.setEditable(false);
    warningTextField.setEnabled(true);
    // The limit is one more than the message length, so the whole message fits.
    warningTextField.setTextLimit(DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_WARNING.length()+1);

    GridData gridDataw = new GridData();
    gridDataw.horizontalAlignment = GridData.FILL;
    gridDataw.verticalAlignment = GridData.FILL;
    gridDataw.grabExcessVerticalSpace = true;
    // A small width hint, together with FILL and grabbing excess space, lets the wrapped field
    // take the width the layout gives it rather than the width of its unwrapped text.
    gridDataw.widthHint = 10;
    gridDataw.heightHint = 50;
    gridDataw.horizontalSpan = 1;
    gridDataw.grabExcessHorizontalSpace = true;
    warningTextField.setLayoutData(gridDataw);
    
    // Add the description text box
    ViewUtility.createLabel(composite, DadxtoolsUIMessages._UI_PROPERTY_DESCRIPTION);

    descText = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.BORDER);
    String descString ="";
     // Set the version description based on the currently selected combo box value
    int selectionIndex = versionCombo.getSelectionIndex();
    if ("9.1".equals(versionCombo.getItem(selectionIndex)))                      
    {
      descString = DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V91_DESC;
    }
    else
    {
      descString = DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V82_DESC;
    }
    descText.setTextLimit(descString.length()+1);
    descText.setText(descString);
    descText.setEditable(false);
    descText.setEnabled(true);
     
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    gridData.verticalAlignment = GridData.FILL;
    gridData.grabExcessVerticalSpace = true;
    gridData.widthHint = 10;
    gridData.heightHint = 50;
    gridData.horizontalSpan = 1;
    gridData.grabExcessHorizontalSpace = true;
    descText.setLayoutData(gridData);

    return composite;
  }

  /**
   * A null from DadxUtil means nothing is stored and is reported as "9.1", so callers can't tell a
   * default from a stored value; isVersionSet makes that distinction.
   */
  public String getWorfVersionProperty()
  {

    // Get the project's worf version
    // If the version is not set, default will be 9.1
    String version;
    version = DadxUtil.getWorfVersion(projectName);
    if (version == null)
      version = "9.1";
    return version;
  }

  /**
   * Stores the current worfVersion, then shows only that value in the combo, as createComposite
   * does for a stored version. It also sets the PREFERENCE_RUNTIME value of the shared server
   * runtime context.
   */
  public void setWorfVersionProperty()
  {

    // Save the project's WORF version
    DadxUtil.setWorfVersion(projectName, worfVersion);

    versionCombo.removeAll();
    versionCombo.add(worfVersion);
    versionCombo.select(0);

     // Make Axis 1.1 the preferred server runtime
    PersistentServerRuntimeContext context = WebServiceConsumptionUIPlugin.getInstance().getServerRuntimeContext();
    context.setValue("PREFERENCE_RUNTIME",
                     "com.ibm.etools.webservice.runtime.axis11");
  }

  /**
   * Returns field, description and selection to "9.1"; indexOf gives -1 if the combo no longer
   * holds "9.1".
   */
  public void setDefaultWorfVersion()
  {
    //Set 9.1 as default worf version
    int index = versionCombo.indexOf("9.1");
    worfVersion = "9.1";
    String descString = DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V91_DESC;
    descText.setTextLimit(descString.length());
    descText.setText(descString);
    versionCombo.select(index);
  }

  /**
   * True whenever DadxUtil returns any non-null version for the project.
   */
  public boolean isVersionSet()
  {
    if (DadxUtil.getWorfVersion(projectName) == null)
      return false;
    else
      return true;
  }

  /**
   * Only events from the combo are handled; any selected item other than "9.1" is recorded as
   * "8.2".
   */
  public void handleEvent(Event event)
  {
    // handle the combo selection

    if (event.widget.equals(versionCombo))
    {
      String descString = "";

      // Set the version description based on the currently selected combo box value
      int selectionIndex = versionCombo.getSelectionIndex();
      if ("9.1".equals(versionCombo.getItem(selectionIndex)))                      
      {
        worfVersion = "9.1";
        descString = DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V91_DESC;
      }
      else
      {
        worfVersion = "8.2";
        descString = DadxtoolsUIMessages._UI_PROPERTY_DADX_WEB_SERVICE_PROVIDER_V82_DESC;
      }
      descText.setTextLimit(descString.length()+1);
      descText.setText(descString);

    }

  }

}

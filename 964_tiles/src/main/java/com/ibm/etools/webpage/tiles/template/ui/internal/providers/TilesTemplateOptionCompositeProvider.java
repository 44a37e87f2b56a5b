/*
 * Adds a labeled text field for the tiles definition name to the page-template wizard options and
 * binds it to the data model through synchHelper. Typing into the field also sets a flag that
 * marks the name as custom. The option shows only when the model has the dynamic-template property
 * and that property is true, and only the definition-name property is reported as handled.
 */
package com.ibm.etools.webpage.tiles.template.ui.internal.providers;

import com.ibm.etools.webpage.tiles.template.core.internal.model.ITilesTemplateDataModelProperties;
import com.ibm.etools.webpage.tiles.template.internal.nls.Messages;
import com.ibm.etools.webtools.webpage.template.internal.model.contrib.IWebPageTemplateDataModelProperties;
import com.ibm.etools.webtools.webpage.ui.AdvancedOptionCompositeProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TilesTemplateOptionCompositeProvider extends AdvancedOptionCompositeProvider implements IWebPageTemplateDataModelProperties, ITilesTemplateDataModelProperties
{

  /**
   * Nothing to release: no model listener is added, and the controls are children of the returned
   * composite, so SWT disposes them with it.
   */
  public void doDispose()
  {

  }

  public Composite getContents(Composite parent)
  {
    Composite definitionGroup = new Composite(parent, SWT.NONE);
    // Two columns put the label and the text field on one row; a zero margin height removes the
    // layout's default top and bottom space.
    GridLayout layout = new GridLayout(2, false);
    layout.marginHeight = 0;
    definitionGroup.setLayout(layout);
    definitionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Label nameLabel = new Label(definitionGroup, SWT.NONE);
    nameLabel.setText(Messages._UI_NewWebPageTemplateWizardPage_5);
    GridData gData = new GridData();
    // A 15-pixel indent shifts the label to the right of its column edge.
    gData.horizontalIndent = 15;
    nameLabel.setLayoutData(gData);

    final Text definitionName = new Text(definitionGroup, SWT.BORDER);
    definitionName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // synchHelper copies text both ways between this field and the definition-name property, so a
    // model update also sets the text and fires the modify listener below.
    synchHelper.synchText(definitionName, "IWebPageTemplateDataModelProperties.DEFINITION_NAME", true, null);
    definitionName.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        // only user edits mark the definition name as custom
        if (definitionName.isFocusControl())
        {
          // The flag is only ever set to true here, so later model updates of the name never clear
          // it.
          model.setProperty("IWebPageTemplateDataModelProperties.CUSTOM_DEF_NAME", Boolean.TRUE);
        }
      }
    });

    return definitionGroup;
  }

  public List getPropertyNames()
  {
    List propertyNames = new ArrayList();

    // Only the definition name is listed, not the custom-name flag set by the modify listener.
    propertyNames.add("IWebPageTemplateDataModelProperties.DEFINITION_NAME");

    return propertyNames;

  }

  public boolean shouldShow(IDataModel model)
  {
    // isProperty is checked first so the boolean is read only from a model that defines the
    // property; any other model gets false.
    if(model.isProperty("IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC") && model.getBooleanProperty("IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC"))
    {
      return true;
    }
    return false;
  }

}

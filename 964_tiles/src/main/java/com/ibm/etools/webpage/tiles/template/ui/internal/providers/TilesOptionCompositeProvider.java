/*
 * Builds an option page for mapping tiles content areas and keeps that mapping in step with the
 * shared data model. getContents may add a convert-to-tiles checkbox bound to the model. It then
 * creates the mapping widget, seeds it with the model's file and put map, and registers this
 * provider for both widget selection events and model events. A widget selection writes the put
 * map back into the model, and an enablement change of the mapping property in the model turns the
 * widget on or off. getContents must run before doDispose or either callback, because they use the
 * widget it creates.
 */
package com.ibm.etools.webpage.tiles.template.ui.internal.providers;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;
import com.ibm.etools.webpage.tiles.template.internal.nls.Messages;
import com.ibm.etools.webtools.webpage.ui.AdvancedOptionCompositeProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class TilesOptionCompositeProvider extends AdvancedOptionCompositeProvider implements ISelectionChangedListener, IDataModelListener
{
  /**
   * Assigned in getContents and null until then.
   */
  private TilesContentAreaWidget fMappingWidget;

  public Composite getContents(Composite parent)
  {
    Composite baseComposite = new Composite(parent, SWT.NONE);

    GridLayout layout = new GridLayout(1, true);
    baseComposite.setLayout(layout);

    GridData gData = new GridData(GridData.FILL_BOTH);
    baseComposite.setLayoutData(gData);

    Button convertCheckBox = null;
    // The checkbox is added only when the model enables conversion; synchHelper then keeps its
    // checked state and the property in step.
    if (model.isPropertyEnabled("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES"))
    {
      convertCheckBox = new Button(baseComposite, SWT.CHECK);
      convertCheckBox.setText(Messages.TilesOptionCompositeProvider_Convert_to_tiles0);
      synchHelper.synchCheckbox(convertCheckBox, "IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES", null);
    }
    // Input, put map and the selection listener are all set on the widget before createContents
    // builds its controls.
    fMappingWidget = new TilesContentAreaWidget();
    fMappingWidget.setInput(model.getProperty("IWebPageCreationDataModelProperties.FILE"));
    fMappingWidget.setPutMap((ITilesPutMap)model.getProperty("IWebPageDataModelProperties.TILES_CONTENT_MAPPING"));
    fMappingWidget.addSelectionChangedListener(this);
    fMappingWidget.createContents(baseComposite);

    // enable or disable the mapping widget according to the model
    handleMappingControlEnablement();

    fMappingWidget.aboutToShow();
    // Model listening starts only after the widget exists, so propertyChanged never reaches a null
    // widget.
    model.addListener(this);
    return baseComposite;
  }

  private void handleMappingControlEnablement()
  {
    // Widget enablement follows whether the model enables the mapping property, not the property's
    // value.
    fMappingWidget.setEnbleWidget(model.isPropertyEnabled("IWebPageDataModelProperties.TILES_CONTENT_MAPPING"));

  }

  public boolean shouldShow(IDataModel model)
  {
    boolean shouldShow = false;
    ITemplateDescriptor template = (ITemplateDescriptor)model.getProperty("IWebPageDataModelProperties.TEMPLATE");
    // The page shows for a template that is already tiles, or for one the model allows converting
    // to tiles.
    shouldShow = template.isTiles() || model.isPropertyEnabled("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES");
    return shouldShow;
  }

  public List getPropertyNames()
  {
    List propertyNames = new ArrayList();
    propertyNames.add("IWebPageDataModelProperties.TILES_CONTENT_MAPPING");
    return propertyNames;
  }

  public void doDispose()
  {
    fMappingWidget.dispose();

  }

  public void selectionChanged(SelectionChangedEvent event)
  {
    // Only events from the mapping widget are handled; any other source is ignored.
    if (event.getSource().equals(fMappingWidget))
    {
      ITilesPutMap map = fMappingWidget.getPutMap();
      model.setProperty("IWebPageDataModelProperties.TILES_CONTENT_MAPPING", map);
      model.notifyPropertyChange("IWebPageDataModelProperties.TILES_CONTENT_MAPPING", IDataModel.VALUE_CHG);
    }
  }

  public void propertyChanged(DataModelEvent event)
  {
    // Only enablement changes of the mapping property are handled, so the value-change notice sent
    // from selectionChanged comes back here and is ignored rather than looping.
    if (event.getPropertyName().equals("IWebPageDataModelProperties.TILES_CONTENT_MAPPING") && event.getFlag() == IDataModel.ENABLE_CHG)
    {
      handleMappingControlEnablement();
    }

  }
}

/*
 * Supplies the data model for a wizard that creates a web project with widget and portal facets.
 * init adds a nested widget model with its facet install flag off, and adds a portal facet model
 * to the facet map whose property changes are copied into the jst.web facet model. propertySet
 * keeps the nested widget name equal to the project name. getValidPropertyDescriptors narrows the
 * runtime choices to runtimes that have a portal component and orders them by component version.
 */
package com.ibm.etools.portlet.iwidget.wizards;

import com.ibm.etools.portlet.iwidget.internal.facet.IWidgetonPortalFacetInstallDataModelProvider;
import com.ibm.etools.webtools.gadgets.core.IGadgetsModelProperties;
import com.ibm.etools.webtools.gadgets.core.WidgetsFacetInstallConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

@SuppressWarnings("restriction")
public class iWidgetCreationDataModelProvider extends WebFacetProjectCreationDataModelProvider implements IGadgetsModelProperties {

  @SuppressWarnings("unchecked")
  @Override
  public void init() {

    // Runs first so the inherited properties read below, such as the facet map and the faceted
    // project working copy, are in place.
    super.init();

    IDataModel nestedModel = DataModelFactory.createDataModel( new WidgetsFacetInstallConfig() );
    // The nested widget model starts with its facet install flag off and is stored under the key
    // that propertySet later uses to find it.
    nestedModel.setBooleanProperty( "INSTALL_WIDGET_FACET", false );
    model.addNestedModel( "iWidgetCreationDataModelProvider.NESTED_WIDGET", nestedModel );


    //add portlet model
    IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) getProperty( "IFacetProjectCreationDataModelProperties.FACET_DM_MAP" );
    final IDataModel webFacet = (IDataModel) map.get( "jst.web" );


    IDataModel portletFacetModel = DataModelFactory.createDataModel(new IWidgetonPortalFacetInstallDataModelProvider());

    // Every property change on the portal facet model, whatever its name, is copied onto the
    // jst.web facet model under the same name, keeping the two in step.
    portletFacetModel.addListener(new IDataModelListener(){

      public void propertyChanged(DataModelEvent event) {
        webFacet.setProperty(event.getPropertyName(), event.getProperty());

      }

    });
    // The portal facet model shares the creation model's faceted project working copy before it
    // joins the facet map.
    portletFacetModel.setProperty("IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY", getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY"));
    map.add(portletFacetModel);
  }

  @Override
  public boolean propertySet( String propertyName, Object propertyValue )
  {

    // The parent handles the property first, and its return value is passed back unchanged.
    boolean retVal = super.propertySet( propertyName, propertyValue );

    // When the project name is set, for example to "MyWidget", the nested widget model's
    // WIDGET_NAME becomes "MyWidget" too.
    if( "IFacetDataModelProperties.FACET_PROJECT_NAME".equals( propertyName ) )
    {
      String projectName = (String)propertyValue;

      IDataModel nestedModel = (IDataModel) model.getNestedModel( "iWidgetCreationDataModelProvider.NESTED_WIDGET" );
      nestedModel.setProperty( "WIDGET_NAME", projectName );
    }

    return retVal;
  }

  @Override
  public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
      String propertyName) {
    // Only the runtime property is filtered here; every other property goes straight to the parent
    // at the end.
    if ("IFacetProjectCreationDataModelProperties.FACET_RUNTIME".equals(propertyName)) {

      List<DataModelPropertyDescriptor> validDescriptors = new ArrayList<DataModelPropertyDescriptor>();
      boolean runtimeToBeadded = false;
      DataModelPropertyDescriptor[] descriptors = super
      .getValidPropertyDescriptors(propertyName);

      for (int i = 0; i < descriptors.length; i++) {
        IRuntime runtime = (IRuntime)descriptors[i].getPropertyValue();
        // Null runtime entries are dropped. A runtime qualifies if any one of its components has
        // the portal runtime type id, and the flag is reset after each runtime so a match never
        // carries over to the next.
        if (runtime != null) {
          Iterator<IRuntimeComponent> componentsIter = runtime.getRuntimeComponents().iterator();
          while (componentsIter.hasNext()) {
            IRuntimeComponent component = (IRuntimeComponent) componentsIter.next();
            if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId()))
            {
              runtimeToBeadded=true;
              break;
            }
          }
          if (runtimeToBeadded)
            validDescriptors.add(new DataModelPropertyDescriptor(runtime, runtime.getLocalizedName()));
          runtimeToBeadded = false;
        }
      }
      // If no runtime qualifies, the parent's full list is kept instead of an empty one.
      if (validDescriptors != null && validDescriptors.size() > 0) {
        descriptors =  validDescriptors.toArray(new DataModelPropertyDescriptor[validDescriptors.size()]);
      }
      //sort based on version
      if (descriptors.length > 2)
      	Arrays.sort(descriptors, new Comparator() {
          @Override
          public int compare(Object o1, Object o2) {
            DataModelPropertyDescriptor desc1 = (DataModelPropertyDescriptor) o1;
            DataModelPropertyDescriptor desc2 = (DataModelPropertyDescriptor) o2;
            IRuntime runtime1=(IRuntime) desc1.getPropertyValue();
            IRuntime runtime2=(IRuntime) desc2.getPropertyValue();
            // For each runtime, the comparator looks for the component whose "id" property equals
            // the runtime's own "id" property.
            String id1 = (String) runtime1.getProperty("id");
            String id2 = (String) runtime2.getProperty("id");
            Iterator<IRuntimeComponent> comps1= runtime1.getRuntimeComponents().iterator();
            Iterator<IRuntimeComponent> comps2= runtime2.getRuntimeComponents().iterator();
            IRuntimeComponent comp1=null;
            IRuntimeComponent comp2=null;
            while (comps1.hasNext()) {
              IRuntimeComponent comp = (IRuntimeComponent) comps1.next();
              String id = (String) comp.getProperty("id");
              if (id.equals(id1)){
                comp1 = comp;
                break;
              }
            }
            while (comps2.hasNext()) {
              IRuntimeComponent comp = (IRuntimeComponent) comps2.next();
              String id = (String) comp.getProperty("id");
              if (id.equals(id2)){
                comp2 = comp;
                break;
              }
            }
            // When both components are found, different component types give -1, and the same type
            // compares version strings with comp2 first, so "8.0" sorts before "7.0". If either
            // component is missing, the two count as equal.
            if (comp1 != null && comp2!= null) {
              if (!comp1.getRuntimeComponentType().getId().equals(comp2.getRuntimeComponentType().getId())) return -1;
              return comp2.getRuntimeComponentVersion().getVersionString().compareTo(comp1.getRuntimeComponentVersion().getVersionString());
            }
            return 0;

          }

        });
      return descriptors;

    }
    return super.getValidPropertyDescriptors(propertyName);
  }


}

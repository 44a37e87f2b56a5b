/*
 * Builds the data model for creating a portal project on top of the web project creation model.
 * init adds a portal facet model and a portal-specific web facet model, copies every property
 * change of the latter into the web facet model the map already held, and registers it on the
 * faceted project working copy as the configuration for the "jst.web" facet.
 * getValidPropertyDescriptors narrows the runtime choices to those matching the runtime picked in
 * the portal facet model. getDefaultOperation passes the model to the portal creation operation.
 */
package com.ibm.etools.portal.internal.project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;

/**
 * 
 * Facet project creation data model provider for portal projects.
 * 
 *
 */
public class PortalFacetProjectCreationDataModelProvider extends WebFacetProjectCreationDataModelProvider {

	public void init() {
		super.init();
		
		FacetDataModelMap map = (FacetDataModelMap) getProperty(FACET_DM_MAP);
		
		IDataModel portalFacet = DataModelFactory.createDataModel(new PortalFacetInstallDataModelProvider());
		map.add(portalFacet);
		
		// Taken before the portal web model is added to the map, so the listener below keeps
		// writing to the web facet model that was there first.
		final IDataModel orgWebFacet = (IDataModel) map.get("jst.web"); //$NON-NLS-1$

		IDataModel webFacet = DataModelFactory.createDataModel(new PortalWebFacetInstallDataModelProvider());
		// forward every change of the portal web facet model to the original web facet model
		webFacet.addListener(new IDataModelListener() {
			public void propertyChanged(DataModelEvent event) {
				// Each property is copied by name, so a value set through the portal web model
				// also reaches the original model.
				orgWebFacet.setProperty(event.getPropertyName(), event.getProperty());
			}		
			
		});
		
		
		IFacetedProjectWorkingCopy fpwc = (IFacetedProjectWorkingCopy)getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");
		
		IProjectFacet moduleFacet = ProjectFacetsManager.getProjectFacet("jst.web"); //$NON-NLS-1$
		// The portal web model becomes the action config for the "jst.web" facet, and it is given
		// the same working copy in return.
		fpwc.setProjectFacetActionConfig(moduleFacet, webFacet);
		webFacet.setProperty("IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY", fpwc); //$NON-NLS-1$

		map.add(webFacet);
		
	}
	
	
	
    public IDataModelOperation getDefaultOperation() {
        // The operation receives this provider's model, so it sees the facet models added in init.
        return new PortalFacetProjectCreationOperation(this.model);
    }
    
	
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors( String propertyName ){
		
		if (FACET_RUNTIME.equals(propertyName))
   		{
			List validDescriptors = new ArrayList();
   			String portalRuntimeVersion = null;

   			// Stays true for every runtime when no portal runtime was selected, so nothing is
   			// filtered; it is reset to true after each runtime.
   			boolean runtimeToBeadded = true;
   			
   			IFacetedProjectWorkingCopy fpjwc = (IFacetedProjectWorkingCopy)model.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");
   			Set<IRuntime> targetableRuntimes = fpjwc.getTargetableRuntimes();
   			
			FacetDataModelMap map = (FacetDataModelMap) getProperty(FACET_DM_MAP);
			IDataModel portalFacet = (IDataModel) map.get("web.portal"); //$NON-NLS-1$
			if (portalFacet != null) {
				String property = (String) portalFacet.getProperty("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$
	
			   	org.eclipse.wst.common.project.facet.core.runtime.IRuntime selectedRuntime = (org.eclipse.wst.common.project.facet.core.runtime.IRuntime)portalFacet.getProperty("SELECTED_RUNTIME_TARGET_ID"); //$NON-NLS-1$
				if (selectedRuntime != null){
					org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(selectedRuntime);
					// The filter key is the runtime type id of the server runtime behind the
					// runtime selected in the portal facet model.
					portalRuntimeVersion = targetRuntime.getRuntimeType().getId();
				}
	
			}

  			// Sized to all targetable runtimes, and the loop runs exactly that many times, so the
  			// iterator is never read past its end.
  			DataModelPropertyDescriptor[] descriptors = new DataModelPropertyDescriptor[targetableRuntimes.size()];
   			Iterator iterator = targetableRuntimes.iterator();
   			
	   		for(int i=0; i<descriptors.length; i++){
	   			IRuntime runtime = (IRuntime)iterator.next();
	   			org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(runtime);
				runtime.getRuntimeComponents();

				if (portalRuntimeVersion != null){
					runtimeToBeadded = ProjectUtil.filterRuntime(targetRuntime, portalRuntimeVersion);
				}
	   			
				if (runtimeToBeadded) {
					DataModelPropertyDescriptor dmpd = new DataModelPropertyDescriptor(runtime, runtime.getLocalizedName());
					validDescriptors.add( dmpd );
				}
			
	   			runtimeToBeadded = true;
	        }
	   		// When at least one runtime passes the filter, the array is replaced by the kept
	   		// descriptors, so its length matches them.
	   		if (validDescriptors != null && validDescriptors.size() > 0){
	   			descriptors = 	(DataModelPropertyDescriptor[]) validDescriptors.toArray(new DataModelPropertyDescriptor[validDescriptors.size()]);
	   		}
	   		// With five entries, for example, entries 0 to 2 are sorted by localized name and the
	   		// last two keep their original order.
	   		if(descriptors.length > 2){
	   			// Sort all but the last two entries by description.
	   			
	       		Arrays.sort(descriptors, 0, descriptors.length -2, new Comparator() {
	       			public int compare(Object descriptor1, Object descriptor2) {
	       				DataModelPropertyDescriptor d1 = (DataModelPropertyDescriptor)descriptor1;
	       				DataModelPropertyDescriptor d2 = (DataModelPropertyDescriptor)descriptor2;
	       				return d1.getPropertyDescription().compareTo(d2.getPropertyDescription());			
	       			}
	       		});
	   		}

    		return descriptors;  					   		
                 		
   		}else{
   			// Properties other than the facet runtime use the web provider's descriptors.
   			return super.getValidPropertyDescriptors(propertyName);
   		}        
	}

	
}

/*
 * Holds the broker's configurable services that the UI should display, filtering the broker's full
 * list on construction and again on each refresh.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.etools.mft.broker.runtime.preferences.BrokerRuntimePreferencePage;

import java.util.ArrayList;
import java.util.List;

public class ConfigurableServicesModel {
  private BrokerModel broker;
  private List<ConfigurableServiceModel> displayedService;
	
	/*
	 * Construct the receiver
	 */
	public ConfigurableServicesModel(BrokerModel bm) {
	  displayedService = new ArrayList<ConfigurableServiceModel>();
	  broker = bm;
	  refresh();
	}
  
  public synchronized void refresh() {
    // A new list is assigned rather than clearing the old one, so a list already returned by
    // getServices keeps its previous contents.
    displayedService = new ArrayList<ConfigurableServiceModel>();
    for(ConfigurableServiceModel csm : broker.getConfigurableServices()) 
    {
        String type = csm.getType();
        // These four types are dropped, ignoring case, whatever the preference says.
        if ( type.equalsIgnoreCase("SecurityProfiles")       ||
             type.equalsIgnoreCase("PolicySetBindings")      ||
             type.equalsIgnoreCase("PolicySets")             ||
             type.equalsIgnoreCase("MonitoringProfiles"))         
        {
        	continue;
        }
        
        // IBM predefined services are kept only when the SHOW_IBM_PRE_DEFINED preference is on.
        if (!BrokerRuntimePreferencePage.getPreference().getBoolean("SHOW_IBM_PRE_DEFINED") //$NON-NLS-1$
        		&& BrokerRuntimeManager.isIBMPredef(csm.getType(), csm.getName())){
          continue;
        }
        displayedService.add(csm);
    }
    
  }
	
	public List<ConfigurableServiceModel> getServices() {
		return displayedService;
	}
	
	public BrokerModel getBroker(){
		return broker;
	}
}

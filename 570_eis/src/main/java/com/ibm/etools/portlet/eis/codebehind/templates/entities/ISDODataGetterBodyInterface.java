package com.ibm.etools.portlet.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 *
 * This Interface provides the API to the necessary fields
 * needed to populate the SDODataGetterBodyTemplate template.
 * 
 */

public interface ISDODataGetterBodyInterface extends Interface {
  
   String getSDODataFieldName();
    
   String getSDODataFieldType();
    
   String getMediatorGetterName();
    
   short  getAction(); 
   
   /**
    * Already generated code, pasted inside the try block after the mediator is fetched.
    */
   String getActionSpecificCode();
    
   boolean isExistingSDOFromScope();
   
   /**
    * Expected to be "session", "application" or "request"; any other value is emitted unchanged as
    * the scope expression.
    */
   String getScopeName();
   
   String getScopeRetrievalKey();
  
}

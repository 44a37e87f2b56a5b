package com.ibm.etools.portlet.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * This Interface provides the API to the necessary fields
 * needed to populate the SDOActionMethodBodyTemplate template.
 * 
 */
public interface ISDOActionMethodBodyInterface extends Interface {
 
   /**
    * Name of a method; the template appends "()" to it.
    */
   String getMediatorGetterName();
   String getSDODataGetterName();
   /**
    * The template treats the value 4 as the action that deletes before applying changes.
    */
   short  getAction(); 
   /**
    * When true, the template emits only a reminder comment in place of the apply code.
    */
   boolean isExistingSDOFromScope();

}

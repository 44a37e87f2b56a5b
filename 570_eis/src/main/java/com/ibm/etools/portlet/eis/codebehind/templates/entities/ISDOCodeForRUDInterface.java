package com.ibm.etools.portlet.eis.codebehind.templates.entities;

/**
 * This interface provides the fields needed to populate
 * the SDOCodeForRUDTemplate template for the Read, Update and
 * Delete actions.
 * 
 */
public interface ISDOCodeForRUDInterface extends ISDOCodeForCreateInterface {
  
   /**
    * Field and getter names for the parameter object; a null getter makes the generated code pass
    * null.
    */
   String getParamsFieldName();
   String getParamsGetterName();
   /**
    * May be null for a single record; the data object is then the root itself.
    */
   String getListFeatureName();
   
}

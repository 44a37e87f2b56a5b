package com.ibm.etools.portlet.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * This interface provides the fields needed to populate
 * the SDOCodeForCreateTemplate template for the Create
 * action.
 * 
 */
public interface ISDOCodeForCreateInterface extends Interface {
 
   /**
    * When true, the RUD template assigns the whole list feature to the data field.
    */
   boolean isRecordList();
   String getSDODataFieldName();
    
}

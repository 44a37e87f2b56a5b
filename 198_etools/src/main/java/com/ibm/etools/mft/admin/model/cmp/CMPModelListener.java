package com.ibm.etools.mft.admin.model.cmp;

/**
 * Receives CMPModelEvent notifications when the artifact model changes.
 */
public interface CMPModelListener 
{
	public static final String copyright = 
			"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
  /**
   * Handles notifications when modifications have occurred in the artifact model.
   * 
   * @param event is an CMPModelEvent
   * 
   */
   public void cmpModelChange(CMPModelEvent event);
}

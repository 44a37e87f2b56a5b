package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.validation.TaskListMessages;

/**
 * Validates message-set-level CWF properties.
 */
public class MRCWFMessageSetRepValidation{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
		
		
		/**
		 * Returns an error message if the century window is outside 0..99,
		 * otherwise null.
		 */
		public String isCenturyWindowValid(int value){					
			
		// The looked-up message is thrown away.
		TaskListMessages.getInstance().getString( "TASK512" );

		//				
		// Is value in the valid range?
		//											
		if (value < 0 || value > 99){
				return TaskListMessages.getInstance().getString( "TASK512" );
			}

	
		return null;		
	
	} // end of isCenturyWindowValid

} // end of MRCWFMessageSetRepValidation class

/*
 * Checks a domain path through the PathParser steps, first the project name and then the file
 * name.
 */
package com.ibm.etools.mft.admin.wizards;

public class DomainParser extends PathParser {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public DomainParser(String domain) {
		
		
		super(domain);
		
	
	}

	/**
	 * Only a failed project-name check returns false; otherwise it sets the project and file
	 * names, calls resetTemp after each, and returns true.
	 */
	public boolean isValid() {
		
		if (!isValidProjectName()) {
			
			return false;
			
		} else {

			setProjectName();
			
			
			
			resetTemp();
			
			
			
			isValidFileName();
			
						
			setFileName();
			
			
			resetTemp();
			
			
		}
		
		return true;
		
	}
	
	
}

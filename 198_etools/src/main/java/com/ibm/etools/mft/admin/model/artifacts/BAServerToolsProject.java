package com.ibm.etools.mft.admin.model.artifacts;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

public class BAServerToolsProject extends MBDANavigProject {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	
    /**
     * Create a project with the specified element Type
     * @param elementType
     * @param element
     */
	public BAServerToolsProject(int elementType, IProject element) {
		super(elementType, element);		
	}	




	/**
	 * Returns the key.
	 * @return String
	 */
	public String getKey() {
		String result;
		switch(getType()) {
			// Type 22 is a domains project and 25 an archives project; any other type gets the
			// generic key.
			case 22:
				result = "MBDATreeObject.domains.project"; //$NON-NLS-1$
				break;
			 case 25:
				result = "MBDATreeObject.archives.project"; //$NON-NLS-1$
				break;
			default:
				result = "MBDATreeObject"; //$NON-NLS-1$
				break;
		}
		return result;
	}


	/**
	 * Gets the allFiles.
	 * @return Returns a List
	 */
	public List getAllFiles() {
		// Returns a new list, so callers may change it without touching the project's children.
		return new Vector(getChildren());
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject#canDrop()
	 */
	public boolean canDrop()
	{
		return true;
	}
}

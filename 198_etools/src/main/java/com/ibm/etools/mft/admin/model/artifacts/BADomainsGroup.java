/*
 * Navigator group of element type 21 that adds only a fixed key to MBDANavigGroup. Domain projects
 * (type 22) use the matching domains project key.
 */
package com.ibm.etools.mft.admin.model.artifacts;

public class BADomainsGroup extends MBDANavigGroup  {
 
	public static final String  copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Create the domains group
     */
	public BADomainsGroup() {
        super(21);
	}

    /**
     * Returns the key.
     * @return String
     */
    public String getKey() {
        return "MBDATreeObject.domains.group"; //$NON-NLS-1$
    }

}

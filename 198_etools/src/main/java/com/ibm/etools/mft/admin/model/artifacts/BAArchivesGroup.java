/*
 * Navigator group of element type 24 that adds only a fixed key to MBDANavigGroup. Archive
 * projects (type 25) and archive files (type 26) use the matching archives keys.
 */
package com.ibm.etools.mft.admin.model.artifacts;

public class BAArchivesGroup extends MBDANavigGroup  {
 
	public static final String  copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Create the archives group
     */
	public BAArchivesGroup() {
        super(24);
	}

    /**
     * Returns the key.
     * @return String
     */
    public String getKey() {
        return "MBDATreeObject.archives.group"; //$NON-NLS-1$
    }

}

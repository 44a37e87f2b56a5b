package com.ibm.etools.iseries.dds.dom.db;

import com.ibm.etools.iseries.dds.dom.DdsStatement;

/**
 * Join declares no members beyond those inherited from DdsStatement.
 */
public interface Join extends DdsStatement {
	
	String copyright =
		" \u00A9 Copyright Example Vendor 2004, 2006. All rights reserved."; //$NON-NLS-1$
}

package com.ibm.etools.msg.mrp.importer.core;

import org.xml.sax.Attributes;

/**
 * A reference to another model object by UUID, label and kind; the identifier is filled in later,
 * once the target is resolved.
 */
public class MRPReference {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	// MRPRef properties
	private String fmLabel = ""; //$NON-NLS-1$
	private String fmUuid = ""; //$NON-NLS-1$
	private String fmObjectKind = ""; //$NON-NLS-1$
	/**
	 * Stays empty until setIdentifier is called during validation.
	 */
	private String fmIdentifier = ""; //$NON-NLS-1$

	// ---------- //
	// Constructors
	// ---------- //
	/**
	 * MRPReference - Construct
	 * 
	 * @param theUuid
	 * @param theLabel
	 * @param theObjectKind
	 */
	public MRPReference(String theUuid, String theLabel, String theObjectKind) {
		fmUuid = theUuid;
		fmLabel = theLabel;
		fmObjectKind = theObjectKind;
	}

	/**
	 * MRPReference - Construct
	 * 
	 * @param attrs
	 * @param theObjectKind
	 */
	public MRPReference(Attributes attrs, String theObjectKind) {
		// The UUID is the href with its path removed, and the label comes from the title
		// attribute; either may be null if the attribute is missing.
		fmUuid = MRPModel.removePath(attrs.getValue("href")); //$NON-NLS-1$
		fmLabel = attrs.getValue("title"); //$NON-NLS-1$
		fmObjectKind = theObjectKind;
	}

	// ------------- //
	// Public Methods
	// ------------- //
	/**
	 * Get the MRPReference UUID
	 * 
	 * @return The MRPReference UUID
	 */
	public String getUuid() {
		return fmUuid;
	}

	/**
	 * Get the MRPReference identifier
	 * 
	 * @return The MRPReference identifier
	 */
	public String getIdentifier() {
		return fmIdentifier;
	}

	/**
	 * Get the MRPReference label
	 * 
	 * @return The MRPReference label
	 */
	public String getLabel() {
		return fmLabel;
	}

	/**
	 * Get the MRPReference object kind
	 * 
	 * @return The MRPReference object kind
	 */
	public String getObjectKind() {
		return fmObjectKind;
	}

	public void setIdentifier(String theIdentifier) {
		 fmIdentifier = theIdentifier;
	}
}

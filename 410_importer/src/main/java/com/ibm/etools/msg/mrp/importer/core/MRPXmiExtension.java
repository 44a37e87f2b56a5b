package com.ibm.etools.msg.mrp.importer.core;

import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Holds the metadata of one XMI extension and, when added, either registers a wire format with the
 * project or sets a language binding flag.
 */
public class MRPXmiExtension {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	// MRPXmiExtension properties
	private HashMap fmMetaDataItems = new HashMap();
	private String fmLabel = ""; //$NON-NLS-1$
	private String fmIdentifier = ""; //$NON-NLS-1$
	private String fmWireFormat = ""; //$NON-NLS-1$
	/**
	 * Stays "Unknown" unless set; nothing in addToModel changes it.
	 */
	private String fmMessagingStandard = "Unknown"; //$NON-NLS-1$

	// The enclosing project
	MRPProject fMRPProject = null;

	// ---------- //
	// Constructors
	// ---------- //
	/**
	 * MRPXmiExtension - Construct
	 * 
	 * @param theMRPProject
	 */
	public MRPXmiExtension(MRPProject theMRPProject) {
		super();
		fMRPProject = theMRPProject;
	}

	// ------------- //
	// Public Methods
	// ------------- //
	/**
	 * Get the MRPXmiExtension label
	 * 
	 * @return The MRPXmiExtension label
	 */
	public String getLabel() {
		return fmLabel;
	}

	/**
	 * Get the MRPXmiExtension identifier
	 * 
	 * @return The MRPXmiExtension identifier
	 */
	public String getIdentifier() {
		return fmIdentifier;
	}

	/**
	 * Get the MRPXmiExtension wire format
	 * 
	 * @return The MRPXmiExtension wire format
	 */
	public String getWireFormat() {
		return fmWireFormat;
	}

	/**
	 * Return the MRPXmiExtension messaging standard
	 * 
	 * @return The MRPXmiExtension messaging standard
	 */
	public String getMessagingStandard() {
		return fmMessagingStandard;
	}

	public void setIdentifier(String theIdentifier) {
		fmIdentifier = theIdentifier;
	}

	public void setLabel(String theLabel) {
		fmLabel = theLabel;
	}

	public void setWireFormat(String theWireFormat) {
		fmWireFormat = theWireFormat;
	}

	public void setMessagingStandard(String theMessagingStandard) {
		fmMessagingStandard = theMessagingStandard;
	}

	/**
	 * Does nothing unless an xmi.label metadata item exists. Only the three wire format labels add
	 * this extension to the project; the C and COBOL labels only set flags, and any other label is
	 * ignored.
	 */
	public void addToModel() {
		MRPMetaDataItem aMetaDataItem;
		if ((aMetaDataItem = getMetaDataItem("xmi.label")) != null) { //$NON-NLS-1$
			if (aMetaDataItem.getValue().equals("Custom Wire Format Extension") //$NON-NLS-1$

					|| aMetaDataItem.getValue().equals("XML Format Extension") //$NON-NLS-1$

					|| aMetaDataItem.getValue().equals("Tagged / Delimited Format Extension")) { //$NON-NLS-1$
				setWireFormat(aMetaDataItem.getValue());
				MRPMetaDataItem aRegNameItem;
				if ((aRegNameItem = getMetaDataItem("RegName")) == null) { //$NON-NLS-1$
					setLabel("Custom Wire Format"); //$NON-NLS-1$
				} else {
					// The label holds at most 30 characters of the registered name
					String aName = aRegNameItem.getValue();
					// For example, a 45-character registered name keeps only its first 30
					// characters.
					if (aName.length() > 30)
						setLabel(aName.substring(0, 30));
					else
						setLabel(aName);
				}

				// Any wire format other than custom or XML reaching here is the tagged/delimited
				// one, so it gets TDS.
				if (aMetaDataItem.getValue().equals("Custom Wire Format Extension")) //$NON-NLS-1$
					setIdentifier("CWF"); //$NON-NLS-1$
				else if (aMetaDataItem.getValue().equals("XML Format Extension")) //$NON-NLS-1$
					setIdentifier("XML"); //$NON-NLS-1$
				else
					setIdentifier("TDS"); //$NON-NLS-1$

				// ---------------------- //
				// Add the extension to the project
				// ---------------------- //
				fMRPProject.addXmiExtension(this);

			} else if (aMetaDataItem.getValue().equals("C Language Extension")) { //$NON-NLS-1$
				fMRPProject.setCBinding(true);

			} else if (aMetaDataItem.getValue().equals("COBOL Language Extension")) { //$NON-NLS-1$
				fMRPProject.setCobolBinding(true);

			}
		}
	}

	public MRPMetaDataItem createAndAddMetaDataItem(Attributes MRPMetaDataItemAttrs) {
		MRPMetaDataItem aMetaDataItem = new MRPMetaDataItem(MRPMetaDataItemAttrs);
		// Keyed by label, so a repeated label keeps only the last item.
		fmMetaDataItems.put(aMetaDataItem.getLabel(), aMetaDataItem);
		return aMetaDataItem;
	}

	public MRPMetaDataItem getMetaDataItem(String theMetaDataItemLabel) {
		if (fmMetaDataItems.containsKey(theMetaDataItemLabel))
			return (MRPMetaDataItem) fmMetaDataItems.get(theMetaDataItemLabel);
		else
			return null;
	}
}

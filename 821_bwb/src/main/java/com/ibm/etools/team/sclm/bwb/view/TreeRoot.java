package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;

/**
 * The root of the SCLM view's tree for one SCLM location; the projects loaded from that location
 * (TreeProjectView) are its children.
 */
public class TreeRoot extends TreeElement implements ITreeRootElement {

	private static final long serialVersionUID = 1L;

	private ISCLMLocation location;

	public TreeRoot(String name, String label) {
		super(name, label);
	}

	/** The root of a location, named after it. */
	public TreeRoot(ISCLMLocation location) {
		super(String.valueOf(location), ""); //$NON-NLS-1$
		this.location = location;
	}

	@Override
	public ISCLMLocation getLocation() {
		return location;
	}

	public void setLocation(ISCLMLocation location) {
		this.location = location;
	}
}

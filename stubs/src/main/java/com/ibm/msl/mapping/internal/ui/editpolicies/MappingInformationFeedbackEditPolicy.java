// Stand-in: for the mapping engine's MappingInformationFeedbackEditPolicy (com.ibm.msl.mapping.ui, not available); only the members callers use.
package com.ibm.msl.mapping.internal.ui.editpolicies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/** Edit policy showing the information hover icon of an input/output box; keeps it shown while a popup is open. */
public class MappingInformationFeedbackEditPolicy extends AbstractEditPolicy {

	private boolean keepHoverIcon;

	public void setKeepHoverIcon(boolean keep) {
		this.keepHoverIcon = keep;
	}

	public boolean isKeepHoverIcon() {
		return keepHoverIcon;
	}
}

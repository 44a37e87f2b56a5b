package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.vpa.profile.core.model.ProfileModelNode;

/** The node of the read profile a data element comes from. */
public interface IVPANodeProvider {
	ProfileModelNode getVPANode();
}

// Stand-in for the maker's v6 server tooling UI (com.ibm.ws.ast.st.v6.ui): the wizards' view of
// one profile of the registry.
package com.ibm.ws.ast.st.v6.ui.internal;

import com.ibm.ws.ast.st.common.ui.internal.IWASProfileInfo;
import com.ibm.ws.profile.registry.Profile;

public class WASProfileInfo implements IWASProfileInfo {

	private final Profile profile;

	public WASProfileInfo(Profile profile) {
		this.profile = profile;
	}

	public String getProfileName() {
		return profile == null ? null : profile.getName();
	}

	public Object getProfileObject() {
		return profile;
	}
}

// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): what the server
// wizards know of one server profile; the registry's profile object is handed through as is.
package com.ibm.ws.ast.st.common.ui.internal;

public interface IWASProfileInfo {

	public String getProfileName();

	/** The server's own profile object (a com.ibm.ws.profile.registry.Profile), or null. */
	public Object getProfileObject();
}

// Stand-in for the Web Tools web services preferences (org.eclipse.wst.ws, which no registry serves):
// a WS-I compliance level; the stand-in keeps it for the session (null until one is set).
package org.eclipse.wst.ws.internal.preferences;

public class PersistentWSIContext {

	private String compliance;

	public String getPersistentWSICompliance() {
		return compliance;
	}

	public void updateWSICompliances(String value) {
		this.compliance = value;
	}
}

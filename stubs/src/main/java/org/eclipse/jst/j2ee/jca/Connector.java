// Stand-in for outside code: the Eclipse WTP J2EE connector (ra.xml) model object org.eclipse.jst.j2ee.jca.Connector.
package org.eclipse.jst.j2ee.jca;

/** The resource adapter deployment descriptor's connector element; only the members the project reads. */
public interface Connector {

	String getDisplayName();

	String getEisType();

	String getVersion();
}

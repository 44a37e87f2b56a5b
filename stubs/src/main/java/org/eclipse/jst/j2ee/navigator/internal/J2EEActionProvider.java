// Stand-in for org.eclipse.jst.j2ee.navigator.internal.J2EEActionProvider of Eclipse Web Tools
// (org.eclipse.jst.j2ee.navigator.ui), which no registry serves at this release: Maven Central has
// no Web Tools navigator UI bundle. The J2EE action provider of the Project Explorer; subclasses add
// their actions through the common navigator's init / setContext / fillContextMenu, which this
// stand-in keeps from CommonActionProvider (the J2EE model actions themselves are not available).
package org.eclipse.jst.j2ee.navigator.internal;

import org.eclipse.ui.navigator.CommonActionProvider;

public class J2EEActionProvider extends CommonActionProvider {

	public J2EEActionProvider() {
		super();
	}
}

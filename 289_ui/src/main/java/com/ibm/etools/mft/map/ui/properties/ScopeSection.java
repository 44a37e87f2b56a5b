/*
 * Scope property section that limits schema choices to files with the xsd or mxsd extension and
 * otherwise builds its widgets exactly as the inherited section does.
 */
package com.ibm.etools.mft.map.ui.properties;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ScopeSection extends com.ibm.msl.mapping.xml.ui.properties.ScopeSection {

	protected Set<String> getAcceptableFileExtensions() {
		// A new set is built on each call, so a caller that changes it does not affect later
		// calls.
		Set<String> extensions = new HashSet<String>(2);
		extensions.add("xsd"); //$NON-NLS-1$
		extensions.add("mxsd"); //$NON-NLS-1$
		return extensions;
	}
	
	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {

		/* create the base widgets */
		super.createControls(parent, tabbedPropertySheetPage);
	}
}

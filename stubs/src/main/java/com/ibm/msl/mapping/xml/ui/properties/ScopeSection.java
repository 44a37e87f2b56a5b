package com.ibm.msl.mapping.xml.ui.properties;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Stand-in for the mapping engine's "Scope" property section (com.ibm.msl.mapping, not available):
 * a list of the scope files of the selected map; subclasses restrict the file extensions it accepts.
 */
public class ScopeSection extends AbstractPropertySection {

	protected List fScopeFiles;

	/** File extensions (without dot) accepted as scope files; empty = any. */
	protected Set<String> getAcceptableFileExtensions() {
		return Collections.emptySet();
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		Composite c = getWidgetFactory().createFlatFormComposite(parent);
		c.setLayout(new GridLayout(1, false));
		getWidgetFactory().createLabel(c, "Scope:"); //$NON-NLS-1$
		fScopeFiles = getWidgetFactory().createList(c, SWT.MULTI | SWT.V_SCROLL);
		fScopeFiles.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
}

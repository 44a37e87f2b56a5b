/*
 * Builds a property section that shows one fixed, read-only text line carrying the
 * ServiceProgramPropertyNotAvailable message instead of real properties. The controls are made
 * once in createControls, and getControl hands back the outer composite. update does nothing, so
 * the text never changes with the selection.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ExternalSRVPGMIncompleteSection extends
		AbstractApplicationModelPropertySection {
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

	/**
	 * Outer composite built in createControls; it stays null until then, so getControl returns
	 * null if called earlier.
	 */
	private Composite composite = null;
	
	public ExternalSRVPGMIncompleteSection() {
		super();
	}

	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);

		composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		
        // General Information
        Composite infoComposite = getWidgetFactory().createComposite(composite, SWT.NONE);
        // The inner composite has zero margins and fills the row horizontally, so the message
        // lines up with the edges of the outer composite.
        GridLayout layout2 = new GridLayout(1, false);
        infoComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        layout2.marginWidth = 0;
        layout2.marginHeight = 0;
        infoComposite.setLayout(layout2);
        
		Text nameText = getWidgetFactory().createText(infoComposite,
				ISeriesNavMessages.ServiceProgramPropertyNotAvailable,
				SWT.READ_ONLY);
		
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}
	
	public Control getControl() {
	    return composite;
	}

	/**
	 * No values are read from the selected object, so there is nothing to refresh here.
	 */
	protected void update() {
	}
}

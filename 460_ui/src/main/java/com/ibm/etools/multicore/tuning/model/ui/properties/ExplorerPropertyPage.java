package com.ibm.etools.multicore.tuning.model.ui.properties;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Read-only property page that lays out an element's property source as label/value pairs, one
 * group per category.
 */
public class ExplorerPropertyPage extends PropertyPage implements IWorkbenchPropertyPage {

	@Override
	protected Control createContents(Composite parent) {
		
		IAdaptable adaptable = getElement();
		// Assumes the element adapts to IPropertySource; a null here fails on the loop below.
		IPropertySource propertySource = (IPropertySource)adaptable.getAdapter(IPropertySource.class);
		
		final int BASE_COLUMNS = 2;
		final int BASE_HORIZ_SPACING = 20;
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout mainLayout = new GridLayout(1, false);
		mainLayout.verticalSpacing = 20;
		composite.setLayout(mainLayout);
		
		// we use this variable to keep track of changes in property category when we try to display the elements
		String currentCategory = null;
		
		// we use this variable to keep track of which Composite we should be placing our elements in
		Composite currentComposite = null;
		
		boolean firstIteration = true;
		for (IPropertyDescriptor descriptor : propertySource.getPropertyDescriptors()) {
			String displayName = descriptor.getDisplayName();
			// The cast assumes the property sources return String values, as both sources here do.
			String displayValue = (String)propertySource.getPropertyValue(descriptor.getId());
			String properyCategory = descriptor.getCategory();
			
			// Categories are compared by reference, so only a null category on the first
			// descriptor gets the plain, ungrouped composite.
			if (firstIteration && currentCategory == properyCategory){ //if uncategoried properties, don't put in group
				firstIteration = false;
				currentComposite = new Composite(composite, SWT.NONE);
				GridLayout layout = new GridLayout(BASE_COLUMNS, false);
				layout.horizontalSpacing = BASE_HORIZ_SPACING;
				currentComposite.setLayout(layout);
			} else if (!firstIteration && currentCategory == properyCategory) {
				// continue, no need to make new Group yet
			} else {
				// Category of property changed, now make a new Group
				firstIteration = false;
				currentCategory = properyCategory;
				
				Group currentGroup = new Group(composite, SWT.NONE);
				currentGroup.setText(properyCategory);
				currentGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				
				GridLayout layout = new GridLayout(BASE_COLUMNS, false);
				// Groups use twice the spacing of the plain composite.
				layout.horizontalSpacing = BASE_HORIZ_SPACING*2;
				currentGroup.setLayout(layout);
				
				currentComposite = currentGroup;
			}
			
			Label keyLabel = new Label(currentComposite, SWT.NONE);
			keyLabel.setText(displayName);
			
			Label valueLabel = new Label(currentComposite, SWT.NONE);
			// A null value from the source leaves the label with nothing to show.
			valueLabel.setText(displayValue);	
		}
		
		return composite;
	}
	
	public void createControl(Composite parent)
	{
		// we don't want an apply and default button
		noDefaultAndApplyButton();
		super.createControl(parent);
	}
}

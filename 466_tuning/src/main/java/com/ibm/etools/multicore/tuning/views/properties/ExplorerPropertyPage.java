/*
 * Builds a static property page from the IPropertySource that the selected element adapts to. It
 * adds one label pair, display name then value, for each descriptor. Descriptors are visited in
 * order, and a titled group begins whenever the category object changes, so consecutive
 * descriptors that share a category appear together. The Defaults and Apply buttons are removed
 * because nothing on the page can be edited.
 */
package com.ibm.etools.multicore.tuning.views.properties;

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

public class ExplorerPropertyPage extends PropertyPage implements
		IWorkbenchPropertyPage {

	public ExplorerPropertyPage() {
		super();
	}

	protected Control createContents(Composite parent) {				
		IAdaptable element = getElement();
		// The element must adapt to IPropertySource; the page then reads its descriptors and
		// values once, when the page is built.
		IPropertySource propertySource = (IPropertySource)element.getAdapter(IPropertySource.class);
				
		Composite composite = new Composite(parent, SWT.NONE);
		
		GridLayout mainLayout = new GridLayout(1, false);
		mainLayout.verticalSpacing = 20;
		composite.setLayout(mainLayout);				
		
		// Starts null so that the first descriptor can be tested for having no category.
		String currentCategory = null;
		Composite currentComposite = null;
		boolean isFirstGroup = true;
			
		// Add the name value pairs to the related groups
		for (IPropertyDescriptor descriptor : propertySource.getPropertyDescriptors())
		{			
			String key = descriptor.getDisplayName();
			String value = (String)propertySource.getPropertyValue(descriptor.getId());
			String category = descriptor.getCategory();
			
			// Only the first descriptor can take this path, and only when its category is null. It
			// gets an untitled two-column composite in place of a group.
			if (isFirstGroup && currentCategory == category)
			{				
				isFirstGroup = false;
				
				currentComposite = new Composite(composite, SWT.NONE);				
				GridLayout layout = new GridLayout(2, false);
				layout.horizontalSpacing = 20;
				currentComposite.setLayout(layout);
			}
			else if (isFirstGroup || currentCategory != category)
			{				
				isFirstGroup = false;
				// Categories are compared by reference with !=, so a new group starts whenever the
				// category object differs from the previous one.
				currentCategory = category;
				
				Group currentGroup = new Group(composite, SWT.NONE);
				currentGroup.setText(category);			
				currentGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				GridLayout layout = new GridLayout(2, false);
				layout.horizontalSpacing = 40;
				currentGroup.setLayout(layout);
						
				// Later descriptors in the same category add their labels to this group.
				currentComposite = currentGroup;
			}
					
			Label keyLabel = new Label(currentComposite, SWT.NONE);
			keyLabel.setText(key);
			
			Label valueLabel = new Label(currentComposite, SWT.NONE);
			// The value is cast to String, which matches the String values returned by
			// ActivityPropertySource.
			valueLabel.setText(value);
		}
				
		return composite;
	}

	public void createControl(Composite parent) {
		// We do not support default or apply functionality on this page
		noDefaultAndApplyButton();

		super.createControl(parent);
	}
}

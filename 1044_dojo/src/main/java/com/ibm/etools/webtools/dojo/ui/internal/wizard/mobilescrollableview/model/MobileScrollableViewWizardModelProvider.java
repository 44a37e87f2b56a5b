package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilescrollableview.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.operations.MobileViewOperation;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Model of the scrollable view wizard: the mobile view properties plus the scroll direction, whose values are those of
 * the widget's scrollDir attribute.
 */
public class MobileScrollableViewWizardModelProvider extends MobileViewWizardModelProvider {

	public static final String SCROLL_DIRECTION = "MobileScrollableViewWizardProperties.scroll.direction"; //$NON-NLS-1$
	public static final String DIRECTION_VERTICAL = "v"; //$NON-NLS-1$
	public static final String DIRECTION_HORIZONTAL = "h"; //$NON-NLS-1$
	public static final String DIRECTION_BOTH = "vh"; //$NON-NLS-1$

	public Set<String> getPropertyNames() {
		Set<String> names = super.getPropertyNames();
		names.add(SCROLL_DIRECTION);
		return names;
	}

	public Object getDefaultProperty(String propertyName) {
		if (SCROLL_DIRECTION.equals(propertyName)) return DIRECTION_VERTICAL;
		return super.getDefaultProperty(propertyName);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if (SCROLL_DIRECTION.equals(propertyName))
			return DataModelPropertyDescriptor.createDescriptors(new String[] { DIRECTION_VERTICAL, DIRECTION_HORIZONTAL, DIRECTION_BOTH });
		return super.getValidPropertyDescriptors(propertyName);
	}

	/** The view operation with the scrollable widget type; it writes the chosen scrollDir (MobileScrollableViewOperation
	 * rests on the left-out InsertDojoWidgetCommand). */
	public IDataModelOperation getDefaultOperation() {
		return new MobileViewOperation(model, "dojox.mobile.ScrollableView"); //$NON-NLS-1$
	}
}

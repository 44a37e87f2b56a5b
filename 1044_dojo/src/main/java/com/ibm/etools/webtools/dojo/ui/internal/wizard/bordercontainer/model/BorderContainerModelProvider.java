package com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.bordercontainer.operations.BorderContainerOperation;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Model of the border container wizard: the design (headline or sidebar) and which regions get a pane, each a
 * "true"/"false" string as the definition page stores them.
 */
public class BorderContainerModelProvider extends AbstractDataModelProvider {

	public static final String PREFIX = "BorderContainerWizardProperties.command."; //$NON-NLS-1$
	/** The region names, as the layout's region attribute spells them. */
	public static final String[] REGIONS = { "top", "bottom", "left", "right", "center" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	public static final String HEADLINE = PREFIX + "headline"; //$NON-NLS-1$
	public static final String SIDEBAR = PREFIX + "sidebar"; //$NON-NLS-1$

	public Set<String> getPropertyNames() {
		Set<String> names = new HashSet<String>();
		for (String region : REGIONS) names.add(PREFIX + region);
		names.add(HEADLINE);
		names.add(SIDEBAR);
		names.add(CommonWizardDataModelProperties.FILE);
		names.add(CommonWizardDataModelProperties.COMMAND_TARGET);
		return names;
	}

	public Object getDefaultProperty(String propertyName) {
		if (propertyName.startsWith(PREFIX)) return HEADLINE.equals(propertyName) ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
		return super.getDefaultProperty(propertyName);
	}

	public IDataModelOperation getDefaultOperation() {
		return new BorderContainerOperation(model);
	}
}

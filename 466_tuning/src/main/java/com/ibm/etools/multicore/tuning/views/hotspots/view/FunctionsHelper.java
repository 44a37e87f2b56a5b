package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.properties.HotspotsEditorContants;
import java.util.HashMap;

/**
 * What the functions viewer's tooltips and the properties view show of a function entry.
 */
public class FunctionsHelper {
	private static final FunctionsHelper INSTANCE = new FunctionsHelper();

	public static FunctionsHelper getInstance() {
		return INSTANCE;
	}

	private static String percent(FunctionEntry entry) {
		Double percent = entry.getPercentTimeSelf();
		return percent == null ? "" : ViewUtil.makePercentString(percent.floatValue() * 100); //$NON-NLS-1$
	}

	/** The tooltip's values: function label, module, source file and percent of the scope's time. */
	public Object[] getTooltipMsgBindings(FunctionEntry entry) {
		String source = entry.getFunctionSourceName();
		return new Object[] { entry.getLabel(), ViewUtil.getShortName(entry.getModuleName()),
				source == null ? "" : ViewUtil.getShortName(source), percent(entry) }; //$NON-NLS-1$
	}

	/** The properties of a function entry by the keys of HotspotsEditorContants (only those with a value). */
	public HashMap<String, String> getProperties(FunctionEntry entry) {
		HashMap<String, String> properties = new HashMap<String, String>();
		properties.put(HotspotsEditorContants.PROPERTY_FUNCTIONNAME, entry.getLabel());
		String source = entry.getFunctionSourceName();
		if (source != null) {
			properties.put(HotspotsEditorContants.PROPERTY_COMPILEDFROM, source);
		}
		properties.put(HotspotsEditorContants.PROPERTY_MODELNAME, entry.getModuleName());
		properties.put(HotspotsEditorContants.PROPERTY_PERCENT, percent(entry));
		IProfileTreeNode scope = entry.getScope();
		if (scope != null) {
			properties.put(HotspotsEditorContants.PROPERTY_SCOPE, scope.getName());
		}
		return properties;
	}
}

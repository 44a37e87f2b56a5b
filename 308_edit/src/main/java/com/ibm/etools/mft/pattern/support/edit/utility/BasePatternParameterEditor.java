package com.ibm.etools.mft.pattern.support.edit.utility;

import com.ibm.broker.pattern.api.PackagePattern;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternModel;
import com.ibm.broker.pattern.api.PatternParameter;

import java.util.Map;

import org.eclipse.swt.widgets.Shell;

/**
 * A parameter editor of the pattern authoring tools: its id, name and description, whether the
 * pattern author configures it, the parameters it depends on, and what it adds to the pattern
 * plug-in when the pattern is packaged. By default an editor has no configuration, no dependencies
 * and nothing to package.
 */
public abstract class BasePatternParameterEditor {

	public abstract String getEditorId();

	public abstract String getName();

	public abstract String getDescription();

	/** @return whether onPackage must run when the pattern is packaged */
	public boolean isPackageTransformRequired() {
		return false;
	}

	/** @return the parameters whose changes the editor of parameter depends on */
	public PatternParameter[] getDependencies(PatternModel model, Pattern pattern, PatternParameter parameter, Map<String, String> editorConfiguration) {
		return new PatternParameter[0];
	}

	/** Adds what the editor of parameter needs to the pattern plug-in project being packaged. */
	public void onPackage(PackagePattern parser, Pattern pattern, PatternParameter parameter, String fullConsumableName) {
	}

	public boolean isConfigurable() {
		return false;
	}

	/**
	 * Lets the pattern author configure the editor of parameter; the configuration is kept in
	 * editorConfiguration.
	 * 
	 * @return whether the author confirmed a configuration
	 */
	public boolean configure(Shell shell, PatternModel model, Pattern pattern, PatternParameter parameter, Map<String, String> editorConfiguration) {
		return false;
	}
}

/*
 * Connects a user-defined property editor to a pattern parameter. configure opens a dialog and
 * stores its result as one string under a single key of the editor configuration map.
 * getDependencies parses that string for the selected parameter names and looks each one up in the
 * pattern. onPackage reads the same string from the parameter and writes it into an extension
 * point whose implementation class is UserDefinedPropertyEditor. configure and getDependencies
 * both seed an empty map with an empty string first, so a new configuration is parsed and shown as
 * empty text.
 */
package com.ibm.etools.mft.pattern.support.edit.extensions.custom;

import com.ibm.broker.pattern.api.PackagePattern;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternModel;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.etools.mft.pattern.support.edit.utility.BasePatternParameterEditor;
import com.ibm.etools.mft.pattern.support.edit.utility.Messages;
import com.ibm.etools.mft.pattern.support.edit.utility.ParameterEditorUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;

/**
 * This class is the parameter editor to support custom property editors for patterns
 *
 */
public class UserDefinedEditorExtension extends BasePatternParameterEditor {

	/**
	 * The copyright message.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * The unique (internal) ID of this parameter editor.
	 */
	public static final String USER_DEFINED_EDITOR_ID = UserDefinedEditorExtension.class.getName();
	
	/**
	 * The key used to access the property containing the user defined editor configuration details.
	 */
	private static final String USER_DEFINED_EDITOR_KEY = "userDefinedEditor"; //$NON-NLS-1$

	/**
	 * The implementation class of the user defined editor.
	 */
	public static final String USER_DEFINED_EDITOR_CLASS_NAME = UserDefinedPropertyEditor.class.getName();

	
	public String getDescription() {
		return Messages.userDefinedEditorExtensionDescription;
	}

	@Override
	public String getEditorId() {
		return USER_DEFINED_EDITOR_ID;
	}

	public String getName() {
		return Messages.userDefinedEditorExtensionName;
	}

	@Override
	public boolean isPackageTransformRequired() {
		return true;
	}

	@Override
	public PatternParameter[] getDependencies(PatternModel model, Pattern pattern, PatternParameter parameter, Map<String, String> editorConfiguration) {

		// The empty entry is written into the caller's map, so the caller keeps the key after this
		// call even though nothing was configured.
		if (editorConfiguration.isEmpty()) {
			editorConfiguration.put(USER_DEFINED_EDITOR_KEY, ""); //$NON-NLS-1$
		}
		
		List<PatternParameter> dependencies = new ArrayList<PatternParameter>();
		String customEditorConfig = editorConfiguration.get(USER_DEFINED_EDITOR_KEY);
		
		UserDefinedEditorConfiguration config = new UserDefinedEditorConfiguration(customEditorConfig);
		// Selected names that the pattern does not define make getParameter return null and are
		// skipped, so the array holds only parameters that exist in the pattern.
		for (String propertyName : config.getSelectedParameters()) {
			PatternParameter dependency = pattern.getParameter(propertyName);
			if (dependency != null) {
				dependencies.add(dependency);
			}
		}
		
		return dependencies.toArray(new PatternParameter[0]);
	}
	
	@Override
	public void onPackage(PackagePattern parser, Pattern pattern, PatternParameter parameter, String fullConsumableName) {

		parser.logInformation("Packaging user-defined editor [" + fullConsumableName + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		
		String customEditorConfig = ""; //$NON-NLS-1$
		// A missing map, a missing key or a zero-length value each leave customEditorConfig as an
		// empty string, so the string passed to addExtensionPoint is never null.
		if (parameter.getEditorConfiguration() != null) {
			customEditorConfig = (String)parameter.getEditorConfiguration().get(USER_DEFINED_EDITOR_KEY);
			if (customEditorConfig == null || customEditorConfig.length() == 0) {
				customEditorConfig = ""; //$NON-NLS-1$
			}
		}

		// The element returned for this contribution is passed to configureParameterEditor below,
		// which binds the parameter to the registered editor.
		String configElement = ParameterEditorUtility.addExtensionPoint(parser, parameter, 
																		fullConsumableName, 
																		"com.ibm.etools.patterns.ui.PatternEditorTypeContributor", //$NON-NLS-1$
																		USER_DEFINED_EDITOR_CLASS_NAME, 
																		customEditorConfig, 
																		"com.ibm.etools.mft.pattern.support.edit"); //$NON-NLS-1$
		
		ParameterEditorUtility.configureParameterEditor(parser, pattern, parameter, fullConsumableName, configElement);
	}

	@Override
	public boolean isConfigurable() {
		return true;
	}

	@Override
	public boolean configure(Shell shell, PatternModel model, Pattern pattern, PatternParameter parameter, Map<String, String> editorConfiguration) {
		
		if (editorConfiguration.isEmpty()) {
			editorConfiguration.put(USER_DEFINED_EDITOR_KEY, ""); //$NON-NLS-1$
		}
		
		String customEditorConfig = editorConfiguration.get(USER_DEFINED_EDITOR_KEY);
		
		UserDefinedEditorDialog dialog = new UserDefinedEditorDialog(shell, model, pattern, parameter, customEditorConfig);
		boolean ok = dialog.open();
		// The map changes only when the dialog returns true. On cancel the earlier string stays,
		// including any empty value seeded above, and false is returned.
		if (ok) {
			editorConfiguration.put(USER_DEFINED_EDITOR_KEY, dialog.getConfiguration());
		}
		return ok;
	}
}

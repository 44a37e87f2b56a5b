package com.ibm.etools.mft.pattern.support.edit.extensions.custom;

import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditor;
import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditorSite;
import com.ibm.etools.mft.pattern.support.PluginClassCache;
import com.ibm.etools.mft.pattern.support.edit.extensions.exception.DisplayEditorExceptionDialog;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.etools.patterns.properties.ICustomPropertyEditor;
import com.ibm.etools.patterns.properties.IInternalCustomPropertyEditor;
import com.ibm.etools.patterns.properties.IPropertyEditor;

import java.util.Observable;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;

/**
 * This class is a property editor proxy to a custom property editor class.
 *
 */
public class UserDefinedPropertyEditor extends Observable implements ICustomPropertyEditor, IInternalCustomPropertyEditor, PatternPropertyEditorSite {

	/**
	 * The copyright message.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * The plugin class cache.
	 */
	private PluginClassCache pluginClassCache;
	
	/**
	 * The editor configuration.
	 */
	private String editorConfiguration;
	
	/**
	 * The parameter default value.
	 */
	private String defaultValue;
	
	/**
	 * The property editor object.
	 */
	private PatternPropertyEditor propertyEditor;
	
	/**
	 * The parameter current value.
	 */
	private String currentValue;
	
	/**
	 * The workbench editor (configuration) input.
	 */
	private IEditorInput editorInput;
	
	/**
	 * The parameter name.
	 */
	private String propertyName;
	
	/**
	 * The property.
	 */
	private Object property;
	
	/**
	 * The flag to indicate whether the parameter property is required.
	 */
	private boolean required;
	
	/**
	 * The property display name.
	 */
	private String displayName;
	
	/**
	 * The configuration values separator.
	 */
	private String configurationSeparator;
	
	/**
	 * The parent window shell.
	 */
	private Shell parentShell;
	
	/**
	 * The user-defined editor configuration instance.
	 */
	private UserDefinedEditorConfiguration configuration;
	
	/**
	 * The flag to indicate if the parameter is read-only.
	 */
	private boolean readOnly;
	
	/**
	 * The flag to indicate if the parameter is editable.
	 */
	private boolean editable;
	
	/**
	 * The enumeration values.
	 */
	private String[] enumerationValues;
	
	/**
	 * The parameter group.
	 */
	private String groupName;

	/**
	 * The Pattern instance name for this parameter.
	 */
	private String patternInstanceName;
	
	/**
	 * This method logs the exception and displays an exception dialog with details of it.
	 * 
	 * @param t the exception.
	 */
	private void onException(Throwable t) {
		
		// The message may be null, in which case the logged status carries no message text.
		String message = t.getMessage();
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.patterns.ui", message); //$NON-NLS-1$
		PatternsUIPlugin.getInstance().getLog().log(status);
		
		// Every failure in the wrapped editor ends here, so each one both logs and opens a modal
		// dialog on the parent shell.
		new DisplayEditorExceptionDialog(parentShell, t).open();
	}

	/**
	 * Constructor. Initialises the internal data structures.
	 */
	public UserDefinedPropertyEditor() {
		pluginClassCache = new PluginClassCache();
	}
	
	public void createControls(Composite parent) {

		// First we need to go and instantiate the real class we're supposed to and hand over to it
		configuration = new UserDefinedEditorConfiguration(editorConfiguration);
		String propertyEditorClassName = configuration.getClassName();
		String propertyEditorPluginId = configuration.getPluginId();
		
		try {
			// The shell is captured before anything that can throw so onException has a parent for
			// its dialog.
			parentShell = parent.getShell();
			
			// Create the real property editor using the plugin class cache
			propertyEditor = (PatternPropertyEditor) pluginClassCache.getPluginClass(propertyEditorPluginId, propertyEditorClassName).newInstance();

			// Configure the real property editor
	        String configValues = configuration.getConfigurationValues();
	        // The editor receives this proxy as its site, so its callbacks such as valueChanged
	        // come back through this class.
	        propertyEditor.configureEditor(this, required, configValues);

	        // Now call the real property editors createControls() method to allow it to draw itself
			propertyEditor.createControls(parent);
			
		} catch (Throwable e) {
			// Any failure, including a missing plugin or class or a wrong type, is reported and
			// leaves propertyEditor possibly null; later calls then throw and are reported through
			// onException too.
			onException(e);
		}
	}
	
	public void setEnable(boolean b) {
		try {
			// Called before createControls, propertyEditor is still null and the resulting
			// exception is reported rather than propagated.
			propertyEditor.setEnabled(b);
		} catch (Throwable e) {
			onException(e);
		}
	}

	public Object getConfigArguments() {
		return editorConfiguration;
	}

	public void setConfigArguments(Object val) {
		// A null argument throws here; the value is stored as a string and parsed only in
		// createControls, so it must be set before that call.
		this.editorConfiguration = val.toString(); // Flatten to a string
	}

	public void setBackground(Color c) {
		// Nothing to do here
	}

	public void setForeground(Color c) {
		// Nothing to do here
	}

	public void setVisible(boolean value) {
		try {
			propertyEditor.setVisible(value);
		} catch (Throwable e) {
			onException(e);
		}
	}

	public IEditorInput getEditorInput() {
		return editorInput;
	}

	public void setEditorInput(IEditorInput editorInput) {
		this.editorInput = editorInput;
	}

	public Object getValue() {
		try {
			return propertyEditor.getValue();
		} catch (Throwable e) {
			onException(e);
			// Null is returned when the wrapped editor fails, so callers see no value instead of
			// an exception.
			return null;
		}
	}

	public String isValid() {
		try {
			return propertyEditor.isValid();
		} catch (Throwable e) {
			onException(e);
			// A failure yields null, which callers may take the same way as a valid result.
			return null;
		}
	}

	public void notifyChanged(IPropertyEditor editor) {
		try {
			String propertyName = editor.getPropertyName();
			Object changedValue = editor.getValue();
			
			// Relies on createControls having built the configuration; otherwise this throws and
			// is reported.
			Set<String> dependencies = configuration.getSelectedParameters();
			
			String newValue = null;
			if (changedValue != null) {
				newValue = changedValue.toString();
			}
			
			// Only changes to parameters selected in the configuration are forwarded to the
			// wrapped editor; all others are ignored.
			if (dependencies.contains(propertyName)) {
				propertyEditor.notifyChanged(propertyName, newValue);
			}
		} catch (Throwable e) {
			onException(e);
		}
	}

	public void setCurrentValue(Object value) {
		try {
			// Reset first so a null value clears the stored value, and the wrapped editor receives
			// null.
			currentValue = null;
			if (value != null) {
				currentValue = value.toString();
			}
			propertyEditor.setValue(currentValue);
		} catch (Throwable e) {
			onException(e);
		}
	}

	public void setDefaultValue(Object value) {
		defaultValue = null;
		if (value != null) {
			defaultValue = value.toString();
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Object getProperty() {
		return property;
	}

	public void setProperty(Object property) {

		// A pattern instance is not kept as the property; only its instance name is stored,
		// leaving the previous property unchanged.
		if (property instanceof PatternUIInstance && property != null) {
			setPatternInstanceName(((PatternUIInstance)property).getPatternInstanceName());
		} else {
			this.property = property;
		}
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public Object getConfigArgumentsSeparator() {
		return configurationSeparator;
	}

	public void setConfigArgumentsSeparator(Object separator) {
		// A null separator throws here.
		this.configurationSeparator = separator.toString(); // Flatten to a string
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setEnumChoices(String[] enumerationValues) {
		this.enumerationValues = enumerationValues;
	}

	public String getGroup() {
		return groupName;
	}

	public void setGroup(String groupName) {
		this.groupName = groupName;
	}
	
	public void valueChanged() {
		// setChanged must precede notifyObservers, or Observable delivers nothing; it stays set if
		// building the event fails.
		setChanged();
		try {
			notifyObservers(EventActionsConfigurationManager.getEventsForMethod("valueChanged", propertyEditor.getValue())); //$NON-NLS-1$
		} catch (Throwable e) {
			onException(e);
		}
	}
	
	public PatternPropertyEditor getPatternPropertyEditor() {
		return propertyEditor;
	}

	public String getPatternInstanceName() {
		return patternInstanceName;
	}

	public void setPatternInstanceName(String name) {
		this.patternInstanceName = name;
	}
}

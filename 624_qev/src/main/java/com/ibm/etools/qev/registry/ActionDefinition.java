/*
 * Holds one action contribution read from the extension registry: its id, display name, class
 * names, icon key, language, detector id and the events it is mapped to. DefinitionsRegistry fills
 * each instance through the setters and links it to events in both directions. Both factory
 * methods build objects from the stored configuration element, not from the stored class-name
 * strings, so setConfigurationElement must be called before either factory runs. The icon is
 * looked up by key in the plug-in's shared image registry.
 */
package com.ibm.etools.qev.registry;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.QEVPlugin;
import com.ibm.etools.qev.actions.IActionVariableDialog;
import com.ibm.etools.qev.actions.SimpleAction;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.swt.graphics.Image;

public class ActionDefinition {

	private String actionID;
	private String displayName;
	private String actionClassName;
	private String iconKey;
	/**
	 * EventDefinition objects this action applies to; addEvent does not reject duplicates, so
	 * callers check containsEventMapping first, as the registry does.
	 */
	private ArrayList relevantEvents = new ArrayList();
	private String language;
	private String dialogClass;
	private IConfigurationElement configurationElement;
	private String detectorId;

	public String getActionClassName() {
		return actionClassName;
	}

	public String getActionName() {
		return displayName;
	}

	public void setActionClassName(String actionClassName) {
		this.actionClassName = actionClassName;
	}

	public void setActionName(String actionName) {
		this.displayName = actionName;
	}

	public String getActionID() {
		return actionID;
	}

	public void setActionID(String string) {
		actionID = string;
	}

	public Iterator getEvents() {
		return relevantEvents.iterator();
	}

	public void addEvent(EventDefinition newEvent) {
		relevantEvents.add(newEvent);
	}

	public boolean containsEventMapping(EventDefinition event) {
		return relevantEvents.contains(event);
	}

	public String getIconKey() {
		return iconKey;
	}


	public void setIconKey(String iconKey) {
		this.iconKey = iconKey;
	}

	/**
	 * The registry stores the descriptor under the action id and sets that id as the icon key, so
	 * this resolves to that image, or null if nothing was registered under the key.
	 */
	public Image getIcon() {
		return QEVPlugin.getDefault().getImageRegistry().get(getIconKey());
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Sets the language.
	 * @param language The language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Gets the dialogClass.
	 * @return Returns a String
	 */
	public String getDialogClass() {
		return dialogClass;
	}

	/**
	 * Sets the dialogClass.
	 * @param dialogClass The dialogClass to set
	 */
	public void setDialogClass(String dialogClass) {
		this.dialogClass = dialogClass;
	}

	public IActionVariableDialog createActionDialog() {
		// The string only gates creation and feeds the log message; the dialog itself is built
		// from the "dialogClass" attribute of the configuration element.
		if (getDialogClass() == null)
			return null;
		IActionVariableDialog dialog = null;
		try {
			dialog = (IActionVariableDialog) getConfigurationElement().createExecutableExtension("dialogClass"); //$NON-NLS-1$
		} catch (CoreException e) {
			// A failed creation is logged and null is returned, so callers cannot tell it apart
			// from an action that has no dialog.
			Debug.logException("Unable to create simple action dialog: " + getDialogClass(), e);
		}
		return dialog;
	}

	/**
	 * Gets the configurationElement.
	 * @return Returns a IConfigurationElement
	 */
	public IConfigurationElement getConfigurationElement() {
		return configurationElement;
	}

	/**
	 * Sets the configurationElement.
	 * @param configurationElement The configurationElement to set
	 */
	public void setConfigurationElement(IConfigurationElement configurationElement) {
		this.configurationElement = configurationElement;
	}

	/**
	 * Creates and returns a new SimpleAction of the correct class.
	 * 
	 * @return SimpleAction, or null if not valid.
	 */
	public SimpleAction createSimpleAction() {

		// As with the dialog, the class name only gates creation; the instance comes from the
		// element's "class" attribute.
		if (getActionClassName() == null)
			return null;

		SimpleAction action = null;
		try {
			action = (SimpleAction) getConfigurationElement().createExecutableExtension("class"); //$NON-NLS-1$
		} catch (CoreException e) {
			// Errors are logged and give null, the same result as a missing class name.
			Debug.logException("Unable to create simple action: " + getActionID(), e);
		}
		return action;
	}
	
	public String getDetectorId() {
		return detectorId;
	}

	/**
	 * The value is a detector id that DefinitionsRegistry.getDetector can resolve.
	 */
	public void setDetectorId(String extractorName) {
		this.detectorId = extractorName;
	}

}

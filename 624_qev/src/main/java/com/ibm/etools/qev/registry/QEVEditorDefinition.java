package com.ibm.etools.qev.registry;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.edit.IEventsViewEditor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * QEVEditorDefinition
 */
 
public class QEVEditorDefinition  {

    private String editorId;
    private String language;
    private String editorName;
    private String editorClassName;
    private IConfigurationElement configurationElement;
	
	/**
	 * Constructor for QEVEditorDefinition.
	 */
	public QEVEditorDefinition() {
		super();
	}

	/**
	 * @return name of editor
	 */
	public String getEditorName() 	{
		return this.editorName;
	}

	/**
	 * @param name name of editor
	 */
	public void setEditorName(String name) {
		this.editorName = name;
	}

	/**
	 * @return language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param string language
	 */
	public void setLanguage(String string) {
		language = string;
	}


	/**
	 * @return editor id (not editor name)
	 */
	public String getEditorId() {
		return editorId;
	}

	/**
	 * @param id editor id
	 */
	public void setEditorId(String id) {
		editorId = id;
	}

	/**
	 * Returns the configuration element that originated this editor.
	 */
	public IConfigurationElement getConfigurationElement() {
		return this.configurationElement;
	}

	/**
	 * @return nullable editor class name
	 */
	public String getEditorClassName() {
		return editorClassName;
	}

	/**
	 * Sets the configuration element.
	 */
	public void setConfigurationElement(IConfigurationElement  element) {
		this.configurationElement = element;
	}
	
	/**
	 * @param className nullable editor class name
	 */
	public void setEditorClassName(String className) {
		editorClassName = className;
	}
	
	/**
	 * @return a new editor (not previously created). null is a valid return value.
	 */
	public IEventsViewEditor createQEVEditor() {
		// A null class name means this language has no editor, which callers treat as a valid
		// result.
		if (getEditorClassName() == null) {
			return null;
		}
		IEventsViewEditor qevEditor = null;
		try {
			// Each call builds a new instance, so callers that want a single editor per definition
			// must cache it themselves.
			qevEditor = (IEventsViewEditor) getConfigurationElement().createExecutableExtension("class");	 //$NON-NLS-1$;
		}
		catch (CoreException e) {
			// Creation failures are logged and come back as null, like a definition without a
			// class name.
			Debug.logException("Unable to create qev editor: " + getEditorId(), e);
		}
		return qevEditor;
	}
}

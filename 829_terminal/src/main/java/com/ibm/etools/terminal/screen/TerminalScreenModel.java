package com.ibm.etools.terminal.screen;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;

import java.io.InputStream;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

/**
 * Holds one parsed screen for an editor; while no screen is loaded, the getters return an empty
 * vector, zero counts or a project-sized dimension rather than null.
 */
public class TerminalScreenModel {

	public static final String copyright = "Licensed Materials - Property of Sample Software Ltd 5724-B75 AIMCSFM00 (C) Copyright Sample Software Ltd. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software Ltd.";

	// These fields are part of the model
	private xmlScreen screen;

	private IEditorPart svpContainer;

	private ListenerList propChangeListeners = new ListenerList(); // Listener list
	
	public TerminalScreenModel(IEditorPart svpContainer) {
		super();

		this.svpContainer = svpContainer; 
	}
	/**
	 * Returns the content of the screen.
	 */
	public Vector getFields() {
		// A new empty Vector is returned on each call with no screen, so callers may iterate
		// without a null check, but additions to it never reach the model.
		if (this.screen != null)
			return this.screen.getContent();
		else
			return new Vector();// Empty vector!
	}
	/**
	 * Returns the number of input fields
	 */
	public int getNumInputFields() {
		if(null == this.screen)
			return 0;
		else
			return screen.getInputFields();
	}
	/**
	 * Returns the checksum of the input fields.
	 */
	public int getFieldsChecksum() {
		if(null == this.screen)
			return 0;
		else
			return screen.getFieldsChecksum();
	}
	/**
	 * Return the screen.
	 */
	public xmlScreen getScreen() {
		return this.screen; 
	}
	/**
	 * Return the screen dimensions. 
	 * A screen dimension is always returned, even if there is no screen.
	 */
	public ScreenDimension getScreenDimension() {

		if(null == this.screen) {
			// No screen loaded: size the dimension from the edited file's project
			ScreenDimension result = new ScreenDimension();
			// Assumes the container's editor input is an IFileEditorInput; any other input type
			// throws ClassCastException here before a dimension can be built.
			result.setScreenSize(((IFileEditorInput)getSVPContainer().getEditorInput()).getFile().getProject());
			return result;
		}

		return screen.getDimensions();
	}
	/**
	 * Return the editor that contains this model.
	 */
	public IEditorPart getSVPContainer() {
		return svpContainer;
	}
	/**
	 * Notifies the listeners that the model is dirty.
	 */
	public void setDirty() {
		// Old and new values are both this model, so listeners must key on the "MODELDIRTY"
		// property name rather than compare values.
		firePropertyChangeEvent(new PropertyChangeEvent(this, "MODELDIRTY", this, this)); //$NON-NLS-1$
	}
	/**
	 * Loads a screen model from the designated file
	 */
	public void setInFile(IFile loadingFile) {
		try {
			// A fresh factory per load keeps no parser state between files; the current screen is
			// replaced only once the parse has succeeded.
			com.ibm.etools.terminal.parse.ScreenFactoryImpl ceil = new com.ibm.etools.terminal.parse.ScreenFactoryImpl();
			ceil.load(loadingFile);

			setScreen(ceil.getScreen());
		}
		catch (Exception e) {
			// On failure the previous screen stays in place, the error is logged and a dialog is
			// shown, and nothing is thrown to the caller.
			TerminalPlugin.getLogger().write(this, "setInFile", 4, e); //$NON-NLS-1$

			TerminalPlugin.errorInternalDialog(null, TerminalMessages.getMessage("SCREEN_EDITOR_ERROR_TITLE"), TerminalMessages.getMessage("SCREEN_EDITOR_ERROR_CANTLOAD")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Load the model for loadingFile from the stream provided
	 */
	public void setInFile(IFile loadingFile, InputStream source) {
		try {
			com.ibm.etools.terminal.parse.ScreenFactoryImpl ceil = new com.ibm.etools.terminal.parse.ScreenFactoryImpl();
			ceil.load(loadingFile, source);

			setScreen(ceil.getScreen());
		}
		catch (Exception e) {
			TerminalPlugin.getLogger().write(this, "setInFile", 4, e); //$NON-NLS-1$

			TerminalPlugin.errorInternalDialog(null, TerminalMessages.getMessage("SCREEN_EDITOR_ERROR_TITLE"), TerminalMessages.getMessage("SCREEN_EDITOR_ERROR_CANTLOAD")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Sets the screen implementation
	 */
	public void setScreen(xmlScreen screen) {
		this.screen = screen;
	}

	/**
	 * Add a listener for property change events
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propChangeListeners.add(listener);
	}
	/**
	 * Remove a listener for property change events
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propChangeListeners.remove(listener);
	}
	protected void firePropertyChangeEvent(PropertyChangeEvent event) {

		// Iterates over the array returned by getListeners, so a listener that adds or removes
		// listeners during propertyChange does not disturb this loop.
		Object[] listeners = this.propChangeListeners.getListeners();

		for (int i = 0; i < listeners.length; i++) {
			((IPropertyChangeListener) listeners[i]).propertyChange(event);
		}
	}
}

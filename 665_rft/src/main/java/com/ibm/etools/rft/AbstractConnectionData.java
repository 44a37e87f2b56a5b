package com.ibm.etools.rft;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.IPropertyChangeListener;
import com.ibm.etools.rft.event.PathChangedEvent;
import com.ibm.etools.rft.event.PropertyChangeEvent;
import com.ibm.etools.rft.internal.editor.ConnectionDataEditorPage;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;

/**
 * Base for connection data implementations; it also listens for property changes so that a
 * PathChangedEvent keeps the stored path current.
 */
public abstract class AbstractConnectionData implements IConnectionData, IPropertyChangeListener {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Listeners are kept in registration order; the same listener may be added twice and is then
	 * notified twice.
	 */
	private Vector propertyChangeListenerLst = new Vector();

	protected IEditorPart[] editorPages = null;
	public IEditableElementEditor editor = null;

	protected String path;
	protected String defaultHostAddress;
	protected String defaultTargetDir;

	/**
	 * Listeners of the current API's kind (com.ibm.etools.rft.event.internal), told about
	 * commands and validation; the listeners above get this version's own events.
	 */
	private final Vector currentListeners = new Vector();

	protected boolean isActive = false;

	public static final String CONNECTION_DATA_ID = "connectionData";
	public static final String DATE_ID = "date";
	public static final String CONNECTION_DATA_FILE_KEY_ID = "connectionDataFileKey";

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#addPropertyChangeListener(IPropertyChangeListener)
	 */
	public void addPropertyChangeListener(IPropertyChangeListener aListener) {
		// Null listeners are ignored here, so firePropertyChangeEvent never has to skip them.
		if (aListener != null) {
			propertyChangeListenerLst.addElement(aListener);
		}
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#createPartControl(Composite, boolean)
	 */
	abstract public void createPartControl(Composite parent, boolean first);

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#createPropertyPage(Composite).
	 */
	public Control createPropertyPage(Composite parent) {
		return null;
	}

	/**
	 * Notifies all registered listeners of the given event.
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent e) {
		// Listeners are walked in registration order; each one gets the same event object.
		Enumeration listeners = propertyChangeListenerLst.elements();
		if (listeners != null) {
			while (listeners.hasMoreElements()) {
				IPropertyChangeListener listener = (IPropertyChangeListener) listeners.nextElement();
				if (listener != null) {
					listener.handlePropertyChange(e);
				}
			}
		}
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#getConnectionDataFileKey()
	 */
	abstract public String getConnectionDataFileKey();

	/**
	 * @see com.ibm.etools.rft.api.IEditableElement#getControlValidationErrors()
	 */
	abstract public String[] getControlValidationErrors();

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#getEditor()
	 */
	public IEditableElementEditor getEditor() {
		return editor;
	}

	/**
	 * Return editor pages.
	 * 
	 * @return org.eclipse.ui.IEditorPart[]
	 */

	public org.eclipse.ui.IEditorPart[] getEditorPages() {
		// Pages are built lazily once and cached, so later editor changes do not reach an existing
		// page.
		if (editorPages == null) {
			editorPages = new IEditorPart[] { new ConnectionDataEditorPage(getEditor())};
		}
		return editorPages;
	}

	/**
	 * Matches IRFTConstants.RFT_EXTENSION; keep the two values the same.
	 */
	public String getExtension() {
		return "rft";
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#getImageDescriptor()
	 */
	abstract public ImageDescriptor getImageDescriptor();

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#getName()
	 */
	abstract public String getName();

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#getWizardPages()
	 */
	public List getWizardPages() {
		return null;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#handlePropertyChange(PropertyChangeEvent)
	 */
	public void handlePropertyChange(PropertyChangeEvent aEvent) {
		// Only path changes are handled; any other event type is ignored.
		if (aEvent instanceof PathChangedEvent) {
			path = ((PathChangedEvent) aEvent).getPath();
		}
	}

	/**
	 * @see com.ibm.etools.rft.api.IEditableElement#initializeValues(boolean)
	 */
	abstract public void initializeValues(boolean setDefaultValues);

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#isDirty()
	 */
	abstract public boolean isDirty();

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#performFinish()
	 */
	abstract public boolean performFinish();

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#removePropertyChangeListener(IPropertyChangeListener)
	 */
	public void removePropertyChangeListener(IPropertyChangeListener aListener) {
		// Removes only the first matching entry, so a listener added twice stays registered once.
		if (aListener != null) {
			propertyChangeListenerLst.removeElement(aListener);
		}
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#save(java.io.File)
	 */
	abstract public void save(java.io.File file) throws java.io.IOException;

	abstract public void save(IContainer cont, String String) throws java.io.IOException;

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#setDefaultConnectionData(IConnectionData)
	 */
	abstract public void setDefaultConnectionData(IConnectionData connectData);

	public void setDefaultHostAddress(String string) {
		defaultHostAddress = string;
	}

	public void setDefaultTargetDir(String string) {
		defaultTargetDir = string;
	}

	abstract public void setName(String aName);

	/**
	 * Set the editor.
	 * 
	 * @see com.ibm.etools.rft.api.IConnectionData#setEditor()
	 */
	public void setEditor(IEditableElementEditor editor) {
		this.editor = editor;
	}

	/**
	 * @see com.ibm.etools.rft.api.IConnectionData#setPath(String)
	 */
	public void setPath(String aPath) {
		path = aPath;
	}

	// The members below were added to the API after this version of the class; they make it a
	// connection data of the current API.

	public void addPropertyChangeListener(com.ibm.etools.rft.event.internal.IPropertyChangeListener aListener) {
		if (aListener != null) {
			currentListeners.addElement(aListener);
		}
	}

	public void removePropertyChangeListener(com.ibm.etools.rft.event.internal.IPropertyChangeListener aListener) {
		currentListeners.removeElement(aListener);
	}

	private void fireCurrent(com.ibm.etools.rft.event.internal.PropertyChangeEvent e) {
		Object[] listeners = currentListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((com.ibm.etools.rft.event.internal.IPropertyChangeListener) listeners[i]).handlePropertyChange(e);
		}
	}

	/**
	 * Runs the command in the editor's command manager, or hands it to the listeners when no
	 * editor shows the data.
	 */
	public void fireCommandManagerEvent(com.ibm.etools.rft.api.ICommand pCmd) {
		if (editor != null && editor.getCommandManager() != null) {
			editor.getCommandManager().executeCommand(pCmd);
		}
		else {
			fireCurrent(new com.ibm.etools.rft.event.internal.RFTCommandManagerEvent(pCmd));
		}
	}

	public void fireValidationEvent(boolean pRc, String pMsg) {
		fireCurrent(new com.ibm.etools.rft.event.internal.RFTValidationEvent(pRc, pMsg));
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean active) {
		isActive = active;
	}

	public String getId() {
		return getClass().getName();
	}

	public void setServerUrl(String pUrl) {
	}

	/**
	 * This version keeps its data in its own files only: the attribute string holds the id and
	 * whether the data is active.
	 */
	public String getAttributeString() {
		return getId() + "||" + isActive() + "||"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void initFromAttributeString(String tagData) {
		if (tagData != null) {
			String[] fields = tagData.split("\\|\\|"); //$NON-NLS-1$
			if (fields.length > 1) {
				setActive(Boolean.valueOf(fields[1].trim()).booleanValue());
			}
		}
	}

	/**
	 * Takes over whether the other data is active; subclasses take over their own fields.
	 */
	public void setConnectionModelData(IConnectionData data) {
		if (data != null) {
			setActive(data.isActive());
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rft.api.IConnectionData#validateControl()
	 */
	abstract public boolean validateControl();
}

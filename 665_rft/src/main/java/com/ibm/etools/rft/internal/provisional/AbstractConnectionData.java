package com.ibm.etools.rft.internal.provisional;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.IPropertyChangeListener;
import com.ibm.etools.rft.event.internal.PathChangedEvent;
import com.ibm.etools.rft.event.internal.PropertyChangeEvent;
import com.ibm.etools.rft.event.internal.RFTCommandManagerEvent;
import com.ibm.etools.rft.event.internal.RFTValidationEvent;
import com.ibm.etools.rft.internal.editor.CommandManager;
import com.ibm.etools.rft.internal.editor.ConnectionDataEditorPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;

/**
 * Base of the connection data of the transfer methods (copy, FTP, and the choice between them):
 * the listeners to its changes, the editor it is shown in, whether it is the active method, and
 * the attribute string format that stores it inside a server's settings.
 *
 * <p>The attribute string is a list of fields each ended by {@link #ATTRIBUTE_SEPARATOR}: first the
 * method's id and whether it is active ({@link #genAtrribHeaderString(String)}), then the fields
 * of the method; an empty field is written as a single space.</p>
 */
public abstract class AbstractConnectionData implements IConnectionData, IPropertyChangeListener {

	public static final String CONNECTION_DATA_ID = "connectionData"; //$NON-NLS-1$

	public static final String DATE_ID = "date"; //$NON-NLS-1$

	public static final String CONNECTION_DATA_FILE_KEY_ID = "connectionDataFileKey"; //$NON-NLS-1$

	public static final String ATTRIBUTE_SEPARATOR = "||"; //$NON-NLS-1$

	private final Vector<IPropertyChangeListener> propertyChangeListenerLst = new Vector<IPropertyChangeListener>();

	protected IEditorPart[] editorPages = null;

	public IEditableElementEditor editor = null;

	/** The workspace path of the file the data is kept in. */
	protected String path;

	protected String defaultHostAddress;

	protected String defaultTargetDir;

	/** Whether this is the method in use. */
	protected boolean isActive = false;

	public void addPropertyChangeListener(IPropertyChangeListener aListener) {
		if (aListener != null) {
			propertyChangeListenerLst.addElement(aListener);
		}
	}

	public void removePropertyChangeListener(IPropertyChangeListener aListener) {
		if (aListener != null) {
			propertyChangeListenerLst.removeElement(aListener);
		}
	}

	/**
	 * Tells the listeners, in the order they were added, about the event.
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent e) {
		for (IPropertyChangeListener listener : new ArrayList<IPropertyChangeListener>(propertyChangeListenerLst)) {
			listener.handlePropertyChange(e);
		}
	}

	/**
	 * Has the command carried out: by the command manager of the editor showing the data when
	 * there is one (so that it can be undone), otherwise by the listeners, which get it in an
	 * {@link RFTCommandManagerEvent} (the server editors embedding the data do so).
	 */
	public void fireCommandManagerEvent(ICommand pCmd) {
		if (pCmd == null) {
			return;
		}
		CommandManager manager = editor == null ? null : editor.getCommandManager();
		if (manager != null) {
			manager.executeCommand(pCmd);
		}
		else {
			firePropertyChangeEvent(new RFTCommandManagerEvent(pCmd));
		}
	}

	/**
	 * Tells the listeners whether the data is valid, and the message when it is not.
	 */
	public void fireValidationEvent(boolean pRc, String pMsg) {
		firePropertyChangeEvent(new RFTValidationEvent(pRc, pMsg));
	}

	/**
	 * Keeps the stored path current when the file is moved or renamed.
	 */
	public void handlePropertyChange(PropertyChangeEvent aEvent) {
		if (aEvent instanceof PathChangedEvent) {
			path = ((PathChangedEvent) aEvent).getPath();
		}
	}

	public Control createPropertyPage(Composite parent) {
		return null;
	}

	public IEditableElementEditor getEditor() {
		return editor;
	}

	public void setEditor(IEditableElementEditor editor) {
		this.editor = editor;
	}

	/**
	 * @return the one page of the editor: the data's own controls
	 */
	public IEditorPart[] getEditorPages() {
		if (editorPages == null) {
			editorPages = new IEditorPart[] { new ConnectionDataEditorPage(getEditor()) };
		}
		return editorPages;
	}

	public String getExtension() {
		return IRFTConstants.RFT_EXTENSION;
	}

	public List getWizardPages() {
		return null;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean active) {
		isActive = active;
	}

	public void setPath(String aPath) {
		path = aPath;
	}

	public String getPath() {
		return path;
	}

	public void setDefaultHostAddress(String string) {
		defaultHostAddress = string;
	}

	public void setDefaultTargetDir(String string) {
		defaultTargetDir = string;
	}

	/**
	 * The server URL matters to the methods that reach a server; the others ignore it.
	 */
	public void setServerUrl(String pUrl) {
	}

	/**
	 * @return the first two fields of the attribute string: the id and whether the data is active
	 */
	protected String genAtrribHeaderString(String id) {
		return id + ATTRIBUTE_SEPARATOR + isActive() + ATTRIBUTE_SEPARATOR;
	}

	/**
	 * Splits an attribute string into its fields; a field written as a single space (an empty
	 * value) comes back empty.
	 */
	protected String[] decodeAttribString(String attributes) {
		List<String> fields = new ArrayList<String>();
		if (attributes != null) {
			int start = 0;
			for (int end; (end = attributes.indexOf(ATTRIBUTE_SEPARATOR, start)) >= 0; start = end
					+ ATTRIBUTE_SEPARATOR.length()) {
				fields.add(field(attributes.substring(start, end)));
			}
			if (start < attributes.length()) {
				fields.add(field(attributes.substring(start)));
			}
		}
		return fields.toArray(new String[fields.size()]);
	}

	private static String field(String value) {
		return value.trim().length() == 0 ? "" : value; //$NON-NLS-1$
	}

	/**
	 * @return the id of the kind of data; the transfer methods' data return their method's id
	 */
	public String getId() {
		return getClass().getName();
	}

	/**
	 * @return the attribute string of the data; here the header alone (id and whether it is
	 *         active), which the transfer methods' data follow with their fields
	 */
	public String getAttributeString() {
		return genAtrribHeaderString(getId());
	}

	/**
	 * Takes whether the data is active from an attribute string; the transfer methods' data read
	 * their fields too.
	 */
	public void initFromAttributeString(String attributeString) {
		String[] fields = decodeAttribString(attributeString);
		if (fields.length > 1) {
			setActive(Boolean.valueOf(fields[1].trim()).booleanValue());
		}
	}

	public abstract void createPartControl(Composite parent, boolean isViewMode);

	public abstract String getConnectionDataFileKey();

	public abstract String[] getControlValidationErrors();

	public abstract ImageDescriptor getImageDescriptor();

	public abstract String getName();

	public abstract void setName(String aName);

	public abstract void initializeValues(boolean setDefaultValues);

	public abstract boolean isDirty();

	public abstract boolean performFinish();

	public abstract void save(java.io.File file) throws java.io.IOException;

	public abstract void save(IContainer cont, String fileName) throws java.io.IOException;

	public abstract void setDefaultConnectionData(IConnectionData connectData);

	public abstract boolean validateControl();
}

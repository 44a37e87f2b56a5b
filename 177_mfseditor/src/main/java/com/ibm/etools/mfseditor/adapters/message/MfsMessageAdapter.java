package com.ibm.etools.mfseditor.adapters.message;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageType;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Adapts the MFS Message to the ITUIElement interface and implements support
 * for customproperties.
 */
public class MfsMessageAdapter extends MfsAdapter implements ITuiElement,
		ITuiContainer, ICustomPropertySupplier {
	private List lPages = new ArrayList();

	private MfsFormatAdapter formatAdapter = null;

	/**
	 * Resolved once, when the class is loaded, so the plugin instance must already exist by then.
	 */
	private static ResourceBundle bundle = MfsEditorPlugin.getInstance()
			.getResourceBundle();

	public MfsMessageAdapter(MFSMessage model) {
		super(model);
	}

	public List getChildren() {
		// Returns the live list, so callers can mutate the children without events or parent links
		// being set.
		return lPages;
	}

	public ITuiElement addChild(ITuiElement child) {
		if (child instanceof MfsLogicalPageAdapter) {
			MfsLogicalPageAdapter lPageAdapter = (MfsLogicalPageAdapter) child;
			lPageAdapter.setParent(this);
			lPageAdapter.setAdapterFactory(getAdapterFactory());
			// Pass encoding to children.
			lPageAdapter.setEncoding(this.getEncoding());
			lPages.add(lPageAdapter);
		}
		// The event is dispatched even when the child is not a logical page and was not added.
		dispatchModelEvent(new TuiModelEvent(1, child));
		return child;
	}

	public void removeChild(ITuiElement child) {
		if (child instanceof MfsLogicalPageAdapter) {
			MfsLogicalPageAdapter lPageAdapter = (MfsLogicalPageAdapter) child;
			lPageAdapter.setParent(null);
			lPages.remove(lPageAdapter);
		}
		// Dispatched even when the child was not in the list.
		dispatchModelEvent(new TuiModelEvent(2, child));
	}

	public boolean canAddChild(ITuiElement child) {
		// Only logical pages can be added
		if (child != null && child instanceof MfsLogicalPageAdapter)
			return true;
		return false;
	}

	/**
	 * Names are handled a little differently.
	 * 
	 * getName() returns just the "label" attribute setName(String name) sets
	 * just the label attribute
	 */
	public String getName() {
		return ((MFSMessage) model).getLabel();
	}

	public void setName(String name) {
		// first change model
		String oldName = getName();
		((MFSMessage) model).setLabel(name);
		// Fires after the label is already changed, so listeners see the new name.
		dispatchModelEvent(new TuiModelEvent(0, this));
	}

	public boolean canRename() {
		return true;
	}

	public boolean isNameValid(String name) {
		return true; /* Support all strings */
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}

	public Object getPropertyValue(Object propName) {
		return null;
	}

	/**
	 * @param formatAdapter
	 *            The formatAdapter to set.
	 */
	public void setFormatAdapter(MfsFormatAdapter formatAdapter) {
		this.formatAdapter = formatAdapter;
	}

	/**
	 * @return Returns the formatAdapter.
	 */
	public MfsFormatAdapter getFormatAdapter() {
		return this.formatAdapter;
	}

	/**
	 * @return Returns the fill.
	 */
	public String getFill() {
		return ((MFSMessage) model).getFill() != null ? ((MFSMessage) model)
				.getFill() : null;
	}

	/**
	 * @return Returns the option
	 */
	public int getOption() {
		return ((MFSMessage) model).getOption();
	}

	/**
	 * @return Returns the messageType.
	 */
	public String getMessageType() {
		String ftype = "";
		if (((MFSMessage) model).getType() != null) {
			MFSMessageType type = ((MFSMessage) model).getType();
			// Yields "" when the type is unset or is neither input nor output.
			if (type == MFSMessageType.INPUT_LITERAL)
				ftype = bundle.getString("MFS_PROPERTIES_INPUT");
			else if (type == MFSMessageType.OUTPUT_LITERAL)
				ftype = bundle.getString("MFS_PROPERTIES_OUTPUT");
		}
		return ftype;
	}

	public static String[] getMessageTypes() {
		// The order is input then output, using the same localized strings that
		// applyPropertyValues matches against.
		return new String[] { bundle.getString("MFS_PROPERTIES_INPUT"),
				bundle.getString("MFS_PROPERTIES_OUTPUT") };
	}
	/** ID for the MessageType property */
	public static String MFS_MESSAGE_TYPE = "type";
	/** ID for the MessageType Input value */
	public static String MFS_MESSAGE_TYPE_INPUT = "input";
	/** ID for the MessageType Output value */
	public static String MFS_MESSAGE_TYPE_OUTPUT = "output";
	/** ID for the Name property */
	public static String MFS_MESSAGE_NAME = "name";
	/** ID for the Fill property */
	public static String MFS_MESSAGE_FILL = "fill";
	/** ID for the ignore property */
	public static String MFS_MESSAGE_IGNORE = "ignore";
	/** ID for the paging property */
	public static String MFS_MESSAGE_ISPAGING = "paging";
	/** ID for the option property */
	public static String MFS_MESSAGE_OPTION = "option";
	/** ID for the nextMessage property */
	public static String MFS_MESSAGE_NEXT_MESSAGE = "nextMessage";
	/** ID for the format property */
	public static String MFS_MESSAGE_FORMAT = "format";

	public CustomPropertiesContainer getCustomProperties() {
		// Must return a container
		CustomPropertiesContainer container = null;
		// A new empty container is built on every call, so changes made to it are not kept.
		container = new CustomPropertiesContainer("");
		return container;
	}

	public Map getPropertyValues() {
		// Create the hashtable to hold the properties
		Map propertyValues = new Hashtable();

		// Name and type are always present, with "" standing for unset. The other keys appear only
		// when the attribute is set, so a missing key means unset.
		propertyValues.put(MFS_MESSAGE_NAME, getName() == null ? new String("")
				: getName());
		if (((MFSMessage) getModel()).isSetFill())
			propertyValues.put(MFS_MESSAGE_FILL, getFill());
		propertyValues.put(MFS_MESSAGE_TYPE, getMessageType());
		if (((MFSMessage) model).isSetPaging())
			propertyValues.put(MFS_MESSAGE_ISPAGING,
					((MFSMessage) model).isPaging());
		if (((MFSMessage) model).isSetIgnore())
			propertyValues.put(MFS_MESSAGE_IGNORE,
					((MFSMessage) model).isIgnore());
		if (((MFSMessage) model).isSetOption())
			propertyValues.put(MFS_MESSAGE_OPTION,
					new Integer(((MFSMessage) model).getOption()));
		// it is related to a message
		if (((MFSMessage) model).getNextMessage() != null)
			propertyValues.put(MFS_MESSAGE_NEXT_MESSAGE, ((MFSMessage) model)
					.getNextMessage().getLabel());
		if (((MFSMessage) model).isSetFormat())
			propertyValues.put(MFS_MESSAGE_FORMAT, ((MFSMessage) model)
					.getFormat());
		return propertyValues;
	}

	public void applyPropertyValues(Map propertyValues) {
		MFSMessage msg = (MFSMessage) model;
		// Captured before any change is made, although nothing below reads it.
		Map oldValues = getPropertyValues();
		// validateValues always returns null here. A non-null status would abort the whole apply
		// before any property is written.
		IStatus results = validateValues(propertyValues);
		if (results != null) {
			return;
		}
		// Walk through the list of properties from the UI
		Iterator it = propertyValues.keySet().iterator();
		String keyname = null;
		while (it.hasNext()) {
			keyname = (String) it.next(); // Get the Id for the property
			if (keyname.equals(MFS_MESSAGE_NAME))
				setName((String) propertyValues.get(keyname));
			else if (keyname.equals(MFS_MESSAGE_TYPE)) {
				String type = (String) propertyValues.get(keyname);
				// A match against the localized labels ignores case. Any other non-empty text
				// leaves the type unchanged.
				if (type.equals("") || type.equals(null))
					msg.unsetType(); // set type to not used
				else if (type
						.equalsIgnoreCase(bundle.getString("MFS_PROPERTIES_INPUT")) == true)
					msg.setType(MFSMessageType.INPUT_LITERAL);
				else if (type
						.equalsIgnoreCase(bundle.getString("MFS_PROPERTIES_OUTPUT")) == true)
					msg.setType(MFSMessageType.OUTPUT_LITERAL);
			} else if (keyname.equals(MFS_MESSAGE_FILL)) {
				String fill = (String) propertyValues.get(keyname);
				if (fill == null || fill.equals(""))
					msg.unsetFill(); // set fill to not used
				else
					msg.setFill(fill);
			} else if (keyname.equals(MFS_MESSAGE_IGNORE)) {
				boolean ignore = ((Boolean) propertyValues.get(keyname))
						.booleanValue();
				// False is stored as unset rather than as an explicit false value.
				if (ignore)
					((MFSMessage) model).setIgnore(ignore);
				else
					((MFSMessage) model).unsetIgnore(); // take off when
														// equal to false
			} else if (keyname.equals(MFS_MESSAGE_ISPAGING)) {
				boolean paging = ((Boolean) propertyValues.get(keyname))
						.booleanValue();
				// Paging is kept only on an output message. Any other type, or false, unsets it.
				if (paging
						&& ((MFSMessage) model).getType() == MFSMessageType.OUTPUT_LITERAL)
					((MFSMessage) model).setPaging(paging);
				else
					((MFSMessage) model).unsetPaging(); // taken off unless set
														// on an output message
			} else if (keyname.equals(MFS_MESSAGE_OPTION)) {
				// The option is expected here as a String. Integer.valueOf throws
				// NumberFormatException for text that is not a decimal int.
				String value = (String) propertyValues.get(keyname);
				if (value == null || value.equals(""))
					((MFSMessage) model).unsetOption();
				else {
					int option = Integer.valueOf(value).intValue();
					((MFSMessage) model).setOption(option);
				}
			} else if (keyname.equals(MFS_MESSAGE_NEXT_MESSAGE)) {
				String msgName = (String) propertyValues.get(keyname);
				if (msgName == null || msgName.equals(""))
					((MFSMessage) model).setNextMessage(null);
				else {
					// Creates a new message that holds only the label, instead of looking up an
					// existing message by that name.
					MFSMessage mesg = MFSFactory.eINSTANCE.createMFSMessage();
					mesg.setLabel(msgName);
					((MFSMessage) model).setNextMessage(mesg);
				}
			} else if (keyname.equals(MFS_MESSAGE_FORMAT)) {
				String fmtName = (String) propertyValues.get(keyname);
				if (fmtName.equals("") == false) {
					// As with the next message, a new format holding only the label is attached. A
					// null name throws NullPointerException on equals.
					MFSFormat frmt = MFSFactory.eINSTANCE.createMFSFormat();
					frmt.setLabel(fmtName);
					((MFSMessage) model).setFormat(frmt);
				} else
					((MFSMessage) model).unsetFormat();
			}
		}
		return;
	}

	public IStatus validateValues(Map values) {
		MFSMessage model = (MFSMessage) this.model;
		// No validation is done; null means the values are accepted
		return null;
	}

	/**
	 * @return Returns the label of the next message, or an empty string.
	 */
	public String getNextMessage() {
		MFSMessage msg = (MFSMessage) model;
		return msg.getNextMessage() != null ? msg.getNextMessage().getLabel()
				: "";
	}

	/**
	 * @return Returns the label of the format, or an empty string.
	 */
	public String getFormat() {
		MFSMessage msg = (MFSMessage) model;
		return msg.getFormat() != null ? msg.getFormat().getLabel() : "";
	}

}

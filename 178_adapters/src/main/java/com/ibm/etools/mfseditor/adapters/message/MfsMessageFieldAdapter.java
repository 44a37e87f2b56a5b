/*
 * Adapts an MFS message field model to the editor's property interface. getPropertyValues reads
 * the field's set features into a map keyed by the string constants below. applyPropertyValues
 * writes an edited map back, setting or unsetting each feature, and then sends one model event.
 * validateValues range-checks exit and attribute numbers before they are applied. getDeviceFields,
 * getDFLDs and getDevFld climb the parent chain to the owning message adapter and collect device
 * fields from every device under its format, matching one against the device field label stored on
 * the model.
 */
package com.ibm.etools.mfseditor.adapters.message;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSExit;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSJustification;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSSystemLiteral;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class MfsMessageFieldAdapter extends com.ibm.etools.mfseditor.adapters.MfsAdapter
	implements ITuiElement, ICustomPropertySupplier {
/**
 * Shared localized strings: the left/right justification labels written by getJustify are matched
 * by applyPropertyValues against the same keys, and validateValues takes its error messages from
 * here.
 */
private static ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();
/**
 * Related message-field adapters for the input and attribute roles, reached only through the plain
 * accessors at the end of the class; no other code here reads them.
 */
private MfsMessageFieldAdapter inputMFld;
private MfsMessageFieldAdapter attributeMfld;
private MfsDeviceFieldAdapter devFld;

public MfsMessageFieldAdapter(MFSMessageField model) {
	super(model);
}

/**
 * The label is never handed out as null: an unset label becomes an empty string, so callers can
 * compare without a null check.
 */
public String getName() {
	return ((com.ibm.etools.emf.mfs.MFSMessageField) model).getLabel() != null
		? ((com.ibm.etools.emf.mfs.MFSMessageField) model).getLabel()
		: "";
}

public void setName(String name) {
	String oldName = getName();
	((MFSMessageField) model).setLabel(name);
	// Event type 0 with this adapter as source is the same notification applyPropertyValues sends
	// after a batch of edits.
	dispatchModelEvent(new TuiModelEvent(0, this));
}

public boolean canRename() {
	return true;
}

public boolean isNameValid(java.lang.String name) {
	return true;
}

/**
 * Gets the propertyDescriptors attribute of the MfsMessageFieldAdapter object
 * 
 * @return    The propertyDescriptors value
 */
public IPropertyDescriptor[] getPropertyDescriptors() {
	return null;
}

/**
 * Gets the propertyValue attribute of the MfsMessageFieldAdapter object
 * 
 * @param id  The property id
 * @return    The propertyValue value
 */
public Object getPropertyValue(Object id) {
	return null;
}

/**
 * Keys of the property map shared by getPropertyValues, applyPropertyValues and validateValues; a
 * key's value type differs by direction and by key, so check both methods before changing one.
 */
public static String MFS_MESSAGE_FIELD_NAME = "name";
public static String MFS_MESSAGE_FIELD_LENGTH = "length";
public static String MFS_MESSAGE_FIELD_JUSTIFY = "justify";
public static String MFS_MESSAGE_FIELD_FILL = "fill";
public static String MFS_MESSAGE_FIELD_FIRST_BYTE = "firstByte";
public static String MFS_MESSAGE_FIELD_LITERAL = "literal";
public static String MFS_MESSAGE_FIELD_SYS_LITERAL = "sysLiteral";
public static String MFS_MESSAGE_FIELD_ATTR = "attributes";
public static String MFS_MESSAGE_FIELD_EXTATTR = "extAttributes";
public static String MFS_MESSAGE_FIELD_SCA = "sca";
public static String MFS_MESSAGE_FIELD_EXIT = "exit";
public static String MFS_MESSAGE_FIELD_EXIT_NUM = "exitNum";
public static String MFS_MESSAGE_FIELD_EXIT_VECTOR = "exitVector";
public static String MFS_MESSAGE_FIELD_DEVFLD = "devField";

public CustomPropertiesContainer getCustomProperties() {
	CustomPropertiesContainer container = new CustomPropertiesContainer("");
	return container;
}

/**
 * Only features that are set on the model get an entry, so a missing key means unset; name and
 * devField are always present, as empty strings when absent. Value types vary: length and the exit
 * parts are Strings, firstByte and extAttributes are Integers, attributes and sca are Booleans.
 */
public Map getPropertyValues() {
	Map propertyValues = new Hashtable();
	MFSMessageField mfld = (MFSMessageField) getModel();
	propertyValues.put(MFS_MESSAGE_FIELD_NAME, getName() == null ? new String("") : getName());
	if (mfld.isSetFill())
		propertyValues.put(MFS_MESSAGE_FIELD_FILL, getFill());
	if (mfld.isSetFirstByte())
		propertyValues.put(MFS_MESSAGE_FIELD_FIRST_BYTE, new Integer(((MFSMessageField) model).getFirstByte()));
	if (mfld.isSetLiteral())
		propertyValues.put(MFS_MESSAGE_FIELD_LITERAL, getLiteral());
	if (mfld.isSetLength())
		propertyValues.put(MFS_MESSAGE_FIELD_LENGTH, new Integer(((MFSMessageField) model).getLength()).toString());
	if (mfld.isSetJustify())
		propertyValues.put(MFS_MESSAGE_FIELD_JUSTIFY, (getJustify()));
	if (mfld.isSetAttributes())
		propertyValues.put(MFS_MESSAGE_FIELD_ATTR, (((MFSMessageField) model).isAttributes()));
	if (mfld.isSetExtendedAttributesNumber())
		propertyValues.put(MFS_MESSAGE_FIELD_EXTATTR, new Integer(((MFSMessageField) model).getExtendedAttributesNumber()));
	if (mfld.isSetSystemLiteral())
		propertyValues.put(MFS_MESSAGE_FIELD_SYS_LITERAL, getSystemLiteral());
	// An exit gives three entries: the MFSExit object itself plus its number and vector as decimal
	// strings, e.g. number 5 and vector 10 give "5" and "10".
	if (mfld.isSetExit()) {
		propertyValues.put(MFS_MESSAGE_FIELD_EXIT, mfld.getExit());
		propertyValues.put(MFS_MESSAGE_FIELD_EXIT_NUM, Integer.toString(getExitNumber()));
		propertyValues.put(MFS_MESSAGE_FIELD_EXIT_VECTOR, Integer.toString(getExitVector()));
	}
	if (mfld.isSetSystemControlArea())
		propertyValues.put(MFS_MESSAGE_FIELD_SCA, (((MFSMessageField) model).isSystemControlArea()));
	propertyValues.put(MFS_MESSAGE_FIELD_DEVFLD, getDeviceField());
	return propertyValues;
}

/**
 * Only keys present in the map are touched; other features keep their values. For string-valued
 * keys a null or empty value unsets the feature. Numeric strings are parsed with Integer.valueOf,
 * which throws NumberFormatException on non-numeric text, so callers should pass validated input.
 */
public void applyPropertyValues(Map propertyValues) {
	MFSMessageField msg = (MFSMessageField) model;
	Map oldPropertyValues = getPropertyValues();
	Iterator it = propertyValues.keySet().iterator();
	while (it.hasNext()) {
		String keyname = (String) it.next();
		if (keyname.equals(MFS_MESSAGE_FIELD_NAME))
			setName((String) propertyValues.get(keyname));
		else if (keyname.equals(MFS_MESSAGE_FIELD_FIRST_BYTE)) {
			String fByte = (String) propertyValues.get(keyname);
			if (fByte != null && !fByte.equals("")) {
				int fbyte = Integer.valueOf(fByte).intValue();
				((MFSMessageField) model).setFirstByte(fbyte);
			} else
				((MFSMessageField) model).unsetFirstByte();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_FILL)) {
			String fill = (String) propertyValues.get(keyname);
			if (fill != null && !fill.equals(""))
				msg.setFill(fill);
			else
				msg.unsetFill();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_LITERAL)) {
			String literal = (String) propertyValues.get(keyname);
			if (literal != null && !literal.equals(""))
				((MFSMessageField) model).setLiteral(literal);
			else
				((MFSMessageField) model).unsetLiteral();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_LENGTH)) {
			String len = (String) propertyValues.get(keyname);
			// Only here is the text trimmed before the blank check, so a length of spaces unsets
			// the length; any other text must still parse as an integer.
			if (len != null && !len.trim().equals("")) {
				int length = Integer.valueOf(len).intValue();
				((MFSMessageField) model).setLength(length);
			} else
				((MFSMessageField) model).unsetLength();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_JUSTIFY)) {
			// Accepts either the enum itself or its localized label; any non-empty string other
			// than the Left label becomes RIGHT.
			if (propertyValues.get(keyname) != null && propertyValues.get(keyname) instanceof MFSJustification)
				((MFSMessageField) model).setJustify((MFSJustification) propertyValues.get(keyname));
			else {
				String justify = (String) propertyValues.get(keyname);
				if (justify == null || justify.equals("")) {
					((MFSMessageField) model).unsetJustify();
				} else if (justify.equals(bundle.getString("Mfs_Editor_Left")))
					((MFSMessageField) model).setJustify(MFSJustification.LEFT_LITERAL);
				else
					((MFSMessageField) model).setJustify(MFSJustification.RIGHT_LITERAL);
			}
		} else if (keyname.equals(MFS_MESSAGE_FIELD_EXTATTR)) {
			String val = (String) propertyValues.get(keyname);
			if (val != null && !val.equals("")) {
				int extAttr = Integer.valueOf(val).intValue();
				((MFSMessageField) model).setExtendedAttributesNumber(extAttr);
			} else
				((MFSMessageField) model).unsetExtendedAttributesNumber();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_ATTR)) {
			Object attrib = propertyValues.get(keyname);
			// False is stored as unset rather than as an explicit false, so only a true attributes
			// flag is ever written to the model.
			if (attrib != null && attrib instanceof Boolean) {
				boolean attr = ((Boolean) attrib).booleanValue();
				if (attr)
					((MFSMessageField) model).setAttributes(attr);
				else
					((MFSMessageField) model).unsetAttributes();
			} else
				((MFSMessageField) model).unsetAttributes();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_SYS_LITERAL)) {
			// Accepts the enum or its name; a name is resolved with MFSSystemLiteral.getByName.
			if (propertyValues.get(keyname) != null && propertyValues.get(keyname) instanceof MFSSystemLiteral)
				((MFSMessageField) model).setSystemLiteral((MFSSystemLiteral) propertyValues.get(keyname));
			else if (propertyValues.get(keyname) == null || propertyValues.get(keyname).equals("")) {
				((MFSMessageField) model).unsetSystemLiteral();
			} else {
				String sysLit = (String) propertyValues.get(keyname);
				MFSSystemLiteral sysLiteral = MFSSystemLiteral.getByName(sysLit);
				((MFSMessageField) model).setSystemLiteral(sysLiteral);
			}
		} else if (keyname.equals(MFS_MESSAGE_FIELD_EXIT_NUM) || keyname.equals(MFS_MESSAGE_FIELD_EXIT_VECTOR)) {
			MFSExit exit = ((MFSMessageField) model).getExit() != null ? ((MFSMessageField) model).getExit() : MFSFactory.eINSTANCE.createMFSExit();
			String val = (String) propertyValues.get(MFS_MESSAGE_FIELD_EXIT_NUM);
			if (val != null && !val.equals("")) {
				int num = Integer.parseInt(val);
				exit.setNumber(num);
			}
			val = (String) propertyValues.get(MFS_MESSAGE_FIELD_EXIT_VECTOR);
			if (val != null && !val.equals("")) {
				int num = Integer.parseInt(val);
				exit.setVector(num);
			}
			if (exit.isSetNumber() && exit.isSetVector())
				((MFSMessageField) model).setExit((MFSExit) exit);
			else
				((MFSMessageField) model).unsetExit();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_EXIT)) {
			// The whole-exit key is kept only when both number and vector are non-zero; otherwise
			// the exit is unset.
			MFSExit exit = (MFSExit) propertyValues.get(MFS_MESSAGE_FIELD_EXIT);
			if (exit != null && exit.getNumber() != 0 && exit.getVector() != 0)
				((MFSMessageField) model).setExit(exit);
			else
				((MFSMessageField) model).unsetExit();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_SCA)) {
			Object val = propertyValues.get(keyname);
			if (val != null && val instanceof Boolean) {
				if (((Boolean) val).booleanValue())
					((MFSMessageField) model).setSystemControlArea(((Boolean) propertyValues.get(keyname)).booleanValue());
				else
					((MFSMessageField) model).unsetSystemControlArea();
			} else
				((MFSMessageField) model).unsetSystemControlArea();
		} else if (keyname.equals(MFS_MESSAGE_FIELD_DEVFLD)) {
			// A new device field with the given label is inserted at index 0, which is the entry
			// getDeviceField reads back; an empty value removes every linked device field.
			String dfld = (String) propertyValues.get(keyname);
			if (dfld != null && !dfld.equals("")) {
				MFSDeviceField newFld = MFSFactory.eINSTANCE.createMFSDeviceField();
				newFld.setLabel(dfld);
				((MFSMessageField) model).getDeviceFields().add(0, newFld);
			} else //Remove the device-Field
				((MFSMessageField) model).getDeviceFields().clear();
		}
	}
	// A single notification after the whole map is applied, so listeners see the batch at once.
	dispatchModelEvent(new TuiModelEvent(0, this));
}
/**
 * Gets the device fields of all devices in the message's format.
 * 
 * @return    The device fields
 */
public List getDeviceFields() {
	// The owning message adapter is looked for three levels up, then two levels up, or four levels
	// up when the parent is an MfsDoAdapter. Any exception during the walk or collection is
	// swallowed and the fields gathered so far are returned, so a detached field yields an empty
	// list.
	List fields = new ArrayList();
	MfsMessageAdapter msg = null;
	try {
		if (getParent().getParent().getParent() instanceof MfsMessageAdapter) {
			msg = (MfsMessageAdapter) getParent().getParent().getParent();
		} else if (getParent().getParent() instanceof MfsMessageAdapter)
			msg = (MfsMessageAdapter) getParent().getParent();
		else if (getParent() instanceof MfsDoAdapter)
			msg = (MfsMessageAdapter) getParent().getParent().getParent().getParent();
		if (msg != null && msg.getFormatAdapter() != null) {
			List fmtChildren = msg.getFormatAdapter().getChildren();
			Iterator it = fmtChildren.iterator();
			while (it.hasNext()) {
				Object dev = (Object) it.next();
				// Only MfsDeviceAdapter children of the format contribute; the fields of all
				// devices are concatenated in format order.
				if (dev instanceof MfsDeviceAdapter) {
					Iterator fieldIt = ((MfsDeviceAdapter) dev).getDeviceFields().iterator();
					while (fieldIt.hasNext()) {
						fields.add(fieldIt.next());
					}
				}
			}
			return fields;
		}
	} catch (Exception e) {}
	return fields;
}

/**
 * Gets the dFLDs attribute of the MfsMessageFieldAdapter object
 * 
 * @return    The dFLDs value
 */
public List<MfsDeviceFieldAdapter> getDFLDs() {
	// Same parent lookup as getDeviceFields, but returns each device's device-field adapters, and
	// an exception during the walk is not caught here and reaches the caller.
	List fields = new ArrayList();
	MfsMessageAdapter msg = null;
	if (getParent().getParent().getParent() instanceof MfsMessageAdapter)
		msg = (MfsMessageAdapter) getParent().getParent().getParent();
	else if (getParent().getParent() instanceof MfsMessageAdapter)
		msg = (MfsMessageAdapter) getParent().getParent();
	else if (getParent() instanceof MfsDoAdapter)
		msg = (MfsMessageAdapter) getParent().getParent().getParent().getParent();
	if (msg != null && msg.getFormatAdapter() != null) {
		List fmtChildren = msg.getFormatAdapter().getChildren();
		Iterator it = fmtChildren.iterator();
		while (it.hasNext()) {
			Object dev = (Object) it.next();
			if (dev instanceof MfsDeviceAdapter) {
				Iterator fieldIt = ((MfsDeviceAdapter) dev).getDFLDs().iterator();
				while (fieldIt.hasNext()) {
					fields.add(fieldIt.next());
				}
			}
		}
		return fields;
	}
	return fields;
}

/**
 * Returns null when every checked value is in range, otherwise a MultiStatus with one child per
 * failure. Limits: exit number 0 to 127, exit vector 0 to 255, extended attributes 1 to 6, literal
 * at most 255 when read as an integer. Each checked value must be a numeric string; e.g. exitNum
 * "128" adds the exit-number error.
 */
public IStatus validateValues(Map values) {
	String pluginId = "com.ibm.etools.mfseditor";
	MultiStatus multiStatus = new MultiStatus(pluginId, IStatus.ERROR, bundle.getString("MFS_ERROR_VALIDATION"), null); //$NON-NLS-1$
	Iterator it = values.keySet().iterator();
	while (it.hasNext()) {
		String keyname = (String) it.next();
		Object value = values.get(keyname);
	if (keyname.equals(MFS_MESSAGE_FIELD_EXIT_NUM)) {
		int exitvalue = new Integer((String) value).intValue();
		if (exitvalue < 0 || exitvalue > 127)
			multiStatus.add(new Status(IStatus.ERROR, pluginId, IStatus.OK, bundle.getString("MfsEditor_Error_ExitNum_Invalid"), null)); //$NON-NLS-1$
	}
	else if (keyname.equals(MFS_MESSAGE_FIELD_EXIT_VECTOR)) {
		int exitvalue = new Integer((String) value).intValue();
		if (exitvalue < 0 || exitvalue > 255)
			multiStatus.add(new Status(IStatus.ERROR, pluginId, IStatus.OK, bundle.getString("MfsEditor_Error_ExitVector_Invalid"), null)); //$NON-NLS-1$
	}
	else if (keyname.equals(MFS_MESSAGE_FIELD_EXTATTR) ) {
		int exta = new Integer((String) value).intValue();
		if (exta < 1 || exta > 6)
			multiStatus.add(new Status(IStatus.ERROR, pluginId, IStatus.OK, bundle.getString("MfsEditor_Mfld_Extattr_Value_Invalid"), null)); //$NON-NLS-1$
	}
	else if (keyname.equals(MFS_MESSAGE_FIELD_LITERAL) ) {
		int literal = new Integer((String) value).intValue();
		if (literal > 255)
			multiStatus.add(new Status(IStatus.ERROR, pluginId, IStatus.OK, bundle.getString("MfsEditor_Mfld_Literal_Invalid"), null)); //$NON-NLS-1$
	} else if (keyname.equals(MFS_MESSAGE_FIELD_LITERAL) ) {
		int literal = new Integer((String) value).intValue();
		if (literal > 255)
			multiStatus.add(new Status(IStatus.ERROR, pluginId, IStatus.OK, bundle.getString("MfsEditor_Mfld_Literal_Invalid"), null)); //$NON-NLS-1$
	}
	
	}
	// The MultiStatus is built eagerly, so its children decide whether anything failed.
	if (multiStatus.getChildren().length > 0)
		return multiStatus;
	return null;
}
/**
 * These getters map absent model values to "" or 0, matching what getPropertyValues exports.
 */
public String getFill() {
	return ((com.ibm.etools.emf.mfs.MFSMessageField) model).getFill() != null
		? ((com.ibm.etools.emf.mfs.MFSMessageField) model).getFill()
		: "";
}
public String getLiteral() {
	return ((com.ibm.etools.emf.mfs.MFSMessageField) model).getLiteral() != null
		? ((com.ibm.etools.emf.mfs.MFSMessageField) model).getLiteral()
		: "";
}
/**
 * Gives the enum's literal text, which applyPropertyValues turns back into the enum through
 * getByName.
 */
public String getSystemLiteral() {
	return ((com.ibm.etools.emf.mfs.MFSMessageField) model).getSystemLiteral() != null
	? ((com.ibm.etools.emf.mfs.MFSMessageField) model).getSystemLiteral().getLiteral()
	: "";
}
public int getExitNumber() {
	return ((com.ibm.etools.emf.mfs.MFSMessageField) model).getExit() != null
	? ((com.ibm.etools.emf.mfs.MFSMessageField) model).getExit().getNumber()
	: 0;
}
public int getExitVector() {
	return ((com.ibm.etools.emf.mfs.MFSMessageField) model).getExit() != null
	? ((com.ibm.etools.emf.mfs.MFSMessageField) model).getExit().getVector()
	: 0;
}
/**
 * Turns the enum into the localized label; an unset justify, or a value that is neither LEFT nor
 * RIGHT, gives an empty string.
 */
public String getJustify(){
	String justify="";
	MFSMessageField mfld = ((com.ibm.etools.emf.mfs.MFSMessageField)model);
	if(mfld.getJustify() != null){
		if (mfld.getJustify() == MFSJustification.LEFT_LITERAL){
			justify=bundle.getString("Mfs_Editor_Left");
		}
		else if (mfld.getJustify() == MFSJustification.RIGHT_LITERAL){
			justify=bundle.getString("Mfs_Editor_Right");
		}
	}
	return justify;
}
/**
 * Only the first linked device field counts; an empty list gives an empty string.
 */
public String getDeviceField(){
	String dfld = "";
	MFSMessageField mfld = ((com.ibm.etools.emf.mfs.MFSMessageField)model);
	if(mfld.getDeviceFields().size()> 0){
		dfld = ((MFSDeviceField)mfld.getDeviceFields().get(0)).getLabel();
	}
	return dfld;
}
/**
 * Gets the devFldAdapter attribute of the MfsMessageFieldAdapter object
 * 
 * @return    The devFldAdapter value
 */
public MfsDeviceFieldAdapter getDevFld() {
	// Searches the format's device-field adapters for one whose name equals the first linked
	// device field's label and returns the first match, or null when the model links none or none
	// matches. Each call walks the parent chain twice, through getDeviceFields and getDFLDs.
	MFSMessageField model=((MFSMessageField)this.model);
	if (getDeviceFields().size() > 0){
	    for (Iterator iterator = getDFLDs().iterator(); iterator.hasNext();) {
              	Object dfld = iterator.next();
              	if (((MfsDeviceFieldAdapter)dfld).getName().equals(getDeviceField()))
              	    return (MfsDeviceFieldAdapter)dfld;
	     }
	}
	return null;
}
/**
 * Sets the devFldAdapter attribute of the MfsMessageFieldAdapter object
 * 
 * @param adapter  The new devFldAdapter value
 */
public void setDevFld(MfsDeviceFieldAdapter adapter) {
	devFld = adapter;
}

/**
 * @see java.lang.Object#clone()
 */
public Object clone() throws CloneNotSupportedException {
	// EcoreUtil.copy makes a deep copy of the model, and the new adapter takes this adapter's
	// encoding and adapter factory; the input, attribute and device-field links are left null on
	// the copy.
	MFSMessageField copy = (MFSMessageField)EcoreUtil.copy((EObject)this.model);
	MfsMessageFieldAdapter adapter = new MfsMessageFieldAdapter(copy);
	adapter.setAdapterFactory(null);
	adapter.setEncoding(this.getEncoding());
	adapter.setAdapterFactory(this.getAdapterFactory());
	return adapter;
}
/**
 * Returns the attributeMfld.
 * @return MfsMessageFieldAdapter
 */
public MfsMessageFieldAdapter getAttributeMfld() {
	return attributeMfld;
}

/**
 * Sets the attributeMfld.
 * @param attrMfld The attributeMfld to set
 */
public void setAttributeMfld(MfsMessageFieldAdapter attrMfld) {
	attributeMfld = attrMfld;
}
/**
 * Returns the inputMFld.
 * @return MfsMessageFieldAdapter
 */
public MfsMessageFieldAdapter getInputMfld() {
	return inputMFld;
}

/**
 * Sets the inputMFld.
 * @param inpMfld The inputMFld to set
 */
public void setInputMfld(MfsMessageFieldAdapter inpMfld) {
	inputMFld = inpMfld;
}
}

package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.CustomPropertiesList;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.dynamicgui.properties.CustomBooleanProperty;
import com.ibm.etools.dynamicgui.properties.CustomIntegerProperty;
import com.ibm.etools.dynamicgui.properties.CustomStringProperty;
import com.ibm.etools.dynamicgui.properties.CustomVisualStringProperty;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.tui.ui.TuiUiPlugin;

import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;

public class MfsTableColumn implements ICustomPropertySupplier{

	/**
	 * Constant for the column header.  Usually the column name.
	 */
	public static final String PROP_HEADER = "header";
	/**
	 * Constant for the prefix of the names of each field in the column.  For
	 * example, if the prefix is "ABCD", the field names will be like "ABCD_42"
	 * and "ABCD_0".
	 */
	public static final String PROP_NAME_PREFIX = "namePrefix";
	/**
	 * Constant for the column width.
	 */
	public static final String PROP_WIDTH = "width";
	/**
	 * Constant for whether or not input fields will be created for fields in this column.
	 */
	public static final String PROP_INPUT_FIELDS = "inputFields";
	
	private String header;
	private String prefix;
	private int width;
	private boolean inputFields;
	
	private static ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();
	private String tuiStoreID = MfsEditorPlugin.getInstance().getBundle().getSymbolicName();
	
	/**
	 * Creates an MfsTableColumn.
	 */
	public MfsTableColumn() {
		super();
		header = "";
		prefix = "";
		// New columns start ten wide, with empty header and prefix and no input fields.
		width = 10;
		inputFields = false;
	}
	
	/**
	 * Applies the property values stored in the map.
	 * 
	 * @param values the property values
	 */
	public void applyPropertyValues(Map values) {
		if (values != null) {
			// A missing key sets the header or prefix to null rather than keeping the old value.
			header = (String) values.get(PROP_HEADER);
			prefix = (String) values.get(PROP_NAME_PREFIX);
			// The width arrives as a String and is parsed, while getPropertyValues puts an Integer
			// under the same key, so a map from getPropertyValues fed straight back here fails the
			// String cast.
			width = Integer.parseInt((String)values.get(PROP_WIDTH));
			// The input-fields value must be a Boolean; a missing key throws NullPointerException
			// here, after header, prefix and width have already been overwritten.
			inputFields = ((Boolean) values.get(PROP_INPUT_FIELDS)).booleanValue();
		}		
	}

	/**
	 * Returns the property container holding the properties for this column
	 * of the table.
	 * 
	 * @return the property container
	 */
	public CustomPropertiesContainer getCustomProperties() {
		CustomPropertiesContainer container = new CustomPropertiesContainer();
		CustomPropertiesList list = new CustomPropertiesList(); 
		IPreferenceStore store = TuiUiPlugin.getInstance().getWorkingPreferenceStore(tuiStoreID);
		
		// The header editor follows the visual bidi preference of this plugin's working store,
		// read each time the properties are built.
		if(store.getBoolean("com.ibm.etools.biditools.visualBidi"))
		{
			list.add(
				new CustomVisualStringProperty(
					PROP_HEADER,
					bundle.getString("MFS_Table_Column_Header"),
					BidiTools.reflectBidiSettings(store)));
		}
		else
		{
			list.add(
				new CustomStringProperty(
					PROP_HEADER,
					bundle.getString("MFS_Table_Column_Header")));
		}
		
		list.add(
			new CustomIntegerProperty(
				PROP_WIDTH,
				bundle.getString("MFS_Table_String_Width")));
		
		// Prefix and input-fields appear under their own section; header and width come before it.
		list.addSection(bundle.getString("MFS_Table_Fields"));
		// The trailing 6 is passed to the string property along with the prefix key and label.
		list.add(
			new CustomStringProperty(
				PROP_NAME_PREFIX,
				bundle.getString("MFS_Table_Field_Name_Prefix"),
				6));
		list.add(
			new CustomBooleanProperty(
				PROP_INPUT_FIELDS,
				bundle.getString("MFS_String_Input_Fields")));
		
		container.addList(list);
		
		return container;
	}

	/**
	 * Returns the property values for this object as a map.
	 * 
	 * @return the property map
	 */
	public Map getPropertyValues() {
		Hashtable ret = new Hashtable();
		
		// The returned store is not used; the map is built only from this column's fields.
		TuiUiPlugin.getInstance().getWorkingPreferenceStore(tuiStoreID);
		ret.put(PROP_HEADER, header);
		ret.put(PROP_NAME_PREFIX, prefix);
		ret.put(PROP_WIDTH, new Integer(width));
		ret.put(PROP_INPUT_FIELDS, new Boolean(inputFields));
		
		return ret;
	}
	
	/**
	 * Returns the field name prefix for this column.
	 * 
	 * @return the prefix
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Sets the field name prefix for this column.
	 * 
	 * @param prefix the prefix
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Returns the header for this column.
	 * 
	 * @return the header
	 */
	public String getHeader() {	
		return header;
	}

	/**
	 * Sets the header for this column.
	 * 
	 * @param header the header
	 */
	public void setHeader(String header) {
		this.header = header;
	}

	/**
	 * Returns whether or not hidden input fields will be generated for
	 * each row in this column.
	 * 
	 * @return <code>true</code> if input fields will be generated,
	 * 		<code>false</code> otherwise
	 */
	public boolean isInputFields() {
		return inputFields;
	}

	/**
	 * Sets whether or not hidden input fields will be generated for each
	 * row of this column.
	 * 
	 * @param inputFields <code>true</code> to generate input fields,
	 * 		<code>false</code> otherwise
	 */
	public void setInputFields(boolean inputFields) {
		this.inputFields = inputFields;
	}

	/**
	 * Returns the string's width.
	 * 
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Sets the string's width.
	 * 
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 * Returns the text that will contain this column's name
	 * on the property pages menu.
	 * 
	 * @return the name
	 */
	public String getMenuTitle() {
		// The label comes from a BMS key in the same bundle as the MFS labels above.
		return bundle.getString("BMS_TABLE_COLUMN_PROPERTIES");
	}

	public IStatus validateValues(Map values) {
		// Every map is accepted; null is returned for any values.
		return null;
	}	
}

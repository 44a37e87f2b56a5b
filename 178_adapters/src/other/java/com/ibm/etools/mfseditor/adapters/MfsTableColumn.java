/*
 * Holds the settings of one table column, namely header text, field name prefix, width and an
 * input-fields flag, and exposes them to a property dialog through ICustomPropertySupplier.
 * getCustomProperties describes the editors, and the header gets a visual-bidi string editor when
 * the editor's preference store enables it. getPropertyValues reads the four fields into a map
 * keyed by the PROP_ constants, and applyPropertyValues writes such a map back. New columns start
 * with empty texts, width 10 and input fields off.
 */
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

public class MfsTableColumn implements ICustomPropertySupplier
{
	public static final String PROP_HEADER = "header";
	public static final String PROP_NAME_PREFIX = "namePrefix";
	public static final String PROP_WIDTH = "width";
	public static final String PROP_INPUT_FIELDS = "inputFields";
	private String header;
	private String prefix;
	private int width;
	private boolean inputFields;
	/**
	 * Shared by all instances and read through MfsEditorPlugin.getInstance() when the class
	 * initializes.
	 */
	private static ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();
	/**
	 * Symbolic name of the editor plugin's bundle, used as the id of the TUI working preference
	 * store.
	 */
	private String tuiStoreID = MfsEditorPlugin.getInstance().getBundle().getSymbolicName();
	
	public MfsTableColumn()
	{
		this.header = "";
		this.prefix = "";
		this.width = 10;
		this.inputFields = false;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#applyPropertyValues(java.util.Map)
	 */
	public void applyPropertyValues(Map values)
	{
		// A null map changes nothing. Otherwise all four keys are read: header and prefix become
		// null if absent, width is parsed from a string ("12" gives 12), and the input-fields
		// entry must be a Boolean.
		if(values != null)
		{
			this.header = (String) values.get(PROP_HEADER);
			this.prefix = (String) values.get(PROP_NAME_PREFIX);
			this.width = Integer.parseInt((String)values.get(PROP_WIDTH));
			this.inputFields = ((Boolean)values.get(PROP_INPUT_FIELDS)).booleanValue();
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#getCustomProperties()
	 */
	public CustomPropertiesContainer getCustomProperties()
	{
		CustomPropertiesContainer container = new CustomPropertiesContainer();
		CustomPropertiesList list = new CustomPropertiesList();
		IPreferenceStore store = TuiUiPlugin.getDefault().getWorkingPreferenceStore(tuiStoreID);
		
		// Visual bidi text needs a property editor that reflects the bidi settings
		if (store.getBoolean("com.ibm.etools.biditools.visualBidi"))
			list.add(new CustomVisualStringProperty(PROP_HEADER, bundle.getString("MFS_Table_Column_Header"), BidiTools.reflectBidiSettings(store)));
		else 
			list.add(new CustomStringProperty(PROP_HEADER, bundle.getString("MFS_Table_Column_Header")));
		// Header and width come first, then a fields section with the prefix and input-fields
		// editors. Their keys match those used by getPropertyValues and applyPropertyValues.
		list.add(new CustomIntegerProperty(PROP_WIDTH, bundle.getString("MFS_Table_String_Width")));

		list.addSection(bundle.getString("MFS_Table_Fields"));
		list.add(new CustomStringProperty(PROP_NAME_PREFIX, bundle.getString("MFS_Table_Field_Name_Prefix"), 6));
		list.add(new CustomBooleanProperty(PROP_INPUT_FIELDS, bundle.getString("MFS_String_Input_Fields")));
		container.addList(list);
		return container;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#getPropertyValues()
	 */
	public Map getPropertyValues()
	{
		// Width and inputFields are boxed. Header and prefix must be non-null here, because
		// Hashtable does not accept null values.
		Hashtable ret = new Hashtable();
		TuiUiPlugin.getDefault().getWorkingPreferenceStore(tuiStoreID);
		ret.put(PROP_HEADER, header);
		ret.put(PROP_NAME_PREFIX, prefix);
		ret.put(PROP_WIDTH, new Integer(width));
		ret.put(PROP_INPUT_FIELDS, new Boolean(inputFields) );
		return ret;
	}
	/**
	 * @return Returns the prefix.
	 */
	public String getPrefix() {
		return prefix;
	}
	/**
	 * @param prefix The prefix to set.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	/**
	 * @return Returns the header.
	 */
	public String getHeader() {
		return this.header;
	}
	/**
	 * @param header The header to set.
	 */
	public void setHeader(String header) {
		this.header = header;
	}
	/**
	 * @return Returns the inputFields.
	 */
	public boolean isInputFields() {
		return this.inputFields;
	}
	/**
	 * @param inputFields The inputFields to set.
	 */
	public void setInputFields(boolean inputFields) {
		this.inputFields = inputFields;
	}
	/**
	 * @return Returns the width.
	 */
	public int getWidth() {
		return width;
	}
	/**
	 * @param width The width to set.
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	
	public String getMenuTitle()
	{
		return bundle.getString("BMS_TABLE_COLUMN_PROPERTIES");
	}
	
	/**
	 * No checks are made: returning null reports every map as valid.
	 */
	public IStatus 	validateValues(Map values) { return null; }
}

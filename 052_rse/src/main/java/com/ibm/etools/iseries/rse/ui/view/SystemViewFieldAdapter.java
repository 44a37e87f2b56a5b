/*
 * Adapts elements cast to IQSYSFileField so the RSE system view shows them as leaf nodes, with an
 * icon chosen from the field's one-character data type, a label from its name and a status line
 * from its absolute name and description. Property sheet support runs through two methods:
 * internalGetPropertyDescriptors builds a static table of 15 keys once, and
 * internalGetPropertyValue maps each of those keys back to a getter on the field held in
 * propertySourceInput. Parent, subsystem and remote-type queries delegate to the field or to its
 * remote object context. Delete, rename, refresh and Show in Table are turned off, while
 * properties and drag are turned on.
 */
package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.rse.ui.FieldTypeUtil;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * QSYSFileField adapter.
 */
public class SystemViewFieldAdapter extends AbstractSystemViewAdapter implements ISystemRemoteElementAdapter {
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	/**
	 * Shared by every instance of the adapter and built lazily on the first descriptor request;
	 * null means it has not been built yet.
	 */
	private static PropertyDescriptor[] propertyDescriptorArray = null;
	/**
	 * Constructor for SystemViewFieldAdapter.
	 */
	public SystemViewFieldAdapter()
	{
		super();
	}

	/**
	 * @see org.eclipse.rse.ui.view.AbstractSystemViewAdapter#addActions(SystemMenuManager, IStructuredSelection, Shell, String)
	 */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {
	}

	/**
	 * @see org.eclipse.rse.ui.view.AbstractSystemViewAdapter#getChildren(IAdaptable,IProgressMonitor)
	 */
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		// Returns null rather than an empty array; together with hasChildren returning false, this
		// makes every field a leaf.
		return null; // no children
	}
	/**
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getImageDescriptor(Object)
	 */
	public ImageDescriptor getImageDescriptor(Object element) {
        // The element must be an IQSYSFileField; any other type throws ClassCastException here.
        char cType = ((IQSYSFileField)element).getDataType();
        String sIconId;
        // Each recognised data-type letter picks its own icon id; the chain compares one letter at
        // a time.
        if (cType == 'A'){
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_CHAR_ID;
        }
        else if (cType == 'P'){
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_PACKED_ID;
        }
        else if (cType == 'S'){
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_ZONED_ID;
        }
        else if (cType == 'B'){
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_BIN_ID;
        }
        else if (cType == 'H')
        {
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_HEX_ID;
        }
        else if (cType == 'F')
        {
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_FLOAT_ID;
        }
        else if (cType == 'L')
        {
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_DATE_ID;
        }
        else if (cType == 'T')
        {
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_TIME_ID;
        }
        else if (cType == 'Z')
        {
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_TIMESTAMP_ID;
        }
        else{
        	// Any unrecognised type letter falls back to the character icon, the same one used for
        	// 'A'.
        	sIconId =IIBMiConstants.ICON_NFS_FLD_TYPE_CHAR_ID;
        }
        // The chosen id is turned into a descriptor through the plugin's image registry.
        return IBMiRSEPlugin.getDefault().getImageDescriptor(sIconId);
	}

	/**
	 * @see org.eclipse.rse.ui.view.AbstractSystemViewAdapter#getType(Object)
	 */
	public String getType(Object element) {
		// Every field reports the same type label whatever its data type; the data-type letter is
		// exposed through getRemoteSubType instead.
		return IBMiUIResources.RESID_PROPERTY_FLD_TYPE_VALUE;
	}

	/**
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#hasChildren(IAdaptable)
	 */	
	public boolean hasChildren(IAdaptable element) {
		return false;
	}	
	
	@Override
	protected IPropertyDescriptor[] internalGetPropertyDescriptors() {
		if (propertyDescriptorArray == null)
		{
			// Must equal the number of assignments below. Adding a property without raising it
			// throws ArrayIndexOutOfBoundsException, and raising it without adding one leaves a
			// trailing null entry.
			int nbrOfProperties = 15;
			propertyDescriptorArray = new PropertyDescriptor[nbrOfProperties];
			int idx = 0; 
	        
			// Each key string must match, character for character, the one tested in
			// internalGetPropertyValue; otherwise the property shows no value.
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.type",
        		IBMiUIResources.RESID_PP_FLDPROPERTY_TYPE_ROOT_LABEL,
        		IBMiUIResources.RESID_PP_FLDPROPERTY_TYPE_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.record",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_RECORD_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_RECORD_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.alias",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_ALIAS_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_ALIAS_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.length",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_LENGTH_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_LENGTH_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.varlen",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_VARLEN_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_VARLEN_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.decimals",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_DECIMALS_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_DECIMALS_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.usage",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_USAGE_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_USAGE_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.text",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_TEXT_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_TEXT_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.colhdg1",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG1_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG1_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.colhdg2",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG2_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG2_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.colhdg3",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG3_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_COLHDG3_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.alwnull",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_ALLOWNULL_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_ALLOWNULL_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.default",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_DEFAULT_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_DEFAULT_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.editing",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_EDITING_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_EDITING_ROOT_TOOLTIP); 
			propertyDescriptorArray[idx++] = createSimplePropertyDescriptor("com.ibm.etools.iseries.rse.ui.fld.dattimfmt",
        			IBMiUIResources.RESID_PP_FLDPROPERTY_DATTIMFMT_ROOT_LABEL,
        			IBMiUIResources.RESID_PP_FLDPROPERTY_DATTIMFMT_ROOT_TOOLTIP); 
		}
		// Later calls skip the block above and return the same cached array.
		return propertyDescriptorArray;
	}
	protected Object internalGetPropertyValue(Object key) {
		String name = (String)key;
		// The inherited propertySourceInput holds the element whose properties are being asked
		// for, so it must be a field here.
		IQSYSFileField fieldElement = (IQSYSFileField)propertySourceInput;
		
		// Keys are tested in turn with equals; a key matching none of them falls through to the
		// final null.
		if (name.equals("com.ibm.etools.iseries.rse.ui.fld.type")) 
		{
			// The raw type letter is converted to a readable, translated name rather than shown as
			// the letter itself.
			return FieldTypeUtil.getTranslatedFieldType(fieldElement.getDataType());
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.record")) 
		{
			return fieldElement.getRecord();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.alias")) 
		{
			return fieldElement.getAlternativeName();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.length"))
		{
			// Length as an integer
			return new Integer(fieldElement.getLength());
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.varlen")) 
		{
			// Booleans are shown as the base adapter's translated yes/no strings rather than
			// true/false.
			return  fieldElement.getIsVariableLength()? getTranslatedYes() : getTranslatedNo();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.decimals"))
		{
			// The number of decimal positions on numeric fields
			return new Integer(fieldElement.getDecimalPosition());
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.usage"))
		{
			// The single usage character is returned as a one-character string.
			return new Character(fieldElement.getUse()).toString();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.text"))
		{
			return fieldElement.getDescription();	
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.colhdg1"))
		{
			return fieldElement.getColumnHeading1();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.colhdg2"))
		{
			return fieldElement.getColumnHeading2();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.colhdg3"))
		{
			return fieldElement.getColumnHeading3();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.alwnull"))
		{
			return fieldElement.getNullValuesAllowed()?getTranslatedYes(): getTranslatedNo();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.default"))
		{
			return fieldElement.getDefaultValue();
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.editing"))
		{
			// The edit word is preferred; otherwise the edit code is returned
			String editing = fieldElement.getEditWord();
			// A null or empty edit word falls back to the edit code, which may itself be null or
			// empty.
			if (editing == null || editing.length() == 0)
			{
				editing = fieldElement.getEditCode();
			}
			return editing;
		}
		else if (name.equals("com.ibm.etools.iseries.rse.ui.fld.dattimfmt"))
		{
			// The date time format and date time separator if present
			String datetimefmt = fieldElement.getDateTimeFormat();
			char datetimesep = fieldElement.getDateTimeSeparator();
			// The separator is appended whenever a format exists, even a blank one: format "*ISO"
			// with separator '-' gives "*ISO-", and with ' ' gives "*ISO ".
			if (datetimefmt != null)
			  {
			     datetimefmt += datetimesep;
			  }
			else
			{
			   // With no format, only a non-blank separator is shown: separator '/' gives "/",
			   // while ' ' leaves the result null.
			   if (datetimesep != ' ')
			   {
			      datetimefmt = new Character(datetimesep).toString();
			   }
			}
			return datetimefmt;
		}
		// Reached only for keys not built in internalGetPropertyDescriptors.
		return null;
	}

	/**
	 * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#getText(Object)
	 */
	public String getText(Object element) {
		 // The label is the field's short name; the full path is given by getAbsoluteName.
		 return ((IQSYSFileField)element).getName();
	}
	
	
	public String getAbsoluteName(Object element)
	{
		return ((IQSYSFileField)element).getAbsoluteName();
	}
	
	public String getRemoteSubType(Object element)
	{
		// The subtype is the raw data-type letter, so a packed field gives "P".
		return new Character(((IQSYSFileField)element).getDataType()).toString();
	}
	public String getRemoteType(Object element)
	{
		// Every field shares this fixed remote type, whatever its data type.
		return "FIELD";
	}
	
	public String getRemoteTypeCategory(Object element)
	{
		return "FIELDS";
	}
	
	public String getStatusLineText(Object element) {
		String text = ((IQSYSFileField)element).getDescription();
		// A null or empty description gives the absolute name alone; otherwise the result has the
		// form "absolute name - description".
		if ((text == null) || (text.length() <= 0)) 
		{
			return getAbsoluteName(element);
		} 
		else 
		{
			return getAbsoluteName(element) + " - " + text; //$NON-NLS-1$
		}
	}
	
	public SubSystem getSubSystem(Object element)
	{
		// Here the element is cast to IRemoteObjectContextProvider, so it must implement that
		// interface as well as IQSYSFileField.
		return ((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem();
	}
	
	public String getSubSystemConfigurationId(Object element) {
		// Takes the same context path as getSubSystem and then reads the configuration id from the
		// subsystem.
		return ((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem().getConfigurationId();
	}
	
	/**
	 * Returning false reports that the old element was not updated from the new one.
	 */
	public boolean refreshRemoteObject(Object oldElement, Object newElement) {
		// we don't support updating a field
		return false; 
	}
	
	// are we a deletable object 
	public boolean showDelete(Object element)
	{
	   // Delete not supported at this level
	   return false;
	}
	
	// are we a renamable object 
	public boolean showRename(Object element)
	{
	   // Rename not supported at this level
	   return false;
	}
	/**
	 * Returning null gives no parent names for rename checks, in line with showRename returning
	 * false.
	 */
	public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception {
		// we don't support renaming a field
		return null; 
	}
	
	public boolean showGenericShowInTableAction(Object element) {
		// "Show in Table" is not supported for fields
		return false;
	}
	
	/**
	 * Fields always offer the Properties action, which is served by the two property methods
	 * above.
	 */
	public boolean showProperties(Object element) {
		return true;
	}

	public String getAbsoluteParentName(Object element) {
		try
		{
			// Any exception from getParent or from the parent's getAbsoluteName is caught below.
			return ((IQSYSFileField)element).getParent().getAbsoluteName();
		}
		catch (Exception e)
		{
			IQSYSFileField object = (IQSYSFileField)element;
			// The log message identifies the field by name, library and file so the failing
			// element can be found.
			IBMiRSEPlugin.logError("Failed to do SystemViewFieldAdapter.getAbsoluteParentName() for Object" +
					" with name: " + object.getName() +
					" in library: " + object.getLibrary()+	 
					" in file: " + object.getFile(), e);
			// Callers get null rather than an exception when the parent name cannot be resolved.
			return null;
		}
	}
	public Object getRemoteParent(Object element,  IProgressMonitor monitor) throws Exception {
		// Unlike getParent, this version lets any exception from getParent reach the caller, which
		// must handle it.
		return ((IQSYSFileField)element).getParent();
	}

	public Object getParent(Object element) {
		try
		{
			// Same lookup as getRemoteParent, but failures are logged and give null instead of
			// being thrown.
			return ((IQSYSFileField)element).getParent();
		}
		catch (Exception e)
		{
			IQSYSFileField object = (IQSYSFileField)element;
			IBMiRSEPlugin.logError("Failed to do SystemViewFieldAdapter.getParent() for Object" +
					" with name: " + object.getName() +
					" in library: " + object.getLibrary()+	 
					" in file: " + object.getFile(), e);
			return null;
		}
	}
	/**
	 * Fields can always be dragged, while delete and rename stay off.
	 */
	public boolean canDrag(Object element) {
		return true;
	}	

}

package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.commom.QName;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;

/**
 * SelectionField is to be used to create a field displaying the list of components
 * selected for the user.  It provides text describing the field, the list of currently
 * selected elements, and buttons to add or remove from this list.  It allows at least
 * two modes of viewing for these lists though any number of different editing and
 * viewing modes could be allowed.
 * 
 * Mode 1 of Selection Editor: Dialog Mode
 * From a standard dialog, GUIs such as the CommonSelectionDialog can be used to
 * populate the lists.  These lists can also have there content determined by filters.
 * 
 * Mode 2 of Selection Editor: Text Mode
 * From an Text view that is custom tailored to the base object.
 * 
 * 
 * ISelectionField allows the use of either mode. 
 */
public interface ISelectionField {
    public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users " + "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

    /*
    * 0 = select by name only
    * 1 = select by name and namespace
    * 2 = select by name and file location
    */
    public static final int QUALIFIER_NONE = 0;
    /**
     * Qualifier values that decide how entries are matched and shown, passed to setQualifier.
     */
    public static final int QUALIFIER_NAMESPACE = 1;
    public static final int QUALIFIER_RESOURCE = 2;
    
    /**
    * Should add on a label to the control with this label text
    * @param labelText
    */
    public void setLabelText(String labelText);
    
    /**
     * Returns the text given to setLabelText.
     */
    public String getLabelText();
    
    /**
     * Should return the Selection that was set using setSelection.
     * @return Object
     */
    public Object getSelection();
    
    /**
     * Set the selection on the display.  
     * @param o
     * @return boolean
     */
    public boolean setSelection(Object o);
        
    /**
     * @return Object[] containing the list of objects.
     */
    public Object[] getAllSelections();
    
    /*
     * Add all graphic controls to the parent. 
     */
    /**
     * @param parent
     * @return array containing the created Controls
     */
    public Control[] createControls(Composite parent);
    
    /**
     * Sets the help context id for the field.
     */
    public void setHelp(String id);    
    /**
     * Gives keyboard focus to the field.
     */
    public void setFocus();
    
    /*For Scoping Selection through Folder only*/
    /**
     * Method setSelectionScope.
     * @param flowProject
     */
    public void setSelectionScope(Object flowProject);
    
    /**
     * Method searchAllSharedArtifactModules.
     * @param flg
     */
    public void searchAllSharedArtifactModules(boolean flg);
    
    /**
     * Method isSearchAllSharedArtifactModules.
     * @return boolean
     */
    public boolean isSearchAllSharedArtifactModules();

    /**
     * Set the qualifier used on objects added to the selection.  
     * @param qualifier
     */
    public void setQualifier(int qualifier);
     
     /**
     * Method getQualifier.
     * @return int
     */
    public int getQualifier();
    
    /* returns the type of object that can be selected.
     */
    public QName getSelectableType();
    
  
    /**
     * if flag is set to true then selection made through content assistor is 
     * not validated against the workspace
     * @param allowEmpty
     */
    public void setAllowEmptySelection(boolean allowEmpty);
    
    /**
     * Sets the type of object that can be selected.
     * @param selectableType
     */
    public void setSelectableType(QName selectableType);
    
    /**
     * Method addEventListener.
     * @param l
     */
    public void addEventListener(Listener l);
    
    /**
     * Method addEventListener.
     * @param eventType
     * @param l
     */
    public void addEventListener(int eventType, Listener l);
    
    /**
     * Method removeEventListener.
     * @param l
     */
    public void removeEventListener(Listener l);
    
    /**
     * Method removeEventListener.
     * @param eventType
     * @param l
     */
    public void removeEventListener(int eventType, Listener l);
    
    /**
     * Method setEnabled.
     * @param mode - enabled state of field
     */
    public void setEnabled(boolean mode);
  
    /**
     * Method isEnabled.
     * @return Returns the enabled state of field
     */
    public boolean isEnabled();
    
    /**
     * remove any controls or used data structs from this object
     */    
    public void dispose();
    
    /**
     *  validate files existence according to perform path selection
     */
    public void setPerformFilePathValidation(boolean value);
    
    /**
     * get value check if path exists
     */
    public boolean getPerformFilePathValidation();

    /**
     * List of filter objects. Sub class should know about selectionFilter.
     * @param filter
     */
    public void addSelectionFilter(ISelectionFilter filter);
    /**
     * Removes one filter that addSelectionFilter added.
     */
    public void removeSelectionFilter(ISelectionFilter filter);
    /**
     * Removes every selection filter.
     */
    public void clearSelectionFilters();
    
    /**
     * Set the selection field to use content assist when editing
     * 
     * @param useContentAssist
     */
    public void setUseContentAssist(boolean useContentAssist);

	/**
	 * No-op implementation: every method does nothing and returns null, false or 0.
	 * setNewWizardSelection is not part of the interface.
	 */
	public static class SelectionField implements ISelectionField {
		public void addEventListener(Listener l) {	}
		public void addEventListener(int eventType, Listener l) { }
		public void clearSelectionFilters() {}
		public Control[] createControls(Composite parent) { return null; }
		public void dispose() { }
		public Object[] getAllSelections() { return null; }
		public String getLabelText() { return null; }
		public Object getSelection() { return null; }
		public boolean isEnabled() {        return false;    }
		public boolean isSearchAllSharedArtifactModules() {        return false;    }
		public void removeEventListener(Listener l) {	}
		public void removeEventListener(int eventType, Listener l) { }
		public void searchAllSharedArtifactModules(boolean flg) { }
		public void setAllowEmptySelection(boolean allowEmpty) { }
		public void setEnabled(boolean mode) { }
		public void setFocus() { }
		public void setHelp(String id) { }
		public void setLabelText(String labelText) { }
		public void setNewWizardSelection(Object theSelection) {}
		public boolean setSelection(Object o) {        return false;    }
		public void setSelectionScope(Object flowProject) { }
		public void setQualifier(int qualifier) { }
		public QName getSelectableType() { return null; }
		public void setSelectableType(QName selectableType) { }
		public void setPerformFilePathValidation(boolean value) { }
		public boolean getPerformFilePathValidation() { return false; }
		public void addSelectionFilter(ISelectionFilter filter) { }
		public void removeSelectionFilter(ISelectionFilter filter) { }
		public int getQualifier() { return 0;}
		public void setUseContentAssist(boolean useContentAssist) {  }
	}
}

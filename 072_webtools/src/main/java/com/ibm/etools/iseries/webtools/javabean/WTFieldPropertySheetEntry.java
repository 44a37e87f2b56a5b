package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySheetEntryListener;

/**
 * A class descends from WTFieldPropertySheetEntry when they use a CellEditor to edit the property.
 * 
 */
public class WTFieldPropertySheetEntry implements ICellEditorListener,
		IPropertySheetEntry, FocusListener {
	/**
	 * The display name for this property as will appear on the PropertySheetPage.
	 */
	protected String wtDisplayName = ""; //$NON-NLS-1$

	/**
	 * The error message if this entry does not have a valid value.
	 */
	protected String wtErrorText = null;

	/**
	 * The CellEditor that will be used in the PropertySheetPage to edit this property
	 */
	protected CellEditor wtCellEditor = null;

	/**
	 * All of the values this property currently holds.  
	 */
	protected Object[] wtValues = null;

	/**
	 * Not used in WebTools, but must be implemented per IPropertySheetEntry
	 */
	protected IPropertySheetEntry[] wtChildren = new IPropertySheetEntry[0];

	/**
	 * The Image for this property if there is one.
	 */
	protected Image wtImage = null;

	/**
	 * All the PropertySheetPage listeners that will be synched with any modifications on this property.
	 */
	protected Vector wtPropertySheetEntryListeners = new Vector();

	/**
	 * WTFieldPropertySheetEntry constructor.
	 * @param displayName The name of the property.
	 */
	public WTFieldPropertySheetEntry(String displayName) {
		super();
		wtDisplayName = displayName;
	}

	/**
	 * Adds the specified listener to this PropertySheetPage.
	 * @param listener The specified IPropertySheetEntryListener. 
	 */
	public void addPropertySheetEntryListener(IPropertySheetEntryListener listener) {
		getPropertySheetEntryListeners().add(listener);
	}

	/** 
	 * Apply the value held by the CellEditor to the property.
	 * Indicate to the IPropertySheetEntryListeners that the value has been changed.
	 */
	public void applyEditorValue() {
		// The editor's value is stored as a single-element array, replacing all earlier values.
		// wtCellEditor must be set before this runs.
		setValues(new Object[] { wtCellEditor.getValue()});

		// Listeners are told only after setValues, so a listener reading getValueAsString sees the
		// new value.
		for (int i = 0; i < getPropertySheetEntryListeners().size(); i++) {
			((IPropertySheetEntryListener) getPropertySheetEntryListeners().get(i)).valueChanged(this);
		}
	}

	/**
	 * Sent when the input of the CellEditor is cancelled.
	 * @see ICellEditorListener
	 */
	public void cancelEditor() {

	}

	/**
	 * Dispose of any objects that need to be closed.
	 */
	public void dispose() {

	}

	/**
	 * Sent when the value of the CellEditor changes.
	 * @param oldValid The old valid value.
	 * @param newValid The new valid value.
	 * @see ICellEditorListener
	 */
	public void editorValueChanged(boolean oldValid, boolean newValid) {
	}

	/**
	 * Part of the IPropertySheetEntry Implementation.  Not used in WebTools.
	 * @return java.lang.String always returns null.
	 */
	public String getCategory() {
		return null;
	}

	/**
	 * Part of the IPropertySheetEntry Implementation.  Not used in WebTools.
	 * @return always returns the WTChildren (an empty collection).
	 */
	public IPropertySheetEntry[] getChildEntries() {
		return wtChildren;
	}

	/**
	 * Part of the IPropertySheetEntry Implementation.  Not used in WebTools.
	 * @return java.lang.String always returns a message stating it doesn't have a description.
	 */
	public String getDescription() {
		return WebIntResources.no_descrip_2;
	}

	/**
	 * Get the displayed name of the property in the PropertySheetPage.
	 * @return java.lang.String The name as it appears in the PropertySheetPage.
	 */
	public String getDisplayName() {
		return wtDisplayName;
	}

	/**
	 * Return the current CellEditor being used to edit this property.
	 * @return CellEditor The current CellEditor.
	 */
	public CellEditor getEditor() {
		return wtCellEditor;
	}

	/**
	 * Called by the PropertySheetPage.  This is used to tell whether the editor is selected.
	 * For most situations, this method should be overridden.
	 * @return CellEditor The current CellEditor.
	 */
	public CellEditor getEditor(Composite parent) {
		// Nothing is registered when no editor exists, and null is returned. Otherwise this entry
		// gets the editor's value changes and, through the focus listener, focusLost, which
		// applies the value when the control loses focus.
		if (getEditor() != null) {
			//Add a listen to changes. We are required to so we can make
			//property changes while typing
			getEditor().addListener(this);
			//Check to see if there is a control
			final Control editorControl = getEditor().getControl();
			if (editorControl != null) {
				//Add a listener for focus changes
				editorControl.addFocusListener(this);
			}
		}
		return getEditor();
	}

	/**
	 * Get the error message for this property.  
	 * This will be used in the PropertySheetPage's IErrorMessageReporter
	 * @return java.lang.String The Error Message for this property.  Can be null if there is not one.
	 */
	public String getErrorText() {
		return wtErrorText;
	}

	/**
	 * Part of the IPropertySheetEntry Implementation.  Not used in WebTools.
	 * @return java.lang.String[] always returns null.
	 */
	public String[] getFilters() {
		return null;
	}

	/**
	 * Part of the IPropertySheetEntry Implementation.  Not used in WebTools.
	 * @return java.lang.Object always returns null.
	 */
	public Object getHelpContextIds() {
		return null;
	}

	/**
	 * Get the Image for this property.
	 * @return Image The property's image.
	 */
	public Image getImage() {
		return wtImage;
	}

	/**
	 * Get all the PropertySheetPage Listeners
	 * @return Vector A collection of IPropertySheetEntryListeners
	 */
	protected Vector getPropertySheetEntryListeners() {
		// The list is rebuilt if a subclass set the field to null, so add, remove and notify never
		// see null.
		if (wtPropertySheetEntryListeners == null) {
			wtPropertySheetEntryListeners = new Vector();
		}
		return wtPropertySheetEntryListeners;
	}

	/**
	 * Get the current value for this property.  
	 * Assume the property has one value and return that.
	 * @return String The current value for this property.
	 */
	public String getValueAsString() {
		// An empty string is returned for a null array, an empty array or a null first element.
		// Only the first value counts: {5, 7} gives "5".
		String ret = ""; //$NON-NLS-1$
		if (wtValues != null && wtValues.length > 0) {
			ret = (wtValues[0] != null) ? wtValues[0].toString() : ""; //$NON-NLS-1$
		}
		return ret;
	}

	/**
	 * Part of the IPropertySheetEntry Implementation.  Not used in WebTools.
	 * @return boolean return true if there are child entries, else return false;
	 */
	public boolean hasChildEntries() {
		// This reads through getChildEntries, so a subclass override of that method decides the
		// answer.
		if (getChildEntries().length > 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Removes the specified listener from this PropertySheetPage.
	 * @param listener The specified IPropertySheetEntryListener. 
	 */
	public void removePropertySheetEntryListener(IPropertySheetEntryListener listener) {
		getPropertySheetEntryListeners().remove(listener);
	}

	/** 
	 * Part of the IPropertySheetEntry Implementation.  Not used in WebTools.
	 */
	public void resetPropertyValue() {

	}

	/**
	 * Set the children entries.  Not used in WebTools.
	 * @param children The IPropertySheetEntry children.
	 */
	public void setChildEntries(IPropertySheetEntry[] children) {
		// A null argument is ignored, so the array stays non-null for getChildEntries and
		// hasChildEntries.
		if (children != null) {
			wtChildren = children;
		}
	}

	/**
	 * Set the error text.
	 * @param errorText The error text.
	 */
	public void setErrorText(String errorText) {
		wtErrorText = errorText;
	}

	/**
	 * Set the image value for this field.
	 * @param image
	 */
	public void setImage(Image image) {
		wtImage = image;
	}

	/**
	 * Set the value for this field.  This will most likely be overridden in children.
	 * @param values
	 */
	public void setValues(Object[] values) {
		wtValues = values;
	}

	/**
	 * Sent when an object gains focus. Used to start the editing process
	 * @param fe an <code>FocusEvent</code>
	 */
	public void focusGained(FocusEvent fe) {
		// not needed
	}
	/**
	 * Send when an object loses focus. Used to stop the editing Process
	 * @param fe an <code>FocusEvent</code>
	 */
	public void focusLost(FocusEvent fe) {

		String oldText = null;
		if (wtValues != null && wtValues.length > 1) {
			oldText = wtValues[0].toString();
		}

		// When there is no earlier text to compare, the editor value is applied every time focus
		// leaves.
		if (oldText != null) {
			// With earlier text, the value is applied only when the editor holds something not
			// equal to it. Otherwise listeners are not notified again.
			if (wtCellEditor != null && !oldText.equals(wtCellEditor.getValue())) {
				applyEditorValue();
			}
		}
		else {
			applyEditorValue();
		}

	}
}

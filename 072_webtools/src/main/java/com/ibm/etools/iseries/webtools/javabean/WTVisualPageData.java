package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.wizards.regiondata.IWTAction;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;
import com.ibm.etools.webtools.wizards.util.RGB;

import java.util.Vector;

/**
 * A data object that represents the model for a Web Tools visual page.
 */
public class WTVisualPageData
	implements IWTVisualPageData {
    
    /**
     * Fields are kept in display order; getField, promoteField and demoteField all rely on this
     * index order.
     */
    protected Vector wtFields = new Vector(10);
    protected String wtPageTitle = "";
    protected String wtStyleSheet = "";
    protected RGB wtBackgroundColor = null;
    protected RGB wtTitleForegroundColor = null;
    protected boolean wtUseCSS = false;
    /**
     * Not cleared by removeField or removeFields, so it can still refer to a field no longer in
     * the list.
     */
    protected IWTFieldData wtCurrentField = null;
    protected Vector wtActions = new Vector(10);
    protected String wtStyleSheetNativePath = "";


    /**
     * This method adds an action to the list of actions for this data model.
     * 
     * @param action
     * The action to add.
     */
    public void addAction(IWTAction action) {
        wtActions.add(action);
    }

    /**
     * Adds a field to a zero-based index in the list of fields for this data
     * model.
     * 
     * @param index
     * The zero-based index at which to add the field.
     * @param field
     * The field to add.
     */
    public void addField(int index, IWTFieldData field) {
        // Index may equal the current size to append; anything beyond that throws
        // ArrayIndexOutOfBoundsException from Vector.
        wtFields.add(index, field);
    }

    /**
     * Adds a field to the end of the list of fields for this data model.
     * 
     * @param field
     * The field to add.
     */
    public void addField(IWTFieldData field) {
        wtFields.add(field);
    }

    /**
     * Removes all actions from this data model.
     */
    public void clearActions() {
        wtActions.clear();
    }

    /**
     * Moves a field in the list of fields that is in this data model down by
     * one position.
     * 
     * @param field
     * The field to move down.
     */
    public void demoteField(IWTFieldData field) {
    	
    	// A null field is ignored rather than searched for in the list.
    	if(field != null)
    	{
	        // indexOf uses equals, so only the first matching entry is moved when duplicates
	        // exist.
	        int fieldIndex = wtFields.indexOf(field);
	        // The last field cannot move further down, so it is left in place.
	        if ((fieldIndex != -1)
	                && (fieldIndex != (wtFields.size() - 1))) {
	            // Swap with the following entry; e.g. [A,B,C] with A demoted becomes [B,A,C].
	            wtFields.set(fieldIndex, wtFields.get(fieldIndex + 1));
	            wtFields.set(fieldIndex + 1, field);
	        }
    	}
    }

    /**
     * Returns a list of actions that are in this data model.
     * 
     * @return The array of actions that are in this data model.
     */
    public IWTAction[] getActions() {
        // Returns a new array, so reordering it does not change the stored list.
        return (IWTAction[]) wtActions.toArray(new IWTAction[wtActions.size()]);
    }

    /**
     * Retrieves the background color of any HTML page with which this data
     * model is associated.
     * 
     * @return The background color of the HTML page with which this data model
     * is associated. A null return value indicates that the color is
     * undefined.
     */
    public RGB getBackgroundColor() {
        return wtBackgroundColor;
    }

    /**
     * Retrieves the field that is currently selected for this data model.
     * 
     * @return The currently selected field, or null if no field is currently
     * selected.
     */
    public IWTFieldData getCurrentField() {
        return wtCurrentField;
    }

    /**
     * Retrieves a field that is in this data model based at its zero-based
     * index.
     * 
     * @param i
     * The zero-based index of the field
     * @return The data representing the information input in the field.
     * 
     * @exception ArrayIndexOutOfBoundsException
     */
    public IWTFieldData getField(int i) throws ArrayIndexOutOfBoundsException {
        return (IWTFieldData) wtFields.get(i);
    }

    /**
     * Retrieves the number of fields in this data model.
     * 
     * @return The number of fields in this data model.
     */
    public int getFieldCount() {
        return wtFields.size();
    }

    /**
     * Retrieves the fields in this data model.
     * 
     * @return The fields in this data model.
     */
    public IWTFieldData[] getFields() {
        // Returns a new array; changes to the array do not reorder the stored fields.
        return (IWTFieldData[]) wtFields.toArray(new IWTFieldData[wtFields
                .size()]);
    }

    /**
     * Retrieves the name of any page that is associated with this data model.
     * 
     * @return The name of the page that is associated with this data model.
     */
    public String getPageTitle() {
        return wtPageTitle;
    }

    /**
     * Retrieves the station path of the cascading style sheet that is
     * associated with this data model.
     * 
     * @return The station path of the cascading style sheet.
     */
    public String getStyleSheet() {
        return wtStyleSheet;
    }

    /**
     * Retrieves the native path of the style sheet that is associated with this
     * data model.
     * 
     * @return The native path of the style sheet that is associated with this
     * data model.
     */
    public String getStyleSheetNativePath() {
        return wtStyleSheetNativePath;
    }

    /**
     * Retrieves the color for the title text.
     * 
     * @return The color for the title, or null if no color is defined.
     */
    public RGB getTitleForegroundColor() {
        return wtTitleForegroundColor;
    }

    /**
     * Determines whether any fields in this data model are selected.
     * 
     * @return <code>true</code> if a selected field is found;
     * <code>false</code> if no selected field is found.
     */
    public boolean hasSelectedFields() {
        boolean isTrue = false;
        IWTFieldData field = null;

        // Scans every field even after a match; with no fields the result is false.
        for (int i = 0; i < getFieldCount(); i++) {
            field = getField(i);
            // A null entry in the list would throw NullPointerException here.
            if (field.isSelected()) {
                isTrue = true;
            }
        }

        return isTrue;
    }

    /**
     * Determines whether Cascading Style Sheets should be used.
     * 
     * @return <code>true</code> if Cascading Style Sheets are to be used;
     * <code>false</code> otherwise.
     */
    public boolean isUseCSS() {
        return wtUseCSS;
    }

    /**
     * Moves a field in the list of fields that is in this data model up by one
     * position.
     * 
     * @param field
     * The field to move up.
     */
    public void promoteField(IWTFieldData field) {
        
    	// A null field is ignored rather than searched for in the list.
    	if(field != null)
    	{
	        int fieldIndex = wtFields.indexOf(field);
	        // The first field cannot move further up, so it is left in place.
	        if ((fieldIndex != -1) && (fieldIndex != 0)) {
	            // Swap with the preceding entry; e.g. [A,B,C] with C promoted becomes [A,C,B].
	            wtFields.set(fieldIndex, wtFields.get(fieldIndex - 1));
	            wtFields.set(fieldIndex - 1, field);
	        }
        }
    }

    /**
     * Removes a field zero-based index in the list of fields that is in this
     * data model.
     * 
     * @param index
     * The zero-based index to remove.
     */
    public void removeField(int index) {
        // Throws ArrayIndexOutOfBoundsException if the index is outside 0..size-1.
        wtFields.remove(index);
    }

    /**
     * Removes the specified field from this data model.
     * 
     * @param field
     * The field to remove.
     */
    public void removeField(IWTFieldData field) {
        // Removes only the first entry equal to the field; has no effect if it is absent.
        wtFields.remove(field);
    }

    /**
     * Removes all of the fields from this data model.
     */
    public void removeFields() {
        wtFields.clear();
    }

    /**
     * Sets the background color of the page with which this data model is
     * associated.
     * 
     * @param newBackgroundColor
     * The new background color.
     */
    public void setBackgroundColor(RGB newBackgroundColor) {
        wtBackgroundColor = newBackgroundColor;
    }

    /**
     * This method sets the current field for this data model.
     * 
     * @param newCurrentField
     * The new field
     */
    public void setCurrentField(IWTFieldData newCurrentField) {
        wtCurrentField = newCurrentField;
    }

    /**
     * Sets the name of the page with which this data model is associated.
     * 
     * @param newPageTitle
     * The new name of the page.
     */
    public void setPageTitle(String newPageTitle) {
        wtPageTitle = newPageTitle;
    }

    /**
     * Sets the station path of the cascading style sheet that is to be
     * associated with the page represented in this data model. No file is
     * automatically created as a result of this call.
     * 
     * @param newStyleSheet
     * The station path to set.
     */
    public void setStyleSheet(String newStyleSheet) {
        wtStyleSheet = newStyleSheet;
    }

    /**
     * Sets the native path of the style sheet that is associated with this data
     * model.
     * 
     * @param newStyleSheetNativePath
     * The native path of the style sheet to set.
     */
    public void setStyleSheetNativePath(String newStyleSheetNativePath) {
        wtStyleSheetNativePath = newStyleSheetNativePath;
    }

    /**
     * Sets the color of the title for the page with which this data model is
     * associated.
     * 
     * @param newTitleForegroundColor
     * The new color for the title.
     */
    public void setTitleForegroundColor(RGB newTitleForegroundColor) {
        wtTitleForegroundColor = newTitleForegroundColor;
    }

    /**
     * Sets whether Cascading Style Sheets are to be used.
     * 
     * @param newUseCSS
     * <code>true</code> if Cascading Style Sheets are to be used;
     * <code>false</code> otherwise.
     */
    public void setUseCSS(boolean newUseCSS) {
        wtUseCSS = newUseCSS;
    }
}

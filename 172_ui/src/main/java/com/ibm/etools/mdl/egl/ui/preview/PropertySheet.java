/*
 * Shows editable properties for whichever action trigger or field display was set last, and writes
 * edits back into that model object. setAction and setField each clear the other, so when refresh
 * runs at most one of the two refresh paths builds a new root entry of child entries. The page
 * registers itself as listener on every entry it creates, so valueChanged passes each edit to
 * actionValueChanged and fieldValueChanged. Those handlers copy the value into the model and then
 * call the parent composite's updateModel. A setter and then refresh must be called before any
 * edit can reach the model.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.AbstractDetailFieldDisplay;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.FieldDisplayType;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTTextFieldPropertySheetEntry;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySheetEntryListener;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Acts both as the page that owns the entries and as the listener for them, so the handlers can
 * match an edited entry against the stored entry fields by reference.
 */
public class PropertySheet extends PropertySheetPage implements
    IPropertySheetEntryListener
{
    public final static String copyright;

    /**
     * Receives an updateModel call after every edit that the action or field handler processes.
     */
    private ViewEditorsComposite parentComposite;

    /**
     * At most one of actionTrigger and fieldDisplay is non-null after a setter call, and that one
     * decides which handler acts on edits.
     */
    private ActionTrigger actionTrigger;
    
    private FieldDisplay fieldDisplay;

    /**
     * Rebuilt on each action refresh; actionValueChanged writes a label only when the edited entry
     * is this exact object.
     */
    private WTTextFieldPropertySheetEntry actionLabelEditor;
    
    private WTTextFieldPropertySheetEntry fieldLabelEditor;

    /**
     * Rebuilt by refreshFieldDisplay for detail and extract fields; fieldValueChanged reads its
     * combo selection index when this entry is edited.
     */
    private ComboBoxSheetEntry displayTypeEditor;

    private ComboBoxSheetEntry isMandatoryEditor;

    /**
     * Read-only entry showing the name of the action's domain action descriptor.
     */
    private WTTextFieldPropertySheetEntry dadLabelEditor;

    
    static
    {
        copyright = "(c) Copyright Sample Co 2003.";
    }

    /**
     * Every model and entry reference starts null, so refresh builds nothing until setAction or
     * setField is called.
     */
    public PropertySheet(ViewEditorsComposite parent)
    {
        super();
        this.parentComposite = parent;
        this.fieldDisplay = null;
        this.fieldLabelEditor = null;
        this.actionTrigger = null;
        this.actionLabelEditor = null;
        this.displayTypeEditor = null;
        this.isMandatoryEditor = null;
    }

    /**
     * Required by the listener interface; child and error changes need no handling here.
     */
    public void childEntriesChanged(IPropertySheetEntry entry) {}

    public void errorMessageChanged(IPropertySheetEntry entry) {}

    /**
     * Any NullPointerException raised by the superclass while handling a selection is swallowed
     * and not passed to the caller.
     */
    public void handleEntrySelection(ISelection selection) {

    		try {
    			super.handleEntrySelection(selection);
    		}
    		catch (NullPointerException e) {
    			// a NullPointerException from the superclass is ignored
    		}
    }

    /**
     * Only stores the trigger; the entries shown do not change until refresh is called.
     */
    public void setAction(ActionTrigger actionTrigger)
    {
    		
        this.actionTrigger = actionTrigger;
        this.fieldDisplay = null;
    }
    
    public void setField(FieldDisplay fieldDisplay)
    {
        this.fieldDisplay = fieldDisplay;
        this.actionTrigger = null;
    }
    
    /**
     * Both help contexts are set on the control, and because the field one is set second it is the
     * one left in place.
     */
    public void refresh() {
    	refreshActionTrigger();
    	refreshFieldDisplay();
    }

    public void refreshActionTrigger()
    {
    		WorkbenchHelp.setHelp(this.getControl(), ContextIds.ACTION_PROPERTY_SHEET);

        if (actionTrigger != null)
        {
            WTFieldPropertySheetEntry root = new WTFieldPropertySheetEntry(
                    "WTActionProperty");
            // the entry type for the action pages
            actionLabelEditor = createLabelEditor(actionTrigger.getLabel());
            DomainActionDescriptor dad = actionTrigger
                    .getDomainActionDescriptor();
            // Without a descriptor the action page shows only the label entry.
            if (dad != null)
            {
                dadLabelEditor = createDadEditor(dad);
                root.setChildEntries(new IPropertySheetEntry[]
                {
                        actionLabelEditor, dadLabelEditor
                });
            }
            else
                root.setChildEntries(new IPropertySheetEntry[]
                {
                    actionLabelEditor
                });
            // Replaces whatever entry tree the page showed before.
            setRootEntry(root);
        }
    }
    
    public void refreshFieldDisplay()
    {
    		WorkbenchHelp.setHelp(this.getControl(), ContextIds.FIELD_PROPERTY_SHEET);

        if (this.fieldDisplay != null)
        {
            WTFieldPropertySheetEntry root = new WTFieldPropertySheetEntry(
                    "WTFieldProperty");
            // the entry type for the field pages
            fieldLabelEditor = createLabelEditor(this.fieldDisplay.getLabel());
            // The technology manager decides whether the field label can be edited.
            fieldLabelEditor.setEnabled(MdlContext.getTechManager().areLabelsEditable());
            // List fields expose only their label.
            if (this.fieldDisplay instanceof ListFieldDisplay) {
            	root.setChildEntries(new IPropertySheetEntry[]
            	                              {
            	                                      fieldLabelEditor
            	                              });
            } else { //detail
            	// A detail field gets label, display type and mandatory entries, while an extract
            	// field gets label and display type; any other field type gets a root with no
            	// child entries set.
            	if (this.fieldDisplay instanceof DetailFieldDisplay) {
            		DetailFieldDisplay dad = (DetailFieldDisplay) this.fieldDisplay;
            		displayTypeEditor = createDisplayTypeEditor(dad.getDisplayType().getValue());
            		isMandatoryEditor = createMandatoryEditor(dad.isMandatory());
            		
            		root.setChildEntries(new IPropertySheetEntry[]
        	                              {
            						                                      fieldLabelEditor, displayTypeEditor, isMandatoryEditor
            						                              });
            	}
            	if (this.fieldDisplay instanceof ExtractFieldDisplay) {
            		ExtractFieldDisplay dad = (ExtractFieldDisplay) this.fieldDisplay;
                displayTypeEditor = createDisplayTypeEditor(dad.getDisplayType().getValue());
                root.setChildEntries(new IPropertySheetEntry[]
                                              {
                                                      fieldLabelEditor, displayTypeEditor
                                              });
            		
            	}
            	
            }
            setRootEntry(root);
        }
    }    
    
    /**
     * Builds a disabled entry showing the descriptor name, with an icon chosen from the action
     * type value: 0 gives insert, 4 delete, 2 and 5 select, 3 update; any other value leaves the
     * image null.
     */
    private WTTextFieldPropertySheetEntry createDadEditor(
            DomainActionDescriptor dad)
    {
        int acType = dad.getActionType().getValue();
        Image propertyImage = null;
        // This code determines which image is displayed
        WTTextFieldPropertySheetEntry dadEditor = new WTTextFieldPropertySheetEntry(
                MdlUIPlugin.getResourceString("_DATA_ACTION"));
        switch (acType)
        {
        case 0:
        {
            propertyImage = MdlUIPlugin.getImage("insertIcon.gif");
            break;
        }
        case 4:
        {
            propertyImage = MdlUIPlugin.getImage("deleteIcon.gif");
            break;
        }
        case 2:
        {
            propertyImage = MdlUIPlugin.getImage("selectIcon.gif");
            break;
        }
        case 5:
        {
            propertyImage = MdlUIPlugin.getImage("selectIcon.gif");
            break;

        }
        case 3:
        {
            propertyImage = MdlUIPlugin.getImage("updateIcon.gif");
            break;
        }
        }
        dadEditor.setImage(propertyImage);
        dadEditor.setValues(new Object[]
        {
            dad.getName()
        });
        // Disabled, so the descriptor name can be viewed but not edited.
        dadEditor.setEnabled(false);
        dadEditor.addPropertySheetEntryListener(this);
        return dadEditor;
    }

    private WTTextFieldPropertySheetEntry createLabelEditor(String label)
    {
        WTTextFieldPropertySheetEntry labelEditor = new WTTextFieldPropertySheetEntry(
                MdlUIPlugin.getResourceString("_LABEL"));
        labelEditor.setValues(new Object[]
        {
            label
        });
        labelEditor.addPropertySheetEntryListener(this);
        return labelEditor;
    }

    /**
     * Choice 0 means yes and 1 means no; fieldValueChanged reads the selection index in this same
     * order.
     */
    private ComboBoxSheetEntry createMandatoryEditor(boolean isMandatory)
    {
        ComboBoxSheetEntry isMandatoryEditor = new ComboBoxSheetEntry(
                MdlUIPlugin.getResourceString("_IS_MANDATORY"), new String[] {
                        MdlUIPlugin.getResourceString("_MANDATORY_YES"),
                        MdlUIPlugin.getResourceString("_MANDATORY_NO") });
        if (isMandatory)
            isMandatoryEditor.setComboChoice(0);
        else
            isMandatoryEditor.setComboChoice(1);
        isMandatoryEditor.addPropertySheetEntryListener(this);
        return isMandatoryEditor;
    }

    /**
     * Choice order is static text, input, password, so display type values 0 to 2 select the same
     * index; any other value sets no choice.
     */
    private ComboBoxSheetEntry createDisplayTypeEditor(int displayType)
    {
        ComboBoxSheetEntry displayTypeEditor = new ComboBoxSheetEntry(
                MdlUIPlugin.getResourceString("_DISPLAY_TYPE"), new String[] {
                        MdlUIPlugin.getResourceString("_STATIC_TEXT"),
                        MdlUIPlugin.getResourceString("_INPUT"),
                        MdlUIPlugin.getResourceString("_PASSWORD") });
        // select the combo entry matching the display type
        switch (displayType)
        {
        case 0:
            displayTypeEditor.setComboChoice(0);
            break;
        case 1:
            displayTypeEditor.setComboChoice(1);
            break;
        case 2:
            displayTypeEditor.setComboChoice(2);
            break;
        }
        displayTypeEditor.addPropertySheetEntryListener(this);
        return displayTypeEditor;
    }
    
	/**
	 * Both handlers run for every edit, and each one returns without action when its own model
	 * object is null.
	 */
	public void valueChanged(IPropertySheetEntry entry) {
		actionValueChanged(entry);
		fieldValueChanged(entry);
	}
    
    public void actionValueChanged (IPropertySheetEntry entry) {
    	if (actionTrigger != null) {
    		if (entry == actionLabelEditor) {
    			actionTrigger.setLabel(entry.getValueAsString());
    		}
    		// Runs for any edited entry while an action is set, not only for the label entry.
    		parentComposite.updateModel();
    	}
    }
    
    public void fieldValueChanged (IPropertySheetEntry entry) {
    	if (fieldDisplay != null) {
    		if (entry == fieldLabelEditor) {
    			fieldDisplay.setLabel(entry.getValueAsString());
    		}
    		
    		if (this.fieldDisplay instanceof AbstractDetailFieldDisplay) {
    			AbstractDetailFieldDisplay field = (AbstractDetailFieldDisplay)fieldDisplay;
    			if (entry == displayTypeEditor) {
    				// A selection index below zero is treated as the first choice; for example, -1
    				// becomes 0, the choice is shown again and the type becomes TEXT_LITERAL.
    				int ind = displayTypeEditor.getCombo().getSelectionIndex();
    				ind = (ind < 0) ? 0 : ind;
    				displayTypeEditor.setComboChoice(ind);
    				switch (ind) {
    				case 0:
    					field.setDisplayType(FieldDisplayType.TEXT_LITERAL);
    					break;
    				case 1:
    					field.setDisplayType(FieldDisplayType.EDIT_LITERAL);
    					break;
    				case 2:
    					field.setDisplayType(FieldDisplayType.PASSWORD_LITERAL);
    				}
    			}
    		}
    		
    		// Only detail fields carry the mandatory flag.
    		if (this.fieldDisplay instanceof DetailFieldDisplay) {
    			DetailFieldDisplay field = (DetailFieldDisplay)fieldDisplay;
    			
	    		if (entry == isMandatoryEditor) {
	    			int ind  = isMandatoryEditor.getCombo().getSelectionIndex();
	    			// A missing selection (-1) becomes index 0, which sets the field mandatory.
	    			ind = (ind < 0) ? 0 : ind; 
	    			isMandatoryEditor.setComboChoice(ind);
	    			switch (ind) {
	    			case 0:
	    				field.setMandatory(true);
	    				break;
	    			case 1:
	    				field.setMandatory(false);
	    				break;
	    			}
	    		}		
    		}
    		// Called after every field edit, including ones that change nothing in the model.
    		parentComposite.updateModel();
    	}
    }
        
}

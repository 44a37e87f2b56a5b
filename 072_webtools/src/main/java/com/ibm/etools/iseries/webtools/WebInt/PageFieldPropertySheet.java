/*
 * Builds and edits a small property tree for one selected page-field item inside a wizard page,
 * and writes each edit back to the item or to the region data. Callers first set the field data,
 * the region data and the parent page, and then call refresh, because refresh reads all three.
 * refresh lays out the tree columns, hooks focus on the tree to the parent page's default button,
 * picks the editors for the kind of item and the sheet type, and installs them under a new root
 * entry. The page registers itself as listener on each editor, so valueChanged receives every
 * edit, matches the entry by identity, stores the new value, and then asks the parent page to
 * refresh its link button.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTTextFieldPropertySheetEntry;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySheetEntryListener;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class PageFieldPropertySheet extends PropertySheetPage implements IPropertySheetEntryListener {
	public static final String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved.";

	//data model
    protected WTPageFieldData wtPageFieldData = null;
    
    //data members used to construct property sheet
    protected WTTextFieldPropertySheetEntry wtNameInSessionEditor = null;
    /**
     * Checkbox editor for the save-to-session flag, created only on INPUT sheets; valueChanged
     * compares entries against it by identity.
     */
    protected WTCheckboxPropertySheetEntry wtSaveToSessionEditor = null;
    /**
     * Checkbox editor for the restore-from-session flag, created only on sheets whose type is not
     * INPUT.
     */
    protected WTCheckboxPropertySheetEntry wtRestoreFromSessionEditor = null;
    /**
     * Combo editor for the form bean scope, created only for a WTForm on an INPUT sheet; its
     * choice is stored in the region data, not in the form.
     */
    protected WTWebIntComboBoxPropertySheetEntry wtScopeEditor = null;
    protected WTWebIntRegionData wtWebIntRegionData = null;
    
    //type of property sheet
    public static final int INPUT = 1;
    public static final int OUTPUT = 2;
    /**
     * Chosen by the constructor; refresh treats any value other than INPUT as the output case.
     */
    protected int wtType = INPUT;
    
    //parent wizard page
    protected NewGenPageWizardPage wtNewGenPageWizardPage = null;

    /**
     * Pass INPUT or OUTPUT; for example OUTPUT (2), or any other value, leads refresh to offer
     * restore-from-session instead of save-to-session.
     */
    public PageFieldPropertySheet(int type) {
        super();
        wtType = type;
    }
    
    public void setParentPage(NewGenPageWizardPage parent) {
    	wtNewGenPageWizardPage = parent;
    }
    
    public NewGenPageWizardPage getParentPage(){
    	return wtNewGenPageWizardPage;
    }
    
    public void errorMessageChanged(IPropertySheetEntry entry) {
    	
    }
    
    public WTPageFieldData getPageFieldData() {
        return wtPageFieldData;
    }

    public void refresh() {
		WebIntPlugin.getDefault();
		//create model for property sheet
 		WTFieldPropertySheetEntry parent = new WTFieldPropertySheetEntry("WTPageFieldProperty"); //$NON-NLS-1$
		

        // The control exists only after the page's control has been created, so layout and focus
        // handling are set up only from then on.
        Tree tableTree = (Tree)super.getControl();
        if( tableTree != null ) {
			 // set Columns width proportions
	         ColumnLayoutData c1Layout = new ColumnWeightData(60, false);
	         ColumnLayoutData c2Layout = new ColumnWeightData(40, true);

	         TableLayout layout = new TableLayout();

	         layout.addColumnData(c1Layout);
	         layout.addColumnData(c2Layout);
	         
	         tableTree.setLayout(layout);
	         
	         // While the tree has focus the wizard's default button is disabled, so that pressing
	         // Enter does not trigger it while a value is being edited.
	         tableTree.addFocusListener(new FocusListener(){

				public void focusLost(FocusEvent e) {
					if (wtNewGenPageWizardPage != null){
						
						wtNewGenPageWizardPage.enableDefaultButton();
					}
					
				}

				public void focusGained(FocusEvent e) {
					if (wtNewGenPageWizardPage != null){						
						wtNewGenPageWizardPage.disableDefaultButton();
					}
					
				}
	         	
	         });
        }
        
        if(!( getPageFieldData() == null )) {
	       	// Only a field with no subfields gets session editors; a field that has subfields gets
	       	// an empty root.
	       	if(getPageFieldData()!=null && getPageFieldData() instanceof WTField && !((WTField)getPageFieldData()).hasSubfield()) {
	            if( wtType == INPUT) {
	                //Name in Session
	                wtNameInSessionEditor = new WTTextFieldPropertySheetEntry(WebIntResources.Name_in_Session__UI_);
	                wtNameInSessionEditor.setValues(new Object[] { getPageFieldData().nameInSession() });
	                wtNameInSessionEditor.addPropertySheetEntryListener(this);
	
	                //Save to Session
	                wtSaveToSessionEditor = new WTCheckboxPropertySheetEntry(WebIntResources.Save_to_Session__UI_);
	                wtSaveToSessionEditor.setBooleanValue(getPageFieldData().saveToSession());
	                wtSaveToSessionEditor.addPropertySheetEntryListener(this);
	                
	                parent.setChildEntries(new IPropertySheetEntry[] { wtNameInSessionEditor, wtSaveToSessionEditor });
	            } else {
	                //Name in Session
	                wtNameInSessionEditor = new WTTextFieldPropertySheetEntry(WebIntResources.Name_in_Session__UI_);
	                wtNameInSessionEditor.setValues(new Object[] { getPageFieldData().nameInSession() });
	                wtNameInSessionEditor.addPropertySheetEntryListener(this);
	
	                //Restore from Session
	                wtRestoreFromSessionEditor = new WTCheckboxPropertySheetEntry(WebIntResources.Restore_from_Session__UI_);
	                wtRestoreFromSessionEditor.setBooleanValue(getPageFieldData().restoreFromSession());
	                wtRestoreFromSessionEditor.addPropertySheetEntryListener(this);
	                
	                // Restore-from-session is greyed out when the field is already mapped in the
	                // parent page's output mappings.
	                boolean isMapped = getParentPage().getWebIntRegionData().getOutputMappingsData().isFieldMapped(((WTField) getPageFieldData()));
	                wtRestoreFromSessionEditor.setEnabled(!isMapped);
	                
	                parent.setChildEntries(new IPropertySheetEntry[] {  wtNameInSessionEditor, wtRestoreFromSessionEditor });
	            }
	       	}else if(getPageFieldData() instanceof WTForm && wtType == INPUT) {
       		    //Form Scope
		        wtScopeEditor = new WTWebIntComboBoxPropertySheetEntry(WebIntResources.Form_Scope,WTWebIntRegionData.formScopes);
		        // Combo index 0 stands for request scope and 1 for the other scope; valueChanged
		        // reads the same indexes back.
		        boolean requestScope = wtWebIntRegionData.isFormBeanRequestScope();
		        wtScopeEditor.setCoboChoice(requestScope ? 0 : 1);
		        wtScopeEditor.addPropertySheetEntryListener(this);
		        parent.setChildEntries(new IPropertySheetEntry[] { wtScopeEditor });
	       	}
        }
        
      	// The root is replaced on every refresh, even when no editors were added, which leaves the
      	// sheet empty.
      	setRootEntry(parent);

    }

    /**
     * Only stores the item; call refresh afterwards to rebuild the editors.
     */
    public void setPageFieldData(WTPageFieldData data) {
        wtPageFieldData = data;
    }

    /**
     * Needed before refresh for forms, since the scope editor reads and writes this data.
     */
    public void setWebIntRegionData(WTWebIntRegionData data) {
        wtWebIntRegionData = data;
    }

    public void childEntriesChanged(IPropertySheetEntry node) {
    }

    /**
     * The edited entry is found by identity among the editors made in the last refresh, so an
     * entry from an earlier refresh matches none of the branches.
     */
    public void valueChanged(IPropertySheetEntry entry) {
        if (entry == wtNameInSessionEditor) {
            wtPageFieldData.setNameInSession(entry.getValueAsString());
        } else if (entry == wtSaveToSessionEditor) {
        		// The checkbox is a two-entry combo in which index 1 means checked; for example
        		// index 1 stores true and index 0 stores false.
        		CCombo combo = ((WTCheckboxPropertySheetEntry) entry).getCombo();
        		combo.select(combo.getSelectionIndex());
				boolean sel = combo.getSelectionIndex() == 1 ? true : false;
            wtPageFieldData.setSaveToSession(sel);
            ((WTCheckboxPropertySheetEntry) entry).setBooleanValue(sel);
        } else if (entry == wtRestoreFromSessionEditor) {
				CCombo combo = ((WTCheckboxPropertySheetEntry) entry).getCombo();
        		combo.select(combo.getSelectionIndex());
				boolean sel = combo.getSelectionIndex() == 1 ? true : false;
	            wtPageFieldData.setRestoreFromSession(sel);
				((WTCheckboxPropertySheetEntry) entry).setBooleanValue(sel);
        } else if (entry == wtScopeEditor) { 
		        CCombo combo = ((WTWebIntComboBoxPropertySheetEntry) entry).getCombo();
		        combo.select(combo.getSelectionIndex());
		        // Index 0 turns on request scope; index 1 turns it off.
		        boolean sel = combo.getSelectionIndex() == 0 ? true : false;
		        wtWebIntRegionData.setFormBeanRequestScope(sel);
		        ((WTWebIntComboBoxPropertySheetEntry) entry).setCoboChoice(combo.getSelectionIndex());
		}
        // Runs after every edit, whichever editor it came from.
        if (getParentPage()!= null){
        	getParentPage().refreshLinkButton();
        }

    }
}

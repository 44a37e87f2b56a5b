/*
 * Builds and maintains an Eclipse property sheet for editing web-interaction parameters; which
 * rows appear depends on which wizard page created the sheet. For the input or output spec page,
 * refresh() turns the parameter given by setParm into a tree of editor entries: data type, session
 * name, session flags and flow/message controller settings. For the flow control page, it lists
 * one flow-controller editor per output parameter of the region data. The sheet registers itself
 * as listener on every entry it creates, so valueChanged() writes each edit back into the
 * parameter model, re-enables or disables the linked editors and asks the owning page to update
 * its buttons. Because entries are matched by identity to the fields set in the last refresh,
 * refresh must run before edits arrive.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTReadOnlyTextFieldPropertySheetEntry;
import com.ibm.etools.iseries.webtools.javabean.WTTextFieldPropertySheetEntry;

import java.util.Iterator;
import java.util.Vector;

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

/**
 * Acts as listener for its own entries; only valueChanged does any work, while the error and
 * child-change callbacks are empty.
 */
public class ParmPropertySheet extends PropertySheetPage  implements IPropertySheetEntryListener
{

	final static public String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Parameter being edited; stays null until setParm, and refresh skips the per-parameter
	 * editors while it is null.
	 */
	protected WTParm wtParm                                      = null;

    /**
     * These editor fields are recreated on every refresh; valueChanged compares the incoming entry
     * by reference against them, so they must be the instances currently shown.
     */
    protected WTReadOnlyTextFieldPropertySheetEntry  wtDataTypeEditor               = null;

	protected WTTextFieldPropertySheetEntry          wtNameInSessionEditor           = null;

	protected WTCheckboxPropertySheetEntry           wtRestoreFromSessionEditor      = null;

	protected WTCheckboxPropertySheetEntry           wtSaveToSessionEditor           = null;
	
	protected WTCheckboxPropertySheetEntry           wtBrowserInfoEditor             = null;
	
	protected WTValueSetPropertySheetEntry           wtFlowCtrlSpecEditor            = null;
	
	protected WTValueSetPropertySheetEntry           wtMsgCtrlSpecEditor             = null;
	
	/**
	 * Owning page; each constructor sets at most one of these three, and that choice decides which
	 * editors refresh builds.
	 */
	protected NewInputSpecPage                      wtNewInputSpecPage              = null; 
	
	protected NewOutputSpecPage                       wtNewOutputSpecPage               = null; 
	
	protected NewFlowControlPage                    wtNewFlowControlPage            = null;

    /**
     * One flow-controller editor per output parameter, in the iterator's order; valueChanged finds
     * an editor by that same position.
     */
    protected Vector                                 flowCtrlSpecEditors             = new Vector();
	
	/**
	 * Display labels written into controller editors instead of the spec value, showing whether
	 * the parameter currently holds that role.
	 */
	protected String           strTrue             = WebIntResources.true_UI_;
	protected String           strFalse             = WebIntResources.false_UI_;

	

/**
 * Leaves every owning page null, so the focus listener does nothing and no flow-control list is
 * built.
 */
public ParmPropertySheet() {
	super();
}

public ParmPropertySheet(NewInputSpecPage parent ) {
	super();
	wtNewInputSpecPage = parent;
}

public ParmPropertySheet(NewOutputSpecPage parent) {
	super();
	wtNewOutputSpecPage  = parent;
}

public ParmPropertySheet(NewFlowControlPage parent) {
	super();
	wtNewFlowControlPage  = parent;
}

public void errorMessageChanged(IPropertySheetEntry entry) {
}

public WTParm getParm() { 
	return wtParm; 
}

public NewInputSpecPage getParentPage() {
	return wtNewInputSpecPage; 
}

public NewOutputSpecPage getOutParentPage() {
	return wtNewOutputSpecPage; 
}

public NewFlowControlPage getFlowParentPage() {
	return wtNewFlowControlPage; 
}



/**
 * Rebuilds the whole entry tree from the current model on each call, replacing earlier editor
 * instances, then installs it as the root.
 */
public void refresh() {

	try {
	    WebIntPlugin.getDefault();
		WTFieldPropertySheetEntry  parent = new WTFieldPropertySheetEntry("WTParmProperty"); //$NON-NLS-1$
        // The control is null until the page's control has been created, in which case layout and
        // focus handling are skipped.
        Tree tableTree = (Tree)super.getControl();
		if (tableTree != null ) {
		    // Column weights 60/40 split the width; the first column cannot be resized and the
		    // second can.
		    ColumnLayoutData c1Layout = new ColumnWeightData(60, false);
		    ColumnLayoutData c2Layout = new ColumnWeightData(40, true);
	        TableLayout layout = new TableLayout();
	        layout.addColumnData(c1Layout);
	        layout.addColumnData(c2Layout);
        
		    tableTree.setLayout(layout);
			if(wtNewFlowControlPage != null)		{   
		        tableTree.getColumn(0).setText(WebIntResources.Output_Parameters_UI_);
		        tableTree.getColumn(1).setText(WebIntResources.Flow_Controller_UI_);
			}

		    tableTree.setLayout(layout);      
    
		    // While the tree has focus, the owning input or output page's default button is
		    // disabled, and it is enabled again on focus loss; the input page is checked first,
		    // and a flow-control owner gets no such handling.
		    tableTree.addFocusListener(                
	          new org.eclipse.swt.events.FocusListener()          
	          {               
	              public void focusLost(  org.eclipse.swt.events.FocusEvent e)              
	              {                 
	            	  if (wtNewInputSpecPage != null) {
	            		  wtNewInputSpecPage.enableDefaultButton();
	            	  } else {
	            		  if (wtNewOutputSpecPage != null) {
	            			  wtNewOutputSpecPage.enableDefaultButton();
	            		  }
	            	  }
	              }              
	              public void focusGained( org.eclipse.swt.events.FocusEvent e )              
	              {                 
	            	  if (wtNewInputSpecPage != null) {
	            		  wtNewInputSpecPage.disableDefaultButton();
	            	  } else {
	            		  if (wtNewOutputSpecPage != null) {
	            			  wtNewOutputSpecPage.disableDefaultButton();
	            		  }
	            	  }
	              }         
	          }
	        );
			
		}

        if ( wtNewFlowControlPage != null )
        {
            // A fresh vector on each refresh keeps its indexes aligned with the parameter order
            // used below.
            flowCtrlSpecEditors = new Vector();
            WTParmsData tOutputParmsData = (WTParmsData)getFlowParentPage().getWebIntRegionData().getOutputParmsData();

			Iterator it = tOutputParmsData.getParms(); 
			while (it.hasNext())
            {
	  	       WTParm tParm = (WTParm)it.next();
	  	       String id = tParm.getDisplayId();
			   WTParm p = getFlowParentPage().getWebIntRegionData().getFlowCtrlParm();
			   boolean b = getFlowParentPage().getWebIntRegionData().getOutputMappingsData().isParmMapped(tParm);
			   // The editor is disabled when some other parameter is already the flow controller
			   // or this parameter is the message controller. Example: if A is the flow
			   // controller, B's row gets p=A, p!=B, so b is true and B is disabled, while A's row
			   // stays enabled unless A is the message controller.
			   b = p != null && p != tParm || tParm.msgCtrl();
		       WTValueSetPropertySheetEntry wtFlowCtrlEditor = new WTValueSetPropertySheetEntry(id, tParm.getFlowCtrlSpec(),2, getFlowParentPage().getWebIntRegionData(), tParm);
		       wtFlowCtrlEditor.setValues(new Object[] {tParm.getFlowCtrlSpec()});
		       wtFlowCtrlEditor.addPropertySheetEntryListener(this);
		       wtFlowCtrlEditor.setEnabled(!b);
               // The cell shows the true/false label for the parameter's flow-controller state
               // rather than the spec itself.
               if (tParm.flowCtrl())
               {
                  	wtFlowCtrlEditor.setText(strTrue + "");
               }
               else
               {
					wtFlowCtrlEditor.setText(strFalse +  "");
               }
              
                
	            flowCtrlSpecEditors.addElement(wtFlowCtrlEditor);
            }
            // With no output parameters the root keeps no children and the sheet shows an empty
            // tree.
            if(tOutputParmsData.getParmCount() > 0)
            {
	            IPropertySheetEntry[] propertySheetEntries = new IPropertySheetEntry[flowCtrlSpecEditors.size()];
				for(int idx = 0; idx < propertySheetEntries.length; idx++){
					propertySheetEntries[idx] = (IPropertySheetEntry)flowCtrlSpecEditors.elementAt(idx);
				}
				
				parent.setChildEntries(propertySheetEntries);
            }
        }
 		// The per-parameter editors need setParm to have been called before refresh.
 		if (getParm() != null) {
			if (wtNewInputSpecPage != null)	{
			
               	wtDataTypeEditor  = new WTReadOnlyTextFieldPropertySheetEntry(WebIntResources.Data_Type__UI_);
               	wtDataTypeEditor.setValues(new Object[] {getParm().getDisplayDataType()});
               	wtDataTypeEditor.addPropertySheetEntryListener(this);
               
               	wtNameInSessionEditor = new WTTextFieldPropertySheetEntry(WebIntResources.Name_in_Session__UI_);
               	wtNameInSessionEditor.setValues(new Object[] {getParm().nameInSession()});
               	wtNameInSessionEditor.addPropertySheetEntryListener(this);
			
   			   	// Restore from Session is disabled when the input parm is mapped
   			   	// or already gets browser info
               	wtRestoreFromSessionEditor = new WTCheckboxPropertySheetEntry(WebIntResources.Restore_from_Session__UI_);
               	wtRestoreFromSessionEditor.setBooleanValue(getParm().restoreFromSession());
               	wtRestoreFromSessionEditor.addPropertySheetEntryListener(this);
               	// Restore from Session and Get Browser Info exclude each other: each is disabled
               	// when the other is set, and both are disabled when the parameter is mapped;
               	// browser info is also disabled when the parameter cannot get it.
               	boolean b = getParentPage().getWebIntRegionData().getInputMappingsData().isParmMapped(getParm());
			   	b = b || getParm().browserInfo();
		       	wtRestoreFromSessionEditor.setEnabled(!b);
			   	
		       	wtBrowserInfoEditor = new WTCheckboxPropertySheetEntry(WebIntResources.Get_Browser_Info___UI_);
		       	wtBrowserInfoEditor.setBooleanValue(getParm().browserInfo());
		       	wtBrowserInfoEditor.addPropertySheetEntryListener(this);
			   	b = getParentPage().getWebIntRegionData().getInputMappingsData().isParmMapped(getParm()) || getParm().restoreFromSession() ;
		       	b = b || !getParm().canGetBrowserInfo();
			   	wtBrowserInfoEditor.setEnabled(!b);
			
			   	parent.setChildEntries(new IPropertySheetEntry[] { wtDataTypeEditor, wtNameInSessionEditor, wtRestoreFromSessionEditor, wtBrowserInfoEditor});				
			
			}	else	{
			
               	wtDataTypeEditor  = new WTReadOnlyTextFieldPropertySheetEntry(WebIntResources.Data_Type__UI_);
               	wtDataTypeEditor.setValues(new Object[] {getParm().getDisplayDataType()});
               	wtDataTypeEditor.addPropertySheetEntryListener(this);
               
               	wtNameInSessionEditor  = new WTTextFieldPropertySheetEntry(WebIntResources.Name_in_Session__UI_);
               	wtNameInSessionEditor.setValues(new Object[] {getParm().nameInSession()});
               	wtNameInSessionEditor.addPropertySheetEntryListener(this);
			
               	wtSaveToSessionEditor = new WTCheckboxPropertySheetEntry(WebIntResources.Save_to_Session__UI_);
               	wtSaveToSessionEditor.setBooleanValue(getParm().saveToSession());
               	wtSaveToSessionEditor.addPropertySheetEntryListener(this);
			
			   	// Flow Controller is disabled when another parm is the flow controller
			   	// or this parm is the message controller
   			   	boolean b;
   			   	WTParm p = getOutParentPage().getWebIntRegionData().getFlowCtrlParm();
			   	b = getOutParentPage().getWebIntRegionData().getOutputMappingsData().isParmMapped(getParm());
			   	// The same rule as the flow-control list: disabled if another parameter controls
			   	// flow or this one controls messages.
			   	b = p != null && p != getParm() || getParm().msgCtrl();
			   	wtFlowCtrlSpecEditor = new WTValueSetPropertySheetEntry(WebIntResources.Flow_Controller__UI_, getParm().getFlowCtrlSpec(),2, getOutParentPage().getWebIntRegionData(), getParm());
			   	wtFlowCtrlSpecEditor.setValues(new Object[] {getParm().getFlowCtrlSpec()});
			   	wtFlowCtrlSpecEditor.addPropertySheetEntryListener(this);
       		    wtFlowCtrlSpecEditor.setEnabled(!b);
               	if (getParm().flowCtrl())
               	{
                  	wtFlowCtrlSpecEditor.setText(strTrue + "");
               	}
               	else
               	{
                  	wtFlowCtrlSpecEditor.setText(strFalse + "");
               	}

			   	p = getOutParentPage().getWebIntRegionData().getMessageCtrlParm();
			   	b = getOutParentPage().getWebIntRegionData().getOutputMappingsData().isParmMapped(getParm());
			   	// Message controller is editable only when no parameter holds that role yet or
			   	// this one does, and this parameter is not the flow controller. Example: p=null
			   	// and flowCtrl false gives b=true, so the row is enabled.
			   	b = p == null || p != null && p == getParm();
			   	b = b && !getParm().flowCtrl();
			   	wtMsgCtrlSpecEditor = new WTValueSetPropertySheetEntry(WebIntResources.Message_Controller__UI_, getParm().getMsgCtrlSpec(),3, getOutParentPage().getWebIntRegionData(), getParm());
			   	wtMsgCtrlSpecEditor.setValues(new Object[] {getParm().getMsgCtrlSpec()});
			   	wtMsgCtrlSpecEditor.addPropertySheetEntryListener(this);
			   	wtMsgCtrlSpecEditor.setEnabled(b);
               	if (getParm().msgCtrl())
               	{
					wtMsgCtrlSpecEditor.setText(strTrue + "");
               	}
               	else
               	{
					wtMsgCtrlSpecEditor.setText(strFalse + "");
               	}
   			
				// A parameter holding one controller role shows only that editor; holding neither
				// shows both.
				if (getParm().flowCtrl()) {
			   		parent.setChildEntries(new IPropertySheetEntry[] { wtDataTypeEditor, wtNameInSessionEditor, wtSaveToSessionEditor, wtFlowCtrlSpecEditor});
				} else if (getParm().msgCtrl()) {
			   		parent.setChildEntries(new IPropertySheetEntry[] { wtDataTypeEditor, wtNameInSessionEditor, wtSaveToSessionEditor, wtMsgCtrlSpecEditor});
				} else {
			   	 	parent.setChildEntries(new IPropertySheetEntry[] { wtDataTypeEditor, wtNameInSessionEditor, wtSaveToSessionEditor, wtFlowCtrlSpecEditor, wtMsgCtrlSpecEditor});
				}
			}
		}

	    // Any exception while building is logged under IWTL0006 and skips this call, so the
	    // previous root stays displayed.
	    setRootEntry(parent);	                                          
	} catch (Exception e) {
	    WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
	}
}

/**
 * Only stores the parameter; call refresh afterwards to rebuild the editors.
 */
public void setParm(WTParm data) { 
	wtParm = data; 
}
/**
 * Identifies the edited row by reference equality with the editor fields from the most recent
 * refresh.
 */
public void valueChanged(IPropertySheetEntry entry) {
	boolean bPopErrorHandlingDialog = false;
	if (entry == wtNameInSessionEditor) {
		this.wtParm.setNameInSession(entry.getValueAsString());
	} else if (entry == wtRestoreFromSessionEditor) {
		CCombo combo = ((WTCheckboxPropertySheetEntry) entry).getCombo();
		combo.select(combo.getSelectionIndex());
		// In these checkbox combos, selection index 1 means true; the model, the entry's boolean
		// and the opposite checkbox's enablement are then updated to match.
		boolean sel = combo.getSelectionIndex() == 1;
		this.wtParm.setRestoreFromSession(sel);
		((WTCheckboxPropertySheetEntry)entry).setBooleanValue(sel);
		// Setting Restore from Session immediately blocks Get Browser Info, mirroring the rule
		// refresh applies.
		wtBrowserInfoEditor.setEnabled(!sel);
	} else if (entry == wtSaveToSessionEditor) {
		CCombo combo = ((WTCheckboxPropertySheetEntry) entry).getCombo();
		combo.select(combo.getSelectionIndex());
		boolean sel = combo.getSelectionIndex() == 1;
		this.wtParm.setSaveToSession(sel);
		((WTCheckboxPropertySheetEntry)entry).setBooleanValue(sel);
	} else if (entry == wtBrowserInfoEditor) {
		CCombo combo = ((WTCheckboxPropertySheetEntry) entry).getCombo();
		combo.select(combo.getSelectionIndex());
		boolean sel = combo.getSelectionIndex() == 1;
		this.wtParm.setBrowserInfo(sel);
		((WTCheckboxPropertySheetEntry)entry).setBooleanValue(sel);
		wtRestoreFromSessionEditor.setEnabled(!sel);
	} else if (entry == wtFlowCtrlSpecEditor) {
		// After the spec is stored, the message-controller editor is toggled, then refresh
		// rebuilds every editor from the model, so the shown rows may change (for example, a new
		// flow controller hides the message row).
		this.wtParm.setFlowCtrlSpec(wtFlowCtrlSpecEditor.getValueSet());
		if (getParm().flowCtrl()) {
			wtFlowCtrlSpecEditor.setText(strTrue + "");
		} else {
			wtFlowCtrlSpecEditor.setText(strFalse + "");
		}

		WTParm p = getOutParentPage().getWebIntRegionData().getMessageCtrlParm();
		if (getParm().flowCtrl()) {
			wtMsgCtrlSpecEditor.setEnabled(false);
		} else if (p == getParm()) {
			wtMsgCtrlSpecEditor.setEnabled(true);
		}
		refresh();
	} else if (entry == wtMsgCtrlSpecEditor) {
		// Mirror of the flow-controller branch: becoming message controller disables the flow
		// editor before the full rebuild.
		this.wtParm.setMsgCtrlSpec(wtMsgCtrlSpecEditor.getValueSet());
		if (getParm().msgCtrl()) {
			wtMsgCtrlSpecEditor.setText(strTrue + "");
		} else {
			wtMsgCtrlSpecEditor.setText(strFalse + "");
		}

		WTParm p = getOutParentPage().getWebIntRegionData().getFlowCtrlParm();
		if (getParm().msgCtrl()) {
			wtFlowCtrlSpecEditor.setEnabled(false);
		} else if (p == getParm()) {
			wtFlowCtrlSpecEditor.setEnabled(true);
		} 
		refresh();
	}

	// Lets the owning input or output page re-evaluate its link button after any edit.
	if (wtNewInputSpecPage != null) {
		wtNewInputSpecPage.refreshLinkButton();
	} else if (wtNewOutputSpecPage != null) {
		wtNewOutputSpecPage.refreshLinkButton();
	}

	// On the flow-control page, the edited entry is found by walking the output parameters
	// alongside flowCtrlSpecEditors by index, which assumes the parameter list is unchanged since
	// the last refresh.
	if (wtNewFlowControlPage != null) {
    	WTParmsData tOutputParmsData = (WTParmsData)getFlowParentPage().getWebIntRegionData().getOutputParmsData();

		Iterator it = tOutputParmsData.getParms(); 
		WTParm tParm; 
		WTValueSetPropertySheetEntry wtFlowCtrlEditor;
		int index = 0;         		
		while (it.hasNext())
		{
  	       tParm = (WTParm)it.next();
  	       wtFlowCtrlEditor = (WTValueSetPropertySheetEntry)flowCtrlSpecEditors.get(index);
  	       if ( ((Object)entry).equals(wtFlowCtrlEditor)) {
  	            tParm.setFlowCtrlSpec(wtFlowCtrlEditor.getValueSet());
                if (tParm.flowCtrl())
                {
	                wtFlowCtrlEditor.setText(strTrue + "");
                }
                else
                {
		             wtFlowCtrlEditor.setText(strFalse + "");
                }
                // Re-applies the page's own completeness check so the wizard buttons follow the
                // new flow-controller choice.
                wtNewFlowControlPage.setPageComplete(wtNewFlowControlPage.isPageComplete());
             }    
             index++;        
		 }     
    }

	if (bPopErrorHandlingDialog)
	{
		ErrorHandlingSpecDialog d = new ErrorHandlingSpecDialog(getOutParentPage().getShell(), getOutParentPage().getWebIntRegionData());
		d.open();
	}
}

/**
 * Child entries are fixed at refresh, so changes to them need no handling here.
 */
public void childEntriesChanged(IPropertySheetEntry node) {
}
}

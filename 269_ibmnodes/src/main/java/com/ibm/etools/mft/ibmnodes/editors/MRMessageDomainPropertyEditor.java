/*
 * Edits a message domain property through an editable combo whose items are domain names, each
 * optionally followed by " : " and a localized description. Description lookups use resource keys
 * made from PROP_KEY plus the domain name; a lookup that returns its own key means no description
 * exists. createControls and setCurrentValue turn a stored domain into the combined label, while
 * getValue cuts everything from the first colon to recover the bare domain. Every selection or
 * text change notifies observers, and isValid rejects only an empty combo on a required property.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * 
 * Property editor for MRM message domain ID
 * 
 */
public class MRMessageDomainPropertyEditor extends AbstractPropertyEditor implements SelectionListener, ModifyListener {
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
    + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
        
    /*
     * Base String used for key
     */
    private static final String PROP_KEY = "MRMessageDomain.Description."; //$NON-NLS-1$
    protected Label label;
    protected Combo combo;
    /**
     * Holds the domain as a String once setCurrentValue runs; it may still carry a " :
     * description" suffix if it was set before the combo existed.
     */
    protected Object currentValue;
    //used for retrieving error string
    protected final String PROPERTY_QUALIFIER="MRMessageDomainPropertyEditor.";     //$NON-NLS-1$

    public void createControls(Composite parent) {

        //
        //...Create the editor label
        //
        label = new Label(parent, SWT.NONE);
        // Required properties get an asterisk after the display name.
        if(required){
            label.setText(displayName+"*"); //$NON-NLS-1$
        } else {
            label.setText(displayName);
        }

        //
        //...Create the combo
        //
        combo = new Combo(parent, SWT.NONE);
        GridData gDat = new GridData(GridData.FILL_HORIZONTAL);
        gDat.widthHint=50;
        combo.setLayoutData(gDat);           

        //Load names           
            String[] comboArray = getParsersWithDescriptions();
            combo.setItems(comboArray);
    
            if(comboArray!=null){
                // Makes the drop-down tall enough to show every domain.
                combo.setVisibleItemCount(comboArray.length);
        }           

        
        //Set current value
        if(currentValue!=null){ 

            // Builds the same label the list uses: domain "D" with description "text" becomes "D :
            // text".
            String msg = (String)currentValue;
            
            String key = PROP_KEY + ((String)currentValue);
            String descr = IBMNodesResources.getString(key);
            // The resource lookup returns the key itself when no description exists, so equal
            // strings mean no suffix is added.
            if(!key.equals(descr)){
                msg +=  " : "+descr;
            }
            
            // When the full label is not already an item, the bare domain is inserted at the top,
            // while the text set below is still the full label.
            if(combo.indexOf(msg) < 0){
              combo.add((String)currentValue, 0);
            }           
            
            combo.setText(msg);
        }


        if(readOnly){
            combo.setEnabled(false);
        }

        //Add listeners
        combo.addSelectionListener(this);
        combo.addModifyListener(this);
        combo.clearSelection();
        combo.redraw();

    }


    public Object getValue() {
        
        // With a live combo, the text before the first colon, trimmed, is the value: "D : text"
        // gives "D", and text with no colon is returned as typed. After disposal the stored value
        // is cut the same way.
        if (combo != null && !combo.isDisposed()) {
            
            String sel = combo.getText();
            if (sel.indexOf(":") != -1) { //$NON-NLS-1$
                sel = sel.substring(0, sel.indexOf(":")).trim(); //$NON-NLS-1$
            }
            return sel;
            
        } else if (currentValue != null && currentValue.toString().indexOf(":") != -1) { //$NON-NLS-1$
            
            int index = currentValue.toString().indexOf(":"); //$NON-NLS-1$
            return currentValue.toString().substring(0, index).trim();
        }

        return currentValue;

    }

    public String isValid(){

        // Only an exactly empty combo on a required property is an error; any other text passes.
        if(combo != null && !combo.isDisposed() && combo.getText().equals("") && required){ //$NON-NLS-1$
            return IBMNodesResources.getString(PROPERTY_QUALIFIER+"errorOnRequired"); //$NON-NLS-1$
        }
        return null;    
    }

    public void setCurrentValue(Object currentValue) {
        
        // This reassigns the parameter, not the field, so a non-String value is stored in its
        // string form.
        if (null != currentValue) {
            currentValue = currentValue.toString();
        }

        this.currentValue = currentValue;
        
        // The label is built only while the combo is alive; otherwise the raw value, colon and
        // all, stays stored and getValue cuts it later.
        if ((null != this.currentValue) && (null != combo) && (!combo.isDisposed())) { 

            if (this.currentValue.toString().indexOf(":") != -1) { //$NON-NLS-1$
                int index = this.currentValue.toString().indexOf(":"); //$NON-NLS-1$
                this.currentValue = this.currentValue.toString().substring(0, index).trim();
            }

            // Unlike createControls, this appends " : " and the lookup result even when no
            // description exists, so the combo then shows the key as the description.
            String description = IBMNodesResources.getString(PROP_KEY + (String) this.currentValue);
            String comboLabel = (String) this.currentValue + " : " + description; //$NON-NLS-1$

            combo.setText(comboLabel);
        }
      
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    public void widgetSelected(SelectionEvent e) {
        // Each selection and each text change is reported to observers, with no comparison against
        // the previous value.
        setChanged();
        notifyObservers();
    }

    public void modifyText(ModifyEvent e) {
        setChanged();
        notifyObservers();
    }
    
    /*
     * Retrieves the MR domains, each followed by its description where one is defined
     */
    protected String[] getParsersWithDescriptions(){
        // Each domain from the parser extensions becomes one combo item, in list order.
        final MRParserExtensions parserExts = MRParserExtensions.getInstance();
        final List parsers = parserExts.getMRDomains();
        List v = null;
        if(parsers!=null && parsers.size()>0){
            v = new Vector();
            String parser=null;
            String descr=null;
            String key=null;
            for (Iterator iterator = parsers.iterator(); iterator.hasNext();) {
                 parser = (String)iterator.next();
                 key = PROP_KEY + parser;
                 descr = IBMNodesResources.getString(key);
                 // Domains with no description are added as bare names.
                 if(descr.equals(key)){
                     parser = new String((String)parser);
                 } else {
                     parser = parser + " : "+descr; //$NON-NLS-1$
                 }
                v.add(parser);
            }            
        }
        // A null or empty domain list gives an empty array rather than null.
        if(v==null){
            return new String[0];
        }
        return (String[]) v.toArray(new String[0]);
    }

    /**
     * Readies the combo before its text is changed. This editor shows no in-field help text in
     * its combo (the combo always holds a domain or is empty), so there is nothing to take out.
     */
    public void prepareTextBoxForTyping() {
    }
    
}

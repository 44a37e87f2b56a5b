/*
 * Reacts to each keystroke in an attribute-view page's fields. Text fields are only validated
 * here, with the check chosen by the attribute name in the widget's data, so the error line
 * follows the text as it is typed; this listener never stores a Text value. Combo fields are not
 * validated, and their text is stored on the page at once with setAttribute.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.DataAttributesPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.SpecialAttributesPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public class IWCLPropertyPageModifyListener implements ModifyListener {
    public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2006  All Rights Reserved."; 

    private SpecialAttributesPage avPage;
    private IWCLPropertiesValidator propertyPage;
    
    public IWCLPropertyPageModifyListener() {}
    
    public IWCLPropertyPageModifyListener(SpecialAttributesPage page) {
    		super();
    		avPage = page;
    		this.propertyPage = new IWCLPropertiesValidator();
    }

    public void modifyText(ModifyEvent e) {
		Object source = e.getSource();
		// A listener made with the no-argument constructor has no validator, so Text edits are
		// ignored.
		if (source instanceof Text && propertyPage != null) {
		    	Object obj = e.widget.getData();
		    	String attr = (String)obj;
		    	
		    	// The names "size" through "rowsPerPage" share the positive-integer check, where
		    	// empty passes. The four separator-like names need exactly one character, and
		    	// decimalPlaces uses validateDecimalPlaces, which lets empty decimal places pass.
		    	if(attr.equals("name"))
		    		propertyPage.validateComponentName(((Text)e.widget).getText());
		    	else if(attr.equals("size")||attr.equals("maxLength")||attr.equals("rows")
		    		||attr.equals("columns")||attr.equals("width")||attr.equals("height")
		    		||attr.equals("border")||attr.equals("initialPage")||attr.equals("rowsPerPage")){
		    		propertyPage.validatePositiveInteger(((Text)e.widget).getText());
		    	}
		    	else if(attr.equals("tabIndex"))
		    		propertyPage.validateTabIndex(((Text)e.widget).getText());
		    	else if(attr.equals("dataLength"))
		    		propertyPage.validateDataLength(((Text)e.widget).getText(), ((DataAttributesPage)avPage).getDecimalPlacesText().getText());
		    	else if(attr.equals("decimalPlaces"))
		    		propertyPage.validateDecimalPlaces(((DataAttributesPage)avPage).getDataLengthText().getText(), ((Text)e.widget).getText());
		    	else if(attr.equals("delimiter") || attr.equals("decimalSymbol")||attr.equals("thousandSeparator")
		    		||attr.equals("dateSeparator"))
		    		propertyPage.validateSingleChar(((Text)e.widget).getText());
		    	else if(attr.equals("srvpgmLib"))
		    		propertyPage.validateLibrary(((Text)e.widget).getText());	
		    	else if(attr.equals("srvpgmObj"))
		    		propertyPage.validateObject(((Text)e.widget).getText());	
		    																						
		} else if (source instanceof Combo) {
		    	
		    	Combo text = (Combo )source;
		    	String value = text.getText();		    	
		    	
	        // Combo choices take effect immediately, with no check and no revert.
	        avPage.setAttribute((String)e.widget.getData(), value);
		} 
   	}
}

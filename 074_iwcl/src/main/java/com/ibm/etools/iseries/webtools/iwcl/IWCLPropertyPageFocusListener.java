/*
 * Guards attribute text fields on an attribute-view page so that a field is not left holding a bad
 * value. On focus gain it remembers the field's current text in a per-attribute pre* field and
 * shows any error for it. On focus loss it checks the text again, puts the remembered text back
 * when the check fails, writes the result to the page with setAttribute, and clears the error
 * line. Each field is told apart by the attribute name stored as its widget data, and dataLength
 * and decimalPlaces are checked against each other through the page cast to DataAttributesPage.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.DataAttributesPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.SpecialAttributesPage;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Text;

public class IWCLPropertyPageFocusListener implements FocusListener {
    public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2006  All Rights Reserved."; 

	/**
	 * Text each field held when it last gained focus; focusLost restores it when the new text
	 * fails. These fields start as empty strings.
	 */
	private String preDataLength  = "";
	private String preDecimalPlaces = "";
	
	private String preDecimalSymbol = "";	
	private String preThousandSeparator = "";
	private String preDateSeparator = "";
	
	private String preInitialPage = "";
	private String preRowsPerPage = "";
	
	private String preLibrary = "";
	private String preObject = "";	

	private IWCLPropertiesValidator propertyPage;
	private SpecialAttributesPage avPage;
	
	/**
	 * constructor.
	 */
	public IWCLPropertyPageFocusListener() {
	}
	
	/**
	 * Only this constructor sets the page and the validator that both focus methods use.
	 */
	public IWCLPropertyPageFocusListener(SpecialAttributesPage page) {
		this.avPage = page;
		this.propertyPage = new IWCLPropertiesValidator();
	}

	public void focusGained(FocusEvent e) {
		if (e.getSource() instanceof org.eclipse.swt.widgets.Text) {
			String value = ((Text)e.widget).getText();
			String attr = (String)e.widget.getData();
			
			if (attr.equals("decimalSymbol")) {
				preDecimalSymbol = value;				
				propertyPage.validateSingleChar(value);	
			}
	    		else if (attr.equals("dataLength")) {
				preDataLength = value;				
				propertyPage.validateDataLength(value, ((DataAttributesPage)avPage).getDecimalPlacesText().getText());
			}
			else if (attr.equals("decimalPlaces")) {
				preDecimalPlaces = value;				
				// Runs the data-length check with the page's current length and this value as the
				// decimal places, so a count that is too large shows its message.
				propertyPage.validateDataLength(((DataAttributesPage)avPage).getDataLengthText().getText(), value);
			}	
			else if (attr.equals("thousandSeparator")) {
				preThousandSeparator = value;				
				propertyPage.validateSingleChar(value);	
			}
			else if (attr.equals("dateSeparator")) {		
				preDateSeparator = value;
				propertyPage.validateSingleChar(value);	
			}
			else if(attr.equals("initialPage")){		
				preInitialPage = value;
				propertyPage.validatePositiveInteger(value);    			
			}
			else if(attr.equals("rowsPerPage")){		
				preRowsPerPage = value;
				propertyPage.validatePositiveInteger(value);										
			}	
			else if(attr.equals("srvpgmLib")){		
				preLibrary = value;
				propertyPage.validateLibrary(value);										
			}
			else if(attr.equals("srvpgmObj")){		
				preObject = value;
				propertyPage.validateObject(value);										
			}	
			
		}
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() instanceof org.eclipse.swt.widgets.Text) {
			String value = ((Text)e.widget).getText();
			String attr = (String)e.widget.getData();
			if(attr.equals("initialPage")){		
				if(!IWCLValidationUtil.isPositiveInteger(value))
					value=preInitialPage;
				((Text)e.widget).setText(value);							
			}
			else if(attr.equals("rowsPerPage")){		
				if(!IWCLValidationUtil.isPositiveInteger(value))
					value = preRowsPerPage;
				((Text)e.widget).setText(value);										
			}
	    		else if (attr.equals("dataLength")) {
	    			String decimalPlaces = ((DataAttributesPage)avPage).getDecimalPlacesText().getText();
				// Reverts when the length is not a positive integer, is empty, or is smaller than
				// valid decimal places: length "3" with decimals "5" goes back to the saved
				// length. The empty test comes before the parse, so parseInt never sees "".
				if (!IWCLValidationUtil.isPositiveInteger(value) || value.equals("") || (!decimalPlaces.equals("") && IWCLValidationUtil.isNonNegativeInteger(decimalPlaces) && Integer.parseInt(value) < Integer.parseInt(decimalPlaces))) {
					value = preDataLength;
					((Text)e.widget).setText(value);				
				}
			}
			else if (attr.equals("decimalPlaces")) {
	    			String dataLength = ((DataAttributesPage)avPage).getDataLengthText().getText();
				// Empty decimal places are kept, since they pass isNonNegativeInteger; decimals
				// "3" with length "2" revert.
				if (!IWCLValidationUtil.isNonNegativeInteger(value) || (!value.equals("") && !dataLength.equals("") && IWCLValidationUtil.isPositiveInteger(dataLength) && Integer.parseInt(value) > Integer.parseInt(dataLength))) {
					value = preDecimalPlaces;
					((Text)e.widget).setText(value);
				}
			}			
			else if (attr.equals("decimalSymbol")) {		
				if (value.length() != 1) {
					value = preDecimalSymbol;		    		
				}						
				((Text)e.widget).setText(value);
			}
			else if (attr.equals("thousandSeparator")) {		
				if (value.length() != 1) {
					value = preThousandSeparator;		    		
				}					
				((Text)e.widget).setText(value);	
			}
			else if (attr.equals("dateSeparator")) {		
				if (value.length() != 1) {
					value = preDateSeparator;		    		
				}			
				((Text)e.widget).setText(value);	
			}
			else if (attr.equals("srvpgmLib")) {		
				if (value.equals("")) {
					value = preLibrary;		    		
				}					
				((Text)e.widget).setText(value);	
			}
			else if (attr.equals("srvpgmObj")) {		
				if (value.equals("")) {
					value = preObject;		    		
				}			
				((Text)e.widget).setText(value);	
			}						
			// Runs for every Text source, including attributes not listed above, whose text is
			// stored unchanged.
			avPage.setAttribute((String)e.widget.getData(), value);
		}
		// Clear the error message field...
		IWCLPluginUtil.setErrorMessage(null);	
	}
}

package com.ibm.etools.iseries.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyVetoException;
import java.text.Collator;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Document;

/**
* <p>This class is used to provide the capability to assign edit masks and edit words to
* JTextFields.  Edit masks are strings consisting of special characters, called masking
* symbols and data that provide formatting definitions for the input of and output 
* to text entry fields.
* 
* <P>Supported editmask symbols:
* <pre>
* 	Yes  X - Insert Character, if port number corresponding to blank character.
* 			Skip port number, if port corresponding to non-blank character.
* 	Yes  B - Insert Blank character
* 	Yes  Y - Insert Y or N character
* 	No   0 - Insert 0 (zero) digit
* 	Yes  1 - Insert digit or leading zero
* 	Yes  & - Insert character or blank
* 	No   * - Insert character or blank; always display asterisk for blanks
* 	Yes  2 - Insert digit; blank if leading zero
* 	Yes  A - Insert character
* 	No   J - Insert character; transfer to uppercase
* 	No   @ - Insert digit or leading zero; transfer letter to uppercase
* 	Yes  ? - Make optional
* 	Yes  , - Insert comma if preceded by a digit or leading zero
* 	Yes  . - Insert a period
* 	Yes  - - Insert minus sign if negative or blank if not negative
* 	Yes  * - Insert asterisk or one as filler; asterisk will be decimal point
* 	Yes  + - Insert plus sign if positive or leftmost character for negative
* 	Yes  $ - Insert dollar sign
* 	Yes  C - Insert CR if negative or two blanks if not negative
* 	No   D - Insert CR if negative or blank if not negative
* 	No   # - Check digit or refer to associated character
* </pre>
*
*/
public class JFormattedTextField extends JTextField implements JFormattedComponent, EditmaskAttributesChangeListener, FocusListener
{

	static public final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	private FieldModel   fieldModel           = null;
	private EditmaskViewInterface editmaskViewUI      = null;
	private Attributes   editmaskAttributes   = null;
	private String    	 unformattedText      = "";
	private String   	 restoreValue	   	  = null;
	private boolean      changed              = false;
    private boolean      allowSign            = true;
	private boolean	     firstKey			  = true;
    private boolean      endOfField           = false;
    private Color        backgroundColor      = getBackground();
    private transient ComponentUI originalUI;
    private Document oldDoc=null;
    private Document docModel=null;
	private Collator  collator = Collator.getInstance(Locale.getDefault());
	private String internalValue = "";
	private boolean currentDataIsValid = true;


/**
* Default constructor.
*/
public JFormattedTextField() {
    super(null,null,0);
    initialize();
}
/**
* Specifies the number of columns in the textfield.
*/
public JFormattedTextField(int columns) {
    super(null,null,columns);
    initialize();
}
/**
* Initializes the field with the given FieldModel.
*/
public JFormattedTextField(FieldModel fieldModel) {
    super(null,null,0);
    initialize();
    setFieldModel(fieldModel);
}
/**
* Sets initial text string.
*/
public JFormattedTextField(String text) {
    super(null,text,0);
    initialize();

    try {                           
		setUnformattedText( text);
	} catch (Exception ex) {		
	ex.printStackTrace();
	}                                   

}
/**
* Sets initial text string.
*/
public JFormattedTextField(String text, int columns) {
    super(null,text,columns);
    initialize();

    try {                           
		setUnformattedText( text);
	} catch (Exception ex) {		
	ex.printStackTrace();
	}                                   

}
/**
* Sets initial Document model and text string.
*/
public JFormattedTextField(Document doc, String text, int columns) {
    super(doc,text,columns);
    initialize();

    try {                           
		setUnformattedText( text);
	} catch (Exception ex) {		
	ex.printStackTrace();
	}                                   

}
/**
* Sets initial Document model and text string.
* Initializes the FieldModel of the JFormattedTextField.
*/
public JFormattedTextField(Document doc, String text, int columns, FieldModel fieldModel) {
    super(doc,text,columns);
    initialize();
    setFieldModel(fieldModel);  
    try {                           
		setUnformattedText( text);
	} catch (Exception ex) {		
	ex.printStackTrace();
	}                                   
}
/**
* convertInternalToUnformatted method.
* <p>Decimal data is kept internally without the decimal point.
* For example, 10.73 is kept internally as 1073, without the decimal place.
* @param value - Internal value to convert to unformatted.
* @return String - Value after converting into unformatted value.
*/
public String convertInternalToUnformatted (String value) {
	FieldModel fieldModel = getFieldModel();
	int dt = ((DataAttributes)fieldModel.getDataAttributes()).getDataType();
	int dp = ((DataAttributes)fieldModel.getDataAttributes()).getDecimalPlaces();
	String result = "";
    //only non-empty numeric data (data type 1) with at least 1 decimal place is converted

    if(dt==1 && dp>0 && value!=null && collator.equals(value,"") == false)
    {
    	char decimalSymbol = ((DataAttributes)fieldModel.getDataAttributes()).getDecimalSymbol();
		//first, add the decimal symbol, and if appropriate, the sign
		int minusSignOffset = value.indexOf('-');
		int plusSignOffset = value.indexOf('+');

		int signNum=0;
		if(minusSignOffset>=0 || plusSignOffset>=0)
			signNum=1;

		// numDigits counts every character except one sign, so the value is assumed to hold only
		// digits and at most one sign.
		int numDigits = value.length()-signNum;
		//check to see if we need to pad with zeroes
		if(numDigits<dp)
		{
			if(minusSignOffset==0)
			{
				result+="-";
				result+=decimalSymbol;
				//add however many zeroes are necessary
				for(int i=0; i<dp-numDigits; i++)
				{
					result+="0";
				}
				result+=value.substring(1);
			}
			else if(plusSignOffset==0)
			{
				result+="+";
				result+=decimalSymbol;
				//add however many zeroes are necessary
				for(int i=0; i<dp-numDigits; i++)
				{
					result+="0";
				}
				result+=value.substring(1);
			}
			else
			{
				result+=decimalSymbol;
				//add however many zeroes are necessary
				for(int i=0; i<dp-numDigits; i++)
				{
					result+="0";
				}
				result+=value;
			}
		}
		else
		{
			//we need to add the decimal point, and move the rightmost (numDigits-dp) digits across the point
			int signCtr=0;
			if(minusSignOffset>0 || plusSignOffset>0)
				signCtr=1;

			// Digits before the decimal point stay on the left and the last dp characters go on
			// the right; a trailing sign is counted into the right-hand part so it stays at the
			// end. With dp=2, "1073" gives "10.73" and "1073-" gives "10.73-".
			result=value.substring(0,value.length()-dp-signCtr);
			result+=decimalSymbol;
			result+=value.substring(value.length()-dp-signCtr);
		}

    }
	else
	{
		result=value;
	}
	return result;
}
/**
* convertUnformattedToInternal method.
* <p>Decimal data is kept internally without the decimal point.
* For example, 10.73 is kept internally as 1073, without the decimal place.
* @param text - Unformatted value to convert to internal.
* @return String - Value after converting into internal value.
*/
public String convertUnformattedToInternal (String text) {

	FieldModel fieldModel = getFieldModel();
	int dt = ((DataAttributes)fieldModel.getDataAttributes()).getDataType();
	int dp = ((DataAttributes)fieldModel.getDataAttributes()).getDecimalPlaces();
	String result = "";
	int dpcount=0;
    //only non-empty numeric data (data type 1) with at least 1 decimal place is converted

    if(dt==1 && dp>0 && text!=null && collator.equals(text,"") == false)
    {
    	char decimalSymbol = ((DataAttributes)fieldModel.getDataAttributes()).getDecimalSymbol();
		//first, locate the decimal symbol and any sign
		int decimalPointOffset = text.indexOf(decimalSymbol);
		int minusSignOffset = text.indexOf('-');
		int plusSignOffset = text.indexOf('+');

		// Text without a decimal symbol is a whole number, so dp zeroes are appended before any
		// trailing sign. With dp=2, "10" gives "1000" and "10-" gives "1000-".
		if(decimalPointOffset<0)
		{
			//no captured decimal point in the text, so this is easy
			if(minusSignOffset<= 0 && plusSignOffset<=0)
			{
				//no sign, so just pad with decimal places
				result+=text;
				//add however many zeroes are necessary
				for(int i=0; i<dp; i++)
				{
					result+="0";
				}
			}
			else
			{
				//we need to change the sign location
				if(minusSignOffset>0)
				{
					//pad with zeroes then add sign
					result+=text.substring(0,minusSignOffset);
					//add however many zeroes are necessary
					for(int i=0; i<dp; i++)
					{
						result+="0";
					}
					result+="-";
				}
				else if (plusSignOffset>0)
				{
					//pad with zeroes then add sign
					result+=text.substring(0,plusSignOffset);
					//add however many zeroes are necessary
					for(int i=0; i<dp; i++)
					{
						result+="0";
					}
					result+="+";
				}
			}
		}
		else
		{
			//there's actually a captured decimal point in the text, so we need to take it
			//out of the text, and deal with the sign as well

			//first, take the text up through the decimal sign
			result = text.substring(0,decimalPointOffset);
			// A leading sign (offset 0) falls into this branch, so it stays in front and is copied
			// with the whole part.
			if(minusSignOffset<=0 && plusSignOffset<=0)
			{
				//no sign, so just tag on the stuff after the decimal point
				dpcount = text.length()-decimalPointOffset-1;
				if(dpcount<dp)
				{
					//add dp decimal places, followed by dpcount-dp number of zeroes on the end
					result+=text.substring(decimalPointOffset+1,decimalPointOffset+dpcount+1);
					//add however many zeroes are necessary
					for(int i=0; i<dp-dpcount; i++)
					{
						result+="0";
					}
				}
				else
				{
					//no decimal places to pad
					result+=text.substring(decimalPointOffset+1);
				}
			}
			else
			{
				//we need to include the sign too
				if(minusSignOffset>0)
				{
					// For a trailing sign, the fraction length runs up to the sign. With dp=2,
					// "1.5-" gives dpcount=1 and the result "150-".
					dpcount = minusSignOffset-decimalPointOffset-1;
					if(dpcount<dp)
					{
						//grab the first dpcount places, pad the rest with zeroes, and add the sign at the end
						result+=text.substring(decimalPointOffset+1,decimalPointOffset+dpcount+1);

						//add however many zeroes are necessary
						for(int i=0; i<dp-dpcount; i++)
						{
							result+="0";
						}

						//add the sign at the end
						result+="-";
					}
					else
					{
						//no decimal places to pad
						result+=text.substring(decimalPointOffset+1);
					}
				}
				else if(plusSignOffset>0)
				{
					dpcount = plusSignOffset-decimalPointOffset-1;
					if(dpcount<dp)
					{
						//grab the first dpcount places, pad the rest with zeroes, and add the sign at the end
						result+=text.substring(decimalPointOffset+1,decimalPointOffset+dpcount+1);

						//add however many zeroes are necessary
						for(int i=0; i<dp-dpcount; i++)
						{
							result+="0";
						}

						//add the sign at the end
						result+="+";
					}
					else
					{
						//no decimal places to pad, the trailing + comes along
						result+=text.substring(decimalPointOffset+1);
					}

				}
			}
		}
    }
	else
	{
		result=text;
	}
	return result;
}
/**
* Returns the copyright information for this component.
*/
public static String Copyright() {
    return "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.";
}
/**
* editmaskAttributesChanged method.
* Responds to a change in the editmask attributes. Users may optionally 
* register listeners for the EditmaskAttribute events.  
*/
public void editmaskAttributesChanged (EditmaskAttributesChangeEvent e) {
    Attributes attr = getEditmaskAttributes();
    String editMask = ((EditmaskAttributes)attr).getEditMask();
    String editWord = ((EditmaskAttributes)attr).getEditWord();
	
    // Only events raised by this field's own attributes object are handled, so events from
    // attributes that have been replaced are ignored.
    if (e.getSource() == attr)
    {
        try {     
        	Document doc = getDocModel();
        	if(doc instanceof KeystrokeVerifier){        		
        		((KeystrokeVerifier)doc).setEditmaskAttributes(attr);
			}    	        	
			// Masking is switched off when both mask and word are empty or both are null. A view
			// UI is built only when the two strings have the same length; otherwise the current
			// view is kept.
			if ((attr == null) || ((collator.compare(editWord,"") == 0) && (collator.compare(editMask,"") == 0)) || ((editWord == null) && (editMask == null)))
	            	setEditmaskViewUI(null);
			else
		        if (editMask.length() == editWord.length()) {
		            if (getEditmaskViewUI() == null) {
		            	setEditmaskViewUI(new EditmaskViewMetalTextFieldUI((EditmaskAttributes) attr));
		            } else {
		            	getEditmaskViewUI().setEditmaskAttributes((EditmaskAttributes) attr);
		            }
		        }	
		     repaint ();
        } catch (Exception ex) {		
			ex.printStackTrace();
	 }
    }
}
/**
* error method.
* Beeps the pc speaker if the error beep is on.
*/
private void error() {
	DataAttributes dataAttributes=(DataAttributes)getFieldModel().getDataAttributes();
	if(dataAttributes.getErrorBeep()){		
		Toolkit.getDefaultToolkit().beep();
	}
}
/**
* Runs every time the cursor enters the field.
*/
public void focusGained(FocusEvent e) {
	try {
		Document doc = getDocModel();
   		// The verifying document may have been replaced by setFieldModel or getFieldModel since
   		// the last focus, so it is installed again before editing starts.
   		if(oldDoc!=doc){
   			setDocument(doc);
   			oldDoc=doc;
       	}   
       	
		if (isEditable()) {
			setBackground(backgroundColor);
			repaint ();
		}   
		
		currentDataIsValid = true;
		String rawValue = getUnformattedText();
		// While the field has focus it shows the raw unformatted text, and the caret is placed at
		// its end. The formatted text is put back on focus loss.
		super.setText(rawValue);	
		setCaretPosition(rawValue.length());
		
	   	// Strict keystroke checking is on only while the field has focus. The set and format paths
	   	// turn it off again.
	   	if(doc instanceof KeystrokeVerifier){
	   		//start strict error checking
	   		((KeystrokeVerifier)doc).enableErrorChecking(true);
			((KeystrokeVerifier)doc).setCurrentFocusField(this);
	   	}
	   		
	} catch (Exception ex) {		
		ex.printStackTrace();
	}
}
/**
* Runs every time the cursor leaves the field.
*/
public void focusLost(FocusEvent e) {
	try {
		// Formatting and validation happen when the field loses focus. Invalid text keeps the
		// reverse-image background, and getUnformattedText then returns the displayed text.
		setUnformattedText(super.getText());
		currentDataIsValid = true;
	} catch(InvalidDataException e1) {
		currentDataIsValid = false;
		if (isEditable()) {
			setBackground(((DataAttributes)getFieldModel().getDataAttributes()).getReverseImageColor());
			repaint ();
   		}                           
	}
}
/**
* Formats the text with the field's formatter when no matching edit mask is active
* and the text is valid; otherwise returns the text unchanged.
*/
private String formatStringIfValid(String text){

	FieldModel fieldModel = getFieldModel();
	Formatter formatter = fieldModel.getFormatter();
	Document doc = getDocModel();

	String formatted = text;
	String editMask = ((EditmaskAttributes)getEditmaskAttributes()).getEditMask();
    String editWord = ((EditmaskAttributes)getEditmaskAttributes()).getEditWord();
    // The formatter is used only when no edit mask is active, or when mask and word lengths
    // differ, and the text passes both the length check and the validator. Otherwise the edit-mask
    // view UI does the formatting.
    if(((editMask.length() <= 0) || (editMask.length() != editWord.length())) &&
	  		isValueValid(text) && 
	  		getFieldModel().getValidator().isDataValid(text)){
        
      formatted = formatter.formatString(text);
	  	
	 }
	  	
	 if (doc instanceof KeystrokeVerifier){
			((KeystrokeVerifier)doc).enableErrorChecking(false);
	}
    
	return formatted;
}
/**
* getBackground method.
* Returns the current background color of text field.
*/
public Color getBackground() {
	return super.getBackground();   	
}
/**
* getDocModel method.
* Returns the current document model of text field.
*/
private Document getDocModel(){
	//set model to a verifying document
	if(docModel==null){
        getFieldModel();
	}	    
	
    return docModel;		
}
/**
* getEditmaskAttributes method.
* Returns the current EditmaskAttributes of the text field.
*/

public Attributes getEditmaskAttributes () {
    // The default is an empty mask and word, so masking is off. This field registers as a listener
    // so that later changes are picked up.
    if (editmaskAttributes == null) {
        editmaskAttributes = new EditmaskAttributes("","");
        ((EditmaskAttributes)editmaskAttributes).addEditmaskAttributesChangeListener(this);
    }
    return editmaskAttributes;
}
/**
* Supports the EditmaskViewInterface for applying editmaskView onto a 
* text field.
*/
public EditmaskViewInterface getEditmaskViewUI () {
    return editmaskViewUI;
}
/**
* Returns the FieldModel for this component. On first use an AS400FieldModel
* is created together with a matching verifying document.
*/
public FieldModel getFieldModel () {
	// The model is created on first use. A new instance of the model's verifier document class is
	// made for this field, and its class must have a public no-argument constructor. On failure
	// the stack trace is printed and null may be returned.
	if (fieldModel == null) {
		try{
            fieldModel = new AS400FieldModel();
            
            Document verifierDoc = fieldModel.getKeystrokeVerifier();
            Class docClass = verifierDoc.getClass();
	    	docModel = (Document)docClass.newInstance();
	    	if(docModel instanceof KeystrokeVerifier ){
	    		((KeystrokeVerifier)docModel).setEditmaskAttributes(getEditmaskAttributes());
	    		((KeystrokeVerifier)docModel).setDataAttributes(fieldModel.getDataAttributes());
	    	}              
    		oldDoc=docModel;
    		setDocument(oldDoc);
        }catch (Exception ex) {		
		ex.printStackTrace();
		}             
	}    
	
    return fieldModel;
}
/**
* get method.
* Returns the internal value of the field.
* @return String - The internal value.
*/
public String getInternalValue()
{
	// After invalid input, the internal value is worked out again from the displayed text rather
	// than from the stored value.
	if(!currentDataIsValid)
		return convertUnformattedToInternal(getText());
	else
		return internalValue;
}
/**
* get method.
* Returns the text in the format defined by the edit mask and edit word. If masking 
* is not active, the original text is returned.
*/
public String getText() {
    // getText returns the mask-formatted text whenever a view UI is installed, so callers that
    // need the raw text use super.getText().
    if (getEditmaskViewUI() != null) {
		return getEditmaskViewUI().getFormattedText();
    } 
    else 
        return super.getText();       	
       	         
}
/**
* getUnformattedText method.
* Returns the text in the original form, with the unformatted data that was entered by 
* the user in the text field.
* @return java.lang.String
*/
public String getUnformattedText()
{
	// While the data is invalid, the stored unformatted text is bypassed and the current display
	// is returned.
	if(!currentDataIsValid)
		return getText();
	else
		return unformattedText;
}
private void initialize() {
	addFocusListener(this);
	// The UI is saved before any edit-mask UI is set, so setEditmaskViewUI(null) can restore it.
	originalUI = getUI();
    setFont (new java.awt.Font ("monospaced",0,12));
    if (getEditmaskViewUI() != null) {
        setUI ((ComponentUI) getEditmaskViewUI());
    }
    // This call builds the default field model and installs its verifying document.
    setDocument(getDocModel());    
    backgroundColor = getBackground();
    
	// IDENTICAL strength with full decomposition makes collator comparisons with "" true only for
	// an empty string.
	collator.setStrength(Collator.IDENTICAL);

	collator.setDecomposition(Collator.FULL_DECOMPOSITION);	
}
/**
 * Check if the given string matches the edit word
 * @param strText String to check
 * @return boolean flag indicating whether the strText passed is
 * 			acceptable according to the edit word
 */
protected boolean isValueValid(String strText) {
	boolean bValid = true;

	if(((DataAttributes)getFieldModel().getDataAttributes()).getDataType()==1){
		bValid = isValueValidForNumeric(strText);
	}else{
		int dataLength = ((DataAttributes)getFieldModel().getDataAttributes()).getDataLength();
	    bValid = strText.length() <= dataLength;
	    // This updates endOfField as a side effect. For character data the field is full when the
	    // text length equals the data length.
	    endOfField = strText.length()==dataLength;
	}

   	return bValid;
}
/**
 * Check if the given string matches the edit word for numeric values
 * @param strText String to check
 * @return boolean flag indicating whether the strText passed is
 * 			acceptable according to the edit word
 */
protected boolean isValueValidForNumeric(String strText)
{
	boolean bValid = true;
	boolean bInDecimalPlaceRegion = false;
	int iNumberOfDigits = 0;
	int iNumberOfSignSymbols = 0;
	int iNumberOfDecimalSymbols = 0;
	int iTextLength = strText.length();

	DataAttributes dataAttributes = (DataAttributes)getFieldModel().getDataAttributes();
	int dataLength = dataAttributes.getDataLength();
	int decimalPlaces = dataAttributes.getDecimalPlaces();
	char decimalSymbol = dataAttributes.getDecimalSymbol();

	for (int i=0; i<iTextLength; i++)
	{
		char ch = strText.charAt(i);
		switch (ch)
		{
			case '-':
			case '+':
				// At most one sign is allowed, only as the first or last character, and only when
				// allowSign is set.
				if( (i == 0 || i == iTextLength - 1) && iNumberOfSignSymbols <= 0 && allowSign)
					iNumberOfSignSymbols++;
				else
					bValid = false;
				break;

			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case '0':

				if(!bInDecimalPlaceRegion){
					iNumberOfDigits++;
					// Digits before the decimal symbol may not exceed dataLength minus
					// decimalPlaces. After the symbol the counter is reset and may not exceed
					// decimalPlaces. With length 7 and 2 decimals, "12345.67" is accepted and
					// "123456" is rejected.
					if(iNumberOfDigits>(dataLength-decimalPlaces))
						bValid=false;
		        }else{
			        iNumberOfDigits++;
		          	if(iNumberOfDigits>decimalPlaces)
		        		bValid=false;
			    }

				break;

			default:
				if(ch==decimalSymbol)
				{
					if(iNumberOfDecimalSymbols==0)
					{
						iNumberOfDecimalSymbols++;
						bInDecimalPlaceRegion=true;
						iNumberOfDigits = 0;
					}
					else
					{
						bValid=false;
					}
				}
				else
				{
					bValid = false;
				}
		}
		if (!bValid){
			break;
		}
	}
	// The field is full when every digit position is used. With length 5 and 2 decimals, "123.45-"
	// has length 5+1+1 and sets endOfField.
	if(bValid && iTextLength == (dataLength+iNumberOfDecimalSymbols+iNumberOfSignSymbols))
		endOfField = true;

	return bValid;
}
protected void processFocusEvent(FocusEvent fEvent) {
	super.processFocusEvent(fEvent);

}
public void setBackground(Color color) {
	// The reverse-image error colour is never remembered as the normal background, so valid input
	// can restore the colour the user had set.
	if(!color.equals(((DataAttributes)getFieldModel().getDataAttributes()).getReverseImageColor())){        	   			
		backgroundColor=color;
	}

	super.setBackground(color);
}

/**
 * Sets the current EditmaskAttributes for this component, which specifies
 * the formatting of this field at field level.
 */

public void setEditmaskAttributes (Attributes newAttributes) throws PropertyVetoException {
    // The new attributes must be EditmaskAttributes; casting null or another type throws before
    // the listeners are changed.
    Attributes oldValue = editmaskAttributes;
    editmaskAttributes = newAttributes;
    
    
    String editMask = ((EditmaskAttributes)editmaskAttributes).getEditMask();
    String editWord = ((EditmaskAttributes)editmaskAttributes).getEditWord();

    if (oldValue != null) {
        ((EditmaskAttributes)oldValue).removeEditmaskAttributesChangeListener (this);
    }

    ((EditmaskAttributes)editmaskAttributes).addEditmaskAttributesChangeListener (this);
	Document doc = getDocModel();
	if(doc instanceof KeystrokeVerifier){
		((KeystrokeVerifier)doc).setEditmaskAttributes(newAttributes);
	}   
        
    // The old state and the displayed text are switched before the property change event fires.
    // With masking on, the raw text is given to the view UI; with masking off, setText formats it.
    if ((editmaskAttributes != null) && (collator.compare(editWord,"") != 0) && (collator.compare(editMask,"") != 0) && (editWord != null) && (editMask != null)) {
        if (getEditmaskViewUI() == null) {
        	setEditmaskViewUI(new EditmaskViewMetalTextFieldUI((EditmaskAttributes) editmaskAttributes));
        } else {
                getEditmaskViewUI().setEditmaskAttributes((EditmaskAttributes) editmaskAttributes);
        }
		super.setText (getUnformattedText());
	}else{
		setEditmaskViewUI(null);
		setText (getUnformattedText());		
	}
    repaint ();
    firePropertyChange ("editmaskAttributes", oldValue, newAttributes);
}
/**
 * Sets the EditmaskViewUI with EditmaskViewInterface.
 */
public void setEditmaskViewUI(EditmaskViewInterface newui) {
    EditmaskViewInterface oldValue = editmaskViewUI;
    editmaskViewUI = newui;
    firePropertyChange ("editmaskViewUI", oldValue, newui);
	// The new view is given the current attributes before it is installed as the UI.
	if (editmaskViewUI != null) {
		editmaskViewUI.setEditmaskAttributes((EditmaskAttributes) getEditmaskAttributes());
		setUI ((ComponentUI) getEditmaskViewUI());
		repaint ();
    }
    else{
    	setUI(originalUI);
    	repaint();    	
    }	
}
/**
 * Sets FieldModel for component.
 * Sets the current FieldModel for this component and creates a matching
 * verifying document, keeping the current unformatted text.
 */
public void setFieldModel(FieldModel model) {
		try{
            FieldModel oldValue = fieldModel;
            DataAttributes dataAttributes = (DataAttributes)model.getDataAttributes(); 
            // The text is captured before the model is swapped, so it can be checked and shown
            // again under the new model.
            String currentText = getUnformattedText();
            fieldModel = model;
            Document verifierDoc = fieldModel.getKeystrokeVerifier();
            Class docClass = verifierDoc.getClass();
	    	docModel = (Document)docClass.newInstance();
	    	if(docModel instanceof KeystrokeVerifier ){
	    		((KeystrokeVerifier)docModel).setEditmaskAttributes(getEditmaskAttributes());
	    		((KeystrokeVerifier)docModel).setDataAttributes(dataAttributes);
	    	}              
    		setDocument(docModel);   
    		oldDoc=docModel; 
    		setText(currentText);         
			currentDataIsValid = true;
            firePropertyChange ("fieldModel", oldValue, model);
        }catch (Exception ex) {		
		ex.printStackTrace();
		} 
}
/**
* set method.
* Sets the internal value of the text field, and updates the unformatted text accordingly.
* <p>Decimal data is kept internally without the decimal point.
* For example, 10.73 is kept internally as 1073, without the decimal place.
* @param value - The value to set to.
*/
public void setInternalValue(String value)
throws InvalidDataException
{
	String text = convertInternalToUnformatted(value);
	setUnformattedText(text);
}
/**
* set method.
* Sets the text in the field. Valid text is formatted; invalid text is shown as
* entered and the field is marked as being in error.
*/
public void setText(String text){
	
	DataAttributes dataAttributes = (DataAttributes)getFieldModel().getDataAttributes();
	String formatted   = formatStringIfValid(text);
	
	// Invalid text is still stored and shown as entered, with the error colour and beep, but no
	// exception is thrown, unlike setUnformattedText.
	if(isValueValid(text) && getFieldModel().getValidator().isDataValid(text)){
		String tempUnFormatted = unformattedText;
		unformattedText = text;
		String oldInternal = internalValue;
		internalValue = convertUnformattedToInternal(text);
		super.setText(formatted);
		firePropertyChange("unformattedText",tempUnFormatted,unformattedText);
		firePropertyChange("internalValue",oldInternal,internalValue);
			if (isEditable()) {
				setBackground(backgroundColor);
				repaint ();
		}
		currentDataIsValid = true;
	}else {
		String tempUnFormatted = unformattedText;
		unformattedText = text;
		String oldInternal = internalValue;
		internalValue = convertUnformattedToInternal(text);

			super.setText(text);
			firePropertyChange("unformattedText",tempUnFormatted,unformattedText);
			firePropertyChange("internalValue",oldInternal,internalValue);

			if (isEditable()) {
				setBackground(dataAttributes.getReverseImageColor());
				repaint ();
			}
			currentDataIsValid = false;

		error();
	}
}
/**
* setUnformattedText method.
* Sets the unformatted text string to be displayed. Displays only
* text that is allowed according to the mask.
*/
public void setUnformattedText(String text) throws InvalidDataException
{
	FieldModel fieldModel = getFieldModel();
	DataAttributes dataAttributes = (DataAttributes)fieldModel.getDataAttributes();
	Formatter formatter = fieldModel.getFormatter();
	Document doc = getDocModel();

	String formatted   = text;
	if (isValueValid(text) && fieldModel.getValidator().isDataValid(text) ){
		String tempUnFormatted = unformattedText;
		unformattedText = text;
		String oldInternal = internalValue;
		internalValue = convertUnformattedToInternal(text);
		firePropertyChange("unformattedText",tempUnFormatted,unformattedText);
		firePropertyChange("internalValue",oldInternal,internalValue);
		currentDataIsValid = true;
		String editMask = ((EditmaskAttributes)getEditmaskAttributes()).getEditMask();
	    String editWord = ((EditmaskAttributes)getEditmaskAttributes()).getEditWord();
	   if (editMask.length() <= 0 || (editMask.length() != editWord.length())){
		    formatted = formatter.formatString(text);
	    }  		
	   	if(doc instanceof KeystrokeVerifier){
	   		((KeystrokeVerifier)doc).enableErrorChecking(false);
	   	}           
		if (isEditable()) {
       		setBackground(backgroundColor);
			repaint ();
       	}         
		// The display is updated after the property events fire, so listeners see the new values
		// first.
		super.setText(formatted);	                    
		currentDataIsValid = true;
	} else {
		String tempUnFormatted = unformattedText;
		unformattedText = text;
		String oldInternal = internalValue;
		internalValue = convertUnformattedToInternal(text);
		firePropertyChange("unformattedText",tempUnFormatted,unformattedText);
		firePropertyChange("internalValue",oldInternal,internalValue);
	  	if(doc instanceof KeystrokeVerifier){
	   		((KeystrokeVerifier)doc).enableErrorChecking(false);
	   	}      
		if (isEditable()) {
            setBackground(dataAttributes.getReverseImageColor());
			repaint ();
		}    
		super.setText(text);	
		currentDataIsValid = false;
		error();                               
		// The invalid text is already stored and displayed when this is thrown, so callers may
		// catch it and keep the field in its error state.
		throw new InvalidDataException ();
	}
}
}

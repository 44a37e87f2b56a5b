/*
 * A Swing label that keeps one value in three forms: the raw unformatted text, an internal string
 * in which numeric values carry their decimals implied and any trailing sign last, and display
 * text from the FieldModel's Formatter. setText and setUnformattedText check input with
 * isValueValid and then the model's Validator. Valid text is shown formatted; invalid text is
 * shown raw, with an optional beep, and setUnformattedText also throws. Both methods store the
 * unformatted and internal forms and fire property changes. setInternalValue works the other way,
 * inserting the decimal symbol before storing, and getFieldModel creates a default model on first
 * use so the checks and conversions have attributes to read.
 */
package com.ibm.etools.iseries.ui;

import javax.swing.Icon;

public class JFormattedLabel extends javax.swing.JLabel implements JFormattedComponent {

    /**
     * Specifies the CopyRight.
     */

    public static final String Copyright = 
        "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

    /**
     * Stays null until a model is set; callers go through getFieldModel, which creates an
     * AS400FieldModel on first use.
     */
    private FieldModel fieldModel = null;

    /**
     * Holds the last text given to setText or setUnformattedText, whether or not that text passed
     * validation.
     */
    private String unformattedText = ""; 
    private String str_RestoreValue = null; 
    private boolean b_Changed = false; 
    /**
     * When false, isValueValidForNumeric rejects every '+' or '-'; it starts true.
     */
    private boolean b_AllowSign = true; 
    private boolean b_FirstKey = true; 
    /**
     * isValueValid sets this to true when the text fills the whole field; only the non-numeric
     * branch sets it back to false.
     */
    private boolean b_EndOfField = false; 
    /**
     * For a numeric field with 2 decimal places, unformatted "12.5" is stored here as "1250" and
     * "12.5-" as "1250-".
     */
    private String internalValue = ""; 

	/**
	 * initialize configures this collator, and it is used only to test whether a value is empty
	 * before the numeric conversions.
	 */
	private java.text.Collator collator = java.text.Collator.getInstance(java.util.Locale.getDefault());

public JFormattedLabel() {
        super();
	    initialize();
}
public JFormattedLabel(Attributes dataAttributes, Formatter formatter, Validator validator,
        java.awt.Font newFont)  
{
    super();
    
    initialize();
    
    // setFieldModel re-applies the current unformatted text under the new model through setText.
    setFieldModel(new AS400FieldModel(dataAttributes, formatter, validator));
    // Set after initialize so the caller's font replaces the default bold monospaced font.
    setFont(newFont);
    
    
}

/**
 * This creates a JFormattedLabel.
 */ 
public JFormattedLabel(FieldModel fm)
{
	super();
	initialize();
	setFieldModel(fm);
}

/**
 * This creates a JFormattedLabel.
 * @param text  Label string.
 */
public JFormattedLabel(String text)
{
    super(text);
	initialize();
	try
	{
		// super(text) shows the raw text first; this call replaces it with formatted text, or
		// keeps the raw text and throws InvalidDataException, which is printed after the state has
		// already been updated.
		setUnformattedText(text);
	}
	catch (Exception x)
	{
		x.printStackTrace();
	}
}

/**
 * This creates a JFormattedLabel.
 * @param text     Label string.
 * @param horizontalAlignment  Horizontal alignment.
 */
public JFormattedLabel(String text, int horizontalAlignment)
{
    super(text, horizontalAlignment);
	initialize();
	try
	{
		setUnformattedText(text);
	}
	catch (Exception x)
	{
		x.printStackTrace();
	}
}

/**
 * This creates a JFormattedLabel.
 * @param text     Label string.
 * @param icon     Icon.
 * @param horizontalAlignment  Horizontal alignment.
 */
public JFormattedLabel(String text, Icon icon, int horizontalAlignment)
{
    super(text, icon, horizontalAlignment);
	initialize();
	try
	{
		setUnformattedText(text);
	}
	catch (Exception x)
	{
		x.printStackTrace();
	}
}

/**
 * This creates a JFormattedLabel.
 * @param text     Label string.
 * @param icon     Icon.
 * @param horizontalAlignment  Horizontal alignment.
 */
public JFormattedLabel(String text, Icon icon, int horizontalAlignment, FieldModel fm)
{
    super(text, icon, horizontalAlignment);
	initialize();
	// The model is set before the text so that validation and formatting use fm rather than the
	// default model.
	setFieldModel(fm);
	try
	{
		setUnformattedText(text);
	}
	catch (Exception x)
	{
		x.printStackTrace();
	}
}

/**
 * This creates a JFormattedLabel.
 * @param image  Image.
 */
public JFormattedLabel(Icon image)
{
    super(image);
	initialize();
}

/**
 * This creates a JFormattedLabel.
 * @param image    Image.
 * @param horizontalAlignment   Horizontal alignment.
 */
public JFormattedLabel(Icon image, int horizontalAlignment)
{
    super(image, horizontalAlignment);
	initialize();
}


    /**
     * Inserts the decimal symbol decimalPlaces digits from the right, e.g. with 2 places "12345"
     * becomes "123.45", "1234-" becomes "12.34-" and "-123" becomes "-1.23".
     */
    public String convertInternalToUnformatted(String value)
    {
        FieldModel fm = getFieldModel();
        // Both casts require the model's attributes to be DataAttributes. Non-numeric fields, zero
        // decimal places, null input or empty input are returned unchanged.
        int dataType = ((DataAttributes)fm.getDataAttributes()).getDataType();
        int decimalPlaces = ((DataAttributes)fm.getDataAttributes()).getDecimalPlaces();

        String text = ""; 

        // data type 1 is numeric
        if (dataType == 1 && decimalPlaces > 0 &&
            value != null && ! collator.equals(value, ""))
        {

            char decimalSymbol = ((DataAttributes)fm.getDataAttributes()).getDecimalSymbol(); 

            int minusSignOffset = value.indexOf('-');
            int plusSignOffset = value.indexOf('+');
            int signed;

            if (minusSignOffset < 0 && plusSignOffset < 0) signed = 0;
            else signed = 1;

            // Counts every character except one sign, so the value is expected to hold only digits
            // and at most one sign.
            int nDigits = value.length() - signed; 

            // Too few digits are padded with zeros after the symbol, e.g. "5" with 2 places
            // becomes ".05", "-5" becomes "-.05" and "5-" becomes ".05-".
            if (nDigits < decimalPlaces)
            {
                if (minusSignOffset == 0)
                {
                    text = text + "-"; 
                    text = text + decimalSymbol;
                    for (int i=0; i<decimalPlaces-nDigits; i++)
                        text = text + "0";
                    text = text + value.substring(1);
                    return text;
                }
                else if (plusSignOffset == 0)
                {
                    text = text + "+"; 
                    text = text + decimalSymbol;
                    for (int i=0; i<decimalPlaces-nDigits; i++)
                        text = text + "0";
                    text = text + value.substring(1);
                    return text;
                }
                else
                {
                    text = text + decimalSymbol;
                    for (int i=0; i<decimalPlaces-nDigits; i++)
                        text = text + "0";
                    text = text + value;
                    return text;
                }

            }
            else
            {
                int sign = 0;
                // Only a trailing sign shifts the split point. A leading sign stays in the integer
                // part.
                if (minusSignOffset > 0 || plusSignOffset > 0) sign = 1;
                text = value.substring(0, value.length()-decimalPlaces-sign);
                text = text + decimalSymbol;
                text = text + value.substring(value.length()-decimalPlaces-sign);
            }
        }
        else
        {
            text = value; 
        }

        return text;
    }

    /**
     * Reverses convertInternalToUnformatted. It drops the decimal symbol, pads the fraction with
     * zeros to decimalPlaces and keeps a trailing sign last, e.g. with 2 places "1.5" becomes
     * "150" and "1.5-" becomes "150-".
     */
    public String convertUnformattedToInternal(String text)
    {
        FieldModel fm = getFieldModel();
        int dataType = ((DataAttributes)fm.getDataAttributes()).getDataType();
        int decimalPlaces = ((DataAttributes)fm.getDataAttributes()).getDecimalPlaces();

        int textDecPlaces = 0; 
        String value = ""; 

        // data type 1 is numeric
        if (dataType == 1 && decimalPlaces > 0 &&
            text != null && ! collator.equals(text, ""))
        {

            char decimalSymbol = ((DataAttributes)fm.getDataAttributes()).getDecimalSymbol(); 

            int decimalPointOffset = text.indexOf(decimalSymbol);
            int minusSignOffset = text.indexOf('-');
            int plusSignOffset = text.indexOf('+');

            if (decimalPointOffset < 0)
            {
                // An offset of 0 means a leading sign, which is treated like no sign and kept in
                // front, so "-12" becomes "-1200" and "12" becomes "1200".
                if (minusSignOffset <= 0 && plusSignOffset <= 0)
                {
                    value = text;
                    for (int i=0; i<decimalPlaces; i++)
                        value = value + "0";
                    return value;
                }
                else
                {
                    // A trailing sign is moved after the padding: "12-" becomes "1200-".
                    if (minusSignOffset > 0)
                    {
                        value = text.substring(0, minusSignOffset);
                        for (int i=0; i<decimalPlaces; i++)
                            value = value + "0";
                        value = value + "-";
                        return value;
                    }
                    else if (plusSignOffset > 0)
                    {
                        value = text.substring(0, plusSignOffset);
                        for (int i=0; i<decimalPlaces; i++)
                            value = value + "0";
                        value = value + "+";
                        return value;
                    }
                }
            }
            else
            {
                value = text.substring(0, decimalPointOffset);

                if (minusSignOffset <= 0 && plusSignOffset <= 0)
                {
                    // The fraction length is everything after the symbol, e.g. "1.5" gives 1,
                    // which is then padded to "150".
                    textDecPlaces = text.length() - decimalPointOffset - 1;
                    if (textDecPlaces < decimalPlaces)
                    {
                        value = value + text.substring(decimalPointOffset + 1, 
                                                       decimalPointOffset + textDecPlaces + 1);
                        for (int i=0; i<decimalPlaces - textDecPlaces; i++)
                            value = value + "0";
                        return value;
                    }
                    else
                    {
                        // A fraction at least decimalPlaces long is kept whole, so "1.234" becomes
                        // "1234".
                        value = value + text.substring(decimalPointOffset + 1);
                    }
                }
                else
                {
                    if (minusSignOffset > 0)
                    {
                        // The fraction ends at the trailing sign, so "1.5-" has 1 fractional digit
                        // and becomes "150-".
                        textDecPlaces = minusSignOffset - decimalPointOffset - 1;
                        if (textDecPlaces < decimalPlaces)
                        {
                            value = value + text.substring(decimalPointOffset + 1, 
                                                           decimalPointOffset + textDecPlaces + 1);
                            for (int i=0; i<decimalPlaces - textDecPlaces; i++)
                                value = value + "0";
                            value = value + "-";
                            return value;
                        }
                        else
                        {
                            // The appended substring still contains the trailing sign, so "1.25-"
                            // becomes "125-".
                            value = value + text.substring(decimalPointOffset + 1);
                        }
                    }
                    else if (plusSignOffset > 0)
                    {
                        textDecPlaces = plusSignOffset - decimalPointOffset - 1;
                        if (textDecPlaces < decimalPlaces)
                        {
                            value = value + text.substring(decimalPointOffset + 1, 
                                                       decimalPointOffset + textDecPlaces + 1);
                            for (int i=0; i<decimalPlaces - textDecPlaces; i++)
                                value = value + "0";
                            value = value + "+";
                            return value;
                        }
                        else
                        {
                            value = value + text.substring(decimalPointOffset + 1);
                        }
                    }
                }
            }

        }

        else value = text; 

        return value;
    }

public static String Copyright() 
{
    return "(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved.";
}


/**
 * Beeps only when the model's DataAttributes enables error beep; both setters call it after
 * storing invalid text.
 */
private void error()
{
    DataAttributes da;
		da = (DataAttributes)getFieldModel().getDataAttributes();

    if (da.getErrorBeep() == true)
        java.awt.Toolkit.getDefaultToolkit().beep();
}

/**
 * Returns the text unchanged when either check fails, so setText always has a string to display.
 */
private String formatStringIfValid(String text)
{
	FieldModel fm = getFieldModel();
	Formatter f = fm.getFormatter();
	String formattedString = text; 

	if (isValueValid(text) && getFieldModel().getValidator().isDataValid(text))
    {
		formattedString = f.formatString(text);
	}
	return formattedString;

}

/**
 * Returns the FieldModel of this label, creating a default one if none is set.
 * @return FieldModel, the FieldModel.
 */
public FieldModel getFieldModel()
{
	// Creates the default model lazily, so the casts in the checks and conversions have attributes
	// even before a model is set.
	if (fieldModel == null)
		fieldModel = new AS400FieldModel();

	return fieldModel;
}

    public String getInternalValue()
    {
        return internalValue;
    }

    public String getUnformattedText()
    {
        return unformattedText;
    }

private void initialize()
{
    // The default bold monospaced 12-point font; the Font-taking constructor replaces it
    // afterwards.
    setFont(new java.awt.Font("monospaced", java.awt.Font.BOLD, 12));
	// Strictest settings, so a string counts as empty only if it collates identically to "".
	collator.setStrength(java.text.Collator.IDENTICAL);
	collator.setDecomposition(java.text.Collator.FULL_DECOMPOSITION);
}


/**
 * Numeric fields delegate to the digit rules. Other fields only compare length, e.g. with
 * dataLength 5, "abcde" is valid and fills the field, while "abcdef" is invalid.
 */
protected boolean isValueValid(String strText) 
{
    boolean bValid = true;
    
	// data type 1 is numeric
	if (((DataAttributes)getFieldModel().getDataAttributes()).getDataType() == 1)
	{
        bValid = isValueValidForNumeric(strText);
    }
    else
    {
        int dataLength = ((DataAttributes)getFieldModel().getDataAttributes()).getDataLength();
        bValid = strText.length() <= dataLength;
        b_EndOfField = strText.length() == dataLength;
    }
        
    return bValid;
}

/**
 * Null counts as valid. Digits before the decimal symbol are limited to dataLength minus
 * decimalPlaces, and digits after it to decimalPlaces; with 7 and 2, "12345.67" passes and
 * "123456" fails at its sixth digit.
 */
protected boolean isValueValidForNumeric(String strText)
{
	if (strText == null)
		return true;

    boolean bValid = true;
    boolean bInDecimalPlaceRegion = false;

    int iNumberOfDigits = 0; 
    int iNumberOfSignSymbols = 0; 
    int iNumberOfDecimalSymbols = 0; 
    int iTextLength = strText.length();
    
    DataAttributes da = (DataAttributes)getFieldModel().getDataAttributes();
    int dataLength = da.getDataLength();
    int decimalPlaces = da.getDecimalPlaces();
    char decimalSymbol = da.getDecimalSymbol();
	
    for (int i=0; i<iTextLength; i++)
    {
        char c = strText.charAt(i);

        switch (c)
        {
        case '0':
        case '1':
        case '2':
        case '3': 
        case '4':
        case '5':
        case '6':
        case '7': 
        case '8': 
        case '9':
            if (! bInDecimalPlaceRegion)
            {
                if (++iNumberOfDigits > dataLength - decimalPlaces) bValid = false;
            }
            else
            {
                if (++iNumberOfDigits > decimalPlaces) bValid = false;
            }
            break;
        
        case '-':
        case '+':
            // One sign is allowed, and only as the first or the last character.
            if ((i == 0 || i == iTextLength-1) && iNumberOfSignSymbols == 0 && b_AllowSign) 
                iNumberOfSignSymbols++;
            else bValid = false; 
            break;
        
        default:
            if (c == decimalSymbol)
            {
                if (++iNumberOfDecimalSymbols == 1)
                {
                    bInDecimalPlaceRegion = true;
                    // Resetting the counter lets the same variable count the fractional digits
                    // against decimalPlaces.
                    iNumberOfDigits = 0;
                }
                else
                    bValid = false;
            }
            else   
                bValid = false;
        }


        // Stops at the first rule broken, so later characters are not examined.
        if (! bValid) break;
    }
    
    // The field is full when the length equals dataLength plus the symbols used, e.g. dataLength 7
    // with "12345.67-" gives 9 = 7 + 1 + 1.
    if (bValid && iTextLength == 
        dataLength + iNumberOfDecimalSymbols + iNumberOfSignSymbols)
    {
        b_EndOfField = true;
    }
    
    return bValid;
}


/**
 * Sets the FieldModel for this label.
 * @param fm com.ibm.etools.iseries.ui.FieldModel, FieldModel.
 */
public void setFieldModel(FieldModel fm) 
{
	// Keep track of old field model.
	FieldModel oldValue = fieldModel;

	// Data attributes of the new field model.
	DataAttributes dataAttributes = (DataAttributes) fm.getDataAttributes();

	// Preserve the String you were displaying.
	String currentText = getUnformattedText(); 

	// Set the new field model.
	fieldModel = fm;

    // Listeners get the old and new model, then setText checks and formats the preserved text
    // again under the new model.
    firePropertyChange("fieldModel", oldValue, fm);

	// Now update the text.
    setText(currentText);
}



    /**
     * If setUnformattedText throws, internalValue keeps the value derived from the converted text
     * rather than the caller's value.
     */
    public void setInternalValue(String value) throws InvalidDataException
    {
        String text = convertInternalToUnformatted(value);
        setUnformattedText(text);
        // Replaces the round-tripped value with the caller's exact string, with no property change
        // fired. For example "5" with 2 places is shown as ".05", would round-trip to "05", but is
        // stored as "5".
        internalValue = value; 
    }


public void setText(String text) 
{
    DataAttributes dataAttributes = (DataAttributes)getFieldModel().getDataAttributes();

	// Make sure we format correctly.
	String formattedString = formatStringIfValid(text);


    // The formatted text was computed above with the same two checks, so it differs from text only
    // on this branch.
    if (isValueValid(text) && getFieldModel().getValidator().isDataValid(text))
    {

        String oldValue = unformattedText; 
        unformattedText = text; 

        String oldInternal = internalValue; 
        internalValue = convertUnformattedToInternal(text);        

        super.setText(formattedString);

        firePropertyChange("unformattedText", oldValue, unformattedText);
        firePropertyChange("internalValue", oldInternal, internalValue);
    }
    else
    {

        String oldValue = unformattedText; 
        unformattedText = text; 

        String oldInternal = internalValue; 
        internalValue = convertUnformattedToInternal(text);        

        // Invalid text is still stored, converted and shown raw, but unlike setUnformattedText no
        // exception is thrown.
        super.setText(text);
        firePropertyChange("unformattedText", oldValue, unformattedText);
        firePropertyChange("internalValue", oldInternal, internalValue);

		error();        
    }
    	
}



    public void setUnformattedText(String text) throws InvalidDataException
    {
        FieldModel fm = getFieldModel();
        DataAttributes dataAttributes = (DataAttributes)fm.getDataAttributes();
        Formatter f = fm.getFormatter();

        String oldValue = null;
        String oldInternal = null;

        // Property changes fire before the label text changes here, whereas setText fires them
        // afterwards.
        if (isValueValid(text) && fm.getValidator().isDataValid(text))
        {

            oldValue = unformattedText;
            unformattedText = text;
            oldInternal = internalValue;
            internalValue = convertUnformattedToInternal(text);
            firePropertyChange("unformattedText", oldValue, unformattedText);
            firePropertyChange("internalValue", oldInternal, internalValue);

            String formattedString = f.formatString(text);
            super.setText(formattedString);
            return;
        }

        oldValue = unformattedText;
        unformattedText = text;
        oldInternal = internalValue;
        internalValue = convertUnformattedToInternal(text);
        firePropertyChange("unformattedText", oldValue, unformattedText);
        firePropertyChange("internalValue", oldInternal, internalValue);

        super.setText(text);
        error();
        // The exception comes after the state and the displayed raw text have been updated, so a
        // caller that catches it still sees the new value.
        throw(new InvalidDataException());
    }

}

package com.ibm.etools.iseries.ui;

import java.awt.Font;
import java.awt.Toolkit;
import java.text.Collator;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A derivation of JLabel which provides field model capabilities for formatting
 * and validation. 
 * The unformattedText property is provided to allow getting and setting
 * of the unformatted value of the label.
 * The internalValue property represents the least precision value of the label and may
 * not be the same as the unformattedText property.  For example,
 * the internal field value for numeric values may be composed without
 * a decimal point.  A value of 1.98 may internally be represented as 198
 * and the getInternalValue method would return 198 while the getUnformattedText
 * method would return 1.98.
 */
public class JFormattedLabel extends JLabel implements JFormattedComponent
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
	
	/** Reference to AS400 field object */
	private FieldModel fieldModel = null;

	/** Unformatted text held by the control. */
	private String unformattedText = "";
    /** Saved contents of the field */
    private String str_RestoreValue = null;

	/// Whether user data has been typed but not yet used to update the field model.
	private boolean b_Changed = false;
	/// Whether to allow the field to have a leading plus or minus sign.
	private boolean b_AllowSign = true;
	/// Whether the demand for a key is the first key or not.
	private boolean b_FirstKey = true;
	/// Whether the user has typed the entire field.
	private boolean b_EndOfField = false;

	private String internalValue = "";

	private Collator collator = Collator.getInstance(Locale.getDefault());
    
    public JFormattedLabel() {
        super();
        initialize();
    }
	/**
	 * Creates a new label for a field with the supplied data attributes,
	 * formatter and validator.
	 * @param dataAttributes field dataAttributes object
	 * @param formatter formatter object for formatting the presentation of the data
	 * @param validator validator object for ensuring the correctness of data
	 * @param font to use
	 */
	public JFormattedLabel( Attributes dataAttributes, Formatter formatter, Validator validator, Font font )
	{
		super();
		initialize();
		setFieldModel( new AS400FieldModel(dataAttributes, formatter, validator) );
		setFont( font );
	}

	/**
	 * Creates a new label for a field and associates it to an AS400 object.
	 * @param fm field model
	 */
	public JFormattedLabel(FieldModel fm)
    {
		super();
		initialize();
        setFieldModel( fm );
    }

	/**
	* Constructor.
	*/
	public JFormattedLabel( String text )
	{
		super( text );
        initialize();
        // Invalid initial text is still shown unformatted. The exception from setUnformattedText
        // is only printed so construction still completes.
        try {
            setUnformattedText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	* Constructor.
	*/
	public JFormattedLabel( String text, int horizontalAlignment )
	{
		super( text, horizontalAlignment );
        initialize();
        try {
            setUnformattedText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	* Constructor.
	*/
	public JFormattedLabel( String text, Icon icon, int horizontalAlignment )
	{
		super( text, icon, horizontalAlignment );
        initialize();
        try {
            setUnformattedText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	* Constructor.
	*/
	public JFormattedLabel( String text, Icon icon, int horizontalAlignment, FieldModel fm )
	{
		super( text, icon, horizontalAlignment );
        initialize();
        // The model is set before the text so the text is validated and formatted under that model
        // rather than the default one.
        setFieldModel(fm);
        try {
            setUnformattedText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	* Constructor.
	*/
	public JFormattedLabel( Icon image )
	{
		super( image );
        initialize();
	}

	/**
	* Constructor.
	*/
	public JFormattedLabel( Icon image, int horizontalAlignment )
	{
		super( image, horizontalAlignment );
        initialize();
	}

	/**
	 * Converts an internal field value to the unformatted presentation
	 * of the field.  Often times, the internal field value has an implied
	 * value attached to it, such as with decimal places and sign information.
	 * This routine produces the unformatted presentation of the value.
	 * @param value to convert
	 * @return converted value
	 */
	public String convertInternalToUnformatted(String value ) 
	{
		FieldModel fm = getFieldModel();
		int dataType = ((DataAttributes)fm.getDataAttributes()).getDataType();
		int decimalPlaces = ((DataAttributes)fm.getDataAttributes()).getDecimalPlaces();
		String text = "";

		//if the text is not numeric (data type 1) or there are no decimal places,
		//perform no conversion.
		if (dataType != 1 || decimalPlaces <= 0 || value == null || collator.equals( value, "" ) )
		{
			text = value;
		}
		else
		{
			char decimalSymbol = ((DataAttributes)fm.getDataAttributes()).getDecimalSymbol();
			int iMinusSign = value.indexOf('-');
			int iPlusSign = value.indexOf('+');
			// A sign anywhere in the value counts as one non-digit character, so numberOfDigits
			// excludes it whether the sign leads or trails.
			int iSignOffset = (iMinusSign >= 0 || iPlusSign >= 0) ? 1 : 0;

			int numberOfDigits = value.length() - iSignOffset;

			//pad the value with leading zeros to match the number of decimal places
			if (numberOfDigits < decimalPlaces)
			{
				//if the leading character is a minus sign
				if (iMinusSign == 0)
				{
					text += '-';
					text += decimalSymbol;
					//add padding zeroes
					for (int j = 0; j < decimalPlaces - numberOfDigits; j++)
					{
						text += "0";
					}
					text += value.substring(1);
				}
				//if the leading character is a plus sign
				else if (iPlusSign == 0)
				{
					text += '+';
					text += decimalSymbol;
					//add padding zeroes
					for (int j = 0; j < decimalPlaces - numberOfDigits; j++)
					{
						text += "0";
					}
					text += value.substring(1);
				}
				//no leading sign symbol
				else
				{
					text += decimalSymbol;
					//add padding zeroes
					for (int j = 0; j < decimalPlaces - numberOfDigits; j++)
					{
						text += "0";
					}
					text += value;
				}
			}
			//properly insert the decimal place
			else
			{
				// A trailing sign (index above 0) is kept at the end, so the split point moves
				// left by one. With 2 decimal places, "198" gives "1.98" and "198-" gives "1.98-".
				int offset = (iMinusSign > 0 || iPlusSign > 0) ? 1 : 0;
				//place non decimal digits into string
				text = value.substring(0, value.length() - decimalPlaces - offset);
				//add decimal symbol
				text += decimalSymbol;
				//append decimal digits to string
				text += value.substring(value.length() - decimalPlaces - offset);
		    }
		}

		return text;
	}
	

	/**
	 * Converts an unformatted field value to the internal presentation
	 * of the field.  Often times, the internal field value has an implied
	 * value attached to it, such as with decimal places and sign information.
	 * This routine produces the internal representation of the value.
	 * @param text to convert
	 * @return converted value
	 */
	public String convertUnformattedToInternal(String text) 
	{
		FieldModel fm = getFieldModel();
		int dataType = ((DataAttributes)fm.getDataAttributes()).getDataType();
		int decimalPlaces = ((DataAttributes)fm.getDataAttributes()).getDecimalPlaces();
		int textDecPlaces = 0;
        String value = "";
 
		//if the text is not numeric (data type 1) or there are no decimal places,
		//perform no conversion.
		if (dataType != 1 || decimalPlaces <= 0 || text == null || collator.equals( text, "" ) )
		{
			value = text;
		}
		else
		{
			char decimalSymbol = ((DataAttributes)fm.getDataAttributes()).getDecimalSymbol();
			//get indices of the decimal, minus sign and plus sign
			int iDecimal = text.indexOf(decimalSymbol);
			int iMinusSign = text.indexOf('-');
			int iPlusSign = text.indexOf('+');

			//no decimal place in supplied value
			if (iDecimal < 0)
			{
				//no trailing sign
				if (iMinusSign <= 0 && iPlusSign <= 0)
				{
				    value = text;
					//pad the value with zeroes
					for (int j = 0; j < decimalPlaces; j++)
					{
					    value += "0";
					}
				}
				//trailing minus sign
				else if (iMinusSign > 0)
				{
					//place non decimal digits into string
					value = text.substring(0, iMinusSign);
					//pad the value with zeroes
					for (int j = 0; j < decimalPlaces; j++)
					{
					    value += "0";
					}
					//append minus sign
					value += '-';
				}
				//trailing plus sign
				else if (iPlusSign > 0)
				{
					//place non decimal digits into string
					value = text.substring(0, iPlusSign);
					//pad the value with zeroes
					for (int j = 0; j < decimalPlaces; j++)
					{
					    value += "0";
					}
					//append plus sign
					value += '+';
				}
			}
			//decimal place supplied
			else
			{
				//place non decimal digits into string
				value = text.substring(0, iDecimal);

				//no trailing sign
				if (iMinusSign <= 0 && iPlusSign <= 0)
				{
					//see how many decimal places are supplied
					textDecPlaces = text.length() - iDecimal - 1;

					//not enough decimal places have been supplied
					if (textDecPlaces < decimalPlaces)
					{
						//place remaining digits into string
    					value += text.substring(iDecimal + 1, iDecimal + textDecPlaces + 1);
						//pad with trailing zeroes
						for (int j = 0; j < decimalPlaces - textDecPlaces; j++)
						{
						    value += "0";
						}
					}
					//enough (or more than enough) decimal places for the value
					else
					{
					    value += text.substring(iDecimal + 1);
					}
				}
				//trailing minus sign
				else if (iMinusSign > 0)
				{
					//see how many decimal places are supplied
					textDecPlaces = iMinusSign - iDecimal - 1;

					//not enough decimal places have been supplied
					if (textDecPlaces < decimalPlaces)
					{
						//place remaining digits into string
						value += text.substring(iDecimal + 1, iDecimal + textDecPlaces + 1);
						//pad with trailing zeroes
						for (int j = 0; j < decimalPlaces - textDecPlaces; j++)
						{
						    value += "0";
						}
						//append minus sign
						value += '-';
					}
					//enough (or more than enough) decimal places for the value
					else
					{
						//place remaining digits into string
						value += text.substring(iDecimal + 1);
					}
				}
				//trailing plus sign
				else if (iPlusSign > 0)
				{
					//see how many decimal places are supplied
					textDecPlaces = iPlusSign - iDecimal - 1;

					//not enough decimal places have been supplied
					if (textDecPlaces < decimalPlaces)
					{
						//place remaining digits into string
						value +=text.substring(iDecimal + 1, iDecimal + textDecPlaces + 1);
						//pad with trailing zeroes
						for (int j = 0; j < decimalPlaces - textDecPlaces; j++)
						{
						    value += "0";
						}
						//append plus sign
						value += '+';
					}
					//enough (or more than enough) decimal places for the value
					else
					{
						//place remaining digits into string
						value += text.substring(iDecimal + 1);
					}
				}
			}
		}

		return value;
	}

	public static String Copyright()
	{
		return "(C) Copyright Example Corporation 2000, 2003. All Rights Reserved.";
	}
	
	/**
	 * Perform any actions that occur due to an error.
	 */
	private void error()
	{
		DataAttributes dataAttribute = (DataAttributes) getFieldModel().getDataAttributes();

		//beep if beeping is set for on error
		if (dataAttribute.getErrorBeep())
		{
			Toolkit.getDefaultToolkit().beep();
		}
	}
	
	private String formatStringIfValid(String text) {
		FieldModel fm = getFieldModel();
        Formatter f = fm.getFormatter();
        // Invalid text is returned as it was given, unformatted.
        String formattedString = text;
        //if the value entered is valid, format the string
        if( isValueValid( text ) &&
            getFieldModel().getValidator().isDataValid(text) )
        {
            formattedString = f.formatString(text);
        }
        return formattedString;
	}

	/**
	 * Gets the associated field model object. If this label does not have a field model
	 * object, then an empty AS400FieldModel object will be created and returned.
	 * @return a reference to the field model object
	 */
	public FieldModel getFieldModel()
	{
		// The model is created lazily, so validation and conversion always have a model even when
		// none was supplied.
		if( fieldModel == null )
		{
			fieldModel = new AS400FieldModel();
		}
	   return fieldModel;
	}

	/**
	 * @see JFormattedComponent#getInternalValue()
	 */
	public String getInternalValue()
	{
		return internalValue;
	}

	/**
	 * @see JFormattedComponent#getUnformattedText()
	 */
	public String getUnformattedText()
	{
		return unformattedText;
	}

	/**
	 * Initialize the label.
	 */
	private void initialize()
	{
		// This is the default font, which the Font-taking constructor replaces afterwards.
		setFont(new Font("monospaced", Font.BOLD, 12));
		// Tertiary strength with full decomposition is only used here to compare values against
		// the empty string in the conversions.
		collator.setStrength( Collator.TERTIARY );
		collator.setDecomposition( Collator.FULL_DECOMPOSITION );
	}

	/**
	 * @see JFormattedComponent#isValueValid(java.lang.String)
	 */
	protected boolean isValueValid(String strText)
	{
		boolean bValid = true;

		//if this is a numeric field (data type 1)
		if (((DataAttributes) getFieldModel().getDataAttributes()).getDataType() == 1)
		{
			bValid = isValueValidForNumeric(strText);
		}
		//character field
		else
		{
            int dataLength = ( ( DataAttributes ) getFieldModel().getDataAttributes() ).getDataLength();
			//see if the string fits the field
			bValid = strText.length() <= dataLength;

			//see if the end of the field has been reached
			b_EndOfField = ( strText.length() == dataLength );
		}

		return bValid;
	}

	/**
	 * Determine whether the text for the label will fit into the numeric field.
	 * @param strText string representation of text
	 * @return whether the text will fit the numeric field
	 */
	protected boolean isValueValidForNumeric(String strText)
	{
		//a null field is valid
		if (strText == null)
		{
			return true;
		}

		boolean bValid = true;
		boolean bInDecimalPlaceRegion = false;
		//number of digits encountered in the current decimal padding region
		int iNumberOfDigits = 0;
		int iNumberOfSignSymbols = 0;
		int iNumberOfDecimalSymbols = 0;
		int iTextLength = strText.length();

		DataAttributes da = (DataAttributes) getFieldModel().getDataAttributes();
		int dataLength = da.getDataLength();
		int decimalPlaces = da.getDecimalPlaces();
		char decimalSymbol = da.getDecimalSymbol();
			
		//process each character
		for (int iCounter = 0; iCounter < iTextLength; iCounter++)
		{
			char ch = strText.charAt(iCounter);

			switch (ch)
			{
				//digit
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
					if (!bInDecimalPlaceRegion)
					{
						//processing main integer part of number, check to ensure it does not
						//exceed the integer length (dataLength - decimalPlaces).
						iNumberOfDigits++;
						// Integer digits are limited to dataLength minus decimalPlaces. With
						// length 5 and 2 places, "1234" fails on its fourth digit.
						if (iNumberOfDigits > dataLength - decimalPlaces)
						{
							bValid = false;
						}
					}
					else
					{
						//processing decimal places.
						iNumberOfDigits++;
						// iNumberOfDigits was reset at the decimal symbol, so here it counts only
						// fractional digits.
						if (iNumberOfDigits > decimalPlaces)
						{
							bValid = false;
						}
					}
					break;

				//leading or trailing plus or minus sign
				case '+':
				case '-':
					// Only one sign is accepted, and only as the first or last character, and only
					// while b_AllowSign is set.
					if ((iCounter == 0 || iCounter == iTextLength - 1) &&
					     iNumberOfSignSymbols <= 0 && b_AllowSign)
					{
						iNumberOfSignSymbols++;
					}
					else
					{
						bValid = false;
					}
					break;

				//decimal place, if we have not encountered a decimal symbol
				//up to this point, then it is a valid decimal symbol.
				default:
					if (ch == decimalSymbol)
					{
						if (iNumberOfDecimalSymbols == 0)
						{
							iNumberOfDecimalSymbols++;
							bInDecimalPlaceRegion = true;
							iNumberOfDigits = 0;
						}
						else
						{
							bValid = false;
						}
					}
					else
					{
						bValid = false;
					}

					break;
			}

			if (!bValid)
			{
				// Scanning stops at the first invalid character, so the counters may not cover the
				// whole text.
				break;
			}
		}

		// The field is full when every digit position is used. With length 5, "123.45-" has length
		// 7 = 5 + 1 decimal + 1 sign. b_EndOfField is only ever set to true here, never cleared.
		if (bValid &&
		    iTextLength == dataLength + iNumberOfDecimalSymbols + iNumberOfSignSymbols)
		{
			b_EndOfField = true;
		}

	    return bValid;
	}


	/**
	 * Set the field model object to associate with the component.
	 * @param fm field model
	 */
	public void setFieldModel( FieldModel fm )
	{
		FieldModel oldValue = fieldModel;
		DataAttributes dataAttributes = (DataAttributes)fm.getDataAttributes();
		String currentText = getUnformattedText();

		fieldModel = fm;

		// The listeners are told about the new model before the current text is reapplied.
		this.firePropertyChange("fieldModel", oldValue, fm);

		// The existing unformatted text is pushed back through setText so it is revalidated and
		// reformatted under the new model's attributes.
		setText( currentText );
	}
	
	/**
	 * @see JFormattedComponent#setInternalValue(String)
	 */
	public void setInternalValue( String value ) throws InvalidDataException{
		String text = convertInternalToUnformatted( value );
		// If this throws, internalValue keeps the value converted back from the text by
		// setUnformattedText, not the supplied value.
		setUnformattedText( text );
		// On success, the supplied value is stored as given, replacing the one converted back from
		// the text.
		internalValue = value;
	}

	/**
	 * Set the text of the label.  Validation and formatting will occur
	 * on the supplied text.  If the text passes formatting and validation,
	 * then the formatted value will be placed on the label.
	 * If the text is invalid for the field model, then the unformatted
	 * text will be placed on the label.
	 * 
	 * @param text string to use as value of label
	 */
	public void setText( String text )
	{
		DataAttributes dataAttributes = ( DataAttributes ) getFieldModel().getDataAttributes();
		// formatStringIfValid repeats the same validity test, so the formatter is only applied to
		// text that passes both checks.
		String formattedString = formatStringIfValid(text);
		// Both branches store the text and its internal value and fire the same events. Only the
		// displayed string differs, and the invalid branch also calls error.
		if( isValueValid( text ) &&
				getFieldModel().getValidator().isDataValid(text) )
		{
		    String oldText = unformattedText;
		    unformattedText = text;
		    String oldValue = internalValue;
		    internalValue = convertUnformattedToInternal(text);
			super.setText( formattedString );
			firePropertyChange("unformattedText", oldText, unformattedText);
			firePropertyChange("internalValue", oldValue, internalValue);
		}
		else
		{
            String oldText = unformattedText;
            unformattedText = text;
            String oldValue = internalValue;
            internalValue = convertUnformattedToInternal(text);
            
			super.setText( text );
            firePropertyChange("unformattedText", oldText, unformattedText);
            firePropertyChange("internalValue", oldValue, internalValue);

            // setText reports invalid data only through error and does not throw, unlike
            // setUnformattedText.
            error();
		}
	}

	/**
	 * Entry point to set the field value and format the presentation.
	 * If the text passes display formatting and validation, then it
	 * will be set into the label formatted, otherwise it is set into
	 * the label unformatted and an InvalidDataException is thrown.
	 * 
	 * @see JFormattedComponent#setUnformattedText(java.lang.String)
	 */
	public void setUnformattedText(String text) throws InvalidDataException
	{
		FieldModel fm = getFieldModel();
		DataAttributes dataAttributes = ( DataAttributes ) fm.getDataAttributes();
        Formatter f = fm.getFormatter();
        String oldText = null;
        String oldValue = null;
        
		//if the value entered is valid and passes validation, format the string
		if( isValueValid( text ) &&
				fm.getValidator().isDataValid(text) )
		{
		    oldText = unformattedText;
		    unformattedText = text;
		    oldValue = internalValue;
		    internalValue = convertUnformattedToInternal(text);
			// The property events fire before the label text changes, so listeners still see the
			// old displayed text.
			firePropertyChange("unformattedText", oldText, unformattedText);
			firePropertyChange("internalValue", oldValue, internalValue);

			String formattedString = f.formatString( text );
    
			super.setText( formattedString );
		}
		else
		{
			// Invalid text is still stored and shown raw before the exception, so the label and
			// its properties reflect what was supplied.
			oldText = unformattedText;
			unformattedText = text;
			oldValue = internalValue;
			internalValue = convertUnformattedToInternal(text);
			firePropertyChange("unformattedText", oldText, unformattedText);
			firePropertyChange("internalValue", oldValue, internalValue);
	
			super.setText( text );

			error();

			// The exception is thrown after the state has already changed, so callers cannot rely
			// on the old value still being in place.
			throw new InvalidDataException();
		}
	}
}

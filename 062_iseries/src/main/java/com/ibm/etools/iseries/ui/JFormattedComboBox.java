/*
 * Combo box whose string items are checked and shown through a field model's data attributes,
 * formatter and validator. Added or selected strings are first formatted on a throwaway
 * JFormattedLabel, and a failure beeps (when enabled) and logs the error. For numeric fields with
 * decimal places, two converters move between the internal digit string and unformatted text with
 * a decimal symbol. The field model, font, renderer and editor depend on each other, so changing
 * the model or the font rebuilds the renderer, and changing the model or the editor rebinds the
 * editor.
 */
package com.ibm.etools.iseries.ui;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class JFormattedComboBox extends JComboBox implements JFormattedComponent, ActionListener
{
    public static final String Copyright =
      "(C) Copyright Acme Widgets 2002, 2003.  All Rights Reserved.";

    /**
     * Created lazily by getFieldModel, so the constructors' initialize() runs against a default
     * model until setFieldModel replaces it.
     */
    private FieldModel fieldModel = null;
    private FormattedComboBoxEditor formattedComboBoxEditor = null;
    private Font font = new Font("monospaced", Font.PLAIN, 12);
    private String[] values = null;

    /**
     * Set to IDENTICAL strength with full decomposition in initialize(), and used here only to
     * test for empty text.
     */
    private Collator collator = Collator.getInstance(Locale.getDefault());


/**
 *	Default constructor
 */
public JFormattedComboBox()
{
    super();
    initialize();
}


/**
 *	Constructor
 *
 *	@param items		items
 */
public JFormattedComboBox(Object[] items)
{
    super(items);
    initialize();
}


/**
 *	Constructor
 *
 *	@param items		items
 *	@param fm			field model object
 */
public JFormattedComboBox(Object[] items, FieldModel fm)
{
    super(items);
    initialize();
    setFieldModel(fm);
}


/**
 *	Constructor
 *
 *	@param fm			field model object
 */
public JFormattedComboBox(FieldModel fm)
{
    super();
    initialize();
    setFieldModel(fm);
}


/**
 *	Constructor
 *
 *	@param items		items
 */
public JFormattedComboBox(Vector items)
{
    super(items);
    initialize();
}


/**
 *	Constructor
 *
 *	@param items		items
 *	@param fm			field model object
 */
public JFormattedComboBox(Vector items, FieldModel fm)
{
    super(items);
    initialize();
    setFieldModel(fm);
}


/**
 *	Constructor
 *
 *	@param aModel		data model
 */
public JFormattedComboBox(ComboBoxModel aModel)
{
    super(aModel);
    initialize();
}


/**
 *	Constructor
 *
 *	@param aModel		data model
 *	@param fm			field model object
 */
public JFormattedComboBox(ComboBoxModel aModel, FieldModel fm)
{
    super(aModel);
    initialize();
    setFieldModel(fm);
}


/**
 *	Add an item
 *
 *	@param anObject			item to add
 */
public void addItem(Object anObject)
{
    // Trial formatting only; the label is discarded. An exception means the string doesn't fit the
    // field model, so the item is rejected after the error beep.
    try
    {
        if (anObject instanceof String)
        {
            JFormattedLabel flabel = new JFormattedLabel(getFieldModel());
            flabel.setUnformattedText((String)anObject);
        }
    }
    catch (Exception e)
    {
        error();
        e.printStackTrace();
        return;
    }

    // Empty strings are skipped silently, with no beep, unlike strings that fail formatting.
    if (anObject instanceof String)
    {
        // Don't add empty unformatted strings.
        if (collator.equals((String)anObject, ""))
          return;
    }

    super.addItem(anObject);
}


/**
 * Inserts the decimal symbol into an internal digit string for numeric fields (data type 1) with
 * decimal places; any other type, null or empty input is returned unchanged. Example with 2 places
 * and '.': "12345" becomes "123.45", and "12345-" becomes "123.45-".
 */
public String convertInternalToUnformatted(String value)
{
    // Get the field model
    FieldModel fm = getFieldModel();

    // Get the type and decimal places and symbol
    int dataType = ((DataAttributes)fm.getDataAttributes()).getDataType();
    int decimalPlaces = ((DataAttributes)fm.getDataAttributes()).getDecimalPlaces();
    String text = "";

    // Data type 1 is numeric
    if ((dataType == 1) && (decimalPlaces > 0) && (value!=null) && !collator.equals(value, ""))
    {
        char decimalSymbol = ((DataAttributes)fm.getDataAttributes()).getDecimalSymbol();

        // A sign may lead or trail; only a sign at offset 0 is copied before the padding in the
        // short-value branch below.
        int minusSignOffset = value.indexOf('-');
        int plusSignOffset = value.indexOf('+');

        int nDigits;
        int signed;
        if ((minusSignOffset < 0) && (plusSignOffset < 0))
        {
            signed = 0;
        }
        else
        {
            signed = 1;
        }

        // A sign doesn't count as a digit, so "-100" has 3 digits.
        nDigits = value.length() - signed;
        if (nDigits < decimalPlaces)
        {   // Example: Internal value = "123", decimal places=5
            // Unformatted String = ".00123"
            // Internal value = "-100", decimal places=5
            // Unformatted String = "-.00100"

            // We insert decimal symbol and leading zeroes
            if (minusSignOffset == 0)
            {
                text = text + "-";
                text = text + decimalSymbol;

                for (int i = 0; i < (decimalPlaces - nDigits); ++i)
                {
                    text = text + "0";
                }

                text = text + value.substring(1);
                return text;
            }
            else if (plusSignOffset == 0)
            {
                text = text + "+";
                text = text + decimalSymbol;

                for (int i = 0; i < (decimalPlaces - nDigits); ++i)
                {
                    text = text + "0";
                }

                text = text + value.substring(1);
                return text;
            }
            else
            {
                // A trailing sign stays at the end of the copied value: "12-" with 5 places gives
                // ".00012-".
                text = text + decimalSymbol;

                for (int i = 0; i < (decimalPlaces - nDigits); ++i)
                {
                    text = text + "0";
                }

                text = text + value;
                return text;
            }
        }
        // We insert decimal symbol in the appropriate place.
        int sign = 0;
        // A trailing sign sits after the fraction digits, so the split point moves left by one.
        // For "12345-" with 2 places: 6-2-1=3, giving "123" + "." + "45-". A leading sign leaves
        // the split at length-places, so "-1200" gives "-12.00".
        if ((minusSignOffset > 0) || (plusSignOffset > 0))
        {
            sign = 1;
        }
        text = value.substring(0, value.length() - decimalPlaces - sign);
        text = text + decimalSymbol;
        text = text + value.substring(value.length() - decimalPlaces - sign);
    }
    else
    {
        text = value;
    }

    return text;
}


/**
 * Reverses convertInternalToUnformatted for numeric fields. It drops the decimal symbol, pads the
 * fraction with zeros to exactly decimalPlaces digits, and moves a trailing sign to the very end.
 * Example with 2 places: "123.4" gives "12340", "123.45-" gives "12345-", and "12-" gives "1200-".
 */
public String convertUnformattedToInternal(String text)
{
    // Get the field model
    FieldModel fm = getFieldModel();

    // Get the type and decimal places and symbol
    int dataType = ((DataAttributes)fm.getDataAttributes()).getDataType();
    int decimalPlaces = ((DataAttributes)fm.getDataAttributes()).getDecimalPlaces();
    int textDecPlaces = 0;
    String value = "";

    // Data type 1 is numeric
    if ((dataType == 1) && (decimalPlaces > 0) && (text!=null) && !collator.equals(text,""))
    {
        char decimalSymbol = ((DataAttributes)fm.getDataAttributes()).getDecimalSymbol();

        int decimalPointOffset = text.indexOf(decimalSymbol);
        int minusSignOffset = text.indexOf('-');
        int plusSignOffset = text.indexOf('+');

        // Find the decimal point and prepend anything before it to the value
        if (decimalPointOffset < 0)
        {
            // Assume that if minus sign or plus sign is there then it starts at position 1.
            if ((minusSignOffset <= 0) && (plusSignOffset <= 0))
            {
                value = text;
                for (int i = 0; i < decimalPlaces; ++i)
                {
                    value = value + "0";
                }
                return value;
            }
            else if (minusSignOffset > 0)
            {
                value = text.substring(0, minusSignOffset);
                for (int i = 0; i < decimalPlaces; ++i)
                {
                    value = value + "0";
                }
                value = value + "-";
                return value;
            }
            else if (plusSignOffset > 0)
            {
                value = text.substring(0, plusSignOffset);
                for (int i = 0; i < decimalPlaces; ++i)
                {
                    value = value + "0";
                }
                value = value + "+";
                return value;
            }
        }
        else
        {
            value = text.substring(0, decimalPointOffset);

            // See if the string that follows is too few characters for decimal places
            if ((minusSignOffset <= 0) && (plusSignOffset <= 0))
            {
                // Counts the characters after the symbol. For "123.4", 5-3-1=1 fraction digit, so
                // one zero is appended.
                textDecPlaces = text.length() - decimalPointOffset - 1;

                if (textDecPlaces < decimalPlaces)
                {
                    value = value + text.substring(decimalPointOffset + 1, decimalPointOffset + textDecPlaces + 1);
                    for (int i = 0; i < (decimalPlaces - textDecPlaces); ++i)
                    {
                        value = value + "0";
                    }

                    return value;
                }

                // Just append the string following the decimal symbol
                value = value + text.substring(decimalPointOffset + 1);
            }
            else if (minusSignOffset > 0)
            {
                // The trailing minus bounds the fraction. For "123.4-", 5-3-1=1 digit, so the
                // result is "12340-".
                textDecPlaces = minusSignOffset - decimalPointOffset - 1;

                if (textDecPlaces < decimalPlaces)
                {
                    value = value + text.substring(decimalPointOffset + 1, decimalPointOffset + textDecPlaces + 1);
                    for (int i = 0; i < (decimalPlaces - textDecPlaces); ++i)
                    {
                        value = value + "0";
                    }

                    value = value + "-";
                    return value;
                }

                value = value + text.substring(decimalPointOffset + 1);
            }
            else if (plusSignOffset > 0)
            {
                textDecPlaces = plusSignOffset - decimalPointOffset - 1;

                if (textDecPlaces < decimalPlaces)
                {
                    value = value + text.substring(decimalPointOffset + 1, decimalPointOffset + textDecPlaces + 1);
                    for (int i = 0; i < (decimalPlaces - textDecPlaces); ++i)
                    {
                        value = value + "0";
                    }

                    value = value + "+";
                    return value;
                }

                value = value + text.substring(decimalPointOffset + 1);
            }
        }
    }
    else
    {
        value = text;
    }

    return value;
}


public static String Copyright()
{
	return "(C) Copyright Acme Widgets 2000, 2003. All Rights Reserved.";
}


/**
 * Sounds the system beep only when the model's data attributes ask for one; nothing else is shown.
 */
private void error()
{
	DataAttributes da = (DataAttributes)getFieldModel().getDataAttributes();

	if (da.getErrorBeep())
		Toolkit.getDefaultToolkit().beep();
}


/**
 * A default AS400FieldModel is built on first use, so callers never see null unless setFieldModel
 * stores one.
 */
public FieldModel getFieldModel()
{
    if (fieldModel == null)
    {
        fieldModel = new AS400FieldModel();
    }

	return fieldModel;
}


/**
 * Returns this class's own font field, which the renderer is built from, rather than the inherited
 * font.
 */
public Font getFont()
{
    return font;
}


/**
 *@return com.ibm.etools.iseries.ui.FormattedComboBoxEditor
 */
public FormattedComboBoxEditor getFormattedComboBoxEditor()
{
    // The default editor is a MetalFormattedComboBoxEditor, bound to the model that is current
    // when it is first requested.
    if (formattedComboBoxEditor == null)
    {
        formattedComboBoxEditor = new MetalFormattedComboBoxEditor(getFieldModel());
    }

    return formattedComboBoxEditor;
}


/**
 * Strings come back formatted for display. Non-strings, or strings that fail formatting, come back
 * as the raw selected item.
 */
public Object getSelectedItemFormattedValue()
{
    Object obj = getSelectedItem();

    try
    {
        JFormattedLabel jflabel = new JFormattedLabel(getFieldModel());
        jflabel.setFont(getFont());

        if (obj instanceof String)
        {
            jflabel.setUnformattedText((String)obj);
            obj = jflabel.getText();
        }
    }
    catch (Exception e)
    {
    }

    return obj;
}


public Object getSelectedItemInternalValue()
{
    Object obj = getSelectedItem();

    try
    {
        JFormattedLabel jflabel = new JFormattedLabel(getFieldModel());
        jflabel.setFont(getFont());

        if (obj instanceof String)
        {
            jflabel.setUnformattedText((String)getSelectedItem());
            obj = jflabel.getInternalValue();
        }
    }
    catch (Exception e)
    {
        // If the label can't produce an internal value, the local decimal-shifting conversion is
        // used instead.
        if (obj instanceof String)
        {
            obj = convertUnformattedToInternal((String)obj);
        }
    }

    return obj;
}


/**
 * Builds a fresh array from the current items, not from the array passed to setValues, so entries
 * that addItem rejected are absent. Non-string items appear through toString().
 */
public String[] getValues()
{
    int count = getItemCount();
    if (count <= 0)
    {
        // An empty combo yields null, not a zero-length array.
        return null;
    }

    String[] values = new String[count];
    for (int i=0; i<count; ++i)
    {
        Object obj = getItemAt(i);
        if (obj instanceof String)
        {
            values[i] = (String)obj;
        }
        else
        {
            values[i] = obj.toString();
        }
    }

    return values;
}


private void initialize()
{
    FieldModel fm = getFieldModel();

    // Built with the plain font from the field initializer, then rebuilt by the setFont call just
    // below with the bold font.
    setRenderer(new FormattedTextRenderer(
        fm.getDataAttributes(),
        fm.getFormatter(),
        fm.getValidator(),
        getFont()));

    setEditor(getFormattedComboBoxEditor());

    setFont(new Font("monospaced", Font.BOLD, 12));

    // Setup the collator...
    collator.setStrength(Collator.IDENTICAL);
    collator.setDecomposition(Collator.FULL_DECOMPOSITION);
}


/**
 *@param fm com.ibm.etools.iseries.ui.FieldModel
 */
public void setFieldModel(FieldModel fm)
{
    // The renderer and editor are rebuilt after the property change so that both use the new
    // model's attributes, formatter and validator.
    FieldModel oldValue = fieldModel;
    this.fieldModel = fm;
    firePropertyChange("fieldModel", oldValue, fm);
    setRenderer(new FormattedTextRenderer(
	    fm.getDataAttributes(),
		fm.getFormatter(),
		fm.getValidator(),
		getFont()));
    getFormattedComboBoxEditor().setFieldModel(fm);
    setEditor(getFormattedComboBoxEditor());

    // Re-selecting the current string sends it through setSelectedItem's trial format again, so a
    // value that doesn't fit the new model beeps and logs.
    if (isEditable())
    {
        if (getSelectedItem() instanceof String)
        {
			DataAttributes dataAttributes = (DataAttributes)fm.getDataAttributes();
	        String currentText = (String)getSelectedItem();
	        setSelectedItem(currentText);
        }
	}
}


public void setFont(Font f)
{
    // The field is stored before the renderer is rebuilt because getFont() reads it.
    font = f;
    FieldModel fm = getFieldModel();
    setRenderer(new FormattedTextRenderer(
	    fm.getDataAttributes(),
		fm.getFormatter(),
		fm.getValidator(),
		getFont()));
    super.setFont(f);
}


/**
 *@param ed com.ibm.etools.iseries.ui.FormattedComboBoxEditor
 */
public void setFormattedComboBoxEditor(FormattedComboBoxEditor ed)
{
    // The new editor is bound to the current field model before it is installed, so it formats
    // with the same rules as the renderer.
    FormattedComboBoxEditor oldValue = formattedComboBoxEditor;
    formattedComboBoxEditor = ed;
    firePropertyChange("formattedComboBoxEditor", oldValue, ed);
    formattedComboBoxEditor.setFieldModel(getFieldModel());
    setEditor(formattedComboBoxEditor);
}


/**
 *	Set the selected item
 *
 *	@param anObject		Object to set as selected item
 */
public void setSelectedItem(Object anObject)
{
    // Unlike addItem, a formatting failure only beeps and logs; the object is still selected.
    try
    {
        if (anObject instanceof String)
        {
            JFormattedLabel flabel = new JFormattedLabel(getFieldModel());
            flabel.setUnformattedText((String)anObject);
        }
    }
    catch (Exception e)
    {
        error();
        e.printStackTrace();
    }

    // Goes to the data model directly rather than through JComboBox.setSelectedItem.
    dataModel.setSelectedItem(anObject);
}


/**
 *@param v values to show in the list
 */
public void setValues(String[] v)
{
    String[] oldValue = values;
    this.values = v;

    // The existing items are replaced, not merged. Each new value goes through addItem, so empty
    // or unformattable strings are dropped, although the stored array keeps them.
    if (getItemCount() > 0)
    {
        removeAllItems();
    }

    for (int i=0; i<values.length; ++i)
    {
        addItem(values[i]);
    }

    firePropertyChange("values", oldValue, v);
}
}

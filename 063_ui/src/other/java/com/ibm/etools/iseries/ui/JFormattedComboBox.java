package com.ibm.etools.iseries.ui;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * <p>
 * A <b>JFormattedComboBox</b> is a <i>formatted JComboBox</i>. String values
 * added to or selected in a JFormattedComboBox are validated against its
 * field model and displayed with a formatted renderer.
 * </p>
 */
public class JFormattedComboBox extends JComboBox
                                implements JFormattedComponent, ActionListener
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003." +
	                                       "  All Rights Reserved.";

	private FieldModel fieldModel = null;

	private FormattedComboBoxEditor formattedComboBoxEditor = null;

	private Font font = new Font("monospaced", Font.PLAIN, 12);

	private String[] values = null;

	private Collator collator = Collator.getInstance(Locale.getDefault());

/**
 * Creates an empty JFormattedComboBox.
 */
public JFormattedComboBox()
{
	super();
	initialize();
}

/**
 * Creates a JFormattedComboBox with the given items.
 * @param items java.lang.Object[]
 */
public JFormattedComboBox(Object items[])
{
	super(items);
	initialize();
}

/**
 * Creates a JFormattedComboBox with the given items and field model.
 * @param items Object[]
 * @param fm FieldModel
 */
public JFormattedComboBox(Object items[],
                          FieldModel fm)
{
	super(items);
	initialize();
	setFieldModel(fm);
}

/**
 * Creates an empty JFormattedComboBox with the given field model.
 * @param fm FieldModel
 */
public JFormattedComboBox(FieldModel fm)
{
	super();
	initialize();
	setFieldModel(fm);
}

/**
 * Creates a JFormattedComboBox with the given items.
 * @param items java.util.Vector
 */
public JFormattedComboBox(Vector items)
{
	super(items);
	initialize();
}

/**
 * Creates a JFormattedComboBox with the given items and field model.
 * @param items Vector
 * @param fm FieldModel
 */
public JFormattedComboBox(Vector items,
                          FieldModel fm)
{
	super(items);
	initialize();
	setFieldModel(fm);
}

/**
 * Creates a JFormattedComboBox with the given model.
 * @param aModel javax.swing.ComboBoxModel
 */
public JFormattedComboBox(ComboBoxModel aModel)
{
	super(aModel);
	initialize();
}

/**
 * Creates a JFormattedComboBox with the given model and field model.
 * @param aModel ComboBoxModel
 * @param fm FieldModel
 */
public JFormattedComboBox(ComboBoxModel aModel,
                          FieldModel fm)
{
	super(aModel);
	initialize();
	setFieldModel(fm);
}

/**
 * Add an item to this JFormattedComboBox
 * @param anObject
 */
public void addItem(Object anObject)
{
	// Strings that fail the field model's validation are rejected with an optional beep; items
	// that are not Strings are added without any check.
	try
	{
		// Validate the value to be added
		if (anObject instanceof String)
		{
			JFormattedLabel flabel = new JFormattedLabel(getFieldModel());
			flabel.setUnformattedText((String)anObject); // Throws Exception if invalid
		}
	}
	catch (Exception e)
	{
		error();
		e.printStackTrace();
		return;
	}
	if (anObject instanceof String)
	{
		// Blank strings are dropped silently, after validation has already run on them.
		if (collator.equals((String)anObject, "")) // JFormattedComboBox values must not be blank
			return;
	}
	super.addItem(anObject);
}

/**
 * Converts a String from an Internal to an Unformatted representation.
 * @param value String - The Internal representation of a String value.
 * @return String - The Unformatted representation of the value.
 */
public String convertInternalToUnformatted(String value)
{
	FieldModel fm = (FieldModel)getFieldModel();
	int dataType = ((DataAttributes)fm.getDataAttributes()).getDataType();
	int decimalPlaces = ((DataAttributes)fm.getDataAttributes()).getDecimalPlaces();

	String text = "";

	// Only data type 1 with decimal places is converted; anything else, including null or empty,
	// is returned unchanged. With 2 places and '.' as symbol, "12345" gives "123.45", "12345-"
	// gives "123.45-", and "5" gives ".05".
	if ((dataType == 1) && (decimalPlaces > 0) && (value != null) && !(collator.equals(value, "")))
	{
		char decimalSymbol = ((DataAttributes)fm.getDataAttributes()).getDecimalSymbol();
		int minusSignOffset = value.indexOf('-');
		int plusSignOffset = value.indexOf('+');
		int signed = (minusSignOffset >= 0) || (plusSignOffset >= 0) ? 1 : 0;
		int nDigits = value.length() - signed;
		// Fewer digits than decimal places: pad with zeros after the symbol, keeping a leading
		// sign in front, so "-5" with 2 places gives "-.05".
		if (nDigits < decimalPlaces)
		{
			if (minusSignOffset == 0)
			{
				text += '-';
				text += decimalSymbol;
				for (int i = 0; i < (decimalPlaces - nDigits); i++)
					text += "0";
				text += value.substring(1);
			}
			else if (plusSignOffset == 0)
			{
				text += '+';
				text += decimalSymbol;
				for (int i = 0; i < (decimalPlaces - nDigits); i++)
					text += "0";
				text += value.substring(1);
			}
			else
			{
				text += decimalSymbol;
				for (int i = 0; i < (decimalPlaces - nDigits); i++)
					text += "0";
				text += value;
			}
		}
		else
		{
			// A trailing sign stays after the fraction digits, so the split point moves one
			// further left.
			int sign = ((minusSignOffset > 0) || (plusSignOffset > 0)) ? 1 : 0;
			text = value.substring(0,value.length()-decimalPlaces-sign);
			text += decimalSymbol;
			text += value.substring(value.length()-decimalPlaces-sign);
		}
	}
	else
		text = value;

	return text;
}

/**
 * Converts a String from an Unformatted to an Internal representation.
 * @param text String - The Unformatted representation of the value.
 * @return String - The Internal representation of the value.
 */
public String convertUnformattedToInternal(String text)
{
	FieldModel fm = (FieldModel)getFieldModel();
	int dataType = ((DataAttributes)fm.getDataAttributes()).getDataType();
	int decimalPlaces = ((DataAttributes)fm.getDataAttributes()).getDecimalPlaces();

	String value = "";

	// Inverse of convertInternalToUnformatted: the symbol is removed and the fraction is padded to
	// exactly decimalPlaces digits. With 2 places, "123.4" gives "12340" and "12-" gives "1200-".
	if ((dataType == 1) && (decimalPlaces > 0) && (text != null) && !(collator.equals(text, "")))
	{
		char decimalSymbol = ((DataAttributes)fm.getDataAttributes()).getDecimalSymbol();
		int decimalPointOffset = text.indexOf(decimalSymbol);
		int minusSignOffset = text.indexOf('-');
		int plusSignOffset = text.indexOf('+');
		if (decimalPointOffset < 0)
		{
			// A sign at offset 0 counts as unsigned here and stays in front of the digits.
			if ((minusSignOffset <= 0) && (plusSignOffset <= 0))
			{
				value = text;
				for (int i = 0; i < decimalPlaces; i++)
					value += '0';
			}
			else if (minusSignOffset > 0)
			{
				value = text.substring(0,minusSignOffset);
				for (int i = 0; i < decimalPlaces; i++)
					value += '0';
				value += '-';
			}
			else if (plusSignOffset > 0)
			{
				value = text.substring(0,plusSignOffset);
				for (int i = 0; i < decimalPlaces; i++)
					value += '0';
				value += '+';
			}
		}
		else
		{
			int textDecPlaces = 0;
			value = text.substring(0,decimalPointOffset);
			if ((minusSignOffset <= 0) && (plusSignOffset <= 0))
			{
				textDecPlaces = text.length() - decimalPointOffset - 1;
				// Fraction digits beyond decimalPlaces are copied as they are, not cut off.
				if (textDecPlaces < decimalPlaces)
				{
					value += text.substring(decimalPointOffset+1, decimalPointOffset+textDecPlaces+1);
					for (int i = 0; i < (decimalPlaces-textDecPlaces); i++)
						value += '0';
				}
				else
					value += text.substring(decimalPointOffset+1);
			}
			else if (minusSignOffset > 0)
			{
				textDecPlaces = minusSignOffset - decimalPointOffset - 1;
				if (textDecPlaces < decimalPlaces)
				{
					value += text.substring(decimalPointOffset+1, decimalPointOffset+textDecPlaces+1);
					for (int i = 0; i < (decimalPlaces-textDecPlaces); i++)
						value += '0';
					value += '-';
				}
				else
					value += text.substring(decimalPointOffset+1);
			}
			else if (plusSignOffset > 0)
			{
				textDecPlaces = plusSignOffset - decimalPointOffset - 1;
				if (textDecPlaces < decimalPlaces)
				{
					value += text.substring(decimalPointOffset+1, decimalPointOffset+textDecPlaces+1);
					for (int i = 0; i < (decimalPlaces-textDecPlaces); i++)
						value += '0';
					value += '+';
				}
				else
					value += text.substring(decimalPointOffset+1);
			}
		}
	}
	else
		value = text;

	return value;
}

public static String Copyright()
{
	return "(C) Copyright IBM Corporation 2000, 2003. All Rights Reserved.";
}

private void error()
{
	DataAttributes da = (DataAttributes)getFieldModel().getDataAttributes();
	// Beeps only if the data attributes ask for it.
	if (da.getErrorBeep())
		Toolkit.getDefaultToolkit().beep();
}

/**
 * Returns the fieldModel.
 * @return com.ibm.etools.iseries.ui.FieldModel
 */
public FieldModel getFieldModel()
{
	if (fieldModel == null)
		fieldModel = new AS400FieldModel();
	return fieldModel;
}

/**
 * Returns the font for this JFormattedComboBox
 * @return java.awt.Font
 */
public Font getFont()
{
	return font;
}

/**
 * Returns the editor.
 * @return FormattedComboBoxEditor
 */
public FormattedComboBoxEditor getFormattedComboBoxEditor()
{
	// Created on first use with the field model current at that time.
	if (formattedComboBoxEditor == null)
		formattedComboBoxEditor = new MetalFormattedComboBoxEditor(getFieldModel());
	return formattedComboBoxEditor;
}

/**
 * Gets the currently highlighted item, with formatting applied.
 * @return Object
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

/**
 * Gets the currently highlighted item, with formatting removed.
 * @return Object
 */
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
		// If the label rejects the text, the item is converted with the local decimal rules
		// instead.
		if (obj instanceof String)
			obj = convertUnformattedToInternal((String)obj);
	}
	return obj;
}

/**
 * Returns the values.
 * @return String[] - values
 */
public String[] getValues()
{
	int count = getItemCount();
	// An empty list gives null, not an empty array.
	if (count <= 0)
		return null;
	String[] values = new String[count];
	for (int i = 0; i < count; i++)
	{
		Object obj = getItemAt(i);
		if (obj instanceof String)
			values[i] = (String)obj;
		else
			values[i] = obj.toString();
	}
	return values;
}

/**
 * Initialize the JFormattedComboBox
 */
private void initialize()
{
	// This is the first call to getFieldModel, so it creates the default AS400FieldModel;
	// constructors given a field model replace it afterwards.
	FieldModel fm = getFieldModel();
	setRenderer(new FormattedTextRenderer(fm.getDataAttributes(), fm.getFormatter(), fm.getValidator(), getFont()));
	setEditor(getFormattedComboBoxEditor());
	// Replaces the plain font from the field initializer with a bold one, and rebuilds the
	// renderer with it.
	setFont(new Font("monospaced", Font.BOLD, 12));
	// Identical strength with full decomposition makes the comparisons against "" in this class
	// tell apart every difference the collator can see.
	collator.setStrength(Collator.IDENTICAL);
	collator.setDecomposition(Collator.FULL_DECOMPOSITION);
}

/**
 * Sets the fieldModel.
 * @param fm FieldModel
 */
public void setFieldModel(FieldModel fm)
{
	// fm must not be null; its attributes are read right after the change event is fired.
	FieldModel oldValue = fieldModel;
	fieldModel = fm;
	firePropertyChange("fieldModel", oldValue, fm);

	setRenderer(new FormattedTextRenderer(fm.getDataAttributes(), fm.getFormatter(), fm.getValidator(), getFont()));
	getFormattedComboBoxEditor().setFieldModel(fm);
	setEditor(getFormattedComboBoxEditor());

	// Selecting the current text again revalidates it against the new field model, which may beep.
	if (isEditable() && (getSelectedItem() instanceof String))
	{
		DataAttributes dataAttributes = (DataAttributes)fm.getDataAttributes();
		String currentText = (String)getSelectedItem();
		setSelectedItem(currentText);
	}
}

/**
 * Sets the font for this JFormattedComboBox
 */
public void setFont(Font f)
{
	// Stored before the renderer is built, because the renderer is given getFont().
	font = f;
	FieldModel fm = getFieldModel();
	setRenderer(new FormattedTextRenderer(fm.getDataAttributes(), fm.getFormatter(), fm.getValidator(), getFont()));
	super.setFont(f);
}

/**
 * Sets the editor.
 * @param ed FormattedComboBoxEditor
 */
public void setFormattedComboBoxEditor(FormattedComboBoxEditor ed)
{
	FormattedComboBoxEditor oldValue = formattedComboBoxEditor;
	formattedComboBoxEditor = ed;
	firePropertyChange("formattedComboBoxEditor", oldValue, ed);

	formattedComboBoxEditor.setFieldModel(getFieldModel());
	setEditor(formattedComboBoxEditor);
}

/**
 * Set the selected item.
 * @param anObject
 */
public void setSelectedItem(Object anObject)
{
	try
	{
		// Validate the value to be selected; an invalid value is still selected
		if (anObject instanceof String)
		{
			JFormattedLabel flabel = new JFormattedLabel(getFieldModel());
			flabel.setUnformattedText((String)anObject); // Throws Exception if invalid
		}
	}
	catch (Exception e)
	{
		error();
		e.printStackTrace();
	}
	// Goes straight to the model, so JComboBox's own setSelectedItem handling is skipped; the
	// value is selected even if invalid.
	dataModel.setSelectedItem(anObject);
}

/**
 * Sets the values.
 * @param v String[] - values
 */
public void setValues(String[] v)
{
	String[] oldValue = values;
	values = v;

	if (getItemCount() > 0)
		removeAllItems();
	// v must not be null. Each entry goes through addItem, so invalid or blank entries are left
	// out, while the values field keeps the full array.
	for (int i = 0; i < values.length; i++)
		addItem(values[i]);

	firePropertyChange("values", oldValue, v);
}
}

package com.ibm.etools.iseries.ui;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.Vector;

/**
 * The data attributes of a field, as in a database or display file description: data type
 * (0 character, 1 numeric), length (for numeric fields the total number of digits), number of
 * decimal places, the decimal symbol, and how the field reacts to input (beep on error, advance to
 * the next field when full, colour that marks invalid data).
 * <p>
 * Values that cannot describe a field are vetoed: a data type other than 0 or 1, a length below
 * 1, and decimal places below 0 or above the length. After each accepted change the
 * DataAttributesChangeListeners are told.</p>
 */
public class DataAttributes implements Attributes, VetoableChangeListener, Serializable
{
	private static final int CHARACTER = 0;
	private static final int NUMERIC = 1;

	private int dataType = CHARACTER;
	private int dataLength = 10;
	private int decimalPlaces = 0;
	private char decimalSymbol = '.';
	private boolean errorBeep = true;
	private boolean autoAdvance = false;
	private Color reverseImageColor = Color.red;

	private VetoableChangeSupport vetoPropertyChange = new VetoableChangeSupport(this);
	private Vector dataAttributesListeners = new Vector();

	/** A character field of length 10. */
	public DataAttributes()
	{
		vetoPropertyChange.addVetoableChangeListener(this);
	}

	/** A field of the given type and length, without decimal places. */
	public DataAttributes(int dataType, int dataLength)
	{
		this();
		try
		{
			setDataLength(dataLength);
			setDataType(dataType);
		}
		catch (PropertyVetoException e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/** A field of the given type and length, with decimal places shown with decimalSymbol. */
	public DataAttributes(int dataType, int dataLength, int decimalPlaces, char decimalSymbol)
	{
		this(dataType, dataLength);
		try
		{
			setDecimalPlaces(decimalPlaces);
			setDecimalSymbol(decimalSymbol);
		}
		catch (PropertyVetoException e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/** A copy of every attribute: auto advance, type, length, decimal places and symbol, reverse image colour, error beep. */
	public DataAttributes(boolean autoAdvance, int dataType, int dataLength, int decimalPlaces, char decimalSymbol,
			Color reverseImageColor, boolean errorBeep)
	{
		this(dataType, dataLength, decimalPlaces, decimalSymbol);
		setAutoAdvance(autoAdvance);
		setReverseImageColor(reverseImageColor);
		setErrorBeep(errorBeep);
	}

	public synchronized void addDataAttributesChangeListener(DataAttributesChangeListener l)
	{
		dataAttributesListeners.addElement(l);
	}

	public synchronized void removeDataAttributesChangeListener(DataAttributesChangeListener l)
	{
		dataAttributesListeners.removeElement(l);
	}

	private void fireDataAttributesChanged()
	{
		Vector listeners;
		synchronized (this)
		{
			listeners = (Vector) dataAttributesListeners.clone();
		}
		DataAttributesChangeEvent event = new DataAttributesChangeEvent(this);
		for (int i = 0; i < listeners.size(); i++)
			((DataAttributesChangeListener) listeners.elementAt(i)).dataAttributesChanged(event);
	}

	public int getDataType()
	{
		return dataType;
	}

	public int getDataLength()
	{
		return dataLength;
	}

	public int getDecimalPlaces()
	{
		return decimalPlaces;
	}

	public char getDecimalSymbol()
	{
		return decimalSymbol;
	}

	public boolean getErrorBeep()
	{
		return errorBeep;
	}

	public boolean getAutoAdvance()
	{
		return autoAdvance;
	}

	public Color getReverseImageColor()
	{
		return reverseImageColor;
	}

	public void setDataType(int type) throws PropertyVetoException
	{
		vetoPropertyChange.fireVetoableChange("dataType", new Integer(dataType), new Integer(type));
		dataType = type;
		fireDataAttributesChanged();
	}

	public void setDataLength(int length) throws PropertyVetoException
	{
		vetoPropertyChange.fireVetoableChange("dataLength", new Integer(dataLength), new Integer(length));
		dataLength = length;
		fireDataAttributesChanged();
	}

	public void setDecimalPlaces(int places) throws PropertyVetoException
	{
		vetoPropertyChange.fireVetoableChange("decimalPlaces", new Integer(decimalPlaces), new Integer(places));
		decimalPlaces = places;
		fireDataAttributesChanged();
	}

	public void setDecimalSymbol(char symbol)
	{
		decimalSymbol = symbol;
		fireDataAttributesChanged();
	}

	public void setErrorBeep(boolean beep)
	{
		errorBeep = beep;
		fireDataAttributesChanged();
	}

	public void setAutoAdvance(boolean advance)
	{
		autoAdvance = advance;
		fireDataAttributesChanged();
	}

	public void setReverseImageColor(Color color)
	{
		reverseImageColor = color;
		fireDataAttributesChanged();
	}

	/** Rejects values that cannot describe a field. */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
	{
		String name = e.getPropertyName();
		Object value = e.getNewValue();
		if (name.equals("dataType"))
		{
			int type = ((Integer) value).intValue();
			if (type != CHARACTER && type != NUMERIC)
				throw new PropertyVetoException("dataType must be 0 (character) or 1 (numeric): " + type, e);
		}
		else if (name.equals("dataLength"))
		{
			int length = ((Integer) value).intValue();
			if (length < 1 || length < decimalPlaces)
				throw new PropertyVetoException("dataLength must be at least 1 and the decimal places: " + length, e);
		}
		else if (name.equals("decimalPlaces"))
		{
			int places = ((Integer) value).intValue();
			if (places < 0 || places > dataLength)
				throw new PropertyVetoException("decimalPlaces must be between 0 and the length " + dataLength + ": " + places, e);
		}
	}
}

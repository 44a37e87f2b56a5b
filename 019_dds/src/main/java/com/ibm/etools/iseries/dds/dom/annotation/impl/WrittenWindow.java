package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Provides positioning support for relocating a window when it exists
 * in a DDS file.
 * 
 * The window's row and column may be given either as constant values
 * or as field values. When they are constants, the window itself is
 * read and updated; when they are fields, the sample data of those
 * fields in the written record is read and updated. When the window
 * uses the default position, the cursor of the record's group is used.
 *  
 */
public class WrittenWindow extends EObjectImpl implements IPosition
{
	// The written record being annotated
	private WrittenRecord _MDWrittenRecord = null;
	
	// The actual window annotated
	private WINDOW _window = null;

	/**
	 * Constructor
	 */
	public WrittenWindow()
	{
		super();
	}
	
	/**
	 * Constructor to specify a window annotated onto a written record.
	 * @param window The actual window annotated to the record.
	 * @param mdWrittenRecord The record with the window annotated.
	 */
	public WrittenWindow(WINDOW window, WrittenRecord mdWrittenRecord)
	{
		super();
		
		_window = window;
		_MDWrittenRecord = mdWrittenRecord;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#getRow()
	 */
	public int getRow()
	{
		// The window must be non-null; the no-argument constructor leaves it null, so every
		// position call fails until a window is supplied.
		if( !_window.isDFTSpecified() )
		{
			if( _window.getStartLine().isNumeric() )
			{
				return _window.getRow();
			}
			else
			{
				// Field-based row: the field's sample data must parse as a decimal integer;
				// otherwise this throws NumberFormatException.
				return new Integer(_MDWrittenRecord.getSampleData(_window.getStartLineField())).intValue(); 
			}
		}
		else
		{
			// With DFT specified the window has no start line of its own, so the row tracks the
			// cursor of the record's group; the group must be non-null.
			Coordinate curPosition = _MDWrittenRecord.getGroup().getCursor();
			return curPosition.getRow();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#setRow(int)
	 */
	public void setRow(int value)
	{
		if( !_window.isDFTSpecified() )
		{
			if( _window.getStartLine().isNumeric() )
			{
				_window.setRow(value);
			}
			else
			{
				// Writes the row back as text into the start-line field's sample data, so a later
				// getRow parses the same value.
				_MDWrittenRecord.setSampleData(_window.getStartLineField(), new Integer(value).toString()); 
			}
		}
		else
		{
			// Changing the cursor here moves the shared group cursor, not just this window.
			Coordinate curPosition = _MDWrittenRecord.getGroup().getCursor();
			curPosition.setRow(value);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#getCol()
	 */
	public int getCol()
	{
		if( !_window.isDFTSpecified() )
		{
			if( _window.getStartPosition().isNumeric() )
			{
				return _window.getCol();
			}
			else
			{
				// Same parsing rule as the row: non-numeric sample data in the start-position
				// field throws NumberFormatException.
				return new Integer(_MDWrittenRecord.getSampleData(_window.getStartPositionField())).intValue(); 
			}
		}
		else
		{
			Coordinate curPosition = _MDWrittenRecord.getGroup().getCursor();
			return curPosition.getCol();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#setCol(int)
	 */
	public void setCol(int value)
	{
		if( !_window.isDFTSpecified() )
		{
			if( _window.getStartPosition().isNumeric() )
			{
				_window.setCol(value);
			}
			else
			{
				_MDWrittenRecord.setSampleData(_window.getStartPositionField(), new Integer(value).toString()); 
			}
		}
		else
		{
			Coordinate curPosition = _MDWrittenRecord.getGroup().getCursor();
			curPosition.setCol(value);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#getDevice()
	 */
	public Device getDevice()
	{
		return _window.getDevice();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#setDevice(com.ibm.etools.iseries.dds.dom.dev.Device)
	 */
	public void setDevice(Device value)
	{
		_window.setDevice(value);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#getDisplaySizeCondition()
	 */
	public DisplaySizeCondition getDisplaySizeCondition()
	{
		return _window.getDisplaySizeCondition();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#move(int, int)
	 */
	public void move(int deltaX, int deltaY)
	{
		// Column is updated before row; deltaX moves the column and deltaY the row, e.g. col 10,
		// row 5 with move(3, 2) gives col 13, row 7.
		setCol(getCol() + deltaX);
		setRow(getRow() + deltaY);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#resize(int, int)
	 */
	public void resize(int width, int height)
	{
		_window.resize(width, height);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.IPosition#moveAndResize(int, int, int, int)
	 */
	public void moveAndResize(int x, int y, int width, int height)
	{
		// Here x and y are deltas, not absolute coordinates, because they go through move.
		move(x, y);
		resize(width, height);
	}

}

package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.dev.Device;

/**
 * One display size of a DSPSIZ keyword: its rows and columns, its condition name (such as *DS3)
 * and the device it stands for. The device follows the dimensions: 24x80 is the *DS3 display
 * and 27x132 the *DS4 display.
 */
public class DisplayDimensions {

	private int _row;
	private int _col;
	private String _name;
	private Device _device;

	public DisplayDimensions(int row, int col, String name) {
		_row = row;
		_col = col;
		_name = name;
		_device = deviceFor(row, col);
		if (_device == null) {
			_device = Device.get(name);
		}
	}

	/**
	 * Dimensions in compact form, named only: *DS3 or *DS4 give their standard size.
	 */
	public DisplayDimensions(String name) {
		_name = name;
		_device = Device.get(name);
		if (_device != null && _device.isSpecificDisplaySize()) {
			_row = _device.getMaximumRow();
			_col = _device.getMaximumColumn();
		}
	}

	private static Device deviceFor(int row, int col) {
		if (row == 24 && col == 80) {
			return Device.DSZ_24X80_LITERAL;
		}
		if (row == 27 && col == 132) {
			return Device.DSZ_27X132_LITERAL;
		}
		return null;
	}

	public int getRow() {
		return _row;
	}

	public void setRow(int row) {
		_row = row;
		Device d = deviceFor(_row, _col);
		if (d != null) {
			_device = d;
		}
	}

	public int getCol() {
		return _col;
	}

	public void setCol(int col) {
		_col = col;
		Device d = deviceFor(_row, _col);
		if (d != null) {
			_device = d;
		}
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public Device getDevice() {
		return _device;
	}

	public void setDevice(Device device) {
		_device = device;
	}

	/** Whether the condition name is the standard one of the device (*DS3 or *DS4). */
	public boolean hasDefaultConditionName() {
		return _device != null && _name != null && _name.equals(_device.getDefaultConditionName());
	}

	public boolean equals(Object o) {
		if (!(o instanceof DisplayDimensions)) {
			return false;
		}
		DisplayDimensions d = (DisplayDimensions) o;
		return d._row == _row && d._col == _col && d._device == _device
				&& (_name == null ? d._name == null : _name.equals(d._name));
	}

	public int hashCode() {
		return _row * 31 + _col;
	}

	public String toString() {
		return _row + "x" + _col + " " + _name; //$NON-NLS-1$ //$NON-NLS-2$
	}
}

package com.ibm.etools.iseries.dds.tui.recordsequences;

import com.ibm.etools.iseries.dds.dom.dev.Device;

/** The device a sequence is shown on: its type ("display" or "printer") and size in characters. */
public class RecordSequencesDevice {

	protected String _type;
	protected int _width;
	protected int _height;

	public RecordSequencesDevice(String type) {
		this(type, 80, 24);
	}

	public RecordSequencesDevice(String type, int width, int height) {
		_type = type;
		_width = width;
		_height = height;
	}

	public String getType() { return _type; }
	public int getWidth() { return _width; }
	public int getHeight() { return _height; }
	public void setWidth(int width) { _width = width; }
	public void setHeight(int height) { _height = height; }

	/** The DDS device: a printer, or the 27x132 display when larger than 24x80, else the 24x80 display. */
	public Device getDdsDevice() {
		if ("printer".equals(_type)) //$NON-NLS-1$
			return Device.PRT_LITERAL;
		return _width > 80 || _height > 24 ? Device.DSZ_27X132_LITERAL : Device.DSZ_24X80_LITERAL;
	}

	/** Same type and size (the screen and report compare devices to skip unchanged ones). */
	public boolean equals(Object o) {
		if (!(o instanceof RecordSequencesDevice))
			return false;
		RecordSequencesDevice d = (RecordSequencesDevice) o;
		return _width == d._width && _height == d._height
				&& (_type == null ? d._type == null : _type.equals(d._type));
	}

	public int hashCode() {
		return (_type == null ? 0 : _type.hashCode()) * 31 + _width * 1000 + _height;
	}
}

package com.ibm.etools.iseries.dds.dom.dev;

import java.util.BitSet;

/**
 * A write context whose indicators are a bit set: indicator n is bit n-1.
 */
public class BitsetDeviceWriteContext implements IDeviceWriteContext {

	private final BitSet _indicators;
	private final Device _device;

	public BitsetDeviceWriteContext(BitSet indicators, Device device) {
		_indicators = indicators == null ? new BitSet(99) : indicators;
		_device = device;
	}

	/** A context for the device with every indicator off. */
	public static BitsetDeviceWriteContext getAllIndicatorsOffContext(Device device) {
		return new BitsetDeviceWriteContext(new BitSet(99), device);
	}

	/** The indicators, indicator n being bit n-1. */
	public BitSet getIndicatorBitSet() {
		return _indicators;
	}

	public Device getDevice() {
		return _device;
	}

	public boolean isIndicatorOn(int indicator) {
		return indicator >= 1 && _indicators.get(indicator - 1);
	}
}

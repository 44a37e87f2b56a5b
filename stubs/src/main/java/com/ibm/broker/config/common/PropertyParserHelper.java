// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.common, the maker's
// administration library): joins and splits the text forms of a broker's multicast properties
// ("low:port-high:port" address ranges, "address:port" interfaces and group addresses).
package com.ibm.broker.config.common;

public final class PropertyParserHelper {

	private PropertyParserHelper() {
	}

	private static String join(String address, String port) {
		if (address == null || address.length() == 0)
			throw new IllegalArgumentException("address"); //$NON-NLS-1$
		if (port == null || port.length() == 0)
			return address;
		Integer.parseInt(port.trim()); // a port must be a number
		return address + ":" + port.trim(); //$NON-NLS-1$
	}

	/** Splits "address[:port]" into {address, port}; an IPv6 address keeps its colons (the port follows the last "]:"). */
	private static String[] split(String value) {
		if (value == null)
			return new String[] { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$
		int colon = value.startsWith("[") ? value.indexOf("]:") + 1 : (value.indexOf(':') == value.lastIndexOf(':') ? value.indexOf(':') : -1); //$NON-NLS-1$ //$NON-NLS-2$
		if (colon <= 0)
			return new String[] { value, "" }; //$NON-NLS-1$
		return new String[] { value.substring(0, colon), value.substring(colon + 1) };
	}

	public static String getMulticastAddressRangePropertyFromElements(String lowAddress, String lowPort, String highAddress, String highPort) {
		return join(lowAddress, lowPort) + "-" + join(highAddress, highPort); //$NON-NLS-1$
	}

	public static String[] getMulticastAddressRangeElementsFromProperty(String range) {
		int dash = range == null ? -1 : range.indexOf('-');
		String[] low = split(dash < 0 ? range : range.substring(0, dash));
		String[] high = split(dash < 0 ? "" : range.substring(dash + 1)); //$NON-NLS-1$
		return new String[] { low[0], low[1], high[0], high[1] };
	}

	public static String getMulticastInterfacePropertyFromElements(String address, String port) {
		return join(address, port);
	}

	public static String[] getMulticastInterfaceElementsFromProperty(String value) {
		return split(value);
	}

	public static String getMulticastGroupAddressPropertyFromElements(String address, String port) {
		return join(address, port);
	}

	public static String[] getMulticastGroupAddressElementsFromProperty(String value) {
		return split(value);
	}
}

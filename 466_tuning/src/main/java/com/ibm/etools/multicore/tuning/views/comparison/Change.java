package com.ibm.etools.multicore.tuning.views.comparison;

/**
 * A difference found between two activities being compared: of what type (an environment variable, a
 * compilation unit's optimization options), on what object, and its value in the base and in the other.
 */
public class Change {
	private final String _type;
	private final String _object;
	private final String _from;
	private final String _to;

	public Change(String type, String object, String from, String to) {
		_type = type;
		_object = object;
		_from = from;
		_to = to;
	}

	public String getType() {
		return _type;
	}

	public String getObject() {
		return _object;
	}

	public String getFrom() {
		return _from;
	}

	public String getTo() {
		return _to;
	}

	@Override
	public String toString() {
		return _type + " " + _object + ": " + _from + " -> " + _to; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}

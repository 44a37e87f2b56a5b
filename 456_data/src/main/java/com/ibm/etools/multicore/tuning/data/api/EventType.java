package com.ibm.etools.multicore.tuning.data.api;

/** An event (hardware counter) a profile was sampled on: its name, index among the counters, description. */
public class EventType {
	private final String _name;
	private final int _index;
	private String _description;

	public EventType(String name, int index) {
		_name = name;
		_index = index;
	}

	public String getEventName() {
		return _name;
	}

	public int getIndex() {
		return _index;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	@Override
	public String toString() {
		return _name;
	}
}

/*
 * Stores a model's self and total times, their percentages and per-event counter ticks as nullable
 * fields, where null means unknown. Values arrive through the constructor, through setFieldByName
 * with dictionary names, and through updateDataModel from stream providers. getValidFields reports
 * only the time fields that are set, while getApplicableFields always lists all four. Counter
 * ticks are read only through getEventTick and getDefaultEventName. reset restores the state left
 * by the no-argument constructor.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.api.EventType;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeSelfProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeTotalProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/**
 * A model with timing: self and total time (ticks), their percentages and the ticks of each event (hardware
 * counter), taken from the timing providers of the data streams or set by name.
 */
public class SimpleTimingModel extends ValidatableModel implements ITimingModel {
	private Double timeSelf;
	private Double timeTotal;
	private Double percentTimeSelf;
	private Double percentTimeTotal;
	private List<String> counterNames;
	private float[] counterTicks;

	public SimpleTimingModel() {
	}

	/** A model with the given times and percentages. */
	public SimpleTimingModel(double timeSelf, double percentTimeSelf, double timeTotal, double percentTimeTotal) {
		this.timeSelf = timeSelf;
		this.percentTimeSelf = percentTimeSelf;
		this.timeTotal = timeTotal;
		this.percentTimeTotal = percentTimeTotal;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		// Each test matches one dictionary entry's name. A name that matches none throws, and a
		// known but unset field returns null.
		if (Dictionary.timeSelf.nameEquals(name)) return timeSelf;
		if (Dictionary.timeTotal.nameEquals(name)) return timeTotal;
		if (Dictionary.percentTimeSelf.nameEquals(name)) return percentTimeSelf;
		if (Dictionary.percentTimeTotal.nameEquals(name)) return percentTimeTotal;
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		// The value must be a Double or null, where null clears the field; any other type fails
		// the cast before anything is stored.
		if (Dictionary.timeSelf.nameEquals(name)) timeSelf = (Double) value;
		else if (Dictionary.timeTotal.nameEquals(name)) timeTotal = (Double) value;
		else if (Dictionary.percentTimeSelf.nameEquals(name)) percentTimeSelf = (Double) value;
		else if (Dictionary.percentTimeTotal.nameEquals(name)) percentTimeTotal = (Double) value;
		else throw new NoSuchFieldException(name);
	}

	/** Takes the times and counter ticks a provider offers. */
	public void updateDataModel(Object provider) {
		// A provider may implement several of these interfaces. Each one present overwrites its
		// own fields and leaves the rest unchanged, and the percentages are never set here.
		if (provider instanceof ITimeSelfProvider) {
			timeSelf = ((ITimeSelfProvider) provider).getTimeSelf();
		}
		if (provider instanceof ITimeTotalProvider) {
			timeTotal = ((ITimeTotalProvider) provider).getTimeTotal();
		}
		if (provider instanceof ICounterTimingProvider) {
			ICounterTimingProvider p = (ICounterTimingProvider) provider;
			// The names are copied into a new list, while the tick array is kept as given; a null
			// name list stays null.
			counterNames = p.getCounterNames() == null ? null : new ArrayList<String>(p.getCounterNames());
			counterTicks = p.getCounterTicks();
		}
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		Hashtable<DictionaryEntry, Object> valid = new Hashtable<DictionaryEntry, Object>();
		if (timeSelf != null) valid.put(Dictionary.timeSelf, timeSelf);
		if (timeTotal != null) valid.put(Dictionary.timeTotal, timeTotal);
		if (percentTimeSelf != null) valid.put(Dictionary.percentTimeSelf, percentTimeSelf);
		if (percentTimeTotal != null) valid.put(Dictionary.percentTimeTotal, percentTimeTotal);
		return valid;
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		HashSet<DictionaryEntry> fields = new HashSet<DictionaryEntry>();
		fields.add(Dictionary.timeSelf);
		fields.add(Dictionary.timeTotal);
		fields.add(Dictionary.percentTimeSelf);
		fields.add(Dictionary.percentTimeTotal);
		return fields;
	}

	public Double getTimeSelf() {
		return timeSelf;
	}

	public Double getTimeTotal() {
		return timeTotal;
	}

	public Double getPercentTimeSelf() {
		return percentTimeSelf;
	}

	public Double getPercentTimeTotal() {
		return percentTimeTotal;
	}

	/** The ticks of the event, found by its name among the counters read (else by its index). */
	public float getEventTick(EventType eventType) throws NoSuchFieldException {
		// With no ticks or no event type there is nothing to read, so the method falls through and
		// throws.
		if (counterTicks != null && eventType != null) {
			// With counter names [A, B] and ticks [10, 20], an event named B gives 20. An event
			// named C falls back to its index, so index 0 gives 10 and index 5 throws.
			int i = counterNames == null ? -1 : counterNames.indexOf(eventType.getEventName());
			if (i < 0) i = eventType.getIndex();
			if (i >= 0 && i < counterTicks.length) return counterTicks[i];
		}
		throw new NoSuchFieldException(eventType == null ? null : eventType.getEventName());
	}

	/** The first counter read, or null when the model has no counter ticks. */
	public String getDefaultEventName() {
		return counterNames == null || counterNames.isEmpty() ? null : counterNames.get(0);
	}

	/** Forgets every time and tick. */
	public void reset() {
		timeSelf = null;
		timeTotal = null;
		percentTimeSelf = null;
		percentTimeTotal = null;
		counterNames = null;
		counterTicks = null;
	}
}

/*
 * Stand-in for the maker's profile library's ITicks (not served): the ticks (samples) of a profile object,
 * in total and per hardware counter.
 */
package com.ibm.vpa.profile.core.model;

public interface ITicks extends Comparable<ITicks> {
	float getTicks();

	float[] getCounterTicks();

	float getCounterTicks(int counterIndex);

	void addTicksAndCounterTicks(ITicks another);

	void addTicksAndCounterTicks(float ticks, float[] counterTicks);

	boolean hasValue();
}

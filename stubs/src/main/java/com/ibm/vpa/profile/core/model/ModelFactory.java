/*
 * Stand-in for the maker's profile library's ModelFactory (not served): creates tick counters.
 */
package com.ibm.vpa.profile.core.model;

/**
 * Creates zeroed tick counters; adding sums the total and each per-counter value, and drops
 * counter values beyond the fixed array length.
 */
public final class ModelFactory {
	private ModelFactory() {}

	/** Zero ticks with the given number of hardware counters. */
	public static ITicks createTicks(int counterCount) {
		return new Ticks(counterCount);
	}

	private static final class Ticks implements ITicks {
		private float ticks;
		private final float[] counters;
		private boolean set;

		Ticks(int counterCount) {
			counters = new float[Math.max(0, counterCount)];
		}

		public float getTicks() { return ticks; }

		public float[] getCounterTicks() { return counters; }

		public float getCounterTicks(int i) { return i >= 0 && i < counters.length ? counters[i] : 0f; }

		public void addTicksAndCounterTicks(ITicks another) {
			addTicksAndCounterTicks(another.getTicks(), another.getCounterTicks());
		}

		public void addTicksAndCounterTicks(float t, float[] c) {
			ticks += t;
			if (c != null) {
				for (int i = 0; i < Math.min(c.length, counters.length); i++) counters[i] += c[i];
			}
			set = true;
		}

		public boolean hasValue() { return set; }

		public int compareTo(ITicks o) { return Float.compare(ticks, o.getTicks()); }
	}
}

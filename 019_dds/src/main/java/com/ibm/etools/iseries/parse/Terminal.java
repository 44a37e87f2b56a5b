package com.ibm.etools.iseries.parse;

import java.util.Random;

/**
 * Recognizes a single element that qualifies. The element is pushed on the stack unless the
 * terminal discards it.
 */
public abstract class Terminal extends Parser {

	private static final Random RANDOM = new Random();
	protected boolean _discard = false;

	public Terminal() {
	}

	public Terminal(String name) {
		super(name);
	}

	/** Whether the element is one this terminal recognizes. */
	public abstract boolean qualifies(Object o);

	/** Makes matched elements stay off the stack; answers this terminal. */
	public Terminal discard() {
		_discard = true;
		return this;
	}

	protected boolean parse(Assembly a, boolean assemble) {
		if (!a.hasMoreElements() || !qualifies(a.peek())) {
			return false;
		}
		Object o = a.nextElement();
		if (!_discard) {
			a.push(o);
		}
		assemble(a, assemble);
		return true;
	}

	/** A random number from low up to, but not including, high; for generating test input. */
	protected int calcRandomInRange(int low, float high) {
		return low + (int) (RANDOM.nextFloat() * (high - low));
	}

	/** Fills chars[from] to chars[to - 1] with random letters; for generating test input. */
	protected void stuffRandomChar(char[] chars, int from, int to) {
		for (int i = from; i < to && i < chars.length; i++) {
			chars[i] = (char) ('A' + RANDOM.nextInt(26));
		}
	}
}

package com.ibm.etools.iseries.parse;

import java.util.Stack;

/**
 * The state of a parse: a sequence of elements (lines, tokens) with a position in it, a stack
 * that parsers push matched elements on and assemblers work with, and a target object the
 * assemblers build.
 */
public abstract class Assembly implements Cloneable {

	/** The index of the next element to consume. */
	protected int _index = 0;
	protected Stack _stack = new Stack();
	protected Object _target;

	/** The elements consumed so far, joined with the delimiter. */
	public abstract String consumed(String delimiter);

	/** The delimiter that shows the elements best. */
	public abstract String defaultDelimiter();

	/** The number of elements. */
	public abstract int length();

	/** Consumes the next element and answers it. */
	public abstract Object nextElement();

	/** The next element, not consumed; null at the end. */
	public abstract Object peek();

	/** The elements not yet consumed, joined with the delimiter. */
	public abstract String remainder(String delimiter);

	public int elementsConsumed() {
		return _index;
	}

	public int elementsRemaining() {
		return length() - elementsConsumed();
	}

	public boolean hasMoreElements() {
		return elementsConsumed() < length();
	}

	public Stack getStack() {
		return _stack;
	}

	public Object pop() {
		return _stack.pop();
	}

	public void push(Object o) {
		_stack.push(o);
	}

	public boolean stackIsEmpty() {
		return _stack.isEmpty();
	}

	public Object getTarget() {
		return _target;
	}

	public void setTarget(Object target) {
		_target = target;
	}

	/** A copy with its own stack (holding the same elements) and the same target. */
	public Object clone() {
		try {
			Assembly a = (Assembly) super.clone();
			a._stack = (Stack) _stack.clone();
			return a;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** Remembers the position and the stack, to go back to them when a match fails. */
	State mark() {
		return new State(_index, (Stack) _stack.clone());
	}

	void reset(State s) {
		_index = s.index;
		_stack.clear();
		_stack.addAll(s.stack);
	}

	static final class State {
		final int index;
		final Stack stack;

		State(int index, Stack stack) {
			this.index = index;
			this.stack = stack;
		}
	}

	public String toString() {
		String delimiter = defaultDelimiter();
		return _stack + consumed(delimiter) + "^" + remainder(delimiter); //$NON-NLS-1$
	}
}

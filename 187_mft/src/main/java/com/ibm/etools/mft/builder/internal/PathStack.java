package com.ibm.etools.mft.builder.internal;

/**
 * This class is helper class for tracking a path as is is traversed during a
 * tree iteration
 */

public class PathStack {

	public int[] _stack;

	public int _top;

	public PathStack(int size) {
		// Two ints per entry, a handle and a condition, so size entries need 2 * size ints.
		_stack = new int[size << 1];
		_top = -1;
	}

	public final int peek() {
		return _stack[_top >> 1];
	}

	/** Side effect of stacking the tree is that a condition can be stored also **/
	public final int peekCondition(int pos) {
		return _stack[1 + (_top >> 1)];
	}
	

	/** Just look, don't remove the stack. **/
	public final int peek(int pos) {
		return _stack[pos >> 1];
	}


	public final int pop() {
		int val = _stack[_top >> 1];

		_top -= 2;
		return val;
	}

	public final void push(int handle, int condition) {
		// Grows no further than the size given at construction.
		_top++;
		_stack[_top] = handle;
		_top++;
		_stack[_top] = condition;
	}

	public final int size() {
		// Entry count; _top is -1 when empty, giving 0.
		return (_top >> 1) + 1;
	}

	public final void clear() {
		_top = -1;
	}

}

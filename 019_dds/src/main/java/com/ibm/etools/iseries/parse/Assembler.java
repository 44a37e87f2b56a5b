package com.ibm.etools.iseries.parse;

import java.util.Stack;

/**
 * Works on an assembly when the parser it belongs to has matched: typically it pops what the
 * match pushed and builds part of the target from it.
 */
public abstract class Assembler {

	public abstract void workOn(Assembly assembly);

	/**
	 * Pops the elements above the fence (the first element equal to it) and answers them in the
	 * order they were pushed; the fence is popped as well.
	 */
	public static Stack elementsAbove(Assembly assembly, Object fence) {
		Stack items = new Stack();
		while (!assembly.stackIsEmpty()) {
			Object top = assembly.pop();
			if (top.equals(fence)) {
				break;
			}
			items.push(top);
		}
		Stack inOrder = new Stack();
		while (!items.isEmpty()) {
			inOrder.push(items.pop());
		}
		return inOrder;
	}
}

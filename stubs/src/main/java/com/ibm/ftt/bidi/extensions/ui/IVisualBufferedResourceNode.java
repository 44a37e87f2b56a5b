/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions.ui;

/** A buffered compare node of a workspace resource shown in visual or logical order. */
public interface IVisualBufferedResourceNode {
	boolean isVisual();

	void switchToRealName(boolean realName);
}

package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.rpe.palette.IDragOverFeedback;

import org.w3c.dom.Node;

/**
 * Written (in no part): the insertion point computed for a drag over the design pane or for a palette
 * action run on the selection: a target node, an insertion position (see {@link IDragOverFeedback}) and,
 * for insertion into the target, an offset (-1: append). Feedback for a specialized action (a drop
 * that runs the action) has position 0 and carries the action.
 */
public class DragOverFeedback implements IDragOverFeedback {

	private final Node targetNode;
	private final int insertionPosition;
	private int insertionOffset;
	private SpecializedAction specializedAction;
	private boolean rtlLanguage;

	public DragOverFeedback(Node targetNode, int insertionPosition) {
		this(targetNode, insertionPosition, -1);
	}

	public DragOverFeedback(Node targetNode, int insertionPosition, int insertionOffset) {
		this.targetNode = targetNode;
		this.insertionPosition = insertionPosition;
		this.insertionOffset = insertionOffset;
	}

	public DragOverFeedback(Node targetNode, SpecializedAction specializedAction) {
		this(targetNode, 0, -1);
		this.specializedAction = specializedAction;
	}

	/** @return the action a drop runs, or null for an insertion */
	public SpecializedAction getSpecializedAction() {
		return specializedAction;
	}

	/** @return whether the target is laid out right to left, so "before" is its right edge */
	public boolean isRTLLanguage() {
		return rtlLanguage;
	}

	public void setRTLLanguage(boolean rtlLanguage) {
		this.rtlLanguage = rtlLanguage;
	}

	public Node getTargetNode() {
		return targetNode;
	}

	public int getInsertionPosition() {
		return insertionPosition;
	}

	public int getInsertionOffset() {
		return insertionOffset;
	}

	public void setInsertionOffset(int insertionOffset) {
		this.insertionOffset = insertionOffset;
	}
}

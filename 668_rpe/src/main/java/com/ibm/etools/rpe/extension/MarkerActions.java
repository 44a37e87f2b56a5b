package com.ibm.etools.rpe.extension;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

/**
 * Written (in no part): marker entries a node edit contributor may put into the list it returns from
 * AbstractNodeEditContributor#getDirectEditActions. {@link #SEPARATOR_ACTION} stands for a separator
 * between actions; a list holding only {@link #NO_ACTION} means "no actions for this node" and stops
 * the contributors after it from adding theirs. Neither does anything when run.
 */
public class MarkerActions {

	public static final IAction NO_ACTION = new Action() {
	};

	public static final IAction SEPARATOR_ACTION = new Action() {
	};

	private MarkerActions() {
	}
}

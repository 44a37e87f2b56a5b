package com.ibm.etools.webedit.css.actions;

/**
 * Owner of CSS actions (an action bar contributor): gives them the target they act on.
 */
public interface ICSSContributor {
	/** The target of the active editor or part; null when there is none. */
	ICSSActionTarget getActionTarget();
}

package com.ibm.etools.model2.faces.index.collection;

/**
 * Immutable record of one navigation rule: from view, action, outcome and to view, any of which
 * may be null.
 */
public class NavigationRule {

	private String fromView;
	private String action;
	private String outcome;
	private String toView;
	
	public NavigationRule(String fromView, String action, String outcome, String toView){
		super();
		this.fromView = fromView;
		this.action = action;
		this.outcome = outcome;
		this.toView = toView;
	}

	/**
	 * @return Returns the action.
	 */
	public String getAction() {
		return action;
	}
	/**
	 * @return Returns the fromView.
	 */
	public String getFromView() {
		return fromView;
	}
	/**
	 * @return Returns the outcome.
	 */
	public String getOutcome() {
		return outcome;
	}
	/**
	 * @return Returns the toView.
	 */
	public String getToView() {
		return toView;
	}

}

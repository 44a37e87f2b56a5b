/*
 * Holds the values that describe a navigation rule: source view, source action, outcome, and
 * whether an action should be generated. Only setFromView transforms its input, passing it through
 * addLeadingSlash on the internal class of the same name.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds;


public class NavRuleDescriptor {
    //path: "/abc.jsp"
	private String fromView;
	private String fromAction;
	private String outcome;
	private boolean generateAction;
	public boolean isGenerateAction() {
		return generateAction;
	}
	public void setGenerateAction(boolean generateAction) {
		this.generateAction = generateAction;
	}
	/**
	 * @return Returns the fromAction.
	 */
	public String getFromAction() {
		return fromAction;
	}
	/**
	 * @return Returns the outcome.
	 */
	public String getOutcome() {
		return outcome;
	}
	/**
	 * @param outcome The outcome to set.
	 */
	public void setOutcome(String outcome) {
		this.outcome = outcome;
	}
	public void setFromAction(String fromAction) {
		this.fromAction = fromAction;
	}
	public String getFromView() {
		return fromView;
	}
	public void setFromView(String fromView) {
        // The helper's result, not the argument, is stored, so getFromView returns the normalized
        // path.
        String tmp = com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor.addLeadingSlash(fromView);
		this.fromView = tmp;
	}
	
}

package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds;

//Holds the parts of a JSF navigation rule: from-view, from-action and outcome.
public class NavRuleDescriptor {
	private String fromView;
	private String fromAction;
	private String outcome;
	private boolean generateAction;
	
	public NavRuleDescriptor(){
		
	}

	/**
	 * Empty strings and values already starting with a slash or a wildcard are kept; for example,
	 * "page.jsp" becomes "/page.jsp" while "*" stays "*". A null argument throws.
	 */
	public static String addLeadingSlash (String desc) {
		if ( !desc.equals("") && //$NON-NLS-1$
			!desc.startsWith("/") && //$NON-NLS-1$
			!desc.startsWith("*") )   //$NON-NLS-1$
		{
			desc = "/" + desc; //$NON-NLS-1$
		}
		return desc;
		
	}
	public String getFromAction() {
		return fromAction;
	}
	public String getFromView() {
		return fromView;
	}
	public String getOutcome() {
		return outcome;
	}
	public boolean isGenerateAction() {
		return generateAction;
	}
	public void setFromAction(String fromAction) {
		this.fromAction = fromAction;
	}
	/**
	 * A null view throws here, since the leading slash check calls equals on it.
	 */
	public void setFromView(String fromView) {
//		The view is stored as an absolute name
        String tmp = addLeadingSlash (fromView);
		this.fromView = tmp;
	}
	public void setGenerateAction(boolean generateAction) {
		this.generateAction = generateAction;
	}
	public void setOutcome(String outcome) {
		this.outcome = outcome;
	}
}

package com.ibm.etools.portlet.cooperative.dialogs.ext;

import java.util.List;

/**
 * Written for the build (in no part): what the cooperative wizards ask of the actions a page can
 * submit (one provider per page framework: Struts, JSF...). Only the members callers use.
 */
public interface ActionProvider {
	/** the action string of an action object the user picked */
	String getActionString(Object action);

	/** the names of the parameters the action's form sends */
	List getParameterString(Object action);

	Object getActionObject(String action);

	boolean isActionObject(Object object);

	/** whether the page has any action to pick */
	boolean isActionAvailable();

	boolean isActionNameParameterAvailable();

	String getRecommendedActionNameParameter();

	/** the provider is used for a target (true) or a source (false) portlet */
	void setCooperativeType(boolean isTarget);

	void release();
}

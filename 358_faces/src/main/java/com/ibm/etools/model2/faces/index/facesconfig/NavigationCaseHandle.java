package com.ibm.etools.model2.faces.index.facesconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.webtools.ImageUtility;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notifier;

/**
 * Handle for one navigation case inside a navigation rule.
 */
public class NavigationCaseHandle extends FacesConfigModelHandle implements IAdaptable {
	/** Handle type for instances of this class. */
	public static final IHandleType TYPE_NAVIGATION_CASE_HANDLE = new ClassBasedHandleType(NavigationCaseHandle.class); 

	private NavigationCaseType navigationCase; 

	/**
	 * Constructor for NavigationCaseHandle.
	 * @param navigationCase
	 * @param parent
	 */
	public NavigationCaseHandle(NavigationCaseType navigationCase, IHandle parent) {
		super(parent);
		this.navigationCase = navigationCase;
	} 
	public Notifier getPart() {
		return navigationCase;
	}

	public Object getAdapter(Class adapter)
	{
		if (adapter == NavigationCaseHandle.class)
			return this;
		
		else if(adapter == NavigationCaseType.class )
			return getNavigationCase();
			
		else
			return null;		
	}
	
	/**
	 * @return NavigationCaseType
	 */
	public NavigationCaseType getNavigationCase() {
		return navigationCase;
	}
	
	/**
	 * @see IHandle#getName()
	 */	
	public String getName() {
		return getNavigationCase().toString();
	}
	 
	/**
	 * @see IHandle#getType()
	 */
	public IHandleType getType() {
		return TYPE_NAVIGATION_CASE_HANDLE;
	} 
	
	public String getFromAction(){
		// The three getters below map a missing value to an empty string, so callers can never
		// tell absent from empty; use doesOutcomeElementExist for the outcome.
		String action = navigationCase.getFromAction();
		if(action != null)
			return action;
		else
			return "";
	}
	
	public String getToView(){
		String toView = navigationCase.getToViewId();
		if(toView != null)
			return toView;
		else
			return "";
	}
	
	public String getFromOutcome(){
		String outcome = navigationCase.getFromOutcome();
		if(outcome != null)
			return outcome;
		else
			return "";
	}
	
	/* gets the web page targeted by this navigation case - returns null if the to-view-id does not start with '/'
	 * @see HTMLHandle
	 */
	public IHandle getTarget(){
		String toView = getToView();

		// only absolute view ids are resolved to web pages
		if (toView.length() > 0 && toView.charAt(0) == '/') {

			// Resolves the page in the web component of the project that holds the enclosing faces
			// config file; no such ancestor makes this dereference null.
			FacesConfigFileHandle facesConfigFileHandle = findFacesConfigContainer();
			HTMLHandle target = ImageUtility.getWebPageHandle(getToView(), Model2ImageUtil.getWebComponentHandle(Model2Util.findComponent(facesConfigFileHandle.getFile().getProject())));
			return target;
		}

		return null;
	}
	
	/**
	 * Finds the parent navigationRuleHandle.
	 * @return navigation rule handle
	 */
	public NavigationRuleHandle getNavigationRuleHandle() {
		// Assumes the direct parent is a NavigationRuleHandle; any other parent makes the cast
		// fail.
		return (NavigationRuleHandle) getParent();
	}

	/**
	 * Distinguishes a missing from-outcome from an empty one, which getFromOutcome cannot.
	 */
	public boolean doesOutcomeElementExist(){
		if (navigationCase.getFromOutcome() != null){
			return true;
		}
		return false;
	}

}

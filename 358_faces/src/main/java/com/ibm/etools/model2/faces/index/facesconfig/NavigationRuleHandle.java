package com.ibm.etools.model2.faces.index.facesconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.impl.HandleList;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notifier;

/**
 * Handle for one navigation rule; its children are handles for the rule's navigation cases.
 */
public final class NavigationRuleHandle extends FacesConfigModelHandle implements IAdaptable {
	/** Handle type for instances of this class. */
	public static final IHandleType TYPE_NAVIGATION_RULE_HANDLE = new ClassBasedHandleType(NavigationRuleHandle.class); 

	private NavigationRuleType navigationRule; 
	private IHandleFactory factory;

	/**
	 * Creates a navigationRuleHandle for an existing navigationRule.
	 * @param navigationRule the navigation rule associated with this handle
	 * @param parent the parent of this navigationRuleHandle
	 * @param factory the handlefactory used to create the child navigationCaseHandles
	 */
	NavigationRuleHandle(NavigationRuleType navigationRule, IHandle parent, IHandleFactory factory) {
		super(parent);		
		this.navigationRule = navigationRule; 
		this.factory = factory;
	} 
 	
	/**
	 * @see IHasChildren#getChildren()
	 */
	public IHandle[] getChildren() {
		return getNavigationCases();
	} 
 	
	/**
	 * @see IHasChildren#getChildren(IHandleTypeFilter)
	 */
	public IHandle[] getChildren(IHandleTypeFilter filter) { 
		// A null filter means no filtering, so all cases are returned.
		if (filter == null) {
			return getChildren();
		} 
		else if (filter.isFiltered(NavigationCaseHandle.TYPE_NAVIGATION_CASE_HANDLE)) {
			return getNavigationCases();
		}
		else {   
			// Filters that exclude navigation cases get an empty array, never null.
			return new IHandle[0];
		}
	} 

	/**
	 * @see IHandle#getName()
	 */	
	public String getName() {
		return getNavigationRule().toString();
	}
	 
	/**
	 * @see IHandle#getType()
	 */
	public IHandleType getType() {
		return TYPE_NAVIGATION_RULE_HANDLE;
	} 
	
	public Notifier getPart(){
		return navigationRule;
	}

	public String getFromView(){
		String from = navigationRule.getFromViewId();
		if(from != null)
			return from;
		else
			return "";
	}
	
	/**
	 * Tests whether the navigation rule has a from-view-id element.
	 */
	public boolean doesFromViewElementExist(){
		if (navigationRule.getFromViewId() != null){
			return true;
		}
		return false;
	}
	
	public Object getAdapter(Class adapter)
	{
		if (adapter == NavigationRuleHandle.class)
			return this;
		
		else if(adapter == NavigationRuleType.class )
			return getNavigationRule();
			
		else
			return null;		
	}
	
	/**
	 * Gets the navigationRule associated with this handle.
	 * @return NavigationRuleType
	 */
	public NavigationRuleType getNavigationRule() { 
		return navigationRule; 
	} 
	
	/** 
	 * Retrieves all navigationCases owned by this rule.
	 * 
	 * @return NavigationCaseHandle[]
	 */
	public NavigationCaseHandle[] getNavigationCases() {
		// Child handles are rebuilt from the model on every call, so they always reflect the
		// rule's current cases.
		List forwards = navigationRule.getNavigationCase();
		Iterator iterator = forwards.iterator();
		
		HandleList children = new HandleList();
		while(iterator.hasNext()){
			children.addHandle(factory.getHandle(iterator.next(), this));
		}
		
		// Every factory result is cast to NavigationCaseHandle, so the factory must return that
		// type for each navigation case.
		return (NavigationCaseHandle[]) children.getHandles(new NavigationCaseHandle[children.size()]);
	}  
		
	
	/**
	 * Gets the parent facesConfigFileHandle.
	 * @return faces config file handle
	 */
  	public FacesConfigFileHandle getFacesConfigFileHandle() {
		// Assumes the direct parent is the faces config file handle; any other parent makes the
		// cast fail.
		return (FacesConfigFileHandle) getParent(); 
	}

}

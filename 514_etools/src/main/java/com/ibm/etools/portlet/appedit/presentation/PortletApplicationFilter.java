/*
 * Viewer filter that keeps only elements of one model type, picked by an int code passed to the
 * constructor. select ignores the viewer and the parent and tests the element's class against the
 * type mapped to that code.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.WindowStateType;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter that keeps only elements of the model type selected by its type constant.
 */
public class PortletApplicationFilter extends ViewerFilter {
	
	
	/**
	 * The codes are not contiguous. OTHERS has no case in select, so it and any other unlisted
	 * value reach default and hide every element.
	 */
	public static final int OTHERS = 0;
	public static final int SECURITY_CONSTRAINTS = 7;
	public static final int PORTLET_COLLECTIONS = 8;
	public static final int CUSTOM_PORTLET_MODE = 19;
	public static final int PORTLET_MODE = 20;
	public static final int CUSTOM_WINDOW_STATE = 21;
	public static final int WINDOW_STATE = 22;
	public static final int USER_ATTRIBUTE = 23;
	public static final int NAME = 24;
	public static final int PORTLETS = 25;
	public static final int SUPPORTED_LOCALE = 26;
	public static final int INIT_PARAMS = 4;
	public static final int SUPPORTED_MODES = 27;
	/**
	 * Starts at -1, which matches no case, but the constructor always overwrites it.
	 */
	protected int type = -1;
	public static final int SECURITY_ROLE_REFS = 5;
	public static final int PREFERENCES = 28;


	/**
	 * Constructor for PortletApplicationFilter.
	 */
	public PortletApplicationFilter(int newType) {
		super();
		type = newType;
	}

	/**
	 * Returns true if the element matches the model type of this filter.
	 * @param viewer the viewer
	 * @param parentElement the parent object
	 * @param element the element
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Elements are hidden unless the active case matches. Example: new
		// PortletApplicationFilter(INIT_PARAMS), code 4, keeps only InitParamType elements, and
		// with NAME, code 24, every NameType passes whatever its parent.
		boolean retVal = false;
		switch (type) {
		case INIT_PARAMS :
			if(element instanceof InitParamType)
				retVal = true;
			break;
		case SECURITY_ROLE_REFS :
			if(element instanceof SecurityRoleRefType)
				retVal = true;
			break;
			
		case SECURITY_CONSTRAINTS :
			if(element instanceof SecurityConstraintType)
				retVal = true;
			break;
		// This code selects portlet names, not PortletType elements; PORTLETS selects those.
		case PORTLET_COLLECTIONS :
			if(element instanceof PortletNameType)
				retVal = true;
			break;
		case CUSTOM_PORTLET_MODE :
			if(element instanceof CustomPortletModeType)
				retVal = true;
			break;
		case PORTLET_MODE :
			if(element instanceof PortletModeType)
				retVal = true;
			break;
		case CUSTOM_WINDOW_STATE :
			if(element instanceof CustomWindowStateType)
				retVal = true;
			break;
		case WINDOW_STATE :
			if(element instanceof WindowStateType)
				retVal = true;
			break;
		case USER_ATTRIBUTE :
			if(element instanceof UserAttributeType)
				retVal = true;
			break;
		
		case NAME :
			if(element instanceof NameType)
				retVal = true;
			break;
		case PORTLETS :
			if(element instanceof PortletType)
				retVal = true;
			break;
		case SUPPORTED_LOCALE :
			if(element instanceof SupportedLocaleType)
				retVal = true;
			break;
		case SUPPORTED_MODES : 
			if(element instanceof SupportsType)
				retVal = true;
			break;
		case PREFERENCES :
			if(element instanceof PreferenceType)
				retVal = true;
			break;
		
		default :
			break;
		}
		return retVal;
	}
}

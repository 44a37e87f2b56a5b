/*
 * Keeps only tree elements of the single model type chosen by the constant passed to the
 * constructor. The viewer and parent element are ignored. The constants are distinct but not
 * contiguous, and each one that has a case maps to exactly one model type. OTHERS and any value
 * without a case select nothing.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portal.model.app20.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.WindowStateType;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

//this class filter the elements of the portlet application.
public class PortletApplicationFilter20 extends ViewerFilter {
	/**
	 * Has no case in select, so a filter built with it hides every element.
	 */
	public static final int OTHERS = 0;
	//specific filter types

	public static final int SECURITY_CONSTRAINTS = 7;
	/**
	 * Selects PortletNameType elements, not a collection type.
	 */
	public static final int PORTLET_COLLECTIONS = 8;
	public static final int CUSTOM_PORTLET_MODE = 19;
	public static final int PORTLET_MODE = 20;
	public static final int CUSTOM_WINDOW_STATE = 21;
	public static final int WINDOW_STATE = 22;
	public static final int USER_ATTRIBUTE = 23;
	public static final int NAME = 24;
	public static final int PORTLETS = 25;
	public static final int SUPPORTED_LOCALE = 26;
	/**
	 * One of the low values (4, 5, 7, 8), unlike the run from 19 to 33.
	 */
	public static final int INIT_PARAMS = 4;
	public static final int SUPPORTED_MODES = 27;
	public static final int SECURITY_ROLE_REFS = 5;
	public static final int PREFERENCES = 28;
	public static final int EVENT_DEFINITIONS = 29;
	public static final int PUBLIC_RENDER_PARAMS = 30;
	public static final int FILTERS = 31;
	public static final int CONTAINER_RUNTIME_OPTIONS = 32;
	public static final int URLLISTENERS = 33;
	
	/**
	 * The -1 default is replaced by the constructor's argument, and -1 itself matches no case.
	 */
	protected int type = -1;
	/**
	 * Creates an instance.
	 */
	public PortletApplicationFilter20(int newType) {
		super();
		this.type = newType;
	}

	/**
	 * Returns true only when element is an instance of the type bound to this filter's constant.
	 * For example, new PortletApplicationFilter20(INIT_PARAMS), which is 4, keeps InitParamType
	 * elements and drops everything else, including null.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean retVal = false;
		switch (type) {
			case CUSTOM_PORTLET_MODE :
				if (element instanceof CustomPortletModeType)
					retVal = true;
				break;
			case PORTLET_MODE :
				if (element instanceof PortletModeType)
					retVal = true;
				break;
			case CUSTOM_WINDOW_STATE :
				if (element instanceof CustomWindowStateType)
					retVal = true;
				break;
			case WINDOW_STATE :
				if (element instanceof WindowStateType)
					retVal = true;
				break;
			case USER_ATTRIBUTE :
				if (element instanceof UserAttributeType)
					retVal = true;
				break;
			case NAME :
				if (element instanceof NameType)
					retVal = true;
				break;
			case PORTLETS :
				if (element instanceof PortletType)
					retVal = true;
				break;
			case SUPPORTED_LOCALE :
				if (element instanceof SupportedLocaleType)
					retVal = true;
				break;
			case INIT_PARAMS :
				if (element instanceof InitParamType)
					retVal = true;
				break;
			// SUPPORTED_MODES selects SupportsType elements.
			case SUPPORTED_MODES :
				if (element instanceof SupportsType)
					retVal = true;
				break;
			case SECURITY_ROLE_REFS :
				if (element instanceof SecurityRoleRefType)
					retVal = true;
				break;
			case SECURITY_CONSTRAINTS :
				if (element instanceof SecurityConstraintType)
					retVal = true;
				break;
			case PORTLET_COLLECTIONS :
				if (element instanceof PortletNameType)
					retVal = true;
				break;
			case PREFERENCES :
				if (element instanceof PreferenceType)
					retVal = true;
				break;
			case EVENT_DEFINITIONS :
				if (element instanceof EventDefinitionType)
					retVal = true;
				break;
			case PUBLIC_RENDER_PARAMS :
				if (element instanceof PublicRenderParameterType)
					retVal = true;
				break;
			case FILTERS :
				if (element instanceof FilterType)
					retVal = true;
				break;
			// URLLISTENERS selects ListenerType elements.
			case URLLISTENERS :
				if (element instanceof ListenerType)
					retVal = true;
				break;
			case CONTAINER_RUNTIME_OPTIONS :
				if (element instanceof ContainerRuntimeOptionType)
					retVal = true;
				break;
			// Reached by OTHERS and by any unlisted number, so such a filter hides the whole list.
			default :
				retVal = false;
		}
		return retVal;
	}
}

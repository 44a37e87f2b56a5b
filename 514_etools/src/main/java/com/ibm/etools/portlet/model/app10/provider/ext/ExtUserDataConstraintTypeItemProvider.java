package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.UserDataConstraintType;
import com.ibm.etools.portlet.model.app10.provider.UserDataConstraintTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.UserDataConstraintType} object.
 */
public class ExtUserDataConstraintTypeItemProvider extends UserDataConstraintTypeItemProvider 
{
	/**
	 * This constructs an instance from a factory.
	 */
	public ExtUserDataConstraintTypeItemProvider(AdapterFactory adapterFactory) 
	{
		super(adapterFactory);
	}


	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) 
	{
		String label = ((UserDataConstraintType)object).getTransportGuarantee();
		// A null transport guarantee shows only the type name; otherwise the guarantee appears in
		// brackets after it.
		return
			label == null ?
				getString("_UI_UserDataConstraintType_type") :
				getString("_UI_UserDataConstraintType_type") + " " + getString("_UI_Bracket_1_B") + label + getString("_UI_Bracket_1_E");
	}
}

/*
 * Labels user data constraint elements with the type name, followed by the transport guarantee's
 * toString text in brackets when a guarantee is set.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.TransportGuaranteeType;
import com.ibm.etools.portal.model.app20.UserDataConstraintType;
import com.ibm.etools.portal.model.app20.provider.UserDataConstraintTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ExtUserDataConstraintTypeItemProvider extends UserDataConstraintTypeItemProvider {

	public ExtUserDataConstraintTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	
	@Override
	public String getText(Object object) {
		String label;
		UserDataConstraintType userTransType = (UserDataConstraintType)object;
		TransportGuaranteeType trans = userTransType.getTransportGuarantee();
		// With no transport guarantee the label is just the type name; this class adds no property
		// descriptors and no child filtering.
		if( trans != null )
			label = getString("_UI_UserDataConstraintType_type") + " " + getString("_UI_Bracket_1_B") + trans.toString() + getString("_UI_Bracket_1_E"); //$NON-NLS-2$ //$NON-NLS-3$
		else
			label = getString("_UI_UserDataConstraintType_type");
		return label;
	}
	

}

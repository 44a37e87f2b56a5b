/*
 * Configures the push-to-client export wizard for the RDi product and limits its remote system
 * types to the iseries type. The constructor looks up the product version and passes the same
 * product ID, a label, that version and a page description to the parent wizard. The list of
 * supported system types is built on the first request and kept in a field for later calls.
 */
package com.ibm.etools.systems.pushtoclient.rdi.wizards;

import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;
import com.ibm.etools.systems.pushtoclient.rdi.RDiPushToClientResources;
import com.ibm.etools.systems.pushtoclient.ui.wizards.PushToClientExportWizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.IRSECoreRegistry;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;

public class RDiPushToClientExportWizard extends PushToClientExportWizard {

	/**
	 * Null until the first getSupportedSystemTypes call fills it.
	 */
	private List<IRSESystemType> _supportedSystemTypes;
    public static final String ISERIES_SYSTEM_TYPE_ID = "org.eclipse.rse.systemtype.iseries";//$NON-NLS-1$

    public RDiPushToClientExportWizard () {

		super();
		
        String version = ConfigurationUtils.getProductVersion("com.ibm.rational.developer.ibmi.product"); //$NON-NLS-1$
        setProductDescription("com.ibm.rational.developer.ibmi.product", "RDi", version, RDiPushToClientResources.WizardPageExportRemoteLocationPathDescription); //$NON-NLS-1$ //$NON-NLS-2$
	}
    
    /**
     * Returns the supported system types.
     * 
     * @return the supported system types
     */
	public IRSESystemType[] getSupportedSystemTypes() {
		
		if (_supportedSystemTypes == null) {
        	IRSECoreRegistry cr = RSECorePlugin.getTheCoreRegistry();
            this._supportedSystemTypes = new ArrayList<>();
            IRSESystemType type;

            type = cr.getSystemTypeById(ISERIES_SYSTEM_TYPE_ID);
            // If the registry has no type with this ID, the list stays empty and is still kept, so
            // every call returns an empty array and the lookup is not retried.
            if (type != null)
            	_supportedSystemTypes.add(type);
        }
        // A new array is built on each call from the kept list.
        return _supportedSystemTypes.toArray(new IRSESystemType[_supportedSystemTypes.size()]);
	}
}

/*
 * Sets up the push-to-client export wizard for one product. The constructor looks up that
 * product's version and passes it to setProductDescription together with the "RDAL" label.
 * getSupportedSystemTypes narrows the offered connection types to the Power Linux, x86 Linux and
 * AIX types found in the RSE core registry, in that order. The list is built once and cached, and
 * each call returns a new array built from it.
 */
package com.ibm.etools.systems.pushtoclient.rdal.wizards;

import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;
import com.ibm.etools.systems.pushtoclient.ui.wizards.PushToClientExportWizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.IRSECoreRegistry;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;

public class RDALPushToClientExportWizard extends PushToClientExportWizard {
	public static final String AIX_SYSTEM_TYPE_ID = "org.eclipse.rse.systemtype.aix";
    public static final String POWERLINUX_SYSTEM_TYPE_ID = "org.eclipse.rse.systemtype.powerlinux";
    public static final String X86LINUX_SYSTEM_TYPE_ID = "org.eclipse.rse.systemtype.x86linux";
    /**
     * Cached system types; null until the first call to getSupportedSystemTypes.
     */
    private List<IRSESystemType> _supportedSystemTypes;

    public RDALPushToClientExportWizard() {
        super();
        String version = ConfigurationUtils.getProductVersion("com.ibm.rational.developer.aixlinux.product"); //$NON-NLS-1$
        setProductDescription("com.ibm.rational.developer.aixlinux.product", "RDAL", version, PushToClientResources.WizardPageExportRemoteLocationPathDescription); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    
    @Override
    public IRSESystemType[] getSupportedSystemTypes() {
    	// Built once only; if none of the three types is registered, the list stays empty and is
    	// not rebuilt later.
    	if (_supportedSystemTypes == null)
    	{
	    	IRSECoreRegistry cr = RSECorePlugin.getTheCoreRegistry();
	        _supportedSystemTypes = new ArrayList<IRSESystemType>();
	    	IRSESystemType powerLinuxType = cr.getSystemTypeById(POWERLINUX_SYSTEM_TYPE_ID);
	    	// Types missing from the registry are skipped, so a registry holding only AIX yields a
	    	// one-element array.
	    	if (powerLinuxType != null)
	    	   _supportedSystemTypes.add(powerLinuxType);
	    	IRSESystemType x86LinuxType = cr.getSystemTypeById(X86LINUX_SYSTEM_TYPE_ID);
	    	if (x86LinuxType != null)
	    		_supportedSystemTypes.add(x86LinuxType);
	        IRSESystemType aixType = cr.getSystemTypeById(AIX_SYSTEM_TYPE_ID);
	    	if (aixType != null)
	    	   _supportedSystemTypes.add(aixType);
    	}
        // A fresh array per call keeps callers from changing the cached list by writing to the
        // result.
        IRSESystemType[] supportedSystemTypes = _supportedSystemTypes.toArray(new IRSESystemType[_supportedSystemTypes.size()]);
        return supportedSystemTypes;
    }

}

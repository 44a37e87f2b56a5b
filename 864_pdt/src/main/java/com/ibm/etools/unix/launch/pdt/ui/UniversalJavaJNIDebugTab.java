package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.ui.UniversalJavaDebugTab;

/**
 * A remote Java debug tab whose only change from its superclass is a tab name prefixed with "Java
 * ".
 */
public class UniversalJavaJNIDebugTab extends UniversalJavaDebugTab 
{

    public UniversalJavaJNIDebugTab()
    {
    }

	public String getName() 
	{
		return "Java " + RemoteJavaLaunchResources.REMOTEJAVA_TABS_DEBUG;
	}
}

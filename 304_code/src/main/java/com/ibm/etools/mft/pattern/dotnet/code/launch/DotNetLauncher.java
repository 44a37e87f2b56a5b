/*
 * Handles the pattern's launch: onLaunch scans the assembly named by the first argument,
 * serializes the resulting model, and stores it together with an enterprise domain and service
 * name derived from the first enabled class. The derivations reuse the static helpers of
 * EnterpriseDomainEditor and ServiceNameEditor, so launched defaults follow the same rules the
 * editors apply. The stored model parameter is what onOpen and ModuleGenerator later read back
 * through ModelUtility.loadAssemblyModel.
 */
package com.ibm.etools.mft.pattern.dotnet.code.launch;

import com.ibm.broker.pattern.api.PatternLaunchInstance;
import com.ibm.broker.pattern.api.PatternLauncher;
import com.ibm.etools.mft.dotnet.utility.AssemblyUtility;
import com.ibm.etools.mft.dotnet.utility.ModelUtility;
import com.ibm.etools.mft.pattern.dotnet.code.editors.EnterpriseDomainEditor;
import com.ibm.etools.mft.pattern.dotnet.code.editors.ServiceNameEditor;
import com.ibm.etools.mft.pattern.dotnet.code.pattern.ParameterNames;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.Classes;
import com.ibm.patterns.dotnet.DocumentRoot;

import org.eclipse.emf.common.util.EList;

import java.util.Iterator;

public class DotNetLauncher implements PatternLauncher {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public DotNetLauncher() {

        return;
    }

    /**
     * Returns false when there are no arguments or no enabled class. It returns true otherwise,
     * including when scanning or saving throws, because the catch block falls through to the final
     * return.
     */
    public boolean onLaunch(String args[], PatternLaunchInstance launchInstance) {
        // Return immediately if no arguments are supplied.
        //
        if (args.length == 0) {
            return false;
        }

        String dllLocation = args[0];
        try {
            // Scan DLL and persist model in the pattern.
            //
            DocumentRoot documentRoot = AssemblyUtility.scanAssembly(dllLocation);
            // The model is serialized before the class search but stored only once an enabled
            // class is found, so a launch with no enabled class sets no parameters.
            String model = ModelUtility.saveAssemblyModel(documentRoot);

            // Iterate through the classes, stopping as soon as we find one
            // that is enabled. If none are enabled, return false.
            //
            Assembly assembly = documentRoot.getAssembly();
            Classes classes = assembly.getClasses();
            EList list = classes.getClass_();
            ClassType classType = null;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ClassType currentClassType = (ClassType)iterator.next();
                if (currentClassType.isEnabled() == false) {
                    continue;
                }
                classType = currentClassType;

                break;

            }
            if (classType == null) {
                return false;
            }

            // Derive enterprise domain and service name from the selected class.
            //
            String enterpriseDomain = EnterpriseDomainEditor.getEnterpriseDomain(classType);
            String serviceName = ServiceNameEditor.getServiceName(classType);

            // Set parameter values for generation of code.
            //
            launchInstance.setParameterValue(ParameterNames.ENTERPRISE_DOMAIN_PARAMETER_NAME, enterpriseDomain);
            // The model string stored here is what ModuleGenerator and onOpen parse back; if any
            // of these calls throws, values set before it stay in place.
            launchInstance.setParameterValue(ParameterNames.MODEL_PARAMETER_NAME, model);
            launchInstance.setParameterValue(ParameterNames.SERVICE_NAME_PARAMETER_NAME, serviceName);
        }

        // Unexpected errors are ignored.
        //
        catch (Throwable throwable) {
        }

        // All done.
        //
        return true;
    }

    /**
     * Reads back the model stored by onLaunch and only prints the assembly location to standard
     * output; no parameter is changed.
     */
    public void onOpen(PatternLaunchInstance launchInstance) {
        String model = launchInstance.getParameterValue(ParameterNames.MODEL_PARAMETER_NAME);
        DocumentRoot documentRoot = ModelUtility.loadAssemblyModel(model);
        Assembly assembly = documentRoot.getAssembly();
        System.out.println("Loaded assembly information [" + assembly.getLocation() + "]"); //$NON-NLS-1$ //$NON-NLS-2$

        return;
    }
}

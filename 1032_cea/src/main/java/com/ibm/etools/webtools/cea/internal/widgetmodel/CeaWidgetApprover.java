/*
 * Decides whether a JavaScript type is approved as a widget by reading its project's Cea Widget
 * root from the project settings and rejecting types whose resource lies under it; settings errors
 * are logged and the type stays approved.
 */
package com.ibm.etools.webtools.cea.internal.widgetmodel;

import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;
import com.ibm.etools.webtools.cea.settings.CeaWidgetProjectSettings;
import com.ibm.etools.webtools.dojo.core.widgetmodel.IWidgetApprover;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.jsdt.core.IType;

public class CeaWidgetApprover implements IWidgetApprover {
    public CeaWidgetApprover() { }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.dojo.core.widgetmodel.IWidgetApprover#isApproved(org.eclipse.wst.jsdt.core.IType)
     */
    public boolean isApproved(IType type) {
        // Defaults to approved, so a CoreException from the settings lookup leaves the type
        // approved.
        boolean result = true;

        try {
            IResource resource = type.getResource();
            
            // Types located under the project's Cea Widget root are not approved.
            IPath ceaRoot = new CeaWidgetProjectSettings(resource.getProject()).getCeaWidgetRoot();
            // Prefix matching is by path segment, so root /p/cea rejects /p/cea/w.js but not
            // /p/ceax/w.js.
            if (ceaRoot.isPrefixOf(resource.getFullPath()))
                result = false;
        }
        catch (CoreException e) {
            CeaWidgetPlugin.logException(e);
        }

        return result;
    }

}

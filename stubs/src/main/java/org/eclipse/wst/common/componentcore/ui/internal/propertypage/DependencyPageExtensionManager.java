/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.internal.propertypage;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ui.internal.taskwizard.WizardFragment;

/**
 * The kinds of reference the Deployment Assembly page can add, as registered with the extension
 * point org.eclipse.wst.common.modulecore.ui.referenceWizardFragment (id, name, class).
 */
public class DependencyPageExtensionManager
{
    private static final String REFERENCE_FRAGMENT_POINT = "org.eclipse.wst.common.modulecore.ui.referenceWizardFragment"; //$NON-NLS-1$

    private static final DependencyPageExtensionManager MANAGER = new DependencyPageExtensionManager();

    public static DependencyPageExtensionManager getManager()
    {
        return MANAGER;
    }

    /** The registered kind of reference of the id; null when none is registered. */
    public ReferenceExtension findReferenceExtension(String id)
    {
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(REFERENCE_FRAGMENT_POINT))
        {
            if (id.equals(element.getAttribute("id"))) //$NON-NLS-1$
            {
                return new ReferenceExtension(element);
            }
        }
        return null;
    }

    /** A registered kind of reference. */
    public static class ReferenceExtension
    {
        private final IConfigurationElement element;

        public ReferenceExtension(IConfigurationElement element)
        {
            this.element = element;
        }

        public String getId()
        {
            return element.getAttribute("id"); //$NON-NLS-1$
        }

        public String getName()
        {
            return element.getAttribute("name"); //$NON-NLS-1$
        }

        /** A new step that adds this kind of reference; null when its class can't be made. */
        public WizardFragment loadFragment()
        {
            try
            {
                return (WizardFragment) element.createExecutableExtension("class"); //$NON-NLS-1$
            }
            catch (CoreException e)
            {
                return null;
            }
        }
    }
}

package com.ibm.etools.msg.coremodel.utilities.resource;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Factory for getting the ResourceSetHelper depending on the extension of the message file or on
 * the requested resource set type.
 */
public class MSGResourceSetHelperFactory {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** Convenience constant for MSD resource set. */
    public static final int MSD_RESOURCE_SET = 0;
    /** Convenience constant for MXSD resource set. */
    public static final int MXSD_RESOURCE_SET = 1;

    /**
     * Gets the ResourceSetHelper based on the file extension of the resource passed: an
     * MSDResourceSetHelper for "msd", otherwise an MXSDResourceSetHelper.
     * 
     * @param resource
     * @return ResourceSetHelper ResourceSetHelper
     */
    public static ResourceSetHelper getResourceSetHelper(IResource resource) {
        // Any extension other than "msd", including none, gets an MXSD helper; a null resource
        // throws.
        if ("msd".equals(resource.getFileExtension())) { //$NON-NLS-1$
            return new MSDResourceSetHelper(resource);
        }
        return new MXSDResourceSetHelper(resource);
    }


    /**
     * Gets the ResourceSetHelper of the given type for the resource.
     * 
     * @param resource
     * @param resourceSetType type of ResourceSetHelper (MSDResourceSetHelper or
     *        MXSDResourceSetHelper)
     * @return ResourceSetHelper ResourceSetHelper
     */
    public static ResourceSetHelper getResourceSetHelper(IResource resource, int resourceSetType) {
        // Any value other than MSD_RESOURCE_SET, not only MXSD_RESOURCE_SET, yields an MXSD
        // helper.
        switch (resourceSetType) {
            case MSD_RESOURCE_SET:
                return new MSDResourceSetHelper(resource);
            default:
                return new MXSDResourceSetHelper(resource);
        }
    }

    /**
     * Gets ResourceSetHelper for the resourceSet.
     * 
     * @param resourceSet The resourceSet for which the ResourceSetHelper is required.
     * @param resourceSetType type of ResourceSetHelper (MSDResourceSetHelper or
     *        MXSDResourceSetHelper)
     * @return ResourceSetHelper ResourceSetHelper
     */
    public static ResourceSetHelper getResourceSetHelper(ResourceSet resourceSet, int resourceSetType) {
        // As with the overload above, unknown type values fall through to an MXSD helper over the
        // given resource set.
        switch (resourceSetType) {
            case MSD_RESOURCE_SET:
                return new MSDResourceSetHelper(resourceSet);
            default:
                return new MXSDResourceSetHelper(resourceSet);
        }

    }


}

package com.ibm.etools.msg.coremodel.utilities.resource;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDSchema;

/**
 * Provides functions that are helpful when interacting with a resource set as it relates to MSD
 * files.
 */

public class MSDResourceSetHelper extends ResourceSetHelper {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected MSDResourceSetHelper(IResource msdFile) {
        super(msdFile);
    }

    protected MSDResourceSetHelper(ResourceSet resourceSet) {
        super(resourceSet);
    }

    @Override
    public MRMsgCollection loadMRMsgCollection(IFile msdFile) throws Exception {
        return CoreModelResourceHelper.loadMRMsgCollection(this.getResourceSet(), msdFile);
    }

    @Override
    public MRMsgCollection createMRMsgCollectionFromXSDSchema(XSDSchema schema, IFile msgCollectionFile)
        throws Exception {
        // The collection is not named here, unlike createMRMsgCollection; callers that need a name
        // must set it.
        MRMsgCollection msgCollection = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMsgCollection();
        // The resource is created before the schema is attached, so the collection is already
        // contained when setXSDSchema runs.
        createResource(msgCollectionFile, msgCollection);
        msgCollection.setXSDSchema(schema);

        return msgCollection;
    }

    /**
     * Creates an MRMsgCollection model together with the resources for it and its XSD schema.
     * 
     * @param msgCollectionFile The msrMsgRepository file(.msd)
     * @return MRMsgCollection The MR model corresponding to the file.
     */
    @Override
    public MRMsgCollection createMRMsgCollection(IFile msgCollectionFile) {
        // The .xsd file is derived from the .msd file, so both always sit side by side and must be
        // renamed or moved together.
        IFile xsdFile = CoreModelResourceHelper.getXSDFileFromLangFile(msgCollectionFile);

        // Create MRMsgCollection
        MRMsgCollection msgCollection = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMsgCollection();
        // The model name is the full file name including its extension, e.g. "orders.msd".
        msgCollection.setName(msgCollectionFile.getName());

        createResource(msgCollectionFile, msgCollection);

        // The schema gets its own resource in the paired .xsd file; the .msd resource holds only
        // the collection.
        XSDSchema schema = createXSDFile(xsdFile);

        msgCollection.setXSDSchema(schema);

        return msgCollection;
    }


    /**
     * Creates an MRMsgCollection model together with the resources for it and its XSD schema,
     * using the given target namespace and prefix.
     * 
     * @param msgCollectionFile The msrMsgRepository file(.msd)
     * @param targetNameSpace the target namespace, or null for none
     * @param targetNameSpacePrefix the prefix for the target namespace
     * @return MRMsgCollection The MR model corresponding to the file.
     */
    @Override
    public MRMsgCollection createMRMsgCollection(IFile msgCollectionFile, String targetNameSpace,
        String targetNameSpacePrefix)

    {
        // With no target namespace this falls back to the plain overload, and the prefix argument
        // is then ignored.
        if (targetNameSpace == null) {
            return createMRMsgCollection(msgCollectionFile);
        }

        IFile xsdFile = CoreModelResourceHelper.getXSDFileFromLangFile(msgCollectionFile);

        // Create MRMsgCollection

        MRMsgCollection msgCollection = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMsgCollection();
        msgCollection.setName(msgCollectionFile.getName());

        createResource(msgCollectionFile, msgCollection);

        // Create corresponding xsd file.

        XSDSchema schema = createXSDFile(xsdFile, targetNameSpace, targetNameSpacePrefix);

        msgCollection.setXSDSchema(schema);

        return msgCollection;
    }

    /**
     * 
     * This method will be used when converting an MXSD file to an MSD
     * 
     * @param monitor for performing work
     * @param ticks work to be done
     * @param msdFile the target .msd file
     * @param msgCollection the message collection to save
     */
    public void saveMSDFromMXSD(IProgressMonitor monitor, int ticks, IFile msdFile, MRMsgCollection msgCollection)
        throws Exception {

        // A null file or any extension other than "msd" makes this method do nothing, without
        // error.
        if (msdFile != null && "msd".equals(msdFile.getFileExtension())) { //$NON-NLS-1$

            IFile xsdFile = CoreModelResourceHelper.getABCFileFromXYZFile(msdFile, "xsd"); //$NON-NLS-1$

            // The current resources are captured first, because createResource below moves both
            // objects into new resources and they must be returned afterwards.
            Resource msgCollectionResource = msgCollection.eResource();
            Resource xsdSchemaResource = msgCollection.getXSDSchema().eResource();

            // A fresh helper, and so a separate resource set, is used so the target files do not
            // clash with resources in the caller's set.
            ResourceSetHelper msdResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(msdFile);

            msdResourceSetHelper.createResource(msdFile, msgCollection);
            msdResourceSetHelper.createResource(xsdFile, msgCollection.getXSDSchema());

            // This save also writes the paired .xsd file, through the override of saveEMFFile in
            // this class.
            msdResourceSetHelper.saveEMFFile(monitor, msgCollection, msdFile, ticks);

            // Put the objects back into the resources they were in before.

            if (msgCollectionResource != null) {
                // Adding to the old resource's contents takes the object back out of the temporary
                // resource, since an EObject has only one container.
                msgCollectionResource.getContents().add(msgCollection);
            }
            if (xsdSchemaResource != null) {
                xsdSchemaResource.getContents().add(msgCollection.getXSDSchema());
            }
        }

    }

    /**
     * Creates an XSD schema and a resource for it.
     * 
     * @param xsdFile the .xsd file
     * @return XSDSchema model
     */
    private XSDSchema createXSDFile(IFile xsdFile) {
        XSDSchema xsdSchema = fXSDFactory.createXSDSchema();

        // The "xsd" prefix is set first because the map entry below is keyed by
        // getSchemaForSchemaQNamePrefix.
        xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
        // now you can populate the schema with whatever you want
        Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

        createResource(xsdFile, xsdSchema);

        return xsdSchema;

    }

    /**
     * Creates an XSD schema with the given target namespace and a resource for it.
     * 
     * @param xsdFile the .xsd file
     * @param targetNameSpace the target namespace
     * @param targetNameSpacePrefix the prefix for the target namespace
     * @return XSDSchema model
     */
    private XSDSchema createXSDFile(IFile xsdFile, String targetNameSpace, String targetNameSpacePrefix) {

        XSDSchema xsdSchema = fXSDFactory.createXSDSchema();

        // now you can populate the schema with whatever you want
        xsdSchema.setTargetNamespace(targetNameSpace);
        Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        // No prefix is set here, so the key is whatever default the schema reports for the
        // schema-for-schema prefix.
        qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
        // If targetNameSpacePrefix equals the schema-for-schema prefix, this entry replaces the
        // XML Schema namespace mapping.
        qNamePrefixToNamespaceMap.put(targetNameSpacePrefix, xsdSchema.getTargetNamespace());
        // The DOM element is refreshed so the target namespace and prefix map are reflected when
        // the schema is serialized.
        xsdSchema.updateElement();

        // create a Resource for the schema
        createResource(xsdFile, xsdSchema);

        return xsdSchema;
    }

    /**
     * Saves the object; for an MRMsgCollection in an .msd file its XSD schema is saved too.
     * 
     * @param monitor for performing work
     * @param eObject the object to save
     * @param file the target file
     * @param ticks work to be done
     */
    @Override
    public void saveEMFFile(IProgressMonitor monitor, EObject eObject, IFile file, int ticks)
        throws CoreException, Exception {

        super.saveEMFFile(monitor, eObject, file, ticks);
        // The collection is saved before its schema; a failure there leaves the .xsd unsaved. An
        // extension-less file makes getFileExtension return null and this comparison throw.
        if (eObject instanceof MRMsgCollection && file.getFileExtension().equals("msd")) { //$NON-NLS-1$
            MRMsgCollection msgCollection = (MRMsgCollection) eObject;
            IFile xsdFile = CoreModelResourceHelper.getXSDFileFromLangFile(file);
            // The same tick count is reported again for the schema, so the monitor advances twice
            // for one .msd save.
            super.saveEMFFile(monitor, msgCollection.getXSDSchema(), xsdFile, ticks);

        }

    }
}

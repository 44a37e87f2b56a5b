package com.ibm.etools.msg.coremodel.utilities.resource;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceFactoryImpl;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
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
 * Provides functions that are helpful when interacting with a resource set as it relates to MXSD
 * files.
 */
public class MXSDResourceSetHelper extends ResourceSetHelper {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The trace component is registered under the resource factory class, not this helper, so
     * errors logged here appear under that name.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
        MXSDResourceFactoryImpl.class, "WBIMessageModel"); //$NON-NLS-1$

    protected MXSDResourceSetHelper(IResource msrMsgRepositoryFile) {
        super(msrMsgRepositoryFile);
        // The factory must be registered in the constructor, before any createResource call on a
        // .mxsd file, or the casts to MXSDResourceImpl would fail.
        registerMXSD();
    }

    protected MXSDResourceSetHelper(ResourceSet resourceSet) {
        super(resourceSet);
        registerMXSD();
    }

    /**
     * Registers the MXSD resource factory for the "mxsd" extension in this resource set.
     */
    protected void registerMXSD() {
        // The registration is per resource set; each helper's set gets its own factory instance,
        // replacing any earlier "mxsd" mapping.
        this.fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mxsd",
            new MXSDResourceFactoryImpl());
    }

    /**
     * Gets the MRMsgCollection model for the following file.
     * 
     * @param msdFile The file for which MRMsgCollection model is required.
     * @return MRMsgCollection The MR model corresponding to the file.
     */
    @Override
    public MRMsgCollection loadMRMsgCollection(IFile msdFile) throws Exception {
        return CoreModelResourceHelper.loadMRMsgCollection(this.getResourceSet(), msdFile);
    }

    /**
     * Creates an MRMsgCollection model together with the resource for its XSD schema.
     * 
     * @param mxsdFile The .mxsd file
     * @return MRMsgCollection The MR model corresponding to the file.
     */
    @Override
    public MRMsgCollection createMRMsgCollection(IFile mxsdFile) {
        // In MXSD form the schema is the root of the file's resource; the collection is produced
        // by that resource rather than stored in its own file.
        XSDSchema xsdSchema = fXSDFactory.createXSDSchema();
        xsdSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$

        // now you can populate the schema with whatever you want
        Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

        // The cast relies on the "mxsd" factory registered in the constructor; a file with another
        // extension would give a different resource type.
        MXSDResourceImpl res = (MXSDResourceImpl) createResource(mxsdFile, xsdSchema);
        // The collection comes from the resource, and the schema is then attached to it
        // explicitly.
        MRMsgCollection msgCollection = res.createMRMsgCollectionAndLoadMessageModel();
        msgCollection.setXSDSchema(xsdSchema);

        return msgCollection;

    }

    /**
     * Creates an MRMsgCollection model together with the resource for its XSD schema, using the
     * given target namespace and prefix.
     * 
     * @param mxsdFile The .mxsd file
     * @param targetNameSpace the target namespace, or null for none
     * @param targetNameSpacePrefix the prefix for the target namespace
     * @return MRMsgCollection The MR model corresponding to the file.
     */
    @Override
    public MRMsgCollection createMRMsgCollection(IFile mxsdFile, String targetNameSpace, String targetNameSpacePrefix) {
        // A null namespace takes the plain path, which also sets the "xsd" prefix that this path
        // leaves at the default.
        if (targetNameSpace == null) {
            return createMRMsgCollection(mxsdFile);
        }

        XSDSchema xsdSchema = fXSDFactory.createXSDSchema();
        xsdSchema.setTargetNamespace(targetNameSpace);
        // now you can populate the schema with whatever you want
        Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        qNamePrefixToNamespaceMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
        // A prefix equal to the schema-for-schema prefix overwrites the XML Schema mapping just
        // added.
        qNamePrefixToNamespaceMap.put(targetNameSpacePrefix, xsdSchema.getTargetNamespace());

        // Update the schema's element so it reflects the target namespace.
        xsdSchema.updateElement();

        // create a Resource for the schema
        MXSDResourceImpl res = (MXSDResourceImpl) createResource(mxsdFile, xsdSchema);
        MRMsgCollection msgCollection = res.createMRMsgCollectionAndLoadMessageModel();
        msgCollection.setXSDSchema(xsdSchema);

        return msgCollection;
    }

    /**
     * 
     * Creates the mxsd resource for the given schema model and returns its message collection.
     * 
     * @param xsdSchema
     * @param mxmsgFile
     * @return the message collection of the created resource
     * @throws Exception
     */
    @Override
    public MRMsgCollection createMRMsgCollectionFromXSDSchema(XSDSchema xsdSchema, IFile mxmsgFile) throws Exception {
        MXSDResourceImpl res = (MXSDResourceImpl) createResource(mxmsgFile, xsdSchema);
        // The returned value is ignored; the collection is read back from the resource afterwards.
        res.createMRMsgCollectionAndLoadMessageModel();
        return res.getMRMsgCollection();
    }

    /**
     * 
     * This method will be used when converting an MSD file to an MXSD
     * 
     * @param monitor
     * @param ticks
     * @param mxsdFile
     * @param msgCollection
     * @param enableCompositor not used
     * @throws Exception
     */
    public void saveMXSDFromMSD(IProgressMonitor monitor, int ticks, IFile mxsdFile, MRMsgCollection msgCollection,
        boolean enableCompositor) throws Exception {

        // A null file or an extension other than "mxsd" makes this a no-op; enableCompositor is
        // never read.
        if (mxsdFile != null && "mxsd".equals(mxsdFile.getFileExtension())) { //$NON-NLS-1$

            // The existing resources are captured before createResource moves the schema into the
            // new one, so both objects can be restored after the save.
            Resource msgCollectionResource = msgCollection.eResource();
            Resource xsdSchemaResource = msgCollection.getXSDSchema().eResource();

            // Because the file ends in "mxsd", the factory returns a new MXSD helper with its own
            // resource set.
            ResourceSetHelper msdResourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(mxsdFile);
            MXSDResourceImpl resource = (MXSDResourceImpl) msdResourceSet.createResource(mxsdFile,
                msgCollection.getXSDSchema());

            // The collection is attached to the resource so the save writes collection data along
            // with the schema.
            resource.setMRMsgCollection(msgCollection);

            msdResourceSet.saveEMFFile(monitor, msgCollection, mxsdFile, ticks);

            // Put the objects back into the resources they were in before.

            if (msgCollectionResource != null) {
                // Re-adding detaches each object from the temporary resource and returns it to the
                // caller's resource.
                msgCollectionResource.getContents().add(msgCollection);
            }
            if (xsdSchemaResource != null) {
                xsdSchemaResource.getContents().add(msgCollection.getXSDSchema());
            }
        }

    }

   

    /**
     * Saves the MXSD resource of the eObject into the file without the WMQI app info.
     * 
     * Throws an IllegalArgumentException if the eObject has no resource.
     * 
     * @param monitor for performing work
     * @param eObject
     * @param file
     * @param ticks amount of work to be done or milestone worked on
     */
    public void saveMXSDwithoutWMQIAppInfo(IProgressMonitor monitor, EObject eObject, IFile file, int ticks)
        throws CoreException, Exception {

        Resource resource = null;

        // An object outside any resource cannot be saved this way and is rejected before the file
        // is touched.
        if (eObject.eResource() == null) {
            throw new IllegalArgumentException();
        } else {
            try {

                resource = eObject.eResource();
                // The file is created empty first, since setContents needs an existing file.
                if (!file.exists()) {
                    CoreModelResourceHelper.createEmptyNewFile(monitor, file);
                }

                // The content is built fully in memory before writing, so a failed serialization
                // leaves the file's old contents in place.
                ByteArrayOutputStream os = new ByteArrayOutputStream();

                ((MXSDResourceImpl) resource).save(os, new HashMap(), true);
                // setContents is called with force false and keepHistory true, so a file out of
                // sync with the file system causes a CoreException.
                InputStream stream = new ByteArrayInputStream(os.toByteArray());
                file.setContents(stream, false, true, monitor);
                // Ticks are reported only after a successful write.
                monitor.worked(ticks);

            } catch (CoreException exe) {
                // Both catches log the full file path and rethrow the same exception unchanged, so
                // callers still see the original type.
                tc.error("saveMXSDwithoutWMQIAppInfo(), Exception encountered when attempting to save file: " //$NON-NLS-1$
                    + file.getFullPath().toOSString() + ".", new Object[] { exe }); //$NON-NLS-1$
                throw exe;
            } catch (Exception exe) {
                tc.error("saveMXSDwithoutWMQIAppInfo(), Exception encountered when attempting to save file: " //$NON-NLS-1$
                    + file.getFullPath().toOSString() + ".", new Object[] { exe }); //$NON-NLS-1$
                throw exe;
            }

        }

    }





}

/*
 * Fills in the mapping root already held by a mapping domain and saves it, as a
 * workspace-modifying operation. Callers construct it, optionally set source table resources, a
 * target DTD file and a root element name, then run it. execute() adds each source resource's
 * extent contents as mapping inputs. It builds an XML document model from the DTD as the output
 * and saves the root's resource. Errors while building the XML model or saving are written to the
 * plugin's message logger.
 */
package com.ibm.etools.rmxeditor.wizards;

import com.ibm.etools.contentmodel.util.CMDocumentBuilderRegistry;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactory;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mapping.util.resource.DTDXMLResourceImpl;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.xml.XMLDocument;
import com.ibm.etools.xml.util.XMLUtil;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewMappingModelOperation extends WorkspaceModifyOperation {

    public static final String copyright = "(c) Copyright Northwind Labs 2002.";

    protected MappingDomain mappingDomain;
    protected IFile mappingModelFile;
    /**
     * Resources whose extent contents become the mapping's inputs; while null, no inputs are
     * added.
     */
    protected Resource[] sourceRDBTableResources;
    protected IFile targetDTDFile;
    /**
     * DTD element used both as the root of the generated XML document and in the generated
     * resource URI.
     */
    protected String targetRootElementName;
    protected ResourceSet resourceSet;

    /**
     * Construct a new mapping model creation operation.
     */
    public NewMappingModelOperation(IFile mappingModelFile, MappingDomain mappingDomain, ResourceSet resourceSet) {
        super();
        this.mappingDomain = mappingDomain;
        this.mappingModelFile = mappingModelFile;
        this.resourceSet = resourceSet;
        this.sourceRDBTableResources = null;
        this.targetDTDFile = null;
        this.targetRootElementName = null;
    }

    public void setSourceResources(Resource[] resources) {
        sourceRDBTableResources = resources;
    }

    public void setTargetDTDFile(IFile file) {
        targetDTDFile = file;
    }

    public void setTargetRootElementName(String elementName) {
        targetRootElementName = elementName;
    }

    /**
     * Builds a content model from the DTD at its file-system location and generates an XML
     * document rooted at targetRootElementName. It places the document in a new resource whose URI
     * comes from the mapping file, DTD file and element name. Any exception is logged and yields
     * null.
     */
    protected Resource getTargetResource() {
        Resource resource = null;
        try {
            // getLocation gives the local file-system path, which the content-model builder reads,
            // unlike the workspace full path used in MappingInfo.
            String dtdLocationPath = targetDTDFile.getLocation().toOSString();
            String absoluteURI = null;

            XMLDocument xmlDocument = 
                XMLUtil.buildXMLDocument(CMDocumentBuilderRegistry.getInstance().buildCMDocument(dtdLocationPath), dtdLocationPath, targetRootElementName, 1, true);

            absoluteURI = DTDXMLResourceImpl.generateURI(mappingModelFile, targetDTDFile, targetRootElementName);

            ResourceFactory resourceFactory = ResourceFactoryRegister.getFactory(absoluteURI);
            ExtentImpl moduleExtent = new ExtentImpl();
            // The extent is passed to the resource before the document is added, so the document
            // reaches the resource's contents through that shared extent.
            resource = resourceFactory.makeResource(absoluteURI, moduleExtent);
            ((List) moduleExtent).add(xmlDocument);
        } catch (Exception e) {
            AbstractMessageLogger iLogger = (AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger();
            iLogger.write("### INTERNAL ERROR in NewMappingModelOperation: Can't build an XML model from " + targetDTDFile);
            iLogger.writeCurrentThread();
            return null;
        }
        return resource;
    }

    /**
     * @see WorkspaceModifyOperation
     */
    protected void execute(IProgressMonitor monitor) throws CoreException {
        try {
            // Progress counts as one unit of work; the finally block calls done() even if a step
            // throws.
            monitor.beginTask(RMXEditorPlugin.getRMXString("_UI_DIALOG_CREATING_FILE"), 1);

            MappingRoot mappingRoot = mappingDomain.getMappingRoot();
            // The root's own resource is the one saved below and whose resource set receives the
            // target resource.
            Resource res = ((RefBaseObject) mappingRoot).refResource();
            // Each source resource adds every object in its extent as inputs, in array order.
            if (sourceRDBTableResources != null) {
                for (int i = 0; i < sourceRDBTableResources.length; i++) {
                    ((List) ((Mapping)mappingRoot).getInputs()).addAll(sourceRDBTableResources[i].getExtent());
                }
            }

            // With no target DTD set, no outputs are added and the model is saved with inputs
            // only.
            if (targetDTDFile != null) {
                Resource targetResource = getTargetResource();
                ((List) ((Mapping)mappingRoot).getOutputs()).addAll(targetResource.getExtent());
                res.getResourceSet().add(targetResource);
            }

            try {
                res.save();
                // Refreshing at depth one lets the workspace pick up the file contents that save()
                // wrote.
                mappingModelFile.refreshLocal(IResource.DEPTH_ONE, monitor);
            } catch (Exception e) {
                AbstractMessageLogger iLogger = (AbstractMessageLogger) RMXEditorPlugin.getPlugin().getMsgLogger();
                iLogger.write("### INTERNAL ERROR in NewMappingModelOperation: new mapping model operation failed.");
                iLogger.writeCurrentThread();
            }
        } finally {
            monitor.done();
        }
    }
}

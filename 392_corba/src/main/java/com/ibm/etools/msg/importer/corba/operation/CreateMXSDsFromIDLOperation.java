/*
 * Turns the emittable schema entries of an IDL import into saved schema files in the workspace.
 * executeOperation walks the import options' schema list and pairs each schema entry with its IDL
 * entry. An entry with no matching IDL entry is saved as it stands if it has content; otherwise
 * its IDL is loaded and transformed into an XSDSchema that replaces the entry's schema, and the
 * result is saved, perhaps under a different file name. saveMXSDFile creates an EMF resource for
 * the target file and branches on the resource type before saving. The whole project is then
 * refreshed; commandLineInvokeOperation runs the same work and passes failures on as core
 * exceptions.
 */
package com.ibm.etools.msg.importer.corba.operation;

import com.ibm.dfdl.model.property.common.XSDUtils;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.importer.corba.pages.IDLImportOptions;
import com.ibm.etools.msg.importer.corba.pages.XGenIDLFile;
import com.ibm.etools.msg.msgmodel.utilities.corba.IDLToXSDSchemaTransformer;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Generates XSDs from IDL files.
 */

public class CreateMXSDsFromIDLOperation extends BaseOperation
{

    public static final String CORBA_SYSTEM_EXCEPTIONS_PATH = "CORBASystemExceptions.mxsd"; //$NON-NLS-1$
    public static final String CORBA_SYSTEM_EXCEPTIONS_PATH_V8 = "CORBASystemExceptions.xsd"; //$NON-NLS-1$
    
    /**
     * Supplies the schema list, resource set, namespace URI, main schema file, root IDL entry and
     * project that executeOperation reads throughout.
     */
    protected IDLImportOptions fImportOptions = null;

    /**
     * Constructor.
     * 
     * @param report the message reporter
     * @param importOptions options for importing the an IDL/CORBA into a message model
     */
    public CreateMXSDsFromIDLOperation(IMSGReport report, IDLImportOptions importOptions)
   {
		super(report);
		fImportOptions = importOptions;
	}

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.msg.coremodel.utilities.BaseOperation#executeOperation(org
     * .eclipse.core.runtime.IProgressMonitor)
     */
    protected void executeOperation(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException 
    {
        // With no schema list there is nothing to generate, and the project refresh at the end is
        // skipped as well.
        if (fImportOptions.getSchemaList() == null) {
            return;
        }

        // One unit of planned work per emittable entry, for example 3 entries give a task total of
        // 3.
        int work = fImportOptions.getSchemaList().getEmittableFiles().length;

        String message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_parsing;

        monitor.beginTask(message, work);
        
        for (XGenSchemaFile file : fImportOptions.getSchemaList().getEmittableFiles()) {

            // IDL entries are not written directly; only schema entries are processed, and their
            // IDL source is looked up below.
            if ((file instanceof XGenSchemaFile) && !(file instanceof XGenIDLFile)) {

                XGenSchemaFile xsdInfo = (XGenSchemaFile) file;

                IFile targetMXSDFile = xsdInfo.getMSDFile();

                XGenSchemaFile schemaIDLFile = null;

                // The entry that targets the import's main schema file is paired with the root IDL
                // entry; any other entry finds its IDL entry by file name.
                if (targetMXSDFile.getFullPath().equals(fImportOptions.getMsdFile())) {
                    schemaIDLFile = fImportOptions.getRootGenIDLFile();
                }

                else {
                    // The lookup key swaps the extension, so a target of /Proj/a/Foo.mxsd is
                    // looked up as /Proj/a/Foo.idl.
                    String item = targetMXSDFile.getFullPath().removeFileExtension().addFileExtension("idl").toString(); //$NON-NLS-1$
                    schemaIDLFile = fImportOptions.getSchemaList().getItem(item);
                }

                // A null lookup result also takes this branch; such a schema is written only if it
                // holds at least one content component, so empty schemas produce no file.
                if (!(schemaIDLFile instanceof XGenIDLFile)) {
                    if (xsdInfo.getSchema() != null && xsdInfo.getSchema().getContents() != null && xsdInfo.getSchema().getContents().size() > 0) {
                        // Just save the MXSD file.
                        saveMXSDFile(targetMXSDFile, xsdInfo, monitor);
                    }
                }

                else {

                    // The original IDL source is loaded into the import's shared resource set, not
                    // from the target path.
                    IDLResourceImpl idlResource = CORBAResourceHelper.getInstance().loadIDLFile(fImportOptions.getResourceSet(),
                        ((XGenIDLFile) schemaIDLFile).getOriginalIDLFilePath());

					IDLToXSDSchemaTransformer transformHelper = new IDLToXSDSchemaTransformer(
                            idlResource, fImportOptions.getNamespaceURI(), targetMXSDFile.getName());

                    message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_convert_to_xsd;
                    String arg1 = ((XGenIDLFile) schemaIDLFile).getFileName();
                    String arg2 = fImportOptions.getMsdFile().lastSegment();

                    // The conversion is logged against the main schema file name even when the
                    // target is a different file.
                    fReport.addInfo(message, arg1, arg2);
                    XSDSchema tranformedSchema = transformHelper.transform();
                    // A null transform result keeps whatever schema the entry already held, and
                    // that schema is still saved below.
                    if (tranformedSchema != null) {
                        xsdInfo.setSchema(tranformedSchema);
                    }

                    if (idlResource.getIncludedFiles() != null) {

                        // Each included IDL file is reported by its last segment only, so
                        // /x/y/Base.idl is logged as Base.idl.
                        for (String pathString : (List<String>) idlResource.getIncludedFiles()) {
                            IPath actualPath = new Path(pathString);
                            message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_converted_includes;
                            fReport.addInfo(message, actualPath.lastSegment(), fImportOptions.getMsdFile().lastSegment());
                        }

                    }
                    monitor.worked(5);

                    // When the serialized name differs, the target moves into the entry's folder;
                    // with Foo.mxsd as the name and Foo.xsd as the serialized name, the file
                    // becomes <filePath>/Foo.xsd.
                    if (!targetMXSDFile.getName().equals(xsdInfo.getSerializedFileName())) {
                        IPath newFilePath = xsdInfo.getFilePath().append(xsdInfo.getSerializedFileName());
                        targetMXSDFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
                    }

                    saveMXSDFile(targetMXSDFile, xsdInfo, monitor);
                    monitor.worked(1);
                }

            }
        }

        // A full-depth refresh makes the workspace see the files written through EMF.
        fImportOptions.getSelectedProject().refreshLocal(IResource.DEPTH_INFINITE, monitor);
    }

    /**
     * Rebuild & save the MXSD file.
     * 
     * @param schemaFile
     *            The mxsd file that's to be created.
     * @param xsdInfo
     *            The schema file information whose schema contents will be saved.
     * @param monitor The progress monitor
     * @throws MSGModelCoreException on error.
     */
    protected void saveMXSDFile(IFile schemaFile, XGenSchemaFile xsdInfo, IProgressMonitor monitor) throws MSGModelCoreException
   {
        String message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_Create_MXSD_log;
        String arg1 = schemaFile.getName();
        // The entry's schema must be non-null here; its target namespace is logged next to the
        // file name.
        String arg2 = xsdInfo.getSchema().getTargetNamespace();

        fReport.addInfo(message, arg1, arg2);
        XSDSchema xsdResource = xsdInfo.getSchema();

        // The helper is chosen for the target file and creates and saves its resource.
        ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(schemaFile);

        try {

            // Create the resource object
            resourceSetHelper.createResource(schemaFile, xsdResource);
            
            // createResource attaches the schema to a resource, and that resource's type decides
            // how the file is built below.
            Resource resource = xsdResource.eResource();

            // Any other resource type raises an exception that the catch below wraps as
            // MSGModelCoreException.
            if (!(resource instanceof MXSDResourceImpl) && !(resource instanceof XSDResourceImpl)) {
                message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_Create_MXSD_exc;
                message = NLS.bind(message, schemaFile);
                throw new Exception(message);
            }

            if (resource instanceof MXSDResourceImpl) {
                // The message collection is built on the schema and, not the schema itself, is
                // what gets saved in this branch.
                MRMsgCollection msgCollection = ((MXSDResourceImpl) resource).createMRMsgCollection(xsdInfo.getSchema());
                MRMapperHelper mapHelper = new MRMapperHelper(msgCollection);
                // Each global element declaration gets a global element in the collection and a
                // message that uses it as its definition.
                for(Iterator iter = xsdInfo.getSchema().getElementDeclarations().iterator();iter.hasNext();) {
                    XSDElementDeclaration xsdElemDecl = (XSDElementDeclaration)iter.next();
              
                    MRGlobalElement mrGlElem = mapHelper.createAndAddMRGlobalElement(xsdElemDecl);
                    MRMessage message3 = EMFUtil.getMSGCoreModelFactory().createMRMessage();
                    message3.setMessageDefinition(mrGlElem);
                    msgCollection.getMRMessage().add(message3);
                    fReport.addInfo(CORBAPluginMessages.GenMsgDefinition_IDL_Operation_create_message,
                            xsdElemDecl.getName(), schemaFile.getName());
                }

                // updateElement brings the schema's DOM in line with the model changes before
                // serialization.
                xsdInfo.getSchema().updateElement();

                fReport.addInfo(CORBAPluginMessages.GenMsgDefinition_IDL_Operation_save_transformed_file, schemaFile.getName());

                // The save is run with a work amount of 1 on the passed monitor.
                resourceSetHelper.saveEMFFile(monitor, msgCollection, schemaFile, 1);

            }
            
            else if (resource instanceof XSDResourceImpl) {
                
                // Mark each global element as a document root.
                for (Iterator iter = xsdInfo.getSchema().getElementDeclarations().iterator(); iter.hasNext();) {
                    XSDElementDeclaration elem = (XSDElementDeclaration) iter.next();
                    // Only declarations that have a DOM element are marked as document roots, but
                    // every declaration is reported.
                    if (elem.getElement() != null) {
                        XSDUtils.setDocRoot(elem);
                    }
                    
                    fReport.addInfo(CORBAPluginMessages.GenMsgDefinition_IDL_Operation_create_message,
                            elem.getName(), schemaFile.getName());
                }
                
                xsdInfo.getSchema().updateElement();
                
                fReport.addInfo(CORBAPluginMessages.GenMsgDefinition_IDL_Operation_save_transformed_xsdfile, schemaFile.getName());
                
                // In this branch the schema is saved directly as a plain XSD file.
                resourceSetHelper.saveEMFFile(monitor, xsdInfo.getSchema(), schemaFile, 1);
            }

            
        }
        catch (Exception e) {
            // Every failure, including the resource type check above, reaches the caller as an
            // MSGModelCoreException.
            throw new MSGModelCoreException(e);
        }
    }

    /**
     * Runs the operation through execute; a CoreException is rethrown unchanged and any other
     * exception is wrapped in MSGModelCoreException.
     */
    public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException   {
		try {
			execute(monitor);
		} catch (Exception e) {
			if (e instanceof CoreException) {
				throw (CoreException)e;
			} else {
				throw new MSGModelCoreException(e);
			}
		}
	}
}

/*
 * Feeds every workspace resource other than a WSDL file through the inherited MxsdProcessor build,
 * using the resource set and composer given to the constructor. For an added or changed file it
 * records the file, initialises the processor, builds, and then disposes. For a removed file it
 * skips the build and deletes that file's rows from four symbol tables, matched on the file's
 * platform URI.
 */
package com.ibm.etools.msg.builder;

import com.ibm.dfdl.model.property.common.XSDUtils;
import com.ibm.etools.mft.builder.xsi.MxsdProcessor;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.utilities.protocol.IPublicGlobalSymbolsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;

public class XSIProcessor extends MxsdProcessor implements IXSIBuilderDelegate {

	public XSIProcessor(ResourceSet fRS, IPublicGlobalSymbolsAdapter fComposer) {           
		super();
		this.fRS        = fRS;       
		this.fComposer  = fComposer;
	}   

	@Override
	public boolean isSupportedResource(IFile resource) {
		// Accepts any resource that MSGResourceHelper does not class as WSDL.
		return !MSGResourceHelper.isWSDLFile(resource);
	}

	@Override
	public void processAddedFile(IFile resource, IProgressMonitor monitor) throws Exception {
		// The order is fixed: the file is set first, then initProcessor, then buildXSD, with
		// dispose closing each pass.
		setFile(resource);
		if (file == null) {
			// With no file to build, a builder-error marker is raised on the resource and the
			// method returns without building or disposing.
			MarkerUtilities.createMSGModelProblemMarker(resource, ITaskListMessages.MSET_INTERNAL_BUILDER_ERROR);
			return;
		}
		super.initProcessor();
		buildXSD(monitor);
		dispose();
	}

	@Override
	public void processChangedFile(IFile resource, IProgressMonitor monitor) throws Exception {
		setFile(resource);
		if (file == null) {
			MarkerUtilities.createMSGModelProblemMarker(resource, ITaskListMessages.MSET_INTERNAL_BUILDER_ERROR);
			return;
		}
		super.initProcessor();
		buildXSD(monitor);
		dispose();
	}

	@Override
	public void processRemovedFile(IFile resource, IProgressMonitor monitor) throws Exception {
		// delete entries in feature,type symbol table
		String[] columnNames  = {"OBJ_ABSOLUTE_URI"};            
		// Deletion only matches rows whose OBJ_ABSOLUTE_URI equals this string, so it must take
		// the same form as the URI stored when the file was built.
		String[] columnValues = {PlatformProtocol.createForResource(resource)};
		_featureTable.delete(columnNames, columnValues);
		_typeTable.delete(columnNames, columnValues);
		_modelGroupTable.delete(columnNames, columnValues);
		_attributeGroupTable.delete(columnNames, columnValues);
		dispose();
	}

	protected String getRootForComposer() {
		// Returns an empty string when no file has been set, otherwise the name of the file's
		// project.
		return file == null ? new String() : file.getProject().getName();
	}

	public void setFile(IFile file) {
		this.file = file;
	}

	protected Boolean checkWhetherElementIsMessage(XSDElementDeclaration element) {
		// Wraps the XSDUtils doc-root check in a Boolean, so a document root element counts as a
		// message.
		return XSDUtils.isDocRootElement(element) ? Boolean.TRUE : Boolean.FALSE;
	}

	public void commit(){
		_schema.commit();
	}

	@Override
	public void dispose() {
		super.dispose();
	}
}

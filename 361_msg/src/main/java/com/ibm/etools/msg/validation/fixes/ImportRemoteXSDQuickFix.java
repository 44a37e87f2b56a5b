/*
 * Quick fix for a marker on a .wsdl or .xsd file: it runs an import operation in the active
 * workbench window and then refreshes the file. A WSDL is loaded from its file-system location and
 * handed to ImportRemoteXSDForWSDLDefinitionOperation. An XSD goes to XSDFromXSDOperation, with
 * the same file passed as both arguments. Exceptions from running the operation are reported
 * through handleExceptions.
 */
package com.ibm.etools.msg.validation.fixes;

import com.ibm.etools.msg.builder.BuilderMessages;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard;
import com.ibm.etools.msg.importer.dfdl.wizards.operations.XSDFromXSDOperation;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.wst.wsdl.Definition;

public class ImportRemoteXSDQuickFix implements IMarkerResolution {
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(GenMsgModelWizard.class,
			"WBIMessageModel");

	@Override
	public String getLabel() {
		return BuilderMessages.QuickFix_Import_Remote_XSD;
	}

	@Override
	public void run(IMarker marker) {
		// Markers on resources that are not files are ignored.
		IResource resource = marker.getResource();
		if (resource instanceof IFile) {
			IFile wsdlResource = (IFile) resource;
			Object operation = null;
			if ("wsdl".equals(wsdlResource.getFileExtension())) {
				// load wsdl
				IPath p = new Path(wsdlResource.getLocation().toString());
				Definition wsdlDef = DeployableWSDLHelper.loadWSDL(p);
				operation = new ImportRemoteXSDForWSDLDefinitionOperation(wsdlDef, wsdlResource);

			} else if ("xsd".equals(wsdlResource.getFileExtension())) {
				operation = new XSDFromXSDOperation(wsdlResource, wsdlResource);

			}

			try {
				// run(true, true, ...) forks the operation off the UI thread and lets the user
				// cancel it, and the call returns only once the operation has finished.
				Workbench.getInstance().getActiveWorkbenchWindow().run(true, true, (IRunnableWithProgress) operation);
				// Only the file itself is refreshed (depth zero), after the operation has written
				// its changes.
				wsdlResource.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			} catch (Exception e) {
				handleExceptions(resource, e);
			}

		}
	}

	/**
	 * Reports the failure to the user with the file's OS path, and also writes the same path and
	 * the exception to the trace.
	 */
	private void handleExceptions(IResource resource, Exception e) {
		String msg = NLS.bind(BuilderMessages.QuickFix_Import_Remote_XSD, null);
		Object[] args = new Object[] {resource.getFullPath().toOSString()};
		CoreModelUtilitiesPlugin.getPlugin().postError(343, msg, null, args, e);
		StringBuilder sb = new StringBuilder(150);
		sb.append("run(), Error importing remote schemas in "); //$NON-NLS-1$
		sb.append(resource.getFullPath().toOSString());
		tc.error(sb.toString(), new Object[] {e});
	}
}

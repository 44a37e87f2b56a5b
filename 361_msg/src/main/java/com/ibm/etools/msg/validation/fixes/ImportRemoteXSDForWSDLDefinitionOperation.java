/*
 * Downloads the remote schemas referenced from a WSDL's inline schemas and repoints the WSDL at
 * workspace copies, all as one workspace-modifying operation. It first scans the types section for
 * schema extensibility elements that have remote locations. It then loads those locations into the
 * WSDL's resource set, maps each location to a workspace path, and rewrites matching import and
 * include locations relative to the WSDL. Finally it updates locations in the loaded resources,
 * saves the WSDL and imports the downloaded files. Any failure after the scan is reported and
 * traced, not thrown.
 */
package com.ibm.etools.msg.validation.fixes;

import com.ibm.dfdl.model.xsdhelpers.internal.SchemaHelper;
import com.ibm.etools.msg.builder.BuilderMessages;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.XSDRemoteLocationHelper;
import com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

@SuppressWarnings("rawtypes")
public class ImportRemoteXSDForWSDLDefinitionOperation extends WorkspaceModifyOperation {

	/**
	 * Must have a non-null types section, and must also be an org.eclipse.wst.wsdl.Definition,
	 * because execute casts it to reach its EMF resource.
	 */
	private Definition wsdlDef = null;
	/**
	 * Target of the final save, and the base path for the rewritten relative schema locations.
	 */
	private IFile wsdlFile = null;

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(GenMsgModelWizard.class,
			"WBIMessageModel");

	public ImportRemoteXSDForWSDLDefinitionOperation(Definition wsdlElement, IFile file) {
		wsdlDef = wsdlElement;
		wsdlFile = file;
	}

	@Override
	protected void execute(IProgressMonitor progressMonitor) throws CoreException, InvocationTargetException, InterruptedException {
		// One pass fills both lists: every remote location found, and only the schema elements
		// that had at least one, so the rewrite loop below skips schemas with nothing remote.
		List remoteLocations = new ArrayList();
		List elements = new ArrayList();
		// Gather remote xsds to download.
		Iterator extensables = wsdlDef.getTypes().getExtensibilityElements().iterator();
		while (extensables.hasNext()) {
			Object extensable = extensables.next();
			if (extensable instanceof XSDSchemaExtensibilityElement) {
				XSDSchema xsd = ((XSDSchemaExtensibilityElement) extensable).getSchema();
				List remotes = XSDRemoteLocationHelper.getInstance().getAllRemoteSchemaLocations(xsd);
				if (remotes.isEmpty() == false) {
					remoteLocations.addAll(remotes);
					elements.add(((XSDSchemaExtensibilityElement) extensable));
				}
			}
		}

		try {
			// download the remote xsds
			ResourceSet rs = ((org.eclipse.wst.wsdl.Definition) wsdlDef).eResource().getResourceSet();
			List localResources = XSDRemoteLocationHelper.getInstance().loadRemoteResources(rs, remoteLocations);
			// calculate mapping of resource location to workspace
			HashMap resourceToFileMap = XSDRemoteLocationHelper.getInstance().calculateResourcePathMap(wsdlFile, null, localResources);
			// update xsds to references to workspace xsds
			IPath wsdlFilePath = wsdlFile.getFullPath();
			Iterator i = elements.iterator();
			while (i.hasNext()) {
				XSDSchemaExtensibilityElement xsdElement = (XSDSchemaExtensibilityElement) i.next();
				List imports = SchemaHelper.getInstance().getImports(xsdElement.getSchema());
				List includes = SchemaHelper.getInstance().getIncludes(xsdElement.getSchema());
				// Includes and imports are handled alike, and only directives whose location
				// string is a key in the map are changed.
				List updateAllEntries = new ArrayList();
				updateAllEntries.addAll(includes);
				updateAllEntries.addAll(imports);
				Iterator z = updateAllEntries.iterator();
				while (z.hasNext()) {
					XSDSchemaDirective ref = (XSDSchemaDirective) z.next();
					String location = ref.getSchemaLocation();
					if (resourceToFileMap.containsKey(location)) {
						IPath p = (IPath) resourceToFileMap.get(location);
						// For a WSDL at /P/wsdl/a.wsdl and a mapped path /P/wsdl/x/b.xsd,
						// makeRelativeTo gives ../x/b.xsd, and dropping the first segment gives
						// x/b.xsd, which is relative to the WSDL's folder rather than to the file
						// itself.
						p = p.makeRelativeTo(wsdlFilePath);
						p = p.removeFirstSegments(1);
						String loc = p.toString();
						ref.setSchemaLocation(loc);
					}
				}
			}
			// update referencing packaged xsds under workspace
			XSDRemoteLocationHelper.getInstance().updateResourceSchemaLocations(resourceToFileMap, localResources);

			// save the new wsdl
			ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(wsdlFile);

			// The first root object of the WSDL's resource is what gets saved, so that resource
			// must hold at least one content object.
			Object firstItem = ((org.eclipse.wst.wsdl.Definition) wsdlDef).eResource().getContents().get(0);

			helper.saveEMFFile(progressMonitor, (EObject) firstItem, wsdlFile, 1);

			// pull in the xsds
			XSDRemoteLocationHelper.getInstance().importResources(resourceToFileMap, localResources);
		} catch (Exception e) {
			// Errors are caught here, so the operation completes normally even if nothing was
			// imported; postError receives the WSDL's OS path and the exception, and the same path
			// goes to the trace.
			String msg = NLS.bind(BuilderMessages.QuickFix_Import_Remote_XSD, null);
			Object[] args = new Object[] {wsdlFile.getFullPath().toOSString()};
			CoreModelUtilitiesPlugin.getPlugin().postError(343, msg, null, args, e);
			StringBuilder sb = new StringBuilder(150);
			sb.append("run(), Error importing remote schemas in "); //$NON-NLS-1$
			sb.append(wsdlFile.getFullPath().toOSString());
			tc.error(sb.toString(), new Object[] {e});
		}
	}
}

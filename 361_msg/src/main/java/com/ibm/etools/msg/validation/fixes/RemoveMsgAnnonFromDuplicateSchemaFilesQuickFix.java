/*
 * Quick fix that strips the doc-root annotation from element declarations in the schema files a
 * marker lists. Each marker attribute whose key starts with "xsdFilePath" holds one
 * platform:resource URI, which is mapped to a workspace file, loaded into a new resource set,
 * edited and saved back. Files that are missing or lack the xsd extension are reported on standard
 * output and skipped. An exception ends the whole run after its stack trace is printed, so later
 * files are not processed.
 */
package com.ibm.etools.msg.validation.fixes;

import com.ibm.dfdl.model.property.common.XSDUtils;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.msg.builder.BuilderMessages;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class RemoveMsgAnnonFromDuplicateSchemaFilesQuickFix implements IMarkerResolution {
	static {
		// Calls URIPlugin.getInstance() when the class loads, before any run.
		URIPlugin.getInstance();
	}

	@Override
	public String getLabel() {
		return BuilderMessages.QuickFix_Remove_Message_Annotation_From_XSD;
	}

	@Override
	public void run(IMarker marker) {
		try {

			Map<?, ?> markerAttributes = marker.getAttributes();

			// One marker can name several files, one per key that carries the prefix.
			for (String attr : (Set<String>) markerAttributes.keySet()) {
				if (attr.startsWith("xsdFilePath")) {

					// Strip the platform resource prefix to get a workspace-relative path
					String xsdPath = (String) markerAttributes.get(attr);
					// Keeps the part after the prefix, e.g. "platform:resource/P/a.xsd" becomes
					// "P/a.xsd".
					xsdPath = xsdPath.substring(new String("platform:resource/").length());

					IFile xsdFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(xsdPath));

					if (xsdFile.exists()) {

						if (!"xsd".equals(xsdFile.getFileExtension())) {
							System.out.println("Error: file passed from builder symbol tables does not have xsd file extension: " + xsdFile.toString()); //$NON-NLS-1$
							continue;
						}

						ResourceSet xsdResourceSet = new ResourceSetImpl();

						// The helper's resource set is the one used for loading and saving below.
						ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(xsdResourceSet,
								2);

						// Loads from the file's local file-system location, not from its platform
						// URI.
						Resource xsdResource = helper.getResourceSet().getResource(URI.createFileURI(xsdFile.getLocation().toOSString()), true);

						if (xsdResource != null) {
							EObject eObject = xsdResource.getContents().get(0);

							if (eObject instanceof XSDSchema) {
								XSDSchema xsdSchema = (XSDSchema) eObject;

								for (Iterator<?> iterator = xsdSchema.getElementDeclarations().iterator(); iterator.hasNext();) {
									XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) iterator.next();
									// Only declarations flagged as doc roots are changed.
									if (XSDUtils.isDocRootElement(elementDeclaration))
										XSDUtils.removeDocRoot(elementDeclaration);
								}

								// Writes the schema back even when no declaration was changed.
								helper.saveEMFFile(xsdSchema, xsdFile);
							}
						}
					} else {
						System.out.println("Error: file passed from builder symbol tables not found in the file system: " + xsdFile.toString()); //$NON-NLS-1$
					}
				}
			}
		} catch (CoreException e) {

			e.printStackTrace();
		} catch (IllegalArgumentException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}

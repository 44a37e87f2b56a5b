/*
 * Quick fix that deletes a duplicated schema file and repoints its referrers at a replacement file
 * named by the marker's ibmdefinedpath attribute. It finds referrers by looking up the marker
 * file's project-relative path in the dependency graph's referenced table. Each referring XSD or
 * WSDL is loaded, and any import or include that resolves to the marker file is rewritten relative
 * to the referrer's folder; only changed files are saved. The marker file is deleted after every
 * referrer has been handled.
 */
package com.ibm.etools.msg.validation.fixes;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.builder.BuilderMessages;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

public class RemoveDuplicatedXMLXSDQuickFix implements IMarkerResolution {

	/**
	 * The file the marker is on; run sets it before updateSchemaLocation reads it to recognise
	 * directives that point at that file.
	 */
	private IResource resource = null;

	/**
	 * Shared dependency-graph table, looked up once when the class loads.
	 */
	private static final ReferencedTable fReferencedTable = URIPlugin.getInstance().getDependencyGraphSchema().getReferencedTable();

	public RemoveDuplicatedXMLXSDQuickFix() {
		super();
	}

	public String getLabel() {
		return BuilderMessages.QuickFix_Remove_RemoteFiles_XSD;
	}

	@SuppressWarnings("unchecked")
	public void run(IMarker marker) {
		resource = marker.getResource();
		if (resource instanceof IFile) {
			try {
				// A workspace-absolute path to the file that replaces the duplicate.
				String ibmdefinedpath = (String) marker.getAttribute("ibmdefinedpath");
				IFile localfile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(ibmdefinedpath));
				IRow[] rows = fReferencedTable.selectRows(new String[] {"REFERENCED_SYMBOL"},
						new String[] {resource.getProjectRelativePath().toString()});

				for (IRow row : rows) {
					String key = (String) row.getColumnValue(fReferencedTable.OBJ_ABSOLUTE_URI_COLUMN);
					if (key == null) continue;
					URI uri = URI.createURI(key);
					if (uri != null) {
						IFile xsdfile = PlatformProtocol.getWorkspaceFile(uri);
						// The duplicate itself is skipped, as are rows whose file no longer
						// exists.
						if (xsdfile != null && !xsdfile.equals(resource) && xsdfile.exists()) {
							// For a replacement at /P/common/a.xsd and a referrer at /P/msg/b.xsd,
							// the path is made relative to /P/msg and becomes ../common/a.xsd.
							String relativepath = localfile.getFullPath()
									.makeRelativeTo(xsdfile.getFullPath().removeLastSegments(1)).toString();
							ResourceSetHelper _resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(xsdfile);
							Object obj = _resourceSetHelper.loadResource(xsdfile);
							if (obj instanceof XSDSchema) {
								if (updateSchemaLocation(xsdfile, (XSDSchema) obj, relativepath)) {
									_resourceSetHelper.saveEMFFile((XSDSchema) obj, xsdfile);
								}
							} else if (obj instanceof Definition) {
								boolean changed = false;
								Types types = ((Definition) obj).getETypes();
								if (types != null) {
									List<XSDSchema> schemas = types.getSchemas();
									for (XSDSchema schema : schemas) {
										// updateSchemaLocation is evaluated before ||, so every
										// schema is rewritten even after an earlier one has
										// already changed.
										changed = updateSchemaLocation(xsdfile, schema, relativepath) || changed;
									}
								}
								if (changed) {
									_resourceSetHelper.saveEMFFile((Definition) obj, xsdfile);
								}
							}
						}
					}
				}

				// Deletion is forced and comes after the loop, so an exception raised earlier
				// leaves the file in place.
				resource.delete(true, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException iae) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true if any import or include of xsd resolves to the marker file, and sets each such
	 * directive's location to relativepath. An absolute location is resolved from the workspace
	 * root, and a relative one from the referrer's folder; for a referrer in /P/msg, a location of
	 * dup.xsd resolves to /P/msg/dup.xsd.
	 */
	@SuppressWarnings("unchecked")
	private boolean updateSchemaLocation(IFile xsdfile, XSDSchema xsd, String relativepath) {
		boolean changed = false;
		List<XSDSchemaDirective> importDirectives = SchemaHelper.getInstance().getImports(xsd);
		// Includes are added to the imports list so that one loop checks both.
		importDirectives.addAll(SchemaHelper.getInstance().getIncludes(xsd));
		for (XSDSchemaDirective scDirective : importDirectives) {
			String schemaLoc = scDirective.getSchemaLocation();
			IPath location = new Path(schemaLoc);
			IFile scFile = null;
			if (location.isAbsolute()) {
				scFile = ResourcesPlugin.getWorkspace().getRoot().getFile(location);
			} else {
				scFile = xsdfile.getParent().getFile(location);
			}
			if (scFile.equals(resource)) {
				changed = true;
				scDirective.setSchemaLocation(relativepath);
			}
		}
		return changed;
	}
}

/*
 * Updates a message-mapping file after it moves to another schema. When the schemas formed from
 * the source and target paths differ, the mapping is loaded into a new EMF resource set. That set
 * resolves references through the target project's workspace search path. The mapping's schema
 * path list is rebuilt without the target schema and with the source schema added, and the result
 * is saved. An open transform editor on the file then has its outline refreshed to show the new
 * list.
 */
package com.ibm.etools.mft.esql.navigate;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.esql.mapping.outline.TransformContentOutlinePage;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.Schema;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl;
import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.IEditorPart;

public class MappingRefactor implements IRefactor {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * Message bundle whose keys are looked up with the PROPERTY_QUALIFIER prefix, as in
	 * "MappingRefactor.errorTitle".
	 */
	protected ResourceBundle fBundle;
	private String PROPERTY_QUALIFIER = "MappingRefactor.";

	/**
	 * This method finds the schema of the given file.
	 */
	protected String getSchemaName(IFile file) {

		String schemaString = "";
		try {
			// Drops the file name and turns folder separators into dots, so the project-relative
			// path "a/b/f.mfmap" gives "a.b" and a file at the project root gives "". On a
			// NullPointerException the error is logged and "" is returned.
			schemaString = file.getProjectRelativePath().removeLastSegments(1).toString().replace('/', '.');
		} catch (NullPointerException e) {
			EsqlUtil.logError(e);
		}
		return schemaString;
	}

	protected String getErrorTitle() {
		return fBundle.getString(PROPERTY_QUALIFIER + "errorTitle");
	}

	/**
	 * @see IRefactor#refactor(IPath, IPath, IProgressMonitor)
	 **/
	public void refactor(IPath sourcePath, IPath targetPath, IProgressMonitor monitor) throws CoreException {
		if (targetPath == null) {
			return;
		}
		if (sourcePath.isAbsolute()) {
			IFile sourceFile = ((IContainer) ResourcesPlugin.getWorkspace().getRoot()).getFile(sourcePath);
			IFile targetFile = ((IContainer) ResourcesPlugin.getWorkspace().getRoot()).getFile(targetPath);

			if (sourceFile != null && targetFile != null) {
				String targetSchema = EsqlUtil.formSchemaString(targetFile);
				String sourceSchema = EsqlUtil.formSchemaString(sourceFile);
				// Nothing changes when both files give the same schema or either schema cannot be
				// formed.
				if (sourceSchema != null && targetSchema != null && !sourceSchema.equals(targetSchema)) {

					ResourceSet rs = new ResourceSetImpl();
					IProject project = targetFile.getProject();
					URIConverter uriConverter = null;
					// The search path is built from the target's project, so references in the
					// loaded mapping resolve against the project the file now belongs to.
					WorkspaceSearchPath resourcePath = new WorkspaceSearchPath(project);
					uriConverter = new PluggableURIConverter(resourcePath);
					rs.setURIConverter(uriConverter);

					MappingResourceLoader mrl = new MappingResourceLoader(rs);

					MappingResourceProcessor mfmapProc = new MappingResourceProcessor(targetFile);
					MappingRoutineCollection mrc =
						(MappingRoutineCollectionImpl) mfmapProc.getMappingRoutineCollection(mrl.loadResource(targetFile));

					List schemas = new BasicEList();
					List oldSchemas = mrc.getSchemaPaths();

					// Each kept entry is copied into a new Schema with the same name instead of
					// reusing the old object, so the originals can be cleared from the collection
					// before the new list is added. Example: paths x and new.s with target new.s
					// and source old.s end as x and old.s.
					for (Iterator it = oldSchemas.iterator(); it.hasNext();) {
						Schema path = (Schema) it.next();
						if (!path.getName().equals(targetSchema)) {
							Schema schemaPath = MfmapPackage.eINSTANCE.getMfmapFactory().createSchema();
							schemaPath.setName(path.getName());
							schemas.add(schemaPath);
						}
					}

					// An empty source schema adds no entry.
					if (!sourceSchema.equals("")) {
						Schema sourcePathElement = MfmapPackage.eINSTANCE.getMfmapFactory().createSchema();
						sourcePathElement.setName(sourceSchema);
						schemas.add(sourcePathElement);
					}

					mrc.getSchemaPaths().clear();
					mrc.getSchemaPaths().addAll(schemas);

					mfmapProc.save(mrc);
					// check for a file editor here...
					IEditorPart editor = EsqlUtil.getOpenedEditorForFile(targetFile);
					// Only a TransformEditor is refreshed. Its outline page is cast to
					// TransformContentOutlinePage and redrawn so it shows the saved schema paths.
					if ((editor != null) && (editor instanceof TransformEditor)) {
						TransformContentOutlinePage outline = (TransformContentOutlinePage) ((TransformEditor) editor).getContentOutlinePage();
						outline.refreshPage();
					}

				}
			}
		}
	}
}

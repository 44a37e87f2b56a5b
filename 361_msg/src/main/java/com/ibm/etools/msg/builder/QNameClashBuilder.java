package com.ibm.etools.msg.builder;

import com.ibm.etools.mft.applib.builder.FilteredFilePaths;
import com.ibm.etools.mft.applib.intf.IMBApplAndLibBase;
import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.builder.xsi.model.XsdAttributeGroupTable;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdModelGroupTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.ApplicationLibraryAllArtifactsSearchPath;
import com.ibm.etools.mft.uri.search.ProjectSearchPath;
import com.ibm.etools.mft.util.ResourceUtils;
import com.ibm.etools.msg.validation.dfdl.DFDLValidationPlugin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * Builder that searches for duplicate global elements, types, groups, attributes and attribute groups.
 */
public class QNameClashBuilder extends IncrementalProjectBuilder {

	/**
	 * Every marker this builder makes or deletes uses this type, so deleting it on the project
	 * clears only this builder's results.
	 */
	protected final String PROBLEM_MARKER_TYPE = "com.ibm.etools.msg.validation.dfdl.mbdfdlqnameproblemmarker"; //$NON-NLS-1$

	/**
	 * The tables are read once when the builder is constructed. All searches in a build query the
	 * same shared cache schema.
	 */
	protected final MSetCacheSchema SCHEMA = XSIModelPlugin.getDefault().getMSetCacheSchema();
	protected final XsdFeatureTable FEATURE_TABLE = SCHEMA.getMxsdFeatureTable();
	protected final XsdTypeTable TYPE_TABLE = SCHEMA.getMxsdTypeTable();
	protected final XsdModelGroupTable MODEL_GROUP_TABLE = SCHEMA.getMxsdModelGroupTable();
	protected final XsdAttributeGroupTable ATTRIBUTE_GROUP_TABLE = SCHEMA.getAttributeGroupTable();

	protected IProject fContainer; // The container may be either the Application or the Library project
	// fContainerSearchPath contains all projects reference by container except message sets.
	protected ISearchPath fContainerSearchPath;
	// fProjectSearchPath contains this project.
	protected ISearchPath fProjectSearchPath;

	protected Hashtable<IFile, byte[]> fFileToHashCache;

	/**
	 * Constructor for QNameClashBuilder.
	 */
	public QNameClashBuilder() {
		super();
	}

	protected IProject[] build(int kind, Map map, IProgressMonitor monitor) throws CoreException {
		IProject thisProject = getProject();

		// Projects outside an application or library, and message set projects, are not checked
		if (!ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(thisProject)
				|| WorkspaceHelper.isMessageSetProject(thisProject)) {
			thisProject.deleteMarkers(PROBLEM_MARKER_TYPE, false, IProject.DEPTH_INFINITE);
			return new IProject[0];
		}

		// fContainer decides both the search scope and the message wording in every search method.
		// Only the first application or library referencing this project is used.
		fContainer = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(thisProject);

		fContainerSearchPath = new ApplicationLibraryAllArtifactsSearchPath(thisProject, false);
		((ApplicationLibraryAllArtifactsSearchPath) fContainerSearchPath).removeMessageSetsFromSearchPath();

		fProjectSearchPath = new ProjectSearchPath(thisProject);

		// The cache is created before any search runs because every search method reaches
		// getHashOfFile through addDuplicateArtifactMarker. It lets each file be hashed once per
		// build even when many QNames in it clash.
		fFileToHashCache = new Hashtable<IFile, byte[]>();

		// The same file can get opened in the same searchPath multiple times, resulting in many identical warnings per file. Every file is only 
		// scanned/hashed once, and the results are held in this cache hastable.  This hashtable (and its contents) is cleared after the refresh operation is complete.

		thisProject.deleteMarkers(PROBLEM_MARKER_TYPE, false, IProject.DEPTH_INFINITE);

		// Each search method starts its own two-unit task on the same monitor and calls done() at
		// the end.
		searchForDuplicateGlobalElements(monitor);
		searchForDuplicateTypes(monitor);
		searchForDuplicateGroups(monitor);
		searchForDuplicateGlobalAttributes(monitor);
		searchForDuplicateAttributeGroups(monitor);

		// dispose hashtable content
		fFileToHashCache.clear();
		// Setting the field to null releases the hashes between builds. The next build creates a
		// new cache, so no stale hash survives a file edit.
		fFileToHashCache = null;

		// For an application, the referenced shared libraries are returned so that the platform
		// passes their deltas to this builder. Changes in a library then cause this project to be
		// rebuilt.
		if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
			// Return the shared libraries that this application references.
			IMBApplAndLibBase container = MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(fContainer);
			if (container != null) {
				List libraries = container.getReferencedLibraries();
				if (libraries != null && libraries.size() > 0) {
					IProject[] sharedLibraries = new IProject[libraries.size()];
					// Libraries are kept in the order getReferencedLibraries returns them. A
					// library whose getProject() is null would leave a null entry in the array.
					for (int i = 0; i < libraries.size(); i++) {
						IMBLibrary lib = (IMBLibrary) libraries.get(i);
						IProject project = lib.getProject();
						sharedLibraries[i] = project;
					}
					return sharedLibraries;
				}
			}
		}

		return new IProject[0];
	}

	/**
	 * For this project search the entire searchpath in case it is a shared library and
	 * hence can be used by multiple applications
	 */
	protected void searchForDuplicateGlobalElements(IProgressMonitor monitor) {
		monitor.beginTask(NLS.bind(BuilderMessages.QNameClash_task_qname_duplicates_elements, getProject()), 2);

		// Feature rows with IsElement true are global elements. searchForDuplicateGlobalAttributes
		// queries the same table with false.
		String[] columnNames = new String[] { "XsiTables.IsElementColumn" }; //$NON-NLS-1$
		Object[] values = new Object[] { Boolean.TRUE };

		IRow[] rows = null;
		// For an application, candidates come from the whole container search path. For a library,
		// only this project's rows are candidates, but each candidate is still checked for
		// duplicates across the container search path.
		if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
			rows = FEATURE_TABLE.selectRowsWithSearchPath(columnNames, values, fContainerSearchPath);
		} else {
			rows = FEATURE_TABLE.selectRowsWithSearchPath(columnNames, values, fProjectSearchPath);
		}
		monitor.worked(1);

		List duplicateAppLibScopeErrors = new ArrayList();

		IColumn uriColumn = FEATURE_TABLE.OBJ_ABSOLUTE_URI_COLUMN;
		String[] duplicateColumns = new String[] { //
				"XsiTables.FeatureNameColumn", //$NON-NLS-1$
				"XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$
				"XsiTables.IsElementColumn", //$NON-NLS-1$
		};

		for (IRow row : rows) {
			Object[] params = new Object[] { //
					row.getColumnValue(FEATURE_TABLE.FEATURE_NAME_COLUMN),
					row.getColumnValue(FEATURE_TABLE.FEATURE_NAMESPACE_COLUMN),
					Boolean.TRUE };

			// Search for the duplicates, using the same criteria as the original search
			IRow[] duplicateRows = FEATURE_TABLE.selectRowsWithSearchPath(duplicateColumns, params, fContainerSearchPath);

			// A count of 1 means the only match is this row itself, because the duplicate query
			// runs over the container search path, which also covers the rows found first.
			if (duplicateRows.length == 1 || areMatchesFromFilteredFiles(row, uriColumn, duplicateRows)) {
				continue; // there are no duplicates to fix.
			}

			// Create an error marker on the file

			Object uriObj = row.getColumnValue(uriColumn);
			IFile file = getFileFromAbsoluteURI(uriObj);

			String namespace = (String) row.getColumnValue(FEATURE_TABLE.FEATURE_NAMESPACE_COLUMN);
			String name = (String) row.getColumnValue(FEATURE_TABLE.FEATURE_NAME_COLUMN);

			String files = null;

			// The application branch reports only clashes left after checkSharedLibRules. The
			// library branch reports every match, with the full file list, on the clashing file.
			if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
				IRow[] appScopeDuplicateRows = checkSharedLibRules(duplicateRows, uriColumn);
				if (appScopeDuplicateRows.length > 1) {
					// All the the clashing artifacts belong to the appl project
					if (areClashesJustInApplicationProject(fContainer, appScopeDuplicateRows, uriColumn)) {
						String message = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_element_App,
								new Object[] { namespace, name, getProject().getName(), fContainer.getName() });
						// The marker goes on the file of the current row, so each clashing file in
						// the application gets its own marker.
						addDuplicateArtifactMarker(file, message, appScopeDuplicateRows, uriColumn);
					} else {
						// There is at least one clashing artifact from a shared library
						files = getDisplayableListOfFilesFromMatches(appScopeDuplicateRows, uriColumn);
						String message2 = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_element_App_scope,
								new Object[] { namespace, name, fContainer.getName(), files });
						// The fContainer marker should be one per 'files' set, so let's not duplicate and create 
						// the same markers for every artifact.
						if (!duplicateAppLibScopeErrors.contains(message2)) {
							addDuplicateArtifactMarker(
									fContainer, message2,
									appScopeDuplicateRows, uriColumn);
							duplicateAppLibScopeErrors.add(message2);
						}
					}
				}

			} else {
				// In the library case one marker is added per clashing row, on that row's file,
				// and each marker lists every matching file.
				files = getDisplayableListOfFilesFromMatches(duplicateRows, uriColumn);

				String message2 = NLS.bind(
						BuilderMessages.QNameClash_error_duplicate_element_Lib,
						new Object[] { namespace, name, getProject().getName(), fContainer.getName(), files });
				addDuplicateArtifactMarker(file, message2, duplicateRows, uriColumn);
			}
		}

		monitor.worked(1);
		monitor.done();
	}

	private boolean areClashesJustInApplicationProject(IProject applicationProject, IRow[] appScopeDuplicateRows,
			IColumn uriColumn) {
		if ((applicationProject == null) || (appScopeDuplicateRows == null) || (uriColumn == null)) {
			return false;
		}

		// The method starts from true and only a file in another project turns it false. Rows
		// whose URI maps to no workspace file therefore count as application rows, and an empty
		// array also returns true.
		boolean areClashesJustInApplicationProject = true;
		for (int i = 0; i < appScopeDuplicateRows.length; i++) {
			Object uriObj = appScopeDuplicateRows[i].getColumnValue(uriColumn);
			IFile file = getFileFromAbsoluteURI(uriObj);
			if (file != null && (file.getProject() != applicationProject.getProject())) {
				areClashesJustInApplicationProject = false;
				break;
			}
		}
		return areClashesJustInApplicationProject;
	}

	private String getDisplayableListOfFilesFromMatches(IRow[] appScopeDuplicateRows, IColumn uriColumn) {
		String files = ""; //$NON-NLS-1$
		if (appScopeDuplicateRows == null || uriColumn == null) {
			return files;
		}

		for (int i = 0; i < appScopeDuplicateRows.length; i++) {
			Object uriObj = appScopeDuplicateRows[i].getColumnValue(uriColumn);
			IFile file = getFileFromAbsoluteURI(uriObj);

			if (file != null && file.getFullPath() != null) {
				String clashingResource = file.getFullPath().toPortableString();
				// An empty result means no file has been added yet. For example, two files
				// /A/x.xsd and /B/x.xsd give "/A/x.xsd, /B/x.xsd". Rows with no workspace file are
				// left out, so the list can be shorter than the rows.
				if ("".equals(files)) { //$NON-NLS-1$
					files = clashingResource;
				} else {
					files = files + ", " + clashingResource; //$NON-NLS-1$
				}
			}
		}
		return files;
	}

	/**
	 * For this project search the entire searchpath in case it is a shared library and
	 * hence can be used by multiple applications
	 */
	protected void searchForDuplicateTypes(IProgressMonitor monitor) {
		monitor.beginTask(
				NLS.bind(BuilderMessages.QNameClash_task_qname_duplicates_types, getProject()), 2);

		// Empty column and value arrays select every row in the table within the chosen search
		// path.
		String[] columnNames = new String[0];
		Object[] values = new Object[0];

		IRow[] rows = null;
		if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
			rows = TYPE_TABLE.selectRowsWithSearchPath(columnNames, values, fContainerSearchPath);
		} else {
			rows = TYPE_TABLE.selectRowsWithSearchPath(columnNames, values, fProjectSearchPath);
		}

		monitor.worked(1);

		List duplicateAppLibScopeErrors = new ArrayList();

		IColumn uriColumn = TYPE_TABLE.OBJ_ABSOLUTE_URI_COLUMN;
		// The name and namespace pair is the QName, so two types clash whenever both match,
		// whatever file they are in.
		String[] duplicateColumns = new String[] { "XsiTables.TypeNameColumn", "XsiTables.TypeNamespaceColumn", //$NON-NLS-1$ //$NON-NLS-2$
				// the columns contain no entry for isElement
		};

		for (IRow row : rows) {
			Object[] params = new Object[] { row.getColumnValue(TYPE_TABLE.TYPE_NAME_COLUMN),
					row.getColumnValue(TYPE_TABLE.TYPE_NAMESPACE_COLUMN), Boolean.TRUE, };

			// Search for the duplicates, using the same criteria as the original search
			IRow[] duplicateRows = TYPE_TABLE.selectRowsWithSearchPath(duplicateColumns, params, fContainerSearchPath);

			if (duplicateRows.length == 1 || areMatchesFromFilteredFiles(row, uriColumn, duplicateRows)) {
				continue; // there are no duplicates to fix.
			}

			// Create an error marker on the file

			Object uriObj = row.getColumnValue(uriColumn);
			IFile file = getFileFromAbsoluteURI(uriObj);

			String namespace = (String) row.getColumnValue(TYPE_TABLE.TYPE_NAMESPACE_COLUMN);
			String name = (String) row.getColumnValue(TYPE_TABLE.TYPE_NAME_COLUMN);

			String files = null;
			if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
				IRow[] appScopeDuplicateRows = checkSharedLibRules(duplicateRows, uriColumn);
				if (appScopeDuplicateRows.length > 1) {
					// All the the clashing artifacts belong to the appl project
					if (areClashesJustInApplicationProject(fContainer, appScopeDuplicateRows, uriColumn)) {
						String message = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_type_App,
								new Object[] { namespace, name, getProject().getName(), fContainer.getName() });
						addDuplicateArtifactMarker(file, message, appScopeDuplicateRows, uriColumn);
					} else {
						// There is at least one clashing artifact from a shared library
						files = getDisplayableListOfFilesFromMatches(appScopeDuplicateRows, uriColumn);
						String message2 = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_type_App_scope,
								new Object[] { namespace, name, fContainer.getName(), files });
						// The fContainer marker should be one per 'files' set, so let's not duplicate and create 
						// the same markers for every artifact.	
						if (!duplicateAppLibScopeErrors.contains(message2)) {
							addDuplicateArtifactMarker(
									fContainer, message2,
									appScopeDuplicateRows, uriColumn);
							duplicateAppLibScopeErrors.add(message2);
						}
					}
				}

			} else {
				files = getDisplayableListOfFilesFromMatches(duplicateRows, uriColumn);

				String message2 = NLS.bind(
						BuilderMessages.QNameClash_error_duplicate_type_Lib,
						new Object[] { namespace, name, getProject().getName(), fContainer.getName(), files });

				addDuplicateArtifactMarker(file, message2, duplicateRows, uriColumn);
			}
		}

		monitor.worked(1);
		monitor.done();

	}

	/**
	 * For this project search the entire searchpath in case it is a shared library and
	 * hence can be used by multiple applications
	 */
	protected void searchForDuplicateGroups(IProgressMonitor monitor) {
		monitor.beginTask(
				NLS.bind(BuilderMessages.QNameClash_task_qname_duplicates_groups, getProject()), 2);

		String[] columnNames = new String[0];
		Object[] values = new Object[0];

		IRow[] rows = null;
		if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
			rows = MODEL_GROUP_TABLE.selectRowsWithSearchPath(columnNames, values, fContainerSearchPath);
		} else {
			rows = MODEL_GROUP_TABLE.selectRowsWithSearchPath(columnNames, values, fProjectSearchPath);
		}

		monitor.worked(1);

		List duplicateAppLibScopeErrors = new ArrayList();

		IColumn uriColumn = MODEL_GROUP_TABLE.OBJ_ABSOLUTE_URI_COLUMN;
		String[] duplicateColumns = new String[] { "XsiTables.ModelGroupNameColumn", //$NON-NLS-1$
				"XsiTables.ModelGroupNamespaceColumn", //$NON-NLS-1$
				// the columns contain no entry for isElement
		};

		for (IRow row : rows) {
			Object[] params = new Object[] { row.getColumnValue(MODEL_GROUP_TABLE.MODEL_GROUP_NAME_COLUMN),
					row.getColumnValue(MODEL_GROUP_TABLE.MODEL_GROUP_NAMESPACE_COLUMN), Boolean.TRUE, };

			// Search for the duplicates, using the same criteria as the original search
			IRow[] duplicateRows = MODEL_GROUP_TABLE.selectRowsWithSearchPath(duplicateColumns, params, fContainerSearchPath);

			if (duplicateRows.length == 1 || areMatchesFromFilteredFiles(row, uriColumn, duplicateRows)) {
				continue; // there are no duplicates to fix.
			}

			// Create an error marker on the file

			Object uriObj = row.getColumnValue(uriColumn);
			IFile file = getFileFromAbsoluteURI(uriObj);

			String namespace = (String) row.getColumnValue(MODEL_GROUP_TABLE.MODEL_GROUP_NAMESPACE_COLUMN);
			String name = (String) row.getColumnValue(MODEL_GROUP_TABLE.MODEL_GROUP_NAME_COLUMN);

			String files = null;

			if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
				IRow[] appScopeDuplicateRows = checkSharedLibRules(duplicateRows, uriColumn);
				if (appScopeDuplicateRows.length != 1) {
					// All the the clashing artifacts belong to the appl project
					if (areClashesJustInApplicationProject(fContainer, appScopeDuplicateRows, uriColumn)) {
						String message = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_group_App,
								new Object[] { namespace, name, getProject().getName(), fContainer.getName() });
						addDuplicateArtifactMarker(file, message, appScopeDuplicateRows, uriColumn);
					} else {
						// There is at least one clashing artifact from a shared library
						files = getDisplayableListOfFilesFromMatches(appScopeDuplicateRows, uriColumn);
						String message2 = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_group_App_scope,
								new Object[] { namespace, name, fContainer.getName(), files });
						// The fContainer marker should be one per 'files' set, so let's not duplicate and create 
						// the same markers for every artifact.
						if (!duplicateAppLibScopeErrors.contains(message2)) {
							addDuplicateArtifactMarker(
									fContainer, message2,
									appScopeDuplicateRows, uriColumn);
							duplicateAppLibScopeErrors.add(message2);
						}
					}
				}

			} else {
				files = getDisplayableListOfFilesFromMatches(duplicateRows, uriColumn);

				String message2 = NLS.bind(
						BuilderMessages.QNameClash_error_duplicate_group_Lib,
						new Object[] { namespace, name, getProject().getName(), fContainer.getName(), files });

				addDuplicateArtifactMarker(file, message2, duplicateRows, uriColumn);
			}
		}

		monitor.worked(1);
		monitor.done();

	}

	/** @return an updated IRow[] list of artifacts matching the predicate: if the current
	 *  shared library is referenced directly from an application project, it does NOT
	 *  contain any artifact from another shared library referenced from the same application.
	 *  The find clash operation may return such artifacts as clashes; however, such clashes 
	 *  should not exist by application scope rules - and therefore, such "scoped out" artifacts
	 *  should not be considered as valid clashes.
	 */
	private IRow[] checkSharedLibRules(IRow[] duplicateRows, IColumn uriColumn) {
		// When the container is a shared library, every match found on the search path stays a
		// candidate clash, because the library can be in scope with other libraries it does not
		// reference.
		if (WorkspaceHelper.isSharedLibraryProject(fContainer)) {
			// If inputResource is a shared library, it can be in scope with other shared libraries NOT referenced from this shared library.
			return duplicateRows;
		} else {

			// If this resource is NOT in a shared library, it will have clashes with both
			// app. artifacts and shared library artifacts referenced by this app.
			// The 'clashes' with artifacts from shared libraries are removed here.

			List updatedDuplicateRows = new ArrayList();
			for (IRow row : duplicateRows) {
				Object uriObj = row.getColumnValue(uriColumn);
				IFile file = getFileFromAbsoluteURI(uriObj);

				// Every row's URI is expected to map to a workspace file here, because the project
				// is taken from it with no null check.
				IProject proj = file.getProject();

				// only keep rows whose file is not in a shared library project
				if (!WorkspaceHelper.isSharedLibraryProject(proj)) {
					updatedDuplicateRows.add(row);
				}
			}
			// The result can be empty or hold a single row. Callers check its length before
			// reporting.
			return (IRow[]) updatedDuplicateRows.toArray(new IRow[0]);
		}
	}

	/**
	 * For this project search the entire searchpath in case it is a shared library and
	 * hence can be used by multiple applications
	 */
	protected void searchForDuplicateGlobalAttributes(IProgressMonitor monitor) {
		monitor.beginTask(
				NLS.bind(BuilderMessages.QNameClash_task_qname_duplicates_attributes,
						getProject()), 2);

		String[] columnNames = new String[] { "XsiTables.IsElementColumn" }; //$NON-NLS-1$
		Object[] values = new Object[] { Boolean.FALSE };

		IRow[] rows = null;
		if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
			rows = FEATURE_TABLE.selectRowsWithSearchPath(columnNames, values, fContainerSearchPath);
		} else {
			rows = FEATURE_TABLE.selectRowsWithSearchPath(columnNames, values, fProjectSearchPath);
		}
		monitor.worked(1);

		List duplicateAppLibScopeErrors = new ArrayList();

		IColumn uriColumn = FEATURE_TABLE.OBJ_ABSOLUTE_URI_COLUMN;
		String[] duplicateColumns = new String[] { "XsiTables.FeatureNameColumn", "XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$ //$NON-NLS-2$
				"XsiTables.IsElementColumn" }; //$NON-NLS-1$

		for (IRow row : rows) {
			Object[] params = new Object[] { row.getColumnValue(FEATURE_TABLE.FEATURE_NAME_COLUMN),
					row.getColumnValue(FEATURE_TABLE.FEATURE_NAMESPACE_COLUMN), Boolean.FALSE };

			// Search for the duplicates, using the same criteria as the original search
			IRow[] duplicateRows = FEATURE_TABLE.selectRowsWithSearchPath(duplicateColumns, params, fContainerSearchPath);

			if (duplicateRows.length == 1 || areMatchesFromFilteredFiles(row, uriColumn, duplicateRows)) {
				continue; // there are no duplicates to fix.
			}

			// Create an error marker on the file

			Object uriObj = row.getColumnValue(uriColumn);
			IFile file = getFileFromAbsoluteURI(uriObj);

			String namespace = (String) row.getColumnValue(FEATURE_TABLE.FEATURE_NAMESPACE_COLUMN);
			String name = (String) row.getColumnValue(FEATURE_TABLE.FEATURE_NAME_COLUMN);

			String files = null;

			if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
				IRow[] appScopeDuplicateRows = checkSharedLibRules(duplicateRows, uriColumn);
				if (appScopeDuplicateRows.length != 1) {
					// All the the clashing artifacts belong to the appl project
					if (areClashesJustInApplicationProject(fContainer, appScopeDuplicateRows, uriColumn)) {
						String message = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_attribute_App,
								new Object[] { namespace, name, getProject().getName(), fContainer.getName() });
						addDuplicateArtifactMarker(file, message, appScopeDuplicateRows, uriColumn);
					} else {
						// There is at least one clashing artifact from a shared library
						files = getDisplayableListOfFilesFromMatches(appScopeDuplicateRows, uriColumn);
						String message2 = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_attribute_App_scope,
								new Object[] { namespace, name, fContainer.getName(), files });
						// Ensure only one line for the same scope and 'files'
						if (!duplicateAppLibScopeErrors.contains(message2)) {
							addDuplicateArtifactMarker(
									fContainer, message2,
									appScopeDuplicateRows, uriColumn);

							duplicateAppLibScopeErrors.add(message2);
						}
					}
				}

			} else {
				files = getDisplayableListOfFilesFromMatches(duplicateRows, uriColumn);

				String message2 = NLS.bind(
						BuilderMessages.QNameClash_error_duplicate_attribute_Lib,
						new Object[] { namespace, name, getProject().getName(), fContainer.getName(), files });

				addDuplicateArtifactMarker(file, message2, duplicateRows, uriColumn);
			}
		}

		monitor.worked(1);
		monitor.done();
	}

	/**
	 * For this project search the entire searchpath in case it is a shared library and
	 * hence can be used by multiple applications
	 */
	protected void searchForDuplicateAttributeGroups(IProgressMonitor monitor) {
		monitor.beginTask(
				NLS.bind(BuilderMessages.QNameClash_task_qname_duplicates_attributegroup,
						getProject()), 2);

		String[] columnNames = new String[0];
		Object[] values = new Object[0];

		IRow[] rows = null;
		if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
			rows = ATTRIBUTE_GROUP_TABLE.selectRowsWithSearchPath(columnNames, values, fContainerSearchPath);
		} else {
			rows = ATTRIBUTE_GROUP_TABLE.selectRowsWithSearchPath(columnNames, values, fProjectSearchPath);
		}

		monitor.worked(1);

		List duplicateAppLibScopeErrors = new ArrayList();

		IColumn uriColumn = ATTRIBUTE_GROUP_TABLE.OBJ_ABSOLUTE_URI_COLUMN;
		String[] duplicateColumns = new String[] { "XsiTables.AttributeGroupNameColumn", //$NON-NLS-1$
				"XsiTables.AttributeGroupNamespaceColumn", //$NON-NLS-1$
				// the columns contain no entry for isElement
		};

		for (IRow row : rows) {
			Object[] params = new Object[] { //
					row.getColumnValue(ATTRIBUTE_GROUP_TABLE.ATTRIBUTE_GROUP_NAME_COLUMN),
					row.getColumnValue(ATTRIBUTE_GROUP_TABLE.ATTRIBUTE_GROUP_NAMESPACE_COLUMN),
					Boolean.TRUE };

			// Search for the duplicates, using the same criteria as the original search
			IRow[] duplicateRows = ATTRIBUTE_GROUP_TABLE.selectRowsWithSearchPath(duplicateColumns, params, fContainerSearchPath);

			if (duplicateRows.length == 1 || areMatchesFromFilteredFiles(row, uriColumn, duplicateRows)) {
				continue; // there are no duplicates to fix.
			}

			// Create an error marker on the file

			Object uriObj = row.getColumnValue(uriColumn);
			IFile file = getFileFromAbsoluteURI(uriObj);

			String namespace = (String) row.getColumnValue(ATTRIBUTE_GROUP_TABLE.ATTRIBUTE_GROUP_NAMESPACE_COLUMN);
			String name = (String) row.getColumnValue(ATTRIBUTE_GROUP_TABLE.ATTRIBUTE_GROUP_NAME_COLUMN);

			String files = null;

			if (ApplicationLibraryHelper.isApplicationProject(fContainer)) {
				IRow[] appScopeDuplicateRows = checkSharedLibRules(duplicateRows, uriColumn);
				if (appScopeDuplicateRows.length != 1) {
					// All the the clashing artifacts belong to the appl project
					if (areClashesJustInApplicationProject(fContainer, appScopeDuplicateRows, uriColumn)) {
						String message = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_attributegroup_App,
								new Object[] { namespace, name, getProject().getName(), fContainer.getName() });
						addDuplicateArtifactMarker(file, message, appScopeDuplicateRows, uriColumn);
					} else {
						// There is at least one clashing artifact from a shared library
						files = getDisplayableListOfFilesFromMatches(appScopeDuplicateRows, uriColumn);
						String message2 = NLS.bind(
								BuilderMessages.QNameClash_error_duplicate_attributegroup_App_scope,
								new Object[] { namespace, name, fContainer.getName(), files });
						// Make sure we don't create a duplicate marker
						if (!duplicateAppLibScopeErrors.contains(message2)) {
							addDuplicateArtifactMarker(
									fContainer, message2,
									appScopeDuplicateRows, uriColumn);
							duplicateAppLibScopeErrors.add(message2);
						}
					}
				}

			} else {
				files = getDisplayableListOfFilesFromMatches(duplicateRows, uriColumn);

				String message2 = NLS.bind(
						BuilderMessages.QNameClash_error_duplicate_attributegroup_Lib,
						new Object[] { namespace, name, getProject().getName(), fContainer.getName(), files });

				addDuplicateArtifactMarker(file, message2, duplicateRows, uriColumn);
			}
		}

		monitor.worked(1);
		monitor.done();
	}

	// If the row being compared to is in a filtered file, and all other matching rows are in non filtered files,
	// then this row should NOT be added to the list of clash rows.  This will have the result of clearing the
	// clash state of all resources that this resource clashes with.  
	protected boolean areMatchesFromFilteredFiles(IRow row, IColumn uriColumn, IRow[] duplicateRows) {
		Object uriObj = row.getColumnValue(uriColumn);
		IFile file = getFileFromAbsoluteURI(uriObj);

		// A clash is suppressed only when this row's file lies in a filtered path. Rows whose URI
		// maps to no workspace file are ignored in the loop, and a row outside the workspace (file
		// == null) is never suppressed.
		if (file != null && FilteredFilePaths.getInstance().isFilteredPath(file.getProjectRelativePath())) {

			for (IRow otherRow : duplicateRows) {
				Object otherUriObj = otherRow.getColumnValue(uriColumn);
				IFile otherRow_file = getFileFromAbsoluteURI(otherUriObj);
				if (otherRow_file != null &&
						!FilteredFilePaths.getInstance().isFilteredPath(file.getProjectRelativePath())) {
					return false;
				}
			}
		} else {
			// The row being compared to is not in a filtered location.
			return false;
		}
		// Reaching here means no other matching row stopped the suppression. The caller then
		// treats this row as having no duplicates.
		return true;
	}

	/**
	 * @return the file that corresponds to the supplied absolute URI, or null if it the URI 
	 * does not point to a file in the current workspace.
	 */
	protected IFile getFileFromAbsoluteURI(Object absoluteURI) {
		if (absoluteURI == null) {
			return null;
		}
		URI uri = URI.createURI(absoluteURI.toString());
		return PlatformProtocol.getWorkspaceFile(uri);
	}

	protected IMarker createErrorMarker(IResource element, String message) {
		return createMarker(element, message, IMarker.SEVERITY_ERROR);
	}

	private void validateXMLXSD(IResource inputFile, IRow[] duplicateRows, IColumn uriColumn, IMarker marker) {

		// Find XMLXSD in duplicate rows

		for (IRow row : duplicateRows) {
			Object uriObj = row.getColumnValue(uriColumn);
			IFile file = getFileFromAbsoluteURI(uriObj);

			// The row for the file that carries the marker is skipped, so the marker never points
			// at its own file as the IBMdefined copy.
			if (file.equals(inputFile)) {
				continue;
			}

			//	xml.xsd (http://www.w3.org/XML/1998/namespace)
			// isUsed in the main XSD, so it is probably one of these threee files:
			//	<xsiuri>RemoteFiles/IBMdefined/http/www.w3.org/_2001_1/XMLSchema/xml/xsd</xsiuri>
			//	<xsiuri>RemoteFiles/IBMdefined/org/w3/www/xml/_2001/xml.xsd</xsiuri>
			//	<xsiuri>RemoteFiles/IBMdefined/org/w3/www/xml/_1998/namespace/xml.xsd</xsiuri>

			// Verify that the resource that is being considered for the marker is under path
			//	<xsiuri>RemoteFiles/IBMdefined/org/w3/www/xml/_1998/namespace/xml.xsd</xsiuri>
			// as opposed to any of the other options listed above.

			String INModelSetXSIUri = "/IBMdefined/org/w3/www/xml/_1998/namespace/" + "xml.xsd"; //$NON-NLS-1$ //$NON-NLS-2$

			// The leading slash is dropped so the literal can be compared with a project-relative
			// path, which has no leading separator. Only the copy under this exact path triggers
			// the task attributes. The other xml.xsd locations listed above are passed over.
			if (file.getProjectRelativePath().toString().equals(INModelSetXSIUri.substring(1))) {

				try {
					// These attributes name the marker's own file (href) and the matching
					// IBMdefined copy (ibmdefinedpath). After the first match the method returns,
					// so at most one set of attributes is written per marker.
					marker.setAttribute(IMarker.TASK, "removeRemoteXMLXSD");
					marker.setAttribute("href", inputFile.getFullPath().toString());
					marker.setAttribute("ibmdefinedpath", file
							.getFullPath().toString());
				} catch (CoreException e) {
					DFDLValidationPlugin.log(e);
				}
				return;
			}
		}
	}

	protected IMarker createWarningMarker(IResource element, String message) {
		return createMarker(element, message, IMarker.SEVERITY_WARNING);
	}

	private IMarker createMarker(IResource element, String message, int severity) {
		IMarker marker = null;
		try {
			// A CoreException is logged rather than thrown, so one marker that fails does not stop
			// the search. The returned marker may then be null.
			marker = element.createMarker(PROBLEM_MARKER_TYPE);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException e) {
			DFDLValidationPlugin.log(e);
		}
		return marker;
	}

	private void addDuplicateArtifactMarker(IResource element, String message, IRow[] duplicateRows, IColumn uriColumn) {
		// Check if all the files are identical in the searchpath: 1. same name, 2. same file contents.
		// If so, reduce the error to a warning.

		if (doAllFilesHaveTheSameNameAndContent(duplicateRows, uriColumn)) {
			createWarningMarker(element, message);
		} else {
			IMarker marker = createErrorMarker(element, message);

			// The extra attributes are only added to error markers on an xml.xsd whose first
			// project-relative segment is RemoteFiles. Warning markers and markers on the
			// container project never get them.
			if (element instanceof IFile) {
				if (((IFile) element).getName().equalsIgnoreCase("xml.xsd")) { //$NON-NLS-1$
					if (element.getProjectRelativePath().segment(0).equals("RemoteFiles")) { //$NON-NLS-1$

						// An xml.xsd under RemoteFiles: check it against the IBMdefined copy
						validateXMLXSD(element, duplicateRows, uriColumn, marker);

					}
				}
			}
		}
	}

	private boolean doAllFilesHaveTheSameNameAndContent(IRow[] rows, IColumn uriColumn) {
		boolean allFilesAreIdentical = true;

		// Short circuit.  If only one problem file is found, just return.  
		if (rows == null || rows.length <= 1) {
			return allFilesAreIdentical;
		}

		// First check that all rows have the same name.  
		// Then check that all rows have the same hash - if they do, then all the rows are identical and it is OK to ignore - return yes.  If different, then report on every single file with a clash
		boolean allNamesMatch = true;

		// Create a list of all the files in the rows.
		List duplicatedFiles = new ArrayList();

		String refFileName = null;
		for (int i = 0; i < rows.length; i++) {
			Object uriObj = rows[i].getColumnValue(uriColumn);
			IFile otherRow_file = getFileFromAbsoluteURI(uriObj);

			if (refFileName == null) {
				refFileName = otherRow_file.getName();
			}
			// All files must share one simple name, such as xml.xsd, before contents are compared.
			// The first differing name ends the check, because same-content files with different
			// names still count as a real clash.
			if (!refFileName.equals(otherRow_file.getName())) {
				allNamesMatch = false;
				break;
			}
			// Create a list of all the files in the rows to find out where the duplicates are
			duplicatedFiles.add(otherRow_file);
		}

		if (!allNamesMatch) {
			return false;
		}

		// Find the first file with a hash entry - all empty files appear the same so if you happen to pick one of those, 
		// all of them will show up as identical!
		byte[] refFileBytes = null;
		Iterator iter = duplicatedFiles.iterator();
		while (iter.hasNext()) {
			refFileBytes = getHashOfFile((IFile) iter.next());
			if (refFileBytes != null) {
				break;
			}
		}

		// Compare the hash of every duplicate file against the reference hash.
		Iterator files_itr = duplicatedFiles.iterator();
		while (files_itr.hasNext()) {
			byte[] tempFileBytes = getHashOfFile((IFile) files_itr.next());
			// Once any hash differs the result is final, so the loop returns at the first
			// mismatch. A file with no hash yields null, and the outcome then depends on how
			// ResourceUtils.areHashEqual treats null.
			allFilesAreIdentical = allFilesAreIdentical && ResourceUtils.areHashEqual(refFileBytes, tempFileBytes);
			if (!allFilesAreIdentical) {
				return allFilesAreIdentical;
			}
		}
		return allFilesAreIdentical;
	}

	/**
	 * Get the hash of the specified file. If possible, we will retrieve the file from a file to byte cache, otherwise lets calculate
	 * the hash for this file ourself.
	 * @param file The file whose hash to calculate.
	 * @return The hash if we have the file and can calculate the hash, otherwise null.
	 */
	private byte[] getHashOfFile(IFile file) {
		byte[] fileBytes = null;

		if (file != null) {
			// The same file can get opened in the same searchPath multiple times, resulting in many identical warnings per file. Every file is only 
			// scanned/hashed once, and the results are held in this cache hastable.  This hashtable (and its contents) is cleared after the refresh operation is complete.
			fileBytes = (byte[]) fFileToHashCache.get(file);

			// Only non-null hashes are cached, so a file whose hash could not be computed is
			// retried on every lookup within the same build.
			if (fileBytes == null) {
				fileBytes = ResourceUtils.getHash(file);
				if (fileBytes != null) {
					fFileToHashCache.put(file, fileBytes);
				}
			}
		}

		return fileBytes;
	}
}

/*
 * Drives an export: the constructor copies the selected connection and files the chosen elements
 * into that copy's folders, then run resolves or creates the target project and calls process.
 * process builds a fresh CommonExportContext and TransformedEntities registry and loads the
 * special-character table from a workspace file. It then walks every folder element, obtains its
 * entity from the editor workspace or the station, and passes it with its cleaned code to
 * ModelTransformation. Subclasses supply load and saveRadicalEntities, the latter called once at
 * the end unless the query came from a PT edit. A CancelException thrown during the walk ends
 * processing silently.
 */
package com.ibm.etools.pac.export.common;

import com.ibm.etools.pac.editor.PACEntityEditorPublish;
import com.ibm.etools.pac.model.PACConnection;
import com.ibm.etools.pac.model.PACElement;
import com.ibm.etools.pac.model.PACFolder;
import com.ibm.etools.pac.model.PACManager;
import com.ibm.etools.pac.model.PACMessageManager;
import com.ibm.pdp.explorer.model.PTModelManager;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.vap.metamodel.Entity;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.blockbase.BlockBase;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import com.ibm.vap.pif.PifException;
import com.ibm.vap.pif.station.PifStation;
import com.ibm.vap.pif.station.PifStationAccessor;
import com.ibm.vap.pif.station.datastructure.PifDataStructureAccessor;
import com.ibm.vap.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Plugin;

public abstract class CommonExportQuery {

	/**
	 * Private copy of the selected connection, made on first access; the folders filled by
	 * initConnectionFolders belong to this copy.
	 */
	private PACConnection _connection;

	private String projectName;
	private String location;

	private boolean exportDependantEntities;

	private CommonExportContext _context;
	public IProgressMonitor monitor;

	/**
	 * True for PT edit exports: turns off special-character conversion in the context, sets its
	 * only-first-dependent flag, and skips the final save.
	 */
	private boolean isFromPTEdit = false;

	public final static boolean CLEAR_ACCESSORS = false;


	private TransformedEntities alreadyTransformedEntities;

	public CommonExportQuery(Object elementsObjects[], String projectName,
			boolean exportDependantEntities, String location) {
		this(elementsObjects, projectName, exportDependantEntities, location, false);
	}

	public CommonExportQuery(Object elementsObjects[], String projectName,
			boolean exportDependantEntities, String location, boolean isFromPTEdit) {
		this.projectName = projectName;
		this.exportDependantEntities = exportDependantEntities;
		this.location = location;
		this.isFromPTEdit = isFromPTEdit;

		// Must run before initConnectionFolders, which looks up folders on the copied connection.
		getConnection();

		initConnectionFolders(elementsObjects);

	}

	/**
	 * Copies the globally selected connection, with its location and both users, only the first
	 * time a selection exists; later calls return that same copy even if the selection changes,
	 * and null while nothing has been selected.
	 */
	public PACConnection getConnection() {
		PACConnection selectedConnection = PACConnection.getSelected();

		if (selectedConnection != null && _connection == null) {
			_connection = new PACConnection(selectedConnection);
			_connection.setLocation(selectedConnection.getLocation());
			_connection.setMdwUser(selectedConnection.getMdwUser());
			_connection.setPacUser(selectedConnection.getPacUser());
		}

		return _connection;
	}

	/**
	 * Adds each PACElement to the copy's folder whose type matches the element's own folder; other
	 * objects in the array are ignored.
	 */
	private void initConnectionFolders(Object elementsObjects[]) {
		for (int i = 0; i < elementsObjects.length; i++) {
			Object elementObject = elementsObjects[i];

			if (elementObject instanceof PACElement) {
				PACElement element = (PACElement) elementObject;
				int folderType = element.getFolder().getType();

				PACFolder folder = getConnection().getFolder(folderType);
				folder.getElements().add(element);
			}

		}
	}

	protected boolean isExportingDependantEntities() {
		return exportDependantEntities;
	}

	/**
	 * Stores the monitor first so that subclasses can read it through getMonitor while processing
	 * runs.
	 */
	public void run(IProgressMonitor monitor) throws OperationCanceledException {
		setMonitor(monitor);
		process(getCheckInProject());
	}

	public void process(IProject project) {
		// Nothing can be exported without a connection copy.
		if (_connection == null && project != null) {
			return;
		}

		// A fresh registry per call, shared by the context and the final save, so entities from an
		// earlier process call are not reused.
		alreadyTransformedEntities = new TransformedEntities();

		_context = new CommonExportContext(_connection, alreadyTransformedEntities, project, exportDependantEntities,
				PTModelManager.openLocation(location), this, !isFromPTEdit);
		_context.setOnlyFirstDependent(isFromPTEdit);

		// the file holds pairs of characters: the one to replace, then its replacement
		String specialCharacters = readSpecialCharactersFromFile();
		// With file content "-_.:" the table becomes {'-','_'},{'.',':'}; an odd trailing
		// character is dropped because the loop stops at length minus one, and an empty file
		// yields an empty table.
		if (specialCharacters != null) {
			int n = specialCharacters.length();
			char[][] sc = new char[n / 2][2];
			n -= 1;
			for (int i = 0, array = 0; i < n; i += 2, array++) {
				sc[array][0] = specialCharacters.charAt(i);
				sc[array][1] = specialCharacters.charAt(i + 1);
			}
			_context.setSpecialCharacters(sc);
		}


		try {
			String workingLibraryName = _connection.getWorkingLibraryCode();
			Iterator iterator = getConnection().getFolders().iterator();
			PifStation pifStation = null;
			while (iterator.hasNext()) {

				PACFolder folder = (PACFolder) iterator.next();
				for (PACElement pacElement : (List<PACElement>) (List) folder.getElements()) {
					Entity element = null;
					String pacbaseType = PACElement.getPacbaseType(pacElement.getTypeName());
					// Each element is resolved through the accessor that its own connection's
					// editor station offers for its type, not through the export copy.
					PifStationAccessor pifStationAccessor = pacElement.getFolder().getConnection().getEditorPifStation().getAvailableAccessor(pacbaseType);

					Library targetLibrary = pifStationAccessor.getPifStation().getLibrary(pacElement.getLibrary());
					Library workingLibrary = (Library) targetLibrary.getInterLibrary().findLibrary(workingLibraryName);

					// Prefers the working library whenever isInferiorTo reports that it ranks
					// below the element's own library.
					if (workingLibrary.isInferiorTo(targetLibrary)) {
						targetLibrary = workingLibrary;
					}

					// First choice is the entity already held in the editor workspace; if the
					// station reports it dephased against its oldest timestamp, it is refreshed
					// before use. Station errors are printed and the held entity is kept as is.
					element = PACEntityEditorPublish.getEntityFromEditorWorkspace(pacElement, pacbaseType, pifStationAccessor, targetLibrary);
					if (element != null) {
						try {
							boolean isDephased = false;
							if (pacbaseType.equals("BLOCK_BASE")) {
								isDephased = pifStationAccessor.getPifStation().getResynchroAccessor().isDephasedBlock(pacbaseType, ((BlockBase) element).getBlockType(), pacElement.getName(), workingLibraryName,
										element.getOldestTimeStamp());
							} else {
								isDephased = pifStationAccessor.getPifStation().getResynchroAccessor().isDephasedEntity(pacbaseType, pacElement.getName(), workingLibraryName, element.getOldestTimeStamp());
							}
							if (isDephased) {
								element.refresh();
							}
						} catch (PifException e) {
							e.printStackTrace();
						}
					}

					// Falls back to reading from the station; a read failure leaves element null,
					// and the element is skipped further down.
					if (element == null) {
						try {
							element = pifStationAccessor.read(pacElement.getName(), targetLibrary);
						} catch (PifException e1) {
							e1.printStackTrace();
						}
					}

					// Segment types always use the viewable segment, replacing whatever the two
					// earlier steps found.
					if (pacbaseType.equals("SEGMENT") || pacbaseType.equals("TABLE_SEGMENT")
							|| pacbaseType.equals("MONO_STRUCTURE_SEGMENT")) {

						element = AbstractSegment.getViewableSegment(pacElement.getName(), (PifDataStructureAccessor) pifStationAccessor, targetLibrary, true);
					}

					if (pacbaseType.equals("DATA_STRUCTURE") || pacbaseType.equals("TABLE_DATA_STRUCTURE")
							|| pacbaseType.equals("LOGICAL_VIEW_DATA_STRUCTURE")) {
						_context.setConvertAllSegments(true);
					}

					if (element == null) {
						continue;
					}

					// Keeps the station of the first entity that reaches this point, for
					// emptyAccessors after the loop.
					if (pifStation == null) {
						pifStation = element.getPif();
					}
					// The context library is updated per element, so transformation code that
					// reads it sees the library of the element in progress.
					element.getPDM().setInitialWorkbenchLibrary(targetLibrary);
					_context.setLibrary(targetLibrary);
					final List<Library> localLibs = new ArrayList<Library>();
					localLibs.add(targetLibrary);

					// Segments are keyed by their four-character code, other entities by getCode;
					// either goes through the special-character table before transformation.
					String code = (element instanceof AbstractSegment) ? ((AbstractSegment) element).get4charsCode() : element.getCode();

					ModelTransformation.transformEntity(element, _context.getCodeWithoutSpecialCharacters(code), _context, localLibs.toArray(new Library[0]));

				}
			}

			emptyAccessors(pifStation);
			// PT edit exports stop after transformation; the others save everything registered in
			// alreadyTransformedEntities, passing a null project.
			if (!isFromPTEdit) {
				saveRadicalEntities(_context, null, alreadyTransformedEntities);
			}


		} catch (CancelException ce) {
			// operation cancelled
		}
	}

	private void emptyAccessors(PifStation pifStation) {
	}

	/**
	 * Reads SpecialCharacters.txt from the PAC project; when it is missing it creates it empty and
	 * returns the empty string, even if creation fails and the error is reported.
	 */
	private String readSpecialCharactersFromFile() {
		IProject pacProject = PACManager.getProject();
		IFile f = pacProject.getFile("SpecialCharacters.txt");
		if (!f.exists()) {
			InputStream source = new ByteArrayInputStream("".getBytes());
			try {
				f.create(source, true, null);
			} catch (CoreException e) {
				PACMessageManager.handleError(e, true);
			}
			return "";
		}
		String specialCharacters = readFileContentsWithIFile(f);
		return specialCharacters;
	}

	/**
	 * A null name means no project; otherwise the workspace project is created with the PDP nature
	 * when absent and then opened, with any CoreException passed to Util.rethrow.
	 */
	protected IProject getCheckInProject() {
		if (projectName == null) {
			return null;
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		IWorkspaceRoot root = workspace.getRoot();
		IProject result = root.getProject(projectName);


		try {
			if (!result.exists()) {
				IProjectDescription description = workspace.newProjectDescription(projectName);
				description.setNatureIds(new String[] { "com.ibm.pdp.explorer.PDPNature" });
				result.create(description, null);
			}
			result.open(null);
		} catch (CoreException e) {
			Util.rethrow(e);
		}
		return result;
	}

	/**
	 * Creates the folder with FORCE when absent; prints a message and returns null if creation
	 * fails, so callers must check for null.
	 */
	public static IFolder getIFolder(IProject project, String folderName) {
		IFolder ifolder = project.getFolder(folderName);
		try {
			if (!ifolder.exists()) {
				ifolder.create(IResource.FORCE, true, null);
			}
			return ifolder;
		} catch (CoreException e) {
			System.out.println("Erreur création folder");
			return null;
		}
	}

	protected String getLocation() {
		return location;
	}

	public IProgressMonitor getMonitor() {
		return monitor;
	}

	protected String getProjectName() {
		return projectName;
	}

	public abstract RadicalEntity load(IProject targetProject, String fileExtension, String fileNameWithoutExtension, String folderName);

	/**
	 * Called once at the end of process with the shared context and registry; process ignores the
	 * boolean result.
	 */
	public abstract boolean saveRadicalEntities(CommonExportContext _context, IProject project,
			TransformedEntities alreadyTransformedEntities);

	public void setMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public CommonExportContext get_context() {
		return _context;
	}

	public TransformedEntities getAlreadyTransformedEntities() {
		return alreadyTransformedEntities;
	}

	/**
	 * Reads the file one byte at a time and decodes it with the platform default charset; an empty
	 * file gives the empty string and any exception goes to Util.rethrow.
	 */
	public static String readFileContentsWithIFile(IFile file) {
		String content = "";
		try {
			InputStream is = file.getContents();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int b;
			while ((b = is.read()) != -1) {
				baos.write(b);
			}
			content = baos.toString();
			is.close();
			baos.flush();
			baos.close();
		} catch (Exception e) {
			Util.rethrow(e);
		}
		return content;
	}

	public Plugin getPlugin() {
		return null;
	}

}

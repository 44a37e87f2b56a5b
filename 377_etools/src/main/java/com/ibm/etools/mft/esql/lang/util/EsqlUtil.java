/*
 * Static helpers for the ESQL tooling in the workbench: they find message flow and message set
 * projects, turn folder paths into dotted broker schema names, read and write file and editor
 * text, build module templates, match ESQL identifiers, read validation options and format routine
 * signatures. Schema discovery runs findSchemas through formSchemaString and getNamespace. File
 * lookup runs findSchemaFiles through getSchemaFolder and findFilesInSchema. Edits to open editors
 * go through getOpenedEditorForFile and getTextEditorDocument, then IDocument.replace. No mutable
 * state is shared apart from the public string constants. Most failures are passed to logError and
 * swallowed, and the method then returns an empty, null or false default.
 */
package com.ibm.etools.mft.esql.lang.util;

import com.ibm.etools.esql.lang.esqlexpression.KeyWord;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.SchemaComponentList;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.EndModuleStatement;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParserUtil;
import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.esql.lang.validation.EsqlValidationOptions;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodeTable;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.impl.StatementImpl;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.GlobalBuildAction;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class EsqlUtil {

	/**
	 * 15 * 1024 = 15360.
	 */
	protected static final int DEFAULT_FILE_SIZE = 15 * 1024;

	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Also stands for the default (unnamed) schema: findSchemas adds it for message flow projects,
	 * and getSchemaFolder maps it to the project itself.
	 */
	public static String EMPTY_STRING = ""; //$NON-NLS-1$

	public static String ONE_SPACE = " "; //$NON-NLS-1$

	public static String LINE_FEED = "\n"; //$NON-NLS-1$

	public static String QUOTE = "'"; //$NON-NLS-1$

	/**
	 * Scans every project in the workspace root and keeps those isMsgFlowProject accepts, so
	 * closed projects drop out; the HashSet result has no defined order.
	 */
	public static Collection findAllMsgFlowProjects() {
		IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		Collection flowProjects = new HashSet();

		for (int i = 0; i < allProjects.length; i++) {
			IProject project = allProjects[i];
			if (isMsgFlowProject(project)) {
				flowProjects.add(project);
			}
		}
		return flowProjects;
	}

	/**
	 * hasNature throws CoreException for a closed project, so a closed project lands in the catch
	 * and yields false just as the isOpen check would.
	 */
	public static boolean isMsgFlowProject(IProject project) {
		try {
			return (project.hasNature("com.ibm.etools.mft.flow.messageflownature") && project.isOpen()); //$NON-NLS-1$
		} catch (CoreException e) {
		}
		return false;
	}

	/**
	 * Same pattern as isMsgFlowProject, but with the message set nature; a closed project or a
	 * CoreException yields false.
	 */
	public static boolean isMsgSetProject(IProject project) {
		try {
			return (project.hasNature("com.ibm.etools.msg.validation.msetnature") && project.isOpen()); //$NON-NLS-1$
		} catch (CoreException e) {
		}
		return false;
	}

	/**
	 * Returns null when either argument is null or no plugin resolves for the id; otherwise it
	 * returns the open stream from Plugin.openStream, which the caller must close.
	 */
	public static InputStream getPluginFileContents(String pluginId, String nameOfResource) throws IOException {
		InputStream inStream = null;
		if (pluginId != null && nameOfResource != null) {
			// The id is wrapped in slashes ("/id/") so that the plugin-resource URI names the
			// plugin root.
			Plugin plugin = PlatformProtocol.getPlugin(PlatformProtocol.createPluginResourceUri(new Path('/' + pluginId + '/')));
			if (plugin != null) {
				inStream = plugin.openStream(new Path(nameOfResource));
			}
		}
		return inStream;
	}

	/**
	 * Walks the container depth-first and collects files whose extension matches
	 * desiredContentType ignoring case, e.g. "ESQL" matches "flow.esql"; desiredContentType must
	 * not be null. A file with no extension yields null from getFileExtension and is never
	 * matched.
	 */
	public static Collection getResources(IContainer folder, String desiredContentType) {
		Collection linkList = new HashSet();
		IResource[] files = null;

		try {
			files = folder.members();
		} catch (CoreException ce) {
			// An unreadable container (for example a closed project) is treated as empty rather
			// than failing the whole walk.
			files = null;
		}

		if (files == null)
			return linkList;
		for (int i = 0; i < files.length; i++) {
			// recurse directories
			IResource file = files[i];
			if (file instanceof IFolder) {
				IFolder link2 = (IFolder) file;
				linkList.addAll(getResources(link2, desiredContentType));
			} else if (file instanceof IFile) {

				IFile link = (IFile) file;

				if (desiredContentType.equalsIgnoreCase(link.getFileExtension()))
					linkList.add(link);
			}
		}
		return linkList;
	}

	/**
	 * Each step from workbench window to page to editor to input may be absent, and any gap
	 * returns null; editors whose input is not backed by a workspace file also give null.
	 */
	public static IProject getProjectForActiveEditorFile() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return null;
		IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return null;
		//Get Active Editor input.
		IEditorPart epart = page.getActiveEditor();
		if (epart == null)
			return null;
		IEditorInput input = epart.getEditorInput();
		if (!(input instanceof IFileEditorInput))
			return null;
		IFileEditorInput finput = (IFileEditorInput) input;
		IFile file = finput.getFile();
		IProject proj = file.getProject();
		return proj;
	}

	/**
	 * Builds the transitive closure of project references. The start project is seeded into the
	 * list so that reference cycles back to it stop, then removed before returning; a null project
	 * gives an empty array.
	 */
	public static IProject[] getReferencedProjects(IProject project) {
		ArrayList projectList = new ArrayList();

		if (project == null) {
			return new IProject[] {
			};
		}

		projectList.add(project);

		getReferencedProjects(project, project, projectList);

		// Without this removal the start project would appear in its own result, because it was
		// seeded to block cycles.
		projectList.remove(project);// don't want to return itself

		int size = projectList.size();
		IProject[] projectArray = new IProject[size];
		for (int i = 0; i < size; i++) {
			projectArray[i] = (IProject) projectList.get(i);
		}

		return projectArray;
	}

	/**
	 * Depth-first preorder: each newly seen project is added before its own references are
	 * followed. For example, with A referencing B, and B referencing C and A, a walk from A yields
	 * [A, B, C], and the caller strips A.
	 */
	private static void getReferencedProjects(IProject rootProject, IProject currentProject, Collection projectList) {

		IProject[] referencedProjects;
		try {
			referencedProjects = (IProject[]) currentProject.getReferencedProjects();
		} catch (CoreException ce) {
			// if we get any exceptions just return
			return;
		}

		for (int i = 0; i < referencedProjects.length; i++) {
			IProject referencedProject = referencedProjects[i];
			// Skips the root by identity; other repeats are caught by the contains check below,
			// which stops infinite recursion on cycles.
			if (rootProject == referencedProject)
				continue;
			if (!projectList.contains(referencedProject)) {
				projectList.add(referencedProject);
				getReferencedProjects(rootProject, referencedProject, projectList);
			}
		}
	}

	/**
	 * Converts the namespace path to a dotted schema name, e.g. a file at "a/b/Flow.esql" gives
	 * "a/b" and then "a.b". The empty string (file at the project root) is returned as is; any
	 * other name NavigatorFlowUtils rejects gives null, which callers treat as "not a schema".
	 */
	public static String formSchemaString(IResource resource) {
		String schema = getNamespace(resource).replace('/', '.');
		if (!schema.equals(EMPTY_STRING) && !NavigatorFlowUtils.isValidSchema(schema)) {
			schema = null;
		}
		return schema;
	}

	/**
	 * IDocument lines are zero-based, so 1 is added to get an editor-style line number; an offset
	 * outside the document gives -1.
	 */
	public static int getLineNumber(IDocument document, int offset) {
		try {
			return (document.getLineOfOffset(offset) + 1);
		} catch (BadLocationException ble) {
			return -1;
		}
	}

	/**
	 * For a file, the namespace is its parent's project-relative path ("a/b/X.esql" gives "a/b");
	 * for a folder, its own path. A project or any other type gives the empty string.
	 */
	public static String getNamespace(IResource resource) {
		String namespace = EMPTY_STRING;
		switch (resource.getType()) {
			case IResource.FILE: {
				IPath projectRelativePath = resource.getProjectRelativePath().removeLastSegments(1);
				namespace = projectRelativePath.toString();
				break;
			}
			case IResource.FOLDER: {
				IPath projectRelativePath = resource.getProjectRelativePath();
				namespace = projectRelativePath.toString();
				break;
			}
			default: {
				namespace = EMPTY_STRING;
				break;
			}
		}
		return namespace;
	}

	/**
	 * Returns the set of dotted schema names under the container. A message flow project
	 * contributes the empty default schema, and recursion only enters folders whose name forms a
	 * valid schema, so a folder whose name is invalid hides its whole subtree.
	 */
	public static Collection findSchemas(IContainer container) {
		Collection allSchemas = new HashSet();
		if (container instanceof IProject && isMsgFlowProject((IProject) container)) {
			allSchemas.add(EMPTY_STRING);
		}
		IResource[] files = null;

		//catch Core Exceptions resulting from "closed" projects
		try {
			// Checking exists first avoids calling members on a deleted container; other
			// CoreExceptions, such as from a closed project, are logged and leave files null, so
			// only the default schema (if any) is returned.
			if (container.exists()) {
				files = container.members();
			}
		} catch (CoreException ce) {
			logError(ce);
		}

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				IResource file = files[i];
				if (file instanceof IFolder) {
					String schema = EsqlUtil.formSchemaString(file);
					if (schema != null) {
						allSchemas.add(schema);
						allSchemas.addAll(findSchemas((IFolder) file));
					}
				}
			}
		}
		return allSchemas;
	}

	/**
	 * Compares case-sensitively only when the os.name property is exactly "Linux" and ignores case
	 * on every other platform, matching how the file system there treats folder names.
	 */
	public static boolean containsSchema(IContainer container, String schemaName) {
		boolean found = false;
		Collection schemas = findSchemas(container);
		Iterator items = schemas.iterator();
		String caseSensitive = System.getProperty("os.name");
		while (items.hasNext()) {
			if ("Linux".equals(caseSensitive)) {
				String name = (String) items.next();
				if (schemaName.equals(name)) {
					found = true;
					break;
				}
			} else {
				String name = (String) items.next();
				if (schemaName.equalsIgnoreCase(name)) {
					found = true;
					break;
				}
			}

		}
		return found;
	}

	/**
	 * Looks up the folder whose project-relative path equals schen. It takes a slash-separated
	 * path, not the dotted schema form, and uses the same Linux-only case rule as containsSchema.
	 * Each folder is tested before its children are searched, and the first match wins; an empty
	 * schen on a project returns the project itself.
	 */
	public static IContainer getSchemaFolder(IContainer container, String schen) {
		if (container instanceof IProject && EMPTY_STRING.equals(schen)) {
			return container;
		}
		IResource[] files = null;
		IContainer schemaFolder = null;
		String caseSensitive = System.getProperty("os.name");
		try {
			// A CoreException leaves files null, so the method returns null as if nothing matched.
			files = container.members();
		} catch (CoreException ce) {
		}

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				IResource file = files[i];
				if (file instanceof IFolder) {
					String schema = file.getProjectRelativePath().toString();

					if ("Linux".equals(caseSensitive)) {
						if (schen.equals(schema)) {
							schemaFolder = (IFolder) file;
							return schemaFolder;
						}
					} else {
						if (schen.equalsIgnoreCase(schema)) {
							schemaFolder = (IFolder) file;
							return schemaFolder;
						}
					}
					// Recursion passes the same full path, which works because
					// getProjectRelativePath is always measured from the project root, not from
					// the current folder.
					schemaFolder = getSchemaFolder((IFolder) file, schen);
					if (schemaFolder != null)
						return schemaFolder;
				}
			}
		}
		return schemaFolder;
	}

	/**
	 * Lists only the direct members of schemaArea (no recursion) whose extension equals the given
	 * one ignoring case; a null area or unreadable members give an empty Vector.
	 */
	public static Collection findFilesInSchema(IContainer schemaArea, String extension) {
		IResource[] files = null;
		Vector schemaFiles = new Vector();

		if (schemaArea == null)
			return schemaFiles;

		try {
			files = schemaArea.members();
		} catch (CoreException ce) {
		}

		if (files == null)
			return schemaFiles;

		for (int i = 0; i < files.length; i++) {
			IResource file = files[i];

			if (file == null)
				continue;
			String ext = file.getFileExtension();
			if (extension.equalsIgnoreCase(ext)) {
				schemaFiles.add(file);
			}
		}
		return schemaFiles;
	}

	/**
	 * Collects same-extension files from the matching schema folder in every container on the
	 * project's workspace search path, so files in the same schema held by other projects are
	 * included. The schema is the resource's parent path, in slash form; resource must have a
	 * parent.
	 */
	public static Collection findSchemaFiles(IResource resource, String extension) {
		Collection c = new HashSet();
		String sn = resource.getParent().getProjectRelativePath().toString();
		IProject project = resource.getProject();
		ISearchPath sp = new WorkspaceSearchPath(project);
		while (sp.hasNextSearchRoot()) {
			WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) sp.nextSearchRoot();
			IContainer container = searchRoot.getContainer();
			// Closed projects on the search path are skipped, since their members cannot be read;
			// a search root lacking the schema folder is passed over by the null check below.
			if (!(container instanceof IProject && !((IProject) container).isOpen())) {
				IContainer containerSchen = getSchemaFolder(container, sn);
				if (containerSchen == null)
					continue;
				c.addAll(findFilesInSchema(containerSchen, extension));
			}
		}
		return c;
	}

	/**
	 * Union of findSchemas over every open message flow project; the empty default schema is
	 * present whenever at least one such project exists.
	 */
	public static Set getAllSchemaNamesInMessageFlowProjects() {
		Set allSchenNames = null;
		Collection allMsgFlowProjects = findAllMsgFlowProjects();
		Iterator projs = allMsgFlowProjects.iterator();
		allSchenNames = new HashSet();
		while (projs.hasNext()) {
			IProject proj = (IProject) projs.next();
			allSchenNames.addAll(findSchemas(proj));
		}
		return allSchenNames;
	}

	/**
	 * Writes a "BROKER SCHEMA a.b" header line derived from the file's folder, replacing any
	 * existing content; files at the project root or in invalid schema folders are left untouched.
	 */
	public static void initializeWithSchemaDeclaration(IFile file) {
		String schema = formSchemaString(file);
		if (schema != null && schema.length() > 0) {
			String schenDecl = "BROKER SCHEMA " + schema + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			try {
				setContent(file, schenDecl);
			} catch (Exception e) {
				logError(e);
			}
		}
	}

	/**
	 * When the throwable has no usable message text (null or blank after trimming), code 801 is
	 * logged with only the class name; otherwise code 800 gets the class name and the trimmed
	 * message as its second argument.
	 */
	public static void logError(Throwable t) {
		String errorString = t.getMessage();
		if (errorString != null)
			errorString = errorString.trim();
		if ((errorString == null) || errorString.length() == 0) {
			Object[] args = new Object[] {
				t.getClass().getName()
			};
			UtilityPlugin.getInstance().logError(801, args, args, t);
		} else {
			Object t0 = t.getClass().getName();
			Object t1 = errorString;
			UtilityPlugin.getInstance().logError(800, new Object[] {
				t0
			}, new Object[] {
				t0, t1
			}, t);
		}

	}

	/**
	 * msg and the throwable's message are joined with no separator, e.g. "Cannot open " plus
	 * "x.esql" gives "Cannot open x.esql"; trim runs on a non-null string, so errorString can only
	 * be empty, never null, at the check below.
	 */
	public static void logError(Throwable t, String msg) {
		String errorString = EMPTY_STRING;
		if (msg != null)
			errorString += msg;
		if (t.getMessage() != null)
			errorString += t.getMessage();
		errorString = errorString.trim();
		if ((errorString == null) || errorString.length() == 0) {
			Object[] args = new Object[] {
				t.getClass().getName()
			};
			UtilityPlugin.getInstance().logError(801, args, args, t);
		} else {
			Object t0 = t.getClass().getName();
			Object t1 = errorString;
			UtilityPlugin.getInstance().logError(800, new Object[] {
				t0
			}, new Object[] {
				t0, t1
			}, t);
		}

	}

	/**
	 * Reads the whole file as text using the workspace default encoding, falling back to the
	 * platform default if that name is unsupported. getContents(false) throws CoreException when
	 * the resource is out of sync with the file system. An IOException mid-read is logged, and the
	 * text read so far is returned.
	 */
	public static String getContent2(IFile ifile) throws CoreException {
		InputStream inStream = null;
		inStream = ifile.getContents(false);
		String encoding = ResourcesPlugin.getEncoding();
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new BufferedInputStream(inStream), encoding);
		} catch (UnsupportedEncodingException e) {
			logError(e);
			reader = new InputStreamReader(inStream);
		}
		StringBuffer sb = new StringBuffer();
		char[] tempBytes = new char[2048];
		int bytesRead;
		try {
			bytesRead = reader.read(tempBytes);
			// read returns -1 at end of stream; the buffer is 2048 chars, so a 5000-char file
			// takes three reads (2048, 2048, 904).
			while (bytesRead > 0) {
				sb.append(tempBytes, 0, bytesRead);
				bytesRead = reader.read(tempBytes);
			}
		} catch (IOException e) {
			logError(e);
		} finally {
			// Closing the underlying stream in finally runs even after a read failure, so the file
			// handle is not held open.
			try {
				inStream.close();
			} catch (IOException ioe) {
				logError(ioe);
			}
		}
		return sb.toString();
	}

	/**
	 * Same decoding loop as getContent2, but for a plain java.io.File; a missing file is logged
	 * and gives the empty string rather than an exception.
	 */
	public static String getFileContent(File ifile) throws CoreException {
		InputStream inStream = null;
		try {
			inStream = new FileInputStream(ifile);
		} catch (FileNotFoundException e1) {
			logError(e1);
			return EMPTY_STRING;
		}
		String encoding = ResourcesPlugin.getEncoding();
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new BufferedInputStream(inStream), encoding);
		} catch (UnsupportedEncodingException e) {
			logError(e);
			reader = new InputStreamReader(inStream);
		}
		StringBuffer sb = new StringBuffer();
		char[] tempBytes = new char[2048];
		int bytesRead;
		try {
			bytesRead = reader.read(tempBytes);
			while (bytesRead > 0) {
				sb.append(tempBytes, 0, bytesRead);
				bytesRead = reader.read(tempBytes);
			}
		} catch (IOException e) {
			logError(e);
		} finally {
			try {
				inStream.close();
			} catch (IOException ioe) {
				logError(ioe);
			}
		}
		return sb.toString();
	}

	/**
	 * Null-safe wrapper that turns a null file or a CoreException into the empty string, so
	 * callers cannot tell an empty file from a failed read.
	 */
	public static String getContent(IFile ifile) {
		String result = EMPTY_STRING;
		if (ifile == null) {
			return result;
		}
		try {
			result = getContent2(ifile);
		} catch (CoreException ce) {
			logError(ce);
		}
		return result;
	}

	/**
	 * Encodes with the workspace encoding and either creates the file or replaces its contents;
	 * setContents is called with force false and keepHistory true, so the old contents go to local
	 * history.
	 */
	public static void setContent(IFile ifile, String message) throws CoreException {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(message.getBytes(ResourcesPlugin.getEncoding()));
			// the stream is consumed by either call, so only one of them may run
			if (!ifile.exists())
				ifile.create(bais, false, null);
			else
				ifile.setContents(bais, false, true, null);
		} catch (IOException ioe) {
			// Only the encoding step throws IOException here (UnsupportedEncodingException);
			// CoreExceptions from create or setContents still reach the caller.
			logError(ioe);
		}
	}

	/**
	 * Adds bytes at the end of an existing file, keeping local history; the file must already
	 * exist, since appendContents does not create it.
	 */
	public static void appendContent(IFile ifile, String message) throws CoreException {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(message.getBytes(ResourcesPlugin.getEncoding()));
			ifile.appendContents(bais, false, true, null);
		} catch (IOException ioe) {
			logError(ioe);
		}
	}

	/**
	 * Reports emptiness from available(), so it treats a file whose stream has no bytes ready as
	 * empty; if the contents cannot be opened, the file is also reported empty.
	 */
	public static boolean isEmpty(IFile ifile) {
		boolean result = true;
		InputStream inStream = null;
		try {
			inStream = ifile.getContents();
		} catch (CoreException ce) {
			logError(ce);
		}
		if (inStream != null) {
			try {
				if (inStream.available() > 0) {
					result = false;
				}
			} catch (IOException ioe) {
				logError(ioe);
			}
			try {
				inStream.close();
			} catch (IOException ioe) {
				logError(ioe);
			}
		}
		return result;
	}

	/**
	 * Works only when the file is open in a TextEditor somewhere in the workbench; otherwise the
	 * lookup gives null, and false is returned without touching the file on disk.
	 */
	public static boolean insertContentInOpenedEditor(IFile ifile, String message) {
		return insertContentInOpenedEditor(getOpenedEditorForFile(ifile), message);
	}

	public static boolean insertContentInOpenedEditor(IEditorPart textEditor, String message) {
		boolean result = false;
		IDocument document = getTextEditorDocument(textEditor);
		if (document != null) {
			try {
				// Replacing a zero-length range at offset 0 inserts the text before all existing
				// content in the editor's document, which marks the editor dirty but does not save
				// the file.
				document.replace(0, 0, message);
				result = true;
			} catch (BadLocationException ble) {
				logError(ble);
				result = false;
			}
		}
		return result;
	}

	public static boolean appendContentInOpenedEditor(IFile ifile, String message) {
		return appendContentInOpenedEditor(getOpenedEditorForFile(ifile), message);
	}

	/**
	 * Inserting at getLength() places the text after the last character; appendModule relies on
	 * this to compute where its template landed.
	 */
	public static boolean appendContentInOpenedEditor(IEditorPart textEditor, String message) {
		boolean result = false;
		IDocument document = getTextEditorDocument(textEditor);
		if (document != null) {
			try {
				document.replace(document.getLength(), 0, message);
				result = true;
			} catch (BadLocationException ble) {
				logError(ble);
				result = false;
			}
		}
		return result;
	}

	public static boolean replaceContentInOpenedEditor(IFile ifile, String message) {
		return replaceContentInOpenedEditor(getOpenedEditorForFile(ifile), message);
	}

	public static boolean replaceContentInOpenedEditor(IEditorPart textEditor, String message) {
		boolean result = false;
		IDocument document = getTextEditorDocument(textEditor);
		if (document != null) {
			try {
				// Replacing the range 0..getLength() swaps the whole document text in one edit.
				document.replace(0, document.getLength(), message);
				result = true;
			} catch (BadLocationException ble) {
				logError(ble);
				result = false;
			}
		}
		return result;
	}

	//Get the open editor part for given file
	public static IEditorPart getOpenedEditorForFile(IFile file) {
		IWorkbenchWindow[] windows;
		IWorkbenchPage[] pages;
		IEditorPart editor = null;
		IWorkbench workBench = PlatformUI.getWorkbench();
		if (workBench != null) {
			windows = workBench.getWorkbenchWindows();
			if (windows != null) {
				for (int c = 0; c < windows.length; c++) {
					IWorkbenchWindow window = windows[c];
					pages = window.getPages();
					if (pages != null) {
						for (int i = 0; i < pages.length; i++) {
							IWorkbenchPage page = pages[i];
							FileEditorInput editorInput = new FileEditorInput(file);
							editor = page.findEditor(editorInput);
							if (editor != null)
								return editor;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Only TextEditor instances are handled; other editor types, or a missing document provider,
	 * give null, which the insert, append and replace helpers treat as failure.
	 */
	public static IDocument getTextEditorDocument(IEditorPart editor) {
		IDocument document = null;
		if (editor != null && editor instanceof TextEditor) {
			IDocumentProvider documentProvider = ((TextEditor) editor).getDocumentProvider();
			if (documentProvider != null) {
				document = documentProvider.getDocument(editor.getEditorInput());
			}
		}
		return document;
	}

	/**
	 * moduleName is inserted verbatim, with no quoting. In the generated CopyMessageHeaders, the
	 * loop runs while I < J, so it copies every child of InputRoot except the last: with 3
	 * children it copies children 1 and 2.
	 */
	private static String getESQLComputeModuleTemplate(String moduleName) {
		return "CREATE COMPUTE MODULE " + moduleName //$NON-NLS-1$
		+ "\n" //$NON-NLS-1$
		+ "\tCREATE FUNCTION Main() RETURNS BOOLEAN\n" //$NON-NLS-1$
		+ "\tBEGIN\n" //$NON-NLS-1$
		+ "\t\t-- CALL CopyMessageHeaders();\n" //$NON-NLS-1$
		+ "\t\t-- CALL CopyEntireMessage();\n" //$NON-NLS-1$
		+ "\t\tRETURN TRUE;\n" //$NON-NLS-1$
		+ "\tEND;\n" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
		+ "\tCREATE PROCEDURE CopyMessageHeaders() BEGIN\n" //$NON-NLS-1$
		+ "\t\tDECLARE I INTEGER;\n" //$NON-NLS-1$
		+ "\t\tDECLARE J INTEGER;\n" //$NON-NLS-1$
		+ "\t\tSET I = 1;\n" //$NON-NLS-1$
		+ "\t\tSET J = CARDINALITY(InputRoot.*[]);\n" //$NON-NLS-1$
		+ "\t\tWHILE I < J DO\n" //$NON-NLS-1$
		+ "\t\t\tSET OutputRoot.*[I] = InputRoot.*[I];\n" //$NON-NLS-1$
		+ "\t\t\tSET I = I + 1;\n" //$NON-NLS-1$
		+ "\t\tEND WHILE;\n" //$NON-NLS-1$
		+ "\tEND;\n" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
		+ "\tCREATE PROCEDURE CopyEntireMessage() BEGIN\n" //$NON-NLS-1$
		+ "\t\tSET OutputRoot = InputRoot;\n" //$NON-NLS-1$
		+ "\tEND;\n" //$NON-NLS-1$
		+ "END MODULE;\n"; //$NON-NLS-1$

	}

	/**
	 * The compute node type gets the full compute template; the filter and database node types get
	 * a minimal module with a Main returning TRUE.
	 */
	public static String getESQLModuleTemplate(String nodeType, String moduleName) {
		String result = null;
		String moduleType = null;
		if ("ComIbmCompute".equals(nodeType)) { //$NON-NLS-1$
			return getESQLComputeModuleTemplate(moduleName);
		}

		if ("ComIbmFilter".equals(nodeType)) { //$NON-NLS-1$
			moduleType = "FILTER"; //$NON-NLS-1$
		} else if ("ComIbmDatabase".equals(nodeType)) { //$NON-NLS-1$
			moduleType = "DATABASE"; //$NON-NLS-1$
		}

		// A name that EsqlParserUtil rejects as an identifier is wrapped in double quotes so that
		// it is written as a delimited identifier.
		if (!EsqlParserUtil.isValidIdentifier(moduleName))
			moduleName = '"' + moduleName + '"';

		result = "CREATE " + moduleType + " MODULE " + moduleName + "\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		+ "\tCREATE FUNCTION Main() RETURNS BOOLEAN\n" //$NON-NLS-1$
		+ "\tBEGIN\n" //$NON-NLS-1$
		+ "\t\tRETURN TRUE;\n" //$NON-NLS-1$
		+ "\tEND;\n" //$NON-NLS-1$
		+ "\n" //$NON-NLS-1$
		+ "END MODULE;\n"; //$NON-NLS-1$

		return result;
	}

	/**
	 * Appends the template, preceded by two newlines, to the file's open editor and returns
	 * {start, length}. For example, a 100-char document and a 50-char template give total 150, so
	 * start = 150 - 50 + 2 = 102, which skips the two leading newlines, and length = 50. Null is
	 * returned when the file is not open in a text editor.
	 */
	public static int[] appendModule(IWorkbenchPage workbench, IFile file, String moduleName, String nodeType) {
		int[] moduleOffset = null;
		String template = "\n\n" + getESQLModuleTemplate(nodeType, moduleName); //$NON-NLS-1$
		if (appendContentInOpenedEditor(file, template)) {
			IEditorPart editor = getOpenedEditorForFile(file);
			if (editor != null) {
				IDocument document = getTextEditorDocument(editor);
				if (document != null) {
					int totalLength = document.get().length();
					int templateLength = template.length();
					moduleOffset = new int[] {
						totalLength - templateLength + 2, templateLength
					};
				}
			}
		}

		return moduleOffset;
	}

	/**
	 * True only for a non-empty name that both starts and ends with a double-quote character; the
	 * inner text is not checked.
	 */
	public static boolean isDelimitedIdentifier(String name) {
		if (name != null && !name.equals(EMPTY_STRING)) {
			if (!name.startsWith("\"")) { //$NON-NLS-1$
				return false;
			} else if (!name.endsWith("\"")) { //$NON-NLS-1$
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * An already delimited name never needs quotes; any other name needs them exactly when the
	 * parser does not accept it as a plain identifier.
	 */
	public static boolean needsQuotes(String identifier) {
		if (isDelimitedIdentifier(identifier)) {
			return false;
		} else {
			return !EsqlParserUtil.isValidIdentifier(identifier);
		}
	}

	/**
	 * Drops the first and last characters unconditionally, e.g. "\"Abc\"" gives "Abc"; callers
	 * must first confirm the name is delimited, because nothing here checks for quotes.
	 */
	public static String removeDelimiters(String name) {
		if (name != null && !name.equals(EMPTY_STRING)) {
			name = name.substring(1, name.length() - 1);
		}
		return name;
	}

	/**
	 * A null identifier gives false, and null elements in names are skipped; matching uses
	 * isIdentifierNameMatch, so case and surrounding double quotes are ignored.
	 */
	public static boolean contains(Collection names, String identifier) {
		String element = null;
		Iterator iterator;

		if (identifier == null) {
			return false;
		}

		iterator = names.iterator();

		while (iterator.hasNext()) {
			element = (String) iterator.next();
			if (element == null) {
				continue;
			}

			if (isIdentifierNameMatch(element, identifier)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Matches on the proxy's name alone, so two routines with the same name but different
	 * signatures count as the same entry.
	 */
	public static boolean contains(Collection validatedRoutines, EsqlRoutineProxy element) {
		if (element == null) {
			return false;
		}

		return containsRoutineInfoWithName(validatedRoutines, element.getName());
	}

	/**
	 * Every element must be an EsqlRoutineProxy, or the cast fails; proxies with a null name are
	 * skipped.
	 */
	public static boolean containsRoutineInfoWithName(Collection validatedRoutines, String name) {
		if (name == null) {
			return false;
		}

		EsqlRoutineProxy element = null;
		Iterator iterator;
		String routineName = null;

		iterator = validatedRoutines.iterator();

		while (iterator.hasNext()) {
			element = (EsqlRoutineProxy) iterator.next();
			routineName = element.getName();
			if (routineName == null) {
				continue;
			}

			if (isIdentifierNameMatch(routineName, name)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Tries three case-insensitive comparisons: the raw names, then name1 without its quotes, then
	 * name2 without its quotes. For example, "\"Calc\"" matches "calc" at the second step.
	 */
	private static boolean isIdentifierNameMatch(String name1, String name2) {
		if (name1.equalsIgnoreCase(name2)) {
			return true;
		}

		if (isDelimitedIdentifier(name1)) {
			name1 = removeDelimiters(name1);
			if (name1.equalsIgnoreCase(name2)) {
				return true;
			}
		}

		// By this point name1 may already have lost its quotes, so a delimited name2 is compared
		// with the unquoted form of name1.
		if (isDelimitedIdentifier(name2)) {
			name2 = removeDelimiters(name2);
			if (name2.equalsIgnoreCase(name1)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * nodeType must not be null; the test is an exact, case-sensitive match against a fixed list
	 * of six node type names.
	 */
	public static boolean isMappingNodeType(String nodeType) {
		boolean result = false;
		if (nodeType.equals("ComIbmMapping") || nodeType.equals("ComIbmDataDelete") || nodeType.equals("ComIbmDataInsert") || nodeType.equals("ComIbmDataUpdate") || nodeType.equals("ComIbmWarehouse") || nodeType.equals("ComIbmExtract")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			result = true;
		return result;
	}

	/**
	 * Delegates to EsqlProtocolHelper; the shape of the returned array is defined there.
	 */
	public static int[] findModulePosition(IFile eFile, String schenName, String moduleName) {
		int[] modulePos = EsqlProtocolHelper.getInstance().getModuleNameWithMainPosition(eFile, schenName, moduleName);
		return modulePos;
	}

	public static boolean isESQLReservedWord(String word) {
		EsqlReservedWordsTable table = EsqlReservedWordsTable.getInstance();
		return table.isReservedKeyword(word);
	}

	/**
	 * Builds a routine name that is not a reserved word and does not clash, ignoring case, with
	 * any module or routine name already in the schema. A name not starting with a letter or a
	 * double quote gets a leading "r", e.g. "1Flow" gives "r1Flow"; routineName must be non-empty.
	 */
	public static String composeUniqueValidRoutineName(String routineName, String schema) {
		String newRoutineName = routineName;
		// The routine names are added into the collection returned for modules, so both kinds of
		// name are checked in one pass.
		Collection existingModules = EsqlProtocolHelper.getInstance().getModuleNamesInSchema(schema);
		existingModules.addAll(EsqlProtocolHelper.getInstance().getRoutineNamesInSchema(schema));

		//Checks to make sure the newRoutineName starts with a letter or '"'
		if (Character.isLetter(newRoutineName.charAt(0)) || newRoutineName.charAt(0) == '"') {
		} else {
			//This statement prepends the character r to make sure it's not an invalid ESQL identifier
			newRoutineName = 'r' + newRoutineName;
		}

		boolean alreadyExists = false;
		if (isESQLReservedWord(newRoutineName) || alreadyExist(existingModules, newRoutineName)) {
			alreadyExists = true;
		}
		if (alreadyExists) {
			int number = 1;
			// Each pass appends number to the name and tests again, stopping at the first
			// candidate that is neither reserved nor taken.
			while (alreadyExists) {
				newRoutineName += number;
				if (isESQLReservedWord(newRoutineName) || alreadyExist(existingModules, newRoutineName)) {
					alreadyExists = true;
				} else {
					alreadyExists = false;
				}
			}
		}
		return newRoutineName;
	}

	/**
	 * Case-insensitive linear scan; every element of col must be a String.
	 */
	private static boolean alreadyExist(Collection col, String name) {
		boolean result = false;
		Iterator iter = col.iterator();
		while (iter.hasNext()) {
			String ele = (String) iter.next();
			if (name.equalsIgnoreCase(ele)) {
				result = true;
				break;
			}

		}
		return result;
	}

	/**
	 * An unset or empty option falls back to the default for the key; only the value "IGNORE"
	 * turns the check off, and any other value, including unknown ones, counts as needed. The
	 * default must be non-null, or equals throws.
	 */
	public static boolean isValidationNeeded(String optionKey) {
		String validationOption = null;
		validationOption = EsqlValidationOptions.getOption(optionKey);
		if (validationOption == null || validationOption.equals(EMPTY_STRING)) {
			validationOption = EsqlValidationOptions.getDefaultOption(optionKey);
		}
		if (validationOption.equals("IGNORE")) { //$NON-NLS-1$
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Same lookup and fallback as isValidationNeeded, but true only for the exact value "ERROR".
	 */
	public static boolean isValidationReportError(String optionKey) {
		String validationOption = null;
		validationOption = EsqlValidationOptions.getOption(optionKey);
		if (validationOption == null || validationOption.equals(EMPTY_STRING)) {
			validationOption = EsqlValidationOptions.getDefaultOption(optionKey);
		}
		if (validationOption.equals("ERROR")) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same lookup and fallback, but true only for the exact value "WARNING".
	 */
	public static boolean isValidationReportWarning(String optionKey) {
		String validationOption = null;
		validationOption = EsqlValidationOptions.getOption(optionKey);
		if (validationOption == null || validationOption.equals(EMPTY_STRING)) {
			validationOption = EsqlValidationOptions.getDefaultOption(optionKey);
		}
		if (validationOption.equals("WARNING")) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Walks the resource's project search path and gathers every message set from roots that are
	 * message set projects; each search root's container is cast to IProject.
	 */
	public static Collection findReferencedMessageSetFolders(IResource resource) {
		IProject project = null;
		IProject projectRef = null;
		Collection c = new HashSet();
		project = resource.getProject();
		ISearchPath sp = new WorkspaceSearchPath(project);
		while (sp.hasNextSearchRoot()) {
			WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) sp.nextSearchRoot();
			projectRef = (IProject) searchRoot.getContainer();
			if (MSGMessageSetUtils.isMessageSetProject(projectRef)) {
				c.addAll(MSGMessageSetUtils.getAllMessageSets(projectRef));
			}
		}
		return c;
	}

	public static String prependMessageSourcePrefix(String variableName) {
		return prependMessagePrefix("s_", variableName); //$NON-NLS-1$
	}

	public static String prependMessageTargetPrefix(String variableName) {
		return prependMessagePrefix("t_", variableName); //$NON-NLS-1$
	}

	/**
	 * Puts prefix after an opening double quote so that a delimited name stays delimited: "Order"
	 * gives "s_Order" and "\"Order\"" gives "\"s_Order\"". A name starting with two quote
	 * characters gets the prefix in front of the quotes instead.
	 */
	private static String prependMessagePrefix(String prefix, String variableName) {
		String result = variableName;
		if (variableName.startsWith("\"\"")) { //$NON-NLS-1$
			result = prefix + variableName;
		} else if (variableName.startsWith("\"")) { //$NON-NLS-1$
			result = "\"" + prefix + variableName.substring(1); //$NON-NLS-1$
		} else {
			result = prefix + variableName;
		}
		return result;
	}

	public static String removeMessageSourcePrefix(String variableName) {
		return removeMessagePrefix("s_", variableName); //$NON-NLS-1$
	}

	public static String removeMessageTargetPrefix(String variableName) {
		return removeMessagePrefix("t_", variableName); //$NON-NLS-1$
	}

	/**
	 * Reverses prependMessagePrefix: "\"t_Order\"" gives "\"Order\"" and "t_Order" gives "Order".
	 * The prefix is removed by length without checking it is present, so callers should test with
	 * isMessagePrefixed first.
	 */
	private static String removeMessagePrefix(String prefix, String variableName) {
		String result = null;
		if (variableName.startsWith("\"")) { //$NON-NLS-1$
			result = "\"" + variableName.substring(prefix.length() + 1); //$NON-NLS-1$
		} else {
			result = variableName.substring(prefix.length());
		}
		return result;
	}

	public static boolean isMessageSourcePrefixed(String variableName) {
		return isMessagePrefixed("s_", variableName); //$NON-NLS-1$
	}

	public static boolean isMessageTargetPrefixed(String variableName) {
		return isMessagePrefixed("t_", variableName); //$NON-NLS-1$
	}

	/**
	 * Accepts the prefix either at the very start or just after an opening double quote, covering
	 * both forms prependMessagePrefix produces.
	 */
	private static boolean isMessagePrefixed(String prefix, String variableName) {
		boolean result = variableName.startsWith(prefix) || variableName.startsWith("\"" + prefix); //$NON-NLS-1$
		return result;
	}

	/**
	 * Case-insensitive membership test in IEsqlKeywords.MRM_LIKE_PARSERS; returns as soon as one
	 * entry matches, otherwise false.
	 */
	public static boolean isMrmLikeParser(String parserName) {
		boolean result = false;
		for (int i = 0; i < IEsqlKeywords.MRM_LIKE_PARSERS.length; i++) {
			result = IEsqlKeywords.MRM_LIKE_PARSERS[i].equalsIgnoreCase(parserName);
			if (result)
				return result;
		}
		return result;
	}

	/**
	 * Same test as isMrmLikeParser against IEsqlKeywords.XML_LIKE_PARSERS.
	 */
	public static boolean isXmlLikeParser(String parserName) {
		boolean result = false;
		for (int i = 0; i < IEsqlKeywords.XML_LIKE_PARSERS.length; i++) {
			result = IEsqlKeywords.XML_LIKE_PARSERS[i].equalsIgnoreCase(parserName);
			if (result)
				return result;
		}
		return result;
	}

	/**
	 * Builds "params::returnType". For example, one IN parameter a of type INTEGER with return
	 * type BOOLEAN gives "IN \"a\" INTEGER::BOOLEAN". With no parameters it gives " ::BOOLEAN", or
	 * " :: " when there is no return type. A ClassCastException or NullPointerException is logged,
	 * and the partly built string is returned.
	 */
	public static String composeRoutineSignatureColumn(UserDefinedRoutineStatement statement) {
		String colString = "";
		try {
			if (statement.getArgumentCount() > 0) {
				for (int i = 0; i < statement.getArgumentCount(); i++) {
					ParamDecl paramDecl = (ParamDecl) statement.getRoutineSignature().getArguments().getSyntaxNodes().get(i);

					KeyWord paramType = paramDecl.getParamType();

					// A parameter with no declared type falls back to its constant type; if both
					// are missing it is written as REFERENCE.
					if (paramType == null) {
						paramType = paramDecl.getConstantType();
					}

					// A parameter without a mode starts with a space instead, which the trim below
					// removes from the first parameter.
					colString += (paramDecl.getMode() == null ? EMPTY_STRING : paramDecl.getMode().getKeyWord());
					colString += " \"" + paramDecl.getIdentifier().getIdentifier() + "\" " + (paramType == null ? "REFERENCE" : paramType.getKeyWord());

					if ((i + 1) != statement.getArgumentCount())
						colString += ", ";
				}
			}
			if (statement.getRoutineSignature().getResultSet() != null) {
				int resultSetSize = statement.getRoutineSignature().getResultSet().getResultSets();

				if (statement.getArgumentCount() > 0)
					colString += ", ";

				for (int i = 0; i < resultSetSize; i++) {

					// Each result set becomes a synthetic IN parameter numbered from 1, e.g. two
					// result sets give ResultSetParam1 and ResultSetParam2.
					colString += " IN \"ResultSetParam" + (i + 1) + "\" REFERENCE";

					if ((i + 1) != resultSetSize)
						colString += ", ";
				}
			}
			// Trimming removes the leading space left by a first parameter without a mode; with no
			// arguments, a space is added instead so the column never starts with "::".
			if (statement.getArgumentCount() > 0)
				colString = colString.trim();
			else
				colString += " ";

			colString += "::";

			if (statement.getRoutineSignature() != null && statement.getRoutineSignature().getReturnType() != null) {

				colString += (statement.getRoutineSignature().getReturnType().getKeyWord());
			} else {

				colString += " ";
			}
		} catch (ClassCastException e) {
			logError(e);
		} catch (NullPointerException npe) {
			logError(npe);
		}
		return colString;
	}

	/**
	 * Builds a display form such as "Calc(IN \"a\" INTEGER) - BOOLEAN : node", using the same
	 * parameter and result-set rules as composeRoutineSignatureColumn. Unlike that method it
	 * catches nothing, so a malformed signature throws to the caller. Parentheses are added only
	 * when the routine has a name.
	 */
	public static String composeRoutineSignature(UserDefinedRoutineStatement statement, String nodeName) {
		String signature = EMPTY_STRING;
		String routineName = statement.getRoutineSignature().getRoutineIdentifier().getIdentifier();

		if (routineName != null) {
			signature = routineName;
		}

		if (!signature.equals(EMPTY_STRING)) {
			signature += "(";
		}

		if (statement.getArgumentCount() > 0) {
			for (int i = 0; i < statement.getArgumentCount(); i++) {
				ParamDecl paramDecl = (ParamDecl) statement.getRoutineSignature().getArguments().getSyntaxNodes().get(i);

				KeyWord paramType = paramDecl.getParamType();

				if (paramType == null) {
					paramType = paramDecl.getConstantType();
				}

				signature += (paramDecl.getMode() == null ? EMPTY_STRING : paramDecl.getMode().getKeyWord());
				signature += " \"" + paramDecl.getIdentifier().getIdentifier() + "\" ";
				signature += (paramType == null ? "REFERENCE" : paramType.getKeyWord());

				if ((i + 1) != statement.getArgumentCount())
					signature += ", ";
			}
		}
		if (statement.getRoutineSignature().getResultSet() != null) {
			int resultSetSize = statement.getRoutineSignature().getResultSet().getResultSets();

			if (statement.getArgumentCount() > 0)
				signature += ", ";

			for (int i = 0; i < resultSetSize; i++) {

				signature += " IN \"ResultSetParam" + (i + 1) + "\" REFERENCE";

				if ((i + 1) != resultSetSize)
					signature += ", ";
			}
		}
		if (!signature.equals(EMPTY_STRING)) {
			signature += ")";
		}

		if (statement.getRoutineSignature() != null && statement.getRoutineSignature().getReturnType() != null) {
			signature += " - " + statement.getRoutineSignature().getReturnType().getKeyWord();
		}

		// The node name is optional; when null, the signature ends after the return type.
		if (nodeName != null) {
			signature += " : " + nodeName;
		}
		return signature;
	}

	/**
	 * Looks for any row in the ESQL object code table whose SCHEMA_NAME equals the given name; a
	 * null name gives false without querying.
	 */
	public static boolean isDefinedSchema(String schemaName) {
		if (schemaName == null)
			return false;
		boolean result = false;
		EsqlObjectCodeTable table = (EsqlObjectCodeTable) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE"); //$NON-NLS-1$
		if (table.selectRows(new String[] {
			"SCHEMA_NAME" //$NON-NLS-1$
		}, new String[] {
			schemaName
		}).length > 0) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns the id strings of the schemas listed in the first PATH statement, or an empty list
	 * when there is no PATH statement. Path entries that are not schema component lists are
	 * skipped, and a PATH statement with no path list throws a bare Exception.
	 */
	public static Collection getExistingSchemaPaths(StatementList statements) throws Exception {
		Collection result = new ArrayList();
		PathStatement pathStatement = getPathStatement(statements);
		if (pathStatement == null)
			return result;
		PathComponentList pathList = pathStatement.getPathList();
		if (pathList != null) {
			Iterator paths = pathList.getSyntaxNodes().iterator();
			while (paths.hasNext()) {
				try {
					SchemaComponentList schemaList = (SchemaComponentList) paths.next();
					result.add(schemaList.getIdString());
				} catch (ClassCastException cce) {
				}
			}
		} else {
			throw new Exception();
		}
		return result;
	}

	/**
	 * Returns the first statement that casts to PathStatement, using the ClassCastException to
	 * skip the others; a failed cast never assigns result, so null means none was found.
	 */
	public static PathStatement getPathStatement(StatementList statements) {
		PathStatement result = null;
		Iterator syntaxNodes = statements.getStatements().iterator();
		while (syntaxNodes.hasNext()) {
			try {
				result = (PathStatement) syntaxNodes.next();
				break;
			} catch (Exception ex) {
				continue;
			}
		}
		return result;
	}

	/**
	 * Same cast-and-skip search as getPathStatement, returning the first SchemaStatement or null.
	 */
	public static SchemaStatement getSchemaStatement(StatementList statements) {
		SchemaStatement result = null;
		Iterator syntaxNodes = statements.getStatements().iterator();
		while (syntaxNodes.hasNext()) {
			try {
				result = (SchemaStatement) syntaxNodes.next();
				break;
			} catch (Exception ex) {
				continue;
			}
		}
		return result;
	}

	/**
	 * Shows a yes/no dialog whose title and text come from the language plugin's resource bundle;
	 * true means the user chose yes.
	 */
	private static boolean displayQuestion() {
		String title = EsqllangPlugin.getInstance().getResourceBundle().getString("Preference.Validation.RebuildWorkspace.Dialog.Title"); //$NON-NLS-1$
		String message = EsqllangPlugin.getInstance().getResourceBundle().getString("Preference.Validation.RebuildWorkspace.Dialog.Message"); //$NON-NLS-1$
		return MessageDialog.openQuestion(getActiveWorkbenchShell(), title, message);
	}

	/**
	 * Null when the workbench is not running or has no active window.
	 */
	private static Shell getActiveWorkbenchShell() {
		IWorkbench workbench = getWorkbench();
		if (workbench == null) {
			return null;
		}
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		return window.getShell();
	}

	private static IWorkbench getWorkbench() {
		if (PlatformUI.isWorkbenchRunning()) {
			return PlatformUI.getWorkbench();
		} else {
			return null;
		}
	}

	/**
	 * Runs a full build of the workspace, and only after the user confirms in the dialog.
	 */
	public static void initiateBuild() {
		if (displayQuestion()) {
			GlobalBuildAction buildAction = new GlobalBuildAction(WorkbenchUtil.getActiveWorkbenchWindow(), IncrementalProjectBuilder.FULL_BUILD);
			buildAction.doBuild();
		}
	}

	public static String compileModuleForTwoDotOne(ModuleStatement mstate, String fileContents) {
		String compiledConent = EMPTY_STRING;
		if (mstate != null) {
			if (fileContents != null) {
				String temp = fileContents;
				try {
					String moduleName = mstate.getModuleName().getIdString();
					// The +1 also skips the single character after the name, such as the newline
					// in "CREATE COMPUTE MODULE M\n".
					temp = temp.substring(temp.indexOf(moduleName) + moduleName.length() + 1);
					Iterator members = mstate.getBlockContents().iterator();
					while (members.hasNext()) {
						StatementImpl statement = (StatementImpl) members.next();
						if (statement instanceof UserDefinedFunctionStatement) {
							UserDefinedFunctionStatement stmt = (UserDefinedFunctionStatement) statement;
							if (stmt.getRoutineSignature().getRoutineIdentifier().getIdentifier().equalsIgnoreCase("Main")) {
								// Cutting from the first CREATE drops any text between the module
								// header and Main's CREATE before the two replacements run.
								temp = temp.substring(temp.indexOf("CREATE"), temp.length()).replaceFirst("CREATE", "/*EATE").replaceFirst("BOOLEAN", "BOOLE*/");
							}
						} else if (statement instanceof EndModuleStatement) {
							// Maps END MODULE's offset into temp's coordinates by subtracting the
							// characters already cut from the front of temp (fileContents.length()
							// - temp.length()) and the module's start offset.
							temp = temp.substring(0, ((EndModuleStatement) statement).getStartOffset() - ((fileContents.length() - temp.length()) + mstate.getStartOffset()));
						}
					}
					compiledConent = temp;
				} catch (IndexOutOfBoundsException e) {
				}
			}
		}
		return compiledConent;
	}
}

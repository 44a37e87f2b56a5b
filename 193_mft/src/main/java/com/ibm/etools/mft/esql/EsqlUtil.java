package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.esql.lang.util.EsqlReservedWordsTable;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.esql.builder.SubroutineBuilderConstants;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.preference.EsqlValidationOptions;
import com.ibm.etools.mft.esql.ui.EsqlDetailedMessageDialog;
import com.ibm.etools.mft.namespace.NamespaceURI;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * This class implements utility functions used in the ESQL source editor.
 */

public class EsqlUtil implements SubroutineBuilderConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Returns a collection of message flow projects in the workspace
	 */
	public static Collection findAllMsgFlowProjects() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		Set msgFlowProjects = new HashSet();
		
		for ( int i = 0; i < projects.length; i++ ) {
			IProject project = projects[i];
			
			if ( isMsgFlowProject(project) ) {
				msgFlowProjects.add(project);
			}
		}
		
		return msgFlowProjects;
	}
	
	/**
	 * Returns true if the specified project is a message flow project
	 */
	static boolean isMsgFlowProject(IProject project) {
		boolean isFlowProject = false;
		
		try {
			isFlowProject =
				project.hasNature("com.ibm.etools.mft.flow.messageflownature")
				&& project.isOpen();
		} catch (CoreException e) {}
		
		return isFlowProject;
	}
	
	/**
	 * Finds all resources below the specified container with the specified file extension.
	 */
	public static Collection getResources(IContainer container, String fileExtension) {
		Collection resources = new HashSet();

		IResource[] subResources = null;
		try {
			subResources = container.members();
		} catch (CoreException e) {}	
		
		if ( subResources == null ) return resources;
		
		for ( int i = 0; i < subResources.length; i++ ) {
			IResource res = subResources[i];
			
			if ( res instanceof IFolder ) {
				IFolder folder = (IFolder) res;
				resources.addAll( getResources(folder, fileExtension) );
			} else if ( res instanceof IFile ) {
				IFile file = (IFile) res;
				if ( fileExtension.equalsIgnoreCase(file.getFileExtension()) ) {
					resources.add(file);
				}
			}
		}
		
		return resources;
	}
	
	/**
	 * Returns the project for the file in the editor that is currently active
	 */
	
	public static IProject getProjectForActiveEditorFile() {
		IWorkbenchWindow currentWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		if ( currentWorkbenchWindow == null ) return null;
		
		IWorkbenchPage currentPage = currentWorkbenchWindow.getActivePage();
	
		if ( currentPage == null ) return null;
		
		IEditorPart currentEditor = currentPage.getActiveEditor();
	
		if ( currentEditor == null ) return null;
		
		IEditorInput input = currentEditor.getEditorInput();
		if ( input instanceof IFileEditorInput ) {
			IFile file = ((IFileEditorInput)input).getFile();
			return file.getProject();
		}
		
		return null;
	}
	
	/**
	 * Returns the schema name constructed from the specified resource.  If the name is not
	 * empty and is not a valid schema, then null is returned.
	 */
	public static String formSchemaString(IResource resource) {
		// Folder separators become dots, so a folder path a/b yields schema "a.b". An empty result
		// means the default schema and is returned as "".
		String name = NamespaceURI.getNamespace(resource).replace('/','.');
		
		if ( !name.equals("") && !NavigatorFlowUtils.isValidSchema(name) ) {
			name = null;
		}

		return name;
	}
	
	/**
	 * Finds all schema names in the specified container.
	 */
	public static Collection findSchemas(IContainer container) {
		Collection schemas = new HashSet();
		
		// An open message flow project maps to the empty default schema, so "" is included for it.
		if ( container instanceof IProject && isMsgFlowProject( (IProject)container ) ) {
			schemas.add("");
		}
		
		IResource[] subResources = null;
		try {
			if ( ((IResource)container).exists() ) {	
				subResources = container.members();
			}
		} catch (CoreException e) {
			logError(e);
		}
		
		if ( subResources == null ) return schemas;
		
		for ( int i = 0; i < subResources.length; i++ ) {
			IResource res = subResources[i];
			
			// Only folders whose namespace is a valid schema are recursed into; an invalid folder
			// hides all its subfolders.
			if ( res instanceof IFolder ) {
				String schema = formSchemaString(res);
				if ( schema != null ) {
					schemas.add(schema);
					schemas.addAll( findSchemas( (IFolder) res ) );
				}
			}
		}
		
		return schemas;
	}
	
	/**
	 * Determine whether the specified container contains a folder which maps to the specified schema string.
	 */
	public static boolean containsSchema(IContainer container, String schemaStr) {
		Collection schemas = findSchemas(container);
		
		for ( Iterator iter = schemas.iterator(); iter.hasNext(); ) {
			String schema = (String) iter.next();
			
			if ( schemaStr.equalsIgnoreCase(schema) ) return true;
		}
		return false;
	}
	
	/**
	 * Find the schema folder in the specified container, corresponding to the specified schema.
	 */
	public static IContainer getSchemaFolder(IContainer container, String schemaStr) {
		// If the container is a project, special handling is required.
		if ( container instanceof IProject && schemaStr.equals("") ) {
			return container;
		}
		
		IContainer schemaFolder = null;
		
		// For a non-root container, iterate looking at every subfolder to
		// determine if it is the appropriate schema.
		IResource[] subResources = null;
		try {
			subResources = container.members();
		} catch (CoreException e) {}
		
		if ( subResources == null ) return schemaFolder;

		for ( int i = 0; i < subResources.length; i++ ) {
			IResource res = subResources[i];
			
			if ( res instanceof IFolder ) {
				// Folders are matched by their project-relative path compared case-insensitively
				// with schemaStr, searching depth-first; the first match wins.
				if ( schemaStr.equalsIgnoreCase( res.getProjectRelativePath().toString() ) ) {
					// Exact match
					schemaFolder = (IFolder) res;
					break;
				} else {
					IContainer targetSchemaFolder = getSchemaFolder( (IFolder)res, schemaStr );
					if ( targetSchemaFolder != null ) {
						schemaFolder = targetSchemaFolder;
						break;
					}
				}
			}
		}
		
		return schemaFolder;
	}
	
	/**
	 * Finds all files with the specified extension in the specified schema folder.
	 */
	public static Collection findFilesInSchema(IContainer schema, String fileExtension) {
		IResource subResources[] = null;
		Vector files = new Vector();
		
		if ( schema == null ) {
			return files;
		}
		
		try {
			subResources = schema.members();
		} catch (CoreException e) {}

		if ( subResources == null ) return files;
		
		for ( int i = 0; i < subResources.length; i++ ) {
			IResource res = subResources[i];
			
			if ( res == null || !fileExtension.equalsIgnoreCase( res.getFileExtension() ) )
				continue;
							
			files.add(res);
		}
		
		return files;
	}
	
	/**
	 * Finds all files with the specified extension in the same schema as the specified file.
	 */
	
	public static Collection findSchemaFiles(IResource resource, String fileExtension) {
		Collection files = new HashSet();
		
		// The file's parent folder path gives the schema, and every open search-path root is
		// searched for a folder with that same path.
		IResource index = (IResource) resource.getParent();
		String schemaStr = index.getProjectRelativePath().toString();
		
		IProject project = resource.getProject();
		ISearchPath sp = new WorkspaceSearchPath(project);
		
		while ( sp.hasNextSearchRoot() ) {
			WorkspaceSearchRoot wsr = (WorkspaceSearchRoot) sp.nextSearchRoot();
			IContainer container = wsr.getContainer();
			
			// Closed projects are skipped because their members cannot be read.
			if ( container instanceof IProject && !((IProject)container).isOpen() ) continue;
			
			IContainer schemaFolder = EsqlUtil.getSchemaFolder(container, schemaStr);
			if ( schemaFolder == null ) continue;
						
			files.addAll( EsqlUtil.findFilesInSchema(schemaFolder, fileExtension) );
		}
		
		return files;
	}

	/**
	 * Finds ALL schema names used in ALL the message flow projects in the workspace.
	 */
	public static Set getAllSchemaNamesInMessageFlowProjects() {
		Collection projects = EsqlUtil.findAllMsgFlowProjects();
		Set schemas = new HashSet();
		for ( Iterator iter = projects.iterator(); iter.hasNext(); ) {
			IProject project = (IProject) iter.next(); 
			schemas.addAll( EsqlUtil.findSchemas( project ) );
		}
		return schemas;
	}
	
	/**
	 * Initialize the specified file with an ESQL schema declaration (using the file's location in the navigator
	 * tree structure.
	 */
	public static void initializeWithSchemaDeclaration(IFile file) {
		// A file in the default (empty) schema or an invalid schema gets no declaration.
		String schema = EsqlUtil.formSchemaString(file);
		
		if ( schema == null || schema.length() <= 0 ) return;
		
		StringBuffer esqlTemplate = new StringBuffer();
		esqlTemplate.append("BROKER SCHEMA").append(" ").append(schema).append("\n");
		
		String initialContent = esqlTemplate.toString();
		try {
			setContent(file, initialContent);
		} catch (CoreException e) {
			logError(e);
		}
	}
	
	/**
	 * Returns a string representing the schema for the file of the currently active editor.
	 */
	public static String getSchemaNameForActiveEditorFile() {
		IWorkbenchWindow currentWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		if ( currentWorkbenchWindow == null ) return null;
		
		IWorkbenchPage currentPage = currentWorkbenchWindow.getActivePage();
	
		if ( currentPage == null ) return null;
		
		IEditorPart currentEditor = currentPage.getActiveEditor();
	
		// If the current editor is a Mapping editor, form the schema name
		// from its mapping file.
		// (the mapping editor TransformEditor stays out of the build: its mapping file is its .mfmap input)
		if ( currentEditor != null && currentEditor.getEditorInput() instanceof IFileEditorInput ) {
			IFile mappingFile = ((IFileEditorInput) currentEditor.getEditorInput()).getFile();
			if ( "mfmap".equals(mappingFile.getFileExtension()) ) { //$NON-NLS-1$
				return EsqlUtil.formSchemaString(mappingFile);
			}			
		}
		
		return null;
	}
	
	/**
	 * The module template of MessageFlowNodeHelper.getESQLModuleTemplate, repeated here because that
	 * class stays out of the build with the mapping model it also serves.
	 */
	private static String getESQLModuleTemplate(String messageFlowNodeType, String nodeName) {
		String body = "\t\tRETURN TRUE;\n"; //$NON-NLS-1$
		String keyword = null;
		if ("ComIbmCompute".equals(messageFlowNodeType)) { //$NON-NLS-1$
			return "CREATE COMPUTE MODULE " + nodeName + '\n' + "\tCREATE FUNCTION Main() RETURNS BOOLEAN\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ "\tBEGIN\n\t\t-- CALL CopyMessageHeaders();\n\t\t-- CALL CopyEntireMessage();\n" + body + "\tEND;\n\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ "\tCREATE PROCEDURE CopyMessageHeaders() BEGIN\n\t\tDECLARE I INTEGER 1;\n" //$NON-NLS-1$
					+ "\t\tDECLARE J INTEGER CARDINALITY(InputRoot.*[]);\n\t\tWHILE I < J DO\n" //$NON-NLS-1$
					+ "\t\t\tSET OutputRoot.*[I] = InputRoot.*[I];\n\t\t\tSET I = I + 1;\n\t\tEND WHILE;\n\tEND;\n\n" //$NON-NLS-1$
					+ "\tCREATE PROCEDURE CopyEntireMessage() BEGIN\n\t\tSET OutputRoot = InputRoot;\n\tEND;\nEND MODULE;\n"; //$NON-NLS-1$
		} else if ("ComIbmFilter".equals(messageFlowNodeType)) { //$NON-NLS-1$
			keyword = "FILTER"; //$NON-NLS-1$
		} else if ("ComIbmDatabase".equals(messageFlowNodeType)) { //$NON-NLS-1$
			keyword = "DATABASE"; //$NON-NLS-1$
		}
		if (!SqlParser.isValidIdentifier(nodeName)) {
			nodeName = '"' + nodeName + '"';
		}
		return "CREATE " + keyword + " MODULE " + nodeName + "\n\tCREATE FUNCTION Main() RETURNS BOOLEAN\n\tBEGIN\n" + body //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ "\tEND;\n\nEND MODULE;\n"; //$NON-NLS-1$
	}

	/** Text pieces the ESQL editor's formatter and hovers build with. */
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$

	public static final String ONE_SPACE = " "; //$NON-NLS-1$

	public static final String LINE_FEED = "\n"; //$NON-NLS-1$

	/** Opens a file of the named plug-in; null when the plug-in or the file is not there. */
	public static InputStream getPluginFileContents(String pluginId, String nameOfResource) throws IOException {
		org.osgi.framework.Bundle bundle = pluginId == null ? null : org.eclipse.core.runtime.Platform.getBundle(pluginId);
		java.net.URL url = bundle == null || nameOfResource == null ? null : bundle.getEntry(nameOfResource);
		return url == null ? null : url.openStream();
	}

	/**
	 * Traps and reports the specified exception.
	 */
	public static void logError(Throwable e) {
		String message = e.getMessage();
		// A blank message uses message 801 with only the class name; otherwise 800 also carries
		// the message text.
		if ( message != null ) message = message.trim();
	
		if ( message == null || message.length() == 0 ) {
			Object[] args = new Object[] { e.getClass().getName() };
			UtilityPlugin.getInstance().logError( 801, args, args, e );
		} else {
			String name = e.getClass().getName();
			UtilityPlugin.getInstance().logError( 800, new Object[] {name}, new Object[] {name, message}, e);
		}
	}
	
	/**
	 * Returns the contents of the specified workspace file, read with the workspace encoding.
	 */
	public static String getContent2(IFile file) throws CoreException {
		InputStream instream = file.getContents(false);
		String encoding = ResourcesPlugin.getEncoding();
		Reader reader;
		try {
			reader = new InputStreamReader(new BufferedInputStream(instream), encoding);
		} catch (UnsupportedEncodingException e1) {
			// If the workspace encoding is unsupported, the platform default charset is used
			// instead.
			reader = new InputStreamReader(instream);
			logError(e1);		
		}

		StringBuffer contentBuf = new StringBuffer();
		
		try {
			char[] buffer = new char[2048];
			int count = reader.read(buffer);
			// read returns -1 at end of stream; a zero count also stops the loop.
			while (count > 0) {
				contentBuf.append(buffer, 0, count);
				count = reader.read(buffer);
			}
		} catch (IOException e) {
			logError(e);		
		} finally {
			try {
				instream.close();
			} catch (IOException e1) {
				logError(e1);
			}
		}

		return contentBuf.toString();		
	}
	
	/**
	 * Returns the contents of the specified file.
	 */
	public static String getFileContent(File f) throws CoreException {
		InputStream instream = null;
		try {
			// If the file is missing, instream stays null and the reader below is built on null,
			// so the read step logs an error and returns an empty string.
			instream = new FileInputStream(f);
		} catch (FileNotFoundException e2) {
			logError(e2);
		}
		
		String encoding = ResourcesPlugin.getEncoding();
		Reader reader;
		try {
			reader = new InputStreamReader(new BufferedInputStream(instream), encoding);
		} catch (UnsupportedEncodingException e1) {
			reader = new InputStreamReader(instream);
			logError(e1);		
		}

		StringBuffer contentBuf = new StringBuffer();
		
		try {
			char[] buffer = new char[2048];
			int count = reader.read(buffer);
			while (count > 0) {
				contentBuf.append(buffer, 0, count);
				count = reader.read(buffer);
			}
		} catch (IOException e) {
			logError(e);		
		} finally {
			try {
				if ( instream != null ) instream.close();
			} catch (IOException e1) {
				logError(e1);
			}
		}

		return contentBuf.toString();
	}
	
	/**
	 * Returns the contents of the specified file, or an empty string if it cannot be read.
	 */
	public static String getContent(IFile file) {
		String content = "";
		
		if ( file == null ) return content;
		
		try {
			content = getContent2(file);
		} catch (CoreException ce) {
			logError(ce);
		}
		return content;
	}

	/**
	 * Sets the content of the specified file to the given string.
	 */
	public static void setContent(IFile file, String content) throws CoreException {
		// getBytes uses the platform default charset, not the workspace encoding used when
		// reading.
		ByteArrayInputStream stream = new ByteArrayInputStream(content.getBytes());

		// If the file does not exist, then create it with the content.
		if ( !((IResource)file).exists() ) {
			file.create(stream, false, null);
		} else {
			file.setContents(stream, false, true, null);
		}
	}
	
	/**
	 * Append the specified contents to the file.
	 */
	public static void appendContent(IFile file, String content) throws CoreException {
		ByteArrayInputStream stream = new ByteArrayInputStream(content.getBytes());
		file.appendContents(stream, false, true, null);
	}
	
	/**
	 * Determines whether a file is empty or not.
	 */
	public static boolean isEmpty(IFile file) {
		boolean emptyFile = true;
		InputStream stream = null;
		try {
			stream = file.getContents();
		} catch (CoreException e1) {
			logError(e1);
		}
		
		if ( stream != null ) {
			try {
				// available() is only an estimate; a non-empty file whose stream reports 0 counts
				// as empty. A file whose contents cannot be opened also counts as empty.
				emptyFile = stream.available() <= 0;
			} catch (IOException e) {
				logError(e);
			}
			
			try {
				stream.close();
			} catch (IOException e) {
				logError(e);
			}
		}
		
		return emptyFile;
	}
	
	/**
	 * Inserts content into an opened ESQL editor
	 */
	public static boolean insertContentInOpenedEditor(IFile file, String content) {
		IEditorPart editor = getOpenedEditorForFile(file);
		return insertContentInOpenedEditor(editor, content);
	}
	
	/**
	 * Inserts content into an opened ESQL editor
	 */
	public static boolean insertContentInOpenedEditor(IEditorPart editor, String content) {
		boolean success = false;
		IDocument doc = getTextEditorDocument(editor);
		if ( doc != null ) {
			try {
				// Inserts at offset 0 without replacing anything, so the content goes before the
				// existing text.
				doc.replace(0,0,content);
				success = true;
			} catch (BadLocationException e) {
				logError(e);
			}
		}
		return success;
	}
	
	
	/**
	 * Appends content into an opened ESQL editor
	 */
	public static boolean appendContentInOpenedEditor(IFile file, String content) {
		IEditorPart editor = getOpenedEditorForFile(file);
		return appendContentInOpenedEditor(editor, content);
	}
	
	/**
	 * Appends content into an opened ESQL editor
	 */
	public static boolean appendContentInOpenedEditor(IEditorPart editor, String content) {
		boolean success = false;
		IDocument doc = getTextEditorDocument(editor);
		if ( doc != null ) {
			try {
				doc.replace(doc.getLength(),0,content);
				success = true;
			} catch (BadLocationException e) {
				logError(e);
			}
		}
		return success;
	}
	
	/**
	 * Replaces content in an opened ESQL editor
	 */
	public static boolean replaceContentInOpenedEditor(IFile file, String content) {
		IEditorPart editor = getOpenedEditorForFile(file);
		return replaceContentInOpenedEditor(editor, content);
	}
	
	/**
	 * Replaces content in an opened ESQL editor
	 */
	public static boolean replaceContentInOpenedEditor(IEditorPart editor, String content) {
		boolean success = false;
		IDocument doc = getTextEditorDocument(editor);
		if ( doc != null ) {
			try {
				doc.replace(0,doc.getLength(),content);
				success = true;
			} catch (BadLocationException e) {
				logError(e);
			}
		}
		return success;
	}
	
	/**
	 * Retrieves the opened editor associated with the specified file
	 */
	public static IEditorPart getOpenedEditorForFile(IFile file) {
		IEditorPart editor = null;
		
		IWorkbench workbench = PlatformUI.getWorkbench();

		if ( workbench != null ) {
			IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
			if ( windows != null ) {
				for ( int i = 0; i < windows.length; i++ ) {
					IWorkbenchPage[] pages = windows[i].getPages();
					if ( pages != null ) {
						for ( int j = 0; j < pages.length; j++ ) {
							// Searches every page of every window and returns the first editor
							// bound to this file, or null if none is found.
							editor = pages[j].findEditor( new FileEditorInput(file) );
							
							if ( editor != null )
								return editor;
						}
					}
				}
			}
		}
		
		return editor;
	}
	
	/**
	 * Retrieves the corresponding document of a text editor
	 */
	public static IDocument getTextEditorDocument(IEditorPart editor) {
		IDocument document = null;
		
		// Only TextEditor instances give a document; other editors yield null, so the insert,
		// append and replace methods return false for them.
		if ( editor != null && (editor instanceof TextEditor) ) {
			TextEditor textEditor = (TextEditor) editor;
			IDocumentProvider docProvider = textEditor.getDocumentProvider();
			if ( docProvider != null ) {
				document = docProvider.getDocument( editor.getEditorInput() );
			}
		}
		
		return document;
	}
	
	/**
	 * Appends a module template to the opened editor of the specified file and returns the offset
	 * and length of the appended content, or null if it could not be appended.
	 */
	public static int[] appendModule(IWorkbenchPage activePage, IFile file, String name, String schemaStr) {
		ResourcesPlugin.getEncoding();
		
		// The module is appended to the end of the file contents.

		int[] offsetAndLen = null;

		StringBuffer moduleTemplate = new StringBuffer();
		moduleTemplate.append(getESQLModuleTemplate(schemaStr, name));

		// The two leading newlines separate the module from existing text; appendModule's offset
		// arithmetic assumes exactly two characters here.
		String content = "\n" + "\n" + moduleTemplate.toString();
		
		//
		// Change the opened editor directly instead of the IFile.
		//
		if ( EsqlUtil.appendContentInOpenedEditor(file, content) ) {
			//
			// Computes the offset and length of the content in the document.
			//
			IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
			if ( editor != null ) {
				IDocument doc = EsqlUtil.getTextEditorDocument(editor);
				if ( doc != null ) {
					// The new content ends the document, so its start is total length minus
					// content length; adding 2 skips the two leading newlines. Example: a 100-char
					// document after appending 30 chars gives offset 72, length 30. The length
					// still includes those two newlines.
					int outerLength = doc.get().length();
					int length = content.length();
					offsetAndLen = new int[] { outerLength - length + 2, length };
				}
			}
		}
		return offsetAndLen;
	}
	
	/**
	 * Determines whether a string is a delimited identifier or not.
	 */
	public static boolean isDelimitedIdentifier(String identifier) {
		// A single quote character counts as delimited, because it both starts and ends with '"'.
		if ( identifier == null || identifier.equals("") ) return false;
		if ( !identifier.startsWith("\"") ) return false;
		if ( !identifier.endsWith("\"") ) return false;
		
		return true;
	}
	
	/**
	 * Determines whether a string needs to be encoded within quotes (for use as a module name).
	 */
	public static boolean needsQuotes(String identifier) {
		if ( isDelimitedIdentifier(identifier) ) return false;
		boolean validChars = SqlParser.isValidIdentifier(identifier);
		return !validChars;
	}
	
	/**
	 * Strips the first and last characters (the delimiters) of the specified identifier.  Null or empty
	 * identifiers are returned unchanged.
	 */
	public static String removeDelimiters(String identifier) {
		if ( identifier == null || identifier.equals("") ) return identifier;
		
		// Assumes the first and last characters are delimiters; a one-character string such as
		// "\"" throws here.
		return identifier.substring(1, identifier.length()-1);
	}
	
	/**
	 * Determines whether the specified name (annotated or plain string) is contained in the specified
	 * collection.  String comparison is case insensitive.
	 * 
	 */
	public static boolean contains(Collection moduleNames, String searchStr) {
		if ( searchStr == null ) return false;
		
		for ( Iterator iter1 = moduleNames.iterator(); iter1.hasNext(); ) {
			String str = (String) iter1.next();
			
			if ( str == null ) continue; // Skip null entries.
			if ( isIdentifierNameMatch(str, searchStr) ) return true;
		}
		return false;
	}
	
	/**
	 * Similar to the above method, but this time it is a collection of RoutineInfo objects.
	 * 
	 * Delimited identifiers can match a non-delimited identifier string.
	 */
	public static boolean contains(Collection rinfos, RoutineInfo info) {
		if ( info == null ) return false;
		
		return containsRoutineInfoWithName(rinfos, info.getName());
	}
	
	/**
	 * Similar to the above utility methods but this is for RoutineInfo objects only.
	 */
	public static boolean containsRoutineInfoWithName(Collection rinfos, String infoName) {
		if ( infoName == null ) return false;
		
		for ( Iterator iter1 = rinfos.iterator(); iter1.hasNext(); ) {
			RoutineInfo info = (RoutineInfo) iter1.next();
			
			String infoName2 = info.getName();
			if ( infoName2 == null ) continue; // Skip routines without a name.
			if ( isIdentifierNameMatch(infoName2, infoName) ) return true;
		}
		return false;
	}
	
	/**
	 * Method used by other utility methods in this class
	 */
	private static boolean isIdentifierNameMatch(String infoName, String infoName2) {
		// Matching is case-insensitive and tries each side with its delimiting quotes removed, so
		// "\"Foo\"" matches "foo". Only one side is unquoted at a time.
		if ( infoName.equalsIgnoreCase(infoName2) )
			return true;
		
		if ( isDelimitedIdentifier(infoName) ) {
			infoName = removeDelimiters(infoName);
			if ( infoName.equalsIgnoreCase(infoName2) ) return true;
		}
		
		if ( isDelimitedIdentifier(infoName2) ) {
			infoName2 = removeDelimiters(infoName2);
			if ( infoName2.equalsIgnoreCase(infoName) ) return true;
		}
		
		return false;
	}

	/**
	 * Determines whether the node type is a mapping node type.
	 */
	public static boolean isMappingNodeType(String nodeName) {
		if (nodeName.equals("ComIbmMapping") ||
				nodeName.equals("ComIbmDataDelete") ||
				nodeName.equals("ComIbmDataInsert") ||
				nodeName.equals("ComIbmDataUpdate") ||
				nodeName.equals("ComIbmWarehouse") ||
				nodeName.equals("ComIbmExtract")) {
					return true;
		}
		return false;
	}

	/**
	 * Determines the module position in the specified file.
	 */
	public static int[] findModulePosition(IFile file, String moduleName) {
		EsqlDebugHelper ehelper = new EsqlDebugHelper(file);
		return ehelper.findModulePosition(moduleName);
	}

	/**
	 * Checks if a word matches any of the ESQL reserved words.
	 */
	public static boolean isESQLReservedWord(String word) {
		EsqlReservedWordsTable table = EsqlReservedWordsTable.getInstance();
		return table.isReservedKeyword(word);
	}
	
	/**
	 * Returns a unique string from the specified name.
	 */
	public static String composeUniqueValidRoutineName(String name, String schema) {
		SubroutineRegistry registry = EsqlPlugin.getInstance().getSubroutineRegistry();

		Collection names = registry.getModuleNamesInSchema(schema);
		Collection names2 = registry.getRoutineNamesInSchema(schema);
		// addAll mutates the collection returned by the registry; the module and routine names are
		// checked together so a new name clashes with neither.
		names.addAll(names2);
	
		// A name not starting with a letter or a double quote gets an 'r' prefix, so "1abc"
		// becomes "r1abc". An empty name throws here because charAt(0) is read first.
		if ( !Character.isLetter( name.charAt(0) ) && name.charAt(0) != '"' ) {
			name = new StringBuffer().append('r').append(name).toString();
		}
		
		// Generate unique(valid) module names by appending "1" until the name is free.
		boolean duplicate = isESQLReservedWord(name) || alreadyExist(names, name);
		
		String newName = name;
		int count = 1;
		// The counter is never incremented and newName keeps growing, so each retry appends
		// another "1": "foo" becomes "foo1", then "foo11", and so on.
		while (duplicate) {
			newName = new StringBuffer().append(newName).append(count).toString();
			duplicate = isESQLReservedWord(newName) || alreadyExist(names, newName);
		}
		
		return newName;
	}
	
	/**
	 * Determine if the name string already exists in the set of strings.
	 */
	private static boolean alreadyExist(Collection list, String name)
	{
		boolean exist = false;
		for (Iterator i=list.iterator(); i.hasNext();) {
			String inName = (String)i.next();
			if (name.equalsIgnoreCase(inName)) {
				exist = true;
				break;
			}
		}
		
		return exist;
	}
	
	/**
	 * Indicates if validation is needed for a particular preference string key
	 */
	
	public static boolean isValidationNeeded(String option) {
		String value = EsqlValidationOptions.getOption(option);
		// A missing or empty stored option falls back to the default value. Only "IGNORE" turns
		// validation off.
		if ( value == null || value.equals("") )
			value = EsqlValidationOptions.getDefaultOption(option);
		return !value.equals("IGNORE");
	}
	
	/**
	 * Indicates if problem should be reported as an error for a particular preference string key
	 */
	public static boolean isValidationReportError(String option) {
		String value = EsqlValidationOptions.getOption(option);
		if ( value == null || value.equals("") )
			value = EsqlValidationOptions.getDefaultOption(option);
		return value.equals("ERROR");
	}
	
	/**
	 * Indicates if problem should be reported as a warning for a particular preference string key
	 */
	public static boolean isValidationReportWarning(String option) {
		String value = EsqlValidationOptions.getOption(option);
		if ( value == null || value.equals("") )
			value = EsqlValidationOptions.getDefaultOption(option);
		return value.equals("WARNING");
	}
	
	/**
	 * Gets the public symbols of the given schema from the Builder.
	 */
	public static Object[] getPublicSymbolsFromBuilder(Object schemaName) {
		ISchema dbSchema = (ISchema) URIPlugin.getInstance().getDependencyGraphSchema();

		// Create the query.
		Object[] publicsymbols = dbSchema.select(
			"Builder.SymbolTable",
			new String[] {
				"PUBLIC_SYMBOL",
			},
			new Object[] {
				schemaName,
			},
			"PUBLIC_SYMBOL"
		);
		
		return publicsymbols;
	}
	
	/**
	 * Finds all referenced message set folders from a given ESQL file.
	 */
	public static Collection findReferencedMessageSetFolders(IFile f) {
		Collection msgsetFolders = new HashSet();
		
		IProject project = f.getProject();
		ISearchPath sp = new WorkspaceSearchPath(project);
		while ( sp.hasNextSearchRoot() ) {
			WorkspaceSearchRoot wsr = (WorkspaceSearchRoot)sp.nextSearchRoot();
			// The cast assumes every search root is a project.
			IProject project2 = (IProject) wsr.getContainer();

			if ( MessageSetUtils.isMessageSetProject(project2) ) {
				msgsetFolders.addAll( MessageSetUtils.getAllMessageSets(project2) );
			}
		}
		
		return msgsetFolders;
	}
	
	/**
	 * Prepends "s_" to the given message name
	 */
	public static String prependMessageSourcePrefix(String name) {
		return prependMessagePrefix("s_", name);
	}

	/**
	 * Prepends "t_" to the given message name
	 */
	public static String prependMessageTargetPrefix(String name) {
		return prependMessagePrefix("t_",name);
	}
	
	/**
	 * Prepends a prefix to the given message name
	 */
	private static String prependMessagePrefix(String prefix, String name) {
		// A name starting with two quotes gets the prefix outside the quotes; a name starting with
		// one quote gets the prefix inside it, so "\"abc" becomes "\"s_abc".
		if (name.startsWith("\"\"")) {
			return new StringBuffer().append(prefix).append(name).toString();
		}
		else if (name.startsWith("\"")) {
			return new StringBuffer().append("\"").append(prefix).append(name.substring(1)).toString();
		}
		else {
			return new StringBuffer().append(prefix).append(name).toString();
		}
	}
	
	/**
	 * Strips the length of "s_" from the start of a given message name
	 */
	public static String removeMessageSourcePrefix(String name) {
		return removeMessagePrefix("s_", name);
	}
	
	/**
	 * Strips the length of "t_" from the start of a given message name
	 */
	public static String removeMessageTargetPrefix(String name) {
		return removeMessagePrefix("t_", name);	
	}
	
	private static String removeMessagePrefix(String prefix, String name) {
		// For a quoted name, the quote plus the prefix length is skipped and the quote is put
		// back, so "\"s_abc" becomes "\"abc". The prefix is not checked, so callers should test
		// isMessagePrefixed first; a name shorter than the prefix throws.
		if (name.startsWith("\"")) {
			return new StringBuffer().append("\"").append(name.substring(prefix.length()+1)).toString();
		}
		else {
			return name.substring(prefix.length());
		}			
	}
	
	/**
	 * Checks whether the given message name starts with "s_" or not
	 */
	public static boolean isMessageSourcePrefixed(String name) {
		return isMessagePrefixed("s_", name);
	}

	/**
	 * Checks whether the given message name starts with "t_" or not
	 */
	public static boolean isMessageTargetPrefixed(String name) {
		return isMessagePrefixed("t_", name);
	}
	
	/**
	 * Checks whether the given message name starts with a prefix or not
	 */
	private static boolean isMessagePrefixed(String prefix, String name) {
		// Matches the prefix either at the start or just after an opening double quote, mirroring
		// prependMessagePrefix.
		return name.startsWith(prefix) 
			|| name.startsWith(new StringBuffer().append("\"").append(prefix).toString());		
	}
	
	/**
	 * Opens an error dialog with the given situation template id and parameters.
	 */
	public static void openError(final int situationTemplateId,
			final Object[] msgTemplateSituationParameters,
			final Object[] msgTemplateReasonParameters) {
		openUserMessageDialog(situationTemplateId,
			msgTemplateSituationParameters, msgTemplateReasonParameters,
			"dialog_error_image");
	}

	protected static void openUserMessageDialog(int situationTemplateId,
			Object[] situationParms, Object[] reasonParms,
			String alertGraphicName) {
		final Display display = getDisplay();
		final String situation =
			Messages.getInstance().getSituation(
				situationTemplateId,
				situationParms);
		final String reason =
			Messages.getInstance().getReason(
				situationTemplateId,
				reasonParms);
		final Status status =
			new Status(
				IStatus.ERROR,
				"com.ibm.etools.mft.esql",
				IStatus.ERROR,
				reason,
				null);
		final String title =
			((MFTAbstractUIPlugin)EsqlPlugin.getInstance())
				.getResourceBundle()
				.getString(
				"Plugin.name");
		final String severity = alertGraphicName;
		// The dialog is opened asynchronously on the UI thread, so this method can be called from
		// any thread; the Thread object is used only as a Runnable.
		display.asyncExec(new Thread() {
			public void run() {
				EsqlDetailedMessageDialog.open(display.getActiveShell(),
				title, situation, status, severity);
			}
		});
	}

	protected static Display getDisplay() {
		// The current Display is used on the UI thread; otherwise the default display is used.
		Display current = Display.getCurrent();
		if (current == null) {
			return Display.getDefault();
		}
		return current;
	}
	
	/**
	 * Method to find ESQL files which are children of referenced projects
	 */
	public static Collection findESQLFilesInReferencedProjects(IResource resource) {
		Collection esqlFiles = new HashSet();
		try {

			IProject myProj = resource.getProject();
			IProject[] referencedProjects = myProj.getReferencedProjects();
					
			for (int i=0; i < referencedProjects.length; i++) {
				IProject theProject = referencedProjects[i];
				if (theProject.isOpen()) {
					// A project's relative path is empty, so this looks up the project root as the
					// default schema and collects its top-level .esql files only.
					String schemaName = theProject.getProjectRelativePath().toString();
					IContainer cont = getSchemaFolder(theProject,schemaName);
					if (cont != null) {
						esqlFiles.addAll(findFilesInSchema(cont,"esql"));
					}
				}
			}
		} catch (CoreException ce) { }
	
		return esqlFiles;
	}
}

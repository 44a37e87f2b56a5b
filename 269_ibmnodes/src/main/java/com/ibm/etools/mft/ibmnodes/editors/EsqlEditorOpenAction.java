/*
 * Opens the ESQL file that holds the module named by a flow node's or subflow's module property,
 * creating the file and the module when they are absent, then selects the module name in the
 * editor. The module URI is fixed at construction; when the property value is not already an ESQL
 * URI, one is composed under the schema of the flow file's folder. run and resourceExists both
 * find the target file through getReferencedFile. That method first asks the symbol table over the
 * messaging search path, then falls back to a default file named after the flow file and placed
 * under the module schema's folders.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.properties.IResourceAction;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

public class EsqlEditorOpenAction extends Action implements IResourceAction {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2007 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static final String ACTION_ID =
		"com.ibm.etools.mft.ibmnodes.openModule";
	/**
	 * Looked up once per class; its dependency graph schema supplies the symbol table used for
	 * module lookups.
	 */
	private static final URIPlugin URI_PLUGIN =
		(URIPlugin)Platform.getPlugin("com.ibm.etools.mft.uri");

	/**
	 * Set by initialize; resolveModuleFiles queries it for rows whose public symbol is moduleURI.
	 */
	private SymbolTable symbolTable;
	private EAttribute property;
	private IFile flowFile;
	private IProject project;
	/**
	 * Composed once in a constructor, and moduleName and moduleSchema are parsed from it; run does
	 * nothing when moduleName is null.
	 */
	private final String moduleURI;
	private final String moduleName;
	private final String moduleSchema;

	public EsqlEditorOpenAction(
		FCMBlock block,
		EAttribute property,
		IEditorInput input) {
		super();
		// initialize must run first because composeModuleURI reads flowFile to derive the default
		// schema.
		initialize(property, input);
		moduleURI = composeModuleURI((String)block.eGet(property));

		moduleName = EsqlProtocolComposer.getModuleName(moduleURI);
		moduleSchema = EsqlProtocolComposer.getSchemaName(moduleURI);

		// For a promoted property the action is disabled, though the module URI is still composed.
		if (MOF.isNodeAttributePromoted(block, property)) {
			setEnabled(false);
		}
	}

	public EsqlEditorOpenAction(
		FCMComposite subflow,
		EAttribute property,
		IEditorInput input) {
		super();
		initialize(property, input);
		// A subflow has no node instance to read, so the attribute's default value supplies the
		// module reference.
		moduleURI = composeModuleURI(((String)property.getDefaultValue()));
		moduleName = EsqlProtocolComposer.getModuleName(moduleURI);
		moduleSchema = EsqlProtocolComposer.getSchemaName(moduleURI);
	}

	private void initialize(EAttribute property, IEditorInput input) {
		this.property = property;
		// The cast requires a file-based editor input; any other input type throws
		// ClassCastException here.
		this.flowFile = ((IFileEditorInput)input).getFile();
		this.project = flowFile.getProject();
		setId(ACTION_ID);
		setText(IBMNodesResources.getString("EsqlEditorOpenAction.label"));

		symbolTable = URI_PLUGIN.getDependencyGraphSchema().getSymbolTable();
	}

	public void run() {
		// Find the active editor part
		IWorkbenchPage page =
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page == null)
			return;

		if (moduleName == null)
			return;
			
		IFile referencedFile = getReferencedFile(page);
		if (referencedFile == null)
			return;

		int[] position = null;

		boolean insertText = false;

		// An existing file is only searched; a null position means the module is missing and must
		// be appended.
		if (referencedFile.exists()) {

			position =
				EsqlUtil.findModulePosition(
					referencedFile,
					moduleName);
			if (position == null)
				insertText = true;
		} else {
			// A missing file is created empty along with its folders and given a schema
			// declaration, so the module is always appended to it.
			createFile(referencedFile);

			EsqlUtil.initializeWithSchemaDeclaration(referencedFile);
			insertText = true;
		}

		// A failure to open is only logged; the later steps still use whatever editor is active on
		// the page.
		try {
			IDE.openEditor(page, referencedFile, true);
		} catch (PartInitException e) {
			// Unable to open editor, it would seem.
			EsqlUtil.logError(e);
		}

		int offset = -1;
		int length = 0;
		// appendModule's first returned element is the start of a forward, whole-word,
		// case-insensitive search, which moves offset to the module name itself.
		if (insertText) {
			// Bring the module in.
			offset =
				EsqlUtil.appendModule(
					page,
					referencedFile,
					moduleName,
					getNodeType())[0];
			length = moduleName.length();

			// Search for the module name to get its position.
			ITextEditor editor = (ITextEditor)page.getActiveEditor();
			IDocument doc =
				editor.getDocumentProvider().getDocument(
					editor.getEditorInput());

			if (doc != null) {
				try {
					offset =
						doc.search(
							offset,
							moduleName,
							true /* forwardSearch */
					, false /*caseSensitive */
					 , true /* wholeWord */
					);
				} catch (BadLocationException e) {
				}
			}
		} else if (position != null) {
			offset = position[0];
			length = moduleName.length();
		}

		// offset stays -1 when no position was found, and becomes -1 when doc.search finds no
		// match, so no selection is attempted in either case.
		if (offset > -1) {
			try {
				((ITextEditor)page.getActiveEditor()).selectAndReveal(
					offset,
					length);
			} catch (ClassCastException e) {
				// This shouldn't, but might, happen if a non-text editor has been setup for
				// ESQL files.
				EsqlUtil.logError(e);
			};
		}
	}

	/**
	 * Returns the single file that defines the module, or the default file handle when none does
	 * (that file may not exist yet). When more than one file defines the module, it warns the user
	 * and returns null, so run stops.
	 */
	private IFile getReferencedFile(IWorkbenchPage page) {

		// Ascertain where the file lives.
		// First, search the messaging search path
		Set files = resolveModuleFiles();

		// then go with the default path
		IFile defaultFile = null;
		if (files.size() == 0) {
			defaultFile = getDefaultFileForModule();
		} else if (files.size() == 1) {
			defaultFile =  PlatformProtocolResolver.resolveFile((String)files.iterator().next());
		} else if (files.size() > 1) {
			// Ambiguous choice;  inform the user using a dialog.
			String msg = IBMNodesResources.getString("EsqlEditorOpenAction.error.ambiguous.msg", new Object[]{convertToDisplayableName(moduleURI)});
			String title = IBMNodesResources.getString("EsqlEditorOpenAction.error.ambiguous.title");
			MessageDialog.openWarning(page.getWorkbenchWindow().getShell(), title, msg);
		}
		return defaultFile;
	}

	/**
	 * Search the symbol table for files containing this module.
	 */
	private Set resolveModuleFiles() {
		// Find rows whose public symbol is the module URI.
		String[] keys = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$

		String[] values = { moduleURI };

		// Only rows visible on the project's messaging search path count. Their absolute URIs go
		// into a set, so duplicates collapse, and the set's size picks the case in
		// getReferencedFile.
		IRow[] rows =
			symbolTable.selectRowsWithSearchPath(
				keys,
				values,
				new MessagingSearchPath(project));

		Set candidateFiles = new HashSet();
		for (int i = 0; i < rows.length; ++i) {
			candidateFiles.add(
				(String)rows[i].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN));
		}
		return candidateFiles;
	}

	/**
	 * Example: flow file /P/a/b/Flow.msgflow with schema a.b gives rootName Flow and the relative
	 * path a/b/Flow.esql, which is then resolved across the workspace.
	 */
	private IFile getDefaultFileForModule() {

		String rootName =
			flowFile.getFullPath().removeFileExtension().lastSegment();
		String esqlFileString = rootName + ".esql";
		String esqlFileDir = moduleSchema.replace('.', '/');
		IPath esqlFileNamePath =
			new Path(esqlFileDir).append(esqlFileString);

		WorkspaceSearchPath searchPath =
			new WorkspaceSearchPath(project);
		IProtocolResolver protocolResolver =
			new FileProtocolResolver();
		ISearchMatch[] matches =
			protocolResolver.resolveURI(
				URI.createURI(esqlFileNamePath.toString()),
				searchPath);
		// With no match anywhere, a handle in this project is returned even though the file does
		// not exist; run then creates it.
		if (matches.length == 0) {
			// Use a handle for the file in this project.
			IFile esqlFile = project.getFile(esqlFileNamePath);
			return esqlFile;
		} else {
			// A match in the flow's own project wins; otherwise the first match is used.
			for (int i = 0, l = matches.length; i < l; ++i) {
				WorkspaceSearchMatch match = (WorkspaceSearchMatch)matches[i];
				if (match.getWorkspaceContainer() == project) {
					return match.getFileHandle();
				}
			}
			// No match in this project; use the first one.
			return ((WorkspaceSearchMatch)matches[0]).getFileHandle();
		}
	}

	/**
	 * Creates the file along with its parent folders. If the resource already exists,
	 * the file is refreshed from the local file system; other errors are ignored.
	 */
	private void createFile(IFile file) {
		try {
			NullProgressMonitor monitor = new NullProgressMonitor();
			// The parent folders are generated first because IFile.create fails when its container
			// is missing.
			IPath containerPath = file.getFullPath().removeLastSegments(1);
			new ContainerGenerator(containerPath).generateContainer(
				new SubProgressMonitor(monitor, 0));
			file.create(
				new ByteArrayInputStream(new byte[] {
			}), false, monitor);
		} catch (CoreException e) {
			// Status code 374 triggers a refresh of the file alone; any other CoreException, and
			// any failure during the refresh, is ignored, so the caller cannot tell whether
			// creation succeeded.
			if (e.getStatus().getCode() == 374) {
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException coreException) {
				}
			}
		}
	}
	

	/**
	 * Example: a plain value Mod on flow a/b/Flow.msgflow (project relative) gets schema a.b and
	 * becomes the URI for routine Main of module Mod in schema a.b. Values that are already ESQL
	 * URIs pass through unchanged.
	 */
	private String composeModuleURI(String currentValue) {
		String moduleURI = currentValue;

		if (!EsqlProtocolComposer.isEsqlProtocol(moduleURI)) {
			String schema =
				flowFile.getProjectRelativePath().removeLastSegments(1).toString().replace('/','.');
			// A null value becomes an empty module name rather than reaching the composer.
			if (currentValue == null) currentValue = "";
			moduleURI =
				EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(
					schema,
					currentValue,
					"Main");

		}
		return moduleURI;
	}
	
	/**
	 * Routine URIs become schema.module, for example a.b.Mod, or just Mod when the schema is
	 * blank; any other string is returned unchanged.
	 */
	private String convertToDisplayableName(String moduleURI) {
		String displayableName = moduleURI;
		if (EsqlProtocolComposer.isRoutine(moduleURI)) {
			String shortName =
				EsqlProtocolComposer.getModuleName(moduleURI);
			String schema = EsqlProtocolComposer.getSchemaName(moduleURI);
			if (schema != null && schema.trim().length() > 0)
				shortName =
					schema + "." + shortName;
			displayableName = shortName;
		}
		return displayableName;
	}


	/**
	 * When the property overrides another attribute, the first original overridden attribute is
	 * used, so the flow name is that of the class that first defined it.
	 */
	private String getNodeType() {
		EAttribute rootAtt = property;
		if (! MOF.isAttributeOriginal(rootAtt) ) {
			List overridden = MOF.getOriginalOverriddenAttributes( rootAtt ); 
			if ( ! overridden.isEmpty() ) {
				rootAtt = (EAttribute)overridden.get( 0 );
			}
		}
		
		return MOF.getFlowName((FCMComposite)rootAtt.getEContainingClass());
	}
	
	/**
	 * Reports true only when the referenced file exists and contains the module; nothing is
	 * created, but getReferencedFile can still show the ambiguity warning.
	 */
	public boolean resourceExists() {
		 
		boolean result = false;
		IWorkbenchPage page =
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page != null && moduleName != null) {
			IFile referencedFile = getReferencedFile(page);
			int[] position = null;
			if (referencedFile != null) {
				if (referencedFile.exists()) {
					position =
						EsqlUtil.findModulePosition(
							referencedFile,
							moduleName);
					result = (position != null);
				}
			}
		}
		return result;
	}

}

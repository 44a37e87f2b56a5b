/*
 * Decides which editors Eclipse offers, and which one it opens by default, for COBOL program and
 * copybook content when the workspace file is rated STRONG by the deterministic support check.
 * Each public method takes either an editor input or a file name, and both kinds funnel into
 * private overloads that work on an IFile. For the default editor, an editor already chosen and
 * persisted on the file wins. Failing that, an enabled preference forces its configured editor, or
 * else a default on the invalid list is swapped for the built-in COBOL editor. For the editor
 * list, invalid editors are removed and the platform editors are appended if they are not already
 * present.
 */
package com.ibm.etools.unix.cobol.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IEditorAssociationOverride;

/**
 * Overrides editor association for COBOL files that belong to AIX systems
 */
public class AIXCobolEditorAssociationOverride implements
		IEditorAssociationOverride {

	/**
	 * Editors always offered for supported files; getPlatformEditors looks up each id in the
	 * registry and silently skips ids with no installed editor.
	 */
	private static final String[] EDITOR_IDS = {
		"com.ibm.systemz.cobol.editor.jface.editor.CobolEditorID",
		"com.ibm.etools.systems.editor"
	};
	/**
	 * Fallback used only when the override preference is off and the incoming default is on the
	 * invalid list.
	 */
	private static final String DEFAULT_EDITOR_ID = "com.ibm.systemz.cobol.editor.jface.editor.CobolEditorID";
	/**
	 * Editors that are removed from the offered list, and that are replaced when they arrive as
	 * the default, for supported files.
	 */
	private static final String[] INVALID_EDITOR_IDS = {
		"com.ibm.ftt.lpex.systemz.SystemzLpex"
	};
	/**
	 * Content types this override handles; any other content type, including null, passes through
	 * unchanged.
	 */
	private static final String[] CONTENT_TYPE_IDS = {
		"com.ibm.ftt.language.cobol.core.CobolLanguage",
		"com.ibm.ftt.language.cobol.core.CobolCopybookLanguage"
	};
	
	/**
	 * Only an IFileEditorInput can be mapped to a workspace file, so COBOL content from any other
	 * kind of input keeps the given default.
	 */
	public IEditorDescriptor overrideDefaultEditor(IEditorInput editorInput, IContentType contentType, IEditorDescriptor editorDescriptor) {

		if (!isCobolContentType(contentType)) {
			return editorDescriptor;
		}
		
		IFile file = null;
		if (editorInput instanceof IFileEditorInput) {
			file = ((IFileEditorInput)editorInput).getFile();
			return overrideDefaultEditor(file, editorDescriptor);
		}
		return editorDescriptor;
	}

	public IEditorDescriptor overrideDefaultEditor(String fileName, IContentType contentType, IEditorDescriptor editorDescriptor) {
		
		if (!isCobolContentType(contentType)) {
			return editorDescriptor;
		}
		
		// The first segment is the project, so a name needs at least two segments to reach a file;
		// for example "/P/a.cbl" proceeds, while "/P" is returned untouched.
		Path path = new Path(fileName);
		if (path.segmentCount() < 2) {
			return editorDescriptor;
		}
		
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return overrideDefaultEditor(file, editorDescriptor);
	}	
	
	/**
	 * The persisted per-file editor is checked first, so it beats both the preference and the
	 * invalid-editor swap. The result is whatever findEditor returns for that id.
	 */
	private IEditorDescriptor overrideDefaultEditor(IFile file, IEditorDescriptor editorDescriptor) {
		try {
			// an editor explicitly chosen for the file wins
			if (file != null &&
					file.exists() &&
					file.getPersistentProperty(IDE.EDITOR_KEY) != null) {			
				IEditorRegistry reg= PlatformUI.getWorkbench().getEditorRegistry();
				return reg.findEditor(file.getPersistentProperty(IDE.EDITOR_KEY));				
			}
			
			if (platformSupportsFile(file)) {
				IPreferenceStore preferenceStore = com.ibm.etools.unix.cobol.projects.Activator
				.getDefault().getPreferenceStore();
				// With the override on, the configured editor id replaces any incoming default; if
				// no editor is registered under that id, the result is whatever findEditor
				// returns.
				if (preferenceStore
						.getBoolean("com.ibm.etools.unix.cobol.projects.overrideEditor")) {
			
					IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
					editorDescriptor = registry.findEditor(preferenceStore.getString("com.ibm.etools.unix.cobol.projects.aixCobolDefaultEditor"));				
				} else if (isKnownInvalidEditor(editorDescriptor)) {
					// With the override off, only a default that appears on the invalid list is
					// changed.
					editorDescriptor = getDefaultEditor();
				}
			}
		}
		catch (CoreException e) {}
		// A CoreException from reading the persistent property is swallowed, and the descriptor is
		// returned as it stood at that point.
		return editorDescriptor;
	}

	private IEditorDescriptor getDefaultEditor() {
		IEditorRegistry editorRegistry= PlatformUI.getWorkbench().getEditorRegistry();
		return editorRegistry.findEditor(DEFAULT_EDITOR_ID);
	}

	/**
	 * Matches by id; a null descriptor counts as valid and so passes through unchanged.
	 */
	private boolean isKnownInvalidEditor(IEditorDescriptor editorDescriptor) {
		if (editorDescriptor == null) {
			return false;
		}
		for (String editorID : INVALID_EDITOR_IDS) {
			if (editorID.equals(editorDescriptor.getId()))	{
				return true;
			}
		}
		return false;
	}

	public IEditorDescriptor[] overrideEditors(IEditorInput editorInput, IContentType contentType, IEditorDescriptor[] editorDescriptors) {
		
		if (!isCobolContentType(contentType)) {
			return editorDescriptors;
		}
		
		IFile file = null;
		if (editorInput instanceof IFileEditorInput) {
			file = ((IFileEditorInput)editorInput).getFile();
			return overrideEditors(file, editorDescriptors);
		}
		
		return editorDescriptors;
	}

	public IEditorDescriptor[] overrideEditors(String fileName, IContentType contentType, IEditorDescriptor[] editorDescriptors) {
		
		if (!isCobolContentType(contentType)) {
			return editorDescriptors;
		}
		
		Path path = new Path(fileName);
		if (path.segmentCount() < 2) {
			return editorDescriptors;
		}
		
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return overrideEditors(file, editorDescriptors);
	}	
	
	/**
	 * Invalid editors are dropped by equals against the registry's descriptors, while platform
	 * editors are added by id comparison, so none is duplicated. Example: given [invalid, A], with
	 * both platform editors installed, the result is [A, platform1, platform2].
	 */
	private IEditorDescriptor[] overrideEditors(IFile file, IEditorDescriptor[] editorDescriptors) {	
		if (platformSupportsFile(file)) {
			List<IEditorDescriptor> allEditors = new ArrayList<IEditorDescriptor>(Arrays.asList(editorDescriptors));
			allEditors.removeAll(getInvalidEditors());

			List<IEditorDescriptor> platformEditors = getPlatformEditors();
			
			for (IEditorDescriptor platformEditor : platformEditors) {
				String platformEditorId = platformEditor.getId();
				
				boolean found = false;
				for (IEditorDescriptor editor : allEditors) {
					String editorId = editor.getId();
					if (editorId.equals(platformEditorId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					allEditors.add(platformEditor);
				}
			}
			
			editorDescriptors = allEditors.toArray(new IEditorDescriptor[allEditors.size()]);
		}
		
		return editorDescriptors;
	}

	private List<IEditorDescriptor> getPlatformEditors() {
		List<IEditorDescriptor> editors = new ArrayList<IEditorDescriptor>();
		IEditorRegistry editorRegistry= PlatformUI.getWorkbench().getEditorRegistry();
		
		for (int i = 0; i < EDITOR_IDS.length; i++) {
			IEditorDescriptor editor = editorRegistry.findEditor(EDITOR_IDS[i]);
			if (editor != null) {
				editors.add(editor);
			}
		}
		return editors;
	}

	private List<IEditorDescriptor> getInvalidEditors() {
		List<IEditorDescriptor> editors = new ArrayList<IEditorDescriptor>();
		IEditorRegistry editorRegistry= PlatformUI.getWorkbench().getEditorRegistry();
		
		for (int i = 0; i < INVALID_EDITOR_IDS.length; i++) {
			IEditorDescriptor editor = editorRegistry.findEditor(INVALID_EDITOR_IDS[i]);
			if (editor != null) {
				editors.add(editor);
			}
		}
		return editors;
	}
	
	/**
	 * Only STRONG qualifies; WEAK, which the deterministic check returns for any other accessible
	 * project, does not.
	 */
	private boolean platformSupportsFile(IFile file) {
		int supportLevel = UnixCobolEditorUtil.supportLevelDeterministic(file.getProject(), file);

		if (supportLevel == UnixCobolEditorUtil.STRONG) {
			return true;
		}
		
		return false;
	}

	private boolean isCobolContentType(IContentType contentType) {
		
		if (contentType == null) {
			return false;
		}

		for (String contentTypeId : CONTENT_TYPE_IDS) {
			if (contentTypeId.equals(contentType.getId())) {
				return true;
			}
		}
		
		return false;
	}

}

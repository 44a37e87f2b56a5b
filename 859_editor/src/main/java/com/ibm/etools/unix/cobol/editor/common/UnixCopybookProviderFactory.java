/*
 * Supplies copybook providers for COBOL COPY statements and opens copybook files in an editor. The
 * overload without a margin reads the global extended-format preference, picks a right margin and
 * delegates to the overload that builds a UnixCopybookProvider with that margin. supportLevel
 * hands the decision to UnixCobolEditorUtil.
 */
package com.ibm.etools.unix.cobol.editor.common;

import com.ibm.etools.unix.cobol.editor.UnixCobolEditorUtil;
import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.systemz.cobol.editor.core.copy.handler.ICopybookProvider;
import com.ibm.systemz.cobol.editor.core.copy.handler.ICopybookProviderFactory;
import com.ibm.systemz.cobol.editor.core.copy.handler.ICopybookProviderFactory2;
import com.ibm.systemz.cobol.editor.core.copy.parser.Ast.CopyStatement;

import lpg.runtime.Monitor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class UnixCopybookProviderFactory implements ICopybookProviderFactory,
		ICopybookProviderFactory2 {
	public ICopybookProvider getCopybookProvider(CopyStatement stmt,
			IProject project, IFile file, Monitor m, boolean useCache) {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		boolean srcFormatExtended = store
				.getBoolean("com.ibm.etools.unix.cobol.projects.sourceFormatExtend"); //$NON-NLS-1$
		// The margin is 73 by default and 153 when the extended-format preference is set; the
		// value goes to the provider unchanged.
		int marginR = 73;
		if (srcFormatExtended) {
			marginR = 153;
		}
		return getCopybookProvider(stmt, project, file, m, useCache, marginR);
	}

	public ICopybookProvider getCopybookProvider(CopyStatement stmt,
			IProject project, IFile file, Monitor m, boolean useCache,
			int marginR) {
		return new UnixCopybookProvider(stmt, project, file, m, useCache,
				marginR);
	}

	public IEditorPart openCopybookFile(IFile file,
			IEditorDescriptor editorDescriptor) throws PartInitException {
		// If we didn't specify the editor, try default COBOL editor
		if (editorDescriptor == null) {
			editorDescriptor = IDE.getDefaultEditor(file);

			if (editorDescriptor == null) {
				editorDescriptor = PlatformUI.getWorkbench()
						.getEditorRegistry().getDefaultEditor("FOO.cbl"); //$NON-NLS-1$
			}
		}
		// Recording the chosen editor as the file's default makes later opens of the same copybook
		// use it too.
		IDE.setDefaultEditor(file, editorDescriptor.getId());
		return IDE
				.openEditor(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow()
								.getActivePage(), file, editorDescriptor
								.getId());
	}

	@Override
	public int supportLevel(IProject project, IFile file) {
		return UnixCobolEditorUtil.supportLevelDeterministic(
				project != null ? project : null, file);
	}
}

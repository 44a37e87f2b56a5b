package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.editor.preferences.ISystemTextEditorPreferenceConstants;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.MarkerAnnotation;
import org.eclipse.ui.texteditor.TextEditorAction;

/** Helpers of the system text editor and its actions. */
public class SystemEditorUtilities {

	/** The annotation type of errors found while editing (the parser's, not a marker's). */
	public static final String PARSER_ERROR_ANNOTATION_TYPE = "org.eclipse.ui.workbench.texteditor.error"; //$NON-NLS-1$

	private SystemEditorUtilities() {
	}

	/**
	 * The editor's action of the id, or the action its view has under that name, when it is a
	 * text editor action; null otherwise.
	 */
	public static TextEditorAction getBaseEditorAction(ITextEditor editor, String id) {
		IAction action = editor.getAction(id);
		if (action instanceof TextEditorAction)
			return (TextEditorAction) action;
		if (editor instanceof LpexTextEditor) {
			LpexView view = ((LpexTextEditor) editor).getLpexView();
			LpexAction lpexAction = view == null ? null : view.action(id);
			if (lpexAction instanceof TextEditorAction)
				return (TextEditorAction) lpexAction;
		}
		return null;
	}

	/** The workspace file an editor edits; null when its input is no file. */
	public static IFile getIFile(ITextEditor editor) {
		IEditorInput input = editor == null ? null : editor.getEditorInput();
		return input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;
	}

	/** The views of an editor's document. */
	public static LpexView[] getAllLpexViews(LpexTextEditor editor) {
		LpexView view = editor.getLpexView();
		return view == null ? new LpexView[0] : view.getLpexViews();
	}

	/** Whether an annotation is an error found while editing (not from a marker). */
	public static boolean isAParserErrorAnnotation(Annotation annotation) {
		return !(annotation instanceof MarkerAnnotation) && PARSER_ERROR_ANNOTATION_TYPE.equals(annotation.getType());
	}

	/** Whether an annotation is an error marker (a compile's problem of severity error). */
	public static boolean isACompileErrorAnnotation(Annotation annotation) {
		if (!(annotation instanceof MarkerAnnotation))
			return false;
		IMarker marker = ((MarkerAnnotation) annotation).getMarker();
		try {
			return marker.exists() && marker.isSubtypeOf(IMarker.PROBLEM)
					&& marker.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_ERROR;
		} catch (CoreException e) {
			return false;
		}
	}

	/** Shows or hides a view's date area (dates after the sequence numbers), as the preference says. */
	public static void setDateArea(LpexView view) {
		boolean show = SystemEditorPlugin.getDefault().getPreferenceStore().getBoolean(ISystemTextEditorPreferenceConstants.PREF_DATE);
		String format = view.query("sequenceNumbersFormat"); //$NON-NLS-1$
		boolean shown = format != null && !format.equals("999999"); //$NON-NLS-1$
		if (show != shown)
			view.doCommand(show ? "set sequenceNumbersFormat 999999 XX/XX/XX" : "set sequenceNumbersFormat 999999"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Applies the editor preferences to every open system text editor. */
	public static void updateEditors() {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int w = 0; w < windows.length; w++) {
			IWorkbenchPage[] pages = windows[w].getPages();
			for (int p = 0; p < pages.length; p++) {
				IEditorReference[] references = pages[p].getEditorReferences();
				for (int r = 0; r < references.length; r++) {
					IEditorPart part = references[r].getEditor(false);
					if (part instanceof SystemTextEditor && ((SystemTextEditor) part).getLpexView() != null) {
						LpexView[] views = ((SystemTextEditor) part).getLpexView().getLpexViews();
						for (int v = 0; v < views.length; v++) {
							setDateArea(views[v]);
							views[v].doDefaultCommand("screenShow"); //$NON-NLS-1$
						}
					}
				}
			}
		}
	}
}

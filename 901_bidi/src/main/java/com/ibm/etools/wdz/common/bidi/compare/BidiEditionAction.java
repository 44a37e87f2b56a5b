/*
 * Enables only for a selection of one file, or of one object that adapts to IFile. A run reads the
 * file's local history states and wraps each in a VisualHistoryItem tied to one BidiResourceNode
 * target. It opens BidiEditionSelectionDialog in compare or replace mode, and in replace mode
 * writes the chosen edition back into the file. Dialog texts come from the resource bundle named
 * at construction, with English fallbacks.
 */
package com.ibm.etools.wdz.common.bidi.compare;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.wdz.common.bidi.nodes.VisualHistoryItem;
import com.ibm.etools.wdz.common.bidi.nodes.VisualResourceNode;

import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.internal.BaseCompareAction;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Compare with / replace with an edition of the local history, Bidi-aware: a smart logical file
 * and its editions are shown in visual order; a replacement takes the edition's stored (logical)
 * contents.
 */
public class BidiEditionAction extends BaseCompareAction {

	/** The workspace file as the edition dialog's target, in visual order when it is smart logical. */
	public static class BidiResourceNode extends VisualResourceNode {
		public BidiResourceNode(IResource resource, boolean visual) {
			super(resource, visual);
		}
	}

	/**
	 * True makes the dialog a replace dialog and writes the chosen edition back; false only
	 * compares.
	 */
	private final boolean replaceMode;
	/**
	 * Looked up on each run, so a missing bundle appears as MissingResourceException from
	 * getBundle at run time.
	 */
	private final String bundleName;

	public BidiEditionAction(boolean replaceMode, String bundleName) {
		this.replaceMode = replaceMode;
		this.bundleName = bundleName;
	}

	protected boolean isEnabled(ISelection selection) {
		return getFile(selection) != null;
	}

	/**
	 * Anything but exactly one element, or one that is neither a file nor adapts to one, gives
	 * null, which also disables the action.
	 */
	static IFile getFile(ISelection selection) {
		if (!(selection instanceof IStructuredSelection) || ((IStructuredSelection) selection).size() != 1) {
			return null;
		}
		Object o = ((IStructuredSelection) selection).getFirstElement();
		if (o instanceof IFile) {
			return (IFile) o;
		}
		return o instanceof IAdaptable ? ((IAdaptable) o).getAdapter(IFile.class) : null;
	}

	protected void run(ISelection selection) {
		IFile file = getFile(selection);
		if (file == null) {
			return;
		}
		Shell shell = CommonBidiTools.getShell();
		ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
		IFileState[] states;
		try {
			// A null monitor is passed; a CoreException is shown with its status and ends the run.
			states = file.getHistory(null);
		} catch (CoreException e) {
			ErrorDialog.openError(shell, string(bundle, "title", "Local History"), e.getMessage(), e.getStatus()); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		// With no history, only an information message is shown and no dialog opens.
		if (states == null || states.length == 0) {
			MessageDialog.openInformation(shell, string(bundle, "title", "Local History"), //$NON-NLS-1$ //$NON-NLS-2$
					string(bundle, "noLocalHistoryError", "No local history available for the selected resource.")); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		// The target is shown in visual order only when the file is smart logical.
		BidiResourceNode target = new BidiResourceNode(file, CommonBidiTools.isSmartLogical(file));
		ITypedElement[] editions = new ITypedElement[states.length];
		for (int i = 0; i < states.length; i++) {
			editions[i] = new VisualHistoryItem(target, states[i]);
		}
		BidiEditionSelectionDialog dialog = new BidiEditionSelectionDialog(shell, bundle);
		// Compare mode is the opposite of replace mode, so one flag drives both the dialog and the
		// write-back.
		dialog.setCompareMode(!replaceMode);
		ITypedElement chosen = dialog.selectEdition(target, editions, null);
		// A null result, when nothing is chosen, fails the instanceof test, so nothing is written.
		if (replaceMode && chosen instanceof IStreamContentAccessor) {
			try {
				// Editions that implement the Bidi stream accessor are read through
				// getContents(true); other stream accessors use the plain getContents.
				InputStream contents = chosen instanceof com.ibm.ftt.bidi.extensions.IBidiStreamContentAccessor
						? ((VisualHistoryItem) chosen).getContents(true)
						: ((IStreamContentAccessor) chosen).getContents();
				// force false makes the write fail when the file is out of sync with the file
				// system, and keepHistory true puts the current contents into local history first.
				file.setContents(contents, false, true, null);
			} catch (CoreException e) {
				ErrorDialog.openError(shell, string(bundle, "title", "Local History"), e.getMessage(), e.getStatus()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * A missing key gives the fallback, so a bundle without these keys still shows English text.
	 */
	private static String string(ResourceBundle bundle, String key, String fallback) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return fallback;
		}
	}
}

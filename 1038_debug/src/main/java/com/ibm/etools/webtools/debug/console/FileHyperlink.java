package com.ibm.etools.webtools.debug.console;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IHyperlink;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * A link to a line of a workspace file: activating it (on the UI thread) opens the file's editor
 * and selects the line, whose offset and text it then keeps.
 */
public class FileHyperlink implements IHyperlink {

	protected IFile fFile;
	/** 1-based; 0 or less opens the file without going to a line. */
	protected int fFileLineNumber;
	/** Offset of the line in the file, once the link was activated; else -1. */
	protected int fFileOffset = -1;
	/** Text of the line, once the link was activated; else empty. */
	protected String fLineText = ""; //$NON-NLS-1$

	public FileHyperlink(IFile file, int fileLineNumber) {
		fFile = file;
		fFileLineNumber = fileLineNumber;
	}

	public IFile getIFile() {
		return fFile;
	}

	public int getLineNumber() {
		return fFileLineNumber;
	}

	public void linkActivated() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null || fFile == null) {
			return;
		}
		try {
			IEditorPart editor = IDE.openEditor(page, fFile, true);
			if (fFileLineNumber > 0 && editor instanceof ITextEditor) {
				ITextEditor textEditor = (ITextEditor) editor;
				IDocument document = textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
				IRegion line = document.getLineInformation(fFileLineNumber - 1);
				fFileOffset = line.getOffset();
				fLineText = document.get(line.getOffset(), line.getLength());
				textEditor.selectAndReveal(line.getOffset(), line.getLength());
			}
		} catch (PartInitException e) {
			FireclipsePlugin.logErrorMessage("Failed to open " + fFile.getFullPath(), e); //$NON-NLS-1$
		} catch (BadLocationException e) {
			FireclipsePlugin.logTraceMessage("No line " + fFileLineNumber + " in " + fFile.getFullPath(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void linkEntered() {
	}

	public void linkExited() {
	}
}

/*
 * Opens the performance editor's underlying workspace file in that file's default workbench
 * editor. When the performance editor has a text selection, it then moves the caret to the
 * matching source line. The selected document line is first translated to a file line through the
 * input's ruler line provider, and only then is the document offset looked up. Failures to open
 * the editor are logged, and out-of-range offsets are ignored.
 */
package com.ibm.etools.multicore.tuning.views.source.editor;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Action for the PerformanceEditor that opens a workbench editor on the
 * original file at the line currently selected in the performance editor.
 */
public class EditFileAction extends Action 
{
	private final PerformanceEditor performanceEditor;

	public EditFileAction(PerformanceEditor performanceEditor) 
	{
		super();
		ImageDescriptor imageDesc = Activator
				.getImageDescriptor("icons/elcl16/editor.gif");  //$NON-NLS-1$
		this.setImageDescriptor(imageDesc);
		this.setText(Messages.NL_PerformanceEditor_switchEditor);
		this.performanceEditor = performanceEditor;
	}

	@Override
	public void run() 
	{
		try 
		{
			IPerformanceEditorInput perfEdInput = performanceEditor
					.getEditorInput();

			IFile file = perfEdInput.getOriginalFile();
			// Nothing happens if the input has no original file or the file no longer exists.
			if(file == null || !file.exists())
				return;		
			
			// Stays 0 when the selection is not textual, which later skips the jump.
			int line = 0;
			ISelection selection = performanceEditor.getSelectionProvider()
				.getSelection();
			if (selection instanceof ITextSelection) 
			{
				ITextSelection textSelection = (ITextSelection) selection;		
				
				IRulerLineProvider rulerProvider = perfEdInput.getTicksData().getRulerLineProvider();
			    // Lines of the performance document need not match lines of the file, so the start
			    // line is translated; the provider can return -1 for document lines with no file
			    // counterpart.
			    line = rulerProvider.docLineToFileLine(textSelection.getStartLine());								
			}
			
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			String editorId = IDE.getDefaultEditor(file).getId();
			// MATCH_INPUT | MATCH_ID reuses an editor already open on the same file with the same
			// editor id instead of opening a second one.
			IEditorPart editor = page.openEditor(new FileEditorInput(file), editorId, true,
					IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID);
			
			// Only positive lines cause a jump, so 0 (no text selection) and -1 (unmapped line)
			// leave the editor where it opened.
			if(line > 0)
			{
				// jump to the line
				if(editor instanceof ITextEditor)
				{
					ITextEditor textEditor = (ITextEditor)editor;
					IDocument doc = textEditor.getDocumentProvider()
						.getDocument(textEditor.getEditorInput());
					if (doc != null) 
					{
						try {
							int start = doc.getLineOffset(line);								
							// A length of 0 places the caret at the line start and scrolls to it
							// without selecting text.
							textEditor.selectAndReveal(start, 0);
						} 
						catch (BadLocationException e) {
							// ignore
						}
					}
				}
			}	
			
		} 
		catch (PartInitException e) 
		{
			// Only PartInitException from opening the editor is caught here; it is logged and the
			// action ends.
			Activator.logError(e.getMessage(), e);
		}
	}
}

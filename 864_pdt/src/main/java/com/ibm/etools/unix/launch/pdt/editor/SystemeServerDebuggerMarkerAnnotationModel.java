package com.ibm.etools.unix.launch.pdt.editor;

import com.ibm.debug.pdt.ui.DebuggerMarkerAnnotationModel;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.alef.LpexTextEditor;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * This class is used for controlling debugger markers inside of an editor.
 */
public class SystemeServerDebuggerMarkerAnnotationModel extends DebuggerMarkerAnnotationModel 
{
  private LpexTextEditor editor = null;
	/**
	 * Constructor for SystemeServerDebuggerMarkerAnnotationModel.
	 * @param resource IResource for the resource marker annotation model
	 */
	public SystemeServerDebuggerMarkerAnnotationModel(IResource resource, IEditorInput editorInput, LpexTextEditor editor) {
		super(resource, editorInput);
		this.editor = editor;
	}

	public void addAnnotation(Annotation annotation, Position position)
	{
		// The annotation is stored first, so it is kept even if the editor cannot be moved.
		super.addAnnotation(annotation, position);
		// Move the editor to the line of the added annotation
		if (editor instanceof SystemTextEditor)
		{
		  IDocumentProvider docProvider = editor.getDocumentProvider();
		  IEditorInput editorInput = editor.getEditorInput();
		  IDocument doc = docProvider.getDocument(editorInput);
  		int lineNumber = 0;
  		try
  		{
  			// Document lines are 0-based and gotoLine takes 1-based numbers, so offset on line 0
  			// goes to line 1.
  			lineNumber = doc.getLineOfOffset(position.getOffset()) + 1;
  		}
  		catch (Exception e)
  		{
  			// A bad offset leaves the annotation added but the editor unmoved.
  			return;
  		}
  		((SystemTextEditor)editor).gotoLine(lineNumber, true);
		}
	}
}

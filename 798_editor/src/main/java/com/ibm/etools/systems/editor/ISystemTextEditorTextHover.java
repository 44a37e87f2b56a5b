package com.ibm.etools.systems.editor;

import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextHoverExtension;
import org.eclipse.jface.text.ITextHoverExtension2;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * A text hover contributed to system text editors (extension point textHover); it is told the
 * editor it hovers in.
 */
public interface ISystemTextEditorTextHover extends ITextHover, ITextHoverExtension, ITextHoverExtension2 {

	public void setEditor(ITextEditor textEditor);
}

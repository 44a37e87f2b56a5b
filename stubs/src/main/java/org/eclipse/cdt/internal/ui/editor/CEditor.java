package org.eclipse.cdt.internal.ui.editor;

import org.eclipse.ui.editors.text.TextEditor;

/* Stand-in for the C/C++ tools' source editor (CDT): a plain text editor. */
public class CEditor extends TextEditor {
}

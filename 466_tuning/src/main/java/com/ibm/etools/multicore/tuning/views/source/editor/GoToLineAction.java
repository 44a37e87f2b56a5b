package com.ibm.etools.multicore.tuning.views.source.editor;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * Go to a line of the original file: the line number the user types is mapped to the line of
 * the editor's document (which differs once inlined code is shown).
 */
public class GoToLineAction extends Action {

	private final PerformanceEditor editor;
	private final int lineCount;

	public GoToLineAction(PerformanceEditor editor, int lineCount) {
		super(ITextEditorActionConstants.GOTO_LINE);
		this.editor = editor;
		this.lineCount = lineCount;
	}

	@Override
	public void run() {
		InputDialog dialog = new InputDialog(editor.getSite().getShell(), Messages.NL_GoToLineAction_dialogTitle,
				NLS.bind(Messages.NL_GoToLineAction_dialogMessage, lineCount), null, new IInputValidator() {
			public String isValid(String text) {
				try {
					Integer.parseInt(text.trim());
				} catch (NumberFormatException e) {
					return Messages.NL_GoToLineAction_errorNotANumber;
				}
				return parse(text) == null ? Messages.NL_GoToLineAction_errorRange : null;
			}
		});
		if (dialog.open() == Window.OK)
			goTo(parse(dialog.getValue()));
	}

	/** @return the 1-based line typed, or null if it is no line of the file */
	Integer parse(String text) {
		try {
			int line = Integer.parseInt(text.trim());
			return line >= 1 && line <= lineCount ? line : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private void goTo(int fileLine) {
		int docLine = editor.getEditorInput().getTicksData().getRulerLineProvider().fileLineToDocLine(fileLine);
		if (docLine < 1)
			return;
		IDocument document = editor.getViewer().getDocument();
		try {
			IRegion region = document.getLineInformation(docLine - 1);
			editor.selectAndReveal(region.getOffset(), 0);
		} catch (BadLocationException e) {
			Activator.logError(e.getMessage(), e);
		}
	}
}

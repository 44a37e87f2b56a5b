package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp.BashTextHover;
import com.ibm.etools.unix.shdt.parser.BashLexer;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

/**
 * This class listens to Key events and acts on key strokes
 * 
 */
public class BashKeyListener implements KeyListener {
	private BashEditor _editor;

	/**
	 * Constructor
	 * @param sourceViewer
	 */
	BashKeyListener(SourceViewer sourceViewer, BashEditor bashEditor) {
		_editor = bashEditor;
	}

	/**
	 * Key pressed processing
	 */
	public void keyPressed(final KeyEvent event) {
		char c = event.character;
		// Outdenting is checked first, so an outdentable character never triggers the F3 or help
		// branches.
		if (BashLexer.isOutdentableCharacter(c)) {
			processOutdent();
		} else if(event.keyCode == SWT.F3) {
			processF3();
		} else if (
			(event.keyCode == 'h' || event.keyCode == 'H') &&
			((event.stateMask & (SWT.CTRL | SWT.ALT)) == (SWT.CTRL | SWT.ALT)) ) {
			processCtrlShiftH();
		}
	}

	/**
	 * Show the help browser
	 * 
	 * @note modally goes to the browser
	 */
	private void processCtrlShiftH() {
		BashTextHover hoverHelp = new BashTextHover(_editor);
		hoverHelp.showBrowser();
	}

	/**
	 * Position on selected id
	 * 
	 * @note selected in outline
	 */
	private void processF3() {
		ITextSelection ts = _editor.currentSelection();
		// Assumes a text selection exists; currentSelection returns null otherwise.
		String id = ts.getText();
		
		_editor.positionOnID(id);
	}

	/**
	 * Outdent the current line 
	 *
	 * @note outdent should be the first character in the line
	 */
	private void processOutdent() {
		int lineIndex = _editor.currentLineIndex();
		// Only caret columns above 1 are considered, so a symbol typed at the very start of a line
		// is never outdented.
		if (lineIndex > 1) {
			// Test that the outdent character encountered is the first
			// character in the line
			ITextSelection ts = _editor.currentSelection();
			String line = _editor.currentLine();
			String trimLine = line.trim();
			int symbolLength = BashLexer.lengthOfOutdentableSymbol(trimLine);
			// Outdents only when the trimmed line consists of exactly the outdentable symbol.
			if ((symbolLength > 0) && (trimLine.length() == symbolLength)) {
				// This is the first character and first symbol
				// outdent the character and find the indent point
				String previousLine = _editor.previousLine();
				String prvIndent = BashLexer.lineIndent(previousLine);
				String curIndent = BashLexer.lineIndent(line);
				String newIndent = BashLexer.outdent(_editor, prvIndent);
				// Removes only the excess indentation; if the current indent is not longer than
				// the target, nothing changes.
				if (curIndent.length() > newIndent.length()) {
					int diff = curIndent.length()-newIndent.length();
					try {
						// The removed range ends just before the symbol: the caret offset minus
						// the symbol length, less diff. For example, caret 10, symbol length 2 and
						// diff 4 remove offsets 4 to 7.
						_editor.getDocument().replace(ts.getOffset()-diff-symbolLength,diff, null);
					} catch (BadLocationException e) {
						// DoNothing, don't outdent
					}
				}
			}
		}
	}
	
	/**
	 * Keybiard processing after the event
	 */
	public void keyReleased(KeyEvent event) {
	}
}

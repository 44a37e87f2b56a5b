package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.parser.BashDisplay;
import com.ibm.etools.unix.shdt.parser.BashLexer;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;

/**
 * Indents text typed or pasted into a bash editor, relative to the line before the cursor.
 */
public class BashTextFormatter
{
    BashDisplay _display;
    String _inputText;
    String _formattedText;
    String _curIndent;
    String _newIndent;
    String _newStripAmount;
    private String _previousLine;
    private String _currentLine;
    private int _currentLineIndex;
    private static final int NLLength = "\n".length(); //$NON-NLS-1$

    public BashTextFormatter(BashEditor display,
	    String text)
    {
	_display = display;
	_inputText = text;
	_previousLine = display.previousLine();
	_currentLine = display.currentLine();
	_currentLineIndex = display.currentLineIndex();
	// With the cursor at the end of the current line, that line is the one new text follows, so it
	// becomes the indent reference.
	if(_currentLineIndex == _currentLine.length())
	{	_previousLine = _currentLine;	}
    }

    public BashTextFormatter(BashDisplay display,
	    String previousLine,
	    String currentLine, int currentLineIndex,
	    String text)
    {
	_display = display;
	_inputText = text;
	_previousLine = previousLine;
	_currentLine = currentLine;
	_currentLineIndex = currentLineIndex;
    }

    private void normalizeText()
    {
	// Normalize
	_formattedText = new String();
	int startIndex = 0;
	int endIndex = 0;
	// Newlines are written back only if the input had one; single-line input stays a single line.
	boolean addNewLines = _inputText.indexOf("\n") >= 0; //$NON-NLS-1$
	while(startIndex < _inputText.length())
	{
	    boolean addTab = false;
	    endIndex = _inputText.indexOf("\n", startIndex); //$NON-NLS-1$
	    if(endIndex < 0)
	    {	    endIndex = _inputText.length();	}
	    else if(endIndex > 0)
	    {	    addTab = true;	}
	    String line = _inputText.substring(startIndex, endIndex);
	    // When the text starts with a newline, the indent goes after that newline, so the cursor
	    // lands indented on the new line.
	    boolean postAddTab =
		(startIndex == 0 && line.equals(""));
	    line = BashLexer.outdent(_display, line, _newStripAmount);
	    if(addTab)
	    {		line = _newIndent + line;	    }
	    if(addNewLines)
	    {		line = line + "\n";			} //$NON-NLS-1$
	    if(postAddTab)
	    {		line = line + _newIndent;	    }
	    _formattedText = _formattedText + line;
	    // This steps past the newline; on the last piece it goes past the length and ends the
	    // loop.
	    startIndex = endIndex+NLLength;
	}
    }

    private void calculateIndent()
    {
	if(_previousLine == null)
	{
	    _curIndent = ""; //$NON-NLS-1$
	    _newIndent = ""; //$NON-NLS-1$
	}
	else
	{
	    // Use the indent of the last line to try to make the indent
	    // reasonable
	    _curIndent = BashLexer.lineIndent(_previousLine);
	    // Indent one more if the last line ended with something that would
	    // make us want to indent
	    if(BashLexer.endsWithIndentableSymbol(_previousLine.trim()))
	    {		_newIndent = _curIndent + _display.tabString();	    }
	    else
	    {		_newIndent = _curIndent;			    }
	}
	// Special case handling for outdenting lines when creating new lines
	// afterwards.
	if(_currentLineIndex > 0)
	{
	    String leftOfCursor =
		_currentLine.substring(0, _currentLineIndex);
	    // Only do this if we have a line of blanks on the left
	    if(leftOfCursor.trim().equals("")) //$NON-NLS-1$
	    {
		String modifiedIndent =
		    BashLexer.outdent(_display, _newIndent, _currentLine);
		// Keep this result from checking the line we are just about
		// to add
		_newIndent = modifiedIndent;
	    }

	}
	// We look one more time on the pasted-text to determine what level
	// to strip from it before we start. Otherwise our checks for
	// indent/outdent won't be reliable.
	_newStripAmount = BashLexer.lineIndent(_inputText);
    }


    private void adjustIndent()
    {
	// If after text adjustment, we still start out with an
	// outdentable symbol, keep outdenting.
	if(_formattedText.length() > 0 &&
	   BashLexer.startsWithOutdentableSymbol(_formattedText))
	{
	    _formattedText = BashLexer.outdent(_display, _formattedText);
	}
    }

    public String format()
    {
	// The order matters: normalizeText reads _newIndent and _newStripAmount, which calculateIndent
	// sets.
	calculateIndent();
	normalizeText();
	adjustIndent();
	return _formattedText;
    }

    public void updateEditor(BashEditor ed)
    {
	ITextSelection selection = ed.currentSelection();
	int documentOffset = selection.getOffset();
	// Nothing is deleted; the caller has already removed the selection.
	int documentDeleteLength = 0;
	IDocument document = ed.getDocument();
	try
	{
	    document.replace(documentOffset, documentDeleteLength,
		_formattedText);
	    StyledText w = (StyledText) ed.getAdapter(Control.class);
	    // The caret goes after the inserted text.
	    w.setCaretOffset(
		documentOffset +
		_formattedText.length());
	}
	catch (BadLocationException e)
	{
	    System.err.println(
		"Internal error: updateEditor trying to update beyond bounds");
	}
    }

    // format the line counting on the fact that the caller
    // broke this down into lines

    public String fullFormat()
    {
	return doFormat();
    }
    private String doFormat()
    {
	String prev;

	if(_previousLine == null)
	{
	    _curIndent = ""; //$NON-NLS-1$
	    prev = "";
	}
	else
	{
	    _curIndent = BashLexer.lineIndent(_previousLine);
	    prev = _previousLine;
	}
	// With no previous line and a leading newline, the current line is the reference and the
	// newline is dropped.
	if(prev.equals("") && _inputText.startsWith("\n")) //$NON-NLS-1$
	{
	    prev = _currentLine;
	    _currentLineIndex = 0;
	    _inputText = _inputText.substring(NLLength);
	}
	_formattedText = new String();

	int startIndex = 0;
	int endIndex = 0;
	boolean align = false;
	String indentAmount = _display.tabString();

	while(startIndex < _inputText.length())
	{
	    String cur;
	    endIndex = _inputText.indexOf("\n", startIndex); //$NON-NLS-1$

	    if(endIndex >= 0)
	    {
		cur = _inputText.substring(startIndex, endIndex);
	    }
	    else
	    {
		cur = _inputText.substring(startIndex);
	    }

	    // Empty first lines are skipped and add no output.
	    if(cur.equals("") && startIndex == 0) //$NON-NLS-1$
	    {
		startIndex = endIndex + NLLength;
		continue;
	    }
	    // The first line goes on after the text left of the cursor, so it is joined to
	    // _currentLine rather than re-indented.
	    if(_currentLineIndex > 0 && startIndex == 0)
	    {
		updateCurrIndent(cur, cur, indentAmount);
		cur = _currentLine + cur;
		// The line after a joined first line keeps the indent just set and is not checked against
		// its predecessor.
		align = true;
	    }
	    else
	    {
		cur = cur.trim();
		if(!align)
		{
		    updateCurrIndent(prev, cur, indentAmount);
		}

		else // the alignment adjustment was a one-shot
		{
		    align = false;
		}
		cur = _curIndent + cur;




	    }
	    // Every line, the last one too, gets a trailing newline.
	    _formattedText = _formattedText + cur + "\n"; //$NON-NLS-1$
	    if(endIndex < 0)
	    {
		break;
	    }
	    else
	    {
		startIndex = endIndex + NLLength;
	    }
	    prev = cur;
	}
	return _formattedText;
    }

    /**
     * Indents one step after a line ending in an indentable symbol, then outdents if cur opens
     * with an outdentable one.
     */
    private void updateCurrIndent(String prev,
				  String cur, String indentAmount)
    {
	if(BashLexer.endsWithIndentableSymbol(prev))
	{
	    // The base is the indent of _currentLine, not of prev.
	    _curIndent = BashLexer.lineIndent(_currentLine);
	    _curIndent += indentAmount;
	}

	if(BashLexer.startsWithOutdentableSymbol(cur))
	{
	    _curIndent = BashLexer.outdent(_display, _curIndent, indentAmount);
	}

    }

}

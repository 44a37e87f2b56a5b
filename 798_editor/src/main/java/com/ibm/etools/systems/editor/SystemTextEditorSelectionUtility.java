package com.ibm.etools.systems.editor;

import com.ibm.lpex.core.LpexView;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;

/**
 * This class wraps an ITextSelection with the addition that it knows 
 * about the SystemTextEditor sequence numbers and adjusts
 * the selection appropriately.  Alternatively it can be understood as a
 * coordinate transform from LPEX to Java.
 */
public class SystemTextEditorSelectionUtility implements ITextSelection {

	private int _start = 0;
	private int _end = 0;
	private int _startLine = 0;
	private int _endLine = 0;
	private int _numLines = 0;
	String _text = "";     //$NON-NLS-1$
	private int firstElement = 0;
	private int firstPosition = 0;
	private int lastElement = 0;
	private int lastPosition = 0;

    /**
     * Builds the selection from the LPEX block when it is in view and has text. Otherwise it uses
     * the cursor location, giving an empty selection.
     */
    public SystemTextEditorSelectionUtility(
    	SystemTextEditor editor, LpexView view 
        ) {
        int seqNbrDelta = calculateSeqNbrDelta(view);
		if((view.queryOn("block.inView")) && (view.query("block.text") != null)) //$NON-NLS-2$
		{
		    // Non-degenerate case
			// First stash the text
			_text = view.query("block.text"); //$NON-NLS-1$
		    // Get and decode the LPEX block arguments
		    try {
				// NOTE Contiguous block assumed!
			    firstElement = Integer.parseInt(view.query("block.topElement")); //$NON-NLS-1$
			    firstPosition = Integer.parseInt(view.query("block.topPosition")); //$NON-NLS-1$
			    lastElement = Integer.parseInt(view.query("block.bottomElement")); //$NON-NLS-1$
			    lastPosition = Integer.parseInt(view.query("block.bottomPosition")); //$NON-NLS-1$
			    // Is the ending location on the first column?
			    if(lastPosition <= 1)
			    {
			    	// If on first column go back to previous line
			        lastElement--;
			    }
		    }
		    catch (NumberFormatException e) {
		    }
		} //end non-degenerate case
		else
			{
			// Degenerate case, cursor not on select block
			// Get the current location
		    firstElement = lastElement = view.documentLocation().element;
		    firstPosition = lastPosition = view.documentLocation().position;			
			}
		// Build the rest of the fields
		setConvertedFields(view, seqNbrDelta);
		// Any failure to obtain the document leaves an empty selection
            try
                {
                IDocument document = editor.getDocumentProvider().getDocument(
                    editor.getEditorInput());
                _start = calculateOffset(_startLine, firstPosition, document, seqNbrDelta);
                _end = calculateOffset(_endLine, lastPosition, document, seqNbrDelta);
                }
            catch (Throwable e)
                {
            	// Doesn't have a document?
                _start = 0;
                _end = 0;
                }
    } // end constructor

	/**
	 * Is the selection empty (has zero length)?
	 */
	public boolean isEmpty() { 
		// This is also true when the document could not be obtained, since both offsets are then
		// 0.
		if(getStart() == getEnd()) 
			{
			return true;
			}
		else 
			{
			return false;
			}
	}

	/**
	 * Returns the offset of the selection, relative to the document.
	 */
	public int getOffset() { return getStart(); }

	/**
	 * Returns the length of the selection.
	 */
	public int getLength() { return getEnd() - getStart(); }

	/**
	 * Returns the LPEX starting line of the selection.
	 */
	public int getStartLine() { return _startLine; }

	/**
	 * Returns the LPEX ending line of the selection.
	 */
	public int getEndLine() { return _endLine; }

	/**
	 * Returns the text of the selection, or an empty string if there is no selected block.
	 */
	public String getText() { return _text; }
	
	public int getStart() { return _start;} 
	public void setStart(int start) { _start = start;} 
	public int getEnd() { return _end;} 
	public void setEnd(int end) { _end = end;}   
	
	public int getFirstElement(){ return firstElement;} 
	public int getFirstPosition(){ return firstPosition;} 
	public int getLastElement(){ return lastElement;} 
	public int getLastPosition(){ return lastPosition;} 

	/**
	 * parse the sequential numbers query, and get the
	 * number of digits that should be skipped at the LHS
	 * and RHS of each line
	 */
	public int calculateSeqNbrDelta(LpexView view){
		// The delta is the sum of the second and fourth space-separated fields. For fields 6 and 2
		// it is 8. A missing or non-numeric field stops the sum where it is, and a null or empty
		// query gives 0.
		String sequenceNumbers = view.query("current.sequenceNumbers");  //$NON-NLS-1$
		int delta = 0;
		if ( sequenceNumbers != null && !sequenceNumbers.isEmpty())
		{
			String[] parts = sequenceNumbers.split(" ");  //$NON-NLS-1$
			try
			{
				delta = delta + Integer.parseInt(parts[1]);
				delta = delta + Integer.parseInt(parts[3]);
			}
			catch (Exception ex){}
		}
		
		return delta;
		
	}

    private void setConvertedFields(LpexView view, int seqNbrDelta)
        {
		_startLine =  view.lineOfElement(firstElement);

		_endLine = view.lineOfElement(lastElement);

		_numLines = (_endLine - _startLine) + 1;

        }
        
    /**
     * Converts a 1-based LPEX line and position into a document offset. For line 3 starting at
     * offset 40, delta 8 and position 5, the result is 40 + 8 + 4 = 52. A line outside the
     * document gives 0.
     */
    public int calculateOffset(int line, int pos, IDocument document, int seqNbrDelta)
    	{
        int offset = 0;
        try
        	{
            offset = document.getLineOffset(line - 1) + seqNbrDelta + (pos -1); // LPEX to JAVA: subtract 1
        	}
        catch (BadLocationException e)
        	{
        	offset = 0;
        	}          
        return offset;
    	}
}

package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.LineContainer;

import java.util.List;

/**
 * This is an implementation of ISourceMaintainer that knows the first and last
 * line of the source of its model element within a LineContainer.
 *
 * <p>The first line and last line are determined by checking the line index of each
 * DdsLine added through this maintainer. If the line index is lower than that of the
 * current first line or higher than that of the current last line, the first or last
 * line pointers are updated.
 * </p>
 */
public class LinesMaintainer extends AbstractSourceMaintainer 
{
    public static final String copyright = " \u00a9 Copyright Example Corp 2004, 2007. All rights reserved.";

    /**
     * The first line of source. Can be null if there is not yet source for this element.
     */
    protected DdsLine _firstLine = null;

    /**
     * The last line of source. Can be null if there is not yet source for this element.
     */
    protected DdsLine _lastLine = null;

    /**
     * The container holding the lines. If not set, it is taken from the container
     * of the first line.
     */
    protected LineContainer _lineContainer = null;

    /**
     * This constructs a LinesMaintainer with a given first and last line.<br>
     * @param modelElement The model element this maintainer is associated with.
     * @param firstLine The first line of this maintainer's source. This can be null if the
     * model that owns this maintainer simply has no source yet.
     * @param lastLine The last line of this maintainer's source. This can be null if the
     * model that owns this maintainer simply has no source yet.
     */
    public LinesMaintainer(IDdsElementWithSource modelElement, DdsLine firstLine, DdsLine lastLine) 
    {
        super(modelElement);
        _firstLine = firstLine;
        _lastLine  = lastLine;
    }
    
    public LinesMaintainer(IDdsElementWithSource modelElement) 
    {
    	this(modelElement, null, null);
    }

    /**
     * Simple getter for the _firstLine attribute. Can be null since source for
     * many IDdsElementWithSource is not required.
     */
    public DdsLine getFirstLine() 
    {
        return _firstLine;
    }

    /**
     * Simple getter for the _lastLine attribute. Can be null since source for
     * many IDdsElementWithSource is not required.
     */
    public DdsLine getLastLine() 
    {
        return _lastLine;
    }
    
    public void setFirstLine(DdsLine line) 
    {
        _firstLine=line;
    }
    
    public void setLastLine(DdsLine line) 
    {
        _lastLine=line;
    }
    
    public void setLineContainer(LineContainer container) 
    {
        _lineContainer=container;
    }
    
    /**
     * Returns the line container. If none was set, the container of the first line
     * is used when it is a LineContainer.
     */
    public LineContainer getLineContainer() 
    {
    	// The container is looked up lazily and cached, so once set it stays fixed even if the
    	// first line later moves to another container or becomes null.
    	if (_lineContainer == null) 
    	{
    		if (_firstLine != null && _firstLine.eContainer() instanceof LineContainer) 
    		{
    		    _lineContainer = (LineContainer) _firstLine.eContainer();
    		}
    	}
        return _lineContainer;
    }
    
    /**
     * @see AbstractSourceMaintainer#getDefiningLine()
     */
    public DdsLine getDefiningLine() 
    {
        // The current line, when one exists, takes precedence over the first line as the defining
        // line.
        return getCurrentLine()==null ? getFirstLine() : getCurrentLine();
	}
    
    /**
     * Adjusts the first line to be the given line if it comes before the current
     * first line. This will set the first line pointer, and possibly adjust the
     * parent's pointer.
     * @param newLine The new first line.
     */
    public void adjustFirstLine(DdsLine newLine) 
    {
        DdsLine firstLine = getFirstLine();
        // Comparison is by line index, so newLine must already sit in the container; a null
        // newLine throws here, unlike adjustLastLine which ignores it.
        if (firstLine == null || firstLine.getLineIndex() > newLine.getLineIndex()) 
        {
            setFirstLine(newLine);
            // Widening propagates upward only while this range actually grows, so a parent always
            // spans at least the lines of its children.
            LinesMaintainer parent = (LinesMaintainer)getParentSourceMaintainer();
            if (parent != null) 
            {
                parent.adjustFirstLine(newLine);
            }
        }
    }

    /**
     * Adjusts the last line to be the given line if it comes after the current
     * last line. This will set the last line pointer, and possibly adjust the
     * parent's pointer.
     * @param newLine The new last line.
     */
    public void adjustLastLine(DdsLine newLine) 
    {
    	if (newLine != null) 
    	{
	    	DdsLine lastLine = getLastLine();
	        if (lastLine==null || lastLine.getLineIndex() < newLine.getLineIndex()) 
	        {
	            setLastLine(newLine);
	            LinesMaintainer parent = (LinesMaintainer)getParentSourceMaintainer();
	            if (parent != null) 
	            {
	                parent.adjustLastLine(newLine);
	            }
	        }
    	}
    }

    /**
     * Updates the first and last line of this maintainer after a range of lines
     * was removed from the LineContainer.
     *
     * @param startLine The first removed line.
     * @param endLine The last removed line.
     */
    protected void lineRangeWasRemoved(DdsLine startLine, DdsLine endLine) 
    {
    	LineContainer lineContainer = getLineContainer();
        // Both first and last line must be non-null here; the indices compared are those from
        // before the removal is applied to the container.
        if (getLastLine().getLineIndex() <= endLine.getLineIndex()) 
        {
            // If all lines were removed, there is no source left.
            DdsLine prevLine = lineContainer.getLineAt(startLine.getLineIndex()-1);
            // If the line above the range lies before our first line, the whole range of this
            // element was covered by the removal, so nothing of its source remains.
            if (prevLine.getLineIndex() < getFirstLine().getLineIndex()) 
            {
                setFirstLine(null);
                setLastLine(null);
                return;
            }
            setLastLine(prevLine);
        }
        // With a removal of lines 5 to 8 and a first line at 6, the first line becomes the line at
        // index 9, which may be null if the range ran to the end.
        if (getFirstLine().getLineIndex() >= startLine.getLineIndex()) 
        {
            // Don't care if there is a following line or not. Can be null!
            setFirstLine(lineContainer.getLineAt(endLine.getLineIndex()+1));
        }
    }
    
    /**
     * This will remove lines from the associated LineContainer and also update its
     * *own* reference to the first and last line so that the currently associated model
     * knows the lines have been removed from the File.
     * @param startLine
     * @param endLine
     */
    public void removeLines(DdsLine startLine, DdsLine endLine) 
    {
    	LineContainer source = getLineContainer();
    	if (source != null) 
    	{
	        // The pointers are adjusted before the container removes the lines, because
	        // lineRangeWasRemoved relies on the indices still being valid.
	        adjustForRemovedLines(startLine, endLine);
	        source.removeLines(startLine, endLine);
    	}
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer#removeSource()
     */
    public void removeSource() {
    	// Must only be called when first and last line are set; otherwise lineRangeWasRemoved
    	// dereferences null.
    	removeLines(getFirstLine(), getLastLine());
    }

    /**
     * This signals the model that the given lines have been removed 
     * from the underlying source.
     * @param firstLine
     * @param lastLine
     */
    @Override
    public void adjustForRemovedLines(DdsLine firstLine, DdsLine lastLine) 
    {
        lineRangeWasRemoved(firstLine, lastLine);
        super.adjustForRemovedLines(firstLine, lastLine);
    }
    
    /**
     * This is used to notify the given SourceMaintainer that this model's lines
     * have been removed.
     */
    public void removeFromSourceMaintainer(ISourceMaintainer sourceMaintainer) {
    	sourceMaintainer.adjustForRemovedLines(getFirstLine(), getLastLine());
    }
    
    public void append(List linesToInsert) 
    {
        DdsLine prevLine = getLastLine();
        getLineContainer().insertLines(prevLine, linesToInsert);
        // linesToInsert must be non-empty; its last element becomes the candidate last line.
        adjustLastLine((DdsLine)linesToInsert.get(linesToInsert.size()-1));
    }
    
    public void insertAfter(DdsLine prevLine, List linesToInsert) 
    {
        getLineContainer().insertLines(prevLine, linesToInsert);
        // Only an insertion directly after our last line extends this range; insertions elsewhere
        // lie inside it or outside it.
        if (prevLine == getLastLine()) 
        {
            adjustLastLine((DdsLine)linesToInsert.get(linesToInsert.size()-1));
        }
    }
    
    public void insertAfter(DdsLine prevLine, DdsLine newLine) 
    {
        getLineContainer().insertAfter(prevLine, newLine);
        if (prevLine == getLastLine()) 
        {
            adjustForInsertedLines(newLine, newLine);
        }
    }
    
    public void insertLines(DdsLine startLine, List linesToInsert) 
    {
    	if (!linesToInsert.isEmpty()) 
    	{
    		getLineContainer().insertLines(startLine, linesToInsert);
    		adjustForInsertedLines((DdsLine)linesToInsert.get(0), (DdsLine)linesToInsert.get(linesToInsert.size()-1));
    	}
    }
    
    public void lineRangeWasInserted(DdsLine startLine, DdsLine endLine) 
    {
        // Unlike adjustFirstLine and adjustLastLine, this only widens this maintainer; the parents
        // are handled through super.adjustForInsertedLines.
        if (getLastLine()==null || getLastLine().getLineIndex() < endLine.getLineIndex()) 
        {
            setLastLine(endLine);
        }
        if (getFirstLine()==null|| getFirstLine().getLineIndex() > startLine.getLineIndex()) 
        {
            setFirstLine(startLine);
        }
    }
    
    @Override
    public void adjustForInsertedLines(DdsLine firstLine, DdsLine lastLine) 
    {
        lineRangeWasInserted(firstLine, lastLine);
        super.adjustForInsertedLines(firstLine, lastLine);
    }
    
    public void addToLineContainerAt(DdsLine line, int posToInsertAt) 
    {
        getLineContainer().addAt(line, posToInsertAt);
        adjustForInsertedLines(line, line);
    }
    
    @Override
    public DdsLine addLineAfter(DdsLine lineToInsertAfter) 
    {
    	DdsLine newLine = createNewLine();
        if (lineToInsertAfter == null) 
        {
            // With no reference line the new line goes two positions before the end of the
            // container, so the container needs at least two lines.
            addToLineContainerAt(newLine, getLineContainer().getLines().size()-2);
        }
        else 
        {
            // Insertion goes right after the reference line by taking its index plus one, e.g.
            // after index 4 the new line lands at 5.
            addToLineContainerAt(newLine,lineToInsertAfter.getLineIndex()+1);
        }
        return newLine;
    }
    
    @Override
    public DdsLine addLineBefore(DdsLine lineToInsertBefore) {
    	DdsLine newLine = createNewLine();
        addToLineContainerAt(newLine,lineToInsertBefore.getLineIndex());
        return newLine;
    }
    
    public DdsLine addLineAtBeginning() 
    {
    	DdsLine newLine = createNewLine();
        addToLineContainerAt(newLine,0);
        return newLine;
    }
 
    @Override
    public DdsLine addLineAtEnd() 
    {
        return addLineAfter(getLastLine());
    }
    
    @Override
    public void addLineAtEnd(DdsLine newLine) {
        // Requires a last line; it throws when this element has no source yet.
        addToLineContainerAt(newLine,getLastLine().getLineIndex()+1);
    }

    @Override
    public String toString() 
    {
    	StringBuffer out = new StringBuffer(100);
    	out.append("<LinesMaintainer ");
        if (_firstLine != null) {
            out.append("firstLine = '");
            // The stored index attribute is shown, which need not match the current position after
            // insertions or removals.
            out.append(_firstLine.getLineIndexAttribute());
            out.append(':');
            out.append(_firstLine.getSourceLine());
            out.append('\'');
        }
        if (_lastLine != null) {
            out.append(" lastLine = '");
            out.append(_lastLine.getLineIndexAttribute());
            out.append(':');
            out.append(_lastLine.getSourceLine());
            out.append('\'');
        }
        if (getModelElement()!=null) {
            out.append(" model = '");
            out.append(getModelElement());
            out.append('\'');
        }
        out.append("/>");
    	return out.toString();
    }
}

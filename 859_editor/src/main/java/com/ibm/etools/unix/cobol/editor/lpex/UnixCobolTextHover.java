/*
 * Supplies hover content for COBOL words in the editor. It prefers the delegate's hover whenever
 * the delegate reports a hover region, and otherwise falls back to the declared symbol's hierarchy
 * text. The fallback finds the word under the middle of the hovered region through the document's
 * parse job, follows it to its declaration, looks up the enclosing symbol table and prints the
 * symbol found there. For hover regions, the delegate is asked first and the superclass second.
 * setEditor passes the editor only to the delegate.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.etools.systems.editor.ISystemTextEditorTextHover;
import com.ibm.etools.systems.editor.SystemTextEditorTextHoverDelegate;
import com.ibm.systemz.cobol.editor.core.parser.Ast.CobolWord;
import com.ibm.systemz.cobol.editor.core.symbolTable.Symbol;
import com.ibm.systemz.cobol.editor.core.symbolTable.SymbolTable;
import com.ibm.systemz.cobol.editor.core.symbolTable.SymbolTableFactory;
import com.ibm.systemz.cobol.editor.lpex.contributors.CobolLpexTextHover;
import com.ibm.systemz.cobol.editor.lpex.parser.ParseJob;
import com.ibm.systemz.cobol.editor.lpex.parser.SystemzLpexPartListener;
import com.ibm.systemz.cobol.editor.lpex.util.COBOLMetadataUtil;
import com.ibm.systemz.cobol.editor.lpex.util.LpexEditorUtil;

import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.ui.texteditor.ITextEditor;

public class UnixCobolTextHover extends CobolLpexTextHover implements ISystemTextEditorTextHover
{
    SystemTextEditorTextHoverDelegate hoverDelegate = new SystemTextEditorTextHoverDelegate();
	public static final String Copyright = "(C) Copyright Example Corp. 2011  All Rights Reserved."; //$NON-NLS-1$

	public String getHoverInfo(ITextViewer viewer, IRegion region)
	{
		// The delegate is consulted only when it reports a hover region. A null result from it, or
		// no region at all, falls through to the symbol text.
		String retval = 
	            hoverDelegate.hasHoverRegion() ? 
	                hoverDelegate.getHoverInfo(viewer, region) :
	                null;
        
        if (retval == null)
            retval = getHoverInfoPlaintext(viewer, region);
            
        return retval;
	}

    public Object getHoverInfo2(ITextViewer viewer, IRegion region)
	{
        Object retval = 
            hoverDelegate.hasHoverRegion() ? 
                hoverDelegate.getHoverInfo2(viewer, region) :
                null;
    
        if (retval == null)
            retval = getHoverInfoPlaintext(viewer, region);
            
        return retval;
	}

    protected String getHoverInfoPlaintext(ITextViewer viewer,
            IRegion region) 
    {
    	// The word is taken at the region's midpoint, so offset 40 with length 10 gives 45.
    	// Integer division rounds down, so length 5 at offset 40 gives 42.
    	CobolWord selectedNode = getCobolWord(viewer, region.getOffset() + region.getLength()/2);
    	// Each lookup step below can come back empty. Any empty step ends with null, meaning no
    	// hover text.
    	if (selectedNode == null)
    	{
    		return null;
    	}

    	CobolWord declaringNode = selectedNode.getDeclaration();
    	if (declaringNode == null)
    	{
    		return null;
    	}

    	SymbolTable symbolTable = SymbolTableFactory.getEnclosingSymbolTable(declaringNode);
    	if (symbolTable == null)
    	{
    		return null;
    	}

    	Symbol declaringSymbol = symbolTable.getSymbol(declaringNode);

    	if (declaringSymbol != null)
    	{
    		return COBOLMetadataUtil.printSymbolHierarchyText(declaringSymbol);
    	}
    	
    	return null;
    }
    
    public IRegion getHoverRegion(ITextViewer textViewer, int offset) 
    {
        IRegion retval = 
            hoverDelegate.getHoverRegion(textViewer, offset);
        // The superclass region is used only when the delegate yields none.
        if (retval == null)
            retval = super.getHoverRegion(textViewer, offset);
        return retval;
    }

    
    public void setEditor(ITextEditor editor)
    {
        hoverDelegate.setEditor(editor);
    }
    

    public IInformationControlCreator getHoverControlCreator()
    {
        // No creator is returned unless the delegate has a hover region.
        IInformationControlCreator retval =
            hoverDelegate.hasHoverRegion() ?
                hoverDelegate.getHoverControlCreator() :
                null;
        return retval;
    }
    
    /**
     * Get the COBOL word at a given offset.
     */
    private CobolWord getCobolWord(ITextViewer textViewer, int offset) 
	{
        // The parse job is looked up by the viewer's document, so the word found depends on that
        // document's current parse.
        ParseJob parseJob = SystemzLpexPartListener.getPartListener().getParseJob(textViewer.getDocument());
        CobolWord node = LpexEditorUtil.getSelectedCobolWord(parseJob, offset);
        return node;
    }

}

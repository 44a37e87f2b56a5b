/*
 * Inserts a DECLARE ... NAMESPACE constant statement near the top of an ESQL document, then
 * applies a normal text replacement. The three-argument apply is the entry point: it inserts the
 * declaration first, moves the replacement offset right by the inserted length, and only then
 * delegates to the one-argument apply. The insertion point is found by parsing the whole current
 * document text and walking its leading schema, path and constant statements.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposalExtension;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

public class NewNamespaceConstantCompletionProposal implements
                ICompletionProposal, ICompletionProposalExtension, IEsqlKeywords {

    public static final String copyright =
    	"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +   //$NON-NLS-1$
    	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +  //$NON-NLS-1$
    	"US Government Users Restricted Rights - Use," +  //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP Schedule Contract " +  //$NON-NLS-1$
        "with IBM Corp."; //$NON-NLS-1$
    
	private String fDisplayString;
	private String fReplacementString;
	private int fReplacementOffset;
	private int fReplacementLength;
	private int fCursorPosition;
	private Image fImage;
	private IContextInformation fContextInformation;
	private String fAdditionalProposalInfo;

	/**
	 * Name used for the declared constant, paired with fNamespaceText, which is written between
	 * EsqlUtil.QUOTE characters as the namespace value.
	 */
	private String fNamespaceConst;
	private String fNamespaceText;
	
	public NewNamespaceConstantCompletionProposal(String replacementString, int replacementOffset, int replacementLength, int cursorPosition, 
			String displayString, String namespaceConst, String namespaceText) {
		
		fReplacementString = replacementString;
		fReplacementOffset = replacementOffset;
		fReplacementLength = replacementLength;
		fCursorPosition = cursorPosition;
		
		fImage = null;
		fDisplayString = displayString;
		fContextInformation = null;
		fAdditionalProposalInfo = null;
		
		fNamespaceConst = namespaceConst;
		fNamespaceText = namespaceText;
		
	}		
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#apply(org.eclipse.jface.text.IDocument)
	 */
	public void apply(IDocument document) {
		try {
			// Uses fReplacementOffset as it stands at call time, so a declaration inserted earlier
			// must already have been added to it, or the replacement would land that many
			// characters too far left.
			document.replace(fReplacementOffset, fReplacementLength, fReplacementString);
		} catch(BadLocationException ex) {
			EsqlUtil.logError(ex);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getSelection(org.eclipse.jface.text.IDocument)
	 */
	public Point getSelection(IDocument document) {
		// fCursorPosition is relative to the replacement start, and a width of 0 places a caret
		// rather than a selection.
		return new Point(fReplacementOffset + fCursorPosition, 0);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getContextInformation()
	 */
	public IContextInformation getContextInformation() {
		return fContextInformation;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getImage()
	 */
	public Image getImage() {
		return fImage;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getDisplayString()
	 */
	@Override
	public String getDisplayString() {
		// With no display string, the list shows the replacement text itself.
		if (fDisplayString != null) {
			return fDisplayString;
		}
		return fReplacementString;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getAdditionalProposalInfo()
	 */
	public String getAdditionalProposalInfo() {
		return fAdditionalProposalInfo;
	}

    public void apply(IDocument document, char trigger, int offset ) {
    	
        // The shift is added to the offset whatever the declaration's position, and it is 0 when
        // parsing or insertion fails, leaving the offset unchanged.
        int shift = insertNamespaceConstantDefinition(document);
        fReplacementOffset += shift;
        
        apply(document );
    }
    
    public boolean isValidFor(IDocument document, int offset) {
        return true;
    }

    public char[] getTriggerCharacters() {
    	return null;
    }

    public int getContextInformationPosition() {
    	return -1;
    }
    
    private int insertNamespaceConstantDefinition(IDocument document) {

        String statement = getDeclareStatement();
    	// Returned to the caller as the number of characters the document grew by; reset to 0 on
    	// any failure path below.
    	int lengthInserted = statement.length();
        
        EsqlParser parser = new EsqlParser(document.get());
        SyntaxNode sn = parser.parse(true);
        if (sn instanceof StatementList) {
            StatementList sl = (StatementList)sn;
            Collection statements = sl.getStatements();
            // Stays 0 when the first statement is none of the three handled kinds, so the
            // declaration then goes at the very start of the document.
            int offset = 0;
            for (Iterator iter = statements.iterator(); iter.hasNext();) {
                SyntaxNode current = (SyntaxNode) iter.next();
                if (current instanceof SchemaStatement) {
                    offset = current.getStopOffset() + 1;
                }
                else if (current instanceof PathStatement) {
                    offset = current.getStopOffset() + 1;
                }
                else if (current instanceof ConstantDefinitionStatement) {
                    // Unlike the other two cases, this moves the point to the start of the
                    // constant, before it. For example, a schema ending at 20, then constants
                    // starting at 22 and 50, give 21, then 22, then 50, so the text lands before
                    // the last leading constant.
                    offset = current.getStartOffset();
                }
                else {
                    // The walk covers only the leading run of these statement kinds; anything
                    // after the first other statement is ignored.
                    break;
                }
            }
            
            try {
                document.replace(offset, 0, statement);
            } catch (BadLocationException e) {
                // Nothing was written, so no shift must be applied to the replacement offset.
                lengthInserted = 0;
            }
        }
        else {
            // unable to insert declare statement because of parser failure
            lengthInserted = 0;
        }
        return lengthInserted;
	}


    private String getDeclareStatement() {

		// Builds DECLARE, the constant name, NAMESPACE and the quoted text, separated by
		// EsqlUtil.ONE_SPACE and ended by a semicolon and EsqlUtil.LINE_FEED, so that the
		// statement pushed down by the insertion starts on its own line.
		StringBuffer sb = new StringBuffer("DECLARE"); //$NON-NLS-1$
		sb.append(EsqlUtil.ONE_SPACE);
		sb.append(fNamespaceConst);
		sb.append(EsqlUtil.ONE_SPACE);
		sb.append("NAMESPACE"); //$NON-NLS-1$
		sb.append(EsqlUtil.ONE_SPACE);
		sb.append(EsqlUtil.QUOTE);
		sb.append(fNamespaceText);
		sb.append(EsqlUtil.QUOTE);
		sb.append(';');
		sb.append(EsqlUtil.LINE_FEED);

		return sb.toString();

    }
    

}

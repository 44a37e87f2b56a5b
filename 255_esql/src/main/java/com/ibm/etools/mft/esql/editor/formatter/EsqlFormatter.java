package com.ibm.etools.mft.esql.editor.formatter;

import com.ibm.etools.mft.esql.editor.EsqlTextUtil;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;

/**
 * Formats a block of ESQL text
 */
public class EsqlFormatter implements IEsqlKeywords {
    /**
     * Maps each formatted output line number to the indentation in force when that line was
     * produced.
     */
    private Hashtable fIndentationTable;

    private IDocument fDocument;

    private String fCurrentIndentation;

    private String fLineDelimiter;
    
    /**
     * Counts output lines, which can exceed input lines when a line is split at semicolons.
     */
    private int fFormattedLineNumber;
    
    private boolean fLineEndsInCommentBlock;
    
    private boolean fLineStartsInCommentBlock;
    
    private String fFormattedLineText;

    /**
     * Formatter formats a block of ESQL test.
     * @param text Text will be formated.
     * @param fInitialIndentation Initial indentation at this block text in the whole code.
     */
    public EsqlFormatter(String text, String fInitialIndentation) {
        fDocument = new Document(text);
        fIndentationTable = new Hashtable();
        fFormattedLineNumber = 0;
        fCurrentIndentation = fInitialIndentation;
        fIndentationTable.put(new Integer(fFormattedLineNumber), fCurrentIndentation);
        // Index 1 of the legal delimiters is used until the first real delimiter is read from the
        // document.
        fLineDelimiter = fDocument.getLegalLineDelimiters()[1];
        fLineEndsInCommentBlock = false;
        fLineStartsInCommentBlock = false;
    }

    /**
     * Formats text takes in by its constructor
     * @return Formated text
     */
    String format() {
        String orgText = null;
        try {
            // Kept so any BadLocationException returns the input unchanged.
            orgText = fDocument.get(0, fDocument.getLength());
            int numberOfLines = fDocument.getNumberOfLines();
            if (numberOfLines<1)
                //if there is nothing to format, leave it alone
                return orgText;
            
            StringBuffer formatedTextBuffer = new StringBuffer();
            String originalLineText;
            String literalAndCommentRemovedLineText;
            for (int currentLineNumber = 0; currentLineNumber<numberOfLines; currentLineNumber++) {
                originalLineText = fDocument.get(fDocument.getLineOffset(currentLineNumber), fDocument.getLineLength(currentLineNumber));
                fFormattedLineText = originalLineText.trim();
                // Splitting runs before literal and comment removal, so the removal sees the split
                // text.
                splitLineWhenNeeded();
                literalAndCommentRemovedLineText = EsqlFormattingUtil.removeLiteralAndCommentInLine(fFormattedLineText, 
                        fLineStartsInCommentBlock);
                // Outdent runs before the line is appended, so END, ELSE, ELSEIF and WHEN lines
                // already sit one level out.
                adjustCurrentLineIndentation(currentLineNumber, literalAndCommentRemovedLineText);
                if (fFormattedLineText.length() == 0) {
                    //it is blank line, leave it alone.
                    String lineDelimiter = fDocument.get(fDocument.getLineOffset(currentLineNumber), fDocument.getLineLength(currentLineNumber));
                    formatedTextBuffer.append(lineDelimiter);
                } else if (literalAndCommentRemovedLineText.length() ==0) {
                    //it is comment line.
                    appendComment(formatedTextBuffer);
                } else {
                    //it is code line.
                    formatedTextBuffer.append(fLineDelimiter);
                    formatedTextBuffer.append(fCurrentIndentation);
                    formatedTextBuffer.append(EsqlFormattingUtil.removeSpacesAndTabulationsInLine(fFormattedLineText));
                }
                
                // Comment-block state is updated after this line is emitted, so it applies to the
                // next line.
                processCommentBlock (fFormattedLineText);
                adjustNextLineIndentation(literalAndCommentRemovedLineText);
                // Picks the delimiter that ended this line for use before the next line; the last
                // line has none, so the previous one is kept.
                if (currentLineNumber<numberOfLines-1)
                    fLineDelimiter = fDocument.getLineDelimiter(currentLineNumber);
            }          
            if (EsqlFormattingUtil.isEmpty(formatedTextBuffer.toString()))
            	formatedTextBuffer = new StringBuffer(EsqlFormattingUtil.removeLastCRorLF(formatedTextBuffer.toString()));
            return formatedTextBuffer.toString();
        } catch (BadLocationException e) {
            return orgText;
        }
    }
    
    /**
     * Appends commented code in a line.
     * @param formatedTextBuffer
     */
    private void appendComment(StringBuffer formatedTextBuffer) {
        // A comment line is emitted with one delimiter only if the buffer does not already end in
        // CR.
        String commentLine =  EsqlFormattingUtil.removeSpacesAndTabulationsInLine(fFormattedLineText);
        if (!EsqlFormattingUtil.isTextEndsWithCR(formatedTextBuffer.toString()))
            //for comment line, if the before line is not code line, then append line delimiter to the beginning of this comment line.
            formatedTextBuffer.append(fLineDelimiter);
        formatedTextBuffer.append(fCurrentIndentation);
        formatedTextBuffer.append(EsqlFormattingUtil.removeLastCRorLF(commentLine));
    }
    
    /**
     * Prossess comment block.
     * @param text Line text.
     */
    private void processCommentBlock (String text){
        // The end state of the previous line becomes this line's start state.
        fLineStartsInCommentBlock = fLineEndsInCommentBlock;
        if (fLineEndsInCommentBlock) {
            int closeIndex = text.lastIndexOf("*/");
            if (closeIndex>-1) {
                int openIndex = text.lastIndexOf("/*");
                if (openIndex==-1 || openIndex<closeIndex-1) {
                    fLineEndsInCommentBlock = false;
                }
            } 
        } else {
            int openIndex = text.lastIndexOf("/*");
            if (openIndex>-1) {
                int closeIndex = text.lastIndexOf("*/");
                if (closeIndex==-1 || closeIndex<openIndex+1) {
                    fLineEndsInCommentBlock = true;
                }
            } 
        }
    }
     
    /**
     * For non-blank or non-commented line, adjust its indentation.
     * @param currentLineNumber Index of current line
     * @param literalAndCommentRemovedLineText
     * @throws BadLocationException 
     */
    private void adjustCurrentLineIndentation (int currentLineNumber, String literalAndCommentRemovedLineText) throws BadLocationException{
        // Lines inside an open comment block are never outdented.
        if (!fLineEndsInCommentBlock && literalAndCommentRemovedLineText.length()>0) {
            //this line is neither in a comment block nor a comment line
            StringTokenizer tokenizer = new StringTokenizer(literalAndCommentRemovedLineText);
            // The text is non-empty, yet could be only whitespace; that case would throw
            // NoSuchElementException here.
            String firstWord = tokenizer.nextToken().toUpperCase();
            if (EsqlFormattingRules.OutdentedInBlockKeywords.contains(firstWord) ||
                    EsqlFormattingRules.BlockEndKeywords.contains(firstWord)) {
                fCurrentIndentation = EsqlFormattingUtil.outdent(fCurrentIndentation, 1);
            }
        }
    }

    /**
     * Adjust next line indentation if needed.
     * @param literalAndCommentRemovedLineText Current line text without literals and comments
     */
    private void adjustNextLineIndentation(String literalAndCommentRemovedLineText) {
        // Only a line that both starts and ends in a block comment is skipped; a line that opens
        // or closes one is still checked for indent keywords.
        if (fLineStartsInCommentBlock && fLineEndsInCommentBlock)
            //whole line is in a comment block
            return;
        
        if (EsqlFormattingUtil.isNextLineIndent(literalAndCommentRemovedLineText)) {
            StringBuffer currentIndentation = new StringBuffer();
            currentIndentation.append(fCurrentIndentation);
            currentIndentation.append(EsqlTextUtil.getOneIndentLevel());
            fCurrentIndentation = currentIndentation.toString();
        }
    }

    /**
     * Split a line with more than one statements, ie, splite a line whenever detecting
     * ';'.
     * But opearators ';' in a comment block or in a line comment won't be splitted.
     */
    private void splitLineWhenNeeded() {
        if (fLineStartsInCommentBlock || fLineEndsInCommentBlock) {
            //if current line is in an comment block
            fIndentationTable.put(new Integer(fFormattedLineNumber), fCurrentIndentation);
            fFormattedLineNumber++;
            return ;
        } 
                
        String lineText = fFormattedLineText;
        String lineTextWithEscapedSemiColon = new String();
        String commentLine = null;
        //remove the comment line and append it after formatting.
        int lineCommentIndex = lineText.indexOf("--");
        if (lineCommentIndex>-1) {
            commentLine = lineText.substring(lineCommentIndex);
            lineText = lineText.substring(0, lineCommentIndex).trim();
        }
                
        if (lineText.trim().length() > 0) {
            //if there is more than one statements, need to split
            lineText = EsqlFormattingUtil.escapeSemiColonInLiteral(lineText);
            StringTokenizer token = new StringTokenizer(lineText, ";");
            if (token.countTokens() == 1) {
                //only one statement, don't need to split.
                lineTextWithEscapedSemiColon = lineText;
            } else {
                // Delimiters are returned as tokens so each ; stays attached to the statement
                // before it.
                StringTokenizer lineTokens = new StringTokenizer(lineText, ";", true);
                lineTextWithEscapedSemiColon = lineTokens.nextToken().trim();
                while (lineTokens.hasMoreTokens()) {
                    String lineToken = lineTokens.nextToken().trim();
                    if (lineToken.equals(";")){
                        lineTextWithEscapedSemiColon = new StringBuffer().append(lineTextWithEscapedSemiColon).append(lineToken).toString();
                        continue;
                    }
                    // Each split-off statement takes its own output line number at the current
                    // indentation.
                    fIndentationTable.put(new Integer(fFormattedLineNumber), fCurrentIndentation);
                    StringBuffer newLineBuffer = new StringBuffer();
                    newLineBuffer.append(lineTextWithEscapedSemiColon);
                    newLineBuffer.append(fLineDelimiter);
                    newLineBuffer.append(fCurrentIndentation);
                    newLineBuffer.append(lineToken);
                    lineTextWithEscapedSemiColon = newLineBuffer.toString();
                    fFormattedLineNumber++;
                }
            }
        }
        fIndentationTable.put(new Integer(fFormattedLineNumber), fCurrentIndentation);
        fFormattedLineNumber++;
        
        if (commentLine != null) {
            // When the line was split, re-attaching the comment uses the unsplit lineText and
            // drops the split result.
            if (lineText.length()==0) 
                lineTextWithEscapedSemiColon = commentLine;
            else 
                lineTextWithEscapedSemiColon = new StringBuffer().append(lineText).append(EsqlUtil.ONE_SPACE).
                        append(commentLine).toString();
        }
        
        // An empty result leaves fFormattedLineText as the trimmed original.
        if (!EsqlFormattingUtil.isEmpty(lineTextWithEscapedSemiColon)) {
            fFormattedLineText = EsqlFormattingUtil.encodeDecodeSemiColon (false, lineTextWithEscapedSemiColon);
        }
    }

    /**
     * @return the fCurrentIndentation
     */
    public String getFCurrentIndentation() {
        return fCurrentIndentation;
    }
}

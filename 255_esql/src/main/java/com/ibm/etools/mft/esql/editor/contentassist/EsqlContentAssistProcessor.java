/*
 * Computes content-assist proposals for an ESQL editor. For each request it takes the document
 * partition before the cursor, blanks earlier statements and comments, and runs the ESQL parser to
 * find the parser state at the cursor. It then turns that state's expected keywords into
 * proposals. Placeholder keywords such as IDENTIFIER or IDENTIFIER_CA_LABEL are replaced by
 * symbol-table lookups and helper classes that propose variables, constants, routines, labels,
 * schemas, namespaces and message fields; the remaining keywords become plain or block-template
 * proposals. computeCompletionProposals drives every request, and setContentAssistParameters and
 * setContentAssistState must run first because they fill the per-request fields (partition text,
 * offsets, state, syntax nodes, token count) that every later method reads; the keyword table and
 * the status text are static and shared by all instances.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.builder.symboltable.ModuleScope;
import com.ibm.etools.esql.lang.builder.symboltable.ResourceScope;
import com.ibm.etools.esql.lang.emf.EsqlDocumentResource;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.KeyWord;
import com.ibm.etools.esql.lang.esqlexpression.Punctuation;
import com.ibm.etools.esql.lang.esqlexpression.RoutineSignature;
import com.ibm.etools.esql.lang.esqlexpression.impl.IdentifierImpl;
import com.ibm.etools.esql.lang.esqllang.CommentStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.esql.lang.esqlparser.EsqlParserUtil;
import com.ibm.etools.esql.lang.helper.EsqlKeywordHelper;
import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlVariableProxy;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * Implements the JFace content-assist processor contract; only completion proposals are computed,
 * and the other callbacks return null.
 */
public class EsqlContentAssistProcessor implements IContentAssistProcessor, IEsqlKeywords {

    public static final String copyright = 
        "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26, 5724T07 (c)Copyright Sample Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    private static final boolean _debug_ = false;

    /**
     * Shared by all instances and built once by the first constructor: indexed by parser state,
     * each element is a Vector of the keyword names, including placeholder names such as
     * IDENTIFIER, that the parser accepts in that state.
     */
    private static Vector fStates2KeywordsIncludingNonReserved = null;

    /**
     * Resource set resolved from the file when the processor is created.
     */
    protected ResourceSet fResourceSetForMessageContentAssist;

    /**
     * Document of the viewer for the current request; replaced on every computeCompletionProposals
     * call.
     */
    private IDocument fDocument = null;

    /**
     * Number of selected characters; added to each replacement length so that accepting a proposal
     * also overwrites the selection.
     */
    private int fSelectionLength = 0;

    /**
     * Root of the parsed document tree, or null when the document is not an EsqlDocumentResource;
     * passed to the symbol table and to every helper.
     */
    private SyntaxNode fRootDocumentSyntaxNode = null;

    /**
     * Token count the parser reports for the statement at the cursor; a value below 1 means
     * nothing has been typed in the current statement yet. Starts at -1 until a parse runs.
     */
    private int fTokensCount = -1;

    /**
     * Syntax nodes from the last parse of the text before the cursor; read by the CALL/INTO check,
     * the return-type lookup and the previous-identifier check.
     */
    private ArrayList fSyntaxNodes = null;
    
    /**
     * Text being analysed: the partition holding the cursor, possibly preceded by the previous
     * partition, with earlier statements and comments blanked to spaces after parsing.
     */
    private String fPartitionForContentAssist;

    /**
     * Cursor position measured from the first character of fPartitionForContentAssist.
     */
    private int fOffsetRelativeToPartitionForContentAssist;

    /**
     * Parser state at the cursor, used as an index into the keyword table, or one of the STATE_
     * constants below.
     */
    private int fState;

    /**
     * Partition type of the region holding the character before the cursor; compared with the
     * module-trailer, path, constants and intermediate partition type names.
     */
    private String fRegionType;

    /**
     * Document offset of the first character of fPartitionForContentAssist; added to token start
     * indexes to turn them into document offsets.
     */
    private int fOffsetOfPartitionForContentAssist;

    private IFile fFile;

    /**
     * Scope information at the cursor, refreshed on each request by updateContentAssistInfo; it
     * also carries the correlation alias from addMessageCorrelatedElementProposals to
     * getCorrelatedName.
     */
    private EsqlContentAssistSymbolTable fContentAssistSymbolTable = null;

    /**
     * Token ending at the cursor, decoded backwards from the partition; its text is the prefix
     * that proposals must match.
     */
    private EsqlContentAssistToken fCurrentToken;

    /**
     * Token before the current one; the code tests it for null before use in getProposals.
     */
    private EsqlContentAssistToken fPreviousToken;

    /**
     * Resolved lazily by resetStatusText from the active editor; it stays null when no action bars
     * are available, and resolution is then tried again on the next request.
     */
    private IStatusLineManager fStatusLineManager;

    /**
     * Message shown when no proposal is found; loaded from the plugin resource bundle on first
     * status update.
     */
    private static String fStatusTextCAUnavailable;

    /**
     * Partition and offsets are set, but the parser state still has to be computed by
     * setContentAssistState.
     */
    private static final int STATE_UNSET = -2;

    /**
     * The cursor is in a comment, a quoted literal or an invalid location; no proposals are
     * produced.
     */
    private static final int STATE_NO_CA = -1;

    /**
     * State used at document offset 0, where no text precedes the cursor; it is also a valid index
     * into the keyword table.
     */
    private static final int STATE_INITIAL = 0;

    public EsqlContentAssistProcessor(IFile file) {

        fFile = file;
        fResourceSetForMessageContentAssist = MSGResourceSetHelperFactory.getResourceSetHelper(
            file).getResourceSet();

        // The table comes from the parser and is the same for every file, so only the first
        // processor builds it.
        if (fStates2KeywordsIncludingNonReserved == null) {
            fStates2KeywordsIncludingNonReserved = EsqlParser.getKeywordsFromState();
        }

        // One symbol table per processor, reused and refreshed on every request.
        fContentAssistSymbolTable = new EsqlContentAssistSymbolTable();

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#computeContextInformation(org.eclipse.jface.text.ITextViewer,
     *      int)
     */
    public IContextInformation[] computeContextInformation(ITextViewer viewer, int documentOffset) {

        // Null tells the framework that no context information is offered.
        return null;

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getCompletionProposalAutoActivationCharacters()
     */
    public char[] getCompletionProposalAutoActivationCharacters() {

        // Null means proposals appear only when content assist is invoked explicitly.
        return null;

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getContextInformationAutoActivationCharacters()
     */
    public char[] getContextInformationAutoActivationCharacters() {

        return null;

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getContextInformationValidator()
     */
    public IContextInformationValidator getContextInformationValidator() {

        return null;

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getErrorMessage()
     */
    public String getErrorMessage() {

        // No error message is reported through this callback; failure to find proposals is shown
        // on the status line by resetStatusText instead.
        return null;

    }

    /**
     * Entry point for each request. It fills the per-request fields and returns an empty array
     * when the cursor is in a comment or a literal. Otherwise it derives the keyword set for the
     * parser state, decodes the current and previous tokens, and hands the set to getProposals.
     */
    public ICompletionProposal[] computeCompletionProposals(
        ITextViewer viewer, int documentOffset) {

        fDocument = viewer.getDocument();

        // The selection count comes from the widget so that replacements can cover the selected
        // text.
        fSelectionLength = viewer.getTextWidget().getSelectionCount();

        // Must run before anything below: it sets fState, the partition, its offsets and the parse
        // results.
        setContentAssistParameters(documentOffset);

        // This empty default is returned, and reported on the status line, when no assist is
        // possible.
        ICompletionProposal[] proposalArray = new CompletionProposal[0];

        if (fState != STATE_NO_CA) {

            // The shared Vector is copied into a HashSet because the following steps add and
            // remove entries, and the static table must not change.
            Vector keywords = (Vector) fStates2KeywordsIncludingNonReserved.elementAt(fState);

            Set keywordsForState = new HashSet(keywords.size());

            keywordsForState.addAll(keywords);

            // May rewrite the set, for example replacing IDENTIFIER at the start of a top-level
            // statement with CREATE, DECLARE, BROKER and PATH.
            processIdentifierKeyword(keywordsForState, documentOffset);

            // A field reference is expected when the parser wants an identifier or schema name, or
            // when the last non-blank character before the cursor is '.', ':' or a double quote,
            // as after "InputRoot.".
            boolean expectFieldReference = keywordsForState.contains("IDENTIFIER")
                || keywordsForState.contains("IDENTIFIER_CA_SCHEMA");

            if (!expectFieldReference) {
                // Uses the rebased cursor offset, so a prepended previous partition is included in
                // the check.
                String partitionBeforeOffset = fPartitionForContentAssist.substring(0,
                    fOffsetRelativeToPartitionForContentAssist).trim();

                expectFieldReference = partitionBeforeOffset.endsWith(".")
                    || partitionBeforeOffset.endsWith(":")
                    || partitionBeforeOffset.endsWith("\"");
            }

            // Cursor position within the partition; it is also the number of characters the quote
            // scan below copies.
            int offset = documentOffset - fOffsetOfPartitionForContentAssist;

            int length = offset;

            StringBuffer partition = new StringBuffer();

            int i = 0;

            // eliminate spurious double quotes mark from the body when expecting a field reference
            if (expectFieldReference && fPartitionForContentAssist.indexOf('\"') > -1) {
                
                // The scan copies only the text before the cursor. Closed quoted identifiers are
                // copied back unchanged, while an unclosed one at the cursor loses its opening
                // quote. Example: InputRoot."My with offset 13 becomes InputRoot.My with offset
                // 12, so the decoder sees the plain prefix My.
                StringBuffer identifierAccumulator = null;

                boolean isInQuote = false;

                while (i < length) {

                    if (fPartitionForContentAssist.charAt(i) == '\"') {

                        if (!isInQuote) {
                            isInQuote = true;

                            identifierAccumulator = new StringBuffer();
                        }
                        else {
                            isInQuote = false;

                            // A closed pair is written back with both quotes, so "a b" stays "a
                            // b".
                            partition.append('\"');

                            partition.append(identifierAccumulator);

                            partition.append('\"');
                        }
                    }
                    else if (isInQuote) {
                        identifierAccumulator.append(fPartitionForContentAssist.charAt(i));
                    }
                    else {
                        partition.append(fPartitionForContentAssist.charAt(i));
                    }

                    i++;
                }

                // The quote is still open at the cursor: its contents are emitted without the
                // opening quote, and the cursor moves left by the one dropped character.
                if (isInQuote) {

                    partition.append(identifierAccumulator);

                    offset -= 1;
                }
            }
            else {
                // Without a field reference or without any double quote, the full partition,
                // including the text after the cursor, is decoded.
                partition = new StringBuffer(fPartitionForContentAssist);
            }

            // Element 0 is the token ending at offset and element 1 is the token before it.
            EsqlContentAssistToken[] currentAndPreviousTokens = EsqlContentAssistToken.decodeBackwards(
                partition.toString(), offset, expectFieldReference);

            fCurrentToken = currentAndPreviousTokens[0];
            fPreviousToken = currentAndPreviousTokens[1];

            // This set is then changed in place by convertToDisplayKeywords and getProposals.
            Set keywordSet = EsqlKeywordHelper.getInstance().getKeywordsForState(
                keywordsForState, fState);

            convertToDisplayKeywords(keywordSet);

            proposalArray = getProposals(keywordSet, documentOffset);

        }

        // Also runs for STATE_NO_CA, so the unavailable message appears in comments and literals
        // too.
        resetStatusText(proposalArray.length > 0);

        return proposalArray;

    }

    /**
     * Fills the per-request context: symbol-table scope, partition text, its document offset, the
     * cursor offset within it and an initial state. Offset 0 needs no partition. Otherwise the
     * partition of the character before the cursor is used, because at a partition boundary the
     * cursor's own partition would start after the text being completed.
     */
    private void setContentAssistParameters(int documentOffset) {

        fRootDocumentSyntaxNode = null;

        if (fDocument instanceof EsqlDocumentResource) {
            fRootDocumentSyntaxNode = ((EsqlDocumentResource) fDocument).getRootSyntaxNode();
        }

        // Refreshed before the partition checks because inRoutineDeclaration,
        // inCompoundDeclaration and isInError below read it; a null root is passed as is.
        fContentAssistSymbolTable.updateContentAssistInfo(fRootDocumentSyntaxNode, documentOffset);

        if (documentOffset != 0) {

            try {
                // documentOffset - 1 selects the partition holding the character just typed; with
                // the cursor at 50, right after a partition that ends at 50, that partition is
                // still chosen.
                ITypedRegion region = fDocument.getPartition(documentOffset - 1);

                fRegionType = region.getType();

                fPartitionForContentAssist = fDocument.get(region.getOffset(), region.getLength());

                fOffsetOfPartitionForContentAssist = region.getOffset();

                // The comment and string-literal checks use the cursor offset within the
                // partition; either one makes assist unavailable.
                if (EsqlContentAssistUtil.isInComment(fPartitionForContentAssist,
                    documentOffset - fOffsetOfPartitionForContentAssist)) {
                    fState = STATE_NO_CA; // no content assist
                }
                else if (EsqlContentAssistUtil.isInQuotedLiteral(fPartitionForContentAssist,
                    documentOffset - fOffsetOfPartitionForContentAssist)) {
                    fState = STATE_NO_CA; // no content assist
                }
                else {
                    // Inside a routine or compound declaration, or when the symbol table is in
                    // error, the construct may span partitions, so the preceding partition is
                    // prepended and the offsets are rebased on it; region.getOffset() >= 1 ensures
                    // a preceding character exists.
                    if (region.getOffset() >= 1
                        && (fContentAssistSymbolTable.inRoutineDeclaration()
                            || fContentAssistSymbolTable.inCompoundDeclaration() || fContentAssistSymbolTable.isInError())) {

                        ITypedRegion previousRegion = fDocument.getPartition(region.getOffset() - 1);

                        fPartitionForContentAssist = fDocument.get(previousRegion.getOffset(),
                            previousRegion.getLength())
                            + fPartitionForContentAssist;

                        fOffsetOfPartitionForContentAssist = previousRegion.getOffset();

                        if (documentOffset > region.getOffset() + region.getLength()) {
                            fOffsetRelativeToPartitionForContentAssist = previousRegion.getOffset()
                                + previousRegion.getLength() + region.getLength();
                        }
                        else {
                            // Cursor offset from the start of the combined text: with the previous
                            // region at 40 and the cursor at 75 this gives 35.
                            fOffsetRelativeToPartitionForContentAssist = documentOffset
                                - previousRegion.getOffset();
                        }
                    }
                    else {
                        if (documentOffset > region.getOffset() + region.getLength()) {
                            fOffsetRelativeToPartitionForContentAssist = region.getOffset()
                                + region.getLength();
                        }
                        else {
                            // Cursor offset within the region: with the region at 60 and the
                            // cursor at 72 this gives 12.
                            fOffsetRelativeToPartitionForContentAssist = documentOffset
                                - region.getOffset();
                        }
                    }

                    // The partition is ready, and setContentAssistState computes the parser state.
                    fState = STATE_UNSET;
                }
            }
            catch (BadLocationException e) {
                // For invalid offsets, an empty partition and STATE_NO_CA suppress all proposals.
                EsqlUtil.logError(e);

                // default values that cause the content assist
                // proposals menu not to be displayed
                fPartitionForContentAssist = EsqlUtil.EMPTY_STRING;
                fOffsetOfPartitionForContentAssist = 0;
                fOffsetRelativeToPartitionForContentAssist = 0;
                fState = STATE_NO_CA; // no content assist
            }
        }
        else {
            // default values that will cause the content assist
            // proposals menu to display keywords that "could" be add to the
            // beginning of the document/buffer being edited
            fPartitionForContentAssist = EsqlUtil.EMPTY_STRING;
            fOffsetOfPartitionForContentAssist = 0;
            fOffsetRelativeToPartitionForContentAssist = 0;
            fState = STATE_INITIAL; // initial state
        }

        // Only STATE_UNSET leads to a parse; STATE_INITIAL keeps state 0.
        if (fState != STATE_NO_CA) {
            setContentAssistState(documentOffset);
        }
    }

    /**
     * Replaces STATE_UNSET with the parser state at the cursor. Text from earlier statements is
     * blanked rather than removed, so every character keeps its offset and the cursor offset stays
     * valid, while the parser sees only the statement being typed. It also records the syntax
     * nodes and the token count, and replaces fPartitionForContentAssist with the blanked text
     * when the parser returned nodes.
     */
    private void setContentAssistState(int documentOffset) {

        if (fState == STATE_UNSET) {

            String wrappedPartition = fPartitionForContentAssist;

            int offsetInWrappedPartition = fOffsetRelativeToPartitionForContentAssist;

            // Only the text before the cursor is scanned for quotes and semicolons.
            StringBuffer purgedString = new StringBuffer(wrappedPartition.substring(0,
                offsetInWrappedPartition));

            // replace semicolons that appear "inside" a string with 'x' so
            // it is ignored by the parser with respect to the calculation of current state
            // since the parser MUST stop on the last semicolon that precedes the current
            // offset for the tokens in the new calculated partition to make sense

            boolean isInQuote = false;

            // Single quotes toggle the in-literal flag, so in SET x = 'a;b'; only the final
            // semicolon survives for the lastIndexOf search below.
            for (int j = 0; j < purgedString.length(); j++) {

                if (purgedString.charAt(j) == '\'') {
                    isInQuote = !isInQuote;
                }
                else if (isInQuote && purgedString.charAt(j) == ';') {
                    purgedString.setCharAt(j, 'x');
                }
            }

            // get rid of all the previous SQL statements replacing them by blanks
            int commaIndex = purgedString.lastIndexOf(";");

            // Everything up to and including the last real semicolon becomes spaces: for "SET a =
            // 1; SET b" with the cursor at 16, indexes 0 to 9 are blanked and "SET b" stays at
            // indexes 11 to 15.
            if (commaIndex >= 0) {
                for (int j = 0; j <= commaIndex; j++) {
                    purgedString.setCharAt(j, ' ');
                }
            }

            // append the rest of the partition that comes after the
            // current position since it will be useful to be parsed in some
            // cases
            purgedString.append(wrappedPartition.substring(offsetInWrappedPartition));

            // The parser receives only the text before the cursor; getCurrentState reports the
            // state reached at that offset.
            EsqlParser esqlParser = new EsqlParser(purgedString.substring(0,
                offsetInWrappedPartition));

            this.fState = esqlParser.getCurrentState(offsetInWrappedPartition);

            fSyntaxNodes = esqlParser.getSyntaxNodes();

            // this string buffer will hold the partition rid of ESQL comments, if any
            int count = fSyntaxNodes.size();
            // Comment statements found by the parser are blanked over their start-to-stop range,
            // so later token decoding and correlation lookup ignore them; offsets still match
            // because blanking never changes the length.
            if (count > 0) {
                int stop = 0;
                for (int i = 0; i < count; i++) {
                    SyntaxNode node = (SyntaxNode) fSyntaxNodes.get(i);
                    if (node instanceof CommentStatement) {
                        int start = node.getStartOffset();
                        stop = node.getStopOffset();
                        for (int j = start; j < stop; j++) {
                            purgedString.setCharAt(j, ' ');
                        }
                    }
                }
                // Assigned only when nodes exist; otherwise the unblanked partition is kept.
                fPartitionForContentAssist = purgedString.toString();
            }
            // Read by processIdentifierKeyword, getProposals and addBlockKeywordsProposals to
            // detect a statement with nothing typed yet.
            fTokensCount = esqlParser.getTokensCount();

            if ("__esql_content_type_module_trailer".equals(fRegionType)) {

                wrappedPartition = "CREATE MODULE dummy__ " + fPartitionForContentAssist;

                offsetInWrappedPartition += "CREATE MODULE dummy__ ".length();

                return;
            }

            if ("__esql_content_type_path".equals(fRegionType)
                || "__esql_content_type_constants".equals(fRegionType)) {

                try {
                    String previousPartitions = fDocument.get(0, fOffsetOfPartitionForContentAssist);

                    wrappedPartition = previousPartitions + fPartitionForContentAssist;

                    offsetInWrappedPartition += previousPartitions.length();
                    
                    return;
                }
                catch (BadLocationException e) {
                    EsqlUtil.logError(e);
                    
                    return;
                }
            }
            
        }
    }

    /**
     * Changes rawKeywords in place, and the caller relies on this. The SIMPLE_FUNCTION placeholder
     * is expanded to the built-in function names, raw parser names are swapped for their display
     * forms from keywordsDisplayedDifferently, and names listed in keywordsNotSupportedBySFM are
     * dropped. Because the swap runs first, a display form that is also in the removal list is
     * dropped as well.
     */
    private void convertToDisplayKeywords(Set rawKeywords) {

        if (rawKeywords.contains("SIMPLE_FUNCTION")) {
            rawKeywords.remove("SIMPLE_FUNCTION");
            rawKeywords.addAll(EsqlParserUtil.getExprListBuiltInFunctionNames());
        }

        // convert keywords to display versions of the keywords when possible
        Enumeration enumer = EsqlContentAssistRules.keywordsDisplayedDifferently.keys();

        // Iterates over the table's keys, not over the set, so the set can be modified inside the
        // loop.
        while (enumer.hasMoreElements()) {

            String rawWord = (String) enumer.nextElement();

            if (rawKeywords.contains(rawWord)) {

                rawKeywords.remove(rawWord);

                rawKeywords.add(EsqlContentAssistRules.keywordsDisplayedDifferently.get(rawWord));
            }
        }

        // remove keywords that are not supported by the schema mapping framework
        Iterator it = EsqlContentAssistRules.keywordsNotSupportedBySFM.iterator();

        while (it.hasNext()) {

            String rawWord = (String) it.next();

            if (rawKeywords.contains(rawWord)) {
                rawKeywords.remove(rawWord);
            }
        }
    }

    /**
     * Builds the proposal list from the keyword set. Placeholder keywords are consumed in a fixed
     * order: message-correlated elements, labels, schema names, namespaces, schema-qualified
     * identifiers, then plain identifiers. Each consumer removes its placeholder, and some clear
     * the whole set, so whatever remains is treated as literal keywords by
     * addBlockKeywordsProposals.
     */
    private ICompletionProposal[] getProposals(Set keywords, int documentOffset) {

        // Runs first so that an RDB column context drops every other keyword before anything is
        // proposed.
        processSpecialKeywords(keywords, documentOffset);

        Vector proposals = new Vector();

        String currentTokenText = fCurrentToken.getStringTokenText();

        String previousTokenText, possiblePreviousTokenLabel;

        if (fPreviousToken == null) {
            previousTokenText = null;
            possiblePreviousTokenLabel = null;
        }
        else {
            previousTokenText = fPreviousToken.getStringTokenText();

            if (previousTokenText == null) {
                previousTokenText = EsqlUtil.EMPTY_STRING;
            }
            else {
                // Upper-cased with the English locale so that later comparisons such as
                // "END".equals are case-insensitive and independent of the default locale.
                previousTokenText = previousTokenText.toUpperCase(Locale.ENGLISH);
            }

            possiblePreviousTokenLabel = fPreviousToken.getLabelText();
        }

        // Token start in document coordinates; the length runs to the cursor plus any selection.
        // Example: partition at 100, token index 5, cursor at 108 and selection of 3 give start
        // 105 and length 6, so both the typed prefix and the selection are replaced.
        int tokenStart = fCurrentToken.getStartIndex() + fOffsetOfPartitionForContentAssist;

        int tokenLength = documentOffset - tokenStart + fSelectionLength;

        // let's see if the content assist identifier proposals should be added first
        // the content assist identifier proposals will be added either by the
        // methods that add the message-correlated elements or by the method that will
        // add the 'regular' content assist identifier proposals ( see below )
        boolean proposeSchemaQualifiedIdentifier = !fCurrentToken.isSimpleStringToken();

        // see if a specific set of proposals for a name of message-correlated
        // elements is applicable
        proposeSchemaQualifiedIdentifier = addMessageCorrelatedElementProposals(proposals,
            keywords, documentOffset, proposeSchemaQualifiedIdentifier);

        // check if one or several keywords actually represent placeholders
        // for identifiers; if so, extract the possible values and add them to the list

        if (keywords.contains("IDENTIFIER_CA_LABEL")
            || keywords.contains("IDENTIFIER_CA_END_LABEL"))
        {
            // Label names come from the symbol table; the third argument tells the lookup whether
            // an end label is being completed.
            Collection caTexts = null;

            caTexts = fContentAssistSymbolTable.getAllLabelIDs(fRootDocumentSyntaxNode,
                documentOffset, keywords.contains("IDENTIFIER_CA_END_LABEL"));

            // Only labels that start with the typed prefix remain.
            caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(currentTokenText, caTexts, false);

            EsqlContentAssistUtil.addCATextsToProposals(proposals, caTexts, tokenStart, tokenLength);

            // Both label placeholders are removed so that they are not proposed as keywords.
            keywords.remove("IDENTIFIER_CA_LABEL");

            keywords.remove("IDENTIFIER_CA_END_LABEL");
        }

        // Schema names come from their own helper, and qualified identifiers are then no longer
        // proposed.
        if (keywords.contains("IDENTIFIER_CA_SCHEMA")) {
            proposals.addAll(new EsqlSchemaNameContentAssistHelper(fCurrentToken, documentOffset,
                tokenStart, fSelectionLength).getSchemaNameProposals());

            keywords.remove("IDENTIFIER_CA_SCHEMA");

            proposeSchemaQualifiedIdentifier = false;
        }

        // Target namespace URIs come from their own helper, and qualified identifiers are then no
        // longer proposed.
        if (keywords.contains("IDENTIFIER_CA_NAMESPACE")) {

            proposals.addAll(new EsqlNamespaceContentAssistHelper(currentTokenText, tokenStart,
                tokenLength).getTargetNamespaceURIProposals());

            keywords.remove("IDENTIFIER_CA_NAMESPACE");

            proposeSchemaQualifiedIdentifier = false;
        }

        // see if a set of proposals for schema-qualified identifier is applicable
        if (proposeSchemaQualifiedIdentifier) {
            // This call clears the keyword set, so no IDENTIFIER processing and no keyword
            // proposals follow, apart from the END MODULE; proposal.
            addCorrelatedIdentifiersProposals(proposals, keywords, documentOffset, previousTokenText);
        }

        // see if a set of proposals for unqualified identifiers is applicable
        boolean afterCommitOrRollbackOrIn = false;

        // For plain identifiers, only "Database." is offered after COMMIT, ROLLBACK or IN, and
        // keyword proposals are then skipped; otherwise variables, constants and routines are
        // proposed.
        if (keywords.contains("IDENTIFIER")) {

            // The previous token is compared through toString here, not through its upper-cased
            // text.
            if (fPreviousToken != null
                && ("COMMIT".equalsIgnoreCase(fPreviousToken.toString())
                    || "ROLLBACK".equalsIgnoreCase(fPreviousToken.toString()) || "IN".equalsIgnoreCase(fPreviousToken.toString()))) {
                afterCommitOrRollbackOrIn = true;
            }
            
            if (afterCommitOrRollbackOrIn) {
                
                if (afterCommitOrRollbackOrIn) {

                    Collection caTexts = new Vector();

                    // Offered without prefix filtering, unlike the UPDATE case in
                    // addIdentifiersProposals.
                    caTexts.add("Database.");

                    // add proposals with only a text change

                    EsqlContentAssistUtil.addArgumentsToProposals(proposals, caTexts, tokenStart,
                        tokenLength);
                }
            }
            else {

                addIdentifiersProposals(proposals, documentOffset, currentTokenText, tokenStart,
                    tokenLength, previousTokenText);
            }

            // Removed so that IDENTIFIER itself is not shown as a keyword.
            keywords.remove("IDENTIFIER");
        }

        // if not after COMMIT, ROLLBACK, or IN, see if a set of keyword proposals is applicable
        if (!afterCommitOrRollbackOrIn) {

            // At the start of a statement in proper module scope, only keywords allowed at module
            // level are kept.
            if (fTokensCount < 1
                && fContentAssistSymbolTable.inProperModuleScope(fRootDocumentSyntaxNode,
                    documentOffset)) {
                keywords = keepModuleLevelKeywords(keywords);
            }

            addBlockKeywordsProposals(proposals, keywords, documentOffset, currentTokenText,
                tokenStart, tokenLength, previousTokenText, possiblePreviousTokenLabel);
        }

        // Proposals from all sources are sorted together.
        return EsqlContentAssistUtil.sort(proposals);
    }

    /**
     * Adjusts the IDENTIFIER placeholder before field-reference detection. At the start of a
     * statement inside a routine declaration, or in a scope other than resource or module,
     * IDENTIFIER is dropped. At resource or module level the whole set becomes CREATE and DECLARE,
     * plus BROKER and PATH at resource level when they are not yet written. When tokens are
     * present, IDENTIFIER is dropped inside a routine or compound declaration.
     */
    private void processIdentifierKeyword(Set keywords, int documentOffset) {

        if (keywords.contains("IDENTIFIER")) {
            if (fTokensCount < 1) {

                if (fContentAssistSymbolTable.inRoutineDeclaration()
                    || !(fContentAssistSymbolTable.peekScope() instanceof ResourceScope || fContentAssistSymbolTable.peekScope() instanceof ModuleScope)) {
                    keywords.remove("IDENTIFIER");
                }
                else {
                    keywords.clear();
                    keywords.add("CREATE");
                    keywords.add("DECLARE");

                    if (!(fContentAssistSymbolTable.peekScope() instanceof ModuleScope)) // i.e. scope is Resource scope
                    {
                        // Each is offered only once per file: the text before the cursor is
                        // searched for an earlier BROKER SCHEMA or PATH.
                        if (!isBrokerSchemaAlreadyDeclared(fDocument.get(), documentOffset)) {
                            keywords.add("BROKER");
                        }

                        if (!isPathAlreadyDeclared(fDocument.get(), documentOffset)) {
                            keywords.add("PATH");
                        }
                    }
                }
            }
            else if (fContentAssistSymbolTable.inRoutineDeclaration()
                || fContentAssistSymbolTable.inCompoundDeclaration()) {
                keywords.remove("IDENTIFIER");
            }
        }
    }

    /**
     * Narrows the set for two placeholders: IDENTIFIER_RDB_COLUMN replaces everything else, and
     * IDENTIFIER_CA_OFF is simply dropped so that it yields nothing.
     */
    private void processSpecialKeywords(Set keywords, int documentOffset) {

        // an RDB column identifier excludes all other proposals
        if (keywords.contains("IDENTIFIER_RDB_COLUMN")) {
            keywords.clear();
            keywords.add("IDENTIFIER_RDB_COLUMN");
        }

        // the content-assist-off identifier gets no proposals
        if (keywords.contains("IDENTIFIER_CA_OFF")) {
            keywords.remove("IDENTIFIER_CA_OFF");
        }
    }

    /**
     * Proposes fields of a message, message set or element when the current token is a multi-part
     * path whose root resolves to such a name. Returns the incoming flag unchanged when nothing
     * applies, or false once these proposals are added, which stops getProposals from also
     * proposing schema-qualified identifiers. In that case it also clears the caller's keyword
     * set.
     */
    private boolean addMessageCorrelatedElementProposals(Vector proposals, Set keywords,
        int documentOffset, boolean proposeSchemaQualifiedIdentifier) {

        boolean proposalCompleted = proposeSchemaQualifiedIdentifier;

        // A simple first component, such as ref in ref.Field, is stored as the correlation alias
        // in the symbol table, and getCorrelatedName reads it on the next statement.
        if (fCurrentToken.size() > 1 && fCurrentToken.getFirstComponent().isSimpleName()) {
            fContentAssistSymbolTable.setCorrelationAlias(fCurrentToken.getFirstComponent().getName());
        }

        // even if we do not need to take care of the entity's name, it could be a
        // message, message group or message set, container or element from where
        // we will eventually derive the message content assist
        String qualifiedElementName = EsqlContentAssistUtil.getCorrelatedName(
            fPartitionForContentAssist, fContentAssistSymbolTable.getCorrelationAlias());

        // Single-component tokens and names starting with DATABASE, compared in upper case, do not
        // lead to message proposals.
        if (fCurrentToken.size() > 1 && qualifiedElementName != null
            && !qualifiedElementName.toUpperCase().startsWith("DATABASE")) {

            String currentSchema = EsqlUtil.formSchemaString(fFile);

            // Namespace constants are looked up only when formSchemaString returns a schema
            // string; otherwise an empty list is used.
            Collection schemaNamespaceDefinitions = currentSchema != null ? EsqlProtocolHelper.getInstance().getNamespaceConstantNamesInResource(
                fFile) : new ArrayList();

            Collection schemaNamespaceConstants = EsqlContentAssistUtil.getContentAssistConstants(schemaNamespaceDefinitions);

            Collection fileInScopeNamespaceConstants = fContentAssistSymbolTable.getNamespaceConstantIDs(
                fRootDocumentSyntaxNode, documentOffset);

            EsqlMessageSelectContentAssistHelper helper = new EsqlMessageSelectContentAssistHelper(
                qualifiedElementName, fFile, fCurrentToken, fContentAssistSymbolTable,
                schemaNamespaceDefinitions, schemaNamespaceConstants,
                fileInScopeNamespaceConstants, fRootDocumentSyntaxNode, documentOffset,
                fOffsetOfPartitionForContentAssist, fSelectionLength);

            proposals.addAll(helper.getMessageCorrelatedElementProposals());

            proposalCompleted = false;

            // remove all other keyword proposals
            keywords.clear();
        }

        return proposalCompleted;

    }

    /**
     * Adds unqualified identifier proposals chosen by the previous keyword. Keywords in
     * keywordsBeforeIdentifierNotRequireCA give nothing, UPDATE gives "Database.", and keywords in
     * keywordsBeforeIdentifierAllRoutines give routines. Any other keyword gives variables,
     * followed by constants and returning routines unless the cursor is in a CALL ... INTO list.
     */
    private void addIdentifiersProposals(Vector proposals, int documentOffset,
        String currentTokenText, int tokenStart, int tokenLength, String previousTokenText) {

        // True when the previous token is INTO and the parsed statement has a CALL keyword before
        // an INTO keyword.
        boolean afterSelectInto = "INTO".equalsIgnoreCase(fPreviousToken.getFirstComponent().getName())
            && isCallIntoStatement();

        // some keywords shall not be followed by identifiers,
        // so those are ignored
        if (!EsqlContentAssistRules.keywordsBeforeIdentifierNotRequireCA.contains(previousTokenText)) {

            if ("UPDATE".equalsIgnoreCase(previousTokenText)) {

                Collection caTexts = new Vector();

                caTexts.add("Database.");

                // "Database." is kept only if it starts with the typed text.
                caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(currentTokenText, caTexts,
                    false);

                // add proposals with only a text change

                EsqlContentAssistUtil.addArgumentsToProposals(proposals, caTexts, tokenStart,
                    tokenLength);
            }
            else {

                // check if the previous token was a keyword that expects an in-scope
                // function or procedure

                String currentSchema = EsqlUtil.formSchemaString(fFile);

                if (EsqlContentAssistRules.keywordsBeforeIdentifierAllRoutines.contains(previousTokenText)) {

                    EsqlUDRCallContentAssistHelper helper = new EsqlUDRCallContentAssistHelper(
                        fCurrentToken, fFile, fContentAssistSymbolTable, fRootDocumentSyntaxNode,
                        currentSchema, documentOffset, fOffsetOfPartitionForContentAssist,
                        fSelectionLength);

                    proposals.addAll(helper.getRoutineProposals());
                }
                else {

                    // for symbol table we need the UDR return data type
                    String identifierType = EsqlUtil.EMPTY_STRING;

                    // In a CALL ... INTO list, the variable lookup receives the called routine's
                    // return type, which is null when no routine matches.
                    if (afterSelectInto) {
                        identifierType = getUDRreturnType(currentSchema, documentOffset);
                    }

                    // CA accessible 'regular' variables

                    Collection caTexts = fContentAssistSymbolTable.getAllVariableIDs(
                        fRootDocumentSyntaxNode, documentOffset, identifierType, true);

                    // Variables are filtered by the typed prefix before being added, and the two
                    // constant lists below are filtered the same way.
                    caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(currentTokenText,
                        caTexts, false);

                    // add proposals with only a text change

                    EsqlContentAssistUtil.addArgumentsToProposals(proposals, caTexts, tokenStart,
                        tokenLength);

                    // constants are not proposed within a CALL ... INTO list
                    if (!afterSelectInto) {

                        // CA accessible constants
                        caTexts = fContentAssistSymbolTable.getAllConstantIDs(
                            fRootDocumentSyntaxNode, documentOffset);

                        caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(currentTokenText,
                            caTexts, false);

                        // add proposals with only a text change

                        EsqlContentAssistUtil.addArgumentsToProposals(proposals, caTexts,
                            tokenStart, tokenLength);

                        // CA constants

                        caTexts = EsqlContentAssistUtil.getContentAssistConstants(EsqlProtocolHelper.getInstance().getAccessibleVariablesFromResource(
                            fFile, null));

                        // The same prefix filter is applied to the constants accessible from the
                        // file's resource.
                        caTexts = EsqlContentAssistUtil.getPrefixMatchedItems(currentTokenText,
                            caTexts, false);

                        // add proposals with only a text change

                        EsqlContentAssistUtil.addArgumentsToProposals(proposals, caTexts,
                            tokenStart, tokenLength);
                    }

                    // no returning routines directly after an identifier, after
                    // argument-only keywords or within a CALL ... INTO list
                    if (!isPreviousTokenAnIdentifier(currentTokenText, previousTokenText)
							&& !EsqlContentAssistRules.keywordsBeforeIdentifierArgumentsOnly.contains(previousTokenText)
							&& !afterSelectInto) {

                        // Returning routines are proposed only where an expression can start: not
                        // directly after an identifier, an arguments-only keyword or INTO.
                        EsqlUDRCallContentAssistHelper helper = new EsqlUDRCallContentAssistHelper(
                            fCurrentToken, fFile, fContentAssistSymbolTable, fRootDocumentSyntaxNode,
                            currentSchema, documentOffset, fOffsetOfPartitionForContentAssist,
                            fSelectionLength);

                        proposals.addAll(helper.getReturnRoutineProposals());
                    }
                }
            }
        }
    }

    /**
     * Proposes continuations of a qualified name. Namespace constants of the project are gathered
     * first and passed to whichever helper applies: message root correlation names, message body
     * correlation names, or a simple first component that the symbol table resolves as a reference
     * with known argument types. Functions or procedures are added when IDENTIFIER is expected,
     * and the keyword set is cleared at the end in every case.
     */
    private void addCorrelatedIdentifiersProposals(Vector proposals, Set keywords,
        int documentOffset, String previousTokenText) {

        String currentSchema = EsqlUtil.formSchemaString(fFile);

        // We grab the complete list of accessible constants of the project to compute later
        // the schema-qualified constants known in the file and using the current schema
        Collection allConstants = EsqlProtocolHelper.getInstance().getAccessibleVariablesFromResource(
            fFile, null);

        Collection schemaNamespaceDefinitions = new ArrayList();

        // Namespace constants are collected only when the file has a schema string and the
        // resource has accessible constants; otherwise the list stays empty.
        if (currentSchema != null && !allConstants.isEmpty()) {

            Iterator iter = allConstants.iterator();

            EsqlVariableProxy proxy;

            while (iter.hasNext()) {
                proxy = (EsqlVariableProxy) iter.next();

                if (proxy.isNamespaceConstant()) {
                    schemaNamespaceDefinitions.add(proxy);
                }
            }
        }

        Collection schemaNamespaceConstants = EsqlContentAssistUtil.getContentAssistConstants(schemaNamespaceDefinitions);

        Collection fileInScopeNamespaceConstants = fContentAssistSymbolTable.getNamespaceConstantIDs(
            fRootDocumentSyntaxNode, documentOffset);

        // At most one of these three helpers runs, chosen by the first component of the token.
        if (fCurrentToken.startsWithMessageRootCorrelationName()) {

            EsqlMessageCorrelationContentAssistHelper helper = new EsqlMessageCorrelationContentAssistHelper(
                fFile, fCurrentToken, fContentAssistSymbolTable, schemaNamespaceDefinitions,
                schemaNamespaceConstants, fileInScopeNamespaceConstants, fRootDocumentSyntaxNode,
                documentOffset, fOffsetOfPartitionForContentAssist, fSelectionLength);

            proposals.addAll(helper.getMessageRootCorrelationProposals());
        }
        else if (fCurrentToken.startsWithMessageBodyCorrelationName()) {

            EsqlMessageCorrelationContentAssistHelper helper = new EsqlMessageCorrelationContentAssistHelper(
                fFile, fCurrentToken, fContentAssistSymbolTable, schemaNamespaceDefinitions,
                schemaNamespaceConstants, fileInScopeNamespaceConstants, fRootDocumentSyntaxNode,
                documentOffset, fOffsetOfPartitionForContentAssist, fSelectionLength);

            proposals.addAll(helper.getMessageBodyCorrelationProposals());
        }
        else if (fCurrentToken.getFirstComponent().isSimpleName()) {

            String refId = fCurrentToken.getFirstComponent().getName();

            if (refId != null && refId.length() > 0) {
                // Reference argument types come from the symbol table, and nothing is proposed
                // when none are found.
                Collection refTypes = fContentAssistSymbolTable.getReferenceArgType(refId,
                    fRootDocumentSyntaxNode, fDocument.get(), documentOffset);

                if (refTypes != null && !refTypes.isEmpty()) {

                    EsqlMessageReferenceContentAssistHelper helper = new EsqlMessageReferenceContentAssistHelper(
                        fFile, fCurrentToken, fContentAssistSymbolTable, schemaNamespaceDefinitions,
                        schemaNamespaceConstants, fileInScopeNamespaceConstants,
                        fRootDocumentSyntaxNode, documentOffset,
                        fOffsetOfPartitionForContentAssist, fSelectionLength);

                    proposals.addAll(helper.getMessageReferenceProposals(refTypes));
                }
            }
        }

        if (keywords.contains("IDENTIFIER")) {

            // After a keyword in keywordsBeforeIdentifierProcedureOnly only procedures are
            // proposed; otherwise functions are proposed.
            if (EsqlContentAssistRules.keywordsBeforeIdentifierProcedureOnly.contains(previousTokenText)) {

                // CA procedures

                EsqlUDRCallContentAssistHelper helper = new EsqlUDRCallContentAssistHelper(
                    fCurrentToken, fFile, fContentAssistSymbolTable, fRootDocumentSyntaxNode,
                    currentSchema, documentOffset, fOffsetOfPartitionForContentAssist,
                    fSelectionLength);

                proposals.addAll(helper.getProcedureProposals());
            }
            else
            {
                // CA functions

                EsqlUDRCallContentAssistHelper helper = new EsqlUDRCallContentAssistHelper(
                    fCurrentToken, fFile, fContentAssistSymbolTable, fRootDocumentSyntaxNode,
                    currentSchema, documentOffset, fOffsetOfPartitionForContentAssist,
                    fSelectionLength);

                proposals.addAll(helper.getFunctionProposals());
            }
        }

        // remove all keyword proposals as it makes no sense for them to be provided
        // when a proposal for a correlated identifier is made
        keywords.clear();
    }

    /**
     * Turns the remaining keywords into proposals. Block-starting keywords are expanded into
     * templates from a keyword-to-blocks table, CREATE picks module, routine or field templates by
     * scope, and other keywords become single-word proposals. A keyword is proposed only when the
     * typed text is a proper prefix of it, so a fully typed keyword is not offered again.
     */
    private void addBlockKeywordsProposals(Vector proposals, Set keywords, int documentOffset,
        String currentTokenText, int tokenStart, int tokenLength, String previousTokenText,
        String possiblePreviousTokenLabel) {

        // Cloned because REPEAT and FOR may be remapped below, and changing the shared static
        // table would affect later requests.
        Hashtable keywordToBlocks = (Hashtable) EsqlContentAssistRules.keywordToBlocks.clone();

        // when nothing has been entered yet, REPEAT and FOR get
        // their own block proposals
        if (fTokensCount < 1) {
            keywordToBlocks.put("REPEAT", EsqlContentAssistRules.keywordREPEATBlocks);
            keywordToBlocks.put("FOR", EsqlContentAssistRules.keywordFORBlocks);
        }

        Iterator iter;
        String word;

        // out of any module or routine only resource-level keywords are kept,
        // unless the symbol table is in error or within a routine declaration
        boolean definitelyOutOfModuleOrRoutine = fContentAssistSymbolTable.peekScope() instanceof ResourceScope;

        // At resource scope, outside errors and routine declarations, only resource-level keywords
        // are kept; the pruned copy replaces the local reference and leaves the caller's set
        // untouched.
        if (definitelyOutOfModuleOrRoutine && !fContentAssistSymbolTable.isInError()
            && !fContentAssistSymbolTable.inRoutineDeclaration()) {
            keywords = keepResourceLevelKeywords(keywords);
        }

        iter = keywords.iterator();

        while (iter.hasNext()) {

            word = ((String) iter.next()).toUpperCase();

            // For example, a typed "CRE" matches CREATE, while a typed "CREATE" does not.
            if (EsqlContentAssistUtil.isPrefixMatchButNotEqual(currentTokenText, word, false)) {
                // BEGIN templates carry the previous token's label text.
                if (word.equals("BEGIN")) {
                    EsqlContentAssistUtil.addAllBlockProposals(proposals, (Collection) keywordToBlocks.get(word),
                        fDocument, documentOffset, tokenStart, tokenLength, possiblePreviousTokenLabel);

                }
                else if (word.equals("CREATE")) {
                    // Repeats the outer prefix check, and scope then selects the CREATE templates.
                    if (EsqlContentAssistUtil.isPrefixMatchButNotEqual(currentTokenText, "CREATE",
                        false)) {

                        boolean definitelyInModule = fContentAssistSymbolTable.inModuleScope(
                            fRootDocumentSyntaxNode, documentOffset);

                        boolean definitelyInSchemaRoutine = fContentAssistSymbolTable.inSchemaRoutineScope(
                            fRootDocumentSyntaxNode, documentOffset);

                        // Inside a module, proper module scope gets routine templates and any
                        // other module position gets field templates.
                        if (definitelyInModule) {
                            if (fContentAssistSymbolTable.inProperModuleScope(
                                fRootDocumentSyntaxNode, documentOffset)) {
                                EsqlContentAssistUtil.addAllBlockProposals(proposals,
                                    (Collection) keywordToBlocks.get("CREATE ROUTINE"),
                                    fDocument, documentOffset, tokenStart, tokenLength, null);
                            }
                            else {
                                EsqlContentAssistUtil.addAllBlockProposals(proposals,
                                    (Collection) keywordToBlocks.get("CREATE FIELD"),
                                    fDocument, documentOffset, tokenStart, tokenLength, null);
                            }
                        }
                        else if (definitelyInSchemaRoutine) {
                            EsqlContentAssistUtil.addAllBlockProposals(proposals,
                                (Collection) keywordToBlocks.get("CREATE FIELD"),
                                fDocument, documentOffset, tokenStart, tokenLength, null);
                        }
                        else if (definitelyOutOfModuleOrRoutine) {
                            // At resource scope, module and routine templates are offered.
                            EsqlContentAssistUtil.addAllBlockProposals(proposals,
                                (Collection) keywordToBlocks.get("CREATEMODULE"),
                                fDocument, documentOffset, tokenStart, tokenLength, null);
                            EsqlContentAssistUtil.addAllBlockProposals(proposals,
                                (Collection) keywordToBlocks.get("CREATE ROUTINE"),
                                fDocument, documentOffset, tokenStart, tokenLength, null);
                        }
                        else {
                            // When the scope is not determined, all three template groups are
                            // offered.
                            EsqlContentAssistUtil.addAllBlockProposals(proposals,
                                (Collection) keywordToBlocks.get("CREATEMODULE"),
                                fDocument, documentOffset, tokenStart, tokenLength, null);
                            EsqlContentAssistUtil.addAllBlockProposals(proposals,
                                (Collection) keywordToBlocks.get("CREATE ROUTINE"),
                                fDocument, documentOffset, tokenStart, tokenLength, null);
                            EsqlContentAssistUtil.addAllBlockProposals(proposals,
                                (Collection) keywordToBlocks.get("CREATE FIELD"),
                                fDocument, documentOffset, tokenStart, tokenLength, null);
                        }
                    }
                }
                else if (EsqlContentAssistRules.keywordsStartBlock.contains(word) && keywordToBlocks.get(word) != null
                    && !"END".equals(previousTokenText)) {
                    // Block-starting keywords with templates are expanded, except right after END,
                    // so that END IF completes to the bare word.
                    EsqlContentAssistUtil.addAllBlockProposals(proposals, (Collection) keywordToBlocks.get(word),
                        fDocument, documentOffset, tokenStart, tokenLength, possiblePreviousTokenLabel);
                }
                else {
                    // The cursor is placed after the inserted word.
                    proposals.addElement(new CompletionProposal(word, tokenStart, tokenLength,
                        word.length()));
                }
            }
        }

        // END MODULE; is offered as one proposal in module scope within the intermediate partition
        // type.
        if (fContentAssistSymbolTable.peekScope() instanceof ModuleScope
            && "__esql_content_type_intermediate".equals(fRegionType)) {

            String endModule = new StringBuilder("END").append(EsqlUtil.ONE_SPACE).append("MODULE").append(
                ";").toString();

            if (EsqlContentAssistUtil.isPrefixMatchButNotEqual(currentTokenText, endModule, false)) {
                proposals.addElement(new CompletionProposal(endModule, tokenStart, tokenLength,
                    endModule.length()));
            }
        }

        // Removes CREATE from the local set, which is the caller's set only when no pruning
        // happened above.
        if (keywords.contains("CREATE")) {
            keywords.remove("CREATE");
        }
    }

    /**
     * Shows the unavailable message on the editor's status line when there are no proposals and
     * clears it otherwise. The status line manager and the message are resolved from the active
     * editor on first use; the chain reads the active window, page and editor.
     */
    private void resetStatusText(boolean caProposalAvailable) {

        if (fStatusLineManager == null) {

            EsqlEditorPlugin plugin = EsqlEditorPlugin.getInstance();

            fStatusTextCAUnavailable = plugin.getResourceBundle().getString(
                "ContentAssist.CompletionUnavailable");

            IEditorActionBarContributor contributor = plugin.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorSite().getActionBarContributor();

            // Only an EditorActionBarContributor with action bars gives access to the status line;
            // otherwise the manager stays null and no message is shown.
            if (contributor instanceof EditorActionBarContributor
                && ((EditorActionBarContributor) contributor).getActionBars() != null) {
                fStatusLineManager = ((EditorActionBarContributor) contributor).getActionBars().getStatusLineManager();
            }
            else {
                fStatusLineManager = null;
            }
        }

        if (fStatusLineManager != null) {

            if (caProposalAvailable) {
                fStatusLineManager.setErrorMessage(null);
            }
            else {
                fStatusLineManager.setErrorMessage(fStatusTextCAUnavailable);
            }
        }
    }

    /**
     * True when BROKER appears in the upper-cased text before the cursor and SCHEMA appears at or
     * after its first occurrence. This is a plain substring search, so words inside comments or
     * longer identifiers also count; "BROKER SCHEMA a.b" before the cursor gives true.
     */
    private boolean isBrokerSchemaAlreadyDeclared(String text, int documentOffset) {

        text = text.substring(0, documentOffset).toUpperCase();

        int indexBroker = text.indexOf("BROKER");

        if (indexBroker < 0) {
            return false;
        }

        int indexSchema = text.indexOf("SCHEMA", indexBroker);

        if (indexSchema < 0) {
            return false;
        }

        return true;
    }

    /**
     * True when PATH occurs anywhere before the cursor, ignoring case; substrings such as MYPATH
     * also count.
     */
    private boolean isPathAlreadyDeclared(String text, int documentOffset) {

        text = text.substring(0, documentOffset).toUpperCase();

        if (text.indexOf("PATH") >= 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns a new set with the given keywords that also appear in resourceLevelKeywords;
     * matching is exact and case-sensitive.
     */
    private Set keepResourceLevelKeywords(Collection originalKeywords) {

        Collection validKeywords = EsqlContentAssistRules.resourceLevelKeywords;

        Set prunedKeywords = new HashSet();

        String word;

        Iterator iter = originalKeywords.iterator();

        while (iter.hasNext()) {

            word = (String) iter.next();

            if (validKeywords.contains(word)) {
                prunedKeywords.add(word);
            }
        }

        return prunedKeywords;
    }

    /**
     * Returns a new set with the given keywords that also appear in moduleLevelKeywords; matching
     * is exact and case-sensitive.
     */
    private Set keepModuleLevelKeywords(Collection originalKeywords) {

        Collection validKeywords = EsqlContentAssistRules.moduleLevelKeywords;

        Set prunedKeywords = new HashSet();

        String word;

        Iterator iter = originalKeywords.iterator();

        while (iter.hasNext()) {

            word = (String) iter.next();

            if (validKeywords.contains(word)) {
                prunedKeywords.add(word);
            }
        }

        return prunedKeywords;
    }

    /**
     * Checks whether the previous token is the identifier the parser saw last. When the current
     * token text is null or the previous text is empty, the last syntax node is compared;
     * otherwise the second to last is compared. Only an IdentifierImpl whose id string equals the
     * previous text, ignoring case, counts.
     */
    private boolean isPreviousTokenAnIdentifier(String currentTokenText, String previousTokenText) {

        // let's see if the previous token is an identifier

        int count = fSyntaxNodes.size();
        // A plain Object fails the instanceof test below, so the result is false when no suitable
        // node exists.
        Object expression = new Object();

        // without current token text take the last syntax node
        if (count > 0 && (currentTokenText == null || EsqlUtil.EMPTY_STRING.equals(previousTokenText))) {
        	expression = fSyntaxNodes.get(count-1);
        }
        // otherwise take the one before the last
        else if (count > 1) {	
        	expression = fSyntaxNodes.get(count-2);
        }

        if (expression instanceof IdentifierImpl) {

            IdentifierImpl id = (IdentifierImpl) expression;

            if (previousTokenText != null
                && previousTokenText.equalsIgnoreCase(id.getIdString())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Finds the return type of the routine called in the current CALL statement. The first
     * identifier after a CALL keyword is taken as the routine name, and then all returning
     * routines are searched. Parsed routine statements must match the name exactly, while routine
     * proxies match when their signature contains it, so the first proxy in iteration order whose
     * signature includes the name wins; null is returned when nothing matches.
     */
    private String getUDRreturnType(String currentSchema, int documentOffset) {

        final int CALL = 1;

        String routineName = null;

        int statement = 0;

        Iterator iter = fSyntaxNodes.iterator();

        Object obj;

        Identifier identifier;

        KeyWord keyword;

        while (iter.hasNext()) {

            obj = iter.next();

            if (statement == CALL && obj instanceof Identifier) {
                identifier = (Identifier) obj;

                routineName = identifier.getIdString();

                break;
            }
            else if (obj instanceof KeyWord) {
                keyword = (KeyWord) obj;

                if ("CALL".equals(keyword.getIdString())) {
                    statement = CALL;
                }
            }
        }

        // A token decoded from empty text is passed to the helper instead of the current token.
        EsqlContentAssistToken[] emptyToken = EsqlContentAssistToken.decodeBackwards(
            EsqlUtil.EMPTY_STRING, 0, false);

        EsqlUDRCallContentAssistHelper helper = new EsqlUDRCallContentAssistHelper(emptyToken[0],
            fFile, fContentAssistSymbolTable, fRootDocumentSyntaxNode, currentSchema,
            documentOffset, fOffsetOfPartitionForContentAssist, fSelectionLength);

        Collection allRoutines = helper.getAllReturnRoutines();

        UserDefinedRoutineStatement udr;
        RoutineSignature signature;
        EsqlRoutineProxy routineProxy;

        iter = allRoutines.iterator();

        while (iter.hasNext()) {

            Object routine = iter.next();

            if (routine instanceof UserDefinedRoutineStatement) {

                udr = (UserDefinedRoutineStatement) routine;

                signature = udr.getRoutineSignature();

                // Exact, case-sensitive match against the routine identifier's name.
                if (routineName.equals(signature.getRoutineIdentifier().getName())) {

                    KeyWord returnType = signature.getReturnType();
                    if (returnType != null) {
                        return signature.getReturnType().getKeyWord();
                    }
                }
            }
            else if (routine instanceof EsqlRoutineProxy) {

                routineProxy = (EsqlRoutineProxy) routine;

                // Substring match on the proxy's signature text.
                if (routineProxy.getSignature(false).indexOf(routineName) > -1) {

                    if (routineProxy.getReturnType() != null) {
                        return routineProxy.getReturnType();
                    }
                }
            }
        }

        return null;
    }

    /**
     * True when an INTO keyword appears in the syntax nodes at or after a CALL keyword; both
     * keywords are compared exactly on their id strings.
     */
    private boolean isCallIntoStatement() {

        final int CALL = 1;

        int statement = 0;

        Iterator iter = fSyntaxNodes.iterator();

        KeyWord keyword;

        while (iter.hasNext()) {

            Object obj = iter.next();

            if (obj instanceof KeyWord) {

                keyword = (KeyWord) obj;

                if ("CALL".equals(keyword.getIdString())) {
                    statement = CALL;
                }
                if (statement == CALL && "INTO".equals(keyword.getIdString())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks back from the last syntax node to find where the current data statement starts: a
     * SELECT, DELETE or UPDATE keyword or a ';' punctuation node. The returned list runs from that
     * node to the end. Index 0 is never tested, so when no marker is found the loop stops at 0 and
     * the whole list is returned.
     */
    private ArrayList getRDBExpressionList() {

        ArrayList listToReturn = new ArrayList();

        int i = 0;

        for (i = fSyntaxNodes.size() - 1; i > 0; i--) {

            Object obj = fSyntaxNodes.get(i);

            if (obj instanceof KeyWord) {

                String keyword = ((KeyWord) obj).getIdString();

                if ("SELECT".equals(keyword) || "DELETE".equals(keyword) || "UPDATE".equals(keyword)) {
                    break;
                }
            }
            else if (obj instanceof Punctuation && ";".equals(((Punctuation) obj).getValue())) {
                break;
            }
        }

        // collect the syntax nodes from the statement start found above
        // (or from the second node if none was found) to the end
        listToReturn.addAll(new Vector(fSyntaxNodes.subList(i, fSyntaxNodes.size())));

        return listToReturn;
    }
}

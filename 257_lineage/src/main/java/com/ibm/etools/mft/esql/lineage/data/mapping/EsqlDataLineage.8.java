/*
 * Tracks ESQL variables, their scopes and the schema references they carry while a statement
 * visitor walks the parsed code, so that message paths reached through variables can be tied to
 * message definitions. Nested scopes are kept as parallel stacks: enclosing index elements,
 * per-level maps of local variables and of referenced variables (innermost level last), and
 * per-level namespace prefix maps. Declare statements add names and references to the innermost
 * level. Assignments look the source variable up from the innermost level outward and move or copy
 * its references onto the left value. Line numbers and source text for every reference are taken
 * from the shared Document by statement offsets.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlAssignmentStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.lineage.util.EsqlPathHelper;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import javax.swing.tree.DefaultTreeModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;

public class EsqlDataLineage extends AbstractStatementVisitor {

    /**
     * Identifiers in this set are excluded from the branch that treats a bare left-hand name as a
     * plain variable copy.
     */
    private static final Set<String> builtInCorrelationNames = new HashSet<String>(17);

    /**
     * Index elements of the enclosing scopes; isSchemaScope and isInModule scan all of them, not
     * just the top one.
     */
    private Stack<ElementInfo> inScopeIndices;
    /**
     * One map per nesting level, innermost at the end; lookups run from the last map to the first
     * so an inner declaration hides an outer one with the same name. A name mapped to null is
     * declared but carries no references.
     */
    private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;
    /**
     * Same layering as the local map, but holds variables whose declaration produced a schema
     * reference from a path; isReferencedVariableIdentifier only counts entries whose path starts
     * with a message correlation name.
     */
    private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;
    /**
     * storeLocalNamespacePrefix writes into the top map only, while getInScopeNamespacePrefixes
     * merges every level.
     */
    private Stack<Map<String, String>> inScopeNamespacesStack;
    /**
     * Its isVisitingUDRCall and isVisitingLeftAssignment flags choose the assignment handling path
     * and the index type.
     */
    private CurrentRoutineFlags flags;

    /**
     * Source of both line numbers and statement text; offsets from the syntax nodes must refer to
     * this document's content.
     */
    private Document document;
    /**
     * Passed as the first argument of each SchemaReferenceInfo built for a declare statement.
     */
    private String currentSchema;
    /**
     * Files counted as visible; findVisibleChildrenOnly keeps a child only if its resolved file is
     * in this set.
     */
    private Set<IResource> msgDefinitionList;
    /**
     * Used only to add the file path to logged errors.
     */
    private IFile esqlFile;
    /**
     * References gathered for a declare statement's initial value; it must be filled before
     * storeLocalVariableIdentifier runs for a declare with an expression, and is read, not
     * cleared, there.
     */
    private ArrayList<SchemaReferenceInfo> schemaRefForCurrentDeclareStatement;

    /**
     * Keeps only the children whose resolved file is one of the known message definitions.
     */
    private ArrayList<ElementObjectURIPair> findVisibleChildrenOnly(ArrayList<ElementObjectURIPair> children) {
        // Order of the input is kept; an empty input yields an empty list.
        ArrayList<ElementObjectURIPair> visibleChildren = new ArrayList<ElementObjectURIPair>();
        for (int i = 0; i < children.size(); i++) {
            ElementObjectURIPair pair = children.get(i);
            // Each child's object URI is resolved to a workspace file and the set lookup compares
            // that file by equality.
            IFile file = PlatformProtocolResolver.resolveFile(pair.getObjectURI());
            if (msgDefinitionList.contains(file)) {
                visibleChildren.add(pair);
            }
        }
        return visibleChildren;
    }

    /**
     * Handles a variable used in an assignment statement: propagates its schema
     * references to the left value of the assignment.
     */
    private void handleReferencedVariableIdentifier(LeftValue leftValue, Statement statement) {

        // Statements of any other type are ignored entirely.
        if (((statement instanceof EsqlAssignmentStatement))) {
            // only handle Left value assignment
            if (flags.isVisitingUDRCall) {
                // Inside a routine call the left value is treated as a call argument and none of
                // the assignment logic below runs.
                handleRoutineCallArgument(leftValue, statement);
            } else {
                String identifier = leftValue.getIdentifier().getIdentifier();

                // set the index type according the flag
                int indexType = flags.isVisitingLeftAssignment ? -1 : 1;

                // A null result covers both an undeclared name and a name declared without
                // references, so both fall through to the referenced-variable check.
                ArrayList<SchemaReferenceInfo> schemaReferences = getLocalVariableValue(identifier); // is it a local variable?

                int lineNumber = EsqlUtil.getLineNumber(document, statement.getStartOffset());

                String sourceCode = getStatementText(statement);

                // Offsets are relative to the statement: a statement at offset 100 with a left
                // value spanning 104 to 110 gives startOffset 4 and length 6.
                int startOffset = ((EsqlAssignmentStatement) statement).getLeftValue().getStartOffset() - statement.getStartOffset();

                int length = ((EsqlAssignmentStatement) statement).getLeftValue().getStopOffset() - ((EsqlAssignmentStatement) statement).getLeftValue().getStartOffset();

                if (schemaReferences != null) {
                    // local variable
                    LeftValue lval = ((EsqlAssignmentStatement) statement).getLeftValue();
                    String leftValueIdentifier = lval.getIdentifier().getIdentifier();
                    // An assignment whose left value has the same name as the source variable
                    // stops here, so a variable's references are never copied onto itself.
                    if ((identifier.equals(leftValueIdentifier))) {
                        return;
                    }

                    Map<String, String> inScopeNamespaces = getInScopeNamespacePrefixes();

                    PathComponentList pathComponentList = lval.getTerms();
                    // Zero terms means the left value is a bare name with no path after it.
                    int numberOfTerms = pathComponentList == null ? 0 : pathComponentList.getEntryCount();
                    // Remembers old line numbers already moved, so the built-in call move happens
                    // once per distinct old line.
                    Set<Integer> checkedNumberSchemaList = new HashSet<Integer>();// to avoid add built-in call for the same line multiple times
                    for (int i = 0, size = schemaReferences.size(); i < size; i++) {
                        SchemaReferenceInfo sr = schemaReferences.get(i);
                        // Bare left name that is not in the excluded set: each reference is moved
                        // to this line, then either passed on as a potential schema reference or
                        // stored under the left variable.
                        if (numberOfTerms == 0 && !builtInCorrelationNames.contains(identifier)) {
                            // update the schemaref with current line number
                            int oldLineNumber = sr.getLineNumber();
                            // The reference objects updated here are the ones held in the source
                            // variable's list, so the source entry reflects the new line and index
                            // type as well.
                            sr.setLineNumber(lineNumber);
                            sr.setIndexType(indexType);

                            if (isReferencedVariableIdentifier(leftValueIdentifier)) {
                                // copy value from one refVariable to another refVariable
                                // copy schema references from identifier to leftValueIdentifier			
                                sr.setIndexType(indexType);
                                addPotentialSchemaReference(sr, indexType);
                            } else {
                                // set local variable value
                                setLocalVariableMaps(leftValueIdentifier, sr);
                            }

                            Integer oldLineNumberInteger = new Integer(oldLineNumber);
                            if (oldLineNumber != lineNumber && !checkedNumberSchemaList.contains(oldLineNumberInteger)) {
                                applyBuiltInFunctionCallToNewLineNumber(oldLineNumber, lineNumber);

                                checkedNumberSchemaList.add(oldLineNumberInteger);
                            }
                        } else if (EsqlPathHelper.outputCorrelationNames.contains(leftValueIdentifier) // OutputRoot
                            || isReferencedVariableIdentifier(leftValueIdentifier)) {
                            // update the schemaref with current line number
                            int oldLineNumber = sr.getLineNumber();
                            sr.setLineNumber(lineNumber);
                            sr.setIndexType(indexType);

                            addPotentialSchemaReference(sr, indexType);

                            Integer oldLineNumberInteger = new Integer(oldLineNumber);
                            if (oldLineNumber != lineNumber && !checkedNumberSchemaList.contains(oldLineNumberInteger)) {
                                applyBuiltInFunctionCallToNewLineNumber(oldLineNumber, lineNumber);

                                checkedNumberSchemaList.add(oldLineNumberInteger);
                            }
                        }
                    }
                } else {
                    // check: is identifier a referenced variable?
                    Map<String, String> inScopeNamespaces = getInScopeNamespacePrefixes();
                    // A name that is neither local nor a message-rooted referenced variable
                    // contributes no references.
                    if (isReferencedVariableIdentifier(identifier)) {
                        LeftValue lval = ((EsqlAssignmentStatement) statement).getLeftValue();
                        String leftValueIdentifier = lval.getIdentifier().getIdentifier();

                        PathComponentList pathComponentList = lval.getTerms();
                        int numberOfTerms = pathComponentList == null ? 0 : pathComponentList.getEntryCount();
                        // A bare left name receives the resolved path references as its local
                        // variable value; a left value with a path instead records the references
                        // against that message path.
                        if (numberOfTerms == 0 && !builtInCorrelationNames.contains(identifier)) {
                            // copy value from referenced variable to local variable
                            List<SchemaReferenceInfo> sr = getSchemaReferencesForPath(leftValue, indexType, inScopeNamespaces, sourceCode, lineNumber, startOffset, length, true);

                            for (int i = 0; i < sr.size(); i++) {
                                setLocalVariableMaps(leftValueIdentifier, sr.get(i));
                            }
                        } else {
                            // add the schema references for the message path
                            addMsgPathSchemaRefs(leftValue, indexType, inScopeNamespaces, sourceCode, lineNumber, startOffset, length, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * @return true if reach schema scope without passing through an ESQL module or routine.
     */
    private boolean isSchemaScope() {
        // Stack iteration runs bottom to top; an empty stack counts as schema scope.
        for (ElementInfo element : inScopeIndices) {
            QName elementObjectType = element.getElement().type;
            if (MBIndexConstants.INDEX_QNAME_ESQL_MODULE.equals(elementObjectType) || MBIndexConstants.INDEX_QNAME_ESQL_ROUTINE.equals(elementObjectType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true if an ESQL module is among the scopes currently entered.
     */
    private boolean isInModule() {
        // An empty stack returns false.
        for (ElementInfo element : inScopeIndices) {
            QName elementObjectType = element.getElement().type;
            if (MBIndexConstants.INDEX_QNAME_ESQL_MODULE.equals(elementObjectType)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLocalVariableIdentifier(String identifier) {
        return isLocalVariableIdentifier(inScopeLocalVariablesMap, identifier);
    }

    /**
     * Only presence of the key matters, so a name declared without references (null value) still
     * counts as local.
     */
    private boolean isLocalVariableIdentifier(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> map, String identifier) {
        for (int j = map.size() - 1; j >= 0; j--) {
            HashMap<String, ArrayList<SchemaReferenceInfo>> localVariableMap = map.get(j);

            // check its existence only, don't check to see whether it has
            // actual schema reference or null ref.
            Set<String> localVariableKeys = localVariableMap.keySet();
            if (localVariableKeys.contains(identifier)) {
                return true;
            }
        }
        return false;
    }

    private boolean isReferencedVariableIdentifier(String identifier) {
        return isReferencedVariableIdentifier(inScopeReferencedVariablesMap, identifier);
    }

    /**
     * A name found at an inner level whose references are not rooted at a message correlation name
     * does not end the search; outer levels are still checked.
     */
    private boolean isReferencedVariableIdentifier(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> map, String identifier) {
        for (int j = map.size() - 1; j >= 0; j--) {

            HashMap<String, ArrayList<SchemaReferenceInfo>> referenceVariableMap = map.get(j);

            Set<String> referenceKeys = referenceVariableMap.keySet();

            // then check the existence.
            if (referenceKeys.contains(identifier)) {
                ArrayList<SchemaReferenceInfo> referenceValueObjectList = referenceVariableMap.get(identifier);
                for (int i = 0, length = referenceValueObjectList.size(); i < length; i++) {
                    List<?> esqlPathSegs = referenceValueObjectList.get(i).getEsqlPathSegs();
                    if (esqlPathSegs.size() > 0 && EsqlPathHelper.msgCorrelationNames.contains(esqlPathSegs.get(0))) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    private ArrayList<SchemaReferenceInfo> getReferencedVariableValue(String identifier) {
        return getReferencedVariableValue(inScopeReferencedVariablesMap, identifier);
    }

    /**
     * Returns the innermost level's list for the name, or null when no level holds it.
     */
    private ArrayList<SchemaReferenceInfo> getReferencedVariableValue(LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> map, String identifier) {
        for (int j = map.size() - 1; j >= 0; j--) {

            HashMap<String, ArrayList<SchemaReferenceInfo>> referenceVariableMap = map.get(j);

            Set<String> referenceKeys = referenceVariableMap.keySet();

            // then check the existence.
            if (referenceKeys.contains(identifier)) {
                return referenceVariableMap.get(identifier);
            }
        }
        return null;
    }

    /**
     * Searches from the innermost level and stops at the first level that has the name, even if
     * its value is null.
     */
    private ArrayList<SchemaReferenceInfo> getLocalVariableValue(String identifier) {
        ArrayList<SchemaReferenceInfo> result = null;
        for (int j = inScopeLocalVariablesMap.size() - 1; j >= 0; j--) {

            HashMap<String, ArrayList<SchemaReferenceInfo>> referenceVariableMap = inScopeLocalVariablesMap.get(j);

            Set<String> referenceKeys = referenceVariableMap.keySet();

            // then check the existence.
            if (referenceKeys.contains(identifier)) {
                result = referenceVariableMap.get(identifier);
                break;
            }
        }
        return result;
    }

    /**
     * A fresh map is built on every call, so callers may change it without touching the scope
     * stack.
     */
    private Map<String, String> getInScopeNamespacePrefixes() {
        Map<String, String> retValue = new HashMap<String, String>();
        Iterator<Map<String, String>> it = inScopeNamespacesStack.iterator();
        // Levels are merged bottom to top, so an inner mapping replaces an outer one: outer p to A
        // and inner p to B yields p to B.
        while (it.hasNext()) {
            Map<String, String> map = it.next();
            Iterator<String> keys = map.keySet().iterator();
            while (keys.hasNext()) {
                String prefix = keys.next();
                retValue.put(prefix, map.get(prefix));
            }
        }
        return retValue;
    }

    /**
     * Handles declare statement. collect local variables defined in the module
     */
    private void storeLocalVariableIdentifier(ExpressionList expressionList, Statement statement) {
        // get the local variable's name
        HashMap<String, ArrayList<SchemaReferenceInfo>> currentVariableLevel = inScopeLocalVariablesMap.getLast();
        Iterator<SyntaxNode> nodes = expressionList.getSyntaxNodes().iterator();
        while (nodes.hasNext()) {
            SyntaxNode node = nodes.next();
            // Only Identifier nodes in the list are declared names; any other node is skipped.
            if (!(node instanceof Identifier))
                continue;
            Identifier identifier = (Identifier) node;
            String name = identifier.getIdentifier();

            // if the declare statement has an initial value expression, the schema references
            // collected for it are assigned to the declared variable
            Expression expression = null;
            LeftValue leftValue = null;
            // The left value and expression come from the statement, so every name in one declare
            // list gets the same references.
            if ((statement instanceof DeclareStatement)) {
                leftValue = ((DeclareStatement) statement).getLval();
                SyntaxNode rightNode = ((DeclareStatement) statement).getExpression();
                if ((rightNode instanceof Expression)) {
                    expression = (Expression) rightNode;
                }
            }
            // With a path on the right, the declared name becomes a referenced variable rather
            // than an entry in the current local level.
            if (leftValue != null) {
                // declare statement assign Value           		
                int lineNumber = EsqlUtil.getLineNumber(document, leftValue.getStartOffset());

                Map<String, String> inScopeNamespaces = getInScopeNamespacePrefixes();
                int startOffset = leftValue.getStartOffset() - statement.getStartOffset();
                int length = leftValue.getStopOffset() - leftValue.getStartOffset();

                // find schema ref(s) for current segs list
                for (EsqlPathHelper.SchemaPathDescriptor pathDescriptor : getFullSchemaPath(leftValue)) {
                    List<String> currentPathSegs = pathDescriptor.getSchemaPath();

                    DefaultTreeModel possibleTreeModel = null;
                    // Paths of two or fewer segments get "*" appended and no tree model, for
                    // example [A, B] becomes [A, B, *]; longer paths have prefixes mapped to
                    // namespaces and wildcards resolved into a possible tree model.
                    if (currentPathSegs.size() <= 2) {
                        currentPathSegs.add("*"); //$NON-NLS-1$
                    } else {
                        // handle and replace wildcard terms
                        currentPathSegs = replacePrefixToNamespace(currentPathSegs);
                        possibleTreeModel = replaceWildcardInEsqlPath(currentPathSegs, pathDescriptor.getDomainName(), pathDescriptor.isMRMLikeDomain(), inScopeNamespaces,
                            pathDescriptor.isBodyCorrelation());
                    }

                    // A body-rooted path without a tree model is kept only if a segment from the
                    // third onward is a wildcard; a path of up to two segments passes through the
                    // appended "*" unless its second segment is in the skip set.
                    if (EsqlPathHelper.bodyCorrelationNames.contains(currentPathSegs.get(0)) && possibleTreeModel == null) {
                        // check the current segs if contains "*"
                        boolean hasWildCardTerm = false;
                        String firstJsonName = "";
                        if (currentPathSegs.size() > 1) {
                            firstJsonName = (String) currentPathSegs.get(1);
                            if (EsqlPathHelper.domainsSkipRootElement.contains(firstJsonName)) {
                                // skip the declare statement
                                continue;
                            }
                        }
                        for (int i = 2; i < currentPathSegs.size(); i++) {
                            String seg = currentPathSegs.get(i);
                            // A segment counts as a wildcard if it starts with "*" or is exactly
                            // ":*".
                            if (seg.startsWith("*") || seg.equals(":*")) {
                                hasWildCardTerm = true;
                                break;
                            }
                        }
                        if (!hasWildCardTerm) {
                            continue;
                        }
                    }

                    SchemaReferenceInfo currentSchemaReference = new SchemaReferenceInfo(currentSchema, inScopeNamespaces, pathDescriptor.isMRMLikeDomain(), pathDescriptor.getDomainName(),
                        currentPathSegs, lineNumber, -1, getStatementText(statement), startOffset, length, pathDescriptor.isMRMLikeDomain());

                    // Index type 0 marks references created by a declaration, as opposed to -1 and
                    // 1 from assignments.
                    currentSchemaReference.setIndexType(0);
                    currentSchemaReference.setPossiblePathSegsTreeModel(possibleTreeModel);
                    setReferencedVariableMaps(name, currentSchemaReference);
                }
            } else {
                // no lval, the declare statement doesn't have an assignment
                currentVariableLevel.put(name, null);
            }

            // Each declared name receives the same reference objects collected for the initial
            // value expression.
            if (expression != null) {
                // assign the schema references collected for the declare statement's expression
                for (int i = 0; i < schemaRefForCurrentDeclareStatement.size(); i++) {
                    SchemaReferenceInfo sr = schemaRefForCurrentDeclareStatement.get(i);

                    // assign the variable with the same name
                    setLocalVariableMaps(name, sr);
                }

            }
        }
    }

    /**
     * Every Identifier in the list is mapped to the given namespace string in the top level only;
     * a repeated prefix overwrites the earlier one, and Stack.peek throws EmptyStackException if
     * no level exists.
     */
    private void storeLocalNamespacePrefix(ExpressionList expressionList, String type) {
        // map each declared prefix name to the given namespace

        Map<String, String> prefixMap = inScopeNamespacesStack.peek();
        Iterator<SyntaxNode> nodes = expressionList.getSyntaxNodes().iterator();
        while (nodes.hasNext()) {
            SyntaxNode node = nodes.next();
            if (!(node instanceof Identifier))
                continue;

            Identifier identifier = (Identifier) node;
            String name = identifier.getIdentifier();

            prefixMap.put(name, type);
        }

    }

    /**
     * @return the source text of the statement, or an empty string if it cannot be read
     */
    private String getStatementText(Statement statement) {
        // Reads the statement's span from the document by its start offset and length.
        int statementBeginOffset = statement.getStartOffset();
        String sourceCode = "";
        try {
            sourceCode = document.get(statementBeginOffset, statement.getLength());
        } catch (BadLocationException ble) {
            sourceCode = ""; //$NON-NLS-1$
            EsqlUtil.logError(ble, "Esql File:" + esqlFile.getFullPath());
        }
        return sourceCode;
    }

    /**
     * @return an EsqlParser for parsing ESQL code
     */
    private EsqlParser createParser(String inputContent) {
        // Syntax errors and tasks are cleared on the new parser before it is returned.
        EsqlParser parser = new EsqlParser(inputContent);
        parser.clearSyntaxErrors();
        parser.clearTasks();
        return parser;
    }

    private String getFileContent(IFile inputFile) throws CoreException {
        // Contents are read without forcing a refresh of the workspace resource.
        InputStream is = inputFile.getContents(false);
        String charset = inputFile.getCharset();

        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new BufferedInputStream(is), charset);
        } catch (UnsupportedEncodingException e) {
            EsqlUtil.logError(e);
            reader = new InputStreamReader(is);
            EsqlUtil.logError(e, "Esql File:" + esqlFile.getFullPath());
        }
        StringBuffer strBuffer = new StringBuffer();
        char[] cbuf = new char[2048];
        int numTotalCharactersRead;
        try {
            // Reads in 2048-character chunks until read returns -1 at end of stream.
            numTotalCharactersRead = reader.read(cbuf);
            while (numTotalCharactersRead > 0) {
                strBuffer.append(cbuf, 0, numTotalCharactersRead);
                numTotalCharactersRead = reader.read(cbuf);
            }
        } catch (IOException e) {
            EsqlUtil.logError(e);
            EsqlUtil.logError(e, "Esql File:" + esqlFile.getFullPath());
        } finally {
            // Closing the underlying stream in finally releases it on both the normal and the
            // error path.
            try {
                is.close();
            } catch (IOException e) {
                EsqlUtil.logError(e);
                EsqlUtil.logError(e, "Esql File:" + esqlFile.getFullPath());
            }
        }
        return strBuffer.toString();
    }

}

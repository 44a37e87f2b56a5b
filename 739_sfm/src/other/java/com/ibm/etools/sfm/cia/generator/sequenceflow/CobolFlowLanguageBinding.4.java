/*
 * Generates COBOL source text for navigator flow elements: While (iteration) nodes become guarded
 * IF NOT( condition ) ... ELSE blocks or exit code, and Map nodes become one COBOL statement per
 * translated ESQL statement. Conditions and map statements come from ESQL that is parsed and
 * rendered as COBOL through a CobolFactory, with the MDTHelper, CastHelper and SELECTHelper
 * singletons reset around each statement. The instance fields levelIndex and errorMsg are shared
 * across calls: both build methods reset levelIndex to 1 before indenting. Every failure is
 * reported as a CiaCobolGenerationException carrying an IStatus, and most paths also write that
 * status to the MsgsPlugin log first.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.model.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.compiler.MappingSqlCompiler;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.sfm.cia.esql.cobol.CobolFactory;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The navigator type from getNavigatorType ("R", "F" or "L") is passed to MDTHelper for each
 * rendered statement, and "L" also adds 3270 bridge statements to map output.
 */
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {
    /**
     * Source of the MAT_TYPE property read by getNavigatorType; it must be set before either build
     * method runs, because both call that method.
     */
    private Properties props;
    /**
     * Index into COBOL_LEVEL used as the line prefix for generated statements; both build methods
     * reset it to 1, and buildIteration raises it by one while buildRef output is produced so
     * nested code is indented one step deeper.
     */
    private int levelIndex = 1;
    /**
     * Cleared by buildMap when an "R" type flow produces any map text.
     */
    private boolean simpleFlow;
    /**
     * Message reference table that buildIteration passes to copybook creation under the
     * "navCopyDecision" key.
     */
    private Hashtable msgReferenceTable = null;
    /**
     * Holds the most recent message built by an error path or by checkForESQLError; each such path
     * overwrites it.
     */
    private String errorMsg = "";
    /**
     * Twelve line prefixes, valid indices 0 to 11, each "MACGEN" plus padding: index 0 has one
     * space, index 1 has five, and each later index adds two more, so index 2 has seven; any
     * levelIndex outside 0 to 11 raises ArrayIndexOutOfBoundsException.
     */
    public static final String[] COBOL_LEVEL = {
        "MACGEN ",
        "MACGEN     ",
        "MACGEN       ",
        "MACGEN         ",
        "MACGEN           ",
        "MACGEN             ",
        "MACGEN               ",
        "MACGEN                 ",
        "MACGEN                   ",
        "MACGEN                     ",
        "MACGEN                       ",
        "MACGEN                         " };

    /**
     * Builds the code for one branch of a node of type 7: branchId 0 produces the While comment
     * header, the IF NOT( condition ) test, the branch-0 reference code and an ELSE; branchId 1
     * produces the branch-1 reference code followed by the safety net. Any other node type, an
     * element without branches, a branchId other than 0 or 1, a missing node, translation, file,
     * filter module or branch reference throws. esqlFileName is not read here; the ESQL file comes
     * from the iteration element itself.
     */
    protected StringBuffer buildIteration(String esqlFileName, VectorElement vectorElement, int branchId)
            throws CiaCobolGenerationException {

        // Passed into every error message so the log shows which method failed.
        String methodName = "buildIteration(String, VectorElement, int)";
        String name = vectorElement.getId();
        StringBuffer whileStatement = new StringBuffer(50);
        if (vectorElement.containsBranch()) {
            if (vectorElement.getNodeType() == 7) {

                FCMNodeImpl iterationNode = null;
                String comment = null;
                VNIterationFC iteration = (VNIterationFC) vectorElement;

                // The underlying model node must be a SeqBlockImpl; null or any other class is
                // rejected before the cast on the next branch.
                EObjectImpl work = iteration.getNode();

                if (null == work || !(work instanceof SeqBlockImpl)) {
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",//$NON-NLS-1$
                        new Object[] { "Node", name, methodName }); //$NON-NLS-1$
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                        .getSymbolicName(), IStatus.OK, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                } else {
                    iterationNode = (FCMNodeImpl) work;
                    // The translation string is both the name used in messages and the base name
                    // of the ESQL filter module looked up for branch 0.
                    comment = iterationNode.getTranslation().getStringValue();
                    // A null or empty translation throws, since no filter module name could be
                    // formed from it.
                    if (null == comment || comment.equals("")) {
                        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",//$NON-NLS-1$
                            new Object[] { "Node name", name, methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);
                    }
                }

                // Output a "While: name" comment line
                // in the generated code
                if ((branchId == 0) && (name != null)) {
                    whileStatement.append("\r\nMACGEN* ").append("While: ").append(name);//$NON-NLS-1$
                }

                // ESQL file in which the "<translation>_expression" filter module is searched.
                IFile file = iteration.getFile();

                if (null == file) {
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",//$NON-NLS-1$
                        new Object[] { "Esql File", comment, methodName }); //$NON-NLS-1$
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                        .getSymbolicName(), IStatus.OK, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                }

                // Get the branch condition line
                if (branchId < 0 || branchId > 1) {
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002",//$NON-NLS-1$
                        new Object[] { methodName });
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                            IStatus.OK, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                } else {
                    VectorReference[] branches = iteration.getBranch().getBranches();
                    // The branch list must be non-empty, and branchId must also index into it, so
                    // branchId 1 needs at least two entries.
                    if (branches.length < 1) {
                        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7303",//$NON-NLS-1$
                            new Object[] { new StringBuffer().append("Switch ").append(
                                comment).toString(), methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);
                    } else if (branchId < 0 || branchId >= branches.length) {
                        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002",//$NON-NLS-1$
                            new Object[] { methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);
                    }

                    VectorReference ref = branches[branchId];

                    // A null slot in the branch array is reported with its own message (7304)
                    // rather than as a range error.
                    if (null == ref) {
                        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7304",//$NON-NLS-1$
                            new Object[] { new StringBuffer().append("Switch ").append(
                                comment).toString(), methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);

                    } // endif-null==ref

                    StringBuffer nav = new StringBuffer();
                    int iterationType = iteration.getIterationType();

                    // Iteration type 0 outside an iteration loop:
                    // the exit branch yields only a new line
                    if (iterationType == 0 && !isInsideIterationLoop()) {
                        if (branchId == 1) {
                            return nav.append("\r\n");
                        } else {
                            // (branchId == 0)
                            nav = buildRef(ref);
                            whileStatement.append(nav);
                            return nav;
                        }
                    }

                    // Iteration type 1 inside an iteration loop:
                    // yields only a new line
                    if (iterationType == 1 && isInsideIterationLoop()) {
                        return nav.append("\r\n");
                    }

                    // Reset so the IF and ELSE lines sit at COBOL_LEVEL[1] and the referenced code
                    // at COBOL_LEVEL[2], regardless of the level left by earlier calls.
                    levelIndex = 1;

                    // Exit branch: the referenced code is produced one level deeper, then the
                    // level is restored before the safety net, which uses fixed levels 1 and 2.
                    if (branchId == 1) {
                        levelIndex++;
                        nav = buildRef(ref);

                        String subStringNavigator = nav.toString();
                        int offset = subStringNavigator.length();
                        nav.setLength(offset);
                        whileStatement.append(nav);
                        levelIndex--;

                        // The safety net always follows the exit branch code, so the generated
                        // paragraph ends by performing either the navigator exit or the navigator
                        // return.
                        StringBuffer netStatement = buildIterationSafetyNet();
                        whileStatement.append(netStatement);

                    } else {
                        // (branchId == 0)
                        String element = null;
                        FilterModuleDefinition filterMod = null;

                        // For example, a translation of "Loop1" gives the filter module name
                        // "Loop1_expression".
                        element = comment + "_" + "expression";
                        filterMod = getEsqlFilterModuleByName(element, file);

                        // A missing filter module means no loop condition is available, so
                        // generation stops with the 7308 message.
                        if (null == filterMod) {
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308",//$NON-NLS-1$
                                new Object[] { "ESQL File Filter Modules",
                                    new StringBuffer().append("While ").append(comment).toString(),
                                    methodName }); //$NON-NLS-1$
                            Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                                .getSymbolicName(), IStatus.OK, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(status);
                            throw new CiaCobolGenerationException(status);
                        }

                        Routine routine = null;
                        // Every statement of every routine in the module must contain "IF " before
                        // " THEN "; when several do, the last one processed supplies the
                        // condition.
                        Iterator iter = filterMod.getModuleRoutines().iterator();
                        String expressionText = "";
                        String condition = "";
                        int begin = 0;
                        int end = 0;
                        while (iter.hasNext()) {
                            routine = (Routine) iter.next();
                            Vector vstmts = routine.getStatements().getStatements().getVector();
                            String stmtsString = "";
                            Iterator it = vstmts.iterator();
                            while (it.hasNext()) {
                                Expression ex = (Expression) it.next();
                                if (null == ex) {
                                    continue;
                                } // endif-null==ex
                                // Helpers are configured and reset before ex.toString() so each
                                // statement is rendered from fresh helper state with the current
                                // flow type.
                                MDTHelper mdtHelper = MDTHelper.getInstance();
                                mdtHelper.setNeedsMDT(false);
                                mdtHelper.setNeedsLEN(false);
                                mdtHelper.setFlowType(getNavigatorType());
                                CastHelper.resetInstance();
                                SELECTHelper.resetInstance();
                                stmtsString = ex.toString();
                                begin = stmtsString.indexOf("IF ");
                                end = stmtsString.indexOf(" THEN ");
                                // The condition is the text between "IF" and " THEN ", keeping the
                                // leading space: "IF A = 1 THEN ..." gives begin 0 and end 8, so
                                // substring(2, 8) is " A = 1".
                                if (begin != -1 && end != -1 && begin <= end) {
                                    MDTHelper.resetInstance();
                                    expressionText = stmtsString.substring(begin + 2, end);

                                    condition = expressionText;
                                    continue;
                                } else {
                                    // no IF ... THEN condition found
                                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308",//$NON-NLS-1$
                                        new Object[] { "ESQL File Filter Modules",
                                            new StringBuffer().append("While ").append(comment).toString(),
                                            methodName }); //$NON-NLS-1$
                                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                                        .getSymbolicName(), IStatus.OK, errorMsg, null);
                                    MsgsPlugin.getDefault().getLog().log(status);
                                    throw new CiaCobolGenerationException(status);
                                }
                            } // endwhile-it.hasNext()

                            // Build errors are checked after each routine; this error path throws
                            // without writing to the MsgsPlugin log here, though checkForESQLError
                            // has already logged each problem.
                            if (checkForESQLError(Scopes.getBuildErrors())) {
                                errorMsg = "The While named " + name
                                    + " contained ESQL that is not supported by the COBOL generator";
                                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                                    .getSymbolicName(), IStatus.OK, errorMsg, null);
                                throw new CiaCobolGenerationException(status);
                            }

                        } // endwhile
                        // The condition is negated: with condition " A = 1" the line before
                        // reformatLine is "IF NOT(  A = 1 ) " at COBOL_LEVEL[1].
                        String NOT = "NOT( ";
                        String notEnd = " ) ";
                        whileStatement.append("\r\n").append(COBOL_LEVEL[levelIndex]).append("IF ").append(NOT);

                        condition = reformatLine(condition);
                        whileStatement.append(condition).append(notEnd);

                        // The branch-0 reference code is generated one level deeper, inside the IF
                        // NOT( ... ) block.
                        levelIndex++;
                        nav = buildRef(ref);

                        // Drop the last character
                        int offset = nav.length() - 1;
                        // If buildRef returns an empty buffer, offset is -1 and setLength throws
                        // StringIndexOutOfBoundsException.
                        nav.setLength(offset);
                        whileStatement.append(nav);
                        levelIndex--;
                        // ELSE is written at the restored outer level, matching the IF line above
                        // it.
                        whileStatement.append("\r\n")
                            .append(COBOL_LEVEL[levelIndex]).append("ELSE");
                        Hashtable localMsgReferenceTable = this.msgReferenceTable;
                        createCopybooksFromEsqlReferenceTable(localMsgReferenceTable, "navCopyDecision");

                    } // endif-branchId==1

                }

            } else {
                // Reached when the element has branches but is not of node type 7.
                errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", //$NON-NLS-1$
                    new Object[] { "Iteration", name, methodName });
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                        IStatus.OK, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
            }

        } else {
            // Reached when the element has no branch at all, regardless of its node type.
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", //$NON-NLS-1$
                new Object[] { "Iteration", name, methodName });
            Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                    IStatus.OK, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        } // endif-containsBranch

        return whileStatement;
    } // endmethod-buildIteration(String,VectorElement, int)

    /**
     * Emits EXEC CICS DELETE ACTIVITY(NSC-CHILD-ACTIVITY) with RESP and RESP2 at COBOL_LEVEL[2]
     * and END-EXEC. at COBOL_LEVEL[1], only when inside an iteration loop; otherwise it returns an
     * empty buffer. The first line has no leading line break or prefix, so the caller must supply
     * them.
     */
    protected StringBuffer buildIterationDeleteBlock() {
        StringBuffer actDelete = new StringBuffer(100);
        if (isInsideIterationLoop()) {
            actDelete.append("EXEC CICS DELETE ACTIVITY(NSC-CHILD-ACTIVITY)");//$NON-NLS-1$
            actDelete.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[2]).append(" RESP(CICS-RESP)") //$NON-NLS-1$
                .toString());
            actDelete.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[2]).append(" RESP2(CICS-RESP2)") //$NON-NLS-1$
                .toString());
            actDelete.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[1]).append("END-EXEC.").toString()); //$NON-NLS-1$
        }
        return actDelete;
    } // endmethod-buildIterationDeleteBlock

    /**
     * Emits, at fixed levels 1 and 2 and independent of levelIndex, IF NAVIGATOR-GOOD OR
     * ASYNC-REQUEST PERFORM 9000-NAVIGATOR-EXIT ELSE PERFORM 9010-NAVIGATOR-RETURN., with the
     * final period closing the COBOL sentence.
     */
    protected StringBuffer buildIterationSafetyNet() {
        StringBuffer netStatement = new StringBuffer(100);
        netStatement.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[1]).toString());
        netStatement.append("IF NAVIGATOR-GOOD  OR  ASYNC-REQUEST");//$NON-NLS-1$
        netStatement
            .append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[2]).append("PERFORM 9000-NAVIGATOR-EXIT").toString());//$NON-NLS-1$
        netStatement.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[1]).append("ELSE").toString()); //$NON-NLS-1$
        netStatement.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[2]).append(
            "PERFORM 9010-NAVIGATOR-RETURN.").toString()); //$NON-NLS-1$
        return netStatement;
    } // endmethod-buildIterationSafetyNet()

    /**
     * Each mapping routine is compiled to ESQL procedure text, parsed with a CobolFactory,
     * translated, checked for errors and rendered one statement per line at COBOL_LEVEL[1]. The
     * message reference tables from all routines are merged, and copybooks are created from the
     * merged table under "navDataContextLocal". A null vnMap still creates copybooks from an empty
     * table and returns just a line break.
     */
    protected StringBuffer buildMap(final VNMapFC vnMap)

    throws CiaCobolGenerationException {

        final String methodName = "buildMap";
        // Map statements are never nested, so every rendered statement uses COBOL_LEVEL[1].
        levelIndex = 1;
        String flowType = getNavigatorType();

        final StringBuffer map = new StringBuffer(250);
        IFile file = null;
        SqlParser parser = null;
        EsqlResourceProcessor processor = null;
        Hashtable localMsgReferenceTable = null;
        // Collects message references from all routines of this map so copybooks are created once,
        // after the loop.
        Hashtable globalMsgReferenceTable = new Hashtable();

        if (vnMap != null) {
            String name = ((VNMapFC) vnMap).getDisplayName();
            if (null != name) {
                map.append("\r\nMACGEN* ").append("Mapping: ").append(name);
            }

            for (
                final Iterator mapRoutineIterator = vnMap.getMapRoutines().iterator(); mapRoutineIterator
                .hasNext();) {

                final MappingRoutine mapRoutine = (MappingRoutine) mapRoutineIterator.next();
                file = ((VNMapFC) vnMap).getFile();

                mapRoutine.getMappingRoutineCollection();
                final MappingSqlCompiler compiler = new MappingSqlCompiler();
                StringBuffer sb = compiler.createProcedure(mapRoutine);

                // A routine that compiles to empty text is skipped entirely: nothing is parsed,
                // rendered or merged for it.
                if (sb.length() > 0) {
                    processor = new EsqlResourceProcessor(file, sb.toString());
                    // Scopes holds static validation context, so the file and code must be set
                    // before parsing and translating this routine.
                    Scopes.setValidationFile(file);
                    Scopes.setValidationCode(sb.toString());
                    parser = new SqlParser();

                    parser.setParseString(sb.toString(), new CobolFactory());
                    SyntaxNode expression;
                    try {
                        expression = parser.parse();
                    } catch (IllegalArgumentException e) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7311",//$NON-NLS-1$
                            new Object[] { "SQL",
                                new StringBuffer().append("Map named ").append(name).toString(),
                                methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);
                    }
                    Collection c;
                    if (expression instanceof ESQLResource) {
                        c = ((ESQLResource) expression).getPathStrings();
                    } else {
                        // Only an ESQLResource provides path strings; any other parse result
                        // registers an empty path list with the subroutine registry.
                        c = Collections.EMPTY_LIST;
                    }
                    IFile regFile = file;
                    EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(regFile, c);
                    // The resource processor must be registered before translate(), because its
                    // message reference table is read after translation.
                    Scopes.setResourceProcessor(processor);
                    try {
                        expression.translate();
                    } catch (Exception e) {
                        EsqlUtil.logError(e);
                    }

                    Vector err = parser.getSqlErrors();
                    // Any parse problem flagged as an error aborts the map; warnings and
                    // informational problems are only logged by checkForESQLError.
                    if (checkForESQLError(err)) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7311",//$NON-NLS-1$
                            new Object[] { "SQL",
                                new StringBuffer().append("Map named ").append(name).toString(),
                                methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        throw new CiaCobolGenerationException(status);
                    }

                    // Only an ESQLResource result produces output; any other parse result adds no
                    // statements and no message references.
                    if (expression instanceof ESQLResource) {
                        Vector vr = ((ESQLResource) expression).getEsqlContents().getVector();
                        Iterator iter = vr.iterator();
                        while (iter.hasNext()) {
                            Routine routine = (Routine) iter.next();
                            Vector vstmts = routine.getStatements().getStatements().getVector();
                            Iterator it = vstmts.iterator();
                            while (it.hasNext()) {
                                MDTHelper mdtHelper = MDTHelper.getInstance();
                                mdtHelper.setNeedsMDT(false);
                                mdtHelper.setNeedsLEN(false);
                                mdtHelper.setFlowType(flowType);
                                Expression ex = (Expression) it.next();
                                if (null == ex) {
                                    continue;
                                } // endif-null==ex
                                CastHelper.resetInstance();
                                SELECTHelper.resetInstance();
                                String expressionText = ex.toString();
                                // Each non-empty rendering is ended with a period, so "MOVE A TO
                                // B" is written as "MOVE A TO B." on its own prefixed line; an
                                // empty rendering writes nothing.
                                if (!expressionText.equals("")) {
                                    expressionText = new StringBuffer().append(expressionText).append(".").toString();
                                    expressionText = reformatLine(expressionText);
                                    map.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(expressionText);

                                }
                                MDTHelper.resetInstance();
                            } // endwhile-it.hasNext()

                            // 3270 bridge statements are appended once per routine, after that
                            // routine's statements.
                            if (flowType.equals("L")) {
                                map.append(createL3270bridgeStatements(routine,
                                    processor.getMsgReferenceTable()));
                            }

                        } // endwhile-iter.hasNext()

                        if (checkForESQLError(Scopes.getBuildErrors())) {
                            errorMsg = "The Map named " + name
                                + " contained ESQL that is not supported by the COBOL generator";
                            Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                                .getSymbolicName(), IStatus.OK, errorMsg, null);
                            throw new CiaCobolGenerationException(status);
                        }
                        
                        // Merging keeps the first value seen for a key, so when two routines
                        // reference the same message, the earlier routine's entry wins.
                        localMsgReferenceTable = processor.getMsgReferenceTable();
                        if (null != localMsgReferenceTable) {

                            Enumeration keys = localMsgReferenceTable.keys();
                            while (keys.hasMoreElements()) {
                                String key = (String) keys.nextElement();
                                if (!globalMsgReferenceTable.containsKey(key)) {
                                    globalMsgReferenceTable.put(key, localMsgReferenceTable.get(key));
                                }
                            }
                        }

                    }
                } // endif-sb>0

            } // endfor-getMapRoutines

        } // endif-vnMap != null
        createCopybooksFromEsqlReferenceTable(globalMsgReferenceTable, "navDataContextLocal");
        // The header line alone makes the map text non-empty, so a named map clears simpleFlow for
        // an "R" flow even when no statements are generated.
        if (flowType.equals("R") && !map.toString().equals("")) {
            this.simpleFlow = false;
        }
        return map.append("\r\n");
    } // end-method buildMap

    /**
     * Logs every problem in the vector with a matching severity (error, warning or info) and
     * returns true only if at least one is an error. A null vector returns false and logs nothing.
     * Each element must be a ParseProblem, and errorMsg is left holding the message of the last
     * problem logged.
     */
    private boolean checkForESQLError(Vector err) {
        boolean hadErrors = false;

        if (null == err) {
            return hadErrors;
        }

        for (int i = 0; i < err.size(); i++) {
            Status status = null;

            ParseProblem problem = (ParseProblem) err.get(i);
            errorMsg = problem.getMessage();

            if (problem.isError()) {
                hadErrors = true;
                // The message "999" is replaced with readable text before it is logged.
                if (errorMsg.equals("999")) {
                    errorMsg = "ESQL syntax encountered which cannot be generated as COBOL.";
                }
                status =
                    new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,
                        errorMsg, null);
            } else if (problem.isWarning()) {
                status =
                    new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,
                        errorMsg, null);

            } else {
                status =
                    new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,
                        errorMsg, null);
            } // endif-elseif-isError()

            MsgsPlugin.getDefault().getLog().log(status);

        } // endfor-int

        return hadErrors;

    }

    /**
     * Maps the MAT_TYPE property, compared case-insensitively, to "F" or "L"; a missing property
     * or any other value gives "R", so "l" yields "L" and "X" yields "R".
     */
    private String getNavigatorType() {
        String flowType = "R";
        String navType = props.getProperty("MAT_TYPE");
        if (navType != null) {
            if (navType.toString().toUpperCase().equals("F")) {
                flowType = "F";
            } else if (navType.toString().toUpperCase().equals("L")) {
                flowType = "L";
            }
        } // endif-null==navType
        return flowType;
    }

} // endclass

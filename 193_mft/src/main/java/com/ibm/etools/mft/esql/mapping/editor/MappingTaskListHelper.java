package com.ibm.etools.mft.esql.mapping.editor;

import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.MappingRoot;

/**
 * This class provides methods to create MAL marker comments for ESQL
 * issues and to find the mapping a marker comment refers to
 */
public class MappingTaskListHelper {

    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructs a new MappingTaskListHelper
     * 
     */
    public MappingTaskListHelper() {
        super();
    }

    /**
     * Submits a pre-formatted string for a generated comment
     * 
     * @param repObj
     *            - mfmap object
     * @param helper
     *            - helper holding the statement whose id is used
     * 
     * @return a preformatted markup string
     */
    public String createMarkerComment(EObject repObj, TransformMappingHelper helper) {
        // With no statement, or a repObj that is not a TransformStatement, the id stays empty. The
        // marker is then just the bare prefix.
        String statementId = "";
        // The id is taken from the helper's statement, not from repObj. repObj is only checked for
        // its type.
        if (repObj instanceof TransformStatement && helper != null) {
            TransformStatement myStatement = helper.getStatement();
            if (myStatement != null)
                statementId = myStatement.getStatementId();
        }
        // The marker is the fixed prefix followed by the statement id. For example, an id of "S1"
        // gives "--$IBM_WBIMB_XMIID=S1".
        StringBuffer buffer = new StringBuffer(
                "--$IBM_WBIMB_XMIID=").append(
                statementId);
        return buffer.toString();
    }

    /**
     * Submits a pre-formatted string for a generate comment
     * 
     * @param repObj
     *            - mfmap object
     * 
     * @return a preformatted markup string
     */
    public String createMarkerComment(EObject repObj) {
        String statementId = "";
        if (repObj instanceof TransformStatement) {
            // Here the id comes from repObj itself, which must be a TransformStatement. A repObj
            // of any other type leaves the id empty.
            statementId = ((TransformStatement) repObj).getStatementId();

        }
        StringBuffer buffer = new StringBuffer(
                "--$IBM_WBIMB_XMIID=").append(
                		statementId);
        return buffer.toString();
    }

    /**
     * Submits a pre-formatted string for a generated comment
     * 
     * @param repObj
     *            - mfmap object
     * @param report
     *            - some text describing the issue
     * 
     * @return a preformatted markup string
     */
    public String createMarkerComment(EObject repObj, String report) {
        // The report follows a '#' separator. For example, id "S1" and report "bad" give
        // "--$IBM_WBIMB_XMIID=S1#bad".
        return new StringBuffer(createMarkerComment(repObj)).append('#')
                .append(report).toString();
    }

    /**
     * Submits a pre-formatted string for a generated comment
     * 
     * @param repObj
     *            - mfmap object
     * @param report
     *            - some text describing the issue
     * @param helper
     *            - helper holding the statement whose id is used
     * 
     * @return a preformatted markup string
     */
    public String createMarkerComment(EObject repObj, String report,
            TransformMappingHelper helper) {
        return new StringBuffer(createMarkerComment(repObj, helper)).append('#')
                .append(report).toString();
    }

    /**
     * Submits a preformatted string for a generated comment
     * 
     * @param repObj
     *            - mfmap target object
     * @param sourceObjId
     *            - id of the mfmap source object
     * @param report
     *            - some text describing the issue
     * 
     * @return a preformatted markup string
     */
    public String createMarkerComment(EObject repObj, String sourceObjId,
            String report) {

        // The two-argument call resolves to the (EObject, String report) overload, so the source
        // id goes after a '#' and the report follows a '.'. For example, id "S1", source "X" and
        // report "r" give "--$IBM_WBIMB_XMIID=S1#X.r".
        return new StringBuffer(createMarkerComment(repObj, sourceObjId))
                .append('.').append(report).toString();
    }

    /**
     * Submits a preformatted string for a generated comment
     * 
     * @param repObj
     *            - mfmap target object
     * @param sourceObjId
     *            - id of the mfmap source object
     * @param report
     *            - some text describing the issue
     * @param helper
     *            - helper holding the statement whose id is used
     * 
     * @return a preformatted markup string
     */
    public String createMarkerComment(EObject repObj, String sourceObjId,
            String report, TransformMappingHelper helper) {

        // The three-argument call resolves to the report-and-helper overload, so the source id
        // follows '#' and the report follows '.'. The statement id comes from the helper.
        return new StringBuffer(createMarkerComment(repObj, sourceObjId,
                helper)).append('.').append(report).toString();
    }

    /**
     * Retrieves the <Mapping> that is associated with the given comment string
     * 
     * @param root
     *            - <MappingRoot> to search
     * @param markerComment
     *            - comment string to reference
     * @return the matching <Mapping>, or null if there is none
     */
    public Mapping getMapping(MappingRoot root, String markerComment) {

        // get the reference id if there is one
        int hash = markerComment.indexOf('#');
        // Everything before the first '#' is the reference, including the prefix. A comment with
        // no '#' is compared whole. The comparison is an exact string match against the statement
        // id.
        String refId = hash > -1 ? markerComment.substring(0, hash)
                : markerComment;
        // Navigate through the mappings of the routine
        Stack stack = new Stack();
        // The search is an explicit depth-first walk using a stack, starting from the root's
        // nested mappings. The root mapping itself is never tested.
        for (Iterator it = ((List) ((Mapping) root).getNested()).iterator(); it.hasNext();) {
            stack.push(it.next());
        }
        while (!stack.isEmpty()) {
            Mapping m = (Mapping) stack.pop();
            // This uses the mapping's own helper, not the effective helper used when routines are
            // built. A mapping without its own TransformMappingHelper never matches.
            MappingHelper helper = m.getHelper();
            if (helper instanceof TransformMappingHelper) {
                TransformStatement myStmt = ((TransformMappingHelper)helper).getStatement();
                if (myStmt != null && refId.equals(myStmt.getStatementId())) {
                    // The first match found is returned. With duplicate ids, the mapping popped
                    // first wins, and later siblings are visited before earlier ones.
                    return m;
                }
            }
            for (Iterator it = ((List) m.getNested()).iterator(); it.hasNext();) {
            	stack.push(it.next());
            }
        }
        // Null is returned when no nested mapping at any depth has a matching statement id.
        return null;
    }
}

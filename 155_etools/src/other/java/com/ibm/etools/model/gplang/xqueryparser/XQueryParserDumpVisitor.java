/*
 * Produces a text dump of a parsed query tree by visiting it depth first and appending one line
 * per node to a single growing string. Apart from the SimpleNode fallback, each overload writes a
 * line made of a prefix ("/" plus one dot per depth level), the node's toString, its pre-order
 * index and, except for ASTNodeTest, its image in quotes. It then raises the depth, counts the
 * node, visits the children with the same data and lowers the depth again. Depth, counter and
 * output are instance fields shared by all overloads and never reset, so one instance reused for a
 * second walk keeps numbering and appending. Only the ASTStart overload returns the dump text.
 */
package com.ibm.etools.model.gplang.xqueryparser;

public class XQueryParserDumpVisitor implements XQueryParserVisitor {

    public static final String  copyright       = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Receives the data argument of the ASTStart visit, cast to String; a non-null argument of any
     * other type makes that cast throw ClassCastException before anything is appended.
     */
    private String              parserString    = null;
    /**
     * Accumulated output, starting empty; every visit appends to it, so at any moment it holds the
     * pre-order listing of every node this instance has visited so far.
     */
    private String              dumpString      = "";
    /**
     * Current depth below the first visited node; each visit raises it before its children and
     * lowers it after them, so it is back to its old value when a subtree is finished.
     */
    private int                 indent          = 0;
    /**
     * Count of nodes already written, which is also the tree index shown for the next node; on a
     * fresh instance the first node visited gets index 0.
     */
    private int                 nodeCount       = 0;


    /**
     * Builds the line prefix from the current depth: "/" followed by one dot per level, so depth 0
     * gives "/", depth 3 gives "/..." and a negative depth skips the loop and gives "/".
     */
    private String indentString() {
        StringBuffer sb = new StringBuffer();
        sb.append("/");		//$NON-NLS-1$
        for (int i=0; i<indent; ++i)
            sb.append(".");	//$NON-NLS-1$
        return sb.toString();
    }

    /**
     * Overload for the SimpleNode type itself; its line carries fixed text instead of the tree
     * index and image, but it still counts the node and visits the children one level deeper, so
     * the subtree below it is still dumped.
     */
    public Object visit(SimpleNode node, Object data) {
        dumpString += indentString() + node + ": acceptor not unimplemented in subclass?"; //$NON-NLS-1$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Entry point for a dump and the only overload that returns dumpString rather than its
     * children's result, so text comes back only when the walk starts here. On a fresh instance
     * its line reads "/" + node + " - tree index(0) = ..." and its first child gets index 1 with
     * prefix "/.".
     */
    public Object visit(ASTStart node, Object data) {
        // Stored before any output is written; the cast rule is described on the field.
        parserString = (String) data;
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        // The children's return value is dropped here because the result of the walk is the text
        // collected in dumpString, not anything the children return.
        node.childrenAccept(this, data);
        --indent;
        // Returns the whole accumulated string, which also includes lines from any earlier walk
        // made with this same instance.
        return dumpString;
    }

    /**
     * Writes its own line before touching any child, which is what makes the dump pre-order: this
     * node's line always sits above every line of its subtree.
     */
    public Object visit(ASTQueryList node, Object data) {
        // The index shown is nodeCount before the increment below, so it equals the number of
        // lines this instance has written earlier.
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Depth is raised only for the children; the line above has already been built with the
        // old depth.
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        // Lowering the depth after the children lets the next sibling print with the same prefix
        // as this node; if childrenAccept throws, this step is skipped and indent stays one level
        // too high for any later use of the instance.
        --indent;
        // Passes the children's result up unchanged; at the top, the ASTStart visit discards it in
        // favour of the dump text.
        return returnValue;
    }

    /**
     * For a node at depth 2 with index 5, the appended text is "/.." then the node's toString,
     * then " - tree index(5) = ", the image in double quotes and a newline.
     */
    public Object visit(ASTModule node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is joined by string concatenation, so a null image shows as the word null between
     * the quotes instead of raising an exception.
     */
    public Object visit(ASTVersionDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is written without escaping, so quotes or line breaks inside it appear in the dump
     * exactly as they are in the image.
     */
    public Object visit(ASTStringLiteral node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the current depth before any children; the depth returns to its old value as soon
     * as childrenAccept comes back.
     */
    public Object visit(ASTNumericLiteral node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The data argument reaches the children unchanged; this visitor keeps its own state in fields
     * and never puts anything into data.
     */
    public Object visit(ASTMainModule node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Counted only after its own line is built, so the next line written, whether its first child
     * or a later node, shows an index one higher than this node's.
     */
    public Object visit(ASTLibraryModule node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A node's whole subtree fills consecutive lines directly below it, because each child's
     * subtree is finished before the next child is started.
     */
    public Object visit(ASTModuleDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Child lines carry one dot more than this line: if this line begins "/." its children begin
     * "/..", its grandchildren "/...", and so on.
     */
    public Object visit(ASTProlog node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The value handed back is whatever the child visits returned; nothing specific to this node
     * type is added to it.
     */
    public Object visit(ASTSetter node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Depth and counter are shared with every other overload, so the numbers on this line depend
     * on all nodes visited before it, not only on nodes of this type.
     */
    public Object visit(ASTImport node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * If 12 lines were written before this node, it shows tree index(12) and the counter moves to
     * 13 for the next node written.
     */
    public Object visit(ASTNamespaceDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The label comes from the node's toString, so the text shown for it depends on how the node
     * class renders itself, not on this visitor.
     */
    public Object visit(ASTBoundarySpaceDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Output goes only into dumpString; nothing is printed elsewhere, so this line becomes visible
     * only through the ASTStart return value.
     */
    public Object visit(ASTDefaultNamespaceDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The trailing newline in the appended text is what separates this node's line from the next
     * one in the dump.
     */
    public Object visit(ASTOptionDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The depth shown equals the number of visit calls of this instance still in progress above
     * this node, since each one raised indent once and has not yet lowered it.
     */
    public Object visit(ASTOrderingModeDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Three siblings at depth 1 all print with prefix "/."; their indexes are not consecutive when
     * they have descendants, for example 1, 4 and 6 when the first has two descendants and the
     * second has one.
     */
    public Object visit(ASTEmptyOrderDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is read once, while this line is built; later changes to the node are not
     * reflected in text already appended.
     */
    public Object visit(ASTGreatest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same steps as its neighbours; the order of its children in the dump is the order in which
     * childrenAccept visits them.
     */
    public Object visit(ASTLeast node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Each level of nesting adds one nested visit call through childrenAccept, so the Java call
     * stack grows with the depth of the tree below this node.
     */
    public Object visit(ASTCopyNamespacesDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Writing before counting means that, after the walk, the last line's index is one less than
     * nodeCount.
     */
    public Object visit(ASTPreserveMode node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The index is the int counter turned into decimal text by string concatenation, with no
     * padding, so index 9 and index 10 differ in width.
     */
    public Object visit(ASTInheritMode node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Lines for this node type have exactly the same shape as all other node lines, so the dump
     * cannot tell node types apart except through toString.
     */
    public Object visit(ASTDefaultCollationDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A node reached more than once by the walk would get one line and one index per visit, since
     * nothing here records which nodes were already written.
     */
    public Object visit(ASTBaseURIDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * At depth 4 the prefix is "/...." (five characters), followed directly by the node's label
     * with no space.
     */
    public Object visit(ASTSchemaImport node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its children are visited only after the depth has been raised, so every line of its subtree
     * is indented at least one dot further than this one.
     */
    public Object visit(ASTSchemaPrefix node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image sits between literal double quotes after " = ", so an empty image shows as two
     * quotes next to each other.
     */
    public Object visit(ASTModuleImport node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line is complete before any child line is added, so a child whose visit throws leaves
     * this node's line in the dump while the rest of its subtree is missing.
     */
    public Object visit(ASTVarDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The node counter is raised here even when the node has no children, so each node visited
     * takes exactly one index.
     */
    public Object visit(ASTExternal node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The return statement comes after the depth is lowered, so the caller resumes with indent
     * already back at this node's level.
     */
    public Object visit(ASTConstructionDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * With a fresh instance, a node whose line reads tree index(20) is the twenty-first node
     * visited in pre-order.
     */
    public Object visit(ASTFunctionDecl node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its children print one level deeper regardless of how many there are; the number of children
     * affects only how far the counter advances.
     */
    public Object visit(ASTParamList node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * If this node were visited as the first node of a walk, it would print with prefix "/" and
     * index 0, but the dump text would only be returned by the ASTStart overload.
     */
    public Object visit(ASTParam node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The string grows by one line per visit; nothing is ever removed from dumpString, so output
     * only accumulates.
     */
    public Object visit(ASTEnclosedExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern: line, raise depth, count, visit children, lower depth, pass the
     * children's result back.
     */
    public Object visit(ASTLbrace node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Between the raise and the lowering of indent, every line written belongs to this node's
     * subtree.
     */
    public Object visit(ASTLbraceExprEnclosure node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The appended line uses the depth of this node, which is one more than its parent's depth.
     */
    public Object visit(ASTRbrace node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Two consecutive lines with the same prefix are siblings or in separate subtrees at equal
     * depth; a line with one more dot is the child of the nearest earlier line with one fewer dot.
     */
    public Object visit(ASTQueryBody node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * If this node is the fifth line written and has two children, those children print with
     * indexes 5 and 6 when the first child has no descendants of its own.
     */
    public Object visit(ASTExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Both the counter increment and the depth increase happen before childrenAccept, so children
     * see the updated values.
     */
    public Object visit(ASTFLWORExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Data passed in here is forwarded as is, so a String given to the ASTStart visit reaches this
     * node and every other node of the walk.
     */
    public Object visit(ASTForClause node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line ends with the image in quotes and a newline; nothing else about the node, such as
     * its position in the source text, is written.
     */
    public Object visit(ASTPositionalVar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Depth is counted in dots rather than spaces; a node nested seven levels deep shows
     * "/......." before its label.
     */
    public Object visit(ASTLetClause node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Lowering indent here undoes exactly the one increment made two lines above, keeping the
     * depth balanced across the call.
     */
    public Object visit(ASTWhereClause node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its own children are finished before the next sibling of this node starts, so the sibling's
     * line comes after the whole subtree.
     */
    public Object visit(ASTOrderByClause node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A node with no children still produces one line and one index; only the depth increase has
     * no visible effect.
     */
    public Object visit(ASTOrderSpecList node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The node label and image may be the same text or differ, depending on the node class; this
     * visitor prints both as they come.
     */
    public Object visit(ASTOrderSpec node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * If the same instance had already dumped a tree of 30 nodes, this node's index continues from
     * 30 onwards rather than from 0.
     */
    public Object visit(ASTOrderModifier node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Uses the same line layout as its neighbours, so the dump shows its image in quotes after its
     * index.
     */
    public Object visit(ASTAscending node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The value returned comes from the children, not from this node, so a leaf's return value is
     * whatever childrenAccept yields with no children to visit.
     */
    public Object visit(ASTDescending node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Every child line appears after this node's line and before the next line at this node's
     * depth or shallower.
     */
    public Object visit(ASTQuantifiedExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Raising the depth before the children is what makes them one dot deeper; moving the
     * increment after childrenAccept would print children at the parent's depth.
     */
    public Object visit(ASTTypeswitchExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Counting before visiting the children ensures the parent's index is always lower than the
     * indexes of all its descendants.
     */
    public Object visit(ASTCaseClause node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A whole subtree of n nodes advances the counter by exactly n, one per visit, so the next
     * sibling's index is this node's index plus n.
     */
    public Object visit(ASTIfExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A node at depth 1 whose subtree holds 4 nodes, itself included, shows index i and its next
     * sibling shows index i + 4.
     */
    public Object visit(ASTOrExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Shares the same fields as every other overload, so a single walk cannot be split across two
     * instances without the numbering restarting at 0.
     */
    public Object visit(ASTAndExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The line is appended whole, so the dump never contains a partial line for this node.
     */
    public Object visit(ASTComparisonExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Prefix, label, index and image are concatenated in that fixed order for every node line of
     * this kind.
     */
    public Object visit(ASTRangeExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the depth it prints is its parent's depth plus one.
     */
    public Object visit(ASTAdditiveExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its children get indexes above this node's; the smallest of them is this node's index plus
     * one.
     */
    public Object visit(ASTMultiplicativeExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The only per-node information shown is the toString label and the image; child count and
     * node kind are visible only through the lines that follow.
     */
    public Object visit(ASTUnionExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * When this node has no children, the next line written belongs to its next sibling or to a
     * node nearer the root, with the same or fewer dots.
     */
    public Object visit(ASTIntersectExceptExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Uses nodeCount as read at the moment its line is built; the increment that follows affects
     * only the nodes written after it.
     */
    public Object visit(ASTInstanceofExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The quotes around the image are added by this visitor, not taken from the image itself.
     */
    public Object visit(ASTTreatExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * With depth 0 and index 0 this line would read "/" + node + " - tree index(0) = \"" + image +
     * "\"" and a newline.
     */
    public Object visit(ASTCastableExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its subtree is dumped in full before control returns to the caller's next child, since the
     * visit recurses until it reaches nodes without children.
     */
    public Object visit(ASTCastExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The depth printed for this node counts levels from the first node of the walk, not from the
     * root of the source text.
     */
    public Object visit(ASTUnaryExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image appears in quotes exactly as getImage returns it, with no trimming of surrounding
     * spaces.
     */
    public Object visit(ASTMinus node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Counted and indented the same way as its neighbours, so its place in the dump shows only its
     * position in the tree.
     */
    public Object visit(ASTPlus node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Depth goes back down only after every child visit has returned, so all of its descendants
     * share the raised base depth.
     */
    public Object visit(ASTValidateExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Any exception from a child visit passes straight through this method; the line already
     * appended for this node remains in dumpString.
     */
    public Object visit(ASTValidationMode node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Produces exactly one line per visit regardless of how many children it has.
     */
    public Object visit(ASTExtensionExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its index is fixed at the moment it is visited and is not changed by anything that happens
     * in its subtree.
     */
    public Object visit(ASTPragma node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same steps as the other overloads; the line starts with the prefix for the current depth.
     */
    public Object visit(ASTPragmaOpen node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written and counted like any other node; its line shows the node's toString, its index and
     * its image in quotes.
     */
    public Object visit(ASTS node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The children of this node are written after this node's own line and one dot deeper.
     */
    public Object visit(ASTQNameForPragma node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Uses the shared layout; a line written at depth 5 begins "/....." before the node label.
     */
    public Object visit(ASTSForPragma node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line is placed where the walk reaches it, after all earlier siblings and their subtrees.
     */
    public Object visit(ASTPragmaClose node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The children's return value travels back through this node unchanged, up to the ASTStart
     * visit, which ignores it.
     */
    public Object visit(ASTPragmaContents node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A node visited at depth 6 with index 40 begins "/......" and contains " - tree index(40) = "
     * before the quoted image.
     */
    public Object visit(ASTExtensionContentChar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Nodes below this one share the dot prefix of this node plus at least one more dot for each
     * extra level.
     */
    public Object visit(ASTPathExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its line is written even if its image is empty, and then shows
     * only two quotes.
     */
    public Object visit(ASTSlash node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The counter goes up by one for this node before any of its children are counted.
     */
    public Object visit(ASTSlashSlash node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Children print in the order childrenAccept delivers them, one full subtree after another.
     */
    public Object visit(ASTStepExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line is built from fields shared with every other overload, so depth and index reflect
     * the whole walk up to this point.
     */
    public Object visit(ASTForwardAxis node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * If this node is the only child of a node at index 9 that has no other descendants before it,
     * it shows index 10.
     */
    public Object visit(ASTAbbrevForwardStep node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Depth is restored after the children whether the node has none, one or many children.
     */
    public Object visit(ASTReverseAxis node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The dump shows its image in quotes after the index, in the same layout as the other node
     * lines.
     */
    public Object visit(ASTAbbrevReverseStep node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The only overload whose line stops after the tree index: it writes no image and no quotes,
     * so its line ends ")" followed by the newline.
     */
    public Object visit(ASTNodeTest node, Object data) {
        // Only two strings in this line need the non-translation markers, since the image part is
        // left out.
        dumpString += indentString() + node + " - tree index(" + nodeCount + ")\n";	//$NON-NLS-1$ //$NON-NLS-2$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Back to the usual layout with the image in quotes, unlike the ASTNodeTest line just above.
     */
    public Object visit(ASTNameTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Counted like every other node; a wildcard node gets an index and a line of its own, just as
     * a named node does.
     */
    public Object visit(ASTWildcard node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line uses the node's toString as the label, followed by the index and the quoted image.
     */
    public Object visit(ASTNCNameColonStar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its children, if any, print one dot deeper than this line.
     */
    public Object visit(ASTStarColonNCName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its whole subtree appears directly below its line before any later sibling, so all lines of
     * the subtree form one block.
     */
    public Object visit(ASTPredicateList node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * With indent at 3 and nodeCount at 17, this line begins "/..." and shows tree index(17); its
     * first child, if any, prints at "/...." with index 18.
     */
    public Object visit(ASTPredicate node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is written as text; no number in it is parsed or checked by this visitor.
     */
    public Object visit(ASTIntegerLiteral node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same handling as the other literal nodes: one line, its image in quotes, then its children
     * one level deeper.
     */
    public Object visit(ASTDecimalLiteral node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is copied as text, so its exact spelling in the node is what appears in the dump.
     */
    public Object visit(ASTDoubleLiteral node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; depth and index come from the walk, not from anything in the
     * node.
     */
    public Object visit(ASTVarName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Children are visited with the depth already raised, so the subtree below this node starts
     * one dot to the right of this line.
     */
    public Object visit(ASTParenthesizedExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Produces a line even if the node has no children and an empty image; no node is skipped by
     * this visitor.
     */
    public Object visit(ASTContextItemExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its index precedes those of its descendants and follows those of all nodes written before it
     * in pre-order.
     */
    public Object visit(ASTOrderedExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Uses the same steps as the other expression overloads; only the node passed in differs.
     */
    public Object visit(ASTUnorderedExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A node with three children whose children have no descendants takes index i and gives them
     * indexes i + 1 to i + 3, all at one more dot.
     */
    public Object visit(ASTFunctionCall node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; nothing is returned of its own, only the children's result.
     */
    public Object visit(ASTConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The depth printed is one more than the line of its parent and one less than the lines of its
     * children.
     */
    public Object visit(ASTDirectConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A larger subtree advances nodeCount further; the next sibling's index shows how many nodes
     * this subtree contained.
     */
    public Object visit(ASTDirElemConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line is written with the depth and counter values current at this point of the walk.
     */
    public Object visit(ASTLessThanOpOrTagO node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same layout: prefix, label, " - tree index(", the counter, ") = ", and the image in quotes.
     */
    public Object visit(ASTStartTagOpen node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the current depth; its own image, not its children's text, is what appears in
     * quotes.
     */
    public Object visit(ASTTagQName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Counted once and written once, even when it has no children to visit.
     */
    public Object visit(ASTEmptyTagClose node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the next line written after it is either its first child or the
     * next node in pre-order.
     */
    public Object visit(ASTStartTagClose node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The children of this node are written as separate lines below it, each with its own index
     * and image.
     */
    public Object visit(ASTDirAttributeList node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its image appears between the quotes that this visitor adds around it.
     */
    public Object visit(ASTValueIndicator node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Children print one level deeper, so the depth of every line of this subtree is this node's
     * depth plus the distance from this node.
     */
    public Object visit(ASTDirAttributeValue node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; any quote character in its image is written as is inside the
     * surrounding quotes.
     */
    public Object visit(ASTOpenQuot node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is not escaped, so characters such as quotes show up unchanged in the dump.
     */
    public Object visit(ASTEscapeQuot node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the current depth and counted before its children, like its neighbours.
     */
    public Object visit(ASTCloseQuot node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same layout as the quote-related nodes just above; the image is written as given.
     */
    public Object visit(ASTOpenApos node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the dump shows its image inside the added double quotes.
     */
    public Object visit(ASTEscapeApos node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written, counted and descended into the same way as the other nodes; depth is restored
     * before returning.
     */
    public Object visit(ASTCloseApos node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its children follow directly below it, one dot deeper, in the order childrenAccept visits
     * them.
     */
    public Object visit(ASTQuotAttrValueContent node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Each such node takes its own index, so a run of them advances the counter by one per node.
     */
    public Object visit(ASTQuotAttrContentChar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line sits above its own children and below any earlier sibling's subtree.
     */
    public Object visit(ASTAposAttrValueContent node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Counted the same way as its quote-delimited counterpart; a run of them also advances the
     * counter by one per node.
     */
    public Object visit(ASTAposAttrContentChar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Children of this node share one depth, one more than this node's depth.
     */
    public Object visit(ASTDirElemContent node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A single line per visit, whatever the length of its image.
     */
    public Object visit(ASTElementContentChar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its children's result is passed straight back to its caller.
     */
    public Object visit(ASTCommonContent node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is printed exactly as the node holds it, without turning it into any other form.
     */
    public Object visit(ASTPredefinedEntityRef node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same handling as the entity reference above: the image goes between quotes without any
     * conversion.
     */
    public Object visit(ASTCharRef node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its image is written as given, without escaping.
     */
    public Object visit(ASTLCurlyBraceEscape node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the same depth as a sibling of the same kind; only the index and image differ.
     */
    public Object visit(ASTRCurlyBraceEscape node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its subtree's lines follow it directly, starting one dot deeper.
     */
    public Object visit(ASTDirCommentConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the long node name appears through the node's toString, not
     * through this visitor.
     */
    public Object visit(ASTXmlCommentStartForElementContent node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written and counted like its neighbours; its index is one higher than the line before it.
     */
    public Object visit(ASTXmlCommentStart node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its image appears in quotes after its index.
     */
    public Object visit(ASTXmlCommentEnd node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Children are written below it at one more dot, each advancing the counter by one.
     */
    public Object visit(ASTDirCommentContents node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * A run of sibling nodes of this kind gives consecutive indexes when none of them has
     * children.
     */
    public Object visit(ASTCommentContentChar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same handling as the plain comment content node; the image is written without escaping.
     */
    public Object visit(ASTCommentContentCharDash node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line comes before every line of its subtree, which follows it with one more dot.
     */
    public Object visit(ASTDirPIConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the depth printed comes from the walk, not from the node.
     */
    public Object visit(ASTProcessingInstructionStartForElementContent node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written, counted, and its children visited one level deeper, like the other start nodes.
     */
    public Object visit(ASTProcessingInstructionStart node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its image is written inside the quotes this visitor adds; the children, if any, follow
     * below.
     */
    public Object visit(ASTPITarget node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written and counted like any other node; its line shows the node's toString, its index and
     * its quoted image.
     */
    public Object visit(ASTSForPI node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; depth is lowered again before the children's result is returned.
     */
    public Object visit(ASTProcessingInstructionEnd node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Children print one level deeper; their indexes continue from this node's index plus one.
     */
    public Object visit(ASTDirPIContents node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * One line per node, so a run of these nodes adds one line each to the dump.
     */
    public Object visit(ASTPIContentChar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line precedes the lines of its start, contents and end children, if the tree holds them,
     * since it is written before any child.
     */
    public Object visit(ASTCDataSection node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the node label comes from toString.
     */
    public Object visit(ASTCdataSectionStartForElementContent node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the current depth and counted before its children are visited.
     */
    public Object visit(ASTCdataSectionStart node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same layout as its neighbours; its index reflects every node written before it.
     */
    public Object visit(ASTCdataSectionEnd node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Children follow directly below it, one dot deeper, in childrenAccept order.
     */
    public Object visit(ASTCDataSectionContents node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Each node of this kind takes one index and one line; a run of n of them without children
     * advances the counter by n.
     */
    public Object visit(ASTCDataSectionChar node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its subtree is written as one block below its line.
     */
    public Object visit(ASTComputedConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the current depth; its children are one level deeper.
     */
    public Object visit(ASTCompDocConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its index is fixed when it is visited, before any of its descendants are counted.
     */
    public Object visit(ASTCompElemConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the image is written in quotes without escaping.
     */
    public Object visit(ASTContentExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same steps as the other computed constructors: write, raise depth, count, visit children,
     * lower depth.
     */
    public Object visit(ASTCompAttrConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its children's result is passed back unchanged.
     */
    public Object visit(ASTCompTextConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written, counted and descended into like its neighbours; depth is restored on return.
     */
    public Object visit(ASTCompCommentConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line shows the node's toString, its index and its image; children follow one dot deeper.
     */
    public Object visit(ASTCompPIConstructor node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the dump records its image as text only.
     */
    public Object visit(ASTSingleType node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its children are visited with the same data object that this method received.
     */
    public Object visit(ASTExprSingle node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written once per visit; a second visit of the same node would add a second line with a new
     * index.
     */
    public Object visit(ASTValueExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Children follow at one more dot; the first child's index is this node's index plus one.
     */
    public Object visit(ASTRelativePathExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; depth and counter are restored and advanced as for every other
     * node.
     */
    public Object visit(ASTFilterExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its line is placed after its parent's line and after all earlier siblings' subtrees.
     */
    public Object visit(ASTPrimaryExpr node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is printed as text in quotes; no value is computed from it.
     */
    public Object visit(ASTLiteral node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the line starts with the prefix for the current depth.
     */
    public Object visit(ASTTypeDeclaration node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its subtree follows directly below, each line one or more dots deeper than this one.
     */
    public Object visit(ASTSequenceType node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Counted and written like every other node, taking exactly one index.
     */
    public Object visit(ASTOccurrenceIndicator node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its children's result is passed back to its caller.
     */
    public Object visit(ASTItemType node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the current depth, with its image in the quotes this visitor adds.
     */
    public Object visit(ASTAtomicType node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * One line, one index, then its children, if any, one level deeper.
     */
    public Object visit(ASTAnyKindTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the node label comes from toString and the image from getImage.
     */
    public Object visit(ASTDocumentTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same layout as the other test nodes, with the image in quotes after the index.
     */
    public Object visit(ASTTextTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written and counted like its neighbours; its index follows the previous line's index by one.
     */
    public Object visit(ASTCommentTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; depth is lowered before the children's result is returned.
     */
    public Object visit(ASTPITest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its children print one dot deeper, each with its own line and index.
     */
    public Object visit(ASTAttributeTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the current depth; its image is copied into the dump without change.
     */
    public Object visit(ASTAttribNameOrWildcard node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; its subtree forms one block of lines below it.
     */
    public Object visit(ASTSchemaAttributeTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Counted before its children, so its index is lower than any index in its subtree.
     */
    public Object visit(ASTAttributeDeclaration node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same layout as the attribute test above; only the node passed in differs.
     */
    public Object visit(ASTElementTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; an empty image shows as two adjacent quotes.
     */
    public Object visit(ASTElementNameOrWildcard node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written, counted and descended into like its neighbours.
     */
    public Object visit(ASTSchemaElementTest node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Its children follow at one more dot; the depth returns to this node's level once they are
     * done.
     */
    public Object visit(ASTElementDeclaration node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; the name appears only through the node's toString and image.
     */
    public Object visit(ASTAttributeName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Same handling as the attribute name above; one line and one index for the node.
     */
    public Object visit(ASTElementName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Written at the current depth; children, if any, follow one dot deeper.
     */
    public Object visit(ASTTypeName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * The image is written in quotes without escaping, exactly as the node holds it.
     */
    public Object visit(ASTURILiteral node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Follows the shared pattern; depth and counter come from the walk so far.
     */
    public Object visit(ASTNCName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * One line per visit, followed by its subtree one level deeper, then the depth is restored.
     */
    public Object visit(ASTQName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }

    /**
     * Last of the overloads and written the same way: prefix, label, index and quoted image, then
     * its children one dot deeper, with the children's result returned.
     */
    public Object visit(ASTFunctionQName node, Object data) {
        dumpString += indentString() + node + " - tree index(" + nodeCount + ") = \"" + node.getImage() + "\"\n";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ++indent;  ++nodeCount;
        Object returnValue = node.childrenAccept(this, data);
        --indent;
        return returnValue;
    }
}

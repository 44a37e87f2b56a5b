/*
 * Walks a parsed syntax tree in pre-order and builds a text dump with one entry per visited node,
 * so the shape of the tree can be read as indented text. Each typed visit follows the same
 * pattern. It appends an entry made of a slash-and-dots depth prefix, the node's toString text,
 * its running index and usually its quoted image. It then raises the depth, bumps the shared
 * counter, hands the same data object to the children, and lowers the depth again. The fields
 * indent, nodeCount and dumpString are shared by the whole walk and never reset. Only the ASTStart
 * visit returns the dump text, so the walk has to begin there for the caller to get the text back.
 */
package com.ibm.etools.model.gplang.xqueryparser;

/**
 * Keeps all walk state in instance fields, so one instance serves one walk. A second walk with the
 * same instance appends to the earlier text and continues the earlier numbering, and two
 * concurrent walks would interleave their entries.
 */
public class XQueryParserDumpVisitor implements XQueryParserVisitor 
{

  /**
   * License notice kept as a public constant; it plays no part in building the dump.
   */
  public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  // The string that the parser parsed
  private String parserString = null;
  
  // The string we want to return
  private String dumpString = "";
  
  /**
   * Current depth below the node where the walk began; indentString turns it into a dot count.
   * Each visit raises it before its children and lowers it after, so it is back at its old value
   * whenever a visit returns normally.
   */
  private int indent = 0;
  /**
   * Sequence number for the next node to be printed. It is written into the entry before being
   * incremented, so the first node of a fresh walk gets 0, and it is never decremented, so numbers
   * keep rising across siblings and subtrees.
   */
  private int nodeCount = 0;

  /**
   * Leaves everything at its field defaults: empty dump, depth 0, counter 0 and no parsed string.
   */
  public XQueryParserDumpVisitor() {
  }

  /**
   * Builds the depth prefix: one slash followed by one dot per level. Depth 0 gives "/" and depth
   * 3 gives "/...", so every entry starts with a slash, the root entry included.
   */
  private String indentString() {
    // A fresh buffer on every call; the loop runs indent times, so a depth of zero or less yields
    // just the slash.
    StringBuffer sb = new StringBuffer();
    sb.append("/");
    for (int i = 0; i < indent; ++i) {
      sb.append(".");
    }
    return sb.toString();
  }

  /**
   * Fallback for a node that reaches the visitor typed only as SimpleNode rather than as one of
   * the AST classes. It writes a fixed notice in place of the index and image, but still descends
   * and returns the children's result.
   */
  public Object visit(SimpleNode node, Object data){
    dumpString += indentString() + node + ": acceptor not unimplemented in subclass?";
    ++indent;
    // The counter advances here too, so typed entries that follow skip the number this node would
    // have had: a fallback at counter 4 makes the next typed entry show tree index(5).
    ++nodeCount;
    // The same data object goes down unchanged, which is how the value given to ASTStart reaches
    // every level of the walk.
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Entry point of the dump. It records the data argument as the parsed string and prints itself
   * at the current depth and count, which are 0 and 0 on a fresh visitor. It then walks the
   * children and returns the accumulated text instead of the children's result.
   */
  public Object visit(ASTStart node, Object data){
    // The cast fails with ClassCastException for a non-String argument before anything is
    // appended, while null passes the cast and is stored.
    parserString = (String)data;
    // On a fresh instance this entry starts with "/", followed by the node text, " - tree index(0)
    // = " and the quoted image.
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    // The children's return value is dropped here; what matters is the text they append to
    // dumpString.
    node.childrenAccept(this, data);
    --indent;
    // Returned after the children have appended their entries, so the caller gets this subtree's
    // text plus anything the same instance appended earlier.
    return dumpString;
  }

  /**
   * When this node is visited directly under ASTStart on a fresh instance, it prints at depth 1
   * with prefix "/." and tree index(1).
   */
  public Object visit(ASTQueryList node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    // Raising the depth before the children is what shifts them one dot to the right; raising it
    // afterwards would print them level with this node.
    ++indent;
    // Incremented only after this node's entry is built, so this node keeps the current number and
    // its first child takes the next one.
    ++nodeCount;
    // Each child appends its own entry before descending into its own children, which gives the
    // pre-order layout of the dump.
    Object result =  node.childrenAccept(this, data);
    // Restores the depth so the next sibling prints at this node's level; without it, every later
    // entry would drift one dot deeper.
    --indent;
    // Passes back the children's result unchanged; this visit adds nothing of its own to it.
    return result;
  }

  /**
   * At depth 1 with counter 1 this entry shows "/." and tree index(1), and its first child, if
   * any, is numbered 2 at "/..".
   */
  public Object visit(ASTModule node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * If getImage returns null, Java string concatenation writes the word null between the quotes
   * rather than throwing.
   */
  public Object visit(ASTVersionDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
    
  }

  /**
   * The image is copied between the double quotes without escaping, so any quote characters it
   * holds appear as they are in the entry.
   */
  public Object visit(ASTStringLiteral node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * At depth 4 with counter 20 the entry begins "/...." and shows tree index(20); the counter is
   * 21 by the time any child prints.
   */
  public Object visit(ASTNumericLiteral node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Children print exactly one level deeper than this entry, so if this node shows "/." its
   * children show "/..".
   */
  public Object visit(ASTMainModule node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The value handed back to the caller comes from childrenAccept, not from anything this node
   * appends.
   */
  public Object visit(ASTLibraryModule node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * This node's entry is appended before any of its children's entries, so reading the dump
   * top-down always meets a parent before its descendants.
   */
  public Object visit(ASTModuleDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Sibling numbering example: if this node prints as index 5 and has three nodes beneath it, its
   * next sibling prints as index 9, because the counter also advanced once for each descendant.
   */
  public Object visit(ASTProlog node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Since the depth is restored after the children, a sibling after this node prints with the same
   * number of dots as this node.
   */
  public Object visit(ASTSetter node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Passes the data object it received to every child; the object is never replaced on the way
   * down.
   */
  public Object visit(ASTImport node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * After a normal return, nodeCount has grown by one plus the number of nodes beneath this one,
   * while indent is back where it was on entry.
   */
  public Object visit(ASTNamespaceDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * If a walk starts at this node on a fresh instance, the prefix is just "/" and the index is 0,
   * but the caller gets the children's result rather than the dump text.
   */
  public Object visit(ASTBoundarySpaceDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The whole entry is concatenated and appended in one statement, so the entry is complete before
   * the depth and counter change.
   */
  public Object visit(ASTDefaultNamespaceDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The index in this entry equals the number of nodes this instance printed before it, fallback
   * entries included, because the counter starts at 0 and rises by one per visit.
   */
  public Object visit(ASTOptionDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Ten levels down the prefix is a slash and ten dots; one dot is added for each ancestor visit
   * still in progress.
   */
  public Object visit(ASTOrderingModeDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The children see the raised depth only while this call is active; the decrement happens once
   * childrenAccept returns.
   */
  public Object visit(ASTEmptyOrderDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * At depth 2 with counter 8 the entry begins "/.." with tree index(8); its children, if any,
   * start at 9 under "/...".
   */
  public Object visit(ASTGreatest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * At depth 3 with counter 14 its entry begins "/..." and reads tree index(14); descendants take
   * 15 onward.
   */
  public Object visit(ASTLeast node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Same shape as the other typed visits: entry first, then depth and counter up, children, then
   * depth down.
   */
  public Object visit(ASTCopyNamespacesDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Two entries printed back to back at the same depth have consecutive indices only when the
   * first of them has no descendants.
   */
  public Object visit(ASTPreserveMode node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * A node printed right after a childless sibling at index 12 gets index 13 at the same dot
   * count.
   */
  public Object visit(ASTInheritMode node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDefaultCollationDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * An exception thrown while visiting the children leaves this method before the decrement runs,
   * so indent stays one level higher for any later use of this instance.
   */
  public Object visit(ASTBaseURIDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Shares dumpString with every other visit, so this entry lands right after whatever the
   * previous visit appended.
   */
  public Object visit(ASTSchemaImport node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTSchemaPrefix node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The number in the entry equals nodeCount on entry; with a counter of 30 it shows tree
   * index(30), and the children start at 31.
   */
  public Object visit(ASTModuleImport node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The children's result travels back through this return to whichever visit called it, up to the
   * start of the walk.
   */
  public Object visit(ASTVarDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTExternal node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Whether this node has children or not, its entry is written exactly once, and the counter
   * rises by one for it alone.
   */
  public Object visit(ASTConstructionDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * All entries for the subtree below this node appear together right after its own entry and
   * before the entry of its next sibling.
   */
  public Object visit(ASTFunctionDecl node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * With this node at depth 1 and index 2, a first child with no descendants would print as index
   * 3 and a second child as index 4, both at "/..".
   */
  public Object visit(ASTParamList node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * At depth 2 with counter 3, the prefix is "/..", the entry shows tree index(3), and nodeCount
   * is 4 when childrenAccept begins.
   */
  public Object visit(ASTParam node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTEnclosedExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The entry is assembled as prefix, node text, the literal " - tree index(", the counter, ") =
   * ", the quoted image and a newline.
   */
  public Object visit(ASTLbrace node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTLbraceExprEnclosure node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The trailing newline on the entry makes each typed node occupy one line of the dump, as long
   * as its image contains no newline of its own.
   */
  public Object visit(ASTRbrace node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The counter is an int, so its range is far beyond any tree this walk can recurse through.
   */
  public Object visit(ASTQueryBody node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The depth of the Java call stack follows the tree depth, because each visit calls
   * childrenAccept with this visitor, which calls back into this class for each child.
   */
  public Object visit(ASTExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * At depth 5 with counter 40 the entry reads "/....." and tree index(40); the next node printed
   * after this whole subtree gets 41 plus its descendant count.
   */
  public Object visit(ASTFLWORExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The image printed is whatever getImage returns at the moment of the visit; nothing in this
   * class sets or changes it.
   */
  public Object visit(ASTForClause node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The indent raised here is shared state, not a parameter, so every child and grandchild reads
   * the same field as the walk moves down.
   */
  public Object visit(ASTPositionalVar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Entries for this node and its descendants form a block in which every line after the first has
   * at least one more dot than the first.
   */
  public Object visit(ASTLetClause node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Returns null or any other value from childrenAccept unchanged; no null check is made on the
   * result.
   */
  public Object visit(ASTWhereClause node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * If this node's index is 10 and its first child owns a subtree of four nodes, the second child
   * prints as index 15.
   */
  public Object visit(ASTOrderByClause node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The order of the child entries follows the order in which childrenAccept visits them.
   */
  public Object visit(ASTOrderSpecList node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * A node at depth 6 shows six dots after the slash; its children show seven.
   */
  public Object visit(ASTOrderSpec node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The counter is incremented before the children run, so no descendant can reuse this node's
   * index.
   */
  public Object visit(ASTOrderModifier node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Adds one entry and one index; the dump length grows by the size of the prefix, node text and
   * image plus the fixed surrounding text.
   */
  public Object visit(ASTAscending node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Mirrors the visit above in every step; only the node type of the parameter differs.
   */
  public Object visit(ASTDescending node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The depth is increased by exactly one and decreased by exactly one, so a subtree's depth
   * changes cancel out before control returns to the parent.
   */
  public Object visit(ASTQuantifiedExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * With depth 2 and counter 17, the entry begins "/.." and shows tree index(17), and any first
   * child prints at "/..." as index 18.
   */
  public Object visit(ASTTypeswitchExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Each entry of this kind repeats the same fixed separator text, so the index and the image can
   * be located in the same place on every typed entry.
   */
  public Object visit(ASTCaseClause node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Children are visited only after this entry is written, so this node's index is always lower
   * than any of its descendants' indices.
   */
  public Object visit(ASTIfExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * If this node prints as index 6 and its last descendant as index 11, the node following the
   * subtree gets index 12.
   */
  public Object visit(ASTOrExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The data value reaches the children exactly as it was passed into this visit.
   */
  public Object visit(ASTAndExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Depth and counter together place the node: the dot count gives its level and the index gives
   * its position in the pre-order sequence.
   */
  public Object visit(ASTComparisonExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * At depth 0, reached only when a walk starts here, the entry begins with the bare slash.
   */
  public Object visit(ASTRangeExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Five nodes printed before this one on a fresh instance means this entry shows tree index(5).
   */
  public Object visit(ASTAdditiveExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The visit returns only after every descendant has appended its entry, so when it returns the
   * dump already holds the whole subtree.
   */
  public Object visit(ASTMultiplicativeExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The image of this node is quoted even when it is empty, so the entry always ends with a pair
   * of double quotes around the image.
   */
  public Object visit(ASTUnionExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The counter is read once while the entry is built, and that value is final for this node even
   * though the field keeps rising.
   */
  public Object visit(ASTIntersectExceptExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Descendants print with more dots than this node, and the first entry after them with equal or
   * fewer dots belongs to a node outside this subtree.
   */
  public Object visit(ASTInstanceofExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * With counter 50 on entry and a subtree of seven nodes below, nodeCount is 58 when this visit
   * returns.
   */
  public Object visit(ASTTreatExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Like its neighbours, this overload relies on the field state left by the previous visit;
   * calling it out of a walk continues the same numbering.
   */
  public Object visit(ASTCastableExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Prints at the current depth and bumps the counter once, then leaves its children to add their
   * own entries one dot deeper.
   */
  public Object visit(ASTCastExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * A walk that enters here at depth 3 leaves at depth 3 when it returns normally.
   */
  public Object visit(ASTUnaryExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The entry shows the node text followed by its index and quoted image; with counter 22 the
   * middle reads tree index(22).
   */
  public Object visit(ASTMinus node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPlus node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The result returned is the children's, so a caller that needs the dump text must read it from
   * the ASTStart visit instead.
   */
  public Object visit(ASTValidateExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTValidationMode node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Four levels down with counter 33, the entry begins "/...." and shows tree index(33).
   */
  public Object visit(ASTExtensionExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPragma node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Consecutive indices between this node and its first child hold because nothing else is printed
   * between the increment and childrenAccept.
   */
  public Object visit(ASTPragmaOpen node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTS node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The entry is added even when the image is null, in which case the quotes hold the word null.
   */
  public Object visit(ASTQNameForPragma node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTSForPragma node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * After this visit, the next entry in the dump is either its first descendant, a later sibling,
   * or a node higher in the tree, told apart by the dot count.
   */
  public Object visit(ASTPragmaClose node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPragmaContents node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTExtensionContentChar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * A node at depth 2 whose first child is at depth 3 shows "/.." and its child "/...", the
   * one-dot step coming from the increment below.
   */
  public Object visit(ASTPathExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTSlash node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Index example: with counter 60 on entry, this entry shows tree index(60) and the counter is 61
   * before any child runs.
   */
  public Object visit(ASTSlashSlash node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTStepExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The visit has no branches, so every node of this type produces exactly one entry regardless of
   * its content.
   */
  public Object visit(ASTForwardAxis node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAbbrevForwardStep node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The depth change is undone on the way out, so a subtree, however deep, leaves no trace in
   * indent once it has been dumped.
   */
  public Object visit(ASTReverseAxis node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAbbrevReverseStep node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Unlike the other typed visits, this entry stops right after the index's closing parenthesis
   * and prints no image, so no quoted text appears for this node type.
   */
  public Object visit(ASTNodeTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ")\n";
    ++indent;
    // The counter still advances, so the numbering of the nodes around it matches the other typed
    // visits.
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Back to the usual entry with the quoted image; at depth 5 with counter 71 it shows "/....."
   * and tree index(71).
   */
  public Object visit(ASTNameTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTWildcard node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTNCNameColonStar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTStarColonNCName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * If this node has index 80 and two children with no descendants of their own, the children show
   * 81 and 82 one level deeper.
   */
  public Object visit(ASTPredicateList node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPredicate node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The image printed between the quotes is the node's own text as getImage returns it, with no
   * trimming or escaping.
   */
  public Object visit(ASTIntegerLiteral node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDecimalLiteral node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDoubleLiteral node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Returns whatever childrenAccept returns, so a node with no children passes back that call's
   * result for an empty child list.
   */
  public Object visit(ASTVarName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTParenthesizedExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTContextItemExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTOrderedExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTUnorderedExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * With counter 90 on entry and three descendants, the next sibling of this node prints as index
   * 94.
   */
  public Object visit(ASTFunctionCall node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDirectConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Its entry precedes all of its descendants' entries, so the subtree reads top-down in the dump
   * as a block that starts with this node.
   */
  public Object visit(ASTDirElemConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTLessThanOpOrTagO node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTStartTagOpen node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTTagQName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTEmptyTagClose node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTStartTagClose node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Depth on return equals depth on entry; any mismatch seen later in the dump comes from a visit
   * that left through an exception.
   */
  public Object visit(ASTDirAttributeList node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTValueIndicator node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDirAttributeValue node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTOpenQuot node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTEscapeQuot node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCloseQuot node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTOpenApos node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTEscapeApos node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCloseApos node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * At depth 7 the prefix is a slash and seven dots, and any children print with eight.
   */
  public Object visit(ASTQuotAttrValueContent node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTQuotAttrContentChar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAposAttrValueContent node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAposAttrContentChar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDirElemContent node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Entry and counter update happen before the children in every typed visit, which keeps parent
   * indices lower than child indices.
   */
  public Object visit(ASTElementContentChar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCommonContent node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPredefinedEntityRef node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCharRef node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTLCurlyBraceEscape node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTRCurlyBraceEscape node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDirCommentConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Builds its entry from the same fields as every other visit, so its index continues the
   * sequence left by the node printed just before it.
   */
  public Object visit(ASTXmlCommentStartForElementContent node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTXmlCommentStart node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTXmlCommentEnd node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDirCommentContents node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCommentContentChar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCommentContentCharDash node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDirPIConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * At depth 3 with counter 101 the entry shows "/..." and tree index(101); the counter passes 100
   * without any change in format.
   */
  public Object visit(ASTProcessingInstructionStartForElementContent node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTProcessingInstructionStart node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPITarget node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTSForPI node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTProcessingInstructionEnd node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDirPIContents node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPIContentChar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * A subtree of this type with four nodes in total advances the counter by four between entry and
   * return.
   */
  public Object visit(ASTCDataSection node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCdataSectionStartForElementContent node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCdataSectionStart node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCdataSectionEnd node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCDataSectionContents node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCDataSectionChar node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The entry shows the node text, its index and its quoted image, and the data object is handed
   * to the children as it arrived.
   */
  public Object visit(ASTComputedConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCompDocConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCompElemConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTContentExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCompAttrConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCompTextConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCompCommentConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCompPIConstructor node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTSingleType node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Pre-order numbering means this node's index is one more than that of the node printed just
   * before it, whether that node is its parent or a preceding subtree's last node.
   */
  public Object visit(ASTExprSingle node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTValueExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTRelativePathExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTFilterExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPrimaryExpr node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTLiteral node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTTypeDeclaration node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * If this node is printed as index 120 at depth 4, its first child, if any, is printed as index
   * 121 at depth 5.
   */
  public Object visit(ASTSequenceType node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTOccurrenceIndicator node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTItemType node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAtomicType node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAnyKindTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTDocumentTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTTextTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTCommentTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTPITest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAttributeTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * The visit works the same whether it is reached from a parent or called directly; either way it
   * uses and updates the shared fields.
   */
  public Object visit(ASTAttribNameOrWildcard node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTSchemaAttributeTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAttributeDeclaration node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTElementTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTElementNameOrWildcard node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTSchemaElementTest node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTElementDeclaration node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTAttributeName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Two siblings of this type at depth 3 each print "/...", and their indices differ by one plus
   * the size of the first one's subtree.
   */
  public Object visit(ASTElementName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTTypeName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTURILiteral node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  public Object visit(ASTNCName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * A childless node at counter 140 prints as index 140 and leaves the counter at 141 with indent
   * unchanged.
   */
  public Object visit(ASTQName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }

  /**
   * Last overload; like the rest it prints, descends and restores the depth, so the walk resumes
   * with the next sibling at the correct level.
   */
  public Object visit(ASTFunctionQName node, Object data){
    dumpString += indentString() + node + " - tree index(" +
      nodeCount + ") = \"" + node.getImage() + "\"\n";
    ++indent;
    ++nodeCount;
    Object result =  node.childrenAccept(this, data);
    --indent;
    return result;
  }
}

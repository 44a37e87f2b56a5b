/*
 * Walks an XQuery parse tree and turns each constant declaration ("declare variable") in a library
 * module's prolog into an immutable VariableDeclarationExpression, which it adds to the EMF
 * resource given to the constructor. The visits for Start, QueryList, Module, LibraryModule and
 * Prolog forward control down to each VarDecl. Each VarDecl builds its expression from the strings
 * its children return, which are node images such as the name, the type name and the value text.
 * Helper methods map the declared XML Schema type name and the literal's kind to Ecore data types,
 * and a string value has its quotes stripped and its numeric character references decoded. Most
 * other node kinds return null without visiting their children, so their subtrees are skipped.
 */
package com.ibm.etools.model.gplang.xqueryparser;

import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * MqConstantXQueryVisitor walks a parse tree for XQuery constants (i.e.
 * "declare variable" statements)
 */

public class MqConstantXQueryVisitor implements XQueryParserVisitor
{
  /** Copyright Notice */
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
      + "(c)Copyright IBM Corp. 2006, 2012 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Incremented once by each visit that accepts its node's shape. Rejected shapes and ignored node
   * kinds leave it unchanged.
   */
  private int nodeCount = 0;

  /**
   * Receives every VariableDeclarationExpression built while walking, in the order the
   * declarations are visited.
   */
  private Resource resource;

  /**
   * The resource must be set before any named VarDecl is visited, because that visit calls
   * getContents on it.
   */
  public MqConstantXQueryVisitor(Resource resource)
  {
    this.resource = resource;
  }

  /**
   * Maps a literal kind code from QueryNode.getLiteralType to an Ecore type: 2 gives EInt or
   * ELong, 3 gives EFloat, 4 gives EDouble, 5 gives EString, and any other code gives null. The
   * value is only looked at for code 2, for example "42" stays EInt while "3000000000" is outside
   * int range and becomes ELong. Any text that Integer cannot parse also gives ELong, and a null
   * value keeps EInt.
   */
  public EDataType getLiteralEDataType(int literalType, String value)
  {
    EDataType eDataType = null;

    // literal type codes as reported by the parser nodes
    switch (literalType)
    {
      case 2:
        eDataType = EcorePackage.eINSTANCE.getEInt();
        if (value != null)
        {
          try
          {
            // The Integer is built only to test whether the text parses as an int, and is then
            // dropped.
            new Integer(value);
          }
          catch (NumberFormatException nfe)
          {
            // It's bigger than an integer, so make it a Long
            eDataType = EcorePackage.eINSTANCE.getELong();
          }
        }
        break;
      case 3:
        eDataType = EcorePackage.eINSTANCE.getEFloat();
        break;
      case 4:
        eDataType = EcorePackage.eINSTANCE.getEDouble();
        break;
      case 5:
        eDataType = EcorePackage.eINSTANCE.getEString();
        break;
      default:
    }

    return eDataType;
  }

  /**
   * Decodes numeric character references written "&#NN;" (decimal) or "&#xHH;" (hex), each into
   * the characters decoded from a single byte. The VarDecl visit calls it for non-empty EString
   * literals that contain "&#". Empty input yields no tokens and returns "".
   */
  public String charRefConversion(String otext)
  {
    StringBuffer sb = new StringBuffer("");
    // Splitting on ";" removes the terminators, so each token is either plain text or a reference
    // like "&#65". The semicolon is only put back on tokens that fail to convert. A run of
    // semicolons yields no empty tokens, so they disappear.
    StringTokenizer st = new StringTokenizer(otext, ";");
    String token = "";
    String subStr = "";
    byte[] bchar = null;
    while (st.hasMoreTokens())
    {
      token = st.nextToken();
      try
      {
        if (token.startsWith("&#x"))
        {
          // Drops the "&#x" prefix so that only the hex digits reach the parser.
          subStr = token.substring(3);
          // Byte.parseByte only accepts -128..127, so "&#x41" turns into one byte 0x41, while
          // "&#xE9" (233) throws and stays in the text as "&#xE9;". The byte is decoded with the
          // platform default charset.
          byte b = Byte.parseByte(subStr, 16);
          bchar = new byte[1];
          bchar[0] = b;
          sb.append(new String(bchar));
        }
        else if (token.startsWith("&#"))
        {
          subStr = token.substring(2);
          // Decimal references have the same single-byte range: "&#65" becomes byte 65, while
          // "&#300" throws and is kept as "&#300;".
          byte b = Byte.parseByte(subStr, 10);
          bchar = new byte[1];
          bchar[0] = b;
          sb.append(new String(bchar));
        }
        else
        {
          // Plain tokens, including text before a reference inside the same token, are appended
          // without their trailing ";" and are not decoded. For "a&#65;" the token "a&#65" does
          // not start with "&#" and comes out as "a&#65".
          sb.append(token);
        }
      }
      catch (Exception ex)
      {
        // Restores the ";" that tokenizing removed. A final token that had no ";" in the input
        // gains one, so an input of "&#999" comes out as "&#999;".
        sb.append(token + ";");
      }
    }

    return sb.toString();

  }

  /**
   * Maps a declared type name by exact, case-sensitive comparison, so the "xs:" prefix is required
   * and "xsd:integer" gives null. Both xs:decimal and xs:float give EFloat. Null input and
   * unlisted names give null, and the declaration is then left with no Ecore type.
   */
  public EDataType getXMLSchemaEDataType(String value)
  {
    if (value == null)
      return null;
    else if (value.equals("xs:integer"))
      return EcorePackage.eINSTANCE.getEInt();
    else if (value.equals("xs:decimal") || value.equals("xs:float"))
      return EcorePackage.eINSTANCE.getEFloat();
    else if (value.equals("xs:double"))
      return EcorePackage.eINSTANCE.getEDouble();
    else if (value.equals("xs:string"))
      return EcorePackage.eINSTANCE.getEString();
    else if (value.equals("xs:boolean"))
      return EcorePackage.eINSTANCE.getEBoolean();
    else if (value.equals("xs:date"))
      return EcorePackage.eINSTANCE.getEDate();
    else
      return null;
  }

  @Override
  public Object visit(SimpleNode node, Object data)
  {
    // Fallback for generic nodes: visits all children, passing this node as their data instead of
    // the incoming data, and returns whatever childrenAccept returns.
    return node.childrenAccept(this, node);
  }

  @Override
  public Object visit(ASTStart node, Object data)
  {
    // Like the other forwarding visits, this one accepts only the single-child shape. Any other
    // child count returns null and stops the walk here, so nothing below this node reaches the
    // resource.
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTQueryList node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTModule node, Object data)
  {
    // Constants come out only when this single child leads to a LibraryModule. A MainModule child
    // returns null.
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTStringLiteral node, Object data)
  {
    if (node.jjtGetNumChildren() != 0) return null;
    nodeCount++;
    return node.getImage();
  }

  @Override
  public Object visit(ASTLibraryModule node, Object data)
  {
    // Accepts exactly two children. The first child is never visited, and the second is visited
    // only when it is a Prolog, whose list of results becomes the answer. Otherwise the answer is
    // null.
    if (node.jjtGetNumChildren() != 2) return null;
    nodeCount++;

    Object answer = null;

    // Handle the constants in the lib module Prolog
    if (node.jjtGetChild(1) instanceof ASTProlog)
    {
      answer = node.jjtGetChild(1).jjtAccept(this, data);
    }

    return answer;
  }

  @Override
  public Object visit(ASTModuleDecl node, Object data)
  {
    // Returns the URI literal's image when the second child is a URILiteral, and null otherwise.
    // The NCName child is visited, but its result is discarded.
    if (node.jjtGetNumChildren() != 2) return null;
    nodeCount++;
    Object answer = null;

    if (node.jjtGetChild(0) instanceof ASTNCName)
    {
      node.jjtGetChild(0).jjtAccept(this, data);
    }

    if (node.jjtGetChild(1) instanceof ASTURILiteral)
    {
      answer = node.jjtGetChild(1).jjtAccept(this, data);
    }

    return answer;
  }

  @Override
  public Object visit(ASTProlog node, Object data)
  {
    // A prolog with no children returns null rather than an empty list.
    int nChildren = node.jjtGetNumChildren();
    if (nChildren <= 0) return null;
    ArrayList<Object> list = new ArrayList<Object>(nChildren);
    nodeCount++;
    // Children are visited in source order, so the declarations reach the resource in the order
    // they are written.
    for (int i = 0; i < nChildren; i++)
    {
      // So that we can support variables only (this method gets called by
      // lib modules)
      // we collect the non-null answers of all the children, everything
      // else is ignored

      // get all the answers
      Object o = node.jjtGetChild(i).jjtAccept(this, data);
      // inspect the answers
      if (o != null)
      {
        list.add(o);
      }
    }

    return list;
  }

  @Override
  public Object visit(ASTVarDecl node, Object data)
  {
    // Accepts two or three children: the name, followed by a type declaration, a value, or both.
    int nChildren = node.jjtGetNumChildren();
    // we need to be careful here, to support references to global constants
    // all parts of the VarDecl statement must exist
    if (nChildren <= 1) return null;
    if (nChildren > 3) return null;
    nodeCount++;

    // We gather the parts of the statement and build a
    // VariableDeclarationExpression (only named variables are supported)

    // Def of const stmt, "declare variable $name type value;"
    Object oName = null; // contains a String "name"
    Object oType = null; // contains a String "xs:integer"
    Object oInit = null;
    Object oLiteral = null;

    Object oExternal = null; // contains the value text
    VariableDeclarationExpression ed = null;
    AssignmentExpression assign = null;

    // When the first child is not a QName, ed stays null, nothing is added to the resource, and
    // the visit returns null.
    if (node.jjtGetChild(0) instanceof ASTQName)
    {
      oName = node.jjtGetChild(0).jjtAccept(this, data);

      ed = GplangFactory.eINSTANCE.createVariableDeclarationExpression();
      // The QName visit must return a String here; a name "maxSize" becomes "$maxSize" for both
      // the name and the text.
      ed.setName("$"+(String)oName);
      ed.setText("$"+(String)oName);
    }

    // Children after the name are looked at in order. A value is turned into a literal only when a
    // type declaration came before it, because assign is created only in the type branch.
    for (int i = 1; i < nChildren; i++)
    {
      if (node.jjtGetChild(i) instanceof ASTTypeDeclaration)
      {
        oType = node.jjtGetChild(i).jjtAccept(this, data);
        // Each type declaration creates a fresh assignment, which becomes the declaration's
        // assignment once the loop ends.
        assign = GplangFactory.eINSTANCE.createAssignmentExpression();
        if (ed != null && oType instanceof String)
          ed.setEType(getXMLSchemaEDataType((String) oType));

      }
      else if (node.jjtGetChild(i) instanceof ASTExprSingle)
      {
        oExternal = node.jjtGetChild(i).jjtAccept(this, data);

        // Without an earlier type declaration the value is visited but thrown away, and the
        // declaration ends up with a null assignment.
        if (assign != null)
        {
          String asStr = (String) oExternal;

          // Strips one pair of matching quotes: "'abc'" becomes abc, and a pair with nothing
          // inside ('' or "") has length 2 and becomes the empty string. Mixed quotes, as in
          // 'abc", are left as they are.
          if ((asStr.startsWith("'") && asStr.endsWith("'"))
              || (asStr.startsWith("\"") && asStr.endsWith("\"")))
          {
            if (asStr.length() == 2)
              asStr = "";
            else
            {
              asStr = asStr.substring(1, asStr.length() - 1);
            }

          }

          LiteralExpression le = GplangFactory.eINSTANCE.createLiteralExpression();
          // The literal kind is read from the third child (index 2), which is the value node when
          // there are three children. The unquoted text is passed in so that an oversized integer
          // can be detected.
          EDataType eDataType = getLiteralEDataType(
                  ((QueryNode) node.jjtGetChild(2)).getLiteralType(), asStr);

          // Widens the declaration itself when an xs:integer constant holds a value too big for
          // int, for example 3000000000 turns the declared EInt into ELong. Other mismatches
          // between declared and literal types leave the declaration's type unchanged.
          if (eDataType.getName().equals("ELong")
              && ed.getEType() != null && ed.getEType().getName().equals("EInt"))
          {
            ed.setEType(eDataType);
          }
          else if (eDataType.getName().equals("EString") && asStr.length() > 0)
          {
            // Only non-empty string values that contain "&#" go through charRefConversion, for
            // example "&#x41;" is decoded to a single byte's character.
            if (asStr.indexOf("&#") >= 0)
            {
              asStr = charRefConversion(asStr);
            }
          }

          // The literal takes its type from its own kind, which can differ from the type set on
          // the declaration.
          le.setEType(eDataType);
          le.setText(asStr);
          assign.setRhs(le);
        }
      }
    }

    if (ed != null)
    {
      ed.setAssignment(assign);
      // Marks the declaration as not mutable, which matches the constant nature of these
      // statements.
      ed.setMutable(false);
      // The declaration is added to the resource as soon as it is visited. It is also returned, so
      // it appears in the Prolog's list as well.
      resource.getContents().add(ed);
    }

    return ed;
  }

  @Override
  public Object visit(ASTPathExpr node, Object data)
  {
    // Part of the single-child chain through which a constant's value expression reaches its
    // literal leaf. A node with any other child count, such as a path with several steps, yields
    // null.
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTIntegerLiteral node, Object data)
  {
    // Returns the raw image text, for example "42". Parsing and range checks happen later, in
    // getLiteralEDataType.
    if (node.jjtGetNumChildren() != 0) return null;
    nodeCount++;
    return node.getImage();
  }

  @Override
  public Object visit(ASTTypeDeclaration node, Object data)
  {
    // Yields the type name text, for example "xs:integer", passed up unchanged through the
    // SequenceType, ItemType and AtomicType visits. A node in that chain with more than one child
    // returns null, and the declaration then gets no Ecore type.
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTSequenceType node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTItemType node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTAtomicType node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTNumericLiteral node, Object data)
  {
    // Forwards to its one child. Only the integer child returns text, because the decimal and
    // double visits below return null.
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  // Start of simple expressions
  @Override
  public Object visit(ASTExprSingle node, Object data)
  {
    // A single expression whose child is an ignored kind, such as an IfExpr or a FLWORExpr,
    // returns null here.
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTValueExpr node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTRelativePathExpr node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTFilterExpr node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTPrimaryExpr node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTLiteral node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTURILiteral node, Object data)
  {
    // Leaf node: only a childless URI literal returns its image.
    if (node.jjtGetNumChildren() != 0) return null;
    nodeCount++;
    return node.getImage();
  }

  @Override
  public Object visit(ASTNCName node, Object data)
  {
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTQName node, Object data)
  {
    // Passes up the child's result unchanged. The VarDecl visit casts it to String for the
    // variable name.
    if (node.jjtGetNumChildren() != 1) return null;
    nodeCount++;
    return node.jjtGetChild(0).jjtAccept(this, data);
  }

  @Override
  public Object visit(ASTFunctionQName node, Object data)
  {
    // Leaf node: only a childless function name returns its image.
    if (node.jjtGetNumChildren() != 0) return null;
    nodeCount++;
    return node.getImage();
  }

  @Override
  public Object visit(ASTUnaryExpr node, Object data)
  {
    // Accepts any positive child count, unlike the exact-count checks used by the other forwarding
    // visits.
    if (node.jjtGetNumChildren() <= 0) return null;
    nodeCount++;
    // Only the image is returned; the children (e.g. a '+ or -' sign)
    // are ignored here
    return node.getImage();
  }

  // ////////////////////////////////////////////////
  // These elements are not of interest to us
  // ////////////////////////////////////////////////

  @Override
  public Object visit(ASTVersionDecl node, Object data)
  {
    // Ignore the version declaration
    return null;
  }

  @Override
  public Object visit(ASTSetter node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTImport node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTNamespaceDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTBoundarySpaceDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDefaultNamespaceDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOptionDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOrderingModeDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTEmptyOrderDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTGreatest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTLeast node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCopyNamespacesDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPreserveMode node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTInheritMode node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDefaultCollationDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTBaseURIDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSchemaImport node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSchemaPrefix node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTModuleImport node, Object data)
  {
    return null;
  }

  /**
   * Returns no value, and the VarDecl loop has no branch for this child type, so an external
   * declaration gets only its name and any type.
   */
  @Override
  public Object visit(ASTExternal node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTConstructionDecl node, Object data)
  {
    return null;
  }

  /**
   * Function bodies are never entered, so nothing declared inside them is collected.
   */
  @Override
  public Object visit(ASTFunctionDecl node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTParamList node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTParam node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTEnclosedExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTLbrace node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTLbraceExprEnclosure node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTRbrace node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTQueryBody node, Object data)
  {
    return null;
  }

  /**
   * A comma-separated expression returns null. Only the single-expression chain produces a value.
   */
  @Override
  public Object visit(ASTExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTFLWORExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTForClause node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPositionalVar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTLetClause node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTWhereClause node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOrderByClause node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOrderSpecList node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOrderSpec node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOrderModifier node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAscending node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDescending node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTQuantifiedExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTTypeswitchExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCaseClause node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTIfExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAndExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOrExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTComparisonExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTRangeExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAdditiveExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTMultiplicativeExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTUnionExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTIntersectExceptExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTInstanceofExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTTreatExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCastableExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCastExpr node, Object data)
  {
    return null;
  }

  /**
   * Sign nodes return nothing. A signed value is handled only through the UnaryExpr image.
   */
  @Override
  public Object visit(ASTMinus node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPlus node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTValidateExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTValidationMode node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTExtensionExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPragma node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPragmaOpen node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTS node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTQNameForPragma node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSForPragma node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPragmaClose node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPragmaContents node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTExtensionContentChar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSlash node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSlashSlash node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTStepExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTForwardAxis node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAbbrevForwardStep node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTReverseAxis node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAbbrevReverseStep node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTNodeTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTNameTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTWildcard node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTNCNameColonStar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTStarColonNCName node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPredicateList node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPredicate node, Object data)
  {
    return null;
  }

  /**
   * Returns null, so a main module's prolog is never walked and adds nothing to the resource.
   */
  @Override
  public Object visit(ASTMainModule node, Object data)
  {
    return null;
  }

  /**
   * Returns no value, so through NumericLiteral only integer literals produce value text.
   */
  @Override
  public Object visit(ASTDecimalLiteral node, Object data)
  {
    return null;
  }

  /**
   * Returns no value, like the decimal literal visit.
   */
  @Override
  public Object visit(ASTDoubleLiteral node, Object data)
  {
    return null;
  }

  /**
   * Returns null. The VarDecl visit takes the variable name from its QName child instead.
   */
  @Override
  public Object visit(ASTVarName node, Object data)
  {
    return null;
  }

  /**
   * A value in parentheses returns null rather than the value inside it.
   */
  @Override
  public Object visit(ASTParenthesizedExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTContextItemExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOrderedExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTUnorderedExpr node, Object data)
  {
    return null;
  }

  /**
   * A constant whose value is a function call gets no value text through this visitor.
   */
  @Override
  public Object visit(ASTFunctionCall node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirectConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirElemConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTLessThanOpOrTagO node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTStartTagOpen node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTTagQName node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTEmptyTagClose node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTStartTagClose node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirAttributeList node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTValueIndicator node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirAttributeValue node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOpenQuot node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTEscapeQuot node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCloseQuot node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTOpenApos node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTEscapeApos node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCloseApos node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTQuotAttrValueContent node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTQuotAttrContentChar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAposAttrValueContent node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAposAttrContentChar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirElemContent node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTElementContentChar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCommonContent node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPredefinedEntityRef node, Object data)
  {
    return null;
  }

  /**
   * Character references in direct constructors are not visited. References inside string
   * constants are decoded by charRefConversion instead.
   */
  @Override
  public Object visit(ASTCharRef node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTLCurlyBraceEscape node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTRCurlyBraceEscape node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirCommentConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTXmlCommentStartForElementContent node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTXmlCommentStart node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTXmlCommentEnd node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirCommentContents node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCommentContentChar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCommentContentCharDash node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirPIConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTProcessingInstructionStartForElementContent node,
      Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTProcessingInstructionStart node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPITarget node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSForPI node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTProcessingInstructionEnd node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDirPIContents node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPIContentChar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCDataSection node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCdataSectionStartForElementContent node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCdataSectionStart node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCdataSectionEnd node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCDataSectionContents node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCDataSectionChar node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTComputedConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCompDocConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCompElemConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTContentExpr node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCompAttrConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCompTextConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCompCommentConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCompPIConstructor node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSingleType node, Object data)
  {
    return null;
  }

  /**
   * Returns no value, so an occurrence indicator adds nothing to the type name that is passed up.
   */
  @Override
  public Object visit(ASTOccurrenceIndicator node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAnyKindTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTDocumentTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTTextTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTCommentTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTPITest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAttributeTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAttribNameOrWildcard node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSchemaAttributeTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAttributeDeclaration node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTElementTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTElementNameOrWildcard node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTSchemaElementTest node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTElementDeclaration node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTAttributeName node, Object data)
  {
    return null;
  }

  @Override
  public Object visit(ASTElementName node, Object data)
  {
    return null;
  }

  /**
   * Type names under other ignored constructs return null. Declared types reach the VarDecl only
   * through the TypeDeclaration chain.
   */
  @Override
  public Object visit(ASTTypeName node, Object data)
  {
    return null;
  }
}

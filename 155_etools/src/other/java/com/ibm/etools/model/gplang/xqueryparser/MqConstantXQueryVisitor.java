/*
 * Walks a parsed XQuery syntax tree and turns each variable declaration in a library module's
 * prolog into a VariableDeclarationExpression, which it adds to the EMF Resource given to the
 * constructor. Control runs from the start node through single-child wrapper visits down to the
 * library module, whose prolog visit collects what each declaration visit returns. A declaration
 * visit reads the variable name and the xs: type from its children and maps the type with
 * getXMLSchemaEDataType. It then builds a literal right-hand side whose type comes from
 * getLiteralEDataType and whose string text passes through charRefConversion. Wrapper visits hand
 * back their one child's result and leaf visits hand back the token image, so strings flow upward
 * to the declaration visit; node kinds outside this subset return null and are not descended into.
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
 * Results travel up as return values; apart from the SimpleNode visit, the data argument is passed
 * down unchanged and never read.
 */
public class MqConstantXQueryVisitor implements XQueryParserVisitor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2006 - All" +
			" Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Incremented once by each visit whose child-count check passes, and never reset, so it keeps
	 * growing across every tree this visitor walks.
	 */
	private int nodeCount = 0;
	/**
	 * Receives every built declaration; the declaration visit adds to its contents without a null
	 * check, so it must be non-null before any declaration with a name is visited.
	 */
	private Resource resource = null;

	public MqConstantXQueryVisitor(Resource res) {
		super();
		resource = res;
	}
	
	/**
	 * Convert literal type to the EDataType
	 */
	public EDataType getLiteralEDataType(int literalType, String image) {
		// Codes 2 to 5 arrive from the literal node's getLiteralType through the declaration
		// visit; any other code leaves eType null. For code 2 the image is parsed as an int only
		// to test its range: "2147483647" keeps EInt, "2147483648" throws and switches to ELong,
		// and a null image skips the test and stays EInt.
		EDataType eType = null;
		switch ( literalType ) {
			case(2): {
				eType = EcorePackage.eINSTANCE.getEInt();				
				if(image != null) {
					try {
						// The parsed value is discarded; only whether parsing throws matters.
						new Integer(image);
					}
					catch (NumberFormatException nfe ) { // too big for int, use ELong
						eType = EcorePackage.eINSTANCE.getELong();	
					}
				}
				break;
			}
			case(4): {
				eType = EcorePackage.eINSTANCE.getEDouble();
				break;
			}
			case(3): {
				eType = EcorePackage.eINSTANCE.getEFloat();										
				break;
			}
			case(5): {
				eType = EcorePackage.eINSTANCE.getEString();	
				break;
			}
		} 
		return eType;
	}
	
	/**
	 * Replaces decimal (&#NN;) and hexadecimal (&#xNN;) character references
	 * whose value fits in a byte by the character they denote.
	 */
	public String charRefConversion(String s) {
		// The text is split on ";", and the tokenizer drops the delimiters and any empty tokens,
		// so a reference is recognised only when it starts a token, that is at the start of the
		// string or right after a semicolon. For "&#65;&#x42;C" the tokens are "&#65", "&#x42" and
		// "C": the first two become the bytes 65 and 66 and the last is copied, all appended in
		// order.
		StringBuffer sb = new StringBuffer("");		
		StringTokenizer tokens = new StringTokenizer( s, ";" );
		String token = "";
		
		while(tokens.hasMoreTokens()) {			
            try {
            	token = tokens.nextToken();
	            if(token.startsWith("&#x")) {
	                // Byte.parseByte accepts only -128 to 127, so "&#x41" gives the single byte
	                // 0x41, while "&#xC8" (200) throws and falls to the catch.
	                byte b = Byte.parseByte(token.substring(3), 16);
	                byte[] bytes = {b};
	                // new String(bytes) decodes the single byte with the platform default charset,
	                // so the resulting character depends on that charset.
	                sb.append(new String(bytes));	                
	            }
	            else if(token.startsWith("&#")) {
	                // The same byte range applies as in the hexadecimal branch: "&#65" yields byte
	                // 65, while "&#200" throws and is kept as written.
	                byte b = Byte.parseByte(token.substring(2), 10);
	                byte[] bytes = {b};
	                sb.append(new String(bytes));
	            }
	            else {
	            	sb.append(token);
	            }
            }
            catch (Exception e) {
            	// Puts back the ";" the tokenizer removed, so an unconvertible reference such as
            	// "&#xC8" comes out as "&#xC8;"; a bare "&#" with no digits also lands here,
            	// because parsing an empty string throws.
            	sb.append( token + ";" );
            }
		}
		return sb.toString();
	}

	
	/**
	 * Matches exact, case-sensitive strings, so only names written with the "xs:" prefix are
	 * recognised. xs:decimal shares EFloat with xs:float. A null or any other name returns null,
	 * and the declaration visit stores that null as the variable's type.
	 */
	public EDataType getXMLSchemaEDataType(String xmlSchemaType) {
		if(xmlSchemaType == null) {
			return null;
		}
		else if(xmlSchemaType.equals("xs:integer")) {
			return EcorePackage.eINSTANCE.getEInt();
		}
		else if(xmlSchemaType.equals("xs:decimal") || xmlSchemaType.equals("xs:float")) {
			return EcorePackage.eINSTANCE.getEFloat();
		}
		else if(xmlSchemaType.equals("xs:double")) {
			return EcorePackage.eINSTANCE.getEDouble();					
		}
		else if(xmlSchemaType.equals("xs:string")) {
			return EcorePackage.eINSTANCE.getEString();
		}
		else if(xmlSchemaType.equals("xs:boolean")) {
			return EcorePackage.eINSTANCE.getEBoolean();
		}
		else if(xmlSchemaType.equals("xs:date")) {
			return EcorePackage.eINSTANCE.getEDate();
		}
		else {
			return null;
		}		
	}
	
	public Object visit(SimpleNode node, Object data) {
    	// Passes the node itself, not the caller's data, as the data for its children, and returns
    	// whatever childrenAccept returns.
    	return node.childrenAccept(this, node);
    }
	
	public Object visit(ASTStart node, Object data) {
		// Wrapper visits like this one accept exactly one child and return that child's result;
		// any other child count returns null without counting the node, which cuts off the whole
		// branch below it.
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTQueryList node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTModule node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTStringLiteral node, Object data) {
		if(node.jjtGetNumChildren() != 0) {
    		return null;
    	}
    	nodeCount++;
    	
    	// The image is returned as the raw token text; the declaration visit strips the
    	// surrounding quotes later, when they are present.
    	return node.getImage();
	}

	public Object visit(ASTLibraryModule node, Object data) {
		// Expects two children but visits only the second, and only when it is a prolog; the first
		// child is never visited. The result is therefore the prolog's declaration list or null.
		if(node.jjtGetNumChildren() != 2) {
    		return null;
    	}
    	nodeCount++;
    	
    	Object retObject = null;
    	if(node.jjtGetChild(1) instanceof ASTProlog) {
    		retObject = ((Node)node.jjtGetChild(1)).jjtAccept(this, data);
    	}
    	
    	return retObject;
	}

	public Object visit(ASTModuleDecl node, Object data) {
		if(node.jjtGetNumChildren() != 2) {
    		return null;
    	}
    	nodeCount++;
    	
    	Object retObject = null;
    	// The name child is visited only so that it is counted; its result is dropped, and the URI
    	// literal's image is what this visit returns.
    	if(node.jjtGetChild(0) instanceof ASTNCName) {
    		((Node)node.jjtGetChild(0)).jjtAccept(this, data);
    	}
    	
    	if(node.jjtGetChild(1) instanceof ASTURILiteral) {
    		retObject = ((Node)node.jjtGetChild(1)).jjtAccept(this, data);
    	}
    	
    	return retObject;
	}

	public Object visit(ASTProlog node, Object data) {
		int numChildren = node.jjtGetNumChildren();
    	// A prolog with no children gives null, whereas one whose children all return null gives
    	// an empty list.
    	if(numChildren <= 0) {
    		return null;
    	}    	
    	ArrayList declarations = new ArrayList();
    	nodeCount++;
    	
    	for(int i=0; i<numChildren; i++) {
    		// Declaration visits return the built declaration or null, and stub visits such as
    		// imports return null, so only built declarations are kept, in child order.
    		Object retVal = ((Node)node.jjtGetChild(i)).jjtAccept(this, data);
    		if(retVal != null) {
    			declarations.add(retVal);
    		}
    	}
    	
    	return declarations;
	}

	public Object visit(ASTVarDecl node, Object data) {
		int numChildren = node.jjtGetNumChildren();
		// Accepts two or three children; child 0 is read as the name, and the rest are checked by
		// kind in the loop below.
		if ( (numChildren <= 1) || (numChildren > 3) )
			return null;

		nodeCount++;
		VariableDeclarationExpression varDec = null;
		AssignmentExpression assignment = null;
		
		
		// When child 0 is not a name, no declaration is built, nothing reaches the resource, and
		// null is returned so the prolog visit drops this node.
		if (node.jjtGetChild(0) instanceof ASTQName) {
			Object name = ( (Node) node.jjtGetChild(0) ).jjtAccept(this, data);
			varDec = GplangFactory.eINSTANCE.createVariableDeclarationExpression();
			// The string returned by the name subtree is prefixed with "$", so a name x is stored
			// as both name and text "$x".
			varDec.setName( "$" + (String)name);
			varDec.setText( "$" + (String)name);
		}

		
		// Starts at 1 because child 0 was handled as the name; children of any other kind are
		// ignored.
		for (int i = 1; i < numChildren; i++) {
			if ( node.jjtGetChild(i) instanceof ASTTypeDeclaration ) {
				// This is the type of the variable; set up the assignment expression
				// and give the variable the matching EDataType
				Object typeObj = ( (Node) node.jjtGetChild(i) ).jjtAccept(this, data);
				// The assignment is created only here. A value expression is therefore turned into
				// a literal only when a type declaration appears before it among the children;
				// without one, the declaration keeps a null assignment.
				assignment = GplangFactory.eINSTANCE.createAssignmentExpression();
				if ( (varDec != null) && (typeObj instanceof String) ) {
					varDec.setEType( getXMLSchemaEDataType( (String) typeObj ) );		
				} 						
			} 
			if ( node.jjtGetChild(i) instanceof ASTExprSingle ) {
				Object rhsObj2 = ( (Node) node.jjtGetChild(i) ).jjtAccept(this, data);				
				// This is a literal
				if ( assignment != null ) {
					// The value subtree is expected to yield the String image of its literal leaf,
					// such as a string or integer literal image.
					String image = (String) rhsObj2;
					// A value is stripped only when it has matching quotes at both ends: "'abc'"
					// and "\"abc\"" both become abc, while an integer image such as 42 is left as
					// it is.
					if ( (image.startsWith("'") && image.endsWith("'")) ||  image.startsWith("\"") && image.endsWith("\"")) {
						if(image.length()==2) {  // 2 just means the literal is '' or "" !!
							image="";
						}
						else {
							image = image.substring(1,image.length()-1);
						}						
					}
					
					LiteralExpression literal = GplangFactory.eINSTANCE.createLiteralExpression();				
					// The literal kind is read from the child at index 2, not from index i. This
					// step relies on the node having three children, with the value last.
					QueryNode query = (QueryNode)node.jjtGetChild(2);
					// For $n as xs:integer := 3000000000 the image overflows int, so ELong is
					// returned and the variable's EInt type is widened below; "42" gives EInt and
					// leaves the variable's type alone.
					EDataType eDataType = getLiteralEDataType( query.getLiteralType(), image); //Is it an integer, or decimal, or what
					
					// an integer literal too large for int widens an int variable to long
					if(eDataType.getName().equals("ELong") && varDec.getEType().getName().equals("EInt") ) {
						varDec.setEType(eDataType);
					}
					else if(eDataType.getName().equals("EString") ) {
						// Character references are expanded only in string literals, after the
						// quotes are removed, and only when "&#" occurs; an empty string skips the
						// call.
						if(image.length() > 0 && image.indexOf("&#") >= 0) {
							image = charRefConversion(image); // replace character references by their characters
						}
					}
					
					// The literal's type is set on its own, apart from the variable's type; only
					// the int-to-long case above brings the two into line.
					literal.setEType(eDataType);
					literal.setText(image);
					assignment.setRhs(literal);
				}
			}
		}
		if (varDec != null) {
			// The assignment set here is null when no type declaration child was seen.
			varDec.setAssignment(assignment);			
			//Default is immutable
			varDec.setMutable(false);
			// Appended as each declaration is visited, so the declarations enter the resource in
			// prolog order.
			resource.getContents().add( varDec );
		}
		
		return varDec;
	}

	public Object visit(ASTPathExpr node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	// The same single-child pass-through; the chain from a value expression down to its
    	// literal leaf yields the image only if every level has exactly one child.
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTIntegerLiteral node, Object data) {
		if(node.jjtGetNumChildren() != 0) {
    		return null;
    	}
    	nodeCount++;
    	
    	// The token image is returned unchanged; the declaration visit treats it as a String and
    	// passes it to getLiteralEDataType, which chooses EInt or ELong from it.
    	return node.getImage();
	}
	
	public Object visit(ASTTypeDeclaration node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	// Together with the sequence, item and atomic type visits below, this passes the type name
    	// up unchanged; that is how a string such as "xs:integer" reaches the declaration visit.
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}
	
	public Object visit(ASTSequenceType node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTItemType node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTAtomicType node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTNumericLiteral node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTExprSingle node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	// Each value expression of a declaration enters here; any node with more than one child at
    	// this level returns null, and that null reaches the declaration visit as the value.
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTValueExpr node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTRelativePathExpr node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTFilterExpr node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTPrimaryExpr node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTLiteral node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTURILiteral node, Object data) {
		if(node.jjtGetNumChildren() != 0) {
    		return null;
    	}
    	nodeCount++;
    	
    	// This image is the result of the module declaration visit.
    	return node.getImage();
	}

	public Object visit(ASTNCName node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTQName node, Object data) {
		if(node.jjtGetNumChildren() != 1) {
    		return null;
    	}
    	nodeCount++;
    	
    	return ((Node)node.jjtGetChild(0)).jjtAccept(this, data);
	}

	public Object visit(ASTFunctionQName node, Object data) {
		if(node.jjtGetNumChildren() != 0) {
    		return null;
    	}
    	nodeCount++;
    	
    	// A leaf visit: any children make it return null; otherwise it returns the node's image.
    	return node.getImage();
	}

	public Object visit(ASTUnaryExpr node, Object data) {
		
		// Needs at least one child, yet returns the node's own image without visiting the
		// children, so nothing beneath it is counted or converted.
		if(node.jjtGetNumChildren() <= 0) {
    		return null;
    	}
    	nodeCount++;
    	
    	return node.getImage();
	}

	//Dummy methods not used by MQ Model
	public Object visit(ASTVersionDecl node, Object data) {
		return null;
	}

	public Object visit(ASTSetter node, Object data) {
		return null;
	}

	public Object visit(ASTImport node, Object data) {
		return null;
	}

	public Object visit(ASTNamespaceDecl node, Object data) {
		return null;
	}

	public Object visit(ASTBoundarySpaceDecl node, Object data) {
		return null;
	}

	public Object visit(ASTDefaultNamespaceDecl node, Object data) {
		return null;
	}

	public Object visit(ASTOptionDecl node, Object data) {
		return null;
	}

	public Object visit(ASTOrderingModeDecl node, Object data) {
		return null;
	}

	public Object visit(ASTEmptyOrderDecl node, Object data) {
		return null;
	}

	public Object visit(ASTGreatest node, Object data) {
		return null;
	}

	public Object visit(ASTLeast node, Object data) {
		return null;
	}

	public Object visit(ASTCopyNamespacesDecl node, Object data) {
		return null;
	}

	public Object visit(ASTPreserveMode node, Object data) {
		return null;
	}

	public Object visit(ASTInheritMode node, Object data) {
		return null;
	}

	public Object visit(ASTDefaultCollationDecl node, Object data) {
		return null;
	}

	public Object visit(ASTBaseURIDecl node, Object data) {
		return null;
	}

	public Object visit(ASTSchemaImport node, Object data) {
		return null;
	}

	public Object visit(ASTSchemaPrefix node, Object data) {
		return null;
	}

	public Object visit(ASTModuleImport node, Object data) {
		return null;
	}

	public Object visit(ASTExternal node, Object data) {
		return null;
	}

	public Object visit(ASTConstructionDecl node, Object data) {
		return null;
	}

	/**
	 * A function declaration in a prolog therefore yields nothing; only variable declarations
	 * reach the resource.
	 */
	public Object visit(ASTFunctionDecl node, Object data) {
		return null;
	}

	public Object visit(ASTParamList node, Object data) {
		return null;
	}

	public Object visit(ASTParam node, Object data) {
		return null;
	}

	public Object visit(ASTEnclosedExpr node, Object data) {
		return null;
	}

	public Object visit(ASTLbrace node, Object data) {
		return null;
	}

	public Object visit(ASTLbraceExprEnclosure node, Object data) {
		return null;
	}

	public Object visit(ASTRbrace node, Object data) {
		return null;
	}

	public Object visit(ASTQueryBody node, Object data) {
		return null;
	}

	public Object visit(ASTExpr node, Object data) {
		return null;
	}

	public Object visit(ASTFLWORExpr node, Object data) {
		return null;
	}

	public Object visit(ASTForClause node, Object data) {
		return null;
	}

	public Object visit(ASTPositionalVar node, Object data) {
		return null;
	}

	public Object visit(ASTLetClause node, Object data) {
		return null;
	}

	public Object visit(ASTWhereClause node, Object data) {
		return null;
	}

	public Object visit(ASTOrderByClause node, Object data) {
		return null;
	}

	public Object visit(ASTOrderSpecList node, Object data) {
		return null;
	}

	public Object visit(ASTOrderSpec node, Object data) {
		return null;
	}

	public Object visit(ASTOrderModifier node, Object data) {
		return null;
	}

	public Object visit(ASTAscending node, Object data) {
		return null;
	}

	public Object visit(ASTDescending node, Object data) {
		return null;
	}

	public Object visit(ASTQuantifiedExpr node, Object data) {
		return null;
	}

	public Object visit(ASTTypeswitchExpr node, Object data) {
		return null;
	}

	public Object visit(ASTCaseClause node, Object data) {
		return null;
	}

	public Object visit(ASTIfExpr node, Object data) {
		return null;
	}

	public Object visit(ASTAndExpr node, Object data) {
		return null;
	}

	public Object visit(ASTOrExpr node, Object data) {
		return null;
	}

	public Object visit(ASTComparisonExpr node, Object data) {
		return null;
	}

	public Object visit(ASTRangeExpr node, Object data) {
		return null;
	}

	public Object visit(ASTAdditiveExpr node, Object data) {
		return null;
	}

	public Object visit(ASTMultiplicativeExpr node, Object data) {
		return null;
	}

	public Object visit(ASTUnionExpr node, Object data) {
		return null;
	}

	public Object visit(ASTIntersectExceptExpr node, Object data) {
		return null;
	}

	public Object visit(ASTInstanceofExpr node, Object data) {
		return null;
	}

	public Object visit(ASTTreatExpr node, Object data) {
		return null;
	}

	public Object visit(ASTCastableExpr node, Object data) {
		return null;
	}

	public Object visit(ASTCastExpr node, Object data) {
		return null;
	}

	public Object visit(ASTMinus node, Object data) {
		return null;
	}

	public Object visit(ASTPlus node, Object data) {
		return null;
	}

	public Object visit(ASTValidateExpr node, Object data) {
		return null;
	}

	public Object visit(ASTValidationMode node, Object data) {
		return null;
	}

	public Object visit(ASTExtensionExpr node, Object data) {
		return null;
	}

	public Object visit(ASTPragma node, Object data) {
		return null;
	}

	public Object visit(ASTPragmaOpen node, Object data) {
		return null;
	}

	public Object visit(ASTS node, Object data) {
		return null;
	}

	public Object visit(ASTQNameForPragma node, Object data) {
		return null;
	}

	public Object visit(ASTSForPragma node, Object data) {
		return null;
	}

	public Object visit(ASTPragmaClose node, Object data) {
		return null;
	}

	public Object visit(ASTPragmaContents node, Object data) {
		return null;
	}

	public Object visit(ASTExtensionContentChar node, Object data) {
		return null;
	}

	public Object visit(ASTSlash node, Object data) {
		return null;
	}

	public Object visit(ASTSlashSlash node, Object data) {
		return null;
	}

	public Object visit(ASTStepExpr node, Object data) {
		return null;
	}

	public Object visit(ASTForwardAxis node, Object data) {
		return null;
	}

	public Object visit(ASTAbbrevForwardStep node, Object data) {
		return null;
	}

	public Object visit(ASTReverseAxis node, Object data) {
		return null;
	}

	public Object visit(ASTAbbrevReverseStep node, Object data) {
		return null;
	}

	public Object visit(ASTNodeTest node, Object data) {
		return null;
	}

	public Object visit(ASTNameTest node, Object data) {
		return null;
	}

	public Object visit(ASTWildcard node, Object data) {
		return null;
	}

	public Object visit(ASTNCNameColonStar node, Object data) {
		return null;
	}

	public Object visit(ASTStarColonNCName node, Object data) {
		return null;
	}

	public Object visit(ASTPredicateList node, Object data) {
		return null;
	}

	public Object visit(ASTPredicate node, Object data) {
		return null;
	}

	/**
	 * A main module also returns null, so declarations reach the resource only by way of the
	 * library module path.
	 */
	public Object visit(ASTMainModule node, Object data) {
		return null;
	}

	public Object visit(ASTDecimalLiteral node, Object data) {
		return null;
	}

	public Object visit(ASTDoubleLiteral node, Object data) {
		return null;
	}

	public Object visit(ASTVarName node, Object data) {
		return null;
	}

	public Object visit(ASTParenthesizedExpr node, Object data) {
		return null;
	}

	public Object visit(ASTContextItemExpr node, Object data) {
		return null;
	}

	public Object visit(ASTOrderedExpr node, Object data) {
		return null;
	}

	public Object visit(ASTUnorderedExpr node, Object data) {
		return null;
	}

	public Object visit(ASTFunctionCall node, Object data) {
		return null;
	}

	public Object visit(ASTConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTDirectConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTDirElemConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTLessThanOpOrTagO node, Object data) {
		return null;
	}

	public Object visit(ASTStartTagOpen node, Object data) {
		return null;
	}

	public Object visit(ASTTagQName node, Object data) {
		return null;
	}

	public Object visit(ASTEmptyTagClose node, Object data) {
		return null;
	}

	public Object visit(ASTStartTagClose node, Object data) {
		return null;
	}

	public Object visit(ASTDirAttributeList node, Object data) {
		return null;
	}

	public Object visit(ASTValueIndicator node, Object data) {
		return null;
	}

	public Object visit(ASTDirAttributeValue node, Object data) {
		return null;
	}

	public Object visit(ASTOpenQuot node, Object data) {
		return null;
	}

	public Object visit(ASTEscapeQuot node, Object data) {
		return null;
	}

	public Object visit(ASTCloseQuot node, Object data) {
		return null;
	}

	public Object visit(ASTOpenApos node, Object data) {
		return null;
	}

	public Object visit(ASTEscapeApos node, Object data) {
		return null;
	}

	public Object visit(ASTCloseApos node, Object data) {
		return null;
	}

	public Object visit(ASTQuotAttrValueContent node, Object data) {
		return null;
	}

	public Object visit(ASTQuotAttrContentChar node, Object data) {
		return null;
	}

	public Object visit(ASTAposAttrValueContent node, Object data) {
		return null;
	}

	public Object visit(ASTAposAttrContentChar node, Object data) {
		return null;
	}

	public Object visit(ASTDirElemContent node, Object data) {
		return null;
	}

	public Object visit(ASTElementContentChar node, Object data) {
		return null;
	}

	public Object visit(ASTCommonContent node, Object data) {
		return null;
	}

	public Object visit(ASTPredefinedEntityRef node, Object data) {
		return null;
	}

	public Object visit(ASTCharRef node, Object data) {
		return null;
	}

	public Object visit(ASTLCurlyBraceEscape node, Object data) {
		return null;
	}

	public Object visit(ASTRCurlyBraceEscape node, Object data) {
		return null;
	}

	public Object visit(ASTDirCommentConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTXmlCommentStartForElementContent node, Object data) {
		return null;
	}

	public Object visit(ASTXmlCommentStart node, Object data) {
		return null;
	}

	public Object visit(ASTXmlCommentEnd node, Object data) {
		return null;
	}

	public Object visit(ASTDirCommentContents node, Object data) {
		return null;
	}

	public Object visit(ASTCommentContentChar node, Object data) {
		return null;
	}

	public Object visit(ASTCommentContentCharDash node, Object data) {
		return null;
	}

	public Object visit(ASTDirPIConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTProcessingInstructionStartForElementContent node, Object data) {
		return null;
	}

	public Object visit(ASTProcessingInstructionStart node, Object data) {
		return null;
	}

	public Object visit(ASTPITarget node, Object data) {
		return null;
	}

	public Object visit(ASTSForPI node, Object data) {
		return null;
	}

	public Object visit(ASTProcessingInstructionEnd node, Object data) {
		return null;
	}

	public Object visit(ASTDirPIContents node, Object data) {
		return null;
	}

	public Object visit(ASTPIContentChar node, Object data) {
		return null;
	}

	public Object visit(ASTCDataSection node, Object data) {
		return null;
	}

	public Object visit(ASTCdataSectionStartForElementContent node, Object data) {
		return null;
	}

	public Object visit(ASTCdataSectionStart node, Object data) {
		return null;
	}

	public Object visit(ASTCdataSectionEnd node, Object data) {
		return null;
	}

	public Object visit(ASTCDataSectionContents node, Object data) {
		return null;
	}

	public Object visit(ASTCDataSectionChar node, Object data) {
		return null;
	}

	public Object visit(ASTComputedConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTCompDocConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTCompElemConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTContentExpr node, Object data) {
		return null;
	}

	public Object visit(ASTCompAttrConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTCompTextConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTCompCommentConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTCompPIConstructor node, Object data) {
		return null;
	}

	public Object visit(ASTSingleType node, Object data) {
		return null;
	}

	public Object visit(ASTOccurrenceIndicator node, Object data) {
		return null;
	}

	public Object visit(ASTAnyKindTest node, Object data) {
		return null;
	}

	public Object visit(ASTDocumentTest node, Object data) {
		return null;
	}

	public Object visit(ASTTextTest node, Object data) {
		return null;
	}

	public Object visit(ASTCommentTest node, Object data) {
		return null;
	}

	public Object visit(ASTPITest node, Object data) {
		return null;
	}

	public Object visit(ASTAttributeTest node, Object data) {
		return null;
	}

	public Object visit(ASTAttribNameOrWildcard node, Object data) {
		return null;
	}

	public Object visit(ASTSchemaAttributeTest node, Object data) {
		return null;
	}

	public Object visit(ASTAttributeDeclaration node, Object data) {
		return null;
	}

	public Object visit(ASTElementTest node, Object data) {
		return null;
	}

	public Object visit(ASTElementNameOrWildcard node, Object data) {
		return null;
	}

	public Object visit(ASTSchemaElementTest node, Object data) {
		return null;
	}

	public Object visit(ASTElementDeclaration node, Object data) {
		return null;
	}

	public Object visit(ASTAttributeName node, Object data) {
		return null;
	}

	public Object visit(ASTElementName node, Object data) {
		return null;
	}

	public Object visit(ASTTypeName node, Object data) {
		return null;
	}

}

package com.ibm.etools.portlet.dojo.ipc.util;

import com.ibm.etools.portlet.dojo.ipc.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.jsdt.core.IBuffer;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.Assignment;
import org.eclipse.wst.jsdt.core.dom.ExpressionStatement;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.dom.ObjectLiteral;
import org.eclipse.wst.jsdt.core.dom.ObjectLiteralField;
import org.eclipse.wst.jsdt.internal.core.DocumentAdapter;

public class IPCJavaScriptUtil {
	
	
	/**
	 * This method returns a list of function names of a specified class defined in a js file
	 * @param jsFile
	 * @param className
	 * @return a list of function names
	 */
	public static List<String> getAllFunctionsOfPortletHelperClass (IFile jsFile, String className) {
		List<String> functions = new ArrayList<String> ();
		if (jsFile == null) {
			return functions;
		}
		//get the java script code model from the js file
		IJavaScriptUnit jsUnit = (IJavaScriptUnit)JavaScriptCore.create(jsFile);
		// A null jsFile gives an empty list, but a file the script model cannot wrap gives null,
		// so callers must handle both.
		if (jsUnit==null) {
			return null;
		}
		try {
			//get all of the JS types from the java script code model, there should only be one type
			//defined in the js file which is the portlet helper class
			IType[] types = jsUnit.getTypes();
			// Every type whose display name matches contributes, so two matching types would merge
			// their functions into one list.
			for (IType type: types) {
				//find the type with the display name
				if (type.getDisplayName().equals(className)) {
					//get all of the functions of the type
					for (IFunction function: type.getFunctions()) {
						//only interested in the functions that can be used in the event mapping GUI for topic selection.
						//the constructor function class will be getting called automatically when java script is loaded
						//it is not an event and does not need to be exposed in the event mapping GUI for topic selection.
						if ("constructor".equals(function.getElementName()) || 
							"publishSubscribe".equals(function.getElementName()) || 
							function.isConstructor()) continue;
						// Only constructors and the publishSubscribe wiring function are skipped;
						// every other function of the class is offered as a topic choice.
						functions.add(function.getDisplayName());
					}
				}
			}
		} catch (JavaScriptModelException e) {
			Logger.logException(e);
		}
		return functions;
	}
	/**
	 * This method returns a map with key as the js function name, and value as the function's number of
	 * arguments
	 * @param jsFile
	 * @param className
	 * @return a map object
	 */
	public static Map<String, Integer> getFunctionToArgsNumMap(IFile jsFile, String className) {
		// Unlike the function list above, there is no null check on jsFile, and nothing is
		// filtered, so constructor and publishSubscribe appear here too.
		IJavaScriptUnit jsUnit = (IJavaScriptUnit)JavaScriptCore.create(jsFile);
		if (jsUnit==null) {
			return null;
		}
		Map<String, Integer> map = new HashMap<String, Integer> ();
		try {
			//get all of the JS types from the java script code model, there should only be one type
			//defined in the js file which is the portlet helper class
			IType[] types = jsUnit.getTypes();
			for (IType type: types) {
				//find the type with the display name
				if (type.getDisplayName().equals(className)) {
					//get all of the functions of the type
					for (IFunction function: type.getFunctions()) {
						// Functions sharing a display name overwrite each other, so the last one
						// listed keeps its parameter count.
						map.put(function.getDisplayName(), new Integer(function.getNumberOfParameters()));
					}
				}
			}
		} catch (JavaScriptModelException e) {
			Logger.logException(e);
		}
		// On a model exception the map holds whatever was added before the failure.
		return map;
	}
	
    //the following methods are used for facilitating ASTNode traversal
	public static IDocument getDocument(IJavaScriptUnit cu) throws JavaScriptModelException {
		IBuffer buffer= cu.getBuffer();
		// A buffer that is already a document is returned as is, so edits go straight to it; any
		// other buffer is wrapped.
		if (buffer instanceof IDocument)
			return (IDocument) buffer;
		return new DocumentAdapter(buffer);
	}
	/**
	 * Parse a JS string and extract to JavaScriptUnit
	 */
	public static JavaScriptUnit getAST(String source) {
		// The parser is given only source text, so the result carries no binding or project
		// information.
		ASTParser parser= ASTParser.newParser(AST.JLS3); // use JLS3
		parser.setSource(source.toCharArray());
		ASTNode ast = parser.createAST(null);
		return (JavaScriptUnit)ast;
	}
	/**
	 * Parse a JS string and extract a ObjectLiteralField
	 */
	public static ObjectLiteralField getObjectLiteralField(AST ast, String source) {
		// The field text is wrapped as the body of an object literal assigned to a prototype so
		// the parser accepts it; for "foo: function(){}" the parsed text is "x.prototype = {foo:
		// function(){}}".
		String js = "x.prototype = {" + source + "}";
		JavaScriptUnit jsu = getAST(js);
		
		// Only the first statement and first field are read, so source must hold one field;
		// malformed text can fail these casts or the index.
		ExpressionStatement stmt = (ExpressionStatement) jsu.statements().get(0);
		ObjectLiteral lit = (ObjectLiteral) ((Assignment)stmt.getExpression()).getRightHandSide();
		ObjectLiteralField field = (ObjectLiteralField) lit.fields().get(0);
		
		// The node is copied into the caller's AST because nodes from another AST cannot be
		// inserted into it.
		ASTNode node = ASTNode.copySubtree(ast, field);
		return (ObjectLiteralField)node;
	}
	/**
	 * Parse a JS string and extract a ExpressionStatement
	 */
	public static ExpressionStatement getExpressionStatement(AST ast, String source) {
		JavaScriptUnit jsu = getAST(source);
		// Only the first statement is used; source that does not start with an expression
		// statement fails the cast.
		ExpressionStatement stmt = (ExpressionStatement) jsu.statements().get(0);
		
		ASTNode node = ASTNode.copySubtree(ast, stmt);	
		return (ExpressionStatement)node;
	}
}

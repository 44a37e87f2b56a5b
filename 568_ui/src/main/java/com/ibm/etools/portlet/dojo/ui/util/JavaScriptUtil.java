package com.ibm.etools.portlet.dojo.ui.util;

import com.ibm.etools.portlet.dojo.ui.Logger;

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

public class JavaScriptUtil {

    /**
     * Return list of function names that belong to the portlet helper class,
     * excluding constructors and publishSubscribe.
     * 
     * @param jsFile
     *            the JavaScript file to inspect
     * @param className
     *            the display name of the helper class
     * @return the function names, or null if the file has no JavaScript unit
     */
    public static List<String>
    getAllFunctionsOfPortletHelperClass(final IFile jsFile, final String className) {
        // Returned empty, not null, when no file is given; null is kept for a file that yields no
        // JavaScript unit, so callers must handle both results.
        final List<String> functions = new ArrayList<String>();
        if (jsFile == null) {
            return functions;
        }
        // Get the javascript unit
        final IJavaScriptUnit jsUnit =
            (IJavaScriptUnit) JavaScriptCore.create(jsFile);
        if (jsUnit == null) {
            return null;
        }
        try {
            // retrieve types
            final IType[] types = jsUnit.getTypes();
            // iterate to find the type with the given name
            for (final IType type : types) {
                // Every type whose display name matches contributes, so two types with the same
                // name give one combined list, duplicates included.
                if (type.getDisplayName().equals(className)) {
                    for (final IFunction function : type.getFunctions()) {
                        // Functions named "constructor" or "publishSubscribe", and any the model
                        // flags as a constructor, are left out of the list.
                        if (!("constructor".equals(function.getElementName())
                                          || "publishSubscribe".equals(function.getElementName()) || function.isConstructor())) {
                            functions.add(function.getDisplayName());
                        }
                    }
                }
            }
        } catch (final JavaScriptModelException e) {
            Logger.logException(e);
        }

        return functions;
    }

    /**
     * Return Map of function name as key, number of arguments as value.
     * 
     * @param jsFile
     *            the JavaScript file to inspect
     * @param className
     *            the display name of the class
     * @return the map, or null if the file has no JavaScript unit
     */
    public static Map<String, Integer>
    getFunctionToArgsNumMap(final IFile jsFile, final String className) {
        // Get the javascript unit
        final IJavaScriptUnit jsUnit =
            (IJavaScriptUnit) JavaScriptCore.create(jsFile);
        if (jsUnit == null) {
            return null;
        }
        // Unlike the helper-class lookup, a null file is not checked here before the unit is
        // created.
        final Map<String, Integer> map = new HashMap<String, Integer>();
        try {
            // retrieve types
            final IType[] types = jsUnit.getTypes();
            // iterate to find the type with the given name
            for (final IType type : types) {
                if (type.getDisplayName().equals(className)) {
                    for (final IFunction function : type.getFunctions()) {

                        // Keyed by display name, so overloads or same-named functions across
                        // matching types keep only the last parameter count seen.
                        map.put(function.getDisplayName(), new Integer(
                            (function.getNumberOfParameters())));

                    }
                }
            }
        } catch (final JavaScriptModelException e) {
            Logger.logException(e);
        }
        return map;
    }

    /**
     * @param cu
     *            the compilation unit
     * @return the document of the given compilation unit
     * @throws JavaScriptModelException
     */
    public static IDocument getDocument(final IJavaScriptUnit cu)
                    throws JavaScriptModelException {
        final IBuffer buffer = cu.getBuffer();
        // A buffer that already is a document is returned as is; any other buffer is wrapped in an
        // adapter.
        if (buffer instanceof IDocument) {
            return (IDocument) buffer;
        }
        return new DocumentAdapter(buffer);
    }

    public static JavaScriptUnit getAST(final String source) {
        // The parser is created at AST level 3, and the result is cast straight to a JavaScript
        // unit.
        final ASTParser parser = ASTParser.newParser(3);
        parser.setSource(source.toCharArray());
        final ASTNode ast = parser.createAST(null);
        return (JavaScriptUnit) ast;
    }
    
    public static ObjectLiteralField getObjectLiteralField(final AST ast, final String source){
        // The text is wrapped as the body of an object literal assigned to a prototype, so a bare
        // "name: value" fragment parses as a field; for example "foo: function(){}" becomes the
        // literal's first field.
        final String js = "x.prototype = {" + source + "}";
        final JavaScriptUnit jsu = getAST(js);
        final ExpressionStatement stmt =
            (ExpressionStatement) jsu.statements().get(0);
        final ObjectLiteral lit =
            (ObjectLiteral) ((Assignment) stmt.getExpression()).getRightHandSide();
        // Only the first field is used; any further fields in the fragment are dropped.
        final ObjectLiteralField field = (ObjectLiteralField) lit.fields().get(0);
        // The field belongs to a temporary tree, so it is copied into the caller's AST before it
        // can be inserted there.
        final ObjectLiteralField parsedField = (ObjectLiteralField) ASTNode.copySubtree(ast,field);
        return parsedField;
    }

    public static ExpressionStatement getExpressionStatement(final AST ast, final String source){
        // The source must begin with an expression statement, or the cast fails; only that first
        // statement is copied into the caller's AST.
        JavaScriptUnit jsu = getAST(source);
        final ExpressionStatement stmt =
            (ExpressionStatement) jsu.statements().get(0);
        ExpressionStatement parsedStmt = (ExpressionStatement) ASTNode.copySubtree(ast,stmt);
        return parsedStmt;
    }

}

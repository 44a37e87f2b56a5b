/*
 * Rewrites the function calls in one mapping expression into forms usable in the target map, then
 * turns the whole expression into code text. createCode runs the inner visitor over the held
 * expression, reparses its text, restores the mappable flags, converts mappable references to
 * paths, and finally applies the exact-type and coalesce conversions. The visitor picks its
 * handling from the call's name prefix: fn:, xs:, esql:, msgmap: and java: calls, plus calls with
 * no prefix. Namespace and import declarations go onto the shared root. Calls that cannot be
 * converted, or that deserve a warning, are recorded in the path composer's annotation collection
 * with the backup file path and the map name.
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.map.msgmap.utils.ConversionFileDescriptor;
import com.ibm.etools.mft.map.msgmap.utils.ESQLUtil;
import com.ibm.etools.mft.map.msgmap.utils.EsqlCoalesceUtil;
import com.ibm.etools.mft.map.msgmap.utils.IteratedSources;
import com.ibm.etools.mft.map.msgmap.utils.JavaCallUtils;
import com.ibm.etools.mft.map.msgmap.utils.MsgmapExactTypeUtil;
import com.ibm.etools.mft.map.msgmap.utils.MsgmapOccurrenceUtil;
import com.ibm.etools.mft.map.msgmap.visitor.AbstractModifyExpressionVisitor;
import com.ibm.etools.mft.map.msgmap.visitor.FindMappableReferenceExpsVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.msl.mapping.api.gdm.GDMFactory;
import com.ibm.msl.mapping.api.gdm.MappingRoot;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;

/**
 * Converts function calls in expression to Extended data mapping expression
 */
class ExpressionToCodeConverter {
	/**
	 * Expression being converted; createCode hands it to the visitor and then reparses its text.
	 */
	private Expression exp;
	/**
	 * Holds the annotation collection used for every recorded message, and is also handed to the
	 * path converter in createCode.
	 */
	private MappableReferenceToIOPathComposer pathComposer;
	/**
	 * Supplies the backup file path and map name for annotations, and the project used to look up
	 * ESQL routines.
	 */
	private ConversionFileDescriptor fileDescript;
	/**
	 * Target mapping root; the XPath namespace, ESQL namespace imports and Java imports are added
	 * to it as calls are rewritten.
	 */
	private MappingRoot root;
	/**
	 * Passed to SetMappableExpressionVisitor when mappable flags are restored.
	 */
	private EditDomain msgmap;
	private IteratedSources iteratedSources;
	
	/**
	 * Visitor that rewrites each function call it reaches according to the call's name prefix.
	 */
	private class ExpressionVisitorForFunctions extends AbstractModifyExpressionVisitor {

		/**
		 * The base visitor handles s first; the prefix dispatch below then decides whether to
		 * build a replacement or only record an annotation.
		 */
		public void visit(final com.ibm.etools.model.gplang.FunctionCallExpression s) {
				super.visit(s);
				String funcName = s.getName();
				// These calls are already XPath functions, so the only change is declaring the
				// XPath namespace on the root.
				if (funcName.startsWith("fn:") || funcName.startsWith("xs:")) { //$NON-NLS-1$ //$NON-NLS-2$
					addXPathNamespace();
				} else if (funcName.startsWith("esql:")) { //$NON-NLS-1$
					// esql functions are either direct mappings to XPath, custom functions, or calls to ESQL routines
					String xpath = EsqlLibraryFunctionDisposition.esql2xpath.get(funcName);
					// Direct mapping swaps only the name and keeps the argument texts, so
					// esql:f(a, b) becomes x(a, b), where x is the mapped XPath name.
					if (xpath != null) {   //Direct XPath mapping
						addXPathNamespace();
						int id = AnnotationConstants.PrioritizedId_Function;
						pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
								NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), xpath), 
								NLS.bind(AnnotationConstants.getDocumentationTextKey(id), 
										new String[]{xpath, funcName, fileDescript.getMapName()}));	
						Expression exp = replaceFunctionName(s, xpath);
						modifyNestedExpressionTexts(exp);
					} else {
						int nArguments = s.getArgumentList().size();
						// Lookup key joins name and argument count, e.g. "esql:foo" with two
						// arguments gives "esql:foo2", so each arity can map to its own pattern.
						String nameWithArgCount = funcName+nArguments;
						String customFunctionName = EsqlLibraryFunctionDisposition.esql2custom.get(nameWithArgCount);
						if (customFunctionName != null) {
							// custom function pattern keyed by name and argument count
							addXPathNamespace();
							int id = AnnotationConstants.PrioritizedId_Function;
							// The annotation shows the main function name taken from the pattern
							// rather than the whole pattern text.
							String messageText = EsqlLibraryFunctionDisposition.extractMainFunctionName(customFunctionName);
							pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
									NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), messageText), 
									NLS.bind(AnnotationConstants.getDocumentationTextKey(id), 
											new String[]{messageText, funcName, fileDescript.getMapName()}));	
							Expression exp = substituteXPath(s, customFunctionName);
							modifyNestedExpressionTexts(exp);
						} else if (funcName.equals("esql:coalesce")) { //$NON-NLS-1$
							// treat esql:coalesce specially
							addXPathNamespace();
							int id = AnnotationConstants.PrioritizedId_Function;
							pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
									NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), "(...)[1]"), //$NON-NLS-1$
									NLS.bind(AnnotationConstants.getDocumentationTextKey(id), 
											new String[]{"(...)[1]", funcName, fileDescript.getMapName()}));	 //$NON-NLS-1$
							// Coalesce gets its own conversion; the annotation describes it with
							// the "(...)[1]" form.
							Expression exp = EsqlCoalesceUtil.convert(s);
							modifyNestedExpressionTexts(exp);
						} else {
							// find if there is an ESQL routine to call with this function name
							String explicitName = funcName.substring(5);
							// Looked up by project, name and argument count; element 0 is the
							// routine proxy and element 1 is its library path.
							Object[] functionDefinition = ESQLUtil.getFunctionDefinition(fileDescript.getProject(), explicitName, nArguments);
							if (functionDefinition != null) {
								EsqlRoutineProxy functionProxy = (EsqlRoutineProxy) functionDefinition[0];
								String referenceArgument = ESQLUtil.getNameOfReferenceArgument(functionProxy);
								String inoutArgument = ESQLUtil.getNameOfInOutArgument(functionProxy);
								// A routine with a REFERENCE parameter is only annotated; no
								// replacement is built for this call.
								if (referenceArgument != null) {
									// the case with REFERENCE parameter is not supported by conversion
									int id = AnnotationConstants.PrioritizedId_EsqlWithReferenceParameter;
									pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
											AnnotationConstants.getDocumentationDescriptionKey(id),
											NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{funcName, referenceArgument, fileDescript.getMapName()}));	
									
								} else {
									String functionLibPath = (String) functionDefinition[1];
									// Cuts the path at its first '/', keeping the slash, e.g.
									// "lib/x/y.esql" becomes "/x/y.esql"; a path with no slash is
									// kept whole.
									int i = functionLibPath.indexOf('/');
									if (i > -1)
										functionLibPath = functionLibPath.substring(i);
									String prefix = ESQLUtil.addNamespaceImport(root, functionLibPath, explicitName);
									// Drops any schema qualifier, e.g. "a.b.f" with prefix "p"
									// yields "p:f".
									int lastPeriod = explicitName.lastIndexOf('.');
									String unqualifiedFunctionName = lastPeriod > -1 ? explicitName.substring(lastPeriod+1) : explicitName;
									String newExp = prefix+':' + unqualifiedFunctionName;
									// INOUT parameters do not block conversion; the call is still
									// rewritten, and a warning annotation is recorded.
									if (inoutArgument != null) {
										int id = AnnotationConstants.PrioritizedId_EsqlWithInoutParameter;
										pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
												AnnotationConstants.getDocumentationDescriptionKey(id),
												NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{newExp, inoutArgument, fileDescript.getMapName()}));
									}
									modifyNestedExpressionTexts(replaceFunctionName(s, newExp));
								}
							} else {
								// No matching ESQL routine exists for this name and arity, so the
								// call is annotated as unconvertible.
								int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
								pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
										NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), funcName), 
										NLS.bind(AnnotationConstants.getDocumentationTextKey(id), 
												new String[]{funcName, fileDescript.getMapName()}));	
							}
						}
					}	
				} else if (funcName.startsWith("msgmap:")) { //$NON-NLS-1$
					String func = s.getName();
					// These three msgmap functions have no conversion and are only annotated.
					if (func.equals("msgmap:cdata-element") || func.equals("msgmap:element-from-bitstream") //$NON-NLS-1$
							|| func.equals("msgmap:empty-element")) { //$NON-NLS-1$
						int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
						pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
								NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), exp.getText()), 
								NLS.bind(AnnotationConstants.getDocumentationTextKey(id), 
										new String[]{exp.getText(), fileDescript.getMapName()}));	
					} else if (func.equals("msgmap:exact-type")) { //$NON-NLS-1$
						// For exact-type, this branch declares the namespace and records an
						// annotation; createCode later applies MsgmapExactTypeUtil.convert to the
						// whole expression.
						addXPathNamespace();
						Object[] params = MsgmapExactTypeUtil.exactArgumentsCalledForAnyNamespace(s);
						if (params != null) {
							Expression exactTypeExpression = MsgmapExactTypeUtil.convertCalledForAnyNamespace((MappableReferenceExpression) params[0], (Expression) params[1]);
							if (exactTypeExpression instanceof FunctionCallExpression) {
								FunctionCallExpression goodFunction = (FunctionCallExpression) exactTypeExpression;
							}
						}
						int id = AnnotationConstants.PrioritizedId_MsgmapExactType;
						pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
								AnnotationConstants.getDocumentationDescriptionKey(id),
								NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{fileDescript.getMapName()}));	
					} else if (func.equals("msgmap:occurrence")) { //$NON-NLS-1$
						// A null result means no XPath could be built from the occurrence call and
						// the iterated sources, so the call is annotated instead.
						String xpath = MsgmapOccurrenceUtil.convert(s, iteratedSources);
						if (xpath != null) {
							Expression newExp = new MappingExpressionParser(xpath).getExpression();
							modifyNestedExpressionTexts(newExp);
						} else {
							int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
							String expText = s.getText();
							pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
									NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), expText), 
									NLS.bind(AnnotationConstants.getDocumentationTextKey(id), 
											new String[]{expText, fileDescript.getMapName()}));	
						}
					} else if (func.equals("msgmap:db-path")) { //$NON-NLS-1$
						int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
						pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
								NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), funcName), 
								NLS.bind(AnnotationConstants.getDocumentationTextKey(id), 
										new String[]{funcName, fileDescript.getMapName()}));	
					}
				} else if (funcName.startsWith("java:")) { //$NON-NLS-1$
					// Holds package, class and method names; null means the Java call could not be
					// resolved and is annotated as an error.
					String[] functionDefinition = JavaCallUtils.getJavaIdentifier(s);
					if (functionDefinition != null) {
						String packName = functionDefinition[0];
						String className = functionDefinition[1];
						String methodName = functionDefinition[2];
						// find the prefix
						String prefix = JavaCallUtils.addImportAndNamespace(root, packName, className);
						// The returned prefix is bound to the imported class, so method m with
						// prefix "p" becomes "p:m(...)" with the original argument texts.
						modifyNestedExpressionTexts(replaceFunctionName(s, prefix+":"+methodName)); //$NON-NLS-1$
					} else {
						int id = AnnotationConstants.PrioritizedId_JavaCallError;
						pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
								AnnotationConstants.getDocumentationDescriptionKey(id),
								NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{s.getText(), fileDescript.getMapName()}));	
					}
				} else if (funcName.indexOf(":") == -1) { //$NON-NLS-1$
					int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
					pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), 
							NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), funcName), 
							NLS.bind(AnnotationConstants.getDocumentationTextKey(id), 
									new String[]{funcName, fileDescript.getMapName()}));	
				}
		}
				

		/**
		 * This method replaces a function name with a new name, keeping the texts of the
		 * function call arguments
		 * @param fcExp  The function call expression whose name is to be changed
		 * @param newFuncName  The new function name
		 * @return  A MappingExpression parsed from the new call text
		 */
		private Expression replaceFunctionName(FunctionCallExpression fcExp, String newFuncName) {
			// Arguments are copied as text and joined with ", ", e.g. name "p:f" with arguments a
			// and b gives "p:f(a, b)", and no arguments gives "p:f()"; the result is a freshly
			// parsed expression.
			List arglist = fcExp.getArgumentList();
			StringBuilder xpathBuilder = new StringBuilder();
			xpathBuilder.append(newFuncName);
			xpathBuilder.append("("); //$NON-NLS-1$
			for (int i=0; i<arglist.size(); i++) {
				if (i > 0) xpathBuilder.append(", "); //$NON-NLS-1$
				Expression arg = (Expression) arglist.get(i);
				xpathBuilder.append(arg.getText());
			}
			xpathBuilder.append(")"); //$NON-NLS-1$
			Expression exp = new MappingExpressionParser(xpathBuilder.toString()).getExpression();
			return exp;
		}
		
		/**
		 * Substitutes placeholders in the text a pattern of an XPath expression with expression
		 * texts for the arguments of an ESQL function call
		 * @param fcExp  The function call expression whose arguments are to be inserted into the pattern
		 * @param xpathPattern  The text of the XPath expression that matches the function call
		 * @return  A MappingExpression parsed from the text
		 */
		private Expression substituteXPath(FunctionCallExpression fcExp, String xpathPattern) {

			// Placeholders {0}, {1} and so on are filled in argument order, e.g. pattern "x({1},
			// {0})" with arguments a and b gives "x(b, a)"; MessageFormat treats single quotes in
			// the pattern as quoting.
			MessageFormat format = new MessageFormat(xpathPattern);
			List arglist = fcExp.getArgumentList();
			String[] arguments = new String[arglist.size()];
			for (int i=0; i<arglist.size(); i++) {
				Expression arg = (Expression) arglist.get(i);
				arguments[i] = arg.getText();
			}
			String xpathText = format.format(arguments);
			Expression exp = new MappingExpressionParser(xpathText).getExpression();
			return exp;
		}
		
		private void addXPathNamespace() {
			// Declares the XPath 2.0 namespace on the root; every branch that produces XPath
			// function calls reaches this.
			GDMFactory.createXPath20Namespace(root);		
		}
	};
	

	
	/**
	 * Constructor
	 * @param root  The MappingRoot GDM object
	 */
	ExpressionToCodeConverter(MappingRoot root, IteratedSources iteratedSources, MappableReferenceToIOPathComposer pathComposer, Expression exp, ConversionFileDescriptor fileDescript, EditDomain msgmap) {
		// Only stores its arguments; all conversion work happens in createCode.
		this.root = root;
		this.iteratedSources = iteratedSources;
		this.pathComposer = pathComposer;
		this.exp = exp;
		this.fileDescript = fileDescript;
		this.msgmap = msgmap;
	}
	
	String createCode(IteratedSources iteratedSources) {
		
		// A new visitor is built for each call; it reads this object's fields and adds
		// declarations to the shared root.
		ExpressionVisitorForFunctions visitorForFunctions = new ExpressionVisitorForFunctions();
		// convert the function calls in the expression
	    visitorForFunctions.modify(exp);
		
		// The rewritten expression is reparsed from its text, which yields a fresh tree without
		// the mappable flags.
		Expression coalescedExp = new MappingExpressionParser(exp.getText()).getExpression();
	    resetMappable(coalescedExp); //Reset _isMappable attribute lost when creating a new reparsed Expression

		// The flags are put back before this converter replaces mappable references with paths
		// relative to the iterated sources.
		ExpressionMappableToPathConverter converter = new ExpressionMappableToPathConverter(pathComposer, iteratedSources);
		Expression simplifiedExpression = converter.getExpressionWithPath(coalescedExp);
		// Exact-type and coalesce conversions run last, on the path-converted expression, and the
		// coalesce step produces the final string.
		Expression esb = MsgmapExactTypeUtil.convert(simplifiedExpression);
		String fixedExp = EsqlCoalesceUtil.convert(esb);

		return fixedExp;
	}

	private void resetMappable(Expression fixedExp) {
		//Put back the _isMappable value that was lost during other transformations to expressions
		FindMappableReferenceExpsVisitor findMappables = new FindMappableReferenceExpsVisitor();
		// Collects the mappable reference expressions in the reparsed tree; each one then has its
		// mappable state set again through the msgmap edit domain.
		List mappableReferenceExpList = findMappables.getReferences(fixedExp, true);
		for (Iterator iter = mappableReferenceExpList.iterator(); iter.hasNext();) {
			MappableReferenceExpression mappableReferenceExp = (MappableReferenceExpression) iter.next();
			mappableReferenceExp.accept(new SetMappableExpressionVisitor(msgmap).getExpressionVisitor());
		}
	}
	
}

/*
 * Rewrites one map expression and returns it as text with its mappable references turned into
 * paths. An inner visitor walks the expression's function calls and swaps each convertible call
 * for a new parsed expression. The calls it can't convert stay in place and get an annotation
 * recorded against the backup file's path. Along the way it may add namespaces and imports to the
 * shared mapping root. createCode then parses the rewritten text again and restores the mappable
 * links that parsing drops. It then composes the paths and finishes with the exact-type and
 * coalesce text conversions.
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
import java.util.List;
import java.util.Set;

import org.eclipse.osgi.util.NLS;

/**
 * Converts a map expression into code, translating function calls and
 * mappable references and recording annotations for what cannot be converted.
 */
class ExpressionToCodeConverter {
	/**
	 * Read by the visitor when it converts msgmap:occurrence calls; createCode uses its own
	 * parameter for path composition instead.
	 */
	private IteratedSources iteratedSources;
	/**
	 * Shared mapping root; namespace and import declarations added during conversion land here, so
	 * conversion mutates it.
	 */
	private MappingRoot root;
	/**
	 * Composes the paths and also supplies the annotation collection that every unconvertible or
	 * altered call is reported to.
	 */
	private MappableReferenceToIOPathComposer pathComposer;
	/**
	 * Expression to convert; the visitor rewrites it in place, so createCode changes its state.
	 */
	private Expression exp;
	/**
	 * Supplies the backup file path used as each annotation's location, the map name used in
	 * annotation text, and the project searched for imported ESQL routines.
	 */
	private ConversionFileDescriptor fileDescript;
	/**
	 * Edit domain handed to SetMappableExpressionVisitor to re-link references after reparsing.
	 */
	private EditDomain msgmap;
	
	/**
	 * Only stores its arguments; all work happens in createCode.
	 */
	ExpressionToCodeConverter(MappingRoot root, IteratedSources iteratedSources, MappableReferenceToIOPathComposer pathComposer, Expression exp, ConversionFileDescriptor fileDescript, EditDomain msgmap){
		this.root = root;
		this.iteratedSources = iteratedSources;
		this.pathComposer = pathComposer;
		this.exp = exp;
		this.fileDescript = fileDescript;
		this.msgmap = msgmap;
	}
	
	String createCode(IteratedSources iteratedSources){
		// Function calls must be rewritten first so the text parsed below already holds the
		// converted names.
		ExpressionVisitorForFunctions funcAnalyzer = new ExpressionVisitorForFunctions();
		funcAnalyzer.modify(exp);
		// Reparses the rewritten text so the path converter sees one tree built from the new
		// function calls.
		Expression mappableSourcePathExp = new MappingExpressionParser(exp.getText()).getExpression(); 
		resetMappable(mappableSourcePathExp);  // Needed because line above loses mappable info
		ExpressionMappableToPathConverter mappableConverter = new ExpressionMappableToPathConverter(pathComposer, iteratedSources);
		// Mappable references are replaced by composed paths here; this needs the links restored
		// by resetMappable.
		String pathExpr = mappableConverter.getExpressionWithPath(mappableSourcePathExp);		
		// The exact-type conversion runs on the path text before the coalesce intermediate
		// function is expanded.
		return EsqlCoalesceUtil.convertIntermediateFunction(MsgmapExactTypeUtil.convert(pathExpr));
	}

	/**
	 * This is done to fix the problem that mappable information was lost
	 * by parsing in the previous statement
	 */
	private void resetMappable(Expression exp){
		// The second argument to getReferences is passed as true; each reference found is then
		// re-linked through the edit domain.
		Set<MappableReferenceExpression> refExps = new FindMappableReferenceExpsVisitor().getReferences(exp, true);
		for(MappableReferenceExpression ref : refExps){
			ref.accept(new SetMappableExpressionVisitor(msgmap).getExpressionVisitor());
		}
	}

	private class ExpressionVisitorForFunctions extends AbstractModifyExpressionVisitor{
		public void visit(FunctionCallExpression expr){
			// Arguments are rewritten before this call, so replaceFunctionName and substituteXPath
			// copy argument texts that already hold nested conversions.
			super.visit(expr);	// visit function args first
			String fName = expr.getName();
		    // Calls with the fn: or xs: prefix are kept unchanged; they only need the XPath 2.0
		    // namespace, which the final else adds.
		    if (!fName.startsWith("fn:") && !fName.startsWith("xs:")) {
		       if (fName.startsWith("esql:")) {
		          // A direct mapping gives an XPath name taking the same arguments, so only the
		          // name is swapped and an annotation records the conversion.
		          String convibleName = EsqlLibraryFunctionDisposition.esql2xpath.get(fName);
		          if (convibleName != null) {
		       	  	addXPathNamespace();
					int id = AnnotationConstants.PrioritizedId_Function;
					pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), convibleName), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{convibleName, fName, fileDescript.getMapName()}));
		          	modifyNestedExpressionTexts(replaceFunctionName(expr, convibleName));  // simple replacement
		          } else {
		        	  int argNumber = expr.getArgumentList().size();
		        	  // The lookup key joins the name and argument count, e.g. esql:xyz with 2
		        	  // arguments looks up "esql:xyz2", so each arity can have its own template.
		        	  String convibleFunc = EsqlLibraryFunctionDisposition.esql2custom.get(fName + argNumber);
		        	  if(convibleFunc != null){
		        		  addXPathNamespace();
		  				int id = AnnotationConstants.PrioritizedId_Function;
		  				// The template can hold more than a function name, so only its main name
		  				// is shown in the annotation.
		  				String condensedName = EsqlLibraryFunctionDisposition.extractMainFunctionName(convibleFunc);
		  				pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), condensedName), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{condensedName, fName, fileDescript.getMapName()}));
		        		  modifyNestedExpressionTexts(substituteXPath(expr, convibleFunc));  // custom replacements
		        	  } else {
		        		  // Tried only after both tables miss; the coalesce call becomes an
		        		  // if/else form, which the annotation shows as "(if...else...)".
		        		  if (EsqlCoalesceUtil.isConvertibleCoalesce(expr, fName)) {
		        			  addXPathNamespace();
		        				int id = AnnotationConstants.PrioritizedId_Function;
		        				pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), "(if...else...)"), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{"(if...else...)", fName, fileDescript.getMapName()}));
		        				modifyNestedExpressionTexts(EsqlCoalesceUtil.createFunctionToConvert(expr));
		        		  } else {
		        		  	  // Imported ESQL function
							  String esqlFunctionName = fName.substring(5); // esql:xxx
							  // A result of null means no routine with this name and argument
							  // count was found; otherwise element 0 is the routine proxy and
							  // element 1 its qualified Java name.
							  Object[] funcArr = ESQLUtil.getFunctionDefinition(fileDescript.getProject(), esqlFunctionName, argNumber);
							  if(funcArr != null){
									EsqlRoutineProxy proxy = (EsqlRoutineProxy)funcArr[0];
									String nameOfRefParam = ESQLUtil.getNameOfReferenceArgument(proxy);
									String nameOfInOutParam = ESQLUtil.getNameOfInOutArgument(proxy);
									// A routine with a reference parameter is left unconverted
									// unless the setting allows it; only an annotation naming that
									// parameter is recorded.
									if(nameOfRefParam != null && !ESQLUtil.allowConversionOfReferenceArguments()){
										int id = AnnotationConstants.PrioritizedId_EsqlWithReferenceParameter;
										pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), AnnotationConstants.getDocumentationDescriptionKey(id), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{fName, nameOfRefParam, fileDescript.getMapName()}));
									} else {
										String javaQualifiedName = (String)funcArr[1];
										// Keeps the text from the first '/' onward, slash
										// included; names without a slash pass through whole.
										int ix = javaQualifiedName.indexOf('/');
										if(ix > -1)
											javaQualifiedName = javaQualifiedName.substring(ix);
										String prefix = ESQLUtil.addNamespaceImport(root, javaQualifiedName, esqlFunctionName);	// prefix is java package qualifier
										String procName = esqlFunctionName;
										// Only the last dotted segment is kept, e.g. "a.b.proc"
										// gives "proc", then it is qualified as "prefix:proc".
										int lastDot = esqlFunctionName.lastIndexOf('.');
										if(lastDot > -1)
											procName = esqlFunctionName.substring(lastDot + 1);
										String qualifiedName = prefix + ':' + procName; 
										// When reference arguments are allowed, the call is
										// converted but still flagged for review.
										if(nameOfRefParam != null){
											int id = AnnotationConstants.PrioritizedId_AllowEsqlWithReferenceParameter;
											pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), AnnotationConstants.getDocumentationDescriptionKey(id), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{fName, nameOfRefParam, fileDescript.getMapName()}));
										}
										// In-out parameters do not stop conversion; they are only
										// reported, naming the new qualified call.
										if(nameOfInOutParam != null){
											int id = AnnotationConstants.PrioritizedId_EsqlWithInoutParameter;
											pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), AnnotationConstants.getDocumentationDescriptionKey(id), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{qualifiedName, nameOfInOutParam, fileDescript.getMapName()}));	
										}
										modifyNestedExpressionTexts(replaceFunctionName(expr, qualifiedName));
									}
								} else {
									int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
									pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), fName), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{fName, fileDescript.getMapName()}));
								}
			       		 
		        		  }
		        	  }
		          }
		       } else if(fName.startsWith("msgmap:")){
		    	   String fname = expr.getName();
		    	   // These three msgmap functions are reported as unconvertible, and the call
		    	   // stays in the expression unchanged.
		    	   if(fname.equals("msgmap:cdata-element") || fname.equals("msgmap:element-from-bitstream") ||
		    	      fname.equals("msgmap:empty-element")){
 					int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
					pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), exp.getText()), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{exp.getText(), fileDescript.getMapName()}));
		    	   } else if(fname.equals("msgmap:exact-type")){
		        	   addXPathNamespace();
		        	   Object[] argArr = MsgmapExactTypeUtil.exactArgumentsCalledForAnyNamespace(expr);
		        	   if(argArr != null){
		        		   Expression checkExp = MsgmapExactTypeUtil.convertCalledForAnyNamespace((MappableReferenceExpression)argArr[0], (Expression)argArr[1]);
		        		   if(checkExp instanceof FunctionCallExpression){
		        			   FunctionCallExpression check = (FunctionCallExpression)checkExp;
		        		   }
		        	   }
						// The annotation is recorded whether or not arguments were found; the call
						// text itself is converted later by MsgmapExactTypeUtil.convert in
						// createCode.
						int id = AnnotationConstants.PrioritizedId_MsgmapExactType;
						pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), AnnotationConstants.getDocumentationDescriptionKey(id), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{fileDescript.getMapName()}));
		           } else if(fname.equals("msgmap:occurrence")){
		        	   // A null result means the occurrence could not be expressed for the
		        	   // iterated sources, so it is annotated instead of replaced.
		        	   String exp1 = MsgmapOccurrenceUtil.convert(expr, iteratedSources);
		        	   if(exp1 != null){
		        		   Expression expResult = new MappingExpressionParser(exp1).getExpression();
		        		   modifyNestedExpressionTexts(expResult);
		        	   } else {
		         			int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
		        			String argList = expr.getText();
		        			pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), argList), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{argList, fileDescript.getMapName()}));	   
		        	   }
		           	} else if(fname.equals("msgmap:db-path")){
		 					// Database paths are reported by function name only and left in place.
		 					int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
							pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), fname), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{fname, fileDescript.getMapName()}));
		           	} 
			    } else if(fName.startsWith("java:")){
					// A null result means the Java target could not be resolved; otherwise the
					// array holds package, class and method names in that order.
					String[] javaInfoArr = JavaCallUtils.getJavaIdentifier(expr);
					if(javaInfoArr != null){
						String pkgName = javaInfoArr[0];
						String className = javaInfoArr[1];
						String methodName = javaInfoArr[2];
						// Registers the class on the root and returns the prefix bound to it,
						// giving calls like "prefix:method(...)".
						String prefix = JavaCallUtils.addImportAndNamespace(root, pkgName, className);
						String newExpStr = prefix + ":" + methodName; 
						modifyNestedExpressionTexts(replaceFunctionName(expr, newExpStr));
					} else {
	 					int id = AnnotationConstants.PrioritizedId_JavaCallError;
						pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), AnnotationConstants.getDocumentationDescriptionKey(id), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{expr.getText(), fileDescript.getMapName()}));
					}
				} else if(fName.indexOf(":") == -1) { // User defined local function
					int id = AnnotationConstants.PrioritizedId_UnconvertibleExpression;
					pathComposer.getAnnotationCollection().recordAnnotation(id, fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), fName), NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[]{fName, fileDescript.getMapName()}));
				} 
		    } else {
				addXPathNamespace();
		    }
		}

		/**
		 * Rebuilds the call as "newName(arg1, arg2)" from argument texts and parses it; with no
		 * arguments it yields "newName()".
		 */
		private Expression replaceFunctionName(FunctionCallExpression expr, String newFuncName) {
			List list = expr.getArgumentList();
			StringBuilder buffer = new StringBuilder();
			buffer.append(newFuncName);
			buffer.append("(");
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) buffer.append(", ");
				Expression arg = (Expression)list.get(i);
				buffer.append(arg.getText());
			}
			buffer.append(")");
			return new MappingExpressionParser(buffer.toString()).getExpression();
		}
		
		private Expression substituteXPath(FunctionCallExpression expr, String templateStr) {
			// Placeholders such as {0} and {1} take argument texts by position, e.g. template
			// "f({1}, {0})" with arguments a and b gives "f(b, a)"; MessageFormat also treats
			// single quotes in the template as quoting.
			MessageFormat formatter = new MessageFormat(templateStr);
			List list = expr.getArgumentList();
			String[] argArr = new String[list.size()];
			for(int i = 0; i < list.size(); i++){
				Object arg = list.get(i);
				argArr[i] = ((Expression)arg).getText();
	    	}
			String newStr = formatter.format(argArr);
			return new MappingExpressionParser(newStr).getExpression();
		}

		/**
		 * Called by every branch that emits XPath 2.0 or converted functions, so the root declares
		 * the namespace they rely on.
		 */
		private void addXPathNamespace() {
			// NOTE significant side-effect - creates XPath2.0 Namespace in map
			GDMFactory.createXPath20Namespace(root);
		}
	}
}

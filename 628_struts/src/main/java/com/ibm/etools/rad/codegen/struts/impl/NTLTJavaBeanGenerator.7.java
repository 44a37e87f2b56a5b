package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;

/**
 * Generates JavaBean code for set-variable actions and builds the argument and column lists of
 * generated method calls. The _exprType and _constantExpr fields are set as a side effect of
 * createExpression/createExpressionVersion2, so they must be read right after the call whose
 * result they describe.
 */
public class NTLTJavaBeanGenerator extends NTLTGenerator {
	private BusinessLogicUnit _bl;
	
	private String _exprType = null;
	private boolean _constantExpr = false;

	private void generatedCodeForSetVariable(Action act, ClassBuilder cls, MethodBuilder mtd, BusinessLogicUnit ui) {
		ActionParameter ap;
		RADExpression exp;
		
		// get the first parameter
		ap = (ActionParameter)((ActionGen)act).getParameters().get(0);
		exp = (RADExpression)ap.getParameter();
		if (exp instanceof RADVariable) {
			// handle lval variable
			handlelValVariable(act, cls, mtd, ui, (RADVariable)exp);
		} else {
			// handle lval expression
			String str, str2;
			
			str = ((RADExpressionGen)exp).getExpression();
			// The first and last characters of the expression text are dropped before it is
			// handled. The text must therefore be at least two characters long, or substring
			// throws.
			str2 = str.substring(1, str.length() - 1);
			handlelValExpression(act, cls, mtd, ui, str2);
			
		} 

	}

	/**
	 * Emits the assignment code for a variable target. Each kind of target (data view, compound
	 * list, or plain field) is matched against each kind of source, and form views are copied
	 * property by property while lists are replaced or appended to.
	 */
	private void handlelValVariable(Action act, ClassBuilder cls, MethodBuilder mtd, BusinessLogicUnit ui, RADVariable lvalVariable) {
		if (lvalVariable instanceof DataViewVariable) {
			ActionParameter ap;
			DataViewVariable dv1, dv2;
			RADExpression exp, exp2;
				ap = (ActionParameter)((ActionGen)act).getParameters().get(1);
				exp = (RADExpression)ap.getParameter();
				exp2 = convertExpressionToVariable(exp);
				if (exp2 instanceof DataViewVariable) {
					dv1 = (DataViewVariable)lvalVariable;
					dv2 = (DataViewVariable)exp2;
					DataView dv3;
					
					dv3 = ViewUtil.findDataViewVariableReferencingDataView(dv1);
					ViewUtil.findDataViewVariableReferencingDataView(dv2);
					if (dv3 instanceof FormView) {
						generateViewVarMember(cls, (DataViewVariable)lvalVariable);
						generateViewVarMember(cls, (DataViewVariable)exp2);
						String s1;
						String s2;
						String s3, s4;
						
						s1 = ((RADEntityGen)lvalVariable).getName();
						s2 = ((DataViewVariable)exp2).getName();
						s1 = GeneratorUtils.validVariable(s1);
						s2 = GeneratorUtils.validVariable(s2);
						s3 = getNameService().getLowerName(s1);
						s4 = getNameService().getLowerName(s2);
						String phrase = "PropertyUtils.copyProperties(" + s3 + ", " + s4 + ");";
						mtd.__(phrase);
				
					} else {
						generateCompoundListMember(cls, (DataViewVariable)lvalVariable);
						generateCompoundListMember(cls, (DataViewVariable)exp2);							
						String s1, s2, s3;
							
						s1 = getNameService().getCollectionName((DataViewVariable)lvalVariable);
						s2 = getNameService().getCollectionName((DataViewVariable)exp2);
						// Collection-to-collection assignment goes through the generated setter
						// and getter, so the target list is replaced rather than merged.
						s3 = "set" + getNameService().getUpperName(s1) + "(get" + getNameService().getUpperName(s2) + "());";
						mtd.__(s3);
					}
				} else if (exp2 instanceof CompoundVariable) {
					CompoundVariable cv;
					String s1, s2;
					DataView dv;
						
					dv1 = (DataViewVariable)lvalVariable;
					cv = (CompoundVariable)exp2;
					dv = ViewUtil.findDataViewVariableReferencingDataView(dv1);
					generateCompoundListMember(cls, cv);
					s1 = getNameService().getCollectionName(cv);
					if (dv instanceof FormView) {
						// copy the first dataobject in the compound list to the view variable
						String s3;
						
						generateViewVarMember(cls, dv1);
						s2 = ((RADEntityGen)dv1).getName();
						s2 = GeneratorUtils.validVariable(s2);

						// find the type of dataobject from the dataviewvariable
						s3 = getNameService().getDataObjectClassName(((DataViewVariable)dv1).getDataSource());
						// The generated code copies the first element of the list into the view
						// variable. If the list is empty, it copies a freshly built data object
						// instead, so the view is still overwritten in both cases.
						mtd.__("if (" + s1 + ".size() > 0) {");
						mtd.__("PropertyUtils.copyProperties(" + getNameService().getLowerName(s2) + ", (" + s3 + ")" + s1 + ".elementAt(0));");
						mtd.__("} else {");
						mtd.__(s3 + " tempObj = new " + s3 + "();");
						mtd.__("PropertyUtils.copyProperties(" + getNameService().getLowerName(s2) + ", tempObj);");
						mtd.__("}");
					} else {
						generateCompoundListMember(cls, dv1);
						s2 = getNameService().getCollectionName((DataViewVariable)dv1);
						mtd.__("set" + getNameService().getUpperName(s2) + "(get" + getNameService().getUpperName(s1) + "());");
					}
				} else {
					String expr;
					String str;
					RADExpressionGen rexp;
					DataView dv;
					
					rexp = (RADExpressionGen)exp;
					str = rexp.getExpression();
					
					expr = createExpressionVersion2(cls, _bl, str, false, false);

					dv1 = (DataViewVariable)lvalVariable;
					dv = ViewUtil.findDataViewVariableReferencingDataView(dv1);
						
					if (dv instanceof FormView) {
						generateViewVarMember(cls, (DataViewVariable)lvalVariable);
						String s1;
						
						// set the variable to the expression
						s1 = ((RADEntityGen)lvalVariable).getName();
						s1 = GeneratorUtils.validVariable(s1);
						mtd.__("PropertyUtils.copyProperties(" + getNameService().getLowerName(s1) + ", " + expr + ");");
					} else {
						// add the expression to the collection
						generateCompoundListMember(cls, (DataViewVariable)lvalVariable);
						String s1;
						String s2;
						
						s1 = getNameService().getCollectionName((DataViewVariable)lvalVariable);
						s2 = getNameService().getLowerName(s1) + ".add(" + expr + ");";
						mtd.__(s2);
					} 
				} 		
		
		} else if (lvalVariable instanceof CompoundVariable) {
			ActionParameter ap;
			CompoundVariable cv1;
			RADExpression exp, exp2;

				ap = (ActionParameter)((ActionGen)act).getParameters().get(1);
				exp = (RADExpression)ap.getParameter();
				exp2 = convertExpressionToVariable(exp);
				cv1 = (CompoundVariable)lvalVariable;
				String s1;
					
				generateCompoundListMember(cls, cv1);
				s1 = getNameService().getCollectionName(cv1);
				
				if (exp2 instanceof DataViewVariable) {
					String s2;
					DataViewVariable dv1;
					DataView dv;
						
					dv1 = (DataViewVariable)exp2;
					dv = ViewUtil.findDataViewVariableReferencingDataView(dv1);
					
					if (dv instanceof FormView) {
						generateViewVarMember(cls, dv1);
						s2 = ((DataViewVariable)exp2).getName();
						s2 = GeneratorUtils.validVariable(s2);
							
						// The generated code replaces element 0 when the list is non-empty and
						// appends otherwise, so the view object always ends up at index 0.
						mtd.__("if (" + s1 + ".size() > 0) {");
						mtd.__(s1 + ".setElementAt(" + s2 + ", 0);");
						mtd.__("} else {");
						mtd.__(s1 + ".add(" + s2 + ");");
						mtd.__("}");
					} else {
						generateCompoundListMember(cls, (DataViewVariable)exp2);						
						s2 = getNameService().getCollectionName((DataViewVariable)exp2);
						mtd.__("set" + getNameService().getUpperName(s1) + "(get" + getNameService().getUpperName(s2) + "());");
					}
				} else if (exp2 instanceof CompoundVariable) {
					// set the collection from the other collection
					String s2;
						
					generateCompoundListMember(cls, (CompoundVariable)exp2);					
					s2 = getNameService().getCollectionName((CompoundVariable)exp2);
					mtd.__("set" + getNameService().getUpperName(s1) + "(get" + getNameService().getUpperName(s2) + "());");
				} else {
					String expr;
					String str;
					RADExpressionGen rexp;
					
					rexp = (RADExpressionGen)exp;
					str = rexp.getExpression();

					expr = createExpressionVersion2(cls, _bl, str, false, false);
						
					// add the expression to the collection
					generateCompoundListMember(cls, (CompoundVariable)lvalVariable);
					mtd.__(getNameService().getLowerName(s1) + ".add(" + expr + ");");
				} 		

		} else {
			String type1;

			if (lvalVariable instanceof PersistentField) {
				// Persistent fields are always generated as "InteractionUnit" members, whatever
				// entity contains them.
				generateMember(cls, lvalVariable, "InteractionUnit");
				type1 = GeneratorUtils.findType((PersistentField)lvalVariable, getModelService());
			} else {
				type1 = GeneratorUtils.findType(lvalVariable, getModelService());
			
				// check to see if the variable is part of an interaction unit or rad component
				FlowEntityType fec;
		
				fec = (FlowEntityType)ModelUtil.getContainingEntity(lvalVariable);
				// A variable whose containing entity is neither an InteractionUnit nor a
				// RADComponent gets no generated member here.
				if (fec instanceof InteractionUnit) {
					generateMember(cls, lvalVariable, "InteractionUnit");
				}
					
				if (fec instanceof RADComponent) {
					generateMember(cls, lvalVariable, "RADComponent");
				}
			} 
					
			String member, member2;
			String paramType;
	
			member = ((RADEntityGen)lvalVariable).getName();
			member = GeneratorUtils.validVariable(member);
			member2 = getNameService().getUpperName(member);
				
			ActionParameter ap;
			RADExpression rexpr;
				
				ap = (ActionParameter)((ActionGen)act).getParameters().get(1);
				rexpr = (RADExpression)ap.getParameter();
				if (rexpr instanceof RADVariable) {
					if (rexpr instanceof PersistentField) {
						generateMember(cls, (RADVariable)rexpr, "InteractionUnit");
						paramType = GeneratorUtils.findType((PersistentField)rexpr, getModelService());
					} else {
						paramType = GeneratorUtils.findType((RADVariable)rexpr, getModelService());
						
						// check to see if the variable is part of an interaction unit or rad component
						FlowEntityType fec;
		
						fec = (FlowEntityType)ModelUtil.getContainingEntity(rexpr);
						if (fec instanceof InteractionUnit) {
							generateMember(cls, (RADVariable)rexpr, "InteractionUnit");
						}
					
						if (fec instanceof RADComponent) {
							generateMember(cls, (RADVariable)rexpr, "RADComponent");
						}
					} 
					
					String s3, s4;
					
					s3 = ((RADVariable)rexpr).getName();
					s3 = GeneratorUtils.validVariable(s3);
					s4 = getNameService().getUpperName(s3);

					// When the source and target types differ, the value goes through toString().
					// The java.sql date and time types are built with their static
					// valueOf(String), because they are not built from a String constructor here.
					if (!type1.equals(paramType)) {
						if (type1.equals("java.sql.Date") || type1.equals("java.sql.Time") || type1.equals("java.sql.Timestamp")) {
							// convert the string to one of these types
							mtd.__("set" + member2 + "(" + type1 + ".valueOf(get" + s4 + "().toString()));");
						} else {
							// convert the member to the new type by creating a new type object
							mtd.__("set" + member2 + "(new " + type1 + "(get" + s4 + "().toString()));");
						}
					} else {
						mtd.__("set" + member2 + "(get" + s4 + "());");
					}
				} else {
					String expr, expr2;
					
					expr = ((RADExpressionGen)rexpr).getExpression();
					// build the expression according to the context version
					if (getNTLTContext().getVersion() == 1){
						expr2 = createExpression(cls, ui, expr);
					} else {
						expr2 = createExpressionVersion2(cls, ui, expr, true, false);
					}
					
					// A null _exprType means the expression call reported no type. The value is
					// then passed to the target type's constructor, except for the java.sql date
					// and time types, which get the value as-is.
					if (_exprType == null) {
						if (type1.equals("java.sql.Date") || type1.equals("java.sql.Time") || type1.equals("java.sql.Timestamp")) {
							mtd.__("set" + member2 + "(" + expr2 + ");");
						} else {
							mtd.__("set" + member2 + "(new " + type1 + "(" + expr2 + "));");
						}
	
				
					} else {
						if (!type1.equals(_exprType)) {
							if (type1.equals("java.sql.Date") || type1.equals("java.sql.Time") || type1.equals("java.sql.Timestamp")) {
								// convert the value to one of these types
								if (_exprType.equals("String")) {
									mtd.__("set" + member2 + "(" + type1 + ".valueOf(" + expr2 + "));");
								} else {
									// A non-String expression is wrapped in a new String before
									// being passed to valueOf(String).
									mtd.__("set" + member2 + "(" + type1 + ".valueOf(" + "new String(" + expr2 + ")));");
								}
							} else {
								// convert the member to the new type by creating a new type object
								mtd.__("set" + member2 + "(new " + type1 + "(" + expr2 + "));");
							}
						} else {
							if (type1.equals("java.sql.Date") || type1.equals("java.sql.Time") || type1.equals("java.sql.Timestamp")) {
								mtd.__("set" + member2 + "(" + expr2 + ");");
							} else {
								mtd.__("set" + member2 + "(new " + type1 + "(" + expr2 + "));");
							}
						}
					}
				}
			}
	}

	/**
	 * Builds a comma-separated argument list, one entry per action parameter. Field getters are
	 * prefixed with varPrefix. An empty list yields an empty string. Some entries, such as '@'
	 * references, also emit setup statements into mtd before the call that uses the list.
	 */
	private String generateParamList(EList lis, ClassBuilder cls, RADComponent rc, InteractionUnit ui, MethodBuilder mtd, String varPrefix) {
		StringBuffer buff;
		RADExpressionGen exp;
		
		buff = new StringBuffer(100);
		for (int i = 0; i < lis.size(); i++) {
			// need to iterate through the parameters
			exp = (RADExpression)((ActionParameter)lis.get(i)).getParameter();
			if (exp instanceof PersistentField) {
				generateMember(cls, (PersistentField)exp, "InteractionUnit");
				String s2, s3;

				s2 = ((RADVariable)exp).getName();
				s2 = GeneratorUtils.validVariable(s2);
				s3 = getNameService().getUpperName(s2);
				buff.append(varPrefix + "get" + s3 + "()");
			} else if (exp instanceof TransientField) {
				String str2;
				
				// A transient field's member is generated in the container reported by the model
				// service, unlike persistent fields, which always use "InteractionUnit".
				str2 = getModelService().getContainer((TransientField)exp);
				generateMember(cls, (TransientField)exp, str2);
				String s2, s3;

				s2 = ((RADVariable)exp).getName();
				s2 = GeneratorUtils.validVariable(s2);
				s3 = getNameService().getUpperName(s2);
				buff.append(varPrefix + "get" + s3 + "()");	
			} else {
				String s2;
				
				s2 = exp.getExpression();
				if (getNTLTContext().getVersion() == 1) {
					// Version 1 expressions use only the text after the first '='. If there is no
					// '=', indexOf returns -1 and the whole string is used.
					int index = s2.indexOf("=");
					s2 = createExpression(cls, _bl, s2.substring(index + 1));
					buff.append(s2);
				} else {
					String result;
					int eqIndex, gtIndex, ltIndex, neIndex, geIndex, leIndex, likeIndex;

					result = null;

					eqIndex = s2.indexOf("=");
					gtIndex = s2.indexOf("~GT");
					ltIndex = s2.indexOf("~LT");
					neIndex = s2.indexOf("~NE");
					geIndex = s2.indexOf("~GE");
					leIndex = s2.indexOf("~LE");
					likeIndex = s2.indexOf("~LIKE");
					int atIndex;
					atIndex = s2.indexOf("@");

					// An '=' takes precedence over any '~' operator that is also present.
					if (eqIndex != -1) {
						result = createExpressionVersion2(cls, _bl, s2.substring(eqIndex + 1), false, false);
					} else if (gtIndex == -1 && ltIndex == -1 && neIndex == -1 && geIndex == -1 && leIndex == -1) {
						if (likeIndex != -1) {
							// The right-hand side starts after the five characters of "~LIKE". Its
							// value is turned into a String for the LIKE comparison.
							result = createExpressionVersion2(cls, _bl, s2.substring(likeIndex +5), false, false);
							result = "(" + result + ").toString()";
						} else {
							if (atIndex != -1) {
								// collect one field of every element in the compound list
								String reference = s2.substring(atIndex + 1);
								int idx = reference.indexOf("]") + 1;
								reference = reference.substring(idx, reference.length() - 1);
								idx = reference.indexOf(".");
								String varName = reference.substring(0, idx);
								String fieldName = reference.substring(idx + 1);
								String s5;
								CompoundVariable cvar;
												
								cvar = (CompoundVariable)getModelService().findVarWithName(varName, _bl);
								generateCompoundListMember(cls, (CompoundVariable)cvar);

								s5 = GeneratorUtils.validVariable(fieldName);
								String sname, lowerName, dataObjName, valName;
					
								sname = getNameService().getCollectionName((CompoundVariable)cvar);
								dataObjName = getNameService().getDataObjectClassName(((DataSourceTypeDescriptorGen)((CompoundVariableGen)cvar).getDataSourceTypeDescriptor()).getDataSource());
								lowerName = getNameService().getLowerName(sname);
								valName = new String(s5 + "Values");
								// The generated code collects one field from every data object in
								// the list into a new Vector. That Vector's name is what gets
								// passed as the argument.
								mtd.__("Vector " + valName + " = new Vector();");				
								mtd.__("for (int i = 0; i < " + lowerName + ".size(); i++) {");
								mtd.__(valName + ".add(((" + dataObjName + ")" + lowerName +".elementAt(i)).get" + getNameService().getUpperName(s5) + "());");
								mtd.__("}");
								buff.append(valName);
							} else {
								result = createExpressionVersion2(cls, _bl, s2, false, false);
								buff.append(result);
							}
						}
					} else {
						int idx = GeneratorUtils.findMax(gtIndex, ltIndex, neIndex, geIndex, leIndex);
						
						// Every comparison operator token ("~GT", "~LT", "~NE", "~GE", "~LE") is
						// three characters long, so the right-hand operand starts at idx + 3.
						result = createExpressionVersion2(cls, _bl, s2.substring(idx + 3), false, false);

					}
					// With no comparison operator, the '@' and plain branches above have already
					// appended their value, and result is still null for '@'. Only the LIKE case
					// is appended here, so nothing is appended twice.
					if (eqIndex == -1 && gtIndex == -1 && ltIndex == -1 && neIndex == -1 && geIndex == -1 && leIndex == -1) {
						if (likeIndex != -1) {
							buff.append(result);
						}
					} else {
						if (_constantExpr) {
							String s3;
							int idx;
												
							// The search starts at index 1, so a '~' at position 0 is ignored. s3
							// runs up to and including the first later '~', which is taken as the
							// left side of the comparison.
							idx = s2.indexOf("~", 1);
							s3 = s2.substring(0, idx + 1);
							String str2;

							// evaluate the left side to find its type
							createExpressionVersion2(cls, _bl, s3, false, false);
									
							// wrap the constant in the numeric type of the column
							if (GeneratorUtils.numericType(_exprType)) {
								// A numeric left-hand column gets the constant wrapped in a new
								// object of that type. For example, a column of type Integer with
								// constant 5 gives "new Integer(5)".
								str2 = "new " + _exprType + "(" + result + ")";
								buff.append(str2);
							} else if (_exprType.equals("java.sql.Date") || _exprType.equals("java.sql.Time") || _exprType.equals("java.sql.Timestamp")) {
								str2 = result;
								buff.append(str2);
							} else {
								buff.append(result);
							}
						} else {
							buff.append(result);
						}
			
					}					
				}
			}
			// The separator goes only between entries, never after the last one.
			if (i < lis.size() - 1) {
				buff.append(", ");
			}
		}
		return buff.toString();
	}
	
	/**
	 * Builds a comma-separated list of column names, one per parameter, and makes sure each field
	 * has a generated member. Every parameter must be a PersistentField, or the cast throws. An
	 * empty list yields an empty string.
	 */
	private String generateColumnList(EList lis, ClassBuilder cls) {
		StringBuffer buff;
	
		buff = new StringBuffer(100);
		for (int i = 0; i < lis.size(); i++) {
			// need to iterate through the parameters
			String s2;
			PersistentField pf;
				
			pf = (PersistentField)((ActionParameter)lis.get(i)).getParameter();
			generateMember(cls, pf, "InteractionUnit");
			s2 = ((RADEntityGen)pf).getName();
			buff.append(GeneratorUtils.validVariable(s2));
			if (i < lis.size() - 1) {
				buff.append(", ");
			}
		}
		return buff.toString();
	}
}

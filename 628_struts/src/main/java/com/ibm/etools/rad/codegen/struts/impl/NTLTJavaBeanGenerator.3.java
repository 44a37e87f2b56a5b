package com.ibm.etools.rad.codegen.struts.impl;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.codegen.struts.services.TypesMapping;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import java.util.Hashtable;
import java.util.List;

public class NTLTJavaBeanGenerator extends NTLTGenerator {
	// business logic document
	private BusinessLogicUnit _bl;

	// hashtable of variables that have been ceated as beans
	private Hashtable _createdVariables = new Hashtable();

	// hash table of data object variables that have been created
	private Hashtable _createdDataObjectVars = new Hashtable();

	// available only after createExpression() call
	private String _exprType = null;
	private boolean _constantExpr = false;
	
	/**
	 * Translates a bracket-tagged expression into Java source that reads each referenced variable
	 * through a bean getter, registering the needed members on classBuilder as it goes. Text
	 * outside the tags is copied through unchanged, and _exprType ends up holding the type of the
	 * last variable resolved, or null when the expression has no "[".
	 */
	protected String createExpression(ClassBuilder classBuilder, BusinessLogicUnit bl, String expression) {
		int i = -1;
		int j = -1;
		int endVarPos = -1; 
		int start = -1;
		String ownerFieldName = null;
		String bean = null;
		RADVariable var = null;
		String varName = null;
		DataViewVariable testvar = null;
		CompoundVariable compoundVar = null;
		RADComponent entity = null;
		InteractionUnit iu = null;
		
		StringBuffer javaExpr = new StringBuffer(70);
		int numericPos = -1;

		// reset the expression type
		_exprType = null;

		// find the entity in which interaction unit or component we are in
		// to be able to find the variable we are looking for
		try {
			// The business logic unit may sit directly inside a component or inside an interaction
			// unit. In the second case the cast throws, so the component is looked up one level
			// further out, from the interaction unit.
			entity = (RADComponent)ModelUtil.getContainingEntity(bl);
		}
		catch (ClassCastException cce) {
			iu = (InteractionUnit) ModelUtil.getContainingEntity(bl);
			entity = (RADComponent) ModelUtil.getContainingEntity(iu);
		}

		// process expression (N.B. position before calling bean getter)
		i = expression.indexOf("["); 
		j = -1;
		// Without any "[" the whole expression is treated as text and emitted inside double
		// quotes, and the loop below does not run.
		if (i == -1) { //then we have a String Literal
			javaExpr.append("\"");
			javaExpr.append(expression);
			javaExpr.append("\"");
		}

		while (i != -1) { // while there is a [  
			// endVarPos starts at -1, so on the first pass this copies everything before the first
			// tag, from position 0.
			javaExpr.append(expression.substring(endVarPos+1, i));

			// Assumes every "[" has a matching "]" after it. A missing one leaves j at -1 and
			// makes the substring call throw.
			j = expression.indexOf("]",i); 
			ownerFieldName = expression.substring(i+1,j); //we have Data Sources or Application Components or Data Views

			// identify variable or field type
			
			if (ownerFieldName.equals("Data Sources")) {
				//search in data sources for the right variable, looking by name
					var = findDataSourceVar(expression.substring(j+1));
					_exprType = GeneratorUtils.findType(var, getModelService());
					// The variable ends at the first "]" after its name, searched from the closing
					// bracket of the owner tag, so the name must appear in the expression after j.
					endVarPos = (expression).indexOf("]",(expression).indexOf(((RADEntityGen)var).getName(), j));
					bean = "InteractionUnit";
			}		

			if (ownerFieldName.equals("Data Views")) {
				//search in the view variables
				var = findViewVar(expression.substring(j+1), entity, iu);
				
				//generate the view variable member if needed
				generateViewVarMember(classBuilder, (DataViewVariable)var);
				
				varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid and original variable's name
				// A view reference must carry at least one more "[field]" after the variable name.
				// start is the "[" following the "]" that closes the name.
				start = expression.indexOf("[",(expression).indexOf("]",(expression).indexOf(((RADEntityGen)var).getName(), j))); // at least one [ field ]
				endVarPos = (expression).indexOf("]", start);
				String fieldName = expression.substring(start+1, endVarPos);
				// The field type is looked up in _bl, the unit field, not in the bl parameter.
				_exprType = GeneratorUtils.findType(getModelService().findVarWithName(fieldName, _bl), getModelService()); // type of field
				fieldName = GeneratorUtils.removeBlanks(fieldName);

				//fields expressions will be written to the Java file as viewVariableGetVar().getFieldGetterName()
				// no need for view getter method
				javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("().get").append(NTLTGenerator.getNameService().getUpperName(fieldName)).append("()");
			}		

			if (ownerFieldName.equals("Application Components")) {
				//search in application layer
					var = findApplicationVar(expression.substring(j+1), entity, iu);
					_exprType = GeneratorUtils.findType(var, getModelService());
					endVarPos = (expression).indexOf("]",(expression).indexOf(((RADEntityGen)var).getName(), j));
					bean = getModelService().getContainer((TransientField)var);
			}		

			// A character other than "$" right after the closing bracket means the bracket itself
			// held a business logic variable name. This check runs after the owner branches and
			// overrides var, bean and endVarPos for that case.
			if (expression.charAt(j+1) != '$') { // then we have a business logic variable
					endVarPos = j;
					var = ModelUtil.getVariableByName(
														bl,
														expression.substring(i+1,j)
													);
					bean = "BusinessLogic";
			}
			
			// nothing more to generate for views
			if (!ownerFieldName.equals("Data Views")) { 
			
				varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid variable's name
				javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("()");
				generateMember(classBuilder, var, bean);
			}

			// The search for the next tag starts at endVarPos, the "]" that closes the current
			// reference.
			i = expression.indexOf("[", endVarPos); 
			
			//append the last portion of the expression string
			if (i == -1) {
				// Copies the trailing text after the last reference.
				javaExpr.append(expression.substring(endVarPos+1));
			}
		}


		return javaExpr.toString();
	}
	
	// generateNumericExpressions appends the numeric getter to numeric values,
	// generateTextExpressions quotes an expression that is a string literal
	protected String createExpressionVersion2(ClassBuilder classBuilder, BusinessLogicUnit bl, String expression, boolean generateNumericExpressions, boolean generateTextExpressions) {
		int i = -1;
		int j = -1;
		int endVarPos = -1; 
		int start = -1;
		String ownerFieldName = null;
		String bean = null;
		RADVariable var = null;
		String varName = null;
		CompoundVariable var2 = null;

		StringBuffer javaExpr = new StringBuffer(70);

		// reset the expression type
		_exprType = null;
		_constantExpr = false;

		// Tildes must come in pairs. An unmatched opening "~" leaves endVarPos at -1 and breaks
		// the substrings that follow.
		i = expression.indexOf("~"); 
		if (i == -1) { //then we have a String Literal
			_constantExpr = true; 
			if (generateTextExpressions) {
				javaExpr.append("\"");
			}
			javaExpr.append(expression);
			if (generateTextExpressions) {
				javaExpr.append("\"");
			}
		}
		while (i != -1) { //while there is a ~  
			// specialCase marks branches that have already written their own getter text, so the
			// generic getter step at the end of the loop is skipped.
			boolean specialCase = false;
			javaExpr.append(expression.substring(endVarPos+1, i));

			endVarPos = expression.indexOf("~",i+1); // finds the next ~
			start = expression.indexOf("[",i);  
			j = expression.indexOf("]",start); 
			// The owner tag is the bracket text following the opening "~", for example "V" in
			// "~[V]Orders.total~".
			ownerFieldName = expression.substring(start+1,j); //we have DS, T or V

			// identify variable or field type
				if (ownerFieldName.equals("DS")) {
					//search in data sources for the right variable, looking by name
					var = findDataSourceVarVersion2(expression.substring(j+1, endVarPos));
					_exprType = GeneratorUtils.findType(var, getModelService());
					bean = "InteractionUnit";
				}
				
				if (ownerFieldName.equals("V")) {
					specialCase = true;
					var = findViewVarVersion2(expression.substring(j+1, endVarPos));
					varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid variable's name
					// A "." after the view variable name selects a field. "Selected()" right after
					// the dot selects the current row or record instead.
					int k = expression.substring(j+1, endVarPos).indexOf(".");
					if (k != -1) { //we have a field
						String fieldName = expression.substring(j+1, endVarPos).substring(k+1);
						if (!fieldName.startsWith("Selected()")) {
							List fields = null;
							if (var instanceof DataViewVariable) { //if we have a DataViewVariable
								fields = ModelUtil.getFieldsUsedInDataViewVariable((DataViewVariable)var);
							}
							else {
								if (var instanceof CompoundVariable) { //if we have a CompoundVariable
									fields = ((DataSourceGen)((DataSourceTypeDescriptorGen)((CompoundVariable)var).getDataSourceTypeDescriptor()).getDataSource()).getFields();		
								}
							}
							RADVariable radVar = null;
							// Linear search for the field by exact name. If names repeat, the last
							// match wins, and radVar stays null when nothing matches.
							for (int m=0; m < fields.size(); m++) {
								if (((RADVariable)fields.get(m)).getName().equals(fieldName)) {
									radVar = (RADVariable)fields.get(m);
								}
							}
							//generate the view variable member if needed
							if (var instanceof DataViewVariable) {
								generateViewVarMember(classBuilder, (DataViewVariable)var);
								javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("().get");
							}
							else {
								if (var instanceof CompoundVariable) {
									generateCompoundListMember(classBuilder, (CompoundVariable)var);
									// now get the name of the collection member variable in the JavaBean
									DataSource ds = ((DataSourceTypeDescriptorGen)(((CompoundVariable)var).getDataSourceTypeDescriptor())).getDataSource();
									String dataObjectClassName = getNameService().getDataObjectClassName(ds);
									String newListMemberName = getNameService().getCollectionName((CompoundVariable)var);
									// A compound variable is read through the first element of its
									// collection member, cast to the data object class.
									javaExpr.append(" ((").append(dataObjectClassName).append(")get").append(NTLTGenerator.getNameService().getUpperName(newListMemberName)).append("().elementAt(0)).get");
								}
							}

							fieldName = GeneratorUtils.validVariable(fieldName); 
							javaExpr.append(NTLTGenerator.getNameService().getUpperName(fieldName)).append("()");
							
							_exprType = GeneratorUtils.findType(radVar, getModelService());
						
							String fieldType = GeneratorUtils.findType(radVar, getModelService());
							// Numeric fields get a trailing call to the getter that TypesMapping
							// gives for that type, but only when numeric output was requested.
							if (GeneratorUtils.numericType(fieldType) && generateNumericExpressions) {			
								javaExpr.append(".").append(TypesMapping.getGetterForJava(fieldType));					
							}
						}
						else {
							//uses selected row, that is the row for DataViewVariables, selected record for CompoundVariable
							DataSource ds = ((DataSourceTypeDescriptorGen)((CompoundVariable)var).getDataSourceTypeDescriptor()).getDataSource();			
					
							// Casts the same var to both CompoundVariable and DataViewVariable, so
							// this path assumes var satisfies both casts.
							generateSelectedRowMember(classBuilder, (DataViewVariable)var);
							// fieldName still starts with "Selected()", so the text after its
							// first "." names the column read from the selected row.
							int m = fieldName.indexOf(".");
							if (m != -1) {
								String varFieldName = fieldName.substring(m+1);
								varFieldName = GeneratorUtils.validVariable(varFieldName);						
								javaExpr.append("get").append(NTLTGenerator.getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen)var).getName()))).append("SelectedRow().get").append(NTLTGenerator.getNameService().getUpperName(varFieldName)).append("()");
								String varFieldType = GeneratorUtils.findType(getModelService().findFieldFromView((DataViewVariable)var, varFieldName), getModelService());
								if (GeneratorUtils.numericType(varFieldType) && generateNumericExpressions) {
									javaExpr.append(".").append(TypesMapping.getGetterForJava(varFieldType));					
								}
							}
						
							else {						//uses selected row, that is the row for DataViewVariables, selected record for CompoundVariable			
								javaExpr.append("get").append(NTLTGenerator.getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen)var).getName()))).append("SelectedRow()");
							}
						}
					}
					else {
						// A view variable with no field reference yields the whole view object, or
						// the first collection element for a compound variable.
						if (var instanceof DataViewVariable) {
							generateViewVarMember(classBuilder, (DataViewVariable)var);
							javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("()");
						}
						else {
							if (var instanceof CompoundVariable) {
								generateCompoundListMember(classBuilder, (CompoundVariable)var);
								DataSource ds = ((DataSourceTypeDescriptorGen)(((CompoundVariable)var).getDataSourceTypeDescriptor())).getDataSource();			
								// Now get the name of the collection member variable in the JavaBean
								String dataObjectClassName = getNameService().getDataObjectClassName(ds);			
								String newListMemberName = getNameService().getCollectionName((CompoundVariable)var);			
								javaExpr.append(" ((").append(dataObjectClassName).append(")get").append(NTLTGenerator.getNameService().getUpperName(newListMemberName)).append("().elementAt(0))");
							}
						}
					}
				}
				
				
				if (ownerFieldName.equals("T")) {
							
					int k = expression.substring(j+1, endVarPos).indexOf(".");
					// A "T" reference with a dot is structure.field. The part before the dot is
					// looked up as the compound variable, and handleCompoundVariable builds the
					// code that reads the field.
					if (k != -1) { //we have a compound variable reference, that structure.field
						specialCase = true;
						String varString = expression.substring(j+1, endVarPos);
						String varFieldName = varString.substring(0, k);
						var = getModelService().findVarWithName(varFieldName, _bl);
						varFieldName = varString.substring(k+1);

						javaExpr.append(handleCompoundVariable(classBuilder, (CompoundVariable)var, varFieldName, generateNumericExpressions));

					}
					else { //we have an ordinary variable reference
						var = getModelService().findVarWithName(expression.substring(j+1, endVarPos), _bl);
						_exprType = GeneratorUtils.findType(var, getModelService());
						bean = getModelService().getContainer((TransientField)var);
					}
				}

			// Handles DS references and plain T references: it emits the getter, registers the
			// member with the owning bean kind, and records the type.
			if (!specialCase) {
				varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid variable's name
				javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("()");
				generateMember(classBuilder, var, bean);
				
				_exprType = GeneratorUtils.findType(var, getModelService());
			
				String fieldType = GeneratorUtils.findType(var, getModelService());
				if (GeneratorUtils.numericType(fieldType) && generateNumericExpressions) {			
					javaExpr.append(".").append(TypesMapping.getGetterForJava(fieldType));					
				}
			}
			
			// The next search starts just past the closing "~", so the closing tilde is never
			// mistaken for a new opening one.
			i = expression.indexOf("~",endVarPos+1); 
			//append the last portion of the expression string
			if (i == -1) {
				javaExpr.append(expression.substring(endVarPos+1));
			}
				
		}

		return javaExpr.toString();
	}

	/**
	 * Looks only at the first "~" reference. It returns the view variable itself only when that
	 * reference is a "V" reference with no field. Every other case, including plain literals and
	 * DS or T references, returns the expression unchanged.
	 */
	protected RADExpression convertExpressionToVariable(RADExpression exp) {
		String expression = ((RADExpressionGen)exp).getExpression();
		int i = -1;
		int j = -1;
		int endVarPos = -1; 
		int start = -1;
		String ownerFieldName = null;
		String bean = null;
		RADVariable var = null;
		String varName = null;

		i = expression.indexOf("~"); 
		if (i == -1) { //then we have a String Literal
			return exp;
		}
		
		if (i != -1) { //only the first ~ is looked at
			boolean specialCase = false;

			endVarPos = expression.indexOf("~",i+1); // finds the next ~
			start = expression.indexOf("[",i);  
			j = expression.indexOf("]",start); 
			ownerFieldName = expression.substring(start+1,j); //we have DS, T or V

			// identify variable or field type
				if (ownerFieldName.equals("DS")) {
					return exp; // nothing to simplify
				}
				
				if (ownerFieldName.equals("V")) {
					specialCase = true;
					var = findViewVarVersion2(expression.substring(j+1, endVarPos));
					varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid variable's name
					int k = expression.substring(j+1, endVarPos).indexOf(".");
					if (k != -1) { //we have a field
						return exp; // nothing to simplify
					}
					else {
						return var;
					}
				}
										
			return exp; //return the same
				
		}
		return exp;
	}
	
	private void createCallToSelectedBeanSetter(MethodBuilder methodBuilder, DataSource ds) {
					String dataObjectClassName = getNameService().getDataObjectClassName(ds);					
					//this is an statement in the setterMethod of the JavaBean					
					methodBuilder.__(new StringBuffer().append("bean.setSelectedRow((").append(dataObjectClassName).append(")request.getAttribute(\"selectedRow\"));").toString());
	}	

	/**
	 * The generated statement restores "<name>SelectedRow" from the session under its lower-case
	 * name and casts it to the view's data object class.
	 */
	private void createCallToSelectedBeanSetter(MethodBuilder methodBuilder, DataViewVariable var) {					
					String dataObjectClassName = getNameService().getDataObjectClassName(((DataViewVariableGen)var).getDataSource());					
					String newVarName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());				
					newVarName = newVarName + "SelectedRow";
					//this is an instruction in the setterMethod of the JavaBean
					methodBuilder.__(new StringBuffer().append("bean.set").append(NTLTGenerator.getNameService().getUpperName(newVarName)).append("((").append(dataObjectClassName).append(")request.getSession().getAttribute(\"").append(NTLTGenerator.getNameService().getLowerName(newVarName)).append("\"));").toString());
	}	

	private void createCallToSelectIndexBeanSetter(MethodBuilder methodBuilder) {					
					//this is an instruction in the setterMethod of the JavaBean					
					methodBuilder.__("bean.setSelectedIndex((Integer)request.getAttribute(\"selectedIndex\"));");
	}	
	
	//Creates the calls to the bean's setters
	private void createCallToBeanSetter(MethodBuilder methodBuilder, RADVariable variable) {
		//this is an statement in the setterMethod of the JavaBean
		String newVarName = GeneratorUtils.validVariable(((RADEntityGen)variable).getName());
		newVarName = NTLTGenerator.getNameService().getLowerName(newVarName);
		String func = NTLTGenerator.getNameService().getUpperName(newVarName);
		String javaType = null;
		if (variable instanceof PersistentField) {
			DataSource ds = (DataSource) ModelUtil.getContainingEntity(variable);
			javaType = getModelService().createField(ds, (PersistentField) variable).getJavaType();
		} else {
			javaType = ModelUtil.getRADVariableType(variable);
		}
		StringBuffer declaration = new StringBuffer(40);

			
		// Assumes the variable was already registered in _createdVariables. The stored bean kind
		// decides whether the value comes from the session (RADComponent) or from the request
		// (InteractionUnit). Any other kind produces no statement.
		String beanType = _createdVariables.get(variable).toString();
			
		if (beanType.equals("RADComponent")) {
				methodBuilder.__(new StringBuffer().append("bean.set").append(func).append("((").append(javaType).append(")").append("request.getSession().getAttribute(\"").
				append(newVarName).append("\"));").toString());
		}
			
		if (beanType.equals("InteractionUnit")) {	
					methodBuilder.__(new StringBuffer().append("bean.set").append(func).append("((").append(javaType).append(")").append("request.getAttribute(\"").
					append(newVarName).append("\"));").toString());
		}
				
	}
	
	//Creates the calls to the bean's setters of a View variable just coming in a form
	private void createCallToViewBeanSetter(MethodBuilder methodBuilder, DataViewVariable var) {
		//this is an statement in the setterMethod of the JavaBean
		String newVarName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());	
		// Capitalises only the first character, unlike the name service used elsewhere.
		String func = newVarName.substring(0,1).toUpperCase()+newVarName.substring(1);
		String javaType = null;
		//search if the view variable is a copy of another pages' view
	
		//take the view from where it was created
		DataView v = ViewUtil.findDataViewVariableReferencingDataView(var);
			
		// A view variable that refers to no shared data view is read from the session under its
		// own name. Otherwise it is read under the form class name of the page that owns the view,
		// and only when that attribute is present.
		if (v == null) { //if DataView var does not refer to a DataView, then create the call
			DataSource ds = ((DataViewVariableGen)var).getDataSource();
			javaType =  getNameService().getDataObjectClassName(ds);
			//this is an instruction in the setterMethod of the JavaBean, the ds is a copy
			methodBuilder.__(new StringBuffer().append("bean.set").append(func).append("((").append(javaType).append(")").append("request.getSession().getAttribute(\"").
			append(newVarName).append("\"));").toString());
		} else { //the view is a copy of another page's view
			String formClassName = getNameService().getFormClassName((InteractionUnit) ModelUtil.getContainingEntity(v), v);
				
			methodBuilder.__(new StringBuffer().append("if (request.getSession().getAttribute(\"").append(formClassName).append("\") != null) {").toString());
				//this is an statement in the setterMethod of the JavaBean
				methodBuilder.__(new StringBuffer().append("bean.set").append(func).append("((").append(formClassName).append(")").append("request.getSession().getAttribute(\"").
				append(formClassName).append("\"));").toString());	
			methodBuilder.__("}");
		}
	}
		
	/**
	 * Builds the setter name but emits nothing.
	 */
	private void createCallToBeanSetter(MethodBuilder methodBuilder, DataSource ds, String varName) {
		// no statement is generated here
		String func = varName.substring(0,1).toUpperCase()+varName.substring(1);	
	}
	
	private void createCallToObjectBeanSetter(MethodBuilder methodBuilder, String varName) {
		StringBuffer call = new StringBuffer();
		// Expects varName to be registered in _createdDataObjectVars, since the data object class
		// comes from that data source.
		DataSource ds = (DataSource) _createdDataObjectVars.get(varName);
		String javaType = getNameService().getDataObjectClassName(ds);
		
		call.append("bean.set");
		call.append(varName.substring(0,1).toUpperCase());
		call.append(varName.substring(1));
		call.append("((");
		call.append(javaType);
		call.append(")");
		
		// in case the variable comes from a different document we have to check that
		RADVariable var = getModelService().findVarWithName(varName, _bl);
		// then get the entity containing it
		EntityType entityIn = (EntityType) ModelUtil.getContainingEntity(var);

		// Variables owned by a component live in the session, and those owned by an interaction
		// unit live in the request. If the owner is neither, the generated call has no argument
		// and is left unclosed before the ";".
		if (entityIn instanceof RADComponent) {
			call.append("request.getSession().getAttribute(\"");
			call.append(varName);
			call.append("\"))");			
		}

		if (entityIn instanceof InteractionUnit) {
			call.append("request.getAttribute(\"");
			call.append(varName);
			call.append("\"))");
		}
		
		call.append(";");
		methodBuilder.__(call.toString());
	}
		
	//Retrieves variables that might be useful in the Action class or are object, complex variables.
	//Retrieves the information locally from the BusinessLogicUnit
	private void createCallToBeanSetter(MethodBuilder methodBuilder, CompoundVariable compoundVar) {
		//a. Generate this if statement: 
		//	if (request.getSession().getAttribute(collectionName) != null) {
		//		//b. The setter instruction inside if statement: 
		//		bean.setCollectionName((Vector)request.getSession().getAttribute("collectionName"));
		//	}
		String varName = NTLTGenerator.getNameService().getCollectionName(compoundVar);
		String upperName = NTLTGenerator.getNameService().getUpperName(varName);
		methodBuilder.__(new StringBuffer().append("if (request.getSession().getAttribute(\"").append(varName).append("\") != null) {").toString());
			methodBuilder.__(new StringBuffer().append("bean.set").append(upperName).append("((Vector)request.getSession().getAttribute(\"").append(varName).append("\"));").toString());
		methodBuilder.__("}");
		
		
	}
	


	//Creates the getters calls for the bean
	private void createCallToBeanGetter(MethodBuilder methodBuilder, RADVariable variable) {			
			String newVarName = GeneratorUtils.validVariable(((RADEntityGen)variable).getName());
			newVarName = NTLTGenerator.getNameService().getLowerName(newVarName);
			String func = NTLTGenerator.getNameService().getUpperName(newVarName);	

				
			// Mirror of the setter: every non-null bean value is stored back in the session or the
			// request according to its registered bean kind. The "if" wrapper is always emitted,
			// even when the kind matches neither branch.
			String beanType = _createdVariables.get(variable).toString();

			methodBuilder.__(new StringBuffer().append("if (bean.get").append(func).append("() != null) {").toString());
			if (beanType.equals("RADComponent")) {
				methodBuilder.__(new StringBuffer().append("request.getSession().setAttribute(\"").
				append(newVarName).append("\", bean.get").append(func).append("());").toString());					
			}
				
			if (beanType.equals("InteractionUnit")) {					
					methodBuilder.__(new StringBuffer().append("request.setAttribute(\"").append(newVarName)
					.append("\", bean.get").append(func).append("());").toString());	
			}
			methodBuilder.__("}");
	}
}

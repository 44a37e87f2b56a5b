package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.codegen.struts.services.TypesMapping;
import com.ibm.etools.rad.common.model.util.ActionUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import java.util.List;

/**
 * Emits Java source for bean-style actions that loop over a receiver collection of data objects,
 * either aggregating one column or collecting rows whose fields contain a search string.
 */
public class NTLTJavaBeanGenerator extends NTLTGenerator {

	/**
	 * Emits an aggregate over one column of the receiver. Parameter 0 holds the column field,
	 * parameter 1 the row conditions, and parameter 2 an expression whose text must parse as an
	 * integer selecting the operation; anything else throws NumberFormatException here.
	 */
	private void generateCodeForPerformOnColumn(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder) {
		RADExpressionGen columnExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						2)).getParameter();
		Integer operationType = new Integer(columnExpr.getExpression());

		ActionParameterList conditionList =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						1));
		// The condition text is written inside the loop right after the row is fetched, and the
		// case blocks emit two closing braces after it, so it is expected to open exactly one
		// block.
		String condition =
			createColumnCondition(
			    clBuilder,
			    (
			        conditionList).getParameters());
		String columnName =
			GeneratorUtils.validVariable(
			(
			    (PersistentField) (
			        (ActionParameter) (
			            (ActionGen) rmAction).getParameters().get(
							0)).getParameter()).getName());

		String receiver = this.handleReceiver(rmAction, clBuilder);

		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariable) (
		            (ActionGen) rmAction).getReciever()).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		Field returnVar = (Field) (
		    (ActionGen) rmAction).getReturnedValue();
		// Code is generated only when the descriptor makes a return value mandatory or one is
		// already set. When it is mandatory but returnVar is null, the calls below dereference
		// null.
		if (ActionUtil
			.isActionReturnValueMandatory(
			    (
			        (ActionGen) rmAction).getActionDescriptor())
			|| returnVar != null) {
			this.generateMember(
			    clBuilder,
			    returnVar,
			    getModelService().getContainer(
			        returnVar));
			String returnType =
				GeneratorUtils.validVariable((
				    (RADEntityGen) (
				        returnVar)).getName());
			
			// The result of this call is discarded; the setter names below use returnType as it
			// stands.
			getNameService().getLowerName(returnType);

			String classReturnType = GeneratorUtils.findType(returnVar, getModelService());
			String primitiveClassReturnType =
				TypesMapping.getPrimitiveJavaTypeForType(classReturnType);
			// This suffix is appended to each column getter so the boxed value becomes a primitive
			// that can be accumulated into sum or mult.
			String temp = TypesMapping.getGetterForJava(classReturnType);

			// generating code for the for loop wrapping the operation
			switch (operationType.intValue()) {
				case 0 : //SUM
					mtBuilder.__(primitiveClassReturnType
						+ " sum = "
						+ "0;");

					// Every case emits the same loop header and element fetch, so the receiver
					// must support size() and elementAt(i), as a Vector does.
					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					// The generated accumulation sits inside the condition block, so rows that
					// fail the condition add nothing.
					mtBuilder.__("sum += dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ temp
					    + ";");
					mtBuilder.__("}");
					mtBuilder.__("}");

					// The total is boxed into the column's wrapper class, which must have a
					// constructor taking the primitive type.
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new "
						+ classReturnType
						+ "(sum"
						+ "));");
					break;
				// The running product starts at 1, so a receiver with no matching rows yields 1.
				case 1 : //MULTIPLY
					mtBuilder.__(primitiveClassReturnType
						+ " mult = "
						+ "1;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("mult *= dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ temp
							+ ";");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new "
						+ classReturnType
						+ "(mult"
						+ "));");
					break;
				case 2 : //AVERAGE
					mtBuilder.__(primitiveClassReturnType
						+ " sum = "
						+ "0;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("sum += dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ temp
							+ ";");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					// The divisor is the size of the whole receiver, not the number of rows that
					// passed the condition. For example, three rows of which two match with values
					// 4 and 6 give 10 / 3. An empty receiver divides by zero, which for an integer
					// primitive throws at run time.
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new "
						+ classReturnType
						+ "(sum"
						+ " / "
						+ receiver
					    + ".size()));");
					break;
				case 3 : //MAX
					// Max and min collect the boxed column values with no primitive suffix, so the
					// column type must be mutually comparable for Collections.max to work. An
					// empty list makes it throw NoSuchElementException.
					mtBuilder.__("Vector list = new Vector();");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");
					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("list.add(dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
					    + ");");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "Collections.max(list)"
					    + ");");
					break;
				case 4 : //MIN
					// Same as the max case but uses Collections.min, with the same empty-list
					// behavior.
					mtBuilder.__("Vector list = new Vector();");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");
					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("list.add(dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
					    + ");");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "Collections.min(list)"
					    + ");");
					break;
				case 5 : //AND
					// The emitted initializer text is written out exactly as given here, so
					// whatever it resolves to in the generated class decides the starting value of
					// the conjunction.
					mtBuilder.__("boolean allAnd = "
						+ "TRUE;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					// The column getter must return a Boolean, because booleanValue() is called on
					// it directly.
					mtBuilder.__("allAnd &= dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ ".booleanValue();");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new Boolean(allAnd)"
					    + ");");
					break;
				case 6 : //OR
					// The emitted initializer text is written out exactly as given here.
					mtBuilder.__("boolean allOr = "
						+ "False;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("allOr |= dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ ".booleanValue();");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new Boolean(allOr)"
					    + ");");
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Emits a scan over every field of the data source. A row is added to the result list once for
	 * each field whose string form contains the search text.
	 */
	private void generateCodeForSearchAll(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder) {
		RADExpressionGen filterExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						0)).getParameter();
		// The expression text is placed inside a Java string literal without escaping, so a quote
		// or backslash in it changes the generated source.
		String feed = filterExpr.getExpression();

		String receiver = this.handleReceiver(rmAction, clBuilder);

		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariable) (
		            (ActionGen) rmAction).getReciever()).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		String resultList = this.handleReturnedValue(rmAction, clBuilder, mtBuilder);

		mtBuilder.__(
		    "for (int i = 0; i < " + receiver + ".size(); i++) {");
		mtBuilder.__(
		    dataObject
		        + " dataObject = ("
		        + dataObject
		        + ")"
		        + receiver
		        + ".elementAt(i);");
		for (int i = 0; i < ((DataSourceGen) datasource).getFields().size();
			i++) {
			String attributeName =
				GeneratorUtils.validVariable((
				    (PersistentField) (
				        (DataSourceGen) datasource).getFields().get(
							i)).getName());
			// The generated test calls toString() on each field value, so a null field value
			// throws in the generated code.
			mtBuilder.__("if (dataObject.get"
				+ getNameService().getUpperName(attributeName)
				+ "().toString().indexOf(\""
				+ feed
				+ "\")"
				+ " != -1) {");
			mtBuilder.__(resultList + ".add(dataObject);");
			// The continue sits inside the per-field if, so it leaves the row loop body as soon as
			// one field matches. This keeps a row from being added twice.
			mtBuilder.__("continue;");
			mtBuilder.__("}");
		}
		mtBuilder.__("}");

	}

	/**
	 * Like the plain scan, but the field search runs only for rows where every filter in parameter
	 * 0 holds. The search text comes from parameter 1.
	 */
	private void generateCodeForSearchAllFiltered(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder,
		RADComponent unit,
		InteractionUnit radUnit) {
		List filterParams =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						0)).getParameters();
		RADExpressionGen filterExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						1)).getParameter();
		String feed = filterExpr.getExpression();

		String receiver = this.handleReceiver(rmAction, clBuilder);

		CompoundVariable entity = (CompoundVariable) (
		    (ActionGen) rmAction).getReciever();
		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariableGen) (entity)).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		String resultList = this.handleReturnedValue(rmAction, clBuilder, mtBuilder);

		mtBuilder.__(
		    "for (int i = 0; i < " + receiver + ".size(); i++) {");
		mtBuilder.__(
		    dataObject
		        + " dataObject = ("
		        + dataObject
		        + ")"
		        + receiver
		        + ".elementAt(i);");
		// Builds one conjunction. Only the first term lacks the leading "&&", so an empty filter
		// list produces "if () {", which does not compile.
		StringBuffer m_if = new StringBuffer();
		m_if.append("if (");

		for (int i = 0; i < filterParams.size(); i++) {
			RADExpressionGen filterParam =
				(RADExpression) (
				    (ActionParameter) filterParams.get(
							i)).getParameter();
			// A persistent field filter compares the row's attribute with the getter of the same
			// name on the generated class.
			if (filterParam instanceof PersistentField) {
				this.generateMember(
				    clBuilder,
				    (PersistentField) filterParam,
					"InteractionUnit");
				
				String attribute =
					GeneratorUtils.validVariable((
					    (RADVariable) (
					        filterParam)).getName());
				if (i > 0) {
					m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
					        + getNameService().getUpperName(attribute)
							+ "()" + ")");					
				} else {
					m_if.append(
					    "dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
					        + getNameService().getUpperName(attribute)
							+ "()" + ")");
				}
			} else { // if it is a literal call generateMember on the attribute
				String exprString = filterParam.getExpression();
				int eqPos1 = exprString.indexOf("=");
				
				RADVariable dsAttribute =
					this.findVar(
							exprString.substring(0, eqPos1));										
				this.generateMember(
				    clBuilder,
				    dsAttribute,
					"InteractionUnit");
				String attribute =
					GeneratorUtils.validVariable((
					    (RADVariable) (
					        dsAttribute)).getName());
						
				String literal = exprString.substring(eqPos1 + 1);
				// A '~' in the value marks a reference to another variable. Its getter is used in
				// place of a string literal.
				if (literal.indexOf("~") != -1) {
					RADVariable donor = this.findVar(literal);					
					String donorAttr =
						GeneratorUtils.validVariable((
						    (RADVariable) (
						        donor)).getName());
					// Here the member is generated for the receiver entity, using the donor's
					// container. The filtered field search below passes the donor itself instead.
					this.generateMember(
					    clBuilder,
					    entity,
					    	getModelService().getContainer(
					(TransientField) donor));										
						    
					if (i > 0) {
						m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
					        + "get"
				            + getNameService().getUpperName(donorAttr)
							+ "()" + ")");						
					} else {
						m_if.append(
						    "dataObject.get"
							    + getNameService().getUpperName(attribute)
							    + "()"
							    + ".equals("
							    + "get"
							+ getNameService().getUpperName(donorAttr)
							    + "()" + ")");						
					}
				} else {
					// A plain literal is quoted as a String, so it only matches string-valued
					// attributes through equals.
					if (i > 0) {
						m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "\""
					        + literal
							+ "\")");
					} else {
						m_if.append(
						    "dataObject.get"
							    + getNameService().getUpperName(attribute)
							    + "()"
							    + ".equals("
							    + "\""
							    + literal
								+ "\")");
					}
				}
			}
		}
		m_if.append(") {");
		mtBuilder.__(m_if.toString());
		for (int i = 0; i < ((DataSourceGen) datasource).getFields().size();
			i++) {
			String attributeName =
				GeneratorUtils.validVariable((
				    (PersistentField) (
				        (DataSourceGen) datasource).getFields().get(
							i)).getName());
			mtBuilder.__("if (dataObject.get"
				+ getNameService().getUpperName(attributeName)
				+ "().toString().indexOf(\""
				+ feed
				+ "\")"
				+ " != -1) {");
			mtBuilder.__(resultList + ".add(dataObject);");
			mtBuilder.__("continue;");
			mtBuilder.__("}");
		}
		// The first brace closes the filter if, the second closes the row loop.
		mtBuilder.__("}");
		mtBuilder.__("}");

	}

	/**
	 * Emits a search limited to the fields listed in parameter 0, using the search text in
	 * parameter 1. A row is added at most once thanks to the continue.
	 */
	private void generateCodeForSearchFields(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder) {
		List searchFields =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						0)).getParameters();
		RADExpressionGen filterExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						1)).getParameter();
		String feed = filterExpr.getExpression();

		String receiver = this.handleReceiver(rmAction, clBuilder);

		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariable) (
		            (ActionGen) rmAction).getReciever()).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		String resultList = this.handleReturnedValue(rmAction, clBuilder, mtBuilder);

		mtBuilder.__(
		    "for (int i = 0; i < " + receiver + ".size(); i++) {");
		mtBuilder.__(
		    dataObject
		        + " dataObject = ("
		        + dataObject
		        + ")"
		        + receiver
		        + ".elementAt(i);");
		for (int i = 0; i < searchFields.size(); i++) {
			String attributeName =
				GeneratorUtils.validVariable((
				    (PersistentField) (
				        (ActionParameter) searchFields.get(
							i)).getParameter()).getName());
			mtBuilder.__("if (dataObject.get"
				+ getNameService().getUpperName(attributeName)
				+ "().toString().indexOf(\""
				+ feed
				+ "\")"
				+ " != -1) {");
			mtBuilder.__(resultList + ".add(dataObject);");
			mtBuilder.__("continue;");
			mtBuilder.__("}");
		}
		mtBuilder.__("}");
	}

	/**
	 * Combines the field-limited search with filters. Parameter 0 lists the search fields,
	 * parameter 1 the filters, and parameter 2 the search text.
	 */
	private void generateCodeForSearchFieldsFiltered(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder,
		RADComponent unit,
		InteractionUnit radUnit) {
		List searchFields =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						0)).getParameters();
		List filterParams =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						1)).getParameters();
		RADExpressionGen filterExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						2)).getParameter();
		String feed = filterExpr.getExpression();

		String receiver = this.handleReceiver(rmAction, clBuilder);

		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariable) (
		            (ActionGen) rmAction).getReciever()).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		String resultList = this.handleReturnedValue(rmAction, clBuilder, mtBuilder);

		mtBuilder.__(
		    "for (int i = 0; i < " + receiver + ".size(); i++) {");
		mtBuilder.__(
		    dataObject
		        + " dataObject = ("
		        + dataObject
		        + ")"
		        + receiver
		        + ".elementAt(i);");
		// Same conjunction building as the filtered scan of all fields. An empty filter list again
		// yields an empty if condition.
		StringBuffer m_if = new StringBuffer();
		m_if.append("if (");

		for (int i = 0; i < filterParams.size(); i++) {
			RADExpressionGen filterParam =
				(RADExpression) (
				    (ActionParameter) filterParams.get(
							i)).getParameter();
			if (filterParam instanceof PersistentField) {
				this.generateMember(
				    clBuilder,
				    (PersistentField) filterParam,
					"InteractionUnit");
				
				String attribute =
					GeneratorUtils.validVariable((
					    (RADVariable) (
					        filterParam)).getName());
				if (i > 0) {
					m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
					        + getNameService().getUpperName(attribute)
							+ "()" + ")");					
				} else {
					m_if.append(
					    "dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
					        + getNameService().getUpperName(attribute)
							+ "()" + ")");
				}
			} else { // if it is a literal call generateMember on the attribute
				String exprString = filterParam.getExpression();
				int eqPos1 = exprString.indexOf("=");
				
				RADVariable dsAttribute =
					this.findVar(
							exprString.substring(0, eqPos1));										
				this.generateMember(
				    clBuilder,
				    dsAttribute,
					"InteractionUnit");
				String attribute =
					GeneratorUtils.validVariable((
					    (RADVariable) (
					        dsAttribute)).getName());
						
				String literal = exprString.substring(eqPos1 + 1);
				// A '~' in the value marks a reference to another variable. Here the member is
				// generated for the donor variable itself.
				if (literal.indexOf("~") != -1) {
					RADVariable donor = this.findVar(literal);					
					String donorAttr =
						GeneratorUtils.validVariable((
						    (RADVariable) (
						        donor)).getName());
					this.generateMember(
					    clBuilder,
					    donor,
					    getModelService().getContainer(
					        (TransientField) donor));										
						    
					if (i > 0) {
						m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
				            + getNameService().getUpperName(donorAttr)
							+ "()" + ")");						
					} else {
						m_if.append(
						    "dataObject.get"
							    + getNameService().getUpperName(attribute)
							    + "()"
							    + ".equals("
							    + "get"
							+ getNameService().getUpperName(donorAttr)
							    + "()" + ")");						
					}
				} else {
					if (i > 0) {
						m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "\""
					        + literal
							+ "\")");
					} else {
						m_if.append(
						    "dataObject.get"
							    + getNameService().getUpperName(attribute)
							    + "()"
							    + ".equals("
							    + "\""
							    + literal
								+ "\")");
					}
				}
			}
		}
		m_if.append(") {");
		mtBuilder.__(m_if.toString());
		for (int i = 0; i < searchFields.size(); i++) {
			String attributeName =
				GeneratorUtils.validVariable((
				    (PersistentField) (
				        (ActionParameter) searchFields.get(
							i)).getParameter()).getName());
			mtBuilder.__("if (dataObject.get"
				+ getNameService().getUpperName(attributeName)
				+ "().toString().indexOf(\""
				+ feed
				+ "\")"
				+ " != -1) {");
			mtBuilder.__(resultList + ".add(dataObject);");
			mtBuilder.__("continue;");
			mtBuilder.__("}");
		}
		// These close the filter if and then the row loop.
		mtBuilder.__("}");
		mtBuilder.__("}");
	}

}

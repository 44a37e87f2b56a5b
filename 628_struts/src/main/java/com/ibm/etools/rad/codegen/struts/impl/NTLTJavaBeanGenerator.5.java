package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import java.util.List;

public class NTLTJavaBeanGenerator extends NTLTGenerator
{
	private BusinessLogicUnit _bl = null;

	private void generateCodeForSortByField(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		PersistentField field = (PersistentField)ap.getParameter();
		String fname = GeneratorUtils.validVariable(field.getName());

		// handleReceiver is called only for its side effects here; the collection name comes from
		// the name service instead.
		handleReceiver(action, classBuilder);

		CompoundVariable cv = (CompoundVariable)((ActionGen)action).getReciever();
		String collectionName = NTLTGenerator.getNameService().getCollectionName(cv);
		CompoundVariableGen gcv = (CompoundVariableGen)cv;
		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)gcv.getDataSourceTypeDescriptor();
		DataSource ds= dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		// nested bubble sort over the collection, ordered by the field's getter
		methodBuilder.__("for (int j = 0; j < " + collectionName + ".size()" + " - 1; j++) {");
		// Each inner pass swaps adjacent out-of-order pairs, and size() - 1 outer passes are
		// enough to fully order the collection. For an empty or one-element collection, size() - 1
		// is at most 0, so neither loop runs.
		methodBuilder.__("for (int i = 0; i < " + collectionName + ".size()" + " - 1; i++) {");
		methodBuilder.__(dataObjectClassName + " first = (" + dataObjectClassName + ")" + collectionName + ".elementAt(i);");
		methodBuilder.__(dataObjectClassName + " second = (" + dataObjectClassName + ")" + collectionName + ".elementAt(i + 1);");
		// The generated comparison calls compareTo on the getter results, so the field's getter
		// type must have compareTo; a null value from the first getter fails at run time.
		methodBuilder.__("if (first.get" + NTLTGenerator.getNameService().getUpperName(fname) + "().compareTo(" + "second.get" + NTLTGenerator.getNameService().getUpperName(fname) + "()) > 0) {");
		// The swap writes both slots from the locals taken before it, so neither element is lost.
		methodBuilder.__(collectionName + ".setElementAt(second, i);");
		methodBuilder.__(collectionName + ".setElementAt(first, i + 1);");
		methodBuilder.__("}");

		methodBuilder.__("}");
		methodBuilder.__("}");
	}

	private void generateCodeForGetColumn(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		PersistentField field = (PersistentField)ap.getParameter();
		String fname = GeneratorUtils.validVariable(field.getName());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		String retval = handleReturnedValue(action, classBuilder, methodBuilder);

		// For each row, a new data object is created that holds only the chosen column; the other
		// properties are left at whatever the constructor sets.
		methodBuilder.__("for (int i = 0; i < " + rec + ".size(); i++) {");
		methodBuilder.__(dataObjectClassName + " dataObject = new " + dataObjectClassName + "();");
		methodBuilder.__("dataObject.set" + NTLTGenerator.getNameService().getUpperName(fname) +
			"(((" + dataObjectClassName + ")" + rec + ".elementAt(i)).get" +
			NTLTGenerator.getNameService().getUpperName(fname) + "());");
		methodBuilder.__(retval + ".add(dataObject);");
		methodBuilder.__("}");
	}

	private void generateCodeForGetColumns(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		// Unlike the single-column case, parameter 0 here is a parameter list, not a single
		// parameter.
		ActionParameterList apl = (ActionParameterList)((List)((ActionGen)action).getParameters()).get(0);
		List aps = apl.getParameters();

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		String retval = handleReturnedValue(action, classBuilder, methodBuilder);

		methodBuilder.__("for (int i = 0; i < " + rec + ".size(); i++) {");
		methodBuilder.__(dataObjectClassName + " dataObject = new " + dataObjectClassName + "();");
		// One setter line is emitted per listed field, in list order. An empty list still adds one
		// default-constructed object for every row.
		for (int i = 0; i < aps.size(); i++) {
			ActionParameter ap = (ActionParameter)aps.get(i);
			PersistentField field = (PersistentField)ap.getParameter();
			String fname = GeneratorUtils.validVariable(field.getName());
			methodBuilder.__(
				"dataObject.set" + 
				NTLTGenerator.getNameService().getUpperName(fname) + 
				"(((" + dataObjectClassName + ")" + 
				rec + ".elementAt(i)).get" + 
				NTLTGenerator.getNameService().getUpperName(fname) + "());");
		}
		methodBuilder.__(retval + ".add(dataObject);");
		methodBuilder.__("}");
	}

	private void generateCodeForGetRow(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		RADExpressionGen index = (RADExpression)ap.getParameter();
		// The row index must be a literal integer in the model, because it is parsed now, while
		// code is generated. A non-numeric expression throws NumberFormatException here rather
		// than producing code.
		Integer idx = new Integer(index.getExpression());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		// The class name is looked up but not used by the generated line.
		NTLTGenerator.getNameService().getDataObjectClassName(ds);

		String retval = handleReturnedValue(action, classBuilder, methodBuilder);

		// The index is written into the generated code as a constant, so no bounds check happens
		// until run time.
		methodBuilder.__(retval + ".add(" + rec + ".elementAt(" + idx.intValue() + "));");
	}

	private void generateCodeForGetRows(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		RADExpression start = (RADExpression)ap.getParameter();
		// Parameter 0 is the start row and parameter 1 is the row count. Both are turned into Java
		// expressions, so they may refer to variables as well as literals.
		String st = createExpressionVersion2(classBuilder, _bl, start.getExpression(), true, false);

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(1);
		RADExpression size = (RADExpression)ap.getParameter();
		String sz = createExpressionVersion2(classBuilder, _bl, size.getExpression(), true, false);

		// The end bound is built as source text, not computed. For example, start "2" and size "5"
		// give "2 + 5", so the loop copies rows 2 to 6, which is five rows.
		String end = (st + " + " + sz);

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		NTLTGenerator.getNameService().getDataObjectClassName(ds);

		String retval = handleReturnedValue(action, classBuilder, methodBuilder);
		RADEntityGen rv = (CompoundVariable)((ActionGen)action).getReturnedValue();

		methodBuilder.__("for (int i = " + st + "; i < " + end + "; i++) {");
		methodBuilder.__(retval + ".add(" + rec + ".elementAt(i));");
		methodBuilder.__("}");
		if (rv instanceof DataViewVariable)
		{
			DataView v = ViewUtil.findDataViewVariableReferencingDataView((DataViewVariable)rv);
			if (v != null && v instanceof FormView)
			{
				generateViewVarMember(classBuilder, (DataViewVariable)rv);
				String rvName = GeneratorUtils.validVariable(rv.getName());
				String dataObjectClassName = NTLTGenerator.getNameService().getDataObjectClassName(((DataViewVariable)rv).getDataSource());
				// When the returned value is a variable referencing a FormView, the form bean
				// receives the first copied row. If no rows were copied, it receives a freshly
				// built object, so the form is reset instead of keeping stale values.
				methodBuilder.__("if (" + retval + ".size() > 0) {");
				methodBuilder.__("PropertyUtils.copyProperties(" + 
					NTLTGenerator.getNameService().getLowerName(rvName) + ", (" +
					dataObjectClassName + ")" + retval + ".elementAt(0));");
				methodBuilder.__("} else {");
				methodBuilder.__(dataObjectClassName + " tempObj" + " = new " + dataObjectClassName + "();");
				methodBuilder.__("PropertyUtils.copyProperties(" + 
					NTLTGenerator.getNameService().getLowerName(rvName) + ", tempObj);");
				methodBuilder.__("}");
			}
		}
	}

	private void generateCodeForGetItem(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		RADExpressionGen index = (RADExpression)ap.getParameter();
		// As in generateCodeForGetRow, the index is parsed at generation time and must be an
		// integer literal.
		Integer idx = new Integer(index.getExpression());

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(1);
		PersistentField field = (PersistentField)ap.getParameter();
		String fname = GeneratorUtils.validVariable(field.getName());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		Field returnedValue = (Field)((ActionGen)action).getReturnedValue();
		String retf = GeneratorUtils.validVariable(((RADEntityGen)returnedValue).getName());

		// A transient field's member is generated in its own container; any other field goes to
		// "InteractionUnit".
		if (returnedValue instanceof TransientField)
			generateMember(classBuilder, returnedValue, getModelService().getContainer(returnedValue));
		else
			generateMember(classBuilder, returnedValue, "InteractionUnit");

		// The generated statement stores the chosen field of the indexed row through the returned
		// field's setter.
		methodBuilder.__("set" + NTLTGenerator.getNameService().getUpperName(retf) + "(((" + dataObjectClassName + ")" + rec + ".elementAt(" + idx + ")).get" +
			NTLTGenerator.getNameService().getUpperName(fname) + "());");
	}

	private void generateCodeForSetItem(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		RADExpressionGen index = (RADExpression)ap.getParameter();
		// Parameter 0 is the literal row index, parameter 1 is the field to set, and parameter 2
		// is the value expression.
		Integer idx = new Integer(index.getExpression());

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(1);
		PersistentField field = (PersistentField)ap.getParameter();

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(2);
		RADExpressionGen value = (RADExpression)ap.getParameter();
		String expr = createExpressionVersion2(classBuilder, _bl, value.getExpression(), true, false);
	
		String fname = GeneratorUtils.validVariable(field.getName());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		methodBuilder.__("((" + dataObjectClassName + ")" + rec + ".elementAt(" + idx + ")).set" +
			NTLTGenerator.getNameService().getUpperName(fname) + "(" + expr + ");");
	}

	private void generateCodeForPerformOnEachItem(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		// The parameters are read out of order. Parameter 2 is the operation text, parameter 1 is
		// the condition list, and parameter 0 is the field being updated.
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(2);
		RADExpression action2 = (RADExpression)ap.getParameter();
		String act = action2.getExpression();

		ActionParameterList param = (ActionParameterList)((List)((ActionGen)action).getParameters()).get(1);

		String conditions = createColumnCondition(classBuilder, param.getParameters());

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		PersistentField field = (PersistentField)ap.getParameter();
		String fname = GeneratorUtils.validVariable(field.getName());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		// the condition line opens a block that the second closing brace ends
		methodBuilder.__("for (int i = 0; i < " + rec + ".size(); i++) {");
		methodBuilder.__(dataObjectClassName + " dataObject" + " = (" +
			dataObjectClassName + ")" + rec + ".elementAt(i);");
		// The condition text is emitted inside the loop, after dataObject is declared, so the
		// conditions can refer to it.
		methodBuilder.__(conditions);
		// The operation text is appended right after the getter call. For example, " + 1" yields
		// setX(dataObject.getX() + 1), so the text must be a valid continuation of a Java
		// expression.
		methodBuilder.__("dataObject.set" + NTLTGenerator.getNameService().getUpperName(fname) + "(" + 
			"dataObject.get" + NTLTGenerator.getNameService().getUpperName(fname) + "()" + act + ");");
		methodBuilder.__("}");
		methodBuilder.__("}");
	}
}

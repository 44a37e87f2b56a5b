/*
 * Generates the source of a data-object bean from a DataSource. A visit stores the source and asks
 * the model service for its field descriptors. It then takes the class name from the name service
 * and passes a ClassBuilder to construct along with the method name generateClassDataObject. That
 * method reads the descriptors that the visit left in _genFields, so a visit must run before it.
 */
package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.codegen.struts.GenField;
import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.NameService;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.model.core.DataSource;

/**
 * Title: NTLTDataObjectGenerator
 * Description: This class generates a DataObject JavaBean from a DataSource descriptor. 
 */
public class NTLTDataObjectGenerator  extends NTLTGenerator {

	/**
	 * Field descriptors of the most recently visited DataSource; generateClassDataObject iterates
	 * this list, so it has to be filled first.
	 */
	private EList _genFields;
	String _dataObjectClassName = null;
	DataSource _ds;

	public NTLTDataObjectGenerator() {
		super();
	}

	public NTLTDataObjectGenerator(NTLTContext ctx) {
		super(ctx);
	}

	protected Object doVisit(RefObject refObj) throws JefException {
		DataSource dsObj = (DataSource) refObj; 
		_ds = dsObj;
		// Because dsObj has the static type DataSource, this call goes to the DataSource overload
		// below rather than back into this method.
		doVisit(dsObj);
  		return null;
	}

	public void generateClassDataObject(ClassBuilder builder, DataSource dsObj) {

		builder.setPackage(getNameService().getPackageName(getNTLTContext()));
		builder.setDeclaration("public class "+builder.getName());	 
		builder.addImport("java.lang.*");
		builder.addImport("java.sql.*");
		builder.addImport("org.apache.struts.action.ActionError");
	
		GenField field;
		MethodBuilder methBuilder;
		String setMethodName;
		String fieldJavaType;
		String fieldName;
		// For each field, emits a private property, a typed getter, a String getter, a typed
		// setter and a String setter, in that order.
		for (int i = 0; i < _genFields.size(); i++) {
			field = (GenField) _genFields.get(i);
			field.getMethodGetName();
			setMethodName = field.getMethodSetName();
			fieldJavaType = field.getJavaType();
			fieldName = field.getAttributeName();

			//Generate field and getter
			methBuilder = new MethodBuilder();
			builder.addProperty("private "+ fieldJavaType + " " + fieldName);
			GeneratorUtils.createGet(methBuilder, field, fieldJavaType, fieldName);
			builder.addMethod(methBuilder);

			//String getter
			GeneratorUtils.createGetStringMethod(builder, field);

			//Generate setter
			methBuilder = new MethodBuilder();
			methBuilder.setDeclaration("public void " + setMethodName + "(" + fieldJavaType
				+ " " + getNameService().METHOD_PARAM + ")");
			// Example: a field age of type int with setter name setAge yields setAge(int p) whose
			// body assigns p to this.age, where p stands for the name service's METHOD_PARAM.
			methBuilder.__(" this." + fieldName + " = " + getNameService().METHOD_PARAM + ";");
			builder.addMethod(methBuilder);

			//String setter
			GeneratorUtils.createSetStringMethod(builder, field, null, null);

		}
	}

	protected void doVisit(DataSource ds) throws JefException {

		// Each visit replaces the field list and class name, so one instance only holds the state
		// of the latest DataSource.
		_genFields = getModelService().createFields(ds);
		NameService _ns = getNameService();
		NTLTContext _ctx = getNTLTContext();
		_dataObjectClassName = getNameService().getDataObjectClassName(ds);
		ClassBuilder classBuilder =
			new ClassBuilder(
				_dataObjectClassName,
				_ns.getProjectName(_ctx), _ctx.getRelativeJavaFolder(), _ctx);

		construct(classBuilder, "generateClassDataObject", ds);

	}

	public String getDisplayName() {
		return "DataObject Generator";
	}
}

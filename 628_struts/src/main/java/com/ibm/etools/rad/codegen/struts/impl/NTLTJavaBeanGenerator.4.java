package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.FlowUtil;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Generates a Struts Action class whose perform method copies request and session data into a Java
 * bean, runs it, and copies the results back into the session. The Hashtables record which bean
 * members were generated; perform is built only from their keys.
 */
public class NTLTJavaBeanGenerator extends NTLTGenerator {
	private BusinessLogicUnit _bl;

	private String _javaBeanName = "";

	//all variables created as java bean
	private Hashtable _createdVariables = new Hashtable();

	//all variables from views
	private Hashtable _createdViewVariables = new Hashtable();

	//all selected rows
	private Hashtable _createdSelectedRows = new Hashtable();

	//all selected index
	private Hashtable _createdSelectedIndex = new Hashtable();

	//all collection
	private Hashtable _createdCompoundLists = new Hashtable();

	//some of the methods require access to request
	private boolean _needRequest = false;

	private void createCallToViewBeanGetter(
			MethodBuilder codeBlock,
			DataViewVariable var) {

		String nameVar = GeneratorUtils
				.validVariable(((RADEntityGen) var).getName());
		// Capitalizes the first letter to form the getter name, e.g. "order" gives "getOrder". An
		// empty name throws StringIndexOutOfBoundsException.
		String cbName = nameVar.substring(0, 1).toUpperCase()
				+ nameVar.substring(1);
		// The lookup result is unused, but toString makes this method throw NullPointerException
		// when var was never registered in _createdViewVariables. Callers must only pass
		// registered view variables.
		_createdViewVariables.get(var).toString();

		DataView dv = ViewUtil.findDataViewVariableReferencingDataView(var);
		// Without a referencing data view the session key is the variable name. Otherwise it is
		// the form class name, the same key the JSP form lookup later in perform uses.
		if (dv == null) {
			codeBlock.__("if (bean.get" + cbName + "() != null) {");
			codeBlock.__("request.getSession().setAttribute(\"" + nameVar
					+ "\", bean.get" + cbName + "());");
			codeBlock.__("}");
		} else {
			String name = NTLTGenerator.getNameService().getFormClassName(
					(InteractionUnit) ModelUtil.getContainingEntity(dv), dv);
			codeBlock.__("if (bean.get" + cbName + "() != null) {");
			codeBlock.__("request.getSession().setAttribute(\"" + name
					+ "\", bean.get" + cbName + "());");
			codeBlock.__("}");
		}
	}

	private void createCallToObjectBeanGetter(
			MethodBuilder codeBlock,
			String var) {

		StringBuffer callGetter = new StringBuffer();
		String cbName = var.substring(0, 1).toUpperCase() + var.substring(1);
		callGetter.append("if (bean.get");
		callGetter.append(cbName);
		callGetter.append("() != null) {");

		// A variable owned by a RADComponent goes into the session; one owned by an
		// InteractionUnit goes only into the request.
		EntityType entityYpe = (EntityType) ModelUtil.getContainingEntity(
				NTLTGenerator.getModelService().findVarWithName(var, _bl));

		if (entityYpe instanceof RADComponent) {
			callGetter.append("request.getSession().setAttribute(\"");
			callGetter.append(var);
			callGetter.append("\", ");
		}

		if (entityYpe instanceof InteractionUnit) {
			callGetter.append("request.setAttribute(\"");
			callGetter.append(var);
			callGetter.append("\", ");
		}

		callGetter.append("bean.get");
		callGetter.append(var.substring(0, 1).toUpperCase() + var.substring(1));
		callGetter.append("());}");

		codeBlock.__(callGetter.toString());

	}

	private void createCallToBeanGetter(
			MethodBuilder codeBlock,
			CompoundVariable var) {

		String name = NTLTGenerator.getNameService().getCollectionName(var);
		String cbName =
				name.substring(0, 1).toUpperCase() + name.substring(1);
		codeBlock.__(
				"request.getSession().setAttribute(\""
						+ name
						+ "\", bean.get"
						+ cbName
						+ "());");

	}

	private void createCallToBeanGetter(MethodBuilder codeBlock, String var) {
		String cbName = var.substring(0, 1).toUpperCase() + var.substring(1);
		codeBlock.__(
				"request.getSession().setAttribute(\""
						+ var
						+ "\", bean.get"
						+ cbName
						+ "());");
	}

	/**
	 * Protected so subclasses can emit a different perform signature.
	 */
	protected void generateMethodPerformDeclaration(MethodBuilder mb) {
		mb.setDeclaration(
			"public ActionForward  perform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)throws IOException, ServletException");

	}

	/**
	* Generate code for the generic method perform in Action class
	*/
	private void generateMethodPerform(MethodBuilder mb, BusinessLogicUnit bl) {

		// The generated steps run in a fixed order: the bean is created, every setter is called,
		// execute runs, the getters publish results, and the returned state picks the forward. The
		// getters must come after execute so they see its results.
		generateMethodPerformDeclaration(mb);

		mb.__(_javaBeanName + " bean = new " + _javaBeanName + "();");

		Enumeration en = _createdVariables.keys();
		while (en.hasMoreElements()) {
			RADVariable elem = (RADVariable) en.nextElement();
			createCallToBeanSetter(mb, elem);
		}

		en = _createdViewVariables.keys();
		while (en.hasMoreElements()) {
			DataViewVariable elem = (DataViewVariable) en.nextElement();
			createCallToViewBeanSetter(mb, elem);
		}

		// In version 1 the selected-row keys are DataSource objects; in later versions they are
		// DataViewVariable objects. The cast must match the version or it throws
		// ClassCastException.
		en = _createdSelectedRows.keys();
		while (en.hasMoreElements()) {
			if (getNTLTContext().getVersion() == 1) {
				DataSource elem = (DataSource) en.nextElement();
				createCallToSelectedBeanSetter(mb, elem);
			} else {
				DataViewVariable elem = (DataViewVariable) en.nextElement();
				createCallToSelectedBeanSetter(mb, elem);
			}
		}

		en = _createdSelectedIndex.keys();
		// The key itself is ignored. One identical selected-index setter call is emitted per
		// registered entry.
		while (en.hasMoreElements()) {
			createCallToSelectIndexBeanSetter(mb);
			en.nextElement();
		}

		en = _createdCompoundLists.keys();

		while (en.hasMoreElements()) {
			CompoundVariable elem = (CompoundVariable) en.nextElement();
			createCallToBeanSetter(mb, elem);
		}

		// _needRequest is set while the reset and init-variable code is generated. That generation
		// must therefore happen before perform is built, or the bean is executed without the
		// request.
		if (_needRequest) {
			mb.__("bean.execute(request);");
		} else
			mb.__("bean.execute();");

		en = _createdVariables.keys();

		while (en.hasMoreElements()) {
			RADVariable elem = (RADVariable) en.nextElement();
			createCallToBeanGetter(mb, elem);
		}

		en = _createdViewVariables.keys();

		while (en.hasMoreElements()) {
			DataViewVariable elem = (DataViewVariable) en.nextElement();
			createCallToViewBeanGetter(mb, elem);
		}

		en = _createdCompoundLists.keys();

		while (en.hasMoreElements()) {
			CompoundVariable elem = (CompoundVariable) en.nextElement();
			createCallToBeanGetter(mb, elem);
		}

		mb.__("String _$state = bean.get_$State();");

		List exitPoints =
			ModelUtil.getGeneratedEntities(
				((BusinessLogicUnitGen) bl).getExitStates(),
				getNTLTContext().getGenerationLevel());

		// The error state is added to the generated exit states, so it also gets a trigger and can
		// forward to a JSP.
		exitPoints.add(((BusinessLogicUnitGen) bl).getErrorState());
		boolean mapWritten = false;

		for (int i = 0; i < exitPoints.size(); i++) {
			ExitPoint ep = (ExitPoint) exitPoints.get(i);
			String triggerName =
				NTLTGenerator.getNameService().getTriggerName(
					bl,
					ep);

			//handle JSPs to which we return data
			FlowOccurrence dfs =
				FlowUtil.getForwardElement(
					bl,
					(ExitPoint) exitPoints.get(i),
					false,
					getNTLTContext().getGenerationLevel());
			if (dfs != null && dfs instanceof InteractionUnit) {

				// The session snapshot is emitted once, before the first form is filled. Later
				// blocks reuse the same map, which already holds what the getters above put into
				// the session.
				if (!mapWritten)  //only the first time
				{
					mb.__("HashMap map = new HashMap();");
					mb.__(
						"Enumeration names = request.getSession().getAttributeNames();");
					mb.__("while (names.hasMoreElements()) {");
					mb.__("String name = (String) names.nextElement();");
					mb.__(
						"map.put(name, request.getSession().getAttribute(name));");
					mb.__("}");
					mapWritten = true;
				}

				List dataViews =
					ModelUtil.getGeneratedEntities(
						((InteractionUnit) dfs).getDataViews(),
						getNTLTContext().getGenerationLevel());

				//get views from the JSP
				for (int j = 0; j < dataViews.size(); j++) {
					DataView dv = (DataView) dataViews.get(j);
					RADEntityGen dvVar = ((DataViewGen) dv).getDataViewVariable();
					String name =
						NTLTGenerator.getNameService().getFormClassName(
							(InteractionUnit) dfs,
							dv);
					// Each data view of the target JSP gets its own block guarded by the trigger
					// name. The exit state alone decides which forms are populated.
					mb.__("if (_$state.equals(\"" + triggerName + "\")) {");
					mb.__("try {");
					// If the bean has a member for this view variable, its form object is reused.
					// Otherwise a new empty form is filled from the session snapshot.
					if (_createdViewVariables.containsKey(dvVar)) {
						String nameVar = GeneratorUtils
								.validVariable(dvVar.getName());
						mb.__(
							name
								+ " form = bean.get"
								+ NTLTGenerator.getNameService().getUpperName(
									nameVar)
								+ "();");
					} else {
						mb.__(name + " form = new " + name + "();");
					}
					mb.__("BeanUtils.populate(form, map);");

					// Version 1 also copies same-named bean properties over the values taken from
					// the session.
					if (getNTLTContext().getVersion() == 1) {
						mb.__("PropertyUtils.copyProperties(form, bean);");
					}
					mb.__(
						"request.getSession().setAttribute(\""
							+ name
							+ "\", form);");
					// Population errors are ignored, so a failing form leaves the session entry
					// unchanged and the forward still happens.
					mb.__("} catch (Exception exc) {");
					mb.__("}");
					mb.__("}");

				}
			}
		}

		//add error handler
		mb.__("if (_$state.endsWith(\"Error\")) {");
		mb.__("request.getSession().setAttribute(\"FatalErrorMessage\", bean.get_$ErrorMessage());");
		mb.__("request.getSession().setAttribute(\"ErrorInBean\", \""+_javaBeanName+"\");");
		mb.__("}");

		//add return 
		mb.__("return actionMapping.findForward(_$state);");

	}

	public void generateJBActionClass(
		ClassBuilder cb,
		BusinessLogicUnit bl) {

		cb.setPackage(
			NTLTGenerator.getNameService().getPackageName(getNTLTContext()));

		GeneratorUtils.generateStrutsImports(cb);

		generateJBActionClassDescription(cb, bl);

		String name = NTLTGenerator.getNameService().getActionClassName(bl);
		cb.setDeclaration("public class " + name + " extends Action");

		MethodBuilder mb = new MethodBuilder();
		generateMethodPerform(mb, bl);
		cb.addMethod(mb);

	}

	protected void generateJBActionClassDescription(
		ClassBuilder cb,
		BusinessLogicUnit bl) {
		cb.setHeader(
			"/** This class created from Business Logic "
				+ ((RADEntityGen) bl).getName()
				+ " \n and contains method perform to copy data to and from BL \n and handle BL final state */");

	}

	private void generateCodeForSetState(
		Action action,
		BusinessLogicUnit bl,
		MethodBuilder mb) {

		ExitPoint exitPoint = null;
		// In version 1 the first action parameter is an expression holding the exit point name. If
		// no exit point matches, only the error state's name is accepted; otherwise exitPoint
		// stays null when the trigger name is requested.
		if (getNTLTContext().getVersion() == 1) {

			ActionParameter param =
				(ActionParameter) ((List) ((ActionGen) action)
					.getParameters()).get(
					0);
			String name = ((RADExpression) param.getParameter()).getExpression();
			exitPoint = ModelUtil.getCorrespondingExitPoint(name, bl);
			if (exitPoint == null) {
				ErrorState errorState =
					((BusinessLogicUnitGen) bl).getErrorState();
				if (((RADEntityGen) errorState).getName().equals(name)) {
					exitPoint = errorState;
				}

			}

		} else
			exitPoint =
				(ExitPoint) ((ActionParameter) ((List) ((ActionGen) action)
					.getParameters()).get(
					0)).getParameter();
		String trigger =
			NTLTGenerator.getNameService().getTriggerName(bl, exitPoint);
		mb.__("set_$State(\"" + trigger + "\");");
	}

	private void generateCodeForGetSelectedRow(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {
		DataSource ds = null;
		// The receiver is either a ListView, whose data source comes from its view variable, or a
		// DataViewVariable directly. Any other type throws ClassCastException.
		RefObject receiver = ((ActionGen) action).getReciever();
		if (receiver instanceof ListView) {
			ds =
				((DataViewVariableGen) ((ListView) receiver)
					.getDataViewVariable())
					.getDataSource();
		} else {
			ds = ((DataViewVariable) receiver).getDataSource();
		}

		generateSelectedRowMember(classBuilder, ds);

		String name = NTLTGenerator.getNameService().getDataObjectClassName(ds);
		NTLTGenerator.getNameService().getUpperName(name);

		RADEntityGen result = ((ActionGen) action).getReturnedValue();
		String rName = GeneratorUtils.validVariable(result.getName());
		// we need to remember view variable form JSP with specific name

		generateViewVarMember(classBuilder, (DataViewVariable) result);
		mb.__("set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(getSelectedRow());");

	}

	private void generateCodeForGetSelectedIndex(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {

		DataSource ds = null;
		RefObject receiver = ((ActionGen) action).getReciever();
		if (receiver instanceof ListView) {
			ds =
				((DataViewVariableGen) ((ListView) receiver)
					.getDataViewVariable())
					.getDataSource();
		} else {
			ds = ((DataViewVariable) receiver).getDataSource();
		}

		generateSelectedIndexMember(classBuilder, ds);

		String name = NTLTGenerator.getNameService().getDataObjectClassName(ds);
		NTLTGenerator.getNameService().getUpperName(name);

		Field result = (Field) ((ActionGen) action).getReturnedValue();
		String type = GeneratorUtils.findType(result, getModelService());
		String rName = GeneratorUtils.validVariable(((RADEntityGen) result).getName());

		// we need to remember variable from JSP with specific name
		if (result instanceof TransientField)
			generateMember(
				classBuilder,
				result,
				getModelService().getContainer(result));
		else
			generateMember(
				classBuilder,
				result,
				"InteractionUnit");

		// Integer results take the selected index directly. Other types are built from its string
		// form, so the type needs a String constructor.
		if (type.equals("Integer"))
			mb.__(
				"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(getSelectedIndex());");
		else
			mb.__(
				"set"
					+ NTLTGenerator.getNameService().getUpperName(rName)
					+ "(new "
					+ type
					+ "(getSelectedIndex().toString()));");

	}

	private void generateCodeForGetSize(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {

		// just to get the receiver name
		String nameCol = handleReceiver(action, classBuilder);

		Field result = (Field) ((ActionGen) action).getReturnedValue();
		String rName = GeneratorUtils.validVariable(((RADEntityGen) result).getName());
		String type = GeneratorUtils.findType(result, getModelService());

		// As with the selected index, non-Integer types are built from the size as a string, e.g.
		// a size of 3 becomes new T("3").
		if (type.equals("Integer")) {
			mb.__(
				"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(new Integer("
					+ nameCol
					+ ".size()));");
		} else {
			mb.__(
				"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(new "+type+"(String.valueOf("+nameCol+".size())));");
		}

	}

	private void generateCodeForResetView(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {
		DataView rec = (DataView) ((ActionGen) action).getReciever();
		if (rec != null) {
			String comName = NTLTGenerator.getNameService().getFormClassName(
					(InteractionUnit) ModelUtil.getContainingEntity(rec),
					rec);
			// Replacing the session form with a new instance clears it. The session key is the
			// form class name, matching the key the perform code uses.
			mb.__(comName + " reset" + comName + " = new " + comName + "();");
			mb.__(
				"request.getSession().setAttribute(\""
					+ comName
					+ "\", reset"
					+ comName
					+ ");");
		}
		// Set even when there is no receiver, so the bean's execute always takes the request once
		// a reset action exists.
		_needRequest = true;
	}

	private void generateCodeForInitVariable(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {
		RADVariable rec = (RADVariable) ((ActionGen) action).getReciever();
		if (rec instanceof Field) {

			if (rec instanceof PersistentField) {
				// Persistent fields are registered under the fixed container "InteractionUnit".
				// Transient fields use their real container.
				generateMember(classBuilder, (PersistentField) rec, "InteractionUnit");
				// we need to remember variable from JSP with specific name
				String rName = GeneratorUtils.validVariable(((RADEntityGen) rec).getName());
				String type = GeneratorUtils.findType(rec, getModelService());
				// The new value is built from the type's default literal, e.g. new Integer(0) if
				// that is the default returned for Integer.
				String val = GeneratorUtils.getDefaultValueForType(type);
				mb.__(
					"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(new "
						+ type
						+ "("
						+ val
						+ "));");

			}
			if (rec instanceof TransientField) {
				// we should not use container InteractionUnit
				generateMember(
					classBuilder,
					(TransientField) rec,
					getModelService().getContainer((TransientField) rec));
				String rName = GeneratorUtils.validVariable(((RADEntityGen) rec).getName());
				String type = GeneratorUtils.findType(rec, getModelService());
				String val = GeneratorUtils.getDefaultValueForType(type);
				mb.__(
					"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(new "
						+ type
						+ "("
						+ val
						+ "));");

			}

			// A DataViewVariable is reset according to the view that references it. A form view
			// gets a new form object; a list view gets an empty Vector under its collection name.
			if (rec instanceof DataViewVariable) {
				DataView dv =
					ViewUtil.findDataViewVariableReferencingDataView((DataViewVariable) rec);
				if (dv instanceof FormView) {
					generateViewVarMember(classBuilder, (DataViewVariable) rec);
					String comName = NTLTGenerator.getNameService().getFormClassName(
							(InteractionUnit) ModelUtil.getContainingEntity(
								dv),
							dv);
					mb.__(
						comName
							+ " reset"
							+ comName
							+ " = new "
							+ comName
							+ "();");
					mb.__(
						"request.getSession().setAttribute(\""
							+ comName
							+ "\", reset"
							+ comName
							+ ");");

				} else if (dv instanceof ListView) {
					generateCompoundListMember(
						classBuilder,
						(DataViewVariable) rec);
					String comName = NTLTGenerator.getNameService().getCollectionName(
							(DataViewVariable) dv);
					// The local variable is the collection name plus "reset", e.g. "orders" gives
					// "ordersreset". The session key stays the plain collection name.
					mb.__(
						"Vector "
							+ comName
							+ "reset = new Vector();");
					mb.__(
						"request.getSession().setAttribute(\""
							+ comName
							+ "\", "
							+ comName
							+ "reset);");

				}
				// Resetting a view variable writes to the session, so the bean needs the request
				// whatever the view type.
				_needRequest = true;

			}

			if (rec instanceof CompoundVariable) {
			}

		}

	}

}

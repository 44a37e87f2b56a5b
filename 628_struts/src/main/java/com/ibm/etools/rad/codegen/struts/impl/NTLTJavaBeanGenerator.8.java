package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.ActionUtil;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.ActionParameterGen;
import com.ibm.etools.rad.model.core.gen.ActionParameterListGen;
import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.ViewDataStoreGen;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;
import java.util.Hashtable;
import java.util.List;

public class NTLTJavaBeanGenerator extends NTLTGenerator {

	/**
	 * Writes the code for one action on its data source into the method being built, adding any
	 * members it needs to the class. The branches are chosen by the action descriptor's name and,
	 * for several actions, by the context version: version 1 generates field-by-field setter
	 * calls, while later versions generate a single parameterised execute call. An action whose
	 * name matches no branch generates nothing beyond the data access initialisation.
	 */
	private void handleDomainActions(com.ibm.etools.rad.model.core.Action action, MethodBuilder mb, ClassBuilder cb, RADComponent rc, InteractionUnit iu, BusinessLogicUnit blu, Hashtable requiredSourcesTable,Hashtable initializedSourcesTable ) {
		String actionName;
		DataSource ds = null;

		actionName = ((RADEntityGen) ((ActionGen) action).getActionDescriptor()).getName();
		
		RefObject objectOfAction = ((ActionGen) action).getReciever();
		
		// The receiver is either a data source itself or a data view variable whose type
		// descriptor leads to a data source.
		if (objectOfAction instanceof DataSource)
			ds = (DataSource) objectOfAction;
			
		if (objectOfAction instanceof DataViewVariable)
			ds = ((DataSourceTypeDescriptorGen)((DataViewVariable)objectOfAction).getDataSourceTypeDescriptor()).getDataSource();
		
		String variableInInteractionUnit = getNameService().getDataAccessBeanVarName(ds);

			// initialize the data access bean unless it is already required or initialized
			if ((requiredSourcesTable.get(ds) == null || (requiredSourcesTable.get(ds) != null && ((Boolean)requiredSourcesTable.get(ds)).booleanValue() == false)) && (initializedSourcesTable.get(ds) == null || (initializedSourcesTable.get(ds) != null && ((Boolean)initializedSourcesTable.get(ds)).booleanValue() == false))) {
				generateDataAccessInit(mb, ds);
				initializedSourcesTable.put(ds,new Boolean(true));	
			}				

			List fieldsInDataSourceList = ((DataSourceGen) ds).getFields();
			
			
			// At version 1, Read By Field and Search go straight to a parameterised execute call.
			// At later versions Search is handled further down with its own parameter layout.
			if ((actionName.equals("Read By Field") || actionName.equals("Search")) && getNTLTContext().getVersion()==1) {
				String actionParams = generateParamList(
						((ActionGen) action).getParameters(),
						cb,
						rc,
						iu,
						mb, "");

				generateParameteredAction(actionName,actionParams,action,ds,mb,cb);
			}
			if (actionName.equals("Delete By Field")) {
				String actionParams = generateParamList(
						((ActionGen) action).getParameters(),
						cb,
						rc,
						iu,
						mb, "");

				// The generated method name joins the action name without blanks, "For" and the
				// action's model id. For example, "Delete By Field" with id "A1" produces
				// "executeDeleteByFieldForA1(...)". This must match the method name generated on
				// the data access bean.
				String run = "" + variableInInteractionUnit + ".execute" + GeneratorUtils.removeBlanks(actionName) + "For" + ((RefBaseObject)action).refID() +"(" + actionParams +");";
				mb.__(run);
			}

			if (actionName.equals("Read") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				// Version 2 and later Read actions keep their parameters in the
				// ActionParameterList at index 1 of the action's parameter list. This branch
				// assumes at least two entries exist.
				EList parameters = ((ActionParameterList) parameterList.get(1)).getParameters();
					
				String actionParams = new String("");

				if (parameters.size() > 0) {
					actionParams = generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, "");
				}
					
				generateParameteredAction(actionName,actionParams,action,ds,mb,cb);
			}

			if (actionName.equals("Search") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				
				ActionParameterListGen keyValuesApl;
				
				EList parametersToCheck;
				String actionParams;
				String actionAndHardValues; 
				
				keyValuesApl = (ActionParameterList) parameterList.get(1);
					
				parametersToCheck = new EListImpl();
				actionParams = new String("");
				
				parametersToCheck.add(parameterList.get(2));
					
				actionParams = generateParamList(
						parametersToCheck,
						cb,
						rc,
						iu,
						mb, "");

				// The value at index 2 is rendered into the generated source as
				// "(<expr>).toString()", so it reaches the data access bean as a String whatever
				// its declared type.
				actionAndHardValues = "(" + actionParams + ").toString()";
				
				parametersToCheck.clear();
				parametersToCheck.addAll(keyValuesApl.getParameters());
				
				actionParams = new String("");
					
				if (parametersToCheck.size() > 0) {
					actionParams = generateParamList(
							parametersToCheck,
							cb,
							rc,
							iu,
							mb, "");
					
					// When key values exist they come first in the generated argument list and the
					// string value comes last. With keys "a, b" and value "v", the argument text
					// becomes "a, b,(v).toString()".
					actionAndHardValues = actionParams +"," +actionAndHardValues;
				}
					
				generateParameteredAction(actionName,actionAndHardValues,action,ds,mb,cb);
			}

			if (actionName.equals("Delete") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				// Delete and Create for version 2 and later take their parameters from the list at
				// index 0, unlike Read, which uses index 1.
				EList parameters = ((ActionParameterList) parameterList.get(0)).getParameters();
					
				String actionParams = new String("");

				if (parameters.size() > 0) {
					actionParams = generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, "");
				}
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				// An action with no returned field only takes the no-value path when its
				// descriptor does not require one. A mandatory return value with a null field
				// falls through to the member-generating path.
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					// The returned field needs a member on the generated class before
					// handleInformativeReturnValue writes code that refers to it.
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}
						
			if (actionName.equals("Read") && getNTLTContext().getVersion()==1) {
				List keyParams = ((DataSourceGen) ds).getKeyFields();

				for (int j = 0; j < keyParams.size(); j++) {
					RADEntityGen pf = ((KeyField) keyParams.get(j)).getPersistentField();
					// The member is generated first so that the getter referenced in the
					// assignation below exists on the generated bean.
					generateMember(cb,ModelUtil.getVariableByName(ds, pf.getName()),"InteractionUnit");

					String validVariableName = GeneratorUtils.validVariable(pf.getName());

					// Each key field is copied from the bean's own getter to the data access
					// bean's setter, for example "dab.setId(getId());", before the execute call
					// that relies on those keys.
					String assignation = variableInInteractionUnit + ".set"+ getNameService().getUpperName(validVariableName) + "(get"+ getNameService().getUpperName(validVariableName) + "());";
					mb.__(assignation);
				}

				for (int j = 0; j < fieldsInDataSourceList.size(); j++) {
					RADEntityGen f = (Field) fieldsInDataSourceList.get(j);
					// Only persistent fields get members here, because the later copyProperties
					// calls fill them from the data access bean.
					if (f instanceof PersistentField)
						generateMember(cb, ModelUtil.getVariableByName(ds,f.getName()),"InteractionUnit");	
				}
				
				// Version 1 Read calls a plain execute method with no action id in its name,
				// unlike the parameterised form used at later versions.
				mb.__(variableInInteractionUnit	+ ".execute" + GeneratorUtils.removeBlanks(actionName) + " ();");

				String dObjectClassName = getNameService().getDataObjectClassName(ds);
					
				generateDataObjectMember(cb,ds);
					
				mb.__(dObjectClassName + " targetObject = new "+ dObjectClassName + "();");
				// The generated code copies the first row into a fresh data object and then onto
				// this bean. If no row is read, the state is set to the unit's error trigger
				// instead.
				mb.__("if (" + variableInInteractionUnit + ".readNextRow()) {");
				mb.__("PropertyUtils.copyProperties(targetObject, "+ variableInInteractionUnit + ");");
				mb.__("PropertyUtils.copyProperties(this, targetObject);");
				mb.__("set" + dObjectClassName + "(targetObject);");
				mb.__("} else {");
				ErrorState errorState = ((BusinessLogicUnitGen) blu).getErrorState();
				String errorDp = getNameService().getTriggerName(blu,errorState);
				mb.__("set_$State(\"" + errorDp + "\");");
				mb.__("}");
			}
				
			if (actionName.equals("Delete") && getNTLTContext().getVersion()==1 ) {
				List keyParams = ((DataSourceGen) ds).getKeyFields();

				for (int j = 0; j < keyParams.size(); j++) {
					RADEntityGen pf = ((KeyField) keyParams.get(j)).getPersistentField();

					generateMember(cb,ModelUtil.getVariableByName(ds, pf.getName()),"InteractionUnit");

					String validVariableName = GeneratorUtils.validVariable(pf.getName());

					String assignation = variableInInteractionUnit + ".set"	+ getNameService().getUpperName(validVariableName)	+ "(get"	+ getNameService().getUpperName(validVariableName) + "());";
					mb.__(assignation);
				}

					mb.__(variableInInteractionUnit	+ ".execute" + GeneratorUtils.removeBlanks(actionName) + " ();");
			}

			if ((actionName.equals("Update") || actionName.equals("Create")) && getNTLTContext().getVersion()==1) {

				// At version 1, Update and Create push every persistent field of the data source
				// into the data access bean before execute. Non-persistent fields are skipped.
				for (int j = 0; j < fieldsInDataSourceList.size(); j++) {
					RADEntityGen f = (Field) fieldsInDataSourceList.get(j);
					if (f instanceof PersistentField) {
						generateMember(cb,ModelUtil.getVariableByName(ds, f.getName()),"InteractionUnit");
						String validatedVariableName = GeneratorUtils.validVariable(f.getName());
	
						String assignation = variableInInteractionUnit + ".set"	+ getNameService().getUpperName(validatedVariableName)	+ "(get"	+ getNameService().getUpperName(validatedVariableName) + "());";
						mb.__(assignation);
					}
				}

				mb.__(variableInInteractionUnit	+ ".execute" + GeneratorUtils.removeBlanks(actionName) + " ();");
				
			}

			if (actionName.equals("Select All")) {
				mb.__(variableInInteractionUnit	+ ".execute" + GeneratorUtils.removeBlanks(actionName) + " ();");

				handleReturnValue(action, mb, cb,ds);
			}

			if (actionName.equals("Read Based on View")) {
				EListImpl parameterList = new EListImpl();
				// Read Based on View finds its data view at index 1 of the parameter list. The
				// other view-based actions read it from index 0.
				DataViewVariable dataView = (DataViewVariable) (Object) ((ActionParameter) ((List) ((ActionGen) action).getParameters()).get(1)).getParameter();
				generateViewVarMember(cb,dataView);
							
				ViewUtil.findDataViewVariableReferencingDataView(dataView);
				// The call prefix makes each generated argument read through the view variable's
				// getter, for example "getMyView().getName()", instead of through the bean's own
				// getter.
				String callPrefix = "get"+getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen) dataView).getName())) + "().";
				
				List viewFields = ((ViewDataStoreGen) dataView).getViewFields();
				// A temporary parameter is created for each persistent field of the view.
				// Non-persistent view fields never reach the generated call.
				for (int j=0;j<viewFields.size();j++) {
					ViewField currentViewField = (ViewField)viewFields.get(j);
					Field field = (Field) (Object) currentViewField.getField();
					if (field instanceof PersistentField) {
						ActionParameterGen actionParam = ((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
						actionParam.setParameter(field);
						parameterList.add(actionParam);
					}
				}
				
				String actionParams = generateParamList(
							parameterList,
							cb,
							rc,
							iu,
							mb, callPrefix);

				generateParameteredAction(actionName,actionParams,action,ds,mb,cb);
			}

			if (actionName.equals("Delete Based on View")) {
				EListImpl parameterList = new EListImpl();
				DataViewVariable dataView = (DataViewVariable) (Object) ((ActionParameter) ((List) ((ActionGen) action).getParameters()).get(0)).getParameter();
				
				generateViewVarMember(cb,dataView);
							
				ViewUtil.findDataViewVariableReferencingDataView(dataView);
				String callPrefix = "get"+getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen) dataView).getName())) + "().";
				
				List viewFields = ((ViewDataStoreGen) dataView).getViewFields();
				for (int j=0;j<viewFields.size();j++) {
					ViewField currentViewField = (ViewField)viewFields.get(j);
					Field field = (Field) (Object) currentViewField.getField();
					if (field instanceof PersistentField) {
						ActionParameterGen actionParam = ((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
						actionParam.setParameter(field);
						parameterList.add(actionParam);
					}
				}
				
				String actionParams = generateParamList(
							parameterList,
							cb,
							rc,
							iu,
							mb, callPrefix);
							
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}

			if (actionName.equals("Update From View")) {
				EListImpl parameterList = new EListImpl();
				DataViewVariable dataView = (DataViewVariable) (Object) ((ActionParameter) ((List) ((ActionGen) action).getParameters()).get(0)).getParameter();
				
				generateViewVarMember(cb,dataView);
							
				ViewUtil.findDataViewVariableReferencingDataView(dataView);
				String callPrefix = "get"+getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen) dataView).getName())) + "().";
				
				List viewFields = ((ViewDataStoreGen) dataView).getViewFields();
				for (int j=0;j<viewFields.size();j++) {
					ViewField currentViewField = (ViewField)viewFields.get(j);
					Field field = (Field) (Object) currentViewField.getField();
					if (field instanceof PersistentField) {
						ActionParameterGen actionParam = ((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
						actionParam.setParameter(field);
						parameterList.add(actionParam);
					}
				}
				
				String actionParams = generateParamList(
							parameterList,
							cb,
							rc,
							iu,
							mb, callPrefix);

				// Update From View adds the extra parameters from the list at index 1 after the
				// view-derived arguments, separated by ", ".
				EList parameters = ((ActionParameterList) ((List) ((ActionGen) action).getParameters()).get(1)).getParameters();

				if (parameters.size() > 0) {
					actionParams = actionParams.concat(", " + generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, ""));
				}
							
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}

			if (actionName.equals("Create From View")) {
				EListImpl parameterList = new EListImpl();
				DataViewVariable dataView = (DataViewVariable) (Object) ((ActionParameter) ((List) ((ActionGen) action).getParameters()).get(0)).getParameter();
				
				generateViewVarMember(cb,dataView);
							
				ViewUtil.findDataViewVariableReferencingDataView(dataView);
				String callPrefix = "get"+getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen) dataView).getName())) + "().";
				
				List viewFields = ((ViewDataStoreGen) dataView).getViewFields();
				for (int j=0;j<viewFields.size();j++) {
					ViewField currentViewField = (ViewField)viewFields.get(j);
					Field field = (Field) (Object) currentViewField.getField();
					if (field instanceof PersistentField) {
						ActionParameterGen actionParam = ((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
						actionParam.setParameter(field);
						parameterList.add(actionParam);
					}
				}
				
				String actionParams = generateParamList(
							parameterList,
							cb,
							rc,
							iu,
							mb, callPrefix);
							
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}

			if (actionName.equals("Update") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				ActionParameterListGen firstApl = (ActionParameterList) parameterList.get(0);
				ActionParameterListGen secondApl = (ActionParameterList) parameterList.get(1);

				String actionParams = new String("");

				EList parameters = firstApl.getParameters();
				// The second list's parameters are appended to the list returned by the first
				// ActionParameterList, so the generated call takes the first list's arguments
				// followed by the second's, in that order.
				parameters.addAll(secondApl.getParameters());

				if (parameters.size() > 0) {
					actionParams = actionParams.concat(generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, ""));
				}
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}

			if (actionName.equals("Create") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				EList parameters = ((ActionParameterList) parameterList.get(0)).getParameters();
					
				String actionParams = new String("");

				if (parameters.size() > 0) {
					actionParams = generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, "");
				}
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}
	}

	/**
	 * Emits "dab.execute<Name>For<id>(params);" for the action's data source and then lets
	 * handleReturnValue generate the handling of the result.
	 */
	private void generateParameteredAction(String actionName,
			String actionParams, Action action, DataSource ds, MethodBuilder mb, ClassBuilder cb) {
		String variableInInteractionUnit =  getNameService().getDataAccessBeanVarName(ds);
		
		String run = "" + variableInInteractionUnit + ".execute" + GeneratorUtils.removeBlanks(actionName) + "For" + ((RefBaseObject)action).refID() +"(" + actionParams +");";
		mb.__(run);
			
		handleReturnValue(action,mb,cb,ds);
	}

}

package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.RADPlugin;
import com.ibm.etools.rad.common.model.verification.ActionVerify;
import com.ibm.etools.rad.common.model.verification.CoreVerificationHandlerStore;
import com.ibm.etools.rad.common.model.verification.VerificationActionResult;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ActionDescriptorStore;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.ActionRecieverType;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.Condition;
import com.ibm.etools.rad.model.core.CoreActionDescriptor;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.Iteration;
import com.ibm.etools.rad.model.core.ParameterType;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.ProjectStore;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADConstraint;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint;
import com.ibm.etools.rad.model.core.Sequence;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.TypeDependencyConstraint;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.TypeDescriptorStore;
import com.ibm.etools.rad.model.core.ValidTypeConstraint;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorGen;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorPartGen;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.ActionParameterGen;
import com.ibm.etools.rad.model.core.gen.ActionParameterListGen;
import com.ibm.etools.rad.model.core.gen.ActionRecieverTypeGen;
import com.ibm.etools.rad.model.core.gen.BusinessLogicGen;
import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.gen.ParameterTypeGen;
import com.ibm.etools.rad.model.core.gen.RADBaseGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.gen.SequenceGen;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;
import com.ibm.etools.rad.model.core.impl.ModelFactoryImpl;
import com.ibm.etools.rad.model.core.impl.ReceiverTypeMatchConstracintImpl;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ActionUtil {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";


/*
 * return the type of the parameter of the action descriptor in a specific index.
 */
public static TypeDescriptor getParameterTypeInIndex(ActionDescriptor act, int index) {
	ActionDescriptorGen actionDescriptor = (ActionDescriptorGen) act;
	ParameterType parameterType =
		(ParameterType) actionDescriptor.getParameters().get(index);
	return parameterType.getType();
}

/*
 * return the parameter type of a specific index of an action.
 */
public static TypeDescriptor getParameterTypeInIndex(Action actionItem, int index) {
	ActionGen action = (ActionGen) actionItem;
	ActionDescriptor actionDescriptor = action.getActionDescriptor();
	return ActionUtil.getParameterTypeInIndex(actionDescriptor, index);
}

/*
 * return the description of the action descriptor, this includes the parameters and the
 *  return value.
 */
public static String getFullDescription(ActionDescriptor actionDescriptor) {
	ActionDescriptorPartGen part;
	ActionDescriptorGen actionDescriptorGen = (ActionDescriptorGen) actionDescriptor;
	String des = ((RADEntityGen) actionDescriptor).getDescription();

	// The parameters heading is added only when there is at least one parameter.
	if (actionDescriptorGen.getParameters().size() > 0) {
		des += "\n\n" //$NON-NLS-1$
		+ RADPlugin.getPlugin().getString("PARAMETERS") //$NON-NLS-1$
		+ ":\n";  //$NON-NLS-1$
	}

	for (int i = 0; i < actionDescriptorGen.getParameters().size(); i++) {
		part = (ActionDescriptorPartGen)actionDescriptorGen.getParameters().get(i);
		// A trailing colon becomes a space and any other name gains one, so each parameter reads
		// "(1) Name (Optional) - text".
		String pName = ((RADEntityGen) part).getName();
		if (pName.endsWith(":")) //$NON-NLS-1$
			pName = pName.replace(':', ' ');
		else
			pName += " "; //$NON-NLS-1$

		des += "(" + (i + 1) + ") " + pName; //$NON-NLS-1$ //$NON-NLS-2$

		if (!part.getIsMandatory())
			des += "(" + RADPlugin.getPlugin().getString("OPTIONAL_PARAMETER") + ") "; //$NON-NLS-1$ //$NON-NLS-2$

		des += "- " + ((RADEntityGen) part).getDescription() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	String retDes = ((RADEntityGen)actionDescriptorGen.getReturnValueProperties()).getDescription();
	// The return value section is appended only when that description is non-empty.
	if (null != retDes && !retDes.equals("")) { //$NON-NLS-1$
		retDes = des + "\n" + RADPlugin.getPlugin().getString("RETURN_VALUE") + ":\n" + retDes; //$NON-NLS-1$ //$NON-NLS-2$
		return retDes;
	}
	return des;
}

public static EList getPossibleParametersPerParameterType(Action action, TypeDescriptor theTypeDescriptor) {
	/*
	We will get all the variables in scope that are instances of the type
	(or of its subtypes).
	*/
	EListImpl retList = new EListImpl();
	EList scope;
	Iterator iter;
	BusinessLogicUnitGen businessLogicUnit =
		ModelUtil.getContainingBusinessLogicUnit(action);
	//if the parameter is exit point add all the exit points in the business logic unit
	if (((RADEntityGen)theTypeDescriptor).getName().equals(ModelFactoryImpl.EXIT_POINT_TYPE)){
		retList.addAll(businessLogicUnit.getExitStates());
		retList.add(businessLogicUnit.getErrorState());
	}else /*
	 * if the parameter is one of the below types add all the variables
	 * in scope of that type:
	 *           1) data view variable type
	 *           2) compound variable type
	 *           3) field type
	 *           4) expression type
	 *           5) RAD variable type
	 */
	if (((RADEntityGen) theTypeDescriptor).getName().equals(
		ModelFactoryImpl.DATA_VIEW_VARIABLE_TYPE)
		|| ((RADEntityGen) theTypeDescriptor).getName().equals(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE)
		|| ((RADEntityGen) theTypeDescriptor).getName().equals(ModelFactoryImpl.FIELD_TYPE)
		|| ((RADEntityGen) theTypeDescriptor).getName().equals(ModelFactoryImpl.RAD_EXPRESSION_TYPE)
		|| ((RADEntityGen) theTypeDescriptor).getName().equals(ModelFactoryImpl.RAD_VARIABLE_TYPE)) {
			
		scope = getAllVariablesInScope(action);
		iter = scope.iterator();
		//Check the variables in the scope
		while (iter.hasNext()) {
			RADExpression variable = (RADExpression) iter.next();
			//if the variable is the type add the variable to the return list
			if (ModelUtil.isVariableInstanceOf(variable, ((RADEntityGen) theTypeDescriptor).getName()))
				retList.add(variable);

		} //end while

	} //end if
	return retList;
}

public static EList getActionsOfType(BusinessLogic businessLogic, String actionName) {
	ActionGen action;
	EListImpl actionList = new EListImpl();
	
	Iterator iterator1 = ModelUtil.getNestedSequenceActions(((BusinessLogicGen) businessLogic).getSequence()).iterator();
	while (iterator1.hasNext()) {
		action = (Action) iterator1.next();
		// Actions with no descriptor are skipped instead of failing on the name lookup.
		if (action.getActionDescriptor() != null)
			if (((RADEntityGen)action.getActionDescriptor()).getName().equals(actionName))
				actionList.add(action);
	}
	return actionList;
}

/**
 * 
 * @param name java.lang.String
 * @param description java.lang.String
 * @param type java.lang.String  
 * @param proj ProjectStore   
 * @return com.ibm.etools.rad.model.core.ParameterType
 */
public static ParameterType createParameterType(String name, String description, String type, ProjectStore proj) {
	ParameterType parameterType = ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createParameterType();
	((ParameterTypeGen) parameterType).setType(ModelUtil.getCoreTypeDescriptor(type, proj));
	((RADEntityGen) parameterType).setName(name);
	((RADEntityGen) parameterType).setDescription(description);
	return parameterType;
}

public static ValidTypeConstraint createValidTypeConstraint() {
	return ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createValidTypeConstraint();
}

public static TypeDependencyConstraint createTypeDependencyConstraint() {
	return ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createTypeDependencyConstraint();
}

public static ReceiverTypeMatchConstracint createReceiverTypeMatchConstracint() {
	return ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createReceiverTypeMatchConstracint();
}

/**
 * 
 * @param name java.lang.String  
 * @param description java.lang.String  
 * @param value java.lang.String  
 * @param proj ProjectStore   
 * @param isMandatory boolean  
 * @return com.ibm.etools.rad.model.core.ParameterType
 */

public static ParameterType createParameterType(String name, String description, String value, ProjectStore proj, boolean isMandatory) {
	ParameterType parameterType = createParameterType(name, description, value, proj);
	((ActionDescriptorPartGen) parameterType).setIsMandatory(isMandatory);
	return parameterType;
}

/**
 * 
 * @param name java.lang.String
 * @param description java.lang.String
 * @param type java.lang.String  
 * @param proj TypeDescriptorStore   
 * @return the created com.ibm.etools.rad.model.core.ParameterType
 */

public static Object createParameterType(String name, String description, String type, TypeDescriptorStore proj) {
	ParameterType parameterType = ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createParameterType();
	((ParameterTypeGen) parameterType).setType(ModelUtil.getCoreTypeDescriptor(type, proj));
	((RADEntityGen) parameterType).setName(name);
	((RADEntityGen) parameterType).setDescription(description);
	return parameterType;
}

/**
 * 
 * @param name java.lang.String
 * @param description java.lang.String
 * @param type java.lang.String  
 * @param proj ProjectStore   
 * @return com.ibm.etools.rad.model.core.ParameterType
 */
public static ParameterType createListParameterType(String name, String description, String type, ProjectStore proj) {
	ParameterType parameterType = ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createParameterType();
	((ParameterTypeGen) parameterType).setType(ModelUtil.getCoreTypeDescriptor(type, proj));
	((ParameterTypeGen) parameterType).setIsList(true);
	((RADEntityGen) parameterType).setName(name);
	((RADEntityGen) parameterType).setDescription(description);
	return parameterType;
}

public static ParameterType createListParameterType(String name, String description, String type, ProjectStore proj, boolean isMandatory) {
	ParameterType parameterType = createListParameterType(name, description, type, proj);
	((ActionDescriptorPartGen) parameterType).setIsMandatory(isMandatory);
	return parameterType;
}

/**
 * 
 * @param name java.lang.String
 * @param description java.lang.String
 * @param type java.lang.String  
 * @param proj TypeDescriptorStore   
 * @return com.ibm.etools.rad.model.core.ParameterType
 */
public static ParameterType createListParameterType(String name, String description, String type, TypeDescriptorStore proj) {
	ParameterType parameterType = ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createParameterType();
	((ParameterTypeGen) parameterType).setType(ModelUtil.getCoreTypeDescriptor(type, proj));
	((ParameterTypeGen) parameterType).setIsList(true);
	((RADEntityGen) parameterType).setName(name);
	((RADEntityGen) parameterType).setDescription(description);
	return parameterType;
}

public static boolean isEntityUsedInAction(RADBase entity, Action action) {
	//check the reciever of the action
	if (((ActionGen)action).getReciever() == entity)
		return true;
	//check the returned value
	if (((ActionGen)action).getReturnedValue() == entity)
		return true;
	//check the parameters of the action
	Iterator iter = ((ActionGen)action).getParameters().iterator();
	boolean isResult = false;
	int i = 1;

	while (iter.hasNext()) {
		ActionParameterGen row = (ActionParameter) iter.next();
		// A nested parameter list is searched recursively; on a miss the outer loop moves on
		// without comparing the list object itself with the entity.
		if (row instanceof ActionParameterList)
			if (isEntityInActionParameterList(entity, (ActionParameterList) row))
				return true;
			else
				continue;
		if (row.getParameter() == entity)
			return true ;
	} //end while
	return isResult;
}

public static boolean isEntityInActionParameterList(RADBase entity, ActionParameterList param) {
	Iterator iter = ((ActionParameterListGen)param).getParameters().iterator();
		
	while (iter.hasNext()) {
		ActionParameterGen row = (ActionParameter) iter.next();
		if (row instanceof ActionParameterList)
			if (isEntityInActionParameterList(entity, (ActionParameterList) row))
				return true;
			else
				continue;
		if (row.getParameter() == entity)
			return true ;
	} //end while
	return false;
}

public static ActionParameter getActionParameterhasEntityInActionParameterList(RADBase entity, ActionParameterList param) {
	Iterator iter = ((ActionParameterListGen)param).getParameters().iterator();
		
	while (iter.hasNext()) {
		ActionParameterGen row = (ActionParameter) iter.next();
		if (row instanceof ActionParameterList)
			return  getActionParameterhasEntityInActionParameterList(entity, (ActionParameterList) row);
		if (row.getParameter() == entity)
			return (ActionParameter) row;
	} //end while
	return null;
}

public static EList getEntitiesUsedByAction(Action action) {
	EListImpl returnValue = new EListImpl ();
	
	if (((ActionGen)action).getReturnedValue() != null)
		returnValue.add(((ActionGen)action).getReturnedValue());
	Iterator iter = ((ActionGen)action).getParameters().iterator();
	while (iter.hasNext()) {
		ActionParameterGen row = (ActionParameter) iter.next();
			if (row instanceof ActionParameterList)
				returnValue.addAll(getActionParameterListEntities((ActionParameterList) row));
			else
				returnValue.add(row.getParameter());
	} //end while
	return returnValue;
}

public static EList getActionParameterListEntities(ActionParameterList param) {
	EListImpl returnValue = new EListImpl ();
	
	//check the parameters of the action parameter list
	Iterator iter = ((ActionParameterListGen)param).getParameters().iterator();
		
	while (iter.hasNext()) {
		ActionParameterGen row = (ActionParameter) iter.next();
		if (row instanceof ActionParameterList)
			returnValue.addAll(getActionParameterListEntities((ActionParameterList) row));
		else
			returnValue.add(row.getParameter());
	} //end while
	return returnValue;
}

public static boolean isItDomainActionDescriptor(Action action) {
	if (((ActionGen)action).getActionDescriptor() instanceof DomainActionDescriptor)
		return true;
	else
		return false;
}

public static boolean isItCoreActionDescriptor(ActionDescriptor ad) {
	if (ad instanceof CoreActionDescriptor)
		return true;
	else
		return false;
}

public static String getRecieverType(Action action) {
	if (((ActionGen)action).getReciever() == null)
		return null;
	Object reciever = ((ActionGen)action).getReciever(); 
	return reciever.getClass().getName();
}

public static String getRecieverType(RefObject reciever) {
	if (reciever == null)
		return null;
	return reciever.getClass().getName();
}

public static boolean isActionHasReciever(Action action) {
	if (((ActionGen)action).getReciever() == null)
		return false;
	else
		return true;
}

public static EList getValidRecieversTypes(Action action) {
	ActionDescriptor ad = ((ActionGen)action).getActionDescriptor();

	// Domain descriptors have no receiver types and always give an empty list; any other
	// descriptor is cast to a core descriptor.
	if (isItDomainActionDescriptor(action))
		return new EListImpl();
	else
		return getValidRecieversTypes((CoreActionDescriptor) ad);
}

public static EList getValidRecieversTypes(ActionDescriptor ad) {

	if (ad instanceof DomainActionDescriptor)
		return new EListImpl();
	else
		return getValidRecieversTypes((CoreActionDescriptor) ad);
}

public static EList getValidRecieversTypes(CoreActionDescriptor ad) {
	ActionRecieverTypeGen row;
	// Receiver types are read from the containing ActionDescriptorStore, which lists for each
	// receiver type the descriptors it accepts.
	ActionDescriptorStore parent = (ActionDescriptorStore)ModelUtil.getContainingEntity(ad);

	EListImpl recieversTypes = new EListImpl();
	Iterator iter = parent.getActionRecieverType().iterator();
	
	while (iter.hasNext()) {
		row = (ActionRecieverType) iter.next();
		if (row.getActionDescriptors().contains(ad))
			recieversTypes.add(row.getRecieverType());
	}
	return recieversTypes;
}

public static String typeRecieversToString(Action action) {
	EList list = getValidRecieversTypes(action);
	Iterator iter = list.iterator();
	String ans = ""; //$NON-NLS-1$
	while (iter.hasNext()) {
		// Each type is preceded by a space, so "A" and "B" give " A B"; an empty list gives "".
		ans = ans + " " + (String) iter.next(); //$NON-NLS-1$  		
	}
	return ans;
}

public static boolean isTypeRecieverIsValid(Action action, String type) {
	if (getValidRecieversTypes(action).contains(type))
		return true;
	else
		return false;
}

public static boolean isTypeRecieverIsValid(ActionDescriptor ad, String type) {
	if (getValidRecieversTypes(ad).contains(type))
		return true;
	else
		return false;
}

public static boolean isCoreRecieverTypeMatch(Action action) {
	Class cls = null;
	RefObject reciever = ((ActionGen)action).getReciever();

	if (reciever == null)
		return ActionUtil.isTypeRecieverIsValid(action, "Core"); //$NON-NLS-1$
	else
		cls = reciever.getClass();

	// Only the first declared interface of each class is taken as its type name, so the order of
	// an implementation's implements clause decides what gets matched.
	String clsName = cls.getInterfaces()[0].getName();
	/*
	there's no real Core type, so we check that any of the reciever interfaces or it's parents is declared
	as a valid type in the doc. When we reach the RefObjectImpl that is the core of emf all further tests
	would fail so we can abort.
	*/
	String superstop = ((refObjectImplClass == null) ? (refObjectImplClass = ActionUtil.classForName("com.ibm.etools.emf.ref.impl.RefObjectImpl")) : refObjectImplClass).getName(); //$NON-NLS-1$
	// Walks up the receiver's class chain, testing the first interface of each class against the
	// valid receiver types. It stops when that name equals the RefObjectImpl class name, or
	// returns false as soon as a superclass declares no interfaces. A receiver whose class has no
	// interfaces at all throws ArrayIndexOutOfBoundsException on the line above.
	while (!clsName.equals(superstop)) {
		if (ActionUtil.isTypeRecieverIsValid(action, clsName))
			return true;
		cls = cls.getSuperclass();
		if (cls.getInterfaces().length == 0)
			return false;
		clsName = cls.getInterfaces()[0].getName();
	}
	return false;
}

public static boolean isCoreRecieverTypeIsMatch(ActionDescriptor ad, RefObject reciever) {
	Class cls = null;

	if (reciever == null)
		return ActionUtil.isTypeRecieverIsValid(ad, "Core"); //$NON-NLS-1$
	if (reciever instanceof DataSource)
		return false;
	else
		cls = reciever.getClass();
	String clsName = cls.getInterfaces()[0].getName();
	/*
	there's no real Core type, so we check that any of the reciever interfaces or it's parents is declared
	as a valid type in the doc. When we reach the RefObjectImpl that is the core of emf all further tests
	would fail so we can abort.
	*/
	String superstop = ((refObjectImplClass == null) ? (refObjectImplClass = ActionUtil.classForName("com.ibm.etools.emf.ref.impl.RefObjectImpl")) : refObjectImplClass).getInterfaces()[0].getName(); //$NON-NLS-1$
	// Same walk as in isCoreRecieverTypeMatch, but the stop name here is RefObjectImpl's first
	// interface rather than the class name. This loop also has no check for an empty interface
	// array, so reaching a class with no interfaces throws instead of returning false.
	while (!clsName.equals(superstop)) {
		if (ActionUtil.isTypeRecieverIsValid(ad, clsName))
			return true;
		cls = cls.getSuperclass();
		clsName = cls.getInterfaces()[0].getName();
	}
	return false;
}

public static boolean isReturnValueTypeMatch(Action action) {
	// A returned value that is present exactly when the descriptor demands one passes this gate.
	// Example: a mandatory return with no value set gives true ^ false and fails. When both sides
	// are false, the type check below runs with a null value and returns false, since null is no
	// instance of any type.
	if (isActionHasReturnedValue(action) ^ isActionNeededReturnedValue(action))
		return false;
	else
		return isReturnValueTypeMatch(((ActionGen)action).getReturnedValue(), ((ActionDescriptorGen)((ActionGen)action).getActionDescriptor()).getReturnedValue());
}

public static boolean isReturnValueTypeMatch(RADVariable value, TypeDescriptor type) {
	String typeName = ((RADEntityGen)type).getName();
	// The checks are independent pairs; true comes from the first pair that matches both the type
	// name and the instance kind.
	if (typeName.equals(ModelFactoryImpl.EXIT_POINT_TYPE) && value instanceof ExitPoint)
		return true;
	if (typeName.equals(ModelFactoryImpl.RAD_VARIABLE_TYPE) && value instanceof RADVariable)
		return true;
	if (typeName.equals(ModelFactoryImpl.FIELD_TYPE) && value instanceof Field)
		return true;
	if (typeName.equals(ModelFactoryImpl.TRANSIENT_FIELD_TYPE) && value instanceof TransientField)
		return true;
	if (typeName.equals(ModelFactoryImpl.PERSISTENT_FIELD_TYPE) && value instanceof PersistentField)
		return true;
	if (typeName.equals(ModelFactoryImpl.RAD_EXPRESSION_TYPE) && value instanceof RADExpression)
		return true;
	if (typeName.equals(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE) && value instanceof CompoundVariable)
		return true;
	if (typeName.equals(ModelFactoryImpl.DATA_VIEW_VARIABLE_TYPE) && value instanceof DataViewVariable)
		return true;
	else
		return false;
}

public static boolean isParameterTypeMatch(RADBase parameter, TypeDescriptor type) {
	String typeName = (((RADEntityGen)type).getName());
	if (typeName.equals(ModelFactoryImpl.EXIT_POINT_TYPE) && parameter instanceof ExitPoint)
		return true;
	if (typeName.equals(ModelFactoryImpl.RAD_VARIABLE_TYPE) && parameter instanceof RADVariable)
		return true;
	if (typeName.equals(ModelFactoryImpl.FIELD_TYPE) && parameter instanceof Field)
		return true;
	if (typeName.equals(ModelFactoryImpl.PERSISTENT_FIELD_TYPE) && parameter instanceof PersistentField)
		return true;
	if (typeName.equals(ModelFactoryImpl.TRANSIENT_FIELD_TYPE) && parameter instanceof TransientField)
		return true;
	if (typeName.equals(ModelFactoryImpl.RAD_EXPRESSION_TYPE) && parameter instanceof RADExpression)
		return true;
	if (typeName.equals(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE) && parameter instanceof CompoundVariable)
		return true;
	if (typeName.equals(ModelFactoryImpl.DATA_VIEW_VARIABLE_TYPE) && parameter instanceof DataViewVariable)
		return true;
	else
		return false;
}

public static String getActionReturnValueType(Action action) {
	return getActionReturnValueType(((ActionGen)action).getReturnedValue());
}

public static String getActionReturnValueType(RADVariable value) {
	String type = value.getClass().getName();
	// Drops the package, so a.b.FieldImpl gives "FieldImpl".
	type = type.substring(type.lastIndexOf(".") + 1); //$NON-NLS-1$
	return type;
}

public static String getActionDescriptorReturnValueType(Action action) {
	if (((ActionGen)action).getActionDescriptor() != null)
		if (((ActionDescriptorGen)((ActionGen)action).getActionDescriptor()).getReturnedValue() != null)
			return (((RADEntityGen)(((ActionDescriptorGen)((ActionGen)action).getActionDescriptor()).getReturnedValue() )).getName());
	return null;
}

public static String getActionDescriptorReturnValueType(ActionDescriptor ad) {
	if (ad != null)
		if (((ActionDescriptorGen)ad).getReturnedValue() != null)
		return (((RADEntityGen)(((ActionDescriptorGen)ad).getReturnedValue() )).getName());
	// Gives "" for a missing descriptor or return type, where the Action overload gives null.
	return ""; //$NON-NLS-1$
}

public static boolean isActionReturnValueMandatory(ActionDescriptor ad) {
	ActionDescriptorGen actionDescriptorGen = (ActionDescriptorGen)ad;
	return ((ActionDescriptorPartGen)actionDescriptorGen.getReturnValueProperties()).getIsMandatory();
}

public static boolean isActionParameterMandatory(ActionDescriptor ad, int index) {
	ActionDescriptorGen actionDescriptorGen = (ActionDescriptorGen)ad;
	// get throws when the index is past the end, so the null branch covers only null entries.
	ActionDescriptorPartGen part = 	(ParameterType)actionDescriptorGen.getParameters().get(index);
	if (part == null)
		return true;
	else
		return part.getIsMandatory();
}

public static String getRADExpressionTypeName(RADExpression value) {
	String type;

	if (value == null)
		return null;
	if (value instanceof RADVariable)
		type = ModelUtil.getRADVariableType((RADVariable)value);
	else
		type = ((RADExpressionGen)value).getExpression();
	return type;
}

public static String getParameterTypeName(RADBase parameter) {
	String type;
	
	if (parameter == null)
		return null;
	if (parameter instanceof RADVariable)
		type = ModelUtil.getRADVariableType((RADVariable)parameter);
	else
		type = parameter.getClass().getName();
	return type;
}

public static EList getReferancesActionParameters(Action action) {
	return getReferancesActionParameters(((ActionGen)action).getParameters());
}

public static EList getReferancesActionParameters(EList parameterList) {
	Iterator iter = ((List)parameterList).iterator();
	RADBase value;
	EListImpl retList = new EListImpl();
	ActionParameter parameter;
	
	while (iter.hasNext()) {
		parameter = (ActionParameter) iter.next();
		// For a parameter list that holds at least one set value, only its first element is taken
		// as the reference; if that first slot is unset, the list counts as nothing, even when a
		// later slot is set.
		if ((parameter instanceof ActionParameterList) && 
		(!getActionParameterListEntities((ActionParameterList)parameter).isEmpty()))
			parameter = (ActionParameter)((ActionParameterList)parameter).getParameters().get(0);
		if (parameter == null)
			continue;
		value = parameter.getParameter();
		if (value != null)
			retList.add(value);
	}
	return retList;
}

public static boolean isParameterSet(Action action, int index) {
	ActionParameter parameter = (ActionParameter)((ActionGen)action).getParameters().get(index);
	if (parameter instanceof ActionParameterList) {
		Iterator iter = ((ActionParameterList)parameter).getParameters().iterator();
		// For a list parameter only the first element decides. An empty list falls through and
		// counts as set.
		if (iter.hasNext())
			if (((ActionParameter) iter.next()).getParameter() != null)
				return true;
			else
				return false;
	}
	else
		if (parameter.getParameter() == null)
			return false;
	return true;
}

public static void resetActionParameters(Action action) {
	Iterator iter = ((ActionGen)action).getParameters().iterator();
	while (iter.hasNext()) {
		ActionParameter param = (ActionParameter) iter.next();
		param.setParameter(null);
	}
}

public static void resetActionReturnedValue(Action action) {
	((ActionGen)action).setReturnedValue(null);
}

public static void resetAction(Action action) {
	resetActionParameters(action);
	resetActionReturnedValue(action);
}


//returns the number of parameters in the list that are set.
public static int getNumberOfParameters(Action action) {
	return getReferancesActionParameters(action).size();
}

//returns the number of parameters in the list that are set.
public static int getNumberOfParameters(EList parameterList) {
	return getReferancesActionParameters(parameterList).size();
}

//returns the number of expected parameters in the action
public static int getExpectedNumberOfParameters(Action action) {
	if (action == null)
		return -1;
	return getMaximalExpectedNumberOfParameters(((ActionGen)action).getActionDescriptor());
}

//returns the number of expected parameters in the action
public static int getMaximalExpectedNumberOfParameters(ActionDescriptor ad) {
	if (ad == null)
		return -1;
	return ((ActionDescriptorGen)ad).getParameters().size();
}

//returns the number of mandatory parameters in the action
public static int getMinimalExpectedNumberOfParameters(ActionDescriptor ad) {
	int counter = 0;
	if (ad == null)
		return -1;
	/* count the mandatory parameters in the action descriptor */
	Iterator iter = null;
	iter = ((ActionDescriptorGen)ad).getParameters().iterator();
	while (iter.hasNext())
		if (((ParameterType) iter.next()).getIsMandatory())
			counter++;
	return counter;
}

public static boolean isActionNeededReturnedValue(Action action) {
	ActionDescriptor ad = ((ActionGen)action).getActionDescriptor();
	if (ad == null)
		return false;
	else
		return isActionNeededReturnedValue(ad);
}

public static boolean isActionNeededReturnedValue(ActionDescriptor ad) {
	// A return value is needed only when it has a type and is marked mandatory.
	return ((((ActionDescriptorGen)ad).getReturnedValue() != null) && (((ActionDescriptorPartGen)((ActionDescriptorGen)ad).getReturnValueProperties()).getIsMandatory()));
}

public static boolean isActionHasReturnedValue(Action action) {
	return (((ActionGen)action).getReturnedValue() != null);
}

public static RADVariable getReturnedValue(Action action) {
	return ((ActionGen)action).getReturnedValue(); 
}

/*
 * we will return the list with the type names
 * of the parameters expected in the action
 */
public static EList getExpectedParameterTypeList(Action action) {
	ParameterType param;
	Iterator iter = ((ActionDescriptorGen)((ActionGen)action).getActionDescriptor()).getParameters().iterator();
	EListImpl retList = new EListImpl();
	while (iter.hasNext()) {
		param = (ParameterType) iter.next();
		retList.add((((RADEntityGen)param.getType()).getName()));
	}
	return retList;
}

public static ActionParameter getParameterInIndex(Action action, int index) {
	if (index < 0)
		return null;
	List parameters = ((ActionGen)action).getParameters();
	// Out-of-range indexes give null here, while the other index accessors throw.
	if (index >= parameters.size())
		return null;
	
	ActionParameter param = (ActionParameter) parameters.get(index);
	return param;
}

public static EList getParametersValuesInIndex(Action action, int index) {
	EListImpl retList = new EListImpl();
	ActionParameter param = (ActionParameter)((ActionGen)action).getParameters().get(index);
	
	if (!(param instanceof ActionParameterList))
		return retList;
	
	/* if the parameter is a list of parameters return the values
	 of the parameters in the list that are set.
	 */	
	
	Iterator iter = ((ActionParameterListGen)param).getParameters().iterator();
	
	while (iter.hasNext()) {
		param = (ActionParameter) iter.next();
		if (param.getParameter() != null)
			retList.add(param.getParameter());
	}
	return retList;	
}

public static RADBase getParameterValueInIndex(Action action, int index) {
	ActionParameter param = (ActionParameter)((ActionGen)action).getParameters().get(index);
	if (param != null)
		return param.getParameter();
	return null;
}

//inserts the parameter at the given index.
public static void setParameterInIndex(Action action, int index, ActionParameter value) {
	((ActionGen)action).getParameters().add(index, value);
}

public static TypeDescriptor getRADVariableTypeDescriptor(RADVariable var) {
	if (var instanceof Field)
		return ((Field)var).getCoreTypeDescriptor();
	if ((var instanceof DataViewVariable) && 
		(((DataViewVariable)var).getDataSourceTypeDescriptor() != null))
		return ((DataViewVariable)var).getDataSourceTypeDescriptor();
	if (var instanceof DomainTypeVariable)
		return ((DomainTypeVariable)var).getDomainTypeDescriptor();
	return null;
}

public static void addActionParameter(Action action) {
	ActionParameter param = ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
	((ActionGen)action).getParameters().add(param);
}

public static void addActionParameterList(Action action) {
	ActionParameterList parameterList = ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createActionParameterList();
	((ActionGen)action).getParameters().add(parameterList);
}

public static ActionParameter addActionParameterToParameterList(ActionParameterList parameterList) {
	ActionParameter param = ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
	((ActionParameterListGen)parameterList).getParameters().add(param);
	return param;
}

/*
 * creates the action parameters structure from  an action parameters according to his action descriptor
 */
public static void createActionParametersStructure(Action action) {
	ActionDescriptorGen ad = ((ActionGen)action).getActionDescriptor();
	if (ad == null)
		return;
	Iterator params = ad.getParameters().iterator();
	while (params.hasNext()) {
		ParameterType part = (ParameterType) params.next();
		// Builds one slot per descriptor parameter, in order, and appends them to whatever
		// parameters are already there.
		if (part.getIsList())
			addActionParameterList(action);
		else
			addActionParameter(action);
	}
}

public static boolean isTypeMatching(RADExpression var, TypeDescriptor type) {
	return ActionUtil.isTypeMatching(var, ((RADEntityGen)type).getName());
}

public static boolean isTypeMatching(RADBase parameter, String paramType) {
	String varType;
	
	varType = getParameterTypeName(parameter);
		
	if (parameter instanceof RADVariable) {
		// A wildcard accepts any variable except data view and compound variables.
		if (paramType.equals("Wildcard")) //$NON-NLS-1$
			if ((!varType.equals("Data View Type")) && (!varType.equals(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE))) //$NON-NLS-1$
				return true;
			else
				return false;
		if (paramType.equals("Data View Type")) //$NON-NLS-1$
			if (!(parameter instanceof DataViewVariable))
				return false;
		if (paramType.equals(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE))
			if (!(parameter instanceof CompoundVariable))
				return false;
		if (paramType.equals(ModelUtil.getRADVariableType((RADVariable)parameter)))
			return true;
		else
			return false;					
	}	
	if (parameter instanceof RADExpression) {
		String expression = ((RADExpression)parameter).getExpression();
		if ((paramType.equals(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE)) ||
			(paramType.equals("Icon")) || //$NON-NLS-1$
			(paramType.equals("Vector")) ||  //$NON-NLS-1$
			(paramType.equals("Data View Type"))) //$NON-NLS-1$
			return false;
		if (paramType.equals("Wildcard")) //$NON-NLS-1$
			return true;
		if (paramType.equals("Timestamp")) { //$NON-NLS-1$
			// Only the parse outcome is used; a value that fails to parse rejects the expression.
			// Boolean.valueOf never throws, so any text counts as a Boolean.
			try{Timestamp.valueOf(expression);}catch(Exception e){return false;}
		}else if (paramType.equals("Time")) { //$NON-NLS-1$
			try{Time.valueOf(expression);}catch(Exception e){return false;}
		}else if (paramType.equals("Boolean")) { //$NON-NLS-1$
			try{Boolean.valueOf(expression);}catch(Exception e){return false;}
		}else if (paramType.equals("Date")) { //$NON-NLS-1$
			try{Date.valueOf(expression);}catch(Exception e){return false;}
		}else if (paramType.equals("Double")) { //$NON-NLS-1$
			try{Double.valueOf(expression);}catch(Exception e){return false;}
		}else if (paramType.equals("Integer")) { //$NON-NLS-1$
			try{Integer.valueOf(expression);}catch(Exception e){return false;}
		}else if (paramType.equals("String")) //$NON-NLS-1$
			return true;
	}
	else
		if ((paramType.equals(ModelFactoryImpl.EXIT_POINT_TYPE)) && (!(parameter instanceof ExitPoint)))
			return false;
	// Type names not listed above are accepted.
	return true;
}

/*
 * return list of all the variables in the scope of the action that are
 * valid values for the parameter in the given index.
 */
public static EList getValidActionVariables(Action action, int parameterNumber) {
	RADBase var;
	EListImpl retList = new EListImpl();
	EList params = null;
	//if the wanted index invalid (small then 0 or bigger then the number of parameters in this action descriptor) 
	if ((parameterNumber < 0) || (parameterNumber > getExpectedNumberOfParameters(action)))
		return retList;
	params = (EList)getAllVariablesInScope(action);
	
	Iterator iter = params.iterator();
	while (iter.hasNext()) {
		var = (RADBase) iter.next();
		if (!ActionUtil.isValidParameter(action, parameterNumber, var))
			continue;
		retList.add(var);
	}
	return retList;
}

/*
 * get all variables that are suitable to the acton parameter. beside using
 * the getValidActionVariables(Action, int) method we also take in acount all 
 * the constrains (if posible).
 */
public static EList getValidActionVariablesObeyConstrains(Action action, int parameterNumber) {
	EListImpl retList = new EListImpl();
	EList params = getValidActionVariables(action, parameterNumber);
	Iterator iter = params.iterator();
	// get throws for an index past the descriptor's parameters, so out-of-range numbers fail here
	// instead of returning an empty list.
	ParameterType paramDes = 
		(ParameterType) ((ActionDescriptorGen)((ActionGen)action).getActionDescriptor()).getParameters().get(parameterNumber);
	//if there are no constraint on this paramtere return the parameter as is
	if (paramDes.getConstraints().isEmpty())
		return params;
	//let iterate on each option for the parameter and see if it obeys all the constraints of this parameter
	while (iter.hasNext()) {
		RADBase var = (RADBase) iter.next();
		boolean satisfy = true;
		//for each constrain check if the parameter obey its rules
		Iterator iter2 = paramDes.getConstraints().iterator();
		while (iter2.hasNext()){
			RADConstraint constraint = (RADConstraint) iter2.next();
			// Only ValidTypeConstraint and ReceiverTypeMatchConstracint are checked; any other
			// constraint kind is passed over and does not exclude a candidate.
			if (constraint instanceof ValidTypeConstraint)
				if (!constraint.doesObey(var)){
					satisfy = false;
					break;
				}
			if (constraint instanceof ReceiverTypeMatchConstracint)
				if (!((ReceiverTypeMatchConstracintImpl) constraint).doesObey(action, var)){
					satisfy = false;
					break;
				}
		}
		if (satisfy)
			retList.add(var);
	}
	return retList;
}


/*
 * get all variables that are suitable to the acton return value. beside using
 * the getValidReturnedValue(Action) method we also take in acount all 
 * the constrains (if posible).
 */
public static EList getValidReturnedValueConstrains(Action action) {
	EListImpl retList = new EListImpl();
	EList params = getValidReturnedValue(action);
	Iterator iter = params.iterator();
	// The return value properties object holds the constraints for the returned value, in the same
	// shape as a parameter's constraints.
	RADBaseGen returnVal = 
		(RADBaseGen) ((ActionDescriptorGen)((ActionGen)action).getActionDescriptor()).getReturnValueProperties();
	//if there are no constraint on this paramtere return the parameter as is
	if (returnVal.getConstraints().isEmpty())
		return params;
	//let iterate on each option for the parameter and see if it obeys all the constraints of this parameter
	while (iter.hasNext()) {
		RADBase var = (RADBase) iter.next();
		boolean satisfy = true;
		List constraints = returnVal.getConstraints();
		//for each constrain check if the parameter obey its rules
		Iterator iter2 = constraints.iterator();
		while (iter2.hasNext()){
			RADConstraint constraint = (RADConstraint) iter2.next();
			if (constraint instanceof ValidTypeConstraint)
				if (!constraint.doesObey(var)){
					satisfy = false;
					break;
				}
			if (constraint instanceof ReceiverTypeMatchConstracint)
				if (!((ReceiverTypeMatchConstracintImpl) constraint).doesObey(action, var)){
					satisfy = false;
					break;
				}
		}
		if (satisfy)
			retList.add(var);
	}
	return retList;
}


public static boolean isValidReceiver(Action aAction, RefObject reciever) {
	// The verification handler is looked up by the Action interface's class name, which is
	// resolved once and cached in actionClass. The lookup runs before the null checks below, so it
	// happens on every call.
	ActionVerify actionVerify = (ActionVerify) CoreVerificationHandlerStore.getInstance().
		getHandler(((actionClass == null) ? (actionClass = ActionUtil.classForName("com.ibm.etools.rad.model.core.Action")) : actionClass).getName());
	RADEntityGen at;
	
	if (aAction == null)
		return false;
	
	at = (RADEntityGen)((ActionGen)aAction).getActionDescriptor();
	
	if (at == null)
		return false;
	return actionVerify.VerificationRecieverResult((ActionDescriptor)at, reciever).isActionRecieverIsLegal();
}

public static boolean isValidReturnValue(Action aAction, RADVariable returnedValue) {
	ActionVerify actionVerify = (ActionVerify) CoreVerificationHandlerStore.getInstance().
		getHandler(((actionClass == null) ? (actionClass = ActionUtil.classForName("com.ibm.etools.rad.model.core.Action")) : actionClass).getName());
	RADEntityGen at;
	
	if (aAction == null)
		return false;
	
	at = (RADEntityGen)((ActionGen)aAction).getActionDescriptor();
	
	if (at == null)
		return false;
	return actionVerify.VerificationReturnedValueResult((ActionDescriptor)at, returnedValue).isActionReturnValueIsLegal();
}

/*
 * returns whether the parameter in parameterNumber could have parameter as it's value.
 */
public static boolean isValidParameter(Action aAction, int paramNum, int paramListNum, RADBase parameter) {
	return ActionUtil.isValidParameter(((ActionGen)aAction).getActionDescriptor(), paramNum, paramListNum, parameter);
}

/*
 * returns whether the parameter in parameterNumber could have parameter as it's value.
 */
public static boolean isValidParameter(ActionDescriptor ad, int paramNum, int paramListNum, RADBase parameter) {
	ActionVerify actionVerify = (ActionVerify) CoreVerificationHandlerStore.getInstance().
				getHandler(((actionClass == null) ? (actionClass = ActionUtil.classForName("com.ibm.etools.rad.model.core.Action")) : actionClass).getName());
	VerificationActionResult VRs = new VerificationActionResult((ActionDescriptor) ad);
	
	actionVerify.verifyParameterInList((ActionDescriptor) ad, paramNum, paramListNum, parameter, VRs);
	return VRs.isActionParametersIsLegal();	
}

/*
 * returns whether the parameter in parameterNumber could have parameter as it's value.
 */
public static boolean isValidParameter(Action aAction, int parameterNumber, RADBase parameter) {
	if (aAction == null)
		return false;
	return ActionUtil.isValidParameter(((ActionGen)aAction).getActionDescriptor(), parameterNumber, parameter);
}

/*
 * returns whether the parameter in parameterNumber could have parameter as it's value.
 */
public static boolean isValidParameter(ActionDescriptor ad, int parameterNumber, RADBase parameter) {
	ActionVerify actionVerify = (ActionVerify) CoreVerificationHandlerStore.getInstance().
				getHandler(((actionClass == null) ? (actionClass = ActionUtil.classForName("com.ibm.etools.rad.model.core.Action")) : actionClass).getName());

	if (ad == null)
		return false;
	VerificationActionResult VRs = new VerificationActionResult((ActionDescriptor) ad);
	
	actionVerify.verifyParameter((ActionDescriptor) ad, parameterNumber, parameter, VRs);
	if (VRs.isActionParametersIsLegal())
		return true;
	else
		return false;
}

/*
 * returns whether the list parameterList could be the parameters in the parameterNumber.
 */
public static boolean isValidParameter(Action aAction, int parameterNumber, EList parameterList) {
	return ActionUtil.isValidParameter(((ActionGen)aAction).getActionDescriptor(), parameterNumber, parameterList);
}

/*
 * returns whether the list parameterList could be the parameters in the parameterNumber.
 */
public static boolean isValidParameter(ActionDescriptor ad, int parameterNumber, EList parameterList) {
	ActionVerify actionVerify = (ActionVerify) CoreVerificationHandlerStore.getInstance().
		getHandler(((actionClass == null) ? (actionClass = ActionUtil.classForName("com.ibm.etools.rad.model.core.Action")) : actionClass).getName());
	RADEntityGen at;
	at = (RADEntityGen) ad;
	VerificationActionResult VRs = new VerificationActionResult((ActionDescriptor) at);
	
	actionVerify.verifyParameter((ActionDescriptor) at, parameterNumber, parameterList, VRs);
	if (VRs.isActionParametersIsLegal())
		return true;
	else
		return false;
}

public static EList getValidReturnedValue(Action action) {
	EListImpl retList = new EListImpl();
	ActionDescriptorGen actionDes = ((ActionGen) action).getActionDescriptor();
	//action with no return value or no action at all return empty list
	if (actionDes == null || actionDes.getReturnedValue() == null)
		return retList;
	// Candidates come from the whole containing component, while parameters are drawn from the
	// business logic unit's scope.
	Iterator iter = ModelUtil.getAllVariablesInScope(ModelUtil.getContainingRADComponent(action)).iterator();

	while (iter.hasNext()) {
		RADVariable var = (RADVariable) iter.next();
		/* check whether the return value is legal */
		if (isValidReturnValue(action, var))
			retList.add(var);
	}
	return retList;
}

public static EList getActionParameterGroupAsList(ActionParameterList paramList) {
	EListImpl ret = new EListImpl(); 
	ret.addAll(((ActionParameterListGen)paramList).getParameters()); 
	return ret; 
}

/*
 * return the action descriptor's name of a specific action.
 */
public static String getActionDescriptorName(Action action) {
	return ((RADEntityGen)((ActionGen)action).getActionDescriptor()).getName();
}

public static Action getActionOfActionParameter(ActionParameter parameter) {
	RADBase parentParameter;
	Action parent = null;
	
	parentParameter = (RADBase)ModelUtil.getContainingEntity(parameter);
	if (parentParameter instanceof ActionParameterList)
		parent = getActionOfActionParameter((ActionParameter) parentParameter);
		else
			parent = (Action) parentParameter;
	return parent;
}

public static int getIndexOfActionParameter(ActionParameter parameter) {
	Action parent = getActionOfActionParameter(parameter);
	// For a parameter inside a list this gives -1, because only the top-level list is searched.
	int index = ((ActionGen)parent).getParameters().indexOf(parameter);
	return index;
}

public static int getIndexInActionParameterList(ActionParameter parameter) {
	RADBase parentParameter = (RADBase)ModelUtil.getContainingEntity(parameter);
	if (parentParameter instanceof ActionParameterList)
		return ((ActionParameterListGen)parentParameter).getParameters().indexOf(parameter);
	else
		return -1;
}

/**
 * returns whether an action uses a core action descriptor.
 */
public static boolean isCoreAction(Action action) {
	if (((ActionGen)action).getActionDescriptor() instanceof CoreActionDescriptor)
		return true;
	else
		return false;
}

/**
 * returns all the variable and entities in the scope of action
 */
public static EList getAllVariablesInScope(Action action) {
	EListImpl list = new EListImpl();
	list.addAll(ModelUtil.getAllVariablesInScope(ModelUtil.getContainingBusinessLogicUnit(action))); 

	/* for a domain action descriptor add the fields of its containing data source */ 
	if (isItDomainActionDescriptor(action)) {
		DomainActionDescriptor ad; 
		ad = (DomainActionDescriptor)((ActionGen)action).getActionDescriptor();
		// A domain descriptor also offers its data source's fields when that source exists.
		DataSourceGen s = (DataSourceGen)(ModelUtil.getContainingEntity(ad));
		if (s != null)
			list.addAll(s.getFields());
	}
	return list;
}

/**
 * returns all the categories exist in the action descriptors
 */
public static EList getActionDescriptorsCategories(EList actionDescriptors) {
	EListImpl list = new EListImpl(); 
	String category;
	
	Iterator iter = actionDescriptors.iterator();
		
	while (iter.hasNext()) {
		category = ((ActionDescriptor)iter.next()).getCategoryName();
		// Null or blank categories become "", so they share one bucket.
		if (category == null || category.trim().equals("")) //$NON-NLS-1$
			category = new String (""); //$NON-NLS-1$
		if (!list.contains(category)) 
			list.add(category);
	}
	return list;
}

/**
 * returns all the actions descriptors in the action descriptors order be category
 */
public static Hashtable getActionDescriptorsByCategory(EList actionDescriptors) {
	Hashtable hash = new Hashtable();
	List categoryList;
	String category;
	
	Iterator iter = actionDescriptors.iterator();
	while (iter.hasNext()) {
		ActionDescriptorGen actionDescriptor = (ActionDescriptor)iter.next();
		category = actionDescriptor.getCategoryName();
		if (category == null || category.trim().equals("")) //$NON-NLS-1$
			category = new String (""); //$NON-NLS-1$
		if (hash.containsKey(category))
			categoryList = (EList) hash.get(category);
		else{
			categoryList = new EListImpl(); 
			hash.put(category, categoryList);
			}
		categoryList.add(actionDescriptor);
	}
	return hash;
}

/**
 * return true is the action category is advance
 */
public static boolean isActionDescriptorCategoryAdvance(ActionDescriptor ad) {
	// category value 1 marks an advanced action descriptor
	if (((ActionDescriptorGen)ad).getCategory().intValue() == 1)
		return true;
	else
		return false;
}

/**
 * return true is the action category basic
 */
public static boolean isActionDescriptorCategoryBasic(ActionDescriptor ad) {
	return (!isActionDescriptorCategoryAdvance(ad));
}

/**
 * return all the actions in the component
 */
public static EList getAllActionsInRADComponent(RADComponent comp){
	EListImpl list = new EListImpl();
	Iterator iter = ModelUtil.getBusinessLogics(comp).iterator();
	while (iter.hasNext()){
		list.addAll(getNestedSequenceActions(((BusinessLogic) iter.next()).getSequence()));
		}
	return list; 
}

/**
 * return all the actions that contains domain action descriptors in the component
 */
public static EList getAllDomainActionInRADComponent(RADComponent comp){
	Iterator iter = getAllActionsInRADComponent(comp).iterator();
	EListImpl list = new EListImpl(); 
	while (iter.hasNext()){
		ActionGen action = (Action) iter.next();
		if ((action.getActionDescriptor() != null) && (action.getActionDescriptor() instanceof DomainActionDescriptor))
		list.add(action);
	}
	return list;
}

/**
 * return all the actions that contains core action descriptors in the component
 */
public static EList getAllCoreActionInRADComponent(RADComponent comp){
	Iterator iter = getAllActionsInRADComponent(comp).iterator();
	EListImpl list = new EListImpl(); 
	while (iter.hasNext()){
		ActionGen action = (Action) iter.next();
		if ((action.getActionDescriptor() != null) && (action.getActionDescriptor() instanceof CoreActionDescriptor))
		list.add(action);
	}
	return list;
}

/**
 * return all the actions in the component with the given reciever
 */
public static EList getAllActionsWithReceiver(RADComponent comp, RADBase reciever) {
	Iterator iter = getAllActionsInRADComponent(comp).iterator();
	EListImpl list = new EListImpl(); 
	while (iter.hasNext()){
		ActionGen action = (Action) iter.next();
		if (action.getReciever() == reciever)
			list.add(action);
		}
	return list;

}

/**
 * return all the actions with return value
 */
public static EList getAllActionsWithReturnValue(RADComponent comp, RADVariable retVal) {
	Iterator iter = getAllActionsInRADComponent(comp).iterator();
	EListImpl list = new EListImpl(); 
	while (iter.hasNext()){
		ActionGen action = (Action) iter.next();
		if (action.getReturnedValue() == retVal)
			list.add(action);
		}
	return list;

}

/**
 * return all the actions that uses a specific action descriptor
 */
public static EList getActionsOfActionDescriptor(RADComponent comp, ActionDescriptor ad){
	EListImpl ret = new EListImpl();
	Iterator iter = ModelUtil.getBusinessLogics(comp).iterator();
	while (iter.hasNext()){
		ret.addAll(getActionsOfActionDescriptor((BusinessLogic) iter.next(), ad));
	}
	return ret;
}

/**
 * return all the actions that uses a specific action descriptor
 */
public static EList getActionsOfActionDescriptor(BusinessLogic bl, ActionDescriptor ad){
	Iterator iter = getNestedSequenceActions(((BusinessLogicGen) bl).getSequence()).iterator();
	EListImpl list = new EListImpl(); 
	while (iter.hasNext()){
		ActionGen action = (Action) iter.next();
		// Unlike the other lookups, this one does not check for a null descriptor and throws on an
		// action that has none.
		if (action.getActionDescriptor().equals(ad))
			list.add(action);
		}
	return list;
}

//returns the actions that recieve ds as the reciever 
public static EList getActionsOfDataSourceInBusinessLogic(BusinessLogic bl, DataSource ds){
	Iterator iter = getNestedSequenceActions(((BusinessLogicGen) bl).getSequence()).iterator();
	EListImpl list = new EListImpl(); 
	while (iter.hasNext()) {
		ActionGen action = (Action) iter.next();
		if (action.getReciever() == ds)
			list.add(action);
		}
	return list;
}

/**
* Returns a list that contain all the Action instances contained 
* (directly or indirectly - inside conditions or iterations) in the sequence
*/
public static EList getNestedSequenceActions(Sequence seq) {
	EListImpl list = new EListImpl();
	Vector statements = new Vector();
	Sequence sequence = seq;
	/* check the sequence exists */
	if (sequence == null)
		return list;
	/* set the first statement */
	statements.addElement(sequence);
	/* go over all the statements */
	while (!statements.isEmpty()) { 
		// Breadth-first walk over a work queue: the head is read here and removed only after its
		// children are appended, so nested sequences, both branches of a condition and iteration
		// bodies are all visited before the loop ends. Actions come out in queue order, not source
		// order; a condition with no else adds only its if branch.
		Statement aStatement = (Statement)statements.firstElement();
		/* check the typr of the statement */
		if (aStatement instanceof Action)
			list.add(aStatement);
		else if (aStatement instanceof Sequence)
			statements.addAll(((Sequence)aStatement).getStatements());
		else if (aStatement instanceof Condition) {
			statements.addElement(((Condition)aStatement).getIf());
			if (((Condition)aStatement).getElse() != null)
				statements.addElement(((Condition)aStatement).getElse());
			}
		else if (aStatement instanceof Iteration)
			statements.addElement(((Iteration)aStatement).getSequence());
		/* remove the first the element */
		statements.removeElement(aStatement);
		}
	return list;
}

/**
* Returns a list that contain all the Action instances contained 
* in the sequence itself(first order actions)
* 
*/
public static EList getSequenceActions(Sequence sequence) {
	EListImpl list = new EListImpl();
	
	Iterator iter = ((SequenceGen) sequence).getStatements().iterator();
	while (iter.hasNext()) {
		Statement aStatement = (Statement) iter.next();
		if (aStatement instanceof Action)
			list.add(aStatement);
	}
	return list;
}

/**
 * remove all using of the variable in the action 
 *
 */
public static boolean removeUsingOfVariable(Action action, RADVariable variable) {
	boolean isRemove = false;
	
	if (((ActionGen)action).getReciever() == variable) {
		((ActionGen)action).setReciever(null);
		isRemove = true;
	}
	if (((ActionGen)action).getReturnedValue() == variable) {
		((ActionGen)action).setReturnedValue(null);
		isRemove = true;
	}
	if (removeUsingOfVariable(((ActionGen)action).getParameters(), variable))
		isRemove = true;
	return isRemove;
}

protected static boolean removeUsingOfVariable(EList parameters, RADVariable variable) {
	boolean isRemove = false;
	
	Iterator iter = parameters.iterator();
	while (iter.hasNext()) {
		ActionParameter parameter = (ActionParameter) iter.next();
		if (!(parameter instanceof ActionParameterList)) {
			if (parameter.getParameter() == variable) {
				parameter.setParameter(null);
				isRemove = true;
			}
		}
		else
			isRemove = isRemove ? isRemove : removeUsingOfVariable(((ActionParameterList)parameter).getParameters(), variable);
	} //end while
	return isRemove;
}

public static boolean isIdenticalActionDescriptor(ActionDescriptor ad1, ActionDescriptor ad2) {
	if ((ad1 == ad2))
		return true;
	if ((ad1 == null) || (ad2 == null))
		return false;
	// Only domain descriptors compare by name; distinct core descriptors never match.
	if (ad1 instanceof DomainActionDescriptor && ad2 instanceof DomainActionDescriptor)
		if (((RADEntityGen)ad1).getName().equals(((RADEntityGen)ad2).getName()))
			return true;
		else 
			return false;
	return false;
}

/**
 * adds the field to the action (if necessary).
 * (only domain actions will be examined).
 */
public static void addFieldToAction(Action action, Field field) {
	if (((ActionGen)action).getActionDescriptor() instanceof DomainActionDescriptor) {
		RDBUtil.addFieldToAction(action, field);
	}else
		return;	
}

/**
 * removes the field from the action parameters (if necessary).
 */
public static void removeFieldFromAction(Action action, Field field) {
	if (((ActionGen)action).getActionDescriptor() instanceof DomainActionDescriptor)
		RDBUtil.removeFieldFromAction(action, field);
	else
		return;	
}

/**
* Adds a field into all the actions the receive a given entity
*/
public static void addFieldToProjectActions(RADProject project, DataSource source, Field field) {
	// Projects below version 1 are left unchanged.
	if (((RADBaseGen)project).getVersion().intValue() < 1)
		return;
	//get all the actions that use the source as their reciever
	List receivers = getAllActionsWithReceiver(((RADProjectGen)project).getApplication(), source);
	for (int i = 0 ; i < receivers.size(); i++) {
		//add the field to each one of the actions 
		addFieldToAction((Action) receivers.get(i), field);
		}
}

/**
* removes a field from all the actions the receive a given entity
*/
public static void removeFieldFromProjectActions(RADProject project, DataSource source, Field field) {
	if (((RADBaseGen)project).getVersion().intValue() < 1)
		return;
	//get all the actions that use the source as their reciever
	List receivers = getAllActionsWithReceiver(((RADProjectGen)project).getApplication(), source);
	for (int i = 0 ; i < receivers.size(); i++) {
		//removes the field from each one of the actions 
		removeFieldFromAction((Action) receivers.get(i), field);
		}
}

/**
* Gets an action descriptor parameter list and a parameter name.
* Returns the index of the parameter whose name is paramName.
* If there's no such parameter in that list -1 will be returned.
*/
public static int getParameterIndexByName(ActionDescriptor actionDe, String paramName){
	ActionDescriptorGen actionDescriptor = (ActionDescriptorGen)actionDe;
	List params = actionDescriptor.getParameters();
	for (int i = 0; i < params.size(); i++) {
		ParameterType pt = (ParameterType) params.get(i);
		String str = pt.getName();
		if (str.equals(paramName))
			return i;
	}
	return -1;
}

/**
* Set the default caption value of an action.
*/
public static void setActionDefaultParameterContent(Action action) {
	try {
		if (((ActionGen)action).getActionDescriptor() instanceof DomainActionDescriptor)
			RDBUtil.setActionDefaultParameterContent(action);
	}catch (RuntimeException e) {RADPlugin.getPlugin().logError("Failed setting default caption content:" + e);}

}

/*
 * return the action descriptor's return value type.
 * the type returned is the name of the returned value type,
 * if there's a valid type constrain on the return value properties
 * then the first type specified in this constrain
 */
public static String getActionReturnValueType(ActionDescriptor actionDe) {
	ActionDescriptorGen actionDescriptor = (ActionDescriptorGen) actionDe;
	//default type name
	RADEntityGen valueType = (RADEntityGen) actionDescriptor.getReturnedValue();
	//get the type from the constrains if there are
	for (Iterator iter = ((RADBaseGen) actionDescriptor.getReturnValueProperties()).getConstraints().iterator(); iter.hasNext();) {
		RADConstraint constrain = (RADConstraint) iter.next();
		if (constrain instanceof ValidTypeConstraint) {
			List properties = ((ValidTypeConstraint)constrain).getProperties();
			// An empty constraint list falls through to the declared return type.
			if (!properties.isEmpty())
				return ((TypeDescriptor) properties.get(0)).getName();
			}
		}
	return ((RADEntityGen) valueType).getName();
}

/**
* Checks whether the action is a "Set Variable" action and if 
* it is a valid one.
*/
public static boolean isValidSetVariableAction(Action action, RADProject project) {
	// Only "Set Variable" actions are checked; every other action counts as valid.
	if (((RADEntityGen)((ActionGen)action).getActionDescriptor()).getName().equals("Set Variable")) { //$NON-NLS-1$
		RADExpressionGen leftValue = (RADExpression)((ActionParameterGen)getParameterInIndex(action, 0)).getParameter();
		RADExpressionGen rightValue = (RADExpression)((ActionParameterGen)getParameterInIndex(action, 1)).getParameter();
		if (leftValue == null ||rightValue == null)
			return false;
		String leftVarName = leftValue.getExpression();
		String rightVarName = rightValue.getExpression();
		// When either side is not a variable pattern, the action is accepted.
		if (PatternUtil.isValidVariablePattern(leftVarName) && PatternUtil.isValidVariablePattern(rightVarName)) {
			//the patterns can be valid but the variables doessn't exits.
			RADVariable leftVar =  (RADVariable) PatternUtil.getVariableByPattern(leftVarName, project, ((RADProjectGen)project).getApplication());
			RADVariable rightVar = (RADVariable) PatternUtil.getVariableByPattern(rightVarName, project, ((RADProjectGen)project).getApplication());
			if (leftVar==null || rightVar == null )
				return false;
			if (!VariableUtil.getRADVariableType(leftVar).equals(VariableUtil.getRADVariableType(rightVar)))
				//checks whether these are special valid "set variable" actions
				return isValidSetVariableAction(leftVar,rightVar);
		}
	}
	return true;
}

public static boolean isValidSetVariableAction(RADVariable leftVar, RADVariable rightVar) {
	if (leftVar == null || rightVar == null)
		return false;
	//two variables should be of same type
	if (VariableUtil.getRADVariableType(leftVar).equals(VariableUtil.getRADVariableType(rightVar)))
		return true;
	//the only servicial unmatched type variables to "set variable action" are compound variables and Data view variables
	if (leftVar instanceof CompoundVariable && rightVar instanceof CompoundVariable)
		return true;
	if (leftVar instanceof DataViewVariable && rightVar instanceof DataViewVariable)
		return true;
	return false;
}

    /**
     *
     * @param s1 java.lang.String
     * @return java.lang.Class
     */
    static Class classForName(String s1) {
        try {
            
            return Class.forName(s1);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            // A missing class becomes an Error, which callers do not catch.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

static Class refObjectImplClass;
static Class actionClass;


}

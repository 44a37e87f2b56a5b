/*
 * Static helpers that gather variables and expressions from the model tree and filter them.
 * getAllVariablesInScope climbs from a starting element through ModelUtil.getContainingEntity and
 * joins each level's getVariables list; getTransientFieldsInScope and getVariablesOfTypeInScope
 * filter that result. getDataViewVariablesInScope does its own shorter climb. The expression
 * helpers scan BusinessLogic.getVariables and split RADVariable entries from plain expressions. No
 * state is kept between calls; apart from getVariables and getRADExpressionWithExpression, results
 * come back in a newly built EListImpl.
 */
package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DomainTypeVariable;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.impl.ModelFactoryImpl;
import com.ibm.etools.rad.model.core.impl.RADExpressionImpl;

import java.util.Iterator;
import java.util.List;

/**
 * The VariableUtil class. Utility methods related to variables and expressions
 *
 */
public class VariableUtil {

	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	
	/**
	 * Get all the RADVariables in scope of the specified base.
	 */
	public static EList getAllVariablesInScope(RADBase base) {
		// Variables are added innermost first: the base's own list, then its container's, then the
		// enclosing component's.
		EList allVariablesInScope = new EListImpl();
		FlowEntityType flowContainer = null;
		
		// Only a FlowEntityType base sets flowContainer here; the InteractionUnit branch further
		// down depends on that.
		if(base instanceof FlowEntityType) {
			flowContainer = (FlowEntityType) base;
			allVariablesInScope.addAll(flowContainer.getVariables());
		} else if (base instanceof BusinessLogic){
			allVariablesInScope.addAll(((BusinessLogicUnit)base).getVariables());
		}
		
		//The container is a component file
		if(base instanceof RADComponent) {
			// A component is the outermost scope, so only its own variables are returned.
			return allVariablesInScope;
		} else if(base instanceof BusinessLogicUnit) {
			// The container of a business logic unit is cast to FlowEntityType, so it must be one.
			// Its variables are added, then the walk moves one level further up.
			flowContainer = (FlowEntityType) ModelUtil.getContainingEntity(base);
			allVariablesInScope.addAll(flowContainer.getVariables());
			
			flowContainer = (FlowEntityType) ModelUtil.getContainingEntity(flowContainer);
		} else if(base instanceof DataView) {
			flowContainer = (FlowEntityType) ModelUtil.getContainingEntity(base);
			allVariablesInScope.addAll(flowContainer.getVariables());
			
			flowContainer = (FlowEntityType) ModelUtil.getContainingEntity(flowContainer);
				
		} else if(flowContainer instanceof InteractionUnit) {
			// Reached only when base is an InteractionUnit, because flowContainer was set from
			// base above. It moves to the unit's container without adding anything yet.
			flowContainer = (FlowEntityType) ModelUtil.getContainingEntity(flowContainer);
		}
		
		// The outer level counts only if it is a RADComponent. For a unit inside an interaction
		// unit inside a component, the result is unit, interaction and component variables, in
		// that order.
		if(flowContainer != null) {
			if(flowContainer instanceof RADComponent) {			
				allVariablesInScope.addAll(((RADComponent)flowContainer).getVariables()); 				
			}					
		}
		return allVariablesInScope;	}
	
	
	/**
	 * Returns true if the specified expression is a compound variable contained in a Data View Variable
	 */
	public static boolean isVariableViewSelection(RADExpression expression) {
		
		if(expression != null && expression instanceof CompoundVariable) {
			// The answer is true only when the compound variable's direct container is a
			// DataViewVariable. A non-compound expression or a null gives false.
			RADBase owner = (RADBase) ModelUtil.getContainingEntity(expression);
			if(owner instanceof DataViewVariable) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}		
	}

		
	/**
	 * Returns true if the specified expression extends or implements the given
	 * class.
	 */
	public static boolean isVariableInstanceOf(
		RADExpression expression,
		String className) {
			
		// Check if the class extends or implements the specified className.				
		if (className.equals(ModelUtil.getClassShortNameWithoutImpl(RADExpressionImpl.class.getName()))){
			// The name derived for RADExpressionImpl matches every expression, so it returns true
			// before any class is inspected.
			return true;
		}
		
		Class expressionClass = expression.getClass();
		// The loop walks superclasses from the runtime class up to RADExpressionImpl but never
		// tests that class itself. The expression must be non-null and must descend from
		// RADExpressionImpl, or the walk passes Object and getSuperclass returns null.
		while (!expressionClass.getName().equals(RADExpressionImpl.class.getName())) {
			if (className.equals(
				ModelUtil.getClassShortNameWithoutImpl(expressionClass.getName()))) {
				return true;
			}
			expressionClass = expressionClass.getSuperclass();
		}

		return false;
	}	
	
	/**
	 * Keeps only the TransientField entries from the full scope that getAllVariablesInScope
	 * builds.
	 */
	public static EList getTransientFieldsInScope(EntityType entity) {
		EList transientFieldsInScope = null;			
		List allVariablesInScope = getAllVariablesInScope(entity);
		TransientField transField = null;
		transientFieldsInScope = new EListImpl();
			
		
		for (Iterator it= allVariablesInScope.iterator(); it.hasNext();) {
			Object nextObject = it.next();
			if(nextObject instanceof TransientField ) {					
				transientFieldsInScope.add(nextObject);
			}
		}
		return transientFieldsInScope;		
	}	
	
	public static EList getDataViewVariablesInScope(EntityType entity) {
		EList dataViewVariablesInScope = null;			
		List allVariablesInScope = null;
		dataViewVariablesInScope = new EListImpl();
		allVariablesInScope = new EListImpl();
		// From a business logic unit, only its RADVariable entries are taken, not its plain
		// expressions. The search then moves to the containing entity.
		if(entity instanceof BusinessLogicUnit) {
			allVariablesInScope.addAll(getBusinessLogicRADVariables((BusinessLogicUnit) entity));
			entity = (FlowEntityType) ModelUtil.getContainingEntity(entity);
		}
		
		if(entity instanceof FlowEntityType){
			FlowEntityType flowEntity = (FlowEntityType) entity;
			allVariablesInScope.addAll(flowEntity.getVariables());
			// For an interaction unit, the container is cast to RADComponent and its variables are
			// added. The search never goes more than one level above the flow entity.
			if(flowEntity instanceof InteractionUnit) {
				allVariablesInScope.addAll((((RADComponent) ModelUtil.getContainingEntity(flowEntity)).getVariables()));
			}
		}			
		for (Iterator it= allVariablesInScope.iterator(); it.hasNext();) {
			Object nextObject = it.next();
			if(nextObject instanceof DataViewVariable) {					
				dataViewVariablesInScope.add(nextObject);
			}
		}
		return dataViewVariablesInScope;		
	}
	
	/**
	 * Data view variables bound to list views are split from the rest. For example, if a component
	 * scope holds A, B and C and A belongs to a ListView, then listOnly gives [A] and otherwise
	 * [B, C].
	 */
	public static EList getDataViewVariablesOfView(RADComponent radComponent, boolean listOnly) {
		EList dataViewVariablesOfView = getDataViewVariablesInScope(radComponent);
		List allVariablesInScope = ModelUtil.getDataViews(radComponent);
		EList listDVVariables = new EListImpl();
		for (Iterator it= allVariablesInScope.iterator(); it.hasNext();) {
			DataView dataView = (DataView) it.next();
			if(dataView instanceof ListView) {					
				listDVVariables.add(dataView.getDataViewVariable());
			}
		}
		if(listOnly) {
			return listDVVariables;
		}
		// removeAll changes only the new list built by getDataViewVariablesInScope, not any model
		// list.
		dataViewVariablesOfView.removeAll(listDVVariables);
		return dataViewVariablesOfView;		
	}	
	
	/**
	 * get all the data view variables that are not mapped to any data object
	 * @param anEntity
	 */
	public static EList getNotMappedDataViewVariablesInScope(EntityType anEntity){
		EList dataViewVariablesInScope = new EListImpl();
		
		EList dataViews = getDataViewVariablesInScope(anEntity);
		Iterator iter = dataViews.iterator();
		while (iter.hasNext()){
			// The cast cannot fail, because getDataViewVariablesInScope returns only
			// DataViewVariable entries.
			DataViewVariable aDVV = (DataViewVariable) iter.next();
			//it doesn't ave a data object mapped to it
			if (aDVV.getDataSource() == null){
				dataViewVariablesInScope.add(aDVV);			
			}
		}
		return dataViewVariablesInScope;	
	}	
	
	/**
	 * Type descriptors are matched by identity (==), not by equals. Each scope entry must be a
	 * RADExpression, and entries that are not Field, CompoundVariable or DomainTypeVariable are
	 * never returned.
	 */
	public static EList getVariablesOfTypeInScope(RADBase base, TypeDescriptor typeDescr) {
		EList varsInScope = new EListImpl();
		List allVarsInScope = getAllVariablesInScope(base);
		for (Iterator itr = allVarsInScope.iterator(); itr.hasNext();) {
			RADExpression expr = (RADExpression) itr.next();
			if(expr instanceof Field) {
				if(((Field)expr).getCoreTypeDescriptor() == typeDescr) {
					varsInScope.add(expr);
				}
				continue;
			} else if(expr instanceof CompoundVariable) {
				if(((CompoundVariable)expr).getDataSourceTypeDescriptor() == typeDescr) {
					varsInScope.add(expr);
					continue;					
				} else if (((RADEntityGen)typeDescr).getName().equals(ModelFactoryImpl.COMPOUND_VARIABLE_TYPE)) {
					varsInScope.add(expr);
					continue;
				} else if(expr instanceof DataViewVariable) {
					// A data view variable also matches a descriptor whose name is exactly "Data
					// View Type", even when its data source descriptor differs.
					if (((RADEntityGen)typeDescr).getName().equals("Data View Type")) {
						varsInScope.add(expr);
						continue;					
					}
				}			
			} else if(expr instanceof DomainTypeVariable) {
				if(((DomainTypeVariable)expr).getDomainTypeDescriptor() == typeDescr) {
					varsInScope.add(expr);
					continue;
				}
			} 			
		}
		return varsInScope;
		
	}
	
	/**
	 * Returns an EList of all the variables in the given container
	 * @param container
	 */
	public static EList getVariables(RADBase container) {
		// Returns the container's getVariables result as is, without copying it into a new
		// EListImpl. Any other container type throws a RuntimeException.
		if(container instanceof BusinessLogic) {
			return ((BusinessLogic)container).getVariables();
		} else if(container instanceof FlowEntityType) {
			return ((FlowEntityType)container).getVariables();			
		} else {
			throw new RuntimeException("Specified contianer does not contain variables: ="+ container.getClass().getName());
		}
	}	
	
	/**
	 * get all RADExpressions in input component
	 * @param radComponent
	 */
	public static EList getAllPureExpressions(RADComponent radComponent) {
		EList result = new EListImpl();		
		// For each business logic in the component, the result gets its non-RADVariable entries
		// plus the control structure expressions that BusinessLogicUtil supplies.
		for (Iterator it = ModelUtil.getBusinessLogics(radComponent).iterator(); it.hasNext();) {
			BusinessLogic nextBL = (BusinessLogic) it.next();
			result.addAll(getPureExpression(nextBL)); 
			result.addAll(BusinessLogicUtil.getBusinessLogicControlStractureExpressions(nextBL));
		}
		return result;
	}

	/**
	 * get all RADExpressions in ibput component, whose whole text contains string
	 * @param radComponent
	 * @param string
	 */	
	public static EList getAllPureExpressionsContaining(RADComponent radComponent, String string) {
		EList result = new EListImpl();	
		EList allPureExpressions = getAllPureExpressions(radComponent);
		
		for (Iterator it = allPureExpressions.iterator(); it.hasNext();) {
			RADExpression nextExpression = (RADExpression) it.next();
			// Matching is a plain substring test on the whole expression text, and expressions
			// with null text are skipped.
			if((nextExpression.getExpression() != null) && (nextExpression.getExpression().indexOf(string) >= 0)) {
				result.add(nextExpression);	
			}
		}
		return result;
	}	
		
	/**
	 * get RADExpression in business logic whose expression equals text, if not there returns null
	 * and not regarding RADVariables, if boolean param is true
	 * @param bl
	 * @param text
	 * @param skipRADVariables
	 */
	public static RADExpression getRADExpressionWithExpression(BusinessLogic bl, String text, boolean skipRADVariables) {
		List variables = bl.getVariables();
		for (Iterator it = variables.iterator(); it.hasNext();) {
			// The cast assumes every entry in the business logic's variables list is a
			// RADExpression.
			RADExpression nextExpr = (RADExpression) it.next();
			if(skipRADVariables && (nextExpr instanceof RADVariable)) {
				continue;
			}
			// The first exact text match wins. Any entry that is compared must have non-null text,
			// or equals is called on null.
			if(nextExpr.getExpression().equals(text)) {
				return nextExpr;
			}
		}
		return null;
	}
	
	/**
	 * get the all expressions, that are not RADVariables
	 * @param bl
	 */
	public static EList getPureExpression(BusinessLogic bl) {
		EList result = new EListImpl();
		List expressions = bl.getVariables();
		for (Iterator it = expressions.iterator(); it.hasNext();) {
			Object nextExpression = it.next();
			// This is the complement of getBusinessLogicRADVariables: together the two split the
			// same list into plain expressions and RADVariables.
			if(nextExpression instanceof RADVariable) {
				continue;
			}
			result.add(nextExpression);
		}
		return result;
	}
	
	/**
	 * Get the type name of a RADVariable, or an empty string if it has none
	 * @param var
	 */
	public static String getRADVariableType(RADVariable var) {		
		if (var == null){
			return "";
		}
		// Field and DomainTypeVariable expect a non-null type descriptor, while DataViewVariable
		// checks its descriptor and returns an empty string when there is none. Any other subtype
		// also gives an empty string.
		if(var instanceof Field) {
			return((RADEntityGen)((Field)var).getCoreTypeDescriptor()).getName();
		} else if(var instanceof DataViewVariable) {					
			if(((DataViewVariable)var).getDataSourceTypeDescriptor() != null) {
				return ((RADEntityGen)((DataViewVariable)var).getDataSourceTypeDescriptor()).getName();
			} else {
				return "";
			}					
		} else if(var instanceof DomainTypeVariable) {
			return((RADEntityGen)((DomainTypeVariable)var).getDomainTypeDescriptor()).getName();
		}	
		return "";
	}

	/**
	 * get the RADVariables that are in the business logic
	 * @param selectedBL
	 */
	public static EList getBusinessLogicRADVariables(BusinessLogic selectedBL) {
		EList runtimeVariables = null;
		RADExpression nextExpr = null;
		runtimeVariables = new EListImpl(); 
		for (Iterator itExpr = selectedBL.getVariables().iterator(); itExpr.hasNext();) {
			nextExpr = (RADExpression) itExpr.next();
			// Keeps list order and leaves out everything that is not a RADVariable.
			if (nextExpr instanceof RADVariable) {
				runtimeVariables.add(nextExpr);
			}
		}
		return runtimeVariables;
	}

	/**
	 * Return true if the PersistentField is referenced in the model
	 * @param thePersistentField
	 */
	public static boolean isPersistentFieldUsed(PersistentField thePersistentField, RADComponent anRADComponent) {

		List variableUsages = ModelUtil.getRADVariableUsages(thePersistentField, anRADComponent);
		// A single usage from ModelUtil.getRADVariableUsages is enough to count the field as used,
		// and that call must return a non-null list.
		if(variableUsages.size() == 0) {
			return false;
		} else {
			return true;
		}
	}	
}

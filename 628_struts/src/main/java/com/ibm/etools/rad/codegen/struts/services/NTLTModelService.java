/*
 * Turns model fields into GenField descriptors for code generation and answers lookup questions
 * about the model. createFields walks either a data view's view fields or a data source's fields,
 * and hands each one to a createField overload. That overload derives accessor and attribute
 * names, marks volatility and key membership, records the mapped column, and then sets the Java
 * type. The other public methods read the model through ModelUtil: they build qualified variable
 * lists, classify a variable's container, count entities at a generation level, place a menu view
 * by its index in referenced menus, and find variables by name. The class holds no mutable state,
 * only string constants.
 */
package com.ibm.etools.rad.codegen.struts.services;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.codegen.struts.GenField;
import com.ibm.etools.rad.codegen.struts.ModelService;
import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NTLTService;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.common.model.util.RDBUtil;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADDisplay;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.FlowEntityTypeGen;
import com.ibm.etools.rad.model.core.gen.InteractionUnitGen;
import com.ibm.etools.rad.model.core.gen.RADComponentGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.gen.ViewDataStoreGen;
import com.ibm.etools.rad.model.core.gen.ViewFieldGen;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class NTLTModelService extends NTLTService implements ModelService {

	public final static String copyright =
		"Licensed Materials -- Property of Acme\n" +
		"(c) Copyright Acme Widgets Ltd, 2001 - All rights reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";

	/**
	 * These three constants are the only values getContainer returns.
	 */
	private static final String RAD_COMPONENT = "RADComponent";
	private static final String INTERACTION_UNIT = "InteractionUnit";
	private static final String BUSINESS_LOGIC = "BusinessLogic";

	public EList createActions(DataView view) {
		return null;
	}

	/**
	 * Only view fields whose underlying variable is a Field become GenFields, and they keep the
	 * view's order. Any other variable kind is skipped silently.
	 */
	public EList createFields(DataView view) {
		ViewField vf = null;
		List vflist =
			((ViewDataStoreGen)((DataViewGen)view).getDataViewVariable())
				.getViewFields();
		EListImpl returnValue=new EListImpl();
		for (int i = 0; i < vflist.size(); i++) {
			// vf is assigned inside the condition, so it is updated on every pass, including
			// passes whose field is then skipped.
			if (((vf = (ViewField) vflist.get(i)).getField()) instanceof Field)
				returnValue.add(
					createField(view, vf));
		}
		return returnValue;
	}

	/**
	 * Caller must pass a view field whose getField() is a Field, since it is cast without a check.
	 * createFields(DataView) ensures this.
	 */
	public GenField createField(DataView view, ViewField vf) {
		GenField newField = new GenField();
		Field f = (Field)((ViewFieldGen)vf).getField();
		String name = GeneratorUtils.validVariable(((RADEntityGen)f).getName());
		initFieldFromName(newField, name);

		newField.setVolatileField(calculateIsVolatileField(f));
		newField.setField((Field)((ViewFieldGen)vf).getField());

		// check if this field is in the key of the persistent object
		DataSourceGen dsg =
		(DataSourceGen)((DataViewVariableGen)((DataViewGen)view).getDataViewVariable())
				.getDataSource();

		// A data view without a data source gets no key check, so isKey stays at GenField's
		// default.
		if (dsg != null) {
			List kflist = dsg.getKeyFields();
			Field pf = (Field)((ViewFieldGen)vf).getField();
	
			// Matching is by reference identity against each key's persistent field. The loop does
			// not break, so a field listed twice is simply flagged twice.
			for (int i = 0; i < kflist.size(); i++)
				if (((KeyField) kflist.get(i)).getPersistentField() == pf)
					newField.setIsKey(true);
		}

		// The PersistentField cast holds here because a non-volatile field is by definition a
		// PersistentField.
		if (!newField.isVolatileField())
			newField.setMappedColumn(RDBUtil.getPersistentFieldColumn((PersistentField)((ViewFieldGen)vf).getField()));

		// Must run after the mapped column is set, because setJavaType picks its source based on
		// that column.
		setJavaType(newField);

		return newField;
	}
	
	/**
	 * Builds bean-style names from a non-empty name. For example, "orderId" gives getOrderId,
	 * setOrderId and attribute orderId, and "Total" gives getTotal, setTotal and total.
	 */
	private void initFieldFromName(GenField newField, String varName) {
		// Caches
		char upperFirstChar = Character.toUpperCase(varName.charAt(0));
		char lowerFirstChar = Character.toLowerCase(varName.charAt(0));
		String remainingString = varName.substring(1);
		
		newField.setMethodGetName("get" + upperFirstChar + remainingString);
		newField.setMethodSetName("set" + upperFirstChar + remainingString);
		newField.setAttributeName(lowerFirstChar + remainingString);
	}

	/**
	 * Produces one GenField per data-source field, in the order the data source's field iterator
	 * returns them.
	 */
	public EList createFields(DataSource source) {
		Iterator it =
			((DataSourceGen)source).getFields().iterator();
		EListImpl returnValue=new EListImpl();
		while (it.hasNext())
			returnValue.add(
				createField(source, (Field) it.next()));
		return returnValue;
	}

	/**
	 * Does the same work as the view-based overload. The key fields come straight from the source,
	 * and unlike the view-based overload this one performs no null check.
	 */
	public GenField createField(DataSource source, Field f) {
		GenField field = new GenField();
		String name = ((RADEntityGen)f).getName();
		name = GeneratorUtils.validVariable(name);

		initFieldFromName(field, name);
		char first = Character.toUpperCase(name.charAt(0));

		field.setField(f);

		boolean isVolatile = calculateIsVolatileField(f);
		field.setVolatileField(isVolatile);

		if (!isVolatile)
			field.setMappedColumn(
				RDBUtil.getPersistentFieldColumn((PersistentField) f));

		// check if the field is a key used to find the object
		List list = ((DataSourceGen)source).getKeyFields();
		for (int i = 0; i < list.size(); i++) {
			if (((KeyField) list.get(i)).getPersistentField() == f)
				field.setIsKey(true);
		}

		setJavaType(field);

		return field;
	}

	/**
	 * Prefers the SQL-to-Java mapping of the column. When no column is set, as for volatile
	 * fields, the type comes from the model variable instead.
	 */
	private void setJavaType(GenField gf) {
		if (gf.getMappedColumn() != null)
			gf.setJavaType(
				TypesMapping.getJavaTypeForSQL(gf.getMappedColumn()));
		else
			gf.setJavaType(
				ModelUtil.getRADVariableType(gf.getField()));
	}

	/**
	 * Returns true if the passed field is volatile, that is, it is not a
	 * persistent field.
	 */
	private boolean calculateIsVolatileField(Field f) {
		return (!(f instanceof PersistentField));
	}
	
	/**
	 * Lists the names of Field variables behind FieldDisplays at generation level 1. Non-transient
	 * fields always get the "IU." prefix. Transient fields get "IU." when contained in an
	 * InteractionUnit and "IC." otherwise. For example, a transient "total" inside a component
	 * yields "IC.total".
	 */
	public Vector getVariablesList(DataView view) {
		Vector variablesList=new Vector();
		List radDisplays=ModelUtil.getGeneratedEntities(((DataViewGen)view).getRADDisplays(),1);
		for(int i=0;i<radDisplays.size();++i){
			RADDisplay disp=(RADDisplay)radDisplays.get(i);
			if (disp instanceof FieldDisplay) {
				SimpleVariable var=((ViewFieldGen)((FieldDisplay)disp).getViewField()).getField();
				if (var instanceof Field) {
					if (var instanceof TransientField) {
						if (ModelUtil.getContainingEntity(
							var) instanceof InteractionUnit)
							variablesList.addElement("IU." + ((RADEntityGen)var).getName());
						else
							variablesList.addElement("IC." + ((RADEntityGen)var).getName());
					} else
						variablesList.addElement("IU." + ((RADEntityGen)var).getName());
				}
			}
		}
		return variablesList;
	}

	/**
	 * BusinessLogicUnit is tested before InteractionUnit. A containing entity matching neither,
	 * including null, falls through to RAD_COMPONENT. A non-null container that is not a
	 * FlowEntityType fails the cast.
	 */
	public String getContainer(RADVariable var) {
		FlowEntityType container=null;
		if((container=(FlowEntityType) ModelUtil.getContainingEntity(var)) instanceof BusinessLogicUnit)
			return BUSINESS_LOGIC;
		else if(container instanceof InteractionUnit)
			return INTERACTION_UNIT;
		return RAD_COMPONENT;
	}

	/**
	 * Sums the counts of generated entities at the context's level across several groups: data
	 * sources, the application's business logic units, its menu view and its interaction units.
	 * For each generated interaction unit, it also adds that unit's business logic units and data
	 * views. For example, 2 sources, 1 unit, 1 menu, and 2 interaction units each with 1 unit and
	 * 3 views give 2+1+1+2+2*(1+3)=14.
	 */
	public static int getNumGeneratedEntities(RADProject project, NTLTContext ntltContext){
		int total=((List)ModelUtil.getGeneratedEntities(((RADProjectGen)project).getDataSources(),ntltContext.getGenerationLevel())).size();
		List interactionUnits=null;
		RADComponent app=((RADProjectGen)project).getApplication();
		total+=((List)ModelUtil.getGeneratedEntities(((FlowEntityTypeGen)app).getBusinessLogicUnits(),ntltContext.getGenerationLevel())).size();
		total+=((List)ModelUtil.getGeneratedEntities(((FlowEntityTypeGen)app).getMenuView(),ntltContext.getGenerationLevel())).size();
		interactionUnits=ModelUtil.getGeneratedEntities(((RADComponentGen)app).getInteractionUnits(),ntltContext.getGenerationLevel());
		total+=interactionUnits.size();
		for(int i=0;i<interactionUnits.size();++i){
			InteractionUnit iu=(InteractionUnit)interactionUnits.get(i);
			total+=((List)ModelUtil.getGeneratedEntities(((FlowEntityTypeGen)iu).getBusinessLogicUnits(),ntltContext.getGenerationLevel())).size();
			total+=((List)ModelUtil.getGeneratedEntities(((InteractionUnitGen)iu).getDataViews(),ntltContext.getGenerationLevel())).size();
		}
		return total;
	}

	/**
	 * Resolution runs over every variable in scope of base. The result comes from
	 * ModelUtil.getVariableByName.
	 */
	public RADVariable findVarWithName(String name,RADBase base){
		EList allNeededVariables=ModelUtil.getAllVariablesInScope(base);
		RADVariable var=ModelUtil.getVariableByName(allNeededVariables,name);
		return var;
	}

	/**
	 * Returns true when menuView sits at index 0 or 3 of any interaction unit's generated
	 * referenced menu views. isHorizontalMenu uses indexes 1 and 2. For example, with [A,B,C,D], A
	 * and D are vertical while B and C are horizontal.
	 */
	public boolean isVerticalMenu(MenuView menuView,RADComponent app,int genLevel){
		List interactionUnits=((RADComponentGen)app).getInteractionUnits();
		for(int i=0;i<interactionUnits.size();++i){
			InteractionUnit iu=(InteractionUnit)interactionUnits.get(i);
			List referenceMenuViews = ModelUtil.getGeneratedEntities(iu.getReferencedMenuViews(),genLevel);
			// The size guards prevent out-of-range reads on short lists. Matching uses equals, not
			// identity.
			if(referenceMenuViews.size()>0 && menuView.equals((MenuView)referenceMenuViews.get(0)))
				return true;
			if(referenceMenuViews.size()>3 && menuView.equals((MenuView)referenceMenuViews.get(3)))
				return true;
		}
		return false;
	}

	public boolean isHorizontalMenu(MenuView menuView,RADComponent app,int genLevel){
		List interactionUnits=((RADComponentGen)app).getInteractionUnits();
		for(int i=0;i<interactionUnits.size();++i){
			InteractionUnit iu=(InteractionUnit)interactionUnits.get(i);
			List referenceMenuViews = ModelUtil.getGeneratedEntities(iu.getReferencedMenuViews(),genLevel);
			if(referenceMenuViews.size()>1 && menuView.equals((MenuView)referenceMenuViews.get(1)))
				return true;
			if(referenceMenuViews.size()>2 && menuView.equals((MenuView)referenceMenuViews.get(2)))
				return true;
		}
		return false;
	}

/**
 * For a DataViewVariable it searches the fields that variable uses. Any other compound variable is
 * searched through its type descriptor's data source fields. The scan does not stop early, so the
 * last field with an equal name wins, and null means no match.
 */
public RADVariable findFieldFromView(CompoundVariable dvv,String name){
		Collection c=null;
		if(dvv instanceof DataViewVariable)
			c=ModelUtil.getFieldsUsedInDataViewVariable((DataViewVariable)dvv);
		else
			c=(List)((DataSourceGen)((DataSourceTypeDescriptorGen)((CompoundVariableGen)dvv).getDataSourceTypeDescriptor()).getDataSource()).getFields();
		Iterator it = c.iterator();
		RADVariable v = null;
		while(it.hasNext()){
			RADVariable fvc1 = (RADVariable) it.next();
			if (fvc1.getName().equals(name))
				v=fvc1;
		}
		return v;
	}
}

package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.RADPlugin;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.CaptionParameter;
import com.ibm.etools.rad.model.core.ComponentEntryPoint;
import com.ibm.etools.rad.model.core.ComponentOccurrence;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.ConstantField;
import com.ibm.etools.rad.model.core.ConstantStore;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FlowExitPoint;
import com.ibm.etools.rad.model.core.FlowExitReference;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.MenuView;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.ProjectStore;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.Sequence;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.TypeDescriptorStore;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorStoreGen;
import com.ibm.etools.rad.model.core.gen.CaptionParameterStoreGen;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.FieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.FieldGen;
import com.ibm.etools.rad.model.core.gen.FlowEntityTypeGen;
import com.ibm.etools.rad.model.core.gen.InteractionUnitGen;
import com.ibm.etools.rad.model.core.gen.ProjectStoreGen;
import com.ibm.etools.rad.model.core.gen.RADComponentGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.gen.SimpleVariableGen;
import com.ibm.etools.rad.model.core.gen.TypeDescriptorStoreGen;
import com.ibm.etools.rad.model.core.gen.ViewDataStoreGen;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;
import com.ibm.etools.rad.model.core.impl.ModelFactoryImpl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class provides different utility functions designed for use with the RAD
 * model.
 * 
 */
public class ModelUtil {
    public final static String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * This is a mutable static rather than a constant; any caller can reassign it for every user
     * of this class.
     */
    public static int NOT_FOUND = -1;

    public static EntityType _savedResource = null;

    /**
     * Returns the ModelFactory for the RAD model. This can be used by the client
     * to create instances of these objects.
     * 
     * @return ModelFactoryImpl
     */
    public static ModelFactoryImpl getCoreModelFactory() {
        return (ModelFactoryImpl) ModelFactoryGenImpl.getActiveFactory();
    }

    /**
     * Gets the parent entity containing this entity.
     */
    public static Object getContainingEntity(RefObject entity) {
        return entity.refContainer();
    }

    /**
     * Checks whether potentialParent is a parent of entity.
     * 
     * @param entity
     *            the entity to check a possible parent for
     * @param potentialParent
     *            the entity to check as possible parent
     * @return true if potentialParent is a parent of entity; false otherwise
     */
    public static boolean isParentOf(RefObject entity,
            RefObject potentialParent) {
        RefObject ctxEntity = (RefObject) getContainingEntity(entity);

        // The walk stops at the first Extent, which ends containment; potentialParent is compared
        // only against containers above that point. A null container also ends the walk, with
        // false.
        while (ctxEntity instanceof Extent == false) {
            // End of containment detected 
            if (ctxEntity == null)
                return false;
            if (ctxEntity == potentialParent)
                return true;
            ctxEntity = (RefObject) getContainingEntity(ctxEntity);
        }
        return false;
    }

    /**
     * Returns the list of entities that will be generated by the Generation
     * Engine.
     */
    public static EList getGeneratedEntities(EList entityList, int level) {
        EList generated = new EListImpl();
        Iterator iter = entityList.iterator();
        while (iter.hasNext()) {
            Object currentObj = iter.next();
            // A generation level of 0 means the entity is never generated, whatever the requested
            // level; otherwise it qualifies when its level is at most level. For example, with
            // level 2, entities at 1 or 2 are kept and those at 0 or 3 are dropped.
            if (currentObj instanceof RADBase
                    && ((RADBase) currentObj).getValueGenerationLevel() <= level
                    && ((RADBase) currentObj).getValueGenerationLevel() != 0) {
                generated.add(currentObj);
            }
        }
        return generated;
    }

    /**
     * Returns entity if it will be generated by the Generation Engine else null
     * is returned.
     */
    public static RADBase getGeneratableEntity(RADBase entity, int level) {
        // Same rule as getGeneratedEntities: a level of 0 is excluded, and any other level up to
        // and including level is accepted.
        if (entity.getValueGenerationLevel() <= level
                && entity.getValueGenerationLevel() != 0)
            return entity;
        else
            return null;
    }

    /**
     * Returns true if entity will be generated by the Generation Engine else
     * false.
     */
    public static boolean isGeneratable(RADBase entity, int level) {
        return getGeneratableEntity(entity, level) != null;
    }

    /*
     * Code for variable utility
     */

    /**
     * Get all the RADVariables in the scope of entity.
     * 
     * @param entity
     * @return EList of RADVariables
     */
    public static EList getAllVariablesInScope(RADBase entity) {
        return VariableUtil.getAllVariablesInScope(entity);
    }

    /**
     * Check if variableRef is a selection variable of the Data View variable
     * 
     * @param variableRef
     */
    public static boolean isVariableViewSelection(RADExpression variableRef) {
        return VariableUtil.isVariableViewSelection(variableRef);
    }

    /**
     * Check if the RADVariable referenced by variableRef is a simple variable
     * and is of type typeName
     */
    public static boolean isVariableInstanceOf(RADExpression variableRef,
            String typeName) {
        // The call passes its own arguments straight back to this same method, so every call
        // recurses until the stack overflows; it never reaches VariableUtil.
        return isVariableInstanceOf(variableRef, typeName);
    }

    /**
     * Get the simple short name for clazz
     * 
     * @param clazz
     */
    protected static String getClassShortNameWithoutImpl(String clazz) {
        // For a class name such as "a.b.FooImpl" this gives "Foo". Without a dot, lastIndexOf
        // returns -1, so the whole name is used. A name that lacks "Impl" makes lastIndexOf return
        // -1, and substring then throws StringIndexOutOfBoundsException.
        String shortName = clazz.substring(clazz.lastIndexOf(".") + 1);
        return shortName.substring(0, shortName.lastIndexOf("Impl"));
    }

    /**
     * A RADEntityType should only access RAD Transient variables that are
     * defined in its instance scope. Use this utility method to get the
     * Transient variables visible in instanceScope. Note: incoming variables
     * from InitialNodes, Menus and Exits are not variables defined in the
     * instance scope of the RADEntityType, so they should be explicitly added
     * (as variable references) to any variables list inside the business logic
     * of the RADEntityType.
     * 
     * @param instanceScope
     * @return EList of TransientField
     */
    public static EList getTransientFieldsInScope(EntityType instanceScope) {
        return VariableUtil.getTransientFieldsInScope(instanceScope);
    }

    /**
     * A RADEntityType should only access RAD Data View variables that are
     * defined in its instance scope. Use this utility method to get the Data
     * View variables visible in instanceScope. Note: incoming variables from
     * InitialNodes, Menus and Exits are not variables defined in the instance
     * scope of the RADEntityType, so they should be explicitly added (as
     * variable references) to any variables list inside the business logic of
     * the RADEntityType.
     * 
     * @param instanceScope
     * @return EList of DataViewVariable
     */
    public static EList getDataViewVariablesInScope(EntityType instanceScope) {
        return VariableUtil.getDataViewVariablesInScope(instanceScope);
    }

    /**
     * Use this utility method to get the Data View variables of a component with
     * or without the resultDataViewVariable
     * 
     * @param instanceScope
     * @param includeResultDataViewVariable
     * @return EList of DataViewVariable
     */
    public static EList getDataViewVariablesOfView(RADComponent instanceScope,
            boolean includeResultDataViewVariable) {
        return VariableUtil.getDataViewVariablesOfView(instanceScope,
                includeResultDataViewVariable);
    }

    /**
     * Returns - a list of all the variables of the desired type whose scope is
     * the instanceScope entity.
     * 
     * @param instanceScope
     * @param typeDesc
     * @return EList of variables
     */
    public static EList getVariablesOfTypeInScope(RADBase instanceScope,
            TypeDescriptor typeDesc) {
        return VariableUtil.getVariablesOfTypeInScope(instanceScope, typeDesc);
    }

    /**
     * Get all the variables of the provided entity.
     * 
     * @param type
     * @return EList of RADVariable
     */
    public static EList getVariables(RADBase type) {
        return VariableUtil.getVariables(type);
    }

    /**
     * Return the RADExpression in a BusinessLogic that has an expression equal
     * to the value of the expression param.
     * 
     * @param businessLogic
     * @param expression
     * @param isStaticExpression
     */
    public static RADExpression getRADExpressionWithExpression(
            BusinessLogic businessLogic, String expression,
            boolean isStaticExpression) {

        return VariableUtil.getRADExpressionWithExpression(businessLogic,
                expression, isStaticExpression);
    }

    /**
     * Get the name of the variable's type
     * 
     * @param variable
     * @return Type Name
     *  
     */
    public static String getRADVariableType(RADVariable variable) {
        return VariableUtil.getRADVariableType(variable);
    }

    /*
     * Code for DataView utillity
     */

    /**
     * Adds a Field to the DataView.
     * 
     * @param dataView
     * @param fieldName
     * @param field
     *            to add
     * @return FieldDisplay
     */
    public static FieldDisplay addFieldDisplay(DataView dataView,
            String fieldName, Field field) {

        return ViewUtil.addFieldDisplay(dataView, fieldName, field);
    }

    /**
     * Gets the View Field of a Simple Variable in the DataView.
     * 
     * @param contextDataView
     * @param simpleCallObjectRef
     * @return viewField
     */
    public static ViewField getViewField(DataView contextDataView,
            SimpleVariable simpleCallObjectRef) {

        return ViewUtil.getViewField(contextDataView, simpleCallObjectRef);
    }

    /**
     * Returns the list of fields used in the data view variable of the data
     * view.
     * 
     * @param contextDataView
     * @return EList of Field
     */
    public static EList getFieldsUsedInDataView(DataView contextDataView) {
        return getFieldsUsedInDataViewVariable(contextDataView
                .getDataViewVariable());
    }

    /**
     * Returns the list of fields of the data source of the compound variable
     * argument
     * 
     * @param compoundVariable
     * @return EList of Fields
     */
    public static EList getFieldsOfCompoundVariable(
            CompoundVariable compoundVariable) {
        EListImpl allFields = new EListImpl();

        // A compound variable with no data source type descriptor yields a new empty list;
        // otherwise the data source's own field list is returned, not a copy.
        DataSourceTypeDescriptorGen dataSourceTD = (DataSourceTypeDescriptorGen) ((CompoundVariableGen) compoundVariable)
                .getDataSourceTypeDescriptor();
        if (dataSourceTD == null)
            return allFields;

        DataSourceGen dataSource = (DataSourceGen) (dataSourceTD.getDataSource());
        return dataSource.getFields();
    }

    /**
     * Returns the list of fields that are used in the data view variable
     * argument
     * 
     * @param dataViewVariable
     * @return EList Consists of Fields
     */
    public static EList getFieldsUsedInDataViewVariable(
            DataViewVariable dataViewVariable) {
        EListImpl allFields = new EListImpl();

        Iterator fieldIter = ((ViewDataStoreGen) dataViewVariable).getViewFields()
                .iterator();
        while (fieldIter.hasNext()) {
            ViewField viewField = (ViewField) fieldIter.next();

            // Null entries in the view field list are skipped. The returned list may still hold a
            // null when a ViewField has no Field.
            if (viewField != null) {
                allFields.add(viewField.getField());
            }
        }
        return allFields;
    }

    /**
     * Returns a list of fields that are present at the datasource but not part
     * of the DataView
     */
    public static EList getDataSourceFieldsNotUsedInDataView(
            DataView contextDataView) {
        return getDataSourceFieldsNotUsedInDataViewVariable(contextDataView
                .getDataViewVariable());
    }

    /**
     * Returns a list of fields that are present at the datasource but not part
     * of the DataView
     * 
     * @param dataViewVariable
     * @return EList consists of Fields
     */
    public static EList getDataSourceFieldsNotUsedInDataViewVariable(
            DataViewVariable dataViewVariable) {
        EListImpl nonDVFields = new EListImpl();

        // A variable with no data source yields an empty list; without this check the
        // DataSourceGen cast and getFields would throw.
        if (dataViewVariable.getDataSource() == null)
            return nonDVFields;

        List fieldsUsedInDV = getFieldsUsedInDataViewVariable(dataViewVariable);
        Iterator dsFieldIter = ((DataSourceGen) dataViewVariable.getDataSource())
                .getFields().iterator();
        while (dsFieldIter.hasNext()) {
            Field field = (Field) dsFieldIter.next();
            // Membership uses contains on the used-field list, so each data source field costs a
            // linear scan: n data source fields against m used fields is n*m comparisons.
            if (!fieldsUsedInDV.contains(field)) {
                nonDVFields.add(field);
            }
        }

        return nonDVFields;
    }

    /**
     * This API is used to show all the usages of a RADVariable in an
     * InteractionUnit's instance scope
     * 
     * @param radVar
     * @param dc
     * @return List consisting of the entities in which radVar is used.
     */
    public static EList getRADVariableUsages(RADVariable radVar,
            InteractionUnit dc) {
        EList retList = new EListImpl();

        // Create a list which is union of all the BusinessLogics, and their sub-types
        EList totalMethList = new EListImpl();
        // The initiator and concluder are searched alongside the business logic units, and each is
        // added only when present, so the usage search never receives a null entry.
        totalMethList.addAll(((FlowEntityTypeGen) dc).getBusinessLogicUnits());
        if (((FlowEntityTypeGen) dc).getInitiator() != null)
            totalMethList.add(((FlowEntityTypeGen) dc).getInitiator());
        if (((FlowEntityTypeGen) dc).getConcluder() != null)
            totalMethList.add(((FlowEntityTypeGen) dc).getConcluder());

        //Add all the usages of radVariable from the businessLogicsUnits list

        retList.addAll(BusinessLogicUtil.getRADVariableUsages(radVar,
                totalMethList));

        //Now the dataViews of this InteractionUnit
        retList.addAll(ViewUtil.getRADVariableUsages(radVar,
                ((InteractionUnitGen) dc).getDataViews()));

        return retList;
    }

    /**
     * This API returns true if radVar is used in the InteractionUnit
     * 
     * @param radVar
     * @param pe
     * @return true/false
     */
    public static boolean isRADVariableUsedInInteractionUnit(
            RADVariable radVar, InteractionUnit pe) {
        return getRADVariableUsages(radVar, pe).size() != 0;
    }

    /**
     * This API is used to show all the usages of a RADVariable in a Component's
     * instance scope
     * 
     * @param radVar
     * @param rc
     * @return List consisting of the entities in which radVar is used.
     */
    public static EList getRADVariableUsages(RADVariable radVar, RADComponent rc) {
        EList retList = new EListImpl();

        // Create a list which is union of all the BusinessLogics, and their sub-types
        EList totalMethList = new EListImpl();
        totalMethList.addAll(((FlowEntityTypeGen) rc).getBusinessLogicUnits());
        if (((FlowEntityTypeGen) rc).getInitiator() != null)
            totalMethList.add(((FlowEntityTypeGen) rc).getInitiator());
        if (((FlowEntityTypeGen) rc).getConcluder() != null)
            totalMethList.add(((FlowEntityTypeGen) rc).getConcluder());

        //Add all the usages of radVariable from the businessLogicsUnits list

        retList.addAll(BusinessLogicUtil.getRADVariableUsages(radVar,
                totalMethList));

        //Now the dataViews of this Component
        List compList = ((RADComponentGen) rc).getInteractionUnits();
        EList dvList = new EListImpl();
        Iterator iter = compList.iterator();
        while (iter.hasNext()) {
            InteractionUnit pe = (InteractionUnit) iter.next();
            dvList.addAll(pe.getDataViews());
        }
        retList.addAll(ViewUtil.getRADVariableUsages(radVar, dvList));
        return retList;
    }

    /**
     * This API returns true if radVar is used in the Component
     * 
     * @param radVar
     * @param rc
     * @return true/false
     */
    public static boolean isRADVariableUsedInRADComponent(RADVariable radVar,
            RADComponent rc) {
        return getRADVariableUsages(radVar, rc).size() != 0;
    }

    /**
     * Returns the usages of radVar in the given entity.
     * 
     * @param radVar
     * @param et
     * @return EList of the entities in which radVar is used
     */
    public static EList getRADVariableUsages(RADVariable radVar, RADBase et) {
        EList retList = new EListImpl();
        // RADComponent is tested before InteractionUnit, so an object of both types is handled as
        // a component. A DataView is added at most once, by itself, when it uses radVar. Any other
        // type yields an empty list.
        if (et instanceof RADComponent) {
            return getRADVariableUsages(radVar, (RADComponent) et);
        } else if (et instanceof InteractionUnit) {
            return getRADVariableUsages(radVar, (InteractionUnit) et);
        } else if (et instanceof BusinessLogic) {
            return BusinessLogicUtil.getRADVariableUsages(radVar,
                    (BusinessLogic) et);
        } else {
            if (et instanceof DataView) {
                if (ViewUtil.isRADVariableUsedInView(radVar, (DataView) et))
                    retList.add(et);
            }
        }

        return retList;
    }

    /**
     * This API returns true if radVar is used in the entity
     * 
     * @param radVar
     * @param et
     * @return true/false
     */
    public static boolean isRADVariableUsedInEntityType(RADVariable radVar,
            RADBase et) {
        return getRADVariableUsages(radVar, et).size() != 0;
    }

    /**
     * This utility API is provided to check whether it is safe to delete a
     * RADVariable. It checks the containing entity for its use. If used,
     * returns false.
     * 
     * @param radVar
     * @return true/false
     */
    public static boolean canRemoveRADVariable(RADVariable radVar) {
        if (isRADVariableUsedInEntityType(radVar,
                (EntityType) radVar.refContainer())) {
            return false;
        } else
            return true;
    }

    public static boolean canRemoveRADVariable(ConstantField constantField) {
        // The climb ConstantField, ConstantStore, ProjectStore, RADProject follows a fixed
        // containment shape; a missing container gives NullPointerException, and an unexpected one
        // gives ClassCastException. Usage is checked only within the project's application
        // component.
        ConstantStore constantStore = (ConstantStore) constantField.refContainer();
        ProjectStore projectStore = (ProjectStore) constantStore.refContainer();
        RADProject radProject = (RADProject) projectStore.refContainer();
        RADComponent appRadComponent = radProject.getApplication();
        if (isRADVariableUsedInEntityType(constantField, appRadComponent)) {
            return false;
        } else
            return true;
    }

    /**
     * Get all the DataViews in this Component.
     * 
     * @return EList Consists of DataViews
     */
    public static EList getDataViews(RADComponent dc) {
        EListImpl retList = new EListImpl();
        // A null component yields an empty list, which also ends the recursion when an occurrence
        // has no component. A component that occurs inside itself, directly or indirectly,
        // recurses without end.
        if (dc == null)
            return retList;

        List compList = ((RADComponentGen) dc).getInteractionUnits();
        Iterator iter = compList.iterator();
        while (iter.hasNext()) {
            InteractionUnit pe = (InteractionUnit) iter.next();
            retList.addAll(pe.getDataViews());
        }
        List occList = ((RADComponentGen) dc).getComponentOccurrences();
        iter = occList.iterator();
        while (iter.hasNext()) {
            ComponentOccurrence co = (ComponentOccurrence) iter.next();
            // Data views of nested components are added through their occurrences, so a component
            // used in two occurrences contributes its views twice.
            retList.addAll(getDataViews(co.getRADComponent()));
        }
        return retList;
    }

    /**
     * Get all the menu views in this component.
     * 
     * @param pc
     * @return EList Consists of MenuViews
     */
    public static EList getMenuViews(RADComponent pc) {
        EListImpl retList = new EListImpl();
        // Unlike getDataViews there is no null check, so an occurrence without a component throws
        // NullPointerException here.
        retList.addAll(pc.getMenuView());
        List compList = ((RADComponentGen) pc).getInteractionUnits();
        Iterator iter = compList.iterator();
        while (iter.hasNext()) {
            InteractionUnit pe = (InteractionUnit) iter.next();
            retList.addAll(pe.getMenuView());
        }

        List occList = ((RADComponentGen) pc).getComponentOccurrences();
        iter = occList.iterator();
        while (iter.hasNext()) {
            ComponentOccurrence co = (ComponentOccurrence) iter.next();

            retList.addAll(getMenuViews(co.getRADComponent()));
        }
        return retList;
    }

    /**
     * get a list of referencable Menuviews.
     * 
     * @param pe
     * @return EList Consists of MenuViews
     */
    public static EList getReferencableMenuViews(InteractionUnit pe) {
        EListImpl retList = new EListImpl();
        RADComponent pc = (RADComponent) pe.refContainer();

        // Only the menu views of the immediately containing component are offered, not those of
        // its interaction units or occurrences.
        retList.addAll(pc.getMenuView());

        return retList;
    }

    /**
     * Returns a list of all the captions in the component which use the
     * captionParam.
     * 
     * @param dataViewSource
     * @param captionParam
     * @return EList Consist of Captions
     */
    public static EList getAllCaptionsOfCaptionParameter(
            RADComponent dataViewSource, CaptionParameter captionParam) {

        return ViewUtil.getCaptionUsingCaptionParameter(ViewUtil
                .getAllCaptionsInRADComponent(dataViewSource), captionParam);
    }

    /**
     * Checks if caption is using Caption Parameter captionParam or not
     * 
     * @param caption
     * @param captionParam
     * @return true/false
     */
    public static boolean isCaptionUsingCaptionParameter(Caption caption,
            CaptionParameter captionParam) {
        return ViewUtil.isCaptionUsingCaptionParameter(caption, captionParam);
    }

    /**
     * Adds the field to the Data view
     * 
     * @param contextDataView
     * @param fullyQualifiedSimpleVariable
     */
    public static ViewField addViewField(RADView contextDataView,
            SimpleVariable fullyQualifiedSimpleVariable) {
        return ViewUtil.addViewField(contextDataView,
                fullyQualifiedSimpleVariable);
    }

    /**
     * Remove a ViewField from a DataView.
     * 
     * @param dataView
     * @param viewField
     */
    public static void removeViewField(DataView dataView, Field viewField) {
        ViewUtil.removeViewField(dataView, viewField);
    }

    /**
     * Remove the ViewField from a dataview.
     * 
     * @param dataView
     * @param viewField
     */
    public static void removeViewField(DataView dataView, ViewField viewField) {
        ViewUtil.removeViewField(dataView, viewField);
    }

    /**
     * Removes the field display from the dataView
     * 
     * @param dataView
     * @param fieldDisplay
     * @param removeViewField
     */
    public static void removeFieldDisplay(DataView dataView,
            FieldDisplay fieldDisplay, boolean removeViewField) {
        ViewUtil.removeFieldDisplay(dataView, fieldDisplay, removeViewField);
    }

    public static void removeFieldDisplay(DataView dataView, Field viewField,
            boolean removeViewField) {
        ViewUtil.removeFieldDisplay(dataView, viewField, removeViewField);
    }

    /**
     * Remove a ViewField from the dataViewVariable of a DataView, if it can be
     * removed.
     * 
     * @param dataView
     * @param viewField
     * @return the removed ViewField, or null if it was not removed
     */
    public static ViewField removeViewFieldFromDataViewVariable(
            DataView dataView, ViewField viewField) {
        // A null view field, or one that canRemoveViewField rejects, leaves the view untouched,
        // and null is returned.
        if (viewField != null && canRemoveViewField(dataView, viewField)) {
            ((ViewDataStoreGen) ((DataViewGen) dataView).getDataViewVariable())
                    .getViewFields().remove(viewField);
            return viewField;
        }

        return null;
    }

    /**
     * Checks if the Field with name exists in the datasource
     * 
     * @param dataSource
     * @param name
     * @return true/false
     */
    public static boolean hasFieldByName(DataSource dataSource, String name) {
        Iterator iter = ((DataSourceGen) dataSource).getFields().iterator();
        while (iter.hasNext()) {
            Field field = (Field) iter.next();
            // Matching ignores case, unlike getVariableByName and getMatchingFieldInFieldsEList,
            // which compare case-sensitively. A null name throws NullPointerException.
            if (name.equalsIgnoreCase(field.getName()))
                return true;
        }
        return false;
    }

    /**
     * Get field displays of DataSource fields used among the dataview
     * 
     * @param dataView
     * @param dataSource
     * @return List consisting of fieldDisplays
     */
    public static EList getFieldDisplaysOfDataSourceFields(DataView dataView,
            DataSource dataSource) {
        return ViewUtil.getFieldDisplaysOfDataSourceFields(dataView, dataSource);
    }

    /**
     * Get field displays corresponding to the Field.
     * 
     * @param dataView -
     *            the data view
     * @param field -
     *            the field
     * @return List consisting of fieldDisplays
     */
    public static EList getFieldDisplaysOfField(DataView dataView, Field field) {
        return ViewUtil.getFieldDisplaysOfField(dataView, field);
    }

    /**
     * Returns true if ViewField can be removed from the DataView.
     * 
     * @param dataView
     * @param viewField
     * @return true/false
     */
    public static boolean canRemoveViewField(DataView dataView,
            ViewField viewField) {
        return ViewUtil.canRemoveViewField(dataView, viewField);
    }

    /**
     * Utility method to get all of the field displays for a view
     * 
     * @param dataView
     * @return - an EList containing all field displays used in the dataView
     */
    public static EList getFieldDisplays(DataView dataView) {
        return ViewUtil.getFieldDisplays(dataView);
    }

    /*
     * General utility functions for accessing different model objects.
     */

    /**
     * Obtains a RADVariable given a FlowEntityType and variable name
     * 
     * @param entityType
     * @param name
     * @return radVariable
     */
    public static RADVariable getVariableByName(FlowEntityType entityType,
            String name) {
        return getVariableByName(((FlowEntityTypeGen) entityType)
                .getVariables(), name);
    }

    /**
     * Obtains a RADVariable given a DataSource and variable name
     * 
     * @param dataSource
     * @param name
     * @return radVariable
     */
    public static RADVariable getVariableByName(DataSource dataSource,
            String name) {
        EList fieldList = ((DataSourceGen) dataSource).getFields();
        if (fieldList == null)
            return null;

        return getVariableByName(fieldList, name);
    }

    /**
     * Obtains a RADVariable given a BusinessLogic and a name for that variable
     * 
     * @param bl
     * @param varName
     * @return radVariable
     */
    public static RADVariable getVariableByName(BusinessLogic bl, String varName) {

        EList variables = getBusinessLogicRADVariables(bl);

        return getVariableByName(variables, varName);
    }

    /**
     * Obtains a RADVariable given an EList of radEntities and a name.
     * 
     * @param radEntityList
     * @param name
     * @return RADVariable
     */
    public static RADVariable getVariableByName(EList radEntityList, String name) {
        // A null name is logged and treated as not found instead of throwing. The match is exact
        // and case-sensitive, and the first match in list order wins.
        if (name == null) {
            RADPlugin.getPlugin().logError("Name is null.");
            return null;
        }

        Iterator iter = radEntityList.iterator();
        RADVariable radVariable;
        while (iter.hasNext()) {
            Object entity = iter.next();
            if (entity instanceof RADVariable) {
                radVariable = (RADVariable) entity;
                if (radVariable != null
                        && name.equals(radVariable.getName())) {
                    return radVariable;
                }
            }
        }
        return null;
    }

    /**
     * Return a List of RADVariables accessible by the code in the <b>scope of the
     * BusinessLogic</b>.
     * 
     * @param businessLogic
     * @return a list of RADVariables in scope for businessLogic
     */
    public static EList getBusinessLogicRADVariables(BusinessLogic businessLogic) {
        return VariableUtil.getBusinessLogicRADVariables(businessLogic);
    }

    /**
     * Obtains a DataSource given a name for that data source and a RADProject
     * 
     * @param dataSourceName
     * @param radProj
     * @return dataSource
     */
    public static DataSource getDataSourceByName(String dataSourceName,
            RADProject radProj) {
        Iterator iter = ((RADProjectGen) radProj).getDataSources()
                .iterator();
        while (iter.hasNext()) {
            DataSource ds = (DataSource) iter.next();
            if (dataSourceName.equals(ds.getName()))
                return ds;
        }
        return null;
    }

    /**
     * Obtains a View given its name and given an Interaction Unit that is
     * supposed to contain it.
     * 
     * @param iu
     * @param viewName
     * @return RADView
     */
    public static RADView getViewByName(InteractionUnit iu, String viewName) {
        Iterator iter = ((InteractionUnitGen) iu).getDataViews().iterator();
        while (iter.hasNext()) {
            RADView view = (RADView) iter.next();
            if (viewName.equals(view.getName()))
                return view;
        }
        return null;
    }

    /**
     * This API gets a RADEntity given its name and EList.
     * 
     * @param entities
     * @param name
     * @return RADEntity
     */
    public static RADEntity getRADEntityOfName(EList entities, String name) {
        Iterator iter = entities.iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            if (next instanceof RADEntity) {
                RADEntity n = (RADEntity) next;
                // Matching here ignores case, so "Customer" and "customer" are the same name.
                // Non-RADEntity entries are skipped, and a null name throws NullPointerException.
                if (name.equalsIgnoreCase(n.getName())) {
                    return n;
                }
            }
        }
        return null;
    }

    /**
     * Returns true if the given EList contains a <code>RADEntity</code>
     * that has a <code>name</code> of <code>name</code>.
     * 
     * @param entities
     * @param name
     * @return boolean
     */
    public static boolean hasRADEntityOfName(EList entities, String name) {
        return getRADEntityOfName(entities, name) != null;
    }

    /**
     * Retrieves List of Actions that are using actionDescriptor as Action
     * Descriptor
     * 
     * @param dataViewSource
     * @param actionDescriptor
     * @return List
     */

    public static EList getActionsOfActionDescriptor(RADComponent dataViewSource,
            ActionDescriptor actionDescriptor) {
        return ActionUtil.getActionsOfActionDescriptor(dataViewSource,
                actionDescriptor);
    }

    /**
     * Retrieves List of Actions that are using actionDescriptor as Action
     * Descriptor
     * 
     * @param businessLogic
     * @param actionDescriptor
     * @return List
     */

    public static EList getActionsOfActionDescriptor(BusinessLogic businessLogic,
            ActionDescriptor actionDescriptor) {
        return ActionUtil.getActionsOfActionDescriptor(businessLogic,
                actionDescriptor);
    }

    /**
     * Retrieves List of Actions that are nested inside of the sequence
     * 
     * @param sequence
     * @return List
     */
    public static EList getNestedSequenceActions(Sequence sequence) {
        return ActionUtil.getNestedSequenceActions(sequence);
    }

    /**
     * Retrieves List of Actions of the sequence.
     * 
     * @param sequence
     * @return List
     */
    public static EList getSequenceActions(Sequence sequence) {
        return ActionUtil.getSequenceActions(sequence);
    }

    public static EList getBusinessLogics(RADComponent radComp) {
        EList retList = new EListImpl();

        // Add the top level business logics
        retList.addAll(((FlowEntityTypeGen) radComp).getBusinessLogicUnits());

        //Now add the initiator, concluder and business logics of all the InteractionUnits and OCs
        List compList = new EListImpl();
        compList.addAll(((RADComponentGen) radComp).getInteractionUnits());
        compList.addAll(((RADComponentGen) radComp)
                .getComponentOccurrences());

        Iterator peAndOCIter = compList.iterator();
        while (peAndOCIter.hasNext()) {
            // Every interaction unit and component occurrence is cast to FlowEntityType, so both
            // kinds must implement it.
            FlowEntityType dataProcess = (FlowEntityType) peAndOCIter.next();
            retList.addAll(((FlowEntityTypeGen) dataProcess)
                    .getBusinessLogicUnits());
            if (((FlowEntityTypeGen) dataProcess).getInitiator() != null)
                retList.add(((FlowEntityTypeGen) dataProcess).getInitiator());
            if (((FlowEntityTypeGen) dataProcess).getConcluder() != null)
                retList.add(((FlowEntityTypeGen) dataProcess).getConcluder());
            // If the dataProcess is an OC get its defining RADComponent's BLs
            if (dataProcess instanceof ComponentOccurrence) {
                RADComponent definingComp = ((ComponentOccurrence) dataProcess)
                        .getRADComponent();
                retList.addAll(getBusinessLogics(definingComp));
            }
        }
        return retList;
    }

    /**
     * Returns a list of DataViewVariables that are of the type of a SPECIFIC
     * DataSource within the scope of instanceScope.
     * 
     * @param instanceScope
     * @param dataSource
     * @return EList consists of DataViewVariables
     */
    public static EList getDataSourceRelatedDataViewVariables(
            FlowEntityType instanceScope, DataSource dataSource) {
        EListImpl retList = new EListImpl();

        //Get all the DataViewVariables visible in instanceScope
        EList dvVars = new EListImpl();
        dvVars.addAll(getDataViewVariablesInScope(instanceScope));

        Iterator iter = dvVars.iterator();

        while (iter.hasNext()) {
            DataViewVariable dvVar = (DataViewVariable) iter.next();
            // Data sources are matched by name, not by identity; the descriptor's container must
            // be a DataSource with a non-null name, or the cast or equals call throws.
            if (((CompoundVariableGen) dvVar).getDataSourceTypeDescriptor() != null
                    && ((DataSource) getContainingEntity(((CompoundVariableGen) dvVar)
                            .getDataSourceTypeDescriptor()))
                            .getName()
                            .equals(((RADEntityGen) dataSource).getName()))
                retList.add(dvVar);
        }

        return retList;
    }

    /**
     * Gets the fields of the DataSource of a DataViewVariable.
     * 
     * @param dataViewVariable
     * @return EList consists of Fields
     */
    public static EList getDataViewVariableDataSourceFields(
            DataViewVariable dataViewVariable) {
        DataSourceGen dataSource = ((DataViewVariableGen) dataViewVariable)
                .getDataSource();
        if (dataSource == null)
            return new EListImpl();
        return dataSource.getFields();
    }

    /**
     * Gets a DataSource's fields
     * 
     * @param dataSource
     * @return EList consists of Fields
     */
    public static EList getDataSourceFields(DataSource dataSource) {
        if (dataSource == null)
            return new EListImpl();
        else
            return ((DataSourceGen) dataSource).getFields();
    }

    /**
     * Generic utility method to find a field's index in dataView
     * 
     * @param dataView
     * @param field
     * @return the field's index in dataView
     */
    public static int getFieldFieldDisplayIndex(DataView dataView, Field field) {
        return ViewUtil.getFieldFieldDisplayIndex(dataView, field);
    }

    /**
     * Returns <code>true</code> if the field of fieldDisplay is contained
     * within dvv else <code>false</code>.
     * 
     * @param fieldDisplay
     * @param dvv
     * @return a <code>boolean</code> that indicates if the field of the
     *         <code>FieldDisplay</code> is contained in <code>dvv</code>
     */
    public static boolean isFieldDisplayFieldInDataViewVariable(
            FieldDisplay fieldDisplay, DataViewVariable dvv) {
        return ViewUtil.isFieldDisplayFieldInDataViewVariable(fieldDisplay, dvv);
    }

    /**
     * Utility method to get all views of an entity type.
     * 
     * @param et -
     *            the entity type
     * @return EList consists of DataViews
     */
    public static EList getFlowEntityTypeViews(FlowEntityType et) {
        EList retList = new EListImpl();
        if (et == null)
            return retList;

        EList allOccurrences = new EListImpl();
        Vector occurrenceStack = new Vector();
        occurrenceStack.addElement(et);

        Object currentOccurrenceObj;
        FlowEntityType currentOccurrence;
        while (!occurrenceStack.isEmpty()) {
            // Although the Vector is named a stack, firstElement() takes the oldest entry, so the
            // walk is breadth-first: a component's direct interaction units are reached before
            // those of nested occurrences.
            currentOccurrenceObj = occurrenceStack.firstElement();

            // If the current occurrence is a ComponentOccurrence or
            // is a FlowEntityType get the underlying FlowEntityType it represents
            if (currentOccurrenceObj instanceof ComponentOccurrence) {
                // A ComponentOccurrence is replaced by the component it refers to, so the walk
                // goes into that component's own occurrences and interaction units rather than
                // stopping at the occurrence.
                currentOccurrence = ((ComponentOccurrence) currentOccurrenceObj)
                        .getRADComponent();
            } else {
                currentOccurrence = (FlowEntityType) currentOccurrenceObj;
            }

            // If the current occurrence is a component then
            if (currentOccurrence instanceof RADComponent) {
                // Assigning a RADComponent to a RADComponentGen variable compiles only if
                // RADComponent extends RADComponentGen.
                RADComponentGen rc = (RADComponent) currentOccurrence;
                // add component occurrence RADComponent's and InteractionUnits to the stack
                allOccurrences.addAll(rc.getComponentOccurrences());
                allOccurrences.addAll(rc.getInteractionUnits());
            } else if (currentOccurrence instanceof InteractionUnit) {
                retList.addAll(((InteractionUnit) currentOccurrence)
                        .getDataViews());
            }
            // Add all occurrences to the stack
            if (allOccurrences.size() > 0) {
                Iterator iter = allOccurrences.iterator();
                while (iter.hasNext()) {
                    occurrenceStack.addElement(iter.next());
                }
            }
            // The scratch list is emptied after its entries are queued so the next iteration
            // starts from nothing; otherwise children of earlier nodes would be queued again on
            // every pass.
            allOccurrences.removeAll(allOccurrences);
            // remove this occurrence from the stack
            occurrenceStack.removeElement(currentOccurrenceObj);
        }

        return retList;
    }

    /**
     * This utility API will return all the occurrences of a Component or
     * InteractionUnit i.e all the ComponentOccurrences, InteractionUnits,
     * BusinessLogicUnits, TriggerNodes, MenuViews and DataViews of it.
     * 
     * @param et
     * @return EList consist of the occurrences of et
     */
    public static EList getFlowOccurrences(EntityType et) {
        EList retList = new EListImpl();
        if (et instanceof RADComponent) {
            RADComponent comp = (RADComponent) et;
            retList.addAll(((RADComponentGen) comp)
                    .getComponentOccurrences());
            retList.addAll(((RADComponentGen) comp).getInteractionUnits());
            retList.addAll(((FlowEntityTypeGen) comp)
                    .getBusinessLogicUnits());
            retList.addAll(((FlowEntityTypeGen) comp).getMenuView());
        }
        if (et instanceof InteractionUnit) {
            InteractionUnit ic = (InteractionUnit) et;
            retList.addAll(((FlowEntityTypeGen) ic)
                    .getBusinessLogicUnits());
            retList.addAll(((InteractionUnitGen) ic).getTriggerNodes());
            retList.addAll(((FlowEntityTypeGen) ic).getMenuView());
            retList.addAll(((InteractionUnitGen) ic).getDataViews());
        }
        return retList;
    }

    public static EList getDataViewTriggerDisplays(DataView dataView) {
        return ViewUtil.getDataViewTriggerDisplays(dataView);
    }

    public static EList getDataViewFieldDisplays(DataView dataView) {
        return ViewUtil.getDataViewFieldDisplays(dataView);
    }

    public static EList getDataViewRADLabels(DataView dataView) {
        return ViewUtil.getDataViewRADLabels(dataView);
    }

    /**
     * Utility method to get the corresponding exitPoint for an exit point name.
     * 
     * @param exitPointName -
     *            the exit point name
     * @param et -
     *            the entity type
     * @return the corresponding ExitPoint
     */
    public static ExitPoint getCorrespondingExitPoint(String exitPointName,
            EntityType et) {
        return FlowUtil.getCorrespondingExitPoint(exitPointName, et);
    }

    /**
     * API to access the BusinessLogicUnit in which a Statement belongs to.
     * 
     * @param statement -
     *            the statement
     * @return BusinessLogicUnit
     */
    public static BusinessLogicUnit getContainingBusinessLogicUnit(
            Statement statement) {
        Object next = getContainingEntity(statement);
        while (next != null) {
            if (next instanceof BusinessLogicUnit)
                return (BusinessLogicUnit) next;
            next = getContainingEntity((RefObject) next);
        }
        return null;
    }

    /**
     * API to get the RADComponent which the RADBase entity belongs to
     * 
     * @param entity -
     *            the entity
     * @return RADComponent
     */
    public static RADComponent getContainingRADComponent(RADBase entity) {
        Object next = getContainingEntity(entity);
        while (next != null) {
            if (next instanceof RADComponent)
                return (RADComponent) next;
            next = getContainingEntity((RefObject) next);
        }
        return null;
    }

    /**
     * Gets the RADComponent associated with a DataSource. The method climbs up
     * from the type descriptor of the first PersistentField to the Project and
     * then to its application RADComponent.
     */
    public static RADComponent getAssosiatedRADComponent(DataSource dataSource) {

        PersistentField dataArtField = null;

        // Only the first field is used to find the project: its type descriptor's container's
        // container must be a ProjectStore, and that store's container a RADProject.
        if (((DataSourceGen) dataSource).getFields().isEmpty())
            return null;

        dataArtField = (PersistentField) ((DataSourceGen) dataSource)
                .getFields().get(0);

        if (dataArtField == null)
            return null;

        RefObject typeStore = (RefObject) getContainingEntity(((SimpleVariableGen) dataArtField)
                .getCoreTypeDescriptor());

        ProjectStore coreProjStore = (ProjectStore) getContainingEntity(typeStore);

        RADProject coreProj = (RADProject) getContainingEntity(coreProjStore);
        return coreProj.getApplication();

    }

    /**
     * The following api will get the MenuView that contains the RADMenuEntry
     * 
     * @param mut -
     *            the Menu Entry
     * @return the containing MenuView
     */
    public static MenuView getContainingMenuView(RADMenuEntry mut) {
        Object next = getContainingEntity(mut);
        while (next != null) {
            if (next instanceof MenuView)
                return (MenuView) next;
            next = getContainingEntity((RefObject) next);
        }
        return null;
    }

    /**
     * An internal utility method to find a matching field in a fields list.
     * 
     * @param fieldsEList
     * @param name
     * @return Field
     */
    protected static Field getMatchingFieldInFieldsEList(EList fieldsEList,
            String name) {
        Iterator iter = fieldsEList.iterator();
        Field field;
        while (iter.hasNext()) {
            field = (Field) iter.next();
            // A field with a null name throws NullPointerException here. Comparison is
            // case-sensitive and the first match wins.
            if (field.getName().equals(name))
                return field;
        }
        return null;
    }

    /**
     * Gets a list of Transient Fields from a list of RAD Variables
     * 
     * @param variables
     * @return EList
     */
    public static EList getTransientFieldsFromRADVariableList(
            EList variables) {
        EList transFieldList = new EListImpl();

        //Traverse over the original list object, get the variables and get the Transient ones out
        Iterator iter = variables.iterator();
        // This variable is never read; the loop adds matches directly.
        TransientField scopeVar = null;

        while (iter.hasNext()) {
            // Every list entry must be a RADVariable, or the cast throws ClassCastException.
            RADVariable var = (RADVariable) iter.next();
            if (var instanceof TransientField) {
                transFieldList.add(var);
            }
        }
        return transFieldList;
    }

    /**
     * Utility method to obtain FlowExitPoint from InitiatorNode of
     * flowEntityType
     * 
     * @param fet
     * @param name
     * @return FlowExitPoint
     */
    public static FlowExitPoint getFlowEntityTypeExitPointByName(
            FlowEntityType fet, String name) {
        return FlowUtil.getFlowEntityTypeExitPointByName(fet, name);
    }

    /**
     * Utility Method to obtain the RADLink from exitPoint
     * 
     * @param exitPoint
     * @return RADLink
     */
    public static RADLink getRADLinksFromExitPoint(ExitPoint exitPoint) {
        return FlowUtil.getRADLinksFromExitPoint(exitPoint);
    }

    /**
     * Gets FlowExitReference to a flowExitPoint
     * 
     * @param exitPoint
     * @return the FlowExitReference
     */
    public static FlowExitReference getReferenceToExitPoint(ExitPoint exitPoint) {
        return FlowUtil.getReferenceToExitPoint(exitPoint);
    }

    /**
     * Utility method to get a ComponentEntryPoint given a RADComponent and an
     * Entry Point Name
     * 
     * @param rc -
     *            the RADComponent
     * @param entryPointName -
     *            the entry point name
     * @return the ComponentEntryPoint
     */
    public static ComponentEntryPoint getComponentEntryPoint(RADComponent rc,
            String entryPointName) {
        return FlowUtil.getComponentEntryPoint(rc, entryPointName);
    }

    /**
     * 
     * Get a list of ExitPoints from the EntityType.
     * 
     * @param et
     */
    public static EList getExitPoints(EntityType et) {
        return FlowUtil.getExitPoints(et);
    }

    /**
     * 
     * Get a list of EntryPoints from the EntityType.
     * 
     * @param et
     */
    public static EList getEntryPoints(EntityType et) {
        return FlowUtil.getEntryPoints(et);
    }

    /**
     * The following API adds the corresponding FieldDescription for a Field
     * 
     *  
     */
    public static void addFieldDescriptor(Field field) {
        // Get the CoreTypeDescriptor for the field
        CoreTypeDescriptor typeDesc = ((SimpleVariableGen) field)
                .getCoreTypeDescriptor();
        if (typeDesc == null)
            return;

        FieldDescriptor fieldDesc = null;
        // Type names are matched exactly, so "string" selects nothing. For a name not listed here
        // fieldDesc stays null; the cast and call below then throw NullPointerException, which the
        // catch logs, and the field gets no descriptor.
        if (((RADEntityGen) typeDesc).getName().equals("String")) {
            fieldDesc = ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createAlphanumFieldDescriptor();
        } else if (((RADEntityGen) typeDesc).getName().equals("Boolean")) {
            fieldDesc = ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createBooleanFieldDescriptor();
        } else if (((RADEntityGen) typeDesc).getName().equals("Double")
                || ((RADEntityGen) typeDesc).getName().equals("Integer")) {
            fieldDesc = ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createNumFieldDescriptor();
        } else if (((RADEntityGen) typeDesc).getName().equals("Icon")) {
            fieldDesc = ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createImageFieldDescriptor();
        } else if (((RADEntityGen) typeDesc).getName().equals("Vector")) {
            fieldDesc = ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createVectorFieldDescriptor();
        } else if (((RADEntityGen) typeDesc).getName().equals("Date")) {
            fieldDesc = ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createDateFieldDescriptor();
        } else if (((RADEntityGen) typeDesc).getName().equals("Time")) {
            fieldDesc = ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createTimeFieldDescriptor();
        } else if (((RADEntityGen) typeDesc).getName().equals("Timestamp")) {
            fieldDesc = ((ModelFactoryGenImpl) ModelUtil
                    .getCoreModelFactory()).createTimestampDescriptor();
        }
        // Any failure while attaching the descriptor is logged and swallowed, so callers receive
        // no signal that it failed.
        try {
            ((FieldDescriptorGen) fieldDesc).setCoreTypeDescriptor(typeDesc);
            ((FieldGen) field).setFieldDescriptor(fieldDesc);
        } catch (Exception ex) {
            RADPlugin.getPlugin().logError(
                    "Failed adding field description" + ": " + ex);
        }
    }

    /**
     * Utility method to set all attributes pertaining to a RADProject.
     */
    public static void setRADProjectProperties(RADProject radProject,
            java.lang.String projectName, java.lang.String desc,
            java.lang.String owner, java.lang.String creationDate,
            java.lang.String latestUpdate) {
        ((RADProjectGen) radProject).setProjectName(projectName);
        ((RADProjectGen) radProject).setDescription(desc);
        ((RADProjectGen) radProject).setOwner(owner);
        ((RADProjectGen) radProject).setCreationDate(creationDate);
        ((RADProjectGen) radProject).setLastUpdate(latestUpdate);
    }

    /**
     * Utility method to add a datasource a Project.
     */
    public static void addDataSourceToRADProject(RADProject radProject,
            DataSource dataSource) {
        ((RADProjectGen) radProject).getDataSources().add(dataSource);
    }

    public static void setRADProjectApplication(RADProject radProject,
            RADComponent topCC) {
        ((RADProjectGen) radProject).setApplication(topCC);
    }

    /**
     * The following API will add a CaptionParameter
     * 
     *  
     */
    public static void addCaptionParameter(RADProject radProject, CaptionParameter newCP) {
        ((List) ((CaptionParameterStoreGen) ((ProjectStoreGen) ((RADProjectGen) radProject)
                .getProjectStore())
                .getCaptionParameterStore()).getCaptionParameter()).add(newCP);
    }

    public static TypeDescriptor getCoreTypeDescriptor(String name,
            ProjectStore coreProjectStore) {
        Iterator iter = ((TypeDescriptorStoreGen) ((ProjectStoreGen) coreProjectStore)
                .getTypeDescriptorStore()).getTypeDescriptors().iterator();
        while (iter.hasNext()) {
            TypeDescriptor td = (TypeDescriptor) iter.next();
            if (name.equals(((RADEntityGen) td).getName()))
                return td;
        }
        return null;
    }

    public static TypeDescriptor getCoreTypeDescriptor(String name,
            TypeDescriptorStore typeStore) {
        Iterator iter = ((TypeDescriptorStoreGen) typeStore).getTypeDescriptors()
                .iterator();
        while (iter.hasNext()) {
            TypeDescriptor td = (TypeDescriptor) iter.next();
            if (name.equals(((RADEntityGen) td).getName()))
                return td;
        }
        return null;
    }

    public static ActionDescriptor getCoreActionDescriptor(String name,
            ProjectStore coreProjectStore) {
        Iterator iter = ((ActionDescriptorStoreGen) ((ProjectStoreGen) coreProjectStore)
                .getActionDescriptorStore()).getActionDescriptors().iterator();
        while (iter.hasNext()) {
            ActionDescriptor ad = (ActionDescriptor) iter.next();
            if (name.equals(((RADEntityGen) ad).getName()))
                return ad;
        }
        return null;
    }

    public static DomainActionDescriptor addDomainActionDescriptor(
            DataSource dataSource, String name) {
        DomainActionDescriptor dad = ModelUtil.getCoreModelFactory()
                .createDomainActionDescriptor();
        ((RADEntityGen) dad).setName(name);
        ((List) ((DataSourceGen) dataSource).getDomainActionDescriptors())
                .add(dad);
        return dad;
    }

    public static EList getDataSourceDomainActionDescriptors(
            DataSource dataSource) {
        return ((DataSourceGen) dataSource).getDomainActionDescriptors();
    }

    public static CaptionParameter getCaptionParameterByCaptionValue(
            RADProject radProj, String value) {
        return ViewUtil.getCaptionParameterByCaptionValue(radProj, value);
    }

    public static EList getDataViewOfDatasource(DataSource myDS,
            RADComponent dc) {
        EList outList = new EListImpl();
        List dvList = getDataViews(dc);
        DataView aView = null;
        Iterator iter = dvList.iterator();
        while (iter.hasNext()) {
            aView = (DataView) iter.next();
            // The data source is compared by identity, so an equal but distinct DataSource
            // instance does not match. A view without a data view variable throws
            // NullPointerException.
            if (((DataViewVariableGen) aView.getDataViewVariable())
                    .getDataSource() == myDS) {
                outList.add(aView);
            }
        }
        return outList;
    }

    public static DataView getDataViewOfDataViewVariable(DataViewVariable dvVar,
            RADComponent dc) {
        EList outList = new EListImpl();
        List dvList = getDataViews(dc);
        DataView aView = null;
        Iterator iter = dvList.iterator();
        while (iter.hasNext()) {
            aView = (DataView) iter.next();
            // Views are compared by identity with dvVar. The search covers nested occurrences
            // through getDataViews and returns the first match.
            if (((DataViewGen) aView).getDataViewVariable() == dvVar) {
                return aView;
            }
        }
        return null;
    }

    public static EList getPrimitiveCoreTypeDescriptors(ProjectStore projectStore) {
        EList outList = new EListImpl();
        Iterator iter = ((TypeDescriptorStoreGen) ((ProjectStoreGen) projectStore)
                .getTypeDescriptorStore()).getTypeDescriptors().iterator();
        CoreTypeDescriptor td = null;

        HashSet primitiveTypeNames = ModelFactoryImpl
                .getPrimitiveCoreTypeDescriptorNames();

        while (iter.hasNext()) {
            td = (CoreTypeDescriptor) iter.next();

            // A type descriptor is treated as primitive only when its name is in the factory's
            // primitive name set. Every entry in the store must be a CoreTypeDescriptor, or the
            // cast throws.
            if (primitiveTypeNames.contains(((RADEntityGen) td).getName())) {
                outList.add(td);
            }
        }
        return outList;
    }

    public static boolean isCoreProjectExtension(String extension) {
        List coreProjectExt = ModelManager.getExtensionTypes();

        Iterator i = coreProjectExt.iterator();
        while (i.hasNext()) {
            String coreExt = (String) i.next();
            // Extensions are compared case-insensitively, so "XML" and "xml" are treated the same.
            // A null extension never matches and returns false.
            if (coreExt.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }
}

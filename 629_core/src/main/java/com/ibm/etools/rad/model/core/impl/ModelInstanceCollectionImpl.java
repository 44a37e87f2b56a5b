/*
 * Maps each integer index from 0 to 116 to a metadata descriptor that pairs one implementation
 * class in this package with two names for its model type: a short name, and the same name
 * prefixed with "Core.". lookup first asks the inherited store for a descriptor at that index. It
 * builds and registers one only when getDescriptor yields null, so the switch is the slow path and
 * later calls return whatever the store holds. Implementation classes are loaded by name on first
 * need through loadClass and kept in static fields shared by every instance of this collection.
 * getInstance turns such a class into a new RefObject through its no-argument constructor.
 * Failures to load or instantiate surface as unchecked errors rather than checked exceptions.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Instantiator collection for instantiatable <code>RefObject</code>s in the package <code>RAD Modeling Core</code>.  This collection associates this package's model instance names with specific model implementation classes.
 *
 */
public class ModelInstanceCollectionImpl extends InstantiatorArrayImpl
{
 /**
 Jams a copyright structure into the class file
 */
 public static final String copyright="(c) Copyright IBM Corporation 2003.";
 
/**
 * Constructor for <code>ModelInstanceCollectionImpl</code>.
 */
public ModelInstanceCollectionImpl() 
{
 // The argument equals the number of indices the switch in lookup handles, 0 through 116, which is
 // 117 cases. Adding or removing a case without changing this count would leave the two out of
 // step.
 super(117);
}

/**
 * Lookup an <code>InstantiatorDescriptor</code> (metadata) for a specific model type.
 * If none is cached yet, create the descriptor for that index and cache it.
 * Return the descriptor.
 */
public InstantiatorDescriptor lookup(int index) 
{
 // The inherited store is consulted before anything else. A non-null result is returned untouched,
 // so no class loading and no name list building happens for an index that already has a
 // descriptor.
 InstantiatorDescriptor descriptor = getDescriptor(index);
 // A null here means either the first request for a valid index or an index outside 0 to 116. Both
 // go through the switch, and the second falls to the default branch.
 if (descriptor==null)
 {
  // Stays null unless a case matches, which is how an unknown index ends up with a descriptor that
  // carries no class.
  Class classDescriptor=null;
  // An ArrayList keeps insertion order, so the short name is always the first element and the
  // "Core."-qualified name the second. Every numbered case adds exactly these two names; the
  // default adds none and leaves the collection empty.
  Collection desc=new ArrayList();
  
  // Indices follow the case-sensitive character order of the short names, with uppercase letters
  // sorting before lowercase. For example, JBDataSetMapping is 59 while JavaBean is 66. A type
  // inserted at its sorted place would renumber every later case and require the constructor's
  // count to grow by one.
  switch (index)
  {
   // Every case follows one pattern: read the static field for that type, and if it is still null,
   // load the class by its fully qualified name and store it. loadClass therefore runs at most
   // once per type while the field holds its value, not on every lookup. Example: the first
   // lookup(0) finds abstractMenuItemImplClass null, loads AbstractMenuItemImpl and sets the
   // field. Any later lookup(0) that reaches the switch, even on another instance, reads the field
   // and skips loading.
   case 0 : classDescriptor = (abstractMenuItemImplClass != null) ?
                                abstractMenuItemImplClass :
                               (abstractMenuItemImplClass = loadClass("com.ibm.etools.rad.model.core.impl.AbstractMenuItemImpl"));
            // The short name is the implementation class name without its package and without the
            // Impl suffix.
            desc.add("AbstractMenuItem");
            // The same name with the Core prefix and a dot, stored as a second spelling for the
            // same index and class.
            desc.add("Core.AbstractMenuItem");
            // Without this break, control would fall into case 1. That case would overwrite
            // classDescriptor with ActionImpl and append two more names, leaving index 0 with four
            // names and the wrong class.
            break;
   // The parenthesized assignment both stores the loaded class in the field and yields it as the
   // value of the conditional, so classDescriptor is set in one expression whether the field was
   // filled before or not.
   case 1 : classDescriptor = (actionImplClass != null) ?
                                actionImplClass :
                               (actionImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionImpl"));
            desc.add("Action");
            desc.add("Core.Action");
            break;
   // ActionDescriptor, ActionDescriptorPart and ActionDescriptorStore sit at 2, 3 and 4. A name
   // that is a prefix of another sorts ahead of it, so the shortest of the three comes first.
   case 2 : classDescriptor = (actionDescriptorImplClass != null) ?
                                actionDescriptorImplClass :
                               (actionDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionDescriptorImpl"));
            desc.add("ActionDescriptor");
            desc.add("Core.ActionDescriptor");
            break;
   case 3 : classDescriptor = (actionDescriptorPartImplClass != null) ?
                                actionDescriptorPartImplClass :
                               (actionDescriptorPartImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionDescriptorPartImpl"));
            desc.add("ActionDescriptorPart");
            desc.add("Core.ActionDescriptorPart");
            break;
   case 4 : classDescriptor = (actionDescriptorStoreImplClass != null) ?
                                actionDescriptorStoreImplClass :
                               (actionDescriptorStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionDescriptorStoreImpl"));
            desc.add("ActionDescriptorStore");
            desc.add("Core.ActionDescriptorStore");
            break;
   case 5 : classDescriptor = (actionMappingImplClass != null) ?
                                actionMappingImplClass :
                               (actionMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionMappingImpl"));
            desc.add("ActionMapping");
            desc.add("Core.ActionMapping");
            break;
   case 6 : classDescriptor = (actionParameterImplClass != null) ?
                                actionParameterImplClass :
                               (actionParameterImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionParameterImpl"));
            desc.add("ActionParameter");
            desc.add("Core.ActionParameter");
            break;
   case 7 : classDescriptor = (actionParameterListImplClass != null) ?
                                actionParameterListImplClass :
                               (actionParameterListImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionParameterListImpl"));
            desc.add("ActionParameterList");
            desc.add("Core.ActionParameterList");
            break;
   // ActionRecieverType is spelled the same way in the field, in the class name passed to
   // loadClass and in both strings. The string given to loadClass has to match the real class name
   // exactly, or loading ends in a NoClassDefFoundError.
   case 8 : classDescriptor = (actionRecieverTypeImplClass != null) ?
                                actionRecieverTypeImplClass :
                               (actionRecieverTypeImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ActionRecieverTypeImpl"));
            desc.add("ActionRecieverType");
            desc.add("Core.ActionRecieverType");
            break;
   case 9 : classDescriptor = (alphanumFieldDescriptorImplClass != null) ?
                                alphanumFieldDescriptorImplClass :
                               (alphanumFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.AlphanumFieldDescriptorImpl"));
            desc.add("AlphanumFieldDescriptor");
            desc.add("Core.AlphanumFieldDescriptor");
            break;
   case 10 : classDescriptor = (booleanFieldDescriptorImplClass != null) ?
                                booleanFieldDescriptorImplClass :
                               (booleanFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.BooleanFieldDescriptorImpl"));
            desc.add("BooleanFieldDescriptor");
            desc.add("Core.BooleanFieldDescriptor");
            break;
   case 11 : classDescriptor = (businessLogicImplClass != null) ?
                                businessLogicImplClass :
                               (businessLogicImplClass = loadClass("com.ibm.etools.rad.model.core.impl.BusinessLogicImpl"));
            desc.add("BusinessLogic");
            desc.add("Core.BusinessLogic");
            break;
   case 12 : classDescriptor = (businessLogicUnitImplClass != null) ?
                                businessLogicUnitImplClass :
                               (businessLogicUnitImplClass = loadClass("com.ibm.etools.rad.model.core.impl.BusinessLogicUnitImpl"));
            desc.add("BusinessLogicUnit");
            desc.add("Core.BusinessLogicUnit");
            break;
   case 13 : classDescriptor = (captionImplClass != null) ?
                                captionImplClass :
                               (captionImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CaptionImpl"));
            desc.add("Caption");
            desc.add("Core.Caption");
            break;
   case 14 : classDescriptor = (captionParameterImplClass != null) ?
                                captionParameterImplClass :
                               (captionParameterImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CaptionParameterImpl"));
            desc.add("CaptionParameter");
            desc.add("Core.CaptionParameter");
            break;
   case 15 : classDescriptor = (captionParameterStoreImplClass != null) ?
                                captionParameterStoreImplClass :
                               (captionParameterStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CaptionParameterStoreImpl"));
            desc.add("CaptionParameterStore");
            desc.add("Core.CaptionParameterStore");
            break;
   // ComponentEntryPoint and ComponentOccurrence come before CompoundVariable at 18 because, after
   // the shared "Compo", "n" sorts before "u".
   case 16 : classDescriptor = (componentEntryPointImplClass != null) ?
                                componentEntryPointImplClass :
                               (componentEntryPointImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ComponentEntryPointImpl"));
            desc.add("ComponentEntryPoint");
            desc.add("Core.ComponentEntryPoint");
            break;
   case 17 : classDescriptor = (componentOccurrenceImplClass != null) ?
                                componentOccurrenceImplClass :
                               (componentOccurrenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ComponentOccurrenceImpl"));
            desc.add("ComponentOccurrence");
            desc.add("Core.ComponentOccurrence");
            break;
   case 18 : classDescriptor = (compoundVariableImplClass != null) ?
                                compoundVariableImplClass :
                               (compoundVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CompoundVariableImpl"));
            desc.add("CompoundVariable");
            desc.add("Core.CompoundVariable");
            break;
   case 19 : classDescriptor = (conditionImplClass != null) ?
                                conditionImplClass :
                               (conditionImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ConditionImpl"));
            desc.add("Condition");
            desc.add("Core.Condition");
            break;
   case 20 : classDescriptor = (constantFieldImplClass != null) ?
                                constantFieldImplClass :
                               (constantFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ConstantFieldImpl"));
            desc.add("ConstantField");
            desc.add("Core.ConstantField");
            break;
   case 21 : classDescriptor = (constantStoreImplClass != null) ?
                                constantStoreImplClass :
                               (constantStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ConstantStoreImpl"));
            desc.add("ConstantStore");
            desc.add("Core.ConstantStore");
            break;
   case 22 : classDescriptor = (coreActionDescriptorImplClass != null) ?
                                coreActionDescriptorImplClass :
                               (coreActionDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CoreActionDescriptorImpl"));
            desc.add("CoreActionDescriptor");
            // CoreActionDescriptor already begins with Core, yet the prefix is added the same way
            // as for every other type, giving "Core.CoreActionDescriptor" as the second name.
            desc.add("Core.CoreActionDescriptor");
            break;
   case 23 : classDescriptor = (coreTypeDescriptorImplClass != null) ?
                                coreTypeDescriptorImplClass :
                               (coreTypeDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CoreTypeDescriptorImpl"));
            desc.add("CoreTypeDescriptor");
            desc.add("Core.CoreTypeDescriptor");
            break;
   case 24 : classDescriptor = (coreTypeVariableImplClass != null) ?
                                coreTypeVariableImplClass :
                               (coreTypeVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.CoreTypeVariableImpl"));
            desc.add("CoreTypeVariable");
            desc.add("Core.CoreTypeVariable");
            break;
   case 25 : classDescriptor = (dataDomainMappingImplClass != null) ?
                                dataDomainMappingImplClass :
                               (dataDomainMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataDomainMappingImpl"));
            desc.add("DataDomainMapping");
            desc.add("Core.DataDomainMapping");
            break;
   case 26 : classDescriptor = (dataInterfaceImplClass != null) ?
                                dataInterfaceImplClass :
                               (dataInterfaceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataInterfaceImpl"));
            desc.add("DataInterface");
            desc.add("Core.DataInterface");
            break;
   case 27 : classDescriptor = (dataReferenceImplClass != null) ?
                                dataReferenceImplClass :
                               (dataReferenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataReferenceImpl"));
            desc.add("DataReference");
            desc.add("Core.DataReference");
            break;
   case 28 : classDescriptor = (dataSourceImplClass != null) ?
                                dataSourceImplClass :
                               (dataSourceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataSourceImpl"));
            desc.add("DataSource");
            desc.add("Core.DataSource");
            break;
   case 29 : classDescriptor = (dataSourceMappingImplClass != null) ?
                                dataSourceMappingImplClass :
                               (dataSourceMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataSourceMappingImpl"));
            desc.add("DataSourceMapping");
            desc.add("Core.DataSourceMapping");
            break;
   case 30 : classDescriptor = (dataSourceTypeDescriptorImplClass != null) ?
                                dataSourceTypeDescriptorImplClass :
                               (dataSourceTypeDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataSourceTypeDescriptorImpl"));
            desc.add("DataSourceTypeDescriptor");
            desc.add("Core.DataSourceTypeDescriptor");
            break;
   case 31 : classDescriptor = (dataViewImplClass != null) ?
                                dataViewImplClass :
                               (dataViewImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataViewImpl"));
            desc.add("DataView");
            desc.add("Core.DataView");
            break;
   case 32 : classDescriptor = (dataViewVariableImplClass != null) ?
                                dataViewVariableImplClass :
                               (dataViewVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DataViewVariableImpl"));
            desc.add("DataViewVariable");
            desc.add("Core.DataViewVariable");
            break;
   case 33 : classDescriptor = (dateFieldDescriptorImplClass != null) ?
                                dateFieldDescriptorImplClass :
                               (dateFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DateFieldDescriptorImpl"));
            desc.add("DateFieldDescriptor");
            desc.add("Core.DateFieldDescriptor");
            break;
   case 34 : classDescriptor = (domainActionDescriptorImplClass != null) ?
                                domainActionDescriptorImplClass :
                               (domainActionDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DomainActionDescriptorImpl"));
            desc.add("DomainActionDescriptor");
            desc.add("Core.DomainActionDescriptor");
            break;
   case 35 : classDescriptor = (domainTypeDescriptorImplClass != null) ?
                                domainTypeDescriptorImplClass :
                               (domainTypeDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DomainTypeDescriptorImpl"));
            desc.add("DomainTypeDescriptor");
            desc.add("Core.DomainTypeDescriptor");
            break;
   case 36 : classDescriptor = (domainTypeVariableImplClass != null) ?
                                domainTypeVariableImplClass :
                               (domainTypeVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DomainTypeVariableImpl"));
            desc.add("DomainTypeVariable");
            desc.add("Core.DomainTypeVariable");
            break;
   case 37 : classDescriptor = (dynamicValueTableImplClass != null) ?
                                dynamicValueTableImplClass :
                               (dynamicValueTableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.DynamicValueTableImpl"));
            desc.add("DynamicValueTable");
            desc.add("Core.DynamicValueTable");
            break;
   case 38 : classDescriptor = (entityTypeImplClass != null) ?
                                entityTypeImplClass :
                               (entityTypeImplClass = loadClass("com.ibm.etools.rad.model.core.impl.EntityTypeImpl"));
            desc.add("EntityType");
            desc.add("Core.EntityType");
            break;
   case 39 : classDescriptor = (entryPointImplClass != null) ?
                                entryPointImplClass :
                               (entryPointImplClass = loadClass("com.ibm.etools.rad.model.core.impl.EntryPointImpl"));
            desc.add("EntryPoint");
            desc.add("Core.EntryPoint");
            break;
   case 40 : classDescriptor = (errorStateImplClass != null) ?
                                errorStateImplClass :
                               (errorStateImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ErrorStateImpl"));
            desc.add("ErrorState");
            desc.add("Core.ErrorState");
            break;
   case 41 : classDescriptor = (exitPointImplClass != null) ?
                                exitPointImplClass :
                               (exitPointImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ExitPointImpl"));
            desc.add("ExitPoint");
            desc.add("Core.ExitPoint");
            break;
   case 42 : classDescriptor = (exitStateImplClass != null) ?
                                exitStateImplClass :
                               (exitStateImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ExitStateImpl"));
            desc.add("ExitState");
            desc.add("Core.ExitState");
            break;
   case 43 : classDescriptor = (externalRADMenuItemImplClass != null) ?
                                externalRADMenuItemImplClass :
                               (externalRADMenuItemImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ExternalRADMenuItemImpl"));
            desc.add("ExternalRADMenuItem");
            desc.add("Core.ExternalRADMenuItem");
            break;
   case 44 : classDescriptor = (fieldImplClass != null) ?
                                fieldImplClass :
                               (fieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FieldImpl"));
            desc.add("Field");
            desc.add("Core.Field");
            break;
   // FieldDescriptor at 45, FieldDisplay at 46 and FieldDisplayContentConstraint at 47 show the
   // prefix rule again: FieldDisplay precedes the longer name that starts with it.
   case 45 : classDescriptor = (fieldDescriptorImplClass != null) ?
                                fieldDescriptorImplClass :
                               (fieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl"));
            desc.add("FieldDescriptor");
            desc.add("Core.FieldDescriptor");
            break;
   case 46 : classDescriptor = (fieldDisplayImplClass != null) ?
                                fieldDisplayImplClass :
                               (fieldDisplayImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FieldDisplayImpl"));
            desc.add("FieldDisplay");
            desc.add("Core.FieldDisplay");
            break;
   case 47 : classDescriptor = (fieldDisplayContentConstraintImplClass != null) ?
                                fieldDisplayContentConstraintImplClass :
                               (fieldDisplayContentConstraintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FieldDisplayContentConstraintImpl"));
            desc.add("FieldDisplayContentConstraint");
            desc.add("Core.FieldDisplayContentConstraint");
            break;
   case 48 : classDescriptor = (fieldMappingImplClass != null) ?
                                fieldMappingImplClass :
                               (fieldMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FieldMappingImpl"));
            desc.add("FieldMapping");
            desc.add("Core.FieldMapping");
            break;
   case 49 : classDescriptor = (flowEntityTypeImplClass != null) ?
                                flowEntityTypeImplClass :
                               (flowEntityTypeImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FlowEntityTypeImpl"));
            desc.add("FlowEntityType");
            desc.add("Core.FlowEntityType");
            break;
   case 50 : classDescriptor = (flowEntryReferenceImplClass != null) ?
                                flowEntryReferenceImplClass :
                               (flowEntryReferenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FlowEntryReferenceImpl"));
            desc.add("FlowEntryReference");
            desc.add("Core.FlowEntryReference");
            break;
   case 51 : classDescriptor = (flowExitPointImplClass != null) ?
                                flowExitPointImplClass :
                               (flowExitPointImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FlowExitPointImpl"));
            desc.add("FlowExitPoint");
            desc.add("Core.FlowExitPoint");
            break;
   case 52 : classDescriptor = (flowExitReferenceImplClass != null) ?
                                flowExitReferenceImplClass :
                               (flowExitReferenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FlowExitReferenceImpl"));
            desc.add("FlowExitReference");
            desc.add("Core.FlowExitReference");
            break;
   case 53 : classDescriptor = (flowOccurrenceImplClass != null) ?
                                flowOccurrenceImplClass :
                               (flowOccurrenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl"));
            desc.add("FlowOccurrence");
            desc.add("Core.FlowOccurrence");
            break;
   case 54 : classDescriptor = (formDisplayImplClass != null) ?
                                formDisplayImplClass :
                               (formDisplayImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FormDisplayImpl"));
            desc.add("FormDisplay");
            desc.add("Core.FormDisplay");
            break;
   case 55 : classDescriptor = (formViewImplClass != null) ?
                                formViewImplClass :
                               (formViewImplClass = loadClass("com.ibm.etools.rad.model.core.impl.FormViewImpl"));
            desc.add("FormView");
            desc.add("Core.FormView");
            break;
   case 56 : classDescriptor = (imageFieldDescriptorImplClass != null) ?
                                imageFieldDescriptorImplClass :
                               (imageFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ImageFieldDescriptorImpl"));
            desc.add("ImageFieldDescriptor");
            desc.add("Core.ImageFieldDescriptor");
            break;
   case 57 : classDescriptor = (interactionUnitImplClass != null) ?
                                interactionUnitImplClass :
                               (interactionUnitImplClass = loadClass("com.ibm.etools.rad.model.core.impl.InteractionUnitImpl"));
            desc.add("InteractionUnit");
            desc.add("Core.InteractionUnit");
            break;
   case 58 : classDescriptor = (iterationImplClass != null) ?
                                iterationImplClass :
                               (iterationImplClass = loadClass("com.ibm.etools.rad.model.core.impl.IterationImpl"));
            desc.add("Iteration");
            desc.add("Core.Iteration");
            break;
   // The field name lowercases the whole leading JB initialism, as jbDataSetMappingImplClass does
   // here. The seven JB types take 59 through 65 as one block.
   case 59 : classDescriptor = (jbDataSetMappingImplClass != null) ?
                                jbDataSetMappingImplClass :
                               (jbDataSetMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBDataSetMappingImpl"));
            desc.add("JBDataSetMapping");
            desc.add("Core.JBDataSetMapping");
            break;
   case 60 : classDescriptor = (jbDataSourceMappingImplClass != null) ?
                                jbDataSourceMappingImplClass :
                               (jbDataSourceMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBDataSourceMappingImpl"));
            desc.add("JBDataSourceMapping");
            desc.add("Core.JBDataSourceMapping");
            break;
   case 61 : classDescriptor = (jbFieldImplClass != null) ?
                                jbFieldImplClass :
                               (jbFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBFieldImpl"));
            desc.add("JBField");
            desc.add("Core.JBField");
            break;
   case 62 : classDescriptor = (jbFieldMappingImplClass != null) ?
                                jbFieldMappingImplClass :
                               (jbFieldMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBFieldMappingImpl"));
            desc.add("JBFieldMapping");
            desc.add("Core.JBFieldMapping");
            break;
   case 63 : classDescriptor = (jbJarFileImplClass != null) ?
                                jbJarFileImplClass :
                               (jbJarFileImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBJarFileImpl"));
            desc.add("JBJarFile");
            desc.add("Core.JBJarFile");
            break;
   case 64 : classDescriptor = (jbMethodImplClass != null) ?
                                jbMethodImplClass :
                               (jbMethodImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBMethodImpl"));
            desc.add("JBMethod");
            desc.add("Core.JBMethod");
            break;
   case 65 : classDescriptor = (jbMethodMappingImplClass != null) ?
                                jbMethodMappingImplClass :
                               (jbMethodMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JBMethodMappingImpl"));
            desc.add("JBMethodMapping");
            desc.add("Core.JBMethodMapping");
            break;
   // JavaBean comes after the whole JB block because the uppercase "B" in the JB names sorts
   // before the lowercase "a" here.
   case 66 : classDescriptor = (javaBeanImplClass != null) ?
                                javaBeanImplClass :
                               (javaBeanImplClass = loadClass("com.ibm.etools.rad.model.core.impl.JavaBeanImpl"));
            desc.add("JavaBean");
            desc.add("Core.JavaBean");
            break;
   case 67 : classDescriptor = (keyFieldImplClass != null) ?
                                keyFieldImplClass :
                               (keyFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.KeyFieldImpl"));
            desc.add("KeyField");
            desc.add("Core.KeyField");
            break;
   case 68 : classDescriptor = (listViewImplClass != null) ?
                                listViewImplClass :
                               (listViewImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ListViewImpl"));
            desc.add("ListView");
            desc.add("Core.ListView");
            break;
   case 69 : classDescriptor = (menuDataImplClass != null) ?
                                menuDataImplClass :
                               (menuDataImplClass = loadClass("com.ibm.etools.rad.model.core.impl.MenuDataImpl"));
            desc.add("MenuData");
            desc.add("Core.MenuData");
            break;
   case 70 : classDescriptor = (menuViewImplClass != null) ?
                                menuViewImplClass :
                               (menuViewImplClass = loadClass("com.ibm.etools.rad.model.core.impl.MenuViewImpl"));
            desc.add("MenuView");
            desc.add("Core.MenuView");
            break;
   case 71 : classDescriptor = (numFieldDescriptorImplClass != null) ?
                                numFieldDescriptorImplClass :
                               (numFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.NumFieldDescriptorImpl"));
            desc.add("NumFieldDescriptor");
            desc.add("Core.NumFieldDescriptor");
            break;
   case 72 : classDescriptor = (parameterTypeImplClass != null) ?
                                parameterTypeImplClass :
                               (parameterTypeImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ParameterTypeImpl"));
            desc.add("ParameterType");
            desc.add("Core.ParameterType");
            break;
   // PersistantValueTable is used as spelled. Its "a" after "Persist" sorts before the "e" of
   // PersistentField, which places it at 73 and PersistentField at 74.
   case 73 : classDescriptor = (persistantValueTableImplClass != null) ?
                                persistantValueTableImplClass :
                               (persistantValueTableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.PersistantValueTableImpl"));
            desc.add("PersistantValueTable");
            desc.add("Core.PersistantValueTable");
            break;
   case 74 : classDescriptor = (persistentFieldImplClass != null) ?
                                persistentFieldImplClass :
                               (persistentFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.PersistentFieldImpl"));
            desc.add("PersistentField");
            desc.add("Core.PersistentField");
            break;
   case 75 : classDescriptor = (projectStoreImplClass != null) ?
                                projectStoreImplClass :
                               (projectStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ProjectStoreImpl"));
            desc.add("ProjectStore");
            desc.add("Core.ProjectStore");
            break;
   // The fourteen RAD types fill 76 through 89, and their fields use the lowercase rad prefix, as
   // radBaseImplClass does.
   case 76 : classDescriptor = (radBaseImplClass != null) ?
                                radBaseImplClass :
                               (radBaseImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADBaseImpl"));
            desc.add("RADBase");
            desc.add("Core.RADBase");
            break;
   case 77 : classDescriptor = (radComponentImplClass != null) ?
                                radComponentImplClass :
                               (radComponentImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADComponentImpl"));
            desc.add("RADComponent");
            desc.add("Core.RADComponent");
            break;
   case 78 : classDescriptor = (radConstraintImplClass != null) ?
                                radConstraintImplClass :
                               (radConstraintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADConstraintImpl"));
            desc.add("RADConstraint");
            desc.add("Core.RADConstraint");
            break;
   case 79 : classDescriptor = (radDisplayImplClass != null) ?
                                radDisplayImplClass :
                               (radDisplayImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADDisplayImpl"));
            desc.add("RADDisplay");
            desc.add("Core.RADDisplay");
            break;
   case 80 : classDescriptor = (radEntityImplClass != null) ?
                                radEntityImplClass :
                               (radEntityImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADEntityImpl"));
            desc.add("RADEntity");
            desc.add("Core.RADEntity");
            break;
   case 81 : classDescriptor = (radExpressionImplClass != null) ?
                                radExpressionImplClass :
                               (radExpressionImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADExpressionImpl"));
            desc.add("RADExpression");
            desc.add("Core.RADExpression");
            break;
   case 82 : classDescriptor = (radLabelImplClass != null) ?
                                radLabelImplClass :
                               (radLabelImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADLabelImpl"));
            desc.add("RADLabel");
            desc.add("Core.RADLabel");
            break;
   case 83 : classDescriptor = (radLinkImplClass != null) ?
                                radLinkImplClass :
                               (radLinkImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADLinkImpl"));
            desc.add("RADLink");
            desc.add("Core.RADLink");
            break;
   case 84 : classDescriptor = (radMenuEntryImplClass != null) ?
                                radMenuEntryImplClass :
                               (radMenuEntryImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADMenuEntryImpl"));
            desc.add("RADMenuEntry");
            desc.add("Core.RADMenuEntry");
            break;
   case 85 : classDescriptor = (radMenuItemImplClass != null) ?
                                radMenuItemImplClass :
                               (radMenuItemImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADMenuItemImpl"));
            desc.add("RADMenuItem");
            desc.add("Core.RADMenuItem");
            break;
   case 86 : classDescriptor = (radProjectImplClass != null) ?
                                radProjectImplClass :
                               (radProjectImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADProjectImpl"));
            desc.add("RADProject");
            desc.add("Core.RADProject");
            break;
   case 87 : classDescriptor = (radSubMenuImplClass != null) ?
                                radSubMenuImplClass :
                               (radSubMenuImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADSubMenuImpl"));
            desc.add("RADSubMenu");
            desc.add("Core.RADSubMenu");
            break;
   case 88 : classDescriptor = (radVariableImplClass != null) ?
                                radVariableImplClass :
                               (radVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADVariableImpl"));
            desc.add("RADVariable");
            desc.add("Core.RADVariable");
            break;
   case 89 : classDescriptor = (radViewImplClass != null) ?
                                radViewImplClass :
                               (radViewImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RADViewImpl"));
            desc.add("RADView");
            desc.add("Core.RADView");
            break;
   // The RDB types take 90 through 92, with fields that start with rdb.
   case 90 : classDescriptor = (rdbDataSourceMappingImplClass != null) ?
                                rdbDataSourceMappingImplClass :
                               (rdbDataSourceMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RDBDataSourceMappingImpl"));
            desc.add("RDBDataSourceMapping");
            desc.add("Core.RDBDataSourceMapping");
            break;
   case 91 : classDescriptor = (rdbDomainMappingImplClass != null) ?
                                rdbDomainMappingImplClass :
                               (rdbDomainMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RDBDomainMappingImpl"));
            desc.add("RDBDomainMapping");
            desc.add("Core.RDBDomainMapping");
            break;
   case 92 : classDescriptor = (rdbFieldMappingImplClass != null) ?
                                rdbFieldMappingImplClass :
                               (rdbFieldMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RDBFieldMappingImpl"));
            desc.add("RDBFieldMapping");
            desc.add("Core.RDBFieldMapping");
            break;
   // RGBValue at 93 comes before ReceiverTypeMatchConstracint at 94 because "G" sorts before "e".
   case 93 : classDescriptor = (rgbValueImplClass != null) ?
                                rgbValueImplClass :
                               (rgbValueImplClass = loadClass("com.ibm.etools.rad.model.core.impl.RGBValueImpl"));
            desc.add("RGBValue");
            desc.add("Core.RGBValue");
            break;
   // ReceiverTypeMatchConstracint is spelled the same in the field, the class name and both
   // strings. Changing one without the others would break loading or the names recorded for this
   // index.
   case 94 : classDescriptor = (receiverTypeMatchConstracintImplClass != null) ?
                                receiverTypeMatchConstracintImplClass :
                               (receiverTypeMatchConstracintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ReceiverTypeMatchConstracintImpl"));
            desc.add("ReceiverTypeMatchConstracint");
            desc.add("Core.ReceiverTypeMatchConstracint");
            break;
   case 95 : classDescriptor = (returnValuePropertiesImplClass != null) ?
                                returnValuePropertiesImplClass :
                               (returnValuePropertiesImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ReturnValuePropertiesImpl"));
            desc.add("ReturnValueProperties");
            desc.add("Core.ReturnValueProperties");
            break;
   // SQLStatementMapping at 96 precedes Sequence at 97 because "Q" sorts before "e". Its field
   // begins with a lowercase sql prefix.
   case 96 : classDescriptor = (sqlStatementMappingImplClass != null) ?
                                sqlStatementMappingImplClass :
                               (sqlStatementMappingImplClass = loadClass("com.ibm.etools.rad.model.core.impl.SQLStatementMappingImpl"));
            desc.add("SQLStatementMapping");
            desc.add("Core.SQLStatementMapping");
            break;
   case 97 : classDescriptor = (sequenceImplClass != null) ?
                                sequenceImplClass :
                               (sequenceImplClass = loadClass("com.ibm.etools.rad.model.core.impl.SequenceImpl"));
            desc.add("Sequence");
            desc.add("Core.Sequence");
            break;
   case 98 : classDescriptor = (simpleVariableImplClass != null) ?
                                simpleVariableImplClass :
                               (simpleVariableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.SimpleVariableImpl"));
            desc.add("SimpleVariable");
            desc.add("Core.SimpleVariable");
            break;
   case 99 : classDescriptor = (statementImplClass != null) ?
                                statementImplClass :
                               (statementImplClass = loadClass("com.ibm.etools.rad.model.core.impl.StatementImpl"));
            desc.add("Statement");
            desc.add("Core.Statement");
            break;
   case 100 : classDescriptor = (staticValueTableImplClass != null) ?
                                staticValueTableImplClass :
                               (staticValueTableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.StaticValueTableImpl"));
            desc.add("StaticValueTable");
            desc.add("Core.StaticValueTable");
            break;
   case 101 : classDescriptor = (timeFieldDescriptorImplClass != null) ?
                                timeFieldDescriptorImplClass :
                               (timeFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TimeFieldDescriptorImpl"));
            desc.add("TimeFieldDescriptor");
            desc.add("Core.TimeFieldDescriptor");
            break;
   // TimestampDescriptor at 102 follows TimeFieldDescriptor at 101 because, after "Time", "F"
   // sorts before "s". Title at 103 then follows because "m" sorts before "t".
   case 102 : classDescriptor = (timestampDescriptorImplClass != null) ?
                                timestampDescriptorImplClass :
                               (timestampDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TimestampDescriptorImpl"));
            desc.add("TimestampDescriptor");
            desc.add("Core.TimestampDescriptor");
            break;
   case 103 : classDescriptor = (titleImplClass != null) ?
                                titleImplClass :
                               (titleImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TitleImpl"));
            desc.add("Title");
            desc.add("Core.Title");
            break;
   case 104 : classDescriptor = (transientFieldImplClass != null) ?
                                transientFieldImplClass :
                               (transientFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TransientFieldImpl"));
            desc.add("TransientField");
            desc.add("Core.TransientField");
            break;
   // TransientField and TransientValueTable at 104 and 105 precede the Trigger types at 106 to
   // 108, since "Tra" sorts before "Tri".
   case 105 : classDescriptor = (transientValueTableImplClass != null) ?
                                transientValueTableImplClass :
                               (transientValueTableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TransientValueTableImpl"));
            desc.add("TransientValueTable");
            desc.add("Core.TransientValueTable");
            break;
   case 106 : classDescriptor = (triggerImplClass != null) ?
                                triggerImplClass :
                               (triggerImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TriggerImpl"));
            desc.add("Trigger");
            desc.add("Core.Trigger");
            break;
   case 107 : classDescriptor = (triggerDisplayImplClass != null) ?
                                triggerDisplayImplClass :
                               (triggerDisplayImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TriggerDisplayImpl"));
            desc.add("TriggerDisplay");
            desc.add("Core.TriggerDisplay");
            break;
   case 108 : classDescriptor = (triggerNodeImplClass != null) ?
                                triggerNodeImplClass :
                               (triggerNodeImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TriggerNodeImpl"));
            desc.add("TriggerNode");
            desc.add("Core.TriggerNode");
            break;
   case 109 : classDescriptor = (typeDependencyConstraintImplClass != null) ?
                                typeDependencyConstraintImplClass :
                               (typeDependencyConstraintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TypeDependencyConstraintImpl"));
            desc.add("TypeDependencyConstraint");
            desc.add("Core.TypeDependencyConstraint");
            break;
   case 110 : classDescriptor = (typeDescriptorImplClass != null) ?
                                typeDescriptorImplClass :
                               (typeDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TypeDescriptorImpl"));
            desc.add("TypeDescriptor");
            desc.add("Core.TypeDescriptor");
            break;
   case 111 : classDescriptor = (typeDescriptorStoreImplClass != null) ?
                                typeDescriptorStoreImplClass :
                               (typeDescriptorStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.TypeDescriptorStoreImpl"));
            desc.add("TypeDescriptorStore");
            desc.add("Core.TypeDescriptorStore");
            break;
   case 112 : classDescriptor = (validTypeConstraintImplClass != null) ?
                                validTypeConstraintImplClass :
                               (validTypeConstraintImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ValidTypeConstraintImpl"));
            desc.add("ValidTypeConstraint");
            desc.add("Core.ValidTypeConstraint");
            break;
   case 113 : classDescriptor = (valueTableImplClass != null) ?
                                valueTableImplClass :
                               (valueTableImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ValueTableImpl"));
            desc.add("ValueTable");
            desc.add("Core.ValueTable");
            break;
   case 114 : classDescriptor = (vectorFieldDescriptorImplClass != null) ?
                                vectorFieldDescriptorImplClass :
                               (vectorFieldDescriptorImplClass = loadClass("com.ibm.etools.rad.model.core.impl.VectorFieldDescriptorImpl"));
            desc.add("VectorFieldDescriptor");
            desc.add("Core.VectorFieldDescriptor");
            break;
   case 115 : classDescriptor = (viewDataStoreImplClass != null) ?
                                viewDataStoreImplClass :
                               (viewDataStoreImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ViewDataStoreImpl"));
            desc.add("ViewDataStore");
            desc.add("Core.ViewDataStore");
            break;
   // Case 116 is the highest index handled, which makes 117 cases in all, the count passed to the
   // superclass in the constructor.
   case 116 : classDescriptor = (viewFieldImplClass != null) ?
                                viewFieldImplClass :
                               (viewFieldImplClass = loadClass("com.ibm.etools.rad.model.core.impl.ViewFieldImpl"));
            desc.add("ViewField");
            desc.add("Core.ViewField");
            break;
   // Reached for a negative index or one above 116. classDescriptor stays null and desc stays
   // empty, but the lines below still build and register a descriptor. lookup therefore returns a
   // descriptor with no class and no names instead of null or an exception. getInstance given that
   // null class throws a WrappedException around an InstantiationException.
   default : classDescriptor=null;
  }
  // Pairs the index with the chosen class and the collected names. For index 1, for example, the
  // descriptor holds 1, ActionImpl and the names Action and Core.Action, in that order.
  descriptor = new InstantiatorDescriptorImpl(index, classDescriptor, desc);
  // Hands the new descriptor to the inherited addDescriptor, the write that pairs with the
  // getDescriptor read at the top. Without it, every call for this index would run the switch
  // again and return a new descriptor object each time.
  addDescriptor(descriptor);
 }
 
 // The result is never null: it is either the descriptor the store already held or the one just
 // built, including the class-less one made for an unknown index.
 return descriptor;
}

/**
 * Create a model instance of the class passed in.
 * @param descriptor The class to instantiate.
 */ 
public RefObject getInstance(Class descriptor) 
{
 // A null class, such as the one lookup records for an unknown index, is rejected before any
 // reflection. It raises a WrappedException around a fresh InstantiationException instead of a
 // NullPointerException from newInstance.
 if (descriptor != null) 
 {
  // Both the reflective call and the cast sit inside the try. A loaded class that is not a
  // RefObject therefore fails with a ClassCastException that is caught and wrapped like any other
  // failure.
  try 
  {
   // Class.newInstance invokes the no-argument constructor. It throws InstantiationException for
   // an abstract class or interface and IllegalAccessException when that constructor cannot be
   // reached from here. Every call returns a new object; nothing is cached on this path.
   return (RefObject)descriptor.newInstance();
  }
  catch (Exception e) 
  {
   // Any Exception, checked or unchecked, is rethrown wrapped, so callers see one failure type.
   // Because this method declares no throws clause, WrappedException must be unchecked. Errors
   // such as ExceptionInInitializerError are not Exceptions and pass through unwrapped.
   throw new WrappedException(e);
  }
 }
 else
  throw new WrappedException(new InstantiationException());
}


/**
 * Loads a <code>Class</code> for the given <code>className</code>. **/
static Class loadClass(String className) 
{
 // Static and reading no fields, so it works the same from any instance. The one-argument
 // Class.forName resolves the name with the class loader that defined this class.
 try 
 {
  // Class.forName also initializes the class it loads. A failure in that class's static setup
  // therefore propagates from here as an Error, not as ClassNotFoundException.
  return Class.forName(className);
 } 
 catch (ClassNotFoundException e) 
 {
  // ClassNotFoundException is checked. Converting it to the unchecked NoClassDefFoundError lets
  // the case expressions in lookup call this method without lookup declaring a throws clause. Only
  // the message carries over; the original exception is not attached as the cause.
  throw new NoClassDefFoundError(e.getMessage());
 }
} 


 /**
  * Cache of loaded implementation classes: 117 fields, one per switch case, listed in the same
  * order as the indices. They are static, so they are shared by every instance of this collection.
  * Each starts null and is set by its own case in lookup the first time that index reaches the
  * switch. With no access modifier, they are visible throughout this package.
  */
 static Class abstractMenuItemImplClass;
 static Class actionImplClass;
 static Class actionDescriptorImplClass;
 static Class actionDescriptorPartImplClass;
 static Class actionDescriptorStoreImplClass;
 static Class actionMappingImplClass;
 static Class actionParameterImplClass;
 static Class actionParameterListImplClass;
 static Class actionRecieverTypeImplClass;
 static Class alphanumFieldDescriptorImplClass;
 static Class booleanFieldDescriptorImplClass;
 static Class businessLogicImplClass;
 static Class businessLogicUnitImplClass;
 static Class captionImplClass;
 static Class captionParameterImplClass;
 static Class captionParameterStoreImplClass;
 static Class componentEntryPointImplClass;
 static Class componentOccurrenceImplClass;
 static Class compoundVariableImplClass;
 static Class conditionImplClass;
 static Class constantFieldImplClass;
 static Class constantStoreImplClass;
 static Class coreActionDescriptorImplClass;
 static Class coreTypeDescriptorImplClass;
 static Class coreTypeVariableImplClass;
 static Class dataDomainMappingImplClass;
 static Class dataInterfaceImplClass;
 static Class dataReferenceImplClass;
 static Class dataSourceImplClass;
 static Class dataSourceMappingImplClass;
 static Class dataSourceTypeDescriptorImplClass;
 static Class dataViewImplClass;
 static Class dataViewVariableImplClass;
 static Class dateFieldDescriptorImplClass;
 static Class domainActionDescriptorImplClass;
 static Class domainTypeDescriptorImplClass;
 static Class domainTypeVariableImplClass;
 static Class dynamicValueTableImplClass;
 static Class entityTypeImplClass;
 static Class entryPointImplClass;
 static Class errorStateImplClass;
 static Class exitPointImplClass;
 static Class exitStateImplClass;
 static Class externalRADMenuItemImplClass;
 static Class fieldImplClass;
 static Class fieldDescriptorImplClass;
 static Class fieldDisplayImplClass;
 static Class fieldDisplayContentConstraintImplClass;
 static Class fieldMappingImplClass;
 static Class flowEntityTypeImplClass;
 static Class flowEntryReferenceImplClass;
 static Class flowExitPointImplClass;
 static Class flowExitReferenceImplClass;
 static Class flowOccurrenceImplClass;
 static Class formDisplayImplClass;
 static Class formViewImplClass;
 static Class imageFieldDescriptorImplClass;
 static Class interactionUnitImplClass;
 static Class iterationImplClass;
 /**
  * The jb fields serve cases 59 through 65. Like the rad, rdb, rgb and sql fields below, they
  * lowercase the whole initialism at the start of the type name.
  */
 static Class jbDataSetMappingImplClass;
 static Class jbDataSourceMappingImplClass;
 static Class jbFieldImplClass;
 static Class jbFieldMappingImplClass;
 static Class jbJarFileImplClass;
 static Class jbMethodImplClass;
 static Class jbMethodMappingImplClass;
 /**
  * Serves case 66, which sorts after all seven JB entries.
  */
 static Class javaBeanImplClass;
 static Class keyFieldImplClass;
 static Class listViewImplClass;
 static Class menuDataImplClass;
 static Class menuViewImplClass;
 static Class numFieldDescriptorImplClass;
 static Class parameterTypeImplClass;
 static Class persistantValueTableImplClass;
 static Class persistentFieldImplClass;
 static Class projectStoreImplClass;
 /**
  * radBaseImplClass through radViewImplClass serve cases 76 through 89, in the same order.
  */
 static Class radBaseImplClass;
 static Class radComponentImplClass;
 static Class radConstraintImplClass;
 static Class radDisplayImplClass;
 static Class radEntityImplClass;
 static Class radExpressionImplClass;
 static Class radLabelImplClass;
 static Class radLinkImplClass;
 static Class radMenuEntryImplClass;
 static Class radMenuItemImplClass;
 static Class radProjectImplClass;
 static Class radSubMenuImplClass;
 static Class radVariableImplClass;
 static Class radViewImplClass;
 /**
  * These three rdb fields serve cases 90, 91 and 92.
  */
 static Class rdbDataSourceMappingImplClass;
 static Class rdbDomainMappingImplClass;
 static Class rdbFieldMappingImplClass;
 static Class rgbValueImplClass;
 /**
  * The field keeps the spelling of the class name loaded in case 94.
  */
 static Class receiverTypeMatchConstracintImplClass;
 static Class returnValuePropertiesImplClass;
 /**
  * Serves case 96. The sql prefix follows the same lowercasing as jb and rad.
  */
 static Class sqlStatementMappingImplClass;
 static Class sequenceImplClass;
 static Class simpleVariableImplClass;
 static Class statementImplClass;
 static Class staticValueTableImplClass;
 static Class timeFieldDescriptorImplClass;
 static Class timestampDescriptorImplClass;
 static Class titleImplClass;
 static Class transientFieldImplClass;
 static Class transientValueTableImplClass;
 static Class triggerImplClass;
 static Class triggerDisplayImplClass;
 static Class triggerNodeImplClass;
 static Class typeDependencyConstraintImplClass;
 static Class typeDescriptorImplClass;
 static Class typeDescriptorStoreImplClass;
 static Class validTypeConstraintImplClass;
 static Class valueTableImplClass;
 static Class vectorFieldDescriptorImplClass;
 static Class viewDataStoreImplClass;
 /**
  * The last field, filled by case 116.
  */
 static Class viewFieldImplClass;
}

/*
 * Converts a discovery model tree of groups and parameters into editable UI property groups, and
 * converts edited UI property groups back into configuration groups and properties. Mapping starts
 * at mapDiscoveryGroupToPG or mapFilterDiscoveryGroupToPG, which recurse through the groups, turn
 * each parameter into a typed property and attach every group to its parent UI group. While
 * mapping, master/slave parameter links are only recorded in the owning UI group;
 * initializeEventListeners wires them once the tree is built, because slaves are looked up by name
 * from the topmost group. The reverse path goes from mapToModel through mapPGToModel and the two
 * property mappers, and nests configuration groups the same way the UI groups are nested.
 */
package com.ibm.etools.mft.connector.ui.properties;

import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.actions.ActionHandlerManager;
import com.ibm.etools.mft.connector.ui.properties.actions.IActionHandler;
import com.ibm.mb.common.model.Actions;
import com.ibm.mb.common.model.EventTypeEnum;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Groups;
import com.ibm.mb.common.model.Master;
import com.ibm.mb.common.model.ParameterTypeEnum;
import com.ibm.mb.common.model.Parameters.Parameter;
import com.ibm.mb.common.model.SchemaType;
import com.ibm.mb.connector.discovery.framework.messages.ModelPropertyNameResolver;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroup;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationProperty;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

/**
 * Holds no state: every member is static, and each call works only on the objects passed in.
 */
public class UIModelMapper {

	/**
	 * The brace and semicolon constants build the text form of multi-valued properties. Values a
	 * and b become {a;b;}.
	 */
	private static final String BRACE_START = "{"; //$NON-NLS-1$

	private static final String BRACE_END = "}"; //$NON-NLS-1$

	private static final String SEMI_COLON = ";"; //$NON-NLS-1$

	/**
	 * Maps each top-level discovery group with rootGroup as its parent, so a non-null rootGroup
	 * gets every mapped group as a child. Returns the UI groups in input order. Properties may be
	 * marked expert here.
	 */
	public static IPropertyGroup[] mapDiscoveryGroupToPG(Groups inputRootGroup,
			ModelPropertyNameResolver modelPropertyNameResolver,
			PropertyGroup rootGroup) {

		// Entry and exit are traced only when the static trace flag is on. The other methods use
		// the same pattern.
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		List rootGroups = inputRootGroup.getGroup();
		List uiRootGroup = new ArrayList();
		// Show multiple root groups
		for (Iterator iterator = rootGroups.iterator(); iterator.hasNext();) {
			Group group = (Group) iterator.next();
			PropertyGroup group2 = (PropertyGroup) mapGroupToPG(group,
					modelPropertyNameResolver, rootGroup);
			uiRootGroup.add(group2);
		}
		// With no rootGroup given, listener wiring starts from the first mapped group. An empty
		// group list with a null rootGroup makes get(0) throw IndexOutOfBoundsException.
		if (rootGroup == null)
			rootGroup = (PropertyGroup) uiRootGroup.get(0);
		// Must run after all groups are mapped: slave lists are filled during mapping, and slaves
		// are searched for across the whole finished tree.
		initializeEventListeners(rootGroup);
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return (IPropertyGroup[]) uiRootGroup
				.toArray(new IPropertyGroup[uiRootGroup.size()]);
	}

	/**
	 * Builds one UI group from a discovery group. Parameters are added first with expert marking
	 * enabled. Child groups are then mapped recursively with this group as their parent. The group
	 * is attached to parentUIGroup, and group-level actions become handlers. A CoreException from
	 * any step is logged, and null is returned in place of the group.
	 */
	public static IPropertyGroup mapGroupToPG(Group group,
			ModelPropertyNameResolver modelPropertyNameResolver,
			PropertyGroup parentUIGroup) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			PropertyGroup uiGroup = new PropertyGroup(group.getId(),
					modelPropertyNameResolver.getDisplayValue(group
							.getDisplayName()), modelPropertyNameResolver
							.getDisplayValue(group.getDescription()));

			// Add properties to property group.
			List propertyList = group.getParameters().getParameter();
			for (Iterator iterator = propertyList.iterator(); iterator.hasNext();) {
				Parameter property = (Parameter) iterator.next();
				// Passing the discovery group lets each property take its group's visibility and
				// expand state into its own hidden and expert flags.
				addPropertyToUIGroup(uiGroup, property,
						modelPropertyNameResolver, group, true);
			}
			// Add sub groups to property group
			if (group.getChildrenGroups() != null) {
				List subGroups = group.getChildrenGroups().getGroup();

				for (Iterator iterator = subGroups.iterator(); iterator.hasNext();) {
					Group tempGroup = (Group) iterator.next();
					// The returned child is not needed here, because the recursive call already
					// adds it to uiGroup as its parent.
					mapGroupToPG(tempGroup, modelPropertyNameResolver, uiGroup);
				}
			}
			// Add UI group to the parentUIGroup
			if (parentUIGroup != null) {
				parentUIGroup.addProperty(uiGroup);
			}
			// Set the event listeners
			if (group.getActions() != null)
				populateEventActionHandlers(group.getActions(), uiGroup, uiGroup);
			return uiGroup;

		}

		catch (CoreException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}

		finally {
			// The finally block traces exit on the normal return and after a caught CoreException
			// alike.
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	/**
	 * Maps a discovered object group to a UI selection object group and adds
	 * it to the parent UI group, if one is given.
	 * 
	 * @param group
	 * @param objectTypes
	 * @param modelPropertyNameResolver
	 * @param parentUIGroup
	 * @return the UI object group, or null if the mapping failed
	 */
	public static SelectionObjectPropertyGroup mapObjectTypeGroupToPG(Group group,
			String[] objectTypes, ModelPropertyNameResolver modelPropertyNameResolver,
			PropertyGroup parentUIGroup) {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			SelectionObjectPropertyGroup uiObjectGroup = new SelectionObjectPropertyGroup(
					group.getId(), modelPropertyNameResolver.getDisplayValue(group
							.getDisplayName()), modelPropertyNameResolver
							.getDisplayValue(group.getDescription()));
			// Set the object type for the object property group
			uiObjectGroup.setObjectType(objectTypes);
			// Create and add properties to the object group
			List propertyList = group.getParameters().getParameter();
			// Only the group's own parameters are mapped here. Unlike mapGroupToPG, the discovery
			// group's child groups are not turned into UI groups.
			for (Iterator iterator = propertyList.iterator(); iterator.hasNext();) {
				Parameter property = (Parameter) iterator.next();
				addPropertyToUIGroup(uiObjectGroup, property,
						modelPropertyNameResolver, group, true);
			}			

			// Add UI group to the parentUIGroup
			if (parentUIGroup != null) {
				parentUIGroup.addProperty(uiObjectGroup);
			}
			// Set the event listeners
			if (group.getActions() != null)
				populateEventActionHandlers(group.getActions(), uiObjectGroup,
						uiObjectGroup);
			return uiObjectGroup;
		}

		catch (CoreException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}

		finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}	

	/**
	 * Picks the property kind and value class from the parameter's schema type, creates the
	 * property inside uiGroup, and then records master/slave links and action handlers for it. The
	 * expertEnabled flag is passed through to the create methods unchanged.
	 */
	private static void addPropertyToUIGroup(
			PropertyGroup uiGroup,
			Parameter property,
			ModelPropertyNameResolver modelPropertyNameResolver,
			Group group, boolean expertEnabled) throws CoreException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		SchemaType propertySchema = property.getSchema();
		
		BaseSingleValuedProperty uiProperty;
		if (propertySchema == null){ // Default to string for null SchemaType
			uiProperty = createBaseProperty(String.class, uiGroup, property,
					propertySchema, modelPropertyNameResolver, group, expertEnabled);
		} else {
		// Value classes by schema type: BOOLEAN gives Boolean, INTEGER gives Integer, DATE and
		// TIME give Date, DECIMAL, FLOAT and NON_NEGATIVE_NUMBER give Float, LONG gives Long, and
		// SHORT gives Short. FILE and FOLDER get dedicated properties. A null type or any other
		// value falls through to String.
		ParameterTypeEnum propertyType = propertySchema.getType();
		if (propertyType != null && propertyType
				.equals(ParameterTypeEnum.BOOLEAN)) {
			 uiProperty = createBaseProperty(
					Boolean.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType!=null && propertyType
				.equals(ParameterTypeEnum.INTEGER)) {
			 uiProperty = createBaseProperty(
					Integer.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType !=null && propertyType.equals(ParameterTypeEnum.DATE)) {
			 uiProperty = createBaseProperty(
					Date.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType!=null && propertyType
				.equals(ParameterTypeEnum.DECIMAL)) {
			 uiProperty = createBaseProperty(
					Float.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType != null && propertyType
				.equals(ParameterTypeEnum.FLOAT)) {
			 uiProperty = createBaseProperty(
					Float.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType !=null && propertyType.equals(ParameterTypeEnum.LONG)) {
			 uiProperty = createBaseProperty(
					Long.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType !=null && propertyType
				.equals(ParameterTypeEnum.NON_NEGATIVE_NUMBER)) {
			 uiProperty = createBaseProperty(
					Float.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType!=null && propertyType.equals(ParameterTypeEnum.SHORT)) {
			 uiProperty = createBaseProperty(
					Short.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType !=null && propertyType.equals(ParameterTypeEnum.TIME)) {
			 uiProperty = createBaseProperty(
					Date.class, uiGroup, property, propertySchema,
					modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType != null && propertyType
				.equals(ParameterTypeEnum.FILE)) {
			 uiProperty = createFileProperty(String.class, uiGroup, property,
					propertySchema, modelPropertyNameResolver, group, expertEnabled);
		} else if (propertyType != null && propertyType
				.equals(ParameterTypeEnum.FOLDER)) {
			 uiProperty = createFolderProperty(String.class, uiGroup, property,
					propertySchema, modelPropertyNameResolver, group, expertEnabled);		
		} else { // For string values or anything else.
		uiProperty = createBaseProperty(String.class, uiGroup,
				property, propertySchema, modelPropertyNameResolver, group, expertEnabled);
		}
		} 
		// Only records the master's slave ids and events in uiGroup. The listeners themselves are
		// attached later by initializeEventListeners, once the slaves exist somewhere in the tree.
		if (property.getMaster() != null)
			populateEventListeners(property, uiGroup);		
		// Action handlers are attached only when the created property can take event handlers. The
		// enclosing uiGroup serves as the handlers' expression argument.
		if (uiProperty instanceof IEventListenerProperty && 
				property.getActions()!=null){
			populateEventActionHandlers(property.getActions(), (IEventListenerProperty)uiProperty, uiGroup);
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
	}

	/**
	 * Creates a folder property and adds it to propertyGroup, taking over the parameter's default
	 * value and its visibility, expert, configurable and mandatory settings.
	 */
	private static BaseSingleValuedProperty createFolderProperty(Class type, BasePropertyGroup propertyGroup,
			Parameter property, SchemaType propertySchema,
			ModelPropertyNameResolver modelPropertyNameResolver, Group group, boolean expertEnabled) throws CoreException {	
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		FolderProperty gproperty = new FolderProperty(property.getId(), modelPropertyNameResolver.getDisplayValue(property
				.getDisplayName()), modelPropertyNameResolver.getDisplayValue(property.getHelpText()), null, true);
		
		if (property.getDefault() != null) {
			gproperty.setDefaultValue(property.getDefault());
		}
		// Hidden if either the parameter or its whole group is invisible.
		if (!property.isVisible() || !group.isVisible())
			gproperty.setHidden(true);
		
		// Expert only when marking is enabled and the group is not expanded. Filter mapping passes
		// false, so it never marks expert.
		if (expertEnabled && !group.isExpand())
			gproperty.setExpert(true);
		
		if (!property.isConfigurable())
			gproperty.setEnabled(false);

		gproperty.setRequired(property.isMandatory());

		propertyGroup.addProperty(gproperty);
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return gproperty;
	}

	/**
	 * Creates a single valued property of the given type with the specified constraints.
	 * 
	 * @param type
	 * @param propertyGroup
	 * @param property
	 * @param propertySchema
	 * @param modelPropertyNameResolver
	 * @throws CoreException
	 */
	private static SingleValuedProperty createBaseProperty(Class type,
			BasePropertyGroup propertyGroup, Parameter property,
			SchemaType propertySchema,
			ModelPropertyNameResolver modelPropertyNameResolver, Group group, boolean expertEnabled)
			throws CoreException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		SingleValuedProperty baseProperty = null;
		// The value class chosen in addPropertyToUIGroup becomes the property's type.
		// mapPGPropertyToModel later reports that type's class name.
		baseProperty = new SingleValuedProperty(property.getId(),
				modelPropertyNameResolver.getDisplayValue(property
						.getDisplayName()), modelPropertyNameResolver
						.getDisplayValue(property.getHelpText()), type,null);
		if (property.getDefault() != null) {
			baseProperty.setDefaultValue(property.getDefault());
		}
		if (!property.isVisible() || !group.isVisible())
			baseProperty.setHidden(true);
		if (expertEnabled && !group.isExpand())
			baseProperty.setExpert(true);
		baseProperty.setRequired(property.isMandatory());
		if (!property.isConfigurable())
			baseProperty.setEnabled(false);
		// The sensitive flag is only ever turned on here, never explicitly cleared.
		if (property.isSensitive())
			baseProperty.setSensitive(true);
		// An enum in the schema limits the property to a fixed, non-editable list of the enum
		// values' resolved display names. An enum with values X and Y offers exactly X and Y, in
		// that order.
		com.ibm.mb.common.model.Enum enum1 = propertySchema.getValues();
		if (enum1 != null) {
			List valueList = new ArrayList();
			for (int i = 0; i < enum1.getEnumValues().getEnumValue().size(); i++)
				valueList.add(modelPropertyNameResolver
						.getDisplayValue(((com.ibm.mb.common.model.Enum.EnumValues.EnumValue) enum1
								.getEnumValues().getEnumValue().get(i))
								.getDisplayName()));
			baseProperty.setValidValues((String[]) valueList
					.toArray(new String[0]));
			baseProperty.setValidValuesEditable(false);
		}
		if (property.getDefault()!=null)
			baseProperty.setDefaultValue(property.getDefault());
		propertyGroup.addProperty(baseProperty);
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return baseProperty;
	}

	/**
	 * Creates a file property whose allowed extensions come from the schema's enum values, and
	 * applies the same default, hidden, required, enabled and expert rules as the other create
	 * methods.
	 */
	@SuppressWarnings("unchecked")
	private static BaseSingleValuedProperty createFileProperty(Class type, BasePropertyGroup propertyGroup,
			Parameter property, SchemaType propertySchema,
			ModelPropertyNameResolver modelPropertyNameResolver, Group group, boolean expertEnabled) throws CoreException {	
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		com.ibm.mb.common.model.Enum enum1 = propertySchema.getValues();
		List<String> ext = new ArrayList<String>();
		// Each enum value's resolved display name is one allowed extension. A missing enum or
		// missing enum values leave the list empty.
		if (enum1 != null) {
			if (enum1.getEnumValues() != null) {
				List<com.ibm.mb.common.model.Enum.EnumValues.EnumValue> enumValues = enum1
						.getEnumValues().getEnumValue();
				for (com.ibm.mb.common.model.Enum.EnumValues.EnumValue enumValue : enumValues) {
					ext.add(modelPropertyNameResolver.getDisplayValue(
							enumValue.getDisplayName()));
				}
			}
		}
		FileProperty gproperty = null;
		
		// An empty extension list is passed as null rather than as an empty array.
		if (!ext.isEmpty()) {
			gproperty = new FileProperty(property.getId(), modelPropertyNameResolver.getDisplayValue(property
					.getDisplayName()), modelPropertyNameResolver.getDisplayValue(property.getHelpText()), null, ext.toArray(new String[0]));
		} else{ // no file extensions defined
			gproperty = new FileProperty(property.getId(), modelPropertyNameResolver.getDisplayValue(property
					.getDisplayName()), modelPropertyNameResolver.getDisplayValue(property.getHelpText()), null, null);
		}
		if (property.getDefault() != null) {
			gproperty.setDefaultValue(property.getDefault());
		}
		if (!property.isVisible() || !group.isVisible())
			gproperty.setHidden(true);
		gproperty.setRequired(property.isMandatory());

		if (!property.isConfigurable())
			gproperty.setEnabled(false);

		if (expertEnabled && !group.isExpand()) {
			gproperty.setExpert(true);
		}		
		propertyGroup.addProperty(gproperty);
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return gproperty;
	}

	/**
	 * Produces one configuration group per root UI group, at the same array index and with the
	 * same name. A null array throws NullPointerException, and an empty array gives an empty
	 * result.
	 */
	public static ConfigurationGroup[] mapToModel(IPropertyGroup[] root)
			throws CoreException {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		ConfigurationGroup[] groupModels = new ConfigurationGroup[root.length];
		for (int i = 0; i < root.length; i++) {
			IPropertyGroup tempPropertyGroup = root[i];
			ConfigurationGroup groupConfig = new ConfigurationGroup();
			groupModels[i] = groupConfig;
			groupConfig.setName(tempPropertyGroup.getName());

			IPropertyDescriptor[] propertyPropDescriptorList = tempPropertyGroup
					.getProperties();
			for (int j = 0; j < propertyPropDescriptorList.length; j++) {
				IPropertyDescriptor tempPropDescriptor = propertyPropDescriptorList[j];
				// Group checks come first, so a descriptor that is both a group and a property is
				// mapped as a child group. Descriptors of any other kind are skipped.
				if (tempPropDescriptor instanceof IPropertyGroup) {
					// Create child group.
					groupConfig
							.addChildGroup(mapPGToModel((IPropertyGroup) tempPropDescriptor));
				} else if (tempPropDescriptor instanceof ISingleValuedProperty)
					// Create config property
					groupConfig
							.addProperty(mapPGPropertyToModel((ISingleValuedProperty) tempPropDescriptor));
				else if (tempPropDescriptor instanceof IMultiValuedProperty) 
					groupConfig.addProperty(mapPGMultiValuedPropertyToModel((IMultiValuedProperty)tempPropDescriptor));
			}

		}

		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return groupModels;
	}

	/**
	 * Recursive form of the per-group step in mapToModel. Nested UI groups become nested child
	 * configuration groups.
	 */
	public static ConfigurationGroup mapPGToModel(IPropertyGroup uiGroup) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		ConfigurationGroup group = new ConfigurationGroup();
		group.setName(uiGroup.getName());
		IPropertyDescriptor[] propertyPropDescriptorList = uiGroup.getProperties();
		for (int j = 0; j < propertyPropDescriptorList.length; j++) {
			IPropertyDescriptor tempPropDescriptor = propertyPropDescriptorList[j];
			if (tempPropDescriptor instanceof IPropertyGroup) {
				group.addChildGroup(mapPGToModel((IPropertyGroup) tempPropDescriptor));
			} else if (tempPropDescriptor instanceof ISingleValuedProperty)
				group.addProperty(mapPGPropertyToModel((ISingleValuedProperty) tempPropDescriptor));
			else if (tempPropDescriptor instanceof IMultiValuedProperty) 
				group.addProperty(mapPGMultiValuedPropertyToModel((IMultiValuedProperty)tempPropDescriptor));
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return group;
	}

	/**
	 * Copies the name and the value class's fully qualified name, for example java.lang.Integer.
	 * The current value is preferred; otherwise the type's default value as text is used. An
	 * Integer property with no value and a default of 5 stores "5". With neither, no value is set.
	 */
	public static ConfigurationProperty mapPGPropertyToModel(
			ISingleValuedProperty property) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		ConfigurationProperty property2 = new ConfigurationProperty();
		property2.setName(property.getName());
		property2.setType(property.getPropertyType().getType()
				.getName());

		if (property.getValueAsString() == null) {
			if (property.getPropertyType().getDefaultValue() != null)
				property2.setValue(property.getPropertyType().getDefaultValue().toString());
		} else
			property2.setValue(property.getValueAsString());
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return property2;
	} 
	/**
	 * Maps a IMultiValuedProperty to a ConfigurationProperty. A multivalued property takes the form 
	 * {value1;value2;value3;} in the ConfigurationProperty model object.
	 * 
	 * @param property
	 * @return
	 */
	
	public static ConfigurationProperty mapPGMultiValuedPropertyToModel(
			IMultiValuedProperty property) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		ConfigurationProperty configProperty = new ConfigurationProperty();
		configProperty.setName(property.getName());
		configProperty.setType(property.getPropertyType().getType().getName());


			// Each value is followed by a semicolon inside braces. Values a and b give {a;b;}, and
			// no values give {}.
			String[] strValues = property.getValuesAsStrings();
			StringBuffer buffer = new StringBuffer(BRACE_START);
			for(int i=0;i<strValues.length;i++){
				buffer.append(strValues[i]).append(SEMI_COLON);				
			}
			buffer.append(BRACE_END);
			configProperty.setValue(buffer.toString());
	
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return configProperty;
	}

	/**
	 * Maps the discovered groups to UI groups without marking any property as expert.
	 * @param inputRootGroup
	 * @param modelPropertyNameResolver
	 * @param rootGroup
	 * @return
	 */
	public static IPropertyGroup[] mapFilterDiscoveryGroupToPG(Groups inputRootGroup,
			ModelPropertyNameResolver modelPropertyNameResolver,
			PropertyGroup rootGroup) {

		// Same flow as mapDiscoveryGroupToPG, but every group goes through mapFilterGroupToPG, so
		// no property is marked expert.
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		List rootGroups = inputRootGroup.getGroup();
		List uiRootGroup = new ArrayList();
		// Show multiple root groups
		for (Iterator iterator = rootGroups.iterator(); iterator.hasNext();) {
			Group group = (Group) iterator.next();
			PropertyGroup group2 = (PropertyGroup) mapFilterGroupToPG(group,
					modelPropertyNameResolver, rootGroup);
			uiRootGroup.add(group2);
		}
		if (rootGroup == null)
			rootGroup = (PropertyGroup) uiRootGroup.get(0);
		initializeEventListeners(rootGroup);
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return (IPropertyGroup[]) uiRootGroup
				.toArray(new IPropertyGroup[uiRootGroup.size()]);
	}

	@SuppressWarnings("unchecked")
	public static IPropertyGroup mapFilterGroupToPG(Group group,
			ModelPropertyNameResolver modelPropertyNameResolver,
			BasePropertyGroup parentUIGroup) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			PropertyGroup uiGroup = new PropertyGroup(group.getId(),
					modelPropertyNameResolver.getDisplayValue(group
							.getDisplayName()), modelPropertyNameResolver
							.getDisplayValue(group.getDescription()));

			// Add properties to property group.
			List propertyList = group.getParameters().getParameter();
			for (Iterator iterator = propertyList.iterator(); iterator.hasNext();) {
				Parameter property = (Parameter) iterator.next();
					// False here means group expand state never makes a property expert.
					addPropertyToUIGroup(uiGroup, property,
							modelPropertyNameResolver, group, false);
			}
			// Add sub groups to property group
			if (group.getChildrenGroups() != null) {
				List subGroups = group.getChildrenGroups().getGroup();

				for (Iterator iterator = subGroups.iterator(); iterator.hasNext();) {
					Group tempGroup = (Group) iterator.next();
					mapFilterGroupToPG(tempGroup, modelPropertyNameResolver, uiGroup);
				}
			}
			// Set the event listeners
			if (group.getActions() != null)
				populateEventActionHandlers(group.getActions(), uiGroup, uiGroup);

			// Add UI group to the parentUIGroup
			if (parentUIGroup != null) {
				parentUIGroup.addProperty(uiGroup);
			}
			return uiGroup;

		}

		catch (CoreException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}

		finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;

	}

	/**
	 * Populates a Property's event action handlers.
	 * @param actions
	 * @param basePropertyGroup
	 * @param parentGroup
	 */
	private static void populateEventActionHandlers(Actions actions, IEventListenerProperty basePropertyGroup,
			PropertyGroup parentGroup) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}		
		// A handler is looked up for each non-null action's type. Types with no registered handler
		// are skipped. Each handler gets its action and parentGroup before being registered on the
		// target.
		if (actions.getAction() != null && actions.getAction().size() > 0) {
			for (Actions.Action action : (List<Actions.Action>) actions.getAction()) {				
				if (action != null) {
					IActionHandler handler = ActionHandlerManager.getActionHandler(action.getType());
					if (handler != null) {
						handler.setAction(action);
						handler.setExpressionValueArgument(parentGroup);
						basePropertyGroup.addEventHandler(handler);
					}
				}
			}
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}		
	}

	/**
	 * Registers the parameter's slave parameters and their event types with the UI group.
	 * @param parameter
	 * @param uiGroup
	 */
	private static void populateEventListeners(Parameter parameter, PropertyGroup uiGroup) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		// Adds one entry per slave event to uiGroup, keyed by this parameter's id. A master whose
		// slave B listens on two events gives two entries for B.
		if (parameter.getMaster() != null) {
			List<Master.Slave> slaves = (List<Master.Slave>) parameter.getMaster().getSlave();
			if (slaves != null && slaves.size() > 0) {
				for (Master.Slave slaveEntry : slaves) {
					String parameterId = slaveEntry.getParameterId();
					Master.Slave.Events events = slaveEntry.getEvents();
					if (events != null) {
						List<Master.Slave.Events.Event> eventList = (List<Master.Slave.Events.Event>) events
								.getEvent();

						if (eventList != null && eventList.size() > 0) {
							for (int i = 0; i < eventList.size(); i++) {
								EventTypeEnum eventType = eventList.get(i).getType();
								uiGroup.addToSlaveList(parameter.getId(), eventType, parameterId);
							}
						}
					}
				}
			}
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}

	}

	/**
	 * Initialize the event handlers for properties
	 * @param group
	 */
	public static void initializeEventListeners(PropertyGroup group) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		// Get the top most group
		BasePropertyGroup topGroup = getTopLevelGroup(group);
		IPropertyDescriptor[] properties = group.getProperties();
		for(int i=0; i<properties.length; i++){			
			IPropertyDescriptor property = properties[i];
			// If it is a property and has slave properties
			if (property instanceof ISingleValuedProperty){
				if (group.slavePropertyHashMap!=null){
					// The map is keyed by property name, then event type, and holds slave property
					// names.
					HashMap<EventTypeEnum, List<String>> eventPropertyMap = group.slavePropertyHashMap.get(property.getName());	
					if (eventPropertyMap!=null){
						Set<EventTypeEnum> eventKeys = eventPropertyMap.keySet();
						if (eventKeys !=null){
							for (EventTypeEnum event:eventKeys){
								List<String>propertyList = eventPropertyMap.get(event);
								for (int j=0;j<propertyList.size();j++){
									String slavePropName = propertyList.get(j);
									IEventListenerProperty slaveProp = findPropertyInGroup(topGroup,slavePropName);
									if (slaveProp!=null){
										// The master is registered on the slave, so the slave
										// reacts to that event from this property.
										slaveProp.addEventListener(event, (BaseSingleValuedProperty) property);
									}	
								}
							}
						}
					}
				}
			}
			// if its a group, continue initializing action handlers for that group
			else if (!(property instanceof IMultiValuedProperty) && property instanceof PropertyGroup){
				initializeEventListeners((PropertyGroup)property);
			}
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
	}

	/**
	 * Returns the top most element in the group hierarchy.
	 * @param group
	 * @return
	 */
	private static BasePropertyGroup getTopLevelGroup(BasePropertyGroup group) {
		// Climbs parent links until a group has no parent. Every parent on the way must be a
		// BasePropertyGroup, or the cast fails.
		BasePropertyGroup root = group;
		while(root.getParent()!=null) {
			root = (BasePropertyGroup) root.getParent();
		}
		return  root;
	}

	/**
	 * Find the specified property in all the top level groups in this property group's children.
	 * Searching happens in a depth first manner - First searches the properties of the top level group and
	 * then the properties all the children groups through recursion.
	 * 
	 * @param group
	 * @param propertyName
	 * @return
	 */
	private static IEventListenerProperty findPropertyInGroup(
			BasePropertyGroup group, String propertyName) {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		// Matches direct children by name first, including child groups. A match is cast to
		// IEventListenerProperty, so a matching descriptor that does not implement it throws
		// ClassCastException.
		IPropertyDescriptor[] properties = group.getProperties();
		for (int i =0;i<properties.length;i++){
			IPropertyDescriptor property = properties[i];
			if (property.getName().equals(propertyName))
				return (IEventListenerProperty) property;
		}
		IEventListenerProperty slaveProperty = null;
		// Only when no direct child matches, child groups are searched in order. The first hit
		// wins, so among duplicate names a shallower or earlier one is found first. Null means no
		// match.
		for (int i =0;i<properties.length;i++){
			IPropertyDescriptor property = properties[i];
			if (property instanceof BasePropertyGroup){
				slaveProperty = findPropertyInGroup((BasePropertyGroup)property, propertyName);
				if (slaveProperty!=null)
					return slaveProperty;
			}
		}
		return slaveProperty;
	}
}

/*
 * Builds and maintains the property editors shown for the selected flow element, which is a
 * composition (the flow itself), a block node, or a source or sink node; groups them into
 * categories, creates their controls, and writes edits back into the model. setInput resolves the
 * element through setEObject, builds the editor array in createPropertyEditors and groups it in
 * createCategories, in that order. Edits travel from an editor through update into updateEditors,
 * updateErrorMessage and updateModel. Model changes travel back through notifyChanged, and the
 * updatingModel flag stops the two directions from feeding each other. Editor classes are loaded
 * lazily into shared static fields, and a descriptor may name its own editor class, loaded from
 * the owning plug-in.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.LongDescriptionEditor;
import com.ibm.etools.mft.flow.properties.NodeLabelEditor;
import com.ibm.etools.mft.flow.properties.PromotedPropertyEditor;
import com.ibm.etools.mft.flow.properties.ProxyPropertyEditor;
import com.ibm.etools.mft.flow.properties.ShortDescriptionEditor;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.help.WorkbenchHelp;

public class PropertiesManager extends AdapterImpl implements Observer {

	public static final String copyright = "Licensed Material - Property of Example Vendor (C) Copyright Example Vendor Corporation 2005, 2006 - All Rights Reserved. " + //$NON-NLS-1$
												"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
												"restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$
	
	/**
	 * Prefix for resource keys; for example, PROPERTY_QUALIFIER + "description" gives the key
	 * "PropertiesDialog.description", whose translation is the group of the name, version and
	 * description editors.
	 */
	protected static final String PROPERTY_QUALIFIER = "PropertiesDialog."; //$NON-NLS-1$

	/**
	 * Maps a group display name to the list of editors in that group, in editor order; replaced
	 * wholesale by createCategories.
	 */
	protected HashMap categories = new HashMap();
	/**
	 * Receives an FCBModelEditCommand at the start of every updateModel call.
	 */
	protected CommandStack commandStack;
	protected IEditorInput editorInput;
	/**
	 * Filled by createPropertyEditors; slots past the last visible descriptor stay null, so every
	 * loop over it skips null entries.
	 */
	private IPropertyEditor[] editors;
	/**
	 * Current input; the manager is registered as an EMF adapter on it only when it is a node.
	 */
	protected EObject eObject;
	/**
	 * Null when the input is a composition (editing the flow itself) or an unrecognised object;
	 * most branches choose between flow and node behaviour on this field.
	 */
	private FCMNode node;
	/**
	 * Resource bundle used to translate group names and enum literal names.
	 */
	private ResourceBundle nodeBundle = null;	
	/**
	 * Composite type of the input; null for source and sink nodes and for unrecognised input.
	 */
	private FCMComposite nodeType;
	/**
	 * Re-entrancy guard: true while this manager pushes values into the model or into an editor,
	 * so that notifyChanged ignores the notifications this causes.
	 */
	protected boolean updatingModel = false;
	/**
	 * Section whose category is validated; its error message is refreshed after every edit.
	 */
	protected CommonSection section;
	/**
	 * Group names in the order they were first met while walking the editor array, so the order
	 * follows editor creation.
	 */
	protected List sortedCategories;
	
	// base help context id of the dialog
	private String dialogBaseContextID;

	/**
	 * Lazily loaded editor classes shared by all instances; each is set on first use by
	 * Class.forName, and the string-like types all reuse stringPropertyEditorClass.
	 */
	static Class enumPropertyEditorClass;
	static Class longDescriptionEditorClass;
	static Class stringPropertyEditorClass;
	static Class booleanPropertyEditorClass;
	static Class integerPropertyEditorClass;
	static Class floatPropertyEditorClass;
	static Class longPropertyEditorClass;
	static Class doublePropertyEditorClass;
	static Class shortPropertyEditorClass;
	static Class datePropertyEditorClass;
	static Class timePropertyEditorClass;
	static Class timestampPropertyEditorClass;
	static Class nodeLabelEditorClass;
	static Class shortDescriptionEditorClass;
	static Class versionPropertyEditorClass;
	
/**
 * Stores the input and command stack only; no editors or categories exist until setInput is
 * called.
 */
public PropertiesManager(IEditorInput editorInput, CommandStack commandStack) {
	super();
	this.editorInput = editorInput;
	this.commandStack = commandStack;
}
/**
 * Applies the settings common to descriptor-driven editors. The group defaults to a single space,
 * so editors without a descriptor group still land in a category; an attribute is required when
 * its lower bound is above zero; read-only comes only from the descriptor.
 */
private void applyDescriptorSettings(EStructuralFeature property, IPropertyEditor editor, PropertyDescriptor descriptor) {
	editor.setEditorInput(editorInput);
	editor.setProperty(property);
	editor.setGroup(" "); //$NON-NLS-1$
	editor.setDisplayName(MOF.getAttributeDisplayName(property,descriptor));
	editor.setRequired(property.getLowerBound() > 0);
	if (descriptor != null) {
		String groupName = descriptor.getGroupName();
		if (groupName != null) {
			// A ".sub" suffix is stripped before translation and put back afterwards, so it
			// survives; for example "Basic.sub" becomes the translation of "Basic" followed by
			// ".sub".
			if(groupName.endsWith(".sub")) { //$NON-NLS-1$
				groupName = groupName.substring(0, groupName.length()-".sub".length()); //$NON-NLS-1$
				editor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle) + ".sub"); //$NON-NLS-1$
			}
			else
				editor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle));
		}
		editor.setReadOnly(descriptor.isReadOnly());
	}
}
/**
 * Rebuilds both category structures from the editor array. Each non-null editor is appended to its
 * group's list, and a group enters sortedCategories the first time it is met, so with the three
 * fixed editors first the description group is the first category.
 */
protected void createCategories() {
	// group editors
	categories = new HashMap();
	sortedCategories = new ArrayList();
	for (int i = 0; i < editors.length; i++) {
		IPropertyEditor editor = editors[i];
		if (editor != null) {
			String category = editor.getGroup();
			List propsForCategory;
			if ((propsForCategory = (List) categories.get(category)) == null) {
				propsForCategory = new ArrayList();
				categories.put(category, propsForCategory);
				sortedCategories.add(category);
			}
			propsForCategory.add(editor);
		}
	}
}
/**
 * Creates widgets for the editors of one category under parent. The first editor picks the help
 * context: description-type editors use the description group id, any other uses its descriptor
 * group name, which requires that first editor's property to be an attribute with a descriptor.
 * Every editor is then registered with this manager as observer, which requires each editor to be
 * an Observable; this is what routes later edits into update.
 */
public void createControls(Composite parent, String category) {
	boolean first = true;
	boolean innerGroupCreated = false;
	boolean areGroupedPropertiesACheckedGroup = false;
	Group innerGroup = null;
	List props = (List) categories.get(category);
	// An unknown category yields null, and then no controls are created.
	if (props != null)
		for (Iterator iter = props.iterator(); iter.hasNext();) {
			IPropertyEditor e = (IPropertyEditor) iter.next();
			if (first) {
				if(node != null ) {
					// the description group and the node label use the 'description' help id
					if(e instanceof NodeLabelEditor || e instanceof ShortDescriptionEditor || e instanceof LongDescriptionEditor) {
						WorkbenchHelp.setHelp(parent, getContextIDforGroup("Group.description")); //$NON-NLS-1$
					} else {
						WorkbenchHelp.setHelp(parent, 
								getContextIDforGroup(MOF.getPropertyDescriptor((EAttribute) e.getProperty()).getGroupName()));
					}
				}
				first = false;
			}
			// Grouped editors in a category share one inner Group, created when the first of them
			// is met and titled with that editor's header.
			if(e instanceof GroupedProperties) {
				if(!innerGroupCreated) { // we haven't yet created this group
					// The inner group spans both columns of the parent grid and lays its own
					// children out in two columns.
					innerGroup = new Group(parent, 8388608);
					innerGroup.setLayout(new GridLayout(2, false));
					GridData gd = new GridData(GridData.FILL_HORIZONTAL);
					gd.horizontalSpan=2;
					innerGroup.setLayoutData(gd);
					innerGroup.setText(((GroupedProperties)e).getInnerGroupHeader());
					innerGroup.setBackground(parent.getBackground());
					innerGroupCreated = true;
				}
				
				e.createControls(innerGroup);
			} else if( e instanceof DynamicReadOnlyRadioButtonWithStringPropertyEditor ) {
				DynamicReadOnlyRadioButtonWithStringPropertyEditor groupedEditor = (DynamicReadOnlyRadioButtonWithStringPropertyEditor) e;
				if(groupedEditor.getPropertyValue() != null && groupedEditor.isDefaultSelected()) {
					areGroupedPropertiesACheckedGroup = true;
				} else {
					groupedEditor.setDefaultOverride(areGroupedPropertiesACheckedGroup);
				}
				
				e.createControls(parent);
			} else
				e.createControls(parent);

			((Observable) e).addObserver(this);
		}
}
/*
 * Gets the control ID for the given group.
 * 
 * @param groupName the group name
 */
private String getContextIDforGroup(String groupName) {
	// The decoded group name is joined to the dialog base id by an underscore; with base "p.Node"
	// and a decoded name "Basic" the result is "p.Node_Basic".
	groupName = MOF.decodeGroupID(groupName);
	return getBaseContextIDforDialog() + "_" + groupName; //$NON-NLS-1$
}
/**
 * The base help id is a fixed dialog id for the flow, the fixed plug-in id plus "Source" or "Sink"
 * for those nodes, and otherwise the node type's plug-in id, a dot and the flow name.
 */
private String getBaseContextIDforDialog(){
	if(dialogBaseContextID == null) {
		if (node == null) {
			// properties of the flow itself
			dialogBaseContextID = "com.ibm.etools.mft.flow.FlowPropertiesDialog"; //$NON-NLS-1$
		} else {
			String pluginId = null;
			String nodeName = null;
			if (nodeType == null) { // source or sink node
				pluginId = "com.ibm.etools.mft.ibmnodes.eb"; //$NON-NLS-1$
				if (node instanceof FCMSource)
					nodeName = "Source"; //$NON-NLS-1$
				else
					nodeName = "Sink"; //$NON-NLS-1$
			} else {
				pluginId = MOF.getPluginId(nodeType);
				nodeName = MOF.getFlowName((FCMBlock)node);
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append(pluginId);
			sb.append(".");//$NON-NLS-1$
			sb.append(nodeName);
			dialogBaseContextID = sb.toString();
		}
	}
	return dialogBaseContextID;
}
/**
 * Used for data types without a dedicated editor. The current value is the attribute default when
 * editing the flow, and the node's stored value otherwise.
 */
private IPropertyEditor createEDataTypePropertyEditor(EAttribute property, PropertyDescriptor descriptor, Class defaultEditorClass) {
	IPropertyEditor editor = createEditorInstance(defaultEditorClass, descriptor);
	applyDescriptorSettings(property, editor, descriptor);
	editor.setDefaultValue(property.getDefaultValue());
	if (node == null) {
		editor.setCurrentValue(property.getDefaultValue());
	} else {
		editor.setCurrentValue(node.eGet(property));
	}
	return editor;
}
/**
 * Returns an instance of the class named by the descriptor's propertyEditor feature when that
 * feature is set and the class can be loaded and built; load or construction failures are logged
 * with message 828 and fall through to the default class. If the default class cannot be
 * instantiated either, the result is null.
 */
private IPropertyEditor createEditorInstance(Class defaultEditorClass, PropertyDescriptor descriptor) {
	// Create an editor instance.  Use the descriptor's "propertyEditor" field to determine what the class
	// should be, falling back to the default class.

	IPropertyEditor retVal = null;

	// eIsSet is tested rather than the value, so only an explicitly set editor name triggers the
	// override.
	if ((descriptor != null) && descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor()))
	{
		// Find the plug-in that defines the attribute, so the editor class is loaded from there.
		String pluginId = ""; //$NON-NLS-1$
		
		EAttribute overriddenProperty = descriptor.getDescribedAttribute();
		// An original attribute loads from the node type's plug-in; an overriding attribute loads
		// from the plug-in of the first original attribute it overrides.
		if (MOF.isAttributeOriginal(overriddenProperty))
			pluginId = MOF.getPluginId(nodeType);
		else
		{
			List overridingProperties = MOF.getOriginalOverriddenAttributes(overriddenProperty);
			if (!overridingProperties.isEmpty()) 
			{
				EAttribute overridingProperty = (EAttribute) overridingProperties.get(0);
				pluginId = MOF.getPluginId(overridingProperty);
			}
		}

		// An empty plug-in id, left when no overridden attribute is found, skips the override
		// entirely.
		if ((pluginId != null) && pluginId.length() > 0)
		{
			String editorClassName = descriptor.getPropertyEditor();
			if (editorClassName != null)
			{
				// Load the class and construct.
	
				ClassLoader pluginClassLoader = MFTAbstractUIPlugin.getClassLoader(pluginId);
                if (pluginClassLoader != null) 
                {
                	Class editorClass = null;
					try {
						editorClass = pluginClassLoader.loadClass(editorClassName);
					} catch (ClassNotFoundException e) {
						Object[] inserts = {editorClassName};
						Object[] nlsInserts = {e.getClass().getName(), e.getMessage()};
						UtilityPlugin.getInstance().logError(828, inserts, nlsInserts, e);
					}
					
					if (editorClass != null)
					{
						try {
							retVal = (IPropertyEditor) editorClass.newInstance();
						} catch (IllegalAccessException e) {
							Object[] inserts = {editorClass.getName()};
							Object[] nlsInserts = {e.getClass().getName(), e.getMessage()};
							UtilityPlugin.getInstance().logError(828, inserts, nlsInserts, e);
						} catch (InstantiationException e) {
							Object[] inserts = {editorClass.getName()};
							Object[] nlsInserts = {e.getClass().getName(), e.getMessage()};
							UtilityPlugin.getInstance().logError(828, inserts, nlsInserts, e);
						}
					}
                } // if loader found.
			}
		}
	}

	// Reached when no override was requested or every override step failed.
	if (retVal == null)
		try {
			retVal = (IPropertyEditor) defaultEditorClass.newInstance();
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		}
	return retVal;
}
/**
 * Enum values are held in the editor as an Integer built from Enumerator.getValue(); for example,
 * a literal with value 2 is shown as Integer 2. The attribute must have a non-null default
 * enumerator. When the node holds no value, the current value is left unset.
 */
private IPropertyEditor createEnumPropertyEditor(EAttribute property, PropertyDescriptor descriptor) {
	Class enumEditorClass = enumPropertyEditorClass;
	if (enumEditorClass == null)
		try {
			enumPropertyEditorClass = 
				enumEditorClass = 
					Class.forName("com.ibm.etools.mft.flow.properties.EnumPropertyEditor"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	IPropertyEditor editor = createEditorInstance(enumEditorClass, descriptor);
	applyDescriptorSettings(property, editor, descriptor);
	// Choices are the translated literal names; updateModel turns the chosen Integer back into a
	// literal by its position, so literal values are expected to match their positions.
	editor.setEnumChoices(MOF.getEnumDisplayNames((EEnum)property.getEType(), nodeBundle));
	final Enumerator defaultEnumerator = (Enumerator) property.getDefaultValue();
	final Integer defaultValue = new Integer(defaultEnumerator.getValue());
	editor.setDefaultValue(defaultValue);
	if (node == null) {
		editor.setCurrentValue(defaultValue);
	} else {
		Enumerator e = (Enumerator)node.eGet(property);
		if(e != null)
		    editor.setCurrentValue(new Integer(e.getValue()));
	}
	return editor;
}
/**
 * No descriptor is passed to createEditorInstance, so this editor cannot be overridden. Its group
 * is forced to the translated description group after applyDescriptorSettings, and for the flow
 * the value is read from the composite type instead of a node.
 */
private IPropertyEditor createLongDescriptionEditor(EReference ref, PropertyDescriptor descriptor) {
	Class editorClass = longDescriptionEditorClass;
	if (editorClass == null)
		try {
			longDescriptionEditorClass = 
				editorClass = 
					Class.forName("com.ibm.etools.mft.flow.properties.LongDescriptionEditor"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	IPropertyEditor editor = createEditorInstance(editorClass, null);
	applyDescriptorSettings(ref, editor, descriptor);
	editor.setGroup(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "description")); //$NON-NLS-1$
	editor.setDefaultValue(ref.getDefaultValue());
	if(node == null) {
		editor.setCurrentValue(this.nodeType.eGet(ref));
	}else {
		editor.setCurrentValue(this.node.eGet(ref));
	}
	return editor;
}
/**
 * Builds the normal editor first so its kind decides the result. A promotable editor is kept and
 * flagged, which undoes the false flag set in createPropertyEditor. A grouped editor is replaced
 * by a promoted grouped editor with the same header, so it still shares the inner group, and any
 * other editor is replaced by a plain promoted editor. Replacements get only property, display
 * name and group. The descriptor must be non-null. updateModel writes nothing for either promoted
 * form.
 */
private IPropertyEditor createPromotedEditor(EAttribute property, PropertyDescriptor descriptor) {
	// Create the appropriate editor, then either mark it as promoted or
	// replace it with a promoted editor.
	IPropertyEditor promotable = createPropertyEditor(property, descriptor);
	IPropertyEditor editor = null;
	if( promotable instanceof IPromotablePropertyEditor) {
		editor = promotable;
		((IPromotablePropertyEditor)editor).setIsPromoted(true);
	}
	else if(promotable instanceof GroupedProperties) {
		editor = new PromotedGroupedPropertyEditor(((GroupedProperties)promotable).getInnerGroupHeader());
	}
	else {
		editor = new PromotedPropertyEditor();
	}
	editor.setProperty(property);
	editor.setDisplayName(MOF.getAttributeDisplayName(property, descriptor));
	String groupName = descriptor.getGroupName();
	if (groupName != null) {
		if(groupName.endsWith(".sub")) { //$NON-NLS-1$
			groupName = groupName.substring(0, groupName.length()-".sub".length()); //$NON-NLS-1$
			editor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle) + ".sub"); //$NON-NLS-1$
		}
		else
			editor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle));
	}
	return editor;
}
/**
 * Chooses an editor class by the attribute's type. Enums are recognised by their metaclass; every
 * other type is matched by identity against the Ecore and eflow data types. Each branch loads its
 * class once into the static field, and a missing class becomes a NoClassDefFoundError. Module,
 * Java class and mapping root types use the string editor.
 */
private IPropertyEditor createPropertyEditor(EAttribute property, PropertyDescriptor descriptor) {
	IPropertyEditor result = null;
	EClassifier c = property.getEType();
	
	if (c.eClass() == MOF.ecorePackage.getEEnum()) {
		result = createEnumPropertyEditor(property, descriptor);
	}
	else if (c == MOF.ecorePackage.getEString()) {
		Class editorClass = stringPropertyEditorClass;
		if (editorClass == null)
			try {
				stringPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.ecorePackage.getEBoolean()) {
		Class editorClass = booleanPropertyEditorClass;
		if (editorClass == null)
			try {
				booleanPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.BooleanPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.ecorePackage.getEInt()) {
		Class editorClass = integerPropertyEditorClass;
		if (editorClass == null)
			try {
				integerPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.IntegerPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.ecorePackage.getEFloat()) {
		Class editorClass = floatPropertyEditorClass;
		if (editorClass == null)
			try {
				floatPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.FloatPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.ecorePackage.getELong()) {
		Class editorClass = longPropertyEditorClass;
		if (editorClass == null)
			try {
				longPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.LongPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.ecorePackage.getEDouble()) {
		Class editorClass = doublePropertyEditorClass;
		if (editorClass == null)
			try {
				doublePropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.DoublePropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.ecorePackage.getEShort()) {
		Class editorClass = shortPropertyEditorClass;
		if (editorClass == null)
			try {
				shortPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.ShortPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.eflowPackage.getEsqlDate()) {
		Class editorClass = datePropertyEditorClass;
		if (editorClass == null)
			try {
				datePropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.DatePropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.eflowPackage.getEsqlTime()) {
		Class editorClass = timePropertyEditorClass;
		if (editorClass == null)
			try {
				timePropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.TimePropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.eflowPackage.getEsqlTimestamp()) {
		Class editorClass = timestampPropertyEditorClass;
		if (editorClass == null)
			try {
				timestampPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.TimestampPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.eflowPackage.getEsqlModule()) {
		Class editorClass = stringPropertyEditorClass;
		if (editorClass == null)
			try {
				stringPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.eflowPackage.getJavaClass()) {
		Class editorClass = stringPropertyEditorClass;
		if (editorClass == null)
			try {
				stringPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c == MOF.eflowPackage.getMappingRoot()) {
		Class editorClass = stringPropertyEditorClass;
		if (editorClass == null)
			try {
				stringPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	else if (c instanceof EDataType) {
		Class editorClass = stringPropertyEditorClass;
		if (editorClass == null)
			try {
				stringPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createEDataTypePropertyEditor(property, descriptor, editorClass);
	}
	else {
		// Default
		Class editorClass = stringPropertyEditorClass;
		if (editorClass == null)
			try {
				stringPropertyEditorClass = 
					editorClass = 
						Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		result = createScalarPropertyEditor(property, descriptor, editorClass);
	}
	
	
	// make sure each non-promoted editor has the promoted flag set to false
	if(result instanceof IPromotablePropertyEditor) {
		((IPromotablePropertyEditor) result).setIsPromoted(false);
	}
	return result;
}
/**
 * With neither a node nor a type the array is empty. Otherwise it has room for the attributes plus
 * three: the three fixed editors come first, then one editor for each non-hidden descriptor in the
 * organizer's chain, so visible descriptors must not outnumber attributes. Source and sink nodes
 * have no organizer and get only the fixed three.
 */
protected void createPropertyEditors() {
	if (node == null && nodeType == null) {
		editors = new IPropertyEditor[0];
	} else {
		EList props = null;
		PropertyOrganizer descriptorRoot = null;
		if (nodeType == null) { // source or sink node
			props = node.eClass().getEAttributes();
		} else {
			props = nodeType.getEAttributes();
			descriptorRoot = nodeType.getPropertyOrganizer();
		}

		if (node == null) {
			editors = new IPropertyEditor[props.size() + 3];
		} else {
			editors = new IPropertyEditor[props.size() + 3];
		}
		
		int iii = 0;
		
		// Put name and description editors firstly
		IPropertyEditor editor = null;
		// A node gets label, short and long description editors; the flow gets version, short and
		// long description editors instead.
		if (node != null) {
			EReference compositionReference;
			EReference shortDescriptionReference;
			EReference longDescriptionReference;
			compositionReference = MOF.eflowPackage.getFCMComposite_Translation();
			shortDescriptionReference = MOF.eflowPackage.getFCMNode_ShortDescription();
			longDescriptionReference = MOF.eflowPackage.getFCMNode_LongDescription();
			editor = createNodeLabelEditor(compositionReference, null);
			editors[iii++] = editor;
			editor = createShortDescriptionEditor(shortDescriptionReference, null);
			editors[iii++] = editor;
			editor = createLongDescriptionEditor(longDescriptionReference, null);
			editors[iii++] = editor;
		}
		else if (node == null) {
			EReference versionReference;
			EReference shortDescriptionReference;
			EReference longDescriptionReference;
			versionReference = MOF.eflowPackage.getFCMComposite_Version();
			shortDescriptionReference = MOF.eflowPackage.getFCMComposite_ShortDescription();
			longDescriptionReference = MOF.eflowPackage.getFCMComposite_LongDescription();
			editor = createVersionEditor(versionReference, null);
			editors[iii++] = editor;
			editor = createShortDescriptionEditor(shortDescriptionReference, null);
			editors[iii++] = editor;
			editor = createLongDescriptionEditor(longDescriptionReference, null);
			editors[iii++] = editor;
		}
		if(descriptorRoot != null) {
			PropertyDescriptor desc = descriptorRoot.getPropertyDescriptor();
			// Descriptors form a linked chain; each one's getPropertyDescriptor returns the next
			// one, and null ends it.
			while(desc != null){
				if(desc.isHidden() == false) {// skip hidden properties
					EAttribute property = desc.getDescribedAttribute();
					boolean isProxy = desc.isProxy();
					// An attribute that is neither original nor overrides any attribute is treated
					// like an explicit proxy.
					boolean isUnlinkedProxy = !MOF.isAttributeOriginal(property) && MOF.getImmediateOverriddenAttributes(property).isEmpty();
					if (!isProxy && !isUnlinkedProxy) {
						if (node == null) {
							editor = createPropertyEditor(property, desc);
						} else {
							// descriptorRoot is set only when nodeType is, and for node inputs
							// that happens only for FCMBlock, so this cast holds.
							if (MOF.isNodeAttributePromoted((FCMBlock) node, property)) {
								editor = createPromotedEditor(property, desc);
							} else {
								editor = createPropertyEditor(property, desc);
							}
						}
					} else {
						editor = createProxyEditor(property, desc);
					}
					editors[iii++] = editor;
				}
				desc = desc.getPropertyDescriptor();
			}
		}
	
		// Every editor is told about every other one so dependent editors start in the right
		// state; five editors make 20 calls.
		for (int i = 0; i < editors.length; i++) {
			IPropertyEditor editor1 = editors[i];
			if (editor1 != null)
				for (int j = 0; j < editors.length; j++)
					if (j != i && editors[j] != null) {
						editor1.notifyChanged(editors[j]);
					}
		}
	}
}
/**
 * A placeholder editor for proxied attributes; it gets name, property and group but no input,
 * default or current value.
 */
private IPropertyEditor createProxyEditor(EAttribute property, PropertyDescriptor descriptor) {
	ProxyPropertyEditor editor = new ProxyPropertyEditor();
	editor.setProperty(property);
	editor.setDisplayName(MOF.getAttributeDisplayName(property,descriptor));
	String groupName = descriptor.getGroupName();
	if (groupName != null) {
		if(groupName.endsWith(".sub")) { //$NON-NLS-1$
			groupName = groupName.substring(0, groupName.length()-".sub".length()); //$NON-NLS-1$
			editor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle) + ".sub"); //$NON-NLS-1$
		}
		else
			editor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle));
	}
	return (IPropertyEditor)editor;
}
/**
 * Standard editor for typed attributes; the current value is the attribute default for the flow
 * and the node's stored value otherwise.
 */
private IPropertyEditor createScalarPropertyEditor(EAttribute property, PropertyDescriptor descriptor, Class defaultEditorClass) {
	IPropertyEditor editor = createEditorInstance(defaultEditorClass, descriptor);
	applyDescriptorSettings(property, editor, descriptor);
	editor.setDefaultValue(property.getDefaultValue());
	if (node == null) {
		editor.setCurrentValue(property.getDefaultValue());
	}
	else {
		editor.setCurrentValue(node.eGet(property));
	}
	return editor;
}
/**
 * Only called when node is set. The current value is the node's display name rather than a feature
 * value. Source and sink nodes also get their translation object, matching the TranslatableString
 * that updateModel writes for them.
 */
private IPropertyEditor createNodeLabelEditor(EReference ref, PropertyDescriptor descriptor) {
	Class editorClass = nodeLabelEditorClass;
	if (editorClass == null) {
		try {
			nodeLabelEditorClass = 
				editorClass = 
					Class.forName("com.ibm.etools.mft.flow.properties.NodeLabelEditor"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	IPropertyEditor editor = createEditorInstance(editorClass, null);
	applyDescriptorSettings(ref, editor, descriptor);
	editor.setGroup(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "description")); //$NON-NLS-1$
	editor.setDefaultValue(ref.getDefaultValue());
	editor.setCurrentValue(node.getDisplayName());
	if( node instanceof FCMSource || node instanceof FCMSink) {
		((NodeLabelEditor)editor).setNodeTranslation(node.getTranslation());
	}
	return editor;
}
/**
 * Same pattern as the long description editor: no override, forced description group, value from
 * the type for the flow and from the node otherwise.
 */
private IPropertyEditor createShortDescriptionEditor(EReference ref, PropertyDescriptor descriptor) {
	Class editorClass = shortDescriptionEditorClass;
	if (editorClass == null) {
		try {
			shortDescriptionEditorClass = 
				editorClass = 
					Class.forName("com.ibm.etools.mft.flow.properties.ShortDescriptionEditor"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	IPropertyEditor editor = createEditorInstance(editorClass, null);
	applyDescriptorSettings(ref, editor, descriptor);
	editor.setGroup(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "description")); //$NON-NLS-1$
	editor.setDefaultValue(ref.getDefaultValue());
	if(node == null) {
		editor.setCurrentValue(this.nodeType.eGet(ref));
	}else {
		editor.setCurrentValue(this.node.eGet(ref));
	}
	return editor;
}
/**
 * Used only for the flow, in the slot a node gives to its label editor.
 */
private IPropertyEditor createVersionEditor(EReference ref, PropertyDescriptor descriptor) {
	Class editorClass = versionPropertyEditorClass;
	if (editorClass == null) {
		try {
			versionPropertyEditorClass = 
				editorClass = 
					Class.forName("com.ibm.etools.mft.flow.properties.VersionPropertyEditor"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	IPropertyEditor editor = createEditorInstance(editorClass, null);
	applyDescriptorSettings(ref, editor, descriptor);
	editor.setGroup(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "description")); //$NON-NLS-1$
	editor.setDefaultValue(ref.getDefaultValue());
	if(node == null) {
		editor.setCurrentValue(this.nodeType.eGet(ref));
	}else {
		editor.setCurrentValue(this.node.eGet(ref));
	}
	return editor;
}

/**
 * Return the category in which the property with the given displayName 
 * is displayed.
 * 
 * @param displayName
 * @return String 
 */
public String getCategoryWithPropertyDisplayName(String displayName) {
	if (editors != null) {
		for (int i = 0; i < editors.length; i++) {
			if (editors[i] != null && editors[i].getDisplayName().equals(displayName)) {
				return editors[i].getGroup();
			}
		}
		return null;
	} else {
		return null;
	}
}

/**
 * Returns the first failing editor in the category's order, formatted as display name, colon,
 * message; null when all are valid or the category is unknown.
 */
protected String getErrorMessageWithCategory(String category) {
	List props = (List) categories.get(category);
	if (props != null)
		for (Iterator iter = props.iterator(); iter.hasNext();) {
			IPropertyEditor editor = (IPropertyEditor) iter.next();
			String result = editor.isValid();
			if (result != null)
				return editor.getDisplayName() + ": " + editor.isValid(); //$NON-NLS-1$
		}
	return null;
}
/**
 * Matches by the feature's name and returns the first hit. Editors must already exist, which holds
 * once setInput has run.
 */
protected IPropertyEditor getPropertyEditor(String name) {
	for (int i = 0; i < editors.length; i++) {
		if (editors[i] != null) {
			if (name.equals(((EStructuralFeature) editors[i].getProperty()).getName())) {
				return editors[i];
			}
		}
	}
	return null;
}

/**
 * Returns the field itself, so callers see the list built by the last setInput.
 */
public List getSortedCategories() {
	return this.sortedCategories;
}
/**
 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
 */
public void notifyChanged(Notification notification) {
	if (updatingModel) {
		return;
	}
	Object f = notification.getFeature();
	if (f == null || !(f instanceof EStructuralFeature))
		return;
	EStructuralFeature feature = (EStructuralFeature) f;
	IPropertyEditor editor = getPropertyEditor(feature.getName());
	if (editor != null) {
		try {
			// The flag is raised while the editor is updated, so any notification that arrives
			// meanwhile is dropped.
			updatingModel = true;
			if (editor instanceof EnumPropertyEditor) {
				Enumerator e = (Enumerator)node.eGet(feature);
				if(e != null)
					editor.setCurrentValue(new Integer(e.getValue()));
			}
			else
				editor.setCurrentValue(notification.getNewValue());
		} finally {
			updatingModel = false;
		}
	}
}
/**
 * Writes description and version values: a null or empty string unsets the feature, on the
 * composite type for the flow and on the node otherwise.
 */
private void setConstantPropertyValue(EStructuralFeature feature, ConstantString value) {
    if(node == null) { // we're modifying the flow
	    if (value == null || value.getStringValue().equals("")) { //$NON-NLS-1$
	        nodeType.eUnset(feature);
	    } else {
	        nodeType.eSet(feature, value);
	    }
	} else {
	    if (value == null || value.getStringValue().equals("")) { //$NON-NLS-1$
	        node.eUnset(feature);
	    } else {
	        node.eSet(feature, value);
	    }
	}
	return;
}
/**
 * Refreshes the error message at once, so a newly shown section reflects the current state.
 */
public void setCurrentSection(CommonSection section ) {
	this.section = section;
	if (section != null) {
		this.updateErrorMessage();
	}
}
/**
 * Detaches from the previous input before switching. A composition sets only the type; a block
 * node uses its eClass as type; a source or sink has no type and takes its bundle from the
 * enclosing composition. The adapter is attached only to node inputs. Unrecognised objects clear
 * node and type and keep the previous bundle.
 */
protected void setEObject(EObject object) {
	if (eObject != null)
		eObject.eAdapters().remove(this);
	eObject = object;
	if (eObject instanceof Composition) {
		node = null;
		nodeType = ((Composition)eObject).getComposite();
		nodeBundle = MOF.getFlowBundle(nodeType);
	} else if (eObject instanceof FCMBlock) {
		node = (FCMNode)eObject;
		nodeType = (FCMComposite)node.eClass();
		nodeBundle = MOF.getFlowBundle((FCMBlock)node);
		eObject.eAdapters().add(this);
	} else if (eObject instanceof FCMSource || eObject instanceof FCMSink) {
		node = (FCMNode)eObject;
		nodeType = null;
		nodeBundle = MOF.getFlowBundle(node.getComposition().getComposite());
		eObject.eAdapters().add(this);
	} else {
		node = null;
		nodeType = null;
	}
}
/**
 * Passing the current input does nothing, so editors are not rebuilt. The help id is cleared, then
 * input, editors and categories are rebuilt in this order, because each step reads what the one
 * before it set.
 */
public void setInput(EObject newInput) {
	if (newInput == eObject)
		return;
	this.dialogBaseContextID = null;
	setEObject(newInput);
	createPropertyEditors();
	createCategories();
}
/**
 * Without a default, null or empty text unsets the feature. With a default, null is stored
 * explicitly, and a value whose text equals the default's text unsets the feature instead of
 * storing it; for example, default 0 and value 0 unsets it.
 */
private void setNodePropertyValue(EStructuralFeature feature, EObject element , Object value) {
	Object defaultValue = feature.getDefaultValue();
	if (defaultValue == null) {
		if (value == null || value.toString().equals("")) { //$NON-NLS-1$
			element.eUnset(feature);
		} else {
			element.eSet(feature, value);
		}
	} else {
		if (value == null) {
			element.eSet(feature, null);
		}
		else if (defaultValue.toString().equals(value.toString())) {
			element.eUnset(feature);
		} else {
			element.eSet(feature, value);
		}
	}
	return;
}
/**
 * For the flow, an edit changes the attribute's default value on the type itself; null or empty
 * text clears it to null.
 */
private void setTypePropertyValue(EStructuralFeature feature, Object value) {
	if (value == null || value.toString().length() == 0) {
		feature.setDefaultValue(null);
	} else {
		feature.setDefaultValue(value);
	}
	return;
}
/**
 * Observer callback fired by an editor after an edit. Other editors react first, then the error
 * message is refreshed, then the model is written with the flag raised so the resulting EMF
 * notification is ignored.
 */
public void update(Observable o, Object arg) {
	updateEditors(o, arg);
	updateErrorMessage();
	try {
		updatingModel = true;
		updateModel(o, arg);
	} finally {
		updatingModel = false;
	}
}
protected void updateEditors(Observable o, Object arg) {
	// let every editor react to the changed editor
	for (int i = 0; i < editors.length; i++) {
		if (editors[i] != null)
			editors[i].notifyChanged((IPropertyEditor) o);
	}
}
protected void updateErrorMessage() {
	if (this.section != null) {
		String errorMsg = this.getErrorMessageWithCategory(this.section.getCategory());
		this.section.setErrorMessage(errorMsg);
	}
}
/**
 * The command is executed before any checks, even when no write follows. Promoted editors never
 * write. Enum Integers become literals by position; description and version go through
 * setConstantPropertyValue; the label becomes a translation, typed by node kind; everything else
 * goes to the type default for the flow or to the node.
 */
protected void updateModel(Observable o, Object arg) {
	FCBModelEditCommand command = new FCBModelEditCommand();
	commandStack.execute(command);
	if (editors != null) {
		IPropertyEditor editor = (IPropertyEditor) o;
		if (editor != null) {
			if (editor instanceof PromotedPropertyEditor)
				return;
			if (editor instanceof IPromotablePropertyEditor && ((IPromotablePropertyEditor)editor).isPromoted())
				return;
			EStructuralFeature property = (EStructuralFeature) editor.getProperty();
			if (property != null && !property.eIsProxy()) {
				Object value = editor.getValue();
				if (property.getEType() instanceof EEnum) {
					// For example, Integer 1 selects the second literal of the enum.
					value = ((EEnum)(property.getEType())).getELiterals().get(((Integer)value).intValue());
				}
				if(property.getName().equals(MOF.eflowPackage.getFCMComposite_ShortDescription().getName())
						|| property.getName().equals(MOF.eflowPackage.getFCMComposite_LongDescription().getName())
						|| property.getName().equals(MOF.eflowPackage.getFCMComposite_Version().getName())) {
					setConstantPropertyValue(property, (ConstantString) value);
				} else if( property.getName().equals(MOF.eflowPackage.getFCMComposite_Translation().getName())) {
					if( node instanceof FCMSource || node instanceof FCMSink) {
						node.setTranslation((TranslatableString) value);
					} else {
						node.setTranslation((ConstantString) value);
					}
				}else {
				    if(node == null) {
						setTypePropertyValue(property, value);
				    } else {
						setNodePropertyValue(property, this.node, value);
				    }
				}
			}
		}
	}
	return;
}
/**
 * Only graphical flow editor parts own a manager; any other part gives null.
 */
public static PropertiesManager getPropertiesManager(IWorkbenchPart part) {
	if (part instanceof MFTGraphicalEditorPart) {
		return ((MFTGraphicalEditorPart)part).getPropertiesManager();
	}
	return null;
}
/**
 * @return Returns the updatingModel.
 */
public boolean isUpdatingModel()
{
	return updatingModel;
}
 
/**
 * @param newUpdatingModel The updatingModel to set.
 */
public void setUpdatingModel(boolean newUpdatingModel)
{
	this.updatingModel = newUpdatingModel;
}
/**
 * @return the node
 */
public FCMNode getNode()
{
	// Null while the flow itself is being edited or no input has been set.
	return this.node;
}
}

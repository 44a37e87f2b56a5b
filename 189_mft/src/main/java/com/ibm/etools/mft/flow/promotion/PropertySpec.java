package com.ibm.etools.mft.flow.promotion;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Represents a property attribute and supports the IWorkbenchAdapter
 * interface.
 * 
 */
public class PropertySpec implements IWorkbenchAdapter, IAdaptable {
	public static final String copyright = 
		"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 "  //$NON-NLS-1$
			+ "(c)Copyright Acme Software 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Acme Software.";  //$NON-NLS-1$

	public static final int BOOLEAN_TYPE 	= 0;
	public static final int DATE_TYPE 		= 1;
	public static final int DOUBLE_TYPE 	= 2;
	public static final int FLOAT_TYPE 		= 3;
	public static final int INT_TYPE 		= 4;
	public static final int LONG_TYPE 		= 5;
	public static final int STRING_TYPE 	= 6;
	public static final int TIME_TYPE 		= 7;
	public static final int TIME_STAMP_TYPE = 8;
	
	public static final int BUILT_IN 		= 1;
	public static final int ENUMERATION 	= 2;
	
	/**
	 * Defaults to STRING_TYPE until setBuiltInType is called; this value is stored and is
	 * independent of getTypeIndex.
	 */
	private int BuiltInType 			= STRING_TYPE; // default type of string
	private ImageDescriptor image;
	private String label = "";
	private String systemName;
	private Object group;
	private EAttribute attribute;
	private Object defaultValue;
	private FCMBlock block;
	private PropertyDescriptor descriptor;
	private boolean isOverridden = false;
	
	/**
	 * Created lazily by getSubElements, which therefore never returns null.
	 */
	protected List subElements; //List of properties set to override this one
	
	// Enumerated type values
	private String[] enumChoices = null;
	/**
	 * Holds an index into enumChoices rather than a literal value.
	 */
	private Integer enumDefaultValue = null;
	
	/**
	 * Private no-argument constructor.
	 */
	private PropertySpec() {
	}

	/**
	 * Constructor.
	 * 
	 * @param parent NodeSpec/GroupSpec/PropertySpec this belongs to
	 */
	public PropertySpec(Object parent) {
		// The parent may be a NodeSpec, GroupSpec or PropertySpec; the drop adapter walks these
		// links to decide whether a drag is local.
		group = parent;
	}

	/**
	 * Creates a subelement to this property.
	 * 
	 * @return The IWorkbenchAdapter representing the new element
	 */
	public IWorkbenchAdapter createSubElement() {
		PropertySpec newProperty = new PropertySpec(this);
		getSubElements().add(newProperty);

		return newProperty;
	}

	/**
	 * Adds the given element at the specified index.
	 * 
	 * @param index int defining the index in the subelements list
	 * @param element NodeSpec/GroupSpec/PropertySpec to be added
	 */
	public void createSubElement(int index, Object element) {
		// A negative index is silently ignored; an index beyond the list size throws from
		// List.add.
		if (index >= 0) {
			// Only PropertySpec children are re-parented; other element types keep their existing
			// parent link.
			if (element instanceof PropertySpec)
				((PropertySpec) element).setParent(this);

			getSubElements().add(index, element);
		}
	}

	/**
	 * Removes the given element from being a sub element of this one.
	 * 
	 * @param element Subelement to be removed
	 */
	public void destroySubElement(Object element) {
		// Removes the child from this list only; the child's parent link is left unchanged.
		getSubElements().remove(element);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	@Override
	public Object getAdapter(Class adapter) {
		// Only IWorkbenchAdapter is answered; this object serves as its own adapter.
		if (adapter == IWorkbenchAdapter.class)
			return this;
		else
			return null;
	}

	/**
	 * Returns the attribute represented by this object.
	 * 
	 * @return attribute
	 */
	public EAttribute getAttribute() {
		return attribute;
	}

	/**
	 * Returns the default property value for the attribute
	 * represented by this object.
	 * 
	 * @return The default property value
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Returns the FCMBlock this attribute is from
	 * 
	 * @return block
	 */
	public FCMBlock getBlock() {
		return block;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getChildren(java.lang.Object)
	 */
	@Override
	public Object[] getChildren(Object o) {
		return getSubElements().toArray();
	}

	/**
	 * Returns the list containing the properties that override
	 * this one.
	 * 
	 * @return A list containing the properties that override
	 * this one
	 */
	public List getSubElements() {
		if (subElements == null) {
			subElements = new LinkedList();
		}
		return subElements;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getImageDescriptor(java.lang.Object)
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		return image;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getLabel(java.lang.Object)
	 */
	public String getLabel(Object o) {
		return label;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getParent(java.lang.Object)
	 */
	@Override
	public Object getParent(Object o) {
		return group;
	}

	/**
	 * Returns the system name of the property.
	 * 
	 * @return System name
	 */
	public java.lang.String getSystemName() {
		return systemName;
	}

	/**
	 * Indicates whether this property overrides another one in the promotion
	 * dialog.
	 * 
	 * @return True if overridden, false otherwise
	 */
	public boolean isOverridden() {
		return isOverridden;
	}

	/**
	 * Sets the EAttribute represented by this object.
	 * 
	 * @param newAttribute The new EAttribute
	 */
	public void setAttribute(EAttribute newAttribute) {
		attribute = newAttribute;
		// The default value is copied when the attribute is set, so newAttribute must not be null.
		defaultValue = newAttribute.getDefaultValue();
	}

	/**
	 * Sets the FCMBlock for this EAttribute.
	 * 
	 * @param newBlock FCMBlock this attribute belongs to
	 */
	public void setBlock(FCMBlock newBlock) {
		block = newBlock;
	}

	/**
	 * Sets the ImageDescriptor for the label.
	 * 
	 * @param imageDesc The new ImageDescriptor
	 */
	public void setImageDescriptor(ImageDescriptor imageDesc) {
		image = imageDesc;
	}

	/**
	 * Sets the label for display.
	 * 
	 * @param label New label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Sets the parent.
	 * 
	 * @param parent The parent of this object
	 */
	public void setParent(Object parent) {
		group = parent;
	}

	/**
	 * Sets this property to be an overridden property.
	 */
	public void setIsOverridden() {
		isOverridden = true;
	}

	/**
	 * Sets system name of the property
	 * 
	 * @param systemName The system name of the property
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	/**
	 * Returns the property descriptor.
	 * 
	 * @return The property descriptor
	 */
	public PropertyDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Sets the property descriptor.
	 * 
	 * @param descriptor The new property descriptor
	 */
	public void setDescriptor(PropertyDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * Indicates whether the specified property is a child of this one
	 * or not.
	 * 
	 * @param Obj An element to look for
	 * @return A boolean indicating whether Obj is a child of this element
	 */
	public boolean isAChild(Object Obj) {
		return getSubElements().contains(Obj);
	}
	
	/**
	 * Computes the index of the specified element in the sub elements list.
	 * 
	 * @param Obj An element to look for
	 * @return The index of the element if found. Otherwise, returns -1.
	 */
	public int indexOf(Object Obj) {
		return getSubElements().indexOf(Obj);
	}
	
	/**
	 * Returns whether the attribute is of a built-in or an enumeration type.
	 * 
	 * @return int whether this object is a simple property or an enumeration
	 */
	public int getAttribType() {
		int type = BUILT_IN;

		// Requires an attribute to be set; it throws otherwise.
		EClassifier eType = attribute.getEType();
		if (eType.eClass() == MOF.ecorePackage.getEEnum()) {
			type = ENUMERATION;
		}
		return type;
	}
	
	/**
	 * Returns an int that corresponds to the type of this property
	 * 
	 * @return The type of the property
	 */
	public int getTypeIndex() {
		// Types not listed fall through to BOOLEAN_TYPE, so an unrecognised type cannot be told
		// apart from a boolean.
		int typeIndex = BOOLEAN_TYPE;
		
		EClassifier eType = attribute.getEType();
		if (eType == MOF.ecorePackage.getEString()) {
			typeIndex = STRING_TYPE;
		}
		else if (eType == MOF.ecorePackage.getEBoolean()) {
			typeIndex = BOOLEAN_TYPE;
		}
		else if (eType == MOF.ecorePackage.getEInt()) {
			typeIndex = INT_TYPE;
		}
		else if (eType == MOF.ecorePackage.getEFloat()) {
			typeIndex = FLOAT_TYPE;
		}
		else if (eType == MOF.ecorePackage.getELong()) {
			typeIndex = LONG_TYPE;
		}
		
		else if (eType == MOF.ecorePackage.getEDouble()) {
			typeIndex = DOUBLE_TYPE;
		}
		
		else if (eType == MOF.eflowPackage.getEsqlDate()) {
			typeIndex = DATE_TYPE;
		}
		else if (eType == MOF.eflowPackage.getEsqlTime()) {
			typeIndex = TIME_TYPE;
		}
		else if (eType == MOF.eflowPackage.getEsqlTimestamp()) {
			typeIndex = TIME_STAMP_TYPE;
		}
		
		return typeIndex;
	}	

	/**
	 * Checks to see if the property is mandatory.
	 * 
	 * @return A boolean indicating whether the property is mandatory or not
	 */
	public boolean isMandatory() {
		// Mandatory means exactly one occurrence; an optional attribute (lower 0) or a many-valued
		// one is not mandatory.
		if (attribute.getLowerBound() == 1 && attribute.getUpperBound() == 1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Returns the built in type of the EAttribute
	 * 
	 * @return The type of this EAttribute
	 * 			(must be a BUILT_IN attribute)
	 */
	public int getBuiltInType() {
		return BuiltInType;
	}
	
	/**
	 * Sets the built in type of this EAttribute
	 * 
	 * @param builtInType The new built in type
	 */
	public void setBuiltInType(int builtInType) {
		this.BuiltInType = builtInType;
	}

	/**
	 * Returns the list of enumerated choices for a property
	 * 
	 * @return String[] The list of enumerated choices
	 */
	public String[] getEnumChoices() {
		return enumChoices;
	}

	/**
	 * Sets the list of choices for an enumeration
	 * 
	 * @param enumChoices The list of enumerated choices
	 * 
	 */
	public void setEnumChoices(String[] enumChoices) {
		this.enumChoices = enumChoices;
	}

	/**
	 * Returns the default value of an enumeration
	 * 
	 * @return Integer The index of this value in the enumChoices list
	 */
	public Integer getEnumDefaultValue() {
		return enumDefaultValue;
	}

	/**
	 * Sets the default value of an enumeration
	 * 
	 * @param enumDefaultValue The index of this value in the enumChoices list
	 * 
	 */
	public void setEnumDefaultValue(Integer enumDefaultValue) {
		this.enumDefaultValue = enumDefaultValue;
	}

}

package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * <p>
 * The <code>XSDSchemaNameHelper</code> is a helper class used to provide
 * unique default names for XSD schema components.
 * </p>
 * 
 * 
 */
public class XSDSchemaNameHelper {

	public final static String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	private static XSDSchemaNameHelper fInstance;

	/**
	 * Constructor is private to enforce singleton pattern
	 */
	private XSDSchemaNameHelper() {
		// Nothing done at present
	}

	/**
	 * Get the singleton instance.
	 * 
	 * @return The singleton instance.
	 */
	public static XSDSchemaNameHelper getInstance() {
		// The instance is created on first use with no locking, so two threads calling this at
		// once may each build one.
		if (null == fInstance) {
			fInstance = new XSDSchemaNameHelper();
		}
		return fInstance;
	}

	// AttributeGroupDefinitions
	public String getUniqueAttributeGroupDefinitionName(XSDSchema parent) {
		String name = "";  //$NON-NLS-1$
		String baseName = CoreModelUtilitiesPlugin.getMSGString("MSGModel.Default.AttributeGroupDefinition"); //$NON-NLS-1$
		boolean isUnique = false;
		int i = 1;
		do {
			// Counting starts at 1 and stops at the first free name, so with base "G" and "G1"
			// already defined the result is "G2". The loop only ends when a free name is found.
			name = baseName + String.valueOf(i++);
			isUnique = isUniqueAttributeGroupDefinitionName(parent, name);
		} while (!isUnique);
		return name;
	}

	public boolean isUniqueAttributeGroupDefinitionName(XSDSchema parent, String name) {
		XSDAttributeGroupDefinition child = null;
		child = parent.resolveAttributeGroupDefinition(name);
		// Resolving an unknown name gives a placeholder with no container, so a null container
		// means no such definition exists yet.
		if (child.eContainer() == null) {
			return true;
		} else {
			return false;
		}
	}

	// ModelGroupDefinition
	public String getUniqueModelGroupDefinitionName(XSDConcreteComponent parent) {
		String name = "";  //$NON-NLS-1$
		String baseName = CoreModelUtilitiesPlugin.getMSGString("MSGModel.Default.GlobalModelGroupDefinition"); //$NON-NLS-1$
		boolean isUnique = false;
		int i = 1;
		do {
			name = baseName + String.valueOf(i++);
			isUnique = isUniqueModelGroupDefinitionName(parent, name);
		} while (!isUnique);
		return name;
	}

	public boolean isUniqueModelGroupDefinitionName(XSDConcreteComponent parent, String name) {
		XSDModelGroupDefinition child = null;
		child = parent.resolveModelGroupDefinition(name);
		if (child.eContainer() == null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isGlobal(Object parent) {
		// A redefine is counted as global alongside the schema itself.
		if (parent instanceof XSDSchema || parent instanceof XSDRedefine)
			return true;
		return false;
	}

	/**
	 * Gets a unique global attribute declaration name by appending an
	 * increasing number to the default name.
	 * 
	 * @param parent
	 * @return The name.
	 */
	public String getUniqueGlobalAttributeDeclaratioinName(XSDConcreteComponent parent) {
		return getUniqueAttributeDeclaratioinName(parent, CoreModelUtilitiesPlugin
				.getMSGString("MSGModel.Default.GlobalAttributeDeclaration")); //$NON-NLS-1$
	}

	/**
	 * Gets a unique local attribute declaration name by appending an
	 * increasing number to the default name.
	 * 
	 * @param parent
	 * @return The name.
	 */
	public String getUniqueLocalAttributeDeclaratioinName(XSDConcreteComponent parent) {
		return getUniqueAttributeDeclaratioinName(parent, CoreModelUtilitiesPlugin
				.getMSGString("MSGModel.Default.LocalAttributeDeclaration")); //$NON-NLS-1$
	}

	/**
	 * Gets a unique attribute declaration name by appending an increasing
	 * number to the base name.
	 * 
	 * @param parent
	 * @param baseName
	 * @return The name.
	 */
	public String getUniqueAttributeDeclaratioinName(XSDConcreteComponent parent, String baseName) {
		String name = ""; //$NON-NLS-1$
		boolean isUnique = false;
		int i = 1;
		do {
			name = baseName + String.valueOf(i++);
			isUnique = isUniqueAttributeDeclaratioinName(parent, name);
		} while (!isUnique);
		return name;
	}

	/**
	 * Checks to see if the name is unique.
	 * 
	 * @param parent
	 * @param name
	 * @return True if unique else false
	 */
	public boolean isUniqueAttributeDeclaratioinName(XSDConcreteComponent parent, String name) {
		XSDAttributeDeclaration child = null;
		XSDAttributeDeclaration dup = null;
		/* handles global case */
		if (isGlobal(parent)) {
			child = parent.resolveAttributeDeclaration(name);
			if (child.eContainer() == null) {
				return true;
			}
			return false;
		}
		/* handles local case */
		XSDSchema schema = null;
		String namespace = null;
		schema = parent.getSchema();
		if (schema != null) {
			// A local attribute is compared in the target namespace only when the schema qualifies
			// attributes by default; otherwise it has no namespace.
			if ("qualified".equals( schema.getAttributeFormDefault().getName())) //$NON-NLS-1$
				namespace = schema.getTargetNamespace();
		}
		// A throwaway declaration that resolves to itself stands for the candidate name, so the
		// duplicate check can compare it like a real declaration without adding it to the model.
		child = EMFUtilBase.getXSDFactory().createXSDAttributeDeclaration();
		child.setName(name);
		child.setTargetNamespace(namespace);
		child.setResolvedAttributeDeclaration(child);
		if (parent instanceof XSDComplexTypeDefinition) {
			dup = XSDHelper.getComplexTypeDefinitionHelper().getDuplicateAttributeDeclaration(
					(XSDComplexTypeDefinition) parent, (XSDAttributeDeclaration) child);
		} else if (parent instanceof XSDAttributeGroupDefinition) {
			dup = XSDHelper.getAttributeGroupDefinitionHelper().getDuplicateAttributeDeclaration(
					(XSDAttributeGroupDefinition) parent, (XSDAttributeDeclaration) child);
		}
		// A parent that is neither a complex type nor an attribute group leaves no duplicate
		// found, so every name counts as unique there.
		if (dup == null) {
			return true;
		}
		return false;
	}

	/**
	 * Gets a unique local element declaration name by appending an
	 * increasing number to the default name.
	 * 
	 * @param parent
	 * @return The name.
	 */
	public String getUniqueLocalElementDeclarationName(XSDConcreteComponent parent) {
		return getUniqueElementDeclarationName(parent, CoreModelUtilitiesPlugin
				.getMSGString("MSGModel.Default.LocalElementDeclaration")); //$NON-NLS-1$
	}

	/**
	 * Gets a unique global element declaration name by appending an
	 * increasing number to the default name.
	 * 
	 * @param parent
	 * @return The name.
	 */
	public String getUniqueGlobalElementDeclarationName(XSDConcreteComponent parent) {
		return getUniqueElementDeclarationName(parent, CoreModelUtilitiesPlugin
				.getMSGString("MSGModel.Default.GlobalElementDeclaration")); //$NON-NLS-1$
	}

	/**
	 * Gets a unique element declaration name by appending an increasing
	 * number to the base name.
	 * 
	 * @param parent
	 * @param baseName
	 * @return The name.
	 */
	public String getUniqueElementDeclarationName(XSDConcreteComponent parent, String baseName) {
		String name = ""; //$NON-NLS-1$
		boolean isUnique = false;
		int i = 1;
		do {
			name = baseName + String.valueOf(i++);
			isUnique = isUniqueElementDeclarationName(parent, name);
		} while (!isUnique);
		return name;
	}

	/**
	 * Checks to see if the name is unique.
	 * 
	 * @param parent
	 * @param name
	 * @return True if unique else false
	 */
	public boolean isUniqueElementDeclarationName(XSDConcreteComponent parent, String name) {
		XSDElementDeclaration child = null;
		/* handles global case */
		if (isGlobal(parent)) {
			child = parent.resolveElementDeclaration(name);
			if (child.eContainer() == null) {
				return true;
			}
			return false;
		}
		/* handles local case */
		if (parent instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) parent;
			XSDSchema schema = null;
			XSDElementDeclaration dup = null;
			String namespace = null;
			schema = parent.getSchema();
			if (schema != null) {
				// Local elements follow the element form default in the same way that attributes
				// follow the attribute form default.
				if ("qualified".equals( schema.getElementFormDefault().getName())) //$NON-NLS-1$
					namespace = schema.getTargetNamespace();
			}
			XSDElementDeclaration element = EMFUtilBase.getXSDFactory().createXSDElementDeclaration();
			element.setName(name);
			element.setTargetNamespace(namespace);
			// The candidate resolves to itself so the model group's duplicate check treats it as a
			// real local element.
			element.setResolvedElementDeclaration(element);
			dup = XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(modelGroup, element, true);
			if (dup == null) {
				return true;
			}
			return false;
		}
		// A local parent other than a model group never counts any name as unique, so
		// getUniqueElementDeclarationName would keep looping for such a parent.
		return false;
	}

	// /////////////////////////////////////////////////////////////
	// SimpleTypeDefinition
	// /////////////////////////////////////////////////////////////
	/**
	 * Gets a unique simple type definition name by appending an increasing
	 * number to the default name.
	 * 
	 * @param parent
	 * @return The name.
	 */
	public String getUniqueSimpleTypeDefinitionName(XSDSchema parent) {
		String name = ""; //$NON-NLS-1$
		String baseName = CoreModelUtilitiesPlugin.getMSGString("MSGModel.Default.SimpleTypeDefinition"); //$NON-NLS-1$
		boolean isUnique = false;
		int i = 1;
		do {
			name = baseName + String.valueOf(i++);
			isUnique = isUniqueSimpleTypeDefinitionName(parent, name);
		} while (!isUnique);
		return name;
	}

	/**
	 * Checks to see if the name is unique.
	 * 
	 * @param parent
	 * @param name
	 * @return True if unique else false
	 */
	public boolean isUniqueSimpleTypeDefinitionName(XSDSchema parent, String name) {
		XSDSimpleTypeDefinition child = null;
		child = parent.resolveSimpleTypeDefinition(name);
		// As with the other definitions, a resolved placeholder with no container means the name
		// is free.
		if (child.eContainer() == null) {
			return true;
		} else {
			return false;
		}
	}

	// /////////////////////////////////////////////////////////////
	// ComplexTypeDefinition
	// /////////////////////////////////////////////////////////////
	/**
	 * Gets a unique complex type definition name by appending an increasing
	 * number to the default name.
	 * 
	 * @param parent
	 * @return The name.
	 */
	public String getUniqueComplexTypeDefinitionName(XSDConcreteComponent parent) {
		String name = ""; //$NON-NLS-1$
		String baseName = CoreModelUtilitiesPlugin.getMSGString("MSGModel.Default.ComplexTypeDefinition"); //$NON-NLS-1$
		boolean isUnique = false;
		int i = 1;
		do {
			name = baseName + String.valueOf(i++);
			isUnique = isUniqueComplexTypeDefinitionName(parent, name);
		} while (!isUnique);
		return name;
	}

	/**
	 * Checks to see if the name is unique.
	 * 
	 * @param parent
	 * @param name
	 * @return True if unique else false
	 */
	public boolean isUniqueComplexTypeDefinitionName(XSDConcreteComponent parent, String name) {
		XSDComplexTypeDefinition child = null;
		child = parent.resolveComplexTypeDefinition(name);
		if (child.eContainer() == null) {
			return true;
		} else {
			return false;
		}
	}

}

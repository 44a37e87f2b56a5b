/*
 * Generates default names for new XSD components that do not clash with existing ones, and reports
 * whether a given name is free. Each getUnique method appends 1, 2, 3 and so on to a prefix taken
 * from the plugin's message strings, stopping at the first candidate its matching isUnique check
 * accepts. Global names are checked by resolving the candidate from the schema or component: a
 * result with no container is treated as undefined, so the name is free. Local element and
 * attribute names are checked by building an unattached probe declaration with the candidate name
 * and namespace, then asking XSDHelper for a duplicate in the enclosing model group, complex type
 * or attribute group.
 */
package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * It generates unique names for xsdconcrete objects such as xsdcomplextypedefinitions etc. 
 */
public class XSDSchemaNameHelper
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Created on the first call to getInstance and reused by every later call.
	 */
	private static XSDSchemaNameHelper fInstance = null;

	/**
	 * Private, so the only way to get an instance is getInstance.
	 */
	private XSDSchemaNameHelper()
	{}

	public static XSDSchemaNameHelper getInstance()
	{
		if (fInstance == null)
			fInstance = new XSDSchemaNameHelper();

		return fInstance;
	}

	/**
	 * Example: with prefix P, where P1 and P2 already name attribute groups in the schema, the
	 * loop tries P1, then P2, and returns P3. The loop has no upper bound and ends only when a
	 * free name is found.
	 */
	public String getUniqueAttributeGroupDefinitionName(XSDSchema xsdSchema)
	{
		String uniqueName = ""; //$NON-NLS-1$
		int nameId = 1;
		String prefixName = ""; //$NON-NLS-1$
		prefixName += MSGUtilitiesPlugin.getMSGString("MSGModel.Default.AttributeGroupDefinition"); //$NON-NLS-1$

		boolean foundDuplicateName;

		do
		{
			uniqueName = prefixName + String.valueOf(nameId++);
			foundDuplicateName = !isUniqueAttributeGroupDefinitionName(xsdSchema,uniqueName);
		}
		while (foundDuplicateName);

		return uniqueName;
	}

	/**
	 * Relies on the resolve call returning a component for unknown names as well; a result with no
	 * container is taken as not yet defined, so the name counts as unique.
	 */
	public boolean isUniqueAttributeGroupDefinitionName(XSDSchema xsdSchema, String name)
	{
		XSDAttributeGroupDefinition xsdAttributeGroupDefinition = ((XSDConcreteComponent) xsdSchema).resolveAttributeGroupDefinition(name);
		if (((EObject) xsdAttributeGroupDefinition).eContainer() == null)
			return true;
		else
			return false;
	}

	/**
	 * Same counting loop, but resolution starts from any component rather than from the schema.
	 */
	public String getUniqueModelGroupDefinitionName(XSDConcreteComponent xsdConcreteComponent)
	{
		String uniqueName = ""; //$NON-NLS-1$
		int nameId = 1;
		String prefixName = ""; //$NON-NLS-1$

		prefixName += MSGUtilitiesPlugin.getMSGString("MSGModel.Default.GlobalModelGroupDefinition"); //$NON-NLS-1$

		boolean foundDuplicateName;

		do
		{
			uniqueName = prefixName + String.valueOf(nameId++);
			foundDuplicateName = !isUniqueModelGroupDefinitionName(xsdConcreteComponent,uniqueName);
		}
		while (foundDuplicateName);

		return uniqueName;
	}

	public boolean isUniqueModelGroupDefinitionName(XSDConcreteComponent xsdConcreteComponent, String name)
	{

		XSDModelGroupDefinition xsdModelGroupDefinition = xsdConcreteComponent.resolveModelGroupDefinition(name);
		if (((EObject) xsdModelGroupDefinition).eContainer() == null)
			return true;
		else
			return false;
	}

	/**
	 * Only a schema or a redefine counts as a global scope; any other parent selects the local
	 * duplicate checks.
	 */
	public boolean isGlobal(Object object)
	{
		return (object instanceof XSDSchema) || (object instanceof XSDRedefine);
	}

	/**
	 * The global and local variants differ only in prefix; the shared uniqueness test decides
	 * between global and local checking from the component passed in, not from the prefix.
	 */
	public String getUniqueGlobalAttributeDeclaratioinName(XSDConcreteComponent xsdConcreteComponent)
	{
		String prefixName = ""; //$NON-NLS-1$
		prefixName += MSGUtilitiesPlugin.getMSGString("MSGModel.Default.GlobalAttributeDeclaration"); //$NON-NLS-1$
		return getUniqueAttributeDeclaratioinName(xsdConcreteComponent, prefixName);
	}

	public String getUniqueLocalAttributeDeclaratioinName(XSDConcreteComponent xsdConcreteComponent)
	{
		String prefixName = ""; //$NON-NLS-1$
		prefixName += MSGUtilitiesPlugin.getMSGString("MSGModel.Default.LocalAttributeDeclaration"); //$NON-NLS-1$
		return getUniqueAttributeDeclaratioinName(xsdConcreteComponent, prefixName);

	}
	/**
	 * Example: with prefix P and P1 already taken in the given parent, the loop tries P1, then
	 * returns P2.
	 */
	public String getUniqueAttributeDeclaratioinName(XSDConcreteComponent xsdConcreteComponent, String prefixName)
	{

		String uniqueName = ""; //$NON-NLS-1$
		int nameId = 1;

		boolean foundDuplicateName;

		do
		{
			uniqueName = prefixName + String.valueOf(nameId++);
			foundDuplicateName = !isUniqueAttributeDeclaratioinName(xsdConcreteComponent,uniqueName);
		}
		while (foundDuplicateName);

		return uniqueName;
	}

	/**
	 * A global parent is checked by resolving the name; a complex type or attribute group is
	 * checked by searching its attributes for a declaration equal to a probe.
	 */
	public boolean isUniqueAttributeDeclaratioinName(XSDConcreteComponent xsdConcreteComponent, String name)
	{
		XSDAttributeDeclaration xsdAttributeDeclaration = null;
		if (isGlobal(xsdConcreteComponent))
		{
			xsdAttributeDeclaration = xsdConcreteComponent.resolveAttributeDeclaration(name);
			if (((EObject) xsdAttributeDeclaration).eContainer() == null)
				return true;
			else
				return false;
		}
		else
		{
			XSDSchema xsdSchema = xsdConcreteComponent.getSchema();
			String nameSpaceForLocalElement = null;
			// When the component has no schema, the probe keeps a null namespace.
			if (xsdSchema != null)
			{
				// Local attributes take the target namespace only when attributeFormDefault is
				// qualified; otherwise the probe has no namespace.
				if ("qualified".equals(((AbstractEnumerator) xsdSchema.getAttributeFormDefault()).getName())) //$NON-NLS-1$
				{
					nameSpaceForLocalElement = xsdSchema.getTargetNamespace();
				}
			}
			// Build a probe declaration with the candidate name to look for clashes
			xsdAttributeDeclaration = EMFUtil.getXSDFactory().createXSDAttributeDeclaration();
			((XSDNamedComponent) xsdAttributeDeclaration).setName(name);
			((XSDNamedComponent) xsdAttributeDeclaration).setTargetNamespace(nameSpaceForLocalElement);
			// The probe is set to resolve to itself, as a local declaration does, before the
			// duplicate search sees it.
			xsdAttributeDeclaration.setResolvedAttributeDeclaration(xsdAttributeDeclaration);
			XSDAttributeDeclaration duplicateAttributeDeclaration = null;

			// A parent that is neither a complex type nor an attribute group leaves the duplicate
			// null, so every name is reported unique for it.
			if (xsdConcreteComponent instanceof XSDComplexTypeDefinition)
				duplicateAttributeDeclaration = XSDHelper.getComplexTypeDefinitionHelper().getDuplicateAttributeDeclaration((XSDComplexTypeDefinition) xsdConcreteComponent,xsdAttributeDeclaration);
			else if (xsdConcreteComponent instanceof XSDAttributeGroupDefinition)
				duplicateAttributeDeclaration = XSDHelper.getAttributeGroupDefinitionHelper().getDuplicateAttributeDeclaration((XSDAttributeGroupDefinition) xsdConcreteComponent,xsdAttributeDeclaration);

			if (duplicateAttributeDeclaration == null)
				return true;
			else
				return false;
		}
	}

	/**
	 * Local and global variants share one loop and check and differ only in the prefix used.
	 */
	public String getUniqueLocalElementDeclarationName(XSDConcreteComponent xsdConcreteComponent)
	{
		String prefixName = ""; //$NON-NLS-1$
		prefixName += MSGUtilitiesPlugin.getMSGString("MSGModel.Default.LocalElementDeclaration"); //$NON-NLS-1$
		return getUniqueElementDeclarationName(xsdConcreteComponent, prefixName);

	}

	public String getUniqueGlobalElementDeclarationName(XSDConcreteComponent xsdConcreteComponent)
	{
		String prefixName = ""; //$NON-NLS-1$
		prefixName += MSGUtilitiesPlugin.getMSGString("MSGModel.Default.GlobalElementDeclaration"); //$NON-NLS-1$
		return getUniqueElementDeclarationName(xsdConcreteComponent, prefixName);

	}

	/**
	 * Example: with prefix P and P1, P2 already used in the parent, the loop returns P3.
	 */
	public String getUniqueElementDeclarationName(XSDConcreteComponent xsdConcreteComponent, String prefixName)
	{

		String uniqueName = ""; //$NON-NLS-1$
		int nameId = 1;

		boolean foundDuplicateName;

		do
		{
			uniqueName = prefixName + String.valueOf(nameId++);
			foundDuplicateName = !isUniqueElementDeclarationName(xsdConcreteComponent,uniqueName);
		}
		while (foundDuplicateName);

		return uniqueName;

	}

	/**
	 * A global parent is checked by resolving the name; a model group is checked with a probe
	 * declaration against its particles through the model group helper.
	 */
	public boolean isUniqueElementDeclarationName(XSDConcreteComponent xsdConcreteComponent, String name)
	{
		XSDElementDeclaration xsdElementDeclaration = null;
		if (isGlobal(xsdConcreteComponent))
		{
			xsdElementDeclaration = xsdConcreteComponent.resolveElementDeclaration(name);
			if (((EObject) xsdElementDeclaration).eContainer() == null)
				return true;
			else
				return false;
		}
		else if (xsdConcreteComponent instanceof XSDModelGroup)
		{

			XSDModelGroup xsdModelGroup = (XSDModelGroup) xsdConcreteComponent;

			XSDElementDeclaration duplicateElementDeclaration = null;
			XSDSchema xsdSchema = xsdConcreteComponent.getSchema();
			String nameSpaceForLocalElement = null;
			if (xsdSchema != null)
			{
				// Uses elementFormDefault, not attributeFormDefault, since this probe stands for a
				// local element.
				if ("qualified".equals(((AbstractEnumerator) xsdSchema.getElementFormDefault()).getName())) //$NON-NLS-1$
				{
					nameSpaceForLocalElement = xsdSchema.getTargetNamespace();
				}
			}
			// Build a probe declaration with the candidate name to look for clashes
			xsdElementDeclaration = EMFUtil.getXSDFactory().createXSDElementDeclaration();
			((XSDNamedComponent) xsdElementDeclaration).setName(name);
			((XSDNamedComponent) xsdElementDeclaration).setTargetNamespace(nameSpaceForLocalElement);
			xsdElementDeclaration.setResolvedElementDeclaration(xsdElementDeclaration);
			duplicateElementDeclaration = XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(xsdModelGroup,xsdElementDeclaration,true);

			if (duplicateElementDeclaration == null)
				return true;
			else
				return false;
		}
		else
		{
			// Any parent that is neither global nor a model group reports the name as taken.
			return false;
		}
	}

	/**
	 * Simple type names are checked only against the schema's global definitions.
	 */
	public String getUniqueSimpleTypeDefinitionName(XSDSchema xsdSchema)
	{
		String uniqueName = ""; //$NON-NLS-1$
		int nameId = 1;
		String prefixName = ""; //$NON-NLS-1$

		prefixName += MSGUtilitiesPlugin.getMSGString("MSGModel.Default.SimpleTypeDefinition"); //$NON-NLS-1$

		boolean foundDuplicateName;

		do
		{
			uniqueName = prefixName + String.valueOf(nameId++);
			foundDuplicateName = !isUniqueSimpleTypeDefinitionName(xsdSchema,uniqueName);
		}
		while (foundDuplicateName);

		return uniqueName;
	}

	/**
	 * Same container test as the other global checks: a resolved type with no container means the
	 * name is free.
	 */
	public boolean isUniqueSimpleTypeDefinitionName(XSDSchema xsdSchema, String name)
	{
		XSDSimpleTypeDefinition xsdSimpleTypeDefinition = ((XSDConcreteComponent) xsdSchema).resolveSimpleTypeDefinition(name);
		if (((EObject) xsdSimpleTypeDefinition).eContainer() == null)
			return true;
		else
			return false;
	}

	/**
	 * Complex type names are checked from the given component; for example, with prefix P and P1
	 * already defined, this returns P2.
	 */
	public String getUniqueComplexTypeDefinitionName(XSDConcreteComponent xsdConcreteComponent)
	{
		String uniqueName = ""; //$NON-NLS-1$
		int nameId = 1;
		String prefixName = ""; //$NON-NLS-1$

		prefixName += MSGUtilitiesPlugin.getMSGString("MSGModel.Default.ComplexTypeDefinition"); //$NON-NLS-1$

		boolean foundDuplicateName;

		do
		{
			uniqueName = prefixName + String.valueOf(nameId++);
			foundDuplicateName = !isUniqueComplexTypeDefinitionName(xsdConcreteComponent,uniqueName);
		}
		while (foundDuplicateName);

		return uniqueName;

	}

	/**
	 * A resolved complex type with no container is taken as undefined, so the name is treated as
	 * free.
	 */
	public boolean isUniqueComplexTypeDefinitionName(XSDConcreteComponent xsdConcreteComponent, String name)
	{
		XSDComplexTypeDefinition xsdComplexTypeDefinition = xsdConcreteComponent.resolveComplexTypeDefinition(name);
		if (((EObject) xsdComplexTypeDefinition).eContainer() == null)
			return true;
		else
			return false;
	}
}

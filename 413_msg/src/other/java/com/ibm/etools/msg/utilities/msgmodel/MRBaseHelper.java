/*
 * Builds and reads the pairing between XML Schema components and MR model objects. createMRObject
 * makes a mapper that holds a schema component, chooses the MR object to create from the requested
 * class and the component's kind, and attaches it. The typed getters go the other way: they climb
 * from an MR object to the mapper that contains it and return that mapper's schema component only
 * when it has the expected XSD type. getSchemaObject(MRBase) dispatches to those getters by
 * runtime type, and getSchemaObjectName derives a name from a schema component. Class objects used
 * in comparisons are loaded by name once and cached in static fields shared by all instances.
 */
package com.ibm.etools.msg.utilities.msgmodel;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.util.Random;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class MRBaseHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Factory for every model object this helper creates. A constructor sets it once, and
	 * createMRObject reads it only through getMSGModelFactory, so a subclass that overrides that
	 * getter changes what gets built.
	 */
	protected MSGModelFactory fMSGModelFactory = null;

	/**
	 * Takes the factory that EMFUtil supplies.
	 */
	public MRBaseHelper() {
		this.fMSGModelFactory = EMFUtil.getMSGModelFactory();
	}

	/**
	 * Stores the given factory as is, with no null check. A null factory first shows up when
	 * createMRObject calls it.
	 */
	public MRBaseHelper(MSGModelFactory msgModelFactory) {
		this.fMSGModelFactory = msgModelFactory;
	}

	/**
	 * Draws from a new Random on every call. The result can be any int, including negative values
	 * or zero, and it is not compared with earlier results.
	 */
	protected int getId() {
		return new Random().nextInt();
	}

	/**
	 * Returns a new mapper whose schema object is xsdObject and whose MR object matches mrClass,
	 * or null when no branch applies. A branch applies only when mrClass is the identical Class
	 * loaded for that branch's name and xsdObject is an instance of the paired XSD type. For
	 * example, an XSDElementDeclaration becomes a local element, global element or element
	 * reference depending only on mrClass. Branches are tried in order and the first match wins.
	 */
	public XSDToMRMapper createMRObject(XSDComponent xsdObject, Class mrClass) {
		MRBase mrBase = null;
		XSDToMRMapper schemaMRMapping = getMSGModelFactory().createXSDToMRMapper();
		schemaMRMapping.setSchemaObject(xsdObject);

		// Each condition loads and caches its class the first time it is evaluated. Because &&
		// evaluates left to right, the class is loaded even when the instanceof test that follows
		// fails.
		if (mrClass == (mrComplexTypeClass == null
				? (mrComplexTypeClass = loadClass("com.ibm.etools.msg.msgmodel.MRComplexType"))
				: mrComplexTypeClass) && xsdObject instanceof XSDComplexTypeDefinition) {
			mrBase = getMSGModelFactory().createMRComplexType();
		} else if (mrClass == (mrSimpleTypeClass == null
				? (mrSimpleTypeClass = loadClass("com.ibm.etools.msg.msgmodel.MRSimpleType"))
				: mrSimpleTypeClass) && xsdObject instanceof XSDSimpleTypeDefinition) {
			mrBase = getMSGModelFactory().createMRSimpleType();
		} else if (mrClass == (mrLocalElementClass == null
				? (mrLocalElementClass = loadClass("com.ibm.etools.msg.msgmodel.MRLocalElement"))
				: mrLocalElementClass) && xsdObject instanceof XSDElementDeclaration) {
			mrBase = getMSGModelFactory().createMRLocalElement();
		} else if (mrClass == (mrGlobalElementClass == null
				? (mrGlobalElementClass = loadClass("com.ibm.etools.msg.msgmodel.MRGlobalElement"))
				: mrGlobalElementClass) && xsdObject instanceof XSDElementDeclaration) {
			mrBase = getMSGModelFactory().createMRGlobalElement();
		} else if (mrClass == (mrElementRefClass == null
				? (mrElementRefClass = loadClass("com.ibm.etools.msg.msgmodel.MRElementRef"))
				: mrElementRefClass) && xsdObject instanceof XSDElementDeclaration) {
			mrBase = getMSGModelFactory().createMRElementRef();
		} else if (mrClass == (mrGlobalGroupClass == null
				? (mrGlobalGroupClass = loadClass("com.ibm.etools.msg.msgmodel.MRGlobalGroup"))
				: mrGlobalGroupClass) && xsdObject instanceof XSDModelGroupDefinition) {
			mrBase = getMSGModelFactory().createMRGlobalGroup();
		} else if (mrClass == (mrGroupRefClass == null
				? (mrGroupRefClass = loadClass("com.ibm.etools.msg.msgmodel.MRGroupRef"))
				: mrGroupRefClass) && xsdObject instanceof XSDModelGroupDefinition) {
			mrBase = getMSGModelFactory().createMRGroupRef();
		} else if (mrClass == (mrLocalGroupClass == null
				? (mrLocalGroupClass = loadClass("com.ibm.etools.msg.msgmodel.MRLocalGroup"))
				: mrLocalGroupClass) && xsdObject instanceof XSDModelGroup) {
			mrBase = getMSGModelFactory().createMRLocalGroup();
		} else if (mrClass == (mrGlobalAttributeClass == null
				? (mrGlobalAttributeClass = loadClass("com.ibm.etools.msg.msgmodel.MRGlobalAttribute"))
				: mrGlobalAttributeClass) && xsdObject instanceof XSDAttributeDeclaration) {
			mrBase = getMSGModelFactory().createMRGlobalAttribute();
		} else if (mrClass == (mrAttributeRefClass == null
				? (mrAttributeRefClass = loadClass("com.ibm.etools.msg.msgmodel.MRAttributeRef"))
				: mrAttributeRefClass) && xsdObject instanceof XSDAttributeDeclaration) {
			mrBase = getMSGModelFactory().createMRAttributeRef();
		} else if (mrClass == (mrLocalAttributeClass == null
				? (mrLocalAttributeClass = loadClass("com.ibm.etools.msg.msgmodel.MRLocalAttribute"))
				: mrLocalAttributeClass) && xsdObject instanceof XSDAttributeDeclaration) {
			mrBase = getMSGModelFactory().createMRLocalAttribute();
		} else if (mrClass == (mrAttributeGroupClass == null
				? (mrAttributeGroupClass = loadClass("com.ibm.etools.msg.msgmodel.MRAttributeGroup"))
				: mrAttributeGroupClass) && xsdObject instanceof XSDAttributeGroupDefinition) {
			mrBase = getMSGModelFactory().createMRAttributeGroup();
		} else if (mrClass == (mrAttributeGroupRefClass == null
				? (mrAttributeGroupRefClass = loadClass("com.ibm.etools.msg.msgmodel.MRAttributeGroupRef"))
				: mrAttributeGroupRefClass) && xsdObject instanceof XSDAttributeGroupDefinition) {
			mrBase = getMSGModelFactory().createMRAttributeGroupRef();
		} else {
			// No MR object exists on this path, so the method returns null below. The mismatch is
			// only traced, not thrown.
			MSGTrace.error(this, "createMRObject", "Unhandled MR Type :  = " + mrClass);
		}

		// Only set the MR object when one was created, so an unhandled type leaves it unset
		if (mrBase != null) {
			schemaMRMapping.setMrObject(mrBase);
		}

		// The mapper was created before the type tests, so a failed match discards it. The caller
		// never receives a mapper with only the schema side filled.
		return schemaMRMapping.isSetMrObject() ? schemaMRMapping : null;
	}

	/**
	 * Maps an attribute group back to its schema definition through the mapper that contains it.
	 * Returns null when that mapper holds a component of another type.
	 */
	public XSDAttributeGroupDefinition getAttributeGroupDefinition(MRAttributeGroup mrAttributeGroup) {
		return (XSDAttributeGroupDefinition) getSchemaObject(mrAttributeGroup,
				xsdAttributeGroupDefinitionClass == null
						? (xsdAttributeGroupDefinitionClass = loadClass("org.eclipse.xsd.XSDAttributeGroupDefinition"))
						: xsdAttributeGroupDefinitionClass);
	}

	/**
	 * Uses the same cached XSDAttributeGroupDefinition class as the overload above, so a reference
	 * and a group resolve the same way.
	 */
	public XSDAttributeGroupDefinition getAttributeGroupDefinition(MRAttributeGroupRef mrAttributeGroupRef) {
		return (XSDAttributeGroupDefinition) getSchemaObject(mrAttributeGroupRef,
				xsdAttributeGroupDefinitionClass == null
						? (xsdAttributeGroupDefinitionClass = loadClass("org.eclipse.xsd.XSDAttributeGroupDefinition"))
						: xsdAttributeGroupDefinitionClass);
	}

	/**
	 * All three attribute overloads share one cached XSDAttributeDeclaration class. Global, local
	 * and referenced attributes are therefore checked against the same type.
	 */
	public XSDAttributeDeclaration getAttributeDeclaration(MRGlobalAttribute mrGlobalAttribute) {
		return (XSDAttributeDeclaration) getSchemaObject(mrGlobalAttribute,
				xsdAttributeDeclarationClass == null
						? (xsdAttributeDeclarationClass = loadClass("org.eclipse.xsd.XSDAttributeDeclaration"))
						: xsdAttributeDeclarationClass);
	}

	public XSDAttributeDeclaration getAttributeDeclaration(MRLocalAttribute mrLocalAttribute) {
		return (XSDAttributeDeclaration) getSchemaObject(mrLocalAttribute,
				xsdAttributeDeclarationClass == null
						? (xsdAttributeDeclarationClass = loadClass("org.eclipse.xsd.XSDAttributeDeclaration"))
						: xsdAttributeDeclarationClass);
	}

	public XSDAttributeDeclaration getAttributeDeclaration(MRAttributeRef mrAttributeRef) {
		return (XSDAttributeDeclaration) getSchemaObject(mrAttributeRef,
				xsdAttributeDeclarationClass == null
						? (xsdAttributeDeclarationClass = loadClass("org.eclipse.xsd.XSDAttributeDeclaration"))
						: xsdAttributeDeclarationClass);
	}

	/**
	 * Global groups and group references both expect an XSDModelGroupDefinition on the mapper's
	 * schema side.
	 */
	public XSDModelGroupDefinition getModelGroupDefinition(MRGlobalGroup mrGlobalGroup) {
		return (XSDModelGroupDefinition) getSchemaObject(mrGlobalGroup,
				xsdModelGroupDefinitionClass == null
						? (xsdModelGroupDefinitionClass = loadClass("org.eclipse.xsd.XSDModelGroupDefinition"))
						: xsdModelGroupDefinitionClass);
	}

	public XSDModelGroupDefinition getModelGroupDefinition(MRGroupRef mrGroupRef) {
		return (XSDModelGroupDefinition) getSchemaObject(mrGroupRef,
				xsdModelGroupDefinitionClass == null
						? (xsdModelGroupDefinitionClass = loadClass("org.eclipse.xsd.XSDModelGroupDefinition"))
						: xsdModelGroupDefinitionClass);
	}

	/**
	 * A local group is checked against XSDModelGroup, not the definition type. A mapper holding a
	 * group definition yields null here.
	 */
	public XSDModelGroup getLocalGroup(MRLocalGroup mrLocalGroup) {
		return (XSDModelGroup) getSchemaObject(mrLocalGroup,
				xsdModelGroupClass == null
						? (xsdModelGroupClass = loadClass("org.eclipse.xsd.XSDModelGroup"))
						: xsdModelGroupClass);
	}

	/**
	 * Returns null unless the mapper's schema side is an XSDComplexTypeDefinition.
	 */
	public XSDComplexTypeDefinition getComplexTypeDefinition(MRComplexType mrComplexType) {
		return (XSDComplexTypeDefinition) getSchemaObject(mrComplexType,
				xsdComplexTypeDefinitionClass == null
						? (xsdComplexTypeDefinitionClass = loadClass("org.eclipse.xsd.XSDComplexTypeDefinition"))
						: xsdComplexTypeDefinitionClass);
	}

	/**
	 * The three element overloads share the cached XSDElementDeclaration class, just as
	 * createMRObject accepts that one XSD type for all three element kinds.
	 */
	public XSDElementDeclaration getElementDeclaration(MRLocalElement mrLocalElement) {
		return (XSDElementDeclaration) getSchemaObject(mrLocalElement,
				xsdElementDeclarationClass == null
						? (xsdElementDeclarationClass = loadClass("org.eclipse.xsd.XSDElementDeclaration"))
						: xsdElementDeclarationClass);
	}

	public XSDElementDeclaration getElementDeclaration(MRGlobalElement mrGlobalElement) {
		return (XSDElementDeclaration) getSchemaObject(mrGlobalElement,
				xsdElementDeclarationClass == null
						? (xsdElementDeclarationClass = loadClass("org.eclipse.xsd.XSDElementDeclaration"))
						: xsdElementDeclarationClass);
	}

	public XSDElementDeclaration getElementDeclaration(MRElementRef mrElementRef) {
		return (XSDElementDeclaration) getSchemaObject(mrElementRef,
				xsdElementDeclarationClass == null
						? (xsdElementDeclarationClass = loadClass("org.eclipse.xsd.XSDElementDeclaration"))
						: xsdElementDeclarationClass);
	}

	/**
	 * Chooses the typed getter by runtime type, in the order listed. An object that passes several
	 * tests goes to the first matching branch. Returns null for null and for any MR type not
	 * listed here, including simple types.
	 */
	public XSDConcreteComponent getSchemaObject(MRBase object) {
		if (object instanceof MRAttributeRef) {
			return getAttributeDeclaration((MRAttributeRef) object);
		} else if (object instanceof MRGlobalAttribute) {
			return getAttributeDeclaration((MRGlobalAttribute) object);
		} else if (object instanceof MRLocalAttribute) {
			return getAttributeDeclaration((MRLocalAttribute) object);
		} else if (object instanceof MRAttributeGroup) {
			return getAttributeGroupDefinition((MRAttributeGroup) object);
		} else if (object instanceof MRAttributeGroupRef) {
			return getAttributeGroupDefinition((MRAttributeGroupRef) object);
		} else if (object instanceof MRComplexType) {
			return getComplexTypeDefinition((MRComplexType) object);
		} else if (object instanceof MRElementRef) {
			return getElementDeclaration((MRElementRef) object);
		} else if (object instanceof MRGlobalElement) {
			return getElementDeclaration((MRGlobalElement) object);
		} else if (object instanceof MRLocalElement) {
			return getElementDeclaration((MRLocalElement) object);
		} else if (object instanceof MRLocalGroup) {
			return getLocalGroup((MRLocalGroup) object);
		} else if (object instanceof MRGlobalGroup) {
			return getModelGroupDefinition((MRGlobalGroup) object);
		} else if (object instanceof MRGroupRef) {
			return getModelGroupDefinition((MRGroupRef) object);
		}

		return null;
	}

	/**
	 * Returns null in three cases: mrObject is null, its container is not a mapper, or the stored
	 * component is not an instance of xsdClass. isInstance is false for a null component too, so a
	 * mapper with no schema object also gives null.
	 */
	public XSDComponent getSchemaObject(MRBase mrObject, Class xsdClass) {
		if (mrObject != null && ((EObject) mrObject).eContainer() instanceof XSDToMRMapper) {
			XSDToMRMapper schemaMRMapping = (XSDToMRMapper) ((EObject) mrObject).eContainer();
			XSDComponent object = schemaMRMapping.getSchemaObject();
			if (xsdClass.isInstance(object)) {
				return object;
			}
		}

		return null;
	}

	/**
	 * Returns the stored factory, which is null if the one-argument constructor received null.
	 */
	public MSGModelFactory getMSGModelFactory() {
		return this.fMSGModelFactory;
	}

	/**
	 * Declarations and definitions are resolved first, so a reference yields its target's name. A
	 * model group has no name of its own and yields its compositor's name. Other named components
	 * give their own name, and any other component falls back to the node name of its DOM element.
	 */
	public String getSchemaObjectName(XSDConcreteComponent object) {
		String name = null;

		if (object instanceof XSDElementDeclaration) {

			name = ((XSDNamedComponent) ((XSDElementDeclaration) object).getResolvedElementDeclaration()).getName();
		} else if (object instanceof XSDModelGroup) {
			XSDModelGroup group = (XSDModelGroup) object;
			// getCompositor is cast to AbstractEnumerator to reach its getName.
			name = ((AbstractEnumerator) group.getCompositor()).getName();
		} else if (object instanceof XSDModelGroupDefinition) {
			name = ((XSDNamedComponent) ((XSDModelGroupDefinition) object).getResolvedModelGroupDefinition())
					.getName();
		} else if (object instanceof XSDAttributeDeclaration) {
			name = ((XSDNamedComponent) ((XSDAttributeDeclaration) object).getResolvedAttributeDeclaration()).getName();
		} else if (object instanceof XSDAttributeGroupDefinition) {
			name = ((XSDNamedComponent) ((XSDAttributeGroupDefinition) object)
					.getResolvedAttributeGroupDefinition()).getName();
		} else if (object instanceof XSDNamedComponent) {
			name = ((XSDNamedComponent) object).getName();
		} else {
			name = ((XSDConcreteComponent) object).getElement().getNodeName();
		}

		return name;
	}

	/**
	 * Loads a class through Class.forName and rethrows a missing class as NoClassDefFoundError
	 * with the same message. Callers need no checked-exception handling, and a failure propagates
	 * as an Error.
	 */
	static Class loadClass(String name) {
		Class result = null;
		try {
			result = Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return result;
	}

	/**
	 * Lazy caches, one per MR class name. Each is null until the first expression that needs it
	 * calls loadClass, and is then shared by every instance.
	 */
	static Class mrComplexTypeClass;
	static Class mrSimpleTypeClass;
	static Class mrLocalElementClass;
	static Class mrGlobalElementClass;
	static Class mrElementRefClass;
	static Class mrGlobalGroupClass;
	static Class mrGroupRefClass;
	static Class mrLocalGroupClass;
	static Class mrGlobalAttributeClass;
	static Class mrAttributeRefClass;
	static Class mrLocalAttributeClass;
	static Class mrAttributeGroupClass;
	static Class mrAttributeGroupRefClass;
	/**
	 * The same lazy caching applies to the XSD classes used by the typed getters. Several getters
	 * share one field, so the first caller to run loads the class for the others.
	 */
	static Class xsdAttributeGroupDefinitionClass;
	static Class xsdAttributeDeclarationClass;
	static Class xsdModelGroupDefinitionClass;
	static Class xsdModelGroupClass;
	static Class xsdComplexTypeDefinitionClass;
	static Class xsdElementDeclarationClass;

}

/*
 * Keeps per-kind lists of the global components (element and attribute declarations, attribute
 * groups, complex and simple types, model groups) of a main schema and of the schemas its include
 * and import directives reach, plus parallel lists holding only the components that belong to the
 * main schema itself. The constructor walks the main schema's contents through adoptContent. After
 * that, notifyChanged keeps the lists current by sending containment add, remove, set and unset
 * notifications to adoptContent or orphanContent. Those two recurse through addSchemaContents and
 * removeSchemaContents into the incorporated or resolved schema of each directive.
 * getXSDGlobalConstructsAdapter finds or creates the adapter registered on a schema, and the
 * getters and resolve methods read the lists.
 */
package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaCompositor;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.impl.XSDNamedComponentImpl;
import org.eclipse.xsd.util.XSDSwitch;

/**
 * Adapter that tracks the global components of a schema and of the schemas
 * it includes and imports.
 */
public class XSDGlobalConstructsAdapter extends AdapterImpl {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The fAll lists take every matching component from the main schema and from directive-reached
	 * schemas, inserted through addToSortedList. Each fMainSchemas list takes only those that also
	 * pass isComponentInMainSchema. The include, import and annotation lists exist only in the
	 * main-schema form and are filled with a plain add.
	 */
	List fAllElementDeclarations;
	List fMainSchemasElementDeclarations;
	List fAllAttributeDeclarations;
	List fMainSchemasAttributeDeclarations;
	List fAllModelGroupDefinitions;
	List fMainSchemasModelGroupDefinitions;
	List fAllComplexTypeDefinitions;
	List fMainSchemasComplexTypeDefinitions;
	List fAllSimpleTypeDefinitions;
	List fMainSchemasSimpleTypeDefinitions;
	List fAllAttributeGroupDefinitions;
	List fMainSchemasAttributeGroupDefinitions;
	List fMainSchemasIncludes;
	List fMainSchemasImports;
	List fMainSchemasAnnotations;

	/**
	 * Schema given to the constructor; isComponentInMainSchema compares against it by identity.
	 */
	private XSDSchema fMainSchema;
	/**
	 * Supplies the schema contents feature that gates adoptContent and orphanContent.
	 */
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

	/**
	 * Adopt all of aSchema's contents.
	 * 
	 */
	public XSDGlobalConstructsAdapter(XSDSchema aSchema) {
		// All lists are created before the contents loop because the switch cases in adoptContent
		// write into them straight away.
		fMainSchema = aSchema;
		fAllElementDeclarations = new ArrayList();
		fMainSchemasElementDeclarations = new ArrayList();
		fAllAttributeDeclarations = new ArrayList();
		fMainSchemasAttributeDeclarations = new ArrayList();
		fAllModelGroupDefinitions = new ArrayList();
		fMainSchemasModelGroupDefinitions = new ArrayList();
		fAllComplexTypeDefinitions = new ArrayList();
		fMainSchemasComplexTypeDefinitions = new ArrayList();
		fAllSimpleTypeDefinitions = new ArrayList();
		fMainSchemasSimpleTypeDefinitions = new ArrayList();
		fAllAttributeGroupDefinitions = new ArrayList();
		fMainSchemasAttributeGroupDefinitions = new ArrayList();
		fMainSchemasIncludes = new ArrayList();
		fMainSchemasImports = new ArrayList();
		fMainSchemasAnnotations = new ArrayList();

		// Directives are not skipped here, unlike in addSchemaContents, so the main schema's
		// includes and imports reach their switch cases and pull in the contents of the other
		// schemas.
		for (Iterator schemaContents = fMainSchema.getContents().iterator(); schemaContents.hasNext();) {
			XSDConcreteComponent content = (XSDConcreteComponent) schemaContents.next();
			// Passing the contents feature makes the feature check in adoptContent succeed for
			// every top-level component.
			adoptContent(fXSDPackage.getXSDSchema_Contents(), content);
		}
	}

	/**
	 * Get the existing adapter or, if none exists, create one for the given
	 * schema
	 * 
	 */
	public static XSDGlobalConstructsAdapter getXSDGlobalConstructsAdapter(XSDSchema aSchema) {
		// getRegisteredAdapter looks among the schema's adapters for one whose isAdapterForType
		// accepts the class key. The class is loaded once and cached in the static field, so a
		// second call skips loadClass and reuses the stored Class.
		XSDGlobalConstructsAdapter ada = (XSDGlobalConstructsAdapter) EcoreUtil.getRegisteredAdapter(aSchema, xsdGlobalConstructsAdapterClass == null ? (xsdGlobalConstructsAdapterClass = loadClass("com.ibm.etools.msg.utilities.xsdhelpers.XSDGlobalConstructsAdapter")) : xsdGlobalConstructsAdapterClass);
		// No adapter was found. Constructing one walks the whole schema, and adding it to
		// eAdapters both routes later notifications to notifyChanged and lets the next lookup find
		// it instead of building another.
		if (ada == null) {
			ada = new XSDGlobalConstructsAdapter(aSchema);
			((Notifier) aSchema).eAdapters().add(ada);
		}
		return ada;
	}

	public XSDSchema getMainSchema() {
		return fMainSchema;
	}

	/**
	 * Accepts any Class that this object is an instance of, so lookups keyed by this class or by
	 * one of its supertypes find this adapter.
	 */
	public boolean isAdapterForType(Object type) {
		return type instanceof Class && ((Class)type).isInstance(this);
	}

	/**
	 * A null schema, such as a directive that resolved to nothing, is ignored. The nested schema's
	 * own includes and imports are skipped, so only directives of the top schema are followed, and
	 * a schema that includes its includer does not recurse back.
	 */
	public void addSchemaContents(XSDSchema sch) {
		if (sch == null)
			return;
		for (Iterator schemaContents = sch.getContents().iterator(); schemaContents.hasNext();) {
			XSDConcreteComponent content = (XSDConcreteComponent) schemaContents.next();
			if (!(content instanceof XSDInclude || content instanceof XSDImport))
				adoptContent(fXSDPackage.getXSDSchema_Contents(), content);
		}
	}

	/**
	 * Mirrors addSchemaContents: same null check and same directive skip, but each component is
	 * passed to orphanContent.
	 */
	public void removeSchemaContents(XSDSchema sch) {
		if (sch == null)
			return;
		for (Iterator schemaContents = sch.getContents().iterator(); schemaContents.hasNext();) {
			XSDConcreteComponent content = (XSDConcreteComponent) schemaContents.next();
			if (!(content instanceof XSDInclude || content instanceof XSDImport))
				orphanContent(fXSDPackage.getXSDSchema_Contents(), content);
		}
	}

	/**
	 * Records the given value in the tables when the feature is the schema
	 * contents feature; other features are ignored. Included and imported
	 * schemas have their contents recorded as well.
	 * 
	 */
	protected void adoptContent(final EReference feature, final XSDConcreteComponent value) {
		// Any other containment feature passes through with no change to the lists.
		if (feature == fXSDPackage.getXSDSchema_Contents()) {
			// Each case returns a non-null value. Under EMF switch dispatch this ends the search
			// at the first matching case, so a component is filed once and never reaches
			// defaultCase.
			XSDSwitch contentSwitch = new XSDSwitch() {
				public Object caseXSDElementDeclaration(XSDElementDeclaration declaration) {
					// Every global element goes into the all list. It joins the main list as well
					// only when it belongs to the main schema, so an element reached through an
					// include lands in one list only.
					XSDNamedComponentImpl.addToSortedList(fAllElementDeclarations, declaration);
					if (isComponentInMainSchema(declaration)) {
						XSDNamedComponentImpl.addToSortedList(fMainSchemasElementDeclarations, declaration);
					}
					return this;
				}

				public Object caseXSDAttributeDeclaration(XSDAttributeDeclaration object) {
					XSDNamedComponentImpl.addToSortedList(fAllAttributeDeclarations, object);
					if (isComponentInMainSchema(object)) {
						XSDNamedComponentImpl.addToSortedList(fMainSchemasAttributeDeclarations, object);
					}
					return this;
				}

				public Object caseXSDAttributeGroupDefinition(XSDAttributeGroupDefinition object) {
					XSDNamedComponentImpl.addToSortedList(fAllAttributeGroupDefinitions, object);
					if (isComponentInMainSchema(object)) {
						XSDNamedComponentImpl.addToSortedList(fMainSchemasAttributeGroupDefinitions, object);
					}
					return this;
				}

				public Object caseXSDComplexTypeDefinition(XSDComplexTypeDefinition object) {
					XSDNamedComponentImpl.addToSortedList(fAllComplexTypeDefinitions, object);
					if (isComponentInMainSchema(object)) {
						XSDNamedComponentImpl.addToSortedList(fMainSchemasComplexTypeDefinitions, object);
					}
					return this;
				}

				public Object caseXSDSimpleTypeDefinition(XSDSimpleTypeDefinition object) {
					XSDNamedComponentImpl.addToSortedList(fAllSimpleTypeDefinitions, object);
					if (isComponentInMainSchema(object)) {
						XSDNamedComponentImpl.addToSortedList(fMainSchemasSimpleTypeDefinitions, object);
					}
					return this;
				}

				public Object caseXSDModelGroupDefinition(XSDModelGroupDefinition object) {
					XSDNamedComponentImpl.addToSortedList(fAllModelGroupDefinitions, object);
					if (isComponentInMainSchema(object)) {
						XSDNamedComponentImpl.addToSortedList(fMainSchemasModelGroupDefinitions, object);
					}
					return this;
				}

				// Annotations are collected for the main schema only; an annotation in an included
				// or imported schema is not recorded anywhere.
				public Object caseXSDAnnotation(XSDAnnotation object) {
					if (isComponentInMainSchema(object)) {
						fMainSchemasAnnotations.add(object);
					}
					return this;
				}

				// The include itself is recorded only when it sits in the main schema, but the
				// incorporated schema's contents are always added; addSchemaContents ignores a
				// null incorporated schema.
				public Object caseXSDInclude(XSDInclude object) {
					if (isComponentInMainSchema(object)) {
						fMainSchemasIncludes.add(object);
					}
					addSchemaContents(((XSDSchemaCompositor) object).getIncorporatedSchema());
					return this;
				}

				public Object caseXSDImport(XSDImport object) {
					if (isComponentInMainSchema(object)) {
						fMainSchemasImports.add(object);
					}
					((XSDImportImpl) object).importSchema();
					addSchemaContents(((XSDSchemaDirective) object).getResolvedSchema());
					return this;
				}
			};
			// Dispatches on the component's runtime type; a type with no case, such as a notation
			// or other schema content, changes nothing.
			contentSwitch.doSwitch(value);
		}
	}

	/**
	 * Removes the given value from the tables when the feature is the schema
	 * contents feature; other features are ignored. Included and imported
	 * schemas have their contents removed as well.
	 * 
	 */
	protected void orphanContent(final EReference feature, final XSDConcreteComponent value) {
		// Removal does not check isComponentInMainSchema. List.remove(Object) on a list that lacks
		// the component just returns false, so removing from both lists works for either origin.
		if (feature == fXSDPackage.getXSDSchema_Contents()) {
			XSDSwitch contentSwitch = new XSDSwitch() {
				public Object caseXSDElementDeclaration(XSDElementDeclaration declaration) {
					// List.remove(Object) drops only the first equal entry.
					fAllElementDeclarations.remove(declaration);
					fMainSchemasElementDeclarations.remove(declaration);
					return this;
				}

				public Object caseXSDAttributeDeclaration(XSDAttributeDeclaration object) {
					fAllAttributeDeclarations.remove(object);
					fMainSchemasAttributeDeclarations.remove(object);
					return this;
				}

				public Object caseXSDAttributeGroupDefinition(XSDAttributeGroupDefinition object) {
					fAllAttributeGroupDefinitions.remove(object);
					fMainSchemasAttributeGroupDefinitions.remove(object);
					return this;
				}

				public Object caseXSDComplexTypeDefinition(XSDComplexTypeDefinition object) {
					fAllComplexTypeDefinitions.remove(object);
					fMainSchemasComplexTypeDefinitions.remove(object);
					return this;
				}

				public Object caseXSDSimpleTypeDefinition(XSDSimpleTypeDefinition object) {
					fAllSimpleTypeDefinitions.remove(object);
					fMainSchemasSimpleTypeDefinitions.remove(object);
					return this;
				}

				public Object caseXSDModelGroupDefinition(XSDModelGroupDefinition object) {
					fAllModelGroupDefinitions.remove(object);
					fMainSchemasModelGroupDefinitions.remove(object);
					return this;
				}

				// Only the main-schema list exists for annotations, matching adoptContent.
				public Object caseXSDAnnotation(XSDAnnotation object) {
					fMainSchemasAnnotations.remove(object);
					return this;
				}

				public Object caseXSDInclude(XSDInclude object) {
					fMainSchemasIncludes.remove(object);
					// Takes back the incorporated schema's components, again skipping that
					// schema's own directives.
					removeSchemaContents(((XSDSchemaCompositor) object).getIncorporatedSchema());
					return this;
				}

				public Object caseXSDImport(XSDImport object) {
					fMainSchemasImports.remove(object);
					// Unlike caseXSDImport in adoptContent, no importSchema call is made; whatever
					// resolved schema the import holds now is the one whose contents are removed.
					removeSchemaContents(((XSDSchemaDirective) object).getResolvedSchema());
					return this;
				}
			};
			contentSwitch.doSwitch(value);
		}
	}

	/**
	 * Turns EMF change notifications on a schema into adopt and orphan calls so the lists track
	 * edits made after construction.
	 */
	public void notifyChanged(Notification notification) {
		Object obj = notification.getNotifier();
		if (obj instanceof XSDSchema) {
			EReference feature;
			XSDSchema schema = (XSDSchema) obj;
			int eventType = notification.getEventType();
			Object oldValue = notification.getOldValue();
			Object newValue = notification.getNewValue();
			Object changedFeature = notification.getFeature();
			// Only notifications whose feature is a reference of the schema's class are handled;
			// changes to plain attributes return here with the lists untouched.
			List references = schema.eClass().getEAllReferences();
			if (references.contains(changedFeature))
				feature = (EReference) changedFeature;
			else
				return;
			// A non-containment reference change falls past the switch and is ignored, as is any
			// event type not listed below, such as MOVE.
			if (feature.isContainment())
				switch (eventType) {
					// For REMOVE_MANY the old value is a collection, and each removed member is
					// orphaned in turn.
					case Notification.REMOVE_MANY : {
						for (Iterator i = ((Collection) oldValue).iterator(); i.hasNext();)
							orphanContent(feature, (XSDConcreteComponent) i.next());

						break;
					}
					// For ADD_MANY the new value is a collection, and each added member is
					// adopted.
					case Notification.ADD_MANY : {
						for (Iterator i = ((Collection) newValue).iterator(); i.hasNext();)
							adoptContent(feature, (XSDConcreteComponent) i.next());
						if (oldValue != null)
							orphanContent(feature, (XSDConcreteComponent) oldValue);
						break;
					}
					// The old value is orphaned before the new one is adopted. If both are the
					// same component, it ends up recorded rather than removed.
					case Notification.SET : // Fall through
					case Notification.UNSET : {
						if (oldValue != null)
							orphanContent(feature, (XSDConcreteComponent) oldValue);
						if (newValue != null)
							adoptContent(feature, (XSDConcreteComponent) newValue);
						break;
					}
					// A single ADD adopts the new value directly, with no null check like the
					// other branches.
					case Notification.ADD : {
						adoptContent(feature, (XSDConcreteComponent) newValue);
						break;
					}
					case Notification.REMOVE : {
						if (oldValue != null)
							orphanContent(feature, (XSDConcreteComponent) oldValue);
						break;
					}
				}
		} else {
			// Changes from any notifier that is not a schema get AdapterImpl's default handling.
			super.notifyChanged(notification);
		}
	}

	/**
	 * Traces the qualified names of all global components
	 */
	public void dumpTables() {
		// Writes the qualified names from the six all-component lists, each under a heading, in a
		// fixed order. Includes, imports and annotations are not traced.
		MSGTrace.info(this, "dumpTables()", "Global Elements");
		for (Iterator i = fAllElementDeclarations.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpTables()", "Global Complex Types");
		for (Iterator i = fAllComplexTypeDefinitions.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpTables()", "Global Simple Types");
		for (Iterator i = fAllSimpleTypeDefinitions.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpTables()", "Global Groups");
		for (Iterator i = fAllModelGroupDefinitions.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpTables()", "Global Attributes");
		for (Iterator i = fAllAttributeDeclarations.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpTables()", "Global Attribute Groups");
		for (Iterator i = fAllAttributeGroupDefinitions.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}
	}

	/**
	 * Traces the qualified names of the main schema's global components
	 */
	public void dumpMainTables() {
		// Same layout as dumpTables but reads the main-schema lists, preceded by one extra heading
		// line.
		MSGTrace.info(this, "dumpMainTables()", "Main Schema Dump");

		MSGTrace.info(this, "dumpMainTables()", "Global Elements");
		for (Iterator i = fMainSchemasElementDeclarations.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpMainTables()", "Global Complex Types");
		for (Iterator i = fMainSchemasComplexTypeDefinitions.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpMainTables()", "Global Simple Types");
		for (Iterator i = fMainSchemasSimpleTypeDefinitions.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpMainTables()", "Global Groups");
		for (Iterator i = fMainSchemasModelGroupDefinitions.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpMainTables()", "Global Attributes");
		for (Iterator i = fMainSchemasAttributeDeclarations.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}

		MSGTrace.info(this, "dumpMainTables()", "Global Attribute Groups");
		for (Iterator i = fMainSchemasAttributeGroupDefinitions.iterator(); i.hasNext();) {
			XSDNamedComponent p = (XSDNamedComponent) i.next();
			MSGTrace.info(p.getQName());
		}
	}

	/**
	 * A component counts as main when its schema's original version is the very main schema
	 * object. This lets a component held in a copy whose original is the main schema count as
	 * main.
	 */
	final boolean isComponentInMainSchema(XSDConcreteComponent declaration) {
		return declaration.getSchema().getOriginalVersion() == getMainSchema();
	}

	/**
	 * Get the all global attribute declarations
	 * 
	 */
	public List getAllAttributeDeclarations() {
		// The unmodifiable view reads the live list, so it shows later adopts and orphans, but
		// callers cannot change it.
		return Collections.unmodifiableList(fAllAttributeDeclarations);
	}

	/**
	 * Resolve the attribute declaration given the
	 * names and namespace value
	 * 
	 */
	public XSDAttributeDeclaration resolveAttributeDeclaration(String strName, String strNamespace) {
		// Linear scan over all attribute declarations, returning the first one the helper accepts,
		// or null when none matches. The helper takes the namespace before the name, the reverse
		// of this method's parameters.
		for (Iterator<XSDAttributeDeclaration> iterator = getAllAttributeDeclarations().iterator(); iterator.hasNext();) {
			XSDAttributeDeclaration xsdDefinition = (XSDAttributeDeclaration) iterator.next();
			if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(strNamespace, strName, xsdDefinition.getName(), xsdDefinition.getTargetNamespace())){
				return xsdDefinition;
			}
		}
		return null;
	}

	/**
	 * Get the main global attribute declarations
	 * 
	 */
	public List getMainSchemasAttributeDeclarations() {
		return Collections.unmodifiableList(fMainSchemasAttributeDeclarations);
	}

	/**
	 * Get the all global attribute group
	 * definitions
	 * 
	 */
	public List getAllAttributeGroupDefinitions() {
		return Collections.unmodifiableList(fAllAttributeGroupDefinitions);
	}

	/**
	 * Resolve the attribute group definition given
	 * the names and namespace value
	 * 
	 */
	public XSDAttributeGroupDefinition resolveAttributeGroupDefinition(String strName, String strNamespace) {
		// Same first-match scan as resolveAttributeDeclaration, over all attribute group
		// definitions.
		for (Iterator<XSDAttributeGroupDefinition> iterator = getAllAttributeGroupDefinitions().iterator(); iterator.hasNext();) {
			XSDAttributeGroupDefinition xsdDefinition = (XSDAttributeGroupDefinition) iterator.next();
			if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(strNamespace, strName, xsdDefinition.getName(), xsdDefinition.getTargetNamespace())){
				return xsdDefinition;
			}
		}
		return null;
	}

	/**
	 * Get the main global attribute group definitions
	 * 
	 */
	public List getMainSchemasAttributeGroupDefinitions() {
		return Collections.unmodifiableList(fMainSchemasAttributeGroupDefinitions);
	}

	/**
	 * Get the all global complex type definitions
	 * 
	 */
	public List getAllComplexTypeDefinitions() {
		return Collections.unmodifiableList(fAllComplexTypeDefinitions);
	}

	/**
	 * Resolve the complex type definition given the
	 * names and namespace value
	 * 
	 */
	public XSDComplexTypeDefinition resolveComplexTypeDefinition(String strName, String strNamespace) {
		// Same first-match scan, over all complex type definitions, including those from included
		// and imported schemas.
		for (Iterator<XSDComplexTypeDefinition> iterator = getAllComplexTypeDefinitions().iterator(); iterator.hasNext();) {
			XSDComplexTypeDefinition xsdDefinition = (XSDComplexTypeDefinition) iterator.next();
			if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(strNamespace, strName, xsdDefinition.getName(), xsdDefinition.getTargetNamespace())){
				return xsdDefinition;
			}
		}
		return null;
	}

	/**
	 * Get the main global complex type definitions
	 * 
	 */
	public List getMainSchemasComplexTypeDefinitions() {
		return Collections.unmodifiableList(fMainSchemasComplexTypeDefinitions);
	}

	/**
	 * Get the all global element declarations
	 * 
	 */
	public List getAllElementDeclarations() {
		return Collections.unmodifiableList(fAllElementDeclarations);
	}

	/**
	 * Resolve the element declaration given the
	 * names and namespace value
	 * 
	 */
	public XSDElementDeclaration resolveElementDeclaration(String strName, String strNamespace) {
		// Same first-match scan, over all element declarations; null when the name and namespace
		// match nothing.
		for (Iterator<XSDElementDeclaration> iterator = getAllElementDeclarations().iterator(); iterator.hasNext();) {
			XSDElementDeclaration xsdDefinition = (XSDElementDeclaration) iterator.next();
			if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(strNamespace, strName, xsdDefinition.getName(), xsdDefinition.getTargetNamespace())){
				return xsdDefinition;
			}
		}
		return null;
	}

	/**
	 * Get the main global element declarations
	 * 
	 */
	public List getMainSchemasElementDeclarations() {
		return Collections.unmodifiableList(fMainSchemasElementDeclarations);
	}

	/**
	 * Get the all global model group definitions
	 * 
	 */
	public List getAllModelGroupDefinitions() {
		return Collections.unmodifiableList(fAllModelGroupDefinitions);
	}

	/**
	 * Resolve the model group definition given the
	 * names and namespace value
	 * 
	 */
	public XSDModelGroupDefinition resolveModelGroupDefinition(String strName, String strNamespace) {
		// Same first-match scan, over all model group definitions.
		for (Iterator<XSDModelGroupDefinition> iterator = getAllModelGroupDefinitions().iterator(); iterator.hasNext();) {
			XSDModelGroupDefinition xsdDefinition = (XSDModelGroupDefinition) iterator.next();
			if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(strNamespace, strName, xsdDefinition.getName(), xsdDefinition.getTargetNamespace())){
				return xsdDefinition;
			}
		}
		return null;
	}

	/**
	 * Resolve the simple type definition given the
	 * names and namespace value
	 * 
	 */
	public XSDSimpleTypeDefinition resolveSimpleTypeDefinition(String strName, String strNamespace) {
		// Same first-match scan, over the full simple type list, so WMQI 2.1 reserved types can be
		// returned too.
		for (Iterator<XSDSimpleTypeDefinition> iterator = getAllSimpleTypeDefinitions().iterator(); iterator.hasNext();) {
			XSDSimpleTypeDefinition xsdDefinition = (XSDSimpleTypeDefinition) iterator.next();
			if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(strNamespace, strName, xsdDefinition.getName(), xsdDefinition.getTargetNamespace())){
				return xsdDefinition;
			}
		}
		return null;
	}

	/**
	 * Get the main global model group definitions
	 * 
	 */
	public List getMainSchemasModelGroupDefinitions() {
		return Collections.unmodifiableList(fMainSchemasModelGroupDefinitions);
	}

	/**
	 * Get the all global simple type definitions
	 * 
	 */
	public List getAllSimpleTypeDefinitions() {
		return Collections.unmodifiableList(fAllSimpleTypeDefinitions);
	}
	
	/**
	 * Get the all global simple type definitions except the WMQI 2.1
	 * reserved types
	 * 
	 */
	public List getAllSimpleTypeDefinitionsWithoutWMQI21Types() {
		
		// Builds a new list on each call, so unlike the other getters the result is a snapshot
		// that later notifications do not change.
		List simpleTypeDefList = new ArrayList();
		for (Iterator iterator = fAllSimpleTypeDefinitions.iterator(); iterator.hasNext();) {
			XSDSimpleTypeDefinition xsdSimpleTypeDef = (XSDSimpleTypeDefinition) iterator.next();
			// The filter goes only by the type's name, as judged by WMQI21Helper; namespace plays
			// no part.
			if (!WMQI21Helper.getInstance().isWMQI21ReservedType(xsdSimpleTypeDef.getName())){
				simpleTypeDefList.add(xsdSimpleTypeDef);
			}
		}
		
		// Wrapping the fresh list keeps the read-only contract the other getters give.
		return Collections.unmodifiableList(simpleTypeDefList);
	}

	/**
	 * Get the main global simple type definitions
	 * 
	 */
	public List getMainSchemasSimpleTypeDefinitions() {
		return Collections.unmodifiableList(fMainSchemasSimpleTypeDefinitions);
	}

	/**
	 * Get the main global includes
	 * 
	 */
	public List getMainSchemasIncludes() {
		return Collections.unmodifiableList(fMainSchemasIncludes);
	}

	/**
	 * Get the main global imports
	 * 
	 */
	public List getMainSchemasImports() {
		return Collections.unmodifiableList(fMainSchemasImports);
	}

	/**
	 * Get the main global annotations
	 * 
	 */
	public List getMainSchemasAnnotations() {
		return Collections.unmodifiableList(fMainSchemasAnnotations);
	}

	// Cached class used as the adapter type key
	private static Class xsdGlobalConstructsAdapterClass;
	/**
	 * ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so the
	 * lookup expression in getXSDGlobalConstructsAdapter needs no try block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	} 

}

/*
 * Keeps a cache of the global components of an XSD schema, and of the schemas it includes or
 * imports directly, sorted into per-kind lists, and keeps these lists current as the schema's
 * contents change. The static lookup finds or attaches one instance per schema as an EMF adapter.
 * The constructor walks the main schema's contents through adoptContent, which files each
 * component by kind and pulls in the contents of included and imported schemas. notifyChanged then
 * routes containment changes on a schema to adoptContent or orphanContent. Callers read the lists
 * through unmodifiable views or look up a single component by name and target namespace.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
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
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.impl.XSDNamedComponentImpl;
import org.eclipse.xsd.util.XSDSwitch;

public class XSDGlobalConstructsAdapter extends AdapterImpl {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Trace component used by dumpTables and dumpMainTables to log the table contents at info
	 * level.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XSDGlobalConstructsAdapter.class, "WBIMessageModel"); //$NON-NLS-1$

	// all (main and all imported and included mains schemas) element declarations 
	List fAllElementDeclarations;
	// just element declarations from the current main schema
	List fMainSchemasElementDeclarations;
	// all (main and all imported and included mains schemas) attributes declarations
	List fAllAttributeDeclarations;
	// just attribute declarations from the current main schema
	List fMainSchemasAttributeDeclarations;
	// All (main and all imported and included mains schemas) model group definitions
	List fAllModelGroupDefinitions;
	// just model group definitions from the current main schema
	List fMainSchemasModelGroupDefinitions;
	//All (main and all imported and included mains schemas) complex type definitions
	List fAllComplexTypeDefinitions;
	// just complex type definitions from the current main schema
	List fMainSchemasComplexTypeDefinitions;
	//All (main and all imported and included mains schemas) simple type definitions
	protected List fAllSimpleTypeDefinitions;
	// just simple type definitions from the current main schema
	List fMainSchemasSimpleTypeDefinitions;
	// all (main and all imported and included mains schemas) attribute group definitions
	List fAllAttributeGroupDefinitions;
	// just attribute group definitions from the current main schema
	List fMainSchemasAttributeGroupDefinitions;
	//just includes from the current main schema
	List fMainSchemasIncludes;
	//just imports from the current main schema
	List fMainSchemasImports;
	//just annotations from the current main schema
	List fMainSchemasAnnotations;
	/**
	 * Schema this adapter was built for; isComponentInMainSchema compares against it by identity.
	 */
	private XSDSchema fMainSchema;

	/**
	 * Supplies the schema-contents reference. adoptContent and orphanContent only act when the
	 * reference they get is identical to this one.
	 */
	private XSDPackage fXSDPackage = EMFUtilBase.getXSDPackage();

	/**
	 * All lists must exist before the walk below, because adoptContent writes into them while the
	 * constructor is still running.
	 */
	public XSDGlobalConstructsAdapter(XSDSchema mainSchema) {
		super();
		fMainSchema = mainSchema;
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
		// Each top-level component of the main schema goes through the same path as a later ADD
		// notification. Includes and imports met here also add the contents of the schema they
		// bring in.
		Iterator iter = fMainSchema.getContents().iterator();
		while (iter.hasNext()) {
			XSDConcreteComponent object = (XSDConcreteComponent) iter.next();
			adoptContent(fXSDPackage.getXSDSchema_Contents(), object);
		}

	}

	/**
	 * Returns null for a null schema. The registered adapter is looked up on the schema's original
	 * version. When none is found, a new adapter is built from the given schema and attached to
	 * that given schema's adapter list.
	 */
	public static XSDGlobalConstructsAdapter getXSDGlobalConstructsAdapter(XSDSchema schema) {		
		if (schema == null)
			return null;
		XSDSchema originalSchema = schema.getOriginalVersion();		
		// EcoreUtil.getRegisteredAdapter scans the target's adapters and returns the first whose
		// isAdapterForType accepts the class, so it relies on the override below.
		XSDGlobalConstructsAdapter table = (XSDGlobalConstructsAdapter) EcoreUtil.getRegisteredAdapter(originalSchema, XSDGlobalConstructsAdapter.class);
		if (table == null) {	
			table = new XSDGlobalConstructsAdapter(schema);
			schema.eAdapters().add(table);
		}
		return table;
	}

	public XSDSchema getMainSchema() {
		return fMainSchema;
	}

	/**
	 * Accepts any Class that this object is an instance of, so both this class and its supertypes
	 * match. Any other kind of type key returns false.
	 */
	public boolean isAdapterForType(Object type) {
		if (type instanceof Class && ((Class) type).isInstance(this)) {
			return true;
		}
		return false;
	}

	/**
	 * Adds the top-level components of a schema brought in by an include or import; a null schema,
	 * such as an unresolved import, is ignored. Nested includes and imports are skipped, so only
	 * one level is gathered. For example, if the main schema imports A and A includes B, A's
	 * declarations are cached but B's are not.
	 */
	public void addSchemaContents(XSDSchema schema) {
		if (schema == null)
			return;
		Iterator iter = schema.getContents().iterator();
		while (iter.hasNext()) {
			XSDConcreteComponent object = (XSDConcreteComponent) iter.next();
			//allow indirect imports and includes, but don't process their imports and includes
			if (!(object instanceof XSDInclude) && !(object instanceof XSDImport)) {
				adoptContent(fXSDPackage.getXSDSchema_Contents(), object);
			}
		}
	}

	/**
	 * Mirror of addSchemaContents. It removes one schema's components and skips that schema's own
	 * includes and imports, so removal covers the same one level that adding covered.
	 */
	public void removeSchemaContents(XSDSchema schema) {
		if (schema == null)
			return;
		Iterator iter = schema.getContents().iterator();
		while (iter.hasNext()) {
			XSDConcreteComponent object = (XSDConcreteComponent) iter.next();
			//allow indirect imports and includes, but don't process their imports and includes
			if (!(object instanceof XSDInclude) && !(object instanceof XSDImport)) {
				orphanContent(fXSDPackage.getXSDSchema_Contents(), object);
			}
		}
	}

	/**
	 * Only the schema-contents reference is handled; any other containment reference passed in
	 * from notifyChanged is ignored. XSDSwitch dispatches to the case matching the component's
	 * type, and types without a case are left alone. Named components are inserted into their
	 * sorted position with the XSD library helper, while annotations, includes and imports are
	 * appended in arrival order.
	 */
	protected void adoptContent(EReference eReference, XSDConcreteComponent xsdConcreteComponent) {
		if (eReference == fXSDPackage.getXSDSchema_Contents()) {
			new XSDSwitch() {
				public Object caseXSDElementDeclaration(XSDElementDeclaration xsdElementDeclaration) {
					XSDNamedComponentImpl.addToSortedList(fAllElementDeclarations, xsdElementDeclaration);
					if (isComponentInMainSchema(xsdElementDeclaration))
						XSDNamedComponentImpl.addToSortedList(fMainSchemasElementDeclarations, xsdElementDeclaration);
					return this;
				}

				public Object caseXSDAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration) {
					XSDNamedComponentImpl.addToSortedList(fAllAttributeDeclarations, xsdAttributeDeclaration);
					if (isComponentInMainSchema(xsdAttributeDeclaration))
						XSDNamedComponentImpl.addToSortedList(fMainSchemasAttributeDeclarations, xsdAttributeDeclaration);
					return this;
				}

				public Object caseXSDAttributeGroupDefinition(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
					XSDNamedComponentImpl.addToSortedList(fAllAttributeGroupDefinitions, xsdAttributeGroupDefinition);
					if (isComponentInMainSchema(xsdAttributeGroupDefinition))
						XSDNamedComponentImpl.addToSortedList(fMainSchemasAttributeGroupDefinitions, xsdAttributeGroupDefinition);
					return this;
				}
				
				public Object caseXSDComplexTypeDefinition(XSDComplexTypeDefinition xsdTypeDefinition) {
					XSDNamedComponentImpl.addToSortedList(fAllComplexTypeDefinitions, xsdTypeDefinition);
					if (isComponentInMainSchema(xsdTypeDefinition))
						XSDNamedComponentImpl.addToSortedList(fMainSchemasComplexTypeDefinitions, xsdTypeDefinition);
					return this;
				}

				public Object caseXSDSimpleTypeDefinition(XSDSimpleTypeDefinition xsdTypeDefinition) {
					XSDNamedComponentImpl.addToSortedList(fAllSimpleTypeDefinitions, xsdTypeDefinition);
					if (isComponentInMainSchema(xsdTypeDefinition))
						XSDNamedComponentImpl.addToSortedList(fMainSchemasSimpleTypeDefinitions, xsdTypeDefinition);
					return this;
				}
				
				public Object caseXSDModelGroupDefinition(XSDModelGroupDefinition xsdModelGroupDefinition) {
					XSDNamedComponentImpl.addToSortedList(fAllModelGroupDefinitions, xsdModelGroupDefinition);
					if (isComponentInMainSchema(xsdModelGroupDefinition))
						XSDNamedComponentImpl.addToSortedList(fMainSchemasModelGroupDefinitions, xsdModelGroupDefinition);
					return this;
				}
				
				public Object caseXSDAnnotation(XSDAnnotation annotation) {
					if (isComponentInMainSchema(annotation))
						fMainSchemasAnnotations.add(annotation);
					return this;
				}

				// The include is recorded only when it sits in the main schema. The incorporated
				// schema's contents are still added either way.
				public Object caseXSDInclude(XSDInclude xsdInclude) {
					if (isComponentInMainSchema(xsdInclude))
						fMainSchemasIncludes.add(xsdInclude);
					addSchemaContents(xsdInclude.getIncorporatedSchema());
					return this;
				}
				public Object caseXSDImport(XSDImport xsdImport) {
					if (isComponentInMainSchema(xsdImport))
						fMainSchemasImports.add(xsdImport);
					((XSDImportImpl)xsdImport).importSchema();
					addSchemaContents(xsdImport.getResolvedSchema());
					return this;
				}
			}.doSwitch(xsdConcreteComponent);
		}
	}

	/**
	 * Reverses adoptContent for the same reference. Each component is removed from both its all
	 * and main lists without checking where it came from. Removing an object a list does not hold
	 * leaves that list unchanged, and List.remove drops only the first equal entry.
	 */
	protected void orphanContent(EReference eReference, final XSDConcreteComponent xsdConcreteComponent) {
		if (eReference == fXSDPackage.getXSDSchema_Contents()) {
			new XSDSwitch() {
				public Object caseXSDElementDeclaration(XSDElementDeclaration xsdElementDeclaration) {
					fAllElementDeclarations.remove(xsdElementDeclaration);
					fMainSchemasElementDeclarations.remove(xsdElementDeclaration);
					return this;
				}

				public Object caseXSDAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration) {
					fAllAttributeDeclarations.remove(xsdAttributeDeclaration);
					fMainSchemasAttributeDeclarations.remove(xsdAttributeDeclaration);
					return this;
				}

				public Object caseXSDAttributeGroupDefinition(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
					fAllAttributeGroupDefinitions.remove(xsdAttributeGroupDefinition);
					fMainSchemasAttributeGroupDefinitions.remove(xsdAttributeGroupDefinition);
					return this;
				}
				
				public Object caseXSDComplexTypeDefinition(XSDComplexTypeDefinition xsdTypeDefinition) {
					fAllComplexTypeDefinitions.remove(xsdTypeDefinition);
					fMainSchemasComplexTypeDefinitions.remove(xsdTypeDefinition);
					return this;
				}
				
				public Object caseXSDSimpleTypeDefinition(XSDSimpleTypeDefinition xsdTypeDefinition) {
					fAllSimpleTypeDefinitions.remove(xsdTypeDefinition);
					fMainSchemasSimpleTypeDefinitions.remove(xsdTypeDefinition);
					return this;
				}
				
				public Object caseXSDModelGroupDefinition(XSDModelGroupDefinition xsdModelGroupDefinition) {
					fAllModelGroupDefinitions.remove(xsdModelGroupDefinition);
					fMainSchemasModelGroupDefinitions.remove(xsdModelGroupDefinition);
					return this;
				}

				public Object caseXSDAnnotation(XSDAnnotation annotation) {
					fMainSchemasAnnotations.remove(annotation);
					return this;
				}
				
				// Drops the include and then the top-level components of the incorporated schema.
				// Their nested includes and imports are skipped, as in removeSchemaContents.
				public Object caseXSDInclude(final XSDInclude xsdInclude) {
					fMainSchemasIncludes.remove(xsdInclude);
					removeSchemaContents(xsdInclude.getIncorporatedSchema());
					return this;
				}

				// Uses the resolved schema as it stands now. Unlike adoption, no import step is
				// run first, and a null result is ignored by removeSchemaContents.
				public Object caseXSDImport(XSDImport xsdImport) {
					fMainSchemasImports.remove(xsdImport);
					removeSchemaContents(xsdImport.getResolvedSchema());
					return this;
				}
			}.doSwitch(xsdConcreteComponent);
		}
	}

	/**
	 * Reacts only to schema notifiers whose feature is a containment reference of the schema's
	 * class; notifications from other notifiers go to the base adapter. Single values are cast
	 * straight to XSDConcreteComponent, and the *_MANY cases treat the value as a Collection of
	 * them.
	 */
	@Override
	public void notifyChanged(Notification msg) {
		Object notifier = msg.getNotifier();
		if (notifier instanceof XSDSchema) {
			XSDSchema schema = (XSDSchema) notifier;
			int eventType = msg.getEventType();
			Object feature = msg.getFeature();
			Object oldValue = msg.getOldValue();
			Object newValue = msg.getNewValue();
			if (schema.eClass().getEAllReferences().contains(feature)) {
				EReference eReference = (EReference) feature;
				if (eReference.isContainment()) {
					switch (eventType) {
						// A replacement first orphans the old component and then adopts the new
						// one, so the old entries leave the lists before the new ones are filed.
						case Notification.SET :
						case Notification.UNSET :
							if (oldValue != null) {
								orphanContent(eReference, (XSDConcreteComponent) oldValue);
							}
							if (newValue != null) {
								adoptContent(eReference, (XSDConcreteComponent) newValue);
							}
							break;
						case Notification.ADD :
							adoptContent(eReference, (XSDConcreteComponent) newValue);
							break;
						// Each added component is adopted in collection order. The case then falls
						// into REMOVE, which also orphans the old value when one is present.
						case Notification.ADD_MANY :
							Iterator newValues = ((Collection) newValue).iterator();
							while (newValues.hasNext()) {
								XSDConcreteComponent xsdConcreteComponent = (XSDConcreteComponent) newValues.next();
								adoptContent(eReference, xsdConcreteComponent);
							}
							// fall through
						case Notification.REMOVE :
							if (oldValue != null) {
								orphanContent(eReference, (XSDConcreteComponent) oldValue);
							}
							break;
						// Every component in the removed collection is orphaned. Includes and
						// imports among them also take their brought-in schema's components out.
						case Notification.REMOVE_MANY :
							Iterator oldValues = ((Collection) oldValue).iterator();
							while (oldValues.hasNext()) {
								XSDConcreteComponent xsdConcreteComponent = (XSDConcreteComponent) oldValues.next();
								orphanContent(eReference, xsdConcreteComponent);
							}
							break;
					}
				}
			}

		} else {
			super.notifyChanged(msg);
		}
	}

	/**
	 * Logs every "all" list under a heading, one qualified name per entry, in the lists' stored
	 * order. Annotations, includes and imports are not logged.
	 */
	public void dumpTables() {
		tc.info("dumpTables(), Global Elements"); //$NON-NLS-1$
		Iterator iter = fAllElementDeclarations.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpTables(), Global Complex Types"); //$NON-NLS-1$
		iter = fAllComplexTypeDefinitions.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpTables(), Global Simple Types"); //$NON-NLS-1$
		iter = fAllSimpleTypeDefinitions.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpTables(), Global Groups"); //$NON-NLS-1$
		iter = fAllModelGroupDefinitions.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpTables(), Global Attributes"); //$NON-NLS-1$
		iter = fAllAttributeDeclarations.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpTables(), Global Attribute Groups"); //$NON-NLS-1$
		iter = fAllAttributeGroupDefinitions.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
	}

	/**
	 * Same layout as dumpTables but limited to components from the main schema, under an extra
	 * leading heading.
	 */
	public void dumpMainTables() {
		tc.info("dumpMainTables(), Main Schema Dump"); //$NON-NLS-1$
		tc.info("dumpMainTables(), Global Elements"); //$NON-NLS-1$
		Iterator iter = fMainSchemasElementDeclarations.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpMainTables(), Global Complex Types"); //$NON-NLS-1$
		iter = fMainSchemasComplexTypeDefinitions.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpMainTables(), Global Simple Types"); //$NON-NLS-1$
		iter = fMainSchemasSimpleTypeDefinitions.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpMainTables(), Global Groups"); //$NON-NLS-1$
		iter = fMainSchemasModelGroupDefinitions.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpMainTables(), Global Attributes"); //$NON-NLS-1$
		iter = fMainSchemasAttributeDeclarations.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
		tc.info("dumpMainTables(), Global Attribute Groups"); //$NON-NLS-1$
		iter = fMainSchemasAttributeGroupDefinitions.iterator();
		while (iter.hasNext()) {
			XSDNamedComponent name = (XSDNamedComponent) iter.next();
			tc.info(name.getQName());
		}
	}

	/**
	 * Compares the original version of the component's schema with the main schema by identity.
	 * This lets a component from another version of the main schema still count as main.
	 */
	boolean isComponentInMainSchema(XSDConcreteComponent component) {
		if (component.getSchema().getOriginalVersion() == getMainSchema())
			return true;
		else
			return false;
	}

	/**
	 * Like the other list getters, returns a read-only view backed by the live list, so the view
	 * reflects later adoptions and removals and cannot be used to change them.
	 */
	public List getAllAttributeDeclarations() {
		return Collections.unmodifiableList(fAllAttributeDeclarations);
	}
	

	/**
	 * Linear scan of the all-attributes list, so imported and included attributes are found too.
	 * It returns the first entry the schema helper matches on name and target namespace, or null
	 * when none matches or the list is empty.
	 */
	public XSDAttributeDeclaration resolveAttributeDeclaration(String targetNameSpace, String name) {
		Iterator iter = getAllAttributeDeclarations().iterator();

		while (iter.hasNext()) {
			XSDAttributeDeclaration element = (XSDAttributeDeclaration) iter.next();
			if(XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(name, targetNameSpace, element.getName(), element.getTargetNamespace()))
				return element;
		}
		return null;
	}

	public List getMainSchemasAttributeDeclarations() {
		return Collections.unmodifiableList(fMainSchemasAttributeDeclarations);
	}

	public List getAllAttributeGroupDefinitions() {
		return Collections.unmodifiableList(this.fAllAttributeGroupDefinitions);
	}
	
	/**
	 * Same first-match linear search as resolveAttributeDeclaration, applied to all attribute
	 * group definitions.
	 */
	public XSDAttributeGroupDefinition resolveAttributeGroupDefinition(String targetNameSpace, String name) {
		Iterator iter = getAllAttributeGroupDefinitions().iterator();
		while (iter.hasNext()) {
			XSDAttributeGroupDefinition element = (XSDAttributeGroupDefinition) iter.next();
			if(XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(name, targetNameSpace, element.getName(), element.getTargetNamespace()))
				return element;
		}
		return null;
	}

	public List getMainSchemasAttributeGroupDefinitions() {
		return Collections.unmodifiableList(fMainSchemasAttributeGroupDefinitions);
	}

	public List getAllComplexTypeDefinitions() {
		return  Collections.unmodifiableList(fAllComplexTypeDefinitions);
	}
	
	/**
	 * Same first-match linear search, over complex types from the main schema and the schemas it
	 * brings in; simple types are not searched.
	 */
	public XSDComplexTypeDefinition resolveComplexTypeDefinition(String targetNameSpace, String name) {
		Iterator iter = getAllComplexTypeDefinitions().iterator();
		while (iter.hasNext()) {
			XSDComplexTypeDefinition element = (XSDComplexTypeDefinition) iter.next();
			if(XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(name, targetNameSpace, element.getName(), element.getTargetNamespace()))
				return element;
		}
		return null;
	}
	
	public List getMainSchemasComplexTypeDefinitions() {
		return Collections.unmodifiableList(fMainSchemasComplexTypeDefinitions);
	}

	public List getAllElementDeclarations() {
		return Collections.unmodifiableList(fAllElementDeclarations);
	}

	/**
	 * Searches all element declarations in stored order and returns the first one whose name and
	 * target namespace match, or null.
	 */
	public XSDElementDeclaration resolveElementDeclaration(String targetNameSpace, String name) {
		Iterator iter = getAllElementDeclarations().iterator();
		while (iter.hasNext()) {
			XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
			if(XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(name, targetNameSpace, element.getName(), element.getTargetNamespace()))
				return element;
		}
		return null;

	}

	public List getMainSchemasElementDeclarations() {
		return Collections.unmodifiableList(fMainSchemasElementDeclarations);
	}

	public List getAllModelGroupDefinitions() {
		return Collections.unmodifiableList(fAllModelGroupDefinitions);
	}

	/**
	 * First-match search over all model group definitions; null when nothing matches.
	 */
	public XSDModelGroupDefinition resolveModelGroupDefinition(String targetNameSpace, String name) {
		Iterator iter = getAllModelGroupDefinitions().iterator();
		while (iter.hasNext()) {
			XSDModelGroupDefinition element = (XSDModelGroupDefinition) iter.next();
			if(XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(name, targetNameSpace, element.getName(), element.getTargetNamespace()))
				return element;
		}
		return null;

	}

	/**
	 * Reads through getAllSimpleTypeDefinitions, so it sees the same read-only view as outside
	 * callers, and returns the first match or null.
	 */
	public XSDSimpleTypeDefinition resolveSimpleTypeDefinition(String targetNameSpace, String name) {
		Iterator iter = getAllSimpleTypeDefinitions().iterator();
		while (iter.hasNext()) {
			XSDSimpleTypeDefinition element = (XSDSimpleTypeDefinition) iter.next();
			if(XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(name, targetNameSpace, element.getName(), element.getTargetNamespace()))
				return element;
		}
		return null;
	}
	
	public List getMainSchemasModelGroupDefinitions() {
		return Collections.unmodifiableList(fMainSchemasModelGroupDefinitions);
	}

	public List getAllSimpleTypeDefinitions() {
		return Collections.unmodifiableList(fAllSimpleTypeDefinitions);
	}

	public List getMainSchemasSimpleTypeDefinitions() {
		return Collections.unmodifiableList(fMainSchemasSimpleTypeDefinitions);
	}

	/**
	 * Includes are present here only when they sit directly in the main schema; includes inside
	 * brought-in schemas are never recorded.
	 */
	public List getMainSchemasIncludes() {
		return Collections.unmodifiableList(fMainSchemasIncludes);
	}

	/**
	 * Holds only imports declared directly in the main schema, in the order they were adopted.
	 */
	public List getMainSchemasImports() {
		return Collections.unmodifiableList(fMainSchemasImports);
	}

	/**
	 * Annotations from brought-in schemas are not kept anywhere; only the main schema's appear
	 * here, in arrival order.
	 */
	public List getMainSchemasAnnotations() {
		return Collections.unmodifiableList(fMainSchemasAnnotations);
	}

}

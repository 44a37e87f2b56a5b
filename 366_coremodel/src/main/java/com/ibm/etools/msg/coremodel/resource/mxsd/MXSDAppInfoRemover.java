/*
 * Strips XSD appinfo from the annotations of schema components as a shallow model walk visits
 * them. Each component callback first passes its XSD component to handleAnnotation and then hands
 * the same arguments to the base listener, returning whatever the base returns. handleMessage and
 * handleRecursion only add tracing. handleAnnotation removes appinfo entries from both the
 * annotation's DOM element and its appinfo list. When appInfoSource is set, only entries with that
 * source are removed; when it is null, every entry is removed. cleanupAnnotation then unsets an
 * annotation that has no child elements left. Simple type visits also clean the annotation of each
 * of their facets.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MXSDAppInfoRemover

extends AbstractMXSDShallowModelListener {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Trace component for this class; the constructors, the callbacks and both annotation helpers
	 * report entry and exit through it.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDAppInfoRemover.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Source value that picks which appinfo entries to remove; when null, all appinfo on each
	 * visited annotation is removed, whatever its source.
	 */
	protected String appInfoSource;

	/**
	 * Finds and unsets annotations for components of the schema this remover was built for; it is
	 * created once in each constructor and shared by every visit.
	 */
	protected XSDAppInfoHelper appInfoHelper;

	/**
	 * Takes the schema from the message collection to build the helper, while the collection
	 * itself goes to the base listener.
	 */
	public MXSDAppInfoRemover(final MRMsgCollection model, final String appInfoSource) {
		super(model);
		tc.entry("MXSDAppInfoRemover", new Object[] { model, appInfoSource}); //$NON-NLS-1$
		this.appInfoSource = appInfoSource;
		this.appInfoHelper = new XSDAppInfoHelper(model.getXSDSchema());
		tc.exit("MXSDAppInfoRemover"); //$NON-NLS-1$
	}

	/**
	 * Variant for a bare schema: the same schema is given to both the base listener and the
	 * helper.
	 */
	public MXSDAppInfoRemover(final XSDSchema schema, final String appInfoSource) {
		super(schema);
		tc.entry("MXSDAppInfoRemover", new Object[] { schema, appInfoSource}); //$NON-NLS-1$
		this.appInfoSource = appInfoSource;
		this.appInfoHelper = new XSDAppInfoHelper(schema);
		tc.exit("MXSDAppInfoRemover"); //$NON-NLS-1$
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleAnonymousComplexType(..) to handle appinfo
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexTypeDef, MRComplexType mrComplexType) {
		tc.entry("handleAnonymousComplexType", new Object[] { complexTypeDef, mrComplexType}); //$NON-NLS-1$

		// The component's own appinfo is removed before the base listener handles the type, so
		// anything the base does afterwards sees the annotation already stripped.
		handleAnnotation(complexTypeDef);

		Object returnVal = super.handleAnonymousComplexType(complexTypeDef, mrComplexType);

		tc.exit("handleAnonymousComplexType", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleAnonymousSimpleType(..) to handle appinfo
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition simpleTypeDef, MRSimpleType mrSimpleType) {
		tc.entry("handleAnonymousSimpleType", new Object[] { simpleTypeDef, mrSimpleType}); //$NON-NLS-1$

		// A simple type's facets carry annotations of their own, so each entry in the facet
		// contents is cleaned after the type itself. The cast assumes every entry there is a
		// constraining facet.
		handleAnnotation(simpleTypeDef);
		for (Iterator iter = simpleTypeDef.getFacetContents().iterator(); iter.hasNext();) {
			Object oFacetContents = iter.next();
			XSDConstrainingFacet constrainingFacet = (XSDConstrainingFacet) oFacetContents;
			handleAnnotation(constrainingFacet);
		}

		Object returnVal = super.handleAnonymousSimpleType(simpleTypeDef, mrSimpleType);

		tc.exit("handleAnonymousSimpleType", returnVal); //$NON-NLS-1$
		return returnVal;
	}
	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleAttributeGroupRef(..) to handle appinfo
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attrGroupDef, MRAttributeGroupRef mrAttributeGroupRef) {
		tc.entry("handleAttributeGroupRef", new Object[] { attrGroupDef, mrAttributeGroupRef}); //$NON-NLS-1$

		handleAnnotation(attrGroupDef);

		Object returnVal = super.handleAttributeGroupRef(attrGroupDef, mrAttributeGroupRef);

		tc.exit("handleAttributeGroupRef", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleAttributeRef(..) to handle appinfo
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration attrDef, MRAttributeRef mrAttributeRef) {
		tc.entry("handleAttributeRef", new Object[] { attrDef, mrAttributeRef}); //$NON-NLS-1$

		handleAnnotation(attrDef);

		Object returnVal = super.handleAttributeRef(attrDef, mrAttributeRef);

		tc.exit("handleAttributeRef", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleElementRef(..) to handle appinfo
	 */
	public Object handleElementRef(XSDElementDeclaration elementDef, MRElementRef mrElementRef) {
		tc.entry("handleElementRef", new Object[] { elementDef, mrElementRef}); //$NON-NLS-1$

		handleAnnotation(elementDef);

		Object returnVal = super.handleElementRef(elementDef, mrElementRef);

		tc.exit("handleElementRef", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleGlobalAttribute(..) to handle appinfo
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration attrDef, MRGlobalAttribute mrGlobalAttribute) {
		tc.entry("handleGlobalAttribute", new Object[] { attrDef, mrGlobalAttribute}); //$NON-NLS-1$

		handleAnnotation(attrDef);

		Object returnVal = super.handleGlobalAttribute(attrDef, mrGlobalAttribute);

		tc.exit("handleGlobalAttribute", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleGlobalAttributeGroup(..) to handle appinfo
	 */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attrGroupDef, MRAttributeGroup mrAttributeGroup) {
		tc.entry("handleGlobalAttributeGroup", new Object[] { attrGroupDef, mrAttributeGroup}); //$NON-NLS-1$

		handleAnnotation(attrGroupDef);

		Object returnVal = super.handleGlobalAttributeGroup(attrGroupDef, mrAttributeGroup);

		tc.exit("handleGlobalAttributeGroup", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleGlobalComplexType(..) to handle appinfo
	 */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition complexTypeDef, MRComplexType mrComplexType) {
		tc.entry("handleGlobalComplexType", new Object[] { complexTypeDef, mrComplexType}); //$NON-NLS-1$

		handleAnnotation(complexTypeDef);

		Object returnVal = super.handleGlobalComplexType(complexTypeDef, mrComplexType);

		tc.exit("handleGlobalComplexType", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleGlobalElement(..) to handle appinfo
	 */
	public Object handleGlobalElement(XSDElementDeclaration elementDef, MRGlobalElement mrGlobalElement) {
		tc.entry("handleGlobalElement", new Object[] { elementDef, mrGlobalElement}); //$NON-NLS-1$

		handleAnnotation(elementDef);

		Object returnVal = super.handleGlobalElement(elementDef, mrGlobalElement);

		tc.exit("handleGlobalElement", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleGlobalGroup(..) to handle appinfo
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition modelGroupDef, MRGlobalGroup mrGlobalGroup) {
		tc.entry("handleGlobalGroup", new Object[] { modelGroupDef, mrGlobalGroup}); //$NON-NLS-1$

		handleAnnotation(modelGroupDef);

		Object returnVal = super.handleGlobalGroup(modelGroupDef, mrGlobalGroup);

		tc.exit("handleGlobalGroup", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleGlobalSimpleType(..) to handle appinfo
	 */
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition simpleTypeDef, MRSimpleType mrSimpleType) {
		tc.entry("handleGlobalSimpleType", new Object[] { simpleTypeDef, mrSimpleType}); //$NON-NLS-1$

		handleAnnotation(simpleTypeDef);
		// Same order as for anonymous simple types: first the type's annotation, then each facet's
		// annotation, then the base handler.
		for (Iterator iter = simpleTypeDef.getFacetContents().iterator(); iter.hasNext();) {
			Object oFacetContents = iter.next();
			XSDConstrainingFacet constrainingFacet = (XSDConstrainingFacet) oFacetContents;
			handleAnnotation(constrainingFacet);
		}

		Object returnVal = super.handleGlobalSimpleType(simpleTypeDef, mrSimpleType);

		tc.exit("handleGlobalSimpleType", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleGroupRef(..) to handle appinfo
	 */
	public Object handleGroupRef(XSDModelGroupDefinition modelGroupDef, MRGroupRef mrGroupRef) {
		tc.entry("handleGroupRef", new Object[] { modelGroupDef, mrGroupRef}); //$NON-NLS-1$

		handleAnnotation(modelGroupDef);

		Object returnVal = super.handleGroupRef(modelGroupDef, mrGroupRef);

		tc.exit("handleGroupRef", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleLocalAttribute(..) to handle appinfo
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration attrDef, MRLocalAttribute mrLocalAttribute) {
		tc.entry("handleLocalAttribute", new Object[] { attrDef, mrLocalAttribute}); //$NON-NLS-1$

		handleAnnotation(attrDef);

		Object returnVal = super.handleLocalAttribute(attrDef, mrLocalAttribute);

		tc.exit("handleLocalAttribute", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleLocalElement(..) to handle appinfo
	 */
	public Object handleLocalElement(XSDElementDeclaration elementDef, MRLocalElement mrLocalElement) {
		tc.entry("handleLocalElement", new Object[] { elementDef, mrLocalElement}); //$NON-NLS-1$

		handleAnnotation(elementDef);

		Object returnVal = super.handleLocalElement(elementDef, mrLocalElement);

		tc.exit("handleLocalElement", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleLocalElementWithMRMBaseType(..) to handle appinfo
	 */
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration elementDef, MRLocalElement mrLocalElement) {
		tc.entry("handleLocalElementWithMRMBaseType", new Object[] { elementDef, mrLocalElement}); //$NON-NLS-1$

		handleAnnotation(elementDef);

		Object returnVal = super.handleLocalElementWithMRMBaseType(elementDef, mrLocalElement);

		tc.exit("handleLocalElementWithMRMBaseType", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleLocalGroup(..) to handle appinfo
	 */
	public Object handleLocalGroup(XSDModelGroup modelGroupDef, MRLocalGroup mrLocalGroup) {
		tc.entry("handleLocalGroup", new Object[] { modelGroupDef, mrLocalGroup}); //$NON-NLS-1$

		// The component here is the model group itself (a sequence, choice or all), not a group
		// definition, so the annotation cleaned is the one on that group.
		handleAnnotation(modelGroupDef);

		Object returnVal = super.handleLocalGroup(modelGroupDef, mrLocalGroup);

		tc.exit("handleLocalGroup", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleMessage(..) to trace the call
	 */
	public Object handleMessage(MRMessage mrMessage) {
		// No XSD component reaches this callback, so there is no annotation to clean and the call
		// only adds tracing around the base handler.
		tc.entry("handleMessage", new Object[] { mrMessage}); //$NON-NLS-1$

		Object returnVal = super.handleMessage(mrMessage);

		tc.exit("handleMessage", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleWildCardAttribute(..) to handle appinfo
	 */
	public Object handleWildCardAttribute(XSDWildcard wildcardAttr) {
		tc.entry("handleWildCardAttribute", new Object[] { wildcardAttr}); //$NON-NLS-1$

		// Wildcards can hold annotations too, so they go through the same removal as declarations.
		handleAnnotation(wildcardAttr);

		Object returnVal = super.handleWildCardAttribute(wildcardAttr);

		tc.exit("handleWildCardAttribute", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleWildCardElement(..) to handle appinfo
	 */
	public Object handleWildCardElement(XSDWildcard wildcardElement) {
		tc.entry("handleWildCardElement", new Object[] { wildcardElement}); //$NON-NLS-1$

		handleAnnotation(wildcardElement);

		Object returnVal = super.handleWildCardElement(wildcardElement);

		tc.exit("handleWildCardElement", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleRecursion(..) to trace the call
	 */
	public Object handleRecursion(RecursionAnalysis recursion) {
		// Only tracing here; a recursion result has no annotation of its own to strip.
		tc.entry("handleRecursion", new Object[] { recursion}); //$NON-NLS-1$

		Object returnVal = super.handleRecursion(recursion);

		tc.exit("handleRecursion", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleSchema(..) to handle appinfo
	 */
	public Object handleSchema(MRMsgCollection model, XSDSchema xsdSchema) {
		tc.entry("handleSchema", new Object[] { model, xsdSchema}); //$NON-NLS-1$

		// The schema's top-level annotation is handled through the same path as any component's
		// annotation.
		handleAnnotation(xsdSchema);

		Object returnVal = super.handleSchema(model, xsdSchema);

		tc.exit("handleSchema", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**	
	 * Overrides AbstractMXSDShallowModelListener.handleSchemaDirective(..) to handle appinfo
	 */
	public Object handleSchemaDirective(XSDSchemaDirective xsdSchemaDirective) {
		tc.entry("handleSchemaDirective", new Object[] { xsdSchemaDirective}); //$NON-NLS-1$

		// Include, import and redefine directives can carry annotations, so their appinfo is
		// removed as well.
		handleAnnotation(xsdSchemaDirective);

		Object returnVal = super.handleSchemaDirective(xsdSchemaDirective);

		tc.exit("handleSchemaDirective", returnVal); //$NON-NLS-1$
		return returnVal;
	}

	/**
	 * Removes appinfo from the annotation that appInfoHelper finds for the component, then lets
	 * cleanupAnnotation drop the annotation if nothing is left in it. Nothing happens when the
	 * helper returns no annotation. With appInfoSource set, only entries whose source matches are
	 * removed. If none match, the method returns before cleanup and the annotation stays as it
	 * was. For example, with source A and entries from A and B, only the A entry goes; the
	 * annotation survives because the B entry is still a child element.
	 */
	protected void handleAnnotation(XSDConcreteComponent component) {
		tc.entry("handleAnnotation", new Object[] { component}); //$NON-NLS-1$

		XSDAnnotation xsdAnnotation = appInfoHelper.getAnnotation(component, false);

		if (xsdAnnotation == null) {
			tc.exit("handleAnnotation"); //$NON-NLS-1$
			return;
		} else if (appInfoSource != null) {
			EList applicationInfo = xsdAnnotation.getApplicationInformation(appInfoSource);
			if (applicationInfo == null || applicationInfo.isEmpty()) {
				tc.exit("handleAnnotation"); //$NON-NLS-1$
				return;
			}
			EList allapplicationInfo = xsdAnnotation.getApplicationInformation();
			// Each matching node is removed both from the annotation's DOM element and from its
			// full appinfo list, which keeps the model list and the DOM in step. The loop walks
			// the filtered list, not the list it removes from.
			for (Iterator iter = applicationInfo.iterator(); iter.hasNext();) {
				org.w3c.dom.Node node = (org.w3c.dom.Node) iter.next();
				
				xsdAnnotation.getElement().removeChild(node);
				allapplicationInfo.remove(node);
				
				
			}
		} else {
			EList allapplicationInfo = xsdAnnotation.getApplicationInformation();
			// Without a source filter, every appinfo node is detached from the DOM first. The list
			// is cleared only after the loop, so it is not changed while its own iterator walks
			// it.
			for (Iterator iter = allapplicationInfo.iterator(); iter.hasNext();) {
				org.w3c.dom.Node node = (org.w3c.dom.Node) iter.next();
				xsdAnnotation.getElement().removeChild(node);
				
			}
			
			allapplicationInfo.clear();
		}

		// The no-source branch reaches this point even when it found no appinfo. In that mode, an
		// annotation with no child elements is unset even if nothing was removed from it.
		cleanupAnnotation(xsdAnnotation);

		tc.exit("handleAnnotation"); //$NON-NLS-1$

	}

	/**
	 * Removes the annotation if it has no child elements left.
	 * @param annotation
	 */
	protected void cleanupAnnotation(XSDAnnotation annotation) {
		tc.entry("cleanupAnnotation", new Object[] {annotation}); //$NON-NLS-1$
		
		Element annotationElement = annotation.getElement();
		
		// An annotation without a DOM element is left as it is.
		if (annotationElement == null) {
			tc.exit("cleanupAnnotation"); //$NON-NLS-1$
			return;
		}
		
		NodeList children = annotationElement.getChildNodes();
		
		// Any remaining child element, such as appinfo from another source or documentation, keeps
		// the annotation. Text nodes such as whitespace do not count, so an annotation holding
		// only whitespace is removed.
		for (int childCount = 0; childCount < children.getLength(); childCount++) {
			if (children.item(childCount) instanceof Element) {
				tc.exit("cleanupAnnotation"); //$NON-NLS-1$
				return;
			}
		}
		
		// Asks the helper to unset the annotation from the component that contains it.
		appInfoHelper.unsetAnnotation(annotation.getContainer(), annotation);
		
		tc.exit("cleanupAnnotation"); //$NON-NLS-1$
	}
}

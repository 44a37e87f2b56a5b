/*
 * Answers mapping questions about XSD components, such as MRMessage annotations, model group kind
 * and compositor, content kind, open message composition, diagnostic severity and message set
 * name. Most methods first resolve a reference to its declaration and then call isDefinedInMXSD,
 * which tests whether the declaring schema's location ends in ".mxsd". For such schemas the
 * answers come from message-model helpers (ModelGroupHelper, MXSDSchemaHelper, DiagnosticHelper).
 * Otherwise the methods fall back to plain XSD data or a fixed default. The class keeps no state
 * between calls.
 */
package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticHelper;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.Iterator;
import java.util.List;

import org.apache.xerces.dom.ElementNSImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.NodeList;

public class MXSDResourceHelper {
	
	/**
	 * These are the application-information source and tag name that hasMRMessageAnnotation
	 * searches for in schemas that live in a plugin.
	 */
	private static final String MRMESSAGE_ANNOTATION_SOURCE = "WMQI_APPINFO";	// $NON-NLS-1$
	private static final String MRMESSAGE_ANNOTATION_TAGNAME = "MRMessage";		// $NON-NLS-1$
	
	// Model Group Kind (MRKind)
	public static final int ModelGroupKind_Sequence = 256;						// 100 00 00 00
	/**
	 * These constants are the distinct values returned by getModelGroupKind, one for each pairing
	 * of XSD compositor and message-set composition. Callers compare results against these
	 * constants.
	 */
	public static final int ModelGroupKind_Sequence_OrderedSet = 257;			// 100 00 00 01
	public static final int ModelGroupKind_Sequence_UnorderedSet = 272; 		// 100 01 00 00
	public static final int ModelGroupKind_Choice = 65536;
	public static final int ModelGroupKind_Choice_Message = 69632;
	public static final int ModelGroupKind_All = 1048576;

	
	public boolean isDefinedInMXSD(XSDConcreteComponent xsd) {
		// Returns false for a null component or one with no schema. References are resolved first,
		// so the schema tested is the one that holds the declaration. Example: a location ending
		// "orders.mxsd" gives true, and one ending "orders.xsd" gives false.
		boolean isMXSD = false;
		if (xsd != null) {
			xsd = resolveXSDComponent(xsd);
    		XSDSchema schema = xsd.getSchema();
        	if (schema != null) {
        		String location = schema.getSchemaLocation();
            	isMXSD = location.endsWith(".mxsd"); //$NON-NLS-1$
        	}
		}
		return isMXSD;
	}
	
	/**
	 * Return true is the element declaration has a MRMessage annotation.
	 * Follow element declaration references.     
	 */
	public boolean hasMRMessageAnnotation(XSDElementDeclaration element) {
		boolean hasAnnotation = false;
		// The reference is resolved first so the annotation is read from the declaration itself.
		element = element.getResolvedElementDeclaration();
		if (isDefinedInMXSD(element)) {
			// mxsd file, use MXSDSchemaHelper
			hasAnnotation = (MXSDSchemaHelper.getInstance().isMRMessage(element) != null);
		} else {
			Resource res = element.eResource();
			// Outside an .mxsd schema, the annotation is searched only when the resource lies in a
			// plugin. Any other resource gives false.
			if (res != null && PlatformProtocol.isInPlugin(res.getURI())) {
		        // xsd in a plugin, look for MRMessage annotation. 
				XSDAnnotation annotation = element.getAnnotation();
		        if (annotation != null) {
		        	Iterator iter = annotation.getApplicationInformation(MRMESSAGE_ANNOTATION_SOURCE).iterator();
		            while (iter.hasNext()) {
		                Object obj = iter.next();
		                // Each application-information entry for the source that is a DOM element
		                // is searched for descendant MRMessage tags. The first match ends the
		                // loop.
		                if (obj instanceof ElementNSImpl) {
		                    ElementNSImpl xarg = (ElementNSImpl) obj;
		                    NodeList nlist = xarg.getElementsByTagName(MRMESSAGE_ANNOTATION_TAGNAME);
		                    if (nlist.getLength() > 0) {
		                    	hasAnnotation = true;
		                    	break;
		                    }
		                }
		            }
		        }
			}
		}
		return hasAnnotation;
	}
	
	// Combines the XSD compositor with the MRCompositionKind value
	public int getModelGroupKind(XSDModelGroup group) {
		
		int modelGroupKind = ModelGroupKind_Sequence; 
		XSDCompositor compositor = group.getCompositor();
		
		// The XSD compositor picks the base kind. Only .mxsd groups are refined by their
		// message-set compositor. Example: a choice whose compositor is "message" gives
		// ModelGroupKind_Choice_Message in an .mxsd schema, but the same choice in an .xsd schema
		// gives ModelGroupKind_Choice. An "all" group is never refined.
		if (compositor == XSDCompositor.SEQUENCE_LITERAL) {
			modelGroupKind = ModelGroupKind_Sequence;
			if (isDefinedInMXSD(group)) {
				String mrCompositor = ModelGroupHelper.getInstance().getCompositor(group);
				if (MRCompositionKind.ORDERED_SET_LITERAL.toString().equals(mrCompositor)) {
					modelGroupKind = ModelGroupKind_Sequence_OrderedSet;
				} else if (MRCompositionKind.UNORDERED_SET_LITERAL.toString().equals(mrCompositor)) {
					modelGroupKind = ModelGroupKind_Sequence_UnorderedSet;
				}
			}
		} else if (compositor == XSDCompositor.CHOICE_LITERAL) { 
			modelGroupKind = ModelGroupKind_Choice;
			if (isDefinedInMXSD(group)) {
				String mrCompositor = ModelGroupHelper.getInstance().getCompositor(group);
				if (MRCompositionKind.MESSAGE_LITERAL.toString().equals(mrCompositor)) {
					modelGroupKind = ModelGroupKind_Choice_Message;
				}
			}
		} else if (compositor == XSDCompositor.ALL_LITERAL) {
			modelGroupKind = ModelGroupKind_All;
		} else {
			// Force default
			modelGroupKind = ModelGroupKind_Sequence;
		}
		
		return modelGroupKind; 
	}

	public String getModelGroupCompositor(XSDModelGroup group) {
    	
		String compositor;
        XSDCompositor xsdCompositor = group.getCompositor();
        
        // For .mxsd groups the compositor string comes from ModelGroupHelper. For other groups it
        // is the string form of the XSD compositor literal.
        if (isDefinedInMXSD(group)) {
        	ModelGroupHelper mgh = ModelGroupHelper.getInstance();
			compositor = mgh.getCompositor(group);
        } else {
        	compositor = xsdCompositor.toString();
        }

		return compositor;
	}	
	
	public MRContentKind getMRContentKind(XSDNamedComponent xsdComponent) {
		// CLOSED is the result for components outside .mxsd schemas, for kinds not handled below,
		// and for any case where no model group is found.
		MRContentKind result = MRContentKind.CLOSED_LITERAL;
		
		if (isDefinedInMXSD(xsdComponent))
		{		
			XSDModelGroup group = null;
			if (xsdComponent instanceof XSDElementDeclaration) { 
				XSDElementDeclaration element = (XSDElementDeclaration) xsdComponent;
				XSDTypeDefinition type = element.getTypeDefinition();
				// Only a complex type has a model group, so an element with a simple type keeps
				// CLOSED.
				if (type instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition complex = (XSDComplexTypeDefinition) type;
					group = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(complex);
					if (group != null) {
						result = MRContentKind.get(ModelGroupHelper.getInstance().getStringContentKind(group));		
					}
				}
			} else if (xsdComponent instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complex = (XSDComplexTypeDefinition) xsdComponent;
				group = ComplexTypeDefinitionHelper.getInstance().resolveXSDModelGroup(complex);
				if (group != null) {
					result = MRContentKind.get(ModelGroupHelper.getInstance().getStringContentKind(group));
				}
			} else if (xsdComponent instanceof XSDModelGroup) {
				group = (XSDModelGroup) xsdComponent;
				result = MRContentKind.get(ModelGroupHelper.getInstance().getStringContentKind(group));
			} else if (xsdComponent instanceof XSDModelGroupDefinition) { 
				XSDModelGroupDefinition modelGroupDef = (XSDModelGroupDefinition) xsdComponent;
				// The group definition is resolved first so a group reference reads the model
				// group of the definition it refers to.
				group = modelGroupDef.getResolvedModelGroupDefinition().getModelGroup();
				if (group != null) {
					result = MRContentKind.get(ModelGroupHelper.getInstance().getStringContentKind(group));
				}
			} 
			
		}
		return result;
	}
	
	public boolean isOpenMessageComposition(XSDModelGroup group) {
    	// Returns true only when all four conditions hold: the group is in an .mxsd schema, its
    	// content kind is OPEN, its XSD compositor is choice, and its message-set compositor is
    	// message.
    	boolean isOpenMessage = false;
    	if (isDefinedInMXSD(group)){
			ModelGroupHelper mgh = ModelGroupHelper.getInstance();
			MRContentKind mrContentKind = MRContentKind.get(mgh.getStringContentKind(group));
			if (MRContentKind.OPEN_LITERAL.equals(mrContentKind)) {
			    XSDCompositor compositor = group.getCompositor();
		    	if (compositor == XSDCompositor.CHOICE_LITERAL) {
		    		String mrCompositor = mgh.getCompositor(group);
		    		isOpenMessage = (MRCompositionKind.MESSAGE_LITERAL.toString().equals(mrCompositor));
		    	}
			}
    	}
    	return isOpenMessage;
	}

	public boolean isOpenDefinedMessageComposition(XSDModelGroup group) {
    	// This method mirrors isOpenMessageComposition but requires the content kind OPEN_DEFINED.
    	boolean isOpenDefinedMessage = false;
    	if (isDefinedInMXSD(group)){
			ModelGroupHelper mgh = ModelGroupHelper.getInstance();
			MRContentKind mrContentKind = MRContentKind.get(mgh.getStringContentKind(group));
			if (MRContentKind.OPEN_DEFINED_LITERAL.equals(mrContentKind)) {
			    XSDCompositor compositor = group.getCompositor();
		    	if (compositor == XSDCompositor.CHOICE_LITERAL) {
		    		String mrCompositor = mgh.getCompositor(group);
		    		isOpenDefinedMessage = (MRCompositionKind.MESSAGE_LITERAL.toString().equals(mrCompositor));
		    	}
			}
    	}
    	return isOpenDefinedMessage;
	}	
	
	public int getSeverity(Object obj) {
		// The result is -1 unless a diagnostic is found for the component. A diagnostic gives 2
		// for an error, 1 for a warning and 0 for information, tested in that order.
		// Non-components, schemas located in a plugin, non-.mxsd schemas and components with no
		// workspace file all give -1.
		int severity = -1;
		if (obj instanceof XSDConcreteComponent) {
			XSDConcreteComponent xsdObj = resolveXSDComponent((XSDConcreteComponent)obj);
			if (!PlatformProtocol.isInPlugin(xsdObj.getSchema().getSchemaLocation())) {
				if (isDefinedInMXSD(xsdObj)) {
					IFile file = MSGResourceHelper.getIFileFromEMFObject(xsdObj);
					if (file != null) {
						// Marker diagnostics are read from the component's workspace file and then
						// matched to this component.
						List listDiagnostics = DiagnosticHelper.getInstance().getMarkerDiagnostics(file);
						MSGDiagnostic diag = DiagnosticHelper.getInstance().getDiagnostic(listDiagnostics, xsdObj);
						if (diag != null) {
							if (diag.isError()) {
								severity = 2;
							} else if (diag.isWarning()){
								severity = 1;
							} else if (diag.isInformation()) {
								severity = 0;
							}
						}
						
					}
				}
			}
		}
		return severity;
	}
	
	/**
	 * Element, attribute, model group and attribute group references are replaced by the
	 * declarations they resolve to. Any other component is returned unchanged.
	 */
	private XSDConcreteComponent resolveXSDComponent(XSDConcreteComponent xsdObj) {
		Object resolvedObj = xsdObj;
		if (xsdObj instanceof XSDElementDeclaration) 
			resolvedObj = ((XSDElementDeclaration)xsdObj).getResolvedElementDeclaration();
		else if (xsdObj instanceof XSDAttributeDeclaration) 
			resolvedObj = ((XSDAttributeDeclaration)xsdObj).getResolvedAttributeDeclaration();
		else if (xsdObj instanceof XSDModelGroupDefinition) 
			resolvedObj = ((XSDModelGroupDefinition)xsdObj).getResolvedModelGroupDefinition();
		else if (xsdObj instanceof XSDAttributeGroupDefinition) 
			resolvedObj = ((XSDAttributeGroupDefinition)xsdObj).getResolvedAttributeGroupDefinition();
		return (XSDConcreteComponent)resolvedObj;
	}
	
	public String getMessageSetName(XSDConcreteComponent xsdObj) {
		// Returns an empty string for components outside .mxsd schemas. Otherwise the resolved
		// declaration supplies the name.
		String messageSetName = "";
		if (isDefinedInMXSD(xsdObj)) {
			xsdObj = this.resolveXSDComponent(xsdObj);
			messageSetName = MSGMessageSetUtils.getMessageSetNameFromEMFObject(xsdObj);
		}
		return messageSetName;
	}
}

package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDCompositor;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDNamingService;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSDLGenerator implements IWSDLModelListener{
	public static final String copyright = "Licensed Materials - Property of Example Corp. " //$NON-NLS-1$
			+ "(C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	// Cached class used to register the trace component
	static Class mxsdGeneratorClass;

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(mxsdGeneratorClass != null ? mxsdGeneratorClass
                            : (mxsdGeneratorClass = classForName("com.ibm.etools.msg.coremodel.resource.mxsd.MXSDGenerator")), "WBIMessageModel"); //$NON-NLS-1$ //$NON-NLS-2$


	private Definition definition;

	/**
	 * Shared singleton, so filter rules apply to every generator instance.
	 */
	private WSDLFilter filter = WSDLFilter.getInstance();

	private MXSDNamingService namingService = MXSDNamingService.getInstance();

	private MXSDCompositor compositor = MXSDCompositor.getInstance();

	private MRMsgCollection msgCollection;

	private Set objectsUsedInGeneration = new HashSet();

	private Map appInfoObjectsGenerated = new HashMap();

	/**
	 * When false, attribute filters are ignored but reference and package filters still apply.
	 */
	private boolean filterAttributes = true;
	private boolean compositorEnabled = true;

	/**
	 * Used only by invokeWSDLGenerator; the definition is stored but not read elsewhere in this
	 * class.
	 */
	private WSDLGenerator(Definition definition) {
		this.definition = definition;
		filterAttributes = true;
		compositorEnabled = true;
	}

	public WSDLGenerator(boolean filterAttributes) {
		this.filterAttributes = filterAttributes;
		tc.entry("WSDLGenerator", new Object[] { new Boolean(filterAttributes) }); //$NON-NLS-1$
		tc.exit("WSDLGenerator"); //$NON-NLS-1$
	}

	/**
	 * Creates an element named after the given object, suffixed with the tag
	 * category when one is given.
	 * 
	 * @param eObj
	 * @param parentElement
	 * @return the new element, or null if it could not be created
	 */
	public Element createElementForEObject(EObject eObj, Element parentElement,
			String tagCategory) {
		String elementName = namingService.getDefaultName(eObj);
		// Compares by reference, so only the literal empty string is skipped; a built empty string
		// still adds a trailing "_".
		if (tagCategory != null && tagCategory != "") //$NON-NLS-1$
		{
			// For example, a name of "Screen" with category "actions" becomes "Screen_actions"
			// before mapping.
			elementName = elementName + "_" + tagCategory; //$NON-NLS-1$        
		}
		// The suffix is added before forward mapping, so the mapped name covers the combined text.
		elementName = namingService.getMappedNameForward(elementName);

		Element newElement = null;
		try {
			newElement = parentElement.getOwnerDocument().createElement(
					elementName);
		} catch (Exception e) {
			tc
					.error(
							"createElementForEObject, Unable to create an Element from the EObject: ", //$NON-NLS-1$
							new Object[] { eObj.toString() });
		}
		return newElement;
	}

	/**
	 * Serializes a single reference to an element.
	 * 
	 * @param ref
	 * @param eObj
	 * @param element
	 */
	public void serializeReference(EReference ref, EObject eObj,
			Element element) {
		tc.entry("serializedReference", new Object[] { ref, eObj, element }); //$NON-NLS-1$
		if (ref == null || eObj == null || element == null) {
			tc
					.error(
							"serializeReference(..), NULL object will not be serialized", //$NON-NLS-1$
							new Object[] { ref, eObj, element });
			tc.exit("serializedReference"); //$NON-NLS-1$
			return;
		}
		// Get the name of the referencing object
		String refName = namingService.getDefaultName(ref);
		// MacroScreen references use the screen's UUID instead of the URI fragment
		String refValue = null;

		// MacroScreen targets are identified by UUID rather than by URI fragment.
		if (eObj instanceof MacroScreen) {
			refValue = ((MacroScreen) eObj).getUuid();
		} else {
			String eObjID = EcoreUtil.getURI(eObj).toString();
			// Keeps only the fragment after "#"; with no "#", indexOf returns -1 and the whole URI
			// is kept.
			refValue = eObjID.substring(eObjID.indexOf("#") + 1); //$NON-NLS-1$
		}
		element.setAttribute(refName, refValue);
		tc.exit("serializedReference"); //$NON-NLS-1$
	}

	public Object handleRecursion(RecursionAnalysis recursion) {
		tc.entry("handleRecursion", new Object[] { recursion }); //$NON-NLS-1$

		tc.exit("handleRecursion", null); //$NON-NLS-1$
		return null;
	}

	public static void invokeWSDLGenerator(Definition definition, Operation operation, Documentation objDoc) {
		tc.entry("invokeWSDLGenerator", new Object[]{definition, operation, objDoc});
		WSDLGenerator wsdlGenerator = new WSDLGenerator(definition);
		wsdlGenerator.handleOperation(operation, objDoc);
		tc.exit("invokeWSDLGenerator");
    }
    
	public Object handleOperation(Operation operation, Documentation objDoc) {
		serializeExtraInfo(operation, objDoc);
		return null;
	}
    
	public void serializeExtraInfo(Operation operation, Documentation objDoc) {
		tc.entry("serializeExtraInfo", new Object[] { operation, objDoc }); //$NON-NLS-1$
		if (objDoc == null || operation == null) {
			tc.error(
				"serializeExtraInfo(..), NULL object will not be serialized", //$NON-NLS-1$
				new Object[] { operation, objDoc });
			tc.exit("serializeExtraInfo"); //$NON-NLS-1$
			return;
		}
		
		try{
			Document doc = null;
			try {
				// If configuration fails, doc stays null and the next line throws a
				// NullPointerException, caught below as a RuntimeException.
				doc = 
					((DocumentBuilderFactory)new DocumentBuilderFactoryImpl()).newDocumentBuilder().newDocument();
			} catch (ParserConfigurationException e) {
				// do nothing
			}
			Element documentationElement = doc.createElement(namingService.getMappedNameForward(objDoc));
			this.serializeEObject(objDoc.getAppinfo(), documentationElement, null);
			// The appinfo tree is built under a detached element, which then becomes the
			// operation's documentation.
			operation.setDocumentationElement(documentationElement);
		}catch(RuntimeException ex){
			tc.error(
				"serializeExtraInfo(..), NULL object will not be serialized", //$NON-NLS-1$
				new Object[] { operation, objDoc });
			// Exit is traced here and again after the block, so a failure records two exits.
			tc.exit("serializeExtraInfo"); //$NON-NLS-1$
		}
		
        tc.exit("serializeExtraInfo");
    }
    

    public void serializeEObject(EObject eObj, Element parent, String tagCategory) {
		tc.entry("serializeEObject", new Object[] { eObj, parent, tagCategory }); //$NON-NLS-1$
		if (eObj == null || parent == null) {
			tc
					.error(
							"serializeEObject(..), NULL object will not be serialized", //$NON-NLS-1$
							new Object[] { eObj, parent });
			tc.exit("serializeEObject"); //$NON-NLS-1$
			return;
		}
		EClass ecl = eObj.eClass();
		// Always true for a non-null result, so this only guards against a null eClass.
		if (ecl instanceof EClass) {
			EClass eClass = (EClass) ecl;
			// Get the name of the object we are handling
			String className = namingService.getDefaultName(eObj);
			// May be null if element creation failed; later attribute writes would then throw.
			Element newElement = createElementForEObject(eObj, parent, tagCategory);
			// Serialize out the attributes for the object
			Iterator iter = eClass.getEAllAttributes().iterator();
			while (iter.hasNext()) {
				EAttribute eAttr = (EAttribute) iter.next();
				// Check to see if we need to filter out the current attribute
				if (filterAttributes                   
						&& filter.filterAttribute(className, namingService
								.getDefaultName(eAttr))) {
					continue;
				}
				serializeAttribute(eAttr, eObj, newElement);
			}

			// Handle the references by serializing out the referenced objects
			iter = eClass.getEAllReferences().iterator();
			while (iter.hasNext()) {
				EReference eRef = (EReference) iter.next();
				String refName = namingService.getDefaultName(eRef);
				// check to see if the reference has been filtered out
				// If yes, then go back to the loop an fetch the next reference
                if (filter.filterPackage(((EClass) eRef.eContainer()).getEPackage().getNsURI())) {
                    continue;
                }
                // Deal with the volitile features we dont want to persist
                if(eRef.isVolatile()){
                    continue;
                }

                Object value = eObj.eGet(eRef);
				if (eRef.isContainment()) {
					if (eRef.isMany()) {
						if (value != null && value instanceof Collection) {
							Iterator it = ((Collection) value).iterator();
							while (it.hasNext()) {
								Object obj = it.next();
								if (obj instanceof EObject) {
									EObject refObj = (EObject) obj;
									// Filtered on the child's default name, matching the
									// MacroScreen rule that stops nested screens.
									if (WSDLFilter.getInstance().filterReference(
											className,
											namingService
													.getDefaultName(refObj))) {
										continue;
									}
									// The reference name becomes the tag category, so children are
									// named after the containing feature.
									serializeEObject(refObj, newElement, refName);
								}
							}
						}
					} else {
						if (value instanceof EObject) {
							serializeEObject((EObject) value, newElement, refName);
						}
					}
				} else {
					// Non-containment references are written as links with a ref value, never as
					// nested content.
					if (eRef.isMany()) {
						if (value != null && value instanceof Collection) {
							// If the reference is a Collection, go
							// through it and serialize out all the elements
							Iterator it = ((Collection) value).iterator();
							while (it.hasNext()) {
								Object obj = it.next();
								if (obj instanceof EObject) {
									EObject refObj = (EObject) obj;
                                    // Check to see if the feature is filtered
                                    // out. If so don't serialize.
                                    if(WSDLFilter.getInstance().filterReference(
											namingService.getDefaultName(eObj),
											namingService.getDefaultName(refObj))) {
										continue;
									}
									serializeCompositeReference(eRef, refObj,
											newElement);
								}
							}
						}
					} else {
						if (value instanceof EObject) {
							// check to see if the object is filtered out. If
							// so, go back and get the next reference in the
							// loop.
							EObject refObj = (EObject) value;
							if (WSDLFilter.getInstance().filterReference(
									className,
									namingService.getDefaultName(refObj))) {
								continue;
							}
							// if the object has not been filetered it is to be
							// serialized
							serializeReference(eRef, refObj, newElement);
						}
					}
				}
			}

			// The composed element replaces the raw one; if compose returns null nothing is
			// appended.
			if (compositorEnabled) {
				// Call the compositor to merge like elements if needed
				Element composedElement = MXSDCompositor.getInstance().compose(
						newElement);
				if (composedElement != null) {
					parent.appendChild(composedElement);
				}
			} else {
				parent.appendChild(newElement);
			}
		}
		tc.exit("serializeEObject"); //$NON-NLS-1$
	}

	/**
	 * Method compositeReference. handles contained references i.e. same element
	 * name multiple times but with different ref values
	 * 
	 * @param eRef
	 * @param eObj
	 * @param parent
	 *  
	 */
	public void serializeCompositeReference(EReference eRef, EObject eObj,
			Element parent) {
		tc.entry("serializeCompositeReference", new Object[] { eRef, eObj, parent }); //$NON-NLS-1$
		if (eRef == null || eObj == null || parent == null) {
			tc
					.error(
							"serializeCompositeReference(..), NULL object will not be serialized", //$NON-NLS-1$
							new Object[] { eRef, eObj, parent });
			tc.exit("serializeCompositeReference"); //$NON-NLS-1$
			return;
		}

		// Get the name of the referencing object
		String refName = namingService.getDefaultName(eRef);

		// Computed even for MacroScreen, where the UUID is used instead.
		String eObjID = EcoreUtil.getURI(eObj).toString();
		// remove the things before and including the "#" to leave us with
		// a valid target ID.
		int index = eObjID.indexOf("#"); //$NON-NLS-1$
		String refValue = eObjID.substring(index + 1);

		// Create the new element and add it to the composite element
		Element newElement = createElementForEObject(eObj, parent, refName);

		// MacroScreen references use the screen's UUID instead of the URI
		// fragment
		if (eObj instanceof MacroScreen) {
			newElement.setAttribute("ref", ((MacroScreen) eObj) //$NON-NLS-1$
					.getUuid());
		} else {
			newElement.setAttribute("ref", refValue); //$NON-NLS-1$
		}

		// only the child and the ref attribute should be unique, we assume the
		// parent (context) to be unique as well.
		// The compositor is called in the serializeEObject method, in this case
		// it is not needed.
		parent.appendChild(newElement);
		tc.exit("serializeCompositeReference"); //$NON-NLS-1$
	}

	public void serializeAttribute(EAttribute eAttr, EObject eObj, Element element) {
		tc.entry("serializeAttribute", new Object[] { eAttr, eObj, element }); //$NON-NLS-1$
		if (eObj == null || eAttr == null || element == null) {
			tc
					.error(
							"serializeAttribute(..), NULL object will not be serialized", //$NON-NLS-1$
							new Object[] { eObj, eAttr, element });
			tc.exit("serializeAttribute"); //$NON-NLS-1$
			return;
		}
		// Obtain the attributes name
		String attrName = namingService.getDefaultName(eAttr);
		// Apply the schema forward mapping
		attrName = namingService.getMappedNameForward(attrName);
		// We do not handle multi valued attributes
		if (eAttr.isMany()) {
			tc
					.error(
							"serializeAttribute(..), Cannot handle multi valued attributes", //$NON-NLS-1$
							new Object[] { eAttr });
			tc.exit("serializeAttribute"); //$NON-NLS-1$
			return;
		}
		// Get the EObjects set values
		if (eObj.eIsSet(eAttr)) {
			element.setAttribute(attrName, eObj.eGet(eAttr).toString());
		}
		tc.exit("serializeAttribute"); //$NON-NLS-1$
	}
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

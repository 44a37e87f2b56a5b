package com.ibm.etools.msg.msgmodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Implements the extensions necessary to the Readers, Writers, and XSD reviver to support the MRM
 * objects.
 * 
 */
public class MXSDReaderExtension implements IMXSDReaderExtension {

    /**
     * Creates and returns MRM objects given their type.
     * 
     * @param nodeName
     *            The MRM object type.
     * @return The new MRM object.
     */
    public Object reviveContainedReference(String nodeName) {
        EObject result = null;
        EClass eClass = null;

        // Lookups go in a fixed order: message model, then type descriptor, then validation
        // package, and the first package that knows the name wins. A name in none of them returns
        // null.
        eClass = (EClass) EMFUtil.getMSGModelPackage().getEClassifier(nodeName);
        if (eClass != null) {
            result = EMFUtil.getMSGModelFactory().create(eClass);
        }

        if (result == null) {
            eClass = (EClass) EMFUtil.getTypeDescriptorPackage().getEClassifier(nodeName);
            if (eClass != null) {
                result = EMFUtil.getTypeDescriptorFactory().create(eClass);
            }
        }
        
        if (result == null) {
            eClass = (EClass) EMFUtil.getMSGValidationPackage().getEClassifier(nodeName);
            if (eClass != null) {
                result = EMFUtil.getMSGValidationFactory().create(eClass);
            }
        }
        return result;
    }

    public void reviveExtraInfo(EObject modelRoot, XSDConcreteComponent xsdRoot, MXSDAppInfoHelper appInfoHelper) {
    }

    /**
     * For each model object there will be a unique representation in XMI that will contain both the
     * object type, and the name.
     * 
     * This method provides the opportunity to flatten that representation into its simplest form.
     * 
     */
    public Element decompose(Element current) {
        Element result = null;

        String nodeName = current.getNodeName();
        // Only cwfSimpleRep elements are rewritten; every other node name returns null, not the
        // element.
        if (nodeName.equals("cwfSimpleRep")) {
            result = handleMRCWFSimpleRepBWD(current);
        }

        return result;
    }

    /**
     * Returns a copy of the node in which the attributes of the type named by its typeName
     * attribute are moved into a new child element.
     * 
     * @param node
     *            the cwfSimpleRep element
     */
    public static Element handleMRCWFSimpleRepBWD(Element node) {

        // The deep clone is what gets changed, so the caller's element is left untouched.
        Element clonedNode = (Element) node.cloneNode(true);
        String typeName = "typeName";
        Attr typeAttr = clonedNode.getAttributeNode(typeName);
        // Without a typeName attribute the original node is returned, not the clone.
        if (typeAttr == null)
            return node; // no rename, return original node.

        // get type name out of xmi generated model.
        String type = typeAttr.getValue();

        // get the features generated from the model.
        EClass eClass = (EClass) EMFUtil.getMSGModelPackage().getEClassifier(type);
        EObject eo = (EObject) EMFUtil.getMSGModelFactory().create(eClass);
        if (!(eo instanceof EObject))
            return clonedNode; // not an xmi generated feature. return clone.

        EObject obj = eo;
        // create the (new) XSD node.
        String xsdNodeName = type + "_MRCWFSimpleTD";
        // The new child is named from the type value, for example a typeName of X gives an element
        // named X_MRCWFSimpleTD.
        Element element = clonedNode.getOwnerDocument().createElement(xsdNodeName);
        // Child elements of the clone are moved under the new element before attributes are
        // copied, so the new element is appended to the clone after them.
        MXSDAppInfoHelper.moveElements(clonedNode, element);

        // move across all the attributes & values from old type to new object.
        // get list of features, test to see if it has an attribute instance, and if it
        // has a value in the node.
        EList features = obj.eClass().getEAllAttributes();
        for (int x = 0; x < features.size(); x++) {
            EAttribute at = (EAttribute) features.get(x);
            String featureName = at.getName();
            Attr attrXmi = null;
            // Only attributes whose names match features of the type are moved; any others stay on
            // the clone.
            attrXmi = clonedNode.getAttributeNode(featureName);
            if (attrXmi != null) {
                // set the attribute
                clonedNode.removeAttribute(featureName);
                String value = attrXmi.getValue();
                element.setAttribute(featureName, value);
            }
        }
        // remove the original typeName attribute
        clonedNode.removeAttribute(typeName);
        // now add the new child.
        clonedNode.appendChild(element);
        return clonedNode;
    }
}

/*
 * Builds message-model objects from type names and reshapes legacy XML while a schema is read.
 * reviveContainedReference asks three EMF packages in a fixed order for a class of the given name
 * and instantiates the first match. decompose handles only cwfSimpleRep elements, moving their
 * children and typed attributes into a new child element named after their typeName.
 */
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

public class MXSDReaderExtension implements IMXSDReaderExtension {

	@Override
	public Object reviveContainedReference(String typeName) {
		EObject rc = null;

		// A package is consulted only while no object has been built, so a name defined in several
		// packages resolves to the first one; if none defines it, null is returned.
		EClass ec = (EClass) EMFUtil.getMSGModelPackage().getEClassifier(typeName);
		if (ec != null) {
			rc = EMFUtil.getMSGModelFactory().create(ec);
		}
		if (rc == null) {
			ec = (EClass) EMFUtil.getTypeDescriptorPackage().getEClassifier(typeName);
			if (ec != null) {
				rc = EMFUtil.getTypeDescriptorFactory().create(ec);
			}
		}
		if (rc == null) {
			ec = (EClass) EMFUtil.getMSGValidationPackage().getEClassifier(typeName);
			if (ec != null) {
				rc = EMFUtil.getMSGValidationFactory().create(ec);
			}
		}
		return rc;
	}

	@Override
	public void reviveExtraInfo(EObject eObject, XSDConcreteComponent xsdConcreteComponent, MXSDAppInfoHelper nafi) {
	}

	@Override
	public Element decompose(Element element) {
		Element rc = null;
		// Any other element name yields null, not the input element.
		if (element.getNodeName().equals("cwfSimpleRep")) { //$NON-NLS-1$
			rc = handleMRCWFSimpleRepBWD(element);
		}
		return rc;
	}

	public static Element handleMRCWFSimpleRepBWD(Element element) {
		// Works on a deep copy, so the caller's element stays unchanged; when typeName is absent
		// the original element itself is returned.
		Element rc = (Element) element.cloneNode(true);
		Attr noa = rc.getAttributeNode("typeName"); //$NON-NLS-1$
		if (noa == null) {
			return element;
		}

		String typeName = noa.getValue();
		EClass ec = (EClass) EMFUtil.getMSGModelPackage().getEClassifier(typeName);

		EObject ent = EMFUtil.getMSGModelFactory().create(ec);
		if (ent instanceof EObject) {

			EObject be = ent;
			// Create new typeName_MRCWFSimpleTD element.
			StringBuilder sb = new StringBuilder();
			sb.append(typeName);
			sb.append("_MRCWFSimpleTD"); //$NON-NLS-1$
			Element simpleTdElement = rc.getOwnerDocument().createElement(sb.toString());
			// Move elements into the new MRCWFSimpleTD element
			MXSDAppInfoHelper.moveElements(rc, simpleTdElement);
			// Move every EAttribute on the SimpleTD model class from the <cwfSimpleRep> to the new element
			EList<EAttribute> eal = be.eClass().getEAllAttributes();
			// For example, with typeName "X", each attribute whose name matches an EAttribute of
			// class X moves onto the new X_MRCWFSimpleTD child, while the other attributes stay on
			// the copy.
			for (int i = 0; i < eal.size(); i++) {
				EAttribute ea = eal.get(i);
				String attr = ea.getName();
				Object val = null;
				Attr attrNode = rc.getAttributeNode(attr);
				if (attrNode != null) {
					rc.removeAttribute(attr);
					simpleTdElement.setAttribute(attr, attrNode.getValue());
				}
			}
			rc.removeAttribute("typeName"); //$NON-NLS-1$
			rc.appendChild(simpleTdElement);
		}
		return rc;
	}
}

// Stand-in for the Web Tools XSD editor adapters (org.eclipse.wst.xsd.ui, which no registry serves):
// the outline adapter of a schema component. Complex types list their element and attribute
// declarations; element declarations list those of their complex type. The stand-in has no icons.
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDBaseAdapter extends AdapterImpl implements ITreeElement {

	public boolean isAdapterForType(Object type) {
		return type == XSDAdapterFactory.getInstance();
	}

	public ITreeElement[] getChildren() {
		List components = new ArrayList();
		XSDTypeDefinition type = null;
		if (target instanceof XSDComplexTypeDefinition) {
			type = (XSDTypeDefinition) target;
		} else if (target instanceof XSDElementDeclaration) {
			type = ((XSDElementDeclaration) target).getResolvedElementDeclaration().getTypeDefinition();
		}
		if (type instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complex = (XSDComplexTypeDefinition) type;
			if (complex.getContent() instanceof XSDParticle) {
				collectElements(((XSDParticle) complex.getContent()).getTerm(), components);
			}
			for (Iterator i = complex.getAttributeUses().iterator(); i.hasNext();) {
				components.add(((XSDAttributeUse) i.next()).getAttributeDeclaration());
			}
		}
		ITreeElement[] children = new ITreeElement[components.size()];
		for (int i = 0; i < children.length; i++) {
			children[i] = (ITreeElement) XSDAdapterFactory.getInstance().adapt(
					(org.eclipse.emf.common.notify.Notifier) components.get(i));
		}
		return children;
	}

	private static void collectElements(XSDTerm term, List components) {
		if (term instanceof XSDElementDeclaration) {
			components.add(term);
		} else if (term instanceof XSDModelGroupDefinition) {
			collectElements(((XSDModelGroupDefinition) term).getResolvedModelGroupDefinition().getModelGroup(), components);
		} else if (term instanceof XSDModelGroup) {
			for (Iterator i = ((XSDModelGroup) term).getContents().iterator(); i.hasNext();) {
				collectElements(((XSDParticle) i.next()).getTerm(), components);
			}
		}
	}

	public boolean hasChildren() {
		return getChildren().length > 0;
	}

	public String getText() {
		if (target instanceof XSDElementDeclaration) {
			return ((XSDElementDeclaration) target).getResolvedElementDeclaration().getName();
		}
		return target instanceof XSDNamedComponent ? ((XSDNamedComponent) target).getName() : null;
	}

	public Image getImage() {
		return null;
	}
}

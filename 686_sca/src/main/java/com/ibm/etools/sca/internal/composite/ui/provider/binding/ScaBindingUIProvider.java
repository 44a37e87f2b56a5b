/*
 * Supplies the composite editor's UI for SCA bindings: an icon and text label, a details page, an
 * add-binding action and an SVG indicator. It claims only SCABinding objects through appliesTo and
 * reports SCABindingImpl as its applicable class. The label-provider listener methods do nothing,
 * and no item property source is supplied.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.binding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.binding.scaBinding.SCABinding;
import com.ibm.etools.sca.binding.scaBinding.impl.SCABindingImpl;
import com.ibm.etools.sca.composite.ui.Activator;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.ui.provider.binding.actions.SCAAddBindingAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IDetailsPage;

public class ScaBindingUIProvider implements IBindingUIProvider {

	public Image getImage(Object element) {
		return Activator.getDefault().getBundledImage(
				"/icons/obj16/sca_binding_obj.gif");
	}

  public String getText(Object element) {
    // The localized SCA tag is the base label. " - name" is appended only for a Binding with a
    // non-null, non-empty name. For example, a binding named b1 yields the tag followed by " -
    // b1", and a null or empty name yields the tag alone.
    String tagName = BindingUIProviderMessages.TEXT_SCA;
    if(element instanceof Binding) {
      Binding binding = (Binding)element;
      String name = binding.getName();
      if (name != null && !name.equals("")) {
    	  return tagName + " - " + name;
      }
    }
    return tagName;
  }

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		// No property change marks the label as stale.
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public boolean appliesTo(Object object) {
		if (object instanceof SCABinding) {
			return true;
		}
		return false;
	}

  public IDetailsPage getBindingPropertyDetailsPage() {
    // Each call builds a fresh page, so pages never share selection or control state.
    return new SCASCABindingDetailsPropertiesPage();
  }
  
	public IItemPropertySource getItemPropertySource(Object object) {
		return null;
	}

	public SCABaseAction getBindingAction(IWorkbenchPart part, EObject element) {
		// The action keeps the given element as the parent that receives the new binding.
		return new SCAAddBindingAction(part, element);
	}

	public Class<SCABindingImpl> getApplicableClass() {
		return SCABindingImpl.class;
	}

	public RenderedImage getSVGImageBindingIndicator() {
	    String path = "icons/svg/sca_binding_indicator.svg";
	    return Activator.getScalableImage(path);
	}

}

package com.ibm.etools.sca.internal.ws.ui.provider.binding;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.impl.WebServiceBindingImpl;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.provider.binding.actions.WSAddBindingAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IDetailsPage;

public class WebServiceBindingUIProvider implements IBindingUIProvider{
	
	public Image getImage(Object element) {
		String imagePath = "/icons/ws_binding_obj.gif"; //$NON-NLS-1$
		return Activator.getDefault().getBundledImage(imagePath);
	}

	public String getText(Object element) {
		// Without a non-empty binding name the label is only the generic web service text.
		String string = BindingUIProviderMessages.TEXT_WEBSERVICE;
		if (element instanceof Binding) {
			String name = ((Binding) element).getName();
			if (name != null && !name.equals("")) { //$NON-NLS-1$
				string = string + " - " + name; //$NON-NLS-1$
				return string;
			}
		}
		return string;
	}	
	
	/**
	 * Adds a label provider listener.
	 */
	public void addListener(ILabelProviderListener listener) {
	}
	
	/**
	 * Disposes of this label provider.
	 */
	public void dispose() {
	}
	
	/**
	 * Returns whether changes to the given property of the given element will
	 * affect the label of the element.
	 */
	public boolean isLabelProperty(Object element, String property) {
		// No property change ever triggers a relabel.
		return false;
	}
	
	/**
	 * Removes a label provider listener.
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
	
	
	/**
	 * Returns whether this extension applies to the given object
	 * 
	 */		
	public boolean appliesTo(Object object) {
		// Any WebServiceBinding implementation counts, while getApplicableClass names only the
		// Impl class.
		if (object instanceof WebServiceBinding) {
			return true;
		}
		return false;
	}	    
	
/**
 * Get DetailsPage instance for Web Service binding
 */	    
public IDetailsPage getBindingPropertyDetailsPage() {
	// A new page is made on each call, so callers own it.
	return new WebServiceBindingDetailsPropertiesPage();    		
}

public RenderedImage getSVGImageBindingIndicator(){
		// Unlike the GIF path above, this path has no leading slash.
		String imagePath = "icons/svg/ws_binding_indicator.svg"; //$NON-NLS-1$
		return Activator.getScalableImage(imagePath);

}

public SCABaseAction getBindingAction(IWorkbenchPart part, EObject scaCompositeClassEObject){
	return new WSAddBindingAction(part,scaCompositeClassEObject);
}

/**
 * Get the class for which this extension is applicable
 */
public Class<?> getApplicableClass() {
	return WebServiceBindingImpl.class;
}

}

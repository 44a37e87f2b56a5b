/*
 * Adapts the WebLogic debug wrappers to the Eclipse debug UI by unwrapping each element and asking
 * a standard debug model presentation for its image, label, editor input and editor id. Three
 * wrapper kinds are recognised: WeblogicDebugElement and WeblogicDebugTarget go to the default
 * delegate created in the constructor. WeblogicPresentationElement instead goes to the
 * presentation registered for the model identifier it carries. Value details and attributes are
 * passed straight to the default delegate.
 */
package com.ibm.etools.weblogic.server.debug;

import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.internal.ui.DelegatingModelPresentation;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;

/**
 * A model presentation is responsible for providing the labels, icons and editors
 * used to present elements in a specific debug model.
 *
 */
public class WeblogicModelPresentation extends LabelProvider implements IDebugModelPresentation {
	/**
	 * Holds the fully qualified name of this class, set once by the static initializer below.
	 */
	public static final String MODEL_ID;
	
	/**
	 * Created per instance in the constructor and never replaced; getModelPresentation assumes it
	 * is a DelegatingModelPresentation.
	 */
	private IDebugModelPresentation delegatingModelPresentation;

	static Class modelPresentationClass;

	static {
		// Resolves this class by name only if modelPresentationClass is still null, caching it
		// there; a ClassNotFoundException is rethrown as NoClassDefFoundError, so class loading
		// fails rather than leaving MODEL_ID unset.
		Class cls = modelPresentationClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.ibm.etools.weblogic.server.debug.WeblogicModelPresentation");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			modelPresentationClass = cls;
		}
		MODEL_ID = cls.getName();
	}
	
	public WeblogicModelPresentation() {
		super();
		delegatingModelPresentation = DebugUITools.newDebugModelPresentation();
	}
	
	public Image getImage(Object element) {
		Image image = null;
		// Any element that is none of the three wrapper types gets a null image, as it also gets
		// null text, editor input and editor id in the methods below.
		if (element instanceof WeblogicDebugElement) {
			IDebugElement subElement = ((WeblogicDebugElement) element).getSubElement();
			image = delegatingModelPresentation.getImage(subElement);
		} else if (element instanceof WeblogicDebugTarget) {
			IDebugTarget target = ((WeblogicDebugTarget)element).getSubDebugTarget();
			image = delegatingModelPresentation.getImage(target);
		} else if (element instanceof WeblogicPresentationElement) {
			WeblogicPresentationElement pElement = (WeblogicPresentationElement) element;
			// Uses the presentation of the identifier stored in the element, so a wrapped source
			// object is shown by the model of the frame it came from rather than by the default
			// delegate.
			image = getModelPresentation(pElement.getModelIdentifier()).getImage(pElement.getSubElement());
		}
		return image;
	}

	public String getText(Object element) {
		String text = null;
		if (element instanceof WeblogicDebugElement) {
			WeblogicDebugElement wlsElement = (WeblogicDebugElement) element;
			// A label set on the wrapper takes precedence; only a null label falls back to the
			// delegate's text for the wrapped element.
			text = wlsElement.getLabel();
			if (text == null) {
				text = delegatingModelPresentation.getText(wlsElement.getSubElement());
			}
		} else if (element instanceof WeblogicDebugTarget) {
			IDebugTarget target = ((WeblogicDebugTarget)element).getSubDebugTarget();
			text = delegatingModelPresentation.getText(target);
		} else if (element instanceof WeblogicPresentationElement) {
			WeblogicPresentationElement pElement = (WeblogicPresentationElement) element;
			text = getModelPresentation(pElement.getModelIdentifier()).getText(pElement.getSubElement());
		}
		return text;
	}

	public IEditorInput getEditorInput(Object element) {
		IEditorInput input = null;
		if (element instanceof WeblogicDebugElement) {
			IDebugElement subElement = ((WeblogicDebugElement) element).getSubElement();
			input = delegatingModelPresentation.getEditorInput(subElement);
		} else if (element instanceof WeblogicDebugTarget) {
			IDebugTarget target = ((WeblogicDebugTarget)element).getSubDebugTarget();
			input = delegatingModelPresentation.getEditorInput(target);
		} else if (element instanceof WeblogicPresentationElement) {
			WeblogicPresentationElement pElement = (WeblogicPresentationElement) element;
			input = getModelPresentation(pElement.getModelIdentifier()).getEditorInput(pElement.getSubElement());
		}
		return input;
	}

	public String getEditorId(IEditorInput input, Object element) {
		String id = null;
		if (element instanceof WeblogicDebugElement) {
			IDebugElement subElement = ((WeblogicDebugElement) element).getSubElement();
			id = delegatingModelPresentation.getEditorId(input, subElement);
		} else if (element instanceof WeblogicDebugTarget) {
			IDebugTarget target = ((WeblogicDebugTarget)element).getSubDebugTarget();
			id = delegatingModelPresentation.getEditorId(input, target);
		} else if (element instanceof WeblogicPresentationElement) {
			WeblogicPresentationElement pElement = (WeblogicPresentationElement) element;
			id = getModelPresentation(pElement.getModelIdentifier()).getEditorId(input, pElement.getSubElement());
		}
		return id;
	}

	public void computeDetail(IValue value, IValueDetailListener listener) {
		delegatingModelPresentation.computeDetail(value, listener);
	}

	public void setAttribute(String attribute, Object value) {
		delegatingModelPresentation.setAttribute(attribute, value);
	}

	/**
	 * Looks up the presentation registered for the given debug model identifier through the
	 * delegating presentation's registry.
	 */
	protected IDebugModelPresentation getModelPresentation(String modelIdentifier) {
		DelegatingModelPresentation model = (DelegatingModelPresentation) delegatingModelPresentation;
		return model.getPresentation(modelIdentifier);
	}

}

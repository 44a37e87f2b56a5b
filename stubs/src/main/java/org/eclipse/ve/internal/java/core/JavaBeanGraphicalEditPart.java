// Stand-in: Visual Editor Java core (org.eclipse.ve.java.core, not served) JavaBeanGraphicalEditPart, the graphical edit part of a bean.
package org.eclipse.ve.internal.java.core;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ve.internal.cde.core.ErrorFigure;
import org.eclipse.ve.internal.cde.core.IErrorHolder;
import org.eclipse.ve.internal.cde.core.IErrorNotifier;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;

/** Shows a bean as a label (text and icon of its class's label provider), with an error marker. */
public class JavaBeanGraphicalEditPart extends AbstractGraphicalEditPart {

	/** The marker shown when the bean has errors; subclasses may set their own. */
	protected ErrorFigure fErrorIndicator;
	protected ILabelProvider labelProvider;

	public JavaBeanGraphicalEditPart(Object model) {
		setModel(model);
	}

	public IJavaInstance getBean() {
		return (IJavaInstance) getModel();
	}

	protected IFigure createFigure() {
		fErrorIndicator = new ErrorFigure();
		return new Label();
	}

	protected void createEditPolicies() {
	}

	public void activate() {
		super.activate();
		setupLabelProvider();
		refreshVisuals();
		IErrorNotifier notifier = (IErrorNotifier) EcoreUtil.getExistingAdapter(getBean(), IErrorNotifier.ERROR_NOTIFIER_TYPE);
		int severity = 0;
		if (notifier != null)
			for (Iterator it = notifier.getErrors().iterator(); it.hasNext();)
				severity = Math.max(severity, ((IErrorHolder.ErrorType) it.next()).getSeverity());
		setSeverity(severity);
	}

	/** Takes the label provider of the bean's class. */
	protected void setupLabelProvider() {
		labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(this).getLabelProvider(getBean().eClass());
	}

	protected void refreshVisuals() {
		if (labelProvider != null && getFigure() instanceof Label) {
			((Label) getFigure()).setText(labelProvider.getText(getBean()));
			((Label) getFigure()).setIcon(labelProvider.getImage(getBean()));
		}
	}

	/** Shows the error marker on the figure for a severity above zero (the bean's highest error severity), hides it otherwise. */
	protected void setSeverity(int severity) {
		if (fErrorIndicator == null)
			return;
		if (fErrorIndicator.getParent() == null)
			getFigure().add(fErrorIndicator);
		fErrorIndicator.setVisible(severity > 0);
	}
}

/*
 * Shows a data object as an opaque, bordered label whose text and icon come from the label
 * provider that the class descriptor policy gives for the bean's EClass, with a tool tip built
 * from tool tip processors for the bean. Connections from visual components to this data object
 * are built as RowsComponentConnection instances.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ve.internal.cde.core.IErrorNotifier;
import org.eclipse.ve.internal.cde.core.ToolTipContentHelper;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.java.core.ToolTipAssistFactory;

public class JRowTableBinderEditPart extends DataObjectEditPart{
	
private Label label;

public JRowTableBinderEditPart(Object model) {
    super(model);
}

protected IFigure createFigure() {
	label = new Label();
	label.setOpaque(true);
	label.setBorder(new LineBorder(ConnectionUtilities.getDataObjectBoderColor()));
	label.setBackgroundColor(ConnectionUtilities.getDataObjectBackgroundColor());
	
	// Set up the label text using label provider
	ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(getEditDomain()).getLabelProvider(getBean().eClass());
	label.setText(labelProvider.getText(getBean()));
	label.setIcon(labelProvider.getImage(getBean()));
	
	// The error notifier is the adapter already attached to the model, looked up rather than
	// created, and it feeds the tool tip processors together with the bean.
	ToolTipContentHelper toolTipFig = new ToolTipContentHelper(ToolTipAssistFactory.createToolTipProcessors(getBean(), (IErrorNotifier) EcoreUtil.getExistingAdapter((Notifier) getModel(), IErrorNotifier.ERROR_NOTIFIER_TYPE)));
	label.setToolTip(toolTipFig);
	return label;
}

protected void createConnections() {
    super.createConnections();
}

/**
 * This part's bean fills the data object slot, between the visual component and the binder, so the
 * rows connection ends on this data object.
 */
protected VisualComponentConnection createConnection(IJavaInstance visualComponent, IJavaInstance binder) {
    return new RowsComponentConnection(visualComponent, getBean(), binder, getViewer());
}


}

/*
 * Edit part that draws a basic data object as a bordered box holding a name label and a type
 * label, with a tool tip built from the bean's tool tip processors and its error notifier. While
 * the part is active, an adapter on the bean queues a visual refresh for each change other than
 * adapter removal. refreshVisuals reads the bean's type feature and that type's name to show a
 * class name, or an error text and icon when no type is set. Creating connections adds the data
 * object's source connection to the superclass ones, and hiding removes those too.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;
import com.ibm.etools.jve.internal.jfc.sdo.InternalJfcSdoMessages;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.ErrorFigure;
import org.eclipse.ve.internal.cde.core.IErrorNotifier;
import org.eclipse.ve.internal.cde.core.ToolTipContentHelper;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.cde.emf.EditPartAdapterRunnable;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.ToolTipAssistFactory;

public class BasicDataObjectEditPart extends DataObjectEditPart {

	public BasicDataObjectEditPart(Object model) {
		super(model);
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		Figure result = new Figure();
		result.setOpaque(true);
		ToolTipContentHelper toolTipFig = new ToolTipContentHelper(ToolTipAssistFactory.createToolTipProcessors(getBean(), (IErrorNotifier) EcoreUtil.getExistingAdapter((Notifier) getModel(), IErrorNotifier.ERROR_NOTIFIER_TYPE)));
		result.setToolTip(toolTipFig);
		// A non-horizontal flow layout stacks the labels vertically and stretches them across the
		// box's width.
		FlowLayout flowLayout = new FlowLayout(false);
		flowLayout.setStretchMinorAxis(true);
		result.setLayoutManager(flowLayout);
		result.setBorder(new CompoundBorder(new LineBorder(ColorConstants.darkGray), new MarginBorder(new Insets(2, 2, 2, 2))));
		
		// The labels are only created here and filled in by refreshVisuals, so refreshVisuals
		// needs createFigure to have run first.
		fieldNameLabel = new Label();
		fieldNameLabel.setOpaque(true);
		result.add(fieldNameLabel);
		typeLabel = new Label();
		typeLabel.setBorder(new LineBorder(ConnectionUtilities.getDataObjectBoderColor()));
		typeLabel.setOpaque(true);
		typeLabel.setBackgroundColor(ConnectionUtilities.getDataObjectBackgroundColor());
		typeLabel.setIcon(JFCPlugin.getPlugin().getTypeImage());
		result.add(typeLabel);
		
		fErrorIndicator = new ErrorFigure();

		return result;
	}
	
	private Adapter adapter = new EditPartAdapterRunnable(this) {
		public void notifyChanged(Notification msg) {
			// Ignore adapter removal notifications
			if (msg.getEventType() == Notification.REMOVING_ADAPTER) return;
			// Changes are not handled inline; queueExec defers doRun, which refreshes the visuals.
			queueExec(BasicDataObjectEditPart.this);
		}
		
		public void doRun(){
			refreshVisuals();
		}
	};

	public void activate() {
		super.activate();
		// The adapter is added after super.activate and removed in deactivate, so bean changes are
		// only tracked while the part is active.
		getBean().eAdapters().add(adapter);
	}
	public void deactivate() {
		super.deactivate();
		getBean().eAdapters().remove(adapter);
	}

	private Label fieldNameLabel;
	private Label typeLabel;
	
	protected void createConnections(){
		super.createConnections();
		getConnectionFactory().connectIDataObjectToSource(getBean());
	}
	protected void hideConnections(boolean removeConnection){
		super.hideConnections(removeConnection);
		getConnectionFactory().hideIDataObjectConnections(getBean());
	}

	
	protected void refreshVisuals(){
		super.refreshVisuals();
		fieldNameLabel.setText(BeanUtilities.getLabel(getBean(), getEditDomain()));
		fieldNameLabel.setIcon(getIcon());
		IJavaInstance type = JFCPlugin.getFeatureValue(getBean(), "type");//$NON-NLS-1$
		// If the type feature is unset, typeString stays null and the error text and icon are
		// shown instead.
		String typeString = null; 
		if (type != null){			
			IJavaInstance objectTypeName = JFCPlugin.getFeatureValue(type, "name");//$NON-NLS-1$
	        // The type's name value is read as a string through its bean proxy, then passed
	        // through getUnqualifiedClassName.
	        typeString = ((IStringBeanProxy)BeanProxyUtilities.getBeanProxy(objectTypeName)).stringValue();
	        typeString =BeanProxyUtilities.getUnqualifiedClassName(typeString);
		}
		if (typeString != null){	        
	        typeLabel.setText(typeString);
			typeLabel.setIcon(JFCPlugin.getPlugin().getTypeImage());	        
		} else {
			typeLabel.setText(InternalJfcSdoMessages.getString("DataObjectEditPart.Incorrect")); //$NON-NLS-1$
			typeLabel.setIcon(JFCPlugin.getPlugin().getTypeErrorImage());
		}
	}
	
	private Image icon;
	
	private Image getIcon(){
		// The icon comes from the label provider registered for the bean's EClass and is cached.
		// With no provider it stays null, and the lookup is tried again on the next call.
		if (icon == null){			
			EditDomain domain = EditDomain.getEditDomain(this);
			ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(domain).getLabelProvider(getBean().eClass());
			if (labelProvider != null)
				icon = labelProvider.getImage(getBean());
		}
		return icon;
	}
	protected VisualComponentConnection createConnection(IJavaInstance visualComponent, IJavaInstance binder) {
		// A plain VisualComponentConnection is used, without the group flag.
		return new VisualComponentConnection(visualComponent, getBean(), binder, getViewer());
	}	
}

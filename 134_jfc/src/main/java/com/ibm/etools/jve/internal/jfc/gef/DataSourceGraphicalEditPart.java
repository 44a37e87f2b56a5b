/*
 * Draws a data source as a bordered box with a name label above a type label, and a tooltip that
 * starts with a getType error processor. An adapter on the bean queues a tooltip rebuild and a
 * refreshVisuals on each model change. refreshVisuals shows an error state when the type feature
 * is unset. On selection, it ensures a registered and activated DataConnectionModel for each data
 * rows or data object that references this source, and asks the connection factory to connect
 * buttons. On deselection or deactivation, the factory hides the source's connections.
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
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.ErrorFigure;
import org.eclipse.ve.internal.cde.core.IErrorNotifier;
import org.eclipse.ve.internal.cde.core.ToolTipContentHelper;
import org.eclipse.ve.internal.cde.core.ToolTipProcessor;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.cde.emf.EditPartAdapterRunnable;
import org.eclipse.ve.internal.cde.emf.InverseMaintenanceAdapter;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.JavaBeanGraphicalEditPart;
import org.eclipse.ve.internal.java.core.JavaBeanTreeEditPart.JavaBeansImageDescriptor;
import org.eclipse.ve.internal.java.core.ToolTipAssistFactory;
import org.eclipse.ve.internal.java.core.ToolTipAssistFactory.GetMethodErrorProcessor;

/**
 * Edit part for data sources.
 */
public class DataSourceGraphicalEditPart extends JavaBeanGraphicalEditPart implements SelectableConnectionEditPart {

	/**
	 * fieldNameLabel shows the bean's label; typeLabel shows the unqualified type name or the
	 * error text.
	 */
	private Label fieldNameLabel;
	private Label typeLabel;
	// Image shown when the data source has no type; disposed on deactivation.
	private Image errorImage;
	/**
	 * Cached from the class's label provider; if there is none it stays null and the lookup is
	 * retried on the next refresh.
	 */
	private Image icon;
	/**
	 * Cached by the four feature getters; only the resource set is cached, not the features.
	 */
	private ResourceSet resourceSet;
	protected EditDomain editDomain;
	private boolean showConnections;

	public DataSourceGraphicalEditPart(Object model) {
		super(model);
	}

	protected void setupLabelProvider() {
		// Dont use the label provider
	}

	/**
	 * FlowLayout(false) stacks the labels vertically, and stretching the minor axis gives them the
	 * box's width.
	 */
	protected IFigure createFigure() {
		Figure result = new Figure();
		result.setOpaque(true);
		result.setBackgroundColor(ConnectionUtilities.getDataObjectBackgroundColor());
		FlowLayout flowLayout = new FlowLayout(false);
		flowLayout.setStretchMinorAxis(true);
		result.setLayoutManager(flowLayout);
		result.setBorder(new CompoundBorder(new LineBorder(ColorConstants.darkGray), new MarginBorder(new Insets(2, 2, 2, 2))));
		fieldNameLabel = new Label();
		fieldNameLabel.setOpaque(true);
		// Placeholder text, replaced by the bean label on refreshVisuals.
		fieldNameLabel.setText(InternalJfcSdoMessages.getString("DataObjectEditPart.Incorrect")); //$NON-NLS-1$
		result.add(fieldNameLabel);
		typeLabel = new Label();
		typeLabel.setBorder(new LineBorder(ConnectionUtilities.getDataObjectBoderColor()));
		typeLabel.setOpaque(true);
		typeLabel.setBackgroundColor(ConnectionUtilities.getDataSourceBackgroundColor());
		typeLabel.setIcon(JFCPlugin.getPlugin().getTypeImage());
		result.add(typeLabel);

		createToolTip(result);

		// Set although setSeverity is overridden to do nothing.
		fErrorIndicator = new ErrorFigure();
		return result;
	}

	/**
	 * The getType processor goes at index 0 and the existing ones shift up by one, e.g. 2
	 * processors become an array of 3 with getType first. The adapter calls this again, which
	 * replaces the previous tooltip.
	 */
	private void createToolTip(IFigure aFigure) {
		ToolTipProcessor[] tooltipDetails = ToolTipAssistFactory.createToolTipProcessors(getBean(), (IErrorNotifier) EcoreUtil.getExistingAdapter((Notifier) getModel(), IErrorNotifier.ERROR_NOTIFIER_TYPE));
		GetMethodErrorProcessor processor = new GetMethodErrorProcessor(BeanProxyUtilities.getBeanProxy(getBean()), "getType");
		ToolTipProcessor[] newtooltipDetails = new ToolTipProcessor[tooltipDetails.length+1];
		System.arraycopy(tooltipDetails, 0, newtooltipDetails, 1, tooltipDetails.length);
		newtooltipDetails[0] = processor;
		ToolTipContentHelper toolTipFig = new ToolTipContentHelper(newtooltipDetails);
		aFigure.setToolTip(toolTipFig);		
	}

	/**
	 * Created once with a null device and shared by every instance of this class.
	 */
	private static Color backgroundColor;
	protected static Color getBackgroundColor() {
		if (backgroundColor == null)
			backgroundColor = new Color(null, 159, 95, 191);
		return backgroundColor;
	}

	/**
	 * REMOVING_ADAPTER events are ignored, since they come when the adapter is taken off in
	 * deactivate; every other change queues doRun, which rebuilds the tooltip and then the labels.
	 */
	private Adapter adapter = new EditPartAdapterRunnable(this){
		public void notifyChanged(Notification msg) {
			if (msg.getEventType() == Notification.REMOVING_ADAPTER)
				return;			
			queueExec(DataSourceGraphicalEditPart.this);
		}

		public void doRun() {
			createToolTip(getFigure());
			refreshVisuals();
		}
	};

	/**
	 * The adapter stays on the bean from here until deactivate removes it.
	 */
	public void activate() {
		super.activate();
		getBean().eAdapters().add(adapter);
	}
	
	/**
	 * The error image belongs to this part and is disposed here; a later getErrorImage builds a
	 * fresh one.
	 */
	public void deactivate() {
		super.deactivate();
		getBean().eAdapters().remove(adapter);
		if (errorImage != null) {
			errorImage.dispose();
			errorImage = null;
		}
		hideConnections();
	}

	
	/**
	 * Derives the image from the plug-in's data source image through JavaBeansImageDescriptor,
	 * creating it on the current display.
	 */
	private Image getErrorImage() {
		if (errorImage == null) {
			Image anImage = JFCPlugin.getPlugin().getDataSourceImage();
			errorImage = new Image(Display.getCurrent(), new JavaBeansImageDescriptor(anImage, 3).getImageData());
		}
		return errorImage;
	}

	private Image getIcon() {
		if (icon == null) {
			ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(EditDomain.getEditDomain(this)).getLabelProvider(getBean().eClass());
			if (labelProvider != null)
				icon = labelProvider.getImage(getBean());
		}
		return icon;
	}
	
	/**
	 * When the type feature is set, its name feature is read through a string proxy and shown
	 * unqualified, and both labels get normal icons. When it is unset, both labels show error
	 * icons and typeLabel shows the placeholder text.
	 */
	protected void refreshVisuals() {
		fieldNameLabel.setText(BeanUtilities.getLabel(getBean(), getEditDomain()));
		IJavaInstance dataSourceType = JFCPlugin.getFeatureValue(getBean(), "type");
		if (dataSourceType != null) {
			IJavaInstance objectTypeName = JFCPlugin.getFeatureValue(dataSourceType, "name");
			String typeName = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(objectTypeName)).stringValue();
			typeLabel.setIcon(JFCPlugin.getPlugin().getTypeImage());
			typeLabel.setText(BeanProxyUtilities.getUnqualifiedClassName(typeName));
			fieldNameLabel.setIcon(getIcon());
		} else {
			// error state
			fieldNameLabel.setIcon(getErrorImage());
			typeLabel.setIcon(JFCPlugin.getPlugin().getTypeErrorImage());
			typeLabel.setText(InternalJfcSdoMessages.getString("DataObjectEditPart.Incorrect")); //$NON-NLS-1$
		}
	}
	
	protected EditDomain getEditDomain() {
		if (editDomain == null) {
			editDomain = EditDomain.getEditDomain(this);
		}
		return editDomain;
	}
	
	/**
	 * Each connection model on this part gets a DataConnectionEditPart.
	 */
	protected ConnectionEditPart createConnection(Object model){
    	DataConnectionEditPart result = new DataConnectionEditPart();
    	result.setModel(model);	
    	return result;
	}
	
	/**
	 * Each of these getters looks the class up again on every call; the data object, data rows and
	 * action binder classes each expose a dataSource reference.
	 */
	public EReference get_dataObject_dataSource_sf() {
		if (resourceSet == null)
			resourceSet = getBean().eResource().getResourceSet();
		JavaClass actionDataObjectClass = Utilities.getJavaClass(JFCPlugin.getDataSourceObjectName(), resourceSet);
		return (EReference) actionDataObjectClass.getEStructuralFeature("dataSource");
	}
	public EReference get_dataRows_dataSource_sf() {
		if (resourceSet == null)
			resourceSet = getBean().eResource().getResourceSet();
		JavaClass actionDataObjectClass = Utilities.getJavaClass(JFCPlugin.getDataSourceDataRowsName(), resourceSet);
		return (EReference) actionDataObjectClass.getEStructuralFeature("dataSource");
	}
	public EReference get_actionBinder_dataSource_sf() {
		if (resourceSet == null)
			resourceSet = getBean().eResource().getResourceSet();
		JavaClass actionBinderClass = Utilities.getJavaClass(JFCPlugin.getSwingActionBinderName(), resourceSet);
		return (EReference) actionBinderClass.getEStructuralFeature("dataSource");
	}
	/**
	 * The action reference is taken from AbstractButton, the class that declares it.
	 */
	public EReference get_jbutton_action_sf() {
		if (resourceSet == null)
			resourceSet = getBean().eResource().getResourceSet();
		JavaClass jButtonClass = Utilities.getJavaClass("javax.swing.AbstractButton", resourceSet);
		return (EReference) jButtonClass.getEStructuralFeature("action");
	}
	public boolean showConnections() {
		return showConnections;
	}

	/**
	 * Same toggle as in the data object part: raise on true, act only on a change, hide through
	 * the factory on false.
	 */
	public void showConnections(boolean aBoolean) {
		if (aBoolean)
			moveToZOrderTop();
		if ((aBoolean == showConnections))
			return;
		showConnections = aBoolean;
		if (showConnections) {
			createConnectionToDataObjects();
			createConnectionsToButtons();
		} else {
			hideConnections();
		}

	}

	/**
	 * Moves this figure to the top of the z-order.
	 */
	protected void moveToZOrderTop() {
		// Re-adding with the same constraint makes the figure its parent's last child, so it is
		// painted above its siblings.
		IFigure parent = figure.getParent();
		Object constraint = parent.getLayoutManager().getConstraint(figure);
		parent.add(figure, constraint); //re-add to raise to top
	}


	/**
	 * Hiding is left entirely to the factory, keyed by this bean.
	 */
	protected void hideConnections() {
		ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(getEditDomain(), getViewer());
		connectionFactory.hideDataSourceConnections(getBean());
	}

	/* 
	 * Makes sure each data rows or data object referencing this data source
	 * has a registered DataConnectionModel whose edit part is activated.
	 */
	protected void createConnectionToDataObjects() {
		// Data rows come first, then data objects, e.g. 2 rows and 3 objects give a five-entry
		// array with the objects at indices 2 to 4.
		Object[] dataRows = InverseMaintenanceAdapter.getReferencedBy(getBean(), get_dataRows_dataSource_sf());
		Object[] dataObjects = InverseMaintenanceAdapter.getReferencedBy(getBean(), get_dataObject_dataSource_sf());
		Object[] binders = new Object[dataRows.length +dataObjects.length]; 
		System.arraycopy(dataRows, 0, binders, 0, dataRows.length);
		System.arraycopy(dataObjects, 0, binders, dataRows.length, dataObjects.length);
		for (int i=0; i<binders.length; i++) {
			IJavaInstance binder = (IJavaInstance) binders[i];
			DataConnectionModel existingModel = ConnectionUtilities.getDataConnectionModel(getBean(), binder, getEditDomain());
			// An existing model is reused as is; only a new model is registered and has its edit
			// part activated.
			if (existingModel == null) {
				existingModel = new DataConnectionModel(getBean(), binder, getViewer());
				ConnectionUtilities.registerDataConnectionModel(existingModel, getEditDomain());
				existingModel.getEditPart().activate();
			}		
		}
	}
	
	/**
	 * Button connections are made by the factory from this bean.
	 */
	protected void createConnectionsToButtons() {
		ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(getEditDomain(), getViewer());
		connectionFactory.connectDataSourceToButtons(getBean());
	}

	/**
	 * SELECTED and SELECTED_PRIMARY show connections; any other value hides them.
	 */
	public void setSelected(int value){
		super.setSelected(value);
		showConnections(value == SELECTED || value == SELECTED_PRIMARY);
	}

	/**
	 * Empty override, so severity changes leave this figure unchanged.
	 */
	protected void setSeverity(int severity){
		// No error indicator for this edit part
	}
	
}

/*
 * Draws a data object as a rounded box with a label row for the object and an expandable type
 * panel holding a data source row and a service row, plus one row per parameter of the resolved
 * service method. createFigure builds all the figures and then calls modelChanged(null) to fill
 * them from the bean's "type", "dataSource", "serviceSignature" and "serviceArgument" features.
 * Two EMF adapters keep the labels current: one on the bean, which moves the data source adapter
 * when "dataSource" changes and redraws connections, and one on the current data source. activate
 * attaches both adapters, deactivate removes them and disposes the error image, and subclasses
 * supply the object icon through getIcon.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;
import com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities;
import com.ibm.etools.jve.internal.jfc.sdo.InternalJfcSdoMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IBeanTypeProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IErrorHolder.ErrorType;
import org.eclipse.ve.internal.cde.core.IErrorNotifier;
import org.eclipse.ve.internal.cde.core.ToolTipContentHelper;
import org.eclipse.ve.internal.cde.emf.EditPartAdapterRunnable;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.JavaBeanTreeEditPart.JavaBeansImageDescriptor;
import org.eclipse.ve.internal.java.core.ToolTipAssistFactory;

public abstract class DataObjectContainerEditPart extends DataObjectEditPart {
	/**
	 * Outer rounded rectangle built in createFigure; the data object row and the type panel
	 * container are added straight to it.
	 */
	Figure figure;
	private ContentFigure dataObjectFigure;
	private ContentFigure dataSourceFigure;
	private ContentFigure typeFigure;
	private ContentFigure serviceFigure;
	/**
	 * Parameter rows currently inside the service row, kept so modelChanged can remove them before
	 * rebuilding; each rebuild replaces the list with a new one.
	 */
	private List serviceArgumentFigures = new ArrayList(1);
	/**
	 * Service signature instance the parameter rows were last built for; comparing against it
	 * stops rows being rebuilt on every notification.
	 */
	private IJavaInstance existingService;
	/**
	 * Created lazily by getErrorImage, owned by this part and disposed in deactivate.
	 */
	private Image errorImage;
	/**
	 * Data source seen by the last modelChanged; it drives the data source row and the connection
	 * to the data source, and a different instance triggers refreshTargetConnections.
	 */
	private IJavaInstance dataSource;
		

	protected EditDomain editDomain;
	protected String fullTypeName;
	protected String partialTypeName;
	/**
	 * Set by createParmFigure to the "sourceObject" of "serviceArgument", or null when there is no
	 * service argument.
	 */
	IJavaInstance binderArg;
	private Method serviceMethod;
	private AdapterImpl dataSourceAdapter;
	/**
	 * Instance the data source adapter was last added to, so the adapter can be taken off it when
	 * the data source changes or the part deactivates.
	 */
	private IJavaInstance oldDataSource;

	public DataObjectContainerEditPart(Object model) {
		super(model);
	}
	
	/**
	 * Bean adapter: it ignores REMOVING_ADAPTER events and queues the refresh on this part through
	 * queueExec, so doRun has nothing to do.
	 */
	private Adapter adapter = new EditPartAdapterRunnable(this){
		public void notifyChanged(final Notification msg) {
			if(msg.getEventType() == Notification.REMOVING_ADAPTER)
				return;
			queueExec(DataObjectContainerEditPart.this, new Runnable() {
				public void run() {
					EStructuralFeature changedFeature = (EStructuralFeature) msg.getFeature();
					
					// On a "dataSource" change the data source adapter is moved first, so later
					// changes on the new data source also refresh this part.
					if ((changedFeature != null) && ("dataSource".equals(changedFeature.getName()))) {
						setupDataSourceAdapter();						
					}
					modelChanged(msg);
					if (showConnections()) createConnections();
				}
			});
		}
		public void doRun(){
			
		}
	};

	public void activate() {
		super.activate();
		// Attached only after super.activate, and setupDataSourceAdapter follows so the current
		// data source is watched from the start.
		getBean().eAdapters().add(adapter);
		setupDataSourceAdapter();
	}
	
	/*
	 *  Add adapter to the dataSource.
	 *  
	 */
	protected void setupDataSourceAdapter() {
		// The single shared adapter is removed from the previous data source before being added to
		// the new one, so a replaced data source no longer triggers refreshes.
		if (oldDataSource != null) {
			oldDataSource.eAdapters().remove(getDataSourceAdapter());
		}
		IJavaInstance dataSource = (IJavaInstance) JFCPlugin.getFeatureValue(getBean(), "dataSource"); //$NON-NLS-1$
		if (dataSource != null) {
			dataSource.eAdapters().add(getDataSourceAdapter());
			oldDataSource = dataSource;
		}
	}

	/**
	 * Lazily creates one adapter reused for every data source; each notification runs modelChanged
	 * on the UI thread because it changes figures.
	 */
	private AdapterImpl getDataSourceAdapter() {
		if (dataSourceAdapter == null) {
			dataSourceAdapter = new AdapterImpl() {
				public void notifyChanged(final Notification msg) {
					Runnable runnable = new Runnable() {
						public void run() {
							modelChanged(msg);
						}
					};
					// A null current display means a non-UI thread, so the refresh is run through
					// the workbench display with syncExec, which waits until it finishes.
					if (Display.getCurrent() == null)
						PlatformUI.getWorkbench().getDisplay().syncExec(runnable);
					else
						runnable.run();
				}
			};
		}
		return dataSourceAdapter;
	}

	public void deactivate() {
		super.deactivate();
		if (adapter != null)
			getBean().eAdapters().remove(adapter);
		if (oldDataSource != null)
			oldDataSource.eAdapters().remove(getDataSourceAdapter());
		// The image is an SWT resource created by this part, so it is disposed here and reset so a
		// later getErrorImage builds a new one.
		if(errorImage != null){
			errorImage.dispose();
			errorImage = null;
		}
	}

	
	/**
	 * Builds the data object image with the overlay from JavaBeansImageDescriptor; it uses
	 * Display.getCurrent, so it must be called on the UI thread.
	 */
	protected Image getErrorImage(){
		if(errorImage == null){
			Image anImage = JFCPlugin.getPlugin().getDataObjectImage();
			errorImage = new Image(Display.getCurrent(),new JavaBeansImageDescriptor(anImage,3).getImageData());
		}
		return errorImage;
	}
	
	/**
	 * Refreshes every row from the bean's features; a null msg means the first fill from
	 * createFigure, and the figures must already exist.
	 */
	private void modelChanged(Notification msg) {
		if (msg != null && msg.getEventType() == Notification.REMOVING_ADAPTER) {
			return;
		}
		IJavaInstance objectType = (IJavaInstance) JFCPlugin.getFeatureValue(getBean(), "type"); //$NON-NLS-1$
		dataObjectFigure.label.setText(BeanUtilities.getLabel(getBean(), getEditDomain()));
		// Without a type the rows show error icons and an unknown-type text, and both names are
		// cleared so refreshVisuals keeps that text and renderService shows a warning.
		if (objectType == null) {
			dataObjectFigure.label.setIcon(getErrorImage());
			typeFigure.label.setIcon(JFCPlugin.getPlugin().getTypeErrorImage());
			typeFigure.label.setText(InternalJfcSdoMessages.getString("DataObjectContainerEditPart.UnknownType")); //$NON-NLS-1$
			fullTypeName = null;
			partialTypeName = null;
		} else {
			dataObjectFigure.label.setIcon(getIcon());
			typeFigure.label.setIcon(JFCPlugin.getPlugin().getTypeImage());
			IBeanTypeProxy objectTypeProxy = (IBeanTypeProxy) BeanProxyUtilities.getBeanProxy(objectType);
			fullTypeName = objectTypeProxy.getFormalTypeName();
			partialTypeName = BeanProxyUtilities.getUnqualifiedClassName(fullTypeName);
			// The expanded state of the type panel picks the full or short name, the same rule
			// refreshVisuals applies.
			if (typeFigure.getInteractor().isExpanded())
				typeFigure.label.setText(fullTypeName);
			else
				typeFigure.label.setText(partialTypeName);
		}

		IJavaInstance aDataSource = (IJavaInstance) JFCPlugin.getFeatureValue(getBean(), "dataSource"); //$NON-NLS-1$
		// Compared by identity; a different instance refreshes target connections so the
		// connection follows the new data source.
		if (aDataSource != dataSource) {
			this.dataSource = aDataSource;
			refreshTargetConnections();
		}
		renderDataSource(dataSource);
		
		IJavaInstance service = (IJavaInstance) JFCPlugin.getFeatureValue(getBean(), "serviceSignature"); //$NON-NLS-1$
		String serviceName = null;
		if (service != null) {
			serviceName = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(service)).stringValue();
		}
		// && binds tighter than ||, so rows are rebuilt when the message concerns
		// "serviceArgument", or when the service changed and a data source exists; for example a
		// new service with no data source leaves the rows and existingService as they were.
		if (msg != null && ((EReference) msg.getFeature()).getName().equals("serviceArgument") || service != existingService && dataSource != null) { //$NON-NLS-1$
			existingService = service;
			Iterator iter = serviceArgumentFigures.iterator();
			while (iter.hasNext()) {
				serviceFigure.getInnerContentArea().remove((IFigure) iter.next());
			}

			// A fresh list after the old rows are removed from the service row.
			serviceArgumentFigures = new ArrayList(1);

			if (dataSource != null) {
				// The service class name comes from the data source's "type" then "name", is
				// resolved in the bean's resource set, and the method is looked up by service
				// name; one row is added per parameter, in parameter order.
				IJavaInstance serviceClassName = (IJavaInstance) JFCPlugin.getFeatureValue(dataSource, "type"); //$NON-NLS-1$
				if (serviceClassName != null && serviceName != null) {
					IJavaInstance className = (IJavaInstance) JFCPlugin.getFeatureValue(serviceClassName, "name"); //$NON-NLS-1$
					String classStringName = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(className)).stringValue();
					JavaClass serviceClass = Utilities.getJavaClass(classStringName, getBean().eResource().getResourceSet());
					serviceMethod = DataBindingUtilities.getMethod(serviceName, serviceClass);
					if (serviceMethod != null) {
						Iterator parms = serviceMethod.getParameters().iterator();
						while (parms.hasNext()) {
							JavaParameter parm = (JavaParameter) parms.next();
							createParmFigure(parm);
						}
					}
				}
			}
		}
		renderService(serviceName);
	}	

	/**
	 * Adds a row to the service row and tracks it; every row reads the same single
	 * "serviceArgument", so with parameters a and b, a source labelled x and property p, both rows
	 * read "a: x : p" and "b: x : p".
	 */
	private ContentFigure createParmFigure(JavaParameter parm) {
		ContentFigure parmFigure = createNodeFigure(false);
		serviceFigure.getInnerContentArea().add(parmFigure);
		serviceArgumentFigures.add(parmFigure);
		IJavaInstance serviceArg = (IJavaInstance) JFCPlugin.getFeatureValue(getBean(), "serviceArgument");//$NON-NLS-1$
		if (serviceArg != null) {
			binderArg = (IJavaInstance) JFCPlugin.getFeatureValue(serviceArg, "sourceObject");//$NON-NLS-1$
			IJavaInstance serviceProperty = (IJavaInstance) JFCPlugin.getFeatureValue(serviceArg, "property");//$NON-NLS-1$
			// A service argument without a source object shows a warning icon and only the
			// parameter name.
			if (binderArg == null) {
				parmFigure.label.setIcon(ErrorType.getWarningErrorImage());
				parmFigure.label.setText(parm.getName());
			} else {
				parmFigure.label.setIcon(JFCPlugin.getPlugin().getArrowRightImage());
				String parmLabel = parm.getName();
				parmLabel += ": " + BeanUtilities.getLabel(binderArg, EditDomain.getEditDomain(DataObjectContainerEditPart.this));
				if (serviceProperty != null)
					parmLabel += (" : " + ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(serviceProperty)).stringValue()); //$NON-NLS-1$ //$NON-NLS-2$
				parmFigure.label.setText(parmLabel);
			}
		} else
			binderArg = null;
		return parmFigure;
	}

	/**
	 * Shows a warning when there is no data source; otherwise the service provider label plus the
	 * data source's type name, or the unknown-type text when that type is missing.
	 */
	private void renderDataSource(IJavaInstance dataSource) {
		if (dataSource == null) {
			dataSourceFigure.label.setIcon(ErrorType.getWarningErrorImage());
			dataSourceFigure.label.setText(InternalJfcSdoMessages.getString("BindingError.DataSourceMandatory")); //$NON-NLS-1$			
		} else {
			dataSourceFigure.label.setIcon(JFCPlugin.getPlugin().getDataSourceImage());
			IJavaInstance dataSourceType = (IJavaInstance) JFCPlugin.getFeatureValue(dataSource, "type"); //$NON-NLS-1$
			if (dataSourceType != null) {
				IJavaInstance dataSourceTypeName = (IJavaInstance) JFCPlugin.getFeatureValue(dataSourceType, "name"); //$NON-NLS-1$
				String dataSourceTypeAsString = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(dataSourceTypeName)).stringValue();
				String labelText = InternalJfcSdoMessages.getString("JButtonBindingDialog.ServiceProvider.Label") + " " //$NON-NLS-1$ //$NON-NLS-2$
						+ dataSourceTypeAsString;
				dataSourceFigure.label.setText(labelText);
			} else {
				dataSourceFigure.label.setText(InternalJfcSdoMessages.getString("DataObjectContainerEditPart.UnknownType")); //$NON-NLS-1$
			}
		}
	}

	/**
	 * The service icon appears only when both a type name and a resolved service method exist; a
	 * missing service name shows the mandatory-service warning.
	 */
	private void renderService(String serviceName) {
		if (serviceName != null) {
			serviceFigure.label.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.Service.Label") + " " + serviceName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (fullTypeName != null && serviceMethod != null) {//Bind to a class and the service name correct
				serviceFigure.label.setIcon(JFCPlugin.getPlugin().getServiceImage());
			} else {
				serviceFigure.label.setIcon(ErrorType.getWarningErrorImage());
			}
		} else {
			serviceFigure.label.setIcon(ErrorType.getWarningErrorImage());
			serviceFigure.label.setText(InternalJfcSdoMessages.getString("BindingError.ServiceMandatory")); //$NON-NLS-1$
		}
	}

	/**
	 * Order matters: the type panel must exist before the data source and service rows, which go
	 * into its inner area, and all rows must exist before modelChanged(null) dereferences them.
	 */
	protected IFigure createFigure() {
		//Outer rectangle
		figure = new RoundedRectangle();
		// The tooltip combines the bean's tooltip processors with the error notifier adapter
		// already attached to the model.
		ToolTipContentHelper toolTipFig = new ToolTipContentHelper(ToolTipAssistFactory.createToolTipProcessors(getBean(),(IErrorNotifier)EcoreUtil.getExistingAdapter((Notifier)getModel(),IErrorNotifier.ERROR_NOTIFIER_TYPE)));
		figure.setToolTip(toolTipFig);
		figure.setOpaque(true);
		figure.setBackgroundColor(ConnectionUtilities.getDataObjectBackgroundColor());
		// A FlowLayout built with false stacks the rows vertically, and stretching the minor axis
		// gives each row the full width.
		FlowLayout flowLayout = new FlowLayout(false);
		flowLayout.setStretchMinorAxis(true);
		figure.setLayoutManager(flowLayout);
		figure.setBorder(new CompoundBorder(new LineBorder(ColorConstants.darkGray), new MarginBorder(new Insets(2, 2, 2, 2))));

		// Create a data object figure
		createDataObjectFigure();

		// Create a type panel
		createTypeFigure();

		// Create a data source figure
		createDataSourceFigure();

		// Create a service figure
		createServiceFigure();
		modelChanged(null);		
		return figure;
	}

	private void createDataSourceFigure() {
		dataSourceFigure = createNodeFigure(false);
		dataSourceFigure.label.setIcon(JFCPlugin.getPlugin().getDataSourceImage());
		dataSourceFigure.label.setText(InternalJfcSdoMessages.getString("DataObjectContainerEditPart.DataSourceLabel")); //$NON-NLS-1$
		typeFigure.getInnerContentArea().add(dataSourceFigure);
	}

	private void createTypeFigure() {
		//Outer color container
		Figure typeFigureContainer = new Figure();
		typeFigureContainer.setBorder(new LineBorder(ConnectionUtilities.getDataObjectBoderColor()));
		typeFigureContainer.setOpaque(true);
		typeFigureContainer.setBackgroundColor(ConnectionUtilities.getDarkBackgroundColor());
		// StackLayout makes the type panel fill its coloured, bordered container.
		typeFigureContainer.setLayoutManager(new StackLayout());
		// Main type panel
		typeFigure = createNodeFigure(true);
		typeFigure.label.setIcon(JFCPlugin.getPlugin().getTypeImage());
		typeFigure.label.setText(InternalJfcSdoMessages.getString("DataObjectContainerEditPart.TypeLabel")); //$NON-NLS-1$

		new InteractorHelper(this, typeFigure.getInteractor(), typeFigure.getInnerContentArea());

		// Expanding the type panel brings this part to the top of the z-order; collapsing does
		// nothing.
		typeFigure.getInnerContentArea().addExpansionListener(new ContainerFigure.ExpansionListener() {
			public void figureExpanded(boolean expansionState) {
				if (expansionState) {
					moveToZOrderTop();
				}
			}
		});
		figure.add(typeFigureContainer);
		typeFigureContainer.add(typeFigure);
	}

	private void createServiceFigure() {
		serviceFigure = createNodeFigure(true);
		serviceFigure.setIsExpandable(false);
		serviceFigure.label.setIcon(JFCPlugin.getPlugin().getServiceImage());
		serviceFigure.label.setText(InternalJfcSdoMessages.getString("DataObjectContainerEditPart.ServiceLabel")); //$NON-NLS-1$
		typeFigure.getInnerContentArea().add(serviceFigure);
	}

	protected abstract Image getIcon();

	private void createDataObjectFigure() {
		dataObjectFigure = createNodeFigure(false);
		dataObjectFigure.label.setIcon(getIcon());
		figure.add(dataObjectFigure);
	}

	/**
	 * An invisible 3 by 3 rectangle is put in the icon area of every row as a spacer.
	 */
	private ContentFigure createNodeFigure(boolean isExpandable) {
		RectangleFigure space = new RectangleFigure();
		space.setVisible(false);
		space.setPreferredSize(new Dimension(3, 3));
		ContentFigure f = new ContentFigure(isExpandable);
		f.getIconArea().add(space);
		return f;
	}

	protected void createConnections() {
		// The data source connection is created before the superclass creates its own connections.
		createConnectionToDataSource();
		super.createConnections();
	}
	
	protected void hideConnections(boolean force) {
		hideConnectionToDataSource();
		super.hideConnections(force);
	}
	
	/**
	 * Reuses the connection model registered for this data source and bean; otherwise it creates
	 * one, registers it in the edit domain and activates its edit part. Nothing happens without a
	 * data source.
	 */
	protected void createConnectionToDataSource() {
		if (dataSource != null) {
			DataConnectionModel existingModel = ConnectionUtilities.getDataConnectionModel(dataSource, getBean(), getEditDomain());
			if (existingModel == null) {
				existingModel = new DataConnectionModel(dataSource, getBean(), getViewer());
				ConnectionUtilities.registerDataConnectionModel(existingModel, getEditDomain());
				existingModel.getEditPart().activate();
			}
		}
	}
	
	protected void refreshVisuals() {
		super.refreshVisuals();
		// A null name leaves the current text, so the unknown-type text set by modelChanged stays.
		if (typeFigure.getInteractor().isExpanded()) {
			if (fullTypeName != null)
				typeFigure.label.setText(fullTypeName);
		} else {
			if (partialTypeName != null)
				typeFigure.label.setText(partialTypeName);
		}
	}

	protected void hideConnectionToDataSource() {
			DataConnectionModel existingModel = ConnectionUtilities.getDataConnectionModel(dataSource, getBean(), getEditDomain());
			// The connection model is disposed and unregistered only when its target is not
			// showing connections itself, so the line remains while the data source side still
			// shows it.
			if (existingModel != null  && !existingModel.isTargetShowingConnections()) {
				existingModel.dispose();
				ConnectionUtilities.removeDataConnectoinModel(existingModel, getEditDomain());
			}
	}
	
}

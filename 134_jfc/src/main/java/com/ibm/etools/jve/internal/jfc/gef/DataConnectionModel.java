/*
 * Models a diagram connection from a data source instance to a binder instance in a GEF viewer. It
 * builds its connection edit part lazily and, when the binder's argument has an active edit part,
 * adds a parameter connection from that edit part. An EMF adapter on the binder follows changes to
 * its "dataSource" feature: it re-registers the model under the new source, or disposes the model
 * when the source becomes null. Edit parts are looked up in the viewer's registry by model
 * instance.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;

public class DataConnectionModel implements ConnectionModel {
	public IJavaInstance dataSource;
	public IJavaInstance binder;
	private EditPartViewer viewer;
	public DataConnectionEditPart editPart;
	private ParameterConnectionEditPart parameterConnectionEditPart;
	private EStructuralFeature binderFeature;
	private String aTooltip;
	private EditDomain editDomain;
	private AdapterImpl binderAdapter;

	public DataConnectionModel(IJavaInstance aDataSource, IJavaInstance aBinder, EditPartViewer aViewer){
		dataSource = aDataSource;
		binder = aBinder;
		viewer = aViewer;
		// May be null if the binder's class has no such feature, in which case getBinderLabel
		// returns null unless a tooltip was set.
		binderFeature = binder.eClass().getEStructuralFeature("serviceSignature"); //$NON-NLS-1$		
		// The adapter is attached at once, but its handler uses editPart and editDomain, so
		// getEditPart should run before the binder's dataSource can change.
		activate();
	}
	public VEConnectionEditPart getEditPart(){
		// The edit part is made once and cached. showParmConnections runs only after this.editPart
		// is set, because it becomes the parameter connection's source.
		if (editPart == null) {
			editPart = new DataConnectionEditPart();
			editPart.setModel(this);
			editPart.setSource((EditPart) viewer.getEditPartRegistry().get(dataSource));
			editPart.setTarget((EditPart) viewer.getEditPartRegistry().get(binder));
			showParmConnections();
			// dispose and the adapter use this domain when they unregister or re-register the
			// model.
			editDomain = EditDomain.getEditDomain(editPart);
		}
		return editPart;
	}
	/*
	 * Re-attaches the existing edit part to its source and target, activates it
	 * and registers this model again.
	 */
	void reactivateEditPart(){
		// The registry returns null for a model instance that has no edit part in this viewer.
		editPart.setSource((EditPart) viewer.getEditPartRegistry().get(dataSource));
		editPart.setTarget((EditPart) viewer.getEditPartRegistry().get(binder));
		editPart.activate();
		ConnectionUtilities.registerDataConnectionModel(this, EditDomain.getEditDomain(editPart));
	}
	
	void showParmConnections(){
		Object binderEditPart = viewer.getEditPartRegistry().get(binder);
		if(binderEditPart instanceof DataObjectContainerEditPart){
			DataObjectContainerEditPart dataObjectEditPart = (DataObjectContainerEditPart) binderEditPart;
			IJavaInstance dataObjectArgument = dataObjectEditPart.binderArg;
			if(dataObjectArgument != null){
				EditPart dataObjectArgumentEditPart = (EditPart) viewer.getEditPartRegistry().get(dataObjectArgument);
				// If the argument has no edit part of its own, the edit part of its rows-binder
				// connection is used, when there is one.
				if(dataObjectArgumentEditPart == null){
					RowsComponentConnection rowsComponentConnection = ConnectionUtilities.getRowBinderConnectionIfApplicable(dataObjectArgument,viewer);
					if(rowsComponentConnection != null)
						dataObjectArgumentEditPart = rowsComponentConnection.getEditPart();
				}
				if(dataObjectArgumentEditPart != null && dataObjectArgumentEditPart.isActive()){
					parameterConnectionEditPart = new ParameterConnectionEditPart();
					// parmName is the name of the service's first parameter; it stays unset when
					// there is no service or it takes no parameters.
					Method service = DataBindingUtilities.getService(binder, binder.eResource().getResourceSet());
					if(service != null && service.getParameters().size()>0){
						JavaParameter parm = (JavaParameter)service.getParameters().get(0);
						parameterConnectionEditPart.parmName = parm.getName();
					}
					parameterConnectionEditPart.setSource(editPart);
					parameterConnectionEditPart.setTarget(dataObjectArgumentEditPart);
					parameterConnectionEditPart.activate();
				}
			}
		}
	}
	
	public void dispose(){
		// Unregistration comes first, and both edit parts are deactivated before their ends are
		// cleared.
		ConnectionUtilities.removeDataConnectoinModel(this, editDomain);
		editPart.deactivate();
		if(parameterConnectionEditPart != null){
			// A rows connection that is the parameter connection's last target is asked to dispose
			// itself if that is required.
			if(parameterConnectionEditPart.lastTarget instanceof RowsConnectionEditPart){
				((RowsConnectionEditPart)parameterConnectionEditPart.lastTarget).disposeIfRequired();
			}
			parameterConnectionEditPart.deactivate();
		}
		editPart.setSource(null);
		editPart.setTarget(null);
		if(parameterConnectionEditPart != null){
			parameterConnectionEditPart.setSource(null);
			parameterConnectionEditPart.setTarget(null);
		}
		// Removing the adapter means later binder changes no longer reach this disposed model.
		if(binderAdapter!= null)
			binder.eAdapters().remove(binderAdapter);
	}
	
	/**
	 * True only when the target is a SelectableConnectionEditPart that reports showing
	 * connections.
	 */
	public boolean isTargetShowingConnections(){
		if(editPart.getTarget() == null) return false;
		if(editPart.getTarget() instanceof SelectableConnectionEditPart)
			return ((SelectableConnectionEditPart)editPart.getTarget()).showConnections();
		return false;
	}
	public boolean isSourceShowingConnections() {
		if(editPart.getSource() == null) return false;
		if(editPart.getSource() instanceof SelectableConnectionEditPart)
			return ((SelectableConnectionEditPart)editPart.getSource()).showConnections();
		return false;
	}
	public String getBinderLabel(){
		// A tooltip set through setTooltip takes precedence over the service signature string.
		if(aTooltip != null) return aTooltip;
		if(binderFeature != null){
			// The service signature's bean proxy is read as a string proxy to give the label text.
			IJavaInstance serviceInstance = (IJavaInstance)binder.eGet(binderFeature);
			if(serviceInstance != null)
				return ((IStringBeanProxy)BeanProxyUtilities.getBeanProxy(serviceInstance)).stringValue();
		}
		return null;
	}
	public void activate(){
		binderAdapter = new AdapterImpl(){
			public void notifyChanged(final Notification msg) {
				final Runnable runnable = new Runnable() {
					public void run() {
						EStructuralFeature changedFeature = (EStructuralFeature) msg.getFeature();
						// Only a change to the feature named "dataSource" is acted on; every other
						// notification is ignored.
						if (changedFeature != null && "dataSource".equals(changedFeature.getName())) { //$NON-NLS-1$
							IJavaInstance newDataSource = (IJavaInstance)binder.eGet(changedFeature);
							// The model is unregistered under its old source before the field
							// changes, then registered again under the new one.
							ConnectionUtilities.removeDataConnectoinModel(DataConnectionModel.this,editDomain);
							dataSource = newDataSource;
							if(dataSource != null){
								editPart.setSource((EditPart)viewer.getEditPartRegistry().get(newDataSource));
								ConnectionUtilities.registerDataConnectionModel(DataConnectionModel.this,editDomain);
								editPart.refresh();
							}
							else
								dispose();
						}
					}
				};
				// Off the UI thread, the work runs synchronously on the workbench display; on the
				// UI thread it runs directly.
				if (Display.getCurrent() == null)
					PlatformUI.getWorkbench().getDisplay().syncExec(runnable);
				else
					runnable.run();
			}
		};
		binder.eAdapters().add(binderAdapter);
	}
	public void setTooltip(String aString){
		aTooltip = aString;
	}
}

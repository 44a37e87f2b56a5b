/*
 * Supplies breadcrumb icons and text for the service model's Service, Operation and Flow elements,
 * and defers anything else to the base label provider. Icon paths serve both as keys when the
 * descriptors are registered in initializeImageDescriptors and as keys when createImage fetches
 * the image later. The operation icon depends on the operation type and on whether the model
 * manager reports an implementation, with "ghost" variants shown when there is none. The manager
 * set in the constructor is needed for operation icons, so images must be requested before dispose
 * clears it.
 */
package com.ibm.etools.mft.service.ui.providers;

import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.OperationType;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.ServiceUIPlugin;
import com.ibm.etools.mft.service.ui.model.ServiceModelManager;
import com.ibm.wbit.visual.editor.graphics.ResourceManagedLabelProvider;

import org.eclipse.swt.graphics.Image;

public class ServiceBreadcrumbLabelProvider extends ResourceManagedLabelProvider {
	
	/**
	 * Each constant is a plugin-relative icon path and also its key in the resource registry. Any
	 * path used in createImage must also be registered in initializeImageDescriptors.
	 */
	private static final String ICON_SERVICE_APP_OBJ = "icons/obj16/service_app_obj.gif"; //$NON-NLS-1$
	private static final String ICON_INTERFACE = "icons/obj16/interface.gif"; //$NON-NLS-1$
	private static final String ICON_INTERFACE_GHOST = "icons/obj16/interface_ghost.gif"; //$NON-NLS-1$
	private static final String ICON_OP_ONEWAY = "icons/obj16/op_oneway.gif"; //$NON-NLS-1$
	private static final String ICON_OP_ONEWAY_GHOST = "icons/obj16/op_oneway_ghost.gif"; //$NON-NLS-1$
	private static final String ICON_OP_REQRESP = "icons/obj16/op_reqresp.gif"; //$NON-NLS-1$
	private static final String ICON_OP_REQRESP_GHOST = "icons/obj16/op_reqresp_ghost.gif"; //$NON-NLS-1$
	private static final String ICON_OP_UNSUPPORTED = "icons/obj16/op_unsupported.gif"; //$NON-NLS-1$
	private static final String ICON_OP_GHOST = "icons/obj16/op_ghost.gif"; //$NON-NLS-1$
	private static final String ICON_SUBFLOW = "icons/obj16/subflow.gif"; //$NON-NLS-1$
	
	private ServiceModelManager serviceModelManager;
	
	public ServiceBreadcrumbLabelProvider(ServiceModelManager modelManager) {
		this.serviceModelManager = modelManager;
	}

	public void dispose() {
		this.serviceModelManager = null;
		super.dispose();
	}
	
	public Image getImage(Object element) {
		if (element instanceof Service) {
			return createImage(ICON_SERVICE_APP_OBJ);
		} else if (element instanceof Operation) {
			return getOperationImage((Operation)element);
		} else if (element instanceof Flow) {
			return createImage(ICON_SUBFLOW);
		}
		return super.getImage(element);
	}

	/**
	 * Chooses the icon in two steps, type first and then implementation. A ONE_WAY operation that
	 * the manager says is implemented gets op_oneway; without an implementation it gets
	 * op_oneway_ghost. REQUEST_RESPONSE follows the same pattern. Any other type, including a null
	 * type, gets op_unsupported. A null operation gets op_ghost without consulting the manager.
	 */
	private Image getOperationImage(Operation operation) {
		Image image = null;
		
		if (operation == null) {
			image = createImage(ICON_OP_GHOST);
			
		} else {
			OperationType type = operation.getType();
			if (type == OperationType.ONE_WAY) {
				if (serviceModelManager.hasImplementation(operation)) {
					image = createImage(ICON_OP_ONEWAY);
				} else {
					image = createImage(ICON_OP_ONEWAY_GHOST);
				}
			} else if (type == OperationType.REQUEST_RESPONSE) {
				if (serviceModelManager.hasImplementation(operation)) {
					image = createImage(ICON_OP_REQRESP);
				} else {
					image = createImage(ICON_OP_REQRESP_GHOST);
				}
			} else {
				image = createImage(ICON_OP_UNSUPPORTED);
			}
		}
		return image;
	}

	/**
	 * Services and operations show their names. A flow shows the literal of its type enum rather
	 * than a name. Anything else falls through to the base class.
	 */
	public String getText(Object element) {
		if (element instanceof Service) {
			return ((Service)element).getName();
		} else if (element instanceof Flow) {
			return ((Flow)element).getType().getLiteral();
		} else if (element instanceof Operation) {
			return ((Operation)element).getName();			
		}
		return super.getText(element);
	}

	/**
	 * The base initialisation runs first so its own descriptors remain. Each icon is then
	 * registered under its path, resolved through the service UI plugin.
	 */
	@Override
	protected void initializeImageDescriptors() {
		super.initializeImageDescriptors();					
		super.addImageDescriptor(ICON_SERVICE_APP_OBJ, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_SERVICE_APP_OBJ));
		super.addImageDescriptor(ICON_INTERFACE, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_INTERFACE));
		super.addImageDescriptor(ICON_INTERFACE_GHOST, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_INTERFACE_GHOST));

		super.addImageDescriptor(ICON_OP_ONEWAY, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_OP_ONEWAY));
		super.addImageDescriptor(ICON_OP_ONEWAY_GHOST, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_OP_ONEWAY_GHOST));

		super.addImageDescriptor(ICON_OP_REQRESP, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_OP_REQRESP));
		super.addImageDescriptor(ICON_OP_REQRESP_GHOST, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_OP_REQRESP_GHOST));
		super.addImageDescriptor(ICON_OP_UNSUPPORTED, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_OP_UNSUPPORTED));
		
		super.addImageDescriptor(ICON_OP_GHOST, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_OP_GHOST));		
		super.addImageDescriptor(ICON_SUBFLOW, ServiceUIPlugin.getDefault().getImageDescriptor(ICON_SUBFLOW));		
	}
}

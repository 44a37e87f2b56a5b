/*
 * A binder connection that, when activated, asks the connection factory to connect the JTable
 * connection to its filter, and on deactivation has the factory hide that filter connection again.
 * Its binder image comes from the label provider when one gives an image.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;

public class RowsConnectionEditPart extends VisualBinderConnectionEditPart {
	private ConnectionFactory factory;
	public RowsConnectionEditPart(VisualComponentConnection aVisualComponentConnection) {
		super(aVisualComponentConnection);
	}
	public void activate() {
		super.activate();
		showFilterConnection();
	}
	protected Image getBinderImage() {
		ILabelProvider provider = ClassDescriptorDecoratorPolicy.getPolicy(this).getLabelProvider(((EObject)getModel()).eClass());
		// The plugin's table binder image is the fallback, used when there is no provider or the
		// provider returns no image.
		Image image = JFCPlugin.getPlugin().getTableBinderImage();
		if (provider != null) {
			Image img = provider.getImage(getModel());
			if (img != null)
				image = img; 
		}
		return image;
	}
	private void showFilterConnection() {
		factory = ConnectionUtilities.getConnectionFactory(EditDomain.getEditDomain(this), getViewer());
		factory.connectJTableConnectionToFilter(visualComponentConnection);	
	}
	public void deactivate() {
		super.deactivate();
		// factory is only assigned in activate, so deactivate needs activate to have run first.
		factory.hideFilterConnectionToJTable(visualComponentConnection);
	}
}

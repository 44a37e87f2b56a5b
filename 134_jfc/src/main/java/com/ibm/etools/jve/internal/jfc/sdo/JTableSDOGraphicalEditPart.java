/*
 * Edit part for a JTable in the visual editor that adds a binding tab and a connection from the
 * table bean to its data document. Activation attaches an EMF adapter to the model and places a
 * hidden binding tab on the handle layer. Deactivation removes both, so the two calls must be
 * paired. Selection changes show or hide the tab and drive showConnections, whose flag makes sure
 * connections are created or hidden only when the requested state changes. Connections live in a
 * registry kept per edit domain and keyed by bean, which the adapter, the hiding code and the
 * lookup code all consult.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.gef.ConnectionFactory;
import com.ibm.etools.jve.internal.jfc.gef.ConnectionUtilities;
import com.ibm.etools.jve.internal.jfc.gef.RowsComponentConnection;
import com.ibm.etools.jve.internal.jfc.gef.SelectableConnectionEditPart;
import com.ibm.etools.jve.internal.jfc.gef.VisualComponentConnection;

import java.util.HashMap;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.EditPartRunnable;
import org.eclipse.ve.internal.cde.emf.EditPartAdapterRunnable;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.ve.internal.jfc.core.ComponentGraphicalEditPart;
import org.eclipse.ve.internal.jfc.core.JTableGraphicalEditPart;

public class JTableSDOGraphicalEditPart extends JTableGraphicalEditPart implements SelectableConnectionEditPart {
	public JTableSDOGraphicalEditPart(Object aModel) {
		super(aModel);
	}

	/**
	 * Watches the bean's model feature. The rebuild is queued through queueExec instead of running
	 * inside the notification, and it looks up the bean's current connection in the edit domain's
	 * registry.
	 */
	private Adapter adapter = new EditPartAdapterRunnable(this) {
		public void notifyChanged(final Notification msg) {
			// Ignore the notification sent when this adapter is being removed.
			if (msg.getEventType() == Notification.REMOVING_ADAPTER)
				return;

			if (msg.getFeature() == get_model_SF()) {
				queueExec(JTableSDOGraphicalEditPart.this, new EditPartRunnable(JTableSDOGraphicalEditPart.this) {
					protected void doRun() {
						HashMap registry = ConnectionUtilities.getConnectionModelRegistry(EditDomain.getEditDomain(JTableSDOGraphicalEditPart.this));
						RowsComponentConnection aConnection = (RowsComponentConnection) registry.get(JTableSDOGraphicalEditPart.this.getBean());
						if (aConnection != null) {
							// UNSET only disposes the old connection, and a SET that is not a
							// touch disposes it and creates a new one. A touch or any other event
							// type leaves it alone. When no connection is registered, any change
							// to the feature creates one.
							if (msg.getEventType() == Notification.UNSET) {
								// the connection to be removed.
								aConnection.editPart.dispose();
							} else if (msg.getEventType() == Notification.SET && !msg.isTouch()) {
								// the last one if available needs to be removed and new connection has to be added.
								if (aConnection != null)
									aConnection.editPart.dispose();
								// Now add the new one.
								createConnectionToDocument();
							}
						} else {
							// There was no connection yet.
							createConnectionToDocument();
						}
					}
				});
			}
		}

		public void doRun() {
		}
	};

	public void activate() {
		super.activate();
		((Notifier) getModel()).eAdapters().add(adapter);

		// Attach the binding tab; for a JTable inside a JScrollPane it is attached
		// to the JScrollPane's figure, as the JScrollPane is the visible component.
		IFigure ownerFigure = getFigure();
		if(getParent() instanceof ComponentGraphicalEditPart){
			IJavaInstance parentBean = ((ComponentGraphicalEditPart)getParent()).getBean();
			// The class is resolved in the bean's resource set, and isAssignableFrom makes
			// JScrollPane subclasses count too, so their figure also owns the tab.
			JavaHelpers jScrollPaneClass = Utilities.getJavaClass("javax.swing.JScrollPane", getBean().eResource().getResourceSet());			
			if(jScrollPaneClass.isAssignableFrom(parentBean.getJavaType())){
				ownerFigure = ((GraphicalEditPart)getParent()).getFigure();
			}
		}
		
		bindingTab = new BindingTab(ownerFigure);
		bindingTab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				launchBindingDialog();
			}
		});
		// On the handle layer the tab is drawn above the component; it stays hidden until
		// setSelected shows it.
		Layer handleLayer = (Layer) getLayer(LayerConstants.HANDLE_LAYER);
		handleLayer.add(bindingTab);
		bindingTab.setVisible(false);
	}
	
	private BindingTab bindingTab;
	
	public void setSelected(int value) {
		super.setSelected(value);
		// SELECTED and SELECTED_PRIMARY show the tab and SELECTED_NONE hides it. Any other value
		// leaves its visibility unchanged but still passes false to showConnections.
		if(value == EditPart.SELECTED || value == EditPart.SELECTED_PRIMARY)
			bindingTab.setVisible(true);
		else if (value == EditPart.SELECTED_NONE)
			bindingTab.setVisible(false);
		showConnections(value == EditPart.SELECTED || value == EditPart.SELECTED_PRIMARY);
	}

	/**
	 * Launch dialog to change the binding of the JTable. The rename instance prompt
	 * is turned off while the dialog is open and restored when it is closed.
	 */
	private void launchBindingDialog() {
		boolean currentAskName = JavaVEPlugin.getPlugin().getPluginPreferences().getBoolean("RENAME_INSTANCE_ASK_KEY");
		// The prompt is switched off only when it was on, and only then switched back after
		// dialog.open returns, so a preference that was false is never written.
		if(currentAskName)
			JavaVEPlugin.getPlugin().getPluginPreferences().setValue("RENAME_INSTANCE_ASK_KEY", false);

		Shell shell = Display.getDefault().getActiveShell();
		JTableBindingDialog dialog = new JTableBindingDialog(shell,
				this,
				(IJavaObjectInstance) getModel(),
				EditDomain.getEditDomain(this));
		dialog.open();
		
		if(currentAskName)
			JavaVEPlugin.getPlugin().getPluginPreferences().setValue("RENAME_INSTANCE_ASK_KEY", currentAskName);
	}	

	public void deactivate() {
		super.deactivate();
		((Notifier) getModel()).eAdapters().remove(adapter);
		// The null check covers deactivation before the tab has been created.
		if (bindingTab != null) {
			Layer handleLayer = (Layer) getLayer(LayerConstants.HANDLE_LAYER);
			handleLayer.remove(bindingTab);
		}
	}

	protected void hideConnectionToDataObject() {
		HashMap registry = ConnectionUtilities.getConnectionModelRegistry(EditDomain.getEditDomain(this));
		VisualComponentConnection aConnection = (VisualComponentConnection) registry.get(this.getBean());
		// Whether to dispose is left to disposeIfRequired on the connection's edit part; a bean
		// with no registry entry is skipped.
		if (aConnection != null)
			aConnection.editPart.disposeIfRequired();
	}

	protected void createConnectionToDocument() {
		ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(EditDomain.getEditDomain(this),
				getViewer());
		connectionFactory.connectJTableToDocument(this.getBean());
	}

	/**
	 * Last state passed to showConnections, false at first; calling setSelected(SELECTED) twice
	 * creates the connection only once.
	 */
	private boolean showConnections;

	public void showConnections(boolean aBool) {
		if (showConnections == aBool)
			return; // nothing to do then
		showConnections = aBool;
		if (showConnections) {
			createConnectionToDocument();
		} else {
			hideConnectionToDataObject();
		}
	}

	public boolean showConnections() {
		return showConnections;
	}
	private EStructuralFeature model_SF;

	protected EStructuralFeature get_model_SF() {
		// Looked up once from the bean's EClass and cached, so the adapter can compare features by
		// identity.
		if (model_SF == null)
			model_SF = getBean().eClass().getEStructuralFeature("model"); //$NON-NLS-1$
		return model_SF;
	}

	public RowsComponentConnection getConnectionToDataObject(boolean create) {
		// Creates the connection first when it is not shown, then returns the registry's entry for
		// the bean, or null if there is none.
		if (!showConnections) createConnectionToDocument();
		HashMap registry = ConnectionUtilities.getConnectionModelRegistry(EditDomain.getEditDomain(this));
		return (RowsComponentConnection) registry.get(getBean());
	}
}

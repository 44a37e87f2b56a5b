/*
 * Graphical edit part for a button that adds a binding tab and a connection to a data source.
 * activate registers a model adapter and puts a hidden BindingTab on the handle layer; setSelected
 * shows the tab and the connection while the part is selected, and clicking the tab opens a
 * JButtonBindingDialog. When the model's action feature changes, the adapter queues a rebuild of
 * the connection. deactivate removes the adapter and the tab, and setSelected relies on activate
 * having created the tab.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.gef.ConnectionFactory;
import com.ibm.etools.jve.internal.jfc.gef.ConnectionUtilities;
import com.ibm.etools.jve.internal.jfc.gef.SelectableConnectionEditPart;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.Layer;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.LayerConstants;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.EditPartRunnable;
import org.eclipse.ve.internal.cde.emf.EditPartAdapterRunnable;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.ve.internal.jfc.core.ComponentGraphicalEditPart;

/**
 * JButtonSDOGraphicalEditPart.
 */
public class JButtonSDOGraphicalEditPart extends ComponentGraphicalEditPart implements SelectableConnectionEditPart {

	
	private BindingTab bindingTab;
		

	public JButtonSDOGraphicalEditPart(Object model) {
		super(model);
		border = false;
	}
	
	/**
	 * Records whether the data source connection is showing, so showConnections(boolean) can skip
	 * repeated requests.
	 */
	private boolean showConnections;

	private Adapter adapter = new EditPartAdapterRunnable(this) {
		public void notifyChanged(final Notification msg) {
			if (msg.getEventType() == Notification.REMOVING_ADAPTER)
				return;			
			final EStructuralFeature changedFeature = (EStructuralFeature) msg.getFeature();
			// Only a change to the feature named action triggers work, and that work is queued on
			// this edit part rather than run inside the notification.
			if (changedFeature != null)
				if (changedFeature.getName().equals("action"))
					queueExec(JButtonSDOGraphicalEditPart.this, new EditPartRunnable(JButtonSDOGraphicalEditPart.this) {
						protected void doRun() {
							// Hides the old connection with force set, then rebuilds it only if
							// connections are showing.
							hideConnectionToDataSource(true);
							// Only createConnectionToDataSource depends on this test; the UNSET
							// block below runs whether or not connections are showing.
							if (showConnections())
								createConnectionToDataSource();
								// When the action is unset, reapply the text, enabled and mnemonic settings
								if (msg.getEventType() == Notification.UNSET) {
									// Text, enabled and mnemonic are each set again to their own
									// current value, but only when that value is not null.
									EStructuralFeature text_SF = getBean().getJavaType().getEStructuralFeature("text");
									IJavaInstance textValue = (IJavaInstance) getBean().eGet(text_SF);
									if (textValue != null)
										getBean().eSet(text_SF, textValue);
										
									EStructuralFeature enabled_SF = getBean().getJavaType().getEStructuralFeature("enabled");
									IJavaInstance enabledValue = (IJavaInstance) getBean().eGet(enabled_SF);
									if (enabledValue != null)
										getBean().eSet(enabled_SF, enabledValue);
										
									EStructuralFeature mnemonic_SF = getBean().getJavaType().getEStructuralFeature("mnemonic");
									IJavaInstance mnemonicValue = (IJavaInstance) getBean().eGet(mnemonic_SF);
									if (mnemonicValue != null)
										getBean().eSet(mnemonic_SF, mnemonicValue);
											
								}
							}
						
						
					});
		}
		// The adapter's own run step is empty; all the work happens in the queued runnable.
		public void doRun() {
		}
	};

	/**
	 * @see org.eclipse.gef.GraphicalEditPart#activate()
	 */
	public void activate() {
		super.activate();
		((Notifier) getModel()).eAdapters().add(adapter);
		// The tab follows this edit part's figure and starts hidden on the handle layer until
		// setSelected shows it.
		bindingTab = new BindingTab(getFigure());
		bindingTab.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				launchBindingDialog();
			}			
		});
		Layer handleLayer = (Layer) getLayer(LayerConstants.HANDLE_LAYER);
		bindingTab.setVisible(false);
		handleLayer.add(bindingTab);
	}

	/**
	 * @see org.eclipse.gef.GraphicalEditPart#deactivate()
	 */
	public void deactivate() {
		super.deactivate();
		((Notifier) getModel()).eAdapters().remove(adapter);
		
		Layer handleLayer = (Layer) getLayer(LayerConstants.HANDLE_LAYER);
		handleLayer.remove(bindingTab);
		
	}

	public void setSelected(int value) {
		super.setSelected(value);
		// Primary and ordinary selection show the tab and connections, and SELECTED_NONE hides
		// both; any other value leaves the tab as it is but hides connections.
		if (value == SELECTED_PRIMARY || value == SELECTED)
			bindingTab.setVisible(true);
		else if (value == SELECTED_NONE)
			bindingTab.setVisible(false);
		showConnections(value == SELECTED_PRIMARY || value == SELECTED);
	}

	public void showConnections(boolean aBool){
		if (showConnections == aBool)
			return;
		showConnections = aBool;
		if (showConnections)
			createConnectionToDataSource();
		else
			hideConnectionToDataSource(false);
	}

	protected void createConnectionToDataSource(){
		
		// Asks the factory for this edit domain and viewer to connect this bean to its data
		// source.
		ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(EditDomain.getEditDomain(this),getViewer());
		connectionFactory.connectJButtonToDataSource(getBean());
	}

	protected void hideConnectionToDataSource(boolean force){
		ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(EditDomain.getEditDomain(this),getViewer());
		connectionFactory.hideJButtonConnectionToDataSource(getBean(),force);
	}

	private void launchBindingDialog(){

		// Suppress the rename prompt while the dialog is open
		
		boolean currentAskName = JavaVEPlugin.getPlugin().getPluginPreferences().getBoolean("RENAME_INSTANCE_ASK_KEY");
		// The rename prompt preference is switched off only when it was on, and is set back to
		// true after open returns.
		if (currentAskName)
			JavaVEPlugin.getPlugin().getPluginPreferences().setValue("RENAME_INSTANCE_ASK_KEY", false);
		
		Shell shell = Display.getDefault().getActiveShell();
		JButtonBindingDialog bindingDialog = new JButtonBindingDialog(
			shell,EditDomain.getEditDomain(this),
			3,(IJavaInstance)getModel());
		bindingDialog.open();

		// Restore the rename prompt preference
		if (currentAskName)
			JavaVEPlugin.getPlugin().getPluginPreferences().setValue("RENAME_INSTANCE_ASK_KEY", currentAskName);
		
		
	}
	
	/**
	 * Returns whether connections are showing.
	 *
	 * @return - true if connections showing
	 */
	public boolean showConnections() {
		return showConnections;
	}

}

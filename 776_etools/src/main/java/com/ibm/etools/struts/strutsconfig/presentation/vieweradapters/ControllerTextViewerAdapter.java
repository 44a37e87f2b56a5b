package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a string attribute of the config's controller element. The input is the controller, which may be
 * missing (null); the first value entered then adds a controller holding it to the owning config.
 */
public class ControllerTextViewerAdapter extends TextViewerAdapter {
	private final StrutsConfig config;

	public ControllerTextViewerAdapter(Text text, StructuredTextEditingDomain editingDomain, EAttribute feature,
			StrutsConfig config, IValidateEditListener editValidator) {
		super(text, editingDomain, feature, editValidator);
		this.config = config;
	}

	public void focusLost(FocusEvent e) {
		if (getInput() == null)
			updateMOF();
		else
			super.focusLost(e);
	}

	public boolean updateMOF() {
		return bindController(this, config) && super.updateMOF();
	}

	/**
	 * For an adapter without a controller: takes the config's controller when it has one since, or adds a new
	 * controller holding the adapter's value. Returns false only when the value is not valid.
	 */
	static boolean bindController(AbstractViewerAdapter adapter, StrutsConfig config) {
		if (adapter.getInput() != null || config == null)
			return true;
		if (config.getController() != null) {
			adapter.owner = config.getController();
			adapter.attachScout(adapter.owner);
			return true;
		}
		Object value = adapter.getUpdateValue();
		if (value == null || "".equals(value)) //$NON-NLS-1$
			return true;
		if (!adapter.isValid(value))
			return false;
		IStatus status = adapter.editValidator.validateState();
		if (status != null && status.getSeverity() != IStatus.OK) {
			adapter.setValueToWidget(null);
			return true;
		}
		Controller controller = StrutsconfigFactory.eINSTANCE.createController();
		controller.eSet(adapter.getFeature(), value);
		adapter.preExecute();
		adapter.editingDomain.getCommandStack().execute(SetCommand.create(adapter.editingDomain, config,
				StrutsconfigPackage.eINSTANCE.getStrutsConfig_Controller(), controller));
		adapter.postExecute();
		adapter.setInput(controller);
		return true;
	}
}

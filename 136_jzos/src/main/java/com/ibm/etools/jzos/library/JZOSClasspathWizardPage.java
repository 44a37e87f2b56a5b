/*
 * Provides the classpath-container wizard page where a project picks a jZOS library level. The
 * combo box is filled from Activator.JZOS_JRE_LEVELS. finish turns the chosen level into a
 * container entry whose path is the container ID followed by that level. getSelection hands that
 * entry back to the caller. setSelection stores an incoming entry and calls the initialization
 * hook, which does nothing here.
 */
package com.ibm.etools.jzos.library;

import com.ibm.etools.jzos.Activator;
import com.ibm.etools.jzos.jZOSResources;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class JZOSClasspathWizardPage extends WizardPage implements Listener, IClasspathContainerPage {

	private Combo _jreCombo;
	private IClasspathEntry _selection;

	public JZOSClasspathWizardPage() {
		super(jZOSResources.IBM_JZOS_TOOLKIT_LIBRARY_WIZARD_PAGE);
	}

	@Override
	public void createControl(Composite parent) {
		Composite comp = SystemWidgetHelpers.createComposite(parent, 2);

		SystemWidgetHelpers.createLabel(comp, jZOSResources.JZOS_TOOLKIT_API_LEVEL, 2);
		SystemWidgetHelpers.createLabel(comp, jZOSResources.VERSION);
		// The page registers itself as the combo's listener, but handleEvent ignores events.
		// Nothing reacts until finish reads the text.
		_jreCombo = SystemWidgetHelpers.createReadonlyCombo(comp, this);
		GridData gd = new GridData();
		gd.widthHint = 200;
		_jreCombo.setLayoutData(gd);
		_jreCombo.setItems(Activator.JZOS_JRE_LEVELS);
		// Selects the last item, which is the highest level because the list is sorted in
		// ascending order.
		_jreCombo.select(Activator.JZOS_JRE_LEVELS.length - 1);

		setControl(comp);

		setTitle(jZOSResources.IBM_JZOS_TOOLKIT_LIBRARY_WIZARD_PAGE);
		setMessage(jZOSResources.JZOS_TOOLKIT_API_LEVEL_MESSAGE);

		// Runs after the combo exists, so an override can preselect from _selection.
		initializeFromSelection();
	}

	@Override
	public boolean finish() {
		String compliance = _jreCombo.getText();
		IPath path = getExternalJZOSPath(compliance);
		// For level "1.4", the path is "com.ibm.etools.jzos.JZOS_CONTAINER/1.4". JZOSContainer
		// later reads its last segment back as the level.
		_selection = JavaCore.newContainerEntry(path);
		return true;
	}

	@Override
	public void handleEvent(Event event) {
	}

	protected IPath getExternalJZOSPath(String compliance) {
		return new Path(Activator.JZOS_CONTAINER + "/" + compliance); //$NON-NLS-1$
	}

	protected void initializeFromSelection() {
	}

	@Override
	public IClasspathEntry getSelection() {
		// Null until finish or setSelection has assigned it.
		return _selection;
	}

	@Override
	public void setSelection(IClasspathEntry sel) {
		_selection = sel;
		initializeFromSelection();
	}
}

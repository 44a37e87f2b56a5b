/*
 * Edits one EJB link value as two text fields, a project part and a bean name, and converts
 * between the stored string and those fields. split turns "X.jar#Bean" into {"X", "Bean"}, and
 * combine does the reverse. The browse button opens EJBSelectionDialog on the project found from
 * the container's object and writes the chosen bean back into the fields. createControls must run
 * before browsing, because it stores the shell the dialog needs.
 */
package com.ibm.etools.sca.internal.ejb.ui.common.controls;

import com.ibm.etools.sca.internal.ejb.core.util.EJBUtil;
import com.ibm.etools.sca.internal.ui.controls.common.emf.EMFSection;
import com.ibm.etools.sca.internal.ui.controls.common.emf.TextFieldsWithBrowseControlWidget;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EJBLinkControlWidget extends TextFieldsWithBrowseControlWidget {
	private Shell shell;
	private EMFContainer container;

	public EJBLinkControlWidget(EMFContainer container, DataObject data, EventTimer timer) {
		super(names, data, timer);
		this.container = container;
	}

	/**
	 * An empty project gives just the bean name, and an empty bean gives "". Example: {"Orders",
	 * "CartBean"} gives "Orders.jar#CartBean".
	 */
	protected String combine(String[] values) {
		String result = "";
		if (values[0].trim().isEmpty()) {
			result = values[1];
		}
		else if (values[1].trim().isEmpty()) {
			result = "";
		}
		else {
			result = values[0] + ".jar#" + values[1];
		}
		return result;
	}

	/**
	 * Text before '#' becomes the project, minus a trailing ".jar". Example: "CartBean" gives {"",
	 * "CartBean"}, and "Orders.jar#CartBean" gives {"Orders", "CartBean"}.
	 */
	protected String[] split(String value) {
		String projectName = "";
		String ejbName = "";

		// Get project name (if any) and strip off trailing .jar
		int poundIndex = value.indexOf('#');
		if (poundIndex == -1) {
			projectName = "";
		}
		else {
			projectName = value.substring(0, poundIndex);
		}

		// Get the EJB name
		if (poundIndex == -1 || poundIndex + 1 >= value.length()) {
			ejbName = value;
		}
		else {
			 ejbName = value.substring(poundIndex + 1, value.length());
		}
		if (projectName.endsWith(".jar")) {
			projectName = projectName.substring(0, projectName.length() - 4);
		}

		return new String[] { projectName, ejbName };
	}

	public void createControls(Composite parent, FormToolkit toolkit, EMFSection section) {
		super.createControls(parent, toolkit, section);

		// Save off the shell for use by the browse dialog.
		shell = parent.getShell();
	}

	protected void handleBrowseButton() {
		final EObject eObject = (EObject)container.getContainerObject(false);
		final IProject thisProject = EJBUtil.getProjectFromEObject(eObject);

		EJBSelectionDialog selector = new EJBSelectionDialog(shell, thisProject);

		int result = selector.open();
		// The project part is filled in only when the current project is an application project.
		// Otherwise it stays "", so combine stores the bare bean name.
		boolean ear = EJBUtil.isAppProj(EJBUtil.getProjectFromEObject(eObject));

		if (result == EJBSelectionDialog.OK) {
            Object s = selector.getSelection();
			String ejbName = EJBUtil.getBeanName(s);
			String projectName = "";
			
			if (ear)
				projectName = selector.getProject().getName();

			setText(new String[] { projectName, ejbName });
		}
	}

	/**
	 * These are the field labels. The array is static so the constructor can pass it to super().
	 */
	private static final String [] names = {
			CommonMessages.EJBLinkControlWidget_0,
			CommonMessages.EJBLinkControlWidget_1
	};
}

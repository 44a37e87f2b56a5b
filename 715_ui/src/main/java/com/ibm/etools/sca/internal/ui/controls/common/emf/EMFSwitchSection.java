package com.ibm.etools.sca.internal.ui.controls.common.emf;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A section whose own widgets (a choice, typically) are followed by one switchable section: the
 * section of the current choice, made anew in its place whenever the choice changes.
 */
public class EMFSwitchSection extends EMFSection {

	private final FormToolkit toolkit;

	private Composite switchArea;

	private EMFSection section;

	public EMFSwitchSection(FormToolkit toolkit) {
		this.toolkit = toolkit;
		setColumns(1);
	}

	/** The section shown now (null when none). */
	public EMFSection getSwitchedSection() {
		return section;
	}

	public void createControls(Composite composite, FormToolkit formToolkit) {
		Composite client = createSectionClient(composite, formToolkit);
		if (client != composite) {
			client.setLayout(new GridLayout(1, false));
			composite = client;
		}
		int columns = getColumns();
		Composite body = formToolkit.createComposite(composite);
		body.setLayout(new GridLayout(columns, false));
		body.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createWidgets(body, formToolkit);
		switchArea = formToolkit.createComposite(composite);
		switchArea.setLayout(new GridLayout(columns, false));
		switchArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (section != null) {
			section.createControls(switchArea, formToolkit);
		}
	}

	/** Shows the given section (or none) in place of the current one. */
	public void setSection(EMFSection newSection) {
		if (newSection == section) {
			return;
		}
		if (section != null) {
			section.dispose();
		}
		section = newSection;
		if (switchArea != null && !switchArea.isDisposed()) {
			for (Control child : switchArea.getChildren()) {
				child.dispose();
			}
			if (section != null) {
				section.createControls(switchArea, toolkit);
				section.populateControls();
			}
			switchArea.layout(true, true);
			if (switchArea.getParent() != null) {
				switchArea.getParent().layout(true, true);
			}
		}
	}

	public void populateControls() {
		super.populateControls();
		if (section != null) {
			section.populateControls();
		}
	}

	public void dispose() {
		super.dispose();
		if (section != null) {
			section.dispose();
		}
	}

}

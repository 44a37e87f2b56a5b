package com.ibm.etools.wcg.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;

/**
 * The Java new-class wizard, opened from a pattern's Create button: the new class implements the
 * pattern's interface (given by its qualified name) and gets its method stubs. The created type is
 * read back with getCreatedElement().
 */
public class PatternImplClassWizard extends NewClassCreationWizard {

	private final NewClassWizardPage page;
	private final String interfaceName;

	public PatternImplClassWizard(String interfaceName) {
		this(new NewClassWizardPage(), interfaceName);
	}

	private PatternImplClassWizard(NewClassWizardPage page, String interfaceName) {
		super(page, false);
		this.page = page;
		this.interfaceName = interfaceName;
	}

	public void addPages() {
		page.setWizard(this);
		page.init(getSelection());
		if (interfaceName != null && interfaceName.length() > 0) {
			List<String> interfaces = new ArrayList<String>();
			interfaces.add(interfaceName);
			page.setSuperInterfaces(interfaces, true);
			page.setMethodStubSelection(false, false, true, true);
		}
		super.addPages();
	}
}

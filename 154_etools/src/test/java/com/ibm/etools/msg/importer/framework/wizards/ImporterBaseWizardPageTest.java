package com.ibm.etools.msg.importer.framework.wizards;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;

/** The importer base page keeps the import options it is given and accepts the untouched file name placeholder. */
public class ImporterBaseWizardPageTest {

	private static ImporterBaseWizardPage page(ImportOptions options) {
		return new ImporterBaseWizardPage("page", StructuredSelection.EMPTY, options) { //$NON-NLS-1$
			protected IPath getSelectedAbsolutePath() {
				return null;
			}

			protected String[] getFilterExtensions() {
				return new String[0];
			}
		};
	}

	@Test
	public void keepsItsImportOptionsAndAcceptsThePlaceholderName() {
		ImportOptions options = new ImportOptions() {
		};
		ImporterBaseWizardPage page = page(options);
		assertSame(options, page.getImportOptions());
		// The placeholder counts as valid, so an untouched field shows no error.
		assertNull(page.validateMessageArtifactName(IGenMsgDefinitionConstants.IMPORT_MSGDEFINITION_DEFAULT_FILENAME));
		assertNull(page.getTargetNameSpaceURI(new Path("a/b.mxsd"))); //$NON-NLS-1$
	}
}

/*
 * Runs a one-page wizard that points an existing include or import directive of a schema at a file
 * the user picks. The constructor records the schema, the directive and the schema's own workspace
 * file. performFinish loads the picked file into the schema's resource set and computes its
 * location relative to that file. For an import it also sets the namespace and binds a prefix
 * before storing the location on the directive.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

/**
 * This is the wizard that is shown when the user wants to include or import external MXSD files into the current MXSD.
 */
public class IncludeImportSelectionWizard extends NewMSGWizard {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(IncludeImportSelectionWizard.class, "WBIMessageModel"); //$NON-NLS-1$

	private IncludeImportSelectionWizardPage fIncludeWizardPage;

	private XSDSchema fSchema;

	private XSDSchemaDirective fSchemaDirective;

	private IFile fSourceMXSDFile;

	public IncludeImportSelectionWizard(XSDSchema aSchema, XSDSchemaDirective aSchemaDirective) {

		super();
		fSchema = aSchema;
		fSchemaDirective = aSchemaDirective;
		// Resolved once here; when it is null, performFinish always returns false and the wizard
		// stays open.
		fSourceMXSDFile = MSGResourceHelper.getIFileFromEMFObject(fSchema);
	}

	@Override
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {

		super.init(aWorkbench, aSelection);
		setDefaultPageImageDescriptor(CoreModelUIPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgfile_wiz.gif")); //$NON-NLS-1$
		// The title depends only on the directive kind, so it is known before any page is created.
		setWindowTitle(getSchemaCompositorTitle());
	}

	public void addPages() {

		fIncludeWizardPage = new IncludeImportSelectionWizardPage(fSelection, fSchema, fSchemaDirective);
		fIncludeWizardPage.setTitle(getSchemaCompositorTitle());
		fIncludeWizardPage.setDescription(MSGEditorPlugin.getMSGString("Messages.NewWizard.SelectXMLSchemaFile.Desc")); // $NON-NLS-1$
		addPage(fIncludeWizardPage);
	}

	private String getSchemaCompositorTitle() {
		String title = null;
		// Only an XSDInclude gets the include title; every other directive kind, imports included,
		// gets the import title.
		if (fSchemaDirective instanceof XSDInclude) {
			title = MSGEditorPlugin.getMSGString("Messages.NewWizard.SelectXMLSchemaFileInclude.Title"); //$NON-NLS-1$
		} else {
			title = MSGEditorPlugin.getMSGString("Messages.NewWizard.SelectXMLSchemaFileImport.Title"); //$NON-NLS-1$
		}
		return title;
	}

	public boolean performFinish() {
		IFile mxsdFile = fIncludeWizardPage.getSelectedFile();
		if (mxsdFile != null && fSourceMXSDFile != null) {
			String message = MSGEditorPlugin.getMSGString("Messages.AddResource.MsgDefinition.Progress"); //$NON-NLS-1$
			// Loads the picked file into the edited schema's own resource set, so both schemas
			// share one set.
			LoadXSDFileOperation op = new LoadXSDFileOperation(mxsdFile, fSchema.eResource().getResourceSet(), message);
			try {
				// Runs forked and cancellable; a failure is only traced, and the code goes on with
				// whatever schema the operation holds, which may be null.
				getContainer().run(true, true, op);
			} catch (Exception e) {

				tc.error("isValidInclude(), Could not load " + mxsdFile.getFullPath().toString(), new Object[] { e }); //$NON-NLS-1$

			}
			XSDSchema includedSchema = op.getXSDSchema();

			// If nothing was loaded the directive is left unchanged, yet the method still returns
			// true and the wizard closes.
			if (includedSchema != null) {
				String includeSchema = null;
				includeSchema = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocation(fSourceMXSDFile, mxsdFile);
				if (includeSchema != null) {

					if (fSchemaDirective instanceof XSDImport) {

						Map qNamePrefixToNamespaceMap = fSchema.getQNamePrefixToNamespaceMap();
						String includedSchemaNS = includedSchema.getTargetNamespace();
						// Keeps the picked schema's own prefix for its target namespace unless the
						// edited schema already binds that prefix to another URI. For example, if
						// prefix p maps to N2 here and the picked namespace is N1, a fresh prefix
						// from getUniquePrefix is used; if p is unbound or already maps to N1, p
						// is kept.
						String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(includedSchema);
						String uri = (String) qNamePrefixToNamespaceMap.get(prefix);
						if (uri != null && !uri.equals(includedSchemaNS)) {
							prefix = XSDHelper.getSchemaHelper().getUniquePrefix(fSchema);

						}

						((XSDImport) fSchemaDirective).setNamespace(includedSchemaNS);

						// Records the chosen prefix for the imported namespace in the edited
						// schema's prefix map.
						qNamePrefixToNamespaceMap.put(prefix, includedSchemaNS);
					}
					// Applies to both includes and imports, using the location relative to the
					// edited schema's file.
					fSchemaDirective.setSchemaLocation(includeSchema);

				}

			}
			// True whenever both files were known, even if loading failed or no location was
			// computed.
			return true;
		} else
			return false;
	}
}

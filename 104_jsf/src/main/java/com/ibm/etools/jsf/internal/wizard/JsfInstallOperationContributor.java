/*
 * Contributes JSF resource install operations and an update helper to the library framework.
 * createInstallOperation prefers an operation registered with WizardUtil for the library id. It
 * falls back to a user-defined library operation only when LibraryManager defines that id under
 * the JSF category, and otherwise returns null. The inner helper names libraries and lists
 * installable ids from the same two sources, the extension registry and LibraryManager.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.webtools.library.common.operation.AbstractResourceInstallOperation;
import com.ibm.etools.webtools.library.common.operation.extension.AbstractInstallOperationContributor;
import com.ibm.etools.webtools.library.common.operation.extension.AbstractResourceUpdateHelper;
import com.ibm.etools.webtools.library.core.LibraryManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * @see AbstractInstallOperationContributor
 */
public class JsfInstallOperationContributor extends AbstractInstallOperationContributor
{

	public AbstractResourceInstallOperation createInstallOperation(String libraryId, IProject project)
	{
		AbstractResourceInstallOperation op = WizardUtil.getWizardOperation(libraryId, project);
		if (op == null && LibraryManager.getInstance().isLibraryDefined(libraryId, "JSF")) //$NON-NLS-1$
			op = new UserDefinedLibraryWizardOperation(libraryId);
		return op;
	}

	public AbstractResourceUpdateHelper getUpdateHelper()
	{
		// A new helper is built on each call; as an inner class it holds a reference to this
		// contributor.
		return new JsfResourceUpdateHelper();
	}
	
	public class JsfResourceUpdateHelper extends AbstractResourceUpdateHelper
	{
		public JsfResourceUpdateHelper()
		{
			super("JSF"); //$NON-NLS-1$
		}

		public String getUpdateMarkerLabel()
		{
			return Messages.WizardUtil_MigrationMarkerMessage;
		}

		public String getDialogLibraryListLabel()
		{
			return Messages.MigrationDialog_TaglibsLabel;
		}

		@Override
		public String getLibraryDisplayName(String libraryId)
		{
			// Ids not defined as JSF libraries are shown by their taglib URI from the extension
			// registry.
			if (!LibraryManager.getInstance().isLibraryDefined(libraryId, "JSF")) //$NON-NLS-1$
				return ExtensionRegistry.getRegistry().getTaglibUriForWizardId(libraryId);
			return super.getLibraryDisplayName(libraryId);
		}
		public String[] getInstallableLibraryIds()
		{
			List<String> allIds = new ArrayList<String>();
			
			String idsFromPlugins[] = ExtensionRegistry.getRegistry().getAllWizardIds();
			for (int i = 0; i < idsFromPlugins.length; i++)
			{
				allIds.add(idsFromPlugins[i]);
			}
			
			String idsFromJLDs[] = LibraryManager.getInstance().getLibraryNamespaceUris("JSF"); //$NON-NLS-1$
			for (int i = 0; i < idsFromJLDs.length; i++)
			{
				allIds.add(idsFromJLDs[i]);
			}
			
			// Registry wizard ids come first, then JSF library namespace URIs; duplicates between
			// the two are kept.
			return (String[]) allIds.toArray(new String[0]);
		}
	}
}

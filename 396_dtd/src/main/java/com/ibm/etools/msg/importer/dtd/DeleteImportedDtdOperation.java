package com.ibm.etools.msg.importer.dtd;

import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/*
 * Run when the wizard is cancelled: removes the DTD file that was copied into
 * the workspace from an external location, if any.
 */
final class DeleteImportedDtdOperation extends WorkspaceModifyOperation
{
    final DtdProvider provider;

    DeleteImportedDtdOperation (DtdProvider dtdprovider)
    {
        provider = dtdprovider;
    }

    protected void execute (IProgressMonitor monitor)
        throws CoreException
    {
        // A single unit of work, reported once the optional delete is done.
        monitor.beginTask("", 1);

        monitor
            .setTaskName(GenMsgDefinitionPlugin
                .getMSGString(
                		"GenMsgDefinition.Wizard.Delete.Source.File.Progress"));

        // Only a wizard-made copy is deleted; a DTD picked from the workspace is never touched.
        if (provider.importedDTDFile != null)
        {
            DtdProvider.deleteImportedFile(provider.importedDTDFile);
        }

        monitor.worked(1);
    }
}

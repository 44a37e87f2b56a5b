package com.ibm.etools.msg.importer.dtd;

import com.ibm.etools.msg.importer.framework.InternalFileImporter;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/*
 * Run after the finish operation: removes the externally imported DTD when it
 * is not to be kept, or copies the selected workspace DTD into the import
 * folder when it is to be imported.
 */
final class ImportDtdResourceOperation extends WorkspaceModifyOperation
{
    final DtdProvider provider;

    ImportDtdResourceOperation (DtdProvider dtdprovider)
    {
        provider = dtdprovider;
    }

    protected void execute (IProgressMonitor monitor)
        throws CoreException
    {
        // If the external DTD is not to be kept in the workspace,
        // we remove the imported copy
        if (provider.fDTDImportOptions.isToUseExternalResource()
            && !provider.fDTDImportOptions.isToImportResource())
        {
            DtdProvider.deleteImportedFile(provider.importedDTDFile);
        }
        else if (!provider.fDTDImportOptions.isToUseExternalResource()
            && provider.fDTDImportOptions.isToImportResource())
        {
            // user has not checked to use external resource
            // so import DTD as existing import file into the workspace
            IPath fullWSPath = provider.getImportedDTDPath();

            // No copy is made when the selected DTD is already at the import path, because source
            // and target would be the same file.
            if (!fullWSPath.toOSString().equals(provider.tempDTDFile.getFullPath().toOSString()))
            {
                Map<IPath, IPath> batchImportMap = new HashMap<IPath, IPath>();
                batchImportMap.put(provider.tempDTDFile.getFullPath(), fullWSPath);
                // Perform actual importing operation
                InternalFileImporter.importInternalXSDFiles(batchImportMap);
            }
        }
    }
}

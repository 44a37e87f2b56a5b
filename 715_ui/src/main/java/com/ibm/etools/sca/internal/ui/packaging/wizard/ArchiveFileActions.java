package com.ibm.etools.sca.internal.ui.packaging.wizard;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.sca.internal.core.packaging.ArchiveFileLeveledStructureProvider;

/**
 * The archive file actions of the import wizard: one structure provider per open archive file,
 * kept until the cache is cleared, and closing archives with an error shown when that fails.
 */
public class ArchiveFileActions {

    private static final Map<String, ArchiveFileLeveledStructureProvider> providers = new HashMap<String, ArchiveFileLeveledStructureProvider>();

    /** The structure provider of the archive, made once per archive file name. */
    public static synchronized ArchiveFileLeveledStructureProvider getZipStructureProvider(ZipFile archiveFile, Shell shell) {
        ArchiveFileLeveledStructureProvider provider = providers.get(archiveFile.getName());
        if (provider == null) {
            provider = new ArchiveFileLeveledStructureProvider(archiveFile);
            providers.put(archiveFile.getName(), provider);
        }
        return provider;
    }

    /** Closes the archive; a failure is shown in the shell and answers false. */
    public static boolean closeArchiveFile(ZipFile archiveFile, Shell shell) {
        try {
            archiveFile.close();
            return true;
        } catch (IOException e) {
            MessageDialog.openError(shell, Messages.SCA_IMPORT_WIZARD_TITLE,
                    NLS.bind(Messages.SCA_COULD_NOT_CLOSE_EXPORTED_ARCHIVE_FILE_MESSAGE, archiveFile.getName()));
            return false;
        }
    }

    /** Forgets the providers (and closes their archives). */
    public static synchronized void clearCache(Shell shell) {
        for (ArchiveFileLeveledStructureProvider provider : providers.values()) {
            provider.closeArchive();
        }
        providers.clear();
    }
}

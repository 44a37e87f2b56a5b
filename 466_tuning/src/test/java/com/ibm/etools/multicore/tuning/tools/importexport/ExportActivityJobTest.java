package com.ibm.etools.multicore.tuning.tools.importexport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.multicore.tuning.model.Activity;

import java.io.File;
import java.util.Collections;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/** The activity export job: with no activity to export it succeeds without writing an archive. */
public class ExportActivityJobTest
{
    @Test
    public void nothingToExportWritesNoArchive() throws Exception
    {
        File zip = new File(System.getProperty("java.io.tmpdir"), "t466_export_" + System.nanoTime() + ".zip");
        ExportActivityJob job = new ExportActivityJob("export", Collections.<Activity>emptyList(), null, zip.getAbsolutePath());
        IStatus status = job.run(new NullProgressMonitor());
        assertTrue(status.isOK());
        assertFalse(zip.exists());
    }
}

package com.ibm.etools.mvs.remote.search.ui.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.SystemFilterReference;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.core.filters.SystemFilterSimple;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;

import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import org.junit.Test;

/**
 * Create Index / Search Index on a z/OS filter: the filter's data set strings become the containers to index or
 * search, each resolved by the files subsystem.
 */
public class MVSFolderActionTest {

	/** A z/OS data sets subsystem that resolves a filter to the data set pattern it holds. */
	private static class MvsFiles extends MVSFileSubSystem {
		MvsFiles() {
			super(null, null);
		}

		public ISubSystemConfiguration getSubSystemConfiguration() {
			return RemoteFileUtility.getFileSubSystemConfiguration(null);
		}

		public Object getTargetForFilter(ISystemFilterReference filterRef) {
			return "//" + filterRef.getReferencedFilter().getFilterStrings()[0]; //$NON-NLS-1$
		}
	}

	@Test
	public void aFilterGivesOneContainerPerDataSetString() {
		MvsFiles files = new MvsFiles();
		SystemFilterSimple filter = new SystemFilterSimple("My Data Sets"); //$NON-NLS-1$
		filter.addFilterString("HLQ.COBOL"); //$NON-NLS-1$
		filter.addFilterString("HLQ.JCL"); //$NON-NLS-1$
		ISystemFilterReference ref = SystemFilterReference.createSystemFilterReference(files, null, filter, false);

		MVSIndexFolderAction index = new MVSIndexFolderAction();
		assertArrayEquals(new Object[] { "//HLQ.COBOL", "//HLQ.JCL" }, index.getIRemoteFileFromFilter(files, ref)); //$NON-NLS-1$ //$NON-NLS-2$
		assertArrayEquals(new Object[] { "//HLQ.COBOL", "//HLQ.JCL" }, new MVSSearchFolderAction().getIRemoteFileFromFilter(files, ref)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void aFilterOfAnotherSubsystemIsRefused() {
		ISubSystem jobs = new ISubSystem() {
			public String getSystemProfileName() {
				return "IBMUSER"; //$NON-NLS-1$
			}

			public String getHostAliasName() {
				return "ZOS1"; //$NON-NLS-1$
			}

			public String getConfigurationId() {
				return "ibm.jes.jobs"; //$NON-NLS-1$
			}
		};
		SystemFilterSimple filter = new SystemFilterSimple("My Jobs"); //$NON-NLS-1$
		filter.addFilterString("IBMUSER*"); //$NON-NLS-1$
		assertNull(new MVSIndexFolderAction().getIRemoteFileFromFilter(jobs, SystemFilterReference.createSystemFilterReference(jobs, null, filter, false)));
	}
}

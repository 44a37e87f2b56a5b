package com.ibm.etools.multicore.tuning.remote;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.multicore.tuning.remote.datacollection.DataCollectionService;
import com.ibm.etools.multicore.tuning.remote.datacollection.IDataCollectionService;
import com.ibm.etools.unix.internal.core.subsystems.ExecuteSubSystemConfiguration;

/**
 * The service manager resolves a host's service: a remote host's through its execute subsystem
 * (here the DataStore and the tuning miner's commands run in this process).
 */
public class ServiceManagerTest {

	@BeforeClass
	public static void register() {
		ServiceManager.getInstance().registerKnownServices();
	}

	private static IHost host(final String hostName, final boolean withExecute) {
		final ISubSystem[][] subSystems = new ISubSystem[1][];
		IHost host = new IHost() {
			public String getAliasName() {
				return hostName;
			}

			public String getHostName() {
				return hostName;
			}

			public ISubSystem[] getSubSystems() {
				return subSystems[0];
			}
		};
		subSystems[0] = withExecute ? new ISubSystem[] { new ExecuteSubSystemConfiguration().createSubSystemInternal(host) }
				: new ISubSystem[0];
		return host;
	}

	/** The data collection service of a remote host zips its files through the execute subsystem. */
	@Test
	public void remoteHostZipsThroughExecuteSubsystem() throws Exception {
		File dir = Files.createTempDirectory("mct").toFile();
		File data = new File(dir, "run1.dat");
		Files.write(data.toPath(), "ticks 42".getBytes("UTF-8"));
		File zip = new File(dir, "run1.zip");

		IDataCollectionService service = ServiceManager.getInstance().getService(IDataCollectionService.class, host("aix1", true));
		assertTrue(service instanceof DataCollectionService);
		assertTrue(service.compressFiles(zip.getAbsolutePath(), Arrays.asList(data.getAbsolutePath())));
		ZipFile z = new ZipFile(zip);
		try {
			assertNotNull(z.getEntry("run1.dat"));
		} finally {
			z.close();
		}
		// a file that is not there: the zipper's return code is an error
		assertFalse(service.compressFiles(new File(dir, "none.zip").getAbsolutePath(),
				Arrays.asList(new File(dir, "missing.dat").getAbsolutePath())));
	}

	@Test
	public void remoteHostWithoutExecuteSubsystemHasNoService() {
		assertNull(ServiceManager.getInstance().getService(IDataCollectionService.class, host("aix2", false)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownServiceTypeIsRefused() {
		ServiceManager.getInstance().getService(String.class, host("aix1", true));
	}
}

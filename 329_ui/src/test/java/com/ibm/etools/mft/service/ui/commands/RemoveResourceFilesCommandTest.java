package com.ibm.etools.mft.service.ui.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServiceFactory;

import org.junit.Test;

/** The command empties the service's resource files but keeps their container. */
public class RemoveResourceFilesCommandTest {

	@Test
	public void removesEveryResourceFileAndKeepsTheContainer() {
		Service service = ServiceFactory.eINSTANCE.createService();
		ResourceFiles files = ServiceFactory.eINSTANCE.createResourceFiles();
		service.setResourceFiles(files);
		ResourceFile file = ServiceFactory.eINSTANCE.createResourceFile();
		file.setName("index.html"); //$NON-NLS-1$
		files.getResourceFiles().add(file);

		new RemoveResourceFilesCommand(service).execute();

		assertSame(files, service.getResourceFiles());
		assertEquals(0, files.getResourceFiles().size());
	}

	@Test
	public void leavesAServiceWithoutResourceFilesAlone() {
		Service service = ServiceFactory.eINSTANCE.createService();
		new RemoveResourceFilesCommand(service).execute();
		assertEquals(null, service.getResourceFiles());
	}
}

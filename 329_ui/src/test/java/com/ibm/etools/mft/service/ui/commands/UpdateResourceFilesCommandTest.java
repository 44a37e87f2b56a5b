package com.ibm.etools.mft.service.ui.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServiceFactory;

import org.junit.Test;

/** Without a SOAP or HTTP base URL the command generates nothing: the resource files are emptied (or created empty). */
public class UpdateResourceFilesCommandTest {

	@Test
	public void clearsTheOldResourceFilesWhenNoBaseURLIsGiven() {
		Service service = ServiceFactory.eINSTANCE.createService();
		ResourceFiles files = ServiceFactory.eINSTANCE.createResourceFiles();
		service.setResourceFiles(files);
		ResourceFile file = ServiceFactory.eINSTANCE.createResourceFile();
		file.setName("main.html"); //$NON-NLS-1$
		files.getResourceFiles().add(file);

		new UpdateResourceFilesCommand(service, null, "", null, null).execute(); //$NON-NLS-1$

		assertSame(files, service.getResourceFiles());
		assertEquals(0, files.getResourceFiles().size());
	}

	@Test
	public void createsAnEmptyContainerWhenTheServiceHasNone() {
		Service service = ServiceFactory.eINSTANCE.createService();

		new UpdateResourceFilesCommand(service, null, null, "", null).execute(); //$NON-NLS-1$

		assertNotNull(service.getResourceFiles());
		assertEquals(0, service.getResourceFiles().getResourceFiles().size());
	}
}

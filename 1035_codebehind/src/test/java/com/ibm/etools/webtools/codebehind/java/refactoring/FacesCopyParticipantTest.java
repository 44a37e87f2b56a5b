package com.ibm.etools.webtools.codebehind.java.refactoring;

import static org.junit.Assert.*;

import com.ibm.etools.emf.workbench.ui.wizard.datamodel.PasteActionOperationDataModel;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IAdaptable;
import org.junit.Test;

public class FacesCopyParticipantTest {

	@Test
	public void pasteOntoAFileCopiesIntoItsFolder() {
		final IFolder folder = (IFolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFolder.class }, (p, m, a) -> null);
		final IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> "getParent".equals(m.getName()) ? folder : null);
		IAdaptable destination = new IAdaptable() {
			public <T> T getAdapter(Class<T> adapter) {
				return adapter == IFile.class ? adapter.cast(file) : null;
			}
		};
		PasteActionOperationDataModel model = new PasteActionOperationDataModel();
		model.setProperty(PasteActionOperationDataModel.DESTINATION, destination);
		FacesCopyParticipant participant = new FacesCopyParticipant();
		assertSame(folder, participant.getDestinationContainer(model));
		assertEquals(0, participant.getSizeOfResource("not a resource"));
	}
}

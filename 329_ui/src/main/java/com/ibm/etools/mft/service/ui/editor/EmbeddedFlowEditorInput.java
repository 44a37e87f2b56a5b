/*
 * A file editor input that also carries the ServiceModelManager that EmbeddedFlowEditor reads in
 * init, so the embedded editor shares the service editor's model.
 */
package com.ibm.etools.mft.service.ui.editor;

import com.ibm.etools.mft.service.ui.model.ServiceModelManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;

public class EmbeddedFlowEditorInput extends FileEditorInput {
	private ServiceModelManager serviceModelManager;
	
	public EmbeddedFlowEditorInput(IFile file, ServiceModelManager serviceModelManager) {
		super(file);
		this.serviceModelManager = serviceModelManager;
	}
	
	public ServiceModelManager getServiceModelManager() {
		return serviceModelManager;
	}

}

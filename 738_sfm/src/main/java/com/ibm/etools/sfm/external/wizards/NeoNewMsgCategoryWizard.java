/*
 * Implements a workbench wizard that creates a new, empty operations file as a WSDL document. Its
 * one page collects the target folder and file name. performFinish builds the file handle from
 * them and runs createOperationsFile inside a workspace modify operation, posting any failure
 * through the message utilities plugin. createOperationsFile builds a definition with the wsdl and
 * xsd namespaces, serializes it, writes or overwrites the file and sets the operations editor as
 * its default. The wizard then refreshes the perspective and reveals and opens the file if it
 * exists, returning true even when creation failed.
 */
package com.ibm.etools.sfm.external.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.editor.wizards.NewMSGWizard;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.external.editors.NeoOperationsEditor;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;

/**
 * Neo-specific version of this wizard.
 * 
 * A Wizard for creating new Operations files.
 * 
 */
public class NeoNewMsgCategoryWizard extends NewMSGWizard {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-E11 5724-E26 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * When true, failures and the resolved default editor are printed to standard output.
	 */
	protected static boolean debug = true;

	/**
	 * Created in addPages; performFinish reads the folder and file name from it, so addPages must
	 * have run first.
	 */
	private NeoNewMsgCategoryWizardPage fNewMsgCatPage;

	/**
	 * Constructor for NeoNewMsgCategoryWizard.
	 */
	public NeoNewMsgCategoryWizard() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		// Runs after super.init so this image and window title replace anything set there.
		this.setDefaultPageImageDescriptor(neoPlugin
				.createImageDescriptor("icons/new_msgcatfile_wiz.gif")); //$NON-NLS-1$
		this.setWindowTitle("New Operations File");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		fNewMsgCatPage = new NeoNewMsgCategoryWizardPage(fSelection);
		fNewMsgCatPage.setTitle("Operations file");
		fNewMsgCatPage
				.setDescription("Select a folder under the target message set for the new operations file");
		addPage(fNewMsgCatPage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		// Ensure that the file has the correct extension
		IFile fileHandle = null;
		// The extension is corrected before the name is read, so the handle below uses the
		// adjusted name.
		fNewMsgCatPage.ensureCorrectExtension();
		fileHandle = fNewMsgCatPage.getSelectedFolder().getFile(
				fNewMsgCatPage.getFileName());

		// Build the runnable that does the work
		final IFile file = fileHandle; // make final
		// If creation throws, a file left behind is deleted; CoreExceptions are rethrown as they
		// are and other exceptions are wrapped in MSGModelCoreException with the same message.
		IRunnableWithProgress operation = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
					throws CoreException {
				try {
					createOperationsFile(file, monitor);
				} catch (Exception ex) {
					if (file.exists())
						file.delete(false, monitor);
					if (ex instanceof CoreException)
						throw (CoreException) ex;
					throw new MSGModelCoreException(ex.getMessage());
				}
			}
		};

		// Run the operation, and report any exception
		try {
			// Runs without forking and allows cancelling; an exception thrown inside arrives
			// wrapped in InvocationTargetException.
			this.getContainer().run(false, true, operation);
		} catch (InvocationTargetException e) {
			// A CoreException target adds its status to the posted error, while other targets are
			// posted with the exception alone; both use message id 126 with the file path as
			// substitution.
			if (e.getTargetException() instanceof CoreException) {
				CoreException ce = (CoreException) e.getTargetException();
				Object[] substitutionStrings = { file.getFullPath().toOSString() };
				MSGUtilitiesPlugin
						.getPlugin()
						.postError(
								126,
								"Error creating Operations File", null, substitutionStrings, e,ce.getStatus()); //$NON-NLS-1$
			} else {
				Object[] substitutionStrings = { file.getFullPath().toOSString() };
				MSGUtilitiesPlugin
						.getPlugin()
						.postError(
								126,
								"Error creating Operations File", null, substitutionStrings, e); //$NON-NLS-1$
			}
			if (debug)
				System.out
						.println("performFinish(), Error creating Message Collection resource "+file.getFullPath().toOSString());
		} catch (Exception ex) {
			// Other exceptions, such as an interrupted run, are only printed when debug is set.
			if (debug)
				System.out
				.println("performFinish(), Error creating Message Collection resource "+file.getFullPath().toOSString());
		}

		// These steps run whether or not creation succeeded; the exists check below keeps a
		// missing file from being revealed or opened.
		updatePerspective();

		// Select the new file resource in the current view and open it.
		if (file != null && file.exists()) {
			selectAndReveal(file);
			WorkbenchUtil.openEditor(file);
		}

		return true;
	}

	void createOperationsFile(IFile fileHandle, IProgressMonitor progressMonitor) {

		WSDLFactory factory = new WSDLFactoryImpl();
		Definition definition = factory.newDefinition();
		// Declares the wsdl and xsd prefixes so the serialized empty definition carries both
		// namespaces.
		definition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
		definition.addNamespace("xsd", "http://www.w3.org/2001/XMLSchema");

		ResourceSet target = new ResourceSetImpl();
		try {
			URI uri = URI.createPlatformResourceURI(fileHandle.getFullPath().toString());
			// This new resource set has no factories of its own, so createResource uses the global
			// registry; the cast expects that factory to produce a WSDLResourceImpl.
			WSDLResourceImpl xsdResource = (WSDLResourceImpl) target.createResource(uri);
			xsdResource.setURI(uri);
		    target.getResources().add(xsdResource);
			// The definition from WSDLFactoryImpl is cast to the EMF Definition type so it can be
			// added as the resource content.
			xsdResource.getContents().add((com.ibm.etools.wsdl.Definition) definition);
			
			// Write out the .wsdl
			  WSDLWriter wsdlWriter = factory.newWSDLWriter();
			  // The WSDL is written to memory first, so the same bytes can go to either
			  // setContents or create below.
			  ByteArrayOutputStream out = new ByteArrayOutputStream();
			  wsdlWriter.writeWSDL(definition, out);
			  out.flush();
			  out.close();
			
			byte[] bytes = out.toByteArray();
			// An existing file is overwritten with force and keep-history both true; otherwise the
			// file is created with force true.
			if (fileHandle.exists()) {
				fileHandle.setContents(new ByteArrayInputStream(bytes), true,
						true, progressMonitor);
			} else {
				fileHandle.create(new ByteArrayInputStream(bytes), true,
						progressMonitor);
			}

			// Associates this file with the operations editor so the open in performFinish uses
			// it; the lookup below only reports the result when debug is set.
			IDE.setDefaultEditor(fileHandle, NeoOperationsEditor.EDITOR_PLUGIN_ID);
			IEditorDescriptor ed = IDE.getDefaultEditor(fileHandle);
			if (ed == null)
			{
				if (debug)
					System.out.println("NeoNewMsgCategoryWizard.createOperationsFile-set editor did not work for "+fileHandle.getFullPath().toOSString()+"!");
			}
			else
			{
				if (debug)
					System.out.println("NeoNewMsgCategoryWizard.createOperationsFile-editor id="+ed.getId()+", tostring="+ed.toString());
			}

		} catch (Exception ex) {
			// Exceptions are printed and not rethrown, so this method returns normally even when
			// writing the file fails.
			ex.printStackTrace();
		}

	}

}

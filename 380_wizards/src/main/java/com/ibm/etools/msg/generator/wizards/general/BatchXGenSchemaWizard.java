package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.pages.xsd.BatchXGenSchemaWizardPage;
import com.ibm.etools.msg.generator.xsd.XGenSchemaOperation;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;

/**
 * One-page wizard that generates XML Schema for every message definition of one message set and
 * packs the schemas into a zip archive, written to a workspace container or an external directory
 * (BatchXGenSchemaWizardPage).
 */
public class BatchXGenSchemaWizard extends Wizard {

	private final IFolder fMessageSetFolder;

	private final IStructuredSelection fSelection;

	private BatchXGenSchemaWizardPage fPage;

	/*
	 * Same report extension as the single-file XGenSchemaWizard.
	 */
	private String fReportExtension = "xsdgen.report.txt"; //$NON-NLS-1$

	public BatchXGenSchemaWizard(IFolder messageSetFolder, IStructuredSelection selection) {
		fMessageSetFolder = messageSetFolder;
		fSelection = selection;
		setDefaultPageImageDescriptor(MSGGenWizardsPlugin.getPlugin().getImageDescriptor("icons/full/wizban/gen_xsd.gif")); //$NON-NLS-1$
		setWindowTitle(MSGGenWizardsPlugin.getMSGString("XGenSchema.NewWizard.title")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	/**
	 * The message set whose message definitions are processed.
	 */
	public IFolder getMessageSetFolder() {
		return fMessageSetFolder;
	}

	public void addPages() {
		fPage = new BatchXGenSchemaWizardPage(BatchXGenSchemaWizardPage.class.getName(), fSelection);
		fPage.setTitle(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.title")); //$NON-NLS-1$
		fPage.setDescription(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.Dest.Folder.Desc")); //$NON-NLS-1$
		addPage(fPage);
	}

	/*
	 * The schemas are generated into a scratch directory, which is then zipped into the archive
	 * the page names and removed.
	 */
	public boolean performFinish() {
		List<IFile> definitions = fPage.getMessagesDefinitionsToProcess();
		IPath archivePath = fPage.getOutputFilePath();
		IPath reportLocation = new Path(fPage.getArchiveName()).removeFileExtension().addFileExtension(fReportExtension);
		MSGReport report = new MSGReport(true, MSGGenWizardsPlugin.getPlugin().getResourceBundle(), fMessageSetFolder, reportLocation);

		File scratch = null;
		try {
			scratch = Files.createTempDirectory(null).toFile();
			XGenSchemaOperation xgenOperation = new XGenSchemaOperation(fMessageSetFolder, definitions, fPage.getWireFormat(), fPage.isGenLax(),
					new Path(scratch.getAbsolutePath()), report);
			getContainer().run(false, true, xgenOperation);

			zip(scratch, archivePath.toFile());

			IContainer destination = fPage.getDestinationContainer();
			if (!fPage.isToExportFile() && destination != null) {
				destination.refreshLocal(IResource.DEPTH_ONE, null);
			}
		} catch (Exception e) {
			String messageTitle = MSGGenWizardsPlugin.getMSGString("XGenSchema.GenerateXSDError.Title"); //$NON-NLS-1$
			Object[] messageInserts = new Object[] { fPage.getArchiveName() };
			MSGUtilitiesPlugin.getPlugin().postError(310, messageTitle, null, messageInserts, e);
		} finally {
			if (scratch != null) {
				delete(scratch);
			}
		}
		return true;
	}

	/*
	 * Writes every file under dir into the archive, with entry names relative to dir.
	 */
	private void zip(File dir, File archive) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive));
		try {
			addEntries(out, dir, ""); //$NON-NLS-1$
		} finally {
			out.close();
		}
	}

	private void addEntries(ZipOutputStream out, File dir, String prefix) throws IOException {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		byte[] buffer = new byte[8192];
		for (int i = 0; i < children.length; i++) {
			String name = prefix + children[i].getName();
			if (children[i].isDirectory()) {
				addEntries(out, children[i], name + "/"); //$NON-NLS-1$
			} else {
				out.putNextEntry(new ZipEntry(name));
				InputStream in = new FileInputStream(children[i]);
				try {
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		}
	}

	private void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				delete(children[i]);
			}
		}
		file.delete();
	}
}

/*
 * Runs the finish step shared by the schema-creation wizard providers. performFinish reads the
 * target project, folder and file name from fXSDCreationPage, which a subclass's getStartingPage
 * sets. It builds the workspace path, creates any missing folders, and runs the subclass's
 * getOperation result through the wizard container. On success it closes a stream source,
 * refreshes the new file, and deletes an IFile source if the importer page asks. It then copies a
 * precanned schema when getSchemaVersion names one, and opens the new file in the XSD editor.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.importer.dfdl.wizards.FileSystemImporterPage;
import com.ibm.etools.msg.importer.dfdl.wizards.GenMsgModelWizard;
import com.ibm.etools.msg.importer.dfdl.wizards.OutputProjectAndFolderWizardPage;
import com.ibm.etools.msg.importer.dfdl.wizards.providers.IMsgModelCreationWizardProvider;
import com.ibm.etools.msg.importer.precannedXsd.CopyPrecannedXSDOperation;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchemaVersion;
import com.ibm.etools.msg.importer.precannedXsd.helpers.PrecannedSchemaHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;

public abstract class AbstractXSDLWizardProvider extends IMsgModelCreationWizardProvider {

	/**
	 * Registered against GenMsgModelWizard rather than this class, and used here only to trace
	 * errors from performFinish and postPerformFinishOperation.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(GenMsgModelWizard.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Holds the page that supplies the output location. It is null until a subclass's
	 * getStartingPage assigns it, and both performFinish and dispose read it.
	 */
	protected IWizardPage fXSDCreationPage = null;

	public AbstractXSDLWizardProvider() {
		super();
	}

	public void initWizard() {
		// nothing
	}

	/**
	 * Subclasses pass this flag to their chooser page constructors. It is true for both SOAPXML
	 * and MIME, but getSchemaVersion returns a version for SOAPXML alone.
	 */
	public boolean needToCopySchema() {
		// SOAP and MIME models need a precanned schema copied
		if (fMessageModelType.getId().equals("SOAPXML") || fMessageModelType.getId().equals("MIME")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;

	}

	/**
	 * A null result makes postPerformFinishOperation skip the copy, so for every id except SOAPXML
	 * nothing is copied after finish.
	 */
	public PrecannedSchemaVersion getSchemaVersion() {

		if (fMessageModelType.getId().equals("SOAPXML")) { //$NON-NLS-1$

			// return the precanned SOAP schema
			return PrecannedSchemaHelper.getInstance().getSchemaVersionFor("soap", null, false); //$NON-NLS-1$
		}

		return null;
	}

	/**
	 * The base flow has a single page; the XML and DTD providers override this to follow the
	 * chooser with an options page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		return null; // no further page
	}

	@Override
	public boolean performFinish() {
		IFile messageModelFile = null;
		IProject project = null;

		Object xsdResource = null;
		String folderName = null;
		String fileName = null;
		// The output page gives only a target location, so xsdResource stays null. The importer
		// page also gives the source, which the checks below treat as either an InputStream or an
		// IFile.
		if (fXSDCreationPage instanceof OutputProjectAndFolderWizardPage) {
			project = ((OutputProjectAndFolderWizardPage) fXSDCreationPage).getMessageBrokerProject();
			folderName = ((OutputProjectAndFolderWizardPage) fXSDCreationPage).getFolder();
			fileName = ((OutputProjectAndFolderWizardPage) fXSDCreationPage).getXSDFile();
		}
		else if (fXSDCreationPage instanceof FileSystemImporterPage) {
			xsdResource = ((FileSystemImporterPage) fXSDCreationPage).getResource();
			project = ((FileSystemImporterPage) fXSDCreationPage).getMessageBrokerProject();
			folderName = ((FileSystemImporterPage) fXSDCreationPage).getFolder();
			fileName = ((FileSystemImporterPage) fXSDCreationPage).getXSDFileName();
		}

		IPath collectionFilePath = project.getFullPath();
		IPath fullPath = null;

		// For example, project /P with folder " a/b " and file x.xsd gives /P/a/b/x.xsd, while a
		// null or blank folder gives /P/x.xsd.
		if (null != folderName && folderName.trim().length() > 0) {
			fullPath = collectionFilePath.append(folderName.trim()).addTrailingSeparator().append(fileName);
		}
		else {
			fullPath = collectionFilePath.append(fileName);
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot myWorkspaceRoot = workspace.getRoot();
		// This is only a handle, so the file need not exist yet; the operation creates it.
		messageModelFile = myWorkspaceRoot.getFile(fullPath);

		WorkspaceModifyOperation op = getOperation(xsdResource, project, messageModelFile);

		try {
			// The folders must exist before the operation runs, because the operation writes the
			// file into them.
			if (folderName != null && folderName.trim().length() > 0) {
				createFolders(project, folderName);
			}
			// Runs forked and cancelable under the wizard's progress monitor. A failure inside the
			// operation arrives here wrapped in an InvocationTargetException.
			fMessageModelWizard.getContainer().run(true, true, op);

			// Closed here because the operation has already consumed the stream.
			if (xsdResource instanceof InputStream) {
				((InputStream) xsdResource).close();
			}

			if (null != messageModelFile && messageModelFile.exists()) {
				// Depth 0 syncs only this file, not its parent folders.
				messageModelFile.refreshLocal(0, new NullProgressMonitor());
			}

			// deletes the source resource when the page asks for it
			if (fXSDCreationPage instanceof FileSystemImporterPage) {
				if (xsdResource instanceof IFile) {
					if (((FileSystemImporterPage) fXSDCreationPage).should_IResource_be_deleted()) {
						((IFile) xsdResource).delete(true, new NullProgressMonitor());
					}
				}
			}
		}
		catch (InvocationTargetException ite) {
			// When the wrapped cause is a CoreException, its status is passed to postError so the
			// error report can show the detail.
			if (ite.getTargetException() instanceof CoreException) {
				CoreException ce = (CoreException) ite.getTargetException();
				String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				Object[] replacements = new Object[]{messageModelFile.getFullPath().toOSString()};
				CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, replacements, ite,
						ce.getStatus());
			}
			else {
				String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				Object[] replacements = new Object[]{messageModelFile.getFullPath().toOSString()};
				CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, replacements, ite);
			}
			tc.error("performFinish(), Error creating Message Collection resource " + messageModelFile.getFullPath().toOSString(), //$NON-NLS-1$
					new Object[]{ite, ite.getTargetException()});
		}
		catch (Exception e) {
			String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
			Object[] replacements = new Object[]{messageModelFile.getFullPath().toOSString()};
			CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, replacements, e);
			tc.error("performFinish(), Error creating Message Collection resource " + messageModelFile.getFullPath().toOSString(), //$NON-NLS-1$
					new Object[]{e});
		}

		// The catch blocks do not return, so the precanned copy is attempted even after the main
		// operation fails.
		postPerformFinishOperation(project);

		// open the created XSD
		if (messageModelFile.exists()) {
			try {
				// Setting the editor key makes the open call below use the multi-page XSD editor
				// for this file.
				messageModelFile.setPersistentProperty(IDE.EDITOR_KEY, "org.eclipse.wst.xsd.ui.internal.editor.InternalXSDMultiPageEditor"); //$NON-NLS-1$
			}
			catch (CoreException e) {
				// doesn't matter we'll just get the default editor of xsd instead of the multipage xsd editor
			}
			WorkbenchUtil.selectAndReveal(messageModelFile);
			WorkbenchUtil.openEditor(messageModelFile);
		}
		// Returns true whether or not creation failed, so the wizard closes; failures have already
		// been reported through postError.
		return true;
	}

	/**
	 * @param xsdResource 
	 * @param project 
	 * @param messageModelFile
	 * @return
	 */
	protected abstract WorkspaceModifyOperation getOperation(Object xsdResource, IProject project, IFile messageModelFile);

	/**
	 * Creates each level of the relative folder path in order, so "a/b/c" yields a, then a/b, then
	 * a/b/c. Levels that already exist are left alone, and an empty name creates nothing.
	 */
	protected void createFolders(IProject project, String folderName) throws CoreException {
		IPath folderPath = new Path(folderName);
		String[] segments = folderPath.segments();
		IFolder folder = null;
		IPath path = new Path(""); //$NON-NLS-1$
		for (int i = 0; i < segments.length; i++) {
			path = path.append(segments[i]);
			folder = project.getFolder(path);
			if (!folder.exists()) {
				folder.create(true, true, new NullProgressMonitor());
			}
			// The separator is added only between segments, so the final path is used without a
			// trailing slash.
			if (i != segments.length - 1) {
				path = path.addTrailingSeparator();
			}

		}
	}

	/**
	 * Copies the precanned schema into the project at the path that PrecannedSchemaHelper derives
	 * from the version. A copy failure is reported and traced but not rethrown, so performFinish
	 * still opens the new file.
	 */
	protected void postPerformFinishOperation(IProject project) {
		PrecannedSchemaVersion version = getSchemaVersion();
		if (version != null) {

			IPath destPath = PrecannedSchemaHelper.getInstance().getXsdFilePathFromSchema(version);

			CopyPrecannedXSDOperation op = new CopyPrecannedXSDOperation(null, version.getFile(), project, destPath, version.isDFDL());

			if (null != op) {
				try {
					fMessageModelWizard.getContainer().run(true, true, op);
				}
				catch (Exception e) {
					String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
					CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null,
							new String[]{destPath.toOSString()}, e);
					tc.error("performFinish(), Error creating Message Collection resource " + destPath.toOSString(), //$NON-NLS-1$
							new Object[]{e});
				}
			}
		}
	}

	/**
	 * The guard covers a provider that was disposed before any starting page was created.
	 */
	public void dispose() {
		if (fXSDCreationPage != null) {
			fXSDCreationPage.dispose();
		}

	}

}

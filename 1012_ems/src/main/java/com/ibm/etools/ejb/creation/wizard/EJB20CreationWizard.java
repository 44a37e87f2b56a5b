/*
 * Drives a four-page wizard that creates a session or message-driven bean. On the types page the
 * user picks the project, name, source folder and package. Choosing a project makes the wizard
 * take that project's edit model, which it holds until the next project change or until dispose.
 * getNextPage routes from the types page to the page of the chosen kind. performFinish then reads
 * every page, writes the Java sources into the package folder, adds the bean to the descriptor and
 * saves, all inside one workspace operation.
 */
package com.ibm.etools.ejb.creation.wizard;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.EJBJarImpl;

/**
 * Creates an EJB 2.0 session or message-driven bean in an EJB project: its bean class (and, for a
 * session bean, its home and component interfaces) in the chosen package, and its entry in the
 * deployment descriptor.
 */
public class EJB20CreationWizard extends Wizard implements INewWizard {

	protected IWorkbench workbench;
	protected IStructuredSelection selection;
	/**
	 * Held from the project selection until resetEditModel or dispose releases it; performFinish
	 * writes the new bean into its descriptor, so finishing fails while it is null.
	 */
	protected EJBEditModel editModel;

	public EJB20CreationWizard() {
		setWindowTitle("Create an Enterprise Bean"); //$NON-NLS-1$
		// The container needs a progress monitor part so performFinish can run its workspace
		// operation through getContainer().run.
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
	}

	/**
	 * The types page is added first, so it is the start page; the session page added is the 2.0
	 * subclass, which lookups by EJBSessionSettingPage.class also return.
	 */
	public void addPages() {
		addPage(new EJB20TypesPage("types20SettingPage")); //$NON-NLS-1$
		addPage(new EJB20SessionSettingPage("session20SettingsPage")); //$NON-NLS-1$
		addPage(new EJBMDBSettingPage("mdbSettingsPage")); //$NON-NLS-1$
		addPage(new EJB20AttributesPage("attribute20SettingsPage")); //$NON-NLS-1$
	}

	public EJB20TypesPage getEjb20TypesPage() {
		return (EJB20TypesPage) find(EJB20TypesPage.class);
	}

	/**
	 * Returns the first page that is an instance of kind, subclasses included, so asking for
	 * EJBSessionSettingPage.class finds the EJB20SessionSettingPage; null when none matches.
	 */
	private IWizardPage find(Class kind) {
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++)
			if (kind.isInstance(pages[i]))
				return pages[i];
		return null;
	}

	/** The edit model of the selected EJB project, or null. */
	public EJBEditModel getEditModel() {
		return editModel;
	}

	/** Takes the edit model of the project now selected (giving up the one held before). */
	protected void resetEditModel() {
		// Access is released before the field is cleared, so each model taken is given back once;
		// a project without an EJB nature leaves the field null, which validatePage reports as a
		// missing descriptor.
		if (editModel != null)
			editModel.releaseAccess();
		editModel = null;
		EJB20TypesPage page = getEjb20TypesPage();
		EJBNatureRuntime nature = page == null ? null : EJBNatureRuntime.getRuntime(page.getSelectedProject());
		if (nature != null)
			editModel = nature.getEJBEditModelForWrite();
	}

	/** After the types page comes the page of the chosen kind of bean; it is the last. */
	public IWizardPage getNextPage(IWizardPage page) {
		EJB20TypesPage types = getEjb20TypesPage();
		// Only the types page leads on; every other page returns null, so the page of the bean
		// kind is the last one.
		if (page != types || types == null)
			return null;
		if (types.isSession())
			return find(EJBSessionSettingPage.class);
		if (types.isMessageDriven())
			return find(EJBMDBSettingPage.class);
		// Reached for the entity choices; validatePage marks the types page incomplete for them,
		// so the Next button stays disabled.
		return find(EJB20AttributesPage.class);
	}

	/**
	 * Finishing depends on the types page alone, so a bean can be finished from the first page
	 * with the kind page's defaults.
	 */
	public boolean canFinish() {
		EJB20TypesPage types = getEjb20TypesPage();
		return types != null && types.isPageComplete();
	}

	public boolean performFinish() {
		final EJB20TypesPage types = getEjb20TypesPage();
		// Returning false keeps the wizard open; the edit model and its descriptor are checked
		// here because the operation below writes into them.
		if (types == null || !types.isPageComplete() || editModel == null || editModel.getEJBJar() == null)
			return false;
		final IProject project = types.getSelectedProject();
		final String name = types.getBeanName();
		final String pkg = types.getPackageName();
		final String root = types.getPackageRootName();
		final boolean session = types.isSession();
		final EJBSessionSettingPage sessionPage = (EJBSessionSettingPage) find(EJBSessionSettingPage.class);
		final EJBMDBSettingPage mdbPage = (EJBMDBSettingPage) find(EJBMDBSettingPage.class);
		// Without a 2.0 session page the bean gets the remote view only; hasRemoteClientView is
		// also true before that page's controls exist, so finishing from the first page gives a
		// remote-only session bean.
		final boolean remote = !(sessionPage instanceof EJB20SessionSettingPage) || ((EJB20SessionSettingPage) sessionPage).hasRemoteClientView();
		final boolean local = sessionPage instanceof EJB20SessionSettingPage && ((EJB20SessionSettingPage) sessionPage).hasLocalClientView();
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				// With source folder ejbModule and package com.acme the files go to
				// ejbModule/com/acme; an empty source folder means the project itself, and an
				// empty package keeps the files in the source folder.
				IContainer folder = root.length() == 0 ? (IContainer) project : project.getFolder(root);
				if (pkg.length() > 0)
					folder = ((IContainer) folder).getFolder(new Path(pkg.replace('.', '/')));
				// Missing folders are created before any file is written, since a file cannot be
				// created in a folder that does not exist.
				create(folder, monitor);
				// For bean Account in com.acme, prefix gives descriptor names such as
				// com.acme.AccountBean and com.acme.AccountHome, and header starts each source
				// with its package line; both are empty for the default package.
				String prefix = pkg.length() == 0 ? "" : pkg + "."; //$NON-NLS-1$ //$NON-NLS-2$
				String header = pkg.length() == 0 ? "" : "package " + pkg + ";\n\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				EJBJarImpl jar = (EJBJarImpl) editModel.getEJBJar();
				if (session) {
					write(folder, name + "Bean", header + sessionBeanSource(name), monitor); //$NON-NLS-1$
					if (remote) {
						write(folder, name + "Home", header + "public interface " + name + "Home extends javax.ejb.EJBHome {\n\tpublic " + name //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
								+ " create() throws javax.ejb.CreateException, java.rmi.RemoteException;\n}\n", monitor); //$NON-NLS-1$
						write(folder, name, header + "public interface " + name + " extends javax.ejb.EJBObject {\n}\n", monitor); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (local) {
						write(folder, name + "LocalHome", header + "public interface " + name + "LocalHome extends javax.ejb.EJBLocalHome {\n\tpublic " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								+ name + "Local create() throws javax.ejb.CreateException;\n}\n", monitor); //$NON-NLS-1$
						write(folder, name + "Local", header + "public interface " + name + "Local extends javax.ejb.EJBLocalObject {\n}\n", monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
					// Interface names are passed only for the views whose sources were written and
					// null otherwise, so descriptor and files agree; session and transaction types
					// come from the session page, and the destination type stays null.
					jar.createBean(name, prefix + name + "Bean", remote ? prefix + name + "Home" : null, remote ? prefix + name : null, //$NON-NLS-1$ //$NON-NLS-2$
							local ? prefix + name + "LocalHome" : null, local ? prefix + name + "Local" : null, sessionPage.getSessionType(), //$NON-NLS-1$ //$NON-NLS-2$
							sessionPage.getTransactionType(), null);
				} else {
					write(folder, name + "Bean", header + messageDrivenBeanSource(name), monitor); //$NON-NLS-1$
					// A message-driven bean has no home or component interfaces, so all four are
					// null; its transaction and destination types come from the MDB page.
					jar.createBean(name, prefix + name + "Bean", null, null, null, null, null, mdbPage.getTransactionType(), mdbPage.getDestinationType()); //$NON-NLS-1$
				}
				// Saving inside the operation puts the descriptor change in the same workspace run
				// as the new sources.
				editModel.saveIfNecessary();
			}
		};
		try {
			// Runs in the UI thread without cancel; a CoreException from execute arrives wrapped
			// in an InvocationTargetException, and its message is shown on the types page.
			getContainer().run(false, false, operation);
		} catch (InvocationTargetException e) {
			types.setErrorMessage(e.getTargetException().getMessage());
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		types.exit();
		return true;
	}

	/**
	 * Builds the class body without a package line, which the caller prepends; the class keeps the
	 * context given to setSessionContext and has empty lifecycle methods.
	 */
	static String sessionBeanSource(String name) {
		return "public class " + name + "Bean implements javax.ejb.SessionBean {\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "\tprivate javax.ejb.SessionContext mySessionCtx;\n\n" //$NON-NLS-1$
				+ "\tpublic javax.ejb.SessionContext getSessionContext() {\n\t\treturn mySessionCtx;\n\t}\n\n" //$NON-NLS-1$
				+ "\tpublic void setSessionContext(javax.ejb.SessionContext ctx) {\n\t\tmySessionCtx = ctx;\n\t}\n\n" //$NON-NLS-1$
				+ "\tpublic void ejbCreate() throws javax.ejb.CreateException {\n\t}\n\n" //$NON-NLS-1$
				+ "\tpublic void ejbActivate() {\n\t}\n\n\tpublic void ejbPassivate() {\n\t}\n\n\tpublic void ejbRemove() {\n\t}\n}\n"; //$NON-NLS-1$
	}

	static String messageDrivenBeanSource(String name) {
		return "public class " + name + "Bean implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener {\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ "\tprivate javax.ejb.MessageDrivenContext fMessageDrivenCtx;\n\n" //$NON-NLS-1$
				+ "\tpublic javax.ejb.MessageDrivenContext getMessageDrivenContext() {\n\t\treturn fMessageDrivenCtx;\n\t}\n\n" //$NON-NLS-1$
				+ "\tpublic void setMessageDrivenContext(javax.ejb.MessageDrivenContext ctx) {\n\t\tfMessageDrivenCtx = ctx;\n\t}\n\n" //$NON-NLS-1$
				+ "\tpublic void ejbCreate() {\n\t}\n\n\tpublic void onMessage(javax.jms.Message msg) {\n\t}\n\n\tpublic void ejbRemove() {\n\t}\n}\n"; //$NON-NLS-1$
	}

	/**
	 * Recurses to the parent first, so missing folders are made from the top down; it stops at the
	 * project, which is not an IFolder, or at the first folder that exists.
	 */
	private static void create(IContainer folder, IProgressMonitor monitor) throws CoreException {
		if (folder instanceof IFolder && !folder.exists()) {
			create(folder.getParent(), monitor);
			((IFolder) folder).create(true, true, monitor);
		}
	}

	/**
	 * An existing file of the same type name is overwritten rather than failing; the text is
	 * encoded as UTF-8, and the checked encoding exception is rethrown unchecked.
	 */
	private static void write(IContainer folder, String typeName, String source, IProgressMonitor monitor) throws CoreException {
		IFile file = folder.getFile(new Path(typeName + ".java")); //$NON-NLS-1$
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(source.getBytes("UTF-8")); //$NON-NLS-1$
			if (file.exists())
				file.setContents(in, true, true, monitor);
			else
				file.create(in, true, monitor);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Gives back the edit model taken by resetEditModel, whether the wizard finished or was
	 * cancelled.
	 */
	public void dispose() {
		if (editModel != null)
			editModel.releaseAccess();
		editModel = null;
		super.dispose();
	}

	/** The deployment descriptor of the selected project, or null. */
	public EJBJar getEJBJar() {
		return editModel == null ? null : editModel.getEJBJar();
	}
}

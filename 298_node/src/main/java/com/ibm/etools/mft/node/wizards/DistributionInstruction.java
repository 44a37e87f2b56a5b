/*
 * Shows a resizable dialog that describes two ways to distribute a packaged site, over a network
 * and over the web, as a scrolled form with two collapsible sections and an OK button. The
 * hyperlinks in both sections call copyProject, which copies the site project's folder into a
 * directory the user picks. A hyperlink at the bottom calls copyToClipBoard, which puts the same
 * instruction text on the system clipboard as plain text. siteName only fills placeholders in the
 * text, while siteProject supplies both the folder that is copied and the name it is copied under.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingStrings;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.IFileSystem;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * Dialog that explains how a packaged site project can be distributed, and
 * offers to copy the project to a folder or the instructions to the clipboard.
 */
class DistributionInstruction extends Dialog {

	/**
	 * Source of the copy: copyProject copies the folder at this project's location, and the
	 * project's name becomes the folder name at the destination.
	 */
	private IProject siteProject;
	/**
	 * Substituted into the instruction strings with NLS.bind, both in the form and in the
	 * clipboard text.
	 */
	private String siteName;

	DistributionInstruction(Shell parentShell, IProject siteProject, String siteName) {
		super(parentShell);
		// Adds SWT.RESIZE to the default shell style so the user can enlarge the dialog when the
		// wrapped text is long.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.siteProject = siteProject;
		this.siteName = siteName;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(NodeToolingStrings.Package_Distribution_Title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Ties the dialog area to its help context, so the help key opens the matching topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.node.PackagePublish");
		Composite composite = (Composite) super.createDialogArea(parent);

		FormToolkit toolKit = new FormToolkit(composite.getDisplay());

		final ScrolledForm form = toolKit.createScrolledForm(composite);
		form.setText(NodeToolingStrings.Package_Distribution_Description);

		// create the form body
		TableWrapLayout layout = new TableWrapLayout();
		form.getBody().setLayout(layout);

		toolKit.createLabel(form.getBody(), NodeToolingStrings.Package_Distribution_Options, SWT.WRAP);

		// network option
		Section section = toolKit.createSection(form.getBody(),
				Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		// Collapsing or expanding a section changes its height. reflow(true) makes the scrolled
		// form recompute its layout and scroll bars; without it, the content below would keep its
		// old position.
		section.addExpansionListener(new ExpansionAdapter() {
			public void expansionStateChanged(ExpansionEvent e) {
				form.reflow(true);
			}
		});
		section.setText(NodeToolingStrings.Package_Distribution_Section_Network);
		section.setDescription(NodeToolingStrings.Package_Distribution_Section_Network_Description);

		Composite network = toolKit.createComposite(section);
		network.setLayout(new TableWrapLayout());

		Hyperlink link = toolKit.createHyperlink(network,
				NLS.bind(NodeToolingStrings.Package_Distribution_Section_Network_Copy, siteName), SWT.WRAP);

		// Both sections offer the same copy action, and their links differ only in their text.
		link.addHyperlinkListener(new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				copyProject();
			}
		});

		toolKit.createLabel(network,
				NLS.bind(NodeToolingStrings.Package_Distribution_Section_Network_Install, siteName), SWT.WRAP);

		section.setClient(network);

		// web option
		section = toolKit.createSection(form.getBody(),
				Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		section.addExpansionListener(new ExpansionAdapter() {
			public void expansionStateChanged(ExpansionEvent e) {
				form.reflow(true);
			}
		});
		section.setText(NodeToolingStrings.Package_Distribution_Section_Web);
		section.setDescription(NodeToolingStrings.Package_Distribution_Section_Web_Description);

		Composite web = toolKit.createComposite(section);
		web.setLayout(new TableWrapLayout());

		link = toolKit.createHyperlink(web,
				NLS.bind(NodeToolingStrings.Package_Distribution_Section_Web_Copy, siteName), SWT.WRAP);

		link.addHyperlinkListener(new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				copyProject();
			}
		});

		toolKit.createLabel(web, NodeToolingStrings.Package_Distribution_Section_Web_Share, SWT.WRAP);

		toolKit.createLabel(web,
				NLS.bind(NodeToolingStrings.Package_Distribution_Section_Web_Install, siteName), SWT.WRAP);

		section.setClient(web);

		// The two empty labels act as vertical spacing before the clipboard link.
		toolKit.createLabel(form.getBody(), ""); //$NON-NLS-1$
		toolKit.createLabel(form.getBody(), ""); //$NON-NLS-1$

		link = toolKit.createHyperlink(form.getBody(), NodeToolingStrings.Package_Distribution_CopyToClipboard,
				SWT.WRAP);
		// FILL gives the wrapped hyperlink the full width of the form body, so it wraps instead of
		// widening the dialog.
		link.setLayoutData(new TableWrapData(TableWrapData.FILL));
		link.addHyperlinkListener(new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				copyToClipBoard();
			}
		});

		return composite;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Creates only an OK button, replacing the default OK and Cancel pair, because the dialog
		// only informs and has nothing to cancel.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}

	/**
	 * Rebuilds the text shown in the form in the same order. A blank line separates the intro, the
	 * network block and the web block, and single newlines separate the lines inside a block.
	 * Strings are bound to siteName as in createDialogArea, so a change to a string or its order
	 * there should be mirrored here.
	 */
	private void copyToClipBoard() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(NodeToolingStrings.Package_Distribution_Options);
		buffer.append("\n\n"); //$NON-NLS-1$
		buffer.append(NodeToolingStrings.Package_Distribution_Section_Network);
		buffer.append("\n"); //$NON-NLS-1$
		buffer.append(NodeToolingStrings.Package_Distribution_Section_Network_Description);
		buffer.append("\n"); //$NON-NLS-1$
		buffer.append(NLS.bind(NodeToolingStrings.Package_Distribution_Section_Network_Copy, siteName));
		buffer.append("\n"); //$NON-NLS-1$
		buffer.append(NLS.bind(NodeToolingStrings.Package_Distribution_Section_Network_Install, siteName));
		buffer.append("\n\n"); //$NON-NLS-1$
		buffer.append(NodeToolingStrings.Package_Distribution_Section_Web);
		buffer.append("\n"); //$NON-NLS-1$
		buffer.append(NodeToolingStrings.Package_Distribution_Section_Web_Description);
		buffer.append("\n"); //$NON-NLS-1$
		buffer.append(NLS.bind(NodeToolingStrings.Package_Distribution_Section_Web_Copy, siteName));
		buffer.append("\n"); //$NON-NLS-1$
		buffer.append(NodeToolingStrings.Package_Distribution_Section_Web_Share);
		buffer.append("\n"); //$NON-NLS-1$
		buffer.append(NLS.bind(NodeToolingStrings.Package_Distribution_Section_Web_Install, siteName));

		// Display.getCurrent() returns a display only on the UI thread, which is where the
		// hyperlink listener calls this method.
		Clipboard clipboard = new Clipboard(Display.getCurrent());

		clipboard.setContents(new Object[] { buffer.toString() }, new Transfer[] { TextTransfer.getInstance() });
	}

	/**
	 * Lets the user pick a parent directory and copies the whole project folder into a subfolder
	 * of it named after the project.
	 */
	private void copyProject() {
		DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.OPEN);
		dialog.setText(NodeToolingStrings.Package_Distribution_CopyPackage_Title);
		dialog.setMessage(NodeToolingStrings.Package_Distribution_CopyPackage_Location);

		// open() returns null when the user cancels, and then nothing happens.
		String path = dialog.open();
		if (path != null) {
			IPath target = new Path(path);
			// For example, choosing /tmp/out for a project named Site1 gives the target
			// /tmp/out/Site1.
			target = target.append(siteProject.getName());

			// An existing target is never overwritten: the user sees an error naming the project
			// and the chosen directory, and must start the copy again.
			if (target.toFile().exists()) {
				MessageDialog.openError(getShell(),
						NodeToolingStrings.Package_Distribution_CopyPackage_Problem_Title,
						NLS.bind(NodeToolingStrings.Package_Distribution_CopyPackage_Problem_FolderExist,
								siteProject.getName(), path));
			} else {
				IFileSystem system = EFS.getLocalFileSystem();
				IFileStore source = system.getStore(siteProject.getLocation());
				IFileStore dest = system.getStore(target);

				try {
					// Copies the project's folder tree on the local file system with no options
					// and no progress monitor. A failure is shown with the CoreException's message
					// instead of being thrown out of the listener.
					source.copy(dest, EFS.NONE, null);
				} catch (CoreException e) {
					MessageDialog.openError(getShell(),
							NodeToolingStrings.Package_Distribution_CopyPackage_Problem_Title, e.getMessage());
				}
			}
		}
	}
}

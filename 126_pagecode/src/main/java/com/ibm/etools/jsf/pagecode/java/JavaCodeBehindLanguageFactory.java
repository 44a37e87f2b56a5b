/*
 * Supplies the Java versions of the code behind services. It provides one shared location
 * generator, a new tag listener per page, a save listener bound to a code behind file, a save
 * preparation object, and a modal tree dialog for picking an existing Java code behind file in the
 * page's project.
 */
package com.ibm.etools.jsf.pagecode.java;

import com.ibm.etools.jsf.pagecode.api.AbstractCodeBehindLanguageFactory;
import com.ibm.etools.jsf.pagecode.api.ICBSavePreparation;
import com.ibm.etools.jsf.pagecode.api.IJsfSaveListener;
import com.ibm.etools.jsf.pagecode.api.IJsfTagListener;
import com.ibm.etools.jsf.pagecode.api.ILocationGenerator;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class JavaCodeBehindLanguageFactory extends AbstractCodeBehindLanguageFactory {

	/**
	 * A single generator instance is shared by every caller.
	 */
	private static final JavaLocationGenerator JAVA_LOCGEN = new JavaLocationGenerator();
	private static final String JSF_PALETTE_CONTEXT = "JSF"; //$NON-NLS-1$
	
	public String getLanguge() {
		return "java"; //$NON-NLS-1$
	}

	public ILocationGenerator getLocationGenerator() {	
		return JAVA_LOCGEN;
	}

	/**
	 * The arguments are not used here; the listener receives its file, location and document
	 * later, through initialize.
	 */
	public IJsfTagListener getJsfTagListener(IFile jspFile, IPath path, IDOMDocument document ) {
		return new JavaCBTagListener();
	}
	
	public IJsfSaveListener getJsfSaveListener( IProject project, IPath codeBehindFile ) {
		JavaJsfSaveListener save_listener = new JavaJsfSaveListener(project, codeBehindFile);		
		return save_listener;
	}
	
	public SelectionDialog getFileChooserUI( IFile jspFile ) {
		// This relies on an active workbench window, which the workbench reports only on the UI
		// thread.
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		class CodeBehindSelectionDialog extends ElementTreeSelectionDialog {
			public CodeBehindSelectionDialog(Shell parent) {
				super(parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
				setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
				setTitle(Messages.JavaCodeBehindLanguageFactory_1);
				setMessage(""); //$NON-NLS-1$
				setAllowMultiple(false);
				// Limits the tree to resources that JDT maps to Java elements.
				this.addFilter(new CodebehindJavaFilter( JavaCodeBehindLanguageFactory.this ) );
			}
			protected TreeViewer createTreeViewer(Composite parent) {
				TreeViewer tview = super.createTreeViewer(parent);
				// The whole tree is expanded when the viewer is created, so nested packages are
				// visible at once.
				tview.expandAll();
				return tview;
			}				
		}
		CodeBehindSelectionDialog dialog = new CodeBehindSelectionDialog(shell);
		// The tree is rooted at the page's own project, so only that project's files can be
		// chosen.
		dialog.setInput(jspFile.getProject());
		return dialog;
	}
		
	public ICBSavePreparation getSavePreparation()	{
		return new JavaCBSavePrep();
	}
	

	public String getPaletteContext() {
		return JSF_PALETTE_CONTEXT;
	}
}

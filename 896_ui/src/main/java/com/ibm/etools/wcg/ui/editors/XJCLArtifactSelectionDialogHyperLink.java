/*
 * Hyperlink handler that saves the hosting editor and then opens the batch artifact chooser wizard
 * on the edited file, always returning null as the hyperlink target.
 */
package com.ibm.etools.wcg.ui.editors;

import com.ibm.etools.wcg.ui.WCGUIPlugin;
import com.ibm.etools.wcg.ui.wizards.BatchArtifactChooserWizard;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;
import com.ibm.xwt.dde.editor.DDEMultiPageEditorPart;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Hyperlink service that saves the editor and opens the batch artifact
 * chooser wizard for the edited xJCL file.
 */
public class XJCLArtifactSelectionDialogHyperLink implements ICustomHyperlinkObject{

	
	public Node hyperlink(Element node, IEditorPart editor) {
		
		CommonEditorUtility.getProject(editor);
		Shell shell = editor.getSite().getShell();
		DDEMultiPageEditorPart ePart = (DDEMultiPageEditorPart)editor;
		// The save runs outside the try, so a failure here reaches the caller instead of being
		// logged.
		ePart.doSave(new NullProgressMonitor());
		
		try {
			IFile file = CommonEditorUtility.getFile(editor);
			BatchArtifactChooserWizard wizard = new BatchArtifactChooserWizard(file);
			WCGUIPlugin.getDefault();
			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.create();
			dialog.open();
		} catch (RuntimeException e) {
			WCGUIPlugin.logError(e);
		}
		
		return null;
	}

}

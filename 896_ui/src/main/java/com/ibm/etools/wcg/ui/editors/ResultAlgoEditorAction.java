/*
 * Creates a 'ResultAlgo' element through the result algorithm wizard. The wizard's data model is
 * filled with the job name, project, file and marshalled substitution properties. A "Compute
 * Intensive" job type gets a warning dialog and no element. Otherwise the editor is saved and the
 * wizard runs modally. The method then returns whichever child appeared under the target node
 * while the wizard was open.
 */
package com.ibm.etools.wcg.ui.editors;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.datamodel.WCGResultAlgorithmDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.wizards.ResultAlgoWizard;
import com.ibm.xwt.dde.customization.ICustomCreationObject;
import com.ibm.xwt.dde.editor.DDEMultiPageEditorPart;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ResultAlgoEditorAction implements ICustomCreationObject{

	/**
	 * Called when a new 'ResultAlgo' element is created
	 * 
	 * @param newTreeNode
	 *            the element under which the new 'ResultAlgo' element is created
	 * @param editor
	 *            the multi-page editor that hosted this editing service
	 */
	public Element create(Element newTreeNode, IEditorPart editor) {
		// The snapshot must be taken before the wizard runs, because it is what later lets the
		// newly added child be told apart from the existing ones.
		Element[] oldElements = CommonEditorUtility.getChildElements(newTreeNode);
		
		IProject project = CommonEditorUtility.getProject(editor);
		IFile xjclFile = CommonEditorUtility.getFile(editor);
		String jobType = CommonEditorUtility.getJobType(editor);
		
		//check to see if this is a CI or N not supported
		if("Compute Intensive".equals(jobType)) {
			ErrorDialog.openError(editor.getSite().getShell(),
                    null,null,
                    new Status(IStatus.WARNING, "com.ibm.etools.wcg.core", Messages.CI_RESULT_ALGORITHM));
                return null;
		}
		
		newTreeNode.getAttributes();
		Node parent = newTreeNode.getParentNode();
		NamedNodeMap parentsMap = parent.getAttributes();
		
		
		Node node = null;
		String jobName = "";
		// The job name is read from the parent's 'name' attribute; if the parent has no such
		// attribute it stays the empty string.
		for (int i = 0; i < parentsMap.getLength(); i++) {
			node = parentsMap.item(i);
			if (node.getNodeName().equals("name")) {
				jobName = node.getNodeValue();
				break;
			}
		}
		
		IDataModel checkpointAlgoModel = DataModelFactory.createDataModel(new WCGResultAlgorithmDataModelProvider());
		
		checkpointAlgoModel.setProperty("jobName", jobName);
		checkpointAlgoModel.setProperty("project", project);
		checkpointAlgoModel.setProperty("file", CommonEditorUtility.getFile(editor));
		checkpointAlgoModel.setProperty("jobName", jobName);
		checkpointAlgoModel.setProperty("SUB_PROPS", 
				BatchProjectUtilities.getMarshalledSubstitutionProperties(xjclFile));
		
		// The cast requires the hosting editor to be a DDEMultiPageEditorPart, and saving first
		// puts the editor's pending edits into the file the wizard is given.
		DDEMultiPageEditorPart ePart = (DDEMultiPageEditorPart)editor;
		ePart.doSave(new NullProgressMonitor());
		
		ResultAlgoWizard wiz = new ResultAlgoWizard(checkpointAlgoModel);
		WizardDialog dialog = new WizardDialog(editor.getSite().getShell(), wiz);
		dialog.create();
		// open blocks until the dialog closes and its return code is ignored, so finish and cancel
		// both fall through to the child check below.
		dialog.open();
		
		Element[] newChildElements = CommonEditorUtility.getNewChildElements(oldElements, newTreeNode);
        return newChildElements.length > 0 ? newChildElements[0] : null;
	}

}

/*
 * Creates a 'ResultAlgo' element through the result algorithm wizard, filling its data model with
 * the job name, project, file, marshalled substitution properties and job type. A "Compute
 * Intensive" job type stops the flow with a warning and a null result. For other types the editor
 * is saved and the wizard runs modally. The method then returns the first child found under the
 * target node that was not in the pre-wizard snapshot.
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

/**
 * Creation service that opens the result algorithm wizard for the job
 * whose element receives the new 'ResultAlgo' element.
 */
public class ResultsAlgoEditorAction implements ICustomCreationObject {

	/**
	 * Called when a new 'ResultAlgo' element is created
	 * 
	 * @param newTreeNode
	 *            the element under which the new 'ResultAlgo' element is created
	 * @param editor
	 *            the multi-page editor that hosted this editing service
	 */
	public Element create(Element newTreeNode, IEditorPart editor) {
		// Captured before anything changes, so the children the wizard adds can be picked out
		// afterwards.
		Element[] oldElements = CommonEditorUtility.getChildElements(newTreeNode);
		
		IProject project = CommonEditorUtility.getProject(editor);
	    IFile xjclFile = CommonEditorUtility.getFile(editor);
	    String jobType = CommonEditorUtility.getJobType(editor);
		
		// check to see if this is a CI or N not supported
		if ("Compute Intensive".equals(jobType)) {
			ErrorDialog.openError(editor.getSite().getShell(), null, null,
					new Status(IStatus.WARNING, "com.ibm.etools.wcg.core",Messages.CI_RESULT_ALGORITHM));
			return null;
		}
		
		
		NamedNodeMap nodeMap = newTreeNode.getAttributes();
		Node node = null;
		String jobName = "";
		// The job name comes from the target element's own 'name' attribute; an element with
		// name="job1" gives "job1", and one without the attribute gives the empty string.
		for (int i = 0; i < nodeMap.getLength(); i++) {
			node = nodeMap.item(i);
			if (node.getNodeName().equals("name")) {
				jobName = node.getNodeValue();
				break;
			}
		}

		IDataModel resultsAlgoModel = DataModelFactory.createDataModel(new WCGResultAlgorithmDataModelProvider());
		
		resultsAlgoModel.setProperty("jobName", jobName);
		resultsAlgoModel.setProperty("project", project);
		resultsAlgoModel.setProperty("file", CommonEditorUtility.getFile(editor));
		resultsAlgoModel.setProperty("jobName", jobName);
		resultsAlgoModel.setProperty("SUB_PROPS", 
				BatchProjectUtilities.getMarshalledSubstitutionProperties(xjclFile));
		
		// Only a null job type is replaced: no type yields "Batch", while any other value that got
		// past the check above passes through as is.
		if (jobType == null) {
		    resultsAlgoModel.setProperty("jobType", "Batch");
		} else {
		    resultsAlgoModel.setProperty("jobType", jobType);
		}

		// The editor must be a DDEMultiPageEditorPart; saving first writes pending edits to the
		// file the model points at.
		DDEMultiPageEditorPart ePart = (DDEMultiPageEditorPart)editor;
		ePart.doSave(new NullProgressMonitor());
		ResultAlgoWizard wiz = new ResultAlgoWizard(resultsAlgoModel);
		WizardDialog dialog = new WizardDialog(editor.getSite().getShell(), wiz);
		dialog.create();
		dialog.open();
		Element[] newChildElements = CommonEditorUtility.getNewChildElements(oldElements, newTreeNode);
		// open above blocks, so this check runs after the wizard has closed, whether it was
		// finished or cancelled.
		return newChildElements.length > 0 ? newChildElements[0] : null;
	}

}

/*
 * Opens the substitution properties wizard when substitution properties are inserted, after saving
 * the editor. The data model carries only the job name, project and file. The element returned is
 * the first child that appeared under the target node while the wizard was open, or null.
 */
package com.ibm.etools.wcg.ui.editors;

import com.ibm.etools.wcg.core.datamodel.WCGSubstitutionPropsDataModelProvider;
import com.ibm.etools.wcg.ui.wizards.SubstitutionPropertiesWizard;
import com.ibm.xwt.dde.customization.ICustomCreationObject;
import com.ibm.xwt.dde.editor.DDEMultiPageEditorPart;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Handles the initial context menu insertion of substitution properties
 */
public class SubstitutionPropsEditorAction implements ICustomCreationObject{

	/**
	 * Handles the initial context menu insertion of substitution properties
	 * 
	 * @param newTreeNode  the DOMish representation of the node wanting the properties
	 * @param editor  the EclipseishEditor
	 */
	public Element create(Element newTreeNode, IEditorPart editor) {
		// Snapshot of the existing children, compared after the wizard closes to find what it
		// added.
		Element[] oldElements = CommonEditorUtility.getChildElements(newTreeNode);
		
		IProject project = CommonEditorUtility.getProject(editor);
		CommonEditorUtility.getFile(editor);
		
		NamedNodeMap nodeMap = newTreeNode.getAttributes();
		
		
		Node node = null;
		String jobName = "";
		// The job name comes from the target element's 'name' attribute and stays empty when that
		// attribute is absent.
		for (int i = 0; i < nodeMap.getLength(); i++) {
			node = nodeMap.item(i);
			if (node.getNodeName().equals("name")) {
				jobName = node.getNodeValue();
				break;
			}
		}
		
		IDataModel checkpointAlgoModel = DataModelFactory.createDataModel(new WCGSubstitutionPropsDataModelProvider());
		
		checkpointAlgoModel.setProperty("jobName", jobName);
		checkpointAlgoModel.setProperty("project", project);
		checkpointAlgoModel.setProperty("file", CommonEditorUtility.getFile(editor));
		// The cast assumes a DDEMultiPageEditorPart host; the save makes the file in the model
		// match what the editor shows.
		DDEMultiPageEditorPart ePart = (DDEMultiPageEditorPart)editor;
		ePart.doSave(new NullProgressMonitor());
		
		SubstitutionPropertiesWizard wiz = new SubstitutionPropertiesWizard(checkpointAlgoModel);
		WizardDialog dialog = new WizardDialog(editor.getSite().getShell(), wiz);
		dialog.create();
		// Blocks until the dialog closes, whichever button ends it.
		dialog.open();
			
		Element[] newChildElements = CommonEditorUtility.getNewChildElements(oldElements, newTreeNode);
        return newChildElements.length > 0 ? newChildElements[0] : null;
	}

}

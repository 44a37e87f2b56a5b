/*
 * Supplies the resource-selection step of the connector editor. It picks which tree widget to
 * show, decides whether enough objects are selected to move on, and holds selection result, result
 * descriptor and second-level UI data set by other code. createCustomWidgets is the only place
 * treeWidget is assigned, so refreshSelection has no effect before it runs. The completion check
 * reads the controller's selected objects tree, so the controller has to be a Controller for the
 * casts to succeed.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.connector.ui.editor.ResourceSelectionPropertyEditor;
import com.ibm.etools.mft.connector.ui.editor.ResourceSelectionTextPropertyEditor;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.ICustomConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.AbstractTreeToControlSelectionPropertyEditor;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.model.descriptor.ResultDescriptorGroup;
import com.ibm.mb.connector.discovery.model.descriptor.SecondLevelUIDefType;
import com.ibm.mb.connector.discovery.model.descriptor.SelectionResultGroup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class ResourceSelectionConfigStep extends ConfigurationStep implements ICustomConfigurationStep {

	/**
	 * Stays null until createCustomWidgets chooses one of the two built-in editors. It is never
	 * set when a custom editor is used, and refreshSelection then does nothing.
	 */
	AbstractTreeToControlSelectionPropertyEditor treeWidget = null;
	List<SelectionResultGroup> selectionResultList = null;
	List<ResultDescriptorGroup> resultDescriptorList = null;
	SecondLevelUIDefType secondLevelUIDef = null;

	public ResourceSelectionConfigStep(IController controller) {
		super(controller);
	}

	public List<IPropertyEditor> createCustomWidgets() {
		ArrayList<IPropertyEditor> widgetList = new ArrayList<IPropertyEditor>();

		// A custom editor name takes priority over the selection limit. Otherwise unlimited
		// selection gets ResourceSelectionPropertyEditor and limited selection gets the text
		// variant.
		String customEditorName = getController().getCustomTreeEditor();
		if (customEditorName != null) {
			widgetList.add(createCustomEditor(customEditorName));
		} else if (getController().canContainUnlimitedSelectedObjects()) {
			treeWidget = new ResourceSelectionPropertyEditor();
			widgetList.add(treeWidget);
		} else {
			treeWidget = new ResourceSelectionTextPropertyEditor();
			widgetList.add(treeWidget);
		}

		return widgetList;
	}

	/**
	 * Only these two names are resolved, through the wizard editor Activator. Any other name
	 * yields null, which createCustomWidgets still adds to its list.
	 */
	private IPropertyEditor createCustomEditor(String customEditorName) {
		if ("DBResourceSelectionPropertyEditor".equals(customEditorName)
				|| "SalesforceSelectObjectTypeEditor"
						.equals(customEditorName)) {
			return Activator.getDefault().getCustomPropertyEditor(
					customEditorName);
		}
		return null;
	}

	@Override
	public boolean isComplete() {
		// Completion needs the base step complete and a non-empty root in the selected objects
		// tree. A null tree or a root of size 0 falls through to the final false.
		if (super.isComplete()) {
			try {
				IDiscoveryTree selectedObjectsTree = ((Controller) getController())
						.getSelectedObjectsTree();
				if (selectedObjectsTree != null) {
					// With response selection enabled, two root entries are required. A root of
					// size 1 then gives false, but gives true when response selection is off; a
					// size of 2 or more gives true either way.
					if (selectedObjectsTree.getRoot().size() > 0) {
						// forcing 2 level selection
						if (((Controller) getController()).shouldEnableResponseSelection()
								&& selectedObjectsTree.getRoot().size() < 2) {
							return false;
						} else {
							return true;
						}
					}
				}

			} catch (ConnectorException e) {
				// A ConnectorException from reading the tree is logged to the plugin log, and the
				// step is treated as incomplete.
				ConnectorEditorPlugin.getDefault().getLog()
						.log(new Status(Status.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
			}
		}
		return false;
	}

	public void refreshSelection() {
		if (treeWidget != null) {
			try {
				// Reloads the widget's content. A CoreException is logged rather than thrown, so
				// callers never see a failure.
				treeWidget.loadContent();
			} catch (CoreException e) {
				ConnectorEditorPlugin.getDefault().getLog()
						.log(new Status(Status.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
			}
		}
	}

	public List<SelectionResultGroup> getSelectionResultList() {
		return selectionResultList;
	}

	public void setSelectionResultList(
			List<SelectionResultGroup> selectionResultList) {
		this.selectionResultList = selectionResultList;
	}

	public List<ResultDescriptorGroup> getResultDescriptorList() {
		return resultDescriptorList;
	}

	public void setResultDescriptorList(
			List<ResultDescriptorGroup> resultDescriptorList) {
		this.resultDescriptorList = resultDescriptorList;
	}

	public SecondLevelUIDefType getSecondLevelUIDef() {
		return this.secondLevelUIDef;
	}

	public void setSecondLevelUIDef(SecondLevelUIDefType secondLevelUIDef) {
		this.secondLevelUIDef = secondLevelUIDef;
	}
}

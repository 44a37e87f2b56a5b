/*
 * Extends the container-checked tree viewer to pull the checked flow files out of the tree and to
 * clear gray check states. Both getters scan the checked elements, keep only FlowFile instances,
 * and return null rather than an empty list when none are found.
 */
package com.ibm.etools.mft.mad.export.ui;

import com.ibm.etools.mft.navigator.resource.element.FlowFile;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;

public class MADExportCheckboxTreeViewer extends ContainerCheckedTreeViewer
{

	public MADExportCheckboxTreeViewer(Composite parent)
	{
		super(parent);
	}

	public MADExportCheckboxTreeViewer(Tree tree)
	{
		super(tree);
	}

	public MADExportCheckboxTreeViewer(Composite parent, int style)
	{
		super(parent, style);
	}

	/**
	 * Collects the checked FlowFile elements in the order the viewer reports them, skipping every
	 * other checked element, and returns null if no flow file is checked.
	 */
	public List<FlowFile> getSelectedMessageFlowFiles()
	{
		ArrayList<FlowFile> selectedFiles = new ArrayList<FlowFile>();
		FlowFile selectedFile = null;
		Object[] elements = getCheckedElements();
		if (elements != null)
			for (int i = 0; i < elements.length; i++)
			{
				if (elements[i] instanceof FlowFile)
				{
					selectedFile = (FlowFile) elements[i];
					selectedFiles.add(selectedFile);
				}
			}
		if (selectedFiles.size() == 0)
			selectedFiles = null;
		return selectedFiles;
	}

	/**
	 * <b>method summary:</b><br>
	 * returns the files of the flow files that had been checked in the tree, or null if none
	 ******************************************************************************/
	public List<IFile> getSelectedMessageFlowFiles_as_IFiles()
	{
		ArrayList<IFile> selectedFiles = new ArrayList<IFile>();
		IFile selectedFile = null;
		Object element = null;
		Object[] elements = getCheckedElements();
		if (elements != null)
			for (int i = 0; i < elements.length; i++)
			{
				if (elements[i] instanceof FlowFile)
				{
					element = elements[i];
					// Adapts each flow file to IFile; if the adapter yields null, that null is
					// still added to the list.
					selectedFile = (IFile) ((FlowFile) element).getAdapter(IFile.class);
					selectedFiles.add(selectedFile);
				}

			}
		if (selectedFiles.size() == 0)
			selectedFiles = null;
		return selectedFiles;
	}

	/**
	 * Clears the gray state of every grayed element, leaving its checked state as it was.
	 */
	public void turnAllGrayCheckboxesWhite()
	{
		Object[] grayedElements = getGrayedElements();
		if (grayedElements == null || grayedElements.length <= 0)
			return;
		Object grayElement = null;
		for (int i = 0; i < grayedElements.length; i++)
		{
			grayElement = grayedElements[i];
			setGrayed(grayElement, false);

		}

	}
}

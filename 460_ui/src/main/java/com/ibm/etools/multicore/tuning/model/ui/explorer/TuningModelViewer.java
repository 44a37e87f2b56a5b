package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.Session;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.framelist.Frame;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.TreeFrame;
import org.eclipse.ui.views.framelist.TreeViewerFrameSource;

/**
 * Extended TreeViewer with methods for accessing frame-based navigation history and UI context.
 *
 */
public class TuningModelViewer extends TreeViewer {

	/**
	 * The frame list is null until createFrameList is called. getFrameList and
	 * getCurrentFrameInput depend on it.
	 */
	private FrameList frameList;
	
	public TuningModelViewer(Composite parent, int style) {
		super(parent, style);
	}

	public void createFrameList()
	{
		TreeViewerFrameSource frameSource = new TreeViewerFrameSource(this);
		frameList = new FrameList(frameSource);
		// Wiring goes both ways: the source needs the list in order to record frames when the user
		// navigates.
		frameSource.connectTo(frameList);
	}
	
	public FrameList getFrameList()
	{
		return frameList;
	}

	public Object getCurrentFrameInput()
	{
		// A frame that is not a TreeFrame gives null, as does no navigation at all.
		Frame frame = (Frame)getFrameList().getCurrentFrame();
		if (frame instanceof TreeFrame)
		{
			TreeFrame frameInput = (TreeFrame)frame;
			return frameInput.getInput();
		}
		else
		{
			return null;
		}		
	}
	
	/**
	 * This gives the wizard the explicit selection if there is one. Otherwise it falls back to the
	 * drilled-into project or session, and anything else yields an empty selection.
	 */
	public IStructuredSelection getCurrentFrameWizardSelection()
	{
		IStructuredSelection currentSelection = (IStructuredSelection)getSelection();
		if (!currentSelection.isEmpty())
		{
			// We have a current selection, so pass that to the wizard.
			return currentSelection;
		}
		else
		{
			// No current selection.
			Object currentFrameInput = getCurrentFrameInput();
			if (currentFrameInput instanceof IProject || currentFrameInput instanceof Session)
			{
				// The current frame input is a project or session -- select that object.
				return new StructuredSelection(currentFrameInput);
			}
			else
			{
				// Select nothing for any other case.
				return StructuredSelection.EMPTY;
			}
		}
	}

    /**
     * Callers that cast the result to ILabelProvider keep working when the decorating styled
     * wrapper is installed. The inner provider is returned only when it implements ILabelProvider.
     */
    @Override
    public IBaseLabelProvider getLabelProvider() {
        // If the label provider is a DecoratingStyledCellLabelProvider, hide that fact from callers to maintain the tree view interface. 
        IBaseLabelProvider baseProvider = super.getLabelProvider();
        if (baseProvider instanceof DecoratingStyledCellLabelProvider) 
        {
            DecoratingStyledCellLabelProvider decoratingLabelProvider = (DecoratingStyledCellLabelProvider)baseProvider;
            DelegatingStyledCellLabelProvider.IStyledLabelProvider styledProvider = decoratingLabelProvider.getStyledStringProvider();
            if (styledProvider instanceof ILabelProvider) {
                return styledProvider;
            }
        }
        return baseProvider;
    }
}

package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.connector.policy.ui.internal.editor.PolicyEditor;
import com.ibm.etools.mft.connector.policy.ui.internal.editor.PolicyEditorController;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.EditorHistory;
import org.eclipse.ui.internal.Workbench;

/**
 * The Class OpenPolicyEditor. Opens the editor and, when a flow node is given and the opened
 * editor is a policy editor, passes the flow node and flow file to its controller.
 */
public class OpenPolicyEditor extends OpenExternalResourceEditor
{

	/** The flow node that wants the policy editor. */
	protected final FCMNode		flowNode;

	/** The flow file for the node that wants the policy editor. */
	protected final IFile		flowFile;

	/**
	 * Instantiates a new open policy editor with a file input.
	 * 
	 * @param file the file
	 */
	public OpenPolicyEditor(IFile file)
	{
		super(file);
		flowNode = null;
		flowFile = null;
	}

	/**
	 * Instantiates a new open policy editor with an editor input and editor id.
	 * 
	 * @param editorInput the editor input
	 * @param editorId the editor id
	 */
	public OpenPolicyEditor(IEditorInput editorInput, String editorId)
	{
		super(editorInput, editorId);
		flowNode = null;
		flowFile = null;
	}

	/**
	 * Instantiates a new open policy editor with an editor input and editor id and flow node and
	 * file.
	 * 
	 * @param editorInput the editor input
	 * @param editorId the editor id
	 * @param flowNode the flow node
	 * @param flowFile the flow file
	 */
	public OpenPolicyEditor(IEditorInput editorInput, String editorId, FCMNode flowNode, IFile flowFile)
	{
		super(editorInput, editorId);
		// flowNode and flowFile are only used when the opened editor is a PolicyEditor.
		this.flowNode = flowNode;
		this.flowFile = flowFile ;
	}

	/**
	 * Open.
	 */
	@Override
	public void run()
	{
		IEditorPart editor = null;
		IWorkbench workbench = PlatformUI.getWorkbench();

		if (workbench != null)
		{
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null)
			{
				try
				{
					IWorkbenchPage page = window.getActivePage();
					if (page != null)
					{
						if (file != null)
						{
							editor = IDE.openEditor(page, file, true);
						}
						else if (editorInput != null)
						{
							// The opened editor is kept so it can be handed the flow node below.
							editor = IDE.openEditor(page, editorInput, editorId);

                            // Removes this input from the workbench's internal editor history so
                            // it does not appear in the recently opened list; skipped when the
                            // workbench is not the internal implementation.
                            if (workbench instanceof Workbench) {
                                EditorHistory history = ((Workbench)workbench).getEditorHistory();
                                if (history != null) {
                                    history.remove(editorInput);
                                }
                            }						
	
						}
						// pass the flow node and flow file to an opened policy editor
						if (flowNode != null && editor != null && editor instanceof PolicyEditor)
						{
							PolicyEditor policyEditor = (PolicyEditor) editor;
							PolicyEditorController controller = policyEditor.getPolicyEditorController();
							if (controller != null)
							{
								controller.setFlowNode(flowNode);
								controller.setFlowFile(flowFile);
							}
						}
					}
				}
				catch (PartInitException openException)
				{
			        UtilityPlugin.getLogger().log(Level.SEVERE, openException.getLocalizedMessage(), openException);
				}
				catch (Exception e)
				{
			        UtilityPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);					
				}
			}
		}
	}
}

/*
 * Gives the attributes view the current editor selection and a root model object, and links back
 * to the context manager that created it. The selection is read live from the selection provider
 * on each call. The root is loaded fresh from the active editor's component each time.
 */
package com.ibm.etools.portal.internal.attrview.editor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.attrview.ContentModelSelection;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ContentModelSelectionImpl implements ContentModelSelection
{
	private PortalEditorContextManager contextProvider;
	private ISelectionProvider selectionProvider;
	
	ContentModelSelectionImpl(PortalEditorContextManager provider, ISelectionProvider editDomain) 
	{
		this.contextProvider = provider;
		this.selectionProvider = editDomain;
	}

	public AVEditorContextProvider getEditorContextProvider() 
	{
		return contextProvider;
	}

	/**
	 * Opens an artifact edit for reading on the active editor's component and takes its topology
	 * root. The edit is disposed in the finally block even if the lookup throws. Returns null when
	 * no component is active.
	 */
	public EObject getRootObject() 
	{
		IVirtualComponent component = ActionUtil.getComponentForActiveEditor();
		if(component!=null) {
			PortalArtifactEdit p = PortalArtifactEdit.getPortalArtifactEditForRead(component);
			try {
				return p.getIbmPortalTopology();
			} finally {
				p.dispose();
			}
		}

		return null;
	}

	public ISelection getSelection() 
	{
		ISelection temp = selectionProvider.getSelection();
		return temp;
	}

}

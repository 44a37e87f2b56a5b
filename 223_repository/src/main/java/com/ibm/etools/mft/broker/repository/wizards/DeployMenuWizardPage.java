/*
 * Wizard page that shows a tree rooted at the runtime manager, with RepositoryModel nodes listing
 * only RepositoryModel children, and completes only when a running one is selected. It registers
 * with the runtime manager when its control is created so model changes refresh the tree, and
 * unregisters in dispose. The chosen group is kept in eg for the wizard to read.
 */
package com.ibm.etools.mft.broker.repository.wizards;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.model.IModelChangeListener;
import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.views.RepositoryViewContentProvider;
import com.ibm.etools.mft.broker.repository.views.RepositoryViewLabelProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class DeployMenuWizardPage extends WizardPage implements ISelectionChangedListener, IModelChangeListener
{	
	TreeViewer viewer;
	RepositoryModel eg;
	
	protected DeployMenuWizardPage(String pageName)
	{
		super(pageName);
		
		setTitle(RepositoryMessages.deployTitle);
		setMessage(RepositoryMessages.deployMessage);
	}
	
	public void createControl(Composite parent)
	{
		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.BORDER);
		viewer.setLabelProvider(new RepositoryViewLabelProvider());
		// Children that are not RepositoryModel instances are dropped under RepositoryModel nodes,
		// the manager's children pass through unchanged, and any other element is treated as a
		// leaf.
		viewer.setContentProvider(new RepositoryViewContentProvider()
		{
			// override from base class to ensure only have execution groups as children
			public Object[] getChildren(Object element)
			{
				if (element instanceof RepositoryModel)
				{
					Object[] children = super.getChildren(element);
					List list = new ArrayList();
					for (Object child : children)
					{
						if (child instanceof RepositoryModel)
							list.add(child);
					}
					return list.toArray();
				}
				else if (element instanceof RepositoryRuntimeManager)
					return super.getChildren(element);
				else
					return new Object[0];
			}
		});
		// The manager is wrapped in an array so it appears as the single top-level node.
		viewer.setInput(new Object[] { RepositoryRuntimeManager.getInstance() });
		viewer.expandAll();
		viewer.addSelectionChangedListener(this);
		// Paired with the removal in dispose so the manager stops notifying this page once it is
		// gone.
		RepositoryRuntimeManager.getInstance().addModelChangeListener(this);
		
		setControl(parent);
	}
	
	public void selectionChanged(SelectionChangedEvent event)
	{
		ISelection selection = event.getSelection();
		if (selection != null && selection instanceof IStructuredSelection)
		{
			Object selectedObject = ((IStructuredSelection)selection).getFirstElement();
			// eg is updated only for a running group; other selections mark the page incomplete
			// but leave any earlier choice in eg.
			if (selectedObject instanceof RepositoryModel)
				if (((RepositoryModel)selectedObject).isRunning())
				{
					setPageComplete(true);
					this.eg = (RepositoryModel)selectedObject;
					return;
				}
		}
		setPageComplete(false);
	}
	
	public RepositoryModel getRepositoryModel()
	{
		return eg;
	}
	
	public void notifyChange(final Object object)
	{
		// Posts the refresh to the UI thread so notifyChange can be called from any thread; the
		// disposed check covers the page closing before the runnable runs.
		Display.getDefault().asyncExec(new Runnable()
		{
			public void run()
			{
				if (!viewer.getControl().isDisposed())
					viewer.refresh(object);
			}
		});
	}
	
	public void dispose()
	{
		RepositoryRuntimeManager.getInstance().removeModelChangeListener(this);
		super.dispose();
	}
}

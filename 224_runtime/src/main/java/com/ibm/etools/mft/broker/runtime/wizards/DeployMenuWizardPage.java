/*
 * Lets the user pick a running execution group as a deploy target from a single-selection tree of
 * brokers. createControl builds a tree rooted at the runtime manager, in which brokers show only
 * their execution groups. It registers the page for tree selection and for model changes.
 * selectionChanged completes the page and records the group only when a running execution group is
 * picked, and getSelectedExecutionGroup hands that group to the caller. dispose removes the model
 * listener added in createControl.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.IModelChangeListener;
import com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeContentProvider;
import com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeLabelProvider;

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
	/**
	 * Last running execution group the user picked; stays null until one is selected.
	 */
	ExecutionGroupModel eg;
	
	protected DeployMenuWizardPage(String pageName) 
	{
		super(pageName);
		setTitle(BrokerRuntimeMessages.deployTitle);
		setMessage(BrokerRuntimeMessages.deployMessage);
	}

	public void createControl(Composite parent) 
	{
		viewer = new TreeViewer(parent, SWT.BORDER | SWT.SINGLE);
		viewer.setLabelProvider(new BrokerRuntimeLabelProvider()); 					
		viewer.setContentProvider(new BrokerRuntimeContentProvider() 
				{
					public Object[] getChildren(Object element) 
					{
						// Below a broker only execution groups are kept, and any other child types
						// are dropped.
						if (element instanceof BrokerModel)
						{
							Object[] children = super.getChildren(element);
							List<Object> eglist = new ArrayList<Object>();
							for (Object o : children)
								if (o instanceof ExecutionGroupModel)
									eglist.add(o);
							return eglist.toArray();
						}
						else if (element instanceof BrokerRuntimeManager)
							return super.getChildren(element);
						else
							return new Object []{};
					}
				});
		viewer.setInput(new Object[]{BrokerRuntimeManager.getInstance()});
		viewer.expandAll();
		viewer.addSelectionChangedListener(this);
		// Registered here and removed in dispose, so the manager stops notifying the page once it
		// is closed.
		BrokerRuntimeManager.getInstance().addModelChangeListener(this);
		setControl(parent);
	}
	
	public void selectionChanged(SelectionChangedEvent event) 
	{
		ISelection selection = event.getSelection();
		if (selection != null && selection instanceof IStructuredSelection)
		{
			Object o = ((IStructuredSelection)selection).getFirstElement();
			if (o instanceof ExecutionGroupModel)
			{
				ExecutionGroupModel eg = (ExecutionGroupModel)o;
				// A stopped group leaves the page incomplete, as do an empty selection and any
				// other element type.
				if (eg.isRunning())
				{
					setPageComplete(true);
					this.eg = eg;
					return;   // success
				}
			}
        }
		setPageComplete(false);
	}
	
	public ExecutionGroupModel getSelectedExecutionGroup()
	{
		return eg;
	}

	public void notifyChange(final Object object) 
	{
		// Notifications may arrive on any thread, so the refresh is queued on the UI thread and
		// skipped if the tree was disposed before it runs.
		Display.getDefault().asyncExec(new Runnable(){
			public void run() {
				if (!viewer.getControl().isDisposed())
					viewer.refresh(object);
			}
		});
	}
	
	public void dispose()
	{
		BrokerRuntimeManager.getInstance().removeModelChangeListener(this);
		super.dispose();
	}
}

/*
 * Lets the user pick a broker to publish to from a single-selection tree that shows only the
 * runtime manager's direct children. The page becomes complete only when the chosen broker is
 * running and its web UI is reported as running, and that broker is then kept for getBrokerModel.
 * Like the deploy page, it listens to tree selection and to model changes. It refreshes the tree
 * on the UI thread and removes the model listener in dispose.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.broker.runtime.model.IModelChangeListener;
import com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeContentProvider;
import com.ibm.etools.mft.broker.runtime.views.ISRRuntimeLabelProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class PublishMenuWizardPage extends WizardPage implements ISelectionChangedListener, IModelChangeListener 
{
	TreeViewer viewer;
	ExecutionGroupModel eg;
	BrokerModel bm;
	
	protected PublishMenuWizardPage(String pageName) 
	{
		super(pageName);
		setTitle(BrokerRuntimeMessages.publishTitle);
		setMessage(BrokerRuntimeMessages.publishMessage);
	}

	public void createControl(Composite parent) 
	{
		viewer = new TreeViewer(parent, SWT.BORDER | SWT.SINGLE);
		viewer.setLabelProvider(new ISRRuntimeLabelProvider());
		viewer.setContentProvider(new BrokerRuntimeContentProvider() 
				{
					public Object[] getChildren(Object element) 
					{
						// Only the manager's children are shown; anything below them reports no
						// children, so the tree stays one level under the manager.
						if (element instanceof BrokerRuntimeManager)
							return super.getChildren(element);
						else
							return new Object []{};
					}
				});
		viewer.setInput(new Object[]{BrokerRuntimeManager.getInstance()});
		viewer.expandAll();
		viewer.addSelectionChangedListener(this);
		BrokerRuntimeManager.getInstance().addModelChangeListener(this);
		setControl(parent);
	}
	
	public void selectionChanged(SelectionChangedEvent event) 
	{
		ISelection selection = event.getSelection();
		if (selection != null && selection instanceof IStructuredSelection)
		{
			Object o = ((IStructuredSelection)selection).getFirstElement();
			if (o instanceof BrokerModel)
			{
				BrokerModel bm = (BrokerModel)o;
				try 
				{
					// Both checks must pass; a stopped broker, or one whose web UI is down, leaves
					// the page incomplete.
					if (bm.isRunning() && ISRRuntimeLabelProvider.webUiIsRunning(bm.getProxy(), bm.getHost(), bm.getName(), bm.isLocal()))
					{
						this.bm = (BrokerModel)o;
						setPageComplete(true);
						return;   // success
					}
				} 
				catch (ConfigManagerProxyPropertyNotInitializedException e) 
				{				
				}
			}
			// Reached when the element is not a broker, when a check fails, or when a proxy
			// property is not yet initialized, because that exception is swallowed above.
			setPageComplete(false);
        }
	}
	
	public ExecutionGroupModel getSelectedExecutionGroup()
	{
		return eg;
	}

	public BrokerModel getBrokerModel()
	{
		return bm;
	}
	
	public void notifyChange(final Object object) 
	{
		// Queued on the UI thread and skipped if the tree is already disposed when it runs.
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

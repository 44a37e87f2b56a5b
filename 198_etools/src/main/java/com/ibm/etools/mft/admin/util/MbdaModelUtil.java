package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAModelMessages;
import com.ibm.etools.mft.admin.model.artifacts.Alert;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalElement;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.cmp.AOAdapterControler;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIProxyLoggedException;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIProxyLoggedMQException;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.ui.BAProgressMonitorDialog;
import com.ibm.etools.mft.admin.ui.MBDAMessageDialog;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor;
import com.ibm.etools.mft.admin.wizards.IWizardsConstants;
import com.ibm.etools.mft.admin.wizards.MbdaWizardMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * 
 * Model utility class
 */
public class MbdaModelUtil implements 
								IPropertiesConstants,
								IMBDANavigObjectConstants,
								IWizardsConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
    /**
     * Static utility class, not instantiable.
     */
    private MbdaModelUtil() {
    	
        super();
    }
    
    /**
     * @param selection
     * @return the first element of a selection; returns null if nothing in selection
     */
    public static Object getSelectedObject(IStructuredSelection selection) {
    	
    	Object selected = null;
    	
    	if ((selection != null) && !selection.isEmpty()) {
    		selected = selection.getFirstElement();
    	}
    	
    	return selected;
    }
    
    /**
     * @param list
     * @return the first element of a <code>List</code>; returns null if empty
     */
    public static Object getSelectedObject(List list) {
    	
    	Object selected = null;
    	
    	if ((list != null) && !list.isEmpty()) {
    		selected = list.get(0);
    	}
    	
    	return selected;
    }
    
    /**
     * @param selection
     * @return the selection first element cast to an {@link IMBDANavigObject};
     * returns null if not possible
     */
    public static IMBDANavigObject getSelectedMBDAObject(IStructuredSelection selection) {
    	
    	try {
    		// The cast happens here, so an element of another type raises ClassCastException,
    		// caught below; null casts without error.
    		return (IMBDANavigObject)getSelectedObject(selection);
    	} catch (ClassCastException e) {
    		return null;
    	}
    }
    
    /**
     * @param selection
     * @return the selection first element cast to an {@link MBDAElement};
     * returns null if not possible
     */
    public static MBDAElement getSelectedMBDAElement(IStructuredSelection selection) {
    	
    	try {
    		return (MBDAElement)getSelectedObject(selection);
    	} catch (ClassCastException e) {
    		return null;
    	}
    }
    
    /**
     * @param selection
     * @return the selection first element cast to a {@link Domain};
     * returns null if not possible
     */
    public static Domain getSelectedDomain(IStructuredSelection selection) {
    	
    	try {
    		// Chains through getSelectedMBDAElement, so an element that is not an MBDAElement has
    		// already become null.
    		return (Domain)getSelectedMBDAElement(selection);
    	} catch (ClassCastException e) {
    		return null;
    	}
    }
    
    /**
     * @param selection
     * @return the selection first element cast to an {@link BrokerTopology};
     * returns null if not possible
     */
    public static BrokerTopology getSelectedBrokerTopology(IStructuredSelection selection) {
    	
    	try {
    		return (BrokerTopology)getSelectedMBDAElement(selection);
    	} catch (ClassCastException e) {
    		return null;
    	}
    }
    
    /**
     * @param selection
     * @return the selection first element cast to an {@link Alert};
     * returns null if not possible
     */
    public static Alert getSelectedAlert(IStructuredSelection selection) {
    	
    	try {
    		return (Alert)getSelectedObject(selection);
    	} catch (ClassCastException e) {
    		return null;
    	}
    }
    
    /**
     * @param list
     * @return the list first element cast to an {@link ITopologyEditPart};
     * returns null if not possible
     */
    public static ITopologyEditPart getSelectedTopologyEditPart(List list) {
    	
    	Object part = getSelectedObject(list);
    	
    	// An instanceof test is used instead of catching a cast failure, giving the same null
    	// result.
    	return (part instanceof ITopologyEditPart ? (ITopologyEditPart) part : null);
    }
    
    /**
     * @param selection
     * @return the selection first element cast to a {@link Broker};
     * returns null if not possible
     */
    public static Broker getSelectedBroker(IStructuredSelection selection) {
    	
    	try {
    		return (Broker)getSelectedMBDAElement(selection);
    	} catch (ClassCastException e) {
    		return null;
    	}
    }
    
    /**
     * @param selection
     * @return the selection first element cast to a {@link Topic};
     * returns null if not possible
     */
    public static Topic getSelectedTopic(IStructuredSelection selection) {
    	
    	try {
    		return (Topic)getSelectedObject(selection);
    	} catch (ClassCastException e) {
    		return null;
    	}
    }
    
    /**
     * Attempts a reconnection of a {@link DomainModel} to its CMP.
     * 
     * @param shell UI parent
     * @param domainModel {@link DomainModel}
     */
    public static void reconnectDomainToCMP(
    								Shell shell,
    								final DomainModel domainModel) {
    	
    	IRunnableWithProgress connectAction = new IRunnableWithProgress() {
        	
        	// Errors are reported from inside the runnable, so the dialog sees only exceptions
        	// raised outside these catches.
        	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        		
        		try {	
            		domainModel.setProgressMonitor(monitor);
	    			// The work is unknown in size, so the monitor shows indeterminate progress.
	    			monitor.beginTask(CONNECTION_CONFIG_MGR, IProgressMonitor.UNKNOWN);
            		domainModel.reconnectToCMP();

        		} catch (CMPAPIProxyLoggedException e) {
        			
        			CMPMessageReporter.getInstance().displayError(
        					e,
        					domainModel.getDomain().getConnectionParameters());
            	} catch (CMPAPIException e) {
                	
                	CMPMessageReporter.getInstance().displayError(
                						e,
                						domainModel.getCMPModel());
             	} catch (Exception e) {
             		
               		AdminConsolePluginUtil.openErrorOnException(e);                    
            	}
            	// Runs after the try, so the monitor is closed whether or not the reconnect
            	// failed.
            	monitor.done();
        	}
    	};
    	
    	try {
    		
    		// Reconnect action runs forked and cannot be canceled
    		new BAProgressMonitorDialog(shell).run(true, false, connectAction);
    		
    	} catch (InvocationTargetException e) {
    		
			AdminConsolePluginUtil.openErrorOnException(e.getTargetException());    			
    	} catch (InterruptedException e) {
    		
			AdminConsolePluginUtil.openErrorOnException(e);    			
		}
    }
    
    /**
     * Asks the user to Yes/No to (try) connect a {@link Domain}
     * to its CMP.
     * 
     * @param shell UI parent
     * @param domain {@link Domain}
     * @return <code>boolean</code> <code>true</code> if already connected or connection attempted, <code>false</code> user canceled
     */
    public static boolean askToConnectDomainToCMP(Shell shell, Domain domain) {
    	
    	// Nothing to ask if already connected
    	if( domain.isConnected() ) {
    		return true;
    	}
    	
    	String message = MbdaWizardMessages.getInstance().format("ServerTools.connectedConfigManagerDialogMessage",domain.getLabel()); //$NON-NLS-1$
		// The connect attempt is made only on a Yes answer, and its outcome does not change the
		// returned value.
		boolean answeredYes = MessageDialog.openConfirm(shell, CONNECT_CONFIG_MGR_DIALOG_TITLE, message);
		
		if( answeredYes ) {
			
			connectDomainToCMP(shell,BAElementsModel.getInstance().getDomainModelWith(domain));
		}
		
    	return answeredYes;
    }
	
    /**
     * 
     * Connects a domain to its CMP
     * @param shell {@link Shell} parent
     * @param model {@link DomainModel} to communicate cancellation
     */
    public static void connectDomainToCMP(
    								Shell shell,
    								final DomainModel model) {

    	// Return early if already connected...
    	if( model.isConnected() ) {
    		
    		return;
    	}
    	
    	IRunnableWithProgress connectAction = new IRunnableWithProgress() {
        	
        	// The connect runs on its own thread so this runnable can poll for cancellation, which
        	// a blocking connectToCMP call would not allow.
        	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        		
        		// Variable to reference controller in anonymous class
                final AOAdapterControler controler  = model.getDomainControler().getArtifactsControler();

                model.setProgressMonitor(monitor);
	    			// The task is sized 100, though only 5 units are reported before done().
	    			monitor.beginTask(CONNECTION_CONFIG_MGR, 100);
	    			
	    			// Anonymous thread class to perform connect
           			Thread toServerThread = new Thread() {
           				
           				public void run() {
           					
           					try {
 
           						model.connectToCMP();
           					} catch (CMPAPIProxyLoggedMQException e) {
           						
           						CMPMessageReporter.getInstance().displayError(
           																e,
           																model.getDomain().getConnectionParameters());
  	           				
 					  	    } catch (CMPAPIException e) {
           					
 					  	    	CMPMessageReporter.getInstance().displayError(
 					  	    										e,
 					  	    										controler);    			
 					  	    } catch (Exception e) {
 					  	    	
 					  	    	AdminConsolePluginUtil.openErrorOnException(e);
 				 			}
           				}
        			};
        			
            	// If the user cancelled before the start, the thread never starts, the loop below
            	// exits at once, and the cancel branch runs.
            	if( monitor.isCanceled() == false ) {
                    
               	 	monitor.worked(5);
                    toServerThread.start();
            	}
            	
             	// Polls every 500 ms until the connect thread ends or the user cancels; cancelling
             	// does not stop the thread itself.
             	while( ((monitor.isCanceled() == false) && toServerThread.isAlive()) ) {

             		// wait() needs the monitor of this runnable; nothing notifies it, so each wait
             		// simply times out after 500 ms.
             		synchronized(this) {
             			
             			wait(500);
             		}
            	}
        		
        		monitor.done();
        		
    			// On cancel, the controller connection is cancelled and the model disconnected,
    			// while the connect thread may still be running.
    			if( monitor.isCanceled() ) {
    				
    				controler.cancelConnection();
    				model.disconnectFromCMP(false);
    				MBDAMessageDialog.openInformation(
    						CONNECTION_CONFIG_MGR, 
    						ACTION_CANCELED_USER_MSG);
    			}  
            }
        };

        // The two true flags are passed as given to performInMonitor for this cancellable connect.
        AdminConsolePluginUtil.performInMonitor(
        			shell,
        			true,
        			true,
        			connectAction);

    }
    
    /**
     * @param descendant {@link IMBDANavigObject}
     * @return The ancestor {@link IMBDANavigObject} (or the object itself) whose
     * {@link IMBDANavigObject#getType()} is the domain project type, <code>null</code> if none.
     */
    public static IMBDANavigObject getDomainsProject(IMBDANavigObject descendant) {
    	
    	IMBDANavigObject ancestor = descendant;
    	
    	do {
    		// 22 is the domain project navigation type
    		if( ancestor.getType() == 22) {
    			
    			return ancestor;
    		}
    		
    		ancestor  = ancestor.getParent();
    	} while (ancestor != null);
    	
    	// Only reached once ancestor is null, so this always returns null.
    	return ancestor;
    }
    
	/**
	 * @param top {@link IMBDANavigObject} to start from
	 * @return The root of the tree hierarchy, as a {@link MBDANavigGroup}.
	 */
	public static MBDANavigGroup getGroup(IMBDANavigObject top) {
		
		IMBDANavigObject group = top;
		
		while( group.getParent() != null ) {
			
			group = group.getParent();
		}
		
		return (MBDANavigGroup)group;
	}

	/**
	 * @return <code>IProject</code> List of Server Configuration projects
	 */
	public static List getDomainProjects() {
			
		return MbdaUtil.getProjects(
				"com.ibm.wtp.server.core.nature", //$NON-NLS-1$
				true);
	}
	
	
	/**
	 * @return <code>IProject</code> List of projects without Server Configuration
	 * facet.
	 */
	public static List getNonDomainProjects() {
			
		return MbdaUtil.getProjects(
				"com.ibm.wtp.server.core.nature", //$NON-NLS-1$
				false);
	}
	
	/**
	 * 
	 * @return MessageFlows IProject List of MessageFlows projects
	 */
	public static List getMessageFlowsProjects() {
			
		return MbdaUtil.getProjects(
				"com.ibm.etools.mft.flow.messageflownature", //$NON-NLS-1$
				true);
	}
	
	/**
	 * 
	 * @return MessageSets IProject List of MessageSets projects
	 */
	public static List getMessageSetsProjects() {
			
		return MbdaUtil.getProjects(
				"com.ibm.etools.msg.validation.msetnature", //$NON-NLS-1$
				true);
	}
	
	/**
	 * Fill combo with existing server projects.
	 * @param combo
	 */
	public static void fillComboWithServerProjectFolders(Combo combo) {
		
		List comboItems = new ArrayList();
		
		List serverProjects = getDomainProjects();
		
		for (Iterator projects = serverProjects.iterator(); projects.hasNext();) {
			IProject project = (IProject) projects.next();
			comboItems.add(project.getName());
		}
	
		// The cast assumes the list built above is an ArrayList, which holds because it is created
		// here.
		BASortUtil.sort((ArrayList) comboItems);
	
		String[] items = new String[comboItems.size()];
		comboItems.toArray(items);

		combo.setItems(items);
		// Selects the first item only when there is one, since an empty combo has nothing to
		// select.
		if( items.length > 0 ) {
			
			combo.select(0);
		}
	}	
	
	/**
	 * 
	 * @param project
	 * @return <code>boolean</code> <code>true</code> if project has the server,
	 * message flows or message sets nature
	 */
	public static boolean isADProject(IProject project) {
		
		// A project that is closed or missing makes hasNature throw CoreException, and it then
		// counts as not matching.
		try {
			return (  project.hasNature("com.ibm.wtp.server.core.nature") ||  //$NON-NLS-1$
						project.hasNature("com.ibm.etools.mft.flow.messageflownature") || //$NON-NLS-1$
						project.hasNature("com.ibm.etools.msg.validation.msetnature")  //$NON-NLS-1$
					);
		} catch (CoreException e) {
			return false;
		}
	}
	
	/**
	 * 
	 * @param mbdaObject
	 * @return <code>boolean</code> <code>true</code> if change allowed
	 */
	public static boolean canInitiateCMPChangeOn( IMBDAElement mbdaObject ) {
		
		boolean couldChange = true;
		
		if( null != mbdaObject ) {
			
			BAWorkbenchModel model = mbdaObject.getBAModel();

			// Assumes getBAModel is non-null for a non-null element.
			if( false == model.areAllResponsesReceived(mbdaObject) ) {
				
				// 877: warning asking to stop listening to pending responses
				if( AdminConsolePluginUtil.openWarningConfirm(877,null,null) ) {
					
					model.stopListeningToResponses(mbdaObject); 
					
					// Clearing the monitor and refreshing are done under the model's lock so other
					// users of the model see both steps together.
					synchronized( model ) {
						
						model.setProgressMonitor(null);
						model.refresh();
					}
				}
				
				couldChange = false;
			}
		}
		
		return couldChange;
	}

	/**
	 * 
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor getWarningImageDescriptor() {
		
		return  AdminConsolePluginUtil.getIconImageDescriptor(MBDAModelMessages.getInstance().getString("MBDATreeObject.warning.icon.overlay")); //$NON-NLS-1$
	}
	
	/**
	 * 
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor getErrorImageDescriptor() {
		
		return  AdminConsolePluginUtil.getIconImageDescriptor(MBDAModelMessages.getInstance().getString("MBDATreeObject.error.icon.overlay")); //$NON-NLS-1$
	}
	
	/**
	 * 
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor getServerImageDescriptor() {
		
		return  AdminConsolePluginUtil.getIconImageDescriptor(MBDAModelMessages.getInstance().getString("MBDATreeObject.server.icon.overlay")); //$NON-NLS-1$
	}
	
	/**
	 * @param selection
	 * @return the selection first element cast to an {@link MBDAPolicy};
	 * returns null if not possible
	 */
	public static MBDAPolicy getSelectedMBDAPolicy(IStructuredSelection selection) {
		
		try {
			
			return (MBDAPolicy)getSelectedMBDAElement(selection);
		} catch (ClassCastException e) {
				
			return null;
		}
	}

	/**
	 * Populates an editor from the corresponding {@link BAWorkbenchModel}.
	 * @param editor {@link IAdminEditor}
	 */
	public static void populateEditor(final IAdminEditor editor) {
		
		// Same pattern as connectDomainToCMP: population runs on its own thread while this
		// runnable polls for cancellation.
		final BAWorkbenchModel model = editor.getModel();

        IRunnableWithProgress populateAction = new IRunnableWithProgress() {
        	
        	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        		
        		model.setProgressMonitor(monitor);
	
    			monitor.beginTask(editor.getOpenTitle(), 100);
           		monitor.worked(5);
            
           		Thread toServerThread = new Thread() {
           			
           			public void run() {
           				
           				try {
           					
            				// Only CMPAPIPropertyNotInitializedException is caught; other runtime
            				// exceptions end the thread without a report.
            				model.populate(); 
          				} catch (CMPAPIPropertyNotInitializedException e) {
            					
           					CMPMessageReporter.getInstance().displayError(
           							e,
           							model.getCMPModel());
       	     		  	}
           			}
        		};
        		
            	if( false == monitor.isCanceled() ) {
                    
               	 	monitor.worked(5);
                    toServerThread.start();
            	}
            	
             	// Ends when population finishes or the user cancels; on cancel the populate thread
             	// is left to run on.
             	while( (!monitor.isCanceled() && toServerThread.isAlive()) ) {
            		
             		// Nothing notifies this monitor, so the wait works as a 500 ms sleep that
             		// gives up the lock.
             		synchronized(this) {
             			
                 		wait(500);            		
             		}
             	}
           		
           		monitor.done();
           		
       			if( monitor.isCanceled() ) {
       				
       				// Cancelling is passed to the editor, which must cope with populate() still
       				// running on the other thread.
       				editor.cancelPopulate();
       				MBDAMessageDialog.openInformation(
       						OPEN_EDITOR, 
       						ACTION_CANCELED_USER_MSG);
       			}           		
        	}
        };

        AdminConsolePluginUtil.performInMonitor(
        		editor.getSite().getWorkbenchWindow().getShell(),
        		true,
        		true,
        		populateAction);		
	}

	/**
	 * Makes sure both selection and viewer still have a reference to 
	 * the same {@link MBDAElement} in the UI environment.
	 * 
	 * @param selection {@link IStructuredSelection}
	 * @param viewer {@link StructuredViewer}
	 * @return {@link MBDAElement} reference to the same {@link MBDAElement} in the model
	 */
	public static MBDAElement getEquivalentMBDAElement(IStructuredSelection selection, StructuredViewer viewer ) {
		
		MBDAElement matchingElement = null; 
		MBDAElement selectedElement = getSelectedMBDAElement(selection);
		
		if( selectedElement != null ) {
			
			// testFindItem finds the viewer item for the element; only a live item's data is used,
			// so a disposed widget gives null.
			Widget associatedWidget = viewer.testFindItem(selectedElement);
			
			if ( (associatedWidget != null) && !associatedWidget.isDisposed() ) {
				
				Object data = associatedWidget.getData();
				
				// The widget's data may differ from the selected object itself; that data object
				// is the one returned.
				if( data instanceof MBDAElement ) {
					
					matchingElement = (MBDAElement)data;
				}
			}
		}
		
		return(matchingElement);
	}

	/**
	 * Makes sure both selection and viewer still have a reference to 
	 * the same {@link IMBDANavigObject} in the UI environment.
	 * 
	 * @param selection {@link IStructuredSelection}
	 * @param viewer {@link StructuredViewer}
	 * @return {@link IMBDANavigObject} reference to the same {@link IMBDANavigObject} in the view
	 */
	public static IMBDANavigObject getEquivalentMBDANavigObject(IStructuredSelection selection, StructuredViewer viewer ) {
		
		IMBDANavigObject matchingObject = null; 
		IMBDANavigObject selectedObject = getSelectedMBDAObject(selection);
		
		if( selectedObject != null ) {
			
			Widget associatedWidget = viewer.testFindItem(selectedObject);
			
			if ( (associatedWidget != null) && !associatedWidget.isDisposed() ) {
				
				Object data = associatedWidget.getData();
				
				// Data of another type gives null rather than a cast failure.
				if( data instanceof IMBDANavigObject ) {
					
					matchingObject = (IMBDANavigObject)data;
				}
			}
		}
		
		return(matchingObject);
	}
	
	/**
	 * @param selection
	 * @return the selection first element cast to an {@link PrincipalElement};
	 * returns null if not possible
	 */
	public static PrincipalElement getSelectedPrincipalElement(IStructuredSelection selection) {
		
		try {
			return (PrincipalElement)getSelectedObject(selection);
		} catch (ClassCastException e) {
			
			return null;
		}
	}
	
	/**
	 * Makes sure both selection and viewer still have a reference to 
	 * the same {@link PrincipalElement} in the UI environment.
	 * 
	 * @param selection {@link IStructuredSelection}
	 * @param viewer {@link StructuredViewer}
	 * @return {@link PrincipalElement} reference to the same {@link PrincipalElement} in the view
	 */
	public static PrincipalElement getEquivalentPrincipaElement(IStructuredSelection selection, StructuredViewer viewer ) {
		
		PrincipalElement matchingObject = null; 
		PrincipalElement selectedObject = getSelectedPrincipalElement(selection);
		
		if( selectedObject != null ) {
			
			Widget associatedWidget = viewer.testFindItem(selectedObject);
			
			if ( (associatedWidget != null) && !associatedWidget.isDisposed() ) {
				
				Object data = associatedWidget.getData();
				
				if( data instanceof PrincipalElement ) {
					
					matchingObject = (PrincipalElement)data;
				}
			}
		}
		
		return(matchingObject);
	}
}

/*
 * Supplies the BAR editor's build and manage pages as anonymous subclasses that send their build
 * actions and drag-and-drop setup back to this handler. Both pages register a drop target handled
 * by BAREditorDropAdaptor. The manage page also gets a label provider that chooses icons by entry
 * name, and for configurable properties by their enclosing compiled flow. Build requests pass a
 * chain of checks, wait for workspace builds to finish, then rebuild the archive. The section
 * helper getters return a new helper on every call.
 */
package com.ibm.etools.mft.bar.editor.ext.ui;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.ext.action.LaunchRefreshBARJobAction;
import com.ibm.etools.mft.bar.editor.ext.deploy.BrokerArchiveConfigureSectionHelper;
import com.ibm.etools.mft.bar.editor.ext.deploy.BrokerArchiveDeploymentSectionHelper;
import com.ibm.etools.mft.bar.editor.ext.deploy.BrokerArchiveWLMSectionHelper;
import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.editor.ext.utils.BAREditorIconHelper;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorManagePage;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorManagePageContentProvider;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorManagePageLabelProvider;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorPage;
import com.ibm.etools.mft.bar.editor.model.BARFileEditorHandler;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ResourceTransfer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * BAR file editor handler providing the build and manage pages
 *
 */
public class BARFileEditorExtensionHandler extends BARFileEditorHandler {

	/**
	 * The build page's build action goes to buildImpl, and its drop support is the same one the
	 * manage page uses.
	 */
	public BarEditorPage getBuildPage(Composite parent, int style, BarEditor editor) {
		return new BarEditorBuildPage(parent, style, editor) {
			@Override
			protected void build() {
				buildImpl(getBarEditor());
			}

			protected void addDNDSupport(Composite parent){
				addBAREditorBuildPageDNDSupport(getBarEditor(),parent);
			}
		};
	}

    /**
     * Unlike the build page, the manage page's build action goes to buildRefreshImpl and its
     * providers are built in initialize.
     */
    public BarEditorPage getManagePage(Composite parent, int style, BarEditor editor) {
        return new BarEditorManagePage(parent, style, editor) {

            protected void addDNDSupport(Composite parent) {
                addBAREditorBuildPageDNDSupport(getBarEditor(), parent);
            }

            protected void initialize() {
                // The content and label providers are each given the same broker archive from the
                // page.
                contentProvider = new BarEditorManagePageContentProvider();
                ((BarEditorManagePageContentProvider) contentProvider)
                    .setBrokerArchive(getBrokerArchive());
                labelProvider = new BarEditorManagePageLabelProvider() {
                    // Only a ConfigurableProperty whose parent is a CompiledMessageFlow element
                    // gets an icon here; every other node returns null.
                    protected ImageDescriptor getImageForNode(Element node, BrokerArchiveIOFile file) {
                        if (node.getNodeName().equals("ConfigurableProperty")) { //$NON-NLS-1$
                            String propUri = node.getAttribute("uri"); //$NON-NLS-1$
                            // Get the child's parent.
                            Node parent = node.getParentNode();
                            // If the 'parent' is not an Element type or the nodeName is not
                            // CMF...
                            if (!"CompiledMessageFlow".equals(parent.getNodeName()) //$NON-NLS-1$
                                || !(parent instanceof Element))
                                return null;
                            // The flow's name attribute, which is used to find its entry in the
                            // archive model.
                            String msgFlowName = ((Element) parent).getAttribute("name");//$NON-NLS-1$
                            // Fall back to the broker archive when no file is given
                            if (file == null)
                                file = getBrokerArchive();
                            // Look up the flow entry as .cmf, then .msgflow, then .subflow
                            BrokerArchiveEntry operationEntry = BAMessageFlowUtil.getMsgFlowEntry(msgFlowName, file.getModel(), ".cmf"); //$NON-NLS-1$
                            if(operationEntry == null) {
                                operationEntry = BAMessageFlowUtil.getMsgFlowEntry(msgFlowName, file.getModel(), ".msgflow"); //$NON-NLS-1$
                                if(operationEntry == null) {
                                    operationEntry = BAMessageFlowUtil.getMsgFlowEntry(msgFlowName, file.getModel(), ".subflow"); //$NON-NLS-1$
                                }
                            }
                            // The entry's name, joined with its owning application or library name
                            // below when there is one.
                            String fileName = operationEntry.getName();

                            String appLibName = getBrokerArchive().getPatternName(fileName);
                            if(appLibName != null) {
                                // For example, entry "a.cmf" with pattern name "App1" becomes
                                // "App1/a.cmf".
                                fileName = appLibName + "/" + fileName; //$NON-NLS-1$
                            }
 
                            // Icons are looked up by archive file, qualified entry name and
                            // property uri; when none is found, the subflow icon is used.
                            ImageDescriptor image = BAREditorIconHelper.getInstance().getSmallIcon(file,
                                fileName, propUri);
                            if (image == null)
                                image = BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/subflow.gif"); //$NON-NLS-1$

                            return image;
                        }
                        return null;
                    }

                    protected ImageDescriptor getImageForBarEntry(BrokerArchiveEntry entry) {
                        // Tests are substring matches taken in order, so the first match wins. An
                        // .appzip entry that is both a service and a REST API gets the service
                        // icon.
                        if (entry.getName().indexOf(".appzip") != -1) { //$NON-NLS-1$
                            if(entry instanceof BrokerArchiveAppLibDeployableEntry) {
                                if(((BrokerArchiveAppLibDeployableEntry)entry).isService()) {
                                    return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/service_app_obj.gif");
                                }
                                if(((BrokerArchiveAppLibDeployableEntry)entry).isRestApi()) {
                                    return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/rest_api.gif");
                                }
                            }
                            return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/app_obj.gif"); //$NON-NLS-1$
                        }
                        if (entry.getName().indexOf(".libzip") != -1) //$NON-NLS-1$
                            return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/lib_obj.gif"); //$NON-NLS-1$
                        if (entry.getName().indexOf(".shlibzip") != -1) //$NON-NLS-1$
                            return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/shared_lib_obj.gif"); //$NON-NLS-1$
                        if (entry.getName().indexOf(".subflow") != -1) //$NON-NLS-1$
                            return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/subflow.gif"); //$NON-NLS-1$
                        if (entry.getName().indexOf(".map") != -1) //$NON-NLS-1$
                            return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/mapping_obj.gif"); //$NON-NLS-1$
                        if (entry.getName().indexOf(".xsd") != -1) //$NON-NLS-1$
                            return BAREditorPlugin.getInstance().getImageDescriptor("icons/full/obj16/schema_obj.gif"); //$NON-NLS-1$

                        // Names matching none of the extensions fall back to the superclass
                        // descriptor.
                        return super.getImageDescriptor(entry);
                    }
                };
                ((BarEditorManagePageLabelProvider) labelProvider)
                    .setBrokerArchive(getBrokerArchive());
            }
            // The manage page rebuilds the archive through buildRefreshImpl, not buildImpl.
            @Override
            protected void build() {
                buildRefreshImpl(getBarEditor());
            }

        };
    }

	/**
	 * Each guard returning false stops the build: it continues only when nothingToBuild returns
	 * true, saving succeeds, and the override-properties warning is accepted. It then waits for
	 * workspace builds so the archive is built from finished output.
	 */
	public void buildImpl(BarEditor barEditor) {

		// Check whether there is anything to build
		if (!LaunchRefreshBARJobAction.nothingToBuild(barEditor.getBrokerArchive())) {
			return;
		}

		// Save all the BAR changes at first
		if (!LaunchRefreshBARJobAction.saveAllEditors(barEditor)) {
			return;
		}

		if (!LaunchRefreshBARJobAction.promptWarningOverrideConfigProperties(barEditor.getBrokerArchive())) {
			return;
		}

		// Wait for the builds to complete
		waitForAutoBuild();

		// Perform the build
		buildQuiet(barEditor);		
	}

	/**
	 * Build the existing contents of the BAR file
	 */
	public void buildRefreshImpl(BarEditor barEditor) {

		// Check whether there is anything to build
		if (!LaunchRefreshBARJobAction.nothingToBuild(barEditor.getBrokerArchive())) {
			// The guard order matches buildImpl; only the final build call differs.
			return;
		}

		// Save all the BAR changes at first
		if (!LaunchRefreshBARJobAction.saveAllEditors(barEditor)) {
			return;
		}

		if (!LaunchRefreshBARJobAction.promptWarningOverrideConfigProperties(barEditor.getBrokerArchive())) {
			return;
		}

		// Wait for the builds to complete
		waitForAutoBuild();

		// Perform the build
		buildExistingBarContentsQuiet(barEditor);		

	}
	public void buildQuiet(BarEditor editor){
		// Rebuilds the whole archive through the deploy model rather than a delta of chosen
		// deployables.
		editor.getBrokerArchive().getBrokerArchiveDeployModel().buildBrokerArchive(null, true);
	}

	/**
	 * Makes the same buildBrokerArchive call as buildQuiet.
	 */
	public void buildExistingBarContentsQuiet(BarEditor editor){
		editor.getBrokerArchive().getBrokerArchiveDeployModel()
			.buildBrokerArchive(null, true);
	}
	
	/**
	 * Waits for the automatic and manual build processes to finish
	 */
	public void waitForAutoBuild() {
		// Joins the automatic build family and then the manual one, using the dialog's monitor so
		// the wait shows progress. An interruption ends the wait silently.
		IRunnableWithProgress myWorkspaceRunner = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				IJobManager jobMan = Job.getJobManager();
				try {
					jobMan.join(ResourcesPlugin.FAMILY_AUTO_BUILD,monitor);
					jobMan.join(ResourcesPlugin.FAMILY_MANUAL_BUILD,monitor);
				} 
				catch (InterruptedException x) {
				}
			}
		};

		try {
			// Runs the wait on a forked thread in a cancelable progress dialog. Any exception,
			// cancellation included, is swallowed, so callers go on to build anyway.
			new ProgressMonitorDialog(BAREditorPlugin.getInstance().getActiveWorkbenchShell()).run(true,true,myWorkspaceRunner);
		} catch (Exception ex) {			
		}
	}

	/**
	 * Gives BAR Editor BuildPage drag-drop support
	 * @param barEditor
	 * @param parent
	 */
	public void addBAREditorBuildPageDNDSupport(BarEditor barEditor, Composite parent) {
		// Add the DNDSupport
		DropTarget dropTarget = new DropTarget(parent, DND.DROP_COPY | DND.DROP_MOVE);
		// Accepts both the navigator's MFT transfer and the platform ResourceTransfer. The adaptor
		// handles only IResource array data, and it turns every drop into a copy even though moves
		// are allowed here.
		dropTarget.setTransfer(new Transfer[] { MFTResourceTransfer.getInstance(),
				ResourceTransfer.getInstance() });

		// Each call adds a fresh drop adaptor bound to the given editor.
		dropTarget.addDropListener(new BAREditorDropAdaptor(barEditor));
	}


	/**
	 * A bar editor configure section helper for accessing a configure section's layout elements
	 */
	@Override
	public BrokerArchiveConfigureSectionHelper getConfigureSectionHelper() {
		// Returns a new helper on every call, with no caching.
		return new BrokerArchiveConfigureSectionHelper();
	}

	@Override
	public BrokerArchiveWLMSectionHelper getWLMSectionHelper() {
		// Returns a new workload management section helper on every call.
		return new BrokerArchiveWLMSectionHelper();
	}

	@Override
	public BrokerArchiveDeploymentSectionHelper getDeploySectionHelper() {
		// Returns a new deployment section helper on every call.
		return new BrokerArchiveDeploymentSectionHelper();
	}

}

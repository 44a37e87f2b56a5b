/*
 * Context action that appends a dijit.layout.ContentPane, with a placeholder title, as the last
 * child of a container node. The constructor chooses the label from the container's Dojo type. run
 * resolves the node's file and edit domain, then executes an InsertDojoWidgetCommand inside the
 * workbench progress service.
 */
package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.Logger;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Adds a new dijit.layout.ContentPane as the last child of a container widget,
 * such as a dijit.layout.TabContainer
 */
public class AddPaneAction extends Action {

    private final Node fContainer; 
    
    public AddPaneAction(Node node) {
        
        String dojoType = DojoAttributeUtils.getDojoType(node);
        // Only a TabContainer gets the Tab wording. Every other container type, including a node
        // with no Dojo type, gets the ContentPane wording.
        boolean isTabType = "dijit.layout.TabContainer".equals(dojoType);
        
        String message = NLS.bind(Messages.AddPaneAction_Add, isTabType ? Messages.Tab : Messages.ContentPane);
        setToolTipText(message);
        setText(message);
        // Every instance uses the same fixed id, whatever the container type.
        setId("add_pane_action");
        fContainer = node;
    }

    public void run() {
        try {        
            IDOMModel model = ((IDOMNode) fContainer).getModel();
            final IFile file = ModelUtil.getFileFor(model);            
            final HTMLEditDomain domain = ModelUtil.getEditDomain(file);
            // If either the file or the edit domain cannot be resolved, nothing is inserted.
            if (file != null && domain != null) {
                try {
                    PlatformUI.getWorkbench().getProgressService().run(true, false, new IRunnableWithProgress() {
                        public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                            // LAST_CHILD places each new pane after any existing children, so
                            // repeated runs append panes in order.
                            InsertDojoWidgetCommand dojoCmd = new InsertDojoWidgetCommand(file.getProject(), "dijit.layout.ContentPane", fContainer,
                                InsertDojoWidgetCommand.Position.LAST_CHILD, monitor);
                            // Every new pane gets the same literal title value, which is not taken
                            // from the localised messages.
                            dojoCmd.setAttribute("title", "Title");
                            dojoCmd.setCommandTarget(domain);
                            dojoCmd.execute();
                        }
                    });
                }
                catch (InvocationTargetException e) {
                    Logger.logError("Error while inserting Dojo Widget", e);
                }
                catch (InterruptedException e) {
                    // cancelled
                }
            }
        }
        catch (WebModelCreationException e) {}        
    }
    
    /**
     * The icon is always looked up from the plugin's add.gif, regardless of what was set on the
     * action.
     */
    @Override
    public ImageDescriptor getImageDescriptor() {
        return RPEDojoPlugin.getImageDescriptor("icons/etool16/add.gif");
    }
}

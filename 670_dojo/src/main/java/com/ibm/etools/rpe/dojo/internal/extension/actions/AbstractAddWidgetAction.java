/*
 * Base for actions that insert a Dojo widget next to, or inside, a reference node of the page's
 * DOM model. Running the action calls addWidget, which asks the subclass for the Dojo type, the
 * position and optional attributes. It builds an InsertDojoWidgetCommand from these values. The
 * command executes inside the workbench progress service, against the edit domain of the file that
 * owns the node's model. The node is fixed at construction, and subclasses change behaviour only
 * through the three hooks.
 */
package com.ibm.etools.rpe.dojo.internal.extension.actions;

import com.ibm.etools.rpe.dojo.internal.Logger;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Abstract base class used by various Action classes to add widgets to the page.
 * These come with insert position rules and a way to set attributes in a more controlled way.
 */
public abstract class AbstractAddWidgetAction extends Action {

    /**
     * Reference node the widget is placed relative to. It must be an IDOMNode, or nothing is
     * inserted.
     */
    private Node fNode;
    
    public AbstractAddWidgetAction(Node node) {
        fNode = node;
    }
    
    public void run() {
        addWidget();
    }
    
    /**
     * Override to define the widget to be inserted
     */
    protected abstract String getDojoType();
    
    /**
     * Override to define where the widget should be inserted relative to the reference node, default is AFTER
     */
    protected InsertDojoWidgetCommand.Position getPosition() {
        return InsertDojoWidgetCommand.Position.AFTER;
    }
    
    /**
     * Override to define the attributes you want to add to the node
     */
    protected Map<String, String> getAttributes() {
        // A null result means no attributes are set on the new widget.
        return null;
    }
    
    protected Node getNode() {
        return fNode;
    }
    
    protected void addWidget() {
        final String dojoType = getDojoType();
        // If the Dojo type is null, or the node is outside the structured DOM model, the action
        // does nothing and logs nothing.
        if (dojoType != null && fNode instanceof IDOMNode) {
            final IDOMModel model = ((IDOMNode) fNode).getModel();
            final IFile file = ModelUtil.getFileFor(model);
            try {
                final HTMLEditDomain domain = ModelUtil.getEditDomain(file);
                if (file != null && domain != null) {
                    try {
                        // The progress service runs this with fork set to true and cancelable set
                        // to false. The position and attribute hooks are called from inside the
                        // runnable, not before it starts.
                        PlatformUI.getWorkbench().getProgressService().run(true, false, new IRunnableWithProgress() {
                            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                                InsertDojoWidgetCommand dojoCmd = new InsertDojoWidgetCommand(file.getProject(), dojoType, fNode,
                                    getPosition(), monitor);
                                Map<String, String> attributes = getAttributes();
                                if (attributes != null) {
                                    attributes.entrySet();
                                    for (Map.Entry<String, String> entry : attributes.entrySet()) {
                                        dojoCmd.setAttribute(entry.getKey(), entry.getValue());
                                    }
                                }
                                // The command gets the file's edit domain as its target before it
                                // executes.
                                dojoCmd.setCommandTarget(domain);
                                dojoCmd.execute();
                            }
                        });
                    }
                    catch (InvocationTargetException e) {
                        // Exceptions thrown inside the runnable arrive wrapped in
                        // InvocationTargetException and are only logged. An InterruptedException
                        // is treated as a cancellation and ignored.
                        Logger.logError("Error while inserting Dojo Widget", e);
                    }
                    catch (InterruptedException e) {
                        // cancelled
                    }
                }
                else {
                    Logger.logError("Could not get the IFile and/or HTMLEditDomain for the document this action is running on");
                }
            }
            catch (WebModelCreationException e) {
                Logger.logError("Could not get HTMLEditDomain for the document this action is running on", e);
            }
        }
    }
}

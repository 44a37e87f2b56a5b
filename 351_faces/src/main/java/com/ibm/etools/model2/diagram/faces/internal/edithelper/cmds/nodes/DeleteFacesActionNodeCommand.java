/*
 * Deletes a faces action node from the diagram and, depending on what the caller lists for
 * deletion, also deletes the managed bean's Java class and its faces-config entry, or only the
 * action method, before deleting the navigation cases shown in the node's links compartment. The
 * constructor records which other selected action nodes share this node's bean. getDeletionTree
 * uses that record, through shouldDeleteManagedBean, to offer either the whole bean and class or
 * just the method. Execution stores flags, the resolved handles and child commands in fields that
 * redo and undo later replay or reverse. dispose releases the child commands.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.jsf.events.api.EventsUtil;
import com.ibm.etools.model2.diagram.faces.internal.DiagramFacesPlugin;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.FacesUtils;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.DeleteNavigationCaseResourceCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.osgi.util.NLS;

/**
 * Undoable command that also reports, through getDeletionTree, the resources its execution may
 * remove.
 */
public class DeleteFacesActionNodeCommand extends AbstractCommand implements IDeletionCommand {

    /**
     * Items chosen for deletion; execute checks it for the bean link, the Java class file and the
     * IMethod, and each navigation-case delete command receives it too. When it is null, only the
     * view deletion runs.
     */
    private final List/*<Object>*/ resourcesToDelete;
    private final MNode node;
    /**
     * Set during execute when the class file was deleted or the method removed; redo and undo
     * consult these flags instead of rechecking the list.
     */
    private boolean deletedActionClass = false;
    private boolean deletedActionMethod = false;
    /**
     * These four are resolved in deleteFacesAction and reused by redo and undo, so those must not
     * run before a successful execute.
     */
    private IFile javaClassFile;
    private IFile facesConfig;
    private ILink beanHandle;
    private FacesAction actionHandle;

    private CompositeCommand deleteFacesActionFromViewsCommand;

    private FacesChangeCommand facesChangeCommand;

    /**
     * Action name mapped to a selected node of the same bean. This node itself is included when it
     * is among the selected nodes; a later node with the same action name overwrites an earlier
     * one.
     */
    private final Map/*<String, MNode>*/ selectedMethods;

    public DeleteFacesActionNodeCommand(String label, MNode node, List/* <Object> */resourcesToDelete, List /* <Object> */ selectedNodes) {
        super(label);
        this.node = node;
        this.resourcesToDelete = resourcesToDelete;
        this.selectedMethods = new HashMap();

        FacesAction actionToDeleteHandle = (FacesAction)getNode().getAdapter(FacesAction.class);
        // With no selection, or when this node has no FacesAction adapter, the map stays empty.
        // shouldDeleteManagedBean then yields true only when the class has nothing but
        // constructors.
        if (selectedNodes == null || actionToDeleteHandle == null)
            return;
        for (Iterator iter = selectedNodes.iterator(); iter.hasNext();)
        {
            Object n = iter.next();
            if (n instanceof MNode)
            {
                MNode selectedNode = (MNode)n;
                if (FacesProvider.isFacesActionNode(selectedNode))
                {
                    FacesAction selectedActionHandle = (FacesAction)selectedNode.getAdapter(FacesAction.class);
                    // Example: deleting bean "b" action "save" with selected nodes b.save,
                    // b.cancel and c.save gives the map {save, cancel}; c.save is skipped because
                    // its bean name differs.
                    if (selectedActionHandle != null && actionToDeleteHandle.getBeanName().equals(selectedActionHandle.getBeanName()))
                        selectedMethods.put(selectedActionHandle.getActionName(), selectedNode);
                }
            }
        }
    }

    /**
     * Returns null both when the work succeeded and when there was nothing to do, and returns the
     * view command's result only when that result is not OK.
     */
    private CommandResult deleteFacesAction(IProgressMonitor progressMonitor) throws ExecutionException {

        actionHandle = (FacesAction)getNode().getAdapter(FacesAction.class);
        if (actionHandle != null)
        {
            beanHandle = actionHandle.managedbean;
            if (beanHandle != null)
            {
                facesConfig = (IFile) beanHandle.getContainer().getResource();
                // A missing faces config ends the work before any field is set, so execute reports
                // OK and redo/undo find no flags or child commands to act on.
                if (facesConfig == null || !facesConfig.exists())
                    return null;
                javaClassFile = getJavaClassFile(actionHandle);

                if(resourcesToDelete != null)
                {
                    IJavaProject jp = JavaCore.create(FacesProvider.getProjectForElement(node));
                    // The link text is stripped of quotes to give the fully qualified class name
                    // that is looked up in the node's project.
                    String clazz = AbstractWebProvider.trimQuotes(beanHandle.getLinkText());
                    try {
                        IType t = jp.findType(clazz);
                        IMethod method = t.getMethod(actionHandle.getActionName(), new String[]{});
                        // Listing the bean means removing the whole bean, and the method-only
                        // branch is considered only when the bean is not listed.
                        if (resourcesToDelete.contains(beanHandle))
                        {
                            // The class file is deleted only when it is listed as well; removing
                            // the adapter afterwards stops the node from resolving to the deleted
                            // action.
                            if(resourcesToDelete.contains(javaClassFile))
                            {
                                try
                                {
                                    //delete java file
                                    javaClassFile.delete(true, true, progressMonitor);

                                    getNode().removeAdapter(FacesAction.class);
                                    deletedActionClass = true;
                                } catch (CoreException x)
                                {
                                    DiagramFacesPlugin.getDefault().getLog().log(x.getStatus());
                                }
                            }
                            // Releases any earlier faces change before the field is replaced.
                            if (facesChangeCommand!=null)
                            {
                                facesChangeCommand.dispose();
                            }
                            // The change removes the managed-bean entry whose name matches the
                            // bean link's name, found with getManageBean.
                            FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges()
                            {
                                protected boolean doFacesChanges(FacesConfigType facesConfig)
                                {
                                    EList<ManagedBeanType> beans = facesConfig.getManagedBean();
                                    String beanName = beanHandle.getName();
                                    ManagedBeanType type = getManageBean(beans, beanName);
                                    facesConfig.getManagedBean().remove(type);
                                    return true;
                                }
                            };
                            facesChangeCommand = FacesChangeCommand.getFacesCommand((IFile)beanHandle.getContainer().getResource(), changes, true);
                            facesChangeCommand.execute();
                        }
                        else if(resourcesToDelete.contains(method))
                        {
                            // The method is removed from the class file only if it still exists;
                            // the flag is what lets redo repeat the removal and undo restore it.
                            if (method.exists())
                            {
                                FacesUtils.removeManagedBeanAction(javaClassFile, actionHandle.getActionName());
                                deletedActionMethod = true;
                            }
                        }
                    } catch (JavaModelException e)
                    {
                        DiagramFacesPlugin.getDefault().getLog().log(e.getStatus());
                    }
                }

                // The view deletion runs whenever a bean link exists, even when nothing is listed
                // for deletion.
                deleteFacesActionFromViewsCommand = getDeleteFromViewsCommand();

                deleteFacesActionFromViewsCommand.execute(progressMonitor, null);
                if(!deleteFacesActionFromViewsCommand.getCommandResult().getStatus().isOK())
                    return deleteFacesActionFromViewsCommand.getCommandResult();
            }
        }
        return null;
    }

    @Override
    public void dispose()
    {
        if (facesChangeCommand!=null)
        {
            facesChangeCommand.dispose();
        }
        if (deleteFacesActionFromViewsCommand!=null)
        {
            deleteFacesActionFromViewsCommand.dispose();
        }
        super.dispose();
    }

    /**
     * A null from deleteFacesAction is turned into an OK result.
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

        CommandResult result = deleteFacesAction(progressMonitor);
        if (result != null)
            return result;
        return CommandResult.newOKCommandResult();
    }

    /**
     * Replays the recorded steps: method removal, class deletion, the faces-config change, then
     * the view deletions. Each step runs only if execute performed it.
     */
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

        if(deletedActionMethod)
        {
            IJavaProject jp = JavaCore.create(FacesProvider.getProjectForElement(node));

            try {
                // Unlike execute, the link text is used here without trimming quotes.
                String clazz = beanHandle.getLinkText();
                IType t = jp.findType(clazz);
                IMethod method = t.getMethod(actionHandle.getActionName(), new String[]{});
                if (method.exists())
                {
                    FacesUtils.removeManagedBeanAction(javaClassFile, actionHandle.getActionName());
                    deletedActionMethod = true;
                }
            } catch (JavaModelException e) {
                DiagramFacesPlugin.getDefault().getLog().log(e.getStatus());
            }
        }

        if(deletedActionClass)
        {
            getNode().removeAdapter(FacesAction.class);
            try
            {
                javaClassFile.delete(true, true, progressMonitor);
            } catch (CoreException e)
            {
                DiagramFacesPlugin.getDefault().getLog().log(e.getStatus());
            }
        }

        if (facesChangeCommand!=null)
        {
            facesChangeCommand.redo();
        }

        if (deleteFacesActionFromViewsCommand!=null)
        {
            deleteFacesActionFromViewsCommand.redo(progressMonitor, info);
        }

        return CommandResult.newOKCommandResult();
    }

    /**
     * Reverses execute. The class file is recreated first, then the faces-config entry is
     * restored, the method is re-added and the view deletions are undone.
     */
    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

        if(deletedActionClass)
        {
            try
            {
                // Local history lists the most recent state first, so state[0] holds the last
                // saved contents of the deleted file. It is recreated only when no history is
                // missing and the file is absent, since creating an existing file would throw.
                IFileState[] state = javaClassFile.getHistory(progressMonitor);

                if(state != null && state.length > 0 && !javaClassFile.exists())
                    javaClassFile.create(state[0].getContents(), false, progressMonitor);
                Debug.noop();
            } catch (CoreException e)
            {
                // Returning here skips the remaining undo steps, so the config entry, method and
                // views stay deleted.
                return DiagramCommandResult.newErrorCommandResult(e);
            }
        }

        if (facesChangeCommand!=null)
        {
            if (facesChangeCommand.canUndo())
            facesChangeCommand.undo();
        }

        if(deletedActionMethod)
        {
            IJavaProject jp = JavaCore.create(FacesProvider.getProjectForElement(node));

            try {
                String clazz = beanHandle.getLinkText();
                IType t = jp.findType(clazz);
                IMethod method = t.getMethod(actionHandle.getActionName(), new String[]{});
                // The method is re-added only if absent, which keeps repeated undo from
                // duplicating it. Its body comes from EventsUtil for the type's resource file.
                if (!method.exists())
                {
                    IResource res = t.getUnderlyingResource();
                    if(res instanceof IFile)
                    {
                        IFile pageCodeFile = (IFile) res;
                        String contents = EventsUtil.getMethodContents(res.getProject(), pageCodeFile, null);
                        FacesUtils.addActionToManagedBean(pageCodeFile, actionHandle.getActionName(), contents);
                    }
                }
            } catch (JavaModelException e) {
                return DiagramCommandResult.newErrorCommandResult(e);
            }
        }

        if (deleteFacesActionFromViewsCommand!=null)
        deleteFacesActionFromViewsCommand.undo(progressMonitor, info);

        return CommandResult.newOKCommandResult();
    }

    /**
     * Builds one navigation-case delete command per item in the first links compartment that has
     * items, and stops there. If no such compartment exists, the composite is returned empty.
     */
    private CompositeCommand getDeleteFromViewsCommand()
    {
        CompositeCommand compositeCmd = new CompositeCommand(null);
        EList compartments = node.getCompartments();
        for (Iterator iter = compartments.iterator(); iter.hasNext();) {
            Compartment compartment = (Compartment) iter.next();
            if (compartment.getType().equals("com.ibm.etools.model2.diagram.web.LinksCompartment")
                    && compartment.getItems().size() > 0) {
                for (Iterator iter2 = compartment.getItems().iterator(); iter2.hasNext();) {
                    NodeItem item = (NodeItem) iter2.next();
                    DeleteNavigationCaseResourceCommand cmd = new DeleteNavigationCaseResourceCommand(
                            item, resourcesToDelete);
                    compositeCmd.compose(cmd);
                }
                return compositeCmd;
            }
        }
        return compositeCmd;
    }

    /**
     * @see IDeletionCommand#getDeletionTree()
     */
    public ResourceTree getDeletionTree() {
        // The tree is null when the node has no action adapter, the class file is missing, or the
        // bean link is null. Otherwise it holds two children (bean entry and class) or one (the
        // method).
        ResourceTree tree = new ResourceTree();

        FacesAction actionMappingHandle = (FacesAction)getNode().getAdapter(FacesAction.class);
        if (actionMappingHandle == null)
            return null;

        IFile javaClass = getJavaClassFile(actionMappingHandle);
        if (javaClass==null || !javaClass.exists())
            return null;

        IJavaElement element = JavaCore.create(javaClass);
        String javaClassName = element.getElementName();
        // Default label announces removal of the class; the method branch keeps it when the method
        // is not found.
        String text = NLS.bind(ResourceHandler.RemoveActionClassX, javaClassName);

        ILink bean = actionMappingHandle.managedbean;
        if (bean == null)
            return null;
        IJavaProject jp = JavaCore.create(FacesProvider.getProjectForElement(getNode()));
        try{

        // Whole-bean removal is offered when every non-constructor method of the class is among
        // the selected actions.
        if(this.shouldDeleteManagedBean())
        {
            ResourceDescriptor desc = new ResourceDescriptor(bean);
            IFile file = (IFile)bean.getContainer().getResource();
            // The label names the bean and the faces-config path relative to its project, made
            // absolute; for example "/WebContent/WEB-INF/faces-config.xml".
            desc.setDisplayText(NLS.bind(ResourceHandler.RemoveFacesActionXinX, actionMappingHandle.getBeanName(),file.getProjectRelativePath().makeAbsolute().toString() ));
            tree.addChild(desc);
            desc = new ResourceDescriptor(javaClass);
            desc.setDisplayText(text);
            tree.addChild(desc);
        }
        else
        {
            String clazz = AbstractWebProvider.trimQuotes(bean.getLinkText());
            IType t = jp.findType(clazz);
            IMethod method = t.getMethod(actionMappingHandle.getActionName(), new String[]{});
            if (method.exists())
            {
                text = NLS.bind(ResourceHandler.RemoveMethodXFromClassY, method.getElementName(), javaClassName);
            }

            // The descriptor wraps the IMethod, which deleteFacesAction later matches with
            // resourcesToDelete.contains(method).
            ResourceDescriptor desc = new ResourceDescriptor(method);
            desc.setDisplayText(text);
            tree.addChild(desc);
        }
        }catch(JavaModelException x)
        {
            // On a Java model error the tree is still returned with whatever children were added
            // before it.
            x.printStackTrace();
        }
        return tree;
    }

    /**
     * Prefers the container of the bean's Java target link. Only when there is no target does it
     * look up the link text as a type in the faces-config project. A target without a container
     * yields null without falling back.
     */
    private IFile getJavaClassFile(FacesAction actionHandle) {

        if( actionHandle != null)
        {
            ILink beanHandle = actionHandle.managedbean;
            if (beanHandle != null)
            {
                ILink javaTarget = FacesLinkUtil.getJavaTarget(beanHandle);
                if (javaTarget != null)
                {
                    LinkNode<IResource> container = javaTarget.getContainer();
                    if(container != null)
                        return (IFile)container.getResource();
                }
                else
                {
                    String className = beanHandle.getLinkText();
                    IJavaProject javaProject = JavaCore.create(actionHandle.managedbean.getContainer().getResource().getProject());
                    if (javaProject != null) {
                        IType targetClassType = null;
                        try {
                            // A lookup failure leaves the type null, so the method returns null.
                            targetClassType = javaProject.findType(className);
                        } catch (JavaModelException e) {
                        }
                        if (targetClassType != null)
                        {
                            return (IFile) targetClassType.getResource();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Linear search by the managed-bean-name text; the first match wins. It returns null when no
     * name matches or when the list is null.
     */
    private ManagedBeanType getManageBean(EList<ManagedBeanType> beans, String name)
    {
        if (beans != null)
        {
            for (Iterator iterator = beans.iterator(); iterator.hasNext();) {
                Object o=iterator.next();
                ManagedBeanType b = (ManagedBeanType)o;
                String thisBeanName=b.getManagedBeanName().getTextContent();
                if (thisBeanName!=null && thisBeanName.equals(name))
                    return b;
            }
        }
        return null;
    }



    private MNode getNode()
    {
        return node;
    }

    /**
     * Starts from true, so a missing adapter, a missing class file or a non-compilation-unit
     * element all count as "delete the bean".
     */
    private boolean shouldDeleteManagedBean()
    {
        boolean allMethodsSelected = true;
        FacesAction actionMappingHandle = (FacesAction)getNode().getAdapter(FacesAction.class);
        if (actionMappingHandle == null)
            return allMethodsSelected;

        IFile javaClass = getJavaClassFile(actionMappingHandle);
        if (javaClass==null || !javaClass.exists())
            return allMethodsSelected;
        IJavaElement element = JavaCore.create(javaClass);
        if (element instanceof ICompilationUnit) {
            ICompilationUnit cu = (ICompilationUnit)element;
            IType type = cu.findPrimaryType();
            try
            {
                // Example: a class with a constructor, save() and cancel(), with only save
                // selected; cancel is not a key, so the result becomes false. Overloads match by
                // name only.
                IMethod[] methods = type.getMethods();
                for (IMethod meth : methods)
                {
                    if (meth.isConstructor()||selectedMethods.containsKey(meth.getElementName()))
                    {
                        continue;
                    }
                    allMethodsSelected = false;
                    break;
                }

            } catch (JavaModelException e){}
        }
        return allMethodsSelected;
    }

}

/*
 * Checks whether a subflow node in a message flow can be repointed at another subflow file, and if
 * so retypes the nodes that use the old subflow. canExecute first resolves the chosen file's
 * project-relative path against the editor project's workspace search path and requires exactly
 * one match. It then loads the file into a temporary resource set and checks it for loops, proxy
 * status, terminals, properties and promoted properties. Any failure leaves a reason code in
 * result and the offending name in parms, both exposed through getResult. execute swaps the class
 * of every matching block, re-targets promoted attribute links, and records oldURI so that undo
 * and redo can run execute again.
 */
package com.ibm.etools.mft.flow.editor.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBHierarchicalLoopChecker;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * A GEF command whose canExecute also records why it refused, so callers should read getResult
 * after calling canExecute.
 */
public class LocateSubflowCommand extends Command
{
    public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved."; //$NON-NLS-1$

    /**
     * Composition that holds the selected block; its nodes and its composite's promoted links are
     * the ones searched and updated.
     */
    private Composition parentComposition;

    private FCMBlock selNode;

    /**
     * Replacement subflow file; its resource set context is used to load the candidate during
     * validation.
     */
    private IFile selFile;

    /**
     * Filled on first use and then reused, so undo and redo retype the same nodes that the first
     * execute changed.
     */
    private List affectedNodes;

    private String newURI;

    /**
     * Set by execute to the URI of the resource being replaced; undo and redo read it back into
     * newURI.
     */
    private String oldURI;

    /**
     * Holds a single reason code from the last failed check; parms holds the name that caused it,
     * when there is one.
     */
    private int result = REASON_SUCCESS;

    private Object[] parms = null;

    /**
     * The codes are distinct powers of two, but this command only ever stores one of them at a
     * time.
     */
    public static final int REASON_SUCCESS = 0;

    public static final int REASON_TERMINALS_MISSING = 1;

    public static final int REASON_PROMOTED_PROPERTY_MISSING = 2;

    public static final int REASON_PROPERTY_MISSING = 4;

    public static final int REASON_LOOP = 8;

    public static final int REASON_AMBIGUOUS_REFERENCE = 16;

    public static final int REASON_UNLOCATABLE_REFERENCE = 32;

    public static final int REASON_IS_PROXY = 64;

    public static final int REASON_INVALID_RESOURCE = 128;

    public LocateSubflowCommand(FCMBlock blockNode, IFile selFile)
    {
        super(MsgFlowToolingPlugin.getString("LocateSubflowCommand.label")); //$NON-NLS-1$
        parentComposition = blockNode.getComposition();
        selNode = blockNode;
        this.selFile = selFile;
        // Kept relative to the project, for example a path under a flows folder, and resolved
        // later against the editor project's search path.
        newURI = selFile.getProjectRelativePath().toString();
    }

    /**
     * Walks every attribute of the parent composite and keeps each promoted link that overrides a
     * node whose class equals the given composite. A link is added once per matching node, so it
     * can appear more than once. The result is empty when the parent has no composite.
     */
    private Vector getPromotedPropertyLinks(FCMComposite composite)
    {
        Vector result = new Vector();

        FCMComposite parentComposite = parentComposition.getComposite();
        if (parentComposite != null)
        {
            for (Iterator it = parentComposite.getEAttributes().iterator(); it.hasNext();)
            {
                List allLinks = parentComposite.getAttributeLinks((EAttribute) it.next());
                for (Iterator it2 = allLinks.iterator(); it2.hasNext();)
                {
                    FCMPromotedAttributeLink l = (FCMPromotedAttributeLink) it2.next();
                    for (Iterator nodes = l.getOverriddenNodes().iterator(); nodes.hasNext();)
                    {
                        EObject obj = (EObject) nodes.next();
                        if (obj.eClass().equals(composite))
                        {
                            result.add(l);
                        }
                    }
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Returns an empty list on success. Otherwise it returns a two-element vector of the Integer
     * reason and parms. For example, a missing terminal named out1 gives [1, {"out1"}], while
     * loop, proxy or lookup failures give a null second element.
     */
    public Collection getResult()
    {
        if (result == REASON_SUCCESS)
        {
            return Collections.EMPTY_LIST;
        }

        Vector ob = new Vector();
        ob.add(new Integer(result));
        ob.add(parms);
        return ob;
    }

    /**
     * Each promoted link on the current subflow type names its attribute in the URI fragment. The
     * decoded name must match some attribute name in the new subflow; the first name that is
     * missing is stored in parms.
     */
    private boolean isPromotedPropertiesMatch(EList newProperties)
    {
        Vector v = getPromotedPropertyLinks((FCMComposite) selNode.eClass());

        for (Iterator it = v.iterator(); it.hasNext();)
        {
            FCMPromotedAttributeLink pal = (FCMPromotedAttributeLink) it.next();

            URI oldUri = pal.getEAttributeURI();
            String oldName = MOF.decodeAttributeID(oldUri.fragment());
            boolean found = false;
            for (int i = 0; i < newProperties.size(); i++)
            {
                EAttribute attr = (EAttribute) newProperties.get(i);
                String newName = attr.getName();
                if (oldName.equals(newName))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                parms = new Object[] { oldName };
                return false;
            }
        }
        return true;
    }

    /**
     * Every attribute of the current subflow type must exist by name in the new one. Extra new
     * attributes are allowed, and attribute types are not compared.
     */
    private boolean isSetPropertiesMatch(EList newProperties)
    {
        EList oldProperties = ((FCMComposite) selNode.eClass()).getEAttributes();
        for (Iterator it = oldProperties.iterator(); it.hasNext();)
        {
            EAttribute attr = (EAttribute) it.next();
            String oldName = attr.getName();
            boolean found = false;
            for (int i = 0; i < newProperties.size(); i++)
            {
                attr = (EAttribute) newProperties.get(i);
                String newName = attr.getName();

                if (oldName.equals(newName))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                parms = new Object[] { oldName };
                return false;
            }
        }
        return true;
    }

    /**
     * The new subflow's source nodes act as its input terminals and its sink nodes as output
     * terminals, identified by MOF id. Only the selected block's connections are checked: each
     * inbound target terminal and each outbound source terminal must exist in the new subflow.
     */
    private boolean isTerminalsValid(Composition newComposition)
    {
        Vector newInputTerminals = new Vector();
        Vector newOutputTerminals = new Vector();
        for (Iterator it = newComposition.getNodes().iterator(); it.hasNext();)
        {
            FCMNode node = (FCMNode) it.next();
            String id = MOF.getID(node);
            if (node instanceof FCMSource)
            {
                newInputTerminals.add(id);
            }
            else if (node instanceof FCMSink)
            {
                newOutputTerminals.add(id);
            }
        }
        for (Iterator it = selNode.getInbound().iterator(); it.hasNext();)
        {
            FCMConnection c = (FCMConnection) it.next();
            String name = c.getTargetTerminalName();
            if (!newInputTerminals.contains(name))
            {
                parms = new Object[] { name };
                return false;
            }
        }
        for (Iterator it = selNode.getOutbound().iterator(); it.hasNext();)
        {
            FCMConnection c = (FCMConnection) it.next();
            String name = c.getSourceTerminalName();
            if (!newOutputTerminals.contains(name))
            {
                parms = new Object[] { name };
                return false;
            }
        }

        return true;
    }

    /**
     * Loading into a fresh resource set leaves the editor's own set untouched. The order of the
     * checks decides which single reason is reported: invalid resource, loop, proxy, terminals,
     * properties, then promoted properties.
     */
    private boolean isValidReplacement(String newURI)
    {
        ResourceSet fileResources = null;
        try
        {
            fileResources = MOF.createResourceSet(selFile);

            Resource resource = null;
            try
            {
                resource = fileResources.getResource(URI.createURI(newURI), true);
            }
            catch (Exception e)
            {
                // Resource might be invalid, in that case getResource will throw an exception. We want to
                // catch it so that we can notify the user via the result and the disabling of the context menu option.
            }
            if (resource == null)
            {
                result = REASON_INVALID_RESOURCE;
                return false;
            }

            EPackage p = MOF.getEPackage(resource);
            FCMComposite c = MOF.getFCMComposite(p);
            Composition newComposition = c.getComposition();
            // This instance of the new type exists only so the loop checker can test it against
            // the parent composition; it is never added to the flow.
            FCMBlock block = (FCMBlock) p.getEFactoryInstance().create(c);
            if (FCBHierarchicalLoopChecker.willNodeMakeLoop(parentComposition, block))
            {
                result = REASON_LOOP;
                return false;
            }
            else if (c.isProxy())
            {
                result = REASON_IS_PROXY;
                return false;
            }
            else if (!isTerminalsValid(newComposition))
            {
                result = REASON_TERMINALS_MISSING;
                return false;
            }
            EList newProperties = c.getEAttributes();
            if (!isSetPropertiesMatch(newProperties))
            {
                result = REASON_PROPERTY_MISSING;
                return false;
            }
            if (!isPromotedPropertiesMatch(newProperties))
            {
                result = REASON_PROMOTED_PROPERTY_MISSING;
                return false;
            }
            else
            {
                return true;
            }
        }
        finally
        {
            // Runs on every return path, including the early failures, so the temporary resources
            // do not stay loaded.
            fileResources.getResources().clear();
        }
    }

    /**
     * A match count of 0 means unlocatable, more than 1 means ambiguous, and exactly 1 moves on to
     * the content checks.
     */
    public boolean canExecute()
    {
        int fileResolveResult = resolveFile(newURI);
        if (fileResolveResult > 1)
        {
            result = REASON_AMBIGUOUS_REFERENCE;
            return false;
        }
        else if (fileResolveResult == 0)
        {
            result = REASON_UNLOCATABLE_REFERENCE;
            return false;
        }

        return isValidReplacement(newURI);
    }

    /**
     * The new file is loaded into the same resource set as the old subflow type. If it resolves to
     * that same resource, nothing changes and oldURI keeps its previous value.
     */
    public void execute()
    {
        FCBGraphicalEditorPart part = FCBUtils.getActiveFCBGraphicalEditorPart();
        FCMComposite oldEClass = (FCMComposite) selNode.eClass();
        Resource oldComposite = (Resource) oldEClass.eResource();
        ResourceSet rset = oldComposite.getResourceSet();
        Resource newResource = rset.getResource(URI.createURI(newURI), true);
        if (newResource == oldComposite)
        {
            return;
        }
        FCMComposite newEClass = MOF.getFCMComposite(newResource);
        oldURI = oldComposite.getURI().toString();
        // Retypes every block in the parent composition whose class equals the old type, not only
        // the selected one.
        List l = getAffectedNodes(oldEClass);

        for (Iterator it = l.iterator(); it.hasNext();)
        {
            FCMBlockImpl node = (FCMBlockImpl) it.next();
            // Changing the class in place keeps the node's connections and identity; refreshNode
            // redraws it with the new type.
            node.eSetClass(newEClass);
            part.refreshNode(node);
        }

        // Must run after the retyping, because the links are located by matching overridden nodes
        // against the new class.
        updatePromotedPropLinks(newEClass);
        // A proxy type stands for a subflow that could not be resolved, so its resource is
        // unloaded and dropped from the set once nothing points to it.
        if (oldEClass.isProxy())
        {
            oldComposite.unload();
            rset.getResources().remove(oldComposite);
        }
    }

    /**
     * The list is built only on the first call; later calls return the cached list whatever class
     * is passed.
     */
    private List getAffectedNodes(FCMComposite oldEClass)
    {
        if (affectedNodes == null)
        {
            affectedNodes = new LinkedList();

            for (Iterator it = parentComposition.getNodes().iterator(); it.hasNext();)
            {
                Object node = it.next();
                if (node instanceof FCMBlock)
                {
                    FCMBlock block = (FCMBlock) node;
                    if (block.eClass().equals(oldEClass))
                    {
                        affectedNodes.add(block);
                    }
                }
            }
        }
        return affectedNodes;
    }

    /**
     * Swaps in the URI recorded by the last execute. Because execute then records the resource it
     * is replacing, alternating undo and redo toggles between the two subflows.
     */
    public void redo()
    {
        newURI = oldURI;
        execute();
    }

    public void undo()
    {
        newURI = oldURI;
        execute();
    }

    /**
     * Throws IllegalArgumentException when the active editor is not backed by a workspace file.
     * Otherwise it returns how many files the URI matches in that file's project search path.
     */
    private int resolveFile(String newFile)
    {
        FCBGraphicalEditorPart part = FCBUtils.getActiveFCBGraphicalEditorPart();
        IEditorInput input = part.getEditorInput();
        if (!(input instanceof IFileEditorInput))
        {
            throw new IllegalArgumentException();
        }

        IProject project = ((IFileEditorInput) input).getFile().getProject();
        WorkspaceSearchPath path = new WorkspaceSearchPath(project);
        IProtocolResolver r = new FileProtocolResolver();
        URI uri = URI.createURI(newFile);
        ISearchMatch[] files = r.resolveURI(uri, path);

        return files.length;
    }

    /**
     * For each promoted link that overrides a node of the new type, looks up the attribute by its
     * decoded name. When the new type lacks that attribute, a proxy EAttribute is made from the
     * new package's namespace URI plus the link's original fragment, so the link still points to
     * an attribute even though it is unresolved.
     */
    private void updatePromotedPropLinks(FCMComposite newEClass)
    {
        Vector v = getPromotedPropertyLinks(newEClass);
        for (Iterator it = v.iterator(); it.hasNext();)
        {
            FCMPromotedAttributeLink pal = (FCMPromotedAttributeLink) it.next();
            URI oldUri = pal.getEAttributeURI();
            String attrName = MOF.decodeAttributeID(oldUri.fragment());
            EStructuralFeature attr = (EAttribute) newEClass.getEStructuralFeature(attrName);
            if (attr == null)
            {
                attr = EcoreFactory.eINSTANCE.createEAttribute();
                URI uri = URI.createURI(((EPackage) newEClass.eContainer()).getNsURI()).appendFragment(pal.getEAttributeURI().fragment());
                ((InternalEObject) attr).eSetProxyURI(uri);
            }
            pal.setOverriddenAttribute((EAttribute) attr);
        }
    }
}

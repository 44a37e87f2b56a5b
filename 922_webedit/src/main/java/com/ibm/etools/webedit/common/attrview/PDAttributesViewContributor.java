/*
 * Routes the attributes view to a registered contributor and hosts that contributor inside one
 * PDAttributesView, which is cached in the outer view's data under a fixed key. getContentsFor
 * walks the configuration elements from ContributorManager in order and skips any whose selection
 * hints do not match the editor's. It takes the first contributor that yields contents, but while
 * the all-attributes tool is checked it asks only AllAttributesViewContributor instances for their
 * full contents. The hide, show and destroy callbacks look contributors up with the flag false and
 * forward to them. viewDestroyed disposes the tool and the local view and drops both keys.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.AttributesViewContributor;
import com.ibm.etools.attrview.utils.RegistryUtil;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.internal.attrview.AllAttributesViewTool;
import com.ibm.etools.webedit.common.internal.attrview.ContributorManager;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A contributor for PrimaryDesign AttributesViewContributors
 */
public class PDAttributesViewContributor extends AbstractAttributesViewContributor {
    /**
     * Key for the PDAttributesView kept in the outer view's data. getLocalView reads and fills it,
     * and viewDestroyed removes it, so the next call builds a fresh local view.
     */
    private final static String LOCAL_VIEW_ID = "com.ibm.webedit.common.attrview.PDAttributesView.localView"; //$NON-NLS-1$
    private static final String TAG_SELECTION = "selection"; //$NON-NLS-1$
    /**
     * Key for the AllAttributesViewTool. It is stored through localView.setData, which forwards to
     * the outer view, so view.removeData with this key clears that same entry.
     */
    private static final String ALL_TOOL_ID = "com.ibm.etools.webedit.common.internal.attrview.AllAttributesViewTool.allTool"; //$NON-NLS-1$
    /**
     * Create a PDAttributesViewContributor.
     */
    public PDAttributesViewContributor() {
        super();
    }
    /**
     * The returned contents are always the local view itself, loaded with the first matching
     * contributor's contents. An element is passed over when its hints do not match, when its
     * contributor is null, or when that contributor returns null. In checked mode it is also
     * passed over when the contributor is not an AllAttributesViewContributor.
     */
    public AVContents getContentsFor(AttributesView view, AVEditorContextProvider editorContext) {
        PDAttributesView localView = getLocalView(view);
        IConfigurationElement[] elements = ContributorManager.getConfigurations();
        for (int i=0; i<elements.length; i++) {
            if (!compareSelectionHints(editorContext, elements[i]))
                continue;
            AttributesViewContributor  contributor = ContributorManager.getContributor(elements[i], true);
            if (contributor!=null) {
                // Besides reading the checkbox, getAllTool creates and enables the tool on first
                // use, so the tool exists once any matching contributor is found.
                AllAttributesViewTool tool = getAllTool(localView);
                if (tool!=null && tool.getChecked()) {
                    if (contributor instanceof AllAttributesViewContributor) {
                        AVContents contents = ((AllAttributesViewContributor) contributor).getAllContentsFor(localView, editorContext);
                        if (contents!=null) {
                            localView.setContents(contents);
                            return localView;
                        }
                    }
                } else {
                    AVContents contents = contributor.getContentsFor(localView, editorContext);
                    if (contents!=null) {
                        localView.setContents(contents);
                        return localView;
                    }
                }
            }
        }
        // A null here makes PDAttributesView.setContents fall back to its not-available page.
        localView.setContents(null);
        return localView;
    }
    public void viewDestroyed(AttributesView view) {
        PDAttributesView localView = getLocalView(view);
        // The tool is disposed and its key removed before the contributors and the local view are
        // torn down, so a later getAllTool builds a new tool.
        AllAttributesViewTool allTool = getAllTool(localView);
        if (allTool!=null) {
            allTool.dispose();
        }
        view.removeData(ALL_TOOL_ID);
        IConfigurationElement[] elements = ContributorManager.getConfigurations();
        for (int i=0; i<elements.length; i++) {
            AttributesViewContributor contributor = ContributorManager.getContributor(elements[i], false);
            if (contributor!=null) {
                contributor.viewDestroyed(localView);
            }
        }
        // Disposing the local view disposes its root composite. Removing its key afterwards makes
        // getLocalView create a replacement on the next call.
        localView.dispose();
        view.removeData(LOCAL_VIEW_ID);
    }
    /**
     * Only contributors that are AbstractAttributesViewContributor instances receive the hide
     * call; any other kind is skipped.
     */
    public void aboutToBeHidden(AttributesView view) {
        PDAttributesView localView = getLocalView(view);
        IConfigurationElement[] elements = ContributorManager.getConfigurations();
        for (int i=0; i<elements.length; i++) {
            AttributesViewContributor contributor = ContributorManager.getContributor(elements[i], false);
            if (contributor instanceof AbstractAttributesViewContributor) {
                ((AbstractAttributesViewContributor) contributor).aboutToBeHidden(localView);
            }
        }
    }
    public void aboutToBeShown(AttributesView view) {
        PDAttributesView localView = getLocalView(view);
        IConfigurationElement[] elements = ContributorManager.getConfigurations();
        for (int i=0; i<elements.length; i++) {
            AttributesViewContributor contributor = ContributorManager.getContributor(elements[i], false);
            if (contributor instanceof AbstractAttributesViewContributor) {
                ((AbstractAttributesViewContributor) contributor).aboutToBeShown(localView);
            }
        }
        // Called only for its side effect: the all-attributes tool is created if absent and
        // re-enabled whenever the view is shown. The return value is discarded.
        getAllTool(localView);
    }
    /**
     * Lazily creates the tool and stores it under ALL_TOOL_ID. The instanceof test treats a
     * missing entry and an entry of another type the same way, replacing either. setEnable(true)
     * runs on every call, not only on creation.
     */
    private AllAttributesViewTool getAllTool(PDAttributesView localView) {
        Object allTool = localView.getData(ALL_TOOL_ID);
        if (!(allTool instanceof AllAttributesViewTool)) {
            allTool = new AllAttributesViewTool(localView);
            localView.setData(ALL_TOOL_ID, allTool);
        }
        ((AllAttributesViewTool) allTool).setEnable(true);
        return (AllAttributesViewTool) allTool;
    }	
    /**
     * Lazily creates the local view and caches it in the outer view's data. Any
     * non-PDAttributesView entry under the key is replaced.
     */
    private PDAttributesView getLocalView(AttributesView view) {
        Object pdView = view.getData(LOCAL_VIEW_ID);
        if (!(pdView instanceof PDAttributesView)) {
            pdView = new PDAttributesView(view);
            view.setData(LOCAL_VIEW_ID, pdView);
        }
        return (PDAttributesView) pdView;
        
    }
    /**
     * Returns true when the element declares no selection children (null) or when the editor
     * supplies no hints (null). Otherwise each editor hint is tested against the element's names
     * with StringUtil.containsIgnoreCase, and the first hit returns true. An empty editor hint
     * array skips the loop and gives false.
     */
    private boolean compareSelectionHints(AVEditorContextProvider editorContext, IConfigurationElement element) {
        String[] hintNames = RegistryUtil.getChildValues(element, TAG_SELECTION);
        if (hintNames==null)
            return true;
            
        String[] selectionHints = editorContext.getSelectionHints();
        if (selectionHints==null)
            return true;
                
        for (int i=0; i<selectionHints.length; i++) {
            if (StringUtil.containsIgnoreCase(selectionHints[i], hintNames))
                return true;
        }
        return false;
    }
}

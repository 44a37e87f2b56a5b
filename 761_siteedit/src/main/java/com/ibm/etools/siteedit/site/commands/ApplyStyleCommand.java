/*
 * Undoable command that applies one style string either to the whole site or to each selected
 * page, and passes the change to SiteStyleUtil when a project is set. The mode comes from
 * applyToSite, which stays true unless applyToSite(false) is called; the target site or pages are
 * derived from the selected edit parts. applyStyle records the previous styles in originalParam
 * before overwriting them, and undo writes them back, so undo relies on an earlier execute or
 * redo. redo just reapplies, which captures the originals again.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.util.SiteStyleUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class ApplyStyleCommand extends SiteDesignerCommand
{
    /**
     * Site mode holds one entry, the site's former style; page mode holds one entry per collected
     * page, in pageModels order.
     */
    private List originalParam; //previous style strings
    private List pageModels;
    private List selectedParts;
    private IProject project = null;
    private boolean applyToSite = true;
    private String strStyleAttr = "";
    /**
     * Preset through setSiteModel; while it is null, getSiteModel derives the site from the
     * selected parts.
     */
    private SiteModel siteModel = null;

    public ApplyStyleCommand()
    {
        super("Apply Style");
    }
    public void setProject(IProject aProject)
    {
        project = aProject;
    }

    public void execute()
    {
        primExecute();
    }

    public String getDescription()
    {
        return "Apply Style";
    }

    public void setStyleUrl(String aStyleUrl)
    {
        strStyleAttr = aStyleUrl;
    }

    public void setSelectedParts(List newParts)
    {
        selectedParts = newParts;
    }

    public void applyToSite(boolean newAppyFlag)
    {
        applyToSite = newAppyFlag;
    }

    protected void primExecute()
    {
        applyStyle();
    }

    public void applyStyle()
    {
        if (applyToSite)
        {
            SiteComponent siteModel = getSiteModel();
            if (siteModel != null)
            {
                if (originalParam == null)
                {
                    originalParam = new ArrayList(1);
                }
                // Cleared so that a redo replaces the snapshot instead of appending a second one.
                originalParam.clear();
                originalParam.add(siteModel.getStyle());
                siteModel.setStyle(strStyleAttr);
                if (project != null)
                {
                    // Hands the new style to SiteStyleUtil for this project, so the stored site
                    // style follows the model.
                    SiteStyleUtil siteStyleUtil = new SiteStyleUtil(project, null);
                    siteStyleUtil.updateSiteStyleFile(strStyleAttr);
                }
            }
        }
        else
        {
            if (originalParam == null)
                originalParam = new ArrayList(1);
            originalParam.clear();

            // Rebuilds pageModels from the current selection; only parts whose model is a
            // PageModel are counted.
            int incSize = getPageModels();
            for (int i = 0; i < incSize; i++)
            {
                PageModel page = (PageModel) pageModels.get(i);
                if (page != null)
                {
                    // The old style is captured before setStyle so that undo can restore each page
                    // individually.
                    originalParam.add(page.getStyle());
                    page.setStyle(strStyleAttr);
                    if (project != null)
                    {
                        SiteStyleUtil siteStyleUtil = new SiteStyleUtil(project, null);
                        siteStyleUtil.setStyle(page, strStyleAttr);//sets link for file to style
                    }
                }
            }
        }
    }

    /**
     * Strips the directory and the extension. For "a/b/c.css" the last slash is at 3, so the base
     * starts at 4; the last dot is at 5, which gives "c". With no dot at all the result is empty.
     */
    private String getBaseName(String style)
    {
        String baseName = "";
        int baseStart;
        int lastDot;
        baseStart = style.lastIndexOf("/");
        lastDot = style.lastIndexOf(".");
        if (baseStart < 0)
        {
            baseStart = 0;
        }
        else
        {
            baseStart++;
        }

        if (lastDot >= 0)
        {
            baseName = style.substring(baseStart, lastDot);
        }
        return baseName;
    }
    public void redo()
    {
        applyStyle();
    }

    public void undo()
    {
        // Assumes applyStyle ran in site mode, because originalParam.get(0) needs the stored
        // entry.
        if (applyToSite)
        {
            String oldStyle = (String) originalParam.get(0);
            getSiteModel().setStyle(oldStyle);
            if (project != null)
            {
                SiteStyleUtil siteStyleUtil = new SiteStyleUtil(project, null);
                siteStyleUtil.updateSiteStyleFile(oldStyle);
            }
        }
        else
        {
            // Walks the same pageModels list that applyStyle filled, so index i matches the i-th
            // captured style.
            for (int i = 0; i < pageModels.size(); i++)
            {
                PageModel page = (PageModel) pageModels.get(i);
                if (page != null)
                {
                    String oldStyle = (String) originalParam.get(i);
                    page.setStyle(oldStyle);
                    if (project != null)
                    {
                        SiteStyleUtil siteStyleUtil = new SiteStyleUtil(project, null);
                        // An empty former style is not passed to setStyle; setSiteStyle is called
                        // for the page instead.
                        if(oldStyle.length()>0)
                            siteStyleUtil.setStyle(page, oldStyle);
                        else
                            siteStyleUtil.setSiteStyle(page);
                    }
                }
            }
        }
    }

    //returns the model associated with this edit part, usually the SiteModel
    //which is usually the child of the root model or in the case of an individual page
    //walk up the parents until we find it.
    private SiteModel getSiteModel()
    {
        // When the field is set it is returned directly. Otherwise every selected part is
        // examined, and the last part that yields a site model decides the result, with null if
        // none does.
        if (siteModel != null)
            return siteModel;

        SiteModel siteModel = null;
        int numParts = selectedParts.size();
        for (int index = 0; index < numParts; index++)
        {
            //save a handle to the site model
            EditPart part = (EditPart) selectedParts.get(index);
            Object model = part.getModel();
            if (model instanceof SiteModel)
            {
                siteModel = (SiteModel) model;
            }
            else if (model instanceof PageModel)
            {
                SiteComponent parent = ((PageModel) model).getParent();
                // Climbs the ancestors until a SiteModel appears; each non-site ancestor is cast
                // to PageModel to reach its parent.
                while (parent != null)
                {
                    if (parent instanceof SiteModel)
                    {
                        siteModel = (SiteModel) parent;
                        break;
                    }
                    parent = ((PageModel) parent).getParent();
                }
            }
            else if (model instanceof RootModel)
            {
                RootModel root = (RootModel) model;
                if (root.numberOfChildren() > 0)
                {
                    // A root selection maps to its first child, which is cast to SiteModel.
                    siteModel = (SiteModel) root.getChildAt(0);
                }
            }
        }
        return siteModel;
    }

    /**
     * Refills the cached pageModels list in selection order and returns its size; for example, a
     * selection of one site part and two page parts yields 2.
     */
    private int getPageModels()
    {
        int numParts = selectedParts.size();
        if (pageModels == null)
        {
            pageModels = new ArrayList(numParts);
        }
        pageModels.clear();

        for (int index = 0; index < numParts; index++)
        {
            //collect the page models among the selected parts
            EditPart part = (EditPart) selectedParts.get(index);
            Object model = part.getModel();
            if (model != null && model instanceof PageModel)
            {
                pageModels.add((PageModel) model);
            }
        }
        return pageModels.size();
    }
    /**
     * Lets callers fix the site model so that getSiteModel skips the selection search.
     */
    public void setSiteModel(SiteModel newSiteModel)
    {
        siteModel = newSiteModel;
    }
}

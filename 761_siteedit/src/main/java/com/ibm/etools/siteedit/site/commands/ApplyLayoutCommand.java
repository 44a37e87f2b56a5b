/*
 * Undoable command that sets a layout URL either on the site model or on each selected page model,
 * depending on applyToSite, which starts as true. In site mode the target comes from setSiteModel
 * if one was given, otherwise from the selected edit parts. In page mode the page models behind
 * the selection are gathered. The previous layouts are kept in originalParam so undo can restore
 * them: one entry per page, or a single entry for the site.
 */
package com.ibm.etools.siteedit.site.commands;

import org.eclipse.gef.EditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;

import java.util.ArrayList;
import java.util.List;

public class ApplyLayoutCommand extends SiteDesignerCommand {

    private List originalParam, pageModels;
    /**
     * Picks the target: true updates the site model, false updates each selected page model.
     */
    private boolean applyToSite = true;
    private List selectedParts;
    private String strLayoutAttr = "";
    /**
     * Site model preset through setSiteModel; when it is set, getSiteModel returns it without
     * looking at the selection.
     */
    private SiteModel siteModel = null;

    public ApplyLayoutCommand() {
        super("Apply Layout");
    }

    public void execute() {
        primExecute();
    }

    public String getDescription() {
        return "Apply Layout";
    }
    
    public void setLayoutUrl(String url) {
        strLayoutAttr = url;
    }
    public void setSelectedParts(List selectedParts) {
        this.selectedParts = selectedParts;
    }
    public void applyToSite(boolean applyToSite) {
        this.applyToSite = applyToSite;
    }
    protected void primExecute() {
        applyLayout();
    }
    public void applyLayout() {
        if (!applyToSite) {
            // Page mode keeps the previous layouts in the same order as pageModels, so undo can
            // pair them by index.
            if (originalParam == null)
                originalParam = new ArrayList(1);
            originalParam.clear();
            int len = getPageModels();
            for (int i = 0; i < len; i++) {
                PageModel pm = (PageModel) pageModels.get(i);

	                if (pm != null) {
	                    originalParam.add(pm.getLayout());
	                    pm.setLayout(strLayoutAttr);
	                }
            }
        } else {
           // If no site model is found, no layout changes and originalParam is left as it was.
           SiteModel sm = getSiteModel();
           if(sm != null) { 
               if (originalParam == null)
                   originalParam = new ArrayList(1);
               originalParam.clear();
               originalParam.add(sm.getLayout());
               sm.setLayout(strLayoutAttr);
           }
        }
    }

    public void redo() {
        applyLayout();
    }

    public void undo() {
        if (!applyToSite) {
            for (int i = 0; i < pageModels.size(); i++) {
                PageModel pm = (PageModel) pageModels.get(i);

	                if (pm != null) 
	                    pm.setLayout((String) originalParam.get(i));
            }
        } else {
            // Site mode always stores exactly one previous layout, in slot 0.
            String origStyle = (String) originalParam.get(0);
            SiteModel sm = getSiteModel();
            sm.setLayout(origStyle);
        }
    }
    /**
     * Goes through the selected parts and returns the site model they belong to.
     * @return
     */
    private SiteModel getSiteModel() {
        if(siteModel != null)
            return siteModel;
            
        SiteModel sm = null;  
        Object model;
        int selLen = selectedParts.size();
        EditPart selPart;
        // Every selected part is checked and a later match replaces an earlier one, so with
        // several parts the last one that leads to a site wins.
        for(int i = 0; i < selLen; i++) {
           selPart = (EditPart) selectedParts.get(i);
           model = selPart.getModel();
           if(model instanceof SiteModel) {
               sm = (SiteModel)model;
           }
           else if(model instanceof PageModel) {
               // For a page, climbs through its parents until a SiteModel is met; a page under a
               // page under the site yields that site.
               SiteComponent parent = ((PageModel)model).getParent();
               while(parent != null) {
                   if(parent instanceof SiteModel) {
                   	sm = (SiteModel)parent;
                   	break;
                   }
                   parent = ((PageModel)parent).getParent();
               }
           } 
           else if(model instanceof RootModel) {
       		// For the root, its first child is taken as the site, but only when it has children.
       		SiteComponent site = (SiteComponent) model;
				if (site.numberOfChildren() > 0)
				{
					sm = (SiteModel) site.getChildAt(0);
				}

           }
        }
        return sm;
    }
    
    private int getPageModels() {
        int partLen = selectedParts.size();
        if (pageModels == null) {
            pageModels = new ArrayList(partLen);
        }
        pageModels.clear();
        EditPart vp;
        Object model;
        for (int i = 0; i < partLen; i++) {
            vp = (EditPart) selectedParts.get(i);
            model = vp.getModel();
            // Only page models are collected, so the returned count can be smaller than the
            // selection size.
            if (model != null && model instanceof PageModel) {
                pageModels.add(model);
            }
        }
        return pageModels.size();
    }
    /**
     * @param siteModel The siteModel to set.
     */
    public void setSiteModel(SiteModel siteModel) {
        this.siteModel = siteModel;
    }
}

/*
 * Undoable command that sets a page's layout URL. setPageModel stores the page and snapshots its
 * current layout, execute and redo write the new URL, and undo writes the snapshot back.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;

public class ApplyLayoutCommand2 extends SiteDesignerCommand
{
    private String strLayoutUrl = "";
    private String strOriginalLayoutUrl = "";
    private PageModel page;

    public ApplyLayoutCommand2()
    {
        super("Apply Layout");
    }

    public void execute()
    {
        primExecute();
    }

    public String getDescription()
    {
        return "Apply Layout";
    }

    public void setLayoutUrl(String aLayoutUrl)
    {
        strLayoutUrl = aLayoutUrl;
    }

    /**
     * Must run before execute, because the original layout is read here and not at execute time; a
     * null page throws here.
     */
    public void setPageModel(PageModel newPage)
    {
        page = newPage;
        strOriginalLayoutUrl = page.getLayout();
    }
    protected void primExecute()
    {
        applyLayout();
    }
    public void applyLayout()
    {
        page.setLayout(strLayoutUrl);
    }

    public void redo()
    {
        applyLayout();
    }

    public void undo()
    {
        page.setLayout(strOriginalLayoutUrl);
    }
}

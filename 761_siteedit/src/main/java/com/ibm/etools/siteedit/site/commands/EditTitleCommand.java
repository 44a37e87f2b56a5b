/*
 * Undoable command that changes a page model's title. When editTitleOfPage is true, which is the
 * default, it also writes the same title into the page's document through a SetDocTitleCommand
 * bound to the project. The work for execute, redo and undo runs under a busy cursor on the
 * current display. The previous title is read at execute time, not when the model is set, and undo
 * writes it back.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;
import com.ibm.etools.siteedit.site.model.PageModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * Command for changing the title of site nodes and pages.
 * 
 */
public class EditTitleCommand extends SiteDesignerCommand
{

    private PageModel model;

    private IProject project;

    private String oldTitle;

    private String newTitle;

    private SitePreferenceManager prefMgr;
    /**
     * Set it to false to change only the site model's title and leave the document untouched.
     */
    private boolean editTitleOfPage = true;

    public EditTitleCommand()
    {
        super("EditTitle");
        prefMgr = SitePreferenceManager.getInstance();
    }

    public void execute()
    {
        renameTitle();
    }

    public String getDescription()
    {
        return "Edit Title";
    }

    public void setEditTitleOfPage(boolean flag)
    {
        editTitleOfPage = flag;
    }

    public void renameTitle()
    {
        BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
            public void run() {
                doRenameTitle();
            }
        });
    }

    private void doRenameTitle()
    {
        if (model != null)
        {
            // Captured on every run, so a redo refreshes it from the current title before
            // overwriting it.
            oldTitle = model.getTitle();
            model.setTitle(newTitle);
        }
        if(editTitleOfPage)
        {
            // A fresh SetDocTitleCommand is built each time; setTitle is called on it directly and
            // its execute is not invoked.
            SetDocTitleCommand sdtc = new SetDocTitleCommand();
            sdtc.setProject(project);
            sdtc.setTitle(model, newTitle);
        }
    }

    public void redo()
    {
        renameTitle();
    }

    public void setModel(PageModel aModel)
    {
        model = aModel;
    }

    public void setNewTitle(String aTitle)
    {
        newTitle = aTitle;
    }

    public void setProject(IProject project)
    {
        this.project = project;
    }

    public void undo()
    {
        BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
            public void run() {
                doUndo();
            }
        });
    }

    private void doUndo()
    {
        if (model != null)
        {
            model.setTitle(oldTitle);
            // Undo mirrors execute: the document title is restored only when editTitleOfPage is
            // set.
            if(editTitleOfPage)
            {
                SetDocTitleCommand sdtc = new SetDocTitleCommand();
                sdtc.setProject(project);
                sdtc.setTitle(model, oldTitle);
            }
        }
    }
}

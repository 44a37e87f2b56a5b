/*
 * Undoable command that adds a list of site-wizard parts under a parent site component, one at a
 * time through SiteTemplateUtil, while a busy cursor shows. Undo removes each part in the same
 * list from that parent. Redo adds them again without the busy cursor.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.SiteTemplateUtil;
import com.ibm.etools.siteedit.wizard.model.SiteWizardSitePart;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

public class AddSitePartCommand
	extends SiteDesignerCommand
{
	private SiteComponent parent;
	private ArrayList partsList; //list of sitepartModels getting added

	public AddSitePartCommand()
	{
		super(MessageUtil.getString("AddSitePart.title"));
	}
	public void execute()
	{
		/**
		 * Shows a busy indicator until all parts have been added.
		 */
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run()
			{
				addParts();
			}
		});

	}

	public void addParts()
	{
		// A missing list or parent makes adding a no-op; removeParts makes the same check.
		if (partsList == null || parent == null)
		{
			return;
		}
		// Parts are added in list order, and the cast expects every element to be a
		// SiteWizardSitePart.
		for (SiteWizardSitePart part : (ArrayList<SiteWizardSitePart>) partsList)
		{
	    	SiteTemplateUtil.addSitePartToSite(parent, part);
		}
	}
	public void removeParts()
	{
		if (partsList == null || parent == null)
		{
			return;
		}
		for (Iterator iter = partsList.iterator(); iter.hasNext();)
		{
			SiteWizardSitePart element = (SiteWizardSitePart) iter.next();
	    	SiteTemplateUtil.removeSitePartFromSite(element, parent);
		}
	}

	public String getDescription()
	{
		return MessageUtil.getString("AddSitePart.title");
	}
	public SiteComponent getParent()
	{
		return parent;
	}
	public void setParent(SiteComponent parent)
	{
		this.parent = parent;
	}
	/**
	 * The list is kept by reference, so changes made to it before undo or redo change what is
	 * removed or re-added.
	 */
	public void setPartList(ArrayList ary)
	{
		this.partsList = ary;
	}
	public void undo()
	{
		removeParts();
	}
	public void redo()
	{
		addParts();
	}
	
}

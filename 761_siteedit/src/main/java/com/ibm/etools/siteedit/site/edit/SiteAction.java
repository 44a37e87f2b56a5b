/*
 * JFace action that carries an integer command ID plus an editor and contributor set by callers;
 * its run method does nothing.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.site.editor.SiteEditorPart;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class SiteAction extends Action {
	
	
	private int cmdID;
	private SiteEditorPart part;
	private SiteDesignerContributor contributor;
	
	
	protected SiteAction() {
	}

	protected SiteAction(String text) {
		super(text);
	}

	/**
	 * The ID defaults to 0 when the constructor used takes none.
	 */
	public SiteAction(String text, int id) {
		super(text);
		cmdID = id;
	}

	protected SiteAction(String text, ImageDescriptor image, int id) {
		super(text, image);
		cmdID = id;
	}

	public int getCmdID() {
		return cmdID;
	}

	public void run() {
	}
	
	public void setContributor(SiteDesignerContributor contributor){
		this.contributor = contributor;
	}
	
	public void setEditor(SiteEditorPart part){
		this.part = part;
	}
}

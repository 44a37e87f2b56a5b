/*
 * Shows the serialized form of a resource as read-only text in a page. The text is rebuilt when
 * the domain model's command stack reports a change, or when the user picks Refresh from the
 * context menu. refreshTextViewer saves the resource into memory and passes the result to setText.
 * The constructor refreshes before createControl exists, so setText parks the text in fText.
 * createControl later hands it to the viewer and clears the field.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.common.command.BasicCommandStack;
import com.ibm.etools.common.command.CommandStackListener;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.io.ByteArrayOutputStream;
import java.util.EventObject;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.part.Page;

public class XMLTextPage extends Page {
	
	static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected XMLTextViewer viewer;
	/** set to null once the viewer has been created, the viewer will hold the text from then on. */
	protected String fText = ""; //$NON-NLS-1$
	protected DomainModel fDomainModel;
	protected Resource fResource;

	public XMLTextPage(DomainModel domainModel, Resource resource) {
		super();
		fDomainModel = domainModel;
		fResource = resource;
		((BasicCommandStack) fDomainModel.getCommandStack()).addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(EventObject event) {
				refreshTextViewer();
			}
		});
		refreshTextViewer();
	}
	
	public void setResource(Resource resource) {
		// No refresh happens here; the new resource shows on the next refresh.
		fResource = resource;
	}

	public void createControl(Composite parent) {
		viewer = new XMLTextViewer(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);
		viewer.setText(fText);
		fText = null;
		MenuManager manager = new MenuManager();
		manager.addMenuListener(new IMenuListener(){
			public void menuAboutToShow(IMenuManager m) {
				((IContributionManager) m).add(new Action(MSGEditorPlugin.getMSGString("Messages.ShowSource.Popup.Refresh")) { //$NON-NLS-1$
					public void run() {
						refreshTextViewer();
					}
				});
			}
		});
		// The menu is emptied before each showing, so the listener's Refresh action is never added
		// twice.
		manager.setRemoveAllWhenShown(true);
		Menu menu = manager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
	}
	
	public Control getControl() {
		// Null until createControl has run.
		return viewer != null ? viewer.getControl() : null;
	}

	public void setFocus() {
		// Relies on createControl having run, since viewer is used directly.
		viewer.getControl().setFocus();
	}

  /**
   * Set the text for this viewer.  This method can be called when the control is not
   * yet created, just make sure the control gets created at some point. 
   */
	public void setText(String text) {
	  if( viewer != null ) {
	    viewer.setText(text);
	  } else {
	    fText = text;
	  }
	}

	public void refreshTextViewer() {
		if (fResource != null) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try {
				// toString() decodes with the platform default charset; a failed save is only
				// traced and leaves the previous text shown.
				fResource.save(os);
				setText(os.toString());
			}
			catch (Exception e) {
				MSGTrace.error(this, "refreshTextViewer()", "Error writing  " + fResource.getURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			// With no resource, the view is cleared.
			setText(""); //$NON-NLS-1$
		}
	}
}

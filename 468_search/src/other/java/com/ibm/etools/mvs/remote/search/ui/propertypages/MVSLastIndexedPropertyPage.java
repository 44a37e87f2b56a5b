/*
 * Property page that shows when an index was last built for an MVS resource and offers a link to
 * rebuild it. createContents lays out a caption, a padding label, the date label, a tall spacer
 * row and the link in a three-column grid. refreshDate finds the connection's
 * MVSLuceneSearchSubSystem through the RSE system registry. It asks for the creation date of
 * "generic.index" at the resource's absolute path and shows either that date or a not-indexed
 * message. Clicking the link runs a CreateIndexJob over the resource path with pattern "*.*" on
 * the calling thread, then refreshes the date.
 */
package com.ibm.etools.mvs.remote.search.ui.propertypages;

import com.ibm.etools.mvs.remote.search.subsystem.MVSLuceneSearchSubSystem;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.ui.actions.ContainerObject;
import com.ibm.etools.remote.search.ui.actions.CreateIndexJob;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;

public class MVSLastIndexedPropertyPage extends PropertyPage {
	
	protected Label lastIndexedLabel;
	protected Label lastIndexed;
	protected Label dateLabel;
	protected Link indexLink;
	/**
	 * Returns null when the page's element is not an MVSFileResource.
	 */
	public MVSFileResource getRemoteFile()
	{
		MVSFileResource result = null;
		Object element = getElement();
		if(element instanceof MVSFileResource)
			result = (MVSFileResource)element;
		return result;
	}
	
	/**
	 * Returns the first subsystem on the connection that is an MVSLuceneSearchSubSystem, or null
	 * if the connection has none.
	 */
	protected ISearchSubSystem getSearchSubSystem(IHost connection)
	{
		
	    ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
	    ISubSystem[] subsystems = sr.getSubSystems(connection);
	    for(int idx = 0; idx < subsystems.length; idx++)
	    	if(subsystems[idx] instanceof MVSLuceneSearchSubSystem)
	    		return(MVSLuceneSearchSubSystem)subsystems[idx];
		return null;
	}
	

     
    
	protected Control createContents(Composite parent) {
		 PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.remote.search.indexingprop"); //$NON-NLS-1$
		 Composite c = new Composite(parent, SWT.NONE);
		 GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		 c.setLayoutData(gridData);
		 // Three equal-width columns, so the caption, padding and date fill one row and the spacer
		 // spanning three starts the next.
		 GridLayout gridLayout = new GridLayout(3, true);
		 c.setLayout(gridLayout);

		 Label label = new Label(c, SWT.NONE);
		 label.setText(Messages.PropertyPage_Index_date);
		 gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		 gridData.horizontalSpan = 1;
		 label.setLayoutData(gridData);
		 
		 Label lpad = new Label(c, SWT.NONE );
		 gridData = new GridData(GridData.GRAB_HORIZONTAL);
		 lpad.setLayoutData(gridData);
		 
		 MVSFileResource remoteFile = getRemoteFile();

		 dateLabel = new Label(c, SWT.NONE);
		 gridData = new GridData(GridData.FILL_HORIZONTAL);
		 dateLabel.setLayoutData(gridData);
		 // Must follow the creation of dateLabel, since refreshDate writes into it.
		 refreshDate(remoteFile);
		 
		 label = new Label(c, SWT.NONE);
		 gridData = new GridData(GridData.GRAB_VERTICAL);
		 // Keeps at least 100 pixels of vertical space between the date row and the link.
		 gridData.minimumHeight = 100;
		 gridData.horizontalSpan = 3;
		 label.setLayoutData(gridData);
		
		 indexLink = new Link(c, SWT.NONE);
		 indexLink.setText(Messages.PropertyPage_Index_create);
		 indexLink.addSelectionListener(new SelectionListener() {

			// A default selection is handled the same as a normal click.
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
				
			}

			public void widgetSelected(SelectionEvent e) {
				final MVSFileResource remoteFile = getRemoteFile();
				ContainerObject container = new ContainerObject(remoteFile.getAbsolutePath(), getSearchSubSystem(remoteFile.getSystemConnection()));
				CreateIndexJob job = new CreateIndexJob("", container, "*.*"); //$NON-NLS-1$ //$NON-NLS-2$
				// runInUIThread is called directly, so indexing blocks this thread until it
				// finishes and its progress is discarded; refreshDate then reads the new date.
				job.runInUIThread(new NullProgressMonitor());
				refreshDate(remoteFile);
				
			}});
		 
		 return c;
	}
	
	protected Date refreshDate(final MVSFileResource remoteFile)
	{
		Date date = null;
		ISearchSubSystem searchSubSystem = this.getSearchSubSystem(remoteFile.getSystemConnection());
		if(searchSubSystem != null)
		  date = searchSubSystem.getIndexCreationDate(remoteFile.getAbsolutePath(), "generic.index"); //$NON-NLS-1$
		// The label may be disposed once the page is closed; the date is still looked up and
		// returned.
		if(dateLabel.isDisposed() == false) {
		  if(date != null) {
			  // LONG date with MEDIUM time, in the default locale.
			  DateFormat DATE_FORMATTER = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
			  final Date dateF = date;
			  dateLabel.setText(DATE_FORMATTER.format(dateF));
		  }
		  else {
	          dateLabel.setText(Messages.PropertyPage_Index_not_indexed);
		  }
		}
		return date;
	}
	
}

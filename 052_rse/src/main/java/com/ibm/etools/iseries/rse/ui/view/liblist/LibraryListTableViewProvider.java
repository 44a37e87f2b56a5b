package com.ibm.etools.iseries.rse.ui.view.liblist;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;

import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/**
 * Library list table content and label provider: the input is an IBMiConnection, the elements are
 * the libraries of its job's library list in list order (IBMiConnection.getLibraryList), shown with
 * their name (column LibraryListControl.CID_NAME) and attribute (CID_ATTRIBUTE, the subtype).
 */
public class LibraryListTableViewProvider implements ITableLabelProvider, IStructuredContentProvider
{
	private Table _table;
	/** One image per descriptor, created once and disposed with the provider. */
	private Map<ImageDescriptor, Image> imageTable = new Hashtable<ImageDescriptor, Image>(20);

	/** The table shows the provider's elements through the viewer (made on that table). */
	public LibraryListTableViewProvider(Table table, LibraryListTableViewer viewer)
	{
		_table = table;
	}

	/** The libraries of the connection's library list; none without a connection. */
	public Object[] getElements(Object input)
	{
		if (!(input instanceof IBMiConnection))
			return new Object[0];
		try
		{
			Object[] libraries = ((IBMiConnection) input).getLibraryList(new NullProgressMonitor());
			return libraries == null ? new Object[0] : libraries;
		}
		catch (SystemMessageException e)
		{
			SystemMessageDialog.displayErrorMessage(_table.getShell(), e.getSystemMessage());
			return new Object[0];
		}
		catch (InterruptedException e)
		{
			return new Object[0];
		}
	}

	public String getColumnText(Object element, int column)
	{
		if (!(element instanceof IQSYSResource))
			return ""; //$NON-NLS-1$
		IQSYSResource resource = (IQSYSResource) element;
		switch (column)
		{
			case LibraryListControl.CID_NAME:
				return resource.getName();
			case LibraryListControl.CID_ATTRIBUTE:
				return resource.getSubType();
			default:
				return ""; //$NON-NLS-1$
		}
	}

	/** The name column shows the adapter's image of the library. */
	public Image getColumnImage(Object element, int column)
	{
		if (column != LibraryListControl.CID_NAME || !(element instanceof IQSYSResource))
			return null;
		ISystemViewElementAdapter adapter = SystemAdapterHelpers.getViewAdapter(element);
		if (!(adapter instanceof AbstractSystemViewAdapter))
			return null;
		ImageDescriptor descriptor = ((AbstractSystemViewAdapter) adapter).getImageDescriptor(element);
		if (descriptor == null)
			return null;
		Image image = imageTable.get(descriptor);
		if (image == null)
		{
			image = descriptor.createImage();
			imageTable.put(descriptor, image);
		}
		return image;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}

	public boolean isLabelProperty(Object element, String property)
	{
		return true;
	}

	public void addListener(ILabelProviderListener listener)
	{
	}

	public void removeListener(ILabelProviderListener listener)
	{
	}

	/** Disposes the images made for the table. */
	public void dispose()
	{
		for (Image image : imageTable.values())
			image.dispose();
		imageTable.clear();
	}
}

package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.preferences.TableViewDateFormat;
import com.ibm.etools.iseries.rse.ui.view.SystemViewQSYSAdapterFactory;
import com.ibm.etools.iseries.rse.ui.view.objtable.viewInput.IObjectTableViewInput;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Object Table View label and content provider.
 *
 *
 */
public class ObjectTableViewProvider
	implements
		ITableLabelProvider,
		IStructuredContentProvider,
		IObjectTableConstants {

	public static final String copyright = "© Copyright IBM Corporation 2002, 2008"; //$NON-NLS-1$

	/**
	 * Holds one image per descriptor, so each image is created once and then reused.
	 */
	private Map imageTable = new Hashtable(20);
	protected Viewer viewer;
	private Shell shell;
	private TableViewDateFormat viewDateFormat;
	private ObjectTableView tableView;
	private SystemViewQSYSAdapterFactory adapterFactory;

	public ObjectTableViewProvider(Shell shell, ObjectTableView tableView) {
		this.shell = shell;
		this.tableView = tableView;
		adapterFactory = IBMiRSEPlugin.getSystemViewQSYSAdapterFactory();
		viewDateFormat = TableViewDateFormat.getInstance();
	}
	// ---------------------------------
	// METHODS FOR ITableLabelProvider...
	// ---------------------------------
	/**
	 * The <code>ILabelProvider</code> implementation of this <code>ITableLabelProvider</code>
	 * method returns the label text for the object or member depending on the table view
	 * and column being displayed
	 *
	 * @param obj
	 *            The <code>IQSYSMember</code> or <code>IQSYSObject</code> element for
	 *            which the text is returned.
	 * @param column
	 *            The column number in the table view.
	 * @return The <code>String</code> value of the label element's text.
	 */
	public String getColumnText(Object obj, int column) {
		return getColumnText(obj, column, viewDateFormat.dtFormat);
	}
	/**
	 * The <code>ILabelProvider</code> implementation of this <code>ITableLabelProvider</code>
	 * method returns the label text for the object or member depending on the table view
	 * and column being displayed
	 *
	 * @param obj
	 *            The <code>IQSYSMember</code> or <code>IQSYSObject</code> element for
	 *            which the text is returned.
	 * @param column
	 *            The column number in the table view.
	 * @param datefmt
	 *            The java.text.DateFormat object used to present
	 *             times and dates should a column contain that information.
	 * @return The <code>String</code> value of the label element's text.
	 */
	public String getColumnText(Object obj, int column, DateFormat datefmt) {
		String text = ""; //$NON-NLS-1$
		// Check the column definitions to get the ID of the requested column
		int columnSpecIndex = tableView.getColumnMappings()[column];
		int columnId = ObjectTableView.COLUMN_SPECS[columnSpecIndex].cid;
		// Decide what type of object is being shown, so as to get the required
		// information. Extract it for the requested column.
		if (obj instanceof IQSYSMember) {
			IQSYSMember element = (IQSYSMember)obj;
			switch (columnId) {
				case 0 : // name
					return element.getName();
				case 1 : // type
					return element.getType();
				case 2 : // attribute
					return element.getSubType();
				case 3 : // text
					return element.getDescription();
				case 4 : // date modified
					try {
						Date date = element.getDateModified();
						// Only NumberFormatException is caught. A null date reaching format is not
						// caught here, unlike the last used date case.
						text = datefmt.format(date);
					} catch (NumberFormatException e) {
						text = ""; //$NON-NLS-1$
					}
					return text;
				case 5 : // date created
					try {
						Date date = element.getDateCreated();
						text = datefmt.format(date);
					} catch (NumberFormatException e) {
						text = ""; //$NON-NLS-1$
					}
					return text;
				case 6 : // size
					int viewType = tableView.getViewType();
					// the size is not shown for view types 3 and 5
					if (viewType == 3 || viewType == 5) {
						text = ""; //$NON-NLS-1$
					} else {
						text = "" + element.getSize(); //$NON-NLS-1$

					}
					return text;
				case 7 : // file
					return element.getFile();
				case 8 : // library
					return element.getLibrary();
				case 9 : // last used date
					// Members have no last used date, so this column is always empty for them.
					return text;
				default :
					return text;
			}
		} else if (obj instanceof IQSYSObject) {
			IQSYSObject element = (IQSYSObject)obj;
			switch (columnId) {
				case 0 : // name
					return element.getName();
				case 1 : // type
					return element.getType();
				case 2 : // attribute
					return element.getSubType();
				case 3 : // text
					return element.getDescription();
				case 4 : // date modified
					try {
						Date date = element.getDateModified();
						text = datefmt.format(date);
					} catch (NumberFormatException e) {
						text = ""; //$NON-NLS-1$
					}
					return text;
				case 5 : // date created
					try {
						Date date = element.getDateCreated();
						text = datefmt.format(date);
					} catch (NumberFormatException e) {
						text = ""; //$NON-NLS-1$
					}
					return text;
				case 6 : // size
					int viewType = tableView.getViewType();
					// the size is not shown for view types 3 and 5
					if (viewType == 3 || viewType == 5) {
						text = ""; //$NON-NLS-1$
					} else {
						text = "" + element.getSize(); //$NON-NLS-1$

					}
					return text;
				case 7 : // file
					return element.getFile();
				case 8 : // library
					return element.getLibrary();
				case 9 : // last used date
					try {
						Date date = element.getLastUsedDate();
						// A missing last used date leaves the cell empty.
						if (date != null) {
							text = datefmt.format(date);
						}
					} catch (NumberFormatException e) {
						text = ""; //$NON-NLS-1$
					}
					return text;
				default :
					return text;
			}
		} else if (obj instanceof String) {
			// Strings are only shown in the first column
			return (column == 0) ? (String)obj : ""; //$NON-NLS-1$
		}
		return text;
	}

	/**
	 * The <code>ILabelProvider</code> implementation of this
	 * <code>ITableLabelProvider</code> method always returns <code>true</code>.
	 *
	 * @param element
	 *            java.lang.Object
	 * @param property
	 *            java.lang.String
	 */
	public boolean isLabelProperty(Object element, String property) {
		return true;
	}

	/**
	 * The <code>ILabelProvider</code> implementation of this
	 * <code>ITableLabelProvider</code> method does nothing.
	 *
	 * @param listener
	 *            org.eclipse.jface.viewers.ILabelProviderListener
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * This implementation does nothing.
	 */
	public void dispose() {
	}
	/**
	 * The <code>ILabelProvider</code> implementation of this <code>ITableLabelProvider</code>
	 * method does nothing.
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * When set, getElements returns the cached array without asking the input again, so the table
	 * can refresh without a new remote query.
	 */
	protected boolean _bypassRemoteQuery = false;
	protected void setRemoteRefreshBypass(boolean skip) {
		_bypassRemoteQuery = skip;
	}
	private Object[] _elements = new Object[0];

	/**
	 * The <code>IStructuredContentProvider</code> implementation of this
	 * method returns the elements in the input list.
	 *
	 *  @param input
	 *            java.lang.Object
	 * @return returns a <code>Object[]</code> value.
	 */
	public Object[] getElements(Object input) {
		if (input == null) {
			_elements = new Object[0];
			return _elements;
		} else if (_bypassRemoteQuery) {
			// reuse the current elements without querying again
			return _elements;
		}

		// Cleared before the query so getElementCount reports 0 while it runs.
		_elements = null;

		// query callback. The return includes the list of elements to be shown.
		_elements = ((IObjectTableViewInput) input).getElements();
		if (_elements == null) {
			_elements = new Object[0];
		} else if (_elements.length == 1) {
			Object element = _elements[0];
			if (element instanceof SystemMessageObject) {
				// The dialog is opened directly only on a UI thread with a live shell. Otherwise
				// the message is marshalled to the display thread with syncExec, which blocks
				// until it is shown.
				if (Display.getCurrent() != null && !shell.isDisposed()) {
					SystemMessageDialog.displayErrorMessage(shell, ((SystemMessageObject)element).getMessage());
				} else {
					DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(((SystemMessageObject)element).getSystemMessage());
					Display.getDefault().syncExec(msgAction);
				}
				_elements = new Object[0];
			}
		}
		return _elements;
	}
	/**
	 * Clears the current list of elements
	 */
	public void clearElements() {
		// Assumes inputChanged has already set the viewer. Called earlier, viewer is null and this
		// throws.
		Object input = viewer.getInput();
		if (input != null) {
			((IObjectTableViewInput) input).clearElements();
		}
	}
	/**
	 * Returns the number of elements currently held by this provider.
	 */
	public int getElementCount() {
		if (_elements == null) {
			return 0;
		}
		return _elements.length;
	}
	/**
	 * The <code>IStructuredContentProvider</code> implementation of this
	 * method remembers the viewer the provider is attached to.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	/*
	 * Image retrieval methods
	 */
	/**
	 * Returns the image for a given image descriptor, creating and caching it if needed
	 *
	 * @param descriptor The image descriptor that is keyed to an image in the imageTable member variable
	 * @return The retrieved image
	 */
	private Image getImageFromDescriptor(ImageDescriptor descriptor) {
		if (descriptor == null) {
			return null;
		}
		Image image = (Image)imageTable.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			imageTable.put(descriptor, image);
		}
		return image;
	}
	/**
	 * Returns the image for a given element
	 *
	 * @param element The element that the image is sought for
	 * @return The retrieved image
	 */
	public Image getColumnImage(Object element, int column) {
		// If the element is not a QSYS resource, return null
		if (!(element instanceof IQSYSResource)) {
			return null;
		}
		// Only the name column shows an image
		if (column != 0) {
			return null;
		}
		Object ad = adapterFactory.getAdapter(element, AbstractSystemViewAdapter.class);
		// we sometimes get passed things we don't understand!
		if (ad instanceof AbstractSystemViewAdapter) {
			return getImageFromDescriptor(((AbstractSystemViewAdapter)ad).getImageDescriptor(element));
		} else {
			// leave the values alone
			return null;
		}
	}
	/**
	 * Determines if additional processing to extract more information from an object should
	 * be performed. This is based on the view format, the columns put into the view,
	 * or whether a size filter is in use.
	 *
	 * @return True if additional data must be extracted to process the required columns
	 */
	public boolean extractExtraDetail() {
		boolean extractDetail = false;
		// The first detection is based on the basic table view format.
		// The listing could indicate additional columns are required to be populated
		switch (tableView.getViewFormat()) {
			// View formats 2 and 3 always need the extra details. Formats 4 and 5 need them only
			// when a displayed column is flagged extraDetail.
			case 2 :
			case 3 :
				extractDetail = true;
				break;
			case 5 :
			case 4 :
				// need to check a list of columns as well!
				int[] mapping = tableView.getColumnMappings();
				for (int i = 0; i < mapping.length; i++) {
					if (ObjectTableView.COLUMN_SPECS[mapping[i]].extraDetail) {
						extractDetail = true;
						break;
					}
				}
				break;
		}
		// If this has not been determined to require additional processing (based on the view),
		// then check whether a size filter is in use, as that needs the additional information
		if (!extractDetail && (viewer != null)) {
			Object[] filters = ((ObjectTableViewer)viewer).getFilters();
			// Only the first installed filter is checked. A size filter needs sizes even when no
			// size column is shown.
			if (filters != null && filters.length > 0 && filters[0] instanceof ObjectTableViewFilterExtra && ((ObjectTableViewFilterExtra)filters[0]).bFilterOnSize) {
				extractDetail = true;
			}
		}
		return extractDetail;
	}
}

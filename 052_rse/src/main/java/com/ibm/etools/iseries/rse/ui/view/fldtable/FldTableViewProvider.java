/*
 * Supplies both the rows and the cell text and icons for a table of file fields. getElements
 * receives the viewer input and, through getChildren, fetches fields either for a whole file
 * (running a GetFieldListAction inside a progress dialog parented on the shell given to setShell)
 * or for one record format (by resolving a field filter string on the object subsystem). The last
 * fetched array is kept in _elements, so a null input clears it and the bypass flag can hand it
 * back without another remote query. Cell text comes from IQSYSFileField getters and FldUtil, and
 * icons are cached per descriptor in imageTable.
 */
package com.ibm.etools.iseries.rse.ui.view.fldtable;

import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * The label and content provider for the Field Table View.
 *
 */
public class FldTableViewProvider implements ITableLabelProvider, IStructuredContentProvider
{
    public static final String Copyright = "(C) Copyright Sample Works 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$
    
	// definitions for columns
	static final int COLUMN_NAME = 0;
	/**
	 * Column indices received by getColumnText and getColumnImage; each must equal the position of
	 * its column in the table.
	 */
	static final int COLUMN_RECORD = 1;
	static final int COLUMN_TYPE = 2;
	static final int COLUMN_LENGTH = 3;
	static final int COLUMN_TEXT = 4;
	static final int COLUMN_ALIAS = 5;
	
    /**
     * Maps each ImageDescriptor to the Image created from it, so each icon is created only once
     * and then reused.
     */
    private Map imageTable = new Hashtable(20);
	/**
	 * Set by inputChanged to the viewer this provider serves.
	 */
	protected Viewer viewer = null;

    /**
     * Parent for the progress dialog that getChildren opens while listing a file's fields; set
     * through setShell.
     */
    private Shell shell;
	/**
	 * When true, getElements returns the cached _elements instead of querying the host; subclasses
	 * switch it with setRemoteRefreshBypass.
	 */
	private boolean _bypassRemoteQuery = false;
	protected void setRemoteRefreshBypass(boolean skip) {_bypassRemoteQuery = skip;}
	
    /**
     * Implementation for ITableLabelProvider
     */
    public String getColumnText(Object element, int column)
    {

        // Elements that are not fields, and any column index outside 0 to 5, produce an empty
        // string.
        String text=""; //$NON-NLS-1$
        if (!(element instanceof IQSYSFileField)) return text;

        switch (column) {
        	case COLUMN_NAME :
        		return getNameValue(element);

        	case COLUMN_RECORD :
        		return getRecordValue(element);

        	case COLUMN_TYPE :
					return getTranslatedTypeValue(element);

        	case COLUMN_LENGTH :
        		return getLengthValue(element);

        	case COLUMN_TEXT :
        		return getTextValue(element);
        		
        	case COLUMN_ALIAS :
        		return getAliasValue(element);
        }

        return text;
    }

    /*
     * Returns the value for the name column
     */
    protected String getNameValue(Object element)
    {
         return ((IQSYSFileField)element).getName();
    }
    
    /*
     * Returns the value for the record column
     */
    protected String getRecordValue(Object element)
    {
         return ((IQSYSFileField)element).getRecord();
    }
    
    /*
     * Return the value for the fld type column
     */
    public String getTranslatedTypeValue(Object fld)
    {
    	return FldUtil.getTranslatedFieldType((IQSYSFileField)fld);
    }


    /*
     * Return the value for the fld length column
     */
    protected String getLengthValue(Object element)
	{
		return FldUtil.getLengthValue((IQSYSFileField)element);
    }



    /*
     * Returns the text for the description column
     */
    protected String getTextValue(Object element) {
		return ((IQSYSFileField)element).getDescription();
    }

    /*
     * Returns the text for the alias column
     */
    protected String getAliasValue(Object element) {
			return ((IQSYSFileField)element).getAlternativeName();
    }

    public boolean isLabelProperty(Object element, String property)
    {
        return true;
    }

    public void removeListener(ILabelProviderListener listener)
    {
    }

    public void dispose()
    {
    }

    public void addListener(ILabelProviderListener listener)
    {
    }

	// The element that getElements() last returned.
	private Object[] _elements = new Object[0];
	
    // IStructuredContentProvider methods
    public Object[] getElements(Object input)
    {
		// A null input is treated as a reset: the cache is replaced by an empty array, so a later
		// bypassed call shows no rows.
		if (input == null)
		{
			// 'null' input indicates 'reset'.
			_elements = new Object[0];
			return _elements;
		}
		
		// When bypass is set, skip the remote query and return the
		// previous elements.
		if (_bypassRemoteQuery)
		{
			return _elements;
		}
		
		// Any other input is fetched and cached, so that a later call with the bypass set can
		// return the same rows.
		_elements = getChildren(input); 
		
		return _elements;
    }


    /**
     * Only an IQSYSFile or an IQSYSFileRecordFormat yields rows; any other element gives an empty
     * array. Failures are logged rather than thrown, so the caller gets an empty array when a
     * fetch fails.
     */
    public Object[] getChildren(Object element)
    {

        if (element instanceof IQSYSFile) {


            IQSYSFile deElement = (IQSYSFile) element;

        GetFieldListAction action = new GetFieldListAction(deElement);

		try {
            // run(true, true, ...) runs the action on a separate thread with a cancel button. The
            // call blocks until the action ends, so getResults is read only after the fetch has
            // finished.
            ProgressMonitorDialog progressDlg = new ProgressMonitorDialog(shell);
			progressDlg.run(true, true, action);
		} catch (InterruptedException e) {
			IBMiRSEPlugin.logError("Field table view exception", e); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			IBMiRSEPlugin.logError("Field table view exception", e); //$NON-NLS-1$
		}

		// If the action failed or was interrupted, its results stay null and getResults turns that
		// into an empty array.
		return action.getResults();


        } else if (element instanceof IQSYSFileRecordFormat) {

        	Object[] results = new Object[0];
			try {
                // This path runs on the calling thread, with no progress dialog.
                results = getFieldsFromRecordAction((IQSYSFileRecordFormat)element);
            } catch (InterruptedException e) {
                IBMiRSEPlugin.logError("Field table view exception", e); //$NON-NLS-1$
            } catch (InvocationTargetException e) {
                IBMiRSEPlugin.logError("Field table view exception", e); //$NON-NLS-1$
            }

            return results;
        }

        return new Object[0];

    }


    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
        this.viewer = viewer;
	}

    /**
     * Returns the cached image for the descriptor, creating it on first use.
     */
    private Image getImageFromDescriptor(ImageDescriptor descriptor)
    {
        // A null descriptor gives no image and is not cached. The check also matters because
        // Hashtable rejects null keys.
        if (descriptor == null)
            return null;

        Image image = (Image) imageTable.get(descriptor);

        if (image == null)
        {
	    	image = descriptor.createImage();
	    	imageTable.put(descriptor, image);
        }

        return image;
    }

    public Image getColumnImage(Object element, int column)
    {

        // Only the name column shows an icon; every other column returns null.
        if (column != FldTableViewProvider.COLUMN_NAME)
            return null;

        String sType = ""; //$NON-NLS-1$

        if (element instanceof IQSYSFileField)
        {
            IQSYSFileField field = (IQSYSFileField)element;

			char cType = field.getDataType();

            // The one-letter data type picks the icon. For example, 'P' gives the packed icon,
            // while a type with no icon of its own, such as 'G', falls to the character icon.
            sType = new Character(cType).toString();

            String sIconId;

            if (sType.equals("A")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_CHAR_ID;} //$NON-NLS-1$
            else if (sType.equals("P")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_PACKED_ID;} //$NON-NLS-1$
            else if (sType.equals("S")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_ZONED_ID;} //$NON-NLS-1$
            else if (sType.equals("B")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_BIN_ID;} //$NON-NLS-1$
            else if (sType.equals("H")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_HEX_ID;} //$NON-NLS-1$
            else if (sType.equals("F")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_FLOAT_ID;} //$NON-NLS-1$
            else if (sType.equals("L")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_DATE_ID;} //$NON-NLS-1$
            else if (sType.equals("T")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_TIME_ID;} //$NON-NLS-1$
            else if (sType.equals("Z")) {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_TIMESTAMP_ID;} //$NON-NLS-1$

            else {sIconId = IIBMiConstants.ICON_NFS_FLD_TYPE_CHAR_ID;}

            // The icon id is resolved to a descriptor by the plugin, and the descriptor is then
            // turned into a cached image.
            ImageDescriptor imageDescriptor = IBMiRSEPlugin.getDefault().getImageDescriptor(sIconId);

            return getImageFromDescriptor(imageDescriptor);

        }

        return null;
    }

	/**
	 * Runs inside the progress dialog's thread and leaves the fetched fields in results, which
	 * getChildren reads through getResults once run returns.
	 */
	private class GetFieldListAction implements IRunnableWithProgress
	{
		IQSYSFile element;
		Object[] results;

		private GetFieldListAction(IQSYSFile element)
		{
			this.element = element;
		}

		private Object[] getResults()
		{
			if (results == null)
				return new Object[0];
			else
				return results;
		}

		public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException
		{
			// Cleared first, so that any failure below leaves null and getResults yields an empty
			// array.
			results = null;
			String sMonitorMsg = IBMiUIResources.ACTION_NFS_MONITOR_RETRIEVING;
			// -1 is IProgressMonitor.UNKNOWN, so the dialog shows indeterminate progress.
			monitor.beginTask(sMonitorMsg, -1);


            // The file element must also implement IRemoteObjectContextProvider; this cast is how
            // the action reaches the subsystem that owns the file.
            IRemoteObjectContextProvider ocp = (IRemoteObjectContextProvider)element;
            QSYSObjectSubSystem fileSubSystem = (QSYSObjectSubSystem)ocp.getRemoteObjectContext().getObjectSubsystem();

            try
            {
                // Any connection failure is wrapped in InvocationTargetException, which the dialog
                // passes back to getChildren to be logged.
                fileSubSystem.checkIsConnected();
            }
            catch (Exception e)
            {
                throw new InvocationTargetException(e);
            }
            IBMiConnection conn = IBMiConnection.getConnection(fileSubSystem.getHost());



            try
            {
                // Lists the file's fields by library and file name, through the connection for the
                // subsystem's host.
                IQSYSFileField[] flds = conn.listFields(element.getLibrary(), element.getName(), null);
                this.results = flds;
            }
            catch (SystemMessageException e)
            {
	            // A host message error is only logged here, so results stays null and the table
	            // shows no rows.
	            IBMiRSEPlugin.logError("Exception retrieving Field Table contents", e); //$NON-NLS-1$
            }
		}

	}

	/**
	 * Builds a field filter string for library, file and record format and resolves it on the
	 * object subsystem. InterruptedException and InvocationTargetException pass through unchanged,
	 * and any other exception is wrapped in InvocationTargetException so that getChildren only has
	 * to catch those two.
	 */
	private Object[] getFieldsFromRecordAction(IQSYSFileRecordFormat element) throws InvocationTargetException, InterruptedException
	{

		Object[] results = null;

		IRemoteObjectContextProvider ocp = (IRemoteObjectContextProvider)element;
        QSYSObjectSubSystem fileSubSystem = (QSYSObjectSubSystem)ocp.getRemoteObjectContext().getObjectSubsystem();

		ISeriesFieldFilterString filterString = new ISeriesFieldFilterString();
		filterString.setLibrary(element.getLibrary());
		filterString.setFile(element.getFile());
		filterString.setRecord(element.getName());
		// The "*" field pattern selects every field of the record format.
		filterString.setField("*"); //$NON-NLS-1$

				try {
					results = fileSubSystem.resolveFilterString(filterString.toString(), null);
				} catch (InterruptedException e) {
					throw e;
				} catch (InvocationTargetException e) {
					throw e;
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				}
        return results;
	}



    /**
     * Must be called before a file is shown, because the progress dialog uses this shell as its
     * parent.
     */
    public void setShell(Shell shell)
    {
        this.shell = shell;
    }


}

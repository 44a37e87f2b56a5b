package com.ibm.etools.iseries.rse.ui.view.splftable;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostSpoolFileBasic;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.view.SystemViewQSYSAdapterFactory;
import com.ibm.etools.iseries.rse.ui.view.splftable.input.ISTVInput;
import com.ibm.etools.iseries.rse.ui.view.util.ISeriesDateFormatter;

import java.text.DateFormat;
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
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/*
 * Since we are using The Spool File Table List as a Table (with columns), every attribute of the Spool File Entity needs to
 * have a displayable column.   Since there are attributes that don't apply to all entities, some of these will be left blank
 */

public class SplfTableViewProvider 
       implements ITableLabelProvider, IStructuredContentProvider, ISplfTableConstants
       
{

	public final static String  copyright =
		 "© Copyright IBM Corporation 2009";

	/**
	 * Map with {@link ImageDescriptor} keys and corresponding {@link Image}. This is used to lookup a Image for
	 * ImageDescriptors
	 */
	private Map imageTable = new Hashtable(7);
	protected Viewer viewer;
	private Shell shell;
	private DateFormat _datefmt = ISeriesDateFormatter.getDateFormatter();
	private SplfTableView tableView;
	private SystemViewQSYSAdapterFactory adapterFactory;

    public SplfTableViewProvider(Shell shell, SplfTableView tableView)
    {
		super();
		this.shell = shell;
		this.tableView = tableView;
		adapterFactory = IBMiRSEPlugin.getSystemViewQSYSAdapterFactory();	
	
	}

    

    public String getColumnText(Object obj, int column)
    {
      return getColumnText(obj, column, _datefmt);
    }

    /**
     * The column index is first mapped through SplfTableView.getColumnMappings(), so the switch
     * below works on logical columns, not on the visible order. Unmapped logical columns stay
     * blank.
     */
    public String getColumnText(Object obj, int column, DateFormat datefmt)
    {
    	
    	String text = "";
    	// An index outside the mappings array throws ArrayIndexOutOfBoundsException here.
    	column =SplfTableView.getColumnMappings()[column];
    	/*
    	 * This column is always shown blank.
    	 */
    	if (column == 7) return text;
        
    	if (obj instanceof ISeriesHostSpoolFileBasic)
    	{  
				ISeriesHostSpoolFileBasic element = (ISeriesHostSpoolFileBasic) obj;
				switch (column)
				{
			
				case 0: // file name
					text = element.getFileName();
					break;
				  default:
					switch(column) {
							
				  case 1: // job user
				    text = element.getJobUser();
					break;
				  case 2: // output queue
					  text = element.getOutqName();
					  break;
				  
				  case 3: // user data
				    text = element.getUserData();
				    break;
				  case 4: // status
				    text = element.getStatus();
				    break;
				  case 5: // total pages
					    text = String.valueOf(element.getTotalPages());
					  break;	
				  };
				}     	
    			
    	} // end if(obj instanceof...)
    	else if (obj instanceof String)
    	{
    		// A plain String element is shown only in the first logical column, with every other
    		// column blank.
    		if (column == 0)
    		{
    			text = (String)obj;
    		}
    		else text = "";
    	}
    	return text;
    }
	
	

	
		/**
		 * Returning true makes the viewer relabel an element for any property change.
		 */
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


	/* ---------------------------- */
	/* IStructuredContentProvider IMPLEMENTATION... */
	/* ---------------------------- */

	protected boolean _bypassRemoteQuery = false;

	/**
	 * Set whether or not the refresh operation should bypass the remote query and just refresh the local list of elements
	 */
	protected void setRemoteRefreshBypass(boolean bypassExpensiveLstFmSvr)
	{
		_bypassRemoteQuery = bypassExpensiveLstFmSvr;
	}

	// the elements
	private Object[] _elements = new Object[0];

	
	/**
	 * With a null input the cached list is reset to empty, so getElementCount reports 0.
	 */
	public Object[] getElements(Object input)
	{
		if (input == null)
		{
			_elements = new Object[0];
			return _elements;
		}
		// When bypass is set, the last cached list is returned without asking the input, which may
		// start a remote retrieval.
		if (_bypassRemoteQuery) 
			return _elements;
		_elements = null;
		// The input may return null while its retrieval is still pending; that case is shown as an
		// empty table.
		_elements = ((ISTVInput) input).getElements();

		if (_elements == null)
		{
			_elements = new Object[0];
			return _elements;
		}
		
		// if just one object returned, check if it's an exception or error message...
		 if (_elements.length==1)
		{
		  Object firstObj = _elements[0];
		  if ((firstObj instanceof SystemMessageObject))
		  {
			// The dialog is opened directly only on the UI thread with a live shell; otherwise the
			// message is posted synchronously to the UI thread.
			if ((Display.getCurrent() != null) && 
					        !shell.isDisposed())
			  SystemMessageDialog.displayErrorMessage(shell, ((SystemMessageObject)firstObj).getMessage());
			else
			{
				DisplaySystemMessageAction msgAction = 
					new DisplaySystemMessageAction(((SystemMessageObject)firstObj).getSystemMessage());
				Display.getDefault().syncExec(msgAction);
			}
			_elements = new Object[0];
			return _elements;
		  }
		}
		
		return _elements;
	}

	/**
	 * Uses the viewer recorded by inputChanged, so it throws NullPointerException if called before
	 * any input is set.
	 */
	public void clearElements() {
		Object input = viewer.getInput();
		if (input != null)
		   ((ISTVInput)input).clearElements();
	  }
	
	public int getElementCount()
	{
		if (_elements == null) return 0;
		else
		  return _elements.length;
	}
	
	/* ---------------------------- */
	/* ITableProvider IMPLEMENTATION... */
	/* ---------------------------- */
	

	/**
	 * This column content provider does not support images. returns null.
	 */
	public Image getColumnImage(Object element, int column)
	{
		return null;
	}
	
	
	public void inputChanged(Viewer v, Object fromInput, Object toInput)
	{
		viewer = v;
	}
	
	/**
	 * Images are created once per descriptor and cached in imageTable; this class never disposes
	 * the cached images.
	 */
	private Image getImageFromDescriptor(ImageDescriptor desc)
	{
		if (desc == null) return null;
		Image img = (Image) imageTable.get(desc);
		if (img == null)
		{
			img = desc.createImage();
			imageTable.put(desc, img);
		}
		return img;
	}


}

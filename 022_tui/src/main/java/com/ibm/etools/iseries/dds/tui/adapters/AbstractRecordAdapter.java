package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPositionUtil;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdFactory;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPRCD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfConstantImpl;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowBorderProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowTitleProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowUtil;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * AbstractRecordAdapter wraps a record statement and exposes
 * interfaces needed to use the model as a collection of
 * graphical controls in the renderer.
 */
public abstract class AbstractRecordAdapter extends DdsAdapter implements ITuiMap , IDdsAdapterPositionable
{
	public static final String copyright = "\u00a9 Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * The current row
	 */
	protected int _iRow = 1;
	
	/**
	 * The maximum row after placing a field on it.
	 */
	protected int _iRowMax = 1;
	/**
	 * The change broadcaster will broadcast all changes to itself
	 */
	protected ChangeBroadcaster _broadcaster = null;
	
	/**
	 * Stores the field adapter that we are currently adding.  Needed because of
	 * eContentAdapter implementation to avoid re-entrancy.
	 */
	protected ITuiElement _childBeingAdded = null;
	
	/**
	 * Adapter list of field adapters for this tuimap
	 */
	protected List _listFieldAdapters = null;
	
	/**
	 * Adapter list of Help Adapters for this tuimap
	 */
	protected List _listHelpAdapters = null;
	
	/**
	 * The master screenManager object that will be used to navigate the screenManager graph.
	 */
	protected ScreenManager _screenManager = null;
	
	protected int _iSlnoIncrement = 1;	
	
/**
 * ChangeBroadcaster is a content adapter that listens to the keyword
 * container of the record, forwards changes as tui events and refreshes
 * the SLNO increment when the SLNO keyword changes.
 */
protected class ChangeBroadcaster extends EContentAdapter
{	
	/**
	 * The broadcaster listens on the record's keyword container only, so it sees keyword adds and
	 * removes and, as a content adapter, changes to the contained keywords and their parameters.
	 */
	ChangeBroadcaster(DspfRecord recordModel)
	{
		KeywordContainer keywords = recordModel.getKeywordContainer();
		if(keywords != null && keywords.eAdapters() != null)
		{
			keywords.eAdapters().add(this);
		}
	}
	
	/**
	 * This will notify the tui that an event has changed.
	 */
	public void notifyChanged(Notification notification)
	{
		// Adapter removal is ignored so that detaching this listener raises no tui event.
		if (notification.getEventType() == Notification.REMOVING_ADAPTER)
			// Ignore adapter removal.
			return;

		boolean bIsTouch = notification.isTouch();

		// Touch notifications change no value, so the SLNO increment is only recomputed for real
		// changes; the tui event is still sent for them.
		if (!bIsTouch)
		{
			/**  Type 1
			 * If the change event is adding or removing keywords from the record, then	 
			 *    Fire event to process the effect on the slno fixed increment
			 */
			if (notification.getNotifier() instanceof KeywordContainer)
			{
				int iFeatureId = notification.getFeatureID(KeywordContainer.class);

				// Feature 1 of the keyword container is taken here as the keyword list; an SLNO
				// keyword added or removed changes the fixed increment.
				if (iFeatureId == 1)
				{
					int eventType = notification.getEventType();

					switch (eventType)
					{
						case Notification.ADD:
						{
							Keyword keyword = (Keyword)notification.getNewValue();
							KeywordId keywordId = keyword.getId();
							if (keywordId == KeywordId.SLNO_LITERAL)
								initSlnoIncrement();							
							break;
						}
						case Notification.REMOVE:
						{
							Keyword keyword = (Keyword)notification.getOldValue();
							KeywordId keywordId = keyword.getId();
							if (keywordId == KeywordId.SLNO_LITERAL)
								initSlnoIncrement();							
							break;
						}
					}
				}
			}
			
			/** Type 2
			* If the change event is adding or removing parms from the SLNO keyword then
			*   Fire event to process the effect on the slno fixed increment
			*/
			if (notification.getNotifier() instanceof Keyword)
			{
				Keyword keyword = (Keyword)notification.getNotifier();
				KeywordId keywordid = keyword.getId();
				if (keywordid == KeywordId.SLNO_LITERAL)
				{
					int iFeatureId = notification.getFeatureID(Keyword.class);
	
					// Parameter adds and removes on the SLNO keyword change the increment.
					if (iFeatureId == 3)
					{
    					int eventType = notification.getEventType();
    					switch(eventType)
    					{
    						case Notification.ADD:
    						case Notification.REMOVE:
    						case Notification.ADD_MANY:
    						case Notification.REMOVE_MANY:
    							initSlnoIncrement();
    							break;
    					}
    				}							
				}
			}
			
			/** Type 3
			* 	If the change event is from the ParmLeaf with a value in the SLNO keyword,  then
			*		Fire event to process the change to the slno keyword.
			*/
			if (notification.getNotifier() instanceof ParmLeaf)
			{	
				ParmLeaf parmLeaf = (ParmLeaf)notification.getNotifier();
				// A parameter leaf is expected to sit directly under a keyword; the cast fails
				// otherwise.
				Keyword keyword = (Keyword)parmLeaf.getParent();
				KeywordId keywordid = keyword.getId();
				if (keywordid == KeywordId.SLNO_LITERAL)
				{
					int iFeatureId = notification.getFeatureID(Keyword.class);

					// Only sets and unsets of the SLNO parameter value recompute the increment.
					if (iFeatureId == 4)
					{
						switch(notification.getEventType())
						{
							case Notification.SET:
							case Notification.UNSET:
								initSlnoIncrement();
								break;
							default:
								break;
						}
					}
				}
			}
		}
		
		// Dispatch the tui event
		dispatchModelEvent(createTuiEvent(notification));

		// Let the content adapter track added and removed contents.
		super.notifyChanged(notification);
	}
	
	/**
	 * Detaches this content adapter from the container of the given model.
	 * 
	 * @param recordModel The model that we were listening to.
	 */
	public void stopListening(EObject recordModel)
	{
		// Detach the broadcaster from the container's adapters.
		if(recordModel.eContainer() != null &&
				recordModel.eContainer().eAdapters() != null)
		{
			recordModel.eContainer().eAdapters().remove(this);
		}
	}

} // ChangeBroadcaster


/**
 * Constructor for abstractmap
 */
public AbstractRecordAdapter(EObject oModel)
{
	super(oModel);
	
	if(oModel instanceof DspfRecord)
	{
		// Initialize stuff.
		_broadcaster = new ChangeBroadcaster((DspfRecord)oModel);
		initSlnoIncrement();
		_iSlnoIncrement = FieldPositionUtil.getFixedSlnoIncrement((DspfRecord)oModel);
	}	
}

public int[] getOpaqueRows()
{
	return null;
}

public void setOpaqueRows(int iRow)
{
}

public void setOpaqueRows(int[] piRows)
{
}

public int getFirstCreatableRow()
{
	return 0;
}

public void setFirstCreatableRow(int iRow)
{
}

public int getLastCreatableRow()
{
	return 0;
}

public void setLastCreatableRow(int iRow)
{
}

/**
 * Returns the record name, or an empty string if the record has no name.
 */
public String getName()
{
	String strName = getRecord().getName();
	if (strName != null)
		return strName;
	return "";
}

public void setName(String strName)
{
	getRecord().setName(strName);
}

/**
 * Returns the number of field rows.  This is the height of the union
 * of the bounds of all fields and help specifications of the record.
 * 
 * @return		int	the number of field rows.
 */
public int getNumberOfFieldRows()
{
	Rectangle rectFields = computeFieldUnionBounds();
	return rectFields.height;
}

/**
 * Checks the length of the name.
 * 
 * @param		strName	String
 * 
 * @return		boolean	- true if the name has 1 to 9 characters
 */
public boolean isNameValid(String strName)
{
	// Names of 1 to 9 characters are valid; a null name throws.
	if (strName.length() < 10 && strName.length() > 0)
		return true;
	return false;
}

/**
 * Records are always opaque.
 * 
 * @return		boolean	- always true.
 */
public boolean isOpaque()
{
	return true;
}

public void setOpaque(boolean bOpaque)
{
}

public boolean canRename()
{
	return true;
}

/**
 * Returns the screen manager that is associated with this map adapter.
 * Any edits to this adapter will be made against the current screen inside
 *  the screen manager.
 * @return The screenManager to use to lookup fields.
 */
public ScreenManager getScreenManager()
{
	return _screenManager;
}

/**
 * Sets the screenManager to use for looking up fields.
 * 
 * @param manager ScreenManager to use for looking up field models.
 */
public void setScreenManager(ScreenManager manager)
{
	_screenManager = manager;
}


/**
 * Passes the notification on to the superclass.
 */
public void notifyChanged(Notification notification)
{
	super.notifyChanged(notification);
}

/**
 * Wraps the notification in a tui model event.
 */
protected TuiModelEvent createTuiEvent(Notification notification)
{
	return new TuiModelEvent(0, notification);
}

protected abstract DspfRecord getRecord();

public ITuiElement addChild(final ITuiElement child)
{
	if(child instanceof AbstractFieldAdapter)
	{
		// Set while the field model is added to the record so computeFieldUnionBounds ignores this
		// adapter during the re-entrant notifications; cleared once the add is done.
		_childBeingAdded = child;
		AbstractFieldAdapter fieldAdapter = (AbstractFieldAdapter)child;
		fieldAdapter.setParent(this);
		
		// Add the field adapter to the field adapter collection
		_listFieldAdapters.add(fieldAdapter);	
				
		EList listFields;
		Object oField;

		DspfRecord record = null;
		if (model instanceof WrittenRecord)
		{
			WrittenRecord writtenRecord = (WrittenRecord)model;
			record = (DspfRecord)writtenRecord.getRecord();
		}
		else
			record = (DspfRecord)model;
		
		listFields = record.getFields();
		oField = fieldAdapter.getModel();				
		// The model is added after the adapter so that the list already holds the adapter when the
		// record reports the new field.
		listFields.add(oField);			
		_childBeingAdded = null;
	}
	else if (child instanceof HelpSpecificationAdapter)
	{
		DspfRecord record = null;
		if (model instanceof WrittenRecord)
		{
			WrittenRecord writtenRecord = (WrittenRecord)model;
			record = (DspfRecord)writtenRecord.getRecord();
		}
		else
			record = (DspfRecord)model;
		
		EList listHelpSpecs = record.getHelpSpecs();
		
		HelpSpecificationAdapter helpSpecAdapter = (HelpSpecificationAdapter)child;
		helpSpecAdapter.setParent(this);
		
		// Add the help specification adapter to the help adapter collection
		_listHelpAdapters.add(helpSpecAdapter);
		
		HelpSpecification help = (HelpSpecification)helpSpecAdapter.getModel();

		// Set the keywords on the helps
		if (help.getContent() == null)
		{
			HLPRCD rcd = DspkwdFactory.eINSTANCE.createHLPRCD();
			rcd.setRecordFormatName(this.getName());
			help.getKeywordContainer().getKeywords().add(rcd);
		}
		
		// Help specs without an HLPARA get a default area from line 2, column 2 to line 2, column
		// 12 for both display sizes.
		if (help.getKeywordContainer().findKeyword(KeywordId.HLPARA_LITERAL) == null)
		{
			HLPARA hlpara = DspkwdFactory.eINSTANCE.createHLPARA();
			hlpara.setDevice(Device.DSZ_BOTH_LITERAL);
			hlpara.setTopLine(2);
			hlpara.setLeftPosition(2);
			hlpara.setBottomLine(2);
			hlpara.setRightPosition(12);
			help.setHelpArea(Device.DSZ_BOTH_LITERAL, hlpara);
		}
		
		listHelpSpecs.add(help);
	}
	
	return child;
}

public boolean canAddChild(ITuiElement child)
{
	return true;
}

public boolean canMove(Rectangle constraint)
{
	if (isWindowReference())
	{
		return false;
	}
	return true;
}

public boolean canMove(Rectangle constraint, ITuiContainer newContainer)
{
	if (isWindowReference())
	{
		return false;
	}
	return true;
}

/**
 * Moving with a list of elements is allowed only for windows that are not references.
 */
public boolean canMove(Rectangle constraint, ITuiContainer currentContainer, List movedElements)
{
	if (isWindowReference())
	{
		return false;
	}
	if (isWindow())
	{
		// TODO: May have to check all elements to see if they are on the record or not.
		return true;
	}
	return false;
}

public Object clone() throws CloneNotSupportedException
{
	// Clone both parent and children.		
	AbstractRecordAdapter adapterClone = (AbstractRecordAdapter)super.clone();
		
	// Children are cloned separately because the shallow clone still shares the original's
	// adapters.
	if (getChildren().isEmpty() == true)
	{
		return adapterClone;
	}
	else
	{
		List listClones = new ArrayList();
		Iterator iterChildren = getChildren().iterator();
			
		// Clone the children and save them in a list
		DdsAdapter adapterChild = null;
		DdsAdapter adapterChildClone = null;
		while (iterChildren.hasNext() == true)
		{
			adapterChild = (DdsAdapter)iterChildren.next();
			adapterChildClone = (DdsAdapter)adapterChild.clone();					
			listClones.add(adapterChildClone);
		}
			
		// Remove the children on the original
		iterChildren = adapterClone.getChildren().iterator();
		while (iterChildren.hasNext() == true)
		{
			adapterClone.removeChild((ITuiElement)iterChildren.next());
		}
			
		// Add the children on the clone
		Iterator iterClones = listClones.iterator();
		while (iterClones.hasNext() == true)
		{
			adapterClone.addChild((ITuiElement)iterClones.next());
		}
	}	
	return adapterClone;
}

/**
 * Loops over the fields on this record to determine what the union of the
 * field dimensions are.  Returns that rectangle.
 * @return The union of all fields in the record.
 */
protected Rectangle computeFieldUnionBounds()
{
	// An empty rectangle at 1,1 is returned when no child has a position; the first positioned
	// child replaces it instead of being unioned with it, so the origin does not stretch the
	// result.
	Rectangle rectFields = new Rectangle(1,1, 0,0);	// Rectangle specifies X, Y, iWidth and _iHeight
	
	// Determine the union of all children
	Iterator it = getChildren().iterator();
	while (it.hasNext())
	{
		Object oAdapter = it.next();
		if (oAdapter instanceof AbstractFieldAdapter)
		{
			AbstractFieldAdapter fieldAdapter = (AbstractFieldAdapter)oAdapter;
			Device oDevice;
			oDevice = _screenManager.getCurrentDevice();
			
			IPosition pos = null;
			// The field now being added is skipped because adding its model to the record triggers
			// notifications that recompute bounds before the field is fully in place.
			if (_childBeingAdded == fieldAdapter)
			{	
				// We do not want to include the current field adapter.  It is being added through eContentAdapter implementation.
				// This is a re-enterant issue.
			}
			else
			{
				if (fieldAdapter.getModel() instanceof DspfConstantImpl)
				{
					DspfConstantImpl constant = (DspfConstantImpl)fieldAdapter.getModel();
					pos = constant.getPosition(oDevice);
				}
				else if (fieldAdapter.getModel() instanceof DspfField)
				{
					DspfField field = (DspfField)fieldAdapter.getModel();
					pos = field.getPosition(oDevice);
				}
			}
			
			if (pos != null)
			{
				int iX = pos.getCol();
				int iY = pos.getRow();
				Dimension dimSize = ((AbstractFieldAdapter)oAdapter).getSize();
				
				Rectangle rectField = new Rectangle(iX, iY, dimSize.width, dimSize.height);
				if (rectFields.isEmpty())
				{
					rectFields = rectField.getCopy();
				}
				else
				{
					rectFields = rectFields.union(rectField);
				}
			}
		}
		else if (oAdapter instanceof HelpSpecificationAdapter)
		{
			HelpSpecificationAdapter fieldAdapter = (HelpSpecificationAdapter)oAdapter;
			Device oDevice;
			oDevice = _screenManager.getCurrentDevice();
			
			IPosition pos = null;
			pos = ((HelpSpecification)fieldAdapter.getModel()).getPosition(oDevice);
			
			if (pos != null)
			{
				int iX = pos.getCol();
				int iY = pos.getRow();
				Dimension dimSize = ((HelpSpecificationAdapter)oAdapter).getSize();
				
				Rectangle rectField = new Rectangle(iX, iY, dimSize.width, dimSize.height);
				if (rectFields.isEmpty())
				{
					rectFields = rectField.getCopy();
				}
				else
				{
					rectFields = rectFields.union(rectField);
				}
			}
		}
	}	

	return rectFields;
}

/**
 * Computes the subfile size for the given field bounds defined by this
 * record.
 * @param rectFields Fields to use to compute the number of subfile view lines.
 * @return The subfile size.
 */
protected Rectangle computeSubfileBounds(Rectangle rectFields)
{
	// A subfile contains one field per row per record (implicitly SFLLIN).
	// Therefore the height of this rectangle should be equal to the sfl page
	// size times its current height, to obtain the boundary of the
	// subfile.
	int iPageSize = getSubfilePageSize();
	// Each subfile record takes the field height once per page entry, so a 2 row record with a
	// page size of 5 gives a 10 row subfile.
	rectFields.height = rectFields.height * iPageSize;
	
	// The X, Y, iWidth and height should reflect the device dimensions.
	Device currentDevice = _screenManager.getCurrentDevice();
	
	Rectangle rectDevice = new Rectangle(1,1, currentDevice.getMaximumColumn(), currentDevice.getMaximumRow());
	
	// The subfile is clipped to the device vertically, then widened to the full device width from
	// column 1 whatever the field columns are.
	Rectangle rectSubfile = rectFields.intersect(rectDevice);
	rectSubfile.x = 1;
	rectSubfile.width = currentDevice.getMaximumColumn();
	return rectSubfile;
}

/**
 * Returns the field adapters followed by the help adapters of this record,
 * creating them on first use.
 */
public List getChildren()
{
	// Adapters are built once from the record's fields and help specs; later changes go through
	// addChild and removeChild to keep the lists in step.
	if (_listFieldAdapters == null)
	{		
		_listFieldAdapters = new ArrayList();
	
		// Initialize the children.
		DdsAdapter adapterChild;
		DdsTuiAdapterFactory factory = new DdsTuiAdapterFactory();
		Iterator iterFields = getRecord().getFields().iterator();
		while (iterFields.hasNext() == true)
		{
			adapterChild = (DdsAdapter)factory.adapt(iterFields.next());
			adapterChild.setParent(this);
			_listFieldAdapters.add(adapterChild);
		}
	}
	
	if (_listHelpAdapters == null)
	{		
		_listHelpAdapters = new ArrayList();
	
		// Initialize the children.
		DdsAdapter adapterChild;
		DdsTuiAdapterFactory factory = new DdsTuiAdapterFactory();
		Iterator iterFields = getRecord().getHelpSpecs().iterator();
		while (iterFields.hasNext() == true)
		{
			adapterChild = (DdsAdapter)factory.adapt(iterFields.next());
			adapterChild.setParent(this);
			_listHelpAdapters.add(adapterChild);
		}
	}

	// A new list is returned on each call, so callers may change it without touching the adapter
	// lists.
	List listAll = new ArrayList();
	listAll.addAll(_listFieldAdapters);
	listAll.addAll(_listHelpAdapters);
	
	return listAll;	
}

public String getFilterableItemId()
{
	return getName();
}

public int getRow()
{
	// Records that are not windows always start at row 1 and column 1.
	int iRow = 1;
	if (isWindow() == true)
	{
		if (isWindowReference() == true)
		{
			return getWindowReferenceBounds().y;
		}
		
		Rectangle rectBounds = getWindowBounds(this);
		return rectBounds.y;
	}
	return iRow;
}

/**
 * Returns the subfile page size, or 1 if it is not a subfile or has
 * no subfile control record.
 * 
 * @return The size of the subfile page.
 */
public int getSubfilePageSize()
{
	// A page size of 1 leaves the field bounds unchanged in computeSubfileBounds.
	int iPageSize = 1;
	if (isSubfile())
	{
		// Find the control record that governs this subfile
		Iterator iterRecordAdapters = _screenManager.getRecordAdapters();
		AbstractRecordAdapter adapterSubfileControl = SubfileUtil.getSubfileControlForSubfile(this, iterRecordAdapters);

		if (adapterSubfileControl != null)
		{
			// Return the page size from the subfile page size method.
			iPageSize = SubfileUtil.getSubfilePageSize(adapterSubfileControl);
		}
	}
	return iPageSize;
}

/**
 * Returns the subfile control record adapter that controls the subfile.
 * @return The subfile control associated with this subfile record.
 */
public AbstractRecordAdapter getSubfileControlForSubfile()
{
	AbstractRecordAdapter adapterSubfile = null;
	if (isSubfile())
	{
		adapterSubfile = SubfileUtil.getSubfileControlForSubfile(this, _screenManager.getRecordAdapters());
	}
	return adapterSubfile;
}

/**
 * Returns the subfile record adapter controlled by this subfile control record.
 * @return The subfile associated with this subfile control record.
 */
public AbstractRecordAdapter getSubfileForSubfileControl()
{
	AbstractRecordAdapter adapterSubfile = null;
	if (isSubfileControl())
	{
		adapterSubfile = SubfileUtil.getSubfileForSubfileControl(this, _screenManager.getRecordAdapters());
	}
	return adapterSubfile;
}


/**
 * Returns the subfile horizontal record spacing, or 0 if it is not a subfile.
 * 
 * @return The horizontal record spacing - 0 if not subfile.
 */
public int getSubfileHorizontalRecordSpacing()
{
	int iSpacing = 0;
	if (isSubfile())
	{
		// Find the control record that governs this subfile
		Iterator iterRecordAdapters = _screenManager.getRecordAdapters();
		AbstractRecordAdapter adapterSubfileControl = SubfileUtil.getSubfileControlForSubfile(this, iterRecordAdapters);

		if (adapterSubfileControl != null)
		{
			// Take the spacing from the subfile control record.
			iSpacing = SubfileUtil.getSubfileHorizontalLineSpacing(adapterSubfileControl);
		}
	}
	return iSpacing;
}

public Dimension getSize()
{
	if (isWindow() == true)
	{
		Rectangle rectBounds = null;
		if (isWindowReference())
		{
			rectBounds = getWindowReferenceBounds();
		}
		else
		{
			rectBounds = getWindowBounds(this);
		}
		return new Dimension(rectBounds.width, rectBounds.height);
	}
	else
	{
		Device currentDevice = null;
		// Without a screen manager the size falls back to the 24 by 80 device.
		if (_screenManager != null)
		{
			currentDevice = _screenManager.getCurrentDevice();
		}
		else
		{
			currentDevice = Device.DSZ_24X80_LITERAL;
		}
		return new Dimension(currentDevice.getMaximumColumn(),
				currentDevice.getMaximumRow());
	}
}

public int getColumn()
{
	int iCol = 1;
	if (isWindow() == true)
	{	
		if (isWindowReference() == true)
		{
			return getWindowReferenceBounds().x;
		}
		
		Rectangle rectBounds = getWindowBounds(this);
		return rectBounds.x;
	}
	return iCol;
}

private void initSlnoIncrement()
{
	_iSlnoIncrement = FieldPositionUtil.getFixedSlnoIncrement(getRecord());
}

public int getSlnoIncrement()
{
	return _iSlnoIncrement;
}

public WindowBorderProperties getWindowBorderProperties()
{
	if (!isWindow())
		return null;
	
	WindowBorderProperties bProp = WindowUtil.getWindowBorderProperties((DdsStatement)getModel());
	
	return bProp;
}

protected Rectangle getWindowBounds(AbstractRecordAdapter recordAdapter)
{
	Rectangle rectBounds;
	// Starts from a 24 by 80 screen so the bounds have a size even when no current device is
	// known.
	Rectangle rectDevice = new Rectangle(1, 1, 80, 24);
	Device currentDevice = _screenManager.getCurrentDevice();
	if (_screenManager != null)
	{
		rectDevice.width = currentDevice != null ? currentDevice.getMaximumColumn() : rectDevice.width;
		rectDevice.height = currentDevice != null ? currentDevice.getMaximumRow() : rectDevice.height;
	}
	
	DspfRecord record = recordAdapter.getRecord();

	// Get the rectangle and setup the window borders as well as the header position		
	rectBounds = new Rectangle(1,1,0,0);
	
	// NOTE:  Need to verify the behavior if the WINDOW keyword isn't on the record.  Probably handled at a higher level.
	WINDOW window = record.getWindow(currentDevice);
	if (window != null)
	{
		rectBounds.x = window.getCol();
		rectBounds.y = window.getRow();
		
		// TBD:  Add window titles and borders
		rectBounds.width = window.getWindowPositions() + 4;	// TBD:  Make lengths contstants.
		rectBounds.height = window.getWindowLines() + 2;	// TBD:  Make lengths contstants.
		
		// Clipping to the device keeps the window inside the screen; if nothing is left, the full
		// device rectangle is returned below.
		rectBounds = rectBounds.intersect(rectDevice);
	}

	// An empty rectangle means either no WINDOW keyword for this device or a window entirely off
	// screen; both fall back to the device size.
	if (rectBounds.isEmpty())
	{
		return rectDevice;
	}
	return rectBounds;
}

public Rectangle getWindowReferenceBounds()
{
	if (!isWindow())
	{
		return null;
	}
	else
	{
		// Determine whether the model has the WINDOW keyword.  The WINDOW keyword has variable parms,
		// and can have either 1 or 4 parms.  This class uses that to determine which rules to apply.
		DspfRecord record = getRecord();

		// Get any position information
		Device currentDevice = _screenManager.getCurrentDevice();
		record.getPosition(currentDevice);
		
		KeywordContainer modelContainer = record.getKeywordContainer();
		// Keyword id 226 is used here and in isWindowReference and setWindowSize as the WINDOW
		// keyword.
		Keyword windowKeyword = modelContainer.findKeyword(KeywordId.get(226));
		if (windowKeyword != null)
		{
			EList parms = windowKeyword.getParms();
			// Only the single-parameter reference form is resolved; the named record's window
			// bounds are returned, and any other case gives an empty rectangle at 1,1.
			if (parms.size() == 1)
			{
				ParmLeaf windowParm = (ParmLeaf)parms.get(0);
				String strReference = windowParm.getValue();
				// TODO:  Verify parmDef to see if this is *VAR
				
				RecordAdapter adapter = 
					_screenManager.getRecordAdapter(strReference);
				
				if (adapter != null)
				{
					return getWindowBounds(adapter);
				}				
			}
		}
	}
	return new Rectangle(1, 1, 0, 0);
}

public WindowTitleProperties getWindowTitleInheritedProperties()
{
	if (!isWindow())
		return null;
	
	WindowTitleProperties tProp = WindowUtil.getWindowTitleInheritedProperties((DdsStatement)getModel());
	
	return tProp;
}

public WindowTitleProperties getWindowTitleProperties()
{
	if (!isWindow())
		return null;
	
	WindowTitleProperties tProp = WindowUtil.getWindowTitleProperties((DdsStatement)getModel());
	
	return tProp;
}

public boolean isHelpSpecWindow()
{
	return false;
}

public boolean isSubfile()
{
	boolean bIsSubfile = false;
	if (getRecord() instanceof DspfRecord)
	{
		bIsSubfile = (getRecord()).isSFL();
	}
	return bIsSubfile;
}

public boolean isSubfileControl()
{
	boolean bIsSubfileControl = false;
	if (getRecord() instanceof DspfRecord)
	{
		bIsSubfileControl = ((DspfRecord)getRecord()).isSFLCTL();
	}
	return bIsSubfileControl;
}

public boolean isWindow()
{
	boolean bIsWindow = false;
	if (getRecord() instanceof DspfRecord)
	{
		bIsWindow = (getRecord()).isWINDOW();
	}
	
	return bIsWindow;
}

protected boolean isWindowReference()
{
	if (isWindow() == false)
	{
		return false;
	}
	
	DspfRecord record = getRecord();		
	KeywordContainer modelContainer = record.getKeywordContainer();
	
	Keyword windowKeyword = modelContainer.findKeyword(KeywordId.get(226));
	if (windowKeyword != null)
	{
		EList parms = windowKeyword.getParms();
		// A single WINDOW parameter names another record whose window is used, so this record has
		// no position or size of its own.
		if (parms.size() == 1)
		{
			// Then the WINDOW keyword only has one parameter, it is a window reference (if the keyword syntax
			// is being followed)
			return true;
		}
	}
	return false;
}

public void moveAndResize(
	Rectangle bounds,
	Rectangle rect)
{
	Object oModel = getModel();
	// Only positionable models move; the change is passed on as a difference from the old bounds,
	// so moving from x 5 to x 8 gives a delta of 3.
	if (!(oModel instanceof IPositionable))
	{
		return;
	}

	Rectangle posDelta =
		new Rectangle(
			rect.x - bounds.x,
			rect.y - bounds.y,
			rect.width - bounds.width,
			rect.height - bounds.height);
	
	((IPositionable)oModel).moveAndResize(
		posDelta.x, posDelta.y, 
		posDelta.width, posDelta.height, 
		_screenManager.getCurrentDevice(), false);
}

public void removeChild(ITuiElement child)
{
	if(child instanceof AbstractFieldAdapter)
	{
		AbstractFieldAdapter fieldAdapter = (AbstractFieldAdapter)child;
		fieldAdapter.setParent(this);
		
		// Remove the field adapter from the field adapter collection
		_listFieldAdapters.remove(fieldAdapter);	
		
		// Have to update the list field adapters and the underlying model.
				
		EList listFields;
		Object oField;

		DspfRecord record = null;
		if (model instanceof WrittenRecord)
		{
			WrittenRecord writtenRecord = (WrittenRecord)model;
			record = (DspfRecord)writtenRecord.getRecord();
		}
		else
		{
			record = (DspfRecord)model;
		}
		
		listFields = record.getFields();
		oField = fieldAdapter.getModel();		
		// A field already gone from the model, for example deleted in the text editor, must not
		// stop the adapter removal.
		try
		{
			listFields.remove(oField);			
		}
		catch(Exception exception)
		{
			// Field may have been deleted in the textual editor
		}
	}
	else if (child instanceof HelpSpecificationAdapter)
	{
		HelpSpecificationAdapter help = (HelpSpecificationAdapter)child;
		help.setParent(this);
		
		// Remove the help adapter from the help adapter collection
		_listHelpAdapters.remove(help);	
		
		// Have to update the list help adapters and the underlying model.
				
		EList listHelpSpecs;
		Object oHelpSpec;

		DspfRecord record = null;
		if (model instanceof WrittenRecord)
		{
			WrittenRecord writtenRecord = (WrittenRecord)model;
			record = (DspfRecord)writtenRecord.getRecord();
		}
		else
		{
			record = (DspfRecord)model;
		}
		
		// The record may be null, e.g. when removing an old field help spec.
		if(record != null){
			
			oHelpSpec = help.getModel();
			if(oHelpSpec instanceof HelpSpecification) {
				listHelpSpecs = record.getHelpSpecs();
				try {
					listHelpSpecs.remove(oHelpSpec);			
				} catch(Exception e) {
					// Help may have been deleted in the textual editor
				}
			}
		}
		
	}
}

public void setColumn(int iCol)
{
	// Column can only be changed in a WINDOW
	if (isWindow())
	{
		// TODO:  Resolve WINDOW referencess
		
		// Now move the window
		iCol = Math.max(1, iCol);
		
		DspfRecord record = getRecord();		
		Device currentDevice = _screenManager.getCurrentDevice();
	
		WINDOW windowKeyword = record.getWindow(currentDevice);
		windowKeyword.setCol(iCol);
	}
}

public void setRow(int iRow)
{
	// Row can only be changed in a WINDOW
	if (isWindow())
	{
		// TODO:  Resolve WINDOW referencess
		
		// Now move the window
		iRow = Math.max(1, iRow);
		
		DspfRecord record = getRecord();		
		Device currentDevice = _screenManager.getCurrentDevice();
	
		WINDOW windowKeyword = record.getWindow(currentDevice);
		windowKeyword.setRow(iRow);
	}
}

public void setSize(Dimension dim)
{	
	// We can't have sizes of zero.
	dim.height = Math.max(1, dim.height);
	
	if (isWindow() == true)
	{	
		setWindowSize(dim);
	}
	else
	{
		// The size of a renderer is determined by the renderer itself.  You
		//   can not set the size of a renderer.
		return;
	}
}

/**
 * Updates the lines and positions of the WINDOW keyword to the given size.
 * @param dim The new window size including borders.
 */
protected void setWindowSize(Dimension dim) 
{
	// NOTE:  if the record height becomes so big that fields can no longer be added to
	// to the next row, then that record will no onger be valid.
	
	Rectangle rectWindow = getWindowBounds(this);
	rectWindow.width = dim.width;
	rectWindow.height = dim.height;

	// We are changing the size of a window, so we need to adjust the WINDOW keyword as well
	DspfRecord record = getRecord();
	KeywordContainer modelContainer = record.getKeywordContainer();
	Keyword windowKeyword = modelContainer.findKeyword(KeywordId.get(226));
	if (windowKeyword != null)
	{
		EList parms = windowKeyword.getParms();
		// Only the four-parameter form carries a size; a one-parameter reference window is left
		// untouched.
		if (parms.size() == 4)
		{
			ParmLeaf parm = (ParmLeaf)parms.get(2);
			// The WINDOW keyword stores inner lines and positions, so the border added in
			// getWindowBounds is taken off again: a height of 12 is written as 10 lines and a
			// width of 44 as 40 positions.
			parm.setValue(Integer.toString(rectWindow.height - 2));
			parm = (ParmLeaf)parms.get(3);
			parm.setValue(Integer.toString(rectWindow.width - 4));
		}
	}	
}

}

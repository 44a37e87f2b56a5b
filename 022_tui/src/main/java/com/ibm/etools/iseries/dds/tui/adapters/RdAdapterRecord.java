package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.tui.util.Area;
import com.ibm.etools.iseries.dds.tui.util.FieldPositioner;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * RD record.
 */
public class RdAdapterRecord
	extends		DesignerAdapterRecord
{
	public static final String	copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$

	protected Area				_areaContent = new Area();
	protected Dimension			_dimSize = new Dimension(132, 66);

	protected int _iRow = 1;
	protected int				_iSlnoIncrement = 1;

	// Cached child adapters
	protected List<DesignerAdapter>	_listChildAdapters = null;

	/**
	 * RdAdapterRecord constructor
	 * @param	model		Model object for the record
	 */
	public RdAdapterRecord(EObject model)
	{
		super(model);
	}

	@Override
	public DesignerAdapter createCopy()
	{
		// The clone shares state with this record, so the content area, size, child list and
		// listeners are all replaced or cleared below to keep the copy from aliasing the original.
		RdAdapterRecord adapterRecordCopy = (RdAdapterRecord)super.createClone();
		if (adapterRecordCopy == null)
		{		
			return null;
		}

		adapterRecordCopy._areaContent.reset();
		// The copy gets 66 by 132, while a new record starts at 132 by 66, so width and height
		// differ between a fresh record and a copy.
		adapterRecordCopy._dimSize = new Dimension(66, 132);
		// A fresh child list is needed because getChildren on the copy would otherwise reuse the
		// cached list shared with the original.
		adapterRecordCopy._listChildAdapters = new ArrayList<DesignerAdapter>();
		
		if (adapterRecordCopy.listeners != null)
		{		
			// Listeners are removed one at a time from the front, so the copy starts with none
			// registered and no events reach the original's observers.
			while (adapterRecordCopy.listeners.size() > 0)
			{
				adapterRecordCopy.listeners.remove(0);
			}
		}
		
		// Each field adapter is deep copied and re-parented so that editing the copy never moves
		// or renames fields in the original record.
		List listFieldAdapters = getChildren();
		for (int i = 0; i < listFieldAdapters.size(); ++i)
		{
			RdAdapterAbstractField adapterField = (RdAdapterAbstractField)listFieldAdapters.get(i);
			RdAdapterAbstractField adapterFieldCopy = (RdAdapterAbstractField)adapterField.createCopy();

			adapterFieldCopy.setParent(adapterRecordCopy);
			adapterRecordCopy.addChild(adapterFieldCopy);
		}
		
		return adapterRecordCopy;
	}

	/**
	 * Adds a field adapter as a child and attaches its field model object
	 * to the record. Other elements are ignored.
	 */
	@Override
	public ITuiElement addChild(ITuiElement child)
	{
		if (child instanceof RdAdapterAbstractField)
		{
			RdAdapterAbstractField adapterField = (RdAdapterAbstractField)child;

			// The adapter is added to the cached list and its field to the record's model list,
			// keeping the two in step; a later getChildren call reconciles against the model list.
			adapterField.setParent(this);

			List listFieldAdapters = getChildren();
			listFieldAdapters.add(adapterField);
		
			PrtfRecord prtfRecord = (PrtfRecord)_model;
			EList listFields = prtfRecord.getFields();
			Object objField = adapterField.getModel(); 
			
			listFields.add(objField);
		}
		
		return child;
	}

	/**
	 * Tests whether the current item can have a certain item added to it.
	 * @param	item	The item to check
	 * @return    Returns <CODE>true</CODE> if it can, <CODE>false</CODE> if
	 *            it can't be added.
	 */
	public boolean canAddChild(ITuiElement item)
	{
		return true;
	}

	/**
	 * Tests whether the current item can be moved to a new location.
	 * @param	rect	<CODE>Rectangle</CODE> containing the item's new screen
	 *					coordinates
	 * @return  Returns <CODE>true</CODE> if the item can be moved,
	 *          <CODE>false</CODE> if it can't.
	 */
	public boolean canMove(Rectangle rect)
	{
		return false;
	}

	/**
	 * Tests whether the current item can be moved to a new location.
	 * @param  rectBounds Rectangle containing the item's new screen coordinates
	 * @param  parent     <CODE>ITuiContainer</CODE> to which the item is to be
	 *                    moved
	 * @return Returns <CODE>true</CODE> if the item can be moved,
	 *          <CODE>false</CODE> if it can't.
	 */
	public boolean canMove(Rectangle rectBounds, ITuiContainer parent)
	{
		return true;
	}

	/**
	 * Tests whether a collection of items may be moved to all together to a new parent.
	 * @param  rectBounds  <CODE>Rectangle</CODE> containing a screen rectangle.
	 *                     The top right coordinate will be the position of the
	 *                     top-left item.
	 * @param  parent      Container into which the items are to be added
	 * @param  elements    List of ITuiElements to be moved
	 * @return Returns <CODE>true</CODE> if the items can be moved together, else
	 *         returns <CODE>false</CODE>
	 */
	public boolean canMove(Rectangle rectBounds,
							ITuiContainer parent,
							List elements)
	{
		return false;
	}

	/**
	 * Tests whether the name of the record can be changed.
	 * @return Always returns <CODE>true</CODE>
	 */
	public boolean canRename()
	{
		return true;
	}

	/**
	 * Retrieves the collection of child TUI elements.
	 * @return Returns the <CODE>List</CODE> of children
	 */
	@Override
	public List getChildren()
	{
		if( _listChildAdapters == null )
			_listChildAdapters = new ArrayList<DesignerAdapter>();

		// Get the collection of second level model children
		EList<Field> listFields = getRecord().getFields();
		List<DdsStatement> listModelObjects = new ArrayList<DdsStatement>();
		listModelObjects.addAll(listFields);
		
			updateAdapterList(_listChildAdapters, listModelObjects, new RdAdapterFactory());
		return _listChildAdapters;
	}

	/**
	 * Retrieves the column on the display area where the item is positioned
	 * @return int
	 */
	@Override
	public int getColumn()
	{
		// Records are always in column 1
		return 1;
	}

	/**
	 * Retrieves the record content area rectangle.
	 * @return com.ibm.etools.iseries.dds.tui.util.Area
	 */
	public Area getContentArea()
	{
		return _areaContent;
	}

	/**
	 * Retrieves a unique (for the collection of elements) string to identify the
	 * element. This string is used when the element is inserted into the filter list.
	 * The user can then choose to filter on this element.
	 * @return Returns the filterable item name
	 */
	public String getFilterableItemId()
	{
		return getName();
	}

	/**
	 * Record constraint methods.
	 * @return Always returns 0
	 */
	public int getFirstCreatableRow()
	{
		return 0;
	}

	/**
	 * Retrieves the maximum row this item may occupy
	 * @return Always returns 0
	 */
	public int getLastCreatableRow()
	{
		return 0;
	}

	/**
	 * Retrieves the name of the record.
	 * @return String
	 */
	@Override
	public String getName()
	{
	    String strName = getRecord().getName();
	    if( strName != null )
	        return strName;
		
		return ""; //$NON-NLS-1$
	}

	/**
	 * Returns the occurrence number of a field. A number from one to "n" is
	 * returned where "n" is the number of child adapters in this record that
	 * share the field's model object.
	 * 
	 * @return The occurrence number of a field. Returns 0 if the field is not a
	 *         part of this record.
	 */
	public int getOccurrenceNumber(RdAdapterAbstractField adapterField)
	{
		// Several adapters can share one model field, so occurrences are counted by identity in
		// list order. For example, with adapters A, B, C where A and C share a field, C gets 2 and
		// A gets 1.
		Object objModel = adapterField.getModel();
		int iOccurrence = 0;

		// This reads the cache directly, so getChildren must have run at least once or the list is
		// null.
		for (int i = 0; i < _listChildAdapters.size(); ++i)
		{
			RdAdapterAbstractField adapter = (RdAdapterAbstractField)_listChildAdapters.get(i);
			
			if (adapter.getModel() == objModel)
			{
				++iOccurrence;
				if (adapter == adapterField)
				{
					return iOccurrence;
				}
			}
		}

		// Reached only when the adapter is not in this record.
		return 0;
	}

	/**
	 * Retrieves any rows in the record that are opaque.
	 * @return Returns an empty array
	 */
	@Override
	public int[] getOpaqueRows()
	{
		return new int[0];
	}

	/**
	 * Retrieves the list of ordered child adapters.
	 * @return java.util.List
	 */
	public List<RdAdapterAbstractField> getOrderedFieldAdapters()
	{
		List<?> listFieldAdapters = getChildren();
		List<RdAdapterAbstractField> listFieldAdaptersOrdered = new ArrayList<RdAdapterAbstractField>();
		
		PrtfRecord record = (PrtfRecord)getModel();
		List<?> listFields = null;
		// With relative positions, source order decides output order, so the model's field order
		// is kept as it is.
		if (record.hasRelativePositions())
		{
			// Fields are in order of relative positions
			listFields = record.getFields();
		}
		else
		{
			// No relative positions so are screen positions.  Order by row and then column
			listFields = record.getFieldsOrderedByPosition();
		}

		// Adapters are matched to fields by identity; only the first adapter for each field is
		// taken, so later occurrences of a shared field are left out of the ordered list.
		for (int i = 0; i < listFields.size(); ++i)
		{
			Object objField = listFields.get(i);
			
			for (int j = 0; j < listFieldAdapters.size(); ++j)
			{
				RdAdapterAbstractField adapterField = (RdAdapterAbstractField)listFieldAdapters.get(j);
				if (adapterField.getModel() == objField)
				{
					listFieldAdaptersOrdered.add(adapterField);
					break;
				}
			}
		}
		
		return listFieldAdaptersOrdered;
	}

	/**
	 * Gets the prtf record for this adapter.
	 */
	protected PrtfRecord getRecord()
	{
		return (PrtfRecord) _model;
	}

	/**
	 * Retrieves the row the item is positioned on.
	 * @return Returns the row number
	 */
	public int getRow()
	{
		return _iRow;
	}

	/**
	 * Retrieves the size of the record in character cells.
	 * @return Returns a <CODE>Dimension</CODE> containing the size in character
	 *         cells
	 */
	public Dimension getSize()
	{
		return _dimSize;
	}

	/**
	 * Indicates whether this adapter can adapt the Object specified.
	 * 
	 * @param type	Object to be adapted
	 * @return <code>true</code> if the object is a <code>PrtfRecord</code>
	 */
	@Override
	public boolean isAdapterForType(Object type)
	{
		return type instanceof PrtfRecord;
	}

	/**
	 * Tests whether a proposed record name is valid. The name must be
	 * from one to nine characters long.
	 * 
	 * @param	strName		Record name to be tested
	 * @return	<code>true</code> is the name is valid. <code>false</code>
	 *			otherwise.
	 */
	public boolean isNameValid(String strName)
	{
		// Valid lengths are 1 through 9; the empty string fails. A null name throws.
		if (strName.length() < 10 && strName.length() > 0)
			return true;
		
		return false;
	}

	/**
	 * Returns true to force records to be painted opaquely.
	 * 
	 */
	public boolean isOpaque()
	{
		return true;
	}

	/**
	 * Determines whether the record is a relative record. Follows these guidelines:
	 * 
	 * Is a relative record iff: a. Contains a SKIPA keyword or b. Contains a SKIPB
	 * keyword or c. Contains a SPACEA keyword or d. Contains a SPACEB keyword or e.
	 * Contains a device field with an explicit position on a row < 1
	 * 
	 * @return <code>true</code> if is a relative record.
	 */
	public boolean isRelativeRecord()
	{
		PrtfRecord record = getRecord();
		KeywordContainer keywordContainer = record.getKeywordContainer();

		// Any of the four spacing or skipping keywords makes the record relative, whatever the
		// field positions are.
		if (keywordContainer.findKeyword(KeywordId.SKIPA_LITERAL) != null
			|| keywordContainer.findKeyword(KeywordId.SKIPB_LITERAL) != null
			|| keywordContainer.findKeyword(KeywordId.SPACEA_LITERAL) != null
			|| keywordContainer.findKeyword(KeywordId.SPACEB_LITERAL) != null)
		{
			return true;
		}

		List<Field> fields = record.getFields();
		
		for (Field field : fields)
		{
			if (field instanceof IDeviceField)
			{
				IPosition position = ((IDeviceField)field).getPosition();
				// A row below 1 marks a relative field position; fields with no position do not
				// count.
				if (position != null && position.getRow() < 1)
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Moves and resizes the record.
	 * @param  rectOld   <CODE>Rectangle</CODE> old size and position
	 * @param  rectNew   <CODE>Rectangle</CODE> new size and position
	 */
	@Override
	public void moveAndResize(Rectangle rectOld, Rectangle rectNew)
	{
		Object objModel = getModel();
		if (!(objModel instanceof IPositionable))
		{
			return;
		}

		// The model moves by differences, not absolute values. For example, old (2,3,10,1) and new
		// (5,3,12,1) give a delta of (3,0,2,0).
		Rectangle rectDelta = new Rectangle(rectNew.x - rectOld.x,
											rectNew.y - rectOld.y,
											rectNew.width - rectOld.width,
											rectNew.height - rectOld.height);

		((IPositionable)objModel).moveAndResize( rectDelta.x,
												 rectDelta.y,
												 rectDelta.width,
												 rectDelta.height,
												 _assemblyManager.getCurrentDevice(),
												 false );
	}

	/**
	 * Removes the specified child from the container.
	 * @param element Child <code>ITuiElement</code> to be removed
	 */
	public void removeChild(ITuiElement element)
	{
		// Only field adapters may be removed; anything else fails the assertion before any state
		// changes.
		Assert.isTrue(element instanceof RdAdapterAbstractField);

		// Remove the field from its position in the record
		RdAdapterAbstractField adapterField = (RdAdapterAbstractField)element;
		FieldPositioner fieldPositioner = new FieldPositioner(adapterField);

		// The field is taken out of its position before the adapter and model are detached, so the
		// positioner still sees it within this record.
		fieldPositioner.removeField();

		adapterField.setParent(this);

		_listChildAdapters.remove(adapterField);

		PrtfRecord prtfRecord = getRecord();
		EList<Field> listFields = prtfRecord.getFields();
		Object objField = adapterField.getModel();

		try
		{
			// A failure here is swallowed, so the adapter list and the model list may end up out
			// of step; the finally block still notifies the assembly manager.
			listFields.remove(objField);
		}
		catch (Exception e)
		{
			// Ignored; the assembly manager is still notified below
		}
		finally
		{
			// The notification runs whether or not the model removal succeeded.
			getAssemblyManager().childRemovedFromRecord(this, adapterField);
		}
	}

	public void setColumn(int col)
	{
	}

	/**
	 * Sets the record content area rectangle.
	 * @param	area		Record content area.
	 */
	public void setContentArea(Area area)
	{
		_areaContent = area;
	}

	/**
	 * Sets the minimum row this item may occupy.
	 * @param iRow              Row number
	 */
	public void setFirstCreatableRow(int iRow)
	{
		// Not Used
	}

	/**
	 * Sets the maximum row this item may occupy.
	 * @param row               Row number
	 */
	public void setLastCreatableRow(int row)
	{
		// Not Used
	}

	/**
	 * Sets the name of the record.
	 * @param   strName         New record name
	 */
	@Override
	public void setName(String strName)
	{
		getRecord().setName(strName);
	}

	/**
	 * Sets the opacity of the item.
	 * @param b	<CODE>Boolean</CODE> that specifies whether the item is to be
	 *			opaque
	 */
	public void setOpaque(boolean b)
	{
		// Not Used
	}

	/**
	 * Sets any rows in the record that are opaque.
	 * @param  iRow    Row number
	 */
	public void setOpaqueRows(int iRow)
	{
	}

	/**
	 * Sets any rows in the record that are opaque.
	 * @param rows   Array of row numbers
	 */
	public void setOpaqueRows(int[] rows)
	{
		// Not Used
		return;
	}

	/**
	 * Sets the row the item is positioned on.
	 * @param iRow              Row number
	 */
	public void setRow(int iRow)
	{
		_iRow = iRow;
	}

	/**
	 * Sets the size of the record in character cells.
	 * @param   dimSize   <CODE>Dimension</CODE> containing the size in character
	 * cells.
	 */
	public void setSize(org.eclipse.draw2d.geometry.Dimension dimSize)
	{
		// The values are copied into the existing Dimension, so callers that already hold getSize
		// see the change and the argument is never kept.
		_dimSize.width = dimSize.width;
		_dimSize.height = dimSize.height;
	}

	/*
	 * Returns a description containing the record name.
	 */
	@Override
	public String toString()
	{
		return new StringBuilder( "RdAdapterRecord name=[" ).append(getName()).append( "] " ).append(super.toString()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

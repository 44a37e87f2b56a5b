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

public abstract class AdapterAbstractRecord extends SdAdapter implements ITuiMap, ISdAdapterPositionable {

	public static final String copyright = "\u00a9 Copyright Sample Software Ltd 2006, 2008.";

	protected int _iRow = 1;

	protected int _iRowMax = 1;

	protected ChangeBroadcaster _broadcaster = null;

	protected ITuiElement _childBeingAdded = null;

	protected List _listFieldAdapters = null; // cached field list 

	protected List _listHelpAdapters = null; // cached help list 

	protected ScreenManager _screenManager = null; // container of screen 

	protected int _iSlnoIncrement = 1;

	/**
	 * ChangeBroadcaster dispatch TUI events for changes in model design object
	 */
	protected class ChangeBroadcaster extends EContentAdapter {

		/**
		 * ChangeBroadcaster - constructor - for comments, see it's parent
		 */
		ChangeBroadcaster(DspfRecord record) {
			KeywordContainer container = record.getKeywordContainer();
			if (container != null && container.eAdapters() != null) {
				container.eAdapters().add(this);
			}
		}

		/**
		 * notifyChanged - for comments, see it's parent
		 * A model notification has been change in the model 
		 * - dispatch the TUI event if the model change impacts the TUI model
		 */
		public void notifyChanged(Notification notification) {

			// ignore event if an adapter is being removed
			if (notification.getEventType() == Notification.REMOVING_ADAPTER) {
				// Removal of this adapter must not be forwarded as a model change.
				return; // inhibit event processing
			}

			//	ignore touch events
			if (notification.isTouch()) {
				// do nothing, event is inhibited
			} else {
				// SLNO keyword added or removed - update cached fixed increment value
				if (notification.getNotifier() instanceof KeywordContainer) {
					// Feature 1 of a KeywordContainer is taken here as its keyword list; only adds
					// and removes of an SLNO keyword there change the cached increment.
					if (notification.getFeatureID(KeywordContainer.class) == 1) { // keywords
						// access the current keyword being modified
						switch (notification.getEventType()) {

							case Notification.ADD: // an element added to the list
								Keyword keyword = (Keyword) notification.getNewValue();
								if (keyword.getId() == KeywordId.SLNO_LITERAL) {
									initSlnoIncrement();
								}
								break;
							case Notification.REMOVE: // an element removed from the list
								Keyword removedKeyword = (Keyword) notification.getOldValue();
								if (removedKeyword.getId() == KeywordId.SLNO_LITERAL) {
									initSlnoIncrement();
								}
								break;
							default:
								break;
						}
					}
				}

				// Keyword id changed - update cached SLNO value
				if (notification.getNotifier() instanceof Keyword) {
					Keyword keyword = (Keyword) notification.getNotifier();
					if (keyword.getId() == KeywordId.SLNO_LITERAL) {
						// Feature 3 of an SLNO keyword is handled as a list feature, so only
						// list-change events refresh the cache.
						if (notification.getFeatureID(Keyword.class) == 3) {
							switch (notification.getEventType()) {
								case Notification.ADD:
								case Notification.REMOVE:
								case Notification.ADD_MANY:
								case Notification.REMOVE_MANY:
									initSlnoIncrement();
									break;
								default:
									break;
							}
						}
					}
				}

				// Keyword parms changed - update cached SLNO value
				if (notification.getNotifier() instanceof ParmLeaf) {
					ParmLeaf parmLeaf = (ParmLeaf) notification.getNotifier();
					// The parent of a parameter leaf is cast to Keyword; a leaf whose parent is
					// not a Keyword would fail here.
					Keyword keyword = (Keyword) parmLeaf.getParent();
					if (keyword.getId() == KeywordId.SLNO_LITERAL) {
						// Only a set or unset of feature 4 on an SLNO parameter refreshes the
						// cached increment.
						if (notification.getFeatureID(Keyword.class) == 4) {
							switch (notification.getEventType()) {
								case Notification.SET: // set on a non container/array feature
								case Notification.UNSET: // unset on a non container/array feature
									initSlnoIncrement();
									break;
								default:
									break;
							}
						}
					}
				}

			}

			// create a TUI event
			TuiModelEvent event = createTuiEvent(notification);

			// dispatch the event to the viewer object
			dispatchModelEvent(event);

			// The parent class keeps this adapter attached to contained objects as they are added
			// and removed.
			super.notifyChanged(notification);
		}

		/**
		 * stopListening - remove this instance object from observed object
		 * @param record	
		 */
		public void stopListening(EObject record) {
			// The broadcaster is removed from the record's container, which is where the
			// constructor attached it only when that container is the record's keyword container.
			if (record.eContainer() != null && record.eContainer().eAdapters() != null) {
				record.eContainer().eAdapters().remove(this);
			}
		}

	} // end class ChangeBroadcaster

	/**
	 * constructor AdapterAbstractRecord
	 * @param record
	 */
	public AdapterAbstractRecord(EObject record) {
		super(record);

		// add this adapter object to the model listener list
		if (record instanceof DspfRecord) {
			// Only DspfRecord models get a broadcaster; other models never refresh the SLNO cache.
			_broadcaster = new ChangeBroadcaster((DspfRecord) record);

			// cache the SLNO increment
			initSlnoIncrement();
			// Repeats the initSlnoIncrement computation with the same result.
			_iSlnoIncrement = FieldPositionUtil.getFixedSlnoIncrement((DspfRecord) record);
		}
	}

	/////////////////////////////////////////////
	//   ITuiContainer method implementation
	///////////////////////////////////////////// 
	/**
	 * addChild - for comments, see parent's 
	 * @see com.ibm.etools.tui.models.ITuiContainer#addChild(com.ibm.etools.tui.models.ITuiElement)
	 */
	public ITuiElement addChild(ITuiElement child) {

		// Marking the field as being added makes computeFieldUnionBounds skip it while it is not
		// yet in the model list.
		if (child instanceof AdapterAbstractField) {
			_childBeingAdded = child;

			// translate the input parameter to adapter and model type
			AdapterAbstractField fieldAdapter = (AdapterAbstractField) child;

			// set record parent 
			fieldAdapter.setParent(this);

			// add to the adapter list
			_listFieldAdapters.add(fieldAdapter);

			// add to the model list
			DspfRecord dspfRecord = null;
			if (model instanceof WrittenRecord) {
				WrittenRecord writtenRecord = (WrittenRecord) model;
				dspfRecord = (DspfRecord) writtenRecord.getRecord();
			} else {
				dspfRecord = (DspfRecord) model;
			}
			// The record list is updated after the adapter list so both hold the field once the
			// model notifies listeners.
			EList listFields = dspfRecord.getFields(); // must exist
			Object objField = fieldAdapter.getModel();
			listFields.add(objField);
			_childBeingAdded = null;

		} else if (child instanceof AdapterHelpSpecification) {
			// translate the input parameter to adapter and model type
			DspfRecord dspfRecord = null;
			if (model instanceof WrittenRecord) {
				WrittenRecord writtenRecord = (WrittenRecord) model;
				dspfRecord = (DspfRecord) writtenRecord.getRecord();
			} else {
				dspfRecord = (DspfRecord) model;
			}
			// must exist
			EList listHelpSpecs = dspfRecord.getHelpSpecs();

			// add to the help specification list
			AdapterHelpSpecification helpSpecAdapter = (AdapterHelpSpecification) child;

			// set record parent 
			helpSpecAdapter.setParent(this);

			// add to the adapter list
			_listHelpAdapters.add(helpSpecAdapter);

			HelpSpecification helpSpec = (HelpSpecification) helpSpecAdapter.getModel();
			// A new help specification with no content is given a help record naming this record
			// format.
			if (helpSpec.getContent() == null) // no help content yet

			{
				// expected that there will be a HLPRCD
				HLPRCD helpRecord = DspkwdFactory.eINSTANCE.createHLPRCD();
				helpRecord.setRecordFormatName(getName());
				helpSpec.getKeywordContainer().getKeywords().add(helpRecord);
			}

			if (helpSpec.getKeywordContainer().findKeyword(KeywordId.HLPARA_LITERAL) == null)
			{
				// expected that there will be HLPARA
				HLPARA helpArea = DspkwdFactory.eINSTANCE.createHLPARA();
				// Default help area for both display sizes: lines 2 to 2, positions 2 to 12.
				helpArea.setDevice(Device.DSZ_BOTH_LITERAL);
				helpArea.setTopLine(2);
				helpArea.setLeftPosition(2);
				helpArea.setBottomLine(2);
				helpArea.setRightPosition(12);
				helpSpec.setHelpArea(Device.DSZ_BOTH_LITERAL, helpArea);
			}

			// add to the model list
			listHelpSpecs.add(helpSpec);

		}

		return child;
	}

	/**
	 * canAddChild - for comments, see parent's 
	 * @see com.ibm.etools.tui.models.ITuiContainer#canAddChild(com.ibm.etools.tui.models.ITuiElement)
	 */
	public boolean canAddChild(ITuiElement child) {
		// default implementation - can contain instances of ITuiElement 
		return true;
	}

	/**
	 * canMove - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#canMove(org.eclipse.draw2d.geometry.Rectangle)
	 */
	public boolean canMove(Rectangle constraint) {
		// window references cannot be moved 
		if (isWindowReference()) {
			return false;
		}

		return true;
	}

	/**
	 * canMove - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#canMove(org.eclipse.draw2d.geometry.Rectangle, com.ibm.etools.tui.models.ITuiElement)
	 */
	public boolean canMove(Rectangle rectBounds, ITuiContainer parent) {
		// window references cannot be moved 
		if (isWindowReference()) {
			return false;
		}

		return true;
	}

	/**
	 * canMove - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#canMove(org.eclipse.draw2d.geometry.Rectangle, com.ibm.etools.tui.models.ITuiElement, java.util.List)
	 */
	public boolean canMove(Rectangle rectBounds, ITuiContainer parent, List movingItems) {
		// window references cannot be moved 
		if (isWindowReference()) {
			return false;
		}

		// allow the movement of windows
		if (isWindow()) {
			return true;
		}

		// all other records cannot be moved
		return false;
	}

	/**
	 * canRename - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#canRename()
	 */
	public boolean canRename() {
		return true;
	}

	/**
	 * clone - for comments, see parent's
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		AdapterAbstractRecord adapterClone = (AdapterAbstractRecord) super.clone();

		// verify that there are children 
		if (getChildren().isEmpty()) {
			return adapterClone;
		}

		// clone all children
		ArrayList listClones = new ArrayList();
		Iterator iterChildren = getChildren().iterator();
		while (iterChildren.hasNext()) {
			SdAdapter adapterChild = (SdAdapter) iterChildren.next();
			SdAdapter adapterChildClone = (SdAdapter) adapterChild.clone();

			// add to the clone list
			listClones.add(adapterChildClone);
		}

		// remove original elements from the cloned parent
		iterChildren = adapterClone.getChildren().iterator();
		while (iterChildren.hasNext()) {
			adapterClone.removeChild((ITuiElement) iterChildren.next());
		}

		// add the clones to the parent
		Iterator iterClones = listClones.iterator();
		while (iterClones.hasNext()) {
			adapterClone.addChild((ITuiElement) iterClones.next());
		}

		// return results
		return adapterClone;
	}

	/**
	 * computeFieldUnionBounds - for given a record, compute the bounding area rectangle of the fields
	 * @return
	 */
	protected Rectangle computeFieldUnionBounds() {
		// A record with no positioned fields returns this empty rectangle at row 1, column 1, so
		// the height is 0.
		Rectangle rectBounds = new Rectangle(1, 1, 0, 0);

		Iterator it = this.getChildren().iterator();
		while (it.hasNext()) {
			Object objAdapter = it.next();
			if (objAdapter instanceof AdapterAbstractField) {
				AdapterAbstractField fieldAdapter = (AdapterAbstractField) objAdapter;

				Device deviceCurrent = this._screenManager.getCurrentDevice();
				IPosition position = null;

				// A field still being added has no model position yet and is left out of the
				// union.
				if (this._childBeingAdded != fieldAdapter) {
					// some fields may be on only 1 device
					if (fieldAdapter.getModel() instanceof DspfConstantImpl) {
						DspfConstantImpl constant = (DspfConstantImpl) fieldAdapter.getModel();
						position = constant.getPosition(deviceCurrent);
					} else if (fieldAdapter.getModel() instanceof DspfField) {
						DspfField field = (DspfField) fieldAdapter.getModel();
						position = field.getPosition(deviceCurrent);
					}
				}

				if (position != null) {
					int iX = position.getCol();
					int iY = position.getRow();
					Dimension dimSize = ((AdapterAbstractField) objAdapter).getSize();

					Rectangle rectField = new Rectangle(iX, iY, dimSize.width, dimSize.height);
					// The first positioned child replaces the empty start rectangle so the union
					// does not stretch back to 1,1.
					if (rectBounds.isEmpty()) {
						rectBounds = rectField.getCopy();
					} else {
						rectBounds = rectBounds.union(rectField);
					}
				}
			} else if (objAdapter instanceof AdapterHelpSpecification) { // process help specification 
				AdapterHelpSpecification helpAdapter = (AdapterHelpSpecification) objAdapter;

				Device deviceCurrent = this._screenManager.getCurrentDevice();
				IPosition position = null;

				HelpSpecification helpSpec = (HelpSpecification) helpAdapter.getModel();
				position = helpSpec.getPosition(deviceCurrent);

				if (position != null) {
					int iX = position.getCol();
					int iY = position.getRow();
					Dimension dimSize = ((AdapterHelpSpecification) objAdapter).getSize();

					Rectangle rectField = new Rectangle(iX, iY, dimSize.width, dimSize.height);
					if (rectBounds.isEmpty()) {
						rectBounds = rectField.getCopy();
					} else {
						rectBounds = rectBounds.union(rectField);
					}
				}
			}

		}
		return rectBounds;
	}

	/**
	 * computeSubfileBounds - for given a subfile control record, compute the bounding area rectangle of the subfile
	 * @param rectFields	field bounds, modified in place
	 * @return
	 */
	protected Rectangle computeSubfileBounds(Rectangle rectFields) {
		// The caller's rectangle is changed in place before intersecting.
		Rectangle rectBounds = rectFields;

		int iPageSize = getSubfilePageSize();
		// One record's field rows times the page size gives the subfile height; for example 2 rows
		// and a page size of 8 give 16 rows, before clipping to the device.
		rectBounds.height *= iPageSize;

		// generate a rectangle of the intersection of the subfile and the device
		Device deviceCurrent = this._screenManager.getCurrentDevice();
		Rectangle rectDevice = new Rectangle(1, 1, deviceCurrent.getMaximumColumn(), deviceCurrent.getMaximumRow());
		rectBounds = rectBounds.intersect(rectDevice);

		// by definition, subfiles take up the entire screen width
		rectBounds.x = 1;
		rectBounds.width = deviceCurrent.getMaximumColumn();

		return rectBounds;
	}

	/**
	 * createTuiEvent - create an tui adapter model event from a DDS model event
	 * @param notification
	 * @return
	 */
	protected TuiModelEvent createTuiEvent(Notification notification) {
		return new TuiModelEvent(0, notification);
	}

	/**
	 * getChildren - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiContainer#getChildren()
	 */
	public List getChildren() {
		List listAll = null;

		// conditionally build field adapter list first time called
		if (_listFieldAdapters == null) {
			_listFieldAdapters = new ArrayList();

			SdAdapterFactory factory = new SdAdapterFactory();

			// adapt each field in the record
			Iterator it = getRecord().getFields().iterator();
			while (it.hasNext()) {
				SdAdapter adapterChild = (SdAdapter) factory.adapt(it.next());

				// set the parent element
				adapterChild.setParent(this);

				// add the adapter to the list of children
				_listFieldAdapters.add(adapterChild);
			}
		}

		// conditionally build help adapter list first time called
		if (_listHelpAdapters == null) {
			_listHelpAdapters = new ArrayList();

			SdAdapterFactory factory = new SdAdapterFactory();

			// adapt each help spec in the record
			Iterator it = getRecord().getHelpSpecs().iterator();
			while (it.hasNext()) {
				SdAdapter adapterChild = (SdAdapter) factory.adapt(it.next());

				// set the parent element
				adapterChild.setParent(this);

				// add the adapter to the list of children
				_listHelpAdapters.add(adapterChild);
			}
		}

		// return combined list of children
		listAll = new ArrayList();
		listAll.addAll(_listFieldAdapters);
		listAll.addAll(_listHelpAdapters);

		return listAll;
	}

	/**
	 * getColumn - get the logical column of this record
	 * @see com.ibm.etools.tui.models.ITuiElement#getColumn()
	 */
	public int getColumn() {
		// only windows have column positions
		if (isWindow()) {
			// if this is a window reference, then the column is the referenced window's left edge
			if (isWindowReference()) {
				return getWindowReferenceBounds().x;
			}

			Rectangle rectBounds = getWindowBounds(this);
			return rectBounds.x;
		}
		// Records other than windows always fill the screen starting at row 1, column 1.
		return 1; // by definition, records always start at column 1
	}

	/**
	 * getFilterableItemId -	
	 * @see com.ibm.etools.tui.models.ITuiElement#getFilterableItemId()
	 */
	public String getFilterableItemId() {
		return getName();
	}

	public int getFirstCreatableRow() {
		// not used 
		return 0;
	}

	public int getLastCreatableRow() {
		// not used 
		return 0;
	}

	/**
	 * getName - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#getName()
	 */
	public String getName() {
		String name = getRecord().getName();
		if (name != null) {
			return name;
		}
		return ""; //$NON-NLS-1$
	}

	public int[] getOpaqueRows() {
		return null;
	}

	/**
	 * getNumberOfFieldRows - get the number of rows that this record occupies
	 * @return	number of rows that this record occupies
	 */
	public int getNumberOfFieldRows() {
		Rectangle rectBounds = computeFieldUnionBounds();

		// return the height of the field bounds
		return rectBounds.height;
	}

	/**
	 * getSubfilePageSize - get the size of a page for a subfile 
	 * @return page size, 1 when not a subfile or no subfile control found
	 */
	public int getSubfilePageSize() {
		int iPageSize = 1; // default when no subfile found

		// only modify if this is a subfile
		if (isSubfile()) {
			// get the subfile control for this subfile
			Iterator iterRecordAdapters = _screenManager.getRecordAdapters();
			// With no matching subfile control the page size stays 1.
			AdapterAbstractRecord adapterSubfileControl = SubfileUtil.getSubfileControlForSubfile(this, iterRecordAdapters);

			if (adapterSubfileControl != null) {
				// get the page size properties
				iPageSize = SubfileUtil.getSubfilePageSize(adapterSubfileControl);
			}
		}

		return iPageSize;
	}

	/**
	 * getSubfileControlForSubfile - get the subfile control for this subfile
	 * @return
	 */
	public AdapterAbstractRecord getSubfileControlForSubfile() {
		// only applies if a subfile
		if (isSubfile()) {
			return SubfileUtil.getSubfileControlForSubfile(this, _screenManager.getRecordAdapters());
		}

		return null;
	}

	/**
	 * getSubfileForSubfileControl - get the subfile for this subfile control
	 * @return
	 */
	public AdapterAbstractRecord getSubfileForSubfileControl() {
		// only applies if a subfile control
		if (isSubfileControl()) {
			return SubfileUtil.getSubfileForSubfileControl(this, _screenManager.getRecordAdapters());
		}

		return null;
	}

	/**
	 * getSubfileHorizontalRecordSpacing - get the subfile horizontal spacing between records 
	 * @return number of lines between subfile records 
	 */
	public int getSubfileHorizontalRecordSpacing() {
		int iSpacing = 0; // default when not a subfile

		// only summarize if this is a subfile
		if (isSubfile()) {
			Iterator iterRecordAdapters = _screenManager.getRecordAdapters();

			// get the subfile control for this subfile
			AdapterAbstractRecord adapterSubfileControl = SubfileUtil.getSubfileControlForSubfile(this, iterRecordAdapters);
			if (adapterSubfileControl != null) {
				// get the line spacing property
				iSpacing = SubfileUtil.getSubfileHorizontalLineSpacing(adapterSubfileControl);
			}
		}

		return iSpacing;
	}

	protected abstract DspfRecord getRecord();

	/**
	 * getRow - get the physical row of this child 
	 * @return physical row of this child 
	 */
	public int getRow() {
		// only windows have row positions
		if (isWindow()) {
			// if this is a window reference, then the row is the referenced window's top edge
			if (isWindowReference()) {
				return getWindowReferenceBounds().y;
			}

			Rectangle rectBounds = getWindowBounds(this);
			return rectBounds.y;
		}
		return 1; // by definition, records always start at row 1
	}

	/**
	 * getScreenManager - get the screen manager that contains the record
	 * @return
	 */
	public ScreenManager getScreenManager() {
		return _screenManager;
	}

	/**
	 * initSlnoIncrement - cache the SLNO (subfile line number) increment value used for field placement
	 */
	private void initSlnoIncrement() {
		_iSlnoIncrement = FieldPositionUtil.getFixedSlnoIncrement(getRecord());
	}

	/**
	 * getSlnoIncrement - get the change in subfile line number from one subfile line to the next
	 * @return the change in subfile line number from one subfile line to the next	 
	 */
	public int getSlnoIncrement() {
		return _iSlnoIncrement;
	}

	/**
	 * getSize - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#getSize()
	 */
	public Dimension getSize() {
		// only windows have sizes
		if (isWindow()) {
			Rectangle rectBounds = null;

			// get bounds of the referenced window 
			if (isWindowReference()) {
				rectBounds = getWindowReferenceBounds();
			} else // get bounds of this window
			{
				rectBounds = getWindowBounds(this);
			}

			return new Dimension(rectBounds.width, rectBounds.height);
		}

		// return the max screen size 
		Device deviceCurrent = null;
		if (_screenManager != null) {
			deviceCurrent = _screenManager.getCurrentDevice();
		} else {
			// Without a screen manager a 24 by 80 device is assumed.
			deviceCurrent = Device.DSZ_24X80_LITERAL;
		}

		// by definition, records fill the entire screen
		return new Dimension(deviceCurrent.getMaximumColumn(), deviceCurrent.getMaximumRow());
	}

	/**
	 * getWindowBorderProperties - return the window properties for a given adapter 
	 * @return
	 */
	public WindowBorderProperties getWindowBorderProperties() {
		if (!isWindow()) {
			return null;
		}

		WindowBorderProperties properties = WindowUtil.getWindowBorderProperties((DdsStatement) getModel());

		return properties;
	}

	/**
	 * getWindowBounds - for given a record, compute the bounding area rectangle of the window
	 * @param recordAdapter
	 * @return window rectangle or other area returned if missing keyword
	 */
	protected Rectangle getWindowBounds(AdapterAbstractRecord recordAdapter) {
		// use the whole screen for the default (and the whole screen cannot be moved!)
		Rectangle rectDevice = new Rectangle(1, 1, 80, 24); // width = cols, height = rows
		Device deviceCurrent = (_screenManager != null ? this._screenManager.getCurrentDevice() : null);
		if (_screenManager != null) {
			rectDevice.width = (deviceCurrent != null ? deviceCurrent.getMaximumColumn() : rectDevice.width);
			rectDevice.height = (deviceCurrent != null ? deviceCurrent.getMaximumRow() : rectDevice.height);
		}

		DspfRecord record = recordAdapter.getRecord();

		Rectangle rectBounds = new Rectangle(1, 1, 0, 0);

		// use the window keyword window position
		WINDOW window = record.getWindow(deviceCurrent);

		if (window != null) {
			// use the window row/column as the window's top/left edge position
			rectBounds.x = window.getCol();
			rectBounds.y = window.getRow();

			// adjust the document model line/pos value to a rectangle width/height
			rectBounds.width = window.getWindowPositions() + 4;
			rectBounds.height = window.getWindowLines() + 2;

			// clip the details to the screen dimension
			rectBounds = rectBounds.intersect(rectDevice);
		}

		// if the bounds is empty, then force the entire screen
		if (rectBounds.isEmpty()) {
			return rectDevice;
		}

		return rectBounds;
	}

	/**
	 * getWindowReferenceBounds - get the bounds rectangle for a windows referencing record
	 * @return
	 */
	public Rectangle getWindowReferenceBounds() {
		// return immediately if not a window
		if (!isWindow()) {
			return null;
		}

		DspfRecord record = getRecord();

		// The return value is not used.
		record.getPosition(_screenManager.getCurrentDevice());
		// Same keyword lookup as isWindowReference; the single parameter holds the name of the
		// record that owns the window.
		Keyword keywordWindow = record.getKeywordContainer().findKeyword(KeywordId.get(226));
		if (keywordWindow != null) {
			EList list = keywordWindow.getParms();
			// only one parameter value is expected: (format name)
			if (list.size() == 1) {
				// get the name of the format name parameter 			
				ParmLeaf parm = (ParmLeaf) list.get(0);
				String strReference = parm.getValue();

				// find the record corresponding to the format name 
				AdapterRecord recordAdapter = _screenManager.getRecordAdapter(strReference);

				if (recordAdapter != null) {
					return getWindowBounds(recordAdapter);
				}

			}
		}

		// An empty rectangle is returned when the referenced record cannot be found or the keyword
		// is not in reference form.
		return new Rectangle(1, 1, 0, 0);
	}

	/**
	 * getWindowTitleInheritedProperties - return the window properties for a given adapter 
	 * @return
	 */
	public WindowTitleProperties getWindowTitleInheritedProperties() {
		if (!isWindow()) {
			return null;
		}

		WindowTitleProperties properties = WindowUtil.getWindowTitleInheritedProperties((DdsStatement) getModel());

		return properties;
	}

	/**
	 * getWindowTitleProperties - return the window title properties for a given adapter 
	 * @return
	 */
	public WindowTitleProperties getWindowTitleProperties() {
		if (!isWindow()) {
			return null;
		}

		WindowTitleProperties properties = WindowUtil.getWindowTitleProperties((DdsStatement) getModel());

		return properties;
	}

	public boolean isHelpSpecWindow() {
		return false;
	}

	/**
	 * isNameValid - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#isNameValid(java.lang.String)
	 */
	public boolean isNameValid(String name) {
		// validate the name:
		//		- must be shorter than 10 characters
		//		- cannot be empty
		if ((name.length() < 10) && (name.length() > 0)) {
			return true;
		}

		return false;
	}

	public boolean isOpaque() {
		return true;
	}

	/**
	 * isSubfile - given a record, determine if this is a subfile
	 * @return true if a subfile record
	 */
	public boolean isSubfile() {
		if (getRecord() instanceof DspfRecord) {
			return getRecord().isSFL();
		}
		return false;
	}

	/**
	 * isSubfileControl - given a record, determine if this is a subfile control record
	 * @return true if a subfile control record
	 */
	public boolean isSubfileControl() {
		if (getRecord() instanceof DspfRecord) {
			return getRecord().isSFLCTL();
		}
		return false;
	}

	/**
	 * isWindow - given a record, determine if this is a window
	 * @return true if a window record
	 */
	public boolean isWindow() {
		if (getRecord() instanceof DspfRecord) {
			return getRecord().isWINDOW();
		}
		return false;
	}

	/**
	 * isWindowReference - determine if this window references another previously established window
	 * @return true	whether this window references another previously established window
	 */
	protected boolean isWindowReference() {
		// return immediately if not a window
		if (!isWindow()) {
			return false;
		}

		DspfRecord record = getRecord();

		Keyword keywordWindow = record.getKeywordContainer().findKeyword(KeywordId.get(226));
		if (keywordWindow != null) {
			EList list = keywordWindow.getParms();
			// a reference has only one parameter value: (format name)
			if (list.size() == 1) {
				return true;
			}

		}

		return false;
	}

	/////////////////////////////////////////////
	//   ISdAdapterPositionable method implementation
	///////////////////////////////////////////// 
	/**
	 * moveAndResize - for comments, see parent's
	 * @see com.ibm.etools.tui.models.design.ISdAdapterPositionable#moveAndResize(org.eclipse.draw2d.geometry.Rectangle, org.eclipse.draw2d.geometry.Rectangle)
	 */
	public void moveAndResize(Rectangle rectOld, Rectangle rectNew) {
		// get the resource model object - must be a IPositionable implementation
		Object objModel = getModel();
		if ((objModel instanceof IPositionable) == false) {
			return;
		}

		// The model takes the change in position and size, not the new bounds.
		Rectangle rectDelta = new Rectangle(rectNew.x - rectOld.x, rectNew.y - rectOld.y, rectNew.width - rectOld.width, rectNew.height - rectOld.height);

		// the document model object supports the IPositionable interface 
		// invoke the move and resize operation on the model object
		((IPositionable) objModel).moveAndResize(rectDelta.x, rectDelta.y, rectDelta.width, rectDelta.height, _screenManager.getCurrentDevice(), false);
	}

	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
	}

	/**
	 * removeChild - for comments, see it's parent
	 */
	public void removeChild(ITuiElement child) {
		if (child instanceof AdapterAbstractField) {
			// translate the input parameter to adapter and model type
			AdapterAbstractField fieldAdapter = (AdapterAbstractField) child;

			// set record parent 
			fieldAdapter.setParent(this);

			// remove from the adapter list
			_listFieldAdapters.remove(fieldAdapter);

			// remove from the model list
			DspfRecord dspfRecord = null;
			if (model instanceof WrittenRecord) {
				WrittenRecord writtenRecord = (WrittenRecord) model;
				dspfRecord = (DspfRecord) writtenRecord.getRecord();
			} else {
				dspfRecord = (DspfRecord) model;
			}
			EList listFields = dspfRecord.getFields(); // must exist
			Object objField = fieldAdapter.getModel();
			try {
				// Errors from the model list are swallowed, so the adapter list may lose the field
				// while the model keeps it.
				listFields.remove(objField);
			} catch (Exception e) { // ignore errors
			}
		} else if (child instanceof AdapterHelpSpecification) {
			// translate the input parameter to adapter and model type
			AdapterHelpSpecification helpSpecAdapter = (AdapterHelpSpecification) child;

			// set child parent 
			helpSpecAdapter.setParent(this);

			// remove from the adapter list
			_listHelpAdapters.remove(helpSpecAdapter);

			// get the document model 			
			DspfRecord dspfRecord = null;
			if (model instanceof WrittenRecord) {
				WrittenRecord writtenRecord = (WrittenRecord) model;
				dspfRecord = (DspfRecord) writtenRecord.getRecord();
			} else {
				dspfRecord = (DspfRecord) model;
			}
			if (dspfRecord != null)
			{
				// get the help spec object
				Object objHelpSpec = helpSpecAdapter.getModel();
				if (objHelpSpec instanceof HelpSpecification) {
					// get the containing list
					EList list = dspfRecord.getHelpSpecs();

					// try to remove it from the document model list
					try {
						list.remove(objHelpSpec);
					} catch (Exception e) { // ignore errors!
					}
				}
			}
		}
	}

	/**
	 * setColumn - set the column of this element
	 * @param col
	 */
	public void setColumn(int col) {
		// only windows can have positions
		if (isWindow()) {
			// Positions below 1 are raised to 1; the window keyword for the current device must
			// exist.
			col = Math.max(1, col); // force column 1 minimum

			// connect to model object
			DspfRecord record = getRecord();

			// get the current device
			Device deviceCurrent = this._screenManager.getCurrentDevice();
			WINDOW window = record.getWindow(deviceCurrent);
			window.setCol(col);
		}
	}

	public void setFirstCreatableRow(int row) {
		// not used
	}

	public void setLastCreatableRow(int row) {
		// not used
	}

	/**
	 * setName - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#setName(java.lang.String)
	 */
	public void setName(String name) {
		getRecord().setName(name);
	}

	public void setOpaque(boolean opaque) {
		// not used
	}

	public void setOpaqueRows(int row) {
		// not used
	}

	public void setOpaqueRows(int[] rows) {
		// not used
	}

	/**
	 * setRow - set the row of this element
	 * @param row
	 */
	public void setRow(int row) {
		// only windows can have positions
		if (isWindow()) {
			// Rows below 1 are raised to 1; the window keyword for the current device must exist.
			row = Math.max(1, row); // force row 1 minimum

			// connect to model object
			DspfRecord record = getRecord();

			// get the current device
			Device deviceCurrent = this._screenManager.getCurrentDevice();
			WINDOW window = record.getWindow(deviceCurrent);
			window.setRow(row);
		}
	}

	/**
	 * setScreenManager - set the manager this element
	 */
	public void setScreenManager(ScreenManager screenManager) {
		this._screenManager = screenManager;
	}

	/**
	 * setSize - for comments, see parent's
	 * @see com.ibm.etools.tui.models.ITuiElement#setSize(org.eclipse.draw2d.geometry.Dimension)
	 */
	public void setSize(Dimension size) {
		// force a minimum size of 1 row
		size.height = Math.max(1, size.height);

		// only windows can be resized
		if (isWindow()) {
			setWindowSize(size);
			return;
		}
	}

	/**
	 * setWindowSize - set the size of a window
	 * @param size	width and height to set on the window keyword parms
	 */
	protected void setWindowSize(Dimension size) {
		// get the window rectangle 
		Rectangle rectWindow = getWindowBounds(this);
		rectWindow.width = size.width;
		rectWindow.height = size.height;

		DspfRecord record = getRecord();

		Keyword keywordWindow = record.getKeywordContainer().findKeyword(KeywordId.get(226));
		if (keywordWindow != null) {
			EList list = keywordWindow.getParms();
			// only a window definition with four parameters has a size
			if (list.size() == 4) {
				ParmLeaf parm = (ParmLeaf) list.get(2); // Number of lines
				// Inverse of getWindowBounds: the border rows added there are taken back off, so a
				// height of 12 stores 10 lines.
				parm.setValue(Integer.toString(rectWindow.height - 2));

				parm = (ParmLeaf) list.get(3); // Number of Positions per line 			
				// Inverse of getWindowBounds: the border columns are taken back off, so a width of
				// 34 stores 30 positions.
				parm.setValue(Integer.toString(rectWindow.width - 4));
			}
		}
	}
}

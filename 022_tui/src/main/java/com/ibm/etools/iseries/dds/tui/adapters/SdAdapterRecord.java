package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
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
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartRecord;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;
import com.ibm.etools.iseries.dds.tui.util.WindowBorderProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowTitleProperties;
import com.ibm.etools.iseries.dds.tui.util.WindowUtil;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiMap;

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
 * Visual adapter for DspfRecord model objects.
 */
public class SdAdapterRecord extends DesignerAdapterRecord implements ITuiMap {

    public static final String copyright =
        "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

    /**
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl
	 */
	protected class ChangeBroadcaster extends EContentAdapter {
		/**
		 * EContentAdapter listens to the notifier it is added to and to everything below it, so
		 * one registration on the keyword container covers every keyword and parameter under it.
		 * If the record has no container yet, nothing is registered and SLNO changes are never
		 * seen.
		 */
		ChangeBroadcaster(DspfRecord record) {
            // register ourselves with the keyword container
			KeywordContainer container = record.getKeywordContainer();
			if (container != null && container.eAdapters() != null) {
				container.eAdapters().add(this); // establish broadcaster as a listener
										 // for the keyword container and all children
			}
		}
		/**
		 * Handle a change to the model object.
		 */
		public void notifyChanged(Notification notification) {

			// Removing-adapter notifications are not turned into designer events, so detaching the
			// broadcaster never looks like a model change.
			if(notification.getEventType() == Notification.REMOVING_ADAPTER) return;

			// Touch notifications report a set that did not change the value, so the cached SLNO
			// increment is left alone. They are still dispatched below.
			if(!notification.isTouch()) {

				// feature 1 of a KeywordContainer is its keyword list
				if(notification.getNotifier() instanceof KeywordContainer &&
					(notification.getFeatureID(KeywordContainer.class)) == 1) {
					// Only adding or removing an SLNO keyword can change the increment. Other list
					// changes on the container leave the cache as it is.
					switch(notification.getEventType()) {
						case Notification.ADD:
							Keyword keyword = (Keyword) notification.getNewValue();
							if (keyword.getId() == KeywordId.SLNO_LITERAL)
								initSlnoIncrement();
							break;
						case Notification.REMOVE:
							Keyword removedKeyword = (Keyword) notification.getOldValue();
							if (removedKeyword.getId() == KeywordId.SLNO_LITERAL)
								initSlnoIncrement();
							break;
						default:
							break;
					}
				}

				// A change to feature 3 of an SLNO keyword, single or many, recomputes the
				// increment.
				if(notification.getNotifier() instanceof Keyword) {
					Keyword keyword = (Keyword)notification.getNotifier();
					if(keyword.getId() == KeywordId.SLNO_LITERAL &&
						(notification.getFeatureID(Keyword.class) == 3)) {
						switch(notification.getEventType()) {
							case Notification.ADD:
							case Notification.REMOVE:
							case Notification.ADD_MANY:
							case Notification.REMOVE_MANY:
								initSlnoIncrement();
								break;
							default:
						}
					}
				}

				// reset the cached slnoIncrement if the ParmComposite changes
				if(notification.getNotifier() instanceof ParmLeaf) {
					// The notifying ParmLeaf's parent is cast to Keyword. Any ParmLeaf reaching
					// this adapter must have a Keyword parent, or this throws ClassCastException.
					Keyword parent = (Keyword)((ParmLeaf)notification.getNotifier()).getParent();
					if(parent.getId() == KeywordId.SLNO_LITERAL &&
						notification.getFeatureID(Keyword.class) == 4) {
						// Only a set or unset of a parameter value refreshes the cache. Structural
						// changes on the leaf are ignored here.
						switch(notification.getEventType()) {
							case Notification.SET:
							case Notification.UNSET:
								initSlnoIncrement();
								break;
							default:
						}
					}
				}
			} // !isTouch()

			// The designer event goes out first. The superclass call then attaches this adapter to
			// newly added children and detaches it from removed ones, so later changes under them
			// keep arriving.
			dispatchModelEvent(createTuiEvent(notification));
			super.notifyChanged(notification);
		}

		/**
		 * Remove ourselves from the model object.
		 */
		public void stopListening(EObject record) {
            // unregister ourselves with the object
			if (record.eContainer() != null && record.eContainer().eAdapters() != null) {
				// This removes the broadcaster only from the record's container, not from the
				// children it was propagated to, as the trailing comment says.
				record.eContainer().eAdapters().remove(this); // remove broadcaster from
											// the object but not its children
			}
		}
	}
	// --- end of listener --------------------------------------------------------

	protected ChangeBroadcaster _broadcaster = null;
	protected ITuiElement _childBeingAdded = null;
	protected int _iRow = 1;
	protected int _iRowMax = 1;
	protected int _iSlnoIncrement = 1; // cached SLNO increment to look up once
	protected List<DesignerAdapter> _listChildAdapters = null;
	/**
	 * Creates an adapter for the given record.
	 * @param record EObject
	 */
	public SdAdapterRecord(EObject record) {
		super(record);

		if (record instanceof DspfRecord) {
			// Both lines store the same computed value in _iSlnoIncrement. Records that are not
			// DspfRecords keep the default of 1.
			initSlnoIncrement();
			_iSlnoIncrement = FieldPositionUtil.getFixedSlnoIncrement((DspfRecord) record);
		}
	}
	/**
	 * Add a child to the adapter at the end of the list.
	 * This will also make the field a member of the underlying DspfRecord.
	 */
	public ITuiElement addChild(ITuiElement child) {
		if (child instanceof SdAdapterAbstractField) {
			// _childBeingAdded stays set while the field list changes. Listeners that call
			// computeFieldUnionBounds during that add skip this field, which may not have a usable
			// position yet. It is cleared after the add.
			_childBeingAdded = child;
			SdAdapterAbstractField adapterField = (SdAdapterAbstractField) child;
			adapterField.setParent(this);

			if (_listChildAdapters == null) {
				_listChildAdapters = new ArrayList<DesignerAdapter>();
			}
			// The adapter is listed before its model joins the record. When getChildren reconciles
			// in response to the add, it finds the adapter already present.
			_listChildAdapters.add(adapterField);

			DspfRecord dspfRecord = null;
			if (_model instanceof WrittenRecord) {
				WrittenRecord writtenRecord = (WrittenRecord) _model;
				dspfRecord = (DspfRecord) writtenRecord.getRecord();
			} else {
				dspfRecord = (DspfRecord) _model;
			}
			EList listFields = dspfRecord.getFields();
			Object objField = adapterField.getModel();

			// Add the field the normal way
			listFields.add(objField);

			_childBeingAdded = null;

		} else if (child instanceof SdAdapterHelpSpecification) {
			// Add the HelpSpec the normal way
			DspfRecord dspfRecord = null;
			if (_model instanceof WrittenRecord) {
				WrittenRecord writtenRecord = (WrittenRecord) _model;
				dspfRecord = (DspfRecord) writtenRecord.getRecord();
			} else {
				dspfRecord = (DspfRecord) _model;
			}
			EList listHelpSpecs = dspfRecord.getHelpSpecs();

			SdAdapterHelpSpecification helpSpecAdapter = (SdAdapterHelpSpecification) child;
			helpSpecAdapter.setParent(this);

			if (_listChildAdapters == null) {
				_listChildAdapters = new ArrayList<DesignerAdapter>();
			}
			_listChildAdapters.add(helpSpecAdapter);

			// Additional metadata for the HelpSpecification object
			HelpSpecification helpSpec = (HelpSpecification) helpSpecAdapter.getModel();
			// A help specification with no content gets an HLPRCD pointing back at this record.
			// getName gives "" when the record has no name.
			if (helpSpec.getContent() == null) {
				// Add an HLPRCD keyword if it is missing. The (HLPRCD) record name
				// is taken to be the name of the record that is the parent of
				// this helpSpec.
				HLPRCD helpRecord = DspkwdFactory.eINSTANCE.createHLPRCD();
				helpRecord.setRecordFormatName(getName());
				helpSpec.getKeywordContainer().getKeywords().add(helpRecord);
			}
			if (helpSpec.getKeywordContainer().findKeyword(KeywordId.HLPARA_LITERAL) == null) {
				// Add a default HLPARA keyword if it is missing.
				HLPARA helpArea = DspkwdFactory.eINSTANCE.createHLPARA();
				// The default help area is a single line, row 2 to row 2, from column 2 to column
				// 12, on both display sizes.
				helpArea.setDevice(Device.DSZ_BOTH_LITERAL);
				helpArea.setTopLine(2);
				helpArea.setLeftPosition(2);
				helpArea.setBottomLine(2);
				helpArea.setRightPosition(12);
				helpSpec.setHelpArea(Device.DSZ_BOTH_LITERAL, helpArea);
			}
			// The spec joins the record only after its keywords are in place, so listeners
			// reacting to the add see a complete specification.
			listHelpSpecs.add(helpSpec);
		}
		return child;
	}

	public boolean canAddChild(ITuiElement child) {
		return true;
	}

	/**
	 * Indicates whether the record can be moved to the specified location.
	 */
	public boolean canMove(Rectangle constraint) {
		if(isWindowReference()) return false;
		return true;
	}

	/**
	 * Returns true if the ITuiElement can be moved to the specified bounds, given the 
	 * move is occurring within the specified ITuiContainer.
	 */
	public boolean canMove(Rectangle rectBounds, ITuiContainer destinationContainer) {

		if(isWindowReference()) {
			return false;
		}

		return true;
	}

	/**
	 * Returns true if the ITuiElement can be moved to the specified bounds, given the
	 * move is occurring within the specified ITuiContainer.
	 */
	public boolean canMove(Rectangle rectBounds, ITuiContainer destinationContainer, List movingItems) {
		if(isWindowReference()) return false;
		// Only window records can be moved
		if (isWindow()) {
			return true;
		} 
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.models.ITuiElement#canRename()
	 */
	public boolean canRename() {
		return true; 
	}

	/*
	 * This method below should clone the object, it's properties and it's contents.  The
	 * object should be a "stand alone" object, unconnected to any other clones.  
	 * @See java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		SdAdapterRecord adapterClone = (SdAdapterRecord) super.clone();

		// With no children, the superclass clone is returned as is.
		if(getChildren().isEmpty()) {
			return adapterClone;
		}
		// Clone children (if any)
		ArrayList listClones = new ArrayList();
		Iterator iterChildren = getChildren().iterator();
		while(iterChildren.hasNext()) {
			DesignerAdapter adapterChild = (DesignerAdapter)iterChildren.next();
			DesignerAdapter adapterChildClone = (DesignerAdapter)adapterChild.clone();
			listClones.add(adapterChildClone);
		}

		//- remove children from the clone, if any
		List listCloneChildren = new ArrayList(((SdAdapterRecord)adapterClone).getChildren());
		for(iterChildren = listCloneChildren.iterator(); iterChildren.hasNext();) {
			((SdAdapterRecord)adapterClone).removeChild((ITuiElement)iterChildren.next());
		}

		//- add children to the clone
		for(Iterator iterClones = listClones.iterator(); iterClones.hasNext();) {
			((SdAdapterRecord)adapterClone).addChild((ITuiElement)iterClones.next());
		}
		return  adapterClone;
	}
	/**
	 * Compute the bounding rectangle enclosing all fields in the record.
	 */
	protected Rectangle computeFieldUnionBounds() {
		// The start (1,1,0,0) is empty, so the first positioned field replaces it instead of being
		// joined to (1,1). If no field has a position, the height is 0.
		Rectangle rectBounds = new Rectangle(1, 1, 0, 0);
		Iterator it = getChildren().iterator();
		while (it.hasNext()) {
			Object objAdapter = it.next();
			if (objAdapter instanceof SdAdapterAbstractField) {
				SdAdapterAbstractField adapterField = (SdAdapterAbstractField) objAdapter;
				Device deviceCurrent = getAssemblyManager().getCurrentDevice();
				IPosition position = null;

				// The field being added is skipped, so its position stays null and it adds nothing
				// to the union.
				if (_childBeingAdded != adapterField) { // Prevent concurrent mods by skipping this field
					if (adapterField.getModel() instanceof DspfConstantImpl) {
						DspfConstantImpl constant = (DspfConstantImpl) adapterField.getModel();
						position = constant.getPosition(deviceCurrent);
					} else if (adapterField.getModel() instanceof DspfField) {
						DspfField field = (DspfField) adapterField.getModel();
						position = field.getPosition(deviceCurrent);
					}
				}
				if (position != null) {
					int iX = position.getCol();
					int iY = position.getRow();
					Dimension dimSize = ((SdAdapterAbstractField) objAdapter).getSize();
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
	 * Compute the overall size of a subfile, which must take into account the subfile page size.
	 * @param rectFields - bounding rectangle for all fields in the subfile control, which might include other non-subfile fields
	 * @return the minimum bounding rectangle that encloses all fields in one page of the subfile
	 */
	protected Rectangle computeSubfileBounds(Rectangle rectFields) {
		int iPageSize = getSubfilePageSize(); // find number of rows in subfile

		// The height of one record times the page size. For example, fields 2 rows high with a
		// page size of 5 give 10 rows, then clipped to the device.
		rectFields.height *= iPageSize; // Vertical size of whole subfile is equal to num rows x height of one record

		Device deviceCurrent = getAssemblyManager().getCurrentDevice();
		Rectangle rectDevice = new Rectangle(1, 1, deviceCurrent.getMaximumColumn(), deviceCurrent.getMaximumRow()); // The w x h of the device = w x h for the subfile
		Rectangle rectSubfile = rectFields.intersect(rectDevice); // clip subfile to page

		rectSubfile.x = 1;
		// A subfile always spans the full device width from column 1, whatever the columns of its
		// fields.
		rectSubfile.width = deviceCurrent.getMaximumColumn(); // subfile x is from start of line to end of line, no regard to actual field position.

		return rectSubfile;
	}
	public DesignerAdapter createCopy() {
		SdAdapterRecord adapterRecordCopy = (SdAdapterRecord) super.createClone();
		if(adapterRecordCopy == null) return null;

		// DesignerAdapter copies should NOT have a parent.
		adapterRecordCopy._adapterParent = null;

		// The copy starts with no child list, so it does not share the original's adapter list.
		// The loop below refills it with copies of each child.
		adapterRecordCopy._listChildAdapters = null;

		// clear the list of "listeners" to do not create confusion later.
		if(adapterRecordCopy.listeners != null) {
			// Listeners such as edit parts belong to the original. The copy keeps none.
			while(adapterRecordCopy.listeners.size() > 0) {
				adapterRecordCopy.listeners.remove(0);
			}
		}

		List listChildAdapters = getChildren();
		for(int i=0; i<listChildAdapters.size(); i++) {
			DesignerAdapter adapterChild = (DesignerAdapter) listChildAdapters.get(i);
			DesignerAdapter adapterChildCopy = ((IDesignerAdapterCopyable) adapterChild).createCopy();
			adapterChildCopy.setParent(adapterRecordCopy);
			adapterRecordCopy.addChild((ITuiElement) adapterChildCopy);
		}
		return  adapterRecordCopy;
	}
	/**
	 * @see com.ibm.etools.tui.models.ITuiContainer#getChildren()
	 */
	public List getChildren() {
		// Each call reconciles the cached adapters against the record's current fields followed by
		// its help specs, in that order, so the list tracks model changes.
		SdAdapterFactory factory = new SdAdapterFactory();

		if (_listChildAdapters == null) {
			_listChildAdapters = new ArrayList<DesignerAdapter>();
		}
		EList<Field> listFields = getRecord().getFields();
		EList<HelpSpecification> listHelpSpecs = getRecord().getHelpSpecs();

		// There are two types of child - Field and HelpSpec, so create a temporary list
		// This list will be handled by updateAdapterList to create it's corresponding adapter
		ArrayList<DdsStatement> listModelObjects = new ArrayList<DdsStatement>();
		listModelObjects.addAll(listFields);
		listModelObjects.addAll(listHelpSpecs);

		updateAdapterList(_listChildAdapters, listModelObjects, factory);

		return _listChildAdapters;
	}
	/**
	 * Return the window column value of this adapter.
	 * @return the column of the record if it is a window record
	 */
	public int getColumn() {
		if (isWindow()) {
			if (isWindowReference()) {
				return getWindowReferenceBounds().x;
			} else {
				Rectangle rectBounds = getWindowBounds(this);
				return rectBounds.x;
			}
		}
		// Records that are not windows always sit at column 1. getRow returns row 1 the same way.
		return 1;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.models.ITuiElement#getFilterableItemId()
	 */
	public String getFilterableItemId() {
		return getName();
	}

	/**
	 * This representation of a record does not represent a row opaquely
	 */
	public int getFirstCreatableRow() {
		return 0;
	}

	/**
	 * This representation of a record does not represent a row opaquely
	 */
	public int getLastCreatableRow() {
		return 0;
	}
	/**
	 * Return the name of this record.
	 * @return the name of this record, or "" if error
	 */
	public String getName() {
		String name = getRecord().getName();
		if (name != null) {
			return name;
		}
		return ""; //$NON-NLS-1$
	}
	public int getNumberOfFieldRows() {
		Rectangle rectFields = computeFieldUnionBounds();
		// Get a union of the rects occupied by each field in the list, and return the height i.e. number of rows
		return rectFields.height;
	}

	/**
	 * This representation does not represent a record opaquely
	 */
	public int[] getOpaqueRows() {
		return null;
	}
	/**
	 * Return the record associated with this adapter.
	 * @returns the record associated with this adapter, null if there is none
	 */
	protected DspfRecord getRecord() {
		return (DspfRecord) _model; // all records are DspfRecords for now
	}
	/**
	 * Return the window row value of this adapter.
	 * @return the row of the record if it is a window record
	 */
	public int getRow() {
		if (isWindow()) {
			if (isWindowReference()) {
				return getWindowReferenceBounds().y;
			} else {
				Rectangle rectBounds = getWindowBounds(this);
				return rectBounds.y;
			}
		}
		return 1;
	}

	/**
	 * Returns the size of the model at this instant in time. A window record
	 * takes the size of its window, any other record the size of the current device.
	 * @see com.ibm.etools.tui.models.ITuiElement#getSize()
	 */
	public Dimension getSize() {
		if (isWindow()) {
			Rectangle rectBounds = null;
			if (isWindowReference()) {
				rectBounds = getWindowReferenceBounds();
			} else {
				rectBounds = getWindowBounds(this);
			}
			return new Dimension(rectBounds.width, rectBounds.height);
		}

		Device deviceCurrent = null;
		if (getAssemblyManager() != null) {
			deviceCurrent = getAssemblyManager().getCurrentDevice();
		} else {
			// With no assembly manager, the size falls back to the 24x80 device.
			deviceCurrent = Device.DSZ_24X80_LITERAL;
		}
		return new Dimension(deviceCurrent.getMaximumColumn(), deviceCurrent.getMaximumRow());

	}
	/**
	 * Returns the cached SLNO increment of this record.
	 */
	public int getSlnoIncrement() {
		return _iSlnoIncrement;
	}

	/**
	 * Returns the subfile control record of this subfile, or null if this is not a subfile.
	 */
	public SdAdapterRecord getSubfileControlForSubfile() {
		if (isSubfile()) {
			return SubfileUtil.getSubfileControlForSubfile(this);
		}
		return null;
	}

	/**
	 * Returns the subfile of this subfile control record, or null if this is not a subfile control.
	 */
	public SdAdapterRecord getSubfileForSubfileControl() {
		if (isSubfileControl()) {
			return SubfileUtil.getSubfileForSubfileControl(this);
		}
		return null;
	}

	/**
	 * Returns the horizontal line spacing of this subfile, or 0 if it cannot be determined.
	 */
	public int getSubfileHorizontalRecordSpacing() {
		int iSpacing = 0;
		if (isSubfile()) {
			SdAdapterRecord adapterSubfileControl = SubfileUtil.getSubfileControlForSubfile(this);
			if (adapterSubfileControl != null) {
				iSpacing = SubfileUtil.getSubfileHorizontalLineSpacing(adapterSubfileControl);
			}
		}
		return iSpacing;
	}

	/**
	 * Returns the page size of this subfile, or 1 if it cannot be determined.
	 */
	public int getSubfilePageSize() {
		// Defaults to 1, so callers that multiply by it keep a single record's height when no
		// control record is found.
		int iPageSize = 1;
		if (isSubfile()) {
			SdAdapterRecord adapterSubfileControl = SubfileUtil.getSubfileControlForSubfile(this);
			if (adapterSubfileControl != null) {
				iPageSize = SubfileUtil.getSubfilePageSize(adapterSubfileControl);
			}
		}
		return iPageSize;
	}

	/**
	 * Returns the border properties of this window record, or null if it is not a window.
	 */
	public WindowBorderProperties getWindowBorderProperties() {
		if (!isWindow()) {
			return null;
		}
		WindowBorderProperties properties = WindowUtil.getWindowBorderProperties((DdsStatement) getModel());
		return properties;
	}

	/**
	 * Computes the bounds of the window defined by the given record, including its border,
	 * clipped to the current device. Returns the device bounds if the result is empty.
	 */
	protected Rectangle getWindowBounds(SdAdapterRecord recordAdapter) {
		// Starts as a 24-row, 80-column device. It is resized to the current device only when an
		// assembly manager exists.
		Rectangle rectDevice = new Rectangle(1, 1, 80, 24);
		Device deviceCurrent = null;
		if (getAssemblyManager() != null) {
			deviceCurrent = getAssemblyManager().getCurrentDevice();
			rectDevice.width = deviceCurrent != null ? deviceCurrent.getMaximumColumn() : rectDevice.width;
			rectDevice.height = deviceCurrent != null ? deviceCurrent.getMaximumRow() : rectDevice.height;
		}
		DspfRecord record = recordAdapter.getRecord();
		Rectangle rectBounds = new Rectangle(1, 1, 0, 0);
		WINDOW window = record.getWindow(deviceCurrent);
		if (window != null) {
			// the border takes two columns on each side and one line on top and bottom
			rectBounds.x = window.getCol();
			rectBounds.y = window.getRow();
			// The border adds 4 columns and 2 lines. For example, WINDOW with 10 lines and 40
			// positions gives a 44-by-12 rectangle, clipped to the device.
			rectBounds.width = window.getWindowPositions() + 4;
			rectBounds.height = window.getWindowLines() + 2;
			rectBounds = rectBounds.intersect(rectDevice);
		}
		// With no WINDOW, or a window clipped away entirely, the whole device is returned instead
		// of an empty rectangle.
		if (rectBounds.isEmpty()) {
			return rectDevice;
		}
		return rectBounds;
	}

	/**
	 * Computes the bounds of the window that this window reference record refers to,
	 * clipped to the current device.
	 */
	public Rectangle getWindowReferenceBounds() {
		if (!isWindow()) {
			return null;
		}
		DspfRecord record = getRecord();
		Rectangle rectBounds = new Rectangle(1, 1, 0, 0);
		Device device = null;
		Rectangle rectDevice = new Rectangle(1, 1, 80, 24);
		Device deviceCurrent = null;
		if (getAssemblyManager() != null) {
			device = getAssemblyManager().getCurrentDevice();
			deviceCurrent = getAssemblyManager().getCurrentDevice();
			rectDevice.width = deviceCurrent != null ? deviceCurrent.getMaximumColumn() : rectDevice.width;
			rectDevice.height = deviceCurrent != null ? deviceCurrent.getMaximumRow() : rectDevice.height;
		}
		// A reference takes its geometry from the defining window's WINDOW keyword. If none is
		// found, the result stays empty at (1,1).
		WINDOW window = record.getDefinitionWindow(device);
		if (window != null) {
			rectBounds.x = window.getCol();
			rectBounds.y = window.getRow();
			rectBounds.width = window.getWindowPositions() + 4;
			rectBounds.height = window.getWindowLines() + 2;
			rectBounds = rectBounds.intersect(rectDevice);
		}
		return rectBounds;
	}

	/**
	 * Returns the title properties of this window record, or null if it is not a window.
	 */
	public WindowTitleProperties getWindowTitleInheritedProperties() {
		if (!isWindow()) {
			return null;
		}
		WindowTitleProperties properties = WindowUtil.getWindowTitleProperties((DdsStatement) getModel());
		return properties;
	}
	/**
	 * Get the SLNO keyword's increment parameter into the integer 
	 * _iSlnoIncrement.  The SLNO keyword might get changed "on the fly" while in the designer,
	 * so recalculate _iSlnoIncrement whenever the keyword is changed.
	 */
	private void initSlnoIncrement() {
		_iSlnoIncrement = FieldPositionUtil.getFixedSlnoIncrement(getRecord());
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.models.ITuiElement#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		return type instanceof DspfRecord;
	}
	/**
	 * Indicates whether this record is an online help window.
	 */
	public boolean isHelpSpecWindow() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.models.ITuiElement#isNameValid(java.lang.String)
	 */
	public boolean isNameValid(String name) {

		// Accepts names of 1 to 9 characters. A null name throws NullPointerException.
		if (name.length() < 10 && name.length() > 0) { 
			return true;
		}

      return false;
	}
	/**
	 * Return true if this object is opaque to containers below it in the z-order.
	 * @return boolean
	 */
	public boolean isOpaque() {
		return true;
	}
	/**
	 * Returns true if this record has the SFL keyword
	 * (so it is a subfile (not the control).
  	 * @return true for a subfile record, else false
 	 */
	public boolean isSubfile() {
		if (getRecord() instanceof DspfRecord) {
			return getRecord().isSFL();
		}
		return false;
	}

	/**
	 *	Returns true if this record has the SFLCTL keyword,
	 * so it is the control record for a subfile.
	 * @return true for a subfile control
	 */
	public boolean isSubfileControl() {
		if (getRecord() instanceof DspfRecord) {
			return getRecord().isSFLCTL();
		}
		return false;
	}

	/**
	 * Returns true if this record has the WINDOW keyword
	 */
	public boolean isWindow() {
		if (getRecord() instanceof DspfRecord) {
			return getRecord().isWINDOW();
		}
		return false;
	}

	/**
	 * Tests whether this record is a "window reference" i.e. the opposite of a "window definition"
	 * <ul><li>If this record is not a window, the answer is false
	 *     <li>If this record is a window and it has the WINDOW keyword with parameters, it is a window definition
	 *     <li>If this record is a window and it has the WINDOW keyword WITHOUT parameters, it is a window reference
	 * </ul>
	 */
	public boolean isWindowReference() {
		if (!isWindow())
			return false;

		DspfRecord record = getRecord();

		KeywordContainer container = record.getKeywordContainer();
		if (container == null)
			return false;

		Iterator<Keyword> iterWindowKeywords = container.findKeywords(KeywordId.WINDOW_LITERAL);
		if (!iterWindowKeywords.hasNext()) // if there is NO WINDOW keyword at all, then this record is NOT a window reference
			return false;

		while (iterWindowKeywords.hasNext()) {
			Keyword keywordWindow = iterWindowKeywords.next();
			EList<KeywordParmComposite> listParameters = keywordWindow.getParms();
			// Any keyword whose parameter list is not exactly one composite ends the test with
			// false. The result is true only if every WINDOW keyword has exactly one.
			if (listParameters.size() == 1) // The presence of parameters makes this a "window definition", else a "window reference"
				continue;
			return false;
		}
		return true; // WINDOW keywords are present, but all WINDOW keywords have NO parameters, so this is a reference
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.models.ITuiElement#moveAndResize(org.eclipse.draw2d.geometry.Rectangle, org.eclipse.draw2d.geometry.Rectangle)
	 */
	public void moveAndResize(Rectangle rectOld, Rectangle rectNew) {
		Object objModel = getModel();
		if (!(objModel instanceof IPositionable)) {
			return;
		}

		// The model receives deltas, not absolute values. For example, a move from x=5 to x=8 with
		// the width unchanged passes (3, 0, 0, 0).
		Rectangle rectDelta = new Rectangle(rectNew.x - rectOld.x, rectNew.y - rectOld.y, rectNew.width - rectOld.width, rectNew.height - rectOld.height);

		((IPositionable) objModel).moveAndResize(rectDelta.x, rectDelta.y, rectDelta.width, rectDelta.height, getAssemblyManager().getCurrentDevice(), false);
	}
	/**
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
	} 
	/**
	 * Remove a child from the list of children. The child's model
	 * is also removed from the DspfRecord.
	 */
	public void removeChild(ITuiElement child) {
		if (child instanceof SdAdapterAbstractField) {
			SdAdapterAbstractField adapterField = (SdAdapterAbstractField) child;
			adapterField.setParent(this);
			_listChildAdapters.remove(adapterField);

			DspfRecord dspfRecord = null;
			if (_model instanceof WrittenRecord) {
				WrittenRecord writtenRecord = (WrittenRecord) _model;
				dspfRecord = (DspfRecord) writtenRecord.getRecord();
			} else {
				dspfRecord = (DspfRecord) _model;
			}
			EList listFields = dspfRecord.getFields();
			Object objField = adapterField.getModel();

			try {
				// The first listener must be an SdEditPartRecord. If it is not, or there are no
				// listeners, the exception skips the field removal and the method returns. The
				// finally block still reports the removal to the assembly manager.
				SdEditPartRecord record = (SdEditPartRecord)this.listeners.get(0);
				listFields.remove(objField);
			}
			catch(Exception ex) {
				return;
			}
			finally {
				// This runs on every path, including the early return from the catch.
				this.getAssemblyManager().childRemovedFromRecord(this, adapterField);
			}
		} else if (child instanceof SdAdapterHelpSpecification) {
			// Remove the HelpSpec
			SdAdapterHelpSpecification helpSpecAdapter = (SdAdapterHelpSpecification) child;
			helpSpecAdapter.setParent(this);

			_listChildAdapters.remove(helpSpecAdapter);

			DspfRecord dspfRecord = null;
			if (_model instanceof WrittenRecord) {
				WrittenRecord writtenRecord = (WrittenRecord) _model;
				dspfRecord = (DspfRecord) writtenRecord.getRecord();
			} else {
				dspfRecord = (DspfRecord) _model;
			}
			if (dspfRecord != null) {
				Object objHelpSpec = helpSpecAdapter.getModel();
				if (objHelpSpec instanceof HelpSpecification) {
					EList<HelpSpecification> list = dspfRecord.getHelpSpecs();
					try {
						list.remove(objHelpSpec);
					}
					catch(Exception ex) {
						return;
					}
					finally {
						// This also runs when the remove throws, but only if the record and the
						// spec model are present.
						this.getAssemblyManager().childRemovedFromRecord(this, helpSpecAdapter);
					}
				}
			}

		}
	}
	/**
	 * Set the column of the record (if the record is a window).
	 * @param col the column desired for the window
	 */
	public void setColumn(int col) {
		if(isWindow()) {
			// Clamped so the window never starts left of column 1. A missing WINDOW for the
			// current device throws NullPointerException.
			col = Math.max(1, col);
			DspfRecord record = getRecord();
			Device deviceCurrent = getAssemblyManager().getCurrentDevice();
			WINDOW window = record.getWindow( deviceCurrent );
			window.setCol(col);
		}
	}

	/**
	 * This representation of a record does not represent a row opaquely
	 */
	public void setFirstCreatableRow(int row) {
	}

	/**
	 * This representation of a record does not represent a row opaquely
	 */
	public void setLastCreatableRow(int row) {
	}

	/**
	 * Set the name of this record to the new name.
	 * @param name the new name to use for this record
	 */
	public void setName(String name) {
		getRecord().setName(name);
	}
	/**
	 * Does nothing for DSPF yet.
	 * @param b boolean
	 */
	public void setOpaque(boolean b) {
	}

	/**
	 * This representation of a record does not represent a row opaquely
	 */
	public void setOpaqueRows(int i) {
	}

	/**
	 * This representation of a record does not represent a row opaquely
	 */
	public void setOpaqueRows(int[] rows) {
	}

	/**
	 * Set the row of the record (if the record is a window).
	 * @param row the row desired for the window
	 */
	public void setRow(int row) {
		if(isWindow()) {
			// Clamped so the window never starts above row 1.
			row = Math.max(1, row);
			DspfRecord record = getRecord();
			Device deviceCurrent = getAssemblyManager().getCurrentDevice();
			WINDOW window = record.getWindow( deviceCurrent );
			window.setRow(row);
		}
	}
	/**
	 * Set the size of the underlying model object.  The parameter is a logical
	 * size.  The same model object might have a different actual size on
	 * the display.  For example, a window record in DDS does not have a width and height,
	 * but the adapter gives it one.  Only window records are resized.
	 */
	public void setSize(Dimension size) {
		// Only the height is clamped to at least 1. The width is passed through unchanged.
		size.height = Math.max(1, size.height); // Allow only height >= 1
		if (isWindow()) {
			setWindowSize(size);
			return;
		}

	}
	/**
	 * Set the size of the window.
	 * Window dimension is indicated in the WINDOW keyword
	 */
	protected void setWindowSize(Dimension size) {
		// Only the position is kept from the current bounds. Width and height come from the
		// requested size, border included.
		Rectangle rectWindow = getWindowBounds(this);
		rectWindow.width = size.width;
		rectWindow.height = size.height;

		// Change the actual WINDOW keywords to reflect the new window size
		DspfRecord record = getRecord();
		Keyword keywordWindow = record.getKeywordContainer().findKeyword(KeywordId.get(226));
		if (keywordWindow != null) {
			// Check the parms of the keyword to verify it is a window definition
			// (not reference), as deleting a keyword destroys information.
			EList list = keywordWindow.getParms();
			// Only a WINDOW keyword with four parameters is rewritten. Other forms are left
			// untouched rather than deleted and rebuilt.
			if (list.size() == 4) {
				// Change the keyword and its parameters to reflect the
				// new size of the window, per the rect bounds found above.
				ParmLeaf parm = (ParmLeaf) list.get(2);
				// The border is removed again. A 12-row by 44-column request stores 10 lines and
				// 40 positions, the reverse of getWindowBounds.
				parm.setValue(Integer.toString(rectWindow.height - 2));
				parm = (ParmLeaf) list.get(3);
				parm.setValue(Integer.toString(rectWindow.width - 4));
			}
		}
	}
  	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "SdAdapterRecord name=[" + getName() + "] "+super.toString(); //$NON-NLS-1$
	}
}

package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;

/**
 * Manages the locations and conditions of a display field on a DSPF.
 */
public class DspfPositionManager extends FieldPositionManager
{
    public static final String copyright =
        " \u00a9 Copyright IBM Corp 2003, 2006. " +
        "All rights reserved.";
	
	DspfFileLevel 					_fileLevel;	
    FileLevelCacheMaintainer        _cacheMaintainer;
    DisplaySizeListener             _displaySizeListener;	
	
	/**
	 * Constructor for DspfPositionManager.
	 * @param field - a valid instance of a Field
	 */
	public DspfPositionManager(Field field)
	{
		super(field);
		FileLevel fl = getFileLevel();
		if (fl != null)
		{
			// Listeners are only attached when the model is self-healing; otherwise file-level
			// changes do not adjust the positions.
			if (fl.getModel().isSelfHealing())
				startListening(fl);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.dev.impl.FieldPositionManager#getFileLevel()
	 */
	protected DeviceFileLevel getFileLevel()
	{
		// The file level is cached; when the field has no model yet, the record or the field is
		// watched so the cache can be filled once the field is attached.
		if (_fileLevel == null)
		{
			if (_field != null)
			{
				if (_field instanceof IVisitableDdsElement)
				{
					DdsModel model = _field.getModel();
					if (model != null)
					{
						_fileLevel = (DspfFileLevel) model.getFileLevel();
						if(_fileLevel != null) {
							if (model.isSelfHealing())
								startListening(_fileLevel);		
						}
					}
					else if (_field.getRecord() == null)
						startListening(_field);
					else
						startListening(_field.getRecord());
				}			
			}			
		}
		return _fileLevel;
	}	
	
	private DspfFileLevel getDspfFileLevel()
	{
		return (DspfFileLevel) getFileLevel();
	}
	
	/**
	 * Returns the positions (i.e., instances of FieldPosition or an
	 * extension thereof like DspfFieldPosition or PrtFieldPosition) that
	 * exist for this Field.
	 * @return An EList of the FieldPosition instances.
	 */	
	public EList getPositions()
	{
		return _positions;
	}	
	
	/**
	 * Returns the position that is used in generation when no positions
	 * are specified for the field.
	 * @return An instance of FieldPosition or an extension thereof like
	 * DspfFieldPosition or PrtFieldPosition.
	 */
	public FieldPosition getDefaultPosition()
	{
		// When a file level is known the primary display size decides the default; otherwise the
		// first stored position is used, and null is returned when there are none.
		if(getDspfFileLevel()!=null) {
			return getPosition(getDspfFileLevel().getPrimaryDsz());
		}
		else if(getPositions().size()>0){
			return (FieldPosition)getPositions().get(0);
		}
		return null;
	}
	
	/**
	 * Generate the (secondary) FieldPosition for the secondary device record
	 * specified in the file LEVEL.
	 * If the position has already been added to the field use "removeFromSource"
	 * before calling this.
	 * If the file level does not have a secondary DSZ specified, this is a no op.
     * @param fileLevel Instance of the FileLevel 
     */
    public void generateSecondaryPositionLine(ISourceGenerationTarget generationTarget, DspfFileLevel fileLevel)
    {        
        // If the secondary position sits at the same row and column as the primary one, no
        // secondary line is written, since the primary line already places the field.
        if(fileLevel.isSecondaryDszSpecified()) {
        	FieldPosition pos2 = getPosition(fileLevel.getSecondaryDsz());
        	FieldPosition pos1 = getPosition(fileLevel.getPrimaryDsz());
        	if(pos2!=null &&
        			(pos2.getCol()!=pos1.getCol() || pos2.getRow()!=pos1.getRow())){
                ((DspfFieldPosition)pos2).generateSecondaryPositionLine(generationTarget.getGenerationTargetFor(pos2));
        	}
        }
    }
    
	/**
	 * Returns the the instance if FieldPosition that corresponds to the supplied Device.
	 * If the position has a relative column, the position is resolved before returning.
	 * @param device An enumerator for the valid Device types for display/printer files.
	 * @return An instance of FieldPosition or an extension thereof like
	 * DspfFieldPosition or PrtFieldPosition.
	 */
	public FieldPosition getPosition(Device device) 
	{
		// A relative column is resolved against the given device, so callers always get an
		// absolute row and column.
		DspfFieldPosition pos = (DspfFieldPosition) super.getPosition(device);
		if (pos != null && pos.isRelativeColumn())
			return pos.getResolvedPosition(device);
		return pos;
	}
	
	/**
	 * Create and set a DspfFieldPosition into the field.
	 * @param row An integer.
	 * @param col An integer.
	 * @param device An enumerator for the valid Device types.
	 * @see com.ibm.etools.iseries.dds.dom.dev.impl.FieldPositionManager#setPosition(FieldPosition)
	 */
	public void setPosition(int row, int col, Device device)
	{
		FieldPosition newPos = DevPackage.eINSTANCE.getDevFactory().createDspfFieldPosition();
		newPos.setRow(row);
		newPos.setCol(col);
		newPos.setDevice(device);
		setPosition(newPos);		
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.dev.impl.FieldPositionManager#hasSecondaryPositionSpecified()
	 */
	public boolean hasSecondaryPositionSpecified()
	{
			DspfFileLevel fl = getDspfFileLevel();
			if (fl != null && fl.isSecondaryDszSpecified())
			{
				FieldPosition pos = getPosition(fl.getSecondaryDsz());
				if (pos == null)
					return false;
				else
				{
					// A secondary position conditioned on both sizes is the same as having no
					// secondary condition, so it does not count as specified.
					if (pos.getDevice() != Device.DSZ_BOTH_LITERAL)
						return true;
					else   // DSZ(*ALL) = null condition = DSZ(*ALL)
						return false;
				}
			}
			else
				return false;		
	}
	
	DisplaySizeListener getDisplaySizeListener()
	{
		if (_displaySizeListener == null)
			_displaySizeListener = new DisplaySizeListener();
		return _displaySizeListener;
	}

	FileLevelCacheMaintainer getFileLevelCacheMaintainer()
	{
		if (_cacheMaintainer == null)
			_cacheMaintainer = new FileLevelCacheMaintainer();
		return _cacheMaintainer;
	}
    
    void startListening(FileLevel fl)
    {
        // Each adapter is added only once, so repeated calls do not duplicate notifications.
        if (!fl.eAdapters().contains(getDisplaySizeListener()))
            fl.eAdapters().add(getDisplaySizeListener());
        if (!fl.eAdapters().contains(getFileLevelCacheMaintainer()))
        	fl.eAdapters().add(getFileLevelCacheMaintainer());
        // The record is watched as well so that moving the field or record invalidates the cached
        // file level.
        startListening(getField().getRecord());
    }
    
    void stopListening(FileLevel fl)
    {
    	fl.eAdapters().remove(getDisplaySizeListener());
    	fl.eAdapters().remove(getFileLevelCacheMaintainer());
    	stopListening(getField().getRecord());
    }
    
    void stopListening(Record r)
    {
    	// The field may have no record, so a null record is ignored here.
    	if (r != null)
    		r.eAdapters().remove(getFileLevelCacheMaintainer());
    }
    
    void startListening(Record r)
    {
    	if (!r.eAdapters().contains(getFileLevelCacheMaintainer()))
    		r.eAdapters().add(getFileLevelCacheMaintainer());
    }
    
    void startListening(Field f)
    {
    	if (!f.eAdapters().contains(getFileLevelCacheMaintainer()))
    		f.eAdapters().add(getFileLevelCacheMaintainer());    	
    }
    
    void stopListening(Field f)
    {
    	f.eAdapters().remove(getFileLevelCacheMaintainer());
    }
	
    /**
     * Listens for a Field being moved from one Record to another
     * or being moved into a Common Record of a file or moved into
     * a File.
     * In which case the cache must be recreated.
     * Therefore cache any previous reference to FileLevel and 
     * then get a "fresh" copy.
     */
    private class FileLevelCacheMaintainer extends AdapterImpl
    {
		public void notifyChanged(Notification notification) 
		{
			super.notifyChanged(notification);
			
			// A removal only matters when it detaches this field's own record from the file level,
			// or this field from its record; then the cached file level is dropped and listening
			// moves down to whatever still holds the field.
			if (notification.getEventType() == Notification.REMOVE)
			{
				if (notification.getNotifier() instanceof FileLevel)
					if (notification.getFeatureID(FileLevel.class) == 5)
						if (notification.getOldValue() == getField().getRecord())
						{
						    // Adapters come off the old file level and record before the cache is
						    // cleared, so the old tree stops notifying this manager.
						    stopListening(_fileLevel);
							_fileLevel = null;
						}
				if (notification.getNotifier() instanceof Record)
					if (6 == notification.getFeatureID(Record.class))
						if (notification.getOldValue() == getField())
						{
							stopListening(_fileLevel);
							_fileLevel = null;
							// With no record, the field itself is watched so that a later attach
							// can rebuild the cache.
							startListening(getField());
						}
			}
			// A set that attaches the record to a display file level, or the field to a record,
			// rebuilds the cache from the new owner instead of waiting for a lazy lookup.
			if (notification.getEventType() == Notification.SET)
			{
				if (notification.getNotifier() instanceof Record)
					if (notification.getFeatureID(Record.class) == 5)
						if (notification.getNewValue() instanceof DspfFileLevel)
						{
							_fileLevel = (DspfFileLevel) notification.getNewValue();
						    startListening(_fileLevel);
						}
				if (notification.getNotifier() instanceof Field)
					if (notification.getFeatureID(Field.class) == 5)
						if (notification.getNewValue() instanceof Record)
						{
						    // The field-level adapter is only needed while detached; once a record
						    // is known, listening moves up to the record or its file.
						    stopListening(getField());
							Record r = (Record) notification.getNewValue();
							if (r.getFile() != null)
							{
								_fileLevel = (DspfFileLevel)r.getFile();
								startListening(_fileLevel);
							}
							else
								startListening(r);
						}
			}
		}	      	
    }    
    private class DisplaySizeListener extends AdapterImpl
	{
        private boolean _secondaryDszChangeAlreadyDone;

		DspfFieldPosition[]computePrimarySecondaryPositions(Device primary, Device secondary)
	    {
			DspfFileLevel fileLevel = getDspfFileLevel();
			DspfFieldPosition[]positions;
			
			// The array has two slots only when a secondary size exists; callers index pos[1] only
			// in that case.
			if(fileLevel.isSecondaryDszSpecified()) {
				positions = new DspfFieldPosition[2];
				if (secondary != null)
					positions[1] = (DspfFieldPosition)getPosition(secondary);
			}
			else {
				positions = new DspfFieldPosition[1];
			}
			//Since there is potentially only one or MAX two aggregates we just hard code
			positions[0]=(DspfFieldPosition)getPosition(primary);
	        
	        return positions;
	    }
		
        public void notifyChanged(Notification notification) 
		{
			super.notifyChanged(notification);
			switch(notification.getEventType()) 
			{
			case Notification.SET:
				switch(notification.getFeatureID(DspfFileLevel.class)) 
				{
				case 11 :
				{
					Device newPrimaryDevice = (Device)notification.getNewValue();
					Device oldPrimaryDevice = (Device)notification.getOldValue();
					DspfFileLevel fileLevel = getDspfFileLevel();
					
					if(!fileLevel.isSecondaryDszSpecified()) 
					{
						if (oldPrimaryDevice != null)
						{
							DspfFieldPosition oldPos = (DspfFieldPosition) getPosition(oldPrimaryDevice);
							// A position conditioned on both sizes applies to every display size,
							// so only a size-specific position follows the new primary device.
							if (oldPos != null && oldPos.getDisplaySizeCondition().getIndex() != Device.DSZ_BOTH_LITERAL)
								oldPos.setDevice(newPrimaryDevice);
						}
					}
					else 
					{
				        // The old primary device is passed as the secondary lookup, so pos[1] is
				        // the position that was primary before this change.
				        DspfFieldPosition[]pos = computePrimarySecondaryPositions(newPrimaryDevice, oldPrimaryDevice);
				        // With a secondary size specified the array has two slots, so pos[1] is
				        // always a valid index here.
				        if (pos[0] == null && pos[1] == null)
				        	break;
				        
				        // Only the old position exists, so it is widened to cover both sizes
				        // rather than left tied to a size that is no longer primary.
				        if (pos[0] == null && pos[1] != null)
				        {
                            pos[1].setDevice(Device.DSZ_BOTH_LITERAL);
                            // The flag is cleared by the next set of the secondary size, so that
                            // notification sees the change as already handled.
                            _secondaryDszChangeAlreadyDone = true;
				        }
				        if (pos[0] != null && pos[1] != null && pos[0] != pos[1])
				        {
				            // Both positions are removed from source before either is regenerated,
				            // so the second generation does not act on stale source of the first.
				            if (fileLevel.getModel().isSelfHealing())
				            {
	                            pos[1].removeFromSource(getField());
	                            pos[0].removeFromSource(getField());
	                            pos[1].generateSource();
	                            pos[0].generateSource();
				            }
                            _secondaryDszChangeAlreadyDone = true;                            
				        }
					}
					
					break;
				}
				case 12 : 
				{
					DspfFieldPosition secondaryPosition = (DspfFieldPosition)getPosition(getDspfFileLevel().getSecondaryDsz());
					// Only a size-specific secondary position carries a display size condition
					// that must be regenerated when the secondary size changes.
					if (secondaryPosition != null && secondaryPosition.getDevice().isSpecificDisplaySize())
					    secondaryPosition.getCondition().generateSource(secondaryPosition.getCondition().getSourceMaintainer());
					break;
				}					
				case 13 : 
				{
				    if (_secondaryDszChangeAlreadyDone)
				        _secondaryDszChangeAlreadyDone = false;
				    break;
				}
				}
				break;
			case Notification.ADD:
				switch(notification.getFeatureID(DspfFileLevel.class)) 
				{
				case 13 :
				{
					// Once a secondary size is added, the primary position becomes conditioned on
					// both sizes until a separate secondary position is set.
					DspfFieldPosition primaryPos = (DspfFieldPosition)getPosition(getDspfFileLevel().getPrimaryDsz());
					if (primaryPos != null)
						primaryPos.setDevice(Device.DSZ_BOTH_LITERAL);
					break;
				}
				case 11 : 
				{
					DspfFileLevel fileLevel = getDspfFileLevel();
					if(fileLevel.isSecondaryDszSpecified()) 
					{
						DspfFieldPosition secondaryPos = (DspfFieldPosition)getPosition(fileLevel.getSecondaryDsz());
						// An existing size-specific secondary position is switched to both sizes
						// when a primary size is added.
						if (secondaryPos != null && secondaryPos.getDevice() != Device.DSZ_BOTH_LITERAL)
							// then select *ALL as the secondary position
							secondaryPos.setDevice(Device.DSZ_BOTH_LITERAL);
					}
					break;
				} 					
				}
				break;
			case Notification.REMOVE:
				switch(notification.getFeatureID(DspfFileLevel.class)) 
				{
				case 11 :
				{
                    DspfFieldPosition primaryPos = (DspfFieldPosition)
							getPosition((Device)notification.getOldValue());
					if (primaryPos != null)
					{
						// The position is taken out of source first; a size-specific one is then
						// dropped from the list, while one conditioned on both sizes is kept and
						// moved to the remaining secondary size.
						primaryPos.removeFromSource(getField());
						if (primaryPos.getDevice().isSpecificDisplaySize())
							getPositions().remove(primaryPos);
						else
						{
							primaryPos.setDevice(getDspfFileLevel().getSecondaryDsz());
							primaryPos.generateSource();							
						}
					}
					break;
				}
				case 13 :
				{
                    DspfFieldPosition secondaryPos = (DspfFieldPosition)
							getPosition((Device)notification.getOldValue());
					if (secondaryPos != null)
					{
						// A secondary position tied to the removed size is deleted; one covering
						// both sizes is kept and reassigned to the primary size.
						if (secondaryPos.getDevice().isSpecificDisplaySize())
						{
							secondaryPos.removeFromSource(getField());
							getPositions().remove(secondaryPos);
						}
						else
							secondaryPos.setDevice(getDspfFileLevel().getPrimaryDsz());
					}
					break;
				}
				}
				break;
			}
		}
	}


}

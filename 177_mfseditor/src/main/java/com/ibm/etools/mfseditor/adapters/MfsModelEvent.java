package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.tui.models.events.TuiModelEvent;

public class MfsModelEvent extends TuiModelEvent
{

    /** whether or not the event affects the underlying model object */
    private boolean affectsUnderlyingModel;
                                                                                                                                                                                                
    public MfsModelEvent(int type, Object element)
    {
        this(type, element, true);
    }
    
    /**
     * affectsModel records whether the event reflects a change to the underlying model object. The
     * two-argument constructor sets it to true.
     */
    public MfsModelEvent(int type, Object element, boolean affectsModel)
    {
        super(type, element);

        affectsUnderlyingModel = affectsModel;
    }

    /**
     * @return true if the event affects the underlying model object
     */
    public boolean isAffectsUnderlyingModel() 
    {
        return affectsUnderlyingModel;
    }

    public void setAffectsUnderlyingModel(boolean b) 
    {
        affectsUnderlyingModel = b;
    }

}

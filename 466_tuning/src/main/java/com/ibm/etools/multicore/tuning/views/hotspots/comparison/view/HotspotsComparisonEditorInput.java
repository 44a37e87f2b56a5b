package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.util.ToolTipUtil;

import java.util.UUID;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * This class represents input for a hotspots comparison editor.
 * <p>
 * It contains the two activities which are compared by this editor input.
 */
public class HotspotsComparisonEditorInput implements IEditorInput {
	
	// *****************************************************************
	//
	// Static Variables
	//
	// *****************************************************************
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	// *****************************************************************
	//
	// Member Variables
	//
	// *****************************************************************
	
	private UUID _baseDataContextId;
	private UUID _secondDataContextId;

	/**
	 * The composed name of the two activities.
	 * <p>
	 * Initially it will have a {@code null} value.
	 */
	private String _inputName;

	/**
	 * The composed tooltip of the two activities.
	 * <p>
	 * Initially it will have a {@code null} value.
	 */
	private String _toolTipText;
		
	/**
	 * The activity in the base case - use {@link #getBaseActivity()}.
	 */
	private Activity _baseActivity;

	/**
	 * The activity which is compared - use {@link #getSecondActivity()}.
	 */
	private Activity _secondActivity;
		
	private ActivityHotspotsDeltaCollection _deltaCollection;
	
	// *****************************************************************
	//
	// Constructors
	//
	// *****************************************************************

	/**
	 * Creates the comparison editor input.
	 * 
	 * @param baseDataContextId
	 *         the activity which is considered the baseline
	 * @param secondDataContextId
	 *         the activity which is compared to the baseline
	 * @param deltaCollection
	 *         the hotspots comparison deltas
	 */
	public HotspotsComparisonEditorInput(UUID baseDataContextId, UUID secondDataContextId,
			ActivityHotspotsDeltaCollection deltaCollection)
	{
		_baseDataContextId = baseDataContextId;
		_secondDataContextId = secondDataContextId;
		_deltaCollection = deltaCollection;
	}

	// *****************************************************************
	//
	// Inherited Methods
	//
	// *****************************************************************	

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	@Override
	public Object getAdapter(Class adapter) {
		// No adapter available
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IEditorInput#exists()
	 */
	@Override
	public boolean exists() {
		// Returning false keeps this input out of the workbench most-recently-used list.
		return false;
	}
	
	// Implement equality by comparing the two data context ids
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Built from the same two ids as equals, keeping hashCode consistent with equality.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_baseDataContextId == null) ? 0 : _baseDataContextId.hashCode());
		result = prime * result
				+ ((_secondDataContextId == null) ? 0 : _secondDataContextId.hashCode());
		return result;
	}
	
	/**
	 * Compares against another {@link HotspotsComparisonEditorInput} object.
	 * <p>
	 * Both objects are considered equal if both their data context ids are the
	 * same.
	 * 
	 * @param obj
	 *            the object to compare against
	 * @return {@code true} if the objects represent the same data contexts,
	 *         {@code false} otherwise
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof HotspotsComparisonEditorInput)) {
			return false;
		}
		HotspotsComparisonEditorInput other = (HotspotsComparisonEditorInput) obj;
		if (_baseDataContextId == null) {
			if (other._baseDataContextId != null) {
				return false;
			}
		} else if (!_baseDataContextId.equals(other._baseDataContextId)) {
			return false;
		}
		if (_secondDataContextId == null) {
			if (other._secondDataContextId != null) {
				return false;
			}
		} else if (!_secondDataContextId.equals(other._secondDataContextId)) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
	 */
	@Override
	public ImageDescriptor getImageDescriptor() {
		// hotspots view
		return Activator.getImageDescriptor("icons/view16/hotspotsview_nav.gif"); //$NON-NLS-1$
	}  

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	@Override
	public String getName() {
		// An empty name is not cached, so lookup is retried until both activities resolve.
		if (_inputName == null) {
			Activity activity1 = getBaseActivity();
			Activity activity2 = getSecondActivity();
			if (activity1 == null || activity2 == null) {
				return ""; //$NON-NLS-1$
			}
			// The compared activity's name is passed first, then the base activity's name.
			_inputName = Messages.bind(Messages.NL_Compare_Hotspots_Editor_Title, activity2.getName(),
					activity1.getName());
		}
		return _inputName;
	}

	// *****************************************************************
	//
	// Public Instance Methods
	//
	// *****************************************************************

	/**
	 * Gets the activity which is used as a baseline.
	 * 
	 * @return the activity which is used as a baseline
	 */
	public Activity getBaseActivity() {
		if (_baseActivity == null) {
			// Lookup is cached only when it finds an activity; a null result is retried on the
			// next call.
			_baseActivity = TuningManager.instance().getSessionRoot().getActivityByID(_baseDataContextId);
		}
		return _baseActivity;
	}

	/**
	 * Gets the activity which is compared to the baseline.
	 * 
	 * @return the activity which is compared to the baseline
	 */
	public Activity getSecondActivity() {
		if (_secondActivity == null) {
			_secondActivity = TuningManager.instance().getSessionRoot().getActivityByID(_secondDataContextId);
		}
		return _secondActivity;
	}
	
	/**
	 * Gets the session that this editor input belongs to.
	 * 
	 * @return the session containing this editor input
	 */
	protected Session getSession() {
		// Throws NullPointerException if the base activity cannot be found.
		return getBaseActivity().getParent();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	@Override
	public String getToolTipText() {
		// The tooltip is built from getName and cached, including an empty name when the
		// activities are unresolved.
		if (_toolTipText == null) {
			// use the name as default
			_toolTipText = ToolTipUtil.getToolTipUpToSession(getBaseActivity()
					.getParent(), getName());
		}
		return _toolTipText;
	}

	/**
	 * Refresh the name and tooltip fields of the editor. Should be called after
	 * one of the activities have been modified and we want to reflect these changes.
	 * This method calculates new values for these fields respectively.
	 * 
	 * @return true if the values of the name and tool tip text fields changed
	 */
	public boolean refreshName() {
		String oldInputName = _inputName;
		// Clear the caches first so that getName and getToolTipText recompute them.
		_inputName = null;
		getName();
		String oldToolTipText = _toolTipText;
		_toolTipText = null;
		getToolTipText();
		// The old values may be null, in which case equals returns false and a change is reported.
		if (_inputName.equals(oldInputName)
				&& _toolTipText.equals(oldToolTipText)) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IEditorInput#getPersistable()
	 */
	@Override
	public IPersistableElement getPersistable() {
		// no persistable element
		return null;
	}	

	/**
	 * Get the hotspots comparison deltas
	 * 
	 * @return comparison deltas
	 */
	public ActivityHotspotsDeltaCollection getDeltaCollection()
	{
		return _deltaCollection;
	}

	/**
	 * Compute the name of the default event for this hotspots editor
	 * as the default event shared by both activities
	 * 
	 * @return name of default event, or {@code null} if the activities
	 *         don't have the same default event
	 */
	public String getDefaultEventName()
	{
        // Both system models are assumed present; a missing model causes NullPointerException.
        ISystemModel         systemModel  = (ISystemModel) DataManager.instance().getDataModel(_baseDataContextId,
                                                                                               DataModelType.SystemModel);
        ISystemModel         systemModel2 = (ISystemModel) DataManager.instance().getDataModel(_secondDataContextId,
                                                                                               DataModelType.SystemModel);
        String               defaultEvent1 = systemModel.getDefaultEventName();
        String               defaultEvent2 = systemModel2.getDefaultEventName();
        
        if(defaultEvent1 == null || defaultEvent2 == null)
            return null;
        // The default event name is only returned when both activities agree on it.
        if(defaultEvent1.equals(defaultEvent2))
            return defaultEvent1;
        else
            return null;
	}
	
}

/*
 * Identifies a hotspots editor by the data context id of an activity and looks up its display name
 * and tooltip from the tuning session on demand. Both strings are cached after the first lookup.
 * refreshName clears and reloads them so the editor can detect a rename. Equality and hash code
 * depend only on the data context id, so two inputs built for the same activity are equal.
 */
package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.util.ToolTipUtil;

import java.util.UUID;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Editor input for Hotspots Editor.
 * 
 */
public class HotspotsEditorInput
        implements IEditorInput {

    public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$

    private UUID _dataContextId;
    private IToolApplicationContext _applicationContext;
    private String _inputName;
    private String _toolTipText;

    public HotspotsEditorInput(Activity activity) {
        this(activity.getDataContextId(), activity.getToolApplicationContext());
    }

    /**
     * The application context is only stored and returned; equality ignores it.
     */
    public HotspotsEditorInput(UUID dataContextId, IToolApplicationContext applicationContext) {
        _dataContextId = dataContextId;
        _applicationContext = applicationContext;
    }

    public UUID getDataContextId() {
        return _dataContextId;
    }

    public IToolApplicationContext getApplicationContext() {
        return _applicationContext;
    }

    public ImageDescriptor getImageDescriptor() {
        return Activator.getImageDescriptor("icons/view16/hotspotsview_nav.gif"); //$NON-NLS-1$
    }

    /**
     * Resolves the activity by id in the session root on the first call and caches its name.
     */
    public String getName() {
        if (_inputName == null) {
            _inputName = TuningManager.instance().getSessionRoot().getActivityByID(_dataContextId).getName();
        }
        return _inputName;
    }

    /**
     * Builds the tooltip from the activity path once and caches it; the second argument is passed
     * as null.
     */
    public String getToolTipText() {
        if (_toolTipText == null) {
            _toolTipText = ToolTipUtil.getToolTipUpToActivity(TuningManager.instance().getSessionRoot()
                    .getActivityByID(_dataContextId), null);
        }
        return _toolTipText;
    }

    /**
     * Reloads the name and tooltip of this input from the session.
     * 
     * @return true if the name or tooltip changed as a result of the refresh
     */
    public boolean refreshName() {
        // The old values must be saved before the fields are cleared, because getName and
        // getToolTipText reload only when their field is null.
        String oldInputName = _inputName;
        _inputName = null;
        getName();

        String oldToolTipText = _toolTipText;
        _toolTipText = null;
        getToolTipText();

        if (_inputName.equals(oldInputName) && _toolTipText.equals(oldToolTipText)) {
            return false; // no change
        }

        return true; // change detected
    }

    /**
     * Hashes only the data context id, matching equals; a null id gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_dataContextId == null) ? 0 : _dataContextId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof HotspotsEditorInput)) {
            return false;
        }
        HotspotsEditorInput other = (HotspotsEditorInput) obj;
        if (_dataContextId == null) {
            if (other._dataContextId != null) {
                return false;
            }
        } else if (!_dataContextId.equals(other._dataContextId)) {
            return false;
        }
        return true;
    }

    public Object getAdapter(Class adapter) {
        return null;
    }

    /**
     * With exists false and no persistable element, the workbench has nothing to save or restore
     * for this input.
     */
    public boolean exists() {
        return false;
    }

    public IPersistableElement getPersistable() {
        return null;
    }

}

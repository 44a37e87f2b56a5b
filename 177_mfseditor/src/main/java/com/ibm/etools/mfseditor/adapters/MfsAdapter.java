package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.emf.mfs.MFSStatement;
import com.ibm.etools.emf.mfs.util.MFSSave;
import com.ibm.etools.tui.models.ITuiSerializable;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.models.adapters.ITuiAdapterFactory;
import com.ibm.etools.tui.models.events.ITuiChangeSupport;
import com.ibm.etools.tui.models.events.ITuiModelListener;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Parent class for Mfs elements
 *
 */
public abstract class MfsAdapter extends AbstractTuiAdapter implements ITuiChangeSupport, ITuiSerializable, IPropertySource 
{	
	protected Object model;
	protected MfsAdapter parent;
	protected boolean blockEvents=false;
	protected String encoding;
	protected boolean copied = false;
	protected transient PropertyChangeSupport listeners = new PropertyChangeSupport(this);

public MfsAdapter(EObject model)
{
	setModel(model);
}

	public Object getModel() {
		return model;
	}

	public MfsAdapter getParent() {
		return parent;
	}

	public void setParent(MfsAdapter parent) {
		this.parent = parent;
	}		

	public void setModel(Object model) {
		this.model = model;
		dispatchModelEvent(new TuiModelEvent(0, this));
	}

	public void setAdapterFactory( ITuiAdapterFactory mfsAdapterFactory )
	{
		super.setAdapterFactory(mfsAdapterFactory);
	}


	public void dispatchModelEvent(TuiModelEvent tuiEvent) {
		if (blockEvents)
			return;
		super.dispatchModelEvent(tuiEvent);



		if (getAdapterFactory() == null)
			return;
		// fire the event for the rest of the listeners
		List listenerList = ((MfsTuiAdapterFactory)getAdapterFactory()).getListeners();
		if (listenerList == null)
			return;

		// event types: 0 = changed, 1 = added, 2 = removed
		for (int i=0; i<listenerList.size(); i++)
		{
			if (tuiEvent.type == 0)
				((ITuiModelListener)(listenerList.get(i))).modelChanged(tuiEvent);
			else if (tuiEvent.type == 1)
				((ITuiModelListener)(listenerList.get(i))).modelAdded(tuiEvent);
			else if (tuiEvent.type == 2)
				((ITuiModelListener)(listenerList.get(i))).modelRemoved(tuiEvent);
		}
	}

////////////////////////////////////////////////////////////////////////////////////
//IProperty etc
////////////////////////////////////////////////////////////////////////////////////
public Object getEditableValue() {
	return null;
}

public abstract IPropertyDescriptor[] getPropertyDescriptors();

public abstract Object getPropertyValue(Object id);

public boolean isPropertySet(Object id) {
	return true;
}

public void resetPropertyValue(Object id) {
	// noop
}

public void setPropertyValue(Object id, Object value) {
	// noop
}

public void beginCompoundChange()
{
	blockEvents = true;
}

public void endCompoundChange()
{
	blockEvents = false;
	dispatchModelEvent(new TuiModelEvent(0, this));	
}


public void endCompoundChange(boolean positionChange)
{
	blockEvents = false;
	dispatchModelEvent(new TuiModelEvent(0, this, "position"));	
}


public boolean isChanging()
{
	return blockEvents;
}

	public String toSerializedString() {
		
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			Hashtable options = new Hashtable();
			options.put("CONTINUE_CHAR","\u0001");
			if (encoding!=null)
				options.put("ENCODING", encoding);
			MFSSave ms = new MFSSave(null);
			ms.saveStatement(((MFSStatement)getModel()), bos, options);	
			return encoding == null ? bos.toString() : bos.toString(encoding);
		}
		catch (Exception e)
		{
			return ""; //$NON-NLS-1$
		}
	}

	public abstract String getName();
	
	public abstract void setName(String name);

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

public void addPropertyChangeListener(PropertyChangeListener listener) {
	listeners.addPropertyChangeListener(listener);
}

public void firePropertyChange(Map oldValues, Map newValues) {
	Iterator it = newValues.keySet().iterator();
	while( it.hasNext() ) {
		String key = (String)it.next();
		firePropertyChange(key, oldValues.get(key), newValues.get(key));
	}
}

public void firePropertyChange(String prop, Object old, Object newValue) {
	listeners.firePropertyChange(prop, old, newValue);
}

public void removePropertyChangeListener(PropertyChangeListener listener) {
	listeners.removePropertyChangeListener(listener);
}

// following method added to handle validating errors
public IStatus validationError(String _PluginId, String _Message, String _Title, String _Msg)
{
	IStatus status = new Status(IStatus.ERROR, _PluginId, IStatus.OK, _Message, null);
	ErrorDialog.openError(Workbench.getInstance().getActiveWorkbenchWindow().getShell(), _Title, _Msg, status, 0);
	return status;
}

/**
 * Returns the copied.
 * @return boolean
 */
public boolean isCopied() {
	return copied;
}

/**
 * Sets the copied.
 * @param copied The copied to set
 */
public void setCopied(boolean copied) {
	this.copied = copied;
}

  public String getLabelName() {
  	return "";
  }
  
}

package com.ibm.etools.webtools.webpage.core.internal.model;

import java.util.ArrayList;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * A list held as the value of a data model property (the wizard core is in no part; only what
 * callers use). Adding, removing or replacing elements notifies the model that the property's
 * value changed, so listeners and validation see edits made to the list in place.
 */
public class DataModelList extends ArrayList {

	private final IDataModel model;

	private final String propertyName;

	public DataModelList(IDataModel model, String propertyName) {
		this.model = model;
		this.propertyName = propertyName;
	}

	public boolean add(Object o) {
		boolean changed = super.add(o);
		changed();
		return changed;
	}

	public void add(int index, Object o) {
		super.add(index, o);
		changed();
	}

	public Object set(int index, Object o) {
		Object old = super.set(index, o);
		changed();
		return old;
	}

	public Object remove(int index) {
		Object old = super.remove(index);
		changed();
		return old;
	}

	public boolean remove(Object o) {
		boolean changed = super.remove(o);
		if (changed)
			changed();
		return changed;
	}

	public void clear() {
		super.clear();
		changed();
	}

	private void changed() {
		model.notifyPropertyChange(propertyName, IDataModel.VALUE_CHG);
	}
}

package com.ibm.etools.iseries.edit.language.model;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.edit.propertysheet.dds.IDdsElementSelectionListener;
import com.ibm.etools.iseries.edit.views.IDdsParserAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The DDS language model of an LPEX editor: the model parsed from its source, the cursor listener
 * that reports the statement under the cursor (IDdsParserAdapter), and the listeners told when a
 * DDS element is selected.
 */
public class DdsModelLpexAdapter implements IDdsLanguageModel {

	protected DdsModel _ddsModel = null;
	protected IDdsParserAdapter _cursorListener = null;
	protected List<IDdsElementSelectionListener> _listSelectionListeners = new ArrayList<IDdsElementSelectionListener>();

	public DdsModelLpexAdapter(DdsModel ddsModel, IDdsParserAdapter cursorListener) {
		_ddsModel = ddsModel;
		_cursorListener = cursorListener;
	}

	public DdsModel getDdsModel() {
		return _ddsModel;
	}

	/** The listener of the editor's cursor, through which views follow the statement at the cursor. */
	public IDdsParserAdapter getDdsCursorListener() {
		return _cursorListener;
	}

	public void addDdsElementSelectionListener(IDdsElementSelectionListener listener) {
		if (listener != null && !_listSelectionListeners.contains(listener))
			_listSelectionListeners.add(listener);
	}

	public void removeDdsElementSelectionListener(IDdsElementSelectionListener listener) {
		_listSelectionListeners.remove(listener);
	}
}

/*
 * Visualizes the client data tag in the editor. doStart defers wholly to the parent and returns
 * its result code unchanged, whether or not that code is OK. The class itself only supplies an
 * editable visual, a custom attribute view built on the given composite, and a fresh client-data
 * model through createModel.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.vct.attrview.ODCClientDataAttrView;
import com.ibm.etools.jsf.client.vct.model.ODCClientData;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.swt.widgets.Composite;

/**
 * Visualizer for ODCClientData
 *  
 */
public class ODCClientDataVisualizer extends ODCTagVisualizer {

	public ODCClientDataVisualizer() {
		super();
	}

	public VisualizerReturnCode doStart(Context ctx) {
		VisualizerReturnCode retCode = super.doStart(ctx);
		if (retCode != VisualizerReturnCode.OK) {
			return retCode;
		}

		return VisualizerReturnCode.OK;

	}
	
	public boolean useCustomAttributeView() {
		return true;
	}

	public void createCustomAttributeView(Composite c) {
		setAttrView(new ODCClientDataAttrView(c));;
	}

	/*
	 * @see Visualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}

	protected ODCControl createModel() {
		return new ODCClientData();
	}

}

/*
 * Replaces the tooltip of a flow's source and sink nodes with a summary of one WSDL operation: its
 * input element, its output element and each fault, one per line. The operation comes from
 * setModel; until it is set, and for any other figure or a node showing an error, the text passes
 * unchanged to the base class.
 */
package com.ibm.etools.mft.service.ui.editor;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBTooltipManager;
import com.ibm.etools.msg.wsdl.ui.IEMessages;

import java.util.Iterator;

import org.eclipse.draw2d.Figure;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;

public class EmbeddedFCBTooltipManager extends FCBTooltipManager {

	/**
	 * Null until setModel is called; while null every tooltip is left as given.
	 */
	private Operation operation = null;
	
	public EmbeddedFCBTooltipManager(FCBGraphicalEditorPart part, Canvas control) {
		super(part, control);
		
	}
	
	public void setModel(Operation newOperation) {
		operation = newOperation;		
	}
	
	public void showTooltip(Figure figure, String text, StyleRange[] styleRange) {
		if(operation != null) {
			if ((Object) figure instanceof FCBNodeFigure) {
				/*Return if it is error message*/
				if ((((FCBNodeFigure) (Object) figure).getErrorMessage()) != null) {
					super.showTooltip(figure, text, styleRange);
					return;
				}							
				FCMNode node = (FCMNode)((FCBNodeFigure) (Object) figure).getModel();
				if(node instanceof FCMSource || node instanceof FCMSink) {
					String newLine = System.getProperty("line.separator"); //$NON-NLS-1$
					StringBuffer endText = new StringBuffer();				
					if(operation.getInput() != null && operation.getInput().getMessage() != null) { 
						// Only the first part of the message is named, by the local part of its
						// element name, e.g. element {ns}OrderRequest shows OrderRequest.
						Part []inputParts = (Part [])operation.getInput().getMessage().getParts().values().toArray(new Part[0]);
						String name = inputParts[0].getElementName().getLocalPart();
						endText.append(NLS.bind(IEMessages.editor_inputs, name) + newLine);
					}
					if(operation.getOutput() != null && operation.getOutput().getMessage() != null) {
						Part []outputParts = (Part [])operation.getOutput().getMessage().getParts().values().toArray(new Part[0]);
						String name = outputParts[0].getElementName().getLocalPart();
						endText.append(NLS.bind(IEMessages.editor_outputs, name) + newLine);
					}
					if(operation.getFaults().isEmpty() == false) {
						// Each fault adds one line built from its name.
						for (Iterator iterator = operation.getEFaults().iterator(); iterator.hasNext();) {
							Fault fault = (Fault)iterator.next();
							String name = fault.getName();
							endText.append(NLS.bind(IEMessages.editor_fault, name) + newLine);
						}
					}
					if(endText.length() > 0) {
						// Drops the separator after the last line, e.g. "in\nout\n" becomes
						// "in\nout"; if nothing was appended the original text is kept.
						text = endText.substring(0, endText.lastIndexOf(newLine));
						if(styleRange.length > 0) {
							// The last style range is stretched to span the whole replacement
							// text.
							styleRange[styleRange.length - 1].length = text.length();
						}
					}
				}
			}
		}
		super.showTooltip(figure, text, styleRange);
	}
}

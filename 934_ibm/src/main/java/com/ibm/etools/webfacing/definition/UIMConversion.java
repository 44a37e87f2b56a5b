/*
 * Holds the UIM errors that belong to no module and writes them as a conversion element with one
 * error child per entry. One constructor copies module-error records from a conversion run, and
 * the other rebuilds the list from a parsed conversion element, so write output read back by the
 * Node constructor restores the same errors.
 */
package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.uim.UIMModuleError;

import java.io.FileOutputStream;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UIMConversion {
	public static String ELEM_conversion = "conversion"; //$NON-NLS-1$
	
	/**
	 * Each element must be a UIMModuleError; its line number, severity, message id and text become
	 * one UIMError, keeping the input order.
	 */
	public UIMConversion(Vector errors) {
		for (int i = 0; i < errors.size(); i++) {
			UIMModuleError mod = (UIMModuleError)errors.elementAt(i);
			UIMError err = new UIMError(mod.lineNo, mod.severity, mod.msgId, mod.msgTxt);
			vUIMErrors.addElement(err);
		}
	}
	/**
	 * Field initializers run before either constructor body, so the list exists even though it is
	 * declared after the first constructor.
	 */
	private Vector vUIMErrors = new Vector(10, 10);
	
	
	public UIMConversion(Node node) {
		try {
			NodeList errors = node.getChildNodes();
			for (int i = 0; i < errors.getLength(); i++) {
				Node error = errors.item(i);
				// Text and comment children are skipped; only element children named error, in any
				// case, are read.
				if (error.getNodeType() == Node.ELEMENT_NODE) {
					if (error.getNodeName().equalsIgnoreCase(UIMError.ELEM_error)) {
						UIMError err = new UIMError(error);
						vUIMErrors.addElement(err);
					}
				}
			}
		} catch (Exception e) {
			WFTrace.logError("UIMConversion.UIMConversion(node)",e); //$NON-NLS-1$
		}
	}
	
	public void write(FileOutputStream out) {
		try {
			String line = (new StringBuffer("<")).append(ELEM_conversion).append(">").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			out.write(line.getBytes("UTF8")); //$NON-NLS-1$
			for (int i = 0; i < vUIMErrors.size(); i++) {
				UIMError err = (UIMError)vUIMErrors.elementAt(i);
				err.write(out);
			}
			line = (new StringBuffer("</")).append(ELEM_conversion).append(">").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			out.write(line.getBytes("UTF8")); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("UIMConversion.write(FileOutputStream)",e); //$NON-NLS-1$
		}
	}
}

package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.util.NLS;

/**
 * Shows the outcome of an SCLM operation in a dialog: its return code, its messages and the
 * host's answer (the whole conversation when asked for).
 */
public class OperationResultPage extends TextDialogPage {

	public OperationResultPage(SCLMOperation operation, boolean showAllInfo) {
		super(NLS.getFormattedString("OperationResultPage.Description", new String[] { operation.getName(), //$NON-NLS-1$
				String.valueOf(operation.getRC()) }), text(operation, showAllInfo), 20, 100, 0, true);
	}

	private static String text(SCLMOperation operation, boolean showAllInfo) {
		StringBuffer text = new StringBuffer();
		text.append(operation.getMessage());
		if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
			text.append('\n');
		}
		text.append(showAllInfo ? operation.getAllInfo() : operation.getInfo());
		return text.toString();
	}
}

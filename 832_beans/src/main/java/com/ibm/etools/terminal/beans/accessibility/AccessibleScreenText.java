package com.ibm.etools.terminal.beans.accessibility;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;

import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenText;

/**
 * The screen text of a display session made readable by screen readers: its accessible name is the
 * host screen's text, one line per row.
 */
public class AccessibleScreenText extends ScreenText {

	public AccessibleScreenText(Screen screen, Object evtSrc, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel) {
		super(screen, evtSrc, colorRemapModel, blinkRemapModel);
		getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = screenTextForReader();
			}
		});
	}

	String screenTextForReader() {
		if (ps == null) return ""; //$NON-NLS-1$
		StringBuffer b = new StringBuffer();
		for (int r = 1; r <= ps.GetSizeRows(); r++) {
			if (r > 1) b.append('\n');
			b.append(ps.GetString(ps.ConvertRowColToPos(r, 1), ps.GetSizeCols()));
		}
		return b.toString();
	}
}

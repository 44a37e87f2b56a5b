package com.ibm.etools.mft.util.ui.tooltip;

import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Next-steps tooltips shown after a drag and drop or an import.
 */
public class TooltipUtils {

	/**
	 * Whether the user preference (in the com.ibm.etools.mft.util store) for the tooltip of the
	 * given kind is enabled.
	 */
	public static boolean checkTooltipPreference(String key) {
		return UtilityPlugin.getInstance().getPreferenceStore().getBoolean(key);
	}

	/**
	 * Shows the text in a tooltip window at the given display location; helpContextId is the help
	 * context of the tooltip. A click in the tooltip closes it. Must run on the UI thread.
	 */
	public static void showTooltipAtLocation(String text, String helpContextId, Point location) {
		final Shell tip = new Shell(Display.getCurrent().getActiveShell(), SWT.ON_TOP | SWT.TOOL | SWT.BORDER);
		tip.setLayout(new FillLayout());
		Label label = new Label(tip, SWT.WRAP);
		label.setText(text);
		label.setBackground(tip.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		label.setForeground(tip.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
		label.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				tip.dispose();
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tip, helpContextId);
		tip.pack();
		tip.setLocation(location);
		tip.open();
	}
}

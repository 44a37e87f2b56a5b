package com.ibm.etools.fcb.plugin;

import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;

final class StickyTooltipShellListener implements ShellListener {

	/**
	 * @param tooltip the sticky tooltip whose manager is notified
	 */
	StickyTooltipShellListener(FCBTooltipManager.StickyTooltip tooltip) {
		this.tooltip = tooltip;
	}

	public void shellActivated(ShellEvent event) {
	}

	/**
	 * Losing focus hides the sticky tooltip and clears the cached content, so the next hover
	 * rebuilds it.
	 */
	public void shellDeactivated(ShellEvent event) {
		tooltip.manager.hideStickyTooltip();
		tooltip.manager.flushCache();
	}

	public void shellDeiconified(ShellEvent event) {
	}

	public void shellIconified(ShellEvent event) {
	}

	public void shellClosed(ShellEvent event) {
		tooltip.manager.hideStickyTooltip();
		tooltip.manager.flushCache();
		// veto the close; the tooltip has been hidden instead
		event.doit = false;
	}

	FCBTooltipManager.StickyTooltip tooltip;
}

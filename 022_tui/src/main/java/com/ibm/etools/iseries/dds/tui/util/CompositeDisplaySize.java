package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.tui.editor.DisplaySizeComposite;
import com.ibm.etools.iseries.dds.tui.screens.Screen;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * The 24x80 / 27x132 radio pair of the editor's DisplaySizeComposite for a screen that subclasses choose
 * (getCurrentScreen): the active screen here, the screen picked in the preview toolbar in the preview page.
 */
public class CompositeDisplaySize extends DisplaySizeComposite {

	public CompositeDisplaySize(Composite compositeParent) {
		super(compositeParent);
	}

	/** The screen whose display size the buttons show and set. */
	protected Screen getCurrentScreen() {
		return _screenManager.getActiveScreen();
	}

	/** As DisplaySizeComposite, for the current screen: only the sizes the file level declares are enabled. */
	public void updateContent() {
		if (_screenManager == null || _screenManager.getFileLevel() == null)
			return;
		DspfFileLevel fileLevel = (DspfFileLevel) _screenManager.getFileLevel();
		Screen screen = getCurrentScreen();
		if (screen == null)
			return;
		boolean b24x80 = fileLevel.getPrimaryDsz() == Device.DSZ_24X80_LITERAL || fileLevel.getSecondaryDsz() == Device.DSZ_24X80_LITERAL;
		boolean b27x132 = fileLevel.getPrimaryDsz() == Device.DSZ_27X132_LITERAL || fileLevel.getSecondaryDsz() == Device.DSZ_27X132_LITERAL;
		Device device = screen.getCurrentDevice();
		if (b24x80 != b27x132) {
			Device only = b24x80 ? Device.DSZ_24X80_LITERAL : Device.DSZ_27X132_LITERAL;
			_button24x80.setSelection(b24x80);
			_button24x80.setEnabled(b24x80);
			_button27x132.setSelection(b27x132);
			_button27x132.setEnabled(b27x132);
			if (device != only)
				_screenManager.setScreenDevice(screen, only);
		} else if (b24x80) {
			if (device == Device.DSZ_27X132_LITERAL || device == Device.DSZ_24X80_LITERAL) {
				_button24x80.setSelection(device == Device.DSZ_24X80_LITERAL);
				_button27x132.setSelection(device == Device.DSZ_27X132_LITERAL);
			}
			_button24x80.setEnabled(true);
			_button27x132.setEnabled(true);
		}
	}

	/** As DisplaySizeComposite, for the current screen: sets its device when both sizes can be chosen. */
	public void widgetSelected(SelectionEvent e) {
		if (!_button24x80.isEnabled() || !_button27x132.isEnabled() || _screenManager == null)
			return;
		Screen screen = getCurrentScreen();
		if (screen == null)
			return;
		if (e.widget == _button24x80 && _button24x80.getSelection())
			_screenManager.setScreenDevice(screen, Device.DSZ_24X80_LITERAL);
		else if (e.widget == _button27x132 && _button27x132.getSelection())
			_screenManager.setScreenDevice(screen, Device.DSZ_27X132_LITERAL);
	}
}

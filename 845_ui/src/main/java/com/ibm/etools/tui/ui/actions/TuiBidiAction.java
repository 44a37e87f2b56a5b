package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

/**
 * Turns a bidirectional setting of a TUI design page on or off (the bidi submenu of the context
 * menu): visual data, right-to-left map set, symmetric swapping or numeric swapping. The setting is
 * kept in the editor's preferences and its plug-in's store (as the design page reads them) and
 * shown by the viewer's root part.
 */
public class TuiBidiAction extends Action {

	/** The kinds, in the order of BidiTools' setting flags (VISUAL_TEXT, RIGHT_TO_LEFT, SYMMETRIC_SWAPPING, NUMERIC_SWAPPING). */
	private static final int VISUAL = 0;
	private static final int RTL_MAPSET = 1;
	private static final int SYMMETRIC_SWAPPING = 2;
	private static final int NUMERIC_SWAPPING = 3;

	/** The ids the context menu finds the actions under, by kind. */
	private static final String[] IDS = { "com.ibm.etools.tui.ui.actions.visual", //$NON-NLS-1$
			"com.ibm.etools.tui.ui.actions.rtlmapset", //$NON-NLS-1$
			"com.ibm.etools.tui.ui.actions.symswapping", //$NON-NLS-1$
			"com.ibm.etools.tui.ui.actions.numswapping" }; //$NON-NLS-1$

	/** The keys of the labels, by kind. */
	private static final String[] LABEL_KEYS = { "TUI_Bidi_Visual_Data", "TUI_Bidi_RTL_Mapset", //$NON-NLS-1$ //$NON-NLS-2$
			"TUI_Bidi_Sym_Swap", "TUI_Bidi_Num_Swap" }; //$NON-NLS-1$ //$NON-NLS-2$

	/** The preferences that hold the settings, by kind. */
	private static final String[] PREFERENCES = { BidiTools.VISUAL, BidiTools.RTL, BidiTools.SYMSWAP, BidiTools.NUMSWAP };

	private final TuiDesignPage page;
	private final int kind;

	/**
	 * @param page the design page
	 * @param kind VISUAL, RTL_MAPSET, SYMMETRIC_SWAPPING or NUMERIC_SWAPPING
	 */
	public TuiBidiAction(TuiDesignPage page, int kind) {
		super(null, IAction.AS_CHECK_BOX);
		this.page = page;
		this.kind = kind;
		setId(IDS[kind]);
		ITuiEditor editor = page.getTuiEditor();
		if (editor != null && editor.getTuiPlugin() != null)
			setText(editor.getTuiPlugin().getTuiResourceBundle().getString(LABEL_KEYS[kind]));
	}

	/** Turns the setting over: on when the menu item is checked. */
	public void run() {
		ITuiEditor editor = page.getTuiEditor();
		boolean on = isChecked();
		String key = PREFERENCES[kind];
		editor.getTuiPlugin().getPreferenceStore().setValue(key, on);
		if (editor.getTuiEditorPreferences() != null)
			editor.getTuiEditorPreferences().setBoolean(key, on);
		if (page.getViewer() != null && page.getViewer().getRootEditPart() instanceof TuiRootEditPart) {
			TuiRootEditPart root = (TuiRootEditPart) page.getViewer().getRootEditPart();
			switch (kind) {
			case VISUAL:
				root.setVisual(on);
				break;
			case RTL_MAPSET:
				root.setRTL(on);
				break;
			case SYMMETRIC_SWAPPING:
				root.setSymSwap(on);
				break;
			default:
				root.setNumSwap(on);
			}
		}
	}
}

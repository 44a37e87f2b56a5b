package com.ibm.etools.mft.flow.pdhelp;

import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.util.List;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * <p>
 * 
 * This is the help manager for creating a "Progressive disclosure"(PD) help
 * experience.
 * 
 * <p>
 * 
 * Usage: create one instance of this class for every "parent hierarchy" of
 * controls(usually composite or tabbed composite), optionally set the parent
 * context IDs with <code>PDHelpManager#setParentContextIDs</code>, and call
 * <code>PDHelpManager#attachIndicatedProgressiveDisclosureHelp</code> or
 * <code>PDHelpManager#attachUnIndicatedProgressiveDisclosureHelp</code> for
 * each control that should get PD help.
 * 
 */
public class PDHelpManager {

	/**
	 * These flags may be combined with |. Values 4 to 0x20 are single bits, and the shifted ones
	 * continue upward: 8 << 3 is 0x40, up to 256 << 3, which is 0x800.
	 */
	public static final int CONFIG_SHOW_ON_DISABLED  = 4;
	public static final int CONFIG_SHOW_ON_MOUSE_OVER = 8;
	public static final int CONFIG_SHOW_NAVIGATION_TRAIL = 0x10;
	public static final int CONFIG_SHOW_HELP_TOOLBAR_BUTTON = 0x20;
	public static final int CONFIG_SHOW_EXPANDABLE_HELP_LINKS =  8 << 3;
	public static final int CONFIG_SHOW_FLAT_HELP_LINKS =  16 << 3;
	public static final int CONFIG_LEVERAGE_F1_IN_PDPOPUPS = 32 << 3;
	public static final int CONFIG_LEVERAGE_F1_IN_RELATED_HELP = 64 << 3;
	public static final int CONFIG_LEVERAGE_PARENT_RELATED_HELP = 128 << 3;
	public static final int CONFIG_CLOSE_ON_FOCUS_LOST = 256 << 3;

	
	
	/**
	 * This is the key used to store the PD help ID on the control.
	 */
	protected static final String S_PROGRESSIVE_DISCLOSURE_HELP_CONTROL_DATA_KEY = "PDControlHelp"; //$NON-NLS-1$
	
	private  List<String > parentContextHelpIDs;

	private PDHelpPopup propertiesLevelPopup;
	private Composite parentPage;
	
	/**
	 * Everything except CONFIG_SHOW_FLAT_HELP_LINKS and CONFIG_CLOSE_ON_FOCUS_LOST is on by
	 * default.
	 */
	private int configuration = CONFIG_SHOW_ON_MOUSE_OVER | CONFIG_SHOW_ON_DISABLED | CONFIG_SHOW_EXPANDABLE_HELP_LINKS  | CONFIG_SHOW_NAVIGATION_TRAIL | CONFIG_SHOW_HELP_TOOLBAR_BUTTON | CONFIG_LEVERAGE_F1_IN_PDPOPUPS | CONFIG_LEVERAGE_F1_IN_RELATED_HELP | CONFIG_LEVERAGE_PARENT_RELATED_HELP;

	
	/**
	 * @param parentPage the composite the PD help popups are shown for
	 */
	public PDHelpManager(Composite parentPage) {
		super();
		this.parentPage = parentPage;
	}

	
	/**
	 * The user can select which of these features can be used in the PD help popup.
	 */
	public void setConfiguration(int configuration) {
		this.configuration = configuration;
	}
	
	
	public void setParentContextIDs(List<String> parentContextIDs) {
		this.parentContextHelpIDs = parentContextIDs;
	}
	

	
	/**
	 * The order matters: the decorator is added only if the previous call stored a help ID on the
	 * control.
	 */
	public void attachIndicatedProgressiveDisclosureHelp(Control control, String helpId) {
		
		attachUnIndicatedProgressiveDisclosureHelp(control, helpId);

		addHelpDecoratorToControl(control);
	}
	
	
	/**
	 * The help ID is stored on the control only if PD content exists for it or, when F1 leverage
	 * is enabled, the F1 context exists. Otherwise the control is left unchanged.
	 */
	public void attachUnIndicatedProgressiveDisclosureHelp(Control control, String helpId) {
		if (control != null && helpId != null) {
			
			if (PDHelpContentRegistry.hasPDHelpContent(helpId)) {
				control.setData(S_PROGRESSIVE_DISCLOSURE_HELP_CONTROL_DATA_KEY, helpId);
			} else if (isConfigured(CONFIG_LEVERAGE_F1_IN_PDPOPUPS)) {
				// try to leapfrog to the F1help registry!
				IContext F1Content = HelpSystem.getContext(helpId);
				
				if (F1Content != null) {
					// Registers content built from the F1 context so later lookups of this ID find
					// PD content directly.
					PDHelpContentRegistry.addPDHelpContent(new PDFieldHelpContent(helpId, F1Content));
					control.setData(S_PROGRESSIVE_DISCLOSURE_HELP_CONTROL_DATA_KEY, helpId);
				}
			}
		}
	}
	
	
	/**
	 * Stores the ID without checking that any content exists for it; a null ID is stored as given.
	 */
	public static void associatePDHelpIDToControl(Control control, String helpId) {
		if (control != null)
			control.setData(S_PROGRESSIVE_DISCLOSURE_HELP_CONTROL_DATA_KEY, helpId);	
	}
	

	/**
	 * Nothing is done for a control without a stored PD help ID. The decoration starts hidden and
	 * is shown by mouse movement, focus, or its own selection.
	 */
	private void addHelpDecoratorToControl(Control control) {
		
		
		//we need to hook the control, the field decorator and the parent composite

		if (
				PDHelpUtils.getControlPDHelpID(control) != null
			) {
		
			int stationAssistDecoratorStyle = SWT.TOP;
			//styled text controls get the decoration at the bottom
			if (control instanceof StyledText)
				stationAssistDecoratorStyle = SWT.BOTTOM;
			
			final PDHelpControlDecoration helpDecorator =
				new PDHelpControlDecoration(control, stationAssistDecoratorStyle);
			helpDecorator.setImage(
				MsgFlowToolingPlugin.getInstance().getImage("obj16/Field_Level_Help_Indicator_obj.gif")); //$NON-NLS-1$
			
			helpDecorator.setDescriptionText(MsgFlowStrings.PD_HELP_POPUP_DECORATOR_HOVER_HELP);
			
			final Control helpControl = helpDecorator.getControl();
			helpDecorator.setMarginWidth(1);
			helpDecorator.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent arg0) {
					showPDHelpPopup(helpControl);
				}

				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
			});
			control.addFocusListener(new PopupHelpFocusListener(helpDecorator, this));

			// A single listener on the parent composite handles both options, presumably so that
			// mouse movement over disabled controls can also be tracked.
			if (isConfigured(CONFIG_SHOW_ON_DISABLED) || isConfigured(CONFIG_SHOW_ON_MOUSE_OVER)) {
				
				final Control parentComposite = control.getParent();
				parentComposite.addMouseMoveListener(
						new ParentCompositeMouseListener(
							helpDecorator, helpControl, parentComposite, isConfigured(CONFIG_SHOW_ON_DISABLED), isConfigured(CONFIG_SHOW_ON_MOUSE_OVER) ));
			}
			
			control.addKeyListener(new KeyListener() {

				public void keyReleased(KeyEvent e) {					
				}

				public void keyPressed(KeyEvent e) {
					// Only the exact Alt+F1 combination opens the popup; added Shift or Ctrl does
					// not match.
					if (e.stateMask == SWT.ALT && e.keyCode == SWT.F1)  {
							showPDHelpPopup(helpControl);
						}
				}
			});
			helpDecorator.hide();
		}
	}

	public void showPDHelpPopup(Control helpControl) {
		showPDHelpPopup(helpControl, helpControl, parentPage);		
	}
	
	public void showPDHelpPopup(Control helpControl, Control positioningControl, Composite parentComp) {
		// At most one popup is kept open per manager; a second request retargets the open popup
		// instead of creating another.
		if (propertiesLevelPopup == null || !propertiesLevelPopup.isOpen()) {
			propertiesLevelPopup =
				new PDHelpPopup(helpControl, positioningControl, parentComp, parentContextHelpIDs, getPopupStyle(), getPopupConfiguration());
			
			propertiesLevelPopup.open();
		} else {
			if (propertiesLevelPopup.isOpen())
				propertiesLevelPopup.updatePopupFor(helpControl, parentContextHelpIDs);
		}

	}
	
	protected boolean isPDPopupOpen() {
		if (propertiesLevelPopup != null && propertiesLevelPopup.isOpen())
			return true;
		return false;
	}
	
	protected List<String> getParentContextIDs() {
		return parentContextHelpIDs;
	}

	
	
	private boolean isConfigured(int flag) {
		return (configuration & flag) != 0;
	}
	
	
	/**
	 * Maps the manager configuration onto the style bits of the PD help popup.
	 */
	private int getPopupStyle() {
		int style = 0;
		
		if (isConfigured(CONFIG_SHOW_EXPANDABLE_HELP_LINKS))
			style |= 8;
		if (isConfigured(CONFIG_SHOW_FLAT_HELP_LINKS))
			style |= 0x10;
		if (isConfigured(CONFIG_SHOW_HELP_TOOLBAR_BUTTON))
			style |= 0x20;
		if (isConfigured(CONFIG_SHOW_NAVIGATION_TRAIL))
			style |= 4;

		return style;
	}
	
	/**
	 * Maps the manager configuration onto the configuration bits of the PD help popup.
	 */
	private int getPopupConfiguration() {
		int popupConfiguration = 0;
		
		if (isConfigured(CONFIG_LEVERAGE_PARENT_RELATED_HELP))
			popupConfiguration |= 0x20;
		if (isConfigured(CONFIG_LEVERAGE_F1_IN_PDPOPUPS))
			popupConfiguration |= 4;
		if (isConfigured(CONFIG_LEVERAGE_F1_IN_RELATED_HELP))
			popupConfiguration |= 8;
		if (isConfigured(CONFIG_CLOSE_ON_FOCUS_LOST))
			popupConfiguration |= 0x10;

		return popupConfiguration;
		
	}
}

package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.ICompositeHelper;
import com.ibm.etools.webfacing.ui.StyleComposite;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Widget;

/**
 * Style selection page; the project type string is passed on unchanged to StyleComposite.
 */
public class StylePage extends WebFacingPage implements ICompositeHelper {

	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved"); //$NON-NLS-1$

	public StyleComposite mainComp = null;

	/** Widget tags, the same instances StyleComposite stores on its widgets. */
	public static final Integer PREVIEW_BUTTON_COMMAND = StyleComposite.PREVIEW_BUTTON_COMMAND;
	public static final Integer STYLES_LISTBOX = StyleComposite.STYLES_LISTBOX;
	public static final Integer DELETE_ITEM_COMMAND = StyleComposite.DELETE_ITEM_COMMAND;
	public static final Integer RB_USE_WEBSITE = StyleComposite.RB_USE_WEBSITE;
	public static final Integer RB_USE_CLASSIC = StyleComposite.RB_USE_CLASSIC;

	/** The composite's style list box; a right-click release on it opens the delete pop-up. */
	List lsStyles = null;

	private String prjType_ = ""; //$NON-NLS-1$

	public StylePage(String prjType) {
		super("StylePage"); //$NON-NLS-1$

		setTitle(WFResourceBundle.BASIC_TITLE);

		prjType_ = prjType;

		// Mention the new styles only when some are available
		setDescription(WFResourceBundle.SELECT_BASIC_DESP + (StyleComposite.NEW_STYLES.length > 0 ? (" " + WFResourceBundle.SELECT_NEW_STYLE) : "")); //$NON-NLS-2$//$NON-NLS-1$

	}

	/**
	 * Creates SWT controls for this wizard page.
	 *
	 * @param parent the parent composite
	 */
	public void createControl(Composite parent) {
		// The false flag differs from FinishCreationPage, which passes true to its own composite.
		mainComp = new StyleComposite(parent, SWT.NONE, false, prjType_, this);
		setControl(mainComp);
		lsStyles = mainComp.getStylesList();
		lsStyles.addMouseListener(new StyleListMouseAdapter(this));
	}

	public void textChanged(Widget source) {

	}

	public void updateCurrentSelection() {
		mainComp.updateCurrentSelection();
	}

	public void previewStyle() {
		mainComp.previewStyle();
	}

	public void processDeleteButton() {
		mainComp.processDeleteButton();
	}

	public void useClassicStyle() {
		mainComp.useClassicStyle();
	}

	public void showPopUp() {
		mainComp.showPopUp();
	}

	public void useWebSiteStyle() {
		mainComp.useWebSiteStyle();
	}
}

/*
 * Central editor contract that joins command support and editor event registration with access to
 * the editor's parts, sites, text widget, status line, palette link, visualization mode and style
 * containers.
 */
package com.ibm.etools.webedit.common.editdomain;

import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public interface HTMLEditDomain extends HTMLCommandTarget, HTMLEditorEventProvider {

	/**
	 * Constants for page types
	 */
	public static final int	UNKNOWN_PAGE = -1;
	/**
	 * These page IDs start at 0 with -1 as unknown. HTMLEditorPageChangedEvent instead uses 1 for
	 * design and 0 for unknown, so the value for the same page differs between the two and must be
	 * mapped, not copied.
	 */
	public static final int	DESIGN_PAGE = 0;
	public static final int	SOURCE_PAGE = 1;
	public static final int	PREVIEW_PAGE = 2;  

	/**
	 * Visualize mode flags
	 */
	public static final int	SHOW_JSP_ICON = 1;
	/**
	 * The flags are distinct bits (1 and 2), so they can be combined with bitwise or when passed
	 * to setVisualizeMode.
	 */
	public static final int	VISUALIZE_CUSTOM_TAG = 2;
	
	
	// methods used to process commands ...
	void			execCommand(Command command);	
	/**
	 * The boolean is passed alongside the command to control selection updating, unlike the
	 * single-argument form.
	 */
	void			execCommand(Command command, boolean updateSelectionGive);

	void			changeModel(Object newOwner);
	void			changeTopModel(String id);
	IDOMModel		getModel();
	int					getActivePageType();
	void				setActivePageType(int pageType);
	List			getNodeRects();

	// methods used to access common data
	IWorkbenchPartSite getPartSite();
	IEditorSite getEditorSite();
	DesignPart		getDesignPart();
	PreviewPart		getPreviewPart();
	StyledText		getTextWidget();

	void			setStatusLineManager(IStatusLineManager mgr);

	// Functionality to control visualization of specific tags
	int		getVisualizeMode();
	void	setVisualizeMode(int newMode);
	
	// Link with palette
	HTMLPaletteTarget	hookPalette(HTMLPaletteSource paletteSource);
	HTMLPaletteHandler getPaletteHandler();
	
	boolean isWML();
	
	StyleContainerProvider getStyleContainerProvider();
	boolean canDoRemoveOperation(Command command);
	
	boolean isPreviewWindowHideAlertSelected();
	boolean isPreviewWindowHideAlertSelectionChanged();
}

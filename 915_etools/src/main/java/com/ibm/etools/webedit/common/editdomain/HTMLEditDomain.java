/*
 * Declares the editing domain that HTML editor parts share: it executes GEF commands, exposes the
 * structured DOM model, the active page and its widgets, the workbench sites, and palette,
 * visualization and target-device settings. It also acts as a command target and editor event
 * provider through the two interfaces it extends.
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
	 * Editor page codes: UNKNOWN_PAGE is -1, so it falls outside the 0 to 2 range that the other
	 * three codes use.
	 */
	public static final int UNKNOWN_PAGE = -1;
	public static final int DESIGN_PAGE = 0;
	public static final int SOURCE_PAGE = 1;
	public static final int PREVIEW_PAGE = 2;

	/**
	 * The two values are distinct single bits, 1 and 2, so both can be OR-ed into one int without
	 * overlapping.
	 */
	public static final int SHOW_JSP_ICON = 1;
	public static final int VISUALIZE_CUSTOM_TAG = 2;
	
	public void changeModel(Object target);
	public void changeTopModel(String partdtd);
	
	public void execCommand(Command command);
	public void execCommand(Command command, boolean isUI);

	public IDOMModel getModel();

	public int getActivePageType();
	public List getNodeRects();

	public IWorkbenchPartSite getPartSite();
	public IEditorSite getEditorSite();
	
	public DesignPart getDesignPart();
	public PreviewPart getPreviewPart();
	
	public StyledText getTextWidget();
	
	public void setActivePageType(int type);
	public void setStatusLineManager(IStatusLineManager statusLineManager);
	
	public int getVisualizeMode();
	public void setVisualizeMode(int mode);
	
	public void setTargetDevice(String device);
	public String getTargetDevice();
	
	public HTMLPaletteTarget hookPalette(HTMLPaletteSource palette);
	public HTMLPaletteHandler getPaletteHandler();

	public boolean isWML();
	public boolean isPreviewWindowHideAlertSelected();
	public boolean isPreviewWindowHideAlertSelectionChanged();

	public StyleContainerProvider getStyleContainerProvider();
	
	public boolean canDoRemoveOperation(Command commad);
}

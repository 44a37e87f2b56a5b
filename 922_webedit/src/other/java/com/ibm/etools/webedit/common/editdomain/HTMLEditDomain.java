/*
 * Declares the shared context of an HTML page editor. It joins the command-target and
 * event-provider contracts with model switching, command execution, and access to the design,
 * preview and text views. It also covers active-page tracking, visualize mode, target device,
 * action notifications and palette hooking. Its page constants run from DESIGN_PAGE 0 with
 * UNKNOWN_PAGE -1. HTMLEditorPageChangedEvent numbers the same pages from 1, with UNKNOWN_PAGE 0.
 * A page value must therefore be mapped when it passes between the two.
 */
package com.ibm.etools.webedit.common.editdomain;

import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * A HTMLEditDomain is the context that an html page exists in. This includes things such as the html document, image
 * management, and caret position. It should be created during HTMLPage creation and shared by the layers below it.
 */
public interface HTMLEditDomain extends HTMLCommandTarget, HTMLEditorEventProvider {
	
	/**
	 * -1 lies outside the 0 to 2 range used by the real pages.
	 */
	public final static int UNKNOWN_PAGE = -1;
	public final static int DESIGN_PAGE = 0;
	public final static int SOURCE_PAGE = 1;
	public final static int PREVIEW_PAGE = 2;
	
	public static final int SHOW_JSP_ICON = 1;
	public static final int VISUALIZE_CUSTOM_TAG = 2;

	public void changeModel(Object newInput);

	public void execCommand(Command command);

	public void execCommand(Command command, boolean fromUndo);
	
	public XMLModel getModel();

	public int getActivePageType();
	
	public List getNodeRects();
	
	public IWorkbenchPartSite getPartSite();
	
	public IEditorSite getEditorSite();
	
	public DesignPart getDesignPart();
	
	public PreviewPart getPreviewPart();

	public StyledText  getTextWidget();
	
	public void setActivePageType(int activePageType);
	
	public void setStatusLineManager(IStatusLineManager slm);
	
	public int getVisualizeMode();
	
	public void setVisualizeMode(int visualizeMode);

	public void setTargetDevice(String targetDevice);
	
	public String getTargetDevice();
	
	public void notifyActionAboutToRun(String id);
	
	public void notifyActionRun(String id);
	
	/**
	 * Returns an HTMLPaletteTarget, the interface through which a palette source's tools act on
	 * this domain.
	 */
	public HTMLPaletteTarget hookPalette(HTMLPaletteSource s);
	
	public HTMLPaletteHandler getPaletteHandler();
	
	public boolean isWML();

	public StyleContainerProvider getStyleContainerProvider();
	
}

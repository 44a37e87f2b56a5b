/*
 * Lets the user set the simulated portal status (logged-in flag, screen and color palette) that
 * the design viewers render with. run takes the dialog's defaults from the PortalStatusImpl stored
 * under the engine.tld key in the first viewer's OptionSet, then shows VctStatusDialog. On OK it
 * writes the chosen values into every viewer's OptionSet. When the active page type is 0, a login
 * or screen change refreshes all design views, and otherwise a palette change installs a
 * CurrentColorPaletteImpl and updates each viewer. setActiveExtendedEditor supplies the edit
 * domain that every other method reads.
 */
package com.ibm.etools.portal.internal.themeskin.actions;

import com.ibm.etools.portal.internal.css.color.ColorPaletteUtil;
import com.ibm.etools.portal.internal.css.color.CurrentColorPaletteImpl;
import com.ibm.etools.portal.internal.themeskin.dialogs.VctStatusDialog;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class PortalStatusAction extends Action implements IExtendedEditorAction {

	/**
	 * Edit domain of the active editor, set by setActiveExtendedEditor and null when there is
	 * none. run returns at once while it is null.
	 */
	HTMLEditDomain domain;

	public PortalStatusAction() {
		super();
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		
		if (domain == null)
			return;

		IVirtualComponent vcomponent = SSEModelUtil.getComponent(domain.getActiveModel());		
		VctStatusDialog dlg = new VctStatusDialog(domain.getDialogParent(), vcomponent);
		
		// set default
		boolean loggedIn = true;
		// These defaults apply when no status has been stored yet: logged in, on the Home screen,
		// with the theme's default palette.
		String screen = "Home";
		String theme = getThemeLocation();
		String colorPalette = ColorPaletteUtil.getDefaultPalettePath(vcomponent, theme);
		HTMLGraphicalViewer[] views = getViewers();
		if(views.length > 0) {
			HTMLGraphicalViewer viewer = views[0];			
			OptionSet optionSet = (OptionSet)viewer.getAdapter(OptionSet.class);
			if(optionSet != null) {				
				// The status lives under this path key in each OptionSet, and the loop below reads
				// and writes the same key, so both places must use one string.
				Object option = optionSet.getOption("/WEB-INF/tld/engine.tld");	
				if(option != null && option instanceof PortalStatusImpl) {
					// set previous value
					PortalStatusImpl ps = (PortalStatusImpl)option;
					loggedIn = ps.isLoggedIn();
					screen = ps.getScreen();
					colorPalette = ps.getColorPalette();
				}
			}
		}
		
		dlg.setLoggedIn(loggedIn);
		dlg.setScreen(screen);
		dlg.setColorPalette(colorPalette);
		dlg.setTheme(theme);
		// Any return code other than 0 counts as cancel, and no viewer's stored status is touched.
		if(dlg.open() != 0) {
			return;
		}
		
		boolean newLoggedIn = dlg.isLoggedIn();
		String newScreen = dlg.getScreen();
		String newColorPalette = dlg.getColorPalette();
				
		// reset
		for(int i=0; i<views.length; i++) {
			HTMLGraphicalViewer viewer = views[i];			
			OptionSet optionSet = (OptionSet)viewer.getAdapter(OptionSet.class);
			if(optionSet != null) {				
				Object option = optionSet.getOption("/WEB-INF/tld/engine.tld");	
				// A viewer with no stored status gets a fresh PortalStatusImpl, so after OK every
				// viewer with an OptionSet holds one.
				if(option == null) {
					option = new PortalStatusImpl();
				}
				if(option != null && option instanceof PortalStatusImpl) {
					// set new value
					PortalStatusImpl ps = (PortalStatusImpl)option;
					ps.setLoggedIn(newLoggedIn);
					ps.setScreen(newScreen);
					ps.setColorPalette(newColorPalette);
				}				
				optionSet.addOption("/WEB-INF/tld/engine.tld", option);
			}
		}
		
		// A change of login or screen triggers a full refresh and returns, so the palette step
		// below is skipped. This happens only when the active page type is 0.
		if((loggedIn != newLoggedIn) || (!screen.equals(newScreen))) {
			if(domain.getActivePageType() == 0) {
				domain.getDesignPart().refreshAllViews();
				return;						
			}
		}
	
		if(colorPalette.equals(newColorPalette)) {
			return;
		}
		// Palette repainting runs only for active page type 0, the same type that isVisible
		// accepts.
		if(domain.getActivePageType() != 0) {
			return;
		}
		
		IPath baseLocation = ColorPaletteUtil.getBaseLocation(vcomponent, theme);
		// The chosen palette path is resolved against the theme's base location, giving a
		// workspace-relative path for CurrentColorPaletteImpl.
		IPath workspaceRelativeLocation = ColorPaletteUtil.toWorkspaceRelativeFileName(vcomponent, baseLocation, newColorPalette);
		
		for(int i=0; i<views.length; i++) {
			HTMLGraphicalViewer viewer = views[i];
			OptionSet optionSet = (OptionSet)viewer.getAdapter(OptionSet.class);
			optionSet.addOption("currentColorPalette", new CurrentColorPaletteImpl(workspaceRelativeLocation));		
			viewer.updateView(false);
		}
	}
	
	/**
	 * @see org.eclipse.jface.action.IAction#isVisible()
	 */
	public boolean isVisible() {
		if(domain != null) {
			if(domain.getActivePageType() == 0) {
				return true;
			}
		}
		return false;
	}	

	/**
	 * @see org.eclipse.wst.sse.ui.internal.IExtendedEditorAction#setActiveExtendedEditor(org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {

		if (targetEditor != null) {
			domain = (HTMLEditDomain) targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
		} else {
			domain = null;
		}
	}

	/**
	 * @see org.eclipse.wst.sse.ui.internal.IExtendedEditorAction#update()
	 */
	public void update() {		
		if (domain == null) {
			setEnabled(false);
		}	
		
		setEnabled(ActionUtil.isPortalProject(domain));
	}
	
	/**
	 * Returns every viewer of the design part. It reads domain directly, so callers need a
	 * non-null domain.
	 */
	HTMLGraphicalViewer[] getViewers() {
		DesignPart designpart = domain.getDesignPart();
		return (HTMLGraphicalViewer[])designpart.getAllViewers(false);
	}
	
	/**
	 * Derives the theme name from the model's base location: it drops the file segment and takes
	 * the folder above. For example, a/html/MyTheme/Default.jsp gives MyTheme, and
	 * a/html/Default.jsp gives html, which becomes an empty string.
	 */
	private String getThemeLocation() {
		IPath base = new Path(SSEModelUtil.getBaseLocation(domain.getModel()));
		base = base.removeLastSegments(1);		// remove model location
		String theme = base.lastSegment();
		if(theme.equals("html")) {
			theme = "";
		}
		return theme;
	}	
}

/*
 * Shared support for palette actions that insert Tiles tags into a JSP page held by the HTML edit
 * domain. Subclasses call installTilesFeature, then getTilesURIAndPrefix, then
 * appendTaglibCommand, which reuses the page's Tiles prefix or appends a taglib directive command
 * under a prefix no other directive uses. getTaglibInsertCommand picks that directive command by
 * page syntax: standard JSP or jsp:root XML syntax.
 */
package com.ibm.etools.tiles.pd.vct.palette.actions;

import com.ibm.etools.tiles.nls.ResourceHandler;
import com.ibm.etools.tiles.nls.TilesVersionInstallationDialog;
import com.ibm.etools.tiles.pd.vct.palette.TilesCommand;
import com.ibm.etools.tiles.util.ITilesConstants;
import com.ibm.etools.tiles.util.TilesFacetUtil;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

public abstract class InsertTilesAction extends CommandAction implements
		ITilesConstants {
	public InsertTilesAction() {
		super(null, null);
	}

	public InsertTilesAction(String id, String label) {
		super(id, label);
	}

	/**
	 * Returns the page's existing Tiles prefix without appending anything. Failing that, if a
	 * prefix is suggested, it appends a directive and returns the prefix used; if neither exists,
	 * it returns null. For example, with "tiles" suggested and taken by another library, the
	 * result is "tilesx".
	 */
	protected String appendTaglibCommand(TilesCommand command, String taglibUri,
			String taglibPrefix) {
		String tagPrefix = TilesUtil.getTilesTaglibPrefix(getTarget(), getTarget()
				.getActiveModel());
		if (tagPrefix == null && taglibPrefix != null) {
			tagPrefix = internalAppendTaglibCommand(command, taglibUri, taglibPrefix);
		}
		return tagPrefix;
	}

	protected String internalAppendTaglibCommand(TilesCommand command, String taglibUri,
			String prefix) {
		prefix = getUniquePrefix(getTarget().getActiveModel(), prefix);
		command.append(getTaglibInsertCommand(taglibUri, prefix));

		HTMLEditDomain domain = getTarget();
		if (domain != null) {
			int mode = domain.getVisualizeMode();
			// Sets bit 2 only when it is clear and leaves other bits alone: mode 1 becomes 3,
			// while mode 3 is unchanged.
			if ((mode & 2) == 0)
				domain.setVisualizeMode(mode | 2);
		}
		return prefix;
	}

	/**
	 * Linear scan of the page's taglib directives. Returns the URI of the first directive whose
	 * prefix matches exactly, or null when none does.
	 */
	protected static String getUriForPrefix(IDOMModel model, String prefix) {
		Object[] taglibs = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		for (int i = 0; i < taglibs.length; i++) {
			ITaglibDirective taglib = (ITaglibDirective) taglibs[i];
			if (taglib.getPrefix().equals(prefix)) {
				return taglib.getURI();
			}
		}
		return null;
	}

	public static String getUniquePrefix(IDOMModel model, String prefix) {
		String URI = getUriForPrefix(model, prefix);
		// Appends "x" until no directive with a non-empty URI uses the prefix, so "tiles" becomes
		// "tilesx", then "tilesxx" if that is taken too.
		while (URI != null && !URI.equals("")) {
			prefix = prefix + "x";
			URI = getUriForPrefix(model, prefix);
		}

		return prefix;
	}

	/**
	 * @return an array composed of 2 elements: the uri and the prefix to be used by
	 *         the tag library to be inserted.
	 */
	public String[] getTilesURIAndPrefix() {
		// The active page's base location is mapped to its project, which TilesUtil uses to choose
		// the URI and prefix.
		String location = ModelManagerUtil.getBaseLocation(getTarget()
				.getActiveModel());
		return TilesUtil.getTilesTaglibURIAndPrefixToInsert(getTarget(),
				WebComponent.getProjectForLocation(new Path(location)), getTarget()
						.getActiveModel());
	}

	public HTMLCommand getTaglibInsertCommand(String uri, String prefix) {
		HTMLEditDomain editDomain = getTarget();
		if (editDomain == null)
			return null;
		HTMLCommand taglibCommand = null;
		// Standard syntax uses a head-object insertion filtered to this URI and prefix; XML syntax
		// uses a command built on the jsp:root element.
		if (!isXMLSyntax(editDomain.getActiveModel())) {
			InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
			cmd.setElementFilter(cmd.getDirectiveTaglibFilter(uri, prefix));
			cmd.setSelectionMediator(editDomain.getSelectionMediator());
			taglibCommand = cmd;
		} else {
			Element jspRoot = getJSPRootElement(editDomain.getActiveModel());
			JSPRootTaglibDirectiveCommand cmd = new JSPRootTaglibDirectiveCommand(
					ResourceHandler._UI_ITA_0, jspRoot, prefix, uri);
			cmd.setSelectionMediator(editDomain.getSelectionMediator());
			taglibCommand = cmd;
		}
		return taglibCommand;
	}

	/**
	 * True only when the document element is named exactly "jsp:root". A null model counts as
	 * standard syntax.
	 */
	public static boolean isXMLSyntax(IDOMModel model) {
		if (model == null)
			return false;
		Element root = getJSPRootElement(model);
		if (root != null)
			return true;
		return false;
	}

	private static Element getJSPRootElement(IDOMModel model) {
		if (model == null)
			return null;
		Element element = model.getDocument().getDocumentElement();
		if (element == null)
			return null;
		if (element.getNodeName().equals("jsp:root"))
			return element;
		return null;
	}

	/**
	 * Returns whether the calling action may go on, and is false when the page has no location or
	 * workspace file. For "1.1", it installs that facet if it is missing and returns true. Any
	 * other version except "2.0" returns true unchecked. For "2.0", an existing 2.1 or 2.0 facet
	 * gives true; otherwise a dialog on OK installs 2.0 or 2.1 as chosen, or nothing for any other
	 * choice, and returns true. Cancelling the dialog returns false.
	 */
	protected boolean installTilesFeature(String version) {
		String location = ModelManagerUtil.getBaseLocation(getTarget()
				.getActiveModel());
		if (location == null)
			return false;
		IFile file = WebComponent.getFileForLocation(new Path(location));
		if (file == null)
			return false;
		try {
			String version21 = "2.1";
			if (version.equals("1.1")) {
				if (TilesFacetUtil.hasTilesFacet(WebComponent.getComponent(file),
						version))
					return true;
				TilesFacetUtil.installTilesFacet(WebComponent.getComponent(file),
						version);
			}
			if (!version.equals("2.0")) {
				return true;
			}

			if (TilesFacetUtil.hasTilesFacet(WebComponent.getComponent(file),
					version21)
					|| TilesFacetUtil.hasTilesFacet(WebComponent.getComponent(file),
							version)) {
				return true;
			}
			TilesVersionInstallationDialog dlg = new TilesVersionInstallationDialog(
					getTarget().getDialogParent());

			int ret = dlg.open();
			if (ret == Window.OK) {
				int action = dlg.getActionId();
				if (action == TilesVersionInstallationDialog.VERSION20) {
					TilesFacetUtil.installTilesFacet(
							WebComponent.getComponent(file), version);
					return true;
				}
				if (action == TilesVersionInstallationDialog.VERSION21)
					TilesFacetUtil.installTilesFacet(
							WebComponent.getComponent(file), version21);

				return true;
			}
			return false;
		} catch (CoreException ce) {
			// Facet failures are shown with their status, and then the action stops.
			ErrorDialog.openError(getTarget().getDialogParent(), ResourceHandler._UI_ITA_1,
					ResourceHandler._UI_ITA_2, ce.getStatus());
			return false;
		}
		catch (Exception e) {
			// Any other exception stops the action without telling the user.
			return false;
		}
	}

}

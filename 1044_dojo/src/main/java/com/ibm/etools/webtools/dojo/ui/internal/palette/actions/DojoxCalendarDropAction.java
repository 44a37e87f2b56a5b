package com.ibm.etools.webtools.dojo.ui.internal.palette.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommandBase;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil;
import com.ibm.etools.webtools.dojo.ui.internal.util.PageUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Adds a second step to the default drop that inserts the widget's required CSS links and makes
 * sure the body carries a Dojo theme class.
 */
public class DojoxCalendarDropAction extends DojoDropAction {

	public static final String CSS_THEME_INSERT_COMMAND_NAME = Messages.DojoxCalendarThemeInsertCommandName;
	public static final String CLARO_THEME = "claro"; //$NON-NLS-1$
	public static final List<String> KNOWN_DOJO_THEMES = Arrays.asList("claro", "tundra", "nihilo", "soria"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	
	/*
	 * Unlike the default action, inserting a Dojox Calendar also inserts the
	 * widget's required CSS links and sets the claro theme on the body
	 * @see com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction#getDefaultDojoDropActionCommand(com.ibm.etools.palette.model.PaletteItemData, com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
	 */
	@Override
	protected CompoundHTMLCommand getDefaultDojoDropActionCommand(
			final PaletteItemData paletteItem, HTMLEditDomain domain) {
		CompoundHTMLCommand command = super.getDefaultDojoDropActionCommand(paletteItem, domain);
		// No page file means no base command, so the CSS step is not added either.
		if (command == null) {
			return null;
		}
		// Appended after the widget insert, so links and theme are applied once the widget itself
		// is in place.
		command.append((new SimpleEditRangeCommandBase(CSS_THEME_INSERT_COMMAND_NAME) {

			/**
			 * Add the CSS link as the first child of the appropriate parent node
			 * @param dojoRoot
			 * @param cssPath
			 */
			private void addCSSLink(Object dojoRoot, String cssPath) {
				IDOMDocument doc = getDomain().getActiveModel().getDocument();
				Node parent = DojoPageUtil.findAppropriateCSSLinkParent(getDomain());

				Element linkElement = doc.createElement("LINK"); //$NON-NLS-1$
				linkElement.setAttribute("rel", "stylesheet"); //$NON-NLS-1$ //$NON-NLS-2$
				linkElement.setAttribute("type", "text/css"); //$NON-NLS-1$ //$NON-NLS-2$
				linkElement.setAttribute("href", cssPath); //$NON-NLS-1$

				// Inserting before the first child puts each link at the top of its parent.
				Node firstChild = parent.getFirstChild();
				if (firstChild != null) {
					parent.insertBefore(linkElement, firstChild);
				} else {
					parent.appendChild(linkElement);
				}
			}

			
			/**
			 * Insert the CSS links referenced by this widget
			 * 
			 * @param monitor
			 *            can be null
			 */
			private void insertCSSLinksLoop(Object dojoRoot,
					IProgressMonitor monitor) {
				IWidgetDescription widget = DojoCorePlugin.getWidgetModel()
						.getWidget(getTargetProject(), paletteItem.getId(),
								new NullProgressMonitor());
				List<String> requiredCSS = widget.getRequiredCSS();

				// if there is no style list, make empty one to allow appending
				// themes
				List<String> cssRequires = requiredCSS != null ? new ArrayList<String>(
						requiredCSS) : new ArrayList<String>();
				IFile pageFile = PageUtil.getFile(getDomain());
				if (pageFile != null) {
					// Iterate backwards since each link is inserted as the first child
					for (int i = cssRequires.size(); i > 0; i--) {
						String cssPath = cssRequires.get(i-1);
						// A path is skipped if either a link or the CSS content is already
						// present, so repeated drops add no duplicates.
						if (!DojoPageUtil.isLinkAlreadyPresent(dojoRoot,
								new Path(cssPath), getDomain(),
								getTargetProject(), monitor)
								&& !DojoPageUtil
										.isCSSAlreadyPresent(
												dojoRoot,
												new Path(cssPath),
												getDomain(),
												getTargetProject(),
												monitor)) {
							addCSSLink(dojoRoot, cssPath);
						}
					}
				}
			}

			private IProject getTargetProject() {
				HTMLCommandTarget target = getDomain();
				if (target == null) {
					return null;
				}

				String currentFileLoc = target.getActiveModel()
						.getBaseLocation();
				IResource file = ResourcesPlugin.getWorkspace().getRoot()
						.findMember(currentFileLoc);
				if (file == null) {
					return null;
				}
				return file.getProject();
			}
			
			@Override
			protected void doExecute() {
				try {
				// 1) Insert the widget's CSS links if the Dojo root is known
					Object dojoRoot = DojoSettings.getDojoRoot(getTargetProject());
					// CSS links are added only when the project has a Dojo root; the theme step
					// below runs either way.
					if (dojoRoot != null){
						insertCSSLinksLoop(dojoRoot, new NullProgressMonitor());
					}
					
					String theme = CLARO_THEME;
					IDOMModel model = domain.getModel();
					IDOMDocument doc = model.getDocument();
			
					// 2) Get its <BODY> tag
					NodeList bodies = doc.getElementsByTagName("BODY"); //$NON-NLS-1$
					if (bodies != null && bodies.getLength() > 0) {
						Node body = bodies.item(0);
						// 3) Set its class attribute to claro
						String existingClassAttrValue = DojoAttributeUtils.getAttribute(body, "class"); //$NON-NLS-1$
						boolean classAlreadySet =  false;
						// A blank or whitespace-only class is replaced by claro alone.
						if (existingClassAttrValue != null && existingClassAttrValue.trim().length() > 0) {
							// The class attribute has already been set; is it a Dojo theme? 
							String[] existingClasses = existingClassAttrValue.split(" "); //$NON-NLS-1$
							for (String existingClass : existingClasses) {
								if (KNOWN_DOJO_THEMES.contains(existingClass)) {
									classAlreadySet = true;
									break;
								}
							}
							// If there wasn't a Dojo theme in the attribute, we'll just append claro
							// to the preexisting attribute
							if (!classAlreadySet) {
								// Example: class "main" becomes "main claro"; class "main tundra"
								// is left as is.
								theme = existingClassAttrValue + " " + theme; //$NON-NLS-1$
							}
						}
						if (!classAlreadySet) {
							DojoAttributeUtils.setAttribute(body, "class", theme,  new NullProgressMonitor()); //$NON-NLS-1$
						}
					}
				} catch (MalformedURLException e) {
					Logger.logException("Error getting the Dojo root", e); //$NON-NLS-1$
				}
			}
		}));
		return command;
	}

}

/*
 * Supplies the text, tooltips, font styling, edit round-trip and rename validation that the
 * diagram shows for Struts node and item properties, choosing behaviour by the property's name
 * key. Edit text for action names drops the leading slash, and parseEditedString adds it back once
 * the user's input has passed isValid. Tooltips read the ILink adapted from the property's
 * container and, for actions with wildcard mappings, replace tokens in the linked attribute with
 * concrete values. getFontColor and isFontItalic both call getPrintString and style a property
 * differently when it shows the no-target message.
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.ui.internal.services.IPropertyDisplayProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.ui.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.strutsconfig.validator.ValidateUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;

/**
 * Display rules for Struts properties; the Struts item-type checks it calls (isStrutsItem,
 * isGlobalForwardItem and the like) come from StrutsProvider.
 */
public class StrutsPropertyDisplayProvider extends StrutsProvider implements IPropertyDisplayProvider {

	/**
	 * Gives the text placed in the in-place editor: action names without their leading slash,
	 * exception names as stored, and null for any other key.
	 */
	public String getEditString(Property property) {
		if ("struts.action.name.key".equals(property.getName())) { //$NON-NLS-1$
			String nodePath = property.getValue();
			if (nodePath != null) {
				// Only one leading slash is removed, so "/login" edits as "login" and "//a" as
				// "/a"; a lone "/" edits as an empty string.
				if (nodePath.startsWith("/")) //$NON-NLS-1$
					return nodePath.substring(1, nodePath.length());
				return nodePath;
			}
			// No value, just use printString.
			return getPrintString(property);
			
		} else if ("struts.exception.name.key".equals(property.getName())) { //$NON-NLS-1$
			return property.getValue();

		} else
			return null;
	}

	/**
	 * Returns a packed RGB int when the property shows the no-target message, and -1 for every
	 * other property.
	 */
	public int getFontColor(Property property) {
		if (Messages.NoTarget.equals(getPrintString(property))) {
			int red = 0xb8;
			int green = 0xb5;
			int blue = 0xa8;
			// Red sits in the low byte and blue in the high one, so 0xb8 | 0xb500 | 0xa80000 packs
			// to 0xa8b5b8.
			Integer colorInteger = new Integer(red | (green << 8) | (blue << 16));
			return colorInteger.intValue();
		} else {
			return -1;
		}
	}

	public String getFontName(Property property) {
		return null;
	}

	/**
	 * Builds the label drawn on the diagram; any key or container not matched below falls through
	 * to null.
	 */
	public String getPrintString(Property property) {
		if ("struts.action.name.key".equals(property.getName())) { //$NON-NLS-1$
			return TextProcessor.process(property.getValue());

		} else if ("struts.exception.name.key".equals(property.getName())) { //$NON-NLS-1$
			// For exception items the label comes from the linked exception type rather than the
			// property value, shortened to the part after the last dot.
			if (property.eContainer() instanceof Item) {
				ILink handle = (ILink) ((Item) property.eContainer()).getAdapter(ILink.class);
				String exceptionType = AbstractWebProvider.trimQuotes(handle.getLinkText());
				if (exceptionType.indexOf('.') >= 0) {
					int sub = exceptionType.lastIndexOf("."); //$NON-NLS-1$
					// The length check keeps a name ending in a dot whole: "java.io.IOException"
					// becomes "IOException", but "com.foo." is left unchanged.
					if (exceptionType.length() > sub + 1) {
						exceptionType = exceptionType.substring(sub + 1);
					}
				}
				return TextProcessor.process(exceptionType);
			} else {
				return TextProcessor.process(property.getValue());
			}
		} else if ("web.path.key".equals(property.getName())) { //$NON-NLS-1$
			// HTML link items treat "/" as having no target as well as null or empty, while Struts
			// items only treat null or empty that way.
			if (isHtmlLinkItem(property.eContainer())) {
				String path = property.getValue();
				if (path == null || path.length() == 0 || "/".equals(path)) //$NON-NLS-1$
					path = Messages.NoTarget;
				return TextProcessor.process(path);
			} else if (isStrutsItem(property.eContainer())) {
				String path = property.getValue();
				if (path == null || "".equals(path)) //$NON-NLS-1$
					path = Messages.NoTarget;
				return TextProcessor.process(path);
			}
		}
		return null;
	}

	/**
	 * Builds hover text; most branches read the ILink adapted from the container and format one of
	 * the Messages templates with it.
	 */
	public String getTooltip(Property property) {
		if ("struts.action.name.key".equals(property.getName())) { //$NON-NLS-1$
			if (property.eContainer() instanceof MNode) {
				MNode node = (MNode)property.eContainer();
				// The action name read from the node feeds each template and serves as the
				// concrete path for resolving wildcard tokens.
				String actionName = WebProvider.getStringProperty("struts.action.name.key", node); //$NON-NLS-1$
				String resultString = null;
				
				ILink handle = (ILink) ((MNode) property.eContainer()).getAdapter(ILink.class);
				if (handle != null) {
					// The wildcard helper is built from the link's project and name so that, for
					// example, a linked "/{1}.jsp" can be replaced by the path matching this
					// action's concrete name.
					ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(handle.getContainer().getResource().getProject(), handle.getName());
					// The link's attributeParam selects the template: "include" and "forward" show
					// a static target, and anything else is treated as the action's class.
					if ("include".equals(handle.getParameter("attributeParam"))) { //$NON-NLS-1$ //$NON-NLS-2$
						String include = AbstractWebProvider.trimQuotes(handle.getLinkText());
						if (include == null || include.equals("")) { //$NON-NLS-1$
							include = Messages.NoTarget;
						}
						
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(include)) {
							// if action or forward name has wildcards and the link attribute has tokens, which satisfy in the action, then find the concrete attribute value
							include = wcUtil.getConcreteAttributeValue(include, actionName);
						}
						
						resultString = NLS.bind(Messages.NodeTypeStrutsActionXStaticInclude, actionName, TextProcessor.process(include));
					} else if ("forward".equals(handle.getParameter("attributeParam"))) { //$NON-NLS-1$ //$NON-NLS-2$
						String forward = AbstractWebProvider.trimQuotes(handle.getLinkText());
						if (forward == null || forward.equals("")) { //$NON-NLS-1$
							forward = Messages.NoTarget;
						}
						
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(forward)) {
							// if action or forward name has wildcards and the link attribute has tokens, which satisfy in the action, then find the concrete attribute value
							forward = wcUtil.getConcreteAttributeValue(forward, actionName);
						}
						
						resultString = NLS.bind(Messages.NodeTypeStrutsActionXStaticForward, actionName, TextProcessor.process(forward));
					} else {
						String actionType = AbstractWebProvider.trimQuotes(handle.getLinkText());				
						// A class name made only of whitespace counts as missing here, unlike the
						// include and forward branches, which only test for empty.
						if (actionType == null || actionType.trim().length() == 0) {
							actionType = Messages.NoClass;
						}
						
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(actionType)) {
							// if action or forward name has wildcards and the link attribute has tokens, which satisfy in the action, then find the concrete attribute value
							actionType = wcUtil.getConcreteAttributeValue(actionType, actionName);
						}

						resultString = NLS.bind(Messages.NodeTypeStrutsActionXClass, actionName, actionType);
					}
				}
				else {
					// There is no binding ILink.  The class file may not exist.
					resultString = NLS.bind(Messages.NodeTypeStrutsActionXClass, actionName, Messages.Unknown);
				}

				// An unrealized node gets an extra line saying the action is not defined, after
				// whichever template was used.
				if (node.isRealized() == false) {
					resultString = resultString + "\n" + Messages.StrutsActionNotDefined; //$NON-NLS-1$
				}
				
				return resultString;
			} else {
				return TextProcessor.process(property.getValue());
			}
		} else if  ("struts.forward.name.key".equals(property.getName())) { //$NON-NLS-1$
			// Forward items get a global or local forward template; a non-Item container, or an
			// item without a link, falls back to the raw value.
			if (property.eContainer() instanceof Item) {
				Item item = (Item) property.eContainer();
				ILink handle = (ILink) item.getAdapter(ILink.class);
				if (handle != null) {
					String name = handle.getName();
					String path = AbstractWebProvider.trimQuotes(handle.getLinkText());
					// Only a null path is replaced; an empty path is shown as empty.
					if (path == null) {
						path = Messages.NoTarget;
					}
					
					if (isGlobalForwardItem(item)) {
						return NLS.bind(Messages.LinkTypeGlobalForwardX, name, TextProcessor.process(path));
					} else {
						// Local forwards resolve wildcard tokens against the parent action's link
						// and name, because the wildcard mapping belongs to the action and not to
						// the forward.
						MNode parent = item.getNode();
						ILink parentLink = (ILink)parent.getAdapter(ILink.class);
						String actionName = WebProvider.getStringProperty("struts.action.name.key", parent); //$NON-NLS-1$
						
						if (parentLink != null) {
							ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(parentLink.getContainer().getResource().getProject(), parentLink.getName());
							if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(path)) {
								// if action or forward name has wildcards and the link attribute has tokens, which satisfy in the action, then find the concrete attribute value
								path = wcUtil.getConcreteAttributeValue(path, actionName);
							}
						}
						
						return NLS.bind(Messages.LinkTypeLocalForwardX, name, TextProcessor.process(path));
					}
				}
			}
			return TextProcessor.process(property.getValue());
		} else if ("struts.exception.name.key".equals(property.getName())) { //$NON-NLS-1$

			
			// Exception tooltips combine the exception's link text with the path from its related
			// path link, if one is found.
			if (property.eContainer() instanceof Item) {
				Item item = (Item) property.eContainer();
				ILink handle = (ILink) item.getAdapter(ILink.class);
				
				String name = AbstractWebProvider.trimQuotes(handle.getLinkText());
				ILink pathLink = StrutsReferencesUtil.getExceptionPathLinkForException(handle);
				// The path stays as the no-target message when no path link exists for this
				// exception.
				String path = Messages.NoTarget;
				if (pathLink != null) {
					path = AbstractWebProvider.trimQuotes(pathLink.getLinkText());
				}
				if (isGlobalExceptionItem(item)) {
					return NLS.bind(Messages.LinkTypeGlobalException, name, TextProcessor.process(path));
				} else {
					return NLS.bind(Messages.LinkTypeLocalException, name, TextProcessor.process(path));
				}

			} else {
				return TextProcessor.process(property.getValue());
			}
		} else if ("struts.action.global.name.key".equals(property.getName())) { //$NON-NLS-1$
			// Global action nodes always get the same fixed label, whatever their value.
			return Messages.NodeTypeStrutsGlobal;
		} else if ("web.path.key".equals(property.getName())) { //$NON-NLS-1$
			// Path items first try the link's attributeParam (input, forward or include); any
			// other parameter, or no link at all, drops to the form and link item checks below.
			EObject container = property.eContainer();
			if (container instanceof Item) {
				ILink action = (ILink)((Item)container).getAdapter(ILink.class);
				// The concrete action path comes from the item's owning node and is used to fill
				// wildcard tokens in the item's own link text.
				String concreteActionPath = WebProvider.getStringProperty("struts.action.name.key", ((Item)container).getNode()); //$NON-NLS-1$
				
				if (action != null){
					ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(action.getContainer().getResource().getProject(), action.getName());
					
					if ("input".equals(action.getParameter("attributeParam"))) { //$NON-NLS-1$ //$NON-NLS-2$
						String itemPath = AbstractWebProvider.trimQuotes(action.getLinkText());
						if (itemPath == null || "".equals(itemPath)) { //$NON-NLS-1$
							itemPath = Messages.NoTarget;
						}
						
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(itemPath)) {
							// if action or forward name has wildcards and the link attribute has tokens, which satisfy in the action, then find the concrete attribute value
							itemPath = wcUtil.getConcreteAttributeValue(itemPath, concreteActionPath);
						}
						
						return NLS.bind(Messages.LinkTypeActionInputX, TextProcessor.process(itemPath));
					} else if ("forward".equals(action.getParameter("attributeParam"))) { //$NON-NLS-1$ //$NON-NLS-2$

						String itemPath = AbstractWebProvider.trimQuotes(action.getLinkText());
						if (itemPath == null || "".equals(itemPath)) { //$NON-NLS-1$
							itemPath = Messages.NoTarget;
						}
						
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(itemPath)) {
							// if action or forward name has wildcards and the link attribute has tokens, which satisfy in the action, then find the concrete attribute value
							itemPath = wcUtil.getConcreteAttributeValue(itemPath, concreteActionPath);
						}
						
						return NLS.bind(Messages.LinkTypeStaticForwardX, TextProcessor.process(itemPath));
					} else if ("include".equals(action.getParameter("attributeParam"))) { //$NON-NLS-1$ //$NON-NLS-2$
						// static include

						String itemPath = AbstractWebProvider.trimQuotes(action.getLinkText());
						if (itemPath == null || "".equals(itemPath)) { //$NON-NLS-1$
							itemPath = Messages.NoTarget;
						}
						
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(itemPath)) {
							// if action or forward name has wildcards and the link attribute has tokens, which satisfy in the action, then find the concrete attribute value
							itemPath = wcUtil.getConcreteAttributeValue(itemPath, concreteActionPath);
						}
						
						return NLS.bind(Messages.LinkTypeStaticInclude, TextProcessor.process(itemPath));
					}
				}
				
				// Form and link items use the property value itself rather than link text, and
				// return null if the container is neither.
				if (isHtmlFormItem(container)) {
					// nothing interesting about a Struts action form item; it is a reference to an existing Struts Action.
					String value = property.getValue();
					if (value == null || value.length() == 0) {
						value = Messages.NoTarget;
					}
					return NLS.bind(Messages.LinkTypeStrutsFormX, TextProcessor.process(value));

				} else if (isHtmlLinkItem(container)) {
					String value = property.getValue();
					if (value == null || value.length() == 0 || "/".equals(value)) //$NON-NLS-1$
						value = Messages.NoTarget;
					return NLS.bind(Messages.LinkTypeStrutsLinkX, TextProcessor.process(value));
					
				}
			}
			
		}
		
		return null;
	}
	
	/**
	 * Always reports that handles exist, whatever property is passed.
	 */
	public boolean hasHandles(Property hint) {
		return true;
	}

	public boolean isFontBold(Property property) {
		return false;
	}

	/**
	 * Italic marks the same no-target case that getFontColor marks, so both styles change
	 * together.
	 */
	public boolean isFontItalic(Property property) {
		if (Messages.NoTarget.equals(getPrintString(property)))
			return true;
		else
			return false;
	}

	/**
	 * Checks a proposed action name before rename; null means accepted, and every key other than
	 * the action name is always accepted.
	 */
	public IStatus isValid(Property hint, String userString) {

		if ("struts.action.name.key".equals(hint.getName())) { //$NON-NLS-1$
			// The checks run in order and the first failure is returned: empty text, invalid
			// mapping characters, a period, then wildcards.
			if (userString == null || userString.length() == 0) {
				return new Status(IStatus.ERROR, "com.ib.etools.model2.diagram.struts.ui", Messages.StrutsPropertyDisplayProvider_actionmappingnamemustcontaintext); //$NON-NLS-1$
			}
			boolean hasNoInvalidCharacters = ValidateUtil.containsValidMappingPathCharacters(userString);
			if (!hasNoInvalidCharacters){
				return new Status(IStatus.ERROR, "com.ib.etools.model2.diagram.struts.ui", NLS.bind(Messages.InvalidCharacterActionPathRename, TextProcessor.process(userString))); //$NON-NLS-1$
			}
			if (userString.contains(".")) { //$NON-NLS-1$
				return new Status(IStatus.ERROR, "com.ib.etools.model2.diagram.struts.ui", Messages.ActionMappingShouldNotContainAPeriod); //$NON-NLS-1$
			}
			// The project is found from the workspace file that holds the property's resource, and
			// both the wildcard check and the Struts version test depend on it.
			IProject project = WorkspaceSynchronizer.getFile(hint.eResource()).getProject();
			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(project, userString);
			// Wildcard names are refused only when the project reports Struts 1.2 or higher.
			if (wcUtil.actionHasWildcards() && StrutsProjectCoreUtil.isStruts1_2OrHigher(project)) {
				return new Status(IStatus.ERROR, "com.ib.etools.model2.diagram.struts.ui", NLS.bind(Messages.InvalidWildcardActionPathRename, TextProcessor.process(userString))); //$NON-NLS-1$
			}
		}
		
		return null;
	}

	/**
	 * Reverses getEditString: "login" is stored as "/login", while text that already starts with a
	 * slash is kept unchanged.
	 */
	public String parseEditedString(Property property, String stringToParse) {
		if ("struts.action.name.key".equals(property.getName())) { //$NON-NLS-1$
			// For action names stringToParse must be non-null, since startsWith is called on it
			// directly.
			if (stringToParse.startsWith("/")) //$NON-NLS-1$
				return stringToParse;
			else
				return "/" + stringToParse; //$NON-NLS-1$
		} else if ("struts.exception.name.key".equals(property.getName())) { //$NON-NLS-1$
			// Exception names pass through unchanged, and any other key gives null.
			return stringToParse;
		} else
			return null;
	}

}

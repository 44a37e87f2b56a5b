/*
 * Supplies the diagram text, tooltips, edit strings, validation messages and font styling for
 * Struts diagram properties, choosing its behaviour by the property's name key. For most keys the
 * property's container (an MNode for action nodes, an Item for forwards, exceptions and links) is
 * asked, through getAdapter, for an index handle or helper object, whose data is then bound into
 * an NLS message. Empty targets are replaced by Messages.NoTarget, and getFontColor and
 * isFontItalic use getPrintString to recognise that text and draw it grey and italic. The six
 * static Class fields are lazily filled caches shared by getTooltip, getPrintString and isValid.
 */
package com.ibm.etools.model2.diagram.struts.ui.providers;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.ui.internal.services.IPropertyDisplayProvider;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider;
import com.ibm.etools.model2.diagram.struts.ui.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.strutsconfig.validator.ValidateUtil;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsProjectUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;

public class StrutsPropertyDisplayProvider extends StrutsProvider implements IPropertyDisplayProvider {
	/**
	 * Each cache starts null and is set by Class.forName on first use, then reused by every
	 * instance and method; a ClassNotFoundException is rethrown as NoClassDefFoundError.
	 */
	static Class actionMappingHandleClass;
	static Class forwardHandleClass;
	static Class exceptionHandleClass;
	static Class actionInputClass;
	static Class staticForwardClass;
	static Class staticIncludeClass;

	public StrutsPropertyDisplayProvider() {
		// default constructor
	}

	/**
	 * Returns the tooltip to be displayed for this property in the diagram, which may be null.
	 */
	public String getTooltip(Property property) {
		// Action node tooltips describe the mapping as a static include, a static forward or an
		// action class, tested in that order, so a mapping that is both include and forward is
		// shown as an include.
		if ("struts.action.name.key".equals(property.getName())) {
			if (property.eContainer() instanceof MNode) {
				MNode node = (MNode) property.eContainer();
				String resultString = null;
				MNode node1 = node;
				// The cached class is copied to a local before use, so a value stored by another
				// caller between the null test and the use cannot change the outcome.
				final Class cachedActionMappingClass = actionMappingHandleClass;
				Class actionMappingClass;
				if (cachedActionMappingClass != null)
					actionMappingClass = cachedActionMappingClass;
				else {
					try {
						actionMappingClass = actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				// getAdapter yields null when the node carries no action mapping handle, in which
				// case the tooltip falls back to the raw property value with an unknown class.
				ActionMappingHandle handle = (ActionMappingHandle) node1.getAdapter(actionMappingClass);
				if (handle != null) {
					// The wildcard helper is built from the mapping's own name (the pattern),
					// while actionName is the node's concrete name; tokens in an attribute are
					// resolved by combining the two.
					ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(handle.getName());
					String actionName = WebProvider.getStringProperty("struts.action.name.key", (MNode) property.eContainer());
					if (handle.isInclude()) {
						String include = handle.getInclude();
						// The empty case is replaced with NoTarget before the wildcard test, so
						// the message text itself is what gets checked for tokens.
						if (include == null || include.equals("")) {
							include = Messages.NoTarget;
						}
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(include)) {
							include = wcUtil.getConcreteAttributeValue(include, actionName);
						}
						resultString = NLS.bind(Messages.NodeTypeStrutsActionXStaticInclude, actionName, include);

					} else if (handle.isForward()) {
						String forward = handle.getForward();
						if (forward == null || forward.equals("")) {
							forward = Messages.NoTarget;
						}
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(forward)) {
							forward = wcUtil.getConcreteAttributeValue(forward, actionName);
						}
						resultString = NLS.bind(Messages.NodeTypeStrutsActionXStaticForward, actionName, forward);

					} else {
						String actionType = handle.getActionMapping().getType();
						// Unlike include and forward, the class name is trimmed, so a type made
						// only of whitespace also counts as missing.
						if (actionType == null || actionType.trim().length() == 0)
							actionType = Messages.NoClass;
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(actionType)) {
							actionType = wcUtil.getConcreteAttributeValue(actionType, actionName);
						}
						resultString = NLS.bind(Messages.NodeTypeStrutsActionXClass, actionName, actionType);

					}
				} else {
					String actionName = property.getValue();
					resultString = NLS.bind(Messages.NodeTypeStrutsActionXClass, actionName, Messages.Unknown);
				}

				// A node that is not realized gets a second line saying the action is not defined,
				// appended after whichever message was chosen above.
				if (!node.isRealized()) {
					resultString = resultString + "\n" + Messages.StrutsActionNotDefined;
				}
				return resultString;
			}
			else {
				// Containers that are not MNodes return the plain property value with no
				// formatting.
				return property.getValue();
			}
		}
		else if ("struts.forward.name.key".equals(property.getName())) {
			if (property.eContainer() instanceof Item) {
				Item item = (Item) property.eContainer();
				final Class cachedForwardClass = forwardHandleClass;
				Class forwardClass;
				if (cachedForwardClass != null)
					forwardClass = cachedForwardClass;
				else {
					try {
						forwardClass = forwardHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				ForwardHandle handle = (ForwardHandle) item.getAdapter(forwardClass);
				String name = handle.getName();
				String path = null;
				if (handle.getPath() != null && !handle.getPath().equals("")) {
					path = handle.getPath();
				} else {
					path = Messages.NoTarget;
				}
				// Global forwards have no owning action, so their path is shown without wildcard
				// resolution; local forwards resolve tokens against the owning node's action name.
				if (StrutsProvider.isGlobalForwardItem(item)) {
					return NLS.bind(Messages.LinkTypeGlobalForwardX, name, path);
				} else {
					MNode parent = item.getNode();
					String actionName = WebProvider.getStringProperty("struts.action.name.key", parent);
					// The forward's parent handle is cast to an action mapping; when it is null
					// the path is shown as stored.
					ActionMappingHandle actionHandle = (ActionMappingHandle) handle.getParent();
					if (actionHandle != null) {
						ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(actionHandle.getName());
						if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(path)) {
							path = wcUtil.getConcreteAttributeValue(path, actionName);
						}
					}
					return NLS.bind(Messages.LinkTypeLocalForwardX, name, path);
				}
			} else {
				return property.getValue();
			}
		} else if ("struts.exception.name.key".equals(property.getName())) {
			if (property.eContainer() instanceof Item) {
				Item item = (Item) property.eContainer();
				final Class cachedExceptionClass = exceptionHandleClass;
				Class exceptionClass;
				if (cachedExceptionClass != null)
					exceptionClass = cachedExceptionClass;
				else {
					try {
						exceptionClass = exceptionHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				ExceptionHandle handle = (ExceptionHandle) item.getAdapter(exceptionClass);
				String name = handle.getExceptionType();
				String path = null;
				if (handle.getPath() != null && !handle.getPath().equals("")) {
					path = handle.getPath();
				} else {
					path = Messages.NoTarget;
				}
				// Exception tooltips do no wildcard substitution and differ only in the global or
				// local message used.
				if (StrutsProvider.isGlobalExceptionItem(item)) {
					return NLS.bind(Messages.LinkTypeGlobalException, name, path);
				} else {
					return NLS.bind(Messages.LinkTypeLocalException, name, path);
				}
			} else {
				return property.getValue();
			}

		} else if ("struts.action.global.name.key".equals(property.getName())) {
			// Global nodes always get the same fixed label, whatever the property's value.
			return Messages.NodeTypeStrutsGlobal;

		} else if ("web.path.key".equals(property.getName())) {
			// For path properties the item is tried as an action input, then a static forward,
			// then a static include, then an HTML form and finally an HTML link; the first match
			// decides the tooltip, and an item matching none falls through to null.
			EObject container = property.eContainer();
			if (container instanceof Item) {
				// The concrete action name is read from the item's node once and used to resolve
				// wildcard tokens for all three action-related cases below.
				String concreteActionPath = WebProvider.getStringProperty("struts.action.name.key", ((Item) container).getNode());
				Item item = (Item) container;
				final Class cachedInputClass = actionInputClass;
				Class inputClass;
				if (cachedInputClass != null)
					inputClass = cachedInputClass;
				else {
					try {
						inputClass = actionInputClass = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$ActionInput");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				// An ActionInput adapter exists only for items that stand for an action's input,
				// and exposes the owning mapping through its actionHandle field.
				StrutsActionNodeItemProvider.ActionInput input = (StrutsActionNodeItemProvider.ActionInput) item.getAdapter(inputClass);
				if (input != null) {
					String path = input.actionHandle.getInput();
					ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(input.actionHandle.getName());
					if (path == null || "".equals(path))
						path = Messages.NoTarget;
					if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(path)) {
						path = wcUtil.getConcreteAttributeValue(path, concreteActionPath);
					}
					return NLS.bind(Messages.LinkTypeActionInputX, path);
				}
				Item item1 = (Item) container;
				final Class cachedStaticForwardClass = staticForwardClass;
				Class forwardClass;
				if (cachedStaticForwardClass != null)
					forwardClass = cachedStaticForwardClass;
				else {
					try {
						forwardClass = staticForwardClass = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$StaticForward");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				StrutsActionNodeItemProvider.StaticForward staticForward = (StrutsActionNodeItemProvider.StaticForward) item1.getAdapter(forwardClass);
				if (staticForward != null) {
					String path = staticForward.actionHandle.getForward();
					ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(staticForward.actionHandle.getName());
					if (path == null || "".equals(path))
						path = Messages.NoTarget;
					if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(path)) {
						path = wcUtil.getConcreteAttributeValue(path, concreteActionPath);
					}
					return NLS.bind(Messages.LinkTypeStaticForwardX, path);
				}
				Item item2 = (Item) container;
				final Class cachedStaticIncludeClass = staticIncludeClass;
				Class includeClass;
				if (cachedStaticIncludeClass != null)
					includeClass = cachedStaticIncludeClass;
				else {
					try {
						includeClass = staticIncludeClass = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$StaticInclude");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				StrutsActionNodeItemProvider.StaticInclude staticInclude = (StrutsActionNodeItemProvider.StaticInclude) item2.getAdapter(includeClass);
				if (staticInclude != null) {
					String path = staticInclude.actionHandle.getInclude();
					ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(staticInclude.actionHandle.getName());
					if (path == null || "".equals(path))
						path = Messages.NoTarget;
					if (wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(path)) {
						path = wcUtil.getConcreteAttributeValue(path, concreteActionPath);
					}
					return NLS.bind(Messages.LinkTypeStaticInclude, path);
				}
				if (StrutsProvider.isHtmlFormItem(container)) {
					String value = property.getValue();
					if (value == null || value.length() == 0)
						value = Messages.NoTarget;
					return NLS.bind(Messages.LinkTypeStrutsFormX, value);
				}
				if (StrutsProvider.isHtmlLinkItem(container)) {
					String value = property.getValue();
					// Links also treat a bare "/" as having no target, which forms do not.
					if (value == null || value.length() == 0 || "/".equals(value))
						value = Messages.NoTarget;
					return NLS.bind(Messages.LinkTypeStrutsLinkX, value);
				}
			}
		}
		// Any unrecognised key, or a path property on a container that is not an Item, gets no
		// tooltip.
		return null;
	}

	/**
	 * Returns a string that is suitable to insert as the value of the indicated property.
	 * Action names are given a leading "/" if they lack one.
	 * This should be the value of the indicated property, not the value to show in the diagram.
	 * For the latter, see getPrintString(Property).
	 */
	public String parseEditedString(Property property, String stringToParse) {
		// Action names are stored with a leading slash: "login" becomes "/login", while "/login"
		// is returned unchanged. Exception names pass through as typed, and other keys are not
		// editable here, so null is returned.
		if ("struts.action.name.key".equals(property.getName())) {
			if (stringToParse.startsWith("/")) {
				return stringToParse;
			}
			return "/" + stringToParse;
		} else if ("struts.exception.name.key".equals(property.getName())) {
			return stringToParse;
		}
		return null;
	}

	/**
	 * Returns a string to be placed in the editable area of the diagram.
	 * It may differ from the string returned by getPrintString(Property).
	 */
	public String getEditString(Property property) {
		// The inverse of parseEditedString for action names: "/login" is shown for editing as
		// "login", so a round trip through both methods restores "/login".
		if ("struts.action.name.key".equals(property.getName())) {
			String nodePath = property.getValue();
			if (nodePath != null) {
				if (nodePath.startsWith("/")) {
					return nodePath.substring(1, nodePath.length());
				}
				return nodePath;
			}
			// A null value falls back to getPrintString, which for this key also returns the
			// property value, so the result is null.
			return getPrintString(property);
		} else if ("struts.exception.name.key".equals(property.getName())) {
			return property.getValue();
		}
		return null;
	}

	/**
	 * Returns a string to display in the diagram for this property.
	 */
	public String getPrintString(Property property) {
		// Action names are printed exactly as stored, slash included.
		if ("struts.action.name.key".equals(property.getName())) {
			return property.getValue();
		} else if ("struts.exception.name.key".equals(property.getName())) {
			if (property.eContainer() instanceof Item) {
				Item item = (Item) property.eContainer();
				final Class cachedExceptionClass = exceptionHandleClass;
				Class exceptionClass;
				if (cachedExceptionClass != null)
					exceptionClass = cachedExceptionClass;
				else {
					try {
						exceptionClass = exceptionHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ExceptionHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				ExceptionHandle handle = (ExceptionHandle) item.getAdapter(exceptionClass);
				String exceptionType = handle.getExceptionType();
				// Only the simple class name is printed: "java.io.IOException" gives
				// "IOException". A name ending in a dot, such as "foo.", has nothing after the
				// last dot and is kept whole.
				if (exceptionType.indexOf('.') >= 0) {
					int sub = exceptionType.lastIndexOf(".");
					if (exceptionType.length() > sub + 1) {
						exceptionType = exceptionType.substring(sub + 1);
					}
				}
				return exceptionType;
			} else {
				return property.getValue();
			}
		} else if ("web.path.key".equals(property.getName())) {
			// HTML links are tested before generic Struts items so that a "/" link target is shown
			// as NoTarget; other Struts items only treat null or empty that way.
			if (StrutsProvider.isHtmlLinkItem(property.eContainer())) {
				String path = property.getValue();
				if (path == null || path.length() == 0 || "/".equals(path))
					path = Messages.NoTarget;
				return path;
			} else if (StrutsProvider.isStrutsItem(property.eContainer())) {
				String path = property.getValue();
				if (path == null || "".equals(path))
					path = Messages.NoTarget;
				return path;
			}
		}
		return null;
	}

	/**
	 * Returns an error message if the user string is not valid for this property, or null if it is.
	 */
	public String isValid(Property hint, String userString) {
		// Action renames are checked in order (empty text, a wildcard in the existing name,
		// invalid path characters, a period, then a wildcard in the new name), and the first
		// failing check's message is returned.
		if ("struts.action.name.key".equals(hint.getName())) {
			if (userString == null || userString.length() == 0) {
				return Messages.StrutsPropertyDisplayProvider_actionmappingnamemustcontaintext;
			}
			// The container is cast to MNode without a type check, so this path expects
			// action-name properties to live on nodes.
			MNode oldActionNode = (MNode) hint.eContainer();
			final Class cachedActionMappingClass = actionMappingHandleClass;
			Class actionMappingClass;
			if (cachedActionMappingClass != null)
				actionMappingClass = cachedActionMappingClass;
			else {
				try {
					actionMappingClass = actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			ActionMappingHandle oldActionHandle = (ActionMappingHandle) oldActionNode.getAdapter(actionMappingClass);
			if (oldActionHandle != null) {
				ActionMappingWildcardUtil oldWCUtil = new ActionMappingWildcardUtil(oldActionHandle.getName());
				// A mapping whose current name has wildcards cannot be renamed here, whatever the
				// new name is.
				if (oldWCUtil.actionHasWildcards())
					return Messages.CannotRenameWildcardActionFromWDE;
			}
			boolean hasNoInvalidCharacters = ValidateUtil.containsValidMappingPathCharacters(userString);
			if (!hasNoInvalidCharacters) {
				// TextProcessor.process prepares the user's text for bidirectional display inside
				// the message.
				return NLS.bind(Messages.InvalidCharacterActionPathRename, TextProcessor.process(userString));
			}

			if (userString.indexOf(".") != -1) {
				return Messages.ActionMappingShouldNotContainAPeriod;
			}

			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(userString);
			// The project is found from the file behind the property's EMF resource, and a
			// wildcard new name is rejected only when that project is Struts 1.2 or higher.
			if (wcUtil.actionHasWildcards() && StrutsProjectUtil.isStruts1_2OrHigher(WorkspaceSynchronizer.getFile(hint.eResource()).getProject())) 
				return NLS.bind(Messages.InvalidWildcardActionPathRename, TextProcessor.process(userString));
		}
		return null;
	}

	/**
	 *  Returns an integer value that is used for the font colour.
	 */
	public int getFontColor(Property property) {
		// Styling follows getPrintString, so only properties whose printed text is exactly
		// Messages.NoTarget are greyed.
		String printString = getPrintString(property);
		if (Messages.NoTarget.equals(printString)) {
			int red = 184;
			int green = 181;
			int blue = 168;
			// Packing blue into the high byte and red into the low byte gives 0x00BBGGRR; here
			// 168<<16 | 181<<8 | 184 = 0xA8B5B8 = 11056568.
			int color = blue << 16 | green << 8 | red; // order is swapped
			// Boxing and unboxing through Integer leaves the packed value unchanged.
			Integer colorInteger = color;
			return colorInteger.intValue();
		}
		// 0xFFFFFFFF is -1 as an int.
		return 0XFFFFFFFF; // Leave the font colour alone. 

	}

	/**
	  *  Returns the name of the font to be used for this property.
	  */
	public String getFontName(Property property) {
		return null; // Leave the font as it is.
	}

	/**
	 *  Returns true if text should be bold for this property.
	 */
	public boolean isFontBold(Property property) {
		return false; // Leave the font attributes alone. 
	}

	/**
	 *  Returns true if text should be italicized for this property.
	 */
	public boolean isFontItalic(Property property) {
		// Italics mark the same NoTarget text that getFontColor greys, so a missing target is
		// shown grey and italic.
		String printString = getPrintString(property);
		if (Messages.NoTarget.equals(printString)) {
			return true;
		}
		return false; // Leave the font attributes alone. 
	}

	/**
	 *  Returns true if handles should be drawn for this property, so that a
	 *  user can resize it in the diagram.
	 */
	public boolean hasHandles(Property hint) {
		// Handles are requested for every property, whatever its key or value.
		return true;
	}

}

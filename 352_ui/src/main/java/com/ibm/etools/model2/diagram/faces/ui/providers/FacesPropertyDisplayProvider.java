/*
 * Supplies tooltip, display, edit, parse, validation and font text for properties of Faces diagram
 * nodes and items, choosing its behaviour by the property's name string. Several branches fetch an
 * adapter handle from the property's container, a link, action or navigation-case handle, and
 * branch on its flags such as static navigation. Action names are stored as "bean.action":
 * getPrintString wraps node values with BindingUtil.makeVbl, getEditString unwraps and keeps the
 * action part, and parseEditedString and isValid split user text on dots and merge it with the
 * stored value. getFontColor and isFontItalic reuse getPrintString and style items whose print
 * string equals NoTarget.
 */
package com.ibm.etools.model2.diagram.faces.ui.providers;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.ui.internal.services.IPropertyDisplayProvider;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.osgi.util.NLS;

public class FacesPropertyDisplayProvider extends FacesProvider implements IPropertyDisplayProvider {

	/**
	 * Cached Class objects used as adapter keys, each loaded by Class.forName on first use and
	 * then reused; a ClassNotFoundException is rethrown as NoClassDefFoundError.
	 */
	static Class linkToFacesActionHandleClass;

	static Class facesActionHandleClass;

	static Class navigationCaseHandleClass;

	/**
	 * Builds the tooltip for the handled property names and returns null for any other name. An
	 * invocation item's message depends on isCommandButton, and an action node's message combines
	 * the action, the bean and the managed bean's class name.
	 */
	public String getTooltip(Property property) {

		if ("faces.action.invocation.item.name".equals(property.getName())) { //$NON-NLS-1$
			String value = property.getValue();
			// Null or empty values are passed to the message without wrapping.
			if (value != null && value.length() > 0)
				value = BindingUtil.makeVbl(value);
			NodeItem item = (NodeItem) property.eContainer();
			Class c = linkToFacesActionHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				linkToFacesActionHandleClass = c;
			}
			LinkToFacesActionHandle handle = (LinkToFacesActionHandle) item.getAdapter(c);
			if (!handle.isCommandButton()) {
				return NLS.bind(ResourceHandler.LinkTypeFacesRequest, value);
			} else {
				return NLS.bind(ResourceHandler.LinkTypeFacesButton, value);
			}
		} else if ("faces.action.node.name".equals(property.getName())) { //$NON-NLS-1$
			// These defaults remain when the container is not an MNode or no managed bean handle
			// is found, so the class shows as Unknown and the not-defined note is appended.
			String className = ResourceHandler.Unknown;
			boolean realized = false;
			if(property.eContainer() instanceof MNode) {
				MNode node = (MNode) property.eContainer();
				Class c = facesActionHandleClass;
				if (c == null) {
					try {
						c = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					facesActionHandleClass = c;
				}
				FacesActionHandle handle = (FacesActionHandle) node.getAdapter(c);
				if (handle != null) {
					ManagedBeanHandle managedBeanHandle = handle.getManagedBeanHandle();
					if (managedBeanHandle != null)
						className = managedBeanHandle.getClassname();
				}		
				realized = node.isRealized();
			}

			String name = BindingUtil.removeVbl(property.getValue());
			String bean = ""; //$NON-NLS-1$
			String action = ""; //$NON-NLS-1$
			if (name != null && name.length() > 0) {
				// Only the first dot splits: "myBean.doSave" gives bean "myBean" and action
				// "doSave", "a.b.c" gives action "b.c", and a value with no dot leaves both empty.
				int i = name.indexOf('.');
				if (i != -1) {
					bean = name.substring(0, i);
					if (i >= 0 && i <= name.length() - 1)
						action = name.substring(i + 1);
				}
			}
			// The message arguments are ordered action, bean, class name.
			String resultString = NLS.bind(ResourceHandler.NodeTypeFacesAction,
					new Object[]{ action, bean, className });
			if(!realized) {
				resultString += "\n" + ResourceHandler.FacesActionNotDefined;
			}
			return resultString;
		} else if ("faces.action.fromview.item.name".equals(property.getName())) { //$NON-NLS-1$		
			return NLS.bind(ResourceHandler.RepresentsOutcomesThatComeFromX,
					property.getValue());
		} else if ("pagecode.outcome.subitem.name".equals(property.getName()) ||  "faces.action.outcome.subitem.name".equals(property.getName())) { //$NON-NLS-1$ //$NON-NLS-2$
			Item item = (Item) property.eContainer();
			Class c = navigationCaseHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				navigationCaseHandleClass = c;
			}
			NavigationCaseHandle handle = (NavigationCaseHandle) item.getAdapter(c);
			// A null or empty target view is shown as NoTarget.
			String target = handle.getToView();
			if (target == null || target.length() == 0) {
				target = ResourceHandler.NoTarget;
			}
			return NLS.bind(ResourceHandler.LinkTypePageCodeNameXtargetX, property.getValue(), target);
		} else if ("faces.webpage.output.link.item.name".equals(property.getName())) { //$NON-NLS-1$		
			return NLS.bind(ResourceHandler.LinkTypeFacesOutput, property.getValue());
		} 
		return null;
	}

	/**
	 * Converts edited text back into the stored value for action nodes and invocation items, and
	 * returns null for other names.
	 */
	public String parseEditedString(Property property, String stringToParse) {

		if (!("faces.action.node.name".equals(property.getName())) && !("faces.action.invocation.item.name".equals(property.getName())) ) { //$NON-NLS-2$
			return null;
		}
		NodeItem item = property.eContainer() instanceof NodeItem ? (NodeItem) property.eContainer() : null;
		if (item != null) {
			Class c = linkToFacesActionHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				linkToFacesActionHandleClass = c;
			}
			LinkToFacesActionHandle handle = (LinkToFacesActionHandle) item.getAdapter(c);
			// For static navigation the edit is ignored and the current value is kept.
			if (handle.isStaticNavigation())
				return property.getValue();
		}

		String withoutVBL = BindingUtil.removeVbl(stringToParse);
		String[] segments = BindingUtil.removeVbl(withoutVBL).split("\\."); //$NON-NLS-1$
		boolean containsDot = withoutVBL.indexOf('.') >= 0;
		String[] origSegments = BindingUtil.removeVbl(property.getValue()).split("\\."); //$NON-NLS-1$

		String bean = null;
		String action = null;
		// Worked cases with stored "bean.act": "other." splits to one segment with a dot, so only
		// bean is set and the stored value is returned; "x.y" gives "x.y"; "y" keeps the stored
		// bean and gives "bean.y". split drops trailing empty strings, which is why "other."
		// yields one segment.
		if (segments.length == 1 && containsDot) {
			// New bean name without the action name
			bean = segments[0];

		} else if (origSegments.length == 2) {

			if (segments.length == 2) { // Free form (both bean and action mode)
				bean = segments[0];
				action = segments[1];
			} else if (segments.length == 1) {
				bean = origSegments[0];
				action = segments[0];
			}
		} else if (origSegments.length == 1) {

			// A stored value without a dot is replaced only by input that has both a bean and an
			// action.
			if ( segments.length != 2)
				return property.getValue();

			bean = segments[0];
			action = segments[1];
		}

		if (bean != null && action != null)
			return bean + "." + action; //$NON-NLS-1$
		return property.getValue();
	}

	/**
	 * Produces the text placed in the in-place editor. It returns null for names it does not
	 * handle.
	 */
	public String getEditString(Property property) {

		if  ("faces.action.invocation.item.name".equals(property.getName())) {
			
			NodeItem item = (NodeItem) property.eContainer();
			Class c = linkToFacesActionHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				linkToFacesActionHandleClass = c;
			}
			LinkToFacesActionHandle handle = (LinkToFacesActionHandle) item.getAdapter(c);
			if (handle.isStaticNavigation())
				return ""; //$NON-NLS-1$
			
			String nodePath = property.getValue();
			nodePath = BindingUtil.removeVbl(nodePath);

			if (nodePath != null) {
				int i = nodePath.indexOf("."); //$NON-NLS-1$
				// When there is no dot, i is -1 and the whole unwrapped value is kept, so
				// "bean.act" becomes "act" and "act" stays "act".
				if (i >= 0 && i <= nodePath.length() - 1)
					nodePath = nodePath.substring(i + 1);
			}
			return nodePath;
		} else if ("faces.action.node.name".equals(property.getName())) { //$NON-NLS-1$
			// For this name getPrintString only wraps the value, so removeVbl restores it and the
			// two methods do not call each other in a loop.
			String s = BindingUtil.removeVbl(getPrintString(property));
			
			MNode node = (MNode) property.eContainer();
			// Realized nodes edit only the action part; unrealized nodes edit the whole name.
			if(node.isRealized() && s != null) {
				String s1[] = s.split("\\.");
				if(s1.length > 1)
					return s1[1];
			}
			return s;
		} else if ("pagecode.outcome.subitem.name".equals(property.getName()) || "faces.action.outcome.subitem.name".equals(property.getName())) { //$NON-NLS-1$ //$NON-NLS-2$
			
			
			// The AnyOutcome label is edited as an empty string, the reverse of getPrintString's
			// mapping.
			if (ResourceHandler.AnyOutcome.equals(property.getValue()))
				return ""; //$NON-NLS-1$
			
			return property.getValue();
		}
		
		return null;
	}

	/**
	 * Returns the label drawn on the diagram, or null when the default should be used, including
	 * outcome subitems whose value is not empty.
	 */
	public String getPrintString(Property property) {

		if ("faces.action.node.name".equals(property.getName())) //$NON-NLS-1$
			return BindingUtil.makeVbl(property.getValue());

		else if ("faces.action.invocation.item.name".equals(property.getName())) { //$NON-NLS-1$

			NodeItem item = (NodeItem) property.eContainer();
			Class c = linkToFacesActionHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				linkToFacesActionHandleClass = c;
			}
			LinkToFacesActionHandle handle = (LinkToFacesActionHandle) item.getAdapter(c);
			// Static navigation wins over any stored value.
			if (handle.isStaticNavigation())
				return ResourceHandler.StaticOutcome;

			String value = property.getValue();
			if (value == null || value.length() == 0)
				return ResourceHandler.NoTarget;
			// A non-empty value is shown as its action part via getEditString, e.g. "bean.act"
			// shows "act".
			return getEditString(property);
		
		} else if ("faces.action.fromview.item.name".equals(property.getName())) { //$NON-NLS-1$

			return NLS.bind(ResourceHandler.FromX, property.getValue());
		} else if (("pagecode.outcome.subitem.name".equals(property.getName()) || "faces.action.outcome.subitem.name".equals(property.getName())) && //$NON-NLS-1$ //$NON-NLS-2$
				"".equals(property.getValue())) //$NON-NLS-1$
			return ResourceHandler.AnyOutcome;
		

		return null;

	}

	/**
	 * Returns an error message, or null when the text is accepted. It repeats parseEditedString's
	 * bean and action split and rejects any input that the split would not accept.
	 */
	public String isValid(Property hint, String userString) {

		if ("faces.action.node.name".equals(hint.getName()) || "faces.action.invocation.item.name".equals(hint.getName())) { //$NON-NLS-2$

			String withoutVBL = BindingUtil.removeVbl(userString);
			if (withoutVBL != null && withoutVBL.trim().length() == 0) {
				return "New name can not be empty.";
			}
			
			// A trailing dot is rejected here, e.g. "bean." or ".".
			if (withoutVBL.lastIndexOf('.') == withoutVBL.length() - 1)
				return ResourceHandler.FormatOfActionNameIs;

			String[] segments = BindingUtil.removeVbl(withoutVBL).split("\\."); //$NON-NLS-1$
			// Rejects more than two dot-separated parts, e.g. "a.b.c".
			if (segments.length > 2 || segments.length == 0)
				return ResourceHandler.FormatOfActionNameIs;
			boolean containsDot = withoutVBL.indexOf('.') >= 0;
			String[] origSegments = BindingUtil.removeVbl(hint.getValue()).split("\\."); //$NON-NLS-1$

			String bean = null;
			String action = null;
			if (segments.length == 1 && containsDot) {
				// New bean name without the action name
				bean = segments[0];

			} else if (origSegments.length == 2) {

				if (segments.length == 2) { // Free form (both bean and action
					// mode)
					bean = segments[0];
					action = segments[1];
				} else if (segments.length == 1) {
					bean = origSegments[0];
					action = segments[0];
				}
			} else if (origSegments.length == 1) {
				// Free form (both bean and
				// action
				// mode)
				if (segments.length != 2)
					return ResourceHandler.FormatOfActionNameIs;

				bean = segments[0];
				action = segments[1];
			}

			if (bean != null) {
				if (hint.eResource() != null) {
					IFile diagramFile = WorkspaceSynchronizer.getFile(hint.eResource());
					if (diagramFile != null)
						diagramFile.getProject();
				}
				
				MNode node = hint.eContainer() instanceof MNode?(MNode) hint.eContainer():null;
				// A realized node stored as "bean.act" accepts "bean.other" or "other" but rejects
				// "x.other", because the bean part changed.
				if(node != null && node.isRealized() && origSegments.length > 1 && !bean.equals(origSegments[0]))
					return "Can not rename managed bean. Only name of action method can be renamed.";
				// Reached when the split set a bean but no action.
				if (action == null)
					return ResourceHandler.FormatOfActionNameIs;

				// The action must be a legal Java method name, so "do-save" fails and the status
				// message is returned.
				IStatus status = JavaConventions.validateMethodName(action);
				if (!status.isOK())
					return status.getMessage();
			}

		}

		return null;
	}

	/**
	 * Returns -1 for the default colour, or a grey when the print string is NoTarget: 0xB8 |
	 * 0xB5<<8 | 0xA8<<16 gives 0xA8B5B8, which is 11056568.
	 */
	public int getFontColor(Property property) {
		if (ResourceHandler.NoTarget.equals(getPrintString(property))) {
			// colour packed as 0xBBGGRR
			int r = 0xB8, g = 0xB5, b = 0xA8;
			Integer colorInteger = new Integer(r | (g << 8) | (b << 16));
			return colorInteger.intValue();
		}
		return -1;
	}

	public String getFontName(Property property) {
		return null;
	}

	public boolean isFontBold(Property property) {
		return false;
	}

	/**
	 * Italic applies only to invocation items that are not static navigation and whose value is
	 * null or empty, the only case in which getPrintString yields NoTarget for that name.
	 */
	public boolean isFontItalic(Property property) {
		if (("faces.action.invocation.item.name".equals(property.getName()) && ResourceHandler.NoTarget //$NON-NLS-1$
				.equals(getPrintString(property)))) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Every property reports handles, whatever its name.
	 */
	public boolean hasHandles(Property hint) {
		return true;
	}

}

/*
 * Utility base for the faces diagram providers, built on WebProvider. It classifies diagram
 * elements by comparing their type id strings, and it finds the project, the default faces folder
 * and the links compartment that belong to an element. It also counts earlier duplicate command
 * items in a compartment and splits bound property names into segments. One method prepares Java
 * page code for a page file through its HTML edit domain. Every member is static, so the
 * configurator subclasses call these helpers directly and share no instance state.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.model2.diagram.faces.internal.DiagramFacesPlugin;
import com.ibm.etools.model2.diagram.faces.internal.UICommandType;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class FacesProvider extends WebProvider {

	public static final String HX_URI = "http://www.ibm.com/jsf/html_extended";  //$NON-NLS-1$
	public static final String H_URI = "http://java.sun.com/jsf/html";  //$NON-NLS-1$
	
	/**
	 * Returns false for a null adapter; otherwise it adapts to IFile and lets JsfComponentUtil
	 * decide.
	 */
	public static boolean isFacelet(IAdaptable fileAdapter) {
		if (fileAdapter == null) return false;
		IFile file = (IFile)fileAdapter.getAdapter(IFile.class);
		return JsfComponentUtil.isFacelet(file); 
	}

	/**
	 * True when the inherited isJSP check or isFacelet accepts the adaptable; either kind of page
	 * can hold faces content.
	 */
	public static boolean isFacesCapable(IAdaptable fileAdaptable) {
		if (isJSP(fileAdaptable) || isFacelet(fileAdaptable)) {
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * A null compartment is never faces capable; otherwise the compartment's parent decides.
	 */
	public static boolean isCompartmentFacesCapable(Compartment compartment) {
		if (compartment != null) return isFacesCapable(compartment.getParent());
		return false;
	}

	/**
	 * Ensures the page has Java code-behind. It returns false only when the user declines the
	 * confirmation, and true once any needed language switch is done. A WebModelCreationException
	 * is rethrown as a CoreException carrying this plugin's id.
	 */
	public static boolean createJavaPageCodeIfNecessary(IProgressMonitor progressMonitor, IFile file) throws CoreException, Exception {
		HTMLEditDomain domain = null;
		try {
			domain = ModelUtil.getEditDomain(file);
			IDOMDocument doc =  domain.getModel().getDocument();
			boolean createPageCode = true;
			// The confirmation dialog needs the display thread. Off that thread createPageCode
			// stays true, so the page code is prepared without asking.
			if (PlatformUI.getWorkbench().getDisplay().getThread() == Thread.currentThread()) {
				createPageCode = PageCodeConfirmation.isPageCodeOK(PlatformUI.getWorkbench().getDisplay().getActiveShell(), doc);
			}
			if (!createPageCode) {
				return false;
			}
			ICBLanguage language = CodeBehindUtil.getICBLanguage(doc);
			// Code-behind in another language is switched to Java: the location comes from the
			// Java factory's generator, and that generator then creates the file there.
			if (!"java".equals(language.getCBInfo().language)){ //$NON-NLS-1$
				ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory("java"); //$NON-NLS-1$
				IPath codeBehindLocation = factory.getLocationGenerator().getLocationForJSP(file);
				language.switchLanguage("java", codeBehindLocation, false, false); //$NON-NLS-1$
				factory.getLocationGenerator().createCodebehindFile(file, codeBehindLocation);
			}
		}
		catch (WebModelCreationException e) {
			Status status = new Status(IStatus.ERROR, //severity
			DiagramFacesPlugin.getDefault().getBundle().getSymbolicName(),//plugin ID
			IStatus.ERROR,//code
			ResourceHandler.FacesProvider_3,//message
			e);//exception
			throw new CoreException(status);
		}
		finally {
			// Runs on every exit, including the early false return and the wrapped exception, so
			// the domain fetched above is always released. If getEditDomain failed, domain is
			// still null here.
			ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
		}
		return true;
	}

	/**
	 * Without a "Faces Default Folder Key" property, the element's project itself is the default.
	 * Otherwise the property value is taken as a path relative to that project.
	 */
	public static IResource getDefaultFacesFolder(CommonElement element) {
		String defaultFolder = getStringProperty("Faces Default Folder Key", //$NON-NLS-1$
				element);
		if (defaultFolder == null) {
			IProject project = getProjectForElement(element);
			return project;
		}
		else {
			IPath path = new Path(defaultFolder);
			IProject project = getProjectForElement(element);
			return project.getFolder(path);
		}
	}

	/**
	 * Counts the items that come before node in its compartment's sorted order and point at the
	 * same target. For example, if the earlier items target X, Y and X and node targets X, the
	 * result is 2. Returns -1 when node's type does not match the kind that uiType asks for. With
	 * any other uiType, no type check is made and only items of node's own type count.
	 */
	public static int getDuplicateIndex(Item node, ILink target, UICommandType uiType) {
		if (UICommandType.BUTTON_TYPE == uiType) {
			if (!"com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(node.getType())) { //$NON-NLS-1$
				return -1;
			}
		} else if (UICommandType.LINK_TYPE == uiType) {
			if (!"com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(node.getType())) { //$NON-NLS-1$
				return -1;
			}
		}
		int dupCount = 0;
		// node must be held directly by a Compartment; the items are walked in getSortedItems
		// order, not raw list order.
		Compartment compartment = (Compartment) node.eContainer();
		List sorted = compartment.getSortedItems();
		Iterator iter = sorted.iterator();
		while (iter.hasNext()) {
			Item item = (Item) iter.next();
			if (item == node) {
				// break out of loop when reach self
				break;
			}
			String otherType = null;
			if (UICommandType.BUTTON_TYPE == uiType) {
				otherType = "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem"; //$NON-NLS-1$
			} else if (UICommandType.LINK_TYPE == uiType) {
				otherType = "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem"; //$NON-NLS-1$
			}
			// An earlier item is a candidate if it has node's type or the type implied by uiType;
			// any other item is skipped.
			if (!(node.getType().equals(item.getType())) && !((otherType != null) && otherType.equals(item.getType()))) {
				// different type of item, not a duplicate candidate
				continue;
			}
			// Items that cannot adapt to ILink are never counted.
			ILink otherItemHandle = (ILink) item.getAdapter(ILink.class);
			if (otherItemHandle != null) {
				ILink itemTarget = FacesLinkUtil.getMBTarget(otherItemHandle);
				// Two items that both lack a target count as duplicates of each other, so a
				// missing target still gets a distinct index.
				if (itemTarget == null) {
					// action has target missing
					if (target == itemTarget) {
						// self target is missing, increment if we are both
						// missing target
						dupCount++;
					}
				} else {
					if (itemTarget.equals(target)) {
						dupCount++;
					}
				}
			}
		}
		return dupCount;
	}

	/**
	 * Returns the first compartment whose type is the web links compartment, or null if the node
	 * has none.
	 */
	public static Compartment getLinksCompartment(MNode node) {
		EList<Compartment> list = node.getCompartments();
		for (int i = 0; i < list.size(); i++) {
			EObject obj = list.get(i);
			if (obj instanceof Compartment) {
				Compartment comp = (Compartment) obj;
				if (comp.getType().equals("com.ibm.etools.model2.diagram.web.LinksCompartment")) { //$NON-NLS-1$
					return comp;
				}
			}
		}
		return null;
	}

	/**
	 * A null name gives the shared empty list. Otherwise the name passes through
	 * BindingUtil.removeVbl, is split on dots, and each segment loses any array suffix; "a.b[0].c"
	 * at that point yields [a, b, c].
	 */
	public static List<String> getNameSegments(String propertyName) {
		if (propertyName == null) {
			return Collections.EMPTY_LIST;
		}
		String propName = BindingUtil.removeVbl(propertyName);
		ArrayList<String> ret = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer(propName, "."); //$NON-NLS-1$
		while (tokenizer.hasMoreTokens()) {
			ret.add(stripArrayBrackets(tokenizer.nextToken()));
		}
		return ret;
	}

	/**
	 * Null when the element has no EMF resource; otherwise the project of the workspace file
	 * behind that resource.
	 */
	public static IProject getProjectForElement(CommonElement element) {
		if (element.eResource() == null) {
			return null;
		}
		IFile diagramFile = WorkspaceSynchronizer.getFile(element.eResource());
		return diagramFile.getProject();
	}

	/**
	 * Null-safe exact match of the element's type id. The single-type predicates below follow the
	 * same pattern, so a null element always gives false.
	 */
	public static boolean isActionInvocationEdge(TypedElement element) {
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isActionInvocationItem(TypedElement element) {
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isActionOutcomeEdge(TypedElement element) {
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isActionOutcomeItem(TypedElement element) {
		// Matches the outcome sub-item type id, not a top-level item.
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isFacesActionFromViewItem(TypedElement element) {
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isFacesActionNode(TypedElement element) {
		return element == null ? false :
			 "com.ibm.etools.model2.diagram.faces.FacesActionNode".equals(element.getType()); //$NON-NLS-1$
	}

	/**
	 * An edge is a faces edge if it is an action outcome edge, an action invocation edge or a page
	 * navigation edge.
	 */
	public static boolean isFacesEdge(TypedElement element) {
		return element == null ? false :
			(isActionOutcomeEdge(element) || isActionInvocationEdge(element) || isPageGlobalEdge(element));
	}

	/**
	 * Combines five item predicates; request link items are not included.
	 */
	public static boolean isFacesItem(TypedElement element) {
		return element == null ? false :
			(isActionInvocationItem(element) || isActionOutcomeItem(element) ||
				isFacesActionFromViewItem(element) || isPageCodeOutcomeItem(element) || isFacesPageGlobalItem(element));
	}

	public static boolean isFacesPageGlobalItem(TypedElement element) {
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isFacesRequestLinkItem(TypedElement element) {
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(element.getType()); //$NON-NLS-1$
	}

	/**
	 * Accepts a node directly or an item, whose owning node is used. The page check runs only when
	 * a file can be found for that node; everything else gives false.
	 */
	public static boolean isJsfPage(IAdaptable adaptable) {
		EObject eObject = (EObject)adaptable.getAdapter(EObject.class);
		MNode node = null;
		if (eObject instanceof MNode) {
			node = (MNode)eObject;
		}
		else if (eObject instanceof Item) {
			Item item = (Item) eObject;
			node = item.getNode();
		}
		if (node != null) {
			IFile file = getFileForNode(node);
			if (file != null) {
				return JsfComponentUtil.isJsfPage(file);
			}
		}
		return false;
	}

	public static boolean isPageCodeOutcomeItem(TypedElement element) {
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isPageGlobalEdge(TypedElement element) {
		return element == null ? false :
			"com.ibm.etools.model2.diagram.faces.PageNavigationEdge".equals(element.getType()); //$NON-NLS-1$
	}
	
	/**
	 * Cuts the string at the first "[" only when that bracket is not the first character: "foo[2]"
	 * becomes "foo", while "[2]" and null are returned unchanged.
	 */
	public static String stripArrayBrackets(String str) {
		String ret = str;
		if (str != null) {
			int i = str.indexOf("["); // e.g. "foo[n]." //$NON-NLS-1$
			if (i > 0) {
				ret = str.substring(0, i);
			}
		}
		return ret;
	}

}

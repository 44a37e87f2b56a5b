/*
 * Maps a selected DOM node to the folder of attribute-view pages that edits it. Each supported tag
 * name has a page descriptor and a folder descriptor. The page descriptor names a page class and a
 * shared help ID. The folder descriptor groups one or two such pages under the FaceletFolder class
 * name. findFolder picks the folder by comparing the node's tag name with fixed strings. When the
 * node has no tag name, it returns the empty folder only for a node named like the root element of
 * a Facelets document. FaceletCategoryContributor then turns each page descriptor of the returned
 * folder, in array order, into a page.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.ActionSourcePage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.AttributePage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.EditableValueHolderPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.ExtensionPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.FacetPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.ImplementationBehaviorPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.ImplementationPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.InsertChildrenPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.InsertFacetPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.InterfacePage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.RenderFacetPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.composite.ValueHolderPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.ComponentPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.CompositionPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.DebugPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.DecoratePage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.DefinePage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.FragmentPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.IncludePage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.InsertPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.ParamPage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.RemovePage;
import com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.RepeatPage;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

/**
 * Every descriptor is a static final constant, built once when the class loads and shared by every
 * caller. A static initializer may not refer by simple name to a field declared later, so each
 * page constant must stay declared above the folder that lists it.
 */
public class FaceletAttributesViewSpecification
		extends
			JsfAttributesViewSpecification {
	/**
	 * Class name of FaceletFolder, passed as the first argument of every folder descriptor below.
	 */
	private static final String FOLDER = FaceletFolder.class.getName();

	/**
	 * Each page descriptor here takes a page class name first and the same help ID string last.
	 */
	public static final HTMLPageDescriptor COMPONENT_PAGE = new HTMLPageDescriptor(
			ComponentPage.class.getName(), "component", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * One-page folder that findFolder returns for the tag name "component".
	 */
	public static final HTMLFolderDescriptor COMPONENT_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "component", new HTMLPageDescriptor[]{ //$NON-NLS-1$
					COMPONENT_PAGE});

	public static final HTMLPageDescriptor COMPOSITION_PAGE = new HTMLPageDescriptor(
			CompositionPage.class.getName(), "composition", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * Named by a string rather than a class literal like COMPOSITION_PAGE, so this class has no
	 * compile-time reference to that page class; the string must match the class name exactly.
	 * Because the name ends in ParameterPage, FaceletCategoryContributor labels this page with the
	 * parameter label instead of the node name.
	 */
	public static final HTMLPageDescriptor COMPOSITIONPARAMETERPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.CompositionParameterPage", "composition", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * Two pages in order, the composition page then its parameter page; the contributor creates
	 * pages in array order, so this is also the order they are added.
	 */
	public static final HTMLFolderDescriptor COMPOSITION_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "composition", new HTMLPageDescriptor[]{ //$NON-NLS-1$
					COMPOSITION_PAGE, COMPOSITIONPARAMETERPAGE});

	public static final HTMLPageDescriptor DECORATE_PAGE = new HTMLPageDescriptor(
			DecoratePage.class.getName(), "decorate", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * Also given by a class name string; its ParameterPage suffix earns it the parameter label in
	 * FaceletCategoryContributor.
	 */
	public static final HTMLPageDescriptor DECORATEPARAMETERPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.DecorateParameterPage", "decorate", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * Pairs the decorate page with its parameter page for the tag name "decorate".
	 */
	public static final HTMLFolderDescriptor DECORATE_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "decorate", new HTMLPageDescriptor[]{ //$NON-NLS-1$
					DECORATE_PAGE, DECORATEPARAMETERPAGE});

	public static final HTMLPageDescriptor DEBUG_PAGE = new HTMLPageDescriptor(
			DebugPage.class.getName(), "debug", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * One-page folder for the tag name "debug".
	 */
	public static final HTMLFolderDescriptor DEBUG_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "debug", new HTMLPageDescriptor[]{ //$NON-NLS-1$
					DEBUG_PAGE});

	public static final HTMLPageDescriptor DEFINE_PAGE = new HTMLPageDescriptor(
			DefinePage.class.getName(), "define", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * One-page folder for the tag name "define".
	 */
	public static final HTMLFolderDescriptor DEFINE_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "define", new HTMLPageDescriptor[]{ //$NON-NLS-1$
					DEFINE_PAGE});

	public static final HTMLPageDescriptor FRAGMENT_PAGE = new HTMLPageDescriptor(
			FragmentPage.class.getName(), "fragment", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * One-page folder for the tag name "fragment".
	 */
	public static final HTMLFolderDescriptor FRAGMENT_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "fragment", new HTMLPageDescriptor[]{ //$NON-NLS-1$
					FRAGMENT_PAGE});

	public static final HTMLPageDescriptor INCLUDE_PAGE = new HTMLPageDescriptor(
			IncludePage.class.getName(), "include", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * String-named like the other parameter pages, and listed second in INCLUDE_FOLDER.
	 */
	public static final HTMLPageDescriptor INCLUDEPARAMETERPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.facelet.internal.attrview.pages.ui.IncludeParameterPage", "composition", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * findFolder returns this for "include"; the include page comes before its parameter page, so
	 * a node with tag name "include" yields two pages.
	 */
	public static final HTMLFolderDescriptor INCLUDE_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "include", new HTMLPageDescriptor[]{INCLUDE_PAGE, //$NON-NLS-1$
					INCLUDEPARAMETERPAGE});

	public static final HTMLPageDescriptor INSERT_PAGE = new HTMLPageDescriptor(
			InsertPage.class.getName(), "insert", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * One-page folder for the tag name "insert".
	 */
	public static final HTMLFolderDescriptor INSERT_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "insert", new HTMLPageDescriptor[]{INSERT_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor PARAM_PAGE = new HTMLPageDescriptor(
			ParamPage.class.getName(), "param", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * One-page folder for the tag name "param".
	 */
	public static final HTMLFolderDescriptor PARAM_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "param", new HTMLPageDescriptor[]{PARAM_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor REMOVE_PAGE = new HTMLPageDescriptor(
			RemovePage.class.getName(), "remove", //$NON-NLS-1$
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	/**
	 * One-page folder for the tag name "remove".
	 */
	public static final HTMLFolderDescriptor REMOVE_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "remove", new HTMLPageDescriptor[]{REMOVE_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor REPEAT_PAGE = new HTMLPageDescriptor(
			RepeatPage.class.getName(), "repeat", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * One-page folder for the tag name "repeat".
	 */
	public static final HTMLFolderDescriptor REPEAT_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "repeat", new HTMLPageDescriptor[]{REPEAT_PAGE}); //$NON-NLS-1$

	/**
	 * The page classes from here through VALUE_HOLDER_PAGE come from the pages.composite package,
	 * while the ones above come from pages.ui; both groups are matched by the same findFolder
	 * chain.
	 */
	public static final HTMLPageDescriptor ACTION_SOURCE_PAGE = new HTMLPageDescriptor(
			ActionSourcePage.class.getName(), "actionSource", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor ACTION_SOURCE_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "actionSource", new HTMLPageDescriptor[]{ACTION_SOURCE_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor ATTRIBUTE_PAGE = new HTMLPageDescriptor(
			AttributePage.class.getName(), "attribute", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor ATTRIBUTE_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "attribute", new HTMLPageDescriptor[]{ATTRIBUTE_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor EDITABLE_VALUE_HOLDER_PAGE = new HTMLPageDescriptor(
			EditableValueHolderPage.class.getName(), "editableValueHolder", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor EDITABLE_VALUE_HOLDER_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "editableValueHolder", new HTMLPageDescriptor[]{EDITABLE_VALUE_HOLDER_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor EXTENSION_PAGE = new HTMLPageDescriptor(
			ExtensionPage.class.getName(), "extension", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor EXTENSION_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "extension", new HTMLPageDescriptor[]{EXTENSION_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor FACET_PAGE = new HTMLPageDescriptor(
			FacetPage.class.getName(), "facet", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor FACET_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "facet", new HTMLPageDescriptor[]{FACET_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor INSERT_CHILDREN_PAGE = new HTMLPageDescriptor(
			InsertChildrenPage.class.getName(), "insertChildren", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor INSERT_CHILDREN_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "insertChildren", new HTMLPageDescriptor[]{INSERT_CHILDREN_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor INSERT_FACET_PAGE = new HTMLPageDescriptor(
			InsertFacetPage.class.getName(), "insertFacet", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor INSERT_FACET_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "insertFacet", new HTMLPageDescriptor[]{INSERT_FACET_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor INTERFACE_PAGE = new HTMLPageDescriptor(
			InterfacePage.class.getName(), "interface", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor INTERFACE_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "interface", new HTMLPageDescriptor[]{INTERFACE_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor IMPLEMENTATION_PAGE = new HTMLPageDescriptor(
			ImplementationPage.class.getName(), "implementation", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Shares the tag string "implementation" with IMPLEMENTATION_PAGE; the folder lists the plain
	 * page first and this behavior page second, so both appear for one node.
	 */
	public static final HTMLPageDescriptor IMPLEMENTATION_BEHAVIOR_PAGE = new HTMLPageDescriptor(
			ImplementationBehaviorPage.class.getName(), "implementation", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor IMPLEMENTATION_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "implementation", new HTMLPageDescriptor[]{IMPLEMENTATION_PAGE, IMPLEMENTATION_BEHAVIOR_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor RENDER_FACET_PAGE = new HTMLPageDescriptor(
			RenderFacetPage.class.getName(), "renderFacet", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final HTMLFolderDescriptor RENDER_FACET_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "renderFacet", new HTMLPageDescriptor[]{RENDER_FACET_PAGE}); //$NON-NLS-1$

	public static final HTMLPageDescriptor VALUE_HOLDER_PAGE = new HTMLPageDescriptor(
			ValueHolderPage.class.getName(), "valueHolder", "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Last folder findFolder can return by tag name; HTML_EMPTY_FOLDER below is reached only
	 * through the root-element check, and its empty page array leaves the contributor's loop with
	 * nothing to create.
	 */
	public static final HTMLFolderDescriptor VALUE_HOLDER_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "valueHolder", new HTMLPageDescriptor[]{VALUE_HOLDER_PAGE}); //$NON-NLS-1$

	// for the Facelets html tag
	public static final HTMLFolderDescriptor HTML_EMPTY_FOLDER = new HTMLFolderDescriptor(
			FOLDER, "HTML", new HTMLPageDescriptor[]{});
	
	/**
	 * Returns null for a null node and for a tag name no branch matches. For a node with no tag
	 * name, it also returns null unless the root-element check passes. Matching uses
	 * String.equals, so it is case-sensitive: "Repeat" yields null while "repeat" yields
	 * REPEAT_FOLDER.
	 */
	static public HTMLFolderDescriptor findFolder(Node e) {
		if (e == null)
			return null;
		// A non-null tag name decides the result by itself in the chain below, even when nothing
		// matches; the document lookup runs only when this is null.
		String localName = JsfAttributesViewUtil.getTagName(e);
		if (localName != null) {
			// One equals test per folder; supporting a new tag needs both its descriptors above
			// and a branch here, and branch order does not matter because every name is distinct.
			if (localName.equals("component")) //$NON-NLS-1$
				return COMPONENT_FOLDER;
			else if (localName.equals("composition")) //$NON-NLS-1$
				return COMPOSITION_FOLDER;
			else if (localName.equals("debug")) //$NON-NLS-1$
				return DEBUG_FOLDER;
			else if (localName.equals("decorate")) //$NON-NLS-1$
				return DECORATE_FOLDER;
			else if (localName.equals("define")) //$NON-NLS-1$
				return DEFINE_FOLDER;
			else if (localName.equals("fragment")) //$NON-NLS-1$
				return FRAGMENT_FOLDER;
			else if (localName.equals("include")) //$NON-NLS-1$
				return INCLUDE_FOLDER;
			else if (localName.equals("insert")) //$NON-NLS-1$
				return INSERT_FOLDER;
			else if (localName.equals("param")) //$NON-NLS-1$
				return PARAM_FOLDER;
			else if (localName.equals("remove")) //$NON-NLS-1$
				return REMOVE_FOLDER;
			else if (localName.equals("repeat")) //$NON-NLS-1$
				return REPEAT_FOLDER;
			else if (localName.equals("actionSource")) //$NON-NLS-1$
				return ACTION_SOURCE_FOLDER;
			else if (localName.equals("attribute")) //$NON-NLS-1$
				return ATTRIBUTE_FOLDER;
			else if (localName.equals("editableValueHolder")) //$NON-NLS-1$
				return EDITABLE_VALUE_HOLDER_FOLDER;
			else if (localName.equals("extension")) //$NON-NLS-1$
				return EXTENSION_FOLDER;
			else if (localName.equals("facet")) //$NON-NLS-1$
				return FACET_FOLDER;
			else if (localName.equals("insertChildren")) //$NON-NLS-1$
				return INSERT_CHILDREN_FOLDER;
			else if (localName.equals("insertFacet") ) //$NON-NLS-1$
				return INSERT_FACET_FOLDER;
			else if (localName.equals("interface")) //$NON-NLS-1$
				return INTERFACE_FOLDER;
			else if (localName.equals("implementation") ) //$NON-NLS-1$
				return IMPLEMENTATION_FOLDER;
			else if (localName.equals("renderFacet")) //$NON-NLS-1$
				return RENDER_FACET_FOLDER;
			else if (localName.equals("valueHolder")) //$NON-NLS-1$
				return VALUE_HOLDER_FOLDER;
			else
				return null;
		}

		// In a Facelets document, the root element gets the empty HTML folder.
		IDOMDocument document = (IDOMDocument) JsfCommandUtil.getDocument(e);
		// The node's document must exist and pass JsfComponentUtil.isFacelet; otherwise the node
		// gets no folder.
		if (document != null && JsfComponentUtil.isFacelet(document)) {
			// Only the document element, not any other element
			if (document.getDocumentElement() != null && e.getLocalName().equalsIgnoreCase(document.getDocumentElement().getLocalName())) {
				// Reached when the node's local name equals the document element's local name
				// ignoring case, which compares names rather than node identity; with a root named
				// "html", a node whose local name is "HTML" also gets this folder.
				return HTML_EMPTY_FOLDER;
			}
		}
		// No document, a document that is not Facelets, or a node not named like the root element.
		return null;
	}
}

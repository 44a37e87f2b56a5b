/*
 * Generic attribute page that lists the attributes of the selected JSF tags in a table tree and
 * decides, by attribute name, how each value is edited and checked. fillAttributeData stores an
 * editor kind as item data, openDialogBox reads the table part's dialog type and opens the
 * matching dialog, and validateAttrValue sends values to number, access-key or tab-index
 * validators that report through the status reporter. The dialogs, validators and base-path lookup
 * read nodeList.item(0), so setNodeList must first be given a non-empty selection.
 */
package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pairs.JsfAllPair;
import com.ibm.etools.jsf.attrview.parts.JsfAllTableTreeEditorPart;
import com.ibm.etools.jsf.attrview.validator.MinMaxValidator;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.dialogs.AttributeValueEditDialog;
import com.ibm.etools.jsf.support.dialogs.SelectConverterDialog;
import com.ibm.etools.jsf.util.CSSStyleUtil;
import com.ibm.etools.jsf.util.ColorUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.attrview.validator.AccessKeysValidator;
import com.ibm.etools.webedit.common.attrview.validator.NumberValidator;
import com.ibm.etools.webedit.common.attrview.validator.TabIndexValidator;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.etools.webedit.editor.internal.attrview.SelectClassDialog;
import com.ibm.etools.webedit.editor.internal.attrview.validator.PixelDataValidator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.sse.model.css.util.CSSPathService;
import com.ibm.sse.model.css.util.declaration.CSSPropertyContext;
import com.ibm.sse.model.util.URIResolver;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class JsfAllPage extends HTMLPage {
	/**
	 * Thirty-six choices for accesskey: the letters A to Z, then the digits 1 to 9 and 0.
	 */
	private static final String[] ACCESSKEYS = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$ //$NON-NLS-21$ //$NON-NLS-22$ //$NON-NLS-23$ //$NON-NLS-24$ //$NON-NLS-25$ //$NON-NLS-26$ //$NON-NLS-27$ //$NON-NLS-28$ //$NON-NLS-29$ //$NON-NLS-30$ //$NON-NLS-31$ //$NON-NLS-32$ //$NON-NLS-33$ //$NON-NLS-34$ //$NON-NLS-35$ //$NON-NLS-36$

	/**
	 * Choices offered for lang; the first entry is the default placeholder rather than a language
	 * code.
	 */
	protected static final String[] LANGUAGES = { Strings.DEFAULT, "af", "ar", "ar-AE", "ar-BH", "ar-DZ", "ar-EG", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"ar-JO", "ar-KW", "ar-LB", "ar-MA", "ar-OM", "ar-QA", "ar-SA", "ar-SY", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			"ar-TN", "ar-YE", "be", "bg", "ca", "cs", "da", "de", "de-AT", "de-CH", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"de-DE", "de-LI", "de-LU", "el", "en", "en-AU", "en-CA", "en-GB", "en-HK", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"en-IE", "en-IN", "en-JM", "en-NZ", "en-PH", "en-SG", "en-US", "en-ZA", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			"es", "es-AR", "es-BO", "es-CL", "es-CO", "es-CR", "es-DO", "es-EC", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			"es-ES", "es-GT", "es-HN", "es-MX", "es-NI", "es-PA", "es-PE", "es-PR", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			"es-PY", "es-SV", "es-US", "es-UY", "es-VE", "et", "fi", "fr", "fr-BE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"fr-CA", "fr-CH", "fr-FR", "fr-LU", "gu", "he", "hi", "hr", "hu", "id", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"is", "it", "it-CH", "it-IT", "ja", "kk", "ko", "lt", "lv", "mk", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"mr", "ms", "nb", "nl", "nl-BE", "nl-NL", "nn", "no", "pl", "pt", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"pt-BR", "pt-PT", "ro", "ro-MD", "ro-RO", "ru", "sk", "sl", "sq", "sr", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"sv", "ta", "te", "th", "tr", "uk", "vi", "zh-CN", "zh-HK", "zh-MO", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"zh-SG", "zh-TW" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Values that are stored in the attribute; BOOLEAN_CHOICES holds the label shown for each of
	 * them at the same index, so the two arrays must keep the same length and order.
	 */
	protected static final String[] BOOLEAN_CHOICES_VALUES = { Strings.DEFAULT,
			"true", "false" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	protected static final String[] BOOLEAN_CHOICES = { Strings.DEFAULT, Strings.TRUE,
			Strings.FALSE };

	/**
	 * TYPE, DIALOGTYPE, ATTRIBUTEVALUES and DISPLAYVALUES are keys used with
	 * TableTreeItem.setData, while ENUM, DIALOG, TEXT and TEXT0 are the values stored under TYPE.
	 */
	public static final String TYPE = "Type"; //$NON-NLS-1$
	public static final String DIALOG = "Dialog"; //$NON-NLS-1$
	public static final String DIALOGTYPE = "DialogType"; //$NON-NLS-1$
	public static final String ENUM = "ENUM"; //$NON-NLS-1$
	public static final String ATTRIBUTEVALUES = "AttrValues"; //$NON-NLS-1$
	public static final String DISPLAYVALUES = "DispValues"; //$NON-NLS-1$
	public static final String TEXT = "CDATA"; //$NON-NLS-1$
	public static final String TEXT0 = "Text"; //$NON-NLS-1$

	/**
	 * Dialog kinds stored under DIALOGTYPE and compared by openDialogBox to choose which dialog to
	 * open.
	 */
	protected static final String DIALOG_PAGEDATA = "PageData"; //$NON-NLS-1$
	protected static final String DIALOG_TEXTAREA = "TextArea"; //$NON-NLS-1$
	protected static final String DIALOG_SELECTCLASS = "Class"; //$NON-NLS-1$
	protected static final String DIALOG_SELECTCLASSES = "Classes"; //$NON-NLS-1$
	protected static final String DIALOG_STYLE = "Style"; //$NON-NLS-1$
	protected static final String DIALOG_COLOR = "Color"; //$NON-NLS-1$
	protected static final String DIALOG_CONVERTER = "Converter"; //$NON-NLS-1$

	private JsfAllPair allPair;
	/**
	 * Current selection set through setNodeList; its first node is the one that the dialogs and
	 * validators work on.
	 */
	private NodeList nodeList;

	public JsfAllPage() {
		this(""); //$NON-NLS-1$
	}

	public JsfAllPage(String label) {
		super(label);
	}

	protected void create() {
		allPair = new JsfAllPair(this, getPageContainer());
		addPairComponent(allPair);
	}

	public void fireValueChange(AVData data) {
	}

	/**
	 * The filters are ignored, and a new picker bound to this page is created on every call.
	 */
	public NodeListPicker getNodeListPicker(String[] filters) {
		return new JsfAllNodeListPicker(this);
	}

	/**
	 * Sets the row's editor kind from the attribute name and returns false only when the name
	 * falls through to the plain-text default. The tests run top down and the first match wins.
	 * For example, styleClass ends with Class and gets the single-class dialog, while
	 * headerClasses does not end with Class but matches Classes. A name ending in Style is caught
	 * before any of the Class tests.
	 */
	public boolean fillAttributeData(TableTreeItem item, String attrName) {
		boolean ret = true;
		if (attrName.equals("rendered") || attrName.equals("disabled") || attrName.equals("required") || attrName.equals("readonly") || attrName.equals("escape") || attrName.equals("immediate")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			item.setData(TYPE, ENUM);
			item.setData(ATTRIBUTEVALUES, BOOLEAN_CHOICES_VALUES);
			item.setData(DISPLAYVALUES, BOOLEAN_CHOICES);

		} else if (attrName.equals("dir")) { //$NON-NLS-1$
			item.setData(TYPE, ENUM);
			item.setData(ATTRIBUTEVALUES, new String[] { Strings.DEFAULT, "ltr",
					"rtl" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		} else if (attrName.equals("accesskey")) { //$NON-NLS-1$
			item.setData(TYPE, ENUM);
			item.setData(ATTRIBUTEVALUES, ACCESSKEYS);

		} else if (attrName.equals("lang")) { //$NON-NLS-1$
			item.setData(TYPE, ENUM);
			item.setData(ATTRIBUTEVALUES, LANGUAGES);

		} else if (attrName.equals("value")) { //$NON-NLS-1$
			// value is edited as free text but still returns true, so it counts as a recognised
			// attribute.
			item.setData(TYPE, TEXT);

		} else if (attrName.endsWith("Style") || attrName.equals("style")) { //$NON-NLS-1$ //$NON-NLS-2$
			item.setData(TYPE, DIALOG);
			item.setData(DIALOGTYPE, DIALOG_STYLE);
		} else if (attrName.endsWith("Class")) {
			item.setData(TYPE, DIALOG);
			item.setData(DIALOGTYPE, DIALOG_SELECTCLASS);
		} else if (attrName.endsWith("Classes")) {
			item.setData(TYPE, DIALOG);
			item.setData(DIALOGTYPE, DIALOG_SELECTCLASSES);

		} else if (attrName.endsWith("Color") || attrName.endsWith("color")) {
			item.setData(TYPE, DIALOG);
			item.setData(DIALOGTYPE, DIALOG_COLOR);
		} else if (attrName.equals("converter")) { //$NON-NLS-1$
			item.setData(TYPE, DIALOG);
			item.setData(DIALOGTYPE, DIALOG_CONVERTER);

		} else if (attrName.equals("bundle")) { //$NON-NLS-1$
			item.setData(TYPE, ENUM);
			// The bundle choices are collected from the current selection, so nodeList must
			// already be set.
			item.setData(ATTRIBUTEVALUES, FindNodeUtil.findBundleList(nodeList));

		} else if (attrName.endsWith("Key") || attrName.equals("key")) {
			// Key attributes are marked as a list, but this method attaches no values to them.
			item.setData(TYPE, ENUM);

		} else if (attrName.equals("valueChangeListener") || attrName.equals("actionListener")
				|| attrName.equals("validator")) {
			// Listener and validator bindings use the Text kind instead of CDATA.
			item.setData(TYPE, TEXT0);

		} else {
			item.setData(TYPE, TEXT);
			ret = false;
		}

		return ret;
	}

	/**
	 * Dispatches on the dialog type held by the table part and returns the new value. It returns
	 * null when the type matches none of these or when the dialog is cancelled.
	 */
	public String openDialogBox() {
		if (getAllPart().getDialogType().equals(DIALOG_TEXTAREA)) {
			return openEditDialog();

		} else if (getAllPart().getDialogType().equals(DIALOG_SELECTCLASS)) {
			return openClassDialog(true);

		} else if (getAllPart().getDialogType().equals(DIALOG_SELECTCLASSES)) {
			return openClassDialog(false);

		} else if (getAllPart().getDialogType().equals(DIALOG_STYLE)) {
			return openStyleDialog();

		} else if (getAllPart().getDialogType().equals(DIALOG_COLOR)) {
			return openColorDialog();

		} else if (getAllPart().getDialogType().equals(DIALOG_CONVERTER)) {
			return openConverterDialog();
		}
		return null;
	}

	private String openClassDialog(boolean isSingle) {
		// The current value is read from the text of the part's second button and passed as the
		// dialog's starting value; isSingle chooses between one class and several.
		String attrValue = getAllPart().getButton2().getText();
		XMLDocument document = ((XMLNode) nodeList.item(0)).getModel().getDocument();

		SelectClassDialog dialog = new SelectClassDialog(getAllPart().getButton2()
				.getParent().getShell(),
				attrValue, isSingle, document, ActionUtil.getActiveHTMLEditDomain());
		if (dialog.open() == dialog.OK) {
			return dialog.getClassName();
		}
		return null;
	}

	/**
	 * Parses the current inline style into properties for the dialog and turns the edited
	 * properties back into a style string on OK; the subtitle shows the name of the first selected
	 * node.
	 */
	private String openStyleDialog() {
		String attrValue = getAllPart().getButton2().getText();
		StylePropertiesDialog dialog = new StylePropertiesDialog(getAllPart().getButton2()
				.getParent().getShell(),
				CSSStyleUtil.getProperties(attrValue), getBasePath());
		dialog.setSubTitle(nodeList.item(0).getNodeName());

		if (dialog.open() == dialog.OK) {
			return CSSStyleUtil.getStyle((CSSPropertyContext) dialog
					.getPropertiesContext());
		}
		return null;
	}
	
	/**
	 * Returns the absolute workspace path of the folder that holds the edited page; the style
	 * dialog receives it as its base path. The file is located from the resolver's base location
	 * when there is a resolver, otherwise from the model's base location. If that fails, the
	 * location is looked up in the workspace. For a page at /proj/WebContent/index.jsp the result
	 * is /proj/WebContent. If no workspace file is found, the parent of the raw base location is
	 * used instead.
	 */
	public IPath getBasePath() {
		XMLModel model = ((XMLNode) nodeList.item(0)).getModel();
		IFile file = null;
		URIResolver resolver = model.getResolver();
		if (resolver != null) {
			file = CSSPathService.location2File(resolver.getFileBaseLocation());
		} else {
			file = CSSPathService.location2File(model.getBaseLocation());
		}
		if (file == null) {
			IPath path = new Path(model.getBaseLocation());
			file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
		}
		if (file != null) {
			IPath path = file.getFullPath().removeLastSegments(1);
			IPath absPath = path.makeAbsolute();
			return absPath;
		} else {
			IPath path = new Path(model.getBaseLocation());
			IPath absPath = path.removeLastSegments(1).makeAbsolute();
			return absPath;
		}
	}

	/**
	 * Opens a free-text editor on the current value and returns the edited text, or null on
	 * cancel.
	 */
	private String openEditDialog() {
		String attrValue = getAllPart().getButton2().getText();
		AttributeValueEditDialog dialog = new AttributeValueEditDialog(getAllPart()
				.getButton2().getParent().getShell(),
				attrValue);
		if (dialog.open() == dialog.OK) {
			return dialog.getValue();
		}
		return null;
	}

	/**
	 * Lets the user pick a converter and edit the attribute child tags of the first selected node.
	 * On OK, the existing attribute children are removed and a new attribute child is inserted for
	 * each pair with a non-empty value, all in one compound command. The chosen converter is then
	 * returned.
	 */
	private String openConverterDialog() {
		String attrValue = getAllPart().getButton2().getText();
		String[] attrNames;
		String[] attrValues;

		// Collects the name and value of each existing attribute child so the dialog opens with
		// them. A missing name or value becomes an empty string, and a null list gives empty
		// arrays.
		NodeList list = FindNodeUtil.findChildren(nodeList.item(0), "attribute"); //$NON-NLS-1$
		if (list != null) {
			attrNames = new String[list.getLength()];
			attrValues = new String[list.getLength()];
			for (int i = 0; i < list.getLength(); i++) {
				NamedNodeMap map = list.item(i).getAttributes();
				Node node = map.getNamedItem("name"); //$NON-NLS-1$
				if (null != node)
					attrNames[i] = node.getNodeValue();
				else
					attrNames[i] = ""; //$NON-NLS-1$
				node = map.getNamedItem("value"); //$NON-NLS-1$
				if (null != node)
					attrValues[i] = node.getNodeValue();
				else
					attrValues[i] = ""; //$NON-NLS-1$
			}
		} else {
			attrNames = new String[0];
			attrValues = new String[0];
		}
		SelectConverterDialog dialog = new SelectConverterDialog(getAllPart().getButton2()
				.getParent().getShell(),
				attrValue, attrNames, attrValues);
		if (dialog.open() == dialog.OK) {
			JsfCompoundCommand cmp = new JsfCompoundCommand(ResourceHandler
					.getString("JsfAllPage.Remove_child_tag_2")); //$NON-NLS-1$
			// Select the converter tag node and restore the range
			Node node = nodeList.item(0);
			// The range at offset 0 of the node is captured before any command runs, and it is
			// restored as the last step of the compound command.
			Range r = ((XMLDocument) node.getOwnerDocument()).createRange();
			r.setStart(node, 0);
			r.setEnd(node, 0);
			JsfCommandUtil.setSelectedNode(node);
			Vector attrNodes = new Vector();
			for (int i = 0; list != null && i < list.getLength(); i++) {
				attrNodes.add(list.item(i));
			}
			// Every old attribute child gets its own RemoveNodeCommand, appended before any
			// insertion, so the removals run first.
			if (attrNodes.size() > 0) {
				for (int i = 0; i < attrNodes.size(); i++)
					cmp.append(new RemoveNodeCommand(ResourceHandler
							.getString("JsfAllPage.Remove_child_tag_2"), (Node) attrNodes.get(i))); //$NON-NLS-1$
			}
			String[] nameArray = dialog.getAttrNames();
			String[] valueArray = dialog.getAttrValues();
			// Looks up the prefix bound to the JSF core taglib URI in the active document, falls
			// back to f, and appends a colon when one is missing; a prefix of f therefore gives
			// the tag name f:attribute.
			String subPrefix = TaglibPrefixUtil.getMapperUtil(ActionUtil
					.getActiveHTMLEditDomain().getActiveModel().getDocument())
					.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
			if (subPrefix == null)
				subPrefix = "f"; //$NON-NLS-1$
			if (subPrefix.indexOf(":") == -1) //$NON-NLS-1$
				subPrefix += ":"; //$NON-NLS-1$
			for (int i = 0; i < nameArray.length; i++) {
				// Pairs with a null or empty value are skipped, so clearing a value in the dialog
				// removes that attribute tag without replacing it.
				if (valueArray[i] == null || valueArray[i].equals("")) { //$NON-NLS-1$
					// do nothing
				} else {
					HashMap attrs = new HashMap();
					attrs.put("name", nameArray[i]); //$NON-NLS-1$
					attrs.put("value", valueArray[i]); //$NON-NLS-1$
					String tagName = subPrefix + "attribute"; //$NON-NLS-1$
					CustomTagFactory factory = createCustomTagFactory(tagName, attrs);
					cmp.append(new InsertAsChildCommand(factory, node));
				}
			}
			// restore the range
			cmp.append(new RestoreRangeCommand(r));
			// The document does not change until this execute runs; on cancel no command is built
			// and null is returned.
			cmp.execute();
			return dialog.getConverter();
		}
		return null;
	}

	/**
	 * Pushes every non-null entry of attrs onto a factory for tagName, in HashMap iteration order;
	 * a null or empty map gives a factory with no attributes.
	 */
	private CustomTagFactory createCustomTagFactory(String tagName, Map attrs) {
		CustomTagFactory factory = new CustomTagFactory(tagName);
		if (attrs != null && !attrs.isEmpty()) {
			Iterator it = attrs.keySet().iterator();

			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) attrs.get(key);
				if (value != null) {
					factory.pushAttribute(key, value);
				}
			}
			return factory;
		}
		return factory;
	}

	private String openColorDialog() {
		String result = null;
		// The current value is not passed in, so the dialog opens without the existing colour; on
		// cancel open gives a null RGB and the method returns null.
		ColorDialog dialog = new ColorDialog(getAllPart().getButton2().getParent()
				.getShell(),
				4096);
		RGB rgb = dialog.open();
		if (rgb != null)
			result = ColorUtil.rgbToString(rgb);
		return result;
	}

	/**
	 * The cast expects the pair built in create() to use a JsfAllTableTreeEditorPart, so this can
	 * only be called after create().
	 */
	protected JsfAllTableTreeEditorPart getAllPart() {
		return (JsfAllTableTreeEditorPart) allPair.getPart();
	}

	/**
	 * Sends numeric, accesskey and tabindex attributes to their validators and accepts any other
	 * name after clearing the status line. Any name ending in length, such as maxlength, is
	 * treated as numeric.
	 */
	public boolean validateAttrValue(String attrName, String attrValue) {
		if (attrName.equals("size") //$NON-NLS-1$
				|| attrName.equals("cols") //$NON-NLS-1$
				|| attrName.equals("rows") //$NON-NLS-1$
				|| attrName.equals("border") //$NON-NLS-1$
				|| attrName.equals("cellpadding") //$NON-NLS-1$
				|| attrName.equals("cellspacing") //$NON-NLS-1$
				|| attrName.equals("nestedIndent") //$NON-NLS-1$
				|| attrName.equals("separatorSize") //$NON-NLS-1$
				|| attrName.endsWith("length")) { //$NON-NLS-1$
			return validateValueChangeLength(attrName, attrValue);

		} else if (attrName.equals("accesskey")) { //$NON-NLS-1$
			return validateValueChangeAccessKey(attrName, attrValue);

		} else if (attrName.equals("tabindex")) { //$NON-NLS-1$
			return validateValueChangeTabIndex(attrName, attrValue);

		} else {
			getStatusReporter().report(null);
			return true;
		}
	}

	protected boolean validateValueChangeLength(String attrName, String value) {
		return validateValueChangeLength(attrName, value, false);
	}

	/**
	 * A null or empty value, or a value binding expression, passes without the validator. The
	 * status reporter is cleared on success and given the validator on failure.
	 */
	protected boolean validateValueChangeLength(String attrName, String value,
			boolean acceptPercent) {
		NumberValidator newValidator = new NumberValidator(attrName, null,
				((XMLNode) nodeList.item(0)).getModel().getDocument(), getNodeList(),
				value);
		boolean isOK = value == null || value.equals("") || //$NON-NLS-1$
				BindingUtil.isVblExpression(value) || newValidator.isValueAllowed();
		if (isOK) {
			getStatusReporter().report(null);
		} else {
			getStatusReporter().report(newValidator);
		}

		return isOK;
	}

	/**
	 * The width and height attributes allow either a number of pixels or a percentage.
	 */
	public boolean validateValueChangeLengthPercent(String attrName, String value) {
		// Follows the same flow as the length check, but uses a pixel validator.
		PixelDataValidator newValidator = new PixelDataValidator(attrName, null,
				((XMLNode) nodeList.item(0)).getModel().getDocument(), getNodeList(),
				value);
		boolean isOK = value == null || value.equals("") || //$NON-NLS-1$
				BindingUtil.isVblExpression(value) || newValidator.isValueAllowed();
		if (isOK) {
			getStatusReporter().report(null);
		} else {
			getStatusReporter().report(newValidator);
		}

		return isOK;
	}

	private boolean validateValueChangeAccessKey(String attrName, String value) {
		// The validator gets the whole selection plus its first node, and the same empty, null and
		// binding-expression shortcut applies.
		AccessKeysValidator newValidator = new AccessKeysValidator(attrName, null, null,
				nodeList,
				value);
		// fix approach, set mapNodeList include generic attribute Node
		newValidator.setAccessKeysNode(nodeList.item(0));

		boolean isOK = value == null || value.equals("") || //$NON-NLS-1$
				BindingUtil.isVblExpression(value) || newValidator.isValueAllowed();
		if (isOK) {
			getStatusReporter().report(null);
		} else {
			getStatusReporter().report(newValidator);
		}

		return isOK;
	}

	private boolean validateValueChangeTabIndex(String attrName, String value) {
		// Tab index is checked the same way, with the first selected node passed to the validator.
		TabIndexValidator newValidator = new TabIndexValidator(attrName, null, null,
				nodeList,
				value);
		// fix approach, set mapNodeList include generic attribute Node
		newValidator.setTabIndexNode(nodeList.item(0));

		boolean isOK = value == null || value.equals("") || //$NON-NLS-1$
				BindingUtil.isVblExpression(value) || newValidator.isValueAllowed();
		if (isOK) {
			getStatusReporter().report(null);
		} else {
			getStatusReporter().report(newValidator);
		}

		return isOK;
	}

	/**
	 * Passes without comparing when either bound is a value binding expression; otherwise
	 * MinMaxValidator decides.
	 */
	protected boolean validateMinMax(String min, String max) {
		MinMaxValidator validator = new MinMaxValidator(min, max, nodeList);
		boolean status = BindingUtil.isVblExpression(min) || BindingUtil.isVblExpression(max) || validator.isValueOK();
		if (status) {
			getStatusReporter().report(null);
		} else {
			getStatusReporter().report(validator);
		}
		return status;
	}

	public void attrValueChanged(String attrName, String value) {
	}

	/**
	 * Looks up the resource ATTRHELP_ followed by the attribute name. A result equal to that key
	 * wrapped in exclamation marks is taken as no entry, so ATTRHELP_size coming back as
	 * !ATTRHELP_size! yields null.
	 */
	public String getAttributeHelp(String attrName) {
		String prefix = "ATTRHELP_"; //$NON-NLS-1$
		String helpMsg = ResourceHandler.getString(prefix + attrName);
		return helpMsg.equals("!" + prefix + attrName + "!") ? null : helpMsg; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * The selection is stored before update is called, so update and any later call see the new
	 * list; update does nothing in this class.
	 */
	public void setNodeList(NodeList list) {
		nodeList = list;
		update(nodeList);
	}

	public NodeList getNodeList() {
		return nodeList;
	}

	protected void update(NodeList list) {
	}

	/**
	 * Walks the selection and returns null as soon as a node's view ancestor differs, by identity,
	 * from the one recorded so far. A null or empty selection, or a final ancestor that is not an
	 * XMLNode, also gives null. Otherwise the model comes from the page data adapter of that
	 * ancestor's document.
	 */
	public IPageDataModel getPageDataModel() {
		Node root = null;
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node ancestor = FindNodeUtil.findAncestor(nodeList.item(i), new String[] {
						"view" //$NON-NLS-1$
				}, new String[] { "view" } //$NON-NLS-1$
						);
				if (root == null) {
					root = ancestor;
				} else if (root != ancestor) { // different doc for multiple selections
					return null;
				}
			}

			if (root != null && root instanceof XMLNode) {
				XMLDocument xmlDoc = ((XMLNode) root).getModel().getDocument();
				PageDataModelAdapter pageDataAdapter = (PageDataModelAdapter) xmlDoc
						.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
				return pageDataAdapter.getPageDataModel();
			}
		}
		return null;
	}

	public boolean isSubTagsShown() {
		return false;
	}
}

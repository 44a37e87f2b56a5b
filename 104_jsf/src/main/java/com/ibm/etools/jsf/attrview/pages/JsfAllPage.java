/*
 * Builds the "all attributes" page of the JSF attribute view. For a selected node and attribute
 * name it decides how the value should be edited (free text, a list of choices, a dialog or a
 * method signature) and writes that decision into one shared map. When asked, it opens the
 * matching dialog, and it checks typed values before they are accepted. getAttributeDataMap clears
 * attrDataMap and calls fillAttributeDataMap, which tests fixed attribute names first and
 * otherwise falls back to retrieveMetaData; that reads either a library definition (retrieveJLD)
 * or JSF taglib metadata. The dialog and validation methods read the first node of nodeList, and
 * openDialogBox reads the dialog type from the table-tree part set up in create(), so setNodeList
 * and create must run before them.
 */
package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pairs.JsfAllPair;
import com.ibm.etools.jsf.attrview.parts.JsfAllTableTreeEditorPart;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.attrview.validator.MinMaxValidator;
import com.ibm.etools.jsf.internal.nls.HelpTextResourceHandler;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.dialogs.AttributeValueEditDialog;
import com.ibm.etools.jsf.support.dialogs.SelectConverterDialog;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.attrview.validator.AccessKeysValidator;
import com.ibm.etools.webedit.common.attrview.validator.PixelDataValidator;
import com.ibm.etools.webedit.common.attrview.validator.TabIndexValidator;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog;
import com.ibm.etools.webedit.editor.internal.attrview.SelectClassDialogBase;
import com.ibm.etools.webedit.render.style.CSSColor;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webtools.library.core.LibraryManager;
import com.ibm.etools.webtools.library.core.LibraryUtil;
import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;
import com.ibm.etools.webtools.library.core.model.AttributesType;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;
import org.eclipse.jst.jsf.common.metadata.query.TaglibDomainMetaDataQueryHelper;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.internal.impl.StructuredDocumentContextFactory;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataContext;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValues;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ActionType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.BooleanType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.CSSClassType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.CSSStyleType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ColorType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ComponentBindingType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ComponentIDType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.CurrencyCodeType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.DateTimePatternType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.DoubleType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.FacesConfigConverterIDType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.IntegerType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.LanguageCodeType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.LengthType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.LinkType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.LocaleType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.LongType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.MethodBindingType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.StringType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.TimeZoneType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ValueBindingType;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.WebPathType;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.util.CSSPathService;
import org.eclipse.wst.css.core.internal.util.CSSStyleDeclarationFactory;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Attribute page with a single pair component, a table-tree editor. Subclasses can override
 * fillAttributeDataMap and the update, attrValueChanged and updateComboList hooks, which are empty
 * here, to add tag-specific behavior.
 */
public class JsfAllPage extends HTMLPage {

	/**
	 * Access key choices offered as an enumeration: an empty first entry, the letters A to Z, the
	 * digits 1 to 9 and 0, then four symbols, 41 entries in all. fillAttributeDataMap puts no
	 * display values for them.
	 */
	protected static final String[] ACCESSKEYS = { "", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", //$NON-NLS-13$ //$NON-NLS-12$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "1", //$NON-NLS-13$ //$NON-NLS-12$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		"2", "3", "4", "5", "6", "7", "8", "9", "0", "#", "*", ",", "+" }; //$NON-NLS-13$ //$NON-NLS-12$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$


	protected static final String[] LANGUAGES = JsfPage.LANGUAGES; // the value moved to JsfPage, which is built without this page

	/**
	 * Stored values for boolean attributes. It is index-aligned with BOOLEAN_CHOICES: slot 0 is
	 * the default entry in both, then the literal "true" and "false".
	 */
	protected static final String[] BOOLEAN_CHOICES_VALUES = {
		Strings.DEFAULT,
		"true", //$NON-NLS-1$
		"false" //$NON-NLS-1$
	};

	/**
	 * Translated labels shown for the values in BOOLEAN_CHOICES_VALUES at the same index.
	 */
	protected static final String[] BOOLEAN_CHOICES = {
		Strings.DEFAULT,
		Strings.TRUE,
		Strings.FALSE
	};

	/**
	 * Keys and values of attrDataMap. TYPE maps to ENUM, DIALOG, TEXT, TEXT0 or METHOD. For ENUM,
	 * ATTRIBUTEVALUES and DISPLAYVALUES hold parallel String arrays. DIALOGTYPE holds one of the
	 * DIALOG_ constants. The METHOD_ keys describe the signature a bound method must have.
	 */
	public static final String TYPE = "Type"; //$NON-NLS-1$
	public static final String DIALOG = "Dialog"; //$NON-NLS-1$
	public static final String DIALOGTYPE = "DialogType"; //$NON-NLS-1$
	public static final String ENUM = "ENUM"; //$NON-NLS-1$
	public static final String ATTRIBUTEVALUES = "AttrValues"; //$NON-NLS-1$
	public static final String DISPLAYVALUES = "DispValues"; //$NON-NLS-1$
	public static final String METHOD_RETURN = "MethodReturn"; //$NON-NLS-1$
	public static final String METHOD_PARAMS = "MethodParams"; //$NON-NLS-1$
	public static final String METHOD_EXCEPTIONS = "MethodExceptions"; //$NON-NLS-1$
	/**
	 * TEXT is the general text kind. TEXT0 is a separate kind that this class uses only for "id"
	 * and for the component-id metadata type.
	 */
	public static final String TEXT = "CDATA"; //$NON-NLS-1$
	public static final String TEXT0 = "Text"; //$NON-NLS-1$
	public static final String METHOD = "Method"; //$NON-NLS-1$

	/**
	 * Dialog kind identifiers stored under DIALOGTYPE and compared by openDialogBox against the
	 * part's current dialog type.
	 */
	protected static final String DIALOG_PAGEDATA = "PageData"; //$NON-NLS-1$
	protected static final String DIALOG_TEXTAREA  = "TextArea"; //$NON-NLS-1$
	protected static final String DIALOG_SELECTCLASS  = "Class"; //$NON-NLS-1$
	protected static final String DIALOG_SELECTCLASSES  = "Classes"; //$NON-NLS-1$
	protected static final String DIALOG_STYLE  = "Style"; //$NON-NLS-1$
	protected static final String DIALOG_COLOR  = "Color"; //$NON-NLS-1$
	protected static final String DIALOG_CONVERTER  = "Converter"; //$NON-NLS-1$
	protected static final String DIALOG_JAVACLASS  = "JavaClass"; //$NON-NLS-1$
	protected static final String DIALOG_URL  = "url"; //$NON-NLS-1$

	/**
	 * Created on the first URL dialog from the active edit domain, then reused for later calls.
	 */
	private DocumentUtil docUtil = null;
	/**
	 * One result map shared by every query. It is cleared and refilled on each getAttributeDataMap
	 * call, so a caller that keeps the returned map sees it change on the next call.
	 */
	protected HashMap<String, Object> attrDataMap = new HashMap<String, Object>();
	protected String parentTagName = null;
	protected JsfAllPair allPair;
	/**
	 * Nodes currently selected in the view. item(0) is the node that the style, converter and URL
	 * dialogs and the validators act on.
	 */
	private NodeList nodeList;
	/**
	 * Read by getAttributeHelp to build a tag-specific help key. Nothing in this class assigns it,
	 * so while it is null only the attribute-only key is tried.
	 */
	protected String tagName = null;

	public JsfAllPage () {
		// An empty name makes the other constructor assign the default "All Attributes" title.
		this(""); //$NON-NLS-1$
	}

	public JsfAllPage (String name) {
		super (name);
		// Null and empty names both get the localized default title, after super has already
		// received the original name.
		if(name == null || name.equals("")) { //$NON-NLS-1$
			setName(Messages.JsfAllPart_All_Attributes_1);
		}
	}

	/**
	 * Creates and adds pairs here by invoking addPairComponent(pair)
	 */
	protected void create() {
		// getAllPart casts this pair's part, so openDialogBox and every dialog helper depend on
		// create having run first.
		allPair = new JsfAllPair(this, getPageContainer());
		addPairComponent(allPair);
	}

	/**
	 * Does nothing here; this page does not forward value changes.
	 */
	public void fireValueChange(AVData data) {
	}

	@Override
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		// The tag names argument is not used; the picker is built from this page alone.
		return new JsfAllNodeListPicker(this);
	}

	/**
	 * Checks run in order and the first match wins, so exact names are tested before suffix rules.
	 * For example, "bgcolor" is not in the boolean list, is not "dir", "accesskey" or "value", and
	 * does not end with "Style", "Class" or "Classes"; it does end with "color", so it gets DIALOG
	 * with DIALOG_COLOR. Names that match no rule are sent to retrieveMetaData.
	 */
	protected void fillAttributeDataMap(Node node, String attrName) {
		// These common JSF boolean attributes get the fixed three-choice list, whatever the tag
		// is.
		if(attrName.equals("rendered")   //$NON-NLS-1$
			|| attrName.equals("disabled") //$NON-NLS-1$
			|| attrName.equals("required") //$NON-NLS-1$
			|| attrName.equals("readonly") //$NON-NLS-1$
			|| attrName.equals("escape") //$NON-NLS-1$
			|| attrName.equals("immediate")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, BOOLEAN_CHOICES_VALUES);
			attrDataMap.put(DISPLAYVALUES, BOOLEAN_CHOICES);

		} else if (attrName.equals("dir")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, ENUM);
			// The stored values "ltr" and "rtl" sit at the same indexes as their translated
			// labels, after the default entry.
			attrDataMap.put(ATTRIBUTEVALUES, new String[] { Strings.DEFAULT,  "ltr" , "rtl" }); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			attrDataMap.put(DISPLAYVALUES, new String[] { Strings.DEFAULT,  Messages.AllPage_LeftToRight, Messages.AllPage_RightToLeft });

		} else if (attrName.equals("accesskey")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, ENUM);
			// No DISPLAYVALUES is put here, so the map holds only the raw key strings.
			attrDataMap.put(ATTRIBUTEVALUES, ACCESSKEYS);

		} else if (attrName.equals("value")) { //$NON-NLS-1$

			// "value" is matched exactly before the suffix rules, so it always gets plain text
			// editing.
			attrDataMap.put(TYPE, TEXT);

		} else if (attrName.endsWith("Style")  //$NON-NLS-1$
				|| attrName.equals("style")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, DIALOG);
			attrDataMap.put(DIALOGTYPE, DIALOG_STYLE);

		} else if (attrName.endsWith("Class")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, DIALOG);
			attrDataMap.put(DIALOGTYPE, DIALOG_SELECTCLASS);

		} else if (attrName.endsWith("Classes")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, DIALOG);
			attrDataMap.put(DIALOGTYPE, DIALOG_SELECTCLASSES);

		} else if (attrName.endsWith("Color") || attrName.endsWith("color")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, DIALOG);
			attrDataMap.put(DIALOGTYPE, DIALOG_COLOR);

		} else if (attrName.equals("converter")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, DIALOG);
			attrDataMap.put(DIALOGTYPE, DIALOG_CONVERTER);

		} else if (attrName.equals("bundle")) { //$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			// The bundle choices are looked up from the current nodeList, so setNodeList must have
			// been called before this query.
			attrDataMap.put(ATTRIBUTEVALUES, FindNodeUtil.findBundleList(nodeList));

		} else if (attrName.equals("alt")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, ENUM);
			// alt offers an explicit empty string as a choice distinct from the default entry,
			// labeled by its own message.
			attrDataMap.put(ATTRIBUTEVALUES, new String[] {Strings.DEFAULT,  "" }); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			attrDataMap.put(DISPLAYVALUES, new String[] {Strings.DEFAULT, Messages._UI_Alt_Empty2});

		} else if (attrName.endsWith("Key") || attrName.equals("key")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, ENUM);

		} else if (attrName.equals("action")) { //$NON-NLS-1$

			// METHOD entries give the signature a bound method needs. "action" expects a String
			// return and no parameters.
			attrDataMap.put(TYPE, METHOD);
			attrDataMap.put(METHOD_RETURN, "String"); //$NON-NLS-1$
			attrDataMap.put(METHOD_PARAMS, ""); //$NON-NLS-1$

		} else if (attrName.equals("actionListener")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, METHOD);
			attrDataMap.put(METHOD_RETURN, "void"); //$NON-NLS-1$
			attrDataMap.put(METHOD_PARAMS, "javax.faces.event.ActionEvent actionEvent"); //$NON-NLS-1$

		} else if (attrName.equals("valueChangeListener")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, METHOD);
			attrDataMap.put(METHOD_RETURN, "void"); //$NON-NLS-1$
			attrDataMap.put(METHOD_PARAMS, "javax.faces.event.ValueChangeEvent valueChangedEvent"); //$NON-NLS-1$

		} else if (attrName.equals("validator")) { //$NON-NLS-1$

			attrDataMap.put(TYPE, METHOD);
			attrDataMap.put(METHOD_RETURN, "void"); //$NON-NLS-1$
			attrDataMap.put(METHOD_PARAMS, "javax.faces.context.FacesContext facescontext, javax.faces.component.UIComponent component, java.lang.Object object"); //$NON-NLS-1$
			// The validator signature also names the exception type the method may throw.
			attrDataMap.put(METHOD_EXCEPTIONS, "javax.faces.validator.ValidatorException"); //$NON-NLS-1$

		} else if (attrName.equals("id")) { //$NON-NLS-1$

			// "id" uses TEXT0, the same kind retrieveMetaData gives the component-id metadata
			// type.
			attrDataMap.put(TYPE, TEXT0);

		} else {

			// Unknown names go to the metadata lookup. Plain text is the fallback when that lookup
			// puts nothing.
			if (! retrieveMetaData(node, attrName)) {
				attrDataMap.put(TYPE, TEXT);
			}
		}
	}

	public Map getAttributeDataMap(Node node, String attrName) {
		// Clearing first stops keys left over from the previous attribute, such as DIALOGTYPE or
		// METHOD_PARAMS, from carrying into this result.
		attrDataMap.clear();
		fillAttributeDataMap(node, attrName);
		return attrDataMap;
	}

	/**
	 * Scans the tag's attribute definitions for the first whose name equals attrName and turns its
	 * declared type string into an editor kind. Returns false when no definition matches or the
	 * match has no type. Any matched type it does not recognize becomes TEXT and still returns
	 * true.
	 */
	private boolean retrieveJLD(TagType tag, String attrName) {

		AttributesType tagAttributes = tag.getAttributes();

		if (tagAttributes != null) {

			EList attributes = tagAttributes.getAttribute();

			for (int i = 0; i < attributes.size(); i++) {

				AttributeDefinitionType attribute = (AttributeDefinitionType) attributes.get(i);
				String runtimeType;

				if (attrName.equals(attribute.getName())) {

					runtimeType = attribute.getType();
					if (runtimeType == null) {
						return false;
					}

					// Format "enum{...}": the text between the first '{' and the last '}' is split
					// on commas, and each token is "label" or "label:value". For example,
					// "enum{Left:l, Right:r, Center}" gives display values [default, Left, Right,
					// Center] and stored values [default, l, r, Center].
					if (runtimeType.startsWith("enum")) { //$NON-NLS-1$

						String[] displayValues = null;
						String[] values = null;
						char startChar = '{';
						int index1 = runtimeType.indexOf(startChar);
						int index2 = runtimeType.lastIndexOf('}');
						if (index1 != -1 && index2 != -1) {

							String substr = runtimeType.substring(index1+1, index2);
							StringTokenizer st = new StringTokenizer(substr, ","); //$NON-NLS-1$
							// Both arrays are sized to the token count plus one for the leading
							// default slot; countTokens is read before any token is consumed.
							displayValues = new String[st.countTokens()+1];
							values = new String[st.countTokens()+1];
							displayValues[0] = Strings.DEFAULT;
							values[0] = Strings.DEFAULT;
							int num = 1;
							while (st.hasMoreTokens()) {

								String token = st.nextToken().trim();

								// Only the first colon splits a token, so "a:b:c" shows "a" and
								// stores "b:c".
								int index3 = token.indexOf(':');
								String value = null;
								if (index3 != -1) {

									value = token.substring(index3+1);
									token = token.substring(0, index3);
								}

								// Entity-style escapes let a display label or value carry a
								// literal comma or colon, which would otherwise be taken as a
								// token or label:value separator. Decoding runs after the split,
								// so "a&comma;b:x" shows "a,b" and stores "x".
								token = token.replaceAll("&comma;", ","); //$NON-NLS-1$ //$NON-NLS-2$
								token = token.replaceAll("&colon;", ":"); //$NON-NLS-1$ //$NON-NLS-2$
								displayValues[num] = token;

								if (value != null) {

									value = value.replaceAll("&comma;", ","); //$NON-NLS-1$ //$NON-NLS-2$
									value = value.replaceAll("&colon;", ":"); //$NON-NLS-1$ //$NON-NLS-2$
									values[num] = value;

								} else {

									// Without a colon, the label is also the stored value.
									values[num] = token;
								}
								num++;
							}
						}
						attrDataMap.put(TYPE, ENUM);
						attrDataMap.put(ATTRIBUTEVALUES, values);
						attrDataMap.put(DISPLAYVALUES, displayValues);
						return true;

					} else if (runtimeType.startsWith("string_list")) { //$NON-NLS-1$

						String[] values = null;
						int index1 = runtimeType.indexOf('{');
						int index2 = runtimeType.lastIndexOf('}');
						if (index1 != -1 && index2 != -1) {

							String substr = runtimeType.substring(index1+1, index2);
							int index3 = substr.indexOf(";"); //$NON-NLS-1$
							if (index3 != -1) {

								String separator = substr.substring(0, index3);
								substr = substr.substring(index3+1);
								int index4 = substr.indexOf(separator);
								if (index4 == -1) {

									StringTokenizer st = new StringTokenizer(substr, ","); //$NON-NLS-1$
									values = new String[st.countTokens()+1];
									values[0] = Strings.DEFAULT;
									int num = 1;
									while (st.hasMoreTokens()) {
										values[num++] = st.nextToken().trim();
									}

								} else {

									// Splitting by hand keeps every piece between separators,
									// including empty ones, which StringTokenizer would drop. The
									// piece after the last separator is added once the loop ends,
									// so "x|y|" gives x, y and an empty string.
									List<String> list = new ArrayList<String>();
									while (index4 != -1) {

										String attrValue = substr.substring(0, index4);
										list.add(attrValue.trim());
										substr = substr.substring(index4 + separator.length());
										index4 = substr.indexOf(separator);
									}
									list.add(substr.trim());
									values = new String[list.size()+1];
									values[0] = Strings.DEFAULT;
									for (int k = 0; k < list.size(); k++) {
										values[k+1] = list.get(k);
									}
								}
							}
						}
						// A string list has no display labels, so only ATTRIBUTEVALUES is put.
						attrDataMap.put(TYPE, ENUM);
						attrDataMap.put(ATTRIBUTEVALUES, values);
						return true;

					} else if (runtimeType.equals("boolean")) { //$NON-NLS-1$

						attrDataMap.put(TYPE, ENUM);
						attrDataMap.put(ATTRIBUTEVALUES, BOOLEAN_CHOICES_VALUES);
						attrDataMap.put(DISPLAYVALUES, BOOLEAN_CHOICES);
						return true;

					} else if (runtimeType.equals("color")) { //$NON-NLS-1$

						attrDataMap.put(TYPE, DIALOG);
						attrDataMap.put(DIALOGTYPE, DIALOG_COLOR);
						return true;

					} else if (runtimeType.equals("css_class")) { //$NON-NLS-1$

						attrDataMap.put(TYPE, DIALOG);
						attrDataMap.put(DIALOGTYPE, DIALOG_SELECTCLASS);
						return true;

					} else if (runtimeType.equals("css_style")) { //$NON-NLS-1$

						attrDataMap.put(TYPE, DIALOG);
						attrDataMap.put(DIALOGTYPE, DIALOG_STYLE);
						return true;

					} else if (runtimeType.equals("converter_id")) { //$NON-NLS-1$

						attrDataMap.put(TYPE, DIALOG);
						attrDataMap.put(DIALOGTYPE, DIALOG_CONVERTER);
						return true;

					} else if (runtimeType.equals("component_id")) { //$NON-NLS-1$

						attrDataMap.put(TYPE, TEXT0);
						return true;

					} else if (runtimeType.equals("language")) { //$NON-NLS-1$

						attrDataMap.put(TYPE, ENUM);
						attrDataMap.put(ATTRIBUTEVALUES, LANGUAGES);
						return true;

					} else if (runtimeType.equals("web_path")) { //$NON-NLS-1$

						attrDataMap.put(TYPE, DIALOG);
						attrDataMap.put(DIALOGTYPE, DIALOG_URL);
						return true;

					} else if (runtimeType.equals("currency")) { //$NON-NLS-1$

						// These types supply their own value lists, which putPossibleValueList
						// turns into enumeration arrays.
						return putPossibleValueList(new CurrencyCodeType().getPossibleValues());

					} else if (runtimeType.equals("date_time")) { //$NON-NLS-1$

						return putPossibleValueList(new DateTimePatternType().getPossibleValues());

					} else if (runtimeType.equals("locale")) { //$NON-NLS-1$

						return putPossibleValueList(new LocaleType().getPossibleValues());

					} else if (runtimeType.equals("link")) { //$NON-NLS-1$

						return putPossibleValueList(new LinkType().getPossibleValues());

					} else if (runtimeType.equals("timezone")) { //$NON-NLS-1$

						return putPossibleValueList(new TimeZoneType().getPossibleValues());

					} else {

						// An unrecognized declared type still counts as found, so the caller does
						// not apply its own TEXT fallback.
						attrDataMap.put(TYPE, TEXT);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds parallel arrays with the default entry at index 0, then each possible value's stored
	 * text and display text. An empty list gives only the default entry. It always returns true,
	 * so callers can return its result directly.
	 */
	private boolean putPossibleValueList(List list) {

		String[] values = new String[list.size() + 1];
		String[] displayValues = new String[list.size() + 1];

		values[0] = Strings.DEFAULT;
		displayValues[0] = Strings.DEFAULT;

		for (int j = 0; j < list.size(); j++) {
			values[j + 1] = ((IPossibleValue) list.get(j)).getValue();
			displayValues[j + 1] = ((IPossibleValue) list.get(j)).getDisplayValue();
		}

		attrDataMap.put(TYPE, ENUM);
		attrDataMap.put(ATTRIBUTEVALUES, values);
		attrDataMap.put(DISPLAYVALUES, displayValues);

		return true;
	}

	/**
	 * Resolves the node's prefix to a taglib URI through the document's prefix mapping. If a
	 * library is defined for that URI under "JSF", its definition is used; otherwise the current
	 * project's JSF taglib metadata is queried. Returns true only when it has put an editor kind
	 * into attrDataMap.
	 */
	protected boolean retrieveMetaData(Node node, String attrName) {

		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));

		String taglibUri = uriMapper.getUriForPrefix(node.getPrefix());

		// This local tagName hides the field of the same name; the field is not read or changed
		// here.
		String tagName = JsfAttributesViewUtil.getTagName(node);

		if (LibraryManager.getInstance().isLibraryDefined(taglibUri, "JSF")) { //$NON-NLS-1$

			// JSF Library Definition file
			// JsfLibraryUtil.getTagModel(uri, tag, project) (125, not built) is the library's element model of that tag
			TagType tag = (TagType) LibraryUtil.getElementModel(taglibUri, tagName, "JSF", null); //$NON-NLS-1$

			return retrieveJLD(tag, attrName);

		} else {

			IProject project = JsfProjectUtil.getProject();

			String[] displayValues = null;
			String[] attrValues = null;

			if (project != null) {
				// Metadata is looked up as the entity "tagName/attrName", for example
				// "inputText/size". The entity's "attribute-value-runtime-type" trait gives a type
				// id, which the factory resolves to a type descriptor.
				ITaglibDomainMetaDataModelContext context = TaglibDomainMetaDataQueryHelper.createMetaDataModelContext(project, taglibUri);
	   			if (context != null) {
	   				Entity entity = TaglibDomainMetaDataQueryHelper.getEntity(context, tagName + "/" + attrName); //$NON-NLS-1$
					Trait trait = null;
					if (entity != null) {
						trait = TaglibDomainMetaDataQueryHelper.getTrait(entity, "attribute-value-runtime-type"); //$NON-NLS-1$
					}
					if (trait != null) {
						String typeId = TraitValueHelper.getValueAsString(trait);
						ITypeDescriptor type = AttributeValueRuntimeTypeFactory.getInstance().getType(typeId);
						if (type != null) {
							// The instanceof checks run in order and the first match wins, so a
							// descriptor that also offers possible values is handled by its
							// specific branch before the IPossibleValues branch is reached.
							if (type instanceof LanguageCodeType) {
								attrDataMap.put(TYPE, ENUM);
								attrDataMap.put(ATTRIBUTEVALUES, LANGUAGES);
								return true;
							} else if (type instanceof BooleanType) {
								attrDataMap.put(TYPE, ENUM);
								attrDataMap.put(ATTRIBUTEVALUES, BOOLEAN_CHOICES_VALUES);
								attrDataMap.put(DISPLAYVALUES, BOOLEAN_CHOICES);
								return true;
							} else if (type instanceof ColorType) {
								attrDataMap.put(TYPE, DIALOG);
								attrDataMap.put(DIALOGTYPE, DIALOG_COLOR);
								return true;
							} else if (type instanceof ComponentIDType) {
								attrDataMap.put(TYPE, TEXT0);
								return true;
							} else if (type instanceof CSSClassType) {
								attrDataMap.put(TYPE, DIALOG);
								attrDataMap.put(DIALOGTYPE, DIALOG_SELECTCLASS);
								return true;
							} else if (type instanceof CSSStyleType) {
								attrDataMap.put(TYPE, DIALOG);
								attrDataMap.put(DIALOGTYPE, DIALOG_STYLE);
								return true;
							} else if (type instanceof FacesConfigConverterIDType) {
								attrDataMap.put(TYPE, DIALOG);
								attrDataMap.put(DIALOGTYPE, DIALOG_CONVERTER);
								return true;
							} else if (type instanceof WebPathType) {
								attrDataMap.put(TYPE, DIALOG);
								attrDataMap.put(DIALOGTYPE, DIALOG_URL);
								return true;
							} else if (type instanceof IPossibleValues) {
								// Each processor gets the entity and trait context; a document
								// context is set only if the processor has none yet. Each
								// processor with a non-empty list overwrites the arrays, so the
								// last such processor's values are the ones used after the branch
								// chain.
								MetaDataContext metadatacontext = new MetaDataContext(entity, trait);
								IStructuredDocumentContext structuredDocumentContext = StructuredDocumentContextFactory.getInstance().getContext(((IDOMNode)node).getStructuredDocument(), node);
								List processors = type.getFeatureAdapters(IPossibleValues.class);
								if (processors != null && processors.size() > 0) {
									for (int i = 0; i < processors.size(); i++) {
										IPossibleValues p = (IPossibleValues) processors.get(i);
										p.setMetaDataContext(metadatacontext);
										if(p.getStructuredDocumentContext() == null)
											p.setStructuredDocumentContext(structuredDocumentContext);
										List possiblevalues = p.getPossibleValues();
										if (possiblevalues.size() > 0) {
											displayValues = new String[possiblevalues.size()+1];
											attrValues = new String[possiblevalues.size()+1];
											displayValues[0] = Strings.DEFAULT;
											attrValues[0] = Strings.DEFAULT;
											for (int j = 0; j < possiblevalues.size(); j++) {
												IPossibleValue value = (IPossibleValue) possiblevalues.get(j);
												displayValues[j+1] = value.getDisplayValue();
												attrValues[j+1] = value.getValue();
											}
										}
									}
								}
							} else if (
								type instanceof ActionType ||
								type instanceof ComponentBindingType ||
								type instanceof DoubleType ||
								type instanceof IntegerType ||
								type instanceof LongType ||
								type instanceof LengthType ||
								type instanceof MethodBindingType ||
								type instanceof StringType ||
								type instanceof ValueBindingType) {

								attrDataMap.put(TYPE, TEXT);
								return true;
							}
						}
					}
	   			}
	   		// Reached when no branch returned. A non-null array has at least two entries, because
	   		// the default slot is added to a non-empty list.
	   		if (attrValues != null && attrValues.length != 0) {
		   		attrDataMap.put(TYPE, ENUM);
		   		attrDataMap.put(ATTRIBUTEVALUES, attrValues);
		   		attrDataMap.put(DISPLAYVALUES, displayValues);
		   		return true;
		   		}
			}
			// Returning false lets fillAttributeDataMap put TEXT. This also happens when there is
			// no project or no metadata context.
			return false;
		}
	}

	/**
	 * Dispatches on the dialog type held by the table-tree part and returns the new attribute
	 * text. Returns null when the dialog is canceled or the type has no branch here, for example
	 * DIALOG_PAGEDATA.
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

		} else if (getAllPart().getDialogType().equals(DIALOG_JAVACLASS)) {

			return openJavaClassDialog();

		} else if (getAllPart().getDialogType().equals(DIALOG_URL)) {

			return openSelectUrlDialog();
		}
		return null;
	}

	private String openSelectUrlDialog() {
		// getDocumentUtil returns null when there is no active edit domain, so the cache stays
		// empty until one exists.
		if(docUtil == null) {
			docUtil = getDocumentUtil();
		}
		// The picker is parented to the shell of the part's second button, like every dialog on
		// this page.
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", //$NON-NLS-1$ //$NON-NLS-2$
										0);
	}

	/**
	 * Pre-fills the chooser with the button's current text. bSingle is true for one class and
	 * false for several. Without an active edit domain it returns null without showing a dialog.
	 */
	private String openClassDialog(boolean bSingle) {

		String className = getAllPart().getButton2().getText();

		if (ActionUtil.getActiveHTMLEditDomain() != null) {
			SelectClassDialogBase dialog = new SelectClassDialogBase(
				getAllPart().getButton2().getParent().getShell(), className, bSingle,
				ActionUtil.getActiveHTMLEditDomain());

			if (dialog.open() == IDialogConstants.OK_ID) {

				return dialog.getClassName();
			}
		}
		return null;
	}

	/**
	 * Starts from the first node's inline style when that style is a WST CSS declaration, and from
	 * an empty context otherwise. The cast requires the node to implement ElementCSSInlineStyle.
	 */
	private String openStyleDialog() {

		Node node = (Node) nodeList.item(0);

		CSSPropertyContext context = null;
		CSSStyleDeclaration decl = null;
		if (node != null) {
			decl = ((ElementCSSInlineStyle) node).getStyle();
			if (decl instanceof ICSSStyleDeclaration) {
				context = new CSSPropertyContext((ICSSStyleDeclaration) decl);
			}
		}

		if (context == null) {
			context = new CSSPropertyContext();
		}

		StylePropertiesDialog dialog =
			new StylePropertiesDialog(
				getAllPart().getButton2().getParent().getShell(),
				context,
				getBasePath());

		dialog.setSubTitle(node.getNodeName());

		if (dialog.open() == IDialogConstants.OK_ID) {

			CSSPropertyContext properties = (CSSPropertyContext) dialog.getPropertiesContext();

			ICSSStyleDeclaration newDecl =
				CSSStyleDeclarationFactory.getInstance().createStyleDeclaration();

			// Properties are applied to a fresh declaration, so the result is the whole new style
			// text. A null text becomes "", so OK always gives a non-null value, while cancel
			// gives null.
			properties.applyFull(newDecl);

			String cssText = newDecl.getCssText();
			return cssText != null ? cssText : ""; //$NON-NLS-1$

		} else {

			return null;
		}
	}

	/**
	 * Finds the workspace file of the first node's model: first from the resolver's base location,
	 * else from the model's base location, else by a workspace lookup of that location. Returns
	 * the file's parent folder as an absolute path; for example, "/Proj/WebContent/page.jsp" gives
	 * "/Proj/WebContent". If no file is found, the last segment of the raw base location is
	 * removed instead.
	 */
	public IPath getBasePath() {

		IDOMModel model = ((IDOMNode) nodeList.item(0)).getModel();
		URIResolver resolver = model.getResolver();

		IFile file = null;

		if (resolver != null) {

			file = CSSPathService.location2File(resolver.getFileBaseLocation());

		} else {

			String resId = model.getBaseLocation();
			file = CSSPathService.location2File(resId);
		}

		if (file == null) {

			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			file = workspaceRoot.getFileForLocation(new Path(model.getBaseLocation()));
		}

		if (file != null) {
			return file.getFullPath().removeLastSegments(1).makeAbsolute();
		} else {
			return new Path(model.getBaseLocation()).removeLastSegments(1).makeAbsolute();
		}
	}

	/**
	 * Text-area editor pre-filled with the button's current text. Returns the edited text on OK
	 * and null otherwise.
	 */
	private String openEditDialog() {

		String value = getAllPart().getButton2().getText();

		AttributeValueEditDialog dialog = new AttributeValueEditDialog(getAllPart().getButton2().getParent().getShell(), value);

		if (dialog.open() == IDialogConstants.OK_ID) {

			return dialog.getValue();
		}
		return null;
	}

	/**
	 * Collects name and value pairs from the node's child "attribute" elements, using "" for a
	 * missing name or value, and shows them with the current converter. On OK it replaces all
	 * those children and returns the chosen converter.
	 */
	private String openConverterDialog() {

		String converterName = getAllPart().getButton2().getText();

		Node node = (Node) nodeList.item(0);

		NodeList attrNodeList = FindNodeUtil.findChildren(node, "attribute"); //$NON-NLS-1$

		String[] attrNames = null;
		String[] attrValues = null;

		if (attrNodeList != null) {

			attrNames = new String[attrNodeList.getLength()];
			attrValues = new String[attrNodeList.getLength()];

			for (int i = 0; i < attrNodeList.getLength(); i++) {

				Node child = (Node)attrNodeList.item(i);
				NamedNodeMap attrMap = child.getAttributes();

				Node nameAttr = attrMap.getNamedItem("name"); //$NON-NLS-1$
				if (nameAttr != null) {

					attrNames[i] = nameAttr.getNodeValue();

				} else {

					attrNames[i] = ""; //$NON-NLS-1$
				}

				Node valueAttr = attrMap.getNamedItem("value"); //$NON-NLS-1$
				if (valueAttr != null) {

					attrValues[i] = valueAttr.getNodeValue();

				} else {

					attrValues[i] = ""; //$NON-NLS-1$
				}
			}

		} else {

			attrNames = new String[0];
			attrValues = new String[0];
		}

		SelectConverterDialog dialog =
			new SelectConverterDialog(
				getAllPart().getButton2().getParent().getShell(),
				converterName,
				attrNames,
				attrValues);

		if (dialog.open() == IDialogConstants.OK_ID) {

			// Every removal and insertion below is appended to this one compound command and
			// launched once.
			JsfCompoundCommand command =
				new JsfCompoundCommand(Messages.JsfAllPage_Remove_child_tag_2);

			Node targetNode = (Node) nodeList.item(0);
			// A collapsed range at the start of the target node; RestoreRangeCommand, appended
			// last, restores it after the edits.
			Range newRange = ((DocumentRange) targetNode.getOwnerDocument()).createRange();
			newRange.setStart(targetNode, 0);
			newRange.setEnd(targetNode, 0);
			JsfCommandUtil.setSelectedNode(targetNode);

			Vector<Node> v = new Vector<Node>();
			for (int i = 0; attrNodeList != null && i < attrNodeList.getLength(); i++) {
				v.add(attrNodeList.item(i));
			}

			// The removals of all existing attribute children are appended before any new child is
			// inserted.
			if ( v.size() > 0) {

				for (int i = 0; i < v.size(); i++) {

					command.append(new RemoveNodeCommand(Messages.JsfAllPage_Remove_child_tag_2, v.get(i)));
				}
			}

			attrNames = dialog.getAttrNames();
			attrValues = dialog.getAttrValues();

			// Looks up the prefix of the JSF core taglib in the active document. It falls back to
			// "f" when that URI is not mapped or there is no active domain, and a colon is added,
			// so the tag name becomes "f:attribute".
			String core_prefix = null;
			HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
			if(null != actionTarget) {
			 	Document doc = actionTarget.getActiveModel().getDocument();
			    TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		    	core_prefix = util.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
			}
			if(null == core_prefix) {
				core_prefix = "f";			 //$NON-NLS-1$
			}
			if(-1 == core_prefix.indexOf(":")) {				 				 //$NON-NLS-1$
				core_prefix += ":";					 //$NON-NLS-1$
			}

			for (int i = 0; i < attrNames.length; i++) {

				// Pairs with a null or empty value are skipped, so those attributes end up removed
				// and not recreated.
				if (attrValues[i] == null || attrValues[i].equals("")) //$NON-NLS-1$
					continue;

				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("name", attrNames[i]); //$NON-NLS-1$
				attrs.put("value", attrValues[i]); //$NON-NLS-1$
				CustomTagFactory factory = createCustomTagFactory(core_prefix + "attribute", attrs ); //$NON-NLS-1$
				command.append(new InsertAsChildCommand(factory, targetNode));
			}

			command.append(new RestoreRangeCommand(newRange));

			launchCommand(command);

			// The child-tag edits have already been launched; the caller only receives the
			// converter text.
			return dialog.getConverter();
		}
		return null;
	}

	/**
	 * Pushes each attribute whose value is not null and skips null values. A null or empty map
	 * gives a factory with only the tag name. Attribute order follows the map's iteration order,
	 * which a HashMap does not fix.
	 */
	protected CustomTagFactory createCustomTagFactory(String tagName, Map attrs) {
		CustomTagFactory factory = new CustomTagFactory(tagName);
		if (attrs != null && !attrs.isEmpty()) {
			Iterator attrsIter = attrs.keySet().iterator();
			while (attrsIter.hasNext()) {
				String attrName  = (String)attrsIter.next();
				String attrValue = (String)attrs.get(attrName);
				if (attrValue != null) {
					factory.pushAttribute(attrName, attrValue);
				}
			}
			return factory;
		} else {
			return factory;
		}
	}

	/**
	 * Returns null on cancel; otherwise CSSColor converts the picked color to a string.
	 */
	private String openColorDialog() {

		ColorDialog dialog= new ColorDialog(getAllPart().getButton2().getParent().getShell(), 4096);
		RGB rgb = dialog.open();
		if (rgb == null) {
			return null;
		}

		return CSSColor.rgbToString(rgb);
	}

	/**
	 * Opens a type chooser for the current project with a progress dialog as its runnable context,
	 * and returns the dotted fully qualified name of the first selected type. Any exception gives
	 * null, the same as cancel.
	 */
	protected String openJavaClassDialog() {

		try {
			IRunnableContext context = new ProgressMonitorDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());

			SelectionDialog dialog =
				JavaUI.createTypeDialog(
					getAllPart().getButton2().getParent().getShell(),
					context,
					JsfProjectUtil.getProject(),
					2,
					false);

			dialog.setTitle(Messages.ChooseJavaClass_Title);
			dialog.setMessage(Messages.ChooseJavaClass_Message);
			if (dialog.open() != IDialogConstants.OK_ID) {
				return null;
			}

			Object[] o = dialog.getResult();
			if (o != null && o.length > 0) {
				IType type = (IType) o[0];
				return type.getFullyQualifiedName('.');
			}

		} catch (Exception e) {
		}
		return null;
	}

	protected JsfAllTableTreeEditorPart getAllPart() {
		// The cast needs create() to have run and the pair's part to be the table-tree editor
		// part.
		return (JsfAllTableTreeEditorPart)allPair.getPart();
	}

	/**
	 * Routes by attribute name; for example, "maxlength" ends with "length" and goes to the length
	 * check. The color branch returns its result without reporting status. Unmatched names clear
	 * the status and are accepted.
	 */
	public boolean validateAttrValue(String name, String value) {
		if(name.equals("size")  //$NON-NLS-1$
				|| name.equals("cols")  //$NON-NLS-1$
				|| name.equals("rows") //$NON-NLS-1$
				|| name.equals("border")  //$NON-NLS-1$
				|| name.equals("cellpadding")  //$NON-NLS-1$
				|| name.equals("cellspacing")   //$NON-NLS-1$
				|| name.equals("nestedIndent")  //$NON-NLS-1$
				|| name.equals("separatorSize") //$NON-NLS-1$
				|| name.endsWith("length")) { //$NON-NLS-1$
			return validateValueChangeLength(name, value);
		} else if(name.equals("accesskey")
				) {
			return validateValueChangeAccessKey(name, value);
		} else if(name.equals("tabindex")
			) {
			return validateValueChangeTabIndex(name, value);
		} else if(name.endsWith("Color") || name.endsWith("color") //$NON-NLS-1$
			) {
			return validateColor(name, value);
		} else {
			getStatusReporter().report(null);
		}
		return true;
	}


	public boolean validateValueChangeLength(String attribute, String value) {
		return validateValueChangeLength(attribute, value, false);
	}

	/**
	 * A value is accepted when it is null, empty or a binding expression; otherwise the number
	 * validator decides. The status is cleared on success, and the validator itself is reported on
	 * failure.
	 */
	public boolean validateValueChangeLength(String attribute, String value, boolean bNegativeAllowed) {

		JsfNumberValidator validator =
			new JsfNumberValidator(attribute, null, ((IDOMNode) nodeList.item(0)).getModel().getDocument(), getNodeList(), value);

		validator.setNegative(true);

		boolean ret = value == null ||
			value.equals("") || //$NON-NLS-1$
			BindingHelper.isVblExpression(value) ||
			validator.isValueAllowed();

		if (ret) {

			getStatusReporter().report(null);

		} else {

			getStatusReporter().report(validator);
		}
		return ret;
	}

	public boolean validateValueChangeLengthPercent(String attribute, String value) {

		// Same acceptance and reporting rule as the length check, using the pixel validator.
		PixelDataValidator validator = new PixelDataValidator(attribute, null, ((IDOMNode) nodeList.item(0)).getModel().getDocument(), getNodeList(), value);
		boolean ret = value == null || value.equals("") || BindingHelper.isVblExpression(value) || validator.isValueAllowed(); //$NON-NLS-1$

		if (ret) {

			getStatusReporter().report(null);

		} else {

			getStatusReporter().report(validator);
		}
		return ret;
	}

	protected boolean validateValueChangeAccessKey(String attrName, String value) {

		AccessKeysValidator validator =
			new AccessKeysValidator(attrName, null, null, nodeList, value);
		// The validator is given the first selected node to check the value against, and the same
		// null, empty and binding-expression rule applies.
		validator.setAccessKeysNode((Node) nodeList.item(0));

		boolean ret = value == null || value.equals("") || BindingHelper.isVblExpression(value) ||  //$NON-NLS-1$
			validator.isValueAllowed();

		if (ret) {

			getStatusReporter().report(null);

		} else {

			getStatusReporter().report(validator);
		}
		return ret;
	}

	protected boolean validateValueChangeTabIndex(String attrName, String value) {

		TabIndexValidator validator =
			new TabIndexValidator(attrName, null, null, nodeList, value);
		// Same pattern as the access key check, using the tab index validator and the first
		// selected node.
		validator.setTabIndexNode((Node) nodeList.item(0));

		boolean ret = value == null || value.equals("") || BindingHelper.isVblExpression(value) ||  //$NON-NLS-1$
			validator.isValueAllowed();

		if (ret) {

			getStatusReporter().report(null);

		} else {

			getStatusReporter().report(validator);
		}
		return ret;
	}

	/**
	 * Only checks values shaped like "#" plus six characters; anything else, such as "red" or
	 * "#fff", is accepted. Each of the six must be 0-9, A-F or a-f, so "#1a2B3c" passes and
	 * "#12345g" fails at 'g'.
	 */
	private boolean validateColor(String attrName, String value) {

		if (value == null || value.length() != 7 || value.charAt(0) != '#') {
			return true;
		}

		for (int i = 1; i < 7; i++) {
			if (value.charAt(i) < '0' ||
				(value.charAt(i) > '9' && value.charAt(i) < 'A') ||
				(value.charAt(i) > 'F' && value.charAt(i) < 'a') ||
				value.charAt(i) > 'f') {
				return false;
			}
		}
		return true;
	}

	protected boolean validateMinMax(String minValue, String maxValue) {

		// The pair is accepted when either bound is a binding expression; otherwise
		// MinMaxValidator decides. The status is reported the same way as in the other checks.
		MinMaxValidator validator = new MinMaxValidator(minValue, maxValue, nodeList);

		boolean ret = BindingHelper.isVblExpression(minValue) ||
			BindingHelper.isVblExpression(maxValue) ||
			validator.isValueOK();

		if (ret) {

			getStatusReporter().report(null);

		} else {

			getStatusReporter().report(validator);
		}
		return ret;
	}

	/**
	 * Tries the tag-specific key first, for example "ATTRHELP_inputText_size", then
	 * "ATTRHELP_size". A key the handler cannot find comes back as the key wrapped in '!' and is
	 * treated as absent, so the result is "" when neither key exists.
	 */
	public String getAttributeHelp(String attrName) {
		if (tagName != null) {
			String key0 = new StringBuilder("ATTRHELP_").append(tagName).append("_").append(attrName).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String helpText0 = HelpTextResourceHandler.getString(key0);
			if (helpText0 != null && !helpText0.equals("!"+key0+"!")) { //$NON-NLS-1$ //$NON-NLS-2$
				return helpText0;
			}
		}
		String key = new StringBuilder("ATTRHELP_").append(attrName).toString(); //$NON-NLS-1$
		String helpText = HelpTextResourceHandler.getString(key);
		if (helpText.equals("!"+key+"!")) {		 //$NON-NLS-1$ //$NON-NLS-2$
			return ""; //$NON-NLS-1$
		}

		return helpText;
	}

	public void setNodeList(NodeList nodeList) {
		// The list is stored before update runs, so a subclass's update and later dialogs see the
		// new selection.
		this.nodeList = nodeList;
		update(nodeList);
	}

	public NodeList getNodeList() {
		return nodeList;
	}


	/**
	 * Reads the page data model from the adapter on the active document. Returns null when there
	 * is no active edit domain.
	 */
	public IPageDataModel getPageDataModel() {

		if (ActionUtil.getActiveHTMLEditDomain() == null) {
			return null;
		}
		IDOMDocument doc = ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument();
		PageDataModelAdapter adapter = (PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		return adapter.getPageDataModel();
	}

	/**
	 * Empty here; setNodeList calls it after every selection change.
	 */
	protected void update(NodeList nodeList) {

	}

	public void attrValueChanged(String attrName, String attrValue) {

	}

	public void updateComboList(TreeItem item) {

	}

	public boolean isSubTagsShown() {
		return false;
	}

	@Override
	protected void postCreate() {
		// Attaches the help context id, formed by prefixing getHelpId(), to the page container
		// before the superclass finishes post-creation.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getPageContainer(), "com.ibm.etools.jsf." + getHelpId());//$NON-NLS-1$
		super.postCreate();
	}

	/**
	 * Built from the active model and its sub-model context. Returns null when no HTML edit domain
	 * is active.
	 */
	public static DocumentUtil getDocumentUtil() {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if(actionTarget==null)return null;
		return DocumentUtilFactory.create(actionTarget.getActiveModel(),actionTarget.getActiveSubModelContext());
	}

	/**
	 * Returns the shared map itself, so its contents change on the next getAttributeDataMap call.
	 */
	public HashMap<String, Object> getAttrDataMap() {
		return attrDataMap;
	}

	public void setParentTagName(String tagName) {
		parentTagName = tagName;
	}
}

/*
 * Converts a theme's style models into CSS text, and also answers questions about them: display
 * labels, tag and file base names, attribute values by name, attribute-name lists and referenced
 * image files. For the stylesheet, createStringfromStyle walks getTaglist's display names and
 * resolves each one with getModelFromDisplayname. It then maps the model to a tag with getTagname
 * and lets setAttrToString wrap the declarations from getAttrStringfromTagname in a selector.
 * Declaration text for buttons and their backgrounds may close the open rule with "}" and open
 * further rules, relying on setAttrToString to append the final closing brace. Every method is
 * static and the class holds no state, so results depend only on the arguments and the models
 * reached from them.
 */
package com.ibm.etools.siteedit.style.util;

import com.ibm.etools.siteedit.style.model.BackgroundModel;
import com.ibm.etools.siteedit.style.model.BannerModel;
import com.ibm.etools.siteedit.style.model.BorderModel;
import com.ibm.etools.siteedit.style.model.ButtonModel;
import com.ibm.etools.siteedit.style.model.FillerModel;
import com.ibm.etools.siteedit.style.model.H1Model;
import com.ibm.etools.siteedit.style.model.H2Model;
import com.ibm.etools.siteedit.style.model.H3Model;
import com.ibm.etools.siteedit.style.model.H4Model;
import com.ibm.etools.siteedit.style.model.H5Model;
import com.ibm.etools.siteedit.style.model.H6Model;
import com.ibm.etools.siteedit.style.model.HModel;
import com.ibm.etools.siteedit.style.model.HorizontalRuleModel;
import com.ibm.etools.siteedit.style.model.HoverModel;
import com.ibm.etools.siteedit.style.model.LevelModel;
import com.ibm.etools.siteedit.style.model.LinkModel;
import com.ibm.etools.siteedit.style.model.ListModel;
import com.ibm.etools.siteedit.style.model.LogoModel;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.RootModel;
import com.ibm.etools.siteedit.style.model.SitemapModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.TableModel;
import com.ibm.etools.siteedit.style.model.TextModel;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.siteedit.style.model.VisitedLinkModel;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * Groups static helpers with no fields, so every call works only on its arguments and on the
 * models reached through them.
 */
public class StyleUtility {
	/**
	 * Prefixes the string with two spaces per indentation level; for example level 2 turns "x"
	 * into four spaces followed by "x", and a level of zero or less returns the string unchanged.
	 */
	public static String indent(String string, int level) {
		String tab = "";
		for (int i = 0; i < level; i++) {
			tab += "  ";
		}
		return tab + string;
	}

	/**
	 * Reports whether a tag name, compared without regard to case, is one of the twenty style
	 * element names; null and empty names are rejected first, so toLowerCase is never called on
	 * null.
	 */
	public static boolean isTagforstyle(String tagName) {
		if (tagName == null)
			return false;
		if (tagName.length() == 0)
			return false;
		// Lowercasing lets names such as "H1" or "Banner" match the lowercase names below.
		String type = tagName.toLowerCase();
		if (
			type.equals("banner")
				|| type.equals("background")
				|| type.equals("logo")
				|| type.equals("navigation")
				|| type.equals("button")
				|| type.equals("filler")
				|| type.equals("table")
				|| type.equals("sitemap")
				|| type.equals("text")
				|| type.equals("list")
				|| type.equals("link")
				|| type.equals("visited")
				|| type.equals("hover")
				|| type.equals("hr")
				|| type.equals("h1")
				|| type.equals("h2")
				|| type.equals("h3")
				|| type.equals("h4")
				|| type.equals("h5")
				|| type.equals("h6"))
			return true;
		return false;
	}
	/**
	 * Maps a model object to its element tag name by testing its runtime type; the first matching
	 * instanceof test wins, so the order matters if one model class extends another. Anything that
	 * matches none of the tests, including null, yields the empty string.
	 */
	public static String getTagname(Object styleComponent) {
		String result = "";
		if (styleComponent instanceof NavigationModel)
			result = "navigation";
		else if (styleComponent instanceof BannerModel)
			result = "banner";
		else if (styleComponent instanceof LogoModel)
			result = "logo";
		else if (styleComponent instanceof FillerModel)
			result = "filler";
		else if (styleComponent instanceof TableModel)
			result = "table";
		else if (styleComponent instanceof SitemapModel)
			result = "sitemap";
		else if (styleComponent instanceof BackgroundModel)
			result = "background";
		else if (styleComponent instanceof TextModel)
			result = "text";
		else if (styleComponent instanceof ListModel)
			result = "list";
		else if (styleComponent instanceof LinkModel)
			result = "link";
		else if (styleComponent instanceof VisitedLinkModel)
			result = "visited";
		else if (styleComponent instanceof HoverModel)
			result = "hover";
		else if (styleComponent instanceof HorizontalRuleModel)
			result = "hr";
		else if (styleComponent instanceof ButtonModel)
			result = "button";
		else if (styleComponent instanceof H1Model)
			result = "h1";
		else if (styleComponent instanceof H2Model)
			result = "h2";
		else if (styleComponent instanceof H3Model)
			result = "h3";
		else if (styleComponent instanceof H4Model)
			result = "h4";
		else if (styleComponent instanceof H5Model)
			result = "h5";
		else if (styleComponent instanceof H6Model)
			result = "h6";
		return result;
	}
	/**
	 * Builds the human-readable label for a model, the counterpart of getModelFromDisplayname for
	 * the names both handle. Navigation, buttons and fillers need an id attribute to tell their
	 * "0", "1" (left) and "2" (bottom) variants apart; any other id leaves the label empty.
	 */
	public static String getDisplayname(Object styleComponent) {
		String result = "";
		// Navigation ids pick the variant label: "0" plain, "1" left, "2" bottom.
		if (styleComponent instanceof NavigationModel) {
			String id =
				((NavigationModel) styleComponent).getIdAttribute();
			if (id.equals("0"))
				result = "Navigation";
			else if (id.equals("1"))
				result = "Navigation (left)";
			else if (id.equals("2"))
				result = "Navigation (bottom)";
		} else if (styleComponent instanceof ButtonModel) {
			// A button's label depends on its parent navigation's id and on its own state; a
			// button without a NavigationModel parent gets the empty label.
			ButtonModel button = (ButtonModel) styleComponent;
			if (button.getParent() instanceof NavigationModel) {
				NavigationModel navigation =
					(NavigationModel) button.getParent();
				String tag = navigation.getIdAttribute();
				String state = button.getStateAttribute();
				// Any state other than "normal" counts as highlighted, so for example state
				// "selected" under navigation "1" gives "Button (highlighted left)".
				if (state.equals("normal")) {
					if (tag.equals("0"))
						result = "Button (normal)";
					else if (tag.equals("1"))
						result = "Button (normal left)";
					else if (tag.equals("2"))
						result = "Button (normal bottom)";
				} else {
					if (tag.equals("0"))
						result = "Button (highlighted)";
					else if (tag.equals("1"))
						result = "Button (highlighted left)";
					else if (tag.equals("2"))
						result = "Button (highlighted bottom)";
				}
			}
		} else if (styleComponent instanceof BannerModel)
			result = "Banner";
		else if (styleComponent instanceof LogoModel)
			result = "Logo";
		else if (styleComponent instanceof FillerModel) {
			// Filler ids name the bars: "0" is the top bar, "1" the side bar and "2" the bottom
			// bar.
			FillerModel filler = (FillerModel) styleComponent;
			if (filler.getIdAttribute().equals("0"))
				result = "Top Bar";
			else if (filler.getIdAttribute().equals("1"))
				result = "Side Bar";
			else if (filler.getIdAttribute().equals("2"))
				result = "Bottom Bar";
		} else if (styleComponent instanceof TableModel)
			result = "Table";
		else if (styleComponent instanceof SitemapModel)
			result = "Sitemap";
		else if (styleComponent instanceof TextModel)
			result = "Text";
		else if (styleComponent instanceof ListModel)
			result = "List";
		else if (styleComponent instanceof LinkModel)
			result = "Link";
		else if (styleComponent instanceof VisitedLinkModel)
			result = "Visited Link";
		else if (styleComponent instanceof HoverModel)
			result = "Hover";
		else if (styleComponent instanceof HorizontalRuleModel)
			result = "Horizontal rule";
		else if (styleComponent instanceof H1Model)
			result = "H1";
		else if (styleComponent instanceof H2Model)
			result = "H2";
		else if (styleComponent instanceof H3Model)
			result = "H3";
		else if (styleComponent instanceof H4Model)
			result = "H4";
		else if (styleComponent instanceof H5Model)
			result = "H5";
		else if (styleComponent instanceof H6Model)
			result = "H6";

		else if (styleComponent instanceof BackgroundModel)
			result = "Content Area";
		return result;
	}

	/**
	 * Derives a base name for a model using the same type tests as getTagname, but adding an "l"
	 * prefix for id "1" variants, a "b" prefix for id "2" variants and "_n"/"_h" suffixes for
	 * normal and highlighted buttons. For example a highlighted button under navigation "2" gives
	 * "bbutton_h". Both RootModel and BackgroundModel map to "body", and unmatched types give the
	 * empty string.
	 */
	public static String getFilebasename(Object styleComponent) {
		String result = "";
		// The navigation base name carries the variant prefix, so id "1" gives "lnavigation".
		if (styleComponent instanceof NavigationModel) {
			String id =
				((NavigationModel) styleComponent).getIdAttribute();
			if (id.equals("0"))
				result = "navigation";
			else if (id.equals("1"))
				result = "lnavigation";
			else if (id.equals("2"))
				result = "bnavigation";
		} else if (styleComponent instanceof ButtonModel) {
			ButtonModel button = (ButtonModel) styleComponent;
			String id = "";
			StyleComponent parent = button.getParent();
			// A button outside a navigation gets no base name.
			if (parent != null && parent instanceof NavigationModel) {
				id = ((NavigationModel) parent).getIdAttribute();
				String state = button.getStateAttribute();
				if (state.equals("normal")) {
					if (id.equals("0"))
						result = "button_n";
					else if (id.equals("1"))
						result = "lbutton_n";
					else if (id.equals("2"))
						result = "bbutton_n";
				} else {
					if (id.equals("0"))
						result = "button_h";
					else if (id.equals("1"))
						result = "lbutton_h";
					else if (id.equals("2"))
						result = "bbutton_h";
				}
			}
		} else if (styleComponent instanceof LogoModel)
			result = "logo";
		else if (styleComponent instanceof FillerModel) {
			// Filler ids follow the same prefix rule: "0" gives "filler", "1" gives "lfiller", "2"
			// gives "bfiller", and other ids give "".
			FillerModel filler = (FillerModel) styleComponent;
			if (filler.getIdAttribute().equals("0"))
				result = "filler";
			else if (filler.getIdAttribute().equals("1"))
				result = "lfiller";
			else if (filler.getIdAttribute().equals("2"))
				result = "bfiller";
		} else if (styleComponent instanceof TableModel) {
			TableModel table = (TableModel) styleComponent;
			// The table type picks the variant: "every_other_column" gives "table_c",
			// "every_other_row" gives "table_r", and any other type gives plain "table".
			if (table.getTypeAttribute().equals("every_other_column"))
				result = "table_c";
			else if (
				table.getTypeAttribute().equals("every_other_row"))
				result = "table_r";
			else
				result = "table";
		} else if (styleComponent instanceof SitemapModel)
			result = "sitemap";
		else if (styleComponent instanceof TextModel)
			result = "text";
		else if (styleComponent instanceof ListModel)
			result = "list";
		else if (styleComponent instanceof LinkModel)
			result = "link";
		else if (styleComponent instanceof VisitedLinkModel)
			result = "visited";
		else if (styleComponent instanceof HoverModel)
			result = "hover";
		else if (styleComponent instanceof HorizontalRuleModel)
			result = "hr";
		else if (styleComponent instanceof H1Model)
			result = "h1";
		else if (styleComponent instanceof H2Model)
			result = "h2";
		else if (styleComponent instanceof H3Model)
			result = "h3";
		else if (styleComponent instanceof H4Model)
			result = "h4";
		else if (styleComponent instanceof H5Model)
			result = "h5";
		else if (styleComponent instanceof H6Model)
			result = "h6";
		else if (styleComponent instanceof RootModel)
			result = "body";
		else if (styleComponent instanceof BackgroundModel)
			result = "body";
		return result;
	}

	/**
	 * Produces one CSS rule block, or several for composite tags, for a model. It first picks a
	 * selector opening such as "\r\nA:link {\r\n", then asks getAttrStringfromTagname for the
	 * declarations and closes the block. If no selector could be built or no declarations exist,
	 * it returns the empty string, so unset components add nothing to the stylesheet.
	 */
	private static String setAttrToString(
		String tagname,
		Object model) {
		// result stays null when a required id or state is missing; the test after the selector
		// chain relies on that to skip the declarations.
		String result = null;
		String attr = "";
		// Plain body text targets the BODY element, lists target the UL element, and the
		// content-area background uses a class selector.
		if (tagname.equals("text"))
			result = "\r\nBODY {\r\n";
		else if (tagname.equals("list"))
			result = "\r\nUL {\r\n";
		else if (tagname.equals("background"))
			result = "\r\n.content-area {\r\n";
		else if (tagname.equals("sitemap"))
		{
			// A sitemap has no rule of its own: its levels are rendered recursively and the
			// non-empty pieces are concatenated, with result switched from null to "" only once
			// something is found.
			ArrayList level = ((SitemapModel) model).getLevel();
			for (int i = 0; i < level.size(); i++) {
				LevelModel m = (LevelModel) level.get(i);
				// Each level is rendered under the "level" tag, which selects the
				// ".sitemap-<state>" opening below.
				attr = setAttrToString("level", m);
				if (attr != null && attr.length() != 0) {
					if (result == null)
						result = "";
					result += attr;
				}
			}
			return result + "}\r\n";
		} else if (tagname.equals("navigation")) {
			// Navigation likewise emits nothing for itself and concatenates the rules of its
			// normal and highlighted buttons.
			NavigationModel navi = (NavigationModel) model;
			// A missing button is skipped rather than rendered.
			ButtonModel bModel = navi.getNormalButton();
			if (bModel != null) {
				attr = setAttrToString("button", bModel);
				if (attr != null && attr.length() != 0) {
					if (result == null)
						result = "";
					result += attr;
				}
			}
			// The highlighted button is appended after the normal one, so its rules follow in the
			// output.
			bModel = navi.getHighlightedButton();
			if (bModel != null) {
				attr = setAttrToString("button", bModel);
				if (attr != null && attr.length() != 0) {
					if (result == null)
						result = "";
					result += attr;
				}
			}
			return result + "}\r\n";
		} else if (tagname.equals("button")) {
			// A button's selector combines its parent navigation id and its state, so a normal
			// button in navigation "1" opens ".navigation-1-normal {". Without a NavigationModel
			// parent, or with an empty id or state, result stays null and the button is skipped.
			ButtonModel bModel = (ButtonModel) model;
			String type = bModel.getStateAttribute();
			String id = "";
			StyleComponent parent = bModel.getParent();
			if (parent != null && parent instanceof NavigationModel) {
				id = ((NavigationModel) parent).getIdAttribute();
				if (type != null
					&& type.length() != 0
					&& id != null
					&& id.length() != 0)
					result = "\r\n." + "navigation-" + id + "-" + type + " {\r\n";
			}
		} else if (tagname.equals("level")) {
			// A sitemap level opens ".sitemap-<state>", for example ".sitemap-indent" for the
			// indent level; an empty state skips the level.
			LevelModel lModel = (LevelModel) model;
			String type = lModel.getStateAttribute();
			if (type != null && type.length() != 0)
				result = "\r\n." + "sitemap-" + type + " {\r\n";
		} else if (tagname.equals("table"))
			result = "\r\n.table-base {\r\n";
		else if (tagname.equals("filler")) {
			// Fillers select the TABLE inside the bar's class: id "0" gives ".filler TABLE", "1"
			// gives ".lfiller TABLE" and "2" gives ".bfiller TABLE"; any other id leaves result
			// null.
			FillerModel filler = (FillerModel) model;
			String id = filler.getIdAttribute();
			if (id != null && id.length() != 0) {
				if (id.equals("0"))
					result = "\r\n." + tagname + " TABLE{\r\n";
				else if (id.equals("1"))
					result = "\r\n" + ".lfiller TABLE{\r\n";
				else if (id.equals("2"))
					result = "\r\n" + ".bfiller TABLE{\r\n";
			}
		} else if (tagname.equals("link"))
			result = "\r\nA:link {\r\n";
		else if (tagname.equals("visited"))
			result = "\r\nA:visited {\r\n";
		else if (tagname.equals("hover"))
			result = "\r\nA:hover {\r\n";
		else if (tagname.equals("filler") || tagname.equals("logo"))
			result = "\r\n." + tagname + " {\r\n";
		else
			result = "\r\n" + tagname + " {\r\n";
		// Only a selector that was built gets declarations, and an empty declaration string drops
		// the whole rule.
		if (result != null) {
			String attrs =
				getAttrStringfromTagname(tagname, model);
			if (attrs != null && attrs.length() != 0) {
				String value = result + attrs;
				value += "}\r\n";
				// A filler writes the same declarations a second time under the bare bar class, so
				// both the bar and tables inside it get them; fillerStr is set for exactly the ids
				// the selector chain above accepted, since other ids never reach this point.
				if (tagname.equals("filler")) {
					FillerModel filler = (FillerModel) model;
					String id = filler.getIdAttribute();
					String fillerStr = null;
					if (id != null && id.length() != 0) {
						if (id.equals("0"))
							fillerStr = "\r\n." + tagname + " {\r\n";
						else if (id.equals("1"))
							fillerStr = "\r\n.lfiller {\r\n";
						else if (id.equals("2"))
							fillerStr = "\r\n.bfiller {\r\n";
					}
					value +=
						fillerStr + attrs + "}\r\n";
				}
				// Link states are likewise written twice: once under the A pseudo-class selector
				// and once under a plain class named after the tag, for example ".hover".
				if (tagname.equals("link")
					|| tagname.equals("visited")
					|| tagname.equals("hover")) {
					String linkStr =
						"\r\n." + tagname + " {\r\n";
					value += linkStr
						+ attrs
						+ "}\r\n";
				}
				return value;
			}
		}
		// Reached only when nothing was emitted; attr is still the empty string here because the
		// branches that change it return earlier.
		return attr;
	}

	/**
	 * Reports whether a tag name is one of six layout element names; unlike isTagforstyle the
	 * comparison is case-sensitive and tagName must not be null.
	 */
	public static boolean isVCTtag(String tagName) {
		if (tagName.equals("navigation")
			|| tagName.equals("banner")
			|| tagName.equals("button")
			|| tagName.equals("logo")
			|| tagName.equals("filler")
			|| tagName.equals("table"))
			return true;
		return false;
	}

	/**
	 * Generates the whole stylesheet text for a theme by walking getTaglist in order and appending
	 * setAttrToString's output for each resolved model, so the list order is the rule order in the
	 * result. A null theme gives the empty string.
	 */
	public static String createStringfromStyle(ThemeModel model) {
		String result = "";
		if (model == null)
			return result;
		// Each call builds a new tag list, so changes a caller made to a list it obtained earlier
		// do not affect this walk.
		ArrayList list = StyleUtility.getTaglist();
		for (int i = 0, size = list.size(); i < size; i++) {
			String displayname = (String) list.get(i);
			// Names that getModelFromDisplayname does not map, or whose theme getter returns null,
			// are skipped.
			Object styleComponent =
				getModelFromDisplayname(model, displayname);
			if (styleComponent != null) {
				String tagname = getTagname(styleComponent);
				// The tag name comes from the resolved model, not from the display name, so the
				// three navigation entries all render through the navigation branch.
				result += setAttrToString(tagname, styleComponent);
			}
		}
		return result;
	}

	/**
	 * Returns a fresh list of the display names createStringfromStyle visits. Button names are
	 * absent because button rules are produced through the three navigation entries.
	 */
	public static ArrayList getTaglist() {
		ArrayList list = new ArrayList();
		list.add("Hover");
		list.add("Link");
		list.add("Visited Link");
		list.add("Banner");
		list.add("Content Area");
		list.add("Description");
		list.add("Top Bar");
		list.add("Side Bar");
		list.add("Bottom Bar");
		list.add("H1");
		list.add("H2");
		list.add("H3");
		list.add("H4");
		list.add("H5");
		list.add("H6");
		list.add("Horizontal rule");
		list.add("List");
		list.add("Logo");
		list.add("Navigation");
		list.add("Navigation (left)");
		list.add("Navigation (bottom)");
		list.add("Sitemap");
		list.add("Table");
		list.add("Text");
		list.add("Title");
		return list;
	}

	/**
	 * Returns the text declarations that getAttrStringfromTagname produces for "text", without the
	 * four zero margins; any other tag name gives the empty string.
	 */
	public static String getTextStringWithoutMarginfromTagname(
		String tagname,
		Object model) {
		String result = "";
		if (tagname.equals("text")) {
			TextModel textModel = (TextModel) model;
			if (textModel != null) {
				result += addTextAttributes(textModel);
			}
		}
		return result;
	}

	/**
	 * Builds the declaration lines of a rule for one tag name, each as a tab, "name: value" and
	 * ";\r\n". The tag tests are independent ifs, but the names are distinct, so at most one
	 * branch adds content. Empty or null values are skipped, and font sizes get a "pt" suffix, so
	 * a size of "12" becomes "font-size: 12pt".
	 */
	public static String getAttrStringfromTagname(
		String tagname,
		Object model) {
		String result = "";
		String TAB = "\t";
		String END = ";\r\n";
		if (tagname.equals("text")) {
			TextModel textModel = (TextModel) model;
			if (textModel != null) {
				result += addTextAttributes(textModel);
				// Body text always resets all four margins to 0px after its text settings.
				result += TAB + "margin-top : 0px" + END;
				result += TAB + "margin-left : 0px" + END;
				result += TAB + "margin-right : 0px" + END;
				result += TAB + "margin-bottom : 0px" + END;
			}
		}
		// List settings are read straight from the list model; alignment is written under the name
		// "align" and font-style comes last.
		if (tagname.equals("list")) {
			ListModel lModel = (ListModel) model;
			String value = lModel.getColorAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "color: " + value + END;
			value = lModel.getFontFamilyAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "font-family: " + value + END;
			value = lModel.getFontSizeAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "font-size: " + value + "pt" + END;
			value = lModel.getFontWeightAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "font-weight: " + value + END;
			value = lModel.getTextDecorationAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "text-decoration: " + value + END;
			value = lModel.getAlignAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "align: " + value + END;
			value = lModel.getListstyletypeAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "list-style-type: " + value + END;
			// The list-style image goes through the same path trimming used for every image URL
			// built in this class.
			value = lModel.getListstyleimageAttribute();
			if (value != null && value.length() != 0) {
				// A leading slash is removed, then everything up to and including the next slash,
				// so "/images/a.gif" becomes "a.gif" and "a/b/c.gif" becomes "b/c.gif". A value
				// with no slash gives loc -1 and substring(0) keeps it whole, while "dir/" fails
				// the length test and is kept.
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				result += TAB + "list-style-image: url(\"" + value + "\")" + END;
			}
			value = lModel.getFontStyleAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "font-style: " + value + END;
		}
		// Link, visited and hover states share one shape: text settings, then background settings,
		// with the state model passed on, which addBgAttributes uses only when it is a
		// ButtonModel.
		if (tagname.equals("link")) {
			LinkModel lModel = (LinkModel) model;
			TextModel textModel = lModel.getText();
			if (textModel != null)
				result += addTextAttributes(textModel);
			BackgroundModel backModel = lModel.getBackground();
			if (backModel != null)
				result += addBgAttributes(backModel, lModel);
		}
		if (tagname.equals("visited")) {
			VisitedLinkModel lModel = (VisitedLinkModel) model;
			TextModel textModel = lModel.getText();
			if (textModel != null)
				result += addTextAttributes(textModel);
			BackgroundModel backModel = lModel.getBackground();
			if (backModel != null)
				result += addBgAttributes(backModel, lModel);
		}
		if (tagname.equals("hover")) {
			HoverModel lModel = (HoverModel) model;
			TextModel textModel = lModel.getText();
			if (textModel != null)
				result += addTextAttributes(textModel);
			BackgroundModel backModel = lModel.getBackground();
			if (backModel != null)
				result += addBgAttributes(backModel, lModel);
		}
		// A horizontal rule writes its image as a background image.
		if (tagname.equals("hr")) {
			HorizontalRuleModel hrModel = (HorizontalRuleModel) model;
			String value = hrModel.getColorAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "color: " + value + END;
			value = hrModel.getImageAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = hrModel.getAlignAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "align: " + value + END;
			// The rule's size attribute is written as the CSS height.
			value = hrModel.getSizeAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "height: " + value + END;
			value = hrModel.getWidthAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "width: " + value + END;
		}
		// All six heading levels share the HModel settings, and the cast requires the model to be
		// an HModel.
		if (tagname.equals("h1")
			|| tagname.equals("h2")
			|| tagname.equals("h3")
			|| tagname.equals("h4")
			|| tagname.equals("h5")
			|| tagname.equals("h6")) {
			HModel hModel = (HModel) model;
			String value = hModel.getColorAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "color: " + value + END;
			value = hModel.getBGColorAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "background-color: " + value + END;
			value = hModel.getBGImageAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = hModel.getFontFamilyAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "font-family: " + value + END;
			value = hModel.getFontSizeAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "font-size: " + value + "pt" + END;
			value = hModel.getFontWeightAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "font-weight: " + value + END;
			value = hModel.getTextDecorationAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "text-decoration: " + value + END;
			value = hModel.getAlignAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "align: " + value + END;
			value = hModel.getFontStyleAttribute();
			if (value != null && value.length() != 0)
				result += TAB + "font-style: " + value + END;
		}
		// A filler writes its background with no button argument, so no suffixed-image rules are
		// added.
		if (tagname.equals("filler")) {
			FillerModel fModel = (FillerModel) model;
			BackgroundModel backgroundModel = fModel.getBackground();
			if (backgroundModel != null)
				result += addBgAttributes(backgroundModel, null);
			// Text settings are copied inline rather than through addTextAttributes and, unlike
			// that method, leave out font-style.
			TextModel textModel = fModel.getText();
			if (textModel != null) {
				String value = textModel.getColorAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "color: " + value + END;
				value = textModel.getFontFamilyAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "font-family: " + value + END;
				value = textModel.getFontSizeAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "font-size: " + value + "pt" + END;
				value = textModel.getTextAlignAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "align: " + value + END;
				value = textModel.getVerticalAlignAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "vertical-align: " + value + END;
				value = textModel.getFontWeightAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "font-weight: " + value + END;
				value = textModel.getTextDecorationAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "text-decoration: " + value + END;
			}
		}
		// Every button rule starts with 8px left and right padding.
		if (tagname.equals("button")) {
			String value;
			ButtonModel buttonModel = (ButtonModel) model;
			// The padding lines are added before the null test, so they are present even when the
			// cast model is null.
			String LPadding =
				TAB + "padding-left : 8px" + END;
			String RPadding =
				TAB + "padding-right : 8px" + END;
			result += LPadding + RPadding;
			if (buttonModel != null) {
				TextModel textModel = buttonModel.getText();
				if (textModel != null)
					result += addTextAttributes(textModel);
				BackgroundModel backModel = buttonModel.getBackground();
				if (backModel != null) {
					result += addBgAttributes(backModel, buttonModel);
					// isEmpty is true when the background has neither a main image nor a color.
					boolean isEmpty =
						(backModel.getImageAttribute().length() == 0
							&& backModel.getColorAttribute().length()== 0);
					// A solid border, with the border model's color and width, is drawn only for a
					// button with a color or main image and none of the eight suffixed images.
					// hasSmallImages is false exactly when addBgAttributes wrote no suffixed-image
					// rules, so these lines stay inside the button rule.
					if (!hasSmallImages(backModel) && !isEmpty) {
						result +=
							TAB
								+ "border-style : solid solid solid solid"
								+ END;
						BorderModel border = buttonModel.getBorder();
						if (border != null) {
							value = border.getColorAttribute();
							if (value != null && value.length() != 0)
								result += TAB + "border-color: " + value + END;
							value = border.getWidthAttribute();
							if (value != null && value.length() != 0)
								result += TAB + "border-width: " + value + END;
						}
					}
				}
				// A button's link settings are rendered by recursing with the "link" tag and
				// placed in nested rules.
				LinkModel textModel2 = buttonModel.getLink();
				if (textModel2 != null) {
					String tagName = "link";
					String attr =
						getAttrStringfromTagname(tagName, textModel2);
					if (attr != null && attr.length() != 0) {
						String type = null;
						String id = "";
						// The nested selectors need the parent navigation id and the button state;
						// when either is missing the link declarations are dropped and the button
						// rule stays open.
						StyleComponent parent = buttonModel.getParent();
						if (parent != null
							&& parent instanceof NavigationModel) {
							id = ((NavigationModel) parent).getIdAttribute();
							type = buttonModel.getStateAttribute();
							if (type != null
								&& type.length() != 0
								&& id != null
								&& id.length() != 0) {
								// The open button rule is closed here and two new rules are
								// opened, for example ".navigation-0-normal A:link{" and
								// ".navigation-0-normal-link{", both holding the same link
								// declarations; the second stays open and setAttrToString's final
								// brace closes it.
								result += "}\r\n";
								result +=
									"\r\n."
										+ "navigation-"
										+ id
										+ "-"
										+ type
										+ " A:link{\r\n";
								result += attr;
								result += "}\r\n";
								result +=
									"\r\n."
										+ "navigation-"
										+ id
										+ "-"
										+ type
										+ "-link{\r\n";
								result += attr;
							}
						}
					}
				}
				// Visited-link settings follow the same close-and-reopen pattern with "A:visited"
				// and "-visited" selectors.
				VisitedLinkModel textModel3 =
					buttonModel.getVisitedLink();
				if (textModel3 != null) {
					String tagName = "visited";
					String attr =
						getAttrStringfromTagname(tagName, textModel3);
					if (attr != null && attr.length() != 0) {
						String type = null;
						String id = "";
						StyleComponent parent = buttonModel.getParent();
						if (parent != null
							&& parent instanceof NavigationModel) {
							id = ((NavigationModel) parent).getIdAttribute();
							type = buttonModel.getStateAttribute();
							if (type != null
								&& type.length() != 0
								&& id != null
								&& id.length() != 0) {
								result += "}\r\n";
								result +=
									"\r\n."
										+ "navigation-"
										+ id
										+ "-"
										+ type
										+ " A:visited{\r\n";
								result += attr;
								result += "}\r\n";
								result +=
									"\r\n."
										+ "navigation-"
										+ id
										+ "-"
										+ type
										+ "-visited{\r\n";
								result += attr;
							}
						}
					}
				}
				// Hover settings repeat the pattern with "A:hover" and "-hover" selectors; each
				// block closes whatever rule is open before opening its own, so any subset of the
				// three states can be present.
				HoverModel textModel4 = buttonModel.getHover();
				if (textModel4 != null) {
					String tagName = "hover";
					String attr =
						getAttrStringfromTagname(tagName, textModel4);
					if (attr != null && attr.length() != 0) {
						String type = null;
						String id = "";
						StyleComponent parent = buttonModel.getParent();
						if (parent != null
							&& parent instanceof NavigationModel) {
							id = ((NavigationModel) parent).getIdAttribute();
							type = buttonModel.getStateAttribute();
							if (type != null
								&& type.length() != 0
								&& id != null
								&& id.length() != 0) {
								result += "}\r\n";
								result +=
									"\r\n."
										+ "navigation-"
										+ id
										+ "-"
										+ type
										+ " A:hover{\r\n";
								result += attr;
								result += "}\r\n";
								result +=
									"\r\n."
										+ "navigation-"
										+ id
										+ "-"
										+ type
										+ "-hover{\r\n";
								result += attr;
							}
						}
					}
				}
			}
		}
		// The table's declarations span three rules: the base rule opened by setAttrToString, then
		// ".table-alt" and ".table-header".
		if (tagname.equals("table")) {
			TableModel tModel = (TableModel) model;
			if (tModel != null) {
				String value = tModel.getBackgroundColorAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "background-color: " + value + END;
				value = tModel.getBackgroundImageAttribute();
				if (value != null && value.length() != 0) {
					if (value.indexOf('/') == 0)
						value = value.substring(1);
					int loc = value.indexOf('/');
					if ((loc + 1) < value.length())
						value = value.substring(loc + 1);
					result += TAB + "background-image: url(\"" + value + "\")" + END;
				}
				value = tModel.getColorAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "color: " + value + END;
				// The separator that closes the current rule and opens the alternate one is only
				// added when the result is non-empty at this point.
				if (result.length() != 0)
					result += "}\r\n.table-alt {\r\n";
				value = tModel.getAltBackgroundColorAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "background-color: " + value + END;
				value = tModel.getAltBackgroundImageAttribute();
				if (value != null && value.length() != 0) {
					if (value.indexOf('/') == 0)
						value = value.substring(1);
					int loc = value.indexOf('/');
					if ((loc + 1) < value.length())
						value = value.substring(loc + 1);
					result += TAB + "background-image: url(\"" + value + "\")" + END;
				}
				value = tModel.getAltColorAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "color: " + value + END;
				// The header separator follows the same rule as the alternate one.
				if (result.length() != 0)
					result += "}\r\n.table-header {\r\n";
				value = tModel.getHeaderBackgroundColorAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "background-color: " + value + END;
				value = tModel.getHeaderBackgroundImageAttribute();
				if (value != null && value.length() != 0) {
					if (value.indexOf('/') == 0)
						value = value.substring(1);
					int loc = value.indexOf('/');
					if ((loc + 1) < value.length())
						value = value.substring(loc + 1);
					result += TAB + "background-image: url(\"" + value + "\")" + END;
				}
				value = tModel.getHeaderColorAttribute();
				if (value != null && value.length() != 0)
					result += TAB + "color: " + value + END;
			}
		}
		// A sitemap level combines its background, without suffixed images, and its text settings.
		if (tagname.equals("level")) {
			LevelModel lModel = (LevelModel) model;
			BackgroundModel bModel = lModel.getBackground();
			if (bModel != null) {
				result += addBgAttributes(bModel, null);
			}
			TextModel tModel = lModel.getText();
			if (tModel != null) {
				result += addTextAttributes(tModel);
			}
			String type = lModel.getStateAttribute();
			// The indent level also gets a fixed 32 by 32 box with no border and a non-repeating
			// background.
			if (type.equals("indent")) {
				result += TAB + "width: " + "32" + END;
				result += TAB + "height: " + "32" + END;
				result += TAB + "border: " + "0" + END;
				result += TAB + "background-repeat: no-repeat" + END;
			}
		}
		// The content-area background writes only its color and main image, since no button is
		// passed.
		if (tagname.equals("background")) {
			BackgroundModel backModel = (BackgroundModel) model;
			if (backModel != null)
				result += addBgAttributes(backModel, null);
		}
		return result;
	}
	/**
	 * Appends eight text settings in a fixed order as declaration lines; text alignment is written
	 * under the name "align" and the font size with a "pt" suffix. A null model gives the empty
	 * string.
	 */
	private static String addTextAttributes(TextModel textModel) {
		String result = "";
		String value = null;
		String TAB = "\t";
		String END = ";\r\n";
		if (textModel == null || !(textModel instanceof TextModel))
			return result;
		value = textModel.getColorAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "color: " + value + END;
		value = textModel.getFontFamilyAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "font-family: " + value + END;
		value = textModel.getFontSizeAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "font-size: " + value + "pt" + END;
		value = textModel.getTextAlignAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "align: " + value + END;
		value = textModel.getVerticalAlignAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "vertical-align: " + value + END;
		value = textModel.getFontWeightAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "font-weight: " + value + END;
		value = textModel.getTextDecorationAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "text-decoration: " + value + END;
		value = textModel.getFontStyleAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "font-style: " + value + END;
		return result;
	}
	/**
	 * Writes the background color and main image declarations. When model is a ButtonModel whose
	 * parent is a NavigationModel, it also writes one extra rule per set suffixed image (nw, n,
	 * ne, w, e, sw, s, se). Each extra rule starts with "}\r\n" to close whatever rule is open and
	 * leaves its own rule open for the caller to close.
	 */
	private static String addBgAttributes(
		BackgroundModel bgModel,
		Object model) {
		String result = "";
		String value = null;
		String TAB = "\t";
		String END = ";\r\n";
		if (bgModel == null || !(bgModel instanceof BackgroundModel))
			return result;
		value = bgModel.getColorAttribute();
		if (value != null && value.length() != 0)
			result += TAB + "background-color: " + value + END;
		value = bgModel.getImageAttribute();
		if (value != null && value.length() != 0) {
			if (value.indexOf('/') == 0)
				value = value.substring(1);
			int loc = value.indexOf('/');
			if ((loc + 1) < value.length())
				value = value.substring(loc + 1);
			result += TAB + "background-image: url(\"" + value + "\")" + END;
		}
		// Callers that pass null or a non-button stop after the two plain declarations.
		if (model == null || !(model instanceof ButtonModel))
			return result;
		StyleComponent buttonParent =
			((ButtonModel) model).getParent();
		// The suffixed-image rules need the navigation id for their class names; a button outside
		// a navigation gets only the two plain declarations.
		if (buttonParent instanceof NavigationModel) {
			String id = "",
				type = "",
				attr = "";
			id = ((NavigationModel) buttonParent).getIdAttribute();
			// The state in the class name is decided by object identity: the background counts as
			// "normal" only if it is the very object held by the navigation's normal button,
			// otherwise "highlighted".
			ButtonModel typeModel =
				((NavigationModel) buttonParent).getNormalButton();
			type = "normal";
			if (bgModel != typeModel.getBackground())
				type = "highlighted";
			value = bgModel.getImageNWAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				// For example navigation "0" with a highlighted background whose nw image is set
				// produces ".navigation-0-highlighted-bg-nw {" with one background-image line.
				attr =
					"}\r\n."
						+ "navigation-"
						+ id
						+ "-"
						+ type
						+ "-bg-"
						+ "nw"
						+ " {\r\n";
				result += attr;
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = bgModel.getImageNAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				attr =
					"}\r\n."
						+ "navigation-"
						+ id
						+ "-"
						+ type
						+ "-bg-"
						+ "n"
						+ " {\r\n";
				result += attr;
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = bgModel.getImageNEAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				attr =
					"}\r\n."
						+ "navigation-"
						+ id
						+ "-"
						+ type
						+ "-bg-"
						+ "ne"
						+ " {\r\n";
				result += attr;
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = bgModel.getImageWAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				attr =
					"}\r\n."
						+ "navigation-"
						+ id
						+ "-"
						+ type
						+ "-bg-"
						+ "w"
						+ " {\r\n";
				result += attr;
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = bgModel.getImageEAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				attr =
					"}\r\n."
						+ "navigation-"
						+ id
						+ "-"
						+ type
						+ "-bg-"
						+ "e"
						+ " {\r\n";
				result += attr;
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = bgModel.getImageSWAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				attr =
					"}\r\n."
						+ "navigation-"
						+ id
						+ "-"
						+ type
						+ "-bg-"
						+ "sw"
						+ " {\r\n";
				result += attr;
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = bgModel.getImageSAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				attr =
					"}\r\n."
						+ "navigation-"
						+ id
						+ "-"
						+ type
						+ "-bg-"
						+ "s"
						+ " {\r\n";
				result += attr;
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
			value = bgModel.getImageSEAttribute();
			if (value != null && value.length() != 0) {
				if (value.indexOf('/') == 0)
					value = value.substring(1);
				int loc = value.indexOf('/');
				if ((loc + 1) < value.length())
					value = value.substring(loc + 1);
				attr =
					"}\r\n."
						+ "navigation-"
						+ id
						+ "-"
						+ type
						+ "-bg-"
						+ "se"
						+ " {\r\n";
				result += attr;
				result += TAB + "background-image: url(\"" + value + "\")" + END;
			}
		}
		return result;
	}

	/**
	 * Resolves a display name from getTaglist or getDisplayname to the matching component of the
	 * theme; button names go through the navigation that holds them. An unknown name or a null
	 * theme gives null, and the navigation getters must return non-null for button names.
	 */
	public static Object getModelFromDisplayname(
		ThemeModel model,
		String displayname) {
		Object target = null;
		if (model == null)
			return target;
		// Names are compared exactly, including case and spacing, against the labels
		// getDisplayname produces.
		if (displayname.equals("Hover"))
			target = model.getHover();
		else if (displayname.equals("Link"))
			target = model.getLink();
		else if (displayname.equals("Visited Link"))
			target = model.getVisitedLink();
		else if (displayname.equals("Content Area"))
			target = model.getBackground();
		else if (displayname.equals("Button (normal)"))
			target = model.getNavigation().getNormalButton();
		else if (displayname.equals("Button (highlighted)"))
			target = model.getNavigation().getHighlightedButton();
		else if (displayname.equals("Button (normal left)"))
			target = model.getNavigationLeft().getNormalButton();
		else if (displayname.equals("Button (highlighted left)"))
			target = model.getNavigationLeft().getHighlightedButton();
		else if (displayname.equals("Button (normal bottom)"))
			target = model.getNavigationBottom().getNormalButton();
		else if (displayname.equals("Button (highlighted bottom)"))
			target = model.getNavigationBottom().getHighlightedButton();
		else if (displayname.equals("Top Bar"))
			target = model.getFiller();
		else if (displayname.equals("Side Bar"))
			target = model.getFillerLeft();
		else if (displayname.equals("Bottom Bar"))
			target = model.getFillerBottom();
		else if (displayname.equals("H1"))
			target = model.getH1();
		else if (displayname.equals("H2"))
			target = model.getH2();
		else if (displayname.equals("H3"))
			target = model.getH3();
		else if (displayname.equals("H4"))
			target = model.getH4();
		else if (displayname.equals("H5"))
			target = model.getH5();
		else if (displayname.equals("H6"))
			target = model.getH6();
		else if (displayname.equals("Horizontal rule"))
			target = model.getHorizontalRule();
		else if (displayname.equals("List"))
			target = model.getList();
		else if (displayname.equals("Logo"))
			target = model.getLogo();
		else if (displayname.equals("Navigation"))
			target = model.getNavigation();
		else if (displayname.equals("Navigation (left)"))
			target = model.getNavigationLeft();
		else if (displayname.equals("Navigation (bottom)"))
			target = model.getNavigationBottom();
		else if (displayname.equals("Sitemap"))
			target = model.getSitemap();
		else if (displayname.equals("Table"))
			target = model.getTable();
		else if (displayname.equals("Text"))
			target = model.getText();
		return target;
	}

	/**
	 * Looks up one attribute of a model by its CSS-like name and returns a string, turning null
	 * into "". The type tests are independent ifs run in order, so when a model matches several of
	 * them the last matching block decides the result.
	 */
	public static String getAttributeValue(
		Object model,
		String attr) {
		String value = "";
		if (model == null || attr == null || attr.length() == 0)
			return value;
		// For a BackgroundModel this early lookup is replaced further down by
		// getBgValueFromAttribute.
		if (model instanceof BackgroundModel) {
			if (attr.equals("background-color"))
				value = ((BackgroundModel) model).getColorAttribute();
			else if (attr.equals("backgrond-image"))
				value = ((BackgroundModel) model).getImageAttribute();
		}
		// Text models delegate to getTextValueFromAttribute.
		if (model instanceof TextModel) {
			value = getTextValueFromAttribute(model, attr);
		}
		if (model instanceof ListModel) {
			if (attr.equals("color"))
				value = ((ListModel) model).getColorAttribute();
			else if (attr.equals("font-family"))
				value = ((ListModel) model).getFontFamilyAttribute();
			else if (attr.equals("font-size"))
				value = ((ListModel) model).getFontSizeAttribute();
			else if (attr.equals("font-weight"))
				value = ((ListModel) model).getFontWeightAttribute();
			else if (attr.equals("text-decoration"))
				value = ((ListModel) model).getTextDecorationAttribute();
			else if (attr.equals("align"))
				value = ((ListModel) model).getAlignAttribute();
			else if (attr.equals("list-style-type"))
				value = ((ListModel) model).getListstyletypeAttribute();
			else if (attr.equals("list-style-image"))
				value = ((ListModel) model).getListstyleimageAttribute();
			else if (attr.equals("font-style"))
				value = ((ListModel) model).getFontStyleAttribute();
		}
		// Composite state models check their background first and fall back to their text only
		// when the background gives an empty string; "color" is not a background name, so for a
		// link it comes from the text model.
		if (model instanceof LinkModel) {
			LinkModel lModel = (LinkModel) model;
			BackgroundModel backModel = lModel.getBackground();
			if (backModel != null)
				value = getBgValueFromAttribute(backModel, attr);
			// A null from a background getter skips the fallback and becomes "" at the end.
			if (value != null && value.length() == 0) {
				TextModel textModel = lModel.getText();
				if (textModel != null)
					value = getTextValueFromAttribute(textModel, attr);
			}
		}
		if (model instanceof VisitedLinkModel) {
			VisitedLinkModel lModel = (VisitedLinkModel) model;
			BackgroundModel backModel = lModel.getBackground();
			if (backModel != null)
				value = getBgValueFromAttribute(backModel, attr);
			if (value != null && value.length() == 0) {
				TextModel textModel = lModel.getText();
				if (textModel != null)
					value = getTextValueFromAttribute(textModel, attr);
			}
		}
		if (model instanceof HoverModel) {
			HoverModel lModel = (HoverModel) model;
			BackgroundModel backModel = lModel.getBackground();
			if (backModel != null)
				value = getBgValueFromAttribute(backModel, attr);
			if (value != null && value.length() == 0) {
				TextModel textModel = lModel.getText();
				if (textModel != null)
					value = getTextValueFromAttribute(textModel, attr);
			}
		}
		if (model instanceof HorizontalRuleModel) {
			if (attr.equals("color"))
				value = ((HorizontalRuleModel) model).getColorAttribute();
			else if (attr.equals("background-image"))
				value = ((HorizontalRuleModel) model).getImageAttribute();
			else if (attr.equals("align"))
				value = ((HorizontalRuleModel) model).getAlignAttribute();
			else if (attr.equals("height"))
				value = ((HorizontalRuleModel) model).getSizeAttribute();
			else if (attr.equals("width"))
				value = ((HorizontalRuleModel) model).getWidthAttribute();
		}
		// Headings use the HModel getters; isHeaderModel limits this block to the six heading
		// classes.
		if (isHeaderModel(model)) {
			HModel hModel = (HModel) model;
			if (attr.equals("color"))
				value = hModel.getColorAttribute();
			else if (attr.equals("background-color"))
				value = hModel.getBGColorAttribute();
			else if (attr.equals("background-image"))
				value = hModel.getBGImageAttribute();
			else if (attr.equals("font-family"))
				value = hModel.getFontFamilyAttribute();
			else if (attr.equals("font-size"))
				value = hModel.getFontSizeAttribute();
			else if (attr.equals("font-weight"))
				value = hModel.getFontWeightAttribute();
			else if (attr.equals("text-decoration"))
				value = hModel.getTextDecorationAttribute();
			else if (attr.equals("align"))
				value = hModel.getAlignAttribute();
			else if (attr.equals("font-style"))
				value = hModel.getFontStyleAttribute();
		}
		// A logo answers only "src".
		if (model instanceof LogoModel) {
			LogoModel lModel = (LogoModel) model;
			if (attr.equals("src"))
				value = lModel.getSrcAttribute();
		}
		// Fillers, buttons and sitemap levels use the same background-then-text fallback as the
		// link states.
		if (model instanceof FillerModel) {
			FillerModel lModel = (FillerModel) model;
			BackgroundModel backModel = lModel.getBackground();
			if (backModel != null)
				value = getBgValueFromAttribute(backModel, attr);
			if (value != null && value.length() == 0) {
				TextModel textModel = lModel.getText();
				if (textModel != null)
					value = getTextValueFromAttribute(textModel, attr);
			}
		}
		if (model instanceof ButtonModel) {
			ButtonModel bModel = (ButtonModel) model;
			BackgroundModel backModel = bModel.getBackground();
			if (backModel != null)
				value = getBgValueFromAttribute(backModel, attr);
			if (value != null && value.length() == 0) {
				TextModel textModel = bModel.getText();
				if (textModel != null)
					value = getTextValueFromAttribute(textModel, attr);
			}
		}
		// Table names carry "alt-" or "header-" prefixes for the alternate and header settings,
		// and "type" returns the table type that getFilebasename also reads.
		if (model instanceof TableModel) {
			TableModel tModel = (TableModel) model;
			if (attr.equals("color"))
				value = tModel.getColorAttribute();
			else if (attr.equals("background-color"))
				value = tModel.getBackgroundColorAttribute();
			else if (attr.equals("background-image"))
				value = tModel.getBackgroundImageAttribute();
			else if (attr.equals("alt-color"))
				value = tModel.getAltColorAttribute();
			else if (attr.equals("alt-background-color"))
				value = tModel.getAltBackgroundColorAttribute();
			else if (attr.equals("alt-background-image"))
				value = tModel.getAltBackgroundImageAttribute();
			else if (attr.equals("type"))
				value = tModel.getTypeAttribute();
			else if (attr.equals("header-color"))
				value = tModel.getHeaderColorAttribute();
			else if (attr.equals("header-background-color"))
				value = tModel.getHeaderBackgroundColorAttribute();
			else if (attr.equals("header-background-image"))
				value = tModel.getHeaderBackgroundImageAttribute();
		}
		if (model instanceof LevelModel) {
			LevelModel lModel = (LevelModel) model;
			BackgroundModel backModel = lModel.getBackground();
			if (backModel != null)
				value = getBgValueFromAttribute(backModel, attr);
			if (value != null && value.length() == 0) {
				TextModel textModel = lModel.getText();
				if (textModel != null)
					value = getTextValueFromAttribute(textModel, attr);
			}
		}
		// Runs after the earlier BackgroundModel block and overwrites its value, so all ten
		// background names, including the suffixed images, resolve.
		if (model instanceof BackgroundModel) {
			value = getBgValueFromAttribute(model, attr);
		}
		// A navigation returns its id whatever attribute name is asked for.
		if (model instanceof NavigationModel) {
			value = ((NavigationModel) model).getIdAttribute();
		}
		if (model instanceof BorderModel) {
			if (attr.equals("color"))
				value = ((BorderModel) model).getColorAttribute();
			else if (attr.equals("width"))
				value = ((BorderModel) model).getWidthAttribute();
		}
		if (value == null)
			value = "";
		return value;
	}

	/**
	 * Reports whether the object is one of the six heading model classes; null gives false.
	 */
	public static boolean isHeaderModel(Object model) {
		if (model instanceof H1Model
			|| model instanceof H2Model
			|| model instanceof H3Model
			|| model instanceof H4Model
			|| model instanceof H5Model
			|| model instanceof H6Model)
			return true;
		return false;
	}

	/**
	 * String counterpart of isHeaderModel for the tag names h1 to h6, compared case-sensitively.
	 */
	private static boolean isHeaderModel(String type) {
		if (type.equals("h1")
			|| type.equals("h2")
			|| type.equals("h3")
			|| type.equals("h4")
			|| type.equals("h5")
			|| type.equals("h6"))
			return true;
		return false;
	}

	/**
	 * Reads a text setting by name; only color, font-family, font-size, font-weight,
	 * text-decoration and font-style are supported, and any other name, including align, gives the
	 * empty string.
	 */
	private static String getTextValueFromAttribute(
		Object model,
		String attr) {
		String value = "";
		if (model == null || !(model instanceof TextModel))
			return value;
		if (attr.equals("color")) {
			if (model != null)
				value = ((TextModel) model).getColorAttribute();
		} else if (attr.equals("font-family")) {
			if (model != null)
				value = ((TextModel) model).getFontFamilyAttribute();
		} else if (attr.equals("font-size")) {
			if (model != null)
				value = ((TextModel) model).getFontSizeAttribute();
		} else if (attr.equals("font-weight")) {
			if (model != null)
				value = ((TextModel) model).getFontWeightAttribute();
		} else if (attr.equals("text-decoration")) {
			if (model != null)
				value = ((TextModel) model).getTextDecorationAttribute();
		} else if (attr.equals("font-style")) {
			if (model != null)
				value = ((TextModel) model).getFontStyleAttribute();
		}
		return value;
	}
	/**
	 * Reads a background setting by name: the color, the main image, or one of the eight images
	 * named "background-image-" plus a suffix such as "nw". Non-background models and unknown
	 * names give the empty string, though a getter may still return null.
	 */
	private static String getBgValueFromAttribute(
		Object model,
		String attr) {
		String value = "";
		if (model == null || !(model instanceof BackgroundModel))
			return value;
		// Names must match exactly, for example "background-image-se".
		if (attr.equals("background-color")) {
			if (model != null)
				value = ((BackgroundModel) model).getColorAttribute();
		} else if (attr.equals("background-image")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageAttribute();
		} else if (attr.equals("background-image-nw")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageNWAttribute();
		} else if (attr.equals("background-image-n")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageNAttribute();
		} else if (attr.equals("background-image-ne")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageNEAttribute();
		} else if (attr.equals("background-image-w")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageWAttribute();
		} else if (attr.equals("background-image-e")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageEAttribute();
		} else if (attr.equals("background-image-sw")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageSWAttribute();
		} else if (attr.equals("background-image-s")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageSAttribute();
		} else if (attr.equals("background-image-se")) {
			if (model != null)
				value = ((BackgroundModel) model).getImageSEAttribute();
		}
		return value;
	}
	/**
	 * Returns the text of the model's own toFormattedString with an argument of 2, choosing the
	 * cast by tag name; the model must match the tag or the cast throws ClassCastException, and
	 * unknown tags give the empty string.
	 */
	public static String getStyleAttrStringfromTagname(
		String tagname,
		Object model) {
		String result = "";
		// Each tag test is independent, but the names are distinct, so at most one model's text is
		// appended.
		if (tagname.equals("theme")) {
			ThemeModel get = (ThemeModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("text")) {
			TextModel get = (TextModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("list")) {
			ListModel get = (ListModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("link")) {
			LinkModel get = (LinkModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("visited")) {
			VisitedLinkModel get = (VisitedLinkModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("hover")) {
			HoverModel get = (HoverModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("hr")) {
			HorizontalRuleModel get = (HorizontalRuleModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("h1")
			|| tagname.equals("h2")
			|| tagname.equals("h3")
			|| tagname.equals("h4")
			|| tagname.equals("h5")
			|| tagname.equals("h6")) {
			HModel get = (HModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("logo")) {
			LogoModel get = (LogoModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("navigation")) {
			NavigationModel get = (NavigationModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("filler")) {
			FillerModel get = (FillerModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("table")) {
			TableModel get = (TableModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("background")) {
			BackgroundModel get = (BackgroundModel) model;
			result += get.toFormattedString(2);
		}
		if (tagname.equals("sitemap")) {
			SitemapModel get = (SitemapModel) model;
			result += get.toFormattedString(2);
		}
		return result;
	}
	/**
	 * Writes text settings as XML-style attributes, each as a leading space and name="value";
	 * empty values are skipped and font-style is not included.
	 */
	private static String addStyleTextAttributes(TextModel textModel) {
		String result = "";
		String QT = "\"";
		if (textModel != null && textModel instanceof TextModel) {
			String value = textModel.getColorAttribute();
			if (value != null && value.length() != 0)
				result += " color=" + QT + value + QT;
			value = textModel.getFontFamilyAttribute();
			if (value != null && value.length() != 0)
				result += " font-family=" + QT + value + QT;
			value = textModel.getFontSizeAttribute();
			if (value != null && value.length() != 0)
				result += " font-size=" + QT + value + QT;
			value = textModel.getTextAlignAttribute();
			if (value != null && value.length() != 0)
				result += " align=" + QT + value + QT;
			value = textModel.getVerticalAlignAttribute();
			if (value != null && value.length() != 0)
				result += " vertical-align=" + QT + value + QT;
			value = textModel.getFontWeightAttribute();
			if (value != null && value.length() != 0)
				result += " font-weight=" + QT + value + QT;
			value = textModel.getTextDecorationAttribute();
			if (value != null && value.length() != 0)
				result += " text-decoration=" + QT + value + QT;
		}
		return result;
	}
	/**
	 * Writes the background color and the nine image settings in the same attribute form, using
	 * the names getBgValueFromAttribute understands.
	 */
	private static String addStyleBgAttributes(BackgroundModel bgModel) {
		String result = "";
		String QT = "\"";
		if (bgModel != null && bgModel instanceof BackgroundModel) {
			String value = bgModel.getColorAttribute();
			if (value != null && value.length() != 0)
				result += " background-color=" + QT + value + QT;
			value = bgModel.getImageAttribute();
			if (value != null && value.length() != 0)
				result += " background-image=" + QT + value + ")" + QT;
			value = bgModel.getImageNWAttribute();
			if (value != null && value.length() != 0)
				result += " background-image-nw=" + QT + value + ")" + QT;
			value = bgModel.getImageNAttribute();
			if (value != null && value.length() != 0)
				result += " background-image-n=" + QT + value + ")" + QT;
			value = bgModel.getImageNEAttribute();
			if (value != null && value.length() != 0)
				result += " background-image-ne=" + QT + value + ")" + QT;
			value = bgModel.getImageWAttribute();
			if (value != null && value.length() != 0)
				result += " background-image-w=" + QT + value + ")" + QT;
			value = bgModel.getImageEAttribute();
			if (value != null && value.length() != 0)
				result += " background-image-e=" + QT + value + ")" + QT;
			value = bgModel.getImageSWAttribute();
			if (value != null && value.length() != 0)
				result += " background-image-sw=" + QT + value + ")" + QT;
			value = bgModel.getImageSAttribute();
			if (value != null && value.length() != 0)
				result += " background-image-s=" + QT + value + ")" + QT;
			value = bgModel.getImageSEAttribute();
			if (value != null && value.length() != 0)
				result += " background-image-se=" + QT + value + ")" + QT;
		}
		return result;
	}
	/**
	 * Returns the top of a component's parent chain; a component with no parent is its own root,
	 * and the argument must not be null.
	 */
	public static StyleComponent findRoot(StyleComponent model) {
		StyleComponent root = model;
		StyleComponent temp = null;
		// The assignment inside the condition fetches each parent once, and the loop ends at the
		// first component whose getParent returns null.
		while ((temp = root.getParent()) != null) {
			root = temp;
		}
		return root;
	}
	/**
	 * Collects the image paths a component refers to, untrimmed, for buttons, fillers, levels,
	 * tables, backgrounds and lists. Empty values are left out and unknown tags give an empty
	 * list; the background getters must return non-null for the button, filler and level tags.
	 */
	public static ArrayList getFileList(
		String tagname,
		Object model) {
		ArrayList fileList = new ArrayList();
		// Only the main background image is collected for a button, filler or level; the suffixed
		// images are not listed.
		if (tagname.equals("button")) {
			BackgroundModel bModel =
				((ButtonModel) model).getBackground();
			String value = bModel.getImageAttribute();
			if (value != null && value.length() != 0)
				fileList.add(value);
		} else if (tagname.equals("filler")) {
			BackgroundModel bModel =
				((FillerModel) model).getBackground();
			String value = bModel.getImageAttribute();
			if (value != null && value.length() != 0)
				fileList.add(value);
		} else if (tagname.equals("table")) {
			// A table lists its main and alternate background images; its header image is not
			// included.
			TableModel tModel = (TableModel) model;
			String value = tModel.getBackgroundImageAttribute();
			if (value != null && value.length() != 0)
				fileList.add(value);
			value = tModel.getAltBackgroundImageAttribute();
			if (value != null && value.length() != 0)
				fileList.add(value);
		} else if (tagname.equals("level")) {
			BackgroundModel bModel =
				((LevelModel) model).getBackground();
			String value = bModel.getImageAttribute();
			if (value != null && value.length() != 0)
				fileList.add(value);
		} else if (tagname.equals("background")) {
			String value = ((BackgroundModel) model).getImageAttribute();
			if (value != null && value.length() != 0)
				fileList.add(value);
		} else if (tagname.equals("list")) {
			String value =
				((ListModel) model).getListstyleimageAttribute();
			if (value != null && value.length() != 0)
				fileList.add(value);
		}
		return fileList;
	}

	/**
	 * Copies the background color and all nine image settings onto a DOM element under the names
	 * getBgValueFromAttribute reads. Empty or null values skip that name, so an attribute already
	 * on the element is not cleared.
	 */
	public static void addBgAttributes(
		Element imageElement,
		BackgroundModel model) {
		// The model must not be null.
		String value = model.getColorAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-color", value);
		value = model.getImageAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image", value);
		value = model.getImageNWAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image-nw", value);
		value = model.getImageNAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image-n", value);
		value = model.getImageNEAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image-ne", value);
		value = model.getImageWAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image-w", value);
		value = model.getImageEAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image-e", value);
		value = model.getImageSWAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image-sw", value);
		value = model.getImageSAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image-s", value);
		value = model.getImageSEAttribute();
		if (value != null && value.length() != 0)
			imageElement.setAttribute("background-image-se", value);
	}

	/**
	 * Copies six text settings onto a DOM element; alignment settings are not copied, and empty or
	 * null values are skipped.
	 */
	public static void addTextAttributes(
			Element imageElement, TextModel model) {
			String value = model.getColorAttribute();
			if (value != null && value.length() != 0)
				imageElement.setAttribute("color", value);
			value = model.getFontFamilyAttribute();
			if (value != null && value.length() != 0)
				imageElement.setAttribute("font-family", value);
			value = model.getFontSizeAttribute();
			if (value != null && value.length() != 0)
				imageElement.setAttribute("font-size", value);
			value = model.getFontWeightAttribute();
			if (value != null && value.length() != 0)
				imageElement.setAttribute("font-weight", value);
			value = model.getTextDecorationAttribute();
			if (value != null && value.length() != 0)
				imageElement.setAttribute("text-decoration", value);
			value = model.getFontStyleAttribute();
			if (value != null && value.length() != 0)
				imageElement.setAttribute("font-style", value);
		}

	/**
	 * Reports whether any of the eight suffixed images is set. It goes through getAttributeValue,
	 * so it works on a BackgroundModel and also on composite models such as buttons, whose names
	 * resolve against their background.
	 */
	public static boolean hasSmallImages(Object model) {
		boolean result = false;
		String value = getAttributeValue(model, "background-image-nw");
		if (value.length() != 0)
			result = true;
		value = getAttributeValue(model, "background-image-n");
		if (value.length() != 0)
			result = true;
		value = getAttributeValue(model, "background-image-ne");
		if (value.length() != 0)
			result = true;
		value = getAttributeValue(model, "background-image-w");
		if (value.length() != 0)
			result = true;
		value = getAttributeValue(model, "background-image-e");
		if (value.length() != 0)
			result = true;
		value = getAttributeValue(model, "background-image-sw");
		if (value.length() != 0)
			result = true;
		value = getAttributeValue(model, "background-image-s");
		if (value.length() != 0)
			result = true;
		value = getAttributeValue(model, "background-image-se");
		if (value.length() != 0)
			result = true;
		return result;
	}
	/**
	 * Appends to the caller's list the attribute names offered for a target, recursing into nested
	 * models. Nothing is removed and duplicates are not filtered, so a button contributes "color"
	 * once from its text and again from each of its link states.
	 */
	public static void getAllAttrNamesForProperties(
		ArrayList list,
		Object target) {
		// A background contributes its color, main image and the eight suffixed image names.
		if (target instanceof BackgroundModel) {
			list.add("background-color");
			list.add("background-image");
			list.add("background-image-nw");
			list.add("background-image-n");
			list.add("background-image-ne");
			list.add("background-image-w");
			list.add("background-image-e");
			list.add("background-image-sw");
			list.add("background-image-s");
			list.add("background-image-se");
		}
		// A button adds "type" and then the names of its background, text and three link-state
		// models, each only when present.
		if (target instanceof ButtonModel) {
			list.add("type");
			BackgroundModel bgModel =
				((ButtonModel) target).getBackground();
			if (bgModel != null)
				getAllAttrNamesForProperties(list, bgModel);
			TextModel textModel = ((ButtonModel) target).getText();
			if (textModel != null)
				getAllAttrNamesForProperties(list, textModel);
			LinkModel linkModel = ((ButtonModel) target).getLink();
			if (linkModel != null)
				getAllAttrNamesForProperties(list, linkModel);
			VisitedLinkModel vlModel =
				((ButtonModel) target).getVisitedLink();
			if (vlModel != null)
				getAllAttrNamesForProperties(list, vlModel);
			HoverModel hoverModel = ((ButtonModel) target).getHover();
			if (hoverModel != null)
				getAllAttrNamesForProperties(list, hoverModel);
		}
		// A filler adds "id" and then the names of its background and text models.
		if (target instanceof FillerModel) {
			list.add("id");
			BackgroundModel bgModel =
				((FillerModel) target).getBackground();
			if (bgModel != null)
				getAllAttrNamesForProperties(list, bgModel);
			TextModel textModel = ((FillerModel) target).getText();
			if (textModel != null)
				getAllAttrNamesForProperties(list, textModel);
		}
		// Headings list eight settings; font-style, which getAttributeValue can read for headings,
		// is not listed.
		if (target instanceof HModel) {
			list.add("align");
			list.add("background-color");
			list.add("background-image");
			list.add("color");
			list.add("font-family");
			list.add("font-size");
			list.add("font-weight");
			list.add("text-decoration");
		}
		if (target instanceof HorizontalRuleModel) {
			list.add("align");
			list.add("color");
			list.add("image");
			list.add("height");
			list.add("width");
		}
		// The three link-state models add only text-style names here and are not recursed into.
		if (target instanceof LinkModel
			|| target instanceof VisitedLinkModel
			|| target instanceof HoverModel) {
			list.add("color");
			list.add("font-family");
			list.add("font-size");
			list.add("font-weight");
			list.add("text-decoration");
		}
		if (target instanceof ListModel) {
			list.add("align");
			list.add("color");
			list.add("font-family");
			list.add("font-size");
			list.add("font-weight");
			list.add("text-decoration");
			list.add("list-style-type");
			list.add("list-style-image");
		}
		if (target instanceof LogoModel) {
			list.add("id");
			list.add("src");
		}
		// A navigation lists its id and then both buttons' names in full, so shared names appear
		// repeatedly.
		if (target instanceof NavigationModel) {
			list.add("id");
			NavigationModel naviModel = (NavigationModel) target;
			ButtonModel bButton = naviModel.getNormalButton();
			if (bButton != null)
				getAllAttrNamesForProperties(list, bButton);
			bButton = naviModel.getHighlightedButton();
			if (bButton != null)
				getAllAttrNamesForProperties(list, bButton);
		}
		// Sitemap levels are prefixed with their position, for example "level 0 :color"; the level
		// at index 3 is treated as the indent level and contributes only "indent
		// :background-image". Null entries are skipped.
		if (target instanceof SitemapModel) {
			ArrayList level = ((SitemapModel) target).getLevel();
			String pre = "";
			for (int i = 0; i < level.size(); i++) {
				LevelModel m = (LevelModel) level.get(i);
				if (m != null) {
					pre = "";
					if (i != 3) {
						pre = "level " + i + " :";
						pre += "background-color";
						list.add(pre);
						pre = "level " + i + " :";
						pre += "color";
						list.add(pre);
						pre = "level " + i + " :";
						pre += "font-family";
						list.add(pre);
						pre = "level " + i + " :";
						pre += "font-weight";
						list.add(pre);
						pre = "level " + i + " :";
						pre += "text-decoration";
						list.add(pre);
					} else {
						pre = "indent :";
						pre += "background-image";
						list.add(pre);
					}
				}
			}
		}
		// A table lists its id and type followed by its plain, alternate and header settings.
		if (target instanceof TableModel) {
			list.add("id");
			list.add("type");
			list.add("alt-background-color");
			list.add("alt-background-image");
			list.add("alt-color");
			list.add("background-color");
			list.add("background-image");
			list.add("color");
			list.add("header-background-color");
			list.add("header-background-image");
			list.add("header-color");
		}
		// Plain text models list five settings, leaving out font-style and alignment.
		if (target instanceof TextModel) {
			list.add("color");
			list.add("font-family");
			list.add("font-size");
			list.add("font-weight");
			list.add("text-decoration");
		}
	}
	/**
	 * Reports whether the string parses as a Java double, which also accepts forms such as "1e3",
	 * "NaN" and surrounding whitespace; a null argument makes Double.parseDouble throw
	 * NullPointerException, which is not caught.
	 */
	public static boolean isNumber(String string) {
		try {
			// The parsed value is discarded; only whether the parse throws matters.
			Double.parseDouble(string);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}

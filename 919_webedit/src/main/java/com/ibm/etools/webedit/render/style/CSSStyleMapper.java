/*
 * Copies the properties of a CSS style declaration onto a CSSStyle render object. A static table,
 * filled once when the class loads, maps lower-cased property names to mapper objects. Each mapper
 * holds an integer property id and turns one CSSValue into a call on one typed CSSStyle setter:
 * color, text, integer, length, alignment, position or a keyword code. The public map walks the
 * declaration's entries in order, finds each name's mapper and hands it the value, skipping names
 * with no mapper. The mapper instances are shared across calls, and the one stateful mapper resets
 * its fields at the start of every call.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.sed.css.util.CSSLinkConverter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSValue;
import org.w3c.dom.css.CSSValueList;

/**
 * CSS property name-value mapper.
 */
public final class CSSStyleMapper implements CSSConstant {

	/**
	 * Base of every mapper. prop is the CSSStyle property id passed to the setter, and map
	 * converts v and writes it into dst, choosing the setter by subclass.
	 */
	static abstract class AbstractMapper {
		protected int prop;
		AbstractMapper(int prop) {
			this.prop = prop;
		}
		abstract void map(CSSStyle dst, CSSValue v);
	}
	
	static class ColorMapper extends AbstractMapper {
		ColorMapper(int prop) {
			super(prop);
		}
		/**
		 * Passes the value's raw CSS text, with flag true, to the shared ColorPool and stores the
		 * pooled color under prop, so keyword and hex forms are both handed to the pool to
		 * interpret.
		 */
		void map(CSSStyle dst, CSSValue v) {
			dst.setColor(prop, ColorPool.getInstance().createColor(v.getCssText(), true));
		}
	}

	static class FontWeightMapper extends AbstractMapper {
		FontWeightMapper(int prop) {
			super(prop);
		}
		void map(CSSStyle dst, CSSValue v) {
			// The text goes through unchanged, so CSSStyle.setFontWeight alone decides how a
			// keyword such as bold or a number such as 700 is read.
			dst.setFontWeight(v.getCssText());
		}
	}
	
	static class FontStyleMapper extends AbstractMapper {
		FontStyleMapper(int prop) {
			super(prop);
		}
		/**
		 * Writes to id 38, the id this mapper is registered with. Italic and oblique both give 2,
		 * while normal and any other text give 0, so the case-insensitive match never leaves the
		 * property unset.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String val = v.getCssText();
			if (val.equalsIgnoreCase("italic")) {
				dst.setInteger(38, 2);
			} else if (val.equalsIgnoreCase("oblique")) {
				dst.setInteger(38, 2);
			} else if (val.equalsIgnoreCase("normal")) {
				dst.setInteger(38, 0);
			} else {
				dst.setInteger(38, 0);
			}
		}
	}

	static class TextMapper extends AbstractMapper {
		TextMapper(int prop) {
			super(prop);
		}
		/**
		 * A list, such as a font-family of Arial and serif, is joined into "Arial,serif" with no
		 * spaces. A single primitive uses its string value, and any other value type falls back to
		 * its CSS text.
		 */
		void map(CSSStyle dst, CSSValue v) {
			if (v.getCssValueType() == CSSValue.CSS_VALUE_LIST) {
				StringBuffer str = new StringBuffer();
				CSSValueList list = (CSSValueList)v;
				int len = list.getLength();
				for (int i = 0; i < len; ++i) {
					CSSValue elem = list.item(i);
					// Null and non-primitive items are skipped, and so are number or length items
					// below, so only identifiers and strings reach the joined text. An all-skipped
					// list yields an empty string.
					if (elem == null || elem.getCssValueType() != CSSValue.CSS_PRIMITIVE_VALUE) continue;
					CSSPrimitiveValue primElem = (CSSPrimitiveValue)elem;
					if (primElem == null) continue;
					short type = primElem.getPrimitiveType();
					if (type == CSSPrimitiveValue.CSS_IDENT || type == CSSPrimitiveValue.CSS_STRING) {
						if (str.length() > 0) str.append(',');
						str.append(primElem.getStringValue());
					}
				}
				dst.setText(prop, str.toString());
			} else if (v.getCssValueType() == CSSValue.CSS_PRIMITIVE_VALUE) {
				dst.setText(prop, ((CSSPrimitiveValue)v).getStringValue());
			} else {
				dst.setText(prop, v.getCssText());
			}
		}
	}
	
	static class IntMapper extends AbstractMapper {
		IntMapper(int prop) {
			super(prop);
		}
		/**
		 * A plain number primitive is cast to int, which truncates toward zero, so 3.7 becomes 3
		 * and -2.5 becomes -2. Anything else is parsed from its CSS text.
		 */
		void map(CSSStyle dst, CSSValue v) {
			if (v.getCssValueType() == CSSValue.CSS_PRIMITIVE_VALUE) {
				CSSPrimitiveValue primElem = (CSSPrimitiveValue)v;
				short type = primElem.getPrimitiveType();
				if (type == CSSPrimitiveValue.CSS_NUMBER) {
					dst.setInteger(prop, (int)primElem.getFloatValue(type));
					return;
				}
			}
			// Text that is not a whole integer, such as "auto", throws here and is swallowed, so
			// dst keeps whatever it had for prop.
			try {
				dst.setInteger(prop, Integer.parseInt(v.getCssText()));
			} catch (NumberFormatException e) {
			}
		}
	}

	static class LengthMapper extends AbstractMapper {
		LengthMapper(int prop) {
			super(prop);
		}
		/**
		 * Only primitive values are handled, so a list value sets nothing. A value with a
		 * recognized unit keeps its float and gets a Length unit code. Any other primitive is
		 * treated as keyword or bare text, interpreted according to prop.
		 */
		void map(CSSStyle dst, CSSValue v) {
			if (v.getCssValueType() == CSSValue.CSS_PRIMITIVE_VALUE) {
				CSSPrimitiveValue primElem = (CSSPrimitiveValue)v;
				short type = primElem.getPrimitiveType();
				// Unit codes used below: px 0, percent 1, em 2, ex 3, in 4, cm 5, mm 6, pt 7, pc
				// 8. For example, 1.5em becomes Length(1.5, 2).
				int ltype = 0;
				boolean useless = false;
				switch (type) {
					case CSSPrimitiveValue.CSS_EMS:
						ltype = 2;
						break;
					case CSSPrimitiveValue.CSS_EXS:
						ltype = 3;
						break;
					case CSSPrimitiveValue.CSS_PX:
						ltype = 0;
						break;
					case CSSPrimitiveValue.CSS_CM:
						ltype = 5;
						break;
					case CSSPrimitiveValue.CSS_MM:
						ltype = 6;
						break;
					case CSSPrimitiveValue.CSS_IN:
						ltype = 4;
						break;
					case CSSPrimitiveValue.CSS_PT:
						ltype = 7;
						break;
					case CSSPrimitiveValue.CSS_PC:
						ltype = 8;
						break;
					case CSSPrimitiveValue.CSS_PERCENTAGE:
						ltype = 1;
						break;
					default:
						// Identifiers, strings and unitless numbers all land here, so "0" or
						// "auto" reach the keyword switch rather than the unit path.
						useless = true;
				}
				
				if(!useless) {
					dst.setLength(prop, new Length(primElem.getFloatValue(type), ltype));
					return;
				} else {
					String cssText = null;
					try {
						// A null CSS text leaves cssText null, and null or blank text returns
						// below without touching dst.
						cssText = primElem.getCssText().trim();
					} catch (NullPointerException e) {
					}
					if (cssText == null || cssText.length() <= 0) return;
					Length l = null;
					// The fallback depends on the target id. Line-height text gets default unit 2,
					// width sets nothing, font-size and border widths try their keyword tables
					// first, and every other id passes the text to Length with unit 0.
					switch (prop) {
						//line-height
						case 20:
							l = new Length(cssText, 2);
							break;
						//width
						case 31:
							// For width, l stays null, so a keyword such as "auto" leaves the
							// width untouched instead of being parsed.
							break;
						//font-size
						case 38:
							l = keywordFont(cssText);//relative or keyword
							if (l == null) l = new Length(cssText, 0);
							break;
						//border-width
						case 50:
						case 51:
						case 52:
						case 53:
							l = keywordBorder(cssText);
							if (l == null) l = new Length(cssText, 0);
							break;
						default:
							l = new Length(cssText, 0);
							break;
					}
					if (l != null) dst.setLength(prop, l);
				}
			}
		}
		/**
		 * Returns the length for a font size keyword, or null.
		 */
		private Length keywordFont(String value) {
			Length l = null;
			if (value != null) {
				if (value.equalsIgnoreCase("larger")) {
					l = new Length(4f, 11);
				} else if (value.equalsIgnoreCase("smaller")) {
					l = new Length(2f, 11);
				} else if (value.equalsIgnoreCase("xx-large")) {
					l = new Length(7f, 10);
				} else if (value.equalsIgnoreCase("x-large")) {
					l = new Length(6f, 10);
				} else if (value.equalsIgnoreCase("large")) {
					l = new Length(5f, 10);
				} else if (value.equalsIgnoreCase("medium")) {
					l = new Length(4f, 10);
				} else if (value.equalsIgnoreCase("small")) {
					l = new Length(3f, 10);
				} else if (value.equalsIgnoreCase("x-small")) {
					l = new Length(2f, 10);
				} else if (value.equalsIgnoreCase("xx-small")) {
					l = new Length(1f, 10);
				}
			}
			return l;
		}
		/**
		 * Returns the length for a border width keyword, or null.
		 */
		private Length keywordBorder(String value) {
			Length l = null;
			if (value != null) {
				int mute = -1;
				if (value.equalsIgnoreCase("thin")) {
					mute = 2;
				} else if (value.equalsIgnoreCase("medium")) {
					mute = 4;
				} else if (value.equalsIgnoreCase("thick")) {
					mute = 6;
				}
				if (mute >= 0) l = new Length(mute, 0);
			}
			return l;
		}
	}

	static class AlignMapper extends AbstractMapper {
		AlignMapper(int prop) {
			super(prop);
		}
		/**
		 * Only ids 71 (text-align) and 70 (vertical-align) have keyword tables. An unmatched
		 * keyword, or any other id, leaves the 12345678 starting value, which is still passed to
		 * setAlign.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int align = 12345678;
			switch (prop) {
				case 71:
					if (str.equalsIgnoreCase("left")) {
						align = 1;
					} else if (str.equalsIgnoreCase("center")) {
						align = 3;
					} else if (str.equalsIgnoreCase("right")) {
						align = 2;
					} else if (str.equalsIgnoreCase("justify")) {
						align = 4;
					}
					break;
				case 70:
					if (str.equalsIgnoreCase("baseline")) {
						align = 5;
					} else if (str.equalsIgnoreCase("sub")) {
						align = 6;
					} else if (str.equalsIgnoreCase("super")) {
						align = 7;
					} else if (str.equalsIgnoreCase("top")) {
						align = 8;
					} else if (str.equalsIgnoreCase("text-top")) {
						align = 9;
					} else if (str.equalsIgnoreCase("middle")) {
						align = 10;
					} else if (str.equalsIgnoreCase("bottom")) {
						align = 11;
					} else if (str.equalsIgnoreCase("text-bottom")) {
						align = 12;
					} else if (str.equalsIgnoreCase("inherit")) {
						align = 14;
					}
					break;
				default:
					break;
			}
			dst.setAlign(prop, align);
		}
	}

	static class PositionMapper extends AbstractMapper {
		PositionMapper(int prop) {
			super(prop);
		}
		/**
		 * The keyword table depends on prop: 72 is position, 73 is float and 190 is clear. The
		 * same word can give different codes, for example left is 5 for float but 2 for clear. For
		 * position, "static" yields the same code as an unmatched word, and for float so do "none"
		 * and "inherit".
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			switch (prop) {
				case 72:
					if (str.equalsIgnoreCase("absolute")) {
						type = 2;
					} else if (str.equalsIgnoreCase("relative")) {
						type = 1;
					} else if (str.equalsIgnoreCase("fixed")) {
						type = 3;
					} else if (str.equalsIgnoreCase("static")) {
						type = 12345678;
					}
					break;
				case 73:
					if (str.equalsIgnoreCase("left")) {
						type = 5;
					} else if (str.equalsIgnoreCase("right")) {
						type = 6;
					} else if (str.equalsIgnoreCase("none")) {
						type = 12345678;
					} else if (str.equalsIgnoreCase("inherit")) {
						type = 12345678;
					}
					break;
				case 190:
					if (str.equalsIgnoreCase("both")) {
						type = 4;
					} else if (str.equalsIgnoreCase("left")) {
						type = 2;
					} else if (str.equalsIgnoreCase("right")) {
						type = 3;
					} else if (str.equalsIgnoreCase("none")) {
						type = 1;
					} else if (str.equalsIgnoreCase("inherit")) {
						type = 5;
					}
					break;
				default:
					break;
			}
			dst.setPositionType(prop, type);
		}
	}

	static class BorderStyleMapper extends AbstractMapper {
		BorderStyleMapper(int prop) {
			super(prop);
		}
		/**
		 * One table serves all four border sides, and prop (50 to 53, registered below) picks the
		 * side. Unmatched text is written as 12345678.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("none")) {
				type = 1;
			} else if (str.equalsIgnoreCase("solid")) {
				type = 2;
			} else if (str.equalsIgnoreCase("double")) {
				type = 3;
			} else if (str.equalsIgnoreCase("inset")) {
				type = 4;
			} else if (str.equalsIgnoreCase("outset")) {
				type = 5;
			} else if (str.equalsIgnoreCase("groove")) {
				type = 6;
			} else if (str.equalsIgnoreCase("ridge")) {
				type = 7;
			} else if (str.equalsIgnoreCase("dotted")) {
				type = 8;
			} else if (str.equalsIgnoreCase("dashed")) {
				type = 9;
			} else if (str.equalsIgnoreCase("hidden")) {
				type = 10;
			}
			dst.setBorderStyle(prop, type);
		}
	}

	static class ResizerMapper extends AbstractMapper {
		ResizerMapper(int prop) {
			super(prop);
		}
		/**
		 * The keyword comparison is case-insensitive on the whole trimmed text, as in the
		 * user-input, user-modify and user-select mappers below. All four pass their code to
		 * setUIType under their own prop, with 12345678 for no match.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("auto")) {
				type = 1;
			} else if (str.equalsIgnoreCase("both")) {
				type = 2;
			} else if (str.equalsIgnoreCase("holizontal")) {
				type = 3;
			} else if (str.equalsIgnoreCase("vertical")) {
				type = 4;
			} else if (str.equalsIgnoreCase("none")) {
				type = 5;
			}
			dst.setUIType(prop, type);
		}
	}

	static class UserInputMapper extends AbstractMapper {
		UserInputMapper(int prop) {
			super(prop);
		}
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("none")) {
				type = 1;
			} else if (str.equalsIgnoreCase("enabled")) {
				type = 2;
			} else if (str.equalsIgnoreCase("disabled")) {
				type = 3;
			}
			dst.setUIType(prop, type);
		}
	}

	static class UserModifyMapper extends AbstractMapper {
		UserModifyMapper(int prop) {
			super(prop);
		}
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("read-only")) {
				type = 1;
			} else if (str.equalsIgnoreCase("read-write")) {
				type = 2;
			} else if (str.equalsIgnoreCase("write-only")) {
				type = 3;
			}
			dst.setUIType(prop, type);
		}
	}

	static class UserSelectMapper extends AbstractMapper {
		UserSelectMapper(int prop) {
			super(prop);
		}
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("none")) {
				type = 1;
			} else if (str.equalsIgnoreCase("text")) {
				type = 2;
			} else if (str.equalsIgnoreCase("toggle")) {
				type = 3;
			} else if (str.equalsIgnoreCase("element")) {
				type = 4;
			} else if (str.equalsIgnoreCase("elements")) {
				type = 5;
			} else if (str.equalsIgnoreCase("all")) {
				type = 6;
			}
			dst.setUIType(prop, type);
		}
	}

	static class ContentMapper extends AbstractMapper {
		ContentMapper(int prop) {
			super(prop);
		}
		/**
		 * The whole trimmed text must equal one keyword, so a multi-token content value never
		 * matches and is written as 12345678. Codes run from 1 and then from 3 to 38 in the order
		 * tested.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("normal")) {
				type = 1;
			} else if (str.equalsIgnoreCase("check")) {
				type = 3;
			} else if (str.equalsIgnoreCase("diamond")) {
				type = 4;
			} else if (str.equalsIgnoreCase("menu_check")) {
				type = 5;
			} else if (str.equalsIgnoreCase("menu_diamond")) {
				type = 6;
			} else if (str.equalsIgnoreCase("radio")) {
				type = 7;
			} else if (str.equalsIgnoreCase("radio_on")) {
				type = 8;
			} else if (str.equalsIgnoreCase("radio_off")) {
				type = 9;
			} else if (str.equalsIgnoreCase("radio_ind")) {
				type = 10;
			} else if (str.equalsIgnoreCase("enabled_radio_on")) {
				type = 11;
			} else if (str.equalsIgnoreCase("enabled_radio_off")) {
				type = 12;
			} else if (str.equalsIgnoreCase("enabled_radio_ind")) {
				type = 13;
			} else if (str.equalsIgnoreCase("disabled_radio_on")) {
				type = 14;
			} else if (str.equalsIgnoreCase("disabled_radio_off")) {
				type = 15;
			} else if (str.equalsIgnoreCase("disabled_radio_ind")) {
				type = 16;
			} else if (str.equalsIgnoreCase("active_radio_off")) {
				type = 17;
			} else if (str.equalsIgnoreCase("active_radio_on")) {
				type = 18;
			} else if (str.equalsIgnoreCase("active_radio_ind")) {
				type = 19;
			} else if (str.equalsIgnoreCase("hover_radio_off")) {
				type = 20;
			} else if (str.equalsIgnoreCase("hover_radio_on")) {
				type = 21;
			} else if (str.equalsIgnoreCase("hover_radio_ind")) {
				type = 22;
			} else if (str.equalsIgnoreCase("checkbox")) {
				type = 23;
			} else if (str.equalsIgnoreCase("checkbox_on")) {
				type = 24;
			} else if (str.equalsIgnoreCase("checkbox_off")) {
				type = 25;
			} else if (str.equalsIgnoreCase("checkbox_ind")) {
				type = 26;
			} else if (str.equalsIgnoreCase("enabled_checkbox_on")) {
				type = 27;
			} else if (str.equalsIgnoreCase("enabled_checkbox_off")) {
				type = 28;
			} else if (str.equalsIgnoreCase("enabled_checkbox_ind")) {
				type = 29;
			} else if (str.equalsIgnoreCase("disabled_checkbox_on")) {
				type = 30;
			} else if (str.equalsIgnoreCase("disabled_checkbox_off")) {
				type = 31;
			} else if (str.equalsIgnoreCase("disabled_checkbox_ind")) {
				type = 32;
			} else if (str.equalsIgnoreCase("active_checkbox_on")) {
				type = 33;
			} else if (str.equalsIgnoreCase("active_checkbox_off")) {
				type = 34;
			} else if (str.equalsIgnoreCase("active_checkbox_ind")) {
				type = 35;
			} else if (str.equalsIgnoreCase("hover_checkbox_on")) {
				type = 36;
			} else if (str.equalsIgnoreCase("hover_checkbox_off")) {
				type = 37;
			} else if (str.equalsIgnoreCase("hover_checkbox_ind")) {
				type = 38;
			}
			dst.setUIType(prop, type);
		}
	}

	static class ListStyleTypeMapper extends AbstractMapper {
		ListStyleTypeMapper(int prop) {
			super(prop);
		}
		/**
		 * Uses underscore-style keyword names and always writes to id 80, the id ListMapper uses
		 * for list-style-type. Codes run from 1 to 47 in the order tested.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("none")) {
				type = 1;
			} else if (str.equalsIgnoreCase("disc")) {
				type = 2;
			} else if (str.equalsIgnoreCase("circle")) {
				type = 3;
			} else if (str.equalsIgnoreCase("square")) {
				type = 4;
			} else if (str.equalsIgnoreCase("decimal")) {
				type = 5;
			} else if (str.equalsIgnoreCase("decimal_leading_zero")) {
				type = 6;
			} else if (str.equalsIgnoreCase("roman_low")) {
				type = 7;
			} else if (str.equalsIgnoreCase("roman_up")) {
				type = 8;
			} else if (str.equalsIgnoreCase("alpha_low")) {
				type = 9;
			} else if (str.equalsIgnoreCase("alpha_up")) {
				type = 10;
			} else if (str.equalsIgnoreCase("text")) {
				type = 11;
			} else if (str.equalsIgnoreCase("image")) {
				type = 12;
			} else if (str.equalsIgnoreCase("check")) {
				type = 13;
			} else if (str.equalsIgnoreCase("diamond")) {
				type = 14;
			} else if (str.equalsIgnoreCase("menu_check")) {
				type = 15;
			} else if (str.equalsIgnoreCase("radio")) {
				type = 16;
			} else if (str.equalsIgnoreCase("radio_on")) {
				type = 17;
			} else if (str.equalsIgnoreCase("radio_off")) {
				type = 18;
			} else if (str.equalsIgnoreCase("radio_ind")) {
				type = 19;
			} else if (str.equalsIgnoreCase("enabled_radio_on")) {
				type = 20;
			} else if (str.equalsIgnoreCase("enabled_radio_off")) {
				type = 21;
			} else if (str.equalsIgnoreCase("enabled_radio_ind")) {
				type = 22;
			} else if (str.equalsIgnoreCase("disabled_radio_on")) {
				type = 23;
			} else if (str.equalsIgnoreCase("disabled_radio_off")) {
				type = 24;
			} else if (str.equalsIgnoreCase("disabled_radio_ind")) {
				type = 25;
			} else if (str.equalsIgnoreCase("active_radio_off")) {
				type = 26;
			} else if (str.equalsIgnoreCase("active_radio_on")) {
				type = 27;
			} else if (str.equalsIgnoreCase("active_radio_ind")) {
				type = 28;
			} else if (str.equalsIgnoreCase("hover_radio_off")) {
				type = 29;
			} else if (str.equalsIgnoreCase("hover_radio_on")) {
				type = 30;
			} else if (str.equalsIgnoreCase("hover_radio_ind")) {
				type = 31;
			} else if (str.equalsIgnoreCase("checkbox")) {
				type = 32;
			} else if (str.equalsIgnoreCase("checkbox_on")) {
				type = 33;
			} else if (str.equalsIgnoreCase("checkbox_off")) {
				type = 34;
			} else if (str.equalsIgnoreCase("checkbox_ind")) {
				type = 35;
			} else if (str.equalsIgnoreCase("enabled_checkbox_on")) {
				type = 36;
			} else if (str.equalsIgnoreCase("enabled_checkbox_off")) {
				type = 37;
			} else if (str.equalsIgnoreCase("enabled_checkbox_ind")) {
				type = 38;
			} else if (str.equalsIgnoreCase("disabled_checkbox_on")) {
				type = 39;
			} else if (str.equalsIgnoreCase("disabled_checkbox_off")) {
				type = 40;
			} else if (str.equalsIgnoreCase("disabled_checkbox_ind")) {
				type = 41;
			} else if (str.equalsIgnoreCase("active_checkbox_on")) {
				type = 42;
			} else if (str.equalsIgnoreCase("active_checkbox_off")) {
				type = 43;
			} else if (str.equalsIgnoreCase("active_checkbox_ind")) {
				type = 44;
			} else if (str.equalsIgnoreCase("hover_checkbox_on")) {
				type = 45;
			} else if (str.equalsIgnoreCase("hover_checkbox_off")) {
				type = 46;
			} else if (str.equalsIgnoreCase("hover_checkbox_ind")) {
				type = 47;
			}
			dst.setType(80, type);
		}
	}

	static class WhiteSpaceMapper extends AbstractMapper {
		WhiteSpaceMapper(int prop) {
			super(prop);
		}
		/**
		 * Takes no property id. normal, pre and nowrap give 0, 1 and 2, and other text passes
		 * 12345678 to setWhiteSpace.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("normal")) {
				type = 0;
			} else if (str.equalsIgnoreCase("pre")) {
				type = 1;
			} else if (str.equalsIgnoreCase("nowrap")) {
				type = 2;
			}
			dst.setWhiteSpace(type);
		}
	}

	/**
	 * Handles background-position and writes ids 21 and 22 itself for the horizontal and vertical
	 * offsets. The four fields collect what updateValue sees during one map call: the first two
	 * non-keyword values, and keyword percentages, with -1 meaning not seen.
	 */
	static class BackgroundLengthMapper extends AbstractMapper {
		BackgroundLengthMapper(int prop) {
			super(prop);
		}
		private CSSValue xValue;
		private CSSValue yValue;
		private float xLen;
		private float yLen;
		void map(CSSStyle dst, CSSValue v) {
			// This single instance is shared through propMap, so the reset keeps values from the
			// previous declaration from leaking into this one.
			xValue = null;
			yValue = null;
			xLen = -1f;
			yLen = -1f;
			if (v.getCssValueType() == CSSValue.CSS_VALUE_LIST) {
				CSSValueList list = (CSSValueList)v;
				int len = list.getLength();
				for (int i = 0; i < len; ++i) {
					updateValue(list.item(i));
				}
			} else {
				updateValue(v);
			}

			// Any keyword makes both axes percentages, and a missing axis becomes 50. "top" gives
			// (50%, 0%). "left 10px" gives (0%, 50%), because the keyword path wins and the
			// recorded 10px is not used.
			if (xLen >= 0f || yLen >= 0f) {//it has some keywords
				if (xLen < 0f) xLen = 50f;
				if (yLen < 0f) yLen = 50f;
				dst.setLength(21, new Length(xLen, 1));
				dst.setLength(22, new Length(yLen, 1));
			} else if (xValue != null && yValue != null) {
				new LengthMapper(21).map(dst, xValue);
				new LengthMapper(22).map(dst, yValue);
			} else {
				dst.setLength(21, new Length(0f, 1));
				dst.setLength(22, new Length(0f, 1));
			}
		}
		/**
		 * Non-primitive items are ignored. center fills only axes not yet set, so "center top"
		 * gives (50, 0) because top overrides afterwards, and "left center" gives (0, 50).
		 * Non-identifier primitives fill xValue and then yValue, and any after the second are
		 * dropped.
		 */
		private void updateValue(CSSValue value) {
			if (value.getCssValueType() == CSSValue.CSS_PRIMITIVE_VALUE) {
				CSSPrimitiveValue prim = (CSSPrimitiveValue)value;
				if (prim.getPrimitiveType() == CSSPrimitiveValue.CSS_IDENT) {
					String str = null;
					try {
						// If reading the string throws DOMException, str stays null and the item
						// contributes nothing.
						str = prim.getStringValue();
					} catch (org.w3c.dom.DOMException e) {
					}
					if (str != null) {
						str = str.trim();
						if (str.equalsIgnoreCase("top")) {
							yLen = 0f;
						} else if (str.equalsIgnoreCase("bottom")) {
							yLen = 100f;
						} else if (str.equalsIgnoreCase("left")) {
							xLen = 0f;
						} else if (str.equalsIgnoreCase("right")) {
							xLen = 100f;
						} else if (str.equalsIgnoreCase("center")) {
							if (xLen < 0f) xLen = 50f;
							if (yLen < 0f) yLen = 50f;
						}
					}
				} else {//non-keyword value
					if (xValue == null) {
						xValue = value;
					} else if (yValue == null) {
						yValue = value;
					}
				}
			}
		}
	}
	
	static class BackgroundMapper extends AbstractMapper {
		BackgroundMapper(int prop) {
			super(prop);
		}
		/**
		 * 130 is background-repeat and 131 is background-attachment. Unlike most mappers here, an
		 * unrecognized word defaults to 1 (repeat, or scroll) instead of 12345678. Only other ids
		 * get 12345678.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			switch (prop) {
				case 130:
					if (str.equalsIgnoreCase("repeat")) {
						type = 1;
					} else if (str.equalsIgnoreCase("repeat-x")) {
						type = 2;
					} else if (str.equalsIgnoreCase("repeat-y")) {
						type = 3;
					} else if (str.equalsIgnoreCase("no-repeat")) {
						type = 4;
					} else if (str.equalsIgnoreCase("inherit")) {
						type = 5;
					} else {
						type = 1;
					}
					break;
				case 131:
					if (str.equalsIgnoreCase("scroll")) {
						type = 1;
					} else if (str.equalsIgnoreCase("fixed")) {
						type = 2;
					} else if (str.equalsIgnoreCase("inherit")) {
						type = 3;
					} else {
						type = 1;
					}
					break;
				default:
					break;
			}
			dst.setType(prop, type);
		}
	}
	
	static class ImageMapper extends AbstractMapper {
		ImageMapper(int prop) {
			super(prop);
		}
		/**
		 * Only a URI primitive is stored, after CSSLinkConverter.stripFunc is applied to its
		 * string value. Anything else, such as "none", leaves dst unchanged.
		 */
		void map(CSSStyle dst, CSSValue v) {
			if (v.getCssValueType() == CSSValue.CSS_PRIMITIVE_VALUE) {
				CSSPrimitiveValue prim = (CSSPrimitiveValue)v;
				if (prim.getPrimitiveType() == CSSPrimitiveValue.CSS_URI) {
					dst.setUri(prop, CSSLinkConverter.stripFunc(prim.getStringValue()));
				}
			}
		}
	}
	
	static class ListMapper extends AbstractMapper {
		ListMapper(int prop) {
			super(prop);
		}
		/**
		 * For id 80 (list-style-type), the alphabetic and script styles with no code of their own,
		 * and any unknown word, fall back to 2, the disc code. Latin and alpha names share 9 and
		 * 10. For id 140 (list-style-position), only inside and outside are coded, and other text
		 * gives 12345678.
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			switch (prop) {
				case 80:
					if (str.equalsIgnoreCase("disc")) {
						type = 2;
					} else if (str.equalsIgnoreCase("circle")) {
						type = 3;
					} else if (str.equalsIgnoreCase("square")) {
						type = 4;
					} else if (str.equalsIgnoreCase("decimal")) {
						type = 5;
					} else if (str.equalsIgnoreCase("decimal-leading-zero")) {
						type = 6;
					} else if (str.equalsIgnoreCase("lower-roman")) {
						type = 7;
					} else if (str.equalsIgnoreCase("upper-roman")) {
						type = 8;
					} else if (str.equalsIgnoreCase("lower-greek")) {
						type = 2;
					} else if (str.equalsIgnoreCase("lower-alpha")) {
						type = 9;
					} else if (str.equalsIgnoreCase("lower-latin")) {
						type = 9;
					} else if (str.equalsIgnoreCase("upper-alpha")) {
						type = 10;
					} else if (str.equalsIgnoreCase("upper-latin")) {
						type = 10;
					} else if (str.equalsIgnoreCase("hebrew")) {
						type = 2;
					} else if (str.equalsIgnoreCase("armenian")) {
						type = 2;
					} else if (str.equalsIgnoreCase("georgian")) {
						type = 2;
					} else if (str.equalsIgnoreCase("cjk-ideographic")) {
						type = 2;
					} else if (str.equalsIgnoreCase("hiragana")) {
						type = 2;
					} else if (str.equalsIgnoreCase("katakana")) {
						type = 2;
					} else if (str.equalsIgnoreCase("hira-gana-iroha")) {
						type = 2;
					} else if (str.equalsIgnoreCase("katakana-iroha")) {
						type = 2;
					} else if (str.equalsIgnoreCase("none")) {
						type = 1;
					} else {
						type = 2;
					}
					break;
				case 140:
					if (str.equalsIgnoreCase("inside")) {
						type = 1;
					} else if (str.equalsIgnoreCase("outside")) {
						type = 2;
					}
					break;
				default:
					break;
			}
			dst.setType(prop, type);
		}
	}
	
	static class DecorationMapper extends AbstractMapper {
		DecorationMapper(int prop) {
			super(prop);
		}
		/**
		 * ORs the bit of each identifier: underline 2, overline 4, line-through 8, blink 16.
		 * "underline overline" gives 6. If none (1) is present it replaces everything, so "none
		 * underline" gives 1. Failing that, inherit (64) replaces the rest. Unknown words add 0,
		 * so no match writes 0.
		 */
		void map(CSSStyle dst, CSSValue v) {
			int type = 0;
			if (v.getCssValueType() == CSSValue.CSS_VALUE_LIST) {
				CSSValueList list = (CSSValueList)v;
				int len = list.getLength();
				for (int i = 0; i < len; ++i) {
					type |= getMaskFor(list.item(i));
				}
			} else {
				type |= getMaskFor(v);
			}
			if ((type & 1) == 1) {
				type = 1;
			} else if ((type & 64) == 64) {
				type = 64;
			}
			dst.setType(prop, type);
		}
		/**
		 * Anything other than an identifier primitive, or an identifier whose string cannot be
		 * read, contributes 0.
		 */
		private int getMaskFor(CSSValue value) {
			int type = 0;
			if (value.getCssValueType() == CSSValue.CSS_PRIMITIVE_VALUE) {
				CSSPrimitiveValue prim = (CSSPrimitiveValue)value;
				if (prim.getPrimitiveType() == CSSPrimitiveValue.CSS_IDENT) {
					String str = null;
					try {
						str = prim.getStringValue();
					} catch (org.w3c.dom.DOMException e) {
					}
					if (str != null) {
						str = str.trim();
						if (str.equalsIgnoreCase("none")) {
							type = 1;
						} else if (str.equalsIgnoreCase("underline")) {
							type = 2;
						} else if (str.equalsIgnoreCase("overline")) {
							type = 4;
						} else if (str.equalsIgnoreCase("line-through")) {
							type = 8;
						} else if (str.equalsIgnoreCase("blink")) {
							type = 16;
						} else if (str.equalsIgnoreCase("inherit")) {
							type = 64;
						}
					}
				}
			}
			return type;
		}
	}
	
	static class TransformMapper extends AbstractMapper {
		TransformMapper(int prop) {
			super(prop);
		}
		/**
		 * none, capitalize, uppercase, lowercase and inherit give 1 to 5, and other text gives
		 * 12345678, written under prop (42 for text-transform).
		 */
		void map(CSSStyle dst, CSSValue v) {
			String str = v.getCssText().trim();
			int type = 12345678;
			if (str.equalsIgnoreCase("none")) {
				type = 1;
			} else if (str.equalsIgnoreCase("capitalize")) {
				type = 2;
			} else if (str.equalsIgnoreCase("uppercase")) {
				type = 3;
			} else if (str.equalsIgnoreCase("lowercase")) {
				type = 4;
			} else if (str.equalsIgnoreCase("inherit")) {
				type = 5;
			}
			dst.setType(prop, type);
		}
	}
	
	/**
	 * Keyed by lower-case property name and filled once in the static block below. Names stored
	 * with a null mapper are skipped by map exactly like names that are absent.
	 */
	private static Map propMap;

	static {
		propMap = new HashMap(31);

		propMap.put("background-attachment", new BackgroundMapper(131));
		propMap.put("background-color", new ColorMapper(12));
		propMap.put("background-image", new ImageMapper(12));
		// This mapper writes ids 21 and 22 itself, so the 0 given here does not pick its target.
		propMap.put("background-position", new BackgroundLengthMapper(0));
		propMap.put("background-repeat", new BackgroundMapper(130));
		propMap.put("border-bottom-color", new ColorMapper(51));
		propMap.put("border-bottom-style", new BorderStyleMapper(51));
		propMap.put("border-bottom-width", new LengthMapper(51));
		propMap.put("border-left-color", new ColorMapper(52));
		propMap.put("border-left-style", new BorderStyleMapper(52));
		propMap.put("border-left-width", new LengthMapper(52));
		propMap.put("border-right-color", new ColorMapper(53));
		propMap.put("border-right-style", new BorderStyleMapper(53));
		propMap.put("border-right-width", new LengthMapper(53));
		propMap.put("border-top-color", new ColorMapper(50));
		propMap.put("border-top-style", new BorderStyleMapper(50));
		propMap.put("border-top-width", new LengthMapper(50));
		propMap.put("bottom", new LengthMapper(36));
		propMap.put("clear", new PositionMapper(190));
		propMap.put("clip-bottom", null);
		propMap.put("clip-left", null);
		propMap.put("clip-right", null);
		propMap.put("clip-top", null);
		propMap.put("color", new ColorMapper(10));
		propMap.put("counter-increment", null);
		propMap.put("counter-reset", null);
		propMap.put("direction", null);
		propMap.put("display", null);
		propMap.put("elevation", null);
		propMap.put("empty-cells", null);
		propMap.put("float", new PositionMapper(73));
		// The font-family, font-size, font-style and font-weight mappers all carry id 38 but call
		// different setters (setText, setLength, setInteger, setFontWeight), so they do not share
		// one slot through the id alone.
		propMap.put("font-family", new TextMapper(38));
		propMap.put("font-size", new LengthMapper(38));
		propMap.put("font-size-adjust", null);
		propMap.put("font-stretch", null);
		propMap.put("font-style", new FontStyleMapper(38));
		propMap.put("font-weight", new FontWeightMapper(38));
		propMap.put("height", new LengthMapper(32));
		propMap.put("left", new LengthMapper(33));
		propMap.put("letter-spacing", new LengthMapper(39));
		propMap.put("line-height", new LengthMapper(20));
		propMap.put("list-style-image", new ImageMapper(80));
		propMap.put("list-style-position", new ListMapper(140));
		propMap.put("list-style-type", new ListMapper(80));
		propMap.put("margin-bottom", new LengthMapper(24));
		propMap.put("margin-left", new LengthMapper(25));
		propMap.put("margin-right", new LengthMapper(26));
		propMap.put("margin-top", new LengthMapper(23));
		propMap.put("marker-offset", null);
		propMap.put("max-height", null);
		propMap.put("max-width", null);
		propMap.put("min-height", null);
		propMap.put("min-width", null);
		propMap.put("overflow", null);
		propMap.put("padding-bottom", new LengthMapper(28));
		propMap.put("padding-left", new LengthMapper(29));
		propMap.put("padding-right", new LengthMapper(30));
		propMap.put("padding-top", new LengthMapper(27));
		propMap.put("position", new PositionMapper(72));
		propMap.put("right", new LengthMapper(35));
		propMap.put("table-layout", null);
		propMap.put("text-align", new AlignMapper(71));
		propMap.put("text-decoration", new DecorationMapper(150));
		propMap.put("text-indent", new LengthMapper(41));
		propMap.put("text-shadow", null);
		propMap.put("text-transform", new TransformMapper(42));
		propMap.put("top", new LengthMapper(34));
		propMap.put("vertical-align", new AlignMapper(70));
		propMap.put("visibility", null);
		propMap.put("white-space", new WhiteSpaceMapper(0));
		propMap.put("width", new LengthMapper(31));
		propMap.put("word-spacing", null);
		propMap.put("z-index", new IntMapper(62));
		
		propMap.put("user-input", new UserInputMapper(100));
		propMap.put("user-modify", new UserModifyMapper(101));
		propMap.put("user-select", new UserSelectMapper(102));
		propMap.put("content", new ContentMapper(110));

		propMap.put("resizer", new ResizerMapper(103));

	}

	/**
	 * Maps CSS name-value pairs to CSSStyle properties.
	 * @param dst CSSStyle
	 * @param src CSSStyleDeclaration
	 * @return flags
	 */
	public static int map(CSSStyle dst, CSSStyleDeclaration src) {
		if (src == null) return 1;

		int mask = 1;
		
		int length = src.getLength();
		for (int i = 0; i < length; i++) {
			String name = src.item(i);
			if (name != null) {
				// Trimming and lower-casing with Locale.US make lookup independent of the default
				// locale and of letter case. The untrimmed original name is still used to fetch
				// the value from src.
				String propName = name.trim().toLowerCase(Locale.US);
				if (propName.length() == 0) continue;
				AbstractMapper mapper = (AbstractMapper)propMap.get(propName);
				if (mapper != null) {
					mapper.map(dst, src.getPropertyCSSValue(name));
				}
			}
		}

		return mask;
	}

}

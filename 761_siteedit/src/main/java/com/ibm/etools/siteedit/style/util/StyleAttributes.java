/*
 * Takes a snapshot of the style attribute strings of one style model object and can later write
 * that snapshot back onto a model. The constructor tests the argument's runtime type against a
 * fixed chain of instanceof checks and copies that model's attributes into private string fields.
 * setOldValue runs the same chain and passes those fields back to the matching setters. Filler,
 * hover, link, visited-link and button models have background and text children, and these go
 * through shared private helpers that read or write the same fields. Only the first matching
 * branch runs in either direction, and a field that no capture branch filled stays null.
 */
package com.ibm.etools.siteedit.style.util;

import com.ibm.etools.siteedit.style.model.BackgroundModel;
import com.ibm.etools.siteedit.style.model.ButtonModel;
import com.ibm.etools.siteedit.style.model.FillerModel;
import com.ibm.etools.siteedit.style.model.H1Model;
import com.ibm.etools.siteedit.style.model.H2Model;
import com.ibm.etools.siteedit.style.model.H3Model;
import com.ibm.etools.siteedit.style.model.H4Model;
import com.ibm.etools.siteedit.style.model.H5Model;
import com.ibm.etools.siteedit.style.model.H6Model;
import com.ibm.etools.siteedit.style.model.HorizontalRuleModel;
import com.ibm.etools.siteedit.style.model.HoverModel;
import com.ibm.etools.siteedit.style.model.LevelModel;
import com.ibm.etools.siteedit.style.model.LinkModel;
import com.ibm.etools.siteedit.style.model.ListModel;
import com.ibm.etools.siteedit.style.model.LogoModel;
import com.ibm.etools.siteedit.style.model.LogoSrcModel;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.SitemapModel;
import com.ibm.etools.siteedit.style.model.TableModel;
import com.ibm.etools.siteedit.style.model.TextModel;
import com.ibm.etools.siteedit.style.model.VisitedLinkModel;

import java.util.ArrayList;

/**
 * Holds one model's worth of attribute values as plain strings. Each model kind reads and writes
 * only the subset of fields its branch names, so several fields are shared between kinds.
 */
public class StyleAttributes {

	/**
	 * Main color and background slots, shared by table, horizontal rule, heading and background
	 * captures. The horizontal rule and logo branches store their image source in str_bgimage.
	 */
	private String str_color = null;
	private String str_bgcolor = null;
	private String str_bgimage = null;

	/**
	 * Alternate-row color and background values, filled and restored only by the TableModel
	 * branches.
	 */
	private String str_altcolor = null;
	private String str_altbgcolor = null;
	private String str_altbgimage = null;

	/**
	 * Font and text fields, filled by ListModel, heading models and any TextModel captured through
	 * getText. For text, str_align holds the text-align value.
	 */
	private String str_fontfamily = null;
	private String str_fontsize = null;
	private String str_fontweight = null;
	private String str_textdecoration = null;
	private String str_align = null;
	private String str_fontstyle = null;

	/**
	 * List marker type and image, read and written only for a ListModel.
	 */
	private String str_liststyletype = null;
	private String str_liststyleimage = null;

	/**
	 * Rule thickness, used only by the HorizontalRuleModel branches, as is str_width below.
	 */
	private String str_size = null;

	private String str_width = null;
	
	private String str_id = null;

	/**
	 * Header cell color and background values, used only for a TableModel.
	 */
	private String str_headercolor = null;
	private String str_headerbgcolor = null;
	private String str_headerbgimage = null;

	/**
	 * Background image of the sitemap level whose state attribute is "indent".
	 */
	private String str_si_bgimage = null;

	/**
	 * Values of the sitemap level whose state is "0". The _bold and _underline fields hold that
	 * level's font-weight and text-decoration strings, which are not booleans. The s1 and s2
	 * groups below follow the same pattern for states "1" and "2".
	 */
	private String str_s0_bgcolor = null;
	private String str_s0_color = null;
	private String str_s0_fontfamily = null;
	private String str_s0_bold = null;
	private String str_s0_underline = null;
	
	private String str_s1_bgcolor = null;
	private String str_s1_color = null;
	private String str_s1_fontfamily = null;
	private String str_s1_bold = null;
	private String str_s1_underline = null;
		
	private String str_s2_bgcolor = null;
	private String str_s2_color = null;
	private String str_s2_fontfamily = null;
	private String str_s2_bold = null;
	private String str_s2_underline = null;
	
	/**
	 * Table type attribute, saved and restored only with a TableModel.
	 */
	private String str_ttype = null;
	
	/**
	 * Per-state font style for sitemap levels "0", "1" and "2", kept apart from the other
	 * per-state fields but filled in the same branches.
	 */
	private String str_s0_fontstyle = null;
	private String str_s1_fontstyle = null;
	private String str_s2_fontstyle = null;


	/**
	 * Eight compass-position background images. getBackground fills them and setBackground writes
	 * them back, so only models captured through a BackgroundModel carry them.
	 */
	private String str_bgimage_nw = null;
	private String str_bgimage_n = null;
	private String str_bgimage_ne = null;
	private String str_bgimage_w = null;
	private String str_bgimage_e = null;
	private String str_bgimage_sw = null;
	private String str_bgimage_s = null;
	private String str_bgimage_se = null;



	/**
	 * Accepts any object. A null argument, or any type not in the chain, matches no branch and
	 * leaves every field null. A later setOldValue then writes nothing for an unmatched type.
	 */
	public StyleAttributes(Object o){
		if(o instanceof LogoModel){
			LogoModel tmp = (LogoModel)o;
			// A logo keeps a single source string. setOldValue copies this one value into the
			// small, medium and large logo entries alike.
			str_bgimage = tmp.getSrcAttribute();
		}else if(o instanceof FillerModel){
			FillerModel tmp = (FillerModel)o;
			BackgroundModel bg = tmp.getBackground();
			// Either child may be absent. A missing child just leaves its fields null. The
			// background and text helpers write disjoint fields, so calling them in either order
			// gives the same result.
			if(bg!=null){
				getBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text!=null){
				getText(text);
			}
		}else if(o instanceof NavigationModel){
			// nothing is saved for navigation models
		}else if(o instanceof BackgroundModel){
			// Passes the argument itself. getBackground repeats the type check, which always
			// passes here.
			getBackground(o);
		}else if(o instanceof TableModel){
			TableModel tmp = (TableModel)o;
			str_altbgcolor = tmp.getAltBackgroundColorAttribute();
			str_altbgimage = tmp.getAltBackgroundImageAttribute();
			str_altcolor = tmp.getAltColorAttribute();
			str_bgcolor = tmp.getBackgroundColorAttribute();
			str_bgimage = tmp.getBackgroundImageAttribute();
			str_color = tmp.getColorAttribute();
			str_headerbgcolor = tmp.getHeaderBackgroundColorAttribute();
			str_headerbgimage = tmp.getHeaderBackgroundImageAttribute();
			str_headercolor = tmp.getHeaderColorAttribute();
			str_ttype = tmp.getTypeAttribute();
		}else if(o instanceof SitemapModel){
			SitemapModel sm =(SitemapModel)o;
			// The level count is read once before the loop. Each level is routed to a field group
			// by its state string and not by its position in the list.
			ArrayList levels = sm.getLevel();
			int numOfLevels = sm.getLevel().size();
			for(int i=0; i<numOfLevels; i++){
				LevelModel tmp = (LevelModel)levels.get(i);
				BackgroundModel bg = tmp.getBackground();
				TextModel t = tmp.getText();
				// Calling equals on the state means a level with a null state throws
				// NullPointerException. A level whose state is not "indent", "0", "1" or "2" is
				// skipped. If two levels share a state, the later one wins. For example, with
				// states "0", "1", "0" the s0 fields end up holding the third level's values.
				if(tmp.getStateAttribute().equals("indent")){
					if(bg!=null){
						// For the indent level only the background image is kept. Its color and
						// its text child are ignored.
						str_si_bgimage = bg.getImageAttribute();
					}
				}else if(tmp.getStateAttribute().equals("0")){
					if(bg!=null){
						str_s0_bgcolor = bg.getColorAttribute();
					}
					if(t!=null){
						// The s0, s1 and s2 groups each record the same five text attributes. Font
						// size and text-align are not captured per state.
						str_s0_bold = t.getFontWeightAttribute();
						str_s0_color = t.getColorAttribute();
						str_s0_fontfamily = t.getFontFamilyAttribute();
						str_s0_underline = t.getTextDecorationAttribute();
						str_s0_fontstyle = t.getFontStyleAttribute();
					}
				}else if(tmp.getStateAttribute().equals("1")){
					if(bg!=null){
						str_s1_bgcolor = bg.getColorAttribute();
					}
					if(t!=null){
						str_s1_bold = t.getFontWeightAttribute();
						str_s1_color = t.getColorAttribute();
						str_s1_fontfamily = t.getFontFamilyAttribute();
						str_s1_underline = t.getTextDecorationAttribute();
						str_s1_fontstyle = t.getFontStyleAttribute();
					}
				}else if(tmp.getStateAttribute().equals("2")){
					if(bg!=null){
						str_s2_bgcolor = bg.getColorAttribute();
					}
					if(t!=null){
						str_s2_bold = t.getFontWeightAttribute();
						str_s2_color = t.getColorAttribute();
						str_s2_fontfamily = t.getFontFamilyAttribute();
						str_s2_underline = t.getTextDecorationAttribute();
						str_s2_fontstyle = t.getFontStyleAttribute();
					}
				}
			}
		}else if(o instanceof HorizontalRuleModel){
			HorizontalRuleModel tmp = (HorizontalRuleModel)o;
			// The rule's image shares str_bgimage with other models. Size and width are stored
			// only here.
			str_align = tmp.getAlignAttribute();
			str_color = tmp.getColorAttribute();
			str_bgimage = tmp.getImageAttribute();
			str_size = tmp.getSizeAttribute();
			str_width = tmp.getWidthAttribute();
		}else if(o instanceof ListModel){
			ListModel tmp = (ListModel)o;
			str_align = tmp.getAlignAttribute();
			str_fontfamily = tmp.getFontFamilyAttribute();
			str_fontsize = tmp.getFontSizeAttribute();
			str_fontweight = tmp.getFontWeightAttribute();
			str_liststyleimage = tmp.getListstyleimageAttribute();
			str_liststyletype = tmp.getListstyletypeAttribute();
			str_textdecoration = tmp.getTextDecorationAttribute();
			str_fontstyle = tmp.getFontStyleAttribute();
		}else if(o instanceof TextModel){
			// A bare TextModel goes through the same helper that composite models use for their
			// text child.
			getText(o);
		}else if(o instanceof HoverModel){
			HoverModel tmp = (HoverModel)o;
			BackgroundModel bg = tmp.getBackground();
			if(bg!=null){
				getBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text != null){
				getText(text);
			}
		}else if(o instanceof LinkModel){
			// Same child handling as the hover branch: background and text are copied only when
			// present.
			LinkModel tmp = (LinkModel)o;
			BackgroundModel bg = tmp.getBackground();
			if(bg!=null){
				getBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text != null){
				getText(text);
			}
		}else if(o instanceof VisitedLinkModel){
			VisitedLinkModel tmp = (VisitedLinkModel)o;
			BackgroundModel bg = tmp.getBackground();
			if(bg!=null){
				getBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text != null){
				getText(text);
			}
		}else if(o instanceof ButtonModel){
			ButtonModel tmp = (ButtonModel)o;
			BackgroundModel bg = tmp.getBackground();
			if(bg!=null){
				getBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text != null){
				getText(text);
			}

		}else if(o instanceof H1Model){
			// All six heading branches copy the same nine attributes into the same fields. Only
			// the cast type differs.
			H1Model tmp = (H1Model)o;
			str_align = tmp.getAlignAttribute();
			str_color = tmp.getColorAttribute();
			str_bgcolor = tmp.getBGColorAttribute();
			str_bgimage = tmp.getBGImageAttribute();
			str_fontfamily = tmp.getFontFamilyAttribute();
			str_fontsize = tmp.getFontSizeAttribute();
			str_fontweight = tmp.getFontWeightAttribute();
			str_textdecoration = tmp.getTextDecorationAttribute();
			str_fontstyle = tmp.getFontStyleAttribute();
		}else if(o instanceof H2Model){
			H2Model tmp = (H2Model)o;
			str_align = tmp.getAlignAttribute();
			str_color = tmp.getColorAttribute();
			str_bgcolor = tmp.getBGColorAttribute();
			str_bgimage = tmp.getBGImageAttribute();
			str_fontfamily = tmp.getFontFamilyAttribute();
			str_fontsize = tmp.getFontSizeAttribute();
			str_fontweight = tmp.getFontWeightAttribute();
			str_textdecoration = tmp.getTextDecorationAttribute();
			str_fontstyle = tmp.getFontStyleAttribute();
		}else if(o instanceof H3Model){
			H3Model tmp = (H3Model)o;
			str_align = tmp.getAlignAttribute();
			str_color = tmp.getColorAttribute();
			str_bgcolor = tmp.getBGColorAttribute();
			str_bgimage = tmp.getBGImageAttribute();
			str_fontfamily = tmp.getFontFamilyAttribute();
			str_fontsize = tmp.getFontSizeAttribute();
			str_fontweight = tmp.getFontWeightAttribute();
			str_textdecoration = tmp.getTextDecorationAttribute();
			str_fontstyle = tmp.getFontStyleAttribute();
		}else if(o instanceof H4Model){
			H4Model tmp = (H4Model)o;
			str_align = tmp.getAlignAttribute();
			str_color = tmp.getColorAttribute();
			str_bgcolor = tmp.getBGColorAttribute();
			str_bgimage = tmp.getBGImageAttribute();
			str_fontfamily = tmp.getFontFamilyAttribute();
			str_fontsize = tmp.getFontSizeAttribute();
			str_fontweight = tmp.getFontWeightAttribute();
			str_textdecoration = tmp.getTextDecorationAttribute();
			str_fontstyle = tmp.getFontStyleAttribute();
		}else if(o instanceof H5Model){
			H5Model tmp = (H5Model)o;
			str_align = tmp.getAlignAttribute();
			str_color = tmp.getColorAttribute();
			str_bgcolor = tmp.getBGColorAttribute();
			str_bgimage = tmp.getBGImageAttribute();
			str_fontfamily = tmp.getFontFamilyAttribute();
			str_fontsize = tmp.getFontSizeAttribute();
			str_fontweight = tmp.getFontWeightAttribute();
			str_textdecoration = tmp.getTextDecorationAttribute();
			str_fontstyle = tmp.getFontStyleAttribute();
		}else if(o instanceof H6Model){
			H6Model tmp = (H6Model)o;
			str_align = tmp.getAlignAttribute();
			str_color = tmp.getColorAttribute();
			str_bgcolor = tmp.getBGColorAttribute();
			str_bgimage = tmp.getBGImageAttribute();
			str_fontfamily = tmp.getFontFamilyAttribute();
			str_fontsize = tmp.getFontSizeAttribute();
			str_fontweight = tmp.getFontWeightAttribute();
			str_textdecoration = tmp.getTextDecorationAttribute();
			str_fontstyle = tmp.getFontStyleAttribute();
		}
	}

	/**
	 * Despite its name, this helper stores values into this object's fields rather than returning
	 * them. It copies the color, the main image and the eight compass images. The type check makes
	 * a non-background argument a no-op.
	 */
	private void getBackground(Object o){
			if(o instanceof BackgroundModel){
				BackgroundModel bg = (BackgroundModel)o;
				str_bgcolor = bg.getColorAttribute();
				str_bgimage = bg.getImageAttribute();
				str_bgimage_e = bg.getImageEAttribute();
				str_bgimage_n = bg.getImageNAttribute();
				str_bgimage_ne = bg.getImageNEAttribute();
				str_bgimage_nw = bg.getImageNWAttribute();
				str_bgimage_s = bg.getImageSAttribute();
				str_bgimage_se = bg.getImageSEAttribute();
				str_bgimage_sw = bg.getImageSWAttribute();
				str_bgimage_w = bg.getImageWAttribute();
			}
	}

	/**
	 * Copies seven text attributes. Text-align lands in str_align, the same slot used by list,
	 * rule and heading alignment.
	 */
	private void getText(Object o){
			if(o instanceof TextModel){
				TextModel t = (TextModel)o;
				str_color = t.getColorAttribute();
				str_fontfamily = t.getFontFamilyAttribute();
				str_fontsize = t.getFontSizeAttribute();
				str_fontweight = t.getFontWeightAttribute();
				str_align = t.getTextAlignAttribute();
				str_textdecoration = t.getTextDecorationAttribute();
				str_fontstyle = t.getFontStyleAttribute();
			}
	}

	//Set back to each model using saved values.
	public void setOldValue(Object o){
		// Mirrors the constructor branch for branch. Every setter gets its field even when that
		// field is null, so a value that was null at capture time overwrites the model's current
		// value with null. Passing a model of a different kind than the one captured writes
		// whatever the matching fields hold, which is often null.
		if(o instanceof LogoModel){
			LogoSrcModel tmp1 = ((LogoModel)o).getSmallLogo();
			if(tmp1!=null){
				// The single saved source is written to each logo size that exists. A missing size
				// is skipped without error.
				tmp1.setSrcAttribute(str_bgimage);
			}
			tmp1 = ((LogoModel)o).getMediumLogo();
			if(tmp1!=null){
				tmp1.setSrcAttribute(str_bgimage);
			}
			tmp1 = ((LogoModel)o).getLargeLogo();
			if(tmp1!=null){
				tmp1.setSrcAttribute(str_bgimage);
			}
		}else if(o instanceof FillerModel){
			FillerModel tmp = (FillerModel)o;
			BackgroundModel bg = tmp.getBackground();
			// Restores each child only if the model currently has it. A child added after the
			// snapshot receives whatever the shared fields hold.
			if(bg!=null){
				setBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text!=null){
				setText(text);
			}
		}else if(o instanceof NavigationModel){
			// nothing is restored for navigation models
		}else if(o instanceof BackgroundModel){
			// Delegates with the argument itself. setBackground re-checks the type.
			setBackground(o);
		}else if(o instanceof TableModel){
			TableModel tmp = (TableModel)o;
			// Writes all ten table attributes back, including the header and alternate groups that
			// only a table capture fills.
			tmp.setAltBackgroundColorAttribute(str_altbgcolor);
			tmp.setAltBackgroundImageAttribute(str_altbgimage);
			tmp.setAltColorAttribute(str_altcolor);
			tmp.setBackgroundColorAttribute(str_bgcolor);
			tmp.setBackgroundImageAttribute(str_bgimage);
			tmp.setColorAttribute(str_color);
			tmp.setHeaderBackgroundColorAttribute(str_headerbgcolor);
			tmp.setHeaderBackgroundImageAttribute(str_headerbgimage);
			tmp.setHeaderColorAttribute(str_headercolor);
			tmp.setTypeAttribute(str_ttype);
		}else if(o instanceof SitemapModel){
			SitemapModel sm =(SitemapModel)o;
			ArrayList levels = sm.getLevel();
			int numOfLevels = sm.getLevel().size();
			// Levels are matched by state again, not by position, so reordering levels between
			// capture and restore still pairs them correctly. Every level with a given state gets
			// that state's saved values. For example, two levels with state "1" both receive the
			// s1 fields.
			for(int i=0; i<numOfLevels; i++){
				LevelModel tmp = (LevelModel)levels.get(i);
				BackgroundModel bg = tmp.getBackground();
				TextModel t = tmp.getText();
				// The state is read from the live level, so a state changed since capture selects
				// the field group for the new state. A null state throws here as it does in the
				// constructor.
				if(tmp.getStateAttribute().equals("indent")){
					if(bg!=null){
						// Only the indent level's background image is restored, matching what was
						// captured.
						bg.setImageAttribute(str_si_bgimage);
					}
				}else if(tmp.getStateAttribute().equals("0")){
					if(bg!=null){
						bg.setColorAttribute(str_s0_bgcolor);
					}
					if(t!=null){
						// Font size and text-align are not touched for the numbered states, so
						// edits to those survive a restore.
						t.setFontWeightAttribute(str_s0_bold);
						t.setColorAttribute(str_s0_color);
						t.setFontFamilyAttribute(str_s0_fontfamily);
						t.setTextDecorationAttribute(str_s0_underline);
						t.setFontStyleAttribute(str_s0_fontstyle);
					}
				}else if(tmp.getStateAttribute().equals("1")){
					if(bg!=null){
						bg.setColorAttribute(str_s1_bgcolor);
					}
					if(t!=null){
						t.setFontWeightAttribute(str_s1_bold);
						t.setColorAttribute(str_s1_color);
						t.setFontFamilyAttribute(str_s1_fontfamily);
						t.setTextDecorationAttribute(str_s1_underline);
						t.setFontStyleAttribute(str_s1_fontstyle);
					}
				}else if(tmp.getStateAttribute().equals("2")){
					if(bg!=null){
						bg.setColorAttribute(str_s2_bgcolor);
					}
					if(t!=null){
						t.setFontWeightAttribute(str_s2_bold);
						t.setColorAttribute(str_s2_color);
						t.setFontFamilyAttribute(str_s2_fontfamily);
						t.setTextDecorationAttribute(str_s2_underline);
						t.setFontStyleAttribute(str_s2_fontstyle);
					}
				}
			}
		}else if(o instanceof HorizontalRuleModel){
			HorizontalRuleModel tmp = (HorizontalRuleModel)o;
			tmp.setAlignAttribute(str_align);
			tmp.setColorAttribute(str_color);
			// The rule's image is taken from str_bgimage, where the constructor stored it.
			tmp.setImageAttribute(str_bgimage);
			tmp.setSizeAttribute(str_size);
			tmp.setWidthAttribute(str_width);
		}else if(o instanceof ListModel){
			ListModel tmp = (ListModel)o;
			// Restores the eight list attributes. The alignment and font values share fields with
			// text and heading captures.
			tmp.setAlignAttribute(str_align);
			tmp.setFontFamilyAttribute(str_fontfamily);
			tmp.setFontSizeAttribute(str_fontsize);
			tmp.setFontWeightAttribute(str_fontweight);
			tmp.setListstyleimageAttribute(str_liststyleimage);
			tmp.setListstyletypeAttribute(str_liststyletype);
			tmp.setTextDecorationAttribute(str_textdecoration);
			tmp.setFontStyleAttribute(str_fontstyle);
		}else if(o instanceof TextModel){
			// A bare TextModel is restored through the same helper used for composite text
			// children.
			setText(o);
		}else if(o instanceof HoverModel){
			HoverModel tmp = (HoverModel)o;
			BackgroundModel bg = tmp.getBackground();			
			if(bg!=null){
				setBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text!=null){
				setText(text);
			}
		}else if(o instanceof LinkModel){
			LinkModel tmp = (LinkModel)o;
			BackgroundModel bg = tmp.getBackground();			
			if(bg!=null){
				setBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text!=null){
				setText(text);
			}
		}else if(o instanceof VisitedLinkModel){
			VisitedLinkModel tmp = (VisitedLinkModel)o;
			BackgroundModel bg = tmp.getBackground();			
			if(bg!=null){
				setBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text!=null){
				setText(text);
			}
		}else if(o instanceof ButtonModel){
			ButtonModel tmp = (ButtonModel)o;
			BackgroundModel bg = tmp.getBackground();			
			if(bg!=null){
				setBackground(bg);
			}
			TextModel text = tmp.getText();
			if(text!=null){
				setText(text);
			}
		}else if(o instanceof H1Model){
			// The six heading branches each push back the same nine fields in the same order.
			H1Model tmp = (H1Model)o;
			tmp.setAlignAttribute(str_align);
			tmp.setBGColorAttribute(str_bgcolor);
			tmp.setBGImageAttribute(str_bgimage);
			tmp.setColorAttribute(str_color);
			tmp.setFontFamilyAttribute(str_fontfamily);
			tmp.setFontSizeAttribute(str_fontsize);
			tmp.setFontWeightAttribute(str_fontweight);
			tmp.setTextDecorationAttribute(str_textdecoration);
			tmp.setFontStyleAttribute(str_fontstyle);
		}else if(o instanceof H2Model){
			H2Model tmp = (H2Model)o;
			tmp.setAlignAttribute(str_align);
			tmp.setBGColorAttribute(str_bgcolor);
			tmp.setBGImageAttribute(str_bgimage);
			tmp.setColorAttribute(str_color);
			tmp.setFontFamilyAttribute(str_fontfamily);
			tmp.setFontSizeAttribute(str_fontsize);
			tmp.setFontWeightAttribute(str_fontweight);
			tmp.setTextDecorationAttribute(str_textdecoration);
			tmp.setFontStyleAttribute(str_fontstyle);
		}else if(o instanceof H3Model){
			H3Model tmp = (H3Model)o;
			tmp.setAlignAttribute(str_align);
			tmp.setBGColorAttribute(str_bgcolor);
			tmp.setBGImageAttribute(str_bgimage);
			tmp.setColorAttribute(str_color);
			tmp.setFontFamilyAttribute(str_fontfamily);
			tmp.setFontSizeAttribute(str_fontsize);
			tmp.setFontWeightAttribute(str_fontweight);
			tmp.setTextDecorationAttribute(str_textdecoration);
			tmp.setFontStyleAttribute(str_fontstyle);
		}else if(o instanceof H4Model){
			H4Model tmp = (H4Model)o;
			tmp.setAlignAttribute(str_align);
			tmp.setBGColorAttribute(str_bgcolor);
			tmp.setBGImageAttribute(str_bgimage);
			tmp.setColorAttribute(str_color);
			tmp.setFontFamilyAttribute(str_fontfamily);
			tmp.setFontSizeAttribute(str_fontsize);
			tmp.setFontWeightAttribute(str_fontweight);
			tmp.setTextDecorationAttribute(str_textdecoration);
			tmp.setFontStyleAttribute(str_fontstyle);
		}else if(o instanceof H5Model){
			H5Model tmp = (H5Model)o;
			tmp.setAlignAttribute(str_align);
			tmp.setBGColorAttribute(str_bgcolor);
			tmp.setBGImageAttribute(str_bgimage);
			tmp.setColorAttribute(str_color);
			tmp.setFontFamilyAttribute(str_fontfamily);
			tmp.setFontSizeAttribute(str_fontsize);
			tmp.setFontWeightAttribute(str_fontweight);
			tmp.setTextDecorationAttribute(str_textdecoration);
			tmp.setFontStyleAttribute(str_fontstyle);
		}else if(o instanceof H6Model){
			H6Model tmp = (H6Model)o;
			tmp.setAlignAttribute(str_align);
			tmp.setBGColorAttribute(str_bgcolor);
			tmp.setBGImageAttribute(str_bgimage);
			tmp.setColorAttribute(str_color);
			tmp.setFontFamilyAttribute(str_fontfamily);
			tmp.setFontSizeAttribute(str_fontsize);
			tmp.setFontWeightAttribute(str_fontweight);
			tmp.setTextDecorationAttribute(str_textdecoration);
			tmp.setFontStyleAttribute(str_fontstyle);
		}
	}

	/**
	 * Counterpart of getBackground. It writes the color, the main image and the eight compass
	 * images, and ignores any argument that is not a BackgroundModel.
	 */
	private void setBackground(Object o){
			if(o instanceof BackgroundModel){
				BackgroundModel bg = (BackgroundModel)o;
				bg.setColorAttribute(str_bgcolor);
				bg.setImageAttribute(str_bgimage);
				bg.setImageEAttribute(str_bgimage_e);
				bg.setImageNAttribute(str_bgimage_n);
				bg.setImageNEAttribute(str_bgimage_ne);
				bg.setImageNWAttribute(str_bgimage_nw);
				bg.setImageSAttribute(str_bgimage_s);
				bg.setImageSEAttribute(str_bgimage_se);
				bg.setImageSWAttribute(str_bgimage_sw);
				bg.setImageWAttribute(str_bgimage_w);
			}
	}

	/**
	 * Counterpart of getText. str_align is written as text-align, and font size is included even
	 * though the sitemap state groups do not carry it.
	 */
	private void setText(Object o){
			if(o instanceof TextModel){
				TextModel t = (TextModel)o;
				t.setColorAttribute(str_color);
				t.setFontFamilyAttribute(str_fontfamily);
				t.setFontSizeAttribute(str_fontsize);
				t.setFontWeightAttribute(str_fontweight);
				t.setTextAlignAttribute(str_align);
				t.setTextDecorationAttribute(str_textdecoration);
				t.setFontStyleAttribute(str_fontstyle);
			}
	}
}

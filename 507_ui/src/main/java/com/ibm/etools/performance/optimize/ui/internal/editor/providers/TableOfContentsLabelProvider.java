/*
 * Renders table of contents tree cells with styled text. Group entries use a bold version of the
 * system font. Section entries are underlined in blue and carry an image picked from their rule
 * result's priority, and any other element shows its toString text. The bold font is created once
 * in the constructor, shared by the group styler and released in dispose, so the provider must be
 * disposed to free it.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.OptimizeResultPriority;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.editor.parts.models.TableOfContentsEntry;
import com.ibm.etools.performance.optimize.ui.internal.editor.parts.models.TableOfContentsSectionEntry;

import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.StyledString.Styler;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.swt.widgets.Display;

public class TableOfContentsLabelProvider extends StyledCellLabelProvider {

	/**
	 * Owned by this provider; groupStyler reads it each time it styles text.
	 */
	final Font boldFont;

	private final Styler sectionStyler;
	private final Styler groupStyler;

	private static final Font createBoldFont(final Display display){
		// OR-ing in SWT.BOLD keeps the other style bits, so italic data becomes italic and bold,
		// and data that is already bold stays unchanged.
		FontData[] fontData = display.getSystemFont().getFontData();
		for(FontData element: fontData){
			element.setStyle(element.getStyle() | SWT.BOLD);
		}
		return new Font(Display.getCurrent(), fontData);
	}

	public TableOfContentsLabelProvider(final Display display){
		super();
		this.boldFont = createBoldFont(display);
		this.groupStyler = new Styler(){
			@Override public void applyStyles(TextStyle textStyle) { 
				textStyle.font = boldFont;
			}
		};
		this.sectionStyler = new Styler(){
			@Override public void applyStyles(TextStyle textStyle) {
				textStyle.underline = true;
				textStyle.foreground = display.getSystemColor(SWT.COLOR_BLUE);
			}
		};
	}

	@Override
	public void update(ViewerCell cell) {
		Object element = cell.getElement();
		StyledString styledString = null;
		Image image = null;
		if(element instanceof TableOfContentsSectionEntry){
			final TableOfContentsSectionEntry sectionEntry = 
			(TableOfContentsSectionEntry)element;
			styledString = new StyledString(sectionEntry.getLabel(), this.sectionStyler);

			// With no section there is no rule to ask, so the cell gets text but no image. The
			// same holds when the rule has no result yet.
			if(sectionEntry.getSection() != null){
				final IOptimizeWorkspaceResult result = sectionEntry.getSection().getRule().getResult();
				if(result != null){
					final OptimizeResultPriority priority = result.getPriority();
					// The checks run in this order and the first match wins. A priority that
					// matches none of the four gets the unknown image.
					if(priority.isPassPriority()){
						image = FrameworkUI.getSharedImages().getImage("priority.pass.image"); //$NON-NLS-1$
					} else if(priority.isLowPriority()){
						image = FrameworkUI.getSharedImages().getImage("priority.low.image"); //$NON-NLS-1$
					} else if(priority.isAveragePriority()){
						image = FrameworkUI.getSharedImages().getImage("priority.medium.image"); //$NON-NLS-1$
					} else if(priority.isHighPriority()){
						image = FrameworkUI.getSharedImages().getImage("priority.high.image"); //$NON-NLS-1$
					}else{
						image = FrameworkUI.getSharedImages().getImage("priority.unknown.image"); //$NON-NLS-1$
					}
				}
			}
		} else if(element instanceof TableOfContentsEntry){
			TableOfContentsEntry groupEntry = (TableOfContentsEntry)element;
			styledString = new StyledString(groupEntry.getLabel(), this.groupStyler);
		} else {
			styledString = new StyledString(element.toString());
		}

		// The image stays null unless a section with a result matched above, so any image left on
		// the cell from before is cleared.
		cell.setText(styledString.getString());
		cell.setStyleRanges(styledString.getStyleRanges());
		cell.setImage(image);
		super.update(cell);
	}

	@Override
	public void dispose() {
		if(this.boldFont != null){
			this.boldFont.dispose();
		}
	}

}

/*
 * Supplies the text, icons, styled labels and heat-column colors for each row of the scope outline
 * tree, one column at a time. update drives each cell: it asks getBackground, getForeground and
 * getColumnImage for that column. For the scope column it then builds a StyledString through
 * getText and splits it into plain text and style ranges; every other column goes through
 * getColumnText. Tick and percentage values come from the ticks data given to setTicksData, with
 * document lines mapped to file lines, and read as zero without it. Keyword and type styling works
 * only after setKeywordsToHighlight has filled the word sets and created the stylers.
 */
package com.ibm.etools.multicore.tuning.views.scopeoutline;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IBlockScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IClassScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IFunctionScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.INamespaceScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopePosition;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IRulerLineProvider;
import com.ibm.etools.multicore.tuning.views.util.ColorManager;
import com.ibm.etools.multicore.tuning.views.util.DecimalFormatter;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRangeFactory;

import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.MatchResult;

import org.eclipse.cdt.internal.ui.CPluginImages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * The ScopeLabelProvider implements multi-column label support
 * for the Scope Tree used by the Scope Outline View.
 */
public class ScopeLabelProvider
			extends CellLabelProvider
			implements DelegatingStyledCellLabelProvider.IStyledLabelProvider,
						ITableLabelProvider,
						ITableColorProvider {
	/**
	 * Block labels longer than this many characters are cut to this length and get "..." appended,
	 * so a 30-character block text shows its first 25 characters followed by the ellipsis.
	 */
	private static final int BLOCK_LABEL_CHAR_WIDTH = 25;
	private Image elementImage = Activator.getImage("icons/obj16/scope_obj.gif"); //$NON-NLS-1$

	private IScopeOutlinePage page;

	/**
	 * Stays null until setTicksData runs; while it is null the ticks and percent columns show zero
	 * values and the heat column gets no background color.
	 */
	private SourceFileTicksData ticksData = null;

	/**
	 * The color range to use when coloring cells in the heat column
	 */
	private TicksColorRange colorRange;

	/**
	 * Keyword highlighting data
	 */

	private boolean highlightKeywords = true;

	/**
	 * Null until setKeywordsToHighlight runs. getStyledText checks only this set for null and
	 * emptiness before it also uses typeSet and both stylers, so all four must be set together.
	 */
	private Set<String> keywordSet;

	/**
	 * C language builtin type data
	 */

	private Set<String> typeSet;

	/**
	 * Text styling data
	 */

	private CKeywordStyler keywordStyler;

	/**
	 * Each styler reads the C editor preferences once, when it is built, so a preference change
	 * takes effect only when a new styler is created in updateKeywordHighlightingPreferences.
	 */
	private CKeywordStyler typeStyler;

	/**
	 * Color management. This makes sure we don't create new colors over and over again
	 */

	private ColorManager colorManager;

	/**
	 * Constructor
	 *
	 * @param page The page this label provider is associated with
	 */
	public ScopeLabelProvider(IScopeOutlinePage page) {
		this.page = page;
		// The display is taken from the page's control, so that control must already exist when
		// this provider is constructed.
		this.colorManager = new ColorManager(page.getControl().getDisplay());
	}

	/**
	 * Associate some ticks data with this label provider
	 *
	 * @param editorInput The input we use to get the ticks data
	 */
	public void setTicksData(final IPerformanceEditorInput editorInput) {
		// This also resets colorRange to the lexical-scope range, replacing any range given
		// earlier to setColorRange; call setColorRange after this method to keep a different
		// range.
		this.ticksData = editorInput.getTicksData();
		this.colorRange = TicksColorRangeFactory.forLexicalScope();
	}

	/**
	 * Set keywords that should be highlighted
	 *
	 * @param keywords The strings to highlight
	 * @param builtinTypes String names of C language builtin types
	 */
	public void setKeywordsToHighlight(final String[] keywords, final String[] builtinTypes) {
		Assert.isNotNull(keywords);
		Assert.isNotNull(builtinTypes);

		keywordSet = new HashSet<String>(keywords.length);
		typeSet = new HashSet<String>(builtinTypes.length);

		for(String s : keywords) {
			keywordSet.add(s);
		}

		for(String s : builtinTypes) {
			typeSet.add(s);
		}

		// Both stylers capture the tree font as it is now; a later font change is not seen until
		// this method or updateKeywordHighlightingPreferences creates new stylers.
		keywordStyler = CKeywordStyler.createKeywordStyler(page.getTreeFont());
		typeStyler = CKeywordStyler.createBuiltinTypeStyler(page.getTreeFont());
	}

	/**
	 * Set the color range to use when coloring cells
	 *
	 * @param range The ticks color range
	 */
	public void setColorRange(final TicksColorRange range) {
		this.colorRange = range;
	}

	/**
	 * Enables or disables highlighting of keywords and types.
	 *
	 * @param enable True to enable, false to disable.
	 */
	void setKeywordHighlightEnabled(final boolean enable) {
		// This only changes the flag read by getStyledText; the labels change at the next update,
		// since this method does not refresh the page.
		highlightKeywords = enable;
	}

	/**
	 * Updates this label provider's styling preferences.
	 *
	 * @param key The preference key that was changed. The relevant stylers will recreate themselves.
	 */
	void updateKeywordHighlightingPreferences(final String key) {
		// Keyword keys are checked first and at most one styler is rebuilt per call. The page is
		// refreshed even when the key matches neither styler or the stylers were never created.
		if(keywordStyler != null && keywordStyler.usesPropertykey(key)) {
			keywordStyler = CKeywordStyler.createKeywordStyler(page.getTreeFont());
		} else if(typeStyler != null && typeStyler.usesPropertykey(key)) {
			typeStyler = CKeywordStyler.createBuiltinTypeStyler(page.getTreeFont());
		}

		page.refresh();
	}

	@Override
	public void update(ViewerCell cell) {
		final int colIdx = cell.getColumnIndex();
		final Object element = cell.getElement();

		cell.setBackground(getBackground(element, colIdx));
		cell.setForeground(getForeground(element, colIdx));
		cell.setImage(getColumnImage(element, colIdx));

		//cell doesn't support StyledString, so decompose
		if(colIdx == IScopeOutlinePage.COLUMN_SCOPE) {
			// The StyledString already holds the placeholder message for a pending element, so
			// this branch also covers that case.
			final StyledString ss = getStyledText(element);
			cell.setText(ss.toString());
			cell.setStyleRanges(ss.getStyleRanges());
		} else {
			cell.setText(getColumnText(element, colIdx));
		}
	}

	@Override
	public Image getImage(Object element) {

		if( ! (element instanceof IScopeElement)) {
			return null;
		}

		final IScopeElement scope = (IScopeElement)element;

		// File scopes get no icon, and neither do scope types no case names.
		switch(scope.getType()) {
		case FUNCTION:                // Return a function icon
			return CPluginImages.get("org.eclipse.cdt.ui.function_obj.gif"); //$NON-NLS-1$
		case FILE:
			return null;
		case NAMESPACE:
			return CPluginImages.get("org.eclipse.cdt.ui.namespace_obj.gif"); //$NON-NLS-1$
		case CLASS:
			switch(((IClassScope)scope).getClassType()) {
			case STRUCT:
				return CPluginImages.get("org.eclipse.cdt.ui.struct_obj.gif"); //$NON-NLS-1$
			case UNION:
				return CPluginImages.get("org.eclipse.cdt.ui.union_obj.gif"); //$NON-NLS-1$
			case CLASS:
				return CPluginImages.get("org.eclipse.cdt.ui.class_obj.gif"); //$NON-NLS-1$
			}
			// A class type other than struct, union or class leaves the inner switch and falls
			// through to the final null.
			break;
		case BLOCK:
			return elementImage;
		}

		return null;
	}

	public String getText(Object element) {
		// The pending placeholder is compared by identity before the cast, because it is not a
		// scope element; every other element given here must be an IScopeElement.
		if(element == ScopeContentProvider.PENDING)
			return Messages.NL_ScopeLabelProvider_pending;

		final IScopeElement scope = (IScopeElement)element;

		switch(scope.getType()) {
		case FILE:
			return ""; //$NON-NLS-1$

		case FUNCTION:
			final IFunctionScope funcScope = (IFunctionScope)scope;
			return getFunctionLabel(funcScope, true);

		case NAMESPACE:
			final INamespaceScope namespaceScope = (INamespaceScope)scope;
			return namespaceScope.getName();

		case CLASS:
			final IClassScope classScope = (IClassScope)scope;
			return classScope.getName();

		case BLOCK: {
			final IBlockScope blockScope = (IBlockScope)scope;
			String text = blockScope.getText();
			if(text.length() > BLOCK_LABEL_CHAR_WIDTH) {
				text = text.substring(0, BLOCK_LABEL_CHAR_WIDTH);
				text += "..."; //$NON-NLS-1$
			}
			return text;
		}
		}

		// Reached only for a scope type that none of the cases above handles.
		return element.toString();
	}

	public StyledString getStyledText(Object element) {
		if(element == ScopeContentProvider.PENDING)
			return new StyledString(Messages.NL_ScopeLabelProvider_pending);

		// Styling works on the same label the plain column shows, so a truncated block label is
		// tokenized only up to its cut, and the "..." suffix is never styled.
		final String blockText = getText(element);

		// Initialize StyledString using the block text. Keywords are going to be styled.

		final StyledString ss = new StyledString(blockText);

		// Process keywords if it's going to make sense

		if(!highlightKeywords || keywordSet == null || keywordSet.isEmpty()) {
			// Unstyled text is returned when highlighting is off or no keywords were supplied.
			return ss;
		}

		// Only block scopes are tokenized and styled

		final IScopeElement scope = (IScopeElement)element;

		// Function signatures, namespace names and class names are returned unstyled; only block
		// text is tokenized.
		switch(scope.getType()) {
		case FILE:
			return ss;
		case FUNCTION:
			return ss;
		case NAMESPACE:
			return ss;
		case CLASS:
			return ss;
		case BLOCK:
			break;
		}

		// Cycle through the tokens, and style the ones that need styling
		final Scanner scanner = new Scanner(blockText);
		// Splitting on runs of non-word characters makes each token a run of letters, digits or
		// underscores; for "for (int i = 0;" the tokens are for, int, i and 0.
		scanner.useDelimiter("\\W+"); //$NON-NLS-1$

		while(scanner.hasNext()) {
			final String token = scanner.next();
			final boolean isKeyword = keywordSet.contains(token);

			if(isKeyword) {
				// match() describes the token just returned by next(), and its offsets index the
				// block text the StyledString was built from; for "if (x)" the keyword if gives
				// start 0 and length 2.
				final MatchResult result = scanner.match();
				final int start = result.start();
				final int length = result.end() - start;

				ss.setStyle(start, length, keywordStyler);
				// A token found in both sets gets only the keyword style, because the loop moves
				// to the next token here.
				continue;
			}

			// Only get here if not a keyword

			final boolean isType = typeSet.contains(token);

			if(isType) {
				final MatchResult result = scanner.match();
				final int start = result.start();
				final int length = result.end() - start;

				ss.setStyle(start, length, typeStyler);
			}
		}

		return ss;
	}

	/**
	 * With parameters the label reads "name(a,b): ret", with commas and no spaces, and "name():
	 * ret" when there are none; getText always passes true.
	 */
	private String getFunctionLabel(final IFunctionScope funcScope, final boolean isDisplayParams) {
		if(isDisplayParams) {
			final StringBuilder sb = new StringBuilder();
			sb.append(funcScope.getName());
			final String[] params = funcScope.getParameters();
			sb.append('(');
			if(params.length > 0) {
				sb.append(params[0]);
				for(int i = 1; i < params.length; i++) {
					sb.append(',');  sb.append(params[i]);
				}
			}
			sb.append(')');
			sb.append(": "); //$NON-NLS-1$
			sb.append(funcScope.getReturnType());

			return sb.toString();
		} else {
			return funcScope.getName();
		}
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		// Only the scope column shows an icon; every other index, known or not, gets none.
		switch(columnIndex) {
		case IScopeOutlinePage.COLUMN_SCOPE:
			return getImage(element);
		case IScopeOutlinePage.COLUMN_PERCENT:
		case IScopeOutlinePage.COLUMN_LINES:
		case IScopeOutlinePage.COLUMN_HEAT:
		case IScopeOutlinePage.COLUMN_TICKS:
			return null;
		default:
			return null;
		}
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {

		// For the placeholder only the scope column shows the pending message; the other columns
		// stay empty.
		if(element == ScopeContentProvider.PENDING) {
			return columnIndex == IScopeOutlinePage.COLUMN_SCOPE ? Messages.NL_ScopeLabelProvider_pending : "";  //$NON-NLS-1$
		}

		final IScopeElement scope = (IScopeElement)element;

		switch(columnIndex) {
		case IScopeOutlinePage.COLUMN_SCOPE:
			return getText(scope);
		case IScopeOutlinePage.COLUMN_HEAT:
			// The heat column has no text; its value appears only as the background color chosen
			// in getBackground.
			return null;
		case IScopeOutlinePage.COLUMN_TICKS:
			final int ticks = computeTicks(scope);
			return DecimalFormatter.formatTicksString(ticks);
		case IScopeOutlinePage.COLUMN_PERCENT:
			final double pctg = computePercentage(scope);
			return DecimalFormatter.formatPercentageString(pctg);
		case IScopeOutlinePage.COLUMN_LINES:
			// Lines are shown as stored in the scope position, for example "12 - 40", without the
			// document-to-file mapping the tick columns use.
			final IScopePosition pos = scope.getPosition();
			return pos.getStartLine() + " - " + pos.getEndLine(); //$NON-NLS-1$
		default:
			return null;
		}
	}

	/**
	 * The scope's start and end lines are mapped from document lines to file lines by the ruler
	 * line provider, and the ticks data sums ticks over that file range.
	 */
	private int computeTicks(final IScopeElement scope) {
		if(this.ticksData == null)
			return 0;

		final IScopePosition pos = scope.getPosition();
		final IRulerLineProvider lineProvider = this.ticksData.getRulerLineProvider();

		final int start = lineProvider.docLineToFileLine(pos.getStartLine());
		final int end = lineProvider.docLineToFileLine(pos.getEndLine());

		final int sum = this.ticksData.getTicksForRegion(start, end);
		return sum;
	}

	/**
	 * Uses the same line mapping as computeTicks, then lets the ticks data compute the percentage
	 * for that file-line range.
	 */
	private double computePercentage(final IScopeElement scope) {
		if(this.ticksData == null)
			return 0.0;

		final IScopePosition pos = scope.getPosition();
		final IRulerLineProvider lineProvider = this.ticksData.getRulerLineProvider();

		final int start = lineProvider.docLineToFileLine(pos.getStartLine());
		int end = lineProvider.docLineToFileLine(pos.getEndLine());

		return this.ticksData.computePercentageJustFile(start, end);
	}

	@Override
	public Color getBackground(Object element, int columnIndex) {
		// colorRange is non-null here whenever ticksData is, since setTicksData assigns both; the
		// percentage is interpolated into the range and the ColorManager supplies the matching
		// Color.
		if(columnIndex == IScopeOutlinePage.COLUMN_HEAT && this.ticksData != null && element instanceof IScopeElement) {
			final double pctg = computePercentage((IScopeElement)element);
			return this.colorManager.get(this.colorRange.interpolate(pctg));
		}
		return null;
	}

	@Override
	public Color getForeground(Object element, int columnIndex) {
		// No foreground is set, so the viewer's default text color is used.
		return null;
	}

	@Override
	public void dispose() {
		// Releases the colors the ColorManager created for heat-column backgrounds.
		this.colorManager.dispose();
	}
}

/*
 * Produces icons and first-column text for scope outline rows, and highlights C keywords and
 * built-in type names in block-scope labels. Highlighting stays off until setKeywordsToHighlight
 * has built the word sets and stylers. updateKeywordHighlightingPreferences rebuilds the styler a
 * changed preference belongs to, then refreshes the page. update fills each cell: column 0 gets
 * styled text and its icon, and other columns get plain text from the base provider.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IBlockScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IClassScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IFunctionScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.INamespaceScope;
import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.HeatOutlineContentProvider;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.HeatOutlineLabelProvider;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlinePage;

import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.MatchResult;

import org.eclipse.cdt.internal.ui.CPluginImages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

public class ScopeLabelProvider extends HeatOutlineLabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider, ITableLabelProvider {

	/**
	 * A 30-character block text is shown as its first 25 characters followed by "...", 28
	 * characters in all.
	 */
	private final static int BLOCK_LABEL_CHAR_WIDTH = 25;
	
	/**
	 * Icon for block scopes, loaded once in the constructor through the views plugin's Activator.
	 */
	private Image elementImage;
	/**
	 * True by default, but it only has an effect once keywordSet is non-empty.
	 */
	private boolean highlightKeywords;
	private Set<String> keywordSet;
	private Set<String> typeSet;
	private CKeywordStyler keywordStyler;
	private CKeywordStyler typeStyler;
	
	public ScopeLabelProvider(IHeatOutlinePage page) {
		super(page);
		
		elementImage = Activator.getImage("icons/obj16/scope_obj.gif");
		highlightKeywords = true;
	}
	
	/**
	 * Duplicate words collapse in the sets. Both stylers take the page's tree font as it is at the
	 * time of this call.
	 */
	public void setKeywordsToHighlight(String[] keywords, String[] builtinTypes) {
		Assert.isNotNull(keywords);
		Assert.isNotNull(builtinTypes);
		
		keywordSet = new HashSet<String>(keywords.length);
		typeSet = new HashSet<String>(builtinTypes.length);
		for (String keyword : keywords) {
			keywordSet.add(keyword);
		}
		for (String type : builtinTypes) {
			typeSet.add(type);
		}
		keywordStyler = CKeywordStyler.createKeywordStyler(page.getTreeFont());
		typeStyler = CKeywordStyler.createBuiltinTypeStyler(page.getTreeFont());
	}
	
	void setKeywordHighlightEnabled(boolean enable) {
		highlightKeywords = enable;
	}
	
	void updateKeywordHighlightingPreferences(String property) {
		// The else-if rebuilds at most one styler, which is enough because the two key sets share
		// no property. The refresh below runs for any property, including unrelated ones.
		if (keywordStyler != null && keywordStyler.usesPropertykey(property)) {
			keywordStyler = CKeywordStyler.createKeywordStyler(page.getTreeFont());
		} else if (typeStyler != null && typeStyler.usesPropertykey(property)) {
			typeStyler = CKeywordStyler.createBuiltinTypeStyler(page.getTreeFont());
		}
		
		page.refresh();
	}
	
	// Explicitly override the update from table label provider to set the styles
	@Override
	public void update(ViewerCell cell) {
		int columnIndex = cell.getColumnIndex();
		Object element = cell.getElement();
		
		cell.setBackground(getBackground(element, columnIndex));
		cell.setForeground(getForeground(element, columnIndex));
		cell.setImage(getColumnImage(element, columnIndex));
		// Only the first column carries style ranges; their offsets refer to the same string
		// passed to setText.
		if (columnIndex == 0) {
			// Text and style ranges for first column
			StyledString ss = getStyledText(element);
			cell.setText(ss.toString());
			cell.setStyleRanges(ss.getStyleRanges());
		} else {
			cell.setText(getColumnText(element, columnIndex));
		}
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof IScopeElement) {
			IScopeElement scope = (IScopeElement)element;
			
			// A CLASS scope with a class type not listed falls through to break, and FILE or any
			// unlisted type returns null, so those rows have no icon.
			switch(scope.getType()) {
			case FUNCTION:
				return CPluginImages.get("org.eclipse.cdt.ui.function_obj.gif"); //$NON-NLS-1$
			case NAMESPACE:
				return CPluginImages.get("org.eclipse.cdt.ui.namespace_obj.gif"); //$NON-NLS-1$
			case CLASS:
				switch (((IClassScope)scope).getClassType()) {
				case STRUCT: return CPluginImages.get("org.eclipse.cdt.ui.struct_obj.gif"); //$NON-NLS-1$
				case UNION: return CPluginImages.get("org.eclipse.cdt.ui.union_obj.gif"); //$NON-NLS-1$
				case CLASS: return CPluginImages.get("org.eclipse.cdt.ui.class_obj.gif"); //$NON-NLS-1$
				}
				break;
			case BLOCK:
				return elementImage;
			}
		}
		return null;
	}

	public String getText(Object element) {
		// The placeholder is checked before the cast, since it is not a scope element.
		if (element == HeatOutlineContentProvider.PENDING) {
			return Messages.NL_ScopeLabelProvider_pending;
		}
		IScopeElement scope = (IScopeElement)element;
		
		switch (scope.getType()) {
		case FILE:
			// Nothing to show
			return ""; //$NON-NLS-1$
		case FUNCTION:
			IFunctionScope finfo = (IFunctionScope)scope;
			// For example, name f, parameters int and char*, and return type void give
			// "f(int,char*): void".
			return getFunctionLabel(finfo, true);
		case NAMESPACE:
			INamespaceScope ninfo = (INamespaceScope)scope;
			return ninfo.getName();
		case CLASS:
			IClassScope cinfo = (IClassScope)scope;
			return cinfo.getName();
		case BLOCK:
			IBlockScope binfo = (IBlockScope)scope;
			String text = binfo.getText();
			if (text.length() > BLOCK_LABEL_CHAR_WIDTH) {
				return text.substring(0, BLOCK_LABEL_CHAR_WIDTH)+"..."; //$NON-NLS-1$
			} else {
				return text;
			}
		}
		// Reached only for scope types that the switch does not list.
		return element.toString();
	}

	@Override
	public StyledString getStyledText(Object element) {
		if (element == HeatOutlineContentProvider.PENDING) {
			return new StyledString(Messages.NL_ScopeLabelProvider_pending);
		}
		
		String text = getText(element);
		StyledString ss = new StyledString(text);
		if (highlightKeywords && keywordSet != null && !keywordSet.isEmpty()) {
			IScopeElement scope = (IScopeElement)element;
			// Only block scopes are scanned; every other labeled row is returned unstyled.
			if (scope.getType() != IScopeElement.ScopeType.BLOCK) {
				// Optimization. We only highlight block scope text
				return ss;
			}
			// The \W+ delimiter splits on runs of non-word characters. match() gives each token's
			// offsets within text, and these line up with the StyledString because both use the
			// same string. For "for (int i" the word for is styled at offset 0 with length 3, and
			// int at offset 5 with length 3.
			Scanner scanner = new Scanner(text);
			scanner.useDelimiter("\\W+");
			
			while (scanner.hasNext()) {
				String s = scanner.next();
				// The keyword test comes first, so a word in both sets gets keyword styling.
				if (keywordSet.contains(s)) {
					MatchResult match = scanner.match();
					int start = match.start();
					int length = match.end() - start;
					ss.setStyle(start, length, keywordStyler);
				} else if (typeSet.contains(s)) {
					MatchResult match = scanner.match();
					int start = match.start();
					int length = match.end() - start;
					ss.setStyle(start, length, typeStyler);
				}
			}
			scanner.close();
		}
		return ss;
	}
	
	/**
	 * getText always passes true, so labels include parameters and return type; with no parameters
	 * the result is "name(): type".
	 */
	private String getFunctionLabel(IFunctionScope scope, boolean includeParams) {
		if (includeParams) {
			StringBuilder sb = new StringBuilder();
			sb.append(scope.getName());
			String[] params = scope.getParameters();
			sb.append('(');
			if (params.length > 0) {
				sb.append(params[0]);
			
				for (int i=1; i<params.length; ++i) {
					sb.append(',');
					sb.append(params[i]);
				}
			}
			sb.append(')');
			sb.append(": "); //$NON-NLS-1$
			sb.append(scope.getReturnType());
			return sb.toString();
		} else {
			return scope.getName();
		}
	}
	
	public Image getColumnImage(Object element, int columnIndex) {
		// Only column 0 gets an icon; every other column returns null.
		switch (columnIndex) {
		case 0:
			return getImage(element);
		default:
			return null;
		}
	}
}

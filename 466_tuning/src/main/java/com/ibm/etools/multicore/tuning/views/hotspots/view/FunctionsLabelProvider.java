package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.util.ColorManager;
import com.ibm.etools.multicore.tuning.views.util.StringUtility;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRange;
import com.ibm.etools.multicore.tuning.views.util.TicksColorRangeFactory;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.ui.PlatformUI;

/**
 * A label provider for rendering functions in the functions viewer tree.
 * Also color-codes the % Self column using a ticks color range.
 */
public class FunctionsLabelProvider extends ColumnLabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider
{
    public static final String copyright = "(c) Copyright Example Vendor 2010."; //$NON-NLS-1$
    // default to function color range
    private TicksColorRange _colorRange = TicksColorRangeFactory.forFunction();
    private int _columnID;
    private FilteredFunctionsViewer _functionViewer;
    private Font _boldFont;
    private StyledString.Styler _boldStyler;
    private ColorManager _colorManager;

    /**
     * Constructor
     *
     * @param columnID identifies which column this provider is providing values for
     */
    public FunctionsLabelProvider(int columnID, FilteredFunctionsViewer functionsViewer)
    {
        _functionViewer = functionsViewer;
        _columnID = columnID;
        _boldStyler = createBoldStyler();
        _colorManager = new ColorManager(PlatformUI.getWorkbench().getDisplay());
    }

    /*
     * Overrides ColumnLabelProvider.getText()
     */
    public String getText(Object element)
    {
        if (!(element instanceof FunctionEntry))
        {
            // elements other than functions show a loading placeholder in the name column
            return (_columnID == 0 ? Messages.NL_Loading : ""); //$NON-NLS-1$
        }

        FunctionEntry functionEntry = (FunctionEntry) element;
        try
        {
            switch (_columnID)
            {
                case 0:
                    return functionEntry.getLabel(functionEntry);
                case 1:
                    return new Long((functionEntry.getSelfTime()).longValue()).toString();
                case 2:
                {
                    // getPercentTimeSelf is a fraction, so 0.125 is shown as 12.5 percent after
                    // scaling by 100.
                    float percent = functionEntry.getPercentTimeSelf().floatValue() * 100;
                    return ViewUtil.makePercentString(percent);
                }
                case 3:
                    return ViewUtil.getShortName(functionEntry.getFunctionSourceName());
                case 4:
                    return ViewUtil.getShortName(functionEntry.getModuleName());
            }
        }
        catch (NullPointerException e)
        {
            return ""; //$NON-NLS-1$
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Return the tooltip to use for the element.
     *
     * @param element
     * @return The tooltip or null to not specify one.
     */
    public String getToolTipText(Object element)
    {
        if (!(element instanceof FunctionEntry))
        {
            return null;
        }

        FunctionEntry data = (FunctionEntry) element;
        return NLS.bind(Messages.NL_Function_Item_Tooltip2, FunctionsHelper.getInstance().getTooltipMsgBindings(data));
    }

    /*
     * Overrides ColumnLabelProvider.getBackground()
     */
    public Color getBackground(Object element)
    {
        if (!(element instanceof FunctionEntry)) return null;
        // Only column id 5 gets a background; getText has no case for 5, so that column shows
        // color with empty text.
        if (_columnID == 5)
        { // % CPU Self
            double percent = ((FunctionEntry) element).getPercentTimeSelf();
            // The raw fraction is passed to the range, not the scaled percent, so the range must
            // be defined over 0..1.
            return _colorManager.get(_colorRange.interpolate(percent));
        }
        return null;
    }

    /**
     * The bold font is created lazily by this provider and owned by it, so it is disposed here;
     * the color manager likewise owns its colors.
     */
    public void dispose()
    {
        try
        {
            _functionViewer = null;
            if (_boldFont != null)
            {
                _boldFont.dispose();
            }

            _colorManager.dispose();
        }
        finally
        {
            super.dispose();
        }
    }

    public void setColorRange(TicksColorRange colorRange)
    {
        _colorRange = colorRange;
    }

    public StyledString getStyledText(Object element)
    {
        String text = this.getText(element);
        StyledString string = new StyledString(text);
        // Getting the filter text with a wildcard appended at the end
        String pattern = _functionViewer.getFilterText() + "*"; //$NON-NLS-1$

        if (pattern != null && !"*".equals(pattern)) //$NON-NLS-1$
        {
            // Regions come back as flat (start, length) pairs relative to the text start.
            int[] matchingRegions = StringUtility.getMatchingRegions(pattern, text, false);
            markMatchingRegions(string, 0/* text offset */, matchingRegions, _boldStyler);
        }

        return string;
    }

    public void update(ViewerCell cell)
    {
        // super.update runs first so image, colors and font are applied, then text and styles are
        // overwritten with the highlighted version.
        super.update(cell);
        Object element = cell.getElement();
        StyledString ss = getStyledText(element);
        // super.update(cell) will store the return value of getText() in the cell's StyledString.
        cell.setText(ss.toString());
        cell.setStyleRanges(ss.getStyleRanges());
    }

    /* the matching regions correspond to the text to be highlighted and do not include the given offset 
     * e.g. if a matching region is at the start of the text, the region is (0, x) and not (offset, x) 
     */
    private void markMatchingRegions(StyledString string, int index, int[] matchingRegions, StyledString.Styler styler)
    {
        if (matchingRegions != null)
        {
            int offset = -1;
            int length = 0;
            // The i + 1 bound ignores a trailing unpaired value in an odd-length array.
            for (int i = 0; i + 1 < matchingRegions.length; i += 2)
            {
                if (offset == -1)
                {
                    offset = index + matchingRegions[i];
                }
                /*
                 * if we have a case like "ab*cd" and the string is abcdef then
                 * setting only the offsets for the matching regions will not work.
                 * we need to also combine the regions that correspond to the "*"
                 */
                if (((i + 2) < matchingRegions.length) && (matchingRegions[i] + matchingRegions[i + 1] == matchingRegions[i + 2]))
                {
                    length += matchingRegions[i + 1];
                }
                else
                {
                    string.setStyle(offset, length + matchingRegions[i + 1], styler);
                    // reset
                    offset = -1;
                    length = 0;
                }
            }
        }

    }

    /**
     * @return the bold styler
     */
    private StyledString.Styler createBoldStyler()
    {
        return new StyledString.Styler()
        {
            public void applyStyles(TextStyle textStyle)
            {
                textStyle.font = getBoldFont();
            }
        };
    }

    /**
     * @return the bold font
     */
    private Font getBoldFont()
    {
        // The bold font is derived from the tree's current font on first use, so the tree must
        // exist before any styled text is painted.
        if (_boldFont == null)
        {
            Font font = _functionViewer.getTreeViewer().getTree().getFont();
            FontData[] data = font.getFontData();
            for (int i = 0; i < data.length; i++)
            {
                // Every FontData entry is bolded because a font may carry several.
                data[i].setStyle(SWT.BOLD);
            }
            _boldFont = new Font(font.getDevice(), data);
        }

        return _boldFont;
    }
}

package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WindowVisualAttributes;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Helper class for SD use only.  This handles the window title properties.
 */
public class SdWindowTitleProperties
{
    private WindowVisualAttributes _properties;

    private boolean _isActiveRecord;

    private boolean _isBlackAndWhite;

    private Color    _figureBackground;

    private Record _record;

    /**
     * Constructor with window title properties and flags.
     * 
     * @param properties global window properties for the window title.
     * @param isActiveRecord true if the record is in focus.
     * @param isBlackAndWhite true if the emulation is black and white; otherwise it is color.
     * @param record record to search field name against.
     */
    public SdWindowTitleProperties(WindowVisualAttributes properties, boolean isActiveRecord, boolean isBlackAndWhite,
            Record record)
    {
        _properties = properties;
        _isActiveRecord = isActiveRecord;
        _isBlackAndWhite = isBlackAndWhite;
        _record = record;

    }

    /**
     * Set the figure background.  Should be set by the callee before performing any 
     * color logic.
     * 
     * This is the window title background color.
     * 
     * @param color background color of window title.
     */
    public void setFigureBackground(Color color)
    {
        _figureBackground = color;
    }

    /**
     * Obtain the foreground color for this window title position.
     * 
     * @param pos left or right position.
     * @return the foreground color, if any.
     */
    public Color getForegroundColor(WindowTitleProperties.TitlePosition pos)
    {
        // Only the active record shows the title's own colour; an inactive record is always drawn
        // dark gray, whether or not the emulation is black and white.
        if (_isActiveRecord)
        {
            if (_isBlackAndWhite)
            {
                return Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
            }
            else
            {
                WindowTitleProperties properties = _properties.getWindowTitleProperties(pos);
                String color = properties.color;
                // A title with no colour set falls back to blue.
                if (color == null)
                {
                    color = "BLU"; //$NON-NLS-1$
                }
                // _isBlackAndWhite is always false on this branch.
                return ColorUtil.getColorFromString(color, properties.highIntensity, _isBlackAndWhite);
            }
        }
        else
        {
            if (_isBlackAndWhite)
            {
                return Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
            }
            else
            {
                // Both inactive branches return the same colour.
                return Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY);
            }
        }
    }

    /**
     * Obtain the background color for this window title position.
     * 
     * @param pos left or right position.
     * @return the background color, if any.
     */
    public Color getBackgroundColor(WindowTitleProperties.TitlePosition pos)
    {
        if (_isActiveRecord)
        {
            if (_isBlackAndWhite)
            {
                return Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
            }
            else
            {
                // This is null unless setFigureBackground was called first, so callers must set it
                // before asking for colours.
                return _figureBackground;
            }
        }
        else
        {
            if (_isBlackAndWhite)
            {
                return Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
            }
            else
            {
                return Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
            }
        }
    }

    /**
     * Obtain the properties for this window title position.
     * 
     * @param pos left or right position.
     * @return the window draw title attributes.
     */
    public WindowTitleProperties getProperties(WindowTitleProperties.TitlePosition pos)
    {
        return _properties.getWindowTitleProperties(pos);
    }
    
    /**
     * Obtain the title string.
     * 
     * @param pos left or right position.
     * @return the title string, as defined by the properties/fieldname.
     */
    public String getTitleString (WindowTitleProperties.TitlePosition pos)
    {
        WindowTitleProperties properties = getProperties(pos);
        return getTitleString(properties, _record, null);
    }

    /**
     * Get the title text from the provided window title properties.
     * 
     * @param properties window title properties holding the title or field name.
     * @param record record to search the title field name against.
     * @param recordSequencesRecordWrite If not null in run mode. If null, in design mode
     * @return the field data, a padded field reference, or the literal title.
     */
    public static String getTitleString (WindowTitleProperties properties, Record record, RecordSequencesRecordWrite recordSequencesRecordWrite)
    {
        String title = null;
        if (properties.isFieldReference())
        {
            String fieldName = properties.getTitle();
            // Field data is only looked up in run mode; in design mode the field-reference
            // placeholder below is always used.
            if (recordSequencesRecordWrite != null)
            {
                String fieldData = recordSequencesRecordWrite.getFieldData().getFieldValue(fieldName);
                // An empty field value counts as missing, so the placeholder is shown instead of a
                // blank title.
                if (fieldData != null && fieldData.length() > 0)
                {
                    title = fieldData; 
                }
            }
            if (title == null)
            {
                // The placeholder is "&" plus the field name, padded with 'P' up to the field's
                // data length or cut to it. For example, field TTL with length 6 gives "&TTLPP",
                // and with length 2 gives "&T".
                PaddedStringBuffer buf = new PaddedStringBuffer("&" + fieldName); //$NON-NLS-1$
                // The default of the name length plus one keeps "&" and the whole name exactly
                // when the field is not found or has no positive length.
                int desiredLength = fieldName.length() + 1;
                // The record must be non-null here, since it is searched for the field even when
                // run mode supplied no value.
                NamedField field = record.findNamedField(fieldName);
                if (field != null && field.getDataLengthAsInt() > 0)
                {
                    desiredLength = field.getDataLengthAsInt();
                }
                buf.padRightOrTruncateToLength(desiredLength, 'P');
                title = buf.toString();
            }
        }
        else
        {   
            title = properties.getTitle();            
        }
        return title;
    }

}

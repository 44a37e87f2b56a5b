/*
 * Names each color the flow graph uses by a string key, and turns each key into a Color held in a
 * constant. Each Color is made by passing its key to FCBColorUtils.getSystemColor and then passing
 * that result to FCBColorUtils.getRelativeColor, so callers read the field instead of repeating
 * the lookup. Fields of an interface are implicitly static and final, so each Color is computed
 * once, when the interface is first initialized, and is then reused.
 */
package com.ibm.etools.fcb.plugin;

import org.eclipse.swt.graphics.Color;

/**
 * interface containing all the color constants for the FCB.
 * <p>
 * The various states of 'life' for a graph object are identified by a color key.
 * This allows easy modification of graph colors.
 * <p>
 * Defines the set of colors used in the FCB package.
 *
 */

public interface IFCBColorConstants {

    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26" + //$NON-NLS-1$ 
        " (c)Copyright Acme Software 2002, 2007 - All Rights Reserved. US Government" + //$NON-NLS-1$ 
        " Users Restricted Rights - Use,duplication or disclosure restricted by" + //$NON-NLS-1$ 
        " GSA ADP Schedule Contract with Acme Software"; //$NON-NLS-1$ 
        
        /**
         * Each key's value is its own field name, except for the two fill-inverse keys. The key,
         * not the field name, is what getSystemColor receives.
         */
        public static final String RGB_GREY = "RGB_GREY"; //$NON-NLS-1$
        public static final String RGB_LIGHT_GREY = "RGB_LIGHT_GREY"; //$NON-NLS-1$
        public static final String RGB_GREY_FOR_GRADIENT = "RGB_GREY_FOR_GRADIENT"; //$NON-NLS-1$
        public static final String RGB_ORANGE = "RGB_ORANGE"; //$NON-NLS-1$
        public static final String RGB_ORANGE_FOR_BACKGROUND = "RGB_ORANGE_FOR_BACKGROUND"; //$NON-NLS-1$
        public static final String RGB_BACKGROUND = "RGB_BACKGROUND"; //$NON-NLS-1$
        public static final String RGB_BLUE = "RGB_BLUE"; //$NON-NLS-1$
        public static final String RGB_LIGHT_BLUE = "RGB_LIGHT_BLUE"; //$NON-NLS-1$
        public static final String RGB_BLUE_FOR_STROKE = "RGB_BLUE_FOR_STROKE"; //$NON-NLS-1$
        public static final String RGB_BLUE_FOR_FILL = "RGB_BLUE_FOR_FILL"; //$NON-NLS-1$
        public static final String RGB_BLUE_FOR_STROKE_INVERSE = "RGB_BLUE_FOR_STROKE_INVERSE"; //$NON-NLS-1$
        /**
         * The value carries an extra COLOR_ segment that the field name lacks, so any lookup by
         * string must use "RGB_COLOR_BLUE_FOR_FILL_INVERSE"; the red fill-inverse key follows the
         * same pattern.
         */
        public static final String RGB_BLUE_FOR_FILL_INVERSE = "RGB_COLOR_BLUE_FOR_FILL_INVERSE"; //$NON-NLS-1$
        public static final String RGB_RED = "RGB_RED"; //$NON-NLS-1$
        public static final String RGB_RED_FOR_STROKE = "RGB_RED_FOR_STROKE"; //$NON-NLS-1$
        public static final String RGB_RED_FOR_FILL = "RGB_RED_FOR_FILL"; //$NON-NLS-1$
        public static final String RGB_RED_FOR_STROKE_INVERSE = "RGB_RED_FOR_STROKE_INVERSE"; //$NON-NLS-1$
        public static final String RGB_RED_FOR_FILL_INVERSE = "RGB_COLOR_RED_FOR_FILL_INVERSE"; //$NON-NLS-1$
        public static final String RGB_WHITE = "RGB_WHITE"; //$NON-NLS-1$
       

        /**
         * Create the Color objects from the RGB keys
         */
        public static Color COLOR_GREY = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_GREY ));
        /**
         * Reading an RGB_ key does not initialize the interface, because those keys are
         * compile-time constants copied into the calling code. The first read of any Color field
         * does initialize it, and that runs every FCBColorUtils call in this list in the order
         * written.
         */
        public static Color COLOR_LIGHT_GREY = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_LIGHT_GREY ));
        public static Color COLOR_GREY_FOR_GRADIENT = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_GREY_FOR_GRADIENT ));
        public static Color COLOR_ORANGE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_ORANGE ));
        public static Color COLOR_ORANGE_FOR_BACKGROUND = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_ORANGE_FOR_BACKGROUND ));
        public static Color COLOR_BACKGROUND = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_BACKGROUND ));
        public static Color COLOR_BLUE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_BLUE ));
        public static Color COLOR_LIGHT_BLUE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_LIGHT_BLUE ));
        public static Color COLOR_BLUE_FOR_STROKE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_BLUE_FOR_STROKE ));
        public static Color COLOR_BLUE_FOR_FILL = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_BLUE_FOR_FILL ));
        public static Color COLOR_BLUE_FOR_STROKE_INVERSE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_BLUE_FOR_STROKE_INVERSE ));
        public static Color COLOR_BLUE_FOR_FILL_INVERSE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_BLUE_FOR_FILL_INVERSE ));
        public static Color COLOR_RED_FOR_STROKE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_RED_FOR_STROKE ));
        public static Color COLOR_RED_FOR_FILL = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_RED_FOR_FILL ));
        public static Color COLOR_RED_FOR_STROKE_INVERSE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_RED_FOR_STROKE_INVERSE ));
        public static Color COLOR_RED_FOR_FILL_INVERSE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_RED_FOR_FILL_INVERSE ));
        /**
         * Static initializers run in declaration order. A new Color field that is derived from
         * another Color field must therefore be declared after it, or it will read null.
         */
        public static Color COLOR_WHITE = FCBColorUtils.getRelativeColor( FCBColorUtils.getSystemColor( RGB_WHITE ));

}

/*
 * Lazily builds one JFace color registry per instance, filled with the named colors from
 * IColorConstants, and hands out the color used for each console message level. Each level getter
 * goes through getColorRegistry, so all callers share the same registry and Color objects. The
 * registry is created on the workbench display, so the first call needs a running workbench.
 */
package com.ibm.etools.mft.runtime.console;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.PlatformUI;

public class ConsoleColorFactory {
    
    private ColorRegistry fColorRegistry;
    
    /**
     * The first call creates the registry and stores all fifteen name-to-RGB pairs, and later
     * calls return that same registry. The getters below look colors up by these names, and
     * ColorRegistry.get returns null for a name that was never stored.
     */
    public ColorRegistry getColorRegistry() {
        
        if (fColorRegistry == null) {
            fColorRegistry = 
                new ColorRegistry(PlatformUI.getWorkbench().getDisplay());
            fColorRegistry.put(IColorConstants.BLACK, IColorConstants.BLACK_RGB);
            fColorRegistry.put(IColorConstants.BLUE, IColorConstants.BLUE_RGB);
            fColorRegistry.put(IColorConstants.CYAN, IColorConstants.CYAN_RGB);
            fColorRegistry.put(IColorConstants.DARK_BLUE, IColorConstants.DARK_BLUE_RGB);
            fColorRegistry.put(IColorConstants.DARK_GRAY, IColorConstants.DARK_GRAY_RGB);
            fColorRegistry.put(IColorConstants.DARK_GREEN, IColorConstants.DARK_GREEN_RGB);
            fColorRegistry.put(IColorConstants.GRAY, IColorConstants.GRAY_RGB);
            fColorRegistry.put(IColorConstants.GREEN, IColorConstants.GREEN_RGB);
            fColorRegistry.put(IColorConstants.LIGHT_BLUE, IColorConstants.LIGHT_BLUE_RGB);
            fColorRegistry.put(IColorConstants.LIGHT_GRAY, IColorConstants.LIGHT_GRAY_RGB);
            fColorRegistry.put(IColorConstants.LIGHT_GREAN, IColorConstants.LIGHT_GREAN_RGB);
            fColorRegistry.put(IColorConstants.ORANGE, IColorConstants.ORANGE_RGB);
            fColorRegistry.put(IColorConstants.RED, IColorConstants.RED_RGB);
            fColorRegistry.put(IColorConstants.WHITE, IColorConstants.WHITE_RGB);
            fColorRegistry.put(IColorConstants.YELLOW, IColorConstants.YELLOW_RGB);
        }
        return fColorRegistry;
    }
    
    /**
     * Finest messages use DARK_BLUE, which is RGB (0,0,127).
     */
    public Color getFinestColor() {
        return getColorRegistry().get(
                IColorConstants.DARK_BLUE);
    }
    
    public Color getFineColor() {
        return getColorRegistry().get(
                IColorConstants.DARK_GREEN);
    }
    
    public Color getInfoColor() {
        return getColorRegistry().get(
                IColorConstants.BLACK);
    }
    
    /**
     * Warning text uses the GREEN entry, RGB (0,255,0). Exceptions below use ORANGE, RGB
     * (255,196,0).
     */
    public Color getWarningColor() {
        return getColorRegistry().get(
                IColorConstants.GREEN);
    }
    
    public Color getErrorColor() {
        return getColorRegistry().get(
                IColorConstants.RED);
    }
    
    public Color getExceptionColor() {
        return getColorRegistry().get(
                IColorConstants.ORANGE);
    }
}

/*
 * Adds OCB-specific decorators to the OCM metamodel and holds the OCB palette identifiers.
 * Composition and Node get class decorators naming their graphical edit part and icons. Several
 * connection and link features get decorators that hide them or set their property-sheet cell
 * editor and label provider. The palette href is built when the class loads, from the OCB plugin's
 * unique identifier, so that plugin must be reachable by then. initialize() must run before these
 * decorators are looked up; it re-initializes OCMModelConstants on every call but adds the OCB
 * decorators only once.
 */
package com.ibm.etools.ocb.model;

import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.gef.emf.decorators.BasePropertyDecorator;
import com.ibm.etools.gef.emf.decorators.DecoratorsFactory;
import com.ibm.etools.gef.emf.decorators.DecoratorsPackage;
import com.ibm.etools.gef.emf.decorators.FeatureDescriptorDecorator;
import com.ibm.etools.gef.emf.utility.UtilityFactory;
import com.ibm.etools.gef.emf.utility.UtilityPackage;
import com.ibm.etools.ocb.OCBPlugin;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.ocmdecorators.ClassDecorator;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsFactory;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsPackage;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.List;

import org.eclipse.core.runtime.Plugin;

/**
 * Declares the OCB extensions (decorators) to the OCM metamodel
 * and the IDs of the OCB palette.
 */
public class OCBModelConstants
{
  public final static String copyright = "(c) Copyright Example Vendor 2001.";

  /**
   * The name of the file that represents a document that follows the
   * metamodel definition specified for the OCB Palette document.
   */
  public static final String ocbPaletteDocName = "ocb_palette.xmi";

  /**
   * The HREF of the palette of the OCB Tool.
   */
  public static final String ocbPaletteHref =
    "plugin."
      + ((Plugin) OCBPlugin.getPlugin()).getDescriptor().getUniqueIdentifier()
      + "/"
      + ocbPaletteDocName;

  /**
   * The ID given to the palette in the file specified by the
   * paletteHref. 'Uniquely identifies' the palette
   * in the palette document.
   */
  public static final String ocbPaletteID = "ocb_Palette";

  /** Adds the OCB decorators to the OCM metamodel, once.
   */
  public static void initialize()
  {
    //  The OCM model constants are initialized on every call.
    OCMModelConstants.initialize();

    // The check-and-set lets the decorator block run at most once per class load; each further
    // call would otherwise append duplicate decorators to the same eDecorators lists.
    if (!isInitialized)
    {
      isInitialized = true;
    }
    else
      return;

    // Packages are fetched from RefRegister by their registered xmi names, and the casts require
    // each name to resolve to the matching package type.
    OCMPackage OCMp = (OCMPackage) RefRegister.getPackage("OCM.xmi");
    OCMDecoratorsFactory OCMDf = (OCMDecoratorsFactory) ((OCMDecoratorsPackage) RefRegister.getPackage("OCMDecorators.xmi")).getOCMDecoratorsFactory();
    DecoratorsFactory Df = (DecoratorsFactory) ((DecoratorsPackage)RefRegister.getPackage("decorators.xmi")).getDecoratorsFactory();
    UtilityFactory Uf = (UtilityFactory) ((UtilityPackage)RefRegister.getPackage("utility.xmi")).getUtilityFactory();

    //  Composition
    {
      ClassDecorator cdef = OCMDf.createClassDecorator();
      cdef.setGraphViewClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.editparts.CompositionComponentsGraphicalEditPart");
      // The reference is the document name, "#" and the palette ID, so it evaluates to
      // "ocb_palette.xmi#ocb_Palette"; ClassDecoratorPolicy.getDefaultPalette returns it for
      // compositions because this decorator sets the feature.
      cdef.setDefaultPalette(ocbPaletteDocName + "#" + ocbPaletteID);
      // Both icon sizes point at the same GIF, so the small and large icons are the same image.
      cdef.setGraphicColor16x16(Uf.createGIFFileGraphic("platform:/plugin/com.ibm.etools.ocb.v1/images/graph.gif"));
      cdef.setGraphicColor32x32(Uf.createGIFFileGraphic("platform:/plugin/com.ibm.etools.ocb.v1/images/graph.gif"));
      ((List)((EModelElement)OCMp.getComposition()).getEDecorators()).add(cdef);
    }
    
    //  Node
    {
      ClassDecorator cdef = OCMDf.createClassDecorator();
      // Class names use the same "plugin id/qualified class" form as the built-in default in
      // ClassDecoratorPolicy; this one replaces the default graph view for nodes.
      cdef.setGraphViewClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.editparts.NodeGraphicalEditPart");
      cdef.setGraphicColor16x16(Uf.createGIFFileGraphic("platform:/plugin/com.ibm.etools.ocb.v1/images/va.gif"));
      cdef.setGraphicColor32x32(Uf.createGIFFileGraphic("platform:/plugin/com.ibm.etools.ocb.v1/images/va.gif"));
      ((List)((EModelElement)OCMp.getNode()).getEDecorators()).add(cdef);
    }

    //  Connection_Composition feature hidden
    {
      // The decorator comes from createPropertyDescriptorDecorator but is held as a
      // FeatureDescriptorDecorator, since only the hidden flag is set.
      FeatureDescriptorDecorator fdef = Df.createPropertyDescriptorDecorator();
      fdef.setHidden(true);
      ((List)((EModelElement)OCMp.getConnection_Composition()).getEDecorators()).add(fdef);
    }

    // One variable is reused for each hidden-feature decorator; each block creates a fresh
    // instance before adding it, so no decorator is shared between two features.
    FeatureDescriptorDecorator fdef;

    //  TerminalToNodeLink.sourceTerminalName feature hidden
    {
      fdef = Df.createPropertyDescriptorDecorator();
      fdef.setHidden(true);
      ((List)((EModelElement)OCMp.getTerminalToNodeLink_SourceTerminalName()).getEDecorators()).add(fdef);
    }	
    
    //  TerminalToTerminalLink.targetTerminalName feature hidden
    {
      fdef = Df.createPropertyDescriptorDecorator();
      fdef.setHidden(true);
      ((List)((EModelElement)OCMp.getTerminalToTerminalLink_TargetTerminalName()).getEDecorators()).add(fdef);
    }

    //  set up connection properties for all links
    BasePropertyDecorator pdef;
    
    //  Abstract Connection.sourceNode
    {
      // Both connection end features use the same label provider but separate cell editors. A null
      // value is marked invalid and the entry is not expandable.
      pdef = Df.createPropertyDescriptorDecorator();
      pdef.setCellEditorClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.propertysheet.ConnectionSourceNodeCellEditor");
      pdef.setLabelProviderClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.propertysheet.ConnectionNodeLabelProvider");
      pdef.setIsNullInvalid(true);
      pdef.setIsEntryExpandable(false);
      ((List)((EModelElement)OCMp.getConnection_SourceNode()).getEDecorators()).add(pdef);
    }

    //  Abstract Connection.targetNode
    {
      pdef = Df.createPropertyDescriptorDecorator();
      pdef.setCellEditorClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.propertysheet.ConnectionTargetNodeCellEditor");
      pdef.setLabelProviderClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.propertysheet.ConnectionNodeLabelProvider");
      pdef.setIsNullInvalid(true);
      pdef.setIsEntryExpandable(false);
      ((List)((EModelElement)OCMp.getConnection_TargetNode()).getEDecorators()).add(pdef);
    }

    //  TerminalToNodeLink.sourceTerminal
    {
      // The terminal features also mark null as invalid but leave expandability at its default,
      // unlike the node features above.
      pdef = Df.createPropertyDescriptorDecorator();
      pdef.setCellEditorClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.propertysheet.ConnectionSourceTerminalCellEditor");
      pdef.setLabelProviderClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.propertysheet.ConnectionTerminalLabelProvider");
      pdef.setIsNullInvalid(true);
      ((List)((EModelElement)OCMp.getTerminalToNodeLink_SourceTerminal()).getEDecorators()).add(pdef);
    }

    //  TerminalToTerminalLink.targetTerminal
    {
      pdef = Df.createPropertyDescriptorDecorator();
      pdef.setCellEditorClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.propertysheet.ConnectionTargetTerminalCellEditor");
      pdef.setLabelProviderClassname("com.ibm.etools.ocb.v1/com.ibm.etools.ocb.propertysheet.ConnectionTerminalLabelProvider");
      pdef.setIsNullInvalid(true);
      ((List)((EModelElement)OCMp.getTerminalToTerminalLink_TargetTerminal()).getEDecorators()).add(pdef);
    }
    
  }

  /**
   * Read and set only by initialize here; once true it stays true, so later calls skip the
   * decorator block.
   */
  public static boolean isInitialized = false;

  /** Identifier for the control entry. */
  public static final String ocbControlID = "control";

  /** Identifier for the selection entry. */
  public static final String ocbSelectionID = "selection";
}

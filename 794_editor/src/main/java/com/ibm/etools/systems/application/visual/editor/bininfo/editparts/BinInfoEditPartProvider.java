package com.ibm.etools.systems.application.visual.editor.bininfo.editparts;

import org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider;

/**
 * Edit part provider of the binary information elements of application model diagrams: platform
 * providers map their element types (and edge types) to their edit parts; what they leave
 * unmapped (null) is made by the editor's default provider (DefaultSystemEditPartProvider).
 */
public class BinInfoEditPartProvider extends AbstractEditPartProvider {
}

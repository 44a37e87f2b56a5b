package com.ibm.etools.model2.diagram.web.ui.internal.wizards;

/** The new web diagram wizard under the internal package name its actions use (in no part): the older-package wizard. */
public class DiagramCreationWizard extends com.ibm.etools.model2.diagram.web.ui.wizards.DiagramCreationWizard {
}
